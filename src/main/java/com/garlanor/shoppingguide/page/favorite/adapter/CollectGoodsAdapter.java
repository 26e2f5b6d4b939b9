/*
 * Holds the favorites and the set of selected goods ids, and binds both into rows. Selection is
 * kept by id, not by position, so rebinding keeps it. setGoods and setManage both clear it, and
 * select rebuilds it from scratch before redrawing every row. The checkbox only mirrors the set;
 * the presenter drives selection through select.
 */
package com.garlanor.shoppingguide.page.favorite.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.garlanor.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favorites: each item a goods item, marked when expired; in manage mode each shows
 * whether it is selected.
 */
public class CollectGoodsAdapter extends RecyclerView.Adapter<CollectGoodsAdapter.ViewHolder> {
    /**
     * The caller's items are copied in, so later changes to the caller's list do not show here.
     */
    private final List<CollectGoodsBean> goodsList = new ArrayList<>();
    /**
     * It is a set, so two favorites with the same id count as one selection.
     */
    private final Set<String> selectedIds = new HashSet<>();
    private boolean manage;

    public void setGoods(List<CollectGoodsBean> goods) {
        goodsList.clear();
        goodsList.addAll(goods);
        // New data drops every selection, since the old ids may be gone.
        select(false, false);
    }

    public void setManage(boolean manage) {
        this.manage = manage;
        select(false, false);
    }

    /**
     * Selects every item, or only the expired ones, or (select false) none.
     */
    public void select(boolean select, boolean invalidOnly) {
        selectedIds.clear();
        for (CollectGoodsBean goods : goodsList) {
            // Example: three items, one expired. select(true, true) keeps one id, select(true,
            // false) keeps all three, and select(false, either) keeps none.
            if (select && (!invalidOnly || goods.isInvalid())) {
                selectedIds.add(goods.getId());
            }
        }
        notifyDataSetChanged();
    }

    public Set<String> getSelectedIds() {
        // This is the live set, not a copy; it changes on the next select.
        return selectedIds;
    }

    public int getInvalidCount() {
        int count = 0;
        for (CollectGoodsBean goods : goodsList) {
            if (goods.isInvalid()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CollectGoodsBean goods = goodsList.get(position);
        holder.bind(goods);
        // Rows are recycled, so the checkbox and tag state are set on every bind.
        holder.checkBox.setVisibility(manage ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(selectedIds.contains(goods.getId()));
        holder.invalidTag.setVisibility(goods.isInvalid() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Extends the list adapter's holder so bind fills the shared goods fields, and adds the
     * checkbox and the expired tag.
     */
    static class ViewHolder extends GoodsListAdapter.ViewHolder {
        final CheckBox checkBox;
        final View invalidTag;

        ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_collect_item);
            invalidTag = itemView.findViewById(R.id.tv_collect_item_invalid);
        }
    }
}
