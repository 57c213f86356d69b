/*
 * Turns one info block of a paper question into a timed listen-and-record sequence and later
 * renders that block's scored result. addEvent creates the QuestionEntity and lets
 * createNormalEvent18Logical append playback, wait, beep, record and finish events in the order
 * they run. It then adds the entity to the shared mDatas list. initQuestion fills the question
 * card from the same InfoBean, and initResult fills one result row per item. All methods are
 * static and keep no state; the events live on the QuestionEntity.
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
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.TransLogicPlayUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;

import java.io.File;
import java.util.List;

public class TransType9 {
    /**
     * The entity is appended to mDatas only after its events are built, so the mDatas.size() read
     * during event building equals the index this entity will take; with three entries already
     * present, the finish event receives 3 and the entity lands at index 3.
     */
    public static void addEvent(ExerciseDeatailBean entity, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, ExerciseListBean.ExerciseBean bean, List<QuestionEntity> mDatas, int postion, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean pgDetail) {

        QuestionEntity info = new QuestionEntity(91, pgDetail.getQs_type(), infoBean);
        info.setTitle(pgDetail.getQs_title());
        createNormalEvent18Logical(entity, (QuestionEntity<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>) info, infoBean, bean, postion, pgDetail, mDatas);
        mDatas.add(info);
    }

    /**
     * Only the first item's content goes to tv_context1; with a null or empty item list that view
     * is left untouched here.
     */
    public static void initQuestion(ViewHolder holder, QuestionEntity questionEntity, int postion, BaseWangActivity view, ExerciseListBean.ExerciseBean exerciseBean) {
        holder.setText(R.id.tv_mian, questionEntity.getTitle()).setText(R.id.tv_page, questionEntity.getTag());
        //根据问题生成问题界面
        holder.setText(R.id.tv_context, ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) questionEntity.getBean()).getInfo_content());//主文章内容
        if (((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) questionEntity.getBean()).getItems() != null && ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) questionEntity.getBean()).getItems().size() > 0) {
            holder.setText(R.id.tv_context1, ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) questionEntity.getBean()).getItems().get(0).getItem_content());//第一小题内容
        }
    }

    //    info_repet_times //主文章重复次数
