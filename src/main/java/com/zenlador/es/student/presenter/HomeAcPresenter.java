/*
 * Runs the home screen's app-update flow and a few start-up loads. checkUpdate sends the installed
 * version to the server and may show an update dialog. Confirming it goes through
 * needInstallPermission, which secures the install-unknown-apps permission on Android O and later,
 * then to downLoadApk, which downloads the APK behind a progress dialog and opens the system
 * installer. The field apkFile carries the downloaded file between installAPK and onResume, so a
 * forced update reopens the installer each time the screen resumes. getMisData caches
 * pronunciation data in the application singleton and copies two audio assets into the cache
 * directory.
 */
package com.zenlador.es.student.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.core.content.FileProvider;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.MisDataList;
import com.zenlador.es.student.bean.VersionBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.download.http.DownloadHelper;
import com.zenlador.es.student.common.download.http.DownloadListener;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AssetCopier;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.MyRunnable;
import com.zenlador.es.student.common.utils.PermissionsUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.view.AppUpdateProgressDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class HomeAcPresenter extends BasePresenter<HomeActivity> {
	public HomeAcPresenter(HomeActivity view) {
		super(view);
	}
	
	/**
	 * Sends the installed versionCode and versionName. A dialog appears only when both remind and
	 * is_update are 1. When forced is "1", the dialog is made non-cancelable and the later steps
	 * get cancel=false. Any exception, such as a failed package lookup, is swallowed and nothing
	 * is shown.
	 */
	public void checkUpdate() {
		try {
			PackageInfo packageInfo = view.mContext.getPackageManager().getPackageInfo(view.mContext.getPackageName(), 0);
			view.HttpSilent(api.checkUpdate(SpUtil.getKeyUserToken(), packageInfo.versionCode, StringUtil.empty(packageInfo.versionName), "Android", "APP")
					.map(s -> GsonUtil.fromJson(s, VersionBean.class)), new BaseServer<BaseBean<VersionBean>>() {
				@Override
				public void onNext(BaseBean<VersionBean> versionBeanBaseBean) {
					if (versionBeanBaseBean.getRetData().getRemind() == 1) {
						if (versionBeanBaseBean.getRetData().getIs_update() == 1) {
							view.dialogSure = DialogUtil.showDialogUpdate(view.mContext,
									versionBeanBaseBean.getRetData().getVersion_desc(), view.getString(R.string.find_new_version), view.getResources().getString(R.string.update), view.getResources().getString(R.string.cancel), "1".equals(versionBeanBaseBean.getRetData().getForced()), new DialogUtil.OnClickYesListener() {
										@Override
										public void yesListener() {
											// The forced flag is inverted into the cancel
											// argument. With forced "1", cancel is false, so the
											// progress dialog cannot be dismissed and apkFile is
											// kept after the download.
											needInstallPermission(() -> downLoadApk(versionBeanBaseBean.getRetData().getFile_name(), !"1".equals(versionBeanBaseBean.getRetData().getForced())), !"1".equals(versionBeanBaseBean.getRetData().getForced()));
										}
										
										@Override
										public void noListener() {
										}
									});
							// These are set after DialogUtil returns the dialog. The null check
							// covers a helper that returns no dialog.
							if ("1".equals(versionBeanBaseBean.getRetData().getForced())) {
								if (view.dialogSure != null) {
									view.dialogSure.setCancelable(false);
									view.dialogSure.setCanceledOnTouchOutside(false);
								}
							}
						}
					}
				}
			});
		} catch (Exception ignored) {
		}
	}
	
	
	/**
	 * This overload always uses a cancelable download.
	 */
	private void downLoadApk(String file_name) {
		downLoadApk(file_name, true);
	}
	
	/**
	 * The whole body is handed to PermissionsUtil together with the write-permission list. The
	 * dialog's cancelability mirrors cancel.
	 */
	private void downLoadApk(String file_name, boolean cancel) {
		new PermissionsUtil(view.mContext, Constants.PERMISSIONS_WIRTE, () -> {
			view.dialog = new AppUpdateProgressDialog(view, view);
			view.dialog.setCancelable(cancel);
			view.dialog.setCanceledOnTouchOutside(cancel);
			// The helper is created before the cancel, back-key and click handlers are attached,
			// because each of them disposes it to stop the transfer.
			DownloadHelper downloadHelper = new DownloadHelper("https://res.download.example", new DownloadListener() {
				
				@Override
				public void onStartDownload() {
					if (view.dialog != null) {
						view.dialog.show();
					}
				}
				
				@Override
				public void onProgress(int currentProgress) {
					if (view.dialog != null) {
						view.dialog.setProgress(currentProgress);
					}
				}
				
				@Override
				public void onFinishDownload(File file) {
					if (view.dialog != null) {
						view.dialog.dismiss();
					}
					// installAPK stores the file in apkFile. Clearing it only when cancel is true
					// means an optional update is offered once. A forced update keeps the file,
					// and onResume relaunches the installer.
					installAPK(file);
					if (cancel) {
						apkFile = null;
					}
				}
				
				
				@Override
				public void onFail(Throwable errorInfo) {
					if (view.dialog != null) {
						view.dialog.dismiss();
					}
					ToastUtil.showShort("下载失败！");
				}
				
			});
			// Cancel and back-key handling is attached only for non-forced updates, since a forced
			// dialog is already non-cancelable.
			if (cancel) {
				view.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						downloadHelper.dispose();
					}
				});
				// Back disposes the download, dismisses the dialog and nulls view.dialog, so the
				// null checks make later listener callbacks do nothing. Returning true consumes
				// the key. Any other key, or a hidden dialog, returns false.
				view.dialog.setOnKeyListener((di, i, event) -> {
					if (i == KeyEvent.KEYCODE_BACK) {
						if (view.dialog != null) {
							if (view.dialog.isShowing()) {
								downloadHelper.dispose();
								view.dialog.dismiss();
								view.dialog = null;
								return true;
							}
						}
					}
					return false;
				});
			}
			// The dialog's click handler disposes the download whatever the value of cancel.
			view.dialog.setOnClick(v ->
					downloadHelper.dispose());
			// The APK is always written as "newAPP.apk" in the directory returned by createFile.
			downloadHelper.downloadFile(file_name, EsStudentApp.getInstance().createFile(view), "newAPP.apk");
			
		});
	}
	/**
	 * Holds the last file passed to installAPK, or null once an optional update's installer has
	 * been launched.
	 */
	File apkFile = null;
	// 打开安装包
	public void onResume() {
		// Relaunches the installer only while the stored file still exists on disk.
		if (apkFile != null) {
			if (apkFile.exists())
				installAPK(apkFile);
		}
	}
	private void installAPK(File f) {
		apkFile = f;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Uri contentUri = FileProvider.getUriForFile(view.mContext, view.getApplicationInfo().processName + ".fileprovider", f);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// 给目标应用一个临时授权
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
		}
		view.mContext.startActivity(intent);
	}
	
	/**
	 * Below Android O, or when the permission is already granted, the action runs at once.
	 * Otherwise there are two paths. A cancelable update first explains why in a dialog and opens
	 * the settings screen under request code 10086. A forced update skips the dialog and opens the
	 * settings screen under 10087.
	 */
	private void needInstallPermission(Runnable runnable, boolean cancel) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (view.mContext.getPackageManager().canRequestPackageInstalls()) {
				runnable.run();
			} else {
				if (cancel) {
					DialogUtil.showDialog(view.mContext, "提示",
							"安装应用需要打开未知来源权限，请去设置中开启权限", "好的", "关闭", new DialogUtil.OnClickYesListener() {
								@Override
								public void yesListener() {
									view.registerAcEvent(10086, runnable);
									Uri packageURI = Uri.parse("package:" + view.mContext.getPackageName());
									Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
									view.startActivityForResult(intent, 10086);
								}
								
								@Override
								public void noListener() {
								}
							});
				} else {
					// The runnable is registered for code 10087. Its failed() reopens the same
					// settings screen, so whenever the activity invokes failed() the user is sent
					// back there.
					view.registerAcEvent(10087, new MyRunnable() {
						@Override
						public void failed() {
							Uri packageURI = Uri.parse("package:" + view.mContext.getPackageName());
							Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
							view.startActivityForResult(intent, 10087);
						}
						
						@Override
						public void run() {
							runnable.run();
						}
					});
					Uri packageURI = Uri.parse("package:" + view.mContext.getPackageName());
					Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
					view.startActivityForResult(intent, 10087);
				}
			}
		} else {
			runnable.run();
		}
	}
	
	/**
	 * Reports the given device id with the user token. retErr is overridden to return false.
	 */
	public void refreshLoginTime(String aliyunDevice) {
		view.HttpSilent(api.refreshLoginTime(SpUtil.getKeyUserToken(), aliyunDevice), new BaseServer<BaseBean<String>>() {
			@Override
			public void onNext(BaseBean<String> stringBaseBean) {
				
				stringBaseBean.getRetCode();
			}
			
			@Override
			public boolean retErr(int retCode) {
				return false;
			}
		});
		
	}
	
	/**
	 * The first request stores the pronunciation list in the application singleton only when
	 * retCode is 0. Its subscriber does nothing more.
	 */
	public void getMisData() {
		view.HttpSilent(api.getMisPronAll(SpUtil.getKeyUserToken())
						.map(s -> GsonUtil.fromJson(s,MisDataList.class))
						.map(bean -> {
							if (bean.getRetCode() == 0) {
								EsStudentApp.getInstance().setMisDataList(bean.getRetData());
							}
							
							return bean;
						}),
				new BaseServer<BaseBean<MisDataList>>() {
					@Override
					public void onNext(BaseBean<MisDataList> objectBaseBean) {
						
					}
				});
		
		// This is a separate stream on the io scheduler. It is bound until the activity is
		// destroyed, and errors go to PLog.e.
		Observable.just(1)
				.map(integer -> {
					// Each asset is copied only if no file of that name is in the cache directory
					// yet. The first copy's result is discarded. The value returned by the second
					// copy, or true, is ignored by the subscriber.
					File file = new File(view.getApplicationContext().getCacheDir(), "yourvoiceis.mp3");
					if (!file.exists()) {
						AssetCopier assetCopier = new AssetCopier(view, "yourvoiceis.mp3");
						
						try {
							assetCopier.copy();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					file = new File(view.getApplicationContext().getCacheDir(), "listencareful.mp3");
					if (!file.exists()) {
						AssetCopier assetCopier = new AssetCopier(view, "listencareful.mp3");
						
						try {
							return assetCopier.copy();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					return true;
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(view.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(b -> {
		
		}, PLog::e);
	}
}
