package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.feat.Type_Edit_Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * creates, updates and deletes are written in that order, each as repeated elements with no
 * wrapper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_apply_edits", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"creates", "updates", "deletes"})
public class Type_Subresponse_Apply_Edits extends Type_Subresponse_Ssc {

	@XmlElement(name = "creates", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Edit_Result> creates;
	@XmlElement(name = "updates", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Edit_Result> updates;
	@XmlElement(name = "deletes", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Edit_Result> deletes;

	// All three getters create their list on first call and return it live, never null. An empty
	// list writes no elements.
	public List<Type_Edit_Result> getCreates() {
		if (creates == null) {
			creates = new ArrayList<Type_Edit_Result>();
		}
		return creates;
	}

	public List<Type_Edit_Result> getUpdates() {
		if (updates == null) {
			updates = new ArrayList<Type_Edit_Result>();
		}
		return updates;
	}

	public List<Type_Edit_Result> getDeletes() {
		if (deletes == null) {
			deletes = new ArrayList<Type_Edit_Result>();
		}
		return deletes;
	}
}
