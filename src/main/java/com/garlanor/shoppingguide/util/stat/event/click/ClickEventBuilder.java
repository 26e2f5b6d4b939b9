/*
 * Holds the parts of one click event as plain fields, all of which start null.
 */
package com.garlanor.shoppingguide.util.stat.event.click;

/**
 * The parts of a click event, handed to ClickEventReporter.report and buildStatCode.
 */
public class ClickEventBuilder {
    /**
     * Each field is returned unchanged by its getter; nothing here checks or combines the values.
     */
    private String action;
    private String targetType;
    private String btnType;
    private String type;
    private String extraInfo;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getBtnType() {
        return btnType;
    }

    public void setBtnType(String btnType) {
        this.btnType = btnType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
