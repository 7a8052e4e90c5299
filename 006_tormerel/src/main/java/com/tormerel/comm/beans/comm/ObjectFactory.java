/*
 * Gives JAXB, through the @XmlRegistry marker, one no-argument factory method per bean class in
 * this package, each returning a fresh instance with every field unset. The methods share no state
 * and can be called in any order, and a context built from this package can create the listed
 * classes through them.
 */
package com.tormerel.comm.beans.comm;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	/**
	 * The public no-argument constructor lets JAXB instantiate the registry itself.
	 */
	public ObjectFactory() {
	}

	/**
	 * Builds the root bean; its endpoint attribute and REQ/RES children start null and must be set
	 * before marshalling gives a document that meets the schema.
	 */
	public SYN_REST createSYN_REST() {
		return new SYN_REST();
	}

	public Type_Request_Auth createType_Request_Auth() {
		return new Type_Request_Auth();
	}

	public Type_Request_Info createType_Request_Info() {
		return new Type_Request_Info();
	}

	public Type_Response_Info createType_Response_Info() {
		return new Type_Response_Info();
	}

	public Type_Request_Iteminfo createType_Request_Iteminfo() {
		return new Type_Request_Iteminfo();
	}

	public Type_Response_Iteminfo createType_Response_Iteminfo() {
		return new Type_Response_Iteminfo();
	}

	public Type_Kvs createType_Kvs() {
		return new Type_Kvs();
	}

	public Type_Kv createType_Kv() {
		return new Type_Kv();
	}

	public Type_Bean_Value_String createType_Bean_Value_String() {
		return new Type_Bean_Value_String();
	}

	public Type_Bean_Value_Boolean createType_Bean_Value_Boolean() {
		return new Type_Bean_Value_Boolean();
	}

	public Type_Bean_Value_Integer createType_Bean_Value_Integer() {
		return new Type_Bean_Value_Integer();
	}

	public Type_Bean_Value_Long createType_Bean_Value_Long() {
		return new Type_Bean_Value_Long();
	}

	public Type_Bean_Value_Double createType_Bean_Value_Double() {
		return new Type_Bean_Value_Double();
	}

	public Type_Bean_Value_Date createType_Bean_Value_Date() {
		return new Type_Bean_Value_Date();
	}

	public Type_Bean_Value_Null createType_Bean_Value_Null() {
		return new Type_Bean_Value_Null();
	}

	public Type_Bean_Value_Real_Null createType_Bean_Value_Real_Null() {
		return new Type_Bean_Value_Real_Null();
	}

	public Type_Not_Supported createType_Not_Supported() {
		return new Type_Not_Supported();
	}

	public Type_Spatial_Reference createType_Spatial_Reference() {
		return new Type_Spatial_Reference();
	}

}
