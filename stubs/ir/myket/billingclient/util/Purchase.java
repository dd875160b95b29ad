// Stand-in for the Myket billing client's Purchase: one purchase as the store reports it.
package ir.myket.billingclient.util;

public class Purchase {
	private final String orderId, packageName, sku, developerPayload, token;
	private final long purchaseTime;
	private final int purchaseState;

	/** purchaseTime in ms since the epoch; purchaseState 0 = purchased, 1 = cancelled, 2 = refunded. */
	public Purchase(String orderId, String packageName, String sku, long purchaseTime, int purchaseState, String developerPayload, String token) {
		this.orderId = orderId;
		this.packageName = packageName;
		this.sku = sku;
		this.purchaseTime = purchaseTime;
		this.purchaseState = purchaseState;
		this.developerPayload = developerPayload;
		this.token = token;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getSku() {
		return sku;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}

	public int getPurchaseState() {
		return purchaseState;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "Purchase: " + sku + " " + orderId + " state " + purchaseState;
	}
}
