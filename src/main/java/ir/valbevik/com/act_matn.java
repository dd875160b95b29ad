/*
 * Shows one item as a scrollable list of panels: a quran surah or juz, or a chapter of the mfati
 * or nahj books. It also drives background recitation and shows download progress. onCreate waits
 * for the first measured layout, and afterFirstLayout then raises globals, activity_create and
 * activity_resume into the static subs. _activity_create reads the start intent, builds the fixed
 * views and calls _loadcontent, which opens the book database, adds panels through _addverse and
 * inserts a last-read row. Static fields are shared with playbackground and donwloadall. The shown
 * item follows the player's verse only while _currentkey equals _playingkey, and a 400 ms timer
 * polls playbackground._activeindex.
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

public class act_matn extends Activity implements B4AActivity{

    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    public static act_matn mostCurrent;
    /**
     * Created by the first onCreate of the process and kept across instances. Every static sub
     * raises events and starts services through it.
     */
    public static BA processBA;
    ActivityWrapper _activity;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * True only until activity_create has been raised once in this process; that value is passed
     * to it as FirstTime.
     */
    static boolean isFirst = true;

    BALayout layout;
    /**
     * Static, and reset in each onCreate. WaitForLayout stops polling once it is true.
     */
    static boolean afterFirstLayout;

    private Boolean onKeySubExist = null;
    BA activityBA;
    ArrayList<B4AMenuItem> menuItems;
    private Boolean onKeyUpSubExist = null;
/**
 * Number of the item to show: a surah or juz number for quran, or a chapter id for the other
 * books. It is also written as iditem in each last-read row.
 */
public static int _intsoure = 0;
/**
 * Only meaningful for quran. _readstartrequest forces it to false for every other book.
 */
public static boolean _isjuz = false;
public static boolean _pendingreaderreload = false;
/**
 * Verse row the recitation runs from. It is copied from _activeplaybackindex on play and set
 * directly by a verse tap while playing.
 */
public static int _intayeplay = 0;
/**
 * Row index of the verse last chosen in the shown item, by a tap or by the player. It is reset to
 * 0 when a different item loads.
 */
public static int _activeplaybackindex = 0;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public static String _book = "";
/**
 * Built as book:number:isjuz, for example quran:2:false for surah 2.
 */
public static String _currentkey = "";
/**
 * Holds the _currentkey that was current when play was pressed, and is cleared by stop.
 * Player-driven highlighting happens only while the two keys match.
 */
public static String _playingkey = "";
/**
 * Mode 0..3, shared with playbackground. It starts at 3 in _process_globals, and _btnmode_click
 * cycles it.
 */
public static int _transmode = 0;
/**
 * Open connections keyed by file name, such as quran.db. _opendatabase fills it and never removes
 * an entry.
 */
public static anywheresoftware.b4a.objects.collections.Map _databases = null;
public static anywheresoftware.b4a.sql.SQL _sqlread = null;
/**
 * Rowid of the last-read row inserted for the current opening. 0 means no row, and
 * _savelastposition then does nothing.
 */
public static long _lastreadrow = 0L;
/**
 * Index into _versepanels of the highlighted panel, or -1 when none is highlighted.
 */
public static int _highlighted = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _sql = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldownload = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnplay = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnstop = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmode = null;
public anywheresoftware.b4a.objects.collections.List _versepanels = null;
/**
 * Entry i is the Verse value of panel i. Only the quran branch fills it, so for mfati and nahj it
 * stays empty.
 */
public anywheresoftware.b4a.objects.collections.List _versenumbers = null;
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
/**
 * Initialized in _buildscreen and given a style id in _loadcontent before any panel is added,
 * because _addverse reads its fonts, sizes and colors.
 */
