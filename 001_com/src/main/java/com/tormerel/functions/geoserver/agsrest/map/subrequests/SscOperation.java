/*
 * Base for operations that batch SSC subrequests into one JSON CommSSC call against an ArcGIS
 * service connection and hand the subresponses to a subclass. getCommSsc lazily builds the
 * request, stamping each subrequest with the session's ttl when that value is positive. createRest
 * and parseResponse share the cached object until resetCachedResult clears it. parseResponse logs
 * each subresponse error at debug level and then always delegates to handleSubresponses;
 * subclasses use findSubresponse, findSubresponses, toRestException and checkResponse to pick out
 * and judge results. executeRequest times the call and, with debug logging on, writes a report
 * that includes admin access built from the publisher configuration.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommSSC;
import com.tormerel.comm.EFormat;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.soe.Type_Admin_Access;
import com.tormerel.comm.beans.soe.Type_Time;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.util.ECodeAGSRest;
import com.tormerel.core.config.appli.PUBLISHER_Config;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityInfo;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.agsrest.base.exception.ExceptionFactory;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.util.StringUtil;
import com.tormerel.util.version.VersionNumberMisc;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Application of an SSC operation
 */
public abstract class SscOperation extends AuthRestOperation
{
  public static final String PROVIDED_BY_SOE = "[value provided by SOE implementation]";

  /**
   * Cached communication object; null means the next getCommSsc call rebuilds it.
   */
  private CommSSC commSsc;
  
  /**
   * Constructs a new instance
   * 
   * @param tokenServiceConnection target server connection
   */
  public SscOperation(TokenServiceConnection tokenServiceConnection)
  {
    super(tokenServiceConnection);
  }
  
  /**
   * Returns the subrequests that represent the particular operation
   * 
   * @return subrequests that represent the particular operation
   */
  protected abstract Type_Subrequest_Ssc[] buildSubrequests();
  
  /**
   * Handles and collects the results found in the subresponses
   * 
   * @param subresponses subresponses returned from the SOE
   */
  protected abstract void handleSubresponses(List<Type_Subresponse_Ssc> subresponses);

  @Override
  protected void resetCachedResult()
  {
    commSsc = null;
  }
  
  /**
   * Returns the communication object, creating it on first use
   * 
   * @return communication object
   */
  protected CommSSC getCommSsc()
  {
    if (commSsc == null)
    {
      Type_Subrequest_Ssc[] subrequests = buildSubrequests();
      // The ttl is read once from the session's StatusTracker. A value of 0 or below leaves the
      // subrequests without a Type_Time; a positive value is set as the timeout on every
      // subrequest.
      final long ttl = StatusTracker.getInstanceFromSession().ttl();
      for (Type_Subrequest_Ssc subrequest : subrequests)
      {
        if (ttl > 0)
        {
          final Type_Time timeParam = new Type_Time();
          timeParam.setTimeout(ttl);
          subrequest.setTime(timeParam);
        }
      }
      // The service is cast to ArcGisService, and its connection type is the request target.
      commSsc = new CommSSC(RestContext.getInstance(),
          (((ArcGisService) this.getService()).getConnectionType()), this.getTokenParam(),
          EFormat.JSON, subrequests);
    }
    
    return commSsc;
  }

  @Override
  protected void parseResponse()
  {
    // Subresponse errors are only logged here, never thrown, so each subclass decides whether to
    // fail. A null list skips the loop but is still passed to handleSubresponses.
    List<Type_Subresponse_Ssc> subresponses = this.getCommSsc().getSubresponses();
    
    if (null != subresponses)
    {
      for (Type_Subresponse_Ssc subresponse : subresponses)
      {
        if (subresponse.getError() != null)
        {
          AgsRestException agsRestException = toRestException(subresponse.getError());
          ThrowableUtil.logDebug(Logs.GEOSERVER, agsRestException.getMessage(), agsRestException);
        }
      }
    }
    handleSubresponses(subresponses);
  }
  
  /**
   * Converts a REST error object to an equivalent exception
   * 
   * @param error REST error object
   * @return equivalent exception
   */
  protected static AgsRestException toRestException(Type_Error error)
  {
    String message = error.getMessage();
    // The message lists every candidate ECodeAGSRest code in bracketed, comma-separated form, and
    // ExceptionFactory receives the same list to choose the exception.
    List<ECodeAGSRest> possibleErrorCodes = ECodeAGSRest.getPossibleCodes(error);
    String possibleErrorCodesString = StringUtil.concatCommaWithBrackets(possibleErrorCodes
        .toArray());
    List<String> details = error.getDetails();
    return ExceptionFactory.create("failed to process SOE operation (message: " + message
        + ", possible error codes: " + possibleErrorCodesString + ", details: " + details + ")",
        possibleErrorCodes);
  }

  /**
   * Finds the subresponse 
   * 
   * @param targetType subresponse type to find
   * @param subresponses subresponses
   * @return subresponse (null if not found)
   */
  @SuppressWarnings("unchecked")
  protected static <S extends Type_Subresponse_Ssc> S findSubresponse(Class<S> targetType
    , List<Type_Subresponse_Ssc> subresponses)
  {
    // A null list is treated like a miss and yields null.
    if (null == subresponses)
    {
      return null;
    }
    
    for (Type_Subresponse_Ssc subresponse : subresponses)
    {
      // isAssignableFrom also matches subclasses of the target type; the first match in list order
      // wins and later ones are ignored.
      if (targetType.isAssignableFrom(subresponse.getClass()))
      {
        return (S) subresponse;
      }
    }
    
    return null;
  }
  
