/*
 * Shows a book's index as a grid of tappable cells, filled right to left, inside a ScrollView
 * under a title bar. The title bar toggles a popup for choosing the display type. _activity_create
 * takes the book from main._namebook, picks an ordering query for it and copies the book's
 * database from the assets if needed. It then places one label per row through _addcell, and a tap
 * goes through _cell_click to act_matn or ziartashura_act. The rest bridges the Android lifecycle.
 * onCreate waits for the first layout, then afterFirstLayout builds the activity BA and raises
 * activity_create and activity_resume. Later resumes go through ResumeMessage. mostCurrent is the
 * instance that receives events and is cleared on a real pause.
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

public class listbookgrid extends Activity implements B4AActivity{

    /**
     * Weak, so a paused instance that Android has dropped is not kept alive just to be finished
     * later.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps this instance current and unpaused.
     */
    public static boolean dontPause;
    /**
     * The static subs below reach the views and activityBA through this instance. It is null
     * between a real pause and the next resume.
     */
    public static listbookgrid mostCurrent;
    public static BA processBA;
    ActivityWrapper _activity;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * True only until the first activity_create of the process, which receives it as FirstTime.
     */
    static boolean isFirst = true;

    BALayout layout;
    /**
     * Static, so a layout wait left over from an older instance stops once the current one has
     * been laid out.
     */
    static boolean afterFirstLayout;

    /**
     * Cached result of the activity_keypress lookup; see onKeyDown.
     */
    private Boolean onKeySubExist = null;
    BA activityBA;
    /**
     * Filled by addMenuItem before the options menu is built.
     */
    ArrayList<B4AMenuItem> menuItems;
    private Boolean onKeyUpSubExist = null;
/**
 * Static, so the chosen book outlives each instance. _cell_click reads it after creation.
 */
public static String _bookname = "";
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One database handle per instance, opened in _activity_create. It is closed in _activity_pause
 * when the user closes the screen, or in onDestroy.
 */
public anywheresoftware.b4a.sql.SQL _sql = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
/**
 * Built on the first title tap, not at creation.
 */
