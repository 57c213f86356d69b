/*
 * Vertical LinearLayout base that inflates the layout named by getViewLayout, adds it as a child
 * and then runs the subclass init hooks on it.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class QuestionView extends LinearLayout {
	
    private boolean mInited;
    private LayoutInflater mInflater;

    protected ViewGroup mView;

    public QuestionView(Context context) {
        super(context);
    	this.setOrientation(VERTICAL);
    	createCoreView(context);
    	init(mView);
    	
        mInited = true;
    }

    /**
     * Both hooks run inside this constructor, before subclass field initializers. Values that
     * subclasses set in init survive only if those fields have no initializers.
     */
    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    	this.setOrientation(VERTICAL);
    	createCoreView(context);
    	init(mView);
    	init(mView, attrs);
    	
        mInited = true;
    }

    protected void createCoreView(Context context){
    	mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the layout root's layout_ attributes, so addView
        // applies default LinearLayout parameters.
        mView = (ViewGroup) mInflater.inflate(getViewLayout(), null);
    	addView(mView);
    }
    
    public abstract int getViewLayout();
    protected void init(ViewGroup mView){}
    protected void init(ViewGroup mView, AttributeSet attrs){} 

}
