/*
 * Client for a central CRM web service. It builds a common device payload, posts it as JSON either
 * to an api.php action or to a named .php endpoint with a bearer key and an optional user token,
 * and hands the parsed reply map back to whoever waits on it. Fire-and-forget work (events, screen
 * views, crash reports, feedback, purchase claims) goes into an in-memory queue that DrainQueue
 * empties round by round; failed items with the persist flag go to an offline file that the next
 * _initialize reloads. Sign-in, profile, subscription, discount and trial calls are resumable subs
 * that each wait on SendRequest or SendEndpointRequest. _initialize must run first, since it loads
 * local state and sets the enabled flag that the send paths check; _start then registers the
 * install and queues the cold-start app.open event.
 */
package ir.valbevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class centralcrmclient extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance. The first instance to initialize fills it from
     * its own class, and later instances reuse that table through their BA.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Creates this instance's BA only once, then runs class_globals, which resets every field to
	 * its default. _initialize calls this before it touches the queue and lists, because
	 * class_globals replaces them with fresh objects.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.valbevik.com.centralcrmclient");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Shell mode calls class_globals by reflection with a null argument; otherwise it is
        // raised as an event. Either way the fields get their defaults.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", centralcrmclient.class).invoke(this, new Object[] {null});
		} else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Feature key saved by _recordtrialuse and read later by RecordTrialUseDeferred when it runs. When
 * it is empty, that sub uses premium_audio_trial.
 */
public String _pendingtrialfeature = "";
/**
 * File names used in the internal directory. Their values are set in class_globals, not here.
 */
public String _installidfile = "";
public String _queuefile = "";
public String _fcmtokenfile = "";
public String _breadcrumbfile = "";
public String _deliveredkeysfile = "";
public String _remoteconfigfile = "";
public String _analyticsdisabledfile = "";
/**
 * Size and timing limits. They stay 0 until class_globals sets them, so nothing may read them
 * before _initialize.
 */
public int _maxofflineitems = 0;
public int _maxmemoryitems = 0;
public int _maxbreadcrumbs = 0;
public int _batchmaxitems = 0;
public int _batchdelayms = 0;
public int _requesttimeoutms = 0;
/**
 * Master switch read by the send paths and most public entry points. _initialize sets it from
 * crmconfig's readiness check, and RegisterDeferred clears it when the server reports another
 * market.
 */
public boolean _enabled = false;
/**
 * Stable per-install id kept in the install id file. It goes into every base payload as
 * install_id.
 */
public String _installid = "";
/**
 * New on each _initialize and again after a long stay in the background (see _appforeground). It
 * becomes part of event dedupe keys and payloads.
 */
public String _sessionid = "";
public String _fcmtoken = "";
/**
 * Pending request items as raw maps with the keys action, payload, persist, delete_file,
 * batchable, request_id and dedupe_key; critical items also carry delivery_key. Items are removed
 * by matching their map, and their unique request_id keeps two items from matching each other.
 */
public anywheresoftware.b4a.objects.collections.List _memoryqueue = null;
/**
 * Most recent breadcrumbs, capped at maxBreadcrumbs and mirrored to the breadcrumb file after
 * every change.
 */
public anywheresoftware.b4a.objects.collections.List _breadcrumbs = null;
/**
 * Server-provided feature flags. Each key maps to a nested map that holds an enabled flag and
 * optional string fields; see _getremoteboolean and _getremotestring.
 */
public anywheresoftware.b4a.objects.collections.Map _remoteconfig = null;
/**
 * True while a DrainQueue run owns the queue. Any other DrainQueue that starts in that time
 * returns at once.
 */
public boolean _sending = false;
/**
 * True from the moment a batch window is scheduled until DrainAfterBatchWindow wakes up. While it
 * is set, new telemetry does not open a second window.
 */
public boolean _batchscheduled = false;
/**
 * The open screen, its view id and its open time in milliseconds. An empty view id means no screen
 * is open, and _trackscreenclosed then does nothing.
 */
public String _currentscreen = "";
public String _currentviewid = "";
public long _currentscreenopenedat = 0L;
/**
 * Last accepted event name and its time in milliseconds. _trackevent uses them to suppress quick
 * repeats, and crash reports include them.
 */
public String _lasteventname = "";
public long _lasteventat = 0L;
/**
 * Time of the last foreground in milliseconds. It stays 0 until _start or _appforeground sets it,
 * and while it is 0 no background time is measured.
 */
public long _lastforegroundat = 0L;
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
/**
 * Holds the user token. Read through _getstoredusertoken, written by the OTP and Google sign-in
 * flows, and cleared on logout or a 401 reply.
 */
public ir.valbevik.com.accountsessionstore _accountsessionstore = null;
public ir.valbevik.com.act_matn _act_matn = null;
public ir.valbevik.com.apphealthmonitor _apphealthmonitor = null;
public ir.valbevik.com.apppreferences _apppreferences = null;
public ir.valbevik.com.audiostorage _audiostorage = null;
public ir.valbevik.com.azans _azans = null;
public ir.valbevik.com.azanstinng _azanstinng = null;
public ir.valbevik.com.clender _clender = null;
/**
 * Source of the base URL, market, app slug, API key and the readiness check used by _initialize.
 */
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
 * Asks subscription/status for the given user token and returns the raw reply map unchanged,
 * failure replies included.
 */
public static class ResumableSub_CheckRemoteSubscription extends BA.ResumableSub {
public ResumableSub_CheckRemoteSubscription(ir.valbevik.com.centralcrmclient parent,String _usertoken) {
this.parent = parent;
this._usertoken = _usertoken;
}
ir.valbevik.com.centralcrmclient parent;
String _usertoken;
anywheresoftware.b4a.objects.collections.Map _payload = null;
anywheresoftware.b4a.objects.collections.Map _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = parent._buildbasepayload();
// WaitFor on the wrapper SendRequest returns parks this sub. When that sub raises complete, resume
// runs again with the reply map in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendrequest("subscription/status",_payload,_usertoken));
this.state = 1;
return;
case 1:
this.state = -1;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;
            }
        }

}
}
/**
 * Asks usage/trial about one feature with no user token. Consume mode records a use; status mode
 * only reads the count.
 */
public static class ResumableSub_CheckTrialUsage extends BA.ResumableSub {
public ResumableSub_CheckTrialUsage(ir.valbevik.com.centralcrmclient parent,String _featurekey,boolean _consume) {
this.parent = parent;
this._featurekey = _featurekey;
this._consume = _consume;
}
ir.valbevik.com.centralcrmclient parent;
String _featurekey;
boolean _consume;
anywheresoftware.b4a.objects.collections.Map _payload = null;
anywheresoftware.b4a.objects.collections.Map _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = parent._buildbasepayload();
// The feature key is trimmed and lower-cased, so "Premium_Audio_Trial " and "premium_audio_trial"
// count as the same feature.
_payload.Put((Object)("feature_key"),(Object)(_featurekey.trim().toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale)));
_payload.Put((Object)("mode"),(Object)(_consume ? "consume" : "status"));
// The limit always sent is 7, the same default _applytrialusageresult uses when the reply carries
// no limit.
_payload.Put((Object)("limit"),(Object)(7));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendrequest("usage/trial",_payload,""));
this.state = 1;
return;
case 1:
this.state = -1;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;
            }
        }

}
}
/**
 * Claims one store purchase for a signed-in user. Unlike RegisterMarketPurchaseNow it does not
 * check delivered keys, does not mark the key completed and does not queue a retry; it just
 * returns the reply.
 */
public static class ResumableSub_ClaimPurchase extends BA.ResumableSub {
public ResumableSub_ClaimPurchase(ir.valbevik.com.centralcrmclient parent,String _usertoken,String _sku,String _purchasetoken,String _orderid,long _purchasetime) {
this.parent = parent;
this._usertoken = _usertoken;
this._sku = _sku;
this._purchasetoken = _purchasetoken;
this._orderid = _orderid;
this._purchasetime = _purchasetime;
}
ir.valbevik.com.centralcrmclient parent;
String _usertoken;
String _sku;
String _purchasetoken;
String _orderid;
long _purchasetime;
anywheresoftware.b4a.objects.collections.Map _payload = null;
anywheresoftware.b4a.objects.collections.Map _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
// The support reference is stored before any network work, so it is kept even when the claim
// fails.
parent._savepurchasesupportreference(_purchasetoken,_orderid);
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = parent._buildbasepayload();
_payload.Put((Object)("sku"),(Object)(_sku));
_payload.Put((Object)("purchase_token"),(Object)(_purchasetoken));
_payload.Put((Object)("order_id"),(Object)(_orderid));
_payload.Put((Object)("purchase_time"),(Object)(parent._normalizeseconds(_purchasetime)));
_payload.Put((Object)("market"),(Object)(parent._crmconfig._market));
// Same key format as RegisterMarketPurchaseNow and _syncmarketpurchase. For example, market M, sku
// S and token T give "purchase:" + sha256("M|S|T"), so every path sends one key for one purchase.
_payload.Put((Object)("idempotency_key"),(Object)("purchase:"+parent._sha256hex(parent._crmconfig._market+"|"+_sku+"|"+_purchasetoken)));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendrequest("purchase/claim",_payload,_usertoken));
this.state = 1;
return;
case 1:
this.state = -1;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;
            }
        }

}
}
/**
 * Ends a batch window. It sleeps batchDelayMs (1200 ms), clears the scheduled flag and starts a
 * drain if anything is queued. For example, events at 0 ms and 500 ms share one window, and both
 * go out in one batch at about 1200 ms.
 */
public static class ResumableSub_DrainAfterBatchWindow extends BA.ResumableSub {
public ResumableSub_DrainAfterBatchWindow(ir.valbevik.com.centralcrmclient parent) {
this.parent = parent;
}
ir.valbevik.com.centralcrmclient parent;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 7;
// Sleep resumes this sub in state 7 after the delay; nothing else runs in this sub until then.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,parent._batchdelayms);
return;

case 7:
this.state = 1;
// The flag is cleared before the queue is checked, so telemetry added from now on opens a new
// window instead of relying on this one.
parent._batchscheduled = anywheresoftware.b4a.keywords.Common.False;
break;

case 1:
this.state = 6;
// An empty queue ends the window without a drain, for example when a size-triggered drain already
// sent everything.
if (parent._memoryqueue.getSize()>0) {
this.state = 3;
}
break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent,"DrainQueue");
break;

case 6:
this.state = -1;
break;
            }
        }

}
}
/**
 * Drains the queue from its head until it is empty. Each round sends either one batch of leading
 * telemetry items or one single request; items whose send fails leave memory for the offline file
 * when their persist flag is set, and the drain goes on with the next ones. Only one drain runs at
 * a time: the sending flag is set before the first WaitFor and cleared only in the final state, so
 * a drain that finds it set just returns.
 */
public static class ResumableSub_DrainQueue extends BA.ResumableSub {
public ResumableSub_DrainQueue(ir.valbevik.com.centralcrmclient parent) {
this.parent = parent;
}
ir.valbevik.com.centralcrmclient parent;
/**
 * Loop bounds live in fields because each WaitFor leaves resume, and the loops must go on where
 * they were when it comes back.
 */
int step9;
int limit9;
int step24;
int limit24;
int step28;
int limit28;
anywheresoftware.b4a.objects.collections.Map _wrapper = null;
anywheresoftware.b4a.objects.collections.List _batchitems = null;
int _batchcount = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _queued = null;
anywheresoftware.b4a.objects.collections.Map _batchitem = null;
anywheresoftware.b4a.objects.collections.Map _batchpayload = null;
anywheresoftware.b4a.objects.collections.Map _batchresult = null;
anywheresoftware.b4a.objects.collections.Map _failedtelemetry = null;
String _action = "";
anywheresoftware.b4a.objects.collections.Map _payload = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
String _deletefile = "";
String _deliverykey = "";
/**
 * The exact maps that were put into the current batch. After the reply they are removed or
 * persisted one by one, wherever they now sit in the queue.
 */
anywheresoftware.b4a.objects.collections.List _sentitems = null;
/**
 * False when the single item already left the queue during its request, for example through an
 * opt-out clear or through _makequeueroom dropping the head. In that case it is not persisted.
 */
boolean _stillqueued = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// While another drain is sending, or the client is disabled, this drain returns without touching
// the sending flag, so the running drain stays the owner.
if (parent._sending || anywheresoftware.b4a.keywords.Common.Not(parent._enabled)) { 
this.state = 3;
}break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
// The flag is set before the first WaitFor. Drains scheduled by CallSubDelayed during this run
// therefore stop at the check above.
parent._sending = anywheresoftware.b4a.keywords.Common.True;
break;

case 7:
this.state = 71;
// Every round comes back here and reads the queue size again, so items added during a request are
// still sent by this drain.
if (parent._memoryqueue.getSize()>0) {
this.state = 9;
}break;

case 9:
this.state = 10;
_wrapper = new anywheresoftware.b4a.objects.collections.Map();
// Only the head item is inspected: a batchable head starts a batch, and any other head is sent
// alone.
_wrapper = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(parent._memoryqueue.Get((int) (0))));
break;

