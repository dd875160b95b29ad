/*
 * Shows a support chat web page in a WebView under a fixed header, with a status label that
 * doubles as a retry button when loading fails. The lifecycle methods pass Android callbacks to
 * processBA as named events such as activity_create, activity_resume and activity_keypress, and
 * the static underscore methods below are the handlers those events reach. Loading runs through
 * ResumableSub_LoadSupportChat: it checks connectivity, waits for a URL from starter._crm,
 * requires that URL to start with crmconfig._baseurl plus a slash, and only then loads it. The
 * same prefix rule is applied again to navigation requests and finished pages, and only a matching
 * finished page is shown and has device, purchase and phone details written into its form fields
 * by script. mostCurrent points at the live instance, and the shared flag _loadfailed records
 * whether the last attempt ended on an error screen.
 */
package ir.valbevik.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class supportchatactivity extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. Most static handlers below read it without a null check, so they
	 * assume an activity is live.
	 */
	public static supportchatactivity mostCurrent;
	/**
	 * Set once WaitForLayout has seen a nonzero layout width, and reset in each onCreate so the
	 * next instance builds its views again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; that event receives it
	 * as its first-run flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created by the first onCreate and reused by later instances.
	 * Static handlers raise events and record exceptions through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to layout. It stays null until afterFirstLayout, and onResume relies
	 * on that null to tell that creation is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it is null, onCreateOptionsMenu adds no items and
     * returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so that two instances never stay open together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Cached result of the activity_keypress lookup; null until the first key press, so the lookup
     * runs only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Created by _globals and initialized in _activity_create with event prefix SupportWeb. It
	 * stays hidden until a finished page passes the prefix check.
	 */
	public anywheresoftware.b4a.objects.WebViewWrapper _supportweb = null;
/**
 * Shows progress or error text. A tag of "retry" makes a tap restart the load; the empty tag set
 * while loading makes taps do nothing.
 */
public anywheresoftware.b4a.objects.LabelWrapper _loadinglabel = null;
/**
 * Set by both error screens and cleared at the start of each load and in _globals.
 * _supportweb_pagefinished reads it, so a page that finishes after a failure shows the offline
 * message instead of the WebView.
 */
public static boolean _loadfailed = false;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.keywords.Common __c = null;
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
 * Runs the LoadSupportChat flow as a state machine so it can pause while waiting for the URL.
 * Path: 0 resets the UI, 1 checks the network, 3 stops on the offline screen, 4 and 6 arm error
 * handling and start the wait, 14 stores the URL, 7 checks its prefix, 9 stops on the load error,
 * 10 loads, 12 handles exceptions and 13 ends.
 */
