/*
 * Ready screen for the word-line homework. It lists each sentence of the first paper section with
 * its number and Chinese translation. Its goToPager opens the "/homewor/worldline" route and
 * closes this screen. Row text is filled in two steps: the bare number at bind time, then the full
 * text from a background job.
 */
package com.zenlador.es.student.activity.homework;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.databinding.ItemTvPhonReadBinding;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HomeworkLineWorldReadyActivity extends WordReadyActivity {
    @Override
    public void initAdapter() {
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, ItemTvPhonReadBinding>(mContext, R.layout.item_tv_phon_read, bean.getPaper_info().getPaper_detail().get(0).getInfo()) {
            // Holds one pending text job per row binding. A rebind disposes that binding's
            // previous job, so a late result for an old position cannot overwrite the recycled
            // row.
            private final Map<ItemTvPhonReadBinding, Disposable> jobs = new HashMap<>();
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                ItemTvPhonReadBinding binding = holder.getBinding();
                // Shows just the number until the job delivers, e.g. "3." for position 2.
                binding.tvContext.setText((position + 1) + ".");
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = getItem(position);
                Disposable previous = jobs.remove(binding);
                if (previous != null) previous.dispose();
                jobs.put(binding, Observable.just(item)
                        .map(bean -> item.getItems().size() > 0 ? (position + 1) + "." + item.getItems().get(0).getZh_translation() : (position + 1) + ".")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(binding.tvContext::setText, PLog::e));
            }

            @Override
            public ItemTvPhonReadBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }
        };
    }

    @Override
    public void goToPager() {
        // The route string is passed unchanged to ARouter. finish closes this screen, so Back does
        // not return to it.
        ARouter.getInstance().build("/homewor/worldline")
                .navigation();
        finish();
    }
}
