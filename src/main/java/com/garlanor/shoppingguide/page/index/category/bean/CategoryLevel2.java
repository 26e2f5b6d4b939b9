/*
 * Serializable data holder for a subcategory, which travels inside CategoryLevel1 when that is put
 * into fragment arguments.
 */
package com.garlanor.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * A subcategory of a level-1 category: its name and picture.
 */
public class CategoryLevel2 implements Serializable {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
