package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_workspace_info", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Workspace_Info extends AJAXBBean {

	@XmlAttribute(name = "workspace_type")
	protected String workspace_type;

	public String getWorkspace_Type() {
		return workspace_type;
	}

	public void setWorkspace_Type(final String value) {
		this.workspace_type = value;
	}
}
