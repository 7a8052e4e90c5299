/*
 * Reports a ValidityState for each LayerSource through getValidity; each state pairs a validity
 * flag with the client error code to report when the layer is not valid.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.util.CLIENT_ERROR_CODE;

import java.util.Map;

public interface LayerValidity {

    enum ValidityState {

        /**
         * VALID is the only state whose flag is true and the only one whose error code is null, so
         * check isValid before using getErrorCode.
         */
        VALID(true, null),
        INVALID_NO_VISIBLE_CONTENT(false, CLIENT_ERROR_CODE.NO_VISIBLE_CONTENT),
        INVALID_UNAVAILABLE(false, CLIENT_ERROR_CODE.UNAVAILABLE_MAP_SERVICE),
        INVALID_TIMEOUT(false, CLIENT_ERROR_CODE.TIMEOUT_MAP_SERVICE),
        INVALID_PROJECTION(false, CLIENT_ERROR_CODE.INCOMPATIBLE_PROJECTION),
        INVALID_ROTATION(false, CLIENT_ERROR_CODE.ROTATED_MAP_NOT_SUPPORTED);

        private boolean valid;

        private CLIENT_ERROR_CODE errorCode;

        /**
         * The fields are assigned only in this constructor, so each constant's flag and code stay
         * as declared.
         */
        private ValidityState(boolean valid, CLIENT_ERROR_CODE errorCode) {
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

    Map<LayerSource<?>, ValidityState> getValidity();

}
