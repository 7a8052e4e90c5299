/*
 * Binds the XML type contains_op as a Spatial_Op subclass adding no fields.
 */
package net.opengis.ogc_wfs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contains_op")
public class Contains_Op extends Spatial_Op {

}
