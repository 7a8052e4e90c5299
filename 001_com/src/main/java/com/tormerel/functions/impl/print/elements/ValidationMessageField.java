package com.tormerel.functions.impl.print.elements;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.language.Language;
import com.tormerel.functions.geoserver.entity.GeometryServiceType;
import com.tormerel.functions.geoserver.entity.PlainServiceType;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.CopyrightText;
import com.tormerel.functions.impl.decoration.annotation.CopyrightImage;
import com.tormerel.functions.impl.output.OutputJob;

import java.util.Set;

public class ValidationMessageField extends BasePrintField {

    public ValidationMessageField(final PrintTask layoutField) {
        super(layoutField, null, null, null);
    }

    @Override
    public String resolveText(final PlotPrintJob printJob) {
        return getValidationMessages(printJob);
    }

    @SuppressWarnings("rawtypes")
    public static String getValidationMessages(final OutputJob<?, ?, ?, ?, ?> outputJob) {
        final boolean hasGeometryService = outputJob.hasContentOfType(GeometryServiceType.class);
        final boolean isPlainService = outputJob.hasContentOfType(PlainServiceType.class);
        final Set copyrightConfigs = outputJob.getCopyrightConfigs();
        final Project project = ProjectSession.getCurrent().getProject();
        final CopyrightText copyrightText = project.getCopyrightText(Language.getCurrent());
        String[] validationMessages = new String[0];
        if (copyrightText != null) {
            validationMessages = CopyrightImage.copyrightLines(copyrightText, copyrightConfigs,
                    hasGeometryService, isPlainService);
        }
        final StringBuilder validationMessagesText = new StringBuilder();
        for (String valMessage : validationMessages) {
            // Each line ends with a backslash followed by n, not a real line break, so lines A and
            // B give A, backslash-n, B, backslash-n, trailing pair included.
            validationMessagesText.append(valMessage).append("\\n");
        }
        return validationMessagesText.toString();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getValueFor(OutputJob outputJob) {
        return resolveText((PlotPrintJob) outputJob);
    }
}
