/*
 * Wraps a servlet request so that its parameter list reports the client parameter as "flexjs",
 * whatever value was sent. Every other parameter passes through unchanged and in its original
 * order.
 */
package com.tormerel.rest.session;

import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.HttpRequestWrapperImpl;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

/**
 * Request implementation that overrides the client parameter with 'flexjs'.
 */
public class FlexJsWoGuiJspHttpRequest extends HttpRequestWrapperImpl {

  public FlexJsWoGuiJspHttpRequest(final HttpServletRequest httpServletRequest) {
    super(httpServletRequest);
  }

  @Override
  protected List<HttpParam> createListOfParametersFromServletRequest() {
    // Takes the parameters parsed by the superclass and maps each one through replaceClientParam.
    // A request without a client parameter does not get one added.
    return super.createListOfParametersFromServletRequest().stream()
      .map(replaceClientParam())
      .collect(Collectors.toList());
  }

  private static Function<? super HttpParam, ? extends HttpParam> replaceClientParam() {
    return param -> {
      if (param.getName().equals(PARAM.client.name())) {
        return HttpParam.create(PARAM.client.name(), "flexjs");
      }
      return param;
    };
  }
}
