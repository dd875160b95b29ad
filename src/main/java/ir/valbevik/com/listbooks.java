/*
 * Shows a paged, tabbed list of chapters for the selected book, read from a SQLite file that is
 * copied from the app assets into internal storage and checked before use. The Android lifecycle
 * methods drive a BA runtime: onCreate waits for the first real layout, then raises globals,
 * activity_create and activity_resume, and the static handlers below answer those events and the
 * list, pager, search and click events. Creation runs as a resumable sub that prepares the
 * database, tabs and action bar, then posts BuildDeferredContent, which adds the last-read panel
 * and then the view pager with one list per tab. Most handlers work through mostCurrent and share
 * one cursor, _cur, which counting, binding, clicks and searches all repoint or reposition. Pins
 * are kept per book and page in internal files, and they are listed ahead of the cursor rows while
 * the search box is empty.
 */
package ir.valbevik.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.brandsum.speechrecognitionnoui;

import de.amberhome.viewpager.AHPageContainer;
import de.amberhome.viewpager.AHViewPager;

import flm.b4a.animationplus.AnimationPlusWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import wir.hitex.recycler.Hitex_LayoutView;
import wir.hitex.recycler.Hitex_Utils;

/**
 * Implements B4AActivity so the BA runtime can add menu items and route lifecycle, key, menu and
 * permission callbacks into events raised through processBA. The static handlers reach the live
 * instance through mostCurrent.
 */
public class listbooks extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. It can be null
	 * between a pause and the next resume, and the handlers dereference it, so they must only run
	 * while the activity is current.
	 */
	public static listbooks mostCurrent;
	/**
	 * Reset to false by every onCreate so the new instance repeats the layout wait. WaitForLayout
	 * sets it once it sees a non-zero width, and that keeps later polls from calling
	 * afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as that
	 * event's firstTime argument and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Created once per process, by the first onCreate that finds it null, and reused by later
	 * instances. Every event and hook in this class is raised through it.
	 */
	public static BA processBA;
	/**
	 * Bound to this instance's layout and built only in afterFirstLayout. onResume tests it for
	 * null to tell a fresh create, which raises resume itself, apart from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Read in onCreate together with includeTitle. The window feature and the fullscreen flags are
	 * applied before setContentView.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it still exists and is not the new instance, so only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Chooses the book: it names the database file (book + ".db"), the pin files and the lastread
     * rows, and branches compare it with "quran", "mfati" and "nahj". It is copied from
     * main._namebook at create and can be replaced by _lastread_click.
     */
    public static String _activebookname = "";
    public static String _interstitialplacement = "";
    /**
     * Sort key for the quran surah list. "nozol" selects ORDER BY NozolSort and any other value
     * selects chapter order. It defaults to "sureh" in _globals and is restored from the popsort
     * file at create.
     */
    public static String _tag = "";
/**
 * True from create or resume until pause. Deferred builders, bind callbacks and the page pickers
 * return early while it is false, so they do not touch the views of a paused activity.
 */
public static boolean _activityactive = false;
public static int _rowcount1 = 0;
/**
 * Last page passed to _activatequranpagecursor. _globals sets it to -1, and binding uses it to
 * tell juz rows from surah rows.
 */
public static int _activequranpage = 0;
/**
 * Incremented on every search text change. Each debounced search keeps its own copy and gives up
 * if the counter has moved on by the time its delay ends.
 */
public static int _searchgeneration = 0;
/**
 * True while _cur points at the quran search cursor. _activatequranpagecursor then keeps the
 * search cursor on both pages, and binding draws every row as a surah.
 */
public static boolean _searchresultsactive = false;
public static SQL _sql = null;
public static boolean _swichtab1 = false;
/**
 * Filled lazily on the first key event, so each instance looks up the handler only once.
 * onKeyUpSubExist does the same for key-up.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
public Common __c = null;
public SQL _listsql = null;
/**
 * The cursor that counting, binding and clicks read for whichever page is active. Paging and
 * searching replace it, and readers set its position before reading because other callbacks move
 * it.
 */
public SQL.CursorWrapper _cur = null;
/**
 * Holds quran search results. _closecurrentcursor closes it and swaps in an uninitialized wrapper,
 * which makes IsInitialized false again.
 */
public SQL.CursorWrapper _searchcursor = null;
public SQL.CursorWrapper _crread = null;
public PanelWrapper _pnlsearechspeach = null;
public speechrecognitionnoui _sr = null;
public TypefaceWrapper _tface = null;
/**
 * Seven slots: index 0 is the sliding highlight and indexes 1 up to the page count are the tab
 * labels, placed right to left.
 */
public LabelWrapper[] _lbltab = null;
public List _list = null;
/**
 * One list view per pager page, indexed by page position. _globals fills all seven slots so
 * indexing never meets null.
 */
public Hitex_LayoutView[] _lv = null;
/**
 * The cached juz cursor. Like the surah cursor below, it is queried on first use and reused until
 * invalidated.
 */
public SQL.CursorWrapper _quranjuzcursor = null;
public SQL.CursorWrapper _quransurahcursor = null;
public EditTextWrapper _editsearch = null;
public AHViewPager _ah = null;
public AHPageContainer _pc = null;
public PanelWrapper _pnltab = null;
/**
 * Pinned row values for the current page, held as strings. Their count is the number of leading
 * pinned rows in the list, and they are reloaded from the file "listpins" + book + page.
 */
public List _listpins = null;
public PanelWrapper _popupmenu = null;
public PanelWrapper _popupmenutypelv = null;
/**
 * Maps each iditem string to its number of lastread rows. Binding looks up the chapter string in
 * it to show a view count.
 */
public Map _lastreadcounts = null;
public bitmapmemorycache _assetbitmapcache = null;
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
public estkharhe _estkharhe = null;
public favoriteayehs _favoriteayehs = null;
public firebasemessaging _firebasemessaging = null;
public form_buy _form_buy = null;
public khatme _khatme = null;
public khatmeaddpage _khatmeaddpage = null;
public listbookgrid _listbookgrid = null;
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
 * Makes this the current instance and builds processBA on first use, or finishes a stale paused
 * instance on later creates. It configures the window, installs an empty BALayout as content and
 * starts the layout wait. Nothing from the BA runtime is raised until afterFirstLayout runs.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is null only for the first instance in the process, so loading the handler
		// subs and setting the device scale each happen once.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.valbevik.com", "ir.valbevik.com.listbooks");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (listbooks).");
				p.finish();
			}
		}
        // Marks the runtime paused from this point. afterFirstLayout clears the flag only after
        // activity_create has been raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android accepts requestFeature only before content is added, which is why this runs
		// ahead of setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the runtime's link to the previous instance's activityBA. afterFirstLayout stores
        // a new weak reference once the new one exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when the starter helper returns true is the layout poll scheduled here, 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout reports a non-zero width. It then copies the
	 * measured height and width into the layout params and calls afterFirstLayout once. It stops
	 * silently if the work is already done or no instance is current.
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
	 * Builds activityBA on the measured layout and links it into processBA. It runs process
	 * globals, then activity globals, then activity_create, and only then unpauses and raises
	 * activity_resume. The current-instance check is repeated after create because the create
	 * handler runs in between and another instance may have become current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.valbevik.com", "ir.valbevik.com.listbooks");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised for the first instance only, CREATE receives the
        // runtime objects, and the activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.listbooks", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: the package's main class sets up its process globals first, then _globals
        // creates the wrappers (_listsql, cursors, lists) that the activity_create handler uses
        // straight away.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (listbooks) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (listbooks) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On SDK 11 and later invalidateOptionsMenu is called by reflection so the menu is rebuilt
        // with items added during create. A failure there is only logged.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
	}
	/**
	 * Collects menu items in arrival order, creating the list on first use. onCreateOptionsMenu
	 * turns them into real menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button by reflection when a handler for it exists, and lets a
	 * registered hook take over menu building. It returns false when no items were added. Each
	 * item gets its title and optional icon, goes to the bar when addToBar is set, and on click
	 * raises its lowercased event name plus "_click".
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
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
 /**
  * The home button raises activity_actionbarhomeclick and is consumed. Every other item falls
  * through to the platform handling.
  */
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
    /**
     * Focus changes are forwarded only when an activity_windowfocuschanged handler exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's event with the item title as sender. It always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class, which the handlers use as the target for CallSubDelayed, the speech
     * recognizer and StartActivity.
     */
    public static Class<?> getObject() {
		return listbooks.class;
	}
	/**
	 * A hook gets the first chance at the key. When an activity_keypress handler exists, Back on
	 * SDK 18 and later is posted to the handler and consumed at once. Other keys run the handler
	 * synchronously and are consumed if it says so; otherwise they reach the platform.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
				Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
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
	 * runDirectly raises activity_keypress and treats a null or true result as handled. A false
	 * result for Back finishes the activity; for any other key, false lets the caller pass the key
	 * on.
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
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
		}
		
	}
    /**
     * Works like onKeyDown without the delayed Back path: a null or true result from
     * activity_keyup consumes the key.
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
	/**
	 * setIntent makes later getIntent calls return this newest intent rather than the one that
	 * started the activity.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing if create never finished or another instance is current. Otherwise it dismisses
     * any open message box and raises activity_pause with isFinishing as the userClosed value.
     * Unless dontPause is set, it pauses the runtime and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (listbooks) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (listbooks) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause without finishing is remembered, so a later onCreate can finish this instance if
        // a new one is started.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly and runs after onResume returns. It does nothing if the instance
      * is no longer current. Otherwise it unpauses the runtime and raises activity_resume on that
      * instance's wrapper.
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
            BA.LogInfo("** Activity (listbooks) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to the runtime first. The hook receives only the request and result codes, not
	 * the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises activity_permissionresult once per permission, mapping a result of 0, Android's granted
 * value, to true.
 */
@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * Calls initializeProcessGlobals on the package's main class by reflection. Any failure is
 * rethrown unchecked, which ends afterFirstLayout.
 */
public static void initializeProcessGlobals() {
		try {
		        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Points _cur at the quran cursor for a page: page 0 uses the juz cursor (the first 30 chapter
 * rows) and any other page uses the surah cursor, ordered by _tag. Both are queried once and then
 * reused. While search results are active, _cur stays on the search cursor and the pins are
 * emptied, so pins never mix with results.
 */
public static String  _activatequranpagecursor(int _page) throws Exception{
String _pinsfilename = "";
if (_searchresultsactive && mostCurrent._searchcursor.IsInitialized()) { 
mostCurrent._cur = mostCurrent._searchcursor;
// Initialize gives the pin list a fresh empty content, so an earlier page's pins are dropped.
mostCurrent._listpins.Initialize();
return "";
 };
// Stored before the cursor is chosen; binding reads it to decide between juz and surah rows.
_activequranpage = _page;
mostCurrent._listpins.Initialize();
// Page 0 never reads a pin file, so the juz list always starts with no pins.
if (_page==0) { 
if (!mostCurrent._quranjuzcursor.IsInitialized()) { 
mostCurrent._quranjuzcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery("SELECT * FROM chapters ORDER BY chapter ASC LIMIT 30"));
 };
mostCurrent._cur = mostCurrent._quranjuzcursor;
 }else {
if (!mostCurrent._quransurahcursor.IsInitialized()) { 
// Only the exact value "nozol" selects NozolSort; every other _tag falls back to chapter order.
if ((_tag).equals("nozol")) { 
mostCurrent._quransurahcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery("SELECT * FROM chapters ORDER BY NozolSort ASC"));
 }else {
mostCurrent._quransurahcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery("SELECT * FROM chapters ORDER BY chapter ASC"));
 };
 };
mostCurrent._cur = mostCurrent._quransurahcursor;
// pins are stored per book and page
_pinsfilename = "listpins"+_activebookname+BA.NumberToString(_page);
// Example: book "quran", page 1 reads "listpinsquran1" if it exists; otherwise the pin list stays
// empty.
if (File.Exists(File.getDirInternal(),_pinsfilename)) { 
mostCurrent._listpins = File.ReadList(File.getDirInternal(),_pinsfilename);
 };
 };
