// Stand-in for the B4A runtime's BA: a module's event dispatcher. Subs are found by their
// lower-cased names and raised by reflection; resumable subs wait here for their events.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Callable;

public class BA {
	public static Context applicationContext;
	public static String packageName;
	public static final Locale cul = Locale.US;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	/** The last exception of the process, read back through Common.LastException. */
	static Exception lastException;
	/** Subs waited for with Common.WaitFor. */
	static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();
	/** Calls that reach a module while it is paused or not yet created, by class name. */
	static final HashMap<String, ArrayList<Runnable>> pending = new HashMap<String, ArrayList<Runnable>>();

	public final Context context;
	public final Activity activity;
	public final Object eventsTarget;
	public final String className;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public Service service;
	private final HashMap<Integer, IOnActivityResult> results = new HashMap<Integer, IOnActivityResult>();

	public static class SharedProcessBA {
		public enum ModuleType { ACTIVITY, SERVICE, RECEIVER, CLASS }
		public WeakReference<BA> activityBA;
		public boolean isActivityPaused = true;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public boolean completed;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	static class Waiter {
		String event;
		Object key;
		Object filter;
		ResumableSub rs;
		BA ba;
	}

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this(context, processBA, className);
	}

	public BA(Context context, BALayout vg, BA processBA, SharedProcessBA.ModuleType type, String className) {
		this(context, processBA, className);
	}

	private BA(Context context, BA processBA, String className) {
		if (applicationContext == null || applicationContext != context.getApplicationContext()) {
			applicationContext = context.getApplicationContext();
			packageName = applicationContext.getPackageName();
		}
		this.context = context;
		this.className = className;
		this.eventsTarget = null;
		this.processBA = processBA;
		if (processBA != null) {
			activity = (Activity) context;
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
		} else {
			activity = null;
			sharedProcessBA = new SharedProcessBA();
		}
	}

	/** A class instance's BA: events go to the instance, the pause state is its parent's. */
	public BA(BA parentBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = parentBA.context;
		this.activity = parentBA.activity;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = className;
		this.processBA = parentBA.processBA == null ? parentBA : parentBA.processBA;
		this.sharedProcessBA = parentBA.sharedProcessBA;
		this.service = parentBA.service;
	}

	Object key() {
		return eventsTarget != null ? eventsTarget : className;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && !m.getName().startsWith("__")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		if (!subExists(hook))
			return false;
		return Boolean.TRUE.equals(raiseEvent2(target, true, hook, false, args));
	}

