/*
 * Handles the outcome of an upgrade-strategy request: a received strategy goes to tryPopDialog,
 * while the no-strategy and failure cases are only logged. tryPopDialog acts on remindType: 2
 * shows the red dot and stops, 3 shows it and then still tries the dialog, and any other value
 * goes straight to the dialog check. The dialog appears only when UpgradePopupManager.canPop
 * allows it, and recordPop runs before UpgradeDialogActivity.b is called with the context from
 * d.q().
 */
package obrora;

import com.tencent.upgrade.bean.UpgradeStrategy;
import com.tencent.upgrade.core.d;
import com.tencent.upgrade.ui.UpgradeDialogActivity;

public class UpgradeStrategyCallback implements UpgradeCallback {
   private static final String TAG = "DefUpgradeStrategyReqCb";

   /**
    * 获取到可用升级策略时执行。
    */
   @Override
   public void onReceiveStrategy(UpgradeStrategy strategyInfo) {
      Logger.log(TAG, "onReceiveStrategy strategy = " + strategyInfo);
      // A null strategy fails with a NullPointerException at the first getRemindType call in
      // tryPopDialog; the log line above does not fail.
      tryPopDialog(strategyInfo);
   }

   /**
    * 没有可用升级策略时执行。
    */
   @Override
   public void onReceivedNoStrategy() {
      Logger.log(TAG, "onReceivedNoStrategy");
   }

   /**
    * 根据提醒类型显示红点，或在允许时弹出升级弹窗
    */
   public void tryPopDialog(UpgradeStrategy strategyInfo) {
      Logger.log(TAG,"tryPopUpgradeDialog remindType = " + strategyInfo.getRemindType());
      if (strategyInfo.getRemindType() == 2) {
         Logger.log(TAG,"tryPopUpgradeDialog show red dot: " + strategyInfo.toString());
         showRedDot();
         return;
      }

      // Type 3 has no return, so after the dot, execution falls through to the pop check.
      if (strategyInfo.getRemindType() == 3) {
         showRedDot();
      }

      if (!UpgradePopupManager.getInstance().canPop(strategyInfo)) {
         Logger.log(TAG,"tryPopUpgradeDialog new strategy enable but dialog pop deny, strategyInfo = " + strategyInfo.toString());
         return;
      }
      // The pop is recorded as soon as canPop allows it, before the dialog activity is started.
      UpgradePopupManager.getInstance().recordPop();
      Logger.log(TAG,"tryPopUpgradeDialog pop dialog, allowPopTime = " + strategyInfo.getPopTimes());
      UpgradeDialogActivity.b(d.q().getContext(), strategyInfo);
   }

   public void showRedDot() {
      // In this class, showing the red dot only writes a log line.
      Logger.log(TAG, "showUpgradeRedDot");
   }

   /**
    * 请求升级策略失败时执行
    * @param errCode 错误码
    * @param errMsg 错误描述
    */
   @Override
   public void onFail(int errCode, String errMsg) {
      Logger.log(TAG, "onFail errCode = " + errCode + "，errMsg = " + errMsg);
   }

}
