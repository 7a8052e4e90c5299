package com.tormerel.core.util.http.servlet;

/**
 * Defined in the servlet specification to be present in forwarding calls. Contains the original
 * servlet path as string
 */
public enum ServletForwardAttribute implements GlobalNamed {

  /**
   * Set by the servlet container on a forwarded request; read through getAttributeValue.
   */
  servlet_forward("javax.servlet.forward.servlet_path");

  private final String globalName;


  private ServletForwardAttribute(String globalName) {
    this.globalName = globalName;
  }

  @Override
  public String getGlobalName() {
    return globalName;
  }

}
