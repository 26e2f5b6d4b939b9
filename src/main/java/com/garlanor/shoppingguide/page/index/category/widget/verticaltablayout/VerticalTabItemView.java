/*
 * Abstract base for vertical tab items: a FrameLayout whose subclasses must supply the Checkable
 * checked-state methods themselves.
 */
package com.garlanor.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class VerticalTabItemView extends FrameLayout implements Checkable {
    public VerticalTabItemView(Context context) {
        super(context);
    }
}
