/*
 * Reads Esri vendor capabilities from OWS Constraint elements and answers the axis-order question
 * from the stored constraint value.
 */
package com.tormerel.functions.geoserver.ows;

import com.tormerel.core.util.xml.KnownNamespace;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EsriVendorCapabilities extends VendorCapabilities<OWS_VENDOR_CAPABILITY_ESRI> {
	private static final String owsNamespace = KnownNamespace.OWS.getUri();
	private static final String constraintTag = "Constraint";
	private static final String valueTag = "Value";
	private static final String nameAttribute = "name";

	@Override
	protected Class<OWS_VENDOR_CAPABILITY_ESRI> getEnumClass() {
		return OWS_VENDOR_CAPABILITY_ESRI.class;
	}

	/**
	 * readValue runs from the superclass constructor before this body, so it relies only on the
	 * static fields.
	 */
	EsriVendorCapabilities(final Element xml) {
		super(xml);
	}

	/**
	 * Gets the value of a specific OWS Constraint defined by its name
	 */
	@Override
	protected String readValue(Element rootNode, String NameOfTheTag) {
		// Searches ows:Constraint elements at any depth below the root. It returns the text of the
		// first ows:Value inside the first constraint whose name attribute equals the requested
		// name. The base constructor trims that text.
		NodeList constraintNode = rootNode.getElementsByTagNameNS(owsNamespace, constraintTag);
		if (constraintNode != null) {
			for (int i = 0; i < constraintNode.getLength(); i++) {
				Node constraint = constraintNode.item(i);
				// A constraint without a name attribute, or a matching one without a Value child,
				// throws NullPointerException. The base constructor logs it and skips this
				// capability, even if a later constraint would match.
				if (NameOfTheTag.equals(constraint.getAttributes().getNamedItem(nameAttribute).getTextContent())) {
					// constraint is found, get the value
					NodeList valueNode = ((Element) constraint)
							.getElementsByTagNameNS(owsNamespace, valueTag);
					return valueNode.item(0).getTextContent();
				}
			}
		}
		return null;
	}

	@Override
	public Boolean isLatLonOrder() {
		String orderValue = this.getCapability(OWS_VENDOR_CAPABILITY_ESRI.IS_LATLON);
		if (orderValue == null) {
			// capability is missing
			return null;
		}
		// Exact, case-sensitive comparison with the trimmed value. "latitude,longitude" gives
		// true, "longitude,latitude" gives false.
		return OWS_VENDOR_CAPABILITY_ESRI.LAT_LON_ORDER.equals(orderValue);
	}

}
