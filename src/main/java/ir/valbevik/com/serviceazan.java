/*
 * Runs an Android service that keeps the five daily azan alarms scheduled, plays the azan and
 * reminder sounds, and keeps a foreground notification showing the Persian date and a verse.
 * onCreate builds the process-wide BA once and raises service_create, which registers a receiver
 * for clock broadcasts, shows the date notification and prepares the media player. Every start
 * goes through onStartCommand and handleStart to _service_start, which either stops playback or
 * refreshes the notification and prayer times and then acts on any alarm ID in the intent. Prayer
 * times flow from _vaqtazan (location) to _getprayer (today's times, written to files) to
 * _schedulenextprayer (one alarm per prayer), and _pn_onreceive repeats this when the date or
 * clock changes. The static helpers share _mp, _n, _sql1, _cursor1 and processBA, and those that
 * reach mostCurrent._service need the service instance created first.
 */
package ir.valbevik.com;

import PNBroadcastReceiver.PNBrodcastReceiver;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.b4a.manamsoftware.PersianDate.ManamPersianDate;

import java.lang.reflect.Method;

import me.PrayTime;

import pejman.nikravan.PNAlarmManager.PNAlarmManager;

public class serviceazan extends Service{

    /**
     * Forwards any broadcast to the service by starting it with an intent that carries the
     * received intent as the extra b4a_internal_intent; a null intent starts the service without
     * that extra.
     */
    public static class serviceazan_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (serviceazan) OnReceive **");
            Intent in = new Intent(context, serviceazan.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

    }
    /**
     * Set in onCreate and cleared in onDestroy; the static helpers reach the ServiceHelper through
     * it (_tarikh, _service_start), so they can only run while an instance exists.
     */
    static serviceazan mostCurrent;
	/**
	 * Created only on the first onCreate of the process and kept across later service restarts;
	 * every raiseEvent, hook and setLastException in this class goes through it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
     /**
      * Also serves as the target class of the stop button in _showaudiocontrols, so that button
      * starts this service again with the StopAzan action.
      */
     public static Class<?> getObject() {
		return serviceazan.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
		mostCurrent = this;
        // The guard makes process setup run once: a second onCreate after onDestroy reuses
        // processBA and only rebuilds _service.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "ir.valbevik.com", "ir.valbevik.com.serviceazan");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Process globals are initialized reflectively through the main class; any failure
                // becomes a RuntimeException, so the service cannot be created without them.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
			    throw new RuntimeException(e);
		    }
            // Fills processBA.htSubs, the map handleStart consults to see whether service_start
            // exists and how many parameters it takes.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.serviceazan", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper allows it, service_create is raised here; otherwise the deferred
        // runnable in onStartCommand raises it just before the first handleStart.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (serviceazan) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
        BA.LogInfo("*** Service (serviceazan) Create completed ***");
    }
		@Override
	public void onStart(Intent intent, int startId) {
		// The legacy entry point is routed through onStartCommand with zero flags and start ID, so
		// both paths run the same start logic.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        BA.LogInfo("*** Service (serviceazan) Started ***");
    	// If the helper does not run handleStart itself, the fallback runnable raises
    	// service_create and then handleStart, keeping create-before-start order.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (serviceazan) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        BA.LogInfo("*** Service (serviceazan) Started completed ***");
		// START_STICKY asks the system to recreate the service after it is killed, which the
		// always-running date notification and alarm handling depend on.
		return Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Looks up service_start in htSubs; a sub with parameters receives the start intent wrapped by
     * the helper, one without gets no argument, and a missing sub means nothing is raised.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (serviceazan) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	/**
	 * Passes the timed-out start ID to service_timeout inside a Map under the key StartId.
	 */
	@Override
	public void onTimeout(int startId) {
        BA.LogInfo("** Service (serviceazan) Timeout **");
		Map m = new Map();
		m.Initialize();
		m.Put("StartId", startId);
		processBA.raiseEvent(null, "service_timeout", m);
	}
	/**
	 * service_destroy is raised before processBA.service and mostCurrent are cleared, so the
	 * handler can still reach the running instance.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (serviceazan) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
public IBinder onBind(Intent intent) {
		return null;
	}
/**
 * Alarm ID that plays the azan without checking any per-prayer switch file; _process_globals sets
 * it to 9001.
 */
public static int _azantestid = 0;
public static int _colortext = 0;
/**
 * Process-wide state shared by the static helpers below; _process_globals gives each its starting
 * value.
 */
public static String _condition = "";
public static SQL.CursorWrapper _cursor1 = null;
public static boolean _gpsstarted = false;
public static CanvasWrapper.BitmapWrapper _iconbmp = null;
public static int _intdifferenceday = 0;
/**
 * Decides whether _tarikh shows the date notification; defaults to true and can be overridden by
 * the unACtivenotiBar file in _service_create.
 */
public static boolean _isactivenoti = false;
/**
 * Last location read by _vaqtazan; the values are passed to _getprayer as strings.
 */
public static double _latloc = 0;
public static double _lotloc = 0;
/**
 * Single player shared by azan and reminder playback, initialized in _service_create with the MP
 * event prefix so MP_Complete reaches _mp_complete.
 */
public static MediaPlayerWrapper _mp = null;
public static ManamPersianDate _mpd = null;
/**
 * nb6 builder for the date notification, initialized on channel_tarikh in _service_create and
 * rebuilt by every _tarikh call.
 */
public static nb6 _n = null;
public static PNBrodcastReceiver _pn = null;
public static PNAlarmManager _pn1 = null;
public static PNAlarmManager _pna = null;
public static RuntimePermissions _rp = null;
/**
 * _sql1 opens yadavar.sql on the first alarm intent and stays open; _cursor1 holds the last
 * reminder query and is closed after each use.
 */
public static SQL _sql = null;
public static SQL _sql1 = null;
public static SQL _sqlevm = null;
public static String _themcolor = "";
/**
 * References to the app's other modules; _azans, read through mostCurrent in _service_start, is
 * the only one this file uses.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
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
	 * Each replace swaps one ASCII digit for its Persian form and leaves other characters alone;
	 * for example 12 becomes ۱۲.
	 */
	public static String  _convertentofa(String _ts1) throws Exception{
// latin digits to persian digits
_ts1 = _ts1.replace("0","۰");
_ts1 = _ts1.replace("1","۱");
_ts1 = _ts1.replace("2","۲");
_ts1 = _ts1.replace("3","۳");
_ts1 = _ts1.replace("4","۴");
_ts1 = _ts1.replace("5","۵");
_ts1 = _ts1.replace("6","۶");
_ts1 = _ts1.replace("7","۷");
_ts1 = _ts1.replace("8","۸");
_ts1 = _ts1.replace("9","۹");
return _ts1;
}
/**
 * Reverses _convertentofa digit by digit; for example ۱۴۰۳ becomes 1403, and characters that are
 * not Persian digits pass through unchanged.
 */
public static String  _convertfatoen(String _ts2) throws Exception{
// persian digits to latin digits
_ts2 = _ts2.replace("۰","0");
_ts2 = _ts2.replace("۱","1");
_ts2 = _ts2.replace("۲","2");
_ts2 = _ts2.replace("۳","3");
_ts2 = _ts2.replace("۴","4");
_ts2 = _ts2.replace("۵","5");
_ts2 = _ts2.replace("۶","6");
_ts2 = _ts2.replace("۷","7");
_ts2 = _ts2.replace("۸","8");
_ts2 = _ts2.replace("۹","9");
return _ts2;
}
/**
 * Computes today's five prayer times from latitude and longitude strings, saves each as ticks in
 * its own internal file and then schedules an alarm for each; a failure at any step, such as a
 * non-numeric latitude, skips the remaining steps, is logged, and the method still returns an
 * empty string.
 */
public static String  _getprayer(String _lat,String _lon,String _date) throws Exception{
PrayTime _pt = null;
long _sobh = 0L;
long _zohr = 0L;
long _asr = 0L;
long _maqreb = 0L;
long _esha = 0L;

try {
_pt = new PrayTime();
_sobh = 0L;
_zohr = 0L;
_asr = 0L;
_maqreb = 0L;
_esha = 0L;
// PrayTimeMethod gives a time of day; ":00" adds the seconds TimeParse expects, and TimeParse puts
// that time on today's date, so each value is a tick count for today.
_sobh = (long) (anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_pt.PrayTimeMethod(Double.parseDouble(_lat),Double.parseDouble(_lon),3.5,(int) (0),(int) (1),(int) (1),(int) (0),(int) (0),_date)+":00")+0L);
_zohr = (long) (anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_pt.PrayTimeMethod(Double.parseDouble(_lat),Double.parseDouble(_lon),3.5,(int) (2),(int) (1),(int) (1),(int) (0),(int) (0),_date)+":00")+0L);
_asr = (long) (anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_pt.PrayTimeMethod(Double.parseDouble(_lat),Double.parseDouble(_lon),3.5,(int) (3),(int) (1),(int) (1),(int) (0),(int) (0),_date)+":00")+0L);
_maqreb = (long) (anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_pt.PrayTimeMethod(Double.parseDouble(_lat),Double.parseDouble(_lon),3.5,(int) (5),(int) (1),(int) (1),(int) (0),(int) (0),_date)+":00")+0L);
_esha = (long) (anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_pt.PrayTimeMethod(Double.parseDouble(_lat),Double.parseDouble(_lon),3.5,(int) (6),(int) (1),(int) (1),(int) (0),(int) (0),_date)+":00")+0L);
// The files hold the tick values as text, one prayer per file, overwritten on every recalculation.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sobh.txt",BA.NumberToString(_sobh));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"zohr.txt",BA.NumberToString(_zohr));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"maqreb.txt",BA.NumberToString(_maqreb));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"asr.txt",BA.NumberToString(_asr));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"esha.txt",BA.NumberToString(_esha));
// Each call passes the alarm ID, today's time, the file that switches that azan on, the label
// shown, and the same selector given to PrayTimeMethod above so tomorrow's time can be recomputed;
// asr uses ID 4 and maghreb ID 3, matching the file checks in _service_start.
_schedulenextprayer((int) (1),_sobh,"sobhazon.txt","صبح",(int) (0),_lat,_lon);
_schedulenextprayer((int) (2),_zohr,"zohrazon.txt","ظهر",(int) (2),_lat,_lon);
_schedulenextprayer((int) (4),_asr,"ASRAZAN.txt","عصر",(int) (3),_lat,_lon);
_schedulenextprayer((int) (3),_maqreb,"maqrebazon.txt","مغرب",(int) (5),_lat,_lon);
_schedulenextprayer((int) (5),_esha,"ESHAAZAN.txt","عشاء",(int) (6),_lat,_lon);
 } 
       catch (Exception e145) {
			processBA.setLastException(e145);
anywheresoftware.b4a.keywords.Common.LogImpl("8133169175","Prayer scheduling failed: "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),(int) (0));
 };
