package com.dormevio.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.concurrent.Callable;

import org.junit.Test;

import android.os.AsyncTask;

import com.dormevio.AppTest;
import com.dormevio.bean.RegisterResult;
import com.dormevio.model.LoginToken;

/** The account tasks as the login and register screens run them, against the stand-in server. */
public class AccountTaskTest extends AppTest {

	static class Recorder<T> implements TaskCallback<T> {
		boolean done;
		T value;
		String message;
		String resultCode;

		public void onStart(AsyncTask<?, ?, ?> task) {
		}

		public void onSuccess(AsyncTask<?, ?, ?> task, T entity) {
			value = entity;
			done = true;
		}

		public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String message, String resultCode) {
			this.message = message;
			this.resultCode = resultCode;
			done = true;
		}

		void await() {
			waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return done;
				}
			});
		}
	}

	@Test
	public void registeredUserLogsInAndGetsToken() {
		String phone = newAccount("secret1");
		Recorder<LoginToken> login = new Recorder<LoginToken>();
		new SearchTask2(login).execute(phone, "secret1", "", "", "3");
		login.await();
		assertNull(login.message);
		assertEquals(server.uidOf(phone), login.value.getUid());
		assertNotNull(login.value.getToken());
	}

	@Test
	public void wrongPasswordGetsServerMessage() {
		String phone = newAccount("secret1");
		Recorder<LoginToken> login = new Recorder<LoginToken>();
		new SearchTask2(login).execute(phone, "wrong-password", "", "", "3");
		login.await();
		assertNull(login.value);
		assertNotNull(login.message);
		assertEquals(login.message, server.call("user/login", "user_name", phone, "pass", "x").replaceAll(".*\"msg\":\"([^\"]*)\".*", "$1"));
	}

	@Test
	public void registerAfterCodeThenLogIn() {
		String phone = "13700001111";
		Recorder<Void> code = new Recorder<Void>();
		new PairRequestTask(code).execute(phone, "1");
		code.await();
		Recorder<Void> check = new Recorder<Void>();
		new UpdateTask(check).execute(phone, server.lastCode(phone));
		check.await();
		assertNull(check.message);
		Recorder<RegisterResult> register = new Recorder<RegisterResult>();
		new EntityLoadTask(register).execute(phone, "新用户", "abcdef");
		register.await();
		assertNull(register.message);
		Recorder<LoginToken> login = new Recorder<LoginToken>();
		new SearchTask2(login).execute(phone, "abcdef", "", "", "3");
		login.await();
		assertEquals(server.uidOf(phone), login.value.getUid());
	}
}
