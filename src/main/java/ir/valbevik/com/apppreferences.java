/*
 * Stores small user preferences as one-value text files in the app's internal directory: the
 * selected reciter index, four notification card appearance settings, and a reader text-justify
 * flag. Each getter checks for its file, reads and trims the content, and falls back to a fixed
 * default when the file is missing, unreadable, or holds a value outside the allowed set or range.
 * Each setter writes a normalized or clamped value, so later reads agree with it. The file names
 * live in static fields that stay empty until _process_globals assigns them, so that routine must
 * run before any other method here. Text settings share _readvalidatedtext and _validatetext,
 * while numeric settings clamp with Max and Min.
 */
package ir.valbevik.com;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class apppreferences {
	private static apppreferences mostCurrent = new apppreferences();
	/**
	 * Name of the file holding the reciter index as text. It is written by _ensuredefaults and
	 * _setselectedreciterindex and read by _getselectedreciterindex.
	 */
	public static String _selectedreciterfile = "";
	public static String _notificationbackgroundfile = "";
	public static String _notificationtitlecolorfile = "";
	public static String _notificationtitlesizefile = "";
	public static String _notificationfontfile = "";
	public static String _textjustifyfile = "";
	public Common __c = null;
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
	 * Always throws, so this module is used only through its static methods.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	/**
	 * Deletes the named file in the internal directory only when it exists, so clearing a setting
	 * that was never saved does nothing.
	 */
	public static String _deleteifexists(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)) {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename);};
return "";
}
/**
 * Writes "1" only when the reciter file is missing, so a saved choice is never overwritten. After
 * this runs, _getselectedreciterindex reads 1 instead of the caller's default.
 */
public static String _ensuredefaults(anywheresoftware.b4a.BA _ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_selectedreciterfile)==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_selectedreciterfile,BA.NumberToString(1));};
return "";
}
/**
 * The allowed list and default here must match those in _setnotificationbackground; otherwise a
 * value the setter stored would read back as the default.
 */
public static String _getnotificationbackground(anywheresoftware.b4a.BA _ba) throws Exception{
return _readvalidatedtext(_ba,_notificationbackgroundfile,"amber_dark",new String[]{"amber_dark","black","navy","green","burgundy","purple"});
}
public static String _getnotificationfont(anywheresoftware.b4a.BA _ba) throws Exception{
return _readvalidatedtext(_ba,_notificationfontfile,"vazir",new String[]{"vazir","iransans","system"});
}
public static String _getnotificationtitlecolor(anywheresoftware.b4a.BA _ba) throws Exception{
return _readvalidatedtext(_ba,_notificationtitlecolorfile,"amber",new String[]{"amber","gold","white","green","cyan","rose"});
}
/**
 * Starts from 19 and replaces it with the stored number when the file holds one. The stored number
 * is parsed as a double and truncated, so "17.8" becomes 17. The final clamp maps "30" to 24 and
 * "5" to 12.
 */
public static int _getnotificationtitlesize(anywheresoftware.b4a.BA _ba) throws Exception{
int _parsedvalue = 0;
_parsedvalue = (int) (19);
try { if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_notificationtitlesizefile)) {
final String _storedvalue = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_notificationtitlesizefile).trim();
// Non-numeric content such as "big" leaves the 19 default in place instead of throwing.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_storedvalue)) { 
_parsedvalue = (int) (Double.parseDouble(_storedvalue));};
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// A read failure is only logged; the method still returns the clamped default.
anywheresoftware.b4a.keywords.Common.LogImpl("841615368","Invalid notification title size: "+anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
// keep the title size within 12..24
return (int) (anywheresoftware.b4a.keywords.Common.Max(12,anywheresoftware.b4a.keywords.Common.Min(24,_parsedvalue)));
}
/**
 * Returns -1 when the list is empty or the count is negative, so callers can tell that there is
 * nothing to select. Otherwise the default is replaced by any stored number and clamped to
 * 0..itemscount-1. With 5 items, a stored "7" gives 4 and a stored "-2" gives 0. A default of 10
 * with 3 items also becomes 2, because the clamp applies to the default too.
 */
public static int _getselectedreciterindex(anywheresoftware.b4a.BA _ba,int _itemscount,int _defaultindex) throws Exception{
int _selectedindex = 0;
if (_itemscount<=0) { 
return (int) (-1);};
_selectedindex = _defaultindex;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_selectedreciterfile)) {
try { final String _storedvalue = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_selectedreciterfile).trim();
// A non-numeric stored value keeps the caller's default instead of failing.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_storedvalue)) { 
_selectedindex = (int) (Double.parseDouble(_storedvalue));};
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("841091081","AppPreferences.GetSelectedReciterIndex: "+anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
 };
// clamp to a valid index of the list
return (int) (anywheresoftware.b4a.keywords.Common.Max(0,anywheresoftware.b4a.keywords.Common.Min(_itemscount-1,_selectedindex)));
}
/**
 * True only when the trimmed file content is exactly "1". Content such as "true", a missing file,
 * or a read error all give false.
 */
