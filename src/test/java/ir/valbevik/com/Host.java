package ir.valbevik.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TimeZone;

/**
 * The Android host for the app under Robolectric: it starts a new process at main, grants what a
 * user grants, runs the services and activities that the app starts, fires due alarms and moves
 * the clock. Its own test, {@link #start}, is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Host {
	public final Application app = RuntimeEnvironment.getApplication();
	public final ArrayList<ActivityController<? extends Activity>> activities = new ArrayList<>();
	public final LinkedHashMap<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
	/** Every activity intent the app started, in order. */
	public final ArrayList<Intent> started = new ArrayList<>();
	private int startId;
	/** The activities covered by another, to bring back when it finishes. */
	private final java.util.HashSet<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();

	/** A new process: the modules' static state is cleared, as Android clears it with the process. */
	public Host() {
		try {
			localserver.LocalServer.start("src/main/assets/crm.properties", "target/localserver.jks", 80, 443);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		resetStatics();
		ShadowAlarmManager.setCanScheduleExactAlarms(true);
		// the device's internal storage: 2 GB, 1 GB of it free
		ShadowStatFs.registerStats(app.getFilesDir(), 524288, 262144, 262144);
		soundsLast(1000);
		// A device in Iran whose clock shows the real time (Robolectric's own starts at 1970).
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
		android.icu.util.TimeZone.setDefault(android.icu.util.TimeZone.getTimeZone("Asia/Tehran"));
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// The device is online: its active network offers the internet.
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
		shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
		installStore();
	}

	/** Every sound the app loads plays for ms of the looper's clock; a file that is not there fails to load, as on a device. */
	public static void soundsLast(int ms) {
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			String name = org.robolectric.util.ReflectionHelpers.getField(source, "dataSource");
			return name.startsWith("/") && !new File(name).exists() ? null : new ShadowMediaPlayer.MediaInfo(ms, 0);
		});
	}

	/** The Myket store app is installed, as on a user's phone that has it. */
	public void installStore() {
		ComponentName store = new ComponentName("ir.mservices.market", "ir.mservices.market.MainActivity");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, launcher);
	}

	/** The user picks `folder` in the document-tree picker that the current activity opened. */
	public void pickFolder(File folder) {
		Intent asked = shadowOf(current()).getNextStartedActivityForResult().intent;
		Folder.dir = folder;
		Robolectric.setupContentProvider(Folder.class, "com.android.externalstorage.documents");
		Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Download/" + folder.getName());
		for (File f : folder.listFiles())
			shadowOf(app.getContentResolver()).registerInputStreamSupplier(DocumentsContract.buildDocumentUriUsingTree(tree, Folder.id(f)), () -> {
				try {
					return new java.io.FileInputStream(f);
				} catch (FileNotFoundException e) {
					throw new RuntimeException(e);
				}
			});
		shadowOf(current()).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(tree));
	}

	/** The storage documents provider over one folder of this machine: it lists the folder's files (their bytes are registered above). */
	public static class Folder extends ContentProvider {
		static File dir;

		static String id(File f) {
			return "primary:Download/" + f.getParentFile().getName() + "/" + f.getName();
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor c = new MatrixCursor(projection);
			for (File f : dir.listFiles())
				c.addRow(new Object[] { id(f), f.getName(), "application/octet-stream" });
			return c;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** The WebView ends loading its page as a browser does: the page joins the history, then onPageFinished. */
	public void finishPage(WebView w) {
		String url = shadowOf(w).getLastLoadedUrl();
		shadowOf(w).pushEntryToHistory(url);
		shadowOf(w).getWebViewClient().onPageFinished(w, url);
		run(0);
	}

	/** The page load fails as it does when the connection drops: onReceivedError. */
	@SuppressWarnings("deprecation")
	public void failPage(WebView w) {
		shadowOf(w).getWebViewClient().onReceivedError(w, -2, "net::ERR_INTERNET_DISCONNECTED", shadowOf(w).getLastLoadedUrl());
		run(0);
	}

	/** The device's network connects or drops. */
	public void online(boolean on) {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
				android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
	}

	/** The user taps a link in the page: the page opens unless the app's client stops it. */
	@SuppressWarnings("deprecation")
	public boolean tapLink(WebView w, String url) {
		if (shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, url))
			return false;
		w.loadUrl(url);
		finishPage(w);
		return true;
	}

	static void resetStatics() {
		try {
			for (String name : new String[] { "main", "ma", "starter", "listbooks", "showlinepage", "azans", "azanstinng", "estkharhe", "tabirkhub",
					"salavatshomar", "ziartashura_act", "nazrgiftactivity", "send_problems", "supportchatactivity", "serviceazan", "playbackground",
					"playbackquranpage", "tafsir", "donwloadall", "firebasemessaging", "act_matn", "listbookgrid", "showtafsir", "setti", "supportfaqactivity" }) {
				for (Field f : Class.forName("ir.valbevik.com." + name).getDeclaredFields()) {
					if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
						continue;
					f.setAccessible(true);
					switch (f.getName()) {
					case "processBA": case "mostCurrent": case "previousOne": case "afterFirstLayout": case "processGlobalsRun":
						f.set(null, f.getType() == boolean.class ? false : null);
						break;
					case "isFirst": case "firstTime":
						f.set(null, true);
						break;
					}
				}
			}
			setStatic("anywheresoftware.b4a.objects.ServiceHelper$StarterHelper", "starterCreated", false);
			setStatic("anywheresoftware.b4a.BA", "lastException", null);
			for (String list : new String[] { "waiters", "pending" }) {
				Field f = Class.forName("anywheresoftware.b4a.BA").getDeclaredField(list);
				f.setAccessible(true);
				Object o = f.get(null);
				o.getClass().getMethod("clear").invoke(o);
			}
			// The main thread's queue starts empty: what the last process posted (the B4A handler's messages among it) never runs.
			org.robolectric.shadows.ShadowPausedLooper.resetLoopers();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void setStatic(String cls, String field, Object value) throws Exception {
		Field f = Class.forName(cls).getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	public void grant(String... permissions) {
		shadowOf(app).grantPermissions(permissions);
	}

	/** The speech recognizer that is listening hears these words (its best matches). */
	public void hear(String... matches) {
		android.os.Bundle b = new android.os.Bundle();
		b.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(java.util.Arrays.asList(matches)));
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(b);
	}

	/** The launcher's start: main with the launch intent. */
	public main launch() {
		return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	public main launch(Intent intent) {
		ActivityController<main> c = Robolectric.buildActivity(main.class, intent).setup();
		activities.add(c);
		run(0);
		return c.get();
	}

	/**
	 * Moves the clock by ms in small steps, running what the app starts on the way. The app reads
	 * the device's real clock, which the host cannot move: a run waits for an alarm due before it ends.
	 */
	public void run(long ms) {
		long step = 50, end = System.currentTimeMillis() + ms;
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		do {
			long d = Math.min(step, ms);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(d));
			ms -= d;
			ShadowAlarmManager.ScheduledAlarm next = shadowOf(am).peekNextScheduledAlarm();
			if (next != null && next.getTriggerAtMs() <= end) {
				try {
					Thread.sleep(Math.max(0, end - ms - System.currentTimeMillis()));
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
			while (startNext())
				shadowOf(Looper.getMainLooper()).idle();
		} while (ms > 0);
	}

	private boolean startNext() {
		ShadowApplication sa = shadowOf(app);
		// A stopped service is destroyed; stops go before starts, so that a stop and start restarts it.
		Intent stop = sa.getNextStoppedService();
		if (stop != null) {
			for (Class<?> cls : services.keySet())
				if (cls.getName().equals(stop.getComponent().getClassName())) {
					services.remove(cls).destroy();
					break;
				}
			return true;
		}
		Intent s = sa.getNextStartedService();
		if (s != null) {
			startService(s);
			return true;
		}
		Intent a = sa.getNextStartedActivity();
		if (a != null) {
			started.add(a);
			openActivity(a);
			return true;
		}
		for (ActivityController<? extends Activity> c : activities) {
			if (c.get().isFinishing() && !c.get().isDestroyed()) {
				c.pause().stop().destroy();
				// The screen below comes back to the front.
				for (ActivityController<? extends Activity> d : activities)
					if (d.get() == current() && stopped.remove(d))
						d.restart().resume();
				return true;
			}
		}
		return fireDueAlarm();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	void startService(Intent intent) {
		try {
			Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			ServiceController c = services.get(cls);
			if (c == null) {
				services.put(cls, c = Robolectric.buildService(cls, intent));
				// Android runs a new service's create and its first start back to back, before what the create posts.
				((Service) c.get()).onCreate();
			}
			((Service) c.get()).onStartCommand(intent, 0, ++startId);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The system's restart of a sticky service: a start that brings no intent. */
	public void restartSticky(Class<?> cls) {
		((Service) services.get(cls).get()).onStartCommand(null, 0, ++startId);
	}

	@SuppressWarnings("unchecked")
	void openActivity(Intent intent) {
		try {
			if (intent.getComponent() == null)
				return;
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			for (ActivityController<? extends Activity> c : activities)
				if (!c.get().isFinishing() && c.get() == current() && stopped.add(c))
					c.pause().stop();
			activities.add(Robolectric.buildActivity(cls, intent).setup());
		} catch (ClassNotFoundException e) {
			// not an activity of this app (a system screen)
		}
	}

	private boolean fireDueAlarm() {
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm next = shadowOf(am).peekNextScheduledAlarm();
		if (next == null || next.getTriggerAtMs() > System.currentTimeMillis())
			return false;
		am.cancel(next.operation);
		try {
			next.operation.send();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return true;
	}

	/** The push service delivering a message with these data keys and values (key, value, ...). */
	public void push(String... data) {
		Bundle message = new Bundle();
		for (int i = 0; i < data.length; i += 2)
			message.putString(data[i], data[i + 1]);
		app.sendBroadcast(new Intent("b4a_firebasemessaging").setPackage(app.getPackageName()).putExtra("event", "b4a_messagereceived")
				.putExtra("message", message));
		run(0);
	}

	/** The user's answer to the next modal list dialog: item which is picked once the dialog shows. */
	public void pick(int which) {
		new android.os.Handler(Looper.getMainLooper()).post(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which));
	}

	/** The activity on top: the last one opened that is not finishing. */
	public Activity current() {
		for (int i = activities.size() - 1; i >= 0; i--)
			if (!activities.get(i).get().isFinishing())
				return activities.get(i).get();
		return null;
	}

	/** Each visible view of the activity with its tag and text, one a line. */
	public static String screen(Activity a) {
		StringBuilder sb = new StringBuilder("== " + a.getClass().getSimpleName() + "\n");
		dump(a.getWindow().getDecorView(), sb, "");
		return sb.toString();
	}

	private static void dump(View v, StringBuilder sb, String indent) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
		if (text.isEmpty() && v.getBackground() instanceof android.graphics.drawable.BitmapDrawable)
			text = "(image)";
		if (v.getTag() != null || text.length() > 0)
			sb.append(indent).append(v.getClass().getSimpleName()).append(v.getTag() != null ? " [" + v.getTag() + "]" : "")
					.append(text.length() > 0 ? " \"" + text + "\"" : "").append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				dump(((ViewGroup) v).getChildAt(i), sb, indent + "  ");
	}

	/** The start command: the splash, then the home screen. */
	@Test
	public void start() {
		grant("android.permission.POST_NOTIFICATIONS");
		Activity splash = launch();
		run(400);
		System.out.println(screen(splash));
		run(2000);
		System.out.println(screen(current()));
	}
}
