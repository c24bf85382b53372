package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

class RecruitApi {
    static final byte[] PHOTO = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAEAAAAAwCAYAAAChS3wfAAAAU0lEQVR42u3QMQEAAAQAMD1lkElUerBjBRbVOZ+FAAECBAgQIECAAAECBAgQIECAAAECBAgQIECAAAECBAgQIECAAAECBAgQIECAAAECBAgQcM8C577JpYBC/fAAAAAASUVORK5CYII=");

    static void register(StubServer s) throws Exception {
        JSONArray seeded = s.state.getJSONArray("sitePhotos");
        for (int i = 0; i < seeded.length(); i++) {
            String path = seeded.getJSONObject(i).getString("path");
            s.serveFile(path, PHOTO);
            s.serveFile(path.replace("/thum/TMP_", "/image/IMG_"), PHOTO);
        }

        s.route("/cohMobile/querySiteByPage", r -> {
            JSONArray all = mine(s, r, "sites");
            int page = Integer.parseInt(r.param("page")), rows = Integer.parseInt(r.param("rows"));
            JSONArray out = new JSONArray();
            for (int i = (page - 1) * rows; i < all.length() && i < page * rows; i++) out.put(all.get(i));
            return new JSONObject().put("code", 0).put("total", all.length()).put("rows", out);
        });
        s.route("/cohMobile/addSite", r -> {
            JSONObject site = new JSONObject().put("campusId", s.nextId()).put("coachId", r.coach().opt("id"));
            s.state.getJSONArray("sites").put(fill(site, r, "title", "address", "GPSAddress"));
            return StubServer.ok(site.get("campusId"));
        });
        s.route("/cohMobile/editSite", r -> {
            JSONObject site = own(r, StubServer.find(s.state.getJSONArray("sites"), "campusId", r.param("campusId")));
            if (site == null) return StubServer.fail(1, "训练场不存在");
            fill(site, r, "title", "address", "GPSAddress");
            return StubServer.ok(null);
        });
        s.route("/cohMobile/delSite", r -> remove(s, r, "sites", "campusId", r.param("campusId"))
                ? StubServer.ok(null) : StubServer.fail(1, "训练场不存在"));

        s.route("/cohMobile/querySitePhoto", r -> StubServer.ok(mine(s, r, "sitePhotos")));
        s.route("/cohMobile/uploadSitePhoto", r -> {
            byte[] file = r.files.get("file");
            if (file == null) return StubServer.fail(1, "没有文件");
            return new JSONObject().put("code", 0).put("path", s.saveFile(s.nextId() + ".jpg", file));
        });
        s.route("/cohMobile/addSitePhoto", r -> {
            for (String path : r.param("photos").split(",")) {
                if (path.isEmpty()) continue;
                long id = s.nextId();
                s.state.getJSONArray("sitePhotos").put(new JSONObject().put("id", id).put("picId", id)
                        .put("coachId", r.coach().opt("id")).put("path", path).put("createDate", now()));
            }
            return StubServer.ok(null);
        });
        s.route("/cohMobile/delSitePhoto", r -> {
            for (String id : r.param("ids").split(",")) {
                if (!remove(s, r, "sitePhotos", "id", id)) return StubServer.fail(1, "照片不存在");
            }
            return StubServer.ok(null);
        });

        s.route("/cohMobile/viewCoachInfo", r -> {
            JSONObject d = StubServer.find(s.state.getJSONArray("coachDetails"), "coachId", r.coach().opt("id"));
            return d == null ? StubServer.fail(1, "暂无教练详情") : StubServer.ok(d);
        });
        s.route("/cohMobile/updateCoachInfo", r -> {
            JSONObject d = StubServer.find(s.state.getJSONArray("coachDetails"), "coachId", r.coach().opt("id"));
            if (d == null) s.state.getJSONArray("coachDetails").put(d = new JSONObject().put("coachId", r.coach().opt("id")));
            fill(d, r, "shuttleAddress", "content").put("coachAge", Integer.parseInt(r.param("coachAge")));
            return StubServer.ok(null);
        });

        s.route("/cohMobile/queryCurrCohServiceBill", r -> mine(s, r, "serviceBills"));
        s.route("/cohMobile/addCurrCohServiceBill", r -> {
            JSONObject bill = new JSONObject().put("id", s.nextId()).put("coachId", r.coach().opt("id")).put("type", 1);
            s.state.getJSONArray("serviceBills").put(bill(bill, r));
            return new JSONObject().put("status", 1);
        });
        s.route("/cohMobile/updateServiceBill", r -> {
            JSONObject bill = own(r, StubServer.find(s.state.getJSONArray("serviceBills"), "id", r.param("id")));
            if (bill == null) return new JSONObject().put("status", 0);
            bill(bill, r);
            return new JSONObject().put("status", 1);
        });
        s.route("/cohMobile/delServiceBill", r -> remove(s, r, "serviceBills", "id", r.param("id"))
                ? StubServer.ok(null) : StubServer.fail(1, "套餐不存在"));

        s.route("/cohMobile/queryCohCommit", r -> {
            JSONArray all = mine(s, r, "evaluations");
            int page = Integer.parseInt(r.param("page")), rows = Integer.parseInt(r.param("rows"));
            double sum = 0;
            for (int i = 0; i < all.length(); i++) sum += all.getJSONObject(i).getDouble("score");
            JSONArray out = new JSONArray();
            for (int i = (page - 1) * rows; i < all.length() && i < page * rows; i++) out.put(all.get(i));
            double avg = all.length() == 0 ? 0 : Math.round(sum / all.length() * 10) / 10.0;
            return new JSONObject().put("code", 0).put("total", all.length()).put("rows", out)
                    .put("conditions", new JSONObject().put("avg", avg));
        });
        s.route("/cohMobile/saveCommentReview", r -> {
            JSONObject c = own(r, StubServer.find(s.state.getJSONArray("evaluations"), "id", r.param("commentId")));
            if (c == null) return StubServer.fail(1, "评价不存在");
            c.put("contentReview", r.param("content")).put("reviewTime", now())
                    .put("reviewPersonId", r.param("reviewPersonId")).put("reviewPersonName", r.param("reviewPersonName"));
            return StubServer.ok(null);
        });

        s.route("/cohMobile/queryCoachStuInfoById", r -> mine(s, r, "students"));
        s.route("/cohMobile/updateStuEnrollInfoRegStatus", r -> {
            JSONObject stu = own(r, StubServer.find(s.state.getJSONArray("students"), "id", r.param("stuId")));
            if (stu == null) return new JSONObject().put("status", 0);
            stu.put("regStatus", 1);
            return new JSONObject().put("status", 1);
        });
    }

    static JSONArray mine(StubServer s, StubServer.Req r, String key) throws Exception {
        JSONArray all = s.state.getJSONArray(key), out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (own(r, all.getJSONObject(i)) != null) out.put(all.get(i));
        }
        return out;
    }

    static JSONObject own(StubServer.Req r, JSONObject o) {
        return o != null && o.optString("coachId").equals(r.coach().optString("id")) ? o : null;
    }

    static boolean remove(StubServer s, StubServer.Req r, String key, String idKey, String id) throws Exception {
        JSONArray all = s.state.getJSONArray(key);
        for (int i = 0; i < all.length(); i++) {
            if (own(r, all.getJSONObject(i)) != null && all.getJSONObject(i).optString(idKey).equals(id)) {
                all.remove(i);
                return true;
            }
        }
        return false;
    }

    static JSONObject fill(JSONObject o, StubServer.Req r, String... keys) throws Exception {
        for (String k : keys) {
            if (r.param(k) != null) o.put(k, r.param(k));
        }
        return o;
    }

    static JSONObject bill(JSONObject o, StubServer.Req r) throws Exception {
        return fill(o, r, "title", "classType", "licenseType", "carTypeContent", "content").put("cash", Integer.parseInt(r.param("cash")));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
