/*
 * Shows one page (1 to 604) of verses from the shared database, lets the reader tap a verse
 * segment to hear and highlight it, and steps through verses and pages by buttons, swipes and
 * timed auto-scroll. The Android callbacks in the upper part forward to the BA runtime, which
 * raises the static underscore subs by name. onCreate waits for the first layout, then _globals
 * resets the fields and activity_create loads the layout and calls _sv. _sv rebuilds the page as
 * clickable segments and records each segment's end offset and pixel bottom, which
 * _jomlecolorchange and the skip buttons use to highlight and scroll. Playback goes through
 * _mp_complete, which plays verse _intayeh and advances it, and first runs the _down1/_jobdone
 * download chain when a file is missing. Most state sits in static fields and in views reached
 * through mostCurrent, so the subs expect an instance that has been created and laid out.
 */
package ir.valbevik.com;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import de.amberhome.materialdialogs.MaterialDialogWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity whose lifecycle is bridged to the BA runtime; addMenuItem is the B4AActivity hook
 * through which the runtime hands it menu entries before the options menu is built.
 */
public class showlinepage extends Activity implements B4AActivity{
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Held weakly so it never keeps a dead activity alive; onPause stores the instance when it is
     * paused without finishing, and onCreate finishes that one if a different instance is created.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * The instance every static sub reads its views from; set in onCreate and onResume, cleared in
     * onPause unless dontPause is true, so subs run after a pause would find it null.
     */
    public static showlinepage mostCurrent;
	/**
	 * Process-wide runtime, created by the first onCreate only and reused by later instances; the
	 * static subs raise events and start services through it.
	 */
	public static BA processBA;
    private static boolean processGlobalsRun;
    /**
     * Set once WaitForLayout has handed over to afterFirstLayout, so a queued poll that runs later
     * does nothing.
     */
    static boolean afterFirstLayout;
    /**
     * True until activity_create has run once in this process; afterFirstLayout passes it as the
     * first-time flag and clears it afterwards.
     */
    static boolean isFirst = true;
    private BALayout layout;
    /**
     * Per-instance runtime built only after the first layout, so it is null during the short
     * window between onCreate and afterFirstLayout; onResume and onPause test for that.
     */
    BA activityBA;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Looked up once per instance and cached, so adding or removing the key handler at run time is
	 * not noticed.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first creation in the process builds processBA and loads the class's subs so
        // events can be raised by name; later creations reuse it.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "ir.valbevik.com", "ir.valbevik.com.showlinepage");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (showlinepage).");
                p.finish();
            }
        }
        // Events are held as paused until afterFirstLayout has built activityBA and raised
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView below, otherwise Android throws.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
            android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the previous instance's runtime link; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is handed to the starter helper; only when the call returns true is it
        // posted here, 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
    /**
     * Polls until the root layout has a real size, because the layout loaded in activity_create is
     * scaled to the activity's width and height.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A zero width means Android has not laid the view out yet; the poll repeats every 5
            // ms until it has.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // The measured size is written into the layout params so later layout passes keep the
            // same dimensions.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    private void afterFirstLayout() {
        // While the layout wait was pending, a newer instance may have become mostCurrent; this
        // stale one then stops here.
        if (this != mostCurrent)
            return;
        // Built against the laid-out root view, so views added by the layout get correct sizes.
        activityBA = new BA(this, layout, processBA, "ir.valbevik.com", "ir.valbevik.com.showlinepage");
        // The shared runtime only holds a weak reference, so it does not keep this activity from
        // being collected.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter before the layout file creates its views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode is the create event first routed to the external runtime and the
        // activity wrapper rebound for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.showlinepage", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals, then per-instance globals, then activity_create, so
        // activity_create finds freshly created wrappers for every view field.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (showlinepage) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may have started or replaced the activity; resume is raised only if this
        // instance is still current.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (showlinepage) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reached through reflection so the call also compiles against old API levels; a failure
        // is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists;
            // reflection keeps this working where ActionBar is absent.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over the whole menu, and the runtime's menu items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// No items registered means no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged for the bar are asked to show as actions; the reflected
                    // call is skipped below API 11.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Click events are raised as the item's event name in lower case plus "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
     @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button is turned into the activity_actionbarhomeclick event and consumed.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return showlinepage.class;
	}
    @Override
    public boolean onKeyDown(final int keyCode, android.view.KeyEvent event) {
    	// A hook returning true consumes the key before any handler runs.
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		// Without an activity_keypress handler the key falls through to the default behaviour, so
		// back closes the activity normally.
		if (onKeySubExist) {
            // On API 18 and later the back key is always reported as handled right away and the
            // handler runs later from the message queue; its result can then still finish the
            // activity.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
			// Other keys run the handler synchronously so its answer decides whether the key is
			// consumed.
			if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
		}
		return super.onKeyDown(keyCode, event); 
    }
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A handler answer of true, or no answer at all, consumes the key; false lets back finish
		 * the activity and lets any other key fall through.
		 */
		public boolean runDirectly(int keyCode) {
        	Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	        // Key-up follows the same order as key-down: hook first, then the cached
	        // activity_keyup handler, whose true or missing answer consumes the key.
	        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
	            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event); 
	}
    
    @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so later reads of the intent see the new one instead of the one the activity was
		// started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before the first layout finished has no activity wrapper yet and raises nothing.
        if (_activity == null)
            return;
        // A stale instance pausing after a newer one took over raises no event.
        if (this != mostCurrent)
            return;
		// Open message boxes are closed before the handler runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (showlinepage) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (showlinepage) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the activity stays marked as running and remains mostCurrent.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a pause that is not a finish is remembered, so a later creation can finish this
        // instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the weak link so a later onCreate has no older instance to finish.
		previousOne = null;
        // The one-second tick timer is stopped and the player released, so neither keeps running
        // against a destroyed activity.
        if (_timer1 != null)
            _timer1.setEnabled(false);
        if (_mp != null)
            _mp.Release();
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume(); 
        mostCurrent = this; 
        Msgbox.isDismissing = false;
        // Resume is raised through the queue so it runs after onResume returns and only if this
        // instance is still current then.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Carries a weak reference so a queued resume does not keep a finished activity alive.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity a) {
    		activity = new WeakReference<Activity>(a);
    	}
		public void run() {
            showlinepage mc = mostCurrent;
			// Skips the resume if another instance became current, or none is, before the message
			// ran.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (showlinepage) Resume **");
            // Rechecked after logging in case mostCurrent changed in between.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to the runtime first, which routes them to whoever started the activity for a
		// result.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which builds fresh wrappers for every per-instance field.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised for each permission, with true only when
        // its grant result is granted.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
               o = new Object[] {permissions[i], true};
            else
               o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
    /**
     * Runs the main module's process globals through reflection; any failure is rethrown unchecked
     * and so stops activity creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Current page, static so it survives activity recreation; 0 means no page chosen yet, and
 * activity_create then takes the page of chapter 1's first row.
 */
public static int _npage = 0;
public static String _interstitialplacement = "";
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public ir.TeamEight.Justify.teameightjustify _justify = null;
public static int _looping_number = 0;
public static int _looping_conter = 0;
/**
 * Index of the chosen playback speed, 0 to 5, saved in the file item_speed_rate1; _set_speed_mp
 * turns it into 0.5 plus 0.25 per step.
 */
public static int _item_speed_rate = 0;
/**
 * Whole page text built by _sv, verse by verse, with a separator after each verse number.
 */
public static String _textarabi = "";
/**
 * Auto-scroll position in pixels; each _tim2 tick adds one and scrolls there.
 */
public static int _intmove = 0;
/**
 * Auto-scroll timer; _btnmove_click sets its interval and _sv11_scrollchanged opens the next page
 * when it reaches the bottom.
 */
public anywheresoftware.b4a.objects.Timer _tim2 = null;
/**
 * End offset of each segment of the page text, in the order the segments appear; the last entry is
 * the text length.
 */
public anywheresoftware.b4a.objects.collections.List _listposiotionkama = null;
/**
 * Index of each segment, 0 to n-1, in step with the offset list; _jomlecolorchange tests whether
 * an index is the first.
 */
public anywheresoftware.b4a.objects.collections.List _listjomle = null;
/**
 * The page text label, created again by each _sv run and placed inside the scroll panel.
 */
public anywheresoftware.b4a.objects.LabelWrapper _labtext = null;
public anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _ric = null;
public anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _richalla = null;
/**
 * Builds the page text as a run of clickable spans, one per segment, each tagged with its index.
 */
public anywheresoftware.b4a.objects.CSBuilder _cs = null;
/**
 * Running tag for the clickable spans; after _sv it equals the number of segments appended.
 */
public static int _jc = 0;
public anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Rows of the current page; _sv reopens it for each page and playback moves its position to the
 * verse being played or downloaded.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cr1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
/**
 * The verse player; its completion event goes to _mp_complete, which plays the next verse.
 */
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
/**
 * Index within the page of the verse to play next; _mp_complete plays this row and then adds one,
 * and page changes reset it to 0.
 */
public static int _intayeh = 0;
/**
 * Row index the download chain is working on; _down1 and _jobdone advance it until every verse of
 * the page is on disk.
 */
public static int _intayeh2 = 0;
public static int _intt = 0;
/**
 * Reciter rows in id order; the row for the reciter index saved in the file qareea gives the base
 * download URL.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _curaudio = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bc1 = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bc2 = null;
/**
 * Chapter 1 rows, opened only in activity_create to find a starting page.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur1 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
public static String _ssa = "";
public anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _r12 = null;
/**
 * Night colour choice from _btnnight_click, saved in the file nighte_mode; values below 4 make _sv
 * use night colours, and _globals starts it at 10, the day colours.
 */
public static int _nnight1 = 0;
public static int _ns3 = 0;
public static int _ncolor1 = 0;
public static String[] _s = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spqari = null;
public static int _intghalam3 = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _paus1111 = null;
public anywheresoftware.b4a.objects.CSBuilder _cs2 = null;
public anywheresoftware.b4a.objects.IntentWrapper _intent = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitleqqq = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlqaree = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldownload = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldown = null;
public anywheresoftware.b4a.objects.ButtonWrapper _puse = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsurehname = null;
public anywheresoftware.b4a.objects.ButtonWrapper _loopingbtn = null;
/**
 * Pixel bottom of each segment inside the scroll panel, filled by _sv; only the first 300 segments
 * get an entry.
 */
public static int[] _size = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlwait = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnintpage = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltepm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv11 = null;
public com.persiancg.calculator.textsetting _t11 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3texttimer = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelendtexttimer = null;
/**
 * One-second timer driving _timer1_tick, which updates the seek bar and the time label while audio
 * plays.
 */
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnunlooping = null;
public anywheresoftware.b4a.objects.LabelWrapper _labtext2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelgotoaye = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlactionbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlmediaplayer = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _puse1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _play1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pause2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _play2 = null;
/**
 * Swipe state shared by the touch handlers: _xfirst is the x of the touch-down, _xtemp the last
 * drag distance; 0 in _xtemp means no drag was recorded.
 */
public static int _xtemp = 0;
public static int _xfirst = 0;
public anywheresoftware.b4a.objects.PanelWrapper _panel6 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _closesubtilte = null;
/**
 * References to the app's other modules; this class reaches the shared database as _listbooks._sql
 * and the audio folder through _audiostorage.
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
public static String  _activity_create(boolean _firstTime) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
// Colours the navigation bar before the layout appears.
_setnavigationbarcolor((int) (0xff106184));
// A saved speed choice replaces the default set in _globals.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"item_speed_rate1")) { 
_item_speed_rate = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"item_speed_rate1")));
 };
// Loads the showPage layout, whose views the following lines use.
mostCurrent._activity.LoadLayout("showPage",mostCurrent.activityBA);
// Pins the action bar to the bottom: on a 2000 px tall screen a 150 px bar gets top 1850.
mostCurrent._pnlactionbar.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._pnlactionbar.getHeight()));
mostCurrent._lbltr.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
// Chapter 1 rows, read only for the page number of the first verse below.
mostCurrent._cur1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._listbooks._sql.ExecQuery("select * from Quran inner join fa_makarem on Quran.id = fa_makarem.ID  where  Chapter ="+BA.NumberToString(1)));
mostCurrent._cur2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._listbooks._sql.ExecQuery("select * from Quran where Chapter="+BA.NumberToString(1)));
mostCurrent._cur1.setPosition((int) (0));
// The event prefix mp routes the player's completion to _mp_complete.
mostCurrent._mp.Initialize2(processBA,"mp");
mostCurrent._timer1.Initialize(processBA,"timer1",(long) (1000));
mostCurrent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Position 2 is the reciter row used until _down1 moves it to the saved reciter.
mostCurrent._curaudio = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._listbooks._sql.ExecQuery("select * from Audio ORDER BY id ASC"));
mostCurrent._curaudio.setPosition((int) (2));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
// Runs the ChangeColo and ChangeColor methods of this activity through reflection to tint the
// download bar and the seek bar.
_jo.RunMethod("ChangeColo",new Object[]{(Object)(mostCurrent._progressbar1.getObject()),(Object)(0xffffd981),(Object)(anywheresoftware.b4a.keywords.Common.Colors.Black)});
_jo.RunMethod("ChangeColor",new Object[]{(Object)(mostCurrent._seekbar1.getObject()),(Object)(0xffffd981)});
// A page already set by an earlier run in this process is kept; only the first open starts at
// chapter 1.
if (_npage==0) { 
_npage = (int)(Double.parseDouble(mostCurrent._cur1.GetString("Page")));
 };
// Builds the page for _npage.
_sv();
return "";
}
/**
 * Stops playback and auto-scroll when leaving; a recitation in progress goes on in playbackquranpage.
 * Each is touched only if it was initialized.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (mostCurrent._mp.IsInitialized()) { 
if (mostCurrent._mp.IsPlaying()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mp.Stop();
// The recitation goes on in the background from this page and verse.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._playbackquranpage.getObject()));
 };
 };
if (mostCurrent._tim2.IsInitialized()) { 
mostCurrent._tim2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// A granted storage permission creates the app's folder on external storage if it is missing, then
// retries playing the current verse.
if ((_permission).equals("android.permission.WRITE_EXTERNAL_STORAGE") && _result) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/mafatihgold","")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/mafatihgold","");
 };
_mp_complete();
};
return "";
}
public static String  _btncancel_click() throws Exception{
// Stops the HTTP service that runs the downloads and hides the reciter and download panels.
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._httputils2service.getObject()));
mostCurrent._pnldownload.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlqaree.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btngoaye_click() throws Exception{
// An empty field only shows a toast and leaves the panel open.
if ((mostCurrent._edittext1.getText()).equals("")) { 
mostCurrent._cs2.Initialize().BackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (0),(int) (0))).Color(anywheresoftware.b4a.keywords.Common.Colors.Yellow).Append(BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u0635\u0641\u062d\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0628\u0641\u0631\u0645\u0627\u06cc\u06cc\u062f")).PopAll();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._cs2.getObject()),anywheresoftware.b4a.keywords.Common.False);
 }else {
// The text must parse as a number; a page outside 1..604 is ignored, any other is loaded at once.
if (Double.parseDouble(mostCurrent._edittext1.getText())<1 || Double.parseDouble(mostCurrent._edittext1.getText())>604) return "";
// The page number is truncated, so an entry of 12.7 opens page 12.
_npage = (int)(Double.parseDouble(mostCurrent._edittext1.getText()));
_sv();
mostCurrent._panelgotoaye.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _btnintpage_click() throws Exception{
mostCurrent._panelgotoaye.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Toggles auto-scroll: when stopped it asks for one of six choices, which map to tick intervals of
 * 30, 70, 150, 300, 500 and 700 ms; each tick scrolls one pixel, so the first choice moves about
 * 33 px per second and the last about 1.4.
 */
public static String  _btnmove_click() throws Exception{
com.maximus.id.id _id = null;
String[] _nitems = null;
_id = new com.maximus.id.id();
_nitems = new String[(int) (0)];
java.util.Arrays.fill(_nitems,"");
// A result outside 0 to 5 starts no timer.
if (mostCurrent._tim2.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
switch (_id.InputList1(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"1","2","3","4","5","6"}),"\u0627\u0646\u062a\u062e\u0627\u0628 \u0632\u0645\u0627\u0646 \u062d\u0631\u06a9\u062a \u0628\u0631 \u062d\u0633\u0628 \u062b\u0627\u0646\u06cc\u0647",mostCurrent.activityBA)) {
case 0: {
mostCurrent._tim2.Initialize(processBA,"tim2",(long) (30));
mostCurrent._tim2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
mostCurrent._tim2.Initialize(processBA,"tim2",(long) (70));
mostCurrent._tim2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
mostCurrent._tim2.Initialize(processBA,"tim2",(long) (150));
mostCurrent._tim2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 3: {
mostCurrent._tim2.Initialize(processBA,"tim2",(long) (300));
mostCurrent._tim2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 4: {
mostCurrent._tim2.Initialize(processBA,"tim2",(long) (500));
mostCurrent._tim2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 5: {
mostCurrent._tim2.Initialize(processBA,"tim2",(long) (700));
mostCurrent._tim2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence((Object)("\u0634\u0631\u0648\u0639 \u062d\u0631\u06a9\u062a \u0645\u062a\u0646")),anywheresoftware.b4a.keywords.Common.False);
 }else {
// A running auto-scroll is stopped by the same button.
mostCurrent._tim2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence((Object)("\u062a\u0648\u0642\u0641 \u062d\u0631\u06a9\u062a \u0645\u062a\u0646")),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _btnnight_click() throws Exception{
com.maximus.id.id _id = null;
String[] _nitems = null;
_ncolor1 = (int) (0);
_id = new com.maximus.id.id();
_nitems = new String[(int) (0)];
java.util.Arrays.fill(_nitems,"");
// The chosen index picks the colour: 0 to 3 are handled by _nighttextcolor, and 4 or any other
// result falls to the light grey branch below.
_ncolor1 = _id.InputList1(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"\u0632\u0631\u062f","\u0633\u0641\u06cc\u062f","\u0622\u0628\u06cc","\u0633\u0628\u0632","\u0627\u0635\u0644\u06cc (\u062d\u0627\u0644\u062a \u0631\u0648\u0632)"}),"\u0627\u0646\u062a\u062e\u0627\u0628 \u0631\u0646\u06af \u0645\u062a\u0646(\u062d\u0627\u0644\u062a \u0634\u0628)",mostCurrent.activityBA);
// Night background: black activity, transparent scroll view and a faint translation panel.
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbltr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._sv11.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (250),(int) (250),(int) (250)));
mostCurrent._lbltr.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (8),(int) (250),(int) (250),(int) (250)));
_nighttextcolor();
// Outside the four colours the translation panel is made more opaque, alpha 75 instead of 8.
if (_ncolor1<0 || _ncolor1>3) { 
mostCurrent._lbltr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._lbltr.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (75),(int) (250),(int) (250),(int) (250)));
 };
