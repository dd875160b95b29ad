// Stand-in for the Myket B4A library's MPurchase: a wrapper over the billing client's Purchase.
package com.myketbilling.core;

import anywheresoftware.b4a.AbsObjectWrapper;
import ir.myket.billingclient.util.Purchase;

public class MPurchase extends AbsObjectWrapper<Purchase> {
	public String getSku() {
		return getObject().getSku();
	}

	public String getToken() {
		return getObject().getToken();
	}

	public String getOrderId() {
		return getObject().getOrderId();
	}

	public long getPurchaseTime() {
		return getObject().getPurchaseTime();
	}

	public int getPurchaseState() {
		return getObject().getPurchaseState();
	}

	public String getPackageName() {
		return getObject().getPackageName();
	}
}
