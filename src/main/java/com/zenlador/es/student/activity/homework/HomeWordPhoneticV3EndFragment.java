/*
 * End-page fragment for phonetic word reading: each row shows its question number, score, replay
 * icon and phonetic, the phonetic being parsed from keyword JSON off the main thread. Tapping a
 * row first requests the homework settings, and only then decides from the configured toast type
 * whether to show a message or open the phonetic pager at that question.
 */
package com.zenlador.es.student.activity.homework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.interf.CallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.ItemWordReadPhoneticEndv3Binding;
import com.zenlador.es.student.fragment.article.HomeWordV3EndFragment;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeWordPhoneticV3EndFragment extends HomeWordV3EndFragment {


    @Override
    public void initAdapter() {
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, ItemWordReadPhoneticEndv3Binding>(
                mContext, R.layout.item_word_read_phonetic_endv3, mDatas) {

            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                ItemWordReadPhoneticEndv3Binding binding = holder.getBinding();
                // next and isExpire are handed to the item layout as binding variables on every
                // bind.
                binding.setNext(next);
                binding.setIsExpire(isExpire);
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean bean = HomeWordPhoneticV3EndFragment.this.mDatas.get(position);
                // The question label counts from one, e.g. position 0 becomes "第1题".
                binding.setPos(String.format("第%d题", (position + 1)));
                String qs_id = bean.getQs_id();
                // No items means no item and thus no answer, so the row falls into the "--"
                // branch.
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = bean.getItems().isEmpty() ? null : bean.getItems().get(0);
                ExerciseDeatailBean.ExamAttendResultBean answer = itemsBean == null ? null : ExamUtil.getAnswer(qs_id, itemsBean.getItem_id(), data.getExam_attend_result());
                if (answer != null) {
                    String wordScore = ViewLogicUtil.getWordScore(answer.getExam_score(), answer.getItem_score());
                    binding.atvScore.setText(wordScore);
                    // The replay icon shows only for a scored answer whose attendance withinMonth
                    // accepts.
                    if (withinMonth(data.getExam_attend())) {
                        binding.ivItemReadAudio.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivItemReadAudio.setVisibility(View.GONE);
                    }
                } else {
                    binding.atvScore.setText("--");
                    binding.ivItemReadAudio.setVisibility(View.GONE);
                }
                // Listeners are set on each bind, so a recycled view always acts on its current
                // row's answer and position; the answer passed may be null.
                binding.ivItemReadAudio.setOnClickListener(view -> {
                    onReadAudioClicked(answer, data.getExam_attend(), binding.ivItemReadAudio);
                });
                binding.llItem.setOnClickListener(view -> {
                    onItemClicked(position);
                });
                binding.imageView39.setOnClickListener(view -> clickWH());
                Observable.just(bean)
                        .map(infoBean -> {
                            // Yields "/yb/" from the first item's keyword JSON, e.g. yb "æ" gives
                            // "/æ/"; bad JSON or a missing field is caught, and a failure or no
                            // items gives an empty title.
                            if (bean.getItems().size() > 0) {
                                try {
                                    JsonObject object = new JsonParser().parse(itemsBean.getItem_keyword()).getAsJsonObject();
                                    return "/" + object.get("yb").getAsString() + "/";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return "";
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(text -> {
                            // Checked because the holder may be rebound to another position before
                            // parsing ends.
                            if (holder.getAdapterPosition() == position) {
                                binding.tvTitle.setText(text);
                            }
                        }, PLog::e);

            }

            @Override
            public ItemWordReadPhoneticEndv3Binding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }
        };
    }

    /**
     * Item被点击
     *
     * @param position
     */
    @Override
    public void onItemClicked(Integer position) {
        // goFinish is called from the callback, so it only runs once requestHomeworkSetting
        // reports back, and it then reads mHomeworkSettingBean.
        requestHomeworkSetting(new CallBack() {
            @Override
            public void callback() {
                goFinish(position);
            }
        });

    }

    private void goFinish(Integer position) {
        // Toast type 2 shows a confirm dialog with the configured message and stays here; type 1
        // runs the runnable field; any other value opens the phonetic pager.
        if (mHomeworkSettingBean.getExamConfig().getToastType() == 2) {
            //强制提示2
            DialogUtil.showconfirmfDialog(mContext, "提示", mHomeworkSettingBean.getExamConfig().getToastMsg(), "确定", new DialogUtil.OnClickYesListener() {
                @Override
                public void noListener() {
                }

                @Override
                public void yesListener() {

                }
            });
        } else if (mHomeworkSettingBean.getExamConfig().getToastType() == 1) {
            //轻提示
            runnable.run();
        } else {
            // Here position is the raw adapter position, passed along with isFinish and the "/END"
            // origin.
            ARouter.getInstance().build("/homework/phoneticpagerv3")
                    .withBoolean("isFinish", isFinish)
                    .withString("from", "/END")
                    .withInt("position", position)
                    .navigation();
        }
    }
}
