/*
 * Static helpers that pull sessions, locales, login and parameter data out of a wrapped request.
 * getWebSession finds the web session registry and then resolves a subsession in it through
 * findSubsessionIdentifier. That method looks for the identifier in the synergis_session
 * parameter, then in the current subsession, then in a session_id entry inside the query
 * parameter. initWebSession instead obtains the registry and reports its identifier in a response
 * header. The remaining methods classify requests or copy locales, parameters and the POST body
 * out of the request.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authentication.scheme.LoginProcessor;
import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.batch.lookup.SessionLookup;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.controller.Controller2;
import com.tormerel.core.controller.EInternalRequestAttribute;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.synadmin.SynAdminBatchController;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.subsession.SessionFactory;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.sessionmanagement.websession.WebSessionDescriber;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.util.L;
import com.tormerel.core.util.Language;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.locale.FtsErrorLocale;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.HttpHeaderName;
import com.tormerel.core.util.text.ErrorMessages;
import com.tormerel.custom.SynCustomExtensions;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * This is a collection of static methods that extract session, locale and
 * parameter data from the servlet request.
 *
 */
public class ServletRequestUtils
{
   private static final Logger log = Logs.UTIL;

   private ServletRequestUtils()
   {
   }
   
   /**
    * Name of jsessionid
    */
   public static final String JSESSION_ID_NAME = "jsessionid";

   public static final String HASH_SEPARATOR = "#";

   public static final String PATH_SEPARATOR = "/";

   public static final int HTTP_OK = 200;
   public static final int HTTP_NOT_MODIFIED = 304;

   // finds the subsession identifier in the request parameters, the current
   // subsession or the query parameter
   private static SessionContext findSubsessionIdentifier(IHttpRequestWrapper request)
   {
      if (request == null)
         return null;

      // try to find subsession id in parameter...
      String sessionIdStr = request.getParameterValue(PARAM.synergis_session);
      // A parameter value wins outright, even when a current subsession already exists.
      if (sessionIdStr != null)
      {
         return SessionFactory.fromString(sessionIdStr);
      }
      else
      {
         // first: the current subsession
         // existing subsessions must be preferred over session_id parameters
         // in queries when subsession is already set!
         SessionContext rt = null;
         try
         {
            // A NullPointerException from this chain is treated as having no current subsession:
            // it is logged as a warning and the query parameter is tried next.
            rt = SubsessionManager.getCurrentSubsession().getSessionContext();
            if (rt != null)
               return rt;
         }
         catch (NullPointerException e)
         {
            L.log(e);
            ThrowableUtil.logWarning(Logs.CONTROLLER,
                  "Session identifier cannot be resolved, now looking for a session id in the query parameters",
                  null);
         }
         catch (Exception e)
         {
            ThrowableUtil.logError(Logs.CONTROLLER,
                  "Failed in an unexpected way at resolving the session identifier, now looking for a session id in the query parameters",
                  e);
         }

         // second try: session_id inside the query parameter
         if (request.getParameterValue(PARAM.query) != null)
         {
            // split the query parameter to check if it holds a session_id
            String[] param = request.getParameterValue(PARAM.query).split(Pattern.quote("|"));
            for (String kvp: param)
            {
               String[] keyValue = kvp.split("=");
               if (keyValue.length >= 2)
                  if (keyValue[0].equals("session_id"))
                     return SessionFactory.fromString(keyValue[1]);
            }
         }

         // default
         return rt;
      }
   }

   public static Session getWebSession(IHttpRequestWrapper request)
   {
      WebSessionManager wsm = ApplicationServer.getInjector().getInstance(WebSessionManager.class);
      // map turns a null subsession into an empty Optional, so both a missing web session and a
      // missing subsession end as null.
      return wsm.findWebSession(request)
         .map(registry -> ServletRequestUtils.resolveSubsession(registry, request))
         .orElse(null);
   }

   /**
    * retrieve a subsession from the registry of the web session (determine
    * session id from request).
    *
    * @param webSession
    * @param request
    */
   public static Session resolveSubsession(SessionRegistry webSession, IHttpRequestWrapper request)
   {
      // find subsession identifier in request
      SessionContext ssId = findSubsessionIdentifier(request);
      if (ssId == null)
      {
         log.trace("No subsession identifier found in the request");
         return null;
      }

      Session rt = webSession.getSession(ssId);

      // The registry description is built only when trace logging is on.
      if (rt == null && log.isTraceEnabled())
         log.trace("subession " + ssId + " not found in " + new WebSessionDescriber(webSession).describe());

      return rt;
   }

   public static List<FtsErrorLocale> getClientLocaleCodes(IHttpRequestWrapper request)
   {
      List<FtsErrorLocale> result = new ArrayList<FtsErrorLocale>();
      for (Language language: getSupportedLocales(request))
      {
         FtsErrorLocale code = language.toErrorLocale();
         // Several languages can map to the same error locale; the contains check keeps the first
         // occurrence, in the order getSupportedLocales returns them, and drops the repeats.
         if (!result.contains(code))
            result.add(code);
      }
      return result;
   }

