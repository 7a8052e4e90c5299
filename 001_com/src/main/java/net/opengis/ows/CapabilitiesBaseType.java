package net.opengis.ows;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The common head of OWS capabilities documents. The service provider is kept as read, without a
 * fixed structure; ServiceIdentification and OperationsMetadata are bound, and each member may be null when
 * the document leaves it out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CapabilitiesBaseType", propOrder = { "serviceIdentification", "serviceProvider",
		"operationsMetadata" })
@XmlSeeAlso({ ObjectFactory.class })
public class CapabilitiesBaseType extends Result {

	// @XmlSeeAlso on the class brings ObjectFactory into the JAXB context, so its element
	// declarations are known when this type is bound.
	@XmlElement(name = "ServiceIdentification")
	protected ServiceIdentification serviceIdentification;

	// Bound to Object, so the ServiceProvider content is not mapped to a class; check its runtime
	// type before casting.
	@XmlElement(name = "ServiceProvider")
	protected Object serviceProvider;

	@XmlElement(name = "OperationsMetadata")
	protected OperationsMetadata operationsMetadata;

	// Required by the schema; unless the unmarshaller validates, a document without it still reads
	// and leaves null.
	@XmlAttribute(name = "version", required = true)
	protected String version;

	// Optional; null when the document has no updateSequence.
	@XmlAttribute(name = "updateSequence")
	protected String updateSequence;

	public ServiceIdentification getServiceIdentification() {
		return serviceIdentification;
	}

	public void setServiceIdentification(ServiceIdentification value) {
		this.serviceIdentification = value;
	}

	public Object getServiceProvider() {
		return serviceProvider;
	}

	public void setServiceProvider(Object value) {
		this.serviceProvider = value;
	}

	public OperationsMetadata getOperationsMetadata() {
		return operationsMetadata;
	}

	public void setOperationsMetadata(OperationsMetadata value) {
		this.operationsMetadata = value;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String value) {
		this.version = value;
	}

	public String getUpdateSequence() {
		return updateSequence;
	}

	public void setUpdateSequence(String value) {
		this.updateSequence = value;
	}

}
