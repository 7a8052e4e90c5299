/*
 * Holds an elevation profile polyline, serialized under the name profile, together with a cell
 * size. It is written as JSON through Gson, using only the fields marked for exposure, or as XML
 * through JAXB under a terrainpoint root element.
 */
package com.tormerel.rest.api.terrain.elevation.profile.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "terrainpoint")
public class ElevationProfileDto implements IDtoSerializableAsJson {

  @Expose
  @SerializedName("profile")
  private Type_Polyline geometry;
  
  @Expose
  @SerializedName("cellSize")
  private Double cellSize;
  
  @XmlElement(name = "profile")
  public Type_Polyline getGeometry() {
    return geometry;
  }

  public void setGeometry(final Type_Polyline geometry) {
    this.geometry = geometry;
  }

  @XmlElement(name = "cellSize")
  public double getCellSize() {
    return cellSize;
  }

  public void setCellSize(final double cellSize) {
    this.cellSize = cellSize;
  }
}
