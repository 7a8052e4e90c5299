/*
 * Reports a validation status for each service source.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.util.CLIENT_ERROR_CODE;

import java.util.Map;

public interface LayerValidator {

  public Map<ServiceSource<?>, ValidationStatus> getLayerStatus();

  /**
   * Each status pairs a validity flag with a client error code. Only VALID is valid, and it alone
   * has a null code, so check isValid before using getErrorCode.
   */
  public enum ValidationStatus {
    VALID(true, null),
    INVALID_NO_VISIBLE_CONTENT(false, CLIENT_ERROR_CODE.NO_VISIBLE_CONTENT),
    INVALID_UNAVAILABLE(false, CLIENT_ERROR_CODE.UNAVAILABLE_MAP_SERVICE),
    INVALID_TIMEOUT(false, CLIENT_ERROR_CODE.TIMEOUT_MAP_SERVICE),
    INVALID_PROJECTION(false, CLIENT_ERROR_CODE.INCOMPATIBLE_PROJECTION),
    INVALID_ROTATION(false, CLIENT_ERROR_CODE.ROTATED_MAP_NOT_SUPPORTED);

    private boolean valid;
    private CLIENT_ERROR_CODE errorCode;

    private ValidationStatus( boolean valid, CLIENT_ERROR_CODE errorCode ) {
      this.valid = valid;
      this.errorCode = errorCode;
    }
    
    public boolean isValid() {
      return valid;
    }

    public CLIENT_ERROR_CODE getErrorCode() {
      return errorCode;
    }
  }

}
