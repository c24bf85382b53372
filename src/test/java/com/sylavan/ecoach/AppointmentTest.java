/*
 * Drives the coach's appointment screens against a stub server. It covers the booking calendar and
 * its per-day student list, calling a student, the general and per-day lesson limits, failures
 * while the server is down, and the daily reminder. Helpers find views by id, read texts, tap
 * calendar cells and open setting screens through the settings dialog. The checks read both the
 * screens and the stub server's state.
 */
package com.sylavan.ecoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.sylavan.ecoach.ui.MainActivity;
import com.sylavan.ecoach.ui.appointment.AppointSettingActivity;
import com.sylavan.ecoach.ui.appointment.CalendarActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import stubserver.StubServer;

/**
 * Every test runs on a tall 360 by 1400 dp screen. students() reads only the texts shown, so the
 * list height bounds what it can check.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class AppointmentTest extends ServerTestBase {
    /**
     * Server field names in the same order as the edit fields in EDITS, so index i of one array
     * matches index i of the other.
     */
    private static final String[] LIMITS = {"km2MorningLessonLimit", "km2AfternoonLessonLimit", "km2EveningLessonLimit",
            "km3MorningLessonLimit", "km3AfternoonLessonLimit", "km3EveningLessonLimit"};
    private static final int[] EDITS = {R.id.booksetting_edit_sub2_amnum, R.id.booksetting_edit_sub2_pmnum, R.id.booksetting_edit_sub2_nightnum,
            R.id.booksetting_edit_sub3_amnum, R.id.booksetting_edit_sub3_pmnum, R.id.booksetting_edit_sub3_nightnum};

    /**
     * Returns the date offset days from now in the US locale; day(1, "d") is tomorrow's day of the
     * month.
     */
    private static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    private static CalendarActivity openCalendar() {
        MainActivity main = login();
        main.findViewById(R.id.main_menu_appoint).performClick();
        CalendarActivity cal = follow();
        // Returns only once the list has rows, so each test starts with bookings loaded.
        waitUntil(() -> list(cal).getCount() > 0);
        return cal;
    }

    private static ExpandableListView list(Activity a) {
        return (ExpandableListView) a.findViewById(R.id.calendar_list_appoint);
    }

    private static String students(Activity a) {
        ExpandableListView list = list(a);
        // Every group is expanded and given time to lay out, because collapsed groups show only
        // their headers.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) list.expandGroup(g);
        pass(100);
        return visibleTexts(list);
    }

    private static View cell(Activity a, int day) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.calendar_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the page whose left edge equals the pager's scroll offset is the one on screen;
            // neighbouring pages kept as children are skipped. Returns null if no cell shows that
            // day number.
            if (pager.getChildAt(i).getLeft() != pager.getScrollX()) continue;
            GridView grid = (GridView) pager.getChildAt(i).findViewById(R.id.gridview);
            for (int p = 0; p < grid.getChildCount(); p++) {
                if (((TextView) grid.getChildAt(p).findViewById(R.id.day)).getText().toString().equals(day + "")) return grid.getChildAt(p);
            }
        }
        return null;
    }

    private static void tap(View cell) {
        GridView grid = (GridView) cell.getParent();
        // performItemClick needs the adapter position, so the child index is offset by the first
        // visible position.
        int p = grid.indexOfChild(cell) + grid.getFirstVisiblePosition();
        grid.performItemClick(cell, p, p);
    }

    private static <T extends Activity> T option(Activity cal, int id) {
        // Opens the settings dialog and clicks one of its options. The type of the returned
        // activity comes from the caller's assignment.
        cal.findViewById(R.id.calendar_btn_setting).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.findViewById(id).performClick();
        return follow();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // Job 1: the calendar with the day's booked students
    @Test
    public void calendarShowsBookingsOfTheTappedDay() {
        CalendarActivity cal = openCalendar();
        // The calendar opens on the current month with tomorrow selected, so the first list holds
        // tomorrow's students and not today's.
        assertEquals(day(0, "yyyy/MM"), text(cal, R.id.calendar_tv_month));
        String tomorrow = students(cal);
        assertTrue(tomorrow, tomorrow.contains("刘洋") && tomorrow.contains("13911110002") && tomorrow.contains("黄晓明") && !tomorrow.contains("张伟"));
        // Group and slot texts put the count on its own line: three students for subject two, two
        // of them in the morning slot.
        assertTrue(tomorrow, tomorrow.contains("科目二\n共3人") && tomorrow.contains("上午 08:00-12:00\n2人"));
        int today = Integer.parseInt(day(0, "d"));
        assertEquals("今日", ((TextView) cell(cal, today).findViewById(R.id.day_bottomtv)).getText().toString());
        // The check on tomorrow's cell is skipped at month end, when tomorrow falls on the next
        // page.
        if (day(1, "MM").equals(day(0, "MM"))) assertTrue(cell(cal, today + 1).findViewById(R.id.day).isSelected());
        // Picks a day outside the bookable range: day 1 whenever today is later, otherwise day 28.
        // That day must show disabled and grey and must ignore a tap.
        int out = today > 1 ? 1 : 28;
        TextView outside = (TextView) cell(cal, out).findViewById(R.id.day);
        assertFalse(outside.isEnabled());
        assertEquals(cal.getResources().getColor(R.color.color_calendar_gray_line), outside.getCurrentTextColor());
        tap(cell(cal, out));
        pass(200);
        assertFalse(cell(cal, out).findViewById(R.id.day).isSelected());
        // Tapping today reloads the list with today's students in place of tomorrow's.
        tap(cell(cal, today));
        waitUntil(() -> students(cal).contains("张伟"));
        assertTrue(students(cal).contains("陈静") && !students(cal).contains("刘洋"));
        // The toggle hides the list and relabels itself, and a second click shows the list again.
        cal.findViewById(R.id.calendar_tv_toggle).performClick();
        assertEquals(View.GONE, list(cal).getVisibility());
        assertEquals("显示", text(cal, R.id.calendar_tv_toggle));
        cal.findViewById(R.id.calendar_tv_toggle).performClick();
        assertEquals(View.VISIBLE, list(cal).getVisibility());
        cal.findViewById(R.id.calendar_btn_next).performClick();
        pass(500);
        assertEquals(month(1), text(cal, R.id.calendar_tv_month));
        // Two steps back from next month land on the previous month.
        cal.findViewById(R.id.calendar_btn_prev).performClick();
        cal.findViewById(R.id.calendar_btn_prev).performClick();
        pass(500);
        assertEquals(month(-1), text(cal, R.id.calendar_tv_month));
    }

    // Job 1 again after the screen is recreated, as on rotation: the pages keep their month and their taps
    @Test
    public void calendarKeepsWorkingWhenRecreated() {
        login().findViewById(R.id.main_menu_appoint).performClick();
        // The activity is built from the intent the menu click started, so recreate can run on it
        // as it would on rotation.
        ActivityController<CalendarActivity> ctl = Robolectric.buildActivity(CalendarActivity.class, nextStarted()).setup();
        waitUntil(() -> list(ctl.get()).getCount() > 0);
        CalendarActivity cal = ctl.recreate().get();
        waitUntil(() -> list(cal).getCount() > 0);
        assertEquals(day(0, "yyyy/MM"), text(cal, R.id.calendar_tv_month));
        // After recreation, tapping today must still load today's students.
        tap(cell(cal, Integer.parseInt(day(0, "d"))));
        waitUntil(() -> students(cal).contains("张伟"));
    }

    /**
     * Returns the month n months from the current one, in the header's yyyy/MM form.
     */
    private static String month(int n) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, 1);
        c.add(Calendar.MONTH, n);
        return new SimpleDateFormat("yyyy/MM", Locale.US).format(c.getTime());
    }

    // Job 2: calling a student from the day's list
    @Test
    public void callsABookedStudent() {
        CalendarActivity cal = openCalendar();
        students(cal);
        ExpandableListView list = list(cal);
        View call = null;
        // Looks for the call button whose row shows the wanted student. If no row matches, call
        // stays null and performClick fails the test.
        for (View v : list.getTouchables()) {
            if (v.getId() == R.id.lisitem_calendar_imgbtn_call && visibleTexts((View) v.getParent()).contains("刘洋")) call = v;
        }
        call.performClick();
        // The button must start ACTION_CALL with that student's tel: Uri.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13911110004", dial.getDataString());
    }

    // Job 3: general lesson limits
    @Test
    public void changesGeneralLimits() throws Exception {
        AppointSettingActivity set = option(openCalendar(), R.id.setting_one);
        // Waits for the loaded config, where subject two's morning limit is 4.
        waitUntil(() -> text(set, R.id.booksetting_edit_sub2_amnum).equals("4"));
        assertEquals("08:00-12:00", text(set, R.id.booksetting_tv_amtime_sub3));
        // Each total sums a subject's three slots: 10 for subject two and 6 for subject three.
        assertEquals("共10人", text(set, R.id.booksetting_limit_sub2));
        assertEquals("共6人", text(set, R.id.booksetting_limit_sub3));
        EditText am = (EditText) set.findViewById(R.id.booksetting_edit_sub2_amnum);
        am.requestFocus();
        am.setText("6");
        // Focus moves on before the total is checked, because the test counts on leaving the field
        // to refresh it: 10 - 4 + 6 = 12.
        set.findViewById(R.id.booksetting_edit_sub3_nightnum).requestFocus();
        assertEquals("共12人", text(set, R.id.booksetting_limit_sub2));
        ((EditText) set.findViewById(R.id.booksetting_edit_sub3_nightnum)).setText("1");
        set.findViewById(R.id.booksetting_btn_submit).performClick();
        waitUntil(set::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The stub server's config for coach 1 must hold both edits, while the untouched afternoon
        // limit stays 4.
        JSONObject c = StubServer.find(server.state.getJSONArray("appointConfigs"), "coachId", 1);
        assertEquals(6, c.getInt("km2MorningLessonLimit"));
        assertEquals(1, c.getInt("km3EveningLessonLimit"));
        assertEquals(4, c.getInt("km2AfternoonLessonLimit"));
    }

    // Rules: a failed load or save leaves the settings screen usable and open
    @Test
    public void failedSettingRequests() {
        CalendarActivity cal = openCalendar();
        // With the server stopped, loading fails with the no-config toast and leaves no dialog
        // showing.
        server.stop();
        AppointSettingActivity set = option(cal, R.id.setting_one);
        waitUntil(() -> set.getString(R.string.str_appointsetting_err_noconfig).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Saving fails too, and the screen stays open with no dialog showing.
        set.findViewById(R.id.booksetting_btn_submit).performClick();
        pass(1000);
        assertFalse(set.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // Job 4: lesson limits for the chosen date
    @Test
    public void changesLimitsOfTheChosenDay() throws Exception {
        CalendarActivity cal = openCalendar();
        tap(cell(cal, Integer.parseInt(day(0, "d"))));
        waitUntil(() -> students(cal).contains("张伟"));
        AppointSettingActivity set = option(cal, R.id.setting_two);
        // The per-day screen loads today's limits because today was tapped first; subject three's
        // morning value of 3 marks the load as done.
        waitUntil(() -> text(set, R.id.booksetting_edit_sub3_amnum).equals("3"));
        // The fields get 1 to 6 in EDITS order, so LIMITS[i] must come back as i + 1.
        for (int i = 0; i < EDITS.length; i++) ((EditText) set.findViewById(EDITS[i])).setText("" + (i + 1));
        set.findViewById(R.id.booksetting_btn_submit).performClick();
        waitUntil(set::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JSONObject a = StubServer.find(server.state.getJSONArray("courseArrangements"), "time", day(0, "yyyy-MM-dd"));
        for (int i = 0; i < LIMITS.length; i++) assertEquals(i + 1, a.getInt(LIMITS[i]));
        // A per-day change must leave the general config unchanged.
        assertEquals(4, StubServer.find(server.state.getJSONArray("appointConfigs"), "coachId", 1).getInt("km2MorningLessonLimit"));
        AppointSettingActivity again = option(cal, R.id.setting_two);
        // Reopening shows the saved values: subject three's evening field is 6, and subject two's
        // total is 1 + 2 + 3 = 6.
        waitUntil(() -> text(again, R.id.booksetting_edit_sub3_nightnum).equals("6"));
        assertEquals("共6人", text(again, R.id.booksetting_limit_sub2));
    }

    // Job 5: the daily reminder
    @Test
    public void dailyReminderOpensTheCalendar() throws Exception {
        login();
        Context ctx = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Login schedules a daily repeating alarm whose saved intent carries the ALARM_RECEIVER
        // action.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals("android.intent.action.ALARM_RECEIVER", shadowOf(alarm.operation).getSavedIntent().getAction());
        // Firing the alarm must post notification 1, whose content intent opens the calendar.
        alarm.operation.send();
        pass(100);
        Notification n = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("请注意查看您明天的约课情况", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(CalendarActivity.class.getName(), open.getComponent().getClassName());
        int limit = ctx.getResources().getInteger(R.integer.calendar_appoint_datelimit);
        assertEquals(day(0, "yyyy-MM-dd"), open.getStringExtra("startDay"));
        // The range runs from today to limit - 1 days ahead; a limit of 7 ends six days ahead.
        assertEquals(day(limit - 1, "yyyy-MM-dd"), open.getStringExtra("endDay"));
        CalendarActivity cal = open(open);
        waitUntil(() -> list(cal).getCount() > 0);
        // The calendar opened from the reminder still lists tomorrow's students.
        assertTrue(students(cal).contains("刘洋"));
    }
}
