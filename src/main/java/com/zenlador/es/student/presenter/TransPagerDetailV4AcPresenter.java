/*
 * Builds and drives a paged exercise screen that shows one question page at a time.
 * init(ViewPager2) must run first: it creates a multi-type adapter over the shared mDatas list and
 * limits the pager to paging from code. initPagerData then reads the exercise and its detail from
 * two LiveData singletons, appends a title page plus per-info pages for each question, jumps to
 * the first question not fully answered, and hands the list to TransManagerV4. Lifecycle calls
 * from the activity reach the manager through startPlay, pause, resume and destory, while saveData
 * records each page's answer and leaves for the wait-end route after the last page.
 */
package com.zenlador.es.student.presenter;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransPagerDetailV4Activity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemCommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemTypeSupport;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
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
import com.zenlador.es.student.entity.TransType3;
import com.zenlador.es.student.entity.TransType37;
import com.zenlador.es.student.entity.TransType38;
import com.zenlador.es.student.entity.TransType39;
import com.zenlador.es.student.entity.TransType4;
import com.zenlador.es.student.entity.TransType42;
import com.zenlador.es.student.entity.TransType5;
import com.zenlador.es.student.entity.TransType9;
import com.zenlador.es.student.entity.transType1304;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class TransPagerDetailV4AcPresenter extends BasePresenter<TransPagerDetailV4Activity> {
    /**
     * Page list shared by the adapter and the manager; initPagerData appends to it and then calls
     * notifyDataSetChanged, so both must be working on this same list object.
     */
    List<QuestionEntity>   mDatas=new ArrayList<>();
    /**
     * Null until init(ViewPager2) runs; initPagerData calls notifyDataSetChanged on it, so
     * init(ViewPager2) has to be called before initPagerData.
     */
    MultiItemCommonAdapter<QuestionEntity> adapter;
    /**
     * Filled by initPagerData and passed into every page binder in convert, so pages bound before
     * it is set receive null.
     */
    public ExerciseListBean.ExerciseBean exerciseBean;
    /**
     * Null until initPagerData reads it; init(TitleBar) and saveData dereference it or pass it on.
     */
    ExerciseDeatailBean deatailBean;
    /**
     * Built with this presenter at construction, so the lifecycle delegates below always have an
     * instance to call.
     */
    TransManagerV4        manager    = new TransManagerV4(this);

    public TransPagerDetailV4AcPresenter(TransPagerDetailV4Activity view) {
        super(view);
    }

    /**
     * 初始化Adapter
     *
     * @param vp2Context
     */
    public void init(ViewPager2 vp2Context) {
        adapter = new MultiItemCommonAdapter<QuestionEntity>(this.view, mDatas, new MultiItemTypeSupport<QuestionEntity>() {
            @Override
            public int getItemViewType(int position, QuestionEntity examQuestion) {
                // The view type is the entity's own type code, which both getLayoutId and convert
                // then switch on.
                return examQuestion.getType();
            }

            @Override
            public int getLayoutId(int itemType) {
                // Several codes share one layout: 6, 12, 16, 17 and 38 all use the type17 layout,
                // 5 and 9 use type5, 18 uses type7 and 91 uses type6. Any code without a case,
                // such as 39, takes the default type1 layout.
                switch (itemType) {
                    case 1:
                    default:
                        return R.layout.item_question_type1;
                    case 2:
                        return R.layout.item_question_type2;
                    case 3:
                        return R.layout.item_question_type3;
                    case 4:
                    case 7:
                    case 11:
                    case 19:
                    case 20:
                        // Codes 4, 7, 11, 19 and 20 leave the switch here and get the type1 layout
                        // from the final return.
                        break;
                    case 5:
                        return R.layout.item_question_type5;
                    case 6:
                        return R.layout.item_question_type17;
                    case 9:
                        return R.layout.item_question_type5;
                    case 18:
                        return R.layout.item_question_type7;
                    case 17:
                        return R.layout.item_question_type17;
                    case 16:
                        return R.layout.item_question_type17;
                    case 14:
                        return R.layout.item_question_type1;
                    case 12:
                        return R.layout.item_question_type17;
                    case 26:
                        return R.layout.item_question_type26;
                    case 42:
                        return R.layout.item_question_type42;
                    case 38:
                        return R.layout.item_question_type17;
                    case 37:
                        return R.layout.item_question_type37;
                    case 1304:
                        return R.layout.item_question_type1304;
                    case 1901:
                        return R.layout.item_question_type1901;
                    case 91:
                        return R.layout.item_question_type6;
                }
                return R.layout.item_question_type1;
            }
        }) {
            @Override
            public void convert(ViewHolder holder, QuestionEntity item, int postion) {
                // Types 1, 5 and 9 are bound by the private helpers below, and the rest go to the
                // matching TransType class with the activity cast to BaseWangActivity. The listed
                // codes and any unknown code bind nothing, including 14, even though 14 has a
                // layout.
                switch (item.getType()) {
                    case 4:
                    case 7:
                    case 11:
                    case 14:
                    case 19:
                    case 20:
                    case 39:
                    default:
                        break;
                    case 1:
                        initQuestion1(holder, item, postion, exerciseBean);
                        break;
                    case 2:
                        // Type 2 is bound by TransType3, and type 3 by TransType1.
                        TransType3.initQuestion(holder, item, postion, (BaseWangActivity) view,exerciseBean);
                        break;
                    case 3:
                        TransType1.initQuestion(holder, item, postion, (BaseWangActivity) view,exerciseBean);
                        break;
                    case 5:
                        initQuestion5(holder, item, postion, exerciseBean);
                        break;
                    case 6:
                        // Type 6 is bound by TransType5, while its layout comes from the type17
                        // file.
                        TransType5.initQuestion(holder, item, postion, (BaseWangActivity) view,exerciseBean);
                        break;
                    case 9:
                        initQuestion9(holder, item, postion, exerciseBean);
                        break;
                    case 12:
                        TransType12.initQuestion(holder, item, postion, (BaseWangActivity) view,exerciseBean);
                        break;
                    case 91:
                        // Type 91 is bound by TransType9.
                        TransType9.initQuestion(holder, item, postion, (BaseWangActivity) view,exerciseBean);
                        break;
                    case 16:
                        TransType16.initQuestion(holder, item, postion, (BaseWangActivity) view,exerciseBean);
                        break;
                    case 17:
                        TransType17.initQuestion(holder, item, postion, (BaseWangActivity) view,exerciseBean);
                        break;
                    case 18:
                        TransType18.initQuestion(holder, item, postion, (BaseWangActivity) view,exerciseBean);
                        break;
                    case 26:
                        TransType26.initQuestion(holder, item, postion, (BaseWangActivity) view,exerciseBean);
                        break;
                    case 38:
                        TransType38.initQuestion(holder, item, postion, (BaseWangActivity) view,exerciseBean);
                        break;
                    case 37:
                        TransType37.initQuestion(holder, item, postion, (BaseWangActivity) view,exerciseBean);
                        break;
                    case 42:
                        TransType42.initQuestion(holder, item, postion, (BaseWangActivity) view,exerciseBean);
                        break;
                    case 1304:
                        transType1304.initQuestion(holder, item, postion, (BaseWangActivity) view,exerciseBean);
                        break;
                    case 1901:
                        TransType1901.initQuestion(holder, item, postion, (BaseWangActivity) view,exerciseBean);
                        break;
                }
            }
        };
        // With user input disabled the pager cannot be swiped, so pages change only through
        // setCurrentItem calls. The first page is selected without animation.
        vp2Context.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vp2Context.setAdapter(adapter);
        vp2Context.setCurrentItem(0,false);
        vp2Context.setUserInputEnabled(false);
    }

    /**
     * 根据获取到的题
     * 目信息一题一题的解析
     */
    public void initPagerData() {
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        // Returning here skips manager.setData as well, so the manager never gets the list.
        if (exerciseBean == null) return;
        deatailBean = ExerciseDetailLiveData.getInstance().getValue();
        //添加标题，题目，内容，同时添加播放和跳转
        if (deatailBean != null) {
            // Stays 0 when every item is answered, when no answers exist, or when the first
            // question is the incomplete one; in each of those cases the pager stays on page 0.
            int scrollPostion = 0;  //当前小题未全部作答的第一题
            boolean isFinishAll = true;
            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean stuQuestion : deatailBean.getPaper_info().getPaper_detail()) {
                List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result = deatailBean.getExam_attend_result();
                // The check runs only while no gap has been found. Once isFinishAll turns false it
                // never becomes true again, so scrollPostion is assigned at most once.
                if (exam_attend_result != null && exam_attend_result.size() > 0 && isFinishAll) {
                    //作答不为空
                    List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> info = stuQuestion.getInfo();
                    for (int i = 0; i < info.size(); i++) {
                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = info.get(i);
                        // Infos without items are not checked and cannot mark a question as
                        // unfinished.
                        if (infoBean.getItems() != null && infoBean.getItems().size() > 0) {
                            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item : infoBean.getItems()) {
                                // An item counts as answered when an attend result exists for its
                                // question id and item id.
                                ExerciseDeatailBean.ExamAttendResultBean attendAnswer = ViewLogicUtil.getAttendAnswer(infoBean.getQs_id(), item.getItem_id(), exam_attend_result);
                                if (attendAnswer == null) {
                                    isFinishAll = false;
                                    break;
                                }
                            }
                            if (!isFinishAll) {
                                break;
                            }
                        }
                        if (!isFinishAll) {
                            break;
                        }
                    }
                    if (!isFinishAll) {
                        // Set before this question's pages are appended, so it is the index its
                        // title page will get. For example, if question A fills pages 0 to 3 and
                        // question B has an unanswered item, scrollPostion becomes 4, B's title
                        // page.
                        scrollPostion = mDatas.size();
                    }
                }
                // Title page wrapping the whole paper detail, which initQuestion1 casts back to
                // PaperDetailBean.
                QuestionEntity examQuestion = new QuestionEntity(1, stuQuestion.getQs_type(), stuQuestion);
                //title && content
                if ("1901".equals(stuQuestion.getQs_type())) {
                    //1901 题目内容特殊处理
                    if (stuQuestion.getInfo().size() > 0) {
                        // For 1901 the first info's content is expected to be a JSON array whose
                        // first two objects each carry "text" and "audio".
                        String info_content = stuQuestion.getInfo().get(0).getInfo_content();
                        try {
                            JsonParser jsonParser = new JsonParser();
                            JsonArray jsonElement = jsonParser.parse(info_content).getAsJsonArray();
                            // With fewer than two elements neither the content nor any play event
                            // is added for this title page.
                            if (jsonElement.size() >= 2) {
                                // Joins the two texts with a blank line between them; for example
                                // "A" and "B" become "A\n\nB". initQuestion1 later shows this as
                                // the description.
                                stuQuestion.setQs_content(jsonElement.get(0).getAsJsonObject().get("text").getAsString() + "\n\n" + jsonElement.get(1).getAsJsonObject().get("text").getAsString());
                                TransLogicPlayUtil.addPlayEvent(examQuestion, CardUtil.getLocalDirStr(exerciseBean), jsonElement.get(0).getAsJsonObject().get("audio").getAsString(), "播放题目 %s", 0);
                                TransLogicPlayUtil.addPlayEvent(examQuestion, CardUtil.getLocalDirStr(exerciseBean), jsonElement.get(1).getAsJsonObject().get("audio").getAsString(), "播放题目 %s", 0);
                            }
                        } catch (Exception e) {
                            // A failed parse or a missing or non-string field lands here, and the
                            // page falls back to playing the source content once.
                            TransLogicPlayUtil.addPlayEvent(examQuestion, CardUtil.getLocalDirStr(exerciseBean), stuQuestion.getSource_content(), "播放题目 %s", 0);
                        }
                    }
                }else{
                    TransLogicPlayUtil.addPlayEvent(examQuestion, CardUtil.getLocalDirStr(exerciseBean), stuQuestion.getSource_content(), "题目说明 %s", 0);
                }
                // The finish event is given the index this title page is about to occupy, since
                // mDatas.size() is read before the add.
                TransLogicPlayUtil.addFinishEvent(examQuestion, mDatas.size());
                mDatas.add(examQuestion);
                List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> info = stuQuestion.getInfo();
                for (int i = 0; i < info.size(); i++) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = info.get(i);
                    // Each info of the question may append further pages through its type's
                    // addEvent, which receives the list and the info index. "21" reuses
                    // TransType17, and any other unlisted type gets only its title page.
                    switch (stuQuestion.getQs_type()) {
                        case "1":
                            TransType1.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, stuQuestion);
                            break;
                        case "3":
                            TransType3.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, stuQuestion);
                            break;
                        case "4":
                            TransType4.addEvent(deatailBean,infoBean,exerciseBean,mDatas,i,stuQuestion);
                            break;
                        case "5":
                            TransType5.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, stuQuestion);
                            break;
                        case "9":
                            TransType9.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, stuQuestion);
                            break;
                        case "17":
                            TransType17.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, stuQuestion);
                            break;
                        case "12":
                            TransType12.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, stuQuestion);
                            break;
                        case "16":
                            TransType16.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, stuQuestion);
                            break;
                        case "18":
                            TransType18.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, stuQuestion);
                            break;
                        case "21":
                            TransType17.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, stuQuestion);
                            break;
                        case "26":
                            TransType26.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, stuQuestion);
                            break;
                        case "38":
                            TransType38.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, stuQuestion);
                            break;
                        case "37":
                            TransType37.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, stuQuestion);
                            break;
                        case "39":
                            TransType39.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, stuQuestion);
                            break;
                        case "42":
                            TransType42.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, stuQuestion);
                            break;
                        case "1304":
                            transType1304.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, stuQuestion);
                            break;
                        case "1901":
                            // 1901 is the only type that is also handed the adapter.
                            TransType1901.addEvent(deatailBean, infoBean, exerciseBean, mDatas, i, stuQuestion, adapter);
                            break;
                    }
                }
            }
            // Refreshes the pager after the whole list is built, rather than once for each page.
            adapter.notifyDataSetChanged();
            if (scrollPostion != 0) {
                //清空跳转位置之前各页的事件列表
                for (int i = 0; i < scrollPostion; i++) {
                    // Pages before the jump target belong to fully answered questions, so their
                    // event lists are emptied before the pager skips past them.
                    mDatas.get(i).getList().clear();
                }
                // Jumps without animation to the first unfinished question's title page.
                this.view.vp2Context.setCurrentItem(scrollPostion,false);
            }
        }
        // Runs even when the detail was null, in which case the manager receives an empty list.
        manager.setData(mDatas, exerciseBean, this.view);
    }

    /**
     * Title page binding: shows the question title and content. For 1901 the content was rewritten
     * in initPagerData.
     */
    private void initQuestion1(ViewHolder holder, QuestionEntity item, int postion, ExerciseListBean.ExerciseBean exerciseBean) {
        holder.setText(R.id.tv_mian, ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean) item.getBean()).getQs_title())
                .setText(R.id.tv_desc, ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean) item.getBean()).getQs_content());
    }


    private void initQuestion9(ViewHolder holder, QuestionEntity item, int postion, ExerciseListBean.ExerciseBean exerciseBean) {
        // Here the bean is an InfoBean rather than a paper detail, and its info content fills the
        // context text.
        holder.setText(R.id.tv_mian, item.getTitle())
                .setText(R.id.tv_page, item.getTag())
                .setText(R.id.tv_context, ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) item.getBean()).getInfo_content());
    }

    private void initQuestion5(ViewHolder holder, QuestionEntity item, int postion, ExerciseListBean.ExerciseBean exerciseBean) {
        // Shows the content of the info's first item, so the items list must not be empty when
        // this page is bound.
        holder.setText(R.id.tv_mian, item.getTitle())
                .setText(R.id.tv_page, item.getTag())
                .setText(R.id.tv_context, ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) item.getBean()).getItems().get(0).getItem_content());
    }

    /**
     * Needs initPagerData to have loaded deatailBean first, or the call fails on null.
     */
    public void init(TitleBar title_bar) {
        title_bar.setTitle(deatailBean.getExam_attend().getExam_title());
    }

    public void startPlay() {
        // Starts playback of the event lists passed in by manager.setData.
        manager.startPlay();
    }

    /**
     * Stops the manager when the screen is torn down.
     */
    public void destory(){
        if(manager!=null){
            manager.exit();
        }
    }
    /**
     * Records the answer for the page at position; position must be a valid index into mDatas.
     */
    public void saveData(int position){
        //保存作答，最后一页时跳转到结束等待页
        TransLogicPlayUtil.createAnswer(mDatas.get(position),deatailBean);
        // The last adapter position ends the exercise, and any earlier page only saves its answer.
        if(position    == adapter.getItemCount()-1){
            PLog.e("trManager.colse();");
            // The closefeed flag on the activity is set before navigating away.
            this.view.closefeed=true;
            // Forwards the activity's qs_type, paper_type, isFinish and from values to the
            // wait-end screen, then closes this screen.
            ARouter.getInstance().build("/exercise/transWaitEnd")
                    .withString("qs_type", this.view.qs_type)
                    .withInt("paper_type", this.view.paper_type)
                    .withBoolean("isFinish", this.view.isFinish)
                    .withString("from",this.view.from)
                    .navigation();
            this.view.finishActivity();
        }
    }

    /**
     * Pauses the manager's playback.
     */
    public void pause(){
        if(manager!= null){
            manager.pause();
        }
    }
    /**
     * Resumes the manager through reStart.
     */
    public void resume(){
        if(manager!= null){
            manager.reStart();
        }
    }
}
