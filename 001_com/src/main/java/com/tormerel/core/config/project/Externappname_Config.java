/*
 * Binds the externappname XML root element to a resource bundle type that adds no fields of its
 * own, so all of its content is inherited from RESOURCE_BUNDLE.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "externappname")
public class Externappname_Config
    extends RESOURCE_BUNDLE
    implements Serializable
{

	private static final long serialVersionUID = 44441L;

}
