/*
 * Answers a named-bean request with the network definitions offered by the net-trace service of
 * the current session. provide delegates to queryNetworks, which creates a fresh builder whose
 * constructor does all the work: it looks up the service, converts the service's definitions to
 * analysis elements with TraceResultMapper, and maps each element through NetworkDefinitionMapper
 * into one definitions bean. If no service is found, the missing service is reported and an empty
 * definitions bean is returned.
 */
package com.tormerel.gui5.c.network;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Geonis_Network_Definition;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Geonis_Network_Definitions;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.elements.AnalysisElement;
import com.tormerel.functions.impl.nettrace.geonis.NetTraceServiceLocator;
import com.tormerel.functions.impl.nettrace.NetTraceService;
import com.tormerel.functions.impl.nettrace.style.TraceResultMapper;
import com.tormerel.gui5.namedbeans.NamedBeanProvider;

import java.util.Optional;

public class NetworkDefinitionsQuery implements NamedBeanProvider
{
    public Type_Gui5_Geonis_Network_Definitions queryNetworks(ProjectSession project, Type_Gui5_Qr query)
    {
        return new NetworkDefinitionsBuilder(query).getDefinitions();
    }

    private class NetworkDefinitionsBuilder
    {
        /**
         * Created empty together with the builder and filled only by populate, so it stays empty
         * when the service lookup finds nothing.
         */
        private Type_Gui5_Geonis_Network_Definitions definitions = new Type_Gui5_Geonis_Network_Definitions();

        NetworkDefinitionsBuilder(Type_Gui5_Qr query)
        {
            populate();
        }

        private void populate()
        {
            // The service is looked up for ProjectSession.getCurrent(), not for the session passed
            // to queryNetworks.
            Optional<NetTraceService> serviceOptional = NetTraceServiceLocator.findNetTraceService(ProjectSession.getCurrent());
            if (serviceOptional.isPresent() == false)
            {
                // no service available: report it and leave the definitions empty
                NetTraceService.reportMissingService();
                return;
            }
            NetTraceService service = serviceOptional.get();
            // Elements are added in the order convertAll returns them, and a null element would
            // make NetworkDefinitionMapper throw IllegalArgumentException.
            for (AnalysisElement elem : TraceResultMapper.convertAll(service.getNetworkDefinitions(ProjectSession.getCurrent())))
            {
                this.definitions.getNetwork_Definitions().add(toDefinition(elem));
            }
        }

        private Type_Gui5_Geonis_Network_Definition toDefinition(AnalysisElement elem)
        {
            return NetworkDefinitionMapper.toDefinition(elem);
        }

        Type_Gui5_Geonis_Network_Definitions getDefinitions()
        {
            return this.definitions;
        }
    }

    @Override
    public Type_Gui5_Named_Bean provide(ProjectSession project, Type_Gui5_Qr query)
    {
        return queryNetworks(project, query);
    }
}
