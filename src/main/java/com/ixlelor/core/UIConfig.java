package com.ixlelor.core;

import android.graphics.Color;

import com.ixlelor.fql_pay.R;

public class UIConfig {
    private int titleColor = Color.WHITE;
    private int startEnterAnim = R.anim.ixlelor_start_enter;
    private int startExitAnim = R.anim.ixlelor_start_exit;
    private int finishEnterAnim = R.anim.ixlelor_finish_enter;
    private int finishExitAnim = R.anim.ixlelor_finish_exit;

    public int getTitleColor() {
        return titleColor;
    }

    public UIConfig setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public int getStartEnterAnim() {
        return startEnterAnim;
    }

    public int getStartExitAnim() {
        return startExitAnim;
    }

    public UIConfig setStartAnim(int enter, int exit) {
        startEnterAnim = enter;
        startExitAnim = exit;
        return this;
    }

    public int getFinishEnterAnim() {
        return finishEnterAnim;
    }

    public int getFinishExitAnim() {
        return finishExitAnim;
    }

    public UIConfig setFinishAnim(int enter, int exit) {
        finishEnterAnim = enter;
        finishExitAnim = exit;
        return this;
    }
}
