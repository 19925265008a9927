package com.tapsdk.tapad.group.constants;

/**
 * Codes are fixed values, not a sequence; keep the gaps between them.
 */
public class Constants$BiddingLossReason {

	public   static final int LOW_PRICE = 1;

	public   static final int NO_AD = 2;

	public static final int NOT_COMPETITION = 101;	// 未参与竞价
	public static final int OTHER = 10001;  // 	其他
}
