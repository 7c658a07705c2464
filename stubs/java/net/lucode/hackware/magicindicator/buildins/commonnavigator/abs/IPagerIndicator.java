// Stand-in for MagicIndicator IPagerIndicator: the mark drawn under the selected tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {

    /** Marks the given title view (the selected one). */
    void onPageSelected(View titleView);
}
