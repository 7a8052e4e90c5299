/*
 * Supplies the pieces of the controller layer: results and maptip handlers, a request handler
 * chosen per HTTP request, a processor and a handler.
 */
package com.tormerel.functions.controller.factory;

import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.functions.controller.Handler;
import com.tormerel.functions.controller.Processor;
import com.tormerel.functions.controller.RequestHandler;
import com.tormerel.gui5.maptip.MaptipHandler;
import com.tormerel.gui5.result2.ResultsHandler;

public interface ControllerFactory {

  ResultsHandler getTheme();

  MaptipHandler getStyle();

  RequestHandler getRequestHandler(IHttpRequestWrapper request);
  
  Processor getProcessor();

  Handler getHandler();
}
