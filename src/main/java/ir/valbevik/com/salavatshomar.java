/*
 * Runs a bead-counter screen: the user picks one of five recited phrases from a recycler list, a
 * counting panel slides in, and each tap or bead drop adds one to the count, which is saved per
 * item in internal files. Android lifecycle calls build a BA object, wait for the first layout
 * pass, and then raise the named event subs (globals, activity_create, activity_resume and the
 * rest) through processBA. All counting and bead-physics state lives in static fields shared by
 * the static event subs, which reach the views through mostCurrent. A 10 ms timer steps a simple
 * gravity simulation of label5, and its landing calls the same _registertasbihcount as the taps.
 * Per-item count and phase are read back on item click, and the unprefixed count file is read in
 * _activity_create.
 */
package ir.valbevik.com;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Static fields outlive any single instance, but _globals resets them on every creation, so a
 * count survives recreation only through the files written by _registertasbihcount.
 */
public class salavatshomar extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; every static
	 * sub reads its views through it, so those subs assume an instance is current.
	 */
	public static salavatshomar mostCurrent;
	/**
	 * Keeps WaitForLayout from running the creation sequence twice; onCreate sets it back to false
	 * for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process, which receives it as its FirstTime
	 * argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it,
     * and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process unpaused and
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Cached result of looking up activity_keypress, filled on the first key press; null means not
     * yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static String _interstitialplacement = "";
    /**
     * Current count shown in label1 for the selected item; written to <item>tasbihsave.txt after
     * each count.
     */
    public static int _b = 0;
    /**
     * Copy of _countzahra, written as <item>tasbihsave1.txt so the phase can be restored on item
     * click.
     */
    public static int _c = 0;
    /**
     * Flips on each count; label1 is set to white only on the counts that flip it from false to
     * true.
     */
    public static boolean _colorlock = false;
    public static double _y1 = 0;
    public static double _y2 = 0;
    public static double _leftm3 = 0;
    public static double _topmo3 = 0;
    /**
     * Titles of the five list rows, indexed by row position; its length has to match the 5
     * returned by _lv_getitemcount.
     */
    public static String[] _listzerha = null;
    /**
     * Row position of the chosen item as a decimal string; it prefixes the save file names and
     * selects the counting rules ("0" wraps after 100, "3" runs three phases). Empty until a row
     * is clicked, so earlier counts use the unprefixed file that _activity_create reads.
     */
    public static String _clickeditemzekr = "";
    /**
     * Phase 0, 1 or 2 for item "3"; it indexes the text array in _showzahraphase.
     */
    public static int _countzahra = 0;
    /**
     * True while the gravity timer is animating a drop; the tick handler does nothing when it is
     * false.
     */
    public static boolean _physicsactive = false;
    /**
     * True between a touch-down on the bead and its release; the tick handler pauses while it is
     * set.
     */
    public static boolean _isdraggingbead = false;
    /**
     * Set when a drop starts and cleared after _completegravitydrop counts it, so one drop gives
     * exactly one count and no new drag or drop can begin meanwhile.
     */
    public static boolean _countpending = false;
    /**
     * Resting top of label5; setbeadvisualtop measures translationY from this value.
     */
    public static float _beadstarttop = 0f;
    /**
     * Lowest top the bead may reach; reaching it with low speed ends the drop.
     */
    public static float _beadfloortop = 0f;
    /**
     * Logical top of the bead, updated by drag and physics and pushed to the view by
     * setbeadvisualtop.
     */
    public static float _beady = 0f;
    /**
     * Vertical speed in pixels per timer tick, positive downward.
     */
    public static float _beadvelocityy = 0f;
    /**
     * Added to the velocity on every tick; set to 0.26 dip in _initializebeadphysics.
     */
    public static float _gravityacceleration = 0f;
    /**
     * Finger speed scaled to pixels per 16 ms, used as the launch speed on release.
     */
    public static float _dragvelocityy = 0f;
    public static float _lasttouchy = 0f;
    /**
     * Time in milliseconds of the previous touch event, paired with _lasttouchy to compute drag
     * speed.
     */
    public static long _lasttouchtime = 0;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public flm.b4a.animationplus.AnimationPlusWrapper _animations1 = null;
public flm.b4a.animationplus.AnimationPlusWrapper _animations2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.phone.Phone.PhoneWakeState _wake = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bohreh = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldownmo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _mohre3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button5 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview5 = null;
public anywheresoftware.b4a.objects.PanelWrapper _actionbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlzekr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshowzeker = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlallv = null;
public anywheresoftware.b4a.objects.LabelWrapper _resetshomaresh = null;
public anywheresoftware.b4a.objects.LabelWrapper _soundtick = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panel1 = null;
/**
 * Initialised with a 10 ms interval under the event name GravityTimer, so each tick raises
 * _gravitytimer_tick.
 */
public anywheresoftware.b4a.objects.Timer _gravitytimer = null;
/**
 * Of these module references, the methods shown here call only _mycod.
 */
