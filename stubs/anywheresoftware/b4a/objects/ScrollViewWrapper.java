// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView holding one Panel; raises <event>_ScrollChanged(position).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	private int innerHeight;

	/** A ScrollView whose panel is measured at the height in its layout params (a plain one measures it unbounded). */
	public static class PanelScrollView extends ScrollView {
		public PanelScrollView(Context context) {
			super(context);
		}

		@Override
		protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
			ViewGroup.LayoutParams p = child.getLayoutParams();
			if (p.height < 0)
				super.measureChildWithMargins(child, widthSpec, widthUsed, heightSpec, heightUsed);
			else
				child.measure(getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width), MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected ScrollView newView(Context context) {
		ScrollView sv = new PanelScrollView(context);
		sv.addView(new BALayout(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
		return sv;
	}

	/** The inner panel gets this height (in pixels). */
	public void Initialize(BA ba, int height) {
		innerHeight = height;
		Initialize(ba, "");
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		if (eventName.length() > 0 && ba.subExists(eventName + "_scrollchanged"))
			getObject().setOnScrollChangeListener(new View.OnScrollChangeListener() {
				public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
					ba.raiseEvent(v, eventName + "_scrollchanged", y);
				}
			});
	}

	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((BALayout) getObject().getChildAt(0));
		return p;
	}

	public int getScrollPosition() {
		return getObject().getScrollY();
	}

	/** Scrolls now, and again after a pending layout pass (ScrollView clamps to the laid out content). */
	public void setScrollPosition(final int position) {
		ScrollView sv = getObject();
		sv.scrollTo(0, position);
		if (sv.isLayoutRequested() || !sv.isLaidOut())
			sv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
					v.removeOnLayoutChangeListener(this);
					v.scrollTo(0, position);
				}
			});
	}

	public void ScrollToNow(int position) {
		setScrollPosition(position);
	}
}
