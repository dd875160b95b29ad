/*
 * Tracks whether the user holds a time-limited subscription or a permanent entitlement, keeping
 * the state as small text files in the internal directory (subscription_start, subscription_days,
 * subscription_sku, purchaseToken, removeadall) and caching the evaluated result in memory for a
 * few minutes. Verified purchases enter through _registerverifiedmyketpurchase or
 * _registerverifiedpurchase, and server restores through _applyauthoritativeremotestatus; these
 * write the files and call _invalidate so the next read rebuilds the cache. _check and _getstatus
 * are resumable subs that give the removeadall marker priority, then a fresh cache, and otherwise
 * fetch a server time that _evaluatesubscription compares with the stored expiry. Timestamps pass
 * through _normalizetimestamp, so stored and received values may be in seconds or milliseconds.
 * _initialize must run before any other call, because it creates the BA context and runs the
 * built-in receipt self-tests.
 */
package ir.valbevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class subscriptionmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; it is filled once from the first instance's class
     * and then passed to each later BA.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, but runs class_globals on every call,
     * which resets the configuration and cache fields to their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.valbevik.com.subscriptionmanager");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked through reflection; otherwise it is raised as
        // an event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", subscriptionmanager.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Fetched by the trusted-time job; the response body is parsed as a number in seconds or
 * milliseconds.
 */
public String _servertimeurl = "";
/**
 * Set by class_globals to 5 * TicksPerMinute = 300000 ms; _iscachefresh compares the cache age
 * against it.
 */
public long _cachelifetimems = 0L;
/**
 * The value 9999 also acts as a marker: a duration equal to it is treated as permanent by
 * _ispermanententitlementsku and by the type chosen in _getstatus.
 */
public int _permanentsubscriptiondays = 0;
/**
 * The four cache fields are meaningful only while this flag is true; _storecache sets all of them
 * together and _invalidate clears all of them.
 */
public boolean _cacheavailable = false;
public long _cachedat = 0L;
public boolean _cachedactive = false;
public int _cacheddaysremaining = 0;
/**
 * Module references; nothing in this class reads them.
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
public httputils2service _httputils2service = null;
public ir.valbevik.com.xuiviewsutils _xuiviewsutils = null;
/**
 * Accepts a server status map only when it is initialized and its ok, authoritative and active
 * entries are all present and true; it then rewrites the local subscription files and returns
 * true, or returns false without writing anything.
 */
public boolean  _applyauthoritativeremotestatus(anywheresoftware.b4a.objects.collections.Map _status) throws Exception{
String _kind = "";
String _receipttoken = "";
long _now = 0L;
long _servertime = 0L;
long _serverstartms = 0L;
long _remoteexpiresms = 0L;
long _remainingms = 0L;
int _remainingdays = 0;
try {
if (anywheresoftware.b4a.keywords.Common.Not(_status.IsInitialized())) { 
return anywheresoftware.b4a.keywords.Common.False;};
// A missing ok or authoritative key defaults to false, so the map is rejected.
if (_status.GetDefault((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False)).equals((Object)(anywheresoftware.b4a.keywords.Common.False)) || _status.GetDefault((Object)("authoritative"),(Object)(anywheresoftware.b4a.keywords.Common.False)).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
return anywheresoftware.b4a.keywords.Common.False;};
if (_status.GetDefault((Object)("active"),(Object)(anywheresoftware.b4a.keywords.Common.False)).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
return anywheresoftware.b4a.keywords.Common.False;};
// The type is lowercased so that "Permanent" and "permanent" both take the permanent branch.
_kind = (("")+BA.ObjectToString(_status.GetDefault((Object)("type"),(Object)("")))).toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale);
// Without a sku entry the stored sku becomes "remote_restore".
_receipttoken = (("")+BA.ObjectToString(_status.GetDefault((Object)("sku"),(Object)("remote_restore")))).trim().toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale);
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// server_time and expires_at_unix are unix seconds
_servertime = anywheresoftware.b4a.BA.ObjectToLongNumber(_status.GetDefault((Object)("server_time"),(Object)((double)(_now)/(double)1000)));
// The start is stored in milliseconds, while _servertime stays in seconds for the expiry
// arithmetic below.
_serverstartms = _normalizetimestamp(_servertime);
if ((_kind).equals("permanent")) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_start",BA.NumberToString(_serverstartms));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_days",BA.NumberToString(_permanentsubscriptiondays));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_sku",_receipttoken);
// The removeadall marker makes _check and _haslocalaccess grant access without looking at dates.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"removeadall",BA.NumberToString(_serverstartms));
// Clears the memory cache so the next check re-reads the files just written.
_invalidate();
return anywheresoftware.b4a.keywords.Common.True;
 };
