package ir.valbevik.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;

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

	/** A new process: the modules' static state is cleared, as Android clears it with the process. */
	public Host() {
		try {
			localserver.LocalServer.start("src/main/assets/crm.properties", "target/localserver.jks", 80, 443);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		resetStatics();
		ShadowAlarmManager.setCanScheduleExactAlarms(true);
		// Every audio file the app loads plays for 2 s.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// The device is online: its active network offers the internet.
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
		shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
	}

	static void resetStatics() {
		try {
			for (String name : new String[] { "main", "ma", "starter", "listbooks", "showlinepage", "azans", "azanstinng", "estkharhe", "tabirkhub",
					"salavatshomar", "ziartashura_act", "nazrgiftactivity", "send_problems", "supportchatactivity", "serviceazan", "playbackground",
					"playbackquranpage", "tafsir", "donwloadall", "firebasemessaging", "act_matn", "listbookgrid", "showtafsir", "setti", "supportfaqactivity" }) {
				Class<?> c;
				try {
					c = Class.forName("ir.valbevik.com." + name);
				} catch (ClassNotFoundException e) {
					continue;
				}
				for (Field f : c.getDeclaredFields()) {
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

	/** Moves the clock by ms in small steps, running what the app starts on the way. */
	public void run(long ms) {
		long step = 50;
		do {
			long d = Math.min(step, ms);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(d));
			ms -= d;
			while (startNext())
				shadowOf(Looper.getMainLooper()).idle();
		} while (ms > 0);
	}

	private boolean startNext() {
		ShadowApplication sa = shadowOf(app);
		Intent s = sa.getNextStartedService();
		if (s != null) {
			startService(s);
			return true;
		}
		Intent stop = sa.getNextStoppedService();
		if (stop != null) {
			// Android destroys a stopped service that is running.
			for (Class<?> c : services.keySet())
				if (c.getName().equals(stop.getComponent().getClassName())) {
					services.remove(c).destroy();
					break;
				}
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
				c = Robolectric.buildService(cls, intent).create();
				services.put(cls, c);
			}
			c.withIntent(intent).startCommand(0, ++startId);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	void openActivity(Intent intent) {
		try {
			if (intent.getComponent() == null)
				return;
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			for (ActivityController<? extends Activity> c : activities)
				if (!c.get().isFinishing() && c.get() == current())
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
		System.out.println(screen(splash));
		run(2000);
		System.out.println(screen(current()));
	}
}
