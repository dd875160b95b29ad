// Stand-in for agraham's Reflection library: methods on Target and static fields, by reflection.
// Type names such as "java.lang.int" stand for the primitive types.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import android.app.Activity;
import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Object GetStaticField(String className, String fieldName) throws Exception {
		return Class.forName(className).getField(fieldName).get(null);
	}

	/** The activity currently shown for this module's process. */
	public Activity GetActivity(BA ba) {
		BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return a != null ? a.activity : ba.activity;
	}

	public Object RunMethod(String method) throws Exception {
		return RunMethod4(method, new Object[0], new String[0]);
	}

	/** One argument given as text, converted to the named type. */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> t = type(type);
		Object value = arg;
		if (t == int.class)
			value = Integer.parseInt(arg);
		else if (t == long.class)
			value = Long.parseLong(arg);
		else if (t == float.class)
			value = Float.parseFloat(arg);
		else if (t == double.class)
			value = Double.parseDouble(arg);
		else if (t == boolean.class)
			value = Boolean.parseBoolean(arg);
		return RunMethod4(method, new Object[] { value }, new String[] { type });
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] classes = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			classes[i] = type(types[i]);
		Method m = Target.getClass().getMethod(method, classes);
		try {
			m.setAccessible(true);
		} catch (RuntimeException ignored) {
		}
		try {
			return m.invoke(Target, args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
		}
	}

	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
		case "java.lang.int":
			return int.class;
		case "java.lang.long":
			return long.class;
		case "java.lang.float":
			return float.class;
		case "java.lang.double":
			return double.class;
		case "java.lang.boolean":
			return boolean.class;
		default:
			return Class.forName(name);
		}
	}
}