public classseting _setsave = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The process-wide BA is created only once. Later instances reuse it and finish the
        // previous instance if it is still alive.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "ir.valbevik.com", "ir.valbevik.com.act_matn");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (act_matn).");
                previous.finish();
            }
        }
        // Stays paused until afterFirstLayout or a ResumeMessage calls setActivityPaused(false).
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature to come before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Cleared here and set to the new activity BA only in afterFirstLayout.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset for each instance, so WaitForLayout runs afterFirstLayout for this instance as
        // well.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // Polling starts here only when startFromActivity returns true. The same runnable is also
        // handed to it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
            BA.handler.postDelayed(waitForLayout, 5);
    }

    /**
     * Reposts itself every 5 ms on the main handler until the root layout has a nonzero width,
     * then runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            // With no current instance it returns without reposting, which ends the poll.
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
        // The activity BA is created only after the layout has been measured, so the percent-based
        // sizes used in _buildscreen see the real size.
        activityBA = new BA(this, layout, processBA, "ir.valbevik.com", "ir.valbevik.com.act_matn");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // The view id counter restarts for each new instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.act_matn", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters. The process globals of main run first, then _globals creates this
        // instance's views and lists, and only then can activity_create use them.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (act_matn) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // The check repeats because activity_create runs app code that can change the current
        // instance.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_matn) Resume **");
        // First resume of this instance; later resumes arrive through ResumeMessage.
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu only exists from API 11, so it is called by reflection and guarded
        // by the version check.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Items are collected here, then onCreateOptionsMenu builds them. With no items it returns
     * false and no menu is shown.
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
            // The home button is enabled only when an activity_actionbarhomeclick sub exists, and
            // onOptionsItemSelected raises that sub for android.R.id.home.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true replaces the default menu build.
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
            // Each item raises its lowercased event name plus _click, for example Save raises
            // save_click.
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
        // The lookup keeps the event from being raised when the app has no such sub.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(android.view.MenuItem item) {
            // The item title is passed as the event sender.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return act_matn.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any app sub sees it.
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
                // Other keys, and back below API 18, are handled synchronously. If the sub does
                // not handle the key, it falls through to the default handler.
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
        // Same order as onKeyDown: the hook first, then a cached lookup of activity_keyup.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // As with key presses, null or True consumes the key-up.
            if (handled == null || handled == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After setIntent, later getIntent calls return this intent instead of the one the
        // activity was started with.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause that arrives before afterFirstLayout has nothing to report, because _activity is
        // still null.
        if (_activity == null)
            return;
        // An instance that is no longer current raises no pause event.
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (act_matn) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_matn) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // With dontPause set, the pause event is raised, but the instance stays current and is not
        // marked paused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Static subs that read mostCurrent see null until the next onResume; _calldownloadall
            // and _stopdown_click check for that.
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
        // With no previous instance left, a later onCreate has nothing to finish.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the message is posted, and ResumeMessage compares against it when it runs.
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

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            act_matn current = mostCurrent;
            // The message is dropped if another instance became current, or this one paused,
            // between posting and running.
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_matn) Resume **");
            // Checked again after setActivityPaused, so resume is raised only for an instance that
            // is still current.
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the framework first, then to any hook.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Runs _globals, which creates this instance's views, lists and timer.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // grantResults is read at the same index as permissions, since Android passes both arrays
        // at equal length.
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
// _readstartrequest must run first because it sets _book, _intsoure and _isjuz for the load.
// _buildscreen must come before _loadcontent, which clears and fills _sv.
_readstartrequest();
// Cleared because this start already reads the current intent, so _activity_resume does not load
// the same item a second time.
_pendingreaderreload = anywheresoftware.b4a.keywords.Common.False;
_buildscreen();
_loadcontent();
// Polls the verse the background player is reciting, so it can be highlighted.
mostCurrent._timer1.Initialize(processBA,"timer1",(long) (400));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Writes the highlighted verse into the row that _savelastread created for this opening.
_savelastposition();
return "";
}
public static String  _activity_resume() throws Exception{
// listbooks sets the flag before it starts the reader; an instance brought back to the front
// reloads the newly chosen item here.
if (_pendingreaderreload) { 
_readstartrequest();
_pendingreaderreload = anywheresoftware.b4a.keywords.Common.False;
_loadcontent();
 };
// The timer runs only between resume and pause.
mostCurrent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// A download that is still running shows its progress label again when the activity returns.
if (donwloadall._downloadrunning) { 
_calldownloadall();};
return "";
}
/**
 * Appends one panel below the existing content. The text label is added first, then the
 * translation label if the translation is not empty. Each label is added 10 dip tall, measured,
 * then resized, and the panel and the scroll panel grow by the total. Example at density 1 with
 * text 120 px and translation 80 px: _top = 6+120 = 126, then 126+4+80 = 210, so the panel is
 * 210+10 = 220 px.
 */
