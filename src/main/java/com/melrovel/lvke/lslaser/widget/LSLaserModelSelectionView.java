/*
 * Draws a row of equal-width icon cells for picking a suction or mopping level, and highlights one
 * cell at a time. The icon set comes from setModelType, using the device series current at that
 * moment, and the cells are built on the first measure pass that yields a nonzero width. setModel
 * repaints every cell from the selected index. Tapping a cell reports its index to the listener
 * and then selects it, but only once clicking has been switched on and the view is enabled.
 */
package com.melrovel.lvke.lslaser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melrovel.lvke.R;
import com.melrovel.lvke.utils.LogUtil;

public class LSLaserModelSelectionView extends LinearLayout {

    public static final int S_SERIES = 0;//S系列
    public static final int E_SERIES = 1;//E系列
    public static final int SUCTION = 0;//吸尘
    public static final int DRAG_WATER = 1;//拖地
    public static final int FAN_GENTLE = 0; // 安静
    public static final int FAN_NORMAL = 1; // 普通
    public static final int FAN_STRONG = 2; // 强劲
    public static final int FAN_MAX = 3; // 超强

    public static final int WATER_S_MIN = 0; // 低档
    public static final int WATER_S_NORMAL = 1; // 中档
    public static final int WATER_S_MAX = 2; // 高档

    /**
     * E-series water levels run 1 to 3 with 0 meaning closed, while S-series levels start at 0.
     */
    public static final int WATER_E_MIN = 1;   // 低档
    public static final int WATER_E_NORMAL = 2;            // 中档
    public static final int WATER_E_MAX = 3;    // 高档
    public static final int WATER_E_CLOSE = 0;            // 关闭



    private Context mContext;

    private OnModeSelectionSelected onModeSelectionSelected;

    private int modelType;

    private boolean isAppointment;

    private int modelViewHeight;

    private int selectedBackground;

    private int unSelectedBackground;

    /**
     * Index of the highlighted cell; -1 means none is selected.
     */
    private int selectionPosition;

    /**
     * Gate for taps; it is false at construction and set true by setModel with an index of 0 or
     * more.
     */
    private boolean isClick;

    private int[] selectedIconArray;

    private int[] unselectedIconArray;

    /**
     * Measured width in pixels, set on each onMeasure; cells are not built while it is 0.
     */
    private int viewWidth;

    private boolean isEnabled;

    private int deviceSeries;

    public LSLaserModelSelectionView(Context context) {
        super(context);
        this.modelViewHeight = 28;
        this.selectedBackground = R.drawable.model_selected;
        this.unSelectedBackground = R.drawable.model_un_selected;
        this.selectionPosition = -1;
        this.isClick = false;
        this.isEnabled = true;
        this.deviceSeries = S_SERIES;
        this.mContext = context;
    }

