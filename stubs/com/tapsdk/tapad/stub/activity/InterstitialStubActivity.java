// Stand-in for the ad SDK's declared interstitial screen: the concrete BaseStubActivity that
// DirichletInterstitialAd.show starts.
package com.tapsdk.tapad.stub.activity;

public class InterstitialStubActivity extends BaseStubActivity {
}
