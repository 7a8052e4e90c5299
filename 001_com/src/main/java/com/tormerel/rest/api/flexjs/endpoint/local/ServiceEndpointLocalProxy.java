/*
 * Acts as the local endpoint through which a remote service is published, adding per-project
 * configuration infos to it. The URLs and context are built once in the constructor from the
 * remote's name and service type, while the name and type getters ask the remote on every call.
 * Configuration infos are gathered in a set, looked up by project name, and handed out as a sorted
 * read-only copy. Equality and hashing use the relative URL, and ordering defers to the remotes.
 */
package com.tormerel.rest.api.flexjs.endpoint.local;

import com.tormerel.rest.api.flexjs.dto.ERestServiceCategoryDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceOperationTypeDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.flexjs.dto.ServiceConfigInfoDto;
import com.tormerel.rest.api.flexjs.endpoint.remote.IServiceEndpointRemote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Service endpoint proxy - this acts as local service endpoint proxy for the remote service
 */
public class ServiceEndpointLocalProxy implements IServiceEndpointLocalDynamic {
  /**
   * the relative url: "services/" followed by the service context
   */
  private final String urlRelative;
  /**
   * the url: "rest/" followed by the relative url
   */
  private final String url;
  /**
   * Remote service name, "/" and the remote service type name, computed once in the constructor.
   */
  private final String serviceContext;
  private final IServiceEndpointRemote remote;
  /**
   * Holds each config info at most once, as judged by ServiceConfigInfoDto's equals and hashCode,
   * with no set order.
   */
  private final Set<ServiceConfigInfoDto> serviceConfigInfos;

  public static IServiceEndpointLocalDynamic newInstance(final IServiceEndpointRemote remote) {
    return new ServiceEndpointLocalProxy(remote);
  }

  private ServiceEndpointLocalProxy(final IServiceEndpointRemote remote) {
    // A null remote makes Validate.notNull throw NullPointerException, so no proxy exists without
    // a remote.
    this.serviceConfigInfos = new HashSet<>();
    Validate.notNull(remote);
    this.remote = remote;

    // The remote is read here only once, so later values from the remote's name or type do not
    // change these stored urls.
    this.serviceContext = String.format("%s/%s", remote.getServiceName(), remote.getServiceType().getName());
    this.urlRelative = "services/" + this.serviceContext;
    this.url = "rest/" + this.urlRelative;
  }

  /* (non-Javadoc)
   * @see com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint#getUrlRelative()
   */
  @Override
  public String getUrlRelative() {
    return this.urlRelative;
  }

  /* (non-Javadoc)
   * @see com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint#getUrl()
   */
  @Override
  public String getUrl() {
    return this.url;
  }

  /* (non-Javadoc)
   * @see com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint#getServiceName()
   */
  @Override
  public String getServiceName() {
    return this.remote.getServiceName();
  }

  /* (non-Javadoc)
   * @see com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint#getServiceType()
   */
  @Override
  public ERestServiceTypeDto getServiceType() {
    return this.remote.getServiceType();
  }

  /* (non-Javadoc)
   * @see com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocal#getServiceOperationType()
   */
  @Override
  public ERestServiceOperationTypeDto getServiceOperationType() {
    return ERestServiceOperationTypeDto.DYNAMIC;
  }

  /* (non-Javadoc)
   * @see com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint#getServiceCategory()
   */
  @Override
  public ERestServiceCategoryDto getServiceCategory() {
    return ERestServiceCategoryDto.PROXY;
  }

  /* (non-Javadoc)
   * @see com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocal#getServiceContext()
   */
  @Override
  public String getServiceContext() {
    return this.serviceContext;
  }

  /* (non-Javadoc)
   * @see com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic#getRemote()
   */
  @Override
  public IServiceEndpointRemote getRemote() {
    return this.remote;
  }

  /* (non-Javadoc)
   * @see com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic#addServiceConfigurationInfo(com.tormerel.rest.api.flexjs.dto.ServiceConfigInfoDto)
   */
  @Override
  public void addServiceConfigurationInfo(final ServiceConfigInfoDto serviceConfigInfoDto) {
    // A null info is ignored, and an info equal to one already held is not added again.
    CollectionUtils.addIgnoreNull(this.serviceConfigInfos, serviceConfigInfoDto);
  }

  /* (non-Javadoc)
   * @see com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic#getServiceConfigurationInfosUnmodifiable()
   */
  @Override
  public Collection<ServiceConfigInfoDto> getServiceConfigurationInfosUnmodifiable() {
    // Copies the set into a new list and sorts it by the infos' natural order. Callers get a
    // stable order, and later additions do not show up in a collection already returned.
    ArrayList<ServiceConfigInfoDto> serviceConfigInfos = new ArrayList<>(this.serviceConfigInfos.size());
    this.serviceConfigInfos.forEach(serviceConfigInfos::add);
    // order
    Collections.sort(serviceConfigInfos);
    return Collections.unmodifiableCollection(serviceConfigInfos);
  }

  /* (non-Javadoc)
   * @see com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic#getServiceConfigurationInfo(java.lang.String)
   */
  @Override
  public Optional<ServiceConfigInfoDto> getServiceConfigurationInfo(final String projectName) {
    // Null, empty or whitespace-only names find nothing. Otherwise the first info whose project
    // name matches exactly is returned; if several match, set iteration order decides which one.
    if (StringUtils.isBlank(projectName)) {
      return Optional.empty();
    }
    for (ServiceConfigInfoDto restServiceConfigInfoDto : this.serviceConfigInfos) {
      if (StringUtils.equals(projectName, restServiceConfigInfoDto.getProjectName())) {
        return Optional.of(restServiceConfigInfoDto);
      }
    }
    return Optional.empty();
  }

  /* (non-Javadoc)
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  @Override
  public int compareTo(final IServiceEndpointLocalDynamic o) {
    // A null argument sorts after this proxy; otherwise the order is that of the two remotes.
    if (o == null) {
      return -1;
    }
    return this.remote.compareTo(o.getRemote());
  }

  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    HashCodeBuilder hashCode = new HashCodeBuilder();
    hashCode.append(this.urlRelative);
    return hashCode.hashCode();
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(final Object obj) {
    // Only other proxies can be equal, and then just by relative url, so two proxies for remotes
    // of the same name and type are equal whatever their config infos.
    if (!(obj instanceof ServiceEndpointLocalProxy)) {
      return false;
    }
    EqualsBuilder equals = new EqualsBuilder();
    ServiceEndpointLocalProxy other = (ServiceEndpointLocalProxy) obj;
    equals.append(this.urlRelative, other.urlRelative);
    return equals.isEquals();
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    // Lists the config infos and the remote but not the service context.
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    builder.append("urlRelative", this.urlRelative);
    builder.append("url", this.url);
    builder.append("serviceConfigInfos", this.serviceConfigInfos);
    builder.append("remote", this.remote);
    return builder.toString();
  }
}
