/*
 * Abstract base with no fields for each value a key/value entry can hold; Type_Kv declares its
 * value element as this type.
 */
package com.tormerel.comm.beans.comm;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_kv_value", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
@XmlSeeAlso({
		// Registers eight payload classes from this package and three from the esri package, so a
		// context that knows Type_Kv can resolve each by xsi:type; a new payload class needs
		// adding here unless the context learns of it another way.
		com.tormerel.comm.beans.comm.Type_Bean_Value_String.class,
		com.tormerel.comm.beans.comm.Type_Bean_Value_Boolean.class,
		com.tormerel.comm.beans.comm.Type_Bean_Value_Integer.class,
		com.tormerel.comm.beans.comm.Type_Bean_Value_Long.class,
		com.tormerel.comm.beans.comm.Type_Bean_Value_Double.class,
		com.tormerel.comm.beans.comm.Type_Bean_Value_Date.class,
		com.tormerel.comm.beans.comm.Type_Bean_Value_Null.class,
		com.tormerel.comm.beans.comm.Type_Bean_Value_Real_Null.class,
		com.tormerel.comm.beans.esri.Type_Bean_Value_Domain.class,
		com.tormerel.comm.beans.esri.Type_Bean_Gp_Value.class,
		com.tormerel.comm.beans.esri.Type_Paramurl_Gp_Value.class
})
public abstract class Type_Kv_Value extends AJAXBBean {

}
