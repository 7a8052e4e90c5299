/*
 * Queries a service-side extension for its status in a single subrequest and turns the reply into
 * two results: a list of capability entries and the server's runtime settings. Each binder in the
 * reply adds one capability entry per handler it reports. The base operation asks
 * buildSgcSubrequests what to send, then passes the replies to handleSgcSubresponses, which fills
 * the handler list first and the settings second. The getters are only meaningful after that.
 */
package com.tormerel.functions.geoserver.agsrest.map.soe;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.sgc.Type_Binder;
import com.tormerel.comm.beans.sgc.Type_Handler;
import com.tormerel.comm.beans.sgc.Type_Subrequest_Sgc;
import com.tormerel.comm.beans.sgc.Type_Subrequest_Soe_Status;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Sgc;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Soe_Status;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityInfo;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.SgcOperation;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

public class InitSoeOperation
    extends SgcOperation
{

    /**
     * Sent unchanged as the sole subrequest; nothing in this class sets any of its values.
     */
    private final Type_Subrequest_Soe_Status request = new Type_Subrequest_Soe_Status();

    /**
     * Filled in place by handleSgcSubresponses and returned directly by getHandlers, so callers
     * see this same list.
     */
    private final List<CapabilityInfo> handlers = new ArrayList<>();

    /**
     * Stays null until a status reply has been handled.
     */
    private ServerRuntimeSettings runtimeSettings;


    public InitSoeOperation( TokenServiceConnection tokenService )
    {
        super( tokenService );
    }


    @Override
    protected Type_Subrequest_Sgc[] buildSgcSubrequests()
    {
        return new Type_Subrequest_Sgc[]
                        { this.request };
    }


    @Override
    protected void handleSgcSubresponses( List<Type_Subresponse_Sgc> responses )
    {
        if ( responses.isEmpty() )
        {
            throw ThrowableUtil.create( "invalid subresponse count in Op_SOECapabilities (0)", null );
        }

        // Only the first reply is read. If it is not a status reply, the method returns without
        // raising an error, leaving no handlers and null runtime settings.
        if ( ( responses.get( 0 ) instanceof Type_Subresponse_Soe_Status ) == false )
        {
            return;
        }

        Type_Subresponse_Soe_Status response = (Type_Subresponse_Soe_Status) responses.get( 0 );
        for ( Type_Binder binder : response.getBinders() )
        {
            for ( Type_Handler handler : binder.getHandlers() )
            {
                // Parsed for every handler before its name is checked, so each kind of entry
                // carries a version.
                VersionNumberMisc version =
                    VersionNumberMisc.parse( handler.getVersion() );
                // Two handler names map to fixed capability types bound to the service's server as
                // a map server. Any other name becomes a generic entry keyed by the handler name.
                // The cast requires the service to be an ArcGisService.
                if ( handler.getName().equals( "SynerGIS_SGC_Handler" ) )
                {
                    this.handlers.add( new CapabilityInfo( CapabilityType.SYN_SOE_AO_GATEWAY,
                                                           version,
                                                           ( (ArcGisService<?>) getService() ).getServer2(),
                                                           Enum_Server.MAP_SERVER ) );
                }
                else if ( handler.getName().equals( "SynerGIS_SSC_Handler" ) )
                {
                    this.handlers.add( new CapabilityInfo( CapabilityType.SYN_SOE_AO_CORE,
                                                           version,
                                                           ( (ArcGisService<?>) getService() ).getServer2(),
                                                           Enum_Server.MAP_SERVER ) );
                }
                else
                {
                    this.handlers.add( new CapabilityInfo( version, handler.getName() ) );
                }
            }
        }

        // Read from the same reply after the handlers. The reader catches its own failures, so a
        // problem with runtime data leaves the handler list intact.
        this.runtimeSettings = RuntimePropertiesReader.load( response, getService() );
    }


    /**
     * Returns the live list, which is empty until a status reply has been handled.
     */
    public List<CapabilityInfo> getHandlers()
    {
        return this.handlers;
    }


    public ServerRuntimeSettings getRuntimeSettings()
    {
        return this.runtimeSettings;
    }


    @Override
    protected RestOperationKind getOperationType()
    {
        return RestOperationKind.InitSOE;
    }

}
