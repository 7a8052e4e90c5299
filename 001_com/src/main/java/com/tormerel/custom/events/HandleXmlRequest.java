package com.tormerel.custom.events;

import com.tormerel.custom.SynCustomXmlResponse;

import javax.servlet.http.HttpServletRequest;

/**
 * Interface for customized extensions that handle processes requested per XML call
 * (javax generation; SynCustomExtensions hands the XML requests over to it).
 */
public interface HandleXmlRequest {
  /**
   * Handles a raw XML request string together with the servlet request it came with, and returns
   * the response to send (null when the extension declines the request).
   */
  public SynCustomXmlResponse handleXmlRequest(HttpServletRequest p_HttpServletRequest, String p_XmlRequest);

  /**
   * Sets the path to a XML-schema that should be used to validate an incoming XML-request.
   */
  void setXmlRequestSchemaPath(String p_XmlRequestSchemaPath);

  /**
   * Returns the id of the project the XML requests of this extension run in.
   */
  String getProjectId();
}
