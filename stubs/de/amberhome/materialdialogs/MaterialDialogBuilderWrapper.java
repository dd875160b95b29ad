// Stand-in for the MaterialDialogs library's MaterialDialogBuilderWrapper: builds and shows an
// android.app.AlertDialog with a title, content, an optional text input and a positive button.
// Pressing the button raises <event>_InputChanged(dialog, text) when there is an input, then
// <event>_ButtonPressed(dialog, action).
package de.amberhome.materialdialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class MaterialDialogBuilderWrapper extends AbsObjectWrapper<AlertDialog.Builder> {
	private BA ba;
	private String event;
	private CharSequence title, content, positive, hint, prefill;
	private Typeface titleFace, contentFace;
	private boolean input;
	private int inputType = android.text.InputType.TYPE_CLASS_TEXT, minLength, maxLength;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul);
		setObject(new AlertDialog.Builder(ba.activity));
	}

	public void Title(CharSequence text) {
		title = text;
	}

	public void Content(CharSequence text) {
		content = text;
	}

	public void PositiveText(CharSequence text) {
		positive = text;
	}

	/** The first typeface is for the title and buttons, the second for the content and input. */
	public void Typeface(Typeface medium, Typeface regular) {
		titleFace = medium;
		contentFace = regular;
	}

	public void InputType(int type) {
		inputType = type;
	}

	/** The positive button is enabled only while the input length is within min..max. */
	public void InputRange(int min, int max) {
		minLength = min;
		maxLength = max;
	}

	public void Input(CharSequence hint, CharSequence prefill) {
		input = true;
		this.hint = hint;
		this.prefill = prefill;
	}

	public MaterialDialogWrapper Show() {
		Activity a = ba.activity;
		int pad = dip(a, 24);
		AlertDialog.Builder b = getObject();
		LinearLayout body = new LinearLayout(a);
		body.setOrientation(LinearLayout.VERTICAL);
		body.setPadding(pad, pad / 2, pad, 0);
		if (title != null) {
			TextView t = text(a, title, 20, titleFace);
			t.setPadding(pad, pad, pad, 0);
			b.setCustomTitle(t);
		}
		if (content != null)
			body.addView(text(a, content, 16, contentFace));
		final EditText edit = input ? new EditText(a) : null;
		if (edit != null) {
			edit.setInputType(inputType);
			edit.setHint(hint);
			edit.setText(prefill);
			if (contentFace != null)
				edit.setTypeface(contentFace);
			if (maxLength > 0)
				edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
			body.addView(edit);
		}
		b.setView(body);
		final MaterialDialogWrapper dialog = new MaterialDialogWrapper();
		if (positive != null)
			b.setPositiveButton(positive, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					if (edit != null)
						ba.raiseEvent(dialog.getObject(), event + "_inputchanged", dialog, edit.getText().toString());
					ba.raiseEvent(dialog.getObject(), event + "_buttonpressed", dialog, MaterialDialogWrapper.ACTION_POSITIVE);
				}
			});
		final AlertDialog d = b.create();
		dialog.setObject(d);
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface di) {
				Msgbox.open.remove(d);
			}
		});
		Msgbox.open.add(d);
		d.show();
		final Button ok = d.getButton(DialogInterface.BUTTON_POSITIVE);
		if (ok != null && titleFace != null)
			ok.setTypeface(titleFace);
		if (ok != null && edit != null && (minLength > 0 || maxLength > 0)) {
			TextWatcher range = new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ok.setEnabled(s.length() >= minLength && (maxLength <= 0 || s.length() <= maxLength));
				}
			};
			edit.addTextChangedListener(range);
			range.afterTextChanged(edit.getText());
		}
		return dialog;
	}

	private static TextView text(Activity a, CharSequence s, int sp, Typeface face) {
		TextView t = new TextView(a);
		t.setText(s);
		t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		if (face != null)
			t.setTypeface(face);
		return t;
	}

	private static int dip(Activity a, int dp) {
		return Math.round(dp * a.getResources().getDisplayMetrics().density);
	}
}
