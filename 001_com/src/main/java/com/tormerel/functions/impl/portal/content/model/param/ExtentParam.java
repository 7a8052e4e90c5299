package com.tormerel.functions.impl.portal.content.model.param;

import java.util.Locale;

/**
 * Value of the portal's extent parameter of an item: the corners of the bounding box written as
 * "xmin,ymin,xmax,ymax".
 */
public class ExtentParam
{
   private final Double xmin;

   private final Double ymin;

   private final Double xmax;

   private final Double ymax;

   public ExtentParam(Double xmin, Double ymin, Double xmax, Double ymax)
   {
      this.xmin = xmin;
      this.ymin = ymin;
      this.xmax = xmax;
      this.ymax = ymax;
   }

   public Double getXmin()
   {
      return xmin;
   }

   public Double getYmin()
   {
      return ymin;
   }

   public Double getXmax()
   {
      return xmax;
   }

   public Double getYmax()
   {
      return ymax;
   }

   /**
    * @return the bounding box as the request parameter value, with a dot as decimal separator
    */
   public String getValue()
   {
      // Each Double is printed by %s as its toString, e.g. (2600000.5, 1200000.0, 2601000.0,
      // 1200500.0) gives "2600000.5,1200000.0,2601000.0,1200500.0". Values from 10^7 upward come
      // out in exponent form, such as "1.0E7", and a null corner comes out as "null".
      return String.format(Locale.ROOT, "%s,%s,%s,%s", xmin, ymin, xmax, ymax);
   }

   @Override
   public String toString()
   {
      return getValue();
   }
}
