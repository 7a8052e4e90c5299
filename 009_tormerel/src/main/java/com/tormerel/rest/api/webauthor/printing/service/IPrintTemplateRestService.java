package com.tormerel.rest.api.webauthor.printing.service;

import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.rest.api.IRestService;
import com.tormerel.rest.api.webauthor.printing.service.dto.PrintTemplatesDto;

/**
 * Lists the print templates that an ArcGIS server offers.
 */
public interface IPrintTemplateRestService extends IRestService {

  /**
   * The layouts of the WebOffice SOE on a map service.
   *
   * @param mapServiceUrl URL of the SOE enabled map service
   * @param authentication the publisher, null for anonymous access
   */
  PrintTemplatesDto getSoeTemplates(String mapServiceUrl, Authentication authentication);

  /**
   * The layout templates that the "Get Layout Templates Info" task of a printing geoprocessing
   * service (Esri or VertiGIS printing tools) names.
   *
   * @param taskUrl URL of the task
   * @param authentication the publisher, null for anonymous access
   */
  PrintTemplatesDto getGpTemplates(String taskUrl, Authentication authentication);
}
