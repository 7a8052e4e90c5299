package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Enum_Data_Source;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same attributes and list as the Link and Unlink subrequests, declared separately. Unlike Link,
 * it carries no client id or username attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_upload_protocol_query", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"syn_datasource_names"})
public class Type_Subrequest_Upload_Protocol_Query extends Type_Subrequest_Ssc {

	@XmlAttribute(name = "datasource_type")
	protected Enum_Data_Source datasource_type;
	@XmlAttribute(name = "workspace_id")
	protected String workspace_id;
	@XmlAttribute(name = "syn_state_id")
	protected String syn_state_id;
	@XmlElement(name = "syn_datasource_names", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<String> syn_datasource_names;

	public Enum_Data_Source getDatasource_Type() {
		return datasource_type;
	}

	public void setDatasource_Type(final Enum_Data_Source value) {
		this.datasource_type = value;
	}

	public String getWorkspace_Id() {
		return workspace_id;
	}

	public void setWorkspace_Id(final String value) {
		this.workspace_id = value;
	}

	public String getSyn_State_Id() {
		return syn_state_id;
	}

	public void setSyn_State_Id(final String value) {
		this.syn_state_id = value;
	}

	// Never null. The returned list is the field itself, so a caller's additions are marshalled,
	// and an empty list writes no element.
	public List<String> getSyn_Datasource_Names() {
		if (syn_datasource_names == null) {
			syn_datasource_names = new ArrayList<String>();
		}
		return syn_datasource_names;
	}
}
