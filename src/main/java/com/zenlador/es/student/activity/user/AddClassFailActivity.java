/*
 * Builds the whole screen in onInitView from two extras. The class name fills the title text, and
 * the same-name account list fills a ListView of name and account rows. The header line has text
 * only when that list is non-empty, and the back button just finishes.
 */
package com.zenlador.es.student.activity.user;

import android.widget.ListView;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.BaseAdapter.abslistview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.signin.model.bean.FindAccountStudentList;
import com.zenlador.es.student.signin.model.bean.FindAccoutStudentModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 班级不允许加入：班级的老师未开放加入时显示，并列出该班级中同名的账号
 */
public class AddClassFailActivity extends BaseWangActivity<BasePresenter> {
    String className;
    FindAccountStudentList studentList;

    @Override
    public void onInitView() {
        className = getIntent().getStringExtra("className");
        studentList = getIntent().getParcelableExtra("studentList");
        // An absent list is replaced by an empty one, so size() and the adapter below need no null
        // checks.
        if (studentList == null) {
            studentList = new FindAccountStudentList();
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        // Without a className extra the sentence falls back to 该班级, e.g. null gives
        // 该班级暂不允许加入，请联系老师开放加入班级.
        tvTitle.setText(String.format("%s暂不允许加入，请联系老师开放加入班级", className == null ? "该班级" : className));
        TextView tvSameName = findViewById(R.id.tv_same_name);
        // With zero accounts the header text is emptied; the view itself is not hidden.
        tvSameName.setText(studentList.size() > 0 ? "该班级已存在以下同名账号，可直接登录：" : "");
        ListView lvMain = findViewById(R.id.lv_main);
        lvMain.setAdapter(new CommonAdapter<FindAccoutStudentModel>(mContext, R.layout.item_find_account, studentList) {
            @Override
            public void convert(ViewHolder holder, FindAccoutStudentModel model, int postion) {
                holder.setText(R.id.tv_name, model.getStudentName());
                holder.setText(R.id.tv_phone, model.getAccount());
            }
        });
        // throttleFirst keeps only the first click in each 1-second window, bindUntilEvent ends
        // the subscription on DESTROY, and errors go to PLog.e.
        RxView.clicks(findViewById(R.id.btn_back)).compose(this.<Unit>bindUntilEvent(ActivityEvent.DESTROY)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> finish(), PLog::e);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_class_fail;
    }

    @Override
    public void onInitData() {

    }
}
