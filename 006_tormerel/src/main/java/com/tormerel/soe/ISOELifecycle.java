package com.tormerel.soe;

import com.esri.arcgis.server.IServerObjectHelper;
import com.tormerel.soe.config.SOEConfig;

/**
 * Interface specifies the lifecycle of a server object extension. The lifecycle starts with {@link #init(IServerObjectHelper)}
 * and ends with {@link #shutdown()}.
 */
public interface ISOELifecycle
{

    /**
     * Initialize the SOE.
     * @param helper object helper to get the server object
     */
    void init(IServerObjectHelper helper);

    /**
     * Shoutdown the SOE.
     */
    void shutdown();

    /**
     * Constructs the SOE from the configuration
     * @param config the SOE configuration
     */
    void construct(SOEConfig config);

    /**
     * Activate the SOE instance.
     */
    void activate();

    /**
     * Deactivate the SOE instance.
     */
    void deactivate();
}
