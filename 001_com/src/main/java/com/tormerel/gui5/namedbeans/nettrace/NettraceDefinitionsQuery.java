/*
 * Answers a named-bean request with the project's net-trace analyses that find connected or
 * disconnected parts. provide delegates to queryNettraces, which creates a new builder. Its
 * constructor fetches each group of analyses from the project's registry, lets
 * NettraceButtonLabelProvider turn them into analysis elements, and maps each element through
 * NettraceDefinitionMapper into one shared definitions bean.
 */
package com.tormerel.gui5.namedbeans.nettrace;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Nettrace_Definition;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Nettrace_Definitions;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.Nettrace_Type_List;
import com.tormerel.core.connectivity.elements.AnalysisElement;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysisRegistry;
import com.tormerel.functions.impl.nettrace.labels.NettraceButtonLabelProvider;
import com.tormerel.gui5.namedbeans.NamedBeanProvider;

import java.util.List;

public class NettraceDefinitionsQuery implements NamedBeanProvider
{
    public Type_Gui5_Nettrace_Definitions queryNettraces(ProjectSession project, Type_Gui5_Qr query)
    {
        return new NettraceBuilder(project).getDefinitions();
    }

    private class NettraceBuilder
    {
        private Type_Gui5_Nettrace_Definitions definitions = new Type_Gui5_Nettrace_Definitions();

        NettraceBuilder(ProjectSession session)
        {
            // Connected analyses are added before disconnected ones, so the result lists them in
            // that order.
            addEntries(findConnected(session));
            addEntries(findDisconnected(session));
        }

        private void addEntries(List<NettraceAnalysis<?>> analyses)
        {
            // A new label provider is built for each group, so elements for connected and
            // disconnected analyses are produced separately.
            for (AnalysisElement entry : new NettraceButtonLabelProvider(analyses).buildResults())
            {
                this.definitions.getNettrace_Definitions().add(toDefinition(entry));
            }
        }

        private List<NettraceAnalysis<?>> findConnected(ProjectSession session)
        {
            // The registry is looked up for the passed session's project; findDisconnected does
            // the same for the other analysis type.
            return NettraceAnalysisRegistry.of(session.getProject()).getAnalysesOfType(Nettrace_Type_List.FIND___CONNECTED);
        }

        private List<NettraceAnalysis<?>> findDisconnected(ProjectSession session)
        {
            return NettraceAnalysisRegistry.of(session.getProject()).getAnalysesOfType(Nettrace_Type_List.FIND___DISCONNECTED);
        }

        private Type_Gui5_Nettrace_Definition toDefinition(AnalysisElement entry)
        {
            return NettraceDefinitionMapper.toDefinition(entry);
        }

        Type_Gui5_Nettrace_Definitions getDefinitions()
        {
            return this.definitions;
        }
    }

    @Override
    public Type_Gui5_Named_Bean provide(ProjectSession project, Type_Gui5_Qr query)
    {
        return queryNettraces(project, query);
    }
}
