/*
 * Implemented by the tasks' callers: onStart runs before the request, and onSuccess or onFailure
 * runs after it, both on the UI thread.
 */
package com.dormevio.task;

import android.os.AsyncTask;

// 要实现 3 个方法，分别用来处理加载前、加载成功、加载失败的场景，使用泛型是为了多个子类使用统一的接口
public interface TaskCallback<Entity> {
	 
    void onStart(AsyncTask<?, ?, ?> task);
 
    void onSuccess(AsyncTask<?, ?, ?> task, Entity entity);
 
    void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String message, String resultCode);
 
}
