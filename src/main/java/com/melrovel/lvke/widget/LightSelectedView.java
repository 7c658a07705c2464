/*
 * Builds a horizontal three-option selector whose children are TextViews labeled from the off,
 * dark and bright string resources and tagged 100, 200 and 300. Every constructor fills the row
 * through init, and setVolume restyles all children by comparing each tag with the given value. A
 * tap reports the tapped tag to the registered OnVolumeSelected and then highlights only that
 * child.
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

public class LightSelectedView extends LinearLayout {
    private Context mContext;
    private OnVolumeSelected onVolumeSelected;
    /**
     * Field initializers run after super() and before the constructor body, so getResources()
     * already works here; this array must stay as long as volumeTypeArray because init indexes
     * both with one counter.
     */
    private String[] volumeTitleArray = {getResources().getString(R.string.off),
            getResources().getString(R.string.dark), getResources().getString(R.string.bright)};  //音量名称文本
    /**
     * These tags match SMALL, IN_THE and BIG, and setVolume uses them to decide which child to
     * highlight.
     */
    private int[] volumeTypeArray = {100, 200, 300};  //音量类型（比例）
    public static final int SMALL = 100;  //低
    public static final int IN_THE = 200;  //中
    public static final int BIG = 300;  //高
    /**
     * Both sizes are in dp; the width is split evenly among the labels by integer division, 164 /
     * 3 = 54 dp each.
     */
    private int volumeMaxWidth = 164;  //控件总宽度
    private int volumeHeight = 28;  //控件总高度
    private int selectedBackground = R.drawable.volume_selected;  //选中后的背景
    private int unSelectedBackground = R.drawable.volume_un_selected;  //未选中后的背景

    public LightSelectedView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public LightSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public LightSelectedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public void init() {
        setBackgroundResource(unSelectedBackground);
        for (int i = 0; i < volumeTitleArray.length; i++) {
            TextView textView = new TextView(mContext);
            LayoutParams layoutParams = new LayoutParams(dip2px(mContext, volumeMaxWidth / volumeTitleArray.length), dip2px(mContext, volumeHeight));
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView.setTag(volumeTypeArray[i]);
            textView.setText(volumeTitleArray[i]);
            textView.setGravity(Gravity.CENTER);
            // setVolume only styles children that have already been added, and this call comes
            // before addView. At i = 0 the row is empty, so nothing changes. At i = 1 the first
            // child is highlighted. At i = 2 the first stays highlighted and the second is styled
            // unselected, while the third keeps the plain TextView look until the next setVolume.
            if (i == 0) {
                setVolume(SMALL, true);
            } else {
                setVolume(SMALL, false);
            }
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a tap does nothing at all, not even moving the highlight.
                    if (onVolumeSelected != null) {
                        onVolumeSelected.onSelected((Integer) v.getTag());
                        setVolume((Integer) v.getTag(), false);
                    }

                }
            });
            addView(textView);
        }
    }

    /**
     * Highlights the child whose tag equals volume and dims the rest; with isTitle true every
     * child is highlighted regardless of its tag.
     */
    public void setVolume(int volume, boolean isTitle) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            if ((Integer) (view.getTag()) == volume || isTitle) {
                view.setTextColor(Color.parseColor("#ffffff"));
                view.setBackgroundResource(selectedBackground);
            } else {
                view.setTextColor(Color.parseColor("#ffaeb3b8"));
                view.setBackgroundResource(unSelectedBackground);
            }
        }
    }

    /**
     * Children are already built in the constructor, so a new array does not change the text of
     * existing labels.
     */
    public void setVolumeTitleArray(String[] volumeTitleArray) {
        this.volumeTitleArray = volumeTitleArray;
    }

    public void setOnVolumeSelected(OnVolumeSelected onVolumeSelected) {
        this.onVolumeSelected = onVolumeSelected;
    }

    public interface OnVolumeSelected {
        void onSelected(int volume);
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 54 dp is 148.5 + 0.5, giving 149 px, and 28 dp
     * is 77 + 0.5, giving 77 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
