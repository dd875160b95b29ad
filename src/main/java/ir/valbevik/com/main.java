/*
 * Runs the app's launch activity on the B4A runtime. onCreate builds a process-wide BA once, then
 * WaitForLayout waits for the first layout pass. After that, afterFirstLayout sets up process and
 * activity globals and raises activity_create and activity_resume into the event subs below. The
 * Android lifecycle callbacks forward keys, menus, permissions and results as named events through
 * processBA, and the static mostCurrent field tracks the live instance so that a replaced instance
 * ignores late callbacks. The resumable activity_create sub shows a splash, records the first-run
 * time, starts a crash-report upload and installs dynamic shortcuts on newer SDKs. It then loads
 * the saved theme index, requests notification permission and, after a pause, opens ma and
 * finishes itself unless main was paused meanwhile.
 */
package ir.valbevik.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import de.donmanfred.ShortcutBadgerwrapper;
import de.donmanfred.ShortcutHelperwrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Instance that last ran onCreate or onResume; onPause clears it unless dontPause is set, and
	 * the deferred callbacks compare against it to drop work meant for a replaced instance.
	 */
	public static main mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout, so further polls stop; onCreate resets it
	 * for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; passed to that event as
	 * its first-time flag and cleared right after.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that every module's process globals are set up once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime shared by all instances; only the first onCreate of the process creates
	 * it, and later instances reuse it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak handle to an instance that paused without finishing; the next onCreate finishes it so
     * two copies of this activity do not both stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * runtime paused.
     */
    public static boolean dontPause;
    public static boolean _iscrash;
/**
 * Last starting intent handled by activity_resume; comparing against it makes each intent act only
 * once across repeated resumes.
 */
public static IntentWrapper _lastintent;
public static String _market = "";
public static String _namebook = "";
/**
 * True between activity_resume and activity_pause; the splash sequence reads it to decide whether
 * to move on to the next activity.
 */
public static boolean _mainactive;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in a process builds processBA, loads this class's event subs and sets
		// the display scale. A later creation reuses them and instead finishes the earlier
		// instance if it still exists.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.valbevik.com", "ir.valbevik.com.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The runtime stays marked paused and the shared activityBA is cleared until
        // afterFirstLayout raises resume, so no event reaches a half-built activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size yet, so WaitForLayout polls until it does; the poll is posted
        // here only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

