/*
 * Checks whether a WFS service answers a capabilities negotiation and, when it does, turns the
 * answer into a JSON-serializable DTO. Callers pass the URL to the constructor, chain the optional
 * settings (parameter encoding, headers, credentials, timeout) and then call run. run starts a
 * background task that reads those fields, builds a WFS_SERVICE_Config and negotiates through
 * OgcServiceNegotiation. The task wraps either the failure or the DTO in a ServiceCheckResult, and
 * run returns a timeout result instead when the executor reports that the task did not finish in
 * time.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wfs.service.operation;

import com.tormerel.core.authorization.credentials.Credentials;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.Url_Encoding_List;
import com.tormerel.core.config.project.WFS_SERVICE_Config;
import com.tormerel.core.thread.execution.ExecutionType;
import com.tormerel.core.thread.execution.StandardExecutionType;
import com.tormerel.core.thread.ThreadTask;
import com.tormerel.core.thread.TaskExecutor;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.DefaultTimeout;
import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.WfsUrlSource;
import com.tormerel.rest.api.ARestOperationWithTimeout;
import com.tormerel.rest.api.IDtoSerializableAsJson;
import com.tormerel.rest.api.webauthor.exception.OperationWithTimeoutException;
import com.tormerel.rest.api.webauthor.services.ServiceCheckResult;
import com.tormerel.rest.api.webauthor.services.ServiceCheckResultWithDto;
import com.tormerel.rest.api.webauthor.services.ogc.OgcServiceNegotiation;
import com.tormerel.rest.api.webauthor.services.ogc.wfs.service.dto.WfsDtoAdapter;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Declares 60 seconds as this operation's default timeout; timeout(...) replaces the timeout only
 * with a positive value.
 */
@DefaultTimeout(timeout = 60, unit = TimeUnit.SECONDS)
public class CheckService extends ARestOperationWithTimeout {

  /**
   * Only the URL is fixed at construction; the other fields stay null unless their fluent setter
   * is called before run, and buildConfig passes such nulls on unchanged.
   */
  protected final String serviceUrl;
  protected Url_Encoding_List encodingOfParameters;
  protected String userAgentHeader;
  protected String refererHeader;
  protected Credentials credentials;

  public CheckService(final String serviceUrl) {
    this.serviceUrl = serviceUrl;
  }

  public CheckService encodingOfParameters(final Url_Encoding_List encodingOfParameters) {
    this.encodingOfParameters = encodingOfParameters;
    return this;
  }

  public CheckService userAgentHeader(final String userAgentHeader) {
    this.userAgentHeader = userAgentHeader;
    return this;
  }

  public CheckService refererHeader(final String refererHeader) {
    this.refererHeader = refererHeader;
    return this;
  }

  public CheckService credentials(final Credentials credentials) {
    this.credentials = credentials;
    return this;
  }

  @Override
  public CheckService timeout(final long timeout, final TimeUnit unit) {
    // A zero or negative timeout is ignored and the timeout and unit already held are kept; for
    // example, timeout(-5, SECONDS) changes nothing, which is how a request with timeout_sec=0
    // keeps the default.
    if (timeout > 0) {
      this.timeout = timeout;
      this.unit = unit;
    }
    return this;
  }

  @Override
  public ServiceCheckResult run() {
    final ThreadTask<ServiceCheckResult> task = new ThreadTask<ServiceCheckResult>(getClass().getName()) {

      @Override
      protected ServiceCheckResult process() throws Exception {
        try {
          final WfsCapabilities<?> service = fetchService(serviceUrl, encodingOfParameters, userAgentHeader,
              refererHeader, credentials);
          // Negotiation can return a service that still reports a failure. The DTO is built only
          // when there is no failure, so a failed check carries the failure and a null DTO.
          final UncheckedException failure = OgcServiceNegotiation.getFailure(service);
          return new ServiceCheckResultWithDto(failure, failure == null ? toSerializableDto(service) : null);
        } catch (final UncheckedException e) {// TODO: more specific exceptions handling
          return new ServiceCheckResult(e);
        }
      }

      @Override
      public ExecutionType getExecutionType() {
        return StandardExecutionType.COMMON;
      }
    };

    // The left value tells whether the task finished within the timeout; the right value is the
    // task's result and is read only in that case.
    final Pair<Boolean, ServiceCheckResult> result = TaskExecutor.getInstance().executeWithTimeout(task, getTimeout(), getTimeUnit());
    if (!result.getLeft()) {
      return new ServiceCheckResult(new OperationWithTimeoutException(task, getTimeout(), getTimeUnit()));
    } else {
      return result.getRight();
    }
  }

  /**
   * Called from process only after negotiation has reported no failure.
   */
  static IDtoSerializableAsJson toSerializableDto(final WfsCapabilities<?> service) {
    return WfsDtoAdapter.fromService(service);
  }

  static WfsCapabilities<?> fetchService(final String serviceUrl,
      final Url_Encoding_List encodingOfParameters, final String userAgentHeader, final String refererHeader,
      final Credentials credentials) {
    final WFS_SERVICE_Config config = buildConfig(serviceUrl, encodingOfParameters, userAgentHeader, refererHeader, credentials);
    // the WFS client of the program sends no configured headers and parameter encoding (only url and credentials)
    return (WfsCapabilities<?>) OgcServiceNegotiation.negotiate(
        new WfsUrlSource(config.getServer(), config.getUsername(), new Password(config.getPwd())));
  }

  private static WFS_SERVICE_Config buildConfig(final String serviceUrl,
      final Url_Encoding_List encodingOfParameters, final String userAgentHeader, final String refererHeader,
      final Credentials credentials) {
    final WFS_SERVICE_Config config = new WFS_SERVICE_Config();
    config.setServer(serviceUrl);
    // A null encoding stays null instead of being unwrapped with value().
    config.setEncoding_Of_Parameters(encodingOfParameters != null ? encodingOfParameters.value() : null);
    config.setHeader_User_Agent(userAgentHeader);
    config.setHeader_Referer(refererHeader);
    applyCredentials(credentials, config);
    return config;
  }

  private static void applyCredentials(final Credentials credentials, final WFS_SERVICE_Config config) {
    // Without credentials, username and password are not set on the config.
    if (credentials != null) {
      config.setUsername(credentials.getUsername());
      config.setPwd(credentials.getPassword().toString());
    }
  }

}
