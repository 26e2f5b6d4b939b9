/*
 * Drives one float button from one RecyclerView through a scroll listener registered in the
 * constructor. Scroll-state changes switch between the counter and the to-top view, and every
 * scroll step recomputes the one-based position of the last visible item. setCurrentPosition
 * refreshes the counter, shows the button only while the list can still scroll up, and points the
 * button's click at this helper's list. That is how a shared button follows the list used last.
 */
package com.garlanor.shoppingguide.ui.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;

/**
 * The float button over a goods list (the layout relative_float_btn): shown once the list has
 * left its top, it counts current/total while the list scrolls, offers "to top" when the list
 * rests, and a tap brings the list back to its top. Several lists may share one button: the
 * list last scrolled or given setCurrentPosition owns it.
 */
public class FloatBtnHelper {
    private final RecyclerView recycler;
    private final View floatBtn;
    private final View numLayout;
    private final View toTopLayout;
    private final TextView currentText;
    private final TextView totalText;

    public FloatBtnHelper(RecyclerView recycler, View floatBtnLayout) {
        this.recycler = recycler;
        this.floatBtn = floatBtnLayout;
        numLayout = floatBtnLayout.findViewById(R.id.linear_float_btn_num);
        toTopLayout = floatBtnLayout.findViewById(R.id.linear_float_btn_to_top);
        currentText = (TextView) floatBtnLayout.findViewById(R.id.tv_float_btn_num_current);
        totalText = (TextView) floatBtnLayout.findViewById(R.id.tv_float_btn_num_total);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any non-idle state (dragging or settling) counts as scrolling, which shows the
                // counter and hides the to-top view; idle reverses it.
                boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                numLayout.setVisibility(scrolling ? View.VISIBLE : View.GONE);
                toTopLayout.setVisibility(scrolling ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // +1 turns the zero-based index into a display count, for example a last visible
                // index of 9 gives "10".
                setCurrentPosition(lastVisiblePosition() + 1);
            }
        });
    }

    /**
     * Takes the button for this list and shows position/total (total: the list's items).
     */
    public void setCurrentPosition(int position) {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        currentText.setText(String.valueOf(position));
        // The total is 0 while no adapter is attached.
        totalText.setText(String.valueOf(adapter == null ? 0 : adapter.getItemCount()));
        // canScrollVertically(-1) is false at the very top, so the button hides there.
        floatBtn.setVisibility(recycler.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
        floatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps without animation; the button hides at once and returns on the next scroll
                // away from the top.
                recycler.scrollToPosition(0);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }

    private int lastVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
        // A staggered grid reports one last position per span, and the largest is taken, for
        // example spans at 7 and 8 give 8.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = 0;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        // Any other layout manager is treated as a LinearLayoutManager, which GridLayoutManager
        // also is.
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }
}
