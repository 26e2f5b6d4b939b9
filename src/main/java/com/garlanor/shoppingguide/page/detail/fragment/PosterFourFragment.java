/*
 * Shows one share-poster layout for a product: one large square picture, three small square
 * pictures, the price with an optional coupon, the title, the expiry date and a QR-code slot.
 * newInstance packs the product bean, the picture URL list and a tip flag into the arguments;
 * initView sizes the pictures, reads those arguments back, loads the first four URLs and fills the
 * text through bindGoods. Afterwards the host drives the QR slot with showQrCode, showErrorQr and
 * setTip1Visible, and can fetch that view through getQrShareView.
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
import com.garlanor.shoppingguide.util.common.DensityUtil;
import com.garlanor.shoppingguide.util.format.DateUtil;
import com.garlanor.shoppingguide.util.format.PriceUtil;
import com.garlanor.shoppingguide.util.picload.QrCodeUtil;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_base.util.ViewSizeUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFourFragment extends BaseMvpFragment {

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
     * Set from the arguments in initView; bindGoods reads the end time through this field, so it
     * has to be set before bindGoods runs.
     */
    private GoodsShareBean goodsBean;

    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;

    /**
     * Replaced in initView by the argument list, which is null when no "pics" entry was stored.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * A plain MvpPresenter with no logic specific to this fragment.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    /**
     * The keys BaseConstants.KEY_BEAN, "pics" and "show" must match what initView reads back.
     */
    public static PosterFourFragment newInstance(GoodsShareBean goodsBean, ArrayList<String> pics, boolean show) {
        Bundle args = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        args.putSerializable(BaseConstants.KEY_BEAN, goodsBean);
        // The list should hold at least four URLs, because initView loads pictures only when it
        // has more than three.
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", show);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View createView) {
        // The main picture is square, 260dp minus 20dp on each side: if dp2px(260) is 520 and
        // dp2px(20) is 40, each side is 480 px.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260.0) - DensityUtil.dp2px(20.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        // Each small picture is a third of 260dp minus 20dp, using integer division: with 520 and
        // 40 as above, 520 / 3 = 173, minus 40 gives a 133 px square.
        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        layoutParams2.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);
        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);
        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);

        // Without arguments nothing is loaded or bound, and every view keeps its layout defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(BaseConstants.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Pictures load only when the list has four or more URLs; any URLs past the fourth are
            // ignored, and a shorter list leaves all four pictures empty.
            if (picUrls != null && picUrls.size() > 3) {
                ImageLoader.loadRounded(picUrls.get(0), posterPic1, 5.0F);
                ImageLoader.loadRounded(picUrls.get(1), posterPic2, 5.0F);
                ImageLoader.loadRounded(picUrls.get(2), posterPic3, 5.0F);
                ImageLoader.loadRounded(picUrls.get(3), posterPic4, 5.0F);
            }
            // The flag defaults to false, which hides both the tip and the QR view; a later
            // showQrCode call can change the QR view's visibility again.
            setTip1Visible(bundle.getBoolean("show", false));
            bindGoods(goodsBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    /**
     * Fills price, coupon, channel tag, title and expiry from the bean; a null bean leaves every
     * view unchanged.
     */
    private void bindGoods(GoodsShareBean goodsBean) {

        if (goodsBean != null) {
            // A coupon counts only when quan_price converts to more than zero: "5" shows the
            // coupon row and the struck-through original price, while "0" takes the plain-price
            // branch.
            if (PriceUtil.toDouble(goodsBean.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);

                String originPrice = "¥" + PriceUtil.formatPrice(goodsBean.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing
                // on.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsBean.getPrice());


                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券",
                        PriceUtil.formatPrice(goodsBean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon row's space. In this branch tvPriceOrigin keeps its
                // layout state, and the prefix comes from getGoods_price_type rather than
                // getGoods_price_text.
                layoutCoupon.setVisibility(View.INVISIBLE);

                tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsBean.getPrice());
            }

            // Only an is_tmall value of exactly 1 selects the first tag drawable; any other value
            // selects the second.
            boolean isTm = goodsBean.getIs_tmall() == 1;
            if (isTm) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String goodsname = goodsBean.getTitle();
            if (!TextUtils.isEmpty(goodsname)) {
                SpannableString spannableString = new SpannableString(goodsname);
                // Indents only the first line of the title by 23dp (the second argument, 0,
                // applies to the other lines), across the whole text.
                spannableString.setSpan(new LeadingMarginSpan.Standard(ViewSizeUtil.dpToPx(tvGoodsName.getContext(), 23), 0), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // The end time is taken as seconds and multiplied by 1000 to get milliseconds, so
            // 86400 becomes 86400000; the long literal keeps the product in long arithmetic.
            long endTime = this.goodsBean.getGoods_end_time() * 1000L;
            // Builds month, the month character, day and a suffix: month 3 and day 5 give
            // "3月5日前有效".
            String end = DateUtil.getMonth(endTime) + "月" +
                    DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(end);
        }
    }

    /*根据内容生成并显示二维码*/
    public void showQrCode(String qrText, boolean showQrCode) {
        // With empty text the view is made visible but keeps whatever image it already had, such
        // as the error drawable.
        if (TextUtils.isEmpty(qrText)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            // The QR code is still generated when showQrCode is false. It stays hidden but keeps
            // its space.
            imgQrShare.setVisibility(showQrCode ? View.VISIBLE : View.INVISIBLE);
            Bitmap qrCode = QrCodeUtil.createQrCode(qrText);
            imgQrShare.setImageBitmap(qrCode);
        }
    }


    /**
     * Swaps only the image; the view's visibility stays as it was.
     */
    public void showErrorQr() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Toggles the tip and the QR view together; INVISIBLE keeps both in the layout, so nothing
     * shifts.
     */
    public void setTip1Visible(boolean visible) {
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Hands the host the QR view itself, not a copy.
     */
    public AppCompatImageView getQrShareView() {
        return imgQrShare;
    }

}
