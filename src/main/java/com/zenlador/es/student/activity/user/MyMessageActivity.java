/*
 * Hosts MyMessageFragment in fl_container and adds a clear-all action to the title bar's right
 * text. Confirming the dialog asks MyMessageAcPresenter to clear the messages. On its callback a
 * toast is shown and a RefreshBus for the message route is posted on the default EventBus.
 */
package com.zenlador.es.student.activity.user;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bus.RefreshBus;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.fragment.MyMessageFragment;
import com.zenlador.es.student.presenter.MyMessageAcPresenter;
import com.zenlador.es.student.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的消息
 */
@Route(path = "/user/message")
public class MyMessageActivity extends BaseWangActivity<MyMessageAcPresenter> {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @Override
    protected MyMessageAcPresenter getPresenter() {
        return new MyMessageAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void onInitView() {
        // The right-hand text of the title bar opens the clear confirmation.
        titleBar.setOnRightTxtClickListener(this::clickRight);
    }

    private void clickRight() {
        DialogUtil.showDialog(mContext, "确认清空么？", "清空", "取消", new DialogUtil.OnClickYesListener() {
            @Override
            public void yesListener() {
                // Only the yes branch calls the presenter; cancelling does nothing.
                mPresenter.clearMessage(new MyCallBack<Object>() {
                    @Override
                    public void callback(Object call) {
                        ToastUtil.showShort("清空完成！");
                        // The event carries this screen's route path and 0; listeners on the bus
                        // decide how to refresh.
                        EventBus.getDefault().post(new RefreshBus("/user/message", 0));
                    }
                });
            }

            @Override
            public void noListener() {

            }
        });
    }

    @Override
    public void onInitData() {
        addFragment(MyMessageFragment.class);
    }

    /**
     * The fragment is created through the FragmentFactory and tagged with its simple class name.
     * commitAllowingStateLoss avoids an exception if state was already saved, and
     * executePendingTransactions runs the replace at once so the returned fragment is attached.
     */
    protected Fragment addFragment(Class<?> clss) {
        Fragment mFragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(mContext.getClassLoader(), clss.getName());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, mFragment, clss.getSimpleName());
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        return mFragment;
    }

    @Override
    public void onBackPressed() {
        // Finishes through supportFinishAfterTransition so a shared element return transition can
        // play.
        supportFinishAfterTransition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After teardown onBackPressed runs again, which calls supportFinishAfterTransition.
        onBackPressed();
    }
}
