package stubserver;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

class PcenterApi {
    static void register(StubServer s) {
        s.route("/cohMobile/resetPwd", r -> {
            if (!r.coach().optString("password").equals(r.param("oldPwd"))) return StubServer.fail(1, "原密码错误");
            r.coach().put("password", r.param("newPwd"));
            return StubServer.ok(null);
        });
        s.route("/cohMobile/feedback", r -> {
            s.state.getJSONArray("feedbacks").put(new JSONObject().put("coachId", r.coach().get("id")).put("content", r.param("content")));
            return StubServer.ok(null);
        });
        s.route("/cohMobile/cohLoginOut", r -> {
            r.logout();
            return StubServer.ok(null);
        });
        page(s, "aboutUs.html", "关于e驾", "e驾教练是为驾校教练打造的接单与学员管理工具：实时抢单、约课安排、学员管理，一个应用全部搞定。");
        page(s, "Grabguide.html", "抢单说明", "开启听单后，附近学员发布的订单会实时推送给您；点击“抢单”即可接单，先到先得。抢单成功后请及时与学员联系。");
        page(s, "ScoreShows.html", "评分说明", "每次练车结束后学员可对教练评分，评分按服务态度、教学质量、准时程度综合计算，影响订单推送的优先级。");
        page(s, "guide.html", "违规惩罚", "接单后无故爽约、私下加价或被学员有效投诉的，平台将视情节给予警告、暂停接单直至封号处理。");
    }

    private static void page(StubServer s, String name, String title, String text) {
        s.serveFile("/static/services/" + name, ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
