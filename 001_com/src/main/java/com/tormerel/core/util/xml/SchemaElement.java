package com.tormerel.core.util.xml;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.sun.xml.xsom.XSElementDecl;
import com.sun.xml.xsom.XSFacet;
import com.sun.xml.xsom.XSListSimpleType;
import com.sun.xml.xsom.XSSimpleType;
import com.sun.xml.xsom.XSType;
import com.sun.xml.xsom.XSUnionSimpleType;
import com.sun.xml.xsom.XmlString;

import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;

import org.w3c.dom.Node;

/**
 * <p>
 * Represents a compiled {@link XSElementDecl}.
 * </p>
 *
 * <p>
 * Note that if {@link #getMaxLength()} returns a non-zero value, there is no
 * guarantee that this property links to a XSD maxLength, length or totalDigits
 * facet; it may also come from the bounds of a numeric range.
 * </p>
 *
 */
public class SchemaElement implements Comparable {
  /**
   * QName of the standard type that can contain any simple type.
   */
  private static final QName ANY_SIMPLE_TYPE_NAME = new QName(
      KnownNamespace.XSD.getUri(),
      "anySimpleType");

  private final String name;
  private final XsdType xsdType;
  private final QName qname;
  private final int maxLength;
  private final OccurrenceRange binding;

  /**
   * The type itself plus the list of all its base types.
   */
  private final ArrayList<QName> baseTypes;

  /**
   * @see #isSubstitutableFor(QName)
   */
  private final ArrayList<QName> substitutables;

  private Object defaultValue;
  private Object fixedValue;
  private Object[] enumerationValues;

  /**
   * @see #xsdType
   */
  private NamespaceContext namespaceContext;

  /**
   * Creates a new compiled field.
   *
   * @param xsdElement
   *          An {@link XSElementDecl} that is fully populated and loaded to the
   *          in-memory schema.
   * @param binding
   */
  SchemaElement(XSElementDecl xsdElement,
      OccurrenceRange binding) {
    this.binding = binding;
    this.name = xsdElement.getName();
    this.qname = new QName(
        xsdElement.getTargetNamespace(),
        this.name);
    this.baseTypes = new ArrayList<QName>();
    this.substitutables = new ArrayList<QName>();

    final XSType fieldType = xsdElement.getType();
    // Filled before baseTypes, so an anonymous first substitutable takes this element name.
    collectSubstitutables(substitutables,
        Arrays.asList(fieldType.listSubstitutables()));

    ArrayList<XmlString> enumerationOverrides = new ArrayList<XmlString>();
    XSSimpleType simpleType = null;
    if (fieldType.isComplexType()) {
      // collect the type and its base types
      ArrayList<XSType> derivedTypes = new ArrayList<XSType>();
      derivedTypes.add(fieldType);
      collectBaseTypes(derivedTypes, fieldType.asComplexType());
      collectSubstitutables(baseTypes, derivedTypes);
      // A complex type counts as simple content only when anySimpleType is among its base types;
      // its first simple type then gives the value rules.
      if (baseTypes.contains(ANY_SIMPLE_TYPE_NAME)) {
        // use the first simple type of the hierarchy
        for (XSType type : derivedTypes) {
          if (type.isSimpleType()) {
            simpleType = type.asSimpleType();
            break;
          }
        }
      }
    } else {
      // a simple type is assignable to the element name itself
      this.baseTypes.add(qname);
      simpleType = fieldType.asSimpleType();
    }

    int tempLength;
    if (simpleType == null) {
      // Set the XSD type as global complex type
      this.xsdType = XsdType.COMPLEX;
      tempLength = 0;
    } else {
      // simple type may have various restrictions
      this.xsdType = resolveType(simpleType, enumerationOverrides);

      tempLength = 0;
      // Use length, maxLength or totalDigits as length
      XmlString length = getFacet(simpleType, "length");
      // Priority is length, then maxLength, then totalDigits; only the first facet found is used.
      if (length == null) {
        length = getFacet(simpleType, "maxLength");
      }
      if (length == null) {
        length = getFacet(simpleType, "totalDigits");
      }
      if (length != null) {
        // Throws NumberFormatException when the facet value is not a plain int.
        tempLength = Integer.parseInt(length.value);
      }

      if (length == null) {
        // otherwise use the longest bound of the value range
        String[] names = {
            "minExclusive",
            "minInclusive",
            "maxExclusive",
            "maxInclusive"
        };

        for (String string : names) {
          XmlString value = getFacet(simpleType, string);
          if (value != null) {
            // Uses the count of characters in the bound text: bounds -999 and 99999 give 5, not
            // the width of every value in the range.
            tempLength = Math.max(tempLength, value.value.length());
          }
        }

        // A float with bounds 0 and 100.5 gives 5 plus 1, so 6.
        if (tempLength > 0
            && xsdType.getGenericType() == EGenericType.NUMBER_FLOATING) {
          // one more character for floating point values
          tempLength++;
        }
      }
    }
    this.maxLength = tempLength;

    defaultValue = xsdElement.getDefaultValue();
    fixedValue = xsdElement.getFixedValue();
    if (enumerationOverrides.isEmpty()) {
      enumerationValues = null;

    } else {
      // Values are still XmlString here; resolveValues converts them to typed values.
      enumerationValues = enumerationOverrides
          .toArray(new Object[enumerationOverrides.size()]);
    }
    // QName values stay raw until setNamespaceContext supplies the context needed to resolve
    // prefixes.
    if (xsdType != XsdType.xsd_QName) {
      // QName values are resolved once the namespace context is set
      resolveValues();
    }
  }

