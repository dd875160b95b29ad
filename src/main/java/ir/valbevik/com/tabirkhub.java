/*
 * Shows a paged, searchable list of topic titles read from a bundled SQLite database table named
 * tabir, and opens a topic's HTML text in an overlay card. The Android lifecycle methods keep one
 * current instance in mostCurrent. onCreate starts WaitForLayout, which calls afterFirstLayout
 * once the root view has a size; that raises globals, then activity_create, then activity_resume.
 * _activity_create sets the typefaces, opens the database, builds the views and loads the first
 * page through _resetandload. Typing in the search field is debounced by a generation counter
 * before _resetandload runs again, and the list's scroll position event loads further pages of 20
 * rows through _loadnextpage, which uses the static paging fields _pageoffset, _hasmore and
 * _isloading. Tapping a row looks up its id, fills the overlay, and the back key or a tap on the
 * dim layer hides it.
 */
package ir.valbevik.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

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

public class tabirkhub extends Activity implements B4AActivity{

    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes it so
     * only one copy stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Instance that currently owns the screen. onCreate and onResume set it and onPause clears it,
     * and every static handler below reaches the views and the database through it.
     */
    public static tabirkhub mostCurrent;
    /**
     * Process-wide event dispatcher. The first onCreate creates it and later instances reuse it;
     * every raiseEvent and runHook call goes through it.
     */
    public static BA processBA;
    ActivityWrapper _activity;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * True until the first activity_create has been raised, so firstTime is true only once per
     * process.
     */
    static boolean isFirst = true;

    BALayout layout;
    /**
     * Set by WaitForLayout once the root view has a real size. Each onCreate resets it so the new
     * instance waits for its own layout.
     */
    static boolean afterFirstLayout;

