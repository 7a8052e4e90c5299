/*
 * Converts between ArcObjects colours and lists of four Integers in red, green, blue, alpha order.
 * Alpha 0 means the ArcObjects null colour, and any other alpha yields an RGB colour. Static
 * helpers build null, fixed or random colours.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.IRgbColor;
import com.esri.arcgis.display.RgbColor;
import com.tormerel.handler.ISoeContext;

import java.util.ArrayList;
import java.util.List;

class ColorConverter extends ConverterAdapter {
  ColorConverter() {
    super(IColor.class, Integer.class);
  }

  public static IColor nullColor(ISoeContext context) {
    IRgbColor nullColor = context.createObject(IRgbColor.class, RgbColor.class);
    nullColor.setNullColor(true);
    return nullColor;
  }

  public static IColor rgbColor(int r, int g, int b, ISoeContext context) {
    IRgbColor rgbColor = context.createObject(IRgbColor.class, RgbColor.class);
    rgbColor.setRed(r);
    rgbColor.setGreen(g);
    rgbColor.setBlue(b);
    return rgbColor;
  }

  /**
   * Each channel falls in 0 to 254 because Math.random() stays below 1 and the cast truncates;
   * alpha is fixed at 255.
   */
  public static List randomRgbList() {
    List rgba = new ArrayList();
    rgba.add(new Integer((int) (Math.random() * 255.0d)));
    rgba.add(new Integer((int) (Math.random() * 255.0d)));
    rgba.add(new Integer((int) (Math.random() * 255.0d)));
    rgba.add(new Integer(255));
    return rgba;
  }

  final IColor toColor(List colors, ISoeContext context) {
    try {
      // Entries fill from the front and missing ones keep these defaults, so [10, 20] gives red
      // 10, green 20, blue 0, alpha 255. Entries past the fourth are ignored, and a non-Integer
      // entry fails the cast and goes to forwardError.
      final int[] colorInt = { 0, 0, 0, 255 }; // start off black
      if (colors != null) {
        for (int q = 0; q < Math.min(colors.size(), 4); q++) {
          colorInt[q] = (Integer) colors.get(q);
        }
      }
      // Only alpha 0 selects the null colour; any other alpha is dropped, since only the three
      // channels are set.
      if (colorInt[3] == 0) {
        return nullColor(context);
      } else {
        IRgbColor rgbColor = context.createObject(IRgbColor.class, RgbColor.class);
        rgbColor.setRed(colorInt[0]);
        rgbColor.setGreen(colorInt[1]);
        rgbColor.setBlue(colorInt[2]);
        return rgbColor;
      }
    } catch (Exception ioe) {
      throw forwardError(ioe);
    }
  }

  final List toRgbList(IColor color) {
    try {
      int alphaInt = 255;
      if (color.isNullColor())
        alphaInt = 0;
      // Red is taken from the low byte, then green, then blue, so 0x00FF8040 unpacks to red 0x40,
      // green 0x80 and blue 0xFF.
      int rawRgbInt = color.getRGB();
      int redInt = rawRgbInt & 0xFF;
      int greenInt = (rawRgbInt >> 8) & 0xFF;
      int blueInt = (rawRgbInt >> 16) & 0xFF;
      List arr = new ArrayList();
      arr.add(new Integer(redInt));
      arr.add(new Integer(greenInt));
      arr.add(new Integer(blueInt));
      arr.add(new Integer(alphaInt));
      return arr;
    } catch (Exception ioe) {
      throw reverseError(ioe);
    }
  }
}
