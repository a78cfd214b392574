// Stand-in for Banner 1.4.x (com.youth.banner, not served by any registry): page click callback with a 1-based position.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
