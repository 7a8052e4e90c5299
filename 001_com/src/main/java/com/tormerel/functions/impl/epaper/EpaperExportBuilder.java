/*
 * Assembles the GET_EXPORT_EPAPER request bean for one EpaperFunction. The function and the layer
 * context are set first. build then fills the centre point, an empty overview extent box, the
 * template identifier as print page, the layer selections, file format, DPI, project, user,
 * language and finally the dynamic elements. Dynamic elements start from the template's elements
 * and are then overridden by client request values that pass the type, changeability and length
 * checks. Each value that goes into the bean is also passed to EpaperProtocolContext, between the
 * begin and writeProtocol calls.
 */
package com.tormerel.functions.impl.epaper;

import com.tormerel.comm.beans.epaper.Element_Type;
import com.tormerel.comm.beans.epaper.GET_EXPORT_EPAPER;
import com.tormerel.comm.beans.epaper.LAYER_SELECTION;
import com.tormerel.comm.beans.epaper.Locale_List;
import com.tormerel.comm.beans.epaper.OV_EXTENT_BOX;
import com.tormerel.comm.beans.epaper.SELECTION;
import com.tormerel.comm.beans.epaper.SET_DYNAMIC_ELEMENT;
import com.tormerel.comm.beans.epaper.SET_DYNAMIC_ELEMENTS;
import com.tormerel.comm.beans.wocomm_cs.DYNFIELD_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_EPAPER_Client;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.session.ReloadGuard;
import com.tormerel.core.config.project.Epaper_Output_Filetype_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTask;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.output.PlotContent;
import com.tormerel.functions.impl.epaper.protocol.EpaperProtocolContext;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.region.SelectablePointColl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * Holds only the two inputs. Every getter below reads from the function while build runs, so the
 * bean reflects the function's state at that moment.
 */
class EpaperExportBuilder {

    private EpaperFunction function;
    private LayerInfoProvider<?> context;

    EpaperExportBuilder setFunction(EpaperFunction function) {
        this.function = function;
        return this;
    }

    EpaperExportBuilder setContext(LayerInfoProvider<?> context) {
        this.context = context;
        return this;
    }

    public GET_EXPORT_EPAPER build() {
        // Without a function or a context, an empty bean is returned instead of an exception being
        // thrown.
        if (isIncomplete()) return new GET_EXPORT_EPAPER();

        final GET_EXPORT_EPAPER epaper = new GET_EXPORT_EPAPER();

        setCenterPoint(epaper);
        epaper.setOV_EXTENT_BOX(new OV_EXTENT_BOX());
        epaper.setPrintpage(this.getTemplate().getIdentifier());
        addLayerSelections(epaper);
        epaper.setFileformat(toBeanFileType(getFileType()));
        epaper.setDpi((long) this.getResolution().getDPI());
        epaper.setProject(ProjectSession.getCurrent().getProject().getId());
        // User and language come from current session lookups, not from the function. The user is
        // whatever ReloadGuard.current() yields as text.
        epaper.setUser(ReloadGuard.current().toString());
        epaper.setLanguage(Locale_List.fromValue(String.valueOf(Language.getCurrent().getCode())));
        // Comes last because it wraps the field values in the protocol begin and write calls.
        addDynamicElements(epaper);

        return epaper;
    }

    private void addLayerSelections(GET_EXPORT_EPAPER epaper) {
        final SELECTION selection = new SELECTION();

        // Every output content adds one LAYER_SELECTION per entry of its layer-to-fid-set map,
        // each tagged with that content's target map label. For example, contents with 2 and 1
        // entries give 3 selections.
        for (PlotContent plotContent : this.getLayers()) {
            for (Map.Entry<String, String> entry : plotContent.mapLayerSelections(context).entrySet()) {
                final LAYER_SELECTION layerSelection = new LAYER_SELECTION();

                layerSelection.setLayerid(entry.getKey());
                layerSelection.setFidset(entry.getValue());
                layerSelection.setEpaper_Mapid(plotContent.getOutputTargetMap().getLabel());

                selection.getLAYER_SELECTIONS().add(layerSelection);
            }
        }

        // An empty list leaves SELECTION unset on the bean rather than setting an empty element.
        if (CollectionUtils.isNotEmpty(selection.getLAYER_SELECTIONS())) {
            epaper.setSELECTION(selection);
        }
    }

