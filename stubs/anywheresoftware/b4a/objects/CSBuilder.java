// Stand-in for the B4A runtime's CSBuilder: builds a styled Android SpannableStringBuilder.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Styles opened with Color, Size, ... apply to the text appended until PopAll. */
public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
	/** Open styles with their start index; a null span (Typeface(null)) styles nothing. */
	private final ArrayList<Object[]> open = new ArrayList<Object[]>();

	public CSBuilder Initialize() {
		setObject(new SpannableStringBuilder());
		open.clear();
		return this;
	}

	private CSBuilder push(Object span) {
		open.add(new Object[] { span, getObject().length() });
		return this;
	}

	public CSBuilder Color(int color) {
		return push(new ForegroundColorSpan(color));
	}

	public CSBuilder BackgroundColor(int color) {
		return push(new BackgroundColorSpan(color));
	}

	/** Text size in dip. */
	public CSBuilder Size(int size) {
		return push(new AbsoluteSizeSpan(size, true));
	}

	public CSBuilder Typeface(Typeface typeface) {
		return push(typeface == null ? null : new TypefaceSpan(typeface));
	}

	/** The text until PopAll raises <eventName>_Click(tag) when tapped (after EnableClickEvents). */
	public CSBuilder Clickable(final BA ba, final String eventName, final Object tag) {
		return push(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				ba.raiseEvent(widget, eventName.toLowerCase(BA.cul) + "_click", tag);
			}
		});
	}

	public CSBuilder Append(CharSequence text) {
		getObject().append(text);
		return this;
	}

	/** Appends the bitmap at width x height, aligned to the baseline or else to the bottom. */
	public CSBuilder Image(Bitmap bitmap, int width, int height, boolean baseline) {
		BitmapDrawable d = new BitmapDrawable(BA.applicationContext.getResources(), bitmap);
		d.setBounds(0, 0, width, height);
		SpannableStringBuilder s = getObject();
		int start = s.length();
		s.append(".");
		s.setSpan(new ImageSpan(d, baseline ? DynamicDrawableSpan.ALIGN_BASELINE : DynamicDrawableSpan.ALIGN_BOTTOM), start, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	private void pop() {
		Object[] o = open.remove(open.size() - 1);
		SpannableStringBuilder s = getObject();
		int start = (Integer) o[1];
		if (o[0] != null && start < s.length())
			s.setSpan(o[0], start, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	public CSBuilder PopAll() {
		while (!open.isEmpty())
			pop();
		return this;
	}

	public void EnableClickEvents(TextView view) {
		view.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public String toString() {
		return getObject().toString();
	}
}
