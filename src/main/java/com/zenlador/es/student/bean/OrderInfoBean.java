package com.zenlador.es.student.bean;

/**
 * A study-card order just created (/v2/student/order/create).
 */
public class OrderInfoBean {

    private int order_id;

    public int getOrder_id() {
        return order_id;
    }
}
