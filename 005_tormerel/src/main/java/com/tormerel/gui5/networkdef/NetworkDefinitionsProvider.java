/*
 * Turns the networks of the current session's group project into GUI network-definition beans. The
 * builder does all its work in its constructor. It finds the project's network service, lists its
 * networks through NetworkListUtil and maps each one with NetworkDefinitionMapper. The project and
 * request arguments are not read; the project always comes from the session.
 */
package com.tormerel.gui5.networkdef;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Geonis_Network_Definition;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Geonis_Network_Definitions;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.connectivity.model.Network;
import com.tormerel.functions.impl.networks.service.util.NetworkListUtil;
import com.tormerel.functions.impl.networks.service.NetworkService;
import com.tormerel.functions.impl.networks.lookup.NetworkLocator;
import com.tormerel.gui5.providers.BeanProvider;

import java.util.Optional;

public class NetworkDefinitionsProvider implements BeanProvider {
    @Override
    public Type_Gui5_Named_Bean createBean(AuthorizedProject authorizedProject, Type_Gui5_Qr gui5Qr) {
        return loadNetworkDefinitions(authorizedProject, gui5Qr);
    }

    private class NetworkDefinitionsBuilder {

        private Type_Gui5_Geonis_Network_Definitions networkDefinitions = new Type_Gui5_Geonis_Network_Definitions();

        /**
         * The request is passed in but not used.
         */
        NetworkDefinitionsBuilder(Type_Gui5_Qr qr) {
            loadNetworks();
        }

        private void loadNetworks() {
            // When no service is found, reportMissing is called. If it returns, the bean goes back
            // with an empty definition list.
            final Optional<NetworkService> networkService = NetworkLocator.find(GroupProjectSession.requireGroupProject());
            if (!networkService.isPresent()) {
                NetworkService.reportMissing();
                return;
            }
            // The project is fetched from the session again here, and its networks are listed in
            // the order NetworkListUtil gives.
            for (final Network network : NetworkListUtil.listNetworks(networkService.get().getNetworks(GroupProjectSession.requireGroupProject()))) {
                networkDefinitions.getNetwork_Definitions().add(toNetworkDefinition(network));
            }
        }

        private Type_Gui5_Geonis_Network_Definition toNetworkDefinition(final Network entry) {
            return NetworkDefinitionMapper.map(entry);
        }

        Type_Gui5_Geonis_Network_Definitions getNetworkDefinitions() {
            return networkDefinitions;
        }
    }

    public Type_Gui5_Geonis_Network_Definitions loadNetworkDefinitions(AuthorizedProject authorizedProject, Type_Gui5_Qr gui5Qr) {
        return new NetworkDefinitionsBuilder(gui5Qr).getNetworkDefinitions();
    }
}
