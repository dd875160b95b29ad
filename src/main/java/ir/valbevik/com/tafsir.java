/*
 * Plays tafsir audio clips one after another, one clip per row of a SQLite cursor, as a background
 * Android service that keeps an ongoing notification with Back, Play/Pause, Next and Close
 * buttons. The Android lifecycle callbacks forward into the runtime object processBA, which raises
 * service_create, service_start and service_destroy; the underscore-prefixed static methods handle
 * those events. Playback state is kept in static fields across calls: the cursor _cr over the rows
 * for showtafsir's _iditem, the player _mp, and _ayehpostion, the index of the next row to play.
 * When a clip completes, mp_complete loads the next row's file. Running past the last row or
 * failing to get a file calls _stopcompletedtafsir, which sets _playbackfinished so that later
 * starts stop at once.
 */
package ir.valbevik.com;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

public class tafsir extends Service{
	/**
	 * Holds the running instance, set in onCreate and cleared in onDestroy. The static handlers
	 * reach _service and the other module fields through it, so it must not be null while they
	 * run.
	 */
	static tafsir mostCurrent;
	/**
	 * Created once per process on the first onCreate and kept after the service is destroyed, so
	 * later creations reuse its loaded sub table.
	 */
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service;

    /**
     * Returns the class that StopService and the notification buttons use to address this service.
     */
    public static Class<?> getObject() {
		return tafsir.class;
	}

@Override public void onCreate() {
    super.onCreate();
    mostCurrent = this;
	// Runs only while processBA is still null, so the one-time setup below happens once per
	// process.
	if (processBA == null) {
		processBA = new BA(this, null,null, "ir.valbevik.com", "ir.valbevik.com.tafsir");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		try {
            // Calls the main module's initializeProcessGlobals by reflection before any event is
            // raised. A failure is rethrown unchecked, which aborts service creation.
            Class<?> pc = Class.forName(BA.applicationContext.getPackageName() + ".main");
            pc.getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
        // Builds the name-to-method table that raiseEvent and handleStart's lookup of
        // "service_start" depend on.
        processBA.loadHtSubs(this.getClass());
        anywheresoftware.b4a.objects.ServiceHelper.init();
	}
    _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
    processBA.service = this;
    
    if (BA.isShellModeRuntimeCheck(processBA)) {
    	processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.tafsir", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		
    }
    // When startFromServiceCreate returns false, service_create is not raised here. The runnable
    // queued in onStartCommand raises it later, just before the first start.
    if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false) == false) {
		
    }
    else {
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (tafsir) Create ***");
        processBA.raiseEvent(null, "service_create");
    }
        processBA.runHook("oncreate", this, null);
    BA.LogInfo("*** Service (tafsir) Create completed ***");
}
    @Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older onStart entry point forwards to onStartCommand, so both paths share one start
		// sequence.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	BA.LogInfo("*** Service (tafsir) Started ***");
    	// If StarterHelper accepts the start, only handleStart runs. Otherwise the queued runnable
    	// first raises service_create and then handles the start, which keeps create before start.
    	if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (tafsir) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		BA.LogInfo("*** Service (tafsir) Started completed ***");
        // START_STICKY asks the system to restart the service after it is killed. Such a restart
        // can deliver a null intent, which handleStart passes on unchanged.
        return android.app.Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (tafsir) Start **");
    	// When no service_start sub is registered, the start is only logged. The intent is wrapped
    	// only if the sub declares a parameter, and _service_start here takes one.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    @Override
    public void onTimeout(int startId) {
    	BA.LogInfo("** Service (tafsir) Timeout **");
        // The start id reaches service_timeout inside a Map under the key "StartId".
        anywheresoftware.b4a.objects.collections.Map dummyMap = new anywheresoftware.b4a.objects.collections.Map();
        dummyMap.Initialize();
        dummyMap.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", dummyMap);
    }
	@Override
	public void onDestroy() {
        // service_destroy is raised before processBA.service and mostCurrent are cleared, because
        // _service_destroy still reads mostCurrent._mycod.
        super.onDestroy();
        BA.LogInfo("** Service (tafsir) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * A single connection shared by every call to _sqlinit. It is opened only while it is
 * uninitialized.
 */
public static anywheresoftware.b4a.sql.SQL _sql = null;
/**
 * Rows of table tf for the current showtafsir item. _sqlinit requeries it each time it runs, and
 * mp_complete positions it by _ayehpostion.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cr2 = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
/**
 * Index of the row mp_complete plays next. It is always one past the clip that is playing once a
 * clip has loaded.
 */
public static int _ayehpostion = 0;
/**
 * Seek target that service_create clamps into the loaded clip's duration.
 */
public static int _mppostiom = 0;
/**
 * Once true, every service_start stops the service immediately. service_create resets it to false.
 */
public static boolean _playbackfinished = false;
public static barxdroid.NotificationBuilder.NotificationBuilder _nb = null;
public b4a.example.dateutils _dateutils = null;
public ir.valbevik.com.main _main = null;
public ir.valbevik.com.ma _ma = null;
public ir.valbevik.com.mycod _mycod = null;
public ir.valbevik.com.sahifehshow _sahifehshow = null;
public ir.valbevik.com.wether _wether = null;
public ir.valbevik.com.aduio_act _aduio_act = null;
public ir.valbevik.com.quranpage _quranpage = null;
public ir.valbevik.com.sahifehlist _sahifehlist = null;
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
 * Gets the Android MediaPlayer held in the wrapper's "mp" field by reflection and calls
 * setWakeMode with the service context. Errors are logged and not thrown, so service_create
 * carries on without the wake mode.
 */
public static String  _enablebackgroundplayback() throws Exception{
try {
		// keeps the CPU awake while the underlying MediaPlayer plays
		JavaObject jo = new JavaObject();
		JavaObject playerObject = jo.ConvertToWrapper(jo, _mp);
		JavaObject mpObject = jo.ConvertToWrapper(jo, playerObject.GetField("mp"));
		JavaObject ctxt = new JavaObject();
		ctxt.InitializeContext(processBA);
		mpObject.RunMethod("setWakeMode", new Object[] {ctxt.getObject(), android.os.PowerManager.PARTIAL_WAKE_LOCK});
		} catch (Exception e) {
			processBA.setLastException(e);
			anywheresoftware.b4a.keywords.Common.LogImpl("824641545","Unable to enable tafsir wake mode: " + anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
		}
		return "";
}
/**
 * Plays the row at _ayehpostion and advances the index. For example, with 3 rows and index 0, row
 * 0's verses value "a.mp3" becomes "a.tf", that file is loaded from the working directory and
 * played, and the index becomes 1. When the index reaches 3, the guard fails and playback stops.
 * Note that replace swaps every occurrence of "mp3" in the value.
 */
public static String  _mp_complete() throws Exception{
String _tf_name = "";
String _song = "";
anywheresoftware.b4a.keywords.Common.LogImpl("824707073",BA.NumberToString(_ayehpostion),0);
anywheresoftware.b4a.keywords.Common.LogImpl("824707074","------------> tasir",0);
// An uninitialized or empty cursor, or an index outside 0 to rowCount-1, ends playback instead of
// moving the cursor.
if (_cr.IsInitialized() && _cr.getRowCount()!=0 && _ayehpostion>=0 && _ayehpostion<_cr.getRowCount()) { 
_cr.setPosition(_ayehpostion);
if (_ayehpostion<_cr.getRowCount()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("824707081","------------> 3",0);
_tf_name = _cr.GetString("verses").replace("mp3","tf");
_song = mostCurrent._audiostorage._workingdirectory(processBA);
// If the file cannot be made available, the current position goes to showtafsir before the service
// stops, so the screen can resume from the row that failed and shows that its file is missing.
if (mostCurrent._audiostorage._ensureworkingfile(processBA,_tf_name)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("824707092","..............................",0);
mostCurrent._showtafsir._ayehpostion /*int*/  = _ayehpostion;
_stopcompletedtafsir();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._showtafsir.getObject()),"showstatus");
// Returns before the notification refresh and the increment, so _ayehpostion stays on the row that
// failed.
if (true) return "";
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("824707087","------------> "+_tf_name+_song,0);
_mp.Load(_song,_tf_name);
_mp.Play();
 };
 };
// _shownotifi runs _sqlinit, which closes and requeries _cr. The index still keeps its place
// because the query is the same.
_shownotifi();
_ayehpostion = (int) (_ayehpostion+1);
 }else {
_stopcompletedtafsir();
 };
return "";
}
/**
 * Creates uninitialized wrappers and resets the counters. service_create and _sqlinit initialize
 * them before use.
 */
public static String  _process_globals() throws Exception{
_sql = new anywheresoftware.b4a.sql.SQL();
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cr2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_ayehpostion = 0;
_mppostiom = 0;
_playbackfinished = false;
_nb = new barxdroid.NotificationBuilder.NotificationBuilder();
return "";
}
/**
 * The order matters. The notification builder and player must be initialized and the cursor opened
 * by _sqlinit before mp_complete starts the clip at the current index.
 */
public static String  _service_create() throws Exception{
_playbackfinished = anywheresoftware.b4a.keywords.Common.False;
_nb.Initialize(processBA);
_mp.Initialize2(processBA,"mp");
_enablebackgroundplayback();
_sqlinit("tf.db");
_mp_complete();
if (mostCurrent._mycod._isaudioplaying(processBA,_mp)==anywheresoftware.b4a.keywords.Common.True) { 
// Clamps the seek into 0 to duration-1. For example, with a duration of 5000 and a stored position
// of 8000 it seeks to 4999; if duration-1 is negative, it seeks to 0.
_mp.setPosition((int) (anywheresoftware.b4a.keywords.Common.Min(_mppostiom,anywheresoftware.b4a.keywords.Common.Max(0,_mp.getDuration()-1))));
 };
return "";
}
/**
 * Pauses only when audio is playing, then always releases the player.
 */
public static String  _service_destroy() throws Exception{
try { 
if (mostCurrent._mycod._isaudioplaying(processBA,_mp)==anywheresoftware.b4a.keywords.Common.True) { 
// The player is paused and then released; any error during this cleanup is logged rather than
// thrown.
_mp.Pause();
 };
_mp.Release();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);anywheresoftware.b4a.keywords.Common.LogImpl("824576004","Tafsir service cleanup failed: " + anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * Reads the tag that a notification button sends as Notification_Click_Tag and acts on it. The
 * finished flag is checked first, so a start after playback has ended only stops the service.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
String _subtag = "";
if (_playbackfinished) { 
_stopcompletedtafsir();
if (true) return "";
 };
mostCurrent._service.AutomaticForegroundMode = 3;
new anywheresoftware.b4a.objects.IntentWrapper();
if (_startingintent.IsInitialized() && _startingintent.HasExtra("Notification_Click_Tag")) { 
_subtag = BA.ObjectToString(_startingintent.GetExtra("Notification_Click_Tag"));
anywheresoftware.b4a.keywords.Common.LogImpl("824510478",_subtag,0);
if (_subtag.equals("Close")==anywheresoftware.b4a.keywords.Common.True) { 
// Cancels id 1202, the same id that _shownotifi posts, before stopping the player and the service.
_nb.Cancel(processBA,(int) (1202));
_mp.Stop();
anywheresoftware.b4a.keywords.Common.StopService(processBA,tafsir.getObject());
 }else 
{ 
if (_subtag.equals("Play")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("824510485",_subtag+"<<______",0);
anywheresoftware.b4a.keywords.Common.LogImpl("824510486",BA.ObjectToString(mostCurrent._mycod._isaudioplaying(processBA,_mp)),0);
// Toggles between pause and play depending on whether audio is currently playing.
if (mostCurrent._mycod._isaudioplaying(processBA,_mp)==anywheresoftware.b4a.keywords.Common.True) { 
_mp.Pause();
anywheresoftware.b4a.keywords.Common.LogImpl("824510489",_subtag+"<<play",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("824510493",_subtag+"<<pause",0);
_mp.Play();
 };
 }else 
{ 
if (_subtag.equals("Next")==anywheresoftware.b4a.keywords.Common.True) { 
// Because the index is already one past the playing clip, mp_complete plays the following row.
_mp_complete();
 }else 
{ 
if (_subtag.equals("Back")==anywheresoftware.b4a.keywords.Common.True) { 
// _ayehpostion points one past the clip playing, so 2 back is the previous clip (the first at most).
_ayehpostion = (int) (anywheresoftware.b4a.keywords.Common.Max(0,_ayehpostion-2));
_mp_complete();
 }else {
// An unknown tag returns the text of True, while every other path returns an empty string.
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }}}}
;
 };
return "";
}
/**
 * Posts the playback notification and keeps the service in the foreground with it.
 */
public static String  _shownotifi() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _builder = null;
ir.valbevik.com.nb6 _controls = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon = null;
_sqlinit("tf.db");
// The buttons send their tag to service_start as Notification_Click_Tag.
_icon = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.True);
_controls = new ir.valbevik.com.nb6();
// Sets up the "tafsir_controls" channel with LOW importance and marks the notification ongoing.
_controls._initialize(processBA,"tafsir_controls","پخش تفسیر","LOW")._ongoing(anywheresoftware.b4a.keywords.Common.True);
_controls._addbuttonaction(_icon,"قبلی",getObject(),"Back")._addbuttonaction(_icon,"پخش / مکث",getObject(),"Play")._addbuttonaction(_icon,"بعدی",getObject(),"Next")._addbuttonaction(_icon,"بستن",getObject(),"Close");
// Tapping the notification body opens the showtafsir activity.
_builder = _controls._build("در حال پخش","برای توقف کلیک کنید.","",mostCurrent._showtafsir.getObject());
_builder.Notify((int) (1202));
mostCurrent._service.AutomaticForegroundMode = 3;
// StartForeground uses the same id 1202 as Notify, so one notification serves both purposes.
mostCurrent._service.StartForeground((int) (1202),(android.app.Notification)(_builder.getObject()));
return "";
}
/**
 * Ensures that tf.db exists in internal storage, copying it from the assets when it is absent. It
 * opens the connection once and reopens both cursors for showtafsir's _iditem; for example,
 * _iditem 7 gives "select * from tf where id =7". The old cursors are closed before the new query
 * is run.
 */
public static String  _sqlinit(String _jobname) throws Exception{
// the "db15" marker makes an older copy of the database get replaced once by the bundled asset
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_jobname)) { 
// An existing database with no "tf.dbdb15" marker file is deleted and the marker is written. The
// next check then copies a fresh asset, and later calls keep the file.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_jobname+"db15")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_jobname);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_jobname+"db15","");
 };
 };
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_jobname))) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_jobname,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_jobname);
 };