case 10:
if (BA.ObjectToBoolean(_wrapper.GetDefault((Object)("batchable"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 12;
}else {
this.state = 47;
}break;

case 12:
this.state = 13;
_batchitems = new anywheresoftware.b4a.objects.collections.List();
_batchitems.Initialize();
_batchcount = (int) (0);
_sentitems = new anywheresoftware.b4a.objects.collections.List();
_sentitems.Initialize();
break;

case 13:
// collect the leading run of batchable items, up to batchMaxItems
this.step9 = 1;
// The bound is taken once. The loop body has no wait, so the queue cannot change while the batch
// is collected.
this.limit9 = (int) (parent._memoryqueue.getSize()-1);
_i = (int) (0) ;
this.state = 72;
break;

case 72:
this.state = 22;
if ((this.step9 > 0 && _i <= this.limit9) || (this.step9 < 0 && _i >= this.limit9)) this.state = 15;
break;

case 73:
this.state = 72;
_i = ((int)(0 + _i + step9)) ;
break;

case 15:
this.state = 16;
_queued = new anywheresoftware.b4a.objects.collections.Map();
_queued = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(parent._memoryqueue.Get(_i)));
break;

case 16:
this.state = 21;
// Collection stops at the first non-batchable item or once batchMaxItems (25) are taken. For a
// queue [event, event, crash, event], the batch holds the first two, the crash is sent alone in
// the next round, and the last event follows after it.
if (_queued.GetDefault((Object)("batchable"),(Object)(anywheresoftware.b4a.keywords.Common.False)).equals((Object)(anywheresoftware.b4a.keywords.Common.False)) || _batchcount>=parent._batchmaxitems) { 
this.state = 18;
}break;

case 18:
this.state = 22;
break;

case 21:
this.state = 73;
_batchitem = new anywheresoftware.b4a.objects.collections.Map();
_batchitem.Initialize();
// Keeps the item's own request_id so a retried item goes out with the same id; a new one is made
// only when the item has none.
_batchitem.Put((Object)("request_id"),(Object)(_queued.GetDefault((Object)("request_id"),(Object)("req-"+parent._newuuid()))));
_batchitem.Put((Object)("action"),_queued.Get((Object)("action")));
_batchitem.Put((Object)("payload"),_queued.Get((Object)("payload")));
_batchitems.Add((Object)(_batchitem.getObject()));
_sentitems.Add(_queued.getObject());
_batchcount = (int) (_batchcount+1);
break;

case 22:
this.state = 23;
_batchpayload = new anywheresoftware.b4a.objects.collections.Map();
// The batch is sent without a user token and carries a fresh base payload around the items list.
_batchpayload = parent._buildbasepayload();
_batchpayload.Put((Object)("items"),(Object)(_batchitems.getObject()));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendrequest("telemetry/batch",_batchpayload,""));
this.state = 74;
return;
case 74:
this.state = 23;
_batchresult = (anywheresoftware.b4a.objects.collections.Map) result[0];
break;

case 23:
// A reply without ok counts as failure, and so do the network and parse errors that SendRequest
// reports.
if (BA.ObjectToBoolean(_batchresult.GetDefault((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 25;
}else {
this.state = 31;
}break;

case 25:
this.state = 26;
break;

case 26:
this.step24 = 1;
// Runs from 1 to batchCount and reads index i-1, so every item of the batch is visited once.
this.limit24 = _batchcount;
_i = (int) (1) ;
this.state = 75;
break;

case 75:
this.state = 29;
if ((this.step24 > 0 && _i <= this.limit24) || (this.step24 < 0 && _i >= this.limit24)) this.state = 28;
break;

case 76:
this.state = 75;
_i = ((int)(0 + _i + step24)) ;
break;

case 28:
this.state = 76;
// The sent items are removed wherever they now are: making room or an opt-out may have changed
// the queue during the request.
parent._removequeueditem(_sentitems.Get((int) (_i-1)));
break;

case 29:
this.state = 45;
break;

case 31:
this.state = 32;
break;

case 32:
this.step28 = 1;
// Runs from 0 to batchCount-1 over the same sent items as the success path.
this.limit28 = (int) (_batchcount-1);
_i = (int) (0) ;
this.state = 77;
break;

case 77:
this.state = 44;
if ((this.step28 > 0 && _i <= this.limit28) || (this.step28 < 0 && _i >= this.limit28)) this.state = 34;
break;

case 78:
this.state = 77;
_i = ((int)(0 + _i + step28)) ;
break;

case 34:
this.state = 35;
_failedtelemetry = new anywheresoftware.b4a.objects.collections.Map();
// After a failed batch, each item still queued is dropped from memory and goes to the offline
// file only when its persist flag is set. Telemetry is always queued with persist true.
_failedtelemetry = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_sentitems.Get(_i)));
break;

case 35:
this.state = 40;
if (parent._removequeueditem(_failedtelemetry.getObject()) && BA.ObjectToBoolean(_failedtelemetry.GetDefault((Object)("persist"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 37;
}break;

case 37:
this.state = 40;
parent._persistoffline(_failedtelemetry);
break;

case 40:
this.state = 78;
break;

case 44:
// go on with the items behind a failed batch
this.state = 70;
break;

case 45:
this.state = 70;
break;

case 47:
this.state = 48;
// The stored action and payload are sent unchanged and without a user token, so queued claims go
// out as device requests.
_action = BA.ObjectToString(_wrapper.Get((Object)("action")));
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_wrapper.Get((Object)("payload"))));
// A single request uses whatever action the item holds, such as crash/report,
// purchase/claim-device or discount/feedback.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendrequest(_action,_payload,""));
this.state = 81;
return;
case 81:
this.state = 48;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
// The item leaves memory as soon as any reply arrives. After a failure it survives only through
// the persist path further down, unless it already left the queue during the request.
_stillqueued = parent._removequeueditem(_wrapper.getObject());
break;

case 48:
// Success handling runs only on ok true. For a failure, the item was already taken out of memory
// above.
if (BA.ObjectToBoolean(_result.GetDefault((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 50;
}else {
this.state = 62;
}break;

case 50:
this.state = 51;
// A delete_file is removed only after the server accepts the item. For a crash report queued with
// "crash", the stored crash file stays until delivery succeeds.
_deletefile = BA.ObjectToString(_wrapper.GetDefault((Object)("delete_file"),(Object)("")));
break;

case 51:
this.state = 54;
if ((_deletefile).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_deletefile)) { 
this.state = 53;
}break;

case 53:
this.state = 54;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_deletefile);
break;

case 54:
this.state = 55;
// Recording the delivery key makes later purchase syncs for the same key stop before sending
// anything.
_deliverykey = BA.ObjectToString(_wrapper.GetDefault((Object)("delivery_key"),(Object)("")));
break;

case 55:
this.state = 60;
if ((_deliverykey).equals("") == false) { 
this.state = 57;
}break;

case 57:
this.state = 60;
parent._markdeliverycompleted(_deliverykey);
break;

case 60:
this.state = 69;
break;

case 62:
this.state = 63;
break;

case 63:
this.state = 68;
// Persisting needs both conditions, so an item that was cleared or dropped during the request is
// not brought back.
if (_stillqueued && BA.ObjectToBoolean(_wrapper.GetDefault((Object)("persist"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 65;
}break;

case 65:
this.state = 68;
parent._persistoffline(_wrapper);
break;

case 68:
// go on with the items behind a failed request
this.state = 70;
break;

case 69:
this.state = 70;
break;

case 70:
this.state = 7;
break;

case 71:
this.state = -1;
// Reached only when the queue is found empty at the top of a round, so sending stays true through
// every round of a drain.
parent._sending = anywheresoftware.b4a.keywords.Common.False;
break;
            }
        }

}
}
/**
 * Trades an ID token for a CRM user token and stores it. The reply is returned in any case, turned
 * into a failure when the token cannot be stored.
 */
public static class ResumableSub_ExchangeGoogleIdToken extends BA.ResumableSub {
public ResumableSub_ExchangeGoogleIdToken(ir.valbevik.com.centralcrmclient parent,String _idtoken) {
this.parent = parent;
this._idtoken = _idtoken;
}
ir.valbevik.com.centralcrmclient parent;
String _idtoken;
anywheresoftware.b4a.objects.collections.Map _unavailable = null;
anywheresoftware.b4a.objects.collections.Map _payload = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
String _usertoken = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_unavailable = new anywheresoftware.b4a.objects.collections.Map();
_unavailable.Initialize();
_unavailable.Put((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False));
break;

case 1:
this.state = 4;
// Remote flag auth.google defaults to false: without a config entry that enables it, the exchange
// never reaches the network.
if (anywheresoftware.b4a.keywords.Common.Not(parent._getremoteboolean("auth.google",anywheresoftware.b4a.keywords.Common.False))) { 
this.state = 3;
}break;

case 3:
this.state = 4;
_unavailable.Put((Object)("error"),(Object)("google_login_disabled"));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _unavailable);
return;

case 4:
this.state = 5;
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = parent._buildbasepayload();
_payload.Put((Object)("id_token"),(Object)(_idtoken.trim()));
// Goes to the auth-google.php endpoint through SendEndpointRequest, which sends no user token
// header.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendendpointrequest("auth-google.php",_payload));
this.state = 13;
return;
case 13:
this.state = 5;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
break;

case 5:
this.state = 12;
if (BA.ObjectToBoolean(_result.GetDefault((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 7;
}break;

case 7:
this.state = 8;
// An ok reply without user_token gives an empty string, and what happens to it depends on the
// session store's save result.
_usertoken = BA.ObjectToString(_result.GetDefault((Object)("user_token"),(Object)("")));
break;

case 8:
this.state = 11;
// A failed save turns the reply into ok false with a session-save error, so callers do not treat
// the user as signed in.
if (anywheresoftware.b4a.keywords.Common.Not(parent._accountsessionstore._savetoken(parent.getActivityBA(),_usertoken))) { 
this.state = 10;
}break;

case 10:
this.state = 11;
_result.Put((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_result.Put((Object)("error"),(Object)("secure_session_save_failed"));
break;

case 11:
this.state = 12;
break;

case 12:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;
            }
        }

}
}
/**
 * Same as GetDiscountOfferForReason with an empty trigger. That trigger fails the pattern there,
 * so no trigger field is sent.
 */
public static class ResumableSub_GetDiscountOffer extends BA.ResumableSub {
public ResumableSub_GetDiscountOffer(ir.valbevik.com.centralcrmclient parent,String _sku) {
this.parent = parent;
this._sku = _sku;
}
ir.valbevik.com.centralcrmclient parent;
String _sku;
anywheresoftware.b4a.objects.collections.Map _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._getdiscountofferforreason(_sku,""));
this.state = 1;
return;
case 1:
this.state = -1;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;
            }
        }

}
}
/**
 * Asks discount/offer for a sku, adding a trigger only when it is a known reason. An unknown
 * trigger is left out and the request still goes out.
 */
public static class ResumableSub_GetDiscountOfferForReason extends BA.ResumableSub {
public ResumableSub_GetDiscountOfferForReason(ir.valbevik.com.centralcrmclient parent,String _sku,String _trigger) {
this.parent = parent;
this._sku = _sku;
this._trigger = _trigger;
}
ir.valbevik.com.centralcrmclient parent;
String _sku;
String _trigger;
anywheresoftware.b4a.objects.collections.Map _payload = null;
String _normalizedtrigger = "";
anywheresoftware.b4a.objects.collections.Map _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = parent._buildbasepayload();
// The sku is trimmed and lower-cased before sending, so "Gold " is sent as "gold".
_payload.Put((Object)("sku"),(Object)(_sku.trim().toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale)));
_normalizedtrigger = _trigger.trim().toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale);
break;

case 1:
this.state = 6;
// Only price_objection is accepted, after trimming and lower-casing; "Price_Objection " passes as
// well.
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^(price_objection)$",_normalizedtrigger)) { 
this.state = 3;
}break;

case 3:
this.state = 6;
_payload.Put((Object)("trigger"),(Object)(_normalizedtrigger));
break;

case 6:
this.state = -1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendrequest("discount/offer",_payload,""));
this.state = 7;
return;
case 7:
this.state = -1;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;
            }
        }

}
}
/**
 * Fetches the profile with the stored user token and returns the reply as it is.
 */
public static class ResumableSub_GetProfile extends BA.ResumableSub {
public ResumableSub_GetProfile(ir.valbevik.com.centralcrmclient parent) {
this.parent = parent;
}
ir.valbevik.com.centralcrmclient parent;
anywheresoftware.b4a.objects.collections.Map _payload = null;
anywheresoftware.b4a.objects.collections.Map _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = parent._buildbasepayload();
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendrequest("profile/get",_payload,parent._getstoredusertoken()));
this.state = 7;
return;
case 7:
this.state = 1;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
break;

case 1:
this.state = 6;
// SendRequest adds http_status only when the job fails, so a successful reply reads as 0 here and
// the session is kept.
if (_result.GetDefault((Object)("http_status"),(Object)(0)).equals((Object)(401))) { 
this.state = 3;
}break;

case 3:
this.state = 6;
// A 401 means the stored token was rejected; clearing it makes _issignedin false from now on.
parent._accountsessionstore._clear(parent.getActivityBA());
break;

