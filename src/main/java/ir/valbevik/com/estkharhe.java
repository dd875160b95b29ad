/*
 * Runs one Android activity that picks a random row from a bundled SQLite table and shows it on
 * one of four screens: intro, help, result or database error. Every screen is built in code inside
 * one scroll view. The activity half follows the B4A lifecycle: onCreate waits for the first
 * layout, then afterFirstLayout builds the activity BA, resets globals and raises activity_create,
 * which loads fonts, checks the database and draws the intro. Each render method calls
 * _preparepage, which records the mode and wipes all views, then stacks cards downward by passing
 * a running y through helpers that each return the next free y. State shared between screens lives
 * in static fields, and every render method reaches the live views through mostCurrent, so it must
 * only run while an instance is current.
 */
package ir.valbevik.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.ariagplib.ARIAlib;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity host that also implements B4AActivity so the runtime can register menu items on it; the
 * static fields below are shared by every instance in the process.
 */
public class estkharhe extends Activity implements B4AActivity{
	/**
	 * Instance that the static event subs draw on; set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is set, so it is null while the activity is paused.
	 */
	public static estkharhe mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width; reset in onCreate so each new instance
	 * waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, then passed along as
	 * the FirstTime flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances; all events are
	 * raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout, created only after the first layout pass; onResume
	 * checks it for null to tell whether creation has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; a later onCreate finishes it if it
     * is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;

    /**
     * Each permission raises its own activity_permissionresult event with the permission name and
     * a granted flag; a grant result of 0 is reported as true, anything else as false.
     */
    @Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == 0)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}
    /**
     * Creates or reuses processBA, installs an empty BALayout and defers all app code until the
     * first layout pass, which WaitForLayout detects.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA and loads its event sub table; later
		// instances finish the one recorded in previousOne unless it is this one or has already
		// been collected.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.valbevik.com", "ir.valbevik.com.estkharhe");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (estkharhe).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout clears the flag after
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a false constant, so the title bar is always removed; requestFeature has
		// to run before setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		// Clears the shared activity BA reference until afterFirstLayout publishes the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is handed to the starter helper; when that call returns true, the first layout poll
        // is scheduled here after 5 ms.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then runs afterFirstLayout once per
	 * instance; it stops early if that already ran or no instance is current.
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
			// Copies the measured pixel size into the layout params so the layout keeps this size
			// from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance after the first layout and returns early if a newer instance has
	 * become current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// activityBA can only be built now because it needs the laid-out BALayout; it is then
		// published through sharedProcessBA as a weak reference.
		activityBA = new BA(this, layout, processBA, "ir.valbevik.com", "ir.valbevik.com.estkharhe");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so ids for this instance's views start again from zero.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode SHELL is raised only the first time, then CREATE passes the process and
        // activity objects, and the activity wrapper is re-initialised for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.estkharhe", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // _globals, raised here through the globals event, must run before activity_create because
        // every render method uses the label and typeface objects it creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (estkharhe) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create receives isFirst as FirstTime; isFirst is cleared right after, so only
        // the first instance in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// This instance can stop being current during activity_create; only a still-current
		// instance is marked active and receives activity_resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (estkharhe) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 or later so the menu is
        // rebuilt with any items added during create; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }

	/**
	 * Collects menu items added during activity_create; the list is created on first use and read
	 * by onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    /**
     * Builds the options menu from the collected items after letting hooks take over; returning
     * false when nothing was collected means no menu is shown.
     */
    @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The action-bar home button is enabled through reflection only when an
            // activity_actionbarhomeclick sub exists; any reflection failure is printed and
            // ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true replaces menu creation entirely and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
        for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // On API 11 or later, items flagged addToBar are shown in the action bar through a
            // reflective setShowAsAction call.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lower-cased with BA.cul so the click raises <name>_click in the
            // form the sub table uses.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
    @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The item id compared here is the one routed to activity_actionbarhomeclick; every other
        // item falls back to the default handling.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    /**
     * Always returns true so the menu stays displayable; the hook can adjust the menu but cannot
     * veto it.
     */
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
    /**
     * The focus event is raised only when a handler sub exists, with the new focus flag as its
     * argument.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * Listener bound to one menu item; it raises the event from the UI thread with the item title
     * as sender and always reports the click as consumed.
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
    public static Class<?> getObject() {
		return estkharhe.class;
	}
	/**
	 * Cached result of the activity_keypress lookup: null until the first key press, then fixed
	 * for the life of the instance.
	 */
	private Boolean onKeySubExist = null;
	/**
	 * Same caching for activity_keyup, checked on the first key release.
	 */
	private Boolean onKeyUpSubExist = null;
	/**
	 * A hook returning true consumes the key. Otherwise, if activity_keypress exists, Back on API
	 * 18 or later is posted to the handler and reported consumed at once, while other keys run
	 * synchronously; without the sub the default handling runs.
	 */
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
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress for one key code, either later from the handler through run or
	 * immediately through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result means the sub consumed the key; false on Back finishes the
			// activity, which is how Back closes this screen outside help, and false on any other
			// key passes it on.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	/**
	 * activity_keyup is looked up once; a null or true result consumes the key, otherwise the
	 * default handling runs.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res.booleanValue())
				return true;
		
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so getIntent returns it, then lets hooks see it.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skips everything while the activity is still waiting for its first layout (_activity is
     * null) or is no longer the current instance.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before activity_pause, which receives isFinishing as
		// its UserClosed argument.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (estkharhe) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (estkharhe) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so
        // static handlers cannot reach this instance until onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that does not finish the activity is remembered, so a fresh instance created
        // later can finish this one in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * previousOne is cleared whichever instance it points to, then the destroy hook runs.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set first so static handlers reach this instance again.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised directly, so it runs after onResume
        	// has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Delivers activity_resume later, but only if the instance it was created for is still
     * current; the instance is held weakly so this message does not keep a finished activity
     * alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            estkharhe current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (estkharhe) Resume **");
		    if (current != mostCurrent)
                return;
			processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to processBA first, then hooks receive the request and result codes but not the
	 * intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising globals runs _globals below, which creates fresh view and typeface objects for this
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Looks up the main class by package name and calls its initializeProcessGlobals reflectively; any
 * failure becomes a RuntimeException, so activity creation cannot continue without it.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public Common __c = null;
/**
 * Single SQL handle created by _process_globals; _ensuredatabase opens it once and later calls
 * reuse the open connection.
 */
public static SQL _sql1 = null;
/**
 * Set while the start button's resumable sub sleeps and loads, so a second tap in that window does
 * nothing.
 */
public static boolean _isbusy = false;
/**
 * Outer scroll view; _preparepage re-initialises it for every screen and its inner panel holds all
 * content.
 */
public ScrollViewWrapper _rootscroll = null;
/**
 * Header and action labels are created empty in _globals and re-initialised with an event name
 * each time their screen is drawn, which is what routes taps to the matching _..._click sub.
 */
public LabelWrapper _backbutton = null;
public LabelWrapper _helpbutton = null;
public LabelWrapper _startbutton = null;
public LabelWrapper _againbutton = null;
public LabelWrapper _sharebutton = null;
public LabelWrapper _copybutton = null;
/**
 * Name of the screen on show (intro, help, result or error), set by _preparepage.
 */
public static String _currentmode = "";
/**
 * Screen that was on show when help opened; _restorepreviouspage reads it to go back.
 */
public static String _previousmode = "";
/**
 * True once the database file exists and its table has at least one row.
 */
public static boolean _databaseready = false;
/**
 * Trimmed columns of the last loaded row, all reset to empty by _globals; _resultname also decides
 * the mood colours and whether closing help returns to the result page.
 */
public static String _resultname = "";
public static String _resultgeneral = "";
public static String _resultmarriage = "";
public static String _resulttrade = "";
public static String _resultarabic = "";
public static String _resultpersian = "";
public static String _resultsoreh = "";
public static String _resultayeh = "";
public static String _resultpage = "";
/**
 * Typefaces loaded in _activity_create; each falls back to a system default when its asset fails
 * to load.
 */
public TypefaceWrapper _regularfont = null;
public TypefaceWrapper _boldfont = null;
public TypefaceWrapper _quranfont = null;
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
public azans _azans = null;
public azanstinng _azanstinng = null;
public clender _clender = null;
public crmconfig _crmconfig = null;
public donwloadall _donwloadall = null;
public download_servis _download_servis = null;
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

// Wraps a view so the RTL / spacing helpers can reach it through JavaObject.
private static ConcreteViewWrapper asView(LabelWrapper _lbl) {
    return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lbl.getObject());
}

/**
 * Fonts are loaded first because every render method reads them; the database check then chooses
 * between the intro and the error screen.
 */
public static String _activity_create(boolean _firsttime) throws Exception {
    mostCurrent._activity.setColor(-461849);
    // A fallback wrapper around a system typeface is built before each load, so _loadtypefacesafe
    // always has something to return.
    TypefaceWrapper _tmpdefault = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.DEFAULT);
    mostCurrent._regularfont = _loadtypefacesafe("iransansmobile.ttf", _tmpdefault);
    TypefaceWrapper _tmpdefaultbold = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.DEFAULT_BOLD);
    mostCurrent._boldfont = _loadtypefacesafe("vazir-bold.ttf", _tmpdefaultbold);
    TypefaceWrapper _tmpdefaultquran = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.DEFAULT);
    mostCurrent._quranfont = _loadtypefacesafe("quranfont.ttf", _tmpdefaultquran);
    _databaseready = _ensuredatabase();
    if (_databaseready) {
        _renderintro();
    } else {
        _renderdatabaseerror();
    }
    return "";
}

