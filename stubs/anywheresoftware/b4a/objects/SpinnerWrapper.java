// Stand-in for the B4A runtime's SpinnerWrapper: an Android Spinner over a list of items.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

/** A user's choice raises <event>_ItemClick(position, value). */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<Object> adapter;
	/** The index last set by the code or reported, so that only new choices raise the event. */
	private int shown = -1;

	@Override
	protected Spinner newView(Context context) {
		return new Spinner(context);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		final Spinner s = getObject();
		adapter = new ArrayAdapter<Object>(s.getContext(), android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(adapter);
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == shown)
					return;
				shown = position;
				if (eventName.length() > 0)
					ba.raiseEvent(s, eventName + "_itemclick", position, adapter.getItem(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void AddAll(anywheresoftware.b4a.objects.collections.List items) {
		for (int i = 0; i < items.getSize(); i++)
			adapter.add(items.Get(i));
		if (shown < 0 && adapter.getCount() > 0)
			shown = 0;
	}

	public void Clear() {
		adapter.clear();
		shown = -1;
	}

	public String GetItem(int index) {
		return String.valueOf(adapter.getItem(index));
	}

	public int getSize() {
		return adapter.getCount();
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	public void setSelectedIndex(int index) {
		shown = index;
		getObject().setSelection(index);
	}

	public String getSelectedItem() {
		int i = getSelectedIndex();
		return i < 0 ? "" : GetItem(i);
	}
}
