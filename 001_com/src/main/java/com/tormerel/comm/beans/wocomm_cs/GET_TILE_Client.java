package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_TILE. It adds nothing to Get_Image_Base, so the element name alone tells it
 * apart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_tile_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_TILE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_TILE_Client extends Get_Image_Base {

}
