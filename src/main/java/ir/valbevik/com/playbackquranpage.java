/*
 * Runs a foreground service that plays Quran recitation verse by verse, one page at a time, on the
 * B4A runtime. The Android lifecycle callbacks forward to processBA events, and those events reach
 * the _service_create, _service_start and _service_destroy subs further down. _service_create sets
 * the player up with the event name mp1, so every finished file re-enters _mp1_complete. That
 * state machine loads the next verse file and moves the shared page and verse counters held on
 * showlinepage forward. The notification buttons restart this service with a tag, which
 * _service_start turns into pause, skip, back or close.
 */
package ir.valbevik.com;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

public class playbackquranpage extends Service {
    
        /**
         * Returns the class so that StopService, the notification buttons and other modules can
         * target this service without an instance.
         */
        public static Class<?> getObject() {
		return playbackquranpage.class;
	}
    
    /**
     * Turns a broadcast into a start of this service, passing the received intent along under
     * b4a_internal_intent.
     */
    public static class playbackquranpage_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (playbackquranpage) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, playbackquranpage.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

    }
    /**
     * Set in onCreate and cleared in onDestroy; the static subs reach module fields such as
     * _service and _showlinepage through it, so they must only run while the service exists.
     */
    static playbackquranpage mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;
         
    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The BA is built once per process; later service instances reuse it and skip the global
        // initialization and the reflection lookup.
        if (processBA == null) {
		processBA = new BA(this, null, null, "ir.valbevik.com", "ir.valbevik.com.playbackquranpage");
                if (BA.isShellModeRuntimeCheck(processBA)) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
		try {
                    // Runs main's initializeProcessGlobals by reflection; if it fails, creation
                    // stops with a RuntimeException instead of running the service half
                    // initialized.
                    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // Fills htSubs, which handleStart later searches for service_start.
                processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.playbackquranpage", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		// If this returns true, service_create is raised here; otherwise it is raised later by the
		// Runnable queued in onStartCommand, just before that Runnable calls handleStart.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				
                processBA.setActivityPaused(false);
                BA.LogInfo("*** Service (playbackquranpage) Create ***");
                processBA.raiseEvent(null, "service_create");
            }
        processBA.runHook("oncreate", this, null);
        
        BA.LogInfo("*** Service (playbackquranpage) Create completed ***");
    }
    @Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy entry point; flags and startId are passed as 0 because nothing below reads them
		// except the hook.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        BA.LogInfo("*** Service (playbackquranpage) Started ***");
			// When StarterHelper takes the start it is given a Runnable that calls handleStart;
			// when it returns false, the start waits for layout and runs create and start in that
			// order.
			if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
					@Override
					public void run() {
						handleStart(intent);
					}}))
				ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
					@Override
					public void run() {
						processBA.setActivityPaused(false);
                BA.LogInfo("** Service (playbackquranpage) Create **");
						processBA.raiseEvent(null, "service_create");
						handleStart(intent);
						ServiceHelper.StarterHelper.removeWaitForLayout();
					}});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        BA.LogInfo("*** Service (playbackquranpage) Started completed ***");
			// START_STICKY asks Android to recreate the service after the process is killed, so
			// playback control can come back without the user restarting it.
			return android.app.Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (playbackquranpage) Start **");
        // The event is only raised if a service_start sub was registered by loadHtSubs; a sub with
        // a parameter gets the start intent wrapped as an IntentWrapper.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
    
    @Override
    public void onTimeout(int startId) {
        BA.LogInfo("** Service (playbackquranpage) Timeout **");
        // Hands Android's timeout start id to the service_timeout event inside a Map under the key
        // StartId.
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
        m.Initialize();
        m.Put("StartId", startId);
       processBA.raiseEvent(null, "service_timeout", m);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (playbackquranpage) Destroy **");
		// service_destroy is raised while mostCurrent and processBA.service are still set, so
		// _service_destroy can still release the player and the cursor.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients control the service only through start intents.
        return null;
    }

public Common __c = null;
/**
 * One player for the whole process; its completion event drives the verse-by-verse loop.
 */
