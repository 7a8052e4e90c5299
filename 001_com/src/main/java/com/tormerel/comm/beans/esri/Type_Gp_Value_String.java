package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_gp_value_string complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="type_gp_value_string">
 *   &lt;complexContent>
 *   &lt;extension base="{http://www.esri.com/schemas/ArcGIS/10.2}type_mixed_value_complex">
 *   &lt;/extension>
 *   &lt;/complexContent>
 *   &lt;/complexType>
 *
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gp_value_string", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Gp_Value_String
		extends Type_Mixed_Value_Complex {

}
