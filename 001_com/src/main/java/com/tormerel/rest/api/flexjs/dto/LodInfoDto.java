package com.tormerel.rest.api.flexjs.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Immutable level of detail of a tile cache: its index, the map units per pixel and the scale.
 * Two levels with equal values are equal.
 */
public class LodInfoDto {
  @Expose
  @SerializedName("level")
  private final int level;

  @Expose
  @SerializedName("resolution")
  private final double resolution;

  @Expose
  @SerializedName("scale")
  private final double scale;

  public LodInfoDto(int level, double resolution, double scale) {
    this.level = level;
    this.resolution = resolution;
    this.scale = scale;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof LodInfoDto)) {
      return false;
    }
    LodInfoDto other = (LodInfoDto) obj;
    // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0. This matches the Double
    // hash codes that Objects.hash uses, so equal levels always hash alike.
    return level == other.level
        && Double.compare(resolution, other.resolution) == 0
        && Double.compare(scale, other.scale) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(level, resolution, scale);
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.append("level", level);
    builder.append("resolution", resolution);
    builder.append("scale", scale);
    return builder.toString();
  }
}
