package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One entry of the workspace list of Type_Subresponse_Status. init_error is the only element, so
 * no propOrder is needed; every other value is an attribute and is left out while null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_workspace_info", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Workspace_Info extends AJAXBBean {

	@XmlAttribute(name = "workspace_type")
	protected Enum_Workspace_Type workspace_type;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "type")
	protected Enum_Status_Info_Type type;
	@XmlElement(name = "init_error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error init_error;
	/**
	 * Integer rather than int, so a count that was never set is left out of the XML instead of
	 * written as 0.
	 */
	@XmlAttribute(name = "access_count")
	protected Integer access_count;
	@XmlAttribute(name = "connection")
	protected String connection;
	@XmlAttribute(name = "dynamic_workspace_id")
	protected String dynamic_workspace_id;

	public Enum_Workspace_Type getWorkspace_Type() {
		return workspace_type;
	}

	public void setWorkspace_Type(final Enum_Workspace_Type value) {
		this.workspace_type = value;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public Enum_Status_Info_Type getType() {
		return type;
	}

	public void setType(final Enum_Status_Info_Type value) {
		this.type = value;
	}

	public Type_Error getInit_Error() {
		return init_error;
	}

	public void setInit_Error(final Type_Error value) {
		this.init_error = value;
	}

	public Integer getAccess_Count() {
		return access_count;
	}

	public void setAccess_Count(final Integer value) {
		this.access_count = value;
	}

	public String getConnection() {
		return connection;
	}

	public void setConnection(final String value) {
		this.connection = value;
	}

	public String getDynamic_Workspace_Id() {
		return dynamic_workspace_id;
	}

	public void setDynamic_Workspace_Id(final String value) {
		this.dynamic_workspace_id = value;
	}
}
