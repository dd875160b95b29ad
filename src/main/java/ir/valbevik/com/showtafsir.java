/*
 * Shows a scrollable list of tafsir items read from the tf.db SQLite file and controls the tafsir
 * playback service from it. The Android lifecycle methods drive the BA event system: onCreate
 * creates the shared processBA and waits for the first measured layout. afterFirstLayout then
 * builds activityBA, runs the globals and raises activity_create and activity_resume, which reach
 * _activity_create and _activity_resume. Tapping an item starts the service, or re-targets a
 * running one, through the static _iditem and _ayehpostion shared with tafsir. The status label
 * and the row highlight are then refreshed from the service's state.
 */
package ir.valbevik.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class showtafsir extends Activity implements B4AActivity{

    /**
     * A weak reference, so a paused instance is not kept alive only to be finished later.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause raises activity_pause but leaves the instance current and not marked
     * paused.
     */
    public static boolean dontPause;
    public static showtafsir mostCurrent;
    /**
     * Static, so it outlives any one instance. It is created by the first onCreate and reused by
     * all later ones.
     */
    public static BA processBA;
    ActivityWrapper _activity;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * True until the first activity_create has been raised; it is passed as that event's FirstTime
     * argument.
     */
    static boolean isFirst = true;

    BALayout layout;
    /**
     * Static flag, cleared by each onCreate and set by WaitForLayout once a measured size is seen.
     */
    static boolean afterFirstLayout;

    private Boolean onKeySubExist = null;
    BA activityBA;
    ArrayList<B4AMenuItem> menuItems;
    private Boolean onKeyUpSubExist = null;
/**
 * Id of the item last chosen; 0 before any tap. Being static, it survives recreation of the
 * activity.
 */
public static int _iditem = 0;
public static int _ayehpostion = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _sql = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnstop = null;
/**
 * Holds the row labels in row order; _markplaying walks it to recolor them.
 */
public anywheresoftware.b4a.objects.collections.List _items = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The process-wide BA is created only once. Later instances reuse it and finish the
        // previous instance if it is still alive.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "ir.valbevik.com", "ir.valbevik.com.showtafsir");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (showtafsir).");
                previous.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout clears this.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature to come before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the reference to the previous instance's BA until afterFirstLayout sets the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
            BA.handler.postDelayed(waitForLayout, 5);
    }

    /**
     * Re-posts itself every 5 ms until the root layout has a nonzero width, then runs
     * afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            // A null value means the instance paused before its layout was measured, so polling
            // stops.
            if (mostCurrent == null)
                return;
            // keep waiting until the root layout has been measured
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // The layout params are fixed at the first measured size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending.
        if (this != mostCurrent)
            return;
        // The per-instance BA, bound to this activity and its layout and tied to the shared
        // processBA.
        activityBA = new BA(this, layout, processBA, "ir.valbevik.com", "ir.valbevik.com.showtafsir");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids start again from 0 for the views of this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.showtafsir", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then _globals, which creates the wrappers that
        // _activity_create initializes.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (showtafsir) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // The check repeats because activity_create runs app code that can change the current
        // instance.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (showtafsir) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection, so the menu is rebuilt with any items added during
        // activity_create.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Items are collected here and turned into real menu entries only in onCreateOptionsMenu.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased; a click raises that name plus "_click", with the item
            // title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return showtafsir.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // The lookup runs once per instance and is then cached. The Boolean stays null until the
        // first key press.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // the back key is handled on the next message loop iteration
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed handleKey = new HandleKeyDelayed();
                handleKey.kc = keyCode;
                BA.handler.post(handleKey);
                // The key is reported as consumed right away. Whether the activity finishes is
                // decided later in HandleKeyDelayed.run.
                return true;
            }
            else {
                // Any key other than a delayed back is handled right away; an unhandled key falls
                // through to the platform.
                boolean handled = new HandleKeyDelayed().runDirectly(keyCode);
                if (handled)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null result counts as handled, just like True. Only an explicit False lets back
            // close the activity.
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (handled == null || handled == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Works like onKeyDown, but without the delayed path and without finishing on back.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls return the newest intent.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before the first layout no events have run, so there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (showtafsir) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (showtafsir) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // With dontPause set, the pause event is raised, but the instance stays current and is not
        // marked paused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // This instance is kept so that the next onCreate can finish it if it is still alive.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears previousOne and closes the database if it is still open.
        previousOne = null;
        if (_sql != null && _sql.IsInitialized())
            _sql.Close();
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout, activityBA is null, and afterFirstLayout raises the first
        // resume itself.
        if (activityBA != null) {
            ResumeMessage resumeMessage = new ResumeMessage(mostCurrent);
            BA.handler.post(resumeMessage);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Carries a resume request to the next message-loop turn, with a weak reference to the
     * instance that posted it.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            showtafsir current = mostCurrent;
            // The message is dropped if another instance became current, or this one paused,
            // between posting and running.
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (showtafsir) Resume **");
            // Checked again because setActivityPaused and the log run before the event, between
            // the two checks.
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the BA first, then the hook sees the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the globals event, which reaches _globals.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Granted means a result of 0. For example, two permissions with results [0, -1] raise (first,
     * true) and then (second, false).
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED. One event is raised per
            // permission.
            Object[] eventArgs = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

public static void initializeProcessGlobals() {
             try {
                // Any failure here is rethrown unchecked and stops activity creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Lays out a 56dip title bar, the scroll view below it, and a bottom strip with the stop button
 * and the status label, then fills the list from the database. On an 800 px tall screen at density
 * 1, the scroll view runs from 56 to 736. The status label fills 736 to 800, starting at x 104,
 * which is 8 + 88 + 8. The button sits at 744 with a height of 48.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
int _w = 0;
int _rowh = 0;
_w = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_rowh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56));
mostCurrent._activity.setColor(mycod._colorthem2);
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title.Initialize(mostCurrent.activityBA,"");
_title.setText(BA.ObjectToCharSequence("تفسیر صوتی"));
_title.setTextSize((float) (20));
_title.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_title.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_title.setColor(mycod._colorthem);
mostCurrent._activity.AddView((android.view.View)(_title.getObject()),(int) (0),(int) (0),_w,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
mostCurrent._sv.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sv.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),_w,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))));
mostCurrent._lblstatus.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblstatus.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblstatus.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._lblstatus.setColor((int) (0xff043d35));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblstatus.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (104)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64))),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (104))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
mostCurrent._btnstop.Initialize(mostCurrent.activityBA,"btnstop");
mostCurrent._btnstop.setText(BA.ObjectToCharSequence("توقف"));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnstop.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (88)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
// A database or query failure leaves the list empty and shows a failure message in the status
// label instead.
try {
_preparedatabase();
// Each id of tf is one tafsir item; its rows are the parts tafsir plays one after another.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._sql.ExecQuery("SELECT id, COUNT(*) AS parts FROM tf GROUP BY id ORDER BY id"));
{
final int limit1 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0); _i <= limit1; _i = ((int)(0 + _i + 1))) {
_cur.setPosition(_i);
// Each row starts at i times the row height: the third row (i = 2) starts at 112dip.
_additem(_cur.GetInt("id"),_cur.GetInt("parts"),(int) (_i*_rowh),_w,_rowh);
 }
};
// Sizes the inner panel to fit all rows: for example, 10 items give 560dip.
mostCurrent._sv.getPanel().setHeight((int) (_cur.getRowCount()*_rowh));
_cur.Close();
 } 
       catch (Exception e1) {
			processBA.setLastException(e1);
anywheresoftware.b4a.keywords.Common.LogImpl("8220001","Tafsir list failed: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("فهرست تفسیر خوانده نشد."));
 };
return "";
}
/**
 * The database is closed only when the user closes the screen; on other pauses it stays open for
 * the return.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed && mostCurrent._sql.IsInitialized()) { 
mostCurrent._sql.Close();};
return "";
}
/**
 * The service may have changed state while the screen was away, so the status is refreshed on
 * every resume.
 */
