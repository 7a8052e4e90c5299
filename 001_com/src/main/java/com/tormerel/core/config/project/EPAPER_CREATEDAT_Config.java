/*
 * Maps the EPAPER_CREATEDAT XML element onto a print text element that carries two constant
 * technical names, one for its caption and one for its value.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "epaper_createdat")
@XmlRootElement(name = "EPAPER_CREATEDAT")
public class EPAPER_CREATEDAT_Config extends Print_Textelement implements Serializable
{
	
	/** The Constant serialVersionUID. */
	private static final long	serialVersionUID			= 44441L;

	/**
	 * Static final, so every instance shares this one caption name.
	 */
	@XmlAttribute(name = "technical_name_caption")
	final static public String	TECHNICAL___NAME___CAPTION	= "createdat_caption";
	
	/**
	 * Value-side counterpart of the caption name above.
	 */
	@XmlAttribute(name = "technical_name_field")
	final static public String	TECHNICAL___NAME___FIELD	= "createdat_value";
}