    private void setCenterPoint(GET_EXPORT_EPAPER epaper) {
        final PlotContent plotContent = this.getPrimaryLayer();
        // With no EPAPER content, or one without map views, the centre falls back to the display's
        // current centre. Otherwise the first map view's centre is used and any further views are
        // ignored.
        if (plotContent == null || plotContent.getMapViews().isEmpty()) {
            epaper.setCENTERPOINT_SCALE(
                    MapViewGeometry.toCenterOfInterestScale(
                            DisplayManager.getInstance().getCurrentCenter()
                    )
            );
            return;
        }

        epaper.setCENTERPOINT_SCALE(
                MapViewGeometry.toCenterOfInterestScale(
                        plotContent.getMapViews().get(0).getCenter2()
                )
        );
    }

    private PlotContent getPrimaryLayer() {
        // Resolves the content of kind EPAPER, which callers here check for null.
        return function.getPosition();
    }

    private void addDynamicElements(GET_EXPORT_EPAPER epaper) {
        // begin must run before buildDynamicElements makes its setFieldValue calls, and
        // writeProtocol after them. map is used only for these side effects, and its results are
        // discarded.
        getTemplate().getProtocol().map(EpaperProtocolContext::begin);
        epaper.setSET_DYNAMIC_ELEMENTS(buildDynamicElements(function));
        getTemplate().getProtocol()
                .map(p -> EpaperProtocolContext.writeProtocol(function));
    }

    private boolean isIncomplete() {
        return function == null || context == null;
    }

    private Set<PlotContent> getLayers() {
        return function.getOutputContents();
    }

    private Resolution getResolution() {
        return function.getResolution();
    }

    private Epaper_Output_Filetype_List getFileType() {
        return function.getFileFormat();
    }

    private EpaperFieldSet getTemplate() {
        return function.getElementType();
    }

    private static SET_DYNAMIC_ELEMENTS buildDynamicElements(EpaperFunction function) {
        final SET_DYNAMIC_ELEMENTS dynamicElements = new SET_DYNAMIC_ELEMENTS();

        // Template values go in first so that applyClientFields can replace them by id.
        dynamicElements.getSET_DYNAMIC_ELEMENTS().addAll(collectDynamicElements(function));
        // Here function.getName() supplies the GET_EPAPER_Client request whose DYNFIELDS carry the
        // client values.
        applyClientFields(function.getName(), function.getElementType(), dynamicElements);

        return dynamicElements;
    }

