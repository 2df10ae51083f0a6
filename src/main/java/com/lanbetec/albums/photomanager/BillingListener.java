/*
 * Forwards Play Billing callbacks to MainApp: purchase-update events and purchase-query responses
 * are both passed, with their BillingResult and purchase list unchanged, to static MainApp
 * handlers together with the MainApp instance given at construction.
 */
package com.lanbetec.albums.photomanager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.lanbetec.albums.photomanager.utilsClass.MainApp;

import java.util.List;

public final class BillingListener implements PurchasesUpdatedListener, PurchasesResponseListener {
    public final MainApp app;

    public BillingListener(MainApp mainApp) {
        this.app = mainApp;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        MainApp.onSetupPurchasesUpdated(this.app, billingResult, list);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        MainApp.onQueryPurchasesResult(this.app, billingResult, list);
    }
}
