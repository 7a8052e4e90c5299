/*
 * Describes one field of a WFS feature type as a name and an XML type name. Gson serializes it
 * through the annotated fields, and JAXB through the annotated getters.
 * WfsFeatureTypeFieldDtoAdapter fills both values from a WfsProperty.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wfs.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "feature_type")
public class WfsFeatureTypeFieldDto implements IDtoSerializableAsJson {

    @Expose
    @SerializedName("name")
    @Schema(example = "BEZIRK")
    private String name;

    @Expose
    @SerializedName("type")
    @Schema(example = "xsd_decimal")
    private String type;

    @XmlElement(name = "name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement(name = "type")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
