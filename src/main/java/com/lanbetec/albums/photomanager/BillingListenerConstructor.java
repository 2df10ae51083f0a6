package com.lanbetec.albums.photomanager;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.lanbetec.albums.photomanager.utilsClass.MainApp;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

/**
 * One object plays three roles: a gson object constructor chosen by selector, and billing
 * acknowledge and consume listeners that forward packageName to MainApp.
 */
public final class BillingListenerConstructor implements ObjectConstructor, AcknowledgePurchaseResponseListener, ConsumeResponseListener {
    public final int selector;
    public final String packageName;

    public BillingListenerConstructor(String str, int i) {
        this.selector = i;
        this.packageName = str;
    }

    /**
     * The listener callbacks ignore selector, so any instance can serve as a listener.
     */
    @Override
    public void OooO0Oo(String str, BillingResult billingResult) {
        MainApp.onConsumeResult(this.packageName, billingResult, str);
    }

    @Override
    public void OooO0o0(BillingResult billingResult) {
        MainApp.onAcknowledgeResult(this.packageName, billingResult);
    }

    @Override
    public Object construct() {
        switch (this.selector) {
            case 0:
                return ConstructorConstructor.OooOOOO(this.packageName);
            case 1:
                return ConstructorConstructor.OooOOO(this.packageName);
            case 2:
                return ConstructorConstructor.OooOO0O(this.packageName);
            case 3:
                return ConstructorConstructor.OooOOo0(this.packageName);
            case 4:
                return ConstructorConstructor.OooO0Oo(this.packageName);
            // Every selector outside 0 to 4 lands here.
            default:
                return ConstructorConstructor.OooOo0(this.packageName);
        }
    }
}
