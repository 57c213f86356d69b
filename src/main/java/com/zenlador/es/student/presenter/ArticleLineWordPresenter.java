/*
 * Runs a word-ordering exercise in a ViewPager2 with one page per question: the learner taps
 * shuffled words in a bottom list to fill empty slots in a top list, then submits the order.
 * loadPageData must run first, because it picks the current paper and either starts a new attempt
 * or loads earlier results into exam_attend_result. After that, initData builds the page entities
 * and initArticleDate wires the pager. Each submission is scored locally, saved to the server,
 * merged into exam_attend_result and folded into the shared exercise's progress and average score.
 * The soundPool field is shared by the submit feedback, page changes and fragment destruction,
 * each of which releases it.
 */
package com.zenlador.es.student.presenter;

import android.media.SoundPool;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.DetailHistoryBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BaseFPresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SoundUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.ItemVpWordLineBinding;
import com.zenlador.es.student.databinding.ItemVpWordLineBottomBinding;
import com.zenlador.es.student.databinding.VpWordLineBinding;
import com.zenlador.es.student.entity.WordEntity;
import com.zenlador.es.student.entity.WordLineAtWEntity;
import com.zenlador.es.student.fragment.article.ArticleLineWordFragment;
import com.zenlador.es.student.livedata.DetailHistoryBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.MyItemTouchHelper;
import com.zenlador.es.student.view.MyPagerHelper;
import com.zenlador.es.student.view.ZhihuCommentPopupLineWord;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ArticleLineWordPresenter extends BaseFPresenter<ArticleLineWordFragment> {

    /**
     * Questions kept by initData, in the same order as mDataStatuses, so index i of each list
     * describes the same page.
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();
    /**
     * One entity per pager page, holding the top and bottom word lists, their adapters, the drag
     * helper, the index label, the status and the user's answer.
     */
    public List<WordLineAtWEntity> mDataStatuses = new ArrayList<>();

    CommonBindAdapter adapter;
    ViewPager2 vpPager;
    /**
     * Stays -1 until the pager reports its first selected page; check ignores negative values, so
     * nothing is labelled before then.
     */
    public int current_position = -1;

    public ExerciseListBean.ExerciseBean exerciseBean;
    public ExerciseDeatailBean data;
    public PaperTypesBean paperTypesBean;
    public DetailHistoryBean detailHistoryBean;
    public PaperTypesBean.ListBean currentPaperBean;
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;

    /**
     * Reads the shared exercise, detail and paper-type values from their LiveData singletons. If
     * there is no exercise it returns early, and dir and downLoadManager stay null. If the detail
     * is missing it finishes the activity but still returns a constructed presenter.
     */
    public ArticleLineWordPresenter(@NonNull ArticleLineWordFragment view) {
        super(view);
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        if (exerciseBean == null) {
            return;
        }
        data = ExerciseDetailLiveData.getInstance().getValue();
        paperTypesBean = PaperTypesBeanLiveData.getInstance().getValue();
        dir = CardUtil.getLocalDirStrv3(exerciseBean);
        downLoadManager = new DownLoadManager(view, dir);
        if (data == null) {
            SkManager.getInstance().initFoces();
            view.getActivity().finish();
        }
    }

    /**
     * Picks the paper-type entry whose qs_type equals the fragment's, then makes sure there is an
     * attempt id before results are loaded. If no entry matches, a toast is shown and the callback
     * is never called.
     */
    public void loadPageData(MyCallBack<DetailHistoryBean> callBack) {
        for (PaperTypesBean.ListBean listBean : paperTypesBean.getList()) {
            if (listBean.getQs_type().equals(view.getQsType())) {
                currentPaperBean = listBean;
                break;
            }
        }
        if (currentPaperBean == null) {
            ToastUtil.showShort("模块初始化失败！");
            return;
        }
        // With no attempt id, type 3 reads stored history. Any other type asks the server to start
        // an attempt and stores the returned id, then reports success with a null value, so in
        // that case no history is loaded.
        if (StringUtil.isEmpty(currentPaperBean.getExercise_attend_id())) {
            if (currentPaperBean.getFrom() == 3) {
                loadDetailHistory(currentPaperBean, callBack);
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("exam_id", currentPaperBean.getExam_id());
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));

                view.Http(api.v3attendStart(SpUtil.getKeyUserToken(), body).map(s ->
                                GsonUtil.fromJson(s, ExerciseDeatailBean.ExamAttendBean.class)),
                        new BaseServer<BaseBean<ExerciseDeatailBean.ExamAttendBean>>() {
                            @Override
                            public void onNext(BaseBean<ExerciseDeatailBean.ExamAttendBean> examAttendBeanBaseBean) {
                                // Stores the new attempt id on the shared paper bean, so saveDate
                                // can later send it as exam_attend_id.
                                currentPaperBean.setExercise_attend_id(String.valueOf(examAttendBeanBaseBean.getRetData().getExam_attend_id()));
                                callBack.callback(null);
                            }

                            @Override
                            public boolean retErr(int err) {
                                callBack.failed();
                                return super.retErr(err);
                            }

                            @Override
                            public void onError(Throwable err) {
                                super.onError(err);
                                callBack.failed();
                            }
                        });
            }
        } else {
            loadDetailHistory(currentPaperBean, callBack);
        }
    }


    /**
     * Fills detailHistoryBean and exam_attend_result, which initData uses to restore answered
     * pages. Type 3 reads them from the history LiveData with no request, and every other type
     * fetches them by attempt and exam id.
     */
    public void loadDetailHistory(PaperTypesBean.ListBean listBean, MyCallBack<DetailHistoryBean> callBack) {
        if (listBean.getFrom() == 3) {
            detailHistoryBean = DetailHistoryBeanLiveData.getInstance().getValue();
            exam_attend_result = detailHistoryBean.getExam_attend_result();
            callBack.callback(detailHistoryBean);
        } else {
            view.Http(api.v3PaperListResult(SpUtil.getKeyUserToken(), listBean.getExam_attend_id(), listBean.getExam_id())
                            .map(s -> GsonUtil.fromJson(s, DetailHistoryBean.class)),
                    new BaseServer<BaseBean<DetailHistoryBean>>() {
                        @Override
                        public void onNext(BaseBean<DetailHistoryBean> detailHistoryBeanBaseBean) {
                            detailHistoryBean = detailHistoryBeanBaseBean.getRetData();
                            exam_attend_result = detailHistoryBean.getExam_attend_result();
                            callBack.callback(detailHistoryBeanBaseBean.getRetData());
                        }

                        @Override
                        public boolean retErr(int err) {
                            callBack.failed();
                            return super.retErr(err);
                        }

                        @Override
                        public void onError(Throwable err) {
                            super.onError(err);
                            callBack.failed();
                        }
                    });
        }
    }

    /**
     * Must run before pages are shown: it keeps the pager for later navigation, installs the page
     * adapter over mDataStatuses and starts tracking page changes.
     */
    public void initArticleDate(ViewPager2 vp) {
        vpPager = vp;
        // Releases the feedback sound once, when the fragment is destroyed, so the pool does not
        // outlive the screen.
        view.lifecycle().filter(e -> e == FragmentEvent.DESTROY).take(1).subscribe(e -> {
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }
        }, PLog::e);
        adapter = new CommonBindAdapter<WordLineAtWEntity, VpWordLineBinding>(view.mContext, R.layout.vp_word_line, mDataStatuses) {


            @Override
            public VpWordLineBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        mLayoutId, parent, false);
            }

            @Override
            public void onBindViewHolder(@NonNull UserAdapterHolder holder, int position) {
                VpWordLineBinding binding = (VpWordLineBinding) holder.getBinding();
                WordLineAtWEntity entity = mDataStatuses.get(position);
                // Page views are recycled, so a root can still carry the attach listener of the
                // entity it showed before. Removing that listener, and running its detach step if
                // the root is on screen, unhooks the previous entity's touch helper before the new
                // entity is bound.
                View.OnAttachStateChangeListener old = attachListeners.remove(binding.getRoot());
                if (old != null) {
                    binding.getRoot().removeOnAttachStateChangeListener(old);
                    if (binding.getRoot().isAttachedToWindow()) {
                        old.onViewDetachedFromWindow(binding.getRoot());
                    }
                }
                binding.setItem(entity);
                binding.recTop.setLayoutManager(new FlexboxLayoutManager(view.mContext));
                // Each entity owns its top and bottom adapters, so the word state of a page
                // survives when the pager rebinds it.
                binding.recTop.setAdapter(entity.topAdapter);
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(view.mContext);
                layoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);
                binding.recBottom.setLayoutManager(layoutManager);
                binding.recBottom.setAdapter(entity.bottomAdapter);
                binding.setClick(ArticleLineWordPresenter.this);
                // Hooks the entity's drag helper to the top list only while the page is on screen,
                // and unhooks it when the page leaves the window.
                View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // The item check makes a listener that outlived its binding remove itself
                        // instead of attaching a helper to a list that now shows another entity.
                        if (binding.getItem() == entity) {
                            entity.touchHelper.attachToRecyclerView(binding.recTop);
                        } else {
                            binding.getRoot().removeOnAttachStateChangeListener(this);
                        }

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        entity.touchHelper.attachToRecyclerView(null);

                    }
                };
                attachListeners.put(binding.getRoot(), listener);
                binding.getRoot().addOnAttachStateChangeListener(listener);
                // A page bound while already on screen gets no attach callback, so the helper is
                // attached here directly.
                if (binding.getRoot().isAttachedToWindow()) {
                    listener.onViewAttachedToWindow(binding.getRoot());
                }
            }

            // Maps each page root to the listener added in its latest bind, so the next bind of
            // that root can find and remove it.
            private final Map<View, View.OnAttachStateChangeListener> attachListeners = new HashMap<>();
        };
        vp.setAdapter(adapter);
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Ignores a repeat selection of the page already tracked, so sound and audio are
                // not reset for no reason.
                if (current_position == position) {
                    return;
                }
                if (soundPool != null) {
                    soundPool.release();
                    soundPool = null;
                }
                PLog.e("position =" + position);
                current_position = position;
                check(current_position);

                // Stops any passage audio that is still playing, so it does not continue over the
                // new page.
                AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                // Pre-download audio for the pages around the current one
                int start = position - 1;
                int end = position + 3;
                if (start < 0) {
                    start = 0;
                }
                if (end >= mDatas.size()) {
                    end = mDatas.size();
                }
                for (int i = start; i < end; i++) {
                    // A page with no items, or with a missing source, throws here; the error is
                    // logged and only that page is skipped.
                    try {
                        downLoadManager.add(mDataStatuses.get(i).infoBean.getItems().get(0).getSource_content());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    /**
     * Sets the action button and the reset controls for the given page. An unsubmitted page
     * (status 0) shows the submit label and hides reset. A submitted page shows reset and reads
     * complete on the last page, next otherwise; for example, on 5 pages, index 4 gives complete.
     */
    private void check(int start) {
        if (start >= 0) {
            view.submit.setText(mDataStatuses.get(start).status.get() == 0 ? R.string.sub : mDataStatuses.size() == start + 1 ? R.string.complete : R.string.next_qs);
            if (mDataStatuses.get(start).status.get() == 0) {
                view.vReset.setVisibility(View.INVISIBLE);
                view.tv_again.setVisibility(View.INVISIBLE);
            } else {
                view.vReset.setVisibility(View.VISIBLE);
                view.tv_again.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The clip pool for the current submit feedback, released before it is replaced and when pages
     * change.
     */
    SoundPool soundPool;
    /**
     * Local folder for downloaded audio, built from the exercise; clickVoice and playVoice look
     * for files here first.
     */
    String dir;
    DownLoadManager downLoadManager;

    /**
     * Builds one entity per usable question on an io thread, then notifies the pager adapter and
     * refreshes the controls on the main thread. Type 3 pages allow swiping; other types leave the
     * pager's input setting as it is.
     */
    public void initData(ViewPager2 viewPager) {

        if (currentPaperBean.getFrom() == 3) {
            viewPager.setUserInputEnabled(true);
        }
        Observable.just(viewPager).map(v -> {
            // Only the first paper detail is read, and a question is kept only if it has items and
            // its first item has a non-empty words group. Every later step reads that first item.
            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean : data.getPaper_info().getPaper_detail().get(0).getInfo()) {
                if (infoBean.getItems() != null && infoBean.getItems().size() != 0) {
                    if (infoBean.getItems().get(0).getWords_group() != null && infoBean.getItems().get(0).getWords_group().size() != 0) {
                        mDatas.add(infoBean);
                    }
                }
            }
            int size = mDatas.size();
            for (int i = 0; i < mDatas.size(); ) {
                WordLineAtWEntity wordLineAtWEntity = new WordLineAtWEntity();
                wordLineAtWEntity.infoBean = mDatas.get(i);
                // Builds the label "n / total" and colours only the leading number. For page 3 of
                // 12 the span covers "3", and for page 10 it covers "10".
                String index = (i + 1) + " / " + size;
                SpannableString spannableString = new SpannableString(index);
                spannableString.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626)), 0, String.valueOf(i + 1).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                wordLineAtWEntity.index.set(spannableString);
                // Restores pages answered before: a stored score of 99 or more sets status 7 and a
                // lower score sets 8. The earlier answer is copied into result.
                if (exam_attend_result != null) {
                    ExerciseDeatailBean.ExamAttendResultBean attendAnswer = ViewLogicUtil.getAttendAnswer(wordLineAtWEntity.infoBean.getQs_id(), wordLineAtWEntity.infoBean.getItems().get(0).getItem_id(), exam_attend_result);
                    if (attendAnswer != null) {
                        if (StringUtil.parseDouble(attendAnswer.getExam_score()) >= 99) {
                            wordLineAtWEntity.status.set(7);
                        } else {
                            wordLineAtWEntity.status.set(8);
                        }
                        wordLineAtWEntity.result.set(attendAnswer.getUser_answer());
                    }
                }

                // Adds one empty top slot for every word, so the number of slots always equals the
                // number of words. The words themselves go only into the bottom list, which is
                // then shuffled.
                for (String s : wordLineAtWEntity.infoBean.getItems().get(0).getWords_group()) {
                    WordEntity topWord = new WordEntity();
                    WordEntity bottomWord = new WordEntity();
                    wordLineAtWEntity.topList.add(topWord);
                    wordLineAtWEntity.bottomList.add(bottomWord);
                    bottomWord.word.set(s);
                }
                Collections.shuffle(wordLineAtWEntity.bottomList);

                wordLineAtWEntity.topAdapter = new CommonBindAdapter<WordEntity, ItemVpWordLineBinding>(view.mContext, R.layout.item_vp_word_line, wordLineAtWEntity.topList) {

                    @Override
                    public ItemVpWordLineBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                mLayoutId, parent, false);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull UserAdapterHolder holder, int position) {
                        ItemVpWordLineBinding binding = (ItemVpWordLineBinding) holder.getBinding();
                        binding.setItem(getItem(position));
                        binding.setClick(ArticleLineWordPresenter.this);
                        binding.setEntity(wordLineAtWEntity);
                    }
                };
                wordLineAtWEntity.bottomAdapter = new CommonBindAdapter<WordEntity, ItemVpWordLineBottomBinding>(view.mContext, R.layout.item_vp_word_line_bottom, wordLineAtWEntity.bottomList) {
                    @Override
                    public ItemVpWordLineBottomBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                mLayoutId, parent, false);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull UserAdapterHolder holder, int position) {
                        ItemVpWordLineBottomBinding binding = (ItemVpWordLineBottomBinding) holder.getBinding();
                        binding.setItem(getItem(position));
                        binding.setClick(ArticleLineWordPresenter.this);
                        binding.setEntity(wordLineAtWEntity);
                    }
                };
                // The drag helper reorders topList through topAdapter. It is attached to a view
                // only by the page adapter's attach listener.
                wordLineAtWEntity.touchHelper = new MyItemTouchHelper(MyItemTouchHelper.getItemTouchHelper(wordLineAtWEntity.topList, wordLineAtWEntity.topAdapter));
                mDataStatuses.add(wordLineAtWEntity);
                i++;
            }
            return viewPager;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(vp -> {
                    // Page data was filled off the main thread, so the pager is refreshed here,
                    // followed by the label for any page already selected.
                    vp.getAdapter().notifyDataSetChanged();
                    check(current_position);
                }, PLog::e);
    }

    /**
     * Moves a bottom word into the first empty top slot and greys it with colour status 1. The top
     * slot keeps a reference to the word so clickTop can undo the move. Taps on greyed words, or
     * on words not in this entity's bottom list, are ignored.
     */
    public void click(WordEntity entity, WordLineAtWEntity wordLineAtWEntity) {
        if (entity.color_status.get() == 0) {
            if (wordLineAtWEntity.bottomList.indexOf(entity) == -1) {
                return;
            }
            entity.color_status.set(1);
            for (WordEntity wordEntity : wordLineAtWEntity.topList) {
                if (StringUtil.isEmpty(wordEntity.word.get())) {
                    wordEntity.word.set(entity.word.get());
                    wordEntity.bottom = entity;
                    return;
                }
            }
        }
    }

    /**
     * Empties a filled top slot and restores its bottom word to colour status 0; a tap on an empty
     * slot does nothing.
     */
    public void clickTop(WordEntity entity, WordLineAtWEntity wordLineAtWEntity) {
        if (StringUtil.isEmpty(entity.word.get())) {
            return;
        }
        entity.bottom.color_status.set(0);
        entity.bottom = null;
        entity.word.set("");
    }

    /**
     * Status 0 means the page has not been submitted, so the tap submits it; any other status
     * means the tap resets the page.
     */
    public void clickSub(WordLineAtWEntity wordLineAtWEntity) {
        if (wordLineAtWEntity.status.get() == 0) {
            StringBuffer userAnswer = new StringBuffer();
            for (WordEntity wordEntity : wordLineAtWEntity.topList) {
                if (StringUtil.isEmpty(wordEntity.word.get())) {
                    ToastUtil.showShort("请答题完毕后点击提交！");
                    return;
                }
                userAnswer.append(" " + wordEntity.word.get());
            }
            saveDate(userAnswer.toString(), wordLineAtWEntity);
        } else {
            // The reset clears every slot and mark, then reshuffles the bottom words, so the retry
            // starts from a new order.
            wordLineAtWEntity.status.set(0);
            for (WordEntity bottom : wordLineAtWEntity.bottomList) {
                bottom.color_status.set(0);
            }
            for (WordEntity top : wordLineAtWEntity.topList) {
                top.word.set("");
            }
            Collections.shuffle(wordLineAtWEntity.bottomList);
            wordLineAtWEntity.bottomAdapter.notifyDataSetChanged();
            check(current_position);
        }
    }

    /**
     * On the last page of a non-history paper, it opens the question picker at the first
     * unsubmitted page and stays on the screen. Only when every page is submitted, or for type 3,
     * does it finish the activity. On other pages it moves forward one page over 300 ms.
     */
    public void clickNext() {
        if (current_position == mDataStatuses.size() - 1) {
            if (currentPaperBean.getFrom() != 3) {
                for (WordLineAtWEntity mDataStatus : mDataStatuses) {
                    if (mDataStatus.status.get() == 0) {
                        selectClick(mDataStatus);
                        ToastUtil.showShort("未完成所有小题，请继续作答!");
                        return;
                    }
                }
                ToastUtil.showShort("恭喜你全部完成了！");
            }
            view.getActivity().finish();
        } else {
            MyPagerHelper.setCurrentItem(vpPager, current_position + 1, 300);
        }
    }

    /**
     * Plays the passage audio from the local folder if it has been downloaded, otherwise from the
     * remote resource host. The source path must contain a slash: lastIndexOf would return -1, and
     * substring(-1) throws.
     */
    public void clickVoice(WordLineAtWEntity entity, View view) {
        ImageView voice_view = (ImageView) view;
        String url = entity.infoBean.getItems().get(0).getSource_content();
        // Keeps the last path segment together with its slash, so "/a/b/x.mp3" gives "/x.mp3" and
        // can be added directly to dir.
        String substring = url.substring(url.lastIndexOf("/"));
        File file = new File(dir + substring);
        if (file.exists()) {
            url = dir + substring;
        } else {
            url = "http://res.ralrato.cn" + url;
        }
        ViewLogicUtil.soundPathVoice(voice_view, url);
    }

    /**
     * Scores the answer on the device and then saves it. The expected string is the words group in
     * its given order, each word with a leading space, and it is compared with the input ignoring
     * case. Page status, feedback sound and local results change only after the server accepts the
     * save.
     */
    private void saveDate(String user_input, WordLineAtWEntity wordLineAtWEntity) {
        StringBuffer result_buffer = new StringBuffer();
        for (String s : wordLineAtWEntity.infoBean.getItems().get(0).getWords_group()) {
            result_buffer.append(" " + s);
        }
        ScoreBean bean = new ScoreBean();
        bean.setQs_id(wordLineAtWEntity.infoBean.getQs_id());
        bean.setItem_id(wordLineAtWEntity.infoBean.getItems().get(0).getItem_id());
        bean.setItem_no(wordLineAtWEntity.infoBean.getItems().get(0).getItem_no());
        bean.setItem_answer(wordLineAtWEntity.infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content());
        bean.setItem_answer_type(3);
        bean.setExam_attend_id(StringUtil.parseInt(currentPaperBean.getExam_attend_id()));
        bean.setItem_no(wordLineAtWEntity.infoBean.getItems().get(0).getItem_no());
        bean.setScore_type(1);
        bean.setItem_score(100.0);
        bean.setQs_type(Integer.parseInt(currentPaperBean.getQs_type()));
        // The whole-or-nothing score is sent as text: "100.00" for a match and "0.00" otherwise.
        bean.setExam_score(user_input.toLowerCase().equals(result_buffer.toString().toLowerCase()) ? "100.00" : "0.00");
        bean.setUser_answer(user_input.trim());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(bean));
        view.HttpSilent(api.saveExercise(SpUtil.getKeyUserToken(), body).map(s -> GsonUtil.fromJson(s, Object.class)),
                new BaseServer<BaseBean<Object>>() {
                    @Override
                    public void onNext(BaseBean<Object> objectBaseBean) {
                        // Releases the previous feedback clip before playing a new one, so only
                        // one pool is held at a time.
                        if (soundPool != null) {
                            soundPool.release();
                            soundPool = null;
                        }
                        if (user_input.toLowerCase().equals(result_buffer.toString().toLowerCase())) {
                            wordLineAtWEntity.status.set(7);
                            soundPool = SoundUtil.playSound(R.raw.excellent);
                        } else {
                            wordLineAtWEntity.status.set(8);
                            soundPool = SoundUtil.playSound(R.raw.pta);
                        }
                        check(current_position);
                        wordLineAtWEntity.result.set(user_input);
                        // Keeps exam_attend_result in step with the submission: an existing result
                        // for the same question and item is updated, otherwise a new one is added.
                        // A later restore or progress count then sees this answer.
                        if (exam_attend_result == null) {
                            exam_attend_result = new ArrayList<>();
                        }
                        ExerciseDeatailBean.ExamAttendResultBean attendAnswer = ViewLogicUtil.getAttendAnswer(wordLineAtWEntity.infoBean.getQs_id(), wordLineAtWEntity.infoBean.getItems().get(0).getItem_id(), exam_attend_result);
                        if (attendAnswer == null) {
                            ExerciseDeatailBean.ExamAttendResultBean resultBean = new ExerciseDeatailBean.ExamAttendResultBean();
                            resultBean.setQs_id(wordLineAtWEntity.infoBean.getQs_id());
                            resultBean.setItem_id(wordLineAtWEntity.infoBean.getItems().get(0).getItem_id());
                            resultBean.setUser_answer(wordLineAtWEntity.result.get());
                            resultBean.setExam_score(bean.getExam_score());
                            resultBean.setUser_answer(user_input.trim());
                            exam_attend_result.add(resultBean);
                        } else {
                            attendAnswer.setUser_answer(wordLineAtWEntity.result.get());
                            attendAnswer.setExam_score(bean.getExam_score());
                            attendAnswer.setUser_answer(user_input.trim());
                        }
                        // Only when this paper belongs to the shared exercise, progress and
                        // average are recomputed. This is done on a copy of the results, so the
                        // background work reads a fixed snapshot.
                        if (exerciseBean.getExam_id().equals(currentPaperBean.getExam_id())) {
                            Observable.just(new ArrayList<>(exam_attend_result)).map(examAttendResults -> {
                                double score = 0;
                                for (ExerciseDeatailBean.ExamAttendResultBean examAttendResult : examAttendResults) {
                                    score += StringUtil.parseDouble(examAttendResult.getExam_score());
                                }
                                // Progress is the number of results divided by the number of
                                // pages, and the average is the mean of the stored scores. With 3
                                // results scored 100, 0 and 100 on 5 pages, progress is 0.6 and
                                // the average is about 66.67.
                                exerciseBean.setExam_process(String.valueOf(examAttendResults.size() * 1.0 / mDatas.size()));
                                score = score / examAttendResults.size();
                                exerciseBean.setAvg_score(examAttendResults.size() == 0 ? null : String.valueOf(score));
                                return score;
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                    .subscribe(integer -> {
                                        // Publishes the updated exercise so observers of the
                                        // shared LiveData see the new progress and score.
                                        ExerciseBeanLiveData.getInstance().postValue(exerciseBean);
                                    }, PLog::e);

                        }
                    }

                    @Override
                    public void onError(Throwable err) {
                        super.onError(err);
                        ToastUtil.showShort("提交失败请检查网络后再试尝试！");
                    }

                    @Override
                    public boolean retErr(int err) {
                        // Returns false without calling the base handler, so a server error code
                        // does not change the page.
                        return false;
                    }
                });
    }

    /**
     * True only when the entity is the last page; a null entity or one not in the list gives
     * false, since indexOf gives -1.
     */
    public boolean isEnd(WordLineAtWEntity data) {
        if (data == null) {
            return false;
        }
        return mDataStatuses.indexOf(data) == mDataStatuses.size() - 1;
    }

    /**
     * Opens a popup that lists all pages, starting at the given entity's index; a choice in the
     * popup moves the pager to that page over 100 ms.
     */
    public void selectClick(WordLineAtWEntity data) {
        new XPopup.Builder(this.view.getContext())
                .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                .asCustom(new ZhihuCommentPopupLineWord(view.mContext, view, mDataStatuses, mDataStatuses.indexOf(data), new MyCallBack<Integer>() {
                    @Override
                    public void callback(Integer vo) {
                        MyPagerHelper.setCurrentItem(vpPager, vo, 100);
                    }
                }))
                .show();
    }

    /**
     * Plays the audio of the page at the given index at the given speed, using the local file
     * first, like clickVoice. An index beyond the list is ignored.
     */
    public void playVoice(int position, float speed, CircleProgressImageView cpivPlay) {
        if (mDatas == null || mDatas.size() <= position) {
            return;
        }
        String url = mDatas.get(position).getItems().get(0).getSource_content();
        String substring = url.substring(url.lastIndexOf("/"));
        File file1 = new File(dir + substring);
        if (file1.exists()) {
            url = dir + substring;
        } else {
            url = "http://res.ralrato.cn" + url;
        }
        // The listener posts each player event through the fragment to drive the circular progress
        // control: start plays it, while completion and errors stop it.
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance())
                .setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
                    @Override
                    public void complete() {
                        PLog.e("complete");
                        view.post(cpivPlay::stop);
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
                    public void onProcessChange(String url, long max, long process) {

                    }

                    @Override
                    public void onProcessChange(String url, long process) {
                        view.post(() -> {
                            cpivPlay.setProcessValue((int) process);
                        });
                    }

                }).playMusic(url, speed);
    }
}