public b4a.example.dateutils _dateutils = null;
public ir.valbevik.com.main _main = null;
public ir.valbevik.com.ma _ma = null;
public ir.valbevik.com.mycod _mycod = null;
public ir.valbevik.com.sahifehshow _sahifehshow = null;
public ir.valbevik.com.wether _wether = null;
public ir.valbevik.com.aduio_act _aduio_act = null;
public ir.valbevik.com.quranpage _quranpage = null;
public ir.valbevik.com.sahifehlist _sahifehlist = null;
public ir.valbevik.com.tafsir _tafsir = null;
public ir.valbevik.com.listtafsir _listtafsir = null;
public ir.valbevik.com.abjad _abjad = null;
public ir.valbevik.com.accountsessionstore _accountsessionstore = null;
public ir.valbevik.com.act_matn _act_matn = null;
public ir.valbevik.com.apphealthmonitor _apphealthmonitor = null;
public ir.valbevik.com.apppreferences _apppreferences = null;
public ir.valbevik.com.audiostorage _audiostorage = null;
public ir.valbevik.com.azans _azans = null;
public ir.valbevik.com.azanstinng _azanstinng = null;
public ir.valbevik.com.clender _clender = null;
public ir.valbevik.com.crmconfig _crmconfig = null;
public ir.valbevik.com.donwloadall _donwloadall = null;
public ir.valbevik.com.download_servis _download_servis = null;
public ir.valbevik.com.estkharhe _estkharhe = null;
public ir.valbevik.com.favoriteayehs _favoriteayehs = null;
public ir.valbevik.com.firebasemessaging _firebasemessaging = null;
public ir.valbevik.com.form_buy _form_buy = null;
public ir.valbevik.com.khatme _khatme = null;
public ir.valbevik.com.khatmeaddpage _khatmeaddpage = null;
public ir.valbevik.com.listbookgrid _listbookgrid = null;
public ir.valbevik.com.listbooks _listbooks = null;
public ir.valbevik.com.listquranpage _listquranpage = null;
public ir.valbevik.com.listsubject _listsubject = null;
public ir.valbevik.com.loghtlist _loghtlist = null;
public ir.valbevik.com.myreciver _myreciver = null;
public ir.valbevik.com.namazghaza _namazghaza = null;
public ir.valbevik.com.nazrgiftactivity _nazrgiftactivity = null;
public ir.valbevik.com.note _note = null;
public ir.valbevik.com.playbackground _playbackground = null;
public ir.valbevik.com.playbackquranpage _playbackquranpage = null;
public ir.valbevik.com.purchasephonelogin _purchasephonelogin = null;
public ir.valbevik.com.qhablenam _qhablenam = null;
public ir.valbevik.com.search _search = null;
public ir.valbevik.com.send_problems _send_problems = null;
public ir.valbevik.com.serviceazan _serviceazan = null;
public ir.valbevik.com.setti _setti = null;
public ir.valbevik.com.settingspage _settingspage = null;
public ir.valbevik.com.showlinepage _showlinepage = null;
public ir.valbevik.com.showpagetaha _showpagetaha = null;
public ir.valbevik.com.showsubject _showsubject = null;
public ir.valbevik.com.showtafsir _showtafsir = null;
public ir.valbevik.com.starter _starter = null;
public ir.valbevik.com.supportchatactivity _supportchatactivity = null;
public ir.valbevik.com.supportfaqactivity _supportfaqactivity = null;
public ir.valbevik.com.tabirkhub _tabirkhub = null;
public ir.valbevik.com.viedos _viedos = null;
public ir.valbevik.com.weather _weather = null;
public ir.valbevik.com.widgetreciver _widgetreciver = null;
public ir.valbevik.com.widgets _widgets = null;
public ir.valbevik.com.wordsverse _wordsverse = null;
public ir.valbevik.com.ziartashura_act _ziartashura_act = null;
public ir.valbevik.com.b4xpages _b4xpages = null;
public ir.valbevik.com.b4xcollections _b4xcollections = null;
public ir.valbevik.com.httputils2service _httputils2service = null;
public ir.valbevik.com.xuiviewsutils _xuiviewsutils = null;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Null only before the first instance of the process has been created.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.valbevik.com", "ir.valbevik.com.salavatshomar");
			processBA.loadHtSubs(this.getClass());
			// The density is stored so dip and percent sizes convert to pixels for this device.
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (salavatshomar).");
				p.finish();
			}
		}
		// The process counts as paused until afterFirstLayout has run activity_create and unpauses
		// it.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Drops the previous instance's activity BA so nothing uses it before afterFirstLayout
		// builds the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// The layout wait is posted here, 5 ms later, only when startFromActivity returns true.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}

/**
 * Polls every 5 ms until the root layout has a nonzero width, then pins its size and runs
 * afterFirstLayout once.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		// mostCurrent is null when the instance paused before its first layout, so the wait stops.
		if (mostCurrent == null)
			return;
		
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Fixes the root's layout params to the measured pixel size before the layout file and
		// percent-based views are added.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Runs creation in a fixed order: new activity BA, process and activity globals, activity_create,
 * then unpause and activity_resume; an instance that is no longer current is skipped.
 */