    /**
     * Caches whether an activity_keypress handler exists, so that lookup runs once per instance
     * rather than on every key.
     */
    private Boolean onKeySubExist = null;
    BA activityBA;
    ArrayList<B4AMenuItem> menuItems;
    private Boolean onKeyUpSubExist = null;
    public static int _color_background = 0;
public static int _color_green = 0;
public static int _color_green_dark = 0;
public static int _color_gold = 0;
public static int _color_gold_light = 0;
public static int _color_text = 0;
public static int _color_muted = 0;
/**
 * Number of rows already loaded for the current search. It is the SQL OFFSET for the next page,
 * the base for row numbering, and the count shown in the label.
 */
public static int _pageoffset = 0;
/**
 * Raised by every text change and by every reset. A debounced search runs only if this value still
 * equals the one it recorded before sleeping.
 */
public static int _searchgeneration = 0;
/**
 * Trimmed filter text that pages are queried with. An empty value matches every title.
 */
public static String _currentsearch = "";
/**
 * True while _loadnextpage is querying, so a scroll event that arrives during a load does not
 * start a second, overlapping page.
 */
public static boolean _isloading = false;
/**
 * Goes false once a page returns fewer than 20 rows or a query throws. Only _resetandload sets it
 * back to true.
 */
public static boolean _hasmore = false;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Scrolling list of topic rows. Its DreamList position event drives paging, and each item stores
 * the topic id as its value.
 */
public customlistview1 _listv = null;
/**
 * Connection to the internal copy of tabir.db. _initializedatabase opens it and onDestroy closes
 * it.
 */
public anywheresoftware.b4a.sql.SQL  _sql = null;
public anywheresoftware.b4a.objects.EditTextWrapper  _txtsearch = null;
public anywheresoftware.b4a.objects.LabelWrapper  _lblresultcount = null;
/**
 * Full-screen dim layer that holds the detail card. The back key, the close label and taps on the
 * layer all test or clear its visibility.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _detailoverlay = null;
public anywheresoftware.b4a.objects.PanelWrapper  _detailcard = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper  _detailscroll = null;
public anywheresoftware.b4a.objects.LabelWrapper  _detailtext = null;
public anywheresoftware.b4a.objects.LabelWrapper  _detailtitle = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper  _headertypeface = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper  _bodytypeface = null;
public anywheresoftware.b4a.objects.StringUtils  _su = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public ma _ma = null;
public mycod _mycod = null;
public sahifehshow _sahifehshow = null;
public wether _wether = null;
public aduio_act _aduio_act = null;
public quranpage _quranpage = null;
public sahifehlist _sahifehlist = null;
public tafsir _tafsir = null;
public listtafsir _listtafsir = null;
public salavatshomar _salavatshomar = null;
public abjad _abjad = null;
public accountsessionstore _accountsessionstore = null;
public act_matn _act_matn = null;
public apphealthmonitor _apphealthmonitor = null;
public apppreferences _apppreferences = null;
public audiostorage _audiostorage = null;
public azans _azans = null;
public azanstinng _azanstinng = null;
public clender _clender = null;
public crmconfig _crmconfig = null;
public donwloadall _donwloadall = null;
public download_servis _download_servis = null;
public estkharhe _estkharhe = null;
public favoriteayehs _favoriteayehs = null;
public firebasemessaging _firebasemessaging = null;
public form_buy _form_buy = null;
public khatme _khatme = null;
public khatmeaddpage _khatmeaddpage = null;
public listbookgrid _listbookgrid = null;
public listbooks _listbooks = null;
public listquranpage _listquranpage = null;
public listsubject _listsubject = null;
public loghtlist _loghtlist = null;
public myreciver _myreciver = null;
public namazghaza _namazghaza = null;
public nazrgiftactivity _nazrgiftactivity = null;
public note _note = null;
public playbackground _playbackground = null;
public playbackquranpage _playbackquranpage = null;
public purchasephonelogin _purchasephonelogin = null;
public qhablenam _qhablenam = null;
public search _search = null;
public send_problems _send_problems = null;
public serviceazan _serviceazan = null;
public setti _setti = null;
public settingspage _settingspage = null;
public showlinepage _showlinepage = null;
public showpagetaha _showpagetaha = null;
public showsubject _showsubject = null;
public showtafsir _showtafsir = null;
public starter _starter = null;
public supportchatactivity _supportchatactivity = null;
public supportfaqactivity _supportfaqactivity = null;
public viedos _viedos = null;
public weather _weather = null;
public widgetreciver _widgetreciver = null;
public widgets _widgets = null;
public wordsverse _wordsverse = null;
public ziartashura_act _ziartashura_act = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process builds processBA, loads the event subs and records the
        // screen density for layout scaling. Later instances reuse processBA and instead finish an
        // earlier instance still held in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "ir.valbevik.com", "ir.valbevik.com.tabirkhub");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (tabirkhub).");
                previous.finish();
            }
        }
        // The process stays marked paused until afterFirstLayout has raised the create and resume
        // events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Clears the shared activity reference, so nothing points at an activity BA until
        // afterFirstLayout builds this instance's activityBA.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Starting a new poll from false makes WaitForLayout wait for this instance's layout, not
        // the previous instance's.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The layout poll is started here only when the starter helper call returns true, with a
        // first check 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
            BA.handler.postDelayed(waitForLayout, 5);
    }

    /**
     * Re-posts itself every 5 ms on the main handler until the root view has a nonzero width. It
     * then pins the size and runs afterFirstLayout, so the create event sees real pixel
     * dimensions.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            // Stops if an earlier pass already finished, or if the activity paused in the meantime
            // and cleared mostCurrent.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // keep waiting until the root layout has been measured
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured height and width into the layout params so the root view keeps
            // exactly that size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the activity BA and the activity wrapper, then raises globals, activity_create and
     * activity_resume in that order. The views made in activity_create depend on the activityBA
     * created here.
     */
    private void afterFirstLayout() {
        // An instance whose poll fires after another instance has become current does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "ir.valbevik.com", "ir.valbevik.com.tabirkhub");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this instance creates its views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL event (first start only) and the CREATE event are raised first,
        // and the activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.tabirkhub", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Both global initialisers must run before activity_create, because _activity_create and
        // the builders read the colors and view wrappers that _globals assigns.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (tabirkhub) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create runs program code during which mostCurrent can change. If it has
        // changed, this instance skips its resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (tabirkhub) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so items added
        // during create are shown. A failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Items gathered here become real MenuItems only when onCreateOptionsMenu runs.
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu. With no collected items the method
        // returns false, so no menu is shown.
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
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts the item in
                        // the action bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each item raises its lower-cased event name plus _click, with the item title as the
            // sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button raises activity_actionbarhomeclick. Other items fall through
        // to the platform, because collected items already handle clicks through their own
        // listeners.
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
        // The focus event is raised only when a handler for it exists.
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
        return tabirkhub.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that consumes the key wins. Otherwise the key goes to activity_keypress when that
        // handler exists, and to the platform default when the handler is absent or returns false
        // for a non-back key.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // the back key is handled on the next message loop iteration
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed handleKey = new HandleKeyDelayed();
                handleKey.kc = keyCode;
                BA.handler.post(handleKey);
                return true;
            }
            else {
                // Keys other than back, and back on API levels below 18, are handled synchronously
                // so the result can be returned to the platform.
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
        /**
         * A null or true result from the handler counts as handled. A false result for the back
         * key finishes the activity. With _activity_keypress below, back first hides a visible
         * overlay and otherwise leaves the screen.
         */
        public boolean runDirectly(int keyCode) {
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
        // Same pattern as onKeyDown, but without any special case for back: the platform default
        // runs only when the handler is missing or returns false.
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
        // Storing the new intent means later getIntent calls return it instead of the one that
        // started the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing is raised if the create event never ran, because _activity is still null, or if
        // this instance is no longer the current one.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed before the pause event runs.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (tabirkhub) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (tabirkhub) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Normally the process is marked paused and mostCurrent is cleared, which makes pending
        // WaitForLayout and ResumeMessage passes for this instance stop.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only going to the background is remembered, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The database is closed only if it was opened. previousOne is cleared so it no longer
        // refers to a destroyed activity.
        if (_sql != null && _sql.IsInitialized())
            _sql.Close();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The resume event is posted only when activityBA already exists. On first start,
        // afterFirstLayout raises activity_resume itself.
        if (activityBA != null) {
            ResumeMessage resumeMessage = new ResumeMessage(mostCurrent);
            BA.handler.post(resumeMessage);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Runs on the main handler after onResume returns, and raises activity_resume only if the
     * instance it was made for is still current. The weak reference lets a finished activity be
     * collected before this runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            tabirkhub current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (tabirkhub) Resume **");
            // mostCurrent is read again just before raising the event, after unpausing and
            // logging.
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to processBA first, then the hook sees the request and result codes
        // without the intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Each permission raises its own activity_permissionresult event. A grant result of 0 is
     * PackageManager.PERMISSION_GRANTED, so the second argument is true for a granted permission.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] eventArgs = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

/**
 * Finds the main module class by package name and runs its initializeProcessGlobals through
 * reflection. Any failure is rethrown unchecked, which aborts afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * The order matters. Typefaces must exist before the builders assign them, and the database must
 * be open before _resetandload with an empty filter queries the first page of all titles.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_initializetheme();
_initializedatabase();
_builddreamscreen();
_resetandload("");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// the back key closes the detail overlay first
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._detailoverlay.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._detailoverlay.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
// Any other key, or back with no overlay showing, returns false. HandleKeyDelayed then finishes
// the activity for back, and other keys reach the platform.
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Builds one list row: a transparent 92%x by 84 dip row holding a rounded white card with a
 * circular number badge on the right and a wrapping title on its left. The row is appended to
 * _listv.
 */
public static String  _adddreamrow(int _id,String _title,int _displaynumber) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _row = null;
anywheresoftware.b4a.objects.PanelWrapper _cardpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _number = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
_row = new anywheresoftware.b4a.objects.PanelWrapper();
_row.Initialize(mostCurrent.activityBA,"");
_row.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (92),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (84)));
_cardpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_cardpanel.Initialize(mostCurrent.activityBA,"DreamItem");
// The card, the badge and the title all carry the topic id as tag and share the DreamItem event
// name, so a tap on any of them reaches _dreamitem_click with that id.
_cardpanel.setTag((Object)(_id));
_cardpanel.setBackground(_roundedbackground(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0x16e7b93f)).getObject());
// The card is inset 4 dip on each side and 5 dip from the top, with a height of 74 dip, which
// leaves 5 dip below it inside the 84 dip row.
_row.AddView((android.view.View)(_cardpanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_row.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (74)));
_cardpanel.SetElevationAnimated((int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_number = new anywheresoftware.b4a.objects.LabelWrapper();
_number.Initialize(mostCurrent.activityBA,"DreamItem");
_number.setTag((Object)(_id));
// The badge shows the running position, not the id. The third row of the second page gets 20 + 2 +
// 1 = 23 and displays it in Persian digits.
_number.setText(BA.ObjectToCharSequence(_converttopersiandigits((Object)(_displaynumber))));
_number.setTextColor(_color_gold_light);
_number.setTextSize((float) (15));
_number.setTypeface((android.graphics.Typeface)(mostCurrent._headertypeface.getObject()));
_number.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_number.setBackground(_roundedbackground(_color_green_dark,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_color_gold_light).getObject());
// The badge is 50 by 50 dip, placed 62 dip from the card's right edge, which leaves 12 dip of
// margin on the right.
_cardpanel.AddView((android.view.View)(_number.getObject()),(int) (_cardpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(mostCurrent.activityBA,"DreamItem");
_lbltitle.setTag((Object)(_id));
_lbltitle.setText(BA.ObjectToCharSequence(_title));
_lbltitle.setTextColor(_color_text);
_lbltitle.setTextSize((float) (17));
_lbltitle.setTypeface((android.graphics.Typeface)(mostCurrent._headertypeface.getObject()));
_lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lbltitle.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
// The title starts 18 dip from the left and spans the card width minus 94 dip, so it stops before
// the badge area and 12 dip above the badge is left free.
_cardpanel.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9)),(int) (_cardpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (94))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
// Added with the same fixed 84 dip height, with the id as the item value.
mostCurrent._listv._add(_row,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (84)),_id);
return "";
}
public static String  _btnclose_click() throws Exception{
mostCurrent._detailoverlay.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Builds the hidden detail layer once: a translucent full-screen panel holding a rounded card with
 * a green header, a close label, a single-line title, and a scroll view containing the body label.
 * _dreamitem_click fills and shows it.
 */
public static String  _builddetailoverlay() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _closebtn = null;
mostCurrent._detailoverlay.Initialize(mostCurrent.activityBA,"DetailOverlay");
mostCurrent._detailoverlay.setColor((int) (0x77000000));
mostCurrent._detailoverlay.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Added after the list, and raised to 30 dip elevation, so it covers the list and header when
// shown.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._detailoverlay.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._detailoverlay.SetElevationAnimated((int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._detailcard.Initialize(mostCurrent.activityBA,"");
mostCurrent._detailcard.setBackground(_roundedbackground(_color_background,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_color_gold).getObject());
// The card fills 90%x by 88%y, starting 5%x from the left and 6%y from the top. _dreamitem_click
// animates it back to this same rectangle.
mostCurrent._detailoverlay.AddView((android.view.View)(mostCurrent._detailcard.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (88),mostCurrent.activityBA));
mostCurrent._detailcard.SetElevationAnimated((int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)));
_headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_headerpanel.Initialize(mostCurrent.activityBA,"");
_headerpanel.setBackground(_roundedbackground(_color_green,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),(int) (0),_color_green).getObject());
// Child sizes are computed from the sizes set by the AddView calls above, so each container has to
// be added before its children are sized from it.
mostCurrent._detailcard.AddView((android.view.View)(_headerpanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (mostCurrent._detailcard.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (76)));
_closebtn = new anywheresoftware.b4a.objects.LabelWrapper();
// Tapping this label raises btnClose_click, which hides the overlay.
_closebtn.Initialize(mostCurrent.activityBA,"btnClose");
_closebtn.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))));
_closebtn.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_closebtn.setTextColor(_color_gold_light);
_closebtn.setTextSize((float) (29));
_closebtn.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_headerpanel.AddView((android.view.View)(_closebtn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (54)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (54)));
mostCurrent._detailtitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._detailtitle.setTextColor(_color_gold_light);
mostCurrent._detailtitle.setTextSize((float) (19));
mostCurrent._detailtitle.setTypeface((android.graphics.Typeface)(mostCurrent._headertypeface.getObject()));
mostCurrent._detailtitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._detailtitle.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// The title starts 64 dip from the left, clear of the close label, which spans 4 to 58 dip, and
// keeps 14 dip free on the right.
_headerpanel.AddView((android.view.View)(mostCurrent._detailtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_headerpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (78))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (54)));
mostCurrent._detailscroll.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The scroll view begins 96 dip down, below the header that ends at 84 dip, and ends 14 dip above
// the card bottom (110 minus 96).
mostCurrent._detailcard.AddView((android.view.View)(mostCurrent._detailscroll.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96)),(int) (mostCurrent._detailcard.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (mostCurrent._detailcard.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))));
mostCurrent._detailtext.Initialize(mostCurrent.activityBA,"");
mostCurrent._detailtext.setTextColor(_color_text);
mostCurrent._detailtext.setTextSize((float) (17));
mostCurrent._detailtext.setTypeface((android.graphics.Typeface)(mostCurrent._bodytypeface.getObject()));
mostCurrent._detailtext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._detailtext.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))});
// The body label first takes the scroll view's size. _dreamitem_click later stretches both the
// label and the inner panel to fit the text.
mostCurrent._detailscroll.getPanel().AddView((android.view.View)(mostCurrent._detailtext.getObject()),(int) (0),(int) (0),mostCurrent._detailscroll.getWidth(),mostCurrent._detailscroll.getHeight());
return "";
}
/**
 * Stacks the main screen from the top: a header at 12–104 dip, the search panel at 120–180 dip, a
 * caption and result-count row at 190–224 dip, and the list from 228 dip down. The detail overlay
 * is built last.
 */
