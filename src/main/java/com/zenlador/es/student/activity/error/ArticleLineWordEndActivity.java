/*
 * Shows an end-of-exercise result list. The presenter first sets up the RecyclerView, then loads
 * the page data, and on success fills the list. On failure a dialog offers a retry, which runs the
 * same load again. The "again" button only closes the screen, and resume events are passed on to
 * the presenter.
 */
package com.zenlador.es.student.activity.error;

import android.app.Dialog;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.error.presenter.ArticleLineWordEndPresenter;
import com.zenlador.es.student.bean.DetailHistoryBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.databinding.ActivityArticleLineWordEndBinding;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ArticleLineWordEndActivity extends BaseWangActivity<ArticleLineWordEndPresenter> {
    ActivityArticleLineWordEndBinding binding;

    @Override
    protected ArticleLineWordEndPresenter getPresenter() {
        return new ArticleLineWordEndPresenter(this);
    }

    @Override
    public View setCusContentView() {
        // The binding is kept in a field because later steps reach the list and the button through
        // it.
        binding = DataBindingUtil.setContentView(this,getLayoutId());
        return binding.getRoot();
    }

    @Override
    public void onInitView() {
        // The list is set up before loading starts, so the success callback has a prepared view to
        // fill.
        mPresenter.initRec(binding.rvList);
        loadAndInit();
        // Only the first click in each 2-second window gets through. The subscription is disposed
        // on DESTROY, and errors go to PLog.
        RxView.clicks(binding.btnAgain).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {

                finish();

            }
        },PLog::e);
    }

    @Override
    public void onInitData() {
    }

    private void loadAndInit(){
        mPresenter.loadPageData(new MyCallBack<DetailHistoryBean>() {

            @Override
            public void callback(DetailHistoryBean call) {
                // The loaded bean passed in is not used here; the presenter fills the list from
                // its own state.
                mPresenter.initData(binding.rvList);
            }

            @Override
            public void failed() {
                final Dialog dialog = DialogUtil.showconfirmfDialog(
                        mContext, "警告",
                        "请求数据失败，请检查网络后重试！", "重试",
                        new DialogUtil.OnClickYesListener() {
                            @Override
                            public void yesListener() {
                                // Retry calls this method again, so each further failure opens a
                                // new dialog.
                                loadAndInit();
                            }

                            @Override
                            public void noListener() {

                            }
                        });
                // Back presses and outside touches cannot dismiss the dialog.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }

        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    public String getQsType() {
        return "416";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_line_word_end;
    }
}