// A missing expires_at_unix defaults to 0, which fails the next test and rejects the restore.
_remoteexpiresms = anywheresoftware.b4a.BA.ObjectToLongNumber(_status.GetDefault((Object)("expires_at_unix"),(Object)(0)));
if (_remoteexpiresms<=_servertime) { 
return anywheresoftware.b4a.keywords.Common.False;};
_remainingms = (long) (_remoteexpiresms-_servertime);
// Both values are in seconds, so dividing by 86400 gives days, rounded up with a minimum of one;
// for example, 90000 remaining seconds gives 1.04, which becomes 2 days.
_remainingdays = (int) (anywheresoftware.b4a.keywords.Common.Max(1,anywheresoftware.b4a.keywords.Common.Ceil((double)(_remainingms)/(double)86400)));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_start",BA.NumberToString(_serverstartms));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_days",BA.NumberToString(_remainingdays));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_sku",_receipttoken);
_invalidate();
return anywheresoftware.b4a.keywords.Common.True;
        } 
       catch (Exception e) {
			// Any failure while reading the map or writing files is logged, and the method falls
			// through to return false.
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("8151191578",("Remote subscription restore rejected safely: "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage()),0);
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Starts the resumable sub at once; it runs synchronously until its first WaitFor and returns a
 * wrapper the caller can wait on for a Boolean.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check() throws Exception{
ResumableSub_Check rsub = new ResumableSub_Check(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for _check: 1 tests the removeadall marker, 3 reports permanent access, 4 and 6
 * serve a fresh cache, 9 waits for the trusted time and 10 evaluates the files against it.
 */
public static class ResumableSub_Check extends BA.ResumableSub {
public ResumableSub_Check(ir.valbevik.com.subscriptionmanager parent) {
this.parent = parent;
}
ir.valbevik.com.subscriptionmanager parent;
long _currenttime = 0L;
boolean _active = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// When the marker exists the date files are ignored.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"removeadall")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Caching 9999 days is what lets _getstatus label this case as permanent.
parent._storecache(anywheresoftware.b4a.keywords.Common.True,parent._permanentsubscriptiondays);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.True);
return;

case 4:
this.state = 9;
// A cache younger than the lifetime answers without any network request.
if (parent._iscachefresh()) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, parent._cachedactive);
return;

case 9:
this.state = -1;
// Suspends until _gettrustedcurrenttime completes; execution resumes in state 10 with that time in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._gettrustedcurrenttime());
this.state = 10;
return;

case 10:
this.state = -1;
// The time is in milliseconds, taken from the server when it answered with a number and from the
// device clock otherwise.
_currenttime = (Long) result[0];
_active = parent._evaluatesubscription(_currenttime);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _active);
return;

            }
        }
    }
}
/**
 * Adds the contract name to the failures list only when the condition is false; the returned
 * string carries no result.
 */
public String  _checkcontract(anywheresoftware.b4a.objects.collections.List _failures,boolean _condition,String _name) throws Exception{
if (_condition==anywheresoftware.b4a.keywords.Common.False) { 
_failures.Add((Object)(_name));};
return "";
}
/**
 * Runs from innerInitialize on every initialization, so cached results from earlier use are
 * discarded.
 */
public String  _class_globals() throws Exception{
_servertimeurl = ("https://timeserver.example/quran1/get_time_server.php");
_cachelifetimems = (long) (5*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute);
_permanentsubscriptiondays = (int) (9999);
_cacheavailable = anywheresoftware.b4a.keywords.Common.False;
_cachedat = 0L;
_cachedactive = anywheresoftware.b4a.keywords.Common.False;
_cacheddaysremaining = (int) (0);
return "";
}
/**
 * Reads the start and day count from the files, computes the expiry and refreshes the cache;
 * missing, non-numeric or unreadable files all cache inactive with 0 days and return false.
 */
