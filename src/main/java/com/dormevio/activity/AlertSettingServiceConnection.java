/*
 * Connection object for binding the do-not-disturb service from MineAlertSettingActivity; both
 * callbacks are empty, so connecting or disconnecting changes nothing here.
 */
package com.dormevio.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 绑定免打扰服务 ServiceDemo 的连接；服务不提供接口（onBind 返回 null），这里无需处理
 */
class AlertSettingServiceConnection implements ServiceConnection {

	final MineAlertSettingActivity activity;

	AlertSettingServiceConnection(MineAlertSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
