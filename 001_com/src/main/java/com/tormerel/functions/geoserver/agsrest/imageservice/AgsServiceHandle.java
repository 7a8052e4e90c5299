/*
 * Handle a ServiceProvider returns for an image service; adds nothing to ServerRangeService.
 */
package com.tormerel.functions.geoserver.agsrest.imageservice;

import com.tormerel.functions.geoserver.ServerRangeService;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

public interface AgsServiceHandle extends ServerRangeService<LocalServiceType> {

}
