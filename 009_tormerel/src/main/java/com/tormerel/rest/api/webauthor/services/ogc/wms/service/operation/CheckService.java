package com.tormerel.rest.api.webauthor.services.ogc.wms.service.operation;

import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.config.project.OGC_MAPSERVICE_Config;
import com.tormerel.core.thread.execution.ExecutionType;
import com.tormerel.core.thread.execution.StandardExecutionType;
import com.tormerel.core.thread.ThreadTask;
import com.tormerel.core.thread.TaskExecutor;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.DefaultTimeout;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.elements.ConfigElements;
import com.tormerel.functions.geoserver.ServiceRegistry;
import com.tormerel.functions.geoserver.wms.WmsServiceDefinition;
import com.tormerel.rest.api.ARestOperationWithTimeout;
import com.tormerel.rest.api.webauthor.exception.OperationWithTimeoutException;
import com.tormerel.rest.api.webauthor.services.ServiceCheckResult;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.tuple.Pair;

@DefaultTimeout(timeout = 15, unit = TimeUnit.SECONDS)
public class CheckService extends ARestOperationWithTimeout {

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
          return new ServiceCheckResult(fetchService(serviceUrl, userAgentHeader, refererHeader, credentials).getState());
        } catch (final UncheckedException e) {// TODO: more specific exceptions handling
          return new ServiceCheckResult(e);
        }
      }

      @Override
      public ExecutionType getExecutionType() {
        return StandardExecutionType.COMMON;
      }
    };

    final Pair<Boolean, ServiceCheckResult> result = TaskExecutor.getInstance().executeWithTimeout(task, getTimeout(), getTimeUnit());
    if (!result.getLeft()) {
      return new ServiceCheckResult(new OperationWithTimeoutException(task, getTimeout(), getTimeUnit()));
    } else {
      return result.getRight();
    }
  }

  static GeoService<ConfigElements.Wms.Element> fetchService(final String serviceUrl, final String userAgentHeader, final String refererHeader,
      final Credentials credentials) {
    return ServiceRegistry.INSTANCE.getService(new WmsServiceDefinition(buildConfig(serviceUrl, userAgentHeader, refererHeader, credentials)));
  }

  private static OGC_MAPSERVICE_Config buildConfig(final String serviceUrl, final String userAgentHeader,
      final String refererHeader,
      final Credentials credentials) {
    final OGC_MAPSERVICE_Config config = new OGC_MAPSERVICE_Config();
    config.setServer(serviceUrl);
    config.setHeader_User_Agent(userAgentHeader);
    config.setHeader_Referer(refererHeader);
    applyCredentials(credentials, config);
    return config;
  }

  private static void applyCredentials(final Credentials credentials, final OGC_MAPSERVICE_Config config) {
    if (credentials != null) {
      config.setUsername(credentials.getUsername());
      config.setPwd(credentials.getPassword().toString());
    }
  }

}
