package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Status of the SOE: its map wrappers, the cleanup schedules and the upload and markup
 * workspaces, each with the error that kept it from starting, if any.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_status", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"map_wrapper_infos", "cleanup_infos", "workspace_infos"})
public class Type_Subresponse_Status extends Type_Subresponse_Ssc {

	// Each list is written as repeated elements with no wrapper, so an empty or null list writes
	// nothing.
	@XmlElement(name = "map_wrapper_infos", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Map_Wrapper_Info> map_wrapper_infos;
	@XmlElement(name = "cleanup_infos", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Cleanup_Status> cleanup_infos;
	@XmlElement(name = "workspace_infos", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Workspace_Info> workspace_infos;

	// Never returns null; with no setters, entries are added to the returned list. The other two
	// getters do the same.
	public List<Type_Map_Wrapper_Info> getMap_Wrapper_Infos() {
		if (map_wrapper_infos == null) {
			map_wrapper_infos = new ArrayList<Type_Map_Wrapper_Info>();
		}
		return map_wrapper_infos;
	}

	public List<Type_Cleanup_Status> getCleanup_Infos() {
		if (cleanup_infos == null) {
			cleanup_infos = new ArrayList<Type_Cleanup_Status>();
		}
		return cleanup_infos;
	}

	public List<Type_Workspace_Info> getWorkspace_Infos() {
		if (workspace_infos == null) {
			workspace_infos = new ArrayList<Type_Workspace_Info>();
		}
		return workspace_infos;
	}
}
