/*
 * JAXB-bound sgc subresponse that reports status as binder elements, one properties element, one
 * runtime element, tracked error elements and call statistics class elements. Lists are created
 * lazily by their getters and filled through the returned references, while the two single
 * elements use plain getters and setters. It inherits the time, error and syn_id_subresponse
 * fields of Type_Subresponse_Base.
 */
package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.esri.Type_Error;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order on output to match the field names listed; renaming a field
 * without updating this list makes the JAXB context fail to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_soe_status", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", propOrder = { "binders", "properties", "runtime", "tracked_Errors",
		"call_Statistics_Classes" })
public class Type_Subresponse_Soe_Status extends Type_Subresponse_Sgc {
	
	// Each list entry is written as its own "binder" element.
	@XmlElement(name = "binder", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
	protected List<Type_Binder> binders;
	// required only shapes the schema; unmarshalling does not reject a missing element, so the
	// getter can still return null.
	@XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", required = true)
	protected Type_Properties properties;
	@XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", required = true)
    protected Type_Runtime runtime;
	@XmlElement(name = "tracked_errors", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
	protected List<Type_Error> tracked_Errors;
	@XmlElement(name = "call_statistics_classes", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
	protected List<Type_Call_Statistics_Class> call_Statistics_Classes;
	
	// Returns a never-null live list, creating it on first call; add binders to it directly
	// because no setter exists.
	public List<Type_Binder> getBinders() {
		if (binders == null) {
			binders = new ArrayList<Type_Binder>();
		}
		return this.binders;
	}

	// Returns null when no properties element was read or set.
	public Type_Properties getProperties() {
		return properties;
	}

	public void setProperties(Type_Properties properties) {
		this.properties = properties;
	}

	public Type_Runtime getRuntime() {
		return runtime;
	}

	public void setRuntime(Type_Runtime runtime) {
		this.runtime = runtime;
	}
	
	// Lazily created like the binders list, so an empty result means no tracked_errors elements.
	public List<Type_Error> getTracked_Errors() {
		if (tracked_Errors == null) {
			tracked_Errors = new ArrayList<Type_Error>();
		}
		return this.tracked_Errors;
	}

	public List<Type_Call_Statistics_Class> getCall_Statistics_Classes() {
		if (call_Statistics_Classes == null) {
			call_Statistics_Classes = new ArrayList<Type_Call_Statistics_Class>();
		}
		return this.call_Statistics_Classes;
	}

}
