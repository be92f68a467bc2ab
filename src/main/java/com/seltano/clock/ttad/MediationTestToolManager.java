package com.seltano.clock.ttad;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.seltano.ad.core.AdCoreConfig;

/**
 * Mediation test tool launcher; currently disabled.
 */
public class MediationTestToolManager {

    private static final String TAG = "MediationTestTool";

    /**
     * Launch the mediation test tool.
     * Currently disabled: only logs how to enable it.
     *
     * @param context The context to use for launching the test tool
     */
    public static void launchTestTool(Context context) {
        LogUtils.w(TAG, "⚠️ Mediation test tool is currently disabled due to network issues.");
        LogUtils.w(TAG, "To enable it, please:");
        LogUtils.w(TAG, "1. Enable the debug-only mediation-test-tools dependency matching csjSdkVersion in build.gradle");
        LogUtils.w(TAG, "2. Ensure network connection to artifact.bytedance.com");
    }

    /**
     * Check if we should enable the test tool (for debug builds only)
     *
     * @return true if in debug mode
     */
    private static boolean isDebugBuild() {
        // Reads the same AdCoreConfig.isDebug() flag that turns on Sigmob debug mode in
        // AdSigmobManager.
        return AdCoreConfig.isDebug();
    }
}