public anywheresoftware.b4a.objects.PanelWrapper _popupmenutypelv = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that WaitForLayout and the hooks below find this instance.
        mostCurrent = this;
        // The process-wide BA is created only once. Later instances reuse it and finish the
        // previous instance if it is still alive.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "ir.valbevik.com", "ir.valbevik.com.listbookgrid");
            processBA.loadHtSubs(this.getClass());
            // The density is recorded once per process and is used for layout scaling.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (listbookgrid).");
                previous.finish();
            }
        }
        // Kept paused until afterFirstLayout raises the first resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature to come before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Cleared so that nothing uses the previous instance's activity BA before this one builds
        // its own.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When startFromActivity returns true, polling for the layout starts after 5 ms. Otherwise
        // waitForLayout is left to startFromActivity, which received it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
            BA.handler.postDelayed(waitForLayout, 5);
    }

    static class WaitForLayout implements Runnable {
        public void run() {
            // Stops a second run after the layout has already been handled.
            if (afterFirstLayout)
                return;
            // The instance went away while the layout was pending.
            if (mostCurrent == null)
                return;
            // keep waiting until the root layout has been measured
            if (mostCurrent.layout.getWidth() == 0) {
                // Polls again every 5 ms until the root has a width.
                BA.handler.postDelayed(this, 5);
                return;
            }
            // The layout params are fixed at the first measured size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            // Runs only once per instance, because afterFirstLayout is now true.
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending.
        if (this != mostCurrent)
            return;
        // The activity BA can only be made once the layout exists, since views are added to it.
        activityBA = new BA(this, layout, processBA, "ir.valbevik.com", "ir.valbevik.com.listbookgrid");
        // Weak reference, so the shared process BA does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids are counted from 0 again for each new activity.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.listbookgrid", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: main's process globals, then this activity's globals, which create fresh
        // views, and only then activity_create, which uses those views.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (listbookgrid) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Every later create in the same process gets FirstTime false.
        isFirst = false;
        // The check repeats because activity_create runs app code that can change the current
        // instance.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (listbookgrid) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                // Called by reflection so that the options menu is rebuilt with any items that
                // activity_create added.
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void addMenuItem(B4AMenuItem item) {
        // Items are collected here and turned into real menu entries in onCreateOptionsMenu.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only if the app handles its click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true builds the menu itself.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // No items means no menu is shown.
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
            // Each item raises <eventname>_click, with the event name lower-cased to match the sub
            // names.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button is routed to activity_actionbarhomeclick, and no menu item event is
            // raised.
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
        // The event is raised only when the sub exists.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(android.view.MenuItem item) {
            // The menu item's title is passed as the sender.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return listbookgrid.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before the app's own handler sees it.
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
                // The key code is stored so the posted run can hand it to runDirectly.
                HandleKeyDelayed handleKey = new HandleKeyDelayed();
                handleKey.kc = keyCode;
                BA.handler.post(handleKey);
                // The key is reported as consumed right away. Whether the activity finishes is
                // decided later in HandleKeyDelayed.run.
                return true;
            }
            else {
                // Other keys, and back on older systems, are handled at once, and an unhandled key
                // falls through to the default handling.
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
            // True or null consumes the key. False on back finishes the activity. False on any
            // other key returns false, which lets onKeyDown use the default handling.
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        // Cached like onKeySubExist. Unlike key down, back gets no special treatment here.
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
        // getIntent now returns this newer intent rather than the one that started the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause that arrives before afterFirstLayout has created _activity raises nothing.
        if (_activity == null)
            return;
        // A replaced instance must not pause the current one.
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (listbookgrid) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (listbookgrid) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // With dontPause set, the pause event is raised, but the instance stays current and is not
        // marked paused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Cleared so that static subs find no current instance until the next resume.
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
        // A destroyed instance never needs to be finished by the next onCreate.
        previousOne = null;
        if (_sql != null && _sql.IsInitialized())
            _sql.Close();
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restored because a real pause cleared it.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout, activityBA is null, and afterFirstLayout raises the first
        // resume itself.
        if (activityBA != null) {
            ResumeMessage resumeMessage = new ResumeMessage(mostCurrent);
            // Posted, so activity_resume runs on a later message loop pass, after onResume
            // returns.
            BA.handler.post(resumeMessage);
        }
        processBA.runHook("onresume", this, null);
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            listbookgrid current = mostCurrent;
            // The message is dropped if another instance became current, or this one paused,
            // between posting and running.
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (listbookgrid) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the process BA for whichever caller started the request.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals sub, which creates fresh view objects for this instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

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
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
int _col = 0;
int _top = 0;
int _cellw = 0;
int _cellh = 0;
String _query = "";
// The book key is copied from main when the screen is created, so a later change in main does not
// affect this instance.
_bookname = main._namebook;
mostCurrent._activity.setColor(mycod._colorthem2);
// The title bar opens the display menu, as listbooks' label2 does.
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"lbltitle");
mostCurrent._lbltitle.setTextSize((float) (20));
mostCurrent._lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbltitle.setColor(mycod._colorthem);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_booktitle(_bookname)));
// Full width and 56 dip high. The grid starts directly below it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
mostCurrent._sv.Initialize(mostCurrent.activityBA,(int) (0));
// The scroll view fills the rest of the screen: 100%y minus the 56 dip title.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sv.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))));
// The same index listbooks shows, one cell per item, three cells a row and right to left.
switch (BA.switchObjectToInt(_bookname,"quran","mfati","nahj")) {
case 0: {
_query = "SELECT * FROM chapters ORDER BY chapter ASC";
// The Quran is ordered by chapter unless the file popsort exists in internal storage and holds
// exactly nozol, in which case NozolSort is used.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"popsort") && anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"popsort").equals("nozol")) { 
_query = "SELECT * FROM chapters ORDER BY NozolSort ASC";};
 break; }
case 1: {
_query = "SELECT * FROM chapters ORDER BY category ASC, rowid ASC";
 break; }
