package com.zenlador.es.student.api;

import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExamResultListBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.bean.HomeworkPackageSettingBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 *
 * 作业/考试模块
 */

public interface HomeWorkService {
    /**
     * 作业/考试，获取考试的基本信息
     * @param token token
     * @param examId
     * @return
     */
    @GET("v3/homework/student/detail")
    Observable<BaseBean<ExerciseDeatailBean>> homeworkDetail(@Query("token") String token, @Query("exam_id") String examId, @Query("exam_attend_id") String attendId);



    /**
     * 获取作业或者考试里面，每一个点开的题目详情
     * @param token token
     * @param exam_id 试卷ID
     * @return
     */
    @GET("/v3/homework/student/event/detail")
    Observable<BaseBean<HomeworkEventDetailBean>> homeworkEventDetail(@Query("token") String token, @Query("exam_id") String exam_id, @Query("exam_attend_id") String attendId);

    /**
     * 点击开始答题的时候,返回的参数
     * @param token token
     * @param exam_id 试卷ID
     * @return
     */
    @GET("/v3/paper/event-detail/index")
    Observable<BaseBean<HomeworkEventDetailBean>> exerciseEventDetail(@Query("token") String token, @Query("exam_id") String exam_id, @Query("exam_attend_id") String attendId);

    /**
     *提交答案
     * @param token
     * @param examAttendId
     * @param answearFile
     * @return
     */
    @POST("/v3/homework/student/attend/end-exam")
    @FormUrlEncoded
    Observable<BaseBean<String>> homeworkEndExam(@Query("token") String token, @Field("answer_file") String answearFile, @Field("exam_attend_id") String examAttendId);



    /**
     * 获取请求考试的大主题
     *
     * @return
     */
    @GET("/v4/student/homework/get_item_attend_result")
    Observable<BaseBean<List<ExamResultListBean>>> getExamResultList(@Query("attendId") String attendId , @Query("itemId") String itemId);


    /**
     * 获取请求订正的大主题
     *
     * @return
     */
    @GET("/v4/student/correction/get_item_attend_result")
    Observable<BaseBean<List<ExamResultListBean>>> getCorrectionResultList(@Query("attendId") String attendId , @Query("itemId") String itemId);

    /**
     * 获取请求练习的大主题
     *
     * @return
     */
    @GET("/v4/student/exercise/get_item_attend_result")
    Observable<BaseBean<List<ExamResultListBean>>> getExerciseResultList(@Query("attendId") String attendId , @Query("itemId") String itemId);


    /**
     * 作业模块， 考试配置按钮
     * @return
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("/v4/student/homework/exam_config")
    Observable<BaseBean<HomeworkPackageSettingBean>> homeworkExamConfig(@Query("token") String token, @Body RequestBody requestBody);


    /**
     * 退出考试
     * @return
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("/v4/student/homework/attend/quit")
    Observable<BaseBean<String>> homeworkQuit(@Body RequestBody requestBody);

    /**
     * 重新开始考试
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/homework/student/attend/re-start")
    Observable<BaseBean<Map<String, String>>> HomeworkRestart(@Query("token") String token, @Field("exam_attend_id") String exam_attend_id);

    /**
     * 更新考试用时
     * @return
     */
    @GET("v4/student/homework/attend/update-stu-exam-take-time")
    Observable<BaseBean<String>> stuExamTakeTime(@Query("token") String token, @Query("addTakeTime") int addTakeTime, @Query("attendId") int attendId);
}