/**
 * Back on the help screen returns to the previous screen and consumes the key; anything else
 * returns false, which makes HandleKeyDelayed finish the activity on Back.
 */
public static boolean _activity_keypress(int _keycode) throws Exception {
    if (_keycode == Common.KeyCodes.KEYCODE_BACK && _currentmode.equals("help")) {
        _restorepreviouspage();
        return true;
    }
    return false;
}

/**
 * Adds one card whose height follows its body text and returns the y for the next item. A body
 * that is empty after trimming adds nothing and returns y unchanged, so a missing detail leaves no
 * gap.
 */
public static int _adddetailcard(PanelWrapper _page, int _y, String _title, String _body, int _accent, String _icon) throws Exception {
    if (_body.trim().length() == 0) {
        return _y;
    }
    PanelWrapper _card = new PanelWrapper();
    _card.Initialize(mostCurrent.activityBA, "");
    // The card border is the accent colour blended with white, so each category gets a lighter
    // outline in its own colour.
    _card.setBackground(_cardbackground(-262, Common.DipToCurrent(21), Common.DipToCurrent(1), _blendwithwhite(_accent)).getObject());
    _card.setElevation(Common.DipToCurrent(3));
    _page.AddView(_card.getObject(), Common.PerXToCurrent(4.0F, mostCurrent.activityBA), _y, Common.PerXToCurrent(92.0F, mostCurrent.activityBA), Common.DipToCurrent(112));

    // The icon is 49 dip wide and placed 20 dip in from the right edge; the title runs from 18 dip
    // across card width minus 99 dip, ending 12 dip before the icon.
    LabelWrapper _lblicon = _addlabel(_card, "", _icon, _accent, 21.0F, mostCurrent._boldfont, Common.Gravity.CENTER, _card.getWidth() - Common.DipToCurrent(69), Common.DipToCurrent(18), Common.DipToCurrent(49), Common.DipToCurrent(49));
    _lblicon.setBackground(_cardbackground(_blendwithwhite(_accent), Common.DipToCurrent(15), 0, Common.Colors.Transparent).getObject());

    LabelWrapper _lbltitle = _addlabel(_card, "", _title, _accent, 14.0F, mostCurrent._boldfont, Common.Gravity.RIGHT, Common.DipToCurrent(18), Common.DipToCurrent(15), _card.getWidth() - Common.DipToCurrent(99), Common.DipToCurrent(32));
    _setrtl(asView(_lbltitle));

    // The body starts 70 dip down and spans card width minus 36 dip, with 52 dip as its starting
    // height.
    LabelWrapper _lblbody = _addlabel(_card, "", _body, -870042833, 12.5F, mostCurrent._regularfont, Common.Gravity.RIGHT, Common.DipToCurrent(18), Common.DipToCurrent(70), _card.getWidth() - Common.DipToCurrent(36), Common.DipToCurrent(52));
    _setrtl(asView(_lblbody));
    _setlinespacing(_lblbody, Common.DipToCurrent(5), 1.07F);
    // Final body height is the measured text height plus 9 dip, never below 52 dip. Example: text
    // measuring 80 dip gives 89 dip, the card becomes 70+89+15 = 174 dip and the returned y is
    // y+174+11 = y+185 dip.
    _lblbody.setHeight((int) Common.Max(Common.DipToCurrent(52), _measuretextheight(_lblbody, Common.DipToCurrent(52)) + Common.DipToCurrent(9)));

    _card.setHeight(_lblbody.getTop() + _lblbody.getHeight() + Common.DipToCurrent(15));
    return _card.getHeight() + _y + Common.DipToCurrent(11);
}

/**
 * Adds a help card of fixed 122 dip height with a number badge, title and body, and returns y +
 * 134 dip, leaving a 12 dip gap. The body is not measured, so longer text stays within its 64 dip
 * label.
 */
public static int _addhelpcard(PanelWrapper _page, int _y, String _number, String _title, String _body) throws Exception {
    PanelWrapper _card = new PanelWrapper();
    _card.Initialize(mostCurrent.activityBA, "");
    _card.setBackground(_cardbackground(-780, Common.DipToCurrent(22), Common.DipToCurrent(1), 1439804763).getObject());
    _card.setElevation(Common.DipToCurrent(3));
    _page.AddView(_card.getObject(), Common.PerXToCurrent(5.0F, mostCurrent.activityBA), _y, Common.PerXToCurrent(90.0F, mostCurrent.activityBA), Common.DipToCurrent(122));

    // The 50 dip badge sits 20 dip in from the right edge, and the title and body take the width
    // to its left.
    LabelWrapper _badge = _addlabel(_card, "", _number, -16369617, 15.0F, mostCurrent._boldfont, Common.Gravity.CENTER, _card.getWidth() - Common.DipToCurrent(70), Common.DipToCurrent(22), Common.DipToCurrent(50), Common.DipToCurrent(50));
    _badge.setBackground(_cardbackground(-727881, Common.DipToCurrent(25), Common.DipToCurrent(1), 1725017435).getObject());

    LabelWrapper _lbltitle = _addlabel(_card, "", _title, -14404817, 15.0F, mostCurrent._boldfont, Common.Gravity.RIGHT, Common.DipToCurrent(17), Common.DipToCurrent(15), _card.getWidth() - Common.DipToCurrent(104), Common.DipToCurrent(35));
    _setrtl(asView(_lbltitle));

    LabelWrapper _lblbody = _addlabel(_card, "", _body, -1155255505, 11.5F, mostCurrent._regularfont, Common.Gravity.RIGHT, Common.DipToCurrent(17), Common.DipToCurrent(47), _card.getWidth() - Common.DipToCurrent(104), Common.DipToCurrent(64));
    _setrtl(asView(_lblbody));
    _setlinespacing(_lblbody, Common.DipToCurrent(4), 1.05F);

    return Common.DipToCurrent(134) + _y;
}

/**
 * Creates, styles and adds a label in one call and returns it for further changes. Callers pass an
 * empty name for plain text and a button name such as RetryButton where a tap must reach a
 * _..._click sub; the background starts transparent so callers can replace it.
 */
public static LabelWrapper _addlabel(PanelWrapper _parent, String _name, String _text, int _textcolor, float _size, TypefaceWrapper _font, int _gravity, int _left, int _top, int _width, int _height) throws Exception {
    LabelWrapper _lbl = new LabelWrapper();
    _lbl.Initialize(mostCurrent.activityBA, _name);
    _lbl.setText(BA.ObjectToCharSequence(_text));
    _lbl.setTextColor(_textcolor);
    _lbl.setTextSize(_size);
    _lbl.setTypeface(_font.getObject());
    _lbl.setGravity(_gravity);
    _lbl.setColor(Common.Colors.Transparent);
    _parent.AddView(_lbl.getObject(), _left, _top, _width, _height);
    return _lbl;
}

/**
 * Places a 31 dip heading and a 25 dip subtitle directly below it across 88% of the width, and
 * returns y + 66 dip, which leaves 10 dip before the next item.
 */
public static int _addsectiontitle(PanelWrapper _page, int _y, String _title, String _subtitle) throws Exception {
    LabelWrapper _lblheading = _addlabel(_page, "", _title, -14404817, 18.0F, mostCurrent._boldfont, Common.Gravity.RIGHT, Common.PerXToCurrent(6.0F, mostCurrent.activityBA), _y, Common.PerXToCurrent(88.0F, mostCurrent.activityBA), Common.DipToCurrent(31));
    _setrtl(asView(_lblheading));
    LabelWrapper _lblsubtitle = _addlabel(_page, "", _subtitle, -2010893521, 11.0F, mostCurrent._regularfont, Common.Gravity.RIGHT, Common.PerXToCurrent(6.0F, mostCurrent.activityBA), _y + Common.DipToCurrent(31), Common.PerXToCurrent(88.0F, mostCurrent.activityBA), Common.DipToCurrent(25));
    _setrtl(asView(_lblsubtitle));
    return _y + Common.DipToCurrent(66);
}

/**
 * Builds the verse card from the stored result fields and returns y plus the final card height
 * with no gap, so the caller adds its own spacing. The card starts at 250 dip and is resized to
 * end 22 dip below the translation label.
 */
