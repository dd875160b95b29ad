/*
 * Runs a support screen that builds its whole UI in code, shows a diagnostics report and offers
 * actions: restore Myket purchases, recover downloaded audio, and open chat, FAQ, azan settings,
 * app permissions or the store page. The Android lifecycle callbacks at the top turn system events
 * into named events such as activity_create, activity_pause and key presses, and raise them
 * through the shared processBA. Those events run the static underscore methods further down.
 * Purchase restore is a chain of calls: the restore button starts the billing session,
 * setup-finished asks for the inventory, and the inventory result registers any entitlements
 * found. A set of static flags and a 15-second watchdog timer tie these steps together, and one
 * reset routine tears them all down.
 */
package ir.valbevik.com;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.streams.File;

import com.myketbilling.core.MIabResult;
import com.myketbilling.core.MInventory;
import com.myketbilling.core.MPurchase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Most of the state the event methods use is static, so it outlives any single instance. The
 * instance fields are reached through mostCurrent, and every underscore method assumes mostCurrent
 * points at a live, created instance.
 */
public class send_problems extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. The static
	 * event methods dereference it without a null check.
	 */
	public static send_problems mostCurrent;
	/**
	 * Reset to false in each onCreate and set once by WaitForLayout, so the first-layout setup
	 * runs exactly once per new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process, and is passed to
	 * that handler as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and then reused by every later instance, so
	 * event dispatch survives activity recreation.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * True from create or resume until pause. Billing, watchdog and audio-recovery callbacks check
     * it so they don't write to the page after it was left.
     */
    public static boolean _supportpageactive = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public audiorecovery _recovery = null;
public LabelWrapper _statuslabel = null;
public myketbillingsession _myketbilling = null;
/**
 * Handed to the billing session when it is initialized in _restore_click, and assigned in
 * _globals.
 */
public static String _publickey_myket = "";
/**
 * True after billing setup succeeded. Later restore taps then go straight to the inventory query
 * instead of initializing again.
 */
public static boolean _myketready = false;
/**
 * Blocks a second inventory query while one is outstanding. It is cleared when the result arrives
 * or when billing is reset.
 */
public static boolean _inventoryqueryinprogress = false;
/**
 * Records that the billing session was initialized, so _resetsupportbilling knows whether it has
 * to dispose the session.
 */
public static boolean _billingstarted = false;
/**
 * True while a restore is in flight. It ignores repeated restore taps, gates the billing callbacks
 * and keeps _activity_resume from overwriting the progress text with diagnostics.
 */
public static boolean _restorepending = false;
/**
 * Initialized in _activity_create with a 15000 ms interval. It raises RestoreWatchdog_Tick if
 * Myket gives no answer in time.
 */
