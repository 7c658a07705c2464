/*
 * Bottom sheet dialog offering two choices, each closing the dialog and calling its own callback,
 * plus a close icon; it shows a width tip and a title passed in by the caller.
 */
package com.melrovel.lvke.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;

import java.text.DecimalFormat;

public class DesignCleaningDialog extends BottomDialogBase implements View.OnClickListener {

    private String title;
    float width;
    private TextView tvPartTips;
    public RegularTextView mTvSpot;

    public OnClickListener mOnClickListener;

    public interface OnClickListener {
        void clickRefer();

        void clickDesign();
    }

    /**
     * setData writes into mTvSpot and tvPartTips, so onCreate must have found those views before
     * the constructor reaches setData.
     */
    public DesignCleaningDialog(Context context, float width, String title, OnClickListener onClickListener) {
        super(context);
        this.mOnClickListener = onClickListener;
        this.width = width;
        this.title = title;
        setData();
    }

    private void setData() {
        // The width fills both placeholders of the tip with one decimal, e.g. 2f shows as "2.0".
        DecimalFormat df = new DecimalFormat("0.0");
        mTvSpot.setText(String.format(getContext().getResources().getString(R.string.laser_designing_tips_1), df.format((width)), df.format((width))));
        tvPartTips.setText(title);
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_bottom_design_cleaning);
        RelativeLayout lay1 = (RelativeLayout) findViewById(R.id.lay_refers_to_which);
        lay1.setOnClickListener(this);
        RelativeLayout lay2 = (RelativeLayout) findViewById(R.id.lay_design_cleaning);
        lay2.setOnClickListener(this);
        ImageView ivDismiss = (ImageView) findViewById(R.id.iv_dismiss);
        ivDismiss.setOnClickListener(this);
        mTvSpot = (RegularTextView) findViewById(R.id.tv_spot);
        tvPartTips= (TextView) findViewById(R.id.tv_part_tips);
    }

    @Override
    public void onClick(View v) {
        // Every click closes the dialog first, and the close icon's branch dismisses again; the
        // two choice callbacks are called without a null check on mOnClickListener.
        dismiss();
        int id = v.getId();
        if (id == R.id.lay_refers_to_which) {
            mOnClickListener.clickRefer();

        } else if (id == R.id.lay_design_cleaning) {
            mOnClickListener.clickDesign();
        } else if (id == R.id.iv_dismiss) {
            dismiss();
        }
    }

}