public static int _addversecard(PanelWrapper _page, int _y) throws Exception {
    PanelWrapper _card = new PanelWrapper();
    _card.Initialize(mostCurrent.activityBA, "");
    _card.setBackground(_cardbackground(-780, Common.DipToCurrent(25), Common.DipToCurrent(1), -1999524517).getObject());
    _card.setElevation(Common.DipToCurrent(4));
    _page.AddView(_card.getObject(), Common.PerXToCurrent(4.0F, mostCurrent.activityBA), _y, Common.PerXToCurrent(92.0F, mostCurrent.activityBA), Common.DipToCurrent(250));

    // The badge joins the sura, ayah and page fields with fixed separators and labels.
    String _badgetext = _resultsoreh + "  \u2022  \u0622\u06cc\u0647 " + _resultayeh + "  \u2022  \u0635\u0641\u062d\u0647 " + _resultpage;
    LabelWrapper _badge = _addlabel(_card, "", _badgetext, Common.Colors.White, 10.5F, mostCurrent._boldfont, Common.Gravity.CENTER, _card.getWidth() - Common.DipToCurrent(196), Common.DipToCurrent(16), Common.DipToCurrent(176), Common.DipToCurrent(35));
    _badge.setBackground(_cardbackground(-15969981, Common.DipToCurrent(12), 0, Common.Colors.Transparent).getObject());

    // The shared copy label is re-initialised on every draw because _preparepage removed the old
    // views; its event name sends taps to _copybutton_click.
    mostCurrent._copybutton.Initialize(mostCurrent.activityBA, "CopyButton");
    mostCurrent._copybutton.setText(BA.ObjectToCharSequence("\u25a1  \u06a9\u067e\u06cc \u0622\u06cc\u0647"));
    mostCurrent._copybutton.setTextColor(-15969981);
    mostCurrent._copybutton.setTextSize(10.5F);
    mostCurrent._copybutton.setTypeface(mostCurrent._boldfont.getObject());
    mostCurrent._copybutton.setGravity(Common.Gravity.CENTER);
    mostCurrent._copybutton.setBackground(_cardbackground(-1445138, Common.DipToCurrent(12), 0, Common.Colors.Transparent).getObject());
    _card.AddView(mostCurrent._copybutton.getObject(), Common.DipToCurrent(18), Common.DipToCurrent(16), Common.DipToCurrent(91), Common.DipToCurrent(35));

    LabelWrapper _lblarabic = _addlabel(_card, "", _resultarabic, -16369617, 22.0F, mostCurrent._quranfont, Common.Gravity.CENTER, Common.DipToCurrent(18), Common.DipToCurrent(63), _card.getWidth() - Common.DipToCurrent(36), Common.DipToCurrent(60));
    _setrtl(asView(_lblarabic));
    _setlinespacing(_lblarabic, Common.DipToCurrent(8), 1.12F);
    // The Arabic label height is the measured height plus 10 dip, never below 72 dip; the labels
    // below are stacked from its bottom, so it has to be sized before they are placed.
    _lblarabic.setHeight((int) Common.Max(Common.DipToCurrent(72), _measuretextheight(_lblarabic, Common.DipToCurrent(72)) + Common.DipToCurrent(10)));

    // The divider and the translation are positioned from the label above them. Example: Arabic at
    // top 63 dip with height 100 dip puts the divider at 171 dip and the translation at 171+28+6 =
    // 205 dip.
    LabelWrapper _lbldivider = _addlabel(_card, "", "\u2014  \u2726  \u2014", -3035813, 14.0F, mostCurrent._boldfont, Common.Gravity.CENTER, Common.DipToCurrent(25), _lblarabic.getTop() + _lblarabic.getHeight() + Common.DipToCurrent(8), _card.getWidth() - Common.DipToCurrent(50), Common.DipToCurrent(28));

    LabelWrapper _lblpersian = _addlabel(_card, "", _resultpersian, -584830161, 13.5F, mostCurrent._regularfont, Common.Gravity.RIGHT, Common.DipToCurrent(20), _lbldivider.getTop() + _lbldivider.getHeight() + Common.DipToCurrent(6), _card.getWidth() - Common.DipToCurrent(40), Common.DipToCurrent(70));
    _setrtl(asView(_lblpersian));
    _setlinespacing(_lblpersian, Common.DipToCurrent(6), 1.08F);
    _lblpersian.setHeight((int) Common.Max(Common.DipToCurrent(70), _measuretextheight(_lblpersian, Common.DipToCurrent(70)) + Common.DipToCurrent(12)));

    // Card height is the translation bottom plus 22 dip; continuing the example with a 90 dip
    // translation, that is 205+90+22 = 317 dip.
    _card.setHeight(_lblpersian.getTop() + _lblpersian.getHeight() + Common.DipToCurrent(22));
    return _y + _card.getHeight();
}

/**
 * Returns to the intro, where the start button loads a fresh row; the old result fields stay set
 * until that load.
 */
public static String _againbutton_click() throws Exception {
    _renderintro();
    return "";
}

/**
 * On help, the header back button returns to the previous screen; on any other screen it closes
 * the activity.
 */
public static String _backbutton_click() throws Exception {
    if (_currentmode.equals("help")) {
        _restorepreviouspage();
    } else {
        mostCurrent._activity.Finish();
    }
    return "";
}

// Mixes the colour with eight parts white.
public static int _blendwithwhite(int _color) throws Exception {
    // Red, green and blue are taken out by shifting and masking; the input alpha is ignored.
    int _red = Common.Bit.And(Common.Bit.ShiftRight(_color, 16), 255);
    int _green = Common.Bit.And(Common.Bit.ShiftRight(_color, 8), 255);
    int _blue = Common.Bit.And(_color, 255);
    // Each channel becomes (c + 8×255) / 9, truncated, with alpha always 255. Example: a channel
    // of 90 gives (90+2040)/9 = 236.6, stored as 236, and black becomes 226 in every channel.
    return Common.Colors.ARGB(255, (int) ((_red + 2040) / 9.0), (int) ((_green + 2040) / 9.0), (int) ((_blue + 2040) / 9.0));
}

/**
 * Draws the 238 dip gradient header with back and help buttons, an icon badge, a title and a
 * subtitle, and returns 238 dip as the first free y. Callers start their first card a few dozen
 * dip above this value so that it overlaps the bottom of the header.
 */
public static int _buildheader(PanelWrapper _page, String _title, String _subtitle, String _icon) throws Exception {
    PanelWrapper _header = new PanelWrapper();
    _header.Initialize(mostCurrent.activityBA, "");
    _header.setBackground(_gradientbackground(-15969981, -16369617, 0).getObject());
    _page.AddView(_header.getObject(), 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(238));

    // Back sits at the right edge (full width minus 59 dip) and help at the left (11 dip), both 48
    // dip square; both are re-initialised for every screen because _preparepage removed the
    // previous ones.
    mostCurrent._backbutton.Initialize(mostCurrent.activityBA, "BackButton");
    mostCurrent._backbutton.setText(BA.ObjectToCharSequence("\u2039"));
    mostCurrent._backbutton.setTextColor(Common.Colors.White);
    mostCurrent._backbutton.setTextSize(38.0F);
    mostCurrent._backbutton.setGravity(Common.Gravity.CENTER);
    mostCurrent._backbutton.setBackground(_cardbackground(570425344, Common.DipToCurrent(24), Common.DipToCurrent(1), 872415231).getObject());
    _header.AddView(mostCurrent._backbutton.getObject(), Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(59), Common.DipToCurrent(10), Common.DipToCurrent(48), Common.DipToCurrent(48));

    mostCurrent._helpbutton.Initialize(mostCurrent.activityBA, "HelpButton");
    mostCurrent._helpbutton.setText(BA.ObjectToCharSequence("\u061f"));
    mostCurrent._helpbutton.setTextColor(-727881);
    mostCurrent._helpbutton.setTextSize(20.0F);
    mostCurrent._helpbutton.setTypeface(mostCurrent._boldfont.getObject());
    mostCurrent._helpbutton.setGravity(Common.Gravity.CENTER);
    mostCurrent._helpbutton.setBackground(_cardbackground(570425344, Common.DipToCurrent(24), Common.DipToCurrent(1), 872415231).getObject());
    _header.AddView(mostCurrent._helpbutton.getObject(), Common.DipToCurrent(11), Common.DipToCurrent(10), Common.DipToCurrent(48), Common.DipToCurrent(48));

    // The 82 dip icon is centred by subtracting half its width from half the screen width.
    LabelWrapper _iconlbl = _addlabel(_header, "", _icon, -727881, 35.0F, mostCurrent._boldfont, Common.Gravity.CENTER, (int) (Common.PerXToCurrent(100.0F, mostCurrent.activityBA) / 2.0 - Common.DipToCurrent(41)), Common.DipToCurrent(57), Common.DipToCurrent(82), Common.DipToCurrent(82));
    _iconlbl.setBackground(_cardbackground(855638016, Common.DipToCurrent(41), Common.DipToCurrent(2), 2010230107).getObject());

    LabelWrapper _lbltitle = _addlabel(_header, "", _title, Common.Colors.White, 22.0F, mostCurrent._boldfont, Common.Gravity.CENTER, Common.DipToCurrent(14), Common.DipToCurrent(143), Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(28), Common.DipToCurrent(38));
    _setrtl(asView(_lbltitle));

    LabelWrapper _lblsubtitle = _addlabel(_header, "", _subtitle, -1073741825, 11.5F, mostCurrent._regularfont, Common.Gravity.CENTER, Common.DipToCurrent(18), Common.DipToCurrent(182), Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(36), Common.DipToCurrent(28));
    _setrtl(asView(_lblsubtitle));

    return Common.DipToCurrent(238);
}

/**
 * Builds one labelled block per stored field in a fixed order, ending with the sura, ayah and page
 * line, then trims the whole text; empty fields still produce their headings.
 */
