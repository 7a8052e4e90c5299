package com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The feature operations a WFS 1.1.0 lists in its capabilities; the XML values are the names
 * WfsFeatureOperation is matched by.
 */
@XmlType(name = "OperationType")
@XmlEnum
public enum OperationType {
	@XmlEnumValue("Insert")
	INSERT,
	@XmlEnumValue("Update")
	UPDATE,
	@XmlEnumValue("Delete")
	DELETE,
	@XmlEnumValue("Query")
	QUERY,
	@XmlEnumValue("Lock")
	LOCK,
	@XmlEnumValue("GetGmlObject")
	GET_GML_OBJECT;
}
