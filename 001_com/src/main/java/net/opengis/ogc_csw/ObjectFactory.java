package net.opengis.ogc_csw;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;


/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the net.opengis.ogc_csw package. 
 * <p>Every operator element substitutes for GENERIC_OP, so any of them can stand in a Filter or
 * in the operand list of And and Or. Each method returns a fresh instance and keeps no state.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _GENERICOP_QNAME = new QName("http://www.opengis.net/ogc", "GENERIC_OP");
    private final static QName _AND_QNAME = new QName("http://www.opengis.net/ogc", "And");
    private final static QName _OR_QNAME = new QName("http://www.opengis.net/ogc", "Or");
    private final static QName _PROPERTYISEQUALTO_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsEqualTo");
    private final static QName _PROPERTYISNOTEQUALTO_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsNotEqualTo");
    private final static QName _PROPERTYISLIKE_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsLike");
    private final static QName _PROPERTYISLESSTHAN_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsLessThan");
    private final static QName _PROPERTYISGREATERTHAN_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsGreaterThan");
    private final static QName _PROPERTYISLESSTHANOREQUALTO_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsLessThanOrEqualTo");
    private final static QName _PROPERTYISGREATERTHANOREQUALTO_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsGreaterThanOrEqualTo");
    private final static QName _PROPERTYISNULL_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsNull");
    private final static QName _PROPERTYISBETWEEN_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsBetween");
    private final static QName _BBOX_QNAME = new QName("http://www.opengis.net/ogc", "BBOX");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: net.opengis.ogc_csw
     * 
     */
    public ObjectFactory() {
    }

    public Filter createFilter() {
        return new Filter();
    }

    public Filter_Capabilities createFilter_Capabilities() {
        return new Filter_Capabilities();
    }

    public Spatial_CapabilitiesType createSpatial_CapabilitiesType() {
        return new Spatial_CapabilitiesType();
    }

    public Scalar_CapabilitiesType createScalar_CapabilitiesType() {
        return new Scalar_CapabilitiesType();
    }

    public Id_CapabilitiesType createId_CapabilitiesType() {
        return new Id_CapabilitiesType();
    }

    public ComparisonOperatorsType createComparisonOperatorsType() {
        return new ComparisonOperatorsType();
    }

    public GeometryOperandsType createGeometryOperandsType() {
        return new GeometryOperandsType();
    }

    public LogicalOperators createLogicalOperators() {
        return new LogicalOperators();
    }

    public EID createEID() {
        return new EID();
    }

    public FID createFID() {
        return new FID();
    }

    public And_Op createAnd_Op() {
        return new And_Op();
    }

    public Or_Op createOr_Op() {
        return new Or_Op();
    }

    public Is_Equal_Op createIs_Equal_Op() {
        return new Is_Equal_Op();
    }

    public Is_Not_Equal_Op createIs_Not_Equal_Op() {
        return new Is_Not_Equal_Op();
    }

    public Is_Like_Op createIs_Like_Op() {
        return new Is_Like_Op();
    }

    public Is_Less_Than_Op createIs_Less_Than_Op() {
        return new Is_Less_Than_Op();
    }

    public Is_Greater_Than_Op createIs_Greater_Than_Op() {
        return new Is_Greater_Than_Op();
    }

    public Is_Less_Than_Or_Equal_Op createIs_Less_Than_Or_Equal_Op() {
        return new Is_Less_Than_Or_Equal_Op();
    }

    public Is_Greater_Than_Or_Equal_Op createIs_Greater_Than_Or_Equal_Op() {
        return new Is_Greater_Than_Or_Equal_Op();
    }

    public Is_Null_Op createIs_Null_Op() {
        return new Is_Null_Op();
    }

    public Is_Between_Op createIs_Between_Op() {
        return new Is_Between_Op();
    }

    public Bbox_Op createBbox_Op() {
        return new Bbox_Op();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Generic_Op }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.opengis.net/ogc", name = "GENERIC_OP")
    public JAXBElement<Generic_Op> createGENERIC_OP(Generic_Op value) {
        return new JAXBElement<Generic_Op>(_GENERICOP_QNAME, Generic_Op.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link And_Op }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.opengis.net/ogc", name = "And", substitutionHeadNamespace = "http://www.opengis.net/ogc", substitutionHeadName = "GENERIC_OP")
    public JAXBElement<And_Op> createAnd(And_Op value) {
        return new JAXBElement<And_Op>(_AND_QNAME, And_Op.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Or_Op }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.opengis.net/ogc", name = "Or", substitutionHeadNamespace = "http://www.opengis.net/ogc", substitutionHeadName = "GENERIC_OP")
    public JAXBElement<Or_Op> createOr(Or_Op value) {
        return new JAXBElement<Or_Op>(_OR_QNAME, Or_Op.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Is_Equal_Op }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.opengis.net/ogc", name = "PropertyIsEqualTo", substitutionHeadNamespace = "http://www.opengis.net/ogc", substitutionHeadName = "GENERIC_OP")
    public JAXBElement<Is_Equal_Op> createPropertyIsEqualTo(Is_Equal_Op value) {
        return new JAXBElement<Is_Equal_Op>(_PROPERTYISEQUALTO_QNAME, Is_Equal_Op.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Is_Not_Equal_Op }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.opengis.net/ogc", name = "PropertyIsNotEqualTo", substitutionHeadNamespace = "http://www.opengis.net/ogc", substitutionHeadName = "GENERIC_OP")
    public JAXBElement<Is_Not_Equal_Op> createPropertyIsNotEqualTo(Is_Not_Equal_Op value) {
        return new JAXBElement<Is_Not_Equal_Op>(_PROPERTYISNOTEQUALTO_QNAME, Is_Not_Equal_Op.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Is_Like_Op }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.opengis.net/ogc", name = "PropertyIsLike", substitutionHeadNamespace = "http://www.opengis.net/ogc", substitutionHeadName = "GENERIC_OP")
    public JAXBElement<Is_Like_Op> createPropertyIsLike(Is_Like_Op value) {
        return new JAXBElement<Is_Like_Op>(_PROPERTYISLIKE_QNAME, Is_Like_Op.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Is_Less_Than_Op }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.opengis.net/ogc", name = "PropertyIsLessThan", substitutionHeadNamespace = "http://www.opengis.net/ogc", substitutionHeadName = "GENERIC_OP")
    public JAXBElement<Is_Less_Than_Op> createPropertyIsLessThan(Is_Less_Than_Op value) {
        return new JAXBElement<Is_Less_Than_Op>(_PROPERTYISLESSTHAN_QNAME, Is_Less_Than_Op.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Is_Greater_Than_Op }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.opengis.net/ogc", name = "PropertyIsGreaterThan", substitutionHeadNamespace = "http://www.opengis.net/ogc", substitutionHeadName = "GENERIC_OP")
    public JAXBElement<Is_Greater_Than_Op> createPropertyIsGreaterThan(Is_Greater_Than_Op value) {
        return new JAXBElement<Is_Greater_Than_Op>(_PROPERTYISGREATERTHAN_QNAME, Is_Greater_Than_Op.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Is_Less_Than_Or_Equal_Op }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.opengis.net/ogc", name = "PropertyIsLessThanOrEqualTo", substitutionHeadNamespace = "http://www.opengis.net/ogc", substitutionHeadName = "GENERIC_OP")
    public JAXBElement<Is_Less_Than_Or_Equal_Op> createPropertyIsLessThanOrEqualTo(Is_Less_Than_Or_Equal_Op value) {
        return new JAXBElement<Is_Less_Than_Or_Equal_Op>(_PROPERTYISLESSTHANOREQUALTO_QNAME, Is_Less_Than_Or_Equal_Op.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Is_Greater_Than_Or_Equal_Op }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.opengis.net/ogc", name = "PropertyIsGreaterThanOrEqualTo", substitutionHeadNamespace = "http://www.opengis.net/ogc", substitutionHeadName = "GENERIC_OP")
    public JAXBElement<Is_Greater_Than_Or_Equal_Op> createPropertyIsGreaterThanOrEqualTo(Is_Greater_Than_Or_Equal_Op value) {
        return new JAXBElement<Is_Greater_Than_Or_Equal_Op>(_PROPERTYISGREATERTHANOREQUALTO_QNAME, Is_Greater_Than_Or_Equal_Op.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Is_Null_Op }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.opengis.net/ogc", name = "PropertyIsNull", substitutionHeadNamespace = "http://www.opengis.net/ogc", substitutionHeadName = "GENERIC_OP")
    public JAXBElement<Is_Null_Op> createPropertyIsNull(Is_Null_Op value) {
        return new JAXBElement<Is_Null_Op>(_PROPERTYISNULL_QNAME, Is_Null_Op.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Is_Between_Op }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.opengis.net/ogc", name = "PropertyIsBetween", substitutionHeadNamespace = "http://www.opengis.net/ogc", substitutionHeadName = "GENERIC_OP")
    public JAXBElement<Is_Between_Op> createPropertyIsBetween(Is_Between_Op value) {
        return new JAXBElement<Is_Between_Op>(_PROPERTYISBETWEEN_QNAME, Is_Between_Op.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Bbox_Op }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.opengis.net/ogc", name = "BBOX", substitutionHeadNamespace = "http://www.opengis.net/ogc", substitutionHeadName = "GENERIC_OP")
    public JAXBElement<Bbox_Op> createBBOX(Bbox_Op value) {
        return new JAXBElement<Bbox_Op>(_BBOX_QNAME, Bbox_Op.class, null, value);
    }

}