return "";
}
/**
 * The result starts as the number in text form, so a value outside 1 to 12, such as 13, comes back
 * as "13".
 */
public static String  _monthnamehjri(int _m) throws Exception{
String _num1 = "";
_num1 = "";
_num1 = BA.NumberToString(_m);
switch (_m) {
case 1: {
_num1 = "محرم";
 break; }
case 2: {
_num1 = "صفر";
 break; }
case 3: {
_num1 = "ربیع الاول";
 break; }
case 4: {
_num1 = "ربیع الثانی";
 break; }
case 5: {
_num1 = "جمادی الاول";
 break; }
case 6: {
_num1 = "جمادی الثانی";
 break; }
case 7: {
_num1 = "رجب";
 break; }
case 8: {
_num1 = "شعبان";
 break; }
case 9: {
_num1 = "رمضان";
 break; }
case 10: {
_num1 = "شوال";
 break; }
case 11: {
_num1 = "ذیقعده";
 break; }
case 12: {
_num1 = "ذیحجه";
 break; }
}
return _num1;
}
/**
 * Raised when playback ends, so a finished azan or reminder also removes the playback
 * notification.
 */
public static String  _mp_complete() throws Exception{
_stopazanplayback();
return "";
}
/**
 * Picks the azan sound from azan1.txt (default "1", trimmed, then ".mp3" appended, so a file
 * holding 3 plays 3.mp3), looking in internal storage before the assets; any failure is logged and
 * nothing plays.
 */
