// Stand-in for Tencent iLive SDK (not served by any registry): a render view; here a plain View that keeps its layout settings.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.view.View;

public class BaseVideoView extends View {

    public enum BaseRenderMode { SCALE_TO_FIT, BLACK_TO_FILL }

    private BaseRenderMode sameDirMode = BaseRenderMode.SCALE_TO_FIT, diffDirMode = BaseRenderMode.SCALE_TO_FIT;
    private int posWidth, posHeight;

    public BaseVideoView(Context context) {
        super(context);
    }

    public void setSameDirectionRenderMode(BaseRenderMode mode) { sameDirMode = mode; }

    public void setDiffDirectionRenderMode(BaseRenderMode mode) { diffDirMode = mode; }

    public void setPosWidth(int width) { posWidth = width; }

    public void setPosHeight(int height) { posHeight = height; }

    public void autoLayout() {
        if (posWidth > 0 && posHeight > 0) {
            android.view.ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.width = posWidth;
                lp.height = posHeight;
                setLayoutParams(lp);
            }
        }
    }
}
