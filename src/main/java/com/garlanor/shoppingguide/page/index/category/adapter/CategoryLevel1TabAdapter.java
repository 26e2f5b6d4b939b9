/*
 * Feeds VerticalTabLayout with one tab view per level-1 category. The layout asks getCount and
 * then getTabView for each position while it builds its column. Later it calls setChecked on these
 * views to mark the selected one. TabView maps the checked state onto the view's selected state.
 */
package com.garlanor.shoppingguide.page.index.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.garlanor.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.garlanor.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemView;
import com.garlanor.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * One tab per level-1 category: its name, with its picture when it has one.
 */
public class CategoryLevel1TabAdapter implements VerticalTabLayout.TabAdapter {
    private final Context context;
    /**
     * The list is held by reference, and the tab layout reads it only in setTabAdapter, so later
     * changes appear only after the adapter is set again.
     */
    private final List<CategoryLevel1> categories;

    public CategoryLevel1TabAdapter(Context context, List<CategoryLevel1> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public VerticalTabItemView getTabView(int position) {
        // Returns a new view on every call; VerticalTabLayout calls this once per position when it
        // builds its tabs.
        return new TabView(context, categories.get(position));
    }

    /**
     * A level-1 category's tab; checked shows it selected.
     */
    static class TabView extends VerticalTabItemView {

        TabView(Context context, CategoryLevel1 category) {
            super(context);
            // Inflated with this as the root, so the item layout's views become children of the
            // tab view itself.
            LayoutInflater.from(context).inflate(R.layout.item_category_level1_tab, this);
            ((TextView) findViewById(R.id.tv_category_level1_name)).setText(category.getName());
            // The picture view is made visible only when an image string is present; otherwise it
            // keeps the visibility the layout gives it.
            if (!TextUtils.isEmpty(category.getImage())) {
                SuperDraweeView pic = (SuperDraweeView) findViewById(R.id.img_category_level1_pic);
                pic.setVisibility(View.VISIBLE);
                ImageLoader.loadRounded(category.getImage(), pic, 0);
            }
        }

        @Override
        public void setChecked(boolean checked) {
            setSelected(checked);
        }

        @Override
        public boolean isChecked() {
            return isSelected();
        }

        @Override
        public void toggle() {
            // Flips the state through isChecked, which reads the same selected flag that
            // setChecked writes.
            setChecked(!isChecked());
        }
    }
}