public static String  _builddreamscreen() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _header = null;
anywheresoftware.b4a.objects.LabelWrapper _iconlbl = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _subtitle = null;
anywheresoftware.b4a.objects.PanelWrapper _searchpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _searchicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmenu = null;
mostCurrent._activity.setColor(_color_background);
// Sets the status bar color and sets the navigation bar to the dark green, both through _mycod.
mostCurrent._mycod._setstatusbarcolor(mostCurrent.activityBA);
mostCurrent._mycod._setnavigationbarcolo(mostCurrent.activityBA,_color_green_dark);
_header = new anywheresoftware.b4a.objects.PanelWrapper();
_header.Initialize(mostCurrent.activityBA,"");
_header.setBackground(_roundedbackground(_color_green,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (26)),(int) (0),_color_green).getObject());
mostCurrent._activity.AddView((android.view.View)(_header.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (92),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (92)));
_header.SetElevationAnimated((int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_iconlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_iconlbl.Initialize(mostCurrent.activityBA,"");
_iconlbl.setText(BA.ObjectToCharSequence("☾"));
_iconlbl.setTextColor(_color_gold_light);
_iconlbl.setTextSize((float) (34));
_iconlbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_header.AddView((android.view.View)(_iconlbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (13)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (18),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62)));
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title.Initialize(mostCurrent.activityBA,"");
_title.setText(BA.ObjectToCharSequence("تعبیر خواب"));
_title.setTextColor(_color_gold_light);
_title.setTextSize((float) (24));
_title.setTypeface((android.graphics.Typeface)(mostCurrent._headertypeface.getObject()));
_title.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_header.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (23),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (63),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38)));
_subtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_subtitle.Initialize(mostCurrent.activityBA,"");
_subtitle.setText(BA.ObjectToCharSequence("موضوع خواب خود را جست\u200cوجو کنید"));
_subtitle.setTextColor((int) (0xffd9ece7));
_subtitle.setTextSize((float) (13));
_subtitle.setTypeface((android.graphics.Typeface)(mostCurrent._bodytypeface.getObject()));
_subtitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_header.AddView((android.view.View)(_subtitle.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (23),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (49)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (63),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (27)));
_searchpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_searchpanel.Initialize(mostCurrent.activityBA,"");
_searchpanel.setBackground(_roundedbackground(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0x18e7b93f)).getObject());
mostCurrent._activity.AddView((android.view.View)(_searchpanel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (88),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_searchpanel.SetElevationAnimated((int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_searchicon = new anywheresoftware.b4a.objects.LabelWrapper();
_searchicon.Initialize(mostCurrent.activityBA,"");
_searchicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8b6))));
_searchicon.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_searchicon.setTextColor(_color_gold);
_searchicon.setTextSize((float) (29));
_searchicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_searchpanel.AddView((android.view.View)(_searchicon.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The event name ties this field to _txtsearch_textchanged, so every edit starts a debounced
// search.
mostCurrent._txtsearch.Initialize(mostCurrent.activityBA,"TxtSearch");
mostCurrent._txtsearch.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtsearch.setHint("مثلاً آب، باران، سفر یا خانه…");
mostCurrent._txtsearch.setTextColor(_color_text);
mostCurrent._txtsearch.setHintColor((int) (0xff9aa5a2));
mostCurrent._txtsearch.setTextSize((float) (16));
mostCurrent._txtsearch.setTypeface((android.graphics.Typeface)(mostCurrent._bodytypeface.getObject()));
mostCurrent._txtsearch.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
// Removes the field's own background, so only the rounded white panel behind it is visible.
mostCurrent._txtsearch.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_searchpanel.AddView((android.view.View)(mostCurrent._txtsearch.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (62),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmenu.Initialize(mostCurrent.activityBA,"");
_lblmenu.setText(BA.ObjectToCharSequence("فرهنگ موضوعی خواب\u200cها"));
_lblmenu.setTextColor(_color_text);
_lblmenu.setTextSize((float) (18));
_lblmenu.setTypeface((android.graphics.Typeface)(mostCurrent._headertypeface.getObject()));
_lblmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._activity.AddView((android.view.View)(_lblmenu.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (190)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (58),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (34)));
mostCurrent._lblresultcount.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblresultcount.setTextColor(_color_muted);
mostCurrent._lblresultcount.setTextSize((float) (12));
mostCurrent._lblresultcount.setTypeface((android.graphics.Typeface)(mostCurrent._bodytypeface.getObject()));
mostCurrent._lblresultcount.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
// The count label takes the left part of the caption row with left gravity, while the
// right-aligned caption fills the right part.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblresultcount.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (66),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (190)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (34)));
// The DreamList event prefix routes the list's position event to _dreamlist_position.
mostCurrent._listv._initialize(mostCurrent.activityBA,getObject(),"DreamList");
// The list height is 100%y minus 238 dip. On an 800 dip tall screen it runs from 228 to 790 dip,
// which leaves 10 dip at the bottom.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._listv._asview().getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (228)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (92),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (238))));
mostCurrent._listv._asview().setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_builddetailoverlay();
return "";
}
/**
 * Turns the value into a string and then replaces each ASCII digit with its Persian counterpart,
 * one digit at a time. Every other character passes through, so 105 becomes ۱۰۵.
 */
public static String  _converttopersiandigits(Object _value) throws Exception{
String _t = "";
_t = BA.ObjectToString(_value);
_t = _t.replace("0","۰").replace("1","۱").replace("2","۲").replace("3","۳").replace("4","۴").replace("5","۵").replace("6","۶").replace("7","۷").replace("8","۸").replace("9","۹");
if (true) return _t;
return "";
}
public static String  _detailoverlay_click() throws Exception{
// A tap on the dim area raises this and hides the overlay. The card itself has no event name.
mostCurrent._detailoverlay.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _dreamitem_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_sender = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Sender is whichever view in the row was tapped: the card, the badge or the title.
_sender = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// A missing or non-numeric tag returns early, so the query always receives an id string.
if (_sender.getTag()== null || anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_sender.getTag()))==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try {
// The id is bound as a parameter rather than pasted into the SQL text.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._sql.ExecQuery2("SELECT title, content FROM tabir WHERE id = ? LIMIT 1",new String[]{BA.ObjectToString(_sender.getTag())}));
// No matching row shows a toast, closes the cursor and returns with the overlay still hidden.
if (_cur.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("متن این موضوع پیدا نشد."),anywheresoftware.b4a.keywords.Common.False);
_cur.Close();
if (true) return "";
 };
_cur.setPosition((int) (0));
mostCurrent._detailtitle.setText(BA.ObjectToCharSequence(_cur.GetString("title")));
// The content is HTML, rendered through setDreamHtmlText before its height is measured.
_sethtmltext(mostCurrent._detailtext,_cur.GetString("content"));
int _neededoverlayheight = mostCurrent._detailscroll.getHeight();
// Measures the height the rendered text needs at the label's current width.
int _measuredtextheight = (int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._detailtext.getObject()),BA.ObjectToCharSequence(mostCurrent._detailtext.getText())));
// the text is never shorter than the visible scroll area
int _neededdetailtextheight = (int) anywheresoftware.b4a.keywords.Common.Max(_neededoverlayheight,_measuredtextheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
// The label and the scroll view's inner panel get the same height. Example: with a 1200 px scroll
// view, 900 px of text and 48 dip equal to 96 px at density 2, both stay 1200; with 2000 px of
// text they become 2096.
mostCurrent._detailtext.setHeight(_neededdetailtextheight);
mostCurrent._detailscroll.getPanel().setHeight(_neededdetailtextheight);
// Each topic opens scrolled to the top, even if the previous one was left scrolled down.
mostCurrent._detailscroll.setScrollPosition((int) (0));
mostCurrent._detailoverlay.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._detailoverlay.BringToFront();
mostCurrent._detailoverlay.SetElevationAnimated((int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// Moves the card to its fixed rectangle over 220 ms after the overlay is made visible and brought
// to the front.
mostCurrent._detailcard.SetLayoutAnimated((int) (220),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (88),mostCurrent.activityBA));
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);
// Any failure in the lookup or the rendering is logged and shown as a toast, and the overlay stays
// as it was.
anywheresoftware.b4a.keywords.Common.LogImpl("8154992663","Dream detail failed safely: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("نمایش تعبیر با خطا روبه\u200cرو شد."),anywheresoftware.b4a.keywords.Common.False);
 };
// Closes the cursor after a normal finish or a caught failure. The no-row path has already closed
// it and returned.
if (_cur.IsInitialized()) { 
_cur.Close();};
return "";
}
public static String  _dreamlist_position(int _visibleposition) throws Exception{
// Bottom edge of the visible area in list content coordinates: the scroll offset plus the list's
// own height.
double _visiblebottom = _visibleposition+mostCurrent._listv._getheight();
// The panel height comes from _getpanelheight and is parsed as a double.
double _contentheight = Double.parseDouble(mostCurrent._listv._getpanelheight());
// load the next page once the visible area gets close to the end of the list
if (_visiblebottom>=_contentheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))) { 
_loadnextpage();
 };
