/*
 * Renders a share poster with three goods pictures: one large square and two smaller squares.
 * newInstance stores the goods bean, URL list and tip flag as arguments. initView sizes the three
 * pictures, loads them only when at least three URLs exist, sets tip and QR visibility, and fills
 * price, coupon, channel tag, title and expiry through showGoodsInfo. The QR image arrives later
 * through showQrCode or showErrorQrCode, and getQrShareView exposes that view. Every method reads
 * fields bound by the matching ViewBinder, so they work only while the views are bound.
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

public class PosterThreeFragment extends BaseMvpFragment {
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
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    /**
     * Filled only in initView; it stays null when the arguments carry no bean.
     */
    private GoodsShareBean goodsBean;
    /**
     * Overwritten in initView, where it becomes null if the "pics" key is missing.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * initView reads back exactly these keys (KEY_BEAN, "pics" and "show"), so both sides must
     * change together. The bean must be Serializable to go into the bundle.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goodsBean, ArrayList<String> picUrls, boolean showQrTip) {
        Bundle bundle = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        bundle.putSerializable(BaseConstants.KEY_BEAN, goodsBean);
        bundle.putStringArrayList("pics", picUrls);
        bundle.putBoolean("show", showQrTip);
        fragment.setArguments(bundle);
        return fragment;
    }

    //商品优惠券信息
    private void showGoodsInfo(GoodsShareBean goodsInfo) {
        if (goodsInfo != null) {
            // The coupon branch runs only for an amount above zero. A zero or negative amount
            // hides the coupon box with INVISIBLE, which keeps its space in the layout.
            boolean hasCoupon = PriceUtil.toDouble(goodsInfo.getQuan_price()) > 0;
            if (hasCoupon) {
                //有優惠卷
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOrigin = "¥" + PriceUtil.formatPrice(goodsInfo.getOriginal_price());
                tvPriceOrigin.setText(priceOrigin);
                // setFlags replaces every existing paint flag, leaving just strike-through and
                // anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsInfo.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsInfo.getGoods_price_text()));//前面的文字
                String coupon = String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(goodsInfo.getQuan_price()));
                tvCoupon.setText(coupon);
            } else {
                // Only the coupon box is hidden here; tvPriceOrigin keeps the layout's own
                // visibility and text because this branch never sets it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsInfo.getGoods_price_type() + "¥");
                tvPrice.setText(goodsInfo.getPrice());
            }
            // Only the value 1 picks the first tag drawable; any other value picks the second.
            boolean isTmall = goodsInfo.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String goodsTitle = goodsInfo.getTitle();
            if (!TextUtils.isEmpty(goodsTitle)) {
                SpannableString spannableString = new SpannableString(goodsTitle);
                // The first title line is indented 23 dp and later lines are not. The span runs
                // over the full string, and a null or empty title skips this block and leaves the
                // existing text.
                LeadingMarginSpan.Standard marginSpan = new LeadingMarginSpan.Standard(
                        ViewSizeUtil.dpToPx(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(marginSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            //有效日期
            long endTime = goodsBean.getGoods_end_time() * 1000L;
            // The end time was scaled by 1000 in long arithmetic just above (for example, 86400
            // becomes 86400000). The month and day are then taken from that value for the "valid
            // before" label.
            String tip = DateUtil.getMonth(endTime) + "月" + DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(tip);
        }
    }

    //显示二维码
    public void showQrCode(String qrText, boolean showTipText) {
        // With empty or null text, the view is only made visible and keeps its current image. With
        // real text, visibility follows showTipText and a new bitmap replaces the image. tv_tip1
        // is not touched here.
        if (TextUtils.isEmpty(qrText)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(showTipText ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrCodeUtil.createQrCode(qrText);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    public void setTipVisible(boolean visible) {
        // Shows or hides the tip and QR image as a pair. INVISIBLE keeps their space in the
        // layout.
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public AppCompatImageView getQrShareView() {
        // Returns the QR view itself so callers can work with it directly.
        return imgQrShare;
    }

    @Override
    protected void initView(View view) {
        //设置图片布局
        //第一张图
        ViewGroup.LayoutParams params1 = posterPic1.getLayoutParams();
        // Sets a fixed 260 dp square for the main picture before any image loads, overriding the
        // layout's own size.
        params1.width = DensityUtil.dp2px(260.0);
        params1.height = params1.width;
        posterPic1.setLayoutParams(params1);
        //第二张图
        ViewGroup.LayoutParams params2 = posterPic2.getLayoutParams();
        // Each side picture is half the main width minus 20 dp, kept square. If 260 dp were 520 px
        // and 20 dp were 40 px, this gives 520 / 2 - 40 = 220 px. The halving is integer division,
        // so an odd pixel width loses its remainder.
        params2.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        params2.height = params2.width;
        posterPic2.setLayoutParams(params2);
        //第三张图
        ViewGroup.LayoutParams params3 = posterPic3.getLayoutParams();
        // Uses the same formula as the second picture so the two small squares match.
        params3.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        params3.height = params3.width;
        posterPic3.setLayoutParams(params3);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(BaseConstants.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // All three pictures load only when the list holds at least three URLs. With one or
            // two URLs, or a null list, none is loaded, not even the main picture. URLs beyond the
            // third are ignored.
            if (picUrls != null && picUrls.size() > 2) {
                ImageLoader.loadRounded(picUrls.get(0), posterPic1, 5f);
                ImageLoader.loadRounded(picUrls.get(1), posterPic2, 5f);
                ImageLoader.loadRounded(picUrls.get(2), posterPic3, 5f);
            }
            // A missing "show" key defaults to false and hides the tip and QR image. Goods info is
            // filled only when arguments exist.
            setTipVisible(bundle.getBoolean("show", false));
            showGoodsInfo(goodsBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // All rendering comes from the arguments inside this fragment, so the base presenter type
        // is enough.
        return new MvpPresenter<>();
    }

    public void showErrorQrCode() {
        // Replaces the image with the error drawable but leaves visibility as it is, so a QR view
        // hidden by setTipVisible stays hidden.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }
}
