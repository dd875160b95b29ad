// Stand-in for the B4A runtime's SeekBarWrapper: a SeekBar (max 100) raising <event>_ValueChanged(value, userChanged).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.SeekBar;

import anywheresoftware.b4a.BA;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
	@Override
	protected SeekBar newView(Context context) {
		SeekBar s = new SeekBar(context);
		s.setMax(100);
		return s;
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		if (eventName.length() == 0 || !ba.subExists(eventName + "_valuechanged"))
			return;
		getObject().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
				ba.raiseEvent(s, eventName + "_valuechanged", progress, fromUser);
			}

			public void onStartTrackingTouch(SeekBar s) {
			}

			public void onStopTrackingTouch(SeekBar s) {
			}
		});
	}

	/**
	 * Value is set-only and Max is fixed at 100 here; B4A's SeekBar reads Value and sets Max too.
	 */
	public void setValue(int value) {
		getObject().setProgress(value);
	}
}
