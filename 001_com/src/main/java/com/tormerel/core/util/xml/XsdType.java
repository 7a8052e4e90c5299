package com.tormerel.core.util.xml;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.sun.xml.xsom.XSSimpleType;

import javax.xml.bind.DatatypeConverter;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.NamespaceContext;

import org.w3c.dom.Node;

/**
 * The available XSD simple types. {@link EGenericType Convertible} to other generic type systems. http://www.w3.org/2001/XMLSchema http://www.w3.org/TR/xmlschema-2/
 */
public enum XsdType implements XmlConvertible {
  /**
   * A location where complex types are to be expected.
   */
  COMPLEX,
  /**
   * Constant names are "xsd_" plus the XSD local name; fromSimpleType depends on that exact
   * spelling, so renaming a constant breaks the lookup.
   */
  xsd_string,
  xsd_boolean,
  xsd_float,
  xsd_double,
  xsd_decimal,
  xsd_duration,
  xsd_dateTime,
  xsd_time,
  xsd_date,
  xsd_gYearMonth,
  xsd_gYear,
  xsd_gMonthDay,
  xsd_gMonth,
  xsd_gDay,
  xsd_hexBinary,
  xsd_base64Binary,
  xsd_anyURI,
  xsd_QName;

  /**
   * The user data key under which the namespace context is stored.
   */
  public static String UDATA_KEY_NSCTXT = "syn_namespace_context";

  /**
   * Maps each XSD type to the generic type system; COMPLEX is treated as binary.
   */
  public EGenericType getGenericType() {
    switch (this) {
      case xsd_string:
      case xsd_anyURI:
      case xsd_QName:
        return EGenericType.STRING;

      case xsd_boolean:
        return EGenericType.BOOLEAN;

      case xsd_float:
      // xsd_float, xsd_decimal and xsd_double map to NUMBER_FLOATING; the integer types reach
      // here as xsd_decimal, their primitive type.
      case xsd_decimal:
        return EGenericType.NUMBER_FLOATING;

      case xsd_double:
        return EGenericType.NUMBER_FLOATING;

      case xsd_duration:
      case xsd_dateTime:
      case xsd_time:
      case xsd_date:
      case xsd_gYearMonth:
      case xsd_gYear:
      case xsd_gMonthDay:
      case xsd_gMonth:
      case xsd_gDay:
        return EGenericType.DATE;

      case COMPLEX:
        return EGenericType.BINARY;

      case xsd_hexBinary:
      case xsd_base64Binary:
        return EGenericType.BINARY;

      default:
        // Only reached if a constant is added without a case; with assertions off it falls back to
        // STRING.
        assert false : "unexpected type: " + toString();
        return EGenericType.STRING;
    }
  }

  /**
   * Creates a type for a parsed simple type.
   * @param simpleType The simple type
   * @return The XSD simple type
   */
  static XsdType fromSimpleType(XSSimpleType simpleType) {
    // For example, the simple type "dateTime" becomes "xsd_dateTime"; any name without a matching
    // constant, including derived or user types, yields COMPLEX.
    String name = "xsd_" + simpleType.getName();
    for (XsdType type : values()) {
      if (name.equals(type.name())) {
        return type;
      }
    }
    return COMPLEX;
  }

  /**
   * Parses an XML representation.
   
* Definition: xsd:anyURI Represents a Uniform Resource Identifier Reference (URI). An anyURI value can be absolute or relative, and may have an optional fragment identifier (i.e., it may be a URI Reference). This type should be used to specify the intention that the value fulfills the role of a URI as defined by [RFC 2396], as amended by [RFC 2732]. Example: http://www.example.org/
   * @param text The XML text.
   * @param context The namespace context.
   * @return The parsed value.
   */
  public Object parseXml(String text, NamespaceContext context) {
    // Converts lexical XSD text to a Java value; the text is not trimmed here.
    switch (this) {
      case xsd_base64Binary:
        return DatatypeConverter.parseBase64Binary(text);

      case xsd_hexBinary:
        return DatatypeConverter.parseHexBinary(text);

      case xsd_string:
        return DatatypeConverter.parseString(text);

      case xsd_anyURI:
        // URIs are returned unchanged as strings, with no syntax check.
        return text;

      case xsd_QName:
        // The prefix is resolved through the context, so a QName value needs a namespace context
        // that is not null.
        return DatatypeConverter.parseQName(text, context);

      case xsd_boolean:
        return DatatypeConverter.parseBoolean(text);

      case xsd_double:
        return DatatypeConverter.parseDouble(text);

      case xsd_float:
        return DatatypeConverter.parseFloat(text);

      case xsd_decimal:
        return DatatypeConverter.parseDecimal(text);

      case xsd_duration:
        try {
          // A new DatatypeFactory is created on every call; any failure, including an invalid
          // lexical form, is wrapped with the offending text.
          return DatatypeFactory.newInstance().newDuration(text);
        } catch (Throwable ex) {
          throw ThrowableUtil.create("Can not parse the XML duration '" + text + "'", ex);
        }

      case xsd_dateTime:
      case xsd_time:
        return DatatypeConverter.parseDateTime(text);

      case xsd_date:
      case xsd_gYearMonth:
      case xsd_gYear:
      case xsd_gMonthDay:
      case xsd_gMonth:
      case xsd_gDay:
        // The partial date types all go through parseDate, so they come back as a Calendar with
        // the missing fields left unset.
        return DatatypeConverter.parseDate(text);

      default:
        // COMPLEX has no lexical form and always ends here.
        throw UncheckedException.ni("Type " + this + " not convertible");
    }
  }

  @Override
  public Object parseXml(Node node, ISpatialReference spatialReference) {
    // The namespace context must have been stored on the node under UDATA_KEY_NSCTXT beforehand;
    // without it, QName parsing gets null. The spatial reference is ignored.
    return parseXml(node.getTextContent(), (NamespaceContext) node.getUserData(UDATA_KEY_NSCTXT));
  }
}
