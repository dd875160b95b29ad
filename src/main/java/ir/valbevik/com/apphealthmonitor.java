/*
 * Runs a fixed set of on-device health checks and collects the results as a list of issue records.
 * Each check method receives the same shared list and appends Map records (severity, code,
 * message, checked_at) through addissue. runchecks calls every check in a set order, adds a single
 * "ok" record when nothing was found, and writes the list as JSON to internal storage. The other
 * helpers read that same list: one turns it into display text, one detects any "error" record, and
 * one opens the Android settings screen that fits the issues found.
 */
package ir.valbevik.com;

import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

public class apphealthmonitor {
	private static apphealthmonitor mostCurrent = new apphealthmonitor();
	/**
	 * Always throws a RuntimeException; the module's behaviour is reached only through its static
	 * methods.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * File name under the internal directory that savereport writes the JSON report to; it is
	 * assigned in process_globals.
	 */
	public static String _reportfilename = "";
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
	 * Builds one issue record and appends it to the caller's list, so every check reports in the
	 * same shape. Severity is "error", "warning" or "ok" as used in this module, and code is a
	 * stable key that openrelevantsystemsettings matches on. The returned string carries no
	 * meaning.
	 */
	public static String  _addissue(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _issues,String _severity,String _code,String _message) throws Exception{
anywheresoftware.b4a.objects.collections.Map _record = null;
_record = new anywheresoftware.b4a.objects.collections.Map();
_record.Initialize();
_record.Put((Object)("severity"),(Object)(_severity));
_record.Put((Object)("code"),(Object)(_code));
_record.Put((Object)("message"),(Object)(_message));
// DateTime.Now is milliseconds since the epoch, so every record is stamped with the moment its
// check ran, not the moment the report is saved.
_record.Put((Object)("checked_at"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_issues.Add((Object)(_record.getObject()));
return "";
}
/**
 * Produces one "Title: message" line per issue, in list order, where the title comes from
 * severitytitle. For example, two records (error, "A") and (warning, "B") become the error label
 * plus ": A", a newline, then the warning label plus ": B".
 */
public static String  _buildreadablereport(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _issues) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _builder = null;
anywheresoftware.b4a.objects.collections.Map _record = null;
int _i = 0;
_builder = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_builder.Initialize();
_record = new anywheresoftware.b4a.objects.collections.Map();
{
final int step = 1;
final int limit = (int) (_issues.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
// A single Map wrapper is re-pointed at each list entry rather than copied, so this loop only
// reads the records and never changes them.
_record.setObject((java.util.Map)(_issues.Get(_i)));
_builder.Append(_severitytitle(_ba,BA.ObjectToString(_record.Get((Object)("severity"))))).Append(": ");
_builder.Append(BA.ObjectToString(_record.Get((Object)("message")))).Append("\n");
 }
};
// trim drops the newline that follows the last message.
if (true) return _builder.ToString().trim();
return "";
}
/**
 * Reports a problem with the saved prayer-time location, but only when at least one prayer alarm
 * marker file exists; otherwise it returns without adding anything.
 */
public static String  _checkazanlocation(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _issues) throws Exception{
boolean _isenabled = false;
double _latitude = 0;
double _longitude = 0;
_isenabled = false;
// The location only matters when at least one prayer alarm is switched on.
_isenabled = (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sobhazon.txt") || anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"zohrazon.txt") || anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"maqrebazon.txt") || anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ASRAZAN.txt") || anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ESHAAZAN.txt"));
if (_isenabled==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// Latitude and longitude are kept in separate files, and either one missing is reported as a
// single missing-location error.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lat.txt")==anywheresoftware.b4a.keywords.Common.False || anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lot.txt")==anywheresoftware.b4a.keywords.Common.False) {
_addissue(_ba,_issues,"error","azan_location_missing","Prayer alarm is enabled but its city/location is not configured.");
if (true) return "";
 };
_latitude = 0;
_longitude = 0;
try {
// Each file must hold a plain decimal number once surrounding whitespace is trimmed; text that
// cannot be parsed throws and ends up in the catch block below.
_latitude = (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lat.txt").trim()));
_longitude = (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lot.txt").trim()));
// The bounds are the valid ranges for coordinates. For example, a latitude of 95 or a longitude of
// -181 is flagged here even though both parse without error.
if (_latitude<-90 || _latitude>90 || _longitude<-180 || _longitude>180) { 
_addissue(_ba,_issues,"error","azan_location_invalid","Saved prayer-time coordinates are invalid.");
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// Read and parse failures get the same code as out-of-range values; only the message tells them
// apart.
_addissue(_ba,_issues,"error","azan_location_invalid","Saved prayer-time coordinates are unreadable.");
 };
return "";
}
/**
 * Adds an error when the scheduler reports that exact alarms cannot be scheduled, and the prayer
 * alarms depend on that ability.
 */
public static String  _checkexactalarmpermission(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _issues,ir.valbevik.com.azanscheduler _scheduler) throws Exception{
// The scheduler is initialized on demand with the process context. runchecks calls this check
// before the reminder checks, so the scheduler is already initialized when they query it.
if (anywheresoftware.b4a.keywords.Common.Not(_scheduler._isinitialized())) { 
_scheduler._initialize((_ba.processBA == null ? _ba : _ba.processBA));};
if (_scheduler._canscheduleexactalarms()==anywheresoftware.b4a.keywords.Common.False) { 
_addissue(_ba,_issues,"error","exact_alarm_permission","Exact-alarm access is disabled; prayer alarms may not run.");
 };
return "";
}
/**
 * Adds a warning when the volume holding internal storage has too little free space, or when the
 * space cannot be measured.
 */
public static String  _checkfreestorage(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _issues) throws Exception{
anywheresoftware.b4j.object.JavaObject _stats = null;
long _available = 0L;
try {
_stats = new anywheresoftware.b4j.object.JavaObject();
// android.os.StatFs is created through reflection for the internal directory path, and
// getAvailableBytes then gives the space usable by the app on that volume.
_stats.InitializeNewInstance("android.os.StatFs",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.File.getDirInternal())});
_available = BA.ObjectToLongNumber(_stats.RunMethod("getAvailableBytes",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// 100*1024*1024 is 104,857,600 bytes. For example, 80 MB free is reported and 150 MB free passes.
if (_available<100*1024*1024) { 
_addissue(_ba,_issues,"warning","low_storage","Less than 100 MB of free storage remains.");
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// A failure to measure is only a warning, so it never makes hascriticalissue return true by
// itself.
_addissue(_ba,_issues,"warning","storage_check_failed","Free storage could not be checked.");
 };
return "";
}
/**
 * Checks the runtime notification permission, and only on Android 13 or later; on older versions
 * it adds nothing.
 */
public static String  _checknotificationpermission(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _issues) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4a.objects.RuntimePermissions _permission = null;
_phone = new anywheresoftware.b4a.phone.Phone();
// POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33).
if (_phone.getSdkVersion()<33) { 
if (true) return "";};
try {
_permission = new anywheresoftware.b4a.objects.RuntimePermissions();
if (_permission.Check("android.permission.POST_NOTIFICATIONS")==anywheresoftware.b4a.keywords.Common.False) { 
_addissue(_ba,_issues,"error","notification_permission","Notification permission has not been granted.");
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// When the check itself throws, the result is a warning instead of an error, so an unknown state
// is not treated as critical.
_addissue(_ba,_issues,"warning","notification_permission_check","Notification permission could not be checked.");
 };
return "";
}
/**
 * Checks the system-wide switch for the app's notifications, which the user can turn off even when
 * the runtime permission has been granted.
 */
public static String  _checknotificationswitch(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _issues) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _manager = null;
_phone = new anywheresoftware.b4a.phone.Phone();
// NotificationManager.areNotificationsEnabled exists from API 24.
if (_phone.getSdkVersion()<24) { 
if (true) return "";};
try {
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext((_ba.processBA == null ? _ba : _ba.processBA));
_manager = new anywheresoftware.b4j.object.JavaObject();
// getSystemService with "notification" returns the NotificationManager, which is wrapped so its
// methods can be called through reflection.
_manager = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _context.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
// The call returns a boxed Boolean, so equals against False is true only when notifications are
// definitely turned off.
if (_manager.RunMethod("areNotificationsEnabled",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) {
_addissue(_ba,_issues,"error","notifications_disabled","Notifications are disabled in Android settings.");
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_addissue(_ba,_issues,"warning","notification_switch_check","Android notification settings could not be checked.");
 };
return "";
}
/**
 * Only the presence of a file named "crash" in internal storage is tested; its contents are not
 * read.
 */
public static String  _checkpreviouscrash(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _issues) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"crash")) { 
_addissue(_ba,_issues,"warning","previous_crash","A previous crash report is waiting to be sent.");
 };
return "";
}
/**
 * Checks one saved daily reminder: the file holding its time must parse as a time, and the
 * scheduler must hold a future trigger time for the given id. A missing file means the reminder is
 * not set, and nothing is added.
 */
public static String  _checkreminder(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _issues,ir.valbevik.com.azanscheduler _scheduler,int _reminderid,String _filename) throws Exception{
String _content = "";
long _stored = 0L;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
try {
_content = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename).trim();
// Throws when the saved time cannot be parsed.
anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_content);
// The parsed time is not used beyond validation; the comparison below is made against what the
// scheduler holds for this reminder id.
_stored = _scheduler._getscheduledremindertime(_reminderid);
// A stored time equal to or earlier than now counts as not scheduled. For example, if the
// scheduler returns a time one second in the past, a warning is added.
if (_stored<=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
_addissue(_ba,_issues,"warning","reminder_not_scheduled","A saved daily reminder does not have a valid future alarm.");
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// Any exception in the block, whether it comes from reading, parsing or the scheduler lookup, is
// reported as an invalid reminder time error.
_addissue(_ba,_issues,"error","reminder_time_invalid","A saved reminder time is invalid.");
 };
return "";
}
/**
 * Verifies that a packaged asset exists and is at least minsize bytes, adding at most one error
 * for that path.
 */
public static String  _checkrequiredasset(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _issues,String _path,long _minsize) throws Exception{
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_path)==anywheresoftware.b4a.keywords.Common.False) { 
_addissue(_ba,_issues,"error","missing_asset","Required file is missing: "+_path);
 }else if(anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_path)>0 && anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_path)<_minsize) { 
_addissue(_ba,_issues,"error","damaged_asset","Required file is incomplete: "+_path);
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// The error message always includes the path, so several asset failures stay distinguishable in
// the report.
_addissue(_ba,_issues,"error","asset_check_failed","Could not verify file: "+_path);
 };
