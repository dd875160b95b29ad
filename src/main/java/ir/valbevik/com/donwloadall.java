/*
 * Downloads the audio file of every ayah for one reciter in the background, as an Android service
 * that stays in the foreground and shows a percentage notification. A start intent, which may
 * carry a "reciter" extra, runs Service_Start, which checks connectivity, increments the shared
 * generation counter and waits on DownloadAllFiles. That sub walks the Quran table, skips files
 * already valid on disk, queues the rest in two parallel lists and launches up to
 * _maxparalleldownloads DownloadWorker subs. Workers claim queue indexes from _nextpendingindex
 * and call DownloadOneFile, which retries, validates and promotes each file. All state is static
 * and shared: every sub compares its captured generation with _downloadgeneration and checks _stop
 * at its pause points, so service_destroy or a newer run makes older subs return false. When a run
 * ends in its own generation, open activities are notified, cursors closed and the service
 * stopped.
 */
package ir.valbevik.com;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

@SuppressWarnings({"unchecked", "rawtypes", "checkstyle:unusedimports", "checkstyle:hideutilityclassconstructor", "checkstyle:wildcardimport", "UnusedImport"})
public class donwloadall extends Service {
	// Relays any broadcast to this service: the received intent rides along as the
	// "b4a_internal_intent" extra, and the service is started through the B4A starter helper.
	public static class donwloadall_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (donwloadall) OnReceive **");
			Intent in = new Intent(context, donwloadall.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    // The running service instance, set in onCreate and cleared in onDestroy; the static subs
    // reach _service and the other module references through it, so they depend on a live
    // instance.
    static donwloadall mostCurrent;
	// Process-wide B4A runtime, created by the first onCreate; every event, Sleep and WaitFor in
	// this class is routed through it.
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return donwloadall.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
		// Only the first creation in a process builds processBA, runs main's process-globals
		// initializer by reflection and registers this class's subs; later re-creations reuse
		// them.
		if (processBA == null) {
			processBA = new BA(this, null, null, "ir.valbevik.com", "ir.valbevik.com.donwloadall");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // A missing main class or initializer becomes a RuntimeException, so onCreate
                // fails rather than continuing without process globals.
                Class<?> Main = Class.forName(BA.applicationContext.getPackageName() + ".main");
				Main.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // loadHtSubs fills processBA.htSubs, the table handleStart reads to find service_start
            // by its lowercase name.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.donwloadall", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the helper allows starting from onCreate, service_create is raised here; on the
        // other path, the deferred Runnable in onStartCommand raises it.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (donwloadall) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
        BA.LogInfo("*** Service (donwloadall) Create completed ***");
    }

		@Override
	public void onStart(Intent intent, int startId) {
		// The legacy start callback funnels into onStartCommand with zero flags and startId, so
		// both entry points share one path.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	BA.LogInfo("*** Service (donwloadall) Started ***");
    	
    	// When the helper returns false, the start is deferred through addWaitForLayout, and that
    	// Runnable raises service_create itself before calling handleStart.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
		public void run() {
            handleStart(intent);
        }}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
			public void run() {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Service (donwloadall) Create **");
                processBA.raiseEvent(null, "service_create");
            handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
            }
        });
            processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
            BA.LogInfo("*** Service (donwloadall) Started completed ***");
		// START_NOT_STICKY: if Android kills the process, the service is not recreated until a new
		// start intent arrives, so an interrupted run does not resume on its own.
		return android.app.Service.START_NOT_STICKY;
		
        }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (donwloadall) Start **");
    	// service_start is looked up among the registered subs; the IntentWrapper is built only
    	// when that sub declares parameters, as _service_start does, so it receives the start
    	// intent with any "reciter" extra.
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
    	BA.LogInfo("** Service (donwloadall) Timeout **");
        // The start id reaches service_timeout inside a Map under the key "StartId".
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
        m.Initialize();
        m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (donwloadall) Destroy **");
		// service_destroy runs before processBA.service and mostCurrent are cleared, and it is
		// what invalidates the running download generation.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }

