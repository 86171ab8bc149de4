/*
 * Unchecked exception whose constructor posts an EventMessage tagged 1001 on the default EventBus
 * and toasts its message, so creating one triggers both.
 */
package com.welvanex.baselibrary.net.exception;

import com.welvanex.baselibrary.common.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;
import unnamed.ToastUtils;

public class UserNotLoginErrorException extends RuntimeException {
    public UserNotLoginErrorException(String msg) {
        super(msg);
        EventMessage message = new EventMessage(1001);
        EventBus.getDefault().post(message);
        ToastUtils.show(msg);

    }
}
