/*
 * Response body for a terrain point, holding one ESRI point. Gson writes the exposed field as
 * "geometry", and JAXB writes a terrainpoint root with a geometry element through the getter.
 */
package com.tormerel.rest.api.terrain.point.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="terrainpoint")
public class TerrainPointDto
implements IDtoSerializableAsJson {
    @Expose
    @SerializedName(value="geometry")
    private Type_Point geometry;

    @XmlElement(name="geometry")
    public Type_Point getGeometry() {
        return this.geometry;
    }

    public void setGeometry(Type_Point geometry) {
        this.geometry = geometry;
    }
}