public Timer _restorewatchdog = null;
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
 * Cached on the first key press, so the sub lookup happens only once per instance. onKeyUpSubExist
 * does the same for key-up.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
    @Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.valbevik.com", "ir.valbevik.com.send_problems");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (send_problems).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout unpauses it, so events are not
        // treated as running on a visible screen too early.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
		// Drops the link to the previous instance's activity BA until afterFirstLayout installs
		// the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Clearing this lets WaitForLayout run the first-layout setup again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout params
	 * to the measured size and calls afterFirstLayout once. It stops quietly if the setup already
	 * ran or no instance is current.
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
			// Fixing the params to the measured pixels keeps percentage-based positioning stable,
			// because later views are sized from this size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA and wrapper, then runs process globals, then instance globals,
	 * then activity_create, then resume. The early return skips instances that were already
	 * replaced by a newer one.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.valbevik.com", "ir.valbevik.com.send_problems");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.send_problems", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // This order is required: _globals creates _statuslabel, _recovery and the watchdog Timer
        // that _activity_create initializes and uses.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (send_problems) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished this activity or let another instance become current.
		// If so, resume must not be raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (send_problems) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so the menu is rebuilt from items added during
        // activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
            }
        }
	}
	/**
	 * The list is created on first use. Items are turned into real menu entries only in
	 * onCreateOptionsMenu.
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
					android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased so they match the lowercased sub names that processBA
			// looks up.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action-bar home button raises its own event and is consumed here. Every other item goes
    // through its click listener.
    if (item.getItemId() == android.R.id.home) {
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
	/**
	 * Raises "<eventName>_click" with the item title as the sender, and always reports the click
	 * as handled.
	 */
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
    /**
     * Class handed to StartActivity, the billing session and audio recovery as the event target
     * for their callbacks.
     */
    public static Class<?> getObject() {
		return send_problems.class;
	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
    return super.onKeyDown(keyCode, event);
}
 /**
  * The result of activity_keypress decides the outcome. Null or true consumes the key. False for
  * Back finishes the activity. False for any other key lets onKeyDown pass it to the system. For
  * example, a handler returning False on Back closes this screen.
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
         else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
        {
            if (onKeyUpSubExist == null)
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            if (onKeyUpSubExist) {
                Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (res == null || res == true)
                    return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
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
            BA.LogInfo("** Activity (send_problems) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (send_problems) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        // Once destroyed there is no earlier instance left to finish, so the weak reference is
        // dropped.
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly. It does nothing if, by the time it runs, a different instance is
     * current or this one has paused again.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (send_problems) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals to create this instance's objects and reset the
	 * billing flags.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Calls initializeProcessGlobals on the app's main class through reflection. Any failure is
 * rethrown unchecked, which aborts the activity setup.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

@Override
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * Marks the page active, sets the navigation bar color, sets the watchdog interval to 15 s and
 * registers this class as the recovery callback target. It then rebuilds the page and fills the
 * status label with a fresh report.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_supportpageactive = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._mycod._setnavigationbarcolo(mostCurrent.activityBA,mostCurrent._mycod._colorthem);
mostCurrent._restorewatchdog.Initialize(processBA,"RestoreWatchdog",(long) (15000));
mostCurrent._recovery._initialize(processBA,getObject());
_buildsupportpage();
_rundiagnostics();
return "";
}
/**
 * Leaving the page cancels any restore in progress. The watchdog stops, the flags clear and a
 * started billing session is disposed, so late Myket callbacks find _restorepending false and
 * return.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_supportpageactive = anywheresoftware.b4a.keywords.Common.False;
_resetsupportbilling();
return "";
}
/**
 * While a restore is pending the label shows its progress, so diagnostics are skipped rather than
 * overwrite it.
 */
public static String  _activity_resume() throws Exception{
_supportpageactive = anywheresoftware.b4a.keywords.Common.True;
if (anywheresoftware.b4a.keywords.Common.Not(_restorepending)) { 
_rundiagnostics();};
return "";
}
/**
 * The id becomes the event prefix, so "restore" raises _restore_click. A primary button is 62 dip
 * tall at 5%x with 90%x width. Other buttons are 52 dip tall at 7%x with 86%x width. The caller's
 * steps of 74 and 62 dip therefore leave gaps of 12 and 10 dip.
 */
public static String  _addactionbutton(anywheresoftware.b4a.objects.PanelWrapper _parent,String _id,String _icon,String _title,int _top,boolean _primary) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _h = 0;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.Initialize(mostCurrent.activityBA,_id);
_b.setText(BA.ObjectToCharSequence(_icon+"   "+_title));
_b.setTextSize((float) (BA.ObjectToNumber(((_primary)?17:15))));
_b.setTextColor((int) (BA.ObjectToNumber(((_primary)?-15188683:anywheresoftware.b4a.keywords.Common.Colors.White))));
_b.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Vazir-Bold.ttf"));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// the primary button is lighter and more rounded than the others
if (_primary) { 
_cd.Initialize((int) (-9863),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (19)));
 }else {
_cd.Initialize((int) (-15899044),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (17)));
 };
_b.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_h = (int) (BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.DipToCurrent(((_primary)?62:52))));
_parent.AddView((android.view.View)(_b.getObject()),(int) (BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.PerXToCurrent(((_primary)?5:7),mostCurrent.activityBA))),_top,(int) (BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.PerXToCurrent(((_primary)?90:86),mostCurrent.activityBA))),_h);
return "";
}
/**
 * The result map carries added, existing, rejected and failed. The label gets a three-line count
 * summary, a note if any read failed, and a folder hint when both added and existing are 0. For
 * example, added 0, existing 0 and rejected 3 shows the counts plus the hint.
 */