public static class ResumableSub_LoadSupportChat extends BA.ResumableSub {
public ResumableSub_LoadSupportChat(supportchatactivity parent) {
this.parent = parent;
}
supportchatactivity parent;
/**
 * Kept as a field rather than a local so the value survives the return from resume while waiting;
 * it is empty until state 14 runs.
 */
String _supporturl = "";

/**
 * Each pass of the loop runs one state and sets the next. A return leaves that state stored so a
 * later resume continues from it. An exception is rethrown when catchState is 0; otherwise the
 * machine jumps to catchState and the exception is stored for state 12 to log.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            // Terminal state; any further resume call returns at once.
            case -1:
return;

case 0:
this.state = 1;
// Resets to the loading view. Clearing the tag means label taps are ignored until an error screen
// sets "retry" again.
_loadfailed = false;
mostCurrent._loadinglabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._loadinglabel.setTag((Object)(""));
mostCurrent._supportweb.setVisible(anywheresoftware.b4a.keywords.Common.False);
break;

case 1:
this.state = 4;
// Without a network the flow ends at the offline screen and no URL is ever requested.
if (_hasusablenetwork() == anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_showofflineerror();
return;

case 4:
// errors from here on are handled in state 12
this.state = 13;
this.catchState = 12;
this.state = 6;
break;

case 6:
this.state = 7;
// catchState stays 12 across the wait, so an exception from _getsupportchaturl, which is evaluated
// as the WaitFor argument, or from any later step lands in state 12.
this.catchState = 12;
// continues in state 14 with the url passed to Complete
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, starter._crm._getsupportchaturl());
this.state = 14;
return;

case 14:
this.state = 7;
// The waited result is cast to String; any other type throws here and is routed to state 12.
_supporturl = (String) result[0];
break;

case 7:
this.state = 10;
// A URL that fails the prefix rule is never loaded; the user gets the retry screen instead.
if (_istrustedsupporturl(_supporturl)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_showloaderror();
return;

case 10:
this.state = 13;
// The WebView is still hidden at this point; it becomes visible only in _supportweb_pagefinished.
mostCurrent._supportweb.LoadUrl(_supporturl);
break;

case 12:
this.state = 13;
// catchState is cleared before handling, so an exception thrown while showing the error is
// rethrown rather than looping back into this state.
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("8151912465","Support chat load failed safely: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
_showloaderror();
break;

case 13:
this.state = -1;
this.catchState = 0;
break;
}
} catch (Exception e) {
// An exception is rethrown only when no handler state is armed, that is before state 4 or after
// state 12 or 13 has cleared it.
if (catchState == 0)
throw e;
state = catchState;
processBA.setLastException(e);
}
}
}
}
/**
 * Calls main.initializeProcessGlobals by reflection. Any failure is wrapped in a RuntimeException,
 * which propagates out of afterFirstLayout.
 */
public static void initializeProcessGlobals() {
		try {
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}

/**
 * Order matters here. mostCurrent is set first, processBA is created only once per process, and a
 * leftover paused instance is finished. The no-title feature is requested before setContentView,
 * as Android requires. The first layout check is posted only when StarterHelper.startFromActivity
 * returns true, and wl is also handed to that helper.
 */
@Override
public void onCreate(android.os.Bundle savedInstanceState) {
    
    super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "ir.valbevik.com", "ir.valbevik.com.supportchatactivity");
                        processBA.loadHtSubs(this.getClass());
            // Device scale is stored once, together with processBA, and is then used by every
            // later instance.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (supportchatactivity).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Drops the shared link to the previous instance's BA so nothing uses it before
        // afterFirstLayout builds a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then runs afterFirstLayout exactly
	 * once per onCreate; it gives up quietly if the activity is gone.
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
			// Copies the measured pixel size into the layout params before any view is added in
			// activity_create.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and activity wrapper and raises the globals event, which creates
	 * _supportweb and _loadinglabel, then raises activity_create and finally activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending; in that case
        // this one builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.valbevik.com", "ir.valbevik.com.supportchatactivity");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.supportchatactivity", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        // Must come before activity_create, because that handler calls Initialize on the wrappers
        // that _globals creates; without it those fields would be null.
        initializeGlobals();
        
        BA.LogInfo("** Activity (supportchatactivity) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished or replaced the activity, so the check is repeated
		// before resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (supportchatactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection on API 11 and later so the options menu is rebuilt with the
				// items added during create.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
		// The event is raised only when a handler exists; the lookup is not cached, unlike the key
		// handlers.
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
    	public boolean onMenuItemClick(MenuItem item) {
    		// The menu item title is passed as the event sender, and the item's eventName,
    		// lowercased, plus "_click" is the event raised.
    		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
    		return true;
    	}
    }
    @Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled by reflection only when an activity_actionbarhomeclick
            // handler exists; failures are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely and the stored items are
        // skipped.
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // An item with this id raises activity_actionbarhomeclick and is consumed; every other item
    // goes to the superclass.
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
    // Always returns true so the menu stays shown whatever the hook does.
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
	public static Class<?> getObject() {
		return supportchatactivity.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before activity_keypress is looked up.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// the back key is handled after the current event finishes
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed delayed = new HandleKeyDelayed();
				delayed.kc = keyCode;
				BA.handler.post(delayed);
				return true;
			}
			// Keys other than the delayed back key run synchronously; true means the handler
			// consumed the key.
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * A null or true result from activity_keypress consumes the key. A false result for back
	 * finishes the activity, and any other false result lets the system handle the key. Example:
	 * _activity_keypress returns True for back, so back is consumed there and the finish here is
	 * not reached.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (handled == null || handled)
				return true;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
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
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same consumption rule as key presses: null or true stops the key, false passes it to
			// the superclass.
			Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (handled == null || handled)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, pairing each name with
        // whether its grant result equals 0, the granted value. The loop indexes grantResults by
        // the same position as permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later getIntent calls return the new intent rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null while creation waits for layout, so there is nothing to pause
        // yet.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open dialogs are dismissed before the pause event so handlers run with none showing.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (supportchatactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (supportchatactivity) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by the next onCreate.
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
        	// The resume event is posted rather than raised at once; ResumeMessage drops it if
        	// another instance is current by the time it runs.
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only when that same activity is still
     * mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			supportchatactivity current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (supportchatactivity) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The hook receives only the request and result codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, handled by _globals, which recreates the view wrappers and clears
	 * _loadfailed.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
/**
 * For back, the WebView's history is tried first through reflection: canGoBack leads to goBack,
 * otherwise the activity finishes, and a reflection failure also finishes it. It returns True for
 * back so HandleKeyDelayed does not finish a second time, and False for every other key.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
JavaObject _jo = null;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
try {
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._supportweb.getObject());
if (BA.ObjectToBoolean(_jo.RunMethod("canGoBack",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))==anywheresoftware.b4a.keywords.Common.True) { 
_jo.RunMethod("goBack",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 }else {
mostCurrent._activity.Finish();
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._activity.Finish();
 };
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Builds a 66dip header holding a back label and a title, places the WebView below it to fill the
 * rest of the screen, and puts the loading label over the same area inset 20dip on each side. It
 * then starts loading. Keyboard resizing is set before any view is added.
 */
public static String  _activity_create(boolean _firstrun) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _grad = null;
anywheresoftware.b4a.objects.LabelWrapper _backlabel = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
mostCurrent._activity.setColor(((int)0xfff7f2e8));
_enablekeyboardresize();
_headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_headerpanel.Initialize(mostCurrent.activityBA,"");
_grad = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_grad.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),new int[]{((int)0xff0d5b4d),((int)0xff073b32)});
_headerpanel.setBackground((_grad.getObject()));
mostCurrent._activity.AddView((android.view.View)(_headerpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (66)));
_backlabel = new anywheresoftware.b4a.objects.LabelWrapper();
// The event prefix "back" routes taps to _back_click.
_backlabel.Initialize(mostCurrent.activityBA,"back");
_backlabel.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c8))));
_backlabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_backlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_backlabel.setTextSize((float) (28));
_backlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_headerpanel.AddView((android.view.View)(_backlabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_titlelabel.Initialize(mostCurrent.activityBA,"");
_titlelabel.setText(BA.ObjectToCharSequence("\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0642\u0631\u0622\u0646 \u0633\u0628\u0632 \u2022 \u0627\u0631\u062a\u0628\u0627\u0637 \u0627\u0645\u0646"));
_titlelabel.setTextColor(((int)0xffffe2a0));
_titlelabel.setTextSize((float) (17));
_titlelabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Vazir-Bold.ttf"));
_titlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The title starts at 62dip and spans the full width minus 124dip. Example: on a 360dip screen it
// is 236dip wide, leaving 62dip free on the right to mirror the back label's 4dip margin plus
// 58dip width.
_headerpanel.AddView((android.view.View)(_titlelabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (124)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (66)));
mostCurrent._supportweb.Initialize(mostCurrent.activityBA,"SupportWeb");
// Runs right after Initialize, because the WebView object must exist before its settings can be
// changed.
_disablewebviewzoomcontrols();
mostCurrent._supportweb.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The WebView starts hidden below the header, with a height of 100%y minus 66dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._supportweb.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (66)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (66)));
mostCurrent._loadinglabel.Initialize(mostCurrent.activityBA,"LoadingLabel");
mostCurrent._loadinglabel.setText(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 \u0627\u0645\u0646 \u0628\u0647 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc\u2026"));
mostCurrent._loadinglabel.setTextColor(((int)0xff25483f));
mostCurrent._loadinglabel.setTextSize((float) (16));
mostCurrent._loadinglabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._loadinglabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (66)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (66)));
// Loading starts only after both wrappers are initialized, because state 0 of the state machine
// immediately changes their visibility.
_loadsupportchat();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * A tap on the header arrow follows the same WebView-history-then-finish path as the hardware back
 * key.
 */
