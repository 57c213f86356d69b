/*
 * Turns one block of exercise data into playable question entities and then binds those entities
 * to list rows. addEvent expands each item of the block into a QuestionEntity. Each entity carries
 * an ordered script of wait, audio, beep, record and finish events, and is appended to a list
 * shared with the caller. initQuestion fills a question row from one such entity. initResult fills
 * a result row with tappable source audio, a collapsible reference text, a scored word view, score
 * labels and playback of the user's own recording.
 */
package com.zenlador.es.student.entity;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransResultActivity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.TransLogicPlayUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.common.utils.ViewNetUtil;
import com.zenlador.es.student.view.SelectWordTextView;

import java.io.File;
import java.util.List;

public class TransType5 {

    /**
     * Each item gets its own entity. The events on it run in the order they are added: optional
     * block preparation wait, block source audio, instruction audio, item preparation wait, item
     * audio, beep, recording, finish.
     */
    public static void addEvent(ExerciseDeatailBean deatailBean, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info,
                                ExerciseListBean.ExerciseBean bean, List<QuestionEntity> mDatas, int pos,
                                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean pgDetail) {
        for (int i = 0; i < info.getItems().size(); i++) {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = info.getItems().get(i);
            // The item bean is kept as the entity's payload, and initQuestion later casts it back
            // to ItemsBean.
            QuestionEntity questionEntity = new QuestionEntity<>(6, pgDetail.getQs_type(), itemsBean);
            questionEntity.setTitle(pgDetail.getQs_title());
            questionEntity.setInfoBean(info);
            questionEntity.setQs_type(pgDetail.getQs_type());
            questionEntity.setQs_id(pgDetail.getQs_id());
            // The tag is built from the item's index and the item count, so every item in the
            // block gets a distinct index label.
            questionEntity.setTag(SpannableStringUtil.getIndexTxt(i, info.getItems().size()));
            String info_repet_times = info.getInfo_repet_times();
            int sourceTime = 1;
            // The repeat count comes from the block, and 1 is passed as the fallback value. Every
            // item in the block therefore shares the same block-level repeats.
            int reTime = StringUtil.parseInt(info_repet_times, 1);
            if (!StringUtil.isEmpty(info.getInfo_prepare_second())) {//指令准备时间
                // The block preparation wait is added only when preparation seconds are present.
                // The item preparation wait further down is added unconditionally.
                TransLogicPlayUtil.addWaitEvent(questionEntity, info.getInfo_prepare_second(), "请看题 %s", 3);
            }

            if (!StringUtil.isEmpty(info.getSource_content())) {
                // the source audio repeats only when there is also instruction audio
                if (!StringUtil.isEmpty(info.getInfo_content_source_content())) {
                    // Suppose the block repeat is "2" and both source and instruction audio exist:
                    // the source audio then plays twice, followed by the instruction audio twice.
                    // With source audio alone it plays once, whatever the repeat count says.
                    sourceTime = reTime;
                }
                for (int i1 = 0; i1 < sourceTime; i1++) {
                    // One play event is added per repetition, so each repeat is a separate step in
                    // the entity's script.
                    TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(bean), info.getSource_content(), "正在播放录音 %s", 0);
                }
            }
            if (!StringUtil.isEmpty(info.getInfo_content_source_content())) {//指令内容
                for (int i1 = 0; i1 < reTime; i1++) {
                    TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(bean), info.getInfo_content_source_content(), "正在播放录音 %s", 0);
                }
            }
            // This wait is added for every item, even when its preparation seconds are empty; the
            // handling of that case is left to addWaitEvent.
            TransLogicPlayUtil.addWaitEvent(questionEntity, itemsBean.getItem_prepare_second(), "请看题 %s", 3);
            if (!StringUtil.isEmpty(itemsBean.getSource_content())) {//小题内容
                String item_repet_times = itemsBean.getItem_repet_times();
                // An item with source content but no usable repeat count plays its audio once.
                int reItemTime = StringUtil.parseInt(item_repet_times, 1);
                for (int i1 = 0; i1 < reItemTime; i1++) {
                    TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(bean), itemsBean.getSource_content(), "正在播放录音 %s", 0);
                }
            }
            // The beep comes after all playback and just before the recording step, which marks
            // where the answer window starts.
            TransLogicPlayUtil.addDiEvent(questionEntity, "提示音 %s", 4);
            TransLogicPlayUtil.addRecordStopEvent(questionEntity, itemsBean, "正在录音 %s", 5, deatailBean);
            // mDatas.size() is read before this entity is added, so the finish event receives the
            // index the entity is about to occupy. For example, with three entities already in the
            // list it receives 3.
            TransLogicPlayUtil.addFinishEvent(questionEntity, mDatas.size());
            // The add must stay after addFinishEvent; moving it earlier would shift the index
            // passed to the finish event by one.
            mDatas.add(questionEntity);
        }
    }


    public static void initQuestion(ViewHolder holder, QuestionEntity entity, int pos, BaseWangActivity context, ExerciseListBean.ExerciseBean bean) {
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = entity.getInfoBean();
        // This cast holds only for entities built by addEvent, which stores an ItemsBean as the
        // bean.
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) entity.getBean();
        holder.setText(R.id.tv_mian, entity.getTitle())
                .setText(R.id.tv_page, entity.getTag());
        // Each optional view is hidden when its field is empty and shown otherwise, so a recycled
        // row never keeps content from a previous question.
        if (StringUtil.isEmpty(infoBean.getInfo_content_img())) {
            holder.setVisible(R.id.iv_second, false);
        } else {
            holder.setVisible(R.id.iv_second, true);
            ImageView imageView = holder.getView(R.id.iv_second);
            // The block image goes through loadImageSinglePX, while the item image below uses
            // loadLocal; both receive the exercise bean.
            ImageUtil.loadImageSinglePX(context, infoBean.getInfo_content_img(), bean, imageView);
        }
        if (StringUtil.isEmpty(infoBean.getInfo_content())) {
            holder.setVisible(R.id.tv_info_content, false);
        } else {
            holder.setVisible(R.id.tv_info_content, true)
                    .setText(R.id.tv_info_content, infoBean.getInfo_content());
        }

        if (StringUtil.isEmpty(itemsBean.getItem_content())) {
            holder.setVisible(R.id.tv_item_content, false);
        } else {
            holder.setVisible(R.id.tv_item_content, true)
                    .setText(R.id.tv_item_content, itemsBean.getItem_content());
        }
        if (StringUtil.isEmpty(itemsBean.getImg_source_content())) {
            holder.setVisible(R.id.iv_item_img, false);
        } else {
            holder.setVisible(R.id.iv_item_img, true);
            ImageView imageView = holder.getView(R.id.iv_item_img);
            ImageUtil.loadLocal(context, itemsBean.getImg_source_content(), bean, imageView);
        }
    }

    /**
     * The row is filled from infoBean, the item (entity) and answerResult.
     */
    public static void initResult(TransResultActivity context, ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean,
                                  ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info,
                                  ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean entity,
                                  QuestionEntity pdata,
                                  ExerciseDeatailBean.ExamAttendResultBean answerResult, ExerciseListBean.ExerciseBean bean
    ) {

        // The question-mark icon opens the result explanation dialog.
        holder.setOnClickListener(R.id.iv_wenhao, view -> DialogUtil.showResultDialog(context));
        // When both texts exist, the item content wins over the block content; the view is hidden
        // only when both are empty.
        if (StringUtil.isEmpty(entity.getItem_content()) && StringUtil.isEmpty(infoBean.getInfo_content())) {
            holder.setVisible(R.id.tv_content, false);
        } else {
            if (!StringUtil.isEmpty(entity.getItem_content())) {
                holder.setVisible(R.id.tv_content, true).setText(R.id.tv_content, entity.getItem_content());
            } else {
                holder.setVisible(R.id.tv_content, true).setText(R.id.tv_content, infoBean.getInfo_content());
            }
        }
        if (StringUtil.isEmpty(infoBean.getInfo_content_img())) {
            holder.setVisible(R.id.pv_image, false);
        } else {
            holder.setVisible(R.id.pv_image, true);
            ImageView img = holder.getView(R.id.pv_image);
            ImageUtil.loadImageSinglePX(img.getContext(), infoBean.getInfo_content_img(), bean, img);
        }

        // There are three states. Instruction audio with text shows the collapsible answer title.
        // Audio without text shows the alternate title. No audio hides the speaker icon and shows
        // the alternate title.
        if (!StringUtil.isEmpty(infoBean.getInfo_content_source_content())) {
            holder.setVisible(R.id.iv_score_title, true);
            ImageView iv_score_title = holder.getView(R.id.iv_score_title);
            iv_score_title.setImageResource(R.drawable.icsvg_voice);
            holder.setOnClickListener(R.id.iv_score_title, view -> {
                ViewLogicUtil.soundTransVoice(view, infoBean.getInfo_content_source_content(), CardUtil.getLocalDirStr(bean));
            });
            if (!StringUtil.isEmpty(infoBean.getInfo_content_source_text())) {
                //考试答案
                holder.setVisible(R.id.tv_main_title, true).setVisible(R.id.tv_main_title1, false);
                holder.setVisible(R.id.tv_voice_content, false);
                // The text is set while the view stays hidden. The title is reset to unselected on
                // every bind, so the answer always starts collapsed and the selected state tracks
                // the visibility.
                holder.setText(R.id.tv_voice_content, infoBean.getInfo_content_source_text());
                holder.setSelect(R.id.tv_main_title, false);
                holder.setOnClickListener(R.id.tv_main_title, view -> {
                    if (view.isSelected()) {
                        view.setSelected(false);
                        holder.setVisible(R.id.tv_voice_content, false);
                    } else {
                        view.setSelected(true);
                        holder.setVisible(R.id.tv_voice_content, true);
                    }
                });
            } else {
                //无答案
                holder.setVisible(R.id.tv_main_title, false)
                        .setVisible(R.id.tv_main_title1, true);
                holder.setVisible(R.id.tv_voice_content, false);
            }
        } else {
            //无题目
            holder.setVisible(R.id.tv_main_title, false)
                    .setVisible(R.id.tv_main_title1, true);
            holder.setVisible(R.id.iv_score_title, false);
            holder.setVisible(R.id.tv_voice_content, false);

        }


        // The speaker for the item's own source audio appears only when that audio is present.
        if (!StringUtil.isEmpty(entity.getSource_content())) {
            holder.setVisible(R.id.iv_content_title, true);
            ImageView iv_content_title = holder.getView(R.id.iv_content_title);

            iv_content_title.setImageResource(R.drawable.icsvg_voice);
            holder.setOnClickListener(R.id.iv_content_title, view -> {
                ViewLogicUtil.soundTransVoice(view, entity.getSource_content(), CardUtil.getLocalDirStr(bean));
            });
        } else {
            holder.setVisible(R.id.iv_content_title, false);
        }




        holder.setVisible(R.id.tv_as_context, false);
        if (StringUtil.isEmpty(answerResult.getScore_result())) {
            holder.setVisible(R.id.layout_color_txt, false);
        } else {
            holder.setVisible(R.id.layout_color_txt, true);
            // The hint overlay appears only while the stored "text_color" flag is still true (its
            // default). It is cleared at once, so later binds skip the hint until the preference
            // is reset, and tapping the overlay hides it for the current row.
            boolean isColorDSC = SpUtil.getBoolean("text_color", true);
            if (isColorDSC) {
                SpUtil.saveBoolean("text_color", false);
                holder.setVisible(R.id.linearLayout11, true).setOnClickListener(R.id.linearLayout11, view -> {
                    holder.setVisible(R.id.linearLayout11, false);
                });
            }
            SelectWordTextView t = holder.getView(R.id.stv_txt);
            t.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.layout_level_info, true);
            // The item score is parsed with 100.0 as the fallback and passed along with the score
            // result that drives the word text.
            ViewLogicUtil.setMainText(t, answerResult.getScore_result(), context, StringUtil.parseDouble(entity.getItem_score(), 100.0));
            t.setOnClickWordListener((s, cc) -> {
                // A word tap triggers the lookup only while the scored text view is visible.
                if (holder.getView(R.id.stv_txt).getVisibility() == View.VISIBLE) {
                    ViewNetUtil.getV2Trans(context, answerResult.getScore_result(), s, cc);
                }
            });
        }

        // Both the earned score and the item's full score go through Doublehalf, giving labels
        // such as "8分" beside "/10分".
        holder.setText(R.id.tv_score, String.format("%s分", StringUtil.Doublehalf(answerResult.getExam_score())));
        holder.setText(R.id.tv_score_total, String.format("/%s分", StringUtil.Doublehalf(entity.getItem_score())));
        if (!StringUtil.isEmpty(answerResult.getUser_answer())) {
            holder.setVisible(R.id.lauyout_my_voice, true);
            ImageView score = holder.getView(R.id.iv_score_btn);
            score.setImageResource(R.drawable.icsvg_voice1);
            holder.setOnClickListener(R.id.lauyout_my_voice, view -> {
                // Local playback is preferred. If the score result is JSON with a tokenId, say
                // {"tokenId":"abc"}, the file abc.wav in this directory is tried first.
                File dir = FileUtil.getSKDir();
                if (dir.exists() && dir.isDirectory()) {
                    File v = null;
                    try {
                        JsonObject obj = new JsonParser().parse(answerResult.getScore_result()).getAsJsonObject();
                        if (obj.has("tokenId")) {
                            String tid = obj.get("tokenId").getAsString();
                            v = new File(dir, tid + ".wav");
                        }
                    } catch (RuntimeException e) {
                        v = null;
                    }
                    // The local file is used only when it exists and is readable; in every other
                    // case user_answer is played through soundVoice1.
                    if (v != null && v.exists() && v.canRead()) {
                        ViewLogicUtil.soundVoice1Path(score, v.getAbsolutePath());
                    } else {
                        ViewLogicUtil.soundVoice1(score, answerResult.getUser_answer());
                    }
                } else {
                    // A missing directory, or a path that is not a directory, goes straight to the
                    // user_answer playback.
                    ViewLogicUtil.soundVoice1(score, answerResult.getUser_answer());
                }
            });
        } else {
            holder.setVisible(R.id.lauyout_my_voice, false);
        }
        holder.setVisible(R.id.constraintLayout3, false);
        // The star layout uses the same score result and parsed full score (fallback 100.0) as the
        // word text above.
        ViewLogicUtil.setStarLayout(context,answerResult.getScore_result(),holder,StringUtil.parseDouble(entity.getItem_score(),100.0));
    }
}
