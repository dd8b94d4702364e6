/*
 * Reconciles SuggestBean lists with source items of type T, using the subclass's matches and
 * toSuggestion. moveMatchesToFront brings suggestions that match a source item to the front, then
 * converts the unmatched source items into new suggestions and places those ahead of everything.
 * filterByText keeps suggestions whose title or subtitle starts with the typed text.
 */
package com.xp.browser.utils;

import com.xp.browser.model.data.SuggestBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SuggestMatcher<T> {
	
	public abstract boolean matches(SuggestBean suggestion, T hotword);
	
	public abstract SuggestBean toSuggestion(T hotword);
	
	private List<SuggestBean> filterOutMatched(List<SuggestBean> suggestions, List<T> base) {
		List<T> removed = new ArrayList<T>();
		for(int i = 0; i < suggestions.size(); ++i) {
			SuggestBean sb = suggestions.get(i);
			for(int j = 0; j < base.size(); ++j) {
				T hw = base.get(j);
				if(matches(sb, hw)) {
					removed.add(hw);
				}
			}
		}
		// Removes matched items from the caller's own list, which is mutated, not copied.
		base.removeAll(removed);
		return toSuggestions(base);
	}
	
	public List<SuggestBean> toSuggestions(List<T> base) {
		List<SuggestBean> sbs = new ArrayList<SuggestBean>();
		for(int i = 0; i < base.size(); ++i) {
			sbs.add(toSuggestion(base.get(i)));
		}
		return sbs;
	}
	
	public List<SuggestBean> findMatchingSuggestions(List<SuggestBean> suggestions, List<T> base) {
		List<SuggestBean> found = new ArrayList<SuggestBean>();
		if(suggestions == null || base == null) {
			return found;
		}
		for(int i = 0; i < base.size(); ++i) {
			T sb = base.get(i);
			for(int j = 0; j < suggestions.size(); ++j) {
				SuggestBean bean = suggestions.get(j);
				// A suggestion matching several items is added once per match. The order follows
				// base.
				if(matches(bean, sb)) {
					found.add(bean);
				}
			}
		}
		return found;
	}
	
	public void moveMatchesToFront(List<SuggestBean> suggestions, List<T> all) {
		// For example, with suggestions [A,B,C] and items [x,y] where B matches x: the list
		// becomes [B,A,C], then y converted to Y is prepended, giving [Y,B,A,C]. x is removed from
		// all. With an empty suggestions list, every item is simply converted in order.
		List<SuggestBean> matches = findMatchingSuggestions(suggestions, all);
		suggestions.removeAll(matches);
		suggestions.addAll(0, matches);
		suggestions.addAll(0, filterOutMatched(matches, all));
	}
	
	public List<SuggestBean> filterByText(List<SuggestBean> suggestions, String text) {
		List<SuggestBean> result = new ArrayList<SuggestBean>();
		if(suggestions == null) {
			return result;
		}
		for(int i = 0; i < suggestions.size(); ++i) {
			SuggestBean sb = suggestions.get(i);
			String url = sb.getSubtitle();
			String title = sb.getTitle();
			if(matchesPattern(url, text) || matchesPattern(title, text)) {
				result.add(sb);
			}
		}
		return result;
	}
	
	private boolean matchesPattern(String value, String pattern) {
		if(value == null) {
			return false;
		}
		// 输入的文本按字面匹配，不作为正则表达式
		String literal = pattern != null ? Pattern.quote(pattern) : null;
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < SuggestMatcher.PREFIXES.length; ++i) {
			sb.append(PREFIXES[i]).append(literal).append("|");
		}
		sb.append(literal);
		// Builds an alternation of each prefix followed by the text, plus the bare text. lookingAt
		// requires the match at the start of the value, and the match is case-sensitive.
		Pattern p = Pattern.compile(sb.toString());
		Matcher m = p.matcher(value);
		boolean match = m.lookingAt();
		return match;
	}
	
	public void prependAll(List<SuggestBean> oriSuggests, List<SuggestBean> suggests) {
		oriSuggests.addAll(0, suggests);
	}
	
	private static final String[] PREFIXES = new String[] {
		"", "", ""
	};
}
