/*
 * Computes how many length units one dot covers at low resolution for a projected spatial
 * reference and a dot size. The value is rounded to a number of decimals that follows its
 * magnitude, so that it can be matched despite small numerical differences. forReference returns
 * null for geographic or unknown references, so callers must handle a missing tolerance.
 */
package com.tormerel.functions.impl.querying;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;

public class ResolutionTolerance {
   private static final int BASE = 10;
   
   private final double dotSize;
   private final double unitsPerDot;
   private final int precision;
   
   private ResolutionTolerance(double dotSize, double unitsPerDot, int precision) {
      this.dotSize = dotSize;
      this.unitsPerDot = unitsPerDot;
      this.precision = precision;
   }
   
   public double getUnitsPerDot() {
      return unitsPerDot;
   }
   
   public int getPrecision() {
      return precision;
   }
   
   public static ResolutionTolerance forReference(ISpatialReference reference, double dotSize) {
      ResolutionTolerance result;
      
      if (reference.isGeographicSystem() || reference.isUnknown()) {
         result = null;
      } else {
         double unitsPerDot = UnitUtil.getUnitsPerDot(Resolution.LOW, reference.getLengthUnit(), dotSize);
         // Round the resolution tolerance for the relate a bit so that it can be matched even with numerical inaccuracies
         int precision = (int) Math.max(0d, Math.ceil(Math.log10(unitsPerDot) * -1d));
         double base = Math.pow(BASE, precision);
         // Continuing the example, 0.0254 × 100 rounds to 3, and 3 / 100 gives 0.03; with
         // precision 0, a value of 2.6 becomes 3.
         double round = Math.round(unitsPerDot * base) / base;
         result = new ResolutionTolerance(dotSize, round, precision);
      }
      
      return result;
   }
}
