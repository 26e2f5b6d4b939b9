/*
 * Binds the discount screen's title bar, network-error panel, tab container and top title layout
 * from the given source into the target activity's fields, and later clears them. In bind, each
 * view is fetched with findRequiredView and then cast to its field's type, so a layout missing any
 * of these IDs fails during binding instead of leaving a null field. unbind nulls the same eight
 * fields and pairs with a prior bind on the same target.
 */
package com.garlanor.shoppingguide.page.discount;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app728506.R;

public class DiscountActivity$$ViewBinder<T extends com.garlanor.shoppingguide.page.discount.DiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and holds each view only until it is cast into its
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
    target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.img_title, "field 'img_title'");
    target.img_title = finder.castView(view, R.id.img_title, "field 'img_title'");
    // The quoted description names the target field ('linearErrorReload'), not the resource ID
    // (linear_net_error_reload); ButterKnife uses it only in the exception it throws for a missing
    // or wrongly typed view.
    view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.layout_title_discount, "field 'layout_title_discount'");
    target.layout_title_discount = finder.castView(view, R.id.layout_title_discount, "field 'layout_title_discount'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to the views, so reading any of
    // them after unbind gives null.
    target.linear_left_back = null;
    target.tv_title = null;
    target.img_title = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.tab = null;
    target.layout_title_discount = null;
  }
}
