// Stand-in for the B4A runtime's ServiceHelper: a service's foreground state, and StarterHelper,
// which makes the starter service's service_create run before any other module's create.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;

import java.util.ArrayList;

public class ServiceHelper {
	private final Service service;
	public int AutomaticForegroundMode;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	public void StartForeground(int id, Notification notification) {
		service.startForeground(id, notification);
	}

	/** Ends the foreground state the runtime enters by itself; one started with StartForeground stays. This stand-in enters none. */
	public void StopAutomaticForeground() {
	}

	public static class StarterHelper {
		static boolean starterCreated;
		static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

		static void startStarter(Context context) {
			try {
				context.startService(new Intent(context, Class.forName(context.getPackageName() + ".starter")));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}

		/** True when the starter has run: the activity then lays itself out at once. */
		public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean isService) {
			if (starterCreated)
				return true;
			waitForLayouts.add(waitForLayout);
			startStarter(activity);
			return false;
		}

		public static boolean startFromServiceCreate(BA ba, boolean isService) {
			if (starterCreated)
				return true;
			startStarter(BA.applicationContext);
			return false;
		}

		/** Called at the end of the starter's onCreate: the queued creates now run. */
		public static boolean runWaitForLayouts() {
			starterCreated = true;
			for (Runnable r : waitForLayouts)
				BA.handler.post(r);
			waitForLayouts.clear();
			return true;
		}

		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			if (!starterCreated)
				return false;
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayouts.add(r);
		}

		public static void removeWaitForLayout() {
		}

		/** The start intent, or the broadcast it carries when a receiver forwarded it. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				intent = (Intent) intent.getParcelableExtra("b4a_internal_intent");
			iw.setObject(intent);
			return iw;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> baClass) {
			context.startService(intent);
		}

		/** Hands an uncaught error to the starter's Application_Error, once. */
		static boolean handling;

		public static void handleUncaughtException(Throwable t, BA ba) {
			if (handling)
				return;
			handling = true;
			try {
				Class<?> starter = Class.forName(BA.packageName + ".starter");
				java.lang.reflect.Field f = starter.getDeclaredField("processBA");
				f.setAccessible(true);
				BA sba = (BA) f.get(null);
				if (sba != null && sba.subExists("application_error")) {
					B4AException e = new B4AException();
					e.setObject(t instanceof Exception ? (Exception) t : new RuntimeException(t));
					sba.raiseEvent2(null, true, "application_error", false, e, android.util.Log.getStackTraceString(t));
				}
			} catch (Exception ignored) {
			} finally {
				handling = false;
			}
		}
	}
}
