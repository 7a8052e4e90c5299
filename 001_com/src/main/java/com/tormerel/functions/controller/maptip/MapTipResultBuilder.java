/*
 * Turns the record of a record set that a feature key identifies into a REST_MAPTIP_RESULT_Client.
 * buildMapTipResult first picks the result columns and lists their domain names as JSON return
 * keys. It then builds a single FEATURE_LOCATION for that record, holding the label-point
 * coordinates, a return key and a search result per column, and the query's external call id. For
 * query results with raster choice settings, a raster choice is added too. A return key gets a
 * link target when an enabled external app is configured for its column. The layer name is the
 * query result's display name, or failing that the config dataset's name.
 */
package com.tormerel.functions.controller.maptip;

import com.tormerel.comm.beans.wocomm_cs.FEATURE_LOCATIONS_Client;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_LOCATION_Client;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_RETURNKEY_Client;
import com.tormerel.comm.beans.wocomm_cs.Json_Returnkey;
import com.tormerel.comm.beans.wocomm_cs.REST_MAPTIP_RESULT_Client;
import com.tormerel.comm.beans.wocomm_cs.SEARCH_RESULT_Client;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.url.HttpUrl;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.format.FieldPrecision;
import com.tormerel.functions.controller.action.query.QueryLocationConverter;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.selection.AbstractRecordset;
import com.tormerel.gui.results.ExternalAppsBuilder;
import com.tormerel.gui.results.GuiResultsBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static helper; the private constructor keeps it from being instantiated.
 */
public class MapTipResultBuilder {

    private MapTipResultBuilder() {
    }

    /**
     * Returns null for a null record set or one without an underlying recordset, and throws when
     * the feature key matches no record; otherwise the result holds exactly one FEATURE_LOCATION.
     */
    public static REST_MAPTIP_RESULT_Client buildMapTipResult(final AbstractRecordset<?, ?> recordSet, final FeatureKey featureKey) {
        if (recordSet == null) {
            return null;
        }
        if (recordSet.getRecordset() == null) {
            return null;
        }

        // The same list drives both the header keys and the per-record values, so both come out in
        // the same column order.
        final List<ParameterizedField<RESULTFIELD_Config>> resultColumns = collectResultColumns(recordSet);

        final FEATURE_LOCATIONS_Client featureLocationsClient = new FEATURE_LOCATIONS_Client();
        // add the JSON_RETURNKEIES in the FEATURE_LOCATIONS at the FEATURE_LOCATIONS level
        for (ParameterizedField pf : resultColumns) {
            // The header keys use each column's domain name, while the per-record return keys and
            // search results use getName.
            final Json_Returnkey jsonKey = new Json_Returnkey();
            jsonKey.setName(pf.getDomainName());
            featureLocationsClient.getJSON_RETURNKEIES().add(jsonKey);
        }

        // Checked only after the header keys are built, so a missing record aborts the whole
        // result rather than leaving an empty location.
        final RecordSetView<?> record = recordSet.getRecord(featureKey);
        if (record == null) {
            throw UncheckedException.thisShouldNeverHappen("MapTip result record must not be null. Aborting...");
        }
        final FEATURE_LOCATION_Client featureLocation = new FEATURE_LOCATION_Client();
        // get geometry here:
        final DataColumn labelPoint = recordSet.getRecordset().getColumn(ParameterColumn.LABEL_POINT_FIELD.getIdentifier());
        // X and Y are only set when the label point column exists and the record holds a value
        // there; otherwise they stay unset. The value is cast to ICoordinate and its coordinates
        // to Double.
        if (labelPoint != null) {
            final Object labelPointObj = record.getValue(labelPoint);
            if (labelPointObj != null) {
                final ICoordinate coordinate = (ICoordinate) labelPointObj;
                featureLocation.setX((Double) coordinate.getX());
                featureLocation.setY((Double) coordinate.getY());
            }
        }
        // The precision comes from the project of the record set's parameter and is computed once
        // for all columns.
        final int decimalPlaces = resolvePrecision(recordSet, Project.fromParameter(recordSet.getParameter()).getPrecisionSettings().getResultPrecision());
        for (ParameterizedField<RESULTFIELD_Config> resultColumn : resultColumns) {
            // Gets decimalPlaces, which is -1 when resolvePrecision chose Esri precision for a map
            // record set.
            final String fieldValue = GuiResultsBuilder.formatValue(resultColumn, record, decimalPlaces);
            final String fieldDomainName = resultColumn.getName();
            //<editor-fold desc="build FEATURE_RETURNKEY">
            final FEATURE_RETURNKEY_Client featureReturnKey = buildReturnKey(recordSet, fieldValue, record, resultColumn);
            featureLocation.getFEATURE_RETURNKEIES().add(featureReturnKey);
            //</editor-fold>
            //<editor-fold desc="build SEARCH_RESULTS">
            final SEARCH_RESULT_Client searchResultClient = new SEARCH_RESULT_Client();
            searchResultClient.setColumn_Name(fieldDomainName);
            searchResultClient.setColumn_Value(fieldValue);
            featureLocation.getSEARCH_RESULTS().add(searchResultClient);
            //</editor-fold>
        }
        // Without a QUERY_Config child, the queryID is left unset.
        if (recordSet.getParameter().getChild(QUERY_Config.class) != null) {
            final QUERY_Config queryConfig = recordSet.getParameter().getChild(QUERY_Config.class);
            featureLocation.setQueryID(queryConfig.getExtcallid());
        }
        if (recordSet.getRecordset() instanceof AbstractQueryResult) {
            final AbstractQueryResult qc = (AbstractQueryResult) recordSet.getRecordset();
            final LAYER_Config layerConfig = qc.getLayerConfig();
            if (layerConfig != null) {
                // Either raster choice setting is enough to add a raster choice; other recordset
                // types and a null layer config get none.
                if (layerConfig.getRASTERCHOICE() != null || layerConfig.getRASTERCHOICE_POLYFC() != null) {
                    featureLocation.setRASTERCHOICE(QueryLocationConverter.buildRasterChoice(recordSet, record, layerConfig));
                }
            }
        }
        featureLocationsClient.getFEATURE_LOCATIONS().add(featureLocation);
        final String layerName = getLayerName(recordSet.getRecordset());
        final REST_MAPTIP_RESULT_Client maptipResultXmlClient = new REST_MAPTIP_RESULT_Client();
        maptipResultXmlClient.setLayer_Name(layerName);
        maptipResultXmlClient.setFEATURE_LOCATIONS(featureLocationsClient);

        return maptipResultXmlClient;
    }

