/*
 * Drives the home tab. loadData starts three independent requests: tabs, hot search and float ad.
 * A tabs reply rebuilds the titles and pages lists that the pager adapter, the tab strip and the
 * category grid all read, while a tabs failure sets loadFailed and shows the reload view that
 * retryLoad and the reload button act on. The hot search reply sets the keyword that openSearch
 * passes on. A main-thread Handler reruns the sign state and message dot checks every
 * STATE_REFRESH_MILLIS once resetRemainingTime starts it, until cancelTimer stops it.
 */
package com.garlanor.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.garlanor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.garlanor.shoppingguide.network.ApiCallback;
import com.garlanor.shoppingguide.network.ApiService;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.garlanor.shoppingguide.page.index.home.HomePickNewFragment;
import com.garlanor.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.garlanor.shoppingguide.page.index.home.IndexHomeView;
import com.garlanor.shoppingguide.page.index.home.bean.HomeFloatAd;
import com.garlanor.shoppingguide.page.index.home.bean.HomeTab;
import com.garlanor.shoppingguide.page.search.SearchActivity;
import com.garlanor.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab: its pages from the server's home tabs (the pick page, one page per category,
 * one per web column) under the tab strip and in the category panel's grid, the search bar's
 * hot keyword, the sign-in button, the message dot and the float ad.
 */
public class IndexHomePresenter {
    /**
     * Passed to the pick and category pages, and sent as the float ad request's page value.
     */
    private static final String STAT_KEY = "home";
    // While the tab is shown, the sign state and the message dot are checked again this often.
    private static final long STATE_REFRESH_MILLIS = 5 * 60 * 1000;

    /**
     * Public and static. Each hot search reply replaces it whole rather than filling it, so code
     * holding the old list keeps seeing the old one.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    /**
     * titles and pages run in step, the i-th title naming the i-th page. The pager adapter and the
     * category grid read these same list objects.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<BaseFragment> pages = new ArrayList<>();
    /**
     * Posts to the main looper, so stateRefresh runs on the UI thread, where its callbacks may
     * touch views.
     */
    private final Handler timer = new Handler(Looper.getMainLooper());
    private final Runnable stateRefresh = new Runnable() {
        @Override
        public void run() {
            checkSignState();
            loadMsgPoint();
            // The runnable reschedules itself, so once started the checks repeat every
            // STATE_REFRESH_MILLIS until cancelTimer removes it.
            resetRemainingTime();
        }
    };
    /**
     * Set by showReload and cleared by a tabs reply. The hot search and float ad requests never
     * change it.
     */
    private boolean loadFailed;
    /**
     * Empty until a hot search reply marks a keyword; openSearch sends it either way.
     */
    private String searchKeyword = "";

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    /**
     * The three requests run in parallel and their replies may arrive in any order. Only the tabs
     * request decides between the pages and the reload view.
     */
    public void loadData() {
        RetrofitClient.request(api().getHomeTabs(params("home/tabs")), new ApiCallback<List<HomeTab>>() {
            @Override
            public void onData(List<HomeTab> tabs) {
                // The flag is cleared before the pages are rebuilt, so retryLoad does nothing
                // after any successful tabs reply.
                loadFailed = false;
                view.getErrorReloadLayout().setVisibility(View.GONE);
                setupPages(tabs);
            }

            @Override
            public void onError() {
                showReload();
            }
        });
        loadHotSearch();
        loadFloatAd();
    }

