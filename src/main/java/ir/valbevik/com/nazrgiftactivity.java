/*
 * Runs a payment screen where the user either buys a permanent subscription for their own account
 * or pays for a Quran nazr gift through the Myket billing session. The lifecycle methods build a
 * process-wide BA and a per-instance BA, wait for the first real layout, then raise the "globals",
 * "activity_create" and "activity_resume" events, which reach the underscore-prefixed static subs.
 * Those subs share state through static fields (billing readiness, setup-started, page-active,
 * current selection) and through the views held by mostCurrent. Create builds the page and starts
 * billing setup, setup success queries inventory to restore entitlements, a card tap stores a
 * plan, checkout launches the purchase, and the purchase callback hands a map to
 * ProcessGiftReceipt, which checks the receipt and registers it.
 */
package ir.valbevik.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import com.myketbilling.core.MIabResult;
import com.myketbilling.core.MInventory;
import com.myketbilling.core.MPurchase;

import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Purchase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the BA runtime can add menu items to this instance and raise its
 * events through processBA and activityBA.
 */
public class nazrgiftactivity extends Activity implements B4AActivity{
	/**
	 * The instance being created or resumed. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. Every static sub reaches views, _billing and activityBA
	 * through it, so those subs depend on it being non-null.
	 */
	public static nazrgiftactivity mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a nonzero width. It is reset in every onCreate so each
	 * new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag. Because it is static and cleared after the
	 * first create, it is true only once per process.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Shared by every instance in the process. It is created on the first onCreate and reused
	 * afterwards, and it holds the event subs found by loadHtSubs.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA tied to this layout. It stays null until afterFirstLayout, and onResume
	 * relies on that to tell whether creation has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Cached result of the subExists lookup; null means not checked yet, so the lookup runs at
     * most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public Common __c = null;
/**
 * Billing session that raises its events as billing_* subs because it is initialized with the
 * "billing" prefix. _globals replaces it each time an instance is created.
 */
public myketbillingsession _billing = null;
public static String  _publickeymyket = "";
/**
 * True only after setup reports success. It is cleared again when launching a purchase throws.
 */
public static boolean _billingready = false;
/**
 * Prevents a second billing setup while one is pending. It is cleared on setup failure or launch
 * failure so that the next checkout tries again.
 */
public static boolean _setupstarted = false;
/**
 * True between create/resume and pause. Billing callbacks and receipt processing return early
 * while it is false, so a paused screen is not updated.
 */
public static boolean _pageactive = false;
/**
 * Written only by _selectplan. An empty value means nothing is chosen, and checkout rejects that.
 */
public static String  _selectedsku = "";
public static String  _selectedtitle = "";
public static boolean _selectedisgift = false;
/**
 * These three views are allocated in _globals and initialized and placed in _buildpage;
 * _selectplan and _setstatus change their text later.
 */
public anywheresoftware.b4a.objects.LabelWrapper _summarylabel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _checkoutbutton = null;
public anywheresoftware.b4a.objects.LabelWrapper _statuslabel = null;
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
 * Calls main.initializeProcessGlobals by reflection. Any failure is wrapped in a RuntimeException,
 * so a missing main class stops creation.
 */
public static void initializeProcessGlobals() {
		try {
	        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // Only the first instance in the process builds processBA, loads its subs by reflection from
    // this class and sets the device scale that DipToCurrent uses.
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "ir.valbevik.com", "ir.valbevik.com.nazrgiftactivity");
		processBA.loadHtSubs(this.getClass());
	    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	    BALayout.setDeviceScale(deviceScale);
    }
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (nazrgiftactivity).");
			p.finish();
		}
	}
    // Kept marked as paused until afterFirstLayout resumes it, so events raised while waiting for
    // layout see a paused activity.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
	if (!includeTitle) {
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    }
     // Drops the shared weak reference to the previous instance's BA until afterFirstLayout stores
     // the new one.
     processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	// Reset here because the static flag may still be true from an earlier instance, which would
	// make WaitForLayout return at once.
	afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // When startFromActivity returns true, the layout wait is scheduled here after 5 ms; otherwise
    // the starter helper, which was given wl, decides when it runs.
    if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
	    BA.handler.postDelayed(wl, 5);

}
    /**
     * Polls every 5 ms until the layout has a width, then pins the layout params to the measured
     * size and calls afterFirstLayout exactly once. It stops quietly if layout is already done or
     * no instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout(); 
        }
    }
    /**
     * The order here matters: the BA is created and shared, then "globals" runs _globals to
     * allocate _billing and the views, and only after that does activity_create run _buildpage,
     * which uses them.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while layout was pending; this one then does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.valbevik.com", "ir.valbevik.com.nazrgiftactivity");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the CREATE event is raised with the BA objects, and the wrapper is
        // reinitialized before the normal sequence continues.
        if (BA.isShellModeRuntimeCheck(processBA)) {

			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.nazrgiftactivity", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (nazrgiftactivity) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create may have caused another instance to become
		// current; in that case resume is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (nazrgiftactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt by reflection, so items added during
        // activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * The list is created lazily. Items keep the order they were added in, and onCreateOptionsMenu
	 * turns them into menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection failures are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", Boolean.TYPE).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added means no menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar go into
				        // the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", Integer.TYPE).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with BA.cul, so a tap raises "<name>_click" in lowercase.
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
    // Returns true whatever the hook does, so the menu is always shown.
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
       // Raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return nazrgiftactivity.class;
	}
    /**
     * A hook gets the first chance at the key. After that, if activity_keypress exists, Back on
     * API 18 and above is posted to run later and reported as handled at once; other keys run
     * synchronously.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
                    return true;
			}
		}
		return false;
	}
    private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result finishes
		 * the activity for Back, and for any other key returns false so the system handles it.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
 	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeyDownHandler(keyCode, event))
            return  true;
        else
		    return super.onKeyDown(keyCode, event);
	}

    private Boolean onKeyUpHandler(int keyCode, KeyEvent event) {
		// Same order as onKeyDownHandler, but without the Back special case or finish: a null or
		// true result from activity_keyup consumes the key.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return false;
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpHandler(keyCode, event))
            return true;
        else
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
        // Returns early while creation is unfinished (_activity is null) or when this is a stale
        // instance, so no pause event is raised for it.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
	    // Any open message box is dismissed before the pause event.
	    anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (nazrgiftactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (nazrgiftactivity) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }

	    // An instance that is only paused is remembered so that the next onCreate can finish it.
	    if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so a destroyed instance is not finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again at once; the resume event itself comes later from ResumeMessage.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
            if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            	ResumeMessage rm = new ResumeMessage(mostCurrent);
            	BA.handler.post(rm);
            }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted from onResume to raise activity_resume on a later message. It holds only a weak
     * reference and does nothing if another instance has become current or none is current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            nazrgiftactivity mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (nazrgiftactivity) Resume **");
            // Checked again just before the event is raised.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
		// processBA gets the full result first; the hook receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		// Raises "globals", which runs _globals for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // Each permission is raised as its own activity_permissionresult event carrying its name
        // and whether the grant code equals 0, which is PackageManager.PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Marks the page active and builds it. Billing setup starts only when Myket is installed, and its
 * outcome arrives in _billing_oniabsetupfinished; otherwise an error status is shown.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_pageactive = anywheresoftware.b4a.keywords.Common.True;
_buildpage();
if (mostCurrent._mycod._ismyketinstalled(mostCurrent.activityBA)) { 
_setupstarted = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._billing._initialize(processBA,nazrgiftactivity.getObject(),"billing",_publickeymyket);
 }else {
_setstatus("برای پرداخت، ابتدا مایکت را نصب کنید.",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Cleared so that billing callbacks and the receipt processor stop touching the screen while it is
// paused.
_pageactive = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _activity_resume() throws Exception{
_pageactive = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Builds one tappable card 82dip tall at 5%x, 90%x wide, with a symbol label at the right, a
 * two-line title in the middle and a badge chip at the left. The panel and all three labels share
 * _eventname and the tag [title, paid], so a tap on any of them raises "<eventname>_click". The
 * paid flag picks between two color sets.
 */
