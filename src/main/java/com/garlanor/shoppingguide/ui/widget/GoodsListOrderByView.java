/*
 * Builds a row of equal-width text items, one per order key, from two parallel arrays. Taps move
 * the selection and report the tapped item's key to one listener, which may be set at any time;
 * the first item starts selected.
 */
package com.garlanor.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;

/**
 * The order bar over a goods list: one item per order, the chosen one selected; a tap on an item
 * chooses its order and tells the listener.
 */
public class GoodsListOrderByView extends LinearLayout {
    /**
     * ORDERS[i] is the key reported for the item labelled LABELS[i], so both arrays must keep the
     * same length and order.
     */
    private static final String[] ORDERS = {"default", "sales", "new", "price"};
    private static final int[] LABELS = {R.string.order_default, R.string.order_sales, R.string.order_new,
            R.string.order_price};

    private OnOrderChangeListener listener;

    public interface OnOrderChangeListener {
        void onOrderChange(String order);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < ORDERS.length; i++) {
            final String itemOrder = ORDERS[i];
            TextView item = new TextView(context);
            item.setText(LABELS[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(getResources().getColorStateList(R.color.selector_tab_text));
            // This only sets the starting look; no listener call is made for it.
            item.setSelected(i == 0);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Comparing every child with the tapped view keeps exactly one item selected;
                    // tapping the already selected item still reports its key again.
                    for (int j = 0; j < getChildCount(); j++) {
                        getChildAt(j).setSelected(getChildAt(j) == v);
                    }
                    if (listener != null) {
                        listener.onOrderChange(itemOrder);
                    }
                }
            });
            // Zero width with weight 1 gives each item an equal share of the row.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }
}
