/*
 * Builds the list of extract profile entries from an ExtractTemplates source. Templates are added
 * first, each as a plain or a distinct entry depending on whether another template shares its
 * identifier, and then every extract function is appended. A null source yields an empty list with
 * nothing reported. A non-null source that contributes no entry sets a user message on the
 * session's request context, when one exists, and writes a log entry.
 */
package com.tormerel.gui5.print;

import com.tormerel.core.authorization.check.tools.templates.extract.ExtractTemplates;
import com.tormerel.core.connectivity.items.ExtractTemplateInfo;
import com.tormerel.core.connectivity.items.impl.ExtractFunctionInfos;
import com.tormerel.core.connectivity.items.impl.ExtractTemplateInfos;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.registry.PrintTemplateRegistry;
import com.tormerel.functions.impl.print.extract.ExtractFunction;
import com.tormerel.functions.impl.print.extract.ExtractTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;

/**
 * Provides (i.e. creates) the list of export (extract) profiles of the project.
 */
public class ExtractProfileProvider {
    /**
     * May be null, in which case getExtractProfiles returns a new empty list.
     */
    private final ExtractTemplates source;

    public ExtractProfileProvider(ExtractTemplates source) {
        this.source = source;
    }

    public List<ExtractTemplateInfo> getExtractProfiles() {
        if (this.source == null) {
            return new ArrayList<>();
        }
        PrintTemplateRegistry<ExtractTemplate> templates = this.source.getTemplateList();
        PrintTemplateRegistry<ExtractFunction> functions = this.source.getFunctionList();

        // Template entries always come before function entries in the returned list.
        List<ExtractTemplateInfo> profiles = new ArrayList<>();
        addTemplateProfiles(templates, profiles);
        addAlternateProfiles(functions, profiles);
        if (profiles.isEmpty()) {
            reportNoProfiles();
        }

        return profiles;
    }

    private static void addTemplateProfiles(PrintTemplateRegistry<ExtractTemplate> templates,
            List<ExtractTemplateInfo> profiles) {
        // A null or empty registry adds nothing, and the list then depends on the functions alone.
        if (templates != null && !templates.isEmpty()) {
            for (ExtractTemplate template : templates) {
                // templates sharing an identifier need distinguishable entries
                if (countByIdentifier(templates, template.getIdentifier()) > 1L) {
                    profiles.add(ExtractTemplateInfos.createDistinct(template));
                    continue;
                }
                profiles.add(ExtractTemplateInfos.create(template));
            }
        }
    }

    /**
     * Streams the whole registry and counts the templates whose identifier equals the given one.
     * The template being checked counts too, so any identifier taken from the registry gives at
     * least one. Each template's identifier must be non-null here. Since it runs once per
     * template, building the list takes time quadratic in the registry size.
     */
    private static long countByIdentifier(PrintTemplateRegistry<ExtractTemplate> templates, String identifier) {
        return StreamSupport.stream(templates.spliterator(), false)
                .filter(template -> template.getIdentifier().equals(identifier)).count();
    }

    private static void addAlternateProfiles(PrintTemplateRegistry<ExtractFunction> functions,
            List<ExtractTemplateInfo> profiles) {
        // Functions are never checked for shared identifiers and each one gets a plain entry.
        if (functions != null && !functions.isEmpty()) {
            for (ExtractFunction function : functions) {
                profiles.add(ExtractFunctionInfos.create(function));
            }
        }
    }

    private static void reportNoProfiles() {
        // When no request context is bound to the session, only the log entry is written.
        if (RequestContext.getInstanceFromSession() != null) {
            RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.INVALID_EXTRACT_CONFIGURATION);
        }

        ThrowableUtil.log(Logs.GEOSERVER, "no export (extract) profiles (templates) available in the project", null);
    }
}
