// Stand-in for the B4A runtime's ViewWrapper: the base of every view wrapper, over an Android View.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Position and size live in the view's BALayout.LayoutParams, so they are valid before any layout pass. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	public static final int ACTION_DOWN = 0, ACTION_UP = 1, ACTION_MOVE = 2;
	protected BA ba;
	protected String eventName;

	/** Creates this wrapper's Android view; wrappers that can be created override it. */
	protected T newView(Context context) {
		throw new RuntimeException(getClass().getSimpleName() + " cannot be initialized.");
	}

	public void Initialize(BA ba, String eventName) {
		T v = newView(ba.context);
		v.setId(++lastId);
		setObject(v);
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	/** Wires the listeners whose subs exist in the module; also used by LoadLayout. */
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName;
		final View v = getObject();
		if (eventName.length() == 0)
			return;
		if (ba.subExists(eventName + "_click"))
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(view, eventName + "_click");
				}
			});
		if (ba.subExists(eventName + "_longclick"))
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					ba.raiseEvent(view, eventName + "_longclick");
					return true;
				}
			});
		if (ba.subExists(eventName + "_touch"))
			v.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View view, MotionEvent e) {
					Object r = ba.raiseEvent(view, eventName + "_touch", e.getActionMasked(), e.getX(), e.getY());
					return !(r instanceof Boolean) || (Boolean) r;
				}
			});
	}

	/** The layout params as BALayout ones, created or converted when needed (only when absolute()). */
	private BALayout.LayoutParams lp() {
		View v = getObject();
		ViewGroup.LayoutParams p = v.getLayoutParams();
		if (p instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) p;
		BALayout.LayoutParams n = new BALayout.LayoutParams(v.getLeft(), v.getTop(), p == null ? -2 : p.width, p == null ? -2 : p.height);
		v.setLayoutParams(n);
		return n;
	}

	private boolean absolute() {
		View v = getObject();
		ViewGroup.LayoutParams p = v.getLayoutParams();
		return p == null || p instanceof BALayout.LayoutParams || v.getParent() instanceof BALayout;
	}

	/** A size from the params; fill-parent or wrap sizes come from the laid out view or the parent. */
	private static int size(View v, boolean width) {
		ViewGroup.LayoutParams p = v.getLayoutParams();
		int s = p == null ? -2 : width ? p.width : p.height;
		if (s >= 0)
			return s;
		int measured = width ? v.getWidth() : v.getHeight();
		if (measured > 0 || s != ViewGroup.LayoutParams.MATCH_PARENT || !(v.getParent() instanceof View))
			return measured;
		int offset = p instanceof BALayout.LayoutParams ? (width ? ((BALayout.LayoutParams) p).left : ((BALayout.LayoutParams) p).top) : 0;
		return size((View) v.getParent(), width) - offset;
	}

	private void update(ViewGroup.LayoutParams p) {
		getObject().setLayoutParams(p);
	}

	public int getLeft() {
		return absolute() ? lp().left : getObject().getLeft();
	}

	public void setLeft(int left) {
		if (absolute()) {
			BALayout.LayoutParams p = lp();
			p.left = left;
			update(p);
		}
	}

	public int getTop() {
		return absolute() ? lp().top : getObject().getTop();
	}

	public void setTop(int top) {
		if (absolute()) {
			BALayout.LayoutParams p = lp();
			p.top = top;
			update(p);
		}
	}

	public int getWidth() {
		return size(getObject(), true);
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams p = absolute() ? lp() : getObject().getLayoutParams();
		p.width = width;
		update(p);
	}

	public int getHeight() {
		return size(getObject(), false);
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams p = absolute() ? lp() : getObject().getLayoutParams();
		p.height = height;
		update(p);
	}

	public void SetLayout(int left, int top, int width, int height) {
		if (absolute()) {
			BALayout.LayoutParams p = lp();
			p.setFromUserPlane(left, top, width, height);
			update(p);
		} else {
			setWidth(width);
			setHeight(height);
		}
	}

	/** Moves at once: the final place is what callers read back. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		SetLayout(left, top, width, height);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void SetVisibleAnimated(int duration, boolean visible) {
		// The duration is ignored and the view is shown or hidden at once, unlike B4A, which
		// animates the change over that many milliseconds.
		setVisible(visible);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public Object getTag() {
		Object t = getObject().getTag();
		return t == null ? "" : t;
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setColor(int color) {
		getObject().setBackground(new android.graphics.drawable.ColorDrawable(color));
	}

	public void SetColorAnimated(int duration, int fromColor, int toColor) {
		// Only toColor is applied, and at once; fromColor and the duration are ignored, unlike
		// B4A, which animates from one colour to the other.
		setColor(toColor);
	}

	public void setBackground(Drawable background) {
		getObject().setBackground(background);
	}

	public void SetBackgroundImageNew(Bitmap bitmap) {
		getObject().setBackground(bitmap == null ? null : new android.graphics.drawable.BitmapDrawable(getObject().getResources(), bitmap));
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	public void SetElevationAnimated(int duration, float elevation) {
		// The duration is ignored and the elevation is set at once, unlike B4A, which animates it.
		setElevation(elevation);
	}

	public void setPadding(int[] padding) {
		getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void RemoveView() {
		View v = getObject();
		if (v.getParent() instanceof ViewGroup)
			((ViewGroup) v.getParent()).removeView(v);
	}
}
