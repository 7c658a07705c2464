/*
 * Builds a labelled input from the myedittext layout: a hint row holding a title and either the
 * stored hint or the typed text, and an input row holding the edit field and an eye icon, with
 * only one row visible at a time. Styled attributes set the hint, title, maximum length and
 * password mode once, at construction. Focus changes and taps on the hint row swap the rows. The
 * eye icon flips the field between masked and plain input types, and the hint row copies the
 * masked type when it shows typed text.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrovel.lvke.R;
import com.melrovel.lvke.utils.LogUtil;

public class MyEditText extends LinearLayout {

    TextView mTvHint;
    RegularTextView mTvHintTitle;
    RegularEditText mEtInput;
    ImageView mIvEye;
    LinearLayout hintLayout, inputLayout;
    RelativeLayout fatherLayout;
    String hint;

    public MyEditText(Context context) {
        this(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attribute array is read inside setupTitleBar and recycled only after that returns,
        // so it must not be kept or used later.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyEditText);

        View view = LayoutInflater.from(context).inflate(R.layout.myedittext, this, true);
        hintLayout = (LinearLayout) view.findViewById(R.id.layout_hint);
        inputLayout = (LinearLayout) view.findViewById(R.id.layout_input);
        fatherLayout = (RelativeLayout) view.findViewById(R.id.layout_father);
        mTvHint = (TextView) view.findViewById(R.id.tv_hint);
        mTvHintTitle = (RegularTextView) view.findViewById(R.id.tv_tips);
        mEtInput = (RegularEditText) view.findViewById(R.id.et_input);
        mIvEye = (ImageView) view.findViewById(R.id.iv_eye);

        setupTitleBar(context, typedArray);

        typedArray.recycle();  //Styleable 回收
    }

    private void setupTitleBar(Context context, TypedArray typedArray) {
        mTvHint.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Attributes are read by index, so 0 to 3 must match the declaration order of the
        // MyEditText styleable; a missing hint or title gives null text.
        hint = typedArray.getString(0);  //拿到提示内容
        mTvHint.setText(hint);
        String hintTitle = typedArray.getString(1); //拿到标题内容
        mTvHintTitle.setText(hintTitle);
        boolean isPassword = typedArray.getBoolean(3, false);  //是否为密码输入
        // Without the attribute the field accepts at most 50 characters; setFilters replaces any
        // filters from the layout with this single length limit.
        int editTextMaxLength = typedArray.getInteger(2, 50);  //拿到最大输入长度

        mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editTextMaxLength)});  //设置输入最大字符数量

        if (isPassword) {  //如果是密码，设置输入的内容隐藏，显示眼睛
            mIvEye.setVisibility(VISIBLE);
            mEtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            mIvEye.setVisibility(GONE);
            mEtInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);  //显示输入的内容
        }

        // Gaining focus shows the input row. Losing focus shows the hint row, filled with the
        // stored hint when the field is empty and with the typed text otherwise.
        mEtInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) { //有焦点
                hintLayout.setVisibility(GONE);
                inputLayout.setVisibility(VISIBLE);
            } else { //失去焦点
                hintLayout.setVisibility(VISIBLE);
                inputLayout.setVisibility(GONE);

                if (TextUtils.isEmpty(mEtInput.getText().toString())) {  //设置提示文本显示内容
                    mTvHint.setText(hint);
                    mTvHint.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mTvHint.setText(mEtInput.getText().toString());
                    // Password mode and the eye icon set exactly this class-plus-password value
                    // for masked input, so only then is the copied text masked in the hint row
                    // too.
                    if (mEtInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                        mTvHint.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);  // 设置密码隐藏
                    }
                }
            }
        });

        // Tapping the hint row starts editing: it shows the input row, focuses the field, asks the
        // input method service for the keyboard and puts the cursor after the last character.
        hintLayout.setOnClickListener(v -> {  //设置提示的文本正常或者密码显示
            hintLayout.setVisibility(GONE);
            inputLayout.setVisibility(VISIBLE);
            mEtInput.setFocusable(true);   //配置文本框获得焦点和光标
            mEtInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEtInput, 0);
            mEtInput.setSelection(mEtInput.getText().toString().length());
        });

        mTvHint.setOnClickListener(v -> {   //点击提示文本，获取焦点和光标
            hintLayout.setVisibility(GONE);
            inputLayout.setVisibility(VISIBLE);
            mEtInput.setFocusable(true);
            mEtInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEtInput, 0);
        });

        // The current mode is read back from the field's input type. The bare password variation
        // counts as plain and anything else as masked, and a tap switches to the other mode with
        // the matching eye image.
        mIvEye.setOnClickListener(v -> {  //是否设置密码显示或者隐藏
            if (mEtInput.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                mIvEye.setImageResource(R.drawable.eye_off_2);
                mEtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                if (TextUtils.isEmpty(mEtInput.getText().toString())) {
                    mTvHint.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mTvHint.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);  //设置密码隐藏
                }
            } else {
                mIvEye.setImageResource(R.drawable.eye_on_2);
                mTvHint.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mEtInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            mEtInput.setSelection(mEtInput.getText().toString().length());
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Leading and trailing whitespace is removed, so a field holding only spaces gives an empty
     * string.
     */
    public String getEditTextValue() {
        return mEtInput.getText().toString().trim();
    }

    /**
     * Besides setting the title, this replaces the stored hint that the focus listener restores
     * when the field loses focus while empty.
     */
    public void setHintTitleText(String hint) {
        this.hint = hint;
        mTvHintTitle.setText(hint);
        LogUtil.e("hint - hintTitle", hint);
    }

    public void setHintText(String hint) {
        this.hint = hint;
        mTvHint.setText(hint);
        LogUtil.e("hint - hint", hint);
    }

}
