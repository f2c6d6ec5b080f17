/*
 * Turns message codes into time-picker dialogs on MineAlertSettingTimeActivity through showDialog;
 * any other what, including 1 and 3, is ignored.
 */
package com.dormevio.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 打开时间选择框：0 开始时间（对话框 1），2 结束时间（对话框 3）
 */
class DialogMessageHandler extends Handler {

	final MineAlertSettingTimeActivity activity;

	DialogMessageHandler(MineAlertSettingTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showDialog(1);
			break;
		case 2:
			activity.showDialog(3);
			break;
		default:
			break;
		}
	}
}
