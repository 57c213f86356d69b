/*
 * Recite reading screen that lists the questions of the first paper detail, works out each row's
 * text off the main thread, and sends the user to the recite end page when done. The other reading
 * screens here reuse this flow and replace only the adapter or the route.
 */
package com.zenlador.es.student.activity.homework;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.databinding.ItemTvPhonReadBinding;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 背诵
 */
public class HomeReciteReadActivity extends WordReadyActivity {


    @Override
    public void initAdapter() {
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, ItemTvPhonReadBinding>(mContext,
                R.layout.item_tv_phon_read,
                bean.getPaper_info().getPaper_detail().get(0).getInfo()) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                ItemTvPhonReadBinding binding = holder.getBinding();
                // Shows the number at once so the row isn't blank while the keyword JSON is parsed
                // in the background.
                binding.tvContext.setText((position + 1) + ".");
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = getItem(position);
                Observable.just(item)
                        .map(info -> {
                            // The text comes from the "desc" field of the first item's keyword
                            // JSON, e.g. position 0 with desc "apple" gives "1.apple"; bad JSON or
                            // a missing field lands in the catch, and any failure or a question
                            // with no items yields an empty string that replaces the number.
                            if (item.getItems().size() > 0) {
                                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = item.getItems().get(0);
                                try {
                                    JsonObject object = new JsonParser().parse(itemsBean.getItem_keyword()).getAsJsonObject();
                                    return (position + 1) + "." + object.get("desc").getAsString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return "";
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(text -> {
                            // Rows are recycled, so the text is set only if the holder still shows
                            // the position it was bound for.
                            if (holder.getAdapterPosition() == position) {
                                binding.tvContext.setText(text);
                            }
                        }, PLog::e);
            }

            @Override
            public ItemTvPhonReadBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }
        };
    }

    @Override
    public void goToPager() {
        ARouter.getInstance().build("/homework/reciteendv3").navigation();
        finish();
    }


}
