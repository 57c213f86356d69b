/*
 * Builds the timed playback script for each item of one info group, and later fills that item's
 * result card. addEvent turns every item into a QuestionEntity with an ordered event queue and
 * appends it to the shared mDatas list. The queue holds the group's info audio (first item only),
 * the repeated item audio, a prep wait, a tone, a recording stop and a finish. initQuestion hands
 * the question view to TransType17. initResult binds a ViewHolder from the item, its info, the
 * attempt result and the exercise's local resource folder.
 */
package com.zenlador.es.student.entity;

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
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.TransLogicPlayUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;

import java.io.File;
import java.util.List;

public class TransType12 {

    public static void addEvent(ExerciseDeatailBean pages, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info, ExerciseListBean.ExerciseBean bean, List<QuestionEntity> mDatas,
                                int indexTag, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean pgDetail) {
        // One entity is built per item, so an info with three items appends three entities to
        // mDatas, each with its own event queue.
        for (int i = 0; i < info.getItems().size(); i++) {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean items = info.getItems().get(i);
            QuestionEntity entity = new QuestionEntity(12, pgDetail.getQs_type(), items);
            entity.setTitle(pgDetail.getQs_title());
            entity.setInfoBean(info);
            entity.setQs_type(pgDetail.getQs_type());
            entity.setQs_id(pgDetail.getQs_id());
            // The tag is the item's position inside this info; three items give getIndexTxt(0, 3),
            // (1, 3) and (2, 3) in turn.
            entity.setTag(SpannableStringUtil.getIndexTxt(
                    i,
                    info.getItems().size()));

            // The shared info audio is queued only on the first item's entity, so it plays once
            // before the group instead of before every item.
            if (i == 0) {
                // infoTimes uses 1 as the fallback passed to parseInt when info_repet_times has no
                // usable number.
                int infoTimes = StringUtil.parseInt(info.getInfo_repet_times(), 1);
                //播放info的source_content，有info_content_source_content时按info的播放次数播放
                if (!StringUtil.isEmpty(info.getSource_content())) {
                    // source_content repeats only when a content audio also exists. With
                    // info_repet_times "2" and both audios set, source_content is queued twice and
                    // then info_content_source_content twice; with only source_content it plays
                    // once.
                    int contSourcePlayTimes = 1;
                    if (!StringUtil.isEmpty(info.getInfo_content_source_content())) {
                        contSourcePlayTimes = infoTimes;
                    }
                    for (int j = 0; j < contSourcePlayTimes; j++) {
                        TransLogicPlayUtil.addPlayEvent(entity,
                                CardUtil.getLocalDirStr(bean),
                                info.getSource_content(),
                                "正在播放录音 %s",
                                0);
                    }
                }
                //根据info的播放次数遍历paly方法
                if (!StringUtil.isEmpty(info.getInfo_content_source_content())) {
                    for (int j = 0; j < infoTimes; j++) {
                        TransLogicPlayUtil.addPlayEvent(entity,
                                CardUtil.getLocalDirStr(bean),
                                info.getInfo_content_source_content(),
                                "正在播放录音 %ds",
                                0);
                    }
                }
            }
            //根据items的播放次数遍历paly方法
            if (!StringUtil.isEmpty(items.getSource_content())) {
                // An item with audio but no usable item_repet_times plays that audio once.
                int iTemsTimes = StringUtil.parseInt(items.getItem_repet_times(), 1);
                // Item audio is queued after any info audio, so on the first item the group audio
                // always comes first.
                for (int j = 0; j < iTemsTimes; j++) {
                    TransLogicPlayUtil.addPlayEvent(entity,
                            CardUtil.getLocalDirStr(bean),
                            items.getSource_content(),
                            "正在播放录音 %s",
                            0);
                }
            }
            // Events run in the order they are added, so the prep countdown starts only after all
            // queued audio; the tone, the recording and the finish follow it.
            TransLogicPlayUtil.addWaitEvent(entity, items.getItem_prepare_second(), "请看题 %s", 3);

            TransLogicPlayUtil.addDiEvent(entity, "提示音 %s", 4);
            TransLogicPlayUtil.addRecordStopEvent(entity, items, "正在录音 %s", 5, pages);
            // mDatas.size() is read before the add below, so it equals the index this entity will
            // occupy; the second entity ever added gets 1.
            TransLogicPlayUtil.addFinishEvent(entity, mDatas.size());
            mDatas.add(entity);
        }
    }

