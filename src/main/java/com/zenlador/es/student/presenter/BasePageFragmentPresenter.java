/*
 * Fragment-side presenter that fetches textbooks, exercise lists, units, translation categories,
 * articles, messages and student info through the shared api. Each response string is parsed with
 * GsonUtil into a BaseBean-wrapped result, and the retData goes to a MyCallBack. Each request runs
 * through the owning BasePageListFragment's Http or HttpSilent with a BaseServer subscriber, and
 * many of them also report failures through callBack.failed(). Exercise detail loading and package
 * download are forwarded to a BaseFragmentTabPresenter built on the same view, and destory()
 * forwards to it too. The gotoRead methods first store the detail in ExerciseDetailLiveData and
 * only then route to the word-read list.
 */
package com.zenlador.es.student.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.bean.ArticleBean;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.BookListBean;
import com.zenlador.es.student.bean.DubbingDetailBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.ExerciseListV3Bean;
import com.zenlador.es.student.bean.GradleBookList;
import com.zenlador.es.student.bean.MeaasgeListBean;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.bean.PressListBean;
import com.zenlador.es.student.bean.TranTypesListBean;
import com.zenlador.es.student.bean.UnitListBean;
import com.zenlador.es.student.bean.VoideRecordBean;
import com.zenlador.es.student.common.base.fragment.BasePageListFragment;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BaseFPresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

/**
 * 父类fragmentpresenter
 *
 */
public class BasePageFragmentPresenter extends BaseFPresenter<BasePageListFragment> {
    /**
     * Helper presenter on the same fragment; loadExerciseDetail, both loadExerciseDetailv3
     * overloads, downloadFile and destory only forward to it.
     */
    public BaseFragmentTabPresenter presenter;
    public BasePageFragmentPresenter(BasePageListFragment view) {
        super(view);
           // Built after super(view), with the same fragment, so both presenters issue requests
           // through one view.
           presenter=new BaseFragmentTabPresenter(view);
    }
    /**
     * Requests the book list for an agent id with the stored user token; onNext passes retData on
     * without checking retCode.
     */
    public void getBookList(MyCallBack<BookListBean> callBack,String agent_id) {

        view.Http(api.paperBook(SpUtil.getKeyUserToken(),agent_id).map(s -> GsonUtil.fromJson(s, BookListBean.class)), new BaseServer<BaseBean<BookListBean>>() {
            @Override
            public void onNext(BaseBean<BookListBean> o) {
                callBack.callback(o.getRetData());
            }

            @Override
            public boolean retErr(int retCode) {
                // retErr notifies the caller first, then returns whatever the BaseServer default
                // decides for this code; the other failure-aware loaders below follow the same
                // pattern.
                callBack.failed();
                return super.retErr(retCode);
            }

            @Override
            public void onError(Throwable error) {
                // In onError the default handling runs before the caller is told, the reverse of
                // the order in retErr.
                super.onError(error);
                callBack.failed();
            }
        });
    }
    /**
     * Same request with an empty agent id.
     */
    public void getBookList(MyCallBack<BookListBean> callBack) {
        getBookList(callBack,"");
    }

