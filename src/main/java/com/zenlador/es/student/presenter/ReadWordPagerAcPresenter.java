/*
 * Drives a horizontal pager of spoken-word exercise pages and records, scores and saves each
 * spoken answer. The constructor pulls the exercise and its detail from shared LiveData, and init
 * or initArticle then fills mDatas and binds each page's title, score rows and history. Four
 * sources feed each page: map holds this session's newest result, lastmap the attempt before it,
 * exam_attend_result the best saved result per item, and the page's history bean from the server.
 * startRecord ties them together: a finished recording updates the maps and list, saveDate sends
 * the score, and success reloads that page's history and posts new progress and average values.
 */
package com.zenlador.es.student.presenter;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrato.listener.OnRecordListener;
import com.ralrato.setting.RecordSetting;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.exercise.ReadWordPagerActivity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseHistoryBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.common.utils.ViewNetUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.SelectWordTextView;
import com.zenlador.es.student.view.TitleBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReadWordPagerAcPresenter extends BasePresenter<ReadWordPagerActivity> {

    /**
     * Pages shown by the pager, one per question entry. They are filled from the first
     * paper_detail only, and are read by position in binding, recording and playback.
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();
    CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> adapter;
    /**
     * Best saved result per item, from the exercise detail. The scoring step replaces an entry's
     * values only when a new score beats it, and appends a new entry when the item had none.
     */
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;
    /**
     * Results recorded in this session, keyed by qs_id + "_" + item_id (for example qs_id "12" and
     * item_id "5" give "12_5"). Each new recording replaces the entry for its item.
     */
    Map<String, ExerciseDeatailBean.ExamAttendResultBean> map = new HashMap<>();
    /**
     * The attempt that came before the latest recording, with the same key form as map. A stored
     * value may be null when the item had neither a session result nor a server history entry.
     */
    Map<String, ExerciseDeatailBean.ExamAttendResultBean> lastmap = new HashMap<>();
    /**
     * onPageSelected returns early when the selected position equals this value, so -1 lets any
     * page through.
     */
    int current_position=-1;
    /**
     * Page whose one-time colour hint overlay (linearLayout11) is showing, or -1 when none is.
     * setMainText sets it and a tap on the overlay clears it.
     */
    int singe_position=-1;
    /**
     * Reads shared state at construction time, so the LiveData values must already be set before
     * the activity builds this presenter.
     */
    public ReadWordPagerAcPresenter(ReadWordPagerActivity view) {
        super(view);
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        // With no exercise, data is never read and stays null.
        if (exerciseBean==null)return;
        data = ExerciseDetailLiveData.getInstance().getValue();
        // Without a detail there is nothing to page through, so the recording manager is reset
        // through initFoces and the activity is closed.
        if (data ==null){
            SkManager.getInstance().initFoces();
            view.finish();
            return;
        }
    }


    public ExerciseListBean.ExerciseBean getExerciseBean() {
        return exerciseBean;
    }

    /**
     * Shared with the activity and updated by saveDate with new progress and average score values
     * before it is posted back to ExerciseBeanLiveData.
     */
    public ExerciseListBean.ExerciseBean exerciseBean;

    public ExerciseDeatailBean getExerciseDeatailBean() {
        return data;
    }

    /**
     * Exercise detail from ExerciseDetailLiveData. The scoring step may attach a new
     * exam_attend_result list to it.
     */
    ExerciseDeatailBean data;

    /**
     * Binds the article-style layout. Each call appends to mDatas and registers another page
     * callback, so a presenter should run only one of init or initArticle, and only once.
     */
    public void initArticle(ViewPager2 vpPager, int initPostion){

        exam_attend_result = data.getExam_attend_result();
        // Only the first paper_detail's info list becomes pages. An empty paper_detail list makes
        // get(0) throw here.
        mDatas.addAll(data.getPaper_info().getPaper_detail().get(0).getInfo());
        // convert runs again for a page whenever notifyItemChanged is called for it, after a
        // history load or a save. Every row visibility is therefore set explicitly on each branch,
        // because the holder may still hold state from an earlier page.
        adapter = new CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>(view, R.layout.item_aritcle_read_paper, mDatas) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean o, int postion) {
                holder.setOnClickListener(R.id.iv_wenhao, view1 -> DialogUtil.showArticleReportDialog(mContext));
                // Recycled holders must hide the overlay unless this exact page owns it, or the
                // hint would appear on other pages.
                if (singe_position!=postion){
                    holder.setVisible(R.id.linearLayout11,false);
                }else {
                    holder.setVisible(R.id.linearLayout11,true).setOnClickListener(R.id.linearLayout11, view1 -> {
                        singe_position=-1;
                        holder.setVisible(R.id.linearLayout11,false);
                    });
                }
                // Page counter, e.g. "3/10" for position 2 of ten pages.
                holder.setText(R.id.tv_page, String.format("%d/%d",(postion + 1) ,getItemCount()));
                // Pages with no items keep whatever the reused holder last showed, since nothing
                // below is bound for them.
                if (o.getItems().size() > 0) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = o.getItems().get(0);
                    holder.setText(R.id.tv_title,itemsBean.getItem_content());
                    SelectWordTextView viewById = holder.getView(R.id.tv_title);
                    // Clears any word-tap listener left by a previous bind. It is set again below
                    // only when a scored result exists to translate against.
                    viewById.setOnClickWordListener(null);
                    String qs_id = o.getQs_id();
                    String item_id = itemsBean.getItem_id();
                    // First choice: a result recorded in this session, which shows the "this"
                    // score row, the star layout and the coloured title.
                    ExerciseDeatailBean.ExamAttendResultBean erbean = getAnswer(qs_id, item_id);
                    if (erbean!=null){
                        holder.setVisible(R.id.layout_this,true);
                        holder.setText(R.id.tv_score_this, StringUtil.Inthalf(erbean.getExam_score()));
                        ImageView ivScoreThis = holder.getView(R.id.iv_score_this);
                        ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                        holder.setOnClickListener(R.id.layout_this, view1 -> {
                            soundVoice(ivScoreThis,erbean.getUser_answer(),erbean.getScore_result());
                        });
                        holder.setVisible(R.id.iv_score_line,true);
                        holder.setVisible(R.id.atv_score,true);
                        holder.setText(R.id.atv_score,StringUtil.Inthalf(erbean.getExam_score()) + " ");
                        // Tapping a word asks for its translation from the scored result, but only
                        // while the score label is visible.
                        viewById.setOnClickWordListener((word, selectWordTextView) -> {
                            if (holder.getView(R.id.atv_score).getVisibility()==View.VISIBLE) {
                                ViewNetUtil.getV2Trans((BaseWangActivity) view, erbean, word, selectWordTextView);
                            }
                        });
                        holder.setVisible(R.id.constraintLayout3,false);
                        // The 100 passed here is the full-score value that the stars are drawn
                        // against.
                        ViewLogicUtil.setStarLayout((BaseWangActivity) view, erbean.getScore_result(), holder,100);
                        // Colours the title from this session's scored words. The parse runs in
                        // the background and is applied only if the title is unchanged.
                        setMainText(holder,erbean,postion);
                    }else{
                        holder.setVisible(R.id.constraintLayout3,false);
                        holder.setVisible(R.id.iv_score_line,false);
                        holder.setVisible(R.id.atv_score,false);
                        holder.setVisible(R.id.layout_this,false);
                    }

                    ExerciseDeatailBean.ExamAttendResultBean erbean1 = null;
                    // Second choice when no session result exists: the best saved result from
                    // exam_attend_result, shown in the "high" row and used for the main score and
                    // title colour.
                    if (erbean == null) {
                        erbean1 = getAttendAnswer(qs_id, item_id);
                        if (erbean1!=null){
                            holder.setVisible(R.id.layout_high,true);
                            holder.setText(R.id.tv_score_high, StringUtil.Inthalf(erbean1.getExam_score()));
                            holder.setImageResource(R.id.iv_score_eng,R.drawable.icsvg_voice);
                            ExerciseDeatailBean.ExamAttendResultBean finalErbean = erbean1;
                            holder.setOnClickListener(R.id.layout_high,view1 -> {
                                soundVoice(holder.getView(R.id.iv_score_eng), finalErbean.getUser_answer(),finalErbean.getScore_result());
                            });
                            holder.setVisible(R.id.iv_score_line,true);
                            holder.setVisible(R.id.atv_score,true);
                            holder.setText(R.id.atv_score,StringUtil.Inthalf(erbean1.getExam_score()) + " ");
                            setMainText(holder,erbean1,postion);
                        }else{
                            holder.setVisible(R.id.layout_high,false);
                            holder.setVisible(R.id.atv_score,false);
                            holder.setVisible(R.id.layout_this,false);
                        }

                    }

                    // History loaded by loadHistoryItem. It is null until that request succeeds
                    // for this page.
                    ExerciseHistoryBean exhb = o.getExhb();
                    // Attempt kept in lastmap when this page was last scored. It is shown in the
                    // "before" row only when there is also a session result.
                    ExerciseDeatailBean.ExamAttendResultBean erbean2 = getLastAnswer(qs_id, item_id);
                    if (exhb !=null){
                        // Server history's last attempt is shown only when nothing was recorded
                        // this session. Once the student records, the row switches to the lastmap
                        // entry in the branch below.
                        if (exhb.getLast()!=null&&erbean==null){
                            holder.setVisible(R.id.layout_befofe,true);
                            ExerciseHistoryBean.LastBean lastBean = exhb.getLast();
                            holder.setText(R.id.tv_score_befofe,StringUtil.Int(lastBean.getExam_score()));
                            holder.setImageResource(R.id.iv_score_befofe,R.drawable.icsvg_voice);
                            holder.setOnClickListener(R.id.layout_befofe,view1 -> {
                                soundVoice(holder.getView(R.id.iv_score_befofe), lastBean.getUser_answer(),lastBean.getScore_result());
                            });
                            holder.setVisible(R.id.iv_score_line,true);
                            // The history's last attempt drives the main score and stars only when
                            // no saved best result (erbean1) already did.
                            if (erbean1==null){
                                holder.setVisible(R.id.atv_score,true);
                                viewById.setOnClickWordListener((word, selectWordTextView) -> {
                                    if (holder.getView(R.id.atv_score).getVisibility()==View.VISIBLE) {
                                        ViewNetUtil.getV2Trans((BaseWangActivity) view, exhb.getLast(), word, selectWordTextView);
                                    }
                                });
                                holder.setText(R.id.atv_score,StringUtil.Inthalf(lastBean.getExam_score()) + " ");
                                holder.setVisible(R.id.constraintLayout3,false);
                                ViewLogicUtil.setStarLayout((BaseWangActivity) view, lastBean.getScore_result(), holder, 100);
                                setMainText(holder,lastBean,postion);
                            }
                        }else if (erbean2!=null&&erbean!=null){
                            holder.setVisible(R.id.layout_befofe,true);
                            holder.setText(R.id.tv_score_befofe,StringUtil.Int(erbean2.getExam_score()));
                            holder.setImageResource(R.id.iv_score_befofe,R.drawable.icsvg_voice);
                            holder.setOnClickListener(R.id.layout_befofe,view1 -> {
                                soundVoice(holder.getView(R.id.iv_score_befofe), erbean2.getUser_answer(),erbean2.getScore_result());
                            });
                        }
                        else {
                            holder.setVisible(R.id.layout_befofe,false);

                        }

                        // A history best overrides the "high" row set from erbean1 above. With no
                        // history best, the row from erbean1 is left as it is.
                        if (exhb.getBest()==null){
                            if (erbean1==null) {
                                holder.setVisible(R.id.layout_high, false);
                            }
                        }else{
                            holder.setVisible(R.id.layout_high, true);
                            ExerciseHistoryBean.LastBean best = exhb.getBest();
                            holder.setText(R.id.tv_score_high, StringUtil.Int(best.getExam_score()));
                            holder.setImageResource(R.id.iv_score_eng, R.drawable.icsvg_voice);
                            holder.setOnClickListener(R.id.layout_high, view1 -> {
                                soundVoice(holder.getView(R.id.iv_score_eng), best.getUser_answer(),best.getScore_result());
                            });
                        }
                    }else{
                        holder.setVisible(R.id.layout_befofe,false);
                        holder.setVisible(R.id.layout_high,false);
                    }
                    // The history block is shown when the server history has a last or best
                    // attempt, or when a result was recorded this session. A saved best alone
                    // (erbean1) without any history bean leaves it hidden.
                    if((exhb!=null&&(exhb.getLast()!=null||exhb.getBest()!=null))||erbean!=null){
                        holder.setVisible(R.id.layout_history,true);
                    }else
                        holder.setVisible(R.id.layout_history,false);

                }
            }
        };
        vpPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vpPager.setAdapter(adapter);

        // Each page change loads that page's history, stops any recording in progress and then
        // plays or stops the page audio according to the switch.
        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Skips pages equal to current_position. With its value of -1, every selection
                // passes.
                if (current_position==position){
                    return;
                }
                PLog.e("position =" + position);
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(position);
                // Fetches fresh history for the newly selected page. That page is rebound when the
                // request returns.
                loadHistoryItem(infoBean,position);
                // A recording still running from the previous page is cancelled. When cancelRecord
                // reports true, the activity's recording widgets are reset so the record button
                // can be used again.
                if (SkManager.getInstance().cancelRecord()) {
                    view.clearDisposable();
                    view.tvRecordTxt.setVisibility(View.GONE);
                    view.animation_view.setVisibility(View.GONE);
                    view.cpivProcess.setEnabled(true);
                }
                // Any failure while starting playback falls back to stopping the current audio, so
                // the previous page's sound does not keep playing.
                try {
                    if (!view.customSwitch.isChecked()) {
                        view.playVoice();
                    }else {
                        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                    }
                }catch (Exception e){
                    AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                }

            }
        });
        // The callback is registered before this jump, so the starting page is handled by the same
        // selection logic as a swipe.
        vpPager.setCurrentItem(initPostion, false);
    }
    public void initArticlev1(ViewPager2 vpPager, int initPostion){
    }
    /**
     * Binds the word-card layout. The flow matches initArticle, with these differences: an image
     * is loaded, the phonetic and meaning fields are filled from item_keyword, there is no
     * word-tap translation and no star layout, and a history best also drives the main score when
     * nothing was recorded this session.
     */
    public void init(ViewPager2 vpPager, int initPostion){
        exam_attend_result = data.getExam_attend_result();
        mDatas.addAll(data.getPaper_info().getPaper_detail().get(0).getInfo());
        adapter = new CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>(view, R.layout.item_word_read_paper, mDatas) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean o, int postion) {
                super.convert(holder, o, postion);
                holder.setText(R.id.tv_page,String.format("%d/%d",(1 + postion),getItemCount()));
                ImageView view1 = holder.getView(R.id.iv_main);
                holder.setOnClickListener(R.id.iv_wenhao, view -> DialogUtil.showSchoolReportDialog(mContext));
                if (o.getItems().size() > 0) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = o.getItems().get(0);
                    holder.setText(R.id.tv_title,itemsBean.getItem_content());
                    // Loads the item's picture from the exercise's local files into iv_main.
                    ImageUtil.loadLocal(view, itemsBean.getImg_source_content(), exerciseBean, view1);
                    // The keyword fields are blanked first so a reused holder never shows another
                    // word's text when parsing fails.
                    holder.setText(R.id.tv_yinbiao,"");
                    holder.setText(R.id.tv_zhword,"");
                    holder.setText(R.id.tv_english,"");
                    holder.setText(R.id.tv_chinese,"");
                    try {
                        // item_keyword is expected to be a JSON object with "yb", "desc", "ex_en"
                        // and "ex_zh". If parsing fails or a key is missing, the exception is only
                        // printed, and the fields after the failing one stay empty.
                        JsonObject asJsonObject = new JsonParser().parse(itemsBean.getItem_keyword()).getAsJsonObject();
                        holder.setText(R.id.tv_yinbiao,"["+asJsonObject.get("yb").getAsString()+"]");
                        holder.setText(R.id.tv_zhword,asJsonObject.get("desc").getAsString());
                        holder.setText(R.id.tv_english,asJsonObject.get("ex_en").getAsString());
                        holder.setText(R.id.tv_chinese,asJsonObject.get("ex_zh").getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String qs_id = o.getQs_id();
                    String item_id = itemsBean.getItem_id();
                    // Same precedence as initArticle: the session result first, then the best
                    // saved result, then the server history.
                    ExerciseDeatailBean.ExamAttendResultBean erbean = getAnswer(qs_id, item_id);
                    if (erbean!=null){
                        holder.setVisible(R.id.layout_this,true);
                        holder.setText(R.id.tv_score_this, StringUtil.Inthalf(erbean.getExam_score()));
                        ImageView ivScoreThis = holder.getView(R.id.iv_score_this);
                        ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                        holder.setOnClickListener(R.id.layout_this, view12 -> {
                            soundVoice(ivScoreThis,erbean.getUser_answer(),erbean.getScore_result());
                        });
                        holder.setVisible(R.id.iv_score_line,true);
                        holder.setVisible(R.id.atv_score,true);
                        holder.setText(R.id.atv_score,StringUtil.Inthalf(erbean.getExam_score()) + " ");
                        setMainText(holder,erbean,postion);
                    }else{
                        holder.setVisible(R.id.iv_score_line,false);
                        holder.setVisible(R.id.atv_score,false);
                        holder.setVisible(R.id.layout_this,false);
                    }

                    ExerciseDeatailBean.ExamAttendResultBean erbean1 = null;
                    if (erbean == null) {
                        erbean1 = getAttendAnswer(qs_id, item_id);
                        if (erbean1!=null){
                            holder.setVisible(R.id.layout_high,true);
                            holder.setText(R.id.tv_score_high, StringUtil.Inthalf(erbean1.getExam_score()));
                            holder.setImageResource(R.id.iv_score_eng,R.drawable.icsvg_voice);
                            ExerciseDeatailBean.ExamAttendResultBean finalErbean = erbean1;
                            holder.setOnClickListener(R.id.layout_high, view12 -> {
                                soundVoice(holder.getView(R.id.iv_score_eng), finalErbean.getUser_answer(),finalErbean.getScore_result());
                            });
                            holder.setVisible(R.id.iv_score_line,true);
                            holder.setVisible(R.id.atv_score,true);
                            holder.setText(R.id.atv_score,StringUtil.Inthalf(erbean1.getExam_score()) + " ");
                            setMainText(holder,erbean1,postion);
                        }else{
                            holder.setVisible(R.id.layout_high,false);
                            holder.setVisible(R.id.atv_score,false);
                            holder.setVisible(R.id.layout_this,false);
                        }

                    }

                    // Unlike initArticle, the server history's last attempt only fills the
                    // "before" row here. It never sets the main score.
                    ExerciseHistoryBean exhb = o.getExhb();
                    ExerciseDeatailBean.ExamAttendResultBean erbean2 = getLastAnswer(qs_id, item_id);
                    if (exhb !=null){
                        if (exhb.getLast()!=null&&erbean==null){
                            holder.setVisible(R.id.layout_befofe,true);
                            ExerciseHistoryBean.LastBean lastBean = exhb.getLast();
                            holder.setText(R.id.tv_score_befofe,StringUtil.Int(lastBean.getExam_score()));
                            holder.setImageResource(R.id.iv_score_befofe,R.drawable.icsvg_voice);
                            holder.setOnClickListener(R.id.layout_befofe,view12 -> {
                                soundVoice(holder.getView(R.id.iv_score_befofe), lastBean.getUser_answer(),lastBean.getScore_result());
                            });
                        }else if (erbean2!=null&&erbean!=null){
                            holder.setVisible(R.id.layout_befofe,true);
                            holder.setText(R.id.tv_score_befofe,StringUtil.Int(erbean2.getExam_score()));
                            holder.setImageResource(R.id.iv_score_befofe,R.drawable.icsvg_voice);
                            holder.setOnClickListener(R.id.layout_befofe,view12 -> {
                                soundVoice(holder.getView(R.id.iv_score_befofe), erbean2.getUser_answer(),erbean2.getScore_result());
                            });
                        }
                        else {
                            holder.setVisible(R.id.layout_befofe,false);

                        }

                        if (exhb.getBest()==null){
                            if (erbean1==null) {
                                holder.setVisible(R.id.layout_high, false);
                            }
                        }else{
                            holder.setVisible(R.id.layout_high, true);
                            ExerciseHistoryBean.LastBean best = exhb.getBest();
                            holder.setText(R.id.tv_score_high, StringUtil.Int(best.getExam_score()));
                            holder.setImageResource(R.id.iv_score_eng, R.drawable.icsvg_voice);
                            holder.setOnClickListener(R.id.layout_high, view12 -> {
                                soundVoice(holder.getView(R.id.iv_score_eng), best.getUser_answer(),best.getScore_result());
                            });
                            // When nothing was recorded this session, the history best sets the
                            // main score and title colour. It runs after the erbean1 branch, so it
                            // takes precedence over the saved best.
                            if (erbean==null){
                                holder.setVisible(R.id.iv_score_line,true);
                                holder.setVisible(R.id.atv_score,true);
                                holder.setText(R.id.atv_score,StringUtil.Inthalf(best.getExam_score()) + " ");
                                setMainText(holder,best,postion);
                            }
                        }
                    }else{
                        holder.setVisible(R.id.layout_befofe,false);
                        holder.setVisible(R.id.layout_high,false);
                    }
                    // Same visibility rule as initArticle: the history block needs a history last
                    // or best attempt, or a session result.
                    if((exhb!=null&&(exhb.getLast()!=null||exhb.getBest()!=null))||erbean!=null){
                        holder.setVisible(R.id.layout_history,true);
                    }else
                        holder.setVisible(R.id.layout_history,false);

                }

            }
        };
        vpPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vpPager.setAdapter(adapter);

        // Same page-change handling as initArticle, with the addition that the auto-play switch is
        // shown again after a recording is cancelled.
        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (current_position==position){
                    return;
                }
                PLog.e("position =" + position);
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(position);
                loadHistoryItem(infoBean,position);
                if (SkManager.getInstance().cancelRecord()) {
                    view.clearDisposable();
                    view.tvRecordTxt.setVisibility(View.GONE);
                    view.animation_view.setVisibility(View.GONE);
                    view.customSwitch.setVisibility(View.VISIBLE);
                    view.cpivProcess.setEnabled(true);

                }
                // A page with no items makes get(0) throw inside this try, which leads to the
                // audio being stopped instead of played.
                try {
                    String qsId = infoBean.getQs_id();
                    String itemId = infoBean.getItems().get(0).getItem_id();
                    if (!view.customSwitch.isChecked()) {
                        view.playVoice();
                    }else {
                        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                    }
                }catch (Exception e){
                    AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                }

            }
        });
        vpPager.setCurrentItem(initPostion, false);
    }
    /**
     * Shows the one-time colour hint and then recolours the title from a saved result's word
     * scores. Both overloads share this logic, and a null result does nothing.
     */
    private void setMainText(ViewHolder holder, ExerciseDeatailBean.ExamAttendResultBean erbean, int postion) {
        if (erbean==null)return;
        TextView view1 = holder.getView(R.id.tv_title);
        // The span text is applied only while the title still shows the text bound for this page.
        String title = view1.getText().toString();
        // The preference defaults to true and is set to false at once, so the overlay appears on
        // the first page that gets a coloured title and never again.
        if (SpUtil.getBoolean("text_color_article",true)){
            SpUtil.saveBoolean("text_color_article",false);
            singe_position=postion;
            holder.setVisible(R.id.linearLayout11,true).setOnClickListener(R.id.linearLayout11, view -> {
                singe_position=-1;
                holder.setVisible(R.id.linearLayout11,false);
            });
        }
        // JSON parsing and span building run on the io scheduler, and the text is set on the main
        // thread. The DESTROY binding drops the result if the activity is closed first. A parse
        // failure is only logged, and the plain title stays.
        Observable.just(erbean)
                .map(erbean1 -> GsonUtil.parseJson(erbean1.getScore_result(), WordResult.class))
                .map(wordResult -> SpannableStringUtil.getSpanStr(wordResult.getResult().getWords()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(text -> {
                    if (title.equals(view1.getText().toString())) view1.setText(text);
                }, PLog::e);

    }
    /**
     * Overload for server history entries. It matches the other overload step for step, including
     * the one-time hint and the check that the title is unchanged.
     */
    private void setMainText(ViewHolder holder, ExerciseHistoryBean.LastBean erbean, int postion) {
        if (erbean==null)return;
        TextView view1 = holder.getView(R.id.tv_title);
        String title = view1.getText().toString();
        if (SpUtil.getBoolean("text_color_article",true)){
            SpUtil.saveBoolean("text_color_article",false);
            singe_position=postion;
            holder.setVisible(R.id.linearLayout11,true).setOnClickListener(R.id.linearLayout11, view -> {
                singe_position=-1;
                holder.setVisible(R.id.linearLayout11,false);
            });
        }
        Observable.just(erbean)
                .map(erbean1 -> GsonUtil.parseJson(erbean1.getScore_result(), WordResult.class))
                .map(wordResult -> SpannableStringUtil.getSpanStr(wordResult.getResult().getWords()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(text -> {
                    if (title.equals(view1.getText().toString())) view1.setText(text);
                }, PLog::e);

    }

    /**
     * Plays an answer directly through ViewLogicUtil. Nothing in this class calls this overload.
     */
    private void soundVoice(View v, String user_answer) {
        ViewLogicUtil.soundVoice(v,user_answer);

    }

    /**
     * Plays a recorded answer, preferring a local recording over user_answer. Without a score JSON
     * or a recording directory it goes straight to user_answer.
     */
    private void soundVoice(View v, String user_answer, String answear) {
        if (StringUtil.isEmpty(answear)||EsStudentApp.getInstance().getRecordFile()==null){
            ViewLogicUtil.soundVoice(v,user_answer);
            return;
        }
        // The score JSON is parsed off the main thread only to get its token id, which names the
        // local file.
        Observable.just(answear)
                .map(s -> GsonUtil.parseJson(s,WordResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(wordResult -> {
                    // Local recordings are looked up as <record dir>/<tokenId>.wav. For example,
                    // token id "abc" gives "abc.wav" in that directory.
                    File file = new File(EsStudentApp.getInstance().getRecordFile(), wordResult.getTokenId() + ".wav");
                    if (file.exists() && file.canRead()) {
                        ViewLogicUtil.soundPathVoice(v,file.getAbsolutePath());
                        return;
                    }
                    // A missing or unreadable local file, or a parse error in the handler below,
                    // falls back to playing user_answer.
                    ViewLogicUtil.soundVoice(v,user_answer);
                },e->{
                    ViewLogicUtil.soundVoice(v,user_answer);
                });

    }

    /**
     * Requests the server history of one page's first item for the current attempt. The request
     * runs silently through the activity, and on success the result is stored on the page bean and
     * the page is rebound.
     */
    private void loadHistoryItem(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean ab, int position) {
        view.HttpSilent(api.loadItemHistory(SpUtil.getKeyUserToken(),data.getExam_attend().getExam_attend_id(),
                ab.getItems().get(0).getItem_id())
                .map(s -> GsonUtil.fromJson(s,ExerciseHistoryBean.class)), new BaseServer<BaseBean<ExerciseHistoryBean>>() {
            @Override
            public void onNext(BaseBean<ExerciseHistoryBean> exerciseHistoryBeanBaseBean) {
                ab.setExhb(exerciseHistoryBeanBaseBean.getRetData());
                // Rebinding by position makes convert read the new exhb and redraw the history
                // rows.
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Returns null when the item has no result from this session.
     */
    private ExerciseDeatailBean.ExamAttendResultBean getAnswer(String qsId, String item_id) {
        return map.get(qsId+"_"+item_id);
    }
    /**
     * Returns null when the detail had no result list and nothing has been recorded yet. Otherwise
     * the search is done by ViewLogicUtil.
     */
    private ExerciseDeatailBean.ExamAttendResultBean getAttendAnswer(String qsId, String item_id) {
        if (exam_attend_result==null)return null;
        return ViewLogicUtil.getAttendAnswer(qsId,item_id,exam_attend_result);
    }

    private ExerciseDeatailBean.ExamAttendResultBean getLastAnswer(String qsId, String item_id) {
        return lastmap.get(qsId+"_"+item_id);
    }

    /**
     * Starts a scored recording for one page. callBack first receives the allowed seconds and
     * later -1 when the recording ends. A finished recording is scored, merged into the shared
     * maps and list, and saved.
     */
    public void startRecord(int scoreType, int postion, boolean isAuto, MyCallBack<Integer> callBack) {
        // Out-of-range positions do nothing. Other failures while setting up, such as a page
        // without items or answers, are only logged by the outer catch.
        if (mDatas == null||mDatas.size()<=postion)return;
        try {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean bean = mDatas.get(postion);
            String item_answer = bean.getItems().get(0).getAnswers().get(0).getAnswer_content();
            RecordSetting reCordSet;
            if (scoreType==1 && item_answer.contains(" ")){
                //答案含空格时按类型2评测
                reCordSet = SkManager.getReCordSet(2,item_answer,exerciseBean.getCus_from());
            }else{
                reCordSet = SkManager.getReCordSet(scoreType,item_answer,exerciseBean.getCus_from());
            }
            // The voice-activity seek comes from the student's class info, with 100 used when the
            // class info is missing.
            reCordSet.setSeek(EsStudentApp.getInstance().getStudentInfo().getClass_info() != null ? EsStudentApp.getInstance().getStudentInfo().getClass_info().getVad_seek_sent() : 100);
            // The time limit is the item's answer seconds, plus one for score type 1. For example,
            // "3" with scoreType 1 gives 4 seconds.
            int sec = StringUtil.parseInt(bean.getItems().get(0).getItem_answer_second());
            sec +=(scoreType == 1?1:0);
            final int cur_sec=sec;
            SkManager.getInstance().startRecord(reCordSet, new OnRecordListener() {
                // Last status reported by onRecording. It stops further handling once status 2 has
                // been seen.
                int status=0;
                @Override
                public void onRecordStart() {
                    PLog.e("onRecordStart");
                    callBack.callback(cur_sec);
                }

                @Override
                public void onRecording(int i, int i1) {
                    if (status==2)return;
                    // Status 2 makes the activity stop recording. Because status is then 2, the
                    // guard above ignores later callbacks, so the stop is posted only once.
                    if (i==2) {
                        view.post(view::stopRecord);
                    }
                    status=i;
                }

                @Override
                public void onRecordEnd(String result) {
                    // Recording callbacks are moved onto the main thread first. The scoring map
                    // also runs on the main thread, since it updates the maps and lists that page
                    // binds read, and saving follows there.
                    view.post(() -> {
                        // -1 tells the caller the recording has ended, before scoring starts.
                        callBack.callback(-1);
                        Observable.just(result)
                                .map(jsonElement -> {
                                    JsonObject asJsonObject = new JsonParser().parse(jsonElement).getAsJsonObject();
                                    // A response without "result" is treated as a failed scoring.
                                    // The exception goes to the error handler below instead of
                                    // saving, before any stored result is changed.
                                    if (!asJsonObject.has("result")) {
                                        throw new Exception("评分失败，请再次尝试！");
                                    }
                                    //初始化一个评测综合bean对象，该对应可以存储当前小题中的分数和语音作答url
                                    ScoreBean s =new ScoreBean();
                                    s.setUser_answer(result);
                                    //从集合中获取当前小题的实体bean类
                                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean ab1 = mDatas.get(postion);
                                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = ab1.getItems().get(0);
                                    String qsId = ab1.getQs_id();
                                    String item_id = itemsBean.getItem_id();
                                    //从本地存储的答案学习记录中查找当前小题是否有做题记录
                                    ExerciseDeatailBean.ExamAttendResultBean erbean=getAttendAnswer(qsId,item_id);
                                    s.setQs_id(qsId);
                                    s.setItem_id(item_id);
                                    s.setItem_no(itemsBean.getItem_no());
                                    s.setItem_answer(ab1.getItems().get(0).getAnswers().get(0).getAnswer_content());
                                    // Answer type and score type are both sent as 2, whatever
                                    // scoreType the recording used.
                                    s.setItem_answer_type(2);
                                    s.setExam_attend_id(data.getExam_attend().getExam_attend_id());
                                    s.setItem_no(ab1.getItems().get(0).getItem_no());
                                    s.setScore_type(2);
                                    // First result for this item: a blank entry is appended to
                                    // exam_attend_result. It is filled below, because its null
                                    // score always passes the comparison.
                                    if (erbean == null) {
                                        // A detail that arrived without a result list gets a new
                                        // one, attached to data so both refer to the same list.
                                        if (exam_attend_result == null){
                                            exam_attend_result= new ArrayList<>();
                                            data.setExam_attend_result(exam_attend_result);
                                        }
                                        erbean =new ExerciseDeatailBean.ExamAttendResultBean();
                                        exam_attend_result.add(erbean);
                                        // The attempt before this one goes into lastmap. It is a
                                        // session result if any, otherwise a copy of the server
                                        // history's last attempt. When neither exists, a null
                                        // value is stored.
                                        if (ab1.getExhb()==null||ab1.getExhb().getLast()==null){
                                            ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean = getAnswer(qsId, item_id);
                                            lastmap.put(qsId+"_"+item_id,examAttendResultBean);
                                        }else{
                                            ExerciseHistoryBean.LastBean lastBean = ab1.getExhb().getLast();
                                            ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean=new ExerciseDeatailBean.ExamAttendResultBean();
                                            examAttendResultBean.setUser_answer(lastBean.getUser_answer());
                                            examAttendResultBean.setQs_id(qsId);
                                            examAttendResultBean.setItem_id(item_id);
                                            examAttendResultBean.setExam_score(lastBean.getExam_score());
                                            examAttendResultBean.setScore_result(lastBean.getScore_result());
                                            lastmap.put(qsId+"_"+item_id,examAttendResultBean);
                                        }
                                    }else {
                                        // The item already had a best result: the previous session
                                        // result goes into lastmap if there is one, otherwise a
                                        // copy of the history's last attempt. With neither,
                                        // lastmap keeps its old entry.
                                        ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean = getAnswer(qsId, item_id);
                                        if (examAttendResultBean!=null){
                                            lastmap.put(qsId+"_"+item_id,examAttendResultBean);
                                        }else if (ab1.getExhb()!=null&&ab1.getExhb().getLast()!=null){
                                            ExerciseHistoryBean.LastBean lastBean = ab1.getExhb().getLast();
                                            ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean1=new ExerciseDeatailBean.ExamAttendResultBean();
                                            examAttendResultBean1.setUser_answer(lastBean.getUser_answer());
                                            examAttendResultBean1.setQs_id(qsId);
                                            examAttendResultBean1.setItem_id(item_id);
                                            examAttendResultBean1.setExam_score(lastBean.getExam_score());
                                            examAttendResultBean1.setScore_result(lastBean.getScore_result());
                                            lastmap.put(qsId+"_"+item_id,examAttendResultBean1);
                                        }
                                    }
                                    // The new recording always becomes this item's session result,
                                    // replacing the previous entry in map.
                                    ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean=new ExerciseDeatailBean.ExamAttendResultBean();
                                    map.put(qsId+"_"+item_id,examAttendResultBean);
                                    JsonObject resultObject = asJsonObject.getAsJsonObject("result");
                                    String exam_score=null;
                                    // When "overall" or "audioUrl" is missing, the exception is
                                    // only printed. The score then stays null or the audio URL
                                    // stays unset, and the bean is still saved.
                                    try {
                                        exam_score = resultObject.get("overall").getAsString();
                                        examAttendResultBean.setUser_answer(asJsonObject.get("audioUrl").getAsString());
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    examAttendResultBean.setQs_id(qsId);
                                    s.setQs_type(ab1.getQs_type());
                                    examAttendResultBean.setItem_id(item_id);
                                    examAttendResultBean.setExam_score(exam_score);
                                    // The item's full score is sent as 100.
                                    s.setItem_score(100.0);
                                    s.setExam_score(exam_score);
                                    examAttendResultBean.setScore_result(result);
                                    try {
                                        // The best entry takes the new values only when it has no
                                        // score yet or the new score is higher. For example, a
                                        // best of 70 and a new 85 update it, while a new 60 leaves
                                        // it. A null new score against a set best makes parseFloat
                                        // throw, which is logged and leaves the best unchanged.
                                        if (erbean.getExam_score()==null||Float.parseFloat(erbean.getExam_score())<Float.parseFloat(examAttendResultBean.getExam_score())) {
                                            erbean.setUser_answer(examAttendResultBean.getUser_answer());
                                            erbean.setQs_id(qsId);
                                            erbean.setItem_id(item_id);
                                            erbean.setExam_score(examAttendResultBean.getExam_score());
                                            erbean.setScore_result(examAttendResultBean.getScore_result());
                                        }
                                    }catch (Exception e){
                                        PLog.e(e.getMessage());
                                        e.printStackTrace();
                                    }
                                    return s;
                                })
                                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(s -> {
                                    // Saves first, then rebinds the page so the new session result
                                    // and the lastmap entry appear at once.
                                    saveDate(s,postion,isAuto);
                                    adapter.notifyItemChanged(postion);
                                }, e -> {
                                    // In auto mode the failure message goes to the activity
                                    // handler as message 8. In manual mode it is shown as a toast.
                                    if (isAuto) {
                                        Message message = new Message();
                                        message.what =8;
                                        message.obj = "评分出错,进入手动模式！";
                                        view.getmHandler1().sendMessage(message);
                                    } else {
                                        ToastUtil.showShort(e.getMessage());
                                    }
                                });
                    });
                }
            });
            callBack.callback(cur_sec);
        }catch (Exception e){
            e.printStackTrace();
            PLog.e(e.getMessage());
        }
    }

    /**
     * Posts the ScoreBean as a UTF-8 JSON body. On success it refreshes the page's history, tells
     * the activity, and recomputes progress and average score for the exercise.
     */
    private void saveDate(ScoreBean s, int position, boolean isAuto) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String jsonString = new Gson().toJson(s);
        RequestBody body =RequestBody.create(mediaType,jsonString);
        view.HttpSilent(
                api.saveExercise(SpUtil.getKeyUserToken(),body)
                .map(s1 -> GsonUtil.fromJson(s1,Object.class)),new BaseServer<BaseBean<Object>>() {
                    @Override
                    public boolean retErr(int retCode) {
                        return false;
                    }

                    @Override
                    public void onNext(BaseBean<Object> o) {
                        // A retCode of 0 counts as a successful save. Any other code shows the
                        // server message and reports the failure to the activity.
                        if (o.getRetCode()==0) {
                            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean ab=mDatas.get(position);
                            // Reloads history so the "before" and "best" rows reflect the saved
                            // attempt.
                            loadHistoryItem(ab,position);
                            view.saveSuccess(position,isAuto);
                            // The list is never null here, because the scoring step creates it
                            // before any save can happen.
                            Observable.just(exam_attend_result)
                                    .map(erbeans ->
                                    {
                                        double avg_score=0;
                                        for (ExerciseDeatailBean.ExamAttendResultBean er : erbeans) {
                                            avg_score+=StringUtil.parseDouble(er.getExam_score());
                                        }
                                        // Progress is the share of pages with a saved result. For
                                        // example, 2 results over 5 pages gives "0.4".
                                        exerciseBean.setExam_process(String.valueOf(1.0*erbeans.size()/mDatas.size()));
                                        avg_score=avg_score/erbeans.size();
                                        // The average is the mean of the parsed scores, for
                                        // example 80 and 90 give "85.0". An empty list gives null
                                        // instead of the 0/0 result.
                                        exerciseBean.setAvg_score(erbeans.size()==0?null:String.valueOf(avg_score));
                                        return avg_score;
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(aDouble -> {
                                        // Publishes the updated exercise so observers of
                                        // ExerciseBeanLiveData see the new progress and average.
                                        ExerciseBeanLiveData.getInstance().postValue(exerciseBean);
                                    },PLog::e);
                        }else {
                            ToastUtil.showShort(o.getRetMsg());
                            view.saveFailed(position,isAuto);
                        }
                    }
                });
    }

    public void stopRecord() {
        SkManager.getInstance().stopRecord();
    }

    /**
     * Plays the page's source audio from the exercise's local directory and animates cpiv_read_bg
     * along with it. isChecked decides whether completion notifies the activity.
     */
    public void playVoice(int position, CircleProgressImageView cpiv_read_bg, boolean isChecked) {
        if (mDatas == null||mDatas.size()<=position)return;
        String source_content = mDatas.get(position).getItems().get(0).getSource_content();
        // Only the file name part is kept, including its leading slash. For example, "a/b/c.mp3"
        // gives "/c.mp3", which is appended to the local directory path.
        int index = source_content.lastIndexOf("/");
        final String currentMdFile = source_content.substring(index);
        // The player is shared app-wide, so this listener replaces any listener set before it.
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance())
                .setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void onProcessChange(String path, long all, long current) {

            }

            @Override
            public void onProcessChange(String path,long process) {
                // Progress arrives off the main thread and is posted to the view as an int.
                view.post(() -> cpiv_read_bg.setProcessValue(Long.valueOf(process).intValue()));
            }

            @Override
            public void complete() {
                PLog.e("complete");
                view.post(cpiv_read_bg::stop);
                // With auto mode on, finishing playback sends message 3 to the activity handler.
                if (isChecked){
                    view.getmHandler1().sendEmptyMessage(3);
                }
            }

            @Override
            public void start() {
                PLog.e("start");
                view.post(cpiv_read_bg::play);
            }

            @Override
            public void error() {
                PLog.e("error");
                view.post(cpiv_read_bg::stop);
                // A playback error always sends message 3, whether or not auto mode is on.
                view.getmHandler1().sendEmptyMessage(3);

            }
        }).playMusic(CardUtil.getLocalDirStr(exerciseBean)+currentMdFile);
    }

    /**
     * Returns false when the title cannot be set, for example when the constructor found no
     * exercise and exerciseBean is null.
     */
    public boolean initBar(TitleBar titleBar) {
        try {
            titleBar.setTitle(exerciseBean.getPaper_title());
            return true;
        }catch (Exception e){
            return false;
        }
    }
}
