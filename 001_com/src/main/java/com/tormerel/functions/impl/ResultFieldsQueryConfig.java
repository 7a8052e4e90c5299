/*
 * Configures a filter query that fetches result fields for selected features of a layer or table
 * and can supply values for maptips. Each constructor lets the superclass resolve the layer, user
 * query, service source and feature ids, then builds resultFields and from them fieldsQuery. The
 * row limit of fieldsQuery is either the feature id count or the query config's
 * maxfeaturesreturned. create picks a constructor from a layer selection. getQueryOptions,
 * getResultFields and getTarget hand the built objects to callers, and valuesKey switches the
 * processing mode.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.M_Processing;
import com.tormerel.comm.beans.wocomm_cs.M_Values;
import com.tormerel.comm.beans.wocomm_cs.M_Values_Key;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULTS_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.maptipbase.MaptipProvider;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.querying.results.ResultFieldsQueryNoProject;
import com.tormerel.functions.impl.userqueries.QueryResultLookup;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.selection.LayerSelection;

import java.util.List;

public class ResultFieldsQueryConfig extends AbstractFilterQuery implements MaptipProvider
{
    /**
     * Row limit and field list for the query, fixed at construction and returned by
     * getQueryOptions.
     */
    private final ResultDescription fieldsQuery;

    private final AbstractQueryResult resultFields;

    /**
     * Non-null only through the valuesKey constructor; it drives getValues and getProcessing.
     */
    private final M_Values_Key valuesKey;
    /**
     * Defaults to false. Only the two constructors that take a QUERYRESULT_Config and a feature id
     * list set it, so isEnabled is false for every other constructor.
     */
    private boolean attributive;

    public ResultFieldsQueryConfig(MapLayer<?> mapLayer, ServiceSource<?> serviceSource, List<String> featureId, M_Values_Key valuesKey)
    {
        super(mapLayer, null, FeatureLayerResolver.toUserQueryLayer(serviceSource, mapLayer.getIdentifier()), serviceSource, featureId);
        // The result fields are built from getColumn2(), which the super call set from mapLayer.
        resultFields = new ResultFieldsQueryNoProject((MapLayer<?>) getColumn2(), false, true);
        // The row limit equals the number of requested ids, so three feature ids allow three rows.
        fieldsQuery = buildQuery(getColumn2(), resultFields, featureId.size());
        this.valuesKey = valuesKey;

    }

    public ResultFieldsQueryConfig(MapLayer<?> mapLayer, ServiceSource<?> serviceSource, List<String> featureId, boolean isAttribute)
    {
        super(mapLayer, null, FeatureLayerResolver.toUserQueryLayer(serviceSource, mapLayer.getIdentifier()), serviceSource, featureId);
        // Unlike the valuesKey constructor, this one takes the attribute flag from the caller.
        resultFields = new ResultFieldsQueryNoProject((MapLayer<?>) getColumn2(), isAttribute, true);
        fieldsQuery = buildQuery(getColumn2(), resultFields, featureId.size());
        this.valuesKey = null;

    }

    public ResultFieldsQueryConfig(MapLayer<?> mapLayer, ServiceSource<?> serviceSource, List<String> featureId)
    {
        this(mapLayer, serviceSource, featureId, false);
    }

    public ResultFieldsQueryConfig(MapLayer<?> mapLayer, ServiceSource<?> serviceSource, List<String> featureId, boolean isAttribute, DataColumn... columns)
    {
        super(mapLayer, null, FeatureLayerResolver.toUserQueryLayer(serviceSource, mapLayer.getIdentifier()), serviceSource, featureId);
        // The given columns shape the result fields; create passes the selection's columns plus
        // the shape field.
        resultFields = new ResultFieldsQueryNoProject(mapLayer, isAttribute, true, true, columns);
        fieldsQuery = buildQuery(getColumn2(), resultFields, featureId.size());
        this.valuesKey = null;
    }

    /**
     * The query config is found through the parameter's type. A null parameter leaves it null,
     * which keeps maxRows at 0 and the selected query result as given.
     */
    public ResultFieldsQueryConfig(ApplicationLayer layer, ConfigParameter parameter, QUERYRESULT_Config selectedQueryResult, List<String> featureId, boolean aTributive)
    {
        super(layer, parameter, toUserQuery(parameter), toGeoserverParameter(parameter), featureId);
        attributive = aTributive;
        int maxRows = 0;
        QUERYRESULT_Config queryResult = selectedQueryResult;
        QUERY_Config query = null;
        if (getParameter() instanceof LAYER_Config) 
        {
            query = ((LAYER_Config) getParameter()).getQUERY();
        } 
        else if (getParameter() instanceof TABLE_Config) 
        {
            query = ((TABLE_Config) getParameter()).getQUERY();
        } 
        else if (getParameter() instanceof FEATURE_TYPE_Config) 
        {
            query = ((FEATURE_TYPE_Config) getParameter()).getQUERY();
        } 
        else if (getParameter() instanceof GEOLOCATOR_Config) 
        {
            query = ((GEOLOCATOR_Config) getParameter()).getQUERY();
        } 
        else if (getParameter() != null) 
        {
            // Any other non-null parameter type is rejected with an unchecked exception.
            throw UncheckedException.newMessageBuilder("invalid type of container config: " + getParameter().getClass());
        }
        
        if (query != null) 
        {
            // A result selected by the caller wins; only without one is the query result looked up
            // for this display type.
            if (queryResult == null) 
            {
                queryResult = QueryResultLookup.findQueryResult(query, getDisplayType());
            }
            maxRows = query.getMaxfeaturesreturned().intValue();
        }

        // createResultFields can be overridden, so a subclass override runs here, before the
        // subclass constructor body has assigned its own fields.
        resultFields = createResultFields(queryResult, null, FieldUsage.DONT_USE);
        fieldsQuery = buildQuery(getColumn2(), resultFields, maxRows);
        this.valuesKey = null; 
    }

    public ResultFieldsQueryConfig(MapLayer<?> layer, ConfigParameter parameter, QUERYRESULT_Config selectedQueryResult, List<String> featureId, QUERY_Config mapQuery)
    {
        super(layer, parameter, toUserQuery(parameter), toGeoserverParameter(parameter), featureId);
        attributive = true;
        int maxRows = 0;
        QUERYRESULT_Config queryResult = selectedQueryResult;

        // Without mapQuery the limit stays 0 and the selected query result is used unchanged,
        // possibly null.
        if (mapQuery != null) 
        {
            if (queryResult == null) 
            {
                queryResult = QueryResultLookup.findQueryResult(mapQuery, getDisplayType());
            }
            maxRows = mapQuery.getMaxfeaturesreturned().intValue();
        }

        resultFields = createResultFields(queryResult, null, FieldUsage.DONT_USE);
        fieldsQuery = buildQuery(getColumn2(), resultFields, maxRows);
        this.valuesKey = null;
    }

    /**
     * Same as the list variant except that it takes a single feature id and leaves attributive at
     * its default false.
     */
    public ResultFieldsQueryConfig(MapLayer<?> layer, ConfigParameter parameter, QUERYRESULT_Config selectedQueryResult, String featureId, QUERY_Config mapQuery)
    {
        super(layer, parameter, toUserQuery(parameter), toGeoserverParameter(parameter), featureId);
        int maxRows = 0;
        QUERYRESULT_Config queryResult = selectedQueryResult;

        if (mapQuery != null) 
        {
            if (queryResult == null) 
            {
                queryResult = QueryResultLookup.findQueryResult(mapQuery, getDisplayType());
            }
            maxRows = mapQuery.getMaxfeaturesreturned().intValue();
        }

        resultFields = createResultFields(queryResult, null, FieldUsage.DONT_USE);
        fieldsQuery = buildQuery(getColumn2(), resultFields, maxRows);
        this.valuesKey = null;
    }

    @Override
    public M_Values getValues()
    {
        // Returns the key as the values, so the result is null unless the valuesKey constructor
        // was used.
        return valuesKey;
    }

    @Override
    public M_Processing getProcessing()
    {
        // ATTRIBUTIVE exactly when a values key was given, otherwise NONE.
        if(valuesKey != null)
        {
            return M_Processing.ATTRIBUTIVE;
         }
         return M_Processing.NONE;    }

    @Override
    public boolean isEnabled()
    {
        return (attributive);

    }

    /**
     * Returns null when the recordset has a query result config but none of its sibling results
     * has the id selectedQueryResultId.
     */
    public static ResultFieldsQueryConfig create(LayerSelection layerSelection, String selectedQueryResultId)
    {
        QUERYRESULTS_Config parent;
        QUERYRESULT_Config masterConfig;
        masterConfig = layerSelection.getRecordset().getQueryResultConfig();

        // Without a query result config, the recordset's container must be a MapLayer, since it is
        // cast here.
        if (masterConfig == null) 
        {
            MapLayer<?> query = (MapLayer<?>) layerSelection.getRecordset().getDataContainer();
            List<? extends DataColumn> columns = layerSelection.getColumns();

            boolean containsGeometry = false;

            DataColumn shapeField = query.getShapeField();
            // Names are compared, so a selected column whose name equals the shape field's name
            // counts as the geometry.
            for (DataColumn c : columns) 
            {
                if (c.getName().equals(shapeField.getName())) 
                {
                    containsGeometry = true;
                }
            }

            DataColumn[] allColumns;
            // Selected columns A and B without the shape field give [A, B, shape]. The fill loop
            // below writes only indexes 0 and 1, so the appended shape field stays last.
            if (containsGeometry) 
            {
                allColumns = new DataColumn[columns.size()];
            } 
            else 
            {
                allColumns = new DataColumn[columns.size() + 1];
                allColumns[columns.size()] = shapeField;
            }

            int colIndex = 0;
            for (DataColumn c : columns) 
            {
                allColumns[colIndex++] = c;
            }

            return new ResultFieldsQueryConfig(query, layerSelection.getService(), layerSelection.getFeatureIds(), false, allColumns);
        } 
        else 
        {
            parent = (QUERYRESULTS_Config) masterConfig.getParent();
            for (QUERYRESULT_Config selectedQueryResult : parent.getQUERYRESULTS()) 
            {
                // Ids are compared as strings, so String.valueOf turns the config's id into the
                // form of selectedQueryResultId.
                if (String.valueOf(selectedQueryResult.getId_Queryresult()).equals(selectedQueryResultId)) 
                {
                    QUERY_Config mapQueryConfig = selectedQueryResult.getAncestor(QUERY_Config.class);
                    // The application layer comes from the user query registered for the query
                    // config's parent.
                    UserQueryContainer parentUserQuery = UserQueryContainer.findByParameter(mapQueryConfig.getParent());
                    return new ResultFieldsQueryConfig(parentUserQuery.getApplicationLayer(),
                            mapQueryConfig.getParent(), 
                            selectedQueryResult, layerSelection.getFeatureIds(), true);
                }
            }
            return null;
        }
    }

    @Override
    public ResultDescription getQueryOptions()
    {
        return fieldsQuery;
    }
    public AbstractQueryResult getResultFields()
    {
        return resultFields;
    }

    public void release()
    {
        if(resultFields != null)
            resultFields.addDefaultColumns();
    }

    @Override
    public ParameterColumn getTarget()
    {
        // The target columns are the result fields themselves.
        return getResultFields();
    }

    private static ServiceSource<?> toGeoserverParameter(ConfigParameter parameter)
    {

        // Only a LAYER_Config resolves to a map service source, through its layer mapping; every
        // other parameter, and null, gives null.
        if (parameter instanceof LAYER_Config)
        {
            LayerMapping mapping = LayerMappingFactory.createMapping((LAYER_Config) parameter);
            return MapServiceLookup.fromProjectConfig(mapping);

        }
        return null;
    }

    private static UserQueryContainer toUserQuery(ConfigParameter parameter)
    {
        // A null parameter gives null without a lookup.
        if (parameter != null)
        {
            return UserQueryContainer.findByParameter(parameter);
        }
        return null;
    }

}