public static String _buildsharetext() throws Exception {
    return ("\u0646\u062a\u06cc\u062c\u0647 \u0627\u0633\u062a\u062e\u0627\u0631\u0647: " + _resultname
            + "\n\n\u0646\u062a\u06cc\u062c\u0647 \u06a9\u0644\u06cc:\n" + _resultgeneral
            + "\n\n\u0646\u062a\u06cc\u062c\u0647 \u0627\u0632\u062f\u0648\u0627\u062c:\n" + _resultmarriage
            + "\n\n\u0646\u062a\u06cc\u062c\u0647 \u0645\u0639\u0627\u0645\u0644\u0647:\n" + _resulttrade
            + "\n\n\u0645\u062a\u0646 \u0622\u06cc\u0647:\n" + _resultarabic
            + "\n\n\u0645\u0639\u0646\u06cc \u0622\u06cc\u0647:\n" + _resultpersian + "\n\n" + _resultsoreh
            + "\u060c \u0622\u06cc\u0647 " + _resultayeh + "\u060c \u0635\u0641\u062d\u0647 " + _resultpage).trim();
}

/**
 * Rounded fill with an optional border; radius and stroke width are in pixels, and a stroke width
 * of 0 gives no border.
 */
public static ColorDrawable _cardbackground(int _color, int _radius, int _strokewidth, int _strokecolor) throws Exception {
    ColorDrawable _cd = new ColorDrawable();
    _cd.Initialize2(_color, _radius, _strokewidth, _strokecolor);
    return _cd;
}

/**
 * Puts the Arabic text, the translation and the sura and ayah line on the system clipboard through
 * reflection: getSystemService("clipboard") returns the clipboard manager and
 * ClipData.newPlainText builds the clip with a fixed label. Any failure is logged and reported in
 * a toast instead of propagating.
 */
public static String _copybutton_click() throws Exception {
    try {
        JavaObject _jcm = new JavaObject();
        _jcm.InitializeContext(processBA);
        JavaObject _jclip = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jcm.RunMethod("getSystemService", new Object[]{"clipboard"}));
        JavaObject _clip = new JavaObject();
        _clip.InitializeStatic("android.content.ClipData");
        _jclip.RunMethod("setPrimaryClip", new Object[]{_clip.RunMethod("newPlainText", new Object[]{"\u0622\u06cc\u0647 \u0627\u0633\u062a\u062e\u0627\u0631\u0647",
                _resultarabic + "\n\n" + _resultpersian + "\n" + _resultsoreh + "\u060c \u0622\u06cc\u0647 " + _resultayeh})});
        Common.ToastMessageShow(BA.ObjectToCharSequence("\u0645\u062a\u0646 \u0622\u06cc\u0647 \u06a9\u067e\u06cc \u0634\u062f."), false);
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.LogImpl("861014027", "Istikhara copy failed safely: " + Common.LastException(mostCurrent.activityBA).getMessage(), 0);
        Common.ToastMessageShow(BA.ObjectToCharSequence("\u06a9\u067e\u06cc \u0645\u062a\u0646 \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f."), false);
    }
    return "";
}

/**
 * Copies the bundled database from assets to internal storage when no copy exists, opens _sql1
 * once, and reports ready only if the estekh table has at least one row. Any exception, such as a
 * failed copy or a missing table, is logged and returns false, which sends callers to the error
 * screen.
 */
public static boolean _ensuredatabase() throws Exception {
    try {
        // An existing internal copy is kept as it is; only a missing file triggers the asset copy.
        if (!File.Exists(File.getDirInternal(), "estekhareh.db")) {
            File.Copy(File.getDirAssets(), "estekhareh.db", File.getDirInternal(), "estekhareh.db");
        }
        if (!_sql1.IsInitialized()) {
            _sql1.Initialize(File.getDirInternal(), "estekhareh.db", true);
        }
        // COUNT(*) comes back as a string and is parsed as a double before the int cast; zero rows
        // means not ready.
        return (int) Double.parseDouble(_sql1.ExecQuerySingleResult("SELECT COUNT(*) FROM estekh")) > 0;
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.LogImpl("858982407", "Istikhara database initialization failed safely: " + Common.LastException(mostCurrent.activityBA).getMessage(), 0);
        return false;
    }
}

/**
 * Runs once per new instance through the globals event, before activity_create. It creates empty
 * view and typeface wrappers and resets every static result field and mode, so a recreated
 * activity always starts without a previous result.
 */
public static String _globals() throws Exception {
    mostCurrent._rootscroll = new ScrollViewWrapper();
    mostCurrent._backbutton = new LabelWrapper();
    mostCurrent._helpbutton = new LabelWrapper();
    mostCurrent._startbutton = new LabelWrapper();
    mostCurrent._againbutton = new LabelWrapper();
    mostCurrent._sharebutton = new LabelWrapper();
    mostCurrent._copybutton = new LabelWrapper();
    _currentmode = "";
    _previousmode = "";
    _isbusy = false;
    _databaseready = false;
    _resultname = "";
    _resultgeneral = "";
    _resultmarriage = "";
    _resulttrade = "";
    _resultarabic = "";
    _resultpersian = "";
    _resultsoreh = "";
    _resultayeh = "";
    _resultpage = "";
    mostCurrent._regularfont = new TypefaceWrapper();
    mostCurrent._boldfont = new TypefaceWrapper();
    mostCurrent._quranfont = new TypefaceWrapper();
    return "";
}

/**
 * Vertical two-colour gradient from _color1 at the top to _color2 at the bottom, with the given
 * corner radius in pixels; 0 gives square corners.
 */
public static GradientDrawable _gradientbackground(int _color1, int _color2, int _radius) throws Exception {
    GradientDrawable _gd = new GradientDrawable();
    _gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"), new int[]{_color1, _color2});
    _gd.setCornerRadius(_radius);
    return _gd;
}

/**
 * Opens help only when it is not already showing; otherwise _renderhelp would overwrite
 * _previousmode with help, and closing help would always land on the intro.
 */
public static String _helpbutton_click() throws Exception {
    if (!_currentmode.equals("help")) {
        _renderhelp();
    }
    return "";
}

/**
 * Close button at the bottom of the help screen; it takes the same path as Back on help.
 */
public static String _helpclosebutton_click() throws Exception {
    _restorepreviouspage();
    return "";
}

/**
 * Picks one random row and copies its columns into the static result fields. The database is
 * checked again if it was not ready; a zero count, an empty cursor or any exception returns false,
 * and the cursor is closed if it was opened.
 */
public static boolean _loadrandomresult() throws Exception {
    SQL.CursorWrapper _curr = new SQL.CursorWrapper();
    try {
        if (!_databaseready) {
            _databaseready = _ensuredatabase();
        }
        if (!_databaseready) {
            return false;
        }
        int _count = (int) Double.parseDouble(_sql1.ExecQuerySingleResult("SELECT COUNT(*) FROM estekh"));
        if (_count <= 0) {
            return false;
        }
        // Rnd(0, count) yields an offset from 0 to count-1, so with 5 rows the offsets 0 to 4
        // select the first to fifth row by ascending id.
        int _offset = Common.Rnd(0, _count);
        // Ordering by id makes each offset map to the same row every time.
        _curr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                _sql1.ExecQuery("SELECT * FROM estekh ORDER BY id ASC LIMIT 1 OFFSET " + BA.NumberToString(_offset)));
        if (_curr.getRowCount() <= 0) {
            _curr.Close();
            return false;
        }
        _curr.setPosition(0);
        // Every column is read through _safecolumn, so a missing column gives an empty string
        // instead of an exception.
        _resultname = _safecolumn(_curr, "name");
        _resultgeneral = _safecolumn(_curr, "general");
        _resultmarriage = _safecolumn(_curr, "marriage");
        _resulttrade = _safecolumn(_curr, "trade");
        _resultarabic = _safecolumn(_curr, "ara");
        _resultpersian = _safecolumn(_curr, "per");
        _resultsoreh = _safecolumn(_curr, "sore");
        _resultayeh = _safecolumn(_curr, "ayeh");
        _resultpage = _safecolumn(_curr, "page");
        _curr.Close();
        // A row counts as usable when it has either a name or Arabic text; a row with neither
        // returns false even though the fields were already overwritten.
        return _resultname.length() > 0 || _resultarabic.length() > 0;
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.LogImpl("859375642", "Istikhara result query failed safely: " + Common.LastException(mostCurrent.activityBA).getMessage(), 0);
        if (_curr.IsInitialized()) {
            _curr.Close();
        }
        return false;
    }
}

/**
 * Loads a font from assets; if loading throws, the file name is logged and the given fallback is
 * returned.
 */
public static TypefaceWrapper _loadtypefacesafe(String _fileasset, TypefaceWrapper _fallback) throws Exception {
    try {
        return (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets(_fileasset));
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.LogImpl("858916868", "Istikhara font fallback: " + _fileasset, 0);
        return _fallback;
    }
}

/**
 * Measures the wrapped text height of the label at its current width and typeface, never returning
 * less than _minimum; if measuring throws, _minimum is returned. The label should already be added
 * and sized, because the result depends on its width.
 */
public static int _measuretextheight(LabelWrapper _label, int _minimum) throws Exception {
    double _height;
    try {
        _height = Common.Max(_minimum, new StringUtils().MeasureMultilineTextHeight(_label.getObject(), BA.ObjectToCharSequence(_label.getText())));
    } catch (Exception e) {
        processBA.setLastException(e);
        return _minimum;
    }
    return (int) _height;
}

/**
 * Maps the sign of the value from _resultmood to the accent colour: any positive value, any
 * negative value and zero each get their own constant.
 */
