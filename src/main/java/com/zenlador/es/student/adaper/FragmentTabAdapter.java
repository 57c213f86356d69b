/*
 * The constructor adds the first fragment to the container and registers this adapter on the
 * RadioGroup. Each check change maps the checked id to its child index and calls showTab. showTab
 * builds one transaction that shows or adds the chosen fragment and hides every other added one,
 * then records the index for getCurrentFragment.
 */
package com.zenlador.es.student.adaper;

import android.content.Context;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zenlador.es.student.common.base.fragment.BaseWangFragment;

import java.util.List;

/**
 * 底部 RadioGroup 切换 Fragment：第 i 个 RadioButton 对应第 i 个 Fragment，
 * 切换时隐藏当前页，显示（首次则添加）目标页。
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private List<BaseWangFragment> fragments;
    private RadioGroup rgs;
    private FragmentActivity fragmentActivity;
    private int fragmentContentId;
    /**
     * Starts at 0 to match the fragment added in the constructor; only showTab changes it.
     */
    private int currentTab = 0;

    public FragmentTabAdapter(Context context, List<BaseWangFragment> fragments, int fragmentContentId, RadioGroup rgs) {
        this.fragments = fragments;
        this.rgs = rgs;
        // The context must be a FragmentActivity, or this cast throws.
        this.fragmentActivity = (FragmentActivity) context;
        this.fragmentContentId = fragmentContentId;

        // 默认显示第一页
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        // fragments must not be empty, since index 0 is added without a check.
        ft.add(fragmentContentId, fragments.get(0));
        ft.commitAllowingStateLoss();

        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only direct children are searched, so buttons must sit directly in the group in fragment
        // order, e.g. the third child selects fragment 2; an id that is not found does nothing.
        for (int i = 0; i < rgs.getChildCount(); i++) {
            if (rgs.getChildAt(i).getId() == checkedId) {
                showTab(i);
                break;
            }
        }
    }

    /**
     * 切换到第 idx 页
     */
    public void showTab(int idx) {
        // An index outside the list, such as a fourth button with three fragments, leaves the page
        // and currentTab unchanged.
        if (idx < 0 || idx >= fragments.size()) {
            return;
        }
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            BaseWangFragment fragment = fragments.get(i);
            if (idx == i) {
                // A fragment is added only on its first visit and hidden afterwards, so each keeps
                // its state across switches.
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(fragmentContentId, fragment);
                }
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets a switch go through after state has been saved, at the risk
        // of that switch not being restored.
        ft.commitAllowingStateLoss();
        currentTab = idx;
    }

    public BaseWangFragment getCurrentFragment() {
        return fragments.get(currentTab);
    }
}
