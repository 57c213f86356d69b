/*
 * Declares the app's HTTP API as a Retrofit service interface. Retrofit generates the
 * implementation, and each method builds one request from its annotations. Each returns an RxJava
 * Observable that emits the raw response body as a String, so the Retrofit instance must have a
 * converter that can produce String, and callers parse the payload themselves. Most calls pass the
 * session token as a query parameter. A body is sent in one of three ways: form fields through
 * @FormUrlEncoded with @Field or @FieldMap, a caller-built JSON RequestBody paired with explicit
 * Content-Type headers, or a multipart part for file upload.
 */
package com.zenlador.es.student.common.network;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Api接口声明
 */

public interface ApiInterface {

    /**
     * Fields in an interface are implicitly public static final, so these four URLs are
     * compile-time constants shared by any code that reads them. Retrofit resolves each endpoint
     * path against the base URL it was built with, the way a link is resolved. A path starting
     * with '/', such as "/v3/article", lands at the host root. A path without one, such as
     * "v4/reg/get-reg-area", is appended after the last '/' of the base URL. With a bare host as
     * the base, both forms give the same address, but they differ once the base URL carries a path
     * segment.
     */
    String HOST = "https://api.app.example";
    String IMAGEBASE = "https://res.app.example";
    /**
     * Same host as IMAGEBASE but with the plain http scheme; FileService.BASE_URL holds this
     * identical string as a separate literal, so changing one does not change the other. Code that
     * recognises or rewrites resource addresses by prefix must allow for both schemes, because a
     * URL that starts with IMAGEBASEHTTP does not start with IMAGEBASE.
     */
    String IMAGEBASEHTTP = "http://res.app.example";
    /**
     * A third host name, again without a trailing '/', so the same joining rule as IMAGEBASE
     * applies. No annotation in this interface refers to any of the four constants: the request
     * paths are fixed strings, and Retrofit prefixes them only with its configured base URL.
     */
    String IMAGEHEADER = "https://static.app.example";

    /**
     * 验证token是否有效
     */
    @GET("/v3/account/login/check-token")
    Observable<String> checkToken(@Query("token") String token);

    /**
     * 检查更新
     */
    @GET("/v3/software/update")
    Observable<String> checkUpdate(@Query("token") String token, @Query("code") int code, @Query("package_version") String version, @Query("system") String system, @Query("client") String client);

    /**
     * 检查uni-app资源包更新
     */
    @GET("/v3/software/uni-app-update")
    Observable<String> checkUniAppUpdate(@Query("token") String token, @Query("code") int code, @Query("package_version") String version, @Query("system") String system, @Query("package_env") String packageEnv, @Query("client") String client);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/v3/account/login")
    Observable<String> login(@Field("phone") String phone, @Field("password") String password, @Field("role") String role, @Field("device") String device);

    /**
     * 忘记密码合并
     */
    @FormUrlEncoded
    @POST("/v3/account/find")
    Observable<String> changePassWord(@Query("token") String token, @Field("role") String role, @Field("phone") String phone, @Field("phone_code") String phone_code, @Field("password") String password);

    /**
     * 快捷登录获取验证码
     */
    @FormUrlEncoded
    @POST("/v3/account/login/send-code")
    Observable<String> sendPhoneCode(@Field("phone") String phone);

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("/v3/account/reg/check-code")
    Observable<String> loginCode(@Field("phone") String phone, @Field("phone_code") String phone_code, @Field("role") String role, @Field("device") String device);

    /**
     * 注册校验验证码
     */
    @FormUrlEncoded
    @POST("/v3/account/reg/check-code")
    Observable<String> regCheckCode(@Field("phone") String phone, @Field("phone_code") String phone_code);

    /**
     * 注册校验手机号限制
     */
    @FormUrlEncoded
    @POST("/v3/account/reg/check-phone-limit")
    Observable<String> checkPhoneLimit(@Field("phone") String phone);

    /**
     * 校码登录
     */
    @FormUrlEncoded
    @POST("/v3/account/code")
    Observable<String> schoolCodeLogin(
            @Field("school_id") String school_id,
            @Field("class_id") String class_id,
            @Field("user_name") String user_Name,
            @Field("password") String password,
            @Field("role") String role, @Field("device") String device);