/**
 * Polls every 5 ms on the main handler until the current instance's layout has a non-zero width.
 * It then pins the layout params to that measured size and runs afterFirstLayout once. It returns
 * quietly if an earlier poll already finished or no instance is current.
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
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout poll ran; only the current
        // one builds its activity runtime.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.valbevik.com", "ir.valbevik.com.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter is reset so that views created for this instance are numbered from
        // zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode SHELL is raised on the first creation only, CREATE carries the runtime
        // objects, and the activity wrapper is then rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, then globals, so _globals can set the colour and create
        // _analytics before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Handlers of activity_create may start another instance, which then owns mostCurrent;
		// skipping resume here leaves resuming to that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so the menu is rebuilt with items the
        // create event may have added; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects the items added during the events; onCreateOptionsMenu turns each into a real menu
	 * entry, so items added later need another menu rebuild.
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
            // The action bar's home button is enabled through reflection, and only when a sub for
            // its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
// A hook that returns true has built the menu itself, so the item list below is skipped.
if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
 return true;
		if (menuItems == null)
			return false;
		// Each item gets its title, an optional icon and, from SDK 11, bar placement when addToBar
		// is set; a click raises the lowercased event name plus "_click".
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
 public boolean onOptionsItemSelected(MenuItem item) { 
    // An item with this fixed id raises activity_actionbarhomeclick and is consumed; any other
    // item gets the default handling.
    if (item.getItemId() == 16908332) {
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
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// Raised from the UI thread with the item title as sender; for example, an item with
			// the event name "save" raises save_click.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Caches whether activity_keypress exists; it is looked up on the first key press, and null
     * means not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
   
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and later the back key (code 4) is consumed at once and handled after a
			// post to the handler, which then decides whether to finish.
			if (keyCode == 4 && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys ask the keypress sub directly; a false result lets the default key
				// handling run.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode); 
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
    /**
     * Raises activity_keypress with the key code. A null or true result consumes the key. A false
     * result finishes the activity for the back key and returns false for any other key.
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
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// activity_keyup follows the same rule: a null or true result consumes the key, and false
		// falls through to the default.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later reads, such as GetStartingIntent in activity_resume, see the new
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has built _activity, or on an instance that
        // is no longer current, raises nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Without dontPause the runtime is marked paused and mostCurrent is cleared, so pending
        // ResumeMessage or WaitForLayout work stops for this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that a destroyed instance is not handed to the next onCreate to be finished.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised directly; ResumeMessage drops it if
        	// another instance has become current in the meantime.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so that a queued message keeps no finished activity alive; it
     * raises resume only for the instance that is still current.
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
            BA.LogInfo("** Activity (main) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to processBA first, which delivers them to the waiting caller; the hook gets
		// only the two codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals sub, _globals here, so per-instance fields are reset on every creation.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

    /**
     * Raises one activity_permissionresult per permission, with true when its grant result is 0
     * (granted). For example, POST_NOTIFICATIONS with a grant result of 0 raises
     * (POST_NOTIFICATIONS, true), which resumes the Wait For in activity_create.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public FirebaseAnalyticsWrapper _analytics = null;
/**
 * True when this activity or any of the listed activity modules has a non-null mostCurrent, that
 * is, an instance that has not paused.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | mostCurrent != null;
vis = vis | ma.mostCurrent != null;
vis = vis | sahifehshow.mostCurrent != null;
vis = vis | wether.mostCurrent != null;
vis = vis | aduio_act.mostCurrent != null;
vis = vis | quranpage.mostCurrent != null;
vis = vis | sahifehlist.mostCurrent != null;
vis = vis | listtafsir.mostCurrent != null;
vis = vis | salavatshomar.mostCurrent != null;
vis = vis | abjad.mostCurrent != null;
vis = vis | act_matn.mostCurrent != null;
vis = vis | azans.mostCurrent != null;
vis = vis | azanstinng.mostCurrent != null;
vis = vis | clender.mostCurrent != null;
vis = vis | estkharhe.mostCurrent != null;
vis = vis | favoriteayehs.mostCurrent != null;
vis = vis | form_buy.mostCurrent != null;
vis = vis | khatme.mostCurrent != null;
vis = vis | khatmeaddpage.mostCurrent != null;
vis = vis | listbookgrid.mostCurrent != null;
vis = vis | listbooks.mostCurrent != null;
vis = vis | listquranpage.mostCurrent != null;
vis = vis | listsubject.mostCurrent != null;
vis = vis | loghtlist.mostCurrent != null;
vis = vis | namazghaza.mostCurrent != null;
vis = vis | nazrgiftactivity.mostCurrent != null;
vis = vis | note.mostCurrent != null;
vis = vis | purchasephonelogin.mostCurrent != null;
vis = vis | qhablenam.mostCurrent != null;
vis = vis | search.mostCurrent != null;
vis = vis | send_problems.mostCurrent != null;
vis = vis | setti.mostCurrent != null;
vis = vis | settingspage.mostCurrent != null;
vis = vis | showlinepage.mostCurrent != null;
vis = vis | showpagetaha.mostCurrent != null;
vis = vis | showsubject.mostCurrent != null;
vis = vis | showtafsir.mostCurrent != null;
vis = vis | supportchatactivity.mostCurrent != null;
vis = vis | supportfaqactivity.mostCurrent != null;
vis = vis | tabirkhub.mostCurrent != null;
vis = vis | viedos.mostCurrent != null;
vis = vis | weather.mostCurrent != null;
vis = vis | wordsverse.mostCurrent != null;
vis = vis | ziartashura_act.mostCurrent != null;
		return vis;}
public b4a.example.dateutils _dateutils = null;
public ir.valbevik.com.ma _ma = null;
public ir.valbevik.com.mycod _mycod = null;
public ir.valbevik.com.sahifehshow _sahifehshow = null;
public ir.valbevik.com.wether _wether = null;
public ir.valbevik.com.aduio_act _aduio_act = null;
public ir.valbevik.com.quranpage _quranpage = null;
public ir.valbevik.com.sahifehlist _sahifehlist = null;
public ir.valbevik.com.tafsir _tafsir = null;
public ir.valbevik.com.listtafsir _listtafsir = null;
public ir.valbevik.com.salavatshomar _salavatshomar = null;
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
/**
 * Starts the create sequence as a resumable sub; it runs until its first Sleep and then continues
 * from the message loop.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Each case is one step, and state picks the next. A return suspends the sub at a Sleep or Wait
 * For, and resume re-enters at the stored state. catchState names the step to run when a step
 * throws; a value of 0 rethrows the exception.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(ir.valbevik.com.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
ir.valbevik.com.main parent;
boolean _firsttime;
LabelWrapper _lbl = null;
long _firstime = 0L;
long _diff = 0L;
long _days = 0L;
ShortcutBadgerwrapper _shortbadge = null;
Phone _phon = null;
int _color = 0;
RuntimePermissions _rp = null;
String _noti_permission = "";
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Sets the background colour, then sleeps 0 ms so that the first frame is drawn before the splash
// is added; the sub resumes at 32.
mostCurrent._activity.setColor(-16567806);
Common.Sleep(processBA, this, 0);
this.state = 32;
return;

case 32:
// splash image shown after the first frame
this.state = 1;
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA, "");
_lbl.setVisible(false);
mostCurrent._activity.AddView(_lbl.getObject(), 0, 0, -1, -1);
_lbl.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(), "splash.jpg").getObject());
_lbl.SetVisibleAnimated(300, true);
// _globals has already created _analytics before activity_create runs, so Initialize finds it set.
mostCurrent._analytics.Initialize();
break;

case 1:
this.state = 4;
// The first-run step runs only when timefirst.txt is missing from the internal folder.
if (File.Exists(File.getDirInternal(), "timefirst.txt") == false) {
this.state = 3;
}
break;

case 3:
// first run: store the install time and count the days since then
this.state = 4;
File.WriteString(File.getDirInternal(), "timefirst.txt", BA.NumberToString(DateTime.getNow()));
// The stored timestamp is read back and the difference divided by 86400000 ms per day; for
// example, a difference of 172800000 ms gives 2 days.
_firstime = (long) (Double.parseDouble(File.ReadString(File.getDirInternal(), "timefirst.txt")));
_diff = DateTime.getNow() - _firstime;
_days = (long) (_diff / (double) 86400000);
break;

case 4:
this.state = 5;
Common.LogImpl("8131105", File.getDirInternal(), 0);
// Starts the crash-report sub, which carries on by itself after its first wait; the badge count is
// then cleared through removeCount.
_comitcrach();
_shortbadge = new ShortcutBadgerwrapper();
_shortbadge.Initialize(processBA);
_shortbadge.removeCount(processBA);
break;

case 5:
this.state = 14;
// Steps 7 to 11 run with catchState 13, so a failure while creating Phone or the shortcuts is
// logged in step 13 and the sequence continues at 14.
this.catchState = 13;
this.state = 7;
break;

case 7:
this.state = 8;
this.catchState = 13;
_phon = new Phone();
break;

case 8:
this.state = 11;
// Dynamic shortcuts are installed only when the SDK version is above 25.
if (Phone.getSdkVersion() > 25) {
this.state = 10;
}
break;

case 10:
this.state = 11;
_shortcut();
break;

case 11:
this.state = 14;
break;

case 13:
this.state = 14;
this.catchState = 0;
Common.LogImpl("8131136", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
break;

case 14:
this.state = 19;
this.catchState = 0;
// The saved index in colorthem selects entries from mycod's two colour arrays, and without the
// file the index is 9. catchState is 0 here, so a stored value that does not parse or is out of
// range makes resume throw.
if (File.Exists(File.getDirInternal(), "colorthem")) {
this.state = 16;
}else {
this.state = 18;
}
break;

case 16:
this.state = 19;
_color = (int) (Double.parseDouble(File.ReadString(File.getDirInternal(), "colorthem")));
mycod._colornum = _color;
mycod._colorthem1 = mycod._colorsthem[_color];
mycod._colorthem = mycod._colorsthem[_color];
mycod._colorthem2 = mycod._colorsthemsecend[_color];
break;

case 18:
this.state = 19;
mycod._colornum = 9;
break;

case 19:
this.state = 20;
_rp = new RuntimePermissions();
_noti_permission = "android.permission.POST_NOTIFICATIONS";
// Requests the permission and suspends until activity_permissionresult arrives; the event's two
// values come back as result[0] and result[1], and the sub resumes at 33.
_rp.CheckAndRequest(processBA, _noti_permission);
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 33;
return;

case 33:
this.state = 20;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 20:
this.state = 25;
// Both outcomes continue the sequence; a refusal only logs and shows a long toast.
if (_result) {
this.state = 22;
}else {
this.state = 24;
}
break;

case 22:
this.state = 25;
Common.LogImpl("8131162", "مجوز تایید شد", 0);
break;

case 24:
this.state = 25;
Common.LogImpl("8131165", "مجوز رد شد", 0);
Common.ToastMessageShow(BA.ObjectToCharSequence("برای اجرای این بخش به مجوز اعلان\u200cها نیاز است."), true);
break;

case 25:
this.state = 26;
// Waits 1.5 s before deciding on the next activity, then resumes at 34.
Common.Sleep(processBA, this, 1500);
this.state = 34;
return;

case 34:
this.state = 26;
break;

case 26:
this.state = 31;
// If main was paused during the wait, the sequence stops here without starting ma.
if (_mainactive == false) {
this.state = 28;
}
break;

case 28:
// main is no longer in the foreground, so the next activity is not started
this.state = 31;
return;

case 31:
this.state = -1;
// Starts ma and finishes this activity; state is already -1, so the next loop pass returns.
Common.StartActivity(processBA, ma.getObject());
mostCurrent._activity.Finish();
break;

default:
break;
        }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Cleared on pause so that a pending splash sequence sees that main is no longer active.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_mainactive = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _startingintent = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_mainactive = anywheresoftware.b4a.keywords.Common.True;
_startingintent = new anywheresoftware.b4a.objects.IntentWrapper();
_startingintent = mostCurrent._activity.GetStartingIntent();
anywheresoftware.b4a.keywords.Common.LogImpl("8196612","Action: "+_startingintent.getAction(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("8196613","ExtrasToString: "+_startingintent.ExtrasToString(),0);
// Acts only on an initialized starting intent that differs from the last one handled, and records
// it so that later resumes skip it.
if (mostCurrent._activity.GetStartingIntent().IsInitialized() && mostCurrent._activity.GetStartingIntent().equals(_lastintent)==anywheresoftware.b4a.keywords.Common.False) { 
_lastintent = mostCurrent._activity.GetStartingIntent();
// opened from one of the dynamic shortcuts
if (_startingintent.ExtrasToString().contains("menu")) { 
// Any extras text containing "menu" matches, as the menu1 to menu4 extras on the shortcut intents
// do. The action is logged from index 13 on, then a SENDTO mail intent with a fixed subject is
// started.
anywheresoftware.b4a.keywords.Common.LogImpl("8196620",_lastintent.getAction().substring((int) (13)),0);
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.SENDTO","mailto:feedback@mail.example");
_i.PutExtra("android.intent.extra.SUBJECT","Some Subj");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 };
 };
return "";
}
public static String  _close() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the crash-report sub, which runs in the caller's call until it waits for the HTTP job, so
 * the caller continues once the request is sent.
 */
