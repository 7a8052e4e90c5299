/*
 * Produces the label tool settings for multi-feature labelling. The mapping from TOOL_LABEL_Config
 * to the Type_Gui5_Tool_Label matches the free-label handler line for line. Only the declared
 * dependencies differ, swapping the free-label layers for the multi-feature label layers while
 * keeping the free-label styles.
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

public class MultiFeatureLabelToolHandler implements QrProcessor {

    @Override
    public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
        Set<NamedBeanId> result = new HashSet<>();
        result.add(NamedBeanId.FREELABEL_STYLES);
        // This layer bean id is the one difference from the free-label handler's dependency set.
        result.add(NamedBeanId.LAYERS_MULTIFEATURELABEL);
        return result;
    }

    @Override
    public Type_Gui5_Qr prepare(Gui5Page page, Type_Gui5_Qr qr, List namedBeans) {
        return new Type_Gui5_Qr();
    }

    public Type_Gui5_Tool_Label createMultiFeatureLabel(Gui5Page page, Type_Gui5_Qr qr, List<Type_Gui5_Named_Bean> namedBeans) {
        Type_Gui5_Tool_Label result = new Type_Gui5_Tool_Label();

        TOOL_LABEL_Config config = ProjectSession.getCurrent().getProject().getConfig(TOOL_LABEL_Config.class);
        // A missing config does not stop the request: default-constructed values are used and the
        // case is only logged at debug level.
        if (config == null) {
            config = new TOOL_LABEL_Config();
            Logs.CONFIG.debug("The TOOL_LABEL_CONFIG.class could not be found in the Project gotten from Session but the Tool Handler was still called, it could be that the config is broken or somebody is sending modified requests to the app.");
        }
        // The default layer id comes from the same free-label lookup keyed on the config class,
        // exactly as in the plain label tool.
        String standardLayerId = MapStateBuilder.findDefaultFreeLabelLayerId(TOOL_LABEL_Config.class);
        result.setStandard_Layer_Id(standardLayerId);
        result.setShow_Field_Dialog(config.isShow_Fields_Dialog());
        result.setShow_Style_Dialog(config.isShow_Styles_Dialog());
        result.setSeparator(config.getLabel_Splitter());
        result.setUse_Field_Names(config.isUse_Fieldnames());
        // The abbreviated Multi_Ly_Sel getter feeds the multi-layer labelling flag, so a change to
        // either side must keep this pairing.
        result.setMulti_Layer_Labeling(config.isMulti_Ly_Sel());
        result.getNamed_Beans().addAll(namedBeans);

        return result;
    }

    @Override
    public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr qr, List namedBeans) {
        return createMultiFeatureLabel(page, qr, namedBeans);
    }
}
