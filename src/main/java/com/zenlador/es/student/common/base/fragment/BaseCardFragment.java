/*
 * Forwards bus events to subclass hooks while this fragment is registered with the default
 * EventBus, from initEvent until destroyEvent. A CardBus tagged "UpdateStudyCard" goes to
 * cardStatusChange. A CardBus tagged "UpdateInfo", and every UserInfoBus, goes to
 * userStatusChange, and each hook receives the event's tag string.
 */
package com.zenlador.es.student.common.base.fragment;

import com.zenlador.es.student.bus.CardBus;
import com.zenlador.es.student.bus.UserInfoBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseCardFragment extends BaseWangFragment {
    @Override
    public void initEvent() {
        super.initEvent();
        EventBus.getDefault().register(this);
    }

    @Override
    public void destroyEvent() {
        super.destroyEvent();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CardBus event) {
        // CardBus events with any other tag are dropped, and userStatusChange does nothing unless
        // a subclass overrides it.
        switch (event.getTag()) {
            case "UpdateStudyCard":
                cardStatusChange(event.getTag());
                break;
            case "UpdateInfo":
                userStatusChange(event.getTag());
                break;
        }
    }

    @Subscribe
    public void onEvent(UserInfoBus event) {
        userStatusChange(event.getTag());
    }

    /**
     * 点卡状态改变了
     *
     * @param cardStatus
     */
    public abstract void cardStatusChange(String cardStatus);


    /**
     * 登入状态发生改变
     *
     * @param cardStatus
     */
    public void userStatusChange(String cardStatus) {
    }
}
