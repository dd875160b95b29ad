/*
 * Runs the app's process-wide starter service. The first creation builds the shared BA runtime,
 * runs the main class's process globals and loads this class's subs. After that, Android lifecycle
 * callbacks (create, start, task removed, timeout) are raised as named events that reach the
 * static underscore methods below. The nested receiver routes broadcasts into the service, and
 * ServiceHelper.StarterHelper decides whether a start runs now or waits for layouts. On create,
 * shared singletons are initialized, health checks run and the CRM client starts. A crash report
 * saved by the error handler is sent on a later start.
 */
package ir.valbevik.com;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends  android.app.Service{
	/**
	 * Wraps any received broadcast intent under the "b4a_internal_intent" extra and starts the
	 * service. A null intent still starts the service, just without the extra.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

	}
    /**
     * Set in onCreate. Static subs reach the ServiceHelper and other instance fields through it,
     * so they must not run before onCreate.
     */
    static starter mostCurrent;
	/**
	 * Shared by every instance in the process. It is built once, and the null check in onCreate
	 * keeps a re-created service from re-running globals and sub loading.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "ir.valbevik.com", "ir.valbevik.com.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Calls main.initializeProcessGlobals by reflection. Any failure is rethrown
                // unchecked, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Must run before any raiseEvent, because handleStart looks subs up in htSubs by
            // lower-case event name.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // Runs on every creation, so the helper and processBA.service always point at the current
        // instance even when the runtime is reused.
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // If runWaitForLayouts reports false, the service stops itself straight after create.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
            BA.LogInfo("stopping spontaneous created service");
            stopSelf();
        }
        BA.LogInfo("*** Service (starter) Create completed ***");
    }
    /**
     * The legacy start path delegates with flags and startId both zero.
     */
    public void onStart(android.content.Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        BA.LogInfo("*** Service (starter) Started ***");
        // If StarterHelper accepts the runnable, handleStart runs through it. Otherwise a deferred
        // runnable is queued that raises service_create again, then handleStart, then clears the
        // wait flag, so _service_create can run twice.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        BA.LogInfo("*** Service (starter) Started completed ***");
		// Not sticky: the system does not recreate the service after killing it unless a new start
		// arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent intent) {
        super.onTaskRemoved(intent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    /**
     * Picks the call form by the parameter count of the loaded service_start method. With
     * parameters, the intent is wrapped by handleStartIntent first. With none, the event is raised
     * bare. If no such sub exists, nothing happens.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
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
        BA.LogInfo("** Service (starter) Timeout **");
        anywheresoftware.b4a.objects.collections.Map params = new anywheresoftware.b4a.objects.collections.Map();
        params.Initialize();
        params.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", params);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The starter service is kept alive; destroy is only logged.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
    
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These four statics are created in _process_globals but only initialized in _service_create.
 */
public static anywheresoftware.b4a.objects.collections.List _lasthealthreport = null;
public static subscriptionmanager _subscriptionstate = null;
public static azanscheduler _prayerscheduler = null;
public static centralcrmclient _crm = null;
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
public ir.valbevik.com.showlinepage _showlinepage = null;
public ir.valbevik.com.showpagetaha _showpagetaha = null;
public ir.valbevik.com.showsubject _showsubject = null;
public ir.valbevik.com.showtafsir _showtafsir = null;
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
 * Overwrites the internal file "crash" with the exception text, a newline and _dummy. A failed
 * write is logged rather than rethrown. The method returns true on every path.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _e,String _dummy) throws Exception{
Common.LogImpl("8149618689","------------------>Error",0);
try {
Common.File.WriteString(Common.File.getDirInternal(),"crash",BA.ObjectToString(_e)+"\n"+_dummy);
} catch (Exception e8) {
processBA.setLastException(e8); Common.LogImpl("8149618693","Unable to persist crash report: "+BA.ObjectToString(Common.LastException(processBA)),0);
};
Common.LogImpl("8149618695",BA.ObjectToString(_e),0);
Common.LogImpl("8149618697","------------------>Error",0);
return true;
}
/**
 * Normalizes the action with fallback "app.action", tags it with legacy_source=true and sends it
 * through the CRM client. Always returns an empty string.
 */
public static String  _comitaction(String _action) throws Exception{
anywheresoftware.b4a.objects.collections.Map _metadata = null;
_metadata = new anywheresoftware.b4a.objects.collections.Map();
_metadata.Initialize();
_metadata.Put((Object)("legacy_source"),(Object)(true));
_crm._trackevent(_normalizelegacyevent(_action,"app.action"),_metadata);
return "";
}
/**
 * Same as _comitaction, but the fallback event name is "purchase.action".
 */
public static String  _comitaction_pay(String _action) throws Exception{
anywheresoftware.b4a.objects.collections.Map _metadata = null;
_metadata = new anywheresoftware.b4a.objects.collections.Map();
_metadata.Initialize();
_metadata.Put((Object)("legacy_source"),(Object)(true));
_crm._trackevent(_normalizelegacyevent(_action,"purchase.action"),_metadata);
return "";
}
/**
 * Sends the stored crash text to the CRM client if the file exists. Any failure, including a read
 * error, is only logged. The file is not deleted here, so every start that finds it reports it
 * again.
 */
public static String  _comitcrach() throws Exception{
try {
if ((Common.File.Exists(Common.File.getDirInternal(),"crash"))==Common.False) { 
return "";};
String _comm = "";
_comm = Common.File.ReadString(Common.File.getDirInternal(),"crash");
_crm._reportstoredcrash(_comm);
} catch (Exception _unused) {
processBA.setLastException(_unused); Common.LogImpl("8149880838",BA.ObjectToString(Common.LastException(processBA)),0);
};
return "";
}
/**
 * Takes the text between the first "(" and the first ")", keeps what follows its last ".", and
 * parses that as a double truncated to int. For example, "x(a.b.42)" gives "a.b.42", then "42",
 * then 42. Missing parentheses or a non-numeric tail throw.
 */
public static int  _findlinenumber(String _err) throws Exception{
double _linenumber = 0;
String _remaining = "";
_remaining = _err.substring((int) (_err.indexOf("(")+1),_err.indexOf(")"));
_remaining = _remaining.substring((int) (_remaining.lastIndexOf(".")+1));
_linenumber = (double)(Double.parseDouble(_remaining));
return (int) (_linenumber);
}
/**
 * Logs the response body on success or a fixed message on failure. The job is released in both
 * cases.
 */
public static String  _jobdone(ir.valbevik.com.httpjob _job) throws Exception{
if (_job._success) { 
Common.LogImpl("8149815298",_job._getstring(),0);
}else {
Common.LogImpl("8149815300","Sin Conexión",0);
};
_job._release();
return "";
}
/**
 * Trims, lower-cases with stringLocale, turns spaces into underscores, strips characters outside
 * a-z, 0-9, ".", "_" and "-", and caps the result at 80 characters. For example, " Open Quran! "
 * becomes "open_quran". "A" becomes "a", which is shorter than 2, so the fallback is returned. A
 * null raw throws.
 */
public static String  _normalizelegacyevent(String _raw,String _fallback) throws Exception{
String _value = "";
_value = _raw.trim().toLowerCase(Common.stringLocale).replace(" ","_");
_value = Common.Regex.Replace("[^a-z0-9._-]",_value,"");
if (_value.length()<2) { 
return _fallback;};
if (_value.length()>80) { 
_value = _value.substring((int) (0),(int) (80));};
return _value;
}
/**
 * Only constructs the shared objects; _service_create initializes them, so they cannot be used
 * before the first create event.
 */
public static String  _process_globals() throws Exception{
_subscriptionstate = new subscriptionmanager();
_prayerscheduler = new azanscheduler();
_crm = new centralcrmclient();
_lasthealthreport = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * The IsInitialized guards let this handler run twice (from onCreate and from a deferred start)
 * without re-initializing singletons. The prayer scheduler is initialized before the health
 * checks, which receive it, and the CRM client is initialized before _start and
 * _refreshtrialusage.
 */
public static String  _service_create() throws Exception{
mostCurrent._service.StopAutomaticForeground();
mostCurrent._mycod._initializereadinghistory(processBA);
if (_subscriptionstate.IsInitialized()==Common.False) { 
_subscriptionstate._initialize(processBA);};
if (_prayerscheduler._isinitialized()==Common.False) { 
_prayerscheduler._initialize(processBA);};
if (_crm.IsInitialized()==Common.False) { 
_crm._initialize(processBA);};
mostCurrent._audiostorage._workingdirectory(processBA);
mostCurrent._apppreferences._ensuredefaults(processBA);
// Replaces the list built in _process_globals with the checks' result, which the readable report
// on the next line is built from.
_lasthealthreport = mostCurrent._apphealthmonitor._runchecks(processBA,_prayerscheduler);
Common.LogImpl("8149422093",mostCurrent._apphealthmonitor._buildreadablereport(processBA,_lasthealthreport),0);
_crm._start();
_crm._refreshtrialusage();
return "";
}
public static String  _service_destroy() throws Exception{
Common.LogImpl("8149749761","--------------------destroy",0);
return "";
}
/**
 * Checks for the crash file on every start. If it exists, comitCrach is scheduled with
 * CallSubDelayed, so it runs after this start event returns rather than inside it.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
if (Common.File.Exists(Common.File.getDirInternal(),"crash")) { 
Common.CallSubDelayed(processBA,(Object)(ir.valbevik.com.starter.getObject()),"comitCrach");};
return "";
}
/**
 * Receives service_taskremoved from onTaskRemoved and does nothing.
 */
public static String  _service_taskremoved() throws Exception{
return "";
}
}