public static String  _activity_resume() throws Exception{
_showstatus();
return "";
}
/**
 * Adds one row label whose tag holds the item id, which _item_click and _markplaying read back.
 * The height is reduced by 1dip to leave a gap between rows.
 */
public static String  _additem(int _id,int _parts,int _top,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Every row uses the event name "item", so every tap reaches _item_click.
_lbl.Initialize(mostCurrent.activityBA,"item");
_lbl.setTag((Object)(_id));
_lbl.setText(BA.ObjectToCharSequence("تفسیر "+mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(_id))+"   ("+mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(_parts))+" بخش)"));
_lbl.setTextSize((float) (17));
_lbl.setTextColor((int) (-12902389));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),(int) (0)});
mostCurrent._sv.getPanel().AddView((android.view.View)(_lbl.getObject()),(int) (0),_top,_width,(int) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
mostCurrent._items.Add((Object)(_lbl.getObject()));
return "";
}
/**
 * Stops the tafsir service and clears the status. An id of -1 matches no row tag, so every row
 * turns white.
 */
public static String  _btnstop_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(tafsir.getObject()));
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(""));
_markplaying((int) (-1));
return "";
}
/**
 * Must run before _activity_create, which initializes the objects created here.
 */
public static String  _globals() throws Exception{
mostCurrent._sql = new anywheresoftware.b4a.sql.SQL();
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnstop = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._items = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._items.Initialize();
return "";
}
/**
 * The tapped label comes from Sender, and its tag gives the item id.
 */
