/*
 * Drives the student home screen: it fetches data over HTTP for the banner, the function grid, the
 * homework, exercise-type, Moni and dubbing sections, the unread message count and the
 * wrong-question total, and binds the results to views the fragment exposes. Most lists are fields
 * that are cleared and refilled in place, so the adapters built on them only need a notify call
 * once new data arrives. The adapter-building methods (initHomeWordList, initTrans) must run
 * before loadHomework and setModule, whose callbacks notify those adapters. Taps pass through a
 * permission request, then route through ARouter, an Intent or the uni-app SDK. A phone-change
 * dialog is wired here too: it checks a number, sends a code, and saves the new phone.
 */
package com.zenlador.es.student.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.DubbingDetailBean;
import com.zenlador.es.student.bean.HomeworkPackageBean;
import com.zenlador.es.student.bean.HomeworkPackageListRequest;
import com.zenlador.es.student.bean.MoniBean;
import com.zenlador.es.student.bean.MoniBeanList;
import com.zenlador.es.student.bean.QsNumBean;
import com.zenlador.es.student.bean.RegCheckBean;
import com.zenlador.es.student.bean.TranTypesBean;
import com.zenlador.es.student.bean.TranTypesListBean;
import com.zenlador.es.student.bean.UserInfoV3Bean;
import com.zenlador.es.student.bean.VoideRecordBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.abslistview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemCommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemTypeSupport;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BaseFPresenter;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.PermissionsUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.Time;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.UniappCheckUpdateUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.entity.ListSimpleBannarBean;
import com.zenlador.es.student.fragment.HomeFragment;
import com.zenlador.es.student.livedata.DubbingDetailLiveData;
import com.zenlador.es.student.livedata.DubbingItemLiveData;
import com.zenlador.es.student.main.homepage.model.navigator.SimulationPaperNavi;
import com.zenlador.es.student.main.homepage.view.activity.SimulationPaperActivity;
import com.zenlador.es.student.signin.model.bean.AccountManager;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.signin.view.activity.SignInActivity;
import com.zenlador.es.student.view.txt.ClearableEditText;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeFragmentPresenter extends BaseFPresenter<HomeFragment> {
    /**
     * Grid adapter last built by initGrideView. Each banner page also calls initGrideView and
     * overwrites this field, so setBadgePage compares it with the grid's current adapter before
     * choosing between a notify and a rebuild.
     */
    CommonAdapter<UserInfoV3Bean.FunctionBean> adapter;
    com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter<HomeworkPackageBean.PackageInfoBean> homeworkAdapter;
    /**
     * Token appended as "token=..." to app paths opened from the grid. It is set only through
     * setJwtToken; initHomePower sends the token from the user info to AccountManager instead of
     * to this field.
     */
    String jwtToken;
    com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter<TranTypesBean> tranTypesBeanCommonAdapter;
    com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter<MoniBean> monisCommonAdapter;
    /**
     * Backing list of the single function grid, used when 1 to 10 visible functions exist; its
     * identity must stay stable because the adapter holds it.
     */
    List<UserInfoV3Bean.FunctionBean> datas = new ArrayList<>();
    /**
     * Homework rows shown on the home page; loadHomework keeps at most the first two.
     */
    List<HomeworkPackageBean.PackageInfoBean> homeworks = new ArrayList<>();
    List<TranTypesBean> tranTypes = new ArrayList<>();
    /**
     * Filled by initMoni's callback; its size also sets the view type, the item images and the
     * grid column count.
     */
    List<MoniBean> monis = new ArrayList<>();
    /**
     * Starts with one local placeholder added by initBannar; setBannarDatas replaces it only with
     * a non-empty server list.
     */
    private List<UserInfoV3Bean.BannerBean> banners = new ArrayList<>();
    /**
     * Makes sure the change-phone prompt from initHomePower appears at most once for the life of
     * this presenter, even when user info is fetched again.
     */
    private Boolean isAlreadyShowChangePhone = false;

    /**
     * Helper presenter on the same fragment; it handles homework item taps and dubbing file
     * downloads and is released in destory.
     */
    BaseFragmentTabPresenter presenter;

    public HomeFragmentPresenter(HomeFragment view) {
        super(view);
        presenter = new BaseFragmentTabPresenter(view);
    }

    //初始化首页banner
    public void initBannar(XBanner xbFirst) {
        // The placeholder uses a local drawable, so the banner shows an image before any server
        // data arrives.
        UserInfoV3Bean.BannerBean bannerBean = new UserInfoV3Bean.BannerBean();
        bannerBean.setLocalSource(R.mipmap.appxinvabbe);
        banners.add(bannerBean);
        xbFirst.setBannerData(banners);
        xbFirst.loadImage((banner, model, view, position) -> {
            // Each banner model's URL is either a String or a resource id. Strings that start with
            // "assets" are drawn with the local placeholder, other strings load as remote images,
            // and anything else is cast to Integer as a drawable id.
            if (banners.get(position).getXBannerUrl() instanceof String) {
                if (banners.get(position).getXBannerUrl().toString().startsWith("assets")) {
                    ImageUtil.loadImageBanner(this.view.mContext, R.mipmap.appxinvabbe, (ImageView) view);
                } else {
                    ImageUtil.loadImageBanner(this.view.mContext, banners.get(position).getXBannerUrl().toString(), (ImageView) view);
                }
            } else {
                ImageUtil.loadImageBanner(this.view.mContext, (Integer) banners.get(position).getXBannerUrl(), (ImageView) view);
            }
        });
        // The page transformer is set again in setBannarDatas, together with the auto-play
        // settings that apply only after real data arrives.
        xbFirst.setPageTransformer(Transformer.Default);
    }

    public void initLiveData() {
    }

    //初始化九宫格
    public void initGrideView(GridView mgvLess8, List<UserInfoV3Bean.FunctionBean> datas) {
        // Rebuilds the grid adapter on the given list and stores it in the adapter field. It
        // serves both the main grid and each page of the second banner, each with its own sublist.
        mgvLess8.setAdapter(adapter = new CommonAdapter<UserInfoV3Bean.FunctionBean>(view.mContext, R.layout.layout_badger_view, datas) {

            @Override
            public void convert(ViewHolder holder, UserInfoV3Bean.FunctionBean o, int postion) {
                super.convert(holder, o, postion);
                // badger1 is set first as the default image, so icons left at res -1 and the
                // "word" case keep it.
                int res = R.mipmap.badger1;
                holder.setImageResource(R.id.iv_img, R.mipmap.badger1);
                holder.setText(R.id.tv_title, o.getName());
                if (o.getIcon() != null && o.getIcon().startsWith("local://")) {
                    switch (o.getIcon()) {
                        case "local://specialized":
                            res = R.mipmap.specialized;
                            break;
                        // No own image: res stays badger1, and it is set again below.
                        case "local://word":
                            break;
                        case "local://phonics":
                            res = R.mipmap.phonics;
                            break;
                        case "local://dubbing":
                            res = R.mipmap.dubbing;
                            break;
                        case "local://esguide":
                            res = R.mipmap.esguide;
                            break;
                        case "local://sync-practice":
                        case "local://homework":
                        case "local://sentence":
                            res = R.mipmap.unknown;
                            break;
                        case "local://integrated":
                            res = R.mipmap.integrated;
                            break;
                        // An unknown local key logs and sets res to -1, so the default image
                        // already set stays in place.
                        default:
                            res = -1;
                            PLog.e(o.getIcon() + o.getName() + " undefine");
                            break;
                    }
                    if (res != -1) {
                        holder.setImageResource(R.id.iv_img, res);
                    }
                } else if (o.getIcon() != null && o.getIcon().startsWith("http")) {
                    ImageUtil.loadLocalImage(view.mContext, o.getIcon(), holder.getView(R.id.iv_img));
                } else {
                    ImageUtil.loadImage(view.mContext, o.getIcon(), holder.getView(R.id.iv_img));
                }
            }
        });
        // Item clicks are wired only while the fragment has an RxPermissions instance; otherwise
        // the grid shows but does nothing on tap.
        if (view.getRxPermissions() != null) {
            mgvLess8.setOnItemClickListener((parent, view1, position, id) -> {
                // Reads from the list passed in rather than the field, so on a banner page the
                // position indexes that page's sublist.
                UserInfoV3Bean.FunctionBean o = datas.get(position);
                // The navigation body runs as the permission callback, after the read/write/audio
                // permissions are handled.
                new PermissionsUtil(view.mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO, () -> {
                    if (o.getFunction_type().equals("1")) {
                        // Module "2" opens the paper screen on tab 0 with a fresh UUID as the page
                        // id. That UUID is logged and passed in the navigator, so the log entry
                        // and the opened page share one id.
                        if ("2".equals(o.getModule())) {
                            String page = UUID.randomUUID().toString();
                            // log
                            AppUtil.insertLog("type_page change_页面跳转",
                                    "SimulationPaperActivity.class",
                                    page,
                                    "跳转到模拟试卷页面",
                                    "点击了首页运营位的模拟试卷按钮，默认为页面的第一个tab，即全部。tab位置说明：0: 全部, 1: 单元, 2: 阶段, 3: 综合" + JsonUtil.toJson(o));
                            SimulationPaperNavi simulationPaperNavi = new SimulationPaperNavi(0, page);
                            Intent intent = new Intent(view.mContext, SimulationPaperActivity.class);
                            intent.putExtra("navigator", simulationPaperNavi);
                            view.mContext.startActivity(intent);
                        } else {
                            // Any other native module routes to "/module/<module>" and passes the
                            // function name as the title.
                            ARouter.getInstance().build("/module/" + o.getModule())
                                    .withString("title", o.getName())
                                    .navigation();
                        }
                    } else if (o.getFunction_type().equals("3")) {
                        view.showLoadingDialog("加载中");
                        new UniappCheckUpdateUtil(view.mContext).ensureReady(
                                new UniappCheckUpdateUtil.CheckUpdateListener() {
                                    @Override
                                    public void success() {
                                        view.closeLoadingDialog();
                                        // Appends the current jwtToken to the function's app path.
                                        // If setJwtToken was never called, the field is null and
                                        // the text "token=null" is appended.
                                        String url = StringUtil.getUrlwithParam(o.getApp_path(), "token=" + jwtToken);
                                        UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                                        configuration.path = url;
                                        try {
                                            // An exception from openUniMP is logged and shown as a
                                            // short failure toast, so the tap ends without a
                                            // crash.
                                            DCUniMPSDK.getInstance().openUniMP(view.mContext, "__UNI__APPID", configuration);
                                        } catch (Exception e) {
                                            PLog.e(e);
                                            ToastUtil.showShort("打开失败");
                                        }
                                    }

                                    @Override
                                    public void failed() {
                                        view.closeLoadingDialog();
                                    }
                                }
                        );
                    } else {
                        // Every other function type opens the in-app web page route, with an empty
                        // title and the token-bearing URL.
                        String url = StringUtil.getUrlwithParam(o.getApp_path(), "token=" + jwtToken);
                        ARouter.getInstance().build("/personal/agreement")
                                .withString("title", "")
                                .withString("url", url)
                                .navigation();
                    }
                });
            });
        }
    }

    //初始化首页作业列表
    public void initHomeWordList(RecyclerView rcvHomework) {
        // Binds the homeworks field to a vertical list; loadHomework later fills that list and
        // notifies this adapter.
        homeworkAdapter = new com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter<HomeworkPackageBean.PackageInfoBean>(view.mContext,
                R.layout.layout_homework_view, homeworks) {
            @Override
            public void convert(ViewHolder holder, HomeworkPackageBean.PackageInfoBean o, int postion) {
                super.convert(holder, o, postion);
                // The start time is multiplied by 1000 before formatting; the long literal makes
                // the product a long, so a large seconds value does not overflow int. Example:
                // 1,700,000,000 s becomes 1,700,000,000,000 ms.
                long l = o.getStartTime() * 1000L;
                // 作业名称，布置时间，预计时间
                holder.setText(R.id.tv_nohomwork_info, o.getBatchName())
                        .setText(R.id.tv_zhword, String.format("%s布置", Time.getHomeWorkRes(l)))
                        .setText(R.id.tv_use_time, String.format("约%d分钟", o.getItTakeTime()))
                        .setText(R.id.tv_end, Time.getDistanceTimes(o.getFinishTime()));
                // Click handling is delegated per row and receives the helper presenter, so the
                // homework tap logic lives outside this class.
                ViewLogicUtil viewLogicUtil = new ViewLogicUtil();
                viewLogicUtil.homeWorkItemClick(holder, o, view, presenter);//点击事件
            }
        };
        rcvHomework.setLayoutManager(new LinearLayoutManager(view.mContext));
        rcvHomework.setAdapter(homeworkAdapter);
    }

    //加载作业数据
    public void loadHomework(TextView tvUncompleted, MyCallBack<HomeworkPackageBean> callBack) {
        // Requests page 1 with a page size of 10 and posts it as a JSON body. HttpSilent is used,
        // so this load runs without the loading dialog that Http shows.
        HomeworkPackageListRequest request = new HomeworkPackageListRequest(SpUtil.getKeyUserToken(), "1", 10, 1);
        String json = new Gson().toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        view.HttpSilent(api.v4StuedntHomeworkPackage(body)
                .map(s -> GsonUtil.fromJson(s, HomeworkPackageBean.class)), new BaseServer<BaseBean<HomeworkPackageBean>>() {
            @Override
            public void onNext(BaseBean<HomeworkPackageBean> homeWorksBeanBaseBean) {
                // Only retCode 2000 counts as success for this call; any other code shows the
                // server message and calls failed.
                if (homeWorksBeanBaseBean.getRetCode() == 2000) {
                    if (homeWorksBeanBaseBean.getRetData().getExamBatchList().size() > 0) {
                        tvUncompleted.setVisibility(View.VISIBLE);
                        // The badge counts every returned batch, while at most two are listed.
                        // Example: 5 batches show "5项未完成  >" with two rows.
                        tvUncompleted.setText(String.format("%s项未完成  >", homeWorksBeanBaseBean.getRetData().getExamBatchList().size()));
                    } else {
                        tvUncompleted.setVisibility(View.GONE);
                    }
                    homeworks.clear();
                    // With more than two batches only the first two are kept; with 0 to 2 all are
                    // kept, and an empty result leaves the list empty.
                    if (homeWorksBeanBaseBean.getRetData().getExamBatchList().size() > 2) {
                        homeworks.add(homeWorksBeanBaseBean.getRetData().getExamBatchList().get(0));
                        homeworks.add(homeWorksBeanBaseBean.getRetData().getExamBatchList().get(1));
                    } else {
                        homeworks.addAll(homeWorksBeanBaseBean.getRetData().getExamBatchList());
                    }
                    // The adapter must already exist through initHomeWordList, since it is
                    // notified here before the callback runs.
                    homeworkAdapter.notifyDataSetChanged();
                    callBack.callback(homeWorksBeanBaseBean.getRetData());
                } else {
                    ToastUtil.showShort(homeWorksBeanBaseBean.getRetMsg());
                    callBack.failed();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callBack.failed();
            }
        });

    }

    /**
     * Fetches the student profile and caches it in EsStudentApp, where the exercise-type and
     * dubbing click handlers read it. The callback runs only on retCode 0.
     */
    public void initStudentInfo(MyCallBack<StudentInfoBean> studentInfoBean) {
        view.Http(api.studentInfo(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, StudentInfoBean.class)), new BaseServer<BaseBean<StudentInfoBean>>() {
            @Override
            public void onNext(BaseBean<StudentInfoBean> studentInfoBeanBaseBean) {
                if (studentInfoBeanBaseBean.getRetCode() == 0) {
                    EsStudentApp.getInstance().setStudentInfo(studentInfoBeanBaseBean.getRetData());
                    studentInfoBean.callback(studentInfoBeanBaseBean.getRetData());

                }
            }
        });
    }

    /**
     * Fetches the v3 user info and fills the grade label, the message badge and grade editability
     * before handing the data to the callback. The fragment views used here must already be bound.
     */
    public void initHomePower(MyCallBack<UserInfoV3Bean> callBack) {
        view.Http(api.v3UserInfo(SpUtil.getKeyUserToken())
                .map(s -> GsonUtil.fromJson(s, UserInfoV3Bean.class)), new BaseServer<BaseBean<UserInfoV3Bean>>() {

            @Override
            public void onNext(BaseBean<UserInfoV3Bean> userInfoV3BeanBaseBean) {
                view.tv_grade.setText(userInfoV3BeanBaseBean.getRetData().getGrade_area());
                // A count of 0 hides the badge; 1 to 9 shows the digit; 10 or more shows a fixed
                // three-mark string in place of the number.
                int num = userInfoV3BeanBaseBean.getRetData().getMessage_num();
                if (num == 0) {
                    view.tv_mess_num.setVisibility(View.GONE);
                } else {
                    view.tv_mess_num.setVisibility(View.VISIBLE);
                    if (num > 9) {
                        view.tv_mess_num.setText("▪▪▪");
                    } else {
                        view.tv_mess_num.setText(String.valueOf(num));
                    }
                }
                // The grade label is tappable only when app_editable is 1; any other value
                // disables it.
                if (userInfoV3BeanBaseBean.getRetData().getApp_editable() == 1) {
                    view.tv_grade.setEnabled(true);
                } else {
                    view.tv_grade.setEnabled(false);
                }
                callBack.callback(userInfoV3BeanBaseBean.getRetData());
                // The change-phone prompt appears only when no school code is stored, is_virtual
                // is "1", and it has not yet been shown. It is decided after the callback has run.
                if (SpUtil.getKeyUserSchoolCode().length() == 0 && "1".equals(userInfoV3BeanBaseBean.getRetData().getIs_virtual()) && !isAlreadyShowChangePhone) {
                    view.ChangePhone();
                    isAlreadyShowChangePhone = true;
                }
                // Keeps the account's JWT in step with each user-info refresh; the jwtToken field
                // used by grid links is set separately.
                AccountManager.getInstance().setJwtToken(userInfoV3BeanBaseBean.getRetData().getJwt_token());
            }

            // A failed user-info sync sends the user to login, finishes every activity except
            // SignInActivity, and shows a toast asking for a new login.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ARouter.getInstance().build("/login/in").navigation();
                ActivityController.finishActivityExcept(SignInActivity.class);
                ToastUtil.showShort("同步数据失败！请重新登录");
            }
        });
    }

    /**
     * Null or empty server banners return early, so the placeholder from initBannar stays;
     * auto-play starts only once real banners are set.
     */
    public void setBannarDatas(List<UserInfoV3Bean.BannerBean> banner, XBanner xbFirst) {
        if (banner == null || banner.size() < 1) {
            return;
        }
        // The list is cleared and refilled rather than replaced, because initBannar's loader
        // lambda reads this same field by position.
        banners.clear();
        this.banners.addAll(banner);
        xbFirst.setBannerData(banners);
        xbFirst.setPageTransformer(Transformer.Default);
        // Page changes animate over 1000 ms.
        xbFirst.setPageChangeDuration(1000);
        xbFirst.startAutoPlay();
    }

    /**
     * Keeps only functions whose visible flag is "1". Then 1 to 10 of them fill the single grid,
     * and any other count, including zero, is paged into the second banner with 10 per page.
     */
    public void setBadgePage(List<UserInfoV3Bean.FunctionBean> func) {
        List<UserInfoV3Bean.FunctionBean> lists = new ArrayList<>();
        for (UserInfoV3Bean.FunctionBean bean1 : func) {
            if ("1".equals(bean1.getVisible())) {
                lists.add(bean1);
            }
        }
        // Exactly 10 items still use the single grid; 11 switch to two banner pages.
        if (lists.size() > 0 && lists.size() <= 10) {
            datas.clear();
            datas.addAll(lists);
            view.mgvLess8.setVisibility(View.VISIBLE);
            view.xbSecond.setVisibility(View.GONE);
            // If a banner page's adapter replaced the field, the grid's adapter is rebuilt on this
            // same datas list.
            if (view.mgvLess8.getAdapter() != adapter) {
                initGrideView(view.mgvLess8, datas);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            List<ListSimpleBannarBean> simpleBannarBeans = new ArrayList<>();
            // Page count is the ceiling of size/10. Example: 23 items give 23/10 = 2 plus 1 for
            // the remainder 3, so 3 pages. With 0 items the loop does not run, so the banner is
            // shown with no pages.
            for (int i = 0; i < lists.size() / 10 + ((lists.size() % 10 > 0) ? 1 : 0); i++) {
                int forstart = i * 10;
                // Each page is a view over lists from i*10, holding 10 items if a full page
                // remains, else size%10. For 23 items the pages are [0,10), [10,20) and [20,23).
                simpleBannarBeans.add(new ListSimpleBannarBean(
                        lists.subList(forstart, forstart + ((lists.size() >= (i + 1) * 10) ? 10 : (lists.size() % 10)))));

            }
            view.mgvLess8.setVisibility(View.GONE);
            view.xbSecond.setVisibility(View.VISIBLE);
            view.xbSecond.setBannerData(R.layout.item_home_badge, simpleBannarBeans);
            // The lambda parameter named view is the page view and hides the fragment field, so
            // this.view is used to reach the fragment.
            view.xbSecond.loadImage((XBanner.XBannerAdapter) (banner, model, view, position) -> {
                // A null banner on the fragment stops page binding.
                if (this.view.xbSecond == null) {
                    return;
                }
                GridView mgvLess8 = (GridView) view.findViewById(R.id.mgv_less8);
                //组件被复用后
                if (mgvLess8 != null) {
                    // Each page builds its own grid adapter on its sublist, and that adapter then
                    // becomes the value of the adapter field.
                    initGrideView(mgvLess8, simpleBannarBeans.get(position).getList());
                }
            });
        }
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    /**
     * Each module entry shows or hides its section and sets its title. Visible sections for "2",
     * "3" and "8" also start their own data loads. A null list is ignored, but each entry's module
     * must be non-null, because a switch on a null String throws NullPointerException.
     */
    public void setModule(List<UserInfoV3Bean.FunctionBean> module) {
        //模块处理
        if (module != null) {
            for (UserInfoV3Bean.FunctionBean bean : module) {
                switch (bean.getModule()) {
                    case "1": { //作业
                        setVisable(view.linearLayout, bean);
                        setVisable(view.line2, bean);
                        view.tv_homewok_title.setText(bean.getName());
                        break;
                    }
                    case "2": { //模拟  （模拟考试）
                        setVisable(view.lauyoutMockExam, bean);
                        setVisable(view.line4, bean);
                        view.tv_mock_title.setText(bean.getName());
                        if ("1".equals(bean.getVisible())) {
                            initMoni(view.rv_moni);
                        }
                        break;
                    }
                    case "3": { //同步练
                        setVisable(view.layout_trans, bean);
                        setVisable(view.line3, bean);
                        // The title is set and types are loaded only when this module is visible;
                        // a hidden section keeps its old title.
                        if ("1".equals(bean.getVisible())) {
                            view.tv_trans_title.setText(bean.getName());
                            loadExerciseTypes(new MyCallBack<TranTypesListBean>() {
                                @Override
                                public void callback(TranTypesListBean listBean) {
                                    tranTypes.clear();
                                    // Fewer than 3 types, or a null list, hide the section and its
                                    // divider. 3 to 5 types show the first 3, and 6 or more show
                                    // the first 6, which fills full rows of the 3-column grid.
                                    if (listBean.getList() != null && listBean.getList().size() >= 3) {
                                        //如果小于6个，只显示3个
                                        if (listBean.getList().size() < 6) {
                                            view.layout_trans.setVisibility(View.VISIBLE);
                                            tranTypes.addAll(listBean.getList().subList(0, 3));
                                        } else {
                                            //不然显示6个
                                            view.layout_trans.setVisibility(View.VISIBLE);
                                            tranTypes.addAll(listBean.getList().subList(0, 6));
                                        }
                                    } else {
                                        //如果显示的不足3个
                                        view.layout_trans.setVisibility(View.GONE);
                                        view.line3.setVisibility(View.GONE);
                                    }
                                    // Requires initTrans to have built this adapter before
                                    // setModule runs; it is notified even after the section is
                                    // hidden, so the list is empty.
                                    tranTypesBeanCommonAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                        break;
                    }
                    // Module "4" is accepted but does nothing, so it does not reach the
                    // undefined-module log.
                    case "4": {
                        break;
                    }
                    case "8": { //配音
                        setVisable(view.lauyout_dubbing, bean);
                        view.tv_dubbing_title.setText(bean.getName());
                        if ("1".equals(bean.getVisible())) {
                            initDubbing(view.rv_dubbing);
                        }
                        break;
                    }
                    default: {
                        PLog.e(bean.getName() + " module=" + bean.getModule() + "undefine");
                        break;
                    }
                }
            }
        }
    }

    /**
     * Maps the module's visible flag to a visibility: only "1" shows the view, and every other
     * value, null included, gives GONE.
     */
    private void setVisable(View layout, UserInfoV3Bean.FunctionBean module) {
        layout.setVisibility("1".equals(module.getVisible()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads exercise types silently with an empty second argument. Both retErr and onError call
     * failed, so a caller that overrides only callback gets no notice of errors.
     */
    public void loadExerciseTypes(MyCallBack<TranTypesListBean> listMyCallBack) {
        view.HttpSilent(api.v2ExerciseTypes(SpUtil.getKeyUserToken(), "")
                .map(s -> GsonUtil.fromJson(s, TranTypesListBean.class)), new BaseServer<BaseBean<TranTypesListBean>>() {
            @Override
            public void onNext(BaseBean<TranTypesListBean> objectBaseBean) {
                listMyCallBack.callback(objectBaseBean.getRetData());
            }

            @Override
            public boolean retErr(int retCode) {
                listMyCallBack.failed();
                // The result of the base class's retErr is returned after the caller is told, so
                // the base error handling still runs.
                return super.retErr(retCode);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listMyCallBack.failed();
            }
        });
    }

    //销毁
    public void destory() {
        // Only the helper presenter is released here; the adapters and lists stay with this
        // object.
        presenter.destory();
    }

    /**
     * Sets up the exercise-type grid with 3 columns over the tranTypes field. setModule fills that
     * list later and notifies this adapter.
     */
    public void initTrans(RecyclerView rv_trans_type) {
        //同步题型
        tranTypesBeanCommonAdapter = new com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter<TranTypesBean>(view.mContext, R.layout.item_trans_type, tranTypes) {
            @Override
            public void convert(ViewHolder holder, TranTypesBean tranTypesBean, int postion) {
                // The background image is chosen by position, not by type, so reordering types
                // changes their backgrounds.
                holder.setImageResource(R.id.tv_bg, ViewLogicUtil.getBgTrans(postion))
                        .setText(R.id.tv_title, tranTypesBean.getQs_type_name());
                if (view.getRxPermissions() != null) {
                    holder.itemView.setOnClickListener(v -> new PermissionsUtil(view.mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO, () -> {
                        // As in HomeFragment.loadHomeWork: with no cached student info the tap
                        // does nothing, and without a study card the host activity is finished.
                        StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
                        if (studentInfo == null)
                            return;
                        if (studentInfo.getStudy_card() == null) {
                            ToastUtil.showShort("沒有卡");
                            view.getActivity().finish();
                            return;
                        }
                        // Opens the type's list screen with its id, its name and the grade from
                        // the cached study card, and tags the module as "home".
                        ARouter.getInstance().build("/3/list")
                                .withString("unit_id", String.valueOf(tranTypesBean.getQs_type_id()))
                                .withString("title", tranTypesBean.getQs_type_name())
                                .withInt("bookGrade", studentInfo.getStudy_card().getGrade())
                                .withString(this.mContext.getString(R.string.module), "home")
                                .navigation();
                    }));
                }
            }
        };
        rv_trans_type.setLayoutManager(new GridLayoutManager(view.mContext, 3));
        rv_trans_type.setAdapter(tranTypesBeanCommonAdapter);
    }

    /**
     * Loads the Moni papers, then fills the section or hides it. A new multi-type adapter and grid
     * manager are created on each successful load.
     */
    public void initMoni(RecyclerView rv_moni) {

        loadMoniData(new MyCallBack<MoniBeanList>() {
            @Override
            public void callback(MoniBeanList call) {
                monis.clear();
                // A null or empty result hides the section and its divider; loadMoniData never
                // passes null, so the empty list is the usual case here.
                if (call != null && call.size() != 0) {
                    monis.addAll(call);
                    view.lauyoutMockExam.setVisibility(View.VISIBLE);
                    view.line4.setVisibility(View.VISIBLE);
                    //模拟考试
                    monisCommonAdapter = new MultiItemCommonAdapter<MoniBean>(view.mContext, monis, new MultiItemTypeSupport<MoniBean>() {
                        @Override
                        public int getItemViewType(int position, MoniBean tranTypesBean) {
                            // Every item returns the list size as its view type, so all cards
                            // share one layout chosen by count: 2 gives type2, 3 gives type3, and
                            // any other count gives type1.
                            return monis.size();
                        }

                        @Override
                        public int getLayoutId(int itemType) {
                            switch (itemType) {
                                case 2:
                                    return R.layout.item_moni_type2;
                                case 3:
                                    return R.layout.item_moni_type3;
                                default:
                                    return R.layout.item_moni_type1;
                            }
                        }
                    }) {

                        @Override
                        public void convert(ViewHolder holder, MoniBean tranTypesBean, int postion) {
                            holder.setText(R.id.textView8, tranTypesBean.getCategory_name())
                                    .setText(R.id.tv_context, tranTypesBean.getCategory_title());
                            int tabIndex;
                            // Category "3" opens tab 1 and "2" opens tab 2; everything else opens
                            // tab 3, which after loadMoniData's filter means only "4". The image
                            // variant follows the card count in the same way as the layout.
                            if ("3".equals(tranTypesBean.getPaper_category())) {
                                tabIndex = 1;
                                holder.setTextColor(R.id.textView8, 0xFF824200).setTextColor(R.id.tv_context, 0xFFDDA75A);
                                if (monis.size() == 3) {
                                    holder.setImageResource(R.id.imageView6, R.mipmap.cell_pracise);
                                } else if (monis.size() == 2) {
                                    holder.setImageResource(R.id.imageView6, R.mipmap.cell_pracise2);
                                } else {
                                    holder.setImageResource(R.id.imageView6, R.mipmap.cell_pracise1);
                                }
                            } else if ("2".equals(tranTypesBean.getPaper_category())) {
                                tabIndex = 2;
                                holder.setTextColor(R.id.textView8, 0xFF890704).setTextColor(R.id.tv_context, 0xFFE26E6E);
                                if (monis.size() == 3) {
                                    holder.setImageResource(R.id.imageView6, R.mipmap.stage_pracise);
                                } else if (monis.size() == 2) {
                                    holder.setImageResource(R.id.imageView6, R.mipmap.stage_pracise2);
                                } else {
                                    holder.setImageResource(R.id.imageView6, R.mipmap.stage_pracise1);
                                }
                            } else {
                                tabIndex = 3;
                                holder.setTextColor(R.id.textView8, 0xFF884001).setTextColor(R.id.tv_context, 0xFFE78F48);
                                if (monis.size() == 3) {
                                    holder.setImageResource(R.id.imageView6, R.mipmap.all_pracise);
                                } else if (monis.size() == 2) {
                                    holder.setImageResource(R.id.imageView6, R.mipmap.all_pracise2);
                                } else {
                                    holder.setImageResource(R.id.imageView6, R.mipmap.all_pracise1);
                                }
                            }

                            // Clicks open the paper screen on the tab chosen above, logged under a
                            // fresh UUID page id as in the grid handler.
                            if (view.getRxPermissions() != null) {
                                holder.itemView.setOnClickListener(v -> new PermissionsUtil(view.mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO, () -> {
                                            String page = UUID.randomUUID().toString();
                                            AppUtil.insertLog("type_page change_页面跳转",
                                                    "SimulationPaperActivity.class",
                                                    page,
                                                    "跳转到模拟试卷页面",
                                                    "点击了的模拟试卷布局，根据 index: " + tabIndex + " 展示对应的tab位置。" +
                                                            "tab位置说明：0: 全部, 1: 单元, 2: 阶段, 3: 综合");

                                            SimulationPaperNavi simulationPaperNavi = new SimulationPaperNavi(tabIndex, page);
                                            Intent intent = new Intent(view.mContext, SimulationPaperActivity.class);
                                            intent.putExtra("navigator", simulationPaperNavi);
                                            this.mContext.startActivity(intent);
                                        }
                                ));
                            }
                        }
                    };
                    // The column count equals the card count, so all cards sit in one row;
                    // GridLayoutManager needs a count of at least 1, which the empty check above
                    // makes sure of.
                    rv_moni.setLayoutManager(new GridLayoutManager(view.mContext, monis.size()));
                    rv_moni.setAdapter(monisCommonAdapter);
                } else {
                    view.lauyoutMockExam.setVisibility(View.GONE);
                    view.line4.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Keeps only papers whose category is "2", "3" or "4", in server order. A null retData gives
     * an empty list, so the callback always gets a non-null list.
     */
    private void loadMoniData(MyCallBack<MoniBeanList> callBack) {
        view.Http(api.getHomeMoni(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, MoniBeanList.class)),
                new BaseServer<BaseBean<MoniBeanList>>() {
                    @Override
                    public void onNext(BaseBean<MoniBeanList> objectBaseBean) {
                        MoniBeanList data = new MoniBeanList();
                        List<String> strings = Arrays.asList("2", "3", "4");
                        MoniBeanList retData = objectBaseBean.getRetData();
                        if (retData != null) {
                            for (MoniBean datum : retData) {
                                if (strings.contains(datum.getPaper_category())) {
                                    data.add(datum);
                                }
                            }
                        }
                        callBack.callback(data);
                    }
                });
    }

    /**
     * Shows a 2-column grid of the first four dubbing records, and only when at least four came
     * back. With fewer, or on failure, the list is left as it was.
     */
    public void initDubbing(RecyclerView rv_dubbing) {
        loadVoideRecord(new MyCallBack<VoideRecordBean>() {
            @Override
            public void callback(VoideRecordBean call) {
                if (call != null && call.size() >= 4) {
                    com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter<VoideRecordBean.RetDataBean> mAdapter = new com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter<VoideRecordBean.RetDataBean>(view.mContext, R.layout.item_home_voide_record, call.subList(0, 4)) {
                        @Override
                        public void convert(ViewHolder holder, VoideRecordBean.RetDataBean o, int postion) {
                            String timeTxtDubing = StringUtil.getTimeTxtDubing(o.getDuration());
                            holder.setText(R.id.tv_title, o.getPaper_title())
                                    .setText(R.id.tv_area, timeTxtDubing);
                            ImageView img = holder.getView(R.id.iv_main);
                            ImageUtil.loadImage(this.mContext, o.getSource_content(), img);
                            // The click is wired on each bind, with the adapter position passed on
                            // for the lock check in itemClick.
                            HomeFragmentPresenter.this.itemClick(holder, o, postion);
                        }
                    };
                    rv_dubbing.setAdapter(mAdapter);
                    rv_dubbing.setLayoutManager(new GridLayoutManager(view.mContext, 2));
                }
            }

            @Override
            public void failed() {
            }
        });
    }

    /**
     * Silent load of the dubbing records. retErr and onError both report failed, and initDubbing
     * ignores that.
     */
    public void loadVoideRecord(MyCallBack<VoideRecordBean> voideRecordBeanMyCallBack) {
        view.HttpSilent(api.getHomeSpecialistsDubbing(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, VoideRecordBean.class)),
                new BaseServer<BaseBean<VoideRecordBean>>() {
                    @Override
                    public void onNext(BaseBean<VoideRecordBean> homeWorksBeanBaseBean) {
                        voideRecordBeanMyCallBack.callback(homeWorksBeanBaseBean.getRetData());
                    }

                    @Override
                    public boolean retErr(int retCode) {
                        voideRecordBeanMyCallBack.failed();
                        return super.retErr(retCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        voideRecordBeanMyCallBack.failed();
                    }
                });
    }

    /**
     * 跳转到配音入口
     */
    private void itemClick(ViewHolder holder, VoideRecordBean.RetDataBean bean, int position) {
        // Clicks are observed with RxView, only while permissions are available, and then go
        // through the permission request.
        if (view.getRxPermissions() != null) {
            RxView.clicks(holder.itemView)
                    .subscribe(unit -> new PermissionsUtil(view.mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO, () -> {
                        // Tapping is blocked only when the card has expired, the position is 2 or
                        // more, and AppUtil reports that slot locked for this module; in that case
                        // the add-card dialog appears. So the first two items stay open.
                        if (AppUtil.isExpire(EsStudentApp.getInstance().getStudentInfo()) && position >= 2 && AppUtil.isLocked(position, Constants.MODULE.VIDEO_READ)) {
                            CardUtil.showAddCardDialog(view.mContext);
                            return;
                        }

                        // The tapped record is published before the detail loads, so later screens
                        // can read it from DubbingItemLiveData.
                        DubbingItemLiveData.getInstance().setValue(bean);
                        loadDubingDetail(bean, new MyCallBack<DubbingDetailBean>() {
                            @Override
                            public void callback(DubbingDetailBean call) {
                                // Local directory for this record's files, under the exercise dir;
                                // the same name is passed to downloadFile, so downloads land where
                                // this check looks.
                                File file1 = new File(FileUtil.getExciseDir(), CardUtil.getDirStrAct(bean));
                                Map<String, String> map = new HashMap<>();
                                // Maps file name to URL for the image, the source audio and the
                                // video of the first paper content entry. Two URLs with the same
                                // file name share one key, so only one of them is kept.
                                map.put(new File(call.getPaper_content().get(0).getImg_source_content()).getName(), call.getPaper_content().get(0).getImg_source_content());
                                map.put(new File(call.getPaper_content().get(0).getOriginal_source_content()).getName(), call.getPaper_content().get(0).getOriginal_source_content());
                                map.put(new File(call.getPaper_content().get(0).getV_source_content()).getName(), call.getPaper_content().get(0).getV_source_content());
                                // If the directory exists, each named file is checked, and any one
                                // missing triggers a download of the whole map. If the directory
                                // is absent, everything downloads. Either path then opens the
                                // reader.
                                if (file1.exists() && file1.isDirectory()) {
                                    boolean isExist = true;
                                    for (String s : map.keySet()) {
                                        // An empty name cannot be checked against a file, so it is
                                        // skipped and does not count as missing.
                                        if (StringUtil.isEmpty(s)) {
                                            continue;
                                        }
                                        if (!new File(file1, s).exists()) {
                                            isExist = false;
                                            break;
                                        }
                                    }
                                    if (isExist) {
                                        gotoRead(call, bean);
                                    } else {
                                        // The reader opens only after the download callback fires;
                                        // if it never calls back, no navigation happens.
                                        presenter.downloadFile(map, CardUtil.getDirStrAct(bean), bean.getExam_id(), new MyCallBack<Integer>() {
                                            @Override
                                            public void callback(Integer i) {
                                                gotoRead(call, bean);
                                            }
                                        });
                                    }
                                } else {
                                    //开始下载
                                    presenter.downloadFile(map, CardUtil.getDirStrAct(bean), bean.getExam_id(), new MyCallBack<Integer>() {
                                        @Override
                                        public void callback(Integer i) {
                                            gotoRead(call, bean);
                                        }
                                    });
                                }
                            }
                        });
                    }));
        }
    }

    private void gotoRead(DubbingDetailBean call, VoideRecordBean.RetDataBean o) {
        // The detail is published before navigation, so the waiting screen can read it from
        // DubbingDetailLiveData.
        DubbingDetailLiveData.getInstance().setValue(call);
        ARouter.getInstance().build("/Dubbing/wait")
                .navigation();
    }

    //配音详情
    public void loadDubingDetail(VoideRecordBean.RetDataBean exam, MyCallBack<DubbingDetailBean> myCallBack) {
        // Fetches the detail for the record's exam id with the loading dialog shown; only the
        // success path calls the callback.
        String exam_id = exam.getExam_id();
        view.Http(api.v2StudentDubingDetail(SpUtil.getKeyUserToken(), exam_id).map(s -> GsonUtil.fromJson(s, DubbingDetailBean.class)),
                new BaseServer<BaseBean<DubbingDetailBean>>() {
                    @Override
                    public void onNext(BaseBean<DubbingDetailBean> execisBaseBean) {
                        myCallBack.callback(execisBaseBean.getRetData());
                    }
                });
    }

    /**
     * Checks the number first and sends a code only when check is 0. A non-zero check shows a
     * toast that the phone is already registered and reports failed. A retCode other than 0 that
     * reaches onNext invokes neither callback.
     */
    public void getPhoneCode(String phone, MyCallBack<Integer> integerMyCallBack) {
        view.Http(api.regCheckPhone(phone, 1)
                .map(s -> GsonUtil.fromJson(s, RegCheckBean.class)), new BaseServer<BaseBean<RegCheckBean>>() {

            @Override
            public void onNext(BaseBean<RegCheckBean> objectBaseBean) {
                if (objectBaseBean.getRetCode() == 0) {
                    if (objectBaseBean.getRetData().getCheck() == 0) {
                        view.Http(api.sendPhoneCode(phone)
                                .map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
                            @Override
                            public void onNext(BaseBean<Object> objectBaseBean) {
                                // Success is reported with 1; the dialog uses it to start the
                                // 60-second countdown.
                                integerMyCallBack.callback(1);
                            }

                            @Override
                            public boolean retErr(int retCode) {
                                integerMyCallBack.failed();
                                return super.retErr(retCode);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                integerMyCallBack.failed();
                            }
                        });
                    } else {
                        ToastUtil.showShort("手机号已注册！");
                        integerMyCallBack.failed();
                    }
                }
            }

            @Override
            public boolean retErr(int retCode) {
                integerMyCallBack.failed();
                return super.retErr(retCode);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                integerMyCallBack.failed();
            }
        });
    }

    /**
     * Saves the new phone, then reloads and caches the student profile. The callback fires only
     * when that reload returns retCode 0.
     */
    public void changePhone(String phone, String code, MyCallBack<Integer> integerMyCallBack) {
        view.Http(api.savePhone(SpUtil.getKeyUserToken(), phone, code)
                .map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {

            @Override
            public void onNext(BaseBean<Object> objectBaseBean) {
                view.Http(api.studentInfo(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, StudentInfoBean.class)), new BaseServer<BaseBean<StudentInfoBean>>() {
                    @Override
                    public void onNext(BaseBean<StudentInfoBean> studentInfoBeanBaseBean) {
                        if (studentInfoBeanBaseBean.getRetCode() == 0) {
                            EsStudentApp.getInstance().setStudentInfo(studentInfoBeanBaseBean.getRetData());
                            integerMyCallBack.callback(1);
                        }
                    }
                });
            }
        });
    }


    /**
     * Wires the change-phone dialog: the code button, confirm and cancel. Each click stream drops
     * repeat taps within one second and is disposed when the fragment is destroyed.
     */
    public void initCustomPop(View call, MyCallBack<Integer> myCallBack) {
        LinearLayout ll_tel = (LinearLayout) call.findViewById(R.id.layout_phone);
        ClearableEditText edt_tel = (ClearableEditText) call.findViewById(R.id.edit_username);
        LinearLayout ll_pass = (LinearLayout) call.findViewById(R.id.layout_code);
        TextView tv_err = (TextView) call.findViewById(R.id.tv_err);
        TextView tv_getcode = (TextView) call.findViewById(R.id.tv_get_code);
        EditText edt_code = (EditText) call.findViewById(R.id.edit_code);
        TextView yes = (TextView) call.findViewById(R.id.yes);
        TextView no = (TextView) call.findViewById(R.id.no);
        // The phone is validated before any request: empty shows the photo_error string, and a
        // number that fails isPhone asks for an 11-digit number. Both highlight the phone row.
        RxView.clicks(tv_getcode).throttleFirst(1, TimeUnit.SECONDS).compose(view.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(unit -> {
            String phone = edt_tel.getText().toString();
            if (StringUtil.isEmpty(phone)) {
                tv_err.setVisibility(View.VISIBLE);
                ll_tel.setSelected(true);
                ll_pass.setSelected(false);
                tv_err.setText(R.string.photo_error);
                return;
            }
            if (!StringUtil.isPhone(phone)) {
                tv_err.setVisibility(View.VISIBLE);
                ll_tel.setSelected(true);
                ll_pass.setSelected(false);
                tv_err.setText("请输入正确的11位手机号码");
                return;
            }
            // Valid input clears both highlights and hides the error; INVISIBLE keeps its space,
            // so the layout does not jump.
            ll_tel.setSelected(false);
            ll_pass.setSelected(false);
            tv_err.setVisibility(View.INVISIBLE);
            getPhoneCode(phone, new MyCallBack<Integer>() {
                @Override
                public void callback(Integer call) {
                    ToastUtil.showShort("短信发送成功，请注意查收！");
                    // Any earlier countdown is disposed before a new one starts, so two timers
                    // never write to the button at once.
                    view.clearDisposable();
                    // Emits 0..59 each second, mapped to 60-l-1: the first tick shows "59s" and
                    // the 60th shows "0s". The button stays disabled until completion restores the
                    // retry text.
                    view.addDisposable(Observable.interval(1, 1, TimeUnit.SECONDS)
                            .take(60)
                            .map(l -> 60 - l - 1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(l -> {
                                tv_getcode.setEnabled(false);
                                tv_getcode.setText(String.valueOf(l) + "s");
                            }, PLog::e, () -> {
                                tv_getcode.setEnabled(true);
                                tv_getcode.setText("重新获取");
                            }));
                }

                @Override
                public void failed() {
                    // A failed send re-enables the button, since no countdown was started.
                    super.failed();
                    tv_getcode.setEnabled(true);
                }
            });
        }, PLog::e);
        // Confirm runs the checks in order: empty phone, phone format, empty code, then a code
        // length other than 4. The first failure sets the error text and highlights the matching
        // row.
        RxView.clicks(yes).throttleFirst(1, TimeUnit.SECONDS).compose(view.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(unit -> {
            String phone = edt_tel.getText().toString();
            if (StringUtil.isEmpty(phone)) {
                tv_err.setVisibility(View.VISIBLE);
                ll_tel.setSelected(true);
                ll_pass.setSelected(false);
                tv_err.setText(R.string.photo_error);
                return;
            }
            if (!StringUtil.isPhone(phone)) {
                tv_err.setVisibility(View.VISIBLE);
                ll_pass.setSelected(false);
                ll_tel.setSelected(true);
                tv_err.setText("请输入正确的11位手机号码");
                return;
            }
            String code = edt_code.getText().toString();
            if (StringUtil.isEmpty(code)) {
                tv_err.setVisibility(View.VISIBLE);
                ll_pass.setSelected(true);
                ll_tel.setSelected(false);
                tv_err.setText("请输入你收到的短信验证码");
                return;
            }
            if (code.length() != 4) {
                tv_err.setVisibility(View.VISIBLE);
                ll_pass.setSelected(true);
                ll_tel.setSelected(false);
                tv_err.setText("请输入正确的4位验证码");
                return;
            }
            ll_tel.setSelected(false);
            ll_pass.setSelected(false);
            tv_err.setVisibility(View.INVISIBLE);
            // On success the dialog is closed through the callback, the stored phone is updated,
            // and a confirm dialog tells the user to log in again.
            changePhone(phone, code, new MyCallBack<Integer>() {
                @Override
                public void callback(Integer call) {
                    myCallBack.callback(1);
                    AppUtil.phoneChanged();
                    SpUtil.setKeyUserPhone(phone);
                    DialogUtil.showconfirmfDialog(view.mContext, "更换手机号", "手机号码修改成功！请使用新的手机号码重新登录！", "确定", new DialogUtil.OnClickYesListener() {

                        @Override
                        public void yesListener() {
                            // Confirming exits the app, so the next launch starts a new login with
                            // the new number; the no action does nothing.
                            AppUtil.exit();
                        }

                        @Override
                        public void noListener() {

                        }
                    });
                }
            });
        }, PLog::e);
        // Cancel sends the same value, 1, as a successful change, so the caller only closes the
        // dialog.
        RxView.clicks(no).throttleFirst(1, TimeUnit.SECONDS).compose(view.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(unit -> {
            myCallBack.callback(1);
        }, PLog::e);
    }

    /**
     * Silently fetches the count of questions waiting to be corrected and passes wait_modify_total
     * to the callback; no failure is reported to the caller.
     */
    public void loadQsNum(MyCallBack<Integer> integerMyCallBack) {
        view.HttpSilent(api.getQsWrongNum(SpUtil.getKeyUserToken())
                .map(s -> GsonUtil.fromJson(s, QsNumBean.class)), new BaseServer<BaseBean<QsNumBean>>() {
            @Override
            public void onNext(BaseBean<QsNumBean> qsNumBeanBaseBean) {
                integerMyCallBack.callback(qsNumBeanBaseBean.getRetData().getWait_modify_total());
            }
        });
    }
}
