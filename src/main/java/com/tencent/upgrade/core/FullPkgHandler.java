/*
 * Stage that ensures a complete APK with the expected MD5 is on disk, stores its path in the
 * context, and then forwards along the chain. It tries, in order, the file already at the context
 * path, a previously downloaded full APK at its standard location, and finally a fresh download.
 * The first two forward synchronously. The download forwards from its callback on both finish and
 * failure.
 */
package com.tencent.upgrade.core;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.upgrade.bean.ApkBasicInfo;
import com.tencent.upgrade.download.DefaultDownLoader;

import obrora.Md5Utils;
import obrora.UpgradeEventReporter;
import obrora.IDownloader;
import obrora.AppLog;
import obrora.ApkPathUtils;
import obrora.FileUtils;
import obrora.DownloadCallback;

public class FullPkgHandler extends AbsApkInfoHandler {
    @Override
    public void process(HandleContext context) {
        // The file at the context path is checked first; if it does not match, it is deleted
        // before the cached-file and download steps run.
        if(useMergedFile(context)){
            return;
        }

        if (useCachedFullApk(context)) {
            return;
        }

        downloadFullApk(context);
    }

    /**
     * 使用下载好的完整包，检查完整包的路径是否存在，且md5是否和ApkBasicInfo中的md5一致。如果存在且匹配，直接使用。
     */
    public final boolean useCachedFullApk(HandleContext context) {
        String fullApkPath = ApkPathUtils.getFullApkPath(context.getInfo());
        String fullApkMd5 = context.getInfo().getApkMd5();
        boolean ret = Md5Utils.checkFileMd5(fullApkPath, fullApkMd5);

        if (ret) {
            AppLog.info("FullPkgHandler", "process fullApkDownloadPath file already exist");
            context.getRecorder();
            // The path is switched to the cached file so the install stage reads that file.
            context.setPath(fullApkPath);
            handle(context);
            return true;
        }

        AppLog.debug("FullPkgHandler", "process fullApkDownloadPath file not exist");
        return false;
    }

    /**
     * 检查合成的文件是否存在，如果md5匹配，直接使用合成文件，否则删除合成文件
     */
    public final boolean useMergedFile(HandleContext context) {
        // On a mismatch the file is deleted but the path is not cleared; later steps overwrite the
        // path only on success, and InstallHandler checks that the file exists.
        String fullPkgFilePath = context.getPath();
        if(!TextUtils.isEmpty(fullPkgFilePath)){
            String fullApkMd5 =  context.getInfo().getApkMd5();
            if(Md5Utils.checkFileMd5(fullPkgFilePath,fullApkMd5)){
                AppLog.debug("FullPkgHandler", "process merged file already exist");
                context.getRecorder();
                handle(context);
                return true;
            }
        }

        AppLog.debug("FullPkgHandler", "process merged file not exist");
        if (!TextUtils.isEmpty(fullPkgFilePath)) {
            FileUtils.deleteFile(fullPkgFilePath);
        }
        return false;
    }



    public final void downloadFullApk(HandleContext context) {
        // Recording START here is what makes reportMetrics emit d_full_f_cost and d_full_f_result
        // for this download.
        updateStatus(context, HandleStatus.DOWNLOAD_FULL_FILE_START, null);
        IDownloader globalDownloader = UpgradeRuntime.getInstance().getDownloader();
        // A context flag selects a new DefaultDownLoader; otherwise the runtime's shared
        // downloader is used.
        final IDownloader downloader = context.isUseDefaultDownloader() ? new DefaultDownLoader() : globalDownloader;
        AppLog.debug("FullPkgHandler", "downloadFullApk");
        DownloadCallback uiCallback = new DownloadCallback() {
            @Override
            public void onDownloadFinish(String s) {
                AppLog.debug("FullPkgHandler", "onDownloadFinish " + s);
                UpgradeEventReporter.reportDownloadResult(true);
                context.setPath(s);
                // Error code 0 means d_full_f_result is reported as "0" on success.
                updateStatus(context, HandleStatus.DOWNLOAD_FULL_FILE_END, new StatusInfo(true, 0));
                context.getRecorder();
                handle(context);
            }

            @Override
            public void onProgress(float progress) {
                updateStatus(context, HandleStatus.DOWNLOAD_FULL_FILE_IN_PROGRESS, new StatusInfo(progress));
                Log.e("FullPkgHandler", "process" + progress);
            }

            @Override
            public void onFail(Exception ex) {
                AppLog.error("FullPkgHandler", "downloadFullApk onFail " + Log.getStackTraceString(ex));
                context.getRecorder();
                UpgradeEventReporter.reportDownloadResult(false);
                // Failure is recorded with code 11, which reportMetrics reports as
                // d_full_f_result. The chain still continues, with the path left unchanged by this
                // download.
                StatusInfo statusInfo = new StatusInfo(false, 11);
                statusInfo.message = ex.getMessage();
                updateStatus(context, HandleStatus.DOWNLOAD_FULL_FILE_END, statusInfo);
                handle(context);
            }

        };
        ApkBasicInfo info = context.getInfo();
        // The target is the same full APK path that useCachedFullApk checks, and the expected size
        // and MD5 are passed along, so a later run can reuse the finished file.
        downloader.download(info.getDownloadUrl(), info.getApkSize(), ApkPathUtils.getFullApkPath(info), info.getApkMd5(), uiCallback);
    }


}
