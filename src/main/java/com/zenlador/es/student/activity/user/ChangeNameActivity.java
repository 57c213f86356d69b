/*
 * Lets the student edit their name. onInitView fills the field from the app's cached
 * StudentInfoBean. The submit click checks the input and then asks the presenter to save it. On
 * success a confirm dialog appears, and its button closes the screen.
 */
package com.zenlador.es.student.activity.user;

import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.presenter.ChangeNameAcPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.view.TitleBar;

public class ChangeNameActivity extends BaseWangActivity<ChangeNameAcPresenter> {

    @BindView(R.id.main_title)
    TitleBar mainTitle;
    @BindView(R.id.te_name)
    EditText teName;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected ChangeNameAcPresenter getPresenter() {
        return new ChangeNameAcPresenter(this);
    }

    /**
     * Runs on the submit button through ButterKnife. It returns early with a toast on the first
     * failed check.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        String newName = teName.getText().toString();
        if (StringUtil.isEmpty(newName)) {
            ToastUtil.showShort("请输入你的姓名");
            return;
        }
        // length() counts UTF-16 units, so a 12-character Chinese name passes and a 13-character
        // one is rejected.
        if (newName.length() > 12) {
            ToastUtil.showShort("姓名的长度不能超过12个字符");
            return;
        }
        // 请求服务器更新用户名
        mPresenter.changeName(newName, new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                // Only the confirm button closes the screen; the no callback does nothing, so the
                // page stays open.
                DialogUtil.showconfirmfDialog(mContext, "修改姓名", "姓名修改成功！", "好", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        finish();
                    }

                    @Override
                    public void noListener() {

                    }
                });

            }
        });


    }

    @Override
    public void onInitView() {
        StudentInfoBean studentInfoBean = EsStudentApp.getInstance().getStudentInfo();
        // With no cached student info, an empty bean stands in, so the field is filled from its
        // empty name instead of failing on null.
        if (studentInfoBean == null) {
            studentInfoBean = new StudentInfoBean();
        }
        teName.setText(StringUtil.empty(studentInfoBean.getUser_name()));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_name;
    }

    @Override
    public void onInitData() {

    }
}
