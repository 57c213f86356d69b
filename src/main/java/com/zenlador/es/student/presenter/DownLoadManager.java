/*
 * Downloads a queue of URLs one at a time into a fixed directory and skips any URL whose target
 * file already exists. add() posts onto a private HandlerThread, where CheckList() takes the head
 * of the list and either drops it because its file is on disk or calls run(). run() starts a
 * Retrofit download and saves the body with saveFile(), then reposts CheckList() at once on
 * success or after 2 seconds on failure. The isrun flag allows a single download in flight, and
 * close together with colse() stops new work.
 */
package com.zenlador.es.student.presenter;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.network.FileService;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.StringUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownLoadManager {
    /**
     * Pending URLs in arrival order; the head stays in the list while it downloads and is removed
     * only when a later CheckList() or run() finds its file on disk.
     */
    private List<String> list = new LinkedList<>();
    /**
     * Set by run() and cleared in the download's success or error callback; while it is set
     * CheckList() does nothing, so only one download is started at a time.
     */
    private boolean isrun;
    /**
     * URL currently being processed, taken from the list head by CheckList() or run().
     */
    private String bean;
    String dir;
    BaseWangFragment view;
    UpLoadPhotoHandler handler ;
    public boolean close;

    Runnable checkCallBack;

    public DownLoadManager(BaseWangFragment activity,String dir) {
        view = activity;
        // Reposted after each download finishes; it clears pending messages posted with this
        // manager as token, then rescans the queue on the handler thread.
        checkCallBack = ()->{
            if (handler != null) {
                handler.removeCallbacksAndMessages(DownLoadManager.this);
            }
            CheckList();
        };
        this.dir = dir;
        // Each manager owns its own HandlerThread, named after the fragment class, whose looper
        // colse() quits.
        handler = UpLoadPhotoHandler.createOnNewThread(view.getClass().getSimpleName());
    }

    private void CheckList(){
        PLog.e("CheckList");
        // Worked trace: list [a, b] with a already saved removes a, and the recursion picks b; if
        // b's file is missing, run() starts it. An empty list ends the scan without doing
        // anything.
        if (!isrun){
            if (list.size()>0){
                bean = list.get(0);
                File file = new File(dir,StringUtil.getLocalName(bean));
                if (file.exists()) {
                    PLog.e("CheckList remove" + file);
                    list.remove(bean);
                    CheckList();
                }else {
                    run();
                }
            }
        }
    }

    /**
     * Marks isrun, skips leading entries that already exist on disk and starts one asynchronous
     * download for bean, returning before any data is written.
     */
    private void run(){
        if (close)
            return;

        isrun = true;///启动下载开关

        // Local copy, so the callbacks below keep the URL this download was started for even if
        // the field is later reassigned.
        String bean = this.bean;

        File file= new File(dir,StringUtil.getLocalName(bean));
        // Repeats CheckList()'s existence test and walks on through further finished entries; if
        // every remaining entry exists, isrun is reset so the next add() can start work.
        if (file.exists()) {
            PLog.e("CheckList remove" + file);
            list.remove(bean);
            if (list.size() > 0) {
                this.bean = list.get(0);
                run();
            } else {
                isrun = false;
            }
            return;
        }
        if (close)
            return;

        getFileSetvice()
                .download(bean)
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        // Runs on the io scheduler: the whole body is streamed to disk before
                        // anything is emitted downstream.
                        File file1 = saveFile(responseBody.byteStream(), dir,StringUtil.getLocalName(bean));
                        // RxJava 2 does not allow map to return null, so a failed save becomes a
                        // File object whose exists() check in the subscriber then chooses between
                        // success and retry.
                        if (file1 == null) {
                            file1 = new File("33");
                        }
                        return file1;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<File>() {
                    // Runs on the single scheduler thread, and both branches hand the next scan
                    // back to the handler thread. A null handler means colse() already ran, so
                    // nothing is rescheduled. A failed rename in saveFile() also leads to the
                    // retry branch, because the returned file then does not exist.
                    @Override
                    public void accept(File file) throws Exception {
                        if (!file.exists()){////文件没正常打开，等下次再尝试下载
                            isrun = false;
                            if (handler != null) {
                                handler.postDelayed(checkCallBack, 2000);//2秒后再尝试
                            }
                        } else {////下载成功后轮询完成的列表
                            isrun = false;
                            if (handler != null) {
                                handler.post(checkCallBack);
                            }
                        }
                    }

                },(e)->{
                    // Network or stream errors leave the URL at the head and retry it after 2
                    // seconds, so retries go on until it succeeds or the manager is closed.
                    isrun = false;
                    if (handler != null) {
                        handler.postDelayed(checkCallBack, 2000);
                    }
                });

    }

    /**
     * Builds a fresh OkHttpClient and Retrofit instance for each download, with the RxJava 2 call
     * adapter so FileService methods return Rx types.
     */
    private FileService getFileSetvice() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://res.downloads.example")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(FileService.class);
    }

    /**
     * Ignored once closed. The URL is appended on the handler thread after 10 ms, so add() and
     * CheckList() change the list on the same thread. Duplicates are accepted and dropped later,
     * once the first copy is saved.
     */
    public void add(String url) {
        if (close)
            return;

        if (handler != null){
            handler.postDelayed(() -> {
                if (close)
                    return;
                list.add(url);
                CheckList();
            }, 10);
        }
    }

    /**
     * Handles no messages itself; it only runs posted Runnables on its own HandlerThread looper.
     */
    private static class UpLoadPhotoHandler extends Handler {
        public UpLoadPhotoHandler(Looper looper) {
            super(looper);
        }

        public static UpLoadPhotoHandler createOnNewThread(String name) {
            HandlerThread uploadThread = new HandlerThread(name);
            uploadThread.start();
            return new UpLoadPhotoHandler(uploadThread.getLooper());
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * Drops every pending Runnable, stops the looper thread, nulls the handler so callbacks skip
     * rescheduling, and empties the queue. A download already running still completes, and its
     * callbacks then find no handler.
     */
    public void colse() {
        PLog.e("close");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
            handler = null;
        }

        if (!close)
            close = true;
        list.clear();
    }
    /**
     * Streams the body in 2048-byte chunks to destFileName.tmp, then renames it to destFileName,
     * so the final name appears only once the data is complete and a partial file never passes the
     * existence test. On any exception it deletes the temp file and returns null. If only the
     * rename fails, the File is still returned but does not exist.
     */
    private File saveFile(InputStream inputStream, String destFileDir,String destFileName){
        PLog.e("start"+destFileName);
        int len = 2048;
        FileOutputStream fos = null;
        File file = null;
        File folder = null;
        File tempName = null;
        byte[] buf = new byte[len];
        int c;
        try {
            folder = new File(destFileDir);
            if (!folder.exists()) folder.mkdirs();//如果文件夹不存在，则创建，可以创建多级
            tempName = new File(folder,destFileName+".tmp");
            file = new File(folder,destFileName);
            // A leftover .tmp from an earlier interrupted attempt is removed before the new write
            // starts.
            if (tempName.exists())
                tempName.delete();
            fos = new FileOutputStream(tempName);
            while ((c = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, c);
            }
            fos.flush();
            if (tempName.renameTo(file)==false){
                PLog.e("renameTo failed");
            }else {
                PLog.e("renameTo success");
            }
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        } finally {
            if (fos!=null) {
                try {
                    fos.close(); //用完流一定要关闭才会释放空间
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream!=null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            PLog.e("end"+destFileName);
        }
        if (file ==null){
            tempName.delete();
        }
        return file;
    }
}
