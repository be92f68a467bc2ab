/*
 * Stand-in for the Tencent upgrade (Shiply) SDK's ApkBasicInfo (com.tencent.upgrade.bean), which no registry here serves
 * and which is not rebuilt: the package an update offers. No update is ever available, so none is made.
 */
package com.tencent.upgrade.bean;

public class ApkBasicInfo {
    private String apkMd5;
    private long apkSize;
    private String downloadUrl;

    public String getApkMd5() {
        return apkMd5;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
