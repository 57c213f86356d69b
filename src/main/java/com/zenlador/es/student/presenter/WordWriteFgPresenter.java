/*
 * Runs a word-spelling exercise screen. It finds the paper entry for the fragment's question type,
 * starts an attempt for it if it has none, and loads that attempt's saved answers. It then builds
 * one ViewPager2 page for each word in the exercise detail. Letters from the custom keyboard,
 * spaces and speech-recognition text are assembled into each word's user_answear; when that
 * reaches the target answer's length, the answer is scored locally and posted. Index-aligned
 * WordStatusEntity objects carry per-page state shared by the adapter, the page callback, the
 * keyboard handler and the save callback. The expected order is constructor, loadPageData, then
 * initWriteWord and initSkb.
 */
package com.zenlador.es.student.presenter;

import android.media.SoundPool;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.ralrato.listener.OnRecordListener;
import com.ralrato.setting.RecordSetting;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.DetailHistoryBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseHistoryBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.bean.WordWriteBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BaseFPresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.CallBack;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SoundUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.PagerWorldV3WriteBinding;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.fragment.world.WordWriteFragment;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.MyDisposable;
import com.zenlador.es.student.view.MyPagerHelper;
import com.zenlador.es.student.view.StackTransformer;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.zenlador.es.student.view.keyboard.SafeKeyBoard;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter bound to WordWriteFragment. It reaches the fragment through the inherited view field
 * and the network interface through the inherited api field.
 */
public class WordWriteFgPresenter extends BaseFPresenter<WordWriteFragment> {
    /**
     * These three beans are read once from their singleton LiveData holders in the constructor.
     * exerciseBean is later written back by restartExcise and saveDate.
     */
    public ExerciseListBean.ExerciseBean exerciseBean;
    public ExerciseDeatailBean data;
    public PaperTypesBean paperTypesBean;
    /**
     * Local cache directory derived from exerciseBean. DownLoadManager stores prefetched audio
     * here, and playVoice looks for files here first.
     */
    String dir;
    DownLoadManager downLoadManager;
    View.OnClickListener listener;

    /**
     * Assigned by loadPageData. restartExcise fills in its exam_attend_id, and saveDate reads its
     * attempt id and qs_type for every submission.
     */
    public PaperTypesBean.ListBean currentPaperBean;// 记录当前试卷 在试卷切换中使用
    public DetailHistoryBean detailHistoryBean;
    /**
     * Server answer records for the current attempt. loadDetailHistory replaces the list, saveDate
     * appends to or updates it, and restartExcise clears it. Page binding and hasNextUnDoneOrErr
     * look answers up in it.
     */
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;



    /**
     * The early return leaves data, dir and downLoadManager null when no exercise is published.
     * Methods that read them assume the exercise was present.
     */
    public WordWriteFgPresenter(WordWriteFragment view) {
        super(view);
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        if(exerciseBean==null){
            return;
        }
        data = ExerciseDetailLiveData.getInstance().getValue();
        paperTypesBean = PaperTypesBeanLiveData.getInstance().getValue();
        dir = CardUtil.getLocalDirStrv3(exerciseBean);
        downLoadManager = new DownLoadManager(view, dir);
        listener = v -> {

        };
        // Without exercise detail the screen cannot build pages, so the host activity is closed
        // after SkManager.initFoces runs.
        if (data == null) {
            SkManager.getInstance().initFoces();
            view.getActivity().finish();
        }
    }

    /**
     * Picks the first paper entry whose qs_type equals the fragment's question type. If that entry
     * has no attempt id, it starts an attempt first, so the history request always carries an
     * attempt id. callBack.failed is forwarded from either request.
     */
    public void loadPageData(MyCallBack<DetailHistoryBean> callBack) {
        for (PaperTypesBean.ListBean bean : paperTypesBean.getList()) {
            if (bean.getQs_type().equals(view.getQsType())) {
                currentPaperBean = bean;
                break;
            }
        }
        // If no entry matched, only a toast is shown and neither callback method is invoked.
        if (currentPaperBean == null) {
            ToastUtil.showShort("模块初始化失败！");
            return;
        }

        if(StringUtil.isEmpty(currentPaperBean.getExam_attend_id())){
            restartExcise(currentPaperBean, new MyCallBack<ExerciseDeatailBean.ExamAttendBean>() {
                @Override
                public void callback(ExerciseDeatailBean.ExamAttendBean call) {
                     loadDetailHistory(currentPaperBean, callBack);
                }

                @Override
                public void failed() {
                    callBack.failed();
                }
            });
        }else{
            loadDetailHistory(currentPaperBean, callBack);
        }

    }

