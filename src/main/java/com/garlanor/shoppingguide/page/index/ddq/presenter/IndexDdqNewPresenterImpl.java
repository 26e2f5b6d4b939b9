/*
 * Loads the rush-buy rounds and builds the page's round pager and its indicator from them.
 * loadData shows the loading view and sends one request. Its callback goes to showRounds, which
 * makes one IndexDdqNewListFragment page and one title per round, or to showError, which offers a
 * retry. Requests are kept in a CompositeDisposable so that destroy can cancel them.
 */
package com.garlanor.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.model.RushBuyRoundBean;
import com.garlanor.shoppingguide.network.ApiCallback;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.garlanor.shoppingguide.page.index.ddq.IndexDdqNewView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

public class IndexDdqNewPresenterImpl implements IndexDdqNewPresenter {
    private final IndexDdqNewView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public IndexDdqNewPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getLinearLoading().setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "ddq/rounds");
        disposables.add(RetrofitClient.request(RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getRushBuyRounds(RequestParamsUtil.buildParams(params, view.getHostActivity())), new ApiCallback<List<RushBuyRoundBean>>() {
            @Override
            public void onData(List<RushBuyRoundBean> rounds) {
                showRounds(rounds);
            }

            @Override
            public void onError() {
                showError();
            }
        }));
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        view.getLinearLoading().setVisibility(View.GONE);
        // every round's page stays: the first page, shown until the current round is selected, is not
        // taken down while its goods are on the way
        view.getViewpager().setOffscreenPageLimit(rounds.size());
        // Pages use the nested fragment manager, so the round fragments belong to this page's
        // fragment; the adapter reads the final rounds list captured here.
        view.getViewpager().setAdapter(new FragmentPagerAdapter(view.getNestedFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets its round and its position in the list.
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return rounds.get(position).getRound_show();
            }
        });
        // Selects the round whose is_current is 1, without animation; if several match the last
        // one wins, and if none match the first page stays, e.g. is_current values 0, 1, 0 select
        // page 1.
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getIs_current() == 1) {
                view.getViewpager().setCurrentItem(i, false);
            }
        }
        // The indicator is bound after the adapter and current item are set, so it can take the
        // titles from getPageTitle and start on the selected round.
        view.getRecIndicator().setViewPager(view.getViewpager());
    }

    private void showError() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        // The retry calls loadData again, which hides this view and shows the loading view.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void destroy() {
        disposables.clear();
    }
}
