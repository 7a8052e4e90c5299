/*
 * Reads and writes servlet request attributes keyed by the global name of a GlobalNamed constant.
 * Writes do nothing and reads return null when the wrapper has no servlet request.
 */
package com.tormerel.core.util.http.servlet;

import java.util.Optional;

class RequestAttributes {
  private final IHttpRequestWrapper wrapper;

  private RequestAttributes(IHttpRequestWrapper wrapper) {
    this.wrapper = wrapper;
  }

  static RequestAttributes of(IHttpRequestWrapper wrapper) {
    return new RequestAttributes(wrapper);
  }

  void setAttribute(GlobalNamed attributeName, String value) {
    Optional.ofNullable(wrapper.getServletRequest())
        .ifPresent(req -> req.setAttribute(attributeName.getGlobalName(), value));
  }

  String getAttribute(GlobalNamed attributeName) {
    // The cast means an attribute holding a non-String value throws ClassCastException.
    return Optional.ofNullable(wrapper.getServletRequest())
        .map(req -> (String) req.getAttribute(attributeName.getGlobalName()))
        .orElse(null);
  }

}
