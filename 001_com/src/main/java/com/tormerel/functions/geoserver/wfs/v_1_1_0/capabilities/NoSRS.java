/*
 * JAXB-bound subtype of Result with an anonymous schema type that declares no fields of its own.
 */
package com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class NoSRS extends Result {

	public NoSRS() {
		super();
	}
}
