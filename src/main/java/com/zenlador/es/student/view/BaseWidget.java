/*
 * Base for composite widgets: it stacks a hidden 1dp top border, a view inflated from the layout a
 * subclass returns from getViewLayout, and a hidden 1dp bottom border in a vertical LinearLayout.
 * Subclasses fill in the inflated view through the init hooks. Both constructors build the
 * children in that order and run init before setting mInited. After that, addView places appended
 * children before the bottom border so the border stays last. Border and padding helpers return
 * this so calls can be chained.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.utils.ContextUtil;

public abstract class BaseWidget extends LinearLayout {
    private LayoutInflater mInflater;
    /**
     * Root of the inflated layout, set in createCoreView during construction and passed to both
     * init hooks.
     */
    protected ViewGroup mView;
    private View mBorderTop;
    private View mBorderBottom;

    public BaseWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackground(new ColorDrawable(getResources().getColor(R.color.transparent)));
        mBorderTop = createBorderView();
        mBorderTop.setVisibility(GONE);
        addView(mBorderTop);
        createCoreView(context);
        mBorderBottom = createBorderView();
        mBorderBottom.setVisibility(GONE);
        addView(mBorderBottom);
        // Runs after all three children exist, so subclasses can look up views inside mView and
        // show borders from init.
        init(mView);
        // Only from here on does addView redirect appended children above the bottom border;
        // during construction children go where they are asked.
        mInited = true;
    }

    public BaseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackground(new ColorDrawable(getResources().getColor(R.color.transparent)));
        mBorderTop = createBorderView();
        mBorderTop.setVisibility(GONE);
        addView(mBorderTop);
        createCoreView(context);
        mBorderBottom = createBorderView();
        mBorderBottom.setVisibility(GONE);
        addView(mBorderBottom);
        init(mView);
        // Runs after the plain init, so attribute-driven setup can override defaults set there.
        init(mView, attrs);
        mInited = true;
    }

    /**
     * Declared after the constructors but still false while they run, since it has no initializer
     * that would run after them.
     */
    private boolean mInited;

    /**
     * Every addView overload without an index reaches here with index -1. Example: children [top,
     * core, bottom] give count 3, so an appended child goes to index 2, between core and bottom.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mInited) {
            if (index < 0)
                super.addView(child, getChildCount() - 1, params);
            else
                super.addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public BaseWangActivity getBaseActivity() {
        // The cast throws ClassCastException unless the widget was created with a BaseWangActivity
        // as its context.
        return (BaseWangActivity) getContext();
    }

    protected LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    protected void createCoreView(Context context) {
        // Inflating with a null root means layout_* attributes on the layout's root element are
        // not applied; addView then gives it default LinearLayout params.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = (ViewGroup) mInflater.inflate(getViewLayout(), null);
        addView(mView);
    }

    private View createBorderView() {
        View view = new View(getContext());
        // Full width and one dip tall, converted with ContextUtil.dip2px.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ContextUtil.dip2px(getContext(), 1));
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.color.color_eeeeee);
        return view;
    }

    public BaseWangActivity getActivity() {
        return (BaseWangActivity) getContext();
    }

    /**
     * Subclasses override this to name their layout resource; createCoreView inflates whatever id
     * it returns.
     */
    protected int getViewLayout() {
        return 0;
    }

    /**
     * Hook for subclasses; called once from each constructor after the borders and core view are
     * added.
     */
    protected void init(View view) {

    }

    /**
     * Called only by the XML constructor, after init(View).
     */
    protected void init(View view, AttributeSet attrs) {

    }

    public BaseWidget showTopBorder() {
        mBorderTop.setVisibility(VISIBLE);
        return this;
    }

    public BaseWidget showBottomBorder() {
        mBorderBottom.setVisibility(VISIBLE);
        return this;
    }

    public BaseWidget hideBottomBorder() {
        mBorderBottom.setVisibility(GONE);
        return this;
    }

    public View getBorderBottom() {
        return mBorderBottom;
    }

    public View getView() {
        return mView;
    }

    /**
     * Indents the bottom border along with the content by default.
     */
    public BaseWidget setPaddingLeft(int value) {
        return setPaddingLeft(value, true);
    }

    public BaseWidget setPaddingLeft(int value, boolean needBorder) {
        // value is in dip; the same pixel amount is used for the padding and for the border
        // margin.
        int dip2px = ContextUtil.dip2px(getContext(), value);
        getView().setPadding(dip2px, getView().getPaddingTop(), getView().getPaddingRight(), getView().getPaddingBottom());
        // The null check covers the case where the bottom border is not present.
        if (needBorder && getBorderBottom() != null && getBorderBottom().getLayoutParams() instanceof
                ViewGroup.MarginLayoutParams) {
            LayoutParams layoutParams = (LayoutParams) getBorderBottom().getLayoutParams();
            // Left margin matches the content padding, so the divider starts where the content
            // starts; other margins are reset to 0.
            layoutParams.setMargins(dip2px, 0, 0, 0);
            getBorderBottom().requestLayout();
        }
        return this;
    }

    /**
     * Unlike setPaddingLeft, p is taken as pixels and applied to both left and right; top and
     * bottom padding are kept.
     */
    public BaseWidget setPadding(int p) {
        mView.setPadding(p, mView.getPaddingTop(), p, mView.getPaddingBottom());
        return this;
    }
}
