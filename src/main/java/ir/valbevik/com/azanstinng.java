/*
 * An Android screen for choosing a city, an azan voice and which of five daily prayers get an
 * alarm, built on the B4A runtime. The lifecycle methods create a shared processBA and wait for
 * the first layout pass. They then raise named events ("globals", "activity_create",
 * "activity_resume", view events), which run the static underscore methods that hold the screen's
 * logic. Static fields and the mostCurrent instance carry state between those handlers. Choices
 * persist as small files in internal storage, and cities come from a SQLite copy of city.db. The
 * save button (Button1) computes today's times, schedules or cancels alarms through azanscheduler,
 * starts serviceazan and closes the screen.
 */
package ir.valbevik.com;

import aghajari.retrofit.Retrofit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.materialdialogs.MaterialDialogWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import manamsoftware.PersianUltimateDate.PersianUltimateDate;

import me.PrayTime;

public class azanstinng extends Activity implements B4AActivity{
	/**
	 * The instance currently shown. Static handlers reach their views only through it. onPause
	 * sets it to null unless dontPause is set, and onCreate and onResume set it again.
	 */
	public static azanstinng mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width, so the create sequence in afterFirstLayout
	 * runs only once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its firstTime argument, then cleared, so only the first
	 * creation in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process in onCreate and shared by every later instance. Event subs are
	 * looked up on it by name.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public final static boolean fullScreen = false;
	public final static boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of subExists("activity_keypress"), so the lookup happens on the first
     * key press only. onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static int _deftown = 0;
    public static String _extractpath = "";
    public static String _filename = "";
    /**
     * Set by a long click on the play label so that the next play click is swallowed once instead
     * of toggling playback.
     */
    public static boolean _ignorenextpreviewclick = false;
    /**
     * Latitude and longitude as text. Button1 fills them from the chosen city row and
     * _selectedcitylabel can overwrite them. They are static, so they outlive one instance.
     */
    public static String _lat = "";
    public static String _lot = "";
    /**
     * One player shared by all instances, created in _process_globals and set up with the event
     * prefix "MP" in activity_create.
     */
    public static MediaPlayerWrapper _mp = null;
    public static String _shahrname = "";
    public Common __c = null;
    public List _listdata = null;
    public db _d1 = null;
    public SpinnerWrapper _nicespinner1 = null;
    public SpinnerWrapper _nicespinner2 = null;
    public SpinnerWrapper _nicespinner3 = null;
    public LabelWrapper _shahrestan = null;
    public CompoundButtonWrapper.CheckBoxWrapper _accheckbox1 = null;
    public CompoundButtonWrapper.CheckBoxWrapper _accheckbox3 = null;
    public CompoundButtonWrapper.CheckBoxWrapper _accheckbox2 = null;
    public SpinnerWrapper _spinnerazan = null;
    public PanelWrapper _actionbar = null;
    public LabelWrapper _play = null;
    public SeekBarWrapper _sbvolumeazan = null;
    public Retrofit _downfileazan = null;
    /**
     * Handle on city.db. _datacity opens it on first use, Button1 queries it, and onDestroy closes
     * it.
     */
    public SQL _sql = null;
    public CompoundButtonWrapper.CheckBoxWrapper _accheckbox4_asr = null;
    public CompoundButtonWrapper.CheckBoxWrapper _accheckbox5_esha = null;
    public ButtonWrapper _unactivenotibar = null;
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
	 * Runs the process-global setup of the package's main class through reflection. Any failure,
	 * such as a missing class or method, is rethrown unchecked and stops creation.
	 */
	public static void initializeProcessGlobals() {
		 try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        
		// First instance in the process: create the process-wide BA, load the handler subs of this
		// class and record the display density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.valbevik.com", "ir.valbevik.com.azanstinng");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (azanstinng).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Clears the old activity context so nothing draws into a view tree that is being replaced
        // before the new layout exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when the starter helper returns true is the first layout poll posted from here.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width. It then fixes the layout params to the
	 * measured size and runs the create sequence once. It stops early if the flag is already set
	 * or no instance is current.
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
	 * Builds the per-activity BA and then runs, in order, process globals, "globals",
	 * activity_create and activity_resume. The globals must be reset before activity_create,
	 * because LoadLayout binds views into the wrappers that _globals creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.valbevik.com", "ir.valbevik.com.azanstinng");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets view id numbering so views created by this layout get ids from zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.azanstinng", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (azanstinng) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may lead to another instance becoming current. In that case this one
		// skips its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (azanstinng) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android through reflection to rebuild the options menu so items added during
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
	 * Menu items queue up here and turn into real menu entries in onCreateOptionsMenu.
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
            // The home button on the action bar is enabled only when a handler for its click
            // exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
	            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                getClass().getMethod("getActionBar").invoke(this), true);	            
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation, and the queued items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		
		// No queued items means no menu is shown.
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
			// Event names are lowercased so that, for example, "Save" raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The id checked here is handled as the action bar home button, as the raised event shows.
    // Other items go to the default handling.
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
       // The focus event is raised only when a matching sub exists, which avoids a lookup failure
       // for screens without one.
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
		return azanstinng.class;
	}
	/**
	 * Runs activity_keypress for a key. A null or true result means the key was consumed. A false
	 * result for the back key finishes the activity, and a false result for any other key lets
	 * Android handle it.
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
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and later, back is reported as handled at once, and the keypress event
			// runs later from the handler queue. Because _activity_keypress here always returns
			// false, back still ends up finishing the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are dispatched synchronously, so the sub's answer decides whether the
				// default handling runs.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
    		return true;
    	if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As with key down, a null or true answer from activity_keyup consumes the key.
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout has built _activity, or a pause of an
        // instance that is no longer current, raises no events.
        if (_activity == null)
            return;  
        if (this != mostCurrent)
			return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        // When dontPause is set the event is still raised, but the activity is not marked paused
        // and mostCurrent is kept.
        if (!dontPause)
            BA.LogInfo("** Activity (azanstinng) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (azanstinng) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());      
		if (!dontPause) {
            processBA.setActivityPaused(true);
		    mostCurrent = null;
        }

		// Only a pause without finishing is remembered, so the next onCreate can finish this stale
		// instance.
		if (!activityBA.activity.isFinishing()) 
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Closing the city.db handle here lets the next instance open it again through _datacity.
		previousOne = null;
        if (_sql != null && _sql.IsInitialized())
            _sql.Close();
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
    
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult event per permission. A grant result of 0
        // (PERMISSION_GRANTED) becomes true. The arrays are read in step, so both are expected to
        // have the same length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], (grantResults[i] == 0)};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

    /**
     * Holds the activity weakly. When it runs after another instance became current, or after the
     * activity went away, it does nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity =  new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (azanstinng) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
        // The result goes to the process BA first, so any waiting callbacks receive it, and then
        // to the hooks with the request and result codes only.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which runs _globals and recreates the static and view fields
		// for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * The existence of sobhazon.txt is the stored state. activity_create re-checks the box when the
 * file exists and ignores its content. Each checkbox handler below follows this pattern with its
 * own file.
 */
public static String _accheckbox1_checkedchange(boolean _checked) throws Exception{
 if (_checked == true) { 
anywheresoftware.b4a.objects.streams.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sobhazon.txt","on");
 } else {
anywheresoftware.b4a.objects.streams.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sobhazon.txt");
 };
return "";
}
public static String _accheckbox2_checkedchange(boolean _checked) throws Exception{
 if (_checked == true) { 
anywheresoftware.b4a.objects.streams.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"zohrazon.txt","on");
 } else {
anywheresoftware.b4a.objects.streams.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"zohrazon.txt");
 };
return "";
}
public static String _accheckbox3_checkedchange(boolean _checked) throws Exception{
 if (_checked == true) { 
anywheresoftware.b4a.objects.streams.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"maqrebazon.txt","on");
 } else {
anywheresoftware.b4a.objects.streams.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"maqrebazon.txt");
 };
return "";
}
/**
 * The names ASRAZAN.txt and ESHAAZAN.txt must match the checks in activity_create exactly, because
 * internal storage file names are case-sensitive.
 */
