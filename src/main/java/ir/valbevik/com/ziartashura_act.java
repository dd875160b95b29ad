/*
 * Displays the rows of a bundled SQLite text table in a recycler list, each row as an Arabic line
 * over its translation, and plays a downloaded audio recitation while a highlight moves from row
 * to row as playback passes start times read from a separate timing table. Android lifecycle,
 * menu, key and permission callbacks are forwarded as named events through the shared BA objects
 * to the static underscore methods, which reach views, cursors and the player through mostCurrent.
 * _globals must run before _activity_create, which opens the database, builds the list and starts
 * a one-second timer. That timer's _timer_tick drives the seek bar, the time label and the _cr3pos
 * highlight index. Click handlers toggle text size, translation visibility, night mode, a
 * full-screen magic mode and playback speed, then rebind the list, and several of them store the
 * choice as small files in internal storage.
 */
package ir.valbevik.com;

import aghajari.retrofit.DownloadOptions;
import aghajari.retrofit.Retrofit;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import wir.hitex.recycler.Hitex_LayoutView;
import wir.hitex.recycler.Hitex_Utils;

/**
 * Instance fields hold the views and data objects of the live instance, while static fields hold
 * flags and indexes that stay set for the whole process across instances.
 */
public class ziartashura_act extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. It is set in onCreate and onResume and cleared
	 * in onPause unless dontPause is set, and every static event handler reads it, so those
	 * handlers act on whichever instance last resumed.
	 */
	public static ziartashura_act mostCurrent;
	/**
	 * Set true once WaitForLayout sees a non-zero layout width; onCreate resets it so each new
	 * instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event of the process is raised, then false; it is
	 * passed to _activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances; it raises
	 * events, runs hooks and tracks the paused state.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    public static boolean _nightmode = false;
/**
 * Overwritten with the Arabic text of each row as it is bound, so it holds the text of the last
 * bound row.
 */
public static String _jomle = "";
/**
 * When on, with night mode off and a light theme, rows are drawn transparent and the current verse
 * is shown large in _bgact over a background image.
 */
public static boolean _magicmode = false;
public static int _sizearabic = 0;
public static int _sizefarsi = 0;
/**
 * Whether translations are shown; bind uses it to choose between a panel tall enough for both
 * labels and a shorter one for the Arabic line alone.
 */
public static boolean _b = false;
/**
 * Index of the next timing row to reach. The highlighted row is _cr3pos - 1, and _timer_tick adds
 * one each time playback passes that row's start time.
 */
public static int _cr3pos = 0;
/**
 * Speed option index, 0 to 5, which _set_speed_mp turns into a playback speed. _globals sets it to
 * 2, and the per-book value saved in internal storage replaces it when that file exists.
 */
public static int _item_speed_rate = 0;
public Common __c = null;
/**
 * One-second playback timer raising the Timer event. It is reinitialised before most restarts and
 * disabled on pause, completion and back.
 */
public anywheresoftware.b4a.objects.Timer _timer = null;
/**
 * Short one-shot timer reused under the event names T3, T4 and T6. Each of those tick handlers
 * disables it, so it fires once per start.
 */
public anywheresoftware.b4a.objects.Timer _timer2 = null;
public Hitex_LayoutView _lv = null;
public Hitex_Utils _utils = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _play = null;
public anywheresoftware.b4a.objects.ButtonWrapper _pause = null;
public anywheresoftware.b4a.sql.SQL _sql = null;
/**
 * Cursor over the text table. A single cursor serves every bind, so each read first moves it to
 * the wanted row.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cr1 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cr2 = null;
/**
 * Cursor over the timing table. Its aliFani column gives each row's start time and is compared
 * with, and passed to, the player's position in milliseconds.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cr3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _timelbl = null;
/**
 * Settings object that supplies fonts, text sizes and colours to bind. The size buttons replace it
 * with a freshly loaded instance before they change and save the sizes.
 */
public classseting _setsave = null;
public anywheresoftware.b4a.objects.PanelWrapper _actionbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlactiondown = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldownlaod = null;
public aghajari.retrofit.Amir_RetrofitRequest _request = null;
public anywheresoftware.b4a.objects.LabelWrapper _fullscmode = null;
public anywheresoftware.b4a.objects.PanelWrapper _exitfullsc = null;
public anywheresoftware.b4a.objects.LabelWrapper _fav = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshowdownload = null;
public anywheresoftware.b4a.objects.LabelWrapper _title = null;
/**
 * Full-screen label added after the list so it lies above it; magic mode fades it in with a
 * background image and the current verse's text.
 */
public anywheresoftware.b4a.objects.LabelWrapper _bgact = null;
public anywheresoftware.b4a.objects.LabelWrapper _magicmodebtn = null;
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
public tabirkhub _tabirkhub = null;
public viedos _viedos = null;
public weather _weather = null;
public widgetreciver _widgetreciver = null;
public widgets _widgets = null;
public wordsverse _wordsverse = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * These two fields cache whether activity_keypress and activity_keyup exist. Each stays null until
 * the first matching key event, and after that the lookup is not repeated for this instance.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;

public static Class<?> getObject() {
		return ziartashura_act.class;
	}
