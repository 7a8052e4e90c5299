/*
 * Builds the client-side list of extract templates from the extract configuration of the current
 * group project. createNamedBean hands off to createExtractTemplates, which resolves the
 * configuration, lets ExtractProfileProvider turn it into profiles, and copies each profile into a
 * Type_Gui5_Extract_Template. Templates come out in the order the provider returns them.
 */
package com.tormerel.gui5.extract;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Extract_Template;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Extract_Templates;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.check.tools.templates.extract.ExtractTemplates;
import com.tormerel.core.authorization.check.project.config.extract.ExtractTemplatesQuery;
import com.tormerel.core.connectivity.model.ExtractTemplateInfo;
import com.tormerel.gui5.print.ExtractProfileProvider;
import com.tormerel.gui5.providers.BeanProvider;

public class ExtractTemplatesFactory implements BeanProvider {

    @Override
    public Type_Gui5_Named_Bean createNamedBean(AuthorizedProject project, Type_Gui5_Qr qrNnb) {
        return createExtractTemplates(project, qrNnb);
    }

    public Type_Gui5_Extract_Templates createExtractTemplates(AuthorizedProject project,
            Type_Gui5_Qr qrNnb) {
        Type_Gui5_Extract_Templates extractTemplates = new Type_Gui5_Extract_Templates();
        // The configuration is resolved again on every call, so each request sees the authorizer's
        // current extract setup; a provider that returns no profiles yields an empty container,
        // not null.
        for (ExtractTemplateInfo extract_Template : new ExtractProfileProvider(loadExtractConfig()).getExtractProfiles()) {
            extractTemplates.getExtract_Templates().add(toExtractTemplate(extract_Template));
        }
        return extractTemplates;
    }

    private static ExtractTemplates loadExtractConfig() {
        // The query is resolved through the authorizer of the group project bound to the current
        // session, so this only works while a group project session is active.
        return GroupProjectSession.requireGroupProject().getAuthorizer().resolve(new ExtractTemplatesQuery());
    }

    private static Type_Gui5_Extract_Template toExtractTemplate(
            ExtractTemplateInfo extract_Template) {
        Type_Gui5_Extract_Template template =
                new Type_Gui5_Extract_Template();
        template.setLabel(extract_Template.getLabel());
        // The id is sent in its string form, so an id of 7 becomes the value "7".
        template.setValue(String.valueOf(extract_Template.getId()));
        template.setExtractFormats(extract_Template.getExtractFormats());
        template.setWidth(extract_Template.getWidth());
        template.setHeight(extract_Template.getHeight());
        template.setIsDefaultHires(extract_Template.isDefaultHires());
        return template;
    }
}
