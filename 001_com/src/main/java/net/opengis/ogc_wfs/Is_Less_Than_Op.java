/*
 * Binds the XML type is_less_than_op as a Scalar_Binary_Op subclass with no fields.
 */
package net.opengis.ogc_wfs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "is_less_than_op")
public class Is_Less_Than_Op extends Scalar_Binary_Op {

}
