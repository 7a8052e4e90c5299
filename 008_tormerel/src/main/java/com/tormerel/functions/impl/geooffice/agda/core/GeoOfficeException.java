/*
 * Unchecked exception built from a service result status; its message combines the remote error
 * text and error number, and building that message also writes it to the bridge log as a warning.
 */
package com.tormerel.functions.impl.geooffice.agda.core;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus;

public class GeoOfficeException extends UncheckedException {


  private static final long serialVersionUID = 1L;

  public static final int ERROR_CODE = 114;

  public static final int FALLBACK_ERROR_CODE = 99;


  public GeoOfficeException(final ResultStatus status) {
    super(GeoOfficeException.formatMessage(status), null, null);
  }

  /**
   * Runs inside the constructor's super call, so each exception created logs one warning, whether
   * or not it is ever thrown.
   */
  private static String formatMessage(final ResultStatus status) {
    final String msg =
        String.format("GeoOffice online Failure: %s, Failure code: %d", status.getSFehlerText(), status.getLFehlerNummer());
    Logs.BRIDGE.warn(msg);
    return msg;
  }
}