public static void  _comitcrach() throws Exception{
ResumableSub_comitCrach rsub = new ResumableSub_comitCrach(null);
rsub.resume(processBA, null);
}
/**
 * Sends a stored crash report. Steps 3 to 13 run with catchState 15, which logs the exception, and
 * the report file is kept unless the request succeeds.
 */
public static class ResumableSub_comitCrach extends BA.ResumableSub {
public ResumableSub_comitCrach(ir.valbevik.com.main parent) {
this.parent = parent;
}
ir.valbevik.com.main parent;
String _eror = "";
anywheresoftware.b4a.phone.Phone _phon = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
ir.valbevik.com.httpjob _send = null;
ir.valbevik.com.httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
this.catchState = 15;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("8100663298","--------------------zz",0);
if (true) break;

case 4:
this.state = 7;
// With no "crash" file in the internal folder, step 6 returns at once and nothing is sent.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"crash") == false) { 
this.state = 6;
}if (true) break;

case 6:
// no stored crash report
this.state = 7;
if (true) return ;
 if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("8100663302","--------------------crach",0);
_eror = "";
// The report map holds the file text prefixed with the version code, plus the model, SDK version,
// android_id setting and version code; it is sent as JSON in the form field data.
_eror = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"crash");
_phon = new anywheresoftware.b4a.phone.Phone();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("phon"),(Object)(_phon.getModel()));
_map.Put((Object)("sdk"),(Object)(_phon.getSdkVersion()));
_map.Put((Object)("Error"),(Object)("versionCode :  "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode())+"\n"+_eror));
_map.Put((Object)("android_id"),(Object)(_phon.GetSettings("android_id")));
_map.Put((Object)("versionCode"),(Object)(anywheresoftware.b4a.keywords.Common.Application.getVersionCode()));
anywheresoftware.b4a.keywords.Common.LogImpl("8100663316",_phon.GetSettings("android_id"),0);
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_map);
_send = new ir.valbevik.com.httpjob();
_send._initialize(processBA,"gg",ir.valbevik.com.main.getObject());
_send._getrequest().setTimeout((int) (600));
_send._poststring("http://crash.example/quran_file/support_chat/crach.php","data="+_json.ToString());
// Suspends until jobdone; the finished job arrives as result[0] and the sub resumes at step 17.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 8;
_j = (ir.valbevik.com.httpjob) result[0];
;
if (true) break;