public static String  _addverse(int _index,String _text,String _translation) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltr = null;
int _width = 0;
int _top = 0;
int _h = 0;
_width = mostCurrent._sv.getWidth();
// The running scroll panel height is the next panel's top, so panels stack in call order.
// _loadcontent resets it to 0 before adding any.
_top = mostCurrent._sv.getPanel().getHeight();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// The panel and its labels share the "verse" event and carry the verse index as their tag.
_pnl.Initialize(mostCurrent.activityBA,"verse");
_pnl.setTag((Object)(_index));
mostCurrent._sv.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),_top,_width,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltext.Initialize(mostCurrent.activityBA,"verse");
_lbltext.setTag((Object)(_index));
_lbltext.setText(BA.ObjectToCharSequence(_text));
_lbltext.setTypeface(_loadfont(mostCurrent._setsave._getfont()));
_lbltext.setTextSize(mostCurrent._setsave._gettextsize());
_lbltext.setTextColor(mostCurrent._setsave._gettextcolor());
_lbltext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_pnl.AddView((android.view.View)(_lbltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// Measured after the label has its width, typeface and size, because the height depends on all
// three.
_h = (int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltext.getObject()),BA.ObjectToCharSequence(_lbltext.getText())));
_lbltext.setHeight(_h);
_top = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))+_h);
if (_translation.length()>0) { 
_lbltr = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltr.Initialize(mostCurrent.activityBA,"verse");
_lbltr.setTag((Object)(_index));
_lbltr.setText(BA.ObjectToCharSequence(_translation));
_lbltr.setTypeface(_loadfont(mostCurrent._setsave._gettranslationfont()));
_lbltr.setTextSize(mostCurrent._setsave._gettranslationtextsize());
_lbltr.setTextColor(mostCurrent._setsave._gettranslationtextcolor());
_lbltr.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_pnl.AddView((android.view.View)(_lbltr.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_h = (int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltr.getObject()),BA.ObjectToCharSequence(_lbltr.getText())));
_lbltr.setHeight(_h);
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))+_h);
 };
_pnl.setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._sv.getPanel().setHeight((int) (mostCurrent._sv.getPanel().getHeight()+_pnl.getHeight()));
// Panels are added in row order from 0, so the list index equals the tag _index. _highlight uses
// the index and _verse_click uses the tag.
mostCurrent._versepanels.Add((Object)(_pnl.getObject()));
return "";
}
/**
 * The cycle runs 3, 0, 1, 2, then back to 3. Because 2 falls to the default branch, any value
 * outside 3, 0 and 1 becomes 3.
 */
public static String  _btnmode_click() throws Exception{
// 3: recitation only, 0: recitation then translation, 1: translation then recitation, 2:
// translation only.
switch (BA.switchObjectToInt(_transmode,(int) (3),(int) (0),(int) (1))) {
case 0: {
_transmode = (int) (0);
 break; }
case 1: {
_transmode = (int) (1);
 break; }
case 2: {
_transmode = (int) (2);
 break; }
default: {
_transmode = (int) (3);
 break; }
}
;
_showmode();
return "";
}
public static String  _btnplay_click() throws Exception{
// Recitation is only for the quran book. For any other book a toast is shown and nothing starts.
if ((_book).equals("quran")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("پخش صوت فقط برای قرآن است."),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
// The player gets a fresh cursor over the same rows as the shown list, read from the connection
// kept in _databases.
playbackground._cr1 = _versecursor();
playbackground._transmood = _transmode;
// _repidnubmer and _repidcount start again from 0 for this run.
playbackground._repidnubmer = (int) (0);
playbackground._repidcount = (int) (0);
// Modes 1 and 2 start with the translation, so the translation flag starts set.
playbackground._transsound = _transmode==1 || _transmode==2;
// The player starts from the verse last selected on screen.
_intayeplay = _activeplaybackindex;
// From here on, _timer1_tick follows the player for as long as this item is shown.
_playingkey = _currentkey;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(playbackground.getObject()))) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(playbackground.getObject()));
 }else {
// A running service only reacts to its create, so it is told to play the new position.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(playbackground.getObject()),"mp1_complete");
 };
