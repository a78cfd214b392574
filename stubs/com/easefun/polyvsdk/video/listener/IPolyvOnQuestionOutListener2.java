// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, an in-video question is due (questions are only asked when opened with setOpenQuestion).
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.vo.PolyvQuestionVO;

public interface IPolyvOnQuestionOutListener2 {
    void onOut(PolyvQuestionVO questionVO);
}
