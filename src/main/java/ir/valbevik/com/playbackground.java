/*
 * Runs verse-by-verse audio playback as an Android foreground service driven by the B4A runtime.
 * The nested receiver and the platform lifecycle callbacks all pass through one static BA, which
 * raises the service_create, service_start and service_destroy subs below. service_create sets up
 * the player and notification and calls _mp1_complete. That method loads the verse at act_matn's
 * _intayeplay from the _cr1 cursor, plays it and moves the index, and the player's completion
 * event calls it again, forming the playback loop. Notification buttons return through
 * service_start as intent tags, and most steps refresh the ongoing notification.
 */
package ir.valbevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4j.object.JavaObject;

import barxdroid.NotificationBuilder.NotificationBuilder;

public class playbackground extends android.app.Service {
	/**
	 * Restarts this service for each broadcast it receives, passing the original intent along
	 * under the b4a_internal_intent extra.
	 */
	public static class playbackground_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (playbackground) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, playbackground.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static subs reach _service and the module
     * fields such as _act_matn through it, so they depend on a live service.
     */
    static playbackground mostCurrent;
	/**
	 * Created on the first onCreate of the process and kept across service restarts; its htSubs
	 * table is how events find the subs in this class.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return playbackground.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-wide setup runs once, so a recreated service reuses the existing BA and its
        // loaded subs.
        if (processBA == null) {
		processBA = new BA(this, null, null, "ir.valbevik.com", "ir.valbevik.com.playbackground");
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
            try {
                // Runs main's initializeProcessGlobals by reflection so the process globals are
                // set before any event fires; any failure aborts creation as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.playbackground", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper allows it, service_create runs now; otherwise onStartCommand
        // queues it together with the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (playbackground) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
        if (true) {
			BA.LogInfo("*** Service (playbackground) Create completed ***");
		}
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Routes the legacy start callback to onStartCommand with zero flags and start id, so both
		// paths share one handler.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (true) {
    		BA.LogInfo("*** Service (playbackground) Started ***");
    	}
        // If the starter helper does not run handleStart itself, a runnable is queued that raises
        // service_create first and then handles the start, keeping create before start.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (playbackground) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		if (true)
			BA.LogInfo("*** Service (playbackground) Started completed ***");
        // START_STICKY asks the system to recreate the service after it is killed.
        return android.app.Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    
        BA.LogInfo("** Service (playbackground) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // A service_start sub declared with a parameter receives the start intent wrapped,
            // which is how notification tags reach _service_start.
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
    	BA.LogInfo("** Service (playbackground) Timeout **");
        // Passes the start id to service_timeout in a Map under the key StartId.
        anywheresoftware.b4a.objects.collections.Map params = new anywheresoftware.b4a.objects.collections.Map();
        params.Initialize();
        params.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", params);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (playbackground) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // The destroy event runs before the references are cleared, so the sub can still use the
        // service and the player.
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
 * Row of the verse last loaded, or -1 when none is active.
 */
public static int _activeindex = 0;
/**
 * The event prefix mp1 given in _service_create routes each playback completion to _mp1_complete.
 */
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
/**
 * Verse rows with Chapter and Verse columns; it is not opened here, and playback stops if it is
 * uninitialized or empty.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cr1 = null;
/**
 * Position of act_matn's player read at service creation; in this file it is only logged.
 */
public static int _posiosn = 0;
public static boolean _first = false;
public static NotificationBuilder _nb = null;
/**
 * When true, the next _mp1_complete call loads the translation file instead of the recitation.
 */
public static boolean _transsound = false;
public static boolean _enbletranssound = false;
/**
 * Extra plays in mood 3: each verse plays _repidnubmer + 1 times before the index advances.
 */
public static int _repidnubmer = 0;
public static int _repidcount = 0;
/**
 * In mood 1, set after a translation so the index holds for the recitation that follows.
 */
public static boolean _transsoundchangem2 = false;
/**
 * Mood 0 to 3 chooses how recitation, translation and index advance combine; _process_globals sets
 * 3.
 */
public static int _transmood = 0;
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
 * Serves as both the completion handler and the general load-and-play step, since service creation
 * and the Next and Back buttons call it directly. It plays the row at act_matn's _intayeplay and
 * then leaves that index on what should play next.
 */
public static String  _mp1_complete() throws Exception{
String _cp1 = "";
String _cp2 = "";
String _c2 = "";
int _tq = 0;
String _tqtext = "";
boolean _playc = false;
try { 
// Nothing to play: stop the service
if (_cr1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || _cr1.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("8126091267","Background playback stopped: verse cursor is unavailable.",0);
if (_mp.IsPlaying()) { 
_mp.Stop();};
anywheresoftware.b4a.keywords.Common.StopService(processBA,getObject());
// This early return skips the notification refresh at the end.
if (true) return "";
 };
// Negative indexes, such as after Back on the first verse, are clamped to the first row.
if (mostCurrent._act_matn._intayeplay<0) { 
mostCurrent._act_matn._intayeplay = (int) (0);};
if (mostCurrent._act_matn._intayeplay<_cr1.getRowCount()) { 
if (mostCurrent._act_matn._intayeplay>=_cr1.getRowCount()) { 
_mp.Stop();};
// Logged in magenta
anywheresoftware.b4a.keywords.Common.LogImpl("8126091361",BA.NumberToString(mostCurrent._act_matn._intayeplay),-65281);
_cr1.setPosition(mostCurrent._act_matn._intayeplay);
_activeindex = mostCurrent._act_matn._intayeplay;
anywheresoftware.b4a.keywords.Common.LogImpl("8126091369",BA.NumberToString(mostCurrent._act_matn._intayeplay),0);
anywheresoftware.b4a.keywords.Common.LogImpl("8126091370",_cr1.GetString("Chapter"),0);
// Reciter number, used as the prefix of the audio file name
_tq = (int) (1);
// The reciter number comes from the internal file qareea; if the file is missing or its content is
// not numeric, it stays 1.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"qareea")==anywheresoftware.b4a.keywords.Common.True) { 
_tqtext = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"qareea").trim();
if (anywheresoftware.b4a.keywords.Common.IsNumber(_tqtext)==anywheresoftware.b4a.keywords.Common.True) { 
_tq = (int) (Double.parseDouble(_tqtext));
 }else {
_tq = (int) (1);
 };
 };
// Reciter, then chapter and verse each padded to three digits: reciter 1, chapter 2, verse 5 gives
// 1002005, loaded as 1002005.qm.
_cp2 = BA.NumberToString(_tq);
_cp1 = anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_cr1.GetString("Chapter"))),(int) (3),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_cp2 = _cp2+_cp1;
_cp1 = anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_cr1.GetString("Verse"))),(int) (3),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_cp2 = _cp2+_cp1;
// Translation audio file name
_c2 = BA.NumberToString(2);
// Same layout with the fixed prefix 2, e.g. 2002005 for chapter 2 verse 5.
_c2 = _c2+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_cr1.GetString("Chapter"))),(int) (3),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_c2 = _c2+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_cr1.GetString("Verse"))),(int) (3),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("8126091380",_cp2,0);
_playc = anywheresoftware.b4a.keywords.Common.False;
// The recitation file must be available even when the translation is what plays; otherwise nothing
// loads and playc stays false.
if (mostCurrent._audiostorage._ensureworkingfile(processBA,_cp2+".qm")==anywheresoftware.b4a.keywords.Common.True) { 
if (_transsound==anywheresoftware.b4a.keywords.Common.True) { 
// If the translation file is missing, nothing loads and _transsound stays true, so the next call
// tries the translation again.
if (mostCurrent._audiostorage._ensureworkingfile(processBA,_c2+".qm")==anywheresoftware.b4a.keywords.Common.True) { 
_mp.Load(mostCurrent._audiostorage._workingdirectory(processBA),_c2+".qm");
// Mood 0 goes back to recitation next; mood 1 also sets _transsoundchangem2 so the index holds;
// mood 2 advances here and leaves _transsound true.
if (_transmood==0) { 
_transsound = anywheresoftware.b4a.keywords.Common.False;
 }else if(_transmood==1) { 
_transsound = anywheresoftware.b4a.keywords.Common.False;
_transsoundchangem2 = anywheresoftware.b4a.keywords.Common.True;
 }else if(_transmood==2) { 
mostCurrent._act_matn._intayeplay = (int) (mostCurrent._act_matn._intayeplay+1);
 };
_playc = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
_mp.Load(mostCurrent._audiostorage._workingdirectory(processBA),_cp2+".qm");
// Moods 0 and 1 queue the translation for the next call; moods 2 and 3 leave _transsound false, so
// only recitation is loaded.
if (_transmood==0 || _transmood==1) { 
_transsound = anywheresoftware.b4a.keywords.Common.True;
 };
_playc = anywheresoftware.b4a.keywords.Common.True;
_transsoundchangem2 = anywheresoftware.b4a.keywords.Common.False;
 };
 };
// Applied before Play on each call, so a speed step saved to file takes effect from the next load.
_set_speed_mp();
if (_playc==anywheresoftware.b4a.keywords.Common.True) { 
_mp.Play();
 }else { 
anywheresoftware.b4a.keywords.Common.LogImpl("8126091444","Background audio file is missing for verse "+_cp2,0);
 };
// Counts every call, including translation plays and missing files; only the mood 3 and mood 0
// branches below reset it.
_repidcount = (int) (_repidcount+1);
// Decide whether to move on to the next verse
if (_transmood==3 && _repidcount>_repidnubmer) { 
// With _repidnubmer 2, counts 1 and 2 keep the verse and count 3 advances, so each verse plays
// three times.
_repidcount = (int) (0);
mostCurrent._act_matn._intayeplay = (int) (mostCurrent._act_matn._intayeplay+1);
 }else if(_transmood==0 && _transsound==anywheresoftware.b4a.keywords.Common.False) { 
_repidcount = (int) (0);
mostCurrent._act_matn._intayeplay = (int) (mostCurrent._act_matn._intayeplay+1);
 }else if(_transmood==1 && _transsoundchangem2==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._act_matn._intayeplay = (int) (mostCurrent._act_matn._intayeplay+1);
 };
// If the player is already running, the speed is applied again and Play is called once more.
if (_mp.IsPlaying()==anywheresoftware.b4a.keywords.Common.True) { 
_set_speed_mp();
_mp.Play();
 };
 }else {
// Past the last row the index wraps to 0 without playing; the next call, such as Next, starts
// again from the first verse.
mostCurrent._act_matn._intayeplay = (int) (0);
 };
 } 
       catch (Exception e) {
			// A failure such as a non-numeric Chapter value is logged, and the notification is
			// still refreshed below.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("8126091471","MP1_Complete failed safely: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
_shownotifi();
return "";
}
public static String  _process_globals() throws Exception{
// -1 marks no verse loaded; mood 3 makes repeated recitation the default.
_activeindex = (int) (-1);
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_cr1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_posiosn = (int) (0);
_first = anywheresoftware.b4a.keywords.Common.False;
_nb = new NotificationBuilder();
_transsound = anywheresoftware.b4a.keywords.Common.False;
_enbletranssound = anywheresoftware.b4a.keywords.Common.False;
_repidnubmer = (int) (0);
_repidcount = (int) (0);
_transsoundchangem2 = anywheresoftware.b4a.keywords.Common.False;
_transmood = (int) (3);
return "";
}
public static String  _service_create() throws Exception{
_nb.Initialize(processBA);
// Automatic foreground is stopped here and again at the end, with _shownotifi in between starting
// the foreground notification itself.
mostCurrent._service.StopAutomaticForeground();
// The prefix mp1 is what makes each completion raise mp1_complete.
_mp.Initialize2(processBA,"mp1");
_shownotifi();
try { 
// Playback resumes at the verse act_matn was playing; negative values become 0.
mostCurrent._act_matn._intayeplay = (int) (anywheresoftware.b4a.keywords.Common.Max(0,mostCurrent._act_matn._activeplaybackindex));
if (mostCurrent._act_matn._mp.IsInitialized()) { 
_posiosn = mostCurrent._act_matn._mp.getPosition();
 };
anywheresoftware.b4a.keywords.Common.LogImpl("8125894667",">>>>>> posiosn = "+BA.NumberToString(_posiosn),0);
_mp1_complete();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("8125894670","Background player initialization failed safely: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_destroy() throws Exception{
// Releasing the player means only a new service_create can make it usable again.
_activeindex = (int) (-1);
if (_mp.IsInitialized()) { 
_mp.Release();};
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
String _tag = "";
_shownotifi();
mostCurrent._service.StopAutomaticForeground();
// Handles the buttons of the playback notification
if (_startingintent.IsInitialized() && _startingintent.HasExtra("Notification_Click_Tag")) { 
_tag = BA.ObjectToString(_startingintent.GetExtra("Notification_Click_Tag"));
if (_tag.equals("Close")) { 
_nb.Cancel(processBA,(int) (2));
_mp.Stop();
// Stopping the service raises service_destroy, which releases the player.
anywheresoftware.b4a.keywords.Common.StopService(processBA,getObject());
 }else if(_tag.equals("Play")) { 
_shownotifi();
if (_mp.IsPlaying()) { 
_mp.Pause();
 }else {
_mp.Play();
 };
 }else if(_tag.equals("Next")) { 
// After an advancing call the index already points past the current verse, so Next plays the one
// queued.
_mp1_complete();
 }else if(_tag.equals("Back")) { 
// Subtracting 2 undoes the advance and steps back one: in mood 3 with _repidnubmer 0, while verse
// 5 plays the index holds 6, and Back loads 4.
mostCurrent._act_matn._intayeplay = (int) (mostCurrent._act_matn._intayeplay-2);
_mp1_complete();
 }else {
// Unknown tags return the string form of True instead of an empty string.
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Sets the rate on a raw player and returns false instead of throwing when the parameters can't be
 * read or applied; _set_speed_mp does the same work through JavaObject.
 */
public boolean setPlaySpeed(android.media.MediaPlayer player, float speed){
        try {
            android.media.PlaybackParams myPlayBackParams = player.getPlaybackParams();
            myPlayBackParams.setSpeed(speed);
            player.setPlaybackParams(myPlayBackParams);
            return true;
        }catch (Exception e) {
            return false;
        }
}
public static String  _set_speed_mp() throws Exception{
JavaObject _jo = null;
JavaObject _player = null;
JavaObject _pps = null;
int _item_speed = 0;
try { 
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _mp);
// The underlying android MediaPlayer is read from the wrapper's field mp by reflection.
_player = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.GetField("mp"));
// Default step 2 gives 1.0x; a saved step is read per book from the internal file item_speed_rate
// followed by main's _namebook.
_item_speed = (int) (2);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"item_speed_rate"+mostCurrent._main._namebook)) { 
_item_speed = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"item_speed_rate"+mostCurrent._main._namebook)));
 };
