// Stand-in for BadgeView (q.rorbin:badgeview, not served by any registry): badge contract.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    Badge setBadgeText(String badgeText);

    String getBadgeText();

    Badge setBadgeGravity(int gravity);

    int getBadgeGravity();

    Badge bindTarget(View view);

    View getTargetView();

    void hide(boolean animate);
}