public anywheresoftware.b4a.keywords.Common __c = null;
// Cursor over the Quran table, one row per ayah with Chapter and Verse columns;
// _closedownloadcursors closes it.
public static SQL.CursorWrapper _crdown = null;
// _countdown counts ayah files known good in the current run, whether already on disk or just
// downloaded, and _totalcount is the Quran row count; their ratio is the progress percentage, and
// equality is required for success.
public static int _countdown = 0;
public static int _totalcount = 0;
// Cursor over the Audio table; after setup its position is the reciter index, and its Url column
// supplies the fallback base link.
public static SQL.CursorWrapper _curaudio = null;
// Set to true only by service_destroy; subs test it at each pause point to abandon the run.
public static boolean _stop = false;
public static anywheresoftware.b4a.sql.SQL _sql = null;
// True from queue setup until Service_Start's final cleanup; while set, new start intents do
// nothing and _donwloadayeh and _download_all do not start the service.
public static boolean _downloadrunning = false;
// Incremented by each new run and by service_destroy; a sub holding an older value treats itself
// as cancelled and returns false without touching counters it no longer owns.
public static int _downloadgeneration = 0;
// Stays -1 unless a start intent supplies a "reciter" extra; values below 1 make DownloadAllFiles
// fall back to the "qareea" file.
public static int _requestedreciter = 0;
// Working directory from audiostorage, read at the start of each run; an empty value means no
// writable location and aborts the run.
public static String _downloaddirectory = "";
// Parallel queues: the same index in both lists holds a download link and its target file name,
// and _nextpendingindex is the next index a worker may claim.
public static anywheresoftware.b4a.objects.collections.List _pendinglinks = null;
public static anywheresoftware.b4a.objects.collections.List _pendingnames = null;
public static int _nextpendingindex = 0;
// Number of workers still running in this generation; DownloadAllFiles polls it until it reaches
// zero.
public static int _activeworkers = 0;
// Set by any worker whose item could not be saved; one failure makes the run report false, though
// the other items still download.
public static boolean _downloadfailed = false;
public static int _maxdownloadretries = 0;
public static int _maxparalleldownloads = 0;
public static int _downloadnotificationid = 0;
// Fields typed as the app's other modules; the code here reaches _audiostorage, _act_matn, _ma and
// _khatme through mostCurrent.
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
// Starts DownloadAllFiles: resume runs it synchronously until its first Sleep or return, and the
// returned wrapper is what a caller's WaitFor "complete" waits on for the boolean result.
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _downloadallfiles(final int _generation) throws Exception{
ResumableSub_DownloadAllFiles rsub = new ResumableSub_DownloadAllFiles(null,_generation);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Builds the queue of missing audio files for the chosen reciter, then runs parallel workers until the queue is drained.
public static class ResumableSub_DownloadAllFiles extends BA.ResumableSub {
public ResumableSub_DownloadAllFiles(ir.valbevik.com.donwloadall parent,int _generation) {
this.parent = parent;
this._generation = _generation;
}
/**
 * parent is always null when built here; every parent access in resume reaches a static member,
 * which Java resolves by the declared type, so no null dereference occurs.
 */
ir.valbevik.com.donwloadall parent;
int _generation;
int _reciterindex = 0;
String _baselink = "";
int _rowindex = 0;
String _ayahstem = "";
String _filename = "";
JavaObject _existingbridge = null;
boolean _existingvalid = false;
String _link = "";
int _workerid = 0;
int step12;
int limit12;
int step55;
int limit55;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
state = 1;
// The directory is fetched fresh for each run and stored in the shared static that DownloadOneFile
// also writes into.
parent._downloaddirectory = parent.mostCurrent._audiostorage._workingdirectory(processBA);
if (true) break;

case 1:
state = 4;
// With no directory the run logs, shows a toast and finishes with false before any cursor is
// opened.
if (parent._downloaddirectory.length()==0) { 
this.state = 3;
}if (true) break;

case 3:
state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("857737219","Download-all aborted: no writable audio directory is available.",0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("مسیر دانلود در دسترس نیست."),anywheresoftware.b4a.keywords.Common.True);
if (true) {anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};
 if (true) break;

case 4:
state = 5;
_reciterindex = parent._requestedreciter;
if (true) break;

case 5:
state = 20;
// A reciter below 1 means the start intent gave none, so the number is read from the "qareea" file
// in internal storage. A missing file returns false, and unparsable content jumps to state 18,
// which also returns false.
if (_reciterindex<1) { 
this.state = 7;
}if (true) break;

case 7:
state = 8;
if (true) break;

case 8:
state = 19;
this.catchState = 18;
this.state = 10;
if (true) break;

case 10:
state = 11;
this.catchState = 18;
if (true) break;

case 11:
state = 16;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"qareea"))) { 
this.state = 13;
}if (true) break;

case 13:
state = 16;
if (true) {anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};
 if (true) break;

case 16:
state = 19;
// Parsed as a double and truncated, so content such as "3.0" or "3.7" yields reciter 3.
_reciterindex = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"qareea")));
 if (true) break;

case 18:
state = 19;
this.catchState = 0;
if (true) {anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};
 if (true) break;

case 19:
state = 20;
this.catchState = 0;
;
 if (true) break;

case 20:
state = 21;
;
// Rows are ordered by id, so the cursor position itself serves as the reciter index.
parent._curaudio = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql.ExecQuery("select * from Audio ORDER BY id ASC")));
 if (true) break;

case 21:
state = 26;
// Accepted indexes run from 1 to row count minus one; with 40 Audio rows, 39 is the highest
// accepted and 40 returns false.
if (_reciterindex<1 || _reciterindex>=parent._curaudio.getRowCount()) { 
this.state = 23;
}if (true) break;

case 23:
state = 26;
if (true) {anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};
 if (true) break;

case 26:
state = 27;
;
// Leaving the Audio cursor on the reciter's row makes GetString("Url") below read that reciter's
// default link.
parent._curaudio.setPosition(_reciterindex);
parent._crdown = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql.ExecQuery("Select * From Quran ORDER BY id ASC")));
// _totalcount is fixed here for the whole run; progress and the final success test both compare
// against it.
parent._totalcount = parent._crdown.getRowCount();
 if (true) break;

case 27:
state = 32;
if (parent._totalcount==0) { 
this.state = 29;
}if (true) break;

case 29:
state = 32;
if (true) {anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};
 if (true) break;

case 32:
state = 33;
;
// The built-in base for the index takes precedence and the Url column is only the fallback; an
// http base is then upgraded to https.
_baselink = parent._getreciterbaselink(parent._curaudio.getPosition(),parent._curaudio.GetString("Url"));
_baselink = parent._normalizedownloadurl(_baselink);
if (true) break;

case 33:
state = 38;
// A blank or whitespace-only base would produce unusable links, so the run stops with false.
if (_baselink.trim().length()==0) { 
this.state = 35;
}if (true) break;

case 35:
state = 38;
if (true) {anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};
 if (true) break;

case 38:
state = 39;
;
// Queue, claim index, failure flag and counter are reset here, so the workers of each run start
// from index 0 on a fresh queue.
parent._pendinglinks.Initialize();
parent._pendingnames.Initialize();
parent._nextpendingindex = (int) (0);
parent._downloadfailed = anywheresoftware.b4a.keywords.Common.False;
parent._countdown = (int) (0);
if (true) break;

case 39:
state = 68;
this.step12 = 1;
// Loop over every Quran row, rowindex 0 through _totalcount - 1; state 87 is the loop test and
// state 88 the increment.
this.limit12 = (int) (parent._totalcount-1);
_rowindex = (int) (0) ;
this.state = 87;
if (true) break;

