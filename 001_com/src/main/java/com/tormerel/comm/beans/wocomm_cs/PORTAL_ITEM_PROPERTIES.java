package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Has no own fields, so an instance carries only AGui5Bean state.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "portal_item_properties", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class PORTAL_ITEM_PROPERTIES extends AGui5Bean {

}