case 6:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;
            }
        }

}
}
/**
 * Resolves the support chat link. It prefers a tokenized URL from the server and falls back to a
 * plain link carrying the package name.
 */
public static class ResumableSub_GetSupportChatUrl extends BA.ResumableSub {
public ResumableSub_GetSupportChatUrl(ir.valbevik.com.centralcrmclient parent) {
this.parent = parent;
}
ir.valbevik.com.centralcrmclient parent;
String _fallback = "";
anywheresoftware.b4a.objects.collections.Map _payload = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
String _secureurl = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// Fallback form: baseUrl + "/support-chat.php?app=" + package name. It is returned on every path
// that does not yield a checked tokenized URL.
_fallback = parent._crmconfig._baseurl+"/support-chat.php?app="+anywheresoftware.b4a.keywords.Common.Application.getPackageName();
break;

case 1:
this.state = 6;
// When the client is disabled or no user token of at least 32 characters is stored, the fallback
// is returned without a request.
if (!(parent._enabled && parent._issignedin())) { 
this.state = 3;
}break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _fallback);
return;

case 6:
this.state = 7;
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = parent._buildbasepayload();
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendrequest("support/web-token",_payload,parent._getstoredusertoken()));
this.state = 17;
return;
case 17:
this.state = 7;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
break;

case 7:
this.state = 16;
if (BA.ObjectToBoolean(_result.GetDefault((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 9;
}break;

case 9:
this.state = 10;
// The url field is trimmed; an absent field gives "", which fails the prefix check below.
_secureurl = (""+BA.ObjectToString(_result.GetDefault((Object)("url"),(Object)("")))).trim();
break;

case 10:
this.state = 15;
// only accept chat links issued for this CRM host
if (_secureurl.startsWith(parent._crmconfig._baseurl+"/support-chat.php?t=")) { 
this.state = 12;
}break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _secureurl);
return;

case 15:
this.state = 16;
break;

case 16:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _fallback);
return;
            }
        }

}
}
/**
 * Ends the session on the server when a token is stored, then clears the local session in both
 * branches.
 */
public static class ResumableSub_Logout extends BA.ResumableSub {
public ResumableSub_Logout(ir.valbevik.com.centralcrmclient parent) {
this.parent = parent;
}
ir.valbevik.com.centralcrmclient parent;
anywheresoftware.b4a.objects.collections.Map _payload = null;
String _token = "";
anywheresoftware.b4a.objects.collections.Map _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = parent._buildbasepayload();
_token = parent._getstoredusertoken();
break;

case 1:
// With a token, the logout request goes out. Its failure does not stop the local clear below.
if ((_token).equals("") == false) { 
this.state = 3;
}else {
this.state = 5;
}break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendrequest("session/logout",_payload,_token));
this.state = 7;
return;
case 7:
this.state = 6;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
break;

case 5:
this.state = 6;
// Without a token there is nothing to revoke, so a local reply with ok true is built.
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
_result.Put((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.True));
break;

case 6:
this.state = -1;
// Both branches pass this line, so the local session is cleared even when the server call failed.
parent._accountsessionstore._clear(parent.getActivityBA());
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;
            }
        }

}
}
/**
 * Consumes one trial use for the pending feature and writes the outcome to local files through
 * _applytrialusageresult.
 */
public static class ResumableSub_RecordTrialUseDeferred extends BA.ResumableSub {
public ResumableSub_RecordTrialUseDeferred(ir.valbevik.com.centralcrmclient parent) {
this.parent = parent;
}
ir.valbevik.com.centralcrmclient parent;
String _feature = "";
anywheresoftware.b4a.objects.collections.Map _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The pending feature is read when this runs, not when it was scheduled, so the last
// _recordtrialuse call before this point decides it.
_feature = parent._pendingtrialfeature;
break;

case 1:
this.state = 6;
if ((_feature).equals("")) { 
this.state = 3;
}break;

case 3:
this.state = 6;
_feature = "premium_audio_trial";
break;

case 6:
this.state = -1;
// Consume mode, so the server counts one more use before it replies.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._checktrialusage(_feature,anywheresoftware.b4a.keywords.Common.True));
this.state = 7;
return;
case 7:
this.state = -1;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
parent._applytrialusageresult(_result);
break;
            }
        }

}
}
/**
 * Fetches remote config and replaces the in-memory config with it, then caches it to a file. When
 * the client is disabled or the reply fails, the current config is kept.
 */
public static class ResumableSub_RefreshRemoteConfig extends BA.ResumableSub {
public ResumableSub_RefreshRemoteConfig(ir.valbevik.com.centralcrmclient parent) {
this.parent = parent;
}
ir.valbevik.com.centralcrmclient parent;
anywheresoftware.b4a.objects.collections.Map _payload = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
Object _received = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _generator = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (anywheresoftware.b4a.keywords.Common.Not(parent._enabled)) { 
this.state = 3;
}break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = parent._buildbasepayload();
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendrequest("config",_payload,""));
this.state = 23;
return;
case 23:
this.state = 7;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
break;

case 7:
this.state = 12;
// A reply without ok, or with ok false, leaves the current config and its cache untouched.
if (_result.GetDefault((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False)).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
this.state = 9;
}break;

case 9:
this.state = 12;
return;

case 12:
this.state = 13;
_received = _result.Get((Object)("remote_config"));
break;

case 13:
this.state = 22;
// A remote_config value that is not a JSON object is ignored, and the old config stays.
if ((_received instanceof java.util.Map)) { 
this.state = 15;
}break;

case 15:
this.state = 16;
// The whole config is replaced, so keys left out of the reply fall back to their defaults in the
// getters.
parent._remoteconfig = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_received));
break;

case 16:
this.state = 21;
this.catchState = 20;
this.state = 18;
break;

case 18:
this.state = 21;
this.catchState = 20;
_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_generator.Initialize(parent._remoteconfig);
// The cache is written after the in-memory switch. A write error is only logged and does not undo
// the new config.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),parent._remoteconfigfile,_generator.ToString());
break;

case 20:
this.state = 21;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("851445773","Unable to cache CRM Remote Config: "+anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage(),0);
break;

case 21:
this.state = 22;
this.catchState = 0;
break;

case 22:
this.state = -1;
break;
            }
        }
        catch (Exception e) {
			// Exceptions thrown outside a try region go to the caller. Inside one, the state jumps
			// to its catch state and the exception is stored for LastException.
			if (catchState == 0) throw e;
			this.state = catchState;
			ba.setLastException(e);}
    }

}
}
/**
 * Reads the premium_audio_trial status without consuming a use, then applies it to the local trial
 * files.
 */
public static class ResumableSub_RefreshTrialUsageDeferred extends BA.ResumableSub {
public ResumableSub_RefreshTrialUsageDeferred(ir.valbevik.com.centralcrmclient parent) {
this.parent = parent;
}
ir.valbevik.com.centralcrmclient parent;
anywheresoftware.b4a.objects.collections.Map _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._checktrialusage("premium_audio_trial",anywheresoftware.b4a.keywords.Common.False));
this.state = 1;
return;
case 1:
this.state = -1;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
parent._applytrialusageresult(_result);
break;
            }
        }

}
}
/**
 * Registers this install with the CRM. On success it may disable the client on a market mismatch,
 * and otherwise it starts a config refresh and a queue drain.
 */
public static class ResumableSub_RegisterDeferred extends BA.ResumableSub {
public ResumableSub_RegisterDeferred(ir.valbevik.com.centralcrmclient parent) {
this.parent = parent;
}
ir.valbevik.com.centralcrmclient parent;
anywheresoftware.b4a.objects.collections.Map _payload = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
String _returnedmarket = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (anywheresoftware.b4a.keywords.Common.Not(parent._enabled)) { 
this.state = 3;
}break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = parent._buildbasepayload();
break;

case 7:
this.state = 10;
// The FCM token is sent only when one is known and remote push.enabled is true or absent;
// otherwise the payload carries neither token nor permission.
if ((parent._fcmtoken).equals("") == false && parent._getremoteboolean("push.enabled",anywheresoftware.b4a.keywords.Common.True)) { 
this.state = 9;
}break;

case 9:
this.state = 10;
_payload.Put((Object)("fcm_token"),(Object)(parent._fcmtoken));
// On SDK 33 and above this reflects the notification runtime permission; below 33 it is always
// true.
_payload.Put((Object)("notification_allowed"),(Object)(parent._isnotificationpermissiongranted()));
break;

case 10:
this.state = 11;
// Attribution fields are fixed: the source is the configured market and the rest are constant
// strings.
_payload.Put((Object)("acquisition_source"),(Object)(parent._crmconfig._market));
_payload.Put((Object)("acquisition_medium"),(Object)("app_store"));
_payload.Put((Object)("campaign"),(Object)("organic"));
_payload.Put((Object)("landing_screen"),(Object)("main"));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendrequest("register",_payload,""));
this.state = 19;
return;
case 19:
this.state = 11;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
break;

case 11:
this.state = 18;
if (BA.ObjectToBoolean(_result.GetDefault((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 13;
}break;

case 13:
this.state = 14;
_returnedmarket = BA.ObjectToString(_result.GetDefault((Object)("market"),(Object)("")));
break;

case 14:
this.state = 17;
// An empty market in the reply is accepted. Only a non-empty value that differs from the
// configured one disables the client.
if ((_returnedmarket).equals("") == false && (_returnedmarket).equals(parent._crmconfig._market) == false) { 
this.state = 16;
}break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.LogImpl("851314703","CRM market mismatch. Telemetry disabled for safety.",0);
// The client stays disabled for the rest of this process. _initialize sets the flag again from the
// config check, and no later step of this sub runs.
parent._enabled = anywheresoftware.b4a.keywords.Common.False;
return;

case 17:
this.state = 18;
// Config refresh and the first drain start only after a successful register. After a failed
// register, queued items wait for a later trigger.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent,"RefreshRemoteConfig");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent,"DrainQueue");
break;

case 18:
this.state = -1;
break;
            }
        }

}
}
/**
 * Registers a store purchase now. It skips keys already delivered, claims as the user when signed
 * in or as the device otherwise, and queues an offline device claim when the attempt fails.
 */
public static class ResumableSub_RegisterMarketPurchaseNow extends BA.ResumableSub {
public ResumableSub_RegisterMarketPurchaseNow(ir.valbevik.com.centralcrmclient parent,String _sku,String _purchasetoken,String _orderid,long _purchasetime) {
this.parent = parent;
this._sku = _sku;
this._purchasetoken = _purchasetoken;
this._orderid = _orderid;
this._purchasetime = _purchasetime;
}
ir.valbevik.com.centralcrmclient parent;
String _sku;
String _purchasetoken;
String _orderid;
long _purchasetime;
anywheresoftware.b4a.objects.collections.Map _failed = null;
String _deliverykey = "";
anywheresoftware.b4a.objects.collections.Map _payload = null;
String _usertoken = "";
String _claimaction = "";
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.objects.collections.Map _deviceresult = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_failed = new anywheresoftware.b4a.objects.collections.Map();
_failed.Initialize();
_failed.Put((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False));
// The support reference is saved before the checks below, so it is stored even when the client is
// disabled.
parent._savepurchasesupportreference(_purchasetoken,_orderid);
break;

case 1:
this.state = 6;
// The token is trimmed before its length is checked: a token of fewer than 8 characters returns
// the failure map at once.
if (anywheresoftware.b4a.keywords.Common.Not(parent._enabled) || _purchasetoken.trim().length()<8) { 
this.state = 3;
}break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _failed);
return;

case 6:
this.state = 7;
// The delivery key doubles as the idempotency key and the queue dedupe key; see ClaimPurchase for
// its form.
_deliverykey = "purchase:"+parent._sha256hex(parent._crmconfig._market+"|"+_sku+"|"+_purchasetoken);
break;

case 7:
this.state = 10;
if (parent._isdeliverycompleted(_deliverykey)) { 
this.state = 9;
}break;

case 9:
this.state = 10;
// A purchase delivered before is reported as ok with duplicate true, and no request is sent.
_failed.Put((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_failed.Put((Object)("duplicate"),(Object)(anywheresoftware.b4a.keywords.Common.True));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _failed);
return;

case 10:
this.state = 11;
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = parent._buildbasepayload();
_payload.Put((Object)("sku"),(Object)(_sku));
_payload.Put((Object)("purchase_token"),(Object)(_purchasetoken));
_payload.Put((Object)("order_id"),(Object)(_orderid));
_payload.Put((Object)("purchase_time"),(Object)(parent._normalizeseconds(_purchasetime)));
_payload.Put((Object)("market"),(Object)(parent._crmconfig._market));
_payload.Put((Object)("idempotency_key"),(Object)(_deliverykey));
// With a stored token the claim goes to purchase/claim; with none it goes to
// purchase/claim-device.
_usertoken = parent._getstoredusertoken();
_claimaction = "purchase/claim-device";
break;

case 11:
this.state = 16;
if ((_usertoken).equals("") == false) { 
this.state = 13;
}break;

case 13:
this.state = 16;
_claimaction = "purchase/claim";
break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendrequest(_claimaction,_payload,_usertoken));
this.state = 26;
return;
case 26:
this.state = 17;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
break;

