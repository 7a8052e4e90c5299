/*
 * Posts a request to a portal and wraps the JSON answer in a PortalResponse. create() appends the
 * subclass's getRequestPath() to the portal's base URL and takes its parameters from
 * createRequestContext(). It sends them as a POST through UrlCommunicator with the shared JSON
 * connection config, then hands the reply to parseResponse(). Both hooks run on every create(), so
 * any state a subclass reads in them must be set before that call.
 */
package com.tormerel.functions.impl.portal.request;

import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.json.JsonResponse;
import com.tormerel.core.util.json.ParameterizedRequest;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.UrlCommunicator;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.impl.portal.PortalUrl;
import com.tormerel.functions.impl.portal.api.PortalResponse;
import com.tormerel.functions.impl.core.ResultSupplier;
import com.tormerel.functions.impl.portal.token.PortalAuth;

import java.nio.charset.Charset;
import java.util.List;

import org.apache.commons.collections.IteratorUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractPortalRequest implements ResultSupplier
{
   /**
    * One configuration shared by every request of every subclass: a JSON connector with the
    * external medium timeout; it is public and static, so any change reaches all of them.
    */
   public static final ConnectionConfig connectionConfig = ConnectionConfig.of(ConnectorType.CONNECTOR_JSON, ConnectionTimeout.EXTERNAL_MEDIUM);

   private final PortalUrl portal;

   private final PortalAuth authenticationContext;

   public AbstractPortalRequest(PortalUrl portal, PortalAuth authenticationContext)
   {
      super();
      this.portal = portal;
      this.authenticationContext = authenticationContext;
   }

   protected PortalUrl getPortal()
   {
      return portal;
   }

   protected PortalAuth getAuthenticationContext()
   {
      return authenticationContext;
   }

   @Override
   public PortalResponse create()
   {
      Url url = UrlFactory.INSTANCE.parseUrl(getPortal().getUrl());
      // The subclass path goes after the portal's own URL, so subclasses return paths relative to
      // the portal root.
      url.appendPath(getRequestPath(), true);

      // The parameters are built once, before the request object exists, and the anonymous request
      // reads this final local whenever it asks for them.
      final ParameterList parameters = createRequestContext();

      // The cast to JsonResponse matches the JSON response type requested as the second argument
      // of execute.
      JsonResponse response = (JsonResponse) UrlCommunicator.execute(new ParameterizedRequest(url)
      {
         @Override
         public RequestMethod getRequestMethod()
         {
            return RequestMethod.POST;
         }

         @Override
         protected List<Parameter2> getParameters()
         {
            // The ParameterList is copied into a new List on each call, because the request
            // expects a List rather than the list's iterator.
            return IteratorUtils.toList(parameters.iterator());
         }

         @Override
         public ConnectionConfig getConnectionConfig()
         {
            return connectionConfig;
         }
      }, AUrlResponse.RESPONSE_TYPE.JSON);

      return parseResponse(response);
   }

   protected PortalResponse parseResponse(JsonResponse response)
   {
      // getBytes() without an argument encodes with the platform default charset, and the bytes
      // are then decoded as UTF-8; subclasses may override this to parse the reply another way.
      return new PortalResponse(new String(response.getContent().getBytes(), Charset.forName("utf-8")));
   }

   /**
    * Called once per create() to give the POST parameters.
    */
   protected abstract ParameterList createRequestContext();

   /**
    * Called once per create() to give the path appended to the portal URL.
    */
   protected abstract String getRequestPath();

   @Override
   public String toString()
   {
      final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
      builder.append("portal", portal);
      builder.append("authenticationContext", authenticationContext);
      return builder.toString();
   }
}