    /**
     * 校码检索
     */
    @FormUrlEncoded
    @POST("/v3/account/code/school-data")
    Observable<String> schoolCode(@Field("school_code") String schoolCode);

    /**
     * 获取家长列表
     */
    @GET("/v3/user/parent/list")
    Observable<String> userParentList(@Query("token") String token);

    /**
     * 手机号查询班级
     */
    @GET("/v3/student/sclass/query")
    Observable<String> sclassQuery(@Query("token") String token, @Query("phone") String phone);

    /**
     * 获取用户代理商信息
     */
    @GET("/v3/user/info/agent")
    Observable<String> userInfoAgent(@Query("token") String token);

    /**
     * 查询班级详情
     */
    @GET("/v3/student/sclass/detail")
    Observable<String> classDetail(@Query("token") String token);

    /**
     * 初始化上报
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v2/user/report")
    Observable<String> userReport(@Query("token") String token, @Body RequestBody requestBody);

    /**
     * 注册前校验手机号
     */
    @FormUrlEncoded
    @POST("/v2/account/reg/check")
    Observable<String> regCheckPhone(@Field("phone") String phone, @Field("role") int role);

    /**
     * 学生注册
     */
    @FormUrlEncoded
    @POST("/v3/account/reg")
    Observable<String> reg(
            @Field("role") String role,
            @Field("phone") String phone,
            @Field("phone_code") String phone_code,
            @Field("password") String password,
            @Field("agent_code") String agentCode,
            @Field("user_name") String user_name);

    @FormUrlEncoded
    @POST("/v3/account/reg")
    Observable<String> reg(
            @Field("phone") String phone,
            @Field("user_name") String username,
            @Field("password") String password,
            @Field("phone_code") String phone_code,
            @Field("class_code") String classCode,
            @Field("role") String role,
            @Field("device") String device);

    /**
     * 查询年级列表
     */
    @GET("/v2/grade/list")
    Observable<String> v2GradeList(@Query("token") String token);

    /**
     * 查询订单信息
     */
    @GET("/v2/student/order/info")
    Observable<String> v2v2CheckOrderInfo(@Query("token") String token, @Query("order_id") int orderId);

    /**
     * 创建订单
     */
    @POST("/v2/student/order/create")
    Observable<String> v2CreateOrder(@Query("token") String token);


    /**
     * 创建支付
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v2/pay/create")
    Observable<String> v2PayCreate(@Query("token") String token, @Body RequestBody requestBody);

    /**
     * 查询学生信息
     */
    @GET("/v3/student/info")
    Observable<String> studentInfo(@Query("token") String token);

    /**
     * 查询用户信息
     */
    @POST("/v3/user/info")
    Observable<String> v3UserInfo(@Query("token") String token);

    /**
     * 刷新登录时间
     */
    @FormUrlEncoded
    @POST("/v3/user/info/registering-login")
    Observable<String> refreshLoginTime(@Query("token") String token, @Field("equipment") String equipment);

    /**
     * 绑定学习卡
     */
    @FormUrlEncoded
    @POST("/v3/study-card/bind")
    Observable<String> cardBind(@Query("token") String token, @Field("card_key") String cardKey);

    /**
     * 加入新班级
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v4/student/sclass/join-new-class")
    Observable<String> sclassJoin(@Body RequestBody body);

    /**
     * 根据学校、年级检索班级列表
     */
    @GET("/v3/account/reg/class-list")
    Observable<String> fetchCalss(@Query("school_id") String schoolId, @Query("grade_id") String gradeId);