private void afterFirstLayout() {
	if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "ir.valbevik.com", "ir.valbevik.com.salavatshomar");
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
	// Restarts view ids for the views this instance creates.
	anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
	_activity = new ActivityWrapper(activityBA, "activity");
	anywheresoftware.b4a.Msgbox.isDismissing = false;
	if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.salavatshomar", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
	}
	// Process globals come from the main class by reflection; initializeGlobals then resets every
	// per-instance field, including _b and the bead state, before activity_create restores saved
	// values.
	initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (salavatshomar) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	// activity_create may have replaced the current instance, in which case no resume is raised
	// for this one.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (salavatshomar) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // invalidateOptionsMenu is called by reflection on API 11 and above so the menu is rebuilt
    // with items added during activity_create.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
		try {
			android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
    }
}
}
	/**
	 * Collects menu items before onCreateOptionsMenu turns them into real menu entries; the list
	 * is created on the first add.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled, by reflection, only when an
            // activity_actionbarhomeclick sub exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Without added items, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes to the
				        // action bar when space allows.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul to match the lowercase sub names; a click
			// raises <name>_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
         // 16908332 is android.R.id.home, the action bar home button.
         if (item.getItemId() == 16908332) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
             
    }
  @Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
	processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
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
		return salavatshomar.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above the back key is handled in a posted runnable and consumed at
            // once, so the system does not act on it meanwhile.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
			    if (new HandleKeyDelayed().runDirectly(keyCode))
			        return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * runDirectly raises activity_keypress; a null or true result consumes the key, false for the
	 * back key finishes the activity, and false for other keys lets the default handling run.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
				return true;
			}
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it and not the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (salavatshomar) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (salavatshomar) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent cleared, so static
        // subs no longer find views through it.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept as previousOne only when not finishing, so a newer instance can finish it in
        // onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new java.lang.ref.WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        // Releases the player that _activity_create loaded with the tick sound.
        if (_mp != null)
            _mp.Release();
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activity_resume for the first start is raised by afterFirstLayout; this path handles
        // later resumes only.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted from onResume; it does nothing if another instance became current or this one paused
     * before it ran, and checks again after logging.
     */
    private static class ResumeMessage implements Runnable {
    	private final java.lang.ref.WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new java.lang.ref.WeakReference<Activity>(activity);
    	}
		public void run() {
            salavatshomar mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (salavatshomar) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // The result is passed to BA first; the hook receives only the request and result codes,
         // not the data intent.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raising "globals" runs _globals, which recreates the view wrappers and zeroes the static
		// fields.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED; one activity_permissionresult
        // event is raised per permission with its name and a granted flag.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

    public static void initializeProcessGlobals() {
		         try {
                // Any reflection failure while calling main's initializeProcessGlobals is rethrown
                // as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}

/**
 * Loads the layout, adds the full-width list panel below the top 8% of the height, loads the tick
 * sound, keeps the screen on, restores the unprefixed count, measures the bead positions and
 * restores the sound setting.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
wir.hitex.recycler.Hitex_LayoutView _lv = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
mostCurrent._activity.LoadLayout("salavatshomar",mostCurrent.activityBA);
mostCurrent._mycod._setstatusbarcolor(mostCurrent.activityBA);
mostCurrent._actionbar.setColor(mostCurrent._mycod._colorthem);
mostCurrent._activity.setColor((int)(0xffffd981));
mostCurrent._pnlzekr.Initialize(mostCurrent.activityBA,"");
// Width and height of -1 make the panel fill the activity from 8% of the height downward.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlzekr.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA),(int) (-1),(int) (-1));
mostCurrent._pnlzekr.setColor((int)(0xffe1dcd6));
mostCurrent._pnlzekr.BringToFront();
_lv = new wir.hitex.recycler.Hitex_LayoutView();
// The list is created with event name "LV", and its row count, row creation, binding and clicks
// are served by the _lv_ subs below.
_lv.Initializer(mostCurrent.activityBA,"LV").ListView().Build();
mostCurrent._pnlzekr.AddView((android.view.View)(_lv.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
_lv.Show();
mostCurrent._mycod._setstatusbarcolor(mostCurrent.activityBA);
mostCurrent._mp.Initialize2(processBA,"MP");
// tik.mp3 from the assets is played by _registertasbihcount while the sound tag is "1".
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tik.mp3");
// Keeps the screen on; the lock is released in activity_pause and taken again in activity_resume.
mostCurrent._wake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
// The saved text is parsed as a double and truncated, so "12" and "12.0" both give 12; non-numeric
// content throws.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tasbihsave.txt")) { 
_b = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tasbihsave.txt")));
 }else {
_b = (int) (0);
 };
// Saved for _animation1_animationend, which places label5 just below mohre3.
_topmo3 = mostCurrent._mohre3.getTop();
// Bead positions are measured only after the layout is loaded, because they come from the views'
// tops and heights.
_initializebeadphysics();
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
_list1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"شنبه","یکشنبه","دوشنبه","سه شنبه","چهارشنبه","پنجشنبه","جمعه"}));
// The tag holds the sound setting: "1" plays the tick and "0" is silent; the "soundtick" file
// overrides the default "1" and, for "0", the off glyph is shown.
mostCurrent._soundtick.setTag((Object)("1"));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundtick")) { 
mostCurrent._soundtick.setTag((Object)(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundtick")));
if ((mostCurrent._soundtick.getTag()).equals((Object)("0"))) { 
mostCurrent._soundtick.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe04f))));
 };
 };
return "";
}
/**
 * Back finishes the activity and returns true, so HandleKeyDelayed consumes the key; other keys
 * return false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("828311553",BA.NumberToString(_keycode),0);
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._mycod._tapcell(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * Stops the timer and clears the three bead flags, so a drop still in flight when pausing is never
 * counted; the bead goes back to its start, visible and upright.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (mostCurrent._gravitytimer.IsInitialized()) { 
mostCurrent._gravitytimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
_physicsactive = anywheresoftware.b4a.keywords.Common.False;
_isdraggingbead = anywheresoftware.b4a.keywords.Common.False;
_countpending = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._label5.IsInitialized()) { 
_setbeadvisualtop(_beadstarttop);
mostCurrent._label5.setVisible(anywheresoftware.b4a.keywords.Common.True);
_resetbeadrotation();
 };
if (mostCurrent._panel2.IsInitialized()) { 
mostCurrent._panel2.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
// Releases the screen lock taken in activity_create and activity_resume.
mostCurrent._wake.ReleaseKeepAlive();
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._wake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _animation_animationend() throws Exception{
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Hides button4, re-enables panel2 and moves label5 to just below mohre3 using the top saved in
 * _topmo3.
 */
public static String  _animation1_animationend() throws Exception{
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label5.setTop((int) (mostCurrent._mohre3.getHeight()+_topmo3));
mostCurrent._label5.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Starts a drop from the bead's current position at the last drag speed, but with at least 1 dip
 * per tick.
 */
public static String  _asi() throws Exception{
_startgravitydrop((float) (anywheresoftware.b4a.keywords.Common.Max(_dragvelocityy,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)))),anywheresoftware.b4a.keywords.Common.False);
return "";
}

/**
 * When the counting panel is open (left at 0) it slides off to the left over 1000 ms and its reset
 * and sound labels fade out; otherwise the activity finishes.
 */
public static String  _back_click() throws Exception{
if (mostCurrent._pnlallv.getLeft()==0) { 
mostCurrent._pnlallv.SetLayoutAnimated((int) (1000),(int) (-mostCurrent._pnlallv.getWidth()),(int) (0),mostCurrent._pnlallv.getWidth(),mostCurrent._pnlallv.getHeight());
mostCurrent._resetshomaresh.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._soundtick.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Counts exactly like label2.
 */
public static String  _bohreh_click() throws Exception{
_label2_click();
return "";
}
/**
 * Copies the bitmap into a BitmapCreator and gives every pixel with alpha above 0 the RGB of clr
 * while keeping its alpha; for clr 0xff42bbc6 a pixel (a=128, r=0, g=0, b=0) becomes (128, 0x42,
 * 0xbb, 0xc6), and fully transparent pixels stay as they are.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _changecolorbasedonalphalevel(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp,int _clr) throws Exception{
b4a.example.bitmapcreator _b1 = null;
b4a.example.bitmapcreator._argbcolor _cfrom = null;
b4a.example.bitmapcreator._argbcolor _cto = null;
int _y = 0;
int _x = 0;
_b1 = new b4a.example.bitmapcreator();
_b1._initialize(processBA,(int) (_bmp.getWidth()),(int) (_bmp.getHeight()));
_b1._copypixelsfrombitmap(_bmp);
_cfrom = new b4a.example.bitmapcreator._argbcolor();
_cto = new b4a.example.bitmapcreator._argbcolor();
_b1._colortoargb(_clr,_cfrom);
// Recolor every visible pixel to the target color, keeping its alpha.
{
final int step4 = 1;
// The loops run over rows 0 to height-1 and columns 0 to width-1 inclusive.
final int limit4 = (int) (_b1._mheight-1);
for (_y = (int) (0) ; (step4 > 0 && _y <= limit4) || (step4 < 0 && _y >= limit4); _y = ((int)(0 + _y + step4)) ) {
{
final int step5 = 1;
final int limit5 = (int) (_b1._mwidth-1);
for (_x = (int) (0) ; (step5 > 0 && _x <= limit5) || (step5 < 0 && _x >= limit5); _x = ((int)(0 + _x + step5)) ) {
_b1._getargb(_x,_y,_cto);
if (_cto.a>0) { 
_cto.r = _cfrom.r;
 _cto.g = _cfrom.g;
 _cto.b = _cfrom.b;
_b1._setargb(_x,_y,_cto);
 };
 }
};
 }
};
return _b1._getbitmap();
}
/**
 * Ends a drop: stops the timer, lands the bead on the floor, counts once, bumps pnldownmo, returns
 * the bead to its start and only then clears _countpending so the next drop may begin.
 */
public static String  _completegravitydrop() throws Exception{
int _returnpos = 0;
mostCurrent._gravitytimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_physicsactive = anywheresoftware.b4a.keywords.Common.False;
_setbeadvisualtop(_beadfloortop);
_resetbeadrotation();
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.True);
_registertasbihcount();
// The top is read before the bump so the second animation returns the panel to its original place.
_returnpos = mostCurrent._pnldownmo.getTop();
// Short bump of the lower panel, then back to its original position.
mostCurrent._pnldownmo.SetLayoutAnimated((int) (90),mostCurrent._pnldownmo.getLeft(),(int) (_returnpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),mostCurrent._pnldownmo.getWidth(),mostCurrent._pnldownmo.getHeight());
mostCurrent._pnldownmo.SetLayoutAnimated((int) (140),mostCurrent._pnldownmo.getLeft(),_returnpos,mostCurrent._pnldownmo.getWidth(),mostCurrent._pnldownmo.getHeight());
mostCurrent._label5.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Sets both the logical top and the view back to the start, which makes translationY zero.
_setbeadvisualtop(_beady = _beadstarttop);
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label5.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_countpending = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Each digit is replaced on its own and other characters pass through, so "120" becomes "۱۲۰".
 */
public static String  _convertfa2en(String _str) throws Exception{
// Replaces Latin digits with Persian digits.
return _str.replace("0","۰").replace("1","۱").replace("2","۲").replace("3","۳").replace("4","۴").replace("5","۵").replace("6","۶").replace("7","۷").replace("8","۸").replace("9","۹");
}
/**
 * Runs on every creation, so the static count and phase start at zero until a saved file is read
 * back.
 */
public static String  _globals() throws Exception{
mostCurrent._interstitialplacement = "YOUR_INTERSTITIAL_PLACEMENT_ID";
mostCurrent._animations1 = new flm.b4a.animationplus.AnimationPlusWrapper();
mostCurrent._animations2 = new flm.b4a.animationplus.AnimationPlusWrapper();
mostCurrent._imageview2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._wake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_b = (int) (0);
_c = (int) (0);
mostCurrent._mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
_colorlock = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._bohreh = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnldownmo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mohre3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
_y1 = 0;
_y2 = 0;
_leftm3 = 0;
_topmo3 = 0;
mostCurrent._imageview5 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._actionbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlzekr = new anywheresoftware.b4a.objects.PanelWrapper();
// The order fixes what each position means: position 0 gets the weekday image and wrap at 100,
// position 3 the three-phase counting.
mostCurrent._listzerha = new String[]{"ذکر روز","صلوات","ذکر یونسیه","تسبیحات حضرت زهرا(ص)","لا حول و لا قوّة الاّ بالله العلی العظیم"};
mostCurrent._lblshowzeker = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clickeditemzekr = "";
mostCurrent._pnlallv = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._resetshomaresh = new anywheresoftware.b4a.objects.LabelWrapper();
_countzahra = (int) (0);
mostCurrent._soundtick = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The timer is only created here; _initializebeadphysics sets its interval and event name.
mostCurrent._gravitytimer = new anywheresoftware.b4a.objects.Timer();
_physicsactive = anywheresoftware.b4a.keywords.Common.False;
_isdraggingbead = anywheresoftware.b4a.keywords.Common.False;
_countpending = anywheresoftware.b4a.keywords.Common.False;
_beadstarttop = (float) (0);
_beadfloortop = (float) (0);
_beady = (float) (0);
_beadvelocityy = (float) (0);
_gravityacceleration = (float) (0);
_dragvelocityy = (float) (0);
_lasttouchy = (float) (0);
_lasttouchtime = 0L;
return "";
}
/**
 * One explicit step per 10 ms tick: velocity += gravity, then top += velocity; nothing happens
 * while no drop is active or the bead is being dragged. At density 2, gravity is 0.52 px, so a
 * velocity of 2 becomes 2.52.
 */
public static String  _gravitytimer_tick() throws Exception{
float _gravity = 0f;
float _nexty = 0f;
if (_physicsactive==anywheresoftware.b4a.keywords.Common.False || _isdraggingbead) { 
if (true) return "";};
_gravity = 0f;
_nexty = 0f;
_gravity = _gravityacceleration;
_beadvelocityy = (float) (_beadvelocityy+_gravity);
_nexty = (float) (_beady+_beadvelocityy);
_beady = _nexty;
// On hitting the floor bounce back with damping; stop once the speed is small.
if (_beady>=_beadfloortop) { 
_beady = _beadfloortop;
if (anywheresoftware.b4a.keywords.Common.Abs(_beadvelocityy)>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))) { 
_beadvelocityy = (float) (-anywheresoftware.b4a.keywords.Common.Abs(_beadvelocityy)*0.23);
 }else {
_setbeadvisualtop(_beady);
_completegravitydrop();
if (true) return "";
 };
 };
_setbeadvisualtop(_beady);
// The tilt follows the speed (0.65 degrees per pixel per tick), limited to ±16 by
// _setbeadrotation.
_setbeadrotation((float) (_beadvelocityy*0.65));
return "";
}
/**
 * Sets a 10 ms timer and gravity of 0.26 dip per tick; the start is the bottom of mohre3, or
 * label5's own top when positive; the floor is pnldownmo's top plus 30 dip, capped at panel2's
 * height minus the bead's height, and a floor less than 80 dip below the start is replaced by that
 * cap.
 */
public static String  _initializebeadphysics() throws Exception{
anywheresoftware.b4j.object.JavaObject _bjo = null;
mostCurrent._gravitytimer.Initialize(processBA,"GravityTimer",(long) (10));
_gravityacceleration = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*0.26);
_beadstarttop = (float) (mostCurrent._mohre3.getTop()+mostCurrent._mohre3.getHeight());
if (mostCurrent._label5.getTop()>0) { 
_beadstarttop = (float) (mostCurrent._label5.getTop());};
_beadfloortop = (float) (mostCurrent._pnldownmo.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
 float _maxtop = (float) (mostCurrent._panel2.getHeight()-mostCurrent._label5.getHeight());
_beadfloortop = (float) (anywheresoftware.b4a.keywords.Common.Min(_beadfloortop,_maxtop));
// Example at density 2: start 100, pnldownmo top 150, so the floor is 210; the cap is 400; 210 is
// below 100 + 160, so the floor becomes 400.
if (_beadfloortop<_beadstarttop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))) { 
_beadfloortop = _maxtop;
 };
_beady = _beadstarttop;
_setbeadvisualtop(_beady);
_bjo = new anywheresoftware.b4j.object.JavaObject();
// Wraps the bead view so Android View methods can be called on it directly.
_bjo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), mostCurrent._label5.getObject());
// Hardware layer for smooth translation and rotation.
_bjo.RunMethod("setLayerType",new Object[]{(Object)(2),anywheresoftware.b4a.keywords.Common.Null});
// Clears the flags so the first touch can start a drag.
_physicsactive = anywheresoftware.b4a.keywords.Common.False;
_isdraggingbead = anywheresoftware.b4a.keywords.Common.False;
_countpending = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * A label2 tap counts through the same path as taps and bead drops.
 */
