/*
 * Gives implementers a default accessor that fetches the ControllerFactory binding from the
 * application server's injector on each call.
 */
package com.tormerel.functions.controller.factory;

import com.tormerel.core.application.ApplicationServer;

public interface ControllerFactoryAware {

  default ControllerFactory getControllerFactory() {
    return ApplicationServer.getInjector().getInstance(ControllerFactory.class);
  }

}
