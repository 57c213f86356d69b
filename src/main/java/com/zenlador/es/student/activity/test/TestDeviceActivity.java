/*
 * Start screen of the device test: its one button asks the presenter, through goToTestPlayVideo,
 * to move on to audio playback.
 */
package com.zenlador.es.student.activity.test;

import butterknife.OnClick;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.presenter.NoCardSettingAcPresenter;

public class TestDeviceActivity extends BaseWangActivity<NoCardSettingAcPresenter> {

    @Override
    protected NoCardSettingAcPresenter getPresenter() {
        return new NoCardSettingAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_device;
    }

    @Override
    public void onInitData() {
    }

    @Override
    public void onInitView() {


    }


    /**
     * TestDeviceActivity_ViewBinding attaches this method to the start button through a debouncing
     * click listener.
     */
    @OnClick(R.id.btn_start_test)
    public void onViewClicked() {
        mPresenter.goToTestPlayVideo();
    }
}