public static String  _playazaninbackground() throws Exception{
String _fileName = "";
float _vol = 0f;
JavaObject _jo = null;
JavaObject _jmp = null;
JavaObject _ctx = null;
try {
// Stopping first keeps a second alarm from overlapping the one already playing.
if (_mp.IsPlaying()) { 
_mp.Stop();};
_fileName = "1";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"azan1.txt")) { 
_fileName = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"azan1.txt").trim();};
_fileName = _fileName+".mp3";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fileName)) { 
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fileName);
 }else if(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_fileName)) { 
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_fileName);
 }else {
// A chosen file in neither internal storage nor the assets falls back to the bundled 1.mp3.
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1.mp3");
 };
// Volume is a percentage from the volumeazan file, default 80, divided by 100 for the player's 0
// to 1 range, so 80 gives 0.8 on both channels; non-numeric file content throws and skips
// playback.
_vol = 0f;
_vol = (float) (80);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"volumeazan")) { 
_vol = (float) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"volumeazan")));
 };
_mp.SetVolume((float) (_vol/(double)100),(float) (_vol/(double)100));
// keep the CPU awake while the azan plays (PARTIAL_WAKE_LOCK)
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _mp);
// The wrapper's private field mp is the underlying Android MediaPlayer, the object that
// setWakeMode has to be called on.
_jmp = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.GetField("mp"));
_ctx = new JavaObject();
_ctx.InitializeContext(processBA);
_jmp.RunMethod("setWakeMode",new Object[]{_ctx.getObject(),(Object)(1)});
// The stop notification is posted before Play so the user can stop the sound from the moment it
// starts.
_showaudiocontrols("اذان");
_mp.Play();
anywheresoftware.b4a.keywords.Common.LogImpl("8132841493","Azan background playback started",0);
 } 
       catch (Exception e50) {
			processBA.setLastException(e50);
anywheresoftware.b4a.keywords.Common.LogImpl("8132841495","Azan background playback failed: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Handles the clock broadcasts registered in _service_create under the pn prefix; _screen is the
 * broadcast action, and the last date on which times were recalculated lives in the internal file
 * "date".
 */
public static String  _pn_onreceive(String _screen,String[] _permissions,Object _status) throws Exception{
try {
String _today = "";
// Without the date file _today stays empty and cannot match the current date, so the first
// broadcast always recalculates.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"date")) { 
_today = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"date");
 };
// recalculate once a day or when the clock / time zone changes
if ((_today.equals(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))) == false || _screen.equals("android.intent.action.TIME_SET") || _screen.equals("android.intent.action.TIMEZONE_CHANGED") || _screen.equals("android.intent.action.DATE_CHANGED")) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"date",anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_vaqtazan();
_tarikh();
anywheresoftware.b4a.keywords.Common.LogImpl("8132972557",">>>>>>>>> Date Changed - Recalculated",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 };
// TIME_TICK arrives every minute, so it only ever triggers the date check above; any other action
// also reschedules the reminders and recomputes prayer times.
if ((_screen.equals("android.intent.action.TIME_TICK")) == false) { 
_setreminder();
_vaqtazan();
 };
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);
anywheresoftware.b4a.keywords.Common.LogImpl("8132972568","Error in pn_OnReceive: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Sets every shared static to its starting value; it runs through main's process-globals setup
 * during the first onCreate, before any event is raised.
 */
public static String  _process_globals() throws Exception{
_isactivenoti = true;
_pn = new PNBrodcastReceiver();
_latloc = 0.0;
_lotloc = 0.0;
_pna = new PNAlarmManager();
_pn1 = new PNAlarmManager();
_mpd = new ManamPersianDate();
_sql1 = new SQL();
_sqlevm = new SQL();
_cursor1 = new SQL.CursorWrapper();
_condition = "";
_themcolor = "green";
_colortext = (int) (-16754174);
_rp = new RuntimePermissions();
_gpsstarted = false;
_sql = new SQL();
_intdifferenceday = (int) (-1);
_iconbmp = new CanvasWrapper.BitmapWrapper();
_mp = new MediaPlayerWrapper();
_n = new nb6();
_azantestid = (int) (9001);
return "";
}
/**
 * Schedules one prayer's alarm: with its switch file missing the alarm is cancelled; with today's
 * time already reached (equal to now counts) tomorrow's time is computed instead; otherwise
 * today's time is used.
 */
public static String  _schedulenextprayer(int _id,long _time,String _azanfile,String _statusmessage,int _prayermethod,String _lat,String _lon) throws Exception{
long _nexttime = 0L;
long _tomorrow = 0L;
String _tomorrowdate = "";
String _tomorrowtimestr = "";
azanscheduler _azanscheduler = null;
_nexttime = 0L;
// A new scheduler is created and initialized for every call; no scheduler state is kept between
// prayers.
_azanscheduler = new azanscheduler();
_azanscheduler._initialize(processBA);
// azan switched off for this prayer
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_azanfile))) { 
_azanscheduler._cancelprayer(_id);
return "";
 };