return "";
}
public static String  _globals() throws Exception{
// Colors are plain ARGB ints shared by every builder. Setting them here, before activity_create,
// is what the builders rely on.
_color_background = (int) (0xfff8f3e9);
_color_green = (int) (0xff075b4d);
_color_green_dark = (int) (0xff043d35);
_color_gold = (int) (0xffe7b93f);
_color_gold_light = (int) (0xffffe6a1);
_color_text = (int) (0xff16483f);
_color_muted = (int) (0xff71817d);
// Each instance gets fresh view and database wrappers. The builders then initialize them and add
// them to the layout.
mostCurrent._listv = new customlistview1();
mostCurrent._sql = new anywheresoftware.b4a.sql.SQL();
mostCurrent._txtsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblresultcount = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._detailoverlay = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._detailcard = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._detailscroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._detailtext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._detailtitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._headertypeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._bodytypeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_pageoffset = (int) (0);
_searchgeneration = (int) (0);
_currentsearch = "";
_isloading = anywheresoftware.b4a.keywords.Common.False;
// Paging starts open, so the first _loadnextpage call is allowed to query.
_hasmore = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
return "";
}
public static String  _initializedatabase() throws Exception{
// the bundled database is copied out of the assets on first run
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tabir.db")==anywheresoftware.b4a.keywords.Common.False) { 
// An existing internal copy is kept as it is, so later reads use that file rather than the asset.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tabir.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tabir.db");
 };
