/*
 * Mutable holder for the layers used to edit, delete and update records of a query, together with
 * its condition config, service and a ready flag. getQueryIdText derives a query id from the
 * config's type and does not depend on the value stored with setQueryId.
 */
package com.tormerel.functions.data.query;

import com.tormerel.core.config.ConditionConfig;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.TABLE_ARCGIS_FEATURESERVICE_Config;
import com.tormerel.functions.geoserver.GeometryField;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;

class QueryLinks {
	private EditableLayer<?> editRecordset;
	private EditableLayer<?> deleteRecordset;
	private EditableLayer<?> updateRecordset;
	private ConditionConfig config;
	private String queryId;

	
	void setQueryId( final String queryId) { 
		this.queryId = queryId;
	}
	
	String getQueryId(){
		return queryId;
	}
	
	void setConfig(final ConditionConfig conf) {
		this.config = conf;
	}

	ConditionConfig getConfig(){
		return config;
	}
	
	void setEditRecordset(final EditableLayer<?> recordset) {
		this.editRecordset = recordset;
	}

	EditableLayer<?> getEditRecordset() {
		return editRecordset;
	}

	void setDeleteRecordset(final EditableLayer<?> recordset) {
		this.deleteRecordset = recordset;
	}

	EditableLayer<?> getDeleteRecordset() {
		return deleteRecordset;
	}

	void setUpdateRecordset(final EditableLayer<?> recordset) {
		this.updateRecordset = recordset;
	}

	EditableLayer<?> getUpdateRecordset() {
		return updateRecordset;
	}
	private GeometryField service;
	private boolean ready;

	public GeometryField getService() {
		return service;
	}

	public void setService(final GeometryField service) {
		this.service = service;
	}

	public boolean isReady() {
		return ready;
	}
	
	public void setReady(final boolean ready) {
		this.ready = ready;
	}
	
	/**
	 * Reads the query id from a LAYER_Config or a TABLE_ARCGIS_FEATURESERVICE_Config; any other
	 * config type, a config without a QUERY, or no config gives null.
	 */
	public String getQueryIdText() {
		if (getConfig() == null) {
			return null;
		}
		if (isLayer() && ((LAYER_Config) getConfig()).getQUERY() != null) {
			return String.valueOf(((LAYER_Config) getConfig()).getQUERY().getId_Query());
		} else if (isFeatureService() && ((TABLE_ARCGIS_FEATURESERVICE_Config) getConfig()).getQUERY() != null) {
			return String.valueOf(((TABLE_ARCGIS_FEATURESERVICE_Config) getConfig()).getQUERY().getId_Query());
		} else {
			return null;
		}
	}
	
	public boolean isLayer() {
		return getConfig() instanceof LAYER_Config;
	}

	public boolean isFeatureService() {
		return getConfig() instanceof TABLE_ARCGIS_FEATURESERVICE_Config;
	}
}