public boolean  _evaluatesubscription(long _nowms) throws Exception{
String _starttext = "";
String _daystext = "";
long _startms = 0L;
int _totaldays = 0;
long _expiresms = 0L;
boolean _active = false;
int _daysleft = 0;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_start")==anywheresoftware.b4a.keywords.Common.False || anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_days")==anywheresoftware.b4a.keywords.Common.False) { 
_storecache(anywheresoftware.b4a.keywords.Common.False,(int) (0));
return anywheresoftware.b4a.keywords.Common.False;
 };
try {
_starttext = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_start").trim();
_daystext = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_days").trim();
// IsNumber is checked before parsing, so malformed text gives false instead of reaching the catch
// block.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_starttext)) || anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_daystext))) { 
_storecache(anywheresoftware.b4a.keywords.Common.False,(int) (0));
return anywheresoftware.b4a.keywords.Common.False;
 };
// The start may be stored in seconds or in milliseconds; normalizing makes both work.
_startms = _normalizetimestamp((long) (Double.parseDouble(_starttext)));
_totaldays = (int) (Double.parseDouble(_daystext));
// For example, a start of 1700000000000 ms and 31 days gives 1700000000000 + 31 * 86400000 =
// 1702678400000.
_expiresms = _startms+_totaldays*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay;
_active = _expiresms>_nowms;
_daysleft = (int) (0);
if (_active) { 
// a started day counts as a whole day
_daysleft = (int) (anywheresoftware.b4a.keywords.Common.Floor((_expiresms-_nowms)/(double)(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)));
if ((_expiresms-_nowms)%anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay>0) { 
_daysleft = (int) (_daysleft+1);};};
// The cache is refreshed on every path, including the inactive ones, so callers within the
// lifetime reuse this answer.
_storecache(_active,_daysleft);
return _active;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("8151453726",("SubscriptionManager local state: "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage()),0);
_storecache(anywheresoftware.b4a.keywords.Common.False,(int) (0));
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Returns the last cached value without re-evaluating; it is 0 after _invalidate until a check
 * refreshes the cache.
 */
public int  _getdaysremaining() throws Exception{
return _cacheddaysremaining;
}
/**
 * Builds a new list on each call; the SKUs are in the same order as the cases of
 * _getproductdurationdays.
 */
public anywheresoftware.b4a.objects.collections.List  _getmyketentitlementskus() throws Exception{
anywheresoftware.b4a.objects.collections.List _result = null;
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
_result.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"30_days","3_month","sub_year","adremove","revmove","donate","donateMore","revmove_off10","revmove_off15","revmove_off20"}));
return _result;
}
/**
 * Delegates to the entitlement list, so the result holds the same SKUs, time-limited ones
 * included.
 */
public anywheresoftware.b4a.objects.collections.List  _getmyketpermanentskus() throws Exception{
return _getmyketentitlementskus();
}
/**
 * Maps a SKU to its length in days: 30_days gives 31, 3_month gives 91, sub_year gives 366, and
 * the remaining listed SKUs give the permanent 9999. Unknown or differently cased SKUs give 0,
 * which callers treat as not an entitlement.
 */
public int  _getproductdurationdays(String _sku) throws Exception{
switch (BA.switchObjectToInt(_sku,"30_days","3_month","sub_year","adremove","revmove","donate","donateMore","revmove_off10","revmove_off15","revmove_off20")) {
case 0: 
return (int) (31);
case 1: 
return (int) (91);
case 2: 
return (int) (366);
case 3: 
case 4: 
case 5: 
case 6: 
case 7: 
case 8: 
case 9: 
return _permanentsubscriptiondays;
default: 
return (int) (0);
}
}
/**
 * Wraps _check and returns a map with active, days_left and type entries once the check completes.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getstatus() throws Exception{
ResumableSub_GetStatus rsub = new ResumableSub_GetStatus(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for _getstatus: 0 waits for _check, 9 builds the map, 1 picks the type and 3, 5 or
 * 7 store it before state 8 returns.
 */