// The choice is saved so it can be restored on a later start.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"nighte_mode",BA.NumberToString(_ncolor1));
return "";
}
/**
 * Colours the Arabic text for the night colour in _ncolor1: 0 yellow, 2 blue, 3 green, any other
 * light grey.
 */
public static String  _nighttextcolor() throws Exception{
if (_ncolor1==0) { 
mostCurrent._labtext.setTextColor((int) (0xffeccc21));
 }else if(_ncolor1==2) { 
mostCurrent._labtext.setTextColor((int) (0xff2292e4));
 }else if(_ncolor1==3) { 
mostCurrent._labtext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 }else {
mostCurrent._labtext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 };
return "";
}
public static String  _btnpageback_click() throws Exception{
// Page 1 shows a toast and leaves the page as it is.
if (_npage<=1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence((Object)("\u0627\u06cc\u0646 \u0635\u0641\u062d\u0647 \u0627\u0648\u0644 \u0627\u0633\u062a")),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
_npage = (int) (_npage-1);
// A new page starts playback at its first verse.
_intayeh = (int) (0);
_animation((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._sv11.getObject())),(int) (1000),BA.NumberToString(0),BA.NumberToString(0),BA.NumberToString(800),(int) (0));
// Rebuilds the page for the new number.
_sv();
return "";
}
public static String  _btnpagenext_click() throws Exception{
// Page 604 is the last; past it the page stays and a toast is shown.
if (_npage>=604) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence((Object)("\u0627\u06cc\u0646 \u0635\u0641\u062d\u0647 \u0622\u062e\u0631 \u0627\u0633\u062a")),anywheresoftware.b4a.keywords.Common.True);
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
_npage = (int) (_npage+1);
_intayeh = (int) (0);
_animation((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._sv11.getObject())),(int) (1000),BA.NumberToString(0),BA.NumberToString(0),BA.NumberToString(-800),(int) (0));
_sv();
return "";
}
/**
 * Toggles verse repeat; white text on the looping button marks repeat as on. The player is paused
 * before and played after, so it resumes at the same point with the new setting.
 */
