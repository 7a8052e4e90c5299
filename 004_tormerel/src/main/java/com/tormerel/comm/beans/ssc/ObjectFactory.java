package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB registry for this schema package, so that a JAXB context can be built from the package name
 * (the XML binding of {@code BinderImplSsc}). The beans below the root are reached through its fields
 * and the subtypes that their {@code @XmlSeeAlso} lists.
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {}

	public SYN_SSC createSYN_SSC() {
		return new SYN_SSC();
	}
}
