/*
 * Holds the tile scheme of a cached map service for JSON output through Gson. Each exposed field
 * is written under the key in its SerializedName, and the level list is written as "lods". Scalar
 * values and references are filled by plain setters, levels are appended one by one through
 * addLodInfo, and toString lists every field for logging.
 */
package com.tormerel.rest.api.flexjs.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.LinkedHashSet;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class TileInfoDto {
  @Expose
  @SerializedName("rows")
  private int rows;
  @Expose
  @SerializedName("cols")
  private int cols;
  @Expose
  @SerializedName("dpi")
  private double dpi;
  @Expose
  @SerializedName("format")
  private ERestMediaFormatDto format;
  @Expose
  @SerializedName("compressionQuality")
  private int compressionQuality;
  @Expose
  @SerializedName("origin")
  private OriginDto origin;
  @Expose
  @SerializedName("spatialReference")
  private SpatialReferenceDto spatialReference;
  /**
   * Stays null until the first non-null level arrives. After that it is a LinkedHashSet, so levels
   * keep the order they were added in, and a level equal to one already held is dropped.
   */
  @Expose
  @SerializedName("lods")
  private Collection<LodInfoDto> lodInfos;

  public void setRows(int rows) {
    this.rows = rows;
  }

  public void setCols(int cols) {
    this.cols = cols;
  }

  public void setDpi(double dpi) {
    this.dpi = dpi;
  }

  public void setFormat(ERestMediaFormatDto format) {
    this.format = format;
  }

  public void setCompressionQuality(int compressionQuality) {
    this.compressionQuality = compressionQuality;
  }

  public void setOrigin(OriginDto origin) {
    this.origin = origin;
  }

  public void setSpatialReference(SpatialReferenceDto spatialReference) {
    this.spatialReference = spatialReference;
  }

  /**
   * Null levels are skipped, so callers may pass results straight through without checking them.
   */
  public void addLodInfo(LodInfoDto lodInfo) {
    if (lodInfo == null) {
      return;
    }
    if (this.lodInfos == null) {
      this.lodInfos = new LinkedHashSet<>();
    }
    this.lodInfos.add(lodInfo);
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.append("rows", rows);
    builder.append("cols", cols);
    builder.append("dpi", dpi);
    builder.append("format", format);
    builder.append("compressionQuality", compressionQuality);
    builder.append("origin", origin);
    builder.append("spatialReference", spatialReference);
    builder.append("lodInfos", lodInfos);
    return builder.toString();
  }
}
