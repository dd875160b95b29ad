/*
 * Runs a step-by-step coach-mark tour over an activity. Each step darkens the screen except for a
 * padded rectangle around a view or a given area, circles that rectangle with a drawn ring, and
 * shows a card with the step's message and skip and next buttons. Callers call _initialize with
 * the host activity, add steps, and then call _start with a key. _start builds the overlay views,
 * and _showcurrentstep positions them for the current index. The click handlers advance or end the
 * tour through _finishguide, which removes the overlay and can write a per-key marker file that
 * makes later _start calls for that key return early.
 */
package ir.valbevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

public class spotlightguide extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the reflected sub table is loaded once by the first instance and reused by every
     * later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created only on the first call. After that, class globals run on every call,
     * either by reflection in shell mode or as the "class_globals" event, and reset all fields to
     * new wrappers.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.valbevik.com.spotlightguide");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", spotlightguide.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ActivityWrapper _host = null;
/**
 * Each entry is a Map holding either "target" (a native view) or "left"/"top"/"width"/"height",
 * plus "message".
 */
public anywheresoftware.b4a.objects.collections.List _steps = null;
/**
 * Zero-based index into _steps of the step being shown.
 */
public int _currentstep = 0;
/**
 * Already passed through _safekey, and used to name the completion marker file.
 */
public String _guidekey = "";
public anywheresoftware.b4a.objects.PanelWrapper _overlay = null;
public anywheresoftware.b4a.objects.PanelWrapper _shadetop = null;
public anywheresoftware.b4a.objects.PanelWrapper _shadebottom = null;
public anywheresoftware.b4a.objects.PanelWrapper _shadeleft = null;
public anywheresoftware.b4a.objects.PanelWrapper _shaderight = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ring = null;
public anywheresoftware.b4a.objects.PanelWrapper _guidecard = null;
public anywheresoftware.b4a.objects.LabelWrapper _guidetext = null;
public anywheresoftware.b4a.objects.LabelWrapper _steptext = null;
public anywheresoftware.b4a.objects.LabelWrapper _nextbutton = null;
public anywheresoftware.b4a.objects.LabelWrapper _skipbutton = null;
/**
 * Guards _showcurrentstep and _finishguide, and makes _start refuse a second tour while one is
 * open.
 */
public boolean _isshowing = false;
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
 * The coordinates are stored as given and used unchanged as the hole's position in the host's
 * coordinate space when the step is shown. _steps must already be initialized, which happens in
 * _initialize.
 */
public String  _addareastep(int _left,int _top,int _width,int _height,String _message) throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.Initialize();
_item.Put((Object)("left"),(Object)(_left));
_item.Put((Object)("top"),(Object)(_top));
_item.Put((Object)("width"),(Object)(_width));
_item.Put((Object)("height"),(Object)(_height));
_item.Put((Object)("message"),(Object)(_message));
_steps.Add((Object)(_item.getObject()));
return "";
}
/**
 * An uninitialized target is dropped silently, so the step count shrinks rather than failing. Only
 * the view reference is stored, so its position is read when the step is shown, not when it is
 * added.
 */
public String  _addviewstep(anywheresoftware.b4a.objects.ConcreteViewWrapper _target,String _message) throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
if (_target.IsInitialized()==__c.False) { 
return "";};
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.Initialize();
_item.Put((Object)("target"),(Object)(_target.getObject()));
_item.Put((Object)("message"),(Object)(_message));
_steps.Add((Object)(_item.getObject()));
return "";
}
/**
 * Recreates the whole view tree from scratch. The "Overlay" event prefix routes the full-screen
 * panel's clicks to the empty _overlay_click handler. The shades and ring start at a 1dip
 * placeholder size because _showcurrentstep sets their real layout. Views are added in the order
 * shades, ring, card, so later views draw above earlier ones.
 */
public String  _buildoverlay() throws Exception{
_overlay.Initialize(ba,"Overlay");
_overlay.setColor(__c.Colors.Transparent);
_host.AddView((android.view.View)(_overlay.getObject()),(int) (0),(int) (0),_host.getWidth(),_host.getHeight());
_shadetop.Initialize(ba,"");
_shadebottom.Initialize(ba,"");
_shadeleft.Initialize(ba,"");
_shaderight.Initialize(ba,"");
// Four shade panels darken everything around the highlighted area
for (anywheresoftware.b4a.objects.PanelWrapper _p : new anywheresoftware.b4a.objects.PanelWrapper[] {_shadetop,_shadebottom,_shadeleft,_shaderight}) {
// Every shade gets the same translucent colour, so the four panels read as one dark layer with a
// clear hole.
_p.setColor((int) (0xe30b4d3c));
_overlay.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)));
 };
