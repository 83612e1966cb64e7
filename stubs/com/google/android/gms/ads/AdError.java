/* Stand-in for the Google Mobile Ads SDK, which no registry here serves and whose ad service is not
 * rebuilt (README, stubs/): only the members the app calls. */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + message;
    }
}
