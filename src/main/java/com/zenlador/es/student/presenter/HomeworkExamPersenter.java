/*
 * Runs a homework exam as a chain of timed events. The constructor puts every item of every paper
 * section into one list, and UIindex plus EventIndex point at the current item and its current
 * event. startEvent runs the event's before-actions and hands the event to a video player, audio
 * player, countdown or recorder. Each of these reports back through the one shared
 * countdownListener, whose completion calls goNextEvent. completionEvent then runs end-actions,
 * moves the indices, saves a finished item's answer, and either starts the next event or uploads
 * all answers after the last item.
 */
package com.zenlador.es.student.presenter;

import android.graphics.Color;
import android.media.PlaybackParams;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrato.STRecorder;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.homework.HomeworkExamActivity;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.common.base.activity.BaseDatabindActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.AudioPlayer;
import com.zenlador.es.student.common.utils.CountdownUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.RecordUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.VideoPlayerUtil;
import com.zenlador.es.student.entity.HomeworkExamAnswerEntity;
import com.zenlador.es.student.manage.HomeworkExamSaveAnswerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeworkExamPersenter extends BasePresenter<HomeworkExamActivity> {

    /**
     * Created on the first audio event and reused by later ones, so it stays null until an audio
     * event has run.
     */
    public AudioPlayer audioPlayer;

    private HomeworkExamSaveAnswerManager saveAnswerManager;

    /**
     * Items from all paper sections in paper order; UIindex indexes into this list.
     */
    public List<HomeworkEventDetailBean.Item> mAllItemList=new ArrayList<>();

    /**
     * Position of the current item in mAllItemList. It only moves forward in completionEvent,
     * apart from getStartUIWithIndex.
     */
    public int UIindex=0;
    /**
     * Position of the current event inside the current item's event list; reset to 0 each time
     * UIindex advances.
     */
    public int EventIndex=0;

    /**
     * Last event passed to runEvent. pauseEvent and recover switch on its node type, so they need
     * startEvent to have run at least once.
     */
    public HomeworkEventDetailBean.EventItem mEventItem;

    private HomeworkEventDetailBean mHomeworkEventDetailBean;
    /**
     * Bottom bar state: it receives the event's format text in startEvent and the "remaining"
     * countdown string in the listener.
     */
    private HomeworkEventDetailBean.BottomState bottomState;
    private VideoPlayerUtil videoPlayerUtil;
    private RecordUtil recordUtil;
    private CountdownUtil countdownUtil;
    private String examAttendId;

    /**
     * Flattening keeps order: sections A (2 items) and B (1 item) give the list A1, A2, B1.
     * examAttendId names the homework and answer directories and is used for the final upload.
     */
    public HomeworkExamPersenter(HomeworkExamActivity view, HomeworkEventDetailBean homeworkEventDetailBean, HomeworkEventDetailBean.BottomState bottomState, HomeworkExamAnswerEntity answearEntity) {
        super(view);
        mHomeworkEventDetailBean=homeworkEventDetailBean;
        saveAnswerManager = new HomeworkExamSaveAnswerManager(answearEntity);

        for (HomeworkEventDetailBean.PaperDetail paperDetail : homeworkEventDetailBean.getPaper_info().getPaper_detail()) {
            for (HomeworkEventDetailBean.Item item : paperDetail.getItems()) {
                mAllItemList.add(item);
            }
        }
        this.bottomState=bottomState;

        examAttendId=mHomeworkEventDetailBean.getExam_attend().getExam_attend_id();
    }

    //获取指定下标的UI组，下标越界时取第一个
    public HomeworkEventDetailBean.Item getStartUIWithIndex(int index){
        // An out-of-range index falls back to item 0, for example index 5 with 3 items. UIindex is
        // set here so the next startEvent uses the returned item.
        if (index <0 || index >=mAllItemList.size() ) {
            index = 0;
        }
        UIindex = index;
        return mAllItemList.get(index);
    }

    //开始活动练习
    public void startEvent() {
        // Reads the event at the current UIindex/EventIndex pair.
        List<HomeworkEventDetailBean.EventItem> eventList = mAllItemList.get(UIindex).getEventList();
        HomeworkEventDetailBean.EventItem eventItem = eventList.get(EventIndex);

        // Before-actions run first, so style and page changes are applied before media or a
        // countdown starts.
        runAction(eventItem.getBeforeAction());  //执行动作

        // The next button stays disabled until onProgressUpdated sees few enough seconds left.
        view.setNextButtomEnable(false);  //还原为不可点击
        runEvent(eventItem);  //执行事件

        bottomState.setCountStateString(eventItem.getFormat().getText());    //设置底部的文本
    }

    //执行事件
    private void runEvent(HomeworkEventDetailBean.EventItem eventItem) {
        Log.d("TAG","runEvent"+eventItem.getNodeType());
        // Stored so that pauseEvent, recover and the listener's follow-up act on this event.
        mEventItem=eventItem;
        switch (eventItem.getNodeType()) {
            case "playVideo": //视频播放
                videoPlayerUtil.play();
                videoPlayerUtil.setListener(countdownListener);
                break;
            case "audio": //音频播放
                audioPlayer = getAudioplayer();
                audioPlayer.setLogContext("attendId="+examAttendId + " uiIndex=" + UIindex + " eventIndex="+EventIndex + " nodeId=" + eventItem.getNodeId());

                // The audio file is looked up in the homework directory of this attempt, under the
                // file name taken from the node value.
                File file = new File(FileUtil.getDir("homework", examAttendId), StringUtil.getFileName(eventItem.getNodeValue()));
                audioPlayer.setDataSource(file.getPath());
                // Speed is applied after the data source is set, because it goes through
                // audioPlayer.mediaPlayer.
                setAudioPlayerSpeed();
                audioPlayer.setListener(countdownListener);

                break;
            case "waitTime":
            case "answerTime": //等待时长
                Log.d("TAG","waitTime");
                countdownUtil = getCountdownUtil();
                // The node value must be an integer count, or Integer.parseInt throws.
                countdownUtil.setCountTime(Integer.parseInt(eventItem.getNodeValue()));
                countdownUtil.setListener(countdownListener);
                countdownUtil.start();
                Log.d("TAG","waitTimeend");
                break;
            case "recordTime": //录音倒计时
                Log.d("TAG","runEvent1");
                //先判断麦克风有没有被占用
                STRecorder.getInstance(view.getBaseContext());
                // If the microphone is occupied, the error dialog is shown and the method returns
                // before a listener is attached. No completion then fires, and the sequence waits
                // here.
                if(STRecorder.getRecorderOccupied(view.getBaseContext())){
                    view.showErrorDialog();
                    return;
                }
                recordUtil = getRecordUtil();
                Log.d("TAG","runEvent2");
                // The answer file is named by item id, for example item 42 gives
                // answer/<attendId>/42.mp3, so recording the same item again targets the same
                // path.
                String answerPath = new File(FileUtil.getDir("answer", examAttendId), eventItem.getItemId() + ".mp3").getPath();
                Log.d("TAG","runEvent3");
                recordUtil.setListener(countdownListener);
                recordUtil.startRecord(Integer.parseInt(eventItem.getNodeValue()), answerPath);
                Log.d("TAG","runEvent4");
                break;
            case "recordVideo": // 视频录制
                //先判断麦克风有没有被占用
                STRecorder.getInstance(view.getBaseContext());
                if(STRecorder.getRecorderOccupied(view.getBaseContext())){
                    view.showErrorDialog();
                    return;
                }

                // The prompt video plays while the recorder runs, and this answer uses the same
                // .mp3 naming as recordTime.
                videoPlayerUtil.play();

                recordUtil = getRecordUtil();
                String videoAnswerPath = new File(FileUtil.getDir("answer", examAttendId), eventItem.getItemId() + ".mp3").getPath();
                recordUtil.setListener(countdownListener);
                recordUtil.startRecord(Integer.parseInt(eventItem.getNodeValue()), videoAnswerPath);
                break;
            default:
                Log.d("TAG","未匹配到的事件类型"+eventItem.getNodeType());
                break;
        }
    }

    /**
     * One listener serves every event type. Progress may enable the next button and refreshes the
     * bar and popup, completion advances the sequence, and an error logs the interruption and
     * shows the dialog.
     */
    private CountdownUtil.CountdownListener countdownListener = new CountdownUtil.CountdownListener() {
        @Override
        public void onProgressUpdated(String count,int needDisableCount) {
            Log.d("TAG","onProgressUpdated"+count+"need"+needDisableCount);
            // count is expected as "a:b", and the part after the colon is compared with
            // needDisableCount. For "00:05" with needDisableCount 10, 5 <= 10 enables the next
            // button.
            String[] split = count.split(":");
            String A=split[1];
            Log.d("onProgressUpdated","onProgressUpdated: A="+Integer.parseInt(A)+"B="+needDisableCount);
            if(Integer.parseInt(A)<=needDisableCount){
                view.setNextButtomEnable(true);
            }
            bottomState.setCountString("剩余  "+count);
            // The popup shows only the last character of count; "00:05" shows "5".
            if (countdownPopWidow!=null&&countdownPopWidow.isShowing()) {
                ((TextView) countdownPopWidow.getContentView().findViewById(R.id.homework_exam_item_coutdown_tv)).setText(count.substring(count.length() - 1));
            }
        }
        @Override
        public void onCompletion() {
            Log.d("TAG","goNextEvent");
            goNextEvent();
        }

        @Override
        public void onError(String str) {
            //打印中断日志
            AppUtil.insertLog("OffLine_Exam","","","检测到您的录音因其他App中断","引擎错误"+str);
            view.showErrorDialog();
        }
    };

    /**
     * Set from outside through setCountdownPopWidow; "block" and "hide" display actions do nothing
     * while it is null.
     */
    private PopupWindow countdownPopWidow;

    //执行动作
    public void runAction(List<HomeworkEventDetailBean.Action> actionList) {
        if (actionList ==null || actionList.isEmpty()) {
            return;
        }
        Log.d("TAG","runAction");

        for (HomeworkEventDetailBean.Action action : actionList) {
            if ("changeStyle".equals(action.getNodeType())) { //改变文字样式，上色等
                List<HomeworkEventDetailBean.UIListItem> uiList = mAllItemList.get(UIindex).getUIList();
                for (HomeworkEventDetailBean.UIListItem uiListItem : uiList) {
                    if (uiListItem.getNodeId().equals(action.getAffectObject())) {
                        if(action.getFormat().getColor()!=null){
                            int rgb =Color.parseColor(action.getFormat().getColor());
                            if (action.getFormat().getEndIndex()!=0) {
                                SpannableString spannableString=new SpannableString(uiListItem.getItemObject().getItemContent());
                                spannableString.setSpan(new ForegroundColorSpan(rgb), action.getFormat().getFromIndex(), action.getFormat().getEndIndex(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                uiListItem.setActionSpannableString(spannableString);
                            }else{
                                uiListItem.setActionTextColor(rgb);
                            }
                        }
                        if(action.getFormat().getBackgroundColor()!=null){
                            int rgb =Color.parseColor(action.getFormat().getBackgroundColor());
                            uiListItem.setActionBgColor(rgb);
                        }
                        if(action.getFormat().getText()!=null){
                            uiListItem.setActionText(action.getFormat().getText());
                        }
                        if(action.getFormat().getDisplay()!=null) {
                            //判断弹框动作
                            if ("block".equals(action.getFormat().getDisplay())) {
                                if (countdownPopWidow != null) {
                                    countdownPopWidow.showAtLocation((android.view.View) view.findViewById(R.id.nsv_simu_answer_question_view), Gravity.CENTER, 0, 0);
                                }
                            }else if ("hide".equals(action.getFormat().getDisplay())) {
                                if (countdownPopWidow != null) {
                                    countdownPopWidow.dismiss();
                                }
                            }
                        }
                    }
                }
            } else if ("openPage".equals(action.getNodeType())) {  //可滑动页面
                view.setCanScorll(true, action.getNodeValue());
            } else if ("closePage".equals(action.getNodeType())) {  //不可滑动页面
                view.setCanScorll(false, "");
            } else if ("enableNavCard".equals(action.getNodeType())) {  //显示题号  列表弹出框
                view.initAnswerCardDialog();
            } else if ("openNavCard".equals(action.getNodeType())) {  //允许题号  列表弹出框
                view.setNodepageIsOn(true);
            } else if ("closeNavCard".equals(action.getNodeType())) {  // 禁止 题号列表弹出框
                view.setNodepageIsOn(false);
            } else if ("changePageIndex".equals(action.getNodeType())) {   //跳转具体页面
                if(!StringUtil.isEmpty(action.getNodeValue())){
                    // The node value is parsed as a page index; an empty value skips the jump.
                    view.shScrollPage(Integer.parseInt(action.getNodeValue()), true);
                }
            }
        }
        Log.d("TAG","Actionend");
    }

    // 跳转到下一个事件
    public void goNextEvent(){
        //移除当前所有事件
        cancelEvent();
        completionEvent();
    }

    // 取消正在进行的事件
    public void cancelEvent() {
        if (audioPlayer !=null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
        if (countdownUtil!=null) {
            countdownUtil.stop();
        }
        if (recordUtil!=null) {
            recordUtil.stopRecord();
        }
        // The video is released only after it has actually played.
        if (videoPlayerUtil !=null && !videoPlayerUtil.notPlayed) {
            videoPlayerUtil.release();
        }
    }

    // 暂停事件
    public void pauseEvent() {
        // Recording events are stopped rather than paused, because recover runs them again from
        // the start. A null mEventItem would fail here.
        switch (mEventItem.getNodeType()){
            case "waitTime":
            case "answerTime": //等待时长
                if (countdownUtil !=null && !countdownUtil.isPaused) {
                    countdownUtil.pause();
                }
                break;
            case "recordTime": //录音倒计时
                if (recordUtil !=null) {
                    recordUtil.stopRecord();
                }
                break;
            case "audio": //音频播放
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                }
                break;
            case "playVideo": //视频播放
                if (videoPlayerUtil != null && !videoPlayerUtil.pause) {
                    videoPlayerUtil.pause();
                }
                break;
            case "recordVideo": // 视频录制
                if (videoPlayerUtil != null && !videoPlayerUtil.pause) {
                    videoPlayerUtil.stop();
                }
                if (recordUtil != null) {
                    recordUtil.stopRecord();
                }
                break;
            default:
                Log.d("TAG","未匹配到的事件类型"+mEventItem.getNodeType());
                break;
        }
    }

    // 恢复暂停的事件，录音类事件重新执行
    public void recover() {
        switch (mEventItem.getNodeType()){
            case "waitTime":
            case "answerTime": //等待时长
                // Each resume call checks the matching state first, so calling recover twice does
                // not restart a running countdown or audio.
                if (countdownUtil !=null && countdownUtil.isPaused) {
                    countdownUtil.play();
                }
                break;
            case "recordTime": //录音倒计时
                runEvent(mEventItem);
                break;
            case "audio": //音频播放
                if (audioPlayer != null && !audioPlayer.isPlaying()) {
                    audioPlayer.play();
                }
                break;
            case "playVideo": //视频播放
                if (videoPlayerUtil != null && videoPlayerUtil.pause) {
                    videoPlayerUtil.play();
                }
                break;
            case "recordVideo": // 视频录制
                runEvent(mEventItem);
                break;
            default:
                Log.d("TAG","未匹配到的事件类型"+mEventItem.getNodeType());
                break;
        }
    }

    /**
     * End-actions belong to the event just finished, so they run before EventIndex moves. For an
     * item with 2 events at EventIndex 1, EventIndex becomes 2 and 2 <= 2 closes the item: UIindex
     * grows, the answer is saved and EventIndex resets to 0. Once UIindex reaches the list size,
     * answers are uploaded and no further event starts. Otherwise the next item's view is set and
     * started on the UI thread.
     */
    private void completionEvent() {
        HomeworkEventDetailBean.Item item = mAllItemList.get(UIindex);
        runAction(item.getEventList().get(EventIndex).getEndAction());
        view.setNextButtomEnable(false);

        EventIndex++;
        if (mAllItemList.get(UIindex).getEventList().size()<=EventIndex) {  //这个UI 里面的event执行完了
            UIindex++;
            //更新回答
            setItemAnswer(item);
            Log.e("TAG", "completionEvent: " );
            EventIndex =0; //UIindex++后的下一个为0
            if (mAllItemList.size()<=UIindex) {  //所有题目已经考完了，上传答案
               view.mSkipPopup=true;
               saveAnswerManager.uploadAnswer(examAttendId, (BaseDatabindActivity) view);
            }else{
                //更新ui
                AppUtil.runOnUiThread(()-> {
                    view.setNowView(mAllItemList.get(UIindex));  //切换到新的UI界面
                    Log.e("TAG", "startEvent:1 " );
                    startEvent();  //新event执行
                });
            }
        }else{
            Log.e("TAG", "startEvent:2 " );
            startEvent(); //新event执行
        }
    }

    // 保存该题的答案
    private void setItemAnswer(HomeworkEventDetailBean.Item item) {
        saveAnswerManager.writeAnswer(item, examAttendId);
    }

    public void setVideoPlayerUtil(VideoPlayerUtil videoPlayerUtil) {
        this.videoPlayerUtil = videoPlayerUtil;
    }

    private void setAudioPlayerSpeed() {
        // 设置播放速度
        float examSpeed = SpUtil.getFloat("examSpeed", 0f);
        if (examSpeed > 0f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //只有android 6.0才有setPlaybackParams
            PlaybackParams playbackParams = audioPlayer.mediaPlayer.getPlaybackParams();
            playbackParams.setSpeed(examSpeed);    //1.0为原速，大于1加速，小于1减速
            try {
                audioPlayer.mediaPlayer.setPlaybackParams(playbackParams);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The lazy getters keep one instance per presenter across events. releaseAllEvent nulls them,
     * so the next use builds a fresh one.
     */
    private AudioPlayer getAudioplayer() {
        if (audioPlayer ==null) {
            audioPlayer = new AudioPlayer();
        }
        return audioPlayer;
    }

    private RecordUtil getRecordUtil() {
        if (recordUtil ==null) {
            recordUtil = new RecordUtil(view.getBaseContext());
        }
        return recordUtil;
    }

    private CountdownUtil getCountdownUtil() {
        if (countdownUtil ==null) {
            countdownUtil = new CountdownUtil();
        }
        return countdownUtil;
    }

    public void setCountdownPopWidow(PopupWindow countdownPopWidow) {
        this.countdownPopWidow = countdownPopWidow;
    }

    public void onDestroy() {
        releaseAllEvent();
    }

    // 退出考试时需要释放内存
    public void releaseAllEvent(){
        if (videoPlayerUtil!=null) {
            videoPlayerUtil.release();
            videoPlayerUtil = null;
        }
        if (audioPlayer!=null) {
            audioPlayer.release();
            audioPlayer =null;
        }
        if (recordUtil !=null) {
            recordUtil.release();
            recordUtil =null;
        }
        if (countdownUtil !=null) {
            countdownUtil.release();
            countdownUtil =null;
        }
    }
}