case 17:
this.state = 20;
// Only a 401 on a user claim is retried. A device claim that got 401 falls through to the offline
// queue below.
if (_result.GetDefault((Object)("http_status"),(Object)(0)).equals((Object)(401)) && _usertoken.equals("") == false) { 
this.state = 19;
}break;

case 19:
// stale session: clear it and retry as a device claim
this.state = 20;
parent._accountsessionstore._clear(parent.getActivityBA());
// The retry drops the token from both the session store and the request, so it is judged as a
// device claim.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendrequest("purchase/claim-device",_payload,""));
this.state = 27;
return;
case 27:
this.state = 20;
_deviceresult = (anywheresoftware.b4a.objects.collections.Map) result[0];
_result = _deviceresult;
break;

case 20:
if (BA.ObjectToBoolean(_result.GetDefault((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 22;
}else {
this.state = 24;
}break;

case 22:
this.state = 25;
// Only a successful claim records the key, and from then on both this sub and _syncmarketpurchase
// return early for the same purchase.
parent._markdeliverycompleted(_deliverykey);
break;

case 24:
this.state = 25;
// The failed claim is queued as a persisted device claim. The delivery key keeps a second failure
// from adding a copy while the first is still in memory.
parent._enqueuecriticalrequest("purchase/claim-device",_payload,anywheresoftware.b4a.keywords.Common.True,"",_deliverykey);
_result.Put((Object)("queued_offline"),(Object)(anywheresoftware.b4a.keywords.Common.True));
break;

case 25:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;
            }
        }

}
}
/**
 * Reports a phone login attempt that could not finish, sending the phone number and a reason, and
 * returns the endpoint reply.
 */
public static class ResumableSub_RegisterPendingPhone extends BA.ResumableSub {
public ResumableSub_RegisterPendingPhone(ir.valbevik.com.centralcrmclient parent,String _phonenumber,String _failurereason) {
this.parent = parent;
this._phonenumber = _phonenumber;
this._failurereason = _failurereason;
}
ir.valbevik.com.centralcrmclient parent;
String _phonenumber;
String _failurereason;
anywheresoftware.b4a.objects.collections.Map _payload = null;
anywheresoftware.b4a.objects.collections.Map _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = parent._buildbasepayload();
_payload.Put((Object)("auth_action"),(Object)("pending"));
_payload.Put((Object)("phone"),(Object)(_phonenumber.trim()));
// The reason is trimmed and lower-cased; the phone number is only trimmed.
_payload.Put((Object)("failure_reason"),(Object)(_failurereason.trim().toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale)));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendendpointrequest("auth-phone.php",_payload));
this.state = 1;
return;
case 1:
this.state = -1;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;
            }
        }

}
}
/**
 * Asks the phone endpoint to send a one-time code and returns its reply, which the caller needs
 * for VerifyPhoneOtp.
 */
public static class ResumableSub_RequestPhoneOtp extends BA.ResumableSub {
public ResumableSub_RequestPhoneOtp(ir.valbevik.com.centralcrmclient parent,String _phonenumber) {
this.parent = parent;
this._phonenumber = _phonenumber;
}
ir.valbevik.com.centralcrmclient parent;
String _phonenumber;
anywheresoftware.b4a.objects.collections.Map _unavailable = null;
anywheresoftware.b4a.objects.collections.Map _payload = null;
anywheresoftware.b4a.objects.collections.Map _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_unavailable = new anywheresoftware.b4a.objects.collections.Map();
_unavailable.Initialize();
_unavailable.Put((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False));
break;

case 1:
this.state = 4;
// Remote flag auth.phone defaults to true, so phone login works until remote config turns it off.
if (anywheresoftware.b4a.keywords.Common.Not(parent._getremoteboolean("auth.phone",anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 3;
}break;

case 3:
this.state = 4;
_unavailable.Put((Object)("error"),(Object)("phone_login_disabled"));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _unavailable);
return;

case 4:
this.state = -1;
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = parent._buildbasepayload();
_payload.Put((Object)("auth_action"),(Object)("request"));
_payload.Put((Object)("phone"),(Object)(_phonenumber.trim()));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendendpointrequest("auth-phone.php",_payload));
this.state = 5;
return;
case 5:
this.state = -1;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;
            }
        }

}
}
/**
 * Restores the subscription of a signed-in user from the CRM. It runs at start, and any exception
 * is only logged.
 */
public static class ResumableSub_RestoreRemoteSubscription extends BA.ResumableSub {
public ResumableSub_RestoreRemoteSubscription(ir.valbevik.com.centralcrmclient parent) {
this.parent = parent;
}
ir.valbevik.com.centralcrmclient parent;
anywheresoftware.b4a.objects.collections.Map _status = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 19;
this.catchState = 18;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 18;
break;

case 4:
this.state = 9;
// Nothing happens while the client is disabled or no user token is stored.
if (anywheresoftware.b4a.keywords.Common.Not(parent._enabled) || anywheresoftware.b4a.keywords.Common.Not(parent._issignedin())) { 
this.state = 6;
}break;

case 6:
this.state = 9;
return;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._checkremotesubscription(parent._getstoredusertoken()));
this.state = 20;
return;
case 20:
this.state = 10;
_status = (anywheresoftware.b4a.objects.collections.Map) result[0];
break;

case 10:
this.state = 13;
// A rejected token clears the session and ends the restore; the local subscription state is not
// touched.
if (_status.GetDefault((Object)("http_status"),(Object)(0)).equals((Object)(401))) { 
this.state = 12;
}break;

case 12:
this.state = 13;
parent._accountsessionstore._clear(parent.getActivityBA());
return;

case 13:
this.state = 16;
// Every other reply, including network failures, is passed on. The log line depends only on the
// boolean that call returns.
if (parent._starter._subscriptionstate._applyauthoritativeremotestatus(_status)) { 
this.state = 15;
}break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("850200585","Signed-in subscription restored from authoritative CRM state.",0);
break;

case 16:
this.state = 19;
break;

case 18:
this.state = 19;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("850200588","Automatic CRM subscription restore unavailable: "+anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage(),0);
break;

case 19:
this.state = -1;
this.catchState = 0;
break;
            }
        }
        catch (Exception e) {
			if (catchState == 0) throw e;
			this.state = catchState;
			ba.setLastException(e);}
    }

}
}
/**
 * Saves profile fields for the signed-in user. The fields are merged over the base payload, and a
 * 401 clears the session.
 */
public static class ResumableSub_SaveProfile extends BA.ResumableSub {
public ResumableSub_SaveProfile(ir.valbevik.com.centralcrmclient parent,anywheresoftware.b4a.objects.collections.Map _profile) {
this.parent = parent;
this._profile = _profile;
}
ir.valbevik.com.centralcrmclient parent;
anywheresoftware.b4a.objects.collections.Map _profile;
anywheresoftware.b4a.objects.collections.Map _payload = null;
String _key = "";
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.BA.IterableList group2;
int index2;
int groupLen2;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = parent._buildbasepayload();
break;

case 1:
this.state = 4;
// Keys are copied in the profile map's order. A profile key with the same name as a base field,
// for example market, replaces that field.
group2 = _profile.Keys();
index2 = 0;
groupLen2 = group2.getSize();
this.state = 11;
break;

case 11:
this.state = 4;
if (index2 < groupLen2) {
this.state = 3;
_key = BA.ObjectToString(group2.Get(index2));}
break;

case 12:
this.state = 11;
index2++;
break;

case 3:
this.state = 12;
_payload.Put((Object)(_key),_profile.Get((Object)(_key)));
break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendrequest("profile/save",_payload,parent._getstoredusertoken()));
this.state = 13;
return;
case 13:
this.state = 5;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
break;

case 5:
this.state = 10;
// As in GetProfile, http_status is present only when the job failed, so 401 is seen only on a
// failed job.
if (_result.GetDefault((Object)("http_status"),(Object)(0)).equals((Object)(401))) { 
this.state = 7;
}break;

case 7:
this.state = 10;
parent._accountsessionstore._clear(parent.getActivityBA());
break;

case 10:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;
            }
        }

}
}
public static class ResumableSub_SendEndpointRequest extends BA.ResumableSub {
public ResumableSub_SendEndpointRequest(ir.valbevik.com.centralcrmclient parent,String _filename,anywheresoftware.b4a.objects.collections.Map _payload) {
this.parent = parent;
this._filename = _filename;
this._payload = _payload;
}
ir.valbevik.com.centralcrmclient parent;
String _filename;
anywheresoftware.b4a.objects.collections.Map _payload;
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _generator = null;
ir.valbevik.com.httpjob _job = null;
ir.valbevik.com.httpjob _completedjob = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
// Every early return carries this map, so callers can always read ok without checking first.
_result.Put((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False));
break;

case 1:
this.state = 6;
if (anywheresoftware.b4a.keywords.Common.Not(parent._enabled)) { 
this.state = 3;
}break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
// only plain endpoint file names are allowed in the URL path
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^[a-z0-9-]+\\.php$",_filename))) { 
this.state = 9;
}break;

case 9:
this.state = 10;
// For example, auth-phone.php passes, while Auth.php or ../x.php is refused without any request.
_result.Put((Object)("error"),(Object)("invalid_endpoint"));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;

case 10:
this.state = 11;
_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_generator.Initialize(_payload);
_job = new ir.valbevik.com.httpjob();
// The job is tagged central_crm_auth and raises jobdone to this client; the WaitFor below resumes
// only for this job.
_job._initialize(ba,"central_crm_auth",parent);
_job._poststring(parent._crmconfig._baseurl+"/"+_filename,_generator.ToString());
_job._getrequest().SetContentType("application/json; charset=utf-8");
_job._getrequest().SetHeader("Accept","application/json");
_job._getrequest().SetHeader("Authorization","Bearer "+parent._crmconfig._variantapikey);
// requestTimeoutMs is 5000 ms after class_globals.
_job._getrequest().setTimeout(parent._requesttimeoutms);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _job);
this.state = 29;
return;
case 29:
this.state = 11;
_completedjob = (ir.valbevik.com.httpjob) result[0];
break;

case 11:
// On success the server's JSON object replaces the prepared map, so ok and every other key come
// only from the server.
if (_completedjob._success) { 
this.state = 13;
}else {
this.state = 21;
}break;

case 13:
this.state = 14;
break;

case 14:
this.state = 19;
this.catchState = 18;
this.state = 16;
break;

case 16:
this.state = 19;
this.catchState = 18;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_completedjob._getstring());
_result = _parser.NextObject();
break;

case 18:
this.state = 19;
this.catchState = 0;
// Reset to an empty map before the parse error is stored, so callers get only ok false and the
// error code.
_result.Initialize();
_result.Put((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_result.Put((Object)("error"),(Object)("invalid_server_response"));
break;

case 19:
this.state = 28;
this.catchState = 0;
break;

case 21:
this.state = 22;
// A failed job keeps ok false and gets a network error code. The status code is added next when it
// can be read.
_result.Put((Object)("error"),(Object)("network_unavailable"));
break;

case 22:
this.state = 27;
this.catchState = 26;
this.state = 24;
break;

case 24:
this.state = 27;
this.catchState = 26;
// If reading the status throws, the catch state leaves the reply without http_status.
_result.Put((Object)("http_status"),(Object)(_completedjob._response.getStatusCode()));
break;

case 26:
this.state = 27;
this.catchState = 0;
break;

case 27:
this.state = 28;
this.catchState = 0;
break;

case 28:
this.state = -1;
// The job is released on every path that reached the network, just before the reply is returned.
_completedjob._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;
            }
        }
        catch (Exception e) {
			if (catchState == 0) throw e;
			this.state = catchState;
			ba.setLastException(e);}
    }

}
}
/**
 * Posts a JSON payload to baseUrl/api.php?action=<action> and returns a reply map shaped like
 * SendEndpointRequest's. When the user token is not blank it is also sent as a trimmed
 * X-User-Token header.
 */
public static class ResumableSub_SendRequest extends BA.ResumableSub {
public ResumableSub_SendRequest(ir.valbevik.com.centralcrmclient parent,String _action,anywheresoftware.b4a.objects.collections.Map _payload,String _usertoken) {
this.parent = parent;
this._action = _action;
this._payload = _payload;
this._usertoken = _usertoken;
}
ir.valbevik.com.centralcrmclient parent;
String _action;
anywheresoftware.b4a.objects.collections.Map _payload;
String _usertoken;
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _generator = null;
ir.valbevik.com.httpjob _job = null;
ir.valbevik.com.httpjob _completedjob = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
_result.Put((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False));
break;

case 1:
this.state = 6;
if (anywheresoftware.b4a.keywords.Common.Not(parent._enabled)) { 
this.state = 3;
}break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;

case 6:
this.state = 7;
_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_generator.Initialize(_payload);
_job = new ir.valbevik.com.httpjob();
_job._initialize(ba,"central_crm_"+_action,parent);
// The action goes into the query string as given; callers pass fixed strings such as
// telemetry/batch or purchase/claim.
_job._poststring(parent._crmconfig._baseurl+"/api.php?action="+_action,_generator.ToString());
_job._getrequest().SetContentType("application/json; charset=utf-8");
_job._getrequest().SetHeader("Accept","application/json");
_job._getrequest().SetHeader("Authorization","Bearer "+parent._crmconfig._variantapikey);
break;

case 7:
this.state = 12;
// A token of only spaces counts as absent, so the header is skipped.
if ((_usertoken.trim()).equals("") == false) { 
this.state = 9;
}break;

case 9:
this.state = 12;
_job._getrequest().SetHeader("X-User-Token",_usertoken.trim());
break;

case 12:
this.state = 13;
_job._getrequest().setTimeout(parent._requesttimeoutms);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _job);
this.state = 31;
return;
case 31:
this.state = 13;
_completedjob = (ir.valbevik.com.httpjob) result[0];
break;

