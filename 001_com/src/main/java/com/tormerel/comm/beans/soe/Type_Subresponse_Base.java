/*
 * Abstract JAXB base for subresponses, holding optional time and error elements and a required
 * syn_id_subresponse attribute. @XmlSeeAlso registers Type_Subresponse_Sgc so this base can bind
 * that subclass and, through it, its subtypes.
 */
package com.tormerel.comm.beans.soe;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Sgc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_base", namespace = "http://www.tormerel.com/schemas/ags_rest_soe", propOrder = { "time", "error" })
@XmlSeeAlso({ Type_Subresponse_Sgc.class })
public abstract class Type_Subresponse_Base extends AJAXBBean {
	
	@XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_soe")
	protected Type_Time time;
	// Null when no error element was read or set.
	@XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_soe")
	protected Type_Error error;
	// Held as a String under anySimpleType; required is declared for the schema, so a missing
	// attribute still unmarshals as null.
	@XmlAttribute(name = "syn_id_subresponse", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String syn_Id_Subresponse;
	
	public Type_Time getTime() {
		return time;
	}
	
	public void setTime(Type_Time time) {
		this.time = time;
	}
	
	public Type_Error getError() {
		return error;
	}
	
	public void setError(Type_Error error) {
		this.error = error;
	}
	
	public String getSyn_Id_Subresponse() {
		return syn_Id_Subresponse;
	}
	
	public void setSyn_Id_Subresponse(String syn_Id_Subresponse) {
		this.syn_Id_Subresponse = syn_Id_Subresponse;
	}

}
