package com.tapsdk.tapad.group.constants;

/**
 * Codes run from 0 to 4, with 0 covering any type not listed.
 */
public class Constants$InteractionType {

   // 0: 未知(其他)
   public static final int UNKOWN = 0;

   // 1: 应用下载.
   public static final int DOWNLOAD = 1;

   // 2: 应用深链.
   public static final int DEEPLINK = 2;

   // 3: H5落地页.
   public static final int H5URL = 3;

   // 4: 小程序.
   public static final int MINIPROGRAM = 4;
}