    public LSLaserModelSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.modelViewHeight = 28;
        this.selectedBackground = R.drawable.model_selected;
        this.unSelectedBackground = R.drawable.model_un_selected;
        this.selectionPosition = -1;
        this.isClick = false;
        this.isEnabled = true;
        this.deviceSeries = S_SERIES;
        this.mContext = context;
    }

    public LSLaserModelSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.modelViewHeight = 28;
        this.selectedBackground = R.drawable.model_selected;
        this.unSelectedBackground = R.drawable.model_un_selected;
        this.selectionPosition = -1;
        this.isClick = false;
        this.isEnabled = true;
        this.deviceSeries = S_SERIES;
        this.mContext = context;
    }

    /**
     * setDeviceSeries has to be called first, since the series is read here. Suction gives four
     * icons on S and three on E, and mopping gives three on S and four on E. The array length sets
     * the cell count.
     */
    public LSLaserModelSelectionView setModelType(int modelType) {
        this.modelType = modelType;
        if (modelType == SUCTION) { //吸档位
            if (deviceSeries == S_SERIES) { //S系列
                this.selectedIconArray = new int[]{R.drawable.ic_model_2_sel, R.drawable.ic_model_3_sel, R.drawable.ic_model_4_sel, R.drawable.ic_model_5_sel};
                this.unselectedIconArray = new int[]{R.drawable.ic_model_2_nor, R.drawable.ic_model_3_nor, R.drawable.ic_model_4_nor, R.drawable.ic_model_5_nor};
            } else { //E系列
                this.selectedIconArray = new int[]{R.drawable.ic_model_2_sel, R.drawable.ic_model_3_sel, R.drawable.ic_model_4_sel};
                this.unselectedIconArray = new int[]{R.drawable.ic_model_2_nor, R.drawable.ic_model_3_nor, R.drawable.ic_model_4_nor};
            }
        } else { //拖地档位
            if (deviceSeries == S_SERIES) {
                this.selectedIconArray = new int[]{R.drawable.ic_water_2_sel, R.drawable.ic_water_3_sel, R.drawable.ic_water_4_sel};
                this.unselectedIconArray = new int[]{R.drawable.ic_water_2_nor, R.drawable.ic_water_3_nor, R.drawable.ic_water_4_nor};
            } else {
                this.selectedIconArray = new int[]{R.drawable.ic_water_1_sel, R.drawable.ic_water_2_sel, R.drawable.ic_water_3_sel, R.drawable.ic_water_4_sel};
                this.unselectedIconArray = new int[]{R.drawable.ic_water_1_nor, R.drawable.ic_water_2_nor, R.drawable.ic_water_3_nor, R.drawable.ic_water_4_nor};
            }
        }
        return this;
    }

    public LSLaserModelSelectionView setAppointment(boolean appointment) {
        this.isAppointment = appointment;
        return this;
    }

    public LSLaserModelSelectionView setDeviceSeries(int deviceSeries) {
        this.deviceSeries = deviceSeries;
        return this;
    }

    public LSLaserModelSelectionView setModelViewHeight(int modelViewHeight) {
        this.modelViewHeight = modelViewHeight;
        return this;
    }

    /**
     * Stores the index only; setModel is what repaints the cells.
     */
    public LSLaserModelSelectionView setSelectionPosition(int selectionPosition) {
        this.selectionPosition = selectionPosition;
        return this;
    }

    public int getSelectionPosition() {
        return this.selectionPosition;
    }

    /**
     * setModelType must have run before a measure with nonzero width, since the icon array length
     * drives the loop. Children are built only while there are none, so later width changes keep
     * the first cell sizes.
     */
    public void init() {
        this.setBackgroundResource(this.unSelectedBackground);
        if (viewWidth != 0) {
            if (getChildCount() == 0) {
                for (int i = 0; i < this.selectedIconArray.length; i++) {
                    LogUtil.e("width", viewWidth + "");
                    ImageView imageView = new ImageView(this.mContext);
                    RelativeLayout layout = new RelativeLayout(this.mContext);
                    // Integer division: a 302 px wide view with four icons gives 75 px cells, and
                    // the 2 px remainder is left empty.
                    int width = viewWidth / this.selectedIconArray.length;
                    layout.setLayoutParams(new LayoutParams(width, dip2px(this.mContext, (float) this.modelViewHeight)));
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip2px(getContext(), 24f), dip2px(getContext(), 24f));
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    imageView.setLayoutParams(params);
                    layout.addView(imageView);
                    // The tag holds the cell index, which both the click handler and setModel
                    // compare against.
                    layout.setTag(i);
                    layout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.e("click", isClick + ":" + isEnabled);
                            if (isClick && isEnabled) {
                                if (onModeSelectionSelected != null) {
                                    // The listener hears the new index before the cells are
                                    // repainted.
                                    onModeSelectionSelected.onSelected((Integer) v.getTag());
                                }
                                setModel((Integer) v.getTag());
                            }
                        }
                    });
                    this.addView(layout);
                }
                // With the default -1, this paints all cells unselected and leaves clicking off.
                this.setModel(selectionPosition);

            }
        }
    }

    /**
     * A non-negative index goes through setClick(true), which itself calls setModel(-1) and clears
     * the selection. Control then returns here, stores the real index and repaints, so the
     * recursion stops after one level.
     */
    public void setModel(int position) {
        if (position > -1) {
            setClick(true);
        }
        setSelectionPosition(position);
        for (int i = 0; i < getChildCount(); i++) {
            RelativeLayout layout = (RelativeLayout) getChildAt(i);
            ImageView imageView = (ImageView) layout.getChildAt(0);
            // Cell i is highlighted only when its tag equals position, so -1 or an index past the
            // last cell leaves every cell unselected.
            if ((Integer) layout.getTag() == position) {
                layout.setBackgroundResource(this.selectedBackground);
                imageView.setImageResource(selectedIconArray[i]);
            } else {
                layout.setBackgroundResource(this.unSelectedBackground);
                imageView.setImageResource(this.unselectedIconArray[i]);
            }
        }
    }

    /**
     * Either value also drops the current selection and repaints every cell unselected.
     */
    public void setClick(boolean click) {
        this.isClick = click;
        setModel(-1);
    }

    public void setEnabledView(boolean enabled) {
        this.isEnabled = enabled;
    }

    public void setOnModeSelectionSelected(OnModeSelectionSelected onModeSelectionSelected) {
        this.onModeSelectionSelected = onModeSelectionSelected;
    }

    public interface OnModeSelectionSelected {
        void onSelected(int position);
    }

    /**
     * Converts dp to pixels and rounds to nearest by adding 0.5 before truncation; for example, 15
     * dp at density 1.5 gives 22.5 + 0.5 = 23 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the width from the spec without regard to its mode, then runs init on every
        // measure pass.
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        init();
    }
}
