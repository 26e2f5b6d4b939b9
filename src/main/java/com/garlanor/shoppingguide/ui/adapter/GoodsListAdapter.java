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
        goodsList.clear();
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsBean goods = goodsList.get(position);
        ImageLoader.loadRounded(goods.getPic(), holder.pic, 4);
        holder.title.setText(goods.getTitle());
        holder.price.setText(holder.itemView.getContext().getString(R.string.goods_price, PriceUtil.formatPrice(goods.getPrice())));
        holder.originalPrice.setText(holder.itemView.getContext().getString(R.string.goods_price,
                PriceUtil.formatPrice(goods.getOriginal_price())));
        holder.coupon.setText(holder.itemView.getContext().getString(R.string.goods_coupon, goods.getCoupon()));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SuperDraweeView pic;
        final TextView title;
        final TextView price;
        final TextView originalPrice;
        final TextView coupon;

        ViewHolder(View itemView) {
            super(itemView);
            pic = (SuperDraweeView) itemView.findViewById(R.id.img_goods_list_item_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_list_item_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_list_item_price);
            originalPrice = (TextView) itemView.findViewById(R.id.tv_goods_list_item_original_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_list_item_coupon);
        }
    }
}
