// Stand-in for the "id" input-dialog library: a modal list dialog. Android's main thread cannot
// block, so it shows the list and answers at once with DialogResponse.CANCEL, as Common.Msgbox2 does.
package com.maximus.id;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class id {

	public int InputList1(List items, String title, BA ba) {
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = BA.ObjectToCharSequence(items.Get(i));
		final Dialog d = new AlertDialog.Builder(ba.activity).setTitle(title).setItems(texts, null).create();
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				Msgbox.open.remove(d);
			}
		});
		Msgbox.open.add(d);
		d.show();
		return Common.DialogResponse.CANCEL;
	}
}
