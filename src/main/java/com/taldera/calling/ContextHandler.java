/*
 * Main-thread handler that forwards each message to its owner through a weak reference, so queued
 * messages do not keep the owner alive.
 */
package com.taldera.calling;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，把消息交给持有它的界面处理
 */
public class ContextHandler extends Handler {
    private final WeakReference<IContextHandler> owner;

    public ContextHandler(IContextHandler owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the owner has been collected, messages are dropped without any call.
        IContextHandler handler = owner.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }

    public interface IContextHandler {
        void handleMessage(Message msg);
    }
}
