/*
 * Holds one configurable print text bound to a layout element and resolves what is printed into
 * it. getFieldValue and getCaption each walk a fixed precedence chain, from explicit text through
 * resource bundles and message keys down to the layout element itself. validate checks the
 * explicit value and each resource entry against the element's length limit and gathers all
 * reasons into one UncheckedException. The size and type getters delegate to the layout element.
 */
package com.tormerel.functions.impl.esriprint;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.RESOURCE_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.geoserver.tasks.ToolprintCaption;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTask;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.region.PolygonFeature;

import org.apache.commons.lang3.StringUtils;

/**
 * For more details see {@link PrintField}.
 */
public class BasicPrintField implements PrintField {

    /**
     * Layout element the field fills; its getPosition is used as the maximum text length. When
     * null, getName returns null and both value chains end in the literal text "null".
     */
    protected final EsriPrintTask layoutField;

    protected final RESOURCE_BUNDLE resources;

    protected final ToolprintCaption defaultSource;

    protected final RESOURCE_BUNDLE valueBundle;

    protected final ToolprintCaption fallbackSource;

    /**
     * Explicit text; when not blank it wins over every other source in getFieldValue.
     */
    protected String value;

    /**
     * Becomes true on the first validate call, so validation runs at most once per instance.
     */
    protected boolean validated;

    protected boolean visible;

    public BasicPrintField(EsriPrintTask layoutField, RESOURCE_BUNDLE resources, String value,
                           ToolprintCaption defaultSource, RESOURCE_BUNDLE valueBundle, ToolprintCaption fallbackSource) {
        this.layoutField = layoutField;
        this.resources = resources;
        this.defaultSource = defaultSource;
        this.value = value;
        this.valueBundle = valueBundle;
        this.fallbackSource = fallbackSource;
        this.validated = false;
        this.visible = true;
    }

    /**
     * Keeps validated and visible, so a field wrapped by the title or author subclass is not
     * validated a second time.
     */
    public BasicPrintField(BasicPrintField field) {
        this(field.layoutField, field.resources, field.value, field.defaultSource, field.valueBundle,
                field.fallbackSource);
        this.validated = field.validated;
        this.visible = field.visible;
    }

    @Override
    public void validate() {
        if (validated) {
            return;
        }
        // Set before checking, so a failing value throws only on the first call; later calls
        // return at once.
        validated = true;
        if (!Objects.isVoid(value)) {
            // Only the explicit value is reported as defined in UserManagement; resource entries
            // are checked with userDefined false.
            validateValue(value, true);
        }
        if (resources != null) {
            for (RESOURCE_Config item : resources.getRESOURCES()) {
                validateValue(item.getValue(), false);
            }
        }
    }

    private void validateValue(String value2, boolean userDefined) {
        if (value2 == null) {
            return;
        }
        String value3 = value2;
        StringBuilder errorMessage = new StringBuilder();
        // Reasons are collected first so one exception lists every problem, e.g. a value with a
        // new line sequence that is also too long yields two reason lines.
        if (value3.contains("\\n")) {
            errorMessage.append(FileUtil.LINE_SEPARATOR)
                    .append("- new line characters are not allowed in a field that the user can modify.");
            value3 = value3.replaceAll("\\n", " ");
        }
        // Example: with a layout limit of 20, a 25 character value fails; the length is taken from
        // value3, after the replacement above.
        if (layoutField != null && value3.length() > layoutField.getPosition()) {
            errorMessage.append(FileUtil.LINE_SEPARATOR)
                    .append("- it exceeds the maximal size defined in the layout (").append(layoutField.getPosition())
                    .append(").");
        }
        if (errorMessage.length() > 0) {
            StringBuilder err = new StringBuilder("The value \"");
            err.append(value2);
            if (layoutField != null) {
                err.append("\" (template field ");
                err.append(layoutField.getName()).append(") ");
            } else {
                err.append("\" ");
            }
            if (userDefined) {
                err.append("defined in UserManagement ");
            }
            err.append("can not be correctly printed because:").append(errorMessage);
            throw new UncheckedException(err.toString(), null, LOG_ERROR_CODE.PRINT_FIELD_VALUE_INVALID);
        }
    }

    protected RESOURCE_BUNDLE getResources() {
        return resources;
    }

    @Override
    public String getName() {
        if (layoutField != null) {
            return layoutField.getName();
        } else {
            return null;
        }
    }

    /**
     * Caption chain: non-blank value bundle text, then the fallback key's message in the current
     * language, then the layout element's caption, then "null". A fallback key wins over the
     * layout element even when its message is empty.
     */
    public String getCaption(EsriPrintExport parent) {
        if (valueBundle != null) {
            String sourceValue = TextUtil2.getText(valueBundle);
            if (StringUtils.isNotBlank(sourceValue)) {
                return TextUtil.replaceNonPrintable(sourceValue);
            }
        }
        if (fallbackSource != null) {
            return Messages.getInstance().getMessage(Language.getCurrent(), fallbackSource.getValue(), true);
        }
        if (layoutField != null) {
            return layoutField.getCaption(parent);
        } else {
            return "null";
        }
    }

    /**
     * The feature is ignored; each area gets the job-wide value.
     */
    @Override
    public String getFeatureValue(EsriPrintExport parent, PolygonFeature feature) {
        return getFieldValue(parent);
    }

    /**
     * Same shape as getCaption: explicit value, then resource bundle text, each only when not
     * blank and with non-printable characters replaced, then the default key's message, then the
     * layout element's value, then "null".
     */
    public String getFieldValue(EsriPrintExport parent) {
        if (StringUtils.isNotBlank(value)) {
            return TextUtil.replaceNonPrintable(value);
        }
        if (resources != null) {
            String fieldValue = TextUtil2.getText(resources);
            if (StringUtils.isNotBlank(fieldValue)) {
                return TextUtil.replaceNonPrintable(fieldValue);
            }
        }
        if (defaultSource != null) {
            return Messages.getInstance().getMessage(Language.getCurrent(),
                    defaultSource.getValue(), true);
        }
        if (layoutField != null) {
            return layoutField.getValue(parent);
        } else {
            return "null";
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    /**
     * These getters need a non-null layoutField.
     */
    @Override
    public int getMaxLength() {
        return layoutField.getPosition();
    }

    @Override
    public ElementTypeMapping getType() {
        return layoutField.getElementType();
    }

    @Override
    public int getWidth() {
        return layoutField.getWidth();
    }

    @Override
    public int getHeight() {
        return layoutField.getHeight();
    }

    @Override
    public String toString() {
        return "Basic project print field. Id: " + getName();
    }

    /**
     * The job must be an EsriPrintExport; the cast fails for any other OutputJob.
     */
    @Override
    public String getJobFieldValue(OutputJob job) {
        return getFieldValue((EsriPrintExport) job);
    }

    @Override
    public String getJobValue(OutputJob job) {
        return getCaption((EsriPrintExport) job);
    }

}