    /**
     * 查询教材版本
     * @param token
     */
    public void getTeachingMaterial(String token,String pressId,MyCallBack<PressListBean> callBack) {
        // Unlike most calls here, the token is supplied by the caller rather than read from
        // SpUtil.
        view.Http(api.editTable(token,pressId)                .map(s -> GsonUtil.fromJson(s, PressListBean.class)),
                new BaseServer<BaseBean<PressListBean>>() {

                    @Override
                    public void onNext(BaseBean<PressListBean> bean) {
                        // Only retCode 0 reaches the callback; any other code arriving in onNext
                        // produces no callback from here.
                        if(bean.getRetCode()==0) {
                            callBack.callback(bean.getRetData());
                        }
                    }

                    @Override
                    public boolean retErr(int retCode) {
                        callBack.failed();
                        return super.retErr(retCode);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        callBack.failed();
                    }
                });
    }
    /**
     * 查询教材数据
     * @param press_id
     */
    public void editTableBookList(String press_id, MyCallBack<GradleBookList> callBack) {
        // There is no retErr or onError override, so this method never calls callBack.failed(); on
        // failure only the BaseServer defaults run.
        view.Http(api.editTablebookList(SpUtil.getKeyUserToken(),press_id)                .map(s -> GsonUtil.fromJson(s, GradleBookList.class)),
                new BaseServer<BaseBean<GradleBookList>>() {
                    @Override
                    public void onNext(BaseBean<GradleBookList> bean) {
                        if(bean.getRetCode()==0) {
                            callBack.callback(bean.getRetData());
                        }
                    }
                });
    }
    /**
     * 点击保存数据
     * @param token
     * @param pressId
     * @param gradeId
     */
    public void saveData(String token, String pressId,int gradeId, MyCallBack<Object> callBack) {
        // The second api argument is the fixed value 0, and the response is parsed as a plain
        // Object that is passed on untouched.
        view.Http(api.editTableSave(token,0,pressId,gradeId).map(s -> GsonUtil.fromJson(s, Object.class)),
                new BaseServer<BaseBean<Object>>() {

                    @Override
                    public void onNext(BaseBean<Object> bean) {

                        if(bean.getRetCode()==0) {
                          // After a save with retCode 0, the student info is re-fetched first. The
                          // callback therefore fires only if that fetch also returns retCode 0,
                          // and by then the app-wide student info has been replaced.
                          initStudentInfo(new MyCallBack<StudentInfoBean>() {
                              @Override
                              public void callback(StudentInfoBean call) {
                                  // The caller receives the save response's retData, not the
                                  // StudentInfoBean just loaded.
                                  callBack.callback(bean.getRetData());
                              }
                          });
                        }
                    }
                });
    }
    /**
     * 学生信息
     */
    public void initStudentInfo(MyCallBack<StudentInfoBean> callBack) {
        view.Http(api.studentInfo(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, StudentInfoBean.class)),
                new BaseServer<BaseBean<StudentInfoBean>>() {
                    @Override
                    public void onNext(BaseBean<StudentInfoBean> studentInfoBeanBaseBean) {

                        if(studentInfoBeanBaseBean.getRetCode()==0) {
                            // Stored on the application instance before the callback runs, so code
                            // reading EsStudentApp inside the callback already sees the new info.
                            EsStudentApp.getInstance().setStudentInfo(studentInfoBeanBaseBean.getRetData());
                            callBack.callback(studentInfoBeanBaseBean.getRetData());
                        }
                    }
                });
    }

    /**
     * 习题列表
     * @param callBack
     */
    public void loadExercise(int paper_type,int page, int pagesize,String exam_id,String book_id, String paper_category, MyCallBack<ExerciseListBean> callBack) {
        // The api takes pagesize last, after paper_category, unlike the method's own parameter
        // order; this loader uses HttpSilent rather than Http.
        view.HttpSilent(api.v2StudentExerciseList(SpUtil.getKeyUserToken(),paper_type, page,exam_id,book_id,paper_category,  pagesize  )
                .map(s -> GsonUtil.fromJson(s, ExerciseListBean.class)), new BaseServer<BaseBean<ExerciseListBean>>() {
            @Override
            public void onNext(BaseBean<ExerciseListBean> homeWorksBeanBaseBean) {
                // setEmpty() runs before the data is delivered, on every response reaching onNext,
                // since retCode is not checked here.
                view.setEmpty();
                callBack.callback(homeWorksBeanBaseBean.getRetData());
            }
            @Override
            public boolean retErr(int retCode) {
                callBack.failed();
                return super.retErr(retCode);
            }
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                callBack.failed();
            }
        });
    }
    /**
     * Same flow as loadExercise, but against the v3 endpoint and parsed into ExerciseListV3Bean.
     */
    public void loadExerciseV3(int paper_type, int page, int pagesize, String exam_id, String book_id, String paper_category, MyCallBack<ExerciseListV3Bean> callBack) {
        view.HttpSilent(api.v3StudentExerciseList(SpUtil.getKeyUserToken(),paper_type, page,exam_id,book_id,paper_category,  pagesize  )
                .map(s -> GsonUtil.fromJson(s, ExerciseListV3Bean.class)), new BaseServer<BaseBean<ExerciseListV3Bean>>() {
            @Override
            public void onNext(BaseBean<ExerciseListV3Bean> homeWorksBeanBaseBean) {
                view.setEmpty();
                callBack.callback(homeWorksBeanBaseBean.getRetData());
            }
            @Override
            public boolean retErr(int retCode) {
                callBack.failed();
                return super.retErr(retCode);
            }
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                callBack.failed();
            }
        });
    }
    /**
     *加载习题详情-v2
     * @param exam
     * @param callBack
     */
    public void loadExerciseDetail(ExerciseListBean.ExerciseBean exam, MyCallBack<ExerciseDeatailBean> callBack) {
        // Pure forwarding to the helper presenter.
        presenter.loadExerciseDetail(exam,callBack);
    }
    /**
     *加载习题详情-v3
     * @param exam
     * @param callBack
     */
    public void loadExerciseDetailv3(String paper_type,ExerciseListV3Bean.ListBean exam, MyCallBack<ExerciseDeatailBean> callBack) {
       // Pure forwarding to the helper presenter.
       presenter.loadExerciseDetailv3(paper_type,exam,callBack);
    }

    /**
     *加载习题详情-v3 -旧的接口
     * @param bean
     * @param callBack
     */
    public void loadExerciseDetailv3(ExerciseListBean.ExerciseBean  bean,String paper_type,String unit_id, MyCallBack<ExerciseDeatailBean> callBack) {
        // Adapts an old-style ExerciseBean to the v3 ListBean: exam_id and paper_id are copied
        // from it, while paper_type and unit_id come from the arguments. paper_type is also passed
        // separately to the helper.
        ExerciseListV3Bean.ListBean exam=new ExerciseListV3Bean.ListBean();
        exam.setExam_id(bean.getExam_id());
        exam.setPaper_type(paper_type);
        exam.setUnit_id(unit_id);
        exam.setPaper_id(bean.getPaper_id());
        presenter.loadExerciseDetailv3(paper_type,exam,callBack);
    }
    /**
     *  配音详情
     * @param exam
     * @param callBack
     */
    public void loadDubingDetail(VoideRecordBean.RetDataBean  exam, MyCallBack<DubbingDetailBean> callBack) {
        // exam must not be null; its exam_id is the only field sent, and this method never calls
        // callBack.failed().
        String exam_id    = exam.getExam_id();
        view.Http(api.v2StudentDubingDetail(SpUtil.getKeyUserToken(),exam_id)
                        .map(s -> GsonUtil.fromJson(s, DubbingDetailBean.class)),
                new BaseServer<BaseBean<DubbingDetailBean>>() {
                    @Override
                    public void onNext(BaseBean<DubbingDetailBean> execisBaseBean) {
                        // retData is passed on without a retCode check.
                        callBack.callback(execisBaseBean.getRetData());
                    }
                });
    }



    /**
     *点击习题开始下下载包
     * @param paper_package
     */
    public void downloadFile(ExerciseDeatailBean.PaperInfoBean paper_package , String id, String exam_id, MyCallBack<Integer> callBack) {
         // Pure forwarding to the helper presenter.
         presenter.downloadFile(paper_package,id,exam_id,callBack);
    }

    /**
     * 加载外部传入的试卷列表
     */
    public void loadPaperList(String unit_id,String paper_type,MyCallBack<PaperTypesBean> callBack) {
         // The fourth api argument is always an empty string.
         view.Http(api.getV3PaperList(SpUtil.getKeyUserToken(),unit_id,paper_type,"")
                        .map(s -> GsonUtil.fromJson(s, PaperTypesBean.class)), new BaseServer<BaseBean<PaperTypesBean>>() {
                    @Override
                    public void onNext(BaseBean<PaperTypesBean> objectBaseBean) {
                        // postValue publishes to the shared LiveData before the direct callback.
                        // Observers get the value later on the main thread, so they may see it
                        // after the callback has already run.
                        PaperTypesBeanLiveData.getInstance().postValue(objectBaseBean.getRetData());
                        callBack.callback(objectBaseBean.getRetData());
                    }
                });
    }
    /**
     * 前往列表页面
     * @param call
     * @param path
     */
    public void gotoRead(ExerciseDeatailBean call,String path) {
        // LiveData.setValue must be called on the main thread; it stores the detail synchronously,
        // before navigation starts.
        ExerciseDetailLiveData.getInstance().setValue(call);
        // Routes with isFinish false and the given path under the extra "key".
        ARouter.getInstance().build("/exercise/wordreadList").withBoolean("isFinish", false).withString("key",path)
                .navigation();
    }
    /**
     * 前往列表页面
     * @param call
     * @param path
     */
    public void gotoRead(ExerciseDeatailBean call,String path,ExerciseListBean.ExerciseBean  exerciseBean) {
        ExerciseDetailLiveData.getInstance().setValue(call);
        // Same as the overload above, plus the exercise's paper title as "title"; exerciseBean
        // must not be null.
        ARouter.getInstance().build("/exercise/wordreadList").withString("title",exerciseBean.getPaper_title()).withBoolean("isFinish", false).withString("key",path)
                .navigation();
    }

    public void destory() {
        // Releases the helper presenter; this class holds nothing else of its own to tear down.
        presenter.destory();
    }

    /**
     * 获取新的单元列表
     * @param bookId
     * @param paper_type
     * @param callBack
     */
    public void v2ExerciseUnits(String bookId, int paper_type, MyCallBack<UnitListBean> callBack) {
        // The api takes paper_type before bookId, the reverse of this method's parameter order.
        view.HttpSilent(api.v2ExerciseUnits(SpUtil.getKeyUserToken(), paper_type,bookId)
                .map(s -> GsonUtil.fromJson(s, UnitListBean.class)), new BaseServer<BaseBean<UnitListBean>>() {
            @Override
            public void onNext(BaseBean<UnitListBean> unitListBeanBaseBean) {
                view.setEmpty();
                callBack.callback(unitListBeanBaseBean.getRetData());
            }
            @Override
            public boolean retErr(int retCode) {
                callBack.failed();
                return super.retErr(retCode);
            }
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                callBack.failed();
            }
        });
    }

    /**
     * 习题列表
     * @param callBack
     */
    public void loadExerciseUnit(int paper_type, int pages, int pagesize, String exam_id, String unit_id,String book_id, MyCallBack<ExerciseListBean> callBack) {
        // Calls the v3 list endpoint with book_id, pagesize and then unit_id, but parses into
        // ExerciseListBean rather than ExerciseListV3Bean.
        view.HttpSilent(api.v3StudentExerciseList(SpUtil.getKeyUserToken(),paper_type, pages,exam_id,book_id,  pagesize,unit_id )
                .map(s -> GsonUtil.fromJson(s, ExerciseListBean.class)), new BaseServer<BaseBean<ExerciseListBean>>() {
            @Override
            public void onNext(BaseBean<ExerciseListBean> homeWorksBeanBaseBean) {
                view.setEmpty();
                callBack.callback(homeWorksBeanBaseBean.getRetData());
            }
            @Override
            public boolean retErr(int retCode) {
                callBack.failed();
                return super.retErr(retCode);
            }
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                callBack.failed();
            }
        });
    }

    /**
     * 加载翻译分类列表
     * @param bookId
     * @param callBack
     */
    public void loadExerciseTypes(String bookId, MyCallBack<TranTypesListBean> callBack) {
        // v2 endpoint, sent only the book id.
        view.HttpSilent(api.v2ExerciseTypes(SpUtil.getKeyUserToken(),bookId)
                .map(s -> GsonUtil.fromJson(s, TranTypesListBean.class)), new BaseServer<BaseBean<TranTypesListBean>>() {
            @Override
            public void onNext(BaseBean<TranTypesListBean> beanBaseBean) {
                view.setEmpty();
                callBack.callback(beanBaseBean.getRetData());
            }
            @Override
            public boolean retErr(int retCode) {
                callBack.failed();
                return super.retErr(retCode);
            }
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                callBack.failed();
            }
        });
    }
    /**
     * 加载翻译分类列表
     * @param bookId
     * @param contentCategory
     * @param callBack
     */
    public void loadExerciseTypes(String bookId,String contentCategory, MyCallBack<TranTypesListBean> callBack) {
        // v3 variant that also sends contentCategory.
        view.HttpSilent(api.v3ExerciseTypes(SpUtil.getKeyUserToken(),bookId,contentCategory)
                .map(s -> GsonUtil.fromJson(s, TranTypesListBean.class)), new BaseServer<BaseBean<TranTypesListBean>>() {
            @Override
            public void onNext(BaseBean<TranTypesListBean> beanBaseBean) {
                view.setEmpty();
                callBack.callback(beanBaseBean.getRetData());
            }
            @Override
            public boolean retErr(int retCode) {
                callBack.failed();
                return super.retErr(retCode);
            }
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                callBack.failed();
            }
        });
    }


    /**
     *  v3 翻译列表
     * @param paper_type
     * @param pages
     * @param pagesize
     * @param exam_id
     * @param qs_type
     * @param bookId
     * @param contentCategory
     * @param callBack
     */
    public void loadExerciseTrans(int paper_type, int pages, int pagesize, String exam_id, String  qs_type,String bookId, String contentCategory, MyCallBack<ExerciseListBean> callBack) {
        // The api order differs from the method's: qs_type comes right after the token, and an
        // empty string is sent between exam_id and bookId.
        view.HttpSilent(api.v3StudentExerciseTransList(SpUtil.getKeyUserToken(),qs_type, paper_type,pages, exam_id,"",bookId,  pagesize,contentCategory )
                        .map(s -> GsonUtil.fromJson(s, ExerciseListBean.class)),
                new BaseServer<BaseBean<ExerciseListBean>>() {
                    @Override
                    public void onNext(BaseBean<ExerciseListBean> homeWorksBeanBaseBean) {
                        view.setEmpty();
                        callBack.callback(homeWorksBeanBaseBean.getRetData());
                    }
                    @Override
                    public boolean retErr(int retCode) {
                        callBack.failed();
                        return super.retErr(retCode);
                    }
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        callBack.failed();
                    }
                });
    }

    /**
     * 加载文章列表
     * @param page
     * @param pagesize
     * @param callBack
     */
    public void loadArticle(int page, int pagesize, MyCallBack<ArticleBean> callBack) {
        // Uses Http rather than HttpSilent, unlike the exercise, unit and type loaders, but it
        // still calls setEmpty() before delivering.
        view.Http(api.getV3Article(SpUtil.getKeyUserToken(),page,pagesize)
                        .map(s -> GsonUtil.fromJson(s, ArticleBean.class)), new BaseServer<BaseBean<ArticleBean>>() {
                    @Override
                    public void onNext(BaseBean<ArticleBean> homeWorksBeanBaseBean) {
                        view.setEmpty();
                        callBack.callback(homeWorksBeanBaseBean.getRetData());
                    }
                    @Override
                    public boolean retErr(int retCode) {
                        callBack.failed();
                        return super.retErr(retCode);
                    }
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        callBack.failed();
                    }
                });
    }

    /**
     *我的消息列表信息
     */
    public void loadMessage(int pages, int pagesize, MyCallBack<MeaasgeListBean> callBack) {
        // Paged message list that follows the same flow as loadArticle.
        view.Http(api.v3UserMessageList(SpUtil.getKeyUserToken(),pages,pagesize)
                        .map(s -> GsonUtil.fromJson(s, MeaasgeListBean.class)), new BaseServer<BaseBean<MeaasgeListBean>>() {
                    @Override
                    public void onNext(BaseBean<MeaasgeListBean> bean) {
                        view.setEmpty();
                        callBack.callback(bean.getRetData());
                    }
                    @Override
                    public boolean retErr(int retCode) {
                        callBack.failed();
                        return super.retErr(retCode);
                    }
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        callBack.failed();
                    }
                });
    }



}
