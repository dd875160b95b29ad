// Stand-in for the B4A runtime's Intent: an android.content.Intent.
// Two wrappers are equal when they hold the same Intent object (AbsObjectWrapper.equals).
package anywheresoftware.b4a.objects;

import java.io.Serializable;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	/**
	 * Only ACTION_VIEW is named here; B4A's Intent also has action constants such as ACTION_MAIN
	 * and ACTION_SEND.
	 */
	public static final String ACTION_VIEW = Intent.ACTION_VIEW;

	public void Initialize(String action, String uri) {
		setObject(uri == null || uri.length() == 0 ? new Intent(action) : new Intent(action, Uri.parse(uri)));
	}

	/** The action, "" when there is none. */
	public String getAction() {
		String a = getObject().getAction();
		return a == null ? "" : a;
	}

	public void AddCategory(String category) {
		getObject().addCategory(category);
	}

	public void SetPackage(String packageName) {
		getObject().setPackage(packageName);
	}

	/** "package/class", "package/.class", or a class of the package set with SetPackage. */
	public void SetComponent(String component) {
		getObject().setComponent(component.contains("/") ? ComponentName.unflattenFromString(component) : new ComponentName(getObject().getPackage(), component));
	}

	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}

	public void PutExtra(String name, Object value) {
		Intent i = getObject();
		if (value instanceof String)
			i.putExtra(name, (String) value);
		else if (value instanceof Integer)
			i.putExtra(name, ((Integer) value).intValue());
		else if (value instanceof Long)
			i.putExtra(name, ((Long) value).longValue());
		else if (value instanceof Boolean)
			i.putExtra(name, ((Boolean) value).booleanValue());
		else if (value instanceof Double)
			i.putExtra(name, ((Double) value).doubleValue());
		else if (value instanceof Float)
			i.putExtra(name, ((Float) value).floatValue());
		else if (value instanceof Serializable)
			i.putExtra(name, (Serializable) value);
		else
			i.putExtra(name, String.valueOf(value));
	}

	public boolean HasExtra(String name) {
		return getObject().hasExtra(name);
	}

	@SuppressWarnings("deprecation")
	public Object GetExtra(String name) {
		Bundle b = getObject().getExtras();
		return b == null ? null : b.get(name);
	}

	public String ExtrasToString() {
		Bundle b = getObject().getExtras();
		if (b == null)
			return "no extras";
		b.size(); // unparcels, so toString lists the entries
		return b.toString();
	}
}
