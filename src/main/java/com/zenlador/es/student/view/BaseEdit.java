/*
 * Abstract base for form input widgets, built on BaseWidget. It adds a title with an optional red
 * required-field asterisk, clickable select labels, and search-filter settings. Subclasses supply
 * getValue, getDisplayValue and setValue(String), and the other setValue overloads here feed into
 * that one. The title is either title_tv in mView or a row built in code and inserted at child
 * index 1, with mView re-padded below it. setTitleCore redraws the title from the title field and
 * mustInput, so changing either calls it. getSearchData packs the value and search settings into
 * JSON for filtering.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.ContextUtil;
import com.zenlador.es.student.common.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEdit extends BaseWidget {


    public BaseEdit(Context context) {
        super(context);
    }

    public BaseEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds the title without the asterisk; setTitleCore adds the asterisk only when drawing.
     */
    private String title = "";

    /**
     * Set by setSearch and read only by getSearchData; these stay null until setSearch is called.
     */
    private String mSearchField;
    private String mSearchOperator;
    private String mSearchDataType;
    private boolean mIsTemp;


    public void setValue(int value) {
        setValue(String.valueOf(value));
    }

    /**
     * A null value becomes an empty string when isClear is true and "0" otherwise; for example,
     * setValue(null, false) shows 0.
     */
    public void setValue(Integer value, boolean isClear) {
        if (value == null) {
            if (isClear) {
                setValue("");
            } else {
                setValue("0");
            }
        } else {
            setValue(String.valueOf(value));
        }
    }

    /**
     * 设置顶部的标题文字
     *
     * @param title 顶部的标题文字
     * @return BaseEdit()
     */
    public BaseEdit setTopTitle(String title) {
        // The row is built only while mTvTitle is null. Once mTvTitle exists, whether built here,
        // by setTopTitleAndSelectTitle, or looked up by setTitleWidth, later calls only update the
        // text.
        if (mTvTitle == null) {
            isTopTitle = true;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int horizontalPadding = ContextUtil.dip2px(getContext(), 10);
            int verticalPadding = ContextUtil.dip2px(getContext(), 15);
            LinearLayout topTitleLayout = new LinearLayout(getContext());
            // This tag is how addSelectItem finds the row later through findViewWithTag.
            topTitleLayout.setTag("TopTitleLayout");
            topTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
            topTitleLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, 0);
            topTitleLayout.setLayoutParams(layoutParams);
            mTvTitle = new TextView(getContext());
            LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            mTvTitle.setLayoutParams(titleLayoutParams);
            mTvTitle.setPadding(0, 0, horizontalPadding, 0);
            mTvTitle.setTextColor(getResources().getColor(R.color.colorBlack));
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            topTitleLayout.addView(mTvTitle);
            // The row is inserted at child index 1. mView is then padded 10 dp on the sides, 5 dp
            // on top and 15 dp below, so it sits under the title.
            addView(topTitleLayout, 1);
            ViewGroup.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mView.setPadding(horizontalPadding, ContextUtil.dip2px(getContext(), 5), horizontalPadding, verticalPadding);
            mView.setLayoutParams(viewLayoutParams);
        }
        this.title = title;
        setTitleCore();
        return this;
    }

    protected boolean isTopTitle;

    /**
     * When mustInput is set, the red span covers the single character after the title; for the
     * title "Name" it spans 4 to 5. Nothing happens while mTvTitle is null.
     */
    protected void setTitleCore() {
        if (mTvTitle != null) {
            if (mustInput) {
                SpannableString mySpannableString = new SpannableString(title + "*");
                mySpannableString.setSpan(new ForegroundColorSpan(Color.RED), title.length(), title.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvTitle.setText(mySpannableString);
            } else {
                mTvTitle.setText(title);
            }
        }
    }

    /**
     * 添加选择号需要的图标
     *
     * @param selectTitle 标题文字
     * @param drawable    标题前面需要的图标
     * @return BaseEdit()
     */
    public BaseEdit addSelectItem(String selectTitle, Drawable drawable) {
        // Uses the fixed tag "1", so a repeat call through this overload is ignored while a label
        // tagged "1" is in the row.
        return addSelectItem("1", selectTitle, drawable);
    }

    /**
     * 添加可以选择的控件
     *
     * @param tag         标识
     * @param selectTitle 选择标题
     * @param drawable    图标
     * @return
     */
    public BaseEdit addSelectItem(String tag, String selectTitle, Drawable drawable) {
        LinearLayout topTitleLayout = (LinearLayout) findViewWithTag("TopTitleLayout");
        // Adds a label only if the tagged row from setTopTitle exists, the text is non-empty, and
        // no view in the row has this tag. Rows built by setTopTitleAndSelectTitle carry no tag,
        // so they are never found here.
        if (topTitleLayout != null && !StringUtil.isEmpty(selectTitle) && (TextView) topTitleLayout.findViewWithTag(tag) == null) {
            TextView mSelectTitle = new TextView(getContext());
            LinearLayout.LayoutParams selectLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mSelectTitle.setTag(tag);
            mSelectTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mSelectTitle.setCompoundDrawablePadding(ContextUtil.dip2px(getContext(), 5));
            mSelectTitle.setLayoutParams(selectLayoutParams);
            mSelectTitle.setPadding(ContextUtil.dip2px(getContext(), 15), 0, 0, 0);
            mSelectTitle.setTextColor(getResources().getColor(R.color.color_00c1de));
            mSelectTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mSelectTitle.setGravity(Gravity.RIGHT);
            mSelectTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the listener when the click happens, so setOnClickedListener may be
                    // called after the label is added.
                    if (onClickedListener != null) {
                        onClickedListener.onClick(v);
                    }
                }
            });
            mSelectTitle.setText(selectTitle);
            topTitleLayout.addView(mSelectTitle);
        }
        return this;
    }

    /**
     * 设置顶部的文字和选中的文字
     * 选中的文字的前面是个drawable
     *
     * @param title       顶部的标题
     * @param selectTitle 右边的标题
     * @param drawable    右边标题的前面需要的图片
     * @return BaseEdit()
     */
    public BaseEdit setTopTitleAndSelectTitle(String title, String selectTitle, Drawable drawable) {
        this.title = title;
        int horizontalPadding = ContextUtil.dip2px(getContext(), 10);
        int verticalPadding = ContextUtil.dip2px(getContext(), 15);
        // A new row is built on every call. It is attached when this call creates mTvTitle or
        // mSelectTitle in it.
        LinearLayout topTitleLayout = new LinearLayout(getContext());
        topTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topTitleLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, 0);
        topTitleLayout.setLayoutParams(layoutParams);
        // An empty title leaves the current title and its text unchanged.
        if (!StringUtil.isEmpty(title)) {
            // 判断是否有原先的title
            if (mTvTitle == null) {
                isTopTitle = true;
                mTvTitle = new TextView(getContext());
                LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                mTvTitle.setLayoutParams(titleLayoutParams);
                mTvTitle.setTextColor(getResources().getColor(R.color.colorBlack));
                mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                topTitleLayout.addView(mTvTitle);
                addView(topTitleLayout, 1);
            }
            this.title = title;
            setTitleCore();
        }
        if (!StringUtil.isEmpty(selectTitle)) {
            // If mTvTitle already existed, this fresh row holds only the select label and is added
            // as a second row at index 1. If mTvTitle was just created above, the row is already
            // attached, and the getParent check prevents a second addView, which would throw.
            if (mSelectTitle == null) {
                mSelectTitle = new TextView(getContext());
                LinearLayout.LayoutParams selectLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mSelectTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mSelectTitle.setCompoundDrawablePadding(ContextUtil.dip2px(getContext(), 5));
                mSelectTitle.setLayoutParams(selectLayoutParams);
                mSelectTitle.setTextColor(getResources().getColor(R.color.color_00c1de));
                mSelectTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                mSelectTitle.setGravity(Gravity.RIGHT);
                mSelectTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickedListener != null) {
                            onClickedListener.onClick(v);
                        }
                    }
                });
                topTitleLayout.addView(mSelectTitle);
                if (topTitleLayout.getParent() == null) {
                    addView(topTitleLayout, 1);
                }
            }
            // The text is replaced on every call, but the drawable is set only when the label is
            // first created.
            mSelectTitle.setText(selectTitle);
        }
        ViewGroup.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // mView's padding and layout params are reset on every call, even when nothing new was
        // added.
        mView.setPadding(horizontalPadding, ContextUtil.dip2px(getContext(), 5), horizontalPadding, verticalPadding);
        mView.setLayoutParams(viewLayoutParams);
        return this;
    }

    /**
     * 设置属性文字的大小
     *
     * @param titleSize 属性文字的大小
     * @return BaseEdit()
     */
    public BaseEdit setTitleSize(int titleSize) {
        // Needs mTvTitle to exist already; setTextSize(int) is interpreted in sp.
        mTvTitle.setTextSize(titleSize);
        return this;
    }


    protected TextView mTvTitle;
    protected TextView mSelectTitle;

    public BaseEdit setTitle(String title, int icon) {
        setTitle(title);
        setIcon(icon);
        return this;
    }

    /**
     * Scales the icon to 21 by 21 dp and places it left of the title with 8 dp padding.
     * setCompoundDrawables needs the bounds set first, or the drawable is not drawn.
     */
    private BaseEdit setIcon(int icon) {
        Drawable drawable = getResources().getDrawable(icon);
        int dp = ContextUtil.dip2px(getContext(), 21);
        drawable.setBounds(0, 0, dp, dp);
        mTvTitle.setCompoundDrawables(drawable, null, null, null);
        int padding = ContextUtil.dip2px(getContext(), 8);
        mTvTitle.setCompoundDrawablePadding(padding);
        return this;
    }

    public BaseEdit setTitle(String title) {
        // Passes 70, the value that keeps the XML width. The call still matters because it looks
        // up title_tv in mView when mTvTitle is null.
        setTitleWidth(70);
        this.title = title;
        setTitleCore();
        return this;
    }

    public String getTitle() {
        return title;
    }


    /**
     * setTitleCore runs first and its text is then replaced. The spannable shown ignores
     * mustInput, and the title field is left unchanged.
     */
    public BaseEdit setTitle(SpannableString title) {
        setTitleCore();
        mTvTitle.setText(title);
        return this;
    }

    public BaseEdit setTitleWidth(int custom) {
        if (mTvTitle == null) {
            mTvTitle = mView.findViewById(R.id.title_tv);
        }
        // Any other value is treated as dp and converted to pixels; for example, 100 sets the
        // width to dip2px(100).
        if (custom != 70) {  // 为70时不设置，采用xml默认宽度
            mTvTitle.setWidth(ContextUtil.dip2px(getContext(), custom));
        }
        return this;
    }

    private boolean mustInput;

    /**
     * Both mustInput and notMustInput redraw the title at once, so they can be called before or
     * after the title is set.
     */
    public BaseEdit mustInput() {
        mustInput = true;
        setTitleCore();
        return this;
    }

    public boolean isMustInput() {
        return mustInput;
    }

    public BaseEdit notMustInput() {
        mustInput = false;
        setTitleCore();
        return this;
    }

    public interface OnClickedListener {
        void onClick(android.view.View v);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public abstract String getValue();

    public abstract String getDisplayValue();

    public abstract BaseEdit setValue(String value);


    public interface OnValueChangedListener {
        void onChanged(String value);
    }

    /**
     * Shared by every select label; while it is null, label clicks do nothing.
     */
    public OnClickedListener onClickedListener;

    public void setOnClickedListener(OnClickedListener listener) {
        onClickedListener = listener;
    }


    /**
     * 设置高等筛选字段名称
     */
    public BaseEdit setSearch(String field) {
        // Defaults to the "String" data type, the "Like" operator and not temporary.
        return setSearch(field, "String", "Like");
    }

    /**
     * 设置高等筛选字段名称
     */
    public BaseEdit setSearch(String field, String dataType, String operator) {
        return setSearch(field, dataType, operator, false);
    }

    /**
     * 设置高等筛选字段名称
     */
    public BaseEdit setSearch(String field, String dataType, String operator, boolean isTemp) {
        mSearchField = field;
        mSearchDataType = dataType;
        mSearchOperator = operator;
        mIsTemp = isTemp;
        return this;
    }


    /**
     * Returns null unless the value, display value and search field are all non-blank. For
     * example, a widget never given setSearch, or one with an empty value, yields null. A
     * JSONException also ends in null.
     */
    public JSONObject getSearchData() {
        String value = getValue();
        String displyValue = getDisplayValue();
        if (!StringUtil.isNullOrWhiteSpace(displyValue) && !StringUtil.isNullOrWhiteSpace(value) && !StringUtil.isNullOrWhiteSpace(mSearchField)) {
            JSONObject jObect = new JSONObject();
            try {
                jObect.put("Name", mSearchField);
                jObect.put("DisplayName", displyValue);
                jObect.put("Value", value);
                jObect.put("Operator", mSearchOperator);
                jObect.put("DataType", mSearchDataType);
                // org.json's put with a null operator or data type removes that key instead of
                // storing null.
                jObect.put("IsTemp", mIsTemp);

                return jObect;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
