/*
 * Pairs a keyed layer query with its result fields and with a query builder made from those
 * fields. Some constructors start from a geoserver layer and layer source: they find the feature
 * layer by handle and use project-free result fields. The others start from a config parameter:
 * they look up the user layer and layer source from config, and build result fields through
 * createResultFields, using a default result config when none is given. Every constructor sets
 * resultFields before the query builder, because the builder is made from them. createFor picks
 * between an ad hoc column query and a named configured result for a selection.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.M_Processing;
import com.tormerel.comm.beans.wocomm_cs.M_Values;
import com.tormerel.comm.beans.wocomm_cs.M_Values_Key;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.QUERYRESULTS_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.query.QueryConfig;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.result.ResultFieldsQueryNoProject;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.user.UserQueryLookup;
import com.tormerel.functions.impl.querying.user.factory.UserQueryFactory;
import com.tormerel.functions.impl.resultquery.FeatureQueryContract;
import com.tormerel.functions.impl.resultquery.ResultOptions;

import java.util.List;
import java.util.Optional;

public class LayerQueryResult extends KeyedLayerQueryDesc implements FeatureQueryContract {
	
	/**
	 * Created once in the constructor from resultFields. Its size argument is the key count or the
	 * query's max features.
	 */
	private final QueryBuilder queryResult;
	private final QueryResult resultFields;
	/**
	 * Supplied by the caller. A non-null value makes getProcessing return ATTRIBUTIVE.
	 */
	private final M_Values_Key values;
	/**
	 * The configured constructor with a key list and QUERY config sets this true, and the
	 * DataSource constructor copies its argument. Every other constructor leaves it false.
	 */
	private boolean singleQuery;

	public LayerQueryResult( GeoserverLayer<?> geoserverLayer, LayerSource<?> layerSource, List<String> selectedKeys, com.tormerel.comm.beans.wocomm_cs.M_Values_Key resultHandle ) {
		// The feature layer is looked up in layerSource by the handle parsed from the geoserver
		// layer's identifier. No config parameter is given.
		super( geoserverLayer, null, LayerLookup.findFeatureLayerByHandle( layerSource, IdentifierFactory.parseLayer( geoserverLayer.getIdentifier() ) ), layerSource, selectedKeys );
		// The data source that was found must be a DynamicLayer, or the cast throws
		// ClassCastException.
		this.resultFields  = new ResultFieldsQueryNoProject( (DynamicLayer) getDataSource(), false, true );
		// Passes the number of selected keys, for example 3 for three keys.
		this.queryResult   = createQueryBuilder( getDataSource(), this.resultFields, selectedKeys.size() );
		this.values        = resultHandle;
	}
	
	
	public LayerQueryResult( GeoserverLayer<?> geoserverLayer, LayerSource<?> layerSource, List<String> selectedKeys, boolean activeLayersOnly ) {
		super( geoserverLayer, null, LayerLookup.findFeatureLayerByHandle( layerSource, IdentifierFactory.parseLayer( geoserverLayer.getIdentifier() ) ), layerSource, selectedKeys );
		this.resultFields  = new ResultFieldsQueryNoProject( (DynamicLayer) getDataSource(), activeLayersOnly, true );
		this.queryResult   = createQueryBuilder( getDataSource(), this.resultFields, selectedKeys.size() );
		this.values        = null;
	}
	
	
	public LayerQueryResult( GeoserverLayer<?> geoserverLayer, LayerSource<?> layerSource, List<String> selectedKeys ) {
		// Defaults activeLayersOnly to false.
		this( geoserverLayer, layerSource, selectedKeys, false );
	}
	
	
	public LayerQueryResult( GeoserverLayer<?> geoserverLayer, LayerSource<?> layerSource, List<String> selectedKeys, boolean activeLayersOnly, Column... includeFields ) {
		super( geoserverLayer, null, LayerLookup.findFeatureLayerByHandle( layerSource, IdentifierFactory.parseLayer( geoserverLayer.getIdentifier() ) ), layerSource, selectedKeys );
		// Unlike the constructors above, this builds the result fields from the geoserver layer
		// plus the include fields, without casting the data source.
		this.resultFields  = new ResultFieldsQueryNoProject( geoserverLayer, activeLayersOnly, true, true, includeFields );
		this.queryResult   = createQueryBuilder( getDataSource(), this.resultFields, selectedKeys.size() );
		this.values        = null;
	}
	
	
	public LayerQueryResult( GeoserverLayer<?> geoserverLayer, LayerSource<?> layerSource, List<String> selectedKeys, boolean activeLayersOnly, com.tormerel.comm.beans.wocomm_cs.M_Values_Key resultHandle, Column... includeFields ) {
		super( geoserverLayer, null, LayerLookup.findFeatureLayerByHandle( layerSource, IdentifierFactory.parseLayer( geoserverLayer.getIdentifier() ) ), layerSource, selectedKeys );
		this.resultFields = new ResultFieldsQueryNoProject( geoserverLayer, activeLayersOnly, true, true, includeFields );
		this.queryResult  = createQueryBuilder( getDataSource(), this.resultFields, selectedKeys.size() );
		this.values       = resultHandle;
	}
	
	
	
	public LayerQueryResult( DataSource dataSource, ConfigParameter configParameter, QUERYRESULT_Config queryResult, List<String> selectedKeys, boolean singleQuery ) {
		// The lookups are static helpers because no instance state exists before the base
		// constructor returns.
		super( dataSource, configParameter, queryFromParameter(configParameter), layerFromParameter(configParameter), selectedKeys );
		this.singleQuery   = singleQuery;
		// The QUERY config is read back from the stored config parameter rather than passed in.
		QUERY_Config query = QueryConfig.from( getConfigParameter() );
		int maxFeatures    = 0;
		
		if ( query != null ) {
			// A missing result config is replaced by a default built from the query config and
			// display context. Without a query config, null reaches createResultFields and
			// maxFeatures stays 0.
			if ( queryResult == null ) {    // on null: use default
				queryResult = UserQueryFactory.createDefaultResult( query, getDisplayContext() );
			}
			maxFeatures = query.getMaxfeaturesreturned().intValue();
		}
		// createResultFields can be overridden, as ConfiguredQueryResult does, and runs here
		// before any subclass field is assigned.
		this.resultFields = createResultFields( queryResult, null, ResultOptions.DONT_USE );
		this.queryResult  = createQueryBuilder( getDataSource(), this.resultFields, maxFeatures );
		this.values       = null;
	}
	
	
	public LayerQueryResult( GeoserverLayer<?> geoserverLayer, ConfigParameter configParameter, QUERYRESULT_Config queryResult, List<String> selectedKeys, QUERY_Config query ) {
		super( geoserverLayer, configParameter, queryFromParameter(configParameter), layerFromParameter(configParameter), selectedKeys );
		// This constructor always marks the query as a single query.
		singleQuery    = true;
		int maxFeatures = 0;
		
		if ( query != null ) {
			if ( queryResult == null ) {    // on null: use default
				queryResult = UserQueryFactory.createDefaultResult( query, getDisplayContext() );
			}
			maxFeatures = query.getMaxfeaturesreturned().intValue();
		}
		this.resultFields = createResultFields( queryResult, null, ResultOptions.DONT_USE );
		this.queryResult  = createQueryBuilder( getDataSource(), this.resultFields, maxFeatures );
		this.values       = null;
	}
	
	
	public LayerQueryResult( GeoserverLayer<?> geoserverLayer, ConfigParameter configParameter, QUERYRESULT_Config queryResult, String selectedKey, QUERY_Config query ) {
		// Passes the single key to the keyed base constructor. singleQuery stays false.
		super( geoserverLayer, configParameter, queryFromParameter(configParameter), layerFromParameter(configParameter), selectedKey );
		int maxFeatures = 0;
		
		if ( query != null ) {
			if ( queryResult == null ) {    // on null: use default
				queryResult = UserQueryFactory.createDefaultResult( query, getDisplayContext() );
			}
			maxFeatures = query.getMaxfeaturesreturned().intValue();
		}
		this.resultFields = createResultFields( queryResult, null, ResultOptions.DONT_USE );
		this.queryResult  = createQueryBuilder( getDataSource(), this.resultFields, maxFeatures );
		this.values       = null;
	}

	
	@Override
	public M_Values getValues() {
		return this.values;
	}


	@Override
	public M_Processing getProcessing() {
		if ( this.values != null ) {
			return M_Processing.ATTRIBUTIVE;
		}
		return M_Processing.NONE;
	}


	@Override
	public boolean isSingleQuery() {
		return singleQuery;
	}


	/**
	 * Example of the ad hoc path: requested columns [name, area] with shape field geom give [name,
	 * area, geom]. If geom was already requested, the requested columns are used as they are.
	 */
	public static LayerQueryResult createFor( AbstractSelection selection, String queryName ) {
		QUERYRESULT_Config resultDesc = selection.getQuery().getResultConfig();
		LayerQueryResult query        = null;
		
		// No result config means an ad hoc query on the selection's layer, which must be a
		// DynamicLayer.
		if ( resultDesc == null ) {    // +++ ad hoc query?
			DynamicLayer mapData = (DynamicLayer) selection.getQuery().getLayer();
			List<Column> requested = selection.getColumns();
			Column geomField       = mapData.getShapeField();
			boolean containsShape  = false;
			// Columns are compared by name, so a requested column with the same name as the shape
			// field counts as the shape.
			for (Column c : requested) {
				if ( c.getName().equals( geomField.getName()) ) {
					containsShape = true;
				}
			}
			// One extra slot is added when the shape field was not requested. It is filled last,
			// after the requested columns.
			Column[] columns = new Column[ (containsShape) ? requested.size() : requested.size()+1 ];
			if ( containsShape == false ) {
				columns[ requested.size() ] = geomField;
			}
			int i = 0;
			for (Column col : requested) {
				columns[ i ] = col;
				i++;
			}
			
			// Uses the include-fields constructor with activeLayersOnly false.
			query = new LayerQueryResult( mapData, selection.getLayerSource(), selection.getSelectedKeys(), false, columns );
			return query;
		}
		// The result config's parent is taken as the QUERYRESULTS list that holds the results to
		// search by name.
		QUERYRESULTS_Config queries = (QUERYRESULTS_Config) resultDesc.getParent();
		
		for (QUERYRESULT_Config queryDesc : queries.getQUERYRESULTS()) {    // +++ find query in config
			// queryName is compared with each result id as text, so id 4 matches "4". If nothing
			// matches, null is returned.
			if ( String.valueOf( queryDesc.getId_Queryresult() ).equals( queryName ) ) {
				QUERY_Config queryCfg = queryDesc.getAncestor( QUERY_Config.class );
				// Optional.get throws NoSuchElementException when no user layer is found for the
				// query's parent config.
				UserLayer uq          = (UserLayer) UserQueryLookup.findByParameter( queryCfg.getParent() ).get();
				// The DataSource constructor is used with singleQuery true.
				query = new LayerQueryResult( uq.getDataSource(), queryCfg.getParent(), queryDesc, selection.getSelectedKeys(), true );
				break;
			}
		}
		return query;
	}

	
	@Override
	public QueryBuilder getQueryBuilder() {
		return this.queryResult;
	}
	
	
	/**
	 * @return the resultFields
	 */
	public QueryResult getResultFields() {
		return this.resultFields;
	}
	
	
	private static LayerSource<?> layerFromParameter( ConfigParameter theGoal ) {
		// Null when no mapping can be made for the parameter. Otherwise it is the map service
		// resolved from the mapping.
		return (LayerSource) Optional.ofNullable( LayerMappingFactory.create( theGoal ) ).map( MapServiceResolver::getMapServiceFromResource ).orElse( null );
	}
	
	
	private static UserLayer queryFromParameter( ConfigParameter theGoal ) {
		// A null parameter, or a parameter with no registered user layer, gives null.
		if ( theGoal != null ) {
			return (UserLayer) UserQueryLookup.findByParameter( theGoal ).orElse( null );
		}
		return null;
	}
	
	
	public void disposeResults() {
		// Disposes the result fields when they exist.
		if ( this.resultFields != null ) {
			this.resultFields.dispose();
		}
	}
	
	
	@Override
	public FeatureTable getFeatureTable() {
		// The result fields also serve as the feature table.
		return getResultFields();
	}
	
}
