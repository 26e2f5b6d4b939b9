/*
 * Builds a share poster with two product pictures, price and coupon details, a title, a validity
 * date and a QR code. newInstance packs the goods bean, the picture URLs and a QR visibility flag
 * into the fragment arguments. initView sizes both pictures, reads those arguments back, loads the
 * first two URLs, applies the flag and fills the text views through bindGoodsInfo. A host can then
 * call showQrCode or setErrorQrImage to fill the QR image and getImgQrShare to reach it. These
 * methods touch bound views, so they only work while the view is bound.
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
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.util.ViewSizeUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterTwoFragment extends BaseMvpFragment {
    /**
     * Views below are assigned by the generated binder, not by findViewById. They are null before
     * binding and again after unbind.
     */
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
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

    /**
     * initView replaces this with the argument list, so it becomes null when the arguments carry
     * no "pics" entry.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    /**
     * Set only from the arguments in initView. bindGoodsInfo reads this field, not its parameter,
     * for the end time.
     */
    private GoodsShareBean goodsBean;

    /**
     * The values travel through the arguments Bundle so the platform can restore them when it
     * recreates the fragment. The keys used here must match the ones read in initView.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean goodsBean, ArrayList<String> pics, boolean withQrCode) {
        Bundle args = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        args.putSerializable(BaseConstants.KEY_BEAN, goodsBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", withQrCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing when vo is null.
     */
    private void bindGoodsInfo(GoodsShareBean vo) {
        if (vo != null) {
            // A coupon counts as present only when quan_price converts to a number above zero. For
            // example, 5 gives true and 0 gives false.
            boolean hasCoupon = PriceUtil.toDouble(vo.getQuan_price()) > 0.0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceWithYuan = "" + PriceUtil.formatPrice(vo.getOriginal_price());
                tvPriceOrigin.setText(priceWithYuan);
                // setFlags replaces all existing paint flags, so anti-aliasing is requested again
                // alongside the strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  //设置中划线
                tvPrice.setText(vo.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "", vo.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "", PriceUtil.formatPrice(vo.getQuan_price())));
            } else {
                // INVISIBLE rather than GONE keeps the coupon block's space, so the surrounding
                // layout does not shift.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(vo.getGoods_price_type() + "");
                tvPrice.setText(vo.getPrice());
            }

            // Only a value of exactly 1 selects the first tag drawable; any other value gets the
            // second.
            boolean isTmall = vo.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String goodsTitle = vo.getTitle();
            // A null or empty title leaves the name view with whatever text the layout gave it.
            if (!TextUtils.isEmpty(goodsTitle)) {
                SpannableString spannableString = new SpannableString(goodsTitle);
                // LeadingMarginSpan.Standard(first, rest) indents only the first line, by 23dp,
                // and leaves later lines at 0. The span covers the whole title.
                spannableString.setSpan(new LeadingMarginSpan.Standard(ViewSizeUtil.dpToPx(tvGoodsName.getContext(), 23), 0),
                        0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // The end time is multiplied by 1000, so 86,400 becomes 86,400,000 before it goes to
            // DateUtil. The L suffix keeps the multiplication in long arithmetic.
            long endTimeUnixMilli = goodsBean.getGoods_end_time() * 1000L;
            String dateString = DateUtil.getMonth(endTimeUnixMilli) + "" + DateUtil.getDay(endTimeUnixMilli) + "";
            tvLimitDate.setText(dateString);
        }
    }

    public void showQrCode(String qrStr, boolean showQrCode) {
        if (TextUtils.isEmpty(qrStr)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            // For a non-empty string, a QR bitmap is generated from qrStr and shown or hidden by
            // the flag. INVISIBLE keeps the image's space in the poster.
            imgQrShare.setVisibility(showQrCode ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmapQR = QrCodeUtil.createQrCode(qrStr);
            imgQrShare.setImageBitmap(bitmapQR);
        }
    }

    /**
     * The QR image and the tip text always share one visibility. Hiding uses INVISIBLE, so the
     * poster keeps its size.
     */
    public void setQrVisibility(boolean isVisibility) {
        imgQrShare.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
        tv_tip1.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns the bound view itself, so callers get null before binding or after unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }

    @Override
    protected void initView(View view) {
        // Both pictures are forced to a 260dp square, converted to pixels, overriding the layout's
        // own size. The params object is changed in place and then set again so that the view lays
        // itself out anew.
        ViewGroup.LayoutParams layoutParams1 = posterPic1.getLayoutParams();
        layoutParams1.width = DensityUtil.dp2px(260.0);
        layoutParams1.height = layoutParams1.width;
        posterPic1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        layoutParams2.width = DensityUtil.dp2px(260.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(BaseConstants.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Pictures load only when at least two URLs exist, each with a 5-pixel corner radius.
            // With a single URL neither view gets an image, and entries after the second are
            // ignored.
            if (picUrls != null && picUrls.size() > 1) {
                ImageLoader.loadRounded(picUrls.get(0), posterPic1, 5.0F);
                ImageLoader.loadRounded(picUrls.get(1), posterPic2, 5.0F);
            }
            // If the flag is missing, the QR image and tip stay hidden.
            setQrVisibility(bundle.getBoolean("show", false));
            // This must come after goodsBean is assigned, because bindGoodsInfo reads that field
            // for the end time.
            bindGoodsInfo(goodsBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }

    public void setErrorQrImage() {
        // getResources needs the fragment to be attached to a context; otherwise it throws
        // IllegalStateException.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }
}