return "";
}
/**
 * Runs creation as a resumable sub, so the sleeps inside it return control to the message loop and
 * resume later.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State machine for creation. Each case names the next state before it breaks or returns, and a
 * return after Sleep resumes at the state set just before it. The flow is: theme color and
 * recognizer setup, page-1 pins, list and cache init, database preparation, per-book tab titles
 * and cursor, tabs, action bar layout, a fade, and finally posting BuildDeferredContent.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(listbooks parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
listbooks parent;
boolean _firsttime;
PanelWrapper _actionbarm = null;
AnimationPlusWrapper _ani = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_activebookname = main._namebook;
_activityactive = true;
mostCurrent._activity.setColor(-9855);
// The "sr" prefix passed here matches the _sr_results, _sr_beginningofspeech, _sr_endofspeech and
// _sr_error handlers below.
mostCurrent._sr._initialize(processBA,"sr",listbooks.getObject());
mostCurrent._sr._setnorecognizerbeep(true);
break;

case 1:
this.state = 6;
// When the "colorthem" file exists the background takes mycod._colorthem; otherwise it keeps a
// fixed color.
if (File.Exists(File.getDirInternal(),"colorthem")) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
mostCurrent._activity.setColor(mycod._colorthem);
break;

case 5:
this.state = 6;
mostCurrent._activity.setColor(-1297);
break;

case 6:
this.state = 7;
mycod._setstatusbarcolor(mostCurrent.activityBA);
mycod._setnavigationbarcolo(mostCurrent.activityBA,mycod._colorthem);
mostCurrent._listpins.Initialize();
break;

case 7:
this.state = 10;
// Page-1 pins are loaded before any pager exists. _pager_pagechanged reloads the pins of whichever
// page is shown later.
if (File.Exists(File.getDirInternal(),"listpins"+_activebookname+BA.NumberToString(1))) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
mostCurrent._listpins = File.ReadList(File.getDirInternal(),"listpins"+_activebookname+BA.NumberToString(1));
break;

case 10:
this.state = 11;
mostCurrent._list.Initialize();
mostCurrent._lastreadcounts.Initialize();
mostCurrent._assetbitmapcache._initialize(processBA,8);
Common.LogImpl("8113508381",_activebookname,0);
break;

case 11:
this.state = 14;
// If the database cannot be prepared, state 13 shows a toast, finishes the activity and returns,
// so no tabs or lists are built.
if (!_sqlinit(_activebookname+".db")) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u06a9\u062a\u0627\u0628 \u0622\u0645\u0627\u062f\u0647 \u0646\u0634\u062f. \u0644\u0637\u0641\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f."),true);
mostCurrent._activity.Finish();
return;

case 14:
this.state = 21;
// Quran gets two tab titles, restores the saved sort into _tag and activates the page-1 surah
// cursor. The next two branches give mfati five titles and nahj three, each with a starting
// cursor. Any other book adds no titles, which leaves _rvp_getitemcount at 0, so no tabs or pages
// are built.
if (_activebookname.equals("quran")) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
mostCurrent._list.AddAll(Common.ArrayToList(new String[]{"\u0633\u0648\u0631\u0647\u0627","\u062c\u0632\u0621 \u0647\u0627"}));
break;

case 17:
this.state = 20;
if (File.Exists(File.getDirInternal(),"popsort")) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
_tag = File.ReadString(File.getDirInternal(),"popsort");
break;

case 20:
this.state = 21;
Common.LogImpl("8113508395",_tag,0);
// Runs after _tag is restored so the surah cursor is built in the saved order the first time.
_activatequranpagecursor(1);
break;

case 21:
this.state = 24;
if (_activebookname.equals("mfati")) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
mostCurrent._list.AddAll(Common.ArrayToList(new String[]{"\u0627\u062f\u0639\u06cc\u0647","\u0627\u0639\u0645\u0627\u0644","\u0632\u06cc\u0627\u0631\u062a","\u0645\u0644\u062d\u0642\u0627\u062a","\u0628\u0627\u0642\u06cc\u0627\u062a \u0627\u0644\u0635\u0627\u0644\u062d\u0627\u062a"}));
mostCurrent._cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery("select*from chapters WHERE category=2 ORDER BY id ASC "));
break;

case 24:
this.state = 27;
if (_activebookname.equals("nahj")) { 
this.state = 26;
}
break;

case 26:
this.state = 27;
mostCurrent._list.AddAll(Common.ArrayToList(new String[]{"\u062e\u0637\u0628\u0647 \u0647\u0627","\u0646\u0627\u0645\u0647 \u0647\u0627","\u062d\u06a9\u0645\u062a \u0647\u0627"}));
mostCurrent._cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery("select*from chapters WHERE type=1 ORDER BY categories ASC "));
break;

case 27:
this.state = 28;
// Has to come after the titles are added, because _tabs reads _list by index for each label.
_tabs(mostCurrent._list);
_actionbarm = new PanelWrapper();
_actionbarm.Initialize(mostCurrent.activityBA,"");
// The action bar spans the full width and is 13%x tall at the top. _tabs places its panel at 13%x,
// directly beneath.
mostCurrent._activity.AddView((View)(_actionbarm.getObject()),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerXToCurrent(13.0F,mostCurrent.activityBA));
break;

case 28:
this.state = 33;
if (_activebookname.equals("quran")) { 
this.state = 30;
}else {
this.state = 32;
}
break;

case 30:
this.state = 33;
_actionbarm.LoadLayout("actionbarsearchScend",mostCurrent.activityBA);
break;

case 32:
this.state = 33;
_actionbarm.LoadLayout("actionbarsearch",mostCurrent.activityBA);
break;

case 33:
this.state = -1;
_actionbarm.setColor(mycod._colorthem);
// State is set to 34 after Sleep(0), so this sub resumes there once pending messages have been
// handled and the action bar has been laid out.
Common.Sleep(processBA,this,0);
this.state = 34;
return;

case 34:
this.state = -1;
_ani = new AnimationPlusWrapper();
_ani.InitializeAlpha(mostCurrent.activityBA,"",0.1F,1.0F);
_ani.setDuration(0L);
_ani.Start((View)(_actionbarm.getObject()));
Common.Sleep(processBA,this,0);
this.state = 35;
return;

case 35:
this.state = -1;
Common.Sleep(processBA,this,0);
this.state = 36;
return;

case 36:
this.state = -1;
// Posted instead of called, so the last-read panel and the pager are built after create returns.
Common.CallSubDelayed(processBA,listbooks.getObject(),"BuildDeferredContent");
break;

default:
break;
            }
        }
    }
}
/**
 * Back finishes the activity. The result is false for every key, so HandleKeyDelayed passes
 * non-Back keys on to the platform.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 };
return false;
}
/**
 * Clearing the flag stops the deferred builders, binders and page pickers from touching views
 * while paused.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_activityactive = false;
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
RuntimePermissions _rp = null;
_rp = new RuntimePermissions();
_permission.equals("android.permission.RECORD_AUDIO");
return "";
}
/**
 * If another book was chosen in main while this screen was away, recreate is called through
 * JavaObject. That restarts creation, which then reads the new main._namebook.
 */
public static String  _activity_resume() throws Exception{
JavaObject _jo = null;
_activityactive = true;
if (!(_activebookname).equals(main._namebook)) { 
// the book changed while away, rebuild the activity
_jo = new JavaObject();
_jo.InitializeContext(processBA);
_jo.RunMethod("recreate",(Object[])(Common.Null));
 };
return "";
}
/**
 * Builds one panel and list view per page and adds them to the page container, then shows the
 * pager below the last-read panel. The quran juz page uses LVJuz events, the quran surah page uses
 * LVSurah, and every other book uses LV, which picks the handler set each list calls.
 */
public static String  _ahviewpager() throws Exception{
PanelWrapper _p = null;
Hitex_LayoutView _li = null;
int _dh = 0;
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._pc.Initialize(mostCurrent.activityBA);
{
// Page count comes from _rvp_getitemcount: 2 for quran, 5 for mfati, 3 for nahj and 0 otherwise,
// in which case no pages are added.
final int limit11 = _rvp_getitemcount()-1;
for (int _i = 0 ; _i <= limit11; _i++) {
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_li = new Hitex_LayoutView();
if (_activebookname.equals("quran")) { 
if (_i==0) { 
_li.Initializer(mostCurrent.activityBA,"LVJuz").ListView().FastScrollType(3).Build();
 }else {
_li.Initializer(mostCurrent.activityBA,"LVSurah").ListView().FastScrollType(3).Build();
 };
 }else {
_li.Initializer(mostCurrent.activityBA,"LV").ListView().FastScrollType(3).Build();
 };
_dh = Common.PerXToCurrent(50.0F,mostCurrent.activityBA);
// Height is the screen height minus 50%x, never below 1 dip. Example on 1080 x 1920 px: 1920 - 540
// gives 1380 px.
_dh = (int) (Common.Max(Common.DipToCurrent(1),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-_dh));
_p.AddView((View)(_li.getObject()),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_dh);
// Stored by page index, so the other handlers reach a page's list as _lv(page); the array has
// seven slots.
mostCurrent._lv[_i] = _li;
_li.Show();
mostCurrent._pc.AddPageAt((View)(_p.getObject()),"1",_i);
 }
};
mostCurrent._ah.Initialize2(mostCurrent.activityBA,mostCurrent._pc,"Pager");
Common.LogImpl("8113967137",BA.NumberToString(mostCurrent._ah.getCurrentPage()),-256);
int _top = Common.PerXToCurrent(50.0F,mostCurrent.activityBA);
_dh = (int) (Common.Max(Common.DipToCurrent(1),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-_top));
mostCurrent._activity.AddView((View)(mostCurrent._ah.getObject()),0,_top,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_dh);
// Opens on the last page without animation, the rightmost tab: page 1 for quran, 4 for mfati and 2
// for nahj.
mostCurrent._ah.GotoPage(mostCurrent._pc.getCount()-1,false);
Common.LogImpl("8113967143",BA.NumberToString(mostCurrent._ah.getCurrentPage()),-65536);
return "";
}
/**
 * Toggles a pin for the tapped row. The button text holds the row's number (chapter, id or
 * categories), and the stored pin is that number minus 1. Example: text "5" gives 4.0, stored as
 * "4". The list is saved to the current page's pin file, then the list is refreshed and scrolled
 * to the top so the pinned rows show.
 */
