// Stand-in for B4A's JavaObject library: calls on any Java object or class by reflection.
// A method or constructor is chosen by name and argument count and types; boxed numbers fit
// primitive parameters, and null fits any object parameter.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** The current activity when one is shown, else the module's context (a service, say). */
	public JavaObject InitializeContext(BA ba) {
		BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		setObject(a != null && a.activity != null ? a.activity : ba.activity != null ? ba.activity : ba.context);
		return this;
	}

	/** Static members of the class: methods and fields are then looked up on it. */
	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		return this;
	}

	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		Constructor<?> c = (Constructor<?>) find(Class.forName(className).getConstructors(), null, a);
		if (c == null)
			throw new RuntimeException("Constructor not found: " + className);
		try {
			setObject(c.newInstance(convert(c.getParameterTypes(), a)));
		} catch (InvocationTargetException e) {
			throw cause(e);
		}
		return this;
	}

	private Class<?> targetClass() {
		Object o = getObject();
		return o instanceof Class ? (Class<?>) o : o.getClass();
	}

	private Object target() {
		return getObject() instanceof Class ? null : getObject();
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		Method m = (Method) find(targetClass().getMethods(), name, a);
		if (m == null)
			throw new RuntimeException("Method: " + name + " not found in: " + targetClass().getName());
		try {
			return m.invoke(target(), convert(m.getParameterTypes(), a));
		} catch (InvocationTargetException e) {
			throw cause(e);
		}
	}

	/** As RunMethod, the result wrapped (uninitialized when null). */
	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	public Object GetField(String name) throws Exception {
		return targetClass().getField(name).get(target());
	}

	private static Exception cause(InvocationTargetException e) {
		Throwable t = e.getCause();
		return t instanceof Exception ? (Exception) t : new RuntimeException(t);
	}

	/** The candidate that takes args with the fewest numeric conversions; null when none does. */
	private static Executable find(Executable[] candidates, String name, Object[] args) {
		Executable best = null;
		int bestCost = Integer.MAX_VALUE;
		for (Executable e : candidates) {
			if ((name != null && !e.getName().equals(name)) || e.getParameterCount() != args.length)
				continue;
			int cost = 0;
			Class<?>[] types = e.getParameterTypes();
			for (int i = 0; i < types.length && cost >= 0; i++) {
				int c = fit(types[i], args[i]);
				cost = c < 0 ? -1 : cost + c;
			}
			if (cost >= 0 && cost < bestCost) {
				best = e;
				bestCost = cost;
			}
		}
		if (best != null && !Modifier.isPublic(best.getDeclaringClass().getModifiers())) {
			try {
				best.setAccessible(true);
			} catch (RuntimeException ignored) {
			}
		}
		return best;
	}

	/** 0 fits as is, 1 after a numeric conversion, -1 does not fit. */
	private static int fit(Class<?> type, Object arg) {
		if (!type.isPrimitive())
			return arg == null || type.isInstance(arg) ? 0 : -1;
		if (arg == null)
			return -1;
		if (box(type) == arg.getClass())
			return 0;
		return arg instanceof Number && Number.class.isAssignableFrom(box(type)) ? 1 : -1;
	}

	private static Class<?> box(Class<?> type) {
		if (type == int.class)
			return Integer.class;
		if (type == long.class)
			return Long.class;
		if (type == float.class)
			return Float.class;
		if (type == double.class)
			return Double.class;
		if (type == short.class)
			return Short.class;
		if (type == byte.class)
			return Byte.class;
		if (type == boolean.class)
			return Boolean.class;
		return Character.class;
	}

	private static Object[] convert(Class<?>[] types, Object[] args) {
		Object[] out = args.clone();
		for (int i = 0; i < types.length; i++) {
			if (!types[i].isPrimitive() || !(out[i] instanceof Number))
				continue;
			Number n = (Number) out[i];
			if (types[i] == int.class)
				out[i] = n.intValue();
			else if (types[i] == long.class)
				out[i] = n.longValue();
			else if (types[i] == float.class)
				out[i] = n.floatValue();
			else if (types[i] == double.class)
				out[i] = n.doubleValue();
			else if (types[i] == short.class)
				out[i] = n.shortValue();
			else if (types[i] == byte.class)
				out[i] = n.byteValue();
		}
		return out;
	}
}
