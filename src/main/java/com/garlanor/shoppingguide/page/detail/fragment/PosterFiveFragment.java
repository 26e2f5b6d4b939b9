/*
 * Renders a share poster for one product: five images, price, coupon, channel tag, title, a
 * validity date and an optional QR code. newInstance packs the goods bean, the image URL list and
 * the tip flag into the arguments. initView needs the bound view fields: it first sizes the five
 * image views, then reads the arguments back, loads the images, sets the tip visibility and fills
 * in the goods info. showQrCode, setTipVisible, showErrorQr and getQrShareImage all work on
 * imgQrShare, so they only make sense once the view is bound.
 */
package com.garlanor.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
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

/**
 * @desc: 5类型分享图
 */
public class PosterFiveFragment extends BaseMvpFragment {

    @Bind( R.id.poster_pic_1 )
    SuperDraweeView posterPic1;

    @Bind( R.id.tv_price_pre )
    AppCompatTextView tvPricePre;

    @Bind( R.id.tv_price )
    AppCompatTextView tvPrice;

    @Bind( R.id.tv_price_origin )
    AppCompatTextView tvPriceOrigin;

    @Bind( R.id.tv_coupon )
    TextView tvCoupon;

    @Bind( R.id.layout_coupon )
    LinearLayout layoutCoupon;

    @Bind( R.id.img_goods_channel )
    AppCompatImageView imgGoodsChannel;

    @Bind( R.id.tv_goods_name )
    AppCompatTextView tvGoodsName;

    @Bind( R.id.tv_limit_date )
    TextView tvLimitDate;

    @Bind( R.id.layout_goods_info )
    RelativeLayout layoutGoodsInfo;

    @Bind( R.id.img_qr_share )
    AppCompatImageView imgQrShare;
    @Bind( R.id.tv_tip1 )
    AppCompatTextView tv_tip1;
    @Bind( R.id.layout_colum1 )
    LinearLayout layout_colum1;

    /**
     * Set from the arguments in initView; it stays null before that, or if the arguments hold no
     * bean.
     */
    private GoodsShareBean goods;
    @Bind( R.id.poster_pic_2 )
    SuperDraweeView posterPic2;
    @Bind( R.id.poster_pic_3 )
    SuperDraweeView posterPic3;
    @Bind( R.id.poster_pic_4 )
    SuperDraweeView posterPic4;
    @Bind( R.id.poster_pic_5 )
    SuperDraweeView posterPic5;
    /**
     * Replaced in initView by the argument list, which may be null, so the initial empty list does
     * not survive.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * The keys used here must match the ones initView reads back; show becomes the initial
     * visibility of the tip text and the QR image.
     */
    public static PosterFiveFragment newInstance( GoodsShareBean goods, ArrayList<String> pics, boolean show ) {
        Bundle args = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();
        args.putSerializable( BaseConstants.KEY_BEAN, goods );
        args.putStringArrayList( "pics", pics );
        args.putBoolean( "show", show );
        fragment.setArguments( args );
        return fragment;
    }

