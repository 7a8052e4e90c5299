/*
 * JAXB binding for the XML element queryresult_name; it adds no fields of its own, so its mapped
 * content is whatever RESOURCE_BUNDLE declares.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for queryresult_name complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "queryresult_name")
@SuppressWarnings("all")
public class Queryresult_Name_Config extends RESOURCE_BUNDLE implements Serializable {
    private final static long serialVersionUID = 44441L;
}
