// Stand-in for the CSJ ad network's DownloadStatusController: toggles a running app download.
package com.bytedance.sdk.openadsdk;

public interface DownloadStatusController {
    void changeDownloadStatus();
}
