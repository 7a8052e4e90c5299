package com.tormerel.functions.geoserver.agsrest.map.output.epaper;

import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.publishing.AbstractMapCollection;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTask;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTaskFactory;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

/**
 * The ePaper templates of one map service; their export format is always EPAPER.
 */
public final class EpaperTemplates extends AbstractMapCollection<EpaperTask, EpaperTemplate>
        implements EpaperTaskFactory<EpaperTemplate> {

    private final List<EpaperTemplate> templates;

    public EpaperTemplates(final MapServiceRest map, final VersionNumberMisc version, final List<EpaperTemplate> templates) {
        // The collection is keyed by the map service's identifier, which is read once at
        // construction.
        super(map.getIdentifier(), version);
        // copied, so later changes to the caller's list do not reach the collection
        this.templates = templates != null ? new ArrayList<>(templates) : new ArrayList<>();
    }

    @Override
    public ServiceList<EpaperTemplate> getLayers() {
        // A new ServiceList over the copied templates on each call.
        return new ServiceList<>(this.templates);
    }

    @Override
    public ExportFormat getSettings() {
        // Fixed for every instance, whatever the templates are.
        return ExportFormat.EPAPER;
    }
}