public static String _accheckbox4_asr_checkedchange(boolean _checked) throws Exception{
 if (_checked == true) { 
anywheresoftware.b4a.objects.streams.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ASRAZAN.txt","on");
 } else {
anywheresoftware.b4a.objects.streams.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ASRAZAN.txt");
 };
return "";
}
public static String _accheckbox5_esha_checkedchange(boolean _checked) throws Exception{
 if (_checked == true) { 
anywheresoftware.b4a.objects.streams.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ESHAAZAN.txt","on");
 } else {
anywheresoftware.b4a.objects.streams.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ESHAAZAN.txt");
 };
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
List _listazan = null;
CSBuilder[] _colors = null;
String[] _listdownload = null;
Map _charactermap = null;
int _azannumb = 0;
String _filename1 = "";
// The player is initialised before any Load below. The "MP" prefix routes its events to subs
// starting with mp_.
_mp.Initialize2(processBA,"MP");
// LoadLayout binds the views in the "azansetting" layout to the wrappers with matching names that
// _globals created.
mostCurrent._activity.LoadLayout("azansetting",mostCurrent.activityBA);
mostCurrent._actionbar.setColor(mycod._colorthem);
// Sixteen builders are made for the sixteen names below, but the loop fills only the first
// fourteen spinner items.
_colors = new CSBuilder[(int) (16)];
{
int d0 = _colors.length;
for (int i0 = 0;i0 < d0;i0++) {
_colors[i0] = new CSBuilder();
}
}
;
_listdownload = new String[]{"\u0627\u0633\u062a\u0627\u062f \u06a9\u0627\u0638\u0645 \u0632\u0627\u062f\u0647",
"\u0627\u0633\u062a\u0627\u062f \u0645\u0648\u0630\u0646 \u0632\u0627\u062f\u0647",
"\u0645\u0647\u062f\u06cc \u06cc\u0631\u0627\u062d\u06cc",
"\u0627\u0633\u062a\u0627\u062f \u067e\u0631\u0647\u06cc\u0632\u06af\u0627\u0631",
"\u0633\u0644\u064a\u0645 \u0645\u0648\u0630\u0646 \u0632\u0627\u062f\u0647",
"\u0642\u0627\u0633\u0645 \u0631\u0636\u064a\u0639\u064a",
"\u062d\u0633\u0646 \u0631\u0636\u0627\u0626\u064a\u0627\u0646",
"\u062d\u0633\u064a\u0646 \u0635\u0628\u062d\u062f\u0644",
"\u062d\u0633\u064a\u0646 \u0643\u0631\u0645\u0649",
"\u062d\u0633\u064a\u0646\u0639\u0644\u0649 \u0634\u0631\u064a\u0641",
"\u062d\u0645\u064a\u062f\u0631\u0636\u0627 \u0627\u0644\u0627\u062c\u06af\u0631\u062f\u0649",
"\u0631\u0627\u063a\u0628 \u0645\u0635\u0637\u0641\u0649 \u063a\u0644\u0648\u0634",
"\u0643\u0631\u064a\u0645 \u0645\u0646\u0635\u0648\u0631\u0649",
"\u0645\u062d\u0645\u062f \u0622\u0642\u0627\u062a\u0649",
"\u0639\u0628\u062f\u0627\u0644\u0628\u0627\u0633\u0637","\u0645\u0646\u0634\u0627\u0648\u06cc"};
_listazan = new List();
_listazan.Initialize();
// Items whose audio is not downloaded yet get a different colour and icon
for (int _i = 0;_i <= 13;_i++) {
String _color = "";
CanvasWrapper.BitmapWrapper _icon = null;
// The test starts at the third item. Items 0 and 1 always take the second colour and icon,
// matching _spinnerazan_itemclick, which never downloads voices 1 and 2. For i = 4 the checked
// file is "5.mp3".
if (_i>1 && Common.File.Exists(Common.File.getDirInternal(),BA.NumberToString(_i+1)+".mp3")==Common.False) { 
_color = BA.NumberToString(-10329502);
_icon = Common.LoadBitmap(Common.File.getDirAssets(),"emblemdownloads_93482.png");
 }else {
_color = BA.NumberToString(-15067112);
_icon = Common.LoadBitmap(Common.File.getDirAssets(),"baseline_cloud_download_black_36dp.png");
 };
_colors[_i].Initialize();
// Each item is a styled CharSequence: one colour, the bundled bold font, the name, and an icon
// scaled to 5% of the screen width on each side.
_colors[_i] = _colors[_i].Color((int)(Double.parseDouble(_color))).Typeface(Common.Typeface.LoadFromAssets("Vazir-Bold.ttf")).Append(BA.ObjectToCharSequence(_listdownload[_i]+" ")).Image((Bitmap)(_icon.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.True).PopAll();
_listazan.Add((Object)(_colors[_i].getObject()));
 };
mostCurrent._spinnerazan.AddAll(_listazan);
// The saved voice number is 1-based, and 1 is used when azan1.txt is missing or not numeric.
_azannumb = (int) (1);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"azan1.txt")) { 
String _saved = Common.File.ReadString(Common.File.getDirInternal(),"azan1.txt");
if (Common.IsNumber(_saved)) { 
_azannumb = (int)(Double.parseDouble(_saved));
 };
 };
// Clamps the saved number to 1..item count. With 14 items, a saved 20 becomes 14 (index 13) and a
// saved 0 becomes 1 (index 0).
_azannumb = (int) (anywheresoftware.b4a.keywords.Common.Max(1,(double) (anywheresoftware.b4a.keywords.Common.Min(mostCurrent._spinnerazan.getSize(),_azannumb))));
mostCurrent._spinnerazan.setSelectedIndex((int) (_azannumb-1));
// The map from mycod carries a "city" name and a "saved" flag. When "saved" is false, the label
// shows the default text instead of the city.
_charactermap = mycod._readprayerlocation(mostCurrent.activityBA);
mostCurrent._shahrestan.setText(BA.ObjectToCharSequence("\u0634\u0647\u0631 \u06a9\u0627\u0631\u0628\u0631 : "+BA.ObjectToString(_charactermap.Get((Object)("city")))));
if (_charactermap.Get((Object)("saved")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
mostCurrent._shahrestan.setText(BA.ObjectToCharSequence("\u0634\u0647\u0631 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0634\u062f\u0647\u061b \u067e\u06cc\u0634\u200c\u0641\u0631\u0636 \u062a\u0647\u0631\u0627\u0646"));
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"azan1.txt")) { 
mostCurrent._spinnerazan.GetItem((int) (0));
 }else {
mostCurrent._spinnerazan.GetItem((int) (1));
 };
