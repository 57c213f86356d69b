/*
 * Builds, shows and scores type-38 questions, where each item of an info group becomes its own
 * QuestionEntity. addEvent turns the group into a timed event script per item (group audio before
 * the first item only, then a look wait, the item audio, a tone, recording and finish) and appends
 * the entities to the shared list. initQuestion fills the question page from an entity.
 * saveRecordQuestion pairs the next stored recording with an item to build the upload request.
 * initResult fills the result row, including replay of the student's own recording.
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

public class TransType38 {

    /**
     * Appends one entity per item of infoBean to mDatas, in item order. The page tag comes from
     * infoBean's position in data.getInfo(), so every item of one group gets the same tag; for
     * example, the second of five groups gives getIndexTxt(1, 5).
     */
    public static void addEvent(ExerciseDeatailBean deatailBean, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, ExerciseListBean.ExerciseBean exerciseBean, List<QuestionEntity> mDatas, int i, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean data) {
        for (int posi = 0; posi < infoBean.getItems().size(); posi++) {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getItems().get(posi);
            QuestionEntity<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> questionEntity = new QuestionEntity<>(38, data.getQs_type(), itemsBean);
            questionEntity.setTitle(data.getQs_title());
            questionEntity.setInfoBean(infoBean);
            questionEntity.setQs_type(data.getQs_type());
            questionEntity.setQs_id(data.getQs_id());
            questionEntity.setTag(SpannableStringUtil.getIndexTxt(data.getInfo().indexOf(infoBean), data.getInfo().size()));
            // Group-level audio is queued only on the first item's entity, so the passage plays
            // once before the whole group rather than before each item.
            if (posi == 0) {
                String infoRepetTimes = infoBean.getInfo_repet_times();
                int times = StringUtil.parseInt(infoRepetTimes, 1);
                if (!StringUtil.isEmpty(infoBean.getSource_content())) {
                    // When the group has no second audio, source_content plays once; when it has
                    // one, source_content also repeats times. Example: repeat '3' with both audios
                    // set gives three plays of each, with source_content first.
                    int schedularInt = StringUtil.isEmpty(infoBean.getInfo_content_source_content()) ? 1 : times;
                    for (int k = 0; k < schedularInt; k++) {
                        TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), infoBean.getSource_content(), "正在播放录音 %s", 0);
                    }
                }
                if (!StringUtil.isEmpty(infoBean.getInfo_content_source_content())) {
                    for (int k = 0; k < times; k++) {
                        TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), infoBean.getInfo_content_source_content(), "正在播放录音 %s", 0);
                    }
                }
            }
            // Every item, the first included, gets a look wait of its own prepare seconds, queued
            // after any group audio.
            TransLogicPlayUtil.addWaitEvent(questionEntity, itemsBean.getItem_prepare_second(), "请看题 %s", 3);
            if (!StringUtil.isEmpty(itemsBean.getSource_content())) {
                // parseInt gets 0 as its second argument and the loop starts from that same 0, so
                // item_repet_times '2' queues exactly two plays.
                int scheduar = 0;
                int times = StringUtil.parseInt(itemsBean.getItem_repet_times(), scheduar);
                for (int k = scheduar; k < times; k++) {
                    TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), itemsBean.getSource_content(), "正在播放录音 %s", 0);
                }
            }
            // The tone, recording and finish events are queued in this order for every item,
            // whether or not the item has audio.
            TransLogicPlayUtil.addDiEvent(questionEntity,"提示音 %s", 4);
            TransLogicPlayUtil.addRecordStopEvent(questionEntity, itemsBean, "正在录音 %s", 5,deatailBean);
            // Finish receives the list size before the add on the next line, which is the index
            // this entity will occupy; swapping the two lines would shift it by one.
            TransLogicPlayUtil.addFinishEvent(questionEntity, mDatas.size());
            mDatas.add(questionEntity);

        }


    }

    /**
     * Group text and image come from the stored infoBean. The cast to ItemsBean holds because
     * addEvent stores an item as each entity's bean.
     */
    public static void initQuestion(ViewHolder holder, QuestionEntity questionEntity, int postion, BaseWangActivity view, ExerciseListBean.ExerciseBean exerciseBean) {
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = questionEntity.getInfoBean();
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemBean = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) questionEntity.getBean();
        holder.setText(R.id.tv_mian, questionEntity.getTitle())
                .setText(R.id.tv_page, questionEntity.getTag());
        if (StringUtil.isEmpty(infoBean.getInfo_content_img())) {
            holder.setVisible(R.id.iv_second, false);
        } else {
            holder.setVisible(R.id.iv_second, true);
            ImageView view1 = holder.getView(R.id.iv_second);
            ImageUtil.loadImageSinglePX(view, infoBean.getInfo_content_img(), exerciseBean, view1);
        }
        if (StringUtil.isEmpty(infoBean.getInfo_content())) {
            holder.setVisible(R.id.tv_info_content, false);
        } else {
            holder.setVisible(R.id.tv_info_content, true).setText(R.id.tv_info_content, infoBean.getInfo_content());
        }
        holder.setVisible(R.id.iv_item_img, false);
    }

    /**
     * Builds the answer for one item from the oldest unused recording in data. The answer JSON
     * sends the first answer's content as item_answer, so the item needs at least one answer.
     * Returns null and adds nothing when no recording path is left; otherwise the entity is also
     * appended to data's answer list.
     */
    public static AnswearEntity saveRecordQuestion(QuestionEntity data, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean, ExerciseDeatailBean deatailBean) {
        AnswearEntity entity = new AnswearEntity();
        entity.setStatus(2);
        Map<String, String> m = new HashMap<>();
        m.put("exam_attend_id", String.valueOf(deatailBean.getExam_attend().getExam_attend_id()));
        m.put("item_answer_type", "2");
        m.put("item_id", itemsBean.getItem_id());
        m.put("item_no", String.valueOf(itemsBean.getItem_no()));
        m.put("item_score", itemsBean.getItem_score());
        m.put("qs_id", data.getQs_id());
        m.put("qs_type", data.getQs_type());
        m.put("item_answer", itemsBean.getAnswers().get(0).getAnswer_content());
        Gson gson = new Gson();
        String json = gson.toJson(m);
        entity.setAnswear(json);
        List<String> recordPaths = data.getRecordPaths();
        String remove;
        // remove(0) consumes recordings first in, first out, so the n-th call pairs with the n-th
        // recording; an extra call for one item would shift every later pairing.
        if (recordPaths.size() > 0) {
            remove = recordPaths.remove(0);
            entity.setPath(remove);

            // The request map reuses the first answer content as refText and the item score as
            // scale, next to the fixed coreType, qType and precision 0.1.
            Map<String, String> map = entity.getMap();
            map.put("coreType", "choice.rec");
            map.put("qType", "0");
            map.put("refText", itemsBean.getAnswers().get(0).getAnswer_content());
            map.put("attachAudioUrl", "1");
            map.put("scale", itemsBean.getItem_score());
            map.put("precision", 0.1 + "");
            data.getAnswearEntityList().add(entity);
            return entity;
        } else {
            return null;
        }

    }

    public static void initResult(TransResultActivity view, ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean data, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean, QuestionEntity questionEntity, ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean, ExerciseListBean.ExerciseBean exerciseBean) {
        holder.setOnClickListener(R.id.iv_wenhao, (v) -> DialogUtil.showResultDialog(view));
        holder.setVisible(R.id.tv_main_title, false).setVisible(R.id.tv_main_title1, true);
        // Content falls back in order: info_content first, otherwise item_content. The view is
        // hidden only when both are empty.
        if (StringUtil.isEmpty(itemsBean.getItem_content()) && StringUtil.isEmpty(infoBean.getInfo_content())) {
            holder.setVisible(R.id.tv_content, false);
        } else if (!StringUtil.isEmpty(infoBean.getInfo_content())) {
            holder.setVisible(R.id.tv_content, true).setText(R.id.tv_content, infoBean.getInfo_content());

        }else {
            holder.setVisible(R.id.tv_content, true).setText(R.id.tv_content, itemsBean.getItem_content());
        }
        if (StringUtil.isEmpty(infoBean.getInfo_content_img())) {
            holder.setVisible(R.id.pv_image, false);
        } else {
            holder.setVisible(R.id.pv_image, true);
            ImageView view1 = holder.getView(R.id.pv_image);
            ImageUtil.loadImageSinglePX(view1.getContext(), infoBean.getInfo_content_img(), exerciseBean, view1);

        }
        // The group audio button appears only when the group has second audio. The transcript
        // toggle appears only when transcript text also exists; otherwise the plain title stays.
        if (!StringUtil.isEmpty(infoBean.getInfo_content_source_content())) {
            holder.setVisible(R.id.iv_score_title, true);
            ImageView view1 = holder.getView(R.id.iv_score_title);
            view1.setImageResource(R.drawable.icsvg_voice);
            holder.setOnClickListener(R.id.iv_score_title, (v) -> {
                ViewLogicUtil.soundTransVoice(v, infoBean.getInfo_content_source_content(), CardUtil.getLocalDirStr(exerciseBean));
            });
            // The transcript starts hidden with the title unselected. Each tap flips the title's
            // selected state and shows or hides tv_voice_content to match.
            if (!StringUtil.isEmpty(infoBean.getInfo_content_source_text())) {
                holder.setVisible(R.id.tv_main_title, true).setVisible(R.id.tv_main_title1, false);
                holder.setVisible(R.id.tv_voice_content, false);
                holder.setText(R.id.tv_voice_content, infoBean.getInfo_content_source_text());
                holder.setSelect(R.id.tv_main_title, false);
                holder.setOnClickListener(R.id.tv_main_title, (v) -> {
                    if (v.isSelected()) {
                        v.setSelected(false);
                        holder.setVisible(R.id.tv_voice_content, false);

                    } else {
                        v.setSelected(true);
                        holder.setVisible(R.id.tv_voice_content, true);
                    }
                });
            } else {
                holder.setVisible(R.id.tv_main_title, false).setVisible(R.id.tv_main_title1, true);
                holder.setVisible(R.id.tv_voice_content, false);
            }
        } else {
            holder.setVisible(R.id.tv_main_title, false).setVisible(R.id.tv_main_title1, true);
            holder.setVisible(R.id.tv_voice_content, false);
            holder.setVisible(R.id.iv_score_title, false);
            holder.setVisible(R.id.iv_score_title, false);
        }
        if (!StringUtil.isEmpty(itemsBean.getSource_content())) {
            holder.setVisible(R.id.iv_content_title, true);
            ImageView view1 = holder.getView(R.id.iv_content_title);
            view1.setImageResource(R.drawable.icsvg_voice);
            holder.setOnClickListener(R.id.iv_content_title, (v) -> {
                ViewLogicUtil.soundTransVoice(v, itemsBean.getSource_content(), CardUtil.getLocalDirStr(exerciseBean));
            });
        } else {
            holder.setVisible(R.id.iv_content_title, false);
        }
        holder.setVisible(R.id.layout_color_txt, false);
        if (itemsBean.getAnswers() != null && itemsBean.getAnswers().size() > 0) {
            String content = itemsBean.getAnswers().get(0).getAnswer_content();
            StringBuffer buffer = new StringBuffer();
            if (!StringUtil.isEmpty(content)) {
                // '[|]' is a regex class matching a literal '|'; a bare '|' would split between
                // every character.
                String spa = "[|]";
                String[] strSorce = content.split(spa);
                // The loop starts at the last index, so only the last segment is shown, numbered
                // '1.'; for example, 'A|B|C' shows '1.C' followed by a blank line.
                for (int h = strSorce.length - 1; h < strSorce.length; h++) {
                    buffer.append("1." + strSorce[h] + "\n\n");
                }
                holder.setVisible(R.id.tv_as_context, true).setText(R.id.tv_as_context, buffer.toString());
            } else {
                holder.setVisible(R.id.tv_as_context, false);

            }
        } else {
            holder.setVisible(R.id.tv_as_context, false);
        }


        // The earned score comes from the attendance result, while the total comes from the item's
        // own score.
        holder.setText(R.id.tv_score, String.format("%s分", StringUtil.Doublehalf(examAttendResultBean.getExam_score())));
        holder.setText(R.id.tv_score_total, String.format("/%s分", StringUtil.Doublehalf(itemsBean.getItem_score())));

        // The replay row shows only when an uploaded answer exists, so every branch in the
        // listener can fall back to it.
        if (!StringUtil.isEmpty(examAttendResultBean.getUser_answer())) {
            holder.setVisible(R.id.lauyout_my_voice, true);
            ImageView imageView = holder.getView(R.id.iv_score_btn);
            imageView.setImageResource(R.drawable.icsvg_voice1);
            // prefer the locally kept recording, otherwise play the uploaded answer
            holder.setOnClickListener(R.id.lauyout_my_voice, (v) -> {
                                // Without the local directory no .wav lookup is possible, so the
                                // uploaded answer plays at once.
                                File file = FileUtil.getSKDir();
                                if (!file.exists() || !file.isDirectory()) {
                                ViewLogicUtil.soundVoice1(imageView, examAttendResultBean.getUser_answer());
                                return;
                                }
                                JsonParser parser = new JsonParser();
                                // When score_result does not parse as a JSON object, it is treated
                                // as having no tokenId.
                                JsonObject jsonObject1 = null;
                                try {
                                    jsonObject1 = parser.parse(examAttendResultBean.getScore_result()).getAsJsonObject();
                                } catch (RuntimeException e) {
                                    jsonObject1 = null;
                                }
                                // When score_result has no tokenId, the uploaded answer is played.
                                if (jsonObject1 == null || !jsonObject1.has("tokenId")) {
                                    ViewLogicUtil.soundVoice1(imageView, examAttendResultBean.getUser_answer());
                                } else {
                                    String toktenid = jsonObject1.get("tokenId").getAsString();
                                    // The local file name is the tokenId plus '.wav', so tokenId
                                    // 'abc' maps to abc.wav inside that directory. A missing or
                                    // unreadable file falls back to the uploaded answer.
                                    File file1 = new File(file, toktenid + ".wav");
                                    if (file1.exists() && file1.canRead()) {
                                    ViewLogicUtil.soundVoice1Path(imageView, file1.getAbsolutePath());

                                    } else {
                                    ViewLogicUtil.soundVoice1(imageView, examAttendResultBean.getUser_answer());
                                    }
                                }
                    }
            );
        } else {
            holder.setVisible(R.id.lauyout_my_voice, false);
        }

        holder.setVisible(R.id.constraintLayout3, false);


    }
}
