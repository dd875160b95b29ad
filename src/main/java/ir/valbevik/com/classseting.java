/*
 * Keeps one set of text-style settings for a reading screen: the main font, size and color, the
 * translation font, size and color, and a background color. The settings are saved as a key/value
 * map in the app's internal directory, in a file named from a numeric id plus "TextStyle.txt".
 * _initialize must run first, because it sets up the runtime and fills in defaults. The load
 * methods then overwrite the fields from a file, and the save methods write them back. The setters
 * change the fields only in memory, and the getters read them. _load2 and _save2 take their id
 * from main._namebook, while _load and _save take it from the caller.
 */
package ir.valbevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class classseting extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * A static lookup of this class's subs, shared by every instance; it is filled once, by the
     * first instance to initialize, and reused by the rest.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Builds the BA runtime object only when ba is still null, so repeated calls reuse it. In both
	 * cases _class_globals then runs, which resets every style field to zero or empty.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.valbevik.com.classseting");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called through reflection; otherwise it is raised as the
        // "class_globals" event. Either way the fields end up reset.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", classseting.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _font = "";
public float _textsize = 0f;
public int _textcolor = 0;
public String _translationfont = "";
public float _translationtextsize = 0f;
public int _translationtextcolor = 0;
public int _bgcolor = 0;
/**
 * File ids for each book; the id becomes the file-name prefix, so 0 reads and writes
 * "0TextStyle.txt".
 */
public int _name_quran = 0;
public int _name_mfati = 0;
public int _name_nahj = 0;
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
 * Resets the style fields to empty or zero and assigns the three book ids 0, 1 and 2. It runs
 * inside innerInitialize, before _initialize sets its defaults.
 */
public String  _class_globals() throws Exception{
_font = "";
_textsize = 0f;
_textcolor = 0;
_translationfont = "";
_translationtextsize = 0f;
_translationtextcolor = 0;
_bgcolor = 0;
// style file ids per book
_name_quran = (int) (0);
_name_mfati = (int) (1);
_name_nahj = (int) (2);
return "";
}
/**
 * This and the getters below return the current field values. Those come from the defaults in
 * _initialize, the last successful load, or a setter call.
 */
public String  _getfont() throws Exception{
return _font;
}
public int  _getsetbgcolor() throws Exception{
return _bgcolor;
}
public int  _gettextcolor() throws Exception{
return _textcolor;
}
public float  _gettextsize() throws Exception{
return _textsize;
}
public String  _gettranslationfont() throws Exception{
return _translationfont;
}
public int  _gettranslationtextcolor() throws Exception{
return _translationtextcolor;
}
public float  _gettranslationtextsize() throws Exception{
return _translationtextsize;
}
/**
 * innerInitialize must come first, since it runs _class_globals, which would wipe out any defaults
 * assigned before it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_font = "quranfont.ttf";
_textsize = (float) (27);
_textcolor = (int) (-14940159);
// The default background is taken from mycod._colorthem2 at the moment of initialization, so later
// changes to that field are not picked up here.
_bgcolor = mycod._colorthem2;
_translationfont = "Nazanin.ttf";
_translationtextsize = (float) (18);
_translationtextcolor = (int) (-14792057);
// a stored theme overrides the default translation color
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"colorthem")) { 
_translationtextcolor = mycod._colorthem;
 };
return "";
}
/**
 * Reads the style file for the given id; for example, id 2 reads "2TextStyle.txt". If the file is
 * missing, it logs and returns with every field unchanged. It always returns an empty string, so
 * callers cannot tell whether anything was loaded.
 */
public String  _load(int _id) throws Exception{
anywheresoftware.b4a.objects.collections.Map _txt = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.NumberToString(_id)+"TextStyle.txt")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("854394883","Exists false",0);
return "";
 };
_txt = new anywheresoftware.b4a.objects.collections.Map();
// The map created on the line above is replaced by the one ReadMap returns.
_txt = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.NumberToString(_id)+"TextStyle.txt");
// These two log lines run before the IsInitialized check below.
anywheresoftware.b4a.keywords.Common.LogImpl("854394888",BA.ObjectToString(_txt.Get((Object)("translationTextColor"))),0);
anywheresoftware.b4a.keywords.Common.LogImpl("854394889",BA.ObjectToString(_txt.Get((Object)("font"))),0);
// Each field is replaced from the key of the same name that _save writes. The numbers are
// converted through BA.ObjectToNumber, so values read back as text still become numbers.
if (_txt.IsInitialized()) { 
_font = BA.ObjectToString(_txt.Get((Object)("font")));
_textsize = (float) (BA.ObjectToNumber(_txt.Get((Object)("textSize"))));
_textcolor = (int) (BA.ObjectToNumber(_txt.Get((Object)("textColor"))));
_translationfont = BA.ObjectToString(_txt.Get((Object)("translationFont")));
_translationtextsize = (float) (BA.ObjectToNumber(_txt.Get((Object)("translationTextSize"))));
_translationtextcolor = (int) (BA.ObjectToNumber(_txt.Get((Object)("translationTextColor"))));
// a missing background color may be stored as the text "null"
if (_txt.Get((Object)("bgColor"))!= null && !_txt.Get((Object)("bgColor")).equals("null")) { 
_bgcolor = (int) (BA.ObjectToNumber(_txt.Get((Object)("bgColor"))));
 }else {
// When bgColor is absent or "null", the background falls back to this fixed color rather than the
// mycod theme color set in _initialize.
_bgcolor = (int) (-529711);
 };
 };
