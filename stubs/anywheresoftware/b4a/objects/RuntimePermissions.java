// Stand-in for the B4A runtime's RuntimePermissions: Android's runtime permission checks and requests.
// The asking module gets activity_permissionresult(permission, granted).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/** Raises the result at once (posted) when granted; otherwise the current activity asks the user
	 * and its onRequestPermissionsResult raises the event. */
	public void CheckAndRequest(BA ba, String permission) {
		BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		Activity activity = a != null ? a.activity : ba.activity;
		boolean granted = Check(permission);
		if (!granted && activity != null)
			activity.requestPermissions(new String[] { permission }, 1);
		else
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] { permission, granted });
	}
}