case 41:
state = 42;
if (true) break;

case 42:
state = 47;
// On every 32nd row (0, 32, 64, ...) a zero-length Sleep hands control back to the message loop,
// so scanning all rows does not hold the main thread in one piece; cancellation is checked right
// after.
if (_rowindex%32==0) { 
this.state = 44;
}if (true) break;

case 44:
state = 47;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 89;
return;
case 89:
this.state = 47;
;
 if (true) break;

case 47:
state = 48;
;
if (true) break;

case 48:
state = 53;
if (parent._stop || _generation!=parent._downloadgeneration) { 
this.state = 50;
}if (true) break;

case 50:
state = 53;
if (true) {anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};
 if (true) break;

case 53:
state = 54;
;
parent._crdown.setPosition(_rowindex);
// The stem is chapter and verse, each padded to three digits without grouping; chapter 2 verse 255
// gives "002255".
_ayahstem = anywheresoftware.b4a.keywords.Common.NumberFormat2(parent._crdown.GetInt("Chapter"),3,3,0,anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2(parent._crdown.GetInt("Verse"),3,3,0,anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 54:
state = 57;
// Reciter 1's audio may be bundled in assets as stem.mp3; an asset of at least 1024 bytes counts
// as done and is never queued.
if (_reciterindex==1 && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_ayahstem+".mp3") && anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_ayahstem+".mp3")>=1024) { 
this.state = 56;
}if (true) break;

case 56:
state = 57;
parent._countdown = (int) (parent._countdown+1);
this.state = 88;
if (true) continue;
 if (true) break;

case 57:
state = 58;
;
// Local name is reciter index plus stem plus ".qm"; reciter 4 with "002255" gives "4002255.qm".
_filename = BA.NumberToString(_reciterindex)+_ayahstem+".qm";
if (true) break;

case 58:
state = 67;
// When _ensureworkingfile returns true, the existing file is checked through the static
// isLikelyAudioFile helper, reached by reflection with a 1024-byte minimum. A valid file counts as
// done and is skipped; an invalid one is deleted and queued again. When it returns false, the item
// is queued without a check.
if (parent.mostCurrent._audiostorage._ensureworkingfile(processBA,_filename)) { 
this.state = 60;
}if (true) break;

case 60:
state = 61;
_existingbridge = new JavaObject();
_existingbridge.InitializeStatic(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".audiostorage");
_existingvalid = BA.ObjectToBoolean(_existingbridge.RunMethod("isLikelyAudioFile",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.File.Combine(parent._downloaddirectory,_filename)),(Object)(1024)}));
 if (true) break;

case 61:
state = 66;
if (_existingvalid) { 
this.state = 63;
}else {
this.state = 65;
}if (true) break;

case 63:
state = 66;
parent._countdown = (int) (parent._countdown+1);
this.state = 88;
if (true) continue;
 if (true) break;

case 65:
state = 66;
anywheresoftware.b4a.keywords.Common.File.Delete(parent._downloaddirectory,_filename);
anywheresoftware.b4a.keywords.Common.LogImpl("857737273","Removed invalid previous audio before retry: "+_filename,0);
 if (true) break;

case 66:
state = 67;
;
 if (true) break;

case 67:
state = 88;
;
// Remote name is base plus stem plus ".mp3", for example a base ending in "/" followed by
// "002255.mp3". Link and local name are appended together, so both lists keep matching indexes.
_link = _baselink+_ayahstem+".mp3";
parent._pendinglinks.Add((Object)(_link));
parent._pendingnames.Add((Object)(_filename));
 if (true) break;

case 68:
state = 73;
;
// After the scan, a newer generation means this run was replaced, so no workers are started.
if (_generation!=parent._downloadgeneration) { 
this.state = 70;
}if (true) break;

case 70:
state = 73;
if (true) {anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};
 if (true) break;

case 73:
state = 74;
;
// Progress is published once before downloading, so files already on disk show up at once.
parent._updatedownloadprogress();
if (true) break;

case 74:
state = 79;
// An empty queue means every ayah was already present, and the run succeeds without any request.
if (parent._pendinglinks.getSize()==0) { 
this.state = 76;
}if (true) break;

case 76:
state = 79;
if (true) {anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.True));return;};
 if (true) break;

case 79:
state = 80;
;
// The worker count is capped by the queue length: with 4 allowed and 2 pending, only 2 start, so
// no worker begins with nothing to claim.
parent._activeworkers = (int) (anywheresoftware.b4a.keywords.Common.Min(parent._maxparalleldownloads,parent._pendinglinks.getSize()));
if (true) break;

case 80:
state = 83;
this.step55 = 1;
this.limit55 = (int) (parent._activeworkers-1);
_workerid = (int) (0) ;
this.state = 90;
if (true) break;

case 82:
state = 91;
// Each call runs a worker until its first WaitFor and returns without waiting, so all workers are
// in flight before the poll loop begins.
parent._downloadworker(_workerid,_generation);
if (true) break;

case 91:
state = 90;
_workerid = ((int)(0 + _workerid + step55));
if (true) break;

case 83:
state = 86;
;
// Polls every 100 ms until every worker has left, or until a stop or a newer generation ends the
// wait early.
if (parent._activeworkers>0 && parent._stop==anywheresoftware.b4a.keywords.Common.False && _generation==parent._downloadgeneration) { 
this.state = 85;
}if (true) break;

case 85:
state = 83;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,100);
this.state = 92;
return;
case 92:
this.state = 83;
;
if (true) break;

