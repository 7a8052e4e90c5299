/*
 * Wraps a table record set as a query description. It holds the table config, the record set used
 * as data source, project-free result fields made from the given columns, and a query builder
 * supplied by the caller. It has no layer source, and ownsResults returns the flag passed to the
 * constructor.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.data.table.source.records.TableRecordSet;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.querying.result.ResultFieldsQueryNoProject;

import java.util.List;

public class TableQueryResult extends BaseLayerQueryDesc {
	
	private TABLE_Config table;
	private TableRecordSet dataSource;
	/**
	 * Set by the caller. The class only reports it and never acts on it.
	 */
	private final boolean ownsResults;
	
	
	public TableQueryResult( QueryKind queryKind, Condition condition, TableRecordSet dataSource, List<Column> columnList, QueryBuilder queryBuilder, boolean ownsResults, TABLE_Config tableParam ) {
		super( queryKind, condition );
		this.table             = tableParam;
		this.dataSource        = dataSource;
		this.ownsResults       = ownsResults;
		// resultFields and queryBuilder are inherited fields assigned after the base constructor.
		// The column list is turned into an array in its original order.
		this.resultFields = new ResultFieldsQueryNoProject( this.dataSource, columnList.toArray( new Column[ columnList.size() ] ) );
		this.queryBuilder = queryBuilder;
	}
	
	
	@Override
	public DataSource getDataSource() {
		return this.dataSource;
	}
	
	
	@Override
	public ConfigParameter getConfigParameter() {
		return this.table;
	}
	
	
	@Override
	public LayerSource<?> getLayerSource() {
		// Always null, since a table query has no map layer behind it.
		return null;
	}
	
	
	@Override
	public boolean ownsResults() {
		return this.ownsResults;
	}
	
}
