/*
 * A response holding the list of machines, each a Type_Admin_Directory_Machines item with a name
 * and admin URL.
 */
package com.tormerel.comm.beans.admn;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

//GENERAL
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="type_response_admin_directory_machines",
namespace="http://www.vendor.example/schemas/ags_rest_adminserver",
propOrder = {
        "machines"
    	})
public class Type_Response_Admin_Directory_Machines
extends 
Type_Response_Base {
	//XML_ELEMENTS
	@XmlElement(
    namespace="http://www.vendor.example/schemas/ags_rest_adminserver")
	protected List<Type_Admin_Directory_Machines> machines;
	
	public List<Type_Admin_Directory_Machines> getMachines() {
		// Creates the list on first access so callers never receive null; with no setter, entries
		// are added through the returned list.
		if (machines == null) {
			machines = new ArrayList<Type_Admin_Directory_Machines>();
		}
		return machines;
	}
}
