/*
 * Describes one WFS feature type in the check result: its prefixed name, title, namespace and the
 * list of its fields. Gson serializes these through the annotated fields, and JAXB through the
 * annotated getters. WfsFeatureTypeDtoAdapter creates instances and appends fields one at a time
 * through addField.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wfs.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "feature_type")
public class WfsFeatureTypeDto implements IDtoSerializableAsJson {

    @Expose
    @SerializedName("name")
    @Schema(example = "ogdwien:ALTSTOFFSAMMLUNGOGD")
    private String name;

    @Expose
    @SerializedName("title")
    @Schema(example = "Altstoffsammelstelle")
    private String title;

    @Expose
    @SerializedName("namespace")
    @Schema(name = "namespace")
    private NamespaceDto namespace;

    /**
     * Starts as an empty list, so getFields can copy it even before any field is added.
     */
    @Expose
    @SerializedName("fields")
    @Schema(name = "fields")
    private List<WfsFeatureTypeFieldDto> fields = new ArrayList<>();

    @XmlElement(name = "name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement(name = "title")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @XmlElement(name = "namespace")
    public NamespaceDto getNamespace() {
        // Returns the stored NamespaceDto itself, not a copy, so setters called on it change this
        // DTO.
        return namespace;
    }

    public void setNamespace(NamespaceDto namespace) {
        this.namespace = namespace;
    }

    @XmlElement(name = "fields")
    public List<WfsFeatureTypeFieldDto> getFields() {
        // Returns a copy, so changes to it do not reach this DTO. addField is the only way to add
        // a field.
        return new ArrayList<>(fields);
    }

    public void addField(WfsFeatureTypeFieldDto dto) {
        fields.add(dto);
    }
}
