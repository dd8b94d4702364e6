/*
 * Hands the keyword and both callbacks to the provider from SuggestProviderHolder, which gathers
 * suggestions and reports them.
 */
package com.xp.browser.utils;

public class SuggestManager {
	private static SuggestManager instance;
	public static SuggestManager getInstance() {
		if(instance == null) {
			instance = new SuggestManager();
		}
		return instance;
	}
	
	private SuggestProvider getProvider() {
		return SuggestProviderHolder.getProvider();
	}
	
	public void fetchSuggestions(String keyword, final SuggestProvider.SuggestCallback cb, SuggestProvider.SuggestItemCallback dcb) {
		getProvider().setCallbacks(keyword, cb, dcb);
	}
}
