// Stand-in for the AdMob mediation adapter (play-services-ads is not served). The app names only
// its class, as the key of the network extras it adds to each AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