public static String  _btnunlooping_click() throws Exception{
mostCurrent._mp.Pause();
if (mostCurrent._loopingbtn.getTextColor()!=anywheresoftware.b4a.keywords.Common.Colors.White) { 
mostCurrent._loopingbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._mp.setLooping(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence((Object)("\u062a\u06a9\u0631\u0627\u0631 \u0622\u06cc\u0647 \u0641\u0639\u0627\u0644 \u0634\u062f")),anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._mp.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._loopingbtn.setTextColor((int) (0xffffd981));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence((Object)("\u062a\u06a9\u0631\u0627\u0631 \u0622\u06cc\u0647 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0634\u062f")),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._mp.Play();
return "";
}
public static String  _button1_click() throws Exception{
_mp_complete();
return "";
}
public static String  _button2_click() throws Exception{
_sv();
return "";
}
public static String  _closepnl_mediaolyer_click() throws Exception{
mostCurrent._pnlmediaplayer.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Toggles the text area between a short and a tall height: with a 2000 px screen, a panel of 1640
 * px is over the 1600 px threshold and shrinks to 1300, otherwise it grows to 1640 while the
 * scroll view gets 1620. The clicked label is moved to 82% height and its glyph switched.
 */
public static String  _closesubtilte_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblclose = null;
_lblclose = new anywheresoftware.b4a.objects.LabelWrapper();
_lblclose = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_lblclose.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (82),mostCurrent.activityBA));
if (mostCurrent._panel6.getHeight()>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA)) { 
mostCurrent._panel6.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (65),mostCurrent.activityBA));
mostCurrent._sv11.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (65),mostCurrent.activityBA));
_lblclose.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf103))));
 }else {
mostCurrent._panel6.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (82),mostCurrent.activityBA));
mostCurrent._sv11.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (81),mostCurrent.activityBA));
_lblclose.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf102))));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("8137035795","closeSubtilte Click",0);
return "";
}
/**
 * Sets the label's Arabic text options through reflection on the TextView; break and hyphenation
 * settings need API 23 and justification both the flag and API 26. Any failure is logged and the
 * options already set stay.
 */
public static String  _configuresafearabictext(anywheresoftware.b4a.objects.LabelWrapper _lbl,boolean _iscommentaryjustified) throws Exception{
anywheresoftware.b4j.object.JavaObject _joview = null;
anywheresoftware.b4a.phone.Phone _phoneapp = null;
try {
_joview = new anywheresoftware.b4j.object.JavaObject();
_joview = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(_lbl.getObject()));
_joview.RunMethod("setIncludeFontPadding",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_joview.RunMethod("setHorizontallyScrolling",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.False)});
_joview.RunMethod("setTextDirection",new Object[]{(Object)(4)});
_joview.RunMethod("setTextScaleX",new Object[]{(Object)(1.012f)});
_phoneapp = new anywheresoftware.b4a.phone.Phone();
if (_phoneapp.getSdkVersion()>=23) { 
_joview.RunMethod("setBreakStrategy",new Object[]{(Object)(1)});
_joview.RunMethod("setHyphenationFrequency",new Object[]{(Object)(0)});
 };
if (_iscommentaryjustified && _phoneapp.getSdkVersion()>=26) { 
_joview.RunMethod("setJustificationMode",new Object[]{(Object)(1)});
 };
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("8136904720","Safe Arabic text configuration skipped: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Replaces each ASCII digit with the Arabic-Indic digit U+0660 to U+0669 of the same value, so
 * "604" becomes the three matching Arabic-Indic digits.
 */
public static String  _convertenglish(String _etaa) throws Exception{
if (true) return _etaa.replace("0","\u0660").replace("1","\u0661").replace("2","\u0662").replace("3","\u0663").replace("4","\u0664").replace("5","\u0665").replace("6","\u0666").replace("7","\u0667").replace("8","\u0668").replace("9","\u0669");
return "";
}
/**
 * Turns milliseconds into minutes and zero-padded seconds: 125400 ms rounds to 125 s and gives
 * "2:05"; 59600 ms rounds to 60 s and gives "1:00".
 */
public static String  _converttotimeforactqurant(int _milisecond) throws Exception{
double _second = 0;
int _d = 0;
int _m = 0;
_second = anywheresoftware.b4a.keywords.Common.Round((double) (_milisecond*1.0/1000));
_d = (int) (anywheresoftware.b4a.keywords.Common.Floor(_second*1.0/60));
_m = (int) (_second%60);
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat((double) (_d),(int) (1),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat((double) (_m),(int) (2),(int) (0));
return "";
}
/**
 * One step of the download chain for the current page: it checks row _intayeh2, skips rows whose
 * file already exists, starts an HTTP job for the first missing one, and once every row is done
 * hides the panels and plays the verse through _mp_complete. _jobdone calls back here after each
 * saved file.
 */
public static String  _down1() throws Exception{
anywheresoftware.b4a.ariagplib.ARIAlib _aria = null;
ir.valbevik.com.httpjob _res = null;
int _qareea = 0;
// Positions the page cursor at the row being checked; _jobdone reads the same row to name the
// saved file.
mostCurrent._cr1.setPosition(_intayeh2);
anywheresoftware.b4a.keywords.Common.LogImpl("8138149896",BA.NumberToString(mostCurrent._cr1.getPosition()),0);
_aria = new anywheresoftware.b4a.ariagplib.ARIAlib();
// Without a connection only a toast is shown and the chain stops.
if (_aria.isConnectedToInternet()) { 
// Reaching the row count means every verse of the page is on disk.
if (_intayeh2<mostCurrent._cr1.getRowCount()) { 
_qareea = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"qareea")));
// Local file name, as the services and donwloadall name it: reciter index, chapter and verse padded
// to 3 digits, ".qm". Reciter 3, chapter 2, verse 5 → "3002005.qm". _jobdone must build the same name.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._audiostorage._workingdirectory(mostCurrent.activityBA),BA.NumberToString(_qareea)+anywheresoftware.b4a.keywords.Common.NumberFormat2((double) (mostCurrent._cr1.GetInt("Chapter")),(int) (3),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2((double) (mostCurrent._cr1.GetInt("Verse")),(int) (3),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+".qm")) { 
// An existing file is skipped by moving to the next row and checking again at once.
if (_intayeh2<mostCurrent._cr1.getRowCount()+1) { 
_intayeh2 = (int) (_intayeh2+1);
anywheresoftware.b4a.keywords.Common.LogImpl("8138149912","\u0648\u062c\u0648\u062f \u062f\u0627\u0631\u062f",0);
_down1();
 }else {
mostCurrent._pnlqaree.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnldownload.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnldownload.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
mostCurrent._pnlqaree.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnldownload.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("8138149932",BA.NumberToString(_intayeh2),0);
// Progress is the share of rows done: row 3 of 12 gives 25, and the label shows 3/11 and 25 in
// Arabic-Indic digits.
mostCurrent._progressbar1.setProgress((int) ((_intayeh2*1.0/mostCurrent._cr1.getRowCount())*100));
mostCurrent._lbldown.setText(BA.ObjectToCharSequence(_convertenglish(BA.NumberToString(_intayeh2))+"/"+_convertenglish(BA.NumberToString(mostCurrent._cr1.getRowCount()-1))+"    %"+_convertenglish(BA.NumberToString(mostCurrent._progressbar1.getProgress()))));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"qareea")) { 
// The saved reciter index selects the reciter row whose Url column starts the download address.
mostCurrent._curaudio.setPosition((int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"qareea"))));
 };
