/*
 * Bottom sheet dialog that shows a notice with one acknowledge button and calls clickOk on the
 * supplied listener when it is tapped.
 */
package com.melrovel.lvke.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrovel.lvke.R;

public class AreaBottomDialog extends BottomDialogBase implements View.OnClickListener {

    private TextView mTvIKnow;
    private LinearLayout mLayRule;
    private LinearLayout mLayTwice;
    private TextView mTvTips;
    TextView mTvTitle;

    public String title;

    public OnClickListener mOnClickListener;

    public interface OnClickListener {
        void clickOk();
    }


    /**
     * isTypeRule true shows the rule section and the tips, false hides both; the second section
     * stays hidden in either case.
     */
    public AreaBottomDialog(Context context, boolean isTypeRule, OnClickListener onClickListener) {
        super(context);
        this.mOnClickListener = onClickListener;
        if (isTypeRule) {
            mLayRule.setVisibility(View.VISIBLE);
            mLayTwice.setVisibility(View.GONE);
            mTvTips.setVisibility(View.VISIBLE);
        } else {
            mLayRule.setVisibility(View.GONE);
            mLayTwice.setVisibility(View.GONE);
            mTvTips.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_bottom_area);
        mTvIKnow = (TextView) findViewById(R.id.tv_i_know);
        mLayRule = (LinearLayout) findViewById(R.id.lay_rule);
        mLayTwice = (LinearLayout) findViewById(R.id.lay_twice);
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        mTvIKnow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the callback runs; mOnClickListener must be non-null, since
        // clickOk is called without a check.
        dismiss();
        int i = v.getId();
        if (i == R.id.tv_i_know) {
            mOnClickListener.clickOk();

        }
    }

}