if (_sql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_jobname,anywheresoftware.b4a.keywords.Common.True);
 };
if (_cr.IsInitialized()) { _cr.Close(); };
if (_cr2.IsInitialized()) { _cr2.Close(); };
_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery("select * from tf where id ="+BA.NumberToString(mostCurrent._showtafsir._iditem /*int*/ )));
_cr2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery("select * from tf where id ="+BA.NumberToString(mostCurrent._showtafsir._iditem /*int*/ )));
return "";
}
/**
 * Sets the finished flag first so that any start that follows stops at once, pauses audio that is
 * playing, then leaves foreground mode and stops the service.
 */
public static String  _stopcompletedtafsir() throws Exception{
_playbackfinished = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._mycod._isaudioplaying(processBA,_mp)==anywheresoftware.b4a.keywords.Common.True) { 
_mp.Pause();
 };
mostCurrent._service.StopAutomaticForeground();
anywheresoftware.b4a.keywords.Common.StopService(processBA,tafsir.getObject());
return "";
}
/**
 * Starts this service when a broadcast arrives, carrying the received intent inside the
 * "b4a_internal_intent" extra when that intent is not null.
 */
public static class tafsir_BR extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BA.LogInfo("** Receiver (tafsir) OnReceive **");
		Intent in = new Intent(context, tafsir.class);
		if (intent != null)
			in.putExtra("b4a_internal_intent", intent);
        anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
	}

}
}
