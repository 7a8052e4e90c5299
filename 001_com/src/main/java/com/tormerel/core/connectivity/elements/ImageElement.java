/*
 * Node describing an image extract option. The two factories build it from an extract profile:
 * identifier and name become value and label, the X and Y of the profile's low-resolution center
 * become width and height, and the profile's names are joined with "|" into extractFormats. The
 * public constructor instead makes a plain node carrying only the default-hires flag.
 */
package com.tormerel.core.connectivity.elements;

import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.impl.output.OutputTemplate;
import com.tormerel.functions.impl.extract.AbstractExtractProfile;
import com.tormerel.functions.impl.extract.ConfigExtractProfile;
import com.tormerel.functions.impl.extract.RasterExtractProfile;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ImageElement extends ElementNode {

  private final Integer width;
  private final Integer height;
  private final String extractFormats;
  private final boolean isDefaultHires;

  /**
   * Private, so profile-based instances come only from fromGroup and fromFeature; isDefaultHires
   * is always false for them.
   */
  private ImageElement(AbstractExtractProfile extractProfile, String extractFormats) {
    super(extractProfile.getIdentifier(), extractProfile.getName());
    this.width = getAxisValue(extractProfile, EAxis.X);
    this.height = getAxisValue(extractProfile, EAxis.Y);
    this.isDefaultHires = false;
    this.extractFormats = extractFormats;
  }

  public ImageElement(Object value, String label, boolean isDefaultHires) {
    super(value, label);
    this.isDefaultHires = isDefaultHires;

    // Width, height and formats are null for nodes built this way, so callers reading them must
    // handle null.
    this.width = null;
    this.height = null;
    this.extractFormats = null;
  }

  public Integer getWidth() {
    return this.width;
  }

  public Integer getHeight() {
    return this.height;
  }

  public boolean isDefaultHires() {
    return this.isDefaultHires;
  }

  /**
   * Group profiles get their names joined with joinStrings, feature profiles with joinFormats;
   * both produce the same pipe-joined form.
   */
  public static ImageElement fromGroup(ConfigExtractProfile configExtractProfile) {
    String formats = joinStrings(configExtractProfile.getNames());
    return new ImageElement(configExtractProfile, formats);
  }

  public static ImageElement fromFeature(RasterExtractProfile rasterExtractProfile) {
    String formats = joinFormats(rasterExtractProfile.getNames());
    return new ImageElement(rasterExtractProfile, formats);
  }

  public String getExtractFormats() {
    return this.extractFormats;
  }

  /**
   * Returns 0 when the template has no low-resolution center; otherwise the axis value is cast to
   * Integer, so a coordinate value of another type throws ClassCastException.
   */
  private static int getAxisValue(OutputTemplate<?, ?> template, EAxis axis) {
    int value = 0;
    ICoordinate c = template.getCenter(Resolution.LOW);
    if (c != null) {
      value = (Integer) c.getValue(axis);
    }
    return value;
  }

  /**
   * Example: [png, jpg] gives "png|jpg", a single entry gives just that entry, and an empty list
   * gives an empty string.
   */
  private static String joinFormats(List<String> formats) {
    StringBuilder formatBuilder = new StringBuilder();
    for (String format : formats) {
      // A separator goes in only once something has been written, so there is no leading or
      // trailing pipe.
      if (formatBuilder.length() > 0) {
        formatBuilder.append("|");
      }
      formatBuilder.append(format);
    }
    return formatBuilder.toString();
  }

  private static String joinStrings(List<String> strings) {
    StringBuilder stringBuilder = new StringBuilder();
    for (String string : strings) {
      if (stringBuilder.length() > 0) {
        stringBuilder.append("|");
      }
      stringBuilder.append(string);
    }
    return stringBuilder.toString();
  }

  @Override
  public String toString() {
    ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    tsb.appendSuper(super.toString());
    tsb.append("width", this.width);
    tsb.append("height", this.height);
    tsb.append("extractFormats", this.extractFormats);
    tsb.append("isDefaultHires", this.isDefaultHires);
    return tsb.toString();
  }
}
