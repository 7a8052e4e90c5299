/*
 * Converts multilayer line symbols between the service's bean form and ArcGIS multi-layer line
 * symbols, in both directions. Each direction walks the layers in index order. Marker-line layers
 * go to the private helpers below, and every other layer goes through Converters. The marker-line
 * helpers call Converters in turn for colors and the embedded marker. The two package methods wrap
 * any failure with forwardError or reverseError from TwoWayConverter, while the helpers turn a
 * ConversionException into a context exception.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.ILineSymbol;
import com.esri.arcgis.display.IMarkerLineSymbol;
import com.esri.arcgis.display.IMarkerSymbol;
import com.esri.arcgis.display.IMultiLayerLineSymbol;
import com.esri.arcgis.display.ITemplate;
import com.esri.arcgis.display.MarkerLineSymbol;
import com.esri.arcgis.display.MultiLayerLineSymbol;
import com.esri.arcgis.display.Template;
import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.ssc.Type_Markerline_Template;
import com.tormerel.comm.beans.ssc.Type_Markerpattern_Element;
import com.tormerel.comm.beans.ssc.Type_Symbol_Markerline;
import com.tormerel.comm.beans.ssc.Type_Symbol_Multilayer;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;
import com.tormerel.util.SoeSonarSootherUtil;

import java.util.List;

public class LineSymbolConverter extends TwoWayConverter {

    /**
     * Passes the ArcGIS interface and the bean class this converter pairs to TwoWayConverter.
     */
    LineSymbolConverter() {
        super(IMultiLayerLineSymbol.class, Type_Symbol_Multilayer.class);
    }

    /**
     * Builds an empty ArcGIS multi-layer symbol and appends one converted layer per bean layer, so
     * bean layer 0 becomes ArcGIS layer 0. Any exception is rethrown through forwardError,
     * including a ClassCastException when Converters.toSymbol yields something that is not a line
     * symbol.
     */
    final IMultiLayerLineSymbol toEsriLineSymbol(Type_Symbol_Multilayer type, ISoeContext context) {
        try {
            IMultiLayerLineSymbol multilayerLineSymbol = context.createObject(IMultiLayerLineSymbol.class, MultiLayerLineSymbol.class);

            // process layers in order to preserve ordering
            for (Type_Symbol typeSymbol : type.getLayers()) {
                ILineSymbol lineLayerSym;
                // Marker-line beans need the template and marker handling in toEsriMarkerLine; all
                // other layer types are left to the shared symbol dispatch.
                if (typeSymbol instanceof Type_Symbol_Markerline) {
                    lineLayerSym = toEsriMarkerLine(context, (Type_Symbol_Markerline) typeSymbol);
                } else {
                    lineLayerSym = (ILineSymbol) Converters.toSymbol(typeSymbol, context);
                }
                multilayerLineSymbol.addLayer(lineLayerSym);
            }
            return multilayerLineSymbol;
        } catch (Exception e1) {
            throw forwardError(e1);
        }
    }

    /**
     * The result is always tagged as a polyline symbol and gets one bean layer per ArcGIS layer,
     * in index order.
     */
    final Type_Symbol_Multilayer fromEsriLineSymbol(IMultiLayerLineSymbol esriLineSymbol, ISoeContext context) {
        try {
            Type_Symbol_Multilayer symMultilayer;

            symMultilayer = new Type_Symbol_Multilayer();
            symMultilayer.setGeometryType(Enum_Geometry_Type.ESRI_GEOMETRY_POLYLINE);

            for (int indx = 0, layerCnt = esriLineSymbol.getLayerCount(); indx < layerCnt; indx++) {
                ILineSymbol lineLayerSym = esriLineSymbol.getLayer(indx);
                // The test is on the concrete MarkerLineSymbol class, so only layers of that class
                // take the marker-line path; any other line layer goes to
                // Converters.toTypeLineSymbol.
                if (lineLayerSym instanceof MarkerLineSymbol) {
                    symMultilayer.getLayers().add(fromEsriMarkerLine(context, (MarkerLineSymbol) lineLayerSym));
                } else {
                    symMultilayer.getLayers().add(Converters.toTypeLineSymbol(lineLayerSym, context));
                }
            }

            return symMultilayer;
        } catch (Exception e1) {
            throw reverseError(e1);
        }
    }

    // **********************************************************************************************************************************************************************************
    // Helpers
    // **********************************************************************************************************************************************************************************
    private static IMarkerLineSymbol toEsriMarkerLine(ISoeContext context, Type_Symbol_Markerline typeSymLineRepext) {
        // Only ConversionException is caught here; any other exception from the calls below
        // reaches toEsriLineSymbol, which wraps it.
        try {
            MarkerLineSymbol esriMarkerLineSym = context.createObject(MarkerLineSymbol.class, MarkerLineSymbol.class);

            // convert base class items
            esriMarkerLineSym.setColor(Converters.toColor(typeSymLineRepext.getColors(), context));

            // convert markerline class items
            if (typeSymLineRepext.getOffset() != null) // Optional
            {
                // A null offset, miter limit or line start offset leaves that property as the new
                // ArcGIS object has it, so an absent bean value is not forced to zero.
                esriMarkerLineSym.setOffset(typeSymLineRepext.getOffset());
            }
            if (typeSymLineRepext.getMiterLimit() != null) // Optional
            {
                esriMarkerLineSym.setMiterLimit(typeSymLineRepext.getMiterLimit());
            }
            if (typeSymLineRepext.getLineStartOffset() != null) // Optional
            {
                esriMarkerLineSym.setLineStartOffset(typeSymLineRepext.getLineStartOffset());
            }

            // template
            Type_Markerline_Template tULineTemplate = typeSymLineRepext.getTemplate();
            // The bean template is dereferenced without a check, so it must be present; its
            // interval and filled/blank pairs are copied into a fresh ArcGIS template.
            ITemplate esriLineTemplate = context.createObject(ITemplate.class, Template.class);
            esriLineTemplate.setInterval(tULineTemplate.getInterval());
            for (Type_Markerpattern_Element markerPatternElement : tULineTemplate.getPatterns()) {
                // Pairs are added in bean order, so ArcGIS pattern element i matches bean pattern
                // i, and fromEsriTemplate reads them back in the same order by index.
                esriLineTemplate.addPatternElement(markerPatternElement.getFilled(), markerPatternElement.getBlank());
            }
            esriMarkerLineSym.setTemplateByRef(esriLineTemplate);

            // convert marker line class items
            if (typeSymLineRepext.getCap() != null) // Optional
            {
                // Cap and join are applied only when set, like the other optional properties.
                esriMarkerLineSym.setCap(typeSymLineRepext.getCap());
            }
            if (typeSymLineRepext.getJoin() != null) // Optional
            {
                esriMarkerLineSym.setJoin(typeSymLineRepext.getJoin());
            }

            // markers
            esriMarkerLineSym.setMarkerSymbolByRef(Converters.toMarkerSymbol(typeSymLineRepext.getMarker(), context));

            return esriMarkerLineSym;
        } catch (ConversionException e1) {
            SoeSonarSootherUtil.forgetException(e1);

            // The caught exception is dropped and null is passed as the cause, so the raised
            // exception carries only the conversion code, the message and the bean's simple class
            // name.
            throw context.getUncheckedException(null, ELogCode.ERROR_CONVERSION, "failed to convert marker line symbol", typeSymLineRepext.getClass().getSimpleName());
        }
    }

    /**
     * Unlike toEsriMarkerLine, every property is copied unconditionally, so the bean always
     * receives offset, miter limit, line start offset, cap and join from the ArcGIS object.
     */
    private static Type_Symbol fromEsriMarkerLine(ISoeContext context, MarkerLineSymbol esriMarkerLineSym) {
        try {
            // layer type
            Type_Symbol_Markerline typeSymMarkerlineRepext = new Type_Symbol_Markerline();

            IColor esriColor; // temporary variable

            // set base class items
            esriColor = esriMarkerLineSym.getColor();
            // The colors returned for the single ArcGIS color are appended to the bean's color
            // list.
            typeSymMarkerlineRepext.getColors().addAll(Converters.toTypeColors(esriColor, context));

            typeSymMarkerlineRepext.setOffset(esriMarkerLineSym.getOffset());
            typeSymMarkerlineRepext.setMiterLimit(esriMarkerLineSym.getMiterLimit());
            typeSymMarkerlineRepext.setLineStartOffset(esriMarkerLineSym.getLineStartOffset());

            //Template
            ITemplate esriLineTemplate = esriMarkerLineSym.getTemplate();
            // The template goes through fromEsriTemplate, which truncates pattern lengths to whole
            // numbers.
            Type_Markerline_Template tULineTemplate = fromEsriTemplate(esriLineTemplate);
            typeSymMarkerlineRepext.setTemplate(tULineTemplate);

            //Cap
            typeSymMarkerlineRepext.setCap(esriMarkerLineSym.getCap());

            //Join
            typeSymMarkerlineRepext.setJoin(esriMarkerLineSym.getJoin());

            esriMarkerLineSym.getNameString();

            // markerSym
            IMarkerSymbol esriMarker = esriMarkerLineSym.getMarkerSymbol();
            typeSymMarkerlineRepext.setMarker(Converters.toTypeMarkerSymbol(esriMarker, context));

            return typeSymMarkerlineRepext;
        } catch (ConversionException e1) {
            SoeSonarSootherUtil.forgetException(e1);

            throw context.getUncheckedException(null, ELogCode.ERROR_CONVERSION, "failed to convert marker line symbol", esriMarkerLineSym.getClass().getSimpleName());
        }
    }

    /**
     * Copies the interval, then reads each pattern element by index. The template API returns the
     * filled and blank lengths through one-element output arrays, which are filled by each call.
     */
    private static Type_Markerline_Template fromEsriTemplate(ITemplate esriTemplate) {
        Type_Markerline_Template tuMarkerTemplate = new Type_Markerline_Template();
        tuMarkerTemplate.setInterval(esriTemplate.getInterval());

        for (int indx = 0, patternElemCnt = esriTemplate.getPatternElementCount(); indx < patternElemCnt; indx++) {
            double[] filledDbl = new double[1];
            double[] blankDbl = new double[1];

            esriTemplate.getPatternElement(indx, filledDbl, blankDbl);

            Type_Markerpattern_Element typeMarkerPat = new Type_Markerpattern_Element();
            // Casting to int truncates toward zero, so a filled length of 2.7 is stored as 2 and
            // 0.4 as 0.
            typeMarkerPat.setFilled((int) filledDbl[0]);
            typeMarkerPat.setBlank((int) blankDbl[0]);

            tuMarkerTemplate.getPatterns().add(typeMarkerPat);
        }

        return tuMarkerTemplate;
    }
}
