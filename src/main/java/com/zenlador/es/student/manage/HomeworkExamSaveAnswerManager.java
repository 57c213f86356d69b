/*
 * Collects a student's answers for an offline homework exam, saves them as JSON, then zips the
 * local answer folder, uploads it to Aliyun OSS and reports the upload path to the server.
 * writeAnswer is called once per item. For each event it builds a SaveParam and scores choice,
 * rank or completion answers from the UI state. It keeps one entry per item id in the shared
 * answerEntity and then rewrites attend_result.json. uploadAnswer zips via writeAnswerToLocal,
 * uploads with a progress dialog, then calls homeworkEndExam with the object path; on any network
 * failure the user can retry the whole sequence.
 */
package com.zenlador.es.student.manage;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zenlador.es.student.api.ApiService;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.common.base.activity.BaseDatabindActivity;
import com.zenlador.es.student.common.service.AliyunOssUploader;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ZipUtil;
import com.zenlador.es.student.entity.HomeworkExamAnswerEntity;
import com.zenlador.es.student.entity.HomeworkExamAnswerEntity.SaveParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkExamSaveAnswerManager {

    /**
     * Shared state: writeAnswer adds to and replaces entries in its attend_result list in place,
     * and serializes the whole entity on every call.
     */
    private HomeworkExamAnswerEntity answerEntity;
    /**
     * Cached at construction and stamped onto every SaveParam by getSaveParam; the same-named
     * parameter of writeAnswer hides it there and only picks the file location.
     */
    private String exam_attend_id;

    public HomeworkExamSaveAnswerManager(HomeworkExamAnswerEntity answearEntity) {
        this.answerEntity = answearEntity;
        this.exam_attend_id = answearEntity.getExam_attend_id();
    }


    /**
     * Runs zip, then OSS upload, then the server end-exam call, in that order; the server call
     * only starts from the upload success callback, so the path it sends always names an uploaded
     * object.
     */
    public void uploadAnswer(String recordId, BaseDatabindActivity view) {
        String zipPath = writeAnswerToLocal(recordId);
        if (zipPath == null) {
            Toast.makeText(view, "答案压缩失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Maximum of 100 so the progress value can be a plain percentage.
        ProgressDialog progressDialog = DialogUtil.getProgressDialog(view, "上传答案中...", 100);
        // Built once per attempt and captured by the callbacks, so the path sent to
        // homeworkEndExam is exactly the uploaded object key; a retry calls uploadAnswer again and
        // gets a fresh timestamped path.
        String path = "upload/offline_answer/" + StringUtil.getNowDateString() + "/" + recordId + "-" + StringUtil.getNowDateLongString() + ".zip";
        AliyunOssUploader.getInstance(view).upload(path, zipPath, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                Log.e("TAG", "onProgress: " + currentSize + "/" + totalSize);
                // Multiplying before dividing keeps integer precision, e.g. 512 of 2048 bytes
                // gives 51200 / 2048 = 25; totalSize is assumed positive.
                progressDialog.setProgress((int) (currentSize * 100 / totalSize));
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                progressDialog.dismiss();
                // The request runs on the io scheduler and its result is delivered on the main
                // thread, where finishing the activity and showing toasts is allowed.
                ApiService.createHomeWorkService().homeworkEndExam(
                        SpUtil.getKeyUserToken(), path, recordId
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseBean<String>>() {
                            @Override
                            public void accept(BaseBean<String> stringBaseBean) throws Exception {
                                // Code 0 closes the exam screen and routes to the grade page with
                                // isScoring set to 1; any other code also closes the screen but
                                // shows the server's message instead.
                                if (stringBaseBean.getRetCode() == 0) {
                                    view.finish();
                                    ARouter.getInstance()
                                            .build("/homewor/noshowgrade")
                                            .withInt("isScoring", 1)
                                            .navigation();
                                } else {
                                    view.finish();
                                    Toast.makeText(view, stringBaseBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                // Confirm re-runs uploadAnswer from the start, re-zipping and
                                // re-uploading, because the earlier upload succeeded but the
                                // server was never told; cancel closes the screen.
                                AppUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtil.showDialog(view, "提示", "网络错误，请检查网络后重新尝试", "确定", "取消", new DialogUtil.OnClickYesListener() {
                                            @Override
                                            public void yesListener() {
                                                uploadAnswer(recordId, view);
                                            }

                                            @Override
                                            public void noListener() {
                                                view.finish();
                                            }
                                        });
                                    }
                                });

                            }
                        });
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                progressDialog.dismiss();
                // OSS callbacks are not on the main thread, so the dialog is posted to the UI
                // thread; unlike a server error, cancelling here leaves the screen open.
                AppUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showDialog(view, "提示", "网络错误，请检查网络后重新尝试", "确定", "取消", new DialogUtil.OnClickYesListener() {
                            @Override
                            public void yesListener() {
                                uploadAnswer(recordId, view);
                            }

                            @Override
                            public void noListener() {

                            }
                        });
                    }
                });
            }
        });
    }



    /**
     * 写入答案
     */
    public void writeAnswer(HomeworkEventDetailBean.Item itemData, String exam_attend_id) {
        // Maps item id to UI node so each event can find the user's selection or typed text.
        Map<String , HomeworkEventDetailBean.UIListItem> uiListItemMap = transUIListMap(itemData.getUIList());
        for (HomeworkEventDetailBean.EventItem eventItem : itemData.getEventList()) {
            // Events without a respondent object produce no answer entry at all.
            if (eventItem.getRespondentObject() == null) {
                continue;
            }
            SaveParam saveParam = getSaveParam(eventItem);
            // Stored in seconds, not milliseconds.
            saveParam.setCreated_at(System.currentTimeMillis() / 1000);
            // A non-null engine marks a recorded answer: the stored answer is the item id plus
            // ".mp3" and no score is set here.
            if (eventItem.getRespondentObject().getEngine() != null) {
                saveParam.setUser_answer(eventItem.getItemId() + ".mp3");//设置返回答案
            } else {
                // Relies on the item id from the event's item params appearing among the UI nodes
                // collected by transUIListMap.
                HomeworkEventDetailBean.UIListItem uiListItem = uiListItemMap.get(saveParam.getItem_id());
                String itemType = uiListItem.getItemObject().getItemType();
                // Item types other than these three leave user answer and score unset.
                switch (itemType) {
                    case "choice":
                    case "rank":
                        setChoiceItemAnswers(saveParam, uiListItem);
                        break;
                    case "completion":
                        setCompletionItemAnswers(saveParam, uiListItem);
                        break;
                }
            }
            // Replaces an existing entry with the same item id, otherwise appends, so answering a
            // question again overwrites the earlier answer.
            if (!addSoleValue(saveParam)) {//每个item_id只能有一条数据
                answerEntity.getAttend_result().add(saveParam);
            }
            AppUtil.insertLog("OffLine_Exam", "", "", "写入答案", saveParam.toString());
        }
        // Writes the full accumulated entity, not just this item's answers, so the file always
        // reflects every answer recorded so far.
        FileUtil.writeJsonToAnswerField(answerEntity,exam_attend_id, "attend_result.json");
    }

    /**
     * 每个item_id只能有一条数据
     * @param saveParam AttentResult
     * @return 是否是修改item_id，为false则添加数据到列表中
     */
    private boolean addSoleValue(HomeworkExamAnswerEntity.SaveParam saveParam) {
        // Replaces the first match found and stops; because entries are only added when no match
        // exists, each item id appears at most once.
        for (int i = answerEntity.getAttend_result().size() - 1; i >= 0 ; i--) {
            if (saveParam.getItem_id().equals(answerEntity.getAttend_result().get(i).getItem_id())) {
                answerEntity.getAttend_result().set(i, saveParam);
                return true;
            }
        }
        return false;
    }

    /**
     * 处理选择题和排序题的答案
     */

    private void setChoiceItemAnswers(SaveParam saveParam, HomeworkEventDetailBean.UIListItem uiListItem) {
        // Each selected answer overwrites the previous one, so with several selected the last in
        // list order wins; with none selected, answer and score stay unset. The stored answer is
        // the letter StringUtil.getLetter gives for the answer's sort value, and a correct choice
        // earns the full item score.
        for (HomeworkEventDetailBean.Answer answer : uiListItem.getItemObject().getAnswers()) {
            if (answer.isSelected()) {
                saveParam.setUser_answer(StringUtil.getLetter(answer.getAnswerSort()));
                if (answer.getAnswerIsRight() == 1) {
                    saveParam.setExam_score(saveParam.getItem_score());
                } else {
                    saveParam.setExam_score("0");
                }
            }
        }
    }

    /**
     * 填空题逻辑
     */
    private void setCompletionItemAnswers(SaveParam saveParam, HomeworkEventDetailBean.UIListItem uiListItem) {
        for (HomeworkEventDetailBean.Answer answer : uiListItem.getItemObject().getAnswers()) {
            // The same typed text is checked against every answer in turn, and the first matching
            // answer decides the score. Empty text leaves user answer and score
            // unset.
            String completionAnswer = uiListItem.getItemObject().completionAnswerString.get();
            if (!completionAnswer.isEmpty()) {
                saveParam.setUser_answer(completionAnswer);
                // With answers "cat" then "dog" and typed text "dog", the first pass sets score
                // "0" and the second matches, sets the full item score and stops; what counts as a
                // match is decided by StringUtil.compareString.
                if (StringUtil.compareString(completionAnswer, answer.getAnswerContent())) {
                    saveParam.setExam_score(saveParam.getItem_score());
                    break;
                } else {
                    saveParam.setExam_score("0");
                }
            }
        }
    }

    /**
     * 根据本地文件获取需要压缩的文件，并将它们压缩成zip
     */
    public String writeAnswerToLocal(String examId) {
        // Zips the folder answer/examId into answer/examId.zip; any exception returns null, which
        // uploadAnswer reports as a compression failure and stops.
        String zipPath=FileUtil.getDir("answer",examId+".zip").getPath();
        try {
            ZipUtil.ZipFolder(FileUtil.getDir("answer",examId).getPath(),zipPath);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return zipPath;
    }

    /**
     * 将获取的eventItem数据转换成答案列表
     */
    private SaveParam getSaveParam(HomeworkEventDetailBean.EventItem eventItem) {
        // SaveParam is an inner class, so each instance is created through the entity it belongs
        // to.
        SaveParam saveParam = answerEntity.new SaveParam();
        HomeworkEventDetailBean.ItemParam itemParam = eventItem.getRespondentObject().getItemParam();
        saveParam.setItem_id(itemParam.getItemId());
        saveParam.setExam_attend_id(exam_attend_id);
        saveParam.setItem_answer(itemParam.getItemAnswer());
        saveParam.setItem_score(itemParam.getItemScore());
        saveParam.setItem_answer(itemParam.getItemAnswer());
        saveParam.setItem_answer_type(itemParam.getItemAnswerType());
        saveParam.setQs_type(itemParam.getQsType());
        saveParam.setQs_id(itemParam.getQsId());
        saveParam.setItem_no(itemParam.getItemNo());
        return saveParam;
    }
    /**
     * 将list转成map，从大题信息中找出每个小题的id放进map中，便于查找用户答案
     */
    private Map<String, HomeworkEventDetailBean.UIListItem> transUIListMap(List<HomeworkEventDetailBean.UIListItem> UIlist) {
        // Top-level nodes of type pagesNode are expanded two levels down, keeping only
        // grandchildren of type item. Every other top-level node is mapped directly by its own id.
        // If ids repeat, the later node overwrites the earlier one.
        Map<String, HomeworkEventDetailBean.UIListItem> map = new HashMap<>();
        for (HomeworkEventDetailBean.UIListItem uiListItem : UIlist) {
            if (uiListItem.getNodeType().equals("pagesNode")) {
                for (HomeworkEventDetailBean.UIListItem pagesChildItem : uiListItem.getChildNodes()) {
                    for (HomeworkEventDetailBean.UIListItem itemChildItem : pagesChildItem.getChildNodes()) {
                        if (itemChildItem.getNodeType().equals("item")) {
                            map.put(itemChildItem.getItemId(), itemChildItem);
                        }
                    }
                }
            } else {
                map.put(uiListItem.getItemId(), uiListItem);
            }
        }
        return map;
    }

}
