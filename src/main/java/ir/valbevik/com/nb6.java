/*
 * Builds Android notifications on a notification channel through a shared Notification.Builder.
 * _initialize must run first: it creates the channel if it is missing and creates _nbuilder, which
 * every setter and _build dereference. The setters change that builder and return this. _build
 * then sets the title, the text and an activity content intent, supplies a default small icon if
 * none was set, and wraps the result. Each pending intent takes a fresh code from the static
 * requestCode counter, which is shared by all instances.
 */
package ir.valbevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Notification builder over android.app.Notification.Builder with a channel. The setters return
 * the builder itself, so calls can be chained.
 */
public class nb6 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances. The first innerInitialize fills it from this class's subs, and
     * later BAs reuse the same map.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is created only on the first call for an instance. In shell mode _class_globals is
     * invoked by reflection; otherwise it is raised as the class_globals event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.valbevik.com.nb6");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", nb6.class).invoke(this, new Object[] {null});
		} else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Null until _initialize, so every setter and _build must be called after it.
 */
public android.app.Notification.Builder _nbuilder = null;
/**
 * Set only by _smallicon and read by _build to decide whether the fallback icon is needed.
 */
public boolean _hassmallicon = false;
// Request codes of the pending intents, so that different buttons and targets never share one.
private static int requestCode = 0;
/**
 * Adds one action button whose pending intent starts a service, sends a broadcast or opens an
 * activity, depending on what kind of class the target resolves to.
 */
public nb6  _addbuttonaction(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon,String _title,Object _target,String _tag) throws Exception{
android.content.Intent _in = null;
android.app.PendingIntent _pi = null;
Class<?> _cls = null;
// The target module gets the tag as the extra Notification_Click_Tag, and as the action so that
// each button has its own pending intent.
_cls = _targetclass(_target);
_in = new android.content.Intent(ba.context,_cls);
_in.setAction(_tag);
_in.putExtra("Notification_Click_Tag",_tag);
// FLAG_UPDATE_CURRENT makes a matching existing pending intent take the new extras.
int _flags = android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE;
// The order of checks matters: a Service is tried first, then a BroadcastReceiver, and any other
// class is started as an activity.
if (android.app.Service.class.isAssignableFrom(_cls)) { 
// Pre-increment, so the first pending intent gets code 1 and each later one gets the next number.
_pi = android.app.PendingIntent.getService(ba.context,++requestCode,_in,_flags);
 }else if (android.content.BroadcastReceiver.class.isAssignableFrom(_cls)) { 
_pi = android.app.PendingIntent.getBroadcast(ba.context,++requestCode,_in,_flags);
 }else {
_pi = android.app.PendingIntent.getActivity(ba.context,++requestCode,_in,_flags);
 };
_nbuilder.addAction(new android.app.Notification.Action.Builder(android.graphics.drawable.Icon.createWithBitmap((android.graphics.Bitmap)(_icon.getObject())),_title,_pi).build());
return this;
}
public nb6  _autocancel(boolean _b) throws Exception{
_nbuilder.setAutoCancel(_b);
return this;
}
public nb6  _bigtextstyle(Object _title,String _summary,String _bigtext) throws Exception{
android.app.Notification.BigTextStyle _style = null;
_style = new android.app.Notification.BigTextStyle();
_style.setBigContentTitle(BA.ObjectToCharSequence(_title));
_style.bigText(BA.ObjectToCharSequence(_bigtext));
// An empty summary leaves the summary line unset.
if (_summary.length()>0) { 
_style.setSummaryText(BA.ObjectToCharSequence(_summary));};
_nbuilder.setStyle(_style);
return this;
}
/**
 * Sets the title, the text and the tap target, then builds. Each call consumes one more request
 * code.
 */
