/*
 * Mutable wrapper holding a single PushBean, given at construction and replaceable through
 * setPushBean; it adds no behaviour of its own.
 */
package com.obvara.buisness.bean.message;

import com.obvara.buisness.bean.push.PushBean;

public class AcceptOrderMessageEvent {
    private PushBean pushBean;

    public AcceptOrderMessageEvent(PushBean pushBean) {
        this.pushBean = pushBean;
    }

    public PushBean getPushBean() {
        return pushBean;
    }

    public void setPushBean(PushBean pushBean) {
        this.pushBean = pushBean;
    }
}
