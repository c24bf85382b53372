/*
 * Styles calendar day cells from a list of maps, each carrying an integer "status" that sets the
 * cell's enabled, selected and color state, and moves the one selection between days. selectDay
 * rewrites status values in place and asks for a redraw. getView then reads each status back and
 * applies the style, recording the selected row as it draws. selectedStatus keeps a day's status
 * from before it became 1, so the next selectDay can put it back.
 */
package com.sylavan.ecoach.ui.appointment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.sylavan.ecoach.R;

import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class CalendarDayAdapter extends SimpleAdapter {
   private Context context;
   private List items;
   /**
    * Row last drawn as selected; -1 until a selected row, or an auto-selected today, has been
    * drawn.
    */
   private int selectedPosition = -1;
   /**
    * Status the selected row had before being set to 1, written back when the selection moves.
    */
   private int selectedStatus = 0;
   /**
    * Mode 1 stops today from being selected automatically.
    */
   private int mode;

   public CalendarDayAdapter(Context context, List items, int resource, String[] from,
         int[] to, int mode) {
      super(context, items, resource, from, to);
      this.items = items;
      this.context = context;
      this.mode = mode;
   }

   // status: -2 today (not selectable), -1 disabled, 0 normal, 1 selected, 2 today
   private void applyDayStyle(TextView tvBottom, TextView tvDay, int status,
         int position) {
      switch (status) {
      case -2:
         tvDay.setEnabled(false);
         tvDay.setSelected(false);
         tvDay.setTextColor(context.getResources().getColor(
               R.color.color_calendar_gray_line));
         tvDay.setBackgroundResource(R.drawable.bkg_calendar_circle_today_notoption);
         tvBottom.setText("今日");
         tvBottom.setTextColor(context.getResources().getColor(
               R.color.color_calendar_title_background));
         break;
      case -1:
         tvDay.setEnabled(false);
         tvDay.setSelected(false);
         tvDay.setBackgroundColor(Color.TRANSPARENT);
         tvDay.setTextColor(context.getResources().getColor(
               R.color.color_calendar_gray_line));
         break;
      case 0:
         tvDay.setEnabled(true);
         tvDay.setSelected(false);
         break;
      case 1:
         tvDay.setEnabled(true);
         tvDay.setSelected(true);
         selectedPosition = position;
         break;
      case 2:
         tvDay.setEnabled(true);
         tvDay.setBackgroundResource(R.drawable.bkg_calendar_today);
         // Today is auto-selected only if nothing is selected yet and mode is not 1. For example,
         // with today at row 5, no choice made and mode 0, row 5 is drawn selected and
         // selectedStatus becomes 2.
         if (selectedPosition != -1 || mode == 1) {
            tvDay.setSelected(false);
         } else {
            tvDay.setSelected(true);
            selectedPosition = position;
            selectedStatus = 2;
         }

         tvBottom.setText("今日");
         tvBottom.setTextColor(context.getResources().getColor(
               R.color.color_calendar_title_background));
         break;
      default:
         break;
      }

   }

   /**
    * Trace: today at row 5 was auto-selected, then selectDay(3) on a status-0 row writes 2 back to
    * row 5, saves 0, and sets row 3 to 1. selectedPosition only becomes 3 when row 3 is next
    * drawn.
    */
   public void selectDay(int index) {
      if (selectedPosition != -1) {
         ((Map) items.get(selectedPosition)).put("status", selectedStatus);
      }
      selectedStatus = Integer.parseInt(((Map) items.get(index)).get("status")
            .toString());
      ((Map) items.get(index)).put("status", 1);
      notifyDataSetChanged();
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      View view = super.getView(position, convertView, parent);
      TextView tvDay = (TextView) view.findViewById(R.id.day);
      TextView tvBottom = (TextView) view.findViewById(R.id.day_bottomtv);
      // The status is parsed from its string form, so Integer and String values both work;
      // non-numeric text throws NumberFormatException.
      int status = Integer.parseInt(((Map) items.get(position)).get("status")
            .toString());
      applyDayStyle(tvBottom, tvDay, status, position);
      // The row's backing map becomes the view's tag, so code holding the view can reach that
      // day's data.
      view.setTag(items.get(position));
      return view;
   }
}
