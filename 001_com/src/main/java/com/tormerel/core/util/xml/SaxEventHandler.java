package com.tormerel.core.util.xml;

import com.tormerel.core.connectivity.Parameter2;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX event handler forwarding elements and their texts to a callback.
 */
public class SaxEventHandler extends DefaultHandler {

  /**
   * The event listener.
   */
  private final ElementCallback listener;

  /**
   * The text of the current XML element.
   */
  private StringBuilder textBuffer;

  /**
   * Creates a new instance of {@link SaxEventHandler}.
   * @param listener the listener
   */
  SaxEventHandler(ElementCallback listener) {
    this.listener = listener;
  }

  @Override
  public void startElement(String uri, String localName, String name, Attributes attributes) {
    // The qualified name is passed on, so it includes any prefix and depends on the parser being
    // aware of namespaces.
    this.listener.onElementStart(name, toEntries(attributes));
    // Text is reset at every start, so mixed content before a child element is discarded and only
    // text after the last child start is reported.
    this.textBuffer = new StringBuilder();
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    // The parser may deliver the text of one element in several chunks, so they are appended.
    for (int i = start; i < start + length; i++) {
      this.textBuffer.append(ch[i]);
    }
  }

  @Override
  public void endElement(String uri, String localName, String name) throws SAXException {
    // Fired for every end tag; a parent's report repeats the text collected since the last child
    // element started.
    this.listener.onText(textBuffer.toString());
  }

  /**
   * Converts and array of attributes to parameters.
   * @param attributes The XML attributes
   * @return The parameters.
   */
  private static Parameter2[] toEntries(Attributes attributes) {
    List<Parameter2> result = new ArrayList<Parameter2>();
    for (int i = 0; i < attributes.getLength(); i++) {
      // Attribute values are stored under their qualified names, in the order the parser gives.
      result.add(new Parameter2(attributes.getQName(i), attributes.getValue(i)));
    }
    return result.toArray(new Parameter2[result.size()]);
  }
}
