// Stand-in for the MaterialDialogs library's MaterialDialogWrapper: a shown android.app.AlertDialog.
package de.amberhome.materialdialogs;

import android.app.AlertDialog;

import anywheresoftware.b4a.AbsObjectWrapper;

public class MaterialDialogWrapper extends AbsObjectWrapper<AlertDialog> {
	/** The action passed with <event>_ButtonPressed when the positive button is pressed. */
	public static final String ACTION_POSITIVE = "POSITIVE";
}
