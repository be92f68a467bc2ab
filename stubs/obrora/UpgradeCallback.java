/*
 * Stand-in for the Tencent upgrade (Shiply) SDK's strategy request callback, which no registry here serves and which is
 * not rebuilt: what the SDK tells of an update check (UpgradeStrategyCallback is the app's default one).
 */
package obrora;

import com.tencent.upgrade.bean.UpgradeStrategy;

public interface UpgradeCallback {
   void onReceiveStrategy(UpgradeStrategy strategyInfo);

   void onReceivedNoStrategy();

   void onFail(int errCode, String errMsg);
}
