// Stand-in for the B4A runtime's LayoutBuilder: loads a layout into an activity or panel, binds its views and runs its designer script.
//
// Layout convention (src/main/res/layout/<name in lower case>.xml):
// - The root is an <AbsoluteLayout>; its children go into the target. A child is placed with
//   android:layout_x / android:layout_y and sized with android:layout_width / android:layout_height
//   (dp, or match_parent for "fill the parent").
// - A nested <AbsoluteLayout> becomes a Panel (a BALayout) whose children follow the same rules.
//   A <ScrollView> becomes a B4A scroll view holding a Panel: its own <AbsoluteLayout> child if present,
//   whose layout_height is the inner height.
// - android:tag="name" names a view: it is bound to the module's field _name (lower case), raises
//   events as name_click etc., and is the key in the designer script's views map. Its B4A Tag is the
//   name too. Options may follow after ';': "nozol;event=popsort;tag=nozol" sets another event name or Tag.
// - Text, colours, gravity, visibility and the like are the widgets' own android: attributes.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

public class LayoutBuilder {
	/** The autoscale factor set by setScaleRate and applied by scaleAll. */
	private static double autoScale = 1;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	/** factor = 1 + rate * (screen diagonal / 320x480 dip diagonal - 1). */
	public static void setScaleRate(double rate) {
		android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double diagonal = Math.hypot(dm.widthPixels, dm.heightPixels) / dm.density;
		autoScale = 1 + rate * (diagonal / Math.hypot(320, 480) - 1);
	}

