package com.tapsdk.tapad.group.constants;

public class Constants$Bidding {
	public   static final String EXPECT_COST_PRICE = "expect_cost_price";

	public   static final String HIGHEST_LOSS_PRICE = "highest_loss_price";

	/**
	 * The key string is "lose_reason", not "loss_reason"; match it exactly when reading or writing
	 * it.
	 */
	public   static final String LOSS_REASON = "lose_reason";

	public   static final String WIN_PRICE = "win_price";

	public   static final String ADN_ID = "adn_id";
	public   static final String SPACE_ID = "space_id";
	public   static final String REQUEST_ID = "request_id";
	public   static final String REQ_UUID = "req_uuid";
 }
