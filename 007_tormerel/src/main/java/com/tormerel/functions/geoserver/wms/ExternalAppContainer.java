/*
 * Named OGC data source that collects external apps. It keeps them in first-insertion order, drops
 * nulls and duplicates, and hands them out as a fresh list. A shared instance created with the
 * read-only flag, PK_INSTANCE, is what WmsRootLayer uses as its default container.
 */
package com.tormerel.functions.geoserver.wms;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

import com.tormerel.core.data.DataSource;
import com.tormerel.functions.geoserver.ogc.AbstractOgcService;
import com.tormerel.functions.impl.externalapp.ExternalApp;

public class ExternalAppContainer extends AbstractOgcService {

    /**
     * Shared by every WmsRootLayer as its default container, service and primary column.
     */
    public static final ExternalAppContainer PK_INSTANCE = new ExternalAppContainer("SynerGIS_PK", true);
    private final Set<ExternalApp> externalApps = new LinkedHashSet<>();

    public ExternalAppContainer(String name) {
        this(name, false);
    }

    public ExternalAppContainer(String name, boolean readOnly) {
        super(name, readOnly);
    }

    public void addExternalApp(ExternalApp externalApp) {
        // A null app is ignored. An app equal to one already held is not added again, and its
        // original position is kept.
        CollectionUtils.addIgnoreNull(this.externalApps, externalApp);
    }

    @Override
    public List<ExternalApp> getExternalApps() {
        // Returns a new list on each call, so changing it does not affect the held set.
        return this.externalApps.stream().collect(Collectors.toList());
    }

    @Override
    public DataSource asDataSource() {
        // The container acts as its own data source.
        return this;
    }

    @Override
    public String toString() {
        ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        tsb.append(getName());
        tsb.append("attached external apps", this.externalApps);
        return tsb.toString();
    }
}
