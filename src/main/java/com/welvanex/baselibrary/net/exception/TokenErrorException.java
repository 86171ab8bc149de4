/*
 * Unchecked exception whose constructor posts an EventMessage tagged 1004 on the default EventBus,
 * so merely creating one sends the event.
 */
package com.welvanex.baselibrary.net.exception;

import com.welvanex.baselibrary.common.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Package com.welvanex.baselibrary.net.exception TokenErrorException
 */

public class TokenErrorException extends RuntimeException {

    public TokenErrorException(String msg) {
        super(msg);
        EventMessage message = new EventMessage(1004);
        EventBus.getDefault().post(message);

    }
}