public static String  _btnpin_click() throws Exception{
ButtonWrapper _btn = null;
String _selectedpos = "";
_btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(Common.Sender(mostCurrent.activityBA)));
Common.LogImpl("8116129797",BA.ObjectToString(mostCurrent._listpins),0);
_selectedpos = BA.NumberToString(Double.parseDouble(_btn.getText())-1.0);
if (mostCurrent._listpins.IndexOf(_selectedpos.trim())==-1) { 
mostCurrent._listpins.Add((Object)(_selectedpos.trim()));
mostCurrent._lv[mostCurrent._ah.getCurrentPage()].notifyItemRemoved((int) (Double.parseDouble(_selectedpos)));
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0633\u0646\u062c\u0627\u0642 \u0634\u062f"),true);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0633\u0646\u062c\u0627\u0642 \u0628\u0631\u062f\u0627\u0634\u062a\u0647 \u0634\u062f"),true);
mostCurrent._listpins.RemoveAt(mostCurrent._listpins.IndexOf((Object)(_selectedpos)));
 };
Common.LogImpl("8116129809",_btn.getText(),0);
Common.LogImpl("8116129810",BA.ObjectToString(mostCurrent._listpins),0);
// File name pattern "listpins" + book + page matches the reads in _pager_pagechanged, create and
// _activatequranpagecursor.
File.WriteList(File.getDirInternal(),"listpins"+_activebookname+BA.NumberToString(mostCurrent._ah.getCurrentPage()),mostCurrent._listpins);
mostCurrent._lv[mostCurrent._ah.getCurrentPage()].notifyDataSetChanged();
mostCurrent._lv[mostCurrent._ah.getCurrentPage()].ScrollToPosition(0);
return "";
}
/**
 * Started only through CallSubDelayed at the end of create. It sleeps 80 ms, builds the last-read
 * panel, sleeps 30 ms, then builds the pager, and quits at either check if the activity has
 * paused.
 */
public static void  _builddeferredcontent() throws Exception{
ResumableSub_BuildDeferredContent rsub = new ResumableSub_BuildDeferredContent(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BuildDeferredContent extends BA.ResumableSub {
public ResumableSub_BuildDeferredContent(listbooks parent) {
this.parent = parent;
}
listbooks parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Sleep(processBA,this,80);
this.state = 13;
return;

case 13:
this.state = 1;
break;

case 1:
this.state = 6;
// Returning from state 3 ends the sub, because no Sleep is pending to resume it.
if (!_activityactive) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
_lastreaditem();
Common.Sleep(processBA,this,30);
this.state = 14;
return;

case 14:
this.state = 7;
break;

case 7:
this.state = 12;
if (!_activityactive) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
return;

case 12:
this.state = -1;
_ahviewpager();
break;

default:
break;
            }
        }
    }
}
/**
 * For quran only the search cursor is closed and replaced; the cached juz and surah cursors stay
 * open because _cur may point at them. For other books the shared _cur is closed. Errors are
 * logged and not rethrown.
 */
public static String  _closecurrentcursor() throws Exception{
try {
if (_activebookname.equals("quran")) { 
if (mostCurrent._searchcursor.IsInitialized()) { 
mostCurrent._searchcursor.Close();};
mostCurrent._searchcursor = new SQL.CursorWrapper();
 }else if(mostCurrent._cur.IsInitialized()) { 
mostCurrent._cur.Close();
 };
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
Common.LogImpl("8114098186",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Looks the table up in sqlite_master, ignoring case and binding the name as a parameter. Any
 * exception counts as a missing table and returns false after closing the cursor.
 */
public static boolean  _databasecontainstable(String _tablename) throws Exception{
SQL.CursorWrapper _cur1 = new SQL.CursorWrapper();
try {
_cur1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery2("SELECT name FROM sqlite_master WHERE type = 'table' AND lower(name) = lower(?) LIMIT 1",new String[]{_tablename}));
boolean _valid = _cur1.getRowCount()>0;
_cur1.Close();
return _valid;
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
if (_cur1.IsInitialized()) { 
_cur1.Close();};
Common.LogImpl("8115802122","Database schema validation failed: "+Common.LastException(mostCurrent.activityBA).getMessage(),0);
return false;
 }
}
/**
 * Names other than quran.db pass without a query. For quran.db the one-row summary must show
 * exactly 114 chapter rows, 114 distinct chapters in Quran and at least 6236 verses. Example: 114,
 * 114, 6236 passes; 113 chapter rows fails. Query errors also return false.
 */
public static boolean  _databasecontentisvalid(String _databasefilename) throws Exception{
SQL.CursorWrapper _cur1 = null;
boolean _valid = false;
// only the Quran database gets a content check
if (!_databasefilename.toLowerCase(Common.stringLocale).equals("quran.db")) { 
return true;
 };
_cur1 = new SQL.CursorWrapper();
try {
_cur1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery("SELECT (SELECT COUNT(*) FROM chapters) AS chapter_count, (SELECT COUNT(DISTINCT Chapter) FROM Quran) AS quran_chapters, (SELECT COUNT(*) FROM Quran) AS verse_count"));
if (_cur1.getRowCount()==0) { 
return false;};
_cur1.setPosition(0);
_valid = _cur1.GetInt("chapter_count")==114 && _cur1.GetInt("quran_chapters")==114 && _cur1.GetInt("verse_count")>=6236;
_cur1.Close();
return _valid;
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
if (_cur1.IsInitialized()) { 
_cur1.Close();};
Common.LogImpl("8115671055","Quran database content validation failed: "+Common.LastException(mostCurrent.activityBA).getMessage(),0);
return false;
 }
}
/**
 * Starts a debounced search for each change of the search box text.
 */
public static void  _editsearch_textchanged(String _old,String _new) throws Exception{
ResumableSub_editsearch_TextChanged rsub = new ResumableSub_editsearch_TextChanged(null,_old,_new);
rsub.resume(processBA, null);
}
/**
 * Flow: bump the generation and sleep 250 ms; stop if a newer change arrived or the box no longer
 * holds this text. Empty text leaves search mode and reloads the current page cursor. Other text
 * closes the cursor and runs the book's LIKE query. Example: typing two letters quickly gives
 * generations 1 and 2, and only generation 2 queries.
 */
public static class ResumableSub_editsearch_TextChanged extends BA.ResumableSub {
public ResumableSub_editsearch_TextChanged(listbooks parent,String _old,String _new) {
this.parent = parent;
this._old = _old;
this._new = _new;
}
listbooks parent;
String _old;
String _new;
int _thissearch = 0;
String _searchtext = "";
String _searchnumber = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// debounce: only the latest change runs the query
_searchgeneration = _searchgeneration+1;
_thissearch = _searchgeneration;
Common.Sleep(processBA,this,250);
this.state = 27;
return;

case 27:
this.state = 1;
break;

case 1:
this.state = 6;
if (_thissearch!=_searchgeneration) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
// Also stops when the box text differs from this event's new value, which covers changes that did
// not bump the generation.
if (!(_new).equals(mostCurrent._editsearch.getText())) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
return;

case 12:
this.state = 13;
_searchtext = _new.trim();
break;

case 13:
this.state = 16;
if ((_searchtext).equals("")) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
_searchresultsactive = false;
_closecurrentcursor();
// Reloads whichever page is showing, because search results replaced _cur.
_loadpagecursor(mostCurrent._ah.getCurrentPage());
mostCurrent._lv[mostCurrent._ah.getCurrentPage()].notifyDataSetChanged();
return;

case 16:
this.state = 17;
_closecurrentcursor();
break;

case 17:
this.state = 20;
if (_activebookname.equals("quran")) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
// Both terms are wrapped in % for substring matching and bound through ExecQuery2 rather than
// spliced into the SQL.
mostCurrent._searchcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery2("SELECT * FROM chapters WHERE SurahNames LIKE ? OR search LIKE ?",new String[]{"%"+_searchtext+"%","%"+_searchtext+"%"}));
mostCurrent._cur = mostCurrent._searchcursor;
_searchresultsactive = true;
break;

case 20:
this.state = 23;
if (_activebookname.equals("mfati")) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
mostCurrent._cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery2("SELECT * FROM chapters WHERE list LIKE ?",new String[]{"%"+_searchtext+"%"}));
break;

case 23:
this.state = 26;
if (_activebookname.equals("nahj")) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
// Three fixed words are stripped from the text so a typed label followed by a number can still
// match the categories column with just the number.
_searchnumber = _searchtext.replace("\u062e\u0637\u0628\u0647","").replace("\u0646\u0627\u0645\u0647","").replace("\u062d\u06a9\u0645\u062a","").trim();
mostCurrent._cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery2("SELECT * FROM chapters WHERE title LIKE ? OR fa LIKE ? OR categories LIKE ?",new String[]{"%"+_searchtext+"%","%"+_searchtext+"%","%"+_searchnumber+"%"}));
break;

case 26:
this.state = -1;
// Only the list of the page currently showing is refreshed with the new results.
mostCurrent._lv[mostCurrent._ah.getCurrentPage()].notifyDataSetChanged();
break;

default:
break;
            }
        }
    }
}
/**
 * Bitmaps are keyed by asset file name. A miss loads the file from assets and stores it before
 * returning, so each image is decoded once while it stays cached.
 */
public static CanvasWrapper.BitmapWrapper  _getcachedassetbitmap(String _filename) throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
if (mostCurrent._assetbitmapcache._contains(_filename)) { 
return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(mostCurrent._assetbitmapcache._get(_filename)));
 };
_bmp = Common.LoadBitmap(File.getDirAssets(),_filename);
mostCurrent._assetbitmapcache._put(_filename,_bmp.getObject());
return _bmp;
}
/**
 * Resets the per-instance wrappers and the static search and book state; it runs before
 * activity_create. Cursors start uninitialized so the IsInitialized checks elsewhere work. The
 * label and list-view arrays are pre-filled so every slot up to 6 holds an object.
 */
public static String  _globals() throws Exception{
mostCurrent._listsql = new SQL();
mostCurrent._cur = new SQL.CursorWrapper();
_activebookname = "";
mostCurrent._searchcursor = new SQL.CursorWrapper();
_searchresultsactive = false;
mostCurrent._crread = new SQL.CursorWrapper();
mostCurrent._pnlsearechspeach = new PanelWrapper();
mostCurrent._sr = new speechrecognitionnoui();
_interstitialplacement = "YOUR_INTERSTITIAL_PLACEMENT_ID";
mostCurrent._tface = new TypefaceWrapper();
mostCurrent._tface = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("neirizi.ttf"));
// Seven slots, of which _tabs uses index 0 and indexes 1 up to the page count.
mostCurrent._lbltab = new LabelWrapper[7];
{
int d0 = mostCurrent._lbltab.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lbltab[i0] = new LabelWrapper();
}
}
mostCurrent._list = new List();
_rowcount1 = 0;
mostCurrent._lv = new Hitex_LayoutView[7];
{
int d0 = mostCurrent._lv.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lv[i0] = new Hitex_LayoutView();
}
}
mostCurrent._quranjuzcursor = new SQL.CursorWrapper();
mostCurrent._quransurahcursor = new SQL.CursorWrapper();
// -1 means no quran page has been activated yet.
_activequranpage = -1;
mostCurrent._editsearch = new EditTextWrapper();
mostCurrent._ah = new AHViewPager();
mostCurrent._pc = new AHPageContainer();
mostCurrent._pnltab = new PanelWrapper();
mostCurrent._listpins = new List();
mostCurrent._popupmenu = new PanelWrapper();
mostCurrent._popupmenutypelv = new PanelWrapper();
_tag = "sureh";
_searchgeneration = 0;
mostCurrent._lastreadcounts = new Map();
mostCurrent._assetbitmapcache = new bitmapmemorycache();
_activityactive = false;
return "";
}
/**
 * Reloads the page cursor unless searching, maps the list position to a cursor row and reads the
 * id column for the book: _id for mfati, id for nahj, chapter for quran. It falls back to the row
 * panel's tag. With no id it shows a toast. Otherwise it opens act_matn with the id, the book and
 * an isjuz flag, and also sets matching static fields on act_matn.
 */
