package com.zenlador.es.student.bus;

/**
 * 列表刷新事件 (EventBus)，tag 为要刷新的页面路由
 */
public class RefreshBus {

    private String tag;

    private int type;

    public RefreshBus(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}