case 8:
this.state = 13;
// Only a successful job deletes the crash file, so a failed send leaves the report for the next
// launch.
if (_j._success) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"crash");
anywheresoftware.b4a.keywords.Common.LogImpl("8100663331",_j._getstring(),0);
 if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.LogImpl("8100663333","Sin Conexión",0);
 if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("8100663336",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 16:
this.state = -1;
this.catchState = 0;
;
if (true) break;

        }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Runs for every new instance through initializeGlobals, before activity_create; it sets the
 * background colour and gives _analytics a new wrapper.
 */
public static String  _globals() throws Exception{
mostCurrent._activity.setColor(-16567806);
mostCurrent._analytics = new FirebaseAnalyticsWrapper();
return "";
}
/**
 * Calls every listed module's _process_globals once per process. The flag is set before the calls,
 * so a re-entry does nothing, and a checked exception is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        dateutils._process_globals();
main._process_globals();
ma._process_globals();
mycod._process_globals();
sahifehshow._process_globals();
wether._process_globals();
aduio_act._process_globals();
quranpage._process_globals();
sahifehlist._process_globals();
tafsir._process_globals();
listtafsir._process_globals();
salavatshomar._process_globals();
abjad._process_globals();
accountsessionstore._process_globals();
act_matn._process_globals();
apphealthmonitor._process_globals();
apppreferences._process_globals();
audiostorage._process_globals();
azans._process_globals();
azanstinng._process_globals();
clender._process_globals();
crmconfig._process_globals();
donwloadall._process_globals();
download_servis._process_globals();
estkharhe._process_globals();
favoriteayehs._process_globals();
firebasemessaging._process_globals();
form_buy._process_globals();
khatme._process_globals();
khatmeaddpage._process_globals();
listbookgrid._process_globals();
listbooks._process_globals();
listquranpage._process_globals();
listsubject._process_globals();
loghtlist._process_globals();
myreciver._process_globals();
namazghaza._process_globals();
nazrgiftactivity._process_globals();
note._process_globals();
playbackground._process_globals();
playbackquranpage._process_globals();
purchasephonelogin._process_globals();
qhablenam._process_globals();
search._process_globals();
send_problems._process_globals();
serviceazan._process_globals();
setti._process_globals();
settingspage._process_globals();
showlinepage._process_globals();
showpagetaha._process_globals();
showsubject._process_globals();
showtafsir._process_globals();
starter._process_globals();
supportchatactivity._process_globals();
supportfaqactivity._process_globals();
tabirkhub._process_globals();
viedos._process_globals();
weather._process_globals();
widgetreciver._process_globals();
widgets._process_globals();
wordsverse._process_globals();
ziartashura_act._process_globals();
b4xpages._process_globals();
b4xcollections._process_globals();
httputils2service._process_globals();
xuiviewsutils._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Process-wide defaults, set once by initializeProcessGlobals; _lastintent starts as an empty
 * wrapper, so the first real starting intent differs from it.
 */
