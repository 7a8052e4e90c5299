/*
 * Holds no state: the constructor ignores its operation listener and handle does no work.
 */
package com.tormerel.functions.geoserver.agsrest.map.relatedquery;

import com.tormerel.functions.geoserver.agsrest.map.statistics.OperationListener;

public class RelatedRecordsHandler {

    public RelatedRecordsHandler(OperationListener listener) {
    }

    public void handle() {
    }
}
