/*
 * Represents a dataset backed by a WFS feature type, named in configuration by a namespace URI and
 * a technical name. Each lookup creates the service capabilities from the configured map service
 * again and searches its feature types for a matching name. Nothing is cached here, so a failing
 * or uninitialized service raises an exception on every call. The matched feature type is the
 * selectable source, and it is wrapped with its spatial reference into a WfsFeatureTypeLayer that
 * serves as the primary field and application layer. The single- and multi-valued flags come from
 * that layer's spatial reference and the service's filter operators.
 */
package com.tormerel.functions.impl.wfs;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.application.Project;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.FeatureTypeDatasetParameterWrapper;
import com.tormerel.core.config.project.NAMESPACE_Config;
import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.ServiceStatus;
import com.tormerel.functions.geoserver.layer.EpsgReference;
import com.tormerel.functions.geoserver.layer.FilterOperator;
import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.WfsFeatureType;
import com.tormerel.functions.geoserver.wfs.WfsMapserviceSource;
import com.tormerel.functions.impl.AbstractDatasetColumn;
import com.tormerel.functions.impl.DelegatingLayer;
import com.tormerel.functions.lookup.SelectableResource;

import java.util.List;

import javax.xml.namespace.QName;

public class WfsDataset extends AbstractDatasetColumn {

    /**
     * Every later cast of getDatasetConfig to FEATURE_TYPE_Config relies on the dataset config
     * being the one wrapped here.
     */
    public WfsDataset(final FEATURE_TYPE_Config wfs) {
        super(new FeatureTypeDatasetParameterWrapper(wfs));
    }

    /**
     * Returns the matching feature type or throws; it never returns null.
     */
    protected WfsFeatureType<?, ?> getParameterWrapper() {
        final WfsCapabilities<?> capa = getWfsService();
        final QName name = getQualifiedName();
        // Asking before the service's request builder is ready raises SERVICE_NOT_INITIALIZED,
        // which is a different error from a feature type that is missing.
        if (capa.getRequestBuilder() == ServiceStatus.NOT_INITIALIZED) {
            throw new UncheckedException("The WFS feature type " + name
                    + " may be initialized later, after the initialization of " + capa.toString(), null, LOG_ERROR_CODE.SERVICE_NOT_INITIALIZED);
        }
        final List<? extends WfsFeatureType<?, ?>> others = capa.getFeatureTypes();

        String othersTxt = "";
        if (others != null) {
            // Returns the first exact name match, or the first feature type without a namespace
            // whose local name matches, whichever comes first in the list.
            for (final WfsFeatureType<?, ?> l : others) {
                final QName qname = l.getQualifiedName();
                if (qname.equals(name)) {
                    return l;
                }
                // For a configured {urn:a}roads, a feature type listed as plain 'roads' with no
                // namespace matches, but {urn:b}roads does not.
                if (!l.hasNamespace() && qname.getLocalPart().equals(name.getLocalPart())) {
                    return l;
                }
            }
            // The error message ends by listing the available feature types, or by saying there
            // are none.
            othersTxt = ". The service defines following Feature Types: " + others.toString();
        } else {
            othersTxt = ". The service defines no Feature Type.";
        }

        final StringBuilder msg = new StringBuilder("No WFS feature type ").append(name).append(" defined on the service ").append(capa)
                .append(othersTxt);
        final FEATURE_TYPE_Config wfs = (FEATURE_TYPE_Config) getDatasetConfig();
        // The thrown exception is the one returned by the config's disable call, which is given
        // the message, WFS_FEATURE_TYPE_NOT_DEFINED and the name.
        throw wfs.disable(msg.toString(), null, CLIENT_ERROR_CODE.WFS_FEATURE_TYPE_NOT_DEFINED, name);
    }

    @Override
    public boolean isQueryable() {
        // Goes through getParameterWrapper, so it throws rather than returning false when the
        // service is uninitialized or the type is missing. It is false only when the matched type
        // has null columns.
        final WfsFeatureType<?, ?> feature = getParameterWrapper();
        return feature != null && feature.getColumns() != null;
    }

    protected WfsFeatureTypeLayer createFeatureType(final String prefix) {
        final WfsFeatureType<?, ?> feature = getParameterWrapper();
        EpsgReference crs = null;
        // The feature type's spatial reference becomes the layer's filter, which isSingleValued
        // later tests for null.
        crs = feature.getSpatialReference();
        return new WfsFeatureTypeLayer(feature, prefix, crs);
    }

    @Override
    public String getIdentifier() {
        final QName qName = getQualifiedName();
        // QName's string form, for example '{urn:a}roads', or just 'roads' when the namespace URI
        // is empty.
        return String.valueOf(qName);
    }

    public QName getQualifiedName() {
        // getParameterWrapper compares this name against the names the service lists.
        return new QName(getNamespaceUri(), ((FEATURE_TYPE_Config) getDatasetConfig()).getTechnical_Name());
    }

    @Override
    public boolean isSingleValued() {
        // True exactly when the primary field holds a spatial reference.
        return getFeatureTypeWrapper().getFilter() != null;
    }

    @Override
    public boolean isMultiValued() {
        // Needs the single-valued case and a service that supports the spatial EQUALS operator.
        // Checking the operator fetches the capabilities again.
        return isSingleValued() && getWfsService().getFilterOperators().supportsSpatialOperator(FilterOperator.EQUALS);
    }

    @Override
    public String getLayerIdentifier() {
        return getIdentifier();
    }

    public FEATURE_TYPE_Config getFeatureTypeConfig() {
        return (FEATURE_TYPE_Config) getDatasetConfig();
    }

    public WfsFeatureTypeLayer getFeatureTypeWrapper() {
        return (WfsFeatureTypeLayer) super.getPrimaryField();
    }

    private String getNamespaceUri() {
        return ((NAMESPACE_Config) ((FEATURE_TYPE_Config) getDatasetConfig()).getRef_Namespace()).getUri();
    }

    private WfsCapabilities<?> getWfsService() {
        // Calls WfsCapabilities.create for the referenced map service on every call. An error
        // recorded while creating the capabilities is rethrown instead of being returned with
        // them.
        final Ogc_Mapservice wms = (Ogc_Mapservice) ((FEATURE_TYPE_Config) getDatasetConfig()).getRef_Mapservice();

        final WfsMapserviceSource service = new WfsMapserviceSource(wms);
        final WfsCapabilities<?> wfsCapa = WfsCapabilities.create(service);
        final UncheckedException e = wfsCapa.getError();
        if (e != null) {
            throw e;
        }
        return wfsCapa;
    }

    @Override
    public ConfigParameter getConfig4() {
        return getFeatureTypeConfig();
    }

    @Override
    public DelegatingLayer getPrimaryField() {
        return getFeatureTypeWrapper();
    }

    @Override
    protected DelegatingLayer createPrimaryField(final String prefix) {
        return createFeatureType(prefix);
    }

    @Override
    protected SelectableResource getSource() {
        // The source is looked up on the service each time, so it can throw the same exceptions as
        // getParameterWrapper.
        return getParameterWrapper();
    }

    @Override
    public ApplicationLayer getApplicationLayer() {
        return getFeatureTypeWrapper();
    }

}
