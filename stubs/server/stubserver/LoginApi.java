package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Random;

class LoginApi {
    private static final Random RANDOM = new Random();
    private static final String AVATAR_PNG = "iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAYAAACqaXHeAAAAxElEQVR42u3bOQ6DQBBFQc7nY/pePostOUCyWAyIbfpXMDmvsmG6u8fz1Z103ivPKd91p+BLQFoIPxSilejDMFqO3wWh5fBdIKrEb0aoEr4ZomL8KoSq8YsRKscvQqge/xcBQED8LEJK/CQCgKD4UYS0+AECAAB58T8IAELjewQAAADExn8PAAAAAAAAAAAAAADBAG6DAAAA8FcYgIcRAAA8jxuQAGBIypgcAKOyhqWNy1uYsDJjacranMVJq7OWpxPW5z9ZWiHMJqPasgAAAABJRU5ErkJggg==";

    static void register(StubServer s) {
        s.route("/cohMobile/cohLogin", r -> {
            JSONObject coach = coach(s, r.param("username"));
            if (coach == null || !coach.optString("password").equals(r.param("password"))) return StubServer.fail(1, "密码错误");
            if (coach.optBoolean("disabled")) return StubServer.fail(2, "教练账号被禁用");
            r.login(coach);
            JSONObject info = new JSONObject(coach.toString());
            info.remove("password");
            return StubServer.ok(info);
        });
        s.route("/cohMobile/sendCohVCode", r -> {
            if (coach(s, r.param("mobile")) != null) return StubServer.fail(1, "该手机号已存在");
            sms(s, r.param("mobile"));
            return StubServer.ok(null);
        });
        s.route("/cohMobile/cohVcode", r -> {
            JSONObject codes = s.state.getJSONObject("smsCodes");
            for (Iterator<String> it = codes.keys(); it.hasNext(); ) {
                if (codes.getString(it.next()).equals(r.param("vcode"))) return StubServer.ok(null);
            }
            return StubServer.fail(1, "验证码错误");
        });
        s.route("/cohMobile/cohRegister", r -> {
            String mobile = r.param("mobile");
            if (!checkCode(s, mobile, r.param("vcode"))) return StubServer.fail(1, "验证码错误");
            if (coach(s, mobile) != null) return StubServer.fail(2, "该手机号已存在");
            JSONObject coach = new JSONObject().put("id", s.nextId()).put("phone", mobile).put("password", r.param("password"))
                    .put("disabled", false).put("status", 0).put("coachName", "").put("schoolName", "").put("busNumber", "")
                    .put("certificateNo", "").put("head", "").put("page", 0).put("orderNum", 0).put("sort", 0)
                    .put("recom", 0).put("score", 0).put("stuNum", 0).put("mobileFlag", "1").put("certs", new JSONArray());
            s.state.getJSONArray("coaches").put(coach);
            return StubServer.ok(null).put("mobileFlag", "1");
        });
        s.route("/cohMobile/vMobVcode", r -> {
            if (coach(s, r.param("mob")) == null) return StubServer.fail(2, "手机不存在");
            sms(s, r.param("mob"));
            return StubServer.ok(null);
        });
        s.route("/cohMobile/resetCohPwd", r -> {
            JSONObject coach = coach(s, r.param("mobile"));
            if (!checkCode(s, r.param("mobile"), r.param("vcode"))) return StubServer.fail(1, "验证码错误");
            if (coach == null) return StubServer.fail(2, "修改密码失败");
            coach.put("password", new String(Base64.getDecoder().decode(r.param("password")), StandardCharsets.UTF_8));
            return StubServer.ok(null);
        });
        s.route("/cohMobile/submitCohInfo", r -> {
            JSONObject coach = r.coach();
            for (String key : new String[] { "coachName", "schoolName", "busNumber", "certificateNo", "head" }) {
                if (r.param(key) != null) coach.put(key, r.param(key));
            }
            return StubServer.ok(null);
        });
        s.route("/cohMobile/updateCohHead", r -> {
            String path = s.saveFile("avatar.jpg", r.files.get("file"));
            r.coach().put("head", path);
            return StubServer.ok(null).put("uri", path);
        });
        s.route("/cohMobile/uploadCertImg", r -> {
            String path = "/attachment/cert_" + s.nextId() + ".jpg";
            s.serveFile(path, r.files.get("file"));
            return StubServer.ok(null).put("uri", path);
        });
        s.route("/cohMobile/submitCohCert", r -> {
            JSONArray certs = new JSONArray();
            for (int i = 0; i < 4; i++) certs.put(r.param("cert" + i));
            r.coach().put("certs", certs).put("status", 3);
            return StubServer.ok(null);
        });
        s.route("/cohMobile/queryCohCert", r -> StubServer.ok(r.coach().getJSONArray("certs")));

        page(s, "clause.html", "服务条款", "欢迎使用e驾教练。教练须如实填写个人资料与证照信息，遵守平台接单规则，按约定时间为学员提供培训服务；平台有权对违规账号进行处理。");
        page(s, "policy.html", "隐私政策", "我们仅为提供接单与学员管理服务而收集您的手机号、资料和证照信息，不会向第三方出售；您可随时联系客服查询或更正个人信息。");
        s.serveFile("/upload/avatar_1.png", Base64.getDecoder().decode(AVATAR_PNG));
    }

    private static JSONObject coach(StubServer s, String phone) throws Exception {
        return StubServer.find(s.state.getJSONArray("coaches"), "phone", phone);
    }

    private static void sms(StubServer s, String phone) throws Exception {
        int length = 4 + RANDOM.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(RANDOM.nextInt(10));
        s.state.getJSONObject("smsCodes").put(phone, code.toString());
        System.out.println("SMS to " + phone + ": 您的验证码是" + code + "，请勿泄露。");
    }

    private static boolean checkCode(StubServer s, String phone, String vcode) throws Exception {
        String code = s.state.getJSONObject("smsCodes").optString(phone, null);
        if (code == null || !code.equals(vcode)) return false;
        s.state.getJSONObject("smsCodes").remove(phone);
        return true;
    }

    private static void page(StubServer s, String name, String title, String text) {
        s.serveFile("/static/services/" + name, ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