/**
 * Creates the process BA only on the first start, finishes any earlier paused instance, installs
 * an empty BALayout and defers the real setup until that layout has a size.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        mostCurrent = this;
		// Device density is recorded once, together with the process BA, and BALayout uses it for
		// scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.valbevik.com", "ir.valbevik.com.ziartashura_act");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// Only an instance other than this one is finished, so at most one paused predecessor
			// is closed here.
			Activity p = previousOne.get();
			if (p != null && p != this) {
               BA.LogInfo("Killing previous instance (ziartashura_act).");
               p.finish();
			}
		}
        // The process is marked paused here; afterFirstLayout marks it running once the layout has
        // been measured.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must come before setContentView, which is why it precedes the layout
		// creation below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // Cleared so nothing reaches a stale activity BA until afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is passed to startFromActivity; it is posted here after 5 ms only when that call
        // returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, copies the measured size into the
	 * layout params and then runs afterFirstLayout once. It stops early if the layout is already
	 * done or no instance is current.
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
	 * Builds the activity BA and wrapper, initialises process and activity globals, raises
	 * activity_create and then activity_resume. It does nothing if another instance became current
	 * while this one waited for layout.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.valbevik.com", "ir.valbevik.com.ziartashura_act");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.ziartashura_act", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: the globals create the view and data wrappers that _activity_create
        // fills, so they must exist before activity_create is raised.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ziartashura_act) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because mostCurrent can change while activity_create runs; resume is
		// raised only for the instance that is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ziartashura_act) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so the menu is rebuilt from
        // menuItems; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items added during create; onCreateOptionsMenu turns them into platform items.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action-bar home button only when an activity_actionbarhomeclick handler exists
	 * and lets a hook take over the menu. It then adds each collected item with its icon and
	 * action-bar flag, and returns false when there are no items, so no menu shows.
	 */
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
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A click raises the item's lower-cased event name with _click appended, with the item
			// title as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * The home button raises activity_actionbarhomeclick; any other item goes to the default
  * handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * activity_windowfocuschanged is raised only when a handler for it exists.
     */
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

/**
 * A hook can consume the key first. When activity_keypress exists, other keys are dispatched
 * directly and fall through to the default handling only if the handler returns false.
 */
@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18, true is returned at once so the platform does not also act on the back
			// key.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				// the back key is handled after the current event has finished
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
	 * Raises activity_keypress, where a null or true result means handled. A false result for the
	 * back key finishes the activity, so back closes the screen unless the handler returns true.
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
    /**
     * Follows the same pattern as onKeyDown, for activity_keyup, without deferring the back key.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Dismisses open message boxes and raises activity_pause with whether the activity is
     * finishing. Unless dontPause is set, it then marks the process paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early when pause arrives before afterFirstLayout has built the activity wrapper.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (ziartashura_act) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (ziartashura_act) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a non-finishing instance is remembered, so the next onCreate finishes only a screen
        // that is still open.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Closes the three cursors before the database they came from, then releases the player. Each
	 * is checked first, because a destroy before _globals or _activity_create leaves them null or
	 * uninitialised.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        if (_cr1 != null && _cr1.IsInitialized()) _cr1.Close();
        if (_cr2 != null && _cr2.IsInitialized()) _cr2.Close();
        if (_cr3 != null && _cr3.IsInitialized()) _cr3.Close();
        if (_sql != null && _sql.IsInitialized()) _sql.Close();
        if (_mp != null) _mp.Release();
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current. When its BA already exists, resume is raised from a posted
     * ResumeMessage; otherwise afterFirstLayout raises it.
     */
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
      * Raises activity_resume only if the instance it was posted for is still current when it
      * runs, so a quick pause or replacement drops it.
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
            BA.LogInfo("** Activity (ziartashura_act) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to the BA first, then to the hooks, which receive only the request and result
	 * codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which runs _globals and recreates the per-instance wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Raises activity_permissionresult once per permission, with true when its grant result is 0
 * (PackageManager.PERMISSION_GRANTED) and false otherwise.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult",true, o);
            
    }
        
}

/**
 * Runs main's initializeProcessGlobals through reflection; any failure is rethrown unchecked and
 * stops the create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }
/**
 * Runs once per instance after _globals. It applies the theme colours and title, opens the
 * database copied from assets and builds the list from the text table. It prepares the player and
 * loads the audio file if it is already in internal storage, then shows the list and starts the
 * one-second timer.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Read before the layout loads, so the first binds already see the stored magic-mode choice; true
// is passed as the default.
_magicmode = mostCurrent._mycod._readbooleanpreference(mostCurrent.activityBA,"magicMode",true);
mostCurrent._activity.LoadLayout("lyt_matn_secend",mostCurrent.activityBA);
// Moves the magic-mode button left from where the layout put it, by 11 percent of the screen
// width.
mostCurrent._magicmodebtn.setLeft((int) (mostCurrent._magicmodebtn.getLeft()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA)));
mostCurrent._magicmodebtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._actionbar.setColor(mostCurrent._mycod._colorthem);
mostCurrent._pnlactiondown.setColor(mostCurrent._mycod._colorthem);
mostCurrent._mycod._setstatusbarcolor(mostCurrent.activityBA);
mostCurrent._mycod._setnavigationbarcolo(mostCurrent.activityBA,mostCurrent._mycod._colorthem);
mostCurrent._fav.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._title.setText(BA.ObjectToCharSequence("زیارت عاشورا : تقدیم به اموات"));
// the database is shipped in the assets and copied to internal storage on first start
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ziaratashura.db")==anywheresoftware.b4a.keywords.Common.False) { 
// The copy runs only when the file is missing, so later runs keep the internal copy.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ziaratashura.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ziaratashura.db");
 };
// Opened without the create flag, so it depends on the copy above.
mostCurrent._sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ziaratashura.db",anywheresoftware.b4a.keywords.Common.False);
// The settings object is initialised once; _load2 then reads its stored values.
if (mostCurrent._setsave.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._setsave._initialize(processBA);};
mostCurrent._setsave._load2();
// Event prefix LV routes the list's item count, view-holder creation and binding to the _lv_
// methods below; fast-scroll type is 3.
mostCurrent._lv.Initializer(mostCurrent.activityBA,"LV").ListView().FastScrollType((int) (3)).Build();
// The list is placed 19 percent of the width from the top, spans the full width and is 82 percent
// of the height tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lv.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (19),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (82),mostCurrent.activityBA));
// The three tables are read into separate cursors: the rows to show, the sound entries and the
// per-row start times.
mostCurrent._cr1.setObject((android.database.Cursor)(mostCurrent._sql.ExecQuery("Select * From ziaratashura")));
mostCurrent._cr2.setObject((android.database.Cursor)(mostCurrent._sql.ExecQuery("Select * From sound")));
mostCurrent._cr3.setObject((android.database.Cursor)(mostCurrent._sql.ExecQuery("Select * From scroll")));
mostCurrent._cr2.setPosition((int) (0));
// Event prefix MP routes the completion event to _mp_complete.
mostCurrent._mp.Initialize2(processBA,"MP");
// Without the file the player stays unloaded; the first play or row tap downloads it.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"293294.mm")==anywheresoftware.b4a.keywords.Common.True) { 
try {
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"293294.mm");
 } 
       catch (Exception e90) {
			processBA.setLastException(e90);
anywheresoftware.b4a.keywords.Common.LogImpl("8160563239",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
// The night flag is read only when its file exists; otherwise it keeps the false set by _globals.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"nightmdeBook")) { 
_nightmode = mostCurrent._mycod._readbooleanpreference(mostCurrent.activityBA,"nightmdeBook",anywheresoftware.b4a.keywords.Common.False);
 };
// Mode 2 is View.OVER_SCROLL_NEVER, which removes the overscroll effect.
mostCurrent._lv.getRecyclerView().RunMethod("setOverScrollMode",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(2)}).ToArray());
mostCurrent._lv.Show();
mostCurrent._bgact.Initialize(mostCurrent.activityBA,"");
// Padding is given in dip as left, top, right and bottom: 30 on the left and 10 on the other
// sides.
mostCurrent._bgact.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
// Added after the list, so it is drawn above it and covers the whole screen when visible.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bgact.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._lv.ScrollToPosition((int) (0));
// The timer starts before anything plays; _timer_tick updates the seek bar only while the player
// is playing.
mostCurrent._timer.Initialize(processBA,"Timer",(long) (1000));
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * For back, stops playback and the timer and finishes the activity. It returns false in every
 * case, which HandleKeyDelayed treats as unhandled, so back also reaches its finish call there.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._mp.Stop();
try {
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("8162070534",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
mostCurrent._activity.Finish();
 };
return false;
}
/**
 * Once storage write access is granted, makes sure the audio working directory exists and starts
 * playback; other permissions and refusals are ignored.
 */
