/*
 * Horizontal three-option volume selector (low, medium, high) built from TextViews tagged with
 * SMALL, IN_THE and BIG. A tap reports the tag to OnVolumeSelected and then highlights that option
 * through setVolume, which restyles every child by comparing tags.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrovel.lvke.R;

public class VolumeSelectedView extends LinearLayout {

    public static final int SMALL = 100;
    public static final int IN_THE = 200;
    public static final int BIG = 300;

    private OnVolumeSelected onVolumeSelected;
    /**
     * Field initializers run after the LinearLayout constructor, so getResources() is available
     * here.
     */
    private String[] volumeTitleArray = {getResources().getString(R.string.laser_low), getResources().getString(R.string.laser_medium), getResources().getString(R.string.laser_high)};
    private int[] volumeTypeArray = {SMALL, IN_THE, BIG};

    private int volumeMaxWidth = 164;
    private int volumeHeight = 28;
    private int selectedBackground = R.drawable.volume_selected;
    private int unSelectedBackground = R.drawable.volume_un_selected;

    private Context mContext;

    public VolumeSelectedView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public VolumeSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public VolumeSelectedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public void init() {
        setBackgroundResource(unSelectedBackground);
        for (int i = 0; i < volumeTitleArray.length; i++) {
            TextView tv = new TextView(mContext);
            // 164 / 3 uses integer division, so each option is 54 dp wide before conversion.
            tv.setLayoutParams(new LayoutParams(dip2px(mContext, volumeMaxWidth / volumeTitleArray.length),
                    dip2px(mContext, volumeHeight)));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tv.setTag(volumeTypeArray[i]);
            tv.setText(volumeTitleArray[i]);
            tv.setGravity(Gravity.CENTER);
            if (i == 0) {
                // At this point tv has not been added yet, so these calls restyle only the
                // children added in earlier iterations.
                setVolume(100, true);
            } else {
                setVolume(100, false);
            }

            tv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Selection and highlight change only when a listener is set; without one, a
                    // tap does nothing.
                    if (onVolumeSelected != null) {
                        onVolumeSelected.onSelected((int) v.getTag());
                        setVolume((int) v.getTag(), false);
                    }
                }
            });
            addView(tv);
        }
        // After all three options exist, this leaves SMALL (100) highlighted as the default.
        setVolume(100, false);
    }

    /**
     * index is a tag value (100, 200 or 300), not a position; now set to true highlights every
     * child whatever its tag.
     */
    public void setVolume(int index, boolean now) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            if ((int) tv.getTag() == index || now) {
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setBackgroundResource(selectedBackground);
            } else {
                tv.setTextColor(Color.parseColor("#ffaeb3b8"));
                tv.setBackgroundResource(unSelectedBackground);
            }
        }
    }

    public void setOnVolumeSelected(OnVolumeSelected vs) {
        this.onVolumeSelected = vs;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 54 dp at density 2.75 gives 148.5 + 0.5 = 149.
        return (int) (dpValue * scale + 0.5f);
    }

    public interface OnVolumeSelected {
        public void onSelected(int type);
    }

}
