/*
 * Defines a local endpoint for feature selection whose name is a random UUID made at construction.
 * The constructor fixes every value, so each getter just returns a stored field. The service
 * context joins the id and the service type's name, and the relative and full URLs are prefixed
 * from that context. Equality and hashing rest on the relative URL, while ordering uses the
 * service category.
 */
package com.tormerel.rest.api.flexjs.endpoint.local;

import com.tormerel.rest.api.flexjs.dto.ERestServiceCategoryDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceOperationTypeDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;

import java.util.UUID;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Static local service endpoint for feature selection, named by a random id
 * <br/><strong>Thread-Safe and Immutable</strong>
 */
public class ServiceEndpointLocalFeatureSelection implements IServiceEndpointLocalStatic {
  /**
   * the relative url: "services/" followed by the service context
   */
  private final String urlRelative;
  /**
   * the url: "rest/" followed by the relative url
   */
  private final String url;
  /**
   * Id followed by "/" and the service type name. For id U and type name N it is "U/N", making the
   * relative url "services/U/N" and the url "rest/services/U/N".
   */
  private final String serviceContext;
  private final String serviceId;
  private final ERestServiceTypeDto serviceType;
  private final ERestServiceCategoryDto serviceCategory;

  public static IServiceEndpointLocalStatic newInstance() {
    return new ServiceEndpointLocalFeatureSelection();
  }

  private ServiceEndpointLocalFeatureSelection() {
    // A fresh random id per instance means two separately made endpoints have different URLs in
    // practice, and so are unequal.
    this.serviceId = UUID.randomUUID().toString();
    this.serviceType = ERestServiceTypeDto.AGS_MAP_SERVER;
    this.serviceCategory = ERestServiceCategoryDto.FEATURE_SELECTION;

    this.serviceContext = String.format("%s/%s", this.serviceId, this.serviceType.getName());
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
    // The service name is the random id, not a readable label.
    return this.serviceId;
  }

  /* (non-Javadoc)
   * @see com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint#getServiceType()
   */
  @Override
  public ERestServiceTypeDto getServiceType() {
    return this.serviceType;
  }

  /* (non-Javadoc)
   * @see com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocal#getServiceOperationType()
   */
  @Override
  public ERestServiceOperationTypeDto getServiceOperationType() {
    return ERestServiceOperationTypeDto.STATIC;
  }

  /* (non-Javadoc)
   * @see com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint#getServiceCategory()
   */
  @Override
  public ERestServiceCategoryDto getServiceCategory() {
    return this.serviceCategory;
  }

  /* (non-Javadoc)
   * @see com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocal#getServiceContext()
   */
  @Override
  public String getServiceContext() {
    return this.serviceContext;
  }

  /* (non-Javadoc)
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  @Override
  public int compareTo(final IServiceEndpointLocalStatic o) {
    // A null argument sorts after this endpoint. Otherwise only the categories are compared, so
    // two feature selection endpoints compare as 0.
    if (o == null) {
      return -1;
    }
    return getServiceCategory().compareTo(o.getServiceCategory());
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
    // Any static local endpoint can be equal to this one when its relative url matches, which
    // keeps equals in step with hashCode over the same string.
    if (!(obj instanceof IServiceEndpointLocalStatic)) {
      return false;
    }
    EqualsBuilder equals = new EqualsBuilder();
    IServiceEndpointLocalStatic other = (IServiceEndpointLocalStatic) obj;
    equals.append(getUrlRelative(), other.getUrlRelative());
    return equals.isEquals();
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    // The service context and id are left out, though both appear inside the urls.
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    builder.append("urlRelative", this.urlRelative);
    builder.append("url", this.url);
    builder.append("serviceType", this.serviceType);
    builder.append("serviceCategory", this.serviceCategory);
    return builder.toString();
  }

}
