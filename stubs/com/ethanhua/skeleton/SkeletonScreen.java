// Stand-in for Skeleton (com.ethanhua:skeleton, not served by any registry): a placeholder screen that can be shown and hidden.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
