package com.tormerel.rest.api.webauthor.services.jdbc.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.comm.beans.wocomm_cs.JDBC_METADATA_Client;
import com.tormerel.comm.beans.wocomm_cs.TABLE_Client;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The schemas of a JDBC connection with their tables (and the tables' columns when asked for),
 * in the order the database metadata lists them.
 */
public class SchemasResponseDto extends ResponseDto {

    @Expose
    @SerializedName("separator")
    @Schema(example = ".")
    private String separator;

    @Expose
    @SerializedName("schemas")
    private List<SchemaDto> schemas = new ArrayList<>();

    public SchemasResponseDto() {
    }

    /**
     * Groups the tables of the metadata by catalog and schema.
     */
    public static SchemasResponseDto fromMetadata(List<JDBC_METADATA_Client> metadataList) {
        // An empty metadata list gives no schemas and a null separator.
        SchemasResponseDto dto = new SchemasResponseDto();
        // Linked, so the schemas keep the order in which the metadata first lists them.
        Map<String, SchemaDto> bySchema = new LinkedHashMap<>();
        for (JDBC_METADATA_Client metadata : metadataList) {
            // The last non-null separator of the list is the one reported. It stays null when no
            // metadata gives one.
            if (metadata.getSeparator() != null) {
                dto.separator = metadata.getSeparator();
            }
            for (TABLE_Client table : metadata.getTABLES()) {
                // The line break keeps catalog "a.b" with schema "c" apart from catalog "a" with
                // schema "b.c". A null part counts as "", so null and empty names fall into one
                // schema, named as first seen.
                String key = Objects.toString(table.getCatalog(), "") + '\n' + Objects.toString(table.getSchema(), "");
                SchemaDto schema = bySchema.computeIfAbsent(key, k -> new SchemaDto(table.getCatalog(), table.getSchema()));
                // a schema-only entry (no table name) lists the schema without tables
                if (table.getName() != null) {
                    // Each table is qualified with the separator of its own metadata, or "." when
                    // that has none.
                    schema.addTable(TableDto.from(table, Objects.toString(metadata.getSeparator(), ".")));
                }
            }
        }
        dto.schemas.addAll(bySchema.values());
        return dto;
    }

    @XmlElement(name = "separator")
    public String getSeparator() {
        return separator;
    }

    @XmlElement(name = "schemas")
    public List<SchemaDto> getSchemas() {
        return new ArrayList<>(schemas);
    }
}
