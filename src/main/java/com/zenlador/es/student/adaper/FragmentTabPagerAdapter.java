/*
 * Adds the fragment at position index of the given list to the activity's container view
 * fragmentContentId. The constructor does this in one transaction, and no other fragment is added
 * or switched here.
 */
package com.zenlador.es.student.adaper;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 在容器 fragmentContentId 中放置一组 Fragment，创建时显示第 index 页
 */
public class FragmentTabPagerAdapter {

    private List<Fragment> fragments;
    private FragmentActivity fragmentActivity;
    private int fragmentContentId;

    /**
     * context must be a FragmentActivity, or the cast throws ClassCastException. index must lie
     * within fragments: index 2 needs at least three entries.
     */
    public FragmentTabPagerAdapter(Context context, List<Fragment> fragments, int fragmentContentId, int index) {
        this.fragments = fragments;
        this.fragmentActivity = (FragmentActivity) context;
        this.fragmentContentId = fragmentContentId;

        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        ft.add(fragmentContentId, fragments.get(index));
        // The add still commits if the activity has already saved its state, but then it may be
        // missing after a restore.
        ft.commitAllowingStateLoss();
    }
}
