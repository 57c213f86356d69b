/*
 * Downloads a queue of URLs one at a time into a fixed directory, skipping entries whose file
 * already exists, with the lifetime tied to an activity. New URLs arrive through a private
 * HandlerThread, a successful download rescans directly on the RxJava single scheduler thread, and
 * failed downloads are rescanned after 2 seconds on the handler thread. Because the queue is
 * touched from several threads, CheckList() is synchronized, add() and colse() lock the list on
 * the same monitor, and isrun is volatile.
 */
package com.zenlador.es.student.presenter;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.network.FileService;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.StringUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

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

public class DownLoadManagerAc {
    /**
     * Pending URLs guarded by this object's monitor; the head stays listed during its download and
     * is removed by a later scan that finds its file.
     */
    private List<String> list = new LinkedList<>();
    /**
     * Volatile so that a reset on the single scheduler thread is seen by scans running on the
     * handler thread.
     */
    private volatile boolean isrun;
    private String bean;
    String dir;
    BaseWangActivity view;
    UpLoadPhotoHandler handler ;
    public boolean close;
    Runnable checkCallBack;
    public DownLoadManagerAc(BaseWangActivity activity, String dir) {
        view = activity;
        // Rescans the queue, then clears pending messages posted with this manager as token.
        checkCallBack = ()->{
            CheckList();
            handler.removeCallbacksAndMessages(DownLoadManagerAc.this);
        };
        this.dir = dir;
        handler = UpLoadPhotoHandler.createOnNewThread(view.getClass().getSimpleName());
    }

    /**
     * Runs on the handler thread after add() or a retry, and on the single scheduler after a
     * success. The lock together with isrun stops two threads from starting a download for the
     * same head. Example: with list [a, b] and a already on disk, a is dropped and b is started.
     */
    private synchronized void CheckList(){
        if (!isrun){
            if (list.size()>0){
                bean = list.get(0);
                File file = new File(dir,StringUtil.getLocalName(bean));
                if (file.exists()) {
                    list.remove(bean);
                    CheckList();
                }else {
                    run();
                }
            }
        }
    }

    /**
     * Reached from CheckList() with its lock held. It marks isrun, skips finished head entries and
     * starts one asynchronous download, returning before any data arrives.
     */
    private void run(){
        if (close)
            return;

        isrun = true;///启动下载开关

        // Local copy, so the map function below saves under the name of the URL this download was
        // started for.
        String bean = this.bean;

        File file= new File(dir,StringUtil.getLocalName(bean));
        // Same existence test as CheckList(), repeated while moving along the list; when every
        // entry is already present, isrun is cleared.
        if (file.exists()) {
            list.remove(bean);
            if (list.size() > 0) {
                this.bean = list.get(0);
                run();
            } else {
                isrun = false;
            }
            return;
        }
        PLog.e("run 2");
        if (close)
            return;

        getFileSetvice()
                .download(bean)
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        // Runs on the io scheduler and writes the whole body before emitting.
                        File file = saveFile(responseBody.byteStream(), dir,StringUtil.getLocalName(bean));
                        // A null result cannot be emitted from map in RxJava 2, so it is replaced
                        // by a File object whose exists() check below then sends the flow to the
                        // retry branch.
                        if (file == null) {
                            file = new File("33");
                        }
                        return file;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(downloaded -> {
                    if (!downloaded.exists()){////文件没正常打开，等下次再尝试下载
                        isrun = false;
                        // Reads the field once, so a concurrent colse() nulling it between the
                        // check and the post cannot cause a NullPointerException.
                        UpLoadPhotoHandler handler = this.handler;
                        if (handler != null) {
                            handler.postDelayed(()->CheckList(), 2000);//2秒后再尝试
                        }

                    } else {////下载成功后轮询完成的列表
                        // On success the rescan runs right here on the single scheduler thread; it
                        // removes the just-saved head and starts the next missing entry.
                        isrun = false;
                        CheckList();
                    }

                },(e)->{
                    // Errors keep the URL at the head and retry it after 2 seconds, as long as the
                    // handler still exists.
                    isrun = false;
                    UpLoadPhotoHandler handler = this.handler;
                    if (handler != null) {
                        handler.postDelayed(()->CheckList(), 2000);
                    }
                });
    }

    /**
     * Creates a new OkHttpClient and Retrofit instance per download, using the RxJava 2 call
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
     * Ignored once closed. The append runs 10 ms later on the handler thread under the monitor
     * CheckList() uses, and a scan follows at once.
     */
    public void add(String url) {
        if (close)
            return;

        handler.postDelayed(()->{
            if (close)
                return;
            synchronized (DownLoadManagerAc.this) { list.add(url); }
            CheckList();
        },10);
    }

    /**
     * Handles no messages; it only runs posted Runnables on its own HandlerThread.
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
     * Removes pending Runnables, quits the looper, nulls the handler so callbacks stop
     * rescheduling, sets close and clears the queue under the list lock.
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
        synchronized (this) {
            list.clear();
        }
    }
    /**
     * Writes the stream in 2048-byte chunks to a .tmp file and renames it to the final name, so
     * only complete files ever match the existence checks. On an exception it deletes the temp
     * file and returns null. A failed rename returns a File that does not exist.
     */
    private File saveFile(InputStream inputStream, String destFileDir, String destFileName){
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
