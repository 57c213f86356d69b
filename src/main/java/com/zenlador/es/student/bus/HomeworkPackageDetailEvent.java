/*
 * Wraps one HomeworkPackageDetailBean reference set in the constructor; getDetailBean returns that
 * same object, so a subscriber changing it changes the poster's bean too.
 */
package com.zenlador.es.student.bus;

import com.zenlador.es.student.bean.HomeworkPackageDetailBean;

/**
 * 作业包详情加载完成事件 (EventBus)，携带作业包详情，由作业列表接收
 */
public class HomeworkPackageDetailEvent {

    private HomeworkPackageDetailBean detailBean;

    public HomeworkPackageDetailEvent(HomeworkPackageDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public HomeworkPackageDetailBean getDetailBean() {
        return detailBean;
    }
}
