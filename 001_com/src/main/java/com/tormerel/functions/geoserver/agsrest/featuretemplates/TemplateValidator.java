/*
 * Checks one feature template's prototype attributes against a service layer and an edit layer,
 * and converts each accepted value into the edit field's type. validate walks the attributes in
 * order and stops at the first one that disqualifies the template. Accepted values are collected
 * in values, keyed by attribute name, which getValues exposes.
 */
package com.tormerel.functions.geoserver.agsrest.featuretemplates;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Kv_Value;
import com.tormerel.comm.beans.esri.Feature_Template;
import com.tormerel.comm.json.JSONFieldKeyValue;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.FeatureLayerField;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.TypeCheckedRecord;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;

import java.util.HashMap;
import java.util.Map;

public class TemplateValidator {
    private Feature_Template template;
    /**
     * Filled by validate; entries for attributes before a failing one stay in the map, so it is
     * only complete after validate returned true.
     */
    private final Map<String, Object> values = new HashMap<>();

    public TemplateValidator(Feature_Template template) {
        this.template = template;
    }

    /**
     * @param layer    the layer matching the template
     * @param editable the layer in webOffice we want to validate the template against
     */
    public <T extends ServiceType> boolean validate(FeatureLayerRest layer, EditLayer<T> editable, TimedAction timer) {
        if (timer.isEnabled()) {
            timer.record("validating Feature Template named \"" + getTemplateName() + "\" on layer \"" + layer.getName() + "\"");

            timer.record("validating template attributes:");
        }

        for (Type_Kv kv : template.getPrototype().getAttributes().getKvs()) {
            final String key = kv.getKey();
            final Type_Kv_Value v = kv.getValue();
            if (timer.isEnabled())
                timer.addEntry(key, String.valueOf(kv.getValue()));


            // Attributes the layer reports as its shape field are skipped without any further
            // check.
            if (layer.isShapeField(key))
                continue;

            FeatureLayerField field = layer.getColumn(key);
            // An attribute with no matching column on the service layer rejects the whole
            // template.
            if (field == null) {
                if (timer.isEnabled())
                    timer.recordNested("no field named \"" + key + "\" found on layer");
                return false;
            }
            if (timer.isEnabled())
                timer.recordNested("type from layer: " + field.getFieldType());

            final String templateValue = JSONFieldKeyValue.parseValueAsString(v);

            try {
                EditInputField editField = editable.getEditFieldByName(key);

                if (editField == null) {
                    // if the value is not null or <NULL> we ignore the template, the field does not exist in webOffice
                    if (templateValue != null && !"<NULL>".equals(templateValue))
                        ThrowableUtil.logDebug(Logs.FUNCTIONS_EDITING, "ignoring template \"" + template.getName() + "\" (contains a field \"" + key + "\" that does not correspond to an EditField)", null);
                    else
                        continue;
                    // Example: an attribute STATUS with value <NULL> and no EditField is skipped
                    // by the continue above, while STATUS with value open reaches this return and
                    // rejects the template.
                    return false;
                }
                // Any default value on the edit field rejects the template, even when the
                // template's value equals that default.
                if (editField.getDefaultValue() != null) {
                    if (timer.isEnabled()) {
                        timer.recordNested("WO default value for field: \"" + key + "\": " + editField.getDefaultValue());
                    }
                    ThrowableUtil.logDebug(Logs.FUNCTIONS_EDITING, "feature template validation failed, field named: \"" + key + "\" has a default value defined in WebOffice, template \"" + getTemplateName() + "\" ignored", null);
                    return false;
                }

                // Two-step conversion: the string is first typed according to the service column,
                // then converted by the edit field; if either step throws, the catch below rejects
                // the template.
                Object convertedValue = editField.convertValue(TypeCheckedRecord.convertValue(field, templateValue), null);
                values.put(key, convertedValue);
            } catch (Exception e) {
                ThrowableUtil.logDebug(Logs.FUNCTIONS_EDITING, "ignoring feature template \"" + template.getName() + "\" (failed to validate feature template, field named: \"" + key + "\" value: \"" + templateValue + "\")", e);
                return false;
            }
        }
        return true;
    }

    /**
     * @return the name of the template
     */
    public String getTemplateName() {
        return template.getName();
    }

    /**
     * @return the description of the template
     */
    public String getTemplateDescription() {
        return template.getDescription();
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
