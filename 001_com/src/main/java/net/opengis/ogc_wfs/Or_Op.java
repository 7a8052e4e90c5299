/*
 * Binds the XML type or_op as a Logic_Op subclass that adds no fields of its own.
 */
package net.opengis.ogc_wfs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "or_op")
public class Or_Op
		extends Logic_Op
{}
