/*
 * Serves Quran verses, their fa_makarem translations and chapter metadata from a SQLite database
 * as query cursors, looked up by page, chapter or juz. Callers must run _initialize first: it
 * binds the runtime, takes the caller's open SQL handle and creates indexes on the lookup columns.
 * Every query that takes a page number first passes it through _normalizepagenumber.
 * _getchapterstart and _getjuzstart both delegate to _getsectionstart. That method's page and
 * page_offset count verses in Quran.id order, the same order in which _getpageversedetails applies
 * its offset.
 */
package ir.valbevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class quranrepository extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it; the first instance to initialize fills it by reflection
     * and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // A second call to innerInitialize keeps the existing BA and does not rebuild it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.valbevik.com.quranrepository");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, which replaces _database with a new, unopened SQL
        // object; this is why _initialize assigns the caller's handle only after this call.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", ir.valbevik.com.quranrepository.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Every query in this class runs on this connection, which the caller opens and owns; it is
     * unusable until _initialize assigns it.
     */
    public anywheresoftware.b4a.sql.SQL _database = null;
    /**
     * None of the queries in this class reads these module references.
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
    public ir.valbevik.com.httputils2service _httputils2service = null;
    public ir.valbevik.com.xuiviewsutils _xuiviewsutils = null;
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is recorded before the sub is reported as not found.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
public String  _class_globals() throws Exception{
_database = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * IF NOT EXISTS makes repeat calls harmless. The indexes cover the Page, Chapter and Juz filters
 * and the join keys fa_makarem.ID and chapters.chapter.
 */
public String  _ensureindexes() throws Exception{
try {
_database.ExecNonQuery("CREATE INDEX IF NOT EXISTS idx_quran_page ON Quran(Page)");
_database.ExecNonQuery("CREATE INDEX IF NOT EXISTS idx_quran_chapter ON Quran(Chapter)");
_database.ExecNonQuery("CREATE INDEX IF NOT EXISTS idx_quran_juz ON Quran(Juz)");
_database.ExecNonQuery("CREATE INDEX IF NOT EXISTS idx_fa_makarem_id ON fa_makarem(ID)");
_database.ExecNonQuery("CREATE INDEX IF NOT EXISTS idx_chapters_chapter ON chapters(chapter)");
 } 
       catch (Exception e) {
			// A failing statement skips all the ones after it; for example, a missing fa_makarem
			// table also leaves the chapters index uncreated. The error is only logged, so
			// _initialize still completes.
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("8129761288","QuranRepository.EnsureIndexes: "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
return "";
}
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getchapterstart(int _surehid) throws Exception{
// _surehid is matched against Quran.Chapter.
return _getsectionstart("Chapter",_surehid);
}
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getjuzstart(int _juzid) throws Exception{
return _getsectionstart("Juz",_juzid);
}
/**
 * Each row holds the translation text and the Verse column; because the join is INNER, a verse
 * with no fa_makarem row is left out.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getpagetranslations(int _page) throws Exception{
int _safepage = 0;
_safepage = _normalizepagenumber(_page);
return (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database.ExecQuery2("SELECT fa_makarem.tr, Quran.Verse FROM Quran INNER JOIN fa_makarem ON Quran.id = fa_makarem.ID WHERE Quran.Page = ? ORDER BY Quran.id ASC",new String[]{BA.NumberToString(_safepage)})));
}
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getpageversedetails(int _page,int _offset) throws Exception{
int _safepage = 0;
int _safeoffset = 0;
_safepage = _normalizepagenumber(_page);
// A negative offset becomes 0, so -3 reads the first verse. An offset past the last verse on the
// page gives an empty cursor. Because the value is an int, only digits are concatenated into the
// SQL text.
_safeoffset = (int) (anywheresoftware.b4a.keywords.Common.Max(0,_offset));
// LIMIT 1 returns at most one verse. The LEFT JOIN keeps that verse when no chapters row matches,
// with SurehErab then null.
return (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database.ExecQuery2("SELECT Quran.*, fa_makarem.tr, chapters.SurehErab FROM Quran INNER JOIN fa_makarem ON Quran.id = fa_makarem.ID LEFT JOIN chapters ON chapters.chapter = Quran.Chapter WHERE Quran.Page = ? ORDER BY Quran.id ASC LIMIT 1 OFFSET "+BA.NumberToString(_safeoffset),new String[]{BA.NumberToString(_safepage)})));
}
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getpageverses(int _page) throws Exception{
int _safepage = 0;
_safepage = _normalizepagenumber(_page);
return (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database.ExecQuery2("SELECT Quran.*, fa_makarem.tr FROM Quran INNER JOIN fa_makarem ON Quran.id = fa_makarem.ID WHERE Quran.Page = ? ORDER BY Quran.id ASC",new String[]{BA.NumberToString(_safepage)})));
}
/**
 * The check is an exact, case-sensitive match: "chapter" is rejected. A null _field throws at
 * equals.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getreaderverses(String _field,int _value) throws Exception{
// Only known column names may be concatenated into the query; anything else yields an empty cursor.
if (_field.equals("Chapter")==__c.False && _field.equals("Juz")==__c.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("8129695746","QuranRepository rejected field: "+_field,0);
// The empty cursor has the same columns as the normal result, so callers can loop over it without
// a special case.
return (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database.ExecQuery("SELECT Quran.*, fa_makarem.tr FROM Quran INNER JOIN fa_makarem ON Quran.id = fa_makarem.ID WHERE 1 = 0")));
 };
return (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database.ExecQuery2("SELECT Quran.*, fa_makarem.tr FROM Quran INNER JOIN fa_makarem ON Quran.id = fa_makarem.ID WHERE Quran."+_field+" = ? ORDER BY Quran.id ASC",new String[]{BA.NumberToString(_value)})));
}
/**
 * _fieldname is concatenated unchecked; the only callers shown pass the literals "Chapter" and
 * "Juz". Example: page 3 holds ids 10 to 14 and the section starts at id 12, so the result is Page
 * 3 with page_offset 2. If no verse matches, the cursor is empty.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getsectionstart(String _fieldname,int _value) throws Exception{
// Returns the page of the first verse in the section and that verse's position on the page.
return (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database.ExecQuery2("SELECT q.Page, (SELECT COUNT(*) FROM Quran p WHERE p.Page = q.Page AND p.id < q.id) AS page_offset FROM Quran q WHERE q."+_fieldname+" = ? ORDER BY q.id ASC LIMIT 1",new String[]{BA.NumberToString(_value)})));
}
/**
 * The order matters: innerInitialize resets _database, the caller's handle is assigned next, and
 * only then can the indexes be created on it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _database1) throws Exception{
innerInitialize(_ba);
_database = _database1;
_ensureindexes();
return "";
}
public boolean  _isinitialized() throws Exception{
// After _class_globals alone this is false, because that SQL object was never opened.
return _database.IsInitialized();
}
/**
 * Examples: 0 becomes 1, 700 becomes 604, and 250 stays 250.
 */
public int  _normalizepagenumber(int _pagenumber) throws Exception{
// Clamps the page number to the range 1..604.
return (int) (anywheresoftware.b4a.keywords.Common.Max(1,anywheresoftware.b4a.keywords.Common.Min(604,_pagenumber)));
}
}
