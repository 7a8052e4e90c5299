/*
 * Builds a DomainField or RangeField from a service table and field description. Each column is
 * attached to its layer first. Then the subtype role is bound, followed by range domains and coded
 * domains, always in that order.
 */
package com.tormerel.functions.geoserver.agsrest.domains;

import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.functions.geoserver.agsrest.RestTableLayer;
import com.tormerel.functions.geoserver.agsrest.codeddomain.CodedValueDomain;
import com.tormerel.functions.geoserver.agsrest.codeddomain.SubtypeDomain;
import com.tormerel.functions.geoserver.agsrest.domain.factory.DomainFactory;
import com.tormerel.functions.geoserver.agsrest.domain.range.util.RangeDomainHelper;
import com.tormerel.functions.geoserver.agsrest.subtype.SubtypeService;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.layer2.TableLayer;

import java.util.Optional;

public class FieldFactory {
    private FieldFactory() {
    }

    public static DomainField createDomainField(FeatureLayerRest layer, Table table, Field column) {
        DomainField field = new DomainField(column);

        field.setDomain(layer);

        // Called for every column, but bindSubtype only acts on the table's type id column.
        bindSubtype(layer, table, field);
        bindDomain(table, column, field);
        bindCodedDomain(table, column, field);

        return field;

    }

    public static RangeField createRangeField(TableLayer layer, Table table, Field column) {
        RangeField field = new RangeField(column);

        field.setRange(layer);

        bindSubtype(layer, table, field);
        bindDomain(table, column, field);
        bindCodedDomain(table, column, field);

        return field;
    }

    private static void bindCodedDomain(Table table, Field column, ArcGisColumn field) {
        CodedValueDomain codeddomain = DomainFactory.createCodedValueDomain(field, column);

        // The coded domain is passed along as the default for subtypes without their own values. A
        // subtype domain takes precedence, and the plain coded domain is set only when there is
        // none.
        SubtypeDomain scv = DomainFactory.createSubtypeDomain(field, table, codeddomain);
        if (scv != null) {
            field.setSubtypeDomain(scv);
        } else if (codeddomain != null) {
            field.setCodedDomain(codeddomain);
        }
    }

    private static void bindDomain(Table table, Field column, ArcGisColumn field) {
        // Without per-subtype range domains, a column-level range domain is used instead. In both
        // branches a null result leaves the field unchanged.
        if (!RangeDomainHelper.hasRangeDomain(table, column.getName())) {
            Optional.ofNullable(RangeDomainHelper.createRangeDomain(column)).ifPresent(field::setNamedDomain);
        } else {
            Optional.ofNullable(RangeDomainHelper.getRangeDomains(table, column.getName())).ifPresent(field::setRangeDomain);
        }
    }

    private static void bindSubtype(RestTableLayer layer, Table table, ArcGisColumn field) {
        // The comparison ignores case. A null type id field never matches, so the table then has
        // no subtype column.
        if (!field.getIdentifier().equalsIgnoreCase(table.getTypeIdField()))
            return;

        field.setSubtypeService(new SubtypeService(layer.getMapService(), field, table));
        // The layer records this column as its subtype field.
        layer.setSubtypeField(field);
    }

}
