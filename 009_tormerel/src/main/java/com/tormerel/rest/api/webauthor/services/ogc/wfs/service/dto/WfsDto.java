/*
 * Carries what a WFS check reports: the service version, the names of its operations and
 * feature-type operations, and a list of feature type DTOs. Gson serializes these through the
 * annotated fields, and JAXB through the annotated getters. The list getters and setters copy, so
 * callers never share the stored lists, and feature types can be added only one at a time through
 * addFeatureType. WfsDtoAdapter sets every property when it builds an instance.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wfs.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@XmlRootElement(name = "wfs")
public class WfsDto extends ResponseDto {

    @Expose
    @SerializedName("version")
    @Schema(example = "1.1.0")
    private String version;

    @Expose
    @SerializedName("operations")
    @Schema(example = "GetCapabilities")
    private List<String> operations;

    @Expose
    @SerializedName("feature_type_operations")
    @Schema(name = "feature_type_operations", example = "Query")
    private List<String> featureTypeOperations;

    /**
     * Unlike the other two lists, this one starts empty and is wrapped by
     * Collections.synchronizedList. Appends through addFeatureType from several threads therefore
     * do not corrupt it.
     */
    @Expose
    @SerializedName("feature_types")
    @Schema(name = "feature_types")
    private List<WfsFeatureTypeDto> featureTypes = Collections.synchronizedList(new ArrayList<>());

    @XmlElement(name = "version")
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @XmlElement(name = "operations")
    public List<String> getOperations() {
        // operations stays null until setOperations is called, so calling this getter first throws
        // NullPointerException. The same ordering holds for getFeatureTypeOperations.
        return new ArrayList<>(operations);
    }

    public void setOperations(List<String> operations) {
        // Copying the input means later changes to the caller's list do not reach this DTO. A null
        // argument throws NullPointerException.
        this.operations = new ArrayList<>(operations);
    }

    @XmlElement(name = "feature_type_operations")
    public List<String> getFeatureTypeOperations() {
        return new ArrayList<>(featureTypeOperations);
    }

    public void setFeatureTypeOperations(List<String> featureTypeOperations) {
        this.featureTypeOperations = new ArrayList<>(featureTypeOperations);
    }

    @XmlElement(name = "feature_types")
    public List<WfsFeatureTypeDto> getFeatureTypes() {
        // Returns a snapshot, so adding to it does not change this DTO.
        return new ArrayList<>(featureTypes);
    }

    public void addFeatureType(WfsFeatureTypeDto dto) {
        featureTypes.add(dto);
    }
}
