/*
 * Shows the accounts found by account recovery: a title with the searched name and the number of
 * matches, one list row per student, and a button that opens the login route and closes this
 * screen. ARouter injection inside getLayoutId fills the two fields from the intent, and
 * onInitView builds the list from them. There is no presenter and no data loading.
 */
package com.zenlador.es.student.signin.view.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.signin.model.bean.FindAccountStudentList;
import com.zenlador.es.student.signin.model.bean.FindAccoutStudentModel;
import com.zenlador.es.student.view.TitleBar;

import java.util.ArrayList;

/**
 * 找回账号结果：列出找到的账号（姓名、账号），可回到登录页登录
 */
@Route(path = "/user/findAccountResult")
public class FindAccountResultActivity extends BaseWangActivity<BasePresenter> {

    @Autowired
    public FindAccountStudentList studentList;
    @Autowired
    public String name;

    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_find_account_result;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onInitView() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnLeftBackListener(this::finish);
        TextView tvTitle = findViewById(R.id.tv_title);
        ListView lvMain = findViewById(R.id.lv_main);
        // A null list counts as zero, so the title and loop still work; e.g. name null and 3
        // students gives "已为找到3个账号".
        int count = studentList == null ? 0 : studentList.size();
        tvTitle.setText(String.format("已为%s找到%d个账号", name == null ? "" : name, count));
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            FindAccoutStudentModel model = studentList.get(i);
            // Each row is the student name, two spaces, then the account; the adapter places it in
            // tv_name of the item layout.
            rows.add(model.getStudentName() + "  " + model.getAccount());
        }
        lvMain.setAdapter(new ArrayAdapter<>(this, R.layout.item_find_account_result, R.id.tv_name, rows));
        findViewById(R.id.btn_sub).setOnClickListener(v -> {
            // Calling finish() after navigating removes this page, so Back from the login page
            // does not return to it.
            ARouter.getInstance().build("/login/in").navigation();
            finish();
        });
    }

    @Override
    public void onInitData() {

    }
}
