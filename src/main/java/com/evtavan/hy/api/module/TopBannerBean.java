package com.evtavan.hy.api.module;

import com.renlerio.common.domain.BannerBean;
import java.util.List;

public class TopBannerBean extends BaseModel {
    private List<BannerBean> banners;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

}