case 2: {
_query = "SELECT * FROM chapters ORDER BY type ASC, rowid ASC";
 break; }
default: {
// Any other book name gets a toast and the activity finishes. The return stops the grid from being
// built for a finishing screen.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("این کتاب فهرستی ندارد."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
return "";
 }
}
;
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_bookname+".db")==anywheresoftware.b4a.keywords.Common.False) { 
// The copy is made only when none exists, so an existing copy in internal storage is never
// replaced from the assets.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_bookname+".db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_bookname+".db");};
// False: the file is not created when missing, because the copy above supplies it.
mostCurrent._sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_bookname+".db",anywheresoftware.b4a.keywords.Common.False);
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._sql.ExecQuery(_query));
// Three cells share the screen width with the remainder dropped. For example, 1080 px gives cells
// 360 wide, and 30%x makes them 324 high.
_cellw = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)3);
_cellh = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA);
// _col runs from 0 to 2 within a row, and _top is the y of the current row inside the scroll
// panel.
_col = (int) (0);
_top = (int) (0);
{
final int limit1 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0); _i <= limit1; _i = ((int)(0 + _i + 1))) {
_cur.setPosition(_i);
// mfati header rows span the whole width and cannot be opened, as in listbooks.
if ((_bookname).equals("mfati") && _cur.GetInt("type0")==2) { 
// A half-filled row is closed first so the header does not overlap it. For example, with _col 1
// the header goes one cell height lower.
if (_col>0) { 
_top = (int) (_top+_cellh);};
_col = (int) (0);
// The empty id makes _addcell draw a header label with no click event, 48 dip high across the full
// width.
_addcell("",_cur.GetString("list"),(int) (0),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
 }else {
switch (BA.switchObjectToInt(_bookname,"quran","mfati")) {
case 0: {
// The left edge is (2-_col)*_cellw. With 360 px cells, columns 0, 1 and 2 sit at 720, 360 and 0,
// so the row fills from the right. The tag is the chapter value.
_addcell(_cur.GetString("chapter"),mycod._convertfa2en(mostCurrent.activityBA,_cur.GetString("chapter"))+"\n"+_cur.GetString("SurehErab"),(int) ((2-_col)*_cellw),_top,_cellw,_cellh);
 break; }
case 1: {
// For mfati the tag is the _id column and the text is the list column.
_addcell(_cur.GetString("_id"),_cur.GetString("list"),(int) ((2-_col)*_cellw),_top,_cellw,_cellh);
 break; }
default: {
// nahj, the only other book to reach here, uses its id column as the tag and shows categories over
// title.
_addcell(_cur.GetString("id"),mycod._convertfa2en(mostCurrent.activityBA,_cur.GetString("categories"))+"\n"+_cur.GetString("title"),(int) ((2-_col)*_cellw),_top,_cellw,_cellh);
 break; }
}
;
_col = (int) (_col+1);
// After the third cell the next row starts one cell height lower.
if (_col==3) { 
_col = (int) (0);
_top = (int) (_top+_cellh);
 };
 };
 }
};
if (_col>0) { 
// A partial last row still takes a full height. For example, 7 cells give two full rows plus one
// cell, so _top ends at 3 cell heights.
_top = (int) (_top+_cellh);};
// The panel height is set to the total so the scroll view can reach every row.
mostCurrent._sv.getPanel().setHeight(_top);
_cur.Close();
 } 
       catch (Exception e1) {
			// A failed copy, open, query or column read is logged and shown as a toast, and any
			// cells added before the failure stay on screen.
			processBA.setLastException(e1);
anywheresoftware.b4a.keywords.Common.LogImpl("8210001","Grid index failed: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("اطلاعات کتاب آماده نشد."),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The handle stays open when the pause was not user-closed, because nothing reopens it on resume.
if (_userclosed && mostCurrent._sql.IsInitialized()) { 
mostCurrent._sql.Close();};
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _addcell(String _id,String _text,int _left,int _top,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _cell = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cell = new anywheresoftware.b4a.objects.LabelWrapper();
// An empty id makes a header: no event, theme colour.
if (_id.length()>0) { 
_cell.Initialize(mostCurrent.activityBA,"cell");
_cell.setTag((Object)(_id));
 }else {
_cell.Initialize(mostCurrent.activityBA,"");
 };
_cell.setText(BA.ObjectToCharSequence(_text));
_cell.setTextSize((float) (15));
_cell.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
if (_id.length()>0) { 
_cell.setTextColor((int) (-12902389));
// Item cells get a rounded background with a 12 dip radius and a 1 dip border.
_cd.Initialize2((int) (-657931),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (-5978));
 }else {
_cell.setTextColor((int) (-726966));
// Headers get a flat background in the theme colour with no rounding.
_cd.Initialize(mycod._colorthem,(int) (0));
 };
_cell.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Each cell is inset 4 dip on every side, leaving an 8 dip gap between neighbours. A 360 px slot
// gives a label 360 px minus 8 dip wide.
mostCurrent._sv.getPanel().AddView((android.view.View)(_cell.getObject()),(int) (_left+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),(int) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
return "";
}
public static String  _booktitle(String _name) throws Exception{
// Display titles for the three known books; any other name is shown as it is.
switch (BA.switchObjectToInt(_name,"quran","mfati","nahj")) {
case 0: {
return "قرآن کریم";
 }
case 1: {
return "مفاتیح الجنان";
 }
case 2: {
return "نهج البلاغه";
 }
}
;
return _name;
}
public static String  _cell_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _cell = null;
String _id = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// The tapped label is found through Sender, since every cell shares the one cell_Click event.
_cell = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_id = BA.ObjectToString(_cell.getTag());
// The same opening as a row tap in listbooks.
if ((_bookname).equals("mfati") && (_id).equals("294")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(ziartashura_act.getObject()));
return "";
 };
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("","");
// The reader is addressed by component name inside this package.
_in.SetComponent(anywheresoftware.b4a.keywords.B4AApplication.getPackageName()+"/.act_matn");
_in.setFlags((int) (67108864));
_in.PutExtra("intsurah",(Object)(_id));
_in.PutExtra("book",(Object)(_bookname));
_in.PutExtra("isjuz",(Object)(anywheresoftware.b4a.keywords.Common.False));
// The id is parsed as a double and truncated, so a tag of "12" gives 12. These statics are set
// before StartActivity, so they already hold this selection when the intent is sent.
act_matn._intsoure = (int) (Double.parseDouble(_id));
act_matn._isjuz = anywheresoftware.b4a.keywords.Common.False;
act_matn._pendingreaderreload = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
public static String  _globals() throws Exception{
// Each instance gets new view objects, so it never reuses the views of an earlier activity.
mostCurrent._sql = new anywheresoftware.b4a.sql.SQL();
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._popupmenutypelv = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _lbltitle_click() throws Exception{
// After the first tap, each tap just shows or hides the existing popup.
if (mostCurrent._popupmenutypelv.IsInitialized()) { 
mostCurrent._popupmenutypelv.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._popupmenutypelv.getVisible()));
return "";
 };
mostCurrent._popupmenutypelv.Initialize(mostCurrent.activityBA,"");
// The popup covers the whole screen, is filled from the typeListView layout and is raised 40 dip
// above the grid.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._popupmenutypelv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._popupmenutypelv.LoadLayout("typeListView",mostCurrent.activityBA);
mostCurrent._popupmenutypelv.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._popupmenutypelv.BringToFront();
return "";
}
public static String  _popupmenutypelv_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _btn = null;
mostCurrent._popupmenutypelv.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The chosen tag is saved in the file popupMenuTypeLV in internal storage, whether or not it
// changes the screen.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"popupMenuTypeLV",BA.ObjectToString(_btn.getTag()));
// The list index takes the grid's place; choosing the grid again keeps it.
if ((BA.ObjectToString(_btn.getTag())).equals("list")) { 
// Choosing list opens listbooks and finishes this screen. Any other choice only hides the popup.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(listbooks.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _process_globals() throws Exception{
// Cleared when the process starts; _activity_create sets it from main.
_bookname = "";
return "";
}
}
