/*
 * Builds the client-side list of extract templates from the export profiles that ExportProfiles
 * supplies. provide delegates to buildExtractTemplates, which converts each profile in list order
 * with buildExtractTemplate and collects the results. Neither the session nor the request is read,
 * so the output depends only on the profiles returned.
 */
package com.tormerel.gui5.namedbeans;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Extract_Template;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Extract_Templates;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.elements.ImageElement;
import com.tormerel.gui5.selection.ExportProfiles;

import java.util.List;

public class ExtractTemplatesProvider implements NamedBeanProvider {
    @Override
    public Type_Gui5_Named_Bean provide(final ProjectSession projectSession, final Type_Gui5_Qr qr) {
        return buildExtractTemplates(projectSession, qr);
    }

    // -- Construction  ---------------------------------------------------

    public Type_Gui5_Extract_Templates buildExtractTemplates(final ProjectSession projectSession, final Type_Gui5_Qr qr) {
        final Type_Gui5_Extract_Templates ret = new Type_Gui5_Extract_Templates();
        // An empty profile list produces a bean with no templates rather than null.
        final List<ImageElement> exportProfiles = ExportProfiles.getExportProfiles();
        for (ImageElement exportProfile : exportProfiles) {
            ret.getExtract_Templates().add(buildExtractTemplate(exportProfile));
        }
        return ret;
    }

    private static Type_Gui5_Extract_Template buildExtractTemplate(final ImageElement imageElement) {
        final Type_Gui5_Extract_Template ret = new Type_Gui5_Extract_Template();
        ret.setLabel(imageElement.getLabel2());
        // The value is turned into text with String.valueOf, so a non-string value reaches the
        // client as its string form.
        ret.setValue(String.valueOf(imageElement.getValue2()));
        ret.setExtractFormats(imageElement.getExtractFormats());
        ret.setWidth(imageElement.getWidth());
        ret.setHeight(imageElement.getHeight());
        ret.setIsDefaultHires(imageElement.isDefaultHires());
        return ret;
    }
}
