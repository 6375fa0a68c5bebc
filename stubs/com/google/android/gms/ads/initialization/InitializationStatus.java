// Stand-in for Google's Mobile Ads SDK (an ad service, not served here): the state of the SDK once started.
package com.google.android.gms.ads.initialization;

/**
 * This has no methods here, unlike the SDK's, which gives each adapter's status.
 */
public interface InitializationStatus {
}
