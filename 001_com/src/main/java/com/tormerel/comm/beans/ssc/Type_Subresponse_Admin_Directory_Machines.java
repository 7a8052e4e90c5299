package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_admin_directory_machines", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subresponse_Admin_Directory_Machines extends Type_Subresponse_Ssc {

	@XmlAttribute(name = "machines")
	protected String machines;

	public String getMachines() {
		return machines;
	}

	public void setMachines(final String value) {
		this.machines = value;
	}
}
