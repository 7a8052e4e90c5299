/*
 * Gives implementers a default registry() that fetches the IFlexJsRestServiceRegistry instance
 * from the application's injector on each call.
 */
package com.tormerel.rest.api.flexjs;

import com.tormerel.core.application.ApplicationLifecycle;

public interface IInjectableServiceRegistry {

  default IFlexJsRestServiceRegistry registry() {
    return ApplicationLifecycle.getInjector().getInstance(IFlexJsRestServiceRegistry.class);
  }

}