public static String  _handlebookitemclick(PanelWrapper _itempanel,int _itempos,int _pageindex) throws Exception{
String _idvalue = "";
int _absoluteindex = 0;
IntentWrapper _in = null;
Common.LogImpl("8115539972",BA.ObjectToString(_itempanel.getTag()),0);
try {
// The shared cursor may have been repointed by another page's binding, so it is reloaded for the
// clicked page first.
if (mostCurrent._editsearch.getText().equals("")) { 
_loadpagecursor(_pageindex);};
_absoluteindex = _resolvedataposition(_itempos);
// Out-of-range positions leave the id empty, which sends the code to the tag fallback below.
if (_absoluteindex>=0 && _absoluteindex<mostCurrent._cur.getRowCount()) { 
mostCurrent._cur.setPosition(_absoluteindex);
if (_activebookname.equals("mfati")) { 
_idvalue = mostCurrent._cur.GetString("_id");
 }else if(_activebookname.equals("nahj")) { 
_idvalue = mostCurrent._cur.GetString("id");
 }else if(_activebookname.equals("quran")) { 
_idvalue = mostCurrent._cur.GetString("chapter");
 };
 };
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
Common.LogImpl("8115539996","Unable to resolve selected book id: "+Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
// fall back to the id stored on the row panel
if ((_idvalue.trim().equals("") || _idvalue.equals("null")) && _itempanel.getTag()!= null) { 
_idvalue = BA.ObjectToString(_itempanel.getTag());
 };
if (_idvalue.trim().equals("") || _idvalue.equals("null")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u06cc\u0646 \u0645\u0648\u0631\u062f \u0642\u0627\u0628\u0644 \u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0646\u06cc\u0633\u062a\u061b \u0644\u0637\u0641\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f."),true);
return "";
 };
// One mfati id opens ziartashura_act directly instead of the reader.
if (_activebookname.equals("mfati") && _idvalue.equals("294")) { 
Common.StartActivity(processBA,(Object)(ziartashura_act.getObject()));
return BA.ObjectToString(true);
 };
_in = new IntentWrapper();
_in.Initialize("","");
_in.SetComponent(B4AApplication.getPackageName()+"/.act_matn");
_in.setFlags(67108864);
_in.PutExtra("intsurah",(Object)(_idvalue));
_in.PutExtra("book",(Object)(_activebookname));
// The id must parse as a number here; example: "12" sets _intsoure to 12.
act_matn._intsoure = (int) (Double.parseDouble(_idvalue));
// Juz rows are numbered by position, so intsurah is replaced by the row index plus 1. Example: the
// third juz row, index 2, sends 3.
if (_pageindex==0 && _activebookname.equals("quran") && !_searchresultsactive) { 
_in.PutExtra("isjuz",(Object)(true));
_swichtab1 = true;
_in.PutExtra("intsurah",(Object)(_absoluteindex+1));
act_matn._isjuz = true;
 }else {
_in.PutExtra("isjuz",(Object)(false));
_swichtab1 = false;
act_matn._isjuz = false;
 };
act_matn._pendingreaderreload = true;
Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
/**
 * Closes the surah cursor and swaps in an uninitialized wrapper, so the next page-1 activation
 * queries again using the current _tag.
 */
public static String  _invalidatequransurahcursor() throws Exception{
try {
if (mostCurrent._quransurahcursor.IsInitialized()) { 
mostCurrent._quransurahcursor.Close();};
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
Common.LogImpl("8114294788",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
mostCurrent._quransurahcursor = new SQL.CursorWrapper();
return "";
}
/**
 * The first click creates a full-screen overlay, loads typeListView into it and raises it above
 * the other views. Later clicks only toggle its visibility.
 */
public static String  _label2_click() throws Exception{
if (mostCurrent._popupmenutypelv.IsInitialized()) { 
mostCurrent._popupmenutypelv.setVisible(Common.Not(mostCurrent._popupmenutypelv.getVisible()));
return BA.ObjectToString(true);
 };
mostCurrent._popupmenutypelv.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((View)(mostCurrent._popupmenutypelv.getObject()),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._popupmenutypelv.LoadLayout("typeListView",mostCurrent.activityBA);
mostCurrent._popupmenutypelv.setElevation(Common.DipToCurrent(40));
mostCurrent._popupmenutypelv.BringToFront();
return "";
}
/**
 * Works the same way as _label2_click, with the popSort layout.
 */
public static String  _label3_click() throws Exception{
if (mostCurrent._popupmenu.IsInitialized()) { 
mostCurrent._popupmenu.setVisible(Common.Not(mostCurrent._popupmenu.getVisible()));
return BA.ObjectToString(true);
 };
mostCurrent._popupmenu.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((View)(mostCurrent._popupmenu.getObject()),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._popupmenu.LoadLayout("popSort",mostCurrent.activityBA);
mostCurrent._popupmenu.setElevation(Common.DipToCurrent(40));
mostCurrent._popupmenu.BringToFront();
return "";
}
/**
 * Queries the newest lastread row again, because the reader may have added one. With no row it
 * shows a toast and stops. Otherwise it switches the active book to the row's typeitem, prepares
 * both this screen's database and mycod's, and opens act_matn at the stored iditem.
 */
public static String  _lastread_click() throws Exception{
IntentWrapper _in = null;
boolean _yon = false;
Common.LogImpl("8113901569","last read ",0);
// The reader may have added a reading since the panel was built.
if (mostCurrent._crread.IsInitialized()) { 
mostCurrent._crread.Close();};
mostCurrent._crread = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mycod._sql.ExecQuery2("SELECT * FROM lastread WHERE typeitem = ? ORDER BY rowid DESC LIMIT 1",new String[]{_activebookname}));
if (mostCurrent._crread.getRowCount()==0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(mycod._mytextfs(mostCurrent.activityBA,"\u0647\u0646\u0648\u0632 \u0645\u0637\u0627\u0644\u0639\u0647 \u0627\u06cc \u0646\u062f\u0627\u0634\u062a\u06cc\u062f",25).getObject()),true);
return BA.ObjectToString(true);
 };
mostCurrent._crread.setPosition(0);
Common.LogImpl("8113901576","Selected color: "+mostCurrent._crread.GetString("iditem"),0);
if (mostCurrent._crread.getRowCount()==0) { 
return BA.ObjectToString(true);};
_activebookname = mostCurrent._crread.GetString("typeitem");
_sqlinit(_activebookname+".db");
mycod._sqlinit(mostCurrent.activityBA,_activebookname+".db");
// isjuz is true when the stored title starts with the same word that juz rows use as their title
// prefix in binding.
_yon = mostCurrent._crread.GetString("title").startsWith("\u062c\u0632\u0621");
_in = new IntentWrapper();
_in.Initialize("","");
_in.SetComponent(B4AApplication.getPackageName()+"/.act_matn");
_in.PutExtra("intsurah",(Object)(mostCurrent._crread.GetString("iditem")));
_in.PutExtra("isjuz",(Object)(_yon));
_in.PutExtra("list_Save_choice",(Object)("000"));
Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
/**
 * Copies the lastread.db asset to "lastreadz" once, opens it through mycod._sql if needed, loads
 * the newest row and the per-item counts for the book, and adds a fading panel at 29%x from the
 * top, 18%x tall. Quran also gets a page-picker label on the left 24%x. The label then shows
 * either a fixed empty message or the stored title.
 */
public static String  _lastreaditem() throws Exception{
PanelWrapper _panel5 = null;
ColorDrawable _cd = null;
AnimationPlusWrapper _ani = null;
LabelWrapper _lb = null;
ColorDrawable _cdlb = null;
LabelWrapper _quranpages = null;
String[] _titleparts = null;
if (!File.Exists(File.getDirInternal(),"lastreadz")) { 
File.Copy(File.getDirAssets(),"lastread.db",File.getDirInternal(),"lastreadz");
 };
if (!mycod._sql.IsInitialized()) { 
mycod._sql.Initialize(File.getDirInternal(),"lastreadz",false);};
if (mostCurrent._crread.IsInitialized()) { 
mostCurrent._crread.Close();};
mostCurrent._crread = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mycod._sql.ExecQuery2("SELECT * FROM lastread WHERE typeitem = ? ORDER BY rowid DESC LIMIT 1",new String[]{_activebookname}));
// Loaded here, before the pager exists, so the first bind already has view counts.
_loadlastreadcounts();
_panel5 = new PanelWrapper();
_panel5.Initialize(mostCurrent.activityBA,"");
_panel5.setElevation(Common.DipToCurrent(1));
_cd = new ColorDrawable();
_cd.Initialize2(855636721,45,4,-5978);
_panel5.setBackground(_cd.getObject());
mostCurrent._activity.AddView((View)(_panel5.getObject()),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(29.0F,mostCurrent.activityBA),Common.PerXToCurrent(96.0F,mostCurrent.activityBA),Common.PerXToCurrent(18.0F,mostCurrent.activityBA));
_ani = new AnimationPlusWrapper();
_ani.InitializeAlpha(mostCurrent.activityBA,"",0.0F,1.0F);
_ani.setDuration(250L);
_ani.Start((View)(_panel5.getObject()));
_lb = new LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"lastRead");
_lb.setGravity(17);
_lb.setTextColor(-13828096);
_lb.setTextSize(16.0F);
_lb.setTypeface(TypefaceWrapper.LoadFromAssets("neirizi.ttf"));
_cdlb = new ColorDrawable();
_cdlb.Initialize2(-1426064655,45,0,0);
_lb.setBackground(_cdlb.getObject());
_panel5.AddView((View)(_lb.getObject()),0,0,-1,-1);
// Quran narrows the main label to leave the left 24%x for the QuranPages label added below.
if (_activebookname.equals("quran")) { 
_lb.SetLayout(Common.PerXToCurrent(24.0F,mostCurrent.activityBA),0,_panel5.getWidth()-Common.PerXToCurrent(24.0F,mostCurrent.activityBA),_panel5.getHeight());
_lb.setTextSize(14.0F);
_quranpages = new LabelWrapper();
_quranpages.Initialize(mostCurrent.activityBA,"QuranPages");
_quranpages.setText(BA.ObjectToCharSequence("\u0635\u0641\u062d\u0627\u062a \u0642\u0631\u0622\u0646"));
_quranpages.setTextSize(14.0F);
_quranpages.setGravity(17);
_quranpages.setTextColor(-16295091);
_panel5.AddView((View)(_quranpages.getObject()),0,0,Common.PerXToCurrent(24.0F,mostCurrent.activityBA),_panel5.getHeight());
 };
if (mostCurrent._crread.getRowCount()==0) { 
_lb.setText(BA.ObjectToCharSequence(" \ud83d\udc41 \u0622\u062e\u0631\u06cc\u0646 \u0645\u0634\u0627\u0647\u062f\u0647 : \u0647\u0646\u0648\u0632 \u0645\u0648\u0631\u062f\u06cc \u0646\u06cc\u0633"));
return BA.ObjectToString(true);
 };
mostCurrent._crread.setPosition(0);
if (_activebookname.equals("quran")) { 
// Only the part of the title before the first ":" is shown, after the stored position. Example:
// "A:B" shows "A".
_titleparts = Regex.Split(":",mostCurrent._crread.GetString("title"));
_lb.setText(BA.ObjectToCharSequence(" \ud83d\udc41 \u0622\u062e\u0631\u06cc\u0646 \u0645\u0634\u0627\u0647\u062f\u0647 : \u0622\u06cc\u0647 "+mostCurrent._crread.GetString("positionlast")+" , "+_titleparts[0]));
 }else {
_lb.setText(BA.ObjectToCharSequence(" \ud83d\udc41 \u0622\u062e\u0631\u06cc\u0646 \u0645\u0634\u0627\u0647\u062f\u0647 : "+mostCurrent._crread.GetString("title")));
 };
_lb.setText(BA.ObjectToCharSequence(mycod._convertfa2en(mostCurrent.activityBA,_lb.getText())));
return "";
}
/**
 * Tab labels carry tags 1 up to the page count, counted from the right, so the target page is the
 * page count minus the tag. Example for quran: tag 1 goes to page 1 and tag 2 to page 0. The
 * highlight then slides over the clicked label in 400 ms and takes its text.
 */
public static String  _lbltab_click() throws Exception{
LabelWrapper _l = null;
_l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(mostCurrent.activityBA)));
mostCurrent._ah.GotoPage((int) (mostCurrent._pc.getCount()-BA.ObjectToNumber(_l.getTag())),true);
mostCurrent._lbltab[0].SetLayoutAnimated(400,_l.getLeft(),_l.getTop(),_l.getWidth(),_l.getHeight());
mostCurrent._lbltab[0].setText(BA.ObjectToCharSequence(_l.getText()));
Common.LogImpl("8115933191",BA.ObjectToString(_l.getTag()),0);
return "";
}
/**
 * Counts lastread rows per iditem for the active book with GROUP BY. Keys are strings so they
 * match the chapter strings binding looks up.
 */
public static String  _loadlastreadcounts() throws Exception{
SQL.CursorWrapper _cur1 = null;
int _i = 0;
mostCurrent._lastreadcounts.Clear();
_cur1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mycod._sql.ExecQuery2("SELECT iditem, COUNT(*) AS view_count FROM lastread WHERE typeitem = ? GROUP BY iditem",new String[]{_activebookname}));
{
final int limit4 = _cur1.getRowCount()-1;
for (_i = 0; _i <= limit4; _i++) {
_cur1.setPosition(_i);
mostCurrent._lastreadcounts.Put((Object)(_cur1.GetString("iditem")),(Object)(_cur1.GetInt("view_count")));
 }
};
_cur1.Close();
return "";
}
/**
 * Quran delegates to its cached cursors. Other books close _cur and query again. mfati uses
 * category = 6 - page, so page 0 is 6 and page 4 is 2. nahj maps page 0 to type 4, page 1 to 3,
 * page 2 to 1, and anything else to 0.
 */
public static String  _loadpagecursor(int _page) throws Exception{
int _category = 0;
int _categorynum = 0;
if (_activebookname.equals("quran")) { 
_activatequranpagecursor(_page);
return "";
 };
_closecurrentcursor();
if (_activebookname.equals("mfati")) { 
_category = 6-_page;
mostCurrent._cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery2("SELECT * FROM chapters WHERE category = ?",new String[]{BA.NumberToString(_category)}));
 }else if(_activebookname.equals("nahj")) { 
if (_page==0) { 
_categorynum = 4;}
else if(_page==1) { 
_categorynum = 3;}
else if(_page==2) { 
_categorynum = 1;}
else {
_categorynum = 0;};
mostCurrent._cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery2("SELECT * FROM chapters WHERE type = ? ORDER BY categories ASC",new String[]{BA.NumberToString(_categorynum)}));
 };
