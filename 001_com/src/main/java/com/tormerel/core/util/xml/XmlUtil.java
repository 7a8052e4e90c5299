package com.tormerel.core.util.xml;

import com.esri.arcgis.server.json.JSONException;
import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.util.ValuedEnum;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.logging.Logs;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Provides various methods for common tasks related to XML processing.
 *
 */
public final class XmlUtil {
  private static final Logger LOG = Logs.UTIL;

  /**
   * Private constructor.
   */
  private XmlUtil() {
  }

  /**
   * Escapes a {@link String} so that it can be safely used inside XML markup.
   *
   * @param source
   * @return
   */
  public static String escapeXml(String source) {
    return StringEscapeUtils.escapeXml10(source);
  }

  public static String prettyJson(byte[] ba) throws JSONException {
    // The bytes are always decoded as UTF-8; the result is indented by two spaces per level.
    return new JSONObject(new String(ba, Charset.forName("UTF-8"))).toString(2);
  }

  public static String unescapeXml(String str) {
    return StringEscapeUtils.unescapeXml(str);
  }

  /**
   * <i>Special utility method for {@code @XmlEnum}.</i>
   *
   * Converts a list of enum constants to the constants of {@code clzz} whose
   * value matches their {@code @XmlEnumValue}, or their name if they are not
   * annotated. Duplicates are skipped.
   *
   * @param clzz
   *          Generic argument
   *
   * @param constants
   * @return
   */
  public static <E extends Enum<E> & ValuedEnum<?>, C extends Enum<?>> List<E> fromXmlEnumValues(
      Class<E> clzz,
      List<C> constants) {
    List<E> lst = new ArrayList<E>();
    // A null list yields an empty list, never null.
    if (constants == null)
      return lst;

    for (C constant : constants) {
      String value = null;

      try {
        // The annotation sits on the enum field, so it is read through reflection by the constant
        // name.
        Field f = constant.getDeclaringClass().getDeclaredField(constant.name());
        XmlEnumValue xmlCst = f.getAnnotation(XmlEnumValue.class);
        value = xmlCst == null ? constant.name() : xmlCst.value();
        // findByValue returns null when nothing matches, so an unmatched value adds a null once
        // instead of throwing.
        E pub = findByValue(clzz, value);
        // Keeps first-seen order while dropping duplicates; contains is linear, so the cost is
        // quadratic in the list size.
        if (lst.contains(pub))
          continue;
        lst.add(pub);
      } catch (Exception ex) {
        ErrorHandler2.handleThrowable(ex);
        if (value != null)
          throw new EnumConstantNotPresentException(clzz, value);
        throw new RuntimeException("Failed to read the XmlEnumValue of "
            + constant);
      }
    }

    return lst;
  }

  /**
   * Finds the value that matches the given Enumerated value, by looking through
   * the {@link ValuedEnum} public Enum members of the provided class.
   *
   * @param clzz
   *          Generic argument
   *
   * @param value
   * @return
   */
  public static <E extends ValuedEnum<?>> E findByValue(Class<E> clzz,
                                                        String value) {
    // Assumes clzz is an enum; for any other class getEnumConstants returns null and the loop
    // throws.
    for (E cur : clzz.getEnumConstants()) {
      if (((ValuedEnum<?>) cur).value().equals(value))
        return cur;
    }

    return null;
  }

  /**
   * Pretty prints an XML file in place.
   *
   * @param xmlFile
   * @param indentSize
   */
  public static void prettyPrint(File xmlFile, int indentSize) {
    // Null checks
    if (xmlFile == null)
      throw new NullPointerException("xml");

    // Minimum indent size is 0
    if (indentSize <= 0)
      indentSize = 0;

    try {
      OutputFormat outFmt = OutputFormat.createPrettyPrint();
      outFmt.setIndentSize(indentSize);
      outFmt.setEncoding("UTF-8");
      // Whitespace inside text nodes is kept as it is.
      outFmt.setTrimText(false);

      // Parse the document
      Document xml = new SAXReader().read(new InputSource(xmlFile.getAbsolutePath()));

      // Pretty print it to a string
      StringWriter sw = new StringWriter();
      XMLWriter xmlWriter = new XMLWriter(sw, outFmt);
      xmlWriter.write(xml);

      // Write to disk
      try {
        FileUtils.writeStringToFile(xmlFile, sw.toString(), "UTF-8");
      } catch (IOException ioe) {
        LOG.warn("Error writing to file after pretty printing: "
            + xmlFile, ioe);
      }
    } catch (Exception e) {
      LOG.warn("Error pretty printing: " + xmlFile, e);
    }
  }

  /**
   * Get the value of an attribute from a Node.
   *
   * @param xmlNode
   *          A {@link Node}, consisting of an XML string.
   * @param attributeName
   *          The name of the attribute.
   * @return The value of the attribute.
   * @throws SAXException
   * @throws IOException
   * @throws ParserConfigurationException
   * @throws XPathExpressionException
   */
  public static String getAttributeValue(Node xmlNode, String attributeName) throws SAXException, IOException,
      ParserConfigurationException, XPathExpressionException {

    // Missing node, blank name or no matching attribute all return an empty string, so an empty
    // result does not mean the attribute exists.
    if (xmlNode == null)
      return "";

    if (StringUtils.isBlank(attributeName))
      return "";

    if (xmlNode.getAttributes() != null) {
      // Matches on the qualified name as written, prefix included, and returns the first match.
      for (int i = 0; i < xmlNode.getAttributes()
          .getLength(); i++) {
        Attr currentAttribute = (Attr) xmlNode.getAttributes()
            .item(i);
        if (StringUtils.equals(currentAttribute.getName(), attributeName)) {
          return currentAttribute.getValue();
        }
      }
    }
    return "";
  }

  /**
   * Get the textContent from a child node of the provided {@link Node}.
   *
   * @param xmlNode
   *          The {@link Node} to seek through.
   * @param childNodeName
   *          The name of the child Node.
   *
   * @return
   */
  public static String getChildText(Node xmlNode, String childNodeName) {
    // Unlike getAttributeValue, missing input or no matching child returns null.
    if (xmlNode == null) {
      return null;
    }

    if (StringUtils.isBlank(childNodeName)) {
      return null;
    }
    NodeList children = xmlNode.getChildNodes();
    // Only direct children are searched, by node name as written; the first match wins and its
    // whole text content is returned, descendants included.
    for (int i = 0; i < children.getLength(); i++) {
      String name = children.item(i)
          .getNodeName();
      if (StringUtils.equals(name, childNodeName)) {
        return children.item(i)
            .getTextContent();
      }
    }

    return null;
  }

  /**
   * Takes an XML file and returns it as a single-line String without line
   * feeds.
   *
   * @param xmlFile
   *          The XML file to output.
   *
   * @return
   * @throws DocumentException
   */
  public static String readXmlString(File xmlFile) throws DocumentException {
    SAXReader reader = new SAXReader();
    Document document = reader.read(new InputSource(xmlFile.getAbsolutePath()));
    // Drops every CR and LF in the serialized document, including those inside text and attribute
    // values.
    return document.asXML()
        .replaceAll("\n", "")
        .replaceAll("\r", "");
  }
}