return "";
}
public static String  _btnstop_click() throws Exception{
// Clearing _playingkey first stops _timer1_tick and _loadcontent from following the player.
_playingkey = "";
// Stop is called only when the player is initialized and playing.
if (playbackground._mp.IsInitialized() && playbackground._mp.IsPlaying()) { 
playbackground._mp.Stop();};
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(playbackground.getObject()));
return "";
}
public static String  _buildscreen() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _bar = null;
int _barheight = 0;
int _w = 0;
// Must be initialized before _loadcontent loads a style into it.
mostCurrent._setsave._initialize(mostCurrent.activityBA);
// Vertical layout: the title takes 0..56 dip, the scroll view runs from there to the 64 dip bottom
// bar, and the download label is a 36 dip strip just above the bar. On a 640 px screen at density
// 1, the scroll view covers 56..576, the bar 576..640 and the label 540..576.
_barheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64));
_w = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltitle.setTextSize((float) (20));
mostCurrent._lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbltitle.setColor((int) (0xff075b4d));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),(int) (0),(int) (0),_w,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
mostCurrent._sv.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sv.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),_w,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))-_barheight));
_bar = new anywheresoftware.b4a.objects.PanelWrapper();
_bar.Initialize(mostCurrent.activityBA,"");
_bar.setColor((int) (0xff043d35));
mostCurrent._activity.AddView((android.view.View)(_bar.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_barheight),_w,_barheight);
mostCurrent._btnplay.Initialize(mostCurrent.activityBA,"btnplay");
mostCurrent._btnplay.setText(BA.ObjectToCharSequence("پخش"));
// Play spans w-96 to w-8 dip and stop spans w-192 to w-104 dip. The mode button fills from 8 dip
// to w-200 dip.
_bar.AddView((android.view.View)(mostCurrent._btnplay.getObject()),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (88)),(int) (_barheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
mostCurrent._btnstop.Initialize(mostCurrent.activityBA,"btnstop");
mostCurrent._btnstop.setText(BA.ObjectToCharSequence("توقف"));
_bar.AddView((android.view.View)(mostCurrent._btnstop.getObject()),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (192))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (88)),(int) (_barheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
mostCurrent._btnmode.Initialize(mostCurrent.activityBA,"btnmode");
_bar.AddView((android.view.View)(mostCurrent._btnmode.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (208))),(int) (_barheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
_showmode();
// Download progress of donwloadall; a tap stops the download.
mostCurrent._lbldownload.Initialize(mostCurrent.activityBA,"stopdown");
mostCurrent._lbldownload.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbldownload.setColor((int) (0xcc000000));
mostCurrent._lbldownload.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbldownload.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Added last, so it is drawn above the bottom of the scroll view that it overlaps.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbldownload.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_barheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36))),_w,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
return "";
}
public static String  _calldownloadall() throws Exception{
// After a pause no instance is current, so there is no label to update.
if (mostCurrent==null) { 
return "";};
// Both counts are shown in Arabic-Indic digits through _todigits.
mostCurrent._lbldownload.setText(BA.ObjectToCharSequence("دریافت صوت آیات: "+_todigits(BA.NumberToString(donwloadall._countdown))+" از "+_todigits(BA.NumberToString(donwloadall._totalcount))+"  (برای توقف بزنید)"));
mostCurrent._lbldownload.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _globals() throws Exception{
// Runs on each activity creation through initializeGlobals. Views and lists are new for every
// instance, while the static fields keep their values.
mostCurrent._sql = new anywheresoftware.b4a.sql.SQL();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldownload = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btnplay = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnstop = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnmode = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._versepanels = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._versepanels.Initialize();
mostCurrent._versenumbers = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._versenumbers.Initialize();
mostCurrent._timer1 = new anywheresoftware.b4a.objects.Timer();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._setsave = new classseting();
_highlighted = (int) (-1);
return "";
}
/**
 * Colors panel _index and clears every other panel, so at most one panel is highlighted. An index
 * outside 0..size-1, such as -1, clears them all. With _scroll set, the view jumps to the panel's
 * top.
 */
public static String  _highlight(int _index,boolean _scroll) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _i = 0;
_highlighted = _index;
{
// An empty list gives a limit of -1, so the loop does not run.
final int limit3 = (int) (mostCurrent._versepanels.getSize()-1);
for (_i = (int) (0); _i <= limit3; _i = ((int)(0 + _i + 1))) {
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._versepanels.Get(_i)));
if (_i==_index) { 
_pnl.setColor((int) (0x5542bbc6));
if (_scroll) { 
mostCurrent._sv.setScrollPosition(_pnl.getTop());};
 }else {
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 };
 }
};
return "";
}
public static anywheresoftware.b4a.sql.SQL  _opendatabase(String _name) throws Exception{
anywheresoftware.b4a.sql.SQL _db = null;
// One connection per book file for the whole process: the playback cursor handed to
// playbackground stays readable while other books are opened.
if (_databases.ContainsKey((Object)(_name))) { 
return (anywheresoftware.b4a.sql.SQL)(_databases.Get((Object)(_name)));};
// The first use copies the file from the assets to internal storage. An existing copy is never
// overwritten.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_name)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_name,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_name);};
_db = new anywheresoftware.b4a.sql.SQL();
// Opened without create, so the file must exist by now; the copy above ensures that.
_db.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_name,anywheresoftware.b4a.keywords.Common.False);
_databases.Put((Object)(_name),(Object)(_db));
return _db;
}
public static String  _loadcontent() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _title = "";
int _i = 0;
int _styleid = 0;
// Removes the previous item's views, lists and highlight first, so _addverse starts again at top
// 0.
mostCurrent._sv.getPanel().RemoveAllViews();
mostCurrent._sv.getPanel().setHeight((int) (0));
mostCurrent._sv.setScrollPosition((int) (0));
mostCurrent._versepanels.Clear();
mostCurrent._versenumbers.Clear();
_highlighted = (int) (-1);
_currentkey = _book+":"+BA.NumberToString(_intsoure)+":"+BA.ObjectToString(_isjuz);
// A new item starts at its first verse; the same item keeps the verse chosen before.
if ((_currentkey).equals(_playingkey)==anywheresoftware.b4a.keywords.Common.False) { 
_activeplaybackindex = (int) (0);};
// Style 0 is used for quran and for any unknown book, 1 for mfati and 2 for nahj.
_styleid = (int) (0);
if ((_book).equals("mfati")) { 
_styleid = (int) (1);};
if ((_book).equals("nahj")) { 
_styleid = (int) (2);};
mostCurrent._setsave._load(_styleid);
mostCurrent._activity.setColor(mostCurrent._setsave._getsetbgcolor());
// An exception anywhere inside is logged, and any panels added before it stay. The empty-list
// check below handles a load that added none.
try {
mostCurrent._sql = _opendatabase(_book+".db");
switch (BA.switchObjectToInt(_book,"quran","mfati","nahj")) {
case 0: {
// For a juz the title is built from the number alone, with no chapter lookup.
if (_isjuz) { 
_title = "جزء "+mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(_intsoure));
 }else {
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._sql.ExecQuery2("SELECT SurehErab FROM chapters WHERE chapter = ?",new String[]{BA.NumberToString(_intsoure)}));
// When no chapter row matches, the title stays empty.
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_title = _cur.GetString("SurehErab");
 };
_cur.Close();
 };
