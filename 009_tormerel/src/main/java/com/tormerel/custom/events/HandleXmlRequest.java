package com.tormerel.custom.events;

import com.tormerel.custom.SynCustomXmlResponse;

import jakarta.servlet.http.HttpServletRequest;

/**
 * Interface for classes which allow to execute processes that can be requested
 * per XML-call.
 * 
 */
public interface HandleXmlRequest {
  /**
   * Handles a raw XML request string together with the servlet request it came with, and returns
   * the response to send.
   */
  public SynCustomXmlResponse handleXmlRequest(HttpServletRequest p_HttpServletRequest, String p_XmlRequest);

  /**
   * Sets the path to a XML-schema that should be used to validate
   * an incoming XML-request.
   * 
   * @param p_XmlRequestSchemaPath The path to the XML-schema.
   */
  void setXmlRequestSchemaPath(String p_XmlRequestSchemaPath);

  /**
   * Returns the id of the project.
   * 
   * @return The id of the project.
   */
  String getProjectId();
}
