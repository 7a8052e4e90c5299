package com.tormerel.rest.api.webauthor.services.jdbc.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.comm.beans.wocomm_cs.COLUMN_Client;
import com.tormerel.comm.fields.EGenericType;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;

/**
 * One column of a table, as the JDBC metadata of the database describes it.
 */
public class ColumnDto {

    @Expose
    @SerializedName("name")
    @Schema(example = "OBJECTID")
    private String name;

    /**
     * The generic field type, not the database's own type name.
     */
    @Expose
    @SerializedName("type")
    private EGenericType type;

    /**
     * The numeric and flag fields are boxed, so a value the metadata does not give can stay null
     * rather than 0 or false.
     */
    @Expose
    @SerializedName("length")
    private Integer length;

    @Expose
    @SerializedName("precision")
    private Integer precision;

    @Expose
    @SerializedName("scale")
    private Integer scale;

    @Expose
    @SerializedName("nullable")
    private Boolean nullable;

    @Expose
    @SerializedName("editable")
    private Boolean editable;

    @Expose
    @SerializedName("searchable")
    private Boolean searchable;

    @Expose
    @SerializedName("caseSensitive")
    private Boolean caseSensitive;

    /**
     * Leaves every field null. Only from fills them.
     */
    public ColumnDto() {
    }

    /**
     * Copies each property one to one. The Is_* flags map to nullable, editable, searchable and
     * caseSensitive. Package-private, so only this package builds filled instances.
     */
    static ColumnDto from(COLUMN_Client column) {
        ColumnDto dto = new ColumnDto();
        dto.name = column.getName();
        dto.type = column.getType();
        dto.length = column.getLength();
        dto.precision = column.getPrecision();
        dto.scale = column.getScale();
        dto.nullable = column.getIs_Nullable();
        dto.editable = column.getIs_Editable();
        dto.searchable = column.getIs_Searchable();
        dto.caseSensitive = column.getIs_Case_Sensitive();
        return dto;
    }

    @XmlElement(name = "name")
    public String getName() {
        return name;
    }

    @XmlElement(name = "type")
    public EGenericType getType() {
        return type;
    }

    @XmlElement(name = "length")
    public Integer getLength() {
        return length;
    }

    @XmlElement(name = "precision")
    public Integer getPrecision() {
        return precision;
    }

    @XmlElement(name = "scale")
    public Integer getScale() {
        return scale;
    }

    @XmlElement(name = "nullable")
    public Boolean getNullable() {
        return nullable;
    }

    @XmlElement(name = "editable")
    public Boolean getEditable() {
        return editable;
    }

    @XmlElement(name = "searchable")
    public Boolean getSearchable() {
        return searchable;
    }

    @XmlElement(name = "caseSensitive")
    public Boolean getCaseSensitive() {
        return caseSensitive;
    }
}
