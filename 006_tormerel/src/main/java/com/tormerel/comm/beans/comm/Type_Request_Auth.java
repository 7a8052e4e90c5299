/*
 * Request base adding an optional token attribute to the format, version and id attributes from
 * Type_Request_Base. The @XmlSeeAlso list registers six requests from the admn package,
 * Type_Request_Iteminfo, three from esri and one from soe, so each resolves by xsi:type wherever a
 * request is expected.
 */
package com.tormerel.comm.beans.comm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_auth", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
@XmlSeeAlso({
		com.tormerel.comm.beans.admn.Type_Request_Log_Query.class,
		com.tormerel.comm.beans.admn.Type_Request_Admin_Directory_Service.class,
		com.tormerel.comm.beans.admn.Type_Request_Admin_Directory_Service_Edit.class,
		com.tormerel.comm.beans.admn.Type_Request_Admin_Directory_Home.class,
		com.tormerel.comm.beans.admn.Type_Request_Admin_Directory_Machines.class,
		com.tormerel.comm.beans.admn.Type_Request_Admin_Directory_System_Licenses.class,
		com.tormerel.comm.beans.comm.Type_Request_Iteminfo.class,
		com.tormerel.comm.beans.esri.Type_Request_GeocodeSuggest.class,
		com.tormerel.comm.beans.esri.Type_Request_GeocodeReverse.class,
		com.tormerel.comm.beans.esri.Type_Request_Attachment_Info.class,
		com.tormerel.comm.beans.soe.Type_Request_Soe.class
})
public class Type_Request_Auth extends Type_Request_Base {

	// Optional; when null the attribute is left out, and nothing here checks the token's form.
	@XmlAttribute(name = "token")
	protected String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