  /**
   * Adds the qualified names of the given types into {@code collectTo}.
   *
   * @param collectTo
   *          the list to add to.
   * @param substitutables
   *          the new types.
   */
  private void collectSubstitutables(ArrayList<QName> collectTo,
      Iterable<XSType> substitutables) {
    for (XSType type : substitutables) {
      QName qn = toQName(type);

      // an anonymous first type takes the element name
      if (qn == null  && collectTo.isEmpty())
        qn = qname;

      if (qn != null)
        collectTo.add(qn);
    }
  }

  /**
   * Returns the qualified name of a global type, or null for an anonymous one.
   *
   * @param t
   * @return
   */
  private static QName toQName(XSType t) {
    if (t.isGlobal())
      return new QName(t.getTargetNamespace(), t.getName());
    return null;
  }

  /**
   * Collect parental types, recursively.
   *
   * @param collectTo
   *          the list where to add.
   * @param from
   *          the type to derive.
   */
  private static void collectBaseTypes(ArrayList<XSType> collectTo, XSType from) {
    XSType base = from.getBaseType();
    // Stops when a type is its own base, which ends the recursion at the root type, and also stops
    // on a type already seen.
    if (base != from && !collectTo.contains(base)) {
      collectTo.add(base);
      collectBaseTypes(collectTo, base);
    }
  }

  /**
   * Returns true if this type can be assigned to a field of type
   * {@code fieldType}.
   *
   * @param fieldType
   * @return
   */
  public boolean isAssignableTo(QName fieldType) {
    return baseTypes.contains(fieldType);
  }

  /**
   * Returns true if the parameter can be assigned to a field of this type.
   *
   * @param derivedType
   * @return
   */
  public boolean isSubstitutableFor(QName derivedType) {
    return substitutables.contains(derivedType);
  }

  /**
   * Resolve default / fixed / enumerated values.
   */
  private void resolveValues() {
    // Each value must still be an XmlString when this runs; it is called at most once, either from
    // the constructor or from setNamespaceContext.
    defaultValue = parseValue((XmlString) defaultValue);
    fixedValue = parseValue((XmlString) fixedValue);
    if (enumerationValues != null) {
      int pos = 0;
      Object[] enumArray = new Object[enumerationValues.length];
      for (Object object : enumerationValues) {
        enumArray[pos++] = parseValue((XmlString) object);
      }
      enumerationValues = enumArray;
    }
  }

  /**
   * Sets the namespace context for this field, once, if it is of type QName,
   * and resolves the values with it.
   *
   * @param context
   */
  public void setNamespaceContext(NamespaceContext context) {
    // Only the first context is applied, and only for QName types, so the raw values are converted
    // exactly once.
    if (namespaceContext == null && getXsdType() == XsdType.xsd_QName) {
      this.namespaceContext = context;
      // recompile
      resolveValues();
    }
  }

  public OccurrenceRange getBinding() {
    return binding;
  }

  /**
   * Gets the default value defined by the underlying XSD.
   *
   * @return
   */
  public Object getDefaultValue() {
    return defaultValue;
  }

  /**
   * Gets the fixed value defined by the underlying XSD.
   *
   * @return
   */
  public Object getFixedValue() {
    return fixedValue;
  }

  /**
   * Gets the list of enumerated values for this field, as specified by
   * enumeration facet(s) of the field internal type.
   *
   * @return
   */
  public Object[] getEnumerationValues() {
    return enumerationValues;
  }

