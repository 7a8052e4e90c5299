package com.tormerel.rest.api.webauthor.services.jdbc.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * One schema of a catalog of the database with its tables.
 */
public class SchemaDto {

    @Expose
    @SerializedName("catalog")
    @Schema(example = "DevData")
    private String catalog;

    @Expose
    @SerializedName("name")
    @Schema(example = "user1")
    private String name;

    @Expose
    @SerializedName("tables")
    private List<TableDto> tables = new ArrayList<>();

    /**
     * JAXB needs a no-argument constructor to build the object when reading.
     */
    public SchemaDto() {
    }

    SchemaDto(String catalog, String name) {
        this.catalog = catalog;
        this.name = name;
    }

    @XmlElement(name = "catalog")
    public String getCatalog() {
        return catalog;
    }

    @XmlElement(name = "name")
    public String getName() {
        return name;
    }

    @XmlElement(name = "tables")
    public List<TableDto> getTables() {
        // A copy, so code outside the package can only add tables through addTable, which the
        // grouping in SchemasResponseDto uses.
        return new ArrayList<>(tables);
    }

    void addTable(TableDto table) {
        tables.add(table);
    }
}
