// Stand-in for the "id" input-dialog library: a modal list dialog. It shows the list and runs the
// main thread's messages until the user picks an item or closes the dialog, then answers the index
// (DialogResponse.CANCEL when none was picked).
package com.maximus.id;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class id {

	public int InputList1(List items, String title, BA ba) throws Exception {
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = BA.ObjectToCharSequence(items.Get(i));
		final int[] result = { Common.DialogResponse.CANCEL };
		final Dialog d = new AlertDialog.Builder(ba.activity).setTitle(title).setItems(texts, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result[0] = which;
			}
		}).create();
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				Msgbox.open.remove(d);
			}
		});
		Msgbox.open.add(d);
		d.show();
		Method next = MessageQueue.class.getDeclaredMethod("next");
		next.setAccessible(true);
		while (d.isShowing()) {
			Message m = (Message) next.invoke(Looper.myQueue());
			m.getTarget().dispatchMessage(m);
		}
		return result[0];
	}
}
