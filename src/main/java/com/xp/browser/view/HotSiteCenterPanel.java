/*
 * Binds the home page's center block: six text shortcuts, an optional one-time novel shortcut
 * icon, a hot-site grid and its dividers. The six labels and their targets come from the website
 * table. The constructor finds the views and registers two scroll observers that reposition the
 * block. It also installs a pre-draw listener that records the block's height into the static
 * centerHeight, which those observers use for their Y offsets. Clicking a label re-reads the table
 * and opens that row's URL, falling back to fixed addresses unless exactly six rows exist.
 * applyTheme recolours the grid and dividers for night mode.
 */
package com.xp.browser.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.NewsChannel;
import com.xp.browser.model.data.SortableAppInfo;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.Logger;
import com.xp.browser.viewobserver.MainViewPagerChangedObservable;
import com.xp.browser.viewobserver.ProcessViewChangedObserver;
import com.xp.browser.viewobserver.StreamViewChangedObservable;
import com.xp.browser.viewobserver.ViewChangedObservableManager;

import java.util.List;

public class HotSiteCenterPanel implements View.OnClickListener {

	/**
	 * Package-private so the scroll observers and the pre-draw listener in this package can move,
	 * scale, fade and measure it directly.
	 */
	ViewGroup layoutCenter;
	private View rootView;


	private TextView renmingText;
	private TextView xinhuaText;
	private TextView yangshiText;
	private TextView wangxinText;
	private TextView guangmingText;
	private TextView zhongguoText;



	private HotSiteLayout hotSiteLayout;
	/**
	 * Attached to the main pager observable; it pins layoutCenter's Y to the expanded top height
	 * minus centerHeight.
	 */
	private ProcessViewChangedObserver mainPagerObserver = new TopContainerScrollObserver(this);
	/**
	 * Attached to the stream observable; it moves, shrinks, fades and hides layoutCenter as stream
	 * progress changes.
	 */
	private ProcessViewChangedObserver streamObserver = new CenterContainerScrollObserver(this);
	private ImageView novelQuickIcon;
	private Context context;
	/**
	 * The pre-draw listener writes this from layoutCenter's measured height, and both scroll
	 * observers read it to place the block. Being static, it is shared by every instance and
	 * starts at 0.
	 */
	public static int centerHeight;

	public HotSiteCenterPanel(ViewGroup root, Context context) {
		layoutCenter = root.findViewById(R.id.LayoutCenter);
		// Observers are registered before the text views are looked up; any progress they receive
		// touches only layoutCenter, which is already assigned.
		registerObservers();
		// The listener runs on every frame until layoutCenter reports a positive height, then
		// removes itself.
		layoutCenter.getViewTreeObserver().addOnPreDrawListener(new CenterHeightPreDrawListener(this));

		renmingText = layoutCenter.findViewById(R.id.tx_renming);
		xinhuaText = layoutCenter.findViewById(R.id.tx_xinhua);
		yangshiText = layoutCenter.findViewById(R.id.tx_yangshi);
		wangxinText = layoutCenter.findViewById(R.id.tx_wangxin);
		guangmingText = layoutCenter.findViewById(R.id.tx_guangming);
		zhongguoText = layoutCenter.findViewById(R.id.tx_zhongguo);


		renmingText.setOnClickListener(this);
		xinhuaText.setOnClickListener(this);
		yangshiText.setOnClickListener(this);
		wangxinText.setOnClickListener(this);
		guangmingText.setOnClickListener(this);
		zhongguoText.setOnClickListener(this);

		hotSiteLayout = layoutCenter.findViewById(R.id.hotsite_layout);
		// Searched from root rather than layoutCenter, so the icon need not sit inside the center
		// block.
		novelQuickIcon = root.findViewById(R.id.nav_iv_novel_quick);
		// 小说快捷方式
		if (SettingsStore.clearNovelFirstOperate()) {
			novelQuickIcon.setVisibility(View.GONE);
		} else {
			// The icon gets a click listener only in this branch, so when construction hides it,
			// the novel case in onClick is not wired up.
			novelQuickIcon.setVisibility(View.VISIBLE);
			novelQuickIcon.setOnClickListener(this);
		}
		// Runs a database query on the calling thread during construction.
		loadHomeSites();
	}