public static String  _label2_click() throws Exception{
_registertasbihcount();
return "";
}
/**
 * Records the row, shows the image view, sets the target label, chooses the image, restores the
 * saved count and phase for that row and slides the counting panel in.
 */
public static String  _lv_itemclick(anywheresoftware.b4a.objects.PanelWrapper _itemholder,int _position) throws Exception{
String _imgname = "";
_imgname = BA.NumberToString(1);
mostCurrent._clickeditemzekr = BA.NumberToString(_position);
anywheresoftware.b4a.keywords.Common.LogImpl("826542083",BA.NumberToString(_position),0);
mostCurrent._imageview5.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblshowzeker.setText(BA.ObjectToCharSequence(""));
// Rows with no target (1, 2 and 4) show an infinity sign.
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._mycod._mytextfs(mostCurrent.activityBA,"∞",(int) (22)).getObject()));
switch (_position) {
// GetDayOfWeek gives 1 for Sunday to 7 for Saturday; adding 1 and turning "8" into "1" maps
// Saturday to 1 and Sunday to 2, so the image is one of 1.png to 7.png.
case 0:
// Image of the day's zekr, Saturday = 1.
_imgname = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+1).replace(BA.NumberToString(8),BA.NumberToString(1));
// A target of 100 matches the wrap in _registertasbihcount, which resets the count to 0 on the
// count after 100.
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._mycod._mytextfs(mostCurrent.activityBA,mostCurrent._mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(100)),(int) (20)).getObject()));
 break;