// Each row becomes one panel, whose text ends with the verse number in ornate brackets. For
// example, Verse 12 appends ﴿١٢﴾, and the tr column becomes the translation.
_cur = _versecursor();
{
final int limit1 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0); _i <= limit1; _i = ((int)(0 + _i + 1))) {
_cur.setPosition(_i);
mostCurrent._versenumbers.Add((Object)(_cur.GetString("Verse")));
_addverse(_i,_cur.GetString("Arabic")+" ﴿"+_todigits(_cur.GetString("Verse"))+"﴾",_cur.GetString("tr"));
 }
};
_cur.Close();
 break; }
case 1: {
// mfati and nahj each load a single chapter row as one panel. Their tables key on different
// columns, _id and id.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._sql.ExecQuery2("SELECT * FROM chapters WHERE _id = ?",new String[]{BA.NumberToString(_intsoure)}));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_title = _cur.GetString("list");
_addverse((int) (0),_title,_cur.GetString("text"));
 };
_cur.Close();
 break; }
case 2: {
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._sql.ExecQuery2("SELECT * FROM chapters WHERE id = ?",new String[]{BA.NumberToString(_intsoure)}));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_title = _cur.GetString("title");
_addverse((int) (0),_cur.GetString("categories")+" - "+_title,_cur.GetString("fa"));
 };
