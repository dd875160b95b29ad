// Stand-in for the Hitex recycler library's Hitex_Utils: finds a row's views by tag and measures
// the height a label's text needs at the label's width.
package wir.hitex.recycler;

import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class Hitex_Utils {

	/** The first view under the panel (depth first) whose tag is the given text; an empty wrapper when none. */
	public ConcreteViewWrapper GetViewByTag(PanelWrapper panel, String tag) {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(find(panel.getObject(), tag));
		return w;
	}

	private static View find(ViewGroup parent, String tag) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View v = parent.getChildAt(i);
			if (v.getTag() != null && tag.equals(String.valueOf(v.getTag())))
				return v;
			if (v instanceof ViewGroup) {
				View found = find((ViewGroup) v, tag);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The label's text height, padding included, wrapped at the label's width. */
	public int GetTextHeight(LabelWrapper label) {
		TextView tv = label.getObject();
		CharSequence text = tv.getText();
		int width = Math.max(1, label.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight());
		StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), width).setAlignment(Layout.Alignment.ALIGN_NORMAL)
				.setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier()).setIncludePad(tv.getIncludeFontPadding()).build();
		return layout.getHeight() + tv.getPaddingTop() + tv.getPaddingBottom();
	}
}