return "";
}
/**
 * Returns 0 until a cursor exists. With an empty search box the pins are added on top of the rows,
 * because they are listed as extra leading rows.
 */
public static int  _lv_getitemcount() throws Exception{
if (!mostCurrent._cur.IsInitialized()) { 
return 0;
 };
if (mostCurrent._editsearch.getText().equals("")) { 
return mostCurrent._cur.getRowCount()+mostCurrent._listpins.getSize();
 };
return mostCurrent._cur.getRowCount();
}
public static String  _lv_itemclick(PanelWrapper _itempanel,int _itempos) throws Exception{
_handlebookitemclick(_itempanel,_itempos,mostCurrent._ah.getCurrentPage());
return "";
}
/**
 * Finds the row's child views by tag in itemlistbooks. With an empty search, positions below the
 * pin count become pinned rows with pin colors, and the rest are shifted through
 * _resolvedataposition. In search mode the position is the cursor row. The book's fields are then
 * filled, and the row's heights are recomputed from the title's text height.
 */
public static String  _lv_onbindviewholder(PanelWrapper _itempanel,int _itempos) throws Exception{
Hitex_Utils _helper = null;
PanelWrapper _background = null;
LabelWrapper _labelicon = null;
LabelWrapper _labeltitle = null;
LabelWrapper _labelyellow = null;
ButtonWrapper _pinbtn = null;
ButtonWrapper _sajdehbtn = null;
ButtonWrapper _typesurahbtn = null;
LabelWrapper _labelgray = null;
int _absoluteindex = 0;
int _readcount = 0;
// Skips binding while paused, leaving the row as it was.
if (!_activityactive) { 
return "";};
_helper = new Hitex_Utils();
_background = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_helper.GetViewByTag(_itempanel,"bg").getObject()));
_labelicon = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_helper.GetViewByTag(_itempanel,"icon").getObject()));
_labeltitle = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_helper.GetViewByTag(_itempanel,"text").getObject()));
_labelyellow = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_helper.GetViewByTag(_itempanel,"bgcolor").getObject()));
_pinbtn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(_helper.GetViewByTag(_itempanel,"btnpin").getObject()));
_sajdehbtn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(_helper.GetViewByTag(_itempanel,"sajdeh").getObject()));
_typesurahbtn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(_helper.GetViewByTag(_itempanel,"typeSureh").getObject()));
_labelgray = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_helper.GetViewByTag(_itempanel,"subitem").getObject()));
_pinbtn.setVisible(true);
if (!mostCurrent._cur.IsInitialized()) { 
_itempanel.setVisible(false);
return "";
 };
// An empty cursor or a negative position hides the row instead of reading data.
if (mostCurrent._cur.getRowCount()==0 || _itempos<0) { 
_itempanel.setVisible(false);
return "";
 };
if (mostCurrent._editsearch.getText().equals("")) { 
if (mostCurrent._listpins.getSize()!=0 && _itempos<mostCurrent._listpins.getSize()) { 
// pinned rows come first
_absoluteindex = _resolvedataposition(_itempos);
if (_absoluteindex<0 || _absoluteindex>=mostCurrent._cur.getRowCount()) { 
_itempanel.setVisible(false);
return "";
 };
_itempanel.setVisible(true);
mostCurrent._cur.setPosition(_absoluteindex);
_background.setColor(-3810625);
_pinbtn.setTextColor(-16776961);
_pinbtn.SetBackgroundImageNew((Bitmap)(_getcachedassetbitmap("pin.png").getObject()));
_labeltitle.setTextColor(-15461356);
_labelgray.setTextColor(-15461356);
 }else {
_absoluteindex = _resolvedataposition(_itempos);
if (_absoluteindex<0 || _absoluteindex>=mostCurrent._cur.getRowCount()) { 
_itempanel.setVisible(false);
return "";
 };
_itempanel.setVisible(true);
mostCurrent._cur.setPosition(_absoluteindex);
_pinbtn.SetBackgroundImageNew((Bitmap)(_getcachedassetbitmap("unpin.png").getObject()));
_background.setColor(mycod._colorthem2);
if (mycod._colornum==9) { 
_background.setColor(-2321);};
if (mycod._colorthem2<-13290187) { 
_labeltitle.setTextColor(-1381654);
_labelgray.setTextColor(-1381654);
 };
 };
 }else {
if (_itempos>=mostCurrent._cur.getRowCount()) { 
_itempanel.setVisible(false);
return "";
 };
_itempanel.setVisible(true);
mostCurrent._cur.setPosition(_itempos);
 };
// Index 0 is quran, 1 is mfati and 2 is nahj. The other listed names and unknown books match no
// case, so only the heights below are set.
switch (BA.switchObjectToInt(_activebookname,"quran","mfati","nahj","sahife","hafez","")) {
case 0: {
if (mostCurrent._lastreadcounts.ContainsKey((Object)(mostCurrent._cur.GetString("chapter")))) { 
_readcount = (int)(BA.ObjectToNumber(mostCurrent._lastreadcounts.Get((Object)(mostCurrent._cur.GetString("chapter")))));
 }else {
_readcount = 0;
 };
// Search results are surahs on both pages. Otherwise a 30-row cursor or an active page 0 means the
// juz list; anything else is drawn as a surah row.
if (_searchresultsactive || (mostCurrent._cur.getRowCount()!=30 && _activequranpage!=0)) { 
_typesurahbtn.SetBackgroundImageNew((Bitmap)(_getcachedassetbitmap(mostCurrent._cur.GetString("Type").replace("\u0645\u06a9\u06cc","maki.png").replace("\u0645\u062f\u0646\u064a\u0629","madni.png")).getObject()));
_labelicon.setText(BA.ObjectToCharSequence(mycod._convertfa2en(mostCurrent.activityBA,mostCurrent._cur.GetString("chapter"))));
_labeltitle.setText(BA.ObjectToCharSequence(mostCurrent._cur.GetString("SurehErab")));
_labelgray.setText(BA.ObjectToCharSequence(mycod._convertfa2en(mostCurrent.activityBA,mostCurrent._cur.GetString("verses")+" \u0622\u06cc\u0647  "+BA.NumberToString(_readcount)+"\u200d \u0645\u0634\u0627\u0647\u062f\u0647 ")));
_itempanel.setTag((Object)(mostCurrent._cur.GetString("chapter")));
_pinbtn.setText(BA.ObjectToCharSequence(mostCurrent._cur.GetString("chapter")));
_pinbtn.setVisible(true);
_typesurahbtn.setVisible(true);
_sajdehbtn.setVisible(true);
// Sajdeh "1" and "0" choose different images; any other value clears the image.
if (mostCurrent._cur.GetString("Sajdeh").equals(BA.NumberToString(1))) { 
_sajdehbtn.SetBackgroundImageNew((Bitmap)(_getcachedassetbitmap("AlSajdaVajab.png").getObject()));
 }else if(mostCurrent._cur.GetString("Sajdeh").equals(BA.NumberToString(0))) { 
_sajdehbtn.SetBackgroundImageNew((Bitmap)(_getcachedassetbitmap("AlSajdaMostahb.png").getObject()));
 }else {
_sajdehbtn.SetBackgroundImageNew((Bitmap)(Common.Null));
 };
 }else {
// juz page
_labeltitle.setText(BA.ObjectToCharSequence(mycod._convertfa2en(mostCurrent.activityBA,"\u062c\u0632\u0621 "+BA.NumberToString(_itempos+1))));
_labelicon.setText(BA.ObjectToCharSequence(mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(_itempos+1))));
_itempanel.setTag((Object)(mostCurrent._cur.GetString("chapter")));
_pinbtn.setVisible(false);
_typesurahbtn.setVisible(false);
_sajdehbtn.setVisible(false);
_labelgray.setText(BA.ObjectToCharSequence(""));
 };
 break; }