    /**
     * Starts a fresh attempt for the current paper. On success it resets every page locally
     * instead of reloading: server records are cleared, status goes back to 0 and exhb to null, so
     * a later bind finds no saved answer.
     */
    public void restartExcise() {
        restartExcise(currentPaperBean,new MyCallBack<ExerciseDeatailBean.ExamAttendBean>() {

            @Override
            public void callback(ExerciseDeatailBean.ExamAttendBean call) {
                exam_attend_result.clear();
                for (WordStatusEntity entity : mDataStatuses) {
                    entity.status.set(0);
                    entity.setExhb(null);
                    entity.user_answear = "";
                    // Forces the history counter to a positive, changed value so bound pages are
                    // notified: 0 or -1 becomes 1, and 3 becomes 4. The same pattern recurs
                    // wherever input changes.
                    if(entity.getObs_historyBean().get() < 1){
                        entity.getObs_historyBean().set(1);
                    }else{
                        entity.getObs_historyBean().set(entity.getObs_historyBean().get()+1);
                    }
                }

                // The list-level exercise is only reset when it is the same exam as this paper;
                // its progress and score become "0.00". The pager then jumps back to the first
                // word.
                if(exerciseBean.getExam_id().equals(currentPaperBean.getExam_id())) {
                    exerciseBean.setExam_attend_id(String.valueOf(call.getExam_attend_id()));
                    exerciseBean.setExam_process("0.00");
                    exerciseBean.setScore("0.00");
                }

                MyPagerHelper.setCurrentItem(view.vpPager, 0, 50L);
            }

            @Override
            public void failed() {
                ToastUtil.showShort("加载数据失败请检查网络");
            }
        });
    }


    /**
     * Posts {"exam_id": ...} as JSON to start an attempt. On success it stores the new attempt id
     * on the bean passed in, which shadows the field of the same name. Both retErr and onError
     * report failed to the caller.
     */
    public void restartExcise(PaperTypesBean.ListBean currentPaperBean,MyCallBack<ExerciseDeatailBean.ExamAttendBean> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("exam_id", currentPaperBean.getExam_id());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        view.Http(api.v3attendStart(SpUtil.getKeyUserToken(), requestBody)
                        .map(json -> GsonUtil.fromJson(json, ExerciseDeatailBean.ExamAttendBean.class)),
                new BaseServer<BaseBean<ExerciseDeatailBean.ExamAttendBean>>() {
                    @Override
                    public void onNext(BaseBean<ExerciseDeatailBean.ExamAttendBean> bean) {
                        currentPaperBean.setExam_attend_id(String.valueOf(bean.getRetData().getExam_attend_id()));
                        callBack.callback(bean.getRetData());
                    }

                    @Override
                    public boolean retErr(int ret) {
                        callBack.failed();
                        return super.retErr(ret);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.failed();
                    }
                });
    }

    /**
     * Fetches saved results for the paper's attempt id and exam id. Both fields are set before the
     * caller's callback runs, so pages bound afterwards can see the previous answers.
     */
    public void loadDetailHistory(PaperTypesBean.ListBean currentPaperBean, MyCallBack<DetailHistoryBean> callBack) {
        // 加载答题数据
        view.Http(api.v3PaperListResult(SpUtil.getKeyUserToken(), currentPaperBean.getExam_attend_id(), currentPaperBean.getExam_id())
                        .map(json -> {
                            return GsonUtil.fromJson(json, DetailHistoryBean.class);
                        }),
                new BaseServer<BaseBean<DetailHistoryBean>>() {

                    @Override
                    public void onNext(BaseBean<DetailHistoryBean> objectBaseBean) {
                        detailHistoryBean = objectBaseBean.getRetData();
                        exam_attend_result = detailHistoryBean.getExam_attend_result();
                        callBack.callback(objectBaseBean.getRetData());
                    }

                    @Override
                    public boolean retErr(int ret) {
                        callBack.failed();
                        return super.retErr(ret);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.failed();
                    }
                });
    }

