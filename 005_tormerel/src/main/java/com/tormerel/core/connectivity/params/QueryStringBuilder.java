/*
 * Assembles a query string from a CallParameters context: postfixed query-related parameter groups
 * first, then buffer distance, then geometry with its type, and finally separator and processing
 * parameters when anything was written. withContext must be called before build, otherwise build
 * returns empty. Each postfixed parameter is written only when it occurs exactly once for its
 * postfix, followed by its key, return-key and measure companions with the same postfix.
 */
package com.tormerel.core.connectivity.params;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

class QueryStringBuilder {

  private CallParameters context;

  QueryStringBuilder withContext(final CallParameters context) {
    this.context = context;
    return this;
  }

  /**
   * With nothing written the result is empty, so separator and processing are never emitted alone.
   */
  Optional<String> build() {
    if (null == context) {
      return Optional.empty();
    }
    StringBuilder result = new StringBuilder();
    appendQueryParams(result);
    appendBufferDistance(result);
    appendGeometry(result);
    if (result.length() > 0) {
      context.appendParam(PARAM.separator, result);
      context.appendParam(PARAM.processing, result);
      return Optional.of(result.toString());
    }
    return Optional.empty();
  }

  private void appendQueryParams(StringBuilder result) {
    // One list is shared by all five groups and handed to appendPostfixedWith for each.
    List<String> queryPostfixes = new ArrayList<String>();
    appendParamList(PARAM.query, queryPostfixes, result);
    appendParamList(PARAM.layerid, queryPostfixes, result);
    appendParamList(PARAM.resetfilter, queryPostfixes, result);
    appendParamList(PARAM.filter, queryPostfixes, result);
    appendParamList(PARAM.query_filtered, queryPostfixes, result);
  }

  private void appendBufferDistance(StringBuilder builder) {
    String bufferDistance = context.getParam(PARAM.bufferdistance, String.class);
    if (!Objects.isVoid(bufferDistance)) {
      // Prefixes "&" only when something precedes it; an empty builder and distance 50 give
      // "bufferdistance=50" without a leading separator.
      if (builder.length() > 0) {
        builder.append("&");
      }
      builder.append(PARAM.bufferdistance);
      builder.append("=");
      builder.append(bufferDistance);
    }
  }

  private void appendGeometry(StringBuilder builder) {
    String geometry2 = context.getParam(PARAM.geometry, String.class);
    if (!Objects.isVoid(geometry2)) {
      CallParameters.appendPair(PARAM.geometry.toString(), geometry2, builder);
      // The type parameter is only added together with a non-void geometry.
      context.appendParam(PARAM.type, builder);
    }
  }

  private void appendParamList(final PARAM param, final List<String> queryPostfixes, final StringBuilder result) {
    context.appendPostfixedWith(param, queryPostfixes, this::buildParamValue, result);
  }

  /**
   * Example: one query parameter with postfix "2" and value v, plus keyname2=k, gives
   * "query2=v&keyname2=k"; a companion with several values adds one pair per value.
   */
  private String buildParamValue(PARAM param, String queryPostfix) {
    List<NameValuePair2> queryParams = context.getParamsForPostfix(param, queryPostfix);
    int queryParamsCount = queryParams.size();
    String paramValue = null;
    if (queryParamsCount == 1) {
      StringBuilder paramValueBu = new StringBuilder();

      paramValueBu.append(param).append(queryPostfix).append("=").append(queryParams.get(0).getValue());
      appendParamValues(PARAM.keyname, queryPostfix, paramValueBu);
      appendParamValues(PARAM.keyvalue, queryPostfix, paramValueBu);
      appendParamValues(PARAM.returnkey, queryPostfix, paramValueBu);
      appendParamValues(PARAM.m_from, queryPostfix, paramValueBu);
      appendParamValues(PARAM.m_to, queryPostfix, paramValueBu);
      paramValue = paramValueBu.toString();
    } else {
      ThrowableUtil.log(Logs.CONTROLLER, "a " + param.toString() + " parameter (" + param.toString() + queryPostfix
          + ") is specified multiple times in the request, ignoring all respective params", null);
    }
    return paramValue;
  }

  /**
   * Appends every value found, each preceded by "&", and nothing when the list is empty.
   */
  private void appendParamValues(PARAM paramName, String paramPostfix, StringBuilder builder) {
    List<NameValuePair2> paramList = context.getParamsForPostfix(paramName, paramPostfix);
    for (NameValuePair2 paramListVal : paramList) {
      builder.append("&").append(paramName).append(paramPostfix).append("=").append(paramListVal.getValue());
    }
  }

}