mostCurrent._curaudio.setPosition((int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"qareea"))));
_res = new ir.valbevik.com.httpjob();
// The job is named download plus the row index and reports to this class, whose _jobdone matches
// that name.
_res._initialize(processBA,"download"+BA.NumberToString(_intayeh2),showlinepage.getObject());
// The address is the reciter's base URL, chapter and verse padded to three digits and ".mp3":
// chapter 2 verse 5 ends in 002005.mp3.
_res._download2(mostCurrent._curaudio.GetString("Url")+anywheresoftware.b4a.keywords.Common.NumberFormat2((double) (mostCurrent._cr1.GetInt("Chapter")),(int) (3),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2((double) (mostCurrent._cr1.GetInt("Verse")),(int) (3),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+".mp3",new String[]{"name","moj","id","1"});
};
 }else {
// All rows present: the panels close and playback starts.
mostCurrent._pnlqaree.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnldownload.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnldownload.setVisible(anywheresoftware.b4a.keywords.Common.False);
_mp_complete();
 };
 }else {
// No connection: a toast tells the user and nothing is downloaded.
mostCurrent._cs = new anywheresoftware.b4a.objects.CSBuilder();
mostCurrent._cs.Initialize().Size((int) (14)).Typeface((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Null)).Append(BA.ObjectToCharSequence((Object)("\u0628\u0631\u0627\u06cc \u062f\u0627\u0646\u0644\u0648\u062f \u0635\u0648\u062a\u060c \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0646\u06cc\u0627\u0632 \u0627\u0633\u062a!"))).PopAll();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._cs.getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _edittext1_textchanged(String _old,String _new) throws Exception{
// Every edit reloads the page. An empty field or a page outside 1..604 is ignored; anything else
// must parse as a number.
if ((mostCurrent._edittext1.getText()).equals("")) return "";
if (Double.parseDouble(mostCurrent._edittext1.getText())<1 || Double.parseDouble(mostCurrent._edittext1.getText())>604) return "";
// The page number is truncated before the page is rebuilt.
_npage = (int)(Double.parseDouble(mostCurrent._edittext1.getText()));
_sv();
return "";
}
/**
 * Starts the page dialog as a resumable sub, so this click returns at once while the sub waits for
 * input.
 */
public static void  _find_page_click() throws Exception{
ResumableSub_find_page_Click rsub = new ResumableSub_find_page_Click(null);
rsub.resume(processBA, null);
}
/**
 * Resumable sub: each call to resume continues from the saved state number, and a WaitFor saves
 * the state and returns until its event arrives.
 */
public static class ResumableSub_find_page_Click extends BA.ResumableSub {
public ResumableSub_find_page_Click(ir.valbevik.com.showlinepage parent) {
this.parent = parent;
}
ir.valbevik.com.showlinepage parent;
de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _builder = null;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _input = "";
int _requestedpage = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
return;}
case 0:
this.state = 1;
_builder = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
_builder.Initialize(mostCurrent.activityBA,"Dialog");
_builder.Title(BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u0635\u0641\u062d\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"));
_builder.InputType(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (2),(int) (8192)));
// Input is limited to one to three characters.
_builder.InputRange((int) (1),(int) (3));
_builder.PositiveText(BA.ObjectToCharSequence("\u0631\u0641\u062a\u0646"));
_builder.Input(BA.ObjectToCharSequence("\u0635\u0641\u062d\u0647 ..."),BA.ObjectToCharSequence(""));
_builder.Typeface((android.graphics.Typeface)(mostCurrent._mycod._tfiransans_bold.getObject()),(android.graphics.Typeface)(mostCurrent._mycod._tfiransans_bold.getObject()));
_builder.Show();
// Pauses until the dialog raises its input-changed event; resume then continues at state 9 with
// the dialog and its text.
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_inputchanged", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_input = (String) result[1];
if (true) break;

case 1:
this.state = 4;
// Empty or non-numeric input shows a toast and ends the sub without changing page.
if (!(_input.trim().equals("")==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.IsNumber(_input))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u0635\u0641\u062d\u0647 \u0631\u0627 \u062f\u0631\u0633\u062a \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f."),anywheresoftware.b4a.keywords.Common.False);
if (true) return ;

case 4:
this.state = 5;
_requestedpage = (int)(Double.parseDouble(_input));

case 5:
this.state = 8;
// A number outside 1 to 604 shows a toast and ends the sub.
if (_requestedpage<1 || _requestedpage>604) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u0635\u0641\u062d\u0647 \u0628\u0627\u06cc\u062f \u0628\u06cc\u0646 \u06f1 \u062a\u0627 \u06f6\u06f0\u06f4 \u0628\u0627\u0634\u062f."),anywheresoftware.b4a.keywords.Common.False);
if (true) return ;

// A valid page starts playback at its first verse and rebuilds the page.
case 8:
this.state = -1;
_intayeh = (int) (0);
_npage = _requestedpage;
_sv();
if (true) break;

            }
        }
    }
}
/**
 * Runs for every new activity instance before activity_create and replaces every per-instance
 * wrapper, so nothing from a previous instance's views is reused.
 */
public static String  _globals() throws Exception{
mostCurrent._justify = new ir.TeamEight.Justify.teameightjustify();
mostCurrent._justify._initialize(processBA);
_looping_number = 0;
_looping_conter = 0;
// Speed index 2 is normal speed, 0.5 plus 2 times 0.25 equals 1.0.
_item_speed_rate = (int) (2);
_interstitialplacement = "INTERSTITIAL_PLACEMENT_ID";
_textarabi = "";
_intmove = 0;
mostCurrent._tim2 = new anywheresoftware.b4a.objects.Timer();
mostCurrent._listposiotionkama = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listjomle = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._labtext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ric = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
mostCurrent._richalla = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
mostCurrent._cs = new anywheresoftware.b4a.objects.CSBuilder();
_jc = (int) (0);
mostCurrent._sql1 = new anywheresoftware.b4a.sql.SQL();
mostCurrent._cr1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_intayeh = (int) (0);
_intayeh2 = (int) (0);
_intt = (int) (0);
mostCurrent._curaudio = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._bc1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bc2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._sql1 = new anywheresoftware.b4a.sql.SQL();
mostCurrent._cur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._cur2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ssa = "";
mostCurrent._r12 = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_nnight1 = 0;
_ns3 = 0;
// 10 is above every night colour index, so _sv starts with the day colours.
_ncolor1 = (int) (10);
_s = new String[(int) (0)];
java.util.Arrays.fill(_s,"");
mostCurrent._spqari = new anywheresoftware.b4a.objects.SpinnerWrapper();
_intghalam3 = 0;
mostCurrent._paus1111 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cs = new anywheresoftware.b4a.objects.CSBuilder();
mostCurrent._cs2 = new anywheresoftware.b4a.objects.CSBuilder();
mostCurrent._intent = new anywheresoftware.b4a.objects.IntentWrapper();
mostCurrent._lbltitleqqq = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlqaree = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldownload = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._lbldown = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._puse = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblsurehname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._loopingbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
// Room for 300 segment bottoms, all 0 until _sv fills them.
_size = new int[(int) (300)];
{
int d0 = _size.length;
for (int i0 = 0;i0 < d0;i0++) {
_size[i0] = 0;
}
}
;
mostCurrent._pnlwait = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnintpage = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbltepm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sv11 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._t11 = new com.persiancg.calculator.textsetting();
mostCurrent._label3texttimer = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelendtexttimer = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._timer1 = new anywheresoftware.b4a.objects.Timer();
mostCurrent._seekbar1 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._btnunlooping = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._labtext2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelgotoaye = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlactionbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnlmediaplayer = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._puse1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._play1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._pause2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._play2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xtemp = 0;
_xfirst = 0;
mostCurrent._panel6 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel10 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._closesubtilte = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Shows the pause button while audio plays and the play button otherwise.
 */
public static String  _isplaying() throws Exception{
if (mostCurrent._mp.IsPlaying()) { 
mostCurrent._puse.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._paus1111.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._puse.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._paus1111.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Called when an HTTP job from _down1 finishes; it saves the file for row _intayeh2 and moves the
 * chain on. A job whose name does not match the current row is released without saving.
 */
public static String  _jobdone(ir.valbevik.com.httpjob _job) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _qareeindex = 0;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_c = mostCurrent._cr1;
_c.setPosition(_intayeh2);
// The reciter index is read again so the saved name matches the one _down1 and _mp_complete look
// for.
_qareeindex = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"qareea")));
if (_job._success) { 
anywheresoftware.b4a.keywords.Common.LogImpl("8138215434","success",0);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
if ((_job._jobname).equals("download"+BA.NumberToString(_intayeh2))) { 
// The output file is opened in append mode.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._audiostorage._workingdirectory(mostCurrent.activityBA),BA.NumberToString(_qareeindex)+anywheresoftware.b4a.keywords.Common.NumberFormat2((double) (_c.GetInt("Chapter")),(int) (3),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2((double) (_c.GetInt("Verse")),(int) (3),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+".qm",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
// Moves to the next row and continues the chain.
_intayeh2 = (int) (_intayeh2+1);
_down1();
 };
 }else {
// A failed job closes the panels and ends the chain; playback does not start.
mostCurrent._pnlqaree.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnldownload.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Every job is released, successful or not.
_job._release();
return "";
}
/**
 * Click on a verse segment; the tag is its index. The verse is played from _intayeh, which
 * _mp_complete then advances, and the segment is highlighted and the player panel shown.
 */
