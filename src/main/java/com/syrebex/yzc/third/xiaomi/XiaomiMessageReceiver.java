/*
 * Receives callbacks from the Xiaomi MiPush SDK and turns each into a localized log text that is
 * sent as a Message to the handler returned by DYApplication.getXiaomiReceiver(). Command results
 * and arriving messages update instance fields holding the registration id, alias, account, topic
 * and accepted time window. Notification clicks take another path. They post the MiPushMessage on
 * the default EventBus. When the app is not running, they first launch SplashActivity with the
 * message as an extra and post it 500 ms later on the same handler.
 */
package com.syrebex.yzc.third.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syrebex.yzc.R;
import com.syrebex.yzc.ui.SplashActivity;
import com.syrebex.yzc.ui.base.DYApplication;
import com.syrebex.yzc.util.LogUtil;
import com.syrebex.yzc.util.NetworkUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 小米推送消息接受器
 */
public class XiaomiMessageReceiver extends PushMessageReceiver {

    /**
     * Set only by a successful register command in onCommandResult; onReceiveRegisterResult does
     * not touch it, so it stays null until such a command result reaches this instance.
     */
    private String regId;
    private String alias;
    private String topic;
    private String account;
    private String acceptStart;
    private String acceptEnd;

    /**
     * 接收透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        String log = context.getString(R.string.recv_passthrough_message,
                message.getContent());
        // Topic takes precedence over alias: alias is stored only when the message carries no
        // topic, and neither field is cleared when both are empty.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
        // Message.obtain takes a pooled Message; only obj is filled with the log text, so the
        // handler gets what equal to 0 for every callback.
        Message msg = Message.obtain();
        msg.obj = log;
        DYApplication.getXiaomiReceiver().sendMessage(msg);
    }

    /**
     * 通知栏消息被点击
     */
    @Override
    public void onNotificationMessageClicked(final Context context, final MiPushMessage message) {
        // A null message is ignored, so nothing is posted or launched.
        if (message != null) {
            // A running app already has subscribers registered, so the message is posted to
            // EventBus right away.
            if (NetworkUtils.isAppRunning(context)) {
                EventBus.getDefault().post(message);
            } else {
                Intent intent = new Intent(context, SplashActivity.class);
                // Stored as a Serializable extra under the key "message", which SplashActivity
                // reads and passes on to Guide or Home.
                intent.putExtra("message", message);
                // Starting an activity from a context that may not be an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent);
                // The post waits 500 ms so the launched activities can start and register before
                // the event arrives; a plain EventBus post is not sticky, so a subscriber that
                // registers later does not receive it.
                DYApplication.getXiaomiReceiver().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(message);
                    }
                }, 500);
            }
        }
    }

    /**
     * 通知栏消息到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        String log = context.getString(R.string.arrive_notification_message,
                message.getContent());
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
        Message msg = Message.obtain();
        msg.obj = log;
        DYApplication.getXiaomiReceiver().sendMessage(msg);
    }

    /**
     * 命令执行结果
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or short argument list yields null arguments; for example a one-entry list gives
        // cmdArg1 that entry and cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
                .get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
                .get(1) : null);
        String log;
        // In each known command, result code 0 means success and stores the first argument (both
        // for accept-time); otherwise the text carries getReason().
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
                log = context.getString(R.string.set_alias_success, alias);
            } else {
                log = context.getString(R.string.set_alias_fail,
                        message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
                log = context.getString(R.string.unset_alias_success, alias);
            } else {
                log = context.getString(R.string.unset_alias_fail,
                        message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                account = cmdArg1;
                log = context
                        .getString(R.string.set_account_success, account);
            } else {
                log = context.getString(R.string.set_account_fail,
                        message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                account = cmdArg1;
                log = context.getString(R.string.unset_account_success,
                        account);
            } else {
                log = context.getString(R.string.unset_account_fail,
                        message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
                log = context.getString(R.string.subscribe_topic_success,
                        topic);
            } else {
                log = context.getString(R.string.subscribe_topic_fail,
                        message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            // Unlike the other success branches, this one does not change topic; its text names
            // whatever topic was last stored on this instance.
            if (message.getResultCode() == 0L) {
                log = context.getString(R.string.unsubscribe_topic_success,
                        topic);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail,
                        message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            // Both arguments are kept as the start and end of the accepted window; a missing
            // second argument leaves acceptEnd null.
            if (message.getResultCode() == 0L) {
                acceptStart = cmdArg1;
                acceptEnd = cmdArg2;
                log = context.getString(R.string.set_accept_time_success,
                        acceptStart, acceptEnd);
            } else {
                log = context.getString(R.string.set_accept_time_fail,
                        message.getReason());
            }
        } else {
            // Unrecognized commands log only the SDK's reason text, which may be null.
            log = message.getReason();
        }
        // Logged after every command result, so it prints null until a register command succeeds
        // on this instance.
        LogUtil.debug("MiPush RegId : " + regId);
        Message msg = Message.obtain();
        msg.obj = log;
        DYApplication.getXiaomiReceiver().sendMessage(msg);
    }

    /**
     * 注册结果
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Mirrors the register branch of onCommandResult but only produces text; regId is not
        // stored here.
        String command = message.getCommand();
        String log;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else {
            log = message.getReason();
        }
        Message msg = Message.obtain();
        msg.obj = log;
        DYApplication.getXiaomiReceiver().sendMessage(msg);
    }

    public static class MessageHandler extends Handler {
    }
}
