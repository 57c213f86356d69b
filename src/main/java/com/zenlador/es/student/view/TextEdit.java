/*
 * Text input widget on top of BaseEdit that wraps the EditText from widget_edit_text. Most setters
 * return this so calls can be chained to set input type, filters, key listeners, colours and hint.
 * setValue(String) writes text while mIsLock is set, so the watcher added by
 * setOnValueChangedListener reports user edits but not that write. setValue(display, value) keeps
 * a separate raw value in mValue, while getValue returns only the trimmed on-screen text. The eye
 * icon toggles password masking, and the remark line and select button are added to the input row
 * on first request.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.NumberKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.ContextUtil;
import com.zenlador.es.student.common.utils.StringUtil;

import java.util.concurrent.TimeUnit;

/**
 * 文本框
 */
public class TextEdit extends BaseEdit {
    /**
     * True only while setValue(String) runs; it stops afterTextChanged from calling mListener for
     * that write.
     */
    private boolean mIsLock;
    private TextWatcher mTwWatcher;
    private OnValueChangedListener mListener;
    protected TextView tvRightBtn;
    /**
     * Raw value kept apart from the shown text; only setValue(display, value) and setmValue write
     * it, and only getmValue reads it.
     */
    private String mValue;
    protected TextView mTvRemarks;
    private LinearLayout mLlEt;
    protected ImageView ivRight;
    private int mLines;
    protected EditText mEtText;

    @Override
    protected void init(View view, AttributeSet attrs) {
        // Reads title and hint from the BaseWidget styleable. mEtText must already be set by
        // init(View), or the hint call fails. The text size is fixed at 16, in sp units.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.BaseWidget);
        this.setTitle(typedArray.getString(R.styleable.BaseWidget_bw_title));
        mEtText.setHint(typedArray.getString(R.styleable.BaseWidget_bw_hint));
        this.setTvSize(16);
        typedArray.recycle();
    }

    @Override
    public BaseEdit setTitleWidth(int dps) {
        super.setTitleWidth(dps);
        return this;
    }

    public TextEdit(Context context) {
        super(context);
    }

