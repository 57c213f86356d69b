/*
 * Collects a feedback text, two contact fields and up to three images, then hands them to the
 * presenter's userReport. The image grid is backed by list, whose first entry is an empty
 * JoinClassBean that serves as the add cell. Tapping that cell goes through PermissionsUtil and
 * opens the ISNav picker with room for the remaining images. onActivityResult then compresses each
 * new pick off the main thread, uploads it, and appends a bean when the upload callback returns.
 * The submit button is throttled, and both Rx chains end when the activity is destroyed.
 */
package com.zenlador.es.student.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.JoinClassBean;
import com.zenlador.es.student.bean.UploadHeanderBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemCommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemTypeSupport;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.PermissionsUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.imgsel.ISNav;
import com.zenlador.es.student.imgsel.config.ISListConfig;
import com.zenlador.es.student.presenter.NoCardSettingAcPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

@Route(path = "/user/feedback")
public class FeedbackActivity extends BaseWangActivity<NoCardSettingAcPresenter> {
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.btn_sub)
    Button btnSub;

    /**
     * Created in onInitView; the item callbacks refer back to it to count items and to refresh
     * after a removal.
     */
    CommonAdapter adapter;
    /**
     * Request code passed to ISNav and matched in onActivityResult to recognise the picker's
     * result.
     */
    private static final int REQUEST_LIST_CODE = 92;

    /**
     * Grid data whose index 0 is a placeholder bean; the other entries are uploaded images. For
     * those, class_id is the compressed local file, class_name is the value returned by the
     * upload, and teacher_id is the picked path.
     */
    private List<JoinClassBean> list = new ArrayList<>();
    RxPermissions permissions;

    @Override
    protected NoCardSettingAcPresenter getPresenter() {
        return new NoCardSettingAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // Set before the layout is returned so the window pans, rather than resizes, when the
        // keyboard opens over the edit fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_feedback;
    }

    @Override
    public void onInitView() {
        // Registers the loader the picker uses to draw local thumbnails, set here before the
        // picker can be opened.
        ISNav.getInstance().init((context, path, imageView) -> ImageUtil.loadLocalImageBig(context, path, imageView));
        permissions = new RxPermissions(mContext);
        // throttleFirst passes the first click and drops any others for two seconds, so a fast
        // double tap sends one report; the subscription is disposed on DESTROY.
        RxView.clicks(btnSub)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::submit, PLog::e);
        // Reset to a single placeholder so the grid starts with just the add cell.
        list.clear();
        list.add(new JoinClassBean());
        adapter = new MultiItemCommonAdapter<JoinClassBean>(mContext, list, new MultiItemTypeSupport() {
            @Override
            public int getItemViewType(int position, Object o) {
                // The view type is the item's distance from the last position: with three items,
                // positions 0, 1, 2 give 2, 1, 0, so the last position gets type 0.
                return (adapter.getItemCount() - 1) - position;
            }

            @Override
            public int getLayoutId(int viewtype) {
                // Type 0 uses item_take, every other type item_pic.
                if (viewtype == 0) {
                    return R.layout.item_take;
                } else {
                    return R.layout.item_pic;
                }
            }
        }) {
            @Override
            public void convertReverse(ViewHolder holder, JoinClassBean o, int position) {
                // Position 0 is the add cell; the other positions show an image with a delete
                // button.
                if (position == 0) {
                    holder.itemView.setOnClickListener(view -> {
                        // The size includes the placeholder, so four entries means three images
                        // are already there.
                        if (list.size() >= 4) {
                            ToastUtil.showShort("最多上传3张图片！");
                        } else {
                            // getHeaderPic(true) is the callback handed to PermissionsUtil for the
                            // camera and write permissions.
                            new PermissionsUtil(mContext, Constants.PERMISSIONS_CAMERA_WIRTE, () -> getHeaderPic(true));
                        }
                    });
                } else {
                    ImageView iv_img = holder.getView(R.id.iv_img);
                    // class_id holds the compressed file path set in onActivityResult.
                    ImageUtil.loadLocalImage(mContext, o.getClass_id(), iv_img);
                    holder.setOnClickListener(R.id.iv_del, view -> {
                        // Removing the bean frees a slot, which also raises maxNum the next time
                        // the picker opens.
                        list.remove(o);
                        adapter.notifyDataSetChanged();
                    });
                }
            }
        };
        // Five columns leave room for the placeholder plus three images on one row.
        rcvList.setLayoutManager(new GridLayoutManager(mContext, 5));
        rcvList.setAdapter(adapter);
    }

    private void submit(Unit unit) {
        // Passes the raw Editable text and the whole list, placeholder included; on the
        // presenter's callback the returned message is shown and the screen closes.
        mPresenter.userReport(etDesc.getText(), etPhone.getText(), etQq.getText(), list, new MyCallBack<String>() {
            @Override
            public void callback(String call) {
                ToastUtil.showShort(call);
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList != null && pathList.size() > 0) {
                    for (String path : pathList) {
                        // skip images that were already added
                        boolean isHave = false;
                        for (JoinClassBean bean : list) {
                            // teacher_id stores the original picked path, so a path already
                            // attached to an uploaded bean is not added again.
                            if (path.equals(bean.getTeacher_id())) {
                                isHave = true;
                                break;
                            }
                        }
                        if (!isHave) {
                            // Each new path gets its own chain: compression runs on an io thread,
                            // the upload starts on the main thread, and the chain is dropped if
                            // the activity is destroyed first.
                            Observable.just(path)
                                    .map(s -> {
                                        // The compressed copy is named after the current time in
                                        // milliseconds plus a random UUID, so each copy is unique.
                                        String dest = new File(FileUtil.getZipDir(), System.currentTimeMillis() + "_" + UUID.randomUUID() + ".jpg").getAbsolutePath();
                                        FileUtil.compress(s, dest, 80);
                                        return dest;
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(dest ->
                                            mPresenter.uploadHeader(dest, new MyCallBack<UploadHeanderBean>() {
                                                @Override
                                                public void callback(UploadHeanderBean call) {
                                                    // Built inside the upload callback;
                                                    // notifyDataSetChanged redraws the grid with the new
                                                    // image.
                                                    JoinClassBean bean = new JoinClassBean();
                                                    bean.setClass_id(dest);
                                                    bean.setClass_name(call.getStaticX());
                                                    bean.setTeacher_id(path);
                                                    list.add(bean);
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }), PLog::e);
                        }
                    }
                }
            }
        }
    }

    private void getHeaderPic(Boolean aBoolean) {
        // A false argument shows a no-permission toast instead of opening the picker.
        if (aBoolean) {
            // maxNum is 4 minus the list size: for example, the placeholder plus one image gives 4
            // − 2 = 2 more picks, keeping the total at three. rememberSelected(false) means
            // earlier picks are not preselected.
            ISListConfig config = new ISListConfig.Builder()
                    .multiSelect(true)// 是否多选
                    .btnText("确认")// 确定按钮文字
                    .btnTextColor(Color.WHITE)// 确定按钮文字颜色
                    .statusBarColor(mContext.getResources().getColor(R.color.color_fb3449))//状态栏颜色
                    .backResId(R.drawable.jiantou)
                    .rememberSelected(false)// 是否记住上次选中记录
                    .title("选择图片")// 标题
                    .titleColor(Color.WHITE)// 标题文字颜色
                    .titleBgColor(mContext.getResources().getColor(R.color.color_fb3449))// 标题栏背景色
                    .needCrop(false)// 是否剪切
                    .needCamera(true)// 第一个是否显示相机
                    .maxNum(4 - list.size())// 最大选择图片数量
                    .build();
            // The result comes back to onActivityResult under REQUEST_LIST_CODE.
            ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
        } else {
            ToastUtil.showShort(R.string.no_permission_camera_pic);
        }
    }

    /**
     * Nothing to load here; the screen's state is built in onInitView.
     */
    @Override
    public void onInitData() {
    }

}
