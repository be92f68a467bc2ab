/*
 * Stage that installs the APK at the context path if the file exists, then forwards along the
 * chain either way. Installation waits for the app to be in the foreground. Because handle is
 * called right after tryInstall, metrics reporting does not wait for the install to run or finish.
 * The installer reports its result asynchronously, and on success the APK info and path are stored
 * in UpgradeRuntime.
 */
package com.tencent.upgrade.core;

import android.text.TextUtils;

import com.tencent.upgrade.bean.ApkBasicInfo;
import com.tencent.upgrade.monitor.ActivityLifeCycleMonitor;

import java.io.File;

import obrora.UpgradeEventReporter;
import obrora.IInstaller;
import obrora.AppLog;

public class InstallHandler extends AbsApkInfoHandler {


    @Override
    public void process(HandleContext context) {
        String fullApkPath = context.getPath();
        if (!TextUtils.isEmpty(fullApkPath) && new File(fullApkPath).exists()) {
            ApkBasicInfo info = context.getInfo();
            // INSTALL_APK is recorded before the install attempt, so c_install "1" is reported
            // even if the install is deferred or fails.
            updateStatus(context, HandleStatus.INSTALL_APK, null);
            tryInstall(info, fullApkPath);
            handle(context);
        } else {
            AppLog.debug("InstallHandler", "process fullApkPath not exist, fullApkPath = " + fullApkPath);
            handle(context);
        }
    }


    public void tryInstall(ApkBasicInfo info, String fullApkPath) {
        if (info == null) {
            AppLog.debug("InstallHandler", "tryInstall ApkBasicInfo is null");
            return;
        }
        boolean appInBackground = ActivityLifeCycleMonitor.getInstance().isAppInBackground();
        if (!appInBackground) {
            UpgradeEventReporter.reportInstallStart();
            installApk(fullApkPath, info);
        } else {
            // wait until the app returns to the foreground before installing
            AppLog.debug("InstallHandler", "tryInstall process app in background");
            // One-shot listener: it removes itself on the first onAppEnter, so a single tryInstall
            // call installs at most once. If the app never returns to the foreground, no install
            // happens.
            ActivityLifeCycleMonitor.AppStateListener monitor = new ActivityLifeCycleMonitor.AppStateListener() {
                @Override
                public void onAppEnter() {
                    AppLog.debug("InstallHandler", "tryInstall process onAppEnter");
                    ActivityLifeCycleMonitor.getInstance().removeListener(this);
                    UpgradeEventReporter.reportInstallStart();
                    installAfterForeground(InstallHandler.this, fullApkPath, info);
                }

                @Override
                public void onAppExit() {

                }
            };
            ActivityLifeCycleMonitor.getInstance().addListener(monitor);
        }
    }

    public static void installAfterForeground(InstallHandler installHandler, String fullApkPath, ApkBasicInfo info) {
        installHandler.installApk(fullApkPath, info);
    }


    public final void installApk(String fullApkPath, ApkBasicInfo info) {

        String md5 = info.getApkMd5();
        IInstaller installer = UpgradeRuntime.getInstance().getInstaller();
        AppLog.debug("InstallHandler", "installApk apkPath = " + fullApkPath + ", md5 = " + md5 + ", installer = " + installer);
        // With no installer configured, nothing is installed and no install result is reported.
        if (installer != null) {
            installer.install(fullApkPath, md5, isSuccess -> handleInstallResult(info, fullApkPath, isSuccess));
        }

    }

    /**
     * The installed info and path are saved only on success; the result event is reported in both
     * cases.
     */
    public static void handleInstallResult(ApkBasicInfo info, String fullApkPath, boolean isSuccess) {
        if (isSuccess) {
            UpgradeRuntime.getInstance().setInstalledApkInfo(info);
            UpgradeRuntime.getInstance().setInstalledApkPath(fullApkPath);
        }
        UpgradeEventReporter.reportInstallResult(isSuccess);
    }
}
