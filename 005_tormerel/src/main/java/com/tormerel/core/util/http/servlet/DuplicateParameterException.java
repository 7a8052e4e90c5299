/*
 * Unchecked exception for a client-side parameter that arrives with two values. It passes the
 * client error code HTTP_PARAMETER_DEFINED_TWICE to the base class, along with the parameter's
 * enum name and both values.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.core.connectivity.ClientSideParam;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

class DuplicateParameterException extends UncheckedException
{
   private static final long serialVersionUID = 6118973338300112757L;

   public <T extends Enum<T> & ClientSideParam<T>> DuplicateParameterException(IHttpRequestWrapper request, T paramName, Object value1,
         Object value2)
   {
      super(buildMessage(request, paramName, value1, value2), null, CLIENT_ERROR_CODE.HTTP_PARAMETER_DEFINED_TWICE,
            paramName.name(), value1, value2);
   }

   private static <T extends Enum<T> & ClientSideParam<T>> String buildMessage(IHttpRequestWrapper request, T paramName, Object value1,
         Object value2)
   {
      // The referer is wrapped in HttpReferer, so a blank or absent header prints as missing
      // rather than as an empty string.
      return String.format("The parameter '%s' has multiple values ['%s', '%s'] in the request: %s",
            paramName.toString(), value1, value2, new HttpReferer(request.getReferer()));
   }
}
