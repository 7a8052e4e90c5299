package com.tormerel.core.util.xml;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;

import java.io.File;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Node;

/**
 * Builds XML documents from the XML answers of remote services, e.g. the list of WMS entries or the
 * metadata page from a catalogue (CSW) response, with a stylesheet (XSL) of the configuration.
 */
public final class XmlRequestBuilder {

  private XmlRequestBuilder() {
    // static only
  }

  /**
   * Transforms the node with the stylesheet.
   *
   * @param xsl the stylesheet file
   * @param source the node to transform, e.g. the content of a SOAP response
   * @return the output of the stylesheet as text
   * @throws com.tormerel.core.util.UncheckedException (FILE_NOT_FOUND) when the stylesheet does not
   *           exist, or when the transformation fails
   */
  public static String transform(final File xsl, final Node source) {
    if (xsl == null || !xsl.isFile()) {
      throw ThrowableUtil.create("stylesheet not found: " + xsl, null, LOG_ERROR_CODE.FILE_NOT_FOUND);
    }
    try {
      final Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(xsl));
      final StringWriter output = new StringWriter();
      transformer.transform(new DOMSource(source), new StreamResult(output));
      return output.toString();
    } catch (final TransformerException e) {
      throw ThrowableUtil.create("failed to transform with the stylesheet " + xsl, e);
    }
  }
}
