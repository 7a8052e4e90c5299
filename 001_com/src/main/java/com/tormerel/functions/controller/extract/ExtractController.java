/*
 * Adapts the generic OutputController pipeline to extract requests. Each hook that takes a
 * Request, OutputTemplate or OutputJob casts it to GET_EXTRACT_Client, AbstractExtractProfile or
 * AbstractExtract and forwards it to a typed protected method. The profile is looked up by the
 * client's profile id among the current user's vector (ConfigExtractProfile) and raster templates.
 * Its concrete type then selects VectorExtract or RasterExtract, and the record query comes from
 * ExtractSearch. Each output's name is written to the response as an extract URL. A request or
 * template of any other type makes the casts throw ClassCastException.
 */
package com.tormerel.functions.controller.extract;

import com.tormerel.comm.beans.wocomm_cs.EXTRACT_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTRACT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.print.template.CurrentUserKey;
import com.tormerel.core.authorization.print.template.ExtractTemplateProvider;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.output.OutputController;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.tasks.IdentifiedSource;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.impl.output.OutputTemplate;
import com.tormerel.functions.impl.output.export.ExportStep;
import com.tormerel.functions.impl.extract.AbstractExtract;
import com.tormerel.functions.impl.extract.AbstractExtractProfile;
import com.tormerel.functions.impl.extract.ConfigExtractProfile;
import com.tormerel.functions.impl.extract.RasterExtract;
import com.tormerel.functions.impl.extract.RasterExtractProfile;
import com.tormerel.functions.impl.extract.VectorExtract;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class ExtractController extends OutputController {

    private static final long serialVersionUID = -3375291095878734358L;

    @Override
    protected ExportFormat resolveUserMessage() {
        return ExportFormat.EXTRACT;
    }

    /**
     * Never returns an empty Optional: when neither list holds the id, the exception built by
     * ThrowableUtil.create is thrown.
     */
    protected Optional<AbstractExtractProfile> findProfile(GET_EXTRACT_Client client) {
        final ExtractTemplateProvider pr = ProjectSession.getCurrent().getAccessConfig().toolFor(new CurrentUserKey());
        final ServiceList<ConfigExtractProfile> list1 = pr.getAvailableTemplates();
        final ServiceList<RasterExtractProfile> list2 = pr.getRasterTemplates();
        ConfigExtractProfile profile1 = null;
        RasterExtractProfile profile2 = null;

        // Null or empty template lists are skipped, so a user with only raster or only vector
        // profiles still resolves.
        if (list1 != null && !list1.isEmpty()) {
            profile1 = list1.<ConfigExtractProfile>findByIdentifier(this.profileId(client));
        }
        if (list2 != null && !list2.isEmpty()) {
            profile2 = list2.<RasterExtractProfile>findByIdentifier(this.profileId(client));
        }
        // If both lists hold the same id, the vector profile wins.
        if (profile1 != null) {
            return Optional.<AbstractExtractProfile>of(profile1);
        } else
        if (profile2 != null) {
            return Optional.<AbstractExtractProfile>of(profile2);
        } else {
            throw ThrowableUtil.create("failed to get the appropriate extract profile (" + this.profileId(client) + ")", null);
        }
    }

    protected String profileId(GET_EXTRACT_Client client) {
        return client.getProfile_Id();
    }

    @Override
    protected String getTemplatePath() {
        return null;
    }

    /**
     * Always LOW, whatever the client or profile asks for.
     */
    protected Resolution getResolution(GET_EXTRACT_Client client, AbstractExtractProfile profile) {
        return Resolution.LOW;
    }

    /**
     * A new ExtractSearch is built per call just to turn this client's selection into a query
     * against the profile.
     */
    protected SelectionContainer<RecordSetView<AbstractQueryResult>> createSearch(GET_EXTRACT_Client client, AbstractExtractProfile profile) {
        return (new ExtractSearch(client, profile)).getQuery();
    }

    /**
     * Only the profile's concrete type decides the result; srs, resolution, unit, service context
     * and action are not used here.
     */
    protected <S extends ServiceType> AbstractExtract<?, ?> createContext(GET_EXTRACT_Client client, AbstractExtractProfile profile,
                                                                          SelectionContainer<RecordSetView<AbstractQueryResult>> query, ISpatialReference srs,
                                                                          Resolution resolution, LengthUnit outputEditingUnit,
                                                                          MapServiceContext<S> serviceContext, TimedAction action) {
        if (profile instanceof ConfigExtractProfile) {
            return new VectorExtract(client, profile, query);
        } else if (profile instanceof RasterExtractProfile) {
            return new RasterExtract(client, profile, query);
        } else {
            throw ThrowableUtil.create("failed to get output description for extract operation - extract profile (" + this.profileId(client) + ")", null);
        }
    }

    /**
     * The map source of the given service context turns the extract description into an analysis
     * task for the provider.
     */
    protected <S extends ServiceType> IdentifiedSource<S> createOutput(AbstractExtract<?, ?> description, LayerInfoProvider<S> provider, MapServiceContext<S> context, TimedAction action) {
        return this.<S>getMapSource(context).buildAnalysisTask(description, provider);
    }

    protected String extractName(GET_EXTRACT_Client client) {
        return client.getExtract_Name();
    }

    /**
     * Extracts contribute no export steps; each call returns a new empty mutable list.
     */
    protected List<ExportStep> describeLayers(GET_EXTRACT_Client client, AbstractExtract<?, ?> context) {
        return new ArrayList<ExportStep>();
    }

    /**
     * Adds one EXTRACT_Client per output, with the output's name as its URL; repeated calls
     * append, so the response can list several extracts.
     */
    protected void addExtract(GET_EXTRACT_Client client, AbstractExtract<?, ?> context, IdentifiedSource<?> output, RES_Client response) {
        final EXTRACT_Client extract = new EXTRACT_Client();
        extract.setUrl(output.getName());
        response.getEXTRACTS().add(extract);
    }

    /**
     * Ignores client and profile; the result is always the primary spatial reference of the
     * current MapServiceContext.
     */
    protected ISpatialReference spatialReference(GET_EXTRACT_Client client, AbstractExtractProfile profile) {
        return MapServiceContext.getCurrent().getPrimarySpatialReference();
    }

    @Override
    protected void writeResult(Request request, OutputJob context, IdentifiedSource output, RES_Client response) {
        this.addExtract((GET_EXTRACT_Client) request, (AbstractExtract<?, ?>)context, output, response);
    }

    @Override
    protected List getOutputFilters(Request request, OutputJob context) {
        return this.describeLayers((GET_EXTRACT_Client)request, (AbstractExtract<?, ?>)context);
    }

    @Override
    protected String getRequestName(Request request) {
        return this.extractName((GET_EXTRACT_Client)request);
    }

    /**
     * Raw-typed bridge from the base class; the unchecked warning comes from passing raw provider
     * and context into the generic overload.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected IdentifiedSource createOutput(OutputJob description, LayerInfoProvider provider, MapServiceContext context, TimedAction action) {
        return this.createOutput((AbstractExtract<?, ?>)description, provider, context, action);
    }

    @Override
    protected OutputJob createContext(Request request, OutputTemplate template, SelectionContainer search, ISpatialReference srs,
                                      Resolution resolution, LengthUnit outputEditingUnit,
                                      MapServiceContext context, TimedAction action) {
        // The template cast holds because findProfile only ever yields an AbstractExtractProfile.
        return this.createContext((GET_EXTRACT_Client)request, (AbstractExtractProfile)template, search, srs, resolution, outputEditingUnit, context, action);
    }

    @Override
    protected SelectionContainer createQuery(Request request, OutputTemplate template) {
        return this.createSearch((GET_EXTRACT_Client)request, (AbstractExtractProfile)template);
    }

    @Override
    protected ISpatialReference getSpatialReference(Request request, OutputTemplate template) {
        return this.spatialReference((GET_EXTRACT_Client)request, (AbstractExtractProfile)template);
    }

    @Override
    protected Resolution getResolution(Request request, OutputTemplate template) {
        return this.getResolution((GET_EXTRACT_Client)request, (AbstractExtractProfile)template);
    }

    @Override
    protected String getTemplateId(Request request) {
        return this.profileId((GET_EXTRACT_Client) request);
    }

    @Override
    protected Optional findTemplate(Request request) {
        return this.findProfile((GET_EXTRACT_Client)request);
    }
}