   /**
    * @param request
    *           servlet request to be analyzed
    * @return list of supported languages among the locales of the request
    */
   public static List<Language> getSupportedLocales(IHttpRequestWrapper request)
   {
      if (request == null)
         return Collections.emptyList();

      List<Language> result = new ArrayList<Language>();
      List<String> rejected = new ArrayList<String>();
      for (Locale locale: request.getLocales())
      {
         // Locales that Language.fromLocale cannot map are collected only for the trace message
         // below.
         Language supportedLocale = Language.fromLocale(locale);
         if (supportedLocale != null)
            result.add(supportedLocale);
         else
            rejected.add(locale.toString());
      }
      if (Logs.CLIENT.isTraceEnabled() && !rejected.isEmpty())
         Logs.CLIENT.trace("Client locales not supported: " + rejected.toString());
      return result;
   }

   public static LoginContext buildAuthorization(IHttpRequestWrapper request, CallParameters callParameter)
   {
      LoginContext rt = new LoginProcessor().setRequest(request).setCallParameters(callParameter).login();
      return rt;
   }

   // gets the web session of the request and reports its id in a response header
   public static SessionRegistry initWebSession(IHttpRequestWrapper request, HttpResponseAccess response)
   {
      SessionRegistry registry = ApplicationServer.getInjector().getInstance(WebSessionManager.class)
            .getWebSession(request);

      // Without a response the header is skipped, but the registry is still obtained and the
      // extension hook still runs; request must not be null.
      if (response != null)
         response.setHeader2(HttpHeaderName.X_SYN_WEBSESSIONID, registry.getIdentifier());

      SynCustomExtensions.getInstance().onCheckWebSession(request.getServletRequest());

      return registry;
   }

   public static boolean isBatchRequest(IHttpRequestWrapper request)
   {
      // A batch request is a synadmin request whose looked-up batch SynAdminBatchController does
      // not support. When no batch is found, the result is false.
      if (request != null && GuiResolver.isSynadminRequest(request))
         return SessionLookup.find(request)
               .map(batch -> !SynAdminBatchController.isSupportedBatch(batch))
               .orElseGet(() -> false);
      else
         return false;
   }

   @SuppressWarnings( "unchecked")
   public static List<String> getParameterNames2(IHttpRequestWrapper request)
   {
      // request must not be null; the names come back as a new list in the enumeration's order.
      return Collections.list((Enumeration<String>) request.getServletRequest().getParameterNames());
   }

   /**
    * computes a map of parameter keys -> values as provided by a servlet request.
    *
    * @param request IHttpRequestWrapper
    * @return copy of the query parameters
    */
   public static Map<String, List<String>> getParameterValuesMap(IHttpRequestWrapper request, List<String> parameterNames)
   {
      Map<String, List<String>> rt = new LinkedHashMap<>();
      for (String p: parameterNames)
      {
         // A name listed twice adds its values again, so passing a twice doubles a's values. Every
         // name must exist in the request, because a null array from getParameterValues makes
         // Arrays.asList throw.
         if (rt.get(p) == null)
            rt.put(p, new ArrayList<String>());
         rt.get(p).addAll(Arrays.asList(request.getServletRequest().getParameterValues(p)));
      }
      return rt;
   }

   /**
    * Retrieve the body of a POST request
    *
    * @param request the HttpServletRequest
    * @return the body of the request, or null if it cannot be read
    */
   public static String readBody(HttpServletRequest request)
   {
      String body = null;
      try (BufferedReader reader = new BufferedReader (request.getReader()); )
      {
         StringBuilder dataBuffer = new StringBuilder();
         String line = reader.readLine();

         while (line != null)
         {
            // Each line, the last included, is followed by NEW_LINE, so line endings are
            // normalised and a trailing separator is always added.
            dataBuffer.append(line + ErrorMessages.NEW_LINE);
            line = reader.readLine();
         }

         body = dataBuffer.toString();
      } catch (IOException e)
      {
         // On a read failure the error is logged and null is returned, never a partial body,
         // because body is set only after the loop.
         ThrowableUtil.logError(log, "Body of POST request cannot be read", e);
      }

      return body;
   }

   public static boolean isSynAdminReferer(IHttpRequestWrapper request)
   {
      if(null == request)
         return false;

      if(null == request.getReferer())
         return false;

      // Matches the substring anywhere in the referer, case-sensitively.
      return request.getReferer().contains("/synadmin");
   }

   public static boolean isSynserverRequestWithParams(IHttpRequestWrapper request)
   {
      // A request counts as a server request if the controller resolved from it is synserver or if
      // synserver's matches accepts it.
      boolean t = Controller2.fromRequest(request) == Controller2.synserver || Controller2.synserver.matches(request);

      if (t)
      {
         // Without a query parameter every server request qualifies. Otherwise it qualifies only
         // when a project, country code or group id parameter is set, or a project is set as an
         // internal request attribute.
         if (Objects.isVoid(request.getParameterValue(PARAM.query)))
            return true;

         boolean param_project = !Objects.isVoid(request.getParameterValue(PARAM.project));
         boolean internal_project = !Objects.isVoid(request.getAttributeValue(EInternalRequestAttribute.project));

         boolean param_country = !Objects.isVoid(request.getParameterValue(PARAM.countrycode));
         boolean param_group = !Objects.isVoid(request.getParameterValue(PARAM.group_id));

         boolean special_treatment_necessary = param_project || internal_project || param_country || param_group;

         return special_treatment_necessary;
      }

      return false;
   }

}
