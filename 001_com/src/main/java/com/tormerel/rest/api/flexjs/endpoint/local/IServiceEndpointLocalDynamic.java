/*
 * Describes a local endpoint backed by a remote service, which keeps configuration infos looked up
 * by project name and sorts against other such endpoints.
 */
package com.tormerel.rest.api.flexjs.endpoint.local;

import com.tormerel.rest.api.flexjs.dto.ServiceConfigInfoDto;
import com.tormerel.rest.api.flexjs.endpoint.remote.IServiceEndpointRemote;

import java.util.Collection;
import java.util.Optional;

public interface IServiceEndpointLocalDynamic extends IServiceEndpointLocal, Comparable<IServiceEndpointLocalDynamic> {

  IServiceEndpointRemote getRemote();

  void addServiceConfigurationInfo(final ServiceConfigInfoDto serviceConfigInfoDto);

  Collection<ServiceConfigInfoDto> getServiceConfigurationInfosUnmodifiable();

  Optional<ServiceConfigInfoDto> getServiceConfigurationInfo(final String projectName);
}