public static String  _audiorecoveryfinished(anywheresoftware.b4a.objects.collections.Map _result) throws Exception{
if (_supportpageactive==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// an "added" count of -1 means the folder picker was cancelled
if (_result.Get((Object)("added")).equals((Object)(-1))) { 
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("انتخاب پوشه لغو شد؛ فایلی تغییر نکرد."));
if (true) return "";
 };
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("فایل‌های بازیابی‌شده: "+BA.ObjectToString(_result.Get((Object)("added")))+"\n"+"فایل‌های سالم موجود: "+BA.ObjectToString(_result.Get((Object)("existing")))+"\n"+"فایل‌های نامعتبر یا خوانده‌نشده: "+BA.ObjectToString(_result.Get((Object)("rejected")))));
if (BA.ObjectToBoolean(_result.Get((Object)("failed")))) { 
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence(mostCurrent._statuslabel.getText()+"\n"+"بعضی فایل‌ها خوانده نشدند؛ دسترسی و فضای خالی را بررسی کنید."));};
if (_result.Get((Object)("added")).equals((Object)(0)) && _result.Get((Object)("existing")).equals((Object)(0))) { 
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence(mostCurrent._statuslabel.getText()+anywheresoftware.b4a.keywords.Common.CRLF+"در این پوشه فایل صوتی قابل‌بازیابی پیدا نشد؛ خود پوشهٔ صوت‌ها را انتخاب کنید."));};
return "";
}
public static String  _azan_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(azanstinng.getObject()));
return "";
}
/**
 * Raised by the header arrow label, whose event name is "back".
 */
public static String  _back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Removes all views first, so a repeated create does not stack a second copy. The header takes the
 * top 25% of the height and the scroll view the remaining 75%. The buttons are stacked downward
 * from _y, and the info card and the panel height follow the last button.
 */
