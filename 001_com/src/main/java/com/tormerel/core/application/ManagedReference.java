package com.tormerel.core.application;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.thread.StackTraces;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;

/**
 * Reference object to point to a managed resource object that is instantiated during the lifecycle.
 *
 */
public class ManagedReference<T extends Application> implements ManagedHandle<T> {

    private static final long serialVersionUID = 4606304638932355809L;
    private final Object      identifier;
    private final Class<T>    type;
    private long              lastModified;
    private String            lastModifier;

    /**
     * @param identifier
     *            - the unique key in the type name space for the managed object that should be mapped
     * @param type
     *            - the runtime class of the object in point to
     */
    protected ManagedReference(final Object identifier, final Class<T> type) {
        super();
        this.identifier = identifier;
        this.type = type;
        // A new reference starts with its creation time until register() updates it.
        updateTimestamp();
    }

    @Override
    public T getApplication() {
        return ResourceManager.get(this);
    }

    @Override
    public void register(final T app) {
        ResourceManager.set(this, app);
        updateTimestamp();
        // Records the code location that performed the registration, for diagnostics.
        lastModifier = StackTraces.getCallerLocation();
    }

    private void updateTimestamp() {
        lastModified = System.currentTimeMillis();
    }

    @Override
    public void unregister() {
        // Unregistering is registering null, which also refreshes the timestamp and the last
        // modifier.
        register(null);
    }

    @Override
    public long getLastAccessTime() {
        return lastModified;
    }

    /**
     * @return the location that initiated the last change
     */
    public String getLastModifier() {
        return lastModifier;
    }

    @Override
    public long getCreatedTime() {
        return ResourceManager.getInstance().getTimestamp(this);
    }

    /**
     * The class of the object in point to.
     */
    Class<T> getType() {
        return type;
    }

    /** Same as {@link #getType()}, the name ResourceManager uses. */
    Class<T> getResourceType() {
        return type;
    }

    /** The key of the managed object (its configuration parameter); same as {@link #getHandle()}. */
    Object getParameter() {
        return identifier;
    }

    /** Time of the last registration; same as {@link #getLastAccessTime()}. */
    long getTimestamp() {
        return lastModified;
    }

    /** Same as {@link #getLastModifier()}: the location that changed the object last. */
    String getChangedBy() {
        return lastModifier;
    }

    @Override
    public Object getHandle() {
        return identifier;
    }

    @Override
    public boolean isActive() {
        Application managedObject = null;
        try {
            managedObject = getApplication();
        } catch (Exception t) {
            // A lookup failure is logged and then treated the same as an absent object.
            ThrowableUtil.create("Reference not valid", t, LOG_ERROR_CODE.FAILOVER).log();
        }
        if (managedObject == null) {
            return false;
        }
        // Objects that are not resources have no status and count as active whenever they are
        // present.
        if (!(managedObject instanceof ManagedResource)) {
            return true;
        }
        Resource_Status status = ((ManagedResource) managedObject).getResourceStatus();
        return status != Resource_Status.INVALID && status != Resource_Status.UNAVAILABLE;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash uses the class name rather than the class object's identity hash.
        result = prime * result + (type == null ? 0 : type.getName().hashCode());
        result = prime * result + (identifier == null ? 0 : identifier.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing exact classes keeps subclasses with equal identifiers from being equal to each
        // other.
        if (getClass() != obj.getClass()) {
            return false;
        }
        @SuppressWarnings("unchecked")
        final ManagedReference<T> other = (ManagedReference<T>) obj;
        if (type == null) {
            if (other.type != null) {
                return false;
            }
        } else if (!type.equals(other.type)) {
            return false;
        }
        if (identifier == null) {
            if (other.identifier != null) {
                return false;
            }
        } else if (!identifier.equals(other.identifier)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Throws if the identifier is null, unlike equals and hashCode, which accept null.
        return identifier.toString();
    }
}
