// Stand-in for the ConvenientBanner library (no registry serves it): its item click callback.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
