/*
 * Runs the home tab screen: a search bar, sign-in and message buttons, a tab strip over a paging
 * view, a pop-up category grid, floating ad and float-button areas, and a network-error panel.
 * inflateView looks up most views by hand into static fields, onCreateView lets ButterKnife fill
 * the annotated ones, and setupViews wires the clicks and asks IndexHomePresenter for data, sign
 * state and the message dot. The presenter and other code reach the views through the
 * IndexHomeView getters and the public static getters. That shared static state is only usable
 * between inflateView and onDestroyView, which nulls it.
 */
package com.garlanor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.core.home.HomeTabTracker;
import com.garlanor.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.garlanor.shoppingguide.page.personal.login.UserLoginActivity;
import com.garlanor.shoppingguide.page.personal.msg.MessageActivity;
import com.garlanor.shoppingguide.page.point.SignInActivity;
import com.garlanor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.garlanor.shoppingguide.ui.widget.HackyViewPager;
import com.garlanor.shoppingguide.ui.widget.MyGridView;
import com.garlanor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.garlanor.shoppingguide.util.common.DensityUtil;
import com.garlanor.shoppingguide.util.log.LogUtil;
import com.garlanor.shoppingguide.util.common.LoginUtil;
import com.garlanor.shoppingguide.util.net.NetSettingOpener;
import com.garlanor.shoppingguide.util.stat.PageStatHelper;
import com.garlanor.shoppingguide.util.stat.event.click.ClickEventBuilder;
import com.garlanor.shoppingguide.util.stat.event.click.ClickEventReporter;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Implements IndexHomeView by returning its own views from the getters, so the presenter built in
 * initPresenter drives them. onClick handles the search, sign-in and message buttons by view id.
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;

    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;

    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;

    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;

    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;

    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;

    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;

    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;

    @Bind(R.id.v_p_holder)
    View v_p_holder;

    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;

    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;

    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;

    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;

    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;

    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;

    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;

    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;

    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;

    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;

    /**
     * Shared with the presenter through getViewPager and used by selectPage and the page-change
     * listener. It is null before inflateView and after onDestroyView.
     */
    public static HackyViewPager viewPager;
    public static boolean isFragmentActive = false;
    /**
     * Updated on every toggleCategoryPanel call, including a close request while the panel is
     * already hidden. It therefore reflects the last request rather than what is on screen.
     */
    public static boolean isCategoryOpen = false;

    /****************分类面板****************/
    private static int categoryState;
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    private static View categoryPopClose;
    /**
     * Static, so initPresenter on a newer instance replaces it for all callers. setupViews and
     * refreshData need it set, which means initPresenter must run before them.
     */
    private static IndexHomePresenter presenter;

    /****************分类点击动画****************/
    private static Animation categoryAnimation;
    public static LinearLayout pickFixationBase1;// 背景1
    public static LinearLayout pickFixationBase2;// 背景2
    private static TextView floatNumCurrent;// 当前浮标号
    private static TextView floatNumTotal;// 总共浮标数
    private static LinearLayout floatNumBase;// 浮标序号布局
    /**
     * Hidden when the category panel opens, and shown again only when a close actually animates
     * the panel away.
     */
    static LinearLayout dragFloatAdBase;// 广告

    /****************浮标控件****************/
    @Bind(R.id.linear_float_base)
    LinearLayout linear_float_base;// 浮标布局
    private static LinearLayout floatToTopBase;// 浮标置顶布局
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;// 关闭浮标
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;// 浮标图片
    /**
     * Hidden both when the panel opens and when a grid item is picked. Closing the panel does not
     * show it again.
     */
    private static RelativeLayout floatBtnBase;// 悬浮框整个相对布局

    /****************网络异常控件****************/
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;// 网络异常重试
    public static View homeBgBanner;// 首页背景1
    public static View homeBgNor;// 首页背景2
    /**
     * homeBgNor1 fades together with pickFixationBase3 according to the selected page. homeBgNor2
     * fades with pickFixationBase4 according to the panel state.
     */
    public static View homeBgNor1;// 首页背景3
    public static View homeBgNor2;// 首页背景4
    public static LinearLayout pickFixationBase3;// 背景3
    public static LinearLayout pickFixationBase4;// 背景4
    private static View snapTopLine;    // Snap  头部分割线
    private static View snapBottomLine;    // Snap  底部分割线
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    private static LinearLayout strategyBase;    // 攻略的总布局
    /**
     * Given a top padding equal to the status bar height in inflateView, so the header sits below
     * the status bar.
     */
    private LinearLayout topBase;           // 顶部view
    /**
     * Inflated and found in setupViews, so it stays null until then.
     */
    private CustomTabLayout tabLayout;          // 自定义tab
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    private static LinearLayout categoryPickRemind; // 提醒分类选择
    private static ImageView categoryPickPic;	// 分类选择图片
    /**
     * Nothing in this class assigns it; when it is set, onVisible reports true to it and
     * onInvisible reports false.
     */
    private VisibleChangeListener visibleListener;

    /**
     * Returns whether the key was consumed. Back while the panel is shown closes the panel and
     * returns true. Back while it is hidden returns false, so the host handles back. Any other key
     * returns true, because consumed starts as true. It reads categoryPopBase directly, so it must
     * only be called while the view exists.
     */
    public static boolean handleKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                toggleCategoryPanel(false);
            } else {
                consumed = false;
            }
        }
        return consumed;
    }

    /**
     * 切换对应的viewpager
     */
    private void selectPage(int index) {
        // Closes the panel before paging so the grid does not stay over the new page. Passing true
        // scrolls the pager to the page with animation.
        toggleCategoryPanel(false);
        viewPager.setCurrentItem(index, true);
    }

    /**
     * 启动分类Grid Adapter
     */
    private void setupCategoryGrid() {
        // The presenter installs the grid's adapter. This runs on every panel open, so the adapter
        // and the click listener are replaced each time.
        presenter.setCategoryAdapter();

        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the pager index, so the grid order must
                // match the pager order. For example, the third cell selects page 2.
                selectPage(position);
                floatBtnBase.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 打开搜索
     */
    private void openSearch() {
        toggleCategoryPanel(false);
        presenter.openSearch();
    }

    /**
     * Reports a "click" event of type "normal" with empty target and button types. It then builds
     * a stat code from the same builder values and attaches it as the event route for
     * MessageActivity under the "intentBean" key. A user who is not logged in goes to the login
     * screen instead, without the route.
     */
    private void openMessageCenter() {
        toggleCategoryPanel(false);

        // create builder
        ClickEventBuilder clickEventBuilder = new ClickEventBuilder();

        // 行为
        clickEventBuilder.setAction("click");

        // 区域类型 Type
        clickEventBuilder.setTargetType("");

        //按钮类型
        clickEventBuilder.setBtnType("");

        // 赋值 type
        clickEventBuilder.setType("normal");

        // 上报
        ClickEventReporter.report(
                getActivity().getApplicationContext(),
                clickEventBuilder.getAction(),
                clickEventBuilder.getTargetType(),
                clickEventBuilder.getBtnType(),
                clickEventBuilder.getType(),
                clickEventBuilder.getExtraInfo());

        String eventRoute = ClickEventReporter.buildStatCode(false,
                clickEventBuilder.getBtnType(), clickEventBuilder.getTargetType());

        // login
        if (LoginUtil.isLogin(getContext())) {
            Intent toSubscribe = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);

            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            toSubscribe.putExtras(bundle);

            activity.startActivity(toSubscribe);
        }else {
            // need login
            Intent toLogin = new Intent(getContext(),
                    UserLoginActivity.class);
            activity.startActivity(toLogin);
        }
    }

    /**
     * Reports the same click event as openMessageCenter. A logged-in user goes to SignInActivity,
     * and anyone else goes to the login screen.
     */
    private void openSignIn() {
        toggleCategoryPanel(false);

        // create builder
        ClickEventBuilder clickEventBuilder = new ClickEventBuilder();

        // 行为
        clickEventBuilder.setAction("click");

        // 区域类型 Type
        clickEventBuilder.setTargetType("");

        //按钮类型
        clickEventBuilder.setBtnType("");

        clickEventBuilder.setType("normal");

        ClickEventReporter.report(
                getActivity().getApplicationContext(),
                clickEventBuilder.getAction(),
                clickEventBuilder.getTargetType(),
                clickEventBuilder.getBtnType(),
                clickEventBuilder.getType(),
                clickEventBuilder.getExtraInfo());

        ClickEventReporter.buildStatCode(false,
                clickEventBuilder.getBtnType(), clickEventBuilder.getTargetType());

        // login
        if (LoginUtil.isLogin(getContext())) {
            Intent toSignIn = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(toSignIn);
        } else {
            // need login
            Intent toLogin = new Intent(getContext(),
                    UserLoginActivity.class);
            activity.startActivity(toLogin);
        }
    }

    /**
     * 首页背景1图层
     */
    public static View getHomeBgBanner() {
        return homeBgBanner;
    }

    // 首页背景2图层
    public static View getHomeBgNor() {
        return homeBgNor;
    }

    /**
     * Static getters hand the shared views to code that has no fragment reference. Each one
     * returns null before inflateView and after onDestroyView.
     */
    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getSnapTopLine() {
        return snapTopLine;
    }

    // Snap底部分割线
    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    // 获取攻略布局
    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatAdBase() {
        return dragFloatAdBase;
    }

    public static RelativeLayout getFloatBtnBase() {
        return floatBtnBase;
    }

    public static LinearLayout getFloatNumBase() {
        return floatNumBase;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }

    /**
     * Static entry point that forwards to the presenter. It needs a live fragment, because
     * presenter is null before initPresenter and after onDestroyView.
     */
    public static void refreshData() {
        presenter.loadData();
    }

    /**
     * Stores the tag in the arguments bundle, which Android keeps when it recreates the fragment.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 1~0渐变
     */
    private static void setHomeBgNor1Alpha(float alpha) {
        // Only an exact 1 or 0 changes visibility: 1 shows both views and 0 hides them. A value
        // such as 0.5 changes only the alpha and keeps the previous visibility. Any exception,
        // such as one caused by views nulled in onDestroyView, is swallowed.
        try {
            if (alpha == 1f) {
                // 显示
                homeBgNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            }else if (alpha == 0f) {
                // 不显示
                homeBgNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            // 设置首页背景
            homeBgNor1.setAlpha(alpha);
            // 设置副背景
            pickFixationBase3.setAlpha(alpha);
        }catch (Exception e) {
            return;
        }
    }

    /**
     * 1~0渐变
     */
    private static void setHomeBgNor2Alpha(float alpha) {
        // Works like setHomeBgNor1Alpha but on homeBgNor2 and pickFixationBase4;
        // toggleCategoryPanel calls it with 1 on open and with 0 on close.
        try {
            if (alpha == 1f) {
                // 显示
                homeBgNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            }else if (alpha == 0f) {
                // 不显示
                homeBgNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            // 设置首页背景
            homeBgNor2.setAlpha(alpha);
            // 设置副背景
            pickFixationBase4.setAlpha(alpha);
        }catch (Exception e) {
            return;
        }
    }


    /**
     * 切换分类面板状态，并视情况播放动画
     *
     * @param show 是否打开
     */
    private static void toggleCategoryPanel(boolean show) {
        isCategoryOpen = show;

        // The open path loads a fresh show animation on each call, swaps the button to the close
        // icon, shows the hint, and sets categoryState to 1 so the next tap on the button closes
        // the panel.
        if (show) {
            setHomeBgNor2Alpha(1);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryState = 1;

            // 悬浮面板布局
            floatBtnBase.setVisibility(View.GONE);
            dragFloatAdBase.setVisibility(View.GONE);

        } else {
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // isShown also needs every ancestor to be visible. When the panel is not shown, only
            // the icon is reset, and categoryState stays as it was.
            if (categoryPopBase.isShown()) {
                setHomeBgNor2Alpha(0);
                dragFloatAdBase.setVisibility(View.VISIBLE);
                categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                // The panel is hidden only when the dismiss animation ends, so the grid stays
                // visible while it slides out. The hint disappears as soon as the animation
                // starts.
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }
                });
                // Set back to 0 only when a close actually ran, so the next button tap opens the
                // panel again.
                categoryState = 0;
            }
        }
    }

    /**
     * 生命周期
     **/
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns the root view, and ButterKnife then fills the @Bind fields from
        // it. Those fields are null until this point.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    /**
     * 生命周期
     **/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Acts only when the intent carries both an INTENT_FROM_TYPE string and an intentBean. Type 6
     * closes the panel and opens the bean's URL. Type 13 jumps to page 0 without animation and
     * passes the intent on to that page's fragment. Any other type is ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type == null || intentDataBean == null) {
            return;
        }

        if (intentDataBean.getType() == 6) {

            String url = intentDataBean.getUrl();

            toggleCategoryPanel(false);// 关闭面板
            presenter.openUrl(url);
        } else if (intentDataBean.getType() == 13) {
            // 切换到第一页
            viewPager.setCurrentItem(0, false);
            presenter.getPageFragment(0).onNewIntent(intent);
        }
    }

    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }


    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyLayout() {
        return strategyBase;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    protected void setupViews() {
        // The tab layout is inflated without attaching it to the frame, then added and found by
        // id. This must run before tabLayout is used.
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        // 28 dp is converted to pixels and negated to set the tab strip's scroll offset.
        int xScroll = -DensityUtil.dp2px(28.0);
        tabLayout.setScrollOffset(xScroll);


        /******************************初始化数据******************************/
        // 加载数据
        presenter.loadData();
        // 判断签到状态
        presenter.checkSignState();
        // 消息红点
        presenter.loadMsgPoint();
        // 更新签到奖励
        presenter.updateSignReward();

        // All three header views share this fragment as their listener; onClick tells them apart
        // by view id.
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);

        // 设置为分类按钮
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // Starts in the closed state, so the first tap on the category button opens the panel.
        categoryState = 0;

        // 关闭分类面板
        categoryPopClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCategoryPanel(false);
            }
        });

        // 关闭分类面板
        categoryPopBase.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCategoryPanel(false);
            }
        });

        // 切换分类面板
        linear_index_home_category_pick_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 0 rebuilds the grid and opens the panel. State 1 closes the panel and
                // makes the pager unfocusable. Any other value does nothing.
                if (categoryState == 0) {
                    setupCategoryGrid();
                    toggleCategoryPanel(true);
                } else if (categoryState == 1) {
                    toggleCategoryPanel(false);
                    viewPager.setFocusable(false);
                }
            }
        });


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets white text and hides the homeBgNor1 layer. Every other page gets 70%
                // white text and shows that layer at full alpha.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    // 设置首页背景
                    setHomeBgNor1Alpha(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    // 设置首页背景
                    setHomeBgNor1Alpha(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        linear_index_home_pick_fixation_base.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start before selecting page 0, so the first
                // tab is in view.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });

        // 签到动图
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        bindNetSettingClick();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view and is stored statically, so a newer
        // instance replaces it for all callers.
        presenter = new IndexHomePresenter(this);
    }

    /**
     * 绑定网络异常点击
     **/
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络设置打开工具类
                NetSettingOpener.open(getActivity());
            }
        });
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_index_home_sign_base;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void inflateView(LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {
        // Fills rootView by hand and caches the views that static code needs. ButterKnife binds
        // the annotated fields only after this, in onCreateView.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        //顶部加偏移
        topBase.setPadding(0, statusBarHeight, 0, 0);

        homeBgBanner = rootView.findViewById(R.id.v_home_all_bac_banner);

        homeBgNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        homeBgNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        homeBgNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both fade layers start hidden, because alpha 0 also sets them to GONE.
        setHomeBgNor1Alpha(0);
        setHomeBgNor2Alpha(0);

        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        // This is the same id that ButterKnife binds into index_home_strategy_base, so both fields
        // hold one view.
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);

        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);


        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);

        // 浮标控件
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

        dragFloatAdBase = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The retry and the reset are wrapped in a try, so a failure, for example from a null
        // presenter, does not stop the visibility change. The listener is still told true
        // afterwards.
        PageStatHelper.trackPage(getContext(), "");

        try {
            //失败重试
            presenter.retryLoad();
            //重置剩余时间
            presenter.resetRemainingTime();
        } catch (Exception e) {

        }
        if (this.visibleListener != null) {
            this.visibleListener.onVisibleChanged(true);
        }
    }


    @Override
    protected void onInvisible() {

        // Notifies the listener first, then cancels the presenter's timer; exceptions from the
        // cancel are ignored.
        super.onInvisible();
        if (this.visibleListener != null) {
            this.visibleListener.onVisibleChanged(false);
        }
        //取消定时器
        try {
            presenter.cancelTimer();
        } catch (Exception e) {
        }
        if (logEnabled) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public LinearLayout getNotSignLayout() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignLayout() {
        return linear_index_home_sign_base;
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind clears the annotated fields, and the lines below clear every static
        // view and the presenter. After this point the static getters return null, and refreshData
        // can no longer reach a presenter.
        super.onDestroyView();
        ButterKnife.unbind(this);
        HomeTabTracker.setCurrentTab("-1");
        isFragmentActive = false;
        viewPager = null;
        categoryGrid = null;
        categoryPickPic = null;
        categoryAnimation = null;
        floatBtnBase = null;
        floatNumCurrent = floatNumTotal = null;
        homeBgBanner = homeBgNor = homeBgNor1 = homeBgNor2 = snapTopLine = snapBottomLine = categoryPopClose = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = null;
        categoryPopBase = floatNumBase = dragFloatAdBase = floatToTopBase = strategyBase = categoryPickRemind = null;
        presenter = null;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public LinearLayout getStrategyBtnLayout() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the three ids registered in setupViews arrive here. Any other id falls through
        // without action.
        switch (v.getId()) {
            case R.id.linear_index_home_msg_base:
                openMessageCenter();
                break;
            case R.id.linear_index_home_search_base:
                openSearch();
                break;
            case R.id.relative_index_home_sign_base:
                openSignIn();
                break;
        }
    }


    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getFloatBaseLayout() {
        return linear_float_base;
    }

    @Override
    public SuperDraweeView getFloatImageView() {
        return imageFloatContent;
    }

    /**
     * Callback reporting visibility changes of the fragment: true from onVisible and false from
     * onInvisible.
     */
    public interface VisibleChangeListener {
        void onVisibleChanged(boolean isVisible);
    }
}
