/*
 * Builds the net trace definitions for a project. buildDefinitions creates an inner builder whose
 * constructor does all the work. It loads the project's configurations for connected finding, then
 * for disconnected finding. It resolves each list into type infos with NettraceTypeResolver and
 * converts each one with NettraceDefinitionConverter into a single shared definitions bean.
 * Connected definitions therefore come before disconnected ones in the result.
 */
package com.tormerel.gui5.nettrace;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Nettrace_Definition;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Nettrace_Definitions;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.config.project.Nettrace_Type_List;
import com.tormerel.core.connectivity.model.NettraceTypeInfo;
import com.tormerel.functions.impl.nettrace.config.NettraceConfig;
import com.tormerel.functions.impl.nettrace.config.NettraceConfigs;
import com.tormerel.functions.impl.nettrace.types.resolve.NettraceTypeResolver;
import com.tormerel.gui5.providers.BeanProvider;

import java.util.List;

public class NettraceDefinitionsFactory implements BeanProvider {

    @Override
    public Type_Gui5_Named_Bean createNamedBean(AuthorizedProject project, Type_Gui5_Qr qrNnb) {
        return buildDefinitions(project, qrNnb);
    }

    public Type_Gui5_Nettrace_Definitions buildDefinitions(AuthorizedProject project,
            Type_Gui5_Qr qrNnb) {
        // Each call creates a new builder, so no definitions carry over from one request to the
        // next.
        return new NettraceDefinitionsBuilder(project).getDefinitions();
    }

    private class NettraceDefinitionsBuilder {

        /**
         * The same bean collects the output of both addDefinitions calls, and getDefinitions
         * returns it unchanged.
         */
        private Type_Gui5_Nettrace_Definitions definitions = new Type_Gui5_Nettrace_Definitions();

        NettraceDefinitionsBuilder(AuthorizedProject project) {
            // The order of these two calls sets the order of the result: connected types first,
            // then disconnected types.
            addDefinitions(fetchConnectedTypes(project));
            addDefinitions(fetchDisconnectedTypes(project));
        }

        private void addDefinitions(List<NettraceConfig<?>> types) {
            // Each list goes to its own resolver, so this code does not merge or remove duplicates
            // between the connected and disconnected lists.
            for (NettraceTypeInfo type : new NettraceTypeResolver(types).resolve()) {
                definitions.getNettrace_Definitions().add(toNettraceDefinition(type));
            }
        }

        private List<NettraceConfig<?>> fetchConnectedTypes(AuthorizedProject project) {
            // The project's configurations are looked up through NettraceConfigs on each fetch,
            // and only entries of the requested type list are returned.
            return NettraceConfigs.forProject(project.getProject()).getConfigs(Nettrace_Type_List.FIND___CONNECTED);
        }

        private List<NettraceConfig<?>> fetchDisconnectedTypes(AuthorizedProject project) {
            return NettraceConfigs.forProject(project.getProject()).getConfigs(Nettrace_Type_List.FIND___DISCONNECTED);
        }

        private Type_Gui5_Nettrace_Definition toNettraceDefinition(NettraceTypeInfo type) {
            return NettraceDefinitionConverter.convert(type);
        }

        Type_Gui5_Nettrace_Definitions getDefinitions() {
            return definitions;
        }
    }
}
