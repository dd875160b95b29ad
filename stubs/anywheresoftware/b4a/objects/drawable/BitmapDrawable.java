// Stand-in for the B4A runtime's BitmapDrawable: an Android BitmapDrawable (the app only declares these).
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class BitmapDrawable extends AbsObjectWrapper<android.graphics.drawable.BitmapDrawable> {
}
