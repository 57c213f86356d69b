/*
 * Builds the playback script for each item of an info group, packages a finished recording for
 * scoring, and fills the item's result card. addEvent creates one QuestionEntity per item and
 * appends it to mDatas. Its events run in order: info audio (first item only), a prep wait, the
 * item audio, a tone, a recording stop and a finish. saveRecord16Question pairs the item's
 * reference answer with the oldest recording path stored on that entity to form a scoring request.
 * initResult binds a ViewHolder from the item, its info and the attempt result, including a scored
 * transcript whose words can be tapped.
 */
package com.zenlador.es.student.entity;

import android.view.View;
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
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.TransLogicPlayUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.common.utils.ViewNetUtil;
import com.zenlador.es.student.view.SelectWordTextView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransType16 {

    public static void addEvent(ExerciseDeatailBean pages, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info, ExerciseListBean.ExerciseBean bean, List<QuestionEntity> mDatas, int indexTag, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean pgDetail) {
        // Each item becomes its own entity, appended to mDatas in item order.
        for (int i = 0; i < info.getItems().size(); i++) {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean items = info.getItems().get(i);
            QuestionEntity entity = new QuestionEntity(16, pgDetail.getQs_type(), items);
            entity.setTitle(pgDetail.getQs_title());
            entity.setInfoBean(info);
            entity.setQs_type(pgDetail.getQs_type());
            entity.setQs_id(pgDetail.getQs_id());
            // The tag is this info's position in the detail's info list, so all items of one info
            // share it; for the second of four infos, every item gets getIndexTxt(1, 4).
            entity.setTag(SpannableStringUtil.getIndexTxt(
                    pgDetail.getInfo().indexOf(info),
                    pgDetail.getInfo().size()));
            // Group audio is queued on the first item only, so it plays once at the start of the
            // group.
            if (i == 0) {
                int infoTimes = StringUtil.parseInt(info.getInfo_repet_times(), 1);
                //播放info的source_content，有info_content_source_content时按info的播放次数播放
                if (!StringUtil.isEmpty(info.getSource_content())) {
                    // source_content plays once unless the info also has content audio, in which
                    // case both repeat infoTimes; info_repet_times "3" with both set queues six
                    // plays, three of each in turn.
                    int contSourcePlayTimes = 1;
                    if (!StringUtil.isEmpty(info.getInfo_content_source_content())) {
                        contSourcePlayTimes = infoTimes;
                    }
                    for (int j = 0; j < contSourcePlayTimes; j++) {
                        TransLogicPlayUtil.addPlayEvent(entity, CardUtil.getLocalDirStr(bean), info.getSource_content(), "正在播放录音 %s", 0);
                    }
                }
                //根据info的播放次数遍历paly方法
                if (!StringUtil.isEmpty(info.getInfo_content_source_content())) {
                    for (int j = 0; j < infoTimes; j++) {
                        TransLogicPlayUtil.addPlayEvent(entity, CardUtil.getLocalDirStr(bean), info.getInfo_content_source_content(), "正在播放录音 %s", 0);
                    }
                }
            }
            // The prep wait is queued before the item audio, so the countdown runs first and the
            // item audio follows it, then the tone and the recording.
            TransLogicPlayUtil.addWaitEvent(entity, items.getItem_prepare_second(), "请看题 %s", 3);
            //根据items的播放次数遍历paly方法
            if (!StringUtil.isEmpty(items.getSource_content())) {
                // Item audio without a usable item_repet_times plays once.
                int iTemsTimes = StringUtil.parseInt(items.getItem_repet_times(), 1);
                for (int j = 0; j < iTemsTimes; j++) {
                    TransLogicPlayUtil.addPlayEvent(entity, CardUtil.getLocalDirStr(bean), items.getSource_content(), "正在播放录音 %s", 0);
                }
            }

            TransLogicPlayUtil.addDiEvent(entity, "提示音 %s", 4);
            TransLogicPlayUtil.addRecordStopEvent(entity, items, "正在录音 %s", 5, pages);
            // mDatas.size() is taken before the add, so it is the index this entity will have in
            // the list.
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

    /**
     * Precondition: items has at least one answer, since get(0) is read for both the answer and
     * the reference text. Returns null when the entity holds no recording paths; the answer JSON
     * built first is then discarded with the local object.
     */
    public static AnswearEntity saveRecord16Question(QuestionEntity mEntity, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean items, ExerciseDeatailBean pages) {
        AnswearEntity answearEntity = new AnswearEntity();
        answearEntity.setStatus(2);
        //--------------------拼接答案
        Map<String, String> paramsMap = new HashMap<>();
        // Every value is stored as a string; exam_attend_id and item_no are converted with
        // String.valueOf.
        paramsMap.put("exam_attend_id", String.valueOf(pages.getExam_attend().getExam_attend_id()));
        paramsMap.put("item_answer_type", "2");
        paramsMap.put("item_id", items.getItem_id());
        paramsMap.put("item_no", String.valueOf(items.getItem_no()));
        paramsMap.put("item_score", items.getItem_score());
        paramsMap.put("qs_id", mEntity.getQs_id());
        paramsMap.put("qs_type", mEntity.getQs_type());
        paramsMap.put("item_answer", items.getAnswers().get(0).getAnswer_content());
        // Gson writes a HashMap in its iteration order, so the keys in this JSON have no fixed
        // order.
        String gsonString = new Gson().toJson(paramsMap);
        answearEntity.setAnswear(gsonString);
        //-------------------拼接answer之外的评分参数
        List<String> paths = mEntity.getRecordPaths();
        // Each call removes one path from the front of the entity's list, so successive calls pair
        // recordings with answers oldest first, and the list shrinks in place.
        if (paths.size() > 0) {
            String remove = paths.remove(0);
            answearEntity.setPath(remove);
            // The scoring parameters request a paragraph evaluation against the first answer as
            // reference text, with scale set to item_score and precision 0.1.
            Map<String, String> map = answearEntity.getMap();
            map.put("coreType", "para.eval");
            map.put("qType", "0");
            map.put("refText", items.getAnswers().get(0).getAnswer_content());
            map.put("attachAudioUrl", "1");
            map.put("scale", items.getItem_score());
            map.put("precision", "0.1");
            // The packaged answer is kept on the entity's answer list as well as being returned.
            mEntity.getAnswearEntityList().add(answearEntity);
            return answearEntity;
        }
        return null;
    }

    public static void initResult(TransResultActivity activity, ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean parentInfo, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean items, QuestionEntity entity, ExerciseDeatailBean.ExamAttendResultBean result, ExerciseListBean.ExerciseBean bean) {

        holder.setOnClickListener(R.id.iv_wenhao, v -> {
            DialogUtil.showResultDialog(activity);
        });


        // Default title state, before the audio branches below decide the final one.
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
                // Each tap first logs the exercise and the item as JSON under "localAudio", then
                // plays the audio.
                AppUtil.localDataLog("localAudio", GsonUtil.toStr(bean));
                AppUtil.localDataLog("localAudio", GsonUtil.toStr(items));
                ViewLogicUtil.soundTransVoice(v, items.getSource_content(), CardUtil.getLocalDirStr(bean));

            });

            if (!StringUtil.isEmpty(items.getSource_content_text())) {
                holder.setVisible(R.id.tv_main_title, true)
                        .setVisible(R.id.tv_main_title1, false);
                holder.setVisible(R.id.tv_voice_content, false);
                holder.setText(R.id.tv_voice_content, items.getSource_content_text());
                // The title starts unselected to match the hidden transcript; each tap then flips
                // both together.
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
        // No numbered reference answers are listed here; the scored transcript below is shown
        // instead whenever a score_result exists.
        holder.setVisible(R.id.tv_as_context, false);
        //设置文本颜色背景
        if (StringUtil.isEmpty(result.getScore_result())) {
            // Without a score_result there is nothing to color, so the whole colored-text block is
            // hidden.
            holder.setVisible(R.id.layout_color_txt, false);
        } else {
            holder.setVisible(R.id.layout_color_txt, true);
            // The hint overlay shows only the first time a scored result is bound. The flag
            // defaults to true and is saved as false at once, so later bindings skip the hint even
            // if it was never tapped away.
            if (SpUtil.getBoolean("text_color", true)) {
                SpUtil.saveBoolean("text_color", false);
                holder.setVisible(R.id.linearLayout11, true)
                        .setOnClickListener(R.id.linearLayout11, view -> {
                            holder.setVisible(R.id.linearLayout11, false);
                        });
            }
            SelectWordTextView selectWordTextView = holder.getView(R.id.stv_txt);
            selectWordTextView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.layout_level_info, true);
            // Transcript coloring uses item_score as its scale, with 100.0 used when it does not
            // parse.
            Double score = StringUtil.parseDouble(items.getItem_score(), 100.0);
            ViewLogicUtil.setMainText(selectWordTextView, result.getScore_result(), activity, score);
            // Word taps request a translation only while the transcript view is visible, passing
            // the tapped word, its count and the full score_result.
            selectWordTextView.setOnClickWordListener((word, count) -> {
                if (holder.getView(R.id.stv_txt).getVisibility() == View.VISIBLE)
                    ViewNetUtil.getV2Trans(activity, result.getScore_result(), word, count);
            });
        }

        //得分情况
        holder.setText(R.id.tv_score, String.format("%s分", StringUtil.Doublehalf(result.getExam_score())));
        // Both values pass through Doublehalf; the total comes from the item, not from the result.
        holder.setText(R.id.tv_score_total, String.format("/%s分", StringUtil.Doublehalf(items.getItem_score())));
        //我的录音
        if (!StringUtil.isEmpty(result.getUser_answer())) {
            // The button appears only when the attempt has a server recording, which is the
            // fallback in every branch below.
            holder.setVisible(R.id.lauyout_my_voice, true);
            ImageView view = holder.getView(R.id.iv_score_btn);
            view.setImageResource(R.drawable.icsvg_voice1);
            // A locally cached recording is preferred. It is found by the tokenId in score_result,
            // as tokenId + ".wav". Otherwise the server recording in user_answer is played.
            // score_result that is not a JSON object counts as one without a tokenId.
            holder.setOnClickListener(R.id.lauyout_my_voice, v -> {
                //首先判断本地缓存是否有该数据，如果有读取本地数据播放，如果没有播放服务器上的数据
                File sdFile = FileUtil.getSKDir();
                // Without the local recording folder, the server copy is played straight away.
                if (sdFile.exists() && sdFile.isDirectory()) {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject;
                    try {
                        jsonObject = parser.parse(result.getScore_result()).getAsJsonObject();
                    } catch (RuntimeException e) {
                        jsonObject = new JsonObject();
                    }
                    if (jsonObject.has("tokenId")) {
                        String tokenId = jsonObject.get("tokenId").getAsString();
                        File file = new File(sdFile, tokenId + ".wav");
                        // The cached file is used only if it both exists and is readable.
                        if (file.exists() && file.canRead()) {
                            ViewLogicUtil.soundVoice1Path(view, file.getAbsolutePath());
                        } else {
                            //如果本地缓存没有，直接播放服务器的录音
                            ViewLogicUtil.soundVoice1(view, result.getUser_answer());
                        }
                    } else {
                        //如果本地缓存没有，直接播放服务器的录音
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
        // This block stays hidden for this type, whatever the result holds.
        holder.setVisible(R.id.constraintLayout3, false);
        // The star rating is scaled by item_score, with 100.0 used when it does not parse.
        ViewLogicUtil.setStarLayout(activity, result.getScore_result(), holder, StringUtil.parseDouble(items.getItem_score(), 100.0));
    }


}
