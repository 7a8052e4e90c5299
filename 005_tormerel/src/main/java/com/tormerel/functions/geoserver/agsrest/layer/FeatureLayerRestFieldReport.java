/*
 * Writes a readable field report for one FeatureLayerRest into a ProgressLog. The caller sets the
 * log and the layer through chained setters and then calls write. Nothing is written when either
 * is missing or the log is disabled. The output is a table with one row per column, framed by
 * separators, followed by per-field detail lines from FieldLogger.
 */
package com.tormerel.functions.geoserver.agsrest.layer;

import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.domains.FieldLogger;
import com.tormerel.functions.geoserver.agsrest.codeddomain.CodedValueDomain;
import com.tormerel.functions.geoserver.agsrest.codeddomain.SubtypeDomain;
import com.tormerel.functions.geoserver.agsrest.domain.range.RangeDomain;
import com.tormerel.functions.geoserver.agsrest.domain.range.RangeDomainsBySubtype;

import java.util.Iterator;
import java.util.stream.Collectors;

class FeatureLayerRestFieldReport {

    private ProgressLog report;
    private FeatureLayerRest layer;

    /**
     * Returns this so that setLayer and write can be chained.
     */
    FeatureLayerRestFieldReport setReport(ProgressLog report) {
        this.report = report;
        return this;
    }

    FeatureLayerRestFieldReport setLayer(FeatureLayerRest layer) {
        this.layer = layer;
        return this;
    }

    void write() {
        // A disabled log is checked first, so the column list is never read when no output would
        // be produced.
        if (report == null || !report.isEnabled() //
                || layer == null) {
            return;
        }
        writeColumns();
        writeFieldDetails();
    }

    private void writeColumns() {
        this.report.separator();
        this.report.row(// header
                "FIELD", "TYPE", "SUBTYPE", "DOMAIN", "ALIAS");
        try {
            ArcGisColumn column;
            // The row call sits in the loop's update clause, so it runs after the body assigns the
            // next column; each column yields exactly one row.
            for (Iterator<ArcGisColumn> it = this.layer.getColumns().iterator(); it.hasNext(); //
                    this.report.row(//
                            column.getName(), // field
                            fieldType(column), // type
                            subtypeFlag(column), // subtype?
                            describeDomain(column), // domain
                            column.getName().equals(column.getAlias()) ? "" : column.getAlias() // alias
                    )) {
                column = it.next();
            }

        } finally {
            // The closing separator is written even if building a row throws.
            this.report.separator();
        }
    }

    private void writeFieldDetails() {
        this.report.log("Field details (subtypes, domains, ...)");
        this.layer.getColumns().forEach(col -> FieldLogger.logFieldInfo(col, this.report));
    }

    private static String fieldType(ArcGisColumn column) {
        return column.getType().toString();
    }

    /**
     * Order of precedence: direct range, range per subtype, then the coded-value forms, then "". A
     * column with both a range and a coded domain shows only "RANGE [...]".
     */
    private static String describeDomain(ArcGisColumn column) {
        if (column.getRangeDomain() != null) {
            return String.format("RANGE [%s]", rangeValue(column.getRangeDomain()));
        } else if (column.getSubtypeRangeDomains() != null) {
            return String.format("RANGE (WITHIN SUBTYPE) [%s]", rangeValues(column.getSubtypeRangeDomains()));
        }
        return describeCodedDomain(column);
    }

    private static String rangeValue(RangeDomain value) {
        return value.getDisplayText();
    }

    /**
     * Each subtype's range text is joined with ", ", for example "0-10, 5-20".
     */
    private static String rangeValues(RangeDomainsBySubtype value) {
        return value.getDomains().stream().map(RangeDomain::getDisplayText).collect(Collectors.joining(", "));
    }

    private static String describeCodedDomain(ArcGisColumn column) {
        if (column.getCodedValueDomain() != null) {
            return String.format("CODED VALUE [%s]", codedValue(column.getCodedValueDomain()));
        } else if (column.getSubtypeCodedValueDomains() != null) {
            return String.format("CODED VALUE (WITHIN SUBTYPE) [%s]", codedValues(column.getSubtypeCodedValueDomains()));
        } else {
            return "";
        }
    }

    private static String codedValue(CodedValueDomain value) {
        return value.getDisplayText();
    }

    private static String codedValues(SubtypeDomain value) {
        return value.getDomains().stream().map(CodedValueDomain::getDisplayText).collect(Collectors.joining(", "));
    }

    /**
     * Marks columns that carry a subtype with "X".
     */
    private static String subtypeFlag(ArcGisColumn column) {
        return column.getSubtype() != null ? "X" : "";
    }
}