public static String  _activity_permissionresult(String _permission,boolean _accepted) throws Exception{
if ((_permission).equals("android.permission.WRITE_EXTERNAL_STORAGE") && _accepted) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._audiostorage._workingdirectory(mostCurrent.activityBA),"")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._audiostorage._workingdirectory(mostCurrent.activityBA),"");};
_play_click();
 };
return "";
}
/**
 * Returns at once; the click handlers pass their sender here, but no animation runs.
 */
public static String  _animscale(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
return "";
}
// Formats a time in milliseconds as minutes:seconds.
public static String  _converttotimeforactqurant(int _time) throws Exception{
// Worked example: 125400 ms rounds to 125 s, which gives 2 whole minutes and 5 seconds, shown as
// 2:05. Seconds take at least two digits and minutes at least one.
int _m = 0;
int _s = 0;
_s = (int) (anywheresoftware.b4a.keywords.Common.Round((_time)/(double)1000));
_m = (int) (anywheresoftware.b4a.keywords.Common.Floor((_s)/(double)60));
_s = (int) (_s%60);
return anywheresoftware.b4a.keywords.Common.NumberFormat(_m,(int) (1),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_s,(int) (2),(int) (0));
}
/**
 * Starts an asynchronous download of the recitation under the event prefix jobDone, with the
 * result copied to the internal audio file, and shows the download panel.
 */
public static String  _donloadfile() throws Exception{
Retrofit _retro = null;
DownloadOptions _dopt = null;
_retro = new Retrofit();
_retro.Initialize3(processBA);
_dopt = _retro.SetDownloadOptions();
_dopt.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"293294.mm").Build();
// The request is kept in _request; progress and completion arrive at _jobdone_onprogress and
// _jobdone_onsucess.
mostCurrent._request = _retro.Download("jobDone","http://media.example/audio/ziarat_ashura.mp3");
mostCurrent._pnldownlaod.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Leaves full-screen: fades out the exit control, slides the top bar back to 0 and the bottom bar
 * to 89 percent of the height over 800 ms, and fits the list between them.
 */
public static String  _exitfullsc_click() throws Exception{
mostCurrent._exitfullsc.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._actionbar.SetLayoutAnimated((int) (800),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),mostCurrent._actionbar.getWidth(),mostCurrent._actionbar.getHeight());
mostCurrent._pnlactiondown.SetLayoutAnimated((int) (800),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (89),mostCurrent.activityBA),mostCurrent._pnlactiondown.getWidth(),mostCurrent._pnlactiondown.getHeight());
// Worked example on a 1000 by 2000 pixel screen: 8 percent of the height is 160 and 3 percent of
// the width is 30, so the list's top is 190.
mostCurrent._lv.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA)));
// Height is the bottom bar's top minus 8 percent of the height and 5.6 percent of the width. On
// the same screen, with the bar's top at 1780, that is 1780 - 160 - 56 = 1564.
mostCurrent._lv.setHeight((int) (mostCurrent._pnlactiondown.getTop()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5.6),mostCurrent.activityBA)));
return "";
}
/**
 * Enters full-screen: the list fills all but a 3-percent-of-width strip at the top, the top bar
 * slides above the screen and the bottom bar below it over 800 ms, and the exit control fades in.
 */
public static String  _fullscmode_click() throws Exception{
mostCurrent._lv.setTop((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA)));
// On a 1000 by 2000 screen the list starts at 30 and is 2000 - 30 = 1970 tall.
mostCurrent._lv.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA)));
// Moving the bar to minus its own height places it just above the visible area.
mostCurrent._actionbar.SetLayoutAnimated((int) (800),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (-mostCurrent._actionbar.getHeight()),mostCurrent._actionbar.getWidth(),mostCurrent._actionbar.getHeight());
mostCurrent._pnlactiondown.SetLayoutAnimated((int) (800),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._pnlactiondown.getWidth(),mostCurrent._pnlactiondown.getHeight());
mostCurrent._exitfullsc.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Resets per-instance state on each create: new wrappers for the views, timers, player, database
 * and cursors, translation shown, speed index 2, night and magic modes off, and base sizes of 24
 * and 14.
 */
