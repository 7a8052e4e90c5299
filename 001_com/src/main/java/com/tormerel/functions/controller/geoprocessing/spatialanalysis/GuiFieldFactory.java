/*
 * Turns GpParameter2 parameters and field groups into GUI field beans. createFieldGroup copies the
 * group's identifier, mandatory flag, labels and minimum count, then adds one input field per
 * child parameter built by createInputField. Each input field is a visible select control whose
 * options come from the parameter's choices, if it has any. Parameters that also implement
 * DependentChoices get options carrying a mapped value and the ids of the fields that depend on
 * them. Labels of "null" choices follow the project's show-null setting.
 */
package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Input_Control_Type;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Array_Of_Field_Groups;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Dependency_Multi_Choice;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Dependent_Input_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Input_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Multi_Choice;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Factory for creating {@link Type_Gui5_Array_Of_Field_Groups}s from {@link FieldGroup}s.
 */
public class GuiFieldFactory {

    private GuiFieldFactory() {
        // Must not instantiate
    }

    /**
     * Create a {@link Type_Gui5_Array_Of_Field_Groups} for its corresponding {@link FieldGroup}.
     * Will iterate over all {@link GpParameter2}s and create a {@link Type_Gui5_Input_Field} for each.
     */
    public static Type_Gui5_Array_Of_Field_Groups createFieldGroup(final FieldGroup group) {
        final Type_Gui5_Array_Of_Field_Groups result = new Type_Gui5_Array_Of_Field_Groups();
        result.setId_Field(group.getIdentifier());
        result.setIs_Mandatory(group.isRequired());
        result.setId_Field(group.getIdentifier());
        result.setAlias(group.getDisplayName());
        result.setDescription(group.getDescription());
        result.setType(Enum_Gui5_Input_Control_Type.FIELDGROUP);
        result.setMinCount(group.getMinCount());
        // Children keep the order in which streamLayers yields them, and each one needs a current
        // project session inside createInputField.
        group.streamLayers()
                .map(GuiFieldFactory::createInputField)
                .forEach(result.getFields()::add);
        return result;
    }

    /**
     * Create a new {@link Type_Gui5_Input_Field} using the given {@link GpParameter2}.
     */
    public static Type_Gui5_Input_Field createInputField(final GpParameter2 param) {
        // Needs a current project session; the defaults config is read once per field and used
        // only for the null-label setting.
        final DEFAULTS_WEBGIS_Config defConf = ProjectSession
                .getCurrent()
                .getProject()
                .getConfig(DEFAULTS_WEBGIS_Config.class);

        final Type_Gui5_Input_Field field = new Type_Gui5_Input_Field();
        field.setIs_Mandatory(param.isRequired());
        field.setId_Field(param.getIdentifier());
        field.setAlias(param.getDisplayName());
        field.setDescription(param.getDescription());
        // The type is set before choices are applied, so a parameter without choices still becomes
        // a select field.
        field.setType(Enum_Gui5_Input_Control_Type.SELECT);

        applyChoices(param, field, defConf);
        field.setIs_Hidden(false);
        return field;
    }

    private static void applyChoices(final GpParameter2 param, final Type_Gui5_Input_Field field, final DEFAULTS_WEBGIS_Config defConf) {
        // Apply choices / options
        final List<String> choices = param.getChoices();
        // A null or empty choice list leaves the field with no options.
        if (choices != null && !choices.isEmpty()) {
            field.setType(Enum_Gui5_Input_Control_Type.SELECT);
            // Dependency options take their value from toValue, which may differ from the label.
            // Plain options use the label itself as the value.
            if (param instanceof DependentChoices) {
                field.getValues().addAll(
                        toDependencyChoices(
                                choices,
                                (DependentChoices) param,
                                defConf.isShow_Null_Values()));
            } else {
                field.getValues().addAll(
                        toChoices(
                                choices,
                                defConf.isShow_Null_Values()));
            }
        }
    }

    private static Collection<Type_Gui5_Dependency_Multi_Choice> toDependencyChoices(
            final List<String> chs, final DependentChoices parent, final boolean showNulls) {
        return chs.stream()
                .map(e -> toDependencyChoice(e, parent, showNulls))
                .collect(Collectors.toList());
    }

    private static List<Type_Gui5_Multi_Choice> toChoices(final List<String> chs, final boolean showNulls) {
        return chs.stream()
                .map(e -> toChoice(e, showNulls))
                .collect(Collectors.toList());
    }

    private static Type_Gui5_Dependency_Multi_Choice toDependencyChoice(final String ch, final DependentChoices parent, final boolean showNulls) {
        final Type_Gui5_Dependency_Multi_Choice choice = new Type_Gui5_Dependency_Multi_Choice();
        // For example, for a decorator listing layer "Roads" with id "12", the label is "Roads"
        // and the value is "12".
        choice.setLabel(displayLabel(ch, showNulls));
        choice.setValue(parent.toValue(ch));
        // Each Choice the parent returns for this label becomes one dependent field, identified by
        // the Choice's value.
        choice.getDependencies().addAll(toDependentFields(ch, parent));
        return choice;
    }

    private static Type_Gui5_Multi_Choice toChoice(final String ch, final boolean showNulls) {
        final Type_Gui5_Multi_Choice choice = new Type_Gui5_Multi_Choice();
        choice.setLabel(displayLabel(ch, showNulls));
        choice.setValue(ch);
        return choice;
    }

    /**
     * Any casing of "null" matches. When null values are hidden, the label becomes a single space
     * while the submitted value keeps the original text.
     */
    private static String displayLabel(final String ch, final boolean showNulls) {
        String label = ch;
        if ("null".equalsIgnoreCase(ch)) {
            label = showNulls ? ch : " ";
        }
        return label;
    }

    private static Collection<Type_Gui5_Dependent_Input_Field> toDependentFields(final String value, final DependentChoices choices) {
        return choices.getChoices(value).stream()
                .map(GuiFieldFactory::toDependentField)
                .collect(Collectors.toList());
    }

    /**
     * Only the field id is filled in on the dependent field.
     */
    private static Type_Gui5_Dependent_Input_Field toDependentField(final Choice choice) {
        final Type_Gui5_Dependent_Input_Field dep = new Type_Gui5_Dependent_Input_Field();
        dep.setId_Field(choice.getValue());
        return dep;
    }

}
