/*
 * Stand-in for the Tencent upgrade (Shiply) SDK's pop-up bookkeeping, which no registry here serves and which is not
 * rebuilt: the upgrade dialog may pop as many times as the strategy allows (getPopTimes), counted while the app runs.
 */
package obrora;

import com.tencent.upgrade.bean.UpgradeStrategy;

public final class UpgradePopupManager {
   private static final UpgradePopupManager INSTANCE = new UpgradePopupManager();
   private int popCount;

   public static UpgradePopupManager getInstance() {
      return INSTANCE;
   }

   public synchronized boolean canPop(UpgradeStrategy strategy) {
      return popCount < strategy.getPopTimes();
   }

   public synchronized void recordPop() {
      popCount++;
   }
}