  /**
   * Basically create a value from XSD-valid XML.
   *
   * @param xmlString
   *          An XmlString representing a Text with Datatype spec
   *
   * @return
   */
  private Object parseValue(XmlString xmlString) {
    if (xmlString == null)
      return null;
    String string = xmlString.value;
    if (string == null)
      return null;
    return parseString(string);
  }

  /**
   * Parses the value of a DOM node according to the XSD type of this field.
   *
   * @param dom
   * @param srs
   * @return
   */
  public Object parseXml2(Node dom, ISpatialReference srs) {
    // Hint to parser that the context may be different
    if (getXsdType() == XsdType.xsd_QName)
      dom.setUserData(
          XsdType.UDATA_KEY_NSCTXT,
          namespaceContext,
          null);

    return getXsdType().parseXml(dom, srs);
  }

  /**
   * Generic implementation used from various parsing methods.
   *
   * @param string
   * @return
   */
  private Object parseString(String string) {
    return xsdType.parseXml(string, this.namespaceContext);
  }

  /**
   * Collaborator method for constructor.
   *
   * @param simpleType
   * @param enumerationOverrides
   * @return
   */
  private XsdType resolveType(XSSimpleType simpleType,
      ArrayList<XmlString> enumerationOverrides) {
    if (simpleType.isUnion()) {
      XSUnionSimpleType union = simpleType.asUnion();

      // merge the member types, which have to be homogeneous
      ArrayList<XsdType> types = new ArrayList<XsdType>();
      for (int i = 0; i < union.getMemberSize(); i++) {
        XsdType unionType = resolveType(union.getMember(i), enumerationOverrides);
        if (!types.contains(unionType)) {
          types.add(unionType);
        }
      }
      // A mixed union is logged as unsupported and handled as a plain string.
      if (types.size() > 1) {
        // unknown union
        new UncheckedException("The XML type "
            + simpleType.toString()
            + " is an heterogeneous union of simple types: "
            + types.toString(),
            null,
            LOG_ERROR_CODE.GML_DEFINITION_NOT_SUPPORTED).log();

        return XsdType.xsd_string;
      }
      return types.get(0);
    } else if (simpleType.isList()) {
      XSListSimpleType list = simpleType.asList();
      XSSimpleType item = list.getItemType();
      // Every enumeration facet of the item type is recorded.
      for (XSFacet facet : item.getFacets("enumeration")) {
        enumerationOverrides.add(facet.getValue());
      }
      return resolveType(item, enumerationOverrides);
    }

    // Atomic or default
    XSSimpleType primitiveType = simpleType.getPrimitiveType();
    XsdType type = XsdType.fromSimpleType(primitiveType);
    return type;
  }

  /**
   * Looks up a specific facet and returns its value.
   *
   * @param simpleType
   * @param facetName
   * @return
   */
  private static XmlString getFacet(XSSimpleType simpleType, String facetName) {
    XSFacet f = simpleType.getFacet(facetName);
    if (f != null)
      return f.getValue();
    else
      return null;
  }

  /**
   * Gets the field name.
   *
   * @return
   */
  public String getName() {
    return name;
  }

  /**
   * Gets the field XSD type.
   *
   * @return
   */
  public XsdType getXsdType() {
    return xsdType;
  }

  /**
   * Gets the field qualified name.
   *
   * @return
   */
  public QName getQName() {
    return qname;
  }

  /**
   * Gets the max number of characters allowed in string representation for a
   * field value, or zero if the field is not subject to length limitation.
   *
   * @return
   */
  public int getMaxLength() {
    return maxLength;
  }

  /**
   * Compare to another element, using field names.
   *
   * @param elt
   * @return the comparison of the two field names.
   */
  public int compareByName(SchemaElement elt) {
    return this.getName().compareTo(elt.getName());
  }

  @Override
  public String toString() {
    return this.getQName().toString();
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Based on the qname only, in line with equals.
    result = prime * result + ((qname == null) ? 0 : qname.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    SchemaElement other = (SchemaElement) obj;
    if (qname == null) {
      if (other.qname != null)
        return false;
    } else if (!qname.equals(other.qname))
      return false;
    return true;
  }

  @Override
  public int compareTo(Object o) {
    // Orders by local name only, so elements from different namespaces with the same name compare
    // as 0 although equals tells them apart; a non-SchemaElement argument throws
    // ClassCastException.
    return this.compareByName((SchemaElement) o);
  }
}
