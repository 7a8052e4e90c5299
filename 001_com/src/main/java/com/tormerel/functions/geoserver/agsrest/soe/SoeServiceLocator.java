package com.tormerel.functions.geoserver.agsrest.soe;

import com.tormerel.functions.geoserver.ServiceRegistry;
import com.tormerel.functions.geoserver.agsrest.ServiceConnection;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.host.HostRest;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

import java.util.Optional;
import java.util.function.Predicate;

public class SoeServiceLocator {

    private SoeServiceLocator() {
    }

    /**
     * Finds the first AGS REST service registered in the {@link ServiceRegistry} that has the given
     * host type, is a token based map service connection and has SOE Core enabled.
     */
    public static Optional<ServiceConnection> findSoeService(HostRest agsType) {
        return ServiceRegistry.getAgsRestServices().stream()
                .filter(matchesExtension(agsType))
                .filter(service -> service instanceof MapServiceRest)
                .filter(service -> service instanceof TokenServiceConnection)
                .filter(service -> SoeCoreSupport.isSoeCoreEnabled((MapServiceRest) service))
                .findFirst();
    }

    /**
     * Connections without a service give a null type and never match, because agsType is the
     * receiver of equals.
     */
    private static Predicate<? super ServiceConnection> matchesExtension(HostRest agsType) {
        return service -> agsType.equals(getExtensionType(service));
    }

    private static HostRest getExtensionType(ServiceConnection connection) {
        return (connection.getService() != null)
                ? connection.getService().getHost()
                : null;

    }
}
