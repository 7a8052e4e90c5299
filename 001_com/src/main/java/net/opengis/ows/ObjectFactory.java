package net.opengis.ows;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB reads this registry to learn the element names of the OWS namespace; the Get and Post
 * declarations let HTTP keep the method of each endpoint. Each factory method returns a fresh
 * instance and keeps no state.
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _GET_QNAME = new QName("http://www.opengis.net/ows", "Get");

	private final static QName _POST_QNAME = new QName("http://www.opengis.net/ows", "Post");

	private final static QName _WGS84BOUNDINGBOX_QNAME = new QName("http://www.opengis.net/ows", "WGS84BoundingBox");

	private final static QName _BOUNDINGBOX_QNAME = new QName("http://www.opengis.net/ows", "BoundingBox");

	public ObjectFactory() {
	}

	public OperationsMetadata createOperationsMetadata() {
		return new OperationsMetadata();
	}

	public Operation createOperation() {
		return new Operation();
	}

	public DCP createDCP() {
		return new DCP();
	}

	public HTTP createHTTP() {
		return new HTTP();
	}

	public RequestMethodType createRequestMethodType() {
		return new RequestMethodType();
	}

	public BoundingBoxType createBoundingBoxType() {
		return new BoundingBoxType();
	}

	public WGS84BoundingBoxType createWGS84BoundingBoxType() {
		return new WGS84BoundingBoxType();
	}

	public CapabilitiesBaseType createCapabilitiesBaseType() {
		return new CapabilitiesBaseType();
	}

	public ServiceIdentification createServiceIdentification() {
		return new ServiceIdentification();
	}

	@XmlElementDecl(namespace = "http://www.opengis.net/ows", name = "Get", scope = HTTP.class)
	public JAXBElement<RequestMethodType> createHTTPGet(RequestMethodType value) {
		return new JAXBElement<RequestMethodType>(_GET_QNAME, RequestMethodType.class, HTTP.class, value);
	}

	@XmlElementDecl(namespace = "http://www.opengis.net/ows", name = "Post", scope = HTTP.class)
	public JAXBElement<RequestMethodType> createHTTPPost(RequestMethodType value) {
		return new JAXBElement<RequestMethodType>(_POST_QNAME, RequestMethodType.class, HTTP.class, value);
	}

	@XmlElementDecl(namespace = "http://www.opengis.net/ows", name = "WGS84BoundingBox")
	public JAXBElement<WGS84BoundingBoxType> createWGS84BoundingBox(WGS84BoundingBoxType value) {
		return new JAXBElement<WGS84BoundingBoxType>(_WGS84BOUNDINGBOX_QNAME, WGS84BoundingBoxType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.opengis.net/ows", name = "BoundingBox")
	public JAXBElement<BoundingBoxType> createBoundingBox(BoundingBoxType value) {
		return new JAXBElement<BoundingBoxType>(_BOUNDINGBOX_QNAME, BoundingBoxType.class, null, value);
	}

}