case 13:
// Reply handling is the same as in SendEndpointRequest: the parsed server object on success,
// otherwise ok false with an error code and maybe http_status.
if (_completedjob._success) { 
this.state = 15;
}else {
this.state = 23;
}break;

case 15:
this.state = 16;
break;

case 16:
this.state = 21;
this.catchState = 20;
this.state = 18;
break;

case 18:
this.state = 21;
this.catchState = 20;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_completedjob._getstring());
_result = _parser.NextObject();
break;

case 20:
this.state = 21;
this.catchState = 0;
_result.Initialize();
_result.Put((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_result.Put((Object)("error"),(Object)("invalid_server_response"));
break;

case 21:
this.state = 30;
this.catchState = 0;
break;

case 23:
this.state = 24;
_result.Put((Object)("error"),(Object)("network_unavailable"));
break;

case 24:
this.state = 29;
this.catchState = 28;
this.state = 26;
break;

case 26:
this.state = 29;
this.catchState = 28;
_result.Put((Object)("http_status"),(Object)(_completedjob._response.getStatusCode()));
break;

case 28:
this.state = 29;
this.catchState = 0;
break;

case 29:
this.state = 30;
this.catchState = 0;
break;

case 30:
this.state = -1;
_completedjob._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;
            }
        }
        catch (Exception e) {
			if (catchState == 0) throw e;
			this.state = catchState;
			ba.setLastException(e);}
    }

}
}
/**
 * Checks a one-time code against its challenge. On ok it stores the returned user token and turns
 * the reply into a failure when storing fails.
 */
public static class ResumableSub_VerifyPhoneOtp extends BA.ResumableSub {
public ResumableSub_VerifyPhoneOtp(ir.valbevik.com.centralcrmclient parent,String _challengeid,String _code) {
this.parent = parent;
this._challengeid = _challengeid;
this._code = _code;
}
ir.valbevik.com.centralcrmclient parent;
String _challengeid;
String _code;
anywheresoftware.b4a.objects.collections.Map _payload = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
String _usertoken = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_payload = new anywheresoftware.b4a.objects.collections.Map();
// The challenge id and the code are both trimmed before sending.
_payload = parent._buildbasepayload();
_payload.Put((Object)("auth_action"),(Object)("verify"));
_payload.Put((Object)("challenge_id"),(Object)(_challengeid.trim()));
_payload.Put((Object)("code"),(Object)(_code.trim()));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._sendendpointrequest("auth-phone.php",_payload));
this.state = 9;
return;
case 9:
this.state = 1;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
break;

case 1:
this.state = 8;
if (BA.ObjectToBoolean(_result.GetDefault((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 3;
}break;

case 3:
this.state = 4;
_usertoken = BA.ObjectToString(_result.GetDefault((Object)("user_token"),(Object)("")));
break;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.Not(parent._accountsessionstore._savetoken(parent.getActivityBA(),_usertoken))) { 
this.state = 6;
}break;

case 6:
this.state = 7;
_result.Put((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_result.Put((Object)("error"),(Object)("secure_session_save_failed"));
break;

case 7:
this.state = 8;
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
	 * Sets the sender and returns SubNotFound, so the BA finds subs through the reflected table
	 * loaded in innerInitialize.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
/**
 * Appends a breadcrumb stamped in seconds with a fraction and trims the list to maxBreadcrumbs.
 * The file is rewritten on every call.
 */
public String  _addbreadcrumb(String _type,String _name) throws Exception{
anywheresoftware.b4a.objects.collections.Map _crumb = null;
// Blank names are ignored; the type is not checked.
if ((_name).equals("")) { 
if (true) return "";};
_crumb = new anywheresoftware.b4a.objects.collections.Map();
_crumb.Initialize();
_crumb.Put((Object)("at"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()/(double)1000));
_crumb.Put((Object)("type"),(Object)(_type));
_crumb.Put((Object)("name"),(Object)(_name));
_breadcrumbs.Add((Object)(_crumb.getObject()));
// Oldest first: with 24 stored, a new one makes 25 and the entry at index 0 is removed.
while (_breadcrumbs.getSize()>_maxbreadcrumbs) {
_breadcrumbs.RemoveAt((int) (0));
 }
;
_savebreadcrumbs();
return "";
}
/**
 * Called when the app comes to the front. After a long enough absence it starts a new session and
 * queues an app.open without cold_start.
 */
public String  _appforeground() throws Exception{
int _backgroundseconds = 0;
long _now = 0L;
anywheresoftware.b4a.objects.collections.Map _props = null;
// When disabled or opted out it returns before updating the foreground time, so the next gap is
// measured from the last time the time was recorded.
if (anywheresoftware.b4a.keywords.Common.Not(_enabled) || anywheresoftware.b4a.keywords.Common.Not(_isanalyticsenabled())) { 
if (true) return "";};
_backgroundseconds = (int) (0);
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// For example, 2,700,000 ms away gives 2700 background seconds; Max keeps the value from going
// below 0 if the clock moved back.
if (_lastforegroundat>0) { 
_backgroundseconds = (int) (anywheresoftware.b4a.keywords.Common.Max(0,(_now-_lastforegroundat)/(double)1000));};
// a new session starts after 30 minutes in the background
if (_lastforegroundat>0 && (_now-_lastforegroundat)>=1800000) { 
// The new session id is set before _trackevent runs, so that app.open carries it and its dedupe
// key differs from the previous session's.
_sessionid = _newuuid();
_props = new anywheresoftware.b4a.objects.collections.Map();
_props.Initialize();
_props.Put((Object)("cold_start"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_props.Put((Object)("background_seconds"),(Object)(_backgroundseconds));
_trackevent("app.open",_props);
 };
_lastforegroundat = _now;
return "";
}
/**
 * Writes the trial use count and a limit marker to internal files. An uninitialized map or a reply
 * without ok true changes nothing.
 */
public String  _applytrialusageresult(anywheresoftware.b4a.objects.collections.Map _result) throws Exception{
int _usecount = 0;
if (_result.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_result.GetDefault((Object)("ok"),(Object)(anywheresoftware.b4a.keywords.Common.False)).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
if (true) return "";};
// An absent use_count is 0, which is written and then removes the marker below.
_usecount = (int) (BA.ObjectToNumber(_result.GetDefault((Object)("use_count"),(Object)(0))));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"intpostionBuy",BA.NumberToString(_usecount));
// For example, use_count 7 with limit 7 writes the marker, while use_count 3 deletes any marker
// left earlier.
if (_usecount>=BA.ObjectToNumber(_result.GetDefault((Object)("limit"),(Object)(7)))) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"purchase_marker","7");
 }else if(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"purchase_marker")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"purchase_marker");
 };
return "";
}
/**
 * Builds a new map on each call, so callers can add fields without affecting other requests.
 * Device and app fields come from the phone and the app, and locale and timezone are fixed
 * strings.
 */
public anywheresoftware.b4a.objects.collections.Map  _buildbasepayload() throws Exception{
anywheresoftware.b4a.objects.collections.Map _payload = null;
anywheresoftware.b4a.phone.Phone _phone = null;
String _deviceidentityhash = "";
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload.Initialize();
_phone = new anywheresoftware.b4a.phone.Phone();
_payload.Put((Object)("install_id"),(Object)(_installid));
// The hash is added only when a usable device id exists; otherwise the field is left out.
_deviceidentityhash = _getandroididentityhash(_phone);
if ((_deviceidentityhash).equals("") == false) { 
_payload.Put((Object)("android_id_hash"),(Object)(_deviceidentityhash));
 };
_payload.Put((Object)("package_name"),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()));
_payload.Put((Object)("app_slug"),(Object)(_crmconfig._appslug));
_payload.Put((Object)("market"),(Object)(_crmconfig._market));
_payload.Put((Object)("app_version"),(Object)(anywheresoftware.b4a.keywords.Common.Application.getVersionName()));
_payload.Put((Object)("android_version"),(Object)(_phone.getSdkVersion()));
_payload.Put((Object)("manufacturer"),(Object)(_phone.getManufacturer()));
_payload.Put((Object)("model"),(Object)(_phone.getModel()));
_payload.Put((Object)("locale"),(Object)("fa-IR"));
_payload.Put((Object)("timezone"),(Object)("Asia/Tehran"));
if (true) return _payload;
return null;
}
/**
 * Starts the sub at once, up to its first wait, and returns a wrapper that callers wait on for
 * complete with the reply map.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _checkremotesubscription(String _usertoken) throws Exception{
ResumableSub_CheckRemoteSubscription rsub = new ResumableSub_CheckRemoteSubscription(this,_usertoken);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _checktrialusage(String _featurekey,boolean _consume) throws Exception{
ResumableSub_CheckTrialUsage rsub = new ResumableSub_CheckTrialUsage(this,_featurekey,_consume);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _claimpurchase(String _usertoken,String _sku,String _purchasetoken,String _orderid,long _purchasetime) throws Exception{
ResumableSub_ClaimPurchase rsub = new ResumableSub_ClaimPurchase(this,_usertoken,_sku,_purchasetoken,_orderid,_purchasetime);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Defaults for a fresh instance. Memory holds at most 40 items and a batch takes up to 25. The
 * offline file keeps the newest 80, and reloading stops at 39 (see _loadofflinequeue).
 */
public String  _class_globals() throws Exception{
_pendingtrialfeature = "";
_installidfile = "crm_install_id";
_queuefile = "crm_offline_queue";
_fcmtokenfile = "crm_fcm_token";
_breadcrumbfile = "crm_crash_breadcrumbs.json";
_deliveredkeysfile = "crm_delivered_request_keys";
_remoteconfigfile = "crm_remote_config.json";
_analyticsdisabledfile = "crm_analytics_disabled";
_maxofflineitems = (int) (80);
_maxmemoryitems = (int) (40);
_maxbreadcrumbs = (int) (24);
_batchmaxitems = (int) (25);
_batchdelayms = (int) (1200);
_requesttimeoutms = (int) (5000);
_enabled = anywheresoftware.b4a.keywords.Common.False;
_installid = "";
_sessionid = "";
_fcmtoken = "";
_memoryqueue = new anywheresoftware.b4a.objects.collections.List();
_breadcrumbs = new anywheresoftware.b4a.objects.collections.List();
_remoteconfig = new anywheresoftware.b4a.objects.collections.Map();
_sending = anywheresoftware.b4a.keywords.Common.False;
_batchscheduled = anywheresoftware.b4a.keywords.Common.False;
_currentscreen = "";
_currentviewid = "";
_currentscreenopenedat = 0L;
_lasteventname = "";
_lasteventat = 0L;
_lastforegroundat = 0L;
return "";
}
/**
 * Counts batchable items anywhere in the queue, not just the leading run that one drain round
 * would batch.
 */
public int  _countwaitingtelemetry() throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
int _count = 0;
int _i = 0;
_item = new anywheresoftware.b4a.objects.collections.Map();
_count = (int) (0);
{
final int step4 = 1;
final int limit4 = (int) (_memoryqueue.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4)) ) {
_item.setObject((java.util.Map)(_memoryqueue.Get(_i)));
if (BA.ObjectToBoolean(_item.GetDefault((Object)("batchable"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
_count = (int) (_count+1);};
 }
};
if (true) return _count;
return 0;
}
/**
 * Queues persisted feedback for a discount offer. There is no enabled check here; a disabled
 * client keeps the item in memory because DrainQueue will not run.
 */
public String  _discountfeedback(int _discountid,String _status) throws Exception{
anywheresoftware.b4a.objects.collections.Map _payload = null;
// Ids of 0 or below mean there is no offer, and nothing is queued.
if (_discountid<=0) { 
if (true) return "";};
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = _buildbasepayload();
_payload.Put((Object)("discount_id"),(Object)(_discountid));
_payload.Put((Object)("status"),(Object)(_status));
_enqueuerequest("discount/feedback",_payload,anywheresoftware.b4a.keywords.Common.True,"");
return "";
}
/**
 * Runs when CallSubDelayed delivers DrainAfterBatchWindow by name, after the enqueuing code has
 * returned.
 */
public void  _drainafterbatchwindow() throws Exception{
ResumableSub_DrainAfterBatchWindow rsub = new ResumableSub_DrainAfterBatchWindow(this);
rsub.resume(ba, null);
}
/**
 * Each call starts a separate drain; while one is sending, the new one ends at its first check.
 */
public void  _drainqueue() throws Exception{
ResumableSub_DrainQueue rsub = new ResumableSub_DrainQueue(this);
rsub.resume(ba, null);
}
/**
 * Adds a non-batchable item at the tail and starts a drain when none is sending. A non-empty
 * delivery key also serves as dedupe key, so a second item with that key is dropped while the
 * first is still queued.
 */
public String  _enqueuecriticalrequest(String _action,anywheresoftware.b4a.objects.collections.Map _payload,boolean _persist,String _deletefile,String _deliverykey) throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
if ((_deliverykey).equals("") == false) { 
if (_queuecontainskey(_deliverykey)) { 
if (true) return "";};
 };
// Called before the add, so the queue stays at 40 items or fewer.
_makequeueroom(anywheresoftware.b4a.keywords.Common.True);
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.Initialize();
_item.Put((Object)("action"),(Object)(_action));
_item.Put((Object)("payload"),(Object)(_payload.getObject()));
_item.Put((Object)("persist"),(Object)(_persist));
_item.Put((Object)("delete_file"),(Object)(_deletefile));
_item.Put((Object)("batchable"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_item.Put((Object)("request_id"),(Object)("req-"+_newuuid()));
_item.Put((Object)("dedupe_key"),(Object)(_deliverykey));
_item.Put((Object)("delivery_key"),(Object)(_deliverykey));
_memoryqueue.Add((Object)(_item.getObject()));
// When a drain is already sending, it still picks this item up, because it reads the queue size
// again every round.
if (anywheresoftware.b4a.keywords.Common.Not(_sending)) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"DrainQueue");};
return "";
}
/**
 * No delivery key, so repeated calls queue separate items.
 */
