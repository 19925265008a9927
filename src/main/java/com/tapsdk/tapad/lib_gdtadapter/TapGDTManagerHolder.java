/*
 * Initializes the GDT SDK as one ad network of the aggregation. init first rejects an earlier app
 * id that does not match. Unless version limits are off, it also rejects any aggregation or GDT
 * SDK version other than the pinned ones, reporting each failure to the listener and returning. It
 * then reports the SDK versions and applies privacy, personalization, channel and extra settings.
 * Only after that does it initialize and start the SDK, storing the start result in initSuccess
 * and passing it to the listener.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletSdk;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.IAdNetworkManager;
import com.tapsdk.tapad.group.config.MediaConfig;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TapGDTManagerHolder implements IAdNetworkManager {

    /**
     * Static, so shared by all instances; only the start callbacks write it, and it stays false
     * until a start succeeds.
     */
    static AtomicBoolean initSuccess = new AtomicBoolean(false);

    @Override
    public void init(Context context, MediaConfig mediaConfig, IAdIpc.IInitListener listener) {
        String oldAppId = Utils.getOldAppId();
        // An empty stored app id means there is nothing to check; a non-empty one must equal the
        // media id.
        if (!TextUtils.isEmpty(oldAppId)) {
            if (!mediaConfig.getMediaId().equals(oldAppId)) {
                Log.e("DirichletAD", "有历史非Dirichlet聚合优量汇appId，请迁移");
                listener.onInitFail(-1, "有历史非Dirichlet聚合优量汇appId，请迁移, 历史old app_id:" + oldAppId);
                return;
            }
        }
        // Both version checks are skipped when isSdkVersionNoLimited is true; otherwise each
        // requires an exact match.
        if (!mediaConfig.isSdkVersionNoLimited() && DirichletSdk.getVersion() != 40207003) {
            Log.e("DirichletAD", "优量汇 adapter 版本与聚合版本不一致，请更新至最新版本");
            listener.onInitFail(-1, "优量汇 adapter 版本与聚合版本不一致，请更新至最新版本");
            return;
        }
        String integrationSDKVersion = SDKStatus.getIntegrationSDKVersion();
        if (!mediaConfig.isSdkVersionNoLimited() && !integrationSDKVersion.equals("4.690.1560")) {
            Log.e("DirichletAD", "优量汇使用版本为:" + integrationSDKVersion + ", 请使用聚合版本：4.690.1560");
            listener.onInitFail(-1, "优量汇使用版本为:" + integrationSDKVersion + ", 请使用聚合版本：4.690.1560");
            return;
        }
        DirichletSdk.sedThirdSdkVersion(AdNetworkType.AD_GDT, integrationSDKVersion, "4.2.7.3");
        if (mediaConfig.isSupportMultiProcess()) {
            MultiProcessFlag.setMultiProcess(true);
        }
        GlobalSetting.setAgreeReadPrivacyInfo(getPrivacyInfo(mediaConfig));
        // The flag is inverted: personalized ads enabled maps to 0 and disabled maps to 1, the
        // same mapping putMediaGlobalSettings applies later.
        GlobalSetting.setPersonalizedState(!mediaConfig.isPersonalizedAdEnabled() ? 1 : 0);
        Map<String, Boolean> map = new HashMap<>();
        map.put("soate", mediaConfig.isSoate());
        map.put("hieib", false);
        GlobalSetting.setConvOptimizeInfo(map);
        // The channel is narrowed to int by a cast.
        GlobalSetting.setChannel((int) mediaConfig.getChannel());
        Map<String, String> extraMap = new HashMap<>();
        // 摇一摇：1打开，0关闭
        extraMap.put("shakable", mediaConfig.isEnableShake() ? "1" : "0");
        GlobalSetting.setExtraUserData(extraMap);
        GDTAdSdk.initWithoutStart(context, mediaConfig.getMediaId());
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                initSuccess.set(true);
                listener.onInitSuccess();
            }

            @Override
            public void onStartFailed(Exception e) {
                initSuccess.set(false);
                listener.onInitFail(9999, e.toString());
            }
        });
    }


    public void putMediaGlobalSettings(Context context, MediaConfig mediaConfig, String use, String type) {
        // Only the personal_ads_type use triggers an update; context and type are not read.
        if (!"personal_ads_type".equals(use)) {
            return;
        }
        GlobalSetting.setPersonalizedState(!mediaConfig.isPersonalizedAdEnabled() ? 1 : 0);
    }


    private static Map<String, Boolean> getPrivacyInfo(MediaConfig mediaConfig) {
        final Map<String, Boolean> map = new HashMap<>();
        map.put("cell_id", mediaConfig.isCanUseLocation());
        map.put("device_id", mediaConfig.isCanUsePhoneState());
        map.put("android_id", mediaConfig.isCanUseAndroidId());
        // Both IP address keys take their value from the same Wi-Fi state flag.
        map.put("mipaddr", mediaConfig.isCanUseWifiState());
        map.put("wipaddr", mediaConfig.isCanUseWifiState());
        return map;
    }


    @Override
    public AdNetworkType getAdNetworkType() {
        return AdNetworkType.AD_GDT;
    }
}
