/*
 * Binds the XML type equals_op as a Spatial_Op subclass adding no fields.
 */
package net.opengis.ogc_wfs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "equals_op")
public class Equals_Op extends Spatial_Op {

}
