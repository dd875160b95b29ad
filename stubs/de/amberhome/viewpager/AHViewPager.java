// Stand-in for the AHViewPager library's AHViewPager: a ViewGroup that lays its container's pages
// side by side, shows one at a time, follows horizontal swipes and raises <event>_PageChanged(position).
package de.amberhome.viewpager;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AHViewPager extends AbsObjectWrapper<AHViewPager.Pager> {

	public void Initialize2(BA ba, AHPageContainer container, String eventName) {
		Pager p = new Pager(ba.context, ba, eventName.toLowerCase(BA.cul));
		for (View page : container.getObject())
			p.addView(page);
		setObject(p);
	}

	public int getCurrentPage() {
		return getObject().current;
	}

	public void GotoPage(int page, boolean smooth) {
		getObject().select(page, smooth);
	}

	public static class Pager extends ViewGroup {
		final BA ba;
		final String event;
		private ObjectAnimator scroll;
		final int touchSlop, minFling;
		int current;
		private float downX, downY;
		private int downScroll;
		private boolean dragging;
		private VelocityTracker velocity;

		Pager(Context context, BA ba, String event) {
			super(context);
			this.ba = ba;
			this.event = event;
			ViewConfiguration vc = ViewConfiguration.get(context);
			touchSlop = vc.getScaledTouchSlop();
			minFling = vc.getScaledMinimumFlingVelocity();
		}

		/** Makes page the current one (scrolling to it) and raises PageChanged when it differs. */
		void select(int page, boolean smooth) {
			page = Math.max(0, Math.min(getChildCount() - 1, page));
			int target = page * getWidth();
			stopScroll();
			if (smooth && getWidth() > 0) {
				scroll = ObjectAnimator.ofInt(this, "scrollX", getScrollX(), target).setDuration(300);
				scroll.start();
			} else
				scrollTo(target, 0);
			if (page != current) {
				current = page;
				if (event.length() > 0)
					ba.raiseEvent(this, event + "_pagechanged", page);
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
			for (int i = 0; i < getChildCount(); i++)
				getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			setMeasuredDimension(w, h);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int w = r - l;
			for (int i = 0; i < getChildCount(); i++)
				getChildAt(i).layout(i * w, 0, (i + 1) * w, b - t);
			if (scroll == null || !scroll.isRunning())
				scrollTo(current * w, 0);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				down(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
				if (dx > touchSlop && dx > dy)
					dragging = true;
				break;
			}
			return dragging;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			if (velocity == null)
				velocity = VelocityTracker.obtain();
			velocity.addMovement(ev);
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				down(ev);
				return true;
			case MotionEvent.ACTION_MOVE:
				int max = Math.max(0, (getChildCount() - 1) * getWidth());
				scrollTo(Math.max(0, Math.min(max, downScroll - (int) (ev.getX() - downX))), 0);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				velocity.computeCurrentVelocity(1000);
				float vx = velocity.getXVelocity();
				velocity.recycle();
				velocity = null;
				dragging = false;
				int page = current, moved = getScrollX() - current * getWidth();
				if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
					if (moved > getWidth() / 3 || (moved > touchSlop && vx < -minFling))
						page++;
					else if (moved < -getWidth() / 3 || (moved < -touchSlop && vx > minFling))
						page--;
				}
				select(page, true);
				return true;
			}
			return false;
		}

		private void stopScroll() {
			if (scroll != null)
				scroll.cancel();
			scroll = null;
		}

		private void down(MotionEvent ev) {
			downX = ev.getX();
			downY = ev.getY();
			downScroll = getScrollX();
			dragging = scroll != null && scroll.isRunning();
			stopScroll();
		}
	}
}
