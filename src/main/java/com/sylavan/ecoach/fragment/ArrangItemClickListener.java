/*
 * Handles taps on the arrangement message list. Only the first data row opens CalendarActivity,
 * with a booking range that starts today. Every other row is ignored.
 */
package com.sylavan.ecoach.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.ui.appointment.CalendarActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

class ArrangItemClickListener implements AdapterView.OnItemClickListener
{
    final ArrangMessageFragment fragment;

    ArrangItemClickListener(ArrangMessageFragment messageFragment)
    {
        fragment = messageFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // 减去下拉刷新列表的头部
        int index = position - 1;
        // Only index 0 is handled, which is list position 1, the first row after the header.
        switch (index)
        {
            case 0:
                //进行预约
                Calendar cal = GregorianCalendar.getInstance(Locale.CHINA);
                // Locale.US keeps the yyyy-MM-dd text independent of the device language.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                String startDate = sdf.format(cal.getTime());
                // The range counts today as its first day; for example, a limit of 7 moves the
                // calendar forward 6 days, so start and end span 7 calendar days.
                cal.add(Calendar.DAY_OF_MONTH, fragment.getResources().getInteger(R.integer.calendar_appoint_datelimit) - 1);
                String endDate = sdf.format(cal.getTime());
                Intent intent = CalendarActivity.newIntent(fragment.getActivity().getApplicationContext() ,startDate, endDate, 1);
                fragment.startActivity(intent);
                break;
            default:
                break;
        }

    }
}