public static int _moodcolor(int _mode) throws Exception {
    if (_mode > 0) {
        return -14452142;
    }
    if (_mode < 0) {
        return -4962489;
    }
    return -4884702;
}

/**
 * Same sign mapping for the paler fill behind the mood badge and the page label.
 */
public static int _moodsoftcolor(int _mode) throws Exception {
    if (_mode > 0) {
        return -1575956;
    }
    if (_mode < 0) {
        return -464664;
    }
    return -463140;
}

/**
 * Same sign mapping for the one-character symbol shown in the result badge.
 */
public static String _moodsymbol(int _mode) throws Exception {
    if (_mode > 0) {
        return "\u2713";
    }
    if (_mode < 0) {
        return "\u00d7";
    }
    return "\u2248";
}

/**
 * Returns a fixed one-character string for 1, 2 and 3, and BA.NumberToString of the value for
 * anything else; the intro only passes 1 to 3.
 */
public static String _numbertopersian(int _value) throws Exception {
    switch (_value) {
        case 1:
            return "\u06f1";
        case 2:
            return "\u06f2";
        case 3:
            return "\u06f3";
        default:
            return BA.NumberToString(_value);
    }
}

/**
 * Starts every screen: records the mode, removes all views and adds a fresh full-screen scroll
 * view whose inner panel starts at height 0. Each render method sets the panel height at its end
 * to define the scroll range.
 */
