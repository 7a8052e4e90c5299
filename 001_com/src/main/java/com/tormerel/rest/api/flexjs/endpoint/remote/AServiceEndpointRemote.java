/*
 * Holds what every remote endpoint shares: host, name and service type, fixed at construction,
 * plus username and password set later as Optionals. Subclasses call this constructor first and
 * then build their own URLs from these values. Ordering goes by type, then host, then name;
 * equality and hashing here use the same three fields.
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

// Parent type for all remote service endpoints
public abstract class AServiceEndpointRemote implements IServiceEndpointRemote {

    private final String host;
    private final String name;
    /**
     * Resolved once from the service type name in the constructor.
     */
    private ERestServiceTypeDto type;
    /**
     * Null until a setter runs; the getters turn null into Optional.empty().
     */
    private Optional<String> username;
    private Optional<String> password;

    /**
     * Validate.notBlank throws on null, empty or whitespace-only input, and forName(...).get()
     * throws NoSuchElementException when the name matches no ERestServiceTypeDto.
     */
    AServiceEndpointRemote(String urlConfigured, String name, String serviceType) {
        Validate.notBlank(urlConfigured);
        Validate.notBlank(name);
        Validate.notBlank(serviceType);
        this.host = urlConfigured;
        this.name = name;
        this.type = ERestServiceTypeDto.forName(serviceType).get();
    }

    @Override
    public String getServiceHost() {
        return host;
    }

    @Override
    public String getServiceName() {
        return name;
    }

    @Override
    public ERestServiceTypeDto getServiceType() {
        return type;
    }

    @Override
    public ERestServiceCategoryDto getServiceCategory() {
        return ERestServiceCategoryDto.REMOTE;
    }

    @Override
    public void setUsername(Optional<String> username) {
        this.username = username;
    }

    @Override
    public Optional<String> getUsername() {
        return (this.username != null) ? this.username : Optional.empty();
    }

    @Override
    public void setPassword(Optional<String> password) {
        this.password = password;
    }

    @Override
    public Optional<String> getPassword() {
        return (this.password != null) ? this.password : Optional.empty();
    }

    /**
     * A null argument gives -1, so it sorts after this endpoint. Otherwise type outranks host and
     * host outranks name: two endpoints with equal type and host are ordered by the String order
     * of their names.
     */
    @Override
    public int compareTo(IServiceEndpointRemote o) {
        // Compare null value
        if (o == null) {
            return -1;
        }
        // Compare by service type
        int typeComparision = this.type.compareTo(o.getServiceType());
        if (typeComparision != 0) {
            return typeComparision;
        }
        // Compare by service host
        int urlComparision = this.host.compareTo(o.getServiceHost());
        if (urlComparision != 0) {
            return urlComparision;
        }
        // Compare by service name
        return this.name.compareTo(o.getServiceName());
    }

    /**
     * Uses the same three fields as equals, so equal endpoints get equal hashes.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.host);
        builder.append(this.name);
        builder.append(this.type);
        return builder.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AServiceEndpointRemote)) {
            return false;
        }
        // Evaluate the equality
        EqualsBuilder builder = new EqualsBuilder();
        AServiceEndpointRemote other = (AServiceEndpointRemote) obj;
        builder.append(this.host, other.host);
        builder.append(this.name, other.name);
        builder.append(this.type, other.type);
        return builder.isEquals();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("host", this.host);
        builder.append("type", this.type);
        builder.append("name", this.name);
        // Prints "n/a" for an absent username or password; a present password is shown only as
        // "******".
        builder.append("username", (getUsername().isPresent()) ? getUsername().get() : "n/a");
        builder.append("password", (getPassword().isPresent()) ? "******" : "n/a");
        return builder.toString();
    }
}
