/*
 * Exercises the message centre opened from MainActivity, whose three pull-to-refresh tabs hold
 * platform notices, bind and unbind requests, and lesson notices, plus the bind and unbind answer
 * screens. A test logs in into main, opens the centre, and finds a tab by text that one of its row
 * titles contains. It then checks paging counts, the screens rows open, and the records in the
 * stub server's state. Each adapter count includes one entry before the rows, which is why rows
 * are searched and tapped from position 1.
 */
package com.sylavan.ecoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sylavan.ecoach.ui.MainActivity;
import com.sylavan.ecoach.ui.appointment.CalendarActivity;
import com.sylavan.ecoach.ui.msg.MessageActivity;
import com.sylavan.ecoach.ui.msg.MessageInfo;
import com.sylavan.ecoach.ui.msg.SystemMessageDetail;
import com.sylavan.ecoach.ui.order.BindCoachActivity;
import com.sylavan.ecoach.ui.order.UnBindCoachActivity;
import com.sylavan.ecoach.util.PrefUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

public class MessageTest extends ServerTestBase {
    /**
     * Must be assigned by login before openMessages, which clicks through it.
     */
    private MainActivity main;

    private MessageActivity openMessages() {
        main.findViewById(R.id.main_menu_message).performClick();
        MessageActivity messages = follow();
        // The centre counts as loaded only when all three lists exist and each holds a row beyond
        // the leading entry.
        waitUntil(() -> lists(messages).size() == 3 && lists(messages).stream().allMatch(l -> l.getAdapter().getCount() > 1));
        return messages;
    }