case 86:
state = -1;
;
// True only if the run is still current, was not stopped, no item failed and every ayah is
// counted; for example 6236 rows with 6235 good and one failed returns false.
if (true) {anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(_generation==parent._downloadgeneration && parent._stop==anywheresoftware.b4a.keywords.Common.False && parent._downloadfailed==anywheresoftware.b4a.keywords.Common.False && parent._countdown==parent._totalcount));return;};
 if (true) break;

case 87:
state = 68;
if ((this.step12 > 0 && _rowindex <= this.limit12) || (this.step12 < 0 && _rowindex >= this.limit12)) this.state = 41;
if (true) break;

case 88:
state = 87;
_rowindex = ((int)(0 + _rowindex + step12));
if (true) continue;
 if (true) break;

case 90:
state = 83;
if ((this.step55 > 0 && _workerid <= this.limit55) || (this.step55 < 0 && _workerid >= this.limit55)) this.state = 82;
if (true) break;
}
}
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);}
        }
    }
}
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _downloadonefile(final String _link,final String _targetname,final int _workerid,final int _itemindex,final int _generation) throws Exception{
ResumableSub_DownloadOneFile rsub = new ResumableSub_DownloadOneFile(null,_link,_targetname,_workerid,_itemindex,_generation);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Downloads one file into a temporary part file, checks it and moves it into place, retrying with a growing pause.
public static class ResumableSub_DownloadOneFile extends BA.ResumableSub {
public ResumableSub_DownloadOneFile(ir.valbevik.com.donwloadall parent,String _link,String _targetname,int _workerid,int _itemindex,int _generation) {
this.parent = parent;
this._link = _link;
this._targetname = _targetname;
this._workerid = _workerid;
this._itemindex = _itemindex;
this._generation = _generation;
}
ir.valbevik.com.donwloadall parent;
String _link;
String _targetname;
int _workerid;
int _itemindex;
int _generation;
String _partname = "";
int _attempt = 0;
ir.valbevik.com.httpjob _requestjob = null;
ir.valbevik.com.httpjob _completedjob = null;
boolean _saved = false;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _output = null;
JavaObject _bridge = null;
String _partialpath = "";
String _finalpath = "";
int step2;
int limit2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
state = 1;
// The part file name carries the generation: "4002255.qm" in generation 7 becomes
// "4002255.qm.7.part", so partial files from different runs never share a name.
_partname = _targetname+"."+BA.NumberToString(_generation)+".part";
if (true) break;

case 1:
state = 47;
this.step2 = 1;
// Attempts run from 1 to _maxdownloadretries; when the loop ends, state 47 returns false because
// no attempt saved the file.
this.limit2 = (int) (parent._maxdownloadretries);
_attempt = (int) (1) ;
this.state = 48;
if (true) break;

case 3:
state = 4;
if (true) break;

case 4:
state = 9;
// Checked before every attempt, so a stop or a newer run prevents another request.
if (parent._stop || _generation!=parent._downloadgeneration) { 
this.state = 6;
}if (true) break;

case 6:
state = 9;
if (true) {anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};
 if (true) break;

case 9:
state = 10;
;
_requestjob = new ir.valbevik.com.httpjob();
// The job name combines worker, item and attempt, such as "download_all_2_15_1", and this class is
// given as the job's event target.
_requestjob._initialize(processBA,"download_all_"+BA.NumberToString(_workerid)+"_"+BA.NumberToString(_itemindex)+"_"+BA.NumberToString(_attempt),donwloadall.getObject());
_requestjob._download(_link);
// Each request gets a 20000 ms (20 s) timeout.
_requestjob._getrequest().setTimeout((int) (20000));
// WaitFor "jobdone" with this job as sender resumes the sub only for this job's completion, in
// state 50, with the finished job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_requestjob));
this.state = 50;
return;
case 50:
this.state = 10;
_completedjob = (ir.valbevik.com.httpjob) result[0];
;
if (true) break;

case 10:
state = 13;
// On cancellation after the response, the job is still released before returning false, as on the
// normal path.
if (parent._stop || _generation!=parent._downloadgeneration) { 
this.state = 12;
}if (true) break;

case 12:
state = 13;
_completedjob._release();
if (true) {anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};
 if (true) break;

case 13:
state = 14;
;
// _saved stays false unless the body passes validation and promotion; the publish and retry steps
// below depend on it.
_saved = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 14:
state = 31;
if (_completedjob._success) { 
this.state = 16;
}else {
this.state = 30;
}if (true) break;

case 16:
state = 17;
 break;
case 17:
state = 28;
this.catchState = 27;
this.state = 19;
if (true) break;

case 19:
state = 20;
this.catchState = 27;
_output = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The body goes to the part file, never straight to the target, and append is false so any
// leftover part is overwritten.
_output = anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._downloaddirectory,_partname,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_completedjob._getinputstream().getObject()),(java.io.OutputStream)(_output.getObject()));
_output.Close();
_bridge = new JavaObject();
_bridge.InitializeStatic(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".audiostorage");
_partialpath = anywheresoftware.b4a.keywords.Common.File.Combine(parent._downloaddirectory,_partname);
_finalpath = anywheresoftware.b4a.keywords.Common.File.Combine(parent._downloaddirectory,_targetname);
if (true) break;

case 20:
state = 25;
// The part must look like audio of at least 1024 bytes, so a short or non-audio body is rejected
// and the attempt counts as failed.
if (BA.ObjectToBoolean(_bridge.RunMethod("isLikelyAudioFile",new Object[]{(Object)(_partialpath),(Object)(1024)}))) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
state = 25;
// promoteDownloadedFile moves the part to the final path; success also requires the final file to
// exist with at least 1024 bytes afterwards.
_saved = BA.ObjectToBoolean(_bridge.RunMethod("promoteDownloadedFile",new Object[]{(Object)(_partialpath),(Object)(_finalpath)}));
_saved = (_saved && anywheresoftware.b4a.keywords.Common.File.Exists(parent._downloaddirectory,_targetname) && anywheresoftware.b4a.keywords.Common.File.Size(parent._downloaddirectory,_targetname)>=1024);
 if (true) break;

