/*
 * Bottom sheet offering three energy choices, "low", "middle" and "high". It marks the current
 * choice with the selected radio image and reports a tap through the nested listener. onCreate
 * inflates the layout and looks up the three radio images, and the constructor reads those image
 * fields to mark the current choice, so they must be set by then. Every click closes the sheet
 * first; a tap on a row then passes that row's fixed string to selectValue.
 */
package com.melrovel.lvke.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melrovel.lvke.R;

public class EnereyBottomDialog extends BottomDialogBase implements View.OnClickListener {

    private ImageView mIvGearOne;
    private ImageView mIvGearTwo;
    private ImageView mIvGearThree;

    public EnereyBottomDialog.OnClickListener mOnClickListener;
    /**
     * Default used when the caller passes null or an empty string, so the comparisons in the
     * constructor never run on null.
     */
    private String curEnerey = "low";

    public EnereyBottomDialog(Context context, String sCurEnerey,  EnereyBottomDialog.OnClickListener mListener) {
        super(context);
        mOnClickListener = mListener;
        if (!TextUtils.isEmpty(sCurEnerey)){
            curEnerey = sCurEnerey;
        }
        // A value that matches none of the three strings leaves every radio unmarked.
        if (curEnerey.equals("low")){
            mIvGearOne.setImageResource(R.drawable.ic_radio_sel);
        }else if (curEnerey.equals("middle")){
            mIvGearTwo.setImageResource(R.drawable.ic_radio_sel);
        }else if (curEnerey.equals("high")){
            mIvGearThree.setImageResource(R.drawable.ic_radio_sel);
        }
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_energy);
        // Each of the three rows and the cancel text send their clicks to onClick below.
        findViewById(R.id.layout_gear_one).setOnClickListener(this);
        findViewById(R.id.layout_gear_two).setOnClickListener(this);
        findViewById(R.id.layout_gear_three).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        mIvGearOne = (ImageView) findViewById(R.id.radio_one);
        mIvGearTwo = (ImageView) findViewById(R.id.radio_two);
        mIvGearThree = (ImageView) findViewById(R.id.radio_three);

    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch closes the sheet for any clicked view, including ids the
        // switch does not list.
        dismiss();
        switch (v.getId()) {
            case R.id.layout_gear_one:
                mOnClickListener.selectValue("low");
                break;
            case R.id.layout_gear_two:
                mOnClickListener.selectValue("middle");
                break;
            case R.id.layout_gear_three:
                mOnClickListener.selectValue("high");
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Receives the chosen energy string; onClick calls it only for the three row taps and never
     * for cancel.
     */
    public interface OnClickListener {
        void selectValue(String result);
    }

}
