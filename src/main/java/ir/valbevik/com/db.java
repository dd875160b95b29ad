/*
 * Answers place lookups from city.db. _open copies the database from the assets into internal
 * storage on first use and keeps one SQL handle per instance. _getstatesid and _getcityid pass a
 * fixed query to _idof, which returns the first matching id or -1. _getcityslist returns the city
 * names of one province. The town methods never query the database and always return -1 or an
 * empty list.
 */
package ir.valbevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Place lookups over city.db: provinces (tbl_ostan) and their cities (tbl_shahr). The database
 * holds no towns, so the town lookups find none.
 */
public class db extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Filled once from this class's methods and reused by later instances.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is made once per instance. A repeated _initialize still resets _sql through the
        // class globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.valbevik.com.db");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", db.class).invoke(this, new Object[] {null});
		} else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * The record returned by _gettowneinformation. Initialize sets both ids to 0 before the caller
 * overwrites them.
 */
public static class _tvalue{
public boolean IsInitialized;
public int cId;
public int id;
public void Initialize() {
IsInitialized = true;
cId = 0;
id = 0;
}
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _sql = null;
public String  _class_globals() throws Exception{
_sql = new anywheresoftware.b4a.sql.SQL();
return "";
}
public int  _getcityid(String _name) throws Exception{
// If several rows have the same name, ORDER BY id LIMIT 1 picks the lowest id. An unknown name
// gives -1.
return _idof("SELECT id FROM tbl_shahr WHERE shahr = ? ORDER BY id LIMIT 1",_name);
}
public anywheresoftware.b4a.objects.collections.List  _getcityslist(int _stateid) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// The province id is bound as text to the single placeholder, and the rows come back ordered by
// id. An unknown province gives an empty list.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _open().ExecQuery2("SELECT shahr FROM tbl_shahr WHERE idfasl = ? ORDER BY id",new String[]{BA.NumberToString(_stateid)}));
{
// With no rows the limit is -1, so the loop body never runs.
final int limit1 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0); _i <= limit1; _i = ((int)(0 + _i + 1))) {
_cur.setPosition(_i);
_l.Add((Object)(_cur.GetString("shahr")));
 }
};
// Only the cursor is closed; the database handle stays open for later lookups.
_cur.Close();
return _l;
}
public int  _getstatesid(String _name) throws Exception{
return _idof("SELECT id FROM tbl_ostan WHERE ostan = ? ORDER BY id LIMIT 1",_name);
}
public _tvalue  _gettowneinformation(int _townid) throws Exception{
_tvalue _t = null;
// no town row exists: the ids stay -1
_t = new _tvalue();
_t.Initialize();
_t.cId = (int) (-1);
_t.id = (int) (-1);
return _t;
}
public int  _gettownid(String _name) throws Exception{
// Every name gives -1, the same as not found.
return (int) (-1);
}
public anywheresoftware.b4a.objects.collections.List  _gettownslist(int _cityid) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// Always empty, whatever city id is given.
return _l;
}
/**
 * The query must select a column named id and contain exactly one placeholder, which is bound to
 * _name.
 */
public int  _idof(String _query,String _name) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _id = 0;
// -1 means not found and is kept when the cursor has no rows.
_id = (int) (-1);
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _open().ExecQuery2(_query,new String[]{_name}));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_id = _cur.GetInt("id");
 };
_cur.Close();
return _id;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public anywheresoftware.b4a.sql.SQL  _open() throws Exception{
// Opened on first use, also when the class was never initialized.
if (_sql==null) { 
// Covers a call made before _class_globals has assigned the field.
_sql = new anywheresoftware.b4a.sql.SQL();};
if (_sql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The copy is made only when no file exists yet, so a copy already in internal storage is never
// replaced from the assets.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"city.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"city.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"city.db");};
// False: the file is not created when missing, because the copy above supplies it.
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"city.db",anywheresoftware.b4a.keywords.Common.False);
 };
return _sql;
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and returns SubNotFound for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