_cur.Close();
 break; }
}
;
 } 
       catch (Exception e1) {
			processBA.setLastException(e1);
anywheresoftware.b4a.keywords.Common.LogImpl("8200001","Reader could not load "+_currentkey+": "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
// When nothing is shown, a toast appears, the title is cleared and no last-read row is saved.
if (mostCurrent._versepanels.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("این مورد پیدا نشد."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(""));
return "";
 };
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_title));
// If this item is the one being recited, the highlight and the scroll go to the player's verse.
if ((_currentkey).equals(_playingkey)) { 
_highlight(_activeplaybackindex,anywheresoftware.b4a.keywords.Common.True);};
// A last-read row is inserted on every successful load, including a reload of the same item.
_savelastread(_title);
return "";
}
/**
 * A missing or unreadable font asset falls back to the default typeface, so the list still builds.
 */
public static android.graphics.Typeface  _loadfont(String _name) throws Exception{
try {
return anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(_name);
 } 
       catch (Exception e1) {
			processBA.setLastException(e1);
return anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT;
 }
}
/**
 * Runs once per process, and these values then survive activity restarts.
 */
public static String  _process_globals() throws Exception{
_intsoure = 0;
_isjuz = false;
_pendingreaderreload = false;
_intayeplay = 0;
_activeplaybackindex = 0;
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_book = "";
_currentkey = "";
_playingkey = "";
_transmode = 3;
_databases = new anywheresoftware.b4a.objects.collections.Map();
_databases.Initialize();
_sqlread = new anywheresoftware.b4a.sql.SQL();
_lastreadrow = 0L;
return "";
}
public static String  _readstartrequest() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// The extras win over the statics: the last-read panel sends only extras, a row tap sets both. A
// start without an item (the playback notification) keeps the item shown before.
_in = mostCurrent._activity.GetStartingIntent();
// Without a book extra, the book falls back to main._namebook. Without isjuz, the previous value
// is kept.
if (_in.IsInitialized() && _in.HasExtra("intsurah")) { 
_book = main._namebook;
if (_in.HasExtra("book")) { 
_book = BA.ObjectToString(_in.GetExtra("book"));};
_intsoure = (int) (BA.ObjectToNumber(_in.GetExtra("intsurah")));
if (_in.HasExtra("isjuz")) { 
_isjuz = BA.ObjectToBoolean(_in.GetExtra("isjuz"));};
 }else if(_book.length()==0) { 
_book = main._namebook;
 };
