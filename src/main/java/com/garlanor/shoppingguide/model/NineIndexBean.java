/*
 * Gson fills both lists from the getNineIndex reply, matching field names to JSON keys. A key
 * missing from the reply leaves its list null, so check before iterating.
 */
package com.garlanor.shoppingguide.model;

import java.util.List;

/**
 * The nine tab as the server sends it: its navigation entries and its goods tabs.
 */
public class NineIndexBean {
    private List<Entry> navigations;
    private List<Entry> tabs;

    public List<Entry> getNavigations() {
        return navigations;
    }

    public List<Entry> getTabs() {
        return tabs;
    }

    /**
     * A navigation entry or a goods tab: its title, the tag its goods carry and, for a tab,
     * the link that names it.
     */
    public static class Entry {
        private String title;
        private String tag;
        /**
         * This is null when the JSON entry has no url key.
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public String getUrl() {
            return url;
        }
    }
}