_ring.Initialize(ba,"");
_ring.setGravity(__c.Gravity.FILL);
_overlay.AddView((android.view.View)(_ring.getObject()),(int) (0),(int) (0),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)));
_guidecard.Initialize(ba,"");
anywheresoftware.b4a.objects.drawable.ColorDrawable _cardback = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cardback.Initialize2((int) (0xfffdf8e9),__c.DipToCurrent((int) (22)),__c.DipToCurrent((int) (2)),(int) (0xffe6bd55));
_guidecard.setBackground((android.graphics.drawable.Drawable)(_cardback.getObject()));
// The card spans the host width less 18dip on each side and is 176dip tall. This height is later
// read back through getHeight when placing the card above or below the hole.
_overlay.AddView((android.view.View)(_guidecard.getObject()),__c.DipToCurrent((int) (18)),__c.DipToCurrent((int) (18)),_host.getWidth()-__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (176)));
_steptext.Initialize(ba,"");
_steptext.setTextColor((int) (0xff9a6b0c));
_steptext.setTextSize((float) (13));
_steptext.setTypeface(__c.Typeface.DEFAULT_BOLD);
_steptext.setGravity(__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL);
// The card's child widths come from its width minus 36dip, giving the same 18dip inner margin on
// both sides.
_guidecard.AddView((android.view.View)(_steptext.getObject()),__c.DipToCurrent((int) (18)),__c.DipToCurrent((int) (10)),_guidecard.getWidth()-__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (25)));
_guidetext.Initialize(ba,"");
_guidetext.setTextColor((int) (0xff123f35));
_guidetext.setTextSize((float) (17));
_guidetext.setTypeface(__c.Typeface.DEFAULT_BOLD);
_guidetext.setGravity(__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL);
_guidetext.setSingleLine(__c.False);
_guidecard.AddView((android.view.View)(_guidetext.getObject()),__c.DipToCurrent((int) (18)),__c.DipToCurrent((int) (38)),_guidecard.getWidth()-__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (76)));
_skipbutton.Initialize(ba,"SkipButton");
_skipbutton.setText(BA.ObjectToCharSequence("رد کردن"));
_skipbutton.setTextColor((int) (0xff526a63));
_skipbutton.setTextSize((float) (14));
_skipbutton.setGravity(__c.Gravity.CENTER);
_guidecard.AddView((android.view.View)(_skipbutton.getObject()),__c.DipToCurrent((int) (18)),__c.DipToCurrent((int) (122)),__c.DipToCurrent((int) (88)),__c.DipToCurrent((int) (44)));
_nextbutton.Initialize(ba,"NextButton");
_nextbutton.setTextColor((int) (0xff183b32));
_nextbutton.setTextSize((float) (15));
_nextbutton.setTypeface(__c.Typeface.DEFAULT_BOLD);
_nextbutton.setGravity(__c.Gravity.CENTER);
anywheresoftware.b4a.objects.drawable.ColorDrawable _nextback = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_nextback.Initialize2((int) (0xffffd56a),__c.DipToCurrent((int) (14)),(int) (0),__c.Colors.Transparent);
_nextbutton.setBackground((android.graphics.drawable.Drawable)(_nextback.getObject()));
// The next button is placed at card width minus 124dip with a width of 106dip, which leaves an
// 18dip right margin to mirror the skip button's 18dip left margin.
_guidecard.AddView((android.view.View)(_nextbutton.getObject()),_guidecard.getWidth()-__c.DipToCurrent((int) (124)),__c.DipToCurrent((int) (122)),__c.DipToCurrent((int) (106)),__c.DipToCurrent((int) (44)));
// Raises the overlay above any views the host added before the tour started.
_overlay.BringToFront();
return "";
}
/**
 * Only creates empty wrappers. _steps still needs Initialize, which _initialize calls after this
 * has run.
 */
