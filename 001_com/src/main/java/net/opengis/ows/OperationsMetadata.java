package net.opengis.ows;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The operations a service offers, in document order, and its extended capabilities.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "operations", "extendedCapabilities" })
@XmlRootElement(name = "OperationsMetadata")
public class OperationsMetadata extends Result {

	// Each Operation element becomes one entry, in document order, so a look-up by name must scan
	// the list. Nothing here rejects two operations with the same name.
	@XmlElement(name = "Operation", required = true)
	protected List<Operation> operations;

	// Vendor-specific content of any structure, kept as read (a DOM element); null when absent.
	@XmlElement(name = "ExtendedCapabilities")
	protected Object extendedCapabilities;

	// Lazily created live list; empty when the document lists no operation.
	public List<Operation> getOperations() {
		if (operations == null) {
			operations = new ArrayList<Operation>();
		}
		return this.operations;
	}

	public Object getExtendedCapabilities() {
		return extendedCapabilities;
	}

	public void setExtendedCapabilities(Object value) {
		this.extendedCapabilities = value;
	}

}
