/*
 * Response body for a terrain point, holding one Esri point. Gson writes it under "geometry"
 * through @Expose and @SerializedName, and JAXB writes it as a geometry element inside a
 * terrainpoint root.
 */
package com.tormerel.rest.api.terrain.point.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "terrainpoint")
public class TerrainPointDto implements //
		IDtoSerializableAsJson {

	@Expose
	@SerializedName("geometry")
	private Type_Point geometry;

	@XmlElement(name = "geometry")
	public Type_Point getGeometry() {
		return geometry;
	}

	public void setGeometry(Type_Point geometry) {
		this.geometry = geometry;
	}
}