public static String  _globals() throws Exception{
mostCurrent._jomle = "";
mostCurrent._timer = new anywheresoftware.b4a.objects.Timer();
mostCurrent._timer2 = new anywheresoftware.b4a.objects.Timer();
mostCurrent._lv = new wir.hitex.recycler.Hitex_LayoutView();
mostCurrent._utils = new wir.hitex.recycler.Hitex_Utils();
mostCurrent._mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._play = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pause = new anywheresoftware.b4a.objects.ButtonWrapper();
_sizearabic = (int) (24);
_sizefarsi = (int) (14);
_b = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._sql = new anywheresoftware.b4a.sql.SQL();
mostCurrent._cr1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._cr2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._cr3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cr3pos = (int) (0);
mostCurrent._panel = new anywheresoftware.b4a.objects.PanelWrapper();
_item_speed_rate = (int) (2);
mostCurrent._seekbar1 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._timelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._setsave = new classseting();
mostCurrent._actionbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlactiondown = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldownlaod = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._request = new aghajari.retrofit.Amir_RetrofitRequest();
_nightmode = false;
mostCurrent._fullscmode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._exitfullsc = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._fav = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshowdownload = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bgact = new anywheresoftware.b4a.objects.LabelWrapper();
_magicmode = false;
mostCurrent._magicmodebtn = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Handles a finished HTTP job. On success it writes the job's stream to the internal audio file,
 * loads it and starts playback; on failure it logs and shows a toast. The progress dialog is
 * hidden in both cases.
 */
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
if (_job._success) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Opened without append, so any earlier content of the file is replaced.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"293294.mm",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
// The file is loaded only after the stream is copied and the output closed, so the player reads
// the whole file.
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"293294.mm");
_play_click();
 }else 
{
anywheresoftware.b4a.keywords.Common.LogImpl("8162332683","Error",0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
final CSBuilder _cs = new CSBuilder();
_cs.Initialize().Typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransansmobile.ttf")).Append(BA.ObjectToCharSequence("دانلود با مشکل مواجه شد ، لطفا دوباره تلاش کنید.")).PopAll();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Shows download progress as a whole percentage followed by a percent sign.
 */
public static String  _jobdone_onprogress(String _tag,int _percent,long _bytesdone,long _bytestotal) throws Exception{
mostCurrent._lblshowdownload.setText(BA.ObjectToCharSequence(BA.NumberToString(_percent)+" %"));
anywheresoftware.b4a.keywords.Common.LogImpl("8162267139",BA.NumberToString(_percent),0);
return "";
}
/**
 * After the download finishes, hides the panel, loads the new file and starts playback; a load or
 * play failure is only logged.
 */
public static String  _jobdone_onsucess(String _tag,String _filename,String _bookid,long _length) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("8162201601",_filename,0);
mostCurrent._pnldownlaod.setVisible(anywheresoftware.b4a.keywords.Common.False);
try {
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"293294.mm");
_play_click();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("8162201609",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Toggles night mode and rebinds every row so the colours change. The flag is stored as the text
 * true or false in the file nightmdeBook, the file _activity_create checks for.
 */
public static String  _lblnight_click() throws Exception{
_nightmode = anywheresoftware.b4a.keywords.Common.Not(_nightmode);
anywheresoftware.b4a.keywords.Common.LogImpl("8162529282",BA.ObjectToString(_nightmode),0);
mostCurrent._lv.notifyDataSetChanged();
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"nightmdeBook",BA.ObjectToString(_nightmode));
return "";
}
/**
 * One list row for each row of the text table.
 */
public static int  _lv_getitemcount() throws Exception{
return mostCurrent._cr1.getRowCount();
}
/**
 * Plays from the tapped row. If the audio is missing it only starts the download. Otherwise it
 * applies the speed, makes sure the timer runs, seeks to the row's start time, starts playback if
 * needed and moves the highlight to the row.
 */
public static String  _lv_itemclick(anywheresoftware.b4a.objects.PanelWrapper _data,int _position) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"293294.mm")==anywheresoftware.b4a.keywords.Common.False) { 
_donloadfile();
// Returns after starting the download; when the file arrives, the tap does not seek.
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
// Applied before seeking, so the chosen speed holds from this row on.
_set_speed_mp();
try {
if (mostCurrent._timer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._timer.Initialize(processBA,"Timer",(long) (1000));
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._seekbar1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// Swaps play for pause at once instead of waiting for timer2.
_t3_tick();
// jump the player to the start time stored for this verse
mostCurrent._cr3.setPosition(_position);
// Worked example: tapping row 5, whose aliFani is 61000, seeks the player to 61 seconds.
mostCurrent._mp.setPosition(mostCurrent._cr3.GetInt("aliFani"));
if (mostCurrent._mp.IsPlaying()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mp.Play();
mostCurrent._play.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pause.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._timer.Initialize(processBA,"Timer",(long) (1000));
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._seekbar1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._lv.SmoothScrollToPosition(_position);
// Points the highlight index at the tapped row before the immediate tick below.
_cr3pos = _position;
// If the player reports a position at or past row 5's start, this tick scrolls there, rebinds and
// sets _cr3pos to 6, so row 5 is drawn enlarged.
_timer_tick();
 } 
       catch (Exception e42) {
			processBA.setLastException(e42);
anywheresoftware.b4a.keywords.Common.LogImpl("8160825408",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Fills one row: reads its Arabic and translated text, applies the saved fonts and sizes, enlarges
 * the highlighted row and sizes the labels and panel to fit. It then styles the row in one of
 * three ways: magic mode, light theme or dark. In magic mode it returns early after making the row
 * transparent.
 */
public static String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _viewholder,int _position) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _ara = null;
anywheresoftware.b4a.objects.LabelWrapper _fa = null;
CSBuilder _cs = null;
ColorDrawable _clib = null;
mostCurrent._panel = new anywheresoftware.b4a.objects.PanelWrapper();
// The row layout nests a panel as the holder's first child, with the Arabic label first and the
// translation second inside it; the indexes below depend on that order.
mostCurrent._panel = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_viewholder.GetView((int) (0)).getObject()));
_ara = new anywheresoftware.b4a.objects.LabelWrapper();
_ara = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(mostCurrent._panel.GetView((int) (0)).getObject()));
_fa = new anywheresoftware.b4a.objects.LabelWrapper();
_fa = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(mostCurrent._panel.GetView((int) (1)).getObject()));
// Moves the shared text cursor to this row before reading.
mostCurrent._cr1.setPosition(_position);
_ara.setText(BA.ObjectToCharSequence(mostCurrent._cr1.GetString("arabictext")));
// The sizes set here are replaced a few lines below by the sizes from the settings object.
_ara.setTextSize((float) (_sizearabic));
_fa.setText(BA.ObjectToCharSequence(mostCurrent._cr1.GetString("persiantext")));
_fa.setTextSize((float) (_sizefarsi));
_fa.setTextColor((int) (-100060056));
// Persian kaf and yeh are replaced by their Arabic forms
_ara.setText(BA.ObjectToCharSequence(_ara.getText().replace("ک","ك")));
_ara.setText(BA.ObjectToCharSequence(_ara.getText().replace("ی","ي")));
// Fonts and sizes come from the settings object, so the size buttons take effect on the next bind.
_ara.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(mostCurrent._setsave._getfont()));
_ara.setTextSize(mostCurrent._setsave._gettextsize());
_fa.setTextSize(mostCurrent._setsave._gettranslationtextsize());
_fa.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(mostCurrent._setsave._gettranslationfont()));
mostCurrent._jomle = _ara.getText();
// the verse currently being recited is drawn larger; _cr3pos is the next verse to reach
if (_position==_cr3pos-1) { 
// Worked example: with _cr3pos at 6, only row 5 gets 5 added to its Arabic text size.
_ara.setTextSize((float) (_ara.getTextSize()+5));};
// Label heights follow the measured height of their text, so rows grow with the font size.
_ara.setHeight((int) (mostCurrent._utils.GetTextHeight(_ara)));
_fa.setHeight((int) (mostCurrent._utils.GetTextHeight(_fa)));
// The translation sits below the Arabic text, with a gap of 3 percent of the width.
_fa.setTop((int) (_ara.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA)));
// With translations hidden, the panel ends 2 percent of the width below the Arabic label. That is
// above the translation label's top, which starts 3 percent below it.
if (_b==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._panel.setHeight((int) (_ara.getHeight()+_fa.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA)));}
else if (_b==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._panel.setHeight((int) (_ara.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));};
// The holder is 2 percent of the width taller than the panel. On a 1000-pixel-wide screen with a
// 120-high Arabic label and an 80-high translation, the panel is 120 + 80 + 60 = 260 and the
// holder 280.
_viewholder.setHeight((int) (mostCurrent._panel.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
if (_nightmode==anywheresoftware.b4a.keywords.Common.False) { 
// Rows are styled light only when night mode is off and _mycod._colorthem2 is at least -13290187;
// every other case falls through to the dark styling after these blocks.
if (mostCurrent._mycod._colorthem2>=-13290187) { 
if (_magicmode) { 
// Moves the shared text cursor to the highlight index. Each bind sets the position again before it
// reads, so other rows are unaffected.
mostCurrent._cr1.setPosition(_cr3pos);
// The row, its panel and both bars are made transparent, and _bgact fades in with a background
// image from assets.
mostCurrent._bgact.SetVisibleAnimated((int) (800),anywheresoftware.b4a.keywords.Common.True);
_viewholder.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_ara.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._bgact.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back6.jpg").getObject()));
mostCurrent._bgact.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._actionbar.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlactiondown.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// _cr3 rests on the row _timer_tick last compared, which after an advance is _cr3pos - 1. So only
// the current verse's bind writes its text into _bgact.
if (_position==mostCurrent._cr3.getPosition()) { 
_cs = new CSBuilder();
// The Arabic text and the translation are joined with two line breaks into one styled string, and
// each part keeps its own size, colour and background.
_cs.Initialize().Size((int) (_ara.getTextSize())).Color((int) (-924198)).BackgroundColor((int) (503316480)).Append(BA.ObjectToCharSequence(_ara.getText())).Size((int) (_fa.getTextSize())).Color((int) (-3686988)).Append(BA.ObjectToCharSequence("\n\n")).Typeface(_fa.getTypeface()).BackgroundColor((int) (503316480)).Append(BA.ObjectToCharSequence(_fa.getText())).PopAll();
mostCurrent._bgact.setText(BA.ObjectToCharSequence(_cs.getObject()));
mostCurrent._bgact.setTextSize(_ara.getTextSize());
mostCurrent._bgact.setTextColor((int) (-924198));
mostCurrent._bgact.setTypeface(_ara.getTypeface());
 };
// Magic-mode binds return here and skip the panel background and text colours set below.
return "";
 };
// The screen background follows the theme colour, except for colour numbers 7 and 8, which both
// use one fixed colour.
mostCurrent._activity.setColor(mostCurrent._mycod._colorthem2);
if (mostCurrent._mycod._colornum==7) { 
mostCurrent._activity.setColor((int) (-1581875));}
else if(mostCurrent._mycod._colornum==8) { 
mostCurrent._activity.setColor((int) (-1581875));};
mostCurrent._actionbar.setColor(mostCurrent._mycod._colorthem);
mostCurrent._pnlactiondown.setColor(mostCurrent._mycod._colorthem);
// Light rows get a 7 dip elevation and a rounded background in the theme colour with 8 dip
// corners.
mostCurrent._panel.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))));
_clib = new ColorDrawable();
_clib.Initialize(mostCurrent._mycod._colorthem2,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
mostCurrent._panel.setBackground((android.graphics.drawable.Drawable)(_clib.getObject()));
_ara.setTextColor(mostCurrent._setsave._gettextcolor());
_fa.setTextColor(mostCurrent._setsave._gettranslationtextcolor());
_ara.setTextColor(mostCurrent._setsave._gettextcolor());
// Hides the magic-mode overlay whenever a light row is bound, so leaving magic mode removes the
// overlay on the next rebind.
mostCurrent._bgact.SetVisibleAnimated((int) (800),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
 };
// night mode or a dark theme
mostCurrent._activity.setColor((int) (-15921907));
// Dark style: fixed dark colours for the screen, both bars and the rounded row background, white
// Arabic text and a light gray translation.
_clib = new ColorDrawable();
_clib.Initialize((int) (-15658735),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
mostCurrent._panel.setBackground((android.graphics.drawable.Drawable)(_clib.getObject()));
_ara.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_fa.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._pnlactiondown.setColor((int) (-15921907));
mostCurrent._actionbar.setColor((int) (-15921907));
return "";
}
/**
 * Every row uses the same layout file, so bind can rely on the order of its children.
 */
public static String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _viewholder,int _viewtype) throws Exception{
_viewholder.LoadLayout("l2ziart",mostCurrent.activityBA);
return "";
}
/**
 * Runs the magic-mode toggle as a resumable sub so it can wait without blocking. The sub is
 * created with a null parent, and every member it reaches through parent is static.
 */
