// Stand-in for the B4A runtime's ActivityWrapper: the activity's root BALayout (its content view).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper() {
	}

	public ActivityWrapper(BA ba, String name) {
		reinitializeForShell(ba, name);
	}

	public void reinitializeForShell(BA ba, String name) {
		ViewGroup content = (ViewGroup) ba.activity.findViewById(android.R.id.content);
		setObject((BALayout) content.getChildAt(0));
		innerInitialize(ba, name.toLowerCase(BA.cul), true);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	/** Loads res/layout/<name>.xml into the activity (see LayoutBuilder). */
	public void LoadLayout(String name, BA ba) throws Exception {
		// B4A's LoadLayout reads a designer .bal file and returns LayoutValues; here the name goes
		// to LayoutBuilder and nothing is returned.
		LayoutBuilder.loadLayout(name, ba, getObject());
	}

	public void Finish() {
		ba.activity.finish();
	}

	public IntentWrapper GetStartingIntent() {
		IntentWrapper i = new IntentWrapper();
		i.setObject(ba.activity.getIntent());
		return i;
	}
}
