/*
 * Builds the timed playback and recording steps for question type 37, renders each step on the
 * answering screen, packages recorded answers for scoring, and renders the scored result. addEvent
 * turns one info group of a paper question into QuestionEntity objects, one per item, or one with
 * no item when the group has no items. These go in the shared event list. initQuestion later reads
 * back the info group, first group and item stored on each entity. saveRecordQuestion pairs the
 * entity's next recording path with its item's answer data. initResult shows the item, its
 * reference answers and the user's score and audio.
 */
package com.zenlador.es.student.entity;

import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransResultActivity;
import com.zenlador.es.student.bean.AnswearEntity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransType37 {

    /**
     * 把本题的播放、等待、提示音和录音事件加入事件列表
     */
    public static void addEvent(ExerciseDeatailBean ex, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean serverinfo, ExerciseListBean.ExerciseBean mExerciseListBean, List<QuestionEntity> eventList, int page, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean bean) {
        // A group with no items still gets one entity, with a null item: it plays the stem and
        // description audio and waits, but adds no beep or recording event.
        if (serverinfo.getItems() == null || serverinfo.getItems().size() == 0) {
            QuestionEntity qe = new QuestionEntity(37, bean.getQs_type(), null);
            qe.setTitle(bean.getQs_title());
            // Every entity carries the paper's first info group. initQuestion draws the shared
            // text and image from it.
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean frist = bean.getInfo().get(0);
            qe.setFirstInfoBean(frist);

            // Position is found with indexOf, so the first group never gets an infoBean.
            // initQuestion relies on a null infoBean to decide that the first group's own text
            // should be shown.
            if (bean.getInfo().indexOf(serverinfo) != 0) {//只在不是第一个的时候才设置
                qe.setInfoBean(serverinfo);
            }
            // 播放题目录音
            int repetTimes = StringUtil.parseInt(serverinfo.getInfo_repet_times(), 1);//题目重复次数
            if (!StringUtil.isEmpty(serverinfo.getSource_content())) {
                TransLogicPlayUtil.addPlayEvent(qe, CardUtil.getLocalDirStr(mExerciseListBean), serverinfo.getSource_content(), "正在播放录音 %s", 0);
            }

            // info_prepare_second倒计时
            TransLogicPlayUtil.addWaitEvent(qe, serverinfo.getInfo_prepare_second(), "请看题 %s", 3);

            // 播放描述的录音
            if (!StringUtil.isEmpty(serverinfo.getInfo_content_source_content())) {
                for (int n = 0; n < repetTimes; n++) {
                    TransLogicPlayUtil.addPlayEvent(qe, CardUtil.getLocalDirStr(mExerciseListBean), serverinfo.getInfo_content_source_content(), "正在播放录音 %s", 0);
                }
            }
            qe.setQs_type(bean.getQs_type());
            qe.setQs_id(bean.getQs_id());
            // The tag pairs the group's position with the group count and is shown in tv_page by
            // initQuestion.
            CharSequence indexTxt = SpannableStringUtil.getIndexTxt(bean.getInfo().indexOf(serverinfo), bean.getInfo().size());
            qe.setTag(indexTxt);
            // The current list size is the index this entity will take once it is added on the
            // next line, so the finish event must be added before the entity is.
            TransLogicPlayUtil.addFinishEvent(qe, eventList.size());
            eventList.add(qe);
        } else {
            // Each item becomes its own entity. Only the first item carries the shared stem, wait
            // and description events, so the group intro plays once before item 0.
            for (int f = 0; f < serverinfo.getItems().size(); f++) {
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean beanitem = serverinfo.getItems().get(f);
                // Stores the group's position on the item. saveRecordQuestion reads it back to
                // choose the qType sent for scoring.
                beanitem.setCus_postion(bean.getInfo().indexOf(serverinfo));
                QuestionEntity qe = new QuestionEntity(37, bean.getQs_type(), beanitem);
                qe.setTitle(bean.getQs_title());
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean frist = bean.getInfo().get(0);
                qe.setFirstInfoBean(frist);

                if (bean.getInfo().indexOf(serverinfo) != 0) {//只在不是第一个的时候才设置
                    qe.setInfoBean(serverinfo);
                }
                // 播放题目录音
                if (f == 0) {
                    int repetTimes = StringUtil.parseInt(serverinfo.getInfo_repet_times(), 1);//题目重复次数
                    if (!StringUtil.isEmpty(serverinfo.getSource_content())) {
                        // With stem audio present, the repeat count only survives when description
                        // audio also exists. For example, info_repet_times "2" with both
                        // recordings plays the stem twice, waits, then plays the description
                        // twice. With no description, the stem plays once.
                        repetTimes = !StringUtil.isEmpty(serverinfo.getInfo_content_source_content()) ? repetTimes : 1;// 没有描述录音时只播放一次
                        for (int i = 0; i < repetTimes; i++) {
                            TransLogicPlayUtil.addPlayEvent(qe, CardUtil.getLocalDirStr(mExerciseListBean), serverinfo.getSource_content(), "正在播放录音 %s", 0);
                        }
                    }
                    // info_prepare_second倒计时
                    TransLogicPlayUtil.addWaitEvent(qe, serverinfo.getInfo_prepare_second(), "请看题 %s", 3);
                    // 播放描述的录音
                    if (!StringUtil.isEmpty(serverinfo.getInfo_content_source_content())) {
                        for (int n = 0; n < repetTimes; n++) {
                            TransLogicPlayUtil.addPlayEvent(qe, CardUtil.getLocalDirStr(mExerciseListBean), serverinfo.getInfo_content_source_content(), "正在播放录音 %s", 0);
                        }
                    }
                }
                // 播放每一个小题的录音，然后开始录音
                if (!StringUtil.isEmpty(beanitem.getSource_content())) {
                    // As for the stem, a missing or unparseable item_repet_times plays the item
                    // recording once.
                    int repetTimes = StringUtil.parseInt(beanitem.getItem_repet_times(), 1);
                    for (int n = 0; n < repetTimes; n++) {
                        TransLogicPlayUtil.addPlayEvent(qe, CardUtil.getLocalDirStr(mExerciseListBean), beanitem.getSource_content(), "正在播放录音 %s", 0);
                    }
                }
                // Each item then follows a fixed order: its own audio, a per-item wait, a beep,
                // then a recording event that stops on its own.
                TransLogicPlayUtil.addWaitEvent(qe, beanitem.getItem_prepare_second(), "请看题 %s", 3);
                // 提示音
                TransLogicPlayUtil.addDiEvent(qe, "提示音 %s", 4);
                // 录音
                TransLogicPlayUtil.addRecordStopEvent(qe, beanitem, "正在录音 %s", 5, ex);
                qe.setQs_type(bean.getQs_type());
                qe.setQs_id(bean.getQs_id());
                CharSequence indexTxt = SpannableStringUtil.getIndexTxt(bean.getInfo().indexOf(serverinfo), bean.getInfo().size());
                qe.setTag(indexTxt);
                // As above, the index passed is the position this item's entity will occupy.
                TransLogicPlayUtil.addFinishEvent(qe, eventList.size());
                eventList.add(qe);
            }
        }

    }

    /**
     * Binds one answering-screen entity. The first group's text shows only for entities with no
     * infoBean, and the first group's image shows whenever it exists. The group's own text and the
     * item text show when they are present. itemsBean is null for entities from the no-items
     * branch.
     */
    public static void initQuestion(ViewHolder vh, QuestionEntity questionEntity, int position, BaseWangActivity ubaseActivity, ExerciseListBean.ExerciseBean bean) {
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = questionEntity.getInfoBean();
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean firstInfoBean = questionEntity.getFirstInfoBean();
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) questionEntity.getBean();
        vh.setText(R.id.tv_mian, questionEntity.getTitle())
                .setText(R.id.tv_page, questionEntity.getTag());
        if (firstInfoBean != null) {
            // infoBean is null only for entities of the first group, so the first group's text
            // appears there and is hidden for later groups, which show their own text below.
            if (!StringUtil.isEmpty(firstInfoBean.getInfo_content()) && infoBean == null) {
                vh.setVisible(R.id.tv_first_info_content, true)
                        .setText(R.id.tv_first_info_content, firstInfoBean.getInfo_content());
            } else {
                vh.setVisible(R.id.tv_first_info_content, false);
            }
            if (!StringUtil.isEmpty(firstInfoBean.getInfo_content_img())) {
                vh.setVisible(R.id.iv_item_img, true);
                ImageView imageView = vh.getView(R.id.iv_item_img);
                ImageUtil.loadImageSinglePX(ubaseActivity, firstInfoBean.getInfo_content_img(), bean, imageView);
            } else {
                vh.setVisible(R.id.iv_item_img, false);
            }
        }
        if (infoBean == null) {
            vh.setVisible(R.id.tv_info_content, false);
        } else if (!StringUtil.isEmpty(infoBean.getInfo_content())) {
            vh.setVisible(R.id.tv_info_content, true)
                    .setText(R.id.tv_info_content, infoBean.getInfo_content());
        } else {
            vh.setVisible(R.id.tv_info_content, false);
        }
        // Entities built for a group without items carry a null bean, so the item text view is
        // hidden for them.
        if (itemsBean != null) {
            if (!StringUtil.isEmpty(itemsBean.getItem_content())) {
                vh.setVisible(R.id.tv_item_content, true)
                        .setText(R.id.tv_item_content, itemsBean.getItem_content());
            } else {
                vh.setVisible(R.id.tv_item_content, false);
            }
        } else {
            vh.setVisible(R.id.tv_item_content, false);
        }
    }

    /**
     * Builds the answer record for the entity's next recording, or returns null when there is no
     * item or no recording path left.
     */
    public static AnswearEntity saveRecordQuestion(QuestionEntity questionEntity, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean, ExerciseDeatailBean bean) {
        if (itemsBean == null) {
            return null;
        }
        // The item's stored group position picks the qType. Group 1 sends 7 and any other position
        // sends 6; for example, an item in the second info group (index 1) is scored with qType
        // "7".
        int index = 6;
        if (itemsBean.getCus_postion() == 1) {
            index = 7;
        }

        AnswearEntity answearEntity = new AnswearEntity();
        // The status value 2 and answer type "2" are fixed for this question type.
        answearEntity.setStatus(2);
        Map<String, String> otherMap = new HashMap<>();
        otherMap.put("exam_attend_id", String.valueOf(bean.getExam_attend().getExam_attend_id()));
        otherMap.put("item_answer_type", "2");
        otherMap.put("item_id", itemsBean.getItem_id());
        otherMap.put("item_no", String.valueOf(itemsBean.getItem_no()));
        otherMap.put("item_score", itemsBean.getItem_score());
        otherMap.put("qs_id", questionEntity.getQs_id());
        otherMap.put("qs_type", questionEntity.getQs_type());
        // Expects the item to have at least one answer. Its first answer_content is both the
        // submitted item_answer and, below, the refText for scoring.
        otherMap.put("item_answer", itemsBean.getAnswers().get(0).getAnswer_content());
        answearEntity.setAnswear(new Gson().toJson(otherMap));

        // remove(0) takes recordings oldest first, so each call consumes the next path. Calls must
        // match the order in which recordings were made.
        List<String> paths = questionEntity.getRecordPaths();
        if (paths.size() > 0) {
            answearEntity.setPath(paths.remove(0));
            Map<String, String> map = answearEntity.getMap();
            // These entries fill the entity's own map alongside the JSON answer. scale carries the
            // item's full score and precision is fixed at 0.1.
            map.put("qType", String.valueOf(index));
            map.put("refText", itemsBean.getAnswers().get(0).getAnswer_content());
            map.put("attachAudioUrl", "1");
            map.put("scale", itemsBean.getItem_score());
            map.put("precision", "0.1");
            // Only records that got a recording path are added to the entity's answer list;
            // otherwise the built record is dropped.
            questionEntity.getAnswearEntityList().add(answearEntity);
            return answearEntity;
        } else {
            return null;
        }
    }


    /**
     * Binds one scored item on the result screen: prompt text, the first group's image and
     * description audio, reference answers, score, the user's own recording and the star rating.
     * It expects sub and frist to be non-null.
     */
    public static void initResult(TransResultActivity activity, ViewHolder vh, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean serverinfo, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean frist, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean sub, QuestionEntity qusetionEntity, ExerciseDeatailBean.ExamAttendResultBean resultBean, ExerciseListBean.ExerciseBean bookInfo) {
        vh.setOnClickListener(R.id.iv_wenhao, v -> {
            DialogUtil.showResultDialog(activity);
        });
        // Item text wins over group text. The content view is hidden only when both are empty.
        if (StringUtil.isEmpty(sub.getItem_content()) && StringUtil.isEmpty(serverinfo.getInfo_content())) {
            vh.setVisible(R.id.tv_content, false);
        } else if (!StringUtil.isEmpty(sub.getItem_content())) {
            vh.setVisible(R.id.tv_content, true)
                    .setText(R.id.tv_content, sub.getItem_content());
        } else {
            vh.setVisible(R.id.tv_content, true)
                    .setText(R.id.tv_content, serverinfo.getInfo_content());
        }
        if (StringUtil.isEmpty(frist.getInfo_content_img())) {
            vh.setVisible(R.id.pv_image, false);
        } else {
            vh.setVisible(R.id.pv_image, true);
            ImageView itemImage = vh.getView(R.id.pv_image);
            ImageUtil.loadImageSinglePX(itemImage.getContext(), frist.getInfo_content_img(), bookInfo, itemImage);
        }

        // The voice icon plays the first group's description audio from the book's local
        // directory.
        if (!StringUtil.isEmpty(frist.getInfo_content_source_content())) {
            vh.setVisible(R.id.iv_score_title, true);
            ImageView image = vh.getView(R.id.iv_score_title);
            image.setImageResource(R.drawable.icsvg_voice);
            vh.setOnClickListener(R.id.iv_score_title, v -> {
                ViewLogicUtil.soundTransVoice(v, frist.getInfo_content_source_content(), CardUtil.getLocalDirStr(bookInfo));
            });
            if (!StringUtil.isEmpty(frist.getInfo_content_source_text())) {
                vh.setVisible(R.id.tv_main_title, true)
                        .setVisible(R.id.tv_main_title1, false);
                // The transcript starts hidden. setSelect(false) resets the toggle so it matches,
                // and each tap on tv_main_title then flips both the selection and the transcript's
                // visibility.
                vh.setVisible(R.id.tv_voice_content, false);
                vh.setText(R.id.tv_voice_content, frist.getInfo_content_source_text());
                vh.setSelect(R.id.tv_main_title, false);
                vh.setOnClickListener(R.id.tv_main_title, v -> {
                    if (v.isSelected()) {
                        v.setSelected(false);
                        vh.setVisible(R.id.tv_voice_content, false);
                    } else {
                        v.setSelected(true);
                        vh.setVisible(R.id.tv_voice_content, true);
                    }
                });
            } else {
                // With audio but no transcript, the plain title replaces the expandable one.
                vh.setVisible(R.id.tv_main_title, false)
                        .setVisible(R.id.tv_main_title1, true);
                vh.setVisible(R.id.tv_voice_content, false);
            }
        } else {
            vh.setVisible(R.id.tv_main_title, false)
                    .setVisible(R.id.tv_main_title1, true);
            vh.setVisible(R.id.iv_score_title, false);
            vh.setVisible(R.id.tv_voice_content, false);
        }

        vh.setVisible(R.id.iv_content_title, false);

        vh.setVisible(R.id.layout_color_txt, false);
        // 答案
        if (sub.getAnswers() != null && sub.getAnswers().size() > 0) {
            String answer_content = sub.getAnswers().get(0).getAnswer_content();
            StringBuffer sb = new StringBuffer();
            if (!StringUtil.isEmpty(answer_content)) {
                String[] split = answer_content.split("\\|");
                for (int i = 0; i < split.length; i++) {
                    sb.append((i + 1) + "." + split[i] + "\n\n");
                }
                vh.setVisible(R.id.tv_as_context, true)
                        .setText(R.id.tv_as_context, sb.toString());
            } else {
                vh.setVisible(R.id.tv_as_context, false);
            }
        } else {
            vh.setVisible(R.id.tv_as_context, false);
        }
        // The user's score and the item's full score are shown as scores through Doublehalf, for
        // example "8分" over "/10分".
        vh.setText(R.id.tv_score, String.format("%s分", StringUtil.Doublehalf(resultBean.getExam_score())));
        vh.setText(R.id.tv_score_total, String.format("/%s分", StringUtil.Doublehalf(sub.getItem_score())));
        // The my-voice row appears only when the result has a user_answer, which is the fallback
        // audio source.
        if (!StringUtil.isEmpty(resultBean.getUser_answer())) {
            vh.setVisible(R.id.lauyout_my_voice, true);
            ImageView imageView = vh.getView(R.id.iv_score_btn);
            imageView.setImageResource(R.drawable.icsvg_voice1);
            vh.setOnClickListener(R.id.lauyout_my_voice, v -> {
                // The local copy is preferred: score_result is parsed for a tokenId, and the file
                // "<tokenId>.wav" in the recording directory is played if it exists and is
                // readable.
                File file = FileUtil.getSKDir();
                if (file.exists() && file.isDirectory()) {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject;
                    // Malformed score_result JSON becomes an empty object, so it falls through to
                    // playing user_answer instead of throwing inside the click handler.
                    try {
                        jsonObject = jsonParser.parse(resultBean.getScore_result()).getAsJsonObject();
                    } catch (RuntimeException e) {
                        jsonObject = new JsonObject();
                    }
                    if (jsonObject.has("tokenId")) {
                        String tokenId = jsonObject.get("tokenId").getAsString();
                        File currenFile = new File(file, tokenId + ".wav");
                        if (currenFile.exists() && currenFile.canRead()) {
                            ViewLogicUtil.soundVoice1Path(imageView, currenFile.getAbsolutePath());
                        } else {
                            // Every path that cannot find the readable local file plays
                            // user_answer instead.
                            ViewLogicUtil.soundVoice1(imageView, resultBean.getUser_answer());
                        }
                    } else {
                        ViewLogicUtil.soundVoice1(imageView, resultBean.getUser_answer());
                    }
                } else {
                    ViewLogicUtil.soundVoice1(imageView, resultBean.getUser_answer());
                }
            });
        } else {
            vh.setVisible(R.id.lauyout_my_voice, false);
        }
        vh.setVisible(R.id.constraintLayout3, false);
        // The stars use score_result against the item's full score; an unparseable item_score
        // counts as 100.
        ViewLogicUtil.setStarLayout(activity, resultBean.getScore_result(), vh, StringUtil.parseDouble(sub.getItem_score(), 100d));
    }
}