public static String  _back_click() throws Exception{
_activity_keypress(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
return "";
}
/**
 * "complete" is the event name that the load state machine waits for; the URL reaches that waiting
 * sub through resume, not through this body.
 */
public static void  _complete(String _supporturl) throws Exception{
}
/**
 * A failure is logged and swallowed, leaving the WebView's zoom settings at their defaults.
 */
public static String  _disablewebviewzoomcontrols() throws Exception{
JavaObject _jo = null;
try {
_jo = new JavaObject();
_jo.InitializeContext(processBA);
// calls disableSupportWebZoom on this activity
_jo.RunMethod("disableSupportWebZoom",new Object[]{(Object)(mostCurrent._supportweb.getObject())});
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("8152764422","Support zoom controls unavailable: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Lets the window resize when the soft keyboard opens; a failure is logged and swallowed.
 */
public static String  _enablekeyboardresize() throws Exception{
JavaObject _jo = null;
try {
_jo = new JavaObject();
_jo.InitializeContext(processBA);
// 16 = SOFT_INPUT_ADJUST_RESIZE
_jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("setSoftInputMode",new Object[]{(Object)(16)});
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("8152829958","Support keyboard resize unavailable: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Returns the trimmed content of purchaseOrderId in the internal directory only when it is 3 to
 * 128 characters long; otherwise, or on any read error, it returns "". Example: "  A1  " trims to
 * "A1", which has length 2, so the result is "".
 */
public static String  _getsavedorderid() throws Exception{
String _orderid = "";
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"purchaseOrderId")) { 
_orderid = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"purchaseOrderId").trim();
if (_orderid.length()>=3 && _orderid.length()<=128) { 
return _orderid;};
 };
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("8152371207","Support order context unavailable: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Same rule as the order id, applied to the purchaseToken file, with an accepted length of 8 to
 * 500 characters.
 */
public static String  _getsavedpurchasetoken() throws Exception{
String _token = "";
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"purchaseToken")) { 
_token = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"purchaseToken").trim();
if (_token.length()>=8 && _token.length()<=500) { 
return _token;};
 };
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("8152436743","Support purchase context unavailable: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Returns "" when the user is not signed in. Otherwise the stored phone is accepted only when it
 * has exactly 11 characters and starts with "09"; a 10- or 12-character value yields "".
 */
public static String  _getsignedinphone() throws Exception{
String _phone = "";
try {
if (starter._crm._issignedin()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_phone = accountsessionstore._readphone(mostCurrent.activityBA).trim();
if (_phone.length()==11 && _phone.startsWith("09")) { 
return _phone;};
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("8152502278","Support phone context unavailable: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Each activity instance gets fresh wrappers here, so views built by an earlier instance are no
 * longer referenced.
 */
public static String  _globals() throws Exception{
mostCurrent._supportweb = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._loadinglabel = new anywheresoftware.b4a.objects.LabelWrapper();
_loadfailed = false;
return "";
}
/**
 * A missing active network leaves the wrapper uninitialized, which reads as offline; any exception
 * also yields false.
 */
public static boolean  _hasusablenetwork() throws Exception{
JavaObject _jo = null;
JavaObject _connectivity = null;
JavaObject _netinfo = null;
try {
_jo = new JavaObject();
_jo.InitializeContext(processBA);
_connectivity = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getSystemService",new Object[]{(Object)("connectivity")}));
_netinfo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _connectivity.RunMethod("getActiveNetworkInfo",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
if (_netinfo.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;};
return BA.ObjectToBoolean(_netinfo.RunMethod("isConnected",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Collects seven context values into a map, serializes it as JSON and embeds it as an object
 * literal in a script. The script fills each known form field by id, writing '' for missing keys,
 * hides the field's enclosing label and sets a placeholder on the message box. A page without
 * these ids is left unchanged, and any failure is only logged.
 */
public static String  _injectbackgroundsupportcontext() throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _j = null;
String _script = "";
JavaObject _jo = null;
try {
_ph = new anywheresoftware.b4a.phone.Phone();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("app_version"),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode())+" ("+anywheresoftware.b4a.keywords.Common.Application.getVersionName()+")"));
_m.Put((Object)("device_model"),(Object)(_ph.getManufacturer()+" "+_ph.getModel()));
_m.Put((Object)("android_version"),(Object)("Android "+BA.NumberToString(_ph.getSdkVersion())));
_m.Put((Object)("purchase_token"),(Object)(_getsavedpurchasetoken()));
_m.Put((Object)("order_id"),(Object)(_getsavedorderid()));
_m.Put((Object)("market"),(Object)(crmconfig._market));
_m.Put((Object)("phone_number"),(Object)(_getsignedinphone()));
_j = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_j.Initialize(_m);
// fills the support form fields with the context and hides their labels
_script = "(function(){"+"var c="+_j.ToString()+";"+"var m={'app-version':'app_version','device-model':'device_model','android-version':'android_version','purchase-token':'purchase_token','purchase-order-id':'order_id','purchase-market':'market','phone-number':'phone_number'};"+"Object.keys(m).forEach(function(id){var e=document.getElementById(id);if(e){e.value=c[m[id]]||'';var l=e.closest('label');if(l)l.style.display='none';}});"+"var t=document.getElementById('message');if(t){t.setAttribute('placeholder','\u067e\u06cc\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0628\u0646\u0648\u06cc\u0633\u06cc\u062f\u2026');}"+"})();";
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._supportweb.getObject());
// evaluateJavascript is passed a null callback, so the script's result is ignored.
_jo.RunMethod("evaluateJavascript",new Object[]{(Object)(_script),anywheresoftware.b4a.keywords.Common.Null});
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("8152305685","Support context injection failed safely: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Compares case-insensitively after trimming, and appends a slash to the base so a longer host
 * that shares the same prefix fails. Example: with base "abc", "ABC/chat" passes, while "abc"
 * alone and "abcd/chat" fail.
 */
public static boolean  _istrustedsupporturl(String _geturl) throws Exception{
return (("" + _geturl).trim().toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale).startsWith(crmconfig._baseurl.toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale)+"/"));
}
public static String  _loadinglabel_click() throws Exception{
// Only an error screen sets the "retry" tag, so taps during loading are ignored.
if ((mostCurrent._loadinglabel.getTag()).equals((Object)("retry"))) { 
_loadsupportchat();};
return "";
}
/**
 * Starts a new state machine at state 0; this first resume call runs synchronously until the wait
 * for the URL or an end state.
 */
public static void  _loadsupportchat() throws Exception{
ResumableSub_LoadSupportChat rsub = new ResumableSub_LoadSupportChat(null);
rsub.resume(processBA, null);
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Shows the retry message over a hidden WebView and sets _loadfailed so a later page-finished
 * event cannot reveal the page.
 */
public static String  _showloaderror() throws Exception{
_loadfailed = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._supportweb.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._loadinglabel.setText(BA.ObjectToCharSequence("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f.\n\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f \u0648 \u0628\u0631\u0627\u06cc \u062a\u0644\u0627\u0634 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u06cc\u0646\u062c\u0627 \u0628\u0632\u0646\u06cc\u062f."));
mostCurrent._loadinglabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._loadinglabel.setTag((Object)("retry"));
return "";
}
public static String  _showofflineerror() throws Exception{
_loadfailed = anywheresoftware.b4a.keywords.Common.True;
try {
// Any page still loading is stopped; an exception here is only logged, and the error screen is
// still shown.
mostCurrent._supportweb.StopLoading();
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("8152633349","Support WebView already stopped",0);
 };
mostCurrent._supportweb.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._loadinglabel.setText(BA.ObjectToCharSequence("\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a.\n\u0628\u0631\u0627\u06cc \u062d\u0641\u0638 \u0627\u0645\u0646\u06cc\u062a\u060c \u0635\u0641\u062d\u0647 \u0648 \u0646\u0634\u0627\u0646\u06cc \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0646\u0645\u06cc\u200c\u0634\u0648\u062f.\n\u067e\u0633 \u0627\u0632 \u0627\u062a\u0635\u0627\u0644\u060c \u0628\u0631\u0627\u06cc \u062a\u0644\u0627\u0634 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u06cc\u0646\u062c\u0627 \u0628\u0632\u0646\u06cc\u062f."));
mostCurrent._loadinglabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._loadinglabel.setTag((Object)("retry"));
return "";
}
/**
 * Applies the same prefix rule as the load state machine to each URL the page tries to open.
 */
public static boolean  _supportweb_overrideurl(String _url) throws Exception{
// true blocks navigation to urls outside the support site
return (_istrustedsupporturl(_url)==anywheresoftware.b4a.keywords.Common.False);
}
/**
 * Three cases. Online, with no earlier failure and a matching URL: the WebView is shown and
 * context is injected. A non-matching final URL, for example after a redirect, shows the load
 * error. An earlier failure or a lost network shows the offline screen, because the network is
 * rechecked on every finish.
 */
public static String  _supportweb_pagefinished(String _url) throws Exception{
if (_loadfailed==anywheresoftware.b4a.keywords.Common.False && _hasusablenetwork()==anywheresoftware.b4a.keywords.Common.True) { 
if (_istrustedsupporturl(_url)==anywheresoftware.b4a.keywords.Common.False) { 
_showloaderror();
 }else {
mostCurrent._loadinglabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._supportweb.setVisible(anywheresoftware.b4a.keywords.Common.True);
_injectbackgroundsupportcontext();
 };
 }else {
_showofflineerror();
 };
return "";
}
/**
 * Any page error goes to the offline screen. It also sets _loadfailed, so the page-finished event
 * that follows a failed load shows the offline screen instead of the WebView.
 */
public static String  _supportweb_receivederror(int _errorcode, String _description, String _failingurl) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("8152043521","Support page network error: "+BA.NumberToString(_errorcode),0);
_showofflineerror();
return "";
}

/**
 * Public so the reflection call in _disablewebviewzoomcontrols can reach it; a view that is not a
 * WebView is left untouched.
 */
public void disableSupportWebZoom(View view) {
	if (view instanceof WebView) {
		WebSettings settings = ((WebView) view).getSettings();
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);
		settings.setSupportZoom(false);
	}
}
}
