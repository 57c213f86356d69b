/*
 * Builds and shows a dialog-style speaking question of type 49, where ask rows and answer rows
 * alternate. addEvent turns a paper detail into a QuestionEntity that holds the row list
 * (listUi49) and a timeline of wait, play, beep and record events, and tags each event with
 * action_num, the index of the row it belongs to. initQuestion binds those rows to a RecyclerView
 * and scrolls it to the row held in questionEntity.action whenever that value changes and the user
 * is not touching the list. saveRecordQuestion pairs the oldest unused recording with an answer
 * item to build an upload entity with scoring parameters. initResult shows the same rows on the
 * result page with the score, stars, key points and playback of the learner's recording.
 */
package com.zenlador.es.student.entity;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransPagerDetailActivity;
import com.zenlador.es.student.activity.trans.TransResultActivity;
import com.zenlador.es.student.bean.AnswearEntity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.KeyPointBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.TransLogicPlayUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.ItemLeftHeaderBinding;
import com.zenlador.es.student.databinding.ItemLeftHeaderResultBinding;
import com.zenlador.es.student.databinding.ItemRightHeaderBinding;
import com.zenlador.es.student.databinding.ItemRightHeaderResultBinding;
import com.zenlador.es.student.view.SelectWordTextView;
import com.zenlador.es.student.view.binding.CenterLayoutManager;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransType49 {

    /**
     * info[0] supplies the title and the preparation time, and each later info adds one ask row
     * followed by one answer row per item. action_index counts rows in the order they are
     * appended, so it always equals the row's position in listUi49. For example, info[1] with two
     * items gives rows 0, 1 and 2, and info[2] with one item gives rows 3 and 4.
     */
    public static void addEvent(ExerciseDeatailBean bean, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, ExerciseListBean.ExerciseBean exerciseBean, List<QuestionEntity> mDatas, int pos, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean) {
        QuestionEntity questionEntity = new QuestionEntity(49, paperDetailBean.getQs_type(), paperDetailBean);
        questionEntity.setTitle(infoBean.getInfo_content());
        questionEntity.setInfoBean(infoBean);
        questionEntity.setQs_type(paperDetailBean.getQs_type());
        questionEntity.setQs_id(paperDetailBean.getQs_id());
        List<Trans49Bean> list = new ArrayList<>();
        questionEntity.setListUi49(list);
        questionEntity.setTag(SpannableStringUtil.getIndexTxt(pos, 1));
        // The duration is in milliseconds and integer division turns it into whole seconds, so
        // "3500" becomes "3".
        String time = String.valueOf(StringUtil.parseInt(infoBean.getDuration()) / 1000);
        TransLogicPlayUtil.addWaitEvent(questionEntity, time, "请准备 %s", 3);
        // the preparation wait is not tied to any dialog row
        ((EventTrans) questionEntity.getList().get(questionEntity.getList().size() - 1)).action_num = -1;
        int action_index = 0;
        // The loop starts at 1 because info[0] is the prompt already used for the title and the
        // wait.
        for (int i = 1; i < paperDetailBean.getInfo().size(); i++) {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean2 = paperDetailBean.getInfo().get(i);
            Trans49Bean bean_l = new Trans49Bean();
            String info_keyword = infoBean2.getInfo_keyword();
            // info_keyword is a JSON object of string values, and its ask_pic and ask_role entries
            // give the avatar path and the speaker name.
            Map<String, String> ss = new Gson().fromJson(info_keyword, new TypeToken<Map<String, String>>() {
            }.getType());
            bean_l.type = 1;
            bean_l.header.set("https://res.media-assets.example" + ss.get("ask_pic"));
            bean_l.name.set(ss.get("ask_role"));
            bean_l.des.set(infoBean2.getInfo_content());
            bean_l.infoBean = infoBean2;
            bean_l.pos.set(action_index);
            list.add(bean_l);
            // The repeat count comes from the first info, not from infoBean2, and a value of 0 is
            // treated as one play. If the row has its own info_content_source_content, the audio
            // is still played only once.
            int info_repet_times = StringUtil.parseInt(infoBean.getInfo_repet_times());
            if (info_repet_times == 0) {
                info_repet_times = 1;
            }
            if (!StringUtil.isEmpty(infoBean2.getSource_content())) {
                for (int ii = 0; ii < (StringUtil.isEmpty(infoBean2.getInfo_content_source_content()) ? info_repet_times : 1); ii++) {
                    if (!StringUtil.isEmpty(infoBean2.getSource_content())) {
                        // Each play event is tagged with this ask row's index, so the list keeps
                        // that row in view while the audio plays.
                        TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), infoBean2.getSource_content(), "请听录音 %s", 0);
                        ((EventTrans) questionEntity.getList().get(questionEntity.getList().size() - 1)).action_num = action_index;
                    }
                }
            }
            // The index advances even when the row has no audio, so later indexes still match list
            // positions.
            action_index++;
            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean items : infoBean2.getItems()) {
                Trans49Bean bean_l2 = new Trans49Bean();
                bean_l2.type = 2;
                String jianpan = items.getItem_keyword();
                // item_keyword has the same shape as info_keyword, but the answer_pic and
                // answer_role keys are read from it instead.
                Map<String, String> ss2 = new Gson().fromJson(jianpan, new TypeToken<Map<String, String>>() {
                }.getType());
                bean_l2.header.set("https://res.media-assets.example" + ss2.get("answer_pic"));
                bean_l2.name.set(ss2.get("answer_role"));
                bean_l2.itemBean = items;
                bean_l2.pos.set(action_index);
                // Answer rows show the item's sort value as their text, not an answer sentence.
                bean_l2.des.set(items.getItem_sort());
                list.add(bean_l2);
                // The beep and the two newest entries after the record call are all tagged with
                // this answer row. The list therefore stays on the answer row for the whole
                // tone-and-record step.
                TransLogicPlayUtil.addDiEvent(questionEntity, "提示音 %s", 4);
                ((EventTrans) questionEntity.getList().get(questionEntity.getList().size() - 1)).action_num = action_index;
                TransLogicPlayUtil.addRecordStopEvent(questionEntity, items, "正在录音 %s", 5, bean);
                ((EventTrans) questionEntity.getList().get(questionEntity.getList().size() - 2)).action_num = action_index;
                ((EventTrans) questionEntity.getList().get(questionEntity.getList().size() - 1)).action_num = action_index;
                action_index++;
            }
        }
        // mDatas.size() is read before the add, so the finish event receives the index this
        // question is about to take. If mDatas holds 3 entries, the finish event gets 3 and the
        // question is stored at index 3.
        TransLogicPlayUtil.addFinishEvent(questionEntity, mDatas.size());
        mDatas.add(questionEntity);
    }

    /**
     * Binds the rows for answering and sets up automatic scrolling that follows playback. The
     * recycler is kept only through a WeakReference, so the entity does not keep the view alive
     * after it is discarded.
     */
    public static void initQuestion(ViewHolder holder, QuestionEntity questionEntity, int postion, TransPagerDetailActivity ac, ExerciseListBean.ExerciseBean exerciseBean) {
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean) questionEntity.getBean();
        holder.setText(R.id.tv_mian, questionEntity.getTitle());
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);

        List<Trans49Bean> listUi49 = questionEntity.getListUi49();
        questionEntity.recyclerReference = new WeakReference<>(recyclerView);
        // getItemViewType returns the row's type, and createBinding uses it to inflate the left
        // layout for type 1 and the right layout for anything else. The casts in onBindViewHolder
        // depend on the same type test, so the two places must be changed together.
        CommonBindAdapter<Trans49Bean, ViewDataBinding> commonBindAdapter = new CommonBindAdapter<Trans49Bean, ViewDataBinding>(ac, R.layout.item_left_header, listUi49) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                Trans49Bean bean2 = getItem(position);
                if (bean2.type == 1) {
                    ItemLeftHeaderBinding binding2 = (ItemLeftHeaderBinding) holder.getBinding();
                    binding2.setAc(ac);
                    binding2.setPosition(new Integer(position));
                    binding2.setBean(bean2);
                    binding2.setQs(questionEntity);
                } else {
                    ItemRightHeaderBinding binding2 = (ItemRightHeaderBinding) holder.getBinding();
                    binding2.setAc(ac);
                    binding2.setPosition(new Integer(position));
                    binding2.setBean(bean2);
                    binding2.setQs(questionEntity);
                }
            }

            @Override
            public ViewDataBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType == 1 ? mLayoutId : R.layout.item_right_header, parent, false);
            }

            @Override
            public int getItemViewType(int position) {
                Trans49Bean bean = super.getItem(position);
                return bean.type;
            }
        };
        // The callback below smooth-scrolls through this manager instead of calling the
        // RecyclerView directly.
        CenterLayoutManager linearLayoutManager = new CenterLayoutManager(ac);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(commonBindAdapter);
        // The listener registers the action callback and the touch listener when the list is
        // attached, and removes both, together with itself, when it is detached.
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // While a finger is down, automatic scrolling is skipped so that it does not
                    // fight the user's drag.
                    if (touch) {
                        return;
                    }
                    int pos = questionEntity.action.get();
                    // Negative values such as -1 point to no row and are ignored.
                    if (pos < 0) {
                        return;
                    }
                    linearLayoutManager.smoothScrollToPosition(recyclerView, null, pos);
                }
            };
            boolean touch = false;
            View.OnTouchListener onTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touch = true;
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            touch = false;
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the RecyclerView still
                    // scrolls in response to the touch.
                    return false;
                }
            };

            @Override
            public void onViewAttachedToWindow(View v) {
                recyclerView.setOnTouchListener(onTouchListener);
                questionEntity.action.addOnPropertyChangedCallback(callback);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing the callback stops the long-lived action observable from holding this
                // listener, and with it the recycler it captures.
                questionEntity.action.removeOnPropertyChangedCallback(callback);
                recyclerView.removeOnAttachStateChangeListener(this);
                recyclerView.setOnTouchListener(null);
            }
        });
    }

    /**
     * Returns null when the item is null or no recording is left. Otherwise it takes the oldest
     * path with remove(0), so calls made in item order pair recordings with items first-in,
     * first-out. It reads answers.get(0), so the item must have at least one answer. The entity is
     * added to answearEntityList only when a file was found.
     */
    public static AnswearEntity saveRecordQuestion(QuestionEntity questionEntity, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean, ExerciseDeatailBean deatailBean) {
        if (itemsBean == null) {
            return null;
        }
        AnswearEntity answearEntity = new AnswearEntity();
        answearEntity.setStatus(2);
        Map<String, String> jianpan = new HashMap<>();
        jianpan.put("exam_attend_id", String.valueOf(deatailBean.getExam_attend().getExam_attend_id()));
        jianpan.put("item_answer_type", "2");
        jianpan.put("item_id", itemsBean.getItem_id());
        jianpan.put("item_no", String.valueOf(itemsBean.getItem_no()));
        jianpan.put("item_score", itemsBean.getItem_score());
        jianpan.put("qs_id", questionEntity.getQs_id());
        jianpan.put("qs_type", questionEntity.getQs_type());
        jianpan.put("item_answer", itemsBean.getAnswers().get(0).getAnswer_content());
        // The answer JSON always carries item_answer_type "2" together with the reference sentence
        // as item_answer.
        answearEntity.setAnswear(new Gson().toJson(jianpan));
        List<String> adudiofiles = questionEntity.getRecordPaths();
        if (adudiofiles.size() > 0) {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean answersBean = itemsBean.getAnswers().get(0);
            String file = adudiofiles.remove(0);
            answearEntity.setPath(file);
            // These entries are the scoring request parameters. The first answer's content is the
            // reference text, the item score is the scale, and the key-point and
            // negative-key-point fields are passed through unchanged.
            Map<String, String> map = answearEntity.getMap();
            map.put("qType", String.valueOf(6));
            map.put("refText", answersBean.getAnswer_content());
            map.put("attachAudioUrl", "1");
            map.put("scale", itemsBean.getItem_score());
            map.put("precision", "0.1");
            map.put("keypoints", answersBean.getKeypoints());
            map.put("keypoints_weight", answersBean.getKeypoints_weight());
            map.put("negative_reftext", answersBean.getNegative_reftext());
            map.put("negative_keypoints", answersBean.getNegative_keypoints());
            questionEntity.getAnswearEntityList().add(answearEntity);
            return answearEntity;
        }
        return null;
    }

    /**
     * Rebuilds the row list with the result layouts, where ask rows get a voice button for their
     * source audio. It then fills in the score, stars, reference text and key points from
     * exam_attend and the first answer of itemsBean.
     */
    public static void initResult(TransResultActivity ac, ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean_r, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean_f, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean, QuestionEntity questionEntity, ExerciseDeatailBean.ExamAttendResultBean exam_attend, ExerciseListBean.ExerciseBean exerciseBean) {
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        List<Trans49Bean> listUi49 = questionEntity.getListUi49();
        CommonBindAdapter<Trans49Bean, ViewDataBinding> commonBindAdapter = new CommonBindAdapter<Trans49Bean, ViewDataBinding>(ac, R.layout.item_left_header_result, listUi49) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                Trans49Bean bean2 = getItem(position);
                if (bean2.type == 1) {
                    ItemLeftHeaderResultBinding binding2 = (ItemLeftHeaderResultBinding) holder.getBinding();
                    binding2.setAc(ac);
                    binding2.setPosition(new Integer(position));
                    binding2.setBean(bean2);
                    binding2.setQs(questionEntity);
                    // The button plays this row's source audio from the exercise's local
                    // directory.
                    binding2.ivVoice.setOnClickListener(v -> {
                        ViewLogicUtil.soundTransVoice(v, bean2.infoBean.getSource_content(), CardUtil.getLocalDirStr(exerciseBean));
                    });
                } else {
                    ItemRightHeaderResultBinding binding2 = (ItemRightHeaderResultBinding) holder.getBinding();
                    binding2.setAc(ac);
                    binding2.setPosition(new Integer(position));
                    binding2.setBean(bean2);
                    binding2.setQs(questionEntity);
                }
            }

            @Override
            public ViewDataBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType == 1 ? mLayoutId : R.layout.item_right_header_result, parent, false);
            }

            @Override
            public int getItemViewType(int position) {
                Trans49Bean bean = super.getItem(position);
                return bean.type;
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(ac));
        recyclerView.setAdapter(commonBindAdapter);

        // The "my voice" section is shown only when the attempt has a user_answer.
        if (!StringUtil.isEmpty(exam_attend.getUser_answer())) {
            holder.setVisible(R.id.lauyout_my_voice, true);
            ImageView imageView = holder.getView(R.id.iv_score_btn);
            imageView.setImageResource(R.drawable.icsvg_voice1);
            holder.setOnClickListener(R.id.lauyout_my_voice, v -> {
                File skDir = FileUtil.getSKDir();
                // If the SK directory does not exist, playback goes straight to user_answer.
                if (skDir.exists() && skDir.isDirectory()) {
                    // Prefers a local copy named after tokenId in the SK directory and falls back
                    // to the user_answer audio, also when score_result is not a JSON object or has
                    // no tokenId.
                    JsonObject object;
                    try {
                        object = new JsonParser().parse(exam_attend.getScore_result()).getAsJsonObject();
                    } catch (RuntimeException e) {
                        object = new JsonObject();
                    }
                    if (object.has("tokenId")) {
                        String tokenId = object.get("tokenId").getAsString();
                        File file = new File(skDir, tokenId + ".wav");
                        if (file.exists() && file.canRead()) {
                            ViewLogicUtil.soundVoice1Path(imageView, file.getAbsolutePath());
                        } else {
                            ViewLogicUtil.soundVoice1(imageView, exam_attend.getUser_answer());
                        }
                    } else {
                        ViewLogicUtil.soundVoice1(imageView, exam_attend.getUser_answer());
                    }
                } else {
                    ViewLogicUtil.soundVoice1(imageView, exam_attend.getUser_answer());
                }
            });
        } else {
            holder.setVisible(R.id.lauyout_my_voice, false);
        }
        holder.setOnClickListener(R.id.iv_wenhao, v -> DialogUtil.showResultDialog(ac));


        // Both the score and the full mark pass through Doublehalf before the points suffix is
        // added.
        holder.setText(R.id.tv_score, String.format("%s分", StringUtil.Doublehalf(exam_attend.getExam_score())));
        holder.setText(R.id.tv_score_total, String.format("/%s分", StringUtil.Doublehalf(itemsBean.getItem_score())));
        // The stars are derived from score_result, measured against the item's full score.
        ViewLogicUtil.setStarLayout(ac, exam_attend.getScore_result(), holder, StringUtil.parseDouble(itemsBean.getItem_score(), 100d));

        SelectWordTextView textView = holder.getView(R.id.stv_txt);
        // A failure here, such as an empty answer list or key-point JSON that will not parse, is
        // only printed. The texts not yet set keep their earlier values, and the page does not
        // crash.
        try {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean answersBean = itemsBean.getAnswers().get(0);
            textView.setText(answersBean.getAnswer_content());
            holder.setText(R.id.tv_key_point, ViewLogicUtil.addArryStr(GsonUtil.parseListJson(answersBean.getKeypoints(), KeyPointBean.class)));
            holder.setText(R.id.tv_key_import, ViewLogicUtil.addArryStr(GsonUtil.parseListJson(answersBean.getNegative_keypoints(), KeyPointBean.class)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
