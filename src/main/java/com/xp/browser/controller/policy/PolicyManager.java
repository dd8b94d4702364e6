/*
 * Schedules background data updates. A singleton loads the daily, one-hour and half-hour policies
 * from settings, and a registered receiver turns connectivity, clock and alarm broadcasts into
 * events. Each event walks the loaded items, starts UpdateService for those that qualify and saves
 * them with a new state and time. It then reloads all items from settings and sets a one-shot
 * alarm for the next trigger time. Call registerReceiver for events to arrive and
 * unregisterReceiver to stop them.
 */
package com.xp.browser.controller.policy;

import static com.xp.browser.controller.policy.PolicyConstants.ACTION_UPDATE_HALF_HOUR;
import static com.xp.browser.controller.policy.PolicyConstants.ACTION_UPDATE_THREE_HOURS;
import static com.xp.browser.controller.policy.PolicyConstants.FLAG_OFF;
import static com.xp.browser.controller.policy.PolicyConstants.FLAG_ON;
import static com.xp.browser.controller.policy.PolicyConstants.TYPE_DAILY;
import static com.xp.browser.controller.policy.PolicyConstants.TYPE_HALF_HOUR;
import static com.xp.browser.controller.policy.PolicyConstants.TYPE_ONE_HOUR;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.text.format.Time;

import com.xp.browser.ForegroundServiceHelper;
import com.xp.browser.activity.UpdateService;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 更新策略管理类
 *
 */
public class PolicyManager {

	/**
	 * Event codes passed from PolicyReceiver to dispatchEvent; any code other than
	 * EVENT_NETWORK_CHANGED is handled as a time event.
	 */
	private static final int EVENT_TIME_CHANGED = 2;
	private static final int EVENT_NETWORK_CHANGED = 1;
	private PolicyReceiver receiver;
	private AlarmManager alarmManager;
	private OneHourPolicy oneHourPolicy;
	private DailyPolicy dailyPolicy;
	private HalfHourPolicy halfHourPolicy;

	private static PolicyManager instance;
	/**
	 * In-memory copies of the stored items, rebuilt from settings by reloadPolicies. It holds at
	 * most three, and fewer when a stored value fails to parse.
	 */
	private List<PolicyItem> policies = new ArrayList<PolicyItem>();

	private PolicyManager(Context context) {
		initPolicies(context);
		reloadPolicies(context);
	}

	private void reloadPolicies(Context context) {
		policies.clear();
		addPolicy(dailyPolicy);
		addPolicy(oneHourPolicy);
		addPolicy(halfHourPolicy);
	}