public static MediaPlayerWrapper _mp = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cr1 = null;
/**
 * Holds the verses of the page being played; each row carries Chapter and Verse columns, and the
 * verse index on showlinepage is a row position in it.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _crmp = null;
public static int _posiosn = 0;
public static boolean _first = false;
public dateutils _dateutils = null;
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
public static boolean _transsound = false;
public static boolean _enbletranssound = false;
public ir.valbevik.com.playbackground _playbackground = null;
/**
 * Posts the playback notification; it must be initialized in _service_create before the first
 * _shownotifi call.
 */
public static barxdroid.NotificationBuilder.NotificationBuilder _nb = null;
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
 * Each call starts a fresh state machine with no parent; it runs synchronously until it either
 * finishes or waits in Sleep.
 */
public static void _mp1_complete() throws Exception{
ResumableSub_MP1_Complete rsub = new ResumableSub_MP1_Complete(null);
rsub.resume(processBA, null);
}
// Plays the next verse of the current page; at the end of the page moves on to the next page.
public static class ResumableSub_MP1_Complete extends BA.ResumableSub {
/**
 * parent is always null here; the members reached through parent.mostCurrent and parent.processBA
 * are static, so Java resolves them without dereferencing it.
 */
public ResumableSub_MP1_Complete(ir.valbevik.com.playbackquranpage parent) {
this.parent = parent;
}
ir.valbevik.com.playbackquranpage parent;
int _intqaree = 0;
String _namefile = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;

while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The previous page cursor is closed before it is replaced, so only one query result is kept open.
if (playbackquranpage._crmp.IsInitialized()) {
playbackquranpage._crmp.Close();
}
// Loads all rows of the current page number from showlinepage, joining each Quran row with its
// fa_makarem row by id.
playbackquranpage._crmp = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cr,parent.mostCurrent._listbooks._sql.ExecQuery("select * from Quran inner join fa_makarem on Quran.id = fa_makarem.ID  where Page="+BA.NumberToString(parent.mostCurrent._showlinepage._npage)));
playbackquranpage._crmp.setPosition(parent.mostCurrent._showlinepage._intayeh);
 if (true) break;

case 1:
this.state = 18;
// While the index is still inside the page a verse is played; once it reaches the row count,
// control goes to the page-change branch in case 17.
if (parent.mostCurrent._showlinepage._intayeh<playbackquranpage._crmp.getRowCount()) { 
this.state = 3;
}else {
this.state = 17;
}if (true) break;

case 3:
this.state = 4;
 if (true) break;

case 4:
this.state = 9;
if (parent.mostCurrent._showlinepage._intayeh>=playbackquranpage._crmp.getRowCount()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
playbackquranpage._mp.Stop();
 if (true) break;

case 9:
this.state = 10;
// The cursor is moved to the verse about to be played, so that Chapter and Verse below come from
// that row.
playbackquranpage._crmp.setPosition(parent.mostCurrent._showlinepage._intayeh);
// audio file name: reciter number + 3-digit chapter + 3-digit verse
_intqaree = (int)(Double.parseDouble(File.ReadString(File.getDirInternal(),"qareea")));
// For example, reciter 5, chapter 2 and verse 7 give 5002007, and the player then looks for
// 5002007.qm.
_namefile = BA.NumberToString(_intqaree)+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(playbackquranpage._crmp.GetString("Chapter")),(int) (3),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(playbackquranpage._crmp.GetString("Verse")),(int) (3),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 10:
this.state = 15;
// audiostorage decides whether the .qm file is available in its working directory; only then is it
// loaded from there.
if (parent.mostCurrent._audiostorage._ensureworkingfile(parent.processBA,_namefile+".qm")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
playbackquranpage._mp.Load(parent.mostCurrent._audiostorage._workingdirectory(parent.processBA),_namefile+".qm");
 if (true) break;

case 14:
this.state = 15;
// If the file is not available, the sub ends here without advancing the index, playing or
// refreshing the notification, so playback stops on this verse.
if (true) return ;
 if (true) break;

case 15:
this.state = 18;
// The index is advanced before Play, which gives it the one-past-the-playing-verse meaning that
// Back and service_create rely on.
parent.mostCurrent._showlinepage._intayeh = (int) (parent.mostCurrent._showlinepage._intayeh+1);
// The speed file is read again for every verse, so a changed setting applies from the next verse
// on.
_set_speed_mp();
playbackquranpage._mp.Play();
 if (true) break;

case 17:
this.state = 18;
// After the last page (604) the recitation ends and the service stops.
if (parent.mostCurrent._showlinepage._npage>=604) { 
playbackquranpage._mp.Stop();
anywheresoftware.b4a.keywords.Common.StopService(playbackquranpage.processBA,getObject());
if (true) return ;
 };
// The next page starts at its first row; the player is stopped before the page number is
// incremented.
parent.mostCurrent._showlinepage._intayeh = (int) (0);
playbackquranpage._mp.Stop();
parent.mostCurrent._showlinepage._npage = (int) (parent.mostCurrent._showlinepage._npage+1);
// Sleep schedules this object to resume after 400 ms; setting state 19 before the return makes
// that resume continue at case 19.
anywheresoftware.b4a.keywords.Common.Sleep(playbackquranpage.processBA,this,(int) (400));
this.state = 19;
return;
case 19:
this.state = 18;
;
// Starts a new state machine, which queries the incremented page and plays its first verse.
_mp1_complete();
 if (true) break;

case 18:
this.state = -1;
;
// Reached after a verse starts and after a page change, so the notification is posted again each
// time.
_shownotifi();
 if (true) break;
}
}
}
}
/**
 * Creates the shared statics; it has to run before _service_create, which initializes _nb and _mp.
 */
