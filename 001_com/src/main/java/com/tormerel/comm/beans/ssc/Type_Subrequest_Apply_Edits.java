package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Feature;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements are written as creates, updates, deletes, then layer_info_remote. rollback_on_failure
 * is an attribute and so stays out of propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_apply_edits", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"creates", "updates", "deletes", "layer_info_remote"})
public class Type_Subrequest_Apply_Edits extends Type_Subrequest_Ssc {

	@XmlElement(name = "creates", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Feature> creates;
	@XmlElement(name = "updates", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Feature> updates;
	@XmlElement(name = "deletes", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Integer> deletes;
	@XmlAttribute(name = "rollback_on_failure")
	protected Boolean rollback_on_failure;
	@XmlElement(name = "layer_info_remote", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Layer_Info_Remote layer_info_remote;

	// Never returns null. Like updates and deletes, the list is created lazily and returned live;
	// with no setter, this is the only way to add features.
	public List<Feature> getCreates() {
		if (creates == null) {
			creates = new ArrayList<Feature>();
		}
		return creates;
	}

	public List<Feature> getUpdates() {
		if (updates == null) {
			updates = new ArrayList<Feature>();
		}
		return updates;
	}

	public List<Integer> getDeletes() {
		if (deletes == null) {
			deletes = new ArrayList<Integer>();
		}
		return deletes;
	}

	// Boxed, so null means the attribute was not given. Unboxing it without a check throws
	// NullPointerException.
	public Boolean isRollback_On_Failure() {
		return rollback_on_failure;
	}

	public void setRollback_On_Failure(final Boolean value) {
		this.rollback_on_failure = value;
	}

	public Type_Layer_Info_Remote getLayer_Info_Remote() {
		return layer_info_remote;
	}

	public void setLayer_Info_Remote(final Type_Layer_Info_Remote value) {
		this.layer_info_remote = value;
	}
}
