/*
 * Adapter that keeps its own list of the goods. setGoods copies the given items into goodsList and
 * redraws every row, and the count and binding read only that list, so later changes to the
 * caller's list do not show. Each row inflates item_goods_list, and the holder looks up its five
 * views once. bind formats prices through PriceUtil into the goods_price string and puts the
 * coupon into goods_coupon.
 */
package com.garlanor.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.garlanor.shoppingguide.model.GoodsBean;
import com.garlanor.shoppingguide.util.format.PriceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods lists' adapter: each item shows its picture, title, price, original price and coupon.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {
    private final List<GoodsBean> goodsList = new ArrayList<>();

    /**
     * Replaces the items by the given ones.
     */
    public void setGoods(List<GoodsBean> goods) {
        // A full replace: old items are dropped even when goods is empty, and notifyDataSetChanged
        // redraws every row because no finer change is computed.
        goodsList.clear();
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView adds the row itself, and parent is passed only
        // for its layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(goodsList.get(position));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Shows a goods item in the item_goods_list views (also where a larger item includes them).
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final SuperDraweeView pic;
        final TextView title;
        final TextView price;
        final TextView originalPrice;
        final TextView coupon;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, and bind only sets values, so recycled rows
            // skip the lookups.
            pic = (SuperDraweeView) itemView.findViewById(R.id.img_goods_list_item_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_list_item_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_list_item_price);
            originalPrice = (TextView) itemView.findViewById(R.id.tv_goods_list_item_original_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_list_item_coupon);
        }

        public void bind(GoodsBean goods) {
            ImageLoader.loadRounded(goods.getPic(), pic, 4);
            title.setText(goods.getTitle());
            // Price and original price both go through PriceUtil.formatPrice and then goods_price;
            // the coupon is inserted into goods_coupon as given.
            price.setText(itemView.getContext().getString(R.string.goods_price, PriceUtil.formatPrice(goods.getPrice())));
            originalPrice.setText(itemView.getContext().getString(R.string.goods_price,
                    PriceUtil.formatPrice(goods.getOriginal_price())));
            coupon.setText(itemView.getContext().getString(R.string.goods_coupon, goods.getCoupon()));
        }
    }
}