    /**
     * 填充商品信息
     *
     * @param goods 商品
     */
    private void showGoodsInfo( GoodsShareBean goods ) {
        if ( goods != null ) {
            // Coupon presence depends only on the numeric coupon amount; for example "5" gives 5.0
            // > 0.0 and shows the coupon layout, while "0" takes the no-coupon branch.
            boolean hasCoupon = PriceUtil.toDouble( goods.getQuan_price() ) > 0.0;
            //券
            if ( hasCoupon ) {
                layoutCoupon.setVisibility( View.VISIBLE );
                tvPriceOrigin.setVisibility( View.VISIBLE );
                //原价
                String origin = "\u00a5" + PriceUtil.formatPrice( goods.getOriginal_price() );
                tvPriceOrigin.setText( origin );
                // setFlags replaces all of the paint's flags, so anti-aliasing is set again
                // alongside the strike-through.
                tvPriceOrigin.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG );
                tvPrice.setText( goods.getPrice() );
                // The prefix is the price text with a fixed symbol appended, formatted with a
                // Chinese locale.
                tvPricePre.setText( String.format( Locale.CHINESE, "%s\u00a5", goods.getGoods_price_text() ) );
                tvCoupon.setText( String.format(
                        Locale.CHINESE, "%s\u5143\u5238", PriceUtil.formatPrice( goods.getQuan_price() ) ) );
                tvLimitDate.setText( String.format(
                        Locale.CHINESE, "%s\u524d\u6709\u6548", goods.getGoods_end_time() ) );
            } else {//无券
                // INVISIBLE rather than GONE keeps the coupon layout's space, so the rest of the
                // poster does not shift; tvPriceOrigin is not touched here and keeps the
                // visibility the layout gives it.
                layoutCoupon.setVisibility( View.INVISIBLE );
                tvPricePre.setText( goods.getGoods_price_type() + "\u00a5" );
                tvPrice.setText( goods.getPrice() );
            }
            //平台
            boolean isTMall = goods.getIs_tmall() == 1;
            if ( isTMall ) {
                imgGoodsChannel.setImageResource( R.drawable.view_ic_tmall_tag_long );
            } else {
                imgGoodsChannel.setImageResource( R.drawable.view_ic_taobao_tag_long );
            }
            //商品标题首行缩进23
            String goodsTitle = goods.getTitle();
            // A null or empty title leaves the name view's text as it was.
            if ( !TextUtils.isEmpty( goodsTitle ) ) {
                SpannableString spannableString = new SpannableString( goodsTitle );
                // Indents only the first line by 23 dp; the second argument gives the following
                // lines a margin of 0.
                LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(
                        ViewSizeUtil.dpToPx( tvGoodsName.getContext(), 23 ), 0 );
                spannableString.setSpan( leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE );
                tvGoodsName.setText( spannableString );
            }

            // The end time is read as seconds and multiplied by 1000L, so the product is a long
            // number of milliseconds; for example 1,700,000,000 s becomes 1,700,000,000,000 ms,
            // which is past the int range.
            long date = this.goods.getGoods_end_time() * 1000L;
            String result = DateUtil.getMonth( date ) + "\u6708"
                    + DateUtil.getDay( date ) + "\u65e5\u524d\u6709\u6548";
            // This replaces the limit-date text set in the coupon branch, so the month-day form is
            // what shows in both branches.
            tvLimitDate.setText( result );
        }
    }

    /**
     * 显示二维码
     *
     * @param content    二维码内容
     * @param showQrCode 是否显示二维码
     */
    public void showQrCode( String content, boolean showQrCode ) {
        if ( TextUtils.isEmpty( content ) ) {
            imgQrShare.setVisibility( View.VISIBLE );
        } else {
            imgQrShare.setVisibility( showQrCode ? View.VISIBLE : View.INVISIBLE );
            // A new QR bitmap is built from the content on every call with non-empty content.
            Bitmap qrCode = QrCodeUtil.createQrCode( content );
            imgQrShare.setImageBitmap( qrCode );
        }
    }

    /**
     * 扫一扫提示及二维码是否可见
     *
     * @param show 是否可见
     */
    public void setTipVisible( boolean show ) {
        // The tip text and the QR image share one flag, and INVISIBLE keeps their space so the
        // poster keeps its size when they are hidden.
        tv_tip1.setVisibility( show ? View.VISIBLE : View.INVISIBLE );
        imgQrShare.setVisibility( show ? View.VISIBLE : View.INVISIBLE );
    }

    /**
     * 显示错误二维码
     */
    public void showErrorQr() {
        // Swaps in the error image but leaves the QR view's visibility as it is.
        imgQrShare.setImageDrawable( getResources().getDrawable( R.drawable.view_error_qr ) );
    }

    @Override
    protected void initView( View view ) {

        // The main image is a 260 dp square; the width is converted once and then reused as the
        // height.
        ViewGroup.LayoutParams pic1 = posterPic1.getLayoutParams();
        pic1.width = DensityUtil.dp2px( 260.0 );
        pic1.height = pic1.width;
        posterPic1.setLayoutParams( pic1 );


        ViewGroup.LayoutParams pic2 = posterPic2.getLayoutParams();
        // Each small image is a square half the main width minus 20 dp; if dp2px gives 520 for 260
        // and 40 for 20, the width is 520 / 2 - 40 = 220 px.
        pic2.width = DensityUtil.dp2px( 260.0 ) / 2 - DensityUtil.dp2px( 20.0 );
        pic2.height = pic2.width;
        posterPic2.setLayoutParams( pic2 );

        ViewGroup.LayoutParams pic3 = posterPic3.getLayoutParams();
        pic3.width = DensityUtil.dp2px( 260.0 ) / 2 - DensityUtil.dp2px( 20.0 );
        pic3.height = pic3.width;
        posterPic3.setLayoutParams( pic3 );

        ViewGroup.LayoutParams pic4 = posterPic4.getLayoutParams();
        pic4.width = DensityUtil.dp2px( 260.0 ) / 2 - DensityUtil.dp2px( 20.0 );
        pic4.height = pic4.width;
        posterPic4.setLayoutParams( pic4 );

        ViewGroup.LayoutParams pic5 = posterPic5.getLayoutParams();
        pic5.width = DensityUtil.dp2px( 260.0 ) / 2 - DensityUtil.dp2px( 20.0 );
        pic5.height = pic5.width;
        posterPic5.setLayoutParams( pic5 );


        // Without arguments nothing is loaded and goods stays null.
        Bundle bundle = getArguments();
        if ( bundle != null ) {
            goods = (GoodsShareBean) bundle.getSerializable( BaseConstants.KEY_BEAN );
            //pics
            pics = bundle.getStringArrayList( "pics" );
            // Images load only when there are at least five URLs; with four or fewer, or a null
            // list, all five views stay empty, and URLs past the fifth are ignored.
            if ( pics != null && pics.size() > 4 ) {
                ImageLoader.loadRounded( pics.get( 0 ), posterPic1, 5.0F );
                ImageLoader.loadRounded( pics.get( 1 ), posterPic2, 5.0F );
                ImageLoader.loadRounded( pics.get( 2 ), posterPic3, 5.0F );
                ImageLoader.loadRounded( pics.get( 3 ), posterPic4, 5.0F );
                ImageLoader.loadRounded( pics.get( 4 ), posterPic5, 5.0F );

            }
            //扫一扫tip
            setTipVisible( bundle.getBoolean( "show", false ) );
            //商品信息
            showGoodsInfo( goods );
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id the binder requires, or binding fails.
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // A plain presenter; none of the code here calls it.
        return new MvpPresenter();
    }

    /**
     * Returns the bound QR view, which is null after unbind.
     */
    public AppCompatImageView getQrShareImage() {
        return imgQrShare;
    }
}
