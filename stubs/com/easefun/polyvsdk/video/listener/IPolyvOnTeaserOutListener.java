// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, a teaser text is shown (teasers are only played when opened with setOpenTeaser).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnTeaserOutListener {
    void onOut(String content);
}
