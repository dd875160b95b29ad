// Stand-in for the TeamEight Justify library (a B4A class): justifies a TextView's text by widening
// the space between words, through the platform's inter-word justification (API 26+).
package ir.TeamEight.Justify;

import android.os.Build;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class teameightjustify {
	public String _initialize(BA ba) {
		return "";
	}

	/**
	 * Turns on inter-word justification on the view and returns the text to show in it. The flags and
	 * the share are the library's options for stretching letters; the platform justification widens
	 * spaces only, so they are not used.
	 */
	public String _justifybyextendwords(ConcreteViewWrapper view, String text, boolean stretchLetters, float stretchShare, boolean rightToLeft) {
		View v = view.getObject();
		if (v instanceof TextView && Build.VERSION.SDK_INT >= 26)
			((TextView) v).setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
		return text;
	}
}
