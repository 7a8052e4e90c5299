package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields. Its only own mapping is the root element name GET_BASEMAP_MODEL, on top of what
 * Request_Basemap_Image maps.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_basemap_model_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_BASEMAP_MODEL", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_BASEMAP_MODEL_Client extends Request_Basemap_Image {

}
