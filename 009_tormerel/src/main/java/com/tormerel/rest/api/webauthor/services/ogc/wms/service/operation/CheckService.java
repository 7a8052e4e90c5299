/*
 * Checks whether a WMS service can be negotiated and reports only success or failure, with no DTO.
 * Callers pass the URL to the constructor and chain the headers, credentials and timeout, then
 * call run. run executes a task that builds an Ogc_Mapservice config, negotiates through a
 * WmsConfiguredService and wraps the negotiation failure in a ServiceCheckResult. If the executor
 * reports that the task did not finish in time, run returns a result holding an
 * OperationWithTimeoutException instead.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wms.service.operation;

import com.tormerel.core.authorization.credentials.Credentials;
import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.core.thread.execution.ExecutionType;
import com.tormerel.core.thread.execution.StandardExecutionType;
import com.tormerel.core.thread.ThreadTask;
import com.tormerel.core.thread.TaskExecutor;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.DefaultTimeout;
import com.tormerel.functions.geoserver.entity.HostedServiceType;
import com.tormerel.functions.geoserver.layer.OgcService;
import com.tormerel.functions.geoserver.wms.WmsConfiguredService;
import com.tormerel.rest.api.ARestOperationWithTimeout;
import com.tormerel.rest.api.webauthor.exception.OperationWithTimeoutException;
import com.tormerel.rest.api.webauthor.services.ServiceCheckResult;
import com.tormerel.rest.api.webauthor.services.ogc.OgcServiceNegotiation;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Declares 15 seconds as this operation's default timeout.
 */
@DefaultTimeout(timeout = 15, unit = TimeUnit.SECONDS)
public class CheckService extends ARestOperationWithTimeout {

  /**
   * Only the URL is required; headers and credentials stay null unless set before run.
   */
  protected final String serviceUrl;
  protected String userAgentHeader;
  protected String refererHeader;
  protected Credentials credentials;

  public CheckService(final String serviceUrl) {
    this.serviceUrl = serviceUrl;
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
    // Non-positive values are ignored; for example, timeout(0, SECONDS) keeps whatever timeout and
    // unit were already held.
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
          // getFailure's value, possibly null, goes straight into the result; no DTO is built for
          // WMS.
          return new ServiceCheckResult(OgcServiceNegotiation.getFailure(fetchService(serviceUrl, userAgentHeader, refererHeader, credentials)));
        } catch (final UncheckedException e) {// TODO: more specific exceptions handling
          return new ServiceCheckResult(e);
        }
      }

      @Override
      public ExecutionType getExecutionType() {
        return StandardExecutionType.COMMON;
      }
    };

    // The left value tells whether the task finished in time; the right value is read only when it
    // did.
    final Pair<Boolean, ServiceCheckResult> result = TaskExecutor.getInstance().executeWithTimeout(task, getTimeout(), getTimeUnit());
    if (!result.getLeft()) {
      return new ServiceCheckResult(new OperationWithTimeoutException(task, getTimeout(), getTimeUnit()));
    } else {
      return result.getRight();
    }
  }

  static OgcService<?, HostedServiceType> fetchService(final String serviceUrl, final String userAgentHeader, final String refererHeader,
      final Credentials credentials) {
    // The whole config, headers included, is handed to the WmsConfiguredService, unlike the WFS
    // check, which passes only URL and credentials.
    return OgcServiceNegotiation.negotiate(new WmsConfiguredService(buildConfig(serviceUrl, userAgentHeader, refererHeader, credentials)));
  }

  private static Ogc_Mapservice buildConfig(final String serviceUrl, final String userAgentHeader,
      final String refererHeader,
      final Credentials credentials) {
    final Ogc_Mapservice config = new Ogc_Mapservice();
    config.setServer(serviceUrl);
    config.setHeader_User_Agent(userAgentHeader);
    config.setHeader_Referer(refererHeader);
    applyCredentials(credentials, config);
    return config;
  }

  private static void applyCredentials(final Credentials credentials, final Ogc_Mapservice config) {
    // With null credentials the config gets no username or password.
    if (credentials != null) {
      config.setUsername(credentials.getUsername());
      config.setPwd(credentials.getPassword().toString());
    }
  }

}
