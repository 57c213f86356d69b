/*
 * Global ARouter interceptor at priority 1. It stops a repeat navigation to the sign-in route
 * while the sign-in screen is on top. For routes in the "module" or "exercise" groups, it posts an
 * "ai_init" `PowerEvent` when `SkManager`'s state is not 1. It then always lets navigation
 * continue, without waiting for that initialisation.
 */
package com.zenlador.es.student.manage;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.zenlador.es.student.bus.PowerEvent;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.signin.view.activity.SignInActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 匹配所有路由：进入 module / exercise 分组时若引擎未就绪则先通知初始化，之后放行
 */
@Interceptor(priority = 1)
public class ActivityInterceptor implements IInterceptor {
    /**
     * Path of the last navigation that passed the sign-in check. It is shared by all later
     * navigations through this interceptor.
     */
    String path = "";
    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // 已停留在登录页时，不再重复跳转登录页
        if(("/login/in").equals(postcard.getPath())&&"/login/in".equals(path)&&ActivityController.getSize()>0 && ActivityController.currentActivity()!=null &&ActivityController.currentActivity() instanceof SignInActivity){
            // Interrupts this navigation so it goes no further.
            callback.onInterrupt(new RuntimeException("Already on the sign-in page"));
            return;
        }
        // Updated only after the sign-in check passes, so an interrupted navigation leaves the
        // previous path in place.
        path = postcard.getPath();
        String group = postcard.getGroup();
        if ((group.equals("module") || group.equals("exercise")) && SkManager.getInstance().getState() != 1) {
            EventBus.getDefault().post(new PowerEvent("ai_init"));
        }
        callback.onContinue(postcard);
    }
}