public static String _preparepage(String _mode) throws Exception {
    _currentmode = _mode;
    mostCurrent._activity.RemoveAllViews();
    mostCurrent._activity.setColor(-461849);
    mostCurrent._rootscroll.Initialize(mostCurrent.activityBA, 0);
    mostCurrent._rootscroll.setColor(Common.Colors.Transparent);
    mostCurrent._activity.AddView(mostCurrent._rootscroll.getObject(), 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
    mostCurrent._rootscroll.getPanel().setColor(Common.Colors.Transparent);
    return "";
}

/**
 * Creates the single SQL object that _ensuredatabase later opens; no connection exists until then.
 */
public static String _process_globals() throws Exception {
    _sql1 = new SQL();
    return "";
}

/**
 * Error screen for a database that is not ready: a fixed 285 dip card overlapping the header by 24
 * dip, with a label named RetryButton whose taps reach _retrybutton_click. The page height of y +
 * 300 dip clears the card bottom at y + 261 dip.
 */
public static String _renderdatabaseerror() throws Exception {
    _preparepage("error");

    PanelWrapper _page = mostCurrent._rootscroll.getPanel();
    int _y = _buildheader(_page,
            "\u0627\u0633\u062a\u062e\u0627\u0631\u0647 \u0628\u0627 \u0642\u0631\u0622\u0646 \u06a9\u0631\u06cc\u0645",
            "\u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0628\u0627\u0646\u06a9 \u0622\u06cc\u0627\u062a",
            "!");

    PanelWrapper _card = new PanelWrapper();
    _card.Initialize(mostCurrent.activityBA, "");
    _card.setBackground(_cardbackground(Common.Colors.White, Common.DipToCurrent(27), Common.DipToCurrent(1), 1152665415).getObject());
    _card.setElevation(Common.DipToCurrent(8));
    _page.AddView(_card.getObject(), Common.PerXToCurrent(7.0F, mostCurrent.activityBA), _y - Common.DipToCurrent(24), Common.PerXToCurrent(86.0F, mostCurrent.activityBA), Common.DipToCurrent(285));

    // The symbol label is centred by taking half the card width minus half its 80 dip width.
    _addlabel(_card, "", "\u2639", -4962489, 36.0F, mostCurrent._boldfont, Common.Gravity.CENTER, (int) (_card.getWidth() / 2.0 - Common.DipToCurrent(40)), Common.DipToCurrent(24), Common.DipToCurrent(80), Common.DipToCurrent(70));

    _addlabel(_card, "",
            "\u0628\u0627\u0646\u06a9 \u0627\u0633\u062a\u062e\u0627\u0631\u0647 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0646\u0634\u062f",
            -14404817, 18.0F, mostCurrent._boldfont, Common.Gravity.CENTER, Common.DipToCurrent(14), Common.DipToCurrent(97), _card.getWidth() - Common.DipToCurrent(28), Common.DipToCurrent(42));

    LabelWrapper _lbl = _addlabel(_card, "",
            "\u0641\u0627\u06cc\u0644 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0631\u0646\u0627\u0645\u0647 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a. \u0628\u0631\u0627\u06cc \u062a\u0644\u0627\u0634 \u062f\u0648\u0628\u0627\u0631\u0647 \u062f\u06a9\u0645\u0647 \u0632\u06cc\u0631 \u0631\u0627 \u0628\u0632\u0646\u06cc\u062f.",
            -1440468177, 13.0F, mostCurrent._regularfont, Common.Gravity.CENTER, Common.DipToCurrent(20), Common.DipToCurrent(139), _card.getWidth() - Common.DipToCurrent(40), Common.DipToCurrent(70));
    _setrtl(asView(_lbl));

    LabelWrapper _retrybutton = _addlabel(_card, "RetryButton",
            "\u062a\u0644\u0627\u0634 \u062f\u0648\u0628\u0627\u0631\u0647", Common.Colors.White, 15.0F, mostCurrent._boldfont, Common.Gravity.CENTER,
            Common.DipToCurrent(28), Common.DipToCurrent(218), _card.getWidth() - Common.DipToCurrent(56), Common.DipToCurrent(52));
    _retrybutton.setBackground(_cardbackground(-15969981, Common.DipToCurrent(17), 0, Common.Colors.Transparent).getObject());

    _page.setHeight(_y + Common.DipToCurrent(300));
    return "";
}

/**
 * _previousmode has to be saved before _preparepage overwrites _currentmode with help. Four fixed
 * help cards follow, the first pulled 22 dip into the header, and then a close button; with y =
 * 238 dip the cards end at 216 + 4×134 = 752 dip and the page is 835 dip tall.
 */
public static String _renderhelp() throws Exception {
    _previousmode = _currentmode;
    _preparepage("help");

    PanelWrapper _page = mostCurrent._rootscroll.getPanel();
    int _y = _buildheader(_page,
            "\u0631\u0627\u0647\u0646\u0645\u0627\u06cc \u0627\u0633\u062a\u062e\u0627\u0631\u0647",
            "\u0634\u06cc\u0648\u0647 \u062f\u0631\u0633\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u0633\u062a\u062e\u0627\u0631\u0647",
            "\u061f");

    _y = _addhelpcard(_page, _y - Common.DipToCurrent(22), "\u06f1",
            "\u0627\u0628\u062a\u062f\u0627 \u0641\u06a9\u0631 \u06a9\u0646\u06cc\u062f",
            "\u0627\u0633\u062a\u062e\u0627\u0631\u0647 \u0628\u0631\u0627\u06cc \u062c\u0627\u06cc\u06af\u0632\u06cc\u0646\u200c\u06a9\u0631\u062f\u0646 \u0641\u06a9\u0631 \u0648 \u0628\u0631\u0631\u0633\u06cc \u0646\u06cc\u0633\u062a. \u0645\u0648\u0636\u0648\u0639 \u0648 \u067e\u06cc\u0627\u0645\u062f\u0647\u0627\u06cc \u062a\u0635\u0645\u06cc\u0645 \u0631\u0627 \u0631\u0648\u0634\u0646 \u06a9\u0646\u06cc\u062f.");
    _y = _addhelpcard(_page, _y, "\u06f2",
            "\u0645\u0634\u0648\u0631\u062a \u06a9\u0646\u06cc\u062f",
            "\u062f\u0631 \u0645\u0648\u0636\u0648\u0639\u0627\u062a \u0645\u0647\u0645\u060c \u0646\u0638\u0631 \u0627\u0641\u0631\u0627\u062f \u0622\u06af\u0627\u0647 \u0648 \u0642\u0627\u0628\u0644 \u0627\u0639\u062a\u0645\u0627\u062f \u0631\u0627 \u0628\u0634\u0646\u0648\u06cc\u062f \u0648 \u0633\u067e\u0633 \u062a\u0635\u0645\u06cc\u0645 \u0628\u06af\u06cc\u0631\u06cc\u062f.");
    _y = _addhelpcard(_page, _y, "\u06f3",
            "\u0628\u0627 \u0646\u06cc\u062a \u0631\u0648\u0634\u0646 \u0627\u0642\u062f\u0627\u0645 \u06a9\u0646\u06cc\u062f",
            "\u0627\u06af\u0631 \u067e\u0633 \u0627\u0632 \u0628\u0631\u0631\u0633\u06cc \u0648 \u0645\u0634\u0648\u0631\u062a \u0647\u0645\u0686\u0646\u0627\u0646 \u0645\u0631\u062f\u062f \u0628\u0648\u062f\u06cc\u062f\u060c \u0628\u0627 \u062a\u0648\u06a9\u0644 \u06cc\u06a9 \u0628\u0627\u0631 \u0627\u0633\u062a\u062e\u0627\u0631\u0647 \u06a9\u0646\u06cc\u062f.");
    _y = _addhelpcard(_page, _y, "\u06f4",
            "\u0646\u062a\u06cc\u062c\u0647 \u0631\u0627 \u0622\u0631\u0627\u0645 \u0628\u062e\u0648\u0627\u0646\u06cc\u062f",
            "\u0646\u062a\u06cc\u062c\u0647 \u06a9\u0644\u06cc\u060c \u0622\u06cc\u0647 \u0631\u0627\u0647\u0646\u0645\u0627 \u0648 \u062a\u0648\u0636\u06cc\u062d \u0645\u0648\u0636\u0648\u0639\u06cc \u0631\u0627 \u06a9\u0646\u0627\u0631 \u0648\u0627\u0642\u0639\u06cc\u062a\u200c\u0647\u0627\u06cc \u062a\u0635\u0645\u06cc\u0645 \u062e\u0648\u062f \u062f\u0631 \u0646\u0638\u0631 \u0628\u06af\u06cc\u0631\u06cc\u062f.");

    LabelWrapper _closehelpbutton = _addlabel(_page, "HelpCloseButton",
            "\u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0647 \u0627\u0633\u062a\u062e\u0627\u0631\u0647", Common.Colors.White, 15.0F, mostCurrent._boldfont, Common.Gravity.CENTER,
            Common.PerXToCurrent(8.0F, mostCurrent.activityBA), _y + Common.DipToCurrent(8), Common.PerXToCurrent(84.0F, mostCurrent.activityBA), Common.DipToCurrent(55));
    _closehelpbutton.setBackground(_cardbackground(-15969981, Common.DipToCurrent(18), 0, Common.Colors.Transparent).getObject());
    _page.setHeight(_y + Common.DipToCurrent(83));
    return "";
}

/**
 * Intro screen: a 390 dip card starting 28 dip above the header bottom, three numbered steps, a
 * tip box, then the start button and a footer note below the card. Every position is a fixed
 * offset from the header y; with y = 238 dip the card spans 210 to 600 dip, the start button sits
 * at 622 dip and the page is 773 dip tall.
 */
public static String _renderintro() throws Exception {
    _preparepage("intro");

    PanelWrapper _page = mostCurrent._rootscroll.getPanel();
    int _y = _buildheader(_page,
            "\u0627\u0633\u062a\u062e\u0627\u0631\u0647 \u0628\u0627 \u0642\u0631\u0622\u0646 \u06a9\u0631\u06cc\u0645",
            "\u0637\u0644\u0628 \u062e\u06cc\u0631 \u0628\u0627 \u0622\u0631\u0627\u0645\u0634 \u0648 \u0622\u06af\u0627\u0647\u06cc",
            "\u263e");

    PanelWrapper _card = new PanelWrapper();
    _card.Initialize(mostCurrent.activityBA, "");
    _card.setBackground(_cardbackground(-780, Common.DipToCurrent(28), Common.DipToCurrent(1), 1439804763).getObject());
    _card.setElevation(Common.DipToCurrent(7));
    _page.AddView(_card.getObject(), Common.PerXToCurrent(4.0F, mostCurrent.activityBA), _y - Common.DipToCurrent(28), Common.PerXToCurrent(92.0F, mostCurrent.activityBA), Common.DipToCurrent(390));

    LabelWrapper _title = _addlabel(_card, "",
            "\u067e\u06cc\u0634 \u0627\u0632 \u0627\u0633\u062a\u062e\u0627\u0631\u0647", -14404817, 21.0F, mostCurrent._boldfont, Common.Gravity.RIGHT,
            Common.DipToCurrent(18), Common.DipToCurrent(18), _card.getWidth() - Common.DipToCurrent(36), Common.DipToCurrent(42));
    _setrtl(asView(_title));

    LabelWrapper _note = _addlabel(_card, "",
            "\u0627\u0628\u062a\u062f\u0627 \u062c\u0648\u0627\u0646\u0628 \u062a\u0635\u0645\u06cc\u0645 \u0631\u0627 \u0628\u0633\u0646\u062c\u06cc\u062f \u0648 \u0633\u067e\u0633 \u0628\u0627 \u0646\u06cc\u062a \u0631\u0648\u0634\u0646 \u0627\u0633\u062a\u062e\u0627\u0631\u0647 \u06a9\u0646\u06cc\u062f.",
            -1440468177, 13.0F, mostCurrent._regularfont, Common.Gravity.RIGHT,
            Common.DipToCurrent(18), Common.DipToCurrent(59), _card.getWidth() - Common.DipToCurrent(36), Common.DipToCurrent(55));
    _setrtl(asView(_note));
    _setlinespacing(_note, Common.DipToCurrent(4), 1.05F);

    // Steps start 127 dip into the card and advance 55 dip each, giving rows at 127, 182 and 237
    // dip; the tip box follows at 296 dip, and _note is reused for each step label.
    int _cardy = Common.DipToCurrent(127);
    String[] _steptext = {"\u0645\u0648\u0636\u0648\u0639 \u0631\u0627 \u062f\u0642\u06cc\u0642 \u0648 \u0628\u062f\u0648\u0646 \u0639\u062c\u0644\u0647 \u062f\u0631 \u0630\u0647\u0646 \u0645\u0634\u062e\u0635 \u06a9\u0646\u06cc\u062f.",
            "\u0627\u06af\u0631 \u0627\u0645\u06a9\u0627\u0646 \u062f\u0627\u0631\u062f \u0628\u0627 \u0627\u0641\u0631\u0627\u062f \u0622\u06af\u0627\u0647 \u0648 \u0642\u0627\u0628\u0644 \u0627\u0639\u062a\u0645\u0627\u062f \u0645\u0634\u0648\u0631\u062a \u06a9\u0646\u06cc\u062f.",
            "\u067e\u0633 \u0627\u0632 \u062a\u0648\u06a9\u0644 \u0648 \u062d\u0636\u0648\u0631 \u0642\u0644\u0628\u060c \u062f\u06a9\u0645\u0647 \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u062a\u06cc\u062c\u0647 \u0631\u0627 \u0628\u0632\u0646\u06cc\u062f."};
    for (int _i = 0; _i <= 2; _i++) {
        LabelWrapper _num = _addlabel(_card, "", _numbertopersian(_i + 1), -16369617, 12.0F, mostCurrent._boldfont, Common.Gravity.CENTER,
                _card.getWidth() - Common.DipToCurrent(60), _cardy, Common.DipToCurrent(34), Common.DipToCurrent(34));
        _num.setBackground(_cardbackground(-727881, Common.DipToCurrent(17), Common.DipToCurrent(1), 1439804763).getObject());

        _note = _addlabel(_card, "", _steptext[_i], -584830161, 12.5F, mostCurrent._regularfont, Common.Gravity.RIGHT,
                Common.DipToCurrent(18), _cardy - Common.DipToCurrent(3), _card.getWidth() - Common.DipToCurrent(88), Common.DipToCurrent(42));
        _setrtl(asView(_note));
        _cardy += Common.DipToCurrent(55);
    }

    LabelWrapper _noteinfo = _addlabel(_card, "",
            "\ud83d\udca1 \u0627\u06af\u0631 \u067e\u0633 \u0627\u0632 \u0641\u06a9\u0631 \u0648 \u0645\u0634\u0648\u0631\u062a \u0647\u0646\u0648\u0632 \u0645\u06cc\u0627\u0646 \u0627\u0646\u062c\u0627\u0645\u200c\u062f\u0627\u062f\u0646 \u0648 \u062a\u0631\u06a9\u200c\u06a9\u0631\u062f\u0646 \u0645\u0631\u062f\u062f \u0647\u0633\u062a\u06cc\u062f\u060c \u0646\u06cc\u062a \u062e\u0648\u062f \u0631\u0627 \u062d\u0627\u0636\u0631 \u06a9\u0646\u06cc\u062f.",
            -584825796, 12.0F, mostCurrent._regularfont, Common.Gravity.RIGHT,
            Common.DipToCurrent(15), Common.DipToCurrent(296), _card.getWidth() - Common.DipToCurrent(30), Common.DipToCurrent(74));
    _noteinfo.setBackground(_cardbackground(-594735, Common.DipToCurrent(18), Common.DipToCurrent(1), 1439804763).getObject());
    // Padding and line spacing are applied to the tip box through reflection; if either call
    // fails, the box is drawn without it.
    _setlabelpadding(_noteinfo, Common.DipToCurrent(14), Common.DipToCurrent(8), Common.DipToCurrent(14), Common.DipToCurrent(8));
    _setrtl(asView(_noteinfo));
    _setlinespacing(_noteinfo, Common.DipToCurrent(4), 1.05F);

    // The start button is re-initialised on every intro draw, so the text and enabled state
    // changed by a failed attempt are reset, and its event name sends taps to _startbutton_click.
    mostCurrent._startbutton.Initialize(mostCurrent.activityBA, "StartButton");
    mostCurrent._startbutton.setText(BA.ObjectToCharSequence("\u2726  \u0646\u06cc\u062a \u06a9\u0631\u062f\u0645\u061b \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u062a\u06cc\u062c\u0647"));
    mostCurrent._startbutton.setTextColor(Common.Colors.White);
    mostCurrent._startbutton.setTextSize(16.0F);
    mostCurrent._startbutton.setTypeface(mostCurrent._boldfont.getObject());
    mostCurrent._startbutton.setGravity(Common.Gravity.CENTER);
    mostCurrent._startbutton.setBackground(_gradientbackground(-15969981, -16369617, Common.DipToCurrent(19)).getObject());
    _page.AddView(mostCurrent._startbutton.getObject(), Common.PerXToCurrent(6.0F, mostCurrent.activityBA), _y + Common.DipToCurrent(384), Common.PerXToCurrent(88.0F, mostCurrent.activityBA), Common.DipToCurrent(60));

    LabelWrapper _info = _addlabel(_page, "",
            "\u0627\u0633\u062a\u062e\u0627\u0631\u0647 \u062c\u0627\u06cc\u06af\u0632\u06cc\u0646 \u0641\u06a9\u0631\u060c \u062a\u062d\u0642\u06cc\u0642 \u0648 \u0645\u0634\u0648\u0631\u062a \u0646\u06cc\u0633\u062a\u061b \u0632\u0645\u0627\u0646\u06cc \u0627\u0646\u062c\u0627\u0645 \u0634\u0648\u062f \u06a9\u0647 \u067e\u0633 \u0627\u0632 \u0628\u0631\u0631\u0633\u06cc \u0647\u0645\u0686\u0646\u0627\u0646 \u062f\u0631 \u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u0631\u062f\u062f \u0647\u0633\u062a\u06cc\u062f.",
            -1725680849, 11.0F, mostCurrent._regularfont, Common.Gravity.CENTER,
            Common.PerXToCurrent(8.0F, mostCurrent.activityBA), _y + Common.DipToCurrent(458), Common.PerXToCurrent(84.0F, mostCurrent.activityBA), Common.DipToCurrent(66));
    _setrtl(asView(_info));
    _setlinespacing(_info, Common.DipToCurrent(3), 1.05F);

    _page.setHeight(_y + Common.DipToCurrent(535));
    // Each newly drawn intro starts scrolled to the top.
    mostCurrent._rootscroll.setScrollPosition(0);
    return "";
}

/**
 * Result screen built only from the static result fields, so it should follow a successful
 * _loadrandomresult. The mood of _resultname picks the colours for the summary card, badge and
 * page label; the verse card, the section titles, the detail cards and finally the again and share
 * buttons and a note follow.
 */
public static String _renderresult() throws Exception {
    _preparepage("result");

    PanelWrapper _page = mostCurrent._rootscroll.getPanel();
    int _mode = _resultmood(_resultname);
    int _accent = _moodcolor(_mode);
    int _moodsoft = _moodsoftcolor(_mode);

    int _y = _buildheader(_page, "\u0646\u062a\u06cc\u062c\u0647 \u0627\u0633\u062a\u062e\u0627\u0631\u0647",
            _resultsoreh + "  \u2022  \u0622\u06cc\u0647 " + _resultayeh, "\u263e");

    PanelWrapper _card = new PanelWrapper();
    _card.Initialize(mostCurrent.activityBA, "");
    _card.setBackground(_cardbackground(Common.Colors.White, Common.DipToCurrent(27), Common.DipToCurrent(1), _accent).getObject());
    _card.setElevation(Common.DipToCurrent(8));
    // The summary card overlaps the header by 31 dip and is 118 dip tall, so it ends 87 dip below
    // y, and the section title at y + 105 dip leaves an 18 dip gap. Example: y = 238 dip puts the
    // card at 207 to 325 dip and the title at 343 dip.
    _page.AddView(_card.getObject(), Common.PerXToCurrent(4.0F, mostCurrent.activityBA), _y - Common.DipToCurrent(31), Common.PerXToCurrent(92.0F, mostCurrent.activityBA), Common.DipToCurrent(118));

    LabelWrapper _badge = _addlabel(_card, "", _moodsymbol(_mode), _accent, 30.0F, mostCurrent._boldfont, Common.Gravity.CENTER,
            _card.getWidth() - Common.DipToCurrent(84), Common.DipToCurrent(24), Common.DipToCurrent(62), Common.DipToCurrent(62));
    _badge.setBackground(_cardbackground(_moodsoft, Common.DipToCurrent(31), Common.DipToCurrent(1), _accent).getObject());

    LabelWrapper _lblanswer = _addlabel(_card, "",
            "\u067e\u0627\u0633\u062e \u0627\u0633\u062a\u062e\u0627\u0631\u0647 \u0634\u0645\u0627", -1725680849, 11.0F, mostCurrent._regularfont, Common.Gravity.RIGHT,
            Common.DipToCurrent(18), Common.DipToCurrent(21), _card.getWidth() - Common.DipToCurrent(116), Common.DipToCurrent(25));
    _setrtl(asView(_lblanswer));

    String _displayname = _resultname;
    // An empty name is shown as a fixed placeholder rather than a blank line.
    if (_displayname.length() == 0) {
        _displayname = "\u0646\u0627\u0645\u0634\u062e\u0635";
    }

    LabelWrapper _lblname = _addlabel(_card, "", _displayname, _accent, 22.0F, mostCurrent._boldfont, Common.Gravity.RIGHT,
            Common.DipToCurrent(18), Common.DipToCurrent(45), _card.getWidth() - Common.DipToCurrent(116), Common.DipToCurrent(48));
    _setrtl(asView(_lblname));

    LabelWrapper _lblpage = _addlabel(_card, "", "\u0635\u0641\u062d\u0647 " + _resultpage, _accent, 10.0F, mostCurrent._boldfont, Common.Gravity.CENTER,
            Common.DipToCurrent(18), Common.DipToCurrent(88), Common.DipToCurrent(76), Common.DipToCurrent(23));
    _lblpage.setBackground(_cardbackground(_moodsoft, Common.DipToCurrent(11), 0, Common.Colors.Transparent).getObject());

    _y = _addsectiontitle(_page, _y + Common.DipToCurrent(105),
            "\u0622\u06cc\u0647 \u0631\u0627\u0647\u0646\u0645\u0627",
            "\u0645\u062a\u0646 \u0648 \u062a\u0631\u062c\u0645\u0647 \u0622\u06cc\u0647 \u0627\u0646\u062a\u062e\u0627\u0628\u200c\u0634\u062f\u0647");
    // _addversecard returns the card bottom with no spacing, so 18 dip is added here before the
    // next section.
    _y = _addversecard(_page, _y) + Common.DipToCurrent(18);
    _y = _addsectiontitle(_page, _y,
            "\u062a\u0641\u0633\u06cc\u0631 \u0646\u062a\u06cc\u062c\u0647",
            "\u0628\u0631\u0631\u0633\u06cc \u0646\u062a\u06cc\u062c\u0647 \u062f\u0631 \u0645\u0648\u0636\u0648\u0639\u0627\u062a \u0645\u062e\u062a\u0644\u0641");
    // Each call returns the next y; an empty field returns y unchanged, so later cards and the
    // buttons move up.
    _y = _adddetailcard(_page, _y, "\u0646\u062a\u06cc\u062c\u0647 \u06a9\u0644\u06cc", _resultgeneral, -15969981, "\u24d8");
    _y = _adddetailcard(_page, _y, "\u0627\u0632\u062f\u0648\u0627\u062c \u0648 \u067e\u06cc\u0648\u0646\u062f", _resultmarriage, -6530451, "\u2661");
    _y = _adddetailcard(_page, _y, "\u06a9\u0633\u0628\u200c\u0648\u06a9\u0627\u0631 \u0648 \u0645\u0639\u0627\u0645\u0644\u0647", _resulttrade, -6655694, "\u25c7");

    mostCurrent._againbutton.Initialize(mostCurrent.activityBA, "AgainButton");
    mostCurrent._againbutton.setText(BA.ObjectToCharSequence("\u21bb  \u0627\u0633\u062a\u062e\u0627\u0631\u0647 \u062c\u062f\u06cc\u062f"));
    mostCurrent._againbutton.setTextColor(Common.Colors.White);
    mostCurrent._againbutton.setTextSize(14.0F);
    mostCurrent._againbutton.setTypeface(mostCurrent._boldfont.getObject());
    mostCurrent._againbutton.setGravity(Common.Gravity.CENTER);
    mostCurrent._againbutton.setBackground(_cardbackground(-15969981, Common.DipToCurrent(18), 0, Common.Colors.Transparent).getObject());
    // Again takes 51% to 94% of the width and share takes 6% to 48%, both 6 dip below the last
    // card; the page height of y + 145 dip clears the note, which ends at y + 128 dip.
    _page.AddView(mostCurrent._againbutton.getObject(), Common.PerXToCurrent(51.0F, mostCurrent.activityBA), _y + Common.DipToCurrent(6), Common.PerXToCurrent(43.0F, mostCurrent.activityBA), Common.DipToCurrent(55));

    mostCurrent._sharebutton.Initialize(mostCurrent.activityBA, "ShareButton");
    mostCurrent._sharebutton.setText(BA.ObjectToCharSequence("\u232f  \u0627\u0634\u062a\u0631\u0627\u06a9 \u0646\u062a\u06cc\u062c\u0647"));
    mostCurrent._sharebutton.setTextColor(-15969981);
    mostCurrent._sharebutton.setTextSize(13.0F);
    mostCurrent._sharebutton.setTypeface(mostCurrent._boldfont.getObject());
    mostCurrent._sharebutton.setGravity(Common.Gravity.CENTER);
    mostCurrent._sharebutton.setBackground(_cardbackground(-780, Common.DipToCurrent(18), Common.DipToCurrent(1), 1997295939).getObject());
    _page.AddView(mostCurrent._sharebutton.getObject(), Common.PerXToCurrent(6.0F, mostCurrent.activityBA), _y + Common.DipToCurrent(6), Common.PerXToCurrent(42.0F, mostCurrent.activityBA), Common.DipToCurrent(55));

    LabelWrapper _note = _addlabel(_page, "",
            "\u0646\u062a\u06cc\u062c\u0647 \u0631\u0627 \u0628\u0627 \u062a\u0648\u06a9\u0644\u060c \u0622\u0631\u0627\u0645\u0634 \u0648 \u062a\u0648\u062c\u0647 \u0628\u0647 \u0634\u0631\u0627\u06cc\u0637 \u0648\u0627\u0642\u0639\u06cc \u062a\u0635\u0645\u06cc\u0645 \u062e\u0648\u062f \u062f\u0631 \u0646\u0638\u0631 \u0628\u06af\u06cc\u0631\u06cc\u062f.",
            1998861103, 10.5F, mostCurrent._regularfont, Common.Gravity.CENTER,
            Common.PerXToCurrent(8.0F, mostCurrent.activityBA), _y + Common.DipToCurrent(73), Common.PerXToCurrent(84.0F, mostCurrent.activityBA), Common.DipToCurrent(55));
    _setrtl(asView(_note));
    _page.setHeight(_y + Common.DipToCurrent(145));
    mostCurrent._rootscroll.setScrollPosition(0);
    return "";
}

/**
 * Returns to the result page only when help was opened from it and a name was loaded; every other
 * case, the error screen included, goes to the intro. A row with Arabic text but no name therefore
 * comes back to the intro.
 */
public static String _restorepreviouspage() throws Exception {
    if (_previousmode.equals("result") && _resultname.length() > 0) {
        _renderresult();
    } else {
        _renderintro();
    }
    return "";
}

// 1 = positive, -1 = negative, 0 = neutral, judged from the result text.
public static int _resultmood(String _text) throws Exception {
    // Two characters are each replaced by a single alternate before matching, so text written with
    // either form matches the same keywords; surrounding whitespace is trimmed.
    String _t = _text.replace("\u064a", "\u06cc").replace("\u0643", "\u06a9").trim();
    // The positive keywords are tested first, so text containing both a positive and a negative
    // keyword counts as positive; empty text matches nothing and gives 0.
    if (_t.contains("\u0627\u0646\u062c\u0627\u0645 \u0628\u062f\u0647")
            || _t.contains("\u0628\u0633\u06cc\u0627\u0631 \u062e\u0648\u0628")
            || _t.contains("\u062e\u0648\u0628") || _t.contains("\u0645\u0646\u0627\u0633\u0628")) {
        return 1;
    }
    // One short keyword counts only at the start of the text or inside a phrase that begins with a
    // space, so it does not match where it appears within another word; the other phrases match
    // anywhere.
    if (_t.contains("\u0628\u0633\u06cc\u0627\u0631 \u0628\u062f") || _t.startsWith("\u0628\u062f")
            || _t.contains(" \u0628\u062f \u0627\u0633\u062a")
            || _t.contains("\u0627\u0646\u062c\u0627\u0645 \u0646\u062f\u0647")
            || _t.contains("\u062a\u0631\u06a9 \u06a9\u0646")) {
        return -1;
    }
    return 0;
}

/**
 * Runs the database check again and draws the intro on success or the error screen again on
 * failure.
 */
public static String _retrybutton_click() throws Exception {
    _databaseready = _ensuredatabase();
    if (_databaseready) {
        _renderintro();
    } else {
        _renderdatabaseerror();
    }
    return "";
}

/**
 * Reads a column as a trimmed string; when GetString throws, as for a column the cursor does not
 * have, the column name is logged and an empty string is returned.
 */
public static String _safecolumn(SQL.CursorWrapper _curr, String _name) throws Exception {
    try {
        // An SQL NULL reads as an empty string.
        String _value = _curr.GetString(_name);
        return _value == null ? "" : _value.trim();
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.LogImpl("859441157", "Istikhara missing column: " + _name, 0);
        return "";
    }
}

/**
 * Calls the view's setPadding reflectively with pixel values in left, top, right, bottom order; on
 * failure the call is logged and the label keeps its old padding.
 */
public static String _setlabelpadding(LabelWrapper _label, int _left, int _top, int _right, int _bottom) throws Exception {
    try {
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _label.getObject());
        _jo.RunMethod("setPadding", new Object[]{_left, _top, _right, _bottom});
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.LogImpl("860227589", "Istikhara label padding was not applied", 0);
    }
    return "";
}

