/*
 * Fetches one feature-service table's description by ID and copies a subset of its properties into
 * a Table bean. Layer-only properties such as geometry type, scales and drawing info are not
 * copied. The CommTableFeature is created lazily and cached until resetCachedResult.
 */
package com.tormerel.functions.geoserver.agsrest.resource;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommTableFeature;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.beans.feat.Type_Response_Feature_Table;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;

public class TableResource
extends AuthRestOperation {
	public TableResource(final RestFeatureService a_oSvc, final String a_strTableID) {
		super(a_oSvc);
		f_strTableID = a_strTableID;
	}

	@Override
	protected void resetCachedResult() {
		f_oTableFeature = null;
	}

	/**
	 * Created on the first call with the connection type, token and table ID; later calls reuse
	 * it.
	 */
	protected CommTableFeature getTableFeature() {
		if (f_oTableFeature == null) {
			f_oTableFeature = new CommTableFeature(RestContext.getInstance(),
			        ((ArcGisService) getService()).getConnectionType(), getTokenParam(), f_strTableID);
		}

		return f_oTableFeature;
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.Layer; // tables use the layer operation kind
	}

	@Override
	protected void parseResponse() {
		final Type_Response_Feature_Table resp = getTableFeature().getResponseREST();

		// A fresh bean per parse keeps the appended lists from carrying entries from earlier
		// responses.
		f_oTable = new Table();
		f_oTable.setId(resp.getId());
		f_oTable.setName(resp.getName());
		f_oTable.setType(resp.getType());
		f_oTable.setDisplayField(resp.getDisplayField());
		f_oTable.setDescription(resp.getDescription());
		f_oTable.getRelationships().addAll(resp.getRelationships());
		f_oTable.setSupportsStatistics(resp.isSupportsStatistics());
		f_oTable.setSupportsAdvancedQueries(resp.isSupportsAdvancedQueries());
		f_oTable.setHasAttachments(resp.isHasAttachments());
		f_oTable.setTypeIdField(resp.getTypeIdField());
		f_oTable.getFields().addAll(resp.getFields());
		f_oTable.getTypes().addAll(resp.getTypes());
		f_oTable.setMaxRecordCount(resp.getMaxRecordCount());
		f_oTable.setSupportedQueryFormats(resp.getSupportedQueryFormats());
		f_oTable.getCapabilities().addAll(resp.getCapabilities());
	}

	/**
	 * Null until parseResponse has run.
	 */
	public Table processResponse() {
		return f_oTable;
	}

	private final String f_strTableID;
	private CommTableFeature f_oTableFeature;
	private Table f_oTable;

	@Override
	protected ACommREST createRest() {
		return getTableFeature();
	}
}
