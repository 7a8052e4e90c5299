/*
 * Binds the XML element filter_category_alias to a RESOURCE_BUNDLE subtype that adds no members,
 * so every field and accessor it has comes from RESOURCE_BUNDLE.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "filter_category_alias")
public class Filter_Category_Alias_Config extends RESOURCE_BUNDLE implements Serializable {
	private static final long serialVersionUID = 44441L;
}
