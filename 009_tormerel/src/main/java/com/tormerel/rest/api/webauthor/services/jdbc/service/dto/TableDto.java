package com.tormerel.rest.api.webauthor.services.jdbc.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.comm.beans.wocomm_cs.COLUMN_Client;
import com.tormerel.comm.beans.wocomm_cs.TABLE_Client;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * One table (or view) of a schema; its columns are only listed when they were asked for.
 */
public class TableDto {

    @Expose
    @SerializedName("name")
    @Schema(example = "EDITING_MULTIPOINT")
    private String name;

    @Expose
    @SerializedName("qualifiedName")
    @Schema(example = "DevData.user1.EDITING_MULTIPOINT")
    private String qualifiedName;

    @Expose
    @SerializedName("rowCount")
    private String rowCount;

    @Expose
    @SerializedName("columns")
    private List<ColumnDto> columns;

    public TableDto() {
    }

    static TableDto from(TABLE_Client table, String separator) {
        TableDto dto = new TableDto();
        // the table list names a table in full (catalog, schema, name), the column list by its bare name
        String prefix = qualify(separator, table.getCatalog(), table.getSchema()) + separator;
        // Catalog "DevData", schema "user1" and separator "." give the prefix "DevData.user1.", so
        // "DevData.user1.EDITING_MULTIPOINT" becomes "EDITING_MULTIPOINT". A name without the
        // prefix is kept as it is.
        dto.name = table.getName().startsWith(prefix) ? table.getName().substring(prefix.length()) : table.getName();
        dto.qualifiedName = qualify(separator, table.getCatalog(), table.getSchema(), dto.name);
        dto.rowCount = table.getInitialCount();
        // Columns stay null when they were not asked for, which keeps that case apart from a table
        // without columns (an empty list).
        if (table.getCOLUMNS() != null) {
            dto.columns = new ArrayList<>();
            for (COLUMN_Client column : table.getCOLUMNS().getCOLUMNS()) {
                dto.columns.add(ColumnDto.from(column));
            }
        }
        return dto;
    }

    /**
     * Joins the non-empty name parts with the separator of the database, e.g.
     * "DevData.user1.EDITING_MULTIPOINT".
     */
    static String qualify(String separator, String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // Null and empty parts are skipped, so no separator is doubled: (".", null, "user1",
            // "T") gives "user1.T". All parts empty give "".
            if (part != null && !part.isEmpty()) {
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    @XmlElement(name = "name")
    public String getName() {
        return name;
    }

    @XmlElement(name = "qualifiedName")
    public String getQualifiedName() {
        return qualifiedName;
    }

    @XmlElement(name = "rowCount")
    public String getRowCount() {
        return rowCount;
    }

    @XmlElement(name = "columns")
    public List<ColumnDto> getColumns() {
        return columns;
    }
}
