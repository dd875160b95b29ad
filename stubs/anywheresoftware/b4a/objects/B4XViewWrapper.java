// Stand-in for the B4A runtime's B4XViewWrapper (with XUI and B4XBitmapWrapper): a handle over any Android view.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private ViewWrapper<View> view() {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject((View) getObject());
		return w;
	}

	public int getLeft() {
		return view().getLeft();
	}

	public int getTop() {
		return view().getTop();
	}

	public int getWidth() {
		return view().getWidth();
	}

	public int getHeight() {
		return view().getHeight();
	}

	public void setVisible(boolean visible) {
		view().setVisible(visible);
	}

	public void SetVisibleAnimated(int duration, boolean visible) {
		view().SetVisibleAnimated(duration, visible);
	}

	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		view().SetLayoutAnimated(duration, left, top, width, height);
	}

	/** An ImageView shows the bitmap; other views get it as background. */
	public void SetBitmap(Bitmap bitmap) {
		if (getObject() instanceof ImageView)
			((ImageView) getObject()).setImageBitmap(bitmap);
		else
			view().SetBackgroundImageNew(bitmap);
	}

	/**
	 * XUI has no members in this stub, unlike B4A's XUI object, which offers colors and other
	 * cross-platform helpers.
	 */
	public static class XUI {
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public float getWidth() {
			return getObject().getWidth();
		}

		public float getHeight() {
			return getObject().getHeight();
		}
	}
}