    /**
     * Word items taken from the first paper_detail entry only. mDataStatuses holds one
     * WordStatusEntity per item at the same index.
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();
    public List<WordStatusEntity> mDataStatuses = new ArrayList<>();
    CommonBindAdapter adapter;

    /**
     * Appends to the existing lists, so calling this twice would add a second set of pages. data
     * must be non-null, which the constructor arranges by closing the activity otherwise.
     */
    public void initWriteWord(ViewPager2 vpPager) {
        mDatas.addAll(data.getPaper_info().getPaper_detail().get(0).getInfo());
        for (int i = 0; i < mDatas.size(); i++) {
            WordStatusEntity entity = new WordStatusEntity();
            mDataStatuses.add(entity);
            entity.setInfoBean(mDatas.get(i));
        }
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, PagerWorldV3WriteBinding>
                (view.mContext, R.layout.pager_world_v3_write, mDatas) {

            // Restores a page from the entity's own last result if there is one, otherwise from
            // the server record matched by qs_id and the first item's id.
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                PagerWorldV3WriteBinding binding = (PagerWorldV3WriteBinding) holder.getBinding();
                binding.setView(WordWriteFgPresenter.this);
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = getItem(position);
                binding.setItem(item);
                WordStatusEntity entity = mDataStatuses.get(position);
                ExerciseDeatailBean.ExamAttendResultBean last = null;
                if(entity.getExhb()==null||entity.getExhb().getLast()==null){
                    last = ViewLogicUtil.getAttendAnswer(item.getQs_id(), item.getItems().get(0).getItem_id(), exam_attend_result);
                }else{
                    last = entity.getExhb().getLast();
                }

                // A restored record only applies while status is still 0, meaning untouched since
                // creation or restart. A score of at least 90 gives 7 (passed, input locked);
                // anything lower gives 8. For example, "85.00" gives 8.
                if (last != null && entity.status.get() == 0) {
                    if (StringUtil.parseDouble(last.getExam_score()) >= 90) {
                        entity.status.set(7);
                    } else {
                        entity.status.set(8);
                    }
                    entity.user_answear = last.getUser_answer();
                }
                binding.setStatus(entity);
                // The history counter is created on the first bind and reset to 0 on each rebind.
                // Code that reads it unguarded assumes the page has been bound at least once.
                if(entity.getObs_historyBean()==null) {
                    entity.setObs_historyBean(new ObservableInt(0));
                }else{
                    entity.getObs_historyBean().set(0);
                }
                binding.setHistory(entity.getObs_historyBean());
                binding.layoutAll.setOnClickListener(listener);
                convert(item, holder, position);
            }

            // Fills a page's counter label, input widget and buttons. The label is "n / total"
            // with only n coloured: position 2 of 10 gives "3 / 10", and the span covers "3".
            private void convert(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, UserAdapterHolder holder, int position) {
                PagerWorldV3WriteBinding binding = (PagerWorldV3WriteBinding) holder.getBinding();
                WordStatusEntity entity = mDataStatuses.get(position);
                String num = (position + 1) + "";
                String str = num + " / " + getItemCount();
                SpannableString spannableString = new SpannableString(str);
                // 设置颜色
                spannableString.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626)), 0, num.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.tvPage.setText(spannableString);
                // The expected word is the first answer of the first item. It is used for
                // rendering, for the total count and as the comparison text.
                binding.edInput.setAnswer(infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content());
                // 添加输入框的状态监测
                binding.edInput.setIsInput(entity.status.get() != 7 && entity.status.get() != 8);
                if (entity.status.get() == 7) {
                    CharSequence text = getAnswear(infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content(), infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content());
                    binding.edInput.setText(text);
                } else if(entity.status.get() == 8){
                    CharSequence text = getAnswear(entity.user_answear, infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content());
                    binding.edInput.setText(text);
                }else{
                    binding.edInput.setText("");
                }
                binding.edInput.setVet_text(StringUtil.empty(entity.user_answear));
                // Only the page currently shown reseeds the keyboard buffer. Its letters are taken
                // from the stored answer so that typing continues from it.
                if (position == view.vpPager.getCurrentItem()) {
                    tempSkbString = getAsciiOriginString(StringUtil.empty(entity.user_answear));
                }
                // The total count is the full answer length, including spaces and punctuation, not
                // just the letters.
                binding.edInput.setTotalCount(infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content().length());

                // Repeats the same lock-and-render logic whenever the input widget reports a
                // change. The isType flag is not used.
                binding.edInput.setListener(isType -> {
                    // 添加输入框的状态监测
                    binding.edInput.setIsInput(entity.status.get() != 7 && entity.status.get() != 8);
                    binding.edInput.setVet_text(StringUtil.empty(entity.user_answear));
                    if (entity.status.get() == 7) {
                        CharSequence text = getAnswear(infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content(), infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content());
                        binding.edInput.setText(text);
                    } else if(entity.status.get() == 8){
                        CharSequence text = getAnswear(entity.user_answear, infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content());
                        binding.edInput.setText(text);
                    }else{
                        binding.edInput.setText("");
                    }
                    binding.edInput.invalidate();
                });

                // Clears this page's answer and the shared keyboard buffer, then returns it to
                // status 1 so input is accepted again.
                binding.tvClean.setOnClickListener(v -> {
                    entity.user_answear = "";
                    tempSkbString = "";
                    entity.status.set(1);
                    entity.getObs_historyBean().set(entity.getObs_historyBean().get() + 1);
                });