mostCurrent._nicespinner1.Clear();
mostCurrent._nicespinner3.Clear();
// An argument of -1 makes _datacity return the province list rather than cities.
mostCurrent._nicespinner1.AddAll(_datacity((int) (-1)));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sobhazon.txt")) { 
mostCurrent._accheckbox1.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"zohrazon.txt")) { 
mostCurrent._accheckbox2.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"maqrebazon.txt")) { 
mostCurrent._accheckbox3.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ASRAZAN.txt")) { 
mostCurrent._accheckbox4_asr.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ESHAAZAN.txt")) { 
mostCurrent._accheckbox5_esha.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
// The saved province index is applied before the city list exists. Calling the click handler
// directly then fills nicespinner2 for that province, so the saved city index can be applied to
// the filled list.
mostCurrent._nicespinner1.setSelectedIndex(_savedspinnerindex("ns1.txt",mostCurrent._nicespinner1.getSize()));
_nicespinner1_itemclick(mostCurrent._nicespinner1.getSelectedIndex(),anywheresoftware.b4a.keywords.Common.Null);
if (mostCurrent._nicespinner2.getSize()>0) { 
mostCurrent._nicespinner2.setSelectedIndex(_savedspinnerindex("ns2.txt",mostCurrent._nicespinner2.getSize()));
 };
// nicespinner3 was cleared above and is not refilled here, so its saved index is restored only if
// something else filled it.
if (mostCurrent._nicespinner3.getSize()>0) { 
mostCurrent._nicespinner3.setSelectedIndex(_savedspinnerindex("ns3.txt",mostCurrent._nicespinner3.getSize()));
 };
// Load order for the chosen voice: a downloaded copy in internal storage, then the bundled asset,
// and otherwise the asset "1.mp3" with the first voice selected, so the player and spinner always
// agree.
_filename1 = BA.NumberToString(_azannumb)+".mp3";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename1)) { 
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename1);
 }else if(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename1)) { 
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename1);
 }else {
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1.mp3");
mostCurrent._spinnerazan.setSelectedIndex((int) (0));
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stops audible playback when the screen leaves the foreground. IsInitialized guards against a
// pause before the player was set up.
if (_mp.IsInitialized() && _mp.IsPlaying()) { 
_mp.Pause();
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _btn_setting_uran_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,setti.getObject());
return "";
}
public static void  _button1_click() throws Exception{
ResumableSub_Button1_Click rsub = new ResumableSub_Button1_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the save button. Each case is one step, and `state` selects the next one.
 * Pausing steps (WaitFor, Sleep) return and re-enter through resume with new states. catchState
 * 109 sends any exception after setup to the error step. parent is null here, and its fields used
 * below are static, so they resolve through the class.
 */
public static class ResumableSub_Button1_Click extends BA.ResumableSub {
public ResumableSub_Button1_Click(azanstinng parent) {
this.parent = parent;
}
azanstinng parent;
SQL.CursorWrapper _cu = null;
String _selectedcity = "";
PrayTime _pry = null;
PersianUltimateDate _mpd = null;
long _longtime = 0L;
long _sobh = 0L;
long _zohr = 0L;
long _maqreb = 0L;
long _asr = 0L;
long _esha = 0L;
azanscheduler _scheduler = null;
Phone _phon = null;
int _alarmpermissionresult = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 110;
this.catchState = 109;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 109;
_cu = new SQL.CursorWrapper();
break;

case 4:
this.state = 7;
// No selected city: show a toast and stop without saving anything.
if (parent.mostCurrent._nicespinner2.getSelectedIndex()<0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.ToastMessageShow(BA.ObjectToCharSequence(mycod._mytextfs(parent.mostCurrent.activityBA,"\u0634\u0647\u0631 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",18).getObject()),anywheresoftware.b4a.keywords.Common.True);
return;

case 7:
this.state = 8;
// Picks the same row nicespinner2 shows, because _datacity lists a province's cities ordered by
// id. Province index 2 and city index 4 give idfasl = 3 with OFFSET 4, the fifth city of province
// 3.
_cu = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._sql.ExecQuery2("SELECT * FROM tbl_shahr WHERE idfasl = ? ORDER BY id LIMIT 1 OFFSET ?",new String[]{BA.NumberToString((parent.mostCurrent._nicespinner1.getSelectedIndex()+1)),BA.NumberToString(parent.mostCurrent._nicespinner2.getSelectedIndex())}));
break;

case 8:
this.state = 11;
// A missing row closes the cursor and stops with a toast, leaving the stored location unchanged.
if (_cu.getRowCount()==0) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
_cu.Close();
Common.ToastMessageShow(BA.ObjectToCharSequence(mycod._mytextfs(parent.mostCurrent.activityBA,"\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u06cc\u0646 \u0634\u0647\u0631 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f",18).getObject()),anywheresoftware.b4a.keywords.Common.True);
return;

case 11:
this.state = 12;
_cu.setPosition((int) (0));
_selectedcity = _cu.GetString("shahr").trim();
// A slash in the stored coordinates is turned into a dot, so "35/69" becomes "35.69" before the
// number checks and parsing.
parent._lat = _cu.GetString("q").replace("/",".").trim();
parent._lot = _cu.GetString("y").replace("/",".").trim();
_cu.Close();
break;

case 12:
this.state = 15;
// Both coordinates must be numeric before anything is written. Otherwise the save stops with a
// toast.
if (anywheresoftware.b4a.keywords.Common.IsNumber(parent._lat)==anywheresoftware.b4a.keywords.Common.False || anywheresoftware.b4a.keywords.Common.IsNumber(parent._lot)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0645\u062e\u062a\u0635\u0627\u062a \u0634\u0647\u0631 \u0645\u0639\u062a\u0628\u0631 \u0646\u06cc\u0633\u062a\u061b \u0634\u0647\u0631 \u062f\u06cc\u06af\u0631\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f."),anywheresoftware.b4a.keywords.Common.True);
return;

case 15:
this.state = 16;
// The coordinates and city name are written before scheduling, so they are kept even if a later
// step fails.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lat.txt",parent._lat);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lot.txt",parent._lot);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"cityname.txt",_selectedcity);
_pry = new PrayTime();
_mpd = new PersianUltimateDate();
_longtime = (long) (0);
// The five PrayTimeMethod calls differ only in the fourth argument (0, 2, 5, 3, 6), which decides
// the time each one returns. The returned time gets ":00" appended and is parsed by TimeParse into
// ticks for today.
_sobh = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_pry.PrayTimeMethod(Double.parseDouble(parent._lat.replace("/",".")),Double.parseDouble(parent._lot.replace("/",".")),(double) (3.5),(int) (0),(int) (1),(int) (1),(int) (0),(int) (0),_mpd.getGregorianDate())+":00")+_longtime;
_zohr = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_pry.PrayTimeMethod(Double.parseDouble(parent._lat.replace("/",".")),Double.parseDouble(parent._lot.replace("/",".")),(double) (3.5),(int) (2),(int) (1),(int) (1),(int) (0),(int) (0),_mpd.getGregorianDate())+":00")+_longtime;
_maqreb = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_pry.PrayTimeMethod(Double.parseDouble(parent._lat.replace("/",".")),Double.parseDouble(parent._lot.replace("/",".")),(double) (3.5),(int) (5),(int) (1),(int) (1),(int) (0),(int) (0),_mpd.getGregorianDate())+":00")+_longtime;
_asr = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_pry.PrayTimeMethod(Double.parseDouble(parent._lat.replace("/",".")),Double.parseDouble(parent._lot.replace("/",".")),(double) (3.5),(int) (3),(int) (1),(int) (1),(int) (0),(int) (0),_mpd.getGregorianDate())+":00")+_longtime;
_esha = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_pry.PrayTimeMethod(Double.parseDouble(parent._lat.replace("/",".")),Double.parseDouble(parent._lot.replace("/",".")),(double) (3.5),(int) (6),(int) (1),(int) (1),(int) (0),(int) (0),_mpd.getGregorianDate())+":00")+_longtime;
_scheduler = new azanscheduler();
_scheduler._initialize(processBA);
_phon = new Phone();
break;

