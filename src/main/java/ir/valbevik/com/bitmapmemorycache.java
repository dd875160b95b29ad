/*
 * A bounded key-to-value cache that drops entries in the order their keys were first added. Values
 * live in the _items map, and the _keys list records insertion order, with the oldest key at index
 * 0. _initialize must run before _put, _contains, _get or _size, because _class_globals only
 * creates the collections and _initialize is what initializes them. Replacing the value of an
 * existing key keeps that key's place in the eviction order.
 */
package ir.valbevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class bitmapmemorycache extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance fills it with the class's
     * subs, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA object is created only once per instance, so repeated initialization keeps the
        // same one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.valbevik.com.bitmapmemorycache");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is run through reflection; otherwise it is run as the
        // class_globals event. Either way the fields are reset.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ir.valbevik.com.bitmapmemorycache.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Maps each key to its value; _keys holds the same keys in insertion order, so both have the same
 * size while _put is the only way entries are added.
 */
public anywheresoftware.b4a.objects.collections.Map _items = null;
public anywheresoftware.b4a.objects.collections.List _keys = null;
/**
 * Maximum number of entries kept; _initialize raises any value below 1 to 1.
 */
public int _entrylimit = 0;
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
public ir.valbevik.com.httputils2service _httputils2service = null;
public ir.valbevik.com.xuiviewsutils _xuiviewsutils = null;

/**
 * Creates new, uninitialized collections, discarding any previous contents.
 */
public String  _class_globals() throws Exception{
_items = new anywheresoftware.b4a.objects.collections.Map();
_keys = new anywheresoftware.b4a.objects.collections.List();
_entrylimit = 0;
return "";
}
/**
 * The IsInitialized checks make this a no-op before _initialize instead of touching collections
 * that were never initialized.
 */
public String  _clear() throws Exception{
if (_items.IsInitialized()) {
_items.Clear();};
if (_keys.IsInitialized()) {
_keys.Clear();};
return "";
}
public boolean  _contains(String _key) throws Exception{
// Lets callers tell a missing key apart from a stored value.
return _items.ContainsKey(_key);
}
public Object  _get(String _key) throws Exception{
return _items.Get((Object)(_key));
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _entrylimit) throws Exception{
// This must come first: it runs _class_globals, which replaces _items and _keys with new objects,
// so initializing them earlier would be lost.
innerInitialize(_ba);
this._items.Initialize();
this._keys.Initialize();
// at least one entry is always kept
this._entrylimit = (int) (anywheresoftware.b4a.keywords.Common.Max(1,_entrylimit));
return "";
}
/**
 * Example with limit 2: put a, then b, then c; the list is full at size 2, so "a" is removed from
 * both collections and the keys become [b, c].
 */
public String  _put(String _key,Object _value) throws Exception{
String _s = "";
if (_items.ContainsKey((Object)(_key))) { 
// An existing key only gets its new value; its position in _keys stays the same, so a recently
// updated key can still be the next one evicted.
_items.Put((Object)(_key),_value);
 }else {
// when full, drop the oldest added key first
if (_keys.getSize()>=_entrylimit) { 
_s = BA.ObjectToString(_keys.Get((int) (0)));
_keys.RemoveAt((int) (0));
_items.Remove((Object)(_s));
 };
_keys.Add((Object)(_key));
_items.Put((Object)(_key),_value);
 };
return "";
}
public int  _size() throws Exception{
return _items.getSize();
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
