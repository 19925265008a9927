// Stand-in for the CSJ ad network's TTImage: an ad image by URL.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();
}
