/*
 * Binds the poster fragment's view fields to views in its inflated layout and clears them again.
 * bind looks up each resource id in the source view, casts the result to the field's declared type
 * and assigns it to the target fragment. unbind sets the same thirteen fields back to null. bind
 * has to run before the fragment touches any of these views, because until then every field is
 * null.
 */
package com.garlanor.shoppingguide.page.detail.fragment;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app728506.R;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * The generic bound T lets one binder fill any subclass of PosterTwoFragment, since it writes only
 * fields declared on PosterTwoFragment.
 */
public class PosterTwoFragment$$ViewBinder<T extends PosterTwoFragment> implements ButterKnife.ViewBinder<T> {
   /**
    * Every lookup is required: if an id is missing from source, the finder fails with the quoted
    * field description instead of leaving the field null. Fields are filled in order, so a failure
    * partway leaves the earlier fields set and the later ones null.
    */
   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // The id is passed a second time so that castView can name the resource in its error if the
      // found view is not of the declared type.
      target.posterPic1 = (SuperDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.poster_pic_1, "field 'posterPic1'"), R.id.poster_pic_1, "field 'posterPic1'");
      target.posterPic2 = (SuperDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.poster_pic_2, "field 'posterPic2'"), R.id.poster_pic_2, "field 'posterPic2'");
      target.tv_tip1 = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_tip1, ""), R.id.tv_tip1, "");
      target.tvPricePre = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price_pre, "field 'tvPricePre'"), R.id.tv_price_pre, "field 'tvPricePre'");
      target.tvPrice = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
      target.tvPriceOrigin = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price_origin, "field 'tvPriceOrigin'"), R.id.tv_price_origin, "field 'tvPriceOrigin'");
      target.tvCoupon = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'"), R.id.tv_coupon, "field 'tvCoupon'");
      target.layoutCoupon = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon'"), R.id.layout_coupon, "field 'layoutCoupon'");
      target.imgGoodsChannel = (AppCompatImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_goods_channel, "field 'imgGoodsChannel'"), R.id.img_goods_channel, "field 'imgGoodsChannel'");
      target.tvGoodsName = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
      target.tvLimitDate = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_limit_date, "field 'tvLimitDate'"), R.id.tv_limit_date, "field 'tvLimitDate'");
      target.layoutGoodsInfo = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_goods_info, "field 'layoutGoodsInfo'"), R.id.layout_goods_info, "field 'layoutGoodsInfo'");
      target.imgQrShare = (AppCompatImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_qr_share, "field 'imgQrShare'"), R.id.img_qr_share, "field 'imgQrShare'");
   }

   /**
    * Dropping every reference lets a destroyed view hierarchy be garbage collected while the
    * fragment object lives on. Any use of these fields after this point meets null.
    */
   @Override
   public void unbind(T target) {
      target.posterPic1 = null;
      target.posterPic2 = null;
      target.tv_tip1 = null;
      target.tvPricePre = null;
      target.tvPrice = null;
      target.tvPriceOrigin = null;
      target.tvCoupon = null;
      target.layoutCoupon = null;
      target.imgGoodsChannel = null;
      target.tvGoodsName = null;
      target.tvLimitDate = null;
      target.layoutGoodsInfo = null;
      target.imgQrShare = null;
   }
}