	private void initPolicies(Context context) {
		dailyPolicy = new DailyPolicy(context);
		oneHourPolicy = new OneHourPolicy();
		halfHourPolicy = new HalfHourPolicy();
		alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * The receiver == null guard means repeated calls register only once. ACTION_TIME_TICK arrives
	 * each minute, so due items are checked about once a minute while the receiver is registered.
	 */
	public void registerReceiver(Context context) {
		// Register for the connectivity and time intents.
		if (receiver == null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			filter.addAction(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(PolicyConstants.ACTION_GET_DATA_ON_FIXED_TIME);
			receiver = new PolicyReceiver();
			// The alarm's action is the app's own, so Android 13+ needs the receiver marked as not exported.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
				context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				context.registerReceiver(receiver, filter);
			}
		}
	}

	public void unregisterReceiver(Context context) {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	/**
	 * Created on the first call; later calls ignore their context and return the same instance.
	 */
	public static PolicyManager getInstance(Context context) {
		if (instance == null) {
			instance = new PolicyManager(context);
		}
		return instance;
	}

	class PolicyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Connectivity changes count only when the network is available; a lost connection
			// dispatches nothing.
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)
					&& NetworkUtils.getInstance().isNetworkAvailable(context)) {
				dispatchEvent(context, EVENT_NETWORK_CHANGED);
			} else if (PolicyConstants.ACTION_GET_DATA_ON_FIXED_TIME.equals(action)
					|| Intent.ACTION_TIME_CHANGED.equals(action)
					|| Intent.ACTION_TIME_TICK.equals(action)) {
				dispatchEvent(context, EVENT_TIME_CHANGED);
			}
		}
	}

	/**
	 * When the network returns, an item still in state 0 is triggered whatever its trigger time,
	 * for example one set back while offline.
	 */
	private void rescheduleIfPending(Context context, PolicyItem policyItem) {
		if (policyItem.getState() == 0) {
			triggerPolicy(context, policyItem);
		}
	}

	private void addPolicy(BasePolicy policy) {
		PolicyItem loadPolicy = policy.loadPolicy();
		if (loadPolicy != null) {
			policies.add(loadPolicy);
		}
	}

	/**
	 * State is not checked here, so an item already marked FLAG_ON fires again each time its
	 * trigger time passes.
	 */
	private void runIfDue(Context context, PolicyItem policyItem) {
		if (policyItem.getTriggerTime() <= nowMillis()) {
			scheduleWhenOnline(context, policyItem);
		}
	}

	/**
	 * Offline, a due item is set back to state 0 and saved, which moves its time forward; the next
	 * connectivity event then triggers it.
	 */
	private void scheduleWhenOnline(Context context, PolicyItem policyItem) {
		if (NetworkUtils.getInstance().isNetworkAvailable(context)) {
			triggerPolicy(context, policyItem);
		} else {
			resetAndSave(policyItem);
		}
	}

	/**
	 * Sorting uses PolicyItem.compareTo, which puts later times first, so this returns the latest
	 * trigger time among the items.
	 */
	private long nextTriggerTime() {
		Collections.sort(policies);
		PolicyItem policyItem = policies.get(0);
		if (policyItem == null)
			return -1;
		else
			return policyItem.getTriggerTime();
	}

	private void dispatchEvent(Context context, int event) {
		int count = policies.size();
		for (int i = 0; i < count; i++) {
			PolicyItem policyItem = policies.get(i);
			if (EVENT_NETWORK_CHANGED == event) {
				rescheduleIfPending(context, policyItem);
			} else {
				runIfDue(context, policyItem);
			}
		}
		Logger.verbose("Policy_trace", "trriger reset event = " + event);
		// Reloading after the loop bases the alarm on what the policies just saved, including
		// times that savePolicy pushed forward.
		reloadPolicies(context);
		setAlarm(context, nextTriggerTime());
	}

	private BasePolicy policyForType(int type) {
		if (TYPE_DAILY == type) {
			return dailyPolicy;
		} else if (TYPE_ONE_HOUR == type) {
			return oneHourPolicy;
		} else if (TYPE_HALF_HOUR == type) {
			return halfHourPolicy;
		}
		return null;
	}

	private void resetAndSave(PolicyItem policyItem) {
		policyItem.setState(FLAG_OFF);
		BasePolicy policy = policyForType(policyItem.getType());
		if (policy == null) {
			return;
		}
		policy.savePolicy(policyItem);
	}

	private void triggerPolicy(Context context, PolicyItem policyItem) {
		if (policyItem == null) {
			return;
		}
		String action = actionForType(policyItem.getType());
		executeUpdate(context, policyForType(policyItem.getType()), policyItem,
				action);
	}

	/**
	 * With the policy enabled and an action found, UpdateService is started. The item is then
	 * marked FLAG_ON and saved, which also moves a past trigger time forward. If the policy is
	 * disabled, the item is still marked and saved without starting the service. An empty action
	 * returns before saving.
	 */
	private void executeUpdate(Context context, BasePolicy policy,
			PolicyItem policyItem, String action) {
		if (policy == null) {
			return;
		}
		if (policy.isEnabled()) {
			if (TextUtils.isEmpty(action)) {
				return;
			}
			startUpdateService(context, action);
		}
		policyItem.setState(FLAG_ON);
		policy.savePolicy(policyItem);
	}

	private void startUpdateService(Context context, String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.setClass(context, UpdateService.class);
		ForegroundServiceHelper.startForegroundServiceSafely(context, intent);
	}

	private long nowMillis() {
		Time time = new Time();
		time.setToNow();
		return time.toMillis(false);
	}

	/**
	 * Daily maps to the three-hour action, one-hour and half-hour map to the half-hour action, and
	 * anything else maps to an empty string that makes executeUpdate stop.
	 */
	private String actionForType(int type) {
		String action = ACTION_UPDATE_HALF_HOUR;
		if (TYPE_DAILY == type) {
			action = ACTION_UPDATE_THREE_HOURS;
		} else if (TYPE_ONE_HOUR == type) {
			action = ACTION_UPDATE_HALF_HOUR;
		} else if (TYPE_HALF_HOUR == type) {
			action = ACTION_UPDATE_HALF_HOUR;
		} else {
			action = "";
		}
		return action;
	}

	/**
	 * -1 means no time is known. AlarmManager replaces an earlier alarm whose PendingIntent
	 * matches this one (same action, request code 0). RTC fires by wall-clock time without waking
	 * the device, and failures are logged rather than thrown.
	 */
	private void setAlarm(Context context, long triggerTime) {
		if (-1 == triggerTime) {
			return;
		}
		PendingIntent operation = PendingIntent.getBroadcast(context, 0,
				new Intent(
						PolicyConstants.ACTION_GET_DATA_ON_FIXED_TIME),
				PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
		Logger.verbose("Policy_trace", String.valueOf(triggerTime));
		try {
			alarmManager.set(AlarmManager.RTC, triggerTime, operation);
		} catch (Exception e) {
			Logger.info("PolicyMgr", e.getMessage());
		}
	}

}