case 24:
state = 25;
anywheresoftware.b4a.keywords.Common.LogImpl("857933851","Download-all rejected invalid response: "+_targetname,0);
 if (true) break;

case 25:
state = 28;
;
 if (true) break;

// A write or validation exception lands here: it is logged and the output stream closed if open,
// while _saved stays false so the retry logic goes on.
case 27:
state = 28;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("857933854","Download-all write failed: "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
try {
if (_output != null && _output.IsInitialized()) { 
_output.Close();};
 } 
       catch (Exception e27) {
anywheresoftware.b4a.keywords.Common.LogImpl("857933855","Download-all close failed: "+e27.getMessage(),0);
 };
 if (true) break;

case 28:
state = 31;
this.catchState = 0;
;
 if (true) break;

case 30:
state = 31;
// Request failure logs attempt over maximum, such as "(2/3)", with the job's error message.
anywheresoftware.b4a.keywords.Common.LogImpl("857933857","Download-all request failed ("+BA.NumberToString(_attempt)+"/"+BA.NumberToString(parent._maxdownloadretries)+"): "+_completedjob._errormessage,0);
 if (true) break;

case 31:
state = 32;
;
// The success and failure branches meet here, so each completed job is released before the next
// attempt or return.
_completedjob._release();
if (true) break;

case 32:
state = 37;
// Any part file still present after a rejected body, failed promotion or write error is removed,
// so a retry starts clean and no partial file is left behind.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._downloaddirectory,_partname)) { 
this.state = 34;
}if (true) break;

case 34:
state = 37;
anywheresoftware.b4a.keywords.Common.File.Delete(parent._downloaddirectory,_partname);
 if (true) break;

case 37:
state = 38;
;
if (true) break;

case 38:
state = 41;
if (_saved) { 
this.state = 40;
}if (true) break;

case 40:
state = 41;
// Only a promoted and verified file is published to audiostorage and reported to the worker as
// true.
parent.mostCurrent._audiostorage._publishcompletedfile(processBA,_targetname);
if (true) {anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.True));return;};
 if (true) break;

case 41:
state = 46;
;
// The pause between attempts grows linearly, 1500 ms after attempt 1 and 3000 ms after attempt 2;
// no pause follows the last attempt.
if (_attempt<parent._maxdownloadretries) { 
this.state = 43;
}if (true) break;

case 43:
state = 46;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (1500*_attempt));
this.state = 51;
return;
case 51:
this.state = 46;
;
 if (true) break;

case 46:
state = 49;
;
 if (true) break;

case 47:
state = -1;
;
if (true) {anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};
 if (true) break;

case 48:
state = 47;
if ((this.step2 > 0 && _attempt <= this.limit2) || (this.step2 < 0 && _attempt >= this.limit2)) this.state = 3;
if (true) break;

