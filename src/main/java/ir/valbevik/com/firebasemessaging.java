/*
 * Receives broadcast intents and passes them to a shared Firebase messaging wrapper, which shows
 * each incoming message as a notification. Android calls onReceive, which builds the process-wide
 * BA once and then raises "receiver_receive". That handler initializes the static _fm with the
 * "fm" prefix on the first receive only, then hands it the intent. _fm in turn raises
 * _fm_messagearrived and _fm_tokenrefresh. Static state (processBA, firstTime, mostCurrent, _fm)
 * lives for the whole process and is shared by every receive.
 */
package ir.valbevik.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;

import b4a.example.dateutils;

public class firebasemessaging extends BroadcastReceiver {
	public static Class<?> getObject() {
		return firebasemessaging.class;
	}

	/**
	 * Created lazily on the first onReceive and reused by every later receive and every static
	 * handler below.
	 */
	public static BA processBA;
    private ReceiverHelper _receiver;
    /**
     * Static, so it goes false after the first receive of the process rather than per receiver
     * instance.
     */
    private static boolean firstTime = true;
    /**
     * Replaced on every onReceive so the static handlers can reach the module fields declared at
     * the end of the class.
     */
    static firebasemessaging mostCurrent;
	
    @Override
    public void onReceive(Context context, Intent intent) {
        mostCurrent = this;
		if (processBA == null) {
			// The BA setup, the process globals call and the sub loading run only while processBA
			// is still null, so once per process.
			if (BA.isShellModeRuntimeCheck(processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "ir.valbevik.com.firebasemessaging"))) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Runs main's process globals through reflection so that shared state exists
                // before any event is raised; any failure is rethrown unchecked and aborts the
                // receive.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
			    throw new RuntimeException(e);
            }
            // Registers this class's subs with processBA so the raiseEvent calls below can reach
            // methods such as _receiver_receive by event name.
            processBA.loadHtSubs(this.getClass());
        }
        // A new helper is built on every receive and is passed only to the shell-mode CREATE
        // event.
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.valbevik.com.firebasemessaging", processBA, _receiver, Common.Density);
        }
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(intent);
        // Dispatches to _receiver_receive with the flag value from before it is cleared on the
        // next line.
        processBA.raiseEvent(null, "receiver_receive", firstTime, iw);
        firstTime = false;
        
    }

/**
 * Created in _process_globals but usable only after _receiver_receive has initialized it on the
 * first receive.
 */
public static FirebaseNotificationsService.FirebaseMessageWrapper _fm;

/**
 * Raised by _fm for an incoming message because of the "fm" event prefix. The data map is read for
 * "title", "body" and "open"; a missing title or body is shown empty.
 */
public static String  _fm_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper _data) throws Exception{
// Logs the full data map and its "title" value before anything else is done with the message.
Common.LogImpl("8100925441","Message arrived ----------------->>>",0);
Common.LogImpl("8100925442","Message data: "+Common.SmartStringFormatter("",(Object)(_data.GetData().getObject())),0);
Common.LogImpl("8100925444","----> data: "+Common.SmartStringFormatter("",_data.GetData().Get("title")),0);
// Foreground state is only logged; the notification below is posted either way.
if (mostCurrent._b4xpages._isinitialized(processBA)) { 
if (mostCurrent._b4xpages._getmanager(processBA)._isforeground /*boolean*/ ) { 
Common.LogImpl("8100925446","App is in the foreground. In iOS a notification will not appear while the app is in the foreground (unless UserNotificationCenter is used).",0);};
 };
// Shows the message as a notification that opens main when tapped
NotificationWrapper _n = new NotificationWrapper();
_n.Initialize2(4);
_n.setIcon("icon");
// The body text goes through mycod's _mytextfs with the value 20 before it is shown, and main is
// the activity opened when the notification is tapped.
_n.SetInfoNew(processBA,BA.ObjectToCharSequence(_data.GetData().GetDefault("title","")),BA.ObjectToCharSequence(mostCurrent._mycod._mytextfs /*Object*/ (processBA,BA.ObjectToString(_data.GetData().GetDefault("body","")),20).getObject()),mostCurrent._main.getObject());
// Every message uses notification id 20, so on Android a new message replaces the previous one
// instead of stacking.
_n.Notify(20);
// The try covers only the activity start, so a failure there is recorded and logged, and the
// method still returns normally.
try {
// A message carrying an "open" key also starts the ma activity
if (_data.GetData().Get("open")!= null) {
Common.StartActivity(processBA,mostCurrent._ma.getObject());
 }
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);Common.LogImpl("8100925459",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
public static String  _process_globals() throws Exception{
_fm = new FirebaseNotificationsService.FirebaseMessageWrapper();
return "";
}
/**
 * Raised from onReceive with firstTime, so Initialize runs once per process and HandleIntent runs
 * on every receive.
 */
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if (_firsttime) { 
_fm.Initialize(processBA,"fm");};
_fm.HandleIntent(_intent.getObject());
// Logged after every HandleIntent call, whether or not a token was actually involved in this
// intent.
Common.LogImpl("8100794375","Firebase messaging token is ready.",0);
return "";
}
/**
 * Each element is turned into a string and subscribed in array order; an empty array subscribes to
 * nothing.
 */
public static String  _subscribetotopics(Object[] _topics) throws Exception{
{
final Object[] group2 = _topics;
// The length is read once, before the loop starts.
final int groupLen2 = group2.length
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
String _topic = BA.ObjectToString(group2[index2]);
_fm.SubscribeToTopic(_topic);
 }
};
return "";
}
/**
 * Token refreshes are accepted and ignored.
 */
public static String  _fm_tokenrefresh(String _token) throws Exception{
return "";
}

/**
 * These module references are declared null here, and the static handlers reach them through
 * mostCurrent.
 */
public Common __c = null;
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
}
