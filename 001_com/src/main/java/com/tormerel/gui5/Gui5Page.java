/*
 * Maps each GUI page name to the JSP it renders, the QrProcessor class that handles its requests
 * and a flag that turns the page on or off. Callers look a page up by name with
 * fromNameIgnoreCase, then read getPath and isEnabled, and call createHandler to get a processor
 * built by reflection from the stored class. Each call to createHandler builds a new instance, so
 * nothing is cached or shared between calls. The two error pages have no handler class, so
 * createHandler throws for them.
 */
package com.tormerel.gui5;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.processor.RibbonsQrProcessor;
import com.tormerel.gui5.processor.PassThroughQrProcessor;
import com.tormerel.gui5.print.EsriPrintTool;
import com.tormerel.gui5.print.PrintTool;
import com.tormerel.gui5.toolselect.PolygonToolselect;
import com.tormerel.gui5.toolselect.CircleToolselect;
import com.tormerel.gui5.toolselect.RectangleToolselect;
import com.tormerel.gui5.toolselect.LineToolselect;
import com.tormerel.gui5.b.tools.NamedBeanQrHandler;
import com.tormerel.gui5.b.tools.ToolextractHandler;
import com.tormerel.gui5.b.tools.GeotaggedImageHandler;
import com.tormerel.gui5.b.tools.GeoprocessingToolHandler;
import com.tormerel.gui5.b.tools.IdentifyToolHandler;
import com.tormerel.gui5.b.tools.MapOverlayToolHandler;
import com.tormerel.gui5.b.tools.MeetingPointToolHandler;
import com.tormerel.gui5.b.tools.RasterInfoToolHandler;
import com.tormerel.gui5.b.tools.RoutingToolHandler;
import com.tormerel.gui5.b.tools.SpatialAnalysisToolHandler;
import com.tormerel.gui5.b.tools.UploadToolHandler;
import com.tormerel.gui5.b.tools.AgsRestToolHandler;
import com.tormerel.gui5.b.tools.BufferToolHandler;
import com.tormerel.gui5.b.tools.WmsToolHandler;
import com.tormerel.gui5.b.tools.CoordSearchToolHandler;
import com.tormerel.gui5.b.tools.EditToolHandler;
import com.tormerel.gui5.tool.markup.MarkupToolHandler;
import com.tormerel.gui5.tool.markup.MeasureToolHandler;
import com.tormerel.gui5.tool.label.LabelToolHandler;
import com.tormerel.gui5.tool.label.MultiFeatureLabelToolHandler;
import com.tormerel.gui5.tool.label.K5LabelToolHandler;
import com.tormerel.gui5.nettrace.GeonisNettraceTool;
import com.tormerel.gui5.nettrace.NettraceAnalysesTool;
import com.tormerel.gui5.searchfield.QuerybuilderProcessor;
import com.tormerel.gui5.searchfield.StoredqueryProcessor;

public enum Gui5Page {

