/*
 * Holds a label and optional maximum image width and height on top of the inherited per-node
 * instance bounds, and renders only the parts that are set. hasAnyLimit decides whether anything
 * is set, describe turns the set parts into a short one-line form or null, and toString wraps that
 * form in a multi-line rendering. The inherited minimum and maximum instance counts play no part
 * in the check or in either text form.
 */
package com.tormerel.functions.geoserver.agsrest.cluster;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ImageSizeLimits extends NodeInstanceBounds
{
  private String label;
  private Integer maxImageWidth;
  private Integer maxImageHeight;

  public String getLabel() {
    return this.label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public Integer getMaxImageWidth() {
    return this.maxImageWidth;
  }

  public void setMaxImageWidth(Integer maxImageWidth) {
    this.maxImageWidth = maxImageWidth;
  }

  public Integer getMaxImageHeight() {
    return this.maxImageHeight;
  }

  public void setMaxImageHeight(Integer maxImageHeight) {
    this.maxImageHeight = maxImageHeight;
  }

  /**
   * A label counts only when it holds non-whitespace text, so a label of "  " with both sizes null
   * gives false.
   */
  public boolean hasAnyLimit() {
    return (StringUtils.isNotBlank(this.label)) || (this.maxImageWidth != null) || (this.maxImageHeight != null);
  }

  public String describe()
  {
    if (!hasAnyLimit()) {
      return null;
    }
    // Each part is appended only when set; the label goes in under an empty field name, ahead of
    // the two sizes.
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    if (StringUtils.isNotBlank(this.label))
      builder.append("", this.label);
    if (this.maxImageWidth != null) {
      builder.append("maxImageWidth", this.maxImageWidth);
    }
    if (this.maxImageHeight != null) {
      builder.append("maxImageHeight", this.maxImageHeight);
    }
    return builder.toString();
  }

  @Override
  public String toString()
  {
    // When nothing is set, describe returns null and that null is what gets appended here.
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.append(describe());
    return builder.toString();
  }
}
