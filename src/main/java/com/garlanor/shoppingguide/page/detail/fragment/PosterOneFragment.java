/*
 * Renders a share poster with a single goods picture. newInstance packs the goods bean, picture
 * URLs and a tip flag into the fragment arguments. initView unpacks them, sizes and loads the main
 * picture, sets tip and QR visibility, and then fills the price, coupon, channel tag, title and
 * expiry text through showGoodsInfo. Callers later supply the QR image through showQrCode or
 * showErrorQrCode, and can reach that view with getQrShareView. All of these read the view fields
 * filled by the matching ViewBinder, so the views must be bound.
 */
package com.garlanor.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.detail.bean.GoodsShareBean;
import com.garlanor.shoppingguide.util.format.DateUtil;
import com.garlanor.shoppingguide.util.format.PriceUtil;
import com.garlanor.shoppingguide.util.common.DensityUtil;
import com.garlanor.shoppingguide.util.picload.QrCodeUtil;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.util.ViewSizeUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 单张 推广
 */
public class PosterOneFragment extends BaseMvpFragment {
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    /**
     * Set only in initView from the arguments; it stays null when the bundle has no bean.
     */
    private GoodsShareBean goodsBean;
    /**
     * Replaced in initView by the list from the arguments, which makes it null when the "pics" key
     * is absent.
     */
    ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The keys written here (KEY_BEAN, "pics" and "show") are the ones initView reads back, so
     * renaming a key means changing both sides. The bean must be Serializable to go into the
     * bundle.
     */
    public static PosterOneFragment newInstance(GoodsShareBean goodsBean, ArrayList<String> picUrls, boolean showQrTip) {
        Bundle bundle = new Bundle();
        PosterOneFragment fragment = new PosterOneFragment();
        bundle.putSerializable(BaseConstants.KEY_BEAN, goodsBean);
        bundle.putStringArrayList("pics", picUrls);
        bundle.putBoolean("show", showQrTip);
        fragment.setArguments(bundle);
        return fragment;
    }

    //商品优惠券信息
    private void showGoodsInfo(GoodsShareBean goodsInfo) {
        if (goodsInfo != null) {
            // A coupon counts as present only when its parsed amount is above zero. Zero or a
            // negative amount takes the other branch, which hides the coupon box with INVISIBLE so
            // it still keeps its space in the layout.
            boolean hasCoupon = PriceUtil.toDouble(goodsInfo.getQuan_price()) > 0;
            if (hasCoupon) {
                //有優惠卷
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOrigin = "¥" + PriceUtil.formatPrice(goodsInfo.getOriginal_price());
                tvPriceOrigin.setText(priceOrigin);
                // setFlags replaces the whole flag set rather than adding to it, so the paint ends
                // up with exactly strike-through and anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsInfo.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsInfo.getGoods_price_text()));//前面的文字
                String coupon = String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(goodsInfo.getQuan_price()));
                tvCoupon.setText(coupon);
            } else {
                // tvPriceOrigin is never set on this path, so it keeps whatever visibility and
                // text the layout gives it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsInfo.getGoods_price_type() + "¥");
                tvPrice.setText(goodsInfo.getPrice());
            }
            // Only the value 1 selects the first tag drawable; 0 or any other code falls to the
            // second.
            boolean isTmall = goodsInfo.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String goodsTitle = goodsInfo.getTitle();
            if (!TextUtils.isEmpty(goodsTitle)) {
                SpannableString spannableString = new SpannableString(goodsTitle);
                // Indents the first line of the title by 23 dp while later lines start at 0. The
                // span covers the whole string so the indent applies to all of it. A null or empty
                // title leaves the layout's text in place.
                LeadingMarginSpan.Standard marginSpan = new LeadingMarginSpan.Standard(
                        ViewSizeUtil.dpToPx(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(marginSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            //有效日期
            long endTime = goodsBean.getGoods_end_time() * 1000L;
            // The end time was multiplied by 1000 in long arithmetic just above (for example,
            // 86400 becomes 86400000). That value is then split into month and day to build the
            // "valid before" text.
            String tip = DateUtil.getMonth(endTime) + "月" + DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(tip);
        }
    }

    //显示二维码
    public void showQrCode(String qrText, boolean showTipText) {
        // An empty or null text only makes the QR view visible and keeps its current image.
        // Otherwise the view's visibility follows showTipText and a newly created bitmap replaces
        // the image. Unlike setTipVisible, this never changes tv_tip1.
        if (TextUtils.isEmpty(qrText)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(showTipText ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrCodeUtil.createQrCode(qrText);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    public void setTipVisible(boolean visible) {
        // Toggles the tip text and QR image together. INVISIBLE rather than GONE keeps both slots'
        // space in the layout.
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Hands callers the QR view itself, so they can work with it outside showQrCode.
     */
    public AppCompatImageView getQrShareView() {
        return imgQrShare;
    }

    @Override
    protected void initView(View view) {
        // Forces the main picture to a 260 dp square before any image loads, overriding the size
        // given in the layout.
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        params.width = DensityUtil.dp2px(260.0);
        params.height = params.width;
        posterPic1.setLayoutParams(params);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(BaseConstants.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Only the first URL is used; a null or empty list skips loading and leaves the
            // picture unfilled.
            if (picUrls != null && picUrls.size() > 0) {
                ImageLoader.loadWithCornerRadii(picUrls.get(0), posterPic1, 5f, 5f, 0f, 0f);
            }
            // A missing "show" key defaults to false, hiding both the tip and the QR image. Goods
            // info is filled only when arguments exist, so a fragment built without newInstance
            // shows just the sized, empty picture.
            setTipVisible(bundle.getBoolean("show", false));
            showGoodsInfo(goodsBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // The fragment renders everything itself from its arguments, so it needs only the base
        // presenter type.
        return new MvpPresenter<>();
    }

    public void showErrorQrCode() {
        // Swaps in the error drawable without changing visibility, so if setTipVisible hid the QR
        // view, the error image stays hidden too.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }
}