    /**
     * Keeps a column when it is visualizable and no reserved field, and always keeps the between
     * field.
     */
    private static List<ParameterizedField<RESULTFIELD_Config>> collectResultColumns(final AbstractRecordset<?, ?> recordSet) {
        final List<ParameterizedField<RESULTFIELD_Config>> resultColumns = new ArrayList<>();
        for (ParameterizedField column : recordSet.getRecordset().getColumns()) {
            final boolean notVisualizable = !column.isVisible();
            final boolean reservedField = ParameterColumn.isReservedField(column.getName());
            final boolean isBetweenField = ParameterColumn.BETWEEN_FIELD.getName().equals(column.getName());
            // Example: a hidden between field is kept, a hidden ordinary column is dropped, and a
            // visible reserved field is dropped.
            if ((notVisualizable || reservedField) && !isBetweenField) {
                continue;
            }
            resultColumns.add(column);
        }
        return resultColumns;
    }

    /**
     * Example: with 3 decimal digits configured, a map record set using Esri precision gets -1,
     * and any other case keeps 3.
     */
    private static int resolvePrecision(final AbstractRecordset<?, ?> recordSet, final FieldPrecision fieldPrecision) {
        int decimalPlaces = fieldPrecision.getNumberOfDecimalDigits();
        if (recordSet.isMap() && fieldPrecision.isUsingEsriPrecision()) {
            decimalPlaces = -1;
        }
        return decimalPlaces;
    }

    /**
     * Only query results offer a display name; a null display name or any other recordset type
     * falls back to the config dataset's name.
     */
    private static String getLayerName(final ParameterColumn<?> pc) {
        String layerName = null;
        if (pc instanceof AbstractQueryResult) {
            final AbstractQueryResult abstractQueryResult = (AbstractQueryResult) pc;
            layerName = abstractQueryResult.getDisplayName();
        }
        if (layerName == null) {
            layerName = pc.getConfigDataset().getName();
        }
        return layerName;
    }

    /**
     * The value defaults to the formatted field value. When the external app yields an HttpUrl,
     * the target becomes that URL and the value becomes the column's domain name. A non-HTTP URL
     * sets the target but keeps the formatted value.
     */
    private static FEATURE_RETURNKEY_Client buildReturnKey(final AbstractRecordset<?, ?> recordSet,
                                                           final String fieldValue,
                                                           final RecordSetView<?> record,
                                                           final ParameterizedField<RESULTFIELD_Config> resultField) {
        final FEATURE_RETURNKEY_Client featureReturnKey = new FEATURE_RETURNKEY_Client();
        featureReturnKey.setName(resultField.getName());

        final ExternalAppBase<?, RESULTFIELD_Config> externalApp = ExternalAppsBuilder.getLastResultField(resultField);
        Url url = null;
        // A missing or disabled app leaves url null, so the return key gets no target.
        final boolean isValueApp = externalApp != null && !externalApp.isDisabled();
        if (isValueApp) {
            url = externalApp.createRequest(recordSet.getRecordset(), Collections.singleton(record));
        }
        featureReturnKey.setValue(fieldValue);
        boolean displayDomainName = false;
        if (url != null) {
            // Applied before getUrl is read, so the target already carries the added language and
            // client parameters.
            applyUrlOptions(externalApp, url);
            featureReturnKey.setTarget(url.getUrl());
            displayDomainName = url instanceof HttpUrl;
        }
        if (displayDomainName) {
            featureReturnKey.setValue(resultField.getDomainName());
        }
        return featureReturnKey;
    }

    /**
     * Each flag adds its parameter independently, so a URL may get neither, one or both.
     */
    private static void applyUrlOptions(ExternalAppBase<?, RESULTFIELD_Config> externalApp, Url url) {
        if (externalApp.isAddLanguageParam()) {
            UrlFactory.addLanguage(url);
        }
        if (externalApp.isAddClientParam()) {
            UrlFactory.addClient(url);
        }
    }

}
