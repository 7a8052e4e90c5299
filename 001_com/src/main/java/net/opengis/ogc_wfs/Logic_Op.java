/*
 * Logical operation whose children are further Generic_Op elements, so filters can nest to any
 * depth; And_Op and Or_Op are its registered subtypes.
 */
package net.opengis.ogc_wfs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "logic_op", propOrder = { "generic_OPS" })
@XmlSeeAlso({ And_Op.class, Or_Op.class })
public class Logic_Op extends Generic_Op {

	// Each JAXBElement entry keeps a child's element name together with its Generic_Op value;
	// required false allows an empty list.
	@XmlElementRef(name = "GENERIC_OP", namespace = "http://www.opengis.net/ogc", type = JAXBElement.class, required = false)
	protected List<JAXBElement<? extends Generic_Op>> generic_OPS;

	public List<JAXBElement<? extends Generic_Op>> getGENERIC_OPS() {
		// Lazy creation keeps the getter from ever returning null.
		if (generic_OPS == null) {
			generic_OPS = new ArrayList<JAXBElement<? extends Generic_Op>>();
		}
		return this.generic_OPS;
	}

}
