/*
 * Runs the app's home screen: Android lifecycle callbacks are forwarded to the process-wide BA,
 * which raises named events such as activity_create and activity_resume that the static underscore
 * methods below handle. onCreate builds or reuses processBA. WaitForLayout then polls until the
 * root layout has a size, and only then does afterFirstLayout create the activity BA, run the
 * globals and raise create and resume. The static mostCurrent field is the shared state: the
 * handlers reach their views through it, and pause, resume and delayed messages check it so that
 * only the current instance acts. After the layout loads, the handlers style the header and
 * entries, build seven more entries in panel8, and mirror the download service's progress in
 * label8.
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

/**
 * The home screen that main opens. Layout f_home gives the header (lblfont), the four main entries
 * (lbl1 to lbl4 over p1 to p4), the download-all entry (label8) and panel8, which holds the other
 * entries built in code. The sfont views of the layout are not used and stay hidden.
 */
public class ma extends Activity implements B4AActivity{

    /**
     * Weak reference to an instance that paused without finishing. onPause sets it, onDestroy
     * clears it, and the next onCreate reads it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps this instance current and not
     * marked paused.
     */
    public static boolean dontPause;
    /**
     * The instance that the static event handlers act on. onCreate and onResume set it, and
     * onPause clears it unless dontPause is set.
     */
    public static ma mostCurrent;
    /**
     * Created once per process in onCreate and shared by every later instance; it raises the named
     * events handled below.
     */
    public static BA processBA;
    ActivityWrapper _activity;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Static, so activity_create receives true for firsttime only on the first instance of the
     * process.
     */
    static boolean isFirst = true;

    BALayout layout;
    /**
     * Reset by each onCreate and set by WaitForLayout once the layout has a size, so a second poll
     * cannot run afterFirstLayout twice.
     */
    static boolean afterFirstLayout;

    private Boolean onKeySubExist = null;
    BA activityBA;
    /**
     * Filled by addMenuItem and turned into Android menu items by onCreateOptionsMenu; while it is
     * null, no menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These wrappers start as null, _globals replaces them with empty wrappers, and LoadLayout in
 * _activity_create fills them with the views of f_home.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblfont = null;
public anywheresoftware.b4a.objects.LabelWrapper _sfont1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _sfont2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _sfont3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _sfont4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _p3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _p4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel8 = null;
/**
 * The text label8 shows while no download runs; _activity_resume and _stopdown_click restore it.
 */
public static String _downloadtitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so that WaitForLayout and afterFirstLayout treat this instance as the current
        // one.
        mostCurrent = this;
        // The process-wide BA is created only once. Later instances reuse it and finish the
        // previous instance if it is still alive.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "ir.valbevik.com", "ir.valbevik.com.ma");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (ma).");
                previous.finish();
            }
        }
        // The process BA stays marked paused until afterFirstLayout clears the flag after
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature to come before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The old activity BA is dropped here; afterFirstLayout sets a new one for this instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so that the poll waits again for this instance's layout.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When startFromActivity returns true, the poll starts here after 5 ms; otherwise it is
        // not posted here and is left with the call that received waitForLayout.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
            BA.handler.postDelayed(waitForLayout, 5);
    }

    /**
     * Polls every 5 ms on the main handler and stops once the layout has been measured or no
     * instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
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
        // The activity BA is tied to this instance's layout and to processBA.
        activityBA = new BA(this, layout, processBA, "ir.valbevik.com", "ir.valbevik.com.ma");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from 0 for the views of this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.ma", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then _globals creates fresh view wrappers, both before
        // activity_create loads the layout.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (ma) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // The check repeats because activity_create runs app code that can change the current
        // instance.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ma) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu, called by reflection, makes Android rebuild
        // the menu so that items added during activity_create appear; a failure is printed and
        // ignored.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Items only take effect the next time onCreateOptionsMenu runs.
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
            // The action bar home button is enabled only when a handler for
            // activity_actionbarhomeclick exists. The calls go through reflection, and any failure
            // is printed and skipped.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself, so the collected items are not
        // added.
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
            // A click raises the item's event name, lower-cased, followed by _click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar home button; any other item goes to the default
        // handling.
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
        // The event is raised only when a handler for it exists.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(android.view.MenuItem item) {
            // The item title is passed as the sender of the event.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return ma.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that consumes the key stops all further handling.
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
                // Other keys, and back below API 18, are handled at once; when the handler does
                // not consume them, they fall through to the default handling.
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        // The lookup is cached as in onKeyDown. A null or True result consumes the key, and False
        // passes it on to the default handling.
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
        // Replacing the intent makes later getIntent calls return the new one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before afterFirstLayout has run, _activity is null and nothing is raised.
        if (_activity == null)
            return;
        // An instance that a newer one has replaced raises no pause event.
        if (this != mostCurrent)
            return;
        // Any open message box is dismissed before the pause event.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (ma) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (ma) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // With dontPause set, the pause event is raised, but the instance stays current and is not
        // marked paused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // While mostCurrent is null, a pending ResumeMessage is dropped until onResume sets it
            // again.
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
        // A destroyed instance is no longer kept for the next onCreate to finish.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause may have cleared mostCurrent, so it is set again here.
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
     * Holds the activity weakly, so a pending message does not keep a destroyed instance in
     * memory.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            ma current = mostCurrent;
            // The message is dropped if another instance became current, or this one paused,
            // between posting and running.
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ma) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // processBA receives the result before the hook runs.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which _globals handles.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED. One event is raised per
            // permission.
            Object[] eventArgs = new Object[] {permissions[i], grantResults[i] == 0};
            // permissions and grantResults are paired by index.
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

/**
 * Looks up the main class of the app package by reflection and runs its initializeProcessGlobals.
 */