	/**
	 * Applies night or day colours to the bottom divider, its two side lines and its caption;
	 * applyTheme calls it.
	 */
	private void updateDividerColors() {
		View divider = layoutCenter.findViewById(R.id.hotsite_bottom_divider);
		divider.setBackgroundResource(isDarkMode() ? R.color.navigation_page_bg_dark : R.color.white);
		View dividerLeft = layoutCenter.findViewById(R.id.hotsite_bottom_divider_left);
		View dividerRight = layoutCenter.findViewById(R.id.hotsite_bottom_divider_right);
		int lineBg = R.color.navigation_divider_color;
		lineBg = isDarkMode() ? R.color.listview_divider_dark : R.color.navigation_divider_color;
		dividerLeft.setBackgroundResource(lineBg);
		dividerRight.setBackgroundResource(lineBg);
		int textColorValue = getColorRes(R.color.navigation_divider_text_color);
		// The day text colour is resolved first and replaced only in night mode.
		textColorValue = isDarkMode() ? getColorRes(R.color.secondry_text_color_dark) : textColorValue;
		TextView last = layoutCenter.findViewById(R.id.hotsite_bottom_divider_text);
		last.setTextColor(textColorValue);
	}

	/**
	 * 加载首页6个站点
	 */
	private void loadHomeSites() {
		List<NewsChannel> channels = DaoManager.getInstance(BrowserController.getInstance().getContextOrApplication()).getWebsiteDao().queryAll();
		Logger.debug("loadHomeSite", "initHomeSite 1 + ");
		// Labels are rewritten only when the table holds exactly six rows. With any other count,
		// including null, they keep the text from the layout, and openHotSite uses its fixed
		// addresses.
		if (channels != null && channels.size() == 6) {
			Logger.debug("loadHomeSite", "initHomeSite 2 + ");
			renmingText.setText(channels.get(0).getName());
			xinhuaText.setText(channels.get(1).getName());
			yangshiText.setText(channels.get(2).getName());
			wangxinText.setText(channels.get(3).getName());
			guangmingText.setText(channels.get(4).getName());
			zhongguoText.setText(channels.get(5).getName());
		}
	}
	
	/**
	 * 更新首页六个站点
	 */
	public void updateHomeSites(List<NewsChannel> list) {
		// Follows the same six-row rule as loadHomeSites but takes the list from the caller. It
		// changes only the labels, because openHotSite re-reads the table on every click.
		if (list != null && list.size() == 6) {
			Logger.debug("loadHomeSite", "updateHomeSite + ");
			renmingText.setText(list.get(0).getName());
			xinhuaText.setText(list.get(1).getName());
			yangshiText.setText(list.get(2).getName());
			wangxinText.setText(list.get(3).getName());
			guangmingText.setText(list.get(4).getName());
			zhongguoText.setText(list.get(5).getName());
		}
	}

	/**
	 * The constructor calls this. Scroll updates keep reaching this panel until
	 * unregisterObservers removes the same two instances.
	 */
	public void registerObservers() {
		ViewChangedObservableManager.getInstance(MainViewPagerChangedObservable.class).addObserver(mainPagerObserver);
		ViewChangedObservableManager.getInstance(StreamViewChangedObservable.class).addObserver(streamObserver);
	}

	public void unregisterObservers() {
		ViewChangedObservableManager.getInstance(MainViewPagerChangedObservable.class).removeObserver(mainPagerObserver);
		ViewChangedObservableManager.getInstance(StreamViewChangedObservable.class).removeObserver(streamObserver);
	}