case 1:
_imgname = BA.NumberToString(7);
 break;
case 2:
_imgname = "Yunuszeker";
 break;
// _imgname stays "1" here, so the image below is still loaded into the now hidden image view.
case 3:
mostCurrent._lblshowzeker.setText(BA.ObjectToCharSequence("\u0627\u0644\u0644\u0651\u0670\u0647 \u0627\u06a9\u0628\u0631"));
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._mycod._mytextfs(mostCurrent.activityBA,mostCurrent._mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(34)),(int) (20)).getObject()));
mostCurrent._lblshowzeker.setTextSize((float) (-1));
mostCurrent._imageview5.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break;
case 4:
_imgname = "lahol";
 break;
}
;
// Loads <name>.png from the assets and recolours all its visible pixels to 0xff42bbc6 before
// showing it.
mostCurrent._imageview5.SetBackgroundImageNew((android.graphics.Bitmap)(_changecolorbasedonalphalevel((anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imgname+".png").getObject())),(int) (0xff42bbc6)).getObject()));
mostCurrent._pnlallv.BringToFront();
// Slides the panel to x = 0 over 1000 ms; back_click uses left = 0 to tell that the panel is open.
mostCurrent._pnlallv.SetLayoutAnimated((int) (1000),(int) (0),(int) (0),mostCurrent._pnlallv.getWidth(),mostCurrent._pnlallv.getHeight());
mostCurrent._resetshomaresh.SetVisibleAnimated((int) (1500),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._soundtick.SetVisibleAnimated((int) (1500),anywheresoftware.b4a.keywords.Common.True);
// The phase file is read only when the count file exists; with no count file, count and phase both
// start at 0.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._clickeditemzekr+"tasbihsave.txt")) { 
_b = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._clickeditemzekr+"tasbihsave.txt")));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._clickeditemzekr+"tasbihsave1.txt")) { 
_c = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._clickeditemzekr+"tasbihsave1.txt")));
 }else {
_c = (int) (0);
 };
