/*
 * Backs the homework tab fragment with network calls and an exam start-up flow. It loads paged or
 * batch homework lists, package settings and dubbing detail, reporting results through MyCallBack.
 * To open an exam, requestEventHomeworkDetail fetches the event detail and saves it as
 * paper_detail.json. downloadExamZipFileAndUncompress then fetches and unzips the paper package
 * unless an unzipped copy already looks complete. goExamReady finally routes to the exam-ready
 * screen. The two fields mHomeworkBean and mHomeworkEventDetailBean carry state between these
 * steps, so goExamReady relies on requestEventHomeworkDetail having run first.
 */
package com.zenlador.es.student.presenter;

import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zenlador.es.student.api.ApiService;
import com.zenlador.es.student.api.FileDownload;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.HomeWorksBean;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.bean.HomeworkPackageDetailBean;
import com.zenlador.es.student.bean.HomeworkPackageSettingBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BaseFPresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.fragment.homework.HomeWorkTabLayoutFragment;
import com.zenlador.es.student.main.homepage.view.dialog.SimuDownloadProcessDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeWorkTabLayoutPresenter extends BaseFPresenter<HomeWorkTabLayoutFragment> {
	/**
	 * A second presenter built on the same fragment, exposed for callers.
	 */
	public BaseFragmentTabPresenter mBaseFragmentTabPresenter;
	
	public HomeWorkTabLayoutPresenter(HomeWorkTabLayoutFragment view) {
		super(view);
		mBaseFragmentTabPresenter = new BaseFragmentTabPresenter(view);
		
		// One progress dialog is created per presenter and reused for every paper download.
		mSimuDownloadProcessDialog = new SimuDownloadProcessDialog(view.mContext);
	}
	
	public void loadHomework(int page, int attend_status, int pageSize, MyCallBack<HomeWorksBean> callBack) {
		// An attend_status of 0 is sent as an empty string, while 2 is sent as "2". The API
		// receives pageSize before page.
		view.HttpSilent(api.v3HomeWorkList(SpUtil.getKeyUserToken(), attend_status == 0 ? "" : String.valueOf(attend_status), pageSize, page)
						.map(s-> GsonUtil.fromJson(s, HomeWorksBean.class)),
				new BaseServer<BaseBean<HomeWorksBean>>() {
					@Override
					public void onNext(BaseBean<HomeWorksBean> homeWorksBeanBaseBean) {
						// On success, view.setEmpty runs before the callback receives the list.
						// retErr and onError both call failed; retErr then returns the base
						// class's answer.
						view.setEmpty();
						callBack.callback(homeWorksBeanBaseBean.getRetData());
					}
					
					@Override
					public boolean retErr(int retCode) {
						callBack.failed();
						return super.retErr(retCode);
					}
					
					@Override
					public void onError(Throwable throwable) {
						super.onError(throwable);
						callBack.failed();
					}
				});
	}
	/**
	 * Same handling as the paged variant, but keyed by a batch id.
	 */
	public void loadHomework(String batchId, MyCallBack<HomeWorksBean> callBack) {
		view.HttpSilent(api.v3HomeWorkListByBatchId(SpUtil.getKeyUserToken(), batchId)
						.map(s-> GsonUtil.fromJson(s, HomeWorksBean.class)),
				new BaseServer<BaseBean<HomeWorksBean>>() {
					@Override
					public void onNext(BaseBean<HomeWorksBean> homeWorksBeanBaseBean) {
						view.setEmpty();
						callBack.callback(homeWorksBeanBaseBean.getRetData());
					}
					
					@Override
					public boolean retErr(int retCode) {
						callBack.failed();
						return super.retErr(retCode);
					}
					
					@Override
					public void onError(Throwable throwable) {
						super.onError(throwable);
						callBack.failed();
					}
				});
	}
	
	
	/**
	 * Set by requestEventHomeworkDetail and read by downloadExamZipFileAndUncompress and
	 * goExamReady.
	 */
	private HomeworkEventDetailBean mHomeworkEventDetailBean;
	private HomeworkPackageDetailBean.ExamDetailModel.ExamDetailListModel mHomeworkBean;
	
	private void goExamReady() {
		// Both beans are passed as Serializable extras, keyed by their field names.
		ARouter.getInstance().build("/homewor/examReady").
				withSerializable("mHomeworkBean", mHomeworkBean).
				withSerializable("mHomeworkEventDetailBean", mHomeworkEventDetailBean).
				navigation();
	}
	
	
	/**
	 * This call bypasses view.HttpSilent, so the loading dialog is shown here and closed in both
	 * the success and error consumers.
	 */
	public void requestEventHomeworkDetail(HomeworkPackageDetailBean.ExamDetailModel.ExamDetailListModel homeworkBean) {
		mHomeworkBean = homeworkBean;
		String id = mHomeworkBean.getExamId() + "";
		
		view.showLoadingDialog("加载中...");
		
		ApiService.createHomeWorkService()
				.homeworkEventDetail(SpUtil.getKeyUserToken(), id, "")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<BaseBean<HomeworkEventDetailBean>>() {
					@Override
					public void accept(BaseBean<HomeworkEventDetailBean> exerciseDeatailBeanBaseBean) throws Exception {
						view.closeLoadingDialog();
						
						// This endpoint signals success with retCode 0, unlike the package-setting
						// call, which expects 2000.
						if (exerciseDeatailBeanBaseBean.getRetCode() == 0) {
							mHomeworkEventDetailBean = exerciseDeatailBeanBaseBean.getRetData();
							// The detail is written per attempt id before the download starts.
							FileUtil.writeJsonToAnswerField(
									mHomeworkEventDetailBean,
									mHomeworkBean.getAttendId(),
									"paper_detail.json");
							downloadExamZipFileAndUncompress(mHomeworkEventDetailBean.getPaper_info().getPaper_package(), mHomeworkBean.getAttendId());
							
						} else {
							Toast.makeText(view.mContext, exerciseDeatailBeanBaseBean.getRetMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						view.closeLoadingDialog();
						Toast.makeText(view.mContext, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
					}
				});
	}
	
	
	private SimuDownloadProcessDialog mSimuDownloadProcessDialog;
	
	public void loadHomeworkPackageSetting(String exam_attend_id, MyCallBack<HomeworkPackageSettingBean.ExamConfigBean> callBack) {
		// The body is the JSON object {"attendId": exam_attend_id}.
		Map<String,String> entity = new HashMap<>();
		entity.put("attendId",exam_attend_id);
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
				new Gson().toJson(entity));
		
		view.HttpSilent(api.v3HomeworkPackageSetting(SpUtil.getKeyUserToken(), body)
						.map(s-> GsonUtil.fromJson(s, HomeworkPackageSettingBean.class)),
				new BaseServer<BaseBean<HomeworkPackageSettingBean>>() {
					@Override
					public void onNext(BaseBean<HomeworkPackageSettingBean> homeWorksBeanBaseBean) {
						// Only retCode 2000 reaches the callback. Any other code just shows the
						// message, calling neither callback nor failed.
						if(homeWorksBeanBaseBean.getRetCode()==2000){
							view.setEmpty();
							callBack.callback(homeWorksBeanBaseBean.getRetData().getExamConfig());
						}else {
							ToastUtil.showShort(homeWorksBeanBaseBean.getRetMsg());
						}
					}
					
					@Override
					public boolean retErr(int retCode) {
						callBack.failed();
						return super.retErr(retCode);
					}
					
					@Override
					public void onError(Throwable throwable) {
						super.onError(throwable);
						callBack.failed();
					}
				});
	}
	
	private void downloadExamZipFileAndUncompress(String paper_package, String attendId) {
		File file = FileUtil.zipOutputDir("zip", attendId);
		File unzipFile = FileUtil.unzipOutputDir("homework", attendId);
		
		// The download is skipped when the unzip directory holds at least as many entries as there
		// are paper assets and reports a nonzero length. With 5 assets and 5 files present, the
		// flow goes straight to goExamReady.
		if (unzipFile.list() != null &&
				unzipFile.list().length >= mHomeworkEventDetailBean.getPaper_info().getPaper_assets().size() &&
				unzipFile.length() > 0) {
			goExamReady();
			return;
		}
		mSimuDownloadProcessDialog.show();
		mSimuDownloadProcessDialog.setProgress(0);
		// Clicking the dialog cancels through FileDownload's static dispose.
		mSimuDownloadProcessDialog.setOnClick(v -> FileDownload.dispose());
		try {
			FileDownload.download(paper_package, file.getPath(), new FileDownload.FileDownloadCallBack() {
				@Override
				public void onSuccess() {
					mSimuDownloadProcessDialog.dismiss();
					try {
						// If unzipping fails, a toast is shown and navigation does not happen.
						FileUtil.unZipFiles(file, unzipFile.getPath() + "/");
						
					} catch (IOException e) {
						e.printStackTrace();
						ToastUtil.showShort("解压出错！");
						return;
					}
					
					goExamReady();
				}
				
				@Override
				public void onFailure() {
					mSimuDownloadProcessDialog.dismiss();
					Toast.makeText(view.mContext, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
				}
				
				@Override
				public void onProgress(int progress) {
					mSimuDownloadProcessDialog.setProgress(progress);
				}
			});
			
		} catch (IOException e) {
			mSimuDownloadProcessDialog.dismiss();
			e.printStackTrace();
			Toast.makeText(view.mContext, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	public void loadHomeoworkDubingDetail(String exam_id, MyCallBack<ExerciseDeatailBean> callBack) {
		// Uses view.Http instead of HttpSilent and passes retData to the callback without checking
		// retCode.
		view.Http(api.v2HomeWorkDetail(SpUtil.getKeyUserToken(), exam_id)
						.map(s-> GsonUtil.fromJson(s, ExerciseDeatailBean.class)),
				new BaseServer<BaseBean<ExerciseDeatailBean>>() {
					@Override
					public void onNext(BaseBean<ExerciseDeatailBean> execisBaseBean) {
						callBack.callback(execisBaseBean.getRetData());
					}
				});
	}
}
