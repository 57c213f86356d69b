/*
 * Sets up a video part. It finds the video file in the exam's local homework directory, sizes the
 * SurfaceView to a 16:9 box across the screen width, and starts playback at once through a new
 * VideoPlayerUtil kept in the public videoPlayerUtil field. Playback starts while the view is
 * still being built, before it is returned to the caller.
 */
package com.zenlador.es.student.factroy.homeworkExam;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.common.utils.CountdownUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.VideoPlayerUtil;
import com.zenlador.es.student.databinding.LayoutHomeworkExamPartVideoBinding;

import java.io.File;
import java.io.IOException;

public class PartVideoUIListItemHandler extends UIListItemHandler {
    public VideoPlayerUtil videoPlayerUtil;
    private CountdownUtil.CountdownListener listener;

    public PartVideoUIListItemHandler(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View itemHandle(HomeworkEventDetailBean.UIListItem uiListItem,String examId) {
        LayoutHomeworkExamPartVideoBinding binding=LayoutHomeworkExamPartVideoBinding.inflate(inflater,null,false);
        File videoDir = FileUtil.getDir("homework",examId);
        File videoFile = new File(videoDir, StringUtil.getFileName(uiListItem.getNodeValue()));
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) inflater.getContext().getSystemService(Context.WINDOW_SERVICE);
        // The metrics come from the default display, so width is the full display width in pixels,
        // not the width of any parent view.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        // 16:9 video area across the full screen width
        int height= (int) (width*9f/16f);
        ViewGroup.LayoutParams params=binding.homeworkExamPartVideoSv.getLayoutParams();
        params.height=height;
        videoPlayerUtil=new VideoPlayerUtil();
        videoPlayerUtil.setmSurfaceView(binding.homeworkExamPartVideoSv);
        try {
            // If play throws an IOException, the stack trace is printed and the view is still
            // returned, with no video playing.
            videoPlayerUtil.play(videoFile.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }
}
