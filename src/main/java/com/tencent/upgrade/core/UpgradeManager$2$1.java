/*
 * Subclasses Gson's TypeToken to capture the generic type HttpResult<PatchData>, so responses can
 * be parsed into it.
 */
package com.tencent.upgrade.core;

import com.google.gson.reflect.TypeToken;
import com.tencent.upgrade.bean.HttpResult;
import com.tencent.upgrade.bean.PatchData;

import obrora.UpgradeRequest;

public class UpgradeManager$2$1 extends TypeToken<HttpResult<PatchData>> {
   public UpgradeRequest request;

   public UpgradeManager$2$1(UpgradeRequest upgradeRequest) {
   }
}
