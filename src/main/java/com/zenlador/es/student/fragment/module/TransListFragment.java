/*
 * Lists the question types of a book with practice progress, score rate and star rating, and opens
 * a type's paper list at "/3/list". The book comes from the "book_id" argument when that is not
 * empty, otherwise from the "book_trans" preference. A BookChangedBus event clears the argument so
 * later loads use the stored book. The presenter is built in getLayoutId and released in
 * onDestroy.
 */
package com.zenlador.es.student.fragment.module;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.TranTypesBean;
import com.zenlador.es.student.bean.TranTypesListBean;
import com.zenlador.es.student.bus.BookChangedBus;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.fragment.BasePageListFragment;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.presenter.BasePageFragmentPresenter;
import com.zenlador.es.student.view.XLHRatingBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class TransListFragment extends BasePageListFragment<TranTypesBean> {
    String book_id;
    String route;
    RxPermissions permissions;
    BasePageFragmentPresenter presenter;

    @Override
    protected void loadData(int pages) {
        // The stored book is the fallback; a non-empty book_id argument overrides it.
        String book=SpUtil.getString("book_trans","");
        if(!StringUtil.isEmpty(book_id)){
            book=book_id;
        }
        presenter.loadExerciseTypes(book, new MyCallBack<TranTypesListBean>() {
            @Override
            public void callback(TranTypesListBean call) {
                setmData(call.getList());
            }

            @Override
            public void failed() {
                // A first-page failure shows the no-network state; later pages only report a
                // failed load.
                if(pages==1){
                    setNoNet();
                    loadEnd();
                }else{
                    loadFailed();
                }
            }
        });

    }

    @Override
    protected void holderItem(ViewHolder holder, TranTypesBean exerciseBean, int postion) {
        String txt = "已练习 " + exerciseBean.getPracticed_num() + "/" + exerciseBean.getPaper_num();
        SpannableString stringBuilder = new SpannableString(txt);
        ForegroundColorSpan red = new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.color_fb3449));
        // The red span starts at index 4, just after the three-character prefix and its space, and
        // ends after the practiced count. For 12 of 30 the text is "已练习 12/30" and the span covers
        // "12".
        stringBuilder.setSpan(red, 4, ("已练习 " + exerciseBean.getPracticed_num()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // score_percent is taken as a fraction and truncated to a whole percent, so 0.857 gives
        // 85.
        int per = (int) (exerciseBean.getScore_percent() * 100);

        holder.
                setText(R.id.tv_title, exerciseBean.getQs_type_name()).
                setText(R.id.tv_desc, stringBuilder).
                setText(R.id.textView39, exerciseBean.getPracticed_num() == 0 ? "得分率：--" : String.format("得分率：%d%%", per));

        ((XLHRatingBar) holder.getView(R.id.rb_1)).setRating((float) (exerciseBean.getScore_percent() * 5));

        // Taps are throttled to one per two seconds, and the subscription ends on fragment
        // destroy.
        RxView.clicks(holder.itemView).
                throttleFirst(2, TimeUnit.SECONDS).
                compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).
                subscribe(unit -> {
                    // The type id is sent as the unit_id string, and the module route is passed
                    // under the key read from the module string resource.
                    ARouter.getInstance().
                            build("/3/list").
                            withString("unit_id", String.valueOf(exerciseBean.getQs_type_id())).
                            withString("title", exerciseBean.getQs_type_name()).
                            withString(mContext.getString(R.string.module), route).
                            navigation();
                });
    }
    @Override
    protected int getLayoutId() {
        presenter=new BasePageFragmentPresenter(this);
        return super.getLayoutId();
    }
    @Override
    protected void onInitData() {
        // Falls back to "/0/0" when no module route was passed.
        route = StringUtil.empty(getArguments().getString(mContext.getString(R.string.module)), "/0/0");
        // An empty string here makes loadData use the stored book.
        book_id = StringUtil.empty(getArguments().getString("book_id"), "");
        permissions = new RxPermissions(getActivity());
        loadData(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-binds rows when the fragment resumes, so progress changes show after returning.
        notifyDatas();
    }

    @Override
    public void onEvent(BookChangedBus bus) {
        // Cleared before the base handler runs, so any load after a book change reads the stored
        // book instead of the original argument.
        book_id = null;
        super.onEvent(bus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.destory();
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_trans_view;
    }

}