public static String  _addchoice(anywheresoftware.b4a.objects.PanelWrapper _parent,String _eventname,String _title,String _subtitle,String _badge,int _top,boolean _paid) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
anywheresoftware.b4a.objects.LabelWrapper _check = null;
anywheresoftware.b4a.objects.LabelWrapper _txt = null;
anywheresoftware.b4a.objects.LabelWrapper _chip = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _chipbg = null;
int _w = 0;
// Card width in pixels; for example, a 400 px wide activity gives 360.
_w = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,_eventname);
_p.setTag(new Object[]{(Object)(_title),(Object)(_paid)});
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bg.Initialize((int)(BA.ObjectToNumber((_paid?anywheresoftware.b4a.keywords.Common.Colors.White:(int)(0xfff0faf6)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
_p.setBackground(_bg.getObject());
_parent.AddView((android.view.View)(_p.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),_top,_w,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (82)));
_check = new anywheresoftware.b4a.objects.LabelWrapper();
_check.Initialize(mostCurrent.activityBA,_eventname);
_check.setTag(_p.getTag());
_check.setText(BA.ObjectToCharSequence(((_paid)?BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x2726))):BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x2713))))));
_check.setTextSize((float) (23));
_check.setTextColor((int)(BA.ObjectToNumber((_paid?(int)(0xffb77a12):(int)(0xff11865f)))));
_check.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The symbol label is placed 62dip from the card's right edge. At density 1 with _w = 360 it
// starts at x = 298.
_p.AddView((android.view.View)(_check.getObject()),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62)));
_txt = new anywheresoftware.b4a.objects.LabelWrapper();
_txt.Initialize(mostCurrent.activityBA,_eventname);
_txt.setTag(_p.getTag());
_txt.setText(BA.ObjectToCharSequence(_title+anywheresoftware.b4a.keywords.Common.CRLF+_subtitle));
_txt.setTextColor((int)(0xff173e35));
_txt.setTextSize((float) (14));
_txt.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Vazir-Bold.ttf"));
_txt.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The title label starts at 78dip and is _w - 150dip wide, so at density 1 with _w = 360 it spans
// 78 to 288, ending before the symbol label at 298.
_p.AddView((android.view.View)(_txt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (78)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
_chip = new anywheresoftware.b4a.objects.LabelWrapper();
_chip.Initialize(mostCurrent.activityBA,_eventname);
_chip.setTag(_p.getTag());
_chip.setText(BA.ObjectToCharSequence(_badge));
_chip.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_chip.setTextSize((float) (12));
_chip.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_chipbg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_chipbg.Initialize((int)(BA.ObjectToNumber((_paid?(int)(0xffb47a16):(int)(0xff14775f)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)));
_chip.setBackground(_chipbg.getObject());
// The badge chip sits at the left, from 10dip to 74dip.
_p.AddView((android.view.View)(_chip.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38)));
return "";
}
/**
 * Adds a two-line, right-aligned heading 56dip tall at 6%x, 88%x wide. It has no event name, so
 * taps on it raise nothing.
 */
public static String  _addsectiontitle(anywheresoftware.b4a.objects.PanelWrapper _parent,String _title,String _subtitle,int _top) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _txt = null;
_txt = new anywheresoftware.b4a.objects.LabelWrapper();
_txt.Initialize(mostCurrent.activityBA,"");
_txt.setText(BA.ObjectToCharSequence(_title+anywheresoftware.b4a.keywords.Common.CRLF+_subtitle));
_txt.setTextColor((int)(0xff174d41));
_txt.setTextSize((float) (16));
_txt.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Vazir-Bold.ttf"));
_txt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_parent.AddView((android.view.View)(_txt.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (88),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
return "";
}
public static String  _back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Packs the result into a map and calls ProcessGiftReceipt through CallSubDelayed2, so receipt
 * handling runs on a later message after this callback returns.
 */
public static String  _billing_oniabpurchasefinished(MIabResult _result,MPurchase _purchase) throws Exception{
anywheresoftware.b4a.objects.collections.Map _args = null;
_args = new anywheresoftware.b4a.objects.collections.Map();
_args.Initialize();
_args.Put((Object)("result"),(Object)(_result.getObject()));
// A cancelled or failed flow carries no purchase; the key is then left out.
if (_purchase.IsInitialized()) { 
_args.Put((Object)("purchase"),(Object)(_purchase.getObject()));};
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,nazrgiftactivity.getObject(),"ProcessGiftReceipt",(Object)(_args));
return "";
}
public static String  _billing_oniabsetupfinished(MIabResult _result) throws Exception{
// Ignored while the page is inactive, so neither the ready flag nor the status changes.
if (_pageactive==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_billingready = _result.isSuccessful();
if (_billingready) { 
_setstatus("اتصال امن به مایکت برقرار است.",anywheresoftware.b4a.keywords.Common.False);
// Asks for the inventory so that earlier purchases are restored in
// _billing_onqueryinventoryfinished.
mostCurrent._billing._queryinventoryasync();
 }else {
_setupstarted = anywheresoftware.b4a.keywords.Common.False;
_setstatus("اتصال به مایکت برقرار نشد. اینترنت و حساب مایکت را بررسی کنید.",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * For each entitlement SKU known to the subscription state that the inventory owns, the purchase
 * is registered as verified, and if that is accepted it is synced to the CRM. It returns early on
 * an uninitialized or failed result, a missing inventory or an inactive page, and exceptions are
 * logged rather than rethrown.
 */
public static String  _billing_onqueryinventoryfinished(MIabResult _result,MInventory _inventory) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.List _skus = null;
String _sku = "";
MPurchase _purchase = null;
if (_result.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_result.isSuccessful()==anywheresoftware.b4a.keywords.Common.False || _inventory.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_pageactive==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_result.isSuccessful()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
try { _skus = new anywheresoftware.b4a.objects.collections.List();
_skus = mostCurrent._starter._subscriptionstate._getmyketentitlementskus();
{
final int step19 = 1;
// For an empty SKU list the limit is -1, so the loop body never runs.
final int limit19 = (int) (_skus.getSize()-1);
for (_i = (int) (0); (step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19); _i = ((int)(0 + _i + step19))) {
_sku = BA.ObjectToString(_skus.Get(_i));
if (_inventory.hasPurchase(_sku)) { 
_purchase = new MPurchase();
_purchase = _inventory.getPurchase(_sku);
// The CRM sync runs only when the subscription state accepts the purchase.
if (mostCurrent._starter._subscriptionstate._registerverifiedmyketpurchase(_purchase.getSku(),_purchase.getPurchaseTime(),_purchase.getToken(),_purchase.getPurchaseState(),_purchase.getPackageName())) { 
mostCurrent._starter._crm._syncmarketpurchase(_purchase.getSku(),_purchase.getToken(),_purchase.getOrderId(),_purchase.getPurchaseTime());
 };
 };
 }
};
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);Common.LogImpl("8124125198","Nazr inventory restore: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Clears the activity and lays out a 128dip gradient header holding the back label, the title and
 * the subtitle. Below it a scroll view fills the rest of the screen, and its content is placed
 * top-down using a running _y. At density 1: first heading at 14, first card at 76, second heading
 * at 184, second card at 246, summary at 354, button at 460, status at 532, and a panel height of
 * 624.
 */
public static String  _buildpage() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _header = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _g = null;
anywheresoftware.b4a.objects.LabelWrapper _back = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _sub = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _summarybg = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cbg = null;
int _y = 0;
// Removing all views first lets a repeated call rebuild the page instead of stacking a second
// copy.
nazrgiftactivity.mostCurrent._activity.RemoveAllViews();
nazrgiftactivity.mostCurrent._activity.setColor((int)(0xfff7f2e8));
_header = new anywheresoftware.b4a.objects.PanelWrapper();
_header.Initialize(mostCurrent.activityBA,"");
_g = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_g.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),new int[]{(int)(0xff073b32),(int)(0xff0e6658)});
_header.setBackground(_g.getObject());
nazrgiftactivity.mostCurrent._activity.AddView((android.view.View)(_header.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128)));
_back = new anywheresoftware.b4a.objects.LabelWrapper();
// The "back" event name sends taps to _back_click.
_back.Initialize(mostCurrent.activityBA,"back");
_back.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c8))));
_back.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_back.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_back.setTextSize((float) (30));
_back.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_header.AddView((android.view.View)(_back.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title.Initialize(mostCurrent.activityBA,"");
_title.setText(BA.ObjectToCharSequence("نذر قرآن و هدیه اشتراک"));
_title.setTextColor((int)(0xffffe2a0));
_title.setTextSize((float) (22));
_title.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Vazir-Bold.ttf"));
_title.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The width of 100%x minus 116dip leaves 58dip on each side, which clears the 56dip back label.
_header.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (116))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_sub = new anywheresoftware.b4a.objects.LabelWrapper();
_sub.Initialize(mostCurrent.activityBA,"");
_sub.setText(BA.ObjectToCharSequence("یک هدیه کوچک؛ یک سال همراهی با قرآن"));
_sub.setTextColor((int)(0xffe6f4ef));
_sub.setTextSize((float) (13));
_sub.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_header.AddView((android.view.View)(_sub.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The initial inner height is replaced by the computed height at the end of this sub.
_sv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1030)));
nazrgiftactivity.mostCurrent._activity.AddView((android.view.View)(_sv.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128))));
_sv.getPanel().setColor((int)(0xfff7f2e8));
_y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14));
// Only two cards are built here: self_permanent for the user's own account and gift_1 for a nazr.
// Their event names route taps to _self_permanent_click and _gift_1_click.
_addsectiontitle(_sv.getPanel(),"برای خودم","فعال‌سازی امن روی همین حساب",_y);
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62)));
_addchoice(_sv.getPanel(),"self_permanent","اشتراک دائمی","یک‌بار پرداخت؛ استفاده بدون محدودیت زمانی","دائمی",_y,anywheresoftware.b4a.keywords.Common.False);
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (108)));
_addsectiontitle(_sv.getPanel(),"نذر و هدیه","برای کاربرانی که اشتراک فعال ندارند",_y);
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62)));
_addchoice(_sv.getPanel(),"gift_1","نذر قرآن","حمایت اختیاری؛ بدون فعال‌سازی اشتراک خریدار","نذر",_y,anywheresoftware.b4a.keywords.Common.True);
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (108)));
// The summary label and the checkout button are fields rather than locals, so _selectplan can
// rewrite their text after a tap.
nazrgiftactivity.mostCurrent._summarylabel.Initialize(mostCurrent.activityBA,"");
nazrgiftactivity.mostCurrent._summarylabel.setText(BA.ObjectToCharSequence("یکی از گزینه‌ها را انتخاب کنید. مبلغ نهایی و رسمی در صفحه مایکت نمایش داده می‌شود."));
nazrgiftactivity.mostCurrent._summarylabel.setTextColor((int)(0xff365b51));
nazrgiftactivity.mostCurrent._summarylabel.setTextSize((float) (13));
nazrgiftactivity.mostCurrent._summarylabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Vazir-Bold.ttf"));
nazrgiftactivity.mostCurrent._summarylabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
nazrgiftactivity.mostCurrent._summarylabel.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
_summarybg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_summarybg.Initialize((int)(0xfffff8e6),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
nazrgiftactivity.mostCurrent._summarylabel.setBackground(_summarybg.getObject());
_sv.getPanel().AddView((android.view.View)(nazrgiftactivity.mostCurrent._summarylabel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (92)));
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (106)));
// The "checkout" event name sends taps to _checkout_click.
nazrgiftactivity.mostCurrent._checkoutbutton.Initialize(mostCurrent.activityBA,"checkout");
nazrgiftactivity.mostCurrent._checkoutbutton.setText(BA.ObjectToCharSequence("انتخاب گزینه و ادامه پرداخت"));
nazrgiftactivity.mostCurrent._checkoutbutton.setTextSize((float) (17));
nazrgiftactivity.mostCurrent._checkoutbutton.setTextColor((int)(0xff173d34));
nazrgiftactivity.mostCurrent._checkoutbutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Vazir-Bold.ttf"));
_cbg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cbg.Initialize((int)(0xffffd36b),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
nazrgiftactivity.mostCurrent._checkoutbutton.setBackground(_cbg.getObject());
_sv.getPanel().AddView((android.view.View)(nazrgiftactivity.mostCurrent._checkoutbutton.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
// The status label is initialized last. Until then _setstatus ignores calls, including the one
// _activity_create makes when Myket is missing.
nazrgiftactivity.mostCurrent._statuslabel.Initialize(mostCurrent.activityBA,"");
nazrgiftactivity.mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("نذر، اشتراک خریدار را فعال نمی‌کند و فقط پس از تأیید رسید معتبر فروشگاه به مخزن هدیه افزوده می‌شود."));
nazrgiftactivity.mostCurrent._statuslabel.setTextColor((int)(0xff61766f));
nazrgiftactivity.mostCurrent._statuslabel.setTextSize((float) (12));
nazrgiftactivity.mostCurrent._statuslabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_sv.getPanel().AddView((android.view.View)(nazrgiftactivity.mostCurrent._statuslabel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (86),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
// Panel height is the last _y plus 92dip, which fits the 72dip status label with 20dip to spare.
_sv.getPanel().setHeight((int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (92))));
return "";
}
/**
 * Runs the guards in order, each of which shows a status and returns: nothing selected, an SKU
 * outside the accepted pair, Myket missing, billing not ready. When billing is not ready, setup is
 * started once and the user is asked to tap again. Only then is the purchase flow launched.
 */
public static String  _checkout_click() throws Exception{
String _purchasetype = "";
if ((_selectedsku).equals("")) { 
_setstatus("ابتدا یکی از گزینه‌های اشتراک یا نذر را انتخاب کنید.",anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
// Only "revmove" and "nazrQuran" get past this check; any other selected SKU stops here with an
// error status.
if ((_selectedsku).equals("revmove") || (_selectedsku).equals("nazrQuran")) { 
 }else {
_setstatus("در این نسخه فقط خرید دائمی و نذر ثبت‌شده\u0654 مایکت ارائه می‌شود.",anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
if (mostCurrent._mycod._ismyketinstalled(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
_setstatus("برای ادامه، مایکت را نصب کنید.",anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
if (_billingready==anywheresoftware.b4a.keywords.Common.False) { 
// Setup is started only if none is pending. Either way this tap ends, and a later tap launches the
// purchase once setup succeeds.
if (_setupstarted==anywheresoftware.b4a.keywords.Common.False) { 
_setupstarted = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._billing._initialize(processBA,nazrgiftactivity.getObject(),"billing",_publickeymyket);
 };
_setstatus("در حال اتصال امن به مایکت؛ چند لحظه بعد دوباره بزنید.",anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
try { _purchasetype = BA.ObjectToString(((_selectedisgift)?"nazr":"subscription"));
// The second argument is the purchase type joined to the version code; for example, a gift with
// version code 57 gives "nazr_57".
mostCurrent._billing._launchpurchaseflow(_selectedsku,_purchasetype+"_"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode()));
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
// Both flags are cleared so the next checkout runs billing setup again from the start.
_billingready = anywheresoftware.b4a.keywords.Common.False;
_setupstarted = anywheresoftware.b4a.keywords.Common.False;
_setstatus("صفحه پرداخت باز نشد؛ دوباره تلاش کنید.",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("8123994140","Nazr purchase launch: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
public static String  _gift_1_click() throws Exception{
// Marks the plan as a gift, so _selectplan shows the nazr wording that says the user's own
// subscription does not change.
_selectplan("nazrQuran","یک اشتراک یک‌ساله نذری",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _gift_10_click() throws Exception{
_selectplan("nazrQuran10","بسته ده اشتراک یک‌ساله",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _gift_5_click() throws Exception{
_selectplan("nazrQuran5","بسته پنج اشتراک یک‌ساله",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _gift_50_click() throws Exception{
_selectplan("nazrQuran50","بسته پنجاه اشتراک یک‌ساله",anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Runs through the "globals" event in afterFirstLayout, before activity_create. Each new instance
 * therefore gets a fresh billing session and fresh view wrappers, and all selection and billing
 * flags are reset.
 */
public static String  _globals() throws Exception{
mostCurrent._billing = new myketbillingsession();
mostCurrent._publickeymyket = "YOUR_MYKET_PUBLIC_KEY";
mostCurrent._billingready = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._setupstarted = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pageactive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._selectedsku = "";
mostCurrent._selectedtitle = "";
mostCurrent._selectedisgift = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._summarylabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._statuslabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._checkoutbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Exact, case-sensitive match against the four nazr SKUs. ProcessGiftReceipt uses it to choose
 * between the gift path and the subscription path.
 */
public static boolean  _isnazrsku(String _sku) throws Exception{
return _sku.equals("nazrQuran") || _sku.equals("nazrQuran5") || _sku.equals("nazrQuran10") || _sku.equals("nazrQuran50");
}
public static void  _processgiftreceipt(anywheresoftware.b4a.objects.collections.Map _response) throws Exception{
// Started with a null parent; the static fields it reads through parent are reached by way of the
// class.
ResumableSub_ProcessGiftReceipt rsub = new ResumableSub_ProcessGiftReceipt(null,_response);
rsub.resume(processBA, null);
}
/**
 * State machine for the receipt check. Each case sets the next state before acting, and a WaitFor
 * followed by return suspends it until the CRM raises "complete", which resumes it with the result
 * array.
 */
public static class ResumableSub_ProcessGiftReceipt extends BA.ResumableSub {
public ResumableSub_ProcessGiftReceipt(nazrgiftactivity parent,anywheresoftware.b4a.objects.collections.Map _response) {
this.parent = parent;
this._response = _response;
}
nazrgiftactivity parent;
anywheresoftware.b4a.objects.collections.Map _response;
MIabResult _result = null;
MPurchase _purchase = null;
anywheresoftware.b4a.objects.collections.Map _giftresult = null;
String _giftstatus = "";
anywheresoftware.b4a.objects.collections.Map _subscriptionresult = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
_result = new MIabResult();
// Unwraps the billing objects stored in the map by the purchase-finished callback.
_result = (MIabResult) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MIabResult(), (IabResult)(_response.Get((Object)("result"))));
_purchase = new MPurchase();
// When the "purchase" key is absent the wrapper is left uninitialized, and the later checks rely
// on that.
_purchase = (MPurchase) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MPurchase(), (Purchase)(_response.Get((Object)("purchase"))));
if (true) break;

case 1:
this.state = 6;
// Without a result the processor stops with no status message.
if (_result.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 6;
if (true) return ;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// A successful result that carries no purchase ends silently here, before the failure message
// further down.
if (_result.isSuccessful() && _purchase.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
;}
if (true) break;

case 9:
this.state = 12;
if (true) return ;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
// An inactive page stops processing without touching the status label.
if (parent._pageactive==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 15;
;}
if (true) break;

case 15:
this.state = 18;
if (true) return ;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 22;
// A failed result or a missing purchase shows the "payment not completed" error.
if (_result.isSuccessful()==anywheresoftware.b4a.keywords.Common.False || _purchase.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 21;
;}
if (true) break;

case 21:
this.state = 22;
parent._setstatus("پرداخت تکمیل نشد و مبلغی در برنامه ثبت نشد.",anywheresoftware.b4a.keywords.Common.True);
if (true) return ;

case 22:
this.state = 25;
// The purchase state must be 0 and the package name must match this app's; otherwise the receipt
// is rejected and nothing is activated.
if (_purchase.getPurchaseState()!=0 || (_purchase.getPackageName()).equals(anywheresoftware.b4a.keywords.Common.Application.getPackageName()) == false) { 
this.state = 24;
;}
if (true) break;

case 24:
this.state = 25;
parent._setstatus("رسید با برنامه یا وضعیت خرید مطابقت ندارد؛ فعال‌سازی انجام نشد.",anywheresoftware.b4a.keywords.Common.True);
if (true) return ;

case 25:
this.state = 42;
// Nazr SKUs take the gift path at state 27; every other SKU continues at state 42 as a
// subscription.
if (parent._isnazrsku(_purchase.getSku())) { 
this.state = 27;
;}
if (true) break;

case 27:
this.state = 28;
// Suspends until the CRM registration raises "complete". Processing then resumes at state 46,
// which stores the result map and continues at state 28.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._starter._crm._registermarketpurchasenow(_purchase.getSku(),_purchase.getToken(),_purchase.getOrderId(),_purchase.getPurchaseTime()));
this.state = 46;
return;

case 28:
this.state = 41;
// Picks one of three outcomes. "verified" consumes the purchase and reports success. When both ok
// and queued_offline are false, a server error is shown. Anything else reports that the receipt is
// queued. For example, {ok: true, status: "pending"} leads to 38, while an empty map defaults to
// "pending" with both flags false and leads to 40.
if ((_giftstatus).equals("verified")) { 
this.state = 30;
}else if(BA.ObjectToBoolean(_giftresult.GetDefault((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False)))==anywheresoftware.b4a.keywords.Common.False && BA.ObjectToBoolean(_giftresult.GetDefault((Object)("queued_offline"),(Object)(anywheresoftware.b4a.keywords.Common.False)))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 40;
}else {
this.state = 38;
}if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 36;
// With catchState set to 35, an exception from the consume call is logged at 35 and processing
// still reaches the success message at 36.
this.catchState = 35;
this.state = 33;
if (true) break;

case 33:
this.state = 36;
this.catchState = 35;
// Consumption happens only after the server reports the gift as verified, so unverified nazr
// purchases stay unconsumed.
parent.mostCurrent._billing._consumeasync(_purchase);
if (true) break;

case 35:
this.state = 36;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("8124256277","Nazr consume queued safely: "+anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage(),0);
if (true) break;

case 36:
this.state = 41;
this.catchState = 0;
parent._setstatus("نذر شما تأیید و به مخزن هدیه افزوده شد 🌱",anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 38:
this.state = 41;
parent._setstatus("رسید نذر محفوظ است و در صف تأیید فروشگاه قرار گرفت. پس از تأیید خودکار به مخزن هدیه افزوده می‌شود.",anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 40:
this.state = 41;
parent._setstatus("رسید محفوظ است اما ثبت سرور کامل نشد؛ اینترنت را وصل و دوباره وارد این صفحه شوید.",anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 41:
// The gift path ends here; the subscription registration below is never reached for nazr SKUs.
this.state = 42;
if (true) return ;

case 42:
this.state = 45;
// The subscription state must accept the SKU; if it does not, an error is shown and nothing is
// registered with the CRM.
if (parent.mostCurrent._starter._subscriptionstate._registerverifiedmyketpurchase(_purchase.getSku(),_purchase.getPurchaseTime(),_purchase.getToken(),_purchase.getPurchaseState(),_purchase.getPackageName())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 44;
;}
if (true) break;

case 44:
this.state = 45;
parent._setstatus("کالای خریداری‌شده در فهرست اشتراک معتبر نیست.",anywheresoftware.b4a.keywords.Common.True);
if (true) return ;

case 45:
this.state = -1;
// The -1 set just above is overwritten with 47, so after "complete" processing resumes at 47 to
// store the result and show the activation message.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._starter._crm._registermarketpurchasenow(_purchase.getSku(),_purchase.getToken(),_purchase.getOrderId(),_purchase.getPurchaseTime()));
this.state = 47;
return;

case 46:
this.state = 28;
// result[0] is the map that came with the "complete" event; a missing "status" key is read as
// "pending".
_giftresult = (anywheresoftware.b4a.objects.collections.Map) result[0];
_giftstatus = ""+BA.ObjectToString(_giftresult.GetDefault((Object)("status"),(Object)("pending")));
if (true) break;

case 47:
this.state = -1;
_subscriptionresult = (anywheresoftware.b4a.objects.collections.Map) result[0];
parent._setstatus("خرید معتبر ثبت و اشتراک شما فعال شد ✓",anywheresoftware.b4a.keywords.Common.False);
if (true) break;

            }
        }
catch (Exception e) {
			// With no handler state set the exception propagates; otherwise control jumps to the
			// handler state and the exception is stored for LastException.
			if (catchState == 0)
				throw e;
			else {
				state = catchState;
processBA.setLastException(e);}
            }
    }
}
}
public static void  _complete(anywheresoftware.b4a.objects.collections.Map _response) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Stores the selection and rewrites the summary and button text, using gift wording or own-account
 * wording. The SKU is not checked here; _checkout_click does that.
 */
public static String  _selectplan(String _sku,String _title,boolean _isgift) throws Exception{
mostCurrent._selectedsku = _sku;
mostCurrent._selectedtitle = _title;
mostCurrent._selectedisgift = _isgift;
if (_isgift) { 
mostCurrent._summarylabel.setText(BA.ObjectToCharSequence("انتخاب شما: "+_title+anywheresoftware.b4a.keywords.Common.CRLF+"این خرید برای نذر است و اشتراک حساب شما را تغییر نمی‌دهد."));
mostCurrent._checkoutbutton.setText(BA.ObjectToCharSequence("ادامه برای پرداخت نذر"));
 }else {
mostCurrent._summarylabel.setText(BA.ObjectToCharSequence("انتخاب شما: "+_title+anywheresoftware.b4a.keywords.Common.CRLF+"پس از تأیید رسید، اشتراک همین حساب فعال می‌شود."));
mostCurrent._checkoutbutton.setText(BA.ObjectToCharSequence("ادامه برای خرید اشتراک"));
 };
return "";
}
public static String  _self_permanent_click() throws Exception{
_selectplan("revmove","اشتراک دائمی",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _self_year_click() throws Exception{
// Selects "sub_year", which _checkout_click rejects because it accepts only "revmove" and
// "nazrQuran".
_selectplan("sub_year","اشتراک یک‌ساله",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Does nothing until _buildpage has initialized the status label. The error flag picks between two
 * text colors.
 */
public static String  _setstatus(String _text,boolean _iserror) throws Exception{
if (mostCurrent._statuslabel.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence(_text));
mostCurrent._statuslabel.setTextColor((int)(BA.ObjectToNumber(((_iserror)?(int)(0xff9d3028):(int)(0xff176b53)))));
return "";
}
}
