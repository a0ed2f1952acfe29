// Stand-in for the Xiaomi MiPush SDK, which no registry serves: the receiver the push service
// delivers to. No push service exists here; a delivery is an Intent with action ACTION
// ("com.xiaomi.mipush.RECEIVE_MESSAGE") carrying the Serializable extra EXTRA_MESSAGE (a MiPushMessage
// or MiPushCommandMessage) and the String extra EXTRA_KIND, which picks the callback:
//   MiPushMessage:        KIND_PASS_THROUGH -> onReceivePassThroughMessage,
//                         KIND_NOTIFICATION_CLICKED -> onNotificationMessageClicked,
//                         KIND_NOTIFICATION_ARRIVED -> onNotificationMessageArrived
//   MiPushCommandMessage: KIND_COMMAND_RESULT -> onCommandResult,
//                         KIND_REGISTER_RESULT -> onReceiveRegisterResult
// Intents with another message or kind are ignored.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_KIND = "kind";
    public static final String KIND_PASS_THROUGH = "pass_through";
    public static final String KIND_NOTIFICATION_CLICKED = "notification_clicked";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_COMMAND_RESULT = "command_result";
    public static final String KIND_REGISTER_RESULT = "register_result";

    /** Pass-through message received. */
    public abstract void onReceivePassThroughMessage(Context context, MiPushMessage message);

    /** Notification clicked. */
    public abstract void onNotificationMessageClicked(Context context, MiPushMessage message);

    /** Notification arrived. */
    public abstract void onNotificationMessageArrived(Context context, MiPushMessage message);

    /** Command result. */
    public abstract void onCommandResult(Context context, MiPushCommandMessage message);

    /** Register result. */
    public abstract void onReceiveRegisterResult(Context context, MiPushCommandMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (message instanceof MiPushMessage) {
            MiPushMessage push = (MiPushMessage) message;
            if (KIND_PASS_THROUGH.equals(kind)) {
                onReceivePassThroughMessage(context, push);
            } else if (KIND_NOTIFICATION_CLICKED.equals(kind)) {
                onNotificationMessageClicked(context, push);
            } else if (KIND_NOTIFICATION_ARRIVED.equals(kind)) {
                onNotificationMessageArrived(context, push);
            }
        } else if (message instanceof MiPushCommandMessage) {
            MiPushCommandMessage command = (MiPushCommandMessage) message;
            if (KIND_COMMAND_RESULT.equals(kind)) {
                onCommandResult(context, command);
            } else if (KIND_REGISTER_RESULT.equals(kind)) {
                onReceiveRegisterResult(context, command);
            }
        }
    }
}
