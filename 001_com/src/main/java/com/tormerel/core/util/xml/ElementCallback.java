package com.tormerel.core.util.xml;

import com.tormerel.core.connectivity.Parameter2;

/**
 * Receives the elements and texts of a parsed XML document.
 */
public interface ElementCallback {

  /**
   * Called when an XML element starts.
   * @param name Name of the current element
   * @param attributes The attributes for this element
   */
  void onElementStart(String name, Parameter2[] attributes);

  /**
   * Called when the text of an XML element has been parsed.
   * @param text the text for the current element
   */
  void onText(String text);
}