public anywheresoftware.b4a.objects.NotificationWrapper  _build(Object _title,Object _content,String _tag,Object _activity) throws Exception{
android.content.Intent _in = null;
_in = new android.content.Intent(ba.context,_targetclass(_activity));
_in.putExtra("Notification_Tag",_tag);
// NEW_TASK is needed because the activity is started from outside any activity. SINGLE_TOP reuses
// the instance already on top.
_in.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
_nbuilder.setContentTitle(BA.ObjectToCharSequence(_title));
_nbuilder.setContentText(BA.ObjectToCharSequence(_content));
_nbuilder.setContentIntent(android.app.PendingIntent.getActivity(ba.context,++requestCode,_in,android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE));
// Android refuses a notification without a small icon: the app's "icon" drawable stands in.
if (_hassmallicon==anywheresoftware.b4a.keywords.Common.False) { 
_nbuilder.setSmallIcon(ba.context.getResources().getIdentifier("icon","drawable",BA.packageName));};
return (anywheresoftware.b4a.objects.NotificationWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.NotificationWrapper(), _nbuilder.build());
}
public String  _class_globals() throws Exception{
_nbuilder = null;
_hassmallicon = false;
return "";
}
public nb6  _color(int _clr) throws Exception{
_nbuilder.setColor(_clr);
return this;
}
public nb6  _colorized(boolean _b) throws Exception{
_nbuilder.setColorized(_b);
return this;
}
/**
 * Maps the importance name to a constant: "MIN" gives case 0, "LOW" case 1 and "HIGH" case 3.
 * "DEFAULT" (case 2) and any unknown name fall to the default branch.
 */
public nb6  _initialize(anywheresoftware.b4a.BA _ba,String _channelid,String _channelname,String _importancelevel) throws Exception{
android.app.NotificationManager _manager = null;
int _importance = 0;
innerInitialize(_ba);
switch (BA.switchObjectToInt(_importancelevel,"MIN","LOW","DEFAULT","HIGH")) {
case 0: {
_importance = android.app.NotificationManager.IMPORTANCE_MIN;
 break; }
case 1: {
_importance = android.app.NotificationManager.IMPORTANCE_LOW;
 break; }
case 3: {
_importance = android.app.NotificationManager.IMPORTANCE_HIGH;
 break; }
default: {
_importance = android.app.NotificationManager.IMPORTANCE_DEFAULT;
 break; }
}
;
_manager = (android.app.NotificationManager)(ba.context.getSystemService(android.content.Context.NOTIFICATION_SERVICE));
// A channel that already exists with this id is kept as it is, so a different name or importance
// passed later does not change it.
if (_manager.getNotificationChannel(_channelid)==null) { 
_manager.createNotificationChannel(new android.app.NotificationChannel(_channelid,_channelname,_importance));};
_nbuilder = new android.app.Notification.Builder(ba.context,_channelid);
return this;
}
public nb6  _largeicon(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
_nbuilder.setLargeIcon((android.graphics.Bitmap)(_icon.getObject()));
return this;
}
public nb6  _ongoing(boolean _b) throws Exception{
_nbuilder.setOngoing(_b);
return this;
}
/**
 * ORs the chosen default flags together: with sound and vibrate only, the result is DEFAULT_SOUND
 * | DEFAULT_VIBRATE.
 */
public nb6  _setdefaults(boolean _sound,boolean _light,boolean _vibrate) throws Exception{
int _defaults = 0;
if (_sound) { 
_defaults = (int) (_defaults | android.app.Notification.DEFAULT_SOUND);};
if (_light) { 
_defaults = (int) (_defaults | android.app.Notification.DEFAULT_LIGHTS);};
if (_vibrate) { 
_defaults = (int) (_defaults | android.app.Notification.DEFAULT_VIBRATE);};
_nbuilder.setDefaults(_defaults);
// Without sound, the sound is also cleared explicitly after setDefaults.
if (_sound==anywheresoftware.b4a.keywords.Common.False) { 
_nbuilder.setSound(null);};
return this;
}
public nb6  _smallicon(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
_nbuilder.setSmallIcon(android.graphics.drawable.Icon.createWithBitmap((android.graphics.Bitmap)(_icon.getObject())));
_hassmallicon = anywheresoftware.b4a.keywords.Common.True;
return this;
}
/**
 * A name is lowercased and prefixed with the package, so "Main" becomes ir.valbevik.com.main. An
 * unknown name makes Class.forName throw.
 */
public Class<?>  _targetclass(Object _target) throws Exception{
// a module is given as its class, or by its name
if (_target instanceof Class) { 
return (Class<?>)(_target);};
return Class.forName(BA.packageName+"."+BA.ObjectToString(_target).toLowerCase(BA.cul));
}
/**
 * Records the sender and always returns SubNotFound, so no sub is dispatched through this
 * delegator.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
