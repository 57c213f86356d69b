/*
 * Backs SettingV3Activity's settings screen with an update check, an APK download and install
 * flow, a cache-size label and reading and writing a message switch. The update path runs
 * checkUpdate, then a confirm dialog, needInstallPermission, downLoadApk and finally installAPK,
 * in that order, each step starting the next from a callback. The progress dialog is shared
 * through view.dialog between the download listener and the back-key handler, which can null it.
 * The two message-switch methods are independent server calls that report through MyCallBack.
 */
package com.zenlador.es.student.presenter;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.core.content.FileProvider;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.user.SettingV3Activity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.PushBean;
import com.zenlador.es.student.bean.VersionBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.download.http.DownloadHelper;
import com.zenlador.es.student.common.download.http.DownloadListener;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DataCleanManager;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.PermissionsUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.view.AppUpdateProgressDialog;
import com.zenlador.es.student.view.LabelText;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import kotlin.Unit;

public class SettingV3AcPresenter extends BasePresenter<SettingV3Activity> {

    public SettingV3AcPresenter(SettingV3Activity view) {
        super(view);
    }

    /**
     * The Unit argument is ignored; the request is built only from the installed package info and
     * the saved token.
     */
    @SuppressLint("CheckResult")
    public void checkUpdate(Unit unit) {
        // Version code and name come from the package manager for this app's own package. Any
        // exception in the try, including a failed lookup, is caught and silently ends the call.
        PackageInfo pi;
        try {
            pi = view.mContext.getPackageManager().getPackageInfo(view.mContext.getPackageName(), 0);
            // Carries the token, installed versionCode and versionName, and the fixed strings
            // "Android" and "APP".
            Observable<String> observable = api.checkUpdate(SpUtil.getKeyUserToken(), pi.versionCode, pi.versionName, "Android", "APP");
            // The response string is turned by GsonUtil into a BaseBean holding a VersionBean,
            // which view.Http passes to onNext.
            view.Http(observable.map(
                    raw_data -> GsonUtil.fromJson(raw_data, VersionBean.class)),
                    new BaseServer<BaseBean<VersionBean>>() {
                        @Override
                        public void onNext(final BaseBean<VersionBean> bean) {
                            // Only is_update equal to 1 counts as an offer. If the offered file
                            // name is empty the method quietly returns; any other is_update value
                            // shows the up-to-date toast.
                            if (bean.getRetData().getIs_update() == 1) {
                                if (StringUtil.isEmpty(bean.getRetData().getFile_name())) {
                                    return;
                                }
                                // The update dialog is stored in view.dialogSure. Its yes button
                                // starts the download only after the install-permission check lets
                                // the action run, using the file name from this same response; no
                                // leaves everything untouched.
                                view.dialogSure = DialogUtil.showDialogUpdate(view.mContext, bean.getRetData().getVersion_desc(),
                                        view.getString(R.string.find_new_version), view.getResources().getString(R.string.update), view.getResources().getString(R.string.cancel), false, new DialogUtil.OnClickYesListener() {
                                            @Override
                                            public void yesListener() {
                                                needInstallPermission(() -> downLoadApk(bean.getRetData().getFile_name()));
                                            }

                                            @Override
                                            public void noListener() {
                                            }
                                        });
                            } else {
                                ToastUtil.showShort("已经是最新版本了！");
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Everything runs inside the callback handed to PermissionsUtil with
     * Constants.PERMISSIONS_WIRTE. It creates the progress dialog, then the DownloadHelper, then
     * the cancel hooks, and starts downloadFile last so no transfer runs without a way to stop it.
     * The file is written as newAPP.apk under the location EsStudentApp.createFile gives for this
     * view.
     */
    private void downLoadApk(String file_name) {
        new PermissionsUtil(view.mContext, Constants.PERMISSIONS_WIRTE, () -> {
            view.dialog = new AppUpdateProgressDialog(view, view);
            DownloadHelper downloadHelper = new DownloadHelper("https://res.download-host.example", new DownloadListener() {
                // The null checks matter because the back-key handler sets view.dialog to null
                // while late listener calls may still arrive.
                @Override
                public void onStartDownload() {
                    if (view.dialog != null) {
                        view.dialog.show();
                    }
                }

                @Override
                public void onProgress(int i) {
                    if (view.dialog != null) {
                        view.dialog.setProgress(i);
                    }
                }

                @Override
                public void onFinishDownload(final File file) {
                    if (view.dialog != null) {
                        view.dialog.dismiss();
                    }
                    installAPK(file);
                }

                @Override
                public void onFail(Throwable throwable) {
                    if (view.dialog != null) {
                        view.dialog.dismiss();
                    }
                    ToastUtil.showShort("下载失败！");
                }
            });

            // Three separate paths, cancel, the dialog's own click hook and the back key below,
            // all dispose the one DownloadHelper created above.
            view.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    downloadHelper.dispose();
                }
            });
            view.dialog.setOnClick(view -> downloadHelper.dispose());
            // Returns true to consume the event only for back while the dialog is showing, after
            // disposing the download, dismissing and clearing view.dialog. Otherwise it returns
            // false so the key is handled normally.
            view.dialog.setOnKeyListener((dialogInterface, keyCode, event1) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && view.dialog != null && view.dialog.isShowing()) {
                    downloadHelper.dispose();
                    view.dialog.dismiss();
                    view.dialog = null;
                    return true;
                }
                return false;
            });
            downloadHelper.downloadFile(file_name, EsStudentApp.getInstance().createFile(view), "newAPP.apk");
        });
    }

    /**
     * Launches ACTION_VIEW on the APK with a new-task flag. From API 24 the URI comes from
     * FileProvider with authority processName + ".fileprovider", for example x.y.fileprovider for
     * process x.y, plus a read grant so the installer can open it. Below 24 a file URI is used
     * directly.
     */
    @SuppressLint("CheckResult")
    private void installAPK(final File desFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(view.mContext, view.getApplicationInfo().processName + ".fileprovider", desFile);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //android 添加权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(desFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        view.mContext.startActivity(intent);
    }

    /**
     * Reads the total cache size of the app instance off the main thread and shows it as the
     * label's right text on the main thread. Delivery stops at the activity's DESTROY event, and
     * failures are only logged with PLog.e.
     */
    public void updateCacheSize(LabelText ltClearCache) {
        Observable
                .just(EsStudentApp.getInstance())
                .map(DataCleanManager::getTotalCacheSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(ltClearCache::setRightTxt, PLog::e);
    }

    /**
     * Below Android O, or when canRequestPackageInstalls is already true, the action runs
     * immediately. Otherwise a prompt appears: yes stores the action with registerAcEvent under
     * 10086 and opens the unknown-sources settings for this package with the same request code. No
     * discards the action.
     */
    private void needInstallPermission(Runnable runnable) {
        // 先判断是否有安装未知来源应用的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = view.mContext.getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                DialogUtil.showDialog(view.mContext, "提示", "安装应用需要打开未知来源权限，请去设置中开启权限", "好的", "关闭", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        view.registerAcEvent(10086, runnable);
                        // 此方法需要API>=26才能使用
                        Uri packageURI = Uri.parse("package:" + view.mContext.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        view.startActivityForResult(intent, 10086);
                    }

                    @Override
                    public void noListener() {

                    }
                });
            } else {
                runnable.run();
            }
        } else {
            runnable.run();
        }
    }

    /**
     * Fetches the current message-switch state. The callback fires only when retCode is 0, so on
     * any other code or an error the caller hears nothing back.
     */
    @SuppressLint("CheckResult")
    public void getMessageSwitch(MyCallBack<PushBean> callBack) {
        Observable<String> observable = api.getMessageSwitch(SpUtil.getKeyUserToken());
        view.Http(observable.map(
                raw_data -> GsonUtil.fromJson(raw_data, PushBean.class)),
                new BaseServer<BaseBean<PushBean>>() {
                    @Override
                    public void onNext(final BaseBean<PushBean> bean) {
                        if (bean.getRetCode() == 0) {
                            callBack.callback(bean.getRetData());
                        }
                    }
                });
    }


    /**
     * Sends the new switch value, and the callback gets 1 only when retCode is 0. A nonzero code,
     * or a stream error after super.onError runs, gives -1, so callers see one failure value for
     * both. retErr is overridden to return false for every code.
     */
    @SuppressLint("CheckResult")
    public void setMessageSwitch(int switch_value, MyCallBack<Integer> callBack) {
        Observable<String> observable = api.setMessageSwitch(SpUtil.getKeyUserToken(), switch_value);
        view.Http(observable.map(
                raw_data -> GsonUtil.fromJson(raw_data, Object.class)),
                new BaseServer<BaseBean<Object>>() {
                    @Override
                    public void onNext(final BaseBean<Object> bean) {
                        if (bean.getRetCode() == 0) {
                            callBack.callback(1);
                        } else {
                            callBack.callback(-1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.callback(-1);
                    }

                    @Override
                    public boolean retErr(int code) {
                        return false;
                    }
                });
    }
}
