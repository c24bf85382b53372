/*
 * Connects the push agent to the app. startPush installs a message handler and enables push, and
 * uploadDeviceToken reports the agent's registration id to the server. handleMessage turns a
 * pushed JSON body into an opened screen or a broadcast. It flattens the body's top-level fields
 * into a string map, reads the message type from that map, and picks the target by type.
 */
package com.sylavan.ecoach.umeng;

import android.content.Context;
import android.content.Intent;

import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.order.BindCoachActivity;
import com.sylavan.ecoach.ui.order.RealtimeSnapupActivity;
import com.sylavan.ecoach.ui.order.UnBindCoachActivity;
import com.sylavan.ecoach.util.PrefUtil;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UmengServiceProxy {

    public static void startPush(Context context) {
        PushAgent agent = PushAgent.getInstance(context);
        agent.setMessageHandler(new ContextMessageHandler(context));
        agent.enable();
    }

    public static void uploadDeviceToken(Context context) {
        PushAgent agent = PushAgent.getInstance(context);
        // Push is enabled before the registration id is read, and the id is sent under the key
        // deviceToken.
        agent.enable();
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceToken", agent.getRegistrationId());
        ApiClient.request("/cohMobile/saveDeviceToken", params, new ProxyLogCallback());
    }

    public static void handleMessage(Context context, String body) {
        Map<String, String> kv = new HashMap<String, String>();
        try {
            JSONObject json = new JSONObject(body);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                kv.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        int msgType = MessagePushData.parseMsgType(kv);
        Intent intent;
        switch (msgType) {
        // Type 1001 receives the raw body, while 1002 and 1004 receive typed data built from the
        // flattened map.
        case 1001:
            intent = RealtimeSnapupActivity.createIntent(context, body);
            break;
        case 1002:
            intent = BindCoachActivity.createIntent(context, new BindCoachPushDataWithEnroll(kv));
            break;
        case 1004:
            intent = UnBindCoachActivity.createIntent(context, new BindCoachPushData(kv));
            break;
        // Types 1003 and 3001 set the newMsg preference to "1" and broadcast the type as a string.
        // They then fall through to default and return, so no activity is started. Any other type
        // is ignored the same way.
        case 1003:
        case 3001:
            PrefUtil.save(context, "newMsg", "1");
            context.sendBroadcast(new Intent("com.sylavan.ecoach.MSG").putExtra("msg_type",
                    String.valueOf(msgType)));
        default:
            return;
        }
        // NEW_TASK is required because the context here need not be an activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