    private static void applyClientFields(
            GET_EPAPER_Client client,
            EpaperFieldSet template,
            SET_DYNAMIC_ELEMENTS dynamicElements
    ) {
        // A missing request or a missing DYNFIELDS block leaves the template values as they are.
        if (client == null || client.getDYNFIELDS() == null) {
            return;
        }

        for (DYNFIELD_Client dynamicField : client.getDYNFIELDS().getDYNFIELDS()) {
            final String dynamicFieldId = dynamicField.getDynfield_Id();
            final EpaperElement epaperElement = template.findField(dynamicFieldId);
            // An id the template does not resolve (null) or one bound to another element type is
            // logged and skipped. Only DynamicFieldElement carries the changeability and length
            // rules checked below.
            if (!(epaperElement instanceof DynamicFieldElement)) {
                final String actualTypeName = epaperElement != null ? epaperElement.getClass().getSimpleName() : "null";
                ThrowableUtil.logWarning(
                        Logs.GEOSERVER,
                        String.format(
                                "could not find a field of the expected type on the epaper template (expected: %s, actual-unexpected: %s), skipping this field for output",
                                DynamicFieldElement.class.getSimpleName(),
                                actualTypeName
                        ),
                        null
                );
                continue;
            }

            final DynamicFieldElement dynamicFieldElement = (DynamicFieldElement) epaperElement;
            // A field not marked user-changeable keeps its template value, and the client value is
            // dropped with a warning.
            if (!dynamicFieldElement.isUserChangeable()) {
                ThrowableUtil.logWarning(
                        Logs.GEOSERVER,
                        String.format(
                                "the field %s of the epaper template is not user changeable, skipping the client value for output",
                                dynamicFieldId
                        ),
                        null
                );
                continue;
            }

            final String clientValue = dynamicField.getDynfield_Value();
            // A null value passes this check and is sent as null. A value longer than the maximum,
            // for example 31 characters against 30, is skipped, and the template value stays.
            if (clientValue != null && clientValue.length() > dynamicFieldElement.getMaxLength()) {
                ThrowableUtil.logWarning(
                        Logs.GEOSERVER,
                        String.format(
                                "the client value for the field %s exceeds its maximum length of %d, skipping this field for output",
                                dynamicFieldId,
                                dynamicFieldElement.getMaxLength()
                        ),
                        null
                );
                continue;
            }

            // The client value is recorded after collectDynamicElements already recorded the
            // template value for the same resolver. The element type comes from the template
            // field, not from the client.
            EpaperProtocolContext.setFieldValue(dynamicFieldElement.getKind(), dynamicField.getDynfield_Value());
            final SET_DYNAMIC_ELEMENT dynamicElement = createDynamicElement(dynamicFieldId, dynamicField.getDynfield_Value(), getElementType(epaperElement));

            // a client value replaces the template's element with the same id
            boolean replaced = false;
            // Only the first element with a matching id is replaced; if none matches, the client
            // element is appended. For example, template [A, B] with client B gives [A, B'], and
            // with client C gives [A, B, C]. A repeated client id replaces the earlier client
            // element.
            for (int index = 0; index < dynamicElements.getSET_DYNAMIC_ELEMENTS().size(); index++) {
                final SET_DYNAMIC_ELEMENT existing = dynamicElements.getSET_DYNAMIC_ELEMENTS().get(index);
                if (existing.getId_Dynamic_Element().equals(dynamicElement.getId_Dynamic_Element())) {
                    dynamicElements.getSET_DYNAMIC_ELEMENTS().set(index, dynamicElement);
                    replaced = true;
                    break;
                }
            }

            if (!replaced) {
                dynamicElements.getSET_DYNAMIC_ELEMENTS().add(dynamicElement);
            }
        }
    }

    private static List<SET_DYNAMIC_ELEMENT> collectDynamicElements(EpaperFunction function) {
        final List<SET_DYNAMIC_ELEMENT> elements = new ArrayList<>();
        // Each template element yields one entry keyed by its name, in template order. getValueFor
        // is evaluated twice, once for the protocol and once for the bean.
        for (EpaperElement element : function.getElementType().getElements()) {
            EpaperProtocolContext.setFieldValue(element.getKind(), element.getValueFor(function));
            elements.add(
                createDynamicElement(
                    element.getName(),
                    element.getValueFor(function),
                    getElementType(element)
                )
            );
        }

        return elements;
    }

    private static Element_Type getElementType(EpaperTask element){
        return element.getElementType().getEpaperType();
    }

    private static SET_DYNAMIC_ELEMENT createDynamicElement(
        String dynamicElementId,
        String value,
        Element_Type elementType
    ) {
        final SET_DYNAMIC_ELEMENT dynamicElement = new SET_DYNAMIC_ELEMENT();

        dynamicElement.setType(elementType);
        dynamicElement.setId_Dynamic_Element(dynamicElementId);
        dynamicElement.setValue(value);

        return dynamicElement;
    }

    /**
     * Converts the configured file type to the bean enum constant of the same name.
     *
     * @param fileType The configured {@link Epaper_Output_Filetype_List}
     * @return The bean {@link com.tormerel.comm.beans.epaper.Epaper_Output_Filetype_List} with the same name
     */
    public static com.tormerel.comm.beans.epaper.Epaper_Output_Filetype_List toBeanFileType(Epaper_Output_Filetype_List fileType) {
        // valueOf matches by constant name. A configured type with no same-named bean constant
        // throws IllegalArgumentException, and a null type throws NullPointerException.
        return com.tormerel.comm.beans.epaper.Epaper_Output_Filetype_List.valueOf(fileType.name());
    }
}
