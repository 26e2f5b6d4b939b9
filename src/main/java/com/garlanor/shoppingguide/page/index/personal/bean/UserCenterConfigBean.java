/*
 * Read-only holder of the user_center/config result. Any list may be null or empty, and
 * PersonalCenterPresenterImpl hides the matching section in either case.
 */
package com.garlanor.shoppingguide.page.index.personal.bean;

import java.util.List;

/**
 * What the personal centre shows to everyone: the configured banner (none when null) and the
 * titles of the three tool grids.
 */
public class UserCenterConfigBean {
    private Banner banner;
    private List<String> tk_tools;
    private List<String> activities;
    private List<String> tools;

    public Banner getBanner() {
        return banner;
    }

    public List<String> getTk_tools() {
        return tk_tools;
    }

    public List<String> getActivities() {
        return activities;
    }

    public List<String> getTools() {
        return tools;
    }

    /**
     * Only pic is read, and it is handed to the rounded image loader for the banner image.
     */
    public static class Banner {
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
