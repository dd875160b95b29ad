package ir.valbevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The "display over other apps" permission that the azan screen needs to show over the lock
 * screen: a check, and a request through the system settings page.
 */
public class windo extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.valbevik.com.windo");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", windo.class).invoke(this, new Object[] {null});
		} else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static class ResumableSub_GetPermission extends BA.ResumableSub {
public ResumableSub_GetPermission(ir.valbevik.com.windo parent) {
this.parent = parent;
}
ir.valbevik.com.windo parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// already granted: nothing to ask
if (parent._chk_permission()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.True));
return;

case 1:
this.state = 4;
parent.openPermissionSettings();
anywheresoftware.b4a.keywords.Common.WaitFor("ion_event", ba, this, null);
return;

case 4:
this.state = -1;
// The settings page gives no result code for this permission: it is checked again on return.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(parent._chk_permission()));
return;
}
}
}
}
public boolean  _chk_permission() throws Exception{
return android.provider.Settings.canDrawOverlays(ba.context);
}
public String  _class_globals() throws Exception{
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getpermission() throws Exception{
ResumableSub_GetPermission rsub = new ResumableSub_GetPermission(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

// Opens the app's page of the overlay permission; ion_event is raised when the user returns.
public void openPermissionSettings() {
    android.content.Intent i = new android.content.Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            android.net.Uri.parse("package:" + BA.packageName));
    ba.startActivityForResult(new IOnActivityResult() {
        public void ResultArrived(int resultCode, android.content.Intent data) {
            ba.raiseEvent2(null, true, "ion_event", false, resultCode, data);
        }
    }, i);
}
}