    /**
     * Rebuilds both lists from scratch and sets a fresh pager adapter, so a second successful load
     * replaces the pages rather than appending to them.
     */
    private void setupPages(List<HomeTab> tabs) {
        titles.clear();
        pages.clear();
        for (HomeTab tab : tabs) {
            // Read before the add, so index is the page's position in the pager. For example, tabs
            // of pick, category and web get 0, 1 and 2.
            int index = pages.size();
            if (tab.getType() == HomeTab.TYPE_PICK) {
                pages.add(HomePickNewFragment.newInstance(tab.getName(), tab.getId() + "", index, STAT_KEY));
            } else if (tab.getType() == HomeTab.TYPE_CATEGORY) {
                pages.add(HomeCategoryNewFragment.newInstance(tab.getName(), tab.getId(), index, STAT_KEY));
            } else {
                // Any type other than TYPE_PICK or TYPE_CATEGORY lands here, and these pages get
                // no STAT_KEY.
                pages.add(HomeWebColumnFragment.newInstance(tab.getName(), tab.getId() + "", index));
            }
            titles.add(tab.getName());
        }
        // The child fragment manager of the home fragment, since the pages are nested inside it.
        FragmentManager fragmentManager = view.getFragment().getChildFragmentManager();
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The tab strip is bound after the new adapter is set, so it takes its titles from the
        // rebuilt list.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /**
     * The category panel's grid: the same pages as the tab strip.
     */
    public void setCategoryAdapter() {
        // The grid reads the titles list itself, not a copy, so it shows whatever setupPages last
        // put there. Called before any tabs reply, it shows an empty grid.
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, titles));
    }

    private void loadHotSearch() {
        RetrofitClient.request(api().getHotSearchList(params("home/hot_search")), new ApiCallback<List<Goods_Search_Hot_New>>() {
            @Override
            public void onData(List<Goods_Search_Hot_New> keywords) {
                hotSearchList = keywords;
                // the last keyword marked assign shows in the search bar
                for (Goods_Search_Hot_New hotSearch : hotSearchList) {
                    if (hotSearch.getAssign() == 1) {
                        // searchKeyword is not reset first. If no keyword in a reply has assign 1,
                        // the one from an earlier reply stays.
                        searchKeyword = hotSearch.getName();
                    }
                }
                // An empty keyword leaves the search bar's text as it was.
                if (!searchKeyword.isEmpty()) {
                    view.getSearchRecommendView().setText(searchKeyword);
                }
            }

            // Failures are ignored. The bar keeps its text and hotSearchList keeps its last value.
            @Override
            public void onError() {
            }
        });
    }

    /**
     * Sends the current keyword, possibly empty, to the search screen under the "keyword" extra.
     */
    public void openSearch() {
        Intent intent = new Intent(view.getHostActivity(), SearchActivity.class);
        intent.putExtra("keyword", searchKeyword);
        view.getHostActivity().startActivity(intent);
    }

    public void checkSignState() {
        RetrofitClient.request(api().getSignState(params("home/sign_state")), new ApiCallback<Boolean>() {
            @Override
            public void onData(Boolean signedToday) {
                // Boolean.TRUE.equals treats a null reply as not signed instead of unboxing it.
                boolean signed = Boolean.TRUE.equals(signedToday);
                // The two layouts are set opposite each other, so exactly one of them is visible
                // after a reply.
                view.getSignLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
                view.getNotSignLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError() {
            }
        });
    }

    public void updateSignReward() {
        RetrofitClient.request(api().getSignReward(params("home/sign_reward")), new ApiCallback<Integer>() {
            @Override
            public void onData(Integer reward) {
                // The reminder text sits inside the not-signed layout, and the reward value fills
                // the format argument of the string resource.
                TextView remind = (TextView) view.getNotSignLayout().findViewById(R.id.tv_index_home_not_sign_remind);
                remind.setText(view.getHostActivity().getString(R.string.index_home_sign_reward, reward));
            }

            @Override
            public void onError() {
            }
        });
    }

    public void loadMsgPoint() {
        RetrofitClient.request(api().getMsgPoint(params("home/msg_point")), new ApiCallback<Integer>() {
            @Override
            public void onData(Integer unread) {
                // Any count above 0 shows the dot; 0 or less hides it.
                view.getMsgPointView().setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError() {
            }
        });
    }

    private void loadFloatAd() {
        Map<String, String> params = params("home/float_ad");
        params.put("page", STAT_KEY);
        RetrofitClient.request(api().getHomeFloatAd(params), new ApiCallback<HomeFloatAd>() {
            @Override
            public void onData(final HomeFloatAd ad) {
                // A null ad hides the float layout, so an ad from an earlier reply does not stay
                // on screen.
                if (ad == null) {
                    view.getFloatBaseLayout().setVisibility(View.GONE);
                    return;
                }
                view.getFloatBaseLayout().setVisibility(View.VISIBLE);
                ImageLoader.loadRounded(ad.getPic(), view.getFloatImageView(), 0);
                view.getFloatImageView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ad is final and captured, so each tap opens the URL of the ad this reply
                        // brought.
                        openUrl(ad.getUrl());
                    }
                });
                view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing only hides the layout; the next float ad reply can show it
                        // again.
                        view.getFloatBaseLayout().setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onError() {
            }
        });
    }

    public void openUrl(String url) {
        // Hands the URL to whatever app handles ACTION_VIEW. If none does, startActivity throws
        // ActivityNotFoundException.
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public BaseFragment getPageFragment(int index) {
        // Throws IndexOutOfBoundsException for an index outside the current pages, including any
        // index before the tabs have loaded.
        return pages.get(index);
    }

    /**
     * Loads again when the last load failed.
     */
    public void retryLoad() {
        // Only a failed tabs load sets the flag, and a later success clears it.
        if (loadFailed) {
            loadData();
        }
    }

    public void resetRemainingTime() {
        // Removing first keeps a single pending run, so repeated calls push the next check back
        // instead of stacking timers.
        timer.removeCallbacks(stateRefresh);
        timer.postDelayed(stateRefresh, STATE_REFRESH_MILLIS);
    }

    public void cancelTimer() {
        // Stops the cycle, because stateRefresh only runs again if it is still queued.
        timer.removeCallbacks(stateRefresh);
    }

    private void showReload() {
        // Set first, so retryLoad sees the failure even before the view updates.
        loadFailed = true;
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The listener is set again on each failure. Setting it replaces the earlier one, so one
        // tap starts one reload.
        view.getErrorReloadLayout().findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private ApiService api() {
        return RetrofitClient.getApiService(RetrofitClient.BASE_URL);
    }

    /**
     * Every request made through this helper carries the route as r, passed through buildParams
     * together with the host activity.
     */
    private Map<String, String> params(String route) {
        Map<String, String> params = new HashMap<>();
        params.put("r", route);
        return RequestParamsUtil.buildParams(params, view.getHostActivity());
    }
}
