/*
 * Describes a REST service endpoint by its location type, service type, category, name and URLs.
 * Implementations that serve no subdomains can rely on the default empty, immutable list.
 */
package com.tormerel.rest.api.flexjs.endpoint;

import com.tormerel.rest.api.flexjs.dto.ERestServiceCategoryDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceLocationTypeDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;

import java.util.Collections;
import java.util.List;

public interface IServiceEndpoint {
  ERestServiceLocationTypeDto getServiceLocationType();

  ERestServiceTypeDto getServiceType();

  ERestServiceCategoryDto getServiceCategory();

  String getServiceName();

  String getUrlRelative();

  String getUrl();

  default List<String> getSubDomains() {
    return Collections.emptyList();
  }
}
