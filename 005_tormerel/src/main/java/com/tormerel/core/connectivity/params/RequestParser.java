/*
 * Turns an HTTP request into CallParameters. parse reads every non-client-side PARAM, derives a
 * session id for web-integration tools, falls back to the project request attribute, then reads
 * the client-side parameters. parseCached wraps parse with a timestamp attribute on the request
 * and a holder of the current parameters, so repeated calls for the same request reuse one parsed
 * result and parameters from a later request are merged into the held instance.
 */
package com.tormerel.core.connectivity.params;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.ClientSideParam;
import com.tormerel.core.controller.Controller2;
import com.tormerel.core.controller.EInternalRequestAttribute;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.PARAM_CLIENT_SIDE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ParameterType;
import com.tormerel.core.util.http.servlet.ServletRequestUtils;
import com.tormerel.core.util.net.query.QueryStrings;
import com.tormerel.functions.impl.tool.EToolGroup;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class RequestParser {

  /**
   * Static helpers only; no instances.
   */
  private RequestParser() {
  }

  public static CallParameters parse(IHttpRequestWrapper request) {
    if (null == request) {
      throw ThrowableUtil.create("HTTP request parameter cannot be null here!", new IllegalArgumentException());
    }

    CallParameters context = new CallParameters(Controller2.controllerFor(request));

    // Client-side names are left out here because they are read in their own loop below with
    // different error handling.
    for (PARAM param : PARAM.valuesExceptNamesMatching(EnumSet.allOf(PARAM_CLIENT_SIDE.class))) {
      try {
        context.setParam(param, getParamValue(param, request));
      } catch (UncheckedException ex) {
        context.recordError(param, ex);
      }
    }
    TOOL tool = context.getTool();
    if (tool != null && tool.getGroup() == EToolGroup.WEB_INTEGRATION) {
      // For web-integration tools the session id is the query rebuilt from every request parameter
      // name and value.
      List<String> paramNames = ServletRequestUtils.getParameterNames2(request);
      Map<String, String[]> paramValuesMap = ServletRequestUtils.getParameterValuesMap(request, paramNames);
      final String sessionId = QueryStrings.buildQuery(paramNames, paramValuesMap, null, PARAM.values());
      context.setSessionId(sessionId);
    }
    // Only when the parameters carry no project is the internal request attribute used.
    if (Objects.isVoid(context.getProject())) {
      context.setParam(PARAM.project, request.getAttributeValue(EInternalRequestAttribute.project));
    }
    for (PARAM_CLIENT_SIDE paramClientSide : PARAM_CLIENT_SIDE.values()) {
      try {
        Object paramValue = getParamValue(paramClientSide, request);
        // Null values are skipped, so an absent client-side parameter leaves nothing in the
        // context.
        if (null != paramValue) {
          context.setClientSideParam(paramClientSide, paramValue);
        }
      } catch (UncheckedException ex) {
        ThrowableUtil.create("Unexpected value of the client side parameter " + paramClientSide.toString(), ex, LOG_ERROR_CODE.FAILOVER).log();
      }
    }

    return context;
  }

  public static CallParameters parseCached(IHttpRequestWrapper request) {
    if (null == request) {
      throw ThrowableUtil.create("HTTP request parameter cannot be null here!", new IllegalArgumentException());
    }
    CallParameters result = ConnectionHolder.current().orElse(null);
    Object timestamp = request.getAttributeValue(EInternalRequestAttribute.timestamp);
    // A timestamp means this request was already parsed, so the held parameters are returned as
    // they are, which is null if none are held.
    if (!Objects.isVoid(timestamp)) {
      return result;
    }

    // Stamping before parsing marks the request, so later calls on it take the early return.
    request.setAttributeCurrentTimestamp();
    CallParameters givenParameters = parse(request);
    // With parameters already held, the new ones are merged into them and the held instance is
    // returned; otherwise the new ones become the held instance.
    if (result != null) {
      result.merge(givenParameters);
    } else {
      ConnectionHolder.set(givenParameters);
      result = givenParameters;
    }
    return result;
  }

  private static <T extends Enum<T> & ClientSideParam<T>> Object getParamValue(T param, IHttpRequestWrapper request) {
    // Postfixed parameters return all matching values instead of one converted value.
    if (param.isPostfixAllowed()) {
      return request.getAllParameters(param);
    }
    ParameterType type = param.getType();
    switch (type) {
    case INTEGER:
      return ParameterType.INTEGER.convert(request.getParameterValueCaseInsensitive(param));
    case DOUBLE:
      return ParameterType.DOUBLE.convert(request.getParameterValueCaseInsensitive(param));
    case BOOLEAN:
      return ParameterType.BOOLEAN.convert(request.getParameterValueCaseInsensitive(param));
    // Any other type is returned as the raw string from a case-insensitive lookup.
    default:
      return request.getParameterValueCaseInsensitive(param);
    }
  }
}