    /**
     * Walks the view tree depth-first and collects every PullToRefreshListView in layout order,
     * without descending into a list it has already found.
     */
    private static List<PullToRefreshListView> lists(View v) {
        List<PullToRefreshListView> found = new ArrayList<>();
        if (v instanceof PullToRefreshListView) found.add((PullToRefreshListView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(lists(((ViewGroup) v).getChildAt(i)));
        return found;
    }

    private static List<PullToRefreshListView> lists(Activity a) {
        return lists(a.getWindow().getDecorView());
    }

    /**
     * Returns the first list with a row title containing the text, skipping position 0. A null
     * title becomes the text "null"; if nothing matches, it throws an AssertionError naming the
     * text.
     */
    private static PullToRefreshListView list(Activity a, String shown) {
        for (PullToRefreshListView l : lists(a)) {
            for (int i = 1; i < l.getAdapter().getCount(); i++) if (String.valueOf(((MessageInfo) l.getAdapter().getItem(i)).getTitle()).contains(shown)) return l;
        }
        throw new AssertionError(shown);
    }

    /**
     * Clicks the row using the child at the same index; that child matches the position only while
     * the list is scrolled to its top.
     */
    private static <T extends Activity> T tapRow(PullToRefreshListView l, int row) {
        l.performItemClick(l.getChildAt(row), row, row);
        return follow();
    }

    private JSONObject row(int id) {
        return StubServer.find(server.state.optJSONArray("messages"), "id", id);
    }

    private JSONObject coach() {
        return StubServer.find(server.state.optJSONArray("coaches"), "id", 1);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // job 6: message centre
    @Test
    public void messageCentreShowsThreeTabsAndClearsTheDot() throws Exception {
        // newMsg at 1 shows the dot. Opening the centre resets it to 0, and the dot hides once
        // main resumes.
        PrefUtil.save(RuntimeEnvironment.getApplication(), "newMsg", "1");
        main = login();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_iv_msg_dot).getVisibility());
        MessageActivity messages = openMessages();
        assertEquals("0", PrefUtil.getString(messages, "newMsg"));
        PullToRefreshListView platform = list(messages, "平台公告");
        assertEquals(3, platform.getAdapter().getCount());
        JSONArray all = server.state.getJSONArray("messages");
        // Adding 16 notices makes 18. A pull-down reloads a first page of 15 plus the leading
        // entry (16), and a pull-up appends the remaining 3 (19). Repeating the pair shows that a
        // refresh replaces the list rather than adding to it.
        for (int i = 0; i < 16; i++) all.put(new JSONObject().put("id", 600 + i).put("type", 3001).put("isRead", 0).put("content", "通知" + i));
        platform.pullUp();
        platform.pullDown();
        waitUntil(() -> platform.getAdapter().getCount() == 16);
        platform.pullUp();
        waitUntil(() -> platform.getAdapter().getCount() == 19);
        platform.pullDown();
        waitUntil(() -> platform.getAdapter().getCount() == 16);
        platform.pullUp();
        waitUntil(() -> platform.getAdapter().getCount() == 19);
        SystemMessageDetail detail = tapRow(platform, 1);
        assertTrue(text(detail, R.id.system_message_detail_content).contains("平台公告"));
        PullToRefreshListView bind = list(messages, "李晓雨");
        assertEquals(3, bind.getAdapter().getCount());
        PullToRefreshListView lessons = list(messages, "科目三：");
        assertEquals(3, lessons.getAdapter().getCount());
        // The same 15-then-3 paging is applied to coach 1's lesson notices; tapping a lesson row
        // opens CalendarActivity.
        for (int i = 0; i < 16; i++) all.put(new JSONObject().put("id", 700 + i).put("coachId", 1).put("type", 1003).put("lessonDate", "2015-08-" + (10 + i)));
        lessons.pullDown();
        waitUntil(() -> lessons.getAdapter().getCount() == 16);
        lessons.pullUp();
        waitUntil(() -> lessons.getAdapter().getCount() == 19);
        lessons.pullDown();
        waitUntil(() -> lessons.getAdapter().getCount() == 16);
        lessons.performItemClick(null, 1, 1);
        assertEquals(CalendarActivity.class.getName(), nextStarted().getComponent().getClassName());
        messages.finish();
        ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnResume(main);
        assertEquals(View.GONE, main.findViewById(R.id.main_iv_msg_dot).getVisibility());
    }

    // Rules: a schedule reply without rows changes nothing; a refresh that finds nothing empties each tab
    @Test
    public void refreshesThatFindNothing() throws Exception {
        main = login();
        MessageActivity messages = openMessages();
        List<PullToRefreshListView> tabs = lists(messages);
        PullToRefreshListView lessons = list(messages, "科目三：");
        // A reply with total 0 and no rows key leaves the lesson list at its 3 children. An empty
        // rows array empties every tab down to one child.
        server.route("/cohMobile/queryMsgByPage", r -> StubServer.ok(null).put("total", 0));
        lessons.pullDown();
        pass(500);
        assertEquals(3, lessons.getChildCount());
        server.route("/cohMobile/queryMsgByPage", r -> StubServer.ok(null).put("total", 0).put("rows", new JSONArray()));
        for (PullToRefreshListView tab : tabs) tab.pullDown();
        waitUntil(() -> tabs.stream().allMatch(tab -> tab.getChildCount() == 1));
    }

    // job 7: bind request agreed from its row
    @Test
    public void agreeingToABindRequestBindsTheStudent() {
        main = login();
        // Agreeing binds student 2101 to coach 1 and raises stuNum from 12 to 13; the app's cached
        // coach level also becomes 13 before the success toast.
        BindCoachActivity bind = tapRow(list(openMessages(), "李晓雨"), 1);
        assertEquals("李晓雨", text(bind, R.id.bindcoach_tv_name));
        bind.findViewById(R.id.bindcoach_btn_confirm).performClick();
        waitUntil(bind::isFinishing);
        assertEquals("1", StubServer.find(server.state.optJSONArray("students"), "id", 2101).optString("coachId"));
        assertEquals(13, coach().optInt("stuNum"));
        assertEquals(13, MainApp.getInstance().getCoach().getCoachLevel());
        assertEquals(bind.getString(R.string.str_bindcoach_info_operation_success), ShadowToast.getTextOfLatestToast());
    }

    // job 8: unbind request agreed from its row
    @Test
    public void agreeingToAnUnbindRequestUnbindsTheStudent() {
        main = login();
        // Row 2 holds the unbind request. Agreeing clears student 206's coachId, drops stuNum to
        // 11, and marks message 512 read.
        UnBindCoachActivity unbind = tapRow(list(openMessages(), "赵磊"), 2);
        assertEquals("赵磊", text(unbind, R.id.bindcoach_tv_name));
        unbind.findViewById(R.id.bindcoach_btn_confirm).performClick();
        waitUntil(unbind::isFinishing);
        assertEquals("", StubServer.find(server.state.optJSONArray("students"), "id", 206).optString("coachId"));
        assertEquals(11, coach().optInt("stuNum"));
        assertEquals(1, row(512).optInt("isRead"));
    }

    /**
     * Builds the intent a request row sends: the message tag, a fixed name, the push log id, the
     * read flag and the enrolment id; a read flag of 1 makes the screen read-only.
     */
    private static Intent answer(Class<?> screen, int pushLogId, int isRead, int stu) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("tag", "message").putExtra("name", "学员")
                .putExtra("pushLogId", pushLogId).putExtra("isRead", isRead).putExtra("stuEnrollId", stu);
    }

