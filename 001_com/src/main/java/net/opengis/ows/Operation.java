package net.opengis.ows;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One operation of a service (GetCapabilities, DescribeFeatureType, GetFeature, ...) with the
 * distributed computing platforms it is reachable on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dcps" })
@XmlRootElement(name = "Operation")
public class Operation extends Result {

	// Required by the schema, yet the getter returns an empty list, not null, when a document has
	// no DCP.
	@XmlElement(name = "DCP", required = true)
	protected List<DCP> dcps;

	// Null when the attribute is missing and the unmarshaller does not validate.
	@XmlAttribute(name = "name", required = true)
	protected String name;

	// Lazily created live list of the platforms, in document order.
	public List<DCP> getDCPS() {
		if (dcps == null) {
			dcps = new ArrayList<DCP>();
		}
		return this.dcps;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

}
