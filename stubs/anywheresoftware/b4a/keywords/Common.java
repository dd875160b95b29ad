// Stand-in for the B4A runtime's keywords (Common): resumable subs, module calls, dialogs,
// numbers and the static objects (File, DateTime, Regex, Typeface, Colors, ...).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Random;

/**
 * Supplies the B4A keywords to generated code: constants, static keyword objects, resumable-sub
 * and module-call plumbing, dialogs, size conversions and number helpers. Module calls find the
 * target's BA by reading its processBA field through reflection. Dialogs report their outcome by
 * raising msgbox_result or inputlist_result through show.
 */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final java.util.Locale stringLocale = BA.cul;
	/**
	 * A plain field fixed at 1 until something assigns it, unlike B4A, where Density reports the
	 * device scale (DPI / 160); DipToCurrent in this stub reads the real display density instead.
	 */
	public static float Density = 1f;
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();
	public static final Regex Regex = new Regex();
	public static final KeyCodes KeyCodes = new KeyCodes();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();
	public static final B4AApplication Application = new B4AApplication();
	public static final Colors Colors = new Colors();
	public static final Gravity Gravity = new Gravity();
	private static final Random random = new Random();
	private static ProgressDialog progressDialog;

	public static class Colors {
		/**
		 * Only eight colours; B4A's Colors also has Blue, Cyan, Gray, DarkGray and others, which
		 * this stub lacks.
		 */
		public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Transparent = 0, Red = 0xFFFF0000, Green = 0xFF00FF00,
				Yellow = 0xFFFFFF00, Magenta = 0xFFFF00FF, LightGray = 0xFFCCCCCC;

		public static int ARGB(int a, int r, int g, int b) {
			return (a << 24) | (r << 16) | (g << 8) | b;
		}

		public static int RGB(int r, int g, int b) {
			return ARGB(255, r, g, b);
		}
	}

	public static class Gravity {
		public static final int CENTER = 17, CENTER_VERTICAL = 16, CENTER_HORIZONTAL = 1, LEFT = 3, RIGHT = 5, TOP = 48, BOTTOM = 80,
				FILL = 119, FILL_HORIZONTAL = 7, FILL_VERTICAL = 112;
	}

	public static class DialogResponse {
		public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
	}

	/**
	 * Bit in this stub has only And, Or, ShiftRight, ParseInt and ToHexString; B4A's Bit also
	 * offers Xor, Not, ShiftLeft and UnsignedShiftRight.
	 */
	public static class Bit {
		public static int And(int a, int b) {
			return a & b;
		}

		public static int Or(int a, int b) {
			return a | b;
		}

		public static int ShiftRight(int n, int shift) {
			return n >> shift;
		}

		public static int ParseInt(String s, int radix) {
			return (int) Long.parseLong(s, radix);
		}

		public static String ToHexString(int n) {
			return Integer.toHexString(n);
		}
	}

	/** Returned by a resumable sub that returns a value; WaitFor("complete") waits on it. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
		public boolean getCompleted() {
			return getObject().completed;
		}
	}

	// ---- resumable subs and module calls

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				BA.runWhenActive(ba, null, new Runnable() {
					public void run() {
						resume(ba, rs, null);
					}
				});
			}
		}, Math.max(0, ms));
	}

	static void resume(BA ba, BA.ResumableSub rs, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			throw ba.uncaught(e);
		}
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.waitFor(event, rs, senderFilter);
	}

	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		rs.completed = true;
		BA.handler.post(new Runnable() {
			public void run() {
				BA.resumeWaiter("complete", null, rs, new Object[] { value });
			}
		});
	}

	/** The BA of a module class, a module name or a class instance; null while the module has not run. */
	static BA targetBA(Object component) {
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA();
		try {
			Field f = componentClass(component).getDeclaredField("processBA");
			f.setAccessible(true);
			return (BA) f.get(null);
		} catch (Exception e) {
			return null;
		}
	}

	static Class<?> componentClass(Object component) {
		if (component instanceof Class)
			return (Class<?>) component;
		try {
			return Class.forName(BA.packageName + "." + String.valueOf(component).toLowerCase(BA.cul));
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return callSub(ba, component, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		return callSub(ba, component, sub, arg);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return callSub(ba, component, sub, arg1, arg2);
	}

	static Object callSub(BA ba, Object component, String sub, Object... args) {
		BA t = targetBA(component);
		if (t == null || (t.isActivityPaused() && !(component instanceof B4AClass)))
			return "";
		return t.raiseEvent2(ba.eventsTarget, true, sub, false, args);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callSubDelayed(ba, component, sub);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callSubDelayed(ba, component, sub, arg);
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		callSubDelayed(ba, component, sub, arg1, arg2);
	}

	/** Calls the sub once the current sub returns, or once the target module runs and is resumed. */
	static void callSubDelayed(final BA ba, final Object component, final String sub, final Object... args) {
		final Object sender = ba.eventsTarget;
		BA.handler.post(new Runnable() {
			public void run() {
				BA t = targetBA(component);
				String name = null;
				if (t == null) {
					Class<?> c = componentClass(component);
					name = c.getName();
					// Only a service target is started when its BA does not exist yet; B4A's
					// CallSubDelayed also starts an activity target that is paused or has not run,
					// which this stub never does.
					if (Service.class.isAssignableFrom(c))
						StartService(ba, c);
				}
				BA.runWhenActive(t, name, new Runnable() {
					public void run() {
						targetBA(component).raiseEvent2(sender, true, sub, false, args);
					}
				});
			}
		});
	}

	public static boolean IsPaused(BA ba, Object component) {
		BA t = targetBA(component);
		if (t == null)
			return true;
		if (component instanceof Class && Activity.class.isAssignableFrom((Class<?>) component)) {
			try {
				Field f = ((Class<?>) component).getDeclaredField("mostCurrent");
				f.setAccessible(true);
				if (f.get(null) == null)
					return true;
			} catch (Exception e) {
				return true;
			}
		}
		return t.isActivityPaused();
	}

	static Activity currentActivity(BA ba) {
		if (ba != null && ba.activity != null)
			return ba.activity;
		BA a = ba == null || ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}

	static Intent intentOf(Context ctx, Object o) {
		if (o instanceof Intent)
			return (Intent) o;
		if (o instanceof AbsObjectWrapper)
			return (Intent) ((AbsObjectWrapper<?>) o).getObject();
		return new Intent(ctx, componentClass(o));
	}

	public static void StartActivity(BA ba, Object activity) {
		Activity a = currentActivity(ba);
		Context ctx = a != null ? a : BA.applicationContext;
		Intent i = intentOf(ctx, activity);
		if (a == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		BA.applicationContext.startService(intentOf(BA.applicationContext, service));
	}

	public static void StopService(BA ba, Object service) {
		BA.applicationContext.stopService(intentOf(BA.applicationContext, service));
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static B4AException LastException(BA ba) {
		return (B4AException) AbsObjectWrapper.ConvertToWrapper(new B4AException(), BA.getLastException());
	}

	/**
	 * Only the message reaches Logcat, under the tag B4A; the id and colour are ignored, unlike
	 * B4A's LogColor, which shows the colour in the IDE log.
	 */
	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	// ---- dialogs

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	static AlertDialog.Builder builder(BA ba) {
		Activity a = currentActivity(ba);
		return new AlertDialog.Builder(a != null ? a : BA.applicationContext);
	}

	/** Shows the dialog and raises event with the result (a DialogResponse or an index) on ba when it closes. */
	static Dialog show(final BA ba, AlertDialog.Builder b, final String event, final int[] result) {
		final AlertDialog d = b.create();
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				Msgbox.open.remove(d);
				if (ba != null)
					ba.raiseEvent2(d, true, event, false, result[0]);
			}
		});
		Msgbox.open.add(d);
		d.show();
		return d;
	}

	static DialogInterface.OnClickListener setter(final int[] result, final int value) {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result[0] = value;
			}
		};
	}

	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		int[] result = { DialogResponse.CANCEL };
		return show(ba, builder(ba).setMessage(message).setTitle(title).setPositiveButton("OK", setter(result, DialogResponse.POSITIVE)), "msgbox_result", result);
	}

	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
		int[] result = { DialogResponse.CANCEL };
		AlertDialog.Builder b = builder(ba).setMessage(message).setTitle(title).setCancelable(cancelable);
		if (positive.length() > 0)
			b.setPositiveButton(positive, setter(result, DialogResponse.POSITIVE));
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, setter(result, DialogResponse.CANCEL));
		if (negative.length() > 0)
			b.setNegativeButton(negative, setter(result, DialogResponse.NEGATIVE));
		if (icon != null && icon.IsInitialized())
			b.setIcon(new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(), (Bitmap) icon.getObject()));
		return show(ba, b, "msgbox_result", result);
	}

	/** The modal form cannot block Android's main thread: it shows the dialog and answers CANCEL. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		// The icon argument is ignored in this stub, while B4A's Msgbox2 shows it in the dialog.
		AlertDialog.Builder b = builder(ba).setMessage(message).setTitle(title);
		if (positive.length() > 0)
			b.setPositiveButton(positive, null);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, null);
		if (negative.length() > 0)
			b.setNegativeButton(negative, null);
		show(null, b, null, new int[1]);
		return DialogResponse.CANCEL;
	}

	public static Object InputListAsync(List items, CharSequence title, int checkedItem, BA ba, boolean cancelable) {
		final int[] result = { DialogResponse.CANCEL };
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = BA.ObjectToCharSequence(items.Get(i));
		DialogInterface.OnClickListener pick = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result[0] = which;
				dialog.dismiss();
			}
		};
		AlertDialog.Builder b = builder(ba).setTitle(title).setCancelable(cancelable);
		if (checkedItem >= 0)
			b.setSingleChoiceItems(texts, checkedItem, pick);
		else
			b.setItems(texts, pick);
		return show(ba, b, "inputlist_result", result);
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		Activity a = currentActivity(ba);
		progressDialog = new ProgressDialog(a != null ? a : BA.applicationContext);
		progressDialog.setMessage(text);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	// ---- sizes

	static float density() {
		return BA.applicationContext != null ? BA.applicationContext.getResources().getDisplayMetrics().density : BALayout.getDeviceScale();
	}

	public static int DipToCurrent(int length) {
		return (int) (length * density());
	}

	static View root(BA ba) {
		Activity a = currentActivity(ba);
		if (a == null)
			return null;
		ViewGroup content = a.findViewById(android.R.id.content);
		return content == null || content.getChildCount() == 0 ? null : content.getChildAt(0);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		View v = root(ba);
		int w = v != null && v.getLayoutParams() != null && v.getLayoutParams().width > 0 ? v.getLayoutParams().width : v != null && v.getWidth() > 0 ? v.getWidth()
				: BA.applicationContext.getResources().getDisplayMetrics().widthPixels;
		return (int) (percent / 100 * w);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		View v = root(ba);
		int h = v != null && v.getLayoutParams() != null && v.getLayoutParams().height > 0 ? v.getLayoutParams().height : v != null && v.getHeight() > 0 ? v.getHeight()
				: BA.applicationContext.getResources().getDisplayMetrics().heightPixels;
		return (int) (percent / 100 * h);
	}

	// ---- bitmaps

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.InitializeResize(dir, fileName, width, height, keepAspectRatio);
		return b;
	}

	// ---- numbers and text

	public static boolean Not(boolean value) {
		return !value;
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Abs(double n) {
		return Math.abs(n);
	}

	public static double Floor(double n) {
		return Math.floor(n);
	}

	public static double Ceil(double n) {
		return Math.ceil(n);
	}

	public static long Round(double n) {
		return Math.round(n);
	}

	public static double Round2(double n, int digits) {
		double f = Math.pow(10, digits);
		return Math.round(n * f) / f;
	}

	/** A random integer from min (inclusive) to max (exclusive). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s.trim());
			return s.trim().length() > 0;
		} catch (Exception e) {
			return false;
		}
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(BA.cul));
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		f.setGroupingSize(3);
		return f.format(number);
	}

	/**
	 * The format is ignored and the value is only converted to a string, unlike B4A's smart
	 * strings, where a format such as 1.2 applies NumberFormat rules to the value.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return BA.ObjectToString(value);
	}

	/**
	 * Copies the elements into a new growable List; in B4A the List is backed by the array and
	 * cannot grow, so an Add that works here throws there.
	 */
	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		for (Object o : array)
			l.Add(o);
		return l;
	}

	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}
}
