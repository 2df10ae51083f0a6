/*
 * Passes Play Billing acknowledge and consume results on to static MainApp handlers, each call
 * carrying the packageName string given to the constructor. One instance can serve as either
 * listener type.
 */
package com.lanbetec.albums.photomanager;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.lanbetec.albums.photomanager.utilsClass.MainApp;

/**
 * Billing acknowledge and consume listeners that forward packageName to MainApp.
 */
public final class BillingListenerConstructor implements AcknowledgePurchaseResponseListener, ConsumeResponseListener {
    public final int selector;
    public final String packageName;

    public BillingListenerConstructor(String str, int i) {
        this.selector = i;
        this.packageName = str;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String str) {
        // str is the purchase token the billing client reports for the consumed purchase. It is
        // passed on unchanged, after the packageName and the result.
        MainApp.onConsumeResult(this.packageName, billingResult, str);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        MainApp.onAcknowledgeResult(this.packageName, billingResult);
    }
}