public static class ResumableSub_GetStatus extends BA.ResumableSub {
public ResumableSub_GetStatus(ir.valbevik.com.subscriptionmanager parent) {
this.parent = parent;
}
ir.valbevik.com.subscriptionmanager parent;
boolean _active = false;
anywheresoftware.b4a.objects.collections.Map _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// Waits for _check to finish, so the cache fields read afterwards reflect that check.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._check());
this.state = 9;
return;

case 9:
this.state = 1;
_active = (Boolean) result[0];
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
_result.Put((Object)("active"),(Object)(_active));
// days_left is read from the cache that _check just filled or confirmed as fresh.
_result.Put((Object)("days_left"),(Object)(parent._cacheddaysremaining));
break;

case 1:
this.state = 8;
// Active access with exactly 9999 days left is reported as permanent; any other active count is
// reported as subscription.
if (_active && parent._cacheddaysremaining==parent._permanentsubscriptiondays) { 
this.state = 3;
}else if (_active) { 
this.state = 5;
}else {
this.state = 7;
}
break;

case 3:
this.state = 8;
_result.Put((Object)("type"),(Object)("permanent"));
break;

case 5:
this.state = 8;
_result.Put((Object)("type"),(Object)("subscription"));
break;

case 7:
this.state = 8;
_result.Put((Object)("type"),(Object)("inactive"));
break;

case 8:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;

            }
        }
    }
}
/**
 * Fetches the current time from the server URL and always completes with a long in milliseconds,
 * falling back to the device clock on any failure.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _gettrustedcurrenttime() throws Exception{
ResumableSub_GetTrustedCurrentTime rsub = new ResumableSub_GetTrustedCurrentTime(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for the time fetch: 0 starts the request, 19 records the device time, states 3 to
 * 15 parse the body under a catch, 17 logs the unavailable case and 18 releases the job and
 * returns.
 */
public static class ResumableSub_GetTrustedCurrentTime extends BA.ResumableSub {
public ResumableSub_GetTrustedCurrentTime(ir.valbevik.com.subscriptionmanager parent) {
this.parent = parent;
}
ir.valbevik.com.subscriptionmanager parent;
ir.valbevik.com.httpjob _servertimejob = null;
ir.valbevik.com.httpjob _completedjob = null;
long _currenttime = 0L;
String _rawtime = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_servertimejob = new ir.valbevik.com.httpjob();
// The job reports back to this instance under the name subscription_server_time.
_servertimejob._initialize(ba,"subscription_server_time",parent);
_servertimejob._download(parent._servertimeurl);
// The timeout is set on the request after _download creates it; 2000 ms keeps a slow server from
// delaying the check for long.
_servertimejob._getrequest().setTimeout((int) (2000));
// Suspends until the job finishes; result[0] is the completed job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_servertimejob));
this.state = 19;
return;
case 19:
this.state = 1;
_completedjob = (ir.valbevik.com.httpjob) result[0];
// device time is the fallback when the server time cannot be used
_currenttime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
break;

case 1:
this.state = 18;
// Only a successful job has a body worth parsing; otherwise the device time is kept.
if (_completedjob._success) { 
this.state = 3;
}else {
this.state = 17;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 15;
// catchState 14 routes any exception thrown in states 6 to 9 to the logging state instead of out
// of the sub.
this.catchState = 14;
this.state = 6;
break;

case 6:
this.state = 7;
this.catchState = 14;
// The body is trimmed so surrounding whitespace or a trailing newline does not fail IsNumber.
_rawtime = _completedjob._getstring().trim();
break;

case 7:
this.state = 12;
// A non-numeric body leaves the device time in place.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_rawtime)) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
// A reply in seconds, such as 1785674087, becomes 1785674087000 ms.
_currenttime = parent._normalizetimestamp((long) (Double.parseDouble(_rawtime)));
break;

case 12:
this.state = 15;
break;

// Reached only through the exception handler; the device time is kept and the message is logged.
case 14:
this.state = 15;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("8151388173",("SubscriptionManager server time parse: "+anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage()),0);
break;

case 15:
this.state = 18;
this.catchState = 0;
break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("8151388176","SubscriptionManager server time unavailable; using device time.",0);
break;

case 18:
this.state = -1;
// Runs on every path, so the job is always released before the time is returned.
_completedjob._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _currenttime);
return;
}
} 
       catch (Exception e) {
                // With no catch state active, the exception leaves the sub; otherwise execution
                // jumps to the catch state and the exception is recorded for LastException.
                if (catchState == 0)
                    throw e;
                else {
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
/**
 * Synchronous version of _check that uses the device clock instead of the server time; the marker
 * is tested first, then a fresh cache, then the files.
 */
public boolean  _haslocalaccess() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"removeadall")) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
if (_iscachefresh()) { 
return _cachedactive;};
return _evaluatesubscription(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
}
/**
 * innerInitialize must run first because _invalidate and the self-tests need the fields and BA it
 * sets up.
 */
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
anywheresoftware.b4a.objects.collections.List _results = null;
String _result = "";
_invalidate();
_results = new anywheresoftware.b4a.objects.collections.List();
// The list created on the line above is replaced by the one _runselftests returns.
_results = _runselftests();
// Fourteen contracts are checked, so the passed count is 14 minus the number of failures; for
// example, one failure logs 13/14.
anywheresoftware.b4a.keywords.Common.LogImpl("8150208516",("Myket receipt contracts: "+BA.NumberToString((14-_results.getSize()))+"/14 passed"),0);
{
final anywheresoftware.b4a.BA.IterableList group4 = _results;
final int groupLen4 = group4.getSize()
;int index4 = 0;
;
// Logs each failed contract name on its own line.
for (; index4 < groupLen4;index4++){
_result = BA.ObjectToString(group4.Get(index4));
anywheresoftware.b4a.keywords.Common.LogImpl("8150208518",("Myket receipt contract failed: "+_result),0);
 }
};
return "";
}
/**
 * Resets the cache to its empty state; _iscachefresh then returns false, so the next query goes
 * back to the files.
 */