public static String  _process_globals() throws Exception{
_mp = new MediaPlayerWrapper();
_cr1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crmp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_posiosn = (int) (0);
_first = anywheresoftware.b4a.keywords.Common.False;
_nb = new barxdroid.NotificationBuilder.NotificationBuilder();
_transsound = false;
_enbletranssound = false;
return "";
}
public static String  _service_create() throws Exception{
// The notification builder is initialized before anything calls _shownotifi.
_nb.Initialize((anywheresoftware.b4a.BA)(processBA));
mostCurrent._service.StopAutomaticForeground();
// The event name mp1 makes each completed file raise mp1_complete, which is what chains the verses
// together.
_mp.Initialize2(processBA,"mp1");
_set_speed_mp();
// The stored index points one past the verse last started, so stepping back by one replays that
// verse first; after a page change it is 0 and the page starts at its first verse.
mostCurrent._showlinepage._intayeh = (int) (anywheresoftware.b4a.keywords.Common.Max(0,mostCurrent._showlinepage._intayeh-1));
anywheresoftware.b4a.keywords.Common.LogImpl("8126353417",">>>>>> posiosn = "+BA.NumberToString(_posiosn),0);
// Starts playback right away from the adjusted index on the current page of showlinepage.
_mp1_complete();
_shownotifi();
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_destroy() throws Exception{
// Frees the native player; the static wrapper stays and has to be initialized again in the next
// _service_create.
_mp.Release();
if (_crmp.IsInitialized()) {
_crmp.Close();
}
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in2 = null;
String _cond = "";
// The notification is posted, putting the service in the foreground, before any button tag is
// handled.
_shownotifi();
mostCurrent._service.StopAutomaticForeground();
_in2 = _startingintent;
// notification buttons send their action in this extra
if (_in2.IsInitialized() && _in2.HasExtra("Notification_Click_Tag")) { 
_cond = "";
_cond = BA.ObjectToString(_in2.GetExtra("Notification_Click_Tag"));
// The tags match the ones added by _addbuttonaction in _shownotifi; an intent without the extra
// does nothing more.
switch (BA.switchObjectToInt(_cond,"Close","Play","Back","Next")) {
case 0:
// Close removes notification 1202, the same id used for Notify and StartForeground, then stops the
// service, so _service_destroy releases the player.
_nb.Cancel(processBA,(int) (1202));
_mp.Stop();
anywheresoftware.b4a.keywords.Common.StopService(processBA,getObject());
 break;
case 1:
_shownotifi();
// Toggles: if the mycod helper reports the player as playing it pauses, otherwise it resumes the
// loaded verse.
if (mostCurrent._mycod._isaudioplaying(processBA,_mp)) { 
_mp.Pause();}
else {
_mp.Play();};
 break;
case 2:
// Two back from one past the verse playing is the previous verse; the first verse at most.
mostCurrent._showlinepage._intayeh = (int) (anywheresoftware.b4a.keywords.Common.Max(0,mostCurrent._showlinepage._intayeh-2));
_mp1_complete();
 break;
case 3:
// Next needs no index change because the index already points one past the playing verse, so the
// following row starts at once.
_mp1_complete();
 break;
default:
// An unknown tag returns early as a string; no playback state changes.
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
}
;
 };
return "";
}
public static String  _set_speed_mp() throws Exception{
anywheresoftware.b4j.object.JavaObject _mediaplayerjo = null;
anywheresoftware.b4j.object.JavaObject _mplayerjo = null;
int _quality = 0;
anywheresoftware.b4j.object.JavaObject _mpparms = null;
float _speed = 0f;
try { _mediaplayerjo = new anywheresoftware.b4j.object.JavaObject();
// The B4A player is wrapped in a JavaObject so that its mp field, the underlying
// android.media.MediaPlayer, can be read by reflection.
_mediaplayerjo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _mp);
_mplayerjo = new anywheresoftware.b4j.object.JavaObject();
_mplayerjo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _mediaplayerjo.GetField("mp"));
_quality = (int) (2);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"item_speed_rate1")) { 
// A missing speed file leaves _quality at 2 (1.0x), the page screen's default.
_quality = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"item_speed_rate1")));
 };
