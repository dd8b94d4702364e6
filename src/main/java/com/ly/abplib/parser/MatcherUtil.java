package com.ly.abplib.parser;

import com.ly.abplib.filter.BaseFilter;
import com.ly.abplib.match.CombindedMatcher;

public class MatcherUtil {
    String lastDocumentUrl;
    private CombindedMatcher matcher = new CombindedMatcher();

    private BaseFilter checkFilterMatch(String url, int typeMask, String documentUrl, String sitekey) {
        String urlHost = DomainUtil.extractHostFromURL(url);
        String documentHost = DomainUtil.extractHostFromURL(documentUrl);
        boolean thirdParty = DomainUtil.isThirdParty(urlHost, documentHost);
        return matcher.matchesAny(url, typeMask, documentHost, thirdParty, sitekey, false);
    }

    public void clearCache() {
        matcher.clearMatcherCache();
    }

    public CombindedMatcher getMatcher() {
        return matcher;
    }

    public BaseFilter matches(String url, Integer contentType, String[] documentUrls) {
        // The single content type goes through maskOf and its bits are ORed together into one type
        // mask.
        Integer integers[] = {contentType};
        int mask = 0;
        for (Integer i : ContentType.maskOf(integers)) {
            mask = mask | i;
        }
        // With no frame documents, the host and third-party checks run against a null document
        // URL.
        if (documentUrls == null || documentUrls.length == 0) {
            return checkFilterMatch(url, mask, null, null);
        } else {
            // Each frame URL is checked as a document load against the previous frame's host, and
            // an exception hit returns at once. lastDocumentUrl is reset at the start of each call,
            // so the first frame is checked against a null document URL.
            lastDocumentUrl = null;
            for (String documentUrl : documentUrls) {
                BaseFilter filter = checkFilterMatch(documentUrl, ContentType.CONTENT_TYPE_DOCUMENT, lastDocumentUrl, null);
                if (filter != null) {
                    if (filter.getType() == BaseFilter.Type.EXCEPTION)
                        return filter;
                }
                lastDocumentUrl = documentUrl;
            }
            return checkFilterMatch(url, mask, lastDocumentUrl, null);
        }
    }

}
