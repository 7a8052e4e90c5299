/*
 * Holds a profile polyline and its cell size, named profile and cellSize for Gson and written as
 * elements under a terrainpoint root for JAXB. Both fields are marked @Expose, so they are kept by
 * Gson configurations that serialize only exposed fields.
 */
package com.tormerel.rest.api.terrain.elevation.profile.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "terrainpoint")
public class ElevationProfileDto implements IDtoSerializableAsJson {

	@Expose
	@SerializedName("profile")
	private Type_Polyline geometry;
	/**
	 * Boxed Double, so it is null until setCellSize is called.
	 */
	@Expose
	@SerializedName("cellSize")
	private Double cellSize;

	/*
	 * ################# getGeometry #################
	 */

	@XmlElement(name = "profile")
	public Type_Polyline getGeometry() {
		return geometry;
	}

	/*
	 * ################# setGeometry #################
	 */

	public void setGeometry(Type_Polyline geometry) {
		this.geometry = geometry;
	}

	/*
	 * ################# getCellSize #################
	 */

	@XmlElement(name = "cellSize")
	public double getCellSize() {
		// Call setCellSize first; unboxing a null field here throws NullPointerException.
		return cellSize;
	}

	/*
	 * ################# setCellSize #################
	 */

	public void setCellSize(double cellSize) {
		this.cellSize = cellSize;
	}
}