// Closes any earlier connection before opening the file again.
if (mostCurrent._sql.IsInitialized()) { 
mostCurrent._sql.Close();};
// The false argument means the file is not created if it is missing. The copy above is what
// guarantees that it exists.
mostCurrent._sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tabir.db",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _initializetheme() throws Exception{
try {
// On success one typeface serves both header and body text.
mostCurrent._headertypeface = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransansmobile.ttf"));
mostCurrent._bodytypeface = mostCurrent._headertypeface;
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
// If the font asset cannot be loaded, headers fall back to the default bold typeface and body text
// to the default typeface.
mostCurrent._headertypeface = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._bodytypeface = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
return "";
}
/**
 * Appends up to 20 rows of the current search after _pageoffset, advances the offset, updates the
 * count label and decides whether more pages remain. A call made while loading, or after the end
 * was reached, returns at once.
 */
public static String  _loadnextpage() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
String _searchpattern = "";
if (_isloading==anywheresoftware.b4a.keywords.Common.True || _hasmore==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_isloading = anywheresoftware.b4a.keywords.Common.True;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try {
// The filter is wrapped in % on both sides so it matches anywhere in a title. An empty filter
// gives %%, which matches every non-null title, and a % or _ typed by the user acts as a LIKE
// wildcard.
_searchpattern = "%"+_currentsearch+"%";
// Ordering by id keeps page boundaries stable between calls, so OFFSET 20 continues exactly where
// the first page stopped.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._sql.ExecQuery2("SELECT id, title FROM tabir WHERE title LIKE ? ORDER BY id LIMIT 20 OFFSET ?",new String[]{_searchpattern,BA.NumberToString(_pageoffset)}));
{
int step10 = 1;
int limit10 = (int) (_cur.getRowCount()-1);
// The loop runs from 0 to the row count minus 1, so an empty cursor adds nothing.
for (_i = (int) (0); (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
_cur.setPosition(_i);
_adddreamrow(_cur.GetInt("id"),_cur.GetString("title"),(int) (_pageoffset+_i+1));
 }
};
// a short page means the end of the results was reached
if (_cur.getRowCount()<20) { 
// When a page returns exactly 20 rows and nothing follows, the next call returns zero rows and
// ends paging here without changing the offset.
_hasmore = anywheresoftware.b4a.keywords.Common.False;};
_pageoffset = (int) (_pageoffset+_cur.getRowCount());
// An offset still at 0 after the query means the search found nothing, and the label shows a
// no-result text instead of a count.
if (_pageoffset==0) { 
mostCurrent._lblresultcount.setText(BA.ObjectToCharSequence("نتیجه\u200cای نبود"));
 }else {
// Otherwise the label shows the loaded count, not the total matches. After two full pages it reads
// ۴۰ followed by the unit word.
mostCurrent._lblresultcount.setText(BA.ObjectToCharSequence(_converttopersiandigits((Object)(_pageoffset))+" مورد"));
 };
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);
anywheresoftware.b4a.keywords.Common.LogImpl("8154730515","Dream list load failed safely: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
// A failed query stops further paging until the next _resetandload, and the label shows an error
// text.
_hasmore = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lblresultcount.setText(BA.ObjectToCharSequence("خطا در خواندن"));
 };
if (_cur.IsInitialized()) { 
_cur.Close();};
// Cleared after both the normal and the caught-failure paths, so the next scroll event can load
// again.
_isloading = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _resetandload(String _filtertext) throws Exception{
// Raising the generation here also makes any debounced search that is still sleeping see a
// mismatch and stop.
_searchgeneration = (int) (_searchgeneration+1);
_currentsearch = _filtertext.trim();
_pageoffset = (int) (0);
_hasmore = anywheresoftware.b4a.keywords.Common.True;
// The list is cleared and paging restarts from offset 0, so the first page of the new filter
// replaces the old rows instead of being appended to them.
_isloading = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._listv._clear();
_loadnextpage();
return "";
}
/**
 * Returns a ColorDrawable filled with the color, with corners of the given radius and a border of
 * the given width and color. Every call returns a new drawable.
 */
public static anywheresoftware.b4a.objects.drawable.ColorDrawable  _roundedbackground(int _color,int _radius,int _strokewidth,int _strokecolor) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(_color,_radius,_strokewidth,_strokecolor);
if (true) return _cd;
return null;
}
/**
 * Looks up the context object and calls setDreamHtmlText on it by name, passing the underlying
 * TextView of the label.
 */
public static String  _sethtmltext(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _value) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
_jo.RunMethod("setDreamHtmlText",new Object[]{_lbl.getObject(),(Object)(_value)});
return "";
}
public static void  _txtsearch_textchanged(String _old,String _new) throws Exception{
// Each text change starts its own resumable run carrying the new text. Only the last one still
// current after its sleep reloads the list.
ResumableSub_txtSearch_TextChanged rsub = new ResumableSub_txtSearch_TextChanged(null,_old,_new);
rsub.resume(processBA, null);
}
// called by name from _sethtmltext through JavaObject
public void setDreamHtmlText(TextView view, String value) {
// From API 24 the flags overload is used, where 0 is Html.FROM_HTML_MODE_LEGACY. Older versions
// use the single-argument form.
if (Build.VERSION.SDK_INT >= 24) {
view.setText(Html.fromHtml(value, 0));
} else {
view.setText(Html.fromHtml(value));
}
}
// debounces typing: only the last change within 280 ms triggers a new search
public static class ResumableSub_txtSearch_TextChanged extends BA.ResumableSub {
public ResumableSub_txtSearch_TextChanged(tabirkhub parent,String _old,String _new) {
this.parent = parent;
this._old = _old;
this._new = _new;
}
tabirkhub parent;
String _old;
String _new;
int _thisgeneration = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// The first step raises the generation, records it, sleeps 280 ms and then returns. The run
// continues at state 7 when the sleep ends.
case 0:
this.state = 1;
parent._searchgeneration = (int) (parent._searchgeneration+1);
_thisgeneration = parent._searchgeneration;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (280));
this.state = 7;
return;
case 7:
this.state = 1;
;
if (true) break;

case 1:
this.state = 6;
// Example: two letters typed 100 ms apart record generations 1 and 2. The first run wakes at 280
// ms, sees 1 ≠ 2 and ends; the second wakes at 380 ms, still matches and searches.
if (_thisgeneration!=parent._searchgeneration) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;
if (true) break;

case 6:
this.state = -1;
;
// _resetandload trims the text and raises the generation again, so any earlier run still sleeping
// will also stop.
_resetandload(_new);
if (true) break;
}
}
}
}
}
