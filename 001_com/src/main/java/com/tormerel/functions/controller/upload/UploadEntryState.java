/*
 * Holds one upload lookup request: a data source kind, the workspace holding its data sources, a
 * state ID, and the data source names gathered for that workspace and kind. The three identifying
 * values are checked in the constructor and fixed after it. Names, session ID and user name are
 * filled in later by UploadService.addOrMergeEntry before the state goes to the upload client.
 */
package com.tormerel.functions.controller.upload;

import com.tormerel.comm.beans.esri.Enum_Data_Source;

import java.util.Collection;
import java.util.HashSet;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class UploadEntryState {
	private final Enum_Data_Source dataSourceType;
	private final String workspaceId;
	private final String stateId;
	/**
	 * A HashSet, so adding the same name twice keeps one copy and the order of names is not kept;
	 * getDataSourceNames hands out this live set.
	 */
	private Collection<String> dataSourceNames;
	private String sessionId;
	private String userName;
	
	public UploadEntryState(Enum_Data_Source dataSourceType, String workspaceId, String stateId) {
		dataSourceNames = new HashSet<>();
		
		if (dataSourceType == null) {
			throw new IllegalArgumentException("datasourceType");
		}
		// isBlank rejects null, empty and whitespace-only IDs alike, so " " fails just as null
		// does.
		if (StringUtils.isBlank(workspaceId)) {
			throw new IllegalArgumentException("workspaceId");
		}
		if (StringUtils.isBlank(stateId)) {
			throw new IllegalArgumentException("stateId");
		}
		
		this.dataSourceType = dataSourceType;
		this.workspaceId = workspaceId;
		this.stateId = stateId;
	}
	
	public Enum_Data_Source getDataSourceType() {
		return dataSourceType;
	}
	
	public String getWorkspaceId() {
		return workspaceId;
	}
	
	public String getStateId() {
		return stateId;
	}
	
	public Collection<String> getDataSourceNames() {
		return dataSourceNames;
	}
	
	public void addDataSourceName(String dataSourceName) {
		CollectionUtils.addIgnoreNull(dataSourceNames, dataSourceName);
	}
	
	public String getSessionId() {
		return sessionId;
	}
	
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
