/*
 * Static helpers for an Android student app: screen metrics, click debouncing, logout, event-bus
 * notices, foreground checks, network state and version info. Most of the code decides whether
 * content is locked, reading the cached StudentInfoBean from EsStudentApp. isLocked first looks at
 * the per-module "inviolable" entries and falls back to the study card type, then isExpire and
 * isTimeExpire, only when that list is null. hwNext decides whether a homework may still be
 * answered from its exam-attend settings. Every insert overload funnels into the five-argument
 * insert, which wraps one entry in a LogBean and posts it as JSON through the Retrofit log
 * service. The static fields sLastClickTime and api_type are state shared by all callers.
 */
package com.zenlador.es.student.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.user.PayForStudentActivity;
import com.zenlador.es.student.api.RetrofitSingleton;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.LogBean;
import com.zenlador.es.student.bean.UserInfoV3Bean;
import com.zenlador.es.student.bus.CardBus;
import com.zenlador.es.student.bus.UserInfoBus;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.deviceinfo.DeviceInfo;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.signin.view.activity.SignInActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class AppUtil {
    /**
     * Time in milliseconds of the last click accepted by isFastDoubleClick. It starts at 0, so the
     * first call always passes: its diff is the whole current epoch time, far above 1500.
     */
    private static long sLastClickTime;

    /**
     * Fills a fresh DisplayMetrics from the default display of the WindowManager and returns its
     * pixel width. getScreenHeight does the same and returns the height.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();//创建了一张白纸
        wm.getDefaultDisplay().getMetrics(dm);//给白纸设置宽高
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();//创建了一张白纸
        wm.getDefaultDisplay().getMetrics(dm);//给白纸设置宽高
        return dm.heightPixels;
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    public static int getStatusHeight(Context context) {
        // -1 is what callers get when the reflection or the resource lookup below fails.
        int statusHeight = -1;
        try {
            // Reads the resource id of the framework's internal status_bar_height dimen by
            // reflection, then resolves it to pixels through the app's own Resources. Any
            // exception, such as a missing class or field, is printed and leaves -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = (Integer) clazz.getField("status_bar_height").get(object);
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 是否是快速双击, 防止快速双击操作
     */
    public static boolean isFastDoubleClick() {
        // Example: calls at t=10000 and t=10800 give diff 800, so the second call returns true and
        // sLastClickTime stays at 10000. A third call at t=11600 gives diff 1600 and is accepted.
        // Blocked clicks never move the timestamp, so the 1500 ms window is measured from the last
        // accepted click. A diff of 0 or less (same millisecond, or the clock set back) counts as
        // a normal click.
        long time = System.currentTimeMillis();
        long diff = time - sLastClickTime;
        if (0 < diff && diff < 1500) {
            Log.e("TAG", "isFastDoubleClick: true");
            return true;
        }
        sLastClickTime = time;
        Log.e("TAG", "isFastDoubleClick: false");
        return false;
    }

    /**
     * 在主线程执行runnable
     */
    public static void runOnUiThread(Runnable runnable) {
        // post always queues the runnable on the application's Handler, so it runs later even when
        // the caller is already on that Handler's thread.
        EsStudentApp.getInstance().getHandler().post(runnable);
    }

    public static void exit() {
        // Token, saved password and user info are cleared before navigating so the sign-in screen
        // starts logged out; every activity except SignInActivity is then finished.
        SpUtil.setKeyUserToken("");
        SpUtil.setKeyUserPassword("");
        SpUtil.setKeyUserInfo(null);
        // The sign-in route is opened before the others are finished, so SignInActivity exists
        // when finishActivityExcept keeps it and closes the rest.
        ARouter.getInstance().build("/login/in").navigation();
        ActivityController.finishActivityExcept(SignInActivity.class);
    }

    public static void updateCardInfo() {
        // Subscribers tell this notice apart by the "UpdateStudyCard" tag carried in the CardBus.
        // phoneChanged works the same way with a UserInfoBus tagged "phoneChanged".
        EventBus.getDefault().post(new CardBus("UpdateStudyCard"));
    }

    public static void phoneChanged() {
        EventBus.getDefault().post(new UserInfoBus("phoneChanged"));
    }

    /**
     * The result is inverted against the name: true means the permission is missing (a toast has
     * been shown) and the caller should stop. false means it was granted, and SkManager has been
     * initialised if its state was not 1.
     */
    public static boolean isGranted(Boolean isGranted) {
        if (!isGranted) {
            ToastUtil.showShort("缺乏相应的权限无法进行此操作！");
            return true;
        } else {
            if (SkManager.getInstance().getState() != 1) {
                SkManager.getInstance().init();
            }
            return false;
        }
    }

    /**
     * 判断后台还是前台
     */

    public static boolean isBackground(final Context context) {
        // Scans the running processes for the one named like this package. Any importance other
        // than IMPORTANCE_FOREGROUND counts as background. When no process matches, the result is
        // false.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    PLog.e("后台", appProcess.processName);
                    return true;
                } else {
                    PLog.e("前台", appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 判断后台还是前台
     */

    public static boolean isForeground(final Context context) {
        // Mirror of isBackground. Because both return false when no process matches the package
        // name, the two can give false for the same context.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    PLog.e("前台", appProcess.processName);
                    return true;
                } else {
                    PLog.e("后台", appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Returns true for locked. A lookup or parse exception anywhere, such as a null study card,
     * also returns true.
     */
    public static boolean isLocked(int position, int model) {
        try {
            StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
            // When the inviolable list is present, the decision rests on it alone and the card
            // type below is never read.
            if (studentInfo.getInviolable() != null) {
                StudentInfoBean.InviolableBean inviolableBean = null;
                for (StudentInfoBean.InviolableBean inviolableBean1 : studentInfo.getInviolable()) {
                    if (inviolableBean1.getModule() == model) {
                        inviolableBean = inviolableBean1;
                        break;
                    }
                }
                // A module that has no inviolable entry is unlocked.
                if (inviolableBean == null) return false;
                // For the HW module, status 0 and status 2 lock and status 1 unlocks. Any other
                // status fails the final ==2 test and unlocks.
                if (inviolableBean.getModule() == Constants.MODULE.HW) {
                    if (inviolableBean.getModule_status() == 0) {
                        return true;
                    } else if (inviolableBean.getModule_status() == 1) {
                        return false;
                    } else {
                        return inviolableBean.getModule_status() == 2;
                    }
                } else {
                    // For other modules, status 1 unlocks and 0 means a partial lock by position.
                    // Example: legal_number 3 leaves positions 0, 1 and 2 open and locks 3 onward.
                    // A legal_number of -1 lifts the limit. Any other status locks.
                    if (inviolableBean.getModule_status() == 1) {
                        return false;
                    } else if (inviolableBean.getModule_status() == 0) {
                        if (inviolableBean.getLegal_number() == -1) {
                            return false;
                        }
                        return position >= inviolableBean.getLegal_number();
                    } else {
                        return true;
                    }
                }
            }
            // Fallback by card type. A null card type throws in the String switch, which the catch
            // turns into locked.
            String cardType = studentInfo.getStudy_card().getCard_type();
            int cardTypeInt = -1;
            switch (cardType) {
                case "1":
                    // 不限时
                    cardTypeInt = 0;
                    break;
                case "2":
                    // 限时网校
                    cardTypeInt = 1;
                    break;
                case "5":
                    // 体验课
                    cardTypeInt = 2;
                    break;
                case "4":
                    // 纯口语点读
                    cardTypeInt = 3;
                    break;
                case "3":
                    // 纯口语答题
                    cardTypeInt = 4;
                    break;
                default:
                    break;
            }

            // For card codes "1", "2" and "5", positions 0 and 1 are always open and later ones
            // lock only when the card has expired. Codes "4" and "3" open positions 0 and 1 and
            // lock the rest. An unrecognised code leaves -1 and falls through to the final return
            // true.
            if (cardTypeInt == 0 || cardTypeInt == 1 || cardTypeInt == 2) {
                //除模考，全锁
                if (position < 2) {
                    return false;
                } else {
                    //true过期
                    return isExpire(studentInfo);
                }
            } else if (cardTypeInt == 3 || cardTypeInt == 4) {
                //点读，无模考
                if (position < 2) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            return true;
        }

        return true;
    }

    @Deprecated
    public static boolean isLocked1(int curPosition, int model) {
        try {
            StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
            String cardType = studentInfo.getStudy_card().getCard_type();
            int cardTypeInt = -1;
            switch (cardType) {
                case "1":
                    // 不限时
                    cardTypeInt = 0;
                    break;
                case "2":
                    // 限时网校
                    cardTypeInt = 1;
                    break;
                case "5":
                    // 体验课
                    cardTypeInt = 2;
                    break;
                case "4":
                    // 纯口语点读
                    cardTypeInt = 3;
                    break;
                case "3":
                    // 纯口语答题
                    cardTypeInt = 4;
                    break;
                default:
                    break;
            }

            if (cardTypeInt == 0 || cardTypeInt == 1 || cardTypeInt == 2) {
                //true过期
                return isExpire(studentInfo);
            } else if (cardTypeInt == 3 || cardTypeInt == 4) {
                //点读，无模考
                if (model == 0 && curPosition == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            return true;
        }

        return true;
    }

    /**
     * Returns false only for card codes "4" and "3". Any other code, a missing code, or an
     * exception during the lookup returns true.
     */
    public static boolean isCheckCard() {
        try {
            StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
            String cardType = studentInfo.getStudy_card().getCard_type();
            int cardTypeInt = -1;
            switch (cardType) {
                case "1":
                    // 不限时
                    cardTypeInt = 0;
                    break;
                case "2":
                    // 限时网校
                    cardTypeInt = 1;
                    break;
                case "5":
                    // 体验课
                    cardTypeInt = 2;
                    break;
                case "4":
                    // 纯口语点读
                    cardTypeInt = 3;
                    break;
                case "3":
                    // 纯口语答题
                    cardTypeInt = 4;
                    break;
                default:
                    break;
            }

            if (cardTypeInt == 3 || cardTypeInt == 4) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Any expire_status other than 1 counts as expired at once. Status 1 defers to the expire_time
     * check. Unlike isLocked, an exception here (for example a null study card) yields false, that
     * is, not expired.
     */
    public static boolean isExpire(StudentInfoBean bean) {
        try {
            if (bean.getStudy_card().getExpire_status() != 1) {
                return true;
            }else{
                return isTimeExpire(bean);
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The card is expired only if expire_time parses to an instant before now. If parsing throws
     * or yields null, the exception is swallowed and the card counts as unexpired.
     */
    private static boolean isTimeExpire(StudentInfoBean bean) {
        boolean isExpire = false;
        try {
            String expireTime = bean.getStudy_card().getExpire_time();
            Date date = Time.getYMDHMSTime(expireTime);
            if (date.getTime() < System.currentTimeMillis()) {
                //过期了
                isExpire = true;
            }
        } catch (Exception e) {

        }
        return isExpire;
    }


    /**
     * type must be a numeric string; parseInt throws on anything else and nothing here catches it.
     * The matching per-homework entry is looked up only when userInfoV3 is given.
     */
    public static boolean isHomeWorkListExpire(StudentInfoBean studentInfo, UserInfoV3Bean userInfoV3, String type) {
        StudentInfoBean.InviolableBean infoBean = null;
        boolean isLock = false;
        UserInfoV3Bean.InviolableHomeworkBean inviolableHomework = null;
        int module = Integer.parseInt(type);
        if (userInfoV3 != null) {
            for (UserInfoV3Bean.InviolableHomeworkBean inviolableHomeworkBean : userInfoV3.getInviolable_homework()) {
                if (module == inviolableHomeworkBean.getModule()) {//练习
                    inviolableHomework = inviolableHomeworkBean;
                    break;
                }
            }
        }

        // Modules 2 and 3 lock only when the card's expire_status is 0 and their homework entry's
        // status is 0. Any other card status unlocks.
        if (module == 2 || module == 3) {
            if (studentInfo.getStudy_card().getExpire_status() == 0) {
                if (inviolableHomework.getModule_status() == 0) {//锁定
                    isLock = true;
                } else {//不锁定
                    isLock = false;
                }
            } else {
                isLock = false;
            }
        } else {
            // Every other module is first gated by the HW entry of studentInfo. With no entry, the
            // result is unlocked.
            int HW = Constants.MODULE.HW;
            if (studentInfo != null) {
                for (StudentInfoBean.InviolableBean inviolableBean : studentInfo.getInviolable()) {
                    if (inviolableBean.getModule() == HW) {
                        infoBean = inviolableBean;
                        break;
                    }
                }
            }
            if (infoBean == null) return false;
            // 0（锁定） 1（不锁定） 2（其他）
            if (infoBean.getModule_status() == 0) {
                return true;
            } else if (infoBean.getModule_status() == 1 || infoBean.getModule_status() == 2) {
                if (inviolableHomework != null) {

                    if (inviolableHomework.getModule_status() == 0) {
                        return true;
                    } else if (inviolableHomework.getModule_status() == 1) {//不锁定
                        return false;
                    } else if (inviolableHomework.getModule_status() == 2) {//其它
                        return inviolableHomework.getShielded_audio() != 1;
                    } else {
                        return false;
                    }


                } else {
                    return false;
                }
            }
        }
        return isLock;
    }


    /**
     * Unlike isLocked, this depends only on the HW entry's status. Status 0 and status 2 both
     * lock; 1 and unknown values unlock. A null studentInfo or a missing HW entry also unlock.
     */
    public static boolean isHomeWorkListExpireShow(StudentInfoBean studentInfo) {
        if (studentInfo == null) return false;
        StudentInfoBean.InviolableBean infoBean = null;
        boolean isLock = false;
        int HW = Constants.MODULE.HW;
        for (StudentInfoBean.InviolableBean inviolableBean : studentInfo.getInviolable()) {
            if (inviolableBean.getModule() == HW) {
                infoBean = inviolableBean;
                break;
            }
        }
        if (infoBean == null) return false;
        // 0（锁定） 1（不锁定） 2（其他）
        int module_status = infoBean.getModule_status();
        switch (module_status) {
            case 0://锁定
                isLock = true;
                break;
            case 1://不锁定
                isLock = false;
                break;
            case 2://其他
                isLock = true;
                break;
            default:
                break;
        }
        return isLock;
    }

    /**
     * true 开启水滴
     */
    public static boolean isClosePoint(StudentInfoBean studentInfo, String type, String free_paper) {
        boolean isLock = false;
        // type and free_paper must be non-null, since equals is called on them. A free_paper of
        // "1" always wins and returns false.
        if (free_paper.equals("1")) return false;//习题开启
        if (type.equals("2") || type.equals("3")) {
            // Matches entries in the passed studentInfo's inviolable_homework, but expire_status
            // comes from the app's cached student info. When that status is not 0, the loop moves
            // on and the result stays false. Only the first matching entry with an unexpired card
            // is used, because of the break.
            for (StudentInfoBean.InviolableBean inviolableBean : studentInfo.getInviolable_homework()) {
                if (inviolableBean.getModule() == Integer.parseInt(type)) {
                    int expire_status = EsStudentApp.getInstance().getStudentInfo().getStudy_card().getExpire_status();
                    if (expire_status == 0) {//学习卡未过期
                        //module_status 是否封锁 0：封锁 1：不封锁
                        if (inviolableBean.getModule_status() == 1) {
                            isLock = false;
                        } else {
                            isLock = true;
                        }
                        break;
                    }
                }
            }
        } else {
            // Every type other than "2" and "3" follows the HW list rule of
            // isHomeWorkListExpireShow.
            isLock = isHomeWorkListExpireShow(studentInfo);
        }

        return isLock;
    }

    /**
     * 是否禁用音频录制
     */
    public static boolean isShieldedAudio(UserInfoV3Bean userInfoV3, int module) {
        // shielded_audio is checked for null before the ==1 comparison, because unboxing a null
        // Integer would throw. Only an entry for this module whose value is exactly 1 returns
        // true.
        if (userInfoV3==null)return false;
        for (UserInfoV3Bean.InviolableHomeworkBean inviolableHomework : userInfoV3.getInviolable_homework()) {
            if (module==inviolableHomework.getModule()&&inviolableHomework.getShielded_audio()!=null&&inviolableHomework.getShielded_audio()==1){
                return true;
            }
        }
        return false;
    }

    /**
     * @param data
     * @return true 可以做 , false 不能做
     */
    public static boolean hwNext(ExerciseDeatailBean data) {
        // Only a redo_setting of exactly "1" takes the redo-allowed branch. null or any other
        // value goes to the no-redo branch.
        if ("1".equals(data.getExam_attend().getRedo_setting())) {
            // When submit_setting is "0", the first two branches give the same answer, !expired,
            // whatever ratio_setting holds.
            if ("0".equals(data.getExam_attend().getSubmit_setting()) && data.getExam_attend().getRatio_setting() == null) {
                //重做设置：允许重做 + 提交设置：立即批改练习 + 点读设置：无
                //没过期可以做，过期了不能做
                return !isHomeWorkExpire(data);
            } else if ("0".equals(data.getExam_attend().getSubmit_setting()) && data.getExam_attend().getRatio_setting() != null) {
                //重做设置：允许重做 + 提交设置：立即批改练习 + 点读设置：有
                //没过期可以做，过期了不能做
                return !isHomeWorkExpire(data);
            } else if (data.getExam_attend().getRatio_setting() == null) {
                //重做设置：允许重做 + 提交设置：老师手动点评 + 点读设置：无
                //没过期可以做；已过期：根据点评按钮判断有没结束
                if (isHomeWorkExpire(data)) {
                    //过期的情况给根据点评按钮有权限继续作答
                    return data.getExam_attend().getEnded_at() == 0;
                } else {
                    return true;
                }
            } else {
                //重做设置：允许重做 + 提交设置：老师手动点评 + 点读设置：有
                //没过期可以做；已过期：按分数与比例判断
                if (isHomeWorkExpire(data)) {
                    //过期的情况：1.分数小于比例 可以做
                    if (data.getExam_attend().getRatio_score_decimal() < data.getExam_attend().getRatio_setting()) {
                        return true;
                    } else {
                        //2.否则根据点评按钮判断有没结束，有权限继续作答
                        return data.getExam_attend().getEnded_at() == 0;
                    }
                } else {
                    return true;
                }
            }
        } else {//不允许重做
            // Example: redo not allowed, submit "0", no ratio, not expired and ended_at 0 gives
            // true. The same case with a nonzero ended_at gives false.
            if ("0".equals(data.getExam_attend().getSubmit_setting()) && data.getExam_attend().getRatio_setting() == null) {
                //重做设置：不允许重做 + 提交设置：立即批改练习 + 点读设置：无
                //过期了不能做，没过期根据点评按钮判断有没结束
                return !isHomeWorkExpire(data) && data.getExam_attend().getEnded_at() == 0;
            } else if ("0".equals(data.getExam_attend().getSubmit_setting())) {
                //重做设置：不允许重做 + 提交设置：立即批改练习 + 点读设置：有
                return false;
            } else if (data.getExam_attend().getRatio_setting() == null) {
                //重做设置：不允许重做 + 提交设置：老师手动点评 + 点读设置：无
                //根据点评按钮判断有没结束
                return data.getExam_attend().getEnded_at() == 0;
            } else {
                return false;
            }
        }
    }

    private static boolean isHomeWorkExpire(ExerciseDeatailBean data) {
        // Only an is_expired value of 1 counts as expired.
        return data.getExam_attend().getIs_expired() == 1;
    }

    /**
     * @param data
     * @return true 切换 false 未切换
     */
    public static boolean checkDiffCard(StudentInfoBean studyCard, StudentInfoBean data) {
        // A missing cached card counts as a switch. New data without a card counts as no switch.
        if (studyCard == null || studyCard.getStudy_card() == null) return true;
        if (data.getStudy_card() == null) return false;
        // The cached card and the new card are compared field by field: area, card_key, card_type
        // and press_id as strings, then grade with !=. The first difference returns true.
        if (!StringUtil.empty(studyCard.getStudy_card().getArea()).equals((data.getStudy_card().getArea()))) {
            return true;
        }
        if (!StringUtil.empty(studyCard.getStudy_card().getCard_key()).equals((data.getStudy_card().getCard_key()))) {
            return true;
        }
        if (!StringUtil.empty(studyCard.getStudy_card().getCard_type()).equals((data.getStudy_card().getCard_type()))) {
            return true;
        }
        if (!StringUtil.empty(studyCard.getStudy_card().getPress_id()).equals((data.getStudy_card().getPress_id()))) {
            return true;
        }
        if (studyCard.getStudy_card().getGrade() != (data.getStudy_card().getGrade())) {
            return true;
        }

        return false;
    }

    public static void insert(String type, String url, String traceId, String info, String body) {
        // Responses that parse as JSON with a success retCode are not uploaded at all.
        if (shouldSkipUpload(body)) return;
        StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
        LogBean logBean = new LogBean();
        // The source is the user id, or an empty string when no student info is cached.
        logBean.set__source__(studentInfo == null ? "" : String.valueOf(studentInfo.getUser_id()));
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> param = new HashMap<>();
        param.put("traceId", traceId);
        param.put("type", type);
        param.put("url", url);
        param.put("info", info);
        // Each upload carries exactly one entry, stamped with the current epoch milliseconds.
        param.put("timestamp", String.valueOf(System.currentTimeMillis()));
        param.put("body", body);
        list.add(param);
        logBean.set__logs__(list);
        Map<String, String> mapTag = new HashMap<>();
        mapTag.put("prod", "EnglishSaying");
        mapTag.put("version", getVersionName());
        logBean.set__tags__(mapTag);
        // The LogBean is serialised by GsonUtil and sent as a UTF-8 JSON body.
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE, GsonUtil.toStr(logBean));
        // The request runs on the io scheduler and its result is delivered on computation. The
        // observer ignores both the response and any error, and the Disposable is not kept, so
        // this call is fire-and-forget.
        RetrofitSingleton.getInstance().getLogService().uplodLog(requestBody).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }


        });
    }

    private static boolean shouldSkipUpload(String body) {
        // An empty or null body is always uploaded. Other bodies are trimmed before their JSON is
        // checked.
        if (TextUtils.isEmpty(body)) return false;
        String trim = body.trim();
        if (hasSuccessCode(trim)) return true;

        return false;
    }

    /**
     * A retCode of "0" or "2000", given either as a JSON string or as a number, counts as success.
     * A body that does not parse, or that lacks retCode, is uploaded.
     */
    private static boolean hasSuccessCode(String passInJson) {
        JsonObject jo = JsonUtil.fromJson2JO(passInJson);
        if (jo == null || !jo.has("retCode") || jo.get("retCode") == null)
            return false;
        String retCode = jo.get("retCode").getAsString();
        return "0".equals(retCode) || "2000".equals(retCode);
    }

    /**
     * Cached value read lazily by getAppKey. Once it is non-empty it is never read again; an empty
     * result is fetched afresh on the next call.
     */
    public static String api_type;

    public static String getAppKey() {
        if (StringUtil.isEmpty(api_type)) {
            // The value is looked up under the "API_TYP" key through
            // PayForStudentActivity.getAppKey, with the application as context.
            api_type = PayForStudentActivity.getAppKey(EsStudentApp.getInstance(), "API_TYP");
        }
        return api_type;
    }

    public static void insert(String info, String body) {
        // Custom log: type "custome", with an empty url and traceId.
        String type = "custome";
        String url = "";
        String traceId = "";
        insert(type, url, traceId, info, body);
    }

    public static void insert(String type, Map body) {
        String url = "";
        String traceId = "";
        String info = "";
        // The map is serialised to JSON by GsonUtil and becomes the body; url, traceId and info
        // are empty.
        insert(type, url, traceId, info, GsonUtil.toStr(body));
    }

    public static void insert(String url, String traceId, String info, String body) {
        // Server log: type "server", with the caller's url, traceId and info.
        String type = "server";
        insert(type, url, traceId, info, body);
    }

    /**
     * Same as the Map overload, except that the body is already a string.
     */
    public static void localDataLog(String type, String body) {
        String url = "";
        String traceId = "";
        String info = "";
        insert(type, url, traceId, info, body);
    }

    public static void insertLog(String type, String url, String traceId, String info, String body) {
        // Plain pass-through to the five-argument insert.
        insert(type, url, traceId, info, body);
    }

    public static String getDeviceInfo() {
        // Serialises a freshly built DeviceInfo with JsonUtil.
        DeviceInfo deviceInfo = new DeviceInfo();
        return JsonUtil.toJson(deviceInfo);
    }

    /**
     * The int versionCode is widened to long. -1 is returned when the package lookup fails.
     */
    public static long getVersionCode() {
        Application instance = EsStudentApp.getInstance();
        try {
            PackageInfo info = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * On lookup failure, the app's fallback string resource is returned instead of the version
     * name.
     */
    public static String getVersionName() {
        Application instance = EsStudentApp.getInstance();
        try {
            PackageInfo info = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance.getString(R.string.can_not_find_version_name);
    }

    /**
     * @param mContext
     * @return true 有网 false 没网
     * 此方法的修饰权限为public
     */
    public static boolean isNetworkAvailable(Context mContext) {
        // A null context, no active network, or an active network that is neither mobile nor Wi-Fi
        // all return false.
        if (mContext != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager)
                    mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                // 判断网络连接类型
                if (ConnectivityManager.TYPE_MOBILE == mNetworkInfo.getType()) {
                    Logger.i("AppNetworkMgr", "网络连接类型为：TYPE_MOBILE");
                    // 获得网络连接状态
                    NetworkInfo.State state = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                    // 判断网络连接状态是否为已连接
                    if (state == NetworkInfo.State.CONNECTED) {
                        Logger.i("AppNetworkMgrd", "网络连接类型为：TYPE_MOBILE, " +
                                "网络连接状态CONNECTED成功！");
                        // 获得网络是否可用
                        return mNetworkInfo.isAvailable();
                    }
                }
                // 判断网络连接类型
                if (ConnectivityManager.TYPE_WIFI == mNetworkInfo.getType()) {
                    Logger.i("AppNetworkMgr", "网络连接类型为：TYPE_WIFI");
                    // 获得网络连接状态
                    NetworkInfo.State state = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                    // 判断网络连接状态是否为已连接
                    if (state == NetworkInfo.State.CONNECTED) {
                        Logger.i("AppNetworkMgr", "网络连接类型为：TYPE_WIFI, " +
                                "网络连接状态CONNECTED成功！");
                        // 获得网络是否可用
                        return mNetworkInfo.isAvailable();
                    }
                }
            }
        }
        return false;
    }

    /**
     * 屏幕尺寸为 large 及以上视为平板
     */
    public static boolean isPad(Context context) {
        // 0xf keeps only the size bits of screenLayout, where 3 is large and 4 is xlarge.
        return (context.getResources().getConfiguration().screenLayout & 0xf) >= 3;
    }

    /**
     * String constants for the type argument of the insert overloads. Whichever is passed is sent
     * verbatim in the log entry's type field.
     */
    public interface ServerLogType {
        String LOCAL_CALCULATION = "type_local calculation_本地计算";
        String SIMULATION_PAPER = "type_simulation paper_模拟试卷";
        String HOMEWORK = "type_homework_作业";
        String HOMEWORK_WRONG = "type_homework wrong_错题本";
        String PAGE_CHANGE = "type_page change_页面跳转";
        String CARD_ERROR = "type_card error_学习卡过期";
        String EVENT_CHANGE = "type_event_change change_流程变更";
        String ACCOUNT_ERROR = "type_account error_账号在其他设备登录";
        String PAPER_DATA_FORMAT_ERROR = "type_paper data format error_试题/作业/错题数据错误";
        String SDK_JUDGE = "type_sdk judge_SDK录音评测";
        String CLICK_BUTTON = "type_click button_点击操作";
        String MEDIA_PATH = "type_media path_多媒体路径";
        String URL_REQUEST = "type_request url_接口请求数据";
        String URL_RESPONSE = "type_request url_接口响应数据";
        String AUDIO_PLAYER_RELEASE_EXCEPTION = "type_ijkPlayer_error_ijkPlayer播放器时报资源出错导致崩溃";
        String PERMISSIONS_GRATED_DENIED = "type_permission grated denied_申请手机权限";
        String START_PAPER = "type_start paper_开始做一套试卷";
        String END_PAPER = "type_end paper_结束做一套试卷";
        String CREATE_ANSWER_PAPER = "type_create answer paper_创建一道试卷题目的答案模板";
        String SAVE_ANSWER_PAPER = "type_save answer paper_保存一道试卷题目的答案";
        String ANSWER_TEMPLATE_ERROR = "type_answer_template 题目答案模板为空";
        String ANSWER_EVENT_ERROR = "type_answer_event 题目答题事件异常";
        String SUBMIT_ANSWER = "type_submit_answer 提交答案数据";
        String ANSWER_UN_UPLOAD = "type_answer_un_upload_存在未上传的的题目答案";
        String END_HOMEWORK = "type_end homework_结束做一套作业";
        String CREATE_ANSWER_HOMEWORK = "type_create answer homework_创建一道作业题目的答案模板";
        String SAVE_ANSWER_HOMEWORK = "type_save answer homework_保存一道作业题目的答案";
        String CREATE_ANSWER_HOMEWORK_WRONG = "type_create answer homework wrong_创建一道错题本题目的答案模板";
        String SAVE_ANSWER_HOMEWORK_WRONG = "type_save answer homework wrong_保存一道错题本题目的答案";
        String EVENT_ANSWER_EXCEPTION = "type_事件流答题事件异常";
        String OffLine_Exam = "OffLine_Exam";

    }

}