_mpparms = new anywheresoftware.b4j.object.JavaObject();
// Fetches the player's current PlaybackParams so that only the speed is changed on them.
_mpparms = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _mplayerjo.RunMethod("getPlaybackParams",(Object[]) anywheresoftware.b4a.keywords.Common.Null));
// each stored step adds 0.25x to a base speed of 0.5x
_speed = (float) (0.5+0.25*_quality);
// For example, a stored value of 4 gives 0.5 + 0.25 × 4 = 1.5x.
_mpparms.RunMethod("setSpeed",new Object[]{(Object)(_speed)});
_mplayerjo.RunMethod("setPlaybackParams",new Object[]{_mpparms.getObject()});
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
anywheresoftware.b4a.keywords.Common.LogImpl("8126615567",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Sets the speed of a given android MediaPlayer directly, returning false instead of throwing when
 * the platform rejects the params.
 */
public boolean setPlaySpeed(android.media.MediaPlayer mpr, float speed){

    try {
        android.media.PlaybackParams pbp = mpr.getPlaybackParams();
        pbp.setSpeed(speed);
        mpr.setPlaybackParams(pbp);
        return true;
    }
    catch (Exception e) {               

        return false;              
    } 
}
public static String  _shownotifi() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _noti = null;
ir.valbevik.com.nb6 _controls = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon = null;
// The buttons send their tag to service_start as Notification_Click_Tag; tapping the notification
// opens the page screen.
_icon = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.True);
_controls = new ir.valbevik.com.nb6();
// Builds an ongoing notification on the quran_controls channel at LOW importance, so the user
// cannot swipe it away while the service runs.
_controls._initialize(processBA,"quran_controls","پخش قرآن","LOW")._ongoing(anywheresoftware.b4a.keywords.Common.True);
// All four buttons use the same icon and send this service a start intent; the tags Back, Play,
// Next and Close are the cases in _service_start.
_controls._addbuttonaction(_icon,"قبلی",getObject(),"Back")._addbuttonaction(_icon,"پخش / مکث",getObject(),"Play")._addbuttonaction(_icon,"بعدی",getObject(),"Next")._addbuttonaction(_icon,"بستن",getObject(),"Close");
_noti = _controls._build("در حال پخش","برای توقف کلیک کنید.","",showlinepage.getObject());
// Reusing id 1202 updates the existing notification instead of adding another one each time a
// verse starts.
_noti.Notify((int) (1202));
// The same notification and id keep the service in the foreground, so one entry serves both as
// controls and as the foreground notice.
mostCurrent._service.StartForeground((int) (1202),(android.app.Notification)(_noti.getObject()));
return "";
}
}
