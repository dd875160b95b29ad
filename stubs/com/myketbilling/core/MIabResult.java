// Stand-in for the Myket B4A library's MIabResult: a wrapper over the billing client's IabResult.
package com.myketbilling.core;

import anywheresoftware.b4a.AbsObjectWrapper;
import ir.myket.billingclient.util.IabResult;

public class MIabResult extends AbsObjectWrapper<IabResult> {
	public boolean isSuccessful() {
		return getObject().isSuccess();
	}
}
