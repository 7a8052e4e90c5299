/*
 * Maps the root element table_name to a class with no fields of its own; all its data and
 * behaviour come from RESOURCE_BUNDLE.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "table_name")
public class Table_Name_Config extends RESOURCE_BUNDLE implements Serializable
{
    private static final long serialVersionUID = 44441L;
}