public static void initializeProcessGlobals() {
             try {
                // Any failure here is rethrown unchecked and stops activity creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static String  _activity_create(boolean _firsttime) throws Exception{
// Every statement below uses views that this layout load fills in, so it must come first.
mostCurrent._activity.LoadLayout("f_home",mostCurrent.activityBA);
mostCurrent._activity.setColor(mycod._colorthem2);
mycod._setstatusbarcolor(mostCurrent.activityBA);
mycod._setnavigationbarcolo(mostCurrent.activityBA,mycod._colorthem);
mostCurrent._lblfont.setText(BA.ObjectToCharSequence("قرآن، مفاتیح و نهج\u200cالبلاغه"));
mostCurrent._lblfont.setTextColor(mycod._colorthem);
mostCurrent._lblfont.setTextSize((float) (22));
// The header uses the bold typeface that mycod holds.
mostCurrent._lblfont.setTypeface((android.graphics.Typeface)(mycod._tfiransans_bold.getObject()));
mostCurrent._lblfont.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The four main entries get the same card style as the entries built in code.
_styleentry(mostCurrent._lbl1,"قرآن کریم");
_styleentry(mostCurrent._lbl2,"مفاتیح الجنان");
_styleentry(mostCurrent._lbl3,"نهج البلاغه");
_styleentry(mostCurrent._lbl4,"اوقات شرعی");
// label8 and panel8 get the width of the two entry columns (5% to 80%); the layout script only
// places them vertically.
mostCurrent._label8.SetLayout(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),mostCurrent._label8.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_styleentry(mostCurrent._label8,_downloadtitle);
// panel8 starts 15 dip below label8 and ends at 98%y. With 1000 px height, density 1, label8 top
// 500 and height 80: top is 500+80+15 = 595 and height is 980-595 = 385.
mostCurrent._panel8.SetLayout(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (mostCurrent._label8.getTop()+mostCurrent._label8.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (98),mostCurrent.activityBA)-(mostCurrent._label8.getTop()+mostCurrent._label8.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)))));
// The index sets the grid cell in _addentry, and each event name becomes an open<name>_click
// handler below.
_addentry((int) (0),"تنظیمات اذان","azanstinng");
_addentry((int) (1),"استخاره","estkharhe");
_addentry((int) (2),"تعبیر خواب","tabirkhub");
_addentry((int) (3),"صلوات\u200cشمار","salavatshomar");
_addentry((int) (4),"نذر قرآن و هدیه اشتراک","nazrgiftactivity");
_addentry((int) (5),"تفسیر صوتی","showtafsir");
_addentry((int) (6),"پشتیبانی و بررسی مشکلات","send_problems");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// A download may have started, advanced or ended while the screen was away.
if (donwloadall._downloadrunning) { 
// While a download runs, label8 shows its progress; otherwise it goes back to the idle title.
_calldownloadall();}
else {
mostCurrent._label8.setText(BA.ObjectToCharSequence(_downloadtitle));};
return "";
}
/**
 * Adds entry number index to panel8 in the same two-column grid as lbl1 to lbl4: right column
 * first, rows 8%y high with 3%y between them, smaller when panel8 is short. Its click raises
 * open<eventname>_click.
 */