  /**
   * Finds the subresponses 
   * 
   * @param targetType subresponse type to find
   * @param subresponses subresponses
   * @return subresponses (empty list if not found)
   */
  @SuppressWarnings("unchecked")
  protected static <S extends Type_Subresponse_Ssc> List<S> findSubresponses(Class<S> targetType
    , List<Type_Subresponse_Ssc> subresponses)
  {
    List<S> result = new ArrayList<S>();
    
    // The list is iterated directly, so callers must pass a non-null list. The result holds every
    // match in list order and is empty when none match.
    for (Type_Subresponse_Ssc subresponse : subresponses)
    {
      if (targetType.isAssignableFrom(subresponse.getClass()))
      {
        result.add((S) subresponse);
      }
    }
    
    return result;
  }
  
  @Override
  protected void executeRequest()
  {
    // Timing is logged in finally, so failed calls are reported too.
    long startedAtMillis = System.currentTimeMillis();
    try
    {
      super.executeRequest();
    }
    finally
    {
      logTiming(Logs.BRIDGE, System.currentTimeMillis() - startedAtMillis);
    }
  }

  private void logTiming(Logger bridgeLogger, long elapsedTimeMillis)
  {
    // Skipped when no comm object was built, because the report reads from it.
    if (bridgeLogger.isDebugEnabled() && commSsc != null)
    {
      PUBLISHER_Config config = this.getPublisherConfig();
      // A missing publisher config gives null access in the report; buildAdminAccess also returns
      // null for an invalid URL.
      final Type_Admin_Access access = (config != null) ? buildAdminAccess(config) : null;

      final String report = new RequestReport(commSsc, this.getOperationType(), getSoeVersion(), access, elapsedTimeMillis).buildReport();
      bridgeLogger.debug(report);
    }
  }

  /**
   * Returns the version number of the SOE
   *
   * @return version number ({@link VersionNumberMisc#NOT_INSTALLED} if not installed)
   */
  protected VersionNumberMisc getSoeVersion()
  {
    // Uses the capability's getError() value as the version when it is non-null, otherwise
    // NOT_INSTALLED.
    CapabilityInfo soeVersion = getCapabilityRegistry().findCapability(CapabilityType.SYN_SOE_AO_CORE);
    return soeVersion.getError() != null ? soeVersion.getError() : VersionNumberMisc.NOT_INSTALLED;
  }
  
  /**
   * Throws when the response is null or carries an error, and returns normally otherwise; the
   * other version is derived the same way as in getSoeVersion.
   */
  protected void checkResponse(Type_Subresponse_Ssc response, CapabilityType capabilityType)
  {
    CapabilityInfo capabilityInfo = getCapabilityRegistry().findCapability(capabilityType);
    VersionNumberMisc soeVersion = getSoeVersion();
    VersionNumberMisc otherVersion = capabilityInfo.getError() != null ? capabilityInfo.getError() : VersionNumberMisc.NOT_INSTALLED;
    if (null == response)
    {
      throw ThrowableUtil.create("SSC operation failed - no response returned", null);
    }
    else if (null != response.getError())
    {
      final String errorText;
      // Details win over the message when present and are joined comma-separated without brackets.
      if (CollectionUtils.isEmpty(response.getError().getDetails()))
      {
        errorText = response.getError().getMessage();
      }
      else
      {
        errorText = StringUtil.concatCommaNoBrackets(new Object[] { response.getError().getDetails() });
      }
      final String errorInfo;
      // Code 0 means no code is shown: code 500 gives "text. Code: 500", while code 0 gives just
      // "text".
      if (response.getError().getCode() != 0)
      {
        errorInfo = errorText + ". Code: " + response.getError().getCode();
      }
      else
      {
        errorInfo = errorText;
      }
      throw ThrowableUtil.create(String.format("SSC output operation failed (SOE version: %s, . %s version: %s), " +
          "the following information was returned from  SOE/%s:\n%s", soeVersion, capabilityType, otherVersion, capabilityType, errorInfo), null);
    }
  }

  /** Creates an admin access object based on the config
   *
   * @param config a publisher configuration
   *
   * @return created admin access or {@code null} if config is not valid
   */
  public static Type_Admin_Access buildAdminAccess(PUBLISHER_Config config)
  {
    // The internal server address is preferred when not blank, otherwise the public server; the
    // trailing slash is stripped before validation.
    final String endpointLocationWithoutTrailingSlash = UrlUtils.stripTrailingSlash(StringUtils.isNotBlank(config.getServer_Intern()) ? config.getServer_Intern() : config.getServer());
    // A non-HTTP endpoint is logged as a config error and yields null, which callers must handle.
    if (!UrlUtils.isHttpUrl(endpointLocationWithoutTrailingSlash))
    {
      Logs.CONFIG.error(String.format("Request FAILED :: '%s' is not a valid URL.", endpointLocationWithoutTrailingSlash));
      return null;
    }
    final Type_Admin_Access access = new Type_Admin_Access();
    access.setEndpoint(endpointLocationWithoutTrailingSlash);
    // Username and password are set only when not blank; the password is stored as the result of
    // CryptoUtil.encrypt for the admin environment type.
    if (StringUtils.isNotBlank(config.getUsername()))
    {
      access.setUsername(config.getUsername());
    }
    if (StringUtils.isNotBlank(config.getPwd()))
    {
      access.setPwd(CryptoUtil.encrypt(config.getPwd(), ApplicationEnvironmentType.WEBOFFICE_ADMIN));
    }
    // Only the endpoint and username are logged, not the password.
    Logs.CONFIG.debug(String.format("Request [Endpoint: %s, Username: %s]", access.getEndpoint(), access.getUsername()));
    return access;
  }

  @Override
  protected ACommREST createRest()
  {
    // The same lazily built object that parseResponse uses.
    return getCommSsc();
  }
}
