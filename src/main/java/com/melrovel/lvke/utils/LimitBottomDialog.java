/*
 * Bottom sheet for choosing a speed limit, "25km_h" or "35km_h". The constructor marks the current
 * limit's radio image, using the image views that onCreate looks up after inflating the layout,
 * and falls back to "25km_h" when no value is given. A tap on a row closes the sheet and passes
 * that row's string to selectValue, while cancel only closes it.
 */
package com.melrovel.lvke.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melrovel.lvke.R;

public class LimitBottomDialog extends BottomDialogBase implements View.OnClickListener {

    private ImageView mIvGearOne;
    private ImageView mIvGearTwo;
    private ImageView mIvGearThree;

    public LimitBottomDialog.OnClickListener mOnClickListener;

    /**
     * Default used when the caller passes null or an empty string, so the comparisons never run on
     * null.
     */
    private String curLimit = "25km_h";

    public LimitBottomDialog(Context context, String sCurLimit, LimitBottomDialog.OnClickListener mListenr) {
        super(context);
        mOnClickListener = mListenr;
        if (!TextUtils.isEmpty(sCurLimit)){
            curLimit = sCurLimit;
        }

        // Only the first two radios are ever marked; any other string leaves both unmarked.
        if (curLimit.equals("25km_h")){
            mIvGearOne.setImageResource(R.drawable.ic_radio_sel);
        }else if (curLimit.equals("35km_h")){
            mIvGearTwo.setImageResource(R.drawable.ic_radio_sel);
        }

    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_speed_limit);
        findViewById(R.id.layout_gear_one).setOnClickListener(this);
        findViewById(R.id.layout_gear_two).setOnClickListener(this);
        // Only the two rows and the cancel text get click listeners here.
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        mIvGearOne = (ImageView) findViewById(R.id.radio_one);
        mIvGearTwo = (ImageView) findViewById(R.id.radio_two);
        mIvGearThree = (ImageView) findViewById(R.id.radio_three);

    }

    @Override
    public void onClick(View v) {
        // The sheet closes on every click, before the tapped id is matched.
        dismiss();
        switch (v.getId()) {
            case R.id.layout_gear_one:
                mOnClickListener.selectValue("25km_h");
                break;
            case R.id.layout_gear_two:
                mOnClickListener.selectValue("35km_h");
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Receives "25km_h" or "35km_h" after a row tap; cancel never calls it.
     */
    public interface OnClickListener {
        void selectValue(String sLimit);
    }

}
