/*
 * Stand-in for the Sigmob ad SDK's privacy controller (com.windmill.sdk.WMCustomController), which no registry here
 * serves. The app subclasses it to deny every device-data query; the stand-in asks for none.
 */
package com.windmill.sdk;

import android.content.pm.PackageInfo;
import android.location.Location;

import java.util.List;

public abstract class WMCustomController {
    public abstract boolean isCanUseLocation();

    public abstract Location getLocation();

    public abstract boolean isCanUsePhoneState();

    public abstract String getDevImei();

    public abstract boolean isCanUseAndroidId();

    public abstract String getAndroidId();

    public abstract boolean isCanUseWifiState();

    public abstract String getMacAddress();

    public abstract boolean isCanUseWriteExternal();

    public abstract String getDevOaid();

    public abstract boolean isCanUseAppList();

    public abstract List<PackageInfo> getInstalledPackages();

    public abstract boolean isCanUsePermissionRecordAudio();
}
