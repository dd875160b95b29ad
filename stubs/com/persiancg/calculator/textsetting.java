// Stand-in for the textsetting library (a B4A class): fits a label holding long text to the height
// of that text, and the scroll view's panel to the label, so the whole text scrolls.
package com.persiancg.calculator;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

public class textsetting {

	/** textSize is in sp, like LabelWrapper.getTextSize; the last argument is not needed here. */
	public String _longtext(LabelWrapper label, String text, int textSize, ScrollViewWrapper scroll, int mode) {
		TextView tv = label.getObject();
		TextPaint paint = new TextPaint(tv.getPaint());
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, tv.getResources().getDisplayMetrics()));
		int width = Math.max(1, label.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight());
		StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(Layout.Alignment.ALIGN_NORMAL)
				.setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier()).setIncludePad(tv.getIncludeFontPadding()).build();
		int height = layout.getHeight() + tv.getPaddingTop() + tv.getPaddingBottom();
		label.setHeight(height);
		scroll.getPanel().setHeight(label.getTop() + height);
		return "";
	}
}