public static String  _buildsupportpage() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _top = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsub = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
int _y = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd2 = null;
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.setColor((int) (-722188));
_top = new anywheresoftware.b4a.objects.PanelWrapper();
_top.Initialize(mostCurrent.activityBA,"");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize((int) (-16303303),(int) (0));
_top.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._activity.AddView((android.view.View)(_top.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA));
_lblback = new anywheresoftware.b4a.objects.LabelWrapper();
_lblback.Initialize(mostCurrent.activityBA,"back");
_lblback.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(((int)0xe5c8))));
_lblback.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_lblback.setTextSize((float) (30));
_lblback.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblback.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_top.AddView((android.view.View)(_lblback.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),mostCurrent.activityBA));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(mostCurrent.activityBA,"");
_lbltitle.setText(BA.ObjectToCharSequence("پشتیبانی و بررسی مشکلات"));
_lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbltitle.setTextSize((float) (21));
_lbltitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Vazir-Bold.ttf"));
_lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_top.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (82),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_lblsub = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsub.Initialize(mostCurrent.activityBA,"");
_lblsub.setText(BA.ObjectToCharSequence("ویژه نسخه مایکت • خرید، فعال‌سازی، اذان و دانلود"));
_lblsub.setTextColor((int) (-2509733));
_lblsub.setTextSize((float) (13));
_lblsub.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_top.AddView((android.view.View)(_lblsub.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (86),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA));
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The inner height of 900 dip is only a starting value. The last line sets it from the final _y.
_sv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (900)));
mostCurrent._activity.AddView((android.view.View)(_sv.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (75),mostCurrent.activityBA));
_sv.getPanel().setColor((int) (-722188));
// _statuslabel is created in _globals and placed here. Diagnostics, billing and recovery callbacks
// later replace its text.
mostCurrent._statuslabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._statuslabel.setTextColor((int) (-15254475));
mostCurrent._statuslabel.setTextSize((float) (14));
mostCurrent._statuslabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Vazir-Bold.ttf"));
mostCurrent._statuslabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._statuslabel.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
mostCurrent._statuslabel.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_sv.getPanel().AddView((android.view.View)(mostCurrent._statuslabel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (92),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (185)));
// Stacking trace in dip: diagnose 210, restore 272, recoveraudio 346 (74 after the taller
// primary), chat 408, faq 470, azan 532, permissions 594, myket 656, info card 728.
_y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (210));
_addactionbutton(_sv.getPanel(),"diagnose","✓","بررسی دوباره همه موارد",_y,anywheresoftware.b4a.keywords.Common.False);
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62)));
_addactionbutton(_sv.getPanel(),"restore","↻","بازیابی و فعال‌سازی خرید مایکت",_y,anywheresoftware.b4a.keywords.Common.True);
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (74)));
_addactionbutton(_sv.getPanel(),"recoveraudio","↓","بازیابی فایل‌های دانلودشده",_y,anywheresoftware.b4a.keywords.Common.False);
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62)));
_addactionbutton(_sv.getPanel(),"chat","✦","گفت‌وگوی امن با پشتیبانی",_y,anywheresoftware.b4a.keywords.Common.False);
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62)));
_addactionbutton(_sv.getPanel(),"faq","؟","راهنما، سؤالات متداول و بازگشت وجه",_y,anywheresoftware.b4a.keywords.Common.False);
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62)));
_addactionbutton(_sv.getPanel(),"azan","◷","تنظیمات و تست اذانگو",_y,anywheresoftware.b4a.keywords.Common.False);
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62)));
_addactionbutton(_sv.getPanel(),"permissions","◆","مجوزها و اجرای پس‌زمینه",_y,anywheresoftware.b4a.keywords.Common.False);
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62)));
_addactionbutton(_sv.getPanel(),"myket","▣","صفحه برنامه در مایکت",_y,anywheresoftware.b4a.keywords.Common.False);
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
_lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblinfo.Initialize(mostCurrent.activityBA,"");
_lblinfo.setText(BA.ObjectToCharSequence("اگر مبلغ کسر شده اما دسترسی فعال نیست، ابتدا با همان حساب خریدار وارد مایکت شوید و «بازیابی خرید» را بزنید. اگر خرید در سابقه مایکت ثبت نشده یا نیاز به بازگشت وجه دارید، از بخش پشتیبانی و سوابق خرید خود مایکت پیگیری کنید."));
_lblinfo.setTextColor((int) (-12428716));
_lblinfo.setTextSize((float) (13));
_lblinfo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lblinfo.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Vazir-Bold.ttf"));
_lblinfo.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
_cd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd2.Initialize((int) (-2080),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
_lblinfo.setBackground((android.graphics.drawable.Drawable)(_cd2.getObject()));
_sv.getPanel().AddView((android.view.View)(_lblinfo.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (92),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (145)));
// 728 plus the 145 dip info card plus 20 dip bottom margin gives a scrollable height of 893 dip.
_sv.getPanel().setHeight((int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (165))));
return "";
}
public static String  _chat_click() throws Exception{
_opensecuresupportchat();
return "";
}
/**
 * Refreshes the report and shows a short toast, so the user sees a reaction even when nothing
 * changed.
 */
public static String  _diagnose_click() throws Exception{
_rundiagnostics();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("بررسی دوباره انجام شد."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _faq_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(supportfaqactivity.getObject()));
return "";
}
/**
 * Runs for every new instance, so the static billing flags are reset to false each time and a
 * fresh billing session object replaces the old one.
 */
public static String  _globals() throws Exception{
mostCurrent._recovery = new ir.valbevik.com.audiorecovery();
mostCurrent._statuslabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._myketbilling = new ir.valbevik.com.myketbillingsession();
_publickey_myket = "YOUR_MYKET_PUBLIC_KEY";
_myketready = anywheresoftware.b4a.keywords.Common.False;
_inventoryqueryinprogress = anywheresoftware.b4a.keywords.Common.False;
_billingstarted = anywheresoftware.b4a.keywords.Common.False;
_restorepending = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._restorewatchdog = new anywheresoftware.b4a.objects.Timer();
return "";
}

/**
 * Runs once per process and starts the page as inactive until activity_create marks it active.
 */