    /**
     * TOOLCUSTOM and JSONOUT render the same JSP but use different processors, so the constant
     * name, not the path, decides the handling.
     */
    TOOLCUSTOM("client_core/gui/gui5_jsonout.jsp", NamedBeanQrHandler.class, true),
    BEANREAD("client_core/gui/beanreader.jsp", NamedBeanQrHandler.class, true),
    TOOLCUSTOM_CLASSIC("client_core/gui/tools/toolcustom_classic.jsp", NamedBeanQrHandler.class, true),
    TOOLSELECT_RECTANGLE("client_core/gui/tools/toolselectbox.jsp", RectangleToolselect.class, true),
    TOOLSELECT_LINE("client_core/gui/tools/toolselectline.jsp", LineToolselect.class, true),
    TOOLSELECT_AREA("client_core/gui/tools/toolselectarea.jsp", PolygonToolselect.class, true),
    TOOLSELECT_CIRCLE("client_core/gui/tools/toolselectcircle.jsp", CircleToolselect.class, true),
    TOOLIDENTIFY("client_core/gui/tools/toolidentify.jsp", IdentifyToolHandler.class, true),
    TOOLPRINT("client_core/gui/tools/toolprint.jsp", PrintTool.class, true),
    TOOLESRIPRINT("client_core/gui/tools/toolesriprint.jsp", EsriPrintTool.class, true),
    TOOLUPLOAD("client_core/gui/tools/toolupload_geodata.jsp", UploadToolHandler.class, true),
    TOOLMEASURE("client_core/gui/tools/toolmeasure.jsp", MeasureToolHandler.class, true),
    TOOLMARKUP("client_core/gui/tools/toolmarkup.jsp", MarkupToolHandler.class, true),
    TOOLMAPOVERLAY("client_core/gui/tools/toolmapoverlay.jsp", MapOverlayToolHandler.class, true),
    QUERYBUILDER("client_core/gui/querybuilder.jsp", QuerybuilderProcessor.class, true),
    /**
     * The three QUERYBUILDER constants share both the path and the processor class and differ only
     * in their names.
     */
    QUERYBUILDER_UPLOAD("client_core/gui/querybuilder.jsp", QuerybuilderProcessor.class, true),
    QUERYBUILDER_USER("client_core/gui/querybuilder.jsp", QuerybuilderProcessor.class, true),
    RIBBON("client_core/gui/ribbon.jsp", RibbonsQrProcessor.class, true),
    STOREDQUERY("client_core/gui/storedquery.jsp", StoredqueryProcessor.class, true),
    TOOLADDAGSREST("client_core/gui/tools/tooladdagsrest.jsp", AgsRestToolHandler.class, true),
    TOOLBUFFER("client_core/gui/tools/toolbuffer.jsp", BufferToolHandler.class, true),
    TOOLADDWMS("client_core/gui/tools/tooladdwms.jsp", WmsToolHandler.class, true),
    JSONOUT("client_core/gui/gui5_jsonout.jsp", PassThroughQrProcessor.class, true),
    TOOLCOORDSEARCH("client_core/gui/tools/toolcoordsearch.jsp", CoordSearchToolHandler.class, true),
    TOOLRASTERINFO("client_core/gui/tools/toolrasterinfo.jsp", RasterInfoToolHandler.class, true),
    TOOLMEETINGPOINT("client_core/gui/tools/toolmeetingpoint.jsp", MeetingPointToolHandler.class, true),
    /**
     * TOOLEDIT, TOOLGEONIS_NETTRACE and TOOLNETTRACE are the only entries built with the flag
     * false.
     */
    TOOLEDIT("client_core/gui/edit/tooledit.jsp", EditToolHandler.class, false),
    TOOLLABEL("client_core/gui/tools/label/toollabel.jsp", LabelToolHandler.class, true),
    TOOLMULTIFEATURELABEL("client_core/gui/tools/label/toolmultifeaturelabel.jsp", MultiFeatureLabelToolHandler.class, true),
    TOOLK5LABEL("client_core/gui/tools/label/toolk5label.jsp", K5LabelToolHandler.class, true),
    TOOLGEOPROCESSING("client_core/gui/tools/toolgeoprocessing.jsp", GeoprocessingToolHandler.class, true),
    TOOLSPATIALANALYSIS("client_core/gui/tools/toolspatialanalysis.jsp", SpatialAnalysisToolHandler.class, true),
    TOOLEXTRACT("client_core/gui/tools/toolextract.jsp", ToolextractHandler.class, true),
    TOOLGEONIS_NETTRACE("client_core/gui/tools/toolgeonis_nettrace.jsp", GeonisNettraceTool.class, false),
    TOOLNETTRACE("client_core/gui/tools/toolnettrace.jsp", NettraceAnalysesTool.class, false),
    TOOLGEOTAGGEDIMAGES("client_core/gui/tools/toolupload_images.jsp", GeotaggedImageHandler.class, true),
    TOOLROUTING("client_core/gui/route.jsp", RoutingToolHandler.class, true),
    /**
     * A null handler class makes createHandler throw a NullPointerException for both error pages.
     */
    ERROR("client_core/gui/gui5_error.jsp", null, true),
    ERROR_FLEXJS("client_flexjs/gui/GuiErrorDisplay.jsp", null, true),;

    private final String path;

    /**
     * Only stored and returned here; createHandler does not check it, so a disabled page can still
     * build its handler.
     */
    private final boolean enabled;
    /**
     * Must name a class that can be instantiated reflectively, since createHandler calls its
     * no-argument constructor.
     */
    private final Class<? extends QrProcessor> handlerClass;

    Gui5Page(String path, Class<? extends QrProcessor> handlerClass, boolean isEnabled) {
        this.handlerClass = handlerClass;
        this.path = path;
        this.enabled = isEnabled;
    }

    public String getPath() {
        return path;
    }

    /**
     * @return whether the MVC is enabled or deactivated
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @return result of {@link Gui5Page#valueOf(String)} with name ignoring case
     * @throws IllegalArgumentException in case no {@link Gui5Page} with that name exists
     */
    public static Gui5Page fromNameIgnoreCase(String gui5MVCName) {
        // Linear scan over all constants comparing names case-insensitively, so "toolprint"
        // returns TOOLPRINT. A null name matches nothing, because equalsIgnoreCase(null) is false.
        for (Gui5Page mvc : values()) {
            if (mvc.name().equalsIgnoreCase(gui5MVCName)) {
                return mvc;
            }
        }
        // An unknown or null name ends here, with the given name as the exception message.
        throw new IllegalArgumentException(gui5MVCName);
    }

    /**
     * Create a {@link QrProcessor} instance.
     *
     * @return the newly created handler.
     * @throws NullPointerException in case the handler class was not set.
     * @throws RuntimeException in case the handler class could not be instantiated.
     */
    @SuppressWarnings("deprecation")
    public QrProcessor<?, ?> createHandler() {

        if (this.handlerClass != null) {
            try {
                // Class.newInstance needs an accessible no-argument constructor. It is deprecated,
                // hence the SuppressWarnings annotation on the method.
                return handlerClass.newInstance();

            } catch (IllegalAccessException | InstantiationException cause) {
                // Access and instantiation failures are rethrown unchecked, with this constant's
                // name in the message, so callers need no checked-exception handling.
                throw ThrowableUtil
                    .create("failed to create default handler instance from handler class provided by EGui5MvcMap (gui5MVC: " + this + ")", cause);
            }
        }

        // Reached only when no handler class was set, as for ERROR and ERROR_FLEXJS.
        throw new NullPointerException("no handler class provided by EGui5MvcMap (gui5MVC: " + this + ")");

    }
}