// _countzahra is set from the saved phase so counting resumes in the same phase.
_countzahra = _c;
 }else {
_b = (int) (0);
_c = (int) (0);
_countzahra = (int) (0);
 };
mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(_b))));
// For row 3 the target and phrase of the restored phase are shown instead of the defaults set
// above.
if ((mostCurrent._clickeditemzekr).equals("3")) { 
_showzahraphase();};
return "";
}
/**
 * Finds the row's views by tag in the itemlistbooks layout; the title comes from _listzerha at the
 * position, and the number is position + 1 with converted digits.
 */
public static String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemholder,int _position) throws Exception{
wir.hitex.recycler.Hitex_Utils _results = null;
anywheresoftware.b4a.objects.PanelWrapper _bg = null;
anywheresoftware.b4a.objects.LabelWrapper _tvicon = null;
anywheresoftware.b4a.objects.LabelWrapper _tvtext = null;
anywheresoftware.b4a.objects.LabelWrapper _bgcolor = null;
_results = new wir.hitex.recycler.Hitex_Utils();
_bg = new anywheresoftware.b4a.objects.PanelWrapper();
_bg = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_results.GetViewByTag(_itemholder,"bg").getObject()));
_tvicon = new anywheresoftware.b4a.objects.LabelWrapper();
_tvicon = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_results.GetViewByTag(_itemholder,"icon").getObject()));
_tvtext = new anywheresoftware.b4a.objects.LabelWrapper();
_tvtext = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_results.GetViewByTag(_itemholder,"text").getObject()));
_bgcolor = new anywheresoftware.b4a.objects.LabelWrapper();
_bgcolor = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_results.GetViewByTag(_itemholder,"bgcolor").getObject()));
_tvtext.setText(BA.ObjectToCharSequence(mostCurrent._listzerha[_position]));
_tvicon.setText(BA.ObjectToCharSequence(mostCurrent._mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString((_position+1)))));
return "";
}
/**
 * Must equal the length of _listzerha, or binding reads past the end of the array.
 */
public static int  _lv_getitemcount() throws Exception{
return 5;
}
/**
 * Each row is 28% of the screen width high.
 */
public static String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemholder,int _position) throws Exception{
_itemholder.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (28),mostCurrent.activityBA));
_itemholder.LoadLayout("itemlistbooks",mostCurrent.activityBA);
return "";
}
public static String  _on_error(String _gid,String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("826083329",_error,0);
return "";
}
/**
 * Ad callbacks only log the event.
 */
public static String  _on_interstitial_ad_clicked(String _placement) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("826017793","Interstitial clicked",0);
return "";
}
public static String  _on_interstitial_ad_closed(String _placement) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("826148865","Interstitial closed",0);
return "";
}
public static String  _on_interstitial_ad_loaded(String _placement) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("825952257","Interstitial loaded",0);
return "";
}
public static String  _on_interstitial_ad_shown(String _placement) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("826214401","Interstitial shown",0);
return "";
}
public static String  _panel1_click() throws Exception{
_registertasbihcount();
return "";
}
/**
 * Action 0 (down) moves the panel 10 px right and down and shrinks it by 10 px; action 1 (up)
 * undoes this and counts.
 */
public static String  _panel1_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("827394050",BA.NumberToString(_action),0);
switch (_action) {
case 0:
mostCurrent._panel1.SetLayoutAnimated((int) (200),(int) (mostCurrent._panel1.getLeft()+10),(int) (mostCurrent._panel1.getTop()+10),(int) (mostCurrent._panel1.getWidth()-10),(int) (mostCurrent._panel1.getHeight()-10));
 break;
case 1:
mostCurrent._panel1.SetLayoutAnimated((int) (200),(int) (mostCurrent._panel1.getLeft()-10),(int) (mostCurrent._panel1.getTop()-10),(int) (mostCurrent._panel1.getWidth()+10),(int) (mostCurrent._panel1.getHeight()+10));
_registertasbihcount();
 break;
}
;
return "";
}
/**
 * switchObjectToInt maps down, move, up and 3 (MotionEvent.ACTION_CANCEL) to cases 0 to 3.
 */
