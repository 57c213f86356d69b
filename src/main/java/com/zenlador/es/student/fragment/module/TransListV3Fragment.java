/*
 * Shows one book's exercise question types as cards and opens the chosen type's list when a card
 * is tapped. Each card carries a practiced/total count, a score rate and a progress bar coloured
 * by grade. onCreateView copies bookGrade, moudle and bookId from the arguments into fields before
 * the base view is built. onResume hides mTvChangeTeachingMaterial and asks the presenter for page
 * 1, and the success callback hands the list to setmData. moudle picks the exercise_type sent with
 * the request and is passed on to the next screen.
 */
package com.zenlador.es.student.fragment.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.TranTypesBean;
import com.zenlador.es.student.bean.TranTypesListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.fragment.BaseListV3Fragment;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.StringUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.concurrent.TimeUnit;

public class TransListV3Fragment extends BaseListV3Fragment<TranTypesBean> {

    /**
     * Module code from the arguments; it defaults to an empty string when the key is absent.
     */
    private String moudle;

    @Override
    public void onResume() {
        super.onResume();
        mTvChangeTeachingMaterial.setVisibility(View.GONE);
        // Reloads on every resume, so returning from a type's list shows fresh counts and rates.
        getData(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields are filled before the call to the base onCreateView, so they are set before
        // any later load or bind reads them.
        if (getArguments() != null) {
            bookGrade = getArguments().getInt("bookGrade", 0);
            moudle = getArguments().getString("moudle", "");
            bookId = getArguments().getString("bookId", "");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void onInitData() {
        super.onInitData();
    }

    public void getData(final int pages) {
        String exercise_type;
        // Only "3" maps to exercise_type "1". An empty or any other code maps to "2".
        if (moudle.equals("3")) {
            exercise_type = "1";
        } else {
            exercise_type = "2";
        }
        presenter.loadExerciseTypes(bookId, exercise_type, new MyCallBack<TranTypesListBean>() {
            @Override
            public void callback(TranTypesListBean call) {
                setmData(call.getList());
            }

            @Override
            public void failed() {
                // Only a failed first page shows the no-network state and ends loading. A later
                // page only reports that its load failed.
                if (pages == 1) {
                    setNoNet();
                    loadEnd();
                } else {
                    loadFailed();
                }
            }
        });
    }

    @Override
    protected void holderItem(ViewHolder holder, final TranTypesBean exerciseBean, int postion) {
        // The practice count is shown as text. For example, 3 practiced out of paper_num "10"
        // gives "3/10".
        String processString = exerciseBean.getPracticed_num() + "/" + exerciseBean.getPaper_num();
        // The fraction is scaled to a percent and truncated, so 0.875 gives 87.
        int rate = (int) (exerciseBean.getScore_percent() * 100);

        // With no practice the rate shows "--" rather than 0%. The bar uses integer division with
        // a divisor of at least 1, so a zero paper count cannot divide by zero. For example, 3 *
        // 100 / 10 = 30.
        holder.setText(R.id.tv_process, processString)
                .setText(R.id.tv_until, exerciseBean.getQs_type_name())
                .setText(R.id.textView85,exerciseBean.getPracticed_num() == 0 ? "得分率：--" : String.format("得分率：%d%%", rate))
                .setProgress(R.id.pb_process, exerciseBean.getPracticed_num() * 100 / Math.max(StringUtil.parseInt(exerciseBean.getPaper_num(), 1), 1));

        int background_res, progress_res;
        // Grades are grouped by remainder: 8 % 3 = 2 gives the grade-8 art, 9 % 3 = 0 gives
        // grade-9, and everything else (7, or 1) gives grade-7. A missing bookGrade of 0 falls
        // into the grade-9 group. A rate of 99 or more swaps in the _v1 bar drawable.
        if (bookGrade % 3 == 2) {
            background_res = R.drawable.ic_bg_grade8;
            progress_res = rate >= 99 ? R.drawable.turnout_progressbar_horizontal_card_v1 : R.drawable.turnout_progressbar_horizontal_card;
        } else if (bookGrade % 3 == 0) {
            background_res = R.drawable.ic_bg_grade9;
            progress_res = rate >= 99 ? R.drawable.turnout_progressbar_horizontal_card9_v1 : R.drawable.turnout_progressbar_horizontal_card9;
        } else {
            background_res = R.drawable.ic_bg_grade7;
            progress_res = rate >= 99 ? R.drawable.turnout_progressbar_horizontal_card7_v1 : R.drawable.turnout_progressbar_horizontal_card7;
        }
        holder.setImageResource(R.id.iv_bg, background_res);
        ((ProgressBar) holder.getView(R.id.pb_process)).setProgressDrawable(getResources().getDrawable(progress_res));
        holder.setVisible(R.id.isNewImage,exerciseBean.isIs_new());
        // Taps within 2 seconds of an accepted tap are dropped, and the subscription ends when the
        // fragment is destroyed.
        RxView.clicks(holder.itemView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    // The type id travels as the string "unit_id", moudle goes as "module3", and
                    // route is stored under the key read from R.string.module.
                    ARouter.getInstance().build("/3/list")
                            .withString("unit_id", String.valueOf(exerciseBean.getQs_type_id()))
                            .withString("title", exerciseBean.getQs_type_name())
                            .withString("bookId",bookId)
                            .withString("module3", moudle)
                            .withInt("bookGrade", bookGrade)
                            .withString(mContext.getString(R.string.module), route)
                            .navigation();
                });
    }

    protected int getItemLayoutId() {
        return R.layout.item_trans_v3;
    }

    @Override
    public String getSp_tag() {
        return "book_trans";
    }

}