public static String _process_globals() throws Exception {
_supportpageactive = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Opens the store page for this app's own package name with an ACTION_VIEW intent.
 */
public static String  _myket_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"https://myket.ir/app/"+B4AApplication.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
/**
 * Success sets _myketready and immediately asks for the inventory. Failure tears billing down and
 * tells the user to check the connection and the Myket account.
 */
public static String  _myket_oniabsetupfinished(MIabResult _result) throws Exception{
// ignore results that arrive after the page was left or the restore ended
if (_supportpageactive==anywheresoftware.b4a.keywords.Common.False || _restorepending==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_result.IsInitialized() && _result.isSuccessful()) { 
_myketready = anywheresoftware.b4a.keywords.Common.True;
_requestsupportinventory();
 }else {
_resetsupportbilling();
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("اتصال به مایکت انجام نشد؛ اینترنت و حساب مایکت را بررسی کنید و دوباره تلاش کنید."));
 };
return "";
}
/**
 * The pending, in-progress and watchdog state are cleared before the result is inspected, so a
 * tick that fires late cannot override this outcome. The message depends on the flags in order:
 * granted first, then rejected, then nothing found. For example, with two owned SKUs where the
 * first fails registration and the second passes, granted becomes true and the success text is
 * shown.
 */
public static String  _myket_onqueryinventoryfinished(MIabResult _result,MInventory _inventory) throws Exception{
String _sid = "";
boolean _granted = false;
boolean _rejected = false;
if (_supportpageactive==anywheresoftware.b4a.keywords.Common.False || _restorepending==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_inventoryqueryinprogress = anywheresoftware.b4a.keywords.Common.False;
_restorepending = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._restorewatchdog.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// An uninitialized result, a failed result or a missing inventory all count as a failed restore
// and reset billing.
if (_result.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || _result.isSuccessful()==anywheresoftware.b4a.keywords.Common.False || _inventory.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_resetsupportbilling();
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("بازیابی خرید ناموفق بود. اینترنت و ورود به حساب مایکت را بررسی کنید و دوباره تلاش کنید."));
if (true) return "";
 };
try {
// every entitlement SKU found in the inventory is verified and registered
{
// SKUs are tried in the order this list gives them.
final BA.IterableList group11 = starter._subscriptionstate._getmyketentitlementskus();
final int groupLen11 = group11.getSize();
for (int index11 = 0 ;index11 < groupLen11 ;index11++){
_sid = BA.ObjectToString(group11.Get(index11));
if (_inventory.hasPurchase(_sid)) { 
MPurchase _purchase = _inventory.getPurchase(_sid);
// A rejected registration sends no server sync for this purchase; the other SKUs are still tried.
if (starter._subscriptionstate._registerverifiedmyketpurchase(_purchase.getSku(),_purchase.getPurchaseTime(),_purchase.getToken(),_purchase.getPurchaseState(),_purchase.getPackageName())==anywheresoftware.b4a.keywords.Common.False) { 
_rejected = anywheresoftware.b4a.keywords.Common.True;
continue;
 };
// Server sync runs only after local registration accepted the purchase.
starter._crm._syncmarketpurchase(_purchase.getSku(),_purchase.getToken(),_purchase.getOrderId(),_purchase.getPurchaseTime());
_granted = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
if (_granted) { 
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("✓ رسید معتبر مایکت بازیابی شد؛ دسترسی فعال شد؛ همگام‌سازی با سرور در پس‌زمینه پیگیری می‌شود."));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("خرید با موفقیت بازیابی شد."),anywheresoftware.b4a.keywords.Common.True);
 }else if (_rejected) { 
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("رسید پیدا شد اما وضعیت یا Package آن معتبر نبود؛ دسترسی فعال نشد."));
 }else {
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("خرید فعالی در حساب فعلی مایکت پیدا نشد. حسابی را بررسی کنید که خرید با آن انجام شده است."));
 };
 } 
       catch (Exception e) {
			// A failure while checking the purchases keeps any registrations already made, shows a
			// retry message and logs the exception.
			processBA.setLastException(e);
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("پاسخ مایکت دریافت شد اما قابل بررسی نبود. دوباره تلاش کنید."));
anywheresoftware.b4a.keywords.Common.LogImpl("8131792931",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _opensecuresupportchat() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(supportchatactivity.getObject()));
return "";
}
/**
 * Opens this app's system details screen, where the user can change permissions and background
 * settings.
 */
