/*
 * Handles push callbacks from the MiPush PushMessageReceiver. Every callback logs the event.
 * Several callbacks also record the latest topic, alias, account, registration id and accept-time
 * window in instance fields. A tapped notification becomes in-app navigation: the handler reads
 * flattened keys such as "payload[action]" from the extra map, builds a Request.MsgParamsBean and
 * passes it to JumpUtil.goActivity. Both arrival and tap reset the "badge_has_create" preference
 * to false. Command results update fields only when the result code is 0.
 */
package com.velvabex.alphalink.service;

import android.content.Context;
import android.text.TextUtils;

import cn.teltenor.common.utils.LogUtils;

import com.velvabex.alphalink.R;
import com.velvabex.alphalink.data.protocol.Request;
import com.velvabex.alphalink.utlis.JumpUtil;
import com.kotlin.common.utils.AppPrefsUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LaolaMessageReceiver extends PushMessageReceiver {
    /**
     * Each of these fields holds the most recent value reported by a callback. A later callback
     * overwrites the value; it is never merged.
     */
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtils.Companion.e("saber test", "onReceivePassThroughMessage is called. " + message.toString());
        String log = context.getString(R.string.recv_passthrough_message, message.getContent());
        // A topic takes priority over an alias. The alias is recorded only when the message has no
        // topic, and when both are empty neither field changes.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtils.Companion.e("saber test", "onNotificationMessageClicked is called. " + message.toString());
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        LogUtils.Companion.e("saber test","extra ==" + message.getExtra().toString());

        // badge and sound are only logged. Map.get returns null for a missing key, so an absent
        // key shows as "null" in the log.
        String badge = message.getExtra().get("badge");
        LogUtils.Companion.e("saber test","badge ==" + badge);

        String sound = message.getExtra().get("sound");
        LogUtils.Companion.e("saber test","sound ==" + sound);

        // This flag is set to false on both tap and arrival, so code that reads it sees it cleared
        // after every notification event.
        AppPrefsUtils.INSTANCE.putBoolean("badge_has_create", false);

        // action starts as an empty string so the equals check below cannot throw when the payload
        // has no action. An empty action goes to the non-H5 branch.
        String action = "";
        if(message.getExtra().containsKey("payload[action]")){

            action = message.getExtra().get("payload[action]");

            LogUtils.Companion.e("saber test","action ==" + action);
        }

        // action_id stays "0" unless the payload provides one. The H5 branch never sets it, so an
        // H5 message always passes "0" to goActivity.
        String action_id = "0";

        String title = "";
        String url = "";
        int review_id = 0;
        int info_id = 0;

        // H5 payloads carry a title and url. All other payloads carry an action id and numeric
        // review and info ids. The other branch's values keep their defaults: for example, an H5
        // push sends review_id 0, info_id 0 and action_id "0", while a non-H5 push sends empty
        // title and url.
        if(action.equals("H5")){

            if(message.getExtra().containsKey("payload[params][title]")){

                title = message.getExtra().get("payload[params][title]");

                LogUtils.Companion.e("saber test","title ==" + title);
            }

            if(message.getExtra().containsKey("payload[params][url]")){

                url = message.getExtra().get("payload[params][url]");

                LogUtils.Companion.e("saber test","url ==" + url);
            }


        }
        else{

            if(message.getExtra().containsKey("payload[action_id]")){

                action_id = message.getExtra().get("payload[action_id]");

                LogUtils.Companion.e("saber test","action_id ==" + action_id);
            }

            if(message.getExtra().containsKey("payload[params][review_id]")){

                String strReviewId = message.getExtra().get("payload[params][review_id]");

                // A malformed or null id, such as "12a", makes Integer.parseInt throw
                // NumberFormatException. It is caught here, so review_id stays 0 and the
                // navigation still happens.
                try {
                    review_id = Integer.parseInt(strReviewId);
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

                LogUtils.Companion.e("saber test", "review_id ==" + review_id);
            }

            if(message.getExtra().containsKey("payload[params][info_id]")){

                String strInfoId = message.getExtra().get("payload[params][info_id]");

                try {
                    // Same handling as review_id: a value that cannot be parsed leaves info_id at
                    // 0 and does not stop the jump.
                    info_id = Integer.parseInt(strInfoId);
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

                LogUtils.Companion.e("saber test","info_id ==" + info_id);
            }

        }

        // The bean always holds all four values, including the defaults from the branch that was
        // not taken.
        Request.MsgParamsBean msgParamsBean = new Request.MsgParamsBean(review_id, info_id, title, url);

        // Any exception from navigation is caught and logged, so it does not leave the push
        // callback.
        try {

            JumpUtil.Companion.goActivity(context, action, action_id, msgParamsBean);

        }
        catch (Exception ex){

            LogUtils.Companion.e("saber test","跳转错误e" + ex.getMessage());

            ex.printStackTrace();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtils.Companion.e("saber test", "onNotificationMessageArrived is called. " + message.toString());
        String log = context.getString(R.string.arrive_notification_message, message.getContent());
        // Arrival clears the badge flag just as a tap does, before the topic or alias is recorded.
        AppPrefsUtils.INSTANCE.putBoolean("badge_has_create", false);
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtils.Companion.e("saber test", "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are read by position with bounds checks. A null list or too few entries gives
        // null instead of throwing. Only accept-time uses the second argument.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        // The command name picks which field to update. With result code 0, the first argument is
        // stored and a success string is built. Otherwise only the SDK's reason is put into the
        // failure string.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;

                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;

                log = context.getString(R.string.set_alias_success, cmdArg1);
            } else {
                log = context.getString(R.string.set_alias_fail, message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // A successful unset-alias also writes cmdArg1 into mAlias, as set-alias does.
                mAlias = cmdArg1;

                log = context.getString(R.string.unset_alias_success, cmdArg1);
            } else {
                log = context.getString(R.string.unset_alias_fail, message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;

                log = context.getString(R.string.set_account_success, cmdArg1);
            } else {
                log = context.getString(R.string.set_account_fail, message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;

                log = context.getString(R.string.unset_account_success, cmdArg1);
            } else {
                log = context.getString(R.string.unset_account_fail, message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;

                log = context.getString(R.string.subscribe_topic_success, cmdArg1);
            } else {
                log = context.getString(R.string.subscribe_topic_fail, message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;

                log = context.getString(R.string.unsubscribe_topic_success, cmdArg1);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail, message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            // The accept-time window uses both arguments: start from the first and end from the
            // second. Either can be null if the SDK sent fewer.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = context.getString(R.string.set_accept_time_success, cmdArg1, cmdArg2);
            } else {
                log = context.getString(R.string.set_accept_time_fail, message.getReason());
            }
        } else {
            // For any command name not listed above, no field changes. Only the SDK's reason text
            // is taken.
            log = message.getReason();
        }

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtils.Companion.e("saber test", "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        // This is the same logic as the register branch of onCommandResult, so mRegId can be set
        // by either callback.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;

                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else {
            log = message.getReason();
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        // super runs first so the SDK's own permission handling happens before the list is logged.
        super.onRequirePermissions(context, permissions);
        LogUtils.Companion.e("saber test","onRequirePermissions is called. need permission"
                + arrayToString(permissions));
    }

    /**
     * Formats the current time as month-day and clock time. The "hh" pattern gives hours 01 to 12
     * with no AM/PM marker, so morning and evening times look the same.
     */
    private static String getSimpleDate() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

    /**
     * Joins the entries with single spaces and adds a space at each end: {"a","b"} gives " a b ",
     * and an empty array gives " ". A null array throws NullPointerException in the loop.
     */
    public String arrayToString(String[] array) {
        String result = " ";
        for (String anArray : array) {
            result += anArray + " ";
        }
        return result;
    }

}
