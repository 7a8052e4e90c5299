/*
 * Ranks levels by a number where lower is more severe; ARootLog.isLoggable admits a message when
 * its number is at most its category's, so DEBUG (100) passes only under a DEBUG setting.
 */
package com.tormerel.log;

import com.tormerel.anno.ClassInfo;

@ClassInfo(uid = "55760689-b512-44b3-a930-a92e4a772fcf",
version = "105.0.2.201901250918",
callback = false)
public enum ELogLevel
{
   SEVERE(1),
   WARNING(2),
   INFO(3),
   FINE(4),
   VERBOSE(5),
   DEBUG(100);

   private final int esriLevel;

   private ELogLevel(final int _esriLevel)
   {
      this.esriLevel = _esriLevel;
   }

   public int getEsriLevel()
   {
      return this.esriLevel;
   }
}
