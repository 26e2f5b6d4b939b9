/*
 * Fills the view fields of a HomePickNewFragment from its layout through ButterKnife and clears
 * them again. bind looks each required id up in source with the Finder, and casts the result when
 * the field type is narrower than View. unbind sets the same thirteen fields back to null. bind
 * must run before any of these fields is read, and unbind once the view tree is dropped, so the
 * fragment stops holding it.
 */
package com.garlanor.shoppingguide.page.index.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app728506.R;

public class HomePickNewFragment$$ViewBinder<T extends com.garlanor.shoppingguide.page.index.home.HomePickNewFragment> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each lookup is required, so a layout that lacks one of these ids, or has it on a view of
	 * another type, makes binding fail with the quoted field description rather than leave the
	 * field null.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		// vHomePickBac, v_home_title_find and v_home_title_picked are typed as plain View, so they
		// are assigned straight from findRequiredView with no castView step.
		target.vHomePickBac = (View) finder.findRequiredView(source, R.id.v_home_pick_bac, "field 'vHomePickBac'");
		target.tab_bar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_bar, "field 'tab_bar'"), R.id.tab_bar, "field 'tab_bar'");
		// The list field is filled from the swipe_target id, not from an id named after the field,
		// so renaming that id in the layout means changing it here as well.
		target.recyclerNewsArrival = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerNewsArrival'"), R.id.swipe_target, "field 'recyclerNewsArrival'");
		target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
		target.linearErrorReload = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
		target.tvNetErrorGoNetSetting = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
		target.btnErrorReload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
		target.relative_home_title_find = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_home_title_find, "field 'relative_home_title_find'"), R.id.relative_home_title_find, "field 'relative_home_title_find'");
		target.tv_home_title_find = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_title_find, "field 'tv_home_title_find'"), R.id.tv_home_title_find, "field 'tv_home_title_find'");
		target.v_home_title_find = (View) finder.findRequiredView(source, R.id.v_home_title_find, "field 'v_home_title_find'");
		target.relative_home_title_picked = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_home_title_picked, "field 'relative_home_title_picked'"), R.id.relative_home_title_picked, "field 'relative_home_title_picked'");
		target.tv_home_title_picked = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_title_picked, "field 'tv_home_title_picked'"), R.id.tv_home_title_picked, "field 'tv_home_title_picked'");
		target.v_home_title_picked = (View) finder.findRequiredView(source, R.id.v_home_title_picked, "field 'v_home_title_picked'");
	}

	/**
	 * Nulls every field that bind assigned; keep the two lists matched when a field is added or
	 * removed.
	 */
	@Override
	public void unbind(T target) {

		target.vHomePickBac = null;
		target.tab_bar = null;
		target.recyclerNewsArrival = null;
		target.mSwipeToLoadLayout = null;
		target.linearErrorReload = null;
		target.tvNetErrorGoNetSetting = null;
		target.btnErrorReload = null;
		target.relative_home_title_find = null;
		target.tv_home_title_find = null;
		target.v_home_title_find = null;
		target.relative_home_title_picked = null;
		target.tv_home_title_picked = null;
		target.v_home_title_picked = null;

	}

}
