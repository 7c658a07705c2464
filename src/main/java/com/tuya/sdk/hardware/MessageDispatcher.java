/*
 * Keeps one main-looper handler per gateway id, so that messages for a gateway can be posted,
 * delayed and cancelled by their what code. A gateway must first be registered with a
 * MessageCallback; until then, sendMessageDelayed2 and removeMessages2 do nothing and return
 * false. Delivered messages reach the callback as the MessageToken that was sent.
 */
package com.tuya.sdk.hardware;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;

import java.util.HashMap;
import java.util.Map;

public class MessageDispatcher {

    /**
     * A plain HashMap, guarded by the instance lock: every method that touches it is synchronized,
     * and sendMessage only delegates to one.
     */
    public final Map<String, SafeHandler> handlers = new HashMap<>();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile MessageDispatcher instance;

    public static MessageDispatcher getInstance() {
        if (instance == null) {
            synchronized (MessageDispatcher.class) {
                if (instance == null) {
                    instance = new MessageDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Removes every pending message with the token's what code for that gateway, including ones
     * sent with other tokens that share the code.
     */
    public synchronized boolean removeMessages2(String gwId, MessageToken token) {
        if (!handlers.containsKey(gwId)) return false;
        SafeHandler handler = handlers.get(gwId);
        handler.removeMessages(token.what);
        return true;
    }

    public synchronized boolean register(String gwId, MessageCallback callback) {
        // A duplicate registration returns false and keeps the first callback; call unregister
        // before registering a new one.
        if (handlers.containsKey(gwId)) return false;
        SafeHandler handler = new SafeHandler(Looper.getMainLooper(), callback);
        handlers.put(gwId, handler);
        return true;
    }

    /**
     * Only drops the map entry. Messages already queued on the handler are still delivered to its
     * callback when due.
     */
    public synchronized void unregister(String gwId) {
        handlers.remove(gwId);
    }

    public boolean sendMessage(String gwId, MessageToken token) {
        return sendMessageDelayed2(gwId, token, 0);
    }


    public synchronized boolean sendMessageDelayed2(String gwId, MessageToken token, long delayMills) {
        if (!handlers.containsKey(gwId)) return false;
        Message msg = new Message();
        msg.what = token.what;
        // The token itself travels as obj, so the callback gets back both what and the token's own
        // obj.
        msg.obj = token;
        SafeHandler handler = handlers.get(gwId);
        handler.sendMessageDelayed(msg, delayMills);
        return true;
    }

    public static class MessageToken {
        public int what;
        public Object obj;

        public MessageToken(int what, Object obj) {
            this.what = what;
            this.obj = obj;
        }

        /**
         * obj stays null.
         */
        public MessageToken(int what) {
            this.what = what;
        }
    }

    public static abstract class MessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            Object obj = msg.obj;
            // Messages that do not carry a token are skipped. Returning false tells Android's
            // Handler the message was not fully handled, so it goes on to the handler's own
            // handleMessage.
            if (obj != null && obj instanceof MessageToken)
                onMessage((MessageToken) obj);
            return false;
        }

        public abstract void onMessage(MessageToken token);
    }

}
