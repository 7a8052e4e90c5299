package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.soe.Type_Admin_Access;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries only the admin_access child. Its type name, not its content, sets it apart from the
 * other Type_Subrequest_Ssc kinds.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_admin_directory_system_licenses", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subrequest_Admin_Directory_System_Licenses extends Type_Subrequest_Ssc {

	@XmlElement(name = "admin_access", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Admin_Access admin_access;

	public Type_Admin_Access getAdmin_Access() {
		return admin_access;
	}

	public void setAdmin_Access(final Type_Admin_Access value) {
		this.admin_access = value;
	}
}