case 49:
state = 48;
_attempt = ((int)(0 + _attempt + step2));
if (true) break;
}
}
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);}
        }
    }
}
}
// Starts one worker; DownloadAllFiles calls it without waiting and tracks workers through
// _activeworkers instead.
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _downloadworker(final int _workerid,final int _generation) throws Exception{
ResumableSub_DownloadWorker rsub = new ResumableSub_DownloadWorker(null,_workerid,_generation);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Takes the next queued item until the queue is empty, then leaves the active worker count.
public static class ResumableSub_DownloadWorker extends BA.ResumableSub {
public ResumableSub_DownloadWorker(ir.valbevik.com.donwloadall parent,int _workerid,int _generation) {
this.parent = parent;
this._workerid = _workerid;
this._generation = _generation;
}
ir.valbevik.com.donwloadall parent;
int _workerid;
int _generation;
int _itemindex = 0;
String _link = "";
String _targetname = "";
boolean _downloaded = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
state = 1;
;
if (true) break;

case 1:
state = 22;
// Loop test: the worker keeps claiming items while not stopped and still in its generation, and
// otherwise leaves through state 22.
if (parent._stop==anywheresoftware.b4a.keywords.Common.False && _generation==parent._downloadgeneration) {
this.state = 3;
}if (true) break;

case 3:
state = 4;
// Claiming is a read followed by an increment with no pause between them, so no other worker
// resumes in between and two workers never get the same index.
_itemindex = parent._nextpendingindex;
parent._nextpendingindex = (int) (parent._nextpendingindex+1);
if (true) break;

case 4:
state = 9;
// An index past the end, such as 10 with ten queued items, means the queue is drained and the
// worker exits.
if (_itemindex>=parent._pendinglinks.getSize()) { 
this.state = 6;
;}if (true) break;

case 6:
state = 9;
this.state = 22;
;
 if (true) break;

case 9:
state = 10;
;
_link = BA.ObjectToString(parent._pendinglinks.Get(_itemindex));
_targetname = BA.ObjectToString(parent._pendingnames.Get(_itemindex));
// Waits for this item's DownloadOneFile to finish; its boolean arrives in result[0] in state 28.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent._downloadonefile(_link,_targetname,_workerid,_itemindex,_generation)));
this.state = 28;
return;
case 28:
this.state = 10;
_downloaded = (Boolean) result[0];
;
if (true) break;

case 10:
state = 15;
// If a newer run started meanwhile, the worker returns at once without counting the item or
// decrementing _activeworkers, because those now belong to the new run.
if (_generation!=parent._downloadgeneration) { 
this.state = 12;
}if (true) break;

case 12:
state = 15;
if (true) {anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};
 if (true) break;

case 15:
state = 16;
;
if (true) break;

case 16:
state = 21;
// Success adds to the shared count and refreshes progress; failure only sets _downloadfailed, and
// the worker moves on to the next item.
if (_downloaded) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
state = 21;
parent._countdown = (int) (parent._countdown+1);
parent._updatedownloadprogress();
 if (true) break;

case 20:
state = 21;
parent._downloadfailed = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 21:
state = 1;
;
 if (true) break;

case 22:
state = 27;
;
// Leaving decrements _activeworkers, floored at 0, only within the same generation; when the last
// worker leaves, the poll in DownloadAllFiles can finish.
if (_generation==parent._downloadgeneration) { 
this.state = 24;
}if (true) break;

case 24:
state = 27;
parent._activeworkers = (int) (anywheresoftware.b4a.keywords.Common.Max(0,parent._activeworkers-1));
 if (true) break;

case 27:
state = -1;
;
if (true) {anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.True));return;};
 if (true) break;

            }
        }
    }
}
// Closes each cursor in its own try, so a failure on the Quran cursor still lets the Audio cursor
// close; errors are logged, not thrown.
public static String  _closedownloadcursors() throws Exception{
try {
if (_crdown.IsInitialized()) { 
_crdown.Close();};
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("858195972",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
try {
if (_curaudio.IsInitialized()) { 
_curaudio.Close();};
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("858195977",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
public static void  _complete(boolean _success) throws Exception{
}
// Starts the service unless a run is in progress; _download_all below does the same.
public static String  _donwloadayeh() throws Exception{
if (_downloadrunning==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,donwloadall.getObject());};
return "";
}
public static String  _download_all() throws Exception{
if (_downloadrunning==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,donwloadall.getObject());};
return "";
}
// Asks ConnectivityManager through reflection whether the active network offers internet: Android
// 6.0 (API 23) and later check the capabilities of getActiveNetwork, and older versions use
// getActiveNetworkInfo().isConnected().
public static boolean  _hasvalidatedinternet() throws Exception{
JavaObject _context = null;
JavaObject _manager = null;
anywheresoftware.b4a.phone.Phone _device = null;
Object _activenetwork = null;
JavaObject _capabilities = null;
JavaObject _activeinfo = null;
try {
_context = new JavaObject();
_context.InitializeContext(processBA);
_manager = new JavaObject();
_manager = (JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(_context.RunMethod("getSystemService",new Object[]{(Object)("connectivity")}))));
_device = new anywheresoftware.b4a.phone.Phone();
if (_device.getSdkVersion()>=23) { 
_activenetwork = _manager.RunMethod("getActiveNetwork",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// No active network means the download is not started.
if (_activenetwork== null) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
_capabilities = new JavaObject();
_capabilities = (JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(_manager.RunMethod("getNetworkCapabilities",new Object[]{_activenetwork}))));
// 12 is NetworkCapabilities.NET_CAPABILITY_INTERNET
if (true) return _capabilities.IsInitialized() && BA.ObjectToBoolean(_capabilities.RunMethod("hasCapability",new Object[]{(Object)(12)}));
 }else {
_activeinfo = new JavaObject();
_activeinfo = (JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(_manager.RunMethod("getActiveNetworkInfo",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))));
if (true) return _activeinfo.IsInitialized() && BA.ObjectToBoolean(_activeinfo.RunMethod("isConnected",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 }
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
anywheresoftware.b4a.keywords.Common.LogImpl("857475091","Connectivity hint unavailable; trying bounded audio request: "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
// If the check itself throws, true is returned, so the run proceeds and relies on the request
// timeouts instead.
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static void  _jobdone(ir.valbevik.com.httpjob _job) throws Exception{
}
public static String  _normalizedownloadurl(String _url) throws Exception{
if (_url.startsWith("http://")) { 
return "https://"+_url.substring((int) (7));
 }else {
return _url;
 }
}
// Calls stopdown_Click on each of the three activity modules that is not paused; paused ones
// receive no call.
public static String  _notifydownloadfinished() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._act_matn.getObject())))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._act_matn.getObject()),"stopdown_Click");};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._ma.getObject())))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._ma.getObject()),"stopdown_Click");};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._khatme.getObject())))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._khatme.getObject()),"stopdown_Click");};
return "";
}
// Initial process-wide values: 3 attempts per file, up to 4 parallel workers and notification id
// 1301.
public static String  _process_globals() throws Exception{
_crdown = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_countdown = 0;
_totalcount = 0;
_curaudio = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_stop = anywheresoftware.b4a.keywords.Common.False;
_sql = new anywheresoftware.b4a.sql.SQL();
_downloadrunning = anywheresoftware.b4a.keywords.Common.False;
_downloadgeneration = (int) (0);
_requestedreciter = (int) (0);
_downloaddirectory = "";
_pendinglinks = new anywheresoftware.b4a.objects.collections.List();
_pendingnames = new anywheresoftware.b4a.objects.collections.List();
_nextpendingindex = (int) (0);
_activeworkers = (int) (0);
_downloadfailed = anywheresoftware.b4a.keywords.Common.False;
_maxdownloadretries = (int) (3);
_maxparalleldownloads = (int) (4);
_downloadnotificationid = (int) (1301);
return "";
}
public static String  _service_create() throws Exception{
// Foreground handling is set before the first notification, which shows a preparing text until the
// first progress update replaces it.
mostCurrent._service.AutomaticForegroundMode = 3;
_updateforegroundnotification("\u062f\u0631 \u062d\u0627\u0644 \u0622\u0645\u0627\u062f\u0647\u200c\u0633\u0627\u0632\u06cc \u062f\u0627\u0646\u0644\u0648\u062f...");
return "";
}
public static String  _service_destroy() throws Exception{
// The generation is bumped first so that any paused sub sees a mismatch when it resumes and
// returns false; the cursors are closed at once.
_downloadgeneration = (int) (_downloadgeneration+1);
_stop = anywheresoftware.b4a.keywords.Common.True;
_downloadrunning = anywheresoftware.b4a.keywords.Common.False;
_closedownloadcursors();
return "";
}
// Runs the start sub up to its first WaitFor; the service event does not wait for the download to
// finish.
public static void  _service_start(IntentWrapper _startingintent) throws Exception{
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
rsub.resume(processBA, null);
}
// Starts one download run: checks the network, reads the requested reciter, waits for all files and reports the result.
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(ir.valbevik.com.donwloadall parent,IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
ir.valbevik.com.donwloadall parent;
IntentWrapper _startingintent;
int _generation = 0;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
state = 1;
if (true) break;

case 1:
state = 6;
// A start intent that arrives while a run is active is ignored, so the current run keeps its
// generation.
if (parent._downloadrunning) { 
this.state = 3;
}if (true) break;

case 3:
state = 6;
if (true) return ;
 if (true) break;

case 6:
state = 7;
;
if (true) break;

case 7:
state = 10;
// Without a network the service leaves foreground mode and stops itself before any run state is
// changed.
if (anywheresoftware.b4a.keywords.Common.Not(parent._hasvalidatedinternet())) { 
this.state = 9;
}if (true) break;

case 9:
state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("857409539","Download-all blocked before queue creation: a connected network is unavailable.",0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u061b \u062f\u0627\u0646\u0644\u0648\u062f \u0634\u0631\u0648\u0639 \u0646\u0634\u062f."),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._service.StopAutomaticForeground();
anywheresoftware.b4a.keywords.Common.StopService(processBA,donwloadall.getObject());
if (true) return ;
 if (true) break;

case 10:
state = 11;
;
// _downloadrunning blocks new starts, and the incremented generation captured here invalidates any
// sub from an earlier run that is still paused.
parent._downloadrunning = anywheresoftware.b4a.keywords.Common.True;
parent._downloadgeneration = (int) (parent._downloadgeneration+1);
_generation = parent._downloadgeneration;
// -1 marks that no reciter was given, and DownloadAllFiles then reads the stored choice.
parent._requestedreciter = (int) (-1);
if (true) break;

case 11:
state = 16;
if (_startingintent.IsInitialized() && _startingintent.HasExtra("reciter")) { 
this.state = 13;
}if (true) break;

case 13:
state = 16;
// The extra is converted through ObjectToNumber and truncated to int.
parent._requestedreciter = (int)(BA.ObjectToNumber(_startingintent.GetExtra("reciter")));
 if (true) break;

case 16:
state = 17;
;
parent._stop = anywheresoftware.b4a.keywords.Common.False;
parent._countdown = (int) (0);
if (true) break;

case 17:
state = 34;
this.catchState = 33;
this.state = 19;
if (true) break;

case 19:
state = 20;
this.catchState = 33;
// The database is copied in and opened before DownloadAllFiles queries it; an exception here or
// during the run is caught in state 33.
parent._sqlinit("quran.db");
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent._downloadallfiles(_generation)));
this.state = 35;
return;
case 35:
this.state = 20;
_success = (Boolean) result[0];
;
if (true) break;