public static String  _addentry(int _index,String _title,String _eventname) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _gap = 0;
int _rowheight = 0;
int _columnwidth = 0;
// With 1000 px height, gap is 30 px.
_gap = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA);
// Seven entries take four rows.
_rowheight = (int) (anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA),(mostCurrent._panel8.getHeight()-3*_gap)/(double)4));
// panel8 is 75%x wide, so two 33%x columns leave 9%x between them; at 1000 px width that is 750,
// 330 and 90.
_columnwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),mostCurrent.activityBA);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"open"+_eventname);
_styleentry(_lbl,_title);
// Even indexes go right (x = width - columnwidth) and odd ones left (x = 0), with index/2 as the
// row. Index 5 is left in row 2 at top 2*(73+30) = 206; index 6 is right in row 3 at top 309,
// ending at 382 inside 385.
mostCurrent._panel8.AddView((android.view.View)(_lbl.getObject()),(int) (_index%2==0 ? mostCurrent._panel8.getWidth()-_columnwidth : 0),(int) ((_index/2)*(_rowheight+_gap)),_columnwidth,_rowheight);
return "";
}
/**
 * Shows the progress of the download-all service in label8. donwloadall calls it after each file.
 */
public static String  _calldownloadall() throws Exception{
int _percent = 0;
// Max(1, totalcount) keeps the division defined while the total is still 0, which gives 0%. With
// 37 of 120 done: 37/120*100 = 30.83, floored to 30.
_percent = (int) (anywheresoftware.b4a.keywords.Common.Floor(donwloadall._countdown/(double)anywheresoftware.b4a.keywords.Common.Max(1,donwloadall._totalcount)*100));
// Only the first line with the percentage goes through mycod._convertfa2en; the second line, after
// CRLF, is added as it is.
mostCurrent._label8.setText(BA.ObjectToCharSequence(mycod._convertfa2en(mostCurrent.activityBA,"دانلود صوت\u200cها: "+BA.NumberToString(_percent)+"٪")+anywheresoftware.b4a.keywords.Common.CRLF+"برای توقف لمس کنید"));
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lblfont = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sfont1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sfont2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sfont3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sfont4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._p1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel8 = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Starts the download of every verse recitation, or stops the one running.
 */
public static String  _label8_click() throws Exception{
// A tap while a download runs stops it instead of starting another.
if (donwloadall._downloadrunning) { 
_stopdown_click();
return "";
 };
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(donwloadall.getObject()));
// label8 keeps this text until _calldownloadall or _activity_resume replaces it.
mostCurrent._label8.setText(BA.ObjectToCharSequence("در حال آماده\u200cسازی دانلود..."));
return "";
}
public static String  _lbl1_click() throws Exception{
_openbook("quran");
return "";
}
public static String  _lbl2_click() throws Exception{
_openbook("mfati");
return "";
}
public static String  _lbl3_click() throws Exception{
_openbook("nahj");
return "";
}
public static String  _lbl4_click() throws Exception{
// This entry starts azans directly and does not go through _openbook.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(azans.getObject()));
return "";
}
public static String  _openazanstinng_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(azanstinng.getObject()));
return "";
}
/**
 * listbooks shows the book named in main._namebook, or listbookgrid when the display chosen in
 * the index (file popupMenuTypeLV) is the grid.
 */
public static String  _openbook(String _book) throws Exception{
main._namebook = _book;
// Exists is checked first so that ReadString is not called on a missing file; a missing file or
// any content other than grid opens listbooks.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"popupMenuTypeLV") && (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"popupMenuTypeLV")).equals("grid")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(listbookgrid.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(listbooks.getObject()));
 };
return "";
}
public static String  _openestkharhe_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(estkharhe.getObject()));
return "";
}
public static String  _opennazrgiftactivity_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(nazrgiftactivity.getObject()));
return "";
}
public static String  _opensalavatshomar_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(salavatshomar.getObject()));
return "";
}
public static String  _opensend_problems_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(send_problems.getObject()));
return "";
}
public static String  _openshowtafsir_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(showtafsir.getObject()));
return "";
}
public static String  _opentabirkhub_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(tabirkhub.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
// label8 shows this title whenever no download is running.
_downloadtitle = "دانلود همه صوت\u200cهای قرآن";
return "";
}
/**
 * Stops a running download and shows label8 as the download entry again. donwloadall calls it
 * when a run has ended.
 */
public static String  _stopdown_click() throws Exception{
// Only a running download is stopped, but label8 is reset either way.
if (donwloadall._downloadrunning) { 
// Files that finish before the service is destroyed are no longer counted or shown.
donwloadall._stop = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(donwloadall.getObject()));};
mostCurrent._label8.setText(BA.ObjectToCharSequence(_downloadtitle));
return "";
}
/**
 * An entry: the title in the bold font, white on a rounded card in the theme colour.
 */
public static String  _styleentry(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _title) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _card = null;
_card = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The card uses the theme colour with 12 dip rounded corners.
_card.Initialize(mycod._colorthem,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)));
_lbl.setBackground((android.graphics.drawable.Drawable)(_card.getObject()));
_lbl.setText(BA.ObjectToCharSequence(_title));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Entries use size 16, smaller than the size-22 header.
_lbl.setTextSize((float) (16));
_lbl.setTypeface((android.graphics.Typeface)(mycod._tfiransans_bold.getObject()));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
return "";
}
}
