/*
 * Lays out caller-supplied panels as rows of a vertical ScrollView and forwards each vertical
 * scroll to a callback module. _initialize must run first: it creates the scroll view and the item
 * list and attaches the scroll listener. _add then stacks each panel under the earlier ones and
 * grows the inner panel, and _clear empties both. The inner panel's height is the running total of
 * row heights, so it is always the top of the next row. Scrolls pass from listenToScroll to
 * _sv_scrollchanged and from there to the callback.
 */
package ir.valbevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A vertical list of panels of given heights inside a ScrollView. Each scroll raises
 * <EventName>_Position(Offset As Int) on the callback module.
 */
public class customlistview1 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first instance fills it from this class's methods, and later
     * instances hand it to their new BA.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is made once per instance, but a repeated _initialize still goes on to reset the
        // class globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.valbevik.com.customlistview1");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", customlistview1.class).invoke(this, new Object[] {null});
		} else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.collections.List _items = null;
/**
 * The module whose <eventname>_Position sub receives scroll offsets; it is set in _initialize.
 */
public Object _callback = null;
public String _eventname = "";
public String  _add(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _height,Object _value) throws Exception{
int _top = 0;
// rows are stacked under the previous ones and take the list's width
_top = _sv.getPanel().getHeight();
// The width is read from the scroll view at the time of the call, and the height is the caller's
// value, not measured.
_sv.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),_top,_sv.getWidth(),_height);
// Example: rows of 100 and 60 get tops 0 and 100 and leave the panel 160 high, which is where a
// third row would start.
_sv.getPanel().setHeight((int) (_top+_height));
// Values are kept in the same order as the rows, so item n belongs to the n-th panel added.
_items.Add(_value);
return "";
}
public anywheresoftware.b4a.objects.ScrollViewWrapper  _asview() throws Exception{
return _sv;
}
public String  _class_globals() throws Exception{
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_items = new anywheresoftware.b4a.objects.collections.List();
_callback = new Object();
_eventname = "";
return "";
}
public String  _clear() throws Exception{
_sv.getPanel().RemoveAllViews();
// Height 0 makes the next _add start again at the top.
_sv.getPanel().setHeight((int) (0));
_sv.setScrollPosition((int) (0));
_items.Clear();
return "";
}
public int  _getheight() throws Exception{
return _sv.getHeight();
}
public String  _getpanelheight() throws Exception{
// Returns the total height of all rows as text.
return BA.NumberToString(_sv.getPanel().getHeight());
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _vcallback,String _veventname) throws Exception{
innerInitialize(_ba);
_callback = _vcallback;
_eventname = _veventname;
// The inner panel starts 0 high, which is the top of the first row.
_sv.Initialize(ba,(int) (0));
_items.Initialize();
// Attached after Initialize because the listener needs the native scroll view.
listenToScroll((android.view.View)(_sv.getObject()));
return "";
}
public String  _sv_scrollchanged(int _position) throws Exception{
// The sub name comes from the event name given to _initialize: "lst" calls lst_Position with the
// offset in pixels.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,_eventname+"_Position",(Object)(_position));
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and returns SubNotFound for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

// Raises sv_ScrollChanged with the vertical offset on every scroll.
public void listenToScroll(android.view.View view) {
    view.setOnScrollChangeListener(new android.view.View.OnScrollChangeListener() {
        public void onScrollChange(android.view.View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Horizontal-only changes are ignored.
            if (scrollY != oldScrollY)
                ba.raiseEvent(v, "sv_scrollchanged", scrollY);
        }
    });
}
}
