/*
 * Data holder for a level-1 category, read only through getters; it is Serializable so that
 * CategoryLevel2Fg can carry it in its fragment arguments.
 */
package com.garlanor.shoppingguide.page.index.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A level-1 category: its name, its picture (empty when it has none) and its subcategories.
 */
public class CategoryLevel1 implements Serializable {
    private String name;
    private String image;
    private List<CategoryLevel2> children;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getChildren() {
        return children;
    }
}
