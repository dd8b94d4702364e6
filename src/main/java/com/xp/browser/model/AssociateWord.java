package com.xp.browser.model;

/**
 * A suggested search word from the API's associate-word list, with the URL it opens (empty to
 * search the word).
 */
public class AssociateWord {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    /** The word itself, as the suggestion list reads it. */
    public String getWord() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