public static boolean _istextjustifyenabled(anywheresoftware.b4a.BA _ba) throws Exception{
try { if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_textjustifyfile)) {
return anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_textjustifyfile).trim().equals("1");
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("840894470","Invalid text justify preference: "+anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Assigns every preference file name. Until this runs, each name is empty and every read or write
 * above uses that empty name.
 */
public static String  _process_globals() throws Exception{
_selectedreciterfile = "qareea";
_notificationbackgroundfile = "notification_card_background.pref";
_notificationtitlecolorfile = "notification_card_title_color.pref";
_notificationtitlesizefile = "notification_card_title_size.pref";
_notificationfontfile = "notification_card_font.pref";
_textjustifyfile = "reader_text_justify.pref";
return "";
}
/**
 * Returns the default when the file is missing or reading fails. Otherwise the content is trimmed
 * and lowercased before validation, so a stored " Navy\n" yields "navy".
 */
public static String _readvalidatedtext(anywheresoftware.b4a.BA _ba,String _filename,String _defaultvalue,String[] _allowedvalues) throws Exception{
try { if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)) {
return _validatetext(_ba,anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename).trim().toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale),_defaultvalue,_allowedvalues);
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// The exception is logged with the file name, and control falls through to return the default.
anywheresoftware.b4a.keywords.Common.LogImpl("841811975","Invalid appearance preference "+_filename+": "+anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
return _defaultvalue;
}
/**
 * Removes only the four notification appearance files, so their getters return defaults again. The
 * reciter index and text-justify flag are left untouched.
 */
public static String _resetnotificationappearance(anywheresoftware.b4a.BA _ba) throws Exception{
_deleteifexists(_ba,_notificationbackgroundfile);
_deleteifexists(_ba,_notificationtitlecolorfile);
_deleteifexists(_ba,_notificationtitlesizefile);
_deleteifexists(_ba,_notificationfontfile);
return "";
}
/**
 * The value is validated before writing, so an unknown value such as "Pink" is stored as
 * "amber_dark" and mixed case is stored lowercased.
 */
public static String _setnotificationbackground(anywheresoftware.b4a.BA _ba,String _value) throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_notificationbackgroundfile,_validatetext(_ba,_value,"amber_dark",new String[]{"amber_dark","black","navy","green","burgundy","purple"}));
return "";
}
/**
 * Same pattern as the background setter, with "vazir" as the fallback font.
 */
public static String _setnotificationfont(anywheresoftware.b4a.BA _ba,String _value) throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_notificationfontfile,_validatetext(_ba,_value,"vazir",new String[]{"vazir","iransans","system"}));
return "";
}
/**
 * Same pattern as the background setter, with "amber" as the fallback title color.
 */
public static String _setnotificationtitlecolor(anywheresoftware.b4a.BA _ba,String _value) throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_notificationtitlecolorfile,_validatetext(_ba,_value,"amber",new String[]{"amber","gold","white","green","cyan","rose"}));
return "";
}
/**
 * Clamps to 12..24 before writing, so 30 is stored as 24; the getter clamps again on read.
 */
public static String _setnotificationtitlesize(anywheresoftware.b4a.BA _ba,int _value) throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_notificationtitlesizefile,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Max(12,anywheresoftware.b4a.keywords.Common.Min(24,_value))));
return "";
}
/**
 * Only the lower bound is enforced here, so a negative value is stored as 0. The upper bound
 * depends on the list size and is applied by _getselectedreciterindex on read.
 */
public static String _setselectedreciterindex(anywheresoftware.b4a.BA _ba,int _value) throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_selectedreciterfile,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Max(0,_value)));
return "";
}
/**
 * Writes "1" or "0"; only "1" is treated as enabled by _istextjustifyenabled.
 */
public static String _settextjustifyenabled(anywheresoftware.b4a.BA _ba,boolean _value) throws Exception{
if (_value) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_textjustifyfile,"1");}
else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_textjustifyfile,"0");};
return "";
}
/**
 * Trims and lowercases the input, then compares it for exact equality against each allowed entry
 * in order. A match returns the normalized input; no match returns the default unchanged. An empty
 * allowed array skips the loop and returns the default.
 */
public static String _validatetext(anywheresoftware.b4a.BA _ba,String _value,String _defaultvalue,String[] _allowedvalues) throws Exception{
String _normalizedvalue = "";
int _i = 0;
_normalizedvalue = _value.trim().toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale);
{
final int step2 = 1;
// The loop runs from 0 to length-1 inclusive, covering every allowed entry.
final int limit2 = (int) (_allowedvalues.length-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if ((_normalizedvalue).equals(_allowedvalues[_i])) { 
return _normalizedvalue;};
 }
};
return _defaultvalue;
}
}