// For example, step 4 gives 4 × 0.25 + 0.5 = 1.5x and step 0 gives 0.5x.
_pps = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _player.RunMethod("getPlaybackParams", (Object[]) anywheresoftware.b4a.keywords.Common.Null));
// Each speed step adds 0.25x to a base of 0.5x
_pps.RunMethod("setSpeed", new Object[] {(float) ((_item_speed*0.25)+0.5)});
_player.RunMethod("setPlaybackParams", new Object[] {_pps.getObject()});
 } 
       catch (Exception e) {
			// A non-numeric speed file or a failing PlaybackParams call ends here; it is logged
			// and the current speed stays.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("8126156815",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
public static String  _shownotifi() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
ir.valbevik.com.nb6 _controls = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon = null;
// The buttons send their tag to service_start as Notification_Click_Tag; tapping the notification
// opens act_matn.
_icon = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.True);
// A new builder and a 48dip icon are made on every call.
_controls = new ir.valbevik.com.nb6();
_controls._initialize(processBA,"quran_controls","پخش قرآن","LOW")._ongoing(anywheresoftware.b4a.keywords.Common.True);
// Each button targets this service with its tag, which _service_start reads; all four share the
// same icon.
_controls._addbuttonaction(_icon,"قبلی",getObject(),"Back")._addbuttonaction(_icon,"پخش / مکث",getObject(),"Play")._addbuttonaction(_icon,"بعدی",getObject(),"Next")._addbuttonaction(_icon,"بستن",getObject(),"Close");
// Tapping the notification body opens the act_matn activity.
_n = _controls._build("در حال پخش","برای توقف کلیک کنید.","",mostCurrent._act_matn.getObject());
// Posting and StartForeground use the same id 1202, so repeated calls update one notification
// instead of adding new ones.
_n.Notify((int) (1202));
mostCurrent._service.StartForeground((int) (1202),(android.app.Notification)(_n.getObject()));
return "";
}
}
