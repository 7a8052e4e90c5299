/*
 * Models one printable field tied to a layout task. Its text comes from a chain of sources: an
 * explicit value, a resource bundle, a translated fallback caption, then the layout task itself.
 * reset validates the explicit value and every bundle default once, and throws when any of them
 * would not print correctly. The position, type and page getters delegate to the task, so they
 * need a non-null task even though the constructor accepts null. Subclasses override resolveText
 * to supply computed text and keep the rest.
 */
package com.tormerel.functions.impl.print.elements;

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
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.geoserver.tasks.ToolprintCaption;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.output.OutputJob;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BasePrintField implements ElementContainer {

    /**
     * Layout element the field prints into; when it is null, getName returns null and resolveText
     * skips the last source.
     */
    protected final PrintTask layoutField;
    protected final RESOURCE_BUNDLE resourceBundle;
    /**
     * Explicit text that resolveText checks first; reset validates it as input defined in user
     * management.
     */
    protected String value;
    protected final ToolprintCaption fallbackSource;
    /**
     * Guards reset so validation runs at most once; the protected constructor can pass true to
     * skip validation entirely.
     */
    protected boolean initialized = false;
    protected boolean visible = true;

    public BasePrintField(final PrintTask layoutField,
                          final RESOURCE_BUNDLE printField,
                          final String fallbackValue,
                          final ToolprintCaption fallbackSource) {
        super();
        this.layoutField = layoutField;
        resourceBundle = printField;
        this.fallbackSource = fallbackSource;
        this.value = fallbackValue;
    }

    /**
     * Lets subclasses preset both flags; passing initialized=true makes reset return at once, so
     * no value is validated.
     */
    protected BasePrintField(final PrintTask layoutField,
                             final RESOURCE_BUNDLE printField,
                             final String fallbackValue,
                             final ToolprintCaption fallbackSource,
                             final boolean initialized,
                             final boolean visible) {
        this(layoutField, printField, fallbackValue, fallbackSource);
        this.initialized = initialized;
        this.visible = visible;
    }

    @Override
    public void reset() {
        if (initialized) {
            return;
        }
        // Set before validating, so a value that throws is not re-checked by a later reset call.
        initialized = true;
        if (!Objects.isVoid(value)) {
            validateValue(value, true);
        }
        if (resourceBundle != null) {
            for (final RESOURCE_Config defaultValue : resourceBundle.getRESOURCES()) {
                // Each bundle default is checked without the user-management wording; the first
                // invalid one throws and ends the loop.
                validateValue(defaultValue.getValue(), false);
            }
        }
    }

    /**
     * Collects every problem into one message instead of stopping at the first one, then throws
     * UncheckedException with PRINT_FIELD_VALUE_INVALID. A null value passes.
     */
    private void validateValue(final String value, final boolean fromUserManagement) {
        if (value == null) {
            return;
        }
        String v = value;
        final StringBuilder error = new StringBuilder();
        // checks for the escaped "\n" sequence used as line break marker in print fields
        if (v.contains("\\n")) {
            error.append(FileUtil.LINE_SEPARATOR).append(
                    "- new line characters are not allowed in a field that the user can modify.");
            v = v.replaceAll("\\n", " ");
        }
        // The length limit is the task's getPosition(): with a limit of 10, an 11-character value
        // fails. The check measures v, the copy after the replacement above.
        if (layoutField != null && v.length() > layoutField.getPosition()) {
            error.append(FileUtil.LINE_SEPARATOR).append("- it exceeds the maximal size defined in the layout (")
                    .append(layoutField.getPosition()).append(").");
        }
        if (error.length() > 0) {
            // The message quotes the original value rather than the adjusted copy, names the
            // template field when there is one, and adds one line per problem.
            final StringBuilder message = new StringBuilder().append("The value \"").append(value);
            if (layoutField != null) {
                message.append("\" (template field ").append(layoutField.getName()).append(") ");
            } else {
                message.append("\" ");
            }
            if (fromUserManagement) {
                message.append("defined in UserManagement ");
            }
            message.append("can not be correctly printed because:").append(error);
            throw new UncheckedException(message.toString(), null, LOG_ERROR_CODE.PRINT_FIELD_VALUE_INVALID);
        }
    }

    protected RESOURCE_BUNDLE getResourceBundle() {
        return resourceBundle;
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
     * Needs a non-null layout task and asks it for the caption of this job.
     */
    public String getLayoutValue(final PlotPrintJob printJob) {
        return layoutField.getCaption(printJob);
    }

    @Override
    public String getValueFor(final PlotPrintJob printJob, final PolygonFeature polygonFeature) {
        return resolveText(printJob);
    }

    /**
     * Returns the first non-blank source in this order: explicit value, resolved bundle,
     * translated fallback caption, layout task value. Only the first two go through
     * replaceNonPrintable. With no source at all, the result is the four-letter string "null", not
     * a null reference.
     */
    public String resolveText(final PlotPrintJob printJob) {
        if (StringUtils.isNotBlank(value)) {
            return TextUtil.replaceNonPrintable(value);
        }
        if (resourceBundle != null) {
            final String result = TextUtil2.resolve(resourceBundle);
            if (StringUtils.isNotBlank(result)) {
                return TextUtil.replaceNonPrintable(result);
            }
        }
        if (fallbackSource != null) {
            // Looks up the fallback key in the current language; the true flag and the empty
            // argument array are passed on to Messages unchanged.
            return Messages.getInstance().getMessage(Language.getCurrent(), fallbackSource.getValue(), true,
                    new Object[0]);
        }
        if (layoutField != null) {
            return layoutField.getValue(printJob);
        }
        return "null";
    }

    @Override
    public List<BasePrintField> getItems() {
        // A plain field is its own only item.
        return Collections.singletonList(this);
    }

    public void setVisible(final boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isEnabled() {
        return visible;
    }

    /**
     * This getter and the three below delegate to the layout task, so each needs a field built
     * with a non-null task.
     */
    @Override
    public int getPosition() {
        return layoutField.getPosition();
    }

    @Override
    public ElementTypeMapping getElementType() {
        return layoutField.getElementType();
    }

    @Override
    public int getPageWidth() {
        return layoutField.getPageWidth();
    }

    @Override
    public int getPageHeight() {
        return layoutField.getPageHeight();
    }

    @Override
    public String toString() {
        return "Basic project print field. Id: " + getName();
    }

    @Override
    public String getValueFor(final OutputJob outputJob) {
        // The cast accepts only a PlotPrintJob; any other OutputJob throws ClassCastException.
        return resolveText((PlotPrintJob) outputJob);
    }

    @Override
    public String resolveValue(final OutputJob outputJob) {
        // resolveValue yields the layout caption, while getValueFor yields the resolved field
        // text.
        return getLayoutValue((PlotPrintJob) outputJob);
    }
}