public static String  _item_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _id = 0;
int _startrow = 0;
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_id = (int) (BA.ObjectToNumber(_lbl.getTag()));
// tafsir leaves the row whose file it could not find in _ayehpostion (-1: none); the same item
// resumes there.
_startrow = (int) (0);
// If item 3 stopped at a missing file on row 4, tapping 3 again starts at row 4, while tapping any
// other item starts at row 0. The marker then returns to -1 either way.
if (_id==_iditem && _ayehpostion>=0) { 
_startrow = _ayehpostion;};
_iditem = _id;
_ayehpostion = (int) (-1);
// The start row and tafsir._mppostiom are set before the service is started or called, so it reads
// the new values.
tafsir._ayehpostion = _startrow;
tafsir._mppostiom = (int) (0);
// A paused (not running) or finished service is started fresh; otherwise the running one is
// redirected.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(tafsir.getObject())) || tafsir._playbackfinished) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(tafsir.getObject()));
 }else {
// A running service plays on from its cursor: it is re-queried for the new item first.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(tafsir.getObject()),"sqlinit",(Object)("tf.db"));
// sqlinit comes first so that mp_complete works on the rows of the newly chosen item.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(tafsir.getObject()),"mp_complete");
 };
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("در حال پخش: تفسیر "+mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(_iditem))));
_markplaying(_iditem);
return "";
}
/**
 * Compares each row's tag with the id and highlights only the match. -1 matches no row, so all
 * rows turn white.
 */
public static String  _markplaying(int _id) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _i = 0;
{
final int limit1 = (int) (mostCurrent._items.getSize()-1);
for (_i = (int) (0); _i <= limit1; _i = ((int)(0 + _i + 1))) {
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(mostCurrent._items.Get(_i)));
if (BA.ObjectToNumber(_lbl.getTag())==_id) { 
_lbl.setColor((int) (0x5542bbc6));
 }else {
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 }
};
return "";
}
public static String  _preparedatabase() throws Exception{
// The same copy rule as tafsir._sqlinit: a copy without the "db15" marker is replaced once.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tf.db") && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tf.dbdb15")==anywheresoftware.b4a.keywords.Common.False) { 
// Delete and copy run in that order, so an old copy is replaced in this same call.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tf.db");};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tf.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tf.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tf.db");
// The marker is written only after the copy, so later runs keep the existing copy.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tf.dbdb15","");
 };
if (mostCurrent._sql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// Opened without creating the file; if the file is missing, Initialize throws, and
// _activity_create catches it.
mostCurrent._sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tf.db",anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * -1 means no row is waiting to resume.
 */
public static String  _process_globals() throws Exception{
_iditem = 0;
_ayehpostion = (int) (-1);
return "";
}
/**
 * There are three cases. A running, unfinished service shows the playing item. Otherwise a pending
 * missing-file row shows that part's number, counted from 1, so row 4 shows as part 5. Otherwise
 * the status is cleared and nothing is highlighted.
 */
public static String  _showstatus() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(tafsir.getObject()))) && tafsir._playbackfinished==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("در حال پخش: تفسیر "+mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(_iditem))));
_markplaying(_iditem);
 }else if(_ayehpostion>=0) { 
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("فایل بخش "+mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(_ayehpostion+1))+" از تفسیر "+mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(_iditem))+" در دسترس نیست."));
_markplaying((int) (-1));
 }else {
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(""));
_markplaying((int) (-1));
 };
return "";
}
}
