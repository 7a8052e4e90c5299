/*
 * Holds the names of the four fixed protocol columns, the list of further configured protocol
 * fields and the table they belong to. EpaperProtocolContext builds it only after checking the
 * fixed columns exist. ProtocolFieldType reads the fixed names, and EpaperProtocolWriter uses the
 * table to look up columns and insert the record.
 */
package com.tormerel.functions.impl.epaper.protocol;

import com.tormerel.core.config.project.EPAPER_PROTOCOL_Config;
import com.tormerel.core.config.project.PROTOCOLFIELDLIST_Config;
import com.tormerel.core.config.project.PROTOCOLFIELD_Config;
import com.tormerel.functions.geoserver.agsrest.AbstractRestTableLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EpaperProtocolFieldNames {
    private final String userField;
    private final String dateField;
    private final String epaperField;
    private final String fidsetField;
    private final List<String> protocolFields;
    private final AbstractRestTableLayer table;

    /**
     * Package-private, so outside code gets instances only through EpaperProtocolContext.create.
     * The further field names keep their config order, and duplicates are kept.
     */
    EpaperProtocolFieldNames(EPAPER_PROTOCOL_Config config, AbstractRestTableLayer table) {
        this.table = table;
        final PROTOCOLFIELDLIST_Config fieldList = config.getPROTOCOLFIELDLIST();
        this.userField = fieldList.getPROTOCOLFIELD_USER().getProtocolfield();
        this.dateField = fieldList.getPROTOCOLFIELD_DATE().getProtocolfield();
        this.epaperField = fieldList.getPROTOCOLFIELD_EPAPER().getProtocolfield();
        this.fidsetField = fieldList.getPROTOCOLFIELD_FIDSET().getProtocolfield();
        this.protocolFields = new ArrayList<>();
        for (PROTOCOLFIELD_Config fc : fieldList.getPROTOCOLFIELDS()) {
            this.protocolFields.add(fc.getProtocolfield());
        }
    }

    /**
     * Package-private, so only protocol code reaches the table used for lookups and inserts.
     */
    AbstractRestTableLayer getTable() {
        return table;
    }

    /**
     * Read-only view; the list is never changed after construction.
     */
    public List<String> getProtocolFields() {
        return Collections.unmodifiableList(protocolFields);
    }

    public String getUserField() {
        return userField;
    }

    public String getDateField() {
        return dateField;
    }

    public String getEpaperField() {
        return epaperField;
    }

    public String getFidsetField() {
        return fidsetField;
    }
}
