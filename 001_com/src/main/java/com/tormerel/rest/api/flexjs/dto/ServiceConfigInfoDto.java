/*
 * Identifies a configured service by project name and service id and acts as a value key.
 * Equality, hash code and ordering all use these two fields in the same order, so the class fits
 * both hash maps and sorted sets.
 */
package com.tormerel.rest.api.flexjs.dto;

import org.apache.commons.lang3.builder.CompareToBuilder;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@SuppressWarnings("squid:S1192")
public final class ServiceConfigInfoDto implements Comparable<ServiceConfigInfoDto> {
    private final String projectName;
    private final String serviceId;

    public ServiceConfigInfoDto(String projectName, String serviceId) {
        this.projectName = projectName;
        this.serviceId = serviceId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getServiceId() {
        return serviceId;
    }

    @Override
    public int compareTo(ServiceConfigInfoDto o) {
        // A null argument sorts this object first instead of throwing, so x.compareTo(null)
        // returns -1.
        if (o == null) {
            return -1;
        } else {
            CompareToBuilder compareToBuilder = new CompareToBuilder();
            // Project name is compared first, and service id only breaks ties, so ("a","z") sorts
            // before ("b","a").
            compareToBuilder.append(projectName, o.projectName);
            compareToBuilder.append(serviceId, o.serviceId);
            return compareToBuilder.toComparison();
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects produce equal hashes.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(projectName);
        hashCodeBuilder.append(serviceId);
        return hashCodeBuilder.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Null or an object of another type returns false; the class is final, so no subclass can
        // be involved.
        if (!(obj instanceof ServiceConfigInfoDto)) {
            return false;
        } else {
            EqualsBuilder equalsBuilder = new EqualsBuilder();
            equalsBuilder.append(this.projectName, ((ServiceConfigInfoDto)obj).projectName);
            equalsBuilder.append(this.serviceId, ((ServiceConfigInfoDto)obj).serviceId);
            return equalsBuilder.isEquals();
        }
    }

    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        toStringBuilder.append("projectName", projectName);
        toStringBuilder.append("serviceId", serviceId);
        return toStringBuilder.toString();
    }
}