	/**
	 * Always false in this stub, unlike B4A, where it is true when the module runs under the rapid
	 * debugger's shell.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	public void setActivityPaused(boolean value) {
		sharedProcessBA.isActivityPaused = value;
		if (!value) {
			ArrayList<Runnable> list = pending.remove(className);
			if (list != null)
				for (Runnable r : list)
					handler.post(r);
		}
	}

	/** Runs r now, or once the module (ba, or the module of that class name) runs and is not paused. */
	public static void runWhenActive(BA ba, String className, Runnable r) {
		if (ba != null && !ba.sharedProcessBA.isActivityPaused) {
			r.run();
			return;
		}
		if (ba != null)
			className = ba.processBA != null ? ba.processBA.className : ba.className;
		ArrayList<Runnable> list = pending.get(className);
		if (list == null)
			pending.put(className, list = new ArrayList<Runnable>());
		list.add(r);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		event = event.toLowerCase(cul);
		if (resumeWaiter(event, key(), sender, params))
			return null;
		if (sharedProcessBA.isActivityPaused && !allowDuringPause) {
			LogInfo("ignoring event: " + event + " (paused)");
			return null;
		}
		Method m = htSubs == null ? null : htSubs.get(event);
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		Object previous = senderHolder.get();
		senderHolder.set(sender);
		try {
			Object[] args = params == null ? new Object[0] : params;
			if (args.length != m.getParameterTypes().length)
				args = java.util.Arrays.copyOf(args, m.getParameterTypes().length);
			return m.invoke(java.lang.reflect.Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, args);
		} catch (InvocationTargetException e) {
			throw uncaught(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(previous);
		}
	}

	public RuntimeException uncaught(Throwable t) {
		anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.handleUncaughtException(t, this);
		return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				runWhenActive(BA.this, null, new Runnable() {
					public void run() {
						raiseEvent2(sender, false, event, false, params);
					}
				});
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
			}
		});
	}

	public static void runAsync(final BA ba, final Object sender, final String event, final Object[] errorResult, final Callable<Object[]> callable) {
		new Thread(new Runnable() {
			public void run() {
				Object[] result;
				try {
					result = callable.call();
				} catch (Exception e) {
					ba.setLastException(e);
					result = errorResult;
				}
				ba.raiseEventFromDifferentThread(sender, null, 0, event, false, result);
			}
		}).start();
	}

	/** Registers a resumable sub that waits for an event raised on this module. */
	public void waitFor(String event, ResumableSub rs, Object filter) {
		Waiter w = new Waiter();
		w.event = event.toLowerCase(cul);
		w.key = key();
		w.filter = filter;
		w.rs = rs;
		w.ba = this;
		synchronized (waiters) {
			waiters.add(w);
		}
	}

	static Object unwrap(Object o) {
		return o instanceof ObjectWrapper ? ((ObjectWrapper<?>) o).getObjectOrNull() : o;
	}

	/** Resumes the first sub that waits for this event with a matching sender; key null matches any module. */
	public static boolean resumeWaiter(String event, Object key, Object sender, Object[] params) {
		Waiter found = null;
		synchronized (waiters) {
			for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
				Waiter w = it.next();
				if (!w.event.equals(event) || (key != null && !key.equals(w.key)))
					continue;
				if (w.filter != null && unwrap(w.filter) != unwrap(sender))
					continue;
				it.remove();
				found = w;
				break;
			}
		}
		if (found == null)
			return false;
		try {
			found.rs.resume(found.ba, params);
		} catch (Exception e) {
			throw found.ba.uncaught(e);
		}
		return true;
	}

	public void setLastException(Exception e) {
		Throwable t = e;
		while (t != null && (t instanceof InvocationTargetException || (t.getClass() == RuntimeException.class && t.getCause() instanceof Exception)))
			t = t.getCause();
		lastException = t instanceof Exception ? (Exception) t : e;
	}

	public static Exception getLastException() {
		return lastException;
	}

	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		BA target = a != null ? a : this;
		int code = target.results.size() + 1;
		target.results.put(code, callback);
		if (target.processBA != null)
			target.processBA.results.put(code, callback);
		target.activity.startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult callback = results.remove(requestCode);
		if (callback != null)
			callback.ResultArrived(resultCode, data);
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static void LogError(String msg) {
		Log.e("B4A", msg);
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		String s = java.math.BigDecimal.valueOf(value).round(new java.math.MathContext(15)).stripTrailingZeros().toPlainString();
		return s;
	}

	public static String NumberToString(float value) {
		return NumberToString(Double.parseDouble(Float.toString(value)));
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static String NumberToString(Number value) {
		return NumberToString(value.doubleValue());
	}

	public static String ObjectToString(Object o) {
		if (o == null)
			return "null";
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		if (o instanceof Boolean)
			throw new RuntimeException("Cannot parse: " + o + " as number");
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		String s = String.valueOf(o).trim();
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return (long) Double.parseDouble(s);
		}
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return "true".equalsIgnoreCase(String.valueOf(o).trim());
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) v).doubleValue())
					return i;
			} else if (test == null ? v == null : test.equals(v))
				return i;
		}
		return -1;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Object getEnumFromString(Class cls, String name) {
		return Enum.valueOf(cls, name);
	}
}
