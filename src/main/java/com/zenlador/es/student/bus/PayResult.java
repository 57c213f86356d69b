/*
 * Carries a single integer type, fixed at construction, that subscribers branch on through
 * getType.
 */
package com.zenlador.es.student.bus;

/**
 * 支付结果事件 (EventBus)：type 2 表示支付页返回，需向服务器查询订单状态
 */
public class PayResult {

    private int type;

    public PayResult(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
