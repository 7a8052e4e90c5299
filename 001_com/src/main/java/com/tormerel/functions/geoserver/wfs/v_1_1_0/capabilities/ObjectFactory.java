/*
 * JAXB registry whose factory methods each return a new, empty instance of one bound class in this
 * package.
 */
package com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
		super();
	}

	/**
	 * Each method calls only the public no-argument constructor, so every object it returns starts
	 * with all fields unset.
	 */
	public WFS_Capabilities createWFS_Capabilities() {
		return new WFS_Capabilities();
	}
	public FeatureTypeList createFeatureTypeList() {
		return new FeatureTypeList();
	}
	public OperationsType createOperationsType() {
		return new OperationsType();
	}
	public FeatureTypeType createFeatureTypeType() {
		return new FeatureTypeType();
	}
	public DescribeFeatureType createDescribeFeatureType() {
		return new DescribeFeatureType();
	}
	public GetFeature createGetFeature() {
		return new GetFeature();
	}
	public Query createQuery() {
		return new Query();
	}
	public NoSRS createNoSRS() {
		return new NoSRS();
	}
}
