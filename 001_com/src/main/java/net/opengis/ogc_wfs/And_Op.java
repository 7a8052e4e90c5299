/*
 * Binds the XML type and_op, reusing the nested-operation list it inherits from Logic_Op
 * unchanged.
 */
package net.opengis.ogc_wfs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "and_op")
public class And_Op extends Logic_Op {

}