    /**
     * Question rendering for this type is the same as TransType17's, with the same arguments.
     */
    public static void initQuestion(ViewHolder holder, QuestionEntity entity, int ci, BaseWangActivity activity, ExerciseListBean.ExerciseBean bean) {
        TransType17.initQuestion(holder, entity, ci, activity, bean);
    }

    public static void initResult(TransResultActivity activity, ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean parentInfo, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean items, QuestionEntity entity, ExerciseDeatailBean.ExamAttendResultBean result, ExerciseListBean.ExerciseBean bean) {

        holder.setOnClickListener(R.id.iv_wenhao, v -> {
            DialogUtil.showResultDialog(activity);
        });

        // Default title state; it flips only when the item has both audio and a transcript, and
        // each branch below sets these views explicitly so they end in a definite state.
        holder.setVisible(R.id.tv_main_title, false)
                .setVisible(R.id.tv_main_title1, true);
        // Item text wins over info text; the content view is hidden only when both are empty.
        if (StringUtil.isEmpty(items.getItem_content()) && StringUtil.isEmpty(info.getInfo_content())) {
            holder.setVisible(R.id.tv_content, false);
        } else {
            if (!StringUtil.isEmpty(items.getItem_content())) {
                holder.setVisible(R.id.tv_content, true)
                        .setText(R.id.tv_content, items.getItem_content());
            } else {
                holder.setVisible(R.id.tv_content, true)
                        .setText(R.id.tv_content, info.getInfo_content());
            }
        }

        // The picture comes from the info, so every item of one info shows the same image.
        if (StringUtil.isEmpty(info.getInfo_content_img())) {
            holder.setVisible(R.id.pv_image, false);
        } else {
            holder.setVisible(R.id.pv_image, true);
            ImageView view = holder.getView(R.id.pv_image);
            ImageUtil.loadImageSinglePX(view.getContext(), info.getInfo_content_img(), bean, view);
        }
        holder.setVisible(R.id.iv_content_title, false);
        // With item audio, the voice icon replays it from the exercise's local folder; without it,
        // the icon and the transcript are both hidden.
        if (!StringUtil.isEmpty(items.getSource_content())) {

            holder.setVisible(R.id.iv_score_title, true);
            ImageView view = holder.getView(R.id.iv_score_title);
            view.setImageResource(R.drawable.icsvg_voice);
            holder.setOnClickListener(R.id.iv_score_title, v -> {
                ViewLogicUtil.soundTransVoice(v, items.getSource_content(), CardUtil.getLocalDirStr(bean));
            });

            if (!StringUtil.isEmpty(items.getSource_content_text())) {
                holder.setVisible(R.id.tv_main_title, true)
                        .setVisible(R.id.tv_main_title1, false);
                holder.setVisible(R.id.tv_voice_content, false);
                holder.setText(R.id.tv_voice_content, items.getSource_content_text());
                // The title starts unselected to match the hidden transcript; each tap then flips
                // the selection and the transcript together.
                holder.setSelect(R.id.tv_main_title, false);
                holder.setOnClickListener(R.id.tv_main_title, v -> {
                    if (v.isSelected()) {
                        v.setSelected(false);
                        holder.setVisible(R.id.tv_voice_content, false);
                    } else {
                        v.setSelected(true);
                        holder.setVisible(R.id.tv_voice_content, true);
                    }
                });
            } else {
                holder.setVisible(R.id.tv_main_title, false)
                        .setVisible(R.id.tv_main_title1, true);
                holder.setVisible(R.id.tv_voice_content, false);
            }
        } else {
            holder.setVisible(R.id.tv_main_title, false)
                    .setVisible(R.id.tv_main_title1, true);
            holder.setVisible(R.id.iv_score_title, false);
            holder.setVisible(R.id.tv_voice_content, false);
        }
        holder.setVisible(R.id.layout_color_txt, false);
        if (items.getAnswers() != null && items.getAnswers().size() > 0) {
            String answer_content = items.getAnswers().get(0).getAnswer_content();
            StringBuffer sb = new StringBuffer();
            if (StringUtil.isEmpty(answer_content)) {
                holder.setVisible(R.id.tv_as_context, false);
            } else {
                // String.split drops trailing empty strings, so a trailing pipe adds no empty
                // numbered entry.
                String[] split = answer_content.split("\\|");
                for (int i = 0; i < split.length; i++) {
                    sb.append((i+1) + "." + split[i] + "\n\n");
                }
                holder.setVisible(R.id.tv_as_context, true)
                        .setText(R.id.tv_as_context, sb.toString());

            }
        } else {
            holder.setVisible(R.id.tv_as_context, false);

        }

        //得分情况
        holder.setText(R.id.tv_score, String.format("%s分", StringUtil.Doublehalf(result.getExam_score())));
        // Both values pass through Doublehalf; the total comes from the item, not from the result.
        holder.setText(R.id.tv_score_total, String.format("/%s分", StringUtil.Doublehalf(items.getItem_score())));
        //我的录音
        if (!StringUtil.isEmpty(result.getUser_answer())) {
            // The button appears only when the attempt has a server recording, which is the
            // fallback in every branch of the tap handler.
            holder.setVisible(R.id.lauyout_my_voice, true);
            ImageView view = holder.getView(R.id.iv_score_btn);
            view.setImageResource(R.drawable.icsvg_voice1);
            holder.setOnClickListener(R.id.lauyout_my_voice, v -> {
                //首先判断本地缓存是否有该数据，如果有读取本地数据播放，如果没有播放服务器上的数据
                File sdFile = FileUtil.getSKDir();
                // Without the local recording folder, the server copy is played straight away.
                if (sdFile.exists() && sdFile.isDirectory()) {
                    JsonParser parser = new JsonParser();
                    // score_result that is not a JSON object counts as one without a tokenId.
                    JsonObject jsonObject;
                    try {
                        jsonObject = parser.parse(result.getScore_result()).getAsJsonObject();
                    } catch (RuntimeException e) {
                        jsonObject = new JsonObject();
                    }
                    if (jsonObject.has("tokenId")) {
                        String tokenId = jsonObject.get("tokenId").getAsString();
                        // The cached file is named after the scoring tokenId; tokenId "abc" maps
                        // to abc.wav in that folder. It is used only if it exists and is readable.
                        File file = new File(sdFile, tokenId + ".wav");
                        if (file.exists() && file.canRead()) {
                            ViewLogicUtil.soundVoice1Path(view, file.getAbsolutePath());
                        } else {
                            //如果本地缓存没有，直接播放服务器的录音
                            ViewLogicUtil.soundVoice1(view, result.getUser_answer());
                        }
                    } else {
                        ViewLogicUtil.soundVoice1(view, result.getUser_answer());
                    }
                } else {
                    //如果本地缓存没有，直接播放服务器的录音
                    ViewLogicUtil.soundVoice1(view, result.getUser_answer());
                }
            });

        } else {
            holder.setVisible(R.id.lauyout_my_voice, false);
        }
        holder.setVisible(R.id.constraintLayout3, false);
        // The star rating is scaled by item_score, with 100.0 used when it does not parse.
        ViewLogicUtil.setStarLayout(activity, result.getScore_result(), holder, StringUtil.parseDouble(items.getItem_score(), 100.0));
    }


}
