// Stand-in for the B4A runtime's CanvasWrapper (and its BitmapWrapper): an Android Canvas on a mutable Bitmap.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class CanvasWrapper {
	private Canvas canvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public void Initialize2(Bitmap bitmap) {
		if (!bitmap.isMutable())
			throw new RuntimeException("Bitmap must be mutable.");
		canvas = new Canvas(bitmap);
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		paint.setColor(color);
		paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		canvas.drawCircle(x, y, radius, paint);
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		static InputStream open(String dir, String fileName) throws IOException {
			// Any dir that does not start with "/" is read as the assets folder and the dir value
			// itself is ignored, unlike B4A, which reads assets only for File.DirAssets and opens
			// other dirs as files.
			if (dir.startsWith("/"))
				return new FileInputStream(new java.io.File(dir, fileName));
			return BA.applicationContext.getAssets().open(fileName.toLowerCase(BA.cul));
		}

		public void Initialize(String dir, String fileName) throws IOException {
			InputStream in = open(dir, fileName);
			try {
				Bitmap b = BitmapFactory.decodeStream(in);
				if (b == null)
					throw new IOException("Error loading bitmap: " + fileName);
				setObject(b);
			} finally {
				in.close();
			}
		}

		/** Loads the bitmap scaled to width x height, or to fit inside them when keepAspectRatio is set. */
		public void InitializeResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws IOException {
			Initialize(dir, fileName);
			Bitmap b = getObject();
			if (keepAspectRatio) {
				double r = Math.min((double) width / b.getWidth(), (double) height / b.getHeight());
				width = Math.max(1, (int) Math.round(b.getWidth() * r));
				height = Math.max(1, (int) Math.round(b.getHeight() * r));
			}
			setObject(Bitmap.createScaledBitmap(b, width, height, true));
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}
	}
}
