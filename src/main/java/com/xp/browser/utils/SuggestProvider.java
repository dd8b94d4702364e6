/*
 * Builds the suggestion list for a keyword, using a search entry made here and several
 * SuggestRepository lookups. setCallbacks stores the keyword and callbacks, then collects at once
 * and calls onError on an empty result, otherwise onSuggestions. The getters read the stored
 * keyword, so it must be set first.
 */
package com.xp.browser.utils;

import android.text.TextUtils;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.model.data.SuggestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggest Provider（提供了一些通用的接口认调用）
 *
 */
public class SuggestProvider {
	public static interface SuggestCallback {
		void onSuggestions(List<SuggestBean> suggestions);

		void onError();
	}

	public static interface SuggestItemCallback {
		void onSuggestion(SuggestBean suggestion);

		void onError();
	}

	private static String buildSearchKeyword(String keyword) {
		// Formats the search_keyword string resource with the keyword. The result becomes the
		// search entry's tag.
		return BrowserApplication.getInstance().getResources().getString(R.string.search_keyword, keyword);
	}

	void setCallbacks(String keyword, SuggestCallback cb, SuggestItemCallback itemCb) {
		this.keyword = keyword;
		this.resultCallback = cb;
		this.itemCallback = itemCb;
		List<SuggestBean> all = collectSuggestions();
		// The search entry counts, so onError happens only when the trimmed keyword is empty and
		// every repository lookup is empty too.
		if (all.isEmpty()) {
			resultCallback.onError();
		} else {
			resultCallback.onSuggestions(all);
		}
	}

	/**
	 * 获取App Suggestions
	 */
	protected List<SuggestBean> getAppSuggestions() {
		return SuggestRepository.getInstance().getAppMatches(keyword);
	}

	/**
	 * 获取History Suggestions
	 */
	protected List<SuggestBean> getHistorySuggestions() {
		// Queries the keyword suggestions, not the stored history. History comes from
		// getHistoryMatches in collectSuggestions.
		return SuggestRepository.getInstance().getKeywordMatches(keyword);
	}

	/**
	 * 创建搜索Suggest的集合
	 */
	public static List<SuggestBean> buildSearchSuggestions(String keyword) {
		// Only the search entry uses the trimmed keyword. The repository queries get it untrimmed.
		// A null keyword throws here.
		keyword = keyword.trim();
		List<SuggestBean> result = new ArrayList<SuggestBean>();
		if (!TextUtils.isEmpty(keyword)) {//关键字非空才创建Suggest
			//创建搜索Suggest
			SuggestBean sb = new SuggestBean();
			String keyWord = buildSearchKeyword(keyword);
			sb.setType(SuggestBean.SuggestType.TYPE_SEARCH);
			sb.setTag(keyWord);
			result.add(sb);
		}
		return result;
	}

	/**
	 * 收集Suggestions
	 */
	protected List<SuggestBean> collectSuggestions() {
		List<SuggestBean> all = new ArrayList<SuggestBean>();
		//创建搜索的Suggest
		List<SuggestBean> searches = buildSearchSuggestions(keyword);
		//搜索历史记录
		List<SuggestBean> history = SuggestRepository.getInstance().getHistoryMatches(keyword);
		//Apps应用List
		List<SuggestBean> apps = getAppSuggestions();
		//History历史记录
		List<SuggestBean> lyhosts = getHistorySuggestions();
		//网站集合
		List<SuggestBean> websites = SuggestRepository.getInstance().getWebSiteMatches(keyword);
		//这里要按一定的顺序收集Suggest集合
		all.addAll(lyhosts);
		all.addAll(searches);
		all.addAll(websites);
		all.addAll(history);
		all.addAll(apps);
		return all;
	}

	protected String keyword;
	protected SuggestCallback resultCallback;
	protected SuggestItemCallback itemCallback;
}
