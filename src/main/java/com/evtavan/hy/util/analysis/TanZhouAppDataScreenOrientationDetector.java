/*
 * Snaps raw sensor angles from OrientationEventListener to 0, 90, 180 or 270 degrees and reports
 * them as "portrait" or "landscape". The snapped value starts at 0, so it reads as portrait before
 * any reading arrives.
 */
package com.evtavan.hy.util.analysis;

import android.content.Context;
import android.view.OrientationEventListener;

public class TanZhouAppDataScreenOrientationDetector extends OrientationEventListener {
    private int mCurrentOrientation;

    public TanZhouAppDataScreenOrientationDetector(Context context, int rate) {
        super(context, rate);
    }

    public String getOrientation() {
        if (mCurrentOrientation == 0 || mCurrentOrientation == 180) {
            return "portrait";
        } else if (mCurrentOrientation == 90 || mCurrentOrientation == 270) {
            return "landscape";
        }
        return null;
    }

    public void onOrientationChanged(int orientation) {
        // -1 is the listener's unknown value, for example when the device lies flat; the last
        // snapped value is kept.
        if (orientation == -1) {
            return;
        }
        // Angles of exactly 45, 135, 225 or 315 match no inner branch and keep the previous value.
        // For example, 100 gives 90, while 20 or 330 give 0.
        if (orientation >= 45 && orientation <= 315) {
            if (orientation > 45 && orientation < 135) {
                mCurrentOrientation = 90;
            } else if (orientation > 135 && orientation < 225) {
                mCurrentOrientation = 180;
            } else if (orientation > 225 && orientation < 315) {
                mCurrentOrientation = 270;
            }
        } else {
            mCurrentOrientation = 0;
        }
    }
}
