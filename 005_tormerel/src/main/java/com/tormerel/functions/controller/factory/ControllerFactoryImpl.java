/*
 * Chooses controller components by GUI client, taking one implementation when
 * GuiResolver.isFlexJs() is true and another otherwise. The results and maptip handlers are shared
 * static instances, while processors, handlers and request handlers are created anew on every
 * call.
 */
package com.tormerel.functions.controller.factory;

import com.google.inject.Singleton;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.functions.controller.DefaultHandler;
import com.tormerel.functions.controller.DefaultProcessor;
import com.tormerel.functions.controller.Handler;
import com.tormerel.functions.controller.Processor;
import com.tormerel.functions.controller.RequestHandler;
import com.tormerel.functions.controller.mapconfig.endpoint.EndpointRequestHandler;
import com.tormerel.functions.controller.mapconfig.handler.MapConfigHandler;
import com.tormerel.functions.controller.mapconfig.processor.MapConfigProcessor;
import com.tormerel.gui.handler.ClassicMaptipHandler;
import com.tormerel.gui.handler.ClassicResultsHandler;
import com.tormerel.gui5.maptip.DefaultMaptipHandler;
import com.tormerel.gui5.maptip.MaptipHandler;
import com.tormerel.gui5.result2.DefaultResultsHandler;
import com.tormerel.gui5.result2.ResultsHandler;

import org.apache.commons.lang3.StringUtils;

@Singleton
public class ControllerFactoryImpl implements ControllerFactory {

  /**
   * One instance of each handler kind is kept for the class and handed to every caller.
   */
  private static final ResultsHandler _modern = new DefaultResultsHandler();
  private static final ResultsHandler _classic = new ClassicResultsHandler();
  private static final MaptipHandler _maptip = new DefaultMaptipHandler();
  private static final MaptipHandler _clmaptip = new ClassicMaptipHandler();

  @Override
  public ResultsHandler getTheme() {
    if (GuiResolver.isFlexJs()) {
      return _modern;
    }
    return _classic;
  }

  @Override
  public MaptipHandler getStyle() {
    if (GuiResolver.isFlexJs()) {
      return _maptip;
    }
    return _clmaptip;
  }

  @Override
  public RequestHandler getRequestHandler(final IHttpRequestWrapper request) {
    // Because && binds tighter than ||, an endpoint handler is returned when the client parameter
    // equals the flexjs identifier ignoring case, or whenever GuiResolver.isFlexJs() is true; a
    // missing client parameter still works in the second case.
    HttpParam client = request.getParameter(PARAM.client);
    if (client != null && StringUtils.equalsAnyIgnoreCase(client.getRawValue(), GuiClient.flexjs.getIdentifier())
        || GuiResolver.isFlexJs()) {
      return new EndpointRequestHandler();
    }
    // Every other combination is unsupported and fails with an AssertionError instead of falling
    // back to another handler.
    throw new AssertionError("FATAL :: request handler not implemented for current client.");
  }

  @Override
  public Processor getProcessor() {
    // A fresh processor per call, unlike the shared handler instances above.
    if (GuiResolver.isFlexJs()) {
      return new MapConfigProcessor();
    }
    return new DefaultProcessor();
  }

  @Override
  public Handler getHandler() {
    if (GuiResolver.isFlexJs()) {
      return new MapConfigHandler();
    }
    return new DefaultHandler();
  }
}
