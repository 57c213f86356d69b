/*
 * Shows a finished exercise as a horizontal pager with one page per question item, and the
 * student's recorded answer on each page. initDatas flattens the exercise detail held in shared
 * LiveData into mDatas and selects the page of a given item. The adapter built by init picks a
 * layout per item type. On each bind it looks up the stored answer on an IO thread, then hands the
 * holder to a type-specific TransType helper on the main thread. init must run before initDatas,
 * because initDatas notifies the adapter and sets the deatailBean field that binding reads.
 */
package com.zenlador.es.student.presenter;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransResultActivity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemCommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemTypeSupport;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.entity.QuestionEntity;
import com.zenlador.es.student.entity.Trans49Bean;
import com.zenlador.es.student.entity.TransType1;
import com.zenlador.es.student.entity.TransType12;
import com.zenlador.es.student.entity.TransType16;
import com.zenlador.es.student.entity.TransType18;
import com.zenlador.es.student.entity.TransType1901;
import com.zenlador.es.student.entity.TransType37;
import com.zenlador.es.student.entity.TransType38;
import com.zenlador.es.student.entity.TransType42;
import com.zenlador.es.student.entity.TransType49;
import com.zenlador.es.student.entity.TransType5;
import com.zenlador.es.student.entity.transType1304;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TransResultAcPresenter extends BasePresenter<TransResultActivity> {
    /**
     * Created in init; it is null until then, so initDatas, which calls notifyDataSetChanged on
     * it, must come after init.
     */
    MultiItemCommonAdapter<QuestionEntity> adapter;
    /**
     * Flat page list, one entry per item across every section and info block; the adapter and the
     * page-change callback both index into it by pager position.
     */
    List<QuestionEntity> mDatas = new ArrayList<>();

    public TransResultAcPresenter(TransResultActivity view) {
        super(view);
    }

    /**
     * Builds the multi-type adapter over mDatas, attaches it to the pager, and registers a
     * callback that stops audio and retitles the screen on each page change.
     */
    public void init(ViewPager2 vpPager) {
        adapter = new MultiItemCommonAdapter<QuestionEntity>(view, mDatas,
                new MultiItemTypeSupport<QuestionEntity>() {
                    @Override
                    public int getLayoutId(int itemType) {
                        // Item view types 3, 4, 49 and 1304 each get their own result layout; any
                        // other type value falls through to the single-item layout.
                        switch (itemType) {
                            case 3:
                                return R.layout.item_answear_result_voices;
                            case 4:
                                return R.layout.item_answear_result_input;
                            case 49:
                                return R.layout.item_answear_result_49;
                            case 1304:
                                return R.layout.item_answear_result_1304;
                            default:
                                return R.layout.item_answear_result_single;
                        }
                    }

                    @Override
                    public int getItemViewType(int postion, QuestionEntity t) {
                        // The view type comes from ViewLogicUtil.getTypes, so it is that value,
                        // not qs_type directly, that picks the layout in getLayoutId.
                        return ViewLogicUtil.getTypes(t);
                    }
                }) {
            @Override
            public void convert(ViewHolder holder, QuestionEntity questionEntity, int postion) {
                //练习类
                final ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean bean = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) questionEntity.getBean();
                final ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean firstInfoBean = questionEntity.getFirstInfoBean();
                final ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = questionEntity.getInfoBean();
                //先设置公共，再分层
                Observable.just(bean)
                        .map(itemsBean -> {
                            // Looks up the student's recorded answer by question id and item id in
                            // the attend results of deatailBean, which initDatas sets. When one is
                            // found, it is also copied onto the item as its cus_answer.
                            ExerciseDeatailBean.ExamAttendResultBean answer = ViewLogicUtil.getAttendAnswer(
                                    infoBean.getQs_id(),
                                    itemsBean.getItem_id(),
                                    deatailBean.getExam_attend_result());
                            if (answer != null) {
                                bean.setCus_answer(answer.getUser_answer());
                            } else {
                                // RxJava 2 does not allow map to emit null, so an empty result
                                // object is emitted instead. That way the subscriber still runs
                                // and renders an item the student never answered.
                                answer = new ExerciseDeatailBean.ExamAttendResultBean();
                            }
                            if (infoBean.getQs_type() == 49) {
                                // The dialogue list for type 49 is built only once per entity;
                                // later rebinds of the same page reuse the cached list.
                                if (questionEntity.getListUi49() == null) {
                                    List<Trans49Bean> listUi49 = new ArrayList<>();
                                    questionEntity.setListUi49(listUi49);
                                    // Starts at index 1, so info 0 of the section never becomes a
                                    // dialogue line; each later info block adds one question row
                                    // followed by a row for each of its items.
                                    for (int i = 1; i < questionEntity.getPaperDetailBean().getInfo().size(); i++) {
                                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info = questionEntity.getPaperDetailBean().getInfo().get(i);
                                        Trans49Bean bean1 = new Trans49Bean();
                                        String baseBean = info.getInfo_keyword();
                                        Type type = new TypeToken<Map<String, String>>() {
                                        }.getType();
                                        // info_keyword is parsed as a JSON object of strings;
                                        // ask_pic is appended to a fixed host prefix for the
                                        // avatar, and ask_role gives the speaker name.
                                        Map<String, String> map = new Gson().fromJson(baseBean, type);
                                        // Type 1 marks a question row, built from the info block's
                                        // content. Type 2, below, marks an answer row built from
                                        // one item.
                                        bean1.type = 1;
                                        bean1.header.set("https://res.media.example" + map.get("ask_pic"));
                                        bean1.name.set(map.get("ask_role"));
                                        bean1.des.set(info.getInfo_content());
                                        bean1.infoBean = info;
                                        bean1.pos.set(postion);
                                        listUi49.add(bean1);
                                        //当前对话的item;
                                        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean1 : info.getItems()) {
                                            bean1 = new Trans49Bean();
                                            String itemBean = itemsBean1.getItem_keyword();
                                            Type type1 = new TypeToken<Map<String, String>>() {
                                            }.getType();
                                            Map<String, String> map1 = new Gson().fromJson(itemBean, type1);
                                            // Answer rows take avatar and role from the item's own
                                            // keyword JSON under answer_pic and answer_role, and
                                            // show the item's sort value as text.
                                            bean1.type = 2;
                                            bean1.header.set("https://res.media.example" + map1.get("answer_pic"));
                                            bean1.name.set(map1.get("answer_role"));
                                            bean1.itemBean = itemsBean1;
                                            bean1.pos.set(postion);
                                            bean1.des.set(itemsBean1.getItem_sort());
                                            // This uses reference equality against the bound item.
                                            // The list size just before adding is the index this
                                            // row will get. For example, with rows [question,
                                            // itemA] and bean being itemB, action becomes 2, which
                                            // is itemB's index.
                                            if (bean == itemsBean1) {
                                                questionEntity.action.set(listUi49.size());
                                            }
                                            listUi49.add(bean1);
                                        }

                                    }
                                }
                            }
                            // The map step runs on the IO scheduler and the subscriber runs on the
                            // main thread. The stream is dropped when the activity is destroyed,
                            // and any error goes to PLog.e.
                            return answer;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Consumer<ExerciseDeatailBean.ExamAttendResultBean>() {
                            @Override
                            public void accept(ExerciseDeatailBean.ExamAttendResultBean answer) throws Exception {
                                // The holder may already show another page by the time this runs.
                                if (holder.getAdapterPosition() != postion) {
                                    return;
                                }
                                // The level-info block is hidden for every type, including qs_type
                                // values that no case below handles, which get nothing more.
                                holder.setVisible(R.id.layout_level_info, false);
                                //根据不同的题型 去加载不同方式
                                switch (infoBean.getQs_type()) {
                                    // Dispatch is on the info block's qs_type; each helper
                                    // receives the holder, the item, its info and first info, the
                                    // entity, the answer and the exercise.
                                    case 1:
                                        TransType1.initResult(holder, infoBean, firstInfoBean, bean, questionEntity, answer, exerciseBean);
                                        break;
                                    // Types 3 and 4 share the TransType42 renderer with types 39
                                    // and 42 below.
                                    case 3:
                                    case 4: {
                                        TransType42.initResult(holder, infoBean, firstInfoBean, bean, questionEntity, answer, exerciseBean);
                                        break;
                                    }
                                    case 5: {
                                        TransType5.initResult(view, holder, infoBean, firstInfoBean, bean, questionEntity, answer, exerciseBean);
                                        break;
                                    }
                                    // These six types all render through TransType18.
                                    case 9:
                                    case 21:
                                    case 26:
                                    case 17:
                                    case 18:
                                    case 2601: {
                                        TransType18.initResult(view, holder, infoBean, firstInfoBean, bean, questionEntity, answer, exerciseBean);
                                        break;
                                    }
                                    case 12: {
                                        TransType12.initResult(view, holder, infoBean, firstInfoBean, bean, questionEntity, answer, exerciseBean);
                                        break;
                                    }
                                    case 16: {
                                        TransType16.initResult(view, holder, infoBean, firstInfoBean, bean, questionEntity, answer, exerciseBean);
                                        break;
                                    }
                                    case 1304: {

                                        transType1304.initResult(view, holder, infoBean, firstInfoBean, bean, questionEntity, answer, exerciseBean);
                                        break;
                                    }
                                    case 1901: {
                                        TransType1901.initResult(view, holder, infoBean, firstInfoBean, bean, questionEntity, answer, exerciseBean);
                                        break;
                                    }

                                    case 37: {
                                        TransType37.initResult(view, holder, infoBean, firstInfoBean, bean, questionEntity, answer, exerciseBean);
                                        break;
                                    }
                                    case 38: {
                                        TransType38.initResult(view, holder, infoBean, firstInfoBean, bean, questionEntity, answer, exerciseBean);
                                        break;
                                    }
                                    case 39:
                                    case 42: {
                                        TransType42.initResult(holder, infoBean, firstInfoBean, bean, questionEntity, answer, exerciseBean);
                                        break;
                                    }
                                    case 49: {
                                        TransType49.initResult(view, holder, infoBean, firstInfoBean, bean, questionEntity, answer, exerciseBean);
                                        break;
                                    }
                                }
                            }
                        }, PLog::e);

            }
        };
        // Pages swipe sideways; the adapter is set before the callback is registered.
        vpPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vpPager.setAdapter(adapter);
        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int fragment_pos) {
                super.onPageSelected(fragment_pos);
                PLog.e("position =" + fragment_pos);
                // Stops any playing audio so sound from the page just left does not carry over.
                AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                // Because mDatas is flattened per item, every item of a section shows the same
                // section title.
                view.titleBar.setTitle(mDatas.get(fragment_pos).getTitle());
            }
        });

    }

    /**
     * Set by initDatas from the shared detail LiveData; binding code reads it from the IO thread
     * for answer lookup.
     */
    ExerciseDeatailBean deatailBean;

    /**
     * Fills mDatas from the shared LiveData and jumps to the page whose item id equals itemId.
     * itemId must be non-null, because equals is called on it. mDatas is not cleared first, so
     * each call appends to it.
     */
    public void initDatas(String itemId) {
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        // Without an exercise nothing is added and the adapter is not notified, so the pager stays
        // as it was.
        if (exerciseBean == null) {
            return;
        }
        deatailBean = ExerciseDetailLiveData.getInstance().getValue();
        // Stays 0 when no item matches; if several items share the id, the last match wins.
        int fragmentCurrent = 0;
        if (deatailBean != null) {
            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean : deatailBean.getPaper_info().getPaper_detail()) {
                //控制题型的 和第几题
                String qsType = paperDetailBean.getQs_type();
                for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean : paperDetailBean.getInfo()) {
                    for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean : infoBean.getItems()) {
                        if (itemId.equals(itemsBean.getItem_id())) {
                            // Read before the entity is added, so the size equals the index the
                            // new entity will take. For example, with 3 entries already present, a
                            // match here selects page 3.
                            fragmentCurrent = mDatas.size();
                        }
                        QuestionEntity<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> entity = new QuestionEntity<>();
                        // Every entity of a section shares the section's first info block as its
                        // firstInfoBean.
                        entity.setFirstInfoBean(paperDetailBean.getInfo().get(0));
                        entity.setInfoBean(infoBean);
                        entity.setBean(itemsBean);
                        entity.setQs_type(qsType);
                        entity.setPaperDetailBean(paperDetailBean);
                        entity.setTitle(paperDetailBean.getQs_title());
                        mDatas.add(entity);
                    }
                }
            }
        }
        // Also runs when deatailBean is null, in which case the list is simply left unchanged.
        adapter.notifyDataSetChanged();
        // Jumps straight to the chosen page with no scroll animation.
        view.vpPager.setCurrentItem(fragmentCurrent, false);

    }


    /**
     * Read from the shared LiveData in initDatas and passed to every TransType helper at bind
     * time.
     */
    public ExerciseListBean.ExerciseBean exerciseBean;
}
