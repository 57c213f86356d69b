/*
 * Shows the logged-in student's avatar, name and study card prices, and sends a WeChat webpage
 * share that leads to an H5 payment page for that student. Once a share request is built, its
 * transaction id is kept. The next onResume clears the id and offers a dialog that closes
 * UserCardActivity, opens the /card/user route and finishes this screen. setCusContentView
 * inflates the layout through data binding and stores the binding that onInitView and onInitData
 * read.
 */
package com.zenlador.es.student.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.card.UserCardActivity;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityPayForStudentBinding;
import com.zenlador.es.student.presenter.RegisterAcPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

//为学生购买
@Route(path = "/user/payfor")
public class PayForStudentActivity extends BaseWangActivity<RegisterAcPresenter> {

    /**
     * Set in setCusContentView; the init methods dereference it, so it must be assigned before
     * they run.
     */
    ActivityPayForStudentBinding binding;

    /**
     * Thumbnail edge in pixels; the launcher icon is scaled to 150 by 150 before it is attached.
     */
    private static final int THUMB_SIZE = 150;
    private IWXAPI api;
    /**
     * Passed unchanged as req.scene.
     */
    private int mTargetScene = 0;
    /**
     * Empty means no pending share; a non-empty value makes the next onResume show the card dialog
     * once.
     */
    private String transaction = "";

    @Override
    protected RegisterAcPresenter getPresenter() {
        return new RegisterAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // The WeChat API client is created as a side effect of getLayoutId, so it exists once the
        // layout is set up.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        return R.layout.activity_pay_for_student;
    }

    @Override
    public void onInitView() {
        // Strikes through the second price so it reads as the crossed-out original.
        binding.tvLocalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Clicks within one second of the last accepted one are dropped.
        RxView.clicks(binding.btnSub)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    WXWebpageObject webpage = new WXWebpageObject();
                    // API_TYP comes from manifest meta-data and is embedded in the redirect, with
                    // "1" used when it cannot be read.
                    String api_type = getAppKey(mContext, "API_TYP");
                    // user_id and api_type go inside an already percent-encoded redirect
                    // parameter, which is why the separators around them are written as %26 and
                    // %3D.
                    webpage.webpageUrl = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_OAUTH_APP_ID&redirect_uri=https%3A%2F%2Fh5.app.example%2Fhomework-report%2Fh5-pay.html%3Fuser_id%3D" + EsStudentApp.getInstance().getStudentInfo().getUser_id() + "%26api_type%3D"+api_type+"&response_type=code&scope=snsapi_base&state=123#wechat_redirect&api_type=1";
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "帮您的孩子 " + EsStudentApp.getInstance().getStudentInfo().getUser_name() + " 绑学习卡";
                    String desc = "英语说是专为学校师生提供日常教,学,练,测的英语听说学测平台。基于AI语音评测技术，配套丰富的教学同步内容和备考试题资源，帮助老师即时获取学情情况，提升教学质量；帮助学生有效提升英语听说能力。";
                    msg.description = desc;

                    Bitmap thumb = null;
                    // Any failure while decoding, scaling or encoding the icon leaves a ten-byte
                    // thumbData array instead.
                    try {
                        thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round);
                        thumb = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                        msg.thumbData = FileUtil.bmpToByteArray(thumb);
                        // The scaled bitmap is recycled once its bytes have been produced.
                        thumb.recycle();
                    } catch (Exception e) {
                        msg.thumbData = new byte[10];
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    // Stored before sendReq is checked; onResume uses it to tell that a share was
                    // attempted.
                    transaction = req.transaction;
                    req.message = msg;
                    req.scene = mTargetScene;
                    // A false return from sendReq is reported as the client not being installed.
                    if (!api.sendReq(req)) {
                        ToastUtil.showShort("您还没有安装微信，请先安装微信客户端");
                    }
                }, PLog::e);
    }

    @Override
    public void onInitData() {
        // The student record comes from the app singleton; price fields are filled only when a
        // study card is present.
        StudentInfoBean infoBean = EsStudentApp.getInstance().getStudentInfo();

        ImageUtil.loadImageHeader(mContext, infoBean.getUser_avatar(), binding.ivHead);
        binding.tvName.setText(StringUtil.empty(infoBean.getUser_name()));
        if (infoBean.getStudy_card() != null) {
            binding.tvActPrice.setText("￥"+StringUtil.empty(infoBean.getStudy_card().getCard_price()));
            binding.tvLocalPrice.setText("￥"+StringUtil.empty(infoBean.getStudy_card().getMarket_price(),StringUtil.empty(infoBean.getStudy_card().getCard_price())));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PLog.e(requestCode+"requestCode"+requestCode+data);
    }


    private String buildTransaction(final String type) {
        // Builds a request id from the type and the current millis: type "webpage" at 12345 ms
        // gives "webpage12345", and a null type gives just the millis.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing transaction before showing the dialog keeps later resumes from showing it
        // again.
        if (!StringUtil.isEmpty(transaction)) {
            transaction = "";
            DialogUtil.showConfimDialog(mContext,"支付成功后\n请前往学习卡页面下拉刷新","前往学习卡", new DialogUtil.OnClickYesListener() {
                @Override
                public void yesListener() {
                    // ActivityController is asked to close UserCardActivity before the route opens
                    // the card page.
                    ActivityController.finishActivity(UserCardActivity.class);
                    ARouter.getInstance().build("/card/user").navigation();
                    finish();
                }

                @Override
                public void noListener() {

                }
            });
        }
    }

    /**
     * 判断微信是否可用
     */
    public static boolean isWeixinAvilible(Context context) {
        // Walks the installed packages and returns true on the first whose name is the WeChat
        // client's package; a null list gives false.
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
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

    /**
     * 从 AndroidManifest.xml 获取 key 值
     */
    public static String getAppKey(Context context, String keyName) {
        try {
            // Reads the manifest meta-data value for keyName. Integer and String values are
            // returned as text; any other type, or a package-not-found error, yields "1".
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object object = appInfo.metaData.get(keyName);
            if (object instanceof Integer) {
                return String.valueOf((Integer) object);
            }
            if (object instanceof String) {
                return String.valueOf(object);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "1";
    }

    @Override
    public View setCusContentView() {
        //DataBinding绑定布局
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // rootCus is the root view handed back to the base activity.
        return binding.rootCus;
    }

}
