/*
 * Fills the recite end screen's list. Each row shows its number, the score of its question's first
 * item or "--", a meaning parsed from that item's keyword JSON, and an audio replay icon. The
 * adapter data and settings come from the inherited fragment state. Tapping a row first fetches
 * the homework settings. Once they arrive, the tap shows a configured message, runs the inherited
 * runnable, or opens the recite end detail page at that row.
 */
package com.zenlador.es.student.activity.homework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParser;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.interf.CallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.ItemWordWritePhoneticEndv3Binding;
import com.zenlador.es.student.fragment.article.HomeWordV3EndFragment;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeWordReciteV3EndFragment extends HomeWordV3EndFragment {

    @Override
    public void initAdapter() {
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, ItemWordWritePhoneticEndv3Binding>(mContext, R.layout.item_word_write_phonetic_endv3, mDatas) {

            @Override
            public void onBindViewHolder(final UserAdapterHolder holder, final int position) {
                final ItemWordWritePhoneticEndv3Binding binding = holder.getBinding();
                binding.setIsExpire(isExpire);
                binding.setNext(next);
                final ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean bean = HomeWordReciteV3EndFragment.this.mDatas.get(position);

                // Position is zero-based, so the label shows position + 1, and the first row reads
                // 第1题.
                binding.setPos(String.format("第%d题", position + 1));
                // Only the first item is scored and shown. A question without items shows as
                // unanswered.
                final ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = bean.getItems().isEmpty() ? null : bean.getItems().get(0);
                final String qs_id = bean.getQs_id();
                final ExerciseDeatailBean.ExamAttendResultBean bean1 = itemsBean == null ? null : ExamUtil.getAnswer(qs_id, itemsBean.getItem_id(), data.getExam_attend_result());
                if (bean1 != null) {
                    String ws = ViewLogicUtil.getWordScore(bean1.getExam_score(), bean1.getItem_score());
                    binding.atvScore.setText(ws);
                    // Replay is offered only for answered rows and only when withinMonth accepts
                    // the attend record. Unanswered rows always hide it.
                    if (withinMonth(data.getExam_attend())) {
                        binding.ivItemReadAudio.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivItemReadAudio.setVisibility(View.GONE);
                    }
                } else {
                    binding.atvScore.setText("--");
                    binding.ivItemReadAudio.setVisibility(View.GONE);
                }
                // The listener is set even while the icon is hidden, and for an unanswered row it
                // passes a null result.
                binding.ivItemReadAudio.setOnClickListener(v -> {
                    onReadAudioClicked(bean1, data.getExam_attend(), binding.ivItemReadAudio);
                });
                binding.llItem.setOnClickListener(v -> onItemClicked(position));
                binding.imageView39.setOnClickListener(v -> clickWH());
                // Extracts the "desc" field on an I/O thread. A missing or malformed keyword, or a
                // missing field, throws inside the try and yields an empty title instead of an
                // error.
                Observable.just(bean)
                        .map(itemsBeans -> {
                            if (bean.getItems().size() > 0) {
                                try {
                                    return new JsonParser().parse(itemsBean.getItem_keyword()).getAsJsonObject().get("desc").getAsString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return "";
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(HomeWordReciteV3EndFragment.this.bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(text -> {
                            // Drops the text if the holder now shows another row.
                            if (holder.getAdapterPosition() == position) {
                                binding.tvTitle.setText(text);
                            }
                        }, PLog::e);
            }


            @Override
            public ItemWordWritePhoneticEndv3Binding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }
        };
    }


    @Override
    public void onItemClicked(final Integer position) {
        // goFinish reads mHomeworkSettingBean, so it runs only from the callback of the settings
        // request.
        requestHomeworkSetting(new CallBack() {
            @Override
            public void callback() {
                goFinish(position);
            }
        });
    }

    private void goFinish(Integer position){
        // Toast type 2 only shows the configured message. Both button handlers are empty, so no
        // navigation follows.
        if(mHomeworkSettingBean.getExamConfig().getToastType()==2){
            DialogUtil.showconfirmfDialog( mContext, "提示", mHomeworkSettingBean.getExamConfig().getToastMsg(),
                    "确定", new DialogUtil.OnClickYesListener() {
                        @Override
                        public void noListener() {
                        }

                        @Override
                        public void yesListener() {
                        }
                    });
        }else if(mHomeworkSettingBean.getExamConfig().getToastType()==1){
            // Toast type 1 hands control to the inherited runnable instead of navigating.
            runnable.run();
        }else{
            // Any other type opens the recite end page with the finished flag, a from marker and
            // the tapped row index.
            ARouter.getInstance()
                    .build( "/homework/reciteendv3" )
                    .withBoolean( "isFinish", isFinish )
                    .withString( "from", "/END" ).withInt("position",position)
                    .navigation();
        }
    }
}