public String  _enqueuerequest(String _action,anywheresoftware.b4a.objects.collections.Map _payload,boolean _persist,String _deletefile) throws Exception{
_enqueuecriticalrequest(_action,_payload,_persist,_deletefile,"");
return "";
}
/**
 * Queues one batchable telemetry item. The dedupe key is "telemetry:" + action + ":" + itemId,
 * e.g. "telemetry:event:app.open:" + session id. A second item with the same key is dropped while
 * the first is still in memory.
 */
public String  _enqueuetelemetry(String _action,anywheresoftware.b4a.objects.collections.Map _payload,String _itemid) throws Exception{
String _dedupekey = "";
anywheresoftware.b4a.objects.collections.Map _item = null;
_dedupekey = "telemetry:"+_action+":"+_itemid;
if (_queuecontainskey(_dedupekey)) { 
if (true) return "";};
// If the queue is full and holds no telemetry to drop, its head is written offline before it is
// dropped.
_makequeueroom(anywheresoftware.b4a.keywords.Common.True);
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.Initialize();
_item.Put((Object)("action"),(Object)(_action));
_item.Put((Object)("payload"),(Object)(_payload.getObject()));
_item.Put((Object)("persist"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_item.Put((Object)("delete_file"),(Object)(""));
_item.Put((Object)("batchable"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_item.Put((Object)("request_id"),(Object)("req-"+_newuuid()));
_item.Put((Object)("dedupe_key"),(Object)(_dedupekey));
_memoryqueue.Add((Object)(_item.getObject()));
// The 25th waiting telemetry item starts an immediate drain. Below that, the first item opens a
// 1200 ms window; a window that is already pending keeps its flag and still fires later.
if (_countwaitingtelemetry()>=_batchmaxitems) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"DrainQueue");
}else if(_batchscheduled==anywheresoftware.b4a.keywords.Common.False) { 
_batchscheduled = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"DrainAfterBatchWindow");
 };
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _exchangegoogleidtoken(String _idtoken) throws Exception{
ResumableSub_ExchangeGoogleIdToken rsub = new ResumableSub_ExchangeGoogleIdToken(this,_idtoken);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Returns the text up to the first newline, cut to 900 characters. A newline at position 0 does
 * not count, so "\nabc" comes back whole.
 */
public String  _firstline(String _text) throws Exception{
int _position = 0;
_position = _text.indexOf("\n");
if (_position<0) { 
_position = _text.indexOf(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));};
if (_position>0) { 
_text = _text.substring((int) (0),_position);};
if (_text.length()>900) { 
_text = _text.substring((int) (0),(int) (900));};
if (true) return _text;
return "";
}
public String  _flush() throws Exception{
if (_enabled) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"DrainQueue");};
return "";
}
/**
 * Returns sha256(package + ":" + device id) in lower-case hex, or "" when no usable id can be
 * read. The raw id is never sent, and the package prefix gives different hashes to different apps.
 */
public String  _getandroididentityhash(anywheresoftware.b4a.phone.Phone _p) throws Exception{
String _identity = "";
Object _androidid = null;
try {_androidid = _p.GetSettings("android_id");
_identity = (""+BA.ObjectToString(_androidid)).trim().toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale);
// skip empty ids and the well-known shared legacy id
if ((_identity).equals("") || (_identity).equals("9774d56d682e549c")) { 
if (true) return "";};
// After lower-casing, the id must be 8 to 64 hex characters; any other value yields "".
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^[a-f0-9]{8,64}$",_identity)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (true) return _sha256hex(anywheresoftware.b4a.keywords.Common.Application.getPackageName().toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale)+":"+_identity);
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("852494343","Android identity correlation unavailable: "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
if (true) return "";
return "";
}
/**
 * Returns the SDK level as text, for example "33" for SDK level 33. The base payload sends the
 * same value as a number.
 */
public String  _getandroidversion() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
if (true) return BA.NumberToString(_p.getSdkVersion());
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getdiscountoffer(String _sku) throws Exception{
ResumableSub_GetDiscountOffer rsub = new ResumableSub_GetDiscountOffer(this,_sku);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getdiscountofferforreason(String _sku,String _trigger) throws Exception{
ResumableSub_GetDiscountOfferForReason rsub = new ResumableSub_GetDiscountOfferForReason(this,_sku,_trigger);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getprofile() throws Exception{
ResumableSub_GetProfile rsub = new ResumableSub_GetProfile(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Reads a remote flag as config[key]["enabled"]. An absent key, an entry that is not a map or a
 * non-boolean value gives the default; for example, {"auth.google":{"enabled":true}} yields true.
 */
public boolean  _getremoteboolean(String _key,boolean _defaultvalue) throws Exception{
anywheresoftware.b4a.objects.collections.Map _value = null;
if (anywheresoftware.b4a.keywords.Common.Not(_remoteconfig.IsInitialized()) || _remoteconfig.ContainsKey((Object)(_key))==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return _defaultvalue;};
try {_value = new anywheresoftware.b4a.objects.collections.Map();
_value.setObject((java.util.Map)(_remoteconfig.Get((Object)(_key))));
if (true) return BA.ObjectToBoolean(_value.GetDefault((Object)("enabled"),(Object)(_defaultvalue)));
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
if (true) return _defaultvalue;
 };
return false;
}
/**
 * Reads config[key][field] as text, cut to 500 characters. The default comes back when the key is
 * absent or the read fails.
 */
public String  _getremotestring(String _key,String _field,String _defaultvalue) throws Exception{
anywheresoftware.b4a.objects.collections.Map _value = null;
String _result = "";
_value = new anywheresoftware.b4a.objects.collections.Map();
_value = _getremotevalue(_key);
if (_value.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return _defaultvalue;};
try {_result = (""+BA.ObjectToString(_value.GetDefault((Object)(_field),(Object)(_defaultvalue))));
if (_result.length()>500) { 
_result = _result.substring((int) (0),(int) (500));};
if (true) return _result;
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
if (true) return _defaultvalue;
 };
return "";
}
/**
 * Returns the entry for a key, or a fresh empty map when the key is absent or its value is not a
 * map. Callers can therefore always test IsInitialized or read with defaults.
 */
public anywheresoftware.b4a.objects.collections.Map  _getremotevalue(String _key) throws Exception{
anywheresoftware.b4a.objects.collections.Map _value = null;
_value = new anywheresoftware.b4a.objects.collections.Map();
_value.Initialize();
if (_remoteconfig.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || _remoteconfig.ContainsKey((Object)(_key))==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return _value;};
try {_value.setObject((java.util.Map)(_remoteconfig.Get((Object)(_key))));
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
_value.Initialize();
 };
if (true) return _value;
return null;
}
/**
 * Returns whatever the session store holds. Sign-in checks look only at its length.
 */
public String  _getstoredusertoken() throws Exception{
if (true) return _accountsessionstore._readtoken(getActivityBA());
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getsupportchaturl() throws Exception{
ResumableSub_GetSupportChatUrl rsub = new ResumableSub_GetSupportChatUrl(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Sets up local state in a fixed order. The reset comes first; the lists are initialized before
 * anything loads into them; install and session ids exist before requests are built; the queue
 * reloads even while the client is disabled.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_memoryqueue.Initialize();
_breadcrumbs.Initialize();
_remoteconfig.Initialize();
_loadbreadcrumbs();
_loadremoteconfig();
_installid = _loadorcreateinstallid();
_sessionid = _newuuid();
// Readiness comes from crmconfig; until it reports ready, send paths return ok false and drains do
// not run.
_enabled = _crmconfig._isready(getActivityBA());
// Loaded items wait in memory until a drain runs, normally after RegisterDeferred succeeds.
_loadofflinequeue();
if (_enabled==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("848627723","Central CRM is disabled until the production variant key is configured.",0);
 };
return "";
}
/**
 * Analytics count as on unless the marker file exists, so a fresh install reports events until the
 * user opts out.
 */
public boolean  _isanalyticsenabled() throws Exception{
if (true) return anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_analyticsdisabledfile)==anywheresoftware.b4a.keywords.Common.False;
return false;
}
public boolean  _isconfigured() throws Exception{
if (true) return _enabled;
return false;
}
/**
 * Looks the key up in the delivered-keys file. An empty key, an absent file or a read error all
 * give false.
 */
public boolean  _isdeliverycompleted(String _deliverykey) throws Exception{
anywheresoftware.b4a.objects.collections.List _keys = null;
if ((_deliverykey).equals("")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_deliveredkeysfile)) { 
try {_keys = new anywheresoftware.b4a.objects.collections.List();
_keys = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_deliveredkeysfile);
if (true) return _keys.IndexOf((Object)(_deliverykey))>=0;
 } 
       catch (Exception e5) {
			ba.setLastException(e5); };
 };
return false;
}
/**
 * Below SDK 33 there is no runtime notification permission, so true is returned; on newer systems
 * the permission is checked, and an error gives false.
 */
public boolean  _isnotificationpermissiongranted() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4a.objects.RuntimePermissions _runtimepermissions = null;
_p = new anywheresoftware.b4a.phone.Phone();
if (_p.getSdkVersion()<33) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
try {_runtimepermissions = new anywheresoftware.b4a.objects.RuntimePermissions();
if (true) return _runtimepermissions.Check("android.permission.POST_NOTIFICATIONS");
 } 
       catch (Exception e6) {
			ba.setLastException(e6); };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * A stored token shorter than 32 characters does not count as signed in; an empty store gives
 * false.
 */
public boolean  _issignedin() throws Exception{
if (true) return _getstoredusertoken().length()>=32;
return false;
}
/**
 * Loads saved breadcrumbs, stopping at maxBreadcrumbs. A file that cannot be parsed is deleted,
 * and the list keeps whatever was added before the error.
 */
public String  _loadbreadcrumbs() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _stored = null;
int _i = 0;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_breadcrumbfile)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
try {_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_breadcrumbfile));
_stored = _parser.NextArray();
final int groupLen11 = _stored.getSize();
for (_i = 0; _i < groupLen11; _i++) {
_breadcrumbs.Add(_stored.Get(_i));
if (_breadcrumbs.getSize()>=_maxbreadcrumbs) { 
break;};
 }
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_breadcrumbfile)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_breadcrumbfile);};
 };
return "";
}
/**
 * Reloads persisted items into memory at start-up, up to one short of maxMemoryItems (39), so that
 * this start's app.open is queued without displacing a loaded item. Entries lacking request_id or
 * batchable get them filled in; the actions event, screen/view and screen/leave count as batchable.
 */