public static void  _magicmodebtn_click() throws Exception{
ResumableSub_magicModeBtn_Click rsub = new ResumableSub_magicModeBtn_Click(null);
rsub.resume(processBA, null);
}
/**
 * Toggles magic mode and rebinds the list, saves the flag, sleeps 20 seconds, then enters
 * full-screen if magic mode is still on. The state and catchState fields drive a loop that
 * continues at the stored state when the sleep ends.
 */
public static class ResumableSub_magicModeBtn_Click extends BA.ResumableSub {
public ResumableSub_magicModeBtn_Click(ziartashura_act parent) {
this.parent = parent;
}
ziartashura_act parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._magicmode = anywheresoftware.b4a.keywords.Common.Not(parent._magicmode);
parent.mostCurrent._lv.notifyDataSetChanged();
break;

// States 1 and 3 only set catchState to 5. A failed write in state 6 is therefore logged by state
// 5 and tried once more, and a second failure propagates.
case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
break;

case 5:
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("8162725895",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
break;

case 6:
this.state = 7;
this.catchState = 0;
// Stored as the text true or false in the file magicMode, the key _activity_create passes when it
// reads the flag.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"magicMode",BA.ObjectToString(parent._magicmode));
// Sleep hands control back and resumes this object at state 11 after 20000 ms. The check that
// follows sees the flag as it is then, so a second tap during the wait prevents the full-screen
// step.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (20000));
this.state = 11;
return;

case 11:
this.state = 7;
break;

case 7:
this.state = 10;
if (parent._magicmode) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
parent._fullscmode_click();
break;

case 10:
this.state = -1;
break;

            }
        }
        catch (Exception e) {
            // Without a catch state the exception propagates; otherwise it is recorded and the
            // loop continues at the catch state.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Lowers the Arabic and translation sizes by one through a freshly loaded settings object, saves
 * them and rebinds every row.
 */
public static String  _mines_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _p = null;
mostCurrent._setsave = new classseting();
mostCurrent._setsave._initialize(processBA);
mostCurrent._setsave._load2();
mostCurrent._setsave._settextsize((int) (mostCurrent._setsave._gettextsize()-1));
mostCurrent._setsave._settranslationtextsize((int) (mostCurrent._setsave._gettranslationtextsize()-1));
mostCurrent._setsave._save2();
mostCurrent._lv.notifyDataSetChanged();
mostCurrent._lv.notifyItemRangeChanged((int) (0),mostCurrent._cr1.getRowCount());
_p = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_p = (anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_animscale(_p);
return "";
}
/**
 * When playback ends, stops the timer, shows play instead of pause and reloads the audio file.
 * With the reloaded player at position 0, the next Play starts 5 seconds in. A reload failure is
 * only logged.
 */
public static String  _mp_complete() throws Exception{
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pause.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._play.setVisible(anywheresoftware.b4a.keywords.Common.True);
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"293294.mm")) { 
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"293294.mm");
 };
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("8161808395",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Pauses playback; after 400 ms, T4 swaps the pause button for play.
 */
public static String  _pause_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _p = null;
mostCurrent._mp.Pause();
// The playback timer stops; the button swap has its own one-shot timer2.
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_p = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_p = (anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_animscale(_p);
// Reinitialising timer2 under T4 routes its tick to _t4_tick.
mostCurrent._timer2.Initialize(processBA,"T4",(long) (400));
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Runs playback as a resumable sub so it can wait 7 seconds before the magic-mode full-screen
 * step.
 */
public static void  _play_click() throws Exception{
ResumableSub_Play_Click rsub = new ResumableSub_Play_Click(null);
rsub.resume(processBA, null);
}
/**
 * Downloads the audio and stops if the file is missing. Otherwise it shows the seek bar, applies
 * the speed, skips the first 5 seconds when at the start, plays and starts the timer. Then it
 * resets the highlight if the position is still 0, swaps the buttons after 400 ms and, 7 seconds
 * later, enters full-screen if magic mode is on and the player is playing.
 */
public static class ResumableSub_Play_Click extends BA.ResumableSub {
public ResumableSub_Play_Click(ziartashura_act parent) {
this.parent = parent;
}
ziartashura_act parent;
anywheresoftware.b4a.objects.ConcreteViewWrapper _p = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"293294.mm")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;

// Returns without playing; _jobdone_onsucess and _jobdone call _play_click again once the file is
// saved, and nothing resumes this object.
case 3:
this.state = 4;
parent._donloadfile();
return;

case 4:
this.state = 5;
parent.mostCurrent._seekbar1.SetVisibleAnimated((int) (400),anywheresoftware.b4a.keywords.Common.True);
parent._set_speed_mp();
break;

case 5:
this.state = 8;
// At position 0, playback is started 5000 ms into the file.
if (parent.mostCurrent._mp.getPosition()==0) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
parent.mostCurrent._mp.setPosition((int) (5000));
break;

case 8:
this.state = 9;
parent.mostCurrent._mp.Play();
// Reinitialised so it ticks every 1000 ms on the Timer event, whatever it was bound to before.
parent.mostCurrent._timer.Initialize(processBA,"Timer",(long) (1000));
parent.mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

case 9:
this.state = 12;
// If the player still reports 0 after starting, the list scrolls to the top and the highlight
// index becomes row 1, so _timer_tick next compares against row 1's start time.
if (parent.mostCurrent._mp.getPosition()==0) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
parent.mostCurrent._lv.SmoothScrollToPosition((int) (0));
parent.mostCurrent._cr3.setPosition((int) (1));
parent._cr3pos = (int) (1);
break;

case 12:
this.state = 13;
// Started by the download's end, the sender is not a view.
if (anywheresoftware.b4a.keywords.Common.Sender(parent.mostCurrent.activityBA) instanceof android.view.View) { 
_p = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_p = (anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(parent.mostCurrent.activityBA)));
parent._animscale(_p);
 };
// T3 swaps play for pause after 400 ms and then disables timer2.
parent.mostCurrent._timer2.Initialize(processBA,"T3",(long) (400));
parent.mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Resumes at state 17 after 7000 ms.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (7000));
this.state = 17;
return;

