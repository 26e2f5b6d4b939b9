/*
 * Builds one page of the category tab from a level-1 category passed in its arguments, inflating
 * one item per subcategory into a grid container. newInstance stores the category as a
 * Serializable argument and onCreateView reads it back, so the fragment must be created through
 * newInstance.
 */
package com.garlanor.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.garlanor.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.garlanor.shoppingguide.page.index.category.bean.CategoryLevel2;

/**
 * A page of the category tab: the subcategories of one level-1 category, each with its name and
 * picture.
 */
public class CategoryLevel2Fg extends Fragment {
    private static final String KEY_CATEGORY = "category";

    public static CategoryLevel2Fg newInstance(CategoryLevel1 category) {
        Bundle bundle = new Bundle();
        // Arguments survive the fragment being recreated by the system, unlike fields set through
        // a constructor.
        bundle.putSerializable(KEY_CATEGORY, category);
        CategoryLevel2Fg f = new CategoryLevel2Fg();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_level2, container, false);
        ViewGroup grid = (ViewGroup) rootView.findViewById(R.id.grid_category_level2);
        CategoryLevel1 category = (CategoryLevel1) getArguments().getSerializable(KEY_CATEGORY);
        // Items are added directly, with no adapter, so every subcategory is inflated up front; an
        // empty list leaves the grid empty.
        for (CategoryLevel2 child : category.getChildren()) {
            View item = inflater.inflate(R.layout.item_category_level2, grid, false);
            ((TextView) item.findViewById(R.id.tv_category_level2_name)).setText(child.getName());
            // The subcategory picture goes through ImageLoader.loadRounded with 4 here, while the
            // level-1 tab pictures pass 0.
            ImageLoader.loadRounded(child.getImage(), (SuperDraweeView) item.findViewById(R.id.img_category_level2_pic), 4);
            grid.addView(item);
        }
        return rootView;
    }
}
