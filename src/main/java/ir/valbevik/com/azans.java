/*
 * Shows a full-screen prayer-call screen: it wakes and unlocks the device, plays a stored audio
 * file, and shows today's Persian date and the day's prayer times for a saved location. Android
 * lifecycle callbacks are turned into B4A events on the shared processBA. WaitForLayout waits
 * until the root layout has a size, and only then do globals, activity_create and the first resume
 * event run. The static mostCurrent names the live instance, and the static event subs work
 * through it. Playback is coordinated with serviceazan, which is asked to stop its own playback
 * before this screen plays or stops its sound.
 */
package ir.valbevik.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.b4a.manamsoftware.PersianDate.ManamPersianDate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import me.PrayTime;

public class azans
extends Activity
implements B4AActivity {
    /**
     * The instance whose views the static subs use; set in onCreate and onResume and cleared in
     * onPause, unless dontPause is set.
     */
    public static azans mostCurrent;
    /**
     * Set once WaitForLayout has run the first-layout step, so later polls of the same runnable
     * return at once.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create has run in this process; passed to that event as its
     * FirstTime argument.
     */
    static boolean isFirst;
    private static boolean processGlobalsRun;
    /**
     * The sunset (maghrib), dawn and noon times as Persian-digit strings without seconds, filled
     * by _getprayer and used for the title when _namaz picks one of them.
     */
    public static String _maqrebtxt;
    /**
     * Selects which prayer the title shows: 1 dawn, 2 noon, 3 sunset, 4 afternoon, 5 night; 0 or
     * any other value leaves the title text unchanged.
     */
    public static int _namaz;
    public static String _sobhtxt;
    public static String _tapselkey;
    public static String _zohrtxt;
    public ImageViewWrapper _imageview1 = null;
    public LabelWrapper _lbltextazan = null;
    /**
     * Latitude and longitude read from the map that mycod returns in activity_create.
     */
    public static double _latloc;
    public static double _lotloc;
    public dateutils _dateutils = null;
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
    public tabirkhub _tabirkhub = null;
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
    /**
     * Process-wide BA that runs the subs and hooks; created once by the first onCreate and reused
     * by every later instance.
     */
    public static BA processBA;
    BA activityBA;
    BALayout layout;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak link to the last instance that paused without finishing, so a new onCreate can finish
     * it and only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached results of subExists for the key handlers, looked up on first use and then reused.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public MediaPlayerWrapper _mp3 = null;
    public LabelWrapper _label1 = null;
    public LabelWrapper _date = null;
    public ManamPersianDate _mpd = null;
    public PanelWrapper _pnloghat = null;
    public LabelWrapper _asr = null;
    public LabelWrapper _sobh = null;
    public LabelWrapper _qorub = null;
    public LabelWrapper _tolo = null;
    public LabelWrapper _zohr = null;
    public LabelWrapper _maqrab = null;
    public LabelWrapper _esha = null;
    public PrayTime _pry = null;
    public ScrollViewWrapper _scrollview1 = null;
    public LabelWrapper _ofuq = null;
    public LabelWrapper _stng = null;
    public LabelWrapper _titleoghat = null;
    public ImageViewWrapper _imageview3 = null;
    public ImageViewWrapper _soundoff = null;
    public PanelWrapper _actionbar = null;
    public PhoneEvents _phoneevent1 = null;
    public LabelWrapper _titleact = null;

    /**
     * Returns the class so that other modules can name this activity in CallSub and StartActivity
     * calls.
     */
    public static Class<?> getObject() {
        return azans.class;
    }

    /**
     * Creates processBA only on the first start in the process and sets the device scale for
     * layouts. On a later start it finishes any other instance saved in previousOne. The activity
     * stays marked as paused until the first layout is done.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "ir.valbevik.com", "ir.valbevik.com.azans");
            processBA.loadHtSubs(this.getClass());
            float f2 = this.getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(f2);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (azans).");
                activity.finish();
            }
        }
        processBA.setActivityPaused(true);
        // Hooks run before the layout is set, so a hook may still change the window.
        processBA.runHook("oncreate", this, null);
        // Clears the shared link to the activity's BA; afterFirstLayout sets it again once the new
        // BA exists.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        this.setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The layout poll is passed to the starter helper, and it is posted here after a 5 ms
        // delay only when the helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once the root layout has a size. It builds the activity BA, then the process globals,
     * then the globals, raises activity_create, and then resume. A newer instance may have taken
     * mostCurrent in the meantime, so the method stops early when it is no longer current.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        this.activityBA = new BA(this, this.layout, processBA, "ir.valbevik.com", "ir.valbevik.com.azans");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(this.activityBA);
        // Resets view id numbering so this activity's views are numbered from zero.
        ViewWrapper.lastId = 0;
        this._activity = new ActivityWrapper(this.activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the designer side is told about the new activity before the normal create
        // event runs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false, (Object[])new Object[0]);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.azans", processBA, this.activityBA, this._activity, Common.Density, (Object)mostCurrent);
            this._activity.reinitializeForShell(this.activityBA, "activity");
        }
        azans.initializeProcessGlobals();
        azans.initializeGlobals();
        BA.LogInfo((String)("** Activity (azans) Create " + (isFirst ? "(first time)" : "") + " **"));
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may have let another instance become current; the resume step below is
        // then left to that instance.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo((String)"** Activity (azans) Resume **");
        processBA.raiseEvent(null, "activity_resume", (Object[])new Object[0]);
        // Asks the framework to rebuild the options menu by reflection, so the items added during
        // create become visible.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu", new Class[0]).invoke((Object)this, new Object[0]);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Collects menu items in order; onCreateOptionsMenu later shows them in that order.
     */
    public void addMenuItem(B4AMenuItem b4AMenuItem) {
        if (this.menuItems == null) {
            this.menuItems = new ArrayList<>();
        }
        this.menuItems.add(b4AMenuItem);
    }

    /**
     * Enables the action bar home button only when an activity_actionbarhomeclick handler exists.
     * A hook returning true takes over building the menu. With no items added it returns false, so
     * no menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName((String)"android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(this.getClass().getMethod("getActionBar", new Class[0]).invoke(this, new Object[0]), true);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (this.menuItems == null) {
            return false;
        }
        Iterator<B4AMenuItem> iterator = this.menuItems.iterator();
        while (iterator.hasNext()) {
            B4AMenuItem b4AMenuItem = iterator.next();
            MenuItem menuItem = menu.add((CharSequence)b4AMenuItem.title);
            if (b4AMenuItem.drawable != null) {
                menuItem.setIcon(b4AMenuItem.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (b4AMenuItem.addToBar) {
                        // A flag value of 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items marked
                        // addToBar are placed on the action bar when there is room.
                        MenuItem.class.getMethod("setShowAsAction", Integer.TYPE).invoke((Object)menuItem, 1);
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            // Each item raises "<eventname>_click" with the name lowercased.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(b4AMenuItem.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home button raises activity_actionbarhomeclick; onCreateOptionsMenu enables that
        // button only when the handler exists.
        if (menuItem.getItemId() == android.R.id.home) {
            processBA.raiseEvent((Object)null, "activity_actionbarhomeclick", (Object[])new Object[0]);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    public void onWindowFocusChanged(boolean bl) {
        super.onWindowFocusChanged(bl);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2((Object)null, true, "activity_windowfocuschanged", false, bl);
        }
    }

    /**
     * A hook may consume the key first. The Back key (code 4) on API 18 and above is posted to the
     * handler and reported as handled at once, and its result is then worked out in
     * HandleKeyDelayed.run. Other keys go to activity_keypress directly, and only an unhandled
     * result falls through to the framework.
     */
    public boolean onKeyDown(int n, KeyEvent keyEvent) {
        if (processBA.runHook("onkeydown", this, new Object[]{n, keyEvent})) {
            return true;
        }
        if (this.onKeySubExist == null) {
            this.onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (this.onKeySubExist.booleanValue()) {
            if (n == 4 && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed handleKeyDelayed = new HandleKeyDelayed();
                handleKeyDelayed.keyCode = n;
                BA.handler.post((Runnable)handleKeyDelayed);
                return true;
            }
            boolean bl = new HandleKeyDelayed().runDirectly(n);
            if (bl) {
                return bl;
            }
        }
        return super.onKeyDown(n, keyEvent);
    }

    public boolean onKeyUp(int n, KeyEvent keyEvent) {
        if (processBA.runHook("onkeyup", this, new Object[]{n, keyEvent})) {
            return true;
        }
        if (this.onKeyUpSubExist == null) {
            this.onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (this.onKeyUpSubExist.booleanValue()) {
            // A null result from the event is treated the same as true, so the key counts as
            // handled.
            Boolean bl = (Boolean)processBA.raiseEvent2((Object)this._activity, false, "activity_keyup", false, new Object[]{n});
            if (bl == null || bl.booleanValue()) {
                return true;
            }
        }
        return super.onKeyUp(n, keyEvent);
    }

    /**
     * Replaces the stored intent so that later getIntent calls see the newest one.
     */
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Does nothing before afterFirstLayout has built _activity, or when another instance is
     * current. Message boxes are dismissed before activity_pause runs. The activity is marked
     * paused and mostCurrent is cleared only when dontPause is false.
     */
    public void onPause() {
        super.onPause();
        if (this._activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss((boolean)true);
        if (!dontPause) {
            BA.LogInfo((String)("** Activity (azans) Pause, UserClosed = " + this.activityBA.activity.isFinishing() + " **"));
        } else {
            BA.LogInfo((String)"** Activity (azans) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(this._activity, true, "activity_pause", false, this.activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // A pause that is not a finish keeps this instance in previousOne, so a new onCreate can
        // finish it.
        if (!this.activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<Activity>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    /**
     * Stops the colour timer and frees the media player, so no tick or sound outlives the screen.
     */
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        if (this._timer1 != null) {
            this._timer1.setEnabled(false);
        }
        if (this._mp3 != null && this._mp3.IsInitialized()) {
            this._mp3.Release();
        }
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * On the first start activityBA is still null, so the resume event comes from afterFirstLayout
     * instead of from a posted ResumeMessage.
     */
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (this.activityBA != null) {
            ResumeMessage resumeMessage = new ResumeMessage(mostCurrent);
            BA.handler.post((Runnable)resumeMessage);
        }
        processBA.runHook("onresume", this, null);
    }

    protected void onActivityResult(int n, int n2, Intent intent) {
        processBA.onActivityResult(n, n2, intent);
        processBA.runHook("onactivityresult", this, new Object[]{n, n2});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])new Object[0]);
    }

    @Override
    public void onRequestPermissionsResult(int n, String[] arrstring, int[] arrn) {
        // One activity_permissionresult event is raised for each permission, with true when its
        // grant code is 0 (PERMISSION_GRANTED).
        for (int i = 0; i < arrstring.length; ++i) {
            Object[] arrobject = new Object[]{arrstring[i], arrn[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, arrobject);
        }
    }

    /**
     * Calls the main module's initializeProcessGlobals by reflection, and rethrows any failure as
     * a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName((String)(BA.applicationContext.getPackageName() + ".main")).getMethod("initializeProcessGlobals", new Class[0]).invoke(null, new Object[0]);
            return;
        }
        catch (Exception exception) {
            throw new RuntimeException((Throwable)exception);
        }
    }

    /**
     * Builds the screen and starts the sound. It loads the audio file named in azan1.txt at the
     * volume saved in volumeazan, and shows the date and a weekday picture. It works out the
     * prayer times for the saved location and fills the title according to _namaz. Then it takes
     * over playback from serviceazan and starts the 3-second title colour timer.
     */
    public static String _activity_create(boolean bl) throws Exception {
        azans.mostCurrent._phoneevent1.Initialize(azans.processBA, "PhoneEvent");
        new Phone();
        // The azan layout is loaded before any label or image on it is used below.
        azans.mostCurrent._activity.LoadLayout("azan", azans.mostCurrent.activityBA);
        Common.LogImpl((String)"843319310", (String)BA.NumberToString((int)1), (int)0);
        // Passing "addFlags" adds the window flags so the screen shows over the lock screen and
        // turns on.
        azans._setshowwhenlocked("addFlags");
        // On first run azan1.txt is created with "1", so the base name of the sound file defaults
        // to 1.mp3.
        if (!Common.File.Exists((String)Common.File.getDirInternal(), (String)"azan1.txt")) {
            Common.File.WriteString((String)Common.File.getDirInternal(), (String)"azan1.txt", (String)"1");
        }
        azans.mostCurrent._mp3.Initialize2(azans.processBA, "MP");
        try {
            // The file name is the content of azan1.txt plus ".mp3"; for example "3" gives 3.mp3.
            // If loading from the internal folder throws, the code checks the internal folder,
            // then the assets, and finally falls back to 1.mp3 in the assets.
            azans.mostCurrent._mp3.Load(Common.File.getDirInternal(), Common.File.ReadString((String)Common.File.getDirInternal(), (String)"azan1.txt") + ".mp3");
        }
        catch (Exception exception) {
            azans.processBA.setLastException(exception);
            if (Common.File.Exists((String)Common.File.getDirInternal(), (String)(Common.File.ReadString((String)Common.File.getDirInternal(), (String)"azan1.txt") + ".mp3"))) {
                azans.mostCurrent._mp3.Load(Common.File.getDirInternal(), Common.File.ReadString((String)Common.File.getDirInternal(), (String)"azan1.txt") + ".mp3");
            } else if (Common.File.Exists((String)Common.File.getDirAssets(), (String)(Common.File.ReadString((String)Common.File.getDirInternal(), (String)"azan1.txt") + ".mp3"))) {
                azans.mostCurrent._mp3.Load(Common.File.getDirAssets(), Common.File.ReadString((String)Common.File.getDirInternal(), (String)"azan1.txt") + ".mp3");
            } else {
                azans.mostCurrent._mp3.Load(Common.File.getDirAssets(), "1.mp3");
            }
            Common.LogImpl((String)"843319324", (String)BA.ObjectToString((Object)Common.LastException(azans.mostCurrent.activityBA)), (int)0);
            Common.LogImpl((String)"843319326", (String)BA.ObjectToString((Object)Common.LastException(azans.mostCurrent.activityBA)), (int)0);
        }
        // volumeazan holds a percentage, with 80 as the default; 80 becomes 0.8 for both channels.
        // Content that is not a number makes parseDouble throw.
        if (!Common.File.Exists((String)Common.File.getDirInternal(), (String)"volumeazan")) {
            Common.File.WriteString((String)Common.File.getDirInternal(), (String)"volumeazan", (String)BA.NumberToString((int)80));
        }
        float f2 = (float)Double.parseDouble((String)Common.File.ReadString((String)Common.File.getDirInternal(), (String)"volumeazan"));
        azans.mostCurrent._mp3.SetVolume(f2 = (float)((double)f2 / 100.0), f2);
        // The long Persian date is shown with its digits turned into Persian digits by
        // _convertfa2en.
        azans.mostCurrent._date.setText(BA.ObjectToCharSequence(azans._convertfa2en(azans.mostCurrent._mpd.getPersianLongDate())));
        Common.LogImpl((String)"843319333", (String)BA.NumberToString((int)1), (int)0);
        // Maps the Persian weekday name, Saturday first, to pictures 1.png through 7.png; for
        // example Monday, at index 2, shows 3.png. A name that matches none of the seven leaves
        // the image unchanged.
        switch (BA.switchObjectToInt((Object)azans.mostCurrent._mpd.getPersianDayName(), (Object[])new Object[]{"شنبه", "یکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه"})) {
            case 0: {
                azans.mostCurrent._imageview3.SetBackgroundImageNew(Common.LoadBitmap((String)Common.File.getDirAssets(), (String)"1.png").getObject());
                break;
            }
            case 1: {
                azans.mostCurrent._imageview3.SetBackgroundImageNew(Common.LoadBitmap((String)Common.File.getDirAssets(), (String)"2.png").getObject());
                break;
            }
            case 2: {
                azans.mostCurrent._imageview3.SetBackgroundImageNew(Common.LoadBitmap((String)Common.File.getDirAssets(), (String)"3.png").getObject());
                break;
            }
            case 3: {
                azans.mostCurrent._imageview3.SetBackgroundImageNew(Common.LoadBitmap((String)Common.File.getDirAssets(), (String)"4.png").getObject());
                break;
            }
            case 4: {
                azans.mostCurrent._imageview3.SetBackgroundImageNew(Common.LoadBitmap((String)Common.File.getDirAssets(), (String)"5.png").getObject());
                break;
            }
            case 5: {
                azans.mostCurrent._imageview3.SetBackgroundImageNew(Common.LoadBitmap((String)Common.File.getDirAssets(), (String)"6.png").getObject());
                break;
            }
            case 6: {
                azans.mostCurrent._imageview3.SetBackgroundImageNew(Common.LoadBitmap((String)Common.File.getDirAssets(), (String)"7.png").getObject());
            }
        }
        Common.LogImpl((String)"843319352", (String)BA.NumberToString((int)1), (int)0);
        // The times panel is built from the oghat layout and added at the top of the scroll view,
        // full width and 26% of the screen height. The inner panel height is set to the same value
        // so the content fits with no extra scroll space.
        PanelWrapper panelWrapper = new PanelWrapper();
        panelWrapper.Initialize(azans.mostCurrent.activityBA, "");
        panelWrapper.LoadLayout("oghat", azans.mostCurrent.activityBA);
        azans.mostCurrent._scrollview1.getPanel().AddView(panelWrapper.getObject(), Common.PerXToCurrent((float)0.0f, azans.mostCurrent.activityBA), Common.PerYToCurrent((float)0.0f, azans.mostCurrent.activityBA), Common.PerXToCurrent((float)100.0f, azans.mostCurrent.activityBA), Common.PerYToCurrent((float)26.0f, azans.mostCurrent.activityBA));
        azans.mostCurrent._scrollview1.getPanel().setHeight(Common.PerYToCurrent((float)26.0f, azans.mostCurrent.activityBA));
        azans.mostCurrent._stng.setVisible(false);
        azans.mostCurrent._ofuq.setVisible(false);
        azans.mostCurrent._titleoghat.setVisible(true);
        Common.File.Exists((String)Common.File.getDirInternal(), (String)"cityname.txt");
        // Reads the saved location. The latitude and longitude are turned into strings here and
        // parsed back to doubles inside _getprayer.
        Map map = mycod._readprayerlocation(azans.mostCurrent.activityBA);
        _latloc = BA.ObjectToNumber((Object)map.Get((Object)"latitude"));
        _lotloc = BA.ObjectToNumber((Object)map.Get((Object)"longitude"));
        azans._getprayer(BA.NumberToString((double)_latloc), BA.NumberToString((double)_lotloc), azans.mostCurrent._mpd.getGregorianDate());
        // Cases 1 to 3 build the title from the cached time strings. Cases 4 and 5 copy the
        // afternoon or night label text, which _getprayer has just set and which already carries
        // its name line.
        if (_namaz == 1) {
            azans.mostCurrent._titleoghat.setText(BA.ObjectToCharSequence((Object)("صبح\n" + _sobhtxt)));
        }
        if (_namaz == 2) {
            azans.mostCurrent._titleoghat.setText(BA.ObjectToCharSequence((Object)("ظهر\n" + _zohrtxt)));
        }
        if (_namaz == 3) {
            azans.mostCurrent._titleoghat.setText(BA.ObjectToCharSequence((Object)("مغرب\n" + _maqrebtxt)));
        }
        if (_namaz == 4) {
            azans.mostCurrent._titleoghat.setText(BA.ObjectToCharSequence((Object)azans.mostCurrent._asr.getText()));
        }
        if (_namaz == 5) {
            azans.mostCurrent._titleoghat.setText(BA.ObjectToCharSequence((Object)azans.mostCurrent._esha.getText()));
        }
        Common.LogImpl((String)"843319392", (String)BA.NumberToString((int)1), (int)0);
        // If the service is running it is asked to stop its own playback, so two players do not
        // sound at once.
        boolean bl2 = Common.IsPaused(azans.processBA, (Object)serviceazan.getObject());
        if (!bl2) {
            Common.CallSubNew(azans.processBA, (Object)serviceazan.getObject(), (String)"StopAzanPlayback");
        }
        // This screen's player starts unless the service player is set up and still playing.
        if (serviceazan._mp.IsInitialized() && !serviceazan._mp.IsPlaying()) {
            azans.mostCurrent._mp3.Play();
        } else if (!serviceazan._mp.IsInitialized()) {
            azans.mostCurrent._mp3.Play();
        }
        if (Common.File.Exists((String)Common.File.getDirInternal(), (String)"cityname.txt")) {
            Common.File.ReadString((String)Common.File.getDirInternal(), (String)"cityname.txt");
        }
        azans.mostCurrent._lbltextazan.setTextSize(-1.0f);
        azans._changcolorimag1();
        azans.mostCurrent._activity.setColor(-1466547);
        // The timer is kept in _timer1 so onDestroy can stop it. One tick is run at once, so the
        // colour animation starts without waiting the first 3 seconds.
        Timer timer = azans.mostCurrent._timer1 = new Timer();
        timer.Initialize(azans.processBA, "Timer1", 3000);
        timer.setEnabled(true);
        azans._timer1_tick();
        return "";
    }

    /**
     * Back stops the service sound and this player. Returning false leaves the key unhandled, so
     * HandleKeyDelayed.runDirectly finishes the activity for Back.
     */
    public static boolean _activity_keypress(int n) throws Exception {
        if (n == Common.KeyCodes.KEYCODE_BACK) {
            Common.CallSubNew(azans.processBA, (Object)serviceazan.getObject(), (String)"StopAzanPlayback");
            if (azans.mostCurrent._mp3.IsInitialized() && azans.mostCurrent._mp3.IsPlaying()) {
                azans.mostCurrent._mp3.Stop();
            }
        }
        return false;
    }

    public static String _activity_pause(boolean bl) throws Exception {
        // Every pause, including screen-off or leaving the app, pauses the azan sound and lets the
        // screen go (the window's keep-screen-on flag holds it while the screen is shown).
        azans.mostCurrent._mp3.Pause();
        Phone.PhoneWakeState.ReleaseKeepAlive();
        // isHeld is checked first because releasing a wake lock that is not held throws. wakeLock
        // stays null until wake() has run.
        if (azans.mostCurrent.wakeLock != null && azans.mostCurrent.wakeLock.isHeld()) {
            azans.mostCurrent.wakeLock.release();
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * Stops the service sound, finishes the screen and pauses the local player; onDestroy later
     * releases it.
     */
    public static String _back_click() throws Exception {
        Common.CallSubNew(azans.processBA, (Object)serviceazan.getObject(), (String)"StopAzanPlayback");
        azans.mostCurrent._activity.Finish();
        azans.mostCurrent._mp3.Pause();
        return "";
    }

    public static String _cheshmak_interstitial_on_loaded() throws Exception {
        Common.LogImpl((String)"843974657", (String)" interstitial ad loaded", (int)0);
        return "";
    }

    public static String _changcolorimag1() throws Exception {
        return "";
    }

    /**
     * Replaces each ASCII digit with the matching Persian digit (U+06F0 to U+06F9); for example
     * "12:30" becomes "۱۲:۳۰". Other characters are kept as they are.
     */
    public static String _convertfa2en(String string) throws Exception {
        string = string.replace((CharSequence)"0", (CharSequence)"\u06f0");
        string = string.replace((CharSequence)"1", (CharSequence)"\u06f1");
        string = string.replace((CharSequence)"2", (CharSequence)"\u06f2");
        string = string.replace((CharSequence)"3", (CharSequence)"\u06f3");
        string = string.replace((CharSequence)"4", (CharSequence)"\u06f4");
        string = string.replace((CharSequence)"5", (CharSequence)"\u06f5");
        string = string.replace((CharSequence)"6", (CharSequence)"\u06f6");
        string = string.replace((CharSequence)"7", (CharSequence)"\u06f7");
        string = string.replace((CharSequence)"8", (CharSequence)"\u06f8");
        return string.replace((CharSequence)"9", (CharSequence)"\u06f9");
    }

    /**
     * Arguments are latitude and longitude as numeric strings and a date string passed straight to
     * PrayTime. Each time is formatted by DateTime and then turned into Persian digits. A
     * non-numeric coordinate makes parseDouble throw before any label is set.
     */
    public static String _getprayer(String string, String string2, String string3) throws Exception {
        // The third PrayTimeMethod argument picks the time, as the labels below show: 0 sobh, 1
        // tolo, 2 zohr, 3 asr, 4 qorub, 5 maqrab, 6 esha. The ":00" is appended so TimeParse gets
        // a seconds field, and only those trailing seconds are stripped again. Here the strip runs
        // after digit conversion, so the pattern must be the Persian-digit form ":۰۰".
        _sobhtxt = azans._convertfa2en(DateTime.Time(DateTime.TimeParse(azans.mostCurrent._pry.PrayTimeMethod(Double.parseDouble((String)string), Double.parseDouble((String)string2), 3.5, 0, 1, 1, 0, 0, string3) + ":00"))).replaceFirst(":\u06f0\u06f0$", "");
        _zohrtxt = azans._convertfa2en(DateTime.Time(DateTime.TimeParse(azans.mostCurrent._pry.PrayTimeMethod(Double.parseDouble((String)string), Double.parseDouble((String)string2), 3.5, 2, 1, 1, 0, 0, string3) + ":00"))).replaceFirst(":\u06f0\u06f0$", "");
        _maqrebtxt = azans._convertfa2en(DateTime.Time(DateTime.TimeParse(azans.mostCurrent._pry.PrayTimeMethod(Double.parseDouble((String)string), Double.parseDouble((String)string2), 3.5, 5, 1, 1, 0, 0, string3) + ":00"))).replaceFirst(":\u06f0\u06f0$", "");
        // In the label lines ":00" is stripped before digit conversion, so the ASCII pattern
        // matches here. Each label shows the prayer name on one line and the time on the next.
        azans.mostCurrent._sobh.setText(BA.ObjectToCharSequence((Object)("صبح\n" + azans._convertfa2en(DateTime.Time(DateTime.TimeParse(azans.mostCurrent._pry.PrayTimeMethod(Double.parseDouble((String)string), Double.parseDouble((String)string2), 3.5, 0, 1, 1, 0, 0, string3) + ":00")).replaceFirst(":00$", "")))));
        azans.mostCurrent._tolo.setText(BA.ObjectToCharSequence((Object)("طلوع\n" + azans._convertfa2en(DateTime.Time(DateTime.TimeParse(azans.mostCurrent._pry.PrayTimeMethod(Double.parseDouble((String)string), Double.parseDouble((String)string2), 3.5, 1, 1, 1, 0, 0, string3) + ":00")).replaceFirst(":00$", "")))));
        azans.mostCurrent._zohr.setText(BA.ObjectToCharSequence((Object)("ظهر\n" + azans._convertfa2en(DateTime.Time(DateTime.TimeParse(azans.mostCurrent._pry.PrayTimeMethod(Double.parseDouble((String)string), Double.parseDouble((String)string2), 3.5, 2, 1, 1, 0, 0, string3) + ":00")).replaceFirst(":00$", "")))));
        azans.mostCurrent._asr.setText(BA.ObjectToCharSequence((Object)("عصر\n" + azans._convertfa2en(DateTime.Time(DateTime.TimeParse(azans.mostCurrent._pry.PrayTimeMethod(Double.parseDouble((String)string), Double.parseDouble((String)string2), 3.5, 3, 1, 1, 0, 0, string3) + ":00")).replaceFirst(":00$", "")))));
        azans.mostCurrent._qorub.setText(BA.ObjectToCharSequence((Object)("غروب\n" + azans._convertfa2en(DateTime.Time(DateTime.TimeParse(azans.mostCurrent._pry.PrayTimeMethod(Double.parseDouble((String)string), Double.parseDouble((String)string2), 3.5, 4, 1, 1, 0, 0, string3) + ":00")).replaceFirst(":00$", "")))));
        azans.mostCurrent._maqrab.setText(BA.ObjectToCharSequence((Object)("مغرب\n" + azans._convertfa2en(DateTime.Time(DateTime.TimeParse(azans.mostCurrent._pry.PrayTimeMethod(Double.parseDouble((String)string), Double.parseDouble((String)string2), 3.5, 5, 1, 1, 0, 0, string3) + ":00")).replaceFirst(":00$", "")))));
        azans.mostCurrent._esha.setText(BA.ObjectToCharSequence((Object)("عشاء\n" + azans._convertfa2en(DateTime.Time(DateTime.TimeParse(azans.mostCurrent._pry.PrayTimeMethod(Double.parseDouble((String)string), Double.parseDouble((String)string2), 3.5, 6, 1, 1, 0, 0, string3) + ":00")).replaceFirst(":00$", "")))));
        return "";
    }

    /**
     * Creates new wrappers for this instance's views and resets the cached time strings; it runs
     * before each activity_create.
     */
    public static String _globals() throws Exception {
        azans.mostCurrent._mp3 = new MediaPlayerWrapper();
        azans.mostCurrent._label1 = new LabelWrapper();
        azans.mostCurrent._date = new LabelWrapper();
        azans.mostCurrent._mpd = new ManamPersianDate();
        azans.mostCurrent._pnloghat = new PanelWrapper();
        azans.mostCurrent._asr = new LabelWrapper();
        azans.mostCurrent._sobh = new LabelWrapper();
        azans.mostCurrent._qorub = new LabelWrapper();
        azans.mostCurrent._tolo = new LabelWrapper();
        _latloc = 0.0;
        _lotloc = 0.0;
        azans.mostCurrent._zohr = new LabelWrapper();
        azans.mostCurrent._maqrab = new LabelWrapper();
        azans.mostCurrent._esha = new LabelWrapper();
        azans.mostCurrent._pry = new PrayTime();
        azans.mostCurrent._scrollview1 = new ScrollViewWrapper();
        azans.mostCurrent._ofuq = new LabelWrapper();
        azans.mostCurrent._stng = new LabelWrapper();
        azans.mostCurrent._titleoghat = new LabelWrapper();
        azans.mostCurrent._imageview3 = new ImageViewWrapper();
        _sobhtxt = "";
        _zohrtxt = "";
        _maqrebtxt = "";
        azans.mostCurrent._soundoff = new ImageViewWrapper();
        azans.mostCurrent._actionbar = new PanelWrapper();
        azans.mostCurrent._phoneevent1 = new PhoneEvents();
        azans.mostCurrent._titleact = new LabelWrapper();
        azans.mostCurrent._imageview1 = new ImageViewWrapper();
        _tapselkey = "";
        azans.mostCurrent._lbltextazan = new LabelWrapper();
        return "";
    }

    /**
     * The event prefix "MP" given to Initialize2 sends the player's completion here, so the screen
     * closes when the sound ends.
     */
    public static String _mp_complete() throws Exception {
        azans.mostCurrent._activity.Finish();
        return "";
    }

    public static String _phoneevent_connectivitychanged(String string, String string2, IntentWrapper intentWrapper) throws Exception {
        return "";
    }

    /**
     * Sets the prayer selector back to 0, so the title is left as laid out until _namaz is set to
     * another value.
     */
    public static String _process_globals() throws Exception {
        _namaz = 0;
        return "";
    }

    /**
     * The argument is the name of a Window method that takes an int, such as "addFlags", and is
     * called by reflection on this activity's window with the flag set. The Phone KeepAlive call
     * keeps the screen bright. The wake call then runs a method named wake on the context object,
     * which matches wake() below.
     */
    public static String _setshowwhenlocked(String string) throws Exception {
        Reflection reflection = new Reflection();
        reflection.Target = reflection.GetActivity(processBA);
        reflection.Target = reflection.RunMethod("getWindow");
        // show when locked, dismiss keyguard, turn screen on and keep it on
        reflection.RunMethod2(string, BA.NumberToString((int)6815872), "java.lang.int");
        Phone.PhoneWakeState.KeepAlive(processBA, (boolean)true);
        JavaObject javaObject = new JavaObject();
        javaObject.InitializeContext(processBA);
        javaObject.RunMethod("wake", null);
        return "";
    }

    /**
     * Toggles mute and stores the state in the image tag: 1 means sound on and 0 means muted.
     * Turning sound on sets the volume to 1.0 in each channel, not the value saved in volumeazan.
     */
    public static String _soundoff_click() throws Exception {
        Common.CallSubNew(azans.processBA, (Object)serviceazan.getObject(), (String)"StopAzanPlayback");
        // A player that is not playing always takes the sound-on branch, whatever the tag holds.
        if (!azans.mostCurrent._mp3.IsPlaying() || azans.mostCurrent._soundoff.getTag().equals((Object)0)) {
            azans.mostCurrent._soundoff.SetBackgroundImageNew(Common.LoadBitmap((String)Common.File.getDirAssets(), (String)"ic_prayer_times_sound_on.png").getObject());
            azans.mostCurrent._mp3.SetVolume(1.0f, 1.0f);
            azans.mostCurrent._soundoff.setTag((Object)1);
        } else {
            azans.mostCurrent._soundoff.SetBackgroundImageNew(Common.LoadBitmap((String)Common.File.getDirAssets(), (String)"ic_prayer_times_sound_off.png").getObject());
            azans.mostCurrent._mp3.SetVolume(0.0f, 0.0f);
            azans.mostCurrent._soundoff.setTag((Object)0);
        }
        return "";
    }

    public static String _stng_click() throws Exception {
        Common.StartActivity(azans.processBA, (Object)azanstinng.getObject());
        return "";
    }

    /**
     * Each tick starts a new coroutine. With the 3000 ms timer, one cycle is a 1 s fade, a pause
     * until 1.5 s, a 1 s fade back ending at 2.5 s, and a 0.5 s hold before the next tick.
     */
    public static void _timer1_tick() throws Exception {
        new ResumableSub_Timer1_Tick(null).resume(azans.processBA, null);
    }

    public static String _tapsell_onclosed() throws Exception {
        Common.LogImpl((String)"844171265", (String)"close", (int)0);
        return "";
    }

    public static String _tapsell_onerror(String string) throws Exception {
        Common.LogImpl((String)"844302337", (String)("error:" + string), (int)0);
        return "";
    }

    public static String _tapsell_onopened() throws Exception {
        Common.LogImpl((String)"844105729", (String)"open", (int)0);
        return "";
    }

    public static String _tapsell_onrewarded() throws Exception {
        Common.LogImpl((String)"844236801", (String)"onRewarded", (int)0);
        return "";
    }

    /**
     * wakeLock is set only by wake(). _timer1 is set in activity_create and disabled in onDestroy.
     */
    PowerManager.WakeLock wakeLock;
    Timer _timer1;

    public void wake() {
        // bright screen wake lock that also turns the screen on, released in activity_pause
        wakeLock = ((PowerManager)this.getSystemService("power")).newWakeLock(268435466, "tag");
        wakeLock.acquire();
    }

    static {
        processGlobalsRun = false;
        azans.previousOne = null;
        azans.dontPause = false;
        _namaz = 0;
        _maqrebtxt = "";
        _sobhtxt = "";
        _zohrtxt = "";
        azans._tapselkey = "";
        azans.afterFirstLayout = false;
        azans.isFirst = true;
    }

    /**
     * Coroutine for one timer tick. state holds where to continue after Common.Sleep resumes it: 0
     * at the start, 1 after the sleep and -1 when it is done.
     */
    public static class ResumableSub_Timer1_Tick
    extends BA.ResumableSub {
        azans parent;

        public ResumableSub_Timer1_Tick(azans parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA bA, Object[] arrobject) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1: {
                        return;
                    }
                    case 0: {
                        this.state = -1;
                        azans.mostCurrent._titleoghat.SetColorAnimated(1000, -11193582, -13252096);
                        // Sleep schedules a later resume call on this object; setting state to 1
                        // before returning makes that resume run the second step.
                        Common.Sleep(azans.processBA, this, 1500);
                        this.state = 1;
                        return;
                    }
                    case 1: {
                        // resumed after the sleep: fade back to the first colour
                        this.state = -1;
                        azans.mostCurrent._titleoghat.SetColorAnimated(1000, -13252096, -11193582);
                        // Breaking out of the switch goes back around the loop, where state -1
                        // ends the coroutine.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Runs activity_keypress for a key code. A null or true result means the key was handled. When
     * the result is false and the key is Back (4), the activity finishes; the posted path, used
     * for Back on API 18 and above, ignores the return value.
     */
    private class HandleKeyDelayed
    implements Runnable {
        int keyCode;

        private HandleKeyDelayed() {
        }

        @Override
        public void run() {
            this.runDirectly(this.keyCode);
        }

        public boolean runDirectly(int n) {
            Boolean bl = (Boolean)processBA.raiseEvent2(azans.this._activity, false, "activity_keypress", false, new Object[]{n});
            if (bl == null || bl.booleanValue()) {
                return true;
            }
            if (n == 4) {
                azans.this.finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Sends a menu click to the "<eventname>_click" sub, passing the item title as the sender, and
     * always reports the click as handled.
     */
    private class B4AMenuItemsClickListener
    implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String string) {
            this.eventName = string;
        }

        public boolean onMenuItemClick(MenuItem menuItem) {
            processBA.raiseEventFromUI(menuItem.getTitle(), this.eventName + "_click", new Object[0]);
            return true;
        }
    }

    /**
     * Checks every 5 ms until the root layout has a width. It then fixes the layout parameters to
     * the measured size and runs afterFirstLayout once. It stops if no instance is current or if
     * the step has already run.
     */
    static class WaitForLayout
    implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout) {
                return;
            }
            if (mostCurrent == null) {
                return;
            }
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed((Runnable)this, 5L);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Posted from onResume. It raises activity_resume only if the instance it was made for is
     * still current when it runs, so a resume from an instance that has since been replaced is
     * dropped.
     */
    private static class ResumeMessage
    implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            if (mostCurrent == null || mostCurrent != this.activity.get()) {
                return;
            }
            processBA.setActivityPaused(false);
            BA.LogInfo((String)"** Activity (azans) Resume **");
            if (mostCurrent != null) {
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])new Object[0]);
            }
        }
    }

}
