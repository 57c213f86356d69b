/*
 * Runs a microphone test. Tapping the start image hides it, shows an animation and starts a
 * recording through the shared SkManager. A countdown in the text view then runs down and stops
 * the recording, and tapping the animation stops it early. When the recorder reports its end, the
 * returned JSON is parsed off the main thread. A success dialog appears only if result.overall is
 * above zero; any other outcome, including unparsable JSON, shows the failure dialog.
 * clearDisposable is called before each countdown is added and on every stop tap.
 */
package com.zenlador.es.student.activity.test;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jakewharton.rxbinding3.view.RxView;
import com.ralrato.listener.OnRecordListener;
import com.ralrato.setting.RecordSetting;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.presenter.NoCardSettingAcPresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 测试录音
 */
public class TestRecordActivity extends BaseWangActivity<NoCardSettingAcPresenter> {
    @BindView(R.id.cpiv_process)
    ImageView cpivProcess;
    @BindView(R.id.animation_view)
    ImageView animationView;
    @BindView(R.id.animation_layout)
    LinearLayout animationLayout;
    @BindView(R.id.tv_record_txt)
    TextView tvRecordTxt;
    /**
     * Created without an explicit looper, so it posts to the looper of the thread that constructs
     * the activity, which is the main thread; onRecordEnd uses it to move its work onto that
     * thread.
     */
    Handler mHandler = new Handler();

    @Override
    protected NoCardSettingAcPresenter getPresenter() {
        return new NoCardSettingAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_record;
    }

    @Override
    public void onInitView() {

        // Loads the raw animated resource into the stop image and caches the decoded result on
        // disk.
        Glide.with(mContext).load(R.raw.record).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(animationView);

        // throttleFirst drops extra start taps within one second, and the subscription is disposed
        // when the activity is destroyed.
        RxView.clicks(cpivProcess)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    cpivProcess.setVisibility(View.INVISIBLE);
                    animationLayout.setVisibility(View.VISIBLE);
                    startRecord(new MyCallBack<Integer>() {
                        @Override
                        public void callback(final Integer call) {
                            // The recorder callback can arrive after the activity is gone; this
                            // check keeps it from touching views then.
                            if (isDestroyed())
                                return;
                            // A positive count starts a countdown; the -1 sent from onRecordEnd
                            // takes the else branch.
                            if (call > 0) {
                                // Posting to the view's queue sets up the countdown on the UI
                                // thread, whatever thread the callback came from.
                                cpivProcess.post(() -> {
                                    clearDisposable();
                                    // With call = 5, interval emits 0 to 4 one second apart,
                                    // take(5) ends it, and the map turns these into 4, 3, 2, 1, 0.
                                    // After the last value, onComplete hides the animation and
                                    // stops the recording, so a recording lasts about five seconds
                                    // unless stopped earlier.
                                    addDisposable(Observable.interval(1, 1, TimeUnit.SECONDS)
                                            .take(call)
                                            .map(l -> call - l - 1)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(l -> {
                                                PLog.e(" l=" + String.valueOf(l));
                                                tvRecordTxt.setText(String.format("录音中%s…", l));
                                            }, PLog::e, () -> {
                                                animationLayout.setVisibility(View.GONE);
                                                stopRecord();
                                            }));
                                });
                                // Shows the full count at once, before the first tick one second
                                // later.
                                tvRecordTxt.setText(String.format("录音中%s…", call));
                            } else {
                                // The end is routed through the stop image's click handler, which
                                // clears the countdown, hides the animation and stops recording.
                                // That handler's throttle drops a click within two seconds of the
                                // previous one.
                                animationView.performClick();
                            }
                        }
                    });
                });

        // Stop taps are throttled to one per two seconds; this handler is also reached through
        // performClick when the recorder reports its end.
        RxView.clicks(animationView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    clearDisposable();
                    if (isDestroyed())
                        return;
                    animationLayout.setVisibility(View.GONE);
                    stopRecord();
                }, PLog::e);
    }

    /**
     * Starts a recording and reports to callBack: 5 when recording starts and -1 when it ends,
     * while onRecordEnd also scores the result. If starting throws, no countdown is started here
     * and the start image comes back.
     */
    private void startRecord(MyCallBack<Integer> callBack) {
        try {
            // Builds the recording setting from these fixed arguments and hands it, with a
            // listener, to the shared SkManager instance.
            RecordSetting reCordSet = SkManager.getReCordSet(2, "one two three four five", 0);
            SkManager.getInstance().startRecord(reCordSet, new OnRecordListener() {
                @Override
                public void onRecordStart() {
                    PLog.e("onRecordStart");
                    // Sends 5, the countdown length in seconds.
                    callBack.callback(5);
                }

                @Override
                public void onRecording(int i, int i1) {

                }

                @Override
                public void onRecordEnd(String s) {
                    // Runs on the main thread through mHandler, because the views below must be
                    // changed there.
                    mHandler.post(() -> {
                        // -1 routes through the stop handler; the start image is then shown again
                        // for another try.
                        callBack.callback(-1);
                        cpivProcess.setVisibility(View.VISIBLE);
                        Observable.just(s).map(s1 -> {
                            // A string that is not a JSON object throws here, outside the inner
                            // try, and ends in the error handler, which shows the failure dialog.
                            JsonObject jsonMain = new JsonParser().parse(s1).getAsJsonObject();
                            boolean flag = false;
                            if (jsonMain.has("result")) {
                                //获取数据
                                JsonObject jsonObjectInfo = jsonMain.getAsJsonObject("result");
                                // Any exception from reading overall, including a missing key, is
                                // swallowed and leaves flag false. For example, overall "72" gives
                                // true and "0" gives false.
                                try {
                                    int overall = StringUtil.parseInt(jsonObjectInfo.get("overall").getAsString());
                                    flag = overall > 0;
                                } catch (Exception ignored) {
                                }
                            }
                            return flag;
                        }).compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                            if (aBoolean)
                                doSuccess();
                            else
                                doFailed();
                        }, e -> doFailed());
                    });
                }
            });
            // Also reports 5 right away, so the countdown does not wait for onRecordStart. If
            // starting throws, the error is logged and the start button is shown again.
            callBack.callback(5);
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(e.getMessage());
            // Reverts the views changed by the start tap so the user can try again.
            animationLayout.setVisibility(View.GONE);
            cpivProcess.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a one-button dialog asking the user to read louder and check the microphone; both
     * listeners are empty.
     */
    private void doFailed() {
        DialogUtil.showconfirmfDialog(mContext, "测试录音", "评分失败！请大声准确的读出要求朗读的内容并请检查麦克风是否完好"
                , "确定", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                    }

                    @Override
                    public void noListener() {
                    }
                });
    }

    /**
     * Same dialog as doFailed, with a success message instead.
     */
    private void doSuccess() {
        DialogUtil.showconfirmfDialog(mContext, "测试录音", "测试成功！"
                , "确定", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                    }

                    @Override
                    public void noListener() {
                    }
                });
    }

    private void stopRecord() {
        SkManager.getInstance().stopRecord();
    }

    @Override
    public void onInitData() {

    }
}