public String  _invalidate() throws Exception{
_cacheavailable = anywheresoftware.b4a.keywords.Common.False;
_cachedat = 0L;
_cachedactive = anywheresoftware.b4a.keywords.Common.False;
_cacheddaysremaining = (int) (0);
return "";
}
/**
 * Fresh means a cache was stored and its age is from 0 up to the lifetime; an age below zero,
 * caused by the clock moving back, counts as stale.
 */
public boolean  _iscachefresh() throws Exception{
long _age = 0L;
if (_cacheavailable==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;};
_age = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_cachedat);
// With a 300000 ms lifetime, a cache stored at T is fresh at T + 299999 and stale at T + 300000.
return _age>=0 && _age<_cachelifetimems;
}
/**
 * Any SKU with a positive duration counts, so an unknown SKU, which maps to 0, is not an
 * entitlement.
 */
public boolean  _isentitlementsku(String _sku) throws Exception{
return _getproductdurationdays(_sku)>0;
}
/**
 * True only for SKUs mapped to the 9999-day marker.
 */
public boolean  _ispermanententitlementsku(String _sku) throws Exception{
return _getproductdurationdays(_sku)==_permanentsubscriptiondays;
}
/**
 * Structural checks on a receipt: the purchase state must be 0, the package must match this app,
 * the SKU must be known, the trimmed token must have at least 8 characters and the time must fall
 * in the allowed window.
 */
public boolean  _isvalidmyketreceipt(String _sku,long _purchasetimeutc,String _token,int _purchasestate,String _packagename,long _nowms) throws Exception{
long _purchasetimems = 0L;
if (_purchasestate!=0) { 
return anywheresoftware.b4a.keywords.Common.False;};
// The package name is trimmed before comparing, but the comparison is case-sensitive, and an empty
// name is rejected.
if ((_packagename.trim()).equals(anywheresoftware.b4a.keywords.Common.Application.getPackageName()) == false) { 
return anywheresoftware.b4a.keywords.Common.False;};
if (anywheresoftware.b4a.keywords.Common.Not(_isentitlementsku(_sku))) { 
return anywheresoftware.b4a.keywords.Common.False;};
if (_token.trim().length()<8) { 
return anywheresoftware.b4a.keywords.Common.False;};
// The purchase time may arrive in seconds or in milliseconds; a 0 stays 0 and fails the lower
// bound below.
_purchasetimems = _normalizetimestamp(_purchasetimeutc);
// not before 2015-01-01 and at most a week ahead of now
return _purchasetimems>=1420070400000L && _purchasetimems<=_nowms+604800000L;
}
/**
 * Public wrapper around the private normalization rule.
 */