return "";
}
/**
 * Validates the two saved subscription files as a pair.
 */
public static String  _checksubscriptionfiles(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _issues) throws Exception{
boolean _startexists = false;
String _start = "";
String _days = "";
_startexists = false;
_startexists = anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_start");
// Both files must either exist together or be missing together.
if (_startexists!=anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_days")) {
_addissue(_ba,_issues,"error","subscription_incomplete","Saved subscription activation data is incomplete.");
if (true) return "";
 };
// At this point both files exist or neither does, and when neither exists there is nothing further
// to check.
if (_startexists==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
try {
_start = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_start").trim();
_days = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_days").trim();
// Both values must be numeric and the day count must be positive. For example, start
// "1700000000000" with days "0" is invalid, and days "30" passes. Because the conditions
// short-circuit, parseDouble runs only after IsNumber has accepted the day count.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_start)==anywheresoftware.b4a.keywords.Common.False || anywheresoftware.b4a.keywords.Common.IsNumber(_days)==anywheresoftware.b4a.keywords.Common.False || (double)(Double.parseDouble(_days))<=0) { 
_addissue(_ba,_issues,"error","subscription_invalid","Saved subscription activation data is invalid.");
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_addissue(_ba,_issues,"error","subscription_unreadable","Saved subscription activation data cannot be read.");
 };
return "";
}
/**
 * Returns true as soon as any record has severity "error". Warnings and the "ok" record never make
 * it true, and an empty list returns false.
 */
public static boolean  _hascriticalissue(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _issues) throws Exception{
anywheresoftware.b4a.objects.collections.Map _record = null;
int _i = 0;
_record = new anywheresoftware.b4a.objects.collections.Map();
{
final int step = 1;
final int limit = (int) (_issues.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_record.setObject((java.util.Map)(_issues.Get(_i)));
// The comparison is an exact, case-sensitive string match on the stored severity value.
if ((_record.Get((Object)("severity"))).equals((Object)("error"))) {
if (true) return anywheresoftware.b4a.keywords.Common.True;}
 }
};
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Opens one Android settings screen based on the issues. The first record with code
 * exact_alarm_permission wins and opens the exact-alarm screen; otherwise the app's details screen
 * opens, even when the list holds only the "ok" record.
 */
public static String  _openrelevantsystemsettings(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _issues) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
anywheresoftware.b4a.objects.collections.Map _record = null;
int _i = 0;
try {
_i = 0;
_record = new anywheresoftware.b4a.objects.collections.Map();
{
final int step = 1;
final int limit = (int) (_issues.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_record.setObject((java.util.Map)(_issues.Get(_i)));
// A missing exact-alarm permission has its own settings screen.
if ((_record.Get((Object)("code"))).equals((Object)("exact_alarm_permission"))) {
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
// The intent action and a package: data URI built from this app's package name point the settings
// screen at this app.
_intent.Initialize("android.settings.REQUEST_SCHEDULE_EXACT_ALARM","package:"+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_intent.getObject()));
if (true) return "";
 };
 }
};
// The app details screen is the fallback for every other issue, because notification and storage
// settings can be reached from it.
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize("android.settings.APPLICATION_DETAILS_SETTINGS","package:"+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_intent.getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// A failure to start the activity, for example when no activity handles the intent, is logged and
// not rethrown, so the caller carries on.
anywheresoftware.b4a.keywords.Common.LogImpl("840042513","Unable to open Android settings: "+anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
return "";
}
/**
 * Sets the report file name when the process starts.
 */
public static String  _process_globals() throws Exception{
_reportfilename = "app_health_report.json";
return "";
}
/**
 * Runs every check against a fresh list and returns that list, which always holds at least one
 * record. The scheduler must be a valid instance because it is passed to the exact-alarm and
 * reminder checks.
 */
public static anywheresoftware.b4a.objects.collections.List  _runchecks(anywheresoftware.b4a.BA _ba,ir.valbevik.com.azanscheduler _scheduler) throws Exception{
anywheresoftware.b4a.objects.collections.List _issues = null;
_issues = new anywheresoftware.b4a.objects.collections.List();
_issues.Initialize();
// The minimum sizes are byte counts, for example 1,000,000 for each database and 1,000 for the
// sound file.
_checkrequiredasset(_ba,_issues,"quran.db",(long) (1000000));
_checkrequiredasset(_ba,_issues,"mfati.db",(long) (1000000));
_checkrequiredasset(_ba,_issues,"city.db",(long) (50000));
_checkrequiredasset(_ba,_issues,"remind.mp3",(long) (1000));
_checkpreviouscrash(_ba,_issues);
_checknotificationpermission(_ba,_issues);
_checknotificationswitch(_ba,_issues);
// This check must run before the reminder checks, because it is the step that initializes the
// scheduler they query.
_checkexactalarmpermission(_ba,_issues,_scheduler);
_checkazanlocation(_ba,_issues);
_checkreminder(_ba,_issues,_scheduler,_scheduler._reminderoneid,"reminder1.txt");
_checkreminder(_ba,_issues,_scheduler,_scheduler._remindertwoid,"reminder2.txt");
_checksubscriptionfiles(_ba,_issues);
_checkfreestorage(_ba,_issues);
// The "ok" record is added only when no check added anything, so it never appears next to a real
// issue.
if (_issues.getSize()==0) { 
_addissue(_ba,_issues,"ok","healthy","No application health issue was detected.");};
// The report is saved before returning. A failed save is only logged, so the caller still receives
// the list.
_savereport(_ba,_issues);
if (true) return _issues;
return null;
}
/**
 * Serializes the whole issue list as JSON and overwrites any earlier report file; checked_at
 * values are written as millisecond numbers.
 */
public static String  _savereport(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _issues) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
try {
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize2(_issues);
// ToPrettyString(2) indents nested levels by two spaces, which keeps the saved file easy to read.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_reportfilename,_json.ToPrettyString((int) (2)));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// Write failures are logged with the exception message and swallowed.
anywheresoftware.b4a.keywords.Common.LogImpl("840763398","AppHealthMonitor could not save report: "+anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
return "";
}
/**
 * Maps a severity value to its display label. "error" and "warning" each have their own label, and
 * any other value, including "ok", gets the third label.
 */
public static String  _severitytitle(anywheresoftware.b4a.BA _ba,String _severity) throws Exception{
// switchObjectToInt returns the index of the matching option, 0 or 1, and any other value goes to
// the default case.
switch (BA.switchObjectToInt(_severity,"error","warning")) {
case 0: {
if (true) return "خطا";
break; }
case 1: {
if (true) return "هشدار";
break; }
default: {
if (true) return "سالم";
break; }
}
;
return "";
}
}