case 1: {
Common.LogImpl("8115212417",BA.NumberToString(mostCurrent._cur.getPosition()),0);
// If the first read fails, the cursor is moved to the raw position and the column is read again
// below.
try {
_labeltitle.setText(BA.ObjectToCharSequence(mycod._convertfa2en(mostCurrent.activityBA,mostCurrent._cur.GetString("list"))));
 } 
       catch (Exception e89) {
			processBA.setLastException(e89);
mostCurrent._cur.setPosition(_itempos);
Common.LogImpl("8115212422",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
_labeltitle.setText(BA.ObjectToCharSequence(mycod._convertfa2en(mostCurrent.activityBA,mostCurrent._cur.GetString("list"))));
_itempanel.setTag((Object)(mostCurrent._cur.GetString("_id")));
// Rows with type0 equal to 2 are drawn in the theme color and disabled, with no pin or icon. Every
// other row is re-enabled, because recycled panels keep their previous state.
if (mostCurrent._cur.GetInt("type0")==2) { 
// section header row
_itempanel.setEnabled(false);
_background.setColor(mycod._colorthem);
_labelyellow.setColor(mycod._colorthem);
_labeltitle.setTextColor(-726966);
_pinbtn.setVisible(false);
_labelicon.setVisible(false);
 }else {
_itempanel.setEnabled(true);
_labelyellow.setColor(-657931);
_labeltitle.setTextColor(-12902389);
_pinbtn.setVisible(true);
_labelicon.setVisible(true);
_labelicon.setText(BA.ObjectToCharSequence("   \u0627\u0644\u0644\u0651\u0647"));
_labelicon.setTextColor(-726966);
 };
_pinbtn.setText(BA.ObjectToCharSequence(mostCurrent._cur.GetString("id")));
 break; }
case 2: {
_labelicon.setText(BA.ObjectToCharSequence(mycod._convertfa2en(mostCurrent.activityBA,mostCurrent._cur.GetString("categories"))));
_labeltitle.setText(BA.ObjectToCharSequence(mycod._convertfa2en(mostCurrent.activityBA,mostCurrent._cur.GetString("title"))));
_itempanel.setTag((Object)(mostCurrent._cur.GetString("id")));
_pinbtn.setText(BA.ObjectToCharSequence(mostCurrent._cur.GetString("categories")));
 break; }
}
;
// Every height derives from the title: label is text height plus 5%x, background is label plus
// 3%x, the colored strip is label plus 1%x, and the panel is label plus 6%x. Example with a 1000
// px width and 60 px of text: 110, 140, 120 and 170.
_labeltitle.setHeight((int) (_helper.GetTextHeight(_labeltitle)+Common.PerXToCurrent(5.0F,mostCurrent.activityBA)));
_background.setHeight(_labeltitle.getHeight()+Common.PerXToCurrent(3.0F,mostCurrent.activityBA));
_labelyellow.setHeight(_labeltitle.getHeight()+Common.PerXToCurrent(1.0F,mostCurrent.activityBA));
_itempanel.setHeight(_labeltitle.getHeight()+Common.PerXToCurrent(6.0F,mostCurrent.activityBA));
// extra space under the last row
if (mostCurrent._cur.getRowCount()-1==_itempos-(mostCurrent._editsearch.getText().equals("") ? mostCurrent._listpins.getSize() : 0)) { 
_itempanel.setHeight(_itempanel.getHeight()+Common.PerXToCurrent(30.0F,mostCurrent.activityBA));
 };
return "";
}
/**
 * Starts each row at 26%x tall and loads the shared row layout; binding then sets the real height.
 */
public static String  _lv_oncreateviewholder(PanelWrapper _itempanel,int _itempos) throws Exception{
_itempanel.setHeight(Common.PerXToCurrent(26.0F,mostCurrent.activityBA));
_itempanel.LoadLayout("itemlistbooks",mostCurrent.activityBA);
return "";
}
/**
 * Activating page 0 also repoints _cur. The count is a fixed 30 unless search results are active,
 * in which case it is their row count.
 */
public static int  _lvjuz_getitemcount() throws Exception{
_activatequranpagecursor(0);
if (_searchresultsactive) { 
return mostCurrent._cur.getRowCount();
 };
return 30;
}
public static String  _lvjuz_itemclick(PanelWrapper _itempanel,int _itempos) throws Exception{
_activatequranpagecursor(0);
_handlebookitemclick(_itempanel,_itempos,0);
return "";
}
/**
 * The cursor is reselected before delegating because the other page's callbacks may have repointed
 * the shared _cur.
 */
public static String  _lvjuz_onbindviewholder(PanelWrapper _itempanel,int _itempos) throws Exception{
if (!_activityactive) { 
return "";};
_activatequranpagecursor(0);
_lv_onbindviewholder(_itempanel,_itempos);
return "";
}
public static String  _lvjuz_oncreateviewholder(PanelWrapper _itempanel,int _itempos) throws Exception{
_lv_oncreateviewholder(_itempanel,_itempos);
return "";
}
/**
 * Repoints _cur to the surah cursor. The count includes the pins, because pinned surahs are listed
 * again at the top.
 */
public static int  _lvsurah_getitemcount() throws Exception{
_activatequranpagecursor(1);
return mostCurrent._cur.getRowCount()+mostCurrent._listpins.getSize();
}
public static String  _lvsurah_itemclick(PanelWrapper _itempanel,int _itempos) throws Exception{
_activatequranpagecursor(1);
_handlebookitemclick(_itempanel,_itempos,1);
return "";
}
public static String  _lvsurah_onbindviewholder(PanelWrapper _itempanel,int _itempos) throws Exception{
if (!_activityactive) { 
return "";};
_activatequranpagecursor(1);
_lv_onbindviewholder(_itempanel,_itempos);
return "";
}
public static String  _lvsurah_oncreateviewholder(PanelWrapper _itempanel,int _itempos) throws Exception{
_lv_oncreateviewholder(_itempanel,_itempos);
return "";
}
/**
 * Loads the pins saved for the newly shown page, or clears them, reloads that page's cursor and
 * refreshes its list. It then moves the highlight over tab label (page count - position) and shows
 * title (page count - position - 1). Example for quran: position 1 uses label 1 and title 0.
 */
public static String  _pager_pagechanged(int _position) throws Exception{
Common.LogImpl("8114032641",BA.NumberToString(_position),-16711936);
Common.LogImpl("8114032642",BA.NumberToString(mostCurrent._ah.getCurrentPage()),-16711936);
if (File.Exists(File.getDirInternal(),"listpins"+_activebookname+BA.NumberToString(mostCurrent._ah.getCurrentPage()))) { 
mostCurrent._listpins = File.ReadList(File.getDirInternal(),"listpins"+_activebookname+BA.NumberToString(mostCurrent._ah.getCurrentPage()));
 }else {
mostCurrent._listpins.Clear();
 };
Common.LogImpl("8114032650",BA.ObjectToString(mostCurrent._listpins),0);
_loadpagecursor(_position);
mostCurrent._lv[_position].notifyDataSetChanged();
// tabs are laid out right to left
mostCurrent._lbltab[0].SetLayoutAnimated(400,mostCurrent._lbltab[mostCurrent._pc.getCount()-_position].getLeft(),mostCurrent._lbltab[mostCurrent._pc.getCount()-_position].getTop(),mostCurrent._lbltab[0].getWidth(),mostCurrent._lbltab[0].getHeight());
mostCurrent._lbltab[0].setText(BA.ObjectToCharSequence(mostCurrent._list.Get(mostCurrent._pc.getCount()-_position-1)));
return "";
}
/**
 * The tapped view's tag becomes the sort key and is saved to "popsort" so the next create restores
 * it. For quran the surah cursor is dropped so the new order is queried, then the current page is
 * reloaded and refreshed.
 */
public static String  _popsort_click() throws Exception{
ConcreteViewWrapper _btn = null;
mostCurrent._popupmenu.setVisible(false);
_btn = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
_tag = BA.ObjectToString(_btn.getTag());
File.WriteString(File.getDirInternal(),"popsort",BA.ObjectToString(_btn.getTag()));
if (_activebookname.equals("quran")) { 
_invalidatequransurahcursor();};
_loadpagecursor(mostCurrent._ah.getCurrentPage());
mostCurrent._lv[mostCurrent._ah.getCurrentPage()].notifyDataSetChanged();
return "";
}
/**
 * Saves the chosen list type to "popupMenuTypeLV"; any choice other than "list" also opens
 * listbookgrid. Only lists 0 and 1 are refreshed.
 */
public static String  _popupmenutypelv_click() throws Exception{
ConcreteViewWrapper _btn = null;
mostCurrent._popupmenutypelv.setVisible(false);
_btn = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
if (!_btn.getTag().equals("list")) { 
Common.StartActivity(processBA,(Object)(listbookgrid.getObject()));
 };
File.WriteString(File.getDirInternal(),"popupMenuTypeLV",BA.ObjectToString(_btn.getTag()));
mostCurrent._lv[0].notifyDataSetChanged();
mostCurrent._lv[1].notifyDataSetChanged();
return "";
}
/**
 * Runs once per process to create the static SQL object and reset the tab flag.
 */
public static String  _process_globals() throws Exception{
_sql = new SQL();
_swichtab1 = false;
return "";
}
public static void  _quranpages_click() throws Exception{
ResumableSub_QuranPages_Click rsub = new ResumableSub_QuranPages_Click(null);
rsub.resume(processBA, null);
}
/**
 * Two pickers in a row: first a group of 30 pages, then a page within it. Cancelling either one or
 * pausing ends the sub. The chosen page number goes to showlinepage._npage before it starts.
 * Example: group index 2 starts at 61, and page index 4 gives page 65.
 */
