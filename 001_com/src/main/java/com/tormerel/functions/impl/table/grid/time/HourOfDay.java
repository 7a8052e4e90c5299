package com.tormerel.functions.impl.table.grid.time;

/**
 * Hour of the day (0 to 23) as a comparable column key of a table.
 */
public final class HourOfDay implements Comparable<HourOfDay> {

   /**
    * One shared instance per hour, so of never allocates.
    */
   private static final HourOfDay[] HOURS = new HourOfDay[24];

   static {
      for (int i = 0; i < HOURS.length; i++) {
         HOURS[i] = new HourOfDay(i);
      }
   }

   private final int hour;

   private HourOfDay(int hour) {
      this.hour = hour;
   }

   /**
    * @param hour hour of the day, 0 to 23
    * @return the hour
    * @throws IllegalArgumentException if the hour is out of range
    */
   public static HourOfDay of(int hour) {
      // HOURS has 24 entries, so valid hours are 0 to 23.
      if (hour < 0 || hour >= HOURS.length) {
         throw new IllegalArgumentException("hour of day out of range: " + hour);
      }
      return HOURS[hour];
   }

   public int getHour() {
      return hour;
   }

   @Override
   public int compareTo(HourOfDay other) {
      return Integer.compare(hour, other.hour);
   }

   @Override
   public boolean equals(Object obj) {
      return obj instanceof HourOfDay && ((HourOfDay) obj).hour == hour;
   }

   @Override
   public int hashCode() {
      // The hash is the hour itself, consistent with equals.
      return hour;
   }

   /**
    * @return the hour with two digits, e.g. "07"
    */
   @Override
   public String toString() {
      return String.format("%02d", hour);
   }
}