    public TextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        mEtText = view.findViewById(R.id.et_text);
        mEtText.setTextAppearance(getContext(), R.style.text_input);
        mLlEt = view.findViewById(R.id.ll_et);
        ivRight = view.findViewById(R.id.iv_right);
        tvRightBtn = view.findViewById(R.id.tv_right_btn);
        // Each tap flips the icon's selected state: selected shows plain text, unselected masks it
        // with password dots.
        ivRight.setOnClickListener(view1 -> {
            view1.setSelected(!view1.isSelected());
            mEtText.setTransformationMethod(
                    view1.isSelected() ? HideReturnsTransformationMethod.getInstance() :
                            PasswordTransformationMethod.getInstance());
        });
    }

    @Override
    public View getView() {
        // Returns the first child of mView, not mView itself.
        return mView.getChildAt(0);
    }

    @Override
    public String getDisplayValue() {
        // Same as getValue: both return the trimmed text and ignore mValue.
        return mEtText.getText().toString().trim();
    }

    @Override
    public String getValue() {
        return mEtText.getText().toString().trim();
    }

    public TextEdit setInputType(int etType) {
        mEtText.setInputType(etType);
        return this;
    }

    public TextEdit setTransformationMethod(HideReturnsTransformationMethod instance) {
        mEtText.setTransformationMethod(instance);
        return this;
    }

    /**
     * 输入框有效字符数输入限制
     */
    public TextEdit setMaxLength(int length) {
        // Replaces every filter on the field, so it also removes the six-character limit from
        // setVerifyCode; whichever of the two is called last wins.
        InputFilter[] filters = {new InputFilter.LengthFilter(length) {
        }};
        mEtText.setFilters(filters);
        return this;
    }

    @Override
    public TextEdit setValue(String value) {
        try {
            // Moves the cursor to the end after the write. afterTextChanged runs during setText,
            // so the listener sees the lock set; finally clears the lock even if setText throws.
            mIsLock = true;
            mEtText.setText(value);
            Editable etext = mEtText.getText();
            Selection.setSelection(etext, etext.length());
            return this;
        } finally {
            mIsLock = false;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        mEtText.setEnabled(enabled);
    }

    /**
     * Does not take the lock, so an attached OnValueChangedListener is told the display text.
     */
    public TextEdit setValue(String display, String value) {
        mValue = value;
        mEtText.setText(display);
        return this;
    }

    public TextEdit addTextChangedListener(TextWatcher watcher) {
        mEtText.addTextChangedListener(watcher);
        return this;
    }

    public TextEdit setHint(String hint) {
        mEtText.setHint(hint);
        return this;
    }

    public TextEdit setEditEnable(boolean enable) {
        mEtText.setEnabled(enable);
        return this;
    }

    public TextEdit setPassword() {
        // Masks the text through the input type; a later tap on the eye icon replaces the masking.
        mEtText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return this;
    }

    public TextEdit setMobile() {
        // Swaps in a key listener that accepts only the ten digits; it sets no length limit.
        mEtText.setKeyListener(new NumberKeyListener() {
            @NonNull
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });
        return this;
    }

    public TextEdit setMoney() {
        mEtText.setInputType(InputType.TYPE_CLASS_NUMBER);
        return this;
    }

    public TextEdit setMoney2() {
        // Like setMobile but also accepts '.'.
        mEtText.setKeyListener(new NumberKeyListener() {
            @NonNull
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'};
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });
        return this;
    }

    public TextEdit setTvSize(float size) {
        mEtText.setTextSize(size);
        return this;
    }

    public TextEdit setEye(boolean visable) {
        ivRight.setVisibility(visable ? View.VISIBLE : View.GONE);
        return this;
    }

    public TextEdit setTvColor(int color) {
        mEtText.setTextColor(color);
        return this;
    }

    /**
     * 设置验证码输入, 类型为数字, 长度为6
     */
    public TextEdit setVerifyCode() {
        // Sets number input and replaces all filters with one six-character limit.
        mEtText.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] filters = {new InputFilter.LengthFilter(6)};
        mEtText.setFilters(filters);
        return this;
    }

    public @NonNull
    EditText getEditor() {
        return mEtText;
    }

    public TextEdit showRemarks() {
        // Creates the remark line once and adds it to the input row, hidden. setRemarks needs this
        // to have run first, since it dereferences mTvRemarks.
        if (mTvRemarks == null) {
            mTvRemarks = new TextView(getContext());
            mTvRemarks.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            mTvRemarks.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            mTvRemarks.setVisibility(View.GONE);
            mLlEt.addView(mTvRemarks);
        }
        return this;
    }

    /**
     * 显示下拉列表按钮
     */
    public TextEdit showSelect(String text, Drawable drawable, View.OnClickListener clickListener) {
        // mSelectTitle is inherited. The button is created once, so later calls keep the first
        // text, drawable and click listener.
        if (mSelectTitle == null) {
            mSelectTitle = new TextView(getContext());
            mSelectTitle.setText(text);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mSelectTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mSelectTitle.setCompoundDrawablePadding(ContextUtil.dip2px(getContext(), 5));
            mSelectTitle.setLayoutParams(params);
            mSelectTitle.setTextColor(getResources().getColor(R.color.color_00c1de));
            mSelectTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mSelectTitle.setGravity(Gravity.RIGHT);
            mSelectTitle.setOnClickListener(clickListener);
            mLlEt.addView(mSelectTitle);
        }
        return this;
    }

    public TextEdit setRemarks(String remarks) {
        mTvRemarks.setText(remarks);
        // Blank or whitespace-only remarks hide the line; any other text shows it.
        mTvRemarks.setVisibility(StringUtil.isNullOrWhiteSpace(remarks) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * The watcher is added at most once; later calls only replace mListener, so the field never
     * gets a second watcher.
     */
    public void setOnValueChangedListener(OnValueChangedListener listener) {
        mListener = listener;
        if (mTwWatcher == null) {
            mTwWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!mIsLock && mListener != null) {
                        mListener.onChanged(s.toString());
                    }
                }
            };
            mEtText.addTextChangedListener(mTwWatcher);
        }
    }

    public String getmValue() {
        return mValue;
    }

    public void setmValue(String mValue) {
        this.mValue = mValue;
    }

    public void setOnRightClickListener(View.OnClickListener clickListener) {
        // throttleFirst passes the first tap and drops any more within one second. Errors are
        // ignored. Each call adds another subscription, so listeners from earlier calls keep
        // firing too.
        RxView.clicks(tvRightBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> clickListener.onClick(tvRightBtn),
                        throwable -> {
                        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_text;
    }
}
