/*
 * Gives RESOURCE_BUNDLE the root element name storedquery_name; no fields are added here, so all
 * content and accessors are inherited from the parent.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "storedquery_name")
public class Storedquery_Name_Config
    extends RESOURCE_BUNDLE
    implements Serializable
{

    private static final long serialVersionUID = 44441L;

}
