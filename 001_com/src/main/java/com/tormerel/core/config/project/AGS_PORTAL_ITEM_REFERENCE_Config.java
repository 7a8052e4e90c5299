package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Adds no fields to Ags_Portal_Item_Reference_Base; it only maps the AGS_PORTAL_ITEM_REFERENCE
 * element to that base type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_portal_item_reference_misc")
@XmlRootElement(name = "AGS_PORTAL_ITEM_REFERENCE")
public class AGS_PORTAL_ITEM_REFERENCE_Config
		extends Ags_Portal_Item_Reference_Base
		implements Serializable {

	/**
	 * Changing this value makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 44441L;

}
