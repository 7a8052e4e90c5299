package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.comm.Type_Variable_Key_Value_String;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Array_Of_Custom_Elements complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="array_of_custom_elements"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}custom_element" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "array_of_custom_elements", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder =
{ "custom_Elements" })
public class Array_Of_Custom_Elements extends AJAXBBean
{

	// The Java field name differs from the XML name "custom_element". propOrder lists the field
	// name, so renaming the field means updating propOrder too. The schema demands at least one
	// element, but an empty list still marshals to zero elements unless output is validated
	// against the schema.
	@XmlElement(name = "custom_element", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected List<Type_Variable_Key_Value_String> custom_Elements;

	/**
	 * Gets the value of the custom_Elements property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the custom_Elements property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCustom_Elements().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Type_Variable_Key_Value_String }
	 * 
	 * 
	 */
	public List<Type_Variable_Key_Value_String> getCustom_Elements()
	{
		// The field is null until JAXB or this call fills it. Creating it here means callers never
		// receive null, and their edits change what is marshalled.
		if (custom_Elements == null)
		{
			custom_Elements = new ArrayList<Type_Variable_Key_Value_String>();
		}
		return this.custom_Elements;
	}
}