public static String  _permissions_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.settings.APPLICATION_DETAILS_SETTINGS","package:"+B4AApplication.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
/**
 * Starts a resumable sub, so the explanation dialog can be awaited without blocking the UI thread.
 */
public static void  _recoveraudio_click() throws Exception{
ResumableSub_recoveraudio_Click rsub = new ResumableSub_recoveraudio_Click(null);
rsub.resume(processBA, null);
}
/**
 * A state machine. State 0 shows the dialog, waits for msgbox_result and moves to state 1. State 1
 * updates the label and opens the folder picker. State -1 ends the sub.
 */
public static class ResumableSub_recoveraudio_Click extends BA.ResumableSub {
public ResumableSub_recoveraudio_Click(ir.valbevik.com.send_problems parent) {
this.parent = parent;
}
ir.valbevik.com.send_problems parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = -1;
// explain which folder to pick, then open the picker once the dialog is closed
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("پوشهٔ quranmojtaba در Download یا پوشهٔ قدیمی quranmojtabaa را انتخاب کنید. فایل‌های صوتی سالم به برنامه برمی‌گردند؛ بازیابی خرید جداگانه انجام می‌شود."),BA.ObjectToCharSequence("بازیابی دانلودها"),processBA);
// WaitFor makes the framework call resume again with the dialog's result in result[0], and the
// switch continues at state 1.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
// The folder picker opens whichever dialog button was pressed, because the result is stored but
// not checked.
_result = (Integer) result[0];
send_problems.mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("پوشهٔ فایل‌های صوتی را انتخاب کنید؛ بررسی فایل‌ها ممکن است کمی طول بکشد."));
send_problems.mostCurrent._recovery._choosefolder();
 if (true) break;

            }
        }
    }
}
/**
 * The flag is set before the asynchronous call so that a second request during the wait only shows
 * a "please wait" message. If the call throws, all billing state is reset.
 */
public static String  _requestsupportinventory() throws Exception{
if (_inventoryqueryinprogress) { 
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("بررسی خرید در حال انجام است؛ نتیجه تا چند لحظه دیگر نمایش داده می‌شود."));
if (true) return "";
 };
_inventoryqueryinprogress = anywheresoftware.b4a.keywords.Common.True;
try {
mostCurrent._myketbilling._queryinventoryasync();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_resetsupportbilling();
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("بررسی خرید در این لحظه ممکن نیست؛ دوباره تلاش کنید."));
anywheresoftware.b4a.keywords.Common.LogImpl("8131661835","Support inventory refresh blocked safely: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Stops the watchdog and clears every billing flag. The session is disposed only if it was
 * started. A second call does nothing further, because _billingstarted is already false.
 */
public static String  _resetsupportbilling() throws Exception{
mostCurrent._restorewatchdog.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_restorepending = anywheresoftware.b4a.keywords.Common.False;
_inventoryqueryinprogress = anywheresoftware.b4a.keywords.Common.False;
_myketready = anywheresoftware.b4a.keywords.Common.False;
if (_billingstarted) { 
mostCurrent._myketbilling._dispose();};
_billingstarted = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Ignores taps while a restore is pending and stops early if the Myket app is missing. The
 * watchdog is armed before billing starts, so even a lost callback ends the attempt. If billing is
 * already set up the inventory is queried directly; otherwise the session is initialized and
 * setup-finished continues the chain.
 */
public static String  _restore_click() throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
if (_restorepending) { 
if (true) return "";};
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// the Myket store app must be installed for billing
if (_pm.GetApplicationIntent("ir.mservices.market").IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("برای بازیابی خرید ابتدا مایکت را نصب کنید."));
if (true) return "";
 };
_restorepending = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._restorewatchdog.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("در حال اتصال به مایکت و بررسی خریدهای قبلی…"));
try {
if (_myketready) { 
_requestsupportinventory();}
else {
// Set before initializing so that _resetsupportbilling disposes the session even when
// initialization throws.
_billingstarted = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._myketbilling._initialize(processBA,getObject(),"myket",_publickey_myket);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_resetsupportbilling();
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("اتصال به مایکت انجام نشد؛ دوباره تلاش کنید."));
 };
