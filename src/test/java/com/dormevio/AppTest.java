package com.dormevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dormevio.activity.LoginActivity;
import com.dormevio.activity.RecommendCategoryActivity;
import com.dormevio.activity.TabFragMainActivity;
import com.dormevio.net.ServerApiClient;
import com.dormevio.view.PullDownView;

import standin.StandInServer;

/** Base of the app's tests: the stand-in server on a free loopback port, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static StandInServer server;
	private static int accounts;
	/** A real 5 x 5 PNG: what the gallery, the camera and the crop app hand back. */
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAUAAAAFCAIAAAACDbGyAAAADElEQVR42mNgoC4AAABQAAHNzSSGAAAAAElFTkSuQmCC");
	/** The uid of the account loggedIn(tab) made. */
	protected String uid;

	@BeforeClass
	public static void startServer() throws Exception {
		if (server == null) {
			server = StandInServer.start(0);
		}
		System.setProperty("dormevio.server", server.url());
	}

	@Before
	public void clearLogin() {
		prefs().edit().clear().commit();
	}

	/** The category chooser keeps its last choice in a static field, which a new app process starts without. */
	@Before
	public void freshProcess() {
		RecommendCategoryActivity.tagId = null;
	}

	protected static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** A new account registered at the stand-in the way the app registers: code, check, register. Returns its phone. */
	protected static String newAccount(String password) {
		String phone = "139" + (10000000 + System.nanoTime() % 80000000L + (accounts++));
		phone = phone.substring(0, 11);
		ServerApiClient client = new ServerApiClient();
		client.sendMessage(phone, "1");
		client.checkVerificationCode(phone, server.lastCode(phone));
		client.register(phone, "测试" + accounts, password);
		return phone;
	}

	/** Logs in at the stand-in and stores the login as LoginCallback does. */
	protected static String login(String phone, String password) {
		JsonObject reply = JsonParser.parseString(new ServerApiClient().login(phone, password, "", "", "3")).getAsJsonObject();
		JsonObject data = reply.getAsJsonObject("data");
		String uid = data.get("uid").getAsString();
		prefs().edit().putString("username", phone).putString("password", password)
				.putString("UID", uid).putString("TOKEN", data.get("token").getAsString()).commit();
		return uid;
	}

	/** Runs the main looper until the condition holds; AsyncTasks run on background threads meanwhile. */
	protected static void waitUntil(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("condition not reached in time");
	}

	protected static void waitForToast(final String text) {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** A new account, logged in (its uid in uid), then the main tabs on that tab (null: the one they open on). */
	protected TabFragMainActivity loggedIn(String tab) {
		uid = login(newAccount("secret1"), "secret1");
		return mainTabs(tab);
	}

	protected static TabFragMainActivity mainTabs(String tab) {
		return start(TabFragMainActivity.class, new Intent().putExtra("CurrentTab", tab));
	}

	/** The stand-in's first record of that kind whose key holds that value, else null. */
	protected static JsonObject record(String kind, String key, String value) {
		for (JsonElement e : server.state().getAsJsonArray(kind)) {
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Waits until every AsyncTask started so far has delivered its result (they run one at a time). */
	protected static void waitForTasks() {
		final boolean[] done = new boolean[1];
		new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... params) {
				return null;
			}

			protected void onPostExecute(Void result) {
				done[0] = true;
			}
		}.execute();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return done[0];
			}
		});
	}

	protected static void waitForFinish(final Activity screen) {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
	}

	/** Waits for `child` to finish and hands its result to `parent`, which started it, as Android does. */
	protected static void returnResult(Activity parent, Activity child) {
		waitForFinish(child);
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Shows the list screen `from` started, waits for the row at that position (0: the pull-down header), taps it, returns. */
	protected static <T extends Activity> T pickRow(Activity from, Class<T> type, int listId, final int position) {
		T picker = next(from, type);
		final ListView list = ((PullDownView) picker.findViewById(listId)).getListView();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getCount() - list.getFooterViewsCount() > position;
			}
		});
		list.performItemClick(null, position, 0);
		returnResult(from, picker);
		return picker;
	}

	/** Waits for the "请重新登录" dialog of a login replaced elsewhere, confirms it, and checks the login screen it opens. */
	protected static void assertAsksToLogInAgain(Activity screen) {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return latestDialog() != null && latestDialog().isShowing()
						&& "请重新登录".equals(String.valueOf(shadowOf(latestDialog()).getTitle()));
			}
		});
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent login = nextIntent(screen);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("log_conflict", login.getStringExtra("tag"));
	}

	/** Robolectric's web view leaves postUrl out: this one records each post (url, last body) and starts the page. */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		@RealObject
		WebView real;
		public final List<String> posted = new ArrayList<String>();
		public String body;

		@Implementation
		protected void postUrl(String url, byte[] postData) {
			posted.add(url);
			body = postData == null ? null : new String(postData, Charset.forName("UTF-8"));
			loadUrl(url);
			if (getWebViewClient() != null) {
				getWebViewClient().onPageStarted(real, url, null);
			}
		}

		/** The web view's shadow; the test class registers it with @Config(shadows = AppTest.PostingWebView.class). */
		public static PostingWebView of(View webView) {
			return (PostingWebView) Shadow.extract(webView);
		}
	}

	/** The media store as the gallery and the camera use it: content://media/... rows of image files. */
	public static class Media extends ContentProvider {
		static final List<String> files = new ArrayList<String>();

		static Uri add(String path) {
			files.add(path);
			return Uri.parse("content://media/external/images/media/" + files.size());
		}

		static String path(Uri uri) {
			return files.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
		}

		/** MediaStore.scanFile: Android hands an old app's file:// camera output through it. */
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, add(path));
			return out;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path(uri) });
			return cursor;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** Writes PNG to the file, making its folder; returns the path. */
	private static String writePng(String path) throws IOException {
		new File(path).getParentFile().mkdirs();
		Files.write(new File(path).toPath(), PNG);
		return path;
	}

	/** Writes PNG where the request asked a camera or crop app to put its picture (a file, or a media store row). */
	private static void writeOutput(Intent request) throws IOException {
		Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		writePng("content".equals(out.getScheme()) ? Media.path(out) : out.getPath());
	}

	/**
	 * Taps the view that opens the screen's picture dialog, with SD card and media store in place, and answers it:
	 * item 0 the gallery (a PNG in the media store picked), 1 the camera (a PNG where the app asked); then plays the
	 * crop app and waits for the upload tasks.
	 */
	protected static void choosePicture(Activity screen, int viewId, int item) throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		ShadowToast.reset();
		click(screen, viewId);
		shadowOf(latestDialog()).clickOnItem(item);
		Intent request = nextIntent(screen);
		Intent picked = null;
		if (item == 0) {
			picked = new Intent().setData(Media.add(writePng(File.createTempFile("gallery", ".png").getPath())));
		} else {
			writeOutput(request);
		}
		shadowOf(screen).receiveResult(request, Activity.RESULT_OK, picked);
		Intent crop = nextIntent(screen);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		writeOutput(crop);
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
		waitForTasks();
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The activity that `from` started, created and shown as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			fail("expected " + type.getSimpleName() + " to start, got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static Intent nextIntent(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Holds a finger that long on the row at that position (0: the pull-down header) and lifts it, drawing frames.
	 * A pull-down list's first touch-up reloads it (ScrollOverListView.canRefresh): that reload ends before it returns.
	 */
	protected static View hold(ListView list, int position, long millis) {
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
		row.computeScroll();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x, y, 0));
		waitForTasks();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		row.computeScroll();
		return row;
	}

	/** Types the text and presses Enter in the field, as a search is started. */
	protected static void search(Activity activity, int id, String text) {
		type(activity, id, text);
		activity.findViewById(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	/** The texts of those text views, one after the other. */
	protected static String textOf(Activity activity, int... ids) {
		String text = "";
		for (int id : ids) {
			text += ((TextView) activity.findViewById(id)).getText();
		}
		return text;
	}

	protected static AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** The visible text of a view tree, one line per text view. */
	public static String visibleText(View view) {
		List<String> lines = new ArrayList<String>();
		collect(view, lines);
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			out.append(line).append('\n');
		}
		return out.toString();
	}

	private static void collect(View view, List<String> lines) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				lines.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), lines);
			}
		}
	}
}