// today's time has passed: schedule tomorrow's
if (_time<=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
// Example: at 21:00 the 04:30 sobh time has passed, so tomorrow's date is built as year/month/day
// without zero padding (month 3, day 5 gives .../3/5) and passed to PrayTimeMethod.
_tomorrow = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (1));
_tomorrowdate = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_tomorrow))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_tomorrow))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_tomorrow));
_tomorrowtimestr = new PrayTime().PrayTimeMethod(Double.parseDouble(_lat),Double.parseDouble(_lon),3.5,_prayermethod,(int) (1),(int) (1),(int) (0),(int) (0),_tomorrowdate)+":00";
// TimeParse again puts the time on today's date, so one day is added to land on tomorrow at that
// time.
_nexttime = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_tomorrowtimestr),(int) (0),(int) (0),(int) (1));
 }else {
_nexttime = _time;
 };
_azanscheduler._scheduleprayer(_id,_nexttime,_statusmessage);
return "";
}
/**
 * Runs once per service creation: prepares the date notification builder on a low-importance
 * channel, registers the clock receiver, shows the date notification if enabled, then initializes
 * the player.
 */
public static String  _service_create() throws Exception{
_n._initialize(processBA,"channel_tarikh",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"LOW")._autocancel(false);
_pn.Initialize(processBA,"pn");
_pn.AddAction("android.intent.action.TIME_SET");
_pn.AddAction("android.intent.action.TIMEZONE_CHANGED");
_pn.AddAction("android.intent.action.DATE_CHANGED");
_pn.AddAction("android.intent.action.TIME_TICK");
// Integer.MAX_VALUE gives the receiver the highest possible priority.
_pn.SetPriority((int) (2147483647));
_pn.RegisterReceiver();
// The file's text is read as a boolean and replaces the default true, so writing false to it turns
// the date notification off from the next creation on.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"unACtivenotiBar")) { 
_isactivenoti = BA.ObjectToBoolean(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"unACtivenotiBar"));
 };
