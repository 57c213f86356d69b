/*
 * Turns one passage-and-items block of a 1304-type exercise into playable question entries, builds
 * the question card, packs a recording into an evaluation request, and fills the result card from
 * the stored score. addEvent runs first and creates one QuestionEntity per item, attaching its
 * audio, wait, beep, record and finish events; initQuestion later renders such an entity. Once
 * recording ends, saveRecord1304Question takes the entity's first recorded path and adds an
 * AnswearEntity with answer fields and word-evaluation settings. initResult reads the first item's
 * keyword JSON and the score_result JSON, shows text at once, and fills the scored spans, phoneme
 * list and stress message asynchronously.
 */
package com.zenlador.es.student.entity;

import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransResultActivity;
import com.zenlador.es.student.bean.AnswearEntity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.TransLogicPlayUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static helpers and no fields, so all state lives in the passed entities, beans and
 * view holders.
 */
public class transType1304 {
    /**
     * Appends one QuestionEntity per item of pg to datas, keeping item order; an empty item list
     * adds nothing. Each entity copies title, type and id from pgDetail and gets a tag built from
     * pg's position in pgDetail's info list and that list's size. Events are added to the entity
     * in the order of the calls below: passage audio (first item only), preparation wait, item
     * audio, beep, recording, finish.
     */
    public static void addEvent(ExerciseDeatailBean deatailBean,
                                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean pg,
                                ExerciseListBean.ExerciseBean exerciseBean, List<QuestionEntity> datas, int index,
                                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean pgDetail) {
        for (int i = 0; i < pg.getItems().size(); i++) {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean beanItems = pg.getItems().get(i);
            QuestionEntity e = new QuestionEntity(1304, pgDetail.getQs_type(), beanItems);
            e.setTitle(pgDetail.getQs_title());
            e.setInfoBean(pg);
            e.setQs_type(pgDetail.getQs_type());
            e.setQs_id(pgDetail.getQs_id());
            // indexOf compares pg against pgDetail's info list; if pg is not in that list the
            // value passed on is -1.
            e.setTag(SpannableStringUtil.getIndexTxt(pgDetail.getInfo().indexOf(pg), pgDetail.getInfo().size()));
            //播放原文
            if (i == 0) {
                // Passage audio is attached only to the first item, so it comes before the first
                // item's events and not before the others. parseInt is given 1 as its fallback
                // repeat count.
                int sourceRepeat = StringUtil.parseInt(pg.getInfo_repet_times(), 1);
                if (!StringUtil.isEmpty(pg.getSource_content())) {
                    // source_content alone plays once whatever the repeat count; only when
                    // info_content_source_content is also present does it follow sourceRepeat.
                    // Example: repeat "3" with both set gives source_content three times, then
                    // info_content_source_content three times; repeat "3" with only source_content
                    // gives one play.
                    int start = 1;
                    if (!StringUtil.isEmpty(pg.getInfo_content_source_content())) {
                        start = sourceRepeat;
                    }
                    for (int ii = 0; ii < start; ii++) {
                        TransLogicPlayUtil.addPlayEvent(e, CardUtil.getLocalDirStr(exerciseBean), pg.getSource_content(), "正在播放录音 %s", 0);
                    }
                }
                // Added after the source_content plays, so on the first item the second passage
                // audio always follows the first.
                if (!StringUtil.isEmpty(pg.getInfo_content_source_content())) {
                    for (int ii = 0; ii < sourceRepeat; ii++) {
                        TransLogicPlayUtil.addPlayEvent(e, CardUtil.getLocalDirStr(exerciseBean), pg.getInfo_content_source_content(), "正在播放录音 %s", 0);
                    }
                }
            }
            //题面读
            TransLogicPlayUtil.addWaitEvent(e, beanItems.getItem_prepare_second(), "请看题 %s", 3);
            //题面播放
            if (!StringUtil.isEmpty(beanItems.getSource_content())) {
                // Item audio repeat defaults to 1, so with no repeat count the item audio plays once.
                int itemRepet = StringUtil.parseInt(beanItems.getItem_repet_times(), 1);
                // A zero or negative repeat count adds no item audio event at all.
                for (int ii = 0; ii < itemRepet; ii++) {
                    TransLogicPlayUtil.addPlayEvent(e, CardUtil.getLocalDirStr(exerciseBean), beanItems.getSource_content(), "正在播放录音 %s", 0);
                }
            }

            //提示音
            TransLogicPlayUtil.addDiEvent(e, "提示音 %s", 4);
            //跟读
            TransLogicPlayUtil.addRecordStopEvent(e, beanItems, "正在录音 %s", 5, deatailBean);
            //结束逻辑
            TransLogicPlayUtil.addFinishEvent(e, datas.size());
            // datas.size() was read for the finish event before this add, so it equals the index e
            // takes in datas; an empty datas and three items give finish values 0, 1 and 2.
            datas.add(e);
        }
    }


