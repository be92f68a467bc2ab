/*
 * Holds DiffType, which names three diff sources with fixed numeric codes 1 to 3.
 */
package com.tencent.upgrade.core;

public interface IBasePkgFile {

  public enum DiffType {
    DIFF_FROM_ORIGIN(1),
    DIFF_FROM_ZIP_DATA(2),
    DIFF_FROM_APK_WITHOUT_CHANNEL_INI(3);

    private int value;

    DiffType(int value) {
      this.value = value;
    }

    public int getValue() {
      return this.value;
    }
  }
}
