// Stand-in for the RichString library: RichString is styled text (a SpannableStringBuilder) whose
// marker-delimited parts get colours and styles; spans already on the text are kept.
package anywheresoftware.b4a.agraham.richstring;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

public class RichStringBuilder {

	public static class RichString extends AbsObjectWrapper<SpannableStringBuilder> {

		public void Initialize(CharSequence text) {
			setObject(new SpannableStringBuilder(text));
		}

		/** Background colour over start (inclusive) to end (exclusive). */
		public void BackColor(int color, int start, int end) {
			getObject().setSpan(new BackgroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		/** Colours the text between each pair of markers and removes the markers. */
		public void Color2(int color, String marker) {
			for (int[] r : removePairs(marker))
				getObject().setSpan(new ForegroundColorSpan(color), r[0], r[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		/** Applies a Typeface style (1 bold, 2 italic, 3 both) between each pair of markers and removes the markers. */
		public void Style2(int style, String marker) {
			for (int[] r : removePairs(marker))
				getObject().setSpan(new StyleSpan(style), r[0], r[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		/** Deletes each pair of markers and returns the ranges the pairs enclosed. An unpaired marker stays. */
		private java.util.ArrayList<int[]> removePairs(String marker) {
			SpannableStringBuilder s = getObject();
			java.util.ArrayList<int[]> ranges = new java.util.ArrayList<int[]>();
			int from = 0;
			while (true) {
				int a = s.toString().indexOf(marker, from);
				int b = a < 0 ? -1 : s.toString().indexOf(marker, a + marker.length());
				if (b < 0)
					break;
				s.delete(b, b + marker.length());
				s.delete(a, a + marker.length());
				int end = b - marker.length();
				if (end > a)
					ranges.add(new int[] { a, end });
				from = end;
			}
			return ranges;
		}
	}
}
