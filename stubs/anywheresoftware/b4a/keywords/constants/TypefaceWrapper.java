// Stand-in for the B4A runtime's TypefaceWrapper (the Typeface keyword): system typefaces and fonts from the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import java.io.IOException;
import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	public static final Typeface DEFAULT = Typeface.DEFAULT;
	public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
	private static final HashMap<String, Typeface> loaded = new HashMap<String, Typeface>();

	/** Throws when the assets hold no such font. */
	public static Typeface LoadFromAssets(String fileName) {
		synchronized (loaded) {
			fileName = fileName.toLowerCase(BA.cul);
			Typeface t = loaded.get(fileName);
			if (t == null) {
				try {
					BA.applicationContext.getAssets().open(fileName).close();
				} catch (IOException e) {
					throw new RuntimeException("Font asset not found: " + fileName);
				}
				loaded.put(fileName, t = Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName));
			}
			return t;
		}
	}

	/** The icon fonts ship with the B4A runtime; without the asset the default typeface stands in. */
	private static Typeface icons(String fileName) {
		try {
			return LoadFromAssets(fileName);
		} catch (RuntimeException e) {
			return Typeface.DEFAULT;
		}
	}

	public static Typeface getMATERIALICONS() {
		return icons("materialdesignicons.ttf");
	}

	public static Typeface getFONTAWESOME() {
		return icons("fontawesome.ttf");
	}
}
