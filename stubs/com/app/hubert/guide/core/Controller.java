// Stand-in for NewbieGuide (not served by any registry): shows the guide pages over the activity content, once per label unless alwaysShow.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final String SP_NAME = "NewbieGuide";
    private final Builder builder;
    private final SharedPreferences sp;
    private FrameLayout currentLayout;
    private int current;

    Controller(Builder builder) {
        this.builder = builder;
        this.sp = builder.activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void show() {
        int shown = sp.getInt(builder.label, 0);
        if ((!builder.alwaysShow && shown >= builder.showCounts) || builder.guidePages.isEmpty()) return;
        final ViewGroup content = builder.activity.findViewById(android.R.id.content);
        if (content == null) return;
        sp.edit().putInt(builder.label, shown + 1).apply();
        current = 0;
        showPage(content);
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onShowed(this);
    }

    private void showPage(final ViewGroup content) {
        if (currentLayout != null) content.removeView(currentLayout);
        GuidePage page = builder.guidePages.get(current);
        currentLayout = new FrameLayout(builder.activity);
        currentLayout.setBackgroundColor(page.getBackgroundColor());
        currentLayout.setClickable(true);
        if (page.getLayoutResId() != 0) LayoutInflater.from(builder.activity).inflate(page.getLayoutResId(), currentLayout, true);
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current < builder.guidePages.size() - 1) {
                    current++;
                    showPage(content);
                } else {
                    remove();
                }
            }
        };
        if (page.isEverywhereCancelable()) currentLayout.setOnClickListener(next);
        for (int id : page.getClickToDismissIds()) {
            View view = currentLayout.findViewById(id);
            if (view != null) view.setOnClickListener(next);
        }
        content.addView(currentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (currentLayout == null) return;
        if (currentLayout.getParent() instanceof ViewGroup) ((ViewGroup) currentLayout.getParent()).removeView(currentLayout);
        currentLayout = null;
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onRemoved(this);
    }

    public void resetLabel(String label) {
        sp.edit().putInt(label, 0).apply();
    }
}
