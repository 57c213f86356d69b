/*
 * Lists the units of the current book for one paper type and opens a chosen unit's paper list. The
 * units arrive in one presenter call, so load-more is turned off. Each row shows a title, a short
 * name, a paper count and a background picked by grade. One lock check, based on row position and
 * paper_type, drives the lock images and the click handler. A locked row shows the card prompt,
 * and an unlocked one routes to "/5/list" with the unit's data.
 */
package com.zenlador.es.student.fragment.module;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.UnitBean;
import com.zenlador.es.student.bean.UnitListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.fragment.BaseListV3Fragment;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 课文朗读
 */
public class ArticleReadFragment extends BaseListV3Fragment<UnitBean> {
    /**
     * Defaults to 5 until onInitView replaces it with the "paper_type" argument. It selects both
     * the units requested and the lock rule applied to each row.
     */
    int paper_type=5;
    @Override
    public void getData(int pages) {
        // Only paper type 5 hides the change-teaching-material control; other types leave its
        // visibility as it was.
        if(paper_type==5){
            mTvChangeTeachingMaterial.setVisibility(View.GONE);
        }
        presenter.v2ExerciseUnits(bookId, paper_type, new MyCallBack<UnitListBean>() {
            @Override
            public void callback(UnitListBean call) {
                setmData(call);
            }

            @Override
            public void failed() {
                // A first-page failure shows the no-network state and ends loading; any later page
                // only reports a failed load.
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
    protected void holderItem(ViewHolder holder, UnitBean exerciseBean, int postion) {
        int img=0;
        // Grades 8 and 9 have their own background; any other value, including 7 or an unset
        // grade, falls to the default grade 7 image.
        switch (bookGrade) {
            default:
                img=R.drawable.ic_bg_grade7;
                break;
            case 8:
                img=R.drawable.ic_bg_grade8;
                break;
            case 9:
                img=R.drawable.ic_bg_grade9;
                break;
        }
        // Both overlay images follow the same isLocked(position, paper_type) result as the click
        // handler, so what the row shows matches what a tap does.
        holder.setVisible(R.id.iv_bg_1, AppUtil.isLocked(postion, paper_type));
        // The short-name field falls back to "S" plus the one-based position, so the third row
        // with no short name shows "S3".
        holder.
                setText(R.id.tv_title, StringUtil.empty(exerciseBean.getUnit_desc(),exerciseBean.getUnit_name())).
                setText(R.id.tv_until, StringUtil.empty(exerciseBean.getUnit_short_name(), "S" + (postion + 1))).
                setText(R.id.tv_desc, String.format("共 %s 篇", exerciseBean.getPaper_num())).
                setImageResource(R.id.iv_bg,img);
        holder.setVisible(R.id.iv_locked, AppUtil.isLocked(postion, paper_type));

        // Taps are throttled to one per two seconds, and the subscription ends when the fragment
        // is destroyed.
        RxView.clicks(holder.itemView).
                throttleFirst(2, TimeUnit.SECONDS).
                subscribeOn(AndroidSchedulers.mainThread()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).
                subscribe(unit -> {
                    if (AppUtil.isLocked(postion, paper_type)) {
                        CardUtil.showNoCard(this);
                        return;
                    }

                    // The title sent is the short name and description joined by a space, and the
                    // module route is passed under the key read from the module string resource.
                    ARouter.getInstance().
                            build("/5/list").
                            withInt("paper_type", paper_type).
                            withString("unit_id", exerciseBean.getUnit_id()).
                            withString("title", StringUtil.empty(exerciseBean.getUnit_short_name()) + " " + StringUtil.empty(exerciseBean.getUnit_desc())).
                            withInt("bookGrade", bookGrade).
                            withString(mContext.getString(R.string.module), route).
                            navigation();
                });

    }

    @Override
    protected void onInitView(View rootView) {
        super.onInitView(rootView);
        // All units come in one request, so there is no next page to load.
        smartRefresh.setEnableLoadMore(false);
        paper_type=getArguments().getInt("paper_type",5);
        // The key is built from the type, e.g. "paper_type_power5" for the default type.
        showBanQuan("paper_type_power"+paper_type);
    }




    @Override
    protected int getItemLayoutId() {
        return R.layout.item_sentence1_grade7;
    }

    @Override
    public String getSp_tag() {
        return "book_article";
    }


}
