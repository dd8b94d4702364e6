/*
 * Shared constants for the update policies: on and off state flags, time spans in milliseconds,
 * the policy type codes PolicyManager switches on, and broadcast actions for the alarm and the
 * update service.
 */
package com.xp.browser.controller.policy;

public class PolicyConstants {
	public static final int FLAG_OFF = 0;
	public static final int FLAG_ON = 1;
	public static final int MILLIS_PER_SECOND = 1000;
	public static final int MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;
	public static final int MILLIS_PER_HALF_HOUR = MILLIS_PER_MINUTE * 30;
	/**
	 * 60,000 × 60 × 3 = 10,800,000 ms, well within int range.
	 */
	public static final int MILLIS_PER_THREE_HOURS = MILLIS_PER_MINUTE * 60 * 3;
	public static final int TYPE_DAILY = 4;
	public static final int TYPE_ONE_HOUR = 5;
	public static final int TYPE_HALF_HOUR = 6;
	public static final String ACTION_GET_DATA_ON_FIXED_TIME = "lybrowser.action.get_data_on_fixed_time";
	public static final String ACTION_UPDATE_THREE_HOURS = "lybrowser.action.update_three_hours";
	public static final String ACTION_UPDATE_HALF_HOUR = "lybrowser.action.update_half_hour";
}