public static String  _panel2_touch(int _action,float _x,float _y) throws Exception{
long _now = 0L;
long _elapsed = 0L;
float _targety = 0f;
switch (BA.switchObjectToInt(_action,mostCurrent._panel2.ACTION_DOWN,mostCurrent._panel2.ACTION_MOVE,mostCurrent._panel2.ACTION_UP,3)) {
case 0:
// Touches are ignored while a drop is animating or waiting to be counted.
if (_physicsactive || _countpending) { 
if (true) return "";};
// Start dragging only when the touch is near the bead.
if (_x<mostCurrent._label5.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)) || _x>mostCurrent._label5.getLeft()+mostCurrent._label5.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)) || _y<_beady-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)) || _y>_beady+mostCurrent._label5.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))) { 
if (true) return "";};
// The hit area is the bead enlarged by 18 dip on each side and 24 dip above and below, measured
// from _beady and not from the view's top.
_isdraggingbead = anywheresoftware.b4a.keywords.Common.True;
_lasttouchy = _y;
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_lasttouchtime = _now;
_dragvelocityy = (float) (0);
// Keeps the logical top within start and floor before the drag moves it.
_beady = (float) (anywheresoftware.b4a.keywords.Common.Max(_beadstarttop,anywheresoftware.b4a.keywords.Common.Min(_beadfloortop,_beady)));
 break;
case 1:
if (_isdraggingbead==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Elapsed time is at least 1 ms, so two events with the same timestamp do not divide by zero.
_elapsed = (long) (anywheresoftware.b4a.keywords.Common.Max(1,_now-_lasttouchtime));
// Pixels per millisecond times 16 gives pixels per 16 ms; moving 30 px in 20 ms gives 24.
_dragvelocityy = (float) (((_y-_lasttouchy)/(double)_elapsed)*16);
// The target centres the bead under the finger and is clamped between start and floor.
_targety = (float) (_y-mostCurrent._label5.getHeight()/(double)2);
_targety = (float) (anywheresoftware.b4a.keywords.Common.Max(_beadstarttop,anywheresoftware.b4a.keywords.Common.Min(_beadfloortop,_targety)));
// Moves 72% of the way to the target on each event to smooth the motion; top 100 with target 200
// becomes 172.
_beady = (float) (_beady+((_targety-_beady)*0.72));
_setbeadvisualtop(_beady);
_setbeadrotation((float) (_dragvelocityy*0.70));
_lasttouchy = _y;
_lasttouchtime = _now;
 break;
case 2:
// Both up and cancel release the bead, so a cancelled drag can still drop and count.
if (_isdraggingbead) { 
_releasedraggedbead();};
 break;
case 3:
if (_isdraggingbead) { 
_releasedraggedbead();};
 break;
}
;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Order matters: colour toggle, increment, the per-item rules, display, tick sound, then the save
 * of count and phase.
 */
public static String  _registertasbihcount() throws Exception{
if (_colorlock==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_colorlock = anywheresoftware.b4a.keywords.Common.True;
 }else {
_colorlock = anywheresoftware.b4a.keywords.Common.False;
 };
// The count is raised before the rules run, so the checks below see the new value.
_b = (int) (_b+1);
// Zahra tasbihat: rounds of 34, 33 and 33.
if ((mostCurrent._clickeditemzekr).equals("3")) { 
// For phase 0 the 34th count (b reaching 34) resets b to 0 and moves to phase 1 with target 33;
// phases 1 and 2 move on at 33, and phase 2 returns to phase 0, so one full cycle is 100 counts.
switch (_countzahra) {
case 0:
if (_b>=34) { 
_b = (int) (0);
_countzahra = (int) (1);
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._mycod._mytextfs(mostCurrent.activityBA,mostCurrent._mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(33)),(int) (20)).getObject()));
mostCurrent._lblshowzeker.setText(BA.ObjectToCharSequence("الحمداللّٰه"));
 };
 break;
case 1:
if (_b>=33) { 
_b = (int) (0);
_countzahra = (int) (2);
mostCurrent._lblshowzeker.setText(BA.ObjectToCharSequence("سبحان اللّٰه"));
 };
 break;
case 2:
if (_b>=33) { 
_b = (int) (0);
_countzahra = (int) (0);
mostCurrent._lblshowzeker.setText(BA.ObjectToCharSequence("\u0627\u0644\u0644\u0651\u0670\u0647 \u0627\u06a9\u0628\u0631"));
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._mycod._mytextfs(mostCurrent.activityBA,mostCurrent._mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(34)),(int) (20)).getObject()));
 };
 break;
}
;
 }else if((mostCurrent._clickeditemzekr).equals("0")) { 
// The count goes past 100 only for a moment: the 101st count resets it to 0 before display, so
// label1 goes from 100 to 0.
if (_b>100) { 
_b = (int) (0);};
 };
mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(_b))));
if ((mostCurrent._soundtick.getTag()).equals((Object)("1"))) { 
mostCurrent._mp.Play();};
// The phase is copied into _c so the saved phase file matches the current phase.
_c = _countzahra;
// Before any row is clicked the prefix is empty, so these are the files _activity_create reads; a
// failed write is logged and the count stays in memory.
try { anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._clickeditemzekr+"tasbihsave.txt",BA.NumberToString(_b));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._clickeditemzekr+"tasbihsave1.txt",BA.NumberToString(_c));
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
anywheresoftware.b4a.keywords.Common.LogImpl("827918379","Tasbih save failed: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * A release within 6 dip of the start snaps back without counting; otherwise a drop starts at the
 * drag speed clamped to -2..12 dip per tick, so at density 2 a speed of 40 becomes 24 and -10
 * becomes -4.
 */
public static String  _releasedraggedbead() throws Exception{
if (_isdraggingbead==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_isdraggingbead = anywheresoftware.b4a.keywords.Common.False;
// Barely moved: snap back instead of dropping.
if (_beady<=_beadstarttop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))) { 
_setbeadvisualtop(_beady = _beadstarttop);
_resetbeadrotation();
if (true) return "";
 };
_startgravitydrop((float) (anywheresoftware.b4a.keywords.Common.Max(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),_dragvelocityy))),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Sets label5's rotation back to 0 degrees.
 */
public static String  _resetbeadrotation() throws Exception{
_setviewrotation((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._label5.getObject())),(float) (0));
return "";
}
/**
 * Deletes the current item's count and phase files and resets the count, the Zahra phase, their
 * display, the rotation of imageview2 and the text lock.
 */