case 20:
state = 25;
// A newer generation means destroy or a later run took over, so this sub returns without its own
// cleanup and without stopping the service.
if (_generation!=parent._downloadgeneration) { 
this.state = 22;
}if (true) break;

case 22:
state = 25;
if (true) return ;
 if (true) break;

case 25:
state = 26;
;
if (true) break;

case 26:
state = 31;
// Success shows a completion toast; a failure shows a different toast only when the run was not
// stopped, so a stop stays silent.
if (_success) { 
this.state = 28;
}else if (parent._stop==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 30;
}if (true) break;

case 28:
state = 31;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0645\u0627\u0645 \u0641\u0627\u06cc\u0644\u200c\u0647\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u0634\u062f"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 30:
state = 31;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062f\u0627\u0646\u0644\u0648\u062f \u0645\u062a\u0648\u0642\u0641 \u0634\u062f\u061b \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0648 \u0641\u0636\u0627\u06cc \u0630\u062e\u06cc\u0631\u0647\u200c\u0633\u0627\u0632\u06cc \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f."),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 31:
state = 34;
;
 if (true) break;

// Any exception from setup or the run is logged and announced with a toast, then falls into the
// same cleanup.
case 33:
state = 34;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("857409562","Download-all service failed: "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u062e\u0637\u0627 \u0645\u062a\u0648\u0642\u0641 \u0634\u062f."),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 34:
state = -1;
this.catchState = 0;
;
// Final cleanup for a run that is still current: clears the running flag, notifies open
// activities, closes the cursors and stops the service.
parent._downloadrunning = anywheresoftware.b4a.keywords.Common.False;
parent._notifydownloadfinished();
parent._closedownloadcursors();
anywheresoftware.b4a.keywords.Common.StopService(processBA,donwloadall.getObject());
if (true) break;
}
}
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);}
        }
    }
}
}
// Copies the database from assets only when internal storage has no copy, so an existing file is
// kept; the shared SQL object is opened once and reused by later runs.
public static String  _sqlinit(String _sqlname) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_sqlname))) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_sqlname,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_sqlname);};
if (anywheresoftware.b4a.keywords.Common.Not(_sql.IsInitialized())) { 
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_sqlname,anywheresoftware.b4a.keywords.Common.False);};
return "";
}
public static String  _updatedownloadprogress() throws Exception{
// The percentage is count over total times 100, rounded to 2 decimals, and Max(1, total) prevents
// division by zero; 1234 of 6236 gives "19.79 %".
_updateforegroundnotification(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_countdown/(double)anywheresoftware.b4a.keywords.Common.Max(1,_totalcount)*100,2))+" %");
// Open activities are asked to refresh through their callDownloadall sub; paused ones are skipped.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._act_matn.getObject())))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._act_matn.getObject()),"callDownloadall");};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._ma.getObject())))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._ma.getObject()),"callDownloadall");};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._khatme.getObject())))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._khatme.getObject()),"callDownloadall");};
return "";
}
// Builds a silent, low-importance notification that is not auto-cancelled and opens the ma module
// when tapped, then calls StartForeground with the fixed id, so each call replaces the previous
// text instead of adding another notification.
public static String  _updateforegroundnotification(String _percenttext) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _notification = null;
try {
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
_notification.Initialize2(_notification.IMPORTANCE_LOW);
_notification.setIcon("icon");
_notification.setSound(anywheresoftware.b4a.keywords.Common.False);
_notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_notification.setAutoCancel(anywheresoftware.b4a.keywords.Common.False);
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("دانلود قرآن"),BA.ObjectToCharSequence(_percenttext),(Object)(mostCurrent._ma.getObject()));
mostCurrent._service.StartForeground(_downloadnotificationid,(android.app.Notification)(_notification.getObject()));
 } 
       catch (Exception e8) {
			// Notification failures are logged and swallowed, so a progress update never aborts a
			// download.
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("858130445","Download foreground notification failed: "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
// Maps a reciter index to a fixed base folder link; indexes 18 and 20 and any value outside 1 to
// 37 return the default, which DownloadAllFiles takes from the Audio table's Url column. Every
// fixed base ends in "/", so the stem can be appended directly.
public static String  _getreciterbaselink(int _index,String _defaultlink) throws Exception{
switch (_index) {
case 1: {
if (true) return "https://audio-host-a.example/quran/parhizgar/";
 break; }
case 2: {
if (true) return "https://audio-host-a.example/quran/kabiri/";
 break; }
case 3: {
if (true) return "https://audio-host-a.example/quran/abdolbast/";
 break; }
case 4: {
if (true) return "https://audio-host-a.example/quran/Alafasy_64kbps/";
 break; }
case 5: {
if (true) return "http://audio-host-b.example/quran_file/Saood_ash-Shuraym_64kbps/";
 break; }
case 6: {
if (true) return "http://audio-host-b.example/quran_file/Ayyoub48/Ayyoub48/";
 break; }
case 7: {
if (true) return "http://audio-host-b.example/quran_file/Ajamy/";
 break; }
case 8: {
if (true) return "http://audio-host-b.example/quran_file/Hudhaify_32kbps/";
 break; }
case 9: {
if (true) return "http://audio-host-a.example/quran/Ghamadi_40kbps/";
 break; }
case 10: {
if (true) return "https://everyayah.com/data/Husary_128kbps/";
 break; }
case 11: {
if (true) return "http://audio-host-b.example/quran_file/Basfar/";
 break; }
case 12: {
if (true) return "http://audio-host-b.example/quran_file/Sudais/";
 break; }
case 13: {
if (true) return "http://audio-host-b.example/quran_file/Maher_AlMuaiqly_64kbps/";
 break; }
case 14: {
if (true) return "https://www.everyayah.com/data/Mohammad_al_Tablaway_128kbps/";
 break; }
case 15: {
if (true) return "https://www.everyayah.com/data/Hani_Rifai_192kbps/";
 break; }
case 16: {
if (true) return "http://audio-host-b.example/quran_file/Akhdar/";
 break; }
case 17: {
if (true) return "http://audio-host-a.example/quran/Abu_Bakr_Ash-Shaatree_64kbps/";
 break; }
case 19: {
if (true) return "http://audio-host-b.example/quran_file/manshaviTartil48/manshaviTartil48/";
 break; }
case 21: {
if (true) return "http://audio-host-b.example/quran_file/khalefa_al_tunaiji_64kbps/";
 break; }
case 22: {
if (true) return "http://audio-host-b.example/quran_file/Karim_Mansoori_40kbp/";
 break; }
case 23: {
if (true) return "http://audio-host-b.example/quran_file/Abdullah_Matroud48kbps/";
 break; }
case 24: {
if (true) return "http://audio-host-b.example/quran_file/ahmad_meana/";
 break; }
case 25: {
if (true) return "http://audio-host-b.example/quran_file/Aziz_alili/";
 break; }
case 26: {
if (true) return "http://audio-host-b.example/quran_file/Fares_Abbad_64kbps/";
 break; }
case 27: {
if (true) return "http://audio-host-b.example/quran_file/Khaalid_Abdullaah_alqahtaanee/";
 break; }
case 28: {
if (true) return "http://audio-host-b.example/quran_file/mahmoud_ali_al_banna_32kbps/";
 break; }
case 29: {
if (true) return "http://audio-host-b.example/quran_file/Muhammad_AbdulKareem_48kbps/";
 break; }
case 30: {
if (true) return "http://audio-host-b.example/quran_file/Muhsin_Al_Qasim_48kbps/";
 break; }
case 31: {
if (true) return "http://audio-host-b.example/quran_file/Sahl_Yassin_48kbps/";
 break; }
case 32: {
if (true) return "http://audio-host-b.example/quran_file/Salaah_AbdulRahman_Bukhatir_48kbps/";
 break; }
case 33: {
if (true) return "http://audio-host-b.example/quran_file/Salah_budair48/";
 break; }
case 34: {
if (true) return "http://audio-host-b.example/quran_file/warsh_ibrahim_aldosary_48kbps/";
 break; }
case 35: {
if (true) return "http://audio-host-b.example/quran_file/warsh_yassin_al_jazaery_64kbps/";
 break; }
case 36: {
if (true) return "http://audio-host-b.example/quran_file/Yasser_dussary48kb/";
 break; }
case 37: {
if (true) return "http://audio-host-b.example/quran_file/Yasser_slamah48kb/";
 break; }
default: {
if (true) return _defaultlink;
 break; }
}
;
return "";
}
}
