/* Stand-in for the consent SDK (com.google.ads.consent), which no registry here serves and whose
 * consent service is not rebuilt (README, stubs/): only the members the app calls. */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