public static String  _jomle_click(Object _tag) throws Exception{
_intayeh = (int) (BA.ObjectToNumber(_tag));
_mp_complete();
_jomlecolorchange((int) (BA.ObjectToNumber(_tag)));
mostCurrent._pnlmediaplayer.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Highlights one segment: the label is reset to the plain segment text, then a fresh copy gets a
 * translucent green background over the segment's range and the separator characters drawn red.
 */
public static String  _jomlecolorchange(int _jomleindex) throws Exception{
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _ric2 = null;
int _b = 0;
// The translation label is re-bolded from its plain text.
mostCurrent._lbltr.setText(BA.ObjectToCharSequence(_setbold(mostCurrent._lbltr.getText())));
mostCurrent._lbltr.setText(BA.ObjectToCharSequence(_setbold(mostCurrent._lbltr.getText())));
anywheresoftware.b4a.keywords.Common.LogImpl("8137166851","You have clicked on word: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_jomleindex)),0);
_ric2 = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
anywheresoftware.b4a.keywords.Common.LogImpl("8137166854",BA.NumberToString(_jomleindex),0);
mostCurrent._richalla.Initialize(BA.ObjectToCharSequence(mostCurrent._cs.getObject()));
mostCurrent._richalla.Color2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (0),(int) (0)),"/");
mostCurrent._labtext.setText(BA.ObjectToCharSequence(mostCurrent._richalla.getObject()));
mostCurrent._ric.Initialize(BA.ObjectToCharSequence(mostCurrent._cs.getObject()));
_ric2.Initialize(BA.ObjectToCharSequence(mostCurrent._labtext.getText()));
// The first segment is highlighted from offset 0 to its end.
if (mostCurrent._listjomle.IndexOf((Object)(_jomleindex))==0) { 
mostCurrent._ric.BackColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (50),(int) (43),(int) (161),(int) (30)),(int) (0),(int) (BA.ObjectToNumber(mostCurrent._listposiotionkama.Get(_jomleindex))));
 }else {
// Offsets are shifted back by the number of separators dropped by the split in _sv before each
// end: separators at 10 and 25 give segment 1 the range 10..24.
mostCurrent._ric.BackColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (50),(int) (43),(int) (161),(int) (30)),(int) (BA.ObjectToNumber(mostCurrent._listposiotionkama.Get(_jomleindex-1))-(_jomleindex-1)),(int) (BA.ObjectToNumber(mostCurrent._listposiotionkama.Get(_jomleindex))-_jomleindex));
 };
mostCurrent._ric.Color2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (0),(int) (0)),"/");
mostCurrent._labtext.setText(BA.ObjectToCharSequence(mostCurrent._ric.getObject()));
mostCurrent._lbltr.setText(BA.ObjectToCharSequence(_setbold(mostCurrent._lbltr.getText())));
// The scroll uses _intayeh, not the argument: with _size[2] 900 and _size[3] 1200 and _intayeh 3,
// the segment is 300 px tall and the view scrolls to 600.
if (_intayeh!=0) { 
_b = (int) (_size[_intayeh]-_size[(int) (_intayeh-1)]);
mostCurrent._sv11.setScrollPosition((int) (_size[(int) (_intayeh-1)]-_b));
 };
return "";
}
public static String  _looping_checkedchange(boolean _checked) throws Exception{
// Sets repeat from the check state.
mostCurrent._mp.setLooping(_checked);
return "";
}
public static String  _loopingbtn_click() throws Exception{
// Shares the repeat toggle with _btnunlooping_click.
_btnunlooping_click();
return "";
}
/**
 * Drags the scroll view sideways with the finger, 0.4 px per pixel of drag measured from the
 * touch-down, and springs it back on release.
 */
public static String  _panel6z_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("8139657218","ddd",0);
// action codes: 0 = down, 2 = move, 1 = up
if (_action==0) { 
_xfirst = (int) (_x);
 }else if(_action==2) { 
// The shift is taken from the current left on each move event, so repeated moves keep adding to
// it: down at 500 and a move at 400 shifts 40 px further left each time.
_xtemp = (int) (_xfirst-_x);
if (_x>_xfirst) { 
mostCurrent._sv11.setLeft((int) (mostCurrent._sv11.getLeft()-(_xtemp*0.4)));
}else {
mostCurrent._sv11.setLeft((int) (mostCurrent._sv11.getLeft()-(_xtemp*0.4)));
};
 }else if(_action==1) { 
anywheresoftware.b4a.keywords.Common.LogImpl("8139657230",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Abs(_x-_xfirst)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),0);
// A release within 12% of screen width animates the view back to left 0 over 200 ms; a longer drag
// leaves it where it is.
if (!(anywheresoftware.b4a.keywords.Common.Abs(_x-_xfirst)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA))) { 
mostCurrent._sv11.SetLayoutAnimated((int) (200),(int) (0),(int) (-1),(int) (-1),(int) (-1));
 };
_xtemp = (int) (0);
 };
return "";
}
/**
 * The chosen speed is applied before playing, since a new player load does not carry it.
 */
public static String  _paus1111_click() throws Exception{
_set_speed_mp();
mostCurrent._mp.Play();
mostCurrent._paus1111.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._puse.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _play1_click() throws Exception{
// With _intayeh 0 the loaded audio resumes; otherwise verse _intayeh is loaded and played through
// _mp_complete.
if (_intayeh==0) { 
_set_speed_mp();
mostCurrent._mp.Play();
 }else {
_mp_complete();
 };
mostCurrent._pnlmediaplayer.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pause2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._puse1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._play1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._play2.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Process globals: only the page resets, once per process.
 */
public static String  _process_globals() throws Exception{
_npage = 0;
return "";
}
public static String  _puse_click() throws Exception{
// Pauses playback and swaps the player buttons to their play state.
mostCurrent._mp.Pause();
mostCurrent._puse1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pause2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._play2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._play1.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static boolean  _scvtouchref(Object _sender,int _action,float _x,float _y,Object _motionevent) throws Exception{
// Maps the action to 0, 1 or 2 by its position among down, move and up; this switch only logs.
switch (BA.switchObjectToInt(_action,mostCurrent._activity.ACTION_DOWN,mostCurrent._activity.ACTION_MOVE,mostCurrent._activity.ACTION_UP)) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("8139722755","DOWN",0);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("8139722757","MOVE",0);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.LogImpl("8139722759","UP",0);
 break; }
}
;
if (_action==mostCurrent._activity.ACTION_DOWN) { 
_xfirst = (int) (_x);
 }else if(_action==mostCurrent._activity.ACTION_MOVE) { 
// Drags shorter than 4% of screen width are ignored, so small movements during a vertical scroll
// do not shift the view.
if (anywheresoftware.b4a.keywords.Common.Abs(_x-_xfirst)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA)) { 
_xtemp = (int) (_xfirst-_x);
if (_x>_xfirst) { 
// A drag to the right places the view from the activity's left edge, so it does not accumulate; a
// drag to the left shifts from the view's current left.
mostCurrent._sv11.setLeft((int) (mostCurrent._activity.getLeft()-(_xtemp*0.4)));
}else {
mostCurrent._sv11.setLeft((int) (mostCurrent._sv11.getLeft()-(_xtemp*0.4)));
};
 };
 }else if(_action==mostCurrent._activity.ACTION_UP) { 
anywheresoftware.b4a.keywords.Common.LogImpl("8139722777",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Abs(_x-_xfirst)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),0);
// Past 12% of screen width the view snaps back at once and the next page loads, but only if a move
// was recorded and the page is before 604. A shorter drag animates back over 200 ms.
if (anywheresoftware.b4a.keywords.Common.Abs(_x-_xfirst)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA)) { 
mostCurrent._sv11.SetLayoutAnimated((int) (0),(int) (0),(int) (-1),(int) (-1),(int) (-1));
if (_xtemp!=0 && _npage<604) { 
_xtemp = (int) (0);
_npage = (int) (_npage+1);
_sv();
 };
}else {
mostCurrent._sv11.SetLayoutAnimated((int) (200),(int) (0),(int) (-1),(int) (-1),(int) (-1));
 };
