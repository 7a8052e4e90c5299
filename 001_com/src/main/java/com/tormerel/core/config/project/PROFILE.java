/*
 * Adds no fields of its own to LocalizedConfigParameter. It only gives the type the XML type name
 * PROFILE and a serialization version ID.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PROFILE")
public class PROFILE extends LocalizedConfigParameter implements Serializable {

private static final long serialVersionUID = 44441L;

}
