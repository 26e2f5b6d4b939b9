/*
 * Holds the Bundle argument key shared by pages opened with a bean.
 */
package com.dtk.lib_base;

public class BaseConstants {
    /** Arguments key of the bean a page is opened with. */
    public static final String KEY_BEAN = "key_bean";
}
