// Stand-in for SmartRefreshLayout v1 WaterDropHeader: a plain "Refreshing" text used as the header.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class WaterDropHeader extends TextView implements RefreshHeader {

    public WaterDropHeader(Context context) {
        super(context);
        setText("Refreshing");
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }
}
