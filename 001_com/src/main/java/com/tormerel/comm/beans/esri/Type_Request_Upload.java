package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the uploads/upload operation of a service; the file goes with it as multipart content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_upload", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Request_Upload extends Type_Request_Auth {
}
