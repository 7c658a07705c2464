/*
 * Horizontal bar of equal-width icon cells for choosing a level in suction or mopping-water mode.
 * Callers chain setDeviceSeries first, then setModelType, which fixes the icon arrays from the
 * series at that moment, then the setters for height and selection. onMeasure records the width
 * and calls init, which builds one tagged cell per icon once the width is non-zero and no cells
 * exist yet. When taps are allowed, a tap notifies OnModeSelectionSelected and then highlights the
 * tapped cell through setModel.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melrovel.lvke.R;
import com.melrovel.lvke.utils.LogUtil;

public class ModelSelectionView extends LinearLayout {
    /**
     * modelType values; in setModelType, any value other than SUCTION gets the water icon sets.
     */
    public static final int SUCTION = 0;
    public static final int DRAG_WATER = 1;

    /**
     * In setModelType, S_SERIES and G4_SERIES pick their own suction icon sets and S_SERIES its
     * own water set; every other value, E_SERIES included, takes the default branch.
     */
    public static final int S_SERIES = 0;
    public static final int E_SERIES = 1;
    public static final int G4_SERIES = 2;

    /**
     * Four fan levels, indices 0 to 3, the same count as the four-icon suction sets.
     */
    public static final int FAN_SILENCE = 0;
    public static final int FAN_SILENT = 1;
    public static final int FAN_NORMAL = 2;
    public static final int FAN_MAX = 3;

    /**
     * Three water levels (0 to 2) for the S series and four (0 to 3) for the E series, the same
     * counts as the three- and four-icon water sets.
     */
    public static final int WATER_S_MIN = 0;
    public static final int WATER_S_NORMAL = 1;
    public static final int WATER_S_MAX = 2;

    public static final int WATER_E_CLOSE = 0;
    public static final int WATER_E_MIN = 1;
    public static final int WATER_E_NORMAL = 2;
    public static final int WATER_E_MAX = 3;

    private Context mContext;
    /**
     * 模式(吸力or拖地)
     */
    private int modelType;
    /**
     * 预约中
     */
    private boolean isAppointment;
    /**
     * 模式栏的高度
     */
    private int modelViewHeight = 28;

    /**
     * 模式功能 和 背景 和 冲水量
     */
    private int[] selectedIconArray;
    /**
     * Both arrays are indexed by cell position and have the same length; init builds one cell per
     * entry of selectedIconArray.
     */
    private int[] unselectedIconArray;
    private int selectedBackground = R.drawable.model_selected;
    private int unSelectedBackground = R.drawable.model_un_selected;
    private int deviceSeries = 0;

    /**
     * 当前模式所在的位置区间
     */
    private int selectionPosition = -1;
    /**
     * 是否可以点击切换
     */
    private boolean isClick = false;
    /**
     * This flag is separate from View.isEnabled and is changed only by setEnabledView. A tap acts
     * only when it and isClick are both true; any selection at index 0 or above turns isClick on.
     */
    private boolean isEnabled = true;

    /**
     * Measured width in pixels from the last onMeasure; it stays 0 until the first measure, which
     * keeps init from building cells.
     */
    private int viewWidth;

    public interface OnModeSelectionSelected {
        void onSelected(int position);
    }

    private OnModeSelectionSelected onModeSelectionSelected;

    public ModelSelectionView(Context context) {
        super(context);
        this.mContext = context;
    }

    public ModelSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public ModelSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public ModelSelectionView setModelType(int modelType) {
        this.modelType = modelType;

        // Must run after setDeviceSeries and before the first measure; init reads
        // selectedIconArray and throws NullPointerException while it is still null.
        if (modelType == SUCTION) {

            if (deviceSeries == S_SERIES) {
                selectedIconArray = new int[]{R.drawable.ic_model_2_sel, R.drawable.ic_model_3_sel,
                        R.drawable.ic_model_4_sel, R.drawable.ic_model_5_sel};
                unselectedIconArray = new int[]{R.drawable.ic_model_2_nor, R.drawable.ic_model_3_nor,
                        R.drawable.ic_model_4_nor, R.drawable.ic_model_5_nor};
            } else if (deviceSeries == G4_SERIES) {
                selectedIconArray = new int[]{R.drawable.ic_model_4_sel, R.drawable.ic_model_5_sel};
                unselectedIconArray = new int[]{R.drawable.ic_model_4_nor, R.drawable.ic_model_5_nor};
            } else {
                selectedIconArray = new int[]{R.drawable.ic_water_1_sel, R.drawable.ic_model_3_sel,
                        R.drawable.ic_model_4_sel, R.drawable.ic_model_5_sel};
                unselectedIconArray = new int[]{R.drawable.ic_water_1_nor, R.drawable.ic_model_3_nor,
                        R.drawable.ic_model_4_nor, R.drawable.ic_model_5_nor};
            }
        } else {

            if (deviceSeries == S_SERIES) {
                selectedIconArray = new int[]{R.drawable.ic_water_2_sel, R.drawable.ic_water_3_sel,
                        R.drawable.ic_water_4_sel};
                unselectedIconArray = new int[]{R.drawable.ic_water_2_nor, R.drawable.ic_water_3_nor,
                        R.drawable.ic_water_4_nor};
            } else {
                selectedIconArray = new int[]{R.drawable.ic_water_1_sel, R.drawable.ic_water_2_sel,
                        R.drawable.ic_water_3_sel, R.drawable.ic_water_4_sel};
                unselectedIconArray = new int[]{R.drawable.ic_water_1_nor, R.drawable.ic_water_2_nor,
                        R.drawable.ic_water_3_nor, R.drawable.ic_water_4_nor};
            }
        }
        return this;
    }

    public ModelSelectionView setAppointment(boolean appointment) {
        isAppointment = appointment;
        return this;
    }

    public ModelSelectionView setModelViewHeight(int modelViewHeight) {
        this.modelViewHeight = modelViewHeight;
        return this;
    }

    public ModelSelectionView setSelectionPosition(int selectionPosition) {
        this.selectionPosition = selectionPosition;
        return this;
    }

    public int getSelectionPosition() {
        return selectionPosition;
    }

    public void init() {
        //初始化 模式栏的背景drawable
        setBackgroundResource(unSelectedBackground);
        // The child-count check means cells are built only once, although onMeasure calls init on
        // every pass. A later setModelType swaps the icons that setModel draws but does not change
        // the number of cells.
        if (viewWidth != 0 && getChildCount() == 0) {
            for (int i = 0; i < selectedIconArray.length; i++) {
                LogUtil.e("width", "" + viewWidth);
                ImageView imageView = new ImageView(mContext);
                RelativeLayout layout = new RelativeLayout(mContext);
                // Integer share of the width: 1080 px over 4 icons gives 270 px per cell, and over
                // 3 icons gives 360; any remainder is left empty.
                int width = viewWidth / selectedIconArray.length;
                LinearLayout.LayoutParams params = new LayoutParams(width, dip2px(mContext, modelViewHeight));

                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(dip2px(getContext(), 30), dip2px(getContext(), 30));
                imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                imageView.setLayoutParams(imageParams);
                layout.setLayoutParams(params);
                layout.addView(imageView);
                // The tag holds the cell index; the click handler and setModel compare against it.
                layout.setTag(i);
                layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.e("click", isClick + ":" + isEnabled);
                        if (!isClick || !isEnabled) {
                            return;
                        }
                        // The listener fires before setModel, so getSelectionPosition inside it
                        // still returns the previous choice.
                        if (onModeSelectionSelected != null) {
                            onModeSelectionSelected.onSelected((int) v.getTag());
                        }
                        setModel((int) v.getTag());
                    }
                });

                addView(layout);
            }

            // Applies a selection that was set before layout; -1 leaves every cell unselected.
            setModel(selectionPosition);
        }
    }

    public void setModel(int position) {
        // setClick(true) itself calls setModel(-1), which clears every cell, and the loop below
        // then highlights the wanted one. Example: setModel(2) sets isClick, resets all cells with
        // selection -1, then stores 2 and gives cell 2 the selected background and icon.
        if (position > -1) {
            setClick(true);
        }
        setSelectionPosition(position);
        // Before init has built the cells this loop does nothing, and only the stored position is
        // kept for init to apply.
        for (int i = 0; i < getChildCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) getChildAt(i);
            ImageView imageView = (ImageView) relativeLayout.getChildAt(0);
            if ((int) relativeLayout.getTag() == position) {
                relativeLayout.setBackgroundResource(selectedBackground);
                imageView.setImageResource(selectedIconArray[i]);
            } else {
                relativeLayout.setBackgroundResource(unSelectedBackground);
                imageView.setImageResource(unselectedIconArray[i]);
            }
        }
    }

    public void setClick(boolean click) {
        isClick = click;
        // Because this clears with -1, setClick(false) also drops the current selection, and
        // setClick(true) on its own leaves no cell selected.
        setModel(-1);
    }

    public ModelSelectionView setDeviceSeries(int deviceSeries) {
        // Only affects the next setModelType call; icon arrays that are already chosen are not
        // rebuilt.
        this.deviceSeries = deviceSeries;
        return this;
    }

    /**
     * 设置控件可用
     */
    public void setEnabledView(boolean enable) {
        this.isEnabled = enable;
    }

    public void setOnModeSelectionSelected(OnModeSelectionSelected onModeSelectionSelected) {
        this.onModeSelectionSelected = onModeSelectionSelected;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 13dp at density 1.5 is 19.5,
        // plus 0.5 gives 20.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size is taken whatever the measure mode, and it is recorded before init so the
        // cells are sized in the same pass.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        init();
    }
}