public String  _class_globals() throws Exception{
_host = new anywheresoftware.b4a.objects.ActivityWrapper();
_steps = new anywheresoftware.b4a.objects.collections.List();
_currentstep = 0;
_guidekey = "";
_overlay = new anywheresoftware.b4a.objects.PanelWrapper();
_shadetop = new anywheresoftware.b4a.objects.PanelWrapper();
_shadebottom = new anywheresoftware.b4a.objects.PanelWrapper();
_shadeleft = new anywheresoftware.b4a.objects.PanelWrapper();
_shaderight = new anywheresoftware.b4a.objects.PanelWrapper();
_ring = new anywheresoftware.b4a.objects.ImageViewWrapper();
_guidecard = new anywheresoftware.b4a.objects.PanelWrapper();
_guidetext = new anywheresoftware.b4a.objects.LabelWrapper();
_steptext = new anywheresoftware.b4a.objects.LabelWrapper();
_nextbutton = new anywheresoftware.b4a.objects.LabelWrapper();
_skipbutton = new anywheresoftware.b4a.objects.LabelWrapper();
_isshowing = false;
return "";
}
/**
 * Draws on a new mutable size×size bitmap. For example, with size 200 the centre is 100, the outer
 * circle has radius 100 minus 5dip with a 5dip stroke, and the inner circle has radius 100 minus
 * 10dip with a 2dip stroke.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createringbitmap(int _size) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(_size,_size);
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
double _center = 0;
_center = (double)(_size)/(double)2;
// Thick outer ring plus a thin translucent inner ring
_c.DrawCircle((float) (_center),(float) (_center),(float) (_center-__c.DipToCurrent((int) (5))),(int) (0xffffd56a),__c.False,__c.DipToCurrent((int) (5)));
_c.DrawCircle((float) (_center),(float) (_center),(float) (_center-__c.DipToCurrent((int) (10))),(int) (0xaafff1b8),__c.False,__c.DipToCurrent((int) (2)));
return _bmp;
}
/**
 * Ends the tour without writing the marker, so the same key will show again on the next _start.
 */
public String  _dismiss() throws Exception{
_finishguide(__c.False);
return "";
}
/**
 * Does nothing when no tour is showing, so a repeated call is harmless. A failure to write the
 * marker is logged and does not stop the overlay from being removed.
 */
public String  _finishguide(boolean _markdone) throws Exception{
if (_isshowing==__c.False) { 
return "";};
if (_markdone && (_guidekey).equals("") == false) { 
// Remember that this guide was completed so Start skips it next time
try { __c.File.WriteString(__c.File.getDirInternal(),"coach_"+_guidekey+".done",BA.NumberToString(DateTime.getNow()));
 } 
       catch (Exception e5) {
			ba.setLastException(e5);Common.LogImpl("8149225478","Coach mark state could not be saved: " + __c.LastException(ba).getMessage(),0);
 };
 };
if (_overlay.IsInitialized()) { 
_overlay.RemoveView();};
_isshowing = __c.False;
return "";
}
public boolean  _getshowing() throws Exception{
return _isshowing;
}
/**
 * innerInitialize must run first, because its class-globals pass would otherwise overwrite _host
 * and replace _steps with an uninitialized list.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _hostactivity) throws Exception{
innerInitialize(_ba);
_host = _hostactivity;
_steps.Initialize();
return "";
}
/**
 * When the last step is showing, this ends the tour and records it as done. For example, with 3
 * steps and _currentstep at 2, 2 >= 3 - 1 is true. Otherwise it moves to the next index and
 * redraws.
 */
public String  _nextbutton_click() throws Exception{
if (_currentstep>=_steps.getSize()-1) { 
_finishguide(__c.True);
 }else {
_currentstep = (int) (_currentstep+1);
_showcurrentstep();
 };
return "";
}
/**
 * An empty handler, so taps on the darkened area neither advance nor close the tour.
 */
public String  _overlay_click() throws Exception{
return "";
}
/**
 * Trims, lowercases, and replaces each character outside a-z, 0-9, underscore, dot and hyphen with
 * an underscore. For example, " Home Page! " becomes "home_page_". Non-Latin letters also become
 * underscores, so different keys can map to the same file. An input that is empty after trimming
 * becomes "default".
 */
public String  _safekey(String _value) throws Exception{
_value = _value.trim().toLowerCase(__c.stringLocale);
_value = __c.Regex.Replace("[^a-z0-9_.-]",_value,"_");
if (_value.length()==0) { 
_value = "default";};
return _value;
}
/**
 * Returns without changes unless a tour is showing and the index is within the step list.
 */
public String  _showcurrentstep() throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _target = null;
int _l = 0;
int _t = 0;
int _w = 0;
int _h = 0;
int _pad = 0;
int _holel = 0;
int _holet = 0;
int _holew = 0;
int _holeh = 0;
int _ringsize = 0;
int _cardtop = 0;
if (_isshowing==__c.False) { 
return "";};
if (_currentstep<0 || _currentstep>=_steps.getSize()) { 
return "";};
_item = new anywheresoftware.b4a.objects.collections.Map();
_item = (anywheresoftware.b4a.objects.collections.Map)(_item.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_steps.Get(_currentstep))));
if (_item.ContainsKey((Object)("target"))) { 
_target = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// getLeft and getTop of an Android view are measured from its own parent, not from the host
// activity.
_target = (anywheresoftware.b4a.objects.ConcreteViewWrapper) _target.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_item.Get((Object)("target"))));
_l = _target.getLeft();
_t = _target.getTop();
_w = _target.getWidth();
_h = _target.getHeight();
 }else {
_l = (int) (BA.ObjectToNumber(_item.Get((Object)("left"))));
_t = (int) (BA.ObjectToNumber(_item.Get((Object)("top"))));
_w = (int) (BA.ObjectToNumber(_item.Get((Object)("width"))));
_h = (int) (BA.ObjectToNumber(_item.Get((Object)("height"))));
 };
