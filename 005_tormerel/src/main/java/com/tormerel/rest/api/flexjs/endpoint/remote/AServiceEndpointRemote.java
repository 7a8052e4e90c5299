/*
 * Holds what every remote endpoint shares: the host, the service name, a service type resolved
 * from its name, and optional credentials. The concrete endpoint classes pass their values up
 * through this constructor and derive their URLs from these fields. The factory sets the
 * credentials afterwards through the setters. Ordering, equality and hashing here use type, host
 * and name. toString also shows the username but masks the password.
 */
package com.tormerel.rest.api.flexjs.endpoint.remote;

import com.tormerel.rest.api.flexjs.dto.ERestServiceCategoryDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;

import java.util.Optional;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AServiceEndpointRemote implements IServiceEndpointRemote
{
    /**
     * Placeholder names that match the brace tokens the Bing and WMTS URL patterns are rewritten
     * to, such as {quadKey} and {level}.
     */
    public static final String SUBSTITUTION_SUBDOMAIN = "subDomain";
    public static final String SUBSTITUTION_QUADKEY = "quadKey";
    public static final String SUBSTITUTION_LEVEL = "level";
    public static final String SUBSTITUTION_COL = "col";
    public static final String SUBSTITUTION_ROW = "row";

    private final String serviceHost;
    private final String serviceName;
    /**
     * Username and password stay null until a setter is called; the getters turn null into an
     * empty Optional.
     */
    private Optional<String> username;
    private Optional<String> password;

    private ERestServiceTypeDto serviceType;

    /**
     * Package-private, so only classes in this package can extend it. Validate.notBlank throws
     * NullPointerException on null and IllegalArgumentException on empty or whitespace text before
     * anything is stored. The type name must resolve through forName, whose result is unwrapped
     * with get().
     */
    AServiceEndpointRemote(String serviceHost, String serviceName, String serviceTypeName)
    {
        Validate.notBlank(serviceHost);
        Validate.notBlank(serviceName);
        Validate.notBlank(serviceTypeName);

        this.serviceHost = serviceHost;
        this.serviceName = serviceName;

        this.serviceType = ERestServiceTypeDto.forName(serviceTypeName).get();
    }

    @Override
    public String getServiceHost()
    {
        return serviceHost;
    }

    @Override
    public String getServiceName()
    {
        return serviceName;
    }

    @Override
    public ERestServiceTypeDto getServiceType()
    {
        return serviceType;
    }

    @Override
    public ERestServiceCategoryDto getServiceCategory()
    {
        return ERestServiceCategoryDto.REMOTE;
    }

    @Override
    public void setUsername(Optional<String> username)
    {
        this.username = username;
    }

    @Override
    public Optional<String> getUsername()
    {
        return username != null ? username : Optional.empty();
    }

    @Override
    public void setPassword(Optional<String> password)
    {
        this.password = password;
    }

    @Override
    public Optional<String> getPassword()
    {
        return password != null ? password : Optional.empty();
    }

    @Override
    public int compareTo(IServiceEndpointRemote o)
    {
        // A null argument sorts after this endpoint.
        if (o == null) return -1;

        // Type is compared first, so endpoints of one type group together before host and then
        // name break ties.
        int compareByType = serviceType.compareTo(o.getServiceType());
        if (compareByType != 0) return compareByType;

        int compareByHost = serviceHost.compareTo(o.getServiceHost());
        if (compareByHost != 0) return compareByHost;

        return serviceName.compareTo(o.getServiceName());
    }

    @Override
    public int hashCode()
    {
        // Built from the same three fields that equals compares, so equal endpoints get equal
        // hashes.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(serviceHost);
        builder.append(serviceName);
        builder.append(serviceType);
        return builder.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Any subclass instance passes this check. Credentials are not compared, so endpoints that
        // differ only in username or password are equal. Subclasses that override equals compare
        // their own fields instead.
        if (obj instanceof AServiceEndpointRemote == false) return false;

        EqualsBuilder builder = new EqualsBuilder();
        AServiceEndpointRemote that = (AServiceEndpointRemote) obj;
        builder.append(this.serviceHost, that.serviceHost);
        builder.append(this.serviceName, that.serviceName);
        builder.append(this.serviceType, that.serviceType);
        return builder.isEquals();
    }

    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("host", serviceHost);
        builder.append("type", serviceType);
        builder.append("name", serviceName);
        // A present username is printed as is. A present password appears only as a mask, and a
        // missing value as n/a.
        builder.append("username", getUsername().isPresent() ? getUsername().get() : "n/a");
        builder.append("password", getPassword().isPresent() ? "******" : "n/a");
        return builder.toString();
    }

}