// Clears the drag so the next release without a move does not turn the page.
_xtemp = (int) (0);
 };
// Always returns false.
return false;
}
/**
 * The seek bar holds 0 to 100 percent of the track. Changes made by _timer1_tick return after a
 * refresh; a user change seeks there, with value 40 on a 30000 ms track going to 12000 ms, and
 * starts playback if it was paused.
 */
public static String  _seekbar1_valuechanged(int _value,boolean _userchanged) throws Exception{
_timer1_tick();
if (_userchanged==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
mostCurrent._mp.setPosition((int) (_value/100.0*mostCurrent._mp.getDuration()));
if (mostCurrent._mp.IsPlaying()==anywheresoftware.b4a.keywords.Common.False) { 
_set_speed_mp();
mostCurrent._mp.Play();
 };
_timer1_tick();
return "";
}
/**
 * Reaches the Android MediaPlayer inside the wrapper through its field mp and sets its playback
 * speed: index 0 gives 0.5, 2 gives 1.0, 5 gives 1.75. Any failure, such as an API level without
 * playback parameters, is only logged.
 */
public static String  _set_speed_mp() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo_player = null;
anywheresoftware.b4j.object.JavaObject _joplayerrefl = null;
anywheresoftware.b4j.object.JavaObject _params = null;
float _speed = 0f;
try {
_jo_player = new anywheresoftware.b4j.object.JavaObject();
_jo_player = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(mostCurrent._mp));
_joplayerrefl = new anywheresoftware.b4j.object.JavaObject();
_joplayerrefl = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(_jo_player.GetField("mp")));
_params = new anywheresoftware.b4j.object.JavaObject();
_params = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(_joplayerrefl.RunMethod("getPlaybackParams",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_speed = (float) (0.5+0.25*_item_speed_rate);
_params.RunMethod("setSpeed",new Object[]{(Object)(_speed)});
_joplayerrefl.RunMethod("setPlaybackParams",new Object[]{(Object)(_params.getObject())});
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
anywheresoftware.b4a.keywords.Common.LogImpl("8139198474",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Wraps the text in {BI} markers and applies style 1 between them, giving a bold rich string in
 * place of the plain text.
 */
public static Object  _setbold(String _ii) throws Exception{
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _r1 = null;
_r1 = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_r1.Initialize(BA.ObjectToCharSequence((Object)("{BI}"+_ii+"{BI}")));
_r1.Style2((int) (1),"{BI}");
if (true) return _r1.getObject();
return null;
}
public static String  _setnavigationbarcolor(int _color) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _window = null;
new anywheresoftware.b4a.phone.Phone();
// Applied only on API 21 and later; older versions keep their navigation bar.
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=21) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
_window = new anywheresoftware.b4j.object.JavaObject();
_window = _jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_window.RunMethod("addFlags",new Object[]{(Object)(Integer.MIN_VALUE)});
_window.RunMethod("clearFlags",new Object[]{(Object)(67108864)});
_window.RunMethod("setNavigationBarColor",new Object[]{(Object)(_color)});
 };
return "";
}
/**
 * Collects the Arabic text of every _cur1 row into a local string, then starts a share intent
 * built from the label's current text.
 */
public static String  _share1_click() throws Exception{
int _i = 0;
String _aa = "";
anywheresoftware.b4a.ariagplib.ARIAlib _obj = null;
_i = 0;
_aa = "";
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._cur1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
mostCurrent._cur1.setPosition(_i);
_aa = _aa+mostCurrent._cur1.GetString("Arabic");
 }
};
_obj = new anywheresoftware.b4a.ariagplib.ARIAlib();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_obj.ShareText(mostCurrent._labtext.getText(),"")));
return "";
}
/**
 * Moves the highlight and translation one verse ahead; at or past the second-to-last row, with 12
 * rows when _intayeh is above 10, it opens the next page instead.
 */
public static String  _skip_next_click() throws Exception{
int _b = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("8139264004",BA.NumberToString(mostCurrent._cr1.getRowCount()),0);
if (_intayeh>mostCurrent._cr1.getRowCount()-2) { 
_btnpagenext_click();
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
// From the first verse the highlight is drawn before the index moves; otherwise the index moves
// first and the view scrolls with the _size entries.
if (_intayeh!=0) { 
_intayeh = (int) (_intayeh+1);
_b = (int) (_size[_intayeh]-_size[(int) (_intayeh-1)]);
mostCurrent._sv11.setScrollPosition((int) (_size[(int) (_intayeh-1)]-_b));
_jomlecolorchange(_intayeh);
}else {
_jomlecolorchange((int) (_intayeh+1));
_intayeh = (int) (_intayeh+1);
};
// If audio was playing, the new verse is played, which also advances _intayeh, before the scroll
// and translation below read it.
if (mostCurrent._mp.IsPlaying()) { 
_mp_complete();
};
_b = (int) (_size[_intayeh]-_size[(int) (_intayeh-1)]);
mostCurrent._sv11.setScrollPosition((int) (_size[(int) (_intayeh-1)]-_b));
// The translation shown comes from the page row at _intayeh.
mostCurrent._cr1.setPosition(_intayeh);
mostCurrent._lbltr.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._cr1.GetString("tr")));
// Justification is applied only when the preference is on, and bold styling is applied last in
// both cases.
if (ir.valbevik.com.apppreferences._istextjustifyenabled(mostCurrent.activityBA)) { 
mostCurrent._lbltr.setText(BA.ObjectToCharSequence(mostCurrent._justify._justifybyextendwords((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbltr.getObject()))),mostCurrent._lbltr.getText(),anywheresoftware.b4a.keywords.Common.True,0.1f,anywheresoftware.b4a.keywords.Common.True)));
 };
mostCurrent._lbltr.setText(BA.ObjectToCharSequence(_setbold(mostCurrent._lbltr.getText())));
return "";
}
/**
 * Moves the highlight and translation one verse back; below 0 it opens the previous page instead.
 */
public static String  _skip_previs_click() throws Exception{
int _b = 0;
_intayeh = (int) (_intayeh-1);
anywheresoftware.b4a.keywords.Common.LogImpl("8139329541",BA.NumberToString(mostCurrent._cr1.getRowCount()),0);
if (_intayeh<0) { 
_btnpageback_click();
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
if (_intayeh!=0) { 
_b = (int) (_size[_intayeh]-_size[(int) (_intayeh-1)]);
mostCurrent._sv11.setScrollPosition((int) (_size[(int) (_intayeh-1)]-_b));
_jomlecolorchange(_intayeh);
};
_jomlecolorchange(_intayeh);
if (mostCurrent._mp.IsPlaying()) { 
_mp_complete();
};
mostCurrent._cr1.setPosition(_intayeh);
mostCurrent._lbltr.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._cr1.GetString("tr")));
if (ir.valbevik.com.apppreferences._istextjustifyenabled(mostCurrent.activityBA)) { 
// Uses a freshly initialized justifier before justifying.
mostCurrent._justify = new ir.TeamEight.Justify.teameightjustify();
mostCurrent._justify._initialize(processBA);
mostCurrent._lbltr.setText(BA.ObjectToCharSequence(mostCurrent._justify._justifybyextendwords((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbltr.getObject()))),mostCurrent._lbltr.getText(),anywheresoftware.b4a.keywords.Common.False,0f,anywheresoftware.b4a.keywords.Common.True)));
 };
mostCurrent._lbltr.setText(BA.ObjectToCharSequence(_setbold(mostCurrent._lbltr.getText())));
return "";
}
/**
 * Starts the speed dialog as a resumable sub, so the click returns while the list is open.
 */
public static void  _speed_rate_click() throws Exception{
ResumableSub_speed_rate_Click rsub = new ResumableSub_speed_rate_Click(null);
rsub.resume(processBA, null);
}
/**
 * Resumable sub that asks for a speed, saves it and applies it to a playing track.
 */
public static class ResumableSub_speed_rate_Click extends BA.ResumableSub {
public ResumableSub_speed_rate_Click(ir.valbevik.com.showlinepage parent) {
this.parent = parent;
}
ir.valbevik.com.showlinepage parent;
anywheresoftware.b4a.objects.collections.List _options = null;
int _index = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
return;}
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("8139395073","speed_rate_Click",0);
_options = new anywheresoftware.b4a.objects.collections.List();
_options = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("\u06a9\u064f\u0646\u062f"),(Object)(" \u06a9\u0645\u06cc \u06a9\u064f\u0646\u062f"),(Object)("\u0639\u0627\u062f\u06cc"),(Object)("\u06a9\u0645\u06cc \u062a\u064f\u0646\u062f"),(Object)("\u062a\u064f\u0646\u062f"),(Object)("\u062e\u06cc\u0644\u06cc \u062a\u064f\u0646\u062f")});
// The current speed index is preselected in the list.
anywheresoftware.b4a.keywords.Common.InputListAsync(_options,BA.ObjectToCharSequence((Object)("\u0627\u0646\u062a\u062e\u0627\u0628 \u0633\u0631\u0639\u062a \u067e\u062e\u0634")),_item_speed_rate,processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_index = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
// A cancel keeps the previous index, but state 4 still writes it to the file.
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("8139395080","Selected color: "+BA.ObjectToString(_options.Get(_index)),0);
_item_speed_rate = _index;
if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"item_speed_rate1",BA.NumberToString(_item_speed_rate));
if (true) break;

