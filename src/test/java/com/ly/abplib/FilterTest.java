/*
 * Checks how BaseFilter.fromText turns rule text into filter kinds and how the resulting filters
 * match, with no Android or I/O. URL rules go through RegExpFilter.matches. It takes the URL, a
 * ContentType constant, the page's domain and a third-party flag, with a final argument left null.
 * Element-hiding rules are checked through their selector and domain map.
 */
package com.ly.abplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ly.abplib.filter.BaseFilter;
import com.ly.abplib.filter.impl.CommentFilter;
import com.ly.abplib.filter.impl.InvalidFilter;
import com.ly.abplib.filter.impl.content.ElemHideEmulationFilter;
import com.ly.abplib.filter.impl.content.ElemHideExceptionFilter;
import com.ly.abplib.filter.impl.content.ElemHideFilter;
import com.ly.abplib.filter.impl.regexp.BlockingFilter;
import com.ly.abplib.filter.impl.regexp.RegExpFilter;
import com.ly.abplib.filter.impl.regexp.WhitelistFilter;
import com.ly.abplib.parser.ContentType;

import org.junit.Test;

/** The filter syntax of the ad-block engine (Adblock Plus rules). */
public class FilterTest {

    /**
     * Casts the parsed rule to RegExpFilter. A text that parses to another kind throws
     * ClassCastException, which fails the test.
     */
    private static RegExpFilter url(String text) {
        return (RegExpFilter) BaseFilter.fromText(text);
    }

    @Test
    public void kindsFollowTheSyntax() {
        assertTrue(BaseFilter.fromText("! a comment") instanceof CommentFilter);
        assertTrue(BaseFilter.fromText("||ads.example^") instanceof BlockingFilter);
        assertTrue(BaseFilter.fromText("@@||ads.example/ok/") instanceof WhitelistFilter);
        assertTrue(BaseFilter.fromText("##.ad") instanceof ElemHideFilter);
        assertTrue(BaseFilter.fromText("a.example#@#.ad") instanceof ElemHideExceptionFilter);
        assertTrue(BaseFilter.fromText("a.example#?#div:-abp-has(.ad)") instanceof ElemHideEmulationFilter);
        // An emulation rule with no domain is rejected as invalid, while the same selector with a
        // domain is accepted.
        assertTrue(BaseFilter.fromText("#?#div:-abp-has(.ad)") instanceof InvalidFilter);
        // An unknown $ option makes the whole rule invalid; it is not simply ignored.
        assertTrue(BaseFilter.fromText("/x/$nonsense-option") instanceof InvalidFilter);
        assertEquals(BaseFilter.Type.EXCEPTION, BaseFilter.fromText("@@/ok/").getType());
    }

    @Test
    public void anchorsAndSeparators() {
        RegExpFilter f = url("||ads.example^");
        int script = ContentType.CONTENT_TYPE_SCRIPT;
        assertTrue(f.matches("http://ads.example/x.js", script, "site.example", true, null));
        // || also matches subdomains, https and an explicit port. The next two lines show it
        // rejects a longer label and a host that only starts with ads.example, since ^ needs a
        // separator after the name.
        assertTrue(f.matches("https://cdn.ads.example:8080/x.js", script, "site.example", true, null));
        assertFalse(f.matches("http://notads.example/x.js", script, "site.example", true, null));
        assertFalse(f.matches("http://ads.example.org/x.js", script, "site.example", true, null));
        RegExpFilter start = url("|http://a.example/");
        assertTrue(start.matches("http://a.example/b", script, null, false, null));
        // A single | anchors at the start of the URL, so the same text inside a query string does
        // not match.
        assertFalse(start.matches("https://x.example/?u=http://a.example/", script, null, false, null));
        // Plain rule text matches regardless of case, so AD_1 matches /banner/ad_.
        assertTrue(url("/banner/ad_").matches("http://x.example/banner/AD_1.png", ContentType.CONTENT_TYPE_IMAGE, null, false, null));
        // Text between slashes is a regular expression: ad12.js matches ad[0-9]+ followed by .js.
        assertTrue(url("/ad[0-9]+\\.js/").matches("http://x.example/ad12.js", script, null, false, null));
        assertTrue(url("/pagead/js/*").matches("http://x.example/pagead/js/a.js", script, null, false, null));
    }

    @Test
    public void optionsLimitTypesPartiesAndDomains() {
        RegExpFilter thirdParty = url("||tracker.example^$third-party,script");
        assertTrue(thirdParty.matches("http://tracker.example/t.js", ContentType.CONTENT_TYPE_SCRIPT, "site.example", true, null));
        // The fourth argument is the third-party flag. The same script loaded first-party from its
        // own domain is not blocked, and the next line shows the script option leaves images
        // alone.
        assertFalse(thirdParty.matches("http://tracker.example/t.js", ContentType.CONTENT_TYPE_SCRIPT, "tracker.example", false, null));
        assertFalse(thirdParty.matches("http://tracker.example/t.png", ContentType.CONTENT_TYPE_IMAGE, "site.example", true, null));
        RegExpFilter onDomain = url("/promo/$domain=a.example|~b.a.example");
        assertTrue(onDomain.matches("http://x/promo/1", ContentType.CONTENT_TYPE_IMAGE, "www.a.example", false, null));
        assertFalse(onDomain.matches("http://x/promo/1", ContentType.CONTENT_TYPE_IMAGE, "b.a.example", false, null));
        assertFalse(onDomain.matches("http://x/promo/1", ContentType.CONTENT_TYPE_IMAGE, "c.example", false, null));
        // A domain option makes the filter non-generic, while the same rule with no domain is
        // generic.
        assertFalse(onDomain.isGeneric());
        assertTrue(url("/promo/").isGeneric());
        assertFalse("documents are not blocked by default",
                url("/promo/").matches("http://x/promo/", ContentType.CONTENT_TYPE_DOCUMENT, null, false, null));
        // An exception rule with $document does match a DOCUMENT request, unlike the plain rule
        // above.
        assertTrue(url("@@||example.org^$document").matches("http://example.org/", ContentType.CONTENT_TYPE_DOCUMENT, null, false, null));
    }

    @Test
    public void keywordAndPattern() {
        // getPattern returns the rule text with its $ options removed.
        assertEquals("||ads.example^", url("||ads.example^$third-party").getPattern());
        // A regular-expression rule has no pattern, so getPattern returns null.
        assertNull(url("/ad[0-9]+/").getPattern());
        ElemHideFilter hide = (ElemHideFilter) BaseFilter.fromText("a.example,~b.a.example##.sponsored");
        assertEquals(".sponsored", hide.getSelector());
        // getDomain maps each listed domain to TRUE when included and to FALSE when excluded with
        // ~.
        assertEquals(Boolean.TRUE, hide.getDomain().get("a.example"));
        assertEquals(Boolean.FALSE, hide.getDomain().get("b.a.example"));
        assertTrue(hide.isActiveOnDomain("www.a.example", null));
        assertFalse(hide.isActiveOnDomain("b.a.example", null));
        // A generic element-hiding rule has no domain map at all: null, not an empty map.
        assertNull(((ElemHideFilter) BaseFilter.fromText("##.generic")).getDomain());
    }
}
