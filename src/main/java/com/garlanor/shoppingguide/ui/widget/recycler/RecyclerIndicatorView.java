/*
 * Shows one title per page of a ViewPager in a horizontal RecyclerView. setViewPager must come
 * after the pager has its adapter, because the title adapter reads the count and the titles from
 * it on every bind. The pager's page-change callback stores the selected position, rebinds all
 * titles so only that one is selected, and scrolls it into view; a title tap only sets the pager's
 * page, and the change comes back through that callback.
 */
package com.garlanor.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.util.common.DensityUtil;

/**
 * A horizontal list of the page titles of a ViewPager, kept in step with it: tapping a title
 * selects its page, and the selected page's title is highlighted and scrolled into view.
 */
public class RecyclerIndicatorView extends RecyclerView {
    private ViewPager viewPager;
    /**
     * Index of the page whose title is bound as selected; it starts at the pager's current item.
     */
    private int selectedPosition;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        selectedPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                // A full rebind is needed because both the old and the new selected title change
                // state.
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
        // The adapter is set after selectedPosition so the first bind already highlights the
        // current page.
        setAdapter(new TitleAdapter());
        scrollToPosition(selectedPosition);
    }

    private class TitleAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView title = new TextView(parent.getContext());
            int padding = DensityUtil.dp2px(16);
            title.setPadding(padding, 0, padding, 0);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(15);
            title.setTextColor(getResources().getColorStateList(R.color.selector_tab_text));
            title.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ViewHolder(title) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            TextView title = (TextView) holder.itemView;
            title.setText(viewPager.getAdapter().getPageTitle(position));
            title.setSelected(position == selectedPosition);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title does not select itself; the page change fires onPageSelected,
                    // which moves the highlight.
                    viewPager.setCurrentItem(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return viewPager.getAdapter().getCount();
        }
    }
}
