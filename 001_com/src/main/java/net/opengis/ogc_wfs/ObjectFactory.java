/*
 * Builds the objects of the OGC filter binding for JAXB. The plain create methods each return a
 * new, empty instance of one bound class. The element methods wrap a value in a JAXBElement that
 * carries one of the static names below. Their @XmlElementDecl annotations tell a JAXB context
 * which elements exist and which may stand in for which. GENERIC_OP heads the operator tree, and
 * LOGIC_OP, SCALAR_OP and SPATIAL_OP substitute for it, with the concrete operators one level or
 * two below. PropertyName, Function and Literal substitute for expression, the group that
 * Scalar_Op collects.
 */
package net.opengis.ogc_wfs;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory
{

	private final static QName _GENERICOP_QNAME = new QName("http://www.opengis.net/ogc", "GENERIC_OP");

	private final static QName _LOGICOP_QNAME = new QName("http://www.opengis.net/ogc", "LOGIC_OP");

	private final static QName _SCALAROP_QNAME = new QName("http://www.opengis.net/ogc", "SCALAR_OP");

	private final static QName _SCALARBINARYOP_QNAME = new QName("http://www.opengis.net/ogc", "SCALAR_BINARY_OP");

	private final static QName _SPATIALOP_QNAME = new QName("http://www.opengis.net/ogc", "SPATIAL_OP");

	private final static QName _AND_QNAME = new QName("http://www.opengis.net/ogc", "And");

	private final static QName _OR_QNAME = new QName("http://www.opengis.net/ogc", "Or");

	private final static QName _ISEQUALOP_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsEqualTo");

	private final static QName _ISNOTEQUALOP_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsNotEqualTo");

	private final static QName _ISLIKEOP_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsLike");

	private final static QName _ISLESSTHANOP_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsLessThan");

	private final static QName _ISGREATERTHANOP_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsGreaterThan");

	private final static QName _ISLESSTHANOREQUALTOOP_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsLessThanOrEqualTo");

	private final static QName _ISGREATERTHANOREQUALTOOP_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsGreaterThanOrEqualTo");

	/**
	 * The local part is PropertyIsNullType, the same name declared on createPropertyIsNullType, so
	 * that is the tag written and read for an Is_Null_Op wrapper.
	 */
	private final static QName _ISNULLOP_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsNullType");

	private final static QName _ISBETWEENOP_QNAME = new QName("http://www.opengis.net/ogc", "PropertyIsBetween");

	private final static QName _BBOXOP_QNAME = new QName("http://www.opengis.net/ogc", "BBOX");

	private final static QName _INTERSECTSOP_QNAME = new QName("http://www.opengis.net/ogc", "Intersects");

	private final static QName _CONTAINSOP_QNAME = new QName("http://www.opengis.net/ogc", "Contains");

	private final static QName _EQUALSOP_QNAME = new QName("http://www.opengis.net/ogc", "Equals");

	private final static QName _PROPERTYNAME_QNAME = new QName("http://www.opengis.net/ogc", "PropertyName");

	private final static QName _EXPRESSION_QNAME = new QName("http://www.opengis.net/ogc", "expression");

	private final static QName _FUNCTION_QNAME = new QName("http://www.opengis.net/ogc", "Function");

	private final static QName _LITERAL_QNAME = new QName("http://www.opengis.net/ogc", "Literal");

	/**
	 * The factory keeps no instance state, only the static names above, so every instance returns
	 * equivalent results.
	 */
	public ObjectFactory()
	{}

	/**
	 * Each plain create method returns a fresh object with no properties set. Instances are never
	 * cached or shared between calls.
	 */
	public Filter_Capabilities createFilter_Capabilities()
	{
		return new Filter_Capabilities();
	}

	public Spatial_CapabilitiesType createSpatial_CapabilitiesType()
	{
		return new Spatial_CapabilitiesType();
	}

	public Scalar_CapabilitiesType createScalar_CapabilitiesType()
	{
		return new Scalar_CapabilitiesType();
	}

	public Id_CapabilitiesType createId_CapabilitiesType()
	{
		return new Id_CapabilitiesType();
	}

	public Filter createFilter()
	{
		return new Filter();
	}

	public GmlObjectId createGmlObjectId()
	{
		return new GmlObjectId();
	}

	/**
	 * Logic_Op, Scalar_Op, Scalar_Binary_Op and Spatial_Op can be instantiated directly because
	 * they are concrete classes here, even though each is mainly used as a substitution head.
	 */
	public Logic_Op createLogic_Op()
	{
		return new Logic_Op();
	}

	public Scalar_Op createScalar_Op()
	{
		return new Scalar_Op();
	}

	public Scalar_Binary_Op createScalar_Binary_Op()
	{
		return new Scalar_Binary_Op();
	}

	public Spatial_Op createSpatial_Op()
	{
		return new Spatial_Op();
	}

	/**
	 * And_Op and Or_Op are created bare. To place one in a filter tree, pass it to createAnd or
	 * createOr, which supply the element tag.
	 */
	public And_Op createAnd_Op()
	{
		return new And_Op();
	}

	public Or_Op createOr_Op()
	{
		return new Or_Op();
	}

	public Is_Equal_Op createIs_Equal_Op()
	{
		return new Is_Equal_Op();
	}

	public Is_Not_Equal_Op createIs_Not_Equal_Op()
	{
		return new Is_Not_Equal_Op();
	}

	public Is_Like_Op createIs_Like_Op()
	{
		return new Is_Like_Op();
	}

	public Is_Less_Than_Op createIs_Less_Than_Op()
	{
		return new Is_Less_Than_Op();
	}

	public Is_Greater_Than_Op createIs_Greater_Than_Op()
	{
		return new Is_Greater_Than_Op();
	}

	public Is_Less_Than_Or_Equal_Op createIs_Less_Than_Or_Equal_Op()
	{
		return new Is_Less_Than_Or_Equal_Op();
	}

	public Is_Greater_Than_Or_Equal_Op createIs_Greater_Than_Or_Equal_Op()
	{
		return new Is_Greater_Than_Or_Equal_Op();
	}

	public Is_Null_Op createIs_Null_Op()
	{
		return new Is_Null_Op();
	}

	public Is_Between_Op createIs_Between_Op()
	{
		return new Is_Between_Op();
	}

	public Bbox_Op createBbox_Op()
	{
		return new Bbox_Op();
	}

	public Intersects_Op createIntersects_Op()
	{
		return new Intersects_Op();
	}

	public Contains_Op createContains_Op()
	{
		return new Contains_Op();
	}

	public Equals_Op createEquals_Op()
	{
		return new Equals_Op();
	}

	/**
	 * The SortBy returned here creates its SortProperty list on the first getSortProperties call.
	 * Its entries come from createSortPropertyType.
	 */
	public SortBy createSortBy()
	{
		return new SortBy();
	}

	public SortPropertyType createSortPropertyType()
	{
		return new SortPropertyType();
	}

	/**
	 * The report starts with a null version, and its ServiceException list is created on first
	 * access. Its entries are built by createServiceExceptionType.
	 */
	public ServiceExceptionReport createServiceExceptionReport()
	{
		return new ServiceExceptionReport();
	}

	public ServiceExceptionType createServiceExceptionType()
	{
		return new ServiceExceptionType();
	}

	/**
	 * The PropertyNameType, FunctionType and LiteralType created here are the values that
	 * createPropertyName, createFunction and createLiteral wrap as expression operands.
	 */
	public PropertyNameType createPropertyNameType()
	{
		return new PropertyNameType();
	}

	public FunctionType createFunctionType()
	{
		return new FunctionType();
	}

	public LiteralType createLiteralType()
	{
		return new LiteralType();
	}

	public LogicalOperators createLogicalOperators()
	{
		return new LogicalOperators();
	}

	public EID createEID()
	{
		return new EID();
	}

	public FID createFID()
	{
		return new FID();
	}

	public Boundary createBoundary()
	{
		return new Boundary();
	}

	public BinaryOperatorType createBinaryOperatorType()
	{
		return new BinaryOperatorType();
	}

	public GeometryOperandsType createGeometryOperandsType()
	{
		return new GeometryOperandsType();
	}

	/**
	 * The SpatialOperatorsType created here fills its list with SpatialOperatorType objects from
	 * the next method.
	 */
	public SpatialOperatorsType createSpatialOperatorsType()
	{
		return new SpatialOperatorsType();
	}

	public SpatialOperatorType createSpatialOperatorType()
	{
		return new SpatialOperatorType();
	}

	public ArithmeticOperatorsType createArithmeticOperatorsType()
	{
		return new ArithmeticOperatorsType();
	}

	public FunctionsType createFunctionsType()
	{
		return new FunctionsType();
	}

	public FunctionNamesType createFunctionNamesType()
	{
		return new FunctionNamesType();
	}

	public FunctionNameType createFunctionNameType()
	{
		return new FunctionNameType();
	}

	public ComparisonOperatorsType createComparisonOperatorsType()
	{
		return new ComparisonOperatorsType();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Generic_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc", name = "GENERIC_OP")
	public JAXBElement<Generic_Op> createGENERIC_OP(Generic_Op value)
	{
		// GENERIC_OP names no substitution head, so it is the root of the operator group. The null
		// scope argument makes the wrapper a global element rather than one local to a containing
		// class.
		return new JAXBElement<Generic_Op>(_GENERICOP_QNAME, Generic_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Logic_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "LOGIC_OP",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "GENERIC_OP")
	public JAXBElement<Logic_Op> createLOGIC_OP(Logic_Op value)
	{
		// LOGIC_OP substitutes for GENERIC_OP, and And and Or substitute for LOGIC_OP, so either
		// may appear wherever GENERIC_OP is accepted.
		return new JAXBElement<Logic_Op>(_LOGICOP_QNAME, Logic_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Scalar_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "SCALAR_OP",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "GENERIC_OP")
	public JAXBElement<Scalar_Op> createSCALAR_OP(Scalar_Op value)
	{
		// SCALAR_OP substitutes for GENERIC_OP. It is in turn the head for SCALAR_BINARY_OP,
		// PropertyIsNullType and PropertyIsBetween.
		return new JAXBElement<Scalar_Op>(_SCALAROP_QNAME, Scalar_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Scalar_Binary_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "SCALAR_BINARY_OP",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "SCALAR_OP")
	public JAXBElement<Scalar_Binary_Op> createSCALAR_BINARY_OP(Scalar_Binary_Op value)
	{
		// SCALAR_BINARY_OP sits two levels down the chain, SCALAR_BINARY_OP to SCALAR_OP to
		// GENERIC_OP. The seven comparison elements hang under it, three levels below the root.
		return new JAXBElement<Scalar_Binary_Op>(_SCALARBINARYOP_QNAME, Scalar_Binary_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Spatial_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "SPATIAL_OP",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "GENERIC_OP")
	public JAXBElement<Spatial_Op> createSPATIAL_OP(Spatial_Op value)
	{
		// SPATIAL_OP substitutes for GENERIC_OP and heads BBOX, Intersects, Contains and Equals.
		return new JAXBElement<Spatial_Op>(_SPATIALOP_QNAME, Spatial_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link And_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "And",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "LOGIC_OP")
	public JAXBElement<And_Op> createAnd(And_Op value)
	{
		// The tag comes from the QName passed to the wrapper, not from the value's class. An
		// And_Op wrapped here is written as And, but the same object wrapped by createLOGIC_OP
		// would be written as LOGIC_OP.
		return new JAXBElement<And_Op>(_AND_QNAME, And_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Or_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "Or",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "LOGIC_OP")
	public JAXBElement<Or_Op> createOr(Or_Op value)
	{
		// The Or wrapper follows the same pattern as And: it takes the fixed Or name with global
		// scope, and the value is stored as given.
		return new JAXBElement<Or_Op>(_OR_QNAME, Or_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Is_Equal_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "PropertyIsEqualTo",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "SCALAR_BINARY_OP")
	public JAXBElement<Is_Equal_Op> createPropertyIsEqualTo(Is_Equal_Op value)
	{
		// A PropertyIsEqualTo wrapper may appear wherever SCALAR_BINARY_OP, SCALAR_OP or
		// GENERIC_OP is accepted, because each of those links is declared in this class.
		return new JAXBElement<Is_Equal_Op>(_ISEQUALOP_QNAME, Is_Equal_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Is_Not_Equal_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "PropertyIsNotEqualTo",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "SCALAR_BINARY_OP")
	public JAXBElement<Is_Not_Equal_Op> createPropertyIsNotEqualTo(Is_Not_Equal_Op value)
	{
		return new JAXBElement<Is_Not_Equal_Op>(_ISNOTEQUALOP_QNAME, Is_Not_Equal_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Is_Like_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "PropertyIsLike",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "SCALAR_BINARY_OP")
	public JAXBElement<Is_Like_Op> createPropertyIsLike(Is_Like_Op value)
	{
		// PropertyIsLike is declared under SCALAR_BINARY_OP like the equality and ordering
		// comparisons, so the same positions in a filter accept it.
		return new JAXBElement<Is_Like_Op>(_ISLIKEOP_QNAME, Is_Like_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Is_Less_Than_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "PropertyIsLessThan",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "SCALAR_BINARY_OP")
	public JAXBElement<Is_Less_Than_Op> createPropertyIsLessThan(Is_Less_Than_Op value)
	{
		return new JAXBElement<Is_Less_Than_Op>(_ISLESSTHANOP_QNAME, Is_Less_Than_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Is_Greater_Than_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "PropertyIsGreaterThan",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "SCALAR_BINARY_OP")
	public JAXBElement<Is_Greater_Than_Op> createPropertyIsGreaterThan(Is_Greater_Than_Op value)
	{
		return new JAXBElement<Is_Greater_Than_Op>(_ISGREATERTHANOP_QNAME, Is_Greater_Than_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Is_Less_Than_Or_Equal_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "PropertyIsLessThanOrEqualTo",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "SCALAR_BINARY_OP")
	public JAXBElement<Is_Less_Than_Or_Equal_Op> createPropertyIsLessThanOrEqualTo(Is_Less_Than_Or_Equal_Op value)
	{
		// The arguments are split over lines, but they match the other wrappers: the fixed name,
		// the declared class, a null scope and the value.
		return new JAXBElement<Is_Less_Than_Or_Equal_Op>(_ISLESSTHANOREQUALTOOP_QNAME,
				Is_Less_Than_Or_Equal_Op.class,
				null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Is_Greater_Than_Or_Equal_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "PropertyIsGreaterThanOrEqualTo",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "SCALAR_BINARY_OP")
	public JAXBElement<Is_Greater_Than_Or_Equal_Op> createPropertyIsGreaterThanOrEqualTo(Is_Greater_Than_Or_Equal_Op value)
	{
		return new JAXBElement<Is_Greater_Than_Or_Equal_Op>(_ISGREATERTHANOREQUALTOOP_QNAME,
				Is_Greater_Than_Or_Equal_Op.class,
				null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Is_Null_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "PropertyIsNullType",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "SCALAR_OP")
	public JAXBElement<Is_Null_Op> createPropertyIsNullType(Is_Null_Op value)
	{
		// Unlike the comparisons above, PropertyIsNullType substitutes directly for SCALAR_OP, not
		// for SCALAR_BINARY_OP. PropertyIsBetween below does the same.
		return new JAXBElement<Is_Null_Op>(_ISNULLOP_QNAME, Is_Null_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Is_Between_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "PropertyIsBetween",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "SCALAR_OP")
	public JAXBElement<Is_Between_Op> createPropertyIsBetween(Is_Between_Op value)
	{
		return new JAXBElement<Is_Between_Op>(_ISBETWEENOP_QNAME, Is_Between_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Bbox_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "BBOX",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "SPATIAL_OP")
	public JAXBElement<Bbox_Op> createBBOX(Bbox_Op value)
	{
		// BBOX substitutes for SPATIAL_OP, so it is accepted where SPATIAL_OP or GENERIC_OP is
		// expected, but not where a scalar operator is expected.
		return new JAXBElement<Bbox_Op>(_BBOXOP_QNAME, Bbox_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Intersects_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "Intersects",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "SPATIAL_OP")
	public JAXBElement<Intersects_Op> createIntersects(Intersects_Op value)
	{
		return new JAXBElement<Intersects_Op>(_INTERSECTSOP_QNAME, Intersects_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Contains_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "Contains",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "SPATIAL_OP")
	public JAXBElement<Contains_Op> createContains(Contains_Op value)
	{
		return new JAXBElement<Contains_Op>(_CONTAINSOP_QNAME, Contains_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Equals_Op }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "Equals",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "SPATIAL_OP")
	public JAXBElement<Equals_Op> createEquals(Equals_Op value)
	{
		// Equals is the last spatial element declared here, and it shares SPATIAL_OP as its head
		// with BBOX, Intersects and Contains.
		return new JAXBElement<Equals_Op>(_EQUALSOP_QNAME, Equals_Op.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link PropertyNameType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "PropertyName",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "expression")
	public JAXBElement<PropertyNameType> createPropertyName(PropertyNameType value)
	{
		// PropertyName substitutes for expression, so a wrapper from here can be added to the list
		// returned by Scalar_Op.getExpressions.
		return new JAXBElement<PropertyNameType>(_PROPERTYNAME_QNAME, PropertyNameType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc", name = "expression")
	public JAXBElement<Object> createExpression(Object value)
	{
		// The expression element takes any Object and names no substitution head. Because
		// Scalar_Op refers to it by @XmlElementRef, members of its group are unmarshalled into
		// that list as JAXBElement wrappers, each keeping its own tag.
		return new JAXBElement<Object>(_EXPRESSION_QNAME, Object.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link FunctionType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "Function",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "expression")
	public JAXBElement<FunctionType> createFunction(FunctionType value)
	{
		// A Function wrapper substitutes for expression, so it can be an operand beside
		// PropertyName and Literal wrappers in the same list.
		return new JAXBElement<FunctionType>(_FUNCTION_QNAME, FunctionType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link LiteralType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.opengis.net/ogc",
		name = "Literal",
		substitutionHeadNamespace = "http://www.opengis.net/ogc",
		substitutionHeadName = "expression")
	public JAXBElement<LiteralType> createLiteral(LiteralType value)
	{
		// A Literal wrapper also substitutes for expression. For example, a PropertyName wrapper
		// followed by a Literal wrapper gives a comparison its two operands in order.
		return new JAXBElement<LiteralType>(_LITERAL_QNAME, LiteralType.class, null, value);
	}

}