if (_isactivenoti==anywheresoftware.b4a.keywords.Common.True) { 
_tarikh();
anywheresoftware.b4a.keywords.Common.LogImpl("8132710419","isActiveNoti-......... "+BA.ObjectToString(_isactivenoti),0);
 };
_mp.Initialize2(processBA,"MP");
return "";
}
public static String  _service_destroy() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("8133627906","Service Destroyed",0);
return "";
}
/**
 * Handles every start: a stop request ends here; otherwise the date notification and prayer times
 * are refreshed, and then any alarm in the intent is handled and the daily reminders are
 * rescheduled.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
int _alarm_id = 0;
// "StopAzan" comes from the stop button of the playback notification
if (_startingintent.IsInitialized() && (BA.ObjectToString(_startingintent.HasExtra("Notification_Click_Tag") ? _startingintent.GetExtra("Notification_Click_Tag") : (Object)("")).equals("StopAzan") || _startingintent.getAction().equals("StopAzan"))) { 
_stopazanplayback();
mostCurrent._service.StopAutomaticForeground();
return "";
 };
// This refresh has its own try so that an error in the notification or time calculation does not
// block the alarm handling below.
try {
_tarikh();
_vaqtazan();
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("8132775952","Error in Service_Start general try: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
try {
// Alarm intents carry an alarm extra plus the alarm ID in the ID extra; starts without the alarm
// extra do nothing more here.
if (_startingintent.IsInitialized() && _startingintent.HasExtra("alarm")) { 
_alarm_id = (int) (BA.ObjectToNumber(_startingintent.GetExtra("ID")));
anywheresoftware.b4a.keywords.Common.LogImpl("8132775958","Alarm ID Received: "+BA.NumberToString(_alarm_id),0);
// The test ID plays at once and marks prayer 1, without looking at any switch file.
if (_alarm_id==_azantestid) { 
mostCurrent._azans._namaz = (int) (1);
_playazaninbackground();
 }else if((_alarm_id==1 && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sobhazon.txt")) || (_alarm_id==2 && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"zohrazon.txt")) || (_alarm_id==3 && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"maqrebazon.txt")) || (_alarm_id==4 && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ASRAZAN.txt")) || (_alarm_id==5) && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ESHAAZAN.txt")) { 
// switchObjectToInt returns the position of the matching value, so ID 1 gives case 0 and namaz 1,
// through ID 5 giving case 4 and namaz 5; _namaz therefore equals the alarm ID.
switch (BA.switchObjectToInt(_alarm_id,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
mostCurrent._azans._namaz = (int) (1);
 break; }
case 1: {
mostCurrent._azans._namaz = (int) (2);
 break; }
case 2: {
mostCurrent._azans._namaz = (int) (3);
 break; }
case 3: {
mostCurrent._azans._namaz = (int) (4);
 break; }
case 4: {
mostCurrent._azans._namaz = (int) (5);
 break; }
}
;
_playazaninbackground();
 };
// daily reminders
if (_alarm_id==124 || _alarm_id==125 || _alarm_id==9002) {
anywheresoftware.b4a.keywords.Common.LogImpl("8132775981","----------------------->>> Playing Reminder",0);
try {
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"remind.mp3");
_showaudiocontrols("یادآور قرآن سبز");
_mp.Play();
 } 
       catch (Exception e35) {
			processBA.setLastException(e35);
anywheresoftware.b4a.keywords.Common.LogImpl("8132775987","Error playing sound: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 };
// The reminder database is copied from the assets on first use and opened once; later intents
// reuse the open _sql1.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"yadavar.sql") || anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"yadavar.sql")) { 
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"yadavar.sql")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"yadavar.sql",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"yadavar.sql");
 };
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"yadavar.sql",anywheresoftware.b4a.keywords.Common.False);
 };
// the fired alarm is removed from the user's reminder list
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM TblUsers WHERE idalarm LIKE '"+BA.NumberToString(_alarm_id)+"'"));
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (0));
if ((_cursor1.GetString("halat")).equals("0")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("8132776016",_cursor1.GetString("idalarm")+" here",0);
_sql1.ExecNonQuery("DELETE FROM tblUsers where idalarm = '"+BA.NumberToString(_alarm_id)+"'");
 }else {
_sql1.ExecNonQuery("DELETE FROM tblUsers where idalarm = '"+BA.NumberToString(_alarm_id)+"'");
 };
 };
_cursor1.Close();
 };
// Runs after every alarm intent, azan alarms included, so reminders 124 and 125 are rescheduled
// each time any alarm fires.
_setreminder();
 };
 } 
       catch (Exception e75) {
			processBA.setLastException(e75);
anywheresoftware.b4a.keywords.Common.LogImpl("8132776028","Error in handling alarm intent: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
// The cursor is closed on failure too, but only when it was initialized.
if (_cursor1.IsInitialized()) { 
_cursor1.Close();};
 };
return "";
}
/**
 * Reschedules the two daily reminders, IDs 124 and 125, through a new azanscheduler; these are the
 * IDs _service_start plays as reminders.
 */
