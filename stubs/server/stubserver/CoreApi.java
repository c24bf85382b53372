package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class CoreApi {
    static void register(StubServer s) {
        s.serveFile("/download/coh_client.apk", new byte[] {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        s.route("/queryVersion", r -> s.state.getJSONObject("appVersion"));
        s.route("/cohMobile/queryOrderCount", r -> {
            JSONArray orders = s.state.optJSONArray("orders");
            String weekStart = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 6 * 86400000L));
            int week = 0, coh = 0;
            for (int i = 0; orders != null && i < orders.length(); i++) {
                JSONObject o = orders.getJSONObject(i);
                if (o.optString("coachId").equals(r.coach().optString("id"))) {
                    coh++;
                    if (o.optString("checkTime").compareTo(weekStart) >= 0) week++;
                }
            }
            return StubServer.ok(new JSONObject().put("tweek", week).put("tcoh", coh).put("tsys", orders == null ? 0 : orders.length()));
        });
        s.route("/cohMobile/queryListenStatus", r -> new JSONObject().put("model", r.coach().optInt("listenStatus")));
        s.route("/cohMobile/updateListenStatus", r -> {
            r.coach().put("listenStatus", Integer.parseInt(r.param("status")));
            return StubServer.ok(null);
        });
        s.route("/cohMobile/saveDeviceToken", r -> {
            if (r.coach() == null) return StubServer.fail(1, "未登录");
            r.coach().put("deviceToken", r.param("deviceToken"));
            return StubServer.ok(null);
        });
    }
}
