/*
 * Binds the XML type is_equal_op as a Scalar_Binary_Op subclass with no fields.
 */
package net.opengis.ogc_wfs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "is_equal_op")
public class Is_Equal_Op extends Scalar_Binary_Op {

}
