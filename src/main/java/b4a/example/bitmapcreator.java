/*
 * Keeps a width-by-height bitmap as a flat int array of packed ARGB pixels, stored row by row at
 * index y*width+x. _initialize must run first: it sets up the BA, then sizes the array, and every
 * other method reads or writes that array. _colortoargb splits a pixel into an _argbcolor and
 * _setargb packs one back. _copypixelsfrombitmap fills the array from an Android bitmap, and
 * _getbitmap builds a new ARGB_8888 bitmap from it.
 */
package b4a.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A bitmap held as an array of ARGB pixels, read and written one pixel at a time.
 */
public class bitmapcreator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the sub table is loaded on the first
     * initialization and reused after that.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example.bitmapcreator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", b4a.example.bitmapcreator.class).invoke(this, new Object[] {null});
		} else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public static class _argbcolor{
public boolean IsInitialized;
public int a;
public int r;
public int g;
public int b;
public void Initialize() {
IsInitialized = true;
a = 0;
r = 0;
g = 0;
b = 0;
}
}
public anywheresoftware.b4a.keywords.Common __c = null;
public int _mwidth = 0;
public int _mheight = 0;
public int[] _pixels = null;
public String  _class_globals() throws Exception{
_mwidth = 0;
_mheight = 0;
_pixels = new int[0];
return "";
}
public _argbcolor  _colortoargb(int _clr,_argbcolor _result) throws Exception{
// Example: 0x80FF0000 gives a=128, r=255, g=0, b=0.
_result.a = (int) ((_clr >>> 24) & 0xff);
_result.r = (int) ((_clr >> 16) & 0xff);
_result.g = (int) ((_clr >> 8) & 0xff);
_result.b = (int) (_clr & 0xff);
return _result;
}
public String  _copypixelsfrombitmap(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
android.graphics.Bitmap _src = null;
_src = (android.graphics.Bitmap)(_bmp.getObject());
// Only the part that fits is copied; the rest stays transparent.
_src.getPixels(_pixels,(int) (0),_mwidth,(int) (0),(int) (0),(int) (Math.min(_mwidth,_src.getWidth())),(int) (Math.min(_mheight,_src.getHeight())));
return "";
}
public _argbcolor  _getargb(int _x,int _y,_argbcolor _result) throws Exception{
// x is not checked against the width, so x = width reads pixel 0 of row y+1. Only an index outside
// the array throws ArrayIndexOutOfBoundsException.
return _colortoargb(_pixels[_y*_mwidth+_x],_result);
}
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _getbitmap() throws Exception{
android.graphics.Bitmap _bmp = null;
_bmp = android.graphics.Bitmap.createBitmap(_mwidth,_mheight,android.graphics.Bitmap.Config.ARGB_8888);
_bmp.setPixels(_pixels,(int) (0),_mwidth,(int) (0),(int) (0),_mwidth,_mheight);
return (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), _bmp);
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _width,int _height) throws Exception{
innerInitialize(_ba);
_mwidth = _width;
_mheight = _height;
_pixels = new int[_width*_height];
return "";
}
public String  _setargb(int _x,int _y,_argbcolor _clr) throws Exception{
// Each channel must stay within 0..255, or its bits spill into the neighbouring channel. Example:
// a=255, r=16, g=32, b=48 packs to 0xFF102030.
_pixels[_y*_mwidth+_x] = (int) ((_clr.a << 24) | (_clr.r << 16) | (_clr.g << 8) | _clr.b);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
