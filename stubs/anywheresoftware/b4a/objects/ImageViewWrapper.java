// Stand-in for the B4A runtime's ImageViewWrapper: an ImageView whose bitmap fills it unless the gravity says otherwise.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	protected ImageView newView(Context context) {
		ImageView v = new ImageView(context);
		v.setScaleType(ImageView.ScaleType.FIT_XY);
		return v;
	}

	public void setBitmap(Bitmap bitmap) {
		getObject().setImageBitmap(bitmap);
	}

	/** FILL stretches the bitmap (image and background); any other gravity places it unscaled. */
	public void setGravity(int gravity) {
		ImageView v = getObject();
		v.setScaleType((gravity & Gravity.FILL) == Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
		if (v.getBackground() instanceof BitmapDrawable)
			((BitmapDrawable) v.getBackground()).setGravity(gravity);
	}
}
