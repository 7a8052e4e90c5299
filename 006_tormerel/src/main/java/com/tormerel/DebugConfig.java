package com.tormerel;

import com.esri.arcgis.server.IServerObjectHelper;
import com.tormerel.comm.beans.sgc.SYN_CONFIG;
import com.tormerel.comm.beans.sgc.Syn_Debug_Config;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ELogCategory;
import com.tormerel.soe.ISOELifecycle;
import com.tormerel.soe.config.SOEConfig;

/**
 * Debug settings of the server object extension (the syn_debug_config element of the SGC
 * configuration). Shared by all extensions of the process, like the root log and the root handler
 * factory; the settings are taken over when the extension is constructed.
 */
public class DebugConfig implements ISOELifecycle
{
    /**
     * Created lazily by getInstance; every access goes through that synchronized getter, so there
     * is one instance per classloader.
     */
    private static DebugConfig INSTANCE;

    /**
     * Null until construct has read a configuration that has a syn_debug_config element.
     */
    private Syn_Debug_Config debugConfig;

    /**
     * Returns the singleton instance of the debug configuration.
     *
     * @return instance of the debug configuration
     */
    public static synchronized DebugConfig getInstance()
    {
        if(INSTANCE == null)
        {
            INSTANCE = new DebugConfig();
        }
        return INSTANCE;
    }

    private DebugConfig()
    {
    }

    @Override
    public void init(IServerObjectHelper helper)
    {
        // nothing: the settings come with the configuration in construct
    }

    @Override
    public void shutdown()
    {
        // After shutdown both getters return null until the next construct.
        debugConfig = null;
    }

    @Override
    public void construct(SOEConfig config)
    {
        final SYN_CONFIG sgcConfig = config.getSgcConfig();

        // A configuration without an SGC part or without a debug element clears the settings of an
        // earlier construct rather than keeping them.
        debugConfig = (sgcConfig == null) ? null : sgcConfig.getSyn_Debug_Config();
        // Logged only when a launchers path is set, so a configuration without one logs nothing
        // here.
        if(getEclipseLaunchersPath() != null)
        {
            ARootLog.getInstance().info(ELogCategory.SOE, "debug configuration active (eclipse_launchers_path: %s)", getEclipseLaunchersPath());
        }
    }

    @Override
    public void activate()
    {
        // nothing
    }

    @Override
    public void deactivate()
    {
        // nothing
    }

    /**
     * The debug settings of the configuration, or null when it has none.
     */
    public Syn_Debug_Config getDebugConfig()
    {
        return debugConfig;
    }

    /**
     * The folder of the Eclipse launch files of handler implementations under development, or null
     * when none is configured.
     */
    public String getEclipseLaunchersPath()
    {
        return (debugConfig == null) ? null : debugConfig.getEclipse_Launchers_Path();
    }
}
