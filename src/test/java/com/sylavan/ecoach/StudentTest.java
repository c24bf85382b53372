/*
 * Exercises the student screen opened from the main menu: students grouped by pinyin initial, the
 * side letter bar, search with the match coloured, call buttons, enrolling through a swiped row,
 * and the student_now and student_old tabs. The students come from the shared server state; tests
 * add or edit students there before the screen loads them. The helpers send raw touch events:
 * swipe drags a row from right to left and letter presses one band of the side bar. Some steps
 * hold a route on a CountDownLatch, so what the list shows while a reply is still pending can be
 * checked.
 */
package com.sylavan.ecoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylavan.ecoach.ui.MainActivity;
import com.sylavan.ecoach.ui.recruit.StudentInfoActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import stubserver.StubServer;

public class StudentTest extends ServerTestBase {
    /**
     * Clicks the student menu item on the main screen and returns the activity that follows.
     */
    private static StudentInfoActivity open(MainActivity main) {
        main.findViewById(R.id.main_menu_student).performClick();
        return follow();
    }

    private static void touch(View v, int action, float x, float y, long t) {
        // Sends one MotionEvent whose down time and event time are both t, with no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * Drags along the vertical middle of the row from 90% to 10% of the list width in ten 8%
     * steps, 10 ms apart, and lifts at 120 ms. On a list 480 wide, x goes 432, 393.6 and so on
     * down to 48. pass(600) then lets the row settle.
     */
    private static void swipe(ExpandableListView list, View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f, w = list.getWidth();
        touch(list, MotionEvent.ACTION_DOWN, w * 0.9f, y, t);
        for (int i = 1; i <= 10; i++) touch(list, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.08f), y, t + i * 10);
        touch(list, MotionEvent.ACTION_UP, w * 0.1f, y, t + 120);
        pass(600);
    }

    /**
     * Presses the middle of band index out of 27 equal bands; on a bar 270 high, index 19 presses
     * y = 195.
     */
    private static void letter(StudentInfoActivity s, int index) {
        View bar = s.findViewById(R.id.sidrbar);
        touch(bar, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * (index + 0.5f) / 27, SystemClock.uptimeMillis());
        pass(100);
    }

    // Job 7: students by tab and pinyin letter, side bar, search, call, enrol
    @Test
    public void students() throws Exception {
        // Three more students for coach 1, none enrolled, with ids 211 to 213 and phones ending 20
        // to 22.
        String[] more = {"Tom", "许晴", "杨洋"};
        for (int i = 0; i < more.length; i++) {
            server.state.getJSONArray("students").put(new JSONObject().put("id", 211 + i).put("coachId", 1)
                    .put("stuRealName", more[i]).put("phone", "1391111002" + i).put("path", "").put("regStatus", 0));
        }
        for (int id : new int[] {202, 205}) StubServer.find(server.state.getJSONArray("students"), "id", id).put("path", "/upload/thum/TMP_site21.png");
        StudentInfoActivity s = open(login());
        ExpandableListView list = s.findViewById(R.id.listv);
        // The added students bring the list to 8 letter groups.
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 8);
        assertTrue(visibleTexts(list).startsWith("C\n陈静\n13911110005\n呼叫\n已报名\nH\n黄"));

        // Band 19 is T: the letter dialog shows it and the list jumps to the T group with Tom
        // first.
        letter(s, 19);
        assertEquals("T", ((TextView) s.findViewById(R.id.dialog)).getText().toString());
        assertTrue(visibleTexts(list).startsWith("T\nTom\n"));
        // Band 2 is C, the first group, so the list goes back to position 0.
        letter(s, 2);
        assertEquals(0, list.getFirstVisiblePosition());

