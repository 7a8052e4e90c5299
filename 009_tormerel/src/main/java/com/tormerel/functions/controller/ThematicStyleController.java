/*
 * Handles thematic style requests for the user's table-of-contents layers, dispatching on the
 * request's subaction. The style-definition path parses exactly one drawing info from the request
 * JSON. It copies the layer's dynamic layer around that drawing info with a fresh numeric id and
 * adds a custom style under a new "dynamicstyle_N" id to the layer's thematic style container. It
 * then fetches the registry entry for that id, applies it and returns a freshly built TOC state.
 * The static path either clears the TOC manager's thematic styles when nothing is selected, or
 * applies a style chosen from the request, the connection's current style or a default. Two static
 * counters, read and advanced only through synchronized methods here, supply style numbers and
 * dynamic layer ids.
 */
package com.tormerel.functions.controller;

import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;
import com.google.gson.InstanceCreator;
import com.tormerel.comm.BackupContext;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJaxbBean;
import com.tormerel.comm.beans.esri.Type_Drawing_Info;
import com.tormerel.comm.beans.esri.Type_Layer_Legend;
import com.tormerel.comm.beans.esri.Type_Renderer;
import com.tormerel.comm.beans.esri.Type_Renderer_Simple;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_THEMATIC_STYLE_Client;
import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.toc.state.TocStateBuilder;
import com.tormerel.functions.geoserver.ArcGisServerSource;
import com.tormerel.functions.geoserver.DescriptionSource;
import com.tormerel.functions.geoserver.ServerConnection;
import com.tormerel.functions.geoserver.ServerConnectionFactory;
import com.tormerel.functions.geoserver.agsrest.RestConnectionProvider;
import com.tormerel.functions.geoserver.agsrest.map.MapServerSource;
import com.tormerel.functions.geoserver.agsrest.map.legend.LegendRequest;
import com.tormerel.functions.geoserver.agsrest.map.style.LayerStyleAdapter;
import com.tormerel.functions.geoserver.layer.LayerType;
import com.tormerel.functions.impl.thematic.DefaultThematicStyle;
import com.tormerel.functions.impl.thematic.ThematicLayerStyle;
import com.tormerel.functions.impl.thematic.ThematicStyle;
import com.tormerel.functions.impl.thematic.ThematicStyleDefinition;
import com.tormerel.functions.impl.thematic.ThematicStyleKind;
import com.tormerel.functions.impl.thematic.ThematicStyleRegistry;
import com.tormerel.functions.impl.toc.user.TocLayer;
import com.tormerel.functions.impl.toc.user.TocManager;
import com.tormerel.functions.impl.toc.user.UserTocLayerNode;
import com.tormerel.functions.impl.toc.user.update.TocUpdateMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ThematicStyleController<T extends LayerType> extends BaseRequestHandler {

    /**
     * Both prefixes are joined with the same counter, so the first two calls give "dynamicstyle_1"
     * and then "defaultstyle_2" (or the reverse). A dynamic id and a default id do not share a
     * number as long as only nextStyleNumber advances the counter.
     */
    public static final String DYNAMIC_STYLE_PREFIX = "dynamicstyle_";
    public static final String DEFAULT_STYLE_PREFIX = "defaultstyle_";

    /**
     * styleCounter is pre-incremented, so the first style number is 1. idCounter is
     * post-incremented, so the first dynamic layer id handed out is 10000000.
     */
    public static int styleCounter = 0;
    public static int idCounter = 10_000_000;

    /**
     * An unknown subaction raises an exception that names it, and the dynamic thematic subaction
     * always fails with an unchecked exception.
     */
    public void handleSubaction(final SET_THEMATIC_STYLE_Client p_input_p, final RES_Client p_output_p) {

        switch (p_input_p.getSubaction()) {

            case STYLE___DEFINITION:

                this.applyStyleToLayer(p_input_p, p_output_p);

                break;

            case THEMATIC___STATIC:

                this.applyStaticThematic(p_input_p);

                break;

            case THEMATIC___DYNAMIC:

                throw UncheckedException.ni("dynamic thematic mapping is not supported");

            default:
                throw ThrowableUtil.createException("invalid subaction (" + p_input_p.getSubaction() + ")", (Throwable) null);
        }
    }

    /**
     * If the selected id does not resolve to a UserTocLayerNode, including when findLayer returns
     * null (instanceof is false for null), nothing is changed and no TOC state is written to the
     * output.
     */
    private void applyStyleToLayer(final SET_THEMATIC_STYLE_Client p_input_p, final RES_Client p_output_p) {

        final TocLayer tocLayer = this.getUserSession().getTocManager().findLayer(p_input_p.getSELECTION().getLayerid());

        if (tocLayer instanceof UserTocLayerNode) {

            // applyDrawingInfo must run before the registry lookup, because it creates the style
            // id that the lookup uses.
            final String styleId = this.applyDrawingInfo(p_input_p, (UserTocLayerNode<T>) tocLayer);

            ThematicStyleRegistry.get(styleId).applyTo(tocLayer);

            tocLayer.setUpdateMode(TocUpdateMode.PARTIAL_FLAT);

            p_output_p.setTOC_STATE(new TocStateBuilder().build(null));
        }
    }

    /**
     * Exactly one drawing info is accepted. An empty array or two or more entries throws, with the
     * raw request string in the message. On success the new "dynamicstyle_N" id is returned.
     */
    private String applyDrawingInfo(final SET_THEMATIC_STYLE_Client p_input_p, final UserTocLayerNode<T> p_tocLayer_p) {

        final List<Type_Drawing_Info> drawingInfos = this.parseDrawingInfos(p_input_p);

        if (drawingInfos.size() == 1) {

            final Type_Drawing_Info drawingInfo = drawingInfos.get(0);
            final String newStyleId = newDynamicStyleId();
            final ThematicLayerStyle<T> thematicStyle = this.createThematicStyle(p_tocLayer_p, drawingInfo, newStyleId);

            p_tocLayer_p.setThematicStyle(thematicStyle);

            return newStyleId;
        }

        throw ThrowableUtil.createException("not exactly one drawing info (" + p_input_p.getDrawingInfo() + ")", (Throwable) null);
    }

    /**
     * The layer's existing ThematicLayerStyle is reused if present, otherwise one is created. A
     * CUSTOM ThematicStyle is then added to it, built from a config whose only set field is the
     * style id, a style adapter with a legend, and the new dynamic layer. The method returns the
     * container, not the added style.
     */
    public ThematicLayerStyle<T> createThematicStyle(final UserTocLayerNode<T> p_userTocLayer_p, final Type_Drawing_Info p_drawingInfo_p, final String p_dynamicStyleId_p) {

        final ServerConnection serverConn = p_userTocLayer_p.getLayerSource().getService().getConnection();
        final Type_Dynamic_Layer_Syn oldDynamicLayer = p_userTocLayer_p.getDynamicLayer();
        final DescriptionSource<T> descSrc = ServerConnectionFactory.createSource(serverConn);
        final Type_Dynamic_Layer_Syn newDynamicLayer = copyDynamicLayer(p_drawingInfo_p, oldDynamicLayer, descSrc);

        // The dynamic layer is swapped before ThematicLayerStyle.create, so a newly created
        // container receives a node that already carries the new drawing info.
        p_userTocLayer_p.setDynamicLayer(newDynamicLayer);

        ThematicLayerStyle<T> thematicStyle = p_userTocLayer_p.getThematicStyle();

        if (thematicStyle == null) {

            thematicStyle = ThematicLayerStyle.create(descSrc, p_userTocLayer_p);
        }

        p_userTocLayer_p.setThematicStyle(thematicStyle);

        final ANALYSIS_STYLE_Config newStyleDef = new ANALYSIS_STYLE_Config();

        newStyleDef.setId_Analysis_Style(p_dynamicStyleId_p);

        // The legend is fetched from the server only for map server sources. For any other source
        // the adapter receives a null legend.
        final LayerStyleAdapter styleAdapter = new LayerStyleAdapter(newDynamicLayer, this.createLegend(descSrc, newDynamicLayer));
        final ThematicStyle<T> newStyle = new ThematicStyle<T>(newStyleDef, styleAdapter, newDynamicLayer);

        newStyle.setLayerStyle(thematicStyle);
        newStyle.setKind(ThematicStyleKind.CUSTOM);
        thematicStyle.addStyle(newStyle);

        // The dynamic layer is tagged with the CUSTOM kind name and the same id as the style
        // config, so the layer and the style refer to one style id.
        newDynamicLayer.setSyn_Type(ThematicStyleKind.CUSTOM.toString());
        newDynamicLayer.setStyle_Id(p_dynamicStyleId_p);

        return thematicStyle;
    }

    /**
     * Only the syn id, source, scale range and selection symbol are carried over from the old
     * layer; the drawing info comes from the argument and the id is newly allocated. The old layer
     * must be non-null, since it is dereferenced directly.
     */
    public static Type_Dynamic_Layer_Syn copyDynamicLayer(final Type_Drawing_Info p_drawingInfo_p, final Type_Dynamic_Layer_Syn p_oldDynamicLayer_p, final DescriptionSource<?> p_descSrc_p) {

        final Type_Dynamic_Layer_Syn newDynamicLayer = new Type_Dynamic_Layer_Syn();

        newDynamicLayer.setDrawingInfo(p_drawingInfo_p);
        newDynamicLayer.setSyn_Id(p_oldDynamicLayer_p.getSyn_Id());
        newDynamicLayer.setSource(p_oldDynamicLayer_p.getSource());
        newDynamicLayer.setMinScale(p_oldDynamicLayer_p.getMinScale());
        newDynamicLayer.setMaxScale(p_oldDynamicLayer_p.getMaxScale());
        newDynamicLayer.setSelection_Symbol(p_oldDynamicLayer_p.getSelection_Symbol());
        newDynamicLayer.setId(nextId(p_descSrc_p));

        return newDynamicLayer;
    }

    /**
     * Returns the current value and then advances it, so consecutive calls yield 10000000, then
     * 10000001, and so on. It shares the class lock with nextStyleNumber.
     */
    private static synchronized int nextId(final DescriptionSource<?> p_descSrc_p) {

        return ThematicStyleController.idCounter++;
    }

    /**
     * The request's drawing-info string is parsed as a JSON array, and each element is bound to a
     * Type_Drawing_Info. If any element is not a JSON object or fails binding, the whole parse
     * aborts with an exception carrying the raw string. An empty array yields an empty list, which
     * applyDrawingInfo then rejects.
     */
    protected List<Type_Drawing_Info> parseDrawingInfos(final SET_THEMATIC_STYLE_Client p_input_p) {

        final List<Type_Drawing_Info> result = new ArrayList<>();
        final JSONArray prettifiedDrawingInfos = new JSONArray(p_input_p.getDrawingInfo());

        for (int i = 0; i < prettifiedDrawingInfos.length(); i++) {

            try {
                result.add(AJaxbBean.bindJO(new BackupContext(), new BindEventHandler(), Type_Drawing_Info.class, (JSONObject) prettifiedDrawingInfos.get(i)));
            } catch (final Exception e) {

                throw ThrowableUtil.createException("invalid drawing info (" + p_input_p.getDrawingInfo() + ")", (Throwable) null);
            }
        }

        return result;
    }

    private static String newDynamicStyleId() {

        return DYNAMIC_STYLE_PREFIX + nextStyleNumber();
    }

    public static String newDefaultStyleId() {

        return DEFAULT_STYLE_PREFIX + nextStyleNumber();
    }

    /**
     * Pre-incrementing under the class lock gives concurrent callers distinct numbers, starting at
     * 1.
     */
    protected static synchronized int nextStyleNumber() {

        return ++ThematicStyleController.styleCounter;
    }

    /**
     * The single dynamic layer is wrapped in a list and sent as a legend request over the REST
     * connection for the map server source. The entry keyed by this layer's id is picked from the
     * result.
     */
    public Type_Layer_Legend createLegend(final DescriptionSource<T> p_sourceConfig_p, final Type_Dynamic_Layer_Syn p_dynamicLayerSyn_p) {

        final List<Type_Dynamic_Layer_Syn> dynamicLayers = Arrays.asList(p_dynamicLayerSyn_p);

        if (p_sourceConfig_p instanceof MapServerSource) {

            final MapServerSource als = (MapServerSource) p_sourceConfig_p;
            final LegendRequest legendRequest = LegendRequest.create(RestConnectionProvider.INSTANCE.getConnection(als), dynamicLayers);
            final Type_Layer_Legend layerLegend = (Type_Layer_Legend) legendRequest.execute().get(p_dynamicLayerSyn_p.getId());

            return layerLegend;
        }

        return null;
    }

    /**
     * When there is no selection or no layer id, all thematic styles held by the TOC manager are
     * cleared and nothing else happens. A selected id that is not a UserTocLayerNode is ignored.
     */
    private void applyStaticThematic(final SET_THEMATIC_STYLE_Client p_input_p) {

        final TocManager toc = this.getUserSession().getTocManager();

        if (hasNoSelection(p_input_p)) {

            toc.clearThematicStyles();

            return;
        }

        final TocLayer tocLayer = toc.findLayer(p_input_p.getSELECTION().getLayerid());

        if (tocLayer instanceof UserTocLayerNode) {

            this.resolveThematicStyle(p_input_p, (UserTocLayerNode<T>) tocLayer).applyTo(tocLayer);
        }
    }

    /**
     * The style is chosen in this order: the request's explicit style id, looked up in the
     * registry. Failing that, the current style of the thematic style on the connection's own
     * layer node, when the connection is an ArcGisServerSource and that style is non-null. Failing
     * both, a new default style. Note that this reads the connection's layer node, not the passed
     * layer's node.
     */
    protected ThematicStyleDefinition resolveThematicStyle(final SET_THEMATIC_STYLE_Client p_input_p, final UserTocLayerNode<T> p_tocLayer_p) {

        if (p_input_p.getId_Style() == null) {

            if (p_tocLayer_p.getLayerSource().getService().getConnection() instanceof ArcGisServerSource) {

                final ArcGisServerSource als = (ArcGisServerSource) p_tocLayer_p.getLayerSource().getService().getConnection();
                final ThematicLayerStyle layerStyle = als.getLayerNode().getThematicStyle();

                if (layerStyle != null) {

                    return ThematicStyleRegistry.get(layerStyle.getCurrentStyle().getIdentifier());
                }
            }

            return DefaultThematicStyle.create();
        }

        return ThematicStyleRegistry.get(p_input_p.getId_Style());
    }

    private static boolean hasNoSelection(final SET_THEMATIC_STYLE_Client p_input_p) {

        return p_input_p.getSELECTION() == null || p_input_p.getSELECTION().getLayerid() == null;
    }

    /**
     * The generic request is cast to SET_THEMATIC_STYLE_Client, so any other request type fails
     * with a ClassCastException.
     */
    @Override
    public void process(final Request p_input_p, final RES_Client p_output_p) {

        this.handleSubaction((SET_THEMATIC_STYLE_Client) p_input_p, p_output_p);
    }

    /**
     * A Gson instance creator that returns a new Type_Renderer_Simple for any requested type, so
     * deserializing into the Type_Renderer type produces a simple renderer. As a non-static inner
     * class, it needs an enclosing controller instance to be constructed.
     */
    public class SimpleRendererCreator implements InstanceCreator<Type_Renderer> {

        @Override
        public Type_Renderer createInstance(final Type p_type_p) {

            return this.createRenderer(p_type_p);
        }

        public Type_Renderer createRenderer(final Type p_type_p) {

            return new Type_Renderer_Simple();
        }
    }
}
