/*
 * Fills the view fields of a HomeWebColumnFragment from its layout through ButterKnife and clears
 * them again. bind looks each required id up in source and casts it to the field's type, and
 * unbind sets the same seven fields back to null. Binding must happen before the fields are used,
 * and unbinding after the view tree is dropped.
 */
package com.garlanor.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.index.home.view.ExtendedWebView;

public class HomeWebColumnFragment$$ViewBinder<T extends com.garlanor.shoppingguide.page.index.home.HomeWebColumnFragment> implements ButterKnife.ViewBinder<T> {

	/**
	 * A missing id, or a view of the wrong type, makes binding fail with the quoted field
	 * description rather than leave a field null.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
		// The web view is found under the swipe_target id, so renaming that id in the layout means
		// changing it here too.
		target.webviewColumn = (ExtendedWebView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'webviewColumn'"), R.id.swipe_target, "field 'webviewColumn'");
		target.linearErrorReload = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
		target.tvNetErrorGoNetSetting = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
		target.linear_left_back = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'"), R.id.linear_left_back, "field 'linear_left_back'");
		target.btnErrorReload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
		target.linearLoading = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
	}

	/**
	 * Nulls each field that bind set; keep both lists matched.
	 */
	@Override
	public void unbind(T target) {

		target.mSwipeToLoadLayout = null;
		target.webviewColumn = null;
		target.linearErrorReload = null;
		target.tvNetErrorGoNetSetting = null;
		target.linear_left_back = null;
		target.btnErrorReload = null;
		target.linearLoading = null;

	}

}
