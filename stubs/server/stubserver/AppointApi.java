/*
 * Adds the appointment routes to a StubServer: paged messages, per-coach lesson limits and limits
 * for single days, a day's bookings by subject and time slot, and the share pages. Every route
 * reads and writes the server's shared JSON state, matched against the calling coach from
 * r.coach(). config creates a coach's config row on first use and returns the stored object, so a
 * later query sees what an update wrote. register has to run after the state is loaded, because it
 * first turns each message's and appointment's dayOffset into a lessonDate counted from today.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

class AppointApi {
    /**
     * Subject 2 and subject 3, each with morning, afternoon and evening; every route walks the
     * keys in this order.
     */
    static final String[] LIMITS = {"km2MorningLessonLimit", "km2AfternoonLessonLimit", "km2EveningLessonLimit",
            "km3MorningLessonLimit", "km3AfternoonLessonLimit", "km3EveningLessonLimit"};
    /**
     * Index k lines up across SLOTS, SLOT_NAMES and CLASS_TIMES: "am" goes with 上午 and
     * morningClassTime.
     */
    static final String[] SLOTS = {"am", "pm", "eve"};
    static final String[] SLOT_NAMES = {"上午", "下午", "晚上"};
    static final String[] CLASS_TIMES = {"morningClassTime", "afternoonClassTime", "eveningClassTime"};

    static void register(StubServer s) throws Exception {
        for (String key : new String[] {"messages", "appointments"}) {
            JSONArray a = s.state.getJSONArray(key);
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                // Entries without dayOffset keep their stored lessonDate; an offset of -1 gives
                // yesterday in yyyy-MM-dd form.
                if (!o.has("dayOffset")) continue;
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, o.getInt("dayOffset"));
                o.put("lessonDate", day().format(c.getTime()));
            }
        }

        s.route("/cohMobile/queryMsgByPage", r -> {
            // type is a comma list such as "1002,1004"; a message matches if its type, read as a
            // string, is in that list.
            List<String> types = Arrays.asList(r.param("type").split(","));
            int page = Integer.parseInt(r.param("page")), rows = Integer.parseInt(r.param("rows"));
            JSONArray all = s.state.getJSONArray("messages");
            JSONArray found = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject m = all.getJSONObject(i);
                // A message without coachId goes to every coach. Ids are compared as strings, so a
                // number 1 matches the id "1".
                if (types.contains(m.optString("type")) && (!m.has("coachId") || m.optString("coachId").equals(r.coach().optString("id")))) found.put(m);
            }
            JSONArray out = new JSONArray();
            // Pages start at 1: page 2 with 10 rows gives matches 10 to 19, and a page past the
            // end gives an empty array.
            for (int i = (page - 1) * rows; i < found.length() && i < page * rows; i++) {
                JSONObject m = found.getJSONObject(i);
                // Works on a copy, so the reshaped content never reaches the stored message.
                JSONObject row = new JSONObject(m.toString());
                // For types 1002 and 1004 the content becomes a JSON string that bundles the
                // message type with the student fields.
                if (m.getInt("type") == 1002 || m.getInt("type") == 1004) {
                    row.put("content", new JSONObject().put("msgType", m.getInt("type")).put("content", m.optString("content"))
                            .put("phone", m.optString("phone")).put("stuEnrollId", m.optInt("stuEnrollId")).put("stuId", m.optInt("stuId"))
                            .put("stuName", m.optString("stuName")).put("stuPic", m.optString("stuPic")).toString());
                } else if (m.getInt("type") == 1003) {
                    for (int sub = 2; sub <= 3; sub++) {
                        // Type 1003 gets one booking count per subject and slot, under keys from
                        // k2am to k3eve, for the message's lessonDate.
                        for (String slot : SLOTS) row.put("k" + sub + slot, appointments(s, r.coach(), m.getString("lessonDate"), sub, slot).length());
                    }
                }
                out.put(row);
            }
            // total counts every match, not just this page.
            return new JSONObject().put("code", 0).put("total", found.length()).put("rows", out);
        });

        s.route("/cohMobile/queryConfig", r -> StubServer.ok(config(s, r.coach())));
        s.route("/cohMobile/orderConfig", r -> {
            JSONObject c = config(s, r.coach());
            // Each limit is written into the coach's config; a missing or empty value becomes 0.
            for (String k : LIMITS) c.put(k, count(r.param(k)));
            return StubServer.ok(null);
        });
        s.route("/cohMobile/queryCourseArrangementInfo", r -> {
            // Parsing and reformatting make time match the stored form: a one-digit month or day
            // gains a leading zero, and anything after the date is dropped.
            JSONObject a = arrangement(s, r.coach(), day().format(day().parse(r.param("time"))));
            // With no arrangement for that day the coach's defaults apply, and a key missing from
            // either gives 0.
            JSONObject src = a != null ? a : config(s, r.coach());
            JSONObject out = StubServer.ok(null);
            for (String k : LIMITS) out.put(k, src.optInt(k));
            return out;
        });
        s.route("/cohMobile/updateCourseArrangementInfo", r -> {
            String time = day().format(day().parse(r.param("time")));
            JSONObject a = arrangement(s, r.coach(), time);
            // The first update for a coach and day creates the arrangement row, and later updates
            // reuse it.
            if (a == null) s.state.getJSONArray("courseArrangements").put(a = new JSONObject().put("coachId", r.coach().opt("id")).put("time", time));
            for (String k : LIMITS) a.put(k, count(r.param(k)));
            return new JSONObject().put("code", 0).put("status", 1);
        });

        s.route("/cohMobile/queryDayAppoint", r -> {
            // The request uses yyyy/MM/dd; turning it into the dash form lets it match lessonDate.
            String date = day().format(new SimpleDateFormat("yyyy/MM/dd").parse(r.param("date")));
            JSONObject c = config(s, r.coach());
            JSONArray info = new JSONArray();
            int total = 0;
            for (int sub = 2; sub <= 3; sub++) {
                JSONArray slots = new JSONArray();
                int subTotal = 0;
                for (int k = 0; k < SLOTS.length; k++) {
                    JSONArray booked = appointments(s, r.coach(), date, sub, SLOTS[k]);
                    JSONArray students = new JSONArray();
                    for (int i = 0; i < booked.length(); i++) {
                        students.put(new JSONObject().put("name", booked.getJSONObject(i).optString("stuName"))
                                .put("phone", booked.getJSONObject(i).optString("phone")));
                    }
                    // The title is the slot name plus the configured class time; without a class
                    // time it is the name followed by a space.
                    slots.put(new JSONObject().put("title", SLOT_NAMES[k] + " " + c.optString(CLASS_TIMES[k]))
                            .put("count", students.length()).put("students", students));
                    subTotal += students.length();
                }
                info.put(new JSONObject().put("subject", sub == 2 ? "科目二" : "科目三").put("total", subTotal).put("slots", slots));
                total += subTotal;
            }
            // The list of both subjects goes in through ok, and the day with its overall total is
            // added as data.
            return StubServer.ok(info).put("data", new JSONObject().put("lessonDate", date).put("total", total));
        });

        s.route("/queryCodePath", r -> StubServer.ok(s.state.getJSONArray("sharePaths")));
        s.route("/share/stu.html", r -> sharePage(s, r, "e驾学车", "邀请您报名学车"));
        s.route("/share/coh.html", r -> sharePage(s, r, "e驾教练", "邀请您加入教练团队"));
    }

    /**
     * A new format on each call, because SimpleDateFormat keeps mutable state and so none is
     * shared.
     */
    static SimpleDateFormat day() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    static int count(String text) {
        // Null or empty gives 0; any other text that is not a number makes parseInt throw.
        return text == null || text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    static JSONObject config(StubServer s, JSONObject coach) throws Exception {
        // Finds the coach's config row or adds an empty one, so callers always get a stored object
        // to read or write.
        JSONObject c = StubServer.find(s.state.getJSONArray("appointConfigs"), "coachId", coach.opt("id"));
        if (c == null) s.state.getJSONArray("appointConfigs").put(c = new JSONObject().put("coachId", coach.opt("id")));
        return c;
    }

    static JSONObject arrangement(StubServer s, JSONObject coach, String time) throws Exception {
        JSONArray a = s.state.getJSONArray("courseArrangements");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            // Both coach id and day must match, as strings; null means that day has nothing of its
            // own.
            if (o.optString("coachId").equals(coach.optString("id")) && o.optString("time").equals(time)) return o;
        }
        return null;
    }

    static JSONArray appointments(StubServer s, JSONObject coach, String date, int subject, String slot) throws Exception {
        JSONArray all = s.state.getJSONArray("appointments");
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject a = all.getJSONObject(i);
            // A booking counts only if coach, date, subject and slot all match; the subject is
            // compared as an int and the slot as a string.
            if (a.optString("coachId").equals(coach.optString("id")) && a.optString("lessonDate").equals(date)
                    && a.optInt("subject") == subject && a.optString("slot").equals(slot)) out.put(a);
        }
        return out;
    }

    static String sharePage(StubServer s, StubServer.Req r, String title, String text) {
        JSONObject coach = StubServer.find(s.state.optJSONArray("coaches"), "id", r.param("id"));
        // If no coach has that id, the page shows the invitation text alone, without the 教练 name
        // part.
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title + "</h2><p>"
                + (coach == null ? "" : "教练" + coach.optString("coachName")) + text + "</p></body></html>";
    }
}
