/*
 * Subclasses the JPush library's JCommonService and adds nothing, so all behavior comes from the
 * parent class.
 */
package com.zenlador.es.student.common.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
    public PushService() {
        super();
    }
}
