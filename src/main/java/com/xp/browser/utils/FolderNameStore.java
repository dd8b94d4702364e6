/*
 * Loads preset folder entries from the foldername.properties asset once, on the first getInstance
 * call, and keeps them in a list. Keys are indexed: with count=2 the loader reads type0, title0
 * and url0, then type1, title1 and url1. A missing indexed key leaves that field null.
 */
package com.xp.browser.utils;

import com.xp.browser.db.PropertiesLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

public class FolderNameStore extends PropertiesLoader{
    private static FolderNameStore instance;
    private static final String PROPERTIES_FILE = "foldername.properties";
    private static final String COUNT_KEY = "count";
    //type0
    private static final String TYPE_KEY = "type";
    //url0
    private static final String URL_KEY = "url";
    //title0
    private static final String TITLE_KEY = "title";

    //type1	title1	    url1
    //type2	title2	    url2

    public static class FolderEntry {
        private String type;
        private String title;
        private String url;

        public FolderEntry(){}
        public FolderEntry(String type, String title, String url) {
            this.type = type;
            this.title = title;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // Joins the fields as title, six colons, type, seven colons, url.
            String out = title + "::::::" +type + ":::::::" + url;
            return out;
        }
    }

    /**
     * Returned directly by getFolders, so callers change the store's own list.
     */
    private ArrayList<FolderEntry> folders = new ArrayList<>();

    private FolderNameStore(){
        // Only IOException is caught here. A missing or non-numeric count throws
        // NumberFormatException out of the constructor.
        try {
            loadFolders();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Properties loadProperties() throws IOException {
        Properties properties = loadFromAssets(PROPERTIES_FILE);

        return properties;
    }

    private void loadFolders() throws IOException{
        // Clearing first keeps the entries from doubling if this runs again.
        folders.clear();
        Properties properties = loadProperties();
        int count = Integer.parseInt(properties.getProperty(COUNT_KEY));

        FolderEntry entry;
        String type;
        String title;
        String url;
        for(int i = 0 ; i < count; i++ ){
            type = properties.getProperty(TYPE_KEY+i);
            title = properties.getProperty(TITLE_KEY +i);
            url = properties.getProperty(URL_KEY +i);

            entry = new FolderEntry(type,title,url);
            folders.add(entry);
        }
    }

    public void setFolders(ArrayList<FolderEntry> folders) {
        this.folders = folders;
    }

    public ArrayList<FolderEntry> getFolders() {
        return folders;
    }

    /**
     * Lazy and unsynchronized; the first call does the asset read.
     */
    public static FolderNameStore getInstance(){
        if(instance == null){
            instance = new FolderNameStore();
        }
        return instance;
    }

}
