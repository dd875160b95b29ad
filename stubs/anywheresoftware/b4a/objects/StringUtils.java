// Stand-in for the B4A runtime's StringUtils: text measuring with a StaticLayout.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.view.ViewGroup;
import android.widget.TextView;

public class StringUtils {
	/** The height of text laid out at the view's width (from its layout params) minus its padding. */
	public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		int width = (p != null && p.width >= 0 ? p.width : view.getWidth()) - view.getPaddingLeft() - view.getPaddingRight();
		StaticLayout l = StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), Math.max(0, width))
				.setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
				.setIncludePad(view.getIncludeFontPadding()).build();
		return l.getHeight();
	}
}
