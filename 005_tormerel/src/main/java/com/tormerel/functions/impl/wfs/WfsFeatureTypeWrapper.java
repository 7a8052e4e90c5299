/*
 * Adapts a WFS service feature type to the FeatureLayerInfo and Tracker interfaces. Almost every
 * call is forwarded directly to the wrapped type. The wrapper only adds the field settings it
 * receives at construction. A few forwarded calls map to differently named methods, and toString
 * joins the service and the feature type with '#'.
 */
package com.tormerel.functions.impl.wfs;

import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.sql.SqlSyntax;
import com.tormerel.functions.geometry.points.PointCollFactory;
import com.tormerel.functions.geoserver.FeatureLayerInfo;
import com.tormerel.functions.geoserver.capabilities.FieldSettings;
import com.tormerel.functions.geoserver.wfs.ServiceFeatureType;
import com.tormerel.functions.geoserver.wfs.WfsConnector;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.tracking.Tracker;

import java.util.List;

public class WfsFeatureTypeWrapper implements FeatureLayerInfo, Tracker {
	/**
	 * Settings chosen by WfsFeatureType.createFeatureTypeWrapper, which passes the first entry of
	 * the service's list or null when there is none.
	 */
	private final FieldSettings fieldSettings;
	/**
	 * Assigned only in the constructor, so all delegating calls use the same service feature type.
	 */
	private ServiceFeatureType<?, ?> featureType;

	/**
	 * Protected; the wrapper is created from WfsFeatureType once the service feature type has been
	 * resolved.
	 */
	protected WfsFeatureTypeWrapper(ServiceFeatureType<?, ?> featureType, FieldSettings fs) {
		super();
		this.featureType = featureType;
		this.fieldSettings = fs;
	}

	public ServiceFeatureType<?, ?> getFeatureType() {
		return featureType;
	}

	public WfsConnector<?> getService() {
		return featureType.getService();
	}

	public FieldSettings getFieldSettings() {
		return fieldSettings;
	}

	@Override
	public Column getPrimaryColumn() {
		return getFeatureType().getPrimaryColumn();
	}

	@Override
	public QueryResult getPossibleValues(Column column, QueryBuilder querySelect, FilterExpression filterClause) {
		return getFeatureType().getPossibleValues(column, querySelect, filterClause);
	}

	@Override
	public final boolean canBeVisualizedOnMap() {
		return getFeatureType().canBeVisualizedOnMap();
	}

	@Override
	public final SqlSyntax getSqlSyntax() {
		return getFeatureType().getSqlSyntax();
	}

	@Override
	public final String getName() {
		return getFeatureType().getName();
	}

	@Override
	public final String getNativeIdentifier() {
		return getFeatureType().getNativeIdentifier();
	}

	@Override
	public List<? extends Column> getColumns() {
		return getFeatureType().getColumns();
	}

	@Override
	public final Column getColumn(String columnName) {
		// Lookup by name is forwarded to findColumn on the wrapped type.
		return getFeatureType().findColumn(columnName);
	}

	@Override
	public final Column getDisplayColumn() {
		return getFeatureType().getDisplayColumn();
	}

	@Override
	public final DataIdentifier getNewGenIdentifier() {
		return getFeatureType().getNewGenIdentifier();
	}

	@Override
	public Cursor query(AbstractQuery<?> query) {
		// The cursor comes straight from the wrapped feature type's query.
		return getFeatureType().query(query);
	}

  @Override
  public void track() {
    getFeatureType().track();
  }

	@Override
	public boolean isSupportsEsriPrecision() {
		return getFeatureType().isSupportsEsriPrecision();
	}

	@Override
	public PointCollFactory getGeometryType() {
		return getFeatureType().getGeometryType();
	}

	@Override
	public final Column getShapeField() {
		// Maps the shape field to the feature type's shape property.
		return getFeatureType().getShapeProperty();
	}

	@Override
	public IAxisAware.EGeometryStatus getIDStatus() {
		return getFeatureType().getIDStatus();
	}

	@Override
	public IAxisAware.EGeometryStatus getMStatus() {
		return getFeatureType().getMStatus();
	}

	@Override
	public IAxisAware.EGeometryStatus getZStatus() {
		return getFeatureType().getZStatus();
	}

	@Override
	public String toString() {
		// For example, a service printed as S and a feature type printed as T give "S#T".
		return featureType.getService().toString() + "#" + featureType.toString();
	}
}
