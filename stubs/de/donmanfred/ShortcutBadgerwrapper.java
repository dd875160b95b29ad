// Stand-in for donmanfred's ShortcutBadger library: keeps the badge count (a launcher feature).
package de.donmanfred;

import anywheresoftware.b4a.BA;

public class ShortcutBadgerwrapper {
	/** The badge count last set. */
	public int count;

	public void Initialize(BA ba) {
	}

	public boolean removeCount(BA ba) {
		count = 0;
		return true;
	}
}