// Padded hole around the target, kept at least 8dip inside the screen
_pad = __c.DipToCurrent((int) (10));
_holel = (int) (__c.Max(__c.DipToCurrent((int) (8)),_l-_pad));
_holet = (int) (__c.Max(__c.DipToCurrent((int) (8)),_t-_pad));
_holew = (int) (__c.Min(_host.getWidth()-_holel-__c.DipToCurrent((int) (8)),_w+_pad*2));
_holeh = (int) (__c.Min(_host.getHeight()-_holet-__c.DipToCurrent((int) (8)),_h+_pad*2));
// Continuing the example, the shades become top 0,0,400,40, bottom 0,100,400,700, left 0,40,90,60,
// and right 190,40,210,60. Max with 0 keeps a width or height from going negative when the hole
// reaches an edge.
_shadetop.SetLayout((int) (0),(int) (0),_host.getWidth(),_holet);
_shadebottom.SetLayout((int) (0),_holet+_holeh,_host.getWidth(),(int) (__c.Max((int) (0),_host.getHeight()-_holet-_holeh)));
_shadeleft.SetLayout((int) (0),_holet,_holel,_holeh);
_shaderight.SetLayout(_holel+_holew,_holet,(int) (__c.Max((int) (0),_host.getWidth()-_holel-_holew)),_holeh);
// In the example, the ring size is max(100,60)+18=118, placed at 90+50-59=81 and 40+30-59=11. A
// new bitmap is drawn for each step so the ring matches the size.
_ringsize = (int) (__c.Max(_holew,_holeh)+__c.DipToCurrent((int) (18)));
// Centre the ring on the hole
_ring.SetLayout((int) ((int) (_holel+_holew/(double)2)-_ringsize/(double)2),(int) ((int) (_holeh/(double)2+_holet)-_ringsize/(double)2),_ringsize,_ringsize);
_ring.setBitmap((android.graphics.Bitmap)(_createringbitmap(_ringsize).getObject()));
// Put the card above the hole when it is in the lower half, otherwise below it
if (_holet>_host.getHeight()/(double)2) { 
_cardtop = (int) (__c.Max(__c.DipToCurrent((int) (14)),_holet-_guidecard.getHeight()-__c.DipToCurrent((int) (24))));
 }else {
_cardtop = (int) (__c.Min(_host.getHeight()-_guidecard.getHeight()-__c.DipToCurrent((int) (14)),_holet+_holeh+__c.DipToCurrent((int) (24))));
 };
_guidecard.SetLayout(__c.DipToCurrent((int) (18)),_cardtop,_host.getWidth()-__c.DipToCurrent((int) (36)),_guidecard.getHeight());
_guidetext.setText(BA.ObjectToCharSequence(_item.Get((Object)("message"))));
// The step number shown is one-based, so index 0 of 3 displays as 1 of 3.
_steptext.setText(BA.ObjectToCharSequence("راهنمای قرآن سبز  •  مرحله "+BA.NumberToString((_currentstep+1))+" از "+BA.NumberToString(_steps.getSize())));
// The last step gets a different button label, matching _nextbutton_click ending the tour at that
// index.
if (_currentstep==_steps.getSize()-1) { 
_nextbutton.setText(BA.ObjectToCharSequence("متوجه شدم"));
 }else {
_nextbutton.setText(BA.ObjectToCharSequence("بعدی  ←"));
 };
// The card is raised after the ring so it stays readable where the two overlap.
_ring.BringToFront();
_guidecard.BringToFront();
return "";
}
/**
 * Skipping records the key as done, just like finishing the last step.
 */
public String  _skipbutton_click() throws Exception{
_finishguide(__c.True);
return "";
}
/**
 * Returns early when there are no steps or a tour is already open. With _ignoredone true, the tour
 * shows even if the marker file exists. _isshowing must be set before _showcurrentstep, which
 * otherwise returns without drawing.
 */
public String  _start(String _key,boolean _ignoredone) throws Exception{
if (_steps.IsInitialized()==__c.False || _steps.getSize()==0 || _isshowing) { 
return "";};
_guidekey = _safekey(_key);
if (_ignoredone==__c.False) { 
if (__c.File.Exists(__c.File.getDirInternal(),"coach_"+_guidekey+".done")) { 
return "";};
 };
_buildoverlay();
_currentstep = (int) (0);
_isshowing = __c.True;
_showcurrentstep();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
