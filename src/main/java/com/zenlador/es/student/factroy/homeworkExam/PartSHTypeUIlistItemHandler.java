/*
 * Builds a paged view for a pagesNode. Each child node becomes an ExamSHItemFragment page in a
 * ViewPager2, which moves only through next and previous buttons because swiping is turned off.
 * The inner ContentPagerAdapter holds the fragment list and the matching child items, and
 * ViewPager2 asks it for pages through createFragment. The root view and the fragment list are
 * kept in public fields.
 */
package com.zenlador.es.student.factroy.homeworkExam;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.databinding.LayoutHomeworkShVp2PageBinding;
import com.zenlador.es.student.fragment.homework.ExamSHItemFragment;

import java.util.ArrayList;
import java.util.List;

public class PartSHTypeUIlistItemHandler extends UIListItemHandler {
    public View mView;
    public List<ExamSHItemFragment> fragments;
    private ContentPagerAdapter contentPagerAdapter;


    public PartSHTypeUIlistItemHandler(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View itemHandle(HomeworkEventDetailBean.UIListItem uiListItem, String examid) {
        LayoutHomeworkShVp2PageBinding imageBinding = LayoutHomeworkShVp2PageBinding.inflate(inflater, null, false);
        imageBinding.examShTypeItemFragmentNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page forward from the current page; the previous button below moves
                // one page back.
                imageBinding.examShTypeItemMainVp2.setCurrentItem(imageBinding.examShTypeItemMainVp2.getCurrentItem()+1);
            }
        });
        imageBinding.examShTypeItemFragmentLastPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageBinding.examShTypeItemMainVp2.setCurrentItem(imageBinding.examShTypeItemMainVp2.getCurrentItem()-1);
            }
        });
        fragments=new ArrayList<>();
        List<HomeworkEventDetailBean.UIListItem> items=new ArrayList<>();

        // fragments and items are filled in the same order, so index i of each list refers to the
        // same child node.
        for (HomeworkEventDetailBean.UIListItem item:uiListItem.getChildNodes()){
            fragments.add(new ExamSHItemFragment(item));
            items.add(item);
        }
        // The inflater's context must be an AppCompatActivity, or this cast throws a
        // ClassCastException.
        contentPagerAdapter=new ContentPagerAdapter((AppCompatActivity) inflater.getContext(),fragments);
        // items is set right after construction and before setAdapter, so createFragment finds it
        // non-null for this adapter.
        contentPagerAdapter.items=items;
        imageBinding.examShTypeItemMainVp2.setAdapter(contentPagerAdapter);
        // With swiping disabled, only the two buttons change the page.
        imageBinding.examShTypeItemMainVp2.setUserInputEnabled(false);
        mView=imageBinding.getRoot();
        return imageBinding.getRoot();
    }

    public class ContentPagerAdapter extends FragmentStateAdapter{

        private  List<ExamSHItemFragment> datas;
        private List<HomeworkEventDetailBean.UIListItem> items;

        public ContentPagerAdapter(FragmentActivity fragmentActivity, List<ExamSHItemFragment> datas) {
            super(fragmentActivity);
            this.datas=datas;
        }

        @Override
        public Fragment createFragment(int position) {
            // When items is present, a fresh fragment is built for the position and stored back
            // into datas, replacing the one made in itemHandle. set keeps the list size, so
            // getItemCount does not change.
            if (items == null) {
                return datas.get(position);
            }
            ExamSHItemFragment fragment = new ExamSHItemFragment(items.get(position));
            datas.set(position, fragment);
            return fragment;
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

}
