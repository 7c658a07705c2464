/*
 * Bottom sheet for choosing one of three gear levels, "level_1" to "level_3". The constructor
 * marks the current level's radio image, using the image views that onCreate looks up after
 * inflating the layout. A tap on a row closes the sheet and hands that row's level string to
 * selectGear, while cancel only closes it. It works the same way as the energy sheet, but it keeps
 * no default for the current level.
 */
package com.melrovel.lvke.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melrovel.lvke.R;

public class GearBottomDialog extends BottomDialogBase implements View.OnClickListener {

    private ImageView mIvGearOne;
    private ImageView mIvGearTwo;
    private ImageView mIvGearThree;

    public GearBottomDialog.OnClickListener mOnClickListener;

    private String curLevel;

    public GearBottomDialog(Context context, String sCurLevel, GearBottomDialog.OnClickListener mListener) {
        super(context);
        mOnClickListener = mListener;
        // No default is applied here, so sCurLevel must not be null: calling equals on null throws
        // a NullPointerException.
        curLevel = sCurLevel;
        // A level outside the three known strings leaves all radios unmarked.
        if (curLevel.equals("level_1")){
            mIvGearOne.setImageResource(R.drawable.ic_radio_sel);
        }else if (curLevel.equals("level_2")){
            mIvGearTwo.setImageResource(R.drawable.ic_radio_sel);
        }else if (curLevel.equals("level_3")){
            mIvGearThree.setImageResource(R.drawable.ic_radio_sel);
        }
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_gear_level);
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
        // The sheet is closed on every click, before the tapped id is matched.
        dismiss();
        switch (v.getId()) {
            case R.id.layout_gear_one:
                mOnClickListener.selectGear("level_1");
                break;
            case R.id.layout_gear_two:
                mOnClickListener.selectGear("level_2");
                break;
            case R.id.layout_gear_three:
                mOnClickListener.selectGear("level_3");
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Receives "level_1", "level_2" or "level_3", depending on the row tapped.
     */
    public interface OnClickListener {
        void selectGear(String gear);
    }

}
