/*
 * Declares a content setter that returns the wrapper, so calls can be chained.
 */
package com.tormerel.rest.api.flexjs;

public interface IResponseWrapper {

  IResponseWrapper setContent(String content);

}
