/*
 * Generic bus message pairing an int tag with an optional payload of any type.
 */
package com.welvanex.baselibrary.common.bean;

/**
 * EventBus payload: an int tag (see the tag table in BaseActivity callers) and optional data.
 */
public class EventMessage<T> {
    private int tag;
    private T data;

    /**
     * Leaves tag at 0 and data null; setTag can fill in the tag afterwards.
     */
    public EventMessage() {
    }

    /**
     * Tag-only form; getData returns null.
     */
    public EventMessage(int tag) {
        this.tag = tag;
    }

    public EventMessage(int tag, T data) {
        this.tag = tag;
        this.data = data;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public T getData() {
        return data;
    }
}
