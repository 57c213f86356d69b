/*
 * Runs the student home screen: it fetches the home, sync-book, function and mock-paper data over
 * HTTP, keeps the results in fields, and fills the fragment's grids, recycler lists and banners
 * from them. The stored results are mHomePageStudentBean, mSyncBookMockPaperBean and jwtToken.
 * Later rendering and tap handlers read them, so the fetch methods must have succeeded before
 * those grids are built or tapped. A tap runs inside a PermissionsUtil callback, then checks locks
 * or the study card, and then leads to a native page (ARouter or an Intent), the in-app web route,
 * or a uni-app page opened through DCUniMPSDK. Data a target screen needs is set on a LiveData
 * singleton just before navigating. A phone-change popup validates input, requests an SMS code,
 * runs a countdown and saves the new number.
 */
package com.zenlador.es.student.presenter;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.orhanobut.logger.Logger;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.BookUnitExerciseListBean;
import com.zenlador.es.student.bean.DubbingDetailBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListV3Bean;
import com.zenlador.es.student.bean.HomePageStudentBean;
import com.zenlador.es.student.bean.HomeworkPackageBean;
import com.zenlador.es.student.bean.HomeworkPackageListRequest;
import com.zenlador.es.student.bean.MoniBean;
import com.zenlador.es.student.bean.MoniBeanList;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.bean.QsNumBean;
import com.zenlador.es.student.bean.RegCheckBean;
import com.zenlador.es.student.bean.SyncBookMockPaperBean;
import com.zenlador.es.student.bean.TranTypesBean;
import com.zenlador.es.student.bean.TranTypesListBean;
import com.zenlador.es.student.bean.UserInfoV3Bean;
import com.zenlador.es.student.bean.VerifyResultBean;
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
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.UniappCheckUpdateUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.common.utils.ZhktManager;
import com.zenlador.es.student.entity.ListSimpleBannarBean;
import com.zenlador.es.student.fragment.HomePageFragment;
import com.zenlador.es.student.livedata.DubbingDetailLiveData;
import com.zenlador.es.student.livedata.DubbingItemLiveData;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;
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

/**
 * The fragment is held as view and its public widget fields, such as llSyncContent, gvSyncBook and
 * xbSecond, are read directly, so those views must exist before any init method runs.
 */
public class HomePageFragmentPresenter extends BaseFPresenter<HomePageFragment> {
    /**
     * A second presenter over the same fragment is built here; destory forwards to it and
     * itemClick uses it to download dubbing media.
     */
    public HomePageFragmentPresenter(HomePageFragment view) {
        super(view);
        presenter = new BaseFragmentTabPresenter(view);
    }

    /**
     * Backing list of the main function grid; setBadgePage clears and refills it in place and then
     * notifies adapter, so this list object must stay the one the adapter was built on.
     */
    List<UserInfoV3Bean.FunctionBean> datas = new ArrayList<>();
    /**
     * Holds at most the first two homework packages from the last successful loadHomework.
     */
    List<HomeworkPackageBean.PackageInfoBean> homeworks = new ArrayList<>();
    /**
     * List handed to tranTypesBeanCommonAdapter in initTrans; the adapter shows changes to it only
     * after being notified.
     */
    List<TranTypesBean> tranTypes = new ArrayList<>();
    /**
     * Filtered mock-paper categories from the last initMoni result; its size also picks the item
     * layout, the image variant and the column count.
     */
    List<MoniBean> monis = new ArrayList<>();
    /**
     * Set by initStudentHome on a 2000 result; initSyncBookGrideView and initMockPaper read its
     * classId and the extend grid's tap handler reads its list, so that call must have finished
     * first.
     */
    public HomePageStudentBean mHomePageStudentBean;
    /**
     * Set by initHomeSyncBookMockPaper; grid tap handlers, goNativeMoudle and changeUnitWithBool
     * read book, unit and function lists from it, so it must be non-null before a grid item is
     * tapped.
     */
    public SyncBookMockPaperBean mSyncBookMockPaperBean;

    private static final String UNIAPP_INDEX_PATH = "/pages/index";

    /**
     * Adapter of the function grid built most recently; initGrideView reassigns it on every call
     * and setBadgePage notifies it when one to ten functions are visible.
     */
    CommonAdapter<UserInfoV3Bean.FunctionBean> adapter;
    /**
     * JWT from the last initHomePower result, appended as a token query to every web and uni-app
     * URL built here, so those links carry the token only after that call has succeeded.
     */
    private String jwtToken;
    private String mPhone;
    /**
     * Get-code button of the phone popup, kept as a field because startCodeTimer updates it after
     * the SMS request returns.
     */
    private TextView tv_get_code;

