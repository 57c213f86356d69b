/*
 * Shows the graded result of a dubbing homework and lets the student save the dubbing video to the
 * phone's gallery. onInitData first indexes the per-sentence results by item id. It then fills the
 * three star bars, total score, speed and title from the attempt, and builds the sentence list,
 * whose rows look up that index. Last, it sets the local video path and calls initPlayer. Each row
 * shows its score, and once a background parse of the stored word result finishes, the row's
 * English line is replaced with styled text. Saving copies the local video into DCIM/<package
 * name>, through a MediaStore insert on Android 10 (Q) and later and through a direct file copy
 * plus a media scan before that.
 */
package com.zenlador.es.student.activity.homework;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemCommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemTypeSupport;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.MySpacesItemDecoration;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.view.XLHRatingBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HomeworkDubDetailActivity extends HomeworkDubBaseActivity {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.rb_rating_bar_1)
    public XLHRatingBar fluencyBar;
    @BindView(R.id.rb_rating_bar_2)
    public XLHRatingBar accuracyBar;
    @BindView(R.id.rb_rating_bar_3)
    public XLHRatingBar completeBar;

    @BindView(R.id.tv_homework_dubing_speed_content)
    public TextView speedTv;
    @BindView(R.id.tv_homework_dubing_detail_score)
    public TextView scoreTv;
    @BindView(R.id.dunbing_download_detail_btn)
    public Button download_btn;

    @BindView(R.id.tv_dub_title)
    public TextView tv_dub_title;

    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas;
    CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> adapter;
    /**
     * Per-sentence results keyed by item id, filled by setMapWithModel. A later result with the
     * same id replaces an earlier one. A row with no entry shows no score, and its voice button
     * does nothing.
     */
    private Map<String, ExerciseDeatailBean.ExamAttendResultBean> map = new HashMap<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_dubing_detail;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // Taps arriving within 500 ms after an accepted one are dropped, so a double tap opens one
        // dialog. The subscription ends at DESTROY, and errors go to PLog.e.
        RxView.clicks(download_btn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> DialogUtil.showDialog12(mContext, "温馨提示", "是否保存视频至手机相册", "确定", "取消", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        // videoURLString holds the path set in onInitData; the boolean result only
                        // picks which short toast is shown.
                        if (saveVideoToAlbum(mContext, videoURLString)) {
                            ToastUtil.showShort("保存成功！");
                        } else {
                            ToastUtil.showShort("保存失败！");
                        }
                    }

                    @Override
                    public void noListener() {

                    }
                }), PLog::e);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Must run before init(rvList), because each row's convert reads map to find its result.
        setMapWithModel();
        // transStar divides each sub-score string by 20, e.g. "85" gives 4.25 stars; a value that
        // does not parse as a number throws here.
        fluencyBar.setRating(transStar(detailBean.getExam_attend().getVideo_result().getFluency()));
        accuracyBar.setRating(transStar(detailBean.getExam_attend().getVideo_result().getAccuracy()));
        completeBar.setRating(transStar(detailBean.getExam_attend().getVideo_result().getComplete()));
        scoreTv.setText(String.valueOf(detailBean.getExam_attend().getRatio_score()));
        tv_dub_title.setText(detailBean.getExam_attend().getExam_title());
        speedTv.setText(detailBean.getExam_attend().getVideo_result().getSpeed() + "词/分钟");
        init(rvList);
        // Assigned before initPlayer is called, and later used as the source file when saving. The
        // file name is the exam id plus ".mp4", e.g. exam 42 gives "42.mp4".
        videoURLString = FileUtil.getDir("homework", detailBean.getExam_attend().getExam_id() + ".mp4").getPath();
        initPlayer();
    }


    public void init(RecyclerView rvList) {
        // Only the first paper_detail entry is listed; an empty paper_detail list throws here.
        mDatas = detailBean.getPaper_info().getPaper_detail().get(0).getInfo();
        adapter =
                new MultiItemCommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>(mContext, mDatas, new MultiItemTypeSupport<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>() {
                    @Override
                    public int getItemViewType(int position, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean) {
                        // Every row reports type 0, so getLayoutId always returns the one sentence
                        // layout.
                        return 0;
                    }

                    @Override
                    public int getLayoutId(int itemType) {
                        return R.layout.item_homework_dubing_detail;
                    }
                }) {
                    @Override
                    public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, int postion) {
                        // Only the first item of each info entry is read for the id, texts and
                        // score lookup; an info entry with no items throws.
                        String item_id = infoBean.getItems().get(0).getItem_id();
                        ExerciseDeatailBean.ExamAttendResultBean bean = map.get(item_id);
                        // exam_score is treated as a fraction of 1. For example, "0.9" times 100
                        // formats as "90", transScore turns that into 90, and the row shows "90分".
                        // Rows without a result show an empty score.
                        holder.setText(R.id.tv_eng_main, infoBean.getItems().get(0).getEn_translation())
                                .setText(R.id.tv_ch_main, infoBean.getItems().get(0).getZh_translation())
                                .setText(R.id.tv_dubing_detail_index, String.format("%d、", (postion + 1)))
                                .setText(R.id.tv_dubing_detail_point, bean == null ? "" : transScore(String.format("%.0f", Double.parseDouble(bean.getExam_score()) * 100)) + "分");
                        // The click reads the captured bean, so a row without a result ignores
                        // taps; otherwise the user's answer is passed to httpSoundVoice.
                        holder.setOnClickListener(R.id.img_dubing_detail_voice, view -> { if (bean != null) ViewLogicUtil.httpSoundVoice(view, bean.getUser_answer()); });
                        // The tag records which result this TextView was last bound to. It is set
                        // on every bind, including to null, so a job started for an earlier bind
                        // of a recycled view can tell that it is stale.
                        holder.getView(R.id.tv_eng_main).setTag(R.id.tv_eng_main, bean);
                        if (bean != null) {
                            TextView view = holder.getView(R.id.tv_eng_main);
                            // The stored score JSON is parsed into WordResult and turned into a
                            // styled string on an io thread, then applied on the main thread.
                            // Until then the plain English text set above stays visible. Parse
                            // errors are logged and leave the plain text in place.
                            Observable.just(bean)
                                    .map(bean1 -> (WordResult) GsonUtil.parseJson(bean.getScore_result(), WordResult.class))
                                    .map(result -> SpannableStringUtil.getSpanStr(result.getResult().getWords()))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(text -> {
                                        // Identity check against the tag: if the view was rebound
                                        // to another row before this job finished, the result is
                                        // dropped instead of overwriting the new row's text.
                                        if (view.getTag(R.id.tv_eng_main) == bean) {
                                            view.setText(text);
                                        }
                                    }, PLog::e);
                        }
                    }
                };
        rvList.setLayoutManager(getLayoutManager());
        rvList.addItemDecoration(new MySpacesItemDecoration());
        rvList.setAdapter(adapter);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    public void setMapWithModel() {
        // Each result is stored under its item id. A null result list throws here.
        for (ExerciseDeatailBean.ExamAttendResultBean bean : detailBean.getExam_attend_result()) {
            map.put(bean.getItem_id(), bean);
        }
    }

    private Float transStar(String score) {
        return Float.parseFloat(score) / 20;
    }

    /**
     * Parses and truncates toward zero, e.g. "87.6" gives "87". When given the already rounded
     * text from convert, it only strips any fraction.
     */
    private String transScore(String score) {
        return String.valueOf((int) Double.parseDouble(score));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // player is only released when it exists. The shared AudioPlayerManager, obtained through
        // the application instance, is released either way.
        if (player != null) {
            player.onDestroy();
        }
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
    }


    /**
     * 保存视频至系统相册
     *
     * @param context   上下文
     * @param videoFile 源视频文件
     * @return 成功/失败
     */
    public static boolean saveVideoToAlbum(Context context, String videoFile) {
        // Chooses by the device's API level: below Q the file is copied directly into public DCIM,
        // otherwise it goes through MediaStore.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return saveVideoToAlbumBeforeQ(context, videoFile);
        } else {
            return saveVideoToAlbumAfterQ(context, videoFile);
        }
    }

    /**
     * Q及以上版本保存视频至系统相册
     *
     * @param context   上下文
     * @param videoFile 源视频文件
     * @return 成功/失败
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static boolean saveVideoToAlbumAfterQ(Context context, String videoFile) {


        Uri localUri = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            File file = new File(videoFile);
            long date = System.currentTimeMillis();
            // The values hold the DCIM/<package> relative path, the name, the MIME type, the dates
            // and the size taken from the source file.
            ContentValues values = getVideoContentValues(context, file, date);
            // The insert creates the gallery entry first; the bytes are then written through the
            // returned Uri.
            localUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            copyFileAfterQ(context, contentResolver, file, localUri);
            // The same ContentValues object is cleared and reused, so the update only touches
            // IS_PENDING, setting it to 0 after the copy.
            values.clear();
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            context.getContentResolver().update(localUri, values, null, null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri));

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // If a row was inserted before the failure, it is deleted so no empty gallery entry
            // remains. A failure during that delete is only printed.
            if (localUri != null) {
                try {
                    context.getContentResolver().delete(localUri, null, null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Q以下版本保存视频至系统相册
     *
     * @param videoFile 源视频文件
     * @return 成功/失败
     */
    private static boolean saveVideoToAlbumBeforeQ(Context context, String videoFile) {


        File pathDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File videoSrcFile = new File(videoFile);

        // The destination is DCIM/<package name>/<source file name>, the same folder that
        // RELATIVE_PATH names on Q and later. FileOutputStream overwrites an existing file of that
        // name.
        File videoDestinationFile = new File(pathDir, context.getPackageName() + File.separator + videoSrcFile.getName());

        FileInputStream inputStream = null;
        BufferedOutputStream outputStream = null;

        try {
            inputStream = new FileInputStream(videoSrcFile);
            // Creates DCIM/<package name> when missing. The result is not checked; a failure shows
            // up as an exception when the output stream is opened.
            videoDestinationFile.getParentFile().mkdirs();
            outputStream = new BufferedOutputStream(new FileOutputStream(videoDestinationFile));
            int read = -1;
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks until read returns -1 at end of file; the buffered stream
            // batches the writes.
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);

            }

            // Asks the media scanner to index the new file. The empty callback ignores the
            // outcome, and the method returns true without waiting for the scan.
            MediaScannerConnection.scanFile(context, new String[]{videoDestinationFile.getAbsolutePath()}, new String[]{"video/*"}, (path, uri) -> {
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the return value is chosen. Closing the BufferedOutputStream flushes its
            // last buffered bytes to the file.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 是否需要复制文件
     *
     * @param context              上下文环境
     * @param localContentResolver 资源解析器
     * @param tempFile             源文件
     * @param localUri             插入后的Uri地址
     * @throws IOException 文件复制异常
     */
    private static void copyFileAfterQ(Context context, ContentResolver localContentResolver, File tempFile, Uri localUri) throws IOException {

        // Copies only when both the device and targetSdkVersion are Q or newer. Otherwise nothing
        // is written. The source file is kept either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int targetVersion = context.getApplicationInfo().targetSdkVersion;
            if (targetVersion >= Build.VERSION_CODES.Q) {
                // try-with-resources closes the stream even when Files.copy throws. The
                // IOException then propagates to saveVideoToAlbumAfterQ, which deletes the
                // inserted row.
                try (OutputStream outputStream = localContentResolver.openOutputStream(localUri)) {
                    Files.copy(tempFile.toPath(), outputStream);
                }
            }
        }
    }

    /**
     * 构造写入系统相册的ContentValues
     *
     * @param context 上下文环境
     * @param file    文件
     * @param date    时间
     * @return ContentValues
     */
    public static ContentValues getVideoContentValues(Context context, File file, long date) {
        ContentValues values = new ContentValues();
        // RELATIVE_PATH exists only from Q, so older devices depend on the path built in
        // saveVideoToAlbumBeforeQ instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        }
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // The same millisecond timestamp is written to all three date columns.
        values.put(MediaStore.Video.Media.DATE_TAKEN, date);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, date);
        values.put(MediaStore.MediaColumns.DATE_ADDED, date);
        // file.length() returns 0 when the file does not exist.
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        return values;
    }
}
