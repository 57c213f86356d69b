/*
 * Builds, binds, scores and reviews a listening exercise of question type 1901. The first part of
 * a paper detail collects typed answers, and each later part records a spoken answer for its first
 * item. addEvent turns one part into a QuestionEntity holding a timed script of wait, UI,
 * playback, beep and record events, and appends it to the exam list. initQuestion binds that
 * entity to a list row and registers refresh runnables in the entity's UI list, which the script's
 * UI events run after changing the part's displayed text. saveRecordQuestion turns an answered
 * item into an AnswearEntity, scoring typed answers on the spot and preparing spoken ones for
 * recording-based scoring, and initResult renders the result row, using matchesAnswer for typed
 * answers.
 */
package com.zenlador.es.student.entity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransResultActivity;
import com.zenlador.es.student.bean.AnswearEntity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.TransLogicPlayUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.view.BottomSheetBehavior2;
import com.zenlador.es.student.view.FixedEditText;
import com.zenlador.es.student.view.MeasureGridView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The first part of a paper detail (entry 0 of getInfo()) is the one whose items take typed
 * answers; addEvent, initQuestion and initResult each branch on whether they are handling that
 * part.
 */
public class TransType1901 {
    /**
     * Appends one QuestionEntity for infoBean to mDatas. The add* calls run in the order the
     * events will play, so their sequence is the script. Any exception inside the try ends the
     * script early, but the entity still gets its ids, tag and finish event and is appended. For
     * example, a content array shorter than the code expects stops at the first lookup of a
     * missing entry.
     */
    public static void addEvent(ExerciseDeatailBean exerciseDeatailBean, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, ExerciseListBean.ExerciseBean exerciseBean, List<QuestionEntity> mDatas, int index, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean, CommonAdapter commonAdapter) {
        QuestionEntity questionEntity = new QuestionEntity(1901, paperDetailBean.getQs_type(), infoBean);
        questionEntity.setTitle(paperDetailBean.getQs_title());
        // The first part is stored on every entity so initQuestion can tell whether it is binding
        // the typed-answer part, and can show that part's items on later parts.
        questionEntity.setFirstInfoBean(paperDetailBean.getInfo().get(0));
        // Computed once from this part's items and used for the prepare wait in either branch.
        int totalPrepareTime = TransLogicPlayUtil.getTotalPrepareTime(infoBean.getItems());
        String info_content = infoBean.getInfo_content();
        try {
            // info_content holds a JSON array of {text, audio} parts
            JsonArray contentArray = new JsonParser().parse(info_content).getAsJsonArray();
            // With two or more entries, the bean's text starts as the second entry's text; the UI
            // events below overwrite it as each audio entry starts.
            if (contentArray.size() > 1) {
                infoBean.setInfo_content(contentArray.get(1).getAsJsonObject().get("text").getAsString());
            }
            // indexOf relies on equals, so this holds for the part equal to the first entry of
            // getInfo().
            if (paperDetailBean.getInfo().indexOf(infoBean) == 0) {

                // First part: the prepare countdown comes before any audio, then the displayed
                // text is cleared and the source recording plays.
                TransLogicPlayUtil.addWaitEvent(questionEntity, String.valueOf(totalPrepareTime), "请看题 %s", 3);
                // Clearing the text and then running every registered runnable makes the bound row
                // hide its text view without a rebind.
                TransLogicPlayUtil.addUIEvent(questionEntity, () -> {
                    infoBean.setInfo_content("");
                    for (Runnable runnable :
                            (List<Runnable>) questionEntity.getListUi()) {
                        runnable.run();
                    }
                });
                if (!StringUtil.isEmpty(infoBean.getInfo_content_source_content())) {

                    // The repeat count defaults to 0, so a missing or unparsable info_repet_times
                    // plays the source recording zero times.
                    int count = StringUtil.parseInt(infoBean.getInfo_repet_times(), 0);
                    for (int i = 0; i < count; i++) {
                        TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), infoBean.getInfo_content_source_content(), "正在播放录音 %s", 0);
                    }
                }
            } else {
                // Later parts play, in order, entry 0, then the source recording, then entry 1,
                // each entry's text shown just before its audio; an entry with empty audio is
                // skipped together with its text update.
                if (!StringUtil.isEmpty(contentArray.get(0).getAsJsonObject().get("audio").getAsString())) {
                    TransLogicPlayUtil.addUIEvent(questionEntity, () -> {
                        infoBean.setInfo_content(contentArray.get(0).getAsJsonObject().get("text").getAsString());
                        for (Runnable runnable :
                                (List<Runnable>) questionEntity.getListUi()) {
                            runnable.run();
                        }
                    });
                    TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), contentArray.get(0).getAsJsonObject().get("audio").getAsString(), "正在播放录音 %s", 0);
                }
                // Later parts reuse the first part's image, so the same picture stays on screen.
                infoBean.setInfo_content_img(paperDetailBean.getInfo().get(0).getInfo_content_img());
                if (!StringUtil.isEmpty(infoBean.getInfo_content_source_content())) {

                    int count = StringUtil.parseInt(infoBean.getInfo_repet_times(), 0);
                    for (int i = 0; i < count; i++) {
                        TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), infoBean.getInfo_content_source_content(), "正在播放录音 %s", 0);
                    }
                }
                if (!StringUtil.isEmpty(contentArray.get(1).getAsJsonObject().get("audio").getAsString())) {
                    TransLogicPlayUtil.addUIEvent(questionEntity, () -> {
                        infoBean.setInfo_content(contentArray.get(1).getAsJsonObject().get("text").getAsString());
                        for (Runnable runnable :
                                (List<Runnable>) questionEntity.getListUi()) {
                            runnable.run();
                        }
                    });
                    TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), contentArray.get(1).getAsJsonObject().get("audio").getAsString(), "正在播放录音 %s", 0);
                }


                // Unlike the first part, the prepare countdown here comes after the introductory
                // audio.
                TransLogicPlayUtil.addWaitEvent(questionEntity, String.valueOf(totalPrepareTime), "请看题 %s", 3);
            }
            // For every part, entry 2 follows the part-specific audio, if its audio is non-empty.
            if (!StringUtil.isEmpty(contentArray.get(2).getAsJsonObject().get("audio").getAsString())) {
                TransLogicPlayUtil.addUIEvent(questionEntity, () -> {
                    infoBean.setInfo_content(contentArray.get(2).getAsJsonObject().get("text").getAsString());
                    for (Runnable runnable :
                            (List<Runnable>) questionEntity.getListUi()) {
                        runnable.run();
                    }
                });
                TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), contentArray.get(2).getAsJsonObject().get("audio").getAsString(), "正在播放录音 %s", 0);
            }
            // The first part ends with an answer countdown for typing; later parts beep and then
            // record instead.
            if (paperDetailBean.getInfo().indexOf(infoBean) == 0) {
                TransLogicPlayUtil.addWaitEvent(questionEntity, String.valueOf(TransLogicPlayUtil.getTotalAnswearTime(infoBean.getItems())), "请答题 %s", 4);
            } else {
                // A later part without items has nothing to record against, so the bare Exception
                // jumps to the catch and the script stops here.
                if (infoBean.getItems() == null || infoBean.getItems().size() <= 0)
                    throw new Exception();
                // Marks only the first item as spoken; saveRecordQuestion takes the recording
                // branch for items with cus_postion 1 and the typed branch for all others.
                infoBean.getItems().get(0).setCus_postion(1);

                TransLogicPlayUtil.addDiEvent(questionEntity, "提示音 %s", 4);
                TransLogicPlayUtil.addRecordStopEvent(questionEntity, infoBean.getItems().get(0), "正在录音 %s", 5, exerciseDeatailBean);

            }
        } catch (Exception e) {


        }
        // Set after the script so these fields are present even when the try exits early.
        questionEntity.setQs_type(paperDetailBean.getQs_type());
        questionEntity.setQs_id(paperDetailBean.getQs_id());
        // The tag is built from this part's position and the number of parts; indexOf gives -1 if
        // infoBean is not in the list.
        questionEntity.setTag(SpannableStringUtil.getIndexTxt(paperDetailBean.getInfo().indexOf(infoBean), paperDetailBean.getInfo().size()));

        // mDatas.size() is read before the add, so it equals the index this entity gets: with 4
        // entries already present, the finish event is given 4 and the entity lands at index 4.
        TransLogicPlayUtil.addFinishEvent(questionEntity, mDatas.size());
        mDatas.add(questionEntity);
    }

    /**
     * Binds a row for one entity and rebuilds its UI runnable list, which the UI events in
     * addEvent's script call. Because the list is cleared first, only the runnables of the most
     * recent binding remain.
     */
    public static void initQuestion(ViewHolder holder, QuestionEntity bakEntity, int realPostion, BaseWangActivity baseWangActivity, ExerciseListBean.ExerciseBean mExerciseBean) {
        bakEntity.getListUi().clear();

        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) bakEntity.getBean();
        holder.setText(R.id.tv_mian, bakEntity.getTitle()).setText(R.id.tv_page, bakEntity.getTag());

        // An empty image path hides the image view; a non-empty one loads the local file for this
        // exercise.
        if (StringUtil.isEmpty(infoBean.getInfo_content_img())) {
            holder.setVisible(R.id.iv_second, false);
        } else {
            ImageView imageView = holder.getView(R.id.iv_second);
            ImageUtil.loadLocal(baseWangActivity, infoBean.getInfo_content_img(), mExerciseBean, imageView);
        }
        if (StringUtil.isEmpty(infoBean.getInfo_content())) {
            holder.setVisible(R.id.tv_info_context, false);
        } else {
            holder.setVisible(R.id.tv_info_context, true).setText(R.id.tv_info_context, infoBean.getInfo_content());
        }
        // The refresh runnable checks this weakly held TextView before touching the row and does
        // nothing once the view has been collected.
        WeakReference<TextView> textViewWeakReference = new WeakReference<>(holder.getView(R.id.tv_info_context));
        // Reads the bean's text when it runs rather than now, so it shows whatever the latest UI
        // event in the script set.
        Runnable runnable = () -> {
            TextView textView = textViewWeakReference.get();
            if (textView != null) {

                if (StringUtil.isEmpty(infoBean.getInfo_content())) {
                    holder.setInvisable(R.id.tv_info_context, false);
                } else {
                    holder.setInvisable(R.id.tv_info_context, true).setText(R.id.tv_info_context, infoBean.getInfo_content());
                }
            }
        };
        // Must come after the clear above, so each bind leaves one text refresh, plus one grid
        // refresh for later parts.
        bakEntity.getListUi().add(runnable);
        LinearLayout ll = holder.getView(R.id.ll_content_bottom_sheet);
        // Both branches make the bottom sheet visible, so the sheet shows for every part.
        if (infoBean.equals(bakEntity.getFirstInfoBean())) {
            ll.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }
        // An empty click listener makes the sheet clickable, so taps on it are consumed instead of
        // reaching the views beneath.
        ll.setOnClickListener(view -> {
        });
        BottomSheetBehavior2.from(ll);


        MeasureGridView measureGridView = holder.getView(R.id.mgv);

        // equals decides which part this is: the first part gets editable inputs, and every other
        // part gets a disabled copy of the first part's items.
        if (!infoBean.equals(bakEntity.getFirstInfoBean())) {
            // later parts show the answers typed for the first part, read-only
            measureGridView.setVisibility(View.VISIBLE);
            // The adapter's data is the first part's item list, so the answers shown are the ones
            // typed while that part was active.
            com.zenlador.es.student.common.base.BaseAdapter.abslistview.CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> stringCommonAdapter = new com.zenlador.es.student.common.base.BaseAdapter.abslistview.CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean>(holder.itemView.getContext(), R.layout.item_fed_input, bakEntity.getFirstInfoBean().getItems()) {
                @Override
                public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean s, int position) {

                    FixedEditText feee = holder.getView(R.id.fet_inpuit);
                    // Each input carries a fixed prefix of its 1-based position, e.g. "1." for
                    // position 0.
                    feee.setFixedText((position + 1 + "."));
                    feee.setEnabled(false);
                    feee.setText(s.getCus_answer());
                }
            };

            measureGridView.setAdapter(stringCommonAdapter);
            WeakReference<com.zenlador.es.student.common.base.BaseAdapter.abslistview.CommonAdapter> commonAdapterWeakReference = new WeakReference<>(stringCommonAdapter);
            // Redraws the read-only answers whenever a UI event of this entity runs the list.
            Runnable runnable2 = () -> {
                com.zenlador.es.student.common.base.BaseAdapter.abslistview.CommonAdapter commonAdapter = commonAdapterWeakReference.get();
                if (commonAdapter != null) {
                    stringCommonAdapter.notifyDataSetChanged();
                }
            };
            bakEntity.getListUi().add(runnable2);
        } else {
            measureGridView.setVisibility(View.VISIBLE);
            measureGridView.setAdapter(new com.zenlador.es.student.common.base.BaseAdapter.abslistview.CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean>(holder.itemView.getContext(), R.layout.item_fed_input, infoBean.getItems()) {
                @Override
                public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean s, int position) {

                    FixedEditText feee = holder.getView(R.id.fet_inpuit);
                    feee.setFixedText((position + 1 + "."));
                    feee.setTxChange(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            // Each keystroke stores the whole current text on the item, which
                            // saveRecordQuestion later scores.
                            s.setCus_answer(charSequence.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }

                    });
                    feee.setText(s.getCus_answer());
                }
            });
        }

    }

    /**
     * Builds the answer record for one item and appends it to the entity's answer list. The return
     * value is non-null only for a spoken item with a recording available. Typed items are
     * appended but return null, and a spoken item with no recording left is neither appended nor
     * returned.
     */
    public static AnswearEntity saveRecordQuestion(QuestionEntity questionEntity, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean, ExerciseDeatailBean exerciseDeatailBean) {
        if (itemsBean == null) {
            return null;
        }
        AnswearEntity answearEntity = new AnswearEntity();
        Map<String, String> stringStringMap = new HashMap();

        stringStringMap.put("exam_attend_id", String.valueOf(exerciseDeatailBean.getExam_attend().getExam_attend_id()));
        // cus_postion 1 is set in addEvent on the first item of each later part.
        if (itemsBean.getCus_postion() == 1) {
            // spoken answer, scored from the recording
            answearEntity.setStatus(2);
            stringStringMap.put("item_answer_type", "2");
            stringStringMap.put("item_id", itemsBean.getItem_id());
            stringStringMap.put("item_no", String.valueOf(itemsBean.getItem_no()));
            stringStringMap.put("item_score", itemsBean.getItem_score());
            stringStringMap.put("qs_id", questionEntity.getQs_id());
            stringStringMap.put("qs_type", questionEntity.getQs_type());
            // The reference text sent with a spoken answer is the first accepted answer; an item
            // whose answer list is empty throws here.
            stringStringMap.put("item_answer", itemsBean.getAnswers().get(0).getAnswer_content());
            answearEntity.setAnswear(new Gson().toJson(stringStringMap));
            List<String> recordPaths = questionEntity.getRecordPaths();
            // Recordings are consumed in order: the oldest remaining path is removed and paired
            // with this item, so each recording is used once.
            if (recordPaths.size() > 0) {
                answearEntity.setPath(recordPaths.remove(0));
                // Parameters for scoring the recording include the reference text, the item score
                // as the scale and a precision of 0.1.
                Map<String, String> map1 = answearEntity.getMap();
                map1.put("qType", String.valueOf(7));
                map1.put("refText", itemsBean.getAnswers().get(0).getAnswer_content());
                map1.put("attachAudioUrl", "1");
                map1.put("scale", itemsBean.getItem_score());//标准分
                map1.put("precision", "0.1");
                questionEntity.getAnswearEntityList().add(answearEntity);
                return answearEntity;
            }
        } else {
            // typed answer, scored locally against the accepted answers
            answearEntity.setStatus(1);
            stringStringMap.put("item_answer_type", "3");
            stringStringMap.put("item_id", itemsBean.getItem_id());
            stringStringMap.put("item_no", String.valueOf(itemsBean.getItem_no()));
            stringStringMap.put("item_score", itemsBean.getItem_score());
            stringStringMap.put("qs_id", questionEntity.getQs_id());
            stringStringMap.put("qs_type", questionEntity.getQs_type());
            stringStringMap.put("item_answer", itemsBean.getItem_content());
            // An empty typed answer is stored as "-", the marker initResult treats as unanswered.
            stringStringMap.put("user_answer", StringUtil.empty(itemsBean.getCus_answer(), "-"));
            // Scoring is all-or-nothing: a match earns the full item score, otherwise "0". With
            // item_content "Apple|apples" and a typed " APPLES ", the answer lowercases and trims
            // to "apples", equals the second option, and exam_score becomes item_score.
            if (itemsBean.getItem_content().contains("|")) {
                String[] split = itemsBean.getItem_content().toLowerCase().split("\\|");
                for (String s : split) {
                    if (StringUtil.empty(itemsBean.getCus_answer(), "-").toLowerCase().trim().equals(s.trim())) {
                        stringStringMap.put("exam_score", itemsBean.getItem_score());
                        break;
                    }
                }
                // No option matched, so the loop left exam_score unset.
                if (stringStringMap.get("exam_score") == null) {
                    stringStringMap.put("exam_score", "0");
                }
            } else {
                // A single accepted answer is compared whole, with the same lowercasing and
                // trimming on both sides.
                if (StringUtil.empty(itemsBean.getCus_answer(), "-").toLowerCase().trim().equals(StringUtil.empty(itemsBean.getItem_content()).toLowerCase().trim())) {
                    stringStringMap.put("exam_score", itemsBean.getItem_score());
                } else {
                    stringStringMap.put("exam_score", "0");
                }
            }
            answearEntity.setAnswear(new Gson().toJson(stringStringMap));

            questionEntity.getAnswearEntityList().add(answearEntity);
        }

        // Reached by typed items and by spoken items for which no recording path was left.
        return null;
    }

    /**
     * Fills the result row for one item. first is compared by reference: the typed-answer part
     * shows the source audio, its optional transcript, and the typed answer against the reference.
     * Any other part shows the reference answers, the played-back recording and a star rating from
     * the score result.
     */
    public static void initResult(TransResultActivity view, ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean first, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean, QuestionEntity questionEntity, ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean, ExerciseListBean.ExerciseBean mExerciseBean) {
        if (first == infoBean) {
            holder.setVisible(R.id.iv_wenhao, false);
            if (!StringUtil.isEmpty(first.getInfo_content_source_content())) {
                holder.setVisible(R.id.iv_score_title, true);
                ImageView imageView = holder.getView(R.id.iv_score_title);
                imageView.setImageResource(R.drawable.icsvg_voice);
                holder.setOnClickListener(R.id.iv_score_title, view1 -> {
                    ViewLogicUtil.soundTransVoice(view1, first.getInfo_content_source_content(), CardUtil.getLocalDirStr(mExerciseBean));
                });
                // With a transcript, the clickable title toggles it, starting hidden and
                // unselected; without one, the alternate title is shown and no transcript is
                // offered.
                if (!StringUtil.isEmpty(first.getInfo_content_source_text())) {
                    holder.setVisible(R.id.tv_main_title, true).setVisible(R.id.tv_main_title1, false);
                    holder.setVisible(R.id.tv_voice_content, false);
                    holder.setText(R.id.tv_voice_content, first.getInfo_content_source_text());
                    holder.setSelect(R.id.tv_main_title, false);

                    holder.setOnClickListener(R.id.tv_main_title, view1 -> {
                        if (view1.isSelected()) {
                            view1.setSelected(false);
                            holder.setVisible(R.id.tv_voice_content, false);
                        } else {
                            view1.setSelected(true);
                            holder.setVisible(R.id.tv_voice_content, true);
                        }
                    });
                } else {
                    holder.setVisible(R.id.tv_main_title, false).setVisible(R.id.tv_main_title1, true);
                    holder.setVisible(R.id.tv_voice_content, false);
                }
            } else {
                holder.setVisible(R.id.tv_main_title, false).setVisible(R.id.tv_main_title1, true);

                holder.setVisible(R.id.iv_score_title, false);
                holder.setVisible(R.id.tv_voice_content, false);
            }
            if (StringUtil.isEmpty(first.getInfo_content_img())) {
                holder.setVisible(R.id.pv_image, false);
            } else {
                holder.setVisible(R.id.pv_image, true);
                ImageView iv = holder.getView(R.id.pv_image);
                ImageUtil.loadImageSinglePX(iv.getContext(), first.getInfo_content_img(), mExerciseBean, iv);
            }
            // Both scores pass through Doublehalf before the 分 suffix; the total is the item's own
            // score.
            holder.setText(R.id.tv_score, String.format("%s分", StringUtil.Doublehalf(examAttendResultBean.getExam_score())));
            holder.setText(R.id.tv_score_total, String.format("/%s分", StringUtil.Doublehalf(itemsBean.getItem_score())));
            // "-" is what saveRecordQuestion stores for an empty answer, and "未作答" is treated the
            // same way. Either shows the item's 1-based number with that label in red and hides
            // the reference answer.
            if ("-".equals(examAttendResultBean.getUser_answer()) || "未作答".equals(examAttendResultBean.getUser_answer())) {
                holder.setText(R.id.tv_user_answer, (infoBean.getItems().indexOf(itemsBean) + 1) + "." + "未作答");
                holder.setTextColor(R.id.tv_user_answer, Color.RED);
                holder.setVisible(R.id.tv_book_answer, false);

            } else {
                // A matching answer and a wrong one differ only in text colour; both show the
                // first accepted answer as the reference.
                if (matchesAnswer(itemsBean.getItem_content(), examAttendResultBean.getUser_answer())) {
                    holder.setText(R.id.tv_user_answer, (infoBean.getItems().indexOf(itemsBean) + 1) + "." + examAttendResultBean.getUser_answer());
                    holder.setTextColor(R.id.tv_user_answer, view.getResources().getColor(R.color.color_fb3449));
                    holder.setVisible(R.id.tv_book_answer, true).setText(R.id.tv_book_answer, String.format("（参考答案：%s）", itemsBean.getAnswers().get(0).getAnswer_content()));
                } else {
                    holder.setText(R.id.tv_user_answer, (infoBean.getItems().indexOf(itemsBean) + 1) + "." + examAttendResultBean.getUser_answer());
                    holder.setTextColor(R.id.tv_user_answer, Color.RED);
                    holder.setVisible(R.id.tv_book_answer, true).setText(R.id.tv_book_answer, String.format("（参考答案：%s）", itemsBean.getAnswers().get(0).getAnswer_content()));
                }
            }
        } else {
            // Later parts: the question-mark icon opens the result dialog, and the image and
            // source audio come from the first part.
            holder.setOnClickListener(R.id.iv_wenhao, view1 -> {
                DialogUtil.showResultDialog(view);
            });
            holder.setVisible(R.id.tv_content, false);
            if (StringUtil.isEmpty(first.getInfo_content_img())) {
                holder.setVisible(R.id.pv_image, false);
            } else {
                holder.setVisible(R.id.pv_image, true);
                ImageView iv = holder.getView(R.id.pv_image);
                ImageUtil.loadImageSinglePX(iv.getContext(), first.getInfo_content_img(), mExerciseBean, iv);
            }
            if (!StringUtil.isEmpty(first.getInfo_content_source_content())) {
                holder.setVisible(R.id.iv_score_title, true);
                ImageView imageView = holder.getView(R.id.iv_score_title);
                imageView.setImageResource(R.drawable.icsvg_voice);
                holder.setOnClickListener(R.id.iv_score_title, view1 -> {
                    ViewLogicUtil.soundTransVoice(view1, first.getInfo_content_source_content(), CardUtil.getLocalDirStr(mExerciseBean));
                });
            } else {
                holder.setVisible(R.id.iv_score_title, false);
            }
            holder.setVisible(R.id.iv_content_title, false);
            holder.setVisible(R.id.layout_color_txt, false);
            if (itemsBean.getAnswers() == null || itemsBean.getAnswers().size() <= 0) {
                holder.setVisible(R.id.tv_as_context, false);

            } else {
                String answer_content = itemsBean.getAnswers().get(0).getAnswer_content();
                StringBuffer stringBuffer = new StringBuffer();
                if (!StringUtil.isEmpty(answer_content)) {
                    String[] split = answer_content.split("\\|");
                    for (int i = 0; i < split.length; i++) {
                        stringBuffer.append((i + 1) + "." + split[i] + "\n\n");
                    }
                    holder.setVisible(R.id.tv_as_context, true).setText(R.id.tv_as_context, stringBuffer.toString());
                } else {
                    holder.setVisible(R.id.tv_as_context, false);
                }
            }
            holder.setText(R.id.tv_score, String.format("%s分", StringUtil.Doublehalf(examAttendResultBean.getExam_score())));
            holder.setText(R.id.tv_score_total, String.format("/%s分", StringUtil.Doublehalf(itemsBean.getItem_score())));
            // For spoken parts, the user answer is what soundVoice1 is given for playback; an
            // empty value hides the playback button.
            if(!StringUtil.isEmpty(examAttendResultBean.getUser_answer())) {
                holder.setVisible(R.id.lauyout_my_voice, true);
                ImageView imageView = holder.getView(R.id.iv_score_btn);
                imageView.setImageResource(R.drawable.icsvg_voice1);
                holder.setOnClickListener(R.id.lauyout_my_voice, view1 -> {
                    // prefer the locally cached recording, otherwise play the uploaded one
                    File file1 = FileUtil.getSKDir();
                    // Looks for a local copy named after the score result's tokenId, e.g. tokenId
                    // "abc" maps to abc.wav in the directory from getSKDir(). A missing directory,
                    // token or readable file falls back to playing the user answer.
                    if (file1.exists() && file1.isDirectory()) {
                        JsonObject jsonObject;
                        // Any runtime failure while parsing, such as malformed or non-object JSON,
                        // becomes an empty object, which then takes the fallback path.
                        try {
                            jsonObject=new JsonParser().parse(examAttendResultBean.getScore_result()).getAsJsonObject();
                        } catch (RuntimeException e) {
                            jsonObject = new JsonObject();
                        }
                        if (jsonObject.has("tokenId")) {
                            String asString = jsonObject.get("tokenId").getAsString();
                            File file2=new File(file1,asString+".wav");
                            if (file2.exists()&&file2.canRead()) {
                                ViewLogicUtil.soundVoice1Path(imageView, file2.getAbsolutePath());
                            }else {
                                ViewLogicUtil.soundVoice1(imageView, examAttendResultBean.getUser_answer());
                            }
                        } else {
                            ViewLogicUtil.soundVoice1(imageView, examAttendResultBean.getUser_answer());
                        }

                    } else {
                        ViewLogicUtil.soundVoice1(imageView, examAttendResultBean.getUser_answer());
                    }


                });
            }else{
                holder.setVisible(R.id.lauyout_my_voice, false);

            }
            holder.setVisible(R.id.constraintLayout3,false);

            // The item score sets the rating scale, with 100.0 used when it cannot be parsed.
            ViewLogicUtil.setStarLayout(view,examAttendResultBean.getScore_result(),holder, StringUtil.parseDouble(itemsBean.getItem_score(),100.0));
        }

    }

    /**
     * Returns true when the user answer, lowercased and trimmed, equals any pipe-separated
     * accepted option after the same treatment. For example, accepted "Go|went" and user " WENT"
     * compare "went" against "go" and then "went", so the result is true. This is the same
     * comparison saveRecordQuestion uses for typed answers.
     */
    private static boolean matchesAnswer(String accepted, String userAnswer) {
        String user = StringUtil.empty(userAnswer).toLowerCase().trim();
        for (String s : StringUtil.empty(accepted).toLowerCase().split("\\|")) {
            if (user.equals(s.trim())) {
                return true;
            }
        }
        return false;
    }
}