public long  _normalizeexternaltimestamp(long _timestampvalue) throws Exception{
return _normalizetimestamp(_timestampvalue);
}
/**
 * Runs the full receipt validation against the current device time before registering; a rejected
 * receipt writes nothing.
 */
public boolean  _registerverifiedmyketpurchase(String _sku,long _purchasetimeutc,String _token,int _purchasestate,String _packagename) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_isvalidmyketreceipt(_sku,_purchasetimeutc,_token,_purchasestate,_packagename,anywheresoftware.b4a.keywords.Common.DateTime.getNow()))) { 
return anywheresoftware.b4a.keywords.Common.False;};
return _registerverifiedpurchase(_sku,_purchasetimeutc,_token);
}
/**
 * Writes a purchase to the subscription files after re-checking the duration, the token and the
 * time window. A time-limited SKU is ignored when it is already expired or is outlasted by the
 * stored state, but it still returns true in that case.
 */
public boolean  _registerverifiedpurchase(String _sku,long _purchasetimeutc,String _token) throws Exception{
int _durationdays = 0;
long _purchasetimems = 0L;
long _expiresat = 0L;
int _storeddays = 0;
long _storedstartms = 0L;
long _storedexpiresms = 0L;
// Unknown SKUs map to 0 and are rejected here.
_durationdays = _getproductdurationdays(_sku);
if (_durationdays<=0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("8150863875",("Subscription rejected unknown product: "+_sku),0);
return anywheresoftware.b4a.keywords.Common.False;
 };
// The token is trimmed both for the length check and for what is written to purchaseToken.
_token = _token.trim();
if (_token.length()<8) { 
anywheresoftware.b4a.keywords.Common.LogImpl("8150863880","Subscription rejected purchase without a valid receipt token.",0);
return anywheresoftware.b4a.keywords.Common.False;
 };
_purchasetimems = _normalizetimestamp(_purchasetimeutc);
// Same window as _isvalidmyketreceipt, here measured against the device clock.
if (_purchasetimems<1420070400000L || _purchasetimems>anywheresoftware.b4a.keywords.Common.DateTime.getNow()+604800000L) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
// Permanent SKUs skip the expiry and comparison steps and always overwrite the stored state.
if (_ispermanententitlementsku(_sku)==anywheresoftware.b4a.keywords.Common.False) { 
// For example, 30_days bought at P ms expires at P + 31 * 86400000 = P + 2678400000.
_expiresat = _durationdays*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay+_purchasetimems;
if (_expiresat<=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
return anywheresoftware.b4a.keywords.Common.False;};
// Existing permanent access is left untouched and the purchase is treated as accepted.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"removeadall")) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
// keep a stored subscription that already lasts at least as long
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_start") && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_days")) { 
try {
// Unlike _evaluatesubscription, the stored text is parsed without an IsNumber check, so bad
// content raises an exception and is handled by the catch block.
_storedstartms = _normalizetimestamp((long) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_start"))));
_storeddays = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_days")));
_storedexpiresms = _storedstartms+_storeddays*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay;
// Equal expiries also keep the stored files, so a repeated registration of the same receipt writes
// nothing.
if (_storedexpiresms>=_expiresat) { 
return anywheresoftware.b4a.keywords.Common.True;};
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("8150863899","Replacing unreadable local subscription metadata with a valid receipt.",0);
 };
 };
 };
// The files are written one by one; a failure partway can leave some of them updated.
try {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"purchaseToken",_token);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_sku",_sku);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_days",BA.NumberToString(_durationdays));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subscription_start",BA.NumberToString(_purchasetimems));
// Only permanent SKUs create the removeadall marker, which from then on overrides the date files.
if (_ispermanententitlementsku(_sku)) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"removeadall",BA.NumberToString(_purchasetimems));
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
// The cache is cleared even on failure, because some files may already have changed.
_invalidate();
anywheresoftware.b4a.keywords.Common.LogImpl("8150863913","Verified receipt could not be persisted; restore can be retried.",0);
return anywheresoftware.b4a.keywords.Common.False;
 };
// Clearing the cache makes the next check re-read the newly written files.
_invalidate();
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Runs fourteen fixed contract checks and returns the names of those that failed; an empty list
 * means all passed.
 */
