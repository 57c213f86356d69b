/*
 * Phonetic-reading start screen that lists each question's number and phonetic spelling, then
 * starts the phonetic pager. Each bound row first shows only its number. It then parses
 * item_keyword off the main thread and replaces the text with the number and the "yb" value
 * between slashes. The view's tag keeps results from a recycled row from landing on the wrong
 * item.
 */
package com.zenlador.es.student.activity.homework;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

import io.reactivex.android.schedulers.AndroidSchedulers;

public class HomePhoneReadActivity extends WordReadyActivity {
    @Override
    public void initAdapter() {
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, ItemTvPhonReadBinding>(
                mContext, R.layout.item_tv_phon_read,
                bean.getPaper_info().getPaper_detail().get(0).getInfo()) {
            @Override
            public void onBindViewHolder(@NonNull UserAdapterHolder holder, int pos) {
                ItemTvPhonReadBinding mbinding = holder.getBinding();
                // The placeholder, for example "1.", stays until parsing finishes.
                mbinding.tvContext.setText((pos + 1) + ".");
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = getItem(pos);
                // The tag records which item this view currently shows; it is checked again when
                // the result arrives.
                mbinding.tvContext.setTag(infoBean);
                io.reactivex.Observable.just(infoBean).map(data -> {
                    if (data.getItems().size() > 0) {
                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item = data.getItems().get(0);
                        try {
                            JsonParser jsonParser = new JsonParser();
                            JsonObject jsonObject = jsonParser.parse(item.getItem_keyword()).getAsJsonObject();
                            // For example, position 0 with yb "kæt" gives "1./kæt/". A missing
                            // "yb" key throws and is caught below.
                            return ((pos + 1) + "./" + jsonObject.get("yb").getAsString() + "/");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // No items or an unparsable keyword yield an empty string, which clears the
                    // placeholder number.
                    return "";
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .compose(HomePhoneReadActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(text -> {
                            // An identity check: if the view was rebound to another item before
                            // parsing finished, the stale text is dropped.
                            if (mbinding.tvContext.getTag() == infoBean) {
                                mbinding.tvContext.setText(text);
                            }
                        }, PLog::e);

            }

            @Override
            public ItemTvPhonReadBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                // The view is not attached to the parent here; the RecyclerView adds it itself.
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }
        };
    }

    @Override
    public void goToPager() {
        // Finishes after navigating, so the pager replaces this screen in the back stack.
        ARouter.getInstance().build("/homework/phoneticpagerv3").navigation();
        finish();
    }
}