return "";
}
/**
 * Fires 15 s after a restore began if no inventory result arrived. Billing is always reset, but
 * the message is written only while the page is shown.
 */
public static String  _restorewatchdog_tick() throws Exception{
_resetsupportbilling();
if (_supportpageactive) { 
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("پاسخ مایکت نرسید؛ اینترنت و حساب مایکت را بررسی کنید و دوباره بازیابی را بزنید."));};
return "";
}
/**
 * Rebuilds the whole status text: whether Myket is installed, the purchase activation state, a
 * fixed note about restoring, notification permission and the saved azan city. Earlier label
 * content is replaced, not appended to.
 */
public static String  _rundiagnostics() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _log = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.RuntimePermissions _p = null;
anywheresoftware.b4a.phone.Phone _ph = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
_log = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_log.Initialize();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
if (_pm.GetApplicationIntent("ir.mservices.market").IsInitialized()) { 
_log.Append("✓ مایکت نصب است").Append(anywheresoftware.b4a.keywords.Common.CRLF);
 }else {
_log.Append("⚠ مایکت نصب نیست؛ خرید و بازیابی انجام نمی‌شود").Append(anywheresoftware.b4a.keywords.Common.CRLF);
 };
// both files must exist for the stored purchase activation to count
if (File.Exists(File.getDirInternal(),"removeadall") && File.Exists(File.getDirInternal(),"purchaseToken")) { 
_log.Append("✓ اطلاعات فعال‌سازی خرید ذخیره شده است").Append(anywheresoftware.b4a.keywords.Common.CRLF);
 }else if(starter._subscriptionstate._haslocalaccess()) { 
_log.Append("✓ اشتراک فعال است؛ برای بازیابی پس از نصب مجدد از همان حساب مایکت استفاده کنید").Append(anywheresoftware.b4a.keywords.Common.CRLF);
 }else {
_log.Append("• خرید فعالی روی دستگاه ثبت نشده است").Append(anywheresoftware.b4a.keywords.Common.CRLF);
 };
_log.Append("• بازیابی خرید از حساب مایکت انجام می‌شود؛ ورود پیامکی در برنامه لازم نیست").Append(anywheresoftware.b4a.keywords.Common.CRLF);
_p = new anywheresoftware.b4a.objects.RuntimePermissions();
_ph = new anywheresoftware.b4a.phone.Phone();
// POST_NOTIFICATIONS is a runtime permission only from API 33, so on older versions notifications
// are reported as enabled without a check.
if (_ph.getSdkVersion()>=33 && _p.Check("android.permission.POST_NOTIFICATIONS")==anywheresoftware.b4a.keywords.Common.False) { 
_log.Append("⚠ مجوز اعلان داده نشده؛ اذان و یادآور دیده نمی‌شود").Append(anywheresoftware.b4a.keywords.Common.CRLF);
 }else {
_log.Append("✓ مجوز اعلان فعال است").Append(anywheresoftware.b4a.keywords.Common.CRLF);
 };
// The returned map carries "saved" and "city". An unsaved location reports that default times are
// shown.
_m = mostCurrent._mycod._readprayerlocation(mostCurrent.activityBA);
if (BA.ObjectToBoolean(_m.Get((Object)("saved")))) { 
_log.Append("✓ شهر اذانگو: "+BA.ObjectToString(_m.Get((Object)("city"))));}
else {
_log.Append("• شهر انتخاب نشده؛ اوقات پیش‌فرض تهران نمایش داده می‌شود");};
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence(_log.ToString()));
return "";
}
/**
 * Another route to refresh the report, with no toast, unlike _diagnose_click.
 */
public static String  _sendbtn_click() throws Exception{
_rundiagnostics();
return "";
}

public static void  _msgbox_result(int _result) throws Exception{
}
}
