/*
 * Builds a layer query result from a configured query layer and keeps that layer as its source.
 * The layer source and config parameter are worked out from the layer's config each time they are
 * asked for. Result fields come from the configured result, or from the default full-text result
 * fields when no result config is given. Filter values set through setFilterValues replace the
 * inherited condition with a key condition.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.Queryresult_Name_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.impl.fts.result.fields.ConfiguredFtsResultFields;
import com.tormerel.functions.impl.fts.result.fields.DefaultFtsResultFields;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;
import com.tormerel.functions.impl.resultquery.ResultOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a query created from predefined config.
 *
 */
public class ConfiguredQueryResult extends LayerQueryResult {
	/**
	 * The query layer this result was built from. getLayerSource and getConfigParameter both read
	 * its layer config.
	 */
	private final AbstractQueryLayer source;
	
	/**
	 * If this field is empty, everything goes.
	 */
	private List<String> filterValues;
   
	
	public ConfiguredQueryResult( AbstractQueryLayer queryLayer, QUERYRESULT_Config resultCfg, List<String> selectedKeys ) {
		// Calls the base constructor that takes a list of keys and a QUERY config, which marks
		// this as a single query. That constructor calls the overridden createResultFields before
		// source is assigned, so createResultFields must not use source.
		super( queryLayer.getGeoserverLayer(), queryLayer.getLayerConfig(), resultCfg, selectedKeys, queryLayer.getLayerConfig().getQUERY() );
		this.source = queryLayer;
	}
	
	
	@Override
	public LayerSource<?> getLayerSource() {
		// The mapping is rebuilt on every call. When no mapping exists, the result is null.
		LayerMapping mapping = LayerMappingFactory.create( this.source.getLayerConfig() );
		
		if ( mapping != null ) {
			return MapServiceResolver.getMapServiceFromResource( mapping );
		}
		return null;
	}
	
	
	@Override
	public ConfigParameter getConfigParameter() {
		return this.source.getLayerConfig();
	}
	
	
	@Override
	protected QueryResult createResultFields( QUERYRESULT_Config queryResultCfg, RESOURCE_BUNDLE resourceBundle, ResultOptions fieldSplitterOption ) {
		if ( queryResultCfg == null ) {    // on null: use default
			// Without a result config, the default full-text result fields are used with the given
			// resource bundle.
			return new DefaultFtsResultFields( getDataSource(), resourceBundle, fieldSplitterOption );
		}
		else {
			Queryresult_Name_Config queryResultNameCfg = queryResultCfg.getQueryresult_Name();
			
			// When the result config has a name config, that is passed in place of the resource
			// bundle. Otherwise the given bundle is used.
			return new ConfiguredFtsResultFields( getDataSource(), queryResultCfg, (( queryResultNameCfg == null) ? resourceBundle: queryResultNameCfg), true, fieldSplitterOption );
		}
	}
	
	
	@Override
	public Condition getCondition() {
		// A non-void filter list replaces the base condition completely. Example: ["12", "15"]
		// yields a key condition on those two keys only.
		if ( Objects.isVoid( this.filterValues ) == false ) {
			return createKeyCondition( getKeyField(), this.filterValues );
		}
		else {
			return super.getCondition();
		}
	}
	
	
	/**
	 * The list is copied, so later changes to the caller's list do not alter the condition. A void
	 * input stores an empty list rather than null.
	 */
	public void setFilterValues( List<String> filterValues ) {
		if ( Objects.isVoid( filterValues ) == false ) {
			this.filterValues = new ArrayList<>( filterValues );
		}
		else {
			this.filterValues = new ArrayList<>();
		}
	}
}