case 17:
this.state = 13;
break;

case 13:
this.state = 16;
// Checked after the wait, so a pause or a mode change in the meantime skips full-screen.
if (parent._magicmode && parent.mostCurrent._mp.IsPlaying()) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
parent._fullscmode_click();
break;

case 16:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Raises both sizes by one, saves and reloads the settings so the next binds use them, then
 * rebinds every row.
 */
public static String  _plus_click() throws Exception{
mostCurrent._setsave = new classseting();
mostCurrent._setsave._initialize(processBA);
mostCurrent._setsave._load2();
mostCurrent._setsave._settextsize((int) (mostCurrent._setsave._gettextsize()+1));
mostCurrent._setsave._settranslationtextsize((int) (mostCurrent._setsave._gettranslationtextsize()+1));
mostCurrent._setsave._save2();
mostCurrent._setsave._load2();
mostCurrent._lv.notifyDataSetChanged();
return "";
}
/**
 * Seeks only when the user moves the bar, reading the value as a percentage of the duration. A
 * paused player is restarted with the current speed and the timer.
 */
public static String  _seekbar1_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
// Worked example: 50 on a 600000 ms track seeks to 300000 ms.
mostCurrent._mp.setPosition((int) ((_value/(double)100)*mostCurrent._mp.getDuration()));
if (mostCurrent._mp.IsPlaying()==anywheresoftware.b4a.keywords.Common.False) { 
_set_speed_mp();
mostCurrent._mp.Play();
// Pause stopped the playback timer; it runs again with the player.
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Reads this book's saved speed index, if there is one, and sets the native player's playback
 * speed through reflection. Any failure, for example on Android versions without PlaybackParams,
 * is logged.
 */
public static String  _set_speed_mp() throws Exception{
JavaObject _jo = null;
JavaObject _mp2 = null;
JavaObject _params = null;
float _speed = 0f;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"item_speed_rate"+mostCurrent._main._namebook)) { 
// The stored text is parsed as a double and truncated, so both "3" and "3.0" give 3.
_item_speed_rate = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"item_speed_rate"+mostCurrent._main._namebook)));
 };
