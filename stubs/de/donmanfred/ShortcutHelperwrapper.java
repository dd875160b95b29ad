// Stand-in for donmanfred's ShortcutHelper library: launcher shortcuts through ShortcutManager.
package de.donmanfred;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class ShortcutHelperwrapper {
	private Context context;

	public void Initialize(BA ba, String eventName) {
		context = BA.applicationContext;
	}

	private ShortcutManager manager() {
		return context.getSystemService(ShortcutManager.class);
	}

	public java.util.List<ShortcutInfo> getManifestShortcuts() {
		return manager().getManifestShortcuts();
	}

	/** A shortcut, its id the short label, with a drawable of the app as icon. */
	public ShortcutInfo createShortcut(CharSequence shortLabel, CharSequence longLabel, String iconName, Intent intent) {
		int icon = context.getResources().getIdentifier(iconName, "drawable", BA.packageName);
		return new ShortcutInfo.Builder(context, shortLabel.toString()).setShortLabel(shortLabel).setLongLabel(longLabel)
				.setIcon(Icon.createWithResource(context, icon)).setIntent(intent).build();
	}

	/** Replaces the dynamic shortcuts with the list's ShortcutInfo items. */
	@SuppressWarnings("unchecked")
	public boolean setDynamicShortcuts(List shortcuts) {
		return manager().setDynamicShortcuts((java.util.List<ShortcutInfo>) shortcuts.getObject());
	}
}
