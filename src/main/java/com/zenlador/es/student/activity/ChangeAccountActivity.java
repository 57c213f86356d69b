/*
 * Lists the accounts saved in AccountManager and lets the user switch to one or delete it. A
 * header text toggles the isManager flag, which both the row click handler and the adapter's
 * getView read: off means a tap asks to switch accounts through the presenter, on means a tap asks
 * to delete. The add-account row opens the login route and closes this screen. The adapter and the
 * click handler index the same list, and the header toggle relies on mAdapter, which is only
 * assigned in onInitData.
 */
package com.zenlador.es.student.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.main.homepage.view.adapter.SimuAdapter;
import com.zenlador.es.student.presenter.ChangeAccountPresenter;
import com.zenlador.es.student.signin.model.bean.AccountManager;
import com.zenlador.es.student.signin.model.bean.UserDataBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 账号管理
 */
public class ChangeAccountActivity extends BaseWangActivity<ChangeAccountPresenter> {

    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.ll_add_count)
    LinearLayout addCountll;
    @BindView(R.id.account_list)
    ListView listView;
    /**
     * When true, rows show a delete icon and a tap offers deletion instead of switching.
     */
    private boolean isManager = false;
    private AccountListAdapter mAdapter;
    /**
     * Read once when the activity object is created; this same list object is handed to the
     * adapter, so row indexes match the click handler's lookups.
     */
    private List<UserDataBean> mUserBeans = AccountManager.getInstance().getUserAccounts();

    @Override
    protected ChangeAccountPresenter getPresenter() {
        return new ChangeAccountPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_change;
    }

    @Override
    public void onInitView() {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("管理账号");
        rightText.setTextColor(mContext.getResources().getColor(R.color.color_fb3449));
        // throttleFirst drops further taps within one second of a handled one, and bindUntilEvent
        // ends the subscription on destroy; errors go to PLog.e.
        RxView.clicks(rightText).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    isManager = !isManager;
                    mAdapter.notifyDataSetChanged();
                }, PLog::e);
        RxView.clicks(addCountll).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Opens the route "/login/in" and finishes this activity.
                    ARouter.getInstance().build("/login/in").navigation();
                    finish();
                }, PLog::e);

    }

    /**
     * The body is empty, so the result passed in is not acted on here.
     */
    public void getTokenIsValid(Boolean isValid) {

    }

    @Override
    public void onInitData() {
        mAdapter = new AccountListAdapter(mUserBeans, new SimuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UserDataBean userDataBean = mUserBeans.get(position);
                // Outside manage mode, tapping another account asks for confirmation and then has
                // the presenter check its token; tapping the current one only shows a notice that
                // it is already logged in.
                if (!isManager) {
                    if (!userDataBean.isCurrent()) {
                        DialogUtil.showDialog(mContext, "确认切换此账号吗", "确认", "取消", new DialogUtil.OnClickYesListener() {
                            @Override
                            public void yesListener() {
                                mPresenter.checkToken(userDataBean);
                            }

                            @Override
                            public void noListener() {
                            }
                        });
                    } else {
                        DialogUtil.showconfirmfDialog1(mContext, "提示", "您已经登录该账号", "确定", null);
                    }

                } else {
                    // In manage mode, a confirmed delete removes any account except the current
                    // one, which gets a notice instead.
                    DialogUtil.showDialog(mContext, "是否删除该账号", "删除", "取消", new DialogUtil.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            if (!userDataBean.isCurrent()) {
                                AccountManager.getInstance().removeAccount(userDataBean);
                                // Redraws the rows from the adapter's list after the removal.
                                mAdapter.notifyDataSetChanged();
                            } else {
                                DialogUtil.showconfirmfDialog1(mContext, "提示", "不能删除当前登录账号", "确定", null);
                            }
                        }

                        @Override
                        public void noListener() {

                        }
                    });
                }

            }
        });
        listView.setAdapter(mAdapter);
    }


    public class AccountListAdapter extends BaseAdapter {

        private List<UserDataBean> userDataBeanList;
        private SimuAdapter.OnItemClickListener onItemClickListener;

        public AccountListAdapter(List<UserDataBean> list, SimuAdapter.OnItemClickListener onItemEvent) {
            userDataBeanList = list;
            onItemClickListener = onItemEvent;

        }

        @Override
        public int getCount() {
            return userDataBeanList.size();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call; the recycled view argument is not reused.
            View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_change_account, viewGroup, false);
            UserDataBean userDataBean = userDataBeanList.get(i);
            ImageView header = convertView.findViewById(R.id.add_account_item_iv_header);
            TextView nameTv = convertView.findViewById(R.id.add_account_item_tv_name);
            TextView phoneTv = convertView.findViewById(R.id.add_account_item_tv_phone);
            TextView currentTv = convertView.findViewById(R.id.add_account_item_tv_tag);
            ImageView delete = convertView.findViewById(R.id.add_account_item_iv_delete);
            ImageUtil.loadImageHeader(mContext, userDataBean.getUserHeaderUrl(), header);
            // Visibility follows isManager at draw time, which is why the toggle only needs
            // notifyDataSetChanged.
            delete.setVisibility(isManager ? View.VISIBLE : View.GONE);
            nameTv.setText(userDataBean.getStudentName());
            String account = userDataBean.getAccount();
            // Masks characters 4 to 7, e.g. "13812345678" becomes "138****5678"; shorter accounts
            // are shown as they are.
            phoneTv.setText(account != null && account.length() >= 7 ? account.substring(0, 3) + "****" + account.substring(7) : account);
            currentTv.setVisibility(userDataBean.isCurrent() ? View.VISIBLE : View.GONE);
            // The whole row is clickable and reports its index i to the listener, if one was
            // given.
            convertView.setOnClickListener(view1 -> {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(i);
            });
            return convertView;
        }

        @Override
        public Object getItem(int i) {
            // Returns null for every position; rows read the list directly.
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The row id is the position itself.
            return i;
        }
    }
}
