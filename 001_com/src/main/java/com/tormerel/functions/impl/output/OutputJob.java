/*
 * Describes one output job: a request, a template, a set of plot contents, a document path, a
 * resolution and a length unit, all fixed at construction. The file format is the only derived
 * field, built once by the subclass hook createFileFormat during construction. Lookups over the
 * contents (findContent, hasContentOfType, getCopyrightConfigs) each walk the same set given to
 * the constructor. Subclasses supply the position and the rendering step, which receives a layer
 * info provider.
 */
package com.tormerel.functions.impl.output;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.tasks.ElementSpec;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class OutputJob<Q extends Request, E, F extends ElementSpec<?>, T extends OutputTemplate<F, ?>, O> {

    private final Q request;

    private final T outputTemplate;

    private final Set<PlotContent> outputContents;

    private final String mxdPath;

    private final O fileFormat;

    private final Resolution resolution;

    private final LengthUnit lengthUnit;

    public OutputJob(Q request, T outputTemplate,
            Set<PlotContent> outputContents, String mxdPath, Resolution resolution, LengthUnit lengthUnit, ExportFormat efmt) {
        super();
        this.request = request;
        this.outputTemplate = outputTemplate;
        this.outputContents = outputContents;
        this.mxdPath = mxdPath;
        // createFileFormat runs inside this constructor, before resolution and lengthUnit are
        // assigned and before any subclass field initialisers run, so an implementation must rely
        // only on its two arguments.
        this.fileFormat = createFileFormat(request, outputTemplate);
        this.resolution = resolution;
        this.lengthUnit = lengthUnit;
    }

    public Q getName() {
        return request;
    }

    public T getElementType() {
        return outputTemplate;
    }

    protected abstract O createFileFormat(Q request, T outputTemplate);

    public abstract PlotContent getPosition();

    public abstract E renderContent(LayerInfoProvider<?> esriPlotEncoder);

    /**
     * Returns the first content whose target equals outputKind, in the set's iteration order, or
     * null when none matches. An empty set also yields null.
     */
    protected PlotContent findContent(OutputKind outputKind) {
        for (PlotContent pc : outputContents) {
            if (pc.getOutputTargetMap() == outputKind) {
                return pc;
            }
        }
        return null;
    }

    /**
     * True as soon as any content accepts the class. An empty set gives false.
     */
    public boolean hasContentOfType(Class<? extends ServiceType> clazz) {
        for (PlotContent pc : outputContents) {
            if (pc.supportsContentClass(clazz)) {
                return true;
            }
        }
        return false;
    }

    public Set<Service_Copyright_Config> getCopyrightConfigs() {
        // A LinkedHashSet keeps first-seen order and drops duplicates across contents. For
        // example, contents holding {c1, c2} and {c2, c3} give {c1, c2, c3}.
        Set<Service_Copyright_Config> result = new LinkedHashSet<>();
        for (PlotContent pc : outputContents) {
            result.addAll(pc.getCopyrightConfigs());
        }
        return result;
    }

    /**
     * Returns the set passed to the constructor itself, so changes to it are visible to the
     * lookups above.
     */
    public Set<PlotContent> getOutputContents() {
        return outputContents;
    }

    public String getMxdPath() {
        return mxdPath;
    }

    public O getFileFormat() {
        return fileFormat;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public LengthUnit getLengthUnit() {
        return lengthUnit;
    }

    @Override
    public String toString() {
        final ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        result.appendSuper(super.toString());
        result.append("request", request);
        result.append("outputTemplate", outputTemplate);
        result.append("outputContents", outputContents);
        result.append("mxdPathSRC", mxdPath);
        result.append("fileFormat", fileFormat);
        result.append("resolution", resolution);
        result.append("lengthUnit", lengthUnit);
        return result.toString();
    }
}
