/* Stand-in for the consent SDK (com.google.ads.consent), which no registry here serves and whose
 * consent service is not rebuilt (README, stubs/): only the members the app calls. */
package com.google.ads.consent;

public class AdProvider {
    private final String name, privacyPolicyUrlString;

    public AdProvider(String name, String privacyPolicyUrlString) {
        this.name = name;
        this.privacyPolicyUrlString = privacyPolicyUrlString;
    }

    public String getName() {
        return name;
    }

    public String getPrivacyPolicyUrlString() {
        return privacyPolicyUrlString;
    }
}