try {
// the native MediaPlayer is reached through the wrapper's "mp" field
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (Object)(mostCurrent._mp));
_mp2 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.GetField("mp"));
// The player's current parameters are read and modified, so the other playback settings are kept.
_params = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _mp2.RunMethod("getPlaybackParams",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// option index 0..5 gives a speed of 0.5 to 1.75
_speed = (float) (_item_speed_rate*0.25+0.5);
// Worked example: index 2 gives 2 × 0.25 + 0.5 = 1.0, normal speed; index 4 gives 1.5.
_params.RunMethod("setSpeed",new Object[]{(Object)(_speed)});
_mp2.RunMethod("setPlaybackParams",new Object[]{(Object)(_params.getObject())});
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("8161546254",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Opens a list of six speed choices and applies the one picked, waiting for the dialog without
 * blocking.
 */
public static void  _speed_rate_click() throws Exception{
ResumableSub_speed_rate_Click rsub = new ResumableSub_speed_rate_Click(null);
rsub.resume(processBA, null);
}
/**
 * Shows the list with the current index selected and waits for inputlist_result. Unless cancelled,
 * it stores the index, saves it for the book and, if the player is playing, pauses, applies the
 * speed and plays again.
 */
public static class ResumableSub_speed_rate_Click extends BA.ResumableSub {
public ResumableSub_speed_rate_Click(ziartashura_act parent) {
this.parent = parent;
}
ziartashura_act parent;
anywheresoftware.b4a.objects.collections.List _options = null;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("8161480705","speed_rate_Click",0);
_options = new anywheresoftware.b4a.objects.collections.List();
_options = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{"\u06a9\u064f\u0646\u062f"," \u06a9\u0645\u06cc \u06a9\u064f\u0646\u062f","\u0639\u0627\u062f\u06cc","\u06a9\u0645\u06cc \u062a\u064f\u0646\u062f","\u062a\u064f\u0646\u062f","\u062e\u06cc\u0644\u06cc \u062a\u064f\u0646\u062f"});
// The current index is pre-selected, and the dialog can be cancelled.
anywheresoftware.b4a.keywords.Common.InputListAsync(_options,BA.ObjectToCharSequence("انتخاب سرعت پخش"),parent._item_speed_rate,processBA,anywheresoftware.b4a.keywords.Common.True);
// Suspends until inputlist_result is raised; execution resumes at state 9 with the chosen index in
// result[0].
Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 9;
return;

case 9:
this.state = 1;
_index = (Integer) (result[0]);
break;

case 1:
this.state = 8;
// On DialogResponse.CANCEL nothing changes.
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("8161480720","Selected color: "+BA.ObjectToString(_options.Get(_index)),0);
parent._item_speed_rate = _index;
// Saved before it is applied, as _set_speed_mp reads the saved rate back; the key includes the
// book name, so each book keeps its own speed.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"item_speed_rate"+parent.mostCurrent._main._namebook,BA.NumberToString(parent._item_speed_rate));
break;

// When not playing, _set_speed_mp applies the new speed at the next play.
case 4:
this.state = 7;
if (parent.mostCurrent._mp.IsPlaying()) { 
this.state = 6;
}
break;

// The player is paused around the change, so the new parameters are set before playback continues.
case 6:
this.state = 7;
parent.mostCurrent._mp.Pause();
parent._set_speed_mp();
parent.mostCurrent._mp.Play();
break;

case 7:
this.state = 8;
break;

case 8:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Stores the timer that raised this tick in _timer and disables it.
 */
public static String  _t1_tick() throws Exception{
mostCurrent._timer = (anywheresoftware.b4a.objects.Timer) (anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Same as _t1_tick, for timers raising T2.
 */
public static String  _t2_tick() throws Exception{
mostCurrent._timer = (anywheresoftware.b4a.objects.Timer) (anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Shows pause instead of play and stops timer2, which makes it one-shot; _lv_itemclick also calls
 * this directly.
 */
public static String  _t3_tick() throws Exception{
mostCurrent._play.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pause.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Shows play instead of pause and stops timer2.
 */
public static String  _t4_tick() throws Exception{
mostCurrent._pause.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._play.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Only stops timer2.
 */
public static String  _t6_tick() throws Exception{
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Runs each second. While the player is playing, it updates the seek bar percentage and the
 * position/duration label, then it moves the highlight on when playback reaches the next row's
 * start time.
 */
public static String  _timer_tick() throws Exception{
if (mostCurrent._mp.IsPlaying()) { 
// Worked example: 30000 of 120000 ms gives 25.
mostCurrent._seekbar1.setValue((int) ((mostCurrent._mp.getPosition()/(double)mostCurrent._mp.getDuration())*100));
// Both times are formatted by _converttotimeforactqurant and passed through _mycod._convertfa2en
// before being joined with a slash.
mostCurrent._timelbl.setText(BA.ObjectToCharSequence(mostCurrent._mycod._convertfa2en(mostCurrent.activityBA,_converttotimeforactqurant(mostCurrent._mp.getPosition()))+"/"+mostCurrent._mycod._convertfa2en(mostCurrent.activityBA,_converttotimeforactqurant(mostCurrent._mp.getDuration()))));
 };
// Any exception from the cursor or player is caught and logged, so the timer keeps ticking.
try {
// move the highlight on once playback reaches the next verse's start time
mostCurrent._cr3.setPosition(_cr3pos);
// Worked example: with _cr3pos at 3 and row 3 starting at 42000, a tick at 42500 scrolls to row 3,
// rebinds and sets _cr3pos to 4, so row 3 is drawn enlarged. Only one row advances per tick, so
// after a forward seek the highlight catches up one row per second.
if (mostCurrent._mp.getPosition()>=mostCurrent._cr3.GetInt("aliFani")) { 
mostCurrent._lv.SmoothScrollToPosition(_cr3pos);
mostCurrent._lv.notifyDataSetChanged();
_cr3pos = (int) (_cr3pos+1);
 };
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
anywheresoftware.b4a.keywords.Common.LogImpl("8161742934",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Toggles translation visibility and rebinds every row so the panel heights change, then starts
 * timer2 under T6, whose tick only stops it.
 */
public static String  _transltion_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _p = null;
if (_b==anywheresoftware.b4a.keywords.Common.True) { 
_b = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lv.notifyItemRangeChanged((int) (0),mostCurrent._cr1.getRowCount());
 }else if(_b==anywheresoftware.b4a.keywords.Common.False) { 
_b = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lv.notifyItemRangeChanged((int) (0),mostCurrent._cr1.getRowCount());
 };
_p = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_p = (anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_animscale(_p);
mostCurrent._timer2.Initialize(processBA,"T6",(long) (400));
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Sets a MediaPlayer's speed through its PlaybackParams and returns false on any exception instead
 * of throwing.
 */
public boolean setPlaySpeed(MediaPlayer mp, float speed)
{
  try
    {
      PlaybackParams params = mp.getPlaybackParams();
      params.setSpeed(speed);
      mp.setPlaybackParams(params);
      return true;
    }
  catch (Exception exc)
    {
      return false;
    }
}

/**
 * The activity_pause event raised by onPause ends here and does nothing.
 */
public static String _activity_pause (boolean UserClosed) throws Exception{
return "";
}
/**
 * The activity_resume events raised by afterFirstLayout and ResumeMessage end here and do nothing.
 */
public static String _activity_resume() throws Exception{
return "";
}
/**
 * Has no body; ResumableSub_speed_rate_Click receives the dialog result through WaitFor.
 */
public static void _inputlist_result(int result) throws Exception{
}
/**
 * Returns at once without setting any process-wide state.
 */
public static String _process_globals() throws Exception{
return "";
}
}
