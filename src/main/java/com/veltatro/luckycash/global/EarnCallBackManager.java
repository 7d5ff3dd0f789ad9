/*
 * App-wide message bus. Handlers subscribe to an integer channel, and every message sent on that
 * channel is copied to each subscriber. A channel is created at its first registration and kept
 * afterwards, even when its list becomes empty.
 */
package com.veltatro.luckycash.global;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息通道：每个通道上注册的Handler都会收到发送到该通道的消息
 */
public class EarnCallBackManager {
    private static final EarnCallBackManager instance = new EarnCallBackManager();

    private final Map<Integer, List<Handler>> channels = new ConcurrentHashMap<>();

    public static EarnCallBackManager getInstance() {
        return instance;
    }

    public void registerHandler(int channel, Handler handler) {
        // computeIfAbsent creates each channel list once, even when registrations happen at the
        // same time. The copy-on-write list lets sendMessage iterate while handlers come and go. A
        // handler registered twice gets two copies, and one unregister removes only one of them.
        channels.computeIfAbsent(channel, key -> new CopyOnWriteArrayList<Handler>()).add(handler);
    }

    public void unregisterHandler(int channel, Handler handler) {
        List<Handler> handlers = channels.get(channel);
        if (handlers != null) {
            handlers.remove(handler);
        }
    }

    /**
     * Each handler gets its own copy of msg, delivered on the handler's looper.
     */
    public void sendMessage(int channel, Message msg) {
        List<Handler> handlers = channels.get(channel);
        if (handlers != null) {
            for (Handler handler : handlers) {
                handler.sendMessage(Message.obtain(msg));
            }
        }
    }
}
