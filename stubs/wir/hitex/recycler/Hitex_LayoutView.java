// Stand-in for the Hitex recycler library's Hitex_LayoutView: a vertical list over android.widget.ListView
// whose rows are B4A panels, recycled as the list scrolls. The module answers <event>_GetItemCount,
// builds a new row in <event>_onCreateViewHolder(panel, viewType), fills it in
// <event>_onBindViewHolder(panel, position) and gets <event>_ItemClick(panel, position).
package wir.hitex.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4j.object.JavaObject;

public class Hitex_LayoutView extends ViewWrapper<ListView> {
	private Rows rows;

	/** Starts building the list; the returned builder's Build() finishes it. */
	public Builder Initializer(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		rows = new Rows(ba.context, this);
		setObject(rows);
		return new Builder();
	}

	public class Builder {
		private boolean fastScroll;

		/** A vertical list, the only kind this app builds. */
		public Builder ListView() {
			return this;
		}

		/** Any type other than 0 shows the platform's fast-scroll thumb. */
		public Builder FastScrollType(int type) {
			fastScroll = type != 0;
			return this;
		}

		public void Build() {
			rows.setFastScrollEnabled(fastScroll);
		}
	}

	/** Attaches the rows; the count is asked for at the next layout. */
	public void Show() {
		rows.setAdapter(rows.adapter);
	}

	/** Redraws the rows; the count is asked for at the next layout, as a recycler view does. */
	public void notifyDataSetChanged() {
		rows.adapter.notifyDataSetChanged();
	}

	public void notifyItemRemoved(int position) {
		notifyDataSetChanged();
	}

	public void notifyItemRangeChanged(int start, int count) {
		notifyDataSetChanged();
	}

	public void ScrollToPosition(int position) {
		rows.setSelection(position);
	}

	public void SmoothScrollToPosition(int position) {
		rows.smoothScrollToPosition(position);
	}

	/** The list view itself, for calls through JavaObject. */
	public JavaObject getRecyclerView() {
		JavaObject jo = new JavaObject();
		jo.setObject(rows);
		return jo;
	}

	Object raise(String event, Object... params) {
		return ba.raiseEvent(rows, eventName + event, params);
	}

	static class Rows extends ListView {
		final Adapter adapter;

		Rows(Context context, Hitex_LayoutView owner) {
			super(context);
			adapter = new Adapter(owner);
		}

		/** The item count is asked again on each layout, as a recycler view does. */
		@Override
		protected void layoutChildren() {
			if (getAdapter() != null && adapter.refreshCount())
				adapter.notifyDataSetChanged();
			super.layoutChildren();
		}
	}

	static class Adapter extends BaseAdapter {
		final Hitex_LayoutView owner;
		int count;

		Adapter(Hitex_LayoutView owner) {
			this.owner = owner;
		}

		/** Asks the module for the item count; true when it changed. Keeps the old count while the module is paused. */
		boolean refreshCount() {
			Object n = owner.raise("_getitemcount");
			if (!(n instanceof Number) || ((Number) n).intValue() == count)
				return false;
			count = Math.max(0, ((Number) n).intValue());
			return true;
		}

		public int getCount() {
			return count;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, final ViewGroup parent) {
			PanelWrapper panel = new PanelWrapper();
			if (convertView == null) {
				panel.Initialize(owner.ba, "");
				int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getMeasuredWidth();
				panel.getObject().setLayoutParams(new BALayout.LayoutParams(0, 0, width > 0 ? width : owner.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
				owner.raise("_oncreateviewholder", panel, 0);
				panel.getObject().setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						int p = ((ListView) parent).getPositionForView(v);
						if (p != ListView.INVALID_POSITION) {
							PanelWrapper clicked = new PanelWrapper();
							clicked.setObject((BALayout) v);
							owner.raise("_itemclick", clicked, p);
						}
					}
				});
			} else
				panel.setObject((BALayout) convertView);
			owner.raise("_onbindviewholder", panel, position);
			return panel.getObject();
		}
	}
}
