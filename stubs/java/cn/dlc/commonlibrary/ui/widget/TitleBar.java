// Stand-in for cn.dlc commonlibrary TitleBar: a title bar with a back text on the left, a centred title and a right text.
package cn.dlc.commonlibrary.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Built in code. From XML it reads {@code android:title} (the centred title) and
 * {@code android:text} (the right text).
 */
public class TitleBar extends FrameLayout {

    private final TextView mLeft;
    private final TextView mTitle;
    private final TextView mRight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        mLeft = addText(Gravity.START | Gravity.CENTER_VERTICAL, 16);
        mLeft.setText("Back");
        mTitle = addText(Gravity.CENTER, 18);
        mRight = addText(Gravity.END | Gravity.CENTER_VERTICAL, 16);
        mTitle.setText(readString(context, attrs, android.R.attr.title));
        mRight.setText(readString(context, attrs, android.R.attr.text));
    }

    private TextView addText(int gravity, int sizeSp) {
        TextView text = new TextView(getContext());
        text.setTextSize(sizeSp);
        text.setGravity(Gravity.CENTER);
        text.setPadding(dp(16), dp(12), dp(16), dp(12));
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return text;
    }

    private static CharSequence readString(Context context, AttributeSet attrs, int attr) {
        if (attrs == null) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        CharSequence value = a.getText(0);
        a.recycle();
        return value;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** The left (back) text finishes the given Activity. */
    public void leftExit(Activity activity) {
        mLeft.setOnClickListener(v -> activity.finish());
    }

    public void setLeftOnClickListener(View.OnClickListener listener) {
        mLeft.setOnClickListener(listener);
    }

    public void setRightOnClickListener(View.OnClickListener listener) {
        mRight.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setRightText(String text) {
        mRight.setText(text);
        mRight.setVisibility(VISIBLE);
    }

    public void setRightText(int resId) {
        setRightText(resId, true);
    }

    /** Sets the right text from a string resource and shows it, or hides it when show is false. */
    public void setRightText(int resId, boolean show) {
        if (resId != 0) {
            mRight.setText(resId);
        }
        mRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void showRightTextView(boolean show) {
        mRight.setVisibility(show ? VISIBLE : GONE);
    }
}