public String  _loadofflinequeue() throws Exception{
anywheresoftware.b4a.objects.collections.List _queue = null;
int _i = 0;
String _item = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _item2 = null;
String _action = "";
String _dedupekey = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_queuefile)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
try {_queue = new anywheresoftware.b4a.objects.collections.List();
_queue = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_queuefile);
{
final int step3 = 1;
final int limit3 = (int) (_queue.getSize()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3)) ) {
_item = BA.ObjectToString(_queue.Get(_i));
// Reading stops one short of full memory. The later entries are written back for the next start.
if (_memoryqueue.getSize()>=_maxmemoryitems-1) { 
// Drops the first i entries, which were already handled. For example, with 50 stored, entries 0 to
// 38 load, and at i=39 the 11 remaining are written back and the file is not deleted.
for (int _j = 0; _j < _i; _j++) { _queue.RemoveAt((int) (0)); }
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_queuefile,_queue);
if (true) return "";};
try {_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_item);
_item2 = new anywheresoftware.b4a.objects.collections.Map();
_item2 = _parser.NextObject();
// Entries without action or payload are skipped silently; parse errors are logged and skipped.
if (_item2.ContainsKey((Object)("action")) && _item2.ContainsKey((Object)("payload"))) {
_action = BA.ObjectToString(_item2.Get((Object)("action")));
if (_item2.ContainsKey((Object)("request_id"))==anywheresoftware.b4a.keywords.Common.False) { 
_item2.Put((Object)("request_id"),(Object)("req-"+_newuuid()));};
if (_item2.ContainsKey((Object)("batchable"))==anywheresoftware.b4a.keywords.Common.False) { 
_item2.Put((Object)("batchable"),(Object)((_action.equals("event") || _action.equals("screen/view") || _action.equals("screen/leave"))));};
_dedupekey = BA.ObjectToString(_item2.GetDefault((Object)("dedupe_key"),(Object)("")));
// An entry whose dedupe key is already in memory is dropped, so a claim persisted twice loads only
// once.
if ((_dedupekey).equals("") || _queuecontainskey(_dedupekey)==anywheresoftware.b4a.keywords.Common.False) { 
_memoryqueue.Add((Object)(_item2.getObject()));};
 };
 } 
       catch (Exception e20) {
			ba.setLastException(e20);
anywheresoftware.b4a.keywords.Common.LogImpl("853149716","Skipped corrupt CRM queue item.",0);
 };
 }
};
 } 
       catch (Exception e25) {
			ba.setLastException(e25);
anywheresoftware.b4a.keywords.Common.LogImpl("853149720","Unable to load CRM queue: "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
// After a full pass the file is deleted. Items that fail again are written back by
// _persistoffline, and a failed read also ends with the file deleted.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_queuefile);
return "";
}
/**
 * Returns the stored install id when it is 16 to 128 characters after trimming; otherwise it makes
 * a new one and stores it.
 */
public String  _loadorcreateinstallid() throws Exception{
String _existing = "";
String _newid = "";
try {if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_installidfile)) { 
_existing = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_installidfile).trim();
if (_existing.length()>=16 && _existing.length()<=128) { 
if (true) return _existing;};
 };
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("852559879","Unable to read CRM install id: "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
_newid = _newuuid();
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_installidfile,_newid);
if (true) return _newid;
return "";
}
/**
 * Loads the cached remote config. A cache that cannot be parsed becomes an empty config and the
 * file is deleted, so the next start does not fail on it again.
 */
public String  _loadremoteconfig() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_remoteconfigfile)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
try {_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_remoteconfigfile));
_remoteconfig = _parser.NextObject();
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
_remoteconfig.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_remoteconfigfile)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_remoteconfigfile);};
 };
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _logout() throws Exception{
ResumableSub_Logout rsub = new ResumableSub_Logout(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Frees one slot once the queue has reached maxMemoryItems (40). For example, with 40
 * non-batchable items the head is written offline if it has persist set and is then dropped, so
 * the new item becomes the 40th.
 */
public String  _makequeueroom(boolean _critical) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _old = null;
anywheresoftware.b4a.objects.collections.Map _old2 = null;
if (_memoryqueue.getSize()<_maxmemoryitems) { 
if (true) return "";};
// drop the oldest telemetry item first
{
final int step2 = 1;
final int limit2 = (int) (_memoryqueue.getSize()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2)) ) {
_old = new anywheresoftware.b4a.objects.collections.Map();
_old.setObject((java.util.Map)(_memoryqueue.Get(_i)));
if (BA.ObjectToBoolean(_old.GetDefault((Object)("batchable"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
_memoryqueue.RemoveAt(_i);
if (true) return "";};
 }
};
// The head goes to the offline file only when critical is true and its persist flag is set; the
// shown callers pass true.
if (_critical && _memoryqueue.getSize()>0) { 
_old2 = new anywheresoftware.b4a.objects.collections.Map();
_old2.setObject((java.util.Map)(_memoryqueue.Get((int) (0))));
if (BA.ObjectToBoolean(_old2.GetDefault((Object)("persist"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
_persistoffline(_old2);};
 };
if (_memoryqueue.getSize()>0) { 
_memoryqueue.RemoveAt((int) (0));};
return "";
}
/**
 * Adds a key to the delivered-keys file, keeping the newest 120. An empty or already recorded key
 * is skipped, and a write error is only logged.
 */
public String  _markdeliverycompleted(String _deliverykey) throws Exception{
anywheresoftware.b4a.objects.collections.List _keys = null;
if ((_deliverykey).equals("") || _isdeliverycompleted(_deliverykey)) { 
if (true) return "";};
try {_keys = new anywheresoftware.b4a.objects.collections.List();
_keys.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_deliveredkeysfile)) { 
_keys = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_deliveredkeysfile);};
_keys.Add((Object)(_deliverykey));
// With 120 stored, adding one makes 121 and the oldest key is removed.
while (_keys.getSize()>120) {
_keys.RemoveAt((int) (0));
 }
;
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_deliveredkeysfile,_keys);
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("853018638","Unable to persist CRM delivery key: "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
return "";
}
/**
 * Returns a random UUID string. If UUID creation throws, the fallback is the current milliseconds,
 * a dash and a random six-digit number.
 */
public String  _newuuid() throws Exception{
anywheresoftware.b4j.object.JavaObject _java = null;
try {_java = new anywheresoftware.b4j.object.JavaObject();
_java.InitializeStatic("java.util.UUID");
if (true) return BA.ObjectToString(_java.RunMethod("randomUUID",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e6) {
			ba.setLastException(e6); };
if (true) return BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"-"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (100000),(int) (999999)));
return "";
}
public long  _normalizeseconds(long _value) throws Exception{
// values this large are milliseconds
if (_value>100000000000L) { 
// For example, 150000000000 becomes 150000000, while 1500000000 is returned unchanged; the
// division result is truncated.
if (true) return (long) (_value/(double)1000);};
if (true) return _value;
return 0L;
}
/**
 * Appends the whole item as one JSON string to the offline file, flags included, so a reload
 * restores it as it was. The file keeps the newest 80 entries.
 */
public String  _persistoffline(anywheresoftware.b4a.objects.collections.Map _item) throws Exception{
anywheresoftware.b4a.objects.collections.List _queue = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _generator = null;
try {_queue = new anywheresoftware.b4a.objects.collections.List();
_queue.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_queuefile)) { 
_queue = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_queuefile);};
_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_generator.Initialize(_item);
_queue.Add((Object)(_generator.ToString()));
while (_queue.getSize()>_maxofflineitems) {
_queue.RemoveAt((int) (0));
 }
;
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_queuefile,_queue);
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("853084173","Unable to persist CRM queue: "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
return "";
}
/**
 * Removes the item wherever it now is in the queue. False when it has already left the queue.
 */
public boolean  _removequeueditem(Object _item) throws Exception{
// IndexOf compares maps by content. Queued items differ in request_id, so this finds the same
// entry even after the queue has shifted.
int _index = _memoryqueue.IndexOf(_item);
if (_index<0) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
_memoryqueue.RemoveAt(_index);
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Linear search over dedupe_key values in memory only; the offline file is not checked.
 */
public boolean  _queuecontainskey(String _dedupekey) throws Exception{
anywheresoftware.b4a.objects.collections.Map _existing = null;
int _i = 0;
// An empty key never matches, so items queued without a dedupe key are never collapsed.
if ((_dedupekey).equals("")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
_existing = new anywheresoftware.b4a.objects.collections.Map();
{
final int step3 = 1;
final int limit3 = (int) (_memoryqueue.getSize()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3)) ) {
_existing.setObject((java.util.Map)(_memoryqueue.Get(_i)));
if ((_existing.GetDefault((Object)("dedupe_key"),(Object)("")).equals((Object)(_dedupekey)))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
 }
};
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Schedules a deferred trial-use consume when enabled. The feature is kept in a shared field, so
 * calls made before the deferred sub runs leave only the last feature.
 */
public String  _recordtrialuse(String _feature) throws Exception{
if (_enabled) { 
_pendingtrialfeature = _feature.trim().toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"RecordTrialUseDeferred");
 };
return "";
}
public void  _recordtrialusedeferred() throws Exception{
ResumableSub_RecordTrialUseDeferred rsub = new ResumableSub_RecordTrialUseDeferred(this);
rsub.resume(ba, null);
}
public void  _refreshremoteconfig() throws Exception{
ResumableSub_RefreshRemoteConfig rsub = new ResumableSub_RefreshRemoteConfig(this);
rsub.resume(ba, null);
}
/**
 * Schedules a status-only trial refresh; while disabled it does nothing.
 */
public String  _refreshtrialusage() throws Exception{
if (_enabled) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"RefreshTrialUsageDeferred");};
return "";
}
public void  _refreshtrialusagedeferred() throws Exception{
ResumableSub_RefreshTrialUsageDeferred rsub = new ResumableSub_RefreshTrialUsageDeferred(this);
rsub.resume(ba, null);
}
public void  _registerdeferred() throws Exception{
ResumableSub_RegisterDeferred rsub = new ResumableSub_RegisterDeferred(this);
rsub.resume(ba, null);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _registermarketpurchasenow(String _sku,String _purchasetoken,String _orderid,long _purchasetime) throws Exception{
ResumableSub_RegisterMarketPurchaseNow rsub = new ResumableSub_RegisterMarketPurchaseNow(this,_sku,_purchasetoken,_orderid,_purchasetime);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _registerpendingphone(String _phonenumber,String _failurereason) throws Exception{
ResumableSub_RegisterPendingPhone rsub = new ResumableSub_RegisterPendingPhone(this,_phonenumber,_failurereason);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Queues a fatal crash report with breadcrumbs and session state. It is deduplicated by a hash of
 * the trace, and the crash file is deleted once the server accepts the report.
 */
public String  _reportstoredcrash(String _stacktrace) throws Exception{
anywheresoftware.b4a.objects.collections.Map _payload = null;
String _reportid = "";
anywheresoftware.b4a.objects.collections.List _crumbs = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _state = null;
if (anywheresoftware.b4a.keywords.Common.Not(_enabled)) { 
if (true) return "";};
// The trace is cut to 16000 characters before hashing, so the id depends only on that prefix.
if (_stacktrace.length()>16000) { 
_stacktrace = _stacktrace.substring((int) (0),(int) (16000));};
_reportid = "crash:"+_sha256hex(_stacktrace);
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = _buildbasepayload();
// The server sees "crash-<hex>", while the queue dedupe key keeps the "crash:<hex>" form.
_payload.Put((Object)("report_id"),(Object)(_reportid.replace(":","-")));
_payload.Put((Object)("exception_type"),(Object)("B4AUnhandledException"));
_payload.Put((Object)("message"),(Object)(_firstline(_stacktrace)));
_payload.Put((Object)("stack_trace"),(Object)(_stacktrace));
_payload.Put((Object)("severity"),(Object)("fatal"));
_payload.Put((Object)("app_version"),(Object)(anywheresoftware.b4a.keywords.Common.Application.getVersionName()));
_payload.Put((Object)("android_version"),(Object)(_getandroidversion()));
_payload.Put((Object)("occurred_at"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()/(double)1000));
// send a snapshot of the current breadcrumbs
_crumbs = new anywheresoftware.b4a.objects.collections.List();
_crumbs.Initialize();
// The breadcrumbs are copied into a new list, so later breadcrumbs do not change the queued
// report.
final int size = _breadcrumbs.getSize();
for (_i = 0; _i < size; _i++) {
_crumbs.Add(_breadcrumbs.Get(_i));
 }
_payload.Put((Object)("breadcrumbs"),(Object)(_crumbs.getObject()));
_state = new anywheresoftware.b4a.objects.collections.Map();
_state.Initialize();
_state.Put((Object)("session_id"),(Object)(_sessionid));
_state.Put((Object)("current_screen"),(Object)(_currentscreen));
_state.Put((Object)("last_event"),(Object)(_lasteventname));
_state.Put((Object)("last_event_at"),(Object)(_lasteventat/(double)1000));
_payload.Put((Object)("device_state"),(Object)(_state.getObject()));
// Persisted, so a report that fails to send goes to the offline file; "crash" is removed from the
// internal directory only after a successful send.
_enqueuecriticalrequest("crash/report",_payload,anywheresoftware.b4a.keywords.Common.True,"crash",_reportid);
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _requestphoneotp(String _phonenumber) throws Exception{
ResumableSub_RequestPhoneOtp rsub = new ResumableSub_RequestPhoneOtp(this,_phonenumber);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public void  _restoreremotesubscription() throws Exception{
ResumableSub_RestoreRemoteSubscription rsub = new ResumableSub_RestoreRemoteSubscription(this);
rsub.resume(ba, null);
}
/**
 * Writes the breadcrumb list as a JSON array; a failure is only logged, and the in-memory list
 * stays the source.
 */
public String  _savebreadcrumbs() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _generator = null;
try {_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_generator.Initialize2(_breadcrumbs);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_breadcrumbfile,_generator.ToString());
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("850003974","Unable to save crash breadcrumbs: "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _saveprofile(anywheresoftware.b4a.objects.collections.Map _profile) throws Exception{
ResumableSub_SaveProfile rsub = new ResumableSub_SaveProfile(this,_profile);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Stores the trimmed purchase token and order id in local files for support use. A value outside
 * its length range leaves its file as it was.
 */
public String  _savepurchasesupportreference(String _purchasetoken,String _orderid) throws Exception{
String _safetoken = "";
String _safeorder = "";
try {_safetoken = _purchasetoken.trim();
_safeorder = _orderid.trim();
if (_safetoken.length()>=8 && _safetoken.length()<=500) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"purchaseToken",_safetoken);
 };
if (_safeorder.length()>=3 && _safeorder.length()<=128) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"purchaseOrderId",_safeorder);
 };
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("850266123","Purchase support reference could not be saved safely: "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
return "";
}
/**
 * Queues conversion feedback when enabled and not opted out. Outcome and reason must be in fixed
 * lists, and free text is trimmed, cut to 300 characters and left out when empty.
 */
public String  _sendconversionfeedback(String _outcome,String _reasonkey,String _text) throws Exception{
String _safeoutcome = "";
String _safereason = "";
anywheresoftware.b4a.objects.collections.Map _payload = null;
String _safetext = "";
if (anywheresoftware.b4a.keywords.Common.Not(_enabled) || anywheresoftware.b4a.keywords.Common.Not(_isanalyticsenabled())) { 
if (true) return "";};
_safeoutcome = _outcome.trim().toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale);
_safereason = _reasonkey.trim().toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale);
// For example, " Purchased " becomes purchased and passes; any value outside the three outcomes
// ends the call without queuing.
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^(purchased|not_purchased|abandoned)$",_safeoutcome)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^(price|technical_problem|trust|missing_feature|payment_method|discount|recommendation|content_quality|habit|support|accidental|other)$",_safereason)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = _buildbasepayload();
_payload.Put((Object)("outcome"),(Object)(_safeoutcome));
_payload.Put((Object)("reason_key"),(Object)(_safereason));
_safetext = _text.trim();
if (_safetext.length()>300) { 
_safetext = _safetext.substring((int) (0),(int) (300));};
if ((_safetext).equals("") == false) { 
_payload.Put((Object)("reason_text"),(Object)(_safetext));};
// Sent as a persisted single request, not as batched telemetry.
_enqueuerequest("conversion/feedback",_payload,anywheresoftware.b4a.keywords.Common.True,"");
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _sendendpointrequest(String _filename,anywheresoftware.b4a.objects.collections.Map _payload) throws Exception{
ResumableSub_SendEndpointRequest rsub = new ResumableSub_SendEndpointRequest(this,_filename,_payload);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _sendrequest(String _action,anywheresoftware.b4a.objects.collections.Map _payload,String _usertoken) throws Exception{
ResumableSub_SendRequest rsub = new ResumableSub_SendRequest(this,_action,_payload,_usertoken);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Switches analytics on or off. Turning it on only removes the marker; turning it off writes the
 * marker and throws away everything queued, in memory and on disk.
 */
public String  _setanalyticsenabled(boolean _youenabled) throws Exception{
if (_youenabled) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_analyticsdisabledfile)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_analyticsdisabledfile);};
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_analyticsdisabledfile,"1");
// Clearing memory removes critical items as well as telemetry, and a running drain then finds
// those items gone.
_memoryqueue.Clear();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_queuefile)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_queuefile);};
 };
