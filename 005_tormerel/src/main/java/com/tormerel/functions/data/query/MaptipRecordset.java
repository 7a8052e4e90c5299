/*
 * Recordset for map-tip results, filled once from a cursor at construction, with at most one
 * selected record key. Each row becomes a MaptipRecord keyed by the text of its primary column
 * value. Access always requires authorisation, and the query id comes from the layer config.
 */
package com.tormerel.functions.data.query;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.MaptipRecord;
import com.tormerel.functions.data.reference.RecordKey;
import com.tormerel.functions.data.reference.ResultKind;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeometryField;
import com.tormerel.functions.geoserver.GeometryFeature;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.CacheKey;
import com.tormerel.functions.impl.querying.result.QueryResult;

import java.util.Optional;

public final class MaptipRecordset extends AbstractRecordset<QueryResult, MaptipRecord> {
	private final DynamicLayer<?> dynamicLayer;
	private RecordKey selected;

	public MaptipRecordset(final LayerSource<?> service, final DataIdentifier viewId, final String resultId,
			final QueryResult descriptor, final LAYER_Config config, final Cursor cursor) {
		super(service, ResultKind.QUERY, viewId, resultId, descriptor, config);
		// The descriptor's source must be a DynamicLayer, or the cast fails.
		dynamicLayer = (DynamicLayer<?>) descriptor.getSource();
		if (!cursor.isEmpty()) {
			Column primary = cursor.getDataSource().getPrimaryColumn();
			cursor.moveFirst();
			do {
				final GeometryFeature feature = (GeometryFeature) cursor.getRow();
				// Rows with the same primary value share a key, and addRecord keeps only the first
				// of them.
				final String key = feature.getValue(primary).toString();
				addRecord(new MaptipRecord(this, dynamicLayer.getIdentifier(), key, feature));
			} while (cursor.moveNext());
		}
		if (Logs.SELECTION.isTraceEnabled()) {
			Logs.SELECTION.trace(toString() + " created");
		}
	}

	/**
	 * The key is not checked against the records; getSelectedRecord is empty for an unknown key.
	 */
	public void setSelected(final RecordKey selected) {
		this.selected = selected;
	}

	public RecordKey getSelected() {
		return selected;
	}

	public boolean hasSelection() {
		return selected != null;
	}

	@Override
	public synchronized boolean clearRecords() {
		// Cleared first so the selection never points at a removed record.
		selected = null;
		return super.clearRecords();
	}

	public Optional<MaptipRecord> getSelectedRecord() {
		return Optional.ofNullable(selected)
				.map(this::getRecord);
	}

	@Override
	public boolean isAuthRequired() {
		// Makes hasUserAccess always consult the user rights lookup.
		return true;
	}

	@Override
	protected String getQueryId() {
		if (getLayerConfig().getQUERY() != null) {
			return String.valueOf(getLayerConfig().getQUERY().getId_Query());
		}
		return null;
	}

	@Override
	public CacheKey getKey() {
		return null;
	}

	@Override
	public GeometryField getRequest() {
		return null;
	}

	public boolean isLargerThan(final MaptipRecordset other) {
		// Strictly greater: layers of equal geometry dimension give false both ways.
		return dynamicLayer.getGeometryType().getDimension() > other.dynamicLayer
				.getGeometryType().getDimension();

	}

	public LAYER_Config getLayerConfig() {
		return (LAYER_Config) super.getConfig();
	}

	@Override
	protected RecordsetType getRecordsetType() {
		return RecordsetType.MAPTIP;
	}

	@Override
	public IPointColl getGeometry() {
		return null;
	}

	@Override
	public ConfigParameter getConfig() {
		return getLayerConfig();
	}

}
