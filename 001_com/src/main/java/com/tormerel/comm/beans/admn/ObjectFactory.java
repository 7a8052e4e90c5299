/*
 * Serves as the JAXB registry for this package's admin-server beans: @XmlRegistry lets a
 * JAXBContext find these factory methods. Each method returns a new, empty bean with no fields
 * set, so no two callers share an instance. The methods come in request and response pairs for
 * each operation, plus a single-machine response and the machine list item.
 */
package com.tormerel.comm.beans.admn;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
	public Type_Request_Token createType_Request_Token() {
		return new Type_Request_Token();
	}
	public Type_Response_Token createType_Response_Token() {
		return new Type_Response_Token();
	}
	/*----------------------------------------------------------------------------*/
	public Type_Request_Log_Query createType_Request_Log_Query() {
		return new Type_Request_Log_Query();
	}
	public Type_Response_Log_Query createType_Response_Log_Query() {
		return new Type_Response_Log_Query();
	}
	/*----------------------------------------------------------------------------*/
	public Type_Request_Admin_Directory_Service createType_Request_Admin_Directory_Service(){
		return new Type_Request_Admin_Directory_Service();
	}
	public Type_Response_Admin_Directory_Service createType_Response_Admin_Directory_Service(){
		return new Type_Response_Admin_Directory_Service();
	}
	/*----------------------------------------------------------------------------*/
	public Type_Request_Admin_Directory_Service_Edit createType_Request_Admin_Directory_Service_Edit(){
		return new Type_Request_Admin_Directory_Service_Edit();
	}
	public Type_Response_Admin_Directory_Service_Edit createType_Response_Admin_Directory_Service_Edit(){
		return new Type_Response_Admin_Directory_Service_Edit();
	}
	/*----------------------------------------------------------------------------*/
	public Type_Request_Admin_Directory_Home createType_Request_Admin_Directory_Home(){
		return new Type_Request_Admin_Directory_Home();
	}
	public Type_Response_Admin_Directory_Home createType_Response_Admin_Directory_Home(){
		return new Type_Response_Admin_Directory_Home();
	}
	/*----------------------------------------------------------------------------*/
	public Type_Request_Admin_Directory_Machines createType_Request_Admin_Directory_Machines(){
		return new Type_Request_Admin_Directory_Machines();
	}
	public Type_Response_Admin_Directory_Machines createType_Response_Admin_Directory_Machines(){
		return new Type_Response_Admin_Directory_Machines();
	}
	/**
	 * The single-machine response is a separate type from the items of the machine list response,
	 * which are the Type_Admin_Directory_Machines beans created below.
	 */
	public Type_Response_Admin_Directory_Machine createType_Response_Admin_Directory_Machine(){
		return new Type_Response_Admin_Directory_Machine();
	}
	public Type_Admin_Directory_Machines createType_Admin_Directory_Machines(){
		return new Type_Admin_Directory_Machines();
	}
}
