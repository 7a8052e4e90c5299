package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexContent>
 *   &lt;extension base="{}RESOURCE_BUNDLE">
 *   &lt;/extension>
 * &lt;/complexContent>
 * &lt;/pre>
 * 
 * 
 */
@XmlAccessorType (XmlAccessType.FIELD)
@XmlType (name = "")
@XmlRootElement (name = "epaperpage_alias")
public class Epaperpage_Alias_Config extends RESOURCE_BUNDLE implements Serializable
{
  // Has no members of its own; all content comes from RESOURCE_BUNDLE under the root element
  // "epaperpage_alias".
  private static final long serialVersionUID = 44441L;
}
