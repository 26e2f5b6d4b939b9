/*
 * A Serializable link target that can travel in an Intent or Bundle. The caller sets url and
 * eventRoute; type has a getter but no setter.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What an intent jumps to: the link's type, its url and the event route it came from.
 */
public class IntentDataBean implements Serializable {
    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
