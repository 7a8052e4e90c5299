package com.tormerel.rest.api;

/**
 * A single operation that can be executed by a REST service.
 */
@FunctionalInterface
public interface IRestOperation {

  /**
   * Executes the operation and returns its result.
   */
  public Object run();

}
