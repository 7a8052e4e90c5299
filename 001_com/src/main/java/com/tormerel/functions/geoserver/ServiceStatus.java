package com.tormerel.functions.geoserver;

/**
 * Only AVAILABLE reports isAvailable() as true; all other states are unavailable.
 */
public enum ServiceStatus {
    NOT_INITIALIZED(false),
    AVAILABLE(true),
    NOT_ALIVE (false),
    NOT_LICENSED (false),
    NOT_VALID (false),
    NOT_SUPPORTED (false);

    private final boolean available;

    ServiceStatus(final boolean available) {
        this.available = available;
    }

    /**
     * Indicates whether the service is available in this state.
     *
     * @return True if the state indicates availability, false if not.
     */
    public boolean isAvailable() {
        return available;
    }
}
