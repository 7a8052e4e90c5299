package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_admin_directory_machines", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"machines"})
public class Type_Subresponse_Admin_Directory_Machines extends Type_Subresponse_Ssc {

	@XmlElement(name = "machines", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Admin_Directory_Machine> machines;

	// Creates the list on first call and returns it live, so it is never null. On read, each
	// machines element appends one entry.
	public List<Type_Admin_Directory_Machine> getMachines() {
		if (machines == null) {
			machines = new ArrayList<Type_Admin_Directory_Machine>();
		}
		return machines;
	}
}