public static class ResumableSub_QuranPages_Click extends BA.ResumableSub {
public ResumableSub_QuranPages_Click(listbooks parent) {
this.parent = parent;
}
listbooks parent;
List _ranges = null;
int _firstpage = 0;
int _groupindex = 0;
int _startpage = 0;
List _pageoptions = null;
int _pagenumber = 0;
int _pageindex = 0;
int step3;
int limit3;
int step12;
int limit12;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_ranges = new List();
_ranges.Initialize();
break;

case 1:
this.state = 4;
// This loop runs first pages 1, 31, ... 601, so there are 21 groups and the last one reads 601 to
// 604 because of the Min with 604.
this.step3 = 30;
this.limit3 = 604;
_firstpage = 1;
this.state = 21;
break;

case 21:
this.state = 4;
if ((step3 > 0 && _firstpage <= limit3) || (step3 < 0 && _firstpage >= limit3)) this.state = 3;
break;

case 22:
this.state = 21;
_firstpage = _firstpage + step3;
break;

case 3:
this.state = 22;
_ranges.Add((Object)("\u0635\u0641\u062d\u0627\u062a "+mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(_firstpage))+" \u062a\u0627 "+mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(Common.Min(604,_firstpage+29)))));
break;

case 4:
this.state = 5;
Common.InputListAsync(_ranges,BA.ObjectToCharSequence("\u0627\u0646\u062a\u062e\u0627\u0628 \u06af\u0631\u0648\u0647 \u0635\u0641\u062d\u0627\u062a \u0642\u0631\u0622\u0646"),-1,processBA,true);
// State 23 receives the inputlist_result event, and result[0] holds the chosen index.
Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 23;
return;

case 23:
this.state = 5;
_groupindex = ((Integer) result[0]);
break;

case 5:
this.state = 10;
// A negative index means no group was picked; a paused activity also stops here, before the second
// dialog.
if (_groupindex<0 || !_activityactive) { 
this.state = 7;
}
break;

case 7:
this.state = 10;
return;

case 10:
this.state = 11;
// Example: group index 0 gives pages 1 to 30, and group index 20 gives 601 to 604.
_startpage = _groupindex*30+1;
_pageoptions = new List();
_pageoptions.Initialize();
break;

case 11:
this.state = 14;
this.step12 = 1;
this.limit12 = (int) (Common.Min(604,_startpage+29));
_pagenumber = _startpage;
this.state = 24;
break;

case 24:
this.state = 14;
if ((step12 > 0 && _pagenumber <= limit12) || (step12 < 0 && _pagenumber >= limit12)) this.state = 13;
break;

case 25:
this.state = 24;
_pagenumber = _pagenumber + step12;
break;

case 13:
this.state = 25;
_pageoptions.Add((Object)("\u0635\u0641\u062d\u0647 "+mycod._convertfa2en(mostCurrent.activityBA,BA.NumberToString(_pagenumber))));
break;

case 14:
this.state = 15;
Common.InputListAsync(_pageoptions,BA.ObjectToCharSequence("\u0627\u0646\u062a\u062e\u0627\u0628 \u0635\u0641\u062d\u0647"),-1,processBA,true);
Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 26;
return;

case 26:
this.state = 15;
_pageindex = ((Integer) result[0]);
break;

case 15:
this.state = 20;
if (_pageindex<0 || !_activityactive) { 
this.state = 17;
}
break;

case 17:
this.state = 20;
return;

case 20:
this.state = -1;
// Switches mycod's database to quran.db before opening the page view, and resets
// act_matn._intsoure to 0.
mycod._sqlinit(mostCurrent.activityBA,"quran.db");
showlinepage._npage = _startpage+_pageindex;
act_matn._intsoure = 0;
Common.StartActivity(processBA,(Object)(showlinepage.getObject()));
break;

default:
break;
            }
        }
    }
}
/**
 * All three known book databases require a chapters table. Any other name returns an empty string,
 * which makes _sqlinit skip validation.
 */
public static String  _requiredtablefordatabase(String _databasefilename) throws Exception{
switch (BA.switchObjectToInt(_databasefilename.toLowerCase(Common.stringLocale),"quran.db","mfati.db","nahj.db")) {
case 0:
case 1:
case 2:
return "chapters";
}
;
return "";
}
/**
 * With a search running or no pins, the position is the row. Positions past the pins shift down by
 * the pin count; example with 2 pins, position 5 gives row 3. A pinned position reads the pin
 * value: other books use it as the row, while quran looks for the row whose chapter equals the
 * value plus 1 and returns -1 if none matches.
 */
public static int  _resolvedataposition(int _itempos) throws Exception{
int _surahnumber = 0;
int _i = 0;
int _originalpos = 0;
// maps a list position to a cursor row; pinned rows are listed first
if (mostCurrent._editsearch.getText().equals("") && mostCurrent._listpins.getSize()!=0) { 
if (_itempos>=mostCurrent._listpins.getSize()) { 
return _itempos-mostCurrent._listpins.getSize();
 };
_surahnumber = (int) (BA.ObjectToNumber(mostCurrent._listpins.Get(_itempos)));
if (!_activebookname.equals("quran")) { 
return _surahnumber;};
// pins are stored as chapter - 1
_surahnumber++;
// The scan moves the shared cursor, so its position is saved here and restored on both exits.
_originalpos = mostCurrent._cur.getPosition();
{
final int limit7 = mostCurrent._cur.getRowCount()-1;
for (_i = 0; _i <= limit7; _i++) {
mostCurrent._cur.setPosition(_i);
if (mostCurrent._cur.GetInt("chapter")==_surahnumber) { 
mostCurrent._cur.setPosition(_originalpos);
return _i;
 };
 }
};
mostCurrent._cur.setPosition(_originalpos);
_itempos = -1;
 };
return _itempos;
}
/**
 * Fixed page counts per book, with 0 for unknown books. They size the pager, the tabs and the
 * tab-index arithmetic.
 */
public static int  _rvp_getitemcount() throws Exception{
if (_activebookname.equals("quran")) { 
return 2;
 }else if(_activebookname.equals("mfati")) { 
return 5;
 }else if(_activebookname.equals("nahj")) { 
return 3;
 };
return 0;
}
/**
 * Repoints _cur for a pager position and records its row count in _rowcount1. The category numbers
 * match _loadpagecursor: mfati 6 down to 2 and nahj 4, 3, 1.
 */
public static String  _rvp_onbindviewholder(PanelWrapper _itempanel,int _itempos) throws Exception{
int _category = 0;
int _categorynum = 0;
if (!_activityactive) { 
return "";};
if (_activebookname.equals("quran")) { 
if (_itempos==0) { 
mostCurrent._cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery("select*from chapters limit 30"));}
else if(_itempos==1) { 
mostCurrent._cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery("select*from chapters"));};
 }else if(_activebookname.equals("mfati")) { 
_category = 0;
if (_itempos==0) { 
_category = 6;}
else if(_itempos==1) { 
_category = 5;}
else if(_itempos==2) { 
_category = 4;}
else if(_itempos==3) { 
_category = 3;}
else if(_itempos==4) { 
_category = 2;};
// Only an integer from the mapping above is concatenated into this query.
mostCurrent._cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery("select*from chapters WHERE category="+BA.NumberToString(_category)));
 }else if(_activebookname.equals("nahj")) { 
_categorynum = 0;
if (_itempos==0) { 
_categorynum = 4;}
else if(_itempos==1) { 
_categorynum = 3;}
else if(_itempos==2) { 
_categorynum = 1;};
mostCurrent._cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery("select*from chapters WHERE type="+BA.NumberToString(_categorynum)+" ORDER BY categories ASC "));
 }else if((_activebookname).equals("")) { 
 };
_rowcount1 = mostCurrent._cur.getRowCount();
return "";
}
/**
 * Repoints _cur like _rvp_onbindviewholder, then slides the highlight over label (page count -
 * page) and shows title (page count - page - 1).
 */
public static String  _rvp_onpagechanged(int _direction,int _page) throws Exception{
int _category = 0;
int _categorynum = 0;
Common.LogImpl("8114491393",BA.NumberToString(_page),0);
if (_activebookname.equals("quran")) { 
if (_page==0) { 
mostCurrent._cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery("select*from chapters limit 30"));}
else if(_page==1) { 
mostCurrent._cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery("select*from chapters"));};
 }else if(_activebookname.equals("mfati")) { 
_category = 0;
if (_page==0) { 
_category = 6;}
else if(_page==1) { 
_category = 5;}
else if(_page==2) { 
_category = 4;}
else if(_page==3) { 
_category = 3;}
else if(_page==4) { 
_category = 2;};
mostCurrent._cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery("select*from chapters WHERE category="+BA.NumberToString(_category)));
 }else if((_activebookname).equals("")) { 
 };
if (_activebookname.equals("nahj")) { 
_categorynum = 0;
if (_page==2) { 
_categorynum = 1;}
else if(_page==1) { 
_categorynum = 3;}
else if(_page==0) { 
_categorynum = 4;};
Common.LogImpl("8114491423",BA.NumberToString(_categorynum),-16711936);
mostCurrent._cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery("select*from chapters WHERE type="+BA.NumberToString(_categorynum)+" ORDER BY categories ASC "));
 };
mostCurrent._lbltab[0].SetLayoutAnimated(400,mostCurrent._lbltab[_rvp_getitemcount()-_page].getLeft(),mostCurrent._lbltab[_rvp_getitemcount()-_page].getTop(),mostCurrent._lbltab[0].getWidth(),mostCurrent._lbltab[0].getHeight());
mostCurrent._lbltab[0].setText(BA.ObjectToCharSequence(mostCurrent._list.Get(_rvp_getitemcount()-_page-1)));
return "";
}
/**
 * Starts a resumable voice search.
 */
public static void  _searechspeach_click() throws Exception{
ResumableSub_searechSpeach_Click rsub = new ResumableSub_searechSpeach_Click(null);
rsub.resume(processBA, null);
}
/**
 * Requests RECORD_AUDIO. If it is still not granted, it requests again and ends, so listening
 * starts only on a later tap. With a ready recognizer it listens with the "fa-IR" language, tints
 * the panel and stops listening after 5 seconds.
 */
