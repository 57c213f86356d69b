/*
 * Hosts the word homework end screen. It inflates its layout through data binding, reads the
 * exercise detail from the shared LiveData, and builds a tab pager over a fragment list.
 * addFragment fills that list before the pager adapter is created. Subclasses that override
 * addFragment must therefore add all their fragments in that call, including the second tab
 * through addSecondFragment.
 */
package com.zenlador.es.student.activity.homework;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zenlador.es.student.R;
import com.zenlador.es.student.adaper.FragmentTabPagerAdapter;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.databinding.ActivityHomeWordV3Binding;
import com.zenlador.es.student.fragment.article.ClassReportFragment;
import com.zenlador.es.student.fragment.article.HomeWordV3EndFragment;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.presenter.SimpleListPresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeWordV3EndActivity extends BaseWangActivity<SimpleListPresenter> {


    public Fragment firstFragment;
    public Fragment secondFragment;
    public List<Fragment> fragments = new ArrayList<>();
    FragmentTabPagerAdapter adapter;

    protected ActivityHomeWordV3Binding binding;
    public ExerciseDeatailBean bean;

    @Override
    protected SimpleListPresenter getPresenter() {
        return new SimpleListPresenter( this );
    }

    /**
     * Sets the content view through data binding so binding is ready for subclasses, and returns
     * its root view.
     */
    @Override
    public View setCusContentView() {
        binding = DataBindingUtil.setContentView( this, getLayoutId() );
        return binding.rootCus;
    }

    @Override
    public void onInitView() {
        bean = ExerciseDetailLiveData.getInstance().getValue();
        initDialog();
    }

    private void doDialogEvent(){
        // The under-target dialog needs a ratio setting, a ratio score below it (for example a
        // setting of 80 and a score of 75), and hwNext returning true. A null setting skips the
        // dialog.
        if (bean.getExam_attend().getRatio_setting()!=null
                &&bean.getExam_attend().getRatio_score()<bean.getExam_attend().getRatio_setting()) {
            if (AppUtil.hwNext(bean)) {

                boolean isExpire = AppUtil.isHomeWorkListExpireShow( EsStudentApp.getInstance().getStudentInfo() );
                DialogUtil.showConfimDialog1( mContext, isExpire, "作业未达标", bean, "我再练练", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void noListener() {
                    }

                    @Override
                    public void yesListener() {
                    }
                } );
            }
        }
    }

    @Override
    public void onInitData() {
        addFragment();
        // Created after addFragment so the adapter gets the filled list, with the fragments in the
        // order they were added.
        adapter = new FragmentTabPagerAdapter( mContext, fragments, R.id.main_frame, 0 );
    }


    public void addFragment() {

        firstFragment = new HomeWordV3EndFragment();
        fragments.add( firstFragment );

        addSecondFragment();
    }

    public void addSecondFragment() {
        secondFragment = new ClassReportFragment();
        fragments.add( secondFragment );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_word_v3;
    }

    /**
     * Hook called from onInitView right after bean is read, and it does nothing here.
     */
    public void initDialog() {
    }
}