    // rules: ignore, later, already bound / unbound, answered requests read-only
    @Test
    public void requestAnswersFollowTheServerCodes() throws Exception {
        main = login();
        // Ignoring marks message 511 read without creating student 2101; the wait button only
        // finishes the screen.
        BindCoachActivity bind = open(answer(BindCoachActivity.class, 511, 0, 3101));
        bind.findViewById(R.id.bindcoach_btn_ignore).performClick();
        waitUntil(bind::isFinishing);
        assertEquals(1, row(511).optInt("isRead"));
        assertNull(StubServer.find(server.state.optJSONArray("students"), "id", 2101));
        bind = open(answer(BindCoachActivity.class, 511, 0, 3101));
        bind.findViewById(R.id.bindcoach_btn_wite).performClick();
        assertTrue(bind.isFinishing());
        // Message 513 concerns a student who already has a coach, so confirming gets the
        // already-bound reply and stuNum stays at 12.
        server.state.getJSONArray("messages").put(new JSONObject().put("id", 513).put("type", 1002).put("stuId", 201));
        bind = open(answer(BindCoachActivity.class, 513, 0, 1));
        bind.findViewById(R.id.bindcoach_btn_confirm).performClick();
        waitUntil(bind::isFinishing);
        assertEquals("该学员已绑定教练", ShadowToast.getTextOfLatestToast());
        assertEquals(12, coach().optInt("stuNum"));
        assertEquals(View.GONE, open(answer(BindCoachActivity.class, 511, 1, 3101)).findViewById(R.id.bindcoach_btn_confirm).getVisibility());
        // Ignoring the unbind leaves student 206 with coach 1. Confirming for 2101, who has no
        // coach, gets the already-unbound reply; with a read flag of 1 the ignore button is
        // hidden.
        UnBindCoachActivity unbind = open(answer(UnBindCoachActivity.class, 512, 0, 206));
        unbind.findViewById(R.id.bindcoach_btn_ignore).performClick();
        waitUntil(unbind::isFinishing);
        assertEquals("1", StubServer.find(server.state.optJSONArray("students"), "id", 206).optString("coachId"));
        unbind = open(answer(UnBindCoachActivity.class, 512, 0, 2101));
        unbind.findViewById(R.id.bindcoach_btn_confirm).performClick();
        waitUntil(unbind::isFinishing);
        assertEquals("您和该学员已经解绑，不能进行该操作", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, open(answer(UnBindCoachActivity.class, 512, 1, 206)).findViewById(R.id.bindcoach_btn_ignore).getVisibility());
    }
}