                // The previous status is captured before the hint check so it can be restored
                // afterwards. Pressing again during the three-second hint window is ignored.
                binding.tvTishi.setOnClickListener(V -> {
                    int temp = entity.status.get();
                    // 已经处于提示状态时不重复提示
                    if (entity.status.get() == 6) {
                        return;
                    }
                    view.clearAction5();
                    entity.status.set(6);

                    // 3秒后恢复原来的状态
                    CallBack callBack = new CallBack() {
                        @Override
                        public void callback() {
                            entity.status.set(temp);
                        }
                    };
                    // The delay runs on an io thread and the restore is delivered on the main
                    // thread. The subscription ends at fragment DESTROY and is registered with the
                    // view so clearDisposable can drop it.
                    view.addDisposable(new MyDisposable(Observable.just(temp)
                            .delay(3, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(integer -> {
                                callBack.callback();
                            }, PLog::e), callBack));
                });
            }

            @Override
            public PagerWorldV3WriteBinding createBinding(ViewGroup parent, int viewType,int mLayoutId) {

                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }
        };
        setViewPager(vpPager);
    }

    /**
     * Keeps only ASCII letters A–Z and a–z, so "ice-cream" becomes "icecream". This turns a
     * displayed answer back into the raw keyboard buffer.
     */
    private String getAsciiOriginString(String user_answer) {
        user_answer = StringUtil.empty(user_answer);
        final StringBuilder result = new StringBuilder();
        for (int i = 0 ;i < user_answer.length();i++) {
            final char c = user_answer.charAt(i);
            if (isAsciiLetter(c)) {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * Lays the typed letters into the answer's template. Each letter position in the answer
     * consumes the next typed character, and any other answer character is copied as is. The loop
     * stops when either string runs out. Typing "icec" against "ice-cream" gives "ice-c".
     */
    private String splitAsciiString(String user_answer, String answer_content) {
        List<String> result = new ArrayList<>();
        user_answer = StringUtil.empty(user_answer);
        answer_content = StringUtil.empty(answer_content);
        int length = user_answer.length();
        for (int i = 0, index = 0; i < answer_content.length() && index < length; i++) {
            final char c = answer_content.charAt(i);
            if (isAsciiLetter(c)) {
                result.add(String.valueOf(user_answer.charAt(index++)));
            } else {
                result.add(String.valueOf(c));
            }
        }
        String str = String.join("", result);
        // 如果按照用户回答结果最后一位填充特殊符号的字符串 应该和目标答案一样
        if(getAsciiOriginString(str).length() == getAsciiOriginString(answer_content).length()){
            if(str.length() < answer_content.length()) {// 只有当长度小于的时候才会触发补位操作
                str += answer_content.substring(str.length());
            }
        }
        return str;
    }

    private boolean isAsciiLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');

    }

    /**
     * Builds the styled comparison text. Any exception during formatting yields an empty span
     * instead of propagating into binding.
     */
    private CharSequence getAnswear(String user_answear, String answer_content) {
        CharSequence text = null;
        try {
            text = SpannableStringUtil.getWordStr(user_answear, answer_content);
        } catch (Exception e) {
            text = new SpannableString("");
        }
        return text;
    }


    /**
     * Four offscreen pages stay bound on each side, so entities of nearby pages already have their
     * history counter.
     */
    public void setViewPager(ViewPager2 vpPager) {
        vpPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vpPager.setAdapter(adapter);
        vpPager.setOffscreenPageLimit(4);
        vpPager.setPageTransformer(new StackTransformer());
        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // current_position starts at -1, so the first selection is never skipped.
                // Reselecting the same page does nothing.
                if(current_position==position){
                    return;
                }

                if(soundPool!=null){
                    soundPool.release();
                    soundPool=null;
                }

                PLog.e("position =" + position);
                current_position = position;
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(position);
                WordStatusEntity entity = mDataStatuses.get(position);

                // Any page that is not finished (7 or 8) is wiped when entered, so a partial
                // answer is discarded after leaving and returning. A page that was awaiting its
                // save result (9) is also reset here.
                if (entity.status.get() != 7 && entity.status.get() != 8) {

                    entity.user_answear = "";
                    tempSkbString = "";
                    entity.status.set(1);
                    if(entity.getObs_historyBean()!=null) {
                        entity.getObs_historyBean().set(entity.getObs_historyBean().get() + 1);
                    }
                }


                // Only when neither action2 nor action5 is selected is action3 stopped and clicked
                // again for the new page.
                if(!view.action2.isSelected()) {
                    if (!view.action5.isSelected()) {
                        view.action3.stop();
                        view.action3.performClick();
                    }
                }
                // 预下载前一题到后两题的音频
                int start = position-1;
                if(start<0){
                    start=0;
                }
                for(; start < ((position+3)>=mDatas.size()?mDatas.size():(position+3)); start++) {
                    try {
                        downLoadManager.add(mDatas.get(start).getItems().get(0).getSource_content());
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Letters-only buffer for the page being typed. user_answear is always rebuilt from it through
     * splitAsciiString, and it is reset on page change, clean and restart.
     */
    private String tempSkbString = "";

    /**
     * Holds the last feedback sound so it can be released when the page changes.
     */
    SoundPool soundPool;

    /**
     * Keyboard callback for the current page. It refuses input when the page has passed (7) or is
     * waiting for its save (9). The pending hint timer is cleared before anything changes.
     */
    public void initSkb(SafeKeyBoard skb) {

        skb.setTextChange((delete, last_result_text) -> {
            int currentItem = view.vpPager.getCurrentItem();

            WordStatusEntity entity = mDataStatuses.get(currentItem);
            // 如果是获取对错 意味着 玩家已经填写正确不允许再改变 游戏状态状态
            if (entity.status.get() == 7 || entity.status.get() == 9) {
                return;
            }
            view.clearDisposable();
            // 如果状态是"淘汰"并且 删除的时候 成绩才会被刷新
            if (entity.status.get() == 8 && delete) {
                // 删除状态到正常状态
                entity.status.set(1);
            }
            String answear = entity.getInfoBean().getItems().get(0).getAnswers().get(0).getAnswer_content();
            if (!delete) {
                int answearLength = answear.length();
                if (StringUtil.empty(entity.user_answear).length() >= answearLength) {
                    return;
                }
                // The new text is appended to the buffer and the answer is rebuilt. When the
                // rebuilt answer reaches exactly the answer length, it is submitted with exact
                // comparison (isRecord false).
                tempSkbString += last_result_text;
                entity.user_answear = splitAsciiString(tempSkbString, answear);

                if (StringUtil.empty(entity.user_answear).length() == answearLength) {
                    entity.isRecord = false;
                    saveDate(answear, entity, currentItem, view.action5.isSelected());
                }
            } else {
                // The buffer is recomputed from the displayed answer before one letter is removed.
                // "ice-c" gives the buffer "icec", then "ice", which rebuilds to "ice" because the
                // loop stops once the letters run out.
                tempSkbString = getAsciiOriginString(StringUtil.empty(entity.user_answear));
                if(StringUtil.isEmpty(entity.user_answear) || StringUtil.isEmpty(tempSkbString)){// 防止出现闪退
                    return;
                }
                tempSkbString = tempSkbString.substring(0, tempSkbString.length() - 1);
                entity.user_answear = splitAsciiString(tempSkbString, answear);
            }
            if(entity.getObs_historyBean().get() < 1){
                entity.getObs_historyBean().set(1);
            }else{
                entity.getObs_historyBean().set(entity.getObs_historyBean().get()+1);
            }
        });
    }

    /**
     * 提交当前单词的作答结果并更新状态
     *
     * @param answear
     * @param entity
     * @param position
     */
    private void saveDate(String answear, WordStatusEntity entity, int position, boolean isAuthRecord) {
        // Status 9 blocks keyboard and space input while the request is pending. The score is
        // decided locally, as 100 for a match and 0 otherwise, and the request is sent silently.
        entity.status.set(9);  // 中间过渡状态

        ScoreBean scoreBean = new ScoreBean();
        scoreBean.setQs_id(entity.getInfoBean().getQs_id());
        scoreBean.setItem_id(entity.getInfoBean().getItems().get(0).getItem_id());
        scoreBean.setItem_no(entity.getInfoBean().getItems().get(0).getItem_no());
        scoreBean.setItem_answer(answear);
        scoreBean.setItem_answer_type(3);  //  用户回答的类型  3 单词拼写
        scoreBean.setExam_attend_id(StringUtil.parseInt(currentPaperBean.getExam_attend_id()));
        scoreBean.setItem_no(entity.getInfoBean().getItems().get(0).getItem_no());
        scoreBean.setScore_type(1);   //评测类型     1.单词
        scoreBean.setItem_score(100.0);
        // qs_type must be numeric, since Integer.parseInt throws otherwise.
        scoreBean.setQs_type(Integer.parseInt(currentPaperBean.getQs_type()));
        // Speech input (isRecord true) is compared ignoring case. Keyboard input must match
        // exactly, so "Ice" against "ice" scores 0.
        if (entity.isRecord) {
            // 忽略大小写比较
            scoreBean.setExam_score(answear.toLowerCase().equals(entity.user_answear.toLowerCase()) ? "100.00" : "0.00");
        } else {
            scoreBean.setExam_score(answear.equals(entity.user_answear) ? "100.00" : "0.00");
        }
        scoreBean.setUser_answer(entity.user_answear);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(scoreBean));
        view.HttpSilent(api.saveExercise(SpUtil.getKeyUserToken(), requestBody).map(json -> {
            return GsonUtil.fromJson(json, Object.class);
        }), new BaseServer<BaseBean<Object>>() {

            // On retCode 0 the entity's last result is always replaced. best is replaced only by a
            // strictly higher score, so 100 followed by 0 keeps 100 as best.
            @Override
            public void onNext(BaseBean<Object> objectBaseBean) {
                if (objectBaseBean.getRetCode() == 0) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(position);
                    WordStatusEntity entity = mDataStatuses.get(position);
                    ExerciseHistoryBean.LastBean lastBean = new ExerciseHistoryBean.LastBean();
                    lastBean.setExam_score(scoreBean.getExam_score());
                    lastBean.setQs_id(scoreBean.getQs_id());
                    lastBean.setItem_id(scoreBean.getItem_id());
                    lastBean.setScore_result(scoreBean.getUser_answer());
                    lastBean.setUser_answer(scoreBean.getUser_answer());

                    if (entity.getExhb() == null || entity.getExhb().getLast()==null || entity.getExhb().getBest()==null) {
                        ExerciseHistoryBean exhb = new ExerciseHistoryBean();
                        exhb.setLast(lastBean);
                        exhb.setBest(lastBean);
                        entity.setExhb1(exhb);
                    } else {
                        ExerciseHistoryBean exhb = entity.getExhb();
                        exhb.setLast(lastBean);
                        if (StringUtil.parseDouble(lastBean.getExam_score()) > StringUtil.parseDouble(exhb.getBest().getExam_score())) {
                            exhb.setBest(lastBean);
                        }
                        entity.setExhb1(exhb);
                    }
                    // The server record list is created if missing and reattached to the history
                    // bean. The result is then added, or copied into an existing record for the
                    // same question and item, so hasNextUnDoneOrErr and later binds see it.
                    ExerciseDeatailBean.ExamAttendResultBean answer = ViewLogicUtil.getAttendAnswer(lastBean.getQs_id(), lastBean.getItem_id(), exam_attend_result);
                    if(exam_attend_result==null){
                        exam_attend_result = new ArrayList<>();
                        if(detailHistoryBean!=null) {
                            detailHistoryBean.setExam_attend_result(exam_attend_result);
                        }
                    }
                    if (answer == null) {
                        exam_attend_result.add(lastBean);
                    } else {
                        answer.setExam_score(lastBean.getExam_score());
                        answer.setScore_result(lastBean.getScore_result());
                        answer.setUser_answer(lastBean.getUser_answer());
                    }

                    // Status and sound change only if the user is still on this page. With local
                    // scores of 0 or 100, 0 gives 8 and 100 gives 7. A page left earlier stays at
                    // 9 until it is selected again, which resets it to 1.
                    if (position == view.vpPager.getCurrentItem()) {
                        double score = StringUtil.parseDouble(scoreBean.getExam_score());
                        if (score < 60) {
                            soundPool = SoundUtil.playSound(R.raw.pta);
                            entity.status.set(8);
                        } else {
                            soundPool = SoundUtil.playSound(R.raw.well_down);
                            entity.status.set(7);
                        }
                    }
                    // Moves the history counter to a negative, changed value so the page rebinds:
                    // 3 becomes -1, and -1 becomes -2.
                    if (entity.getObs_historyBean().get() > 0) {
                        entity.getObs_historyBean().set(-1);
                    } else {
                        entity.getObs_historyBean().set(entity.getObs_historyBean().get() - 1);
                    }
                    view.saveSuccess(position, isAuthRecord);
                    // Progress and average are republished only when the list-level exercise is
                    // this paper. Four records over 10 words gives process "0.4"; scores 100, 0,
                    // 100 and 100 give an average of 75.0. An empty list gives a null average.
                    if(exerciseBean.getExam_id().equals(currentPaperBean.getExam_id())) {
                        // 这里进行成绩更新起始
                        Observable.just(exam_attend_result)
                                .map(exam_attend_result -> {
                                    double count = 0.0;
                                    for (ExerciseDeatailBean.ExamAttendResultBean bean : exam_attend_result) {
                                        count += StringUtil.parseDouble(bean.getExam_score());
                                    }
                                    exerciseBean.setExam_process(String.valueOf(exam_attend_result.size() * 1.0 / mDatas.size()));
                                    double avg = count / exam_attend_result.size();
                                    exerciseBean.setAvg_score(exam_attend_result.size() == 0 ? null : String.valueOf(avg));
                                    return avg;
                                })
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(avg -> {
                                    ExerciseBeanLiveData.getInstance().postValue(exerciseBean);
                                }, PLog::e);
                    }

                } else {
                    // The server rejected the save. The message is shown and the page still gets
                    // its local verdict, but history and records are not updated.
                    ToastUtil.showShort(objectBaseBean.getRetMsg());
                    if (position == view.vpPager.getCurrentItem()) {

                        double score = StringUtil.parseDouble(scoreBean.getExam_score());
                        if (score < 60) {
                            soundPool = SoundUtil.playSound(R.raw.pta);
                            entity.status.set(8);
                        } else {
                            soundPool = SoundUtil.playSound(R.raw.well_down);
                            entity.status.set(7);
                        }

                    }
                    view.saveFailed(position, isAuthRecord);
                }
            }

            // After a network error the sound is chosen by score band. Only scores below 60 and
            // from 90 up change the status, to 8 and 7 respectively.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (position == view.vpPager.getCurrentItem()) {
                    double score = StringUtil.parseDouble(scoreBean.getExam_score());
                    if (score < 60) {
                        soundPool = SoundUtil.playSound(R.raw.pta);
                        entity.status.set(8);
                    } else if (score < 80) {
                        soundPool = SoundUtil.playSound(R.raw.good);
                    } else if (score < 90) {
                        soundPool = SoundUtil.playSound(R.raw.well_down);
                    } else {
                        soundPool = SoundUtil.playSound(R.raw.excellent);
                        entity.status.set(7);
                    }
                }
                view.saveFailed(position, isAuthRecord);
            }

            // Unlike the other requests here, this does not call super.retErr; nonzero codes are
            // handled in the else branch of onNext.
            @Override
            public boolean retErr(int ret) {
                return false;
            }
        });

    }


    /**
     * Plays the word audio at the given rate. A cached file is preferred; otherwise the fixed
     * remote prefix is joined with the source path. Player callbacks update the progress view
     * through view.post.
     */
    public void playVoice(int pos, float rate, CircleProgressImageView cpivPlay,boolean isAuthRecord) {
        if (mDatas != null && mDatas.size() > pos) {
            String source_content = mDatas.get(pos).getItems().get(0).getSource_content();
            // source_content must contain '/', and the slash is kept: "/a/b.mp3" gives "/b.mp3",
            // which is appended to dir.
            String playUrl = source_content.substring(source_content.lastIndexOf("/"));
            File localFile = new File(dir + playUrl);
            if (localFile.exists()) {
                playUrl = dir + playUrl;
            } else {
                playUrl = "http://res.ralrato.cn" + source_content;
            }
            AudioPlayerManager
                    .getAudioPlayerManager(EsStudentApp.getInstance())
                    .setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
                        @Override
                        public void complete() {
                            PLog.e("complete");
                            view.post(cpivPlay::stop);
                            // Recording starts automatically after playback only when the caller
                            // asked for it and action5 is still selected when playback completes.
                            if(isAuthRecord&&view.action5.isSelected()){
                                view.post(view::autoRecord);
                            }
                        }

                        @Override
                        public void start() {
                            PLog.e("start");
                            view.post(cpivPlay::play);
                        }

                        @Override
                        public void error() {
                            PLog.e("error");
                            view.post(cpivPlay::stop);
                        }

                        @Override
                        public void onProcessChange(String msg, long process, long playTime) {

                        }

                        @Override
                        public void onProcessChange(String url, long process1) {
                            view.post(() -> {
                                cpivPlay.setProcessValue((int) process1);
                            });
                        }
                    }).playMusic(playUrl, rate);
        }
    }

    /**
     * The last page handled by onPageSelected. It starts at -1 so position 0 counts as a change.
     */
    int current_position = -1;

    public void startAuto() {

        if (!view.action2.isSelected()) {
            view.playVoice(false);
        }
    }

    /**
     * Returns the first index from currentItem onward whose server record is missing or scored
     * below 90, or -1 if there is none. With records only for words 0–2 scoring 100, 40 and 95, a
     * call from 0 returns 1. Local page status is not consulted.
     */
    public int hasNextUnDoneOrErr(int currentItem) {

        for (int i = currentItem; i < mDataStatuses.size(); ++i) {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDataStatuses.get(i).getInfoBean();
            ExerciseDeatailBean.ExamAttendResultBean result =  ViewLogicUtil.getAttendAnswer(infoBean.getQs_id(), infoBean.getItems().get(0).getItem_id(),
                    exam_attend_result);
            if(result == null || StringUtil.parseDouble(result.getExam_score()) < 90){
                return i;
            }
        }
        return -1;
    }


    public ObservableInt status = new ObservableInt(1);
    ObservableBoolean enableZh = new ObservableBoolean(false);

    /**
     * downLoadManager is null when the constructor returned early, hence the check.
     */
    public void destory() {
        if (downLoadManager != null) {
            downLoadManager.colse();
        }

    }
    /**
     * Resets the page and starts speech evaluation, with the expected word as reference text and
     * realtime feedback on. Any exception is logged and the method returns without invoking the
     * callback.
     */
    public void startRecord(int postion, boolean isAuthRecord, MyCallBack<Integer> callBack) {
        if(mDataStatuses == null || mDataStatuses.size() <= postion){
            return;
        }

        try {
            WordStatusEntity entity = mDataStatuses.get(postion);
            entity.user_answear = "";
            entity.status.set(1);
            entity.getObs_historyBean().set(entity.getObs_historyBean().get() + 1);
            String answear = entity.getInfoBean().getItems().get(0).getAnswers().get(0).getAnswer_content();

            RecordSetting setting = new RecordSetting("wordspell.eval", answear);
            setting.setNeedAttachAudioUrlInResult(true);
            // The item's answer time limit, parsed from its string, is handed to the caller.
            int sec = StringUtil.parseInt(
                    entity.getInfoBean().getItems().get(0).getItem_answer_second());

            final int[] oldOE = {0};

            setting.setRealtime_feedback(1);
            SkManager.getInstance().startRecord(setting, new OnRecordListener() {
                @Override
                public void onRecordStart() {
                    PLog.e("onRecordStart");
                    callBack.callback(sec);
                }

                @Override
                public void onRecording(int oe, int vol) {
                    // Once the evaluator reports oe == 2, later volume updates are ignored. Volume
                    // is doubled unless the doubled value exceeds 100: 30 gives 60, while 70 stays
                    // 70.
                    if (oldOE[0] == 2) {
                        return;
                    }
                    view.post(() -> {
                        if(!view.isDestory) {
                            view.animation_view.setVolume(vol * 2 > 100 ? vol : vol * 2);
                        }
                    });
                    oldOE[0] = oe;
                }

                @Override
                public void onRecordEnd(String s) {
                    PLog.e(s);
                    // Each result string is parsed and the recognised words are joined into one
                    // answer, which is cut to the answer length: 7 characters against a 5-letter
                    // word keeps the first 5. Only a result with eof == 1 is scored, using
                    // case-insensitive comparison.
                    view.post(() -> {
                        String answear = entity.getInfoBean().getItems().get(0).getAnswers().get(0).getAnswer_content();
                        int length = answear.length();
                        Observable.just(s)
                                .map(recordString -> GsonUtil.parseJson(s, WordWriteBean.class))
                                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(bean -> {
                                    String recognition = bean.getResult().getRecognition();
                                    String recognition1 = StringUtil.addArryStrNo(recognition.split(" "));
                                    if(recognition1.length() > length){
                                        entity.user_answear = recognition1.substring(0,length);
                                    }else{
                                        entity.user_answear = recognition1;
                                    }

                                    if(bean.getEof()==1
                                    ){
                                        entity.isRecord= true;
                                        saveDate(answear,entity,postion,view.action5.isSelected());
                                    }

                                    // When recognition has reached full length and no verdict
                                    // exists yet (status below 7), recording is stopped only if
                                    // action_stop is selected.
                                    if (StringUtil.empty(entity.user_answear).length() >= length) {
                                        // 识别结果已达到答案长度 且尚未出结果时 按停止开关结束录音
                                        if (entity.status.get() < 7) {
                                            if(view.action_stop.isSelected()) {
                                                view.stopRecord();
                                            }
                                        }

                                    }
                                    if(entity.getObs_historyBean().get() < 1){
                                        entity.getObs_historyBean().set(1);
                                    }else{
                                        entity.getObs_historyBean().set(entity.getObs_historyBean().get()+1);
                                    }
                                }, PLog::e);
                    });
                }
            });
            callBack.callback(sec);
        }catch (Exception e){
            e.printStackTrace();
            PLog.e(e.getMessage());
            return;
        }
    }

    public void stopRecord(){
        SkManager.getInstance().stopRecord();
    }

    /**
     * Adds a literal space for the current page, with the same locking and length limit as the
     * keyboard. A space that fills the last position submits the answer with exact comparison.
     */
    public void addSpace() {
        int currentItem = view.vpPager.getCurrentItem();

        WordStatusEntity entity = mDataStatuses.get(currentItem);
        // 如果是获取对错 意味着 玩家已经填写正确不允许再改变 游戏状态状态
        if (entity.status.get() == 7 || entity.status.get() == 9) {
            return;
        }
        view.clearDisposable();
        // 错误状态下继续输入时恢复到正常状态
        if (entity.status.get() == 8) {
            entity.status.set(1);
        }
        String answear = entity.getInfoBean().getItems().get(0).getAnswers().get(0).getAnswer_content();
            int answearLength = answear.length();
            if (StringUtil.empty(entity.user_answear).length() >= answearLength) {
                return;
            }
            // The space goes into user_answear but not into tempSkbString. The next letter
            // rebuilds user_answear from the buffer and the answer template, which puts the
            // answer's own character at that spot: for "ice cream", "ice" plus a space plus 'c'
            // gives "ice c".
            entity.user_answear = StringUtil.empty(entity.user_answear)+" ";

            if (StringUtil.empty(entity.user_answear).length() == answearLength) {
                entity.isRecord = false;
                saveDate(answear, entity, currentItem, view.action5.isSelected());
            }
        if(entity.getObs_historyBean().get() < 1){
            entity.getObs_historyBean().set(1);
        }else{
            entity.getObs_historyBean().set(entity.getObs_historyBean().get()+1);
        }
    }
}