    /**
     * Fills a question card from the entity's info bean. Only the first item's image and keyword
     * are read, whichever item the entity stands for. The image, word and phonetic views are each
     * set to shown or hidden on every call, so nothing shown for an earlier entity stays visible.
     */
    public static void initQuestion(ViewHolder holder, QuestionEntity questionEntity, int postion, BaseWangActivity view, ExerciseListBean.ExerciseBean exerciseBean) {
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = questionEntity.getInfoBean();
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) questionEntity.getBean();
        holder.setText(R.id.tv_mian, questionEntity.getTitle())
                .setText(R.id.tv_page, questionEntity.getTag())
        ;
        String word = null;
        String url;
        // get(0) on an empty or null item list throws; the catch turns that into a null url, so
        // the image view is hidden.
        try {
            url = infoBean.getItems().get(0).getImg_source_content();
        } catch (Exception e) {
            url = null;
        }
        if (StringUtil.isEmpty(url)) {
            holder.setVisible(R.id.iv_second, false);
        } else {
            holder.setVisible(R.id.iv_second, true);
            ImageUtil.loadImageSinglePX(view, url, exerciseBean, (ImageView) holder.getView(R.id.iv_second));
        }
        //音标
        String keword = "";
        // item_keyword is read as a JSON object with an optional "yb" array of phonetic strings
        // and an optional "word" string. The loop bound of 1 reads only item 0. Any parse or type
        // error lands in the catch, which logs it and hides tv_mu_tisi; keword then holds whatever
        // was built before the error.
        try {
            for (int index = 0; index < 1; index++) {
                JsonObject jsk = new JsonParser().parse(infoBean.getItems().get(index).getItem_keyword()).getAsJsonObject();
                JsonElement je_yb = jsk.get("yb");
                JsonElement je_word = jsk.get("word");
                if (je_yb == null || je_yb.isJsonNull()) {
                    // 没有音标，所以就不用展示了
                    holder.setVisible(R.id.tv_mu_tisi, false);
                } else {
                    JsonArray ja_yb = je_yb.getAsJsonArray();
                    // The tip view appears only for two or more phonetics; a single one still
                    // fills keword but shows no tip.
                    holder.setVisible(R.id.tv_mu_tisi, ja_yb.size()>1);
                    if (ja_yb.size() > 0) {
                        for (int kk = 0; kk < ja_yb.size(); kk++) {
                            JsonElement itemyb = ja_yb.get(kk);
                            // Each phonetic is wrapped in slashes, with a newline between entries:
                            // ["a","b"] becomes "/a/\n/b/", and ["a"] becomes "/a/".
                            keword = keword + "/" + itemyb.getAsString() + (kk == ja_yb.size() - 1 ? "/" : "/\n");
                        }
                    }
                }
                // A missing or JSON-null word leaves word null, which the fallback below handles.
                if (je_word == null || je_word.isJsonNull()) {
                } else {
                    word = je_word.getAsString();
                }
            }
        } catch (Exception e) {
            PLog.e(e);
            holder.setVisible(R.id.tv_mu_tisi, false);
        }
        // 如果word 为空，展示item_content 的数据
        if (StringUtil.isEmpty(word)) {
            //如果音标展示存在，单词不存在，就是word 为空，但是item_keyword 有值
            // 如果都为空，就用item_content 展示
            if (StringUtil.isEmpty(keword)) {
                // item_content is used only when both word and phonetics are empty. When phonetics
                // exist but word does not, word stays empty and tv_info_content is hidden, leaving
                // the phonetics to tv_item_content.
                word = infoBean.getItems().get(0).getItem_content();
            }
            // 如果两个都为空！，就隐藏 tv_info_content
            if (StringUtil.isEmpty(word)) {
                holder.setVisible(R.id.tv_info_content, false);
            } else {
                holder.setVisible(R.id.tv_info_content, true).setText(R.id.tv_info_content, word);
            }
        } else {
            holder.setVisible(R.id.tv_info_content, true).setText(R.id.tv_info_content, word);
        }
        // 如果音标为空，就隐藏，否则就设置值
        if (StringUtil.isEmpty(keword)) {
            // keword is empty when yb was missing, empty or unreadable, so tv_item_content is
            // hidden in each of those cases.
            holder.setVisible(R.id.tv_item_content, false);
        } else {
            holder.setVisible(R.id.tv_item_content, true).setText(R.id.tv_item_content, keword);
        }

    }

    /**
     * 保存录音
     */
    public static AnswearEntity saveRecord1304Question(QuestionEntity e, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean items, ExerciseDeatailBean deatailBean) {
        // Consumes one recorded file per call: the first path of the entity's record list is
        // removed, so each call uses the next path in list order. When the list is empty it
        // returns null and adds nothing to the entity's answer list. items must carry at least one
        // answer, since get(0) is read for both item_answer and refText.
        AnswearEntity answear = new AnswearEntity();
        answear.setStatus(2);
        // Answer fields are serialised to one JSON string with Gson; with a HashMap the key order
        // in that string is not fixed.
        Map<String, String> map = new HashMap<>();
        //  exam_attend_id	考试唯一标识
        map.put("exam_attend_id", String.valueOf(deatailBean.getExam_attend().getExam_attend_id()));
        //  item_answer_type	小题答案类型
        map.put("item_answer_type", "2");
        //  item_id	小题唯一标识
        map.put("item_id", items.getItem_id());
        //  小题序号
        map.put("item_no", String.valueOf(items.getItem_no()));
        //  小题分数
        map.put("item_score", items.getItem_score());
        //  大题唯一标识
        map.put("qs_id", e.getQs_id());
        //  大题题型
        map.put("qs_type", e.getQs_type());
        //  小题作答内容
        map.put("item_answer", items.getAnswers().get(0).getAnswer_content());
        // Done before the path check, so the JSON is built even when the method ends up returning
        // null.
        answear.setAnswear(new Gson().toJson(map));
        List<String> paths = e.getRecordPaths();
        if (paths.size() > 0) {
            answear.setPath(paths.remove(0));
        } else {
            return null;
        }
        // These entries go into the map returned by the answer's getMap and configure a word
        // evaluation; refText is the same first answer content sent as item_answer, and scale is
        // the item score.
        Map<String, String> map2 = answear.getMap();
        map2.put("coreType", "word.eval.pro");
        map2.put("qType", "0");
        //评测文本
        map2.put("refText", items.getAnswers().get(0).getAnswer_content());
        // The raw keyword JSON is percent-encoded with Uri.encode, so characters such as quotes,
        // braces and spaces are sent as escapes.
        map2.put("item_keyword", Uri.encode(StringUtil.empty(items.getItem_keyword())));
        map2.put("attachAudioUrl", "1");
        //题面分数
        map2.put("scale", items.getItem_score());
        map2.put("precision", "0.1");
        // Added only after a path was found, so each answer this method adds carries a recording
        // path.
        e.getAnswearEntityList().add(answear);
        return answear;

    }

    /**
     * Fills a result card for one item from bean, the stored attempt result. Text views are filled
     * synchronously from the first item's keyword JSON; two Rx chains then parse score_result on
     * the io scheduler, switch to the main thread, and stop when the activity is destroyed. The
     * first chain colours tv_word; the second sets tv_word_phon, the phoneme list and the stress
     * message. Errors in either chain go to PLog.e and leave the synchronous text in place.
     */
    public static void initResult(TransResultActivity view, ViewHolder holder,
                                  ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean,
                                  ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item,
                                  ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean,
                                  QuestionEntity e, ExerciseDeatailBean.ExamAttendResultBean bean,
                                  ExerciseListBean.ExerciseBean exerciseBean) {
        holder.setOnClickListener(R.id.iv_wenhao, v -> {
            DialogUtil.showResultDialog1304(view);
        });
        // Both views start hidden on every call; only the second Rx chain can show them, so
        // without usable score data they stay hidden.
        holder.setVisible(R.id.rv_list, false);
        holder.setVisible(R.id.tv_word_err, false);
        String word = null;
        String url;
        try {
            url = infoBean.getItems().get(0).getImg_source_content();
        } catch (Exception ex) {
            url = null;
        }
        String keword = "";
        //音标
        try {
            // Same parse as in initQuestion, but phonetics are joined on one line with ", ":
            // ["a","b"] gives "/a/, /b/". Errors are dropped silently and leave keword as built so
            // far.
            for (int index = 0; index < 1; index++) {
                JsonObject jsk = new JsonParser().parse(infoBean.getItems().get(index).getItem_keyword()).getAsJsonObject();
                JsonElement je_yb = jsk.get("yb");
                JsonElement je_word = jsk.get("word");
                if (je_yb == null || je_yb.isJsonNull()) {
                    // 没有音标
                } else {
                    JsonArray ja_yb = je_yb.getAsJsonArray();
                    if (ja_yb.size() > 0) {
                        for (int kk = 0; kk < ja_yb.size(); kk++) {
                            JsonElement itemyb = ja_yb.get(kk);
                            keword = keword + "/" + itemyb.getAsString() + (kk == ja_yb.size() - 1 ? "/" : "/, ");
                        }
                    }
                }
                if (je_word == null || je_word.isJsonNull()) {
                    // 没有word
                } else {
                    word = je_word.getAsString();
                }
            }
        } catch (Exception e1) {
        }
        if (StringUtil.isEmpty(url)) {
            holder.setVisible(R.id.pv_image, false);

        } else {
            holder.setVisible(R.id.pv_image, true);
            ImageUtil.loadImageSinglePX(view, url, exerciseBean, (ImageView) holder.getView(R.id.pv_image));

        }
        // Builds the spoken-text line from word, or from item_content when both word and phonetics
        // are empty, followed by a space and the phonetics. Example: word "cat" and yb ["kæt"]
        // give "cat /kæt/"; no word but phonetics give " /kæt/" with a leading space.
        StringBuffer sb = new StringBuffer();
        // 如果word 为空，展示item_content 的数据
        if (StringUtil.isEmpty(word)) {

            //如果音标展示存在，单词不存在，就是word 为空，但是item_keyword 有值
            // 如果都为空，就用item_content 展示
            if (StringUtil.isEmpty(keword)) {
                word = infoBean.getItems().get(0).getItem_content();
                sb.append(word);

            }

        } else {
            sb.append(word);


        }
        if (!StringUtil.isEmpty(keword)) {
            sb.append(" " + keword);
        }
        String word_txt = sb.toString();
        // Empty only when word, item_content and phonetics are all empty.
        if (StringUtil.isEmpty(word_txt)) {
            holder.setInvisable(R.id.tv_voice_content, false);
        } else {
            holder.setInvisable(R.id.tv_voice_content, true).setText(R.id.tv_voice_content, word_txt);

        }
        // Both scores go through StringUtil.Doublehalf before formatting; the earned score comes
        // from the attempt result and the total from the item.
        holder.setText(R.id.tv_score, String.format("%s分", StringUtil.Doublehalf(bean.getExam_score())));
        holder.setText(R.id.tv_score_total, String.format("/%s分", StringUtil.Doublehalf(itemsBean.getItem_score())));
        // The playback row is shown only when the attempt has a user_answer, and its icon is reset
        // on each call.
        if (!StringUtil.isEmpty(bean.getUser_answer())) {
            holder.setVisible(R.id.lauyout_my_voice, true);
            ImageView iv_btn = holder.getView(R.id.iv_score_btn);
            iv_btn.setImageResource(R.drawable.icsvg_voice1);
            holder.setOnClickListener(R.id.lauyout_my_voice, v -> {
                // A local copy named tokenId + ".wav" in the SK directory is played first. Without
                // it the remote user_answer is played. If the result has no tokenId or cannot be
                // read, the remote user_answer is played as well.
                File file = FileUtil.getSKDir();
                // Without the SK directory no local lookup is tried.
                if (file.exists() && file.isDirectory()) {
                    JsonObject jsk;
                    try {
                        // An unreadable score_result becomes an empty object, which has no tokenId
                        // and so falls through to the remote answer.
                        jsk = new JsonParser().parse(bean.getScore_result()).getAsJsonObject();
                    } catch (Exception ex) {
                        jsk = new JsonObject();
                    }
                    if (jsk.has("tokenId")) {
                        String tokenId = jsk.get("tokenId").getAsString();
                        String name = tokenId + ".wav";
                        File f2 = new File(file, name);
                        if (f2.exists() && f2.canRead()) {
                            ViewLogicUtil.soundVoice1Path(iv_btn, f2.getAbsolutePath());
                        } else {
                            ViewLogicUtil.soundVoice1(iv_btn, bean.getUser_answer());
                        }
                    } else {
                        ViewLogicUtil.soundVoice1(iv_btn, bean.getUser_answer());
                    }
                } else {
                    ViewLogicUtil.soundVoice1(iv_btn, bean.getUser_answer());
                }

            });
        } else {
            holder.setVisible(R.id.lauyout_my_voice, false);

        }
        //显示题面句子
        holder.setVisible(R.id.tv_word, true).setText(R.id.tv_word,
                StringUtil.empty(StringUtil.isEmpty(word) ? itemsBean.getAnswers().get(0).getAnswer_content() : word));
        // tv_word first shows word, or the first answer content when word is empty; the chain
        // below later replaces it with span text built from the parsed words and the item score.
        TextView wordView = holder.getView(R.id.tv_word);
        Observable.just(bean).map(exam_attend_result_bean -> (WordResult) GsonUtil.parseJson(exam_attend_result_bean.getScore_result(),
                WordResult.class))
                .map(result -> SpannableStringUtil.getSpanStr(result.getResult().getWords(), itemsBean.getItem_score()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(wordView::setText, PLog::e);
        //显示音标句子
        holder.setVisible(R.id.tv_word_phon, true).setText(R.id.tv_word_phon, keword);
        // tv_word_phon first shows keword; the chain below replaces it with the phonics span text.
        TextView word_phon = holder.getView(R.id.tv_word_phon);
        // mWords is filled inside map on the io thread and read in subscribe on the main thread;
        // observeOn hands each value on only after map has run, so subscribe sees the filled list.
        List<WordResult.ResultBean.WordsBean> mWords = new ArrayList<>();
        Observable.just(bean).map(exam_attend_result_bean -> (WordResult) GsonUtil.parseJson(exam_attend_result_bean.getScore_result(),
                WordResult.class))
                .map(result -> {
                    mWords.clear();
                    mWords.addAll(result.getResult().getWords());
                    return SpannableStringUtil.getSpanPhonicsStr(result.getResult().getWords(), itemsBean.getItem_score());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(str -> {
                    word_phon.setText(str);
                    // rv_list is shown here and hidden again below when there are no words.
                    holder.setVisible(R.id.rv_list, true);
                    // The adapter lists the phonics of the first word only; each row shows the
                    // phonemes joined by StringUtil.addArryStr, the spelling and the overall
                    // score.
                    CommonAdapter<WordResult.ResultBean.WordsBean.PhonicsBean> adapter = new CommonAdapter<WordResult.ResultBean.WordsBean.PhonicsBean>
                            (view, R.layout.item_word_phon_result, mWords.isEmpty()
                                    ? new ArrayList<WordResult.ResultBean.WordsBean.PhonicsBean>() : mWords.get(0).getPhonics()) {
                        @Override
                        public void convert(ViewHolder holder, WordResult.ResultBean.WordsBean.PhonicsBean item, int postion) {
                            super.convert(holder, item, postion);
                            holder.setText(R.id.tv_phonetic, StringUtil.addArryStr(item.getPhoneme()))
                                    .setText(R.id.tv_word, item.getSpell())
                                    .setText(R.id.tv_score, StringUtil.Doublehalf(item.getOverall()));
                        }
                    };
                    RecyclerView recycler = holder.getView(R.id.rv_list);
                    recycler.setLayoutManager(new LinearLayoutManager(view));
                    recycler.setAdapter(adapter);
                    if (mWords.size() == 0) {
                        holder.setVisible(R.id.rv_list, false);
                    } else {
                        List<WordResult.ResultBean.WordsBean.ScoresBean.StressBean> stress = mWords.get(0).getScores().getStress();
                        // The stress message stays hidden when there is no stress data or the
                        // attempt scored under 40% of the item score. Example: item score "10" and
                        // exam score "3.5" give 3.5 < 4.0, so no message; exam score "4" lets it
                        // through.
                        if (stress == null || stress.size() == 0 || StringUtil.parseDouble(bean.getExam_score()) < (StringUtil.parseDouble(itemsBean.getItem_score()) * 0.4)) {//重音的判定
                            holder.setVisible(R.id.tv_word_err, false);
                        } else {
                            // A single stress entry adds nothing, so tv_word_err stays hidden as
                            // set at the top of the method.
                            if (stress.size() == 1) {

                            } else {


                                // Two copies of the word are built from the syllable spellings:
                                // sbRead with a span on the first syllable the speaker stressed,
                                // and sbRet with an apostrophe before the first syllable carrying
                                // the reference stress and a span on that syllable. The start is
                                // stored after the apostrophe, so it is not coloured. Example:
                                // syllables "ap","ple" with reference stress on the first give
                                // sbRet "'apple" with span 1 to 3.
                                SpanableBean stress_spanbean_read = new SpanableBean();
                                SpanableBean stress_spanbean_ret = new SpanableBean();
                                StringBuffer sbRead = new StringBuffer();
                                StringBuffer sbRet = new StringBuffer();
                                // -1 means no stressed syllable was found; only the first "1" in
                                // each column gets a span, and later ones are appended plainly.
                                int read_index = -1;
                                int ret_index = -1;
                                for (int i11 = 0; i11 < stress.size(); i11++) {
                                    WordResult.ResultBean.WordsBean.ScoresBean.StressBean stressBean = stress.get(i11);
                                    if ("1".equals(stressBean.getStress()) && read_index == -1) {
                                        stress_spanbean_read.setStart(sbRead.length());

                                        sbRead.append(stressBean.getSpell());
                                        stress_spanbean_read.setEnd(sbRead.length());
                                        read_index = i11;
                                    } else {
                                        sbRead.append(stressBean.getSpell());
                                    }
                                    if ("1".equals(stressBean.getRef_stress()) && ret_index == -1) {
                                        sbRet.append("'");
                                        stress_spanbean_ret.setStart(sbRet.length());

                                        sbRet.append(stressBean.getSpell());
                                        stress_spanbean_ret.setEnd(sbRet.length());
                                        ret_index = i11;
                                    } else {
                                        sbRet.append(stressBean.getSpell());
                                    }

                                }
                                SpanableBean[] bs;
                                String[] msg;
                                String[] value;


                                // Three outcomes: no syllable read with stress hides the message;
                                // the same index as the reference gives a one-span message; any
                                // other index gives a two-span message naming both syllables.
                                // Indexes are shown one-based.
                                if (read_index == -1) { // 没有重度数据显示
                                    holder.setVisible(R.id.tv_word_err, false);
                                } else if (read_index == ret_index) { // 重读正确的数据显示
                                    msg = new String[]{"你重读了单词的第 ", " 个音节 ，符合单词原有的重音 "};
                                    value = new String[]{String.valueOf(read_index + 1), sbRet.toString()};
                                    bs = new SpanableBean[]{stress_spanbean_ret};
                                    StringBuffer sbMsg = new StringBuffer();
                                    for (int i3 = 0; i3 < msg.length; i3++) {
                                        sbMsg.append(msg[i3]);
                                        if (i3 == 1) {
                                            // Span offsets were relative to sbRet; adding sbMsg's
                                            // length here, after msg[1] and before value[1] is
                                            // appended, moves them onto where sbRet lands.
                                            // Example: with 30 characters in sbMsg at this point,
                                            // span 1 to 3 becomes 31 to 33.
                                            stress_spanbean_ret.setStart(stress_spanbean_ret.getStart() + sbMsg.length());
                                            stress_spanbean_ret.setEnd(stress_spanbean_ret.getEnd() + sbMsg.length());
                                            stress_spanbean_ret.setColor(0xFF30CC75);

                                        }
                                        sbMsg.append(value[i3]);
                                    }
                                    SpannableString ss = new SpannableString(sbMsg.toString());
                                    for (int i3 = 0; i3 < bs.length; i3++) {
                                        SpanableBean spanBean = bs[i3];
                                        // A span whose end passes the message length is left out
                                        // rather than applied.
                                        if (spanBean.getEnd() > ss.length()) {

                                        } else {
                                            ForegroundColorSpan span = new ForegroundColorSpan(spanBean.getColor());

                                            ss.setSpan(span, spanBean.getStart(), spanBean.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }
                                    }
                                    holder.setVisible(R.id.tv_word_err, true).setText(R.id.tv_word_err, ss);
                                } else { // 重度不正确的数据显示
                                    msg = new String[]{"你重读了单词的第 ", " 个音节 ", "，应该重读该单词的第 ", " 个音节："};
                                    // value[1] is sbRead, which carries the speaker's span, and
                                    // value[3] is sbRet, which carries the reference span, so each
                                    // span is shifted by the text placed before its own word.
                                    value = new String[]{String.valueOf(read_index + 1), sbRead.toString(), String.valueOf(ret_index + 1), sbRet.toString()};
                                    bs = new SpanableBean[]{stress_spanbean_read, stress_spanbean_ret};
                                    StringBuffer sbMsg = new StringBuffer();
                                    for (int i3 = 0; i3 < msg.length; i3++) {
                                        sbMsg.append(msg[i3]);
                                        if (i3 == 1) {
                                            // The read span moves by the length before sbRead and
                                            // the reference span by the length before sbRet (i3 ==
                                            // 3); each gets its own colour, so the spoken and
                                            // expected syllables look different.
                                            stress_spanbean_read.setStart(stress_spanbean_read.getStart() + sbMsg.length());
                                            stress_spanbean_read.setEnd(stress_spanbean_read.getEnd() + sbMsg.length());
                                            stress_spanbean_read.setColor(0xFFFF6E3C);


                                        } else if (i3 == 3) {
                                            stress_spanbean_ret.setStart(stress_spanbean_ret.getStart() + sbMsg.length());
                                            stress_spanbean_ret.setEnd(stress_spanbean_ret.getEnd() + sbMsg.length());
                                            stress_spanbean_ret.setColor(0xFF30CC75);

                                        }
                                        sbMsg.append(value[i3]);
                                    }
                                    SpannableString ss = new SpannableString(sbMsg.toString());
                                    for (int i3 = 0; i3 < bs.length; i3++) {
                                        SpanableBean spanBean = bs[i3];
                                        // Same bounds check as in the matching branch: a span
                                        // ending past the text is skipped.
                                        if (spanBean.getEnd() > ss.length()) {

                                        } else {
                                            ForegroundColorSpan span = new ForegroundColorSpan(spanBean.getColor());

                                            ss.setSpan(span, spanBean.getStart(), spanBean.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }
                                    }
                                    holder.setVisible(R.id.tv_word_err, true).setText(R.id.tv_word_err, ss);
                                }
                            }

                        }

                    }
                }, PLog::e);

    }

}
