/*
 * Holds a fixed description of one service capability: its type, a display name, an optional
 * version, the host product, the server kind and an optional initialization error. The three
 * constructors fill these fields in different ways. Equality, hashing and the multi-line text form
 * are built over the stored fields with the commons-lang builders. Subclasses such as the rest
 * loaders pass VersionNumberMisc.UNKNOWN here and keep their own loaded state, so these accessors
 * report only what was passed at construction unless a subclass overrides them.
 */
package com.tormerel.functions.geoserver.agsrest.capability;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.util.version.VersionNumberMisc;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CapabilityInfo {

    private final CapabilityType capability;
    private final String name;
    private final VersionNumberMisc version;
    private final ArcGisProduct hostType;
    private final Enum_Server serverType;
    /**
     * Only the second constructor can set this; the others store null. equals and hashCode ignore
     * it, while toString prints it.
     */
    private final UncheckedException initError;

    /** an extension service represents a custom capability */
    public CapabilityInfo(VersionNumberMisc version, String name) {
        // Custom extensions always get SYN_SOE_CUSTOM, ARCGIS_SERVER and MAP_SERVER, so only name
        // and version differ between them.
        this.capability = CapabilityType.SYN_SOE_CUSTOM;
        this.name       = name;
        this.version    = version;
        this.hostType   = ArcGisProduct.ARCGIS_SERVER;
        this.serverType = Enum_Server.MAP_SERVER;
        this.initError  = null;
    }
    
    public CapabilityInfo(CapabilityType capability, ArcGisProduct hostType, Enum_Server serverType, UncheckedException initError) {
        this.capability = capability;
        // The name is the enum constant's name, so EDIT gives "EDIT"; the version stays null in
        // this form.
        this.name       = this.capability.name();
        this.version    = null;
        this.hostType   = hostType;
        
        // A null server type falls back to the one bound to the capability constant: GEOMETRY
        // gives GEOMETRY_SERVER, the NETWORK_ANALYSIS constants give NA_SERVER, and the remaining
        // constants give MAP_SERVER.
        if (null == serverType && null != capability) {
            this.serverType = this.capability.getServer();
        } else {
            this.serverType = serverType;
        }

        this.initError = initError;
    }

    public CapabilityInfo(CapabilityType capability, VersionNumberMisc version, ArcGisProduct hostType, Enum_Server serverType) {
        this.capability = capability;
        this.name       = this.capability.name();
        this.version    = version;
        this.hostType   = hostType;
        
        if (null == serverType && null != capability) {
            this.serverType = this.capability.getServer();
        } else {
            this.serverType = serverType;
        }

        this.initError = null;
    }

    public UncheckedException getInitError() {
        return initError;
    }

    public CapabilityType getCapability() {
        return capability;
    }

    public ArcGisProduct getHostType() {
        return hostType;
    }

    public Enum_Server getServerType() {
        return serverType;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the version field, which is null after the second constructor and whatever was
     * passed after the other two.
     */
    public VersionNumberMisc getError() {
        return version;
    }

    // -------------------------
    // --- equals/hash code ----
    // -------------------------

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects share a hash;
        // initError is left out of both.
        final HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(capability);
        builder.append(hostType);
        builder.append(serverType);
        builder.append(version);
        builder.append(name);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(final Object other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof CapabilityInfo)) {
            return false;
        }
        
        final CapabilityInfo castOther = (CapabilityInfo) other;
        final EqualsBuilder builder = new EqualsBuilder();
        builder.append(capability, castOther.capability);
        builder.append(hostType, castOther.hostType);
        builder.append(serverType, castOther.serverType);
        builder.append(version, castOther.version);
        builder.append(name, castOther.name);
        return builder.isEquals();
    }

    // ------------------------------
    // --- class tostring method ----
    // ------------------------------

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("name", name);
        builder.append("version", version);
        builder.append("capability", capability);
        builder.append("serverType", serverType);
        builder.append("hostType", hostType);
        builder.append("initError", initError);
        return builder.toString();
    }
}
