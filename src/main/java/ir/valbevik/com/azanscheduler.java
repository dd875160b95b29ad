/*
 * Schedules and cancels exact wake-up alarms that start the serviceazan service. It handles five
 * prayer slots (ids 1 to 5), two daily reminders and two test alarms. Public methods check the id,
 * the trigger time and the exact-alarm permission. They then reach the native AlarmManager code
 * through JavaObject reflection on this same instance. Scheduling and cancelling build the same
 * PendingIntent from the id, so a cancel only matches an alarm set earlier with that id. Reminder
 * times are read from reminder1.txt or reminder2.txt in internal storage, and the next trigger is
 * saved to a matching .next file. _initialize must run first, because until then the reminder and
 * test ids hold 0.
 */
package ir.valbevik.com;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class azanscheduler extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance. Only the first instance to initialize loads it from the class's
     * subs.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * This and the next three ids are set in _class_globals (124, 125, 9001, 9002). They stay 0
     * until initialization runs it.
     */
    public int _reminderoneid = 0;
    public int _remindertwoid = 0;
    public int _azantestid = 0;
    public int _remindertestid = 0;
    /**
     * Set to true by _initialize, and also by _scheduleprayer even when _initialize was never
     * called.
     */
    public boolean _schedulerready = false;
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
     * Creates the BA wrapper at most once per instance, then runs class_globals to assign the
     * alarm ids. It invokes the method directly in shell mode and otherwise raises it as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "ir.valbevik.com.azanscheduler");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", azanscheduler.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
    /**
     * Walks ids 1 to 5 inclusive. _cancelprayer catches and logs its own failures, so one failed
     * slot does not stop the loop.
     */
    public String  _cancelallprayers() throws Exception{
int _i = 0;
 _i = (int) (1);
{
final int step10 = 1;
final int limit10 = (int) (5);
for (;_i <= limit10 ;_i = _i + step10 ) {
_cancelprayer(_i);
 }
};
return "";
}
    /**
     * The wrapper makes RunMethod find the public method by reflection. Renaming
     * cancelNativeExactAlarm or changing its int parameter would make the call throw.
     */
    public String  _cancelnativealarm(int _id) throws Exception{
JavaObject _b4j = null;
_b4j = new JavaObject();
// Calls cancelNativeExactAlarm on this instance by name.
_b4j = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
_b4j.RunMethod("cancelNativeExactAlarm",new Object[]{(Object)(_id)});
return "";
}
    public String  _cancelprayer(int _id) throws Exception{
// Ids outside the prayer range, such as 0 or 6, are ignored without logging.
if (_id<1 || _id>5) { 
if (true) return "";};
try {
_cancelnativealarm(_id);
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("845088773","AzanScheduler cancel failed: "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
return "";
}
    public String  _cancelreminder(int _reminderid) throws Exception{
// Only the two reminder ids pass this check. The test ids 9001 and 9002 cannot be cancelled
// through this method.
if (_reminderid!=_reminderoneid && _reminderid!=_remindertwoid) { 
if (true) return "";
 };
try {
_cancelnativealarm(_reminderid);
// Removing the .next file makes _getscheduledremindertime return 0 for this reminder afterwards.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_getremindernextfile(_reminderid));
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("844826630","AzanScheduler reminder cancel failed: "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
return "";
}
    /**
     * Below API 31 there is no exact-alarm permission to check, so the answer is true. From API 31
     * on, AlarmManager is asked through reflection, and any error counts as not allowed.
     */
    public boolean  _canscheduleexactalarms() throws Exception{
Phone _phone = null;
JavaObject _jo = null;
JavaObject _am = null;
_phone = new anywheresoftware.b4a.phone.Phone();
if (_phone.getSdkVersion()<31) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
try {
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(ba);
_am = new anywheresoftware.b4j.object.JavaObject();
// "alarm" is the value of Context.ALARM_SERVICE.
_am = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getSystemService",new Object[]{(Object)("alarm")}));
if (true) return BA.ObjectToBoolean(_am.RunMethod("canScheduleExactAlarms",(Object[]) anywheresoftware.b4a.keywords.Common.Null));
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("845219849","AzanScheduler permission check failed: "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
    public String  _class_globals() throws Exception{
_reminderoneid = (int) (124);
_remindertwoid = (int) (125);
_azantestid = (int) (9001);
_remindertestid = (int) (9002);
_schedulerready = anywheresoftware.b4a.keywords.Common.False;
return "";
}
    /**
     * Maps a reminder id to its .next file name. Any other id gets an empty string, which callers
     * treat as unknown.
     */
    public String  _getremindernextfile(int _reminderid) throws Exception{
if (_reminderid==_reminderoneid) { 
if (true) return "reminder1.next";};
if (_reminderid==_remindertwoid) { 
if (true) return "reminder2.next";};
if (true) return "";
return "";
}
    /**
     * Returns the saved trigger in epoch milliseconds. It returns 0 for an unknown id, a missing
     * file, non-numeric text or a read error. The text is parsed as a double first, so "12345"
     * gives 12345.
     */
    public long  _getscheduledremindertime(int _reminderid) throws Exception{
String _file = "";
String _txt = "";
_file = _getremindernextfile(_reminderid);
if ((_file).equals("") || anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_file)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return (long) (0);
 };
try {
_txt = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_file).trim();
if ((anywheresoftware.b4a.keywords.Common.IsNumber(_txt))==false) { 
if (true) return (long) (0);};
if (true) return (long) (Double.parseDouble(_txt));
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("844892167","AzanScheduler next reminder read failed: "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
if (true) return (long) (0);
return 0L;
}
    public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Set only after the globals have assigned the ids.
_schedulerready = anywheresoftware.b4a.keywords.Common.True;
return "";
}
    public boolean  _isinitialized() throws Exception{
if (true) return _schedulerready;
return false;
}
    /**
     * From API 31 on, this opens the exact-alarm permission screen for this package. Older
     * versions open the app details screen instead. Failures are only logged.
     */
    public String  _openexactalarmsettings() throws Exception{
Phone _phone = null;
IntentWrapper _i = null;
try {
_phone = new anywheresoftware.b4a.phone.Phone();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
if (_phone.getSdkVersion()>=31) { 
_i.Initialize("android.settings.REQUEST_SCHEDULE_EXACT_ALARM","package:"+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
 }else {
_i.Initialize("android.settings.APPLICATION_DETAILS_SETTINGS","package:"+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
 };
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_i.getObject()));
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("845285389","AzanScheduler could not open alarm settings: "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
return "";
}
    /**
     * Reads the stored time text for the reminder and schedules it again. It returns false for an
     * unknown id or a missing .txt file.
     */
    public boolean  _rescheduledailyreminder(int _reminderid) throws Exception{
String _file = "";
_file = "";
if (_reminderid==_reminderoneid) { 
_file = "reminder1.txt";
 }else if(_reminderid==_remindertwoid) { 
_file = "reminder2.txt";
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_file)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return _scheduledailyreminder(_reminderid,anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_file));
return false;
}
    public boolean  _scheduleazantest(int _delayseconds) throws Exception{
long _trigger = 0L;
// The delay is raised to at least 5 seconds. A delay of 2 gives now plus 5000 ms, and a delay of
// 30 gives now plus 30000 ms.
_trigger = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.Max(5,_delayseconds)*1000);
if (true) return _scheduleexact(_azantestid,_trigger,"تست اذان");
return false;
}
    /**
     * Turns a time-of-day string into today's timestamp for that time. It returns false for an
     * unknown id, a parse error or a failed schedule.
     */
    public boolean  _scheduledailyreminder(int _reminderid,String _timestring) throws Exception{
long _trigger = 0L;
boolean _scheduled = false;
if (_reminderid!=_reminderoneid && _reminderid!=_remindertwoid) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
try {
// If the text does not match the current DateTime time format, this throws. The catch below logs
// it and returns false.
_trigger = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_timestring.trim());
// A time already passed today is scheduled for tomorrow.
if (_trigger<=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
_trigger = anywheresoftware.b4a.keywords.Common.DateTime.Add(_trigger,(int) (0),(int) (0),(int) (1));};
// The .next file is written only when scheduling succeeded. It holds the trigger in milliseconds,
// which _getscheduledremindertime reads back.
_scheduled = _scheduleexact(_reminderid,_trigger,"یادآور");
if (_scheduled) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_getremindernextfile(_reminderid),BA.NumberToString(_trigger));};
if (true) return _scheduled;
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("844695561","AzanScheduler invalid reminder time: "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
    /**
     * Shared final step for every alarm kind. It rejects a trigger at or before now and a missing
     * permission, then returns whatever the native scheduler reports.
     */
    public boolean  _scheduleexact(int _id,long _trigger,String _body) throws Exception{
JavaObject _b4j = null;
if (_trigger<=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (_canscheduleexactalarms()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
try {
_b4j = new JavaObject();
// Calls scheduleNativeExactAlarm on this instance by name.
_b4j = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
if (BA.ObjectToBoolean(_b4j.RunMethod("scheduleNativeExactAlarm",new Object[]{(Object)(_id),(Object)(_trigger),(Object)(_body)}))) { 
// Logs the id with the trigger's date and time in the current DateTime formats.
anywheresoftware.b4a.keywords.Common.LogImpl("845350920","Exact alarm scheduled. id="+BA.NumberToString(_id)+", at="+anywheresoftware.b4a.keywords.Common.DateTime.Date(_trigger)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_trigger),0);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("845350923","AzanScheduler exact alarm failed: "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
    /**
     * Checks that the prayer id is in 1 to 5, logging a rejection. The time and permission checks
     * here are repeated inside _scheduleexact.
     */
    public boolean  _scheduleprayer(int _id,long _trigger,String _body) throws Exception{
if (_schedulerready==anywheresoftware.b4a.keywords.Common.False) { 
_schedulerready = anywheresoftware.b4a.keywords.Common.True;};
if (_id<1 || _id>5) { 
anywheresoftware.b4a.keywords.Common.LogImpl("844630019","AzanScheduler rejected invalid prayer id: "+BA.NumberToString(_id),0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (_trigger<=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (_canscheduleexactalarms()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("844630024","AzanScheduler: exact alarm permission is unavailable.",0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return _scheduleexact(_id,_trigger,_body);
return false;
}
    /**
     * Same as _scheduleazantest, using the reminder test id and a 5-second minimum delay.
     */
    public boolean  _scheduleremindertest(int _delayseconds) throws Exception{
long _trigger = 0L;
_trigger = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.Max(5,_delayseconds)*1000);
if (true) return _scheduleexact(_remindertestid,_trigger,"تست یادآور");
return false;
}
    /**
     * Records the sender and returns SubNotFound, which leaves the sub lookup to BA.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Rebuilds the same PendingIntent as scheduling, so AlarmManager.cancel matches the alarm for this
 * id. Errors are only logged.
 */
public void cancelNativeExactAlarm (int id) { 
 try {
 AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
  PendingIntent pendingIntent = createAlarmPendingIntent(id);
  am.cancel(pendingIntent);
} catch (Exception e) {
  BA.LogError("Native exact alarm cancel failed: " + e);
}
 }
/**
 * Uses RTC_WAKEUP, so time is wall-clock milliseconds and the alarm wakes the device. API 23 and
 * up uses setExactAndAllowWhileIdle, which fires in Doze, and API 19 to 22 uses setExact. Older
 * versions use set. It returns true whenever no exception was thrown.
 */
public boolean scheduleNativeExactAlarm (int id, long time, String body) { 
 try {
 AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
  PendingIntent pendingIntent = createAlarmPendingIntent(id);
  if (Build.VERSION.SDK_INT >= 23) {
  am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
} else if (Build.VERSION.SDK_INT >= 19) {
  am.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
} else {
  am.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
}
  return true;
} catch (Exception e) {
  BA.LogError("Native exact alarm failed: " + e);
}
return false;
 }
/**
 * The id is used as the request code because extras do not count when PendingIntents are matched.
 * Each id therefore gets its own alarm, and the same id replaces the earlier one.
 */
private PendingIntent createAlarmPendingIntent (int id) { 
 Intent in1 = new Intent(anywheresoftware.b4a.BA.applicationContext, serviceazan.class);
in1.putExtra("alarm", true);
in1.putExtra("ID", id);
 // FLAG_UPDATE_CURRENT puts the new extras into an existing matching PendingIntent. FLAG_IMMUTABLE
 // is added from API 23 on.
 int flags = PendingIntent.FLAG_UPDATE_CURRENT;
if (Build.VERSION.SDK_INT >= 23) flags = flags | PendingIntent.FLAG_IMMUTABLE;
// From API 26 on, the service is started as a foreground service.
if (Build.VERSION.SDK_INT >= 26) {
 return PendingIntent.getForegroundService(anywheresoftware.b4a.BA.applicationContext, id, in1, flags);
} else
  return PendingIntent.getService(anywheresoftware.b4a.BA.applicationContext, id, in1, flags);
 }
}