        EditText search = s.findViewById(R.id.filter_edit);
        search.setText("李");
        ListView results = s.findViewById(R.id.search_list);
        pass(100);
        assertEquals(1, results.getChildCount());
        Spanned name = (Spanned) ((TextView) results.getChildAt(0).findViewById(R.id.stu_name)).getText();
        ForegroundColorSpan mark = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        // Name, span start and span end in one string: only the first character, the searched 李,
        // is coloured.
        assertEquals("李娜|0|1", name + "|" + name.getSpanStart(mark) + "|" + name.getSpanEnd(mark));
        ImageView photo = results.getChildAt(0).findViewById(R.id.coach_detail_img_photo);
        // -1 means the drawable was not made from a resource, so this is a loaded picture rather
        // than the default student_photo.
        waitUntil(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() == -1);
        search.setText("王");
        pass(100);
        // This result has no picture, so the default student_photo resource is shown.
        assertEquals(R.drawable.student_photo, shadowOf(((ImageView) results.getChildAt(0).findViewById(R.id.coach_detail_img_photo)).getDrawable()).getCreatedFromResId());
        search.setText("李");
        pass(100);
        results.getChildAt(0).findViewById(R.id.stu_ib_call).performClick();
        Intent call = nextStarted();
        // Action and tel: data are joined into one string so both are checked at once.
        assertEquals(Intent.ACTION_CALL + " tel:13911110002", call.getAction() + " " + call.getData());
        search.setText("");
        pass(100);
        assertEquals(View.GONE, results.getVisibility());

        // Child 0 is the C header, so child 1 is the first student row under it, 陈静, with phone
        // 13911110005.
        View row = list.getChildAt(1);
        waitUntil(() -> shadowOf(((ImageView) row.findViewById(R.id.coach_detail_img_photo)).getDrawable()).getCreatedFromResId() == -1);
        row.findViewById(R.id.stu_ib_call).performClick();
        assertEquals("tel:13911110005", nextStarted().getData().toString());
        swipe(list, row);
        // A positive scrollX shows the row has slid left and bared its action.
        assertTrue(row.getScrollX() > 0);
        // Holds the list refresh that follows enrolling, so the list can be checked before that
        // reply comes.
        CountDownLatch reply = new CountDownLatch(1);
        server.route("/cohMobile/queryCoachStuInfoById", r -> {
            reply.await();
            return server.state.getJSONArray("students");
        });
        row.findViewById(R.id.pass_action).performClick();
        JSONObject chen = StubServer.find(server.state.getJSONArray("students"), "id", 205);
        // Enrolling marks student 205 on the server.
        waitUntil(() -> chen.optInt("regStatus") == 1);
        // Even with the refresh held, 陈静 has already left this tab, so the H group now comes
        // first.
        waitUntil(() -> visibleTexts(list).startsWith("H\n黄晓明\n"));
        // The row now at position 1 shows the default photo, not 陈静's loaded picture.
        assertEquals(R.drawable.student_photo, shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.coach_detail_img_photo)).getDrawable()).getCreatedFromResId());

        s.findViewById(R.id.student_old).performClick();
        pass(100);
        String old = visibleTexts(list);
        assertTrue(old, old.startsWith("C\n陈静\n13911110005\n呼叫\n已报名\nS\n孙"));
        // A student enrolled on the server while the refresh is held shows up only when the reply
        // is released.
        server.state.getJSONArray("students").put(new JSONObject().put("id", 220).put("coachId", 1)
                .put("stuRealName", "欧阳娜").put("phone", "13911110030").put("path", "").put("regStatus", 1));
        reply.countDown();
        // The released reply puts the new O group between C and S on the old tab.
        waitUntil(() -> visibleTexts(list).startsWith("C\n陈静\n13911110005\n呼叫\n已报名\nO\n欧阳娜\n"));
    }

    // Enrolling: the old tab's action sends nothing, a failed request shows its toast; a reply with nothing new
    // keeps the groups as they are
    @Test
    public void enrolRules() throws Exception {
        StudentInfoActivity s = open(login());
        ExpandableListView list = s.findViewById(R.id.listv);
        // Without the extra students of the other test there are 5 groups.
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 5);
        // Enrolling now fails on the server side, while the refresh route replies with an empty
        // array.
        server.route("/cohMobile/updateStuEnrollInfoRegStatus", r -> {
            throw new IllegalStateException("down");
        });
        server.route("/cohMobile/queryCoachStuInfoById", r -> new JSONArray());
        s.findViewById(R.id.student_old).performClick();
        pass(500);
        // The old tab still shows its 3 groups after the empty reply.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        list.getChildAt(1).findViewById(R.id.pass_action).performClick();
        pass(500);
        // Enrolling from the old tab sends no request, so no toast appears.
        assertNull(ShadowToast.getTextOfLatestToast());
        s.findViewById(R.id.student_now).performClick();
        pass(500);
        list.getChildAt(1).findViewById(R.id.pass_action).performClick();
        // On the current tab the failed request shows the network-error toast.
        waitUntil(() -> "网络错误，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