    /**
     * Treats the int argument as dp, converts it to pixels for the display density and writes it
     * as the layout height; for example 257 at density 2.0 gives 514 px. The view must already
     * have layout params from its parent. Both branches set the same height field, and
     * setLayoutParams makes the view request a new layout.
     */
    private void transContentHeight(LinearLayout ll, int pxInt) {
        int hInt = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxInt, view.getResources().getDisplayMetrics());
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).height = hInt;
            ll.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = hInt;
            ll.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shows one of three states. With classId 0 the no-class hint is shown at a fixed 257 dp. With
     * no functions the no-press hint is shown at 257 dp. Otherwise the grid is sized and bound.
     * Taps index mSyncBookMockPaperBean's sync-book function list by position, so gv should be
     * given that same list in the same order.
     */
    public void initSyncBookGrideView(GridView gv, List<SyncBookMockPaperBean.SyncBookContent.Function> functions) {
        if (mHomePageStudentBean.getStudentInfo().getClassId() == 0) {
            view.llSyncNoClass.setVisibility(View.VISIBLE);
            view.llSyncNoPress.setVisibility(View.GONE);
            view.gvSyncBook.setVisibility(View.GONE);
            view.llSyncBookTopTitle.setVisibility(View.GONE);
            transContentHeight(view.llSyncContent, 257);
            return;
        }
        if (functions == null || functions.size() == 0) {
            view.llSyncNoClass.setVisibility(View.GONE);
            view.llSyncNoPress.setVisibility(View.VISIBLE);
            view.gvSyncBook.setVisibility(View.GONE);
            transContentHeight(view.llSyncContent, 257);
            return;
        }
        // Height in dp for a four-column grid: 70 per full row, 30 for the top title, and 80 more
        // when a partial row remains. For 6 functions, 6/4=1 gives 70, plus 30, plus 80 for the
        // two leftovers, which is 180 dp; 8 functions give 140+30 = 170 dp.
        int h = functions.size() / 4 * 70 + 30 + (functions.size() % 4 > 0 ? 80 : 0);
        transContentHeight(view.llSyncContent, h);
        view.llSyncNoClass.setVisibility(View.GONE);
        view.llSyncNoPress.setVisibility(View.GONE);
        view.llSyncBookTopTitle.setVisibility(View.VISIBLE);
        view.gvSyncBook.setVisibility(View.VISIBLE);
        // Each function becomes an icon tile with its name, and the lock badge is shown whenever
        // isLock is true.
        gv.setAdapter(new CommonAdapter<SyncBookMockPaperBean.SyncBookContent.Function>(view.mContext, R.layout.layout_badger_view, functions) {
            @Override
            public void convert(ViewHolder holder, SyncBookMockPaperBean.SyncBookContent.Function o, int postion) {
                super.convert(holder, o, postion);
                // The placeholder image is set first so a recycled cell does not keep a previous
                // item's icon while the new one loads. Icons starting with http go through
                // loadLocalImage; all others, null included, go through loadImage.
                holder.setImageResource(R.id.iv_img, R.mipmap.badger1).setText(R.id.tv_title, o.getName());
                if (o.getIcon() != null && o.getIcon().startsWith("http")) {
                    ImageUtil.loadLocalImage(view.mContext, o.getIcon(), (ImageView) holder.getView(R.id.iv_img));
                } else {
                    ImageUtil.loadImage(view.mContext, o.getIcon(), (ImageView) holder.getView(R.id.iv_img));
                }
                holder.setVisible(R.id.iv_lock_icon, o.isLock());
            }
        });
        // Without an RxPermissions instance on the fragment the grid gets no click listener, so
        // taps do nothing.
        if (view.getRxPermissions() != null) {
            gv.setOnItemClickListener((parent, view1, position, id) -> {
                // AppUtil.isFastDoubleClick drops a second tap that arrives too quickly, so one
                // quick double tap cannot open the target twice.
                if (AppUtil.isFastDoubleClick()) {
                    return;
                }
                SyncBookMockPaperBean.SyncBookContent.Function f = mSyncBookMockPaperBean.getSyncBookContent().getFunctionList().get(position);
                new PermissionsUtil(view.mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO, () -> {
                    // A locked item shows CardUtil's no-card prompt and opens nothing, even though
                    // the permission step has already run.
                    if (f.isLock()) {
                        //卡过期
                        CardUtil.showNoCard(view, false);
                    } else {
                        // type 1 opens a native module by its numeric module id turned into a
                        // string, type 2 a web or uni-app link, and type 3 a uni-app page; any
                        // other type does nothing.
                        if (f.getType() == 1) {
                            goNativeMoudle(f.getModule() + "", f.getName());
                        } else if (f.getType() == 2) {
                            goWebViewWithPath(f.getLink(), f.getName());
                        } else if (f.getType() == 3) {
                            goUniappWithPath(f.getLink());
                        }
                    }
                });
            });
        }
    }

    /**
     * Uses the same three-state layout as the sync grid, with a fixed 175 dp for the hints, but a
     * three-column grid whose tiles are colored by module.
     */
    public void initMockPaper(GridView gv, List<SyncBookMockPaperBean.MockPaperContent.Function> functions) {
        if (mHomePageStudentBean.getStudentInfo().getClassId() == 0) {
            view.llMockNoClass.setVisibility(View.VISIBLE);
            view.llMockNoPress.setVisibility(View.GONE);
            view.gvMockPaper.setVisibility(View.GONE);
            transContentHeight(view.llMockContent, 175);
            return;
        }
        if (functions == null || functions.size() == 0) {
            view.llMockNoClass.setVisibility(View.GONE);
            view.llMockNoPress.setVisibility(View.VISIBLE);
            view.gvMockPaper.setVisibility(View.GONE);
            transContentHeight(view.llMockContent, 175);
            return;
        }
        // 95 dp per full row of three plus one more 95 dp row for leftovers: 5 papers give 95+95 =
        // 190 dp, 6 also give 190 dp, and 7 give 190+95 = 285 dp.
        int h = functions.size() / 3 * 95 + (functions.size() % 3 > 0 ? 95 : 0);
        transContentHeight(view.llMockContent, h);
        view.llMockNoClass.setVisibility(View.GONE);
        view.llMockNoPress.setVisibility(View.GONE);
        view.gvMockPaper.setVisibility(View.VISIBLE);
        gv.setAdapter(new CommonAdapter<SyncBookMockPaperBean.MockPaperContent.Function>(view.mContext, R.layout.layout_mock_paper_item_view, functions) {
            @Override
            public void convert(ViewHolder holder, SyncBookMockPaperBean.MockPaperContent.Function o, int postion) {
                super.convert(holder, o, postion);
                holder.setText(R.id.tv_title, o.getName());
                // Module ids 301, 303, 201, 2, 202 and 3 each pick a text color and a background
                // drawable; any other id falls back to the module 2 style.
                switch (o.getModule()) {
                    case 301:
                        holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.color_045289));
                        holder.setBackgroundRes(R.id.ll_item, R.drawable.ess_homepage_paper_module_301);
                        break;
                    case 303:
                        holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.color_9b5616));
                        holder.setBackgroundRes(R.id.ll_item, R.drawable.ess_homepage_paper_module_303);
                        break;
                    case 201:
                        holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.color_045289));
                        holder.setBackgroundRes(R.id.ll_item, R.drawable.ess_homepage_paper_module_201);
                        break;
                    case 2:
                        holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.color_890704));
                        holder.setBackgroundRes(R.id.ll_item, R.drawable.ess_homepage_paper_module_2);
                        break;
                    case 202:
                        holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.color_9b5616));
                        holder.setBackgroundRes(R.id.ll_item, R.drawable.ess_homepage_paper_module_202);
                        break;
                    case 3:
                        holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.color_890704));
                        holder.setBackgroundRes(R.id.ll_item, R.drawable.ess_homepage_paper_module_3);
                        break;
                    default:
                        holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.color_890704));
                        holder.setBackgroundRes(R.id.ll_item, R.drawable.ess_homepage_paper_module_2);
                        break;
                }
            }
        });
        if (view.getRxPermissions() != null) {
            gv.setOnItemClickListener((parent, view1, position, id) -> {
                if (AppUtil.isFastDoubleClick()) {
                    return;
                }
                // The tapped item is read from mSyncBookMockPaperBean's mock-paper list by
                // position, not from functions, so both lists must be in the same order.
                SyncBookMockPaperBean.MockPaperContent.Function f = mSyncBookMockPaperBean.getMockPaperContent().getFunctionList().get(position);
                new PermissionsUtil(view.mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO, () -> {
                    if (f.isLock()) {
                        //卡过期
                        CardUtil.showNoCard(view, false);
                    } else {
                        if (f.getType() == 1) {
                            goNativeMoudle(f.getModule() + "", f.getName());
                        } else if (f.getType() == 2) {
                            goWebViewWithPath(f.getLink(), f.getName());
                        } else if (f.getType() == 3) {
                            goUniappWithPath(f.getLink());
                        }
                    }
                });
            });
        }
    }

    /**
     * extendContents must be non-null. An empty list hides the whole extend section. Otherwise the
     * section is shown, sized, and bound as a four-column icon grid with the same tap routing as
     * the other grids.
     */
    public void initExtendGv(GridView gv, List<HomePageStudentBean.StudyExtendContent> extendContents) {
        if (extendContents.size() == 0) {
            view.clExtend.setVisibility(View.GONE);
            return;
        }
        view.clExtend.setVisibility(View.VISIBLE);
        // 88 dp per row of four, rounding up: 5 items give 88+88 = 176 dp and 4 items give 88 dp.
        int h = extendContents.size() / 4 * 88 + (extendContents.size() % 4 > 0 ? 88 : 0);
        transContentHeight(view.llExtendContent, h);
        gv.setAdapter(new CommonAdapter<HomePageStudentBean.StudyExtendContent>(view.mContext, R.layout.layout_badger_view, extendContents) {
            @Override
            public void convert(ViewHolder holder, HomePageStudentBean.StudyExtendContent o, int postion) {
                super.convert(holder, o, postion);
                holder.setImageResource(R.id.iv_img, R.mipmap.badger1).setText(R.id.tv_title, o.getName());
                if (o.getIcon() != null && o.getIcon().startsWith("http")) {
                    ImageUtil.loadLocalImage(view.mContext, o.getIcon(), (ImageView) holder.getView(R.id.iv_img));
                } else {
                    ImageUtil.loadImage(view.mContext, o.getIcon(), (ImageView) holder.getView(R.id.iv_img));
                }
            }
        });
        if (view.getRxPermissions() != null) {
            gv.setOnItemClickListener((parent, view1, position, id) -> {
                // Reads the tapped entry from mHomePageStudentBean's extend list by position, so
                // the grid must have been built from that same list.
                HomePageStudentBean.StudyExtendContent f = mHomePageStudentBean.getStudyExtendContent().get(position);
                new PermissionsUtil(view.mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO, () -> {
                    if (f.isLock()) {
                        //卡过期
                        CardUtil.showNoCard(view, false);
                    } else {
                        if (f.getType() == 1) {
                            goNativeMoudle(f.getModule() + "", f.getName());
                        } else if (f.getType() == 2) {
                            goWebViewWithPath(f.getLink(), f.getName());
                        } else if (f.getType() == 3) {
                            goUniappWithPath(f.getLink());
                        }
                    }
                });
            });
        }
    }

    /**
     * 根据返回的数据设置badgerView
     */
    public void initGrideView(GridView mgvLess8, List<UserInfoV3Bean.FunctionBean> datas) {
        // Assigns the field adapter while binding it, so setBadgePage's later notifyDataSetChanged
        // goes to the adapter of the grid built last.
        mgvLess8.setAdapter(adapter = new CommonAdapter<UserInfoV3Bean.FunctionBean>(view.mContext, R.layout.layout_badger_view, datas) {
            @Override
            public void convert(ViewHolder holder, UserInfoV3Bean.FunctionBean o, int postion) {
                super.convert(holder, o, postion);
                holder.setImageResource(R.id.iv_img, R.mipmap.badger1).setText(R.id.tv_title, o.getName());

                if (o.getIcon() != null && o.getIcon().startsWith("local://")) {
                    @DrawableRes int icon = R.mipmap.badger1;
                    switch (o.getIcon()) {
                        case "local://sync-practice" :
                        case "local://homework" :
                        case "local://sentence":
                            icon = R.mipmap.unknown;
                            break;
                        case "local://word":
                            icon = R.mipmap.badger1;
                            break;
                        case "local://esguide":
                            icon = R.mipmap.esguide;
                            break;
                        case "local://specialized":
                            icon = R.mipmap.specialized;
                            break;
                        case "local://dubbing":
                            icon = R.mipmap.dubbing;
                            break;
                        case "local://phonics":
                            icon = R.mipmap.phonics;
                            break;
                        case "local://integrated":
                            icon = R.mipmap.integrated;
                            break;
                        default:
                            icon = -1;
                            PLog.e(o.getIcon() + o.getName() + " undefine");
                            break;
                    }
                    if (icon != -1) {
                        holder.setImageResource(R.id.iv_img, icon);
                    }
                } else {
                    // Non-local icons use the same http test as the other grids, and a null icon
                    // reaches loadImage.
                    if (o.getIcon() != null && o.getIcon().startsWith("http")) {
                        ImageUtil.loadLocalImage(view.mContext, o.getIcon(), (ImageView) holder.getView(R.id.iv_img));
                    } else {
                        ImageUtil.loadImage(view.mContext, o.getIcon(), (ImageView) holder.getView(R.id.iv_img));
                    }
                }
            }
        });
        if (view.getRxPermissions() != null) {
            mgvLess8.setOnItemClickListener((parent, view1, position, id) -> {
                // Reads from this call's datas argument; for a paged banner that is the page's
                // sublist, so the position maps to the function on that page.
                UserInfoV3Bean.FunctionBean o = datas.get(position);
                new PermissionsUtil(view.mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO, () -> {
                    // function_type 1 opens a native page, 3 opens a uni-app page once the runtime
                    // is ready, and any other value opens app_path in the in-app web route.
                    if (o.getFunction_type().equals("1")) {
                        // Module 2 skips the router and starts SimulationPaperActivity on tab 0.
                        // The jump is logged first with a fresh UUID, and the same id goes into
                        // the navigator so the log and the page share it. Every other module goes
                        // to the route /module/ followed by its id.
                        if ("2".equals(o.getModule())) {
                            //模拟试卷
                            String logId = UUID.randomUUID().toString();
                            AppUtil.insertLog("type_page change_页面跳转", "SimulationPaperActivity.class", logId, "跳转到模拟试卷页面", "点击了首页运营位的模拟试卷按钮，默认为页面的第一个tab，即全部。tab位置说明：0: 全部, 1: 单元, 2: 阶段, 3: 综合" + JsonUtil.toJson(o));
                            SimulationPaperNavi simulationPaperNavi = new SimulationPaperNavi(0, logId);
                            Intent intent = new Intent(view.mContext, SimulationPaperActivity.class);
                            intent.putExtra("navigator", simulationPaperNavi);
                            view.mContext.startActivity(intent);
                        } else {
                            ARouter.getInstance().build("/module/" + o.getModule())
                                    .withString("title", o.getName())
                                    .navigation();
                        }
                    } else if (o.getFunction_type().equals("3")) {
                        view.showLoadingDialog("加载中");
                        // The loading dialog shown above is closed in both success and failed, so
                        // it does not stay up whichever way the readiness check ends.
                        new UniappCheckUpdateUtil(view.mContext).ensureReady(new UniappCheckUpdateUtil.CheckUpdateListener() {
                            @Override
                            public void success() {
                                view.closeLoadingDialog();
                                // The token is appended only after readiness succeeds. The page
                                // opens through DCUniMPSDK with the app id passed below, and any
                                // exception while opening is logged and shown as a short failure
                                // toast.
                                String url = StringUtil.getUrlwithParam(o.getApp_path(), "token=" + jwtToken);
                                UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                                configuration.path = url;
                                try {
                                    DCUniMPSDK.getInstance().openUniMP(view.mContext, "__UNI__B68E73F", configuration);
                                } catch (Exception e) {
                                    PLog.e(e);
                                    ToastUtil.showShort("打开失败");
                                }
                            }

                            @Override
                            public void failed() {
                                view.closeLoadingDialog();
                            }
                        });
                    } else {
                        // The web route gets an empty title here, while the module route passes
                        // the function name.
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

    /**
     * Routes a module id string by fixed groups in this order. 2 or 201 opens the mock-paper
     * screen, 3 or 301 the special-practice module, and 7 or 8 its own module route. An id in the
     * word list goes to a word exercise and an id in the unit list to the unit exercise list; any
     * other id does nothing. For example 413 goes to /5/list with module /module/5, and 416 with
     * /module/416.
     */
    private void goNativeMoudle(String module, String title) {
        List<String> wordModules = Arrays.asList("4", "401", "402", "403", "405");
        // Route suffix handed to the unit list for every unit module except 416.
        String wordModule = "5";
        List<String> unitModules = Arrays.asList("5", "413", "415", "416", "411");
        if ("2".equals(module) || "201".equals(module)) {
            //模拟试卷
            String logId = UUID.randomUUID().toString();
            AppUtil.insertLog("type_page change_页面跳转", "SimulationPaperActivity.class", logId, "跳转到模拟试卷页面", "");
            // The book id comes from the mock-paper book setting, and the module is passed on, so
            // 2 and 201 open the same screen with a different module value.
            SimulationPaperNavi simulationPaperNavi = new SimulationPaperNavi(0, module, mSyncBookMockPaperBean.getMockPaperContent().getMockPaperBookSetting().getBook().getBookId() + "", logId);
            Intent intent = new Intent(view.mContext, SimulationPaperActivity.class);
            intent.putExtra("navigator", simulationPaperNavi);
            view.mContext.startActivity(intent);
        } else if ("3".equals(module) || "301".equals(module)) {
            //专项
            ARouter.getInstance().build("/module/3")
                    .withString("title", title)
                    .withString("bookId", mSyncBookMockPaperBean.getMockPaperContent().getMockPaperBookSetting().getBook().getBookId() + "")
                    .withInt("bookGrade", mSyncBookMockPaperBean.getMockPaperContent().getMockPaperBookSetting().getBook().getBookGrade())
                    .withString("moudle", module)
                    .navigation();
        } else if ("7".equals(module) || "8".equals(module)) {
            ARouter.getInstance().build("/module/" + module)
                    .withString("title", title)
                    .navigation();
        } else if (wordModules.contains(module)) {
            //单词练习：只有一份时直接进入，否则进入列表
            view.showLoadingDialog("加载中...");
            // Word exercises use the current sync unit and its book, not the mock-paper book used
            // by the branches above.
            String unitId = mSyncBookMockPaperBean.getSyncBookContent().getSyncUnit().getUnit().getUnitId() + "";
            String bookId = mSyncBookMockPaperBean.getSyncBookContent().getSyncUnit().getBook().getBookId() + "";
            loadWordExercise(module, bookId, unitId, new MyCallBack<List<BookUnitExerciseListBean>>() {
                @Override
                public void callback(List<BookUnitExerciseListBean> bookUnitExerciseListBean) {
                    view.closeLoadingDialog();
                    // Exactly one exercise skips the list. A ListBean is built from its content
                    // item and published to ExerciseBeanLiveData, its detail and paper list are
                    // loaded, and then the word page opens. With two or more, the /word/list route
                    // shows them all. An empty result never gets here, because loadWordExercise
                    // calls back only for a non-empty list.
                    if (bookUnitExerciseListBean.size() == 1) {
                        BookUnitExerciseListBean listBean = bookUnitExerciseListBean.get(0);
                        ExerciseListV3Bean.ListBean bean = new ExerciseListV3Bean.ListBean();
                        bean.setPaper_id(listBean.getBookContentItem().getPaperId() + "");
                        bean.setExam_id(listBean.getBookContentItem().getExamId() + "");
                        // paper_type is the module id itself, for example 401, and is reused as
                        // the paper type for the detail request.
                        bean.setPaper_type(module);
                        bean.setUnit_id(listBean.getBookContentItem().getPaperBookUnitId() + "");
                        ExerciseBeanLiveData.getInstance().setValue(bean);
                        loadExerciseDetailv3(module, bean, new MyCallBack<ExerciseDeatailBean>() {
                            @Override
                            public void callback(ExerciseDeatailBean call) {
                                gotoWordExercise(call, CardUtil.getDirStr(bean), listBean.getBookContentItem().getUnitName());
                            }
                        });
                    } else {
                        //列表
                        ARouter.getInstance().build("/word/list")
                                .withString("title", title)
                                .withString("paperType", module)
                                .withString("unitId", unitId)
                                .withString("bookId", bookId)
                                .navigation();
                    }
                }
            });
        } else if (unitModules.contains(module)) {
            //单元练习列表
            ARouter.getInstance().build("/5/list")
                    .withInt("paper_type", Integer.parseInt(module))
                    .withString("unit_id", mSyncBookMockPaperBean.getSyncBookContent().getSyncUnit().getUnit().getUnitId() + "")
                    .withString("title", StringUtil.empty(mSyncBookMockPaperBean.getSyncBookContent().getSyncUnit().getUnit().getUnitName()))
                    .withInt("bookGrade", mSyncBookMockPaperBean.getSyncBookContent().getSyncUnit().getBook().getBookGrade())
                    .withInt("bookId", mSyncBookMockPaperBean.getSyncBookContent().getSyncUnit().getBook().getBookId())
                    .withString("module", "/module/" + (module.equals("416") ? "416" : wordModule))
                    .navigation();
        }
    }

    /**
     * Shows the loading dialog, waits for UniappCheckUpdateUtil to make the uni-app runtime ready,
     * then opens the given page in the mini program. The dialog is closed on both outcomes, and an
     * exception while opening becomes a failure toast.
     */
    private void goUniappWithPath(String path) {
        view.showLoadingDialog("加载中");
        if (path.startsWith("uniapp:/")) {
            path = path.substring(8);
        }
        // The URL is built before the readiness check, so it captures jwtToken as it is when the
        // tap happens.
        String url = StringUtil.getUrlwithParam(path, "token=" + jwtToken);
        new UniappCheckUpdateUtil(view.mContext).ensureReady(new UniappCheckUpdateUtil.CheckUpdateListener() {
            @Override
            public void success() {
                view.closeLoadingDialog();
                UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                configuration.path = url;
                try {
                    DCUniMPSDK.getInstance().openUniMP(view.mContext, "__UNI__B68E73F", configuration);
                } catch (Exception e) {
                    PLog.e(e);
                    ToastUtil.showShort("打开失败");
                }
            }

            @Override
            public void failed() {
                view.closeLoadingDialog();
            }
        });
    }


    /**
     * A path containing http anywhere opens in the in-app web route with the token appended.
     * Otherwise a path starting with uniapp:/ or / goes to goUniappWithPath. A path matching
     * neither, such as an empty one, does nothing, and path must not be null.
     */
    public void goWebViewWithPath(String path, String title) {
        if (path.contains("http")) {
            String url = StringUtil.getUrlwithParam(path, "token=" + jwtToken);
            ARouter.getInstance().build("/personal/agreement")
                    .withString("title", title)
                    .withString("url", url)
                    .navigation();
        } else if (path.startsWith("uniapp:/") || path.startsWith("/")) {
            goUniappWithPath(path);
        }
    }

    /**
     * The layout is visible only when the visible flag is exactly the string 1; null or any other
     * value hides it.
     */
    private void setVisable(View layout, UserInfoV3Bean.FunctionBean f) {
        layout.setVisibility("1".equals(f.getVisible()) ? View.VISIBLE : View.GONE);
    }

    public void initLiveData() {

    }

    /**
     * 同步教材单元上一单元下一单元切换
     *
     * @param bool true-上一单元  false-下一单元
     */
    public void changeUnitWithBool(boolean bool) {
        // Finds the current unit's position in the unit list by id; if it is not found, index
        // stays 0 and the first unit is treated as current.
        SyncBookMockPaperBean.SyncBookContent.SyncUnit syncUnit = mSyncBookMockPaperBean.getSyncBookContent().getSyncUnit();
        int index = 0;
        for (int i = 0; i < mSyncBookMockPaperBean.getSyncBookContent().getUnitList().size(); i++) {
            if (mSyncBookMockPaperBean.getSyncBookContent().getUnitList().get(i).getUnitId() == syncUnit.getUnit().getUnitId()) {
                index = i;
                break;
            }
        }
        // At the first unit with bool true, or at the last with bool false, there is nothing to
        // move to and no request is made. With five units and the current one at index 2, true
        // selects index 1 and false selects index 3.
        if ((index == 0 && bool) || (index == mSyncBookMockPaperBean.getSyncBookContent().getUnitList().size() - 1 && !bool)) {
            return;
        } else {
            if (bool) {
                index = index - 1;
            } else {
                index = index + 1;
            }
            // The server is told the new unit first. Only then is the whole sync-book and
            // mock-paper payload reloaded, stored in the field and on EsStudentApp, and redrawn,
            // so the redraw reflects the saved unit.
            settingSyncUnitBook(mSyncBookMockPaperBean.getSyncBookContent().getUnitList().get(index).getUnitId(), new MyCallBack<SyncBookMockPaperBean.SyncBookContent.SyncUnit>() {
                @Override
                public void callback(SyncBookMockPaperBean.SyncBookContent.SyncUnit syncUnitBean) {
                    initHomeSyncBookMockPaper(new MyCallBack<SyncBookMockPaperBean>() {
                        @Override
                        public void callback(SyncBookMockPaperBean call) {
                            mSyncBookMockPaperBean = call;
                            EsStudentApp.getInstance().setSyncBookMockPaperBean(call);
                            view.initHomePageSyncBookMockPaper(call);
                        }
                    });
                }
            });
        }
    }

    public void showCheckPicture() {

    }

    /**
     * Recycler adapter over tranTypes, created by initTrans.
     */
    com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter<TranTypesBean> tranTypesBeanCommonAdapter;
    com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter<MoniBean> monisCommonAdapter;
    com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter<HomeworkPackageBean.PackageInfoBean> homeworkAdapter;
    BaseFragmentTabPresenter presenter;

    /**
     * Forwards to the inner presenter created in the constructor.
     */
    public void destory() {
        presenter.destory();
    }

    /**
     * Builds a three-column grid over tranTypes. Each tile's background comes from
     * ViewLogicUtil.getBgTrans by position, so the same type can get a different background if the
     * list order changes.
     */
    public void initTrans(RecyclerView rv_trans_type) {
        this.tranTypesBeanCommonAdapter = new com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter<TranTypesBean>(view.mContext, R.layout.item_trans_type, tranTypes) {
            @Override
            public void convert(ViewHolder holder, TranTypesBean tranTypesBean, int postion) {

                holder.setImageResource(R.id.tv_bg, ViewLogicUtil.getBgTrans(postion))
                        .setText(R.id.tv_title, tranTypesBean.getQs_type_name());
                if (view.getRxPermissions() != null) {
                    // The click listener is set inside convert, so it is set again on every bind
                    // and always captures the item currently shown in that cell.
                    holder.itemView.setOnClickListener((view1 -> new PermissionsUtil(view.mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO, () -> {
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
                        // unit_id carries the question type id, and bookGrade comes from the study
                        // card checked just above.
                        ARouter.getInstance().build("/3/list")
                                .withString("unit_id", String.valueOf(tranTypesBean.getQs_type_id()))
                                .withString("title", tranTypesBean.getQs_type_name())
                                .withInt("bookGrade", studentInfo.getStudy_card().getGrade())
                                .withString(mContext.getString(R.string.module), "home")
                                .navigation();
                    })));
                }
            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.mContext, 3);
        rv_trans_type.setLayoutManager(gridLayoutManager);
        rv_trans_type.setAdapter(this.tranTypesBeanCommonAdapter);
    }

    /**
     * Posts the token with the fixed values 1, 10 and 1 as JSON. A retCode of 2000 updates the
     * uncompleted label, keeps at most two packages in homeworks and passes the whole result to
     * callBack. Any other code only shows the server message, and a transport or parse error calls
     * callBack.failed.
     */
    public void loadHomework(TextView tvUncompleted, MyCallBack<HomeworkPackageBean> callBack) {
        HomeworkPackageListRequest homeworkPackageListRequest = new HomeworkPackageListRequest(SpUtil.getKeyUserToken(), "1", 10, 1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(homeworkPackageListRequest));

        view.HttpSilent(api.v4StuedntHomeworkPackage(requestBody).map(s -> GsonUtil.fromJson(s, HomeworkPackageBean.class)), new BaseServer<BaseBean<HomeworkPackageBean>>() {
            @Override
            public void onNext(BaseBean<HomeworkPackageBean> homeWorksBeanBaseBean) {
                if (homeWorksBeanBaseBean.getRetCode() == 2000) {
                    //未完成数量提示
                    if (homeWorksBeanBaseBean.getRetData().getExamBatchList().size() > 0) {
                        tvUncompleted.setVisibility(View.VISIBLE);
                        // The count is the full list size, not the two kept: 5 packages show 5项未完成
                        // > while homeworks holds two.
                        tvUncompleted.setText(String.format("%s项未完成  >", homeWorksBeanBaseBean.getRetData().getExamBatchList().size()));
                    } else {
                        tvUncompleted.setVisibility(View.GONE);
                    }
                    HomePageFragmentPresenter.this.homeworks.clear();
                    // More than two packages keeps the first two in server order; two or fewer are
                    // all copied.
                    if (homeWorksBeanBaseBean.getRetData().getExamBatchList().size() > 2) {
                        HomePageFragmentPresenter.this.homeworks.add(homeWorksBeanBaseBean.getRetData().getExamBatchList().get(0));
                        HomePageFragmentPresenter.this.homeworks.add(homeWorksBeanBaseBean.getRetData().getExamBatchList().get(1));
                    } else {
                        HomePageFragmentPresenter.this.homeworks.addAll(homeWorksBeanBaseBean.getRetData().getExamBatchList());
                    }
                    // The list is changed in place, so an adapter bound to this.homeworks sees the
                    // new items. This screen binds none, and then there is nothing to notify.
                    if (HomePageFragmentPresenter.this.homeworkAdapter != null) {
                        HomePageFragmentPresenter.this.homeworkAdapter.notifyDataSetChanged();
                    }
                    callBack.callback(homeWorksBeanBaseBean.getRetData());
                } else {
                    ToastUtil.showShort(homeWorksBeanBaseBean.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callBack.failed();
            }
        });
    }

    /**
     * Copy of the last non-empty banner list, indexed by banner position in the click handler and
     * the image loader.
     */
    private List<HomePageStudentBean.Banner> banners = new ArrayList<>();

    /**
     * Loads the mock-paper categories. If any remain after filtering, the section is shown with
     * one card per category side by side; an empty or null result hides it.
     */
    public void initMoni(RecyclerView rv_moni) {

        loadMoniData(new MyCallBack<MoniBeanList>() {
            @Override
            public void callback(MoniBeanList call) {
                // Cleared before the empty check, so an empty result leaves no stale cards in
                // monis.
                monis.clear();
                if (call == null || call.size() == 0) {
                    view.lauyoutMockExam.setVisibility(View.GONE);
                    return;
                }
                monis.addAll(call);
                view.lauyoutMockExam.setVisibility(View.VISIBLE);
                // A new adapter is created for each result rather than notifying the previous one.
                monisCommonAdapter = new MultiItemCommonAdapter<MoniBean>(view.mContext, monis, new MultiItemTypeSupport<MoniBean>() {
                    @Override
                    public int getItemViewType(int position, MoniBean tranTypesBean) {
                        // Every item gets the same view type, the list size, so the layout depends
                        // only on how many cards there are. One card uses item_moni_type1, two use
                        // item_moni_type2, three use item_moni_type3, and any other count falls
                        // back to type1.
                        return monis.size();
                    }

                    @Override
                    public int getLayoutId(int itemType) {
                        int resId = R.layout.item_moni_type1;
                        switch (itemType) {
                            case 1:
                                break;
                            case 2:
                                resId = R.layout.item_moni_type2;
                                break;
                            case 3:
                                resId = R.layout.item_moni_type3;
                                break;
                        }
                        return resId;
                    }
                }) {
                    @Override
                    public void convert(ViewHolder holder, MoniBean tranTypesBean, int postion) {

                        holder.setText(R.id.textView8, tranTypesBean.getCategory_name());
                        holder.setText(R.id.tv_context, tranTypesBean.getCategory_title());
                        int tab = 0;
                        // tab位置： 0: 全部（默认）, 1: 单元, 2: 阶段, 3: 综合
                        if ("3".equals(tranTypesBean.getPaper_category())) {
                            // Category 3 maps to tab 1 and category 2 to tab 2. Anything else,
                            // which after loadMoniData's filter is category 4, maps to tab 3. The
                            // image variant again follows the card count: three cards use the
                            // plain image, two the variant ending in 2, and any other count the
                            // variant ending in 1.
                            tab = 1;
                            holder.setTextColor(R.id.textView8, 0xff824200);
                            holder.setTextColor(R.id.tv_context, 0xffdda75a);
                            if (monis.size() == 3) {
                                holder.setImageResource(R.id.imageView6, R.mipmap.cell_pracise);
                            } else if (monis.size() == 2) {
                                holder.setImageResource(R.id.imageView6, R.mipmap.cell_pracise2);
                            } else {
                                holder.setImageResource(R.id.imageView6, R.mipmap.cell_pracise1);
                            }
                        } else if ("2".equals(tranTypesBean.getPaper_category())) {
                            tab = 2;
                            holder.setTextColor(R.id.textView8, 0xff890704);
                            holder.setTextColor(R.id.tv_context, 0xffe26e6e);
                            if (monis.size() == 3) {
                                holder.setImageResource(R.id.imageView6, R.mipmap.stage_pracise);
                            } else if (monis.size() == 2) {
                                holder.setImageResource(R.id.imageView6, R.mipmap.stage_pracise2);
                            } else {
                                holder.setImageResource(R.id.imageView6, R.mipmap.stage_pracise1);
                            }
                        } else {
                            tab = 3;
                            holder.setTextColor(R.id.textView8, 0xff884001);
                            holder.setTextColor(R.id.tv_context, 0xffe78f48);
                            if (monis.size() == 3) {
                                holder.setImageResource(R.id.imageView6, R.mipmap.all_pracise);
                            } else if (monis.size() == 2) {
                                holder.setImageResource(R.id.imageView6, R.mipmap.all_pracise2);
                            } else {
                                holder.setImageResource(R.id.imageView6, R.mipmap.all_pracise1);
                            }
                        }

                        if (view.getRxPermissions() != null) {
                            // The tab is copied into an effectively final local so the click
                            // lambda can capture it; the activity opens on that tab with a new log
                            // id.
                            int finalTab = tab;
                            holder.itemView.setOnClickListener((view1 -> new PermissionsUtil(view.mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO, () -> {
                                String logId = UUID.randomUUID().toString();
                                AppUtil.insertLog("type_page change_页面跳转", "SimulationPaperActivity.class", logId, "跳转到模拟试卷页面", "点击了的模拟试卷布局，根据 index: " + finalTab + " 展示对应的tab位置。tab位置说明：0: 全部, 1: 单元, 2: 阶段, 3: 综合");
                                SimulationPaperNavi simulationPaperNavi = new SimulationPaperNavi(finalTab, logId);
                                Intent intent = new Intent(view.mContext, SimulationPaperActivity.class);
                                intent.putExtra("navigator", simulationPaperNavi);
                                mContext.startActivity(intent);
                            })));
                        }
                    }
                };
                // The span count equals the number of cards so they share one row. The empty case
                // returned earlier, which matters because GridLayoutManager rejects a span count
                // below 1.
                rv_moni.setLayoutManager(new GridLayoutManager(view.mContext, monis.size()));
                rv_moni.setAdapter(monisCommonAdapter);
            }
        });
    }

    /**
     * A null or empty list returns early and leaves the banner with its previous data and
     * listeners.
     */
    public void setBannarDatas(List<HomePageStudentBean.Banner> bs, XBanner xbFirst) {
        if (bs == null || bs.size() < 1) {
            return;
        }
        this.banners.clear();
        this.banners.addAll(bs);
        xbFirst.setBannerData(this.banners);
        xbFirst.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                HomePageStudentBean.Banner banner2 = banners.get(position);
                // linkType 1 does nothing on tap. Types 2 and 3 both go through goWebViewWithPath
                // with an empty title, which chooses web or uni-app from the URL's form. Other
                // values are ignored.
                switch (banner2.getLinkType()) {
                    case 1:
                        break;
                    case 2:
                        goWebViewWithPath(banner2.getLinkUrl(), "");
                        break;
                    case 3:
                        goWebViewWithPath(banner2.getLinkUrl(), "");
                        break;
                }
            }

        });
        xbFirst.loadImage((banner, model, view, position) -> {
            // A banner image is either a URL string or an int drawable id; the else branch casts
            // to int, so any non-String value must be an Integer.
            if (banners.get(position).getXBannerUrl() instanceof String) {
                ImageUtil.loadImageBanner(this.view.mContext, banners.get(position).getXBannerUrl().toString(), (ImageView) view);
            } else {
                ImageUtil.loadImageBanner(this.view.mContext, (int) banners.get(position).getXBannerUrl(), (ImageView) view);
            }
        });
        // Sets the default page transformer and a 1000 ms page change duration, and starts auto
        // play only after data, click handling and the image loader are in place.
        xbFirst.setPageTransformer(Transformer.Default);
        xbFirst.setPageChangeDuration(1000);
        xbFirst.startAutoPlay();
    }

    /**
     * Keeps only categories 2, 3 and 4, in server order. A null retData gives an empty list, so
     * callBack receives a non-null list on success. Errors get Http's default handling and do not
     * reach callBack.
     */
    private void loadMoniData(MyCallBack<MoniBeanList> callBack) {
        view.Http(api.getHomeMoni(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, MoniBeanList.class)), new BaseServer<BaseBean<MoniBeanList>>() {
            @Override
            public void onNext(BaseBean<MoniBeanList> objectBaseBean) {
                MoniBeanList moniBeanList = new MoniBeanList();
                List<String> allowList = Arrays.asList("2", "3", "4");
                MoniBeanList list = objectBaseBean.getRetData();
                if (list != null) {
                    for (MoniBean bean : list) {
                        if (allowList.contains(bean.getPaper_category())) {
                            moniBeanList.add(bean);
                        }
                    }
                }
                callBack.callback(moniBeanList);
            }
        });
    }

    /**
     * Shows the first four dubbing records in a two-column grid. With fewer than four, or a null
     * result, the grid is left as it was, and failure is ignored.
     */
    public void initDubbing(RecyclerView rv_dubbing) {
        loadVoideRecord(new MyCallBack<VoideRecordBean>() {
            @Override
            public void callback(VoideRecordBean call) {
                if (call == null || call.size() < 4) {
                    return;
                }
                com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter<VoideRecordBean.RetDataBean> dubbingAdapter = new com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter<VoideRecordBean.RetDataBean>(view.mContext, R.layout.item_home_voide_record, call.subList(0, 4)) {
                    @Override
                    public void convert(ViewHolder holder, VoideRecordBean.RetDataBean o, int postion) {
                        String timetxt = StringUtil.getTimeTxtDubing(o.getDuration());
                        holder.setText(R.id.tv_title, o.getPaper_title()).setText(R.id.tv_area, timetxt);
                        ImageView imageView = (ImageView) holder.getView(R.id.iv_main);
                        ImageUtil.loadImage(mContext, o.getSource_content(), imageView);
                        // Click handling is set on every bind with the item's position, which
                        // itemClick uses for the expired-card lock check.
                        itemClick(holder, o, postion);
                    }
                };
                rv_dubbing.setAdapter(dubbingAdapter);
                rv_dubbing.setLayoutManager(new GridLayoutManager(view.mContext, 2));
            }

            @Override
            public void failed() {
            }
        });

    }

    /**
     * Passes retData straight through on success. retErr and onError both call failed before the
     * base handling, so the caller is told of server error codes and transport errors alike.
     */
    public void loadVoideRecord(MyCallBack<VoideRecordBean> callBack) {
        view.HttpSilent(api.getHomeSpecialistsDubbing(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, VoideRecordBean.class)), new BaseServer<BaseBean<VoideRecordBean>>() {
            @Override
            public void onNext(BaseBean<VoideRecordBean> homeWorksBeanBaseBean) {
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
     * Each tap runs inside a PermissionsUtil callback and then checks the card. When the study
     * card is expired, items at position 2 and above that AppUtil.isLocked reports locked for
     * VIDEO_READ show the add-card dialog. Positions 0 and 1 always open.
     */
    private void itemClick(ViewHolder holder, VoideRecordBean.RetDataBean bean, int position) {
        if (view.getRxPermissions() != null) {
            RxView.clicks(holder.itemView).subscribe(aVoid -> new PermissionsUtil(view.mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO, () -> {
                StudentInfoBean infoBean = EsStudentApp.getInstance().getStudentInfo();
                Logger.json(JsonUtil.toJson(infoBean));
                //配音过期的 前两个能查看
                if (AppUtil.isExpire(EsStudentApp.getInstance().getStudentInfo())) {
                    if (position >= 2 && AppUtil.isLocked(position, Constants.MODULE.VIDEO_READ)) {
                        CardUtil.showAddCardDialog(view.mContext);
                        return;
                    }
                }
                // The item is published to DubbingItemLiveData before the detail request so the
                // next screen can read it.
                DubbingItemLiveData.getInstance().setValue(bean);
                loadDubingDetail(bean, new MyCallBack<DubbingDetailBean>() {
                    @Override
                    public void callback(DubbingDetailBean call) {
                        //判断是否已下载
                        File file = new File(FileUtil.getExciseDir(), CardUtil.getDirStrAct(bean));
                        // Media for the first paper_content entry is cached in a per-exam folder
                        // under FileUtil.getExciseDir, named by CardUtil.getDirStrAct. The map
                        // keys are bare file names taken from the image, original and video URLs,
                        // each mapped to its URL, so two URLs ending in the same name share one
                        // entry.
                        boolean allPresent = true;
                        Map<String, String> map = new HashMap<>();
                        map.put(new File(call.getPaper_content().get(0).getImg_source_content()).getName(), call.getPaper_content().get(0).getImg_source_content());
                        map.put(new File(call.getPaper_content().get(0).getOriginal_source_content()).getName(), call.getPaper_content().get(0).getOriginal_source_content());
                        map.put(new File(call.getPaper_content().get(0).getV_source_content()).getName(), call.getPaper_content().get(0).getV_source_content());
                        // If the folder exists and every non-empty file name is present in it, the
                        // page opens without downloading. A missing file or a missing folder sends
                        // the whole map to downloadFile, and the page opens in its callback. An
                        // empty name, as an empty URL yields, is skipped in the check.
                        if (file.exists() && file.isDirectory()) {
                            for (String key : map.keySet()) {
                                if (StringUtil.isEmpty(key)) {
                                    continue;
                                }
                                if (!new File(file, key).exists()) {
                                    allPresent = false;
                                    break;
                                }
                            }
                            if (allPresent) {
                                gotoRead(call, bean);
                            } else {
                                presenter.downloadFile(map, CardUtil.getDirStrAct(bean), bean.getExam_id(), new MyCallBack<Integer>() {
                                    @Override
                                    public void callback(Integer i) {
                                        gotoRead(call, bean);
                                    }
                                });
                            }
                        } else {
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

    /**
     * Sets the detail on DubbingDetailLiveData before navigating so the /Dubbing/wait page can
     * read it.
     */
    private void gotoRead(DubbingDetailBean call, VoideRecordBean.RetDataBean bean) {
        DubbingDetailLiveData.getInstance().setValue(call);
        ARouter.getInstance().build("/Dubbing/wait").navigation();
    }

    /**
     * Requests by the record's exam id and passes retData through; errors get Http's default
     * handling only, and callBack is not called.
     */
    public void loadDubingDetail(VoideRecordBean.RetDataBean m, MyCallBack<DubbingDetailBean> callBack) {
        String examId = m.getExam_id();
        view.Http(api.v2StudentDubingDetail(SpUtil.getKeyUserToken(), examId).map(s -> GsonUtil.fromJson(s, DubbingDetailBean.class)), new BaseServer<BaseBean<DubbingDetailBean>>() {
            @Override
            public void onNext(BaseBean<DubbingDetailBean> execisBaseBean) {
                callBack.callback(execisBaseBean.getRetData());
            }
        });
    }

    /**
     * Two chained requests. regCheckPhone with flag 1 runs first, and only when it returns retCode
     * 0 with check 0 is the SMS sent and callback(1) called. A nonzero check shows the
     * already-registered toast and calls failed. retErr and onError at either step also call
     * failed.
     */
    public void getPhoneCode(String phone, MyCallBack<Integer> integerMyCallBack) {
        view.Http(api.regCheckPhone(phone, 1).map(s -> GsonUtil.fromJson(s, RegCheckBean.class)), new BaseServer<BaseBean<RegCheckBean>>() {
            @Override
            public void onNext(BaseBean<RegCheckBean> objectBaseBean) {
                if (objectBaseBean.getRetCode() == 0) {
                    if (objectBaseBean.getRetData().getCheck() == 0) {
                        view.Http(api.sendPhoneCode(phone).map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
                            @Override
                            public void onNext(BaseBean<Object> objectBaseBean) {
                                integerMyCallBack.callback(1);
                            }

                            @Override
                            public boolean retErr(int retCode) {
                                integerMyCallBack.failed();
                                return super.retErr(retCode);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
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
            public void onError(Throwable throwable) {
                super.onError(throwable);
                integerMyCallBack.failed();
            }
        });
    }

    /**
     * Saves the new phone with its code and businessModuleId 1, then re-reads the student info and
     * stores it on EsStudentApp. callback(1) fires only after that second request returns retCode
     * 0, so the app-wide info is already refreshed when the caller runs.
     */
    public void changePhone(String phone, String code, MyCallBack<Integer> integerMyCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("phoneCode", code);
        map.put("businessModuleId", 1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        view.Http(api.v4StuedntSavePhone(requestBody).map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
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
     * Wires the phone-change popup. Get-code validates the phone and sends an SMS, yes validates
     * phone and code and saves the change, and no just calls back. Each click stream is throttled
     * to the first tap per second and is bound until the fragment's DESTROY event.
     * integerMyCallBack gets 1 on cancel and after a successful change.
     */
    public void initCustomPop(View rootView, MyCallBack<Integer> integerMyCallBack) {
        LinearLayout layout_phone = rootView.findViewById(R.id.layout_phone);
        ClearableEditText edit_username = rootView.findViewById(R.id.edit_username);
        LinearLayout layout_code = rootView.findViewById(R.id.layout_code);
        TextView tv_err = rootView.findViewById(R.id.tv_err);
        // Stored in the field, not a local, because startCodeTimer runs later and updates this
        // view.
        tv_get_code = rootView.findViewById(R.id.tv_get_code);
        EditText edit_code = rootView.findViewById(R.id.edit_code);
        //yes 确定 点击操作
        TextView yes = rootView.findViewById(R.id.yes);
        //no 取消 关闭pop
        TextView no = rootView.findViewById(R.id.no);
        RxView.clicks(tv_get_code).throttleFirst(1, TimeUnit.SECONDS).compose(view.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(aVoid -> {
            String phone = edit_username.getText().toString();
            // Empty and malformed phone numbers show different messages, and both highlight the
            // phone row and clear the code row.
            if (StringUtil.isEmpty(phone)) {
                tv_err.setVisibility(View.VISIBLE);
                layout_phone.setSelected(true);
                layout_code.setSelected(false);
                tv_err.setText(R.string.photo_error);
                return;
            }
            if (!StringUtil.isPhone(phone)) {
                tv_err.setVisibility(View.VISIBLE);
                layout_phone.setSelected(true);
                layout_code.setSelected(false);
                tv_err.setText("请输入正确的11位手机号码");
                return;
            }
            // Valid input clears both highlights and makes the error line INVISIBLE rather than
            // GONE, so the popup keeps its space and does not shift.
            layout_phone.setSelected(false);
            layout_code.setSelected(false);
            tv_err.setVisibility(View.INVISIBLE);

            //发送验证码
            smsCode(phone, new MyCallBack<BaseBean<VerifyResultBean>>() {
                @Override
                public void callback(BaseBean<VerifyResultBean> call) {
                    // Every response's message is shown as a toast, but only retCode 2000 starts
                    // the countdown.
                    String code = call.getRetCode() + "";
                    ToastUtil.showShort(call.getRetMsg());
                    if (code.equals("2000")) {
                        //发送成功
                        startCodeTimer();
                    }
                }
            });
        }, PLog::e);
        RxView.clicks(yes).throttleFirst(1, TimeUnit.SECONDS).compose(view.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(aVoid -> {

            String phone = edit_username.getText().toString();
            if (StringUtil.isEmpty(phone)) {
                tv_err.setVisibility(View.VISIBLE);
                layout_phone.setSelected(true);
                layout_code.setSelected(false);
                tv_err.setText(R.string.photo_error);
                return;
            }
            if (!StringUtil.isPhone(phone)) {
                tv_err.setVisibility(View.VISIBLE);
                layout_code.setSelected(false);
                layout_phone.setSelected(true);
                tv_err.setText("请输入正确的11位手机号码");
                return;
            }

            String code = edit_code.getText().toString();
            if (StringUtil.isEmpty(code)) {
                tv_err.setVisibility(View.VISIBLE);
                layout_code.setSelected(true);
                layout_phone.setSelected(false);
                tv_err.setText("请输入你收到的短信验证码");
                return;
            }
            // The code must be exactly four characters; its contents are not checked here.
            if (code.length() != 4) {
                tv_err.setVisibility(View.VISIBLE);
                layout_code.setSelected(true);
                layout_phone.setSelected(false);
                tv_err.setText("请输入正确的4位验证码");
                return;
            }
            layout_phone.setSelected(false);
            layout_code.setSelected(false);
            tv_err.setVisibility(View.INVISIBLE);
            //修改手机号
            changePhone(phone, code, new MyCallBack<Integer>() {
                @Override
                public void callback(Integer call) {
                    // On success the caller is notified, AppUtil.phoneChanged runs, the new phone
                    // is saved locally, and a confirm dialog opens. Confirming calls AppUtil.exit;
                    // the no action does nothing.
                    integerMyCallBack.callback(1);
                    AppUtil.phoneChanged();
                    //保存新手机号
                    SpUtil.setKeyUserPhone(phone);
                    DialogUtil.showconfirmfDialog(view.mContext, "更换手机号", "手机号码修改成功！请使用新的手机号码重新登录！", "确定", new DialogUtil.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            AppUtil.exit();
                        }

                        @Override
                        public void noListener() {

                        }
                    });
                }
            });

        }, PLog::e);

        // Cancel reports the same value 1 that a successful change reports.
        RxView.clicks(no).throttleFirst(1, TimeUnit.SECONDS).compose(view.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(aVoid -> integerMyCallBack.callback(1), PLog::e);

    }

    /**
     * Sends the phone with businessModuleId 1 and sendCodeType 3, all as strings. The whole
     * BaseBean is returned so the caller can read retCode and retMsg itself. Errors stay with
     * Http's default handling.
     */
    public void smsCode(String phone, MyCallBack<BaseBean<VerifyResultBean>> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("businessModuleId", "1");
        map.put("phone", phone);
        map.put("sendCodeType", "3");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        view.Http(api.postSendMobilecode(requestBody).map(s -> GsonUtil.fromJson(s, VerifyResultBean.class)), new BaseServer<BaseBean<VerifyResultBean>>() {
            @Override
            public void onNext(BaseBean<VerifyResultBean> studentInfoBeanBaseBean) {
                callBack.callback(studentInfoBeanBaseBean);
            }
        });
    }

    /**
     * Clears the view's tracked disposables, then adds a countdown observed on the main thread.
     * interval emits 0 to 59, one per second, starting after one second, and 60-a-1 maps these to
     * 59 down to 0. The button reads 59s first and 0s last and stays disabled throughout; on
     * completion it is re-enabled and relabeled.
     */
    private void startCodeTimer() {
        view.clearDisposable();
        view.addDisposable(Observable.interval(1, 1, TimeUnit.SECONDS).take(60).map(a -> 60 - a - 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            tv_get_code.setEnabled(false);
            tv_get_code.setText(String.valueOf(aLong) + "s");
        }, PLog::e, () -> {
            tv_get_code.setEnabled(true);
            tv_get_code.setText("重新获取");
        }));
    }

    public void setModule(List<UserInfoV3Bean.FunctionBean> functionBeans) {

    }

    /**
     * 只取可见的功能：不超过10个时直接刷新宫格，否则按每页10个分页放入 xbSecond
     */
    public void setBadgePage(List<UserInfoV3Bean.FunctionBean> functionBeans) {
        // Only functions whose visible flag is exactly 1 are kept, in their original order.
        List<UserInfoV3Bean.FunctionBean> visibleList = new ArrayList<>();
        for (UserInfoV3Bean.FunctionBean bean : functionBeans) {
            if ("1".equals(bean.getVisible())) {
                visibleList.add(bean);
            }
        }
        // One to ten visible functions refresh the single grid in place through datas and adapter,
        // so initGrideView must have run before. Zero or more than ten take the paged path; with
        // zero the loop adds no pages and xbSecond is shown with no pages.
        if (visibleList.size() > 0 && visibleList.size() <= 10) {
            datas.clear();
            datas.addAll(visibleList);
            adapter.notifyDataSetChanged();
        } else {
            List<ListSimpleBannarBean> pages = new ArrayList<>();
            int page = 0;
            // The page count rounds up: 23 functions give 23/10 = 2, plus 1 for the remainder, so
            // 3 pages. page is incremented before the end index is computed. For the third page of
            // 23, 23 >= 30 fails and the end is 23%10 + 20 = 23, giving sublists 0-10, 10-20 and
            // 20-23. With 20 functions the second page ends at 20 because 20 >= 20.
            while (page < visibleList.size() / 10 + (visibleList.size() % 10 > 0 ? 1 : 0)) {
                int start = page * 10;
                page++;
                pages.add(new ListSimpleBannarBean(visibleList.subList(start, (visibleList.size() >= page * 10 ? 10 : visibleList.size() % 10) + start)));
            }
            view.xbSecond.setVisibility(View.VISIBLE);
            view.xbSecond.setBannerData(R.layout.item_home_badge, pages);
            view.xbSecond.loadImage((banner, model, itemView, position) -> {
                // Each page view gets its own grid, bound by initGrideView to that page's sublist,
                // which also moves the shared adapter field to that page's adapter.
                if (view.xbSecond == null) {
                    return;
                }
                GridView gridView = itemView.findViewById(R.id.mgv_less8);
                if (gridView != null) {
                    initGrideView(gridView, pages.get(position).getList());
                }
            });
        }
    }

    /**
     * Per-instance flag, so the virtual-account phone prompt in initHomePower appears at most once
     * for this presenter.
     */
    private Boolean isAlreadyShowChangePhone = false;

    /**
     * On retCode 2000 it stores the data, calls back, and then sets the ZhktManager flag to true
     * only when agentCode equals 101kt. Because the flag is set after the callback, code run
     * inside callBack sees its previous value. Other codes only toast. A transport or parse error
     * goes to /login/in and finishes every activity except SignInActivity.
     */
    public void initStudentHome(MyCallBack<HomePageStudentBean> callBack) {
        view.Http(api.fetchStudenHome(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, HomePageStudentBean.class)), new BaseServer<BaseBean<HomePageStudentBean>>() {
            @Override
            public void onNext(BaseBean<HomePageStudentBean> homePageStudentBean) {
                if (homePageStudentBean.getRetCode() == 2000) {
                    mHomePageStudentBean = homePageStudentBean.getRetData();
                    callBack.callback(homePageStudentBean.getRetData());
                    if (mHomePageStudentBean.getStudentInfo().getAgentCode() != null && mHomePageStudentBean.getStudentInfo().getAgentCode().equals("101kt")) {
                        ZhktManager.getInstance().setZhkt(true);
                    } else {
                        ZhktManager.getInstance().setZhkt(false);
                    }
                } else {
                    ToastUtil.showShort(homePageStudentBean.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ARouter.getInstance().build("/login/in").navigation();
                ActivityController.finishActivityExcept(SignInActivity.class);
                ToastUtil.showShort("同步数据失败！请重新登录");
            }
        });
    }

    /**
     * Handles results like initStudentHome. On 2000 it stores mSyncBookMockPaperBean before the
     * callback, so handlers run from there see the new data. Errors send the user back to sign-in.
     */
    public void initHomeSyncBookMockPaper(MyCallBack<SyncBookMockPaperBean> callBack) {
        view.Http(api.fetchHomeSyncBookMockPaper(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, SyncBookMockPaperBean.class)), new BaseServer<BaseBean<SyncBookMockPaperBean>>() {
            @Override
            public void onNext(BaseBean<SyncBookMockPaperBean> homePageStudentBean) {
                if (homePageStudentBean.getRetCode() == 2000) {
                    mSyncBookMockPaperBean = homePageStudentBean.getRetData();
                    callBack.callback(homePageStudentBean.getRetData());
                } else {
                    ToastUtil.showShort(homePageStudentBean.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ARouter.getInstance().build("/login/in").navigation();
                ActivityController.finishActivityExcept(SignInActivity.class);
                ToastUtil.showShort("同步数据失败！请重新登录");
            }
        });
    }

    /**
     * Sends the unit id as a JSON string value; only retCode 2000 reaches callBack, and other
     * codes toast the server message.
     */
    public void settingSyncUnitBook(int unitId, MyCallBack<SyncBookMockPaperBean.SyncBookContent.SyncUnit> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("unitId", unitId + "");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        view.Http(api.settingSyncBookUnit(requestBody).map(s -> GsonUtil.fromJson(s, SyncBookMockPaperBean.SyncBookContent.SyncUnit.class)), new BaseServer<BaseBean<SyncBookMockPaperBean.SyncBookContent.SyncUnit>>() {
            @Override
            public void onNext(BaseBean<SyncBookMockPaperBean.SyncBookContent.SyncUnit> synUnitbaseBean) {
                if (synUnitbaseBean.getRetCode() == 2000) {
                    callBack.callback(synUnitbaseBean.getRetData());
                } else {
                    ToastUtil.showShort(synUnitbaseBean.getRetMsg());
                }
            }
        });
    }

    /**
     * Enables the school name view only when app_editable is 1. The JWT is stored on
     * AccountManager and in jwtToken before the callback, so links built from the callback already
     * carry it. Errors send the user back to sign-in like the other home requests.
     */
    public void initHomePower(MyCallBack<UserInfoV3Bean> callBack) {
        view.Http(api.v3UserInfo(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, UserInfoV3Bean.class)), new BaseServer<BaseBean<UserInfoV3Bean>>() {
            @Override
            public void onNext(BaseBean<UserInfoV3Bean> objectBaseBean) {
                if (objectBaseBean.getRetData().getApp_editable() == 1) {
                    view.tvSchoolName.setEnabled(true);
                } else {
                    view.tvSchoolName.setEnabled(false);
                }
                // The virtual-account prompt is considered only when ZhktManager's flag is off and
                // no school code is saved, so it depends on initStudentHome having set that flag
                // first.
                if (!ZhktManager.getInstance().isZhkt() && SpUtil.getKeyUserSchoolCode().length() == 0) {
                    //虚拟账号只提示一次更换手机号
                    if ("1".equals(objectBaseBean.getRetData().getIs_virtual()) && !isAlreadyShowChangePhone) {
                        view.ChangePhone();
                        isAlreadyShowChangePhone = true;
                    }
                }
                AccountManager.getInstance().setJwtToken(objectBaseBean.getRetData().getJwt_token());
                jwtToken = objectBaseBean.getRetData().getJwt_token();
                callBack.callback(objectBaseBean.getRetData());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ARouter.getInstance().build("/login/in").navigation();
                ActivityController.finishActivityExcept(SignInActivity.class);
                ToastUtil.showShort("同步数据失败！请重新登录");
            }
        });
    }

    /**
     * Passes only wait_modify_total from the result to callBack; errors get HttpSilent's default
     * handling.
     */
    public void loadQsNum(MyCallBack<Integer> callBack) {
        view.HttpSilent(api.getQsWrongNum(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, QsNumBean.class)), new BaseServer<BaseBean<QsNumBean>>() {
            @Override
            public void onNext(BaseBean<QsNumBean> qsNumBeanBaseBean) {
                callBack.callback(qsNumBeanBaseBean.getRetData().getWait_modify_total());
            }
        });
    }


    /**
     * Requests with an empty second argument. retErr and onError both call failed, so the caller
     * is told of server error codes and transport errors.
     */
    public void loadExerciseTypes(MyCallBack<TranTypesListBean> callBack) {
        view.HttpSilent(api.v2ExerciseTypes(SpUtil.getKeyUserToken(), "").map(s -> GsonUtil.fromJson(s, TranTypesListBean.class)), new BaseServer<BaseBean<TranTypesListBean>>() {
            @Override
            public void onNext(BaseBean<TranTypesListBean> tranTypesListBeanBaseBean) {
                callBack.callback(tranTypesListBeanBaseBean.getRetData());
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
     * Success here is retCode 0, unlike the 2000 the home requests use; any other code gives no
     * callback.
     */
    public void setUserDevIdAndType(RequestBody requestBody, MyCallBack<String> callBack) {
        view.Http(api.setUserDevIdPhoneType(requestBody).map(s -> GsonUtil.fromJson(s, String.class)), new BaseServer<BaseBean<String>>() {
            @Override
            public void onNext(BaseBean<String> stringBaseBean) {
                if (stringBaseBean.getRetCode() == 0) {
                    callBack.callback(stringBaseBean.getRetData());
                }
            }
        });
    }

    /**
     * On retCode 0 it caches the info on EsStudentApp before calling back; initTrans and itemClick
     * read that cached copy when tapped.
     */
    public void initStudentInfo(MyCallBack<StudentInfoBean> callBack) {
        view.Http(api.studentInfo(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, StudentInfoBean.class)), new BaseServer<BaseBean<StudentInfoBean>>() {
            @Override
            public void onNext(BaseBean<StudentInfoBean> studentInfoBeanBaseBean) {
                if (studentInfoBeanBaseBean.getRetCode() == 0) {
                    EsStudentApp.getInstance().setStudentInfo(studentInfoBeanBaseBean.getRetData());
                    callBack.callback(studentInfoBeanBaseBean.getRetData());
                }
            }
        });
    }

    /**
     * Parses the list through GsonUtil.parseListJsonForBaseBean, and callBack fires only for
     * retCode 2000 with at least one item. An empty list toasts that the unit has no content,
     * another code toasts the server message, and neither case calls failed.
     */
    public void loadWordExercise(String paper_type, String bookId, String unitId, MyCallBack<List<BookUnitExerciseListBean>> callBack) {
        view.Http(api.getBookUnitExerciseList(SpUtil.getKeyUserToken(), paper_type, bookId, unitId).map(s -> GsonUtil.parseListJsonForBaseBean(s, BookUnitExerciseListBean.class)), new BaseServer<BaseBean<List<BookUnitExerciseListBean>>>() {
            @Override
            public void onNext(BaseBean<List<BookUnitExerciseListBean>> bookUnitExerciseListBean) {
                if (bookUnitExerciseListBean.getRetCode() == 2000) {
                    List<BookUnitExerciseListBean> paperTypesQBs = bookUnitExerciseListBean.getRetData();
                    if (paperTypesQBs.size() > 0) {
                        callBack.callback(paperTypesQBs);
                    } else {
                        ToastUtil.showShort("该单元暂无内容");
                    }
                } else {
                    ToastUtil.showShort(bookUnitExerciseListBean.getRetMsg());
                }
            }
        });
    }

    /**
     * Loads the detail using paper_type, then the paper list using the ListBean's unit, type and
     * paper ids. It calls back with the detail only after the list has been published, so the next
     * screen can read both.
     */
    public void loadExerciseDetailv3(String paper_type, ExerciseListV3Bean.ListBean m, MyCallBack<ExerciseDeatailBean> callBack) {
        String paperId = m.getPaper_id();
        view.Http(api.v3StudentExerciseDetail(SpUtil.getKeyUserToken(), paper_type, paperId).map(s -> GsonUtil.fromJson(s, ExerciseDeatailBean.class)), new BaseServer<BaseBean<ExerciseDeatailBean>>() {
            @Override
            public void onNext(BaseBean<ExerciseDeatailBean> execisBaseBean) {
                loadPaperList(m.getUnit_id(), m.getPaper_type(), m.getPaper_id(), new MyCallBack<PaperTypesBean>() {
                    @Override
                    public void callback(PaperTypesBean bean) {
                        callBack.callback(execisBaseBean.getRetData());
                    }
                });
            }
        });
    }

    /**
     * Publishes with postValue, which may be called from any thread and delivers the value on the
     * main thread later, then calls back with the same data.
     */
    public void loadPaperList(String unit_id, String paper_type, String paper_id, MyCallBack<PaperTypesBean> callBack) {
        view.Http(api.getV3PaperList(SpUtil.getKeyUserToken(), unit_id, paper_type, paper_id).map(s -> GsonUtil.fromJson(s, PaperTypesBean.class)), new BaseServer<BaseBean<PaperTypesBean>>() {
            @Override
            public void onNext(BaseBean<PaperTypesBean> objectBaseBean) {
                PaperTypesBeanLiveData.getInstance().postValue(objectBaseBean.getRetData());
                callBack.callback(objectBaseBean.getRetData());
            }
        });
    }

    /**
     * Sets the detail on ExerciseDetailLiveData before navigating so the word reading list can
     * read it; path goes in the key extra and isFinish is always false here.
     */
    public void gotoWordExercise(ExerciseDeatailBean m, String path, String title) {
        ExerciseDetailLiveData.getInstance().setValue(m);
        ARouter.getInstance().build("/exercise/wordreadList")
                .withString("title", StringUtil.empty(title))
                .withBoolean("isFinish", false)
                .withString("key", path)
                .navigation();
    }
}