case 16:
this.state = 25;
// A prayer is scheduled only if its time today has not passed and its box is checked. Checked
// prayers whose time has passed are neither scheduled nor cancelled in this run. The same gate
// repeats for ids 2 to 5.
if ((_sobh>=anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 24;
if (parent.mostCurrent._accheckbox1.getChecked()) { 
this.state = 21;
}
break;

case 21:
this.state = 24;
_scheduler._scheduleprayer((int) (1),_sobh,"\u0635\u0628\u062d");
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 34;
if ((_zohr>=anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
this.state = 27;
}
break;

case 27:
this.state = 28;
break;

case 28:
this.state = 33;
if (parent.mostCurrent._accheckbox2.getChecked()) { 
this.state = 30;
}
break;

case 30:
this.state = 33;
_scheduler._scheduleprayer((int) (2),_zohr,"\u0638\u0647\u0631");
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 43;
if ((_maqreb>=anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
this.state = 36;
}
break;

case 36:
this.state = 37;
break;

case 37:
this.state = 42;
if (parent.mostCurrent._accheckbox3.getChecked()) { 
this.state = 39;
}
break;

case 39:
this.state = 42;
_scheduler._scheduleprayer((int) (3),_maqreb,"\u0645\u063a\u0631\u0628");
break;

case 42:
this.state = 43;
break;

case 43:
this.state = 52;
if ((_asr>=anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
this.state = 45;
}
break;

case 45:
this.state = 46;
break;

case 46:
this.state = 51;
if (parent.mostCurrent._accheckbox4_asr.getChecked()) { 
this.state = 48;
}
break;

case 48:
this.state = 51;
_scheduler._scheduleprayer((int) (4),_asr,"\u0639\u0635\u0631");
break;

case 51:
this.state = 52;
break;

case 52:
this.state = 61;
if ((_esha>=anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
this.state = 54;
}
break;

case 54:
this.state = 55;
break;

case 55:
this.state = 60;
if (parent.mostCurrent._accheckbox5_esha.getChecked()) { 
this.state = 57;
}
break;

case 57:
this.state = 60;
_scheduler._scheduleprayer((int) (5),_esha,"\u0639\u0634\u0627\u0621");
break;

case 60:
this.state = 61;
break;

case 61:
this.state = 62;
// The selected province and city indexes are saved for _savedspinnerindex in the next
// activity_create. The third spinner's index is saved only when it has items.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ns1.txt",BA.NumberToString(parent.mostCurrent._nicespinner1.getSelectedIndex()));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ns2.txt",BA.NumberToString(parent.mostCurrent._nicespinner2.getSelectedIndex()));
break;

case 62:
this.state = 67;
if (parent.mostCurrent._nicespinner3.getSize()>0) { 
this.state = 64;
}
break;

case 64:
this.state = 67;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ns3.txt",BA.NumberToString(parent.mostCurrent._nicespinner3.getSelectedIndex()));
break;

case 67:
this.state = 68;
anywheresoftware.b4a.keywords.Common.LogImpl("846727247",BA.NumberToString(parent.mostCurrent._nicespinner1.getSelectedIndex()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("846727248",BA.NumberToString(parent.mostCurrent._nicespinner2.getSelectedIndex()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("846727250",parent.mostCurrent._nicespinner1.getSelectedItem(),0);
break;

case 68:
this.state = 73;
// Every unchecked prayer has its alarm cancelled by the same id it is scheduled with, 1 to 5,
// whatever its time.
if (parent.mostCurrent._accheckbox1.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 70;
}
break;

case 70:
this.state = 73;
_scheduler._cancelprayer((int) (1));
break;

case 73:
this.state = 74;
break;

case 74:
this.state = 79;
if (parent.mostCurrent._accheckbox2.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 76;
}
break;

case 76:
this.state = 79;
_scheduler._cancelprayer((int) (2));
break;

case 79:
this.state = 80;
break;

case 80:
this.state = 85;
if (parent.mostCurrent._accheckbox3.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 82;
}
break;

case 82:
this.state = 85;
_scheduler._cancelprayer((int) (3));
break;

case 85:
this.state = 86;
break;

case 86:
this.state = 91;
if (parent.mostCurrent._accheckbox4_asr.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 88;
}
break;

case 88:
this.state = 91;
_scheduler._cancelprayer((int) (4));
break;

case 91:
this.state = 92;
break;

case 92:
this.state = 97;
if (parent.mostCurrent._accheckbox5_esha.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 94;
}
break;

case 94:
this.state = 97;
_scheduler._cancelprayer((int) (5));
break;

case 97:
this.state = 98;
// The service starts on every successful save, and the label shows the new city at once.
anywheresoftware.b4a.keywords.Common.StartService(processBA,serviceazan.getObject());
parent.mostCurrent._shahrestan.setText(BA.ObjectToCharSequence("\u0634\u0647\u0631 \u06a9\u0627\u0631\u0628\u0631 : "+_selectedcity));
Common.ToastMessageShow(BA.ObjectToCharSequence(mycod._mytextfs(parent.mostCurrent.activityBA,"\u0634\u0647\u0631 \u0648 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0627\u0630\u0627\u0646 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u0634\u062f",18).getObject()),anywheresoftware.b4a.keywords.Common.False);
break;

case 98:
this.state = 107;
// When exact alarms are not allowed, the user is asked and the flow waits for the dialog answer.
// Only the positive button opens the system setting, and any other answer continues.
if (_scheduler._canscheduleexactalarms()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 100;
}
break;

case 100:
this.state = 101;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("\u0634\u0647\u0631 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f\u061b \u0628\u0631\u0627\u06cc \u0627\u062c\u0631\u0627\u06cc \u062f\u0642\u06cc\u0642 \u0627\u0630\u0627\u0646\u060c \u0645\u062c\u0648\u0632 \u00ab\u0647\u0634\u062f\u0627\u0631\u0647\u0627 \u0648 \u06cc\u0627\u062f\u0622\u0648\u0631\u0647\u0627\u00bb \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f."),BA.ObjectToCharSequence("\u0645\u062c\u0648\u0632 \u0632\u0645\u0627\u0646\u200c\u0628\u0646\u062f\u06cc \u0627\u0630\u0627\u0646"),"\u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a","\u0628\u0639\u062f\u0627\u064b","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 111;
return;

case 111:
this.state = 101;
_alarmpermissionresult = (Integer) result[0];
break;

case 101:
this.state = 106;
if (_alarmpermissionresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 103;
}
break;

case 103:
this.state = 106;
_scheduler._openexactalarmsettings();
break;

case 106:
this.state = 107;
break;

case 107:
this.state = 110;
// A 100 ms pause before closing lets the toast and dialog finish before _back_click ends the
// activity.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (100));
this.state = 112;
return;

case 112:
this.state = 110;
_back_click();
break;

// Error step: logs the message and shows a failure toast. catchState is reset first, so an
// exception in this step is thrown to the caller instead of looping.
case 109:
this.state = 110;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("846727271","Saving azan settings failed: "+anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage(),0);
Common.ToastMessageShow(BA.ObjectToCharSequence(mycod._mytextfs(parent.mostCurrent.activityBA,"\u062b\u0628\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f\u061b \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f",18).getObject()),anywheresoftware.b4a.keywords.Common.True);
break;

case 110:
this.state = -1;
this.catchState = 0;
break;
}
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
/**
 * Returns styled names for a spinner: provinces from tbl_ostan when _fasl is -1, otherwise the
 * cities of tbl_shahr whose idfasl equals _fasl, both ordered by id. The first call copies city.db
 * out of the assets and opens the shared handle, and later calls reuse that handle.
 */
public static List  _datacity(int _fasl) throws Exception{
List _mlist = null;
SQL.CursorWrapper _cur = null;
CSBuilder[] _color = null;
// The database is copied only when it is missing, so an existing internal copy is never
// overwritten.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"city.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"city.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"city.db");
 };
if (mostCurrent._sql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"city.db",anywheresoftware.b4a.keywords.Common.False);
 };
if (_fasl==-1) { 
_mlist = new List();
_mlist.Initialize();
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._sql.ExecQuery("SELECT * FROM tbl_ostan ORDER BY id"));
final int limit1 = _cur.getRowCount()-1;
// Each row becomes one entry in the bundled bold font. Row order is the spinner order that
// Button1's OFFSET query relies on.
for (int _i = 0;_i <= limit1;_i++) {
_cur.setPosition(_i);
String _myostan = _cur.GetString("ostan");
_color = new CSBuilder[(int) (2)];
{
int d0 = _color.length;
for (int i0 = 0;i0 < d0;i0++) {
_color[i0] = new CSBuilder();
}
}
;
_color[(int) (0)].Initialize();
_color[(int) (0)] = _color[(int) (0)].Typeface(Common.Typeface.LoadFromAssets("Vazir-Bold.ttf")).Append(BA.ObjectToCharSequence(_myostan)).PopAll();
_mlist.Add((Object)(_color[(int) (0)].getObject()));
 }
_cur.Close();
return _mlist;
 };
_mlist = new List();
_mlist.Initialize();
// _fasl is an int, so the concatenated query holds only a number. Position 0 in nicespinner1 gives
// idfasl=1.
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._sql.ExecQuery("SELECT * FROM tbl_shahr where idfasl="+BA.NumberToString(_fasl)+" ORDER BY id"));
final int limit2 = _cur.getRowCount()-1;
for (int _i1 = 0;_i1 <= limit2;_i1++) {
_cur.setPosition(_i1);
String _myshahr = _cur.GetString("shahr");
_color = new CSBuilder[(int) (2)];
{
int d0 = _color.length;
for (int i0 = 0;i0 < d0;i0++) {
_color[i0] = new CSBuilder();
}
}
;
_color[(int) (0)].Initialize();
_color[(int) (0)] = _color[(int) (0)].Typeface(Common.Typeface.LoadFromAssets("Vazir-Bold.ttf")).Append(BA.ObjectToCharSequence(_myshahr)).PopAll();
_mlist.Add((Object)(_color[(int) (0)].getObject()));
 }
_cur.Close();
return _mlist;
}
/**
 * Called by the Retrofit download named "downfileazan". It hides the progress dialog shown when
 * the download started, saves the item selected now as the choice and loads its file. If the
 * selection changed while the download was running, that may not be the file just saved.
 */
public static String  _downfileazan_onsucess(String _tag,String _successdir,String _successname,long _length) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("846923777",_successdir+"/"+_successname,0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The voice number is one more than the current index, so index 4 stores "5" and loads "5.mp3".
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"azan1.txt",BA.NumberToString((mostCurrent._spinnerazan.getSelectedIndex()+1)));
_loadvoice(BA.NumberToString((mostCurrent._spinnerazan.getSelectedIndex()+1))+".mp3");
return "";
}
/**
 * Maps the SDK level to a version number as text by the position of the level in the list. 29, 30
 * and 31 give "10", 28 gives "9", 26 and 27 give "8", and 16 to 20 give "4". Makers named "lg" or
 * "sony" and unlisted levels give "".
 */
public static String  _get_version() throws Exception{
Phone _ph = null;
_ph = new Phone();
if ((_ph.getManufacturer()).equals("lg") || (_ph.getManufacturer()).equals("sony")) { 
return "";
 }
switch (BA.switchObjectToInt(_ph.getSdkVersion(),(int) (29),(int) (30),(int) (31),(int) (28),(int) (27),(int) (26),(int) (25),(int) (24),(int) (23),(int) (22),(int) (21),(int) (20),(int) (19),(int) (18),(int) (17),(int) (16))) {
case 0:
case 1:
case 2:
return BA.NumberToString(10);
case 3:
return BA.NumberToString(9);
case 4:
case 5:
return BA.NumberToString(8);
case 6:
case 7:
return BA.NumberToString(7);
case 8:
return BA.NumberToString(6);
case 9:
case 10:
return BA.NumberToString(5);
case 11:
case 12:
case 13:
case 14:
case 15:
return BA.NumberToString(4);
default:
return "";
}
}
/**
 * Starts a geocoding request for the given point. It waits for jobdone and logs the response body
 * only when the job succeeded. Failures end silently.
 */
public static void  _getaddress(float _latz,float _lonz) throws Exception{
ResumableSub_GetAddress rsub = new ResumableSub_GetAddress(null,_latz,_lonz);
rsub.resume(processBA, null);
}
public static class ResumableSub_GetAddress extends BA.ResumableSub {
public ResumableSub_GetAddress(azanstinng parent,float _latz,float _lonz) {
this.parent = parent;
this._latz = _latz;
this._lonz = _lonz;
}
azanstinng parent;
float _latz;
float _lonz;
httpjob _getaddressjob = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_getaddressjob = new httpjob();
_getaddressjob._initialize(processBA,"GetAddress",azanstinng.getObject());
_getaddressjob._download2("https://maps.googleapis.com/maps/api/geocode/json",new String[]{"latlng",BA.NumberToString(_latz)+","+BA.NumberToString(_lonz)});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _getaddressjob);
this.state = 5;
return;
case 5:
this.state = 1;
_getaddressjob = (httpjob) result[0];
break;

case 1:
this.state = 4;
if (_getaddressjob._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("846792712",_getaddressjob._getstring(),0);
break;

case 4:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Runs through the "globals" event at every creation. It gives this instance fresh, unbound view
 * wrappers and resets the shared static text fields before activity_create loads the layout.
 */
public static String  _globals() throws Exception{
_extractpath = "txtFiles";
mostCurrent._listdata = new List();
_filename = "";
mostCurrent._d1 = new db();
_deftown = 0;
mostCurrent._nicespinner1 = new SpinnerWrapper();
mostCurrent._nicespinner2 = new SpinnerWrapper();
_lat = "";
_lot = "";
_shahrname = "";
mostCurrent._nicespinner3 = new SpinnerWrapper();
mostCurrent._shahrestan = new LabelWrapper();
mostCurrent._accheckbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._accheckbox3 = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._accheckbox2 = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._spinnerazan = new SpinnerWrapper();
mostCurrent._actionbar = new PanelWrapper();
mostCurrent._play = new LabelWrapper();
mostCurrent._sbvolumeazan = new SeekBarWrapper();
mostCurrent._downfileazan = new Retrofit();
mostCurrent._sql = new SQL();
mostCurrent._accheckbox4_asr = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._accheckbox5_esha = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._unactivenotibar = new ButtonWrapper();
_ignorenextpreviewclick = false;
return "";
}
public static void  _jobdone(httpjob _job) throws Exception{
}
public static String  _lblnoazan_click() throws Exception{
SQL _sqlnoazan = null;
SQL.CursorWrapper _cur = null;
CSBuilder _msg = null;
CSBuilder _button = null;
CSBuilder _title = null;
try {
// A handle of its own: mostCurrent._sql stays on city.db for the province and city lists.
_sqlnoazan = new SQL();
new Phone();
// The asset is copied only once, as noazan2.db, so later runs reuse the internal copy.
if (Common.File.Exists(Common.File.getDirInternal(),"noazan2.db")==Common.False) { 
Common.File.Copy(Common.File.getDirAssets(),"noazan.db",Common.File.getDirInternal(),"noazan2.db");
Common.File.Delete(Common.File.getDirInternal(),"noazan.db");
 };
_sqlnoazan.Initialize(Common.File.getDirInternal(),"noazan2.db",Common.True);
// The manufacturer is bound as a parameter, and the version text is placed directly into the SQL.
// An empty version from _get_version leaves the comparison without a value, so the query fails and
// the catch shows the generic help instead.
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sqlnoazan.ExecQuery2("select * from prob where mark=? and version="+_get_version(),new String[]{Phone.getManufacturer()}));
// With no matching row, the GetString call in the message throws, which also leads to the catch
// branch.
_cur.setPosition((int) (0));
_msg = new CSBuilder();
_button = new CSBuilder();
_title = new CSBuilder();
_msg.Initialize().Typeface(Common.Typeface.LoadFromAssets("Vazir-Bold.ttf"));
_button.Initialize().Typeface(Common.Typeface.LoadFromAssets("Vazir-Bold.ttf"));
_title.Initialize().Typeface(Common.Typeface.LoadFromAssets("Vazir-Bold.ttf"));
Common.Msgbox2(BA.ObjectToCharSequence(_msg.Append(BA.ObjectToCharSequence(Phone.getManufacturer()+" \u0627\u0646\u062f\u0631\u0648\u06cc\u062f "+_get_version()+"\n"+_cur.GetString("help"))).PopAll().getObject()),BA.ObjectToCharSequence("\u0627\u0630\u0627\u0646 \u067e\u062e\u0634 \u0646\u0645\u06cc\u0634\u0648\u062f"),BA.ObjectToString(_button.Append(BA.ObjectToCharSequence("\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645")).PopAll()),"","",(Bitmap) Common.Null,mostCurrent.activityBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// Without a device-specific entry the generic help text is shown
if (_msg == null) { 
_msg = new CSBuilder();
_msg.Initialize();
 };
if (_button == null) { 
_button = new CSBuilder();
_button.Initialize();
 };
Common.Msgbox2(BA.ObjectToCharSequence(_msg.Append(BA.ObjectToCharSequence(Phone.getManufacturer()+" \u0627\u0646\u062f\u0631\u0648\u06cc\u062f "+_get_version()+"\n"+Common.File.ReadString(Common.File.getDirAssets(),"allphon.txt"))).PopAll().getObject()),BA.ObjectToCharSequence("\u0627\u0630\u0627\u0646 \u067e\u062e\u0634 \u0646\u0645\u06cc\u0634\u0648\u062f"),BA.ObjectToString(_button.Append(BA.ObjectToCharSequence("\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645")).PopAll()),"","",(Bitmap) Common.Null,mostCurrent.activityBA);
Common.LogImpl("847120404",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
       finally {
// Runs on both paths, so the cursor and this separate database handle are closed even when the
// dialog code threw.
if (_cur != null && _cur.IsInitialized()) _cur.Close();
if (_sqlnoazan != null && _sqlnoazan.IsInitialized()) _sqlnoazan.Close();
 };
return "";
}
/**
 * Loads a voice from internal storage, or else from the assets, which hold the voices that ship with
 * the app.
 */
public static String  _loadvoice(String _name) throws Exception{
// If the name is in neither place, the exception from Load reaches the caller, and
// _spinnerazan_itemclick catches it.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_name)) { 
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_name);
 }else {
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_name);
 };
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _optimaiz() throws Exception{
ResumableSub_optimaiz rsub = new ResumableSub_optimaiz(null);
rsub.resume(processBA, null);
}
/**
 * Battery optimisation check, run only on SDK 23 and later. The JavaObject wraps this activity, so
 * RunMethod calls isIgnoringBatteryOptimizations and ShowPermissionDialog defined at the end of
 * this class. When the app is not exempt, a message is shown and the request screen opens 1400 ms
 * later.
 */
public static class ResumableSub_optimaiz extends BA.ResumableSub {
public ResumableSub_optimaiz(azanstinng parent) {
this.parent = parent;
}
azanstinng parent;
Phone _pz = null;
JavaObject _javaobject1 = null;
boolean _ignoring = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_pz = new Phone();
break;

case 1:
this.state = 8;
if (_pz.getSdkVersion()>=23) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_javaobject1 = new JavaObject();
_javaobject1.InitializeContext(processBA);
_ignoring = BA.ObjectToBoolean(_javaobject1.RunMethod("isIgnoringBatteryOptimizations",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
break;

case 4:
this.state = 7;
if (_ignoring==false) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627\u064b \u0641\u0631\u0645 \u0632\u06cc\u0631 \u0631\u0627 \u062a\u0623\u06cc\u06cc\u062f \u06a9\u0646\u06cc\u062f \u062a\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u0639\u0645\u0644 \u06a9\u0646\u062f \u0648 \u0645\u0634\u06a9\u0644\u0627\u062a \u0631\u0627\u06cc\u062c \u062d\u0644 \u0634\u0648\u0646\u062f."),BA.ObjectToCharSequence("\u0628\u0647\u06cc\u0646\u0647 \u0633\u0627\u0632\u06cc \u0628\u0627\u062a\u0631\u06cc"),processBA);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (1400));
this.state = 9;
return;
case 9:
this.state = 7;
_javaobject1 = new JavaObject();
_javaobject1.InitializeContext(processBA);
_javaobject1.RunMethod("ShowPermissionDialog",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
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
public static void  _permisson() throws Exception{
ResumableSub_permisson rsub = new ResumableSub_permisson(null);
rsub.resume(processBA, null);
}
/**
 * Permission flow built on the windo helper. When _chk_permission is false, it shows a dialog
 * whose events use the prefix "Dialogexit" and waits for the button. Only the positive button
 * starts _getpermission and waits for its "complete" result. Both a denied request and a
 * non-positive button show the same failure toast. catchState 21 ends the flow quietly on any
 * exception.
 */
public static class ResumableSub_permisson extends BA.ResumableSub {
public ResumableSub_permisson(azanstinng parent) {
this.parent = parent;
}
azanstinng parent;
windo _c = null;
MaterialDialogBuilderWrapper _builder = null;
MaterialDialogWrapper _dialog = null;
String _action = "";
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 22;
this.catchState = 21;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 21;
_c = new windo();
_c._initialize(processBA);
break;

case 4:
this.state = 19;
if (_c._chk_permission()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_builder = new MaterialDialogBuilderWrapper();
_builder.Initialize(mostCurrent.activityBA,"Dialogexit");
_builder.Title(BA.ObjectToCharSequence("\u062a\u0627\u06cc\u06cc\u062f \u062f\u0633\u062a\u0631\u0633\u06cc"));
_builder.Content(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u0627\u06cc\u0646\u06a9\u0647 \u0627\u0630\u0627\u0646\u06af\u0648 \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u06a9\u0627\u0631 \u06a9\u0646\u062f \u0648\u0627\u0631\u062f \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0634\u062f\u0647 \u0648 \u062f\u0633\u062a\u0631\u0633\u06cc \u0631\u0627 \u062a\u0627\u06cc\u06cc\u062f \u06a9\u0646\u06cc\u062f"));
_builder.PositiveText(BA.ObjectToCharSequence("\u0648\u0631\u0648\u062f \u0628\u0647 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a"));
_builder.Typeface((android.graphics.Typeface)(mycod._tfiransans_bold.getObject()),(android.graphics.Typeface)(mycod._tfiransans_bold.getObject()));
_builder.Show();
Common.WaitFor("dialogexit_buttonpressed", processBA, this, null);
this.state = 23;
return;
case 23:
this.state = 7;
_dialog = (MaterialDialogWrapper) result[0];
_action = (String) result[1];
break;

case 7:
this.state = 18;
if (_action.equals(MaterialDialogWrapper.ACTION_POSITIVE)) { 
this.state = 9;
}else {
this.state = 17;
}
break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _c._getpermission());
this.state = 24;
return;
case 24:
this.state = 10;
_success = (Boolean) result[0];
break;

case 10:
this.state = 15;
if (_success) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
Common.ToastMessageShow(BA.ObjectToCharSequence(mycod._mytextfs(mostCurrent.activityBA,"\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062a\u0627\u06cc\u06cc\u062f \u0634\u062f",20).getObject()),anywheresoftware.b4a.keywords.Common.True);
break;

case 14:
this.state = 15;
Common.ToastMessageShow(BA.ObjectToCharSequence(mycod._mytextfs(mostCurrent.activityBA,"\u062f\u0633\u062a\u0631\u0633\u06cc \u062a\u0627\u06cc\u06cc\u062f \u0646\u0634\u062f \u0648 \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u062f\u0631 \u06a9\u0627\u0631\u06a9\u0631\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0647 \u0645\u0634\u06a9\u0644 \u0628\u0631\u0628\u062e\u0648\u0631\u06cc\u062f!",20).getObject()),anywheresoftware.b4a.keywords.Common.True);
break;

case 15:
this.state = 18;
break;

case 17:
this.state = 18;
Common.ToastMessageShow(BA.ObjectToCharSequence(mycod._mytextfs(mostCurrent.activityBA,"\u062f\u0633\u062a\u0631\u0633\u06cc \u062a\u0627\u06cc\u06cc\u062f \u0646\u0634\u062f \u0648 \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u062f\u0631 \u06a9\u0627\u0631\u06a9\u0631\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0647 \u0645\u0634\u06a9\u0644 \u0628\u0631\u0628\u062e\u0648\u0631\u06cc\u062f!",20).getObject()),anywheresoftware.b4a.keywords.Common.True);
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 22;
break;

case 21:
this.state = 22;
this.catchState = 0;
break;

case 22:
this.state = -1;
this.catchState = 0;
break;
}
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
public static void  _dialogexit_buttonpressed(MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static void  _complete(boolean _success) throws Exception{
}
public static String  _nicespinner1_itemclick(int _position,Object _value) throws Exception{
// Clears the old cities first, then lists those whose idfasl is position + 1. Position 0 shows the
// cities of province id 1.
mostCurrent._nicespinner2.Clear();
mostCurrent._nicespinner2.AddAll(_datacity((int) (_position+1)));
return "";
}
public static String  _nicespinner2_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * _process runs first and reads nicespinner3's current selection. Then the clicked value is kept
 * as the city name.
 */
public static String  _nicespinner3_itemclick(int _position,Object _value) throws Exception{
_process();
_shahrname = BA.ObjectToString(_value);
return "";
}
public static String  _play_click() throws Exception{
// The flag is consumed here, so only the one click after a long click is skipped.
if (_ignorenextpreviewclick) { 
_ignorenextpreviewclick = anywheresoftware.b4a.keywords.Common.False;
return "";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("847251461",BA.NumberToString(mostCurrent._spinnerazan.getSelectedIndex()),0);
new Phone();
// Toggles between playing and paused, switching the label between two glyph code points. The glyph
// shown while paused is the same one _spinnerazan_itemclick sets after loading a voice.
if (_mp.IsPlaying()==anywheresoftware.b4a.keywords.Common.False) { 
_mp.Play();
mostCurrent._play.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.ParseInt("e036",(int) (16)))));
 }else {
_mp.Pause();
mostCurrent._play.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.ParseInt("e039",(int) (16)))));
 };
return "";
}
public static String  _play_longclick() throws Exception{
azanscheduler _scheduler = null;
_ignorenextpreviewclick = anywheresoftware.b4a.keywords.Common.True;
_scheduler = new azanscheduler();
_scheduler._initialize(processBA);
// Asks the scheduler for a test alarm 6 seconds ahead. A false result gets the long toast shown in
// the else branch.
if (_scheduler._scheduleazantest((int) (6))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0633\u062a \u0627\u0630\u0627\u0646 \u062a\u0627 \u06f6 \u062b\u0627\u0646\u06cc\u0647 \u062f\u06cc\u06af\u0631 \u0627\u062c\u0631\u0627 \u0645\u06cc\u200c\u0634\u0648\u062f\u061b \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0635\u0641\u062d\u0647 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u062c\u0631\u0627\u06cc \u062a\u0633\u062a \u0645\u0645\u06a9\u0646 \u0646\u06cc\u0633\u062a\u061b \u0645\u062c\u0648\u0632 \u00ab\u0647\u0634\u062f\u0627\u0631\u0647\u0627 \u0648 \u06cc\u0627\u062f\u0622\u0648\u0631\u0647\u0627\u00bb \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f."),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _problamazan_click() throws Exception{
_optimaiz();
return "";
}
/**
 * Reads the selected town's data list from internal storage under txtFiles. The file name is built
 * from two ids of the record, so cId 3 and id 17 give "txtFiles/3-17.txt". Any failure inside the
 * try is recorded, not rethrown, and the log line then runs.
 */
public static String  _process() throws Exception{
db._tvalue _de = null;
try {
_deftown = mostCurrent._d1._gettownid(mostCurrent._nicespinner3.GetItem(mostCurrent._nicespinner3.getSelectedIndex()));
_de = new db._tvalue();
_de = mostCurrent._d1._gettowneinformation(_deftown);
_filename = BA.NumberToString(_de.cId)+"-"+BA.NumberToString(_de.id)+".txt";
mostCurrent._listdata = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_extractpath+"/"+_filename);
_selectedcitylabel();
 } 
       catch (Exception e13) {
			processBA.setLastException(e13); };
anywheresoftware.b4a.keywords.Common.LogImpl("845940746",BA.NumberToString(_de.id),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
return "";
}
public static String  _process_globals() throws Exception{
_mp = new MediaPlayerWrapper();
return "";
}
/**
 * Returns a saved spinner index clamped to 0..size-1. For size 10, a saved "12" gives 9 and "-3"
 * gives 0. A missing file, non-numeric text, a read error or a size of 0 or less gives 0.
 */
public static int  _savedspinnerindex(String _filename,int _size) throws Exception{
String _saved = "";
if (_size<=0) { 
return 0;
 };
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)) { 
_saved = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename).trim();
if (anywheresoftware.b4a.keywords.Common.IsNumber(_saved)) { 
return (int) (anywheresoftware.b4a.keywords.Common.Min((double) (_size-1),anywheresoftware.b4a.keywords.Common.Max(0,(double)(Double.parseDouble(_saved)))));
 };
 };
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("847906824","Saved city selection unavailable",0);
 };
return 0;
}
public static String  _sbvolumeazan_valuechanged(int _value,boolean _userchanged) throws Exception{
// The slider value is divided by 100 for both channels, so 40 sets a volume of 0.4. It is also
// saved to the file "volumeazan".
_mp.SetVolume((float) (_value/(double)100),(float) (_value/(double)100));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"volumeazan",BA.NumberToString(_value));
return "";
}
/**
 * Splits entry 365 of _listdata on "#", with field 2 becoming _lat and field 1 _lot, so
 * "x#51.4#35.7" gives _lot "51.4" and _lat "35.7". A short list or line is caught, and both fields
 * keep their old values.
 */
public static String  _selectedcitylabel() throws Exception{
String[] _data2 = null;
try {
_data2 = new String[(int) (0)];
Arrays.fill(_data2,"");
_data2 = anywheresoftware.b4a.keywords.Common.Regex.Split("#",BA.ObjectToString(mostCurrent._listdata.Get((int) (365))));
_lat = _data2[(int) (2)];
_lot = _data2[(int) (1)];
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
 };
return "";
}
public static String  _spinnerazan_itemclick(int _position,Object _value) throws Exception{
String _receivedowenladaddress = "";
String[] _listname = null;
// A download starts only when the chosen voice's file is missing and its number is above 2. Voices
// 1 and 2 always go straight to _loadvoice.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.NumberToString((mostCurrent._spinnerazan.getSelectedIndex()+1))+".mp3")==anywheresoftware.b4a.keywords.Common.False && (mostCurrent._spinnerazan.getSelectedIndex()+1)>2) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mycod._mytextfs(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0635\u0648\u062a \u0645\u0648\u0630\u0646",20).getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._downfileazan.Initialize3(processBA);
// The download is copied into internal storage under the voice number, so position 3 is saved as
// "4.mp3", the name _loadvoice and activity_create look for.
mostCurrent._downfileazan.SetDownloadOptions().Streaming(anywheresoftware.b4a.keywords.Common.True).Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.NumberToString((mostCurrent._spinnerazan.getSelectedIndex()+1))+".mp3").Build();
// A started download returns early; the player is loaded in downfileazan_onsucess
if (_position==2) { 
_receivedowenladaddress = "http://audio.example/mfATIH/3.mp3";
mostCurrent._downfileazan.Download("downfileazan",_receivedowenladaddress);
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else if(_position==3) { 
_receivedowenladaddress = "http://audio.example/mfATIH/4.mp3";
mostCurrent._downfileazan.Download("downfileazan",_receivedowenladaddress);
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else if(_position==4) { 
_receivedowenladaddress = "http://audio.example/mfATIH/salim_moazenzadeh.mp3";
mostCurrent._downfileazan.Download("downfileazan",_receivedowenladaddress);
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else if(_position==5) { 
_receivedowenladaddress = "http://audio.example/mfATIH/ghasmrzei.mp3";
mostCurrent._downfileazan.Download("downfileazan",_receivedowenladaddress);
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else if(_position==6) { 
_receivedowenladaddress = "http://audio.example/mfATIH/rezayeean.mp3";
mostCurrent._downfileazan.Download("downfileazan",_receivedowenladaddress);
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else if(_position==7) { 
_receivedowenladaddress = "http://audio.example/mfATIH/sobhdel.mp3";
mostCurrent._downfileazan.Download("downfileazan",_receivedowenladaddress);
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else if(_position==8) { 
_receivedowenladaddress = "http://audio.example/mfATIH/karami.mp3";
mostCurrent._downfileazan.Download("downfileazan",_receivedowenladaddress);
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else if(_position==9) { 
_receivedowenladaddress = "http://audio.example/mfATIH/sharif.mp3";
mostCurrent._downfileazan.Download("downfileazan",_receivedowenladaddress);
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else if(_position==10) { 
_receivedowenladaddress = "http://audio.example/mfATIH/alajagerdi.mp3";
mostCurrent._downfileazan.Download("downfileazan",_receivedowenladaddress);
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else if(_position==11) { 
_receivedowenladaddress = "http://audio.example/mfATIH/ghalvash.mp3";
mostCurrent._downfileazan.Download("downfileazan",_receivedowenladaddress);
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else if(_position==12) { 
_receivedowenladaddress = "http://audio.example/mfATIH/mansoori.mp3";
mostCurrent._downfileazan.Download("downfileazan",_receivedowenladaddress);
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else if(_position==13) { 
_receivedowenladaddress = "http://audio.example/mfATIH/aghati.mp3";
mostCurrent._downfileazan.Download("downfileazan",_receivedowenladaddress);
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else {
// Positions outside 2 to 13 use a base address, and the file name is picked from _listname by the
// selected index minus 4. Index 14 picks element 10.
mostCurrent._downfileazan.Initialize2(processBA,"http://cdn.ahlolbait.com/files/u12/download/");
mostCurrent._downfileazan.SetDownloadOptions().Streaming(anywheresoftware.b4a.keywords.Common.True).Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.NumberToString((mostCurrent._spinnerazan.getSelectedIndex()+1))+".mp3").WithName(BA.NumberToString((mostCurrent._spinnerazan.getSelectedIndex()+1))).Build();
_listname = new String[]{"salim_moazenzadeh","13920230000576","13920305000907","13920305000909","13920305000910","13920305000915","13920305000918","13920305000921","13920305000946","13920305000948","",""};
mostCurrent._downfileazan.Download("downfileazan",_listname[(int) (mostCurrent._spinnerazan.getSelectedIndex()-4)]+".mp3");
 };
 };
// Reached when no download started and returned early, that is for files already present and for
// voices 1 and 2. The choice is saved and loaded at once, and failures are only recorded.
try {
// azan1.txt is written here, or by downfileazan_onsucess for a choice whose download was just
// started.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"azan1.txt",BA.NumberToString((_position+1)));
_loadvoice(BA.NumberToString((mostCurrent._spinnerazan.getSelectedIndex()+1))+".mp3");
mostCurrent._play.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.ParseInt("e039",(int) (16)))));
 } 
       catch (Exception e59) {
			processBA.setLastException(e59); };
return "";
}
/**
 * Fills nicespinner2 from a name, then cascades into nicespinner3 with the currently selected
 * item, and then to _process. Any failure stops the chain and is recorded.
 */
public static String  _spn2relase(String _n) throws Exception{
try {
mostCurrent._nicespinner2.Clear();
mostCurrent._nicespinner2.AddAll(mostCurrent._d1._getcityslist(mostCurrent._d1._getstatesid(_n)));
_spn3relase(mostCurrent._nicespinner2.GetItem(mostCurrent._nicespinner2.getSelectedIndex()));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
 };
return "";
}
public static String  _spn3relase(String _n) throws Exception{
try {
mostCurrent._nicespinner3.Clear();
mostCurrent._nicespinner3.AddAll(mostCurrent._d1._gettownslist(mostCurrent._d1._getcityid(_n)));
_process();
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
 };
return "";
}
/**
 * Flips a stored boolean that defaults to true when the file is missing. With no file, _fx is
 * true, so _runonfo becomes false, the else texts are shown and "false" is written. The service is
 * then stopped and started again after the new value is on disk.
 */
public static String  _unactivenotibar_click() throws Exception{
boolean _fx = false;
boolean _runonfo = false;
_fx = anywheresoftware.b4a.keywords.Common.True;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"unACtivenotiBar")) { 
_fx = BA.ObjectToBoolean(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"unACtivenotiBar"));
 };
_runonfo = (boolean) (anywheresoftware.b4a.keywords.Common.Not(_fx));
if (_runonfo) { 
mostCurrent._unactivenotibar.setText(BA.ObjectToCharSequence("\u063a\u06cc\u0631\u0641\u0639\u0627\u0644\u0633\u0627\u0632\u06cc \u0646\u0648\u0627\u0631 \u0627\u0639\u0644\u0627\u0646 \u0628\u0627\u0644\u0627\u06cc \u06af\u0648\u0634\u06cc"));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0641\u0639\u0627\u0644 \u0634\u062f"),anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._unactivenotibar.setText(BA.ObjectToCharSequence("\u0641\u0639\u0627\u0644\u0633\u0627\u0632\u06cc \u0646\u0648\u0627\u0631 \u0627\u0639\u0644\u0627\u0646"));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0634\u062f"),anywheresoftware.b4a.keywords.Common.True);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("847841299",BA.ObjectToString(_runonfo),0);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"unACtivenotiBar",BA.ObjectToString(_runonfo));
anywheresoftware.b4a.keywords.Common.StopService(processBA,serviceazan.getObject());
anywheresoftware.b4a.keywords.Common.StartService(processBA,serviceazan.getObject());
return "";
}
public static String  _xiamiproblem_click() throws Exception{
_xiaomi_setting();
return "";
}
public static void  _xiaomi_setting() throws Exception{
ResumableSub_Xiaomi_Setting rsub = new ResumableSub_Xiaomi_Setting(null);
rsub.resume(processBA, null);
}
/**
 * Asks, through a cancelable dialog, whether to open a vendor permission editor. On the positive
 * button it writes the empty marker file "firstxiaomi" and starts the editor component named in
 * the intent for this package. Any exception, for example when that component is absent, is logged
 * by step 9.
 */
public static class ResumableSub_Xiaomi_Setting extends BA.ResumableSub {
public ResumableSub_Xiaomi_Setting(azanstinng parent) {
this.parent = parent;
}
azanstinng parent;
Phone _phon = null;
int _rezult = 0;
IntentWrapper _intent1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 10;
this.catchState = 9;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 9;
_phon = new Phone();
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0628\u0647 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u06cc\u062f \u0648 \u062f\u0633\u062a\u0631\u0633\u06cc \u0647\u0627 \u0631\u0648 \u062a\u0627\u06cc\u06cc\u062f \u06a9\u0646\u06cc\u062f \u062a\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u06a9\u0627\u0631 \u06a9\u0646\u062f"),BA.ObjectToCharSequence("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a xiami"),"\u0631\u0641\u062a\u0646 \u0628\u0647 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,true);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 4;
_rezult = (Integer) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("847710217",BA.NumberToString(_rezult),0);
break;

case 4:
this.state = 7;
if (_rezult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"firstxiaomi","");
_intent1 = new IntentWrapper();
_intent1.Initialize("miui.intent.action.APP_PERM_EDITOR","");
_intent1.SetPackage("com.miui.securitycenter");
_intent1.SetComponent("com.miui.permcenter.permissions.PermissionsEditorActivity");
_intent1.PutExtra("extra_pkgname",anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent1.getObject()));
break;

case 7:
this.state = 10;
break;

case 9:
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("847710232",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
break;

case 10:
this.state = -1;
this.catchState = 0;
break;
}
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
/**
 * Opens the exemption request for this package when it is still optimised. When it is already
 * exempt, the general battery optimisation list opens instead, since there is nothing to request.
 */
public void ShowPermissionDialog()
{
    Intent intent = new Intent();
    String packageName = this.getPackageName();
    PowerManager powerManager = (PowerManager)this.getSystemService(this.POWER_SERVICE);
    if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
        BA.LogInfo("isIgnoringBatteryOptimizations TRUE");
        intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
    } else {
        BA.LogInfo("isIgnoringBatteryOptimizations FALSE");
        intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
        intent.setData(Uri.parse("package:" + packageName));
    }
    this.startActivity(intent);
}

/**
 * Called by name from _optimaiz through JavaObject. It reports whether this package is already
 * exempt from battery optimisation.
 */
public boolean isIgnoringBatteryOptimizations()
{
    String packageName = this.getPackageName();
    PowerManager powerManager = (PowerManager)this.getSystemService(this.POWER_SERVICE);
    return powerManager.isIgnoringBatteryOptimizations(packageName);
}
}
