/*
 * Runs the study-card page: two image banners and two bind buttons whose visibility follows the
 * student's card auth status. The manual-bind button routes to a record-file screen. The parents
 * button asks for confirmation, posts a request for share-link info and sends the result to WeChat
 * as a webpage message. The `transaction` field carries a pending share from the network callback
 * to `onResume`, which then offers a return to the mine page. `initListener` reads the views found
 * in `initView`, so `initView` must run first.
 */
package com.zenlador.es.student.main.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bus.ExamBus;
import com.zenlador.es.student.common.base.activity.BaseActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.network.NetworkAddress;
import com.zenlador.es.student.common.network.NetworkHelper;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.main.mine.model.bean.LoadShareBean;
import com.zenlador.es.student.main.mine.model.params.LoadShareParams;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecialistActivity extends BaseActivity {
    private BGABanner mBannerStudentEvaluate;
    private BGABanner mBannerFeedback;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvBindByParents,mTvBindByHand,mTextBottomInfo;
    private LinearLayout llBtmV;
    /**
     * Created in `initListener` and used only inside the share callback, so it stays null until
     * `initListener` has run.
     */
    private IWXAPI api;
    private static final int THUMB_SIZE = 150;
    /**
     * Session scene: the shared webpage goes to a WeChat chat conversation picked in the client.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    /**
     * An empty string means no share is pending. It is set just before `sendReq` and cleared
     * either on a failed send or when `onResume` consumes it, so the return dialog appears at most
     * once per share.
     */
    private String transaction = "";

    @Override
    protected void initListener() {
        // If there is no student info or no study card, both bind buttons keep the visibility set
        // by the layout.
        StudentInfoBean root = EsStudentApp.getInstance().getStudentInfo();
        if (root != null && root.getStudy_card() != null) {
            String cardAuth = root.getStudy_card().getCard_auth();
            // 按学习卡认证状态显示绑定按钮
            if (!TextUtils.isEmpty(cardAuth)) {
                // Statuses "0", "2", "4" and "6" end with only the manual button shown, "8" shows
                // only the parents button, and "10" shows both. "0" also reveals the bottom info
                // text. Any other status leaves the layout defaults.
                switch (cardAuth) {
                    case "0":
                        mTextBottomInfo.setVisibility(View.VISIBLE);
                        mTvBindByHand.setVisibility(View.GONE);
                        mTvBindByParents.setVisibility(View.GONE);
                        mTvBindByHand.setVisibility(View.VISIBLE);
                        mTvBindByParents.setVisibility(View.GONE);
                        break;
                    case "2":
                        mTvBindByHand.setVisibility(View.VISIBLE);
                        mTvBindByParents.setVisibility(View.GONE);
                        break;
                    case "4":
                        mTvBindByHand.setVisibility(View.VISIBLE);
                        mTvBindByParents.setVisibility(View.GONE);
                        break;
                    case "6":
                        mTvBindByHand.setVisibility(View.VISIBLE);
                        mTvBindByParents.setVisibility(View.GONE);
                        break;
                    case "8":
                        mTvBindByHand.setVisibility(View.GONE);
                        mTvBindByParents.setVisibility(View.VISIBLE);
                        break;
                    case "10":
                        mTvBindByHand.setVisibility(View.VISIBLE);
                        mTvBindByParents.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        // The last argument turns off the SDK's signature check for the WeChat client.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        initActionBar();
        //学员评估
        BGALocalImageSize size = new BGALocalImageSize(720, 1280, 320, 640);
        // This banner gets a null size, while the feedback banner below is given an explicit local
        // image size.
        mBannerStudentEvaluate.setData(null, ImageView.ScaleType.FIT_CENTER, R.mipmap.img_student_evaluate_1, R.mipmap.img_student_evaluate_2, R.mipmap.img_student_evaluate_3);
        //平台实时反馈
        mBannerFeedback.setData(new BGALocalImageSize(720, 1280, 320, 640), ImageView.ScaleType.FIT_CENTER, R.mipmap.img_feedback_1, R.mipmap.img_feedback_2, R.mipmap.img_feedback_3);
        mTvBindByHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through ARouter, so `ActivityInterceptor` sees this navigation before the
                // screen opens.
                ARouter.getInstance().build("/nocard/addRecordFileScore")
                        .navigation();
            }
        });

        mTvBindByParents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view is passed on so the network-retry dialog can call `clickEvent`
                // again with it.
                clickEvent(view);
            }
        });
    }

    /**
     * Flow: confirmation dialog, then a POST for share info, then a WeChat send request. Each step
     * runs only when the one before succeeds.
     */
    private void clickEvent(View view) {
        DialogUtil.showBindByParentsDialog(mActivity, new DialogUtil.OnClickYesListener() {
            @Override
            public void yesListener() {
                LoadShareParams loadShareParams = new LoadShareParams("pay_info");
                // The user token travels as a query parameter, and the body asks for the
                // "pay_info" share type.
                String url = NetworkAddress.addHostTo("/v3/student/we-chat/links-info") + "?token=" + SpUtil.getKeyUserToken();
                NetworkHelper.getInstance().postAsyncParams(url, JsonUtil.toJson(loadShareParams), new NetworkCallbackImp() {
                    @Override
                    public void onSuccess(String data) {
                        LoadShareBean loadShareBean = JsonUtil.fromJson(data, LoadShareBean.class);
                        if (null != loadShareBean) {
                            boolean avilible = isWeixinAvilible(mActivity);
                            WXWebpageObject webpage = new WXWebpageObject();
                            String appType = getAppKey(mActivity, "API_TYP");
                            // Link, title and description all come from the server response, so
                            // the message shows whatever the server sent.
                            webpage.webpageUrl = loadShareBean.getLink();

                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = loadShareBean.getTitle();
                            msg.description = loadShareBean.getDesc();
                            // The thumbnail is the round launcher icon scaled to `THUMB_SIZE` x
                            // `THUMB_SIZE` (150 x 150) and turned into bytes. The scaled bitmap is
                            // recycled only after its bytes are taken. If any step throws, a fixed
                            // 10-byte array is used so the request is still built.
                            try {
                                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round);
                                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                                msg.thumbData = FileUtil.bmpToByteArray(thumbBmp);
                                thumbBmp.recycle();
                            } catch (Exception e) {
                                byte[] thumbMsgData = new byte[10];
                                msg.thumbData = thumbMsgData;
                            }
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");
                            // Stored before sending, so that when the user comes back from WeChat,
                            // `onResume` finds a pending share.
                            transaction = req.transaction;
                            req.message = msg;
                            req.scene = mTargetScene;
                            boolean result = api.sendReq(req);
                            // A false return from `sendReq` clears the pending share so `onResume`
                            // shows no return dialog, and the toast says WeChat is not installed.
                            if (!result) {
                                transaction = "";
                                ToastUtil.showShort("您还没有安装微信，请先安装微信客户端");
                            }
                        } else {
                            ToastUtil.showShort("获取绑卡信息失败");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Code 4001 goes to `enterSignInAndFinish` with the server message. Any
                        // other failure is handled below.
                        if (code == 4001) {
                            enterSignInAndFinish(msg);
                        } else {
                            // With no network, a retry dialog runs `clickEvent` again, which
                            // starts by showing the confirmation dialog. With a network, the
                            // server message is shown as a toast.
                            if (!AppUtil.isNetworkAvailable(mActivity)) {
                                DialogUtil.showconfirmfDialog(mActivity, "警告", "请求数据失败，请检查网络后重试！", "重试",
                                        new DialogUtil.OnClickYesListener() {
                                            @Override
                                            public void yesListener() {
                                                clickEvent(view);

                                            }

                                            @Override
                                            public void noListener() {

                                            }
                                        });
                            } else {
                                ToastUtil.showShort(msg);
                            }
                        }

                    }
                });
            }

            @Override
            public void noListener() {

            }
        });
    }

    @Override
    protected void initActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_specialist;
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_action_bar_back);
        mTvTitle = findViewById(R.id.action_bar_title);
        mBannerStudentEvaluate = findViewById(R.id.banner_specialist_student_evaluate);
        mBannerFeedback = findViewById(R.id.banner_specialist_feedback);
        mTvBindByHand = findViewById(R.id.tv_specialist_bind_by_hand);
        mTvBindByParents = findViewById(R.id.tv_specialist_bind_by_parents);
        mTextBottomInfo = findViewById(R.id.tv_bottom_info);
        llBtmV = findViewById(R.id.ll_bottom_view);

    }

    @Override
    protected boolean refresh() {
        return false;
    }

    private void initActionBar() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The title is fixed in code, not read from resources.
        mTvTitle.setText("英语说学习卡");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is only logged, and this screen takes no action on it.
        PLog.e(requestCode + "requestCode" + requestCode + data);
    }

    /**
     * Reads an application meta-data value from the manifest. An Integer value becomes its decimal
     * string, and a String value is returned as is. The result is "1" when the key is absent, the
     * value has another type, or the package name is not found.
     */
    public static String getAppKey(Context context, String appKey) {
        ApplicationInfo appInfo;
        String value = "1";
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object object = appInfo.metaData.get(appKey);
            if (null != object) {
                if (object instanceof Integer) {
                    value = String.valueOf(((Integer) object).longValue());
                } else if (object instanceof String) {
                    value = String.valueOf(object);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return value;
    }

    /**
     * Scans every installed package for the WeChat client's package name. It returns false when
     * the list is null or no package name matches.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty value means a share request went out and the user has come back. It is
        // cleared before the dialog opens so later resumes don't show it again. Yes posts a
        // "Jump_toMine" `ExamBus` event and closes this screen.
        if (!StringUtil.isEmpty(transaction)){
            transaction = "";
            DialogUtil.showToMineRefreshCardDialog(mActivity, new DialogUtil.OnClickYesListener() {
                @Override
                public void yesListener() {
                    EventBus.getDefault().post(new ExamBus("Jump_toMine", 0));
                    finish();
                }

                @Override
                public void noListener() {

                }
            });
        }
        // Checked on every resume. While the student still needs a class, this shows the
        // join-class prompt and hides the bottom bar. The call chain assumes the home-page bean
        // and its student info are not null.
        if (EsStudentApp.getInstance().getHomePageStudentBean().getStudentInfo().isNeedToAddClass()) {
            DialogUtil.showAccountAddClassDialog(mActivity, new DialogUtil.OnClickYesListener() {
                @Override
                public void yesListener() {
                    //绑定班级
                    ARouter.getInstance().build("/user/changeClass")
                            .navigation();

                }

                @Override
                public void noListener() {

                }
            });
            llBtmV.setVisibility(View.GONE);
        } else {
            llBtmV.setVisibility(View.VISIBLE);
        }

    }

    private String buildTransaction(final String type) {
        // The type is followed by the current time in milliseconds, so "webpage" at 1234 ms gives
        // "webpage1234". A null type gives only the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