public static String  _setreminder() throws Exception{
azanscheduler _b = null;
_b = new azanscheduler();
_b._initialize(processBA);
_b._rescheduledailyreminder((int) (124));
_b._rescheduledailyreminder((int) (125));
return "";
}
/**
 * Posts the playback notification with ID 109001 on the quran_alarm_controls channel; it is
 * ongoing, and its button starts this service with StopAzan, which _service_start handles.
 */
public static String  _showaudiocontrols(String _namaz) throws Exception{
CanvasWrapper.BitmapWrapper _icon = null;
nb6 _notification = null;
_icon = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.True);
_notification = new nb6();
_notification._initialize(processBA,"quran_alarm_controls","پخش اذان و یادآوری","LOW")._autocancel(false);
_notification._smallicon(_icon)._largeicon(_icon)._ongoing(anywheresoftware.b4a.keywords.Common.True);
_notification._setdefaults(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_notification._addbuttonaction(_icon,"قطع صدا",getObject(),"StopAzan");
// Tapping it opens the azan screen for an azan and the app for a reminder.
_notification._build(_namaz,"برای توقف پخش، قطع صدا را بزنید","",(_namaz.equals("اذان") ? azans.getObject() : main.getObject())).Notify((int) (109001));
return "";
}
/**
 * Stops the player if it is playing and cancels notification 109001; the date notification (ID
 * 100) is left in place. Called when playback completes and on the stop action.
 */