public static String  _process_globals() throws Exception{
_namebook = "quran";
_iscrash = anywheresoftware.b4a.keywords.Common.False;
_market = "myket";
_lastintent = new anywheresoftware.b4a.objects.IntentWrapper();
_mainactive = false;
return "";
}
/**
 * Looks up both animation names as static fields of the app's R$anim class, whose package comes
 * from BA.packageName. It then passes the two ids, enter first and exit second, to
 * overridePendingTransition on the current activity.
 */
public static String  _setanimation(String _animin,String _animout) throws Exception{
Reflection _r = null;
String _rclass = "";
int _a1 = 0;
int _a2 = 0;
_r = new Reflection();
_rclass = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_a1 = (int)(BA.ObjectToNumber(_r.GetStaticField(_rclass+".R$anim",_animin)));
_a2 = (int)(BA.ObjectToNumber(_r.GetStaticField(_rclass+".R$anim",_animout)));
_r.Target = _r.GetActivity(processBA);
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_a1),(Object)(_a2)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
/**
 * Builds four dynamic shortcuts and installs them as the dynamic shortcut list. Each is a copy of
 * the launch intent with the category dynamic, a distinct menu1 to menu4 extra, a styled title and
 * subtitle, and an icon name. A failure is stored as the last exception and logged, not thrown.
 */