case 5:
this.state = 8;
// A playing track is paused, given the new speed and played on, so the change is heard at once.
if (mostCurrent._mp.IsPlaying()) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
mostCurrent._mp.Pause();
_set_speed_mp();
mostCurrent._mp.Play();
 if (true) break;

case 8:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static void  _sv() throws Exception{
// Rebuilds page _npage. Because it sleeps twice, a second _sv call made before it ends runs
// interleaved over the same shared fields; each run rebuilds the offset lists and the segment tags
// whole after its sleep, so the last page asked for is shown with tags 0..n-1.
ResumableSub_sv rsub = new ResumableSub_sv(null);
// Runs the rebuild as a resumable sub that continues after each sleep.
rsub.resume(processBA, null);
}
/**
 * Resumable sub that builds the page: it reads the rows, builds the text, records segment offsets,
 * builds clickable spans, sets the translation and the colours, then measures segment bottoms.
 */
public static class ResumableSub_sv extends BA.ResumableSub {
public ResumableSub_sv(ir.valbevik.com.showlinepage parent) {
this.parent = parent;
}
ir.valbevik.com.showlinepage parent;
String _tex = "";
int _start = 0;
int _index = 0;
int _jo = 0;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _i = 0;
int step23;
int limit23;
String _st = "";
anywheresoftware.b4a.objects.collections.List _lz = null;
String[] _textc = null;
int _v = 0;
int step62;
int limit62;
anywheresoftware.b4j.object.JavaObject _jo1 = null;
anywheresoftware.b4a.phone.Phone _p = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
return;}
case 0:
this.state = 1;
_tex = "";
_start = 0;
_index = 0;
_jo = 0;
// Clears the scroll panel so nothing from the previous page remains.
mostCurrent._sv11.getPanel().RemoveAllViews();
// A new label under the event prefix LabText replaces the one removed from the panel.
mostCurrent._labtext.Initialize(mostCurrent.activityBA,"LabText");
mostCurrent._labtext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._labtext.setTextSize((float) (20));
mostCurrent._labtext.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("quranfont.ttf"));
mostCurrent._labtext.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))});
_su = new anywheresoftware.b4a.objects.StringUtils();
// A new page restarts both playback and download at its first row.
_intayeh = (int) (0);
_intayeh2 = (int) (0);
_textarabi = "";
_tex = "";
mostCurrent._labtext.setLeft(mostCurrent._sv11.getLeft());
mostCurrent._labtext.setTop(mostCurrent._sv11.getTop());
mostCurrent._labtext.setWidth(mostCurrent._sv11.getWidth());
// The previous page's cursor is closed before the new query.
if (mostCurrent._cr1.IsInitialized()) mostCurrent._cr1.Close();
// Rows of page _npage joined with their translation rows by id.
mostCurrent._cr1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._listbooks._sql.ExecQuery("select * from Quran inner join fa_makarem on Quran.id = fa_makarem.ID  where Page="+BA.NumberToString(_npage)));
if (true) break;

case 1:
this.state = 4;
this.step23 = 1;
// Loops over every row of the page; an empty page leaves _textarabi empty.
this.limit23 = (int) (mostCurrent._cr1.getRowCount()-1);
_i = (int) (0) ;
this.state = 38;
if (true) break;

case 38:
this.state = 4;
if (this.step23 > 0 && _i <= this.limit23 || this.step23 < 0 && _i >= this.limit23) this.state = 3;
if (true) break;

case 39:
this.state = 38;
_i = ((int)(0 + _i + step23)) ;
if (true) break;

case 3:
this.state = 39;
mostCurrent._cr1.setPosition(_i);
_st = mostCurrent._cr1.GetString("Arabic");
// Each verse adds its text, its number in Arabic-Indic digits between ornate parentheses, and the
// Arabic comma that later splits the text into segments.
_textarabi = _textarabi+_st+" \ufd3f"+_convertenglish(mostCurrent._cr1.GetString("Verse"))+"\ufd3e \u060c";
 if (true) break;

case 4:
this.state = 7;
// If the settings file sitting exists, its second entry names the font asset: an entry X loads
// X.ttf.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sitting")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_lz = new anywheresoftware.b4a.objects.collections.List();
_lz = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sitting");
mostCurrent._labtext.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(BA.ObjectToString(_lz.Get((int) (1)))+".ttf"));
 if (true) break;

case 7:
this.state = 8;
// The scroll view is put back at left 0 in case a swipe left it shifted.
mostCurrent._sv11.setLeft((int) (0));
mostCurrent._sv11.setLeft((int) (0));
// The label is inset 8 dip from the panel's left, 16 dip narrower than the scroll view and one
// screen tall.
mostCurrent._sv11.getPanel().AddView((android.view.View)(mostCurrent._labtext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),(int) (mostCurrent._sv11.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._t11._longtext(mostCurrent._labtext,mostCurrent._labtext.getText(),(int) (mostCurrent._labtext.getTextSize()),mostCurrent._sv11,(int) (1));
// Returns to the message loop for 20 ms, so the label is laid out before the offsets are built.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (20));
this.state = 40;
return;
case 40:
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("8136839265",BA.NumberToString(_i),0);
mostCurrent._listposiotionkama.Initialize();
mostCurrent._listjomle.Initialize();
// Offsets are taken on the text without '#' characters.
_tex = _textarabi.replace("#","");
_start = (int) (0);
_index = _tex.indexOf("\u060c",0);
 if (true) break;

case 8:
this.state = 21;
// With no separator the page is a single segment ending at the text length.
if (_index==-1) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 21;
mostCurrent._listposiotionkama.Add((Object)(_tex.length()));
mostCurrent._listjomle.Add((Object)(_jo));
_jo = (int) (_jo+1);
 if (true) break;

case 12:
this.state = 13;
 if (true) break;

case 13:
this.state = 20;
if (_index!=-1) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// Each separator's index is the end offset of the segment before it, and the search goes on just
// past it.
mostCurrent._listposiotionkama.Add((Object)(_index));
mostCurrent._listjomle.Add((Object)(_jo));
_jo = (int) (_jo+1);
_start = (int) (_index+1);
_index = _tex.indexOf("\u060c",_start);
 if (true) break;

case 16:
this.state = 19;
// After the last separator, the text length closes the final segment: text of length 30 with
// separators at 10 and 25 gives ends 10, 25 and 30 and indices 0, 1 and 2.
if (_index==-1) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
mostCurrent._listposiotionkama.Add((Object)(_tex.length()));
mostCurrent._listjomle.Add((Object)(_jo));
_jo = (int) (_jo+1);
 if (true) break;

case 19:
this.state = 13;
 if (true) break;

case 20:
this.state = 21;
 if (true) break;

case 21:
this.state = 22;
// Splits the page text at each Arabic comma into the pieces that become clickable spans.
_textc = anywheresoftware.b4a.keywords.Common.Regex.Split("\u060c",_textarabi);
mostCurrent._cs.Initialize();
_jc = (int) (0);
if (true) break;

case 22:
this.state = 25;
this.step62 = 1;
this.limit62 = (int) (_textc.length-1);
_v = (int) (0) ;
this.state = 41;
if (true) break;

case 41:
this.state = 25;
if (this.step62 > 0 && _v <= this.limit62 || this.step62 < 0 && _v >= this.limit62) this.state = 24;
if (true) break;

case 42:
this.state = 41;
_v = ((int)(0 + _v + step62)) ;
if (true) break;

case 24:
this.state = 42;
// Each piece becomes a span whose click raises the Jomle event with its index, handled by
// _jomle_click.
mostCurrent._cs.Clickable(processBA,"Jomle",(Object)(_jc)).Append(BA.ObjectToCharSequence((Object)(_textc[_v]))).PopAll();
_jc = (int) (_jc+1);
anywheresoftware.b4a.keywords.Common.LogImpl("8136839319",BA.NumberToString(_jc),0);
 if (true) break;

case 25:
this.state = 26;
// Span clicks only work once the builder's click handling is enabled on the label.
mostCurrent._cs.EnableClickEvents((android.widget.TextView)(mostCurrent._labtext.getObject()));
mostCurrent._ric.Initialize(BA.ObjectToCharSequence(mostCurrent._cs.getObject()));
// The separator characters are drawn red before the text is set.
mostCurrent._ric.Color2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (0),(int) (0)),"/");
mostCurrent._labtext.setText(BA.ObjectToCharSequence(mostCurrent._ric.getObject()));
_configuresafearabictext(mostCurrent._labtext,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cr1.setPosition((int) (0));
mostCurrent._lbltr.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Nazanin.ttf"));
mostCurrent._lbltr.setTextSize((float) (17));
mostCurrent._lbltr.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
// The translation label starts with the first row's translation.
mostCurrent._lbltr.setText(BA.ObjectToCharSequence(mostCurrent._cr1.GetString("tr")));
// Yields once more so the new text is laid out before justification measures it.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 43;
return;
case 43:
this.state = 26;
if (true) break;

case 26:
this.state = 29;
if (ir.valbevik.com.apppreferences._istextjustifyenabled(mostCurrent.activityBA)) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// Justifies the translation when the preference is on.
mostCurrent._lbltr.setText(BA.ObjectToCharSequence(mostCurrent._justify._justifybyextendwords((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbltr.getObject()))),mostCurrent._lbltr.getText(),anywheresoftware.b4a.keywords.Common.False,0.3f,anywheresoftware.b4a.keywords.Common.True)));
 if (true) break;

