// Stand-in for the Myket B4A library's MInventory: the owned purchases, by SKU.
package com.myketbilling.core;

import java.util.Map;

import anywheresoftware.b4a.AbsObjectWrapper;
import ir.myket.billingclient.util.Purchase;

/** Wraps a map of SKU to purchase; a session sets it with setObject or ConvertToWrapper. */
public class MInventory extends AbsObjectWrapper<Map<String, Purchase>> {
	public boolean hasPurchase(String sku) {
		return getObject().containsKey(sku);
	}

	/** The purchase of sku, an uninitialized wrapper when it is not owned. */
	public MPurchase getPurchase(String sku) {
		MPurchase p = new MPurchase();
		p.setObject(getObject().get(sku));
		return p;
	}
}
