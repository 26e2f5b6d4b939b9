/*
 * Attaches the fragment's seven annotated views to its fields by layout id and detaches them
 * again. bind fills the fields from the inflated view, and unbind nulls the same seven fields.
 */
package com.garlanor.shoppingguide.page.index.category;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app728506.R;

/**
 * Binds the seven annotated views by id. findRequiredView fails if the layout lacks one. topBase,
 * tabLayout and viewPager are not bound here; inflateView looks them up.
 */
public class IndexCategoryPro2Fg$$ViewBinder<T extends com.garlanor.shoppingguide.page.index.category.IndexCategoryPro2Fg> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call looks the id up in source, and castView casts the result to the
   * field's declared type. The quoted field name is only used in the failure message when the id
   * is absent or the type does not match.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.linearSearchKeywordBac = finder.castView((View) finder.findRequiredView(source, R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'"), R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'");
    target.tvSearch = finder.castView((View) finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearch'"), R.id.tv_search_keyword, "field 'tvSearch'");
    target.linearLoading = finder.castView((View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
    target.linearCategoryBase = finder.castView((View) finder.findRequiredView(source, R.id.linear_category_base, "field 'linearCategoryBase'"), R.id.linear_category_base, "field 'linearCategoryBase'");
    target.linearErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.tvNetErrorGoNetSetting = finder.castView((View) finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.btnErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
  }

  /**
   * ButterKnife.unbind(this) in onDestroyView leads here, so after that point these seven fields
   * are null.
   */
  @Override
  public void unbind(T target) {
    target.linearSearchKeywordBac = null;
    target.tvSearch = null;
    target.linearLoading = null;
    target.linearCategoryBase = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
  }
}
