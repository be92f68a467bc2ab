/*
 * Stand-in for the Tencent upgrade (Shiply) SDK's UpgradeStrategy (com.tencent.upgrade.bean), which no registry here
 * serves and which is not rebuilt: how an update is offered. No update is ever available, so none is made.
 */
package com.tencent.upgrade.bean;

public class UpgradeStrategy {
    private int popTimes;
    private int remindType;

    public int getPopTimes() {
        return popTimes;
    }

    public int getRemindType() {
        return remindType;
    }

    @Override
    public String toString() {
        return "UpgradeStrategy{popTimes=" + popTimes + ", remindType=" + remindType + "}";
    }
}
