package com.tormerel.rest.api.clientjs.html;

/**
 * Wraps content into a response document
 *
 */
public interface IResponseWrapper
{

  /**
   * Returns a wrapper so calls can be chained; HtmlResponseWrapper returns itself.
   */
  public IResponseWrapper setContent(String content);
}
