package com.tormerel.rest.api.webauthor.printing.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;

/**
 * One print template: its name and, where the server tells them, its size and whether it has a
 * legend or an overview map.
 */
public class PrintTemplateDto {

  @Expose
  @SerializedName("name")
  @Schema(example = "A4 Landscape")
  private String name;

  /** Width of the page (GP) or of the map frame in pixels (SOE). */
  @Expose
  @SerializedName("width")
  private Double width;

  /**
   * Height in the same unit as width, and null exactly when width is null.
   */
  @Expose
  @SerializedName("height")
  private Double height;

  /**
   * Null means unknown. Only the GP templates set it.
   */
  @Expose
  @SerializedName("hasLegend")
  private Boolean hasLegend;

  /**
   * Null means unknown. Only the SOE templates set it, and only for layouts with layout info.
   */
  @Expose
  @SerializedName("hasOverviewMap")
  private Boolean hasOverviewMap;

  public PrintTemplateDto() {
  }

  public PrintTemplateDto(final String name, final Double width, final Double height) {
    this.name = name;
    this.width = width;
    this.height = height;
  }

  @XmlElement(name = "name")
  public String getName() {
    return name;
  }

  @XmlElement(name = "width")
  public Double getWidth() {
    return width;
  }

  @XmlElement(name = "height")
  public Double getHeight() {
    return height;
  }

  @XmlElement(name = "hasLegend")
  public Boolean getHasLegend() {
    return hasLegend;
  }

  public void setHasLegend(final Boolean hasLegend) {
    this.hasLegend = hasLegend;
  }

  @XmlElement(name = "hasOverviewMap")
  public Boolean getHasOverviewMap() {
    return hasOverviewMap;
  }

  public void setHasOverviewMap(final Boolean hasOverviewMap) {
    this.hasOverviewMap = hasOverviewMap;
  }
}
