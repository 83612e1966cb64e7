/* Stand-in for the Google Mobile Ads SDK, which no registry here serves and whose ad service is not
 * rebuilt (README, stubs/): only the members the app calls. */
package com.google.ads.mediation.admob;

/** Names the AdMob network, whose extras ("npa") an AdRequest carries. */
public class AdMobAdapter {
}