return "";
}
/**
 * Stores a new FCM token and re-registers when enabled. A blank token, or the one already held,
 * changes nothing.
 */
public String  _setfcmtoken(String _token) throws Exception{
String _safetoken = "";
_safetoken = _token.trim();
if ((_safetoken).equals("") || (_safetoken).equals(_fcmtoken)) { 
if (true) return "";};
_fcmtoken = _safetoken;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fcmtokenfile,_safetoken);
if (_enabled) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"RegisterDeferred");};
return "";
}
/**
 * Returns the SHA-256 of the UTF-8 text as 64 lower-case hex characters. If hashing throws, it
 * returns a random UUID without dashes instead.
 */
public String  _sha256hex(String _raw) throws Exception{
anywheresoftware.b4j.object.JavaObject _java = null;
anywheresoftware.b4j.object.JavaObject _digest = null;
byte[] _bytes = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _builder = null;
int _b = 0;
String _hex = "";
try {_java = new anywheresoftware.b4j.object.JavaObject();
_java.InitializeStatic("java.security.MessageDigest");
_digest = new anywheresoftware.b4j.object.JavaObject();
_digest = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_digest, _java.RunMethod("getInstance",new Object[]{(Object)("SHA-256")}));
_bytes = (byte[])(_digest.RunMethod("digest",new Object[]{(Object)(_raw.getBytes("UTF8"))}));
_builder = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_builder.Initialize();
{
final int step7 = 1;
final int limit7 = (int) (_bytes.length-1);
_b = (int) (0) ;
for (;(step7 > 0 && _b <= limit7) || (step7 < 0 && _b >= limit7) ;_b = ((int)(0 + _b + step7)) ) {
// Masking with 0xff turns signed bytes into 0 to 255: byte -1 gives "ff", and byte 10 gives "a",
// which is padded to "0a".
_hex = anywheresoftware.b4a.keywords.Common.Bit.ToHexString(anywheresoftware.b4a.keywords.Common.Bit.And((int) (_bytes[_b]),(int) (0xff)));
if (_hex.length()==1) { 
_builder.Append("0");};
_builder.Append(_hex);
 }
};
if (true) return _builder.ToString().toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale);
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
if (true) return _newuuid().replace("-","");
 };
return "";
}
/**
 * Starts reporting for this launch: it loads the saved FCM token, schedules registration and, when
 * signed in, a subscription restore, queues a cold-start app.open and sets the foreground time. It
 * does nothing while disabled.
 */
public String  _start() throws Exception{
anywheresoftware.b4a.objects.collections.Map _coldstart = null;
if (_enabled==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fcmtokenfile)) { 
// The stored token is read as written; _setfcmtoken trims before saving.
_fcmtoken = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fcmtokenfile);};
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"RegisterDeferred");
if (_issignedin()) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"RestoreRemoteSubscription");};
_coldstart = new anywheresoftware.b4a.objects.collections.Map();
_coldstart.Initialize();
_coldstart.Put((Object)("cold_start"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_trackevent("app.open",_coldstart);
// Set after app.open is queued, so _appforeground measures background time from this start on.
_lastforegroundat = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
return "";
}
/**
 * Queues a device purchase claim to be sent later instead of waiting for it. It skips keys already
 * delivered, and the delivery key keeps a second call from adding a copy while the first is
 * queued.
 */
public String  _syncmarketpurchase(String _sku,String _purchasetoken,String _orderid,long _purchasetime) throws Exception{
String _deliverykey = "";
anywheresoftware.b4a.objects.collections.Map _payload = null;
_savepurchasesupportreference(_purchasetoken,_orderid);
// As in RegisterMarketPurchaseNow, the support reference is saved first and short tokens are
// refused.
if (_enabled==anywheresoftware.b4a.keywords.Common.False || _purchasetoken.trim().length()<8) { 
if (true) return "";};
_deliverykey = "purchase:"+_sha256hex(_crmconfig._market+"|"+_sku+"|"+_purchasetoken);
if (_isdeliverycompleted(_deliverykey)) { 
if (true) return "";};
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = _buildbasepayload();
_payload.Put((Object)("sku"),(Object)(_sku));
_payload.Put((Object)("purchase_token"),(Object)(_purchasetoken));
_payload.Put((Object)("order_id"),(Object)(_orderid));
_payload.Put((Object)("purchase_time"),(Object)(_normalizeseconds(_purchasetime)));
_payload.Put((Object)("market"),(Object)(_crmconfig._market));
_payload.Put((Object)("idempotency_key"),(Object)(_deliverykey));
_enqueuecriticalrequest("purchase/claim-device",_payload,anywheresoftware.b4a.keywords.Common.True,"",_deliverykey);
return "";
}
/**
 * Queues a named event with session and properties. The name is trimmed, lower-cased and checked,
 * and a breadcrumb is recorded; nothing happens when disabled or opted out.
 */
public String  _trackevent(String _eventname,anywheresoftware.b4a.objects.collections.Map _properties) throws Exception{
String _safeevent = "";
anywheresoftware.b4a.objects.collections.Map _payload = null;
anywheresoftware.b4a.objects.collections.Map _empty = null;
if (anywheresoftware.b4a.keywords.Common.Not(_enabled) || anywheresoftware.b4a.keywords.Common.Not(_isanalyticsenabled())) { 
if (true) return "";};
_safeevent = _eventname.trim().toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale);
// For example, "App.Open " becomes app.open and passes, while "open screen" fails because of the
// space.
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^[a-z0-9._-]{2,80}$",_safeevent)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// ignore repeats of the same event within 750 ms
if ((_safeevent).equals(_lasteventname) && anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_lasteventat<750) { 
if (true) return "";};
// Only accepted events update these, so a rejected name does not reset the repeat timer.
_lasteventname = _safeevent;
_lasteventat = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_addbreadcrumb("event",_safeevent);
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = _buildbasepayload();
_payload.Put((Object)("event_name"),(Object)(_safeevent));
_payload.Put((Object)("session_id"),(Object)(_sessionid));
_payload.Put((Object)("occurred_at"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()/(double)1000));
// An uninitialized properties map is sent as an empty object, so the field is always present.
if (_properties.IsInitialized()) { 
_payload.Put((Object)("properties"),(Object)(_properties.getObject()));
 }else {
_empty = new anywheresoftware.b4a.objects.collections.Map();
_empty.Initialize();
_payload.Put((Object)("properties"),(Object)(_empty.getObject()));
 };
// The event name and session are the item id, so repeats of one event in a session collapse while
// the first is still queued; one kept from an earlier session does not hide this session's.
_enqueuetelemetry("event",_payload,_safeevent+":"+_sessionid);
return "";
}
/**
 * Queues a screen/leave for the open view with its duration and clears the current screen; with no
 * open view it does nothing.
 */
public String  _trackscreenclosed(boolean _isexit) throws Exception{
int _duration = 0;
anywheresoftware.b4a.objects.collections.Map _payload = null;
if (anywheresoftware.b4a.keywords.Common.Not(_enabled) || (_currentviewid).equals("")) { 
if (true) return "";};
// For example, a view opened 90,500 ms ago gives 90 seconds, and Min then caps the value at 86400.
_duration = (int) (anywheresoftware.b4a.keywords.Common.Max(0,(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_currentscreenopenedat)/(double)1000));
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = _buildbasepayload();
_payload.Put((Object)("view_id"),(Object)(_currentviewid));
_payload.Put((Object)("duration_seconds"),(Object)(anywheresoftware.b4a.keywords.Common.Min(86400,_duration)));
_payload.Put((Object)("is_exit"),(Object)(_isexit));
// The view id is the item id, so this leave pairs with its screen/view and cannot collapse with
// another view's leave.
_enqueuetelemetry("screen/leave",_payload,_currentviewid);
_currentscreen = "";
_currentviewid = "";
_currentscreenopenedat = 0L;
return "";
}
/**
 * Records a screen as the current view and queues a screen/view with a new view id. Any view still
 * open is closed first, so each view gets one leave.
 */
public String  _trackscreenopened(String _screenname) throws Exception{
String _safescreen = "";
anywheresoftware.b4a.objects.collections.Map _payload = null;
anywheresoftware.b4a.objects.collections.Map _properties = null;
if (anywheresoftware.b4a.keywords.Common.Not(_enabled) || anywheresoftware.b4a.keywords.Common.Not(_isanalyticsenabled())) { 
if (true) return "";};
_safescreen = _screenname.trim().toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale);
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^[a-z0-9._-]{2,80}$",_safescreen)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// The previous view is closed with is_exit false, since the user moved to another screen.
if ((_currentviewid).equals("") == false) { 
_trackscreenclosed(anywheresoftware.b4a.keywords.Common.False);};
_currentscreen = _safescreen;
_addbreadcrumb("screen",_safescreen);
_currentviewid = "view-"+_newuuid();
_currentscreenopenedat = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_payload = new anywheresoftware.b4a.objects.collections.Map();
_payload = _buildbasepayload();
_payload.Put((Object)("view_id"),(Object)(_currentviewid));
_payload.Put((Object)("screen_name"),(Object)(_currentscreen));
_payload.Put((Object)("session_id"),(Object)(_sessionid));
_payload.Put((Object)("opened_at"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()/(double)1000));
_properties = new anywheresoftware.b4a.objects.collections.Map();
_properties.Initialize();
_properties.Put((Object)("app_version_code"),(Object)(anywheresoftware.b4a.keywords.Common.Application.getVersionCode()));
_payload.Put((Object)("properties"),(Object)(_properties.getObject()));
_enqueuetelemetry("screen/view",_payload,_currentviewid);
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _verifyphoneotp(String _challengeid,String _code) throws Exception{
ResumableSub_VerifyPhoneOtp rsub = new ResumableSub_VerifyPhoneOtp(this,_challengeid,_code);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Empty: complete and jobdone are consumed by the WaitFor calls in the resumable subs, and nothing
 * extra runs when they are raised.
 */
public void  _complete(anywheresoftware.b4a.objects.collections.Map _result) throws Exception{
}
public void  _jobdone(ir.valbevik.com.httpjob _job) throws Exception{
}
}