    /**
     * 文章接口
     */
    @GET("/v3/article")
    Observable<String> getV3Article(@Query("token") String token, @Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * 翻译接口
     */
    @GET("/v2/translate")
    Observable<String> getV2Translate(@Query("token") String token, @Query("w") String w);

    /**
     * 通过分类类型获取同类型的题目
     * /v3/paper/list
     */
    @GET("/v3/paper/list")
    Observable<String> getV3PaperList(@Query("token") String token, @Query("unit_id") String unit_id, @Query("paper_type") String paper_type, @Query("paper_id") String paper_id);

    /**
     * 获取单词声音
     */
    @GET("/gw/av/word/get")
    Observable<String> getWordVoice(@Query("w") String w);

    /**
     * 通过教材名称查询题目种类
     * /v3/paper/specialists
     */
    @GET("/v3/paper/specialists")
    Observable<String> getV3TranList(@Query("token") String token, @Query("book_id") String book_id);

    /**
     * 上传头像
     */
    @Multipart
    @POST("/v2/user/info/upload-avatar")
    Observable<String> uploadHeaderImg(@Query("token") String token, @Part MultipartBody.Part file);

    /**
     * 修改基本信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v2/user/info/save")
    Observable<String> saveUserHeader(@Query("token") String token, @Body RequestBody body);

    /**
     * 修改基本信息
     */
    @FormUrlEncoded
    @POST("/v2/user/info/save")
    Observable<String> changeUserInfo(@Query("token") String token, @FieldMap Map<String, String> map);

    /**
     * 修改基本信息
     */
    @FormUrlEncoded
    @POST("/v2/user/info/save")
    Observable<String> changeUserInfo(@Query("token") String token, @Field("user_name") String user_name, @FieldMap Map<String, String> map);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("/v2/user/info/save-phone")
    Observable<String> savePhone(@Query("token") String token, @Field("phone") String phone, @Field("phone_code") String code);

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("/v2/account/cancel")
    Observable<String> accountCancel(@Query("token") String token, @Field("phone") String phone, @Field("phone_code") String code);

    //-----------------------日志上报-----------------------

    /**
     * 日志上报
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v2/sys-log")
    Observable<String> log(@Query("token") String token, @Body RequestBody body);

    /**
     * 获取作业列表
     */
    @GET("/v3/paper/home-work")
    Observable<String> v3StudentHomeWork(@Query("token") String token);

    /**
     * 获取作业列表
     */
    @GET("/v3/homework/student/list")
    Observable<String> v3HomeWorkList(@Query("token") String token, @Query("attend_status") String attendStatus, @Query("pagesize") int pagesize, @Query("page") int page);

    /**
     * 批量作业列表
     */
    @GET("/v3/homework/student/list")
    Observable<String> v3HomeWorkListByBatchId(@Query("token") String token, @Query("batchId") String batchId);

    @GET("/v3/homework/student/list")
    Observable<String> v3HomeWorkList(@Query("token") String token, @Query("exam_id") String examId);

    /**
     * 获取出版社列表
     */
    @GET("/v4/student/content/get-press-list")
    Observable<String> getPressList();

    /**
     * app首页同步练习、模考
     */
    @GET("/v4/student/app/home-content")
    Observable<String> fetchHomeSyncBookMockPaper(@Query("token") String token);

    /**
     * 根据出版社id获取同步练习书
     */
    @GET("/v4/student/content/get-book-list")
    Observable<String> getBookList(@Query("pressId") int pressId);

    /**
     * 根据book id获取书籍中单元列表(学生端)
     */
    @GET("/v4/student/content/get-unit-list")
    Observable<String> getUnitList(@Query("bookId") int bookId);

    /**
     * 获取书籍单元练习列表
     */
    @GET("/v4/student/exercise/book_unit_exercise_list")
    Observable<String> getBookUnitExerciseList(@Query("token") String token, @Query("paperType") String paperType, @Query("bookId") String bookId, @Query("unitId") String unitId);

    /**
     * 编辑个人信息-修改区域和学段
     * /v4/student/change-area-and-stage
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v4/student/change-area-and-stage")
    Observable<String> changeArea(@Body RequestBody body);


    //------------------------v4 个人信息补充接口 ----------------------------------

    /**
     * 获取地区列表
     */
    @GET("/v3/account/reg/area-list")
    Observable<String> fillInfoFetchArea();

    /**
     * 根据区域id获取区域数据
     */
    @GET("v4/reg/get-reg-area")
    Observable<String> getRegArea(@Query("parentAreaId") String parentAreaId);

    /**
     * 根据城市id获取试用学校
     */
    @GET("v4/reg/get-reg-trial-school")
    Observable<String> getRegSchool(@Query("cityId") String cityID);

    /**
     * 查询是否存在同名老师
     */
    @GET("v4/student/sclass/verify-class-teacher-name")
    Observable<String> getCheckTeacherNameResult(@Query("classId") String classId, @Query("teacherSurname") String teacherSurname);

    /**
     * 获取加入班级所需的老师信息
     */
    @GET("v4/student/sclass/get-class-teacher-info-to-join")
    Observable<String> getAddClassSameName(@Query("classId") String classId);

    /**
     * 获取同班级同名学生数量
     */
    @GET("v4/reg/class-code-find-same-name-student")
    Observable<String> fetchClassCodeToFindSameNameStudent(@Query("classCode") String classCode, @Query("studentName") String studentName);

    /**
     * 根据学校id查询年级列表
     */
    @GET("/v3/account/reg/grade-list")
    Observable<String> fetchGradeWithSchoolId(@Query("school_id") String schoolID);

    /**
     * 根据城市id查询学校列表
     */
    @GET("/v3/account/reg/school-list")
    Observable<String> fetchSchoolWithCityId(@Query("city_id") String city_id, @Query("is_open_registration") String is_open_registration);

    /**
     * 学生注册账号功能，只有注册成功才能登陆进入此账号
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v4/reg/class-code-reg-stu")
    Observable<String> register(@Body RequestBody body);

    /**
     * 注册校验短信验证码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v4/reg/check-reg-phone-code")
    Observable<String> checkMsgCode(@Body RequestBody body);

    /**
     * 找回账号-获取区域
     */
    @GET("v4/login/recover-account-find-area")
    Observable<String> getFindAccountArea(@Query("parentAreaId") String parentAreaId);

    /**
     * 找回账号-查找学生
     */
    @GET("/v4/login/recover-account-find-student")
    Observable<String> getFindStudentResult(@Query("classId") String classId, @Query("schoolId") String schoolId, @Query("studentName") String studentName);

    /**
     * 短信登录第1-3步
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v4/login/send-mobile-code")
    Observable<String> postSendMobilecode(@Body RequestBody body);

    /**
     * 短信登录第4步:检验验证码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v4/login/smart-class-login")
    Observable<String> loginWithStToken(@Body RequestBody body);

    /**
     * 用户绑定设备id和手机唯一号
     * /v4/client/register-push-device
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v4/client/register-push-device")
    Observable<String> setUserDevIdPhoneType(@Body RequestBody body);

    // ----------------------------- v3接口 -----------------------------

    /**
     * 获取答卷结果列表
     */
    @GET("/v3/paper/list/result")
    Observable<String> v3PaperListResult(@Query("token") String token, @Query("exercise_attend_id") String exercise_attend_id, @Query("exam_id") String exam_id);

    @GET("/v3/homework/student/detail")
    Observable<String> v2HomeWorkDetail(@Query("token") String token, @Query("exam_id") String exam_id);

    /**
     * 跟读试卷
     */
    @FormUrlEncoded
    @POST("/v3/paper/dubbing")
    Observable<String> paperDubbing(@Query("token") String token, @Field("exam_id") String examId, @Field("exam_attend_id") String exam_attend_id);

    /**
     * 作业报告
     */
    @GET("/v3/homework/student/report")
    Observable<String> v3StudentReport(@Query("token") String token, @Query("exam_id") String exam_id);

    /**
     * 作业提交/暂停学生答案
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "info: homework/save"})
    @POST("/v3/homework/student/save")
    Observable<String> homeWorkSave(@Query("token") String token, @Body RequestBody body);

    /**
     * 作业结束作答
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v2/student/homework/attend/end")
    Observable<String> homeWorkattendEnd(@Query("token") String token, @Body RequestBody body);


    /**
     * 作业结束作答(v3)
     */
    @Headers("info: homework/end")
    @POST("/v3/homework/student/attend/end")
    Observable<String> homeWorkattendEndV3(@Query("token") String token, @Body RequestBody body);
    /**
     * 上传作业错题
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "info: hwerr/save"})
    @POST("/v3/homework/student/wrong/save")
    Observable<String> hwErrSave(@Query("token") String token, @Body RequestBody body);


    /**
     * 保存练习答案
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "info: paper/save"})
    @POST("/v3/paper/specialists/save")
    Observable<String> exerciseSave(@Query("token") String token, @Body RequestBody body);

    /**
     * 习题提交/暂停学生答案
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "info: paper/specialists/save"})
    @POST("/v3/paper/specialists/save")
    Observable<String> saveExercise(@Query("token") String token, @Body RequestBody body);

    /**
     * 开始作答
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v3/paper/attend/start")
    Observable<String> v3attendStart(@Query("token") String token, @Body RequestBody body);

    /**
     * 结束作答
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v3/paper/attend/end")
    Observable<String> v3attendEnd(@Query("token") String token, @Body RequestBody body);

    /**
     * 获取区域
     */
    @GET("/v3/area")
    Observable<String> v3area();

    /**
     * 获取英语版本
     */
    @GET("/v3/paper/book")
    Observable<String> paperBook(@Query("token") String token, @Query("agent_id") String agent_id);

    /**
     * 获取类型列表
     */
    @GET("/v3/paper/specialists/types")
    Observable<String> v3ExerciseTypes(@Query("token") String token, @Query("book_id") String book_id, @Query("paper_content_category") String category);

    /**
     * 获取类型列表
     */
    @GET("/v3/paper/specialists/types")
    Observable<String> v2ExerciseTypes(@Query("token") String token, @Query("book_id") String book_id);

    /**
     * 获取单元列表
     */
    @GET("/v3/paper/specialists/units")
    Observable<String> v2ExerciseUnits(@Query("token") String token, @Query("paper_type") int paper_type, @Query("book_id") String book_id);

    /**
     * 同步练习&组卷题目列表
     */
    @GET("/v3/paper/exercise")
    Observable<String> v2StudentExerciseList(@Query("token") String token, @Query("paper_type") int paper_type, @Query("page") int page, @Query("exam_id") String exam_id, @Query("book_id") String book_id, @Query("pagesize") int pagesize);

    /**
     * 同步练习&组卷题目列表
     */
    @GET("/v3/paper/exercise")
    Observable<String> v2StudentExerciseList(@Query("token") String token, @Query("paper_type") int paper_type, @Query("page") int page, @Query("exam_id") String exam_id, @Query("book_id") String book_id, @Query("paper_category") String paper_category, @Query("pagesize") int pagesize);

    /**
     * 同步练习&组卷题目列表
     */
    @GET("/v2/student/exercise/list")
    Observable<String> v2StudentExerciseTransList(@Query("token") String token, @Query("qs_type") String qs_type, @Query("paper_type") int paper_type, @Query("page") int page, @Query("exam_id") String exam_id,
                                                  @Query("selected_grade") String selected_grade, @Query("pagesize") int pagesize);

    /**
     * 习题模块列表
     */
    @GET("/v3/paper/specialists/list")
    Observable<String> v3StudentExerciseTransList(@Query("token") String token, @Query("qs_type") String qs_type, @Query("paper_type") int paper_type, @Query("page") int page, @Query("exam_id") String exam_id,
                                                  @Query("selected_grade") String selected_grade, @Query("book_id") String book_id, @Query("pagesize") int pagesize, @Query("paper_content_category") String category);


    /**
     * 删除消息
     */
    @GET("/v3/user/message/del-msg")
    Observable<String> v3UserMessageDel(@Query("token") String token);

    /**
     * 获取消息
     */
    @GET("/v3/user/message")
    Observable<String> v3UserMessageList(@Query("token") String token, @Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * 获取消息开关
     */
    @GET("/v3/user/message/get-message-switch")
    Observable<String> getMessageSwitch(@Query("token") String token);

    /**
     * 设置消息开关
     */
    @GET("/v3/user/message/set-message-switch")
    Observable<String> setMessageSwitch(@Query("token") String token, @Query("switch_value") int value);

    /**
     * 根据试卷id和学生答案返回结果
     * /v3/paper/item-history
     */
    @GET("/v3/paper/item-history")
    Observable<String> loadItemHistory(@Query("token") String token, @Query("exam_attend_id") int examAttendId, @Query("item_id") String item_id);

    /**
     * 根据作业ID和学生作答ID返回结果
     */
    @GET(" /v3/homework/item-history")
    Observable<String> loadHomeWorkItemHistory(@Query("token") String token, @Query("exam_attend_id") int examAttendId, @Query("item_id") String itemId);

    /**
     * 错题本接口
     */

    @GET("/v3/homework/student/wrong/list")
    Observable<String> getQsWrongList(@Query("token") String token, @Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * Requests the wrong-question count with the token as its only input. Unlike getQsWrongList
     * above, it takes no page or pagesize, so no paging parameters are sent. The caller receives
     * the raw body and extracts the number itself.
     */
    @GET("/v3/homework/student/wrong/num")
    Observable<String> getQsWrongNum(@Query("token") String token);

    /**
     * The Java parameter is named exam_id, but it travels under the query key exam_attend_id,
     * because Retrofit uses the annotation value, not the parameter name, as the key. Callers must
     * pass whatever the server expects under exam_attend_id. For example, v3WrongDetail("t", "7")
     * requests /v3/homework/student/wrong/detail?token=t&exam_attend_id=7.
     */
    @GET("/v3/homework/student/wrong/detail")
    Observable<String> v3WrongDetail(@Query("token") String token, @Query("exam_attend_id") String exam_id);

    /**
     * 跟读文章
     */
    @GET("/v3/paper/dubbing/get-user-list")
    Observable<String> getDubbingUserList(@Query("token") String token, @Query("paper_id") String paper_id);

    /**
     * 设置模考教材
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v4/student/setting/set-mock-paper-content-book")
    Observable<String> settingMockPaperContentBook(@Body RequestBody body);

    /**
     * 设置同步练习单元
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v4/student/setting/set-sync-book-content-unit")
    Observable<String> settingSyncBookUnit(@Body RequestBody body);

    /**
     * 获取首页模考
     */
    @POST("/v3/paper/specialists/practice-test")
    Observable<String> getHomeMoni(@Query("token") String token);

    /**
     * 获取首页跟读
     */
    @POST("/v3/paper/specialists/dubbing")
    Observable<String> getHomeSpecialistsDubbing(@Query("token") String token);

    /*
        /v3/paper/dubbing/del-user-dubbing
        删除跟读接口
    */
    @FormUrlEncoded
    @POST("/v3/paper/dubbing/del-user-dubbing")
    Observable<String> delUserDubbing(@Query("token") String token, @Field("result_id") String result);

    /*
        /v3/paper/mispron/all
        获取全部易错发音
    */
    @GET("/v3/paper/mispron/all")
    Observable<String> getMisPronAll(@Query("token") String token);

    /*
        /v3/paper/dubbing/get-user-dubbing
        我的跟读接口
    */
    @GET("/v3/paper/dubbing/get-user-dubbing")
    Observable<String> getUserDubbing(@Query("token") String token);

    /*
        /v3/paper/dubbing/get-dubbing-list
        获取跟读列表
    */
    @GET("/v3/paper/dubbing/get-dubbing-list")
    Observable<String> v3DubbingList(@Query("token") String token, @Query("order") String order, @Query("tag_id") String tag_id, @Query("difficulty") String difficulty, @Query("page") int page);

    /*
        /v3/paper/dubbing/save
        纯跟读提交分数
    */
    @FormUrlEncoded
    @POST("/v3/paper/dubbing/save")
    Observable<String> dubbingSave(@Query("token") String token, @Field("result_id") String result_id);

    /*
        /v3/paper/dubbing/get-dubbing-detail
        返回跟读部分详情
    */
    @GET("/v3/paper/dubbing/get-dubbing-detail")
    Observable<String> v2StudentDubingDetail(@Query("token") String token, @Query("exam_id") String exam_id);

    /*
        /v3/paper/dubbing/get-tags
        获取跟读标签
    */
    @GET("/v3/paper/dubbing/get-tags")
    Observable<String> getDubbingTags(@Query("token") String token);

    /*
        /v3/paper/detail
        已经打包但是没有作业的习题详情
    */
    @GET("/v3/paper/detail")
    Observable<String> v2StudentExerciseDetail(@Query("token") String token, @Query("exam_id") String exam_id);

    /*
        /v3/paper/list/detail
        未打包作业习题详情
    */
    @GET("/v3/paper/list/detail")
    Observable<String> v3StudentExerciseDetail(@Query("token") String token, @Query("paper_type") String paper_type, @Query("paper_id") String paper_id);

    /*
        /v2/student/exercise/list
        返回前几页的年级数据以及已选年级完整的习题
    */
    @GET("/v2/student/exercise/list")
    Observable<String> v2StudentExerciseGradeList(@Query("token") String token, @Query("paper_type") int paper_type,
                                                  @Query("page") int page, @Query("exam_id") String exam_id, @Query("pagesize") int pagesize, @Query("selected_grade") int selected_grade);

    /*
        /v2/student/exercise/list
        习题列表
    */
    @GET("/v2/student/exercise/list")
    Observable<String> studentExerciseList(@Query("token") String token, @Query("paper_type") String paper_type, @Query("page") int page, @Query("pagesize") int pagesize,
                                           @Query("exam_id") String exam_id, @Query("selected_grade") String selected_grade);

    /**
     * Overload of v3StudentExerciseList that calls /v3/paper/exercise and appends unit_id.
     * Primitive int parameters cannot be null, so paper_type, page and pagesize always appear in
     * the query, even as 0. A null String argument such as exam_id or unit_id is left out.
     * Example: token "t", paper_type 2, page 1, exam_id null, book_id "b", pagesize 20 and unit_id
     * "u" give ?token=t&paper_type=2&page=1&book_id=b&pagesize=20&unit_id=u, in declaration order.
     */
    @GET("/v3/paper/exercise")
    Observable<String> v3StudentExerciseList(@Query("token") String token, @Query("paper_type") int paper_type,
                                             @Query("page") int page, @Query("exam_id") String exam_id, @Query("book_id") String book_id, @Query("pagesize") int pagesize,
                                             @Query("unit_id") String unit_id);

    /**
     * Same method name and also seven parameters, but this overload calls /v3/paper/list/word and
     * takes paper_category where the previous one takes unit_id. The compiler tells them apart
     * only by the types of the last two arguments. For example, (..., bookId, "c", 20) has a
     * String then an int and binds here, while (..., bookId, 20, "u") has an int then a String and
     * binds to /v3/paper/exercise. Swapping those two arguments therefore silently switches the
     * endpoint instead of failing to compile.
     */
    @GET("/v3/paper/list/word")
    Observable<String> v3StudentExerciseList(@Query("token") String token, @Query("paper_type") int paper_type,
                                                @Query("page") int page, @Query("exam_id") String exam_id, @Query("book_id") String book_id, @Query("paper_category") String paper_category, @Query("pagesize") int pagesize);

    /*
        /v2/student/homework/list
        作业列表
    */
    @GET("/v2/student/homework/list")
    Observable<String> v2StudentHomeWork(@Query("token") String token, @Query("attend_status") int attend_status, @Query("pagesize") int pagesize, @Query("page") int page);

    /**
     * 网页表单提交
     */
    @FormUrlEncoded
    @POST("{web_url}")
    Observable<String> webViewPost(@Path("web_url") String web_url, @Field("actid") String actid, @Field("vkey") String vkey, @Field("ts") String ts, @Field("version") String version, @Field("doctor_id") String doctor_id,
                                   @FieldMap Map<String, String> map);

    /**
     * 网页GET请求
     */
    @GET("{web_url}")
    Observable<String> Get(@Path("web_url") String web_url, @Query("token") String token, @QueryMap Map<String, String> map);

    /**
     * 获取教学使用出版社和书籍
     */
    @GET("v3/user/edit-table")
    Observable<String> editTable(@Query("token") String token, @Query("agent_id") String agent_id);

    /**
     * 切换试题来源
     */
    @GET("/v3/user/edit-table/save")
    Observable<String> editTableSave(@Query("token") String token, @Query("area_id") int area_id, @Query("press_id") String press_id, @Query("grade_id") int grade_id);

    /**
     * 获取出版社下的书籍列表
     */
    @GET("/v3/user/edit-table/book-list")
    Observable<String> editTablebookList(@Query("token") String token, @Query("press_id") String press_id);

    /**
     * 获取学生数据
     * /v4/student/app/home
     */
    @GET("/v4/student/app/home")
    Observable<String> fetchStudenHome(@Query("token") String token);

    /**
     * v4短信验证码变更手机号
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v4/account/change-phone")
    Observable<String> v4StuedntSavePhone(@Body RequestBody body);

    /**
     * 作业包配置
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v4/student/homework/exam_config")
    Observable<String> v3HomeworkPackageSetting(@Query("token") String token, @Body RequestBody body);

    /**
     * 作业包详情
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v4/student/homework/exam_batch_detail")
    Observable<String> v4HomeworkPackageDetail(@Query("token") String token, @Body RequestBody body);

    /**
     * 作业包列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v4/student/homework/exam_batch_list")
    Observable<String> v4StuedntHomeworkPackage(@Body RequestBody body);


}
