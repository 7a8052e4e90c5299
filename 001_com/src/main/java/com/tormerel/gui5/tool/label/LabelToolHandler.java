/*
 * Builds the settings bean for the free-label tool. getDependencies asks for the free-label styles
 * and layers, and execute turns the current project's TOOL_LABEL_Config into dialog, separator and
 * layering flags on a Type_Gui5_Tool_Label. The config is read from the session-bound project at
 * call time, so the handler keeps no state of its own between requests.
 */
package com.tormerel.gui5.tool.label;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Tool_Label;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_LABEL_Config;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;
import com.tormerel.gui5.selection.MapStateBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LabelToolHandler implements QrProcessor {

    @Override
    public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
        Set<NamedBeanId> result = new HashSet<>();
        result.add(NamedBeanId.FREELABEL_STYLES);
        result.add(NamedBeanId.LAYERS_FREELABEL);
        return result;
    }

    @Override
    public Type_Gui5_Qr prepare(Gui5Page page, Type_Gui5_Qr qr, List namedBeans) {
        // The prepared query is a fresh empty bean regardless of the incoming query or beans.
        return new Type_Gui5_Qr();
    }

    public Type_Gui5_Tool_Label createLabel(Gui5Page page, Type_Gui5_Qr qr, List<Type_Gui5_Named_Bean> namedBeans) {
        Type_Gui5_Tool_Label result = new Type_Gui5_Tool_Label();

        TOOL_LABEL_Config config = ProjectSession.getCurrent().getProject().getConfig(TOOL_LABEL_Config.class);
        // Without a project config the handler still answers, using the values of a freshly
        // constructed config, and only logs the case at debug level.
        if (config == null) {
            config = new TOOL_LABEL_Config();
            Logs.CONFIG.debug("The TOOL_LABEL_CONFIG.class could not be found in the Project gotten from Session but the Tool Handler was still called, it could be that the config is broken or somebody is sending modified requests to the app.");
        }
        // The default layer id is looked up by the config class, not by the config instance loaded
        // above.
        String standardLayerId = MapStateBuilder.findDefaultFreeLabelLayerId(TOOL_LABEL_Config.class);
        result.setStandard_Layer_Id(standardLayerId);
        result.setShow_Field_Dialog(config.isShow_Fields_Dialog());
        result.setShow_Style_Dialog(config.isShow_Styles_Dialog());
        result.setSeparator(config.getLabel_Splitter());
        result.setUse_Field_Names(config.isUse_Fieldnames());
        result.setMulti_Layer_Labeling(config.isMulti_Ly_Sel());
        // The resolved named beans are appended after the flags are set, so the caller's styles
        // and layers travel in the same response as the tool settings.
        result.getNamed_Beans().addAll(namedBeans);

        return result;
    }

    @Override
    public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr qr, List namedBeans) {
        return createLabel(page, qr, namedBeans);
    }
}