return "";
}
/**
 * Works like _load but picks the id from main._namebook: "quran" gives 0, "mfati" 1 and "nahj" 2.
 * Any other name leaves _id at its starting 0, so that book shares the quran file. Unlike _load,
 * it does not log the values it reads.
 */
public String  _load2() throws Exception{
anywheresoftware.b4a.objects.collections.Map _txt = null;
int _id = 0;
if ((main._namebook).equals("quran")) { 
_id = _name_quran;};
if ((main._namebook).equals("mfati")) { 
_id = _name_mfati;};
if ((main._namebook).equals("nahj")) { 
_id = _name_nahj;};
// A missing file leaves the current style in place.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.NumberToString(_id)+"TextStyle.txt")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("854460426","Exists false",0);
return "";
 };
_txt = new anywheresoftware.b4a.objects.collections.Map();
_txt = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.NumberToString(_id)+"TextStyle.txt");
if (_txt.IsInitialized()) { 
_font = BA.ObjectToString(_txt.Get((Object)("font")));
_textsize = (float) (BA.ObjectToNumber(_txt.Get((Object)("textSize"))));
_textcolor = (int) (BA.ObjectToNumber(_txt.Get((Object)("textColor"))));
_translationfont = BA.ObjectToString(_txt.Get((Object)("translationFont")));
_translationtextsize = (float) (BA.ObjectToNumber(_txt.Get((Object)("translationTextSize"))));
_translationtextcolor = (int) (BA.ObjectToNumber(_txt.Get((Object)("translationTextColor"))));
// The same bgColor fallback as in _load applies here.
if (_txt.Get((Object)("bgColor"))!= null && !_txt.Get((Object)("bgColor")).equals("null")) { 
_bgcolor = (int) (BA.ObjectToNumber(_txt.Get((Object)("bgColor"))));
 }else {
_bgcolor = (int) (-529711);
 };
 };
return "";
}
/**
 * Writes all seven fields under the keys both load methods read, replacing any existing file for
 * that id. It logs the translation text size and always returns 0.
 */
public int  _save(int _id) throws Exception{
anywheresoftware.b4a.objects.collections.Map _txt = null;
_txt = new anywheresoftware.b4a.objects.collections.Map();
_txt.Initialize();
_txt.Put((Object)("font"),(Object)(_font));
// bgColor is always written as a number here, so the "null" branch in the loaders applies only to
// files that lack the key or hold that text.
_txt.Put((Object)("bgColor"),(Object)(_bgcolor));
_txt.Put((Object)("textSize"),(Object)(_textsize));
_txt.Put((Object)("textColor"),(Object)(_textcolor));
_txt.Put((Object)("translationFont"),(Object)(_translationfont));
_txt.Put((Object)("translationTextSize"),(Object)(_translationtextsize));
_txt.Put((Object)("translationTextColor"),(Object)(_translationtextcolor));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.NumberToString(_id)+"TextStyle.txt",_txt);
anywheresoftware.b4a.keywords.Common.LogImpl("854263825",BA.NumberToString(_translationtextsize),0);
return (int) (0);
}
/**
 * Uses the same book-to-id choice as _load2. A _save2 followed by a _load2 under the same
 * main._namebook therefore round-trips the fields, and an unrecognized name writes over
 * "0TextStyle.txt".
 */
public String  _save2() throws Exception{
anywheresoftware.b4a.objects.collections.Map _txt = null;
int _id = 0;
if ((main._namebook).equals("quran")) { 
_id = _name_quran;};
if ((main._namebook).equals("mfati")) { 
_id = _name_mfati;};
if ((main._namebook).equals("nahj")) { 
_id = _name_nahj;};
// A fresh map is built on each save, so keys not listed below are not carried over from the old
// file.
_txt = new anywheresoftware.b4a.objects.collections.Map();
_txt.Initialize();
_txt.Put((Object)("font"),(Object)(_font));
_txt.Put((Object)("bgColor"),(Object)(_bgcolor));
_txt.Put((Object)("textSize"),(Object)(_textsize));
_txt.Put((Object)("textColor"),(Object)(_textcolor));
_txt.Put((Object)("translationFont"),(Object)(_translationfont));
_txt.Put((Object)("translationTextSize"),(Object)(_translationtextsize));
_txt.Put((Object)("translationTextColor"),(Object)(_translationtextcolor));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.NumberToString(_id)+"TextStyle.txt",_txt);
return "";
}
/**
 * This and the setters below change only the in-memory field; nothing is written until _save or
 * _save2 runs.
 */
public String  _setbgcolor(int _color) throws Exception{
_bgcolor = _color;
return "";
}
public String  _setfont(String _value) throws Exception{
_font = _value;
return "";
}
/**
 * Colors are stored as plain ints and passed through as given; no check is done on the value.
 */
public String  _settextcolor(int _color) throws Exception{
_textcolor = _color;
return "";
}
/**
 * Sizes are floats, and saving keeps the float value. For example, 27 goes into the map as a float
 * and is parsed back on load.
 */
public String  _settextsize(float _value) throws Exception{
_textsize = _value;
return "";
}
public String  _settranslationfont(String _value) throws Exception{
_translationfont = _value;
return "";
}
public String  _settranslationtextcolor(int _color) throws Exception{
_translationtextcolor = _color;
return "";
}
public String  _settranslationtextsize(float _value) throws Exception{
_translationtextsize = _value;
return "";
}
/**
 * Records the sender and always returns SubNotFound, so no sub of this class is dispatched through
 * this path.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// The sender is stored before returning so it stays available to the runtime while this call is
// being handled.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
