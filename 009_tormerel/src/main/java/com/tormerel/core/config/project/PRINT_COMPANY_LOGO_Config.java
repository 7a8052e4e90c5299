/*
 * Binds a PRINT_COMPANY_LOGO XML element to a Print_Textelement_Field subtype that adds no
 * instance state of its own, only the constant technical field name "company_logo", which is
 * shared by every instance rather than read per element.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "print_company_logo")
@XmlRootElement(name="PRINT_COMPANY_LOGO")
public class PRINT_COMPANY_LOGO_Config extends Print_Textelement_Field implements Serializable {
	
	private static final long serialVersionUID = 44441L;

//	Felder
//	technical_name_field
	@XmlAttribute(name = "technical_name_field")	
	public static final String TECHNICAL___NAME___FIELD = "company_logo"; 
	
}