/**
 * Calls setLineSpacing(extra, multiplier) reflectively: extra adds pixels to each line and
 * multiplier scales the line height; failures are only logged.
 */
public static String _setlinespacing(LabelWrapper _label, float _extra, float _multiplier) throws Exception {
    try {
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _label.getObject());
        _jo.RunMethod("setLineSpacing", new Object[]{_extra, _multiplier});
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.LogImpl("860293125", "Istikhara line spacing was not applied", 0);
    }
    return "";
}

/**
 * Sets the view's text direction through setTextDirection with a fixed constant; on failure the
 * call is logged and the view keeps its default direction.
 */
public static String _setrtl(ConcreteViewWrapper _v) throws Exception {
    try {
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
        _jo.RunMethod("setTextDirection", new Object[]{4});
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.LogImpl("860358661", "Istikhara RTL fallback", 0);
    }
    return "";
}

/**
 * Builds the share text and passes whatever ARIAlib.ShareText returns, with a fixed title, to
 * StartActivity; on failure the error is logged and a toast is shown.
 */
public static String _sharebutton_click() throws Exception {
    try {
        ARIAlib _lib = new ARIAlib();
        Common.StartActivity(processBA, _lib.ShareText(_buildsharetext(),
                "\u0627\u0634\u062a\u0631\u0627\u06a9 \u0646\u062a\u06cc\u062c\u0647 \u0627\u0633\u062a\u062e\u0627\u0631\u0647"));
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.LogImpl("860948485", "Istikhara share failed safely: " + Common.LastException(mostCurrent.activityBA).getMessage(), 0);
        Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u062f\u0631 \u0627\u06cc\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a."), false);
    }
    return "";
}

