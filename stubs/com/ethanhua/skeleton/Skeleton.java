// Stand-in for Skeleton (com.ethanhua:skeleton, not served by any registry): entry point binding a skeleton to a view.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