public static class ResumableSub_searechSpeach_Click extends BA.ResumableSub {
public ResumableSub_searechSpeach_Click(listbooks parent) {
this.parent = parent;
}
listbooks parent;
RuntimePermissions _rp = null;
ColorDrawable _cd = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_rp = new RuntimePermissions();
// The sub does not wait for the permission result, so the Check below reads the grant state as it
// is at this moment.
_rp.CheckAndRequest(processBA,"android.permission.RECORD_AUDIO");
break;

case 1:
this.state = 4;
if (!_rp.Check("android.permission.RECORD_AUDIO")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_rp.CheckAndRequest(processBA,"android.permission.RECORD_AUDIO");
return;

case 4:
this.state = 7;
if (mostCurrent._sr._isinitialized()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
mostCurrent._sr._startlistening("fa-IR",true,false);
_cd = new ColorDrawable();
_cd.Initialize(-1941219,100);
mostCurrent._pnlsearechspeach.setBackground(_cd.getObject());
Common.Sleep(processBA,this,5000);
this.state = 8;
return;

case 8:
this.state = 7;
mostCurrent._sr._stoplistening();
break;

case 7:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Prepares the book database in internal storage and returns false on any failure. A file without
 * its marker is deleted and copied again from assets; a missing asset returns false. After
 * opening, the required table and quran content are checked, and a failing file is restored from
 * assets once and checked again. The marker is written only after a passing check.
 */
public static boolean  _sqlinit(String _databasefilename) throws Exception{
boolean _isassetnewer = false;
String _versionmarkerfilename = "";
String _requiredtable = "";
try {
_isassetnewer = false;
// a marker file records which asset version was copied
_versionmarkerfilename = _databasefilename+(_databasefilename.toLowerCase(Common.stringLocale).equals("quran.db") ? "db18" : "db15");
if (File.Exists(File.getDirInternal(),_databasefilename)) { 
_isassetnewer = !File.Exists(File.getDirInternal(),_versionmarkerfilename);
 };
if (_isassetnewer) { 
// The open connection is closed before its file is deleted.
if (mostCurrent._listsql.IsInitialized()) { 
mostCurrent._listsql.Close();};
File.Delete(File.getDirInternal(),_databasefilename);
Common.LogImpl("8115605514","update ListSql",0);
 };
if (!File.Exists(File.getDirInternal(),_databasefilename)) { 
if (!File.Exists(File.getDirAssets(),_databasefilename)) { 
Common.LogImpl("8115605519","Database asset is missing: "+_databasefilename,0);
return false;
 };
File.Copy(File.getDirAssets(),_databasefilename,File.getDirInternal(),_databasefilename);
Common.LogImpl("8115605523","copy ListSql",0);
 };
if (mostCurrent._listsql.IsInitialized()) { 
mostCurrent._listsql.Close();};
mostCurrent._listsql.Initialize(File.getDirInternal(),_databasefilename,false);
_requiredtable = _requiredtablefordatabase(_databasefilename);
if (_requiredtable.length()>0 && (!_databasecontainstable(_requiredtable) || !_databasecontentisvalid(_databasefilename))) { 
Common.LogImpl("8115605531","Invalid internal database, restoring asset: "+_databasefilename,0);
mostCurrent._listsql.Close();
File.Delete(File.getDirInternal(),_databasefilename);
File.Copy(File.getDirAssets(),_databasefilename,File.getDirInternal(),_databasefilename);
mostCurrent._listsql.Initialize(File.getDirInternal(),_databasefilename,false);
if (!_databasecontainstable(_requiredtable) || !_databasecontentisvalid(_databasefilename)) { 
return false;
 };
 };
// Written after validation, so a file that failed both checks never gets a marker and is replaced
// on the next call.
if (!File.Exists(File.getDirInternal(),_versionmarkerfilename)) { 
File.WriteString(File.getDirInternal(),_versionmarkerfilename,"ok");
 };
return true;
} 
       catch (Exception e30) {
			processBA.setLastException(e30);
Common.LogImpl("8115605545","Book database preparation failed: "+Common.LastException(mostCurrent.activityBA).getMessage(),0);
return false;
 }
}
/**
 * Recolors the voice-search panel when speech starts; _sr_endofspeech sets a different color when
 * it ends.
 */
public static String  _sr_beginningofspeech() throws Exception{
ColorDrawable _cd = null;
_cd = new ColorDrawable();
_cd.Initialize(-1941219,100);
mostCurrent._pnlsearechspeach.setBackground(_cd.getObject());
return "";
}
public static String  _sr_endofspeech() throws Exception{
ColorDrawable _cd = null;
_cd = new ColorDrawable();
_cd.Initialize(-14192106,100);
mostCurrent._pnlsearechspeach.setBackground(_cd.getObject());
return "";
}
/**
 * The error message is shown as-is in a long toast.
 */
public static String  _sr_error(String _message) throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence(_message),true);
return "";
}
/**
 * Joins all matches with no separator, strips one fixed word and trims. The text is then searched
 * in the active book's columns, the current page's list is refreshed and the text is put in the
 * search box.
 */
public static String  _sr_results(List _matches) throws Exception{
int _i = 0;
String _text = "";
String _match = "";
{
final int limit2 = _matches.getSize();
for (_i = 0; _i < limit2; _i++) {
_match = BA.ObjectToString(_matches.Get(_i));
_text = _text+_match;
Common.LogImpl("8116260868",_match,0);
 }
};
_text = _text.replace("\u0633\u0648\u0631\u0647","").trim();
if (_activebookname.equals("quran")) { 
mostCurrent._list.AddAll(Common.ArrayToList(new String[]{"\u0633\u0648\u0631\u0647\u0627","\u062c\u0632\u0621 \u0647\u0627"}));
_closecurrentcursor();
mostCurrent._searchcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery2("select*from chapters WHERE SurahNames like ?",new String[]{"%"+_text+"%"}));
mostCurrent._cur = mostCurrent._searchcursor;
_searchresultsactive = true;
 };
if (_activebookname.equals("mfati")) { 
mostCurrent._cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery2("select*from chapters WHERE list like ?",new String[]{"%"+_text+"%"}));};
if (_activebookname.equals("nahj")) { 
mostCurrent._cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._listsql.ExecQuery2("select*from chapters WHERE title like ? or fa like ?",new String[]{"%"+_text+"%","%"+_text+"%"}));};
mostCurrent._lv[mostCurrent._ah.getCurrentPage()].notifyDataSetChanged();
mostCurrent._editsearch.setText(BA.ObjectToCharSequence(_text));
return "";
}
/**
 * Adds a panel 13%x from the top and 13%x tall, with one label per page. Each label is 100%x
 * divided by the page count wide, with left = 100%x - width * i, so label 1 sits at the right
 * edge. Example with 1080 px and 3 pages: width 360 and lefts 720, 360, 0.
 */
public static String  _tabs(List _list1) throws Exception{
ColorDrawable _cd = null;
AnimationPlusWrapper _ani = null;
mostCurrent._pnltab = new PanelWrapper();
mostCurrent._pnltab.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnltab.setColor(-65536);
mostCurrent._pnltab.setElevation(Common.DipToCurrent(6));
mostCurrent._activity.AddView((View)(mostCurrent._pnltab.getObject()),0,Common.PerXToCurrent(13.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerXToCurrent(13.0F,mostCurrent.activityBA));
{
final int limit4 = _rvp_getitemcount();
for (int _i = 1 ; _i <= limit4; _i++) {
mostCurrent._lbltab[_i].Initialize(mostCurrent.activityBA,"lbltab");
mostCurrent._lbltab[_i].setWidth((int) (Common.PerXToCurrent(100.0F,mostCurrent.activityBA)/(double)_rvp_getitemcount()));
mostCurrent._lbltab[_i].setHeight(mostCurrent._pnltab.getHeight());
mostCurrent._lbltab[_i].setLeft(Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-mostCurrent._lbltab[_i].getWidth()*_i);
mostCurrent._lbltab[_i].setText(BA.ObjectToCharSequence(_list1.Get(_i-1)));
mostCurrent._lbltab[_i].setTypeface(mostCurrent._tface.getObject());
mostCurrent._lbltab[_i].setGravity(17);
mostCurrent._lbltab[_i].setColor(mycod._colorthem);
mostCurrent._lbltab[_i].setTextColor(-726966);
// The tag i is what _lbltab_click subtracts from the page count to find the page.
mostCurrent._lbltab[_i].setTag((Object)(_i));
mostCurrent._pnltab.AddView((View)(mostCurrent._lbltab[_i].getObject()),mostCurrent._lbltab[_i].getLeft(),0,mostCurrent._lbltab[_i].getWidth(),mostCurrent._lbltab[_i].getHeight());
 }
};
// lbltab(0) is the moving highlight over the selected tab
mostCurrent._lbltab[0].Initialize(mostCurrent.activityBA,"");
// Label 0 starts over label 1 with its text, matching the pager opening on its last page.
mostCurrent._lbltab[0].setText(BA.ObjectToCharSequence(mostCurrent._lbltab[1].getText()));
mostCurrent._lbltab[0].setGravity(17);
mostCurrent._lbltab[0].SetBackgroundImageNew((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"tabbg.png").getObject()));
_cd = new ColorDrawable();
_cd.Initialize(855638015,Common.DipToCurrent(35));
mostCurrent._lbltab[0].setTypeface(mostCurrent._tface.getObject());
mostCurrent._pnltab.AddView((View)(mostCurrent._lbltab[0].getObject()),mostCurrent._lbltab[1].getLeft(),0,mostCurrent._lbltab[1].getWidth(),mostCurrent._lbltab[1].getHeight());
_ani = new AnimationPlusWrapper();
_ani.InitializeAlpha(mostCurrent.activityBA,"",0.0F,1.0F);
_ani.setDuration(10L);
_ani.Start((View)(mostCurrent._pnltab.getObject()));
return "";
}
/**
 * Builds the voice-search button panel at 32%x and 89%y, 36%x wide and 15%x tall. Its
 * "searechSpeach" event name routes taps to _searechspeach_click. The icon and caption are placed
 * at fixed fractions of the panel width.
 */
public static String  _uisearechspeach() throws Exception{
ColorDrawable _cd = null;
LabelWrapper _lbmic = null;
LabelWrapper _labczmica = null;
mostCurrent._pnlsearechspeach.Initialize(mostCurrent.activityBA,"searechSpeach");
mostCurrent._pnlsearechspeach.setElevation(Common.DipToCurrent(7));
mostCurrent._activity.AddView((View)(mostCurrent._pnlsearechspeach.getObject()),Common.PerXToCurrent(32.0F,mostCurrent.activityBA),Common.PerYToCurrent(89.0F,mostCurrent.activityBA),Common.PerXToCurrent(36.0F,mostCurrent.activityBA),Common.PerXToCurrent(15.0F,mostCurrent.activityBA));
_cd = new ColorDrawable();
_cd.Initialize(-13920749,100);
mostCurrent._pnlsearechspeach.setBackground(_cd.getObject());
_lbmic = new LabelWrapper();
_lbmic.Initialize(mostCurrent.activityBA,"");
_lbmic.setTypeface(TypefaceWrapper.getMATERIALICONS());
_lbmic.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(58141))));
_lbmic.setTextSize(30.0F);
_lbmic.setTextColor(-1);
mostCurrent._pnlsearechspeach.AddView((View)(_lbmic.getObject()),(int) (mostCurrent._pnlsearechspeach.getWidth()*0.72),(int) (mostCurrent._pnlsearechspeach.getWidth()*0.089),mostCurrent._pnlsearechspeach.getWidth(),mostCurrent._pnlsearechspeach.getHeight());
_labczmica = new LabelWrapper();
_labczmica.Initialize(mostCurrent.activityBA,"");
_labczmica.setTypeface(TypefaceWrapper.LoadFromAssets("Vazir-Bold.ttf"));
_labczmica.setText(BA.ObjectToCharSequence("\u062c\u0633\u062a\u062c\u0648 \u0635\u0648\u062a\u06cc"));
_labczmica.setTextSize(14.0F);
_labczmica.setGravity(17);
_labczmica.setTextColor(-1);
mostCurrent._pnlsearechspeach.AddView((View)(_labczmica.getObject()),(int) (mostCurrent._pnlsearechspeach.getWidth()*0.1),-3,(int) (mostCurrent._pnlsearechspeach.getWidth()*0.6),mostCurrent._pnlsearechspeach.getHeight());
return "";
}
public static void  _inputlist_result(int _index) throws Exception{
}
public static String  _label4_click() throws Exception{
return "";
}
public static String  _rvp_oncreateviewholder(PanelWrapper _itempanel,int _itempos) throws Exception{
return "";
}
public static String  _rvp_onscrolled(int _dx,int _dy) throws Exception{
return "";
}
}