/**
 * Starts a new resumable sub for every tap; the sub itself drops taps while a previous one is
 * still busy.
 */
public static void _startbutton_click() throws Exception {
    ResumableSub_StartButton_Click rsub = new ResumableSub_StartButton_Click(null);
    rsub.resume(processBA, null);
}

/**
 * State machine behind the start button: 0 to 1 to 6, a 450 ms sleep, then 13 to 7 and on to 9 or
 * 11, then 12 and -1 to end. State 3 ends the sub at once when _isbusy is already set.
 */
public static class ResumableSub_StartButton_Click extends BA.ResumableSub {
    public ResumableSub_StartButton_Click(estkharhe parent) {
        this.parent = parent;
    }
    estkharhe parent;
    boolean _ok = false;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        // Each case sets the next state before acting; break loops to that state, while return
        // either suspends after Sleep or ends the sub.
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    this.state = 1;
                    break;
                case 1:
                    this.state = 6;
                    // A tap while _isbusy is set goes to state 3 and exits without touching the
                    // button or the data.
                    if (estkharhe._isbusy) {
                        this.state = 3;
                    }
                    break;
                case 3:
                    // a previous click is still running
                    this.state = 6;
                    return;
                case 6:
                    this.state = 7;
                    // The busy flag, the disabled button and the working text are all set before
                    // the sleep, so they stay in place for at least 450 ms before the database is
                    // read.
                    estkharhe._isbusy = true;
                    estkharhe.mostCurrent._startbutton.setEnabled(false);
                    estkharhe.mostCurrent._startbutton.setText(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0622\u0645\u0627\u062f\u0647\u200c\u0633\u0627\u0632\u06cc \u0646\u062a\u06cc\u062c\u0647\u2026"));
                    // Sleep returns control to the message loop, and the runtime calls resume
                    // again in state 13 after 450 ms.
                    Common.Sleep(estkharhe.processBA, this, 450);
                    this.state = 13;
                    return;
                case 13:
                    this.state = 7;
                    // The busy flag is cleared as soon as loading finishes, whether it succeeded
                    // or not.
                    _ok = estkharhe._loadrandomresult();
                    estkharhe._isbusy = false;
                    break;
                case 7:
                    this.state = 12;
                    // Success redraws the whole page as the result screen; failure re-enables the
                    // start button with retry text and shows a toast.
                    if (_ok) {
                        this.state = 9;
                    } else {
                        this.state = 11;
                    }
                    break;
                case 9:
                    this.state = 12;
                    estkharhe._renderresult();
                    break;
                case 11:
                    this.state = 12;
                    estkharhe.mostCurrent._startbutton.setEnabled(true);
                    estkharhe.mostCurrent._startbutton.setText(BA.ObjectToCharSequence("\u2726  \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"));
                    Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0646\u062c\u0627\u0645 \u0627\u0633\u062a\u062e\u0627\u0631\u0647 \u0645\u0645\u06a9\u0646 \u0646\u0634\u062f\u061b \u0644\u0637\u0641\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f."), false);
                    break;
                case 12:
                    this.state = -1;
                    break;
                default:
                    break;
            }
        }
    }
}

/**
 * activity_pause and activity_resume, raised by the lifecycle code above, reach these subs and do
 * no further work; screen state is held in static fields that outlast a pause.
 */
public static String _activity_pause(boolean _userclosed) throws Exception {
    return "";
}

public static String _activity_resume() throws Exception {
    return "";
}
}
