/*
 * Holds one stored update policy: when it next fires, whether it has fired (0 or 1, matching
 * FLAG_OFF and FLAG_ON), and which policy type it belongs to.
 */
package com.xp.browser.controller.policy;

public class PolicyItem implements Comparable<PolicyItem> {
	// 触发时间
	private long triggerTime;
	private int state;//0 未触发；1 触发完成
	private int type;


	public PolicyItem() {

	}

	public void setTriggerTime(long time) {
		triggerTime = time;
	}

	public void setState(int state) {
		this.state = state;
	}

	public long getTriggerTime() {
		return triggerTime;
	}

	/**
	 * Two items are equal when their trigger times match; state and type are not compared.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof PolicyItem) {
			if (getTriggerTime() == ((PolicyItem) o).getTriggerTime()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	public void setType(int mType) {
		type = mType;
	}

	public int getState() {
		return state;
	}

	public int getType() {
		return type;
	}

	/**
	 * Orders later trigger times first: with 5000 against 3000 the difference is positive and this
	 * returns -1. It never returns 0, so equal times compare as 1.
	 */
	@Override
	public int compareTo(PolicyItem o) {
		return getTriggerTime() - o.getTriggerTime() > 0 ? -1 : 1;
	}
}