public anywheresoftware.b4a.objects.collections.List  _runselftests() throws Exception{
anywheresoftware.b4a.objects.collections.List _failures = null;
String _packagename = "";
_failures = new anywheresoftware.b4a.objects.collections.List();
_failures.Initialize();
_packagename = anywheresoftware.b4a.keywords.Common.Application.getPackageName();
// These two checks pin the normalization rule: seconds are multiplied by 1000 and millisecond
// values pass through unchanged.
_checkcontract(_failures,_normalizetimestamp((long) (1785674087))==1785674087000L,"unix_seconds");
_checkcontract(_failures,_normalizetimestamp(1785674087000L)==1785674087000L,"milliseconds");
// Requires adremove to stay in the entitlement list.
_checkcontract(_failures,_getmyketentitlementskus().IndexOf((Object)("adremove"))>=0,"legacy_permanent_restore");
_checkcontract(_failures,_ispermanententitlementsku("revmove"),"permanent");
_checkcontract(_failures,_ispermanententitlementsku("revmove_off20"),"permanent_discount");
// nazrQuran is not in the product switch, so it maps to 0 days and must not count as an
// entitlement.
_checkcontract(_failures,anywheresoftware.b4a.keywords.Common.Not(_isentitlementsku("nazrQuran")),"donation_never_unlocks");
_checkcontract(_failures,anywheresoftware.b4a.keywords.Common.Not(_isentitlementsku("unknown")),"unknown_product");
// The fixture token is longer than 8 characters and the purchase time equals the supplied now, so
// this receipt has to pass.
_checkcontract(_failures,_isvalidmyketreceipt("revmove",(long) (1785674087000L),"synthetic-contract-fixture",(int) (0),_packagename,1785674087000L),"valid_structure");
_checkcontract(_failures,anywheresoftware.b4a.keywords.Common.Not(_isvalidmyketreceipt("revmove",(long) (1785674087000L),"synthetic-contract-fixture",(int) (1),_packagename,1785674087000L)),"cancelled_rejected");
_checkcontract(_failures,anywheresoftware.b4a.keywords.Common.Not(_isvalidmyketreceipt("revmove",(long) (1785674087000L),"synthetic-contract-fixture",(int) (2),_packagename,1785674087000L)),"refunded_rejected");
_checkcontract(_failures,anywheresoftware.b4a.keywords.Common.Not(_isvalidmyketreceipt("revmove",(long) (1785674087000L),"synthetic-contract-fixture",(int) (0),"",1785674087000L)),"missing_package");
_checkcontract(_failures,anywheresoftware.b4a.keywords.Common.Not(_isvalidmyketreceipt("revmove",(long) (1785674087000L),"synthetic-contract-fixture",(int) (0),"other.app",1785674087000L)),"package_mismatch");
// A zero purchase time stays 0 after normalization and falls below the lower bound.
_checkcontract(_failures,anywheresoftware.b4a.keywords.Common.Not(_isvalidmyketreceipt("revmove",(long) (0),"synthetic-contract-fixture",(int) (0),_packagename,1785674087000L)),"missing_timestamp");
_checkcontract(_failures,anywheresoftware.b4a.keywords.Common.Not(_isvalidmyketreceipt("revmove",(long) (1785674087000L),"",(int) (0),_packagename,1785674087000L)),"missing_token");
return _failures;
}
/**
 * Stamps the cache with the device time, so it stays fresh for the cache lifetime from this call.
 */
public String  _storecache(boolean _active,int _daysremaining) throws Exception{
_cachedactive = _active;
_cacheddaysremaining = _daysremaining;
_cachedat = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_cacheavailable = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Dynamic sub calls are not handled by this class; the sender is recorded and SubNotFound is
 * returned.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * The empty subs are named after the complete and jobdone events that the resumable subs wait on.
 */
public void  _complete(long _currenttime) throws Exception{
}
public void  _jobdone(ir.valbevik.com.httpjob _completedjob) throws Exception{
}
/**
 * For example, 1785674087 becomes 1785674087000, while 1785674087000, zero and negative values are
 * returned unchanged.
 */
public long  _normalizetimestamp(long _value) throws Exception{
// values below 1e11 are unix seconds and get converted to milliseconds
if (_value>0 && _value<100000000000L) { 
return _value*1000;};
return _value;
}
}
