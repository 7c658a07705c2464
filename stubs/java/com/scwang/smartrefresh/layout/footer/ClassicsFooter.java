// Stand-in for SmartRefreshLayout v1 ClassicsFooter: a plain "Loading" text used as the footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    private int mDrawableSize;

    public ClassicsFooter(Context context) {
        super(context);
        setText("Loading");
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    /** Size in dp of the footer's arrow drawable (this stand-in draws none). */
    public ClassicsFooter setDrawableSize(int sizeDp) {
        mDrawableSize = sizeDp;
        return this;
    }
}