public static String  _resetshomaresh_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _bohreview = null;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._clickeditemzekr+"tasbihsave.txt");
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._clickeditemzekr+"tasbihsave1.txt");
_b = (int) (0);
_c = (int) (0);
_countzahra = (int) (0);
// For row 3 this shows phase 0 again with its target of 34.
if ((mostCurrent._clickeditemzekr).equals("3")) { 
_showzahraphase();};
mostCurrent._label1.setText(BA.ObjectToCharSequence(_convertfa2en(BA.NumberToString(0))));
_bohreview = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._imageview2.getObject()));
_setviewrotation(_bohreview,(float) (0));
// The label returns to near-white and the lock to false, so the next count sets it white again.
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
_colorlock = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Shows the target and the zekr of the Zahra phase _countzahra: 34 for phase 0, 33 for phases 1
 * and 2.
 */
public static String  _showzahraphase() throws Exception{
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._mycod._mytextfs(mostCurrent.activityBA,mostCurrent._mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(_countzahra==0 ? 34 : 33)),(int) (20)).getObject()));
// The array is indexed by phase, so _countzahra must be 0, 1 or 2.
mostCurrent._lblshowzeker.setText(BA.ObjectToCharSequence(new String[]{"\u0627\u0644\u0644\u0651\u0670\u0647 \u0627\u06a9\u0628\u0631","الحمداللّٰه","سبحان اللّٰه"}[_countzahra]));
return "";
}
/**
 * Limits the angle to ±16 degrees before applying it; 30 becomes 16 and -20 becomes -16.
 */
public static String  _setbeadrotation(float _rotation) throws Exception{
_setviewrotation((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._label5.getObject())),(float) (anywheresoftware.b4a.keywords.Common.Max(-16,anywheresoftware.b4a.keywords.Common.Min(16,_rotation))));
return "";
}
/**
 * Does nothing while label5 is not initialised; otherwise translationY = new top - start, so with
 * start 100 a new top of 250 gives 150.
 */
public static String  _setbeadvisualtop(float _newtop) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
if (mostCurrent._label5.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), mostCurrent._label5.getObject());
// Moves the bead relative to its start position without changing its layout.
_jo.RunMethod("setTranslationY",new Object[]{(Object)(_newtop-_beadstarttop)});
return "";
}
/**
 * Sets the bitmap and fill gravity; the wrapper is cast to an ImageView, so the panel has to wrap
 * one.
 */
public static String  _setbitmapwithfitorfill(anywheresoftware.b4a.objects.B4XViewWrapper _panel,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _b) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
_panel.SetBitmap((android.graphics.Bitmap)(_b.getObject()));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_panel.getObject()));
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.FILL_VERTICAL));
return "";
}
/**
 * Swaps width and height around the view's centre before rotating; left 0, top 0, width 100,
 * height 40 becomes left 30, top -30, width 40, height 100.
 */
public static String  _setrotationy(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,float _rotation) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_view.SetLayout((int) (_view.getLeft()+_view.getWidth()/(double)2-_view.getHeight()/(double)2),(int) (_view.getTop()+_view.getHeight()/(double)2-_view.getWidth()/(double)2),_view.getHeight(),_view.getWidth());
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _view.getObject());
_jo.RunMethod("setRotation",new Object[]{(Object)(_rotation)});
return "";
}
/**
 * Does nothing for an uninitialised wrapper; the angle is in degrees around the view's pivot.
 */
public static String  _setviewrotation(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,float _angle) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
if (_view.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _view.getObject());
_jo.RunMethod("setRotation",new Object[]{(Object)(_angle)});
return "";
}
public static String  _settextshadow(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,float _blur,float _dx,float _dy,int _color) throws Exception{
return "";
}
/**
 * Flips the tag between "1" and "0", changes the glyph to match, and writes the tag to the
 * "soundtick" file that _activity_create reads back.
 */
public static String  _soundtick_click() throws Exception{
if ((mostCurrent._soundtick.getTag()).equals((Object)("1"))) { 
mostCurrent._soundtick.setTag((Object)("0"));
mostCurrent._soundtick.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe04f))));
 }else {
mostCurrent._soundtick.setTag((Object)("1"));
mostCurrent._soundtick.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe050))));
 };
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundtick",BA.ObjectToString(mostCurrent._soundtick.getTag()));
return "";
}
/**
 * Refuses to start while a drop is animating or waiting to be counted; otherwise it places the
 * bead, sets the flags and starts the timer.
 */
public static String  _startgravitydrop(float _launchvelocity,boolean _pullfromstart) throws Exception{
if (_physicsactive || _countpending) { 
if (true) return "";};
// With pullfromstart the bead restarts at its start; otherwise its current top is clamped between
// start and floor.
if (_pullfromstart) { 
_beady = _beadstarttop;
_setbeadvisualtop(_beady);
 }else {
_beady = (float) (anywheresoftware.b4a.keywords.Common.Max(_beadstarttop,anywheresoftware.b4a.keywords.Common.Min(_beadfloortop,_beady)));
 };
mostCurrent._label5.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.False);
_isdraggingbead = anywheresoftware.b4a.keywords.Common.False;
// _countpending is set before the timer starts, so _completegravitydrop counts this drop exactly
// once.
_countpending = anywheresoftware.b4a.keywords.Common.True;
_physicsactive = anywheresoftware.b4a.keywords.Common.True;
// panel2 stays disabled until _completegravitydrop or activity_pause enables it again.
mostCurrent._panel2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The launch speed is clamped to -2..12 dip per tick, the same range _releasedraggedbead uses.
_beadvelocityy = (float) (anywheresoftware.b4a.keywords.Common.Max(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),_launchvelocity)));
mostCurrent._gravitytimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _imageview5_click() throws Exception{
return "";
}
}
