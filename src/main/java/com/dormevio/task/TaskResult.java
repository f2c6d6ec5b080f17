/*
 * Carries a task's outcome from doInBackground to onPostExecute. The success and failure factories
 * build its two shapes: a success has a value and null message, code and error, while a failure
 * has a null value. No setter exists, so a result does not change after it is built.
 */
package com.dormevio.task;

public class TaskResult<T> {
	private T value;
	private boolean failure = false;
	private String message;
	private String resultCode;
	/**
	 * Every failure() call in the task classes passes null, so for them getError returns null.
	 */
	private Throwable error;
	
    public static <T> TaskResult<T> success(T value) {
    	return new TaskResult<T>(value, false, null, null, null);
    }
    
    public static <T> TaskResult<T> failure(String message, String resultCode, Throwable error) {
    	return new TaskResult<T>(null, true, message, resultCode, error);
    }

	/**
	 * success() passes false as the failure flag and failure() passes true.
	 */
	public TaskResult(final T value, final boolean failure, final String message, final String resultCode, final Throwable error) {
		this.value = value;
		this.failure = failure;
		this.message = message;
		this.resultCode = resultCode;
		this.error = error;
	}

	public T getValue() {
		return value;
	}

	public boolean isFailure() {
		return failure;
	}

	public String getMessage() {
		return message;
	}

	public String getResultCode() {
		return resultCode;
	}

	public Throwable getError() {
		return error;
	}
}
