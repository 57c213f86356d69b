/*
 * Builds a paged, horizontal walk-through of one exercise from the beans held in
 * ExerciseBeanLiveData and ExerciseDetailLiveData, queues the audio and wait steps each page
 * needs, and uploads the student's answers. init(ViewPager2) creates the adapter over the shared
 * mDatas list and must run first. initPagerData then fills that list with one header entry per
 * paper section plus the entries each TransType helper appends, skips ahead past already-answered
 * sections, and hands the list to TransManager. As pages finish, saveData sends answers one at a
 * time, first through TransRecordManager when an answer still needs evaluation. On the last page
 * every answer is written to a JSON file and the activity moves to the wait screen.
 */
package com.zenlador.es.student.presenter;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransPagerDetailActivity;
import com.zenlador.es.student.bean.AnswearEntity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.HomeWorksBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemCommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemTypeSupport;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.NetWorkUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.TransLogicPlayUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.entity.QuestionEntity;
import com.zenlador.es.student.entity.TransType1;
import com.zenlador.es.student.entity.TransType12;
import com.zenlador.es.student.entity.TransType16;
import com.zenlador.es.student.entity.TransType17;
import com.zenlador.es.student.entity.TransType18;
import com.zenlador.es.student.entity.TransType1901;
import com.zenlador.es.student.entity.TransType26;
import com.zenlador.es.student.entity.TransType2601;
import com.zenlador.es.student.entity.TransType3;
import com.zenlador.es.student.entity.TransType37;
import com.zenlador.es.student.entity.TransType38;
import com.zenlador.es.student.entity.TransType39;
import com.zenlador.es.student.entity.TransType4;
import com.zenlador.es.student.entity.TransType42;
import com.zenlador.es.student.entity.TransType49;
import com.zenlador.es.student.entity.TransType5;
import com.zenlador.es.student.entity.TransType9;
import com.zenlador.es.student.entity.transType1304;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.view.TitleBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class TransPagerDetailAcPresenter extends BasePresenter<TransPagerDetailActivity> {
    /**
     * Created in the constructor, so it is non-null for the presenter's whole life; playback
     * start, pause, resume and exit all go through it, and it receives the page list in
     * initPagerData.
     */
    TransManager manager;
    /**
     * The one list behind the adapter. initPagerData appends header entries here and passes the
     * same list to every TransType addEvent helper, so page order is insertion order and indexes
     * match pager positions.
     */
    List<QuestionEntity> mDatas = new ArrayList<>();
    /**
     * Built in init(ViewPager2). initPagerData also reads it, for notifyDataSetChanged and for the
     * 1901 helper, so init(ViewPager2) has to run before initPagerData.
     */
    MultiItemCommonAdapter<QuestionEntity> adapter;

    /**
     * Set in initPagerData. It stays null when the LiveData holds no detail, and init(TitleBar)
     * and createAnswer both read it.
     */
    ExerciseDeatailBean deatailBean;
    /**
     * The exercise being worked on, taken from ExerciseBeanLiveData. Its cus_from value picks the
     * save endpoint and the list endpoint, and loadExerciseTrans updates its score fields in
     * place.
     */
    public ExerciseListBean.ExerciseBean exerciseBean;
    /**
     * Created at the end of initPagerData. Only status-2 answers use it, for evaluation. Its close
     * flag is checked before every upload step so that work stops once the last page is reached or
     * the screen closes.
     */
    TransRecordManager trManager;
    Scheduler newScheduler = Schedulers.newThread();

    /**
     * The view is stored by the base presenter and read later as view; the manager gets this
     * presenter as its owner.
     */
    public TransPagerDetailAcPresenter(TransPagerDetailActivity view) {
        super(view);
        manager = new TransManager(this);

    }

    /**
     * Sets the pager up so that each QuestionEntity's integer type picks both its layout and its
     * binder. Because the adapter wraps mDatas itself, anything added to that list later shows up
     * after a notifyDataSetChanged.
     */
    public void init(ViewPager2 vp2Context) {
        adapter = new MultiItemCommonAdapter<QuestionEntity>(view, mDatas, new MultiItemTypeSupport<QuestionEntity>() {
            @Override
            public int getItemViewType(int i, QuestionEntity questionEntity) {
                // The view type is the entity's own type code, so getLayoutId and convert below
                // branch on the same number.
                return questionEntity.getType();
            }

            @Override
            public int getLayoutId(int viewType) {
                // Several codes share a layout: 6, 12, 16, 17 and 38 all use item_question_type17,
                // 5 and 9 use type5, and 26 and 2601 use type26. Any code not listed, such as 4 or
                // 39, falls back to item_question_type1.
                switch (viewType) {
                    case 1:
                        return R.layout.item_question_type1;
                    case 2:
                        return R.layout.item_question_type2;
                    case 3:
                        return R.layout.item_question_type3;
                    case 5:
                        return R.layout.item_question_type5;
                    case 6:
                        return R.layout.item_question_type17;
                    case 17:
                        return R.layout.item_question_type17;
                    case 38:
                        return R.layout.item_question_type17;
                    case 9:
                        return R.layout.item_question_type5;
                    case 91:
                        return R.layout.item_question_type6;
                    case 18:
                        return R.layout.item_question_type7;
                    case 16:
                        return R.layout.item_question_type17;
                    case 12:
                        return R.layout.item_question_type17;
                    case 42:
                        return R.layout.item_question_type42;
                    case 26:
                        return R.layout.item_question_type26;
                    case 2601:
                        return R.layout.item_question_type26;
                    case 49:
                        return R.layout.item_question_type49;
                    case 37:
                        return R.layout.item_question_type37;
                    case 1304:
                        return R.layout.item_question_type1304;
                    case 1901:
                        return R.layout.item_question_type1901;
                    default:
                        return R.layout.item_question_type1;
                }
            }
        }) {
            // Binds one page by type code. The numeric codes do not line up with the TransType
            // class names, for example 2 binds through TransType3, 3 through TransType1, 6 through
            // TransType5 and 91 through TransType9. A code with no case here still gets inflated
            // by getLayoutId but is left unbound.
            @Override
            public void convert(ViewHolder viewHolder, QuestionEntity questionEntity, int postion) {
                // Codes 1, 5 and 9 are bound by the private helpers below. Every other code goes
                // to a TransType class, which gets the activity cast to BaseWangActivity; type 49
                // gets the view without the cast.
                switch (questionEntity.getType()) {
                    case 1:
                        initQuestion1(viewHolder, questionEntity, postion, exerciseBean);
                        break;
                    case 2:
                        TransType3.initQuestion(viewHolder, questionEntity, postion, (BaseWangActivity) view, exerciseBean);
                        break;
                    case 3:
                        TransType1.initQuestion(viewHolder, questionEntity, postion, (BaseWangActivity) view, exerciseBean);
                        break;
                    case 5:
                        initQuestion5(viewHolder, questionEntity, postion, exerciseBean);
                        break;
                    case 6:
                        TransType5.initQuestion(viewHolder, questionEntity, postion, (BaseWangActivity) view, exerciseBean);
                        break;
                    case 17:
                        TransType17.initQuestion(viewHolder, questionEntity, postion, (BaseWangActivity) view, exerciseBean);
                        break;
                    case 38:
                        TransType38.initQuestion(viewHolder, questionEntity, postion, (BaseWangActivity) view, exerciseBean);
                        break;
                    case 16:
                        TransType16.initQuestion(viewHolder, questionEntity, postion, (BaseWangActivity) view, exerciseBean);
                        break;
                    case 9:
                        initQuestion9(viewHolder, questionEntity, postion, exerciseBean);
                        break;
                    case 91:
                        TransType9.initQuestion(viewHolder, questionEntity, postion, (BaseWangActivity) view, exerciseBean);
                        break;
                    case 18:
                        TransType18.initQuestion(viewHolder, questionEntity, postion, (BaseWangActivity) view, exerciseBean);
                        break;
                    case 2601:
                    case 26:
                        TransType26.initQuestion(viewHolder, questionEntity, postion, (BaseWangActivity) view, exerciseBean);
                        break;
                    case 12:
                        TransType12.initQuestion(viewHolder, questionEntity, postion, (BaseWangActivity) view, exerciseBean);
                        break;
                    case 49:
                        TransType49.initQuestion(viewHolder, questionEntity, postion, view, exerciseBean);
                        break;
                    case 42:
                        TransType42.initQuestion(viewHolder, questionEntity, postion, (BaseWangActivity) view, exerciseBean);
                        break;
                    case 1304:
                        transType1304.initQuestion(viewHolder, questionEntity, postion, (BaseWangActivity) view, exerciseBean);
                        break;
                    case 1901:
                        TransType1901.initQuestion(viewHolder, questionEntity, postion, (BaseWangActivity) view, exerciseBean);
                        break;
                    case 37:
                        TransType37.initQuestion(viewHolder, questionEntity, postion, (BaseWangActivity) view, exerciseBean);
                        break;
                }
            }
        };
        // Pages run side by side, starting at the first one without animation.
        vp2Context.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        vp2Context.setAdapter(adapter);
        vp2Context.setCurrentItem(0, false);
        // Swiping is turned off, so pages only change through setCurrentItem calls made from code.
        vp2Context.setUserInputEnabled(false);
    }

    /**
     * Builds the page list from the detail bean, finds where an earlier attempt stopped, and hooks
     * up the playback and recording managers. If no exercise is held it returns at once, leaving
     * manager without data and trManager null.
     */
    public void initPagerData() {

        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        if (exerciseBean == null) return;
        // If the detail is null, the section loop is skipped, no pages are built, and the manager
        // still gets the empty list.
        deatailBean = ExerciseDetailLiveData.getInstance().getValue();
        int questionCount = 0;
        if (deatailBean != null) {
            // stays true until the first section with an unanswered item is found
            boolean before = true;
            // Each section adds one header entry followed by whatever its type helper appends for
            // its info blocks, so a section covers a contiguous run of indexes in mDatas.
            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean : deatailBean.getPaper_info().getPaper_detail()) {
                List<ExerciseDeatailBean.ExamAttendResultBean> examAttendResultBeans = deatailBean.getExam_attend_result();
                // The resume scan only runs while earlier sections are fully answered and some
                // attend results exist; once before turns false, no later section is checked.
                if (examAttendResultBeans != null && examAttendResultBeans.size() > 0 && before) {
                    for (int i = 0; i < paperDetailBean.getInfo().size(); i++) {
                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = paperDetailBean.getInfo().get(i);
                        if (infoBean.getItems() != null && infoBean.getItems().size() > 0) {
                            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean : infoBean.getItems()) {
                                // Info blocks with no items are skipped. The first item with no
                                // recorded attend answer marks this section as the resume point.
                                if (ViewLogicUtil.getAttendAnswer(infoBean.getQs_id(), itemsBean.getItem_id(), examAttendResultBeans) == null) {
                                    before = false;
                                    break;
                                }
                            }
                            if (!before) {
                                break;
                            }
                        }
                    }
                    // mDatas.size() at this moment is the index this section's header is about to
                    // take. For example, if section one added a header and three entries (size 4)
                    // and section two has an unanswered item, questionCount becomes 4. If every
                    // item is answered it stays 0, and if the very first section is the one
                    // unanswered it is also 0, so the pager starts from the beginning.
                    if (!before) {
                        questionCount = mDatas.size();
                    }
                    //有答案
                }
                // The section header page. Its bean is the PaperDetailBean itself, which is why
                // initQuestion1 casts getBean() to that class.
                final QuestionEntity entity = new QuestionEntity(1, paperDetailBean.getQs_type(), paperDetailBean);
                // For 1901 sections the first info's info_content is read as a JSON array. When it
                // has at least two elements, the two "text" values become the section content
                // joined by a blank line, and both "audio" values are queued as play steps.
                if ("1901".equals(paperDetailBean.getQs_type())) {
                    if (paperDetailBean.getInfo().size() > 0) {
                        String content = paperDetailBean.getInfo().get(0).getInfo_content();
                        try {
                            // An array with fewer than two elements adds nothing: no content and
                            // no play step.
                            JsonArray array = new JsonParser().parse(content).getAsJsonArray();
                            if (array.size() >= 2) {
                                paperDetailBean.setQs_content(array.get(0).getAsJsonObject().get("text").getAsString() + "\n\n" + array.get(1).getAsJsonObject().get("text").getAsString());
                                TransLogicPlayUtil.addPlayEvent(entity, CardUtil.getLocalDirStr(exerciseBean), array.get(0).getAsJsonObject().get("audio").getAsString(), "播放题目 %s", 0);
                                TransLogicPlayUtil.addPlayEvent(entity, CardUtil.getLocalDirStr(exerciseBean), array.get(1).getAsJsonObject().get("audio").getAsString(), "播放题目 %s", 0);
                            }
                        } catch (Exception e) {
                            // If the content is not a JSON array, or an element has no "text" or
                            // "audio", the section's source_content is queued instead.
                            TransLogicPlayUtil.addPlayEvent(entity, CardUtil.getLocalDirStr(exerciseBean), paperDetailBean.getSource_content(), "播放题目 %s", 0);
                        }
                    }
                } else {
                    // Every non-1901 section starts with one play step for its description audio,
                    // source_content.
                    TransLogicPlayUtil.addPlayEvent(entity, CardUtil.getLocalDirStr(exerciseBean), paperDetailBean.getSource_content(), "题目说明 %s", 0);

                    // A 2601 section also queues its first info's own recording, if any, and then
                    // the info recording as many times as info_repet_times says. A value of 3, for
                    // instance, adds the same play step three times. After that comes a wait step
                    // of info_prepare_second.
                    if ("2601".equals(paperDetailBean.getQs_type())) {
                        if (paperDetailBean.getInfo().size() > 0) {
                            final ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = paperDetailBean.getInfo().get(0);
                            if (!StringUtil.isEmpty(infoBean.getSource_content())) {
                                TransLogicPlayUtil.addPlayEvent(entity, CardUtil.getLocalDirStr(exerciseBean), infoBean.getSource_content(), "正在播放录音 %s", 0);
                            }
                                // The repeat count is parsed before the emptiness check, so it is
                                // worked out even when no info recording follows.
                                int repet=StringUtil.parseInt(infoBean.getInfo_repet_times(),1);
                                if (!StringUtil.isEmpty(infoBean.getInfo_content_source_content())) {
                                    for (int i=0;i<repet;i++){
                                        TransLogicPlayUtil.addPlayEvent(entity, CardUtil.getLocalDirStr(exerciseBean), infoBean.getInfo_content_source_content(), "正在播放录音 %s", 0);
                                    }
                                }
                            TransLogicPlayUtil.addWaitEvent(entity, infoBean.getInfo_prepare_second(), "请准备 %s", 3);
                        }
                    }

                }
                // Passes mDatas.size() before the add below, which is exactly the index this
                // header will occupy.
                TransLogicPlayUtil.addFinishEvent(entity, mDatas.size());

                mDatas.add(entity);
                // Set only for type 49, so a 49 section handles its first info block and then
                // leaves the loop.
                boolean closeFeed = false;
                for (int i = 0; i < paperDetailBean.getInfo().size() && !closeFeed; i++) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = paperDetailBean.getInfo().get(i);
                    // The helpers switch on the section's qs_type string, not the entity's integer
                    // code. Types with no case here, such as "2" or "6", produce only the header
                    // page.
                    switch (paperDetailBean.getQs_type()) {
                        case "2601":
                            TransType2601.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean);
                            break;
                        case "1":
                            TransType1.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean);
                            break;
                        // Types "21" and "17" share the TransType17 helper.
                        case "21":
                        case "17":
                            TransType17.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean);
                            break;
                        case "16":
                            TransType16.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean);
                            break;
                        case "18":
                            TransType18.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean);
                            break;
                        case "3":
                            TransType3.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean);
                            break;
                        case "5":
                            TransType5.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean);
                            break;
                        case "26":
                            TransType26.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean);
                            break;
                        case "9":
                            TransType9.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean);
                            break;
                        case "12":
                            TransType12.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean);
                            break;
                        case "42":
                            TransType42.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean);
                            break;
                        case "1304":
                            transType1304.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean);
                            break;
                        case "1901":
                            // Only the 1901 helper is also given the adapter.
                            TransType1901.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean, adapter);
                            break;
                        case "4":
                            TransType4.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean);
                            break;
                        case "39":
                            TransType39.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean);
                            break;
                        case "37":
                            TransType37.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean);
                            break;
                        case "38":
                            TransType38.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean);
                            break;
                        case "49":
                            TransType49.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, paperDetailBean);
                            closeFeed = true;
                            break;
                    }
                }
            }
            // The pager has to learn the new item count before setCurrentItem below can move to an
            // index past zero.
            adapter.notifyDataSetChanged();
            // Resume: the getList() of every entry before the resume index is cleared, then the
            // pager jumps straight there without animation. Entries from that index on keep their
            // queued lists.
            if (questionCount != 0) {
                for (int i = 0; i < questionCount; i++) {
                    mDatas.get(i).getList().clear();
                }
                view.vp2Context.setCurrentItem(questionCount, false);
            }
        }
        // Runs whether or not any pages were built, so the manager always gets the current list
        // and exercise.
        manager.setData(mDatas, exerciseBean, view);
        // Created after the pages so it exists before any saveData call. Its callback only shows a
        // short toast, and failed falls back to the MyCallBack default.
        trManager = new TransRecordManager((BaseWangActivity) view, exerciseBean.getCus_from(), new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                ToastUtil.showShort("文件不存在或者引擎做错！");

            }

            @Override
            public void failed() {
                super.failed();
            }
        });
    }

    /**
     * Header page: shows the section title and its content, which the 1901 branch may have
     * replaced with the two joined texts.
     */
    private void initQuestion1(ViewHolder viewHolder, QuestionEntity questionEntity, int postion, ExerciseListBean.ExerciseBean exerciseBean) {
        viewHolder.setText(R.id.tv_mian, ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean) questionEntity.getBean()).getQs_title())
                .setText(R.id.tv_desc, ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean) questionEntity.getBean()).getQs_content());
    }

    /**
     * Binds the entity's title and tag, and the content of the first item in its info block, so
     * that block must have at least one item.
     */
    private void initQuestion5(ViewHolder viewHolder, QuestionEntity questionEntity, int postion, ExerciseListBean.ExerciseBean exerciseBean) {
        viewHolder.setText(R.id.tv_mian, questionEntity.getTitle())
                .setText(R.id.tv_page, questionEntity.getTag())
                .setText(R.id.tv_context, ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) questionEntity.getBean()).getItems().get(0).getItem_content());
    }

    /**
     * Same layout fields as type 5, but the body text is the info block's info_content rather than
     * an item.
     */
    private void initQuestion9(ViewHolder viewHolder, QuestionEntity questionEntity, int postion, ExerciseListBean.ExerciseBean exerciseBean) {
        viewHolder.setText(R.id.tv_mian, questionEntity.getTitle())
                .setText(R.id.tv_page, questionEntity.getTag())
                .setText(R.id.tv_context, ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) questionEntity.getBean()).getInfo_content());
    }


    /**
     * Reads deatailBean, so it needs initPagerData to have run with a detail present.
     */
    public void init(TitleBar title_bar) {

        title_bar.setTitle(deatailBean.getExam_attend().getExam_title());
    }

    /**
     * Playback is driven by the manager from the data given to it in initPagerData.
     */
    public void startPlay() {
        manager.startPlay();
    }

    /**
     * Stops playback first. The recorder is closed here only if the last page has not already
     * closed it in saveData, which sets view.closefeed before calling colse.
     */
    public void destory() {
        if (manager != null) {
            manager.exit();
        }
        if (!view.closefeed)
            if (trManager != null) {
                trManager.colse();
            }
    }

    /**
     * Called when a page is done. It builds that page's answers with createAnswer, then either
     * uploads them in the background or, on the last page, finishes the exercise.
     */
    public void saveData(final int position) {
        final QuestionEntity questionEntity = mDatas.get(position);
        TransLogicPlayUtil.createAnswer(questionEntity, deatailBean);
        // On the last page the recorder is closed before any upload branch runs, and closefeed is
        // set so destory does not close it again.
        if (position == adapter.getItemCount() - 1) {
            PLog.e("trManager.colse();");
            view.closefeed = true;
            trManager.colse();
        }
        // Online, the last page always leads to the wait screen, whether or not it has answers.
        // Any other page uploads its own answer list one entry at a time.
        if (NetWorkUtil.isNetConnected(view)) {
            if (questionEntity.getAnswearEntityList().size() == 0 && position == adapter.getItemCount() - 1) {
               todoWaitUploadPage();
            } else {
                if (position == adapter.getItemCount() - 1) {
                    todoWaitUploadPage();
                    return;
                }
                // Successful uploads are removed from the list passed in. The first failure stops
                // the chain and calls failed.
                saveData(questionEntity.getAnswearEntityList(), new MyCallBack<Integer>() {
                    @Override
                    public void callback(Integer call) {
                    }

                    @Override
                    public void failed() {
                        // The failure handler only moves on to the wait screen if this page is the
                        // last one.
                        if (position == adapter.getItemCount() - 1) {
                            todoWaitUploadPage();
                        }
                    }
                });
            }

        } else {
            // Offline, earlier pages upload nothing here; only the last page moves on, saving
            // everything to the file on the way.
            if (position == adapter.getItemCount() - 1) {
                todoWaitUploadPage();
            }
        }

    }

    /**
     * Joins every page's answer list, in page order, into one JSON array and writes it to the
     * exercise's file on an io thread. Then, on the main thread, it opens the wait screen with the
     * activity's qs_type, paper_type, isFinish and from values and closes this activity.
     */
    private void todoWaitUploadPage() {
        // Bound until the activity is destroyed, so if it is destroyed before the write finishes,
        // no navigation happens. A write or serialise error is only logged, and then the activity
        // is not finished either.
        Observable.just(mDatas)
                .map(questionEntities -> {
                    List<AnswearEntity> answearEntityList = new ArrayList<>();
                    for (QuestionEntity questionEntity : questionEntities) {
                        answearEntityList.addAll(questionEntity.getAnswearEntityList());
                    }
                    String text = new Gson().toJson(answearEntityList);
                    FileUtil.saveToSDCard(ExamUtil.getJsonFile(view, exerciseBean), text);
                    return text;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aBoolean -> {
                    // The route path and extra keys are the contract with the wait screen;
                    // renaming any of them breaks that screen's input.
                    ARouter.getInstance().build("/exercise/transWaitEnd")
                            .withString("qs_type", view.qs_type)
                            .withInt("paper_type", view.paper_type)
                            .withBoolean("isFinish", view.isFinish)
                            .withString("from", view.from)
                            .navigation();
                    // Finished after navigation is started, so this activity is taken out of the
                    // back stack.
                    view.finish();
                }, PLog::e);
    }

    /**
     * Handles a single answer rather than a list head. Status 1 means its JSON is ready to upload;
     * status 2 means it must first be evaluated through trManager, after which it re-enters this
     * method as status 1.
     */
    public void saveData(AnswearEntity answearEntity, List<AnswearEntity> answearEntityList) {
        // Nothing is sent once the exercise is over or the recorder has been closed.
        if (view.isOver) return;
        if (trManager.close) return;
        if (answearEntity == null) return;
        // Any status other than 1 or 2 is ignored.
        switch (answearEntity.getStatus()) {
            case 1:
                // up_status works as 0 = not sent, 1 = in flight, 2 = saved, 3 = failed. Only 0
                // and 3 get past this check, so a failed answer can be sent again but one in
                // flight or already saved cannot.
                if (answearEntity.up_status != 0 && answearEntity.up_status != 3)
                    return;
                if (answearEntity.up_status == 1) return;
                // The body is answearEntity's own answer, wherever it sits in the list.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), answearEntity.getAnswear());
                // Marked in flight before the request starts, so a second call for the same entity
                // returns at the check above.
                answearEntity.up_status = 1;
                Observable<String> observable;
                // cus_from picks the endpoint: 1 and 2 share exerciseSave, 3 uses homeWorkSave, 4
                // uses hwErrSave, and any other value shows a toast and sends nothing.
                if (exerciseBean.getCus_from() == 1) {
                    observable = api.exerciseSave(SpUtil.getKeyUserToken(), body);
                } else if (exerciseBean.getCus_from() == 2) {
                    observable = api.exerciseSave(SpUtil.getKeyUserToken(), body);
                } else if (exerciseBean.getCus_from() == 3) {
                    observable = api.homeWorkSave(SpUtil.getKeyUserToken(), body);
                } else if (exerciseBean.getCus_from() == 4) {
                    observable = api.hwErrSave(SpUtil.getKeyUserToken(), body);
                } else {
                    ToastUtil.showShort("undefine cus_from");
                    return;
                }
                // The response is parsed to a plain Object; only whether it succeeds matters here.
                view.HttpSilent(observable
                                .map(s -> GsonUtil.fromJson(s, Object.class)),
                        new BaseServer<BaseBean<Object>>() {
                            @Override
                            public void onNext(BaseBean<Object> objectBaseBean) {
                                // Once saved, the entity is taken out of the given list, so it is
                                // not picked up again from there.
                                answearEntity.up_status = 2;
                                answearEntityList.remove(answearEntity);
                            }

                            @Override
                            public boolean retErr(int retCode) {
                                // A server error code or a transport error both leave the entity
                                // at 3, which lets a later call send it again.
                                answearEntity.up_status = 3;
                                return super.retErr(retCode);
                            }

                            @Override
                            public void onError(Throwable e) {
                                answearEntity.up_status = 3;
                            }
                        }, false
                );
                break;
            case 2:
                // The recorder evaluates the answer and returns its raw result string. What
                // follows decides whether to call this method again.
                trManager.add(answearEntity, new MyCallBack<String>() {
                    @Override
                    public void callback(String call) {
                        if (view.isOver) return;
                        if (trManager.close) return;
                        // There is no scheduler here, so map and subscribe run on whatever thread
                        // the recorder callback uses.
                        Observable.just(call)
                                .map(s -> {
                                    if (view.isOver) return false;
                                    if (trManager.close) return false;
                                    Type type = new TypeToken<Map<String, String>>() {
                                    }.getType();
                                    try {
                                        Map<String, String> map = new Gson().fromJson(answearEntity.getAnswear(), type);
                                        final JsonObject obj = new JsonParser().parse(s).getAsJsonObject();
                                        // If the result's params.request.refText differs from the
                                        // refText stored in the entity's map, the result belongs
                                        // to another text. True is returned with the status still
                                        // 2, so the re-entry sends it to the recorder again.
                                        if (obj.has("params")) {
                                            final JsonObject params = obj.getAsJsonObject("params");
                                            if (params.has("request")) {
                                                final JsonObject request = params.getAsJsonObject("request");
                                                if (request.has("refText")) {
                                                    String reftext = request.get("refText").getAsString();
                                                    if (reftext != null && answearEntity.getMap() != null && !reftext.equals(answearEntity.getMap().get("refText"))) {
                                                        PLog.e(reftext + "\n" + answearEntity.getMap().get("refText"));
                                                        return true;
                                                    }
                                                }
                                            }
                                        }
                                        // An errId in the result also returns true with the status
                                        // unchanged, which means another evaluation round.
                                        if (obj.has("errId")) {
                                            return true;
                                        }
                                        // A result object ends evaluation. Its overall score, if
                                        // present, becomes exam_score, and the whole raw string is
                                        // stored as user_answer. For example {"qs_id":"7"} with
                                        // overall 85 becomes
                                        // {"qs_id":"7","exam_score":"85","user_answer":"<raw
                                        // result>"}.
                                        if (obj.has("result")) {
                                            JsonObject result = obj.getAsJsonObject("result");
                                            if (result.has("overall")) {
                                                map.put("exam_score", result.get("overall").getAsString());
                                            } else if (result.has("confidence")) {
                                                result.has("recognition");
                                            }
                                            map.put("user_answer", call);
                                            answearEntity.setAnswear(new Gson().toJson(map));
                                            // Moving to status 1 makes the recursive call below
                                            // take the upload branch.
                                            answearEntity.setStatus(1);
                                            // Checked again after the status change: if the
                                            // recorder closed in the meantime, false is returned
                                            // and nothing is uploaded.
                                            if (trManager.close) return false;
                                            // With a tokenId, the recording is copied next to the
                                            // original as <tokenId>.wav and the entity's path is
                                            // pointed at the copy. If the copy fails, the error is
                                            // printed and the old path is kept.
                                            if (obj.has("tokenId")) {
                                                String user_answer = obj.get("tokenId").getAsString();
                                                File file = new File(answearEntity.getPath());
                                                File newfile = new File(file.getParentFile(), user_answer + ".wav");
                                                try {
                                                    FileUtil.copyFileUsingFileChannels(file, newfile);
                                                    answearEntity.setPath(newfile.getAbsolutePath());
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            // True here sends the now status-1 answer back through
                                            // saveData for upload.
                                            return true;
                                        }
                                    } catch (Exception e) {
                                        // Any parse failure, including an answer that is not a
                                        // JSON object, returns false, so the answer is left as it
                                        // is and nothing more happens.
                                        return false;
                                    }

                                    return false;
                                })
                                .subscribe(lxStatus -> {
                                    // Re-entry is skipped if the recorder closed while the map
                                    // step ran.
                                    if (trManager.close) return;
                                    if (lxStatus) {
                                        saveData(answearEntity, answearEntityList);
                                    }
                                }, PLog::e);
                    }
                });
                break;

        }
    }

    /**
     * Uploads a list in order, one request at a time. It always works on index 0, and only after
     * the head succeeds is it removed and the method called again. An empty list reports
     * callback(0). A head whose status is neither 1 nor 2 stops the chain, and then neither
     * callback nor failed is called.
     */
    private void saveData(List<AnswearEntity> answearEntityList, MyCallBack<Integer> myCallBack) {
        if (view.isOver) return;

        if (trManager.close) return;
        if (answearEntityList.size() > 0) {
            final AnswearEntity answearEntity = answearEntityList.get(0);
            int status = answearEntity.getStatus();
            switch (status) {
                case 1:
                    // Same up_status check as in the single-answer overload: only unsent (0) or
                    // failed (3) heads are sent.
                    if (answearEntity.up_status != 0 && answearEntity.up_status != 3)
                        return;
                    if (answearEntity.up_status == 1) return;

                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), answearEntityList.get(0).getAnswear());
                    // Marked in flight before the request so that a re-entry for the same head
                    // returns early.
                    answearEntity.up_status = 1;
                    Observable<String> observable;
                    if (exerciseBean.getCus_from() == 1) {
                        observable = api.exerciseSave(SpUtil.getKeyUserToken(), body);
                    } else if (exerciseBean.getCus_from() == 2) {
                        observable = api.exerciseSave(SpUtil.getKeyUserToken(), body);
                    } else if (exerciseBean.getCus_from() == 3) {
                        observable = api.homeWorkSave(SpUtil.getKeyUserToken(), body);
                    } else if (exerciseBean.getCus_from() == 4) {
                        observable = api.hwErrSave(SpUtil.getKeyUserToken(), body);
                    } else {
                        ToastUtil.showShort("undefine cus_from");
                        return;
                    }
                    // The endpoint depends on cus_from in the same way as the single-answer
                    // overload.
                    view.HttpSilent(observable
                                    .map(s -> GsonUtil.fromJson(s, Object.class)),
                            new BaseServer<BaseBean<Object>>() {
                                @Override
                                public void onNext(BaseBean<Object> objectBaseBean) {
                                    // After each saved answer, the exercise's scores and progress
                                    // are refreshed through loadExerciseTrans (first page, ten
                                    // rows, empty sy_status), except for cus_from 4.
                                    answearEntity.up_status = 2;
                                    if (exerciseBean.getCus_from() != 4) {
                                        loadExerciseTrans(view.paper_type, 1, 10, exerciseBean.getExam_id(), view.qs_type, "", exerciseBean);
                                    }
                                    // Removes the head that was just saved and moves on to the
                                    // next. For a three-answer list this makes three requests in
                                    // sequence, then callback(0) once the list is empty.
                                    if (answearEntityList.size() > 0) {
                                        answearEntityList.remove(0);
                                        saveData(answearEntityList, myCallBack);
                                    }
                                }

                                @Override
                                public boolean retErr(int retCode) {
                                    // A failure leaves the head at status 3 and still in the list,
                                    // reports failed to the caller, and stops the chain.
                                    answearEntity.up_status = 3;
                                    myCallBack.failed();
                                    return super.retErr(retCode);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A transport error is handled like a server error code, but
                                    // without calling the base handler.
                                    answearEntity.up_status = 3;
                                    myCallBack.failed();
                                }
                            }, false
                    );
                    break;
                case 2:
                    // Evaluates the head answer first, using the same result rules as the
                    // single-answer overload, then re-enters with the whole list.
                    trManager.add(answearEntity, new MyCallBack<String>() {
                        @Override
                        public void callback(String call) {
                            if (view.isOver) return;
                            if (trManager.close) return;
                            Observable.just(call)
                                    .map(s -> {
                                        if (view.isOver) return false;
                                        if (trManager.close) return false;
                                        Type type = new TypeToken<Map<String, String>>() {
                                        }.getType();
                                        try {
                                            Map<String, String> map = new Gson().fromJson(answearEntity.getAnswear(), type);
                                            final JsonObject obj = new JsonParser().parse(s).getAsJsonObject();
                                            if (obj.has("params")) {
                                                final JsonObject params = obj.getAsJsonObject("params");
                                                if (params.has("request")) {
                                                    final JsonObject request = params.getAsJsonObject("request");
                                                    if (request.has("refText")) {
                                                        String reftext = request.get("refText").getAsString();
                                                        // A refText mismatch or an errId returns true with
                                                        // the status still 2, so the head goes back to the
                                                        // recorder on re-entry.
                                                        if (reftext != null && answearEntity.getMap() != null && !reftext.equals(answearEntity.getMap().get("refText"))) {
                                                            PLog.e(reftext + "\n" + answearEntity.getMap().get("refText"));
                                                            return true;
                                                        }
                                                    }
                                                }
                                            }
                                            if (obj.has("errId")) {
                                                return true;
                                            }
                                            if (obj.has("result")) {
                                                JsonObject result = obj.getAsJsonObject("result");
                                                if (result.has("overall")) {
                                                    map.put("exam_score", result.get("overall").getAsString());
                                                } else if (result.has("confidence")) {
                                                    result.has("recognition");
                                                }
                                                map.put("user_answer", call);
                                                answearEntity.setAnswear(new Gson().toJson(map));
                                                answearEntity.setStatus(1);
                                                if (trManager.close) return false;
                                                if (obj.has("tokenId")) {
                                                    String user_answer = obj.get("tokenId").getAsString();
                                                    File file = new File(answearEntity.getPath());
                                                    File newfile = new File(file.getParentFile(), user_answer + ".wav");
                                                    try {
                                                        FileUtil.copyFileUsingFileChannels(file, newfile);
                                                        answearEntity.setPath(newfile.getAbsolutePath());
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                return true;
                                            }
                                        } catch (Exception e) {
                                            return false;
                                        }

                                        return false;
                                    })
                                    .subscribe(lxStatus -> {
                                        if (trManager.close) return;
                                        // Re-entering with the same list means the head, now
                                        // status 1, is uploaded next, or evaluated again if it is
                                        // still status 2.
                                        if (lxStatus) {
                                            saveData(answearEntityList, myCallBack);
                                        }
                                    }, PLog::e);
                        }
                    });
                    break;

            }
        } else {
            // An empty list counts as success, so a page with no answers still reaches callback.
            myCallBack.callback(0);
        }

    }

    /**
     * Reloads the first row of the exercise list from the endpoint matching bean.getCus_from(). If
     * that row has the same exam_id as the held exercise, its score and progress fields are copied
     * into the held bean, which is then posted on the default EventBus. cus_from 4 and any other
     * value send no request.
     */
    public void loadExerciseTrans(int paper_type, int index, int page, String exam_id, String qs_type, String sy_status, ExerciseListBean.ExerciseBean bean) {
        // The v3 list call uses qs_type and a fixed "0" final argument; the v2 call below has no
        // qs_type; the homework call sends only exam_id.
        if (bean.getCus_from() == 1) {
            view.HttpSilent(
                    api.v3StudentExerciseTransList(SpUtil.getKeyUserToken(),
                            qs_type,
                            paper_type,
                            index,
                            exam_id,
                            "",
                            sy_status,
                            page,
                            "0")
                            .map(s -> GsonUtil.fromJson(s, ExerciseListBean.class)),
                    new BaseServer<BaseBean<ExerciseListBean>>() {
                        @Override
                        public void onNext(BaseBean<ExerciseListBean> exerciseListBeanBaseBean) {
                            ExerciseListBean exerciseListBean = exerciseListBeanBaseBean.getRetData();
                            // An empty or missing list leaves the held bean as it was and posts
                            // nothing.
                            if (exerciseListBean.getList() == null || exerciseListBean.getList().size() < 1)
                                return;
                            ExerciseListBean.ExerciseBean exerciseBean = exerciseListBean.getList().get(0);
                            // The local exerciseBean hides the field, so the held bean is reached
                            // through the qualified this. Only a row with the same exam_id is
                            // copied.
                            if (TransPagerDetailAcPresenter.this.exerciseBean.getExam_id().equals(exerciseBean.getExam_id())) {
                                // Only these six fields are copied. The held bean stays the same
                                // object, so anything else that holds a reference to it sees the
                                // new values.
                                TransPagerDetailAcPresenter.this.exerciseBean.setAvg_score(exerciseBean.getAvg_score());
                                TransPagerDetailAcPresenter.this.exerciseBean.setExam_process(exerciseBean.getExam_process());
                                TransPagerDetailAcPresenter.this.exerciseBean.setPaper_score(exerciseBean.getPaper_score());
                                TransPagerDetailAcPresenter.this.exerciseBean.setRatio_score(exerciseBean.getRatio_score());
                                TransPagerDetailAcPresenter.this.exerciseBean.setScore(exerciseBean.getScore());
                                TransPagerDetailAcPresenter.this.exerciseBean.setStatus(exerciseBean.getStatus());
                                // Subscribers get the updated held bean itself, not a copy made
                                // here.
                                EventBus.getDefault().post(TransPagerDetailAcPresenter.this.exerciseBean);
                            }
                        }

                        @Override
                        public boolean retErr(int retCode) {
                            return super.retErr(retCode);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } else if (bean.getCus_from() == 2) {
            // Same first-row match and six-field copy as above, for cus_from 2.
            view.HttpSilent(
                    api.v2StudentExerciseList(SpUtil.getKeyUserToken(), paper_type, index, exam_id, sy_status, page).map(s -> GsonUtil.fromJson(s, ExerciseListBean.class)),
                    new BaseServer<BaseBean<ExerciseListBean>>() {
                        @Override
                        public void onNext(BaseBean<ExerciseListBean> exerciseListBeanBaseBean) {
                            ExerciseListBean exerciseListBean = exerciseListBeanBaseBean.getRetData();
                            if (exerciseListBean.getList() == null || exerciseListBean.getList().size() < 1)
                                return;
                            ExerciseListBean.ExerciseBean exerciseBean = exerciseListBean.getList().get(0);
                            if (TransPagerDetailAcPresenter.this.exerciseBean.getExam_id().equals(exerciseBean.getExam_id())) {
                                TransPagerDetailAcPresenter.this.exerciseBean.setAvg_score(exerciseBean.getAvg_score());
                                TransPagerDetailAcPresenter.this.exerciseBean.setExam_process(exerciseBean.getExam_process());
                                TransPagerDetailAcPresenter.this.exerciseBean.setPaper_score(exerciseBean.getPaper_score());
                                TransPagerDetailAcPresenter.this.exerciseBean.setRatio_score(exerciseBean.getRatio_score());
                                TransPagerDetailAcPresenter.this.exerciseBean.setScore(exerciseBean.getScore());
                                TransPagerDetailAcPresenter.this.exerciseBean.setStatus(exerciseBean.getStatus());
                                EventBus.getDefault().post(TransPagerDetailAcPresenter.this.exerciseBean);
                            }
                        }

                        @Override
                        public boolean retErr(int retCode) {
                            return super.retErr(retCode);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } else if (bean.getCus_from() == 3) {
            // Homework lists come back as HomeWorksBean, but their rows are ExerciseBean, so the
            // same copy and post applies.
            view.HttpSilent(
                    api.v3HomeWorkList(SpUtil.getKeyUserToken(), exam_id).map(s -> GsonUtil.fromJson(s, HomeWorksBean.class)),
                    new BaseServer<BaseBean<HomeWorksBean>>() {
                        @Override
                        public void onNext(BaseBean<HomeWorksBean> homeWorksBeanBaseBean) {

                            HomeWorksBean homeWorksBean = homeWorksBeanBaseBean.getRetData();
                            if (homeWorksBean.getList() == null || homeWorksBean.getList().size() < 1)
                                return;
                            ExerciseListBean.ExerciseBean exerciseBean = homeWorksBean.getList().get(0);
                            if (TransPagerDetailAcPresenter.this.exerciseBean.getExam_id().equals(exerciseBean.getExam_id())) {
                                TransPagerDetailAcPresenter.this.exerciseBean.setAvg_score(exerciseBean.getAvg_score());
                                TransPagerDetailAcPresenter.this.exerciseBean.setExam_process(exerciseBean.getExam_process());
                                TransPagerDetailAcPresenter.this.exerciseBean.setPaper_score(exerciseBean.getPaper_score());
                                TransPagerDetailAcPresenter.this.exerciseBean.setRatio_score(exerciseBean.getRatio_score());
                                TransPagerDetailAcPresenter.this.exerciseBean.setScore(exerciseBean.getScore());
                                TransPagerDetailAcPresenter.this.exerciseBean.setStatus(exerciseBean.getStatus());
                                EventBus.getDefault().post(TransPagerDetailAcPresenter.this.exerciseBean);
                            }
                        }

                        @Override
                        public boolean retErr(int retCode) {
                            return super.retErr(retCode);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Playback pauses only if the manager exists; it always does after construction.
     */
    public void pause() {
        if (manager != null) manager.pause();
    }

    /**
     * Resuming calls the manager's reStart.
     */
    public void resume() {
        if (manager != null) manager.reStart();
    }
}
