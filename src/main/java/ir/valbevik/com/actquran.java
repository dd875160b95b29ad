/*
 * Holds the root view of a B4XPages page and nothing else. After _initialize sets up the BA and
 * runs _class_globals, the framework delivers B4XPage_Created through callSub, and that call
 * stores the page's root panel. _initialize must run before that event, because _class_globals
 * replaces _root with a fresh wrapper.
 */
package ir.valbevik.com;

import anywheresoftware.b4a.BA;

public class actquran extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements anywheresoftware.b4a.BA.SubDelegator{
  /**
   * Sub name to method cache, filled once from the first instance and shared by all later
   * instances.
   */
  private static java.util.HashMap<String, java.lang.reflect.Method> htSubs; 
    /**
     * Creates this instance's BA only once and fills the shared sub cache on first use. It then
     * runs class_globals either directly by reflection in shell mode or as a raised event.
     */
    private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "ir.valbevik.com.actquran");
            if (htSubs == null) {
                          ba.loadHtSubs(this.getClass());
                          htSubs = ba.htSubs;
                      }
            
        }
        // In shell mode the method is looked up by name and called with a null argument; otherwise
        // raiseEvent2 dispatches "class_globals" through the BA.
        if (BA.isShellModeRuntimeCheck(ba))
              this.getClass().getMethod("_class_globals", actquran.class).invoke(this, new Object[] {null});
        else
              ba.raiseEvent2(null, true, "class_globals", false);
        
    }

    /**
     * Returns this instance so the call can be chained after construction.
     */
    public Object _initialize(anywheresoftware.b4a.BA _ba) throws Exception {
        innerInitialize(_ba);
        return this;
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
            BA.senderHolder.set(sender);
            if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
                return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
            return BA.SubDelegator.SubNotFound;
    }

public anywheresoftware.b4a.keywords.Common __c = null;

/**
 * Root view of the page, set by _b4xpage_created; before that it is the empty wrapper from
 * _class_globals.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;


public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * References to the app's modules, all null; no method in this class uses them.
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
/**
 * Stores the panel the framework gives the page so later code can add views to it.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _rootpanel) throws Exception{
_root = _rootpanel;
return "";
}
/**
 * Runs during _initialize and resets _root and _xui to new wrappers, so calling it after the page
 * is created would drop the stored root.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
}
