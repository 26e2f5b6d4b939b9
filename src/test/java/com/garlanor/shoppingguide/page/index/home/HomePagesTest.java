package com.garlanor.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.testutil.Await;
import com.garlanor.shoppingguide.testutil.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home tab's pages, each hosted as the home presenter makes it and shown as a pager would. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private View floatBtn;

    private View host(Fragment page) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The pages share the home tab's float button.
        new IndexHomeNewFragment().inflateView(LayoutInflater.from(activity), null, null);
        floatBtn = IndexHomeNewFragment.getFloatBtnBase();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        return page.getView();
    }

    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            texts.add(holder == null ? null : ((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static boolean ascending(List<String> prices) {
        for (int i = 1; i < prices.size(); i++) {
            if (Double.parseDouble(prices.get(i - 1).substring(1)) > Double.parseDouble(prices.get(i).substring(1))) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void categoryPageListsItsGoodsAndReordersThemFromTheOrderBar() {
        View page = host(HomeCategoryNewFragment.newInstance("Clothes", 1, 1, "home"));
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        Await.until(() -> list.getAdapter().getItemCount() == 6 && !texts(list, R.id.tv_goods_list_item_title).contains(null));
        List<String> listed = texts(list, R.id.tv_goods_list_item_title);
        assertFalse(ascending(texts(list, R.id.tv_goods_list_item_price)));

        ViewGroup orderBar = (ViewGroup) page.findViewById(R.id.order_view_today_category);
        orderBar.getChildAt(3).performClick();    // Price
        Await.until(() -> ascending(texts(list, R.id.tv_goods_list_item_price)));
        assertNotEquals(listed, texts(list, R.id.tv_goods_list_item_title));
        assertTrue(orderBar.getChildAt(3).isSelected());
        assertFalse(orderBar.getChildAt(0).isSelected());
    }

    @Test
    public void webColumnLoadsTheUrlTheServerGives() {
        View page = host(HomeWebColumnFragment.newInstance("Deals", "21", 2));
        final View webView = page.findViewById(R.id.swipe_target);
        Await.until(() -> "http://www.example.com/column/deals".equals(shadowOf((android.webkit.WebView) webView).getLastLoadedUrl()));
        assertEquals(View.GONE, page.findViewById(R.id.linear_loading).getVisibility());
    }

    @Test
    public void pickPageListsThePickedGoodsAndItsFloatCounterReturnsToTop() {
        View page = host(HomePickNewFragment.newInstance("Picked", "0", 0, "home"));
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, floatBtn.getVisibility());

        list.scrollBy(0, 3000);
        TextView current = (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current);
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        assertTrue(Integer.parseInt(current.getText().toString()) > 4);
        assertEquals("20", ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total)).getText().toString());

        floatBtn.performClick();
        Await.until(() -> !list.canScrollVertically(-1));
        assertEquals(View.GONE, floatBtn.getVisibility());
    }
}
