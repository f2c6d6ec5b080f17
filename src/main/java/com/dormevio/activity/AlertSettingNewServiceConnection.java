/*
 * Connection object for binding the do-not-disturb service from MineAlertSettingNewActivity; both
 * callbacks are empty, so connecting or losing the service changes no state here.
 */
package com.dormevio.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 绑定免打扰服务 ServiceDemo 的连接；服务不提供接口（onBind 返回 null），这里无需处理
 */
class AlertSettingNewServiceConnection implements ServiceConnection {

	final MineAlertSettingNewActivity activity;

	AlertSettingNewServiceConnection(MineAlertSettingNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
