package com.tormerel.rest.api.webauthor.services.ogc;

import com.tormerel.core.authorization.credentials.PasswordMasker;
import com.tormerel.core.thread.StackTraces;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceStatus;
import com.tormerel.functions.geoserver.entity.ServiceCategory;
import com.tormerel.functions.geoserver.layer.AbstractServiceSource;
import com.tormerel.functions.geoserver.layer.NegotiationCache;
import com.tormerel.functions.geoserver.layer.OgcService;
import com.tormerel.functions.geoserver.layer.ServiceConnection;
import com.tormerel.functions.geoserver.ogc.request.OgcServiceDescriptor;
import com.tormerel.functions.geoserver.ogc.request.ServiceNegotiator;

/**
 * Initializes an OGC service (WMS, WMTS, WFS) for the service checks of the webauthor: runs the program's version
 * negotiation (GetCapabilities request, parsing of the capabilities) for a service source and waits for its end, so
 * that a check reports what the server answers now.
 */
public final class OgcServiceNegotiation {

  private OgcServiceNegotiation() {
  }

  /**
   * Negotiates the service of the source anew and waits for the end of the negotiation. Results of earlier
   * negotiations of the service (also failed ones) are not reused. The waiting ends when the calling thread is
   * interrupted (e.g. by the timeout of the check).
   *
   * @param source the service source (url, credentials, headers)
   * @return the negotiated service; a failed negotiation gives a service that carries the failure (see
   *         {@link #getFailure(OgcService)})
   * @throws UncheckedException if the waiting was interrupted or the negotiation gave no service
   */
  @SuppressWarnings("unchecked")
  public static <T extends ServiceCategory> OgcService<?, T> negotiate(final AbstractServiceSource<T> source) {
    // Must run before the negotiator starts. Otherwise versions that failed before would be
    // skipped, and the check would not report what the server answers now.
    forgetNegotiations(source);

    final ServiceConnection<T> connection = new ServiceConnection<>(source);
    final ServiceNegotiator<T> negotiator = new ServiceNegotiator<>(connection);
    negotiator.start();
    StackTraces.waitForThread(negotiator, 0);

    // Still alive after the wait means the wait ended early because the calling thread was
    // interrupted. The negotiator thread itself is not stopped here.
    if (negotiator.isAlive()) {
      throw new UncheckedException(String.format("negotiation of the OGC service %s interrupted", getUrl(connection)), null,
          LOG_ERROR_CODE.TASK_WAIT_TIMEOUT);
    }

    final GisService<T> service = connection.getServiceHolder().getApplication();
    // Also covers a null service.
    if (!(service instanceof OgcService)) {
      throw new UncheckedException(String.format("the OGC service %s could not be initialized", getUrl(connection)), null,
          LOG_ERROR_CODE.OGC_SERVICE_NOT_NEGOTIABLE);
    }
    // The cast cannot check T at run time, hence the suppressed warning. T comes from the source
    // the connection was built on.
    return (OgcService<?, T>) service;
  }

  /**
   * @param service a negotiated service
   * @return the failure of the initialization of the service; null when the service is available
   */
  public static UncheckedException getFailure(final OgcService<?, ?> service) {
    // An error recorded by the negotiation wins over the status.
    if (service.getError() != null) {
      return service.getError();
    }
    final ServiceStatus status = service.getRequestBuilder();
    // A missing status counts as not available.
    if (status == null || !status.isAvailable()) {
      return new UncheckedException(String.format("the OGC service %s is not available (status: %s)",
          getUrl(service.getServiceConnection()), status), null, LOG_ERROR_CODE.OGC_SERVICE_NOT_NEGOTIABLE);
    }
    return null;
  }

  /**
   * The negotiation skips the versions that failed before (kept in the {@link NegotiationCache}); they are reset, so
   * that every version is requested from the server again.
   */
  private static <T extends ServiceCategory> void forgetNegotiations(final AbstractServiceSource<T> source) {
    final ServiceConnection<T> connection = new ServiceConnection<>(source);
    // Every version the server type knows is reset under its own key, one cache entry per version.
    for (final OgcServiceDescriptor<?> version : connection.getServerType().getModels()) {
      connection.setCurrentKey(version);
      NegotiationCache.setNegotiated(connection, null);
    }
  }

  private static String getUrl(final ServiceConnection<?> connection) {
    // Masked so that passwords in the url do not reach the error messages.
    return PasswordMasker.maskPasswords(connection.getSetting(ServiceSetting.SERVICE_URL));
  }

}
