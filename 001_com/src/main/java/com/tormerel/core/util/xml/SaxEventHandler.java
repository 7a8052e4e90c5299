package com.tormerel.core.util.xml;

import com.tormerel.core.connectivity.Parameter2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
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
   * The texts of the open XML elements, the current one first.
   */
  private final Deque<StringBuilder> textBuffers = new ArrayDeque<StringBuilder>();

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
    // Each element collects its own text, so mixed content around a child element is kept for
    // the parent.
    this.textBuffers.push(new StringBuilder());
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    // The parser may deliver the text of one element in several chunks, so they are appended.
    for (int i = start; i < start + length; i++) {
      this.textBuffers.peek().append(ch[i]);
    }
  }

  @Override
  public void endElement(String uri, String localName, String name) throws SAXException {
    // Fired for every end tag; a parent's report holds only its own text, not that of its
    // children.
    this.listener.onText(textBuffers.pop().toString());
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
