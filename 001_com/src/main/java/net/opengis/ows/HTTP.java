package net.opengis.ows;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The HTTP endpoints of an operation. Get and Post share one type, so each entry keeps its element
 * name; its local part tells the method.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "getsAndPosts" })
@XmlRootElement(name = "HTTP")
public class HTTP extends Result {

	// Get and Post both carry a RequestMethodType, so the element name is the only way to tell
	// them apart: getName().getLocalPart() is "Get" or "Post". Both may repeat and mix in any
	// order.
	@XmlElementRefs({
			@XmlElementRef(name = "Get", namespace = "http://www.opengis.net/ows", type = JAXBElement.class),
			@XmlElementRef(name = "Post", namespace = "http://www.opengis.net/ows", type = JAXBElement.class) })
	protected List<JAXBElement<? extends RequestMethodType>> getsAndPosts;

	// Lazily created live list, in document order.
	public List<JAXBElement<? extends RequestMethodType>> getGetsAndPosts() {
		if (getsAndPosts == null) {
			getsAndPosts = new ArrayList<JAXBElement<? extends RequestMethodType>>();
		}
		return this.getsAndPosts;
	}

}