case 29:
this.state = 30;
// The page button shows the page number in Arabic-Indic digits.
mostCurrent._btnintpage.setText(BA.ObjectToCharSequence(_convertenglish(BA.NumberToString(mostCurrent._cr1.GetInt("Page")))));
_jo1 = new anywheresoftware.b4j.object.JavaObject();
_jo1.InitializeContext(processBA);
// Gives the translation label 1.2 line spacing and its own scrolling.
_jo1.RunMethod("scrollLabal",new Object[]{(Object)(mostCurrent._lbltr.getObject())});
mostCurrent._t11._longtext(mostCurrent._labtext,mostCurrent._labtext.getText(),(int) (mostCurrent._labtext.getTextSize()),mostCurrent._sv11,(int) (1));
// _size[i] is the bottom of segment i in sv11, at its end offset less the separators dropped before
// it; the scroll to a highlighted verse reads it.
for (int _k = 0; _k < mostCurrent._listposiotionkama.getSize() && _k < _size.length; _k++) {
// Each segment's end, less the separators dropped before it, is measured in the laid-out label.
_size[_k] = (int)(BA.ObjectToNumber(_jo1.RunMethod("segmentBottom",new Object[]{(Object)(mostCurrent._labtext.getObject()),(Object)((int) (BA.ObjectToNumber(mostCurrent._listposiotionkama.Get(_k))-_k))})));
}
_p = new anywheresoftware.b4a.phone.Phone();
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (-1));
if (true) break;

case 30:
this.state = 33;
// A night colour chosen earlier, 0 to 3, is applied to the new page.
if (_ncolor1<4) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbltr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// The new page's text takes the colour chosen in _btnnight_click.
_nighttextcolor();
 if (true) break;

case 33:
this.state = 34;
// The day colours, unless a night colour was chosen above.
if (_ncolor1>=4) { 
mostCurrent._labtext.setTextColor((int) (0xff291c11));
mostCurrent._lbltr.setTextColor((int) (0xff29170e));
mostCurrent._lbltr.setColor((int) (0xffefe3db));
 };
// Keeps the text panel above views added later in the layout.
mostCurrent._panel6.BringToFront();
if (true) break;

case 34:
this.state = 37;
// The toggle label is added once per instance, since _globals gives each new instance an
// uninitialized wrapper.
if (mostCurrent._closesubtilte.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
mostCurrent._closesubtilte.Initialize(mostCurrent.activityBA,"closeSubtilte");
mostCurrent._closesubtilte.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
mostCurrent._closesubtilte.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf103))));
mostCurrent._closesubtilte.setTextSize((float) (28));
// Placed at 4% of the width and 84% of the height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._closesubtilte.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (84),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
 if (true) break;

case 37:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * When the view is scrolled exactly to the bottom of its panel and auto-scroll is running, the
 * scroll position restarts at 0 and the next page opens.
 */
public static String  _sv11_scrollchanged(int _y) throws Exception{
if (mostCurrent._sv11.getScrollPosition()+mostCurrent._sv11.getHeight()==mostCurrent._sv11.getPanel().getHeight() && mostCurrent._tim2.getEnabled()) { 
_intmove = (int) (0);
_btnpagenext_click();
 };
return "";
}
public static String  _tim2_tick() throws Exception{
// Adds one pixel to the position and scrolls there without animation.
mostCurrent._sv11.ScrollToNow((int) (_intmove = (int) (_intmove+1)));
return "";
}
/**
 * While playing, the seek bar shows the percent played and the label shows position and duration:
 * 12000 of 30000 ms gives 40 and 0:12/0:30 in Arabic-Indic digits.
 */
public static String  _timer1_tick() throws Exception{
if (mostCurrent._mp.IsPlaying()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._seekbar1.setValue((int) ((double) mostCurrent._mp.getPosition()/(double) mostCurrent._mp.getDuration()*100.0));
mostCurrent._label3texttimer.setText(BA.ObjectToCharSequence(_convertenglish(_converttotimeforactqurant(mostCurrent._mp.getPosition()))+"/"+_convertenglish(_converttotimeforactqurant(mostCurrent._mp.getDuration()))));
 };
return "";
}
// Called through JavaObject from activity_create.
public void ChangeColo(ProgressBar bar, int indeterminateColor, int progressColor) {
    // With the arguments from activity_create, the progress track is tinted black and the
    // indeterminate drawable multiplied by 0xffffd981.
    bar.getProgressDrawable().setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
    bar.getIndeterminateDrawable().setColorFilter(indeterminateColor, PorterDuff.Mode.MULTIPLY);
}
/**
 * Tints the seek bar's track and thumb with the same colour; called through JavaObject from
 * activity_create.
 */
public void ChangeColor(SeekBar bar, int color) {
    bar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    bar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
}
/**
 * Called through JavaObject from _sv for the translation label.
 */
public void scrollLabal(TextView view) {
    view.setLineSpacing(0.0f, 1.2f);
    view.setMovementMethod(new ScrollingMovementMethod());
}
/**
 * Called through JavaObject from _sv: the bottom of the line holding the character at offset, in
 * pixels from the top of the label's panel. A label not measured yet is measured at its width.
 */
public int segmentBottom(TextView view, int offset) {
    if (view.getLayout() == null)
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(view.getLayoutParams().width, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
    android.text.Layout l = view.getLayout();
    // Adds the label's top, its top padding and the bottom of the line holding the offset: top 0,
    // padding 36 and a line bottom of 240 give 276.
    return view.getTop() + view.getTotalPaddingTop() + l.getLineBottom(l.getLineForOffset(offset));
}
/**
 * Returns false when any step throws, for example on an API level without playback parameters, and
 * true once the speed is set.
 */
public boolean setPlaySpeed(MediaPlayer player, float speed) {
    try {
        PlaybackParams params = player.getPlaybackParams();
        params.setSpeed(speed);
        player.setPlaybackParams(params);
        return true;
    } catch (Exception e) {
        return false;
    }
}
public static String  _animation(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,int _duration,String _fromx,String _fromy,String _tox,int _toy) throws Exception{
return "";
}
/**
 * Empty; the event's dialog and text reach the waiting page dialog through its WaitFor.
 */
public static void  _dialog_inputchanged(MaterialDialogWrapper _dialog,String _text) throws Exception{
}
/**
 * Empty; the chosen index reaches the waiting speed dialog through its WaitFor.
 */
public static void  _inputlist_result(int _index) throws Exception{
}
/**
 * Plays verse _intayeh of the page from its file (named as in _down1), highlights it and points
 * _intayeh at the next verse, so the player's completion plays that one. A missing file first has
 * the page's missing verses downloaded through _down1, which calls back here when all are saved.
 * Past the last verse of the page the next page opens.
 */
public static String  _mp_complete() throws Exception{
String _namefile = "";
// Past the last row the next page opens instead of playing.
if (_intayeh>=mostCurrent._cr1.getRowCount()) { 
_btnpagenext_click();
if (true) return "";
 };
mostCurrent._cr1.setPosition(_intayeh);
// Builds the file name from the saved reciter index and the row's chapter and verse, the same
// scheme _down1 and _jobdone use.
_namefile = BA.NumberToString((int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"qareea"))))+anywheresoftware.b4a.keywords.Common.NumberFormat2((double) (mostCurrent._cr1.GetInt("Chapter")),(int) (3),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2((double) (mostCurrent._cr1.GetInt("Verse")),(int) (3),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+".qm";
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._audiostorage._workingdirectory(mostCurrent.activityBA),_namefile)==anywheresoftware.b4a.keywords.Common.False) { 
// A missing file restarts the download check from the page's first row; playback resumes when the
// chain ends.
_intayeh2 = (int) (0);
_down1();
if (true) return "";
 };
// Loads the file, sets the speed and plays, then highlights the verse before moving _intayeh on.
mostCurrent._mp.Load(mostCurrent._audiostorage._workingdirectory(mostCurrent.activityBA),_namefile);
_set_speed_mp();
mostCurrent._mp.Play();
_jomlecolorchange(_intayeh);
_intayeh = (int) (_intayeh+1);
return "";
}
public static String  _pnlmediaplayer_click() throws Exception{
return "";
}
public static String  _sa_complete() throws Exception{
return "";
}
}