	protected boolean isDarkMode() {
		return ThemeManager.getInstance().isNightMode();
	}

	public void refreshHotSites() {
		hotSiteLayout.refreshAdapter();
	}


	@Override
	public void onClick(View view) {

		// Positions 0 to 5 follow the label order used by loadHomeSites, so label i opens row i of
		// the same table.
		switch (view.getId()) {
			case R.id.tx_renming:
				openHotSite(0);
				break;
			case R.id.tx_xinhua:
				openHotSite(1);
				break;
			case R.id.tx_yangshi:
				openHotSite(2);
				break;
			case R.id.tx_wangxin:
				openHotSite(3);
				break;
			case R.id.tx_guangming:
				openHotSite(4);
				break;
			case R.id.tx_zhongguo:
				openHotSite(5);
				break;
			case R.id.nav_iv_novel_quick:	// 小说快捷方式
				// The icon hides itself and detaches its listener so a second tap cannot repeat
				// this. Then panels are suspended and the first-operation mark is stored.
				view.setVisibility(View.GONE);
				view.setOnClickListener(null);
                BrowserController.getInstance().suspendPanels();
                SettingsStore.markNovelFirstOperate();
				break;
		}
	}


	/**
	 * 根据position值打开相应的站点
	 */
	private void openHotSite(int pos) {
		// The table is queried again on each click, so the opened URL follows the current rows
		// even if the labels came from an older list.
		List<NewsChannel> siteList = DaoManager.getInstance(BrowserController.getInstance().getContextOrApplication()).getWebsiteDao().queryAll();
		if (siteList != null && siteList.size() == 6) {
			NewsChannel channel = siteList.get(pos);
			Logger.debug("loadHomeSite", "loadHomeSite + "+ pos);
			BrowserController.getInstance().onUrlChanged(channel.getUrl());

		} else {
			Logger.debug("loadHomeSite", "loadHomeSite11111 + "+ pos);
			// When the table lacks exactly six rows, each position maps to a fixed address; a pos
			// outside 0 to 5 opens nothing.
			if (pos == 0) {
				BrowserController.getInstance().onUrlChanged("http://m.people.cn");
			} else if (pos == 1) {
				BrowserController.getInstance().onUrlChanged("http://m.xinhuanet.com");
			} else if (pos == 2) {
				BrowserController.getInstance().onUrlChanged("http://m.cctv.com/index.shtml");
			} else if (pos == 3) {
				BrowserController.getInstance().onUrlChanged("http://wap.cac.gov.cn");
			} else if (pos == 4) {
				BrowserController.getInstance().onUrlChanged("http://m.gmw.cn");
			} else if (pos == 5) {
				BrowserController.getInstance().onUrlChanged("http://m.china.com.cn");
			}
		}
	}


	public void setHotSites(List<SortableAppInfo> sites) {
		hotSiteLayout.setHotSites(sites);
	}

	/**
	 * Re-themes the grid first, then the divider views; both steps read the current night mode.
	 */
	public void applyTheme() {
		hotSiteLayout.changeTheme();
		updateDividerColors();
	}

	/**
	 * Resolves the colour through the controller's context or application resources, not the
	 * constructor's context argument.
	 */
	protected int getColorRes(int id) {
		return BrowserController.getInstance().getContextOrApplication().getResources().getColor(id);
	}

	/**
	 * The stored flag overrides show: when clearNovelFirstOperate() returns true the icon is
	 * hidden whatever show says.
	 */
	public void setNovelQuickVisible(boolean show) {
		// 小说快捷方式
		if (SettingsStore.clearNovelFirstOperate()) {
			novelQuickIcon.setVisibility(View.GONE);
		} else {
			if (show) {
				novelQuickIcon.setVisibility(View.VISIBLE);
			}
			else {
				novelQuickIcon.setVisibility(View.GONE);
			}
		}
	}

	public View getLayoutCenter() {
		return layoutCenter;
	}
}
