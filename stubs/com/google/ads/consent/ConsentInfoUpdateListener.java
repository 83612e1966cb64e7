/* Stand-in for the consent SDK (com.google.ads.consent), which no registry here serves and whose
 * consent service is not rebuilt (README, stubs/): only the members the app calls. */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
