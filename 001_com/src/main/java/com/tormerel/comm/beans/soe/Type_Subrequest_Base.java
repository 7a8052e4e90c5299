/*
 * Abstract JAXB base for subrequests, holding an optional time element, an optional recursion
 * attribute and a required syn_id_subrequest attribute. @XmlSeeAlso registers Type_Subrequest_Sgc,
 * so a context built on this base can also bind that subclass and its own registered subtypes.
 */
package com.tormerel.comm.beans.soe;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.sgc.Type_Subrequest_Sgc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_base", namespace = "http://www.tormerel.com/schemas/ags_rest_soe", propOrder = { "time" })
@XmlSeeAlso({ Type_Subrequest_Sgc.class })
public abstract class Type_Subrequest_Base extends AJAXBBean {
	
	@XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_soe")
	protected Type_Time time;
	// Kept as a wrapper so a missing attribute stays distinguishable from zero on output.
	@XmlAttribute(name = "recursion")
	protected Integer recursion;
	// anySimpleType keeps the schema type unconstrained while Java holds the value as a String;
	// required is not enforced when reading.
	@XmlAttribute(name = "syn_id_subrequest", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String syn_Id_Subrequest;
	
	public Type_Time getTime() {
		return time;
	}
	
	public void setTime(Type_Time time) {
		this.time = time;
	}
	
	// Maps a missing attribute to 0, so callers always get a number; an explicit 0 and an absent
	// attribute look the same here.
	public int getRecursion() {
		if (recursion == null) {
			return 0;
		}
		return recursion;
	}
	
	// Passing null removes the attribute on output, and getRecursion then reports 0 again.
	public void setRecursion(Integer recursion) {
		this.recursion = recursion;
	}
	
	public String getSyn_Id_Subrequest() {
		return syn_Id_Subrequest;
	}
	
	public void setSyn_Id_Subrequest(String syn_Id_Subrequest) {
		this.syn_Id_Subrequest = syn_Id_Subrequest;
	}

}