// If no source gave a book, it defaults to quran.
if (_book==null || _book.length()==0) { 
_book = "quran";};
if ((_book).equals("quran")==anywheresoftware.b4a.keywords.Common.False) { 
_isjuz = anywheresoftware.b4a.keywords.Common.False;};
return "";
}
public static String  _savelastposition() throws Exception{
// Skipped when no row was saved, when nothing is highlighted, or when the highlight has no verse
// number. The last always applies to mfati and nahj, whose _versenumbers is empty.
if (_lastreadrow<=0 || _highlighted<0 || _highlighted>=mostCurrent._versenumbers.getSize()) { 
return "";};
// Stores the Verse value, not the row index. For example, row 4 of a surah stores its Verse value,
// such as 5.
_sqlread.ExecNonQuery2("UPDATE lastread SET positionlast = ? WHERE rowid = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._versenumbers.Get(_highlighted),(Object)(_lastreadrow)}));
return "";
}
public static String  _savelastread(String _title) throws Exception{
String _position = "";
// One row per opening: listbooks shows the newest one and counts the rows per item.
try {
// Copied once from lastread.db in the assets to the internal name lastreadz, and the copy is
// reused afterwards.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lastreadz")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lastread.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lastreadz");};
// Opened on the first save and kept open for the rest of the process.
if (_sqlread.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sqlread.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lastreadz",anywheresoftware.b4a.keywords.Common.False);};
// The position is 1 when there are no verse numbers. Otherwise it is the highlighted verse, or the
// first one when nothing is highlighted, since Max(0,-1) = 0.
_position = "1";
if (mostCurrent._versenumbers.getSize()>0) { 
_position = BA.ObjectToString(mostCurrent._versenumbers.Get((int) (anywheresoftware.b4a.keywords.Common.Max(0,_highlighted))));};
_sqlread.ExecNonQuery2("INSERT INTO lastread (iditem, typeitem, title, positionlast) VALUES (?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.NumberToString(_intsoure)),(Object)(_book),(Object)(_title),(Object)(_position)}));
// The rowid of this insert is kept, so _savelastposition updates this same row.
_lastreadrow = BA.ObjectToLongNumber(_sqlread.ExecQuerySingleResult("SELECT last_insert_rowid()"));
 } 
       catch (Exception e1) {
			processBA.setLastException(e1);
// Set to 0 on failure, so later pauses skip the position update.
_lastreadrow = 0L;
anywheresoftware.b4a.keywords.Common.LogImpl("8200002","Last read not saved: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
public static String  _showmode() throws Exception{
// Mode 3, and any other value, falls to the default label.
switch (BA.switchObjectToInt(_transmode,(int) (0),(int) (1),(int) (2))) {
case 0: {
mostCurrent._btnmode.setText(BA.ObjectToCharSequence("قرائت و ترجمه"));
 break; }
case 1: {
mostCurrent._btnmode.setText(BA.ObjectToCharSequence("ترجمه و قرائت"));
 break; }
case 2: {
mostCurrent._btnmode.setText(BA.ObjectToCharSequence("فقط ترجمه"));
 break; }
default: {
mostCurrent._btnmode.setText(BA.ObjectToCharSequence("فقط قرائت"));
 break; }
}
;
return "";
}
public static String  _stopdown_click() throws Exception{
// donwloadall calls this when a run ends; a tap on the progress label stops a running download.
if (donwloadall._downloadrunning) { 
// Files that finish before the service is destroyed are no longer counted or shown.
donwloadall._stop = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(donwloadall.getObject()));};
// Stopping works without an activity; only the label update needs a current instance.
if (mostCurrent==null) { 
return "";};
mostCurrent._lbldownload.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbldownload.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _timer1_tick() throws Exception{
// playbackground sets _activeindex to the row it recites, and -1 once it is destroyed.
if ((_currentkey).equals(_playingkey) && playbackground._activeindex>=0 && playbackground._activeindex!=_highlighted) { 
_activeplaybackindex = playbackground._activeindex;
_highlight(playbackground._activeindex,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _todigits(String _s) throws Exception{
// Arabic-Indic digits, as the verse numbers of the Mushaf.
return _s.replace("0","٠").replace("1","١").replace("2","٢").replace("3","٣").replace("4","٤").replace("5","٥").replace("6","٦").replace("7","٧").replace("8","٨").replace("9","٩");
}
public static String  _verse_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
int _index = 0;
_sender = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The tag is the row index set in _addverse, and the panel or either of its labels can be the
// sender.
_index = (int) (BA.ObjectToNumber(_sender.getTag()));
_activeplaybackindex = _index;
// No scroll here, because the tapped verse is already on screen.
_highlight(_index,anywheresoftware.b4a.keywords.Common.False);
// While this item is recited, a tap moves the recitation to the tapped verse.
if ((_currentkey).equals(_playingkey) && anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(playbackground.getObject())))) { 
_intayeplay = _index;
playbackground._repidcount = (int) (0);
// Uses the same translation-first rule as _btnplay_click, so the recitation restarts cleanly at
// the tapped verse.
playbackground._transsound = _transmode==1 || _transmode==2;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(playbackground.getObject()),"mp1_complete");
 };
return "";
}
public static anywheresoftware.b4a.sql.SQL.CursorWrapper  _versecursor() throws Exception{
// The rows of the shown surah or juz with their translation; playbackground reads Chapter and Verse.
return (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._sql.ExecQuery2("SELECT Quran.*, fa_makarem.tr FROM Quran INNER JOIN fa_makarem ON Quran.id = fa_makarem.ID WHERE Quran."+(_isjuz ? "Juz" : "Chapter")+" = ? ORDER BY Quran.id ASC",new String[]{BA.NumberToString(_intsoure)}));
}
}
