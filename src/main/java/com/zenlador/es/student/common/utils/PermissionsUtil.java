/*
 * Checks a set of runtime permissions as soon as it is constructed and, when any is missing, leads
 * the user through granting them. The constructor stores the context, the permission array and the
 * listener, then calls check(). If every permission is held, the listener's AllTrue runs;
 * otherwise a dialog explaining the permissions opens. Confirming requests the permissions through
 * RxPermissions, and declining, or being refused, leads to a second dialog that offers the app's
 * system settings page.
 */
package com.zenlador.es.student.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.constant.Constants;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Arrays;

import io.reactivex.functions.Consumer;

public class PermissionsUtil {

    /**
     * Used for the permission checks, the dialogs and the settings intent; the request step also
     * needs it to be an Activity.
     */
    private Context context;
    /**
     * Compared by reference in getMessage to choose the dialog text.
     */
    private String[] permisssionList;
    public PermissionsUtilListener listener;

    public PermissionsUtil(Context context, String[] permisssionList, PermissionsUtilListener listener) {
        this.context = context;
        this.permisssionList = permisssionList;
        this.listener = listener;
        // Checking starts inside the constructor, so the listener must be passed here; a listener
        // assigned to the public field afterwards misses an immediate AllTrue.
        check();
    }

    public void check() {
        if (!checkPermissions()) {
            showConfirmationDialog();
        } else {
            if (listener != null)
                listener.AllTrue();
        }

    }

    /**
     * 返回当前程序权限列表中是否都已被允许 *
     */
    public boolean checkPermissions() {
        // Before API 23 permissions are granted at install time, so the method reports true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permisssionList) {
                // One denied permission is enough to return false, and an empty list returns true.
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void showConfirmationDialog() {
        AlertDialog.Builder alertDialogBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialogBuilder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        } else {
            alertDialogBuilder = new AlertDialog.Builder(context);
        }
        alertDialogBuilder.setTitle("请仔细阅读权限须知").setMessage(getMessage())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goGive();

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling skips the request and goes straight to the settings prompt.
                showJumpDia();
            }
        }).show();
    }

    private void goGive() {

        // RxPermissions needs an Activity; with any other context, confirming the dialog does
        // nothing and the listener is never called.
        if (context instanceof Activity) {
            Activity context1 = (Activity) context;
            RxPermissions rxPermissions = new RxPermissions(context1);
            // The request emits one Boolean that is true only when every permission was granted;
            // for example, audio granted but storage denied gives false and the settings prompt.
            rxPermissions.request(Arrays.asList(permisssionList).toArray(new String[0])).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {

                        if (listener != null)
                            listener.AllTrue();
                    } else {
                        showJumpDia();
                    }
                }
            });
        }
    }

    private void showJumpDia() {
        DialogUtil.showDialog(context, "未授予相应权限，请去应用管理手动赋予权限后再试",
                "确定", "稍后设置", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        // Opens this app's details page in the system settings, where the user can
                        // grant permissions by hand.
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);

                    }

                    @Override
                    public void noListener() {

                    }
                });

    }

    private String getMessage() {
        // == compares array identity, so only the exact Constants arrays pick their matching text;
        // an equal copy falls through to the last, general message.
        if (permisssionList == Constants.PERMISSIONS_READ_WIRTE_AUDIO) {
            return "在使用中，我们将获取以下权限\n" +
                    "录音权限：用于捕获所有口语测试所需的声音\n" +
                    "读写权限：用于在本地存储和检索生成的录音或图片文件\n" +
                    "通话权限：用于评估您当前的网络环境，确保良好的应用体验\n" +
                    "拍照权限：用于拍照上传手写作业";
        } else if (permisssionList == Constants.PERMISSIONS_CAMERA_WIRTE) {
            return "在使用中，我们将获取以下权限\n" +
                    "读写权限：用于在本地存储和检索生成的录音或图片文件\n" +
                    "拍照权限：为客服反馈提供相关信息，以提供更好的支持";
        } else if (permisssionList == Constants.PERMISSIONS_WIRTE) {
            return "在使用中，我们将获取以下权限\n" +
                    "读写权限：用于在本地存储和检索生成的录音或图片文件";
        } else {
            return "在使用中，我们将获取以下权限\n" +
                    "录音权限：用于捕获所有口语测试所需的声音\n" +
                    "读写权限：用于在本地存储和检索生成的录音或图片文件\n" +
                    "通话权限：用于评估您当前的网络环境，确保良好的应用体验\n" +
                    "拍照权限：为客服反馈提供相关信息，以提供更好的支持";
        }
    }


    public interface PermissionsUtilListener {
        void AllTrue();
    }
}
