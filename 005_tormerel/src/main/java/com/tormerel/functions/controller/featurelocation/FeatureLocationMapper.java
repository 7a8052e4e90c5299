/*
 * Converts query recordsets into the client feature-location structure. convertRecordset chooses
 * the fields to export and emits one header return key per field. It then adds one location per
 * row that has a coordinate, carrying that row's formatted field values and, for layers configured
 * with a raster choice, the raster target value. convertContainer converts every recordset in a
 * registry and merges all the lists into the first non-null result. Formatting precision comes
 * from the project's layer display settings.
 */
package com.tormerel.functions.controller.featurelocation;

import com.tormerel.comm.beans.wocomm_cs.FEATURE_LOCATIONS_Client;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_LOCATION_Client;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_RETURNKEY_Client;
import com.tormerel.comm.beans.wocomm_cs.Json_Returnkey;
import com.tormerel.comm.beans.wocomm_cs.QUERY_RETURNKEY_Client;
import com.tormerel.comm.beans.wocomm_cs.RASTERCHOICE_Client;
import com.tormerel.comm.beans.wocomm_cs.SEARCH_RESULT_Client;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.project.instance.ProjectResolver;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.field.fake.FakeFieldSet;
import com.tormerel.functions.data.query.AbstractRecordset;
import com.tormerel.functions.data.recordsets.RecordSetRegistry;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.FieldDescriptor;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.result.ResultFields;
import com.tormerel.functions.settings.display.LayerDisplaySettings;
import com.tormerel.gui.format.ValueFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeatureLocationMapper {

    private FeatureLocationMapper() {
        // private constructor
    }

    /**
     * Returns null when the registry is null or no recordset converts; later results are appended
     * to the first result object, which is modified in place.
     */
    public static FEATURE_LOCATIONS_Client convertContainer(RecordSetRegistry<?, ?> container, boolean dprect) {
        if (container == null) {
            return null;
        }
        FEATURE_LOCATIONS_Client result = null;
        Iterator<?> recordsets = container.recordsetIterator();
        while (recordsets.hasNext()) {
            FEATURE_LOCATIONS_Client tmp = convertRecordset((AbstractRecordset<?, ?>) recordsets.next(), dprect);
            if (tmp == null) {
                continue;
            }

            if (result == null) {
                result = tmp;
            } else {
                result.getJSON_RETURNKEIES().addAll(tmp.getJSON_RETURNKEIES());
                result.getQUERY_RETURNKEIES().addAll(tmp.getQUERY_RETURNKEIES());
                result.getFEATURE_LOCATIONS().addAll(tmp.getFEATURE_LOCATIONS());
            }
        }

        return result;
    }

    public static FEATURE_LOCATIONS_Client convertRecordset(AbstractRecordset<?, ?> recordset, boolean dprect) {
        if (recordset == null) {
            return null;
        }
        FeatureTable<?> resultTable = recordset.getDescriptor();
        if (resultTable == null) {
            return null;
        }
        List<FieldDescriptor<?>> exportFields = new ArrayList<>();
        for (FieldDescriptor<?> field : resultTable.getColumns()) {
            // A field is exported when it has a postfix or dprect is true, and it is not a fake
            // field unless it is the exported fake field. Example: a fake field with a postfix is
            // dropped, while a normal field without a postfix is kept only when dprect is set.
            if ((field.getPostfix() != null || dprect)
                    && !(field.isFake()
                    && !field.getIdentifier().equals(ResultFields.EXPORTED_FAKE_FIELD.getIdentifier()))) {
                exportFields.add(field);
            }
        }
        Column tableCoordinate = resultTable.getColumn(FakeFieldSet.COORDINATE.getIdentifier());
        // Without a coordinate column no location can be placed, so the whole recordset yields
        // null.
        if (tableCoordinate == null) {
            return null;
        }
        LayerDisplaySettings layrDictionary =
                ProjectResolver.resolve(recordset.getConfig()).getSettings().getLayerDisplaySettings();
        int withPrecision = layrDictionary.getPrecision();
        // For spatial containers whose settings say to ignore precision, the formatter receives -1
        // instead of the configured precision.
        if (recordset.isSpatialContainer() && layrDictionary.isPrecisionIgnoredForSpatialContainers()) {
            withPrecision = -1;
        }
        FEATURE_LOCATIONS_Client features = new FEATURE_LOCATIONS_Client();
        String queryID = null;
        // The query's external call id becomes both a query return key and the query id on every
        // location; it stays null when no query config exists.
        if (recordset.getConfig().getChild(QUERY_Config.class) != null) {
            QUERY_RETURNKEY_Client queryID2 = new QUERY_RETURNKEY_Client();
            queryID = recordset.getConfig().getChild(QUERY_Config.class).getExtcallid();
            queryID2.setName(queryID);
            features.getQUERY_RETURNKEIES().add(queryID2);
        }

        // The header keys list the name and postfix of each exported field, in the same order as
        // the per-row values.
        for (FieldDescriptor<?> field : exportFields) {
            Json_Returnkey retkey = buildReturnKey(field);
            features.getJSON_RETURNKEIES().add(retkey);
        }

        Iterator<?> rows = recordset.rowIterator();
        while (rows.hasNext()) {
            DataItem<?> row = (DataItem<?>) rows.next();
            Object coordinateValue = row.getValue(tableCoordinate);
            // Rows without a coordinate value are skipped, so there can be fewer locations than
            // rows.
            if (coordinateValue == null) {
                continue;
            }

            FEATURE_LOCATION_Client location = buildFeatureLocation(recordset, resultTable, exportFields, withPrecision, queryID, row, coordinateValue);

            features.getFEATURE_LOCATIONS().add(location);
        }
        return features;
    }

    private static FEATURE_LOCATION_Client buildFeatureLocation(AbstractRecordset<?, ?> recordset, FeatureTable<?> resultTable, List<FieldDescriptor<?>> exportFields, int withPrecision, String queryID, DataItem<?> row, Object coordinateValue) {
        FEATURE_LOCATION_Client location = new FEATURE_LOCATION_Client();
        // The cast requires the coordinate column to hold ICoordinate values.
        ICoordinate coord = (ICoordinate) coordinateValue;

        location.setX(coord.getX());
        location.setY(coord.getY());
        location.setQueryID(queryID);

        // Each field value is written twice: once as a return key with postfix and once as a
        // search-result pair under the same name.
        for (FieldDescriptor<?> field : exportFields) {
            String value = ValueFormatter.format(field, row, withPrecision);
            String key = field.getName();
            FEATURE_RETURNKEY_Client retkey = new FEATURE_RETURNKEY_Client();
            retkey.setPostfix(field.getPostfix());
            retkey.setName(key);
            retkey.setValue(value);
            location.getFEATURE_RETURNKEIES().add(retkey);

            SEARCH_RESULT_Client columnResult = new SEARCH_RESULT_Client();
            columnResult.setColumn_Name(key);
            columnResult.setColumn_Value(value);
            location.getSEARCH_RESULTS().add(columnResult);

        }

        if (resultTable instanceof QueryResult) {
            LAYER_Config layerConf = ((QueryResult) resultTable).getLayerConfig();
            // Only query results whose layer config has a raster choice or a polygon raster choice
            // get a raster choice.
            if (layerConf != null && (layerConf.getRASTERCHOICE() != null || layerConf.getRASTERCHOICE_POLYFC() != null)) {
                location.setRASTERCHOICE(buildRasterChoice(recordset, row, layerConf));
            }
        }
        return location;
    }


    public static RASTERCHOICE_Client buildRasterChoice(AbstractRecordset<?, ?> recordset,
                                                        DataItem<?> row, LAYER_Config layerConf) {
        Column rasterTarget = getRasterTargetColumn(layerConf, recordset);

        RASTERCHOICE_Client choice = new RASTERCHOICE_Client();
        // String.valueOf turns a missing value into the text "null".
        choice.setRaster_Target_Value(String.valueOf(row.getValue(rasterTarget)));
        return choice;
    }

    public static Column getRasterTargetColumn(LAYER_Config layerConf,
                                               AbstractRecordset<?, ?> recordset) {
        // A plain raster choice uses the recordset's primary column. Otherwise the column is the
        // selection field of the result field referenced by the polygon raster choice's key
        // source, and the cast requires that reference to be a result field config.
        if (layerConf.getRASTERCHOICE() != null) {
            return recordset.getPrimaryColumn();
        }
        return recordset.getColumn(((RESULTFIELD_Config) layerConf.getRASTERCHOICE_POLYFC().getKEY_SOURCE().getRef_Resultfield())
                .getSelfield());
    }

    private static Json_Returnkey buildReturnKey(FieldDescriptor<?> field) {
        Json_Returnkey retkey = new Json_Returnkey();
        retkey.setPostfix(field.getPostfix());
        retkey.setName(field.getName());
        return retkey;
    }

}