//    info_content_source_content//主文章语音
//    item_repet_times//文章重复次数
    public static void createNormalEvent18Logical(ExerciseDeatailBean entity, QuestionEntity<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> info, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, ExerciseListBean.ExerciseBean bean, int postion, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean pgDetail, List<QuestionEntity> mDatas) {

        // Optional lead-in: the block's source audio plays first, then a countdown of
        // info_interval; both are skipped when source_content is empty.
        if (!StringUtil.isEmpty(infoBean.getSource_content()) && !StringUtil.isEmpty(infoBean.getSource_content())) {//根据条件添加题前音 并且添加延时
            TransLogicPlayUtil.addPlayEvent(info, CardUtil.getLocalDirStr(bean), infoBean.getSource_content(),
                    "正在播放录音 %s", 0);
            TransLogicPlayUtil.addWaitEvent(info, infoBean.getInfo_interval(), " 倒计时 %s", 3);

        }
        // Reading time before the main audio is the total prepare time of all items, turned into
        // the string form the wait event takes.
        TransLogicPlayUtil.addWaitEvent(info, String.valueOf(TransLogicPlayUtil.getTotalPrepareTime(infoBean.getItems())), "请看题 %s", 3);

        // The main article audio is queued once per info_repet_times; a count of 2 with a
        // non-empty audio path appends two identical play events, and none are added when the path
        // is empty.
        int infoRepeatTimes = StringUtil.parseInt(infoBean.getInfo_repet_times());
        for (int i = 0; i < infoRepeatTimes; i++) {
            if (!StringUtil.isEmpty(infoBean.getInfo_content_source_content())) {
                //add origin sound
                TransLogicPlayUtil.addPlayEvent(info, CardUtil.getLocalDirStr(bean),
                        infoBean.getInfo_content_source_content(), "正在播放录音 %s", 0);
            }
        }


        // Per item the events run as tip audio, item audio, beep, then the recording step, so each
        // answer is recorded right after its prompt.
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean : infoBean.getItems()) {
            // The item tip is skipped for the first item, and for later items it is queued only
            // when its file already exists in the local exercise directory; a missing file means
            // no tip event at all.
            if (infoBean.getItems().indexOf(itemsBean) != 0) {
                if (!StringUtil.isEmpty(infoBean.getItem_tip_source_content())) {
                    if (new File(TransLogicPlayUtil.getPlayPath(CardUtil.getLocalDirStr(bean),
                            infoBean.getItem_tip_source_content())).exists()) {
                        //have local file
                        TransLogicPlayUtil.addPlayEvent(info, CardUtil.getLocalDirStr(bean),
                                infoBean.getItem_tip_source_content(), "正在播放录音 %s", 0);
                    }
                }
            }
            // Item audio plays item_repet_times times, once when the item has none.
            if (!StringUtil.isEmpty(itemsBean.getSource_content())) {
                int itemRepeatTimes = StringUtil.parseInt(itemsBean.getItem_repet_times(), 1);//item 重复次数
                for (int i = 0; i < itemRepeatTimes; i++) {
                    TransLogicPlayUtil.addPlayEvent(info, CardUtil.getLocalDirStr(bean),
                            itemsBean.getSource_content(), "正在播放录音 %s", 0);
                }
            }
            TransLogicPlayUtil.addDiEvent(info, "提示音 %s", 4);
            // The record step receives this item and the whole exercise detail.
            TransLogicPlayUtil.addRecordStopEvent(info, itemsBean, "正在录音 %s", 5, entity);


        }
        // Tag is the index text for this block's position among all info blocks of the detail;
        // initQuestion shows it in tv_page.
        info.setTag(SpannableStringUtil.getIndexTxt(postion, pgDetail.getInfo().size()));
        info.setQs_type(pgDetail.getQs_type());
        info.setQs_id(pgDetail.getQs_id());
        // The finish event is queued last so it follows every item's recording step.
        TransLogicPlayUtil.addFinishEvent(info, mDatas.size());
    }

    /**
     * Each optional view is set visible or hidden on every call, so a recycled row does not keep
     * visibility left over from a previous item.
     */
    public static void initResult(final TransResultActivity view, ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean data, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean, QuestionEntity e, final ExerciseDeatailBean.ExamAttendResultBean resultBean, ExerciseListBean.ExerciseBean exerciseBean) {
        //题干优先取 item_content，否则取 info_content
        if (StringUtil.isEmpty(itemsBean.getItem_content()) && StringUtil.isEmpty(infoBean.getInfo_content())) {
            //no content title
            holder.setVisible(R.id.tv_content, false);//系统文本
        } else if (!StringUtil.isEmpty(itemsBean.getItem_content())) {
            holder.setVisible(R.id.tv_content, true)
                    .setText(R.id.tv_content, itemsBean.getItem_content());
        } else {
            holder.setVisible(R.id.tv_content, true)
                    .setText(R.id.tv_content, infoBean.getInfo_content());
        }
        if (StringUtil.isEmpty(infoBean.getInfo_content_img())) {
            holder.setVisible(R.id.pv_image, false);//系统图片
        } else {
            holder.setVisible(R.id.pv_image, true);//系统图片
            ImageView imageView = holder.getView(R.id.pv_image);
            ImageUtil.loadImageSinglePX(imageView.getContext(), infoBean.getInfo_content_img(),
                    exerciseBean, imageView);
        }

        if (!StringUtil.isEmpty(infoBean.getInfo_content_source_content())) {
            //标题音
            holder.setVisible(R.id.iv_score_title, true);
            ImageView imageView = holder.getView(R.id.iv_score_title);
            imageView.setImageResource(R.drawable.icsvg_voice);
            // The click handler plays the title audio from the exercise's local directory, handing
            // over the clicked view as well.
            holder.setOnClickListener(R.id.iv_score_title, v -> ViewLogicUtil.soundTransVoice(v,
                    infoBean.getInfo_content_source_content(), CardUtil.getLocalDirStr(exerciseBean)));
        } else {
            holder.setVisible(R.id.iv_score_title, false);

        }
        //相关题干音
        if (!StringUtil.isEmpty(itemsBean.getSource_content())) {

            holder.setVisible(R.id.iv_content_title, true);
            ImageView imageView = holder.getView(R.id.iv_content_title);
            imageView.setImageResource(R.drawable.icsvg_voice);
            holder.setOnClickListener(R.id.iv_content_title, v -> ViewLogicUtil.soundTransVoice(v,
                    itemsBean.getSource_content(), CardUtil.getLocalDirStr(exerciseBean)));
        } else {

            holder.setVisible(R.id.iv_content_title, false);
        }
        holder.setVisible(R.id.layout_color_txt, false);
        // Only the first answer's content is used, split on '|' and numbered with a blank line
        // after each; "go|went" becomes "1.go\n\n2.went\n\n". Empty content hides the view.
        if (itemsBean.getAnswers() != null && itemsBean.getAnswers().size() > 0) {
            String as = itemsBean.getAnswers().get(0).getAnswer_content();
            StringBuffer sb = new StringBuffer();
            if (!StringUtil.isEmpty(as)) {
                // The pipe is escaped because split takes a regex, where a bare | matches the
                // empty string and would split between every character.
                String[] str = as.split("\\|");
                for (int i = 0; i < str.length; i++) {
                    int index = i + 1;
                    sb.append(index + "." + str[i] + "\n\n");
                }
                holder.setVisible(R.id.tv_as_context, true)
                        .setText(R.id.tv_as_context, sb.toString());

            } else {
                holder.setVisible(R.id.tv_as_context, false);
            }


        } else {
            holder.setVisible(R.id.tv_as_context, false);
        }

        // Scores are printed with the 分 suffix; exam_score "8" and item_score "10" give "8分" and
        // "/10分".
        holder.setText(R.id.tv_score, String.format("%s分", StringUtil.empty(resultBean.getExam_score())));
        holder.setText(R.id.tv_score_total, String.format("/%s分", StringUtil.empty(itemsBean.getItem_score())));

        if (!StringUtil.isEmpty(resultBean.getUser_answer())) {
            holder.setVisible(R.id.lauyout_my_voice, true);
            ImageView imageView = holder.getView(R.id.iv_score_btn);
            imageView.setImageResource(R.drawable.icsvg_voice1);//学生答案音,
            // The handler passes the iv_score_btn icon, not the clicked layout, to the playback
            // helpers, and looks up the recordings directory at click time rather than when the
            // row is bound.
            holder.setOnClickListener(R.id.lauyout_my_voice, vr -> {
//                1. 首次进入语音评测页面时，根据"唯一id+'.wav'"本地查找语音文件（id在result包中提取"tokenId"字段）
//                2.1 音频存在，播放该文件
//                2.2 音频不存在，播放接口返回信息['User_Anaser']中文件路径
                File sKDir = FileUtil.getSKDir();

                // Without that directory no local lookup is attempted and the user_answer path is
                // played.
                if (sKDir.exists() && sKDir.isDirectory()) {
                    // When score_result is not a JSON object or has no tokenId, the user_answer
                    // path is played.
                    JsonObject localObject;
                    try {
                        localObject = new JsonParser().parse(resultBean.getScore_result()).getAsJsonObject();
                    } catch (RuntimeException ex) {
                        localObject = new JsonObject();
                    }
                    if (localObject.has("tokenId")) {
                        String tokenId = localObject.get("tokenId").getAsString();
                        File file = new File(sKDir, tokenId + ".wav");

                        // A local tokenId.wav that exists but cannot be read also falls back to
                        // user_answer, so the local path is played only when it is present and
                        // readable.
                        if (file.exists()) {
                            if (file.canRead())
                                ViewLogicUtil.soundVoice1Path(imageView, file.getAbsolutePath());
                            else {
                                ViewLogicUtil.soundVoice1(imageView, resultBean.getUser_answer());
                            }

                        } else {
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
            holder.setVisible(R.id.lauyout_my_voice, false);
        }


        holder.setVisible(R.id.constraintLayout3, false);
        // Star rating is derived from score_result against the item's full score, with 100.00
        // passed as the fallback for an item_score that cannot be parsed.
        ViewLogicUtil.setStarLayout(view, resultBean.getScore_result(), holder, StringUtil.parseDouble(itemsBean.getItem_score(), 100.00));
    }
}
