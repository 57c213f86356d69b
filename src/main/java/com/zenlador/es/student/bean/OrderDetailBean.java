package com.zenlador.es.student.bean;

/**
 * The state of an order (/v2/student/order/info).
 */
public class OrderDetailBean {

    /**
     * "1": paid.
     */
    private String pay_status;
    private String order_price;

    public String getPay_status() {
        return pay_status;
    }

    public String getOrder_price() {
        return order_price;
    }
}