	/** Scales every view's place, size and text size by the autoscale factor. */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		for (ViewWrapperAndAnchor a : views.values()) {
			ViewWrapper<?> vw = a.vw;
			int w = vw.getObject().getLayoutParams().width, h = vw.getObject().getLayoutParams().height;
			vw.SetLayout((int) (vw.getLeft() * autoScale), (int) (vw.getTop() * autoScale), w < 0 ? w : (int) (w * autoScale), h < 0 ? h : (int) (h * autoScale));
			if (vw.getObject() instanceof TextView) {
				TextView tv = (TextView) vw.getObject();
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * autoScale));
			}
		}
	}

	public static void loadLayout(String name, BA ba, ViewGroup target) throws Exception {
		Context context = ba.context;
		String file = name.toLowerCase(BA.cul);
		int id = context.getResources().getIdentifier(file, "layout", BA.packageName);
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name);
		View root = LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		ViewGroup g = (ViewGroup) root;
		while (g.getChildCount() > 0) {
			View c = g.getChildAt(0);
			g.removeViewAt(0);
			View n = convert(c);
			target.addView(n, place(c.getLayoutParams()));
			bind(n, ba, views);
		}
		runScript(file, ba, target, views);
	}

	/** The absolute place of a child from its inflated params. */
	private static BALayout.LayoutParams place(ViewGroup.LayoutParams p) {
		AbsoluteLayout.LayoutParams a = p instanceof AbsoluteLayout.LayoutParams ? (AbsoluteLayout.LayoutParams) p : null;
		return new BALayout.LayoutParams(a == null ? 0 : a.x, a == null ? 0 : a.y, p.width, p.height);
	}

	/** Turns inflated containers into B4A panels (and scroll views holding one). */
	private static View convert(View v) {
		if (v instanceof ScrollView) {
			ScrollView sv = (ScrollView) v;
			View inner = sv.getChildCount() > 0 ? sv.getChildAt(0) : null;
			sv.removeAllViews();
			int h = Math.max(0, (inner == null ? sv : inner).getLayoutParams().height);
			ScrollView n = new ScrollViewWrapper.PanelScrollView(sv.getContext());
			copy(sv, n);
			n.addView(inner == null ? new BALayout(sv.getContext()) : convert(inner), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
			return n;
		}
		if (v.getClass() != AbsoluteLayout.class)
			return v;
		ViewGroup g = (ViewGroup) v;
		BALayout p = new BALayout(v.getContext());
		copy(g, p);
		while (g.getChildCount() > 0) {
			View c = g.getChildAt(0);
			g.removeViewAt(0);
			p.addView(convert(c), place(c.getLayoutParams()));
		}
		return p;
	}

	/** Gives the replacement the look and params of the inflated view. */
	private static void copy(View from, View to) {
		to.setLayoutParams(from.getLayoutParams());
		to.setTag(from.getTag());
		to.setBackground(from.getBackground());
		to.setVisibility(from.getVisibility());
		to.setEnabled(from.isEnabled());
		to.setAlpha(from.getAlpha());
		to.setElevation(from.getElevation());
		to.setPadding(from.getPaddingLeft(), from.getPaddingTop(), from.getPaddingRight(), from.getPaddingBottom());
	}

	/** Binds a named view (and the views inside it) to its field and events. */
	private static void bind(View v, BA ba, Map<String, ViewWrapperAndAnchor> views) throws Exception {
		if (v.getTag() instanceof String) {
			String[] parts = ((String) v.getTag()).split(";");
			String name = parts[0].trim().toLowerCase(BA.cul), event = name;
			Object tag = parts[0].trim();
			for (int i = 1; i < parts.length; i++) {
				String[] kv = parts[i].split("=", 2);
				if (kv[0].trim().equals("event"))
					event = kv[1].trim().toLowerCase(BA.cul);
				else if (kv[0].trim().equals("tag"))
					tag = kv[1].trim();
			}
			v.setTag(tag);
			ObjectWrapper<Object> bound = setField(ba, name, v);
			ViewWrapper<View> vw = bound instanceof ViewWrapper ? (ViewWrapper<View>) (Object) bound : wrapperFor(v);
			vw.innerInitialize(ba, event, true);
			views.put(name, new ViewWrapperAndAnchor(vw));
		}
		if (v instanceof ViewGroup && !(v instanceof AdapterView) && !(v instanceof WebView)) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				bind(g.getChildAt(i), ba, views);
		}
	}

	/** Sets the module's field _name to a new wrapper of the field's type; null when there is none. */
	@SuppressWarnings("unchecked")
	private static ObjectWrapper<Object> setField(BA ba, String name, View v) throws Exception {
		Field f = null;
		for (Class<?> c = Class.forName(ba.className); c != null && f == null; c = c.getSuperclass()) {
			try {
				f = c.getDeclaredField("_" + name);
			} catch (NoSuchFieldException e) {
			}
		}
		if (f == null || !ObjectWrapper.class.isAssignableFrom(f.getType()))
			return null;
		Object owner = null;
		if (!Modifier.isStatic(f.getModifiers())) {
			owner = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
			if (owner == null || !f.getDeclaringClass().isInstance(owner))
				return null;
		}
		f.setAccessible(true);
		ObjectWrapper<Object> w = (ObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance();
		w.setObject(v);
		f.set(owner, w);
		return w;
	}

	/** The wrapper type that B4A would use for this kind of view. */
	@SuppressWarnings("unchecked")
	static ViewWrapper<View> wrapperFor(View v) {
		ViewWrapper<?> w;
		if (v instanceof BALayout)
			w = new PanelWrapper();
		else if (v instanceof EditText)
			w = new EditTextWrapper();
		else if (v instanceof CheckBox)
			w = new CompoundButtonWrapper.CheckBoxWrapper();
		else if (v instanceof Button)
			w = new ButtonWrapper();
		else if (v instanceof TextView)
			w = new LabelWrapper();
		else if (v instanceof ImageView)
			w = new ImageViewWrapper();
		else if (v instanceof ScrollView)
			w = new ScrollViewWrapper();
		else if (v instanceof SeekBar)
			w = new SeekBarWrapper();
		else if (v instanceof ProgressBar)
			w = new ProgressBarWrapper();
		else if (v instanceof Spinner)
			w = new SpinnerWrapper();
		else if (v instanceof WebView)
			w = new WebViewWrapper();
		else
			w = new ConcreteViewWrapper();
		ViewWrapper<View> vw = (ViewWrapper<View>) w;
		vw.setObject(v);
		return vw;
	}

	/** Runs designerscripts.LS_<name>.LS_general when the app has it. */
	private static void runScript(String file, BA ba, ViewGroup target, Map<String, ViewWrapperAndAnchor> views) throws Exception {
		Class<?> script;
		try {
			script = Class.forName(BA.packageName + ".designerscripts.LS_" + file.replaceAll("[^a-z0-9]", "_"));
		} catch (ClassNotFoundException e) {
			return;
		}
		Method m = script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class);
		ConcreteViewWrapper t = new ConcreteViewWrapper();
		t.setObject(target);
		try {
			m.invoke(null, ba, target, new LayoutValues(), new HashMap<String, Object>(), views, t.getWidth(), t.getHeight(),
					target.getResources().getDisplayMetrics().density);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}
}