public static String  _shortcut() throws Exception{
ShortcutHelperwrapper _manager = null;
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.objects.IntentWrapper _i1 = null;
CSBuilder _s1 = null;
CSBuilder _s2 = null;
anywheresoftware.b4a.objects.IntentWrapper _i2 = null;
CSBuilder _s3 = null;
anywheresoftware.b4a.objects.IntentWrapper _i3 = null;
CSBuilder _s5 = null;
CSBuilder _s4 = null;
anywheresoftware.b4a.objects.IntentWrapper _i4 = null;
PackageManagerWrapper _pacman = null;
try {
_manager = new ShortcutHelperwrapper();
_s1 = new CSBuilder();
_s2 = new CSBuilder();
_s3 = new CSBuilder();
_s4 = new CSBuilder();
_s5 = new CSBuilder();
_pacman = new PackageManagerWrapper();
_manager.Initialize(mostCurrent.activityBA,"");
anywheresoftware.b4a.keywords.Common.LogImpl("8100597771",BA.ObjectToString(_manager.getManifestShortcuts()),0);
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
_i1 = new anywheresoftware.b4a.objects.IntentWrapper();
_i1 = _pacman.GetApplicationIntent(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
_i1.AddCategory("dynamic");
_i1.PutExtra("menu1","");
_list.Add((Object)(_manager.createShortcut(BA.ObjectToCharSequence(_s1.Initialize().Typeface(mycod._tfiransans_bold.getObject()).Color(anywheresoftware.b4a.keywords.Common.Colors.Red).Append(BA.ObjectToCharSequence("بگو درست شه🤔چرا ناراضی؟!")).PopAll().getObject()),BA.ObjectToCharSequence(_s2.Initialize().Color(-12706289).Append(BA.ObjectToCharSequence("🧐🤔 مشکل اش چیه ؟")).PopAll().getObject()),"ic_action_achievement",_i1.getObject())));
_i2 = new anywheresoftware.b4a.objects.IntentWrapper();
_i2 = _pacman.GetApplicationIntent(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
_i2.AddCategory("dynamic");
_i2.PutExtra("menu2","dynamic2");
_list.Add((Object)(_manager.createShortcut(BA.ObjectToCharSequence(_s3.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Magenta).Append(BA.ObjectToCharSequence("خدا وکیلی چرا ؟ 🤔 ")).PopAll().getObject()),BA.ObjectToCharSequence(_s4.Initialize().Typeface(mycod._tfiransans_bold.getObject()).Color(-12706289).Append(BA.ObjectToCharSequence("😭 چرا خوشت نیومد ؟ بگو ")).PopAll().getObject()),"ic_action_amazon",_i2.getObject())));
_i3 = new anywheresoftware.b4a.objects.IntentWrapper();
_i3 = _pacman.GetApplicationIntent(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
_i3.AddCategory("dynamic");
_i3.PutExtra("menu3","dynamic3");
// _s4 and _s5 are re-initialized before each reuse, so every shortcut gets freshly styled text.
_list.Add((Object)(_manager.createShortcut(BA.ObjectToCharSequence(_s5.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Green).Append(BA.ObjectToCharSequence("👆 کلیک کن 👆")).PopAll().getObject()),BA.ObjectToCharSequence(_s4.Initialize().Size((int) (20)).Typeface(mycod._tfiransans_bold.getObject()).Color(-12706289).Append(BA.ObjectToCharSequence("لطفا بگو 👆")).PopAll().getObject()),"ic_action_armchair",_i3.getObject())));
_i4 = new anywheresoftware.b4a.objects.IntentWrapper();
_i4 = _pacman.GetApplicationIntent(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
_i4.AddCategory("dynamic");
_i4.PutExtra("menu4","dynamic4");
_list.Add((Object)(_manager.createShortcut(BA.ObjectToCharSequence(_s5.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Red).Append(BA.ObjectToCharSequence("سارا نرو...")).PopAll().getObject()),BA.ObjectToCharSequence(_s4.Initialize().Size((int) (20)).Typeface(mycod._tfiransans_bold.getObject()).Color(-12706289).Append(BA.ObjectToCharSequence("کلیک کن 👆")).PopAll().getObject()),"ic_action_armchair",_i4.getObject())));
_manager.setDynamicShortcuts(_list);
 } 
       catch (Exception e61) {
			processBA.setLastException(e61);
anywheresoftware.b4a.keywords.Common.LogImpl("8100597805",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Posts a register request whose fields are fixed values, sent as JSON, then logs the reply's
 * error message and body.
 */
public static void  _testapi() throws Exception{
ResumableSub_testApi rsub = new ResumableSub_testApi(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_testApi extends BA.ResumableSub {
public ResumableSub_testApi(ir.valbevik.com.main parent) {
this.parent = parent;
}
ir.valbevik.com.main parent;
ir.valbevik.com.httpjob _send = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
ir.valbevik.com.httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // This sub sets no catchState, so an exception in any step propagates out of resume.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("8100401153","----->",0);
_send = new ir.valbevik.com.httpjob();
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
_send._initialize(processBA,"answer",ir.valbevik.com.main.getObject());
_data.Put((Object)("phone"),(Object)("09000000000"));
_data.Put((Object)("name"),(Object)("کاربر نمونه"));
_data.Put((Object)("invitecode"),(Object)("10"));
_data.Put((Object)("city"),(Object)("16"));
_data.Put((Object)("province"),(Object)(""));
_json.Initialize(_data);
anywheresoftware.b4a.keywords.Common.LogImpl("8100401169",_json.ToString(),0);
_send._poststring("https://api.example/laravel/public/api/auth/register",_json.ToString());
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_j = (ir.valbevik.com.httpjob) result[0];
;
anywheresoftware.b4a.keywords.Common.LogImpl("8100401174",_j._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("8100401175",_j._getstring(),0);
if (true) break;

case 1:
this.state = 6;
// A successful reply also deletes the crash file and logs the body; a failed one logs the error
// message.
if (_j._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"crash");
anywheresoftware.b4a.keywords.Common.LogImpl("8100401179",_j._getstring(),0);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("8100401181","Sin Conexión",0);
anywheresoftware.b4a.keywords.Common.LogImpl("8100401182",_j._errormessage,0);
 if (true) break;

case 6:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.LogImpl("8100401186","----->",0);
if (true) break;

            }
        }
}
}
/**
 * The bodies are empty; the values of these events reach the Wait For calls in the resumable subs,
 * as result[0] and result[1] or as the job in result[0].
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static void  _jobdone(ir.valbevik.com.httpjob _job) throws Exception{
}
}
