// Stand-in for the AHViewPager library's AHPageContainer: the ordered pages of a pager.
package de.amberhome.viewpager;

import android.view.View;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AHPageContainer extends AbsObjectWrapper<ArrayList<View>> {

	public void Initialize(BA ba) {
		setObject(new ArrayList<View>());
	}

	/** Inserts the page at index; the title is the library's tab text, which this app never shows. */
	public void AddPageAt(View page, String title, int index) {
		getObject().add(index, page);
	}

	public int getCount() {
		return getObject().size();
	}
}
