// Stand-in for the ad SDK's AdFillInfo: fill details passed to IDirichletAdListener.onFill.
package com.tapsdk.tapad;

public class AdFillInfo {
}