public static String  _stopazanplayback() throws Exception{
NotificationWrapper _emptynoti = null;
try {
if (_mp.IsInitialized() && _mp.IsPlaying()) { 
_mp.Stop();
 };
_emptynoti = new NotificationWrapper();
_emptynoti.Initialize();
_emptynoti.Cancel((int) (109001));
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
anywheresoftware.b4a.keywords.Common.LogImpl("8132907017","Stop azan playback failed: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Builds the foreground date notification: title from the Persian day name, day number in Persian
 * digits and month name, text from mycod's verse, icon chosen by day of month; errors are logged
 * and the previous notification stays.
 */
public static String  _tarikh() throws Exception{
ManamPersianDate _mpd = null;
String _todaypersian = "";
String _ayeh = "";
String _notificationicon = "";
JavaObject _j = null;
JavaObject _rs = null;
int _resid = 0;
JavaObject _bmp = null;
CSBuilder _infoicon = null;
NotificationWrapper _builtnoti = null;
// Every start and date change comes here: the notification bar switched off (unACtivenotiBar, read in
// service_create) shows nothing.
if (_isactivenoti==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
try {
_mpd = new ManamPersianDate();
_todaypersian = _mpd.getPersianDayName()+" "+_convertentofa(BA.NumberToString(_mpd.getPersianDay()))+" "+_convertentofa(_mpd.getPersianMonthName());
_ayeh = mycod._ayeh(processBA).trim();
// For example, day 7 gives notify7.png in the assets, while the resource lookup below uses the
// name notify7.
_notificationicon = "notify"+BA.NumberToString(_mpd.getPersianDay())+".png";
try {
// day-of-month icon from the app's drawables, else from the assets
_j = new JavaObject();
_j.InitializeContext(processBA);
_rs = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _j.RunMethod("getResources",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// getIdentifier returns 0 for a name that does not exist, which is why only a positive ID is
// decoded as a drawable.
_resid = (int) (BA.ObjectToNumber(_rs.RunMethod("getIdentifier",new Object[]{(Object)("notify"+BA.NumberToString(_mpd.getPersianDay())),(Object)("drawable"),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName())})));
_bmp = new JavaObject();
_bmp.InitializeStatic("android.graphics.BitmapFactory");
if (_resid>0) { 
_iconbmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_bmp.RunMethod("decodeResource",new Object[]{_rs.getObject(),(Object)(_resid)})));
 }else {
_iconbmp = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"drawable/"+_notificationicon);
 };
// An uninitialized bitmap, or any exception while loading (caught below), ends with the 24dip
// icon.png, so the notification always has an icon.
if (anywheresoftware.b4a.keywords.Common.Not(_iconbmp.IsInitialized())) { 
_iconbmp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e53) {
			processBA.setLastException(e53);
_iconbmp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.False);
 };
_infoicon = new CSBuilder();
// The title is the date text plus a star, set at size 18 in white with the FontAwesome typeface.
_infoicon.Initialize().Size((int) (18)).Color(anywheresoftware.b4a.keywords.Common.Colors.White).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(_todaypersian+" ⭐ ")).PopAll();
_n._smallicon(_iconbmp);
_n._largeicon(_iconbmp);
_n._color((int) (0xff2e231f));
_n._colorized(anywheresoftware.b4a.keywords.Common.True);
_n._ongoing(anywheresoftware.b4a.keywords.Common.True);
_n._setdefaults(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_n._bigtextstyle(_infoicon.getObject(),"",_ayeh);
_builtnoti = _n._build(_infoicon.getObject(),_ayeh,"",main.getObject());
// The date notification runs the service in the foreground as ID 100, separate from 109001, so
// stopping playback never removes it.
mostCurrent._service.AutomaticForegroundMode = 2;
mostCurrent._service.StartForeground((int) (100),(Notification)(_builtnoti.getObject()));
 } 
       catch (Exception e115) {
			processBA.setLastException(e115);
anywheresoftware.b4a.keywords.Common.LogImpl("8133038122","خطا در Sub tarikh: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Reads the saved prayer location from mycod, stores it in _latloc and _lotloc, and passes it with
 * today's Gregorian date to _getprayer, which recalculates and reschedules all five alarms.
 */
public static String  _vaqtazan() throws Exception{
ManamPersianDate _mpd = null;
Map _locationmap = null;
_mpd = new ManamPersianDate();
_locationmap = mycod._readprayerlocation(processBA);
_latloc = BA.ObjectToNumber(_locationmap.Get((Object)("latitude")));
_lotloc = BA.ObjectToNumber(_locationmap.Get((Object)("longitude")));
_getprayer(BA.NumberToString(_latloc),BA.NumberToString(_lotloc),_mpd.getGregorianDate());
return "";
}
/**
 * Returns true for every error without examining it.
 */
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return true;
}
public static String  _service_taskremoved() throws Exception{
return "";
}
}
