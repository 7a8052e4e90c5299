package com.tormerel.functions.impl.table.cell;

import com.tormerel.functions.impl.table.grid.time.HourOfDay;
import com.tormerel.functions.impl.tracking.TrackingColumn;
import com.tormerel.functions.impl.tracking.TrackingRow;

import java.util.Date;

/**
 * {@link TableCell} that uses the date and hour-of-day values of tracked sessions to display them in a combined table.
 */
public class DateTimeCell extends TableCell<Integer> {
   private final Date date;
   private final HourOfDay hour;

   /**
    * @param row the {@link TrackingRow} the date- and time-values are fetched from
    * @param hasTime determines whether the method fetches the time value too or leaves it unset
    */
   public static DateTimeCell fromRow(TrackingRow row, boolean hasTime) {
      Integer hour = null;

      // Without time the hour stays null, so the column key is null and cells compare by date
      // only.
      if (hasTime) {
         // The row must deliver an Integer for the hour column; another type throws here.
         hour = (Integer) row.getValue(TrackingColumn.HOUR);
      }

      return new DateTimeCell((Date) row.getValue(TrackingColumn.DATE), hour);
   }

   private DateTimeCell(Date date, Integer hourOfDay) {
      this.date = date;

      if (hourOfDay == null) {
         this.hour = null;
      } else {
         // The hour is wrapped so it can serve as a comparable column key.
         this.hour = HourOfDay.of(hourOfDay);
      }
   }

   public Date getDate() {
      return date;
   }

   public HourOfDay getHour() {
      return hour;
   }

   @Override
   public Comparable getLineKey() {
      return getDate();
   }

   @Override
   public Comparable getColumnKey() {
      return getHour();
   }

}
