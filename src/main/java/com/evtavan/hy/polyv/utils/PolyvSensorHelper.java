/*
 * Switches an activity between portrait and landscape from device orientation readings. The
 * listener holds the activity through a WeakReference and returns early once it is gone. For each
 * reading near vertical or near horizontal, it compares the current screen orientation with
 * switchFlag and isLandscape, which toggle sets. enable and disable start and stop the readings.
 */
package com.evtavan.hy.polyv.utils;

import android.app.Activity;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class PolyvSensorHelper {

    private OrientationEventListener eventListener;

    private boolean switchFlag;

    /**
     * Works as an arming flag that the listener flips. With the screen in portrait and this false,
     * a vertical reading sets it true; a later horizontal reading then switches the screen to
     * landscape if switchFlag is on.
     */
    private boolean isLandscape;

    public PolyvSensorHelper(Activity activity) {
        final WeakReference<Activity> wr_activity = new WeakReference<>(activity);
        eventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                Activity activity = wr_activity.get();
                if (activity == null)
                    return;

                // 当前是否是竖屏
                boolean isPortrait = PolyvScreenUtils.isPortrait(activity);

                // Vertical bands are 0 to 10, 350 and up, and 170 to 190 degrees. A reading of -1
                // (ORIENTATION_UNKNOWN, device lying flat) matches neither branch.
                if ((rotation > -1 && rotation <= 10) || rotation >= 350
                        || (rotation <= 190 && rotation >= 170)) {// 竖直方向
                    if (!isPortrait && switchFlag && !isLandscape) { // 当前横屏、开启自动切换时切回竖屏
                        PolyvScreenUtils.setPortrait(activity);
                    }
                    // Example: toggle(true, false) with the screen in portrait. A reading of 5
                    // sets isLandscape to true, and a following reading of 90 calls setLandscape.
                    if (isPortrait && !isLandscape) {
                        isLandscape = !isLandscape;
                    }
                } else if ((rotation <= 100 && rotation >= 80)
                        || (rotation <= 280 && rotation >= 260)) {// 水平方向
                    if (isPortrait && switchFlag && isLandscape) { // 当前竖屏、开启自动切换时切到横屏
                        PolyvScreenUtils.setLandscape(activity);
                    }
                    if (!isPortrait && isLandscape) {
                        isLandscape = !isLandscape;
                    }
                }
            }
        };
    }

    public void disable() {
        eventListener.disable();
    }

    public void enable() {
        eventListener.enable();
    }

    public void toggle(boolean switchState, boolean landscapeState) {
        this.switchFlag = switchState;
        this.isLandscape = landscapeState;
    }
}
