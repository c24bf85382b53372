package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class OrderApi {
    static void register(StubServer s) throws Exception {
        JSONArray all = s.state.getJSONArray("orders");
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.getJSONObject(i);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, o.optInt("dayOffset"));
            o.put("checkTime", new SimpleDateFormat("yyyy-MM-dd 09:00").format(c.getTime()));
            o.put("createTime", new SimpleDateFormat("yyyy-MM-dd 08:30").format(c.getTime()));
            if (!o.optString("audio").isEmpty()) s.serveFile(o.getString("audio"), "#!AMR\n".getBytes("US-ASCII"));
        }

        s.route("/cohMobile/queryCohOrder", r -> {
            int page = Integer.parseInt(r.param("page")), rows = Integer.parseInt(r.param("rows"));
            JSONArray orders = s.state.getJSONArray("orders"), found = new JSONArray();
            for (int i = 0; i < orders.length(); i++) {
                JSONObject o = orders.getJSONObject(i);
                if (o.optString("coachId").equals(r.coach().optString("id")) && ("0".equals(r.param("type")) || o.getInt("status") != 2)) found.put(o);
            }
            JSONArray out = new JSONArray();
            for (int i = (page - 1) * rows; i < found.length() && i < page * rows; i++) out.put(found.get(i));
            return new JSONObject().put("code", 0).put("total", found.length()).put("rows", out);
        });

        s.route("/cohMobile/queryCohOrderInfo", r -> {
            JSONObject o = StubServer.find(s.state.getJSONArray("orders"), "tempBillId", r.param("tempBillId"));
            if (o == null || !o.optString("coachId").equals(r.coach().optString("id"))) return StubServer.fail(1, "订单不存在");
            return StubServer.ok(o);
        });

        s.route("/cohMobile/snapOrder", r -> {
            JSONObject o = StubServer.find(s.state.getJSONArray("orders"), "tempBillId", r.param("tempBillId"));
            if (o == null) return StubServer.fail(1, "订单不存在");
            switch (o.getInt("status")) {
                case 3: return StubServer.fail(2, "订单已过期");
                case 4: return StubServer.fail(3, "订单未通过验证");
                case 5: return StubServer.fail(4, "订单已被取消");
                case 0: break;
                default: return StubServer.fail(5, "订单已被其他教练抢走");
            }
            o.put("coachId", r.coach().get("id")).put("status", 1);
            return StubServer.ok(null).put("phone", o.getString("stuPhone"));
        });

        s.route("/cohMobile/editBindStatus", r -> {
            JSONObject m = StubServer.find(s.state.getJSONArray("messages"), "id", r.param("pushLogId"));
            if (m == null) return StubServer.fail(1, "消息不存在");
            m.put("isRead", 1);
            JSONArray students = s.state.getJSONArray("students");
            JSONObject stu = StubServer.find(students, "id", m.get("stuId"));
            if (stu != null && !stu.optString("coachId").isEmpty()) return StubServer.fail(2, "该学员已绑定教练");
            if ("2".equals(r.param("bindStatus"))) {
                if (stu == null) students.put(stu = new JSONObject().put("id", m.get("stuId")).put("regStatus", 0).put("path", m.optString("stuPic")));
                stu.put("coachId", r.coach().get("id")).put("stuRealName", m.optString("stuName")).put("phone", m.optString("phone"))
                        .put("stuEnrollId", r.param("stuEnrollId"));
                r.coach().put("stuNum", r.coach().optInt("stuNum") + 1);
            }
            return StubServer.ok(null);
        });

        s.route("/cohMobile/editStuEnrollInfoStatus", r -> {
            JSONObject m = StubServer.find(s.state.getJSONArray("messages"), "id", r.param("pushLogId"));
            if (m != null) m.put("isRead", 1);
            JSONObject stu = StubServer.find(s.state.getJSONArray("students"), "id", r.param("stuId"));
            if (stu == null || !stu.optString("coachId").equals(r.coach().optString("id"))) return StubServer.fail(1, "学员已解绑");
            if ("2".equals(r.param("unbindStatus"))) {
                stu.remove("coachId");
                r.coach().put("stuNum", r.coach().optInt("stuNum") - 1);
            }
            return StubServer.ok(null);
        });

        s.route("/cohMobile/saveComplaint", r -> {
            s.state.getJSONArray("complaints").put(new JSONObject().put("id", s.nextId()).put("coachId", r.coach().get("id"))
                    .put("tempBillId", r.param("tempBillId")).put("content", r.param("content")));
            return StubServer.ok(null);
        });
    }
}
