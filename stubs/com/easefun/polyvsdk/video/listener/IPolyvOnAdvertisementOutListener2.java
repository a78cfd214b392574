// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, an advert is shown (adverts are only played when opened with setOpenAd).
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.vo.PolyvADMatterVO;

public interface IPolyvOnAdvertisementOutListener2 {
    void onOut(PolyvADMatterVO adMatter);
}
