/*
 * Binds the XML type bbox_op as a Spatial_Op subclass adding no fields of its own.
 */
package net.opengis.ogc_wfs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bbox_op")
public class Bbox_Op extends Spatial_Op {

}
