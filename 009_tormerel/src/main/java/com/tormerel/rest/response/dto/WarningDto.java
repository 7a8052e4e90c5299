/*
 * Holds one warning as a type name, an element id and a description, all final and set only by the
 * constructor. Gson writes it to JSON and JAXB writes it to XML, both under the keys type,
 * element_id and description. The type is stored as the enum constant's name, for example
 * "JDBC_TABLE_WARNING", not as the enum itself. equals and hashCode compare all three fields with
 * null equal to null, so warnings that are equal also hash alike and behave consistently in
 * hash-based collections.
 */
package com.tormerel.rest.response.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "warning")
public class WarningDto {

    /**
     * Warning type
     */
    @Expose
    @SerializedName("type")
    @Schema(name = "type", example = "JDBC_INDEX_WARNING")
    @XmlElement(name = "type")
    private final String type;

    /**
     * Warning element id
     */
    @Expose
    @SerializedName("element_id")
    @Schema(name = "element_id", example = "CUSTOMER")
    @XmlElement(name = "element_id")
    private final String elementId;

    /**
     * Warning description
     */
    @Expose
    @SerializedName("description")
    @Schema(example = "Failed to read ...")
    @XmlElement(name = "description")
    private final String description;

    public WarningDto(final WarningType type, final String elementId, final String description) {
        // name() throws NullPointerException for a null type, so every object built through this
        // constructor has a non-null type.
        this.type = type.name();
        this.elementId = elementId;
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public String getElementId() {
        return elementId;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the fields in the order description, elementId, type, with null counting as 0.
        // With all three fields null, the result is ((1·31)·31)·31 = 29791.
        result = prime * result + (description == null ? 0 : description.hashCode());
        result = prime * result + (elementId == null ? 0 : elementId.hashCode());
        result = prime * result + (type == null ? 0 : type.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj == null) {
            return false;
        }
        // Compares exact classes rather than using instanceof, so an object of any subclass never
        // equals a plain WarningDto, even when all fields match.
        if(getClass() != obj.getClass()) {
            return false;
        }
        final WarningDto other = (WarningDto) obj;
        if(description == null) {
            if(other.description != null) {
                return false;
            }
        } else if(!description.equals(other.description)) {
            return false;
        }
        if(elementId == null) {
            if(other.elementId != null) {
                return false;
            }
        } else if(!elementId.equals(other.elementId)) {
            return false;
        }
        if(type == null) {
            if(other.type != null) {
                return false;
            }
        } else if(!type.equals(other.type)) {
            return false;
        }
        return true;
    }

}
