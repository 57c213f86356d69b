/*
 * Supports the answer-detail screen. It passes its two data requests to the shared network helper,
 * maps an audio URL and answer type to a local file under a per-paper directory, and formats audio
 * durations as zero-padded mm:ss text. A whole file's total length comes from preparing a
 * short-lived MediaPlayer on that file. Playback progress text is built from millisecond values
 * the caller supplies. All time text goes through getFriendlyString for padding.
 */
package com.zenlador.es.student.main.homepage.controller;

import android.media.MediaPlayer;

import com.zenlador.es.student.common.network.NetworkHelper;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.main.homepage.view.activity.AnswerDetailActivity;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AnswerDetailController {
    /*******************************************************************************
     * 持有对象
     ******************************************************************************/
    private AnswerDetailActivity mAnswerDetailActivity;

    /*******************************************************************************
     * 构造方法
     ******************************************************************************/
    public AnswerDetailController(AnswerDetailActivity context) {
        this.mAnswerDetailActivity = context;
    }

    /*******************************************************************************
     * 功能方法
     ******************************************************************************/

    /**
     * 功能描述:加载试卷答案详情
     */
    public void loadPaperAnswerDetailData(String url, Map<String, String> params, NetworkCallbackImp networkCallbackImp) {
        //请求接口
        NetworkHelper.getInstance().getAsyncParams(url, params, networkCallbackImp);
    }


    /**
     * 功能描述:根据音频文件名称获取本地的音频文件，不存在则去创建，最后返回音频文件
     * 其他: audios/548281152/20c92df4139c425e9931ee4f8d5747c2.mp3
     */
    public File getMediaFile(String url, String paperId, String answerType) {
        ///20c92df4139c425e9931ee4f8d5747c2.mp3
        String audioFileName = url.substring(url.lastIndexOf("/"));
        File fileTypeDir;//音频文件父级文件目录对象
        // Special and simulation answers share the exercise directory and wrong-homework answers
        // get their own. Homework and any unrecognised type fall back to the homework directory.
        // Each gets a subfolder named "_" + paperId, e.g. paperId 7 gives <homework dir>/_7. A
        // null answerType throws NullPointerException at the switch.
        switch (answerType) {
            case "special":
            case "simulation":
                fileTypeDir = new File(FileUtil.getExciseDir(), "_" + paperId);
                break;
            case "homework_wrong":
                fileTypeDir = new File(FileUtil.getHomeWorkWrongDir(), "_" + paperId);
                break;
            case "homework":
                fileTypeDir = new File(FileUtil.getHomeWorkDir(), "_" + paperId);
                break;
            default:
                fileTypeDir = new File(FileUtil.getHomeWorkDir(), "_" + paperId);
                break;
        }
        // Only the directory is created here; the returned audio File may not exist yet.
        if (!fileTypeDir.exists()) {
            fileTypeDir.mkdirs();
        }
        // The name keeps its leading slash, e.g. "audios/548281152/ab.mp3" gives "/ab.mp3".
        // java.io.File resolves that child relative to the parent, so the file still lands inside
        // the directory. A URL with no slash makes substring(-1) throw.
        return new File(fileTypeDir, audioFileName);
    }


    /**
     * 功能描述:返回"00:00/总时长"格式的文本
     */
    public String getMediaCurrentTotalTimeText(File audioFile) {
        // The elapsed part is fixed at 00:00, so this is the label shown before playback starts.
        return "00:00" + "/" + getFriendlyLengthText(audioFile);
    }

    /**
     * 功能描述:h获取到一个音频文件的易懂的总时长
     */
    public String getFriendlyLengthText(File audioFile) {
        StringBuilder friendlyTimeTextStringBuilder = new StringBuilder();
        //1.构建一个播放器
        MediaPlayer mediaPlayer = new MediaPlayer();
        // prepare() runs synchronously and reads the file, so this blocks the calling thread. On
        // IOException the player is released and "00:00" is returned in place of a duration.
        try {
            //2.设置音频数据来源
            mediaPlayer.setDataSource(audioFile.getPath());
            //3。准备
            mediaPlayer.prepare();
            //4.获取时长,毫秒为单位
            int totalTimeMillis = mediaPlayer.getDuration();
            //5.转化成易懂的结果
            long totalMinutes = TimeUnit.MILLISECONDS.toMinutes(totalTimeMillis);
            // Seconds are the remainder after whole minutes, e.g. 108000 ms gives 1 min and 108 −
            // 60 = 48 s, so "01:48". Minutes are not wrapped into hours, so 125 minutes shows as
            // "125".
            long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(totalTimeMillis) - TimeUnit.MINUTES.toSeconds(totalMinutes);
            //6.释放播放器
            mediaPlayer.release();
            //7.拼接一个易懂的字符串
            friendlyTimeTextStringBuilder.append(getFriendlyString(totalMinutes));
            friendlyTimeTextStringBuilder.append(":");
            friendlyTimeTextStringBuilder.append(getFriendlyString(totalSeconds));
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            friendlyTimeTextStringBuilder.append("00:00");
        }
        return friendlyTimeTextStringBuilder.toString();
    }

    /**
     * 功能描述: 获取到正在播放的音频的易懂的信息,格式为(00:01/01:48)
     * 参数描述:total,当前播放的总时长
     * 参数描述:current,当前播放到的位置
     */
    public String getAudioCurrentTotalLengthText(long total, long current) {
        //1.先把当前播放到的地方转换成易懂的描述
        long currentMinutes = TimeUnit.MILLISECONDS.toMinutes(current);
        // Uses the same split as the total, and partial seconds are truncated. For example,
        // current 1500 ms and total 108000 ms give "00:01/01:48".
        long currentSeconds = TimeUnit.MILLISECONDS.toSeconds(current) - TimeUnit.MINUTES.toSeconds(currentMinutes);
        //2.再把总时长转换成易懂的描述
        long totalMinutes = TimeUnit.MILLISECONDS.toMinutes(total);
        long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(total) - TimeUnit.MINUTES.toSeconds(totalMinutes);
        //3.拼接成易懂的字符串
        return new StringBuilder().append(getFriendlyString(currentMinutes)).append(":").append(getFriendlyString(currentSeconds)).append("/").append(getFriendlyString(totalMinutes)).append(":").append(getFriendlyString(totalSeconds)).toString();
    }

    /**
     * 功能描述:判断是否满足需要添加0的条件
     */
    private String getFriendlyString(long src) {
        // Pads single digits only: 5 becomes "05", while 48 and any value of 100 or more pass
        // through unchanged.
        if (src <= 9) {
            return "0" + src;
        }
        return String.valueOf(src);
    }

    /**
     * Same pass-through as loadPaperAnswerDetailData; the result arrives only through the supplied
     * callback.
     */
    public void loadWordInterpretation(String url, Map<String, String> params, NetworkCallbackImp networkCallbackImp) {
        //请求接口
        NetworkHelper.getInstance().getAsyncParams(url, params, networkCallbackImp);
    }
}
