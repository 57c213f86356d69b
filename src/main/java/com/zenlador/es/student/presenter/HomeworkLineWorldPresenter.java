/*
 * Runs a word-ordering homework screen, with one pager page per question whose first item has a
 * non-empty words group. The constructor reads the exercise detail from shared LiveData.
 * initArticleDate binds the pager to mDataStatuses, and initData fills that list on an io thread
 * and then refreshes the adapter. Because initData's subscriber calls getAdapter(),
 * initArticleDate must run first. On each page, shuffled bottom tiles are tapped into empty top
 * slots, and clickSub grades the order by a case-insensitive match with the group's original order
 * and saves the score. clickNext moves between pages and ends the attempt. current_position,
 * soundPool and exam_attend_result are shared across the page callbacks, the click handlers and
 * saveDate.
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

import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.homework.HomeworkLineWorldActivity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SoundUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.HwItemVpWordLineBinding;
import com.zenlador.es.student.databinding.HwItemVpWordLineBottomBinding;
import com.zenlador.es.student.databinding.HwVpWordLineBinding;
import com.zenlador.es.student.entity.WordEntity;
import com.zenlador.es.student.entity.WordLineAtWEntity;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.MyItemTouchHelper;
import com.zenlador.es.student.view.MyPagerHelper;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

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

public class HomeworkLineWorldPresenter extends BasePresenter<HomeworkLineWorldActivity> {


    /**
     * Outer pager adapter, built in initArticleDate over mDataStatuses, so it shows whatever
     * initData has added to that list.
     */
    CommonBindAdapter adapter;


    /**
     * Questions kept after filtering; index i matches page i in mDataStatuses, which is what lets
     * playVoice look up audio by page position.
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();
    /**
     * One entity per page, appended on an io thread in initData and read by the pager only after
     * notifyDataSetChanged runs on the main thread.
     */
    public List<WordLineAtWEntity> mDataStatuses = new ArrayList<>();
    /**
     * Answers already recorded for this attempt; read in initData to restore pages and kept in
     * step by saveDate, which creates the list if it is null.
     */
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;
    public ExerciseDeatailBean data;
    /**
     * Local folder for this exam's audio; clickVoice and playVoice use a file here when it exists
     * and fall back to a remote path otherwise.
     */
    String dir;

    public PaperTypesBean paperTypesBean;

    /**
     * -1 means no page chosen yet; initData relies on that to jump once to the first page that has
     * no recorded answer.
     */
    public int current_position = -1;

    /**
     * Assumes data is non-null, which holds only when the constructor did not take its
     * early-finish branch.
     */
    public Integer getAttendId() {
        return data.getExam_attend().getExam_attend_id();
    }

    /**
     * With no cached exercise detail, the constructor finishes the activity and returns early,
     * leaving exam_attend_result and dir null.
     */
    public HomeworkLineWorldPresenter(HomeworkLineWorldActivity homeWorkGroupAct) {
        super(homeWorkGroupAct);
        data = ExerciseDetailLiveData.getInstance().getValue();
        paperTypesBean = PaperTypesBeanLiveData.getInstance().getValue();
        if (data == null) {
            SkManager.getInstance().initFoces();
            view.finish();
            return;
        }
        exam_attend_result = data.getExam_attend_result();
        dir = CardUtil.getHomeworkLocalDirStr(data.getExam_attend().getExam_id());

    }

    ViewPager2 vpPager;

    /**
     * Stores the pager for clickNext and installs the page adapter; the list is empty until
     * initData completes.
     */
    public void initArticleDate(ViewPager2 viewPager2) {
        this.vpPager = viewPager2;
        viewPager2.setAdapter(adapter = new CommonBindAdapter<WordLineAtWEntity, HwVpWordLineBinding>(view.mContext, R.layout.hw_vp_word_line, mDataStatuses) {

            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {

                HwVpWordLineBinding binding = (HwVpWordLineBinding) holder.getBinding();
                WordLineAtWEntity entity = mDataStatuses.get(position);
                binding.setItem(entity);

                // Each page reuses the adapters stored on its entity, so tile and slot state
                // survives when the page is rebound; the top row uses a plain flex layout and the
                // bottom pool uses space-around.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(view.mContext);
                binding.recTop.setLayoutManager(layoutManager);
                binding.recTop.setAdapter(entity.topAdapter);

                layoutManager = new FlexboxLayoutManager(view.mContext);
                layoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);
                binding.recBottom.setLayoutManager(layoutManager);
                binding.recBottom.setAdapter(entity.bottomAdapter);
                binding.setClick(HomeworkLineWorldPresenter.this);


                // Drag support is attached to the top slots only while the page is on screen.
                // Recycled holders keep earlier listeners, so a listener whose binding now shows
                // another entity removes itself instead of attaching the wrong helper.
                binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if (binding.getItem() == entity) {
                            entity.touchHelper.attachToRecyclerView(binding.recTop);
                        } else {
                            binding.getRoot().removeOnAttachStateChangeListener(this);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // Clears the helper's recycler view so a page that is off screen no longer
                        // handles drags.
                        entity.touchHelper.attachToRecyclerView(null);
                    }
                });

            }

            @Override
            public HwVpWordLineBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        mLayoutId, parent, false);
            }


        });


        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);


                // Ignores a callback for the page already current, for example when initData's
                // setCurrentItem targets the same index twice.
                if (current_position == position) return;

                // Releases the feedback sound of the previous page so it does not keep playing
                // over the new one.
                if (soundPool != null) {
                    soundPool.release();
                    soundPool = null;
                }

                PLog.e("position =" + position);
                current_position = position;
                // Refreshes the buttons for the new page, then stops any question audio still
                // playing.
                check(current_position);
                AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
            }
        });

    }

    SoundPool soundPool;

    /**
     * Sets the button text from the page's state: submit while status is 0; otherwise complete on
     * the last page and next question elsewhere. Example: with 5 pages, position 4 at status 7
     * gives 4 + 1 == 5, so complete. Reset controls are hidden while status is 0. A negative
     * position (nothing loaded yet) changes nothing.
     */
    private void check(int current_position) {

        if (current_position >= 0) {
            view.submit.setText(mDataStatuses.get(current_position).status.get() == 0 ? R.string.sub : mDataStatuses.size() == current_position + 1 ? R.string.complete : R.string.next_qs);
            if (mDataStatuses.get(current_position).status.get() == 0) {
                view.vReset.setVisibility(View.INVISIBLE);
                view.tv_again.setVisibility(View.INVISIBLE);
            } else {
                view.vReset.setVisibility(View.VISIBLE);
                view.tv_again.setVisibility(View.VISIBLE);
            }
        }
    }

    public void initData(ViewPager2 viewPager2) {

        // Swiping is disabled, so pages change only through clickNext or the setCurrentItem calls
        // in this class.
        viewPager2.setUserInputEnabled(false);

        Observable.just(viewPager2)
                .map(viewPager -> {


                    // Only the first paper_detail is read, and a question is kept only if its
                    // first item has at least one word; anything else would leave the page with no
                    // slots.
                    for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean detailBean : data.getPaper_info().getPaper_detail().get(0).getInfo()) {

                        if (detailBean.getItems() != null
                                && detailBean.getItems().size() != 0
                                && detailBean.getItems().get(0).getWords_group() != null
                                && detailBean.getItems().get(0).getWords_group().size() != 0

                        ) {
                            mDatas.add(detailBean);
                        }
                    }

                    int count = mDatas.size();

                    for (int i = 0; i < mDatas.size(); i++) {

                        WordLineAtWEntity lineAtWordEntity = new WordLineAtWEntity();
                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean detailBean = lineAtWordEntity.infoBean = mDatas.get(i);
                        String str = (i + 1) + "";
                        String str1 = str + " / " + count;
                        // Colours just the page number. For example "3 / 10" spans index 0 to 1,
                        // the length of "3".
                        SpannableString spannableString = new SpannableString(str1);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626));
                        spannableString.setSpan(foregroundColorSpan, 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        lineAtWordEntity.index.set(spannableString);

                        if (exam_attend_result != null) {

                            // A recorded score of at least 1 restores status 7, and any lower
                            // score restores status 8, along with the saved answer text.
                            ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean = ViewLogicUtil.getAttendAnswer(lineAtWordEntity.infoBean.getQs_id(), lineAtWordEntity.infoBean.getItems().get(0).getItem_id(), exam_attend_result);

                            if (examAttendResultBean != null) {
                                if (StringUtil.parseDouble(examAttendResultBean.getExam_score()) >= 1) {
                                    lineAtWordEntity.status.set(7);
                                } else {
                                    lineAtWordEntity.status.set(8);
                                }
                                lineAtWordEntity.result.set(examAttendResultBean.getUser_answer());

                            } else if (current_position == -1) {
                                current_position = i;

                                AppUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewPager2.setCurrentItem(current_position, false);

                                    }
                                });
                            }
                        }

                        // Each word gives one empty top slot and one filled bottom tile, so the
                        // slot count always equals the tile count for a page.
                        for (String word : detailBean.getItems().get(0).getWords_group()) {

                            WordEntity word_top = new WordEntity();
                            WordEntity word_bottom = new WordEntity();

                            lineAtWordEntity.topList.add(word_top);
                            lineAtWordEntity.bottomList.add(word_bottom);
                            word_bottom.word.set(word);
                        }


                        // Only the pool is shuffled; the correct order is kept in the words group
                        // and rebuilt by saveDate.
                        Collections.shuffle(lineAtWordEntity.bottomList);


                        lineAtWordEntity.topAdapter = new CommonBindAdapter<WordEntity, HwItemVpWordLineBinding>(view.mContext, R.layout.hw_item_vp_word_line, lineAtWordEntity.topList) {

                            @Override
                            public HwItemVpWordLineBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                        mLayoutId, parent, false);
                            }


                            @Override
                            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                                HwItemVpWordLineBinding binding = ((HwItemVpWordLineBinding) holder.getBinding());
                                WordEntity groupGridsEntity = getItem(position);
                                binding.setItem(groupGridsEntity);
                                binding.setClick(HomeworkLineWorldPresenter.this);
                                binding.setEntity(lineAtWordEntity);
                            }


                        };

                        lineAtWordEntity.bottomAdapter = new CommonBindAdapter<WordEntity, HwItemVpWordLineBottomBinding>(view.mContext, R.layout.hw_item_vp_word_line_bottom, lineAtWordEntity.bottomList) {

                            @Override
                            public HwItemVpWordLineBottomBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                        mLayoutId, parent, false);
                            }


                            @Override
                            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                                HwItemVpWordLineBottomBinding binding = ((HwItemVpWordLineBottomBinding) holder.getBinding());
                                WordEntity groupGridsEntity = getItem(position);
                                binding.setItem(groupGridsEntity);
                                binding.setClick(HomeworkLineWorldPresenter.this);
                                binding.setEntity(lineAtWordEntity);
                            }


                        };

                        // The touch helper works on topList and topAdapter, so drags reorder the
                        // filled slots and therefore the answer that clickSub builds.
                        lineAtWordEntity.touchHelper = new MyItemTouchHelper(MyItemTouchHelper.getItemTouchHelper(lineAtWordEntity.topList, lineAtWordEntity.topAdapter));
                        mDataStatuses.add(lineAtWordEntity);

                    }

                    return viewPager2;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(viewPagerx -> {

                    // Shows the pages built on the io thread. A position other than -1 supplied by
                    // the activity overrides the page picked during loading, and check then
                    // updates the buttons for whichever page is current.
                    viewPagerx.getAdapter().notifyDataSetChanged();
                    if (view.position != -1)
                        viewPagerx.setCurrentItem(current_position = view.position, false);
                    check(current_position);

                }, throwable -> {
                    // On any error while building pages, logs it and shows a short failure toast;
                    // the pager stays empty.
                    PLog.e(throwable);
                    ToastUtil.showShort("加载失败，请稍后重试！");
                });

    }

    /**
     * A tile is taken only while its color_status is 0 and it belongs to this page's pool. It is
     * marked 1, its word goes into the first empty slot, and the slot keeps a link to it so
     * clickTop can return it. Because slots equal tiles in number, an unmarked tile always finds
     * an empty slot.
     */
    public void click(WordEntity entity, WordLineAtWEntity wordLineAtWordEntity) {

        if (entity.color_status.get() == 0) {
            if (wordLineAtWordEntity.bottomList.indexOf(entity) != -1) {
                entity.color_status.set(1);

                for (WordEntity topWord : wordLineAtWordEntity.topList) {
                    if (StringUtil.isEmpty(topWord.word.get())) {
                        topWord.word.set(entity.word.get());
                        topWord.bottom = entity;
                        break;
                    }
                }
            }
        }

    }


    /**
     * Tapping a filled slot returns its word: the linked pool tile goes back to color_status 0 and
     * the slot is emptied. Empty slots are ignored.
     */
    public void clickTop(WordEntity wordEntity, WordLineAtWEntity wordLineAtWordEntity) {

        if (StringUtil.isEmpty(wordEntity.word.get())) {
            return;
        }

        WordEntity wordBottom = wordEntity.bottom;

        wordBottom.color_status.set(0);


        wordEntity.bottom = null;
        wordEntity.word.set("");


    }

    public void clickSub(WordLineAtWEntity entity) {

        if (entity.status.get() == 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (WordEntity wordEntity : entity.topList) {

                if (StringUtil.isEmpty(wordEntity.word.get())) {
                    ToastUtil.showShort("请答题完毕后点击提交！");
                    return;
                } else {
                    stringBuffer.append(" " + wordEntity.word.get());
                }
            }

            saveDate(stringBuffer.toString(), entity);
        } else {
            entity.status.set(0);
            for (WordEntity wordEntity : entity.bottomList) {
                wordEntity.color_status.set(0);
            }
            for (WordEntity wordEntity : entity.topList) {
                wordEntity.word.set("");
            }
            Collections.shuffle(entity.bottomList);
            entity.bottomAdapter.notifyDataSetChanged();

            check(current_position);

        }

    }

    public void clickNext() {


        // Any page but the last simply animates to the next one over 300 ms.
        if (current_position == mDataStatuses.size() - 1) {

            // With attend status 201 the end screen opens directly, without calling the end
            // endpoint. When the activity was opened from that screen ("/END"), it only finishes,
            // to return there.
            if ("201".equals("" + data.getExam_attend().getStatus())) {

                if (!"/END".equals(view.from)) {
                    ARouter.getInstance().build("/homework/lineworldend").navigation();
                }
                view.finish();
            } else {
                // Otherwise every page must be graded (status not 0) before the attempt is ended
                // on the server. The end screen opens only after a successful response.
                for (WordLineAtWEntity e : mDataStatuses) {
                    if (e.status.get() == 0) {
                        ToastUtil.showShort("未完成所有小题，请继续作答!");
                        return;
                    }
                }


                Map<String, String> cache = new HashMap<>();

                cache.put("exam_attend_id", String.valueOf(data.getExam_attend().getExam_attend_id()));

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(cache));
                view.Http(api.homeWorkattendEndV3(SpUtil.getKeyUserToken(), body).map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
                    @Override
                    public void onNext(BaseBean<Object> objectBaseBean) {

                        ARouter.getInstance().build("/homework/lineworldend").navigation();
                        view.finish();
                    }
                });

            }


        } else {
            MyPagerHelper.setCurrentItem(vpPager, current_position + 1, 300L);
        }

    }


    // 点击media播放按钮
    public void clickVoice(WordLineAtWEntity entity, View view) {

        // Takes the file name from the last "/" of source_content, slash included: "a/b/c.mp3"
        // gives "/c.mp3", appended to dir. The local copy is used if present, else the remote base
        // followed by the full source path.
        ImageView imageView = (ImageView) view;

        String source_content = entity.infoBean.getItems().get(0).getSource_content();
        String substring = source_content.substring(source_content.lastIndexOf("/"));

        File f = new File(dir + substring);

        ViewLogicUtil.soundPathVoice(imageView, f.exists() ? dir + substring : "http://res.audio-host.example" + source_content);


    }

    /**
     * Builds the expected answer the same way clickSub builds the user's, with a leading space per
     * word, so the two compare directly, ignoring case. Example: words ["How","are","you"] give "
     * How are you"; " how are you" matches and scores "1.00".
     */
    private void saveDate(String finalAnswer, WordLineAtWEntity entity) {

        StringBuffer stringBuffer = new StringBuffer();
        for (String word : entity.infoBean.getItems().get(0).getWords_group()) {
            stringBuffer.append(" " + word);
        }

        ScoreBean scoreBean = new ScoreBean();
        scoreBean.setQs_id(entity.infoBean.getQs_id());
        scoreBean.setItem_id(entity.infoBean.getItems().get(0).getItem_id());
        scoreBean.setItem_no(entity.infoBean.getItems().get(0).getItem_no());
        scoreBean.setItem_answer(entity.infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content());
        // Answer type 3, score type 1 and item score 100.0 are fixed for every save from this
        // screen.
        scoreBean.setItem_answer_type(3);
        scoreBean.setExam_attend_id(data.getExam_attend().getExam_attend_id());
        scoreBean.setItem_no(entity.infoBean.getItems().get(0).getItem_no());
        scoreBean.setScore_type(1);
        scoreBean.setItem_score(100.0);
        scoreBean.setQs_type(Integer.parseInt(data.getPaper_info().getPaper_detail().get(0).getQs_type()));

        scoreBean.setExam_score(finalAnswer.toLowerCase().equals(stringBuffer.toString().toLowerCase()) ? "1.00" : "0.00");


        // The answer sent is trimmed of its leading space, while the score above was computed on
        // the untrimmed string.
        scoreBean.setUser_answer(finalAnswer.trim());


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(scoreBean));

        // Status and feedback change only in onNext, so a failed save leaves the page at status 0
        // and the user can submit again.
        view.HttpSilent(api.homeWorkSave(SpUtil.getKeyUserToken(), body).map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
            @Override
            public boolean retErr(int RetCode) {
                return false;
            }

            @Override
            public void onNext(BaseBean<Object> objectBaseBean) {
                // Releases any earlier feedback sound before starting a new one, keeping at most
                // one SoundPool held in soundPool.
                if (soundPool != null) {
                    soundPool.release();
                }
                if (finalAnswer.toLowerCase().equals(stringBuffer.toString().toLowerCase())) {
                    entity.status.set(7);
                    soundPool = SoundUtil.playSound(R.raw.excellent);
                } else {
                    entity.status.set(8);
                    soundPool = SoundUtil.playSound(R.raw.pta);
                }

                // Run after the status change so the button switches from submit to next or
                // complete.
                check(current_position);

                entity.result.set(finalAnswer);

                // Mirrors the saved answer in the local results: a new record for an unseen item,
                // otherwise the existing record's answer and score are overwritten.
                if (exam_attend_result == null) {
                    exam_attend_result = new ArrayList<>();
                }

                ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean = ViewLogicUtil.getAttendAnswer(entity.infoBean.getQs_id(), entity.infoBean.getItems().get(0).getItem_id(), exam_attend_result);

                if (examAttendResultBean == null) {
                    ExerciseDeatailBean.ExamAttendResultBean examAttend = new ExerciseDeatailBean.ExamAttendResultBean();
                    examAttend.setQs_id(entity.infoBean.getQs_id());
                    examAttend.setItem_id(entity.infoBean.getItems().get(0).getItem_id());
                    examAttend.setUser_answer(entity.result.get());
                    examAttend.setExam_score(scoreBean.getExam_score());

                    exam_attend_result.add(examAttend);
                } else {
                    examAttendResultBean.setUser_answer(entity.result.get());
                    examAttendResultBean.setExam_score(scoreBean.getExam_score());


                }


            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ToastUtil.showShort("提交失败请检查网络后再试尝试！");
            }
        });

    }


    /**
     * Releases the feedback sound and clears the field so a later release in onPageSelected or
     * saveDate skips it.
     */
    public void destroy() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * True only for the last page's entity; null gives false.
     */
    public boolean isEnd(WordLineAtWEntity entity) {

        if (entity == null) {
            return false;
        } else {
            return mDataStatuses.indexOf(entity) == mDataStatuses.size() - 1;
        }

    }

    /**
     * start is a page index into mDatas, and an index past the end plays nothing. v is handed to
     * playMusic as given. The listener set here replaces the manager's current one. Progress,
     * start, completion and error all drive the progress image through view.post; the
     * three-argument progress callback is ignored.
     */
    public void playVoice(int start, float v, CircleProgressImageView bgCircleProgressBar) {

        if (mDatas != null && mDatas.size() > start) {
            String source_content = mDatas.get(start).getItems().get(0).getSource_content();
            String substring = source_content.substring(source_content.lastIndexOf("/"));
            File f = new File(dir + substring);

            String playPath = f.exists() ? dir + substring : "http://res.audio-host.example" + source_content;

            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
                @Override
                public void onProcessChange(String path, long currentPosition) {
                    view.post(() -> bgCircleProgressBar.setProcessValue((int) currentPosition));
                }

                @Override
                public void onProcessChange(String path, long all, long currentPosition) {
                }

                @Override
                public void complete() {
                    PLog.e("complete");
                    view.post(bgCircleProgressBar::stop);
                }

                @Override
                public void start() {
                    PLog.e("start");
                    view.post(bgCircleProgressBar::play);
                }


                @Override
                public void error() {
                    PLog.e("error");
                    view.post(bgCircleProgressBar::stop);
                }
            }).playMusic(playPath, v);
        }
    }
}
