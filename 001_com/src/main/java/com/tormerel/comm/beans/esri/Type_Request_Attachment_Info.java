/*
 * Adds nothing to the authenticated request type. It only gives this request its own XML type name
 * in the ArcGIS namespace.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_attachment_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Request_Attachment_Info extends Type_Request_Auth {
}
