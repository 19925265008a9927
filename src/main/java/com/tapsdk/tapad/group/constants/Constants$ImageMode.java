package com.tapsdk.tapad.group.constants;

/**
 * Only video and big image have named constants; other mode codes do not.
 */
public class Constants$ImageMode {

   // 2: 视频
   public static final int VIDEO = 2;

   // 1: 大图
   public static final int BIG_IMAGE = 1;
}
