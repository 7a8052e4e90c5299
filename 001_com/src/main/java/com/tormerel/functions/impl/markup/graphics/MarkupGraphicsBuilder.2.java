/*
 * Turns the client's redlining markup into one client-side graphics operational layer for a
 * web-map print. buildGraphics converts the client markup into a markup fragment and puts each
 * non-text element into its own layer with its own symbol. It then appends a text layer, a
 * label-image layer and a buffered marker-outline layer, each only when it has features. Label
 * images are drawn with Java2D, written as temporary PNG files and referenced by URL from
 * picture-marker symbols. Font sizes are scaled with the print scale, while image offsets are
 * converted from pixels into map units with unitsPerDot.
 */
package com.tormerel.functions.impl.markup.graphics;

import com.tormerel.comm.beans.esri.Array_Of_Coords;
import com.tormerel.comm.beans.esri.Array_Of_Double;
import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Enum_Horizontal_Alignment;
import com.tormerel.comm.beans.esri.Enum_Sfs_Style;
import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Font;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Multipoint;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Polygon;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.esri.Type_Symbol_Pms;
import com.tormerel.comm.beans.esri.Type_Symbol_Sfs;
import com.tormerel.comm.beans.esri.Type_Symbol_Sls;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.comm.beans.esri_agol.Type_Feature_Collection;
import com.tormerel.comm.beans.esri_agol.Type_Layer;
import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer_ClientSideGraphics;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Markup;
import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.comm.measure.angle.AngleUnitConverter;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.e.Markup;
import com.tormerel.core.util.e.MarkupFactory;
import com.tormerel.core.util.e.MarkupType;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.esriprint.MarkupBuffer;
import com.tormerel.functions.controller.esriprint.PointExtractor;
import com.tormerel.functions.filter.ImageUtils;
import com.tormerel.functions.impl.cache.CacheException;
import com.tormerel.functions.impl.markup.element.MarkupConverter;
import com.tormerel.functions.impl.markup.fragment.MarkupFragmentBuilder;
import com.tormerel.functions.impl.markup.RenderContext;
import com.tormerel.functions.impl.webmap.export.WebMapContext;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.log4j.Logger;

public class MarkupGraphicsBuilder {
    
    /**
     * Failures while rendering or storing label images are logged here.
     */
    private static final Logger LOGGER = Logs.GEOSERVER;

    /**
     * Subtracted from segment label angles steeper than RIGHT_ANGLE_DEGREES, so every label
     * rotation ends up with the same reading direction; see createTextLabelFeatures.
     */
    private static final int HALF_TURN_DEGREES = 180;
    
    private static final int RIGHT_ANGLE_DEGREES = 90;

    /**
     * Supplies the map, its minimum scale and its envelope; buildGraphics returns an empty list
     * when this or client is null.
     */
    private final WebMapContext context;

    /**
     * Client markup that buildGraphics turns into markup elements through MarkupConverter.
     */
    private final MARKUP_Client client;

    /**
     * Symbol offset for text labels whose symbol has no background colors; LABEL_OFFSET_LARGE is
     * used instead when a background is present.
     */
    private static final double LABEL_OFFSET_SMALL = 2.0;

    private static final double LABEL_OFFSET_LARGE = 4.0;

    /**
     * Divisor in toScreenPixels: a nominal size of 10 at print scale 1 becomes 10 / 0.71 ≈ 14.08.
     */
    private static final double PIXEL_SCALE = 0.71;

    /**
     * Only stores the references; all work happens in buildGraphics, where a null argument simply
     * yields no graphics.
     */
    public MarkupGraphicsBuilder(WebMapContext context, MARKUP_Client client) {
        this.context = context;
        this.client = client;
    }

    /**
     * Collects point features for text-symbol elements and for text labels of any element that has
     * labels, using the fragment's transparency. An element with a non-text symbol but with labels
     * also passes the check, but it gets only what createTextLabelFeatures returns for it.
     */
    private static Type_Layer buildTextLayer(Type_Map_Fragment_Markup markup, double printScale) {
        Type_Layer mixedlayer = new LayerBuilder(markup.getTransparency(), Enum_Geometry_Type.ESRI_GEOMETRY_POINT).build();
        for (Type_Markup_Elements item : markup.getMarkup_Elements()) {

            if (item.getSymbol() instanceof Type_Symbol_Ts || item.getLabels() != null) {
                // Create features (text places at first vertice of line/polygon geometry)
                Feature f = createTextFeature(item, printScale);
                // createTextFeature returns null for elements whose symbol is not a text symbol,
                // so only text elements add a feature here.
                if (f != null) {
                    mixedlayer.getFeatureSet().getFeatures().getFeatures().add(f);
                }
                
                // Create labels for text geometries
                mixedlayer.getFeatureSet().getFeatures().getFeatures().addAll(createTextLabelFeatures(item, printScale));
            }

        }
        return mixedlayer;
    }

    /**
     * Collects picture-marker features that carry rendered label images. An element with both a
     * label text symbol and a label image symbol contributes one feature from each branch.
     */
    private static Type_Layer buildLabelLayer(Type_Map_Fragment_Markup markup, double printScale, double unitsPerDot) {
        Type_Layer mixedlayer = new LayerBuilder(markup.getTransparency(), Enum_Geometry_Type.ESRI_GEOMETRY_POINT).build();
        for (Type_Markup_Elements item : markup.getMarkup_Elements()) {

            if (item.getLabels() != null && item.getLabels().getLabel_Symbol() != null) {
                // Create features
                mixedlayer.getFeatureSet().getFeatures().getFeatures().addAll(createTextImageFeatures(item, printScale, unitsPerDot));
            }

            if (item.getLabels() != null && item.getLabels().getLabel_Symbol_Img() != null) {
                // Create features
                mixedlayer.getFeatureSet().getFeatures().getFeatures().addAll(createPictureLabelFeatures(item, unitsPerDot));
            }

        }
        return mixedlayer;
    }
    
    /**
     * Places the element's text symbol at the point PointExtractor picks in DEFAULT mode on the
     * first geometry. The symbol object is the element's own, so its text and font size are
     * changed in place rather than on a copy. If no point is found, the feature is still returned,
     * but without geometry.
     */
    private static Feature createTextFeature(Type_Markup_Elements item, double printScale) {
        Feature tf = null;

        if (item.getSymbol() instanceof Type_Symbol_Ts) {
        // Create New Feature
            tf = new Feature();

            // Apply scaling of size to the symbol
            Type_Symbol_Ts tsym = (Type_Symbol_Ts) item.getSymbol();
            // Convert HTML line breaks in label
            String str = tsym.getText();
            if (str != null) {
                // Turns HTML line breaks into newlines; for example "a<br>b" becomes two lines.
                str = str.replace("<br>", "\n");
            }
            tsym.setText(str);
            tsym.getFont().setSize(toScreenPixels(tsym.getFont().getSize().doubleValue(), printScale));
            // Add Symbol to new Type_Feature object
            tf.setSymbol(tsym);

            // Define text placement (first point of geometry
            Type_Point tp = PointExtractor.extractPoint(item.getGeometries().get(0), null, PointExtractor.PointMode.DEFAULT);
            if (tp != null) {
                tf.setGeometry(tp);
            }
        }
        
        return tf;
    }

    /**
     * Draws the free label as an underlined image in the element's line color and width, stores it
     * as a PNG and returns one picture-marker feature beside the end of the first geometry. The
     * result is an empty list for a blank label, a missing label symbol, a failed image write, or
     * a geometry without endpoints. The element symbol is cast to a simple line symbol without a
     * check.
     */
    private static List<Feature> createTextImageFeatures(Type_Markup_Elements item, double printScale, double unitsPerDot) {
        // Check for blank label string
        if (StringUtils.isBlank(item.getLabels().getFree_Label())) {
            return Collections.emptyList();
        }

        // Copy and scale symbol
        Type_Symbol_Ts tsym = copyTextSymbol(item.getLabels().getLabel_Symbol());
        Type_Symbol_Sls ssym = (Type_Symbol_Sls) item.getSymbol();
        if (tsym == null || ssym == null) {
            return Collections.emptyList();
        }
        tsym.setText(item.getLabels().getFree_Label());
        // Screen scaling
        tsym.getFont().setSize(toScreenPixels(tsym.getFont().getSize().doubleValue(), printScale));

        // K5-Image Type
        Type_Symbol_Pms k5ts = new Type_Symbol_Pms();
        k5ts.setType(Enum_Symbol_Type.ESRI_PMS);
        double lblW = 0.0d;
        double lblH = 0.0d;
        // Rounded up, so a width of 1.2 gives a 2-pixel underline; the same value also lowers the
        // label point in labelPointWithOffset.
        int stroke = getStrokeWidthPixels(ssym);

        try {
            // Render Label
            BufferedImage bi = renderTextImage(tsym, stroke, ssym.getColors());
            // Image size in pixels; labelPointWithOffset later converts it into map units.
            lblW = bi.getWidth();
            lblH = bi.getHeight();
            
            // Write to temp file
            try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
                ImageIO.write(bi, "png", stream);
                
                // The last argument is a lifetime of 15 minutes in milliseconds (15 × 60 × 1000 =
                // 900000); the file's URL becomes the marker's image source.
                File f = OutputManager.createBytesFile(stream.toByteArray(), OutputFolder.OUTPUT, UUID.randomUUID() + ".png", 15L * 60L * 1000L);
                k5ts.setUrl(OutputManager.getUrl(f));
            }
        } catch (IOException e) {
            LOGGER.error("Label text image generation failed ::", e);
            return Collections.emptyList();
        }

        // Create FeatureSet (and offset label point)
        Feature ft = new Feature();
        ft.setSymbol(k5ts);  // associate with pms type
        // The point sits beside the end of the first geometry, on the side that
        // PointExtractor.sideOf reports.
        Type_Point tp = labelPointWithOffset((Type_Geometry) item.getGeometries().get(0), lblW, lblH, stroke, unitsPerDot);
        
        List<Feature> features = new ArrayList<>(1);
        if (tp != null) {
            ft.setGeometry(tp);  // associate with geometry
            features.add(ft);
        }

        return features;
    }
    
    /**
     * Works like createTextImageFeatures, but for an icon: the label image symbol is redrawn at
     * its declared width and height, written as a PNG and placed beside the geometry's end point
     * with only a horizontal shift. A CacheException while reading the image data or an
     * IOException while writing gives an empty list.
     */
    private static List<Feature> createPictureLabelFeatures(Type_Markup_Elements item, double unitsPerDot) {
        // Copy symbol
        Type_Symbol_Pms iconSym = copyPictureSymbol(item.getLabels().getLabel_Symbol_Img());
        Type_Symbol_Sls lineSym = (Type_Symbol_Sls) item.getSymbol();
        if (iconSym == null || lineSym == null) {
            return Collections.emptyList();
        }
        
        double lblW = 0.0d;

        // K5-Image Type
        Type_Symbol_Pms k5ts = new Type_Symbol_Pms();
        k5ts.setType(Enum_Symbol_Type.ESRI_PMS);

        try {
            // Icon
            BufferedImage bi = renderPictureImage(iconSym);
            // Only the width is kept, because labelPoint applies no vertical shift.
            lblW = bi.getWidth();
            
            // Write to temp file
            try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
                ImageIO.write(bi, "png", stream);
                
                File f = OutputManager.createBytesFile(stream.toByteArray(), OutputFolder.OUTPUT, UUID.randomUUID() + ".png", 15L * 60L * 1000L);
                k5ts.setUrl(OutputManager.getUrl(f));
            }
        } catch (CacheException | IOException e) {
            LOGGER.error("K5 Label image processing failed ::", e);
            return Collections.emptyList();
        }
        
        // Create Feature with Geometry
        Feature ft = new Feature();
        ft.setSymbol(k5ts);  // associate with pms type
        Type_Point tp = labelPoint((Type_Geometry) item.getGeometries().get(0), lblW, unitsPerDot);
        
        List<Feature> features = new ArrayList<>(1);
        if (tp != null) {
            ft.setGeometry(tp);  // associate with geometry
            features.add(ft);
        }

        return features;
    }

    /**
     * Rounds the line width up to whole pixels: 0.5 gives 1 and 3.0 gives 3.
     */
    private static int getStrokeWidthPixels(Type_Symbol_Sls lines) {
        return (int) Math.ceil(lines.getWidth());
    }

    /**
     * Moves the label point half the image size away from the second endpoint, converting pixels
     * into map units with unitsPerDot. For example, lblw 100, lblh 20, stroke 2 and unitsPerDot
     * 0.5 give dx = 25 and dy = (10 - 2) × 0.5 = 4, so a RIGHT label sits at (P2.x + 25, P2.y +
     * 4). Returns null for a null geometry or when no endpoints are found.
     */
    private static Type_Point labelPointWithOffset(Type_Geometry geom, double lblw, double lblh, double stroke, double unitsPerDot) {
        if (geom == null) {
            return null;
        }
        
        Type_Point pnt = null;

        // Multiply label size (default pixel value) with screen scale
        // Get start and endpoint
        Pair<Type_Point, Type_Point> mypnts = PointExtractor.endpoints(geom);
        if (mypnts != null) {
            pnt = new Type_Point();
            final Type_Point P1 = mypnts.getLeft();
            final Type_Point P2 = mypnts.getRight();

            // Determine text write direction
            final PointExtractor.Side labelDirection = PointExtractor.sideOf(P1, P2);
            // Create grafic location point
            final double dx = 0.5d * lblw * unitsPerDot;
            // Subtracting the stroke moves the image down by the underline's width compared with a
            // plain half-height shift.
            final double dy = (0.5d * lblh - stroke) * unitsPerDot;

            // Only RIGHT and LEFT are handled; any other side from PointExtractor.sideOf raises an
            // AssertionError.
            switch (labelDirection) {
                case RIGHT:
                    pnt.setX(P2.getX() + dx);
                    pnt.setY(P2.getY() + dy);
                    break;
                case LEFT:
                    pnt.setX(P2.getX() - dx);
                    pnt.setY(P2.getY() + dy);
                    break;
                default:
                    throw new AssertionError("labelDirection");
            }
        }
        return pnt;
    }

    /**
     * Horizontal-only variant of labelPointWithOffset. For example, lblw 64 and unitsPerDot 0.25
     * place the icon 8 map units to the right or left of the second endpoint, at exactly its
     * height.
     */
    private static Type_Point labelPoint(Type_Geometry geom, double lblw, double unitsPerDot) {
        if (geom == null) {
            return null;
        }
        
        Type_Point pnt = null;

        // Multiply label size (default pixel value) with screen scale
        // Get start and endpoint
        Pair<Type_Point, Type_Point> mypnts = PointExtractor.endpoints(geom);
        if (mypnts != null) {
            pnt = new Type_Point();
            final Type_Point P1 = mypnts.getLeft();
            final Type_Point P2 = mypnts.getRight();

            // Determine text write direction
            final PointExtractor.Side labelDirection = PointExtractor.sideOf(P1, P2);
            // Create grafic location point
            final double dx = 0.5d * lblw * unitsPerDot;
            switch (labelDirection) {
                case RIGHT:
                    pnt.setX(P2.getX() + dx);
                    pnt.setY(P2.getY());
                    break;
                case LEFT:
                    pnt.setX(P2.getX() - dx);
                    pnt.setY(P2.getY());
                    break;
                default:
                    throw new AssertionError("labelDirection");
            }
        }
        return pnt;
    }
    
    /**
     * Builds text-symbol features for the vertex, overall, segment and area labels of the first
     * geometry, each from its own copy of one scaled base symbol. Elements without a label symbol
     * get an empty list, and a label whose point PointExtractor cannot find is skipped.
     */
    private static List<Feature> createTextLabelFeatures(Type_Markup_Elements item, double printScale) {
        List<Feature> features = new ArrayList<>();
        
        if (item.getLabels() != null && item.getLabels().getLabel_Symbol() != null) {
            // Copy text symbol and scale to print size
            Type_Symbol_Ts basesymbol = copyTextSymbol(item.getLabels().getLabel_Symbol());
            // Scaled once here; every label below copies this already scaled symbol. Elements
            // without a label symbol get no text labels.
            basesymbol.getFont().setSize(toScreenPixels(basesymbol.getFont().getSize().doubleValue(), printScale));

            // Vertice-Labels
            if (item.getLabels().getVertex_Labels() != null && !item.getLabels().getVertex_Labels().isEmpty()) {
                // Label i is placed at the point PointExtractor returns for index i; a null point
                // drops that label.
                for (int i = 0; i < item.getLabels().getVertex_Labels().size(); i++) {
                    Feature ft = new Feature();
                    Type_Symbol_Ts sym = copyTextSymbol(basesymbol);
                    // The offset is 2 in x and y without a background and 4 with one; the border
                    // line size is zeroed on every label copy.
                    if (sym.getBackgroundColors().isEmpty()) {
                        sym.setXoffset(LABEL_OFFSET_SMALL);
                        sym.setYoffset(LABEL_OFFSET_SMALL);
                    } else {
                        sym.setXoffset(LABEL_OFFSET_LARGE);
                        sym.setYoffset(LABEL_OFFSET_LARGE);
                    }
                    sym.setBorderLineSize(0.0d);
                    sym.setText(item.getLabels().getVertex_Labels().get(i));
                    ft.setSymbol(sym);

                    Type_Point tp = PointExtractor.extractPoint(item.getGeometries().get(0), i, PointExtractor.PointMode.DEFAULT);
                    if (tp != null) {
                        tp.setX(tp.getX());
                        tp.setY(tp.getY());
                        ft.setGeometry(tp);
                        features.add(ft);
                    }
                }
            }

            // Overall-Label
            if (item.getLabels().getOverall_Label() != null) {
                // *** create new feature
                Feature ft = new Feature();
                Type_Symbol_Ts sym = copyTextSymbol(basesymbol);
                if (sym.getBackgroundColors().isEmpty()) {
                    sym.setXoffset(LABEL_OFFSET_SMALL);
                    // The y offset is negative by the font size plus the offset; for example, font
                    // size 14 without a background gives -16, which keeps the overall label clear
                    // of the anchor.
                    sym.setYoffset(-LABEL_OFFSET_SMALL - basesymbol.getFont().getSize());
                } else {
                    sym.setXoffset(LABEL_OFFSET_LARGE);
                    sym.setYoffset(-LABEL_OFFSET_LARGE - basesymbol.getFont().getSize());
                }
                sym.setBorderLineSize(0.0d);

                // Overall-Label Text
                sym.setText(item.getLabels().getOverall_Label());
                ft.setSymbol(sym);

                // Place label at the overall point of the geometry
                Type_Point tp = PointExtractor.extractPoint(item.getGeometries().get(0), null, PointExtractor.PointMode.OVERALL);
                if (tp != null) {
                    tp.setX(tp.getX());
                    tp.setY(tp.getY());
                    ft.setGeometry(tp);
                    features.add(ft);
                }
            }

            // Segment Labels
            if (item.getLabels().getSegment_Labels() != null) {
                // *** Create new feature for each segment
                for (int i = 0; i < item.getLabels().getSegment_Labels().size(); i++) {
                    // Label i belongs to segment i, running from vertex i to vertex i + 1, or back
                    // to the first vertex at the end of a polygon ring.
                    String slabel = item.getLabels().getSegment_Labels().get(i);
                    // Create new feature
                    Feature ft = new Feature();
                    Type_Symbol_Ts sym = copyTextSymbol(basesymbol);

                    sym.setText(slabel);

                    // Center text for segment labels
                    sym.setHorizontalAlignment(Enum_Horizontal_Alignment.CENTER);
                    if (sym.getBackgroundColors().isEmpty()) {
                        sym.setXoffset(LABEL_OFFSET_SMALL);
                        sym.setYoffset(LABEL_OFFSET_SMALL);
                    } else {
                        sym.setXoffset(LABEL_OFFSET_LARGE);
                        sym.setYoffset(LABEL_OFFSET_LARGE);
                    }

                    sym.setBorderLineSize(0.0d);

                    // Segment angle as rotation of label
                    double ra = segmentAngle(item.getGeometries().get(0), i);
                    ra = AngleUnitConverter.radian2degree(ra);
                    // Flips steep angles by half a turn: 135° becomes -45°, and -135° becomes
                    // -315°, the same rotation as 45°. Angles from -90° to 90° stay unchanged.
                    if (Math.abs(ra) > RIGHT_ANGLE_DEGREES) {
                        ra -= HALF_TURN_DEGREES;
                    }
                    sym.setAngle(ra);
                    ft.setSymbol(sym);

                    // Place label at the segment point
                    Type_Point tp = PointExtractor.extractPoint(item.getGeometries().get(0), i, PointExtractor.PointMode.SEGMENT);
                    if (tp != null) {
                        tp.setX(tp.getX());
                        tp.setY(tp.getY());
                        ft.setGeometry(tp);
                        features.add(ft);
                    }
                }
            }

            // Area-Label
            if (item.getLabels().getArea_Label() != null) {
                // The area label is centred text at the point PointExtractor returns in AREA mode.
                String alabel = item.getLabels().getArea_Label();
                // *** Create new feature
                Feature ft = new Feature();
                Type_Symbol_Ts sym = copyTextSymbol(basesymbol);

                sym.setText(alabel);
                sym.setHorizontalAlignment(Enum_Horizontal_Alignment.CENTER);
                if (sym.getBackgroundColors().isEmpty()) {
                    sym.setXoffset(LABEL_OFFSET_SMALL);
                    sym.setYoffset(LABEL_OFFSET_SMALL);
                } else {
                    sym.setXoffset(LABEL_OFFSET_LARGE);
                    sym.setYoffset(LABEL_OFFSET_LARGE);
                }
                sym.setBorderLineSize(0.0d);

                ft.setSymbol(sym);

                // Place label at the area point
                Type_Point tp = PointExtractor.extractPoint(item.getGeometries().get(0), null, PointExtractor.PointMode.AREA);
                if (tp != null) {
                    tp.setX(tp.getX());
                    tp.setY(tp.getY());
                    ft.setGeometry(tp);
                    features.add(ft);
                }
            }
        }
        
        return features;
    }

    /**
     * For elements with markers, adds solid fill polygons that MarkupBuffer produces around the
     * element geometry, all in one polygon layer with the given spatial reference and without M or
     * Z values. The fill takes its width, outline and colors from the element's line symbol, or
     * from its fill symbol's outline when one exists. Elements with any other symbol type get
     * features with a null symbol.
     */
    private static Type_Layer buildOutlineLayer(Type_Map_Fragment_Markup markup, Type_Spatial_Reference spref, double printScale) {

        Type_Layer mixedlayer = new LayerBuilder(markup.getTransparency(), Enum_Geometry_Type.ESRI_GEOMETRY_POLYGON).build();
        for (Type_Markup_Elements item : markup.getMarkup_Elements()) {

            if (item.getMarkers() != null) {

                // *** Build filled symbol, based on symbol of drawn geometry
                Type_Symbol_Sfs fsym = null;
                if (item.getSymbol() instanceof Type_Symbol_Sls) {
                    fsym = new Type_Symbol_Sfs();
                    fsym.setWidth(((Type_Symbol_Sls) item.getSymbol()).getWidth());
                    fsym.setStyle(Enum_Sfs_Style.ESRI_SFS_SOLID);
                    fsym.setOutline((Type_Symbol_Sls) item.getSymbol());
                    fsym.setType(Enum_Symbol_Type.ESRI_SFS);
                    // The fill colors equal the outline colors, so each buffer is drawn in one
                    // color.
                    fsym.getColors().addAll(fsym.getOutline().getColors());  // copy colors from outline
                } else if (item.getSymbol() instanceof Type_Symbol_Sfs) {
                    fsym = new Type_Symbol_Sfs();
                    fsym.setWidth(((Type_Symbol_Sfs) item.getSymbol()).getWidth());
                    fsym.setStyle(Enum_Sfs_Style.ESRI_SFS_SOLID);
                    fsym.setOutline(((Type_Symbol_Sfs) item.getSymbol()).getOutline());
                    fsym.setAngle(((Type_Symbol_Sfs) item.getSymbol()).getAngle());
                    fsym.setType(Enum_Symbol_Type.ESRI_SFS);
                    // Falls back to the fill symbol's own colors when it has no outline.
                    fsym.getColors().addAll(fsym.getOutline() != null ? fsym.getOutline().getColors()
                            : ((Type_Symbol_Sfs) item.getSymbol()).getColors());
                }

                // *** Create buffered features of the element
                for (Type_Geometry mygeom : MarkupBuffer.buffer(item, printScale, true, true)) {
                    // *** create new feature
                    Feature ft = new Feature();
                    // Each buffered geometry is set to have no M or Z values and gets the print's
                    // spatial reference before it is added.
                    mygeom.setHasM(Boolean.FALSE);
                    mygeom.setHasZ(Boolean.FALSE);
                    mygeom.setSpatialReference(spref);
                    ft.setGeometry(mygeom);
                    ft.setSymbol(fsym);
                    mixedlayer.getFeatureSet().getFeatures().getFeatures().add(ft);
                }
            }
        }
        return mixedlayer;
    }

    /**
     * Returns the angle in radians of segment segindex on the first path or the first ring. On a
     * polygon the last index wraps to the first point, so on a 4-point ring index 3 uses points 3
     * and 0. Other geometry types give 0.
     */
    private static double segmentAngle(Type_Geometry geom, int segindex) {
        double segmentangle = 0.0d;
        if (geom instanceof Type_Polyline) {
            Type_Polyline mypln = (Type_Polyline) geom;
            Array_Of_Coords mylines = mypln.getPaths().get(0);
            // Polylines do not wrap, so segindex + 1 must be a valid point index.
            segmentangle = angleBetween(mylines.getPoints().get(segindex), mylines.getPoints().get(segindex + 1));
        } else if (geom instanceof Type_Polygon) {
            Type_Polygon mypolygon = (Type_Polygon) geom;
            Array_Of_Coords mylines = mypolygon.getRings().get(0); // only the first ring is used
            if (segindex + 1 < mylines.getPoints().size()) {
                segmentangle = angleBetween(mylines.getPoints().get(segindex), mylines.getPoints().get(segindex + 1));
            } else {
                segmentangle = angleBetween(mylines.getPoints().get(segindex), mylines.getPoints().get(0));
            }
        }
        return segmentangle;
    }

    // *** Helper Methods

    private static BufferedImage renderTextImage(Type_Symbol_Ts tsym, int stroke, List<Integer> colorlist) {

        // Convert HTML line breaks and split the label into its lines
        String[] mytest = new String[0];
        String text = "";
        String mytext = tsym.getText();
        if (mytext != null) {
            mytext = mytext.replace("<br>", "\n");
            mytest = mytext.split("\n");
            int size = 0;
            for (String string : mytest) {
                if (string.length() > size) {
                    size = string.length();
                    // Keeps the longest line by character count, whose measured height sets the
                    // baseline spacing below.
                    text = string;
                }
            }
        }

        // Dimension for the place-holder image
        final Dimension gd = measureText(tsym.getFont(), mytext);
        // Add drawing space
        final int bwidth = (int) (gd.getWidth() + 4.0d);
        final int bheight = (int) (gd.getHeight() + 4.0d + stroke); // add stroke border
        BufferedImage buf = new BufferedImage(bwidth, bheight, BufferedImage.TYPE_INT_ARGB);

        // Render Markups Texts (Coordinates define the upper left corner of the rendering space)
        // *** Create new image for labels
        Graphics2D g2 = null;
        try {
            g2 = (Graphics2D) buf.getGraphics();

            // Set anti-alias
            g2.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
            g2.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);

            Dimension ld = measureText(tsym.getFont(), text);
            // Get the color setting and convert to java.awt.Color
            if (CollectionUtils.isNotEmpty(colorlist) && colorlist.size() == 4) {
                g2.setColor(new Color(colorlist.get(0), colorlist.get(1), colorlist.get(2), colorlist.get(3)));
            } else {
                g2.setColor(Color.BLACK);
            }
            // Estimate stroke width (line-size)
            g2.setStroke(new BasicStroke(stroke));
            g2.drawLine(0, bheight - stroke, bwidth, bheight - stroke);

            // Get the background color
            if (CollectionUtils.isNotEmpty(tsym.getBackgroundColors()) && tsym.getBackgroundColors().size() == 4) {
                g2.setColor(new Color(tsym.getBackgroundColors().get(0), tsym.getBackgroundColors().get(1),
                        tsym.getBackgroundColors().get(2), tsym.getBackgroundColors().get(3)));
                // Leaves 2 pixels plus the stroke width uncovered at the bottom for the underline.
                g2.fillRect(0, 0, bwidth, (int) (bheight - 2.0d - stroke)); // leave space for the underline
            }

            int fontstyle;
            switch (tsym.getFont().getStyle()) {
                case ITALIC:
                    fontstyle = Font.ITALIC;
                    break;
                default:
                    fontstyle = Font.PLAIN;
                    break;
            }

            // Uses the same size conversion as measureText, so drawing and measuring use the same
            // font.
            int fontsize = (int) Math.round((tsym.getFont().getSize().doubleValue() / Resolution.MULT_72_96));
            g2.setFont(new Font(tsym.getFont().getFamily(), fontstyle, fontsize));
            // Get text color
            g2.setColor(new Color(tsym.getColors().get(0),
                    tsym.getColors().get(1),
                    tsym.getColors().get(2),
                    tsym.getColors().get(3)));

            // Write Text Line-by-Line
            for (int y = 0; y < mytest.length; y++) {
                // Draws line y with its baseline at (y + 1) × line height, 2 pixels from the left
                // edge.
                g2.drawString(mytest[y], 2, (int) ((y + 1) * ld.getHeight()));
            }

        } finally {
            if (g2 != null) {
                g2.dispose();
            }
        }

        return buf;
    }
    
    /**
     * Creates a transparent image of the symbol's width and height, truncated to int, and draws
     * the decoded image data at the origin without scaling, so larger pictures are clipped. If
     * decoding gives null, the blank image is still returned after a warning.
     */
    private static BufferedImage renderPictureImage(Type_Symbol_Pms pmsym) throws CacheException {
        final int width = pmsym.getWidth().intValue();
        final int height = pmsym.getHeight().intValue();
        
        Graphics2D g2 = null;
        
        BufferedImage buf = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        
        try {
            g2 = (Graphics2D) buf.getGraphics();
            BufferedImage bi = ImageUtils.readImage(new ByteArrayInputStream(pmsym.getImageData()));
            if (bi != null) {
                g2.drawImage(bi, 0, 0, null);
            } else {
                Logs.NET.warn(String.format("FAILED :: image not available @ %s", pmsym.getUrl()));
            }
        } finally {
            if (g2 != null) {
                g2.dispose();
            }
        }
        
        return buf;
    }

    /**
     * Returns the bounds of the longest line in the given font, with the height multiplied by the
     * line count. For example, two lines whose longest one measures 50 × 12 give 50 × 24. A 1×1
     * image supplies the font render context.
     */
    private static Dimension measureText(final Type_Font tfont, final String mytext) {
        // Dimension for width and height
        final Dimension gd = new Dimension();

        // *** Helper-Graphics, for measurement only
        Graphics2D mg2 = null;
        try {
            final BufferedImage mb = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB); // 1x1 Pixel Image
            mg2 = (Graphics2D) mb.getGraphics();

            // Set anti-alias
            mg2.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
            mg2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            mg2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
            mg2.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);

            int fontstyle;
            switch (tfont.getStyle()) {
                case ITALIC:
                    fontstyle = Font.ITALIC;
                    break;
                default:
                    fontstyle = Font.PLAIN;
                    break;
            }

            // Divides the font size by Resolution.MULT_72_96 and rounds, the same as
            // renderTextImage.
            int mysize = (int) Math.round(tfont.getSize().doubleValue() / Resolution.MULT_72_96);
            Font mf = new Font(tfont.getFamily(), fontstyle, mysize);
            FontMetrics fm = mb.getGraphics().getFontMetrics(mf);

            // Determine rendering width (take longest line)
            String[] mytest = mytext.split("\n");
            String text = "";
            for (String string : mytest) {
                if (string.length() > text.length()) {
                    text = string;
                }
            }
            Rectangle2D rect = mf.getStringBounds(text, fm.getFontRenderContext());
            gd.setSize((int) Math.round(rect.getWidth()),
                    (int) Math.round(rect.getHeight() * mytest.length));
        } finally {
            if (mg2 != null) {
                mg2.dispose();
            }
        }

        return gd;
    }

    /**
     * Copies field by field with a fresh font, so changing the copy's size or text leaves the
     * input untouched; the color lists are appended into the copy's own lists. Returns null for
     * null input.
     */
    private static Type_Symbol_Ts copyTextSymbol(Type_Symbol_Ts input) {
        if (input == null) {
            return null;
        }

        Type_Symbol_Ts copy = new Type_Symbol_Ts();
        copy.setText(input.getText());
        copy.setType(input.getType());
        copy.setAngle(input.getAngle());
        copy.setBorderLineSize(input.getBorderLineSize());
        copy.setFont(copyFont(input.getFont()));
        copy.setHaloSize(input.getHaloSize());
        copy.setHorizontalAlignment(input.getHorizontalAlignment());
        copy.setKerning(input.isKerning());
        copy.setRightToLeft(input.isRightToLeft());
        copy.setVerticalAlignment(input.getVerticalAlignment());
        copy.setXoffset(input.getXoffset());
        copy.setYoffset(input.getYoffset());
        copy.getColors().addAll(input.getColors());
        copy.getBackgroundColors().addAll(input.getBackgroundColors());
        copy.getBorderLineColors().addAll(input.getBorderLineColors());

        return copy;
    }
    
    /**
     * Copies field by field; the image data array is handed over as the same reference, not
     * duplicated. Returns null for null input.
     */
    private static Type_Symbol_Pms copyPictureSymbol(Type_Symbol_Pms input) {
        if (input == null) {
            return null;
        }
        
        Type_Symbol_Pms copy = new Type_Symbol_Pms();
        copy.setAngle(input.getAngle());
        copy.setContentType(input.getContentType());
        copy.setHeight(input.getHeight());
        copy.setImageData(input.getImageData());
        copy.setSize(input.getSize());
        copy.setSyn_Type(input.getSyn_Type());
        copy.setType(input.getType());
        copy.setUrl(input.getUrl());
        copy.setWidth(input.getWidth());
        copy.setXoffset(input.getXoffset());
        copy.setYoffset(input.getYoffset());
        copy.getColors().addAll(input.getColors());
        
        return copy;
    }

    /**
     * The input must be non-null; copyTextSymbol passes the symbol's font straight in.
     */
    private static Type_Font copyFont(Type_Font input) {
        Type_Font copy = new Type_Font();
        copy.setSize(input.getSize());
        copy.setDecoration(input.getDecoration());
        copy.setFamily(input.getFamily());
        copy.setStyle(input.getStyle());
        copy.setWeight(input.getWeight());

        return copy;
    }

    /**
     * Gives the direction from one coordinate pair to the next, with entries 0 and 1 as x and y;
     * from (0,0) to (1,1) the result is π/4.
     */
    private static double angleBetween(Array_Of_Double from, Array_Of_Double to) {
        final double dx = to.getDoubles().get(0) - from.getDoubles().get(0);
        final double dy = to.getDoubles().get(1) - from.getDoubles().get(1);
        return Math.atan2(dy, dx);
    }

    /**
     * Divides by PIXEL_SCALE and then by the print scale: 12 at scale 2 gives 12 / 0.71 / 2 ≈
     * 8.45.
     */
    private static double toScreenPixels(double nominal, double printScale) {
        return (nominal / PIXEL_SCALE) / printScale;
    }

    /**
     * Returns a list holding one graphics layer whose feature collection gathers every markup
     * layer, or an empty list when context or client is null. Each non-text element first gets its
     * own layer, typed by its first geometry. The text, label-image and outline layers follow in
     * that order, each added only when it holds features.
     */
    public List<Type_Operational_Layer_ClientSideGraphics> buildGraphics() {
        List<Type_Operational_Layer_ClientSideGraphics> result = new ArrayList<>();
        
        if (context == null || client == null) {
            return result;
        }
        
        Type_Operational_Layer_ClientSideGraphics markups = new Type_Operational_Layer_ClientSideGraphics();
        markups.setFeatureCollection(new Type_Feature_Collection());

        // Process elements
        Markup markup = MarkupFactory.create(MarkupType.MARKUP_REDLINING, context.getMap());
        // Creates redlining markup for the context map, converts the client markup into elements
        // and builds the fragment with RenderContext.GP.
        Type_Map_Fragment_Markup fragment = MarkupFragmentBuilder.buildFragment(MarkupConverter.toElements(client, markup), markup, RenderContext.GP);
        for (Type_Markup_Elements item : fragment.getMarkup_Elements()) {
            
            // Text symbols are handled by the text layer
            if (!(item.getSymbol() instanceof Type_Symbol_Ts)) {
                // The type stays envelope when the first geometry is none of the four checked
                // kinds; every element needs at least one geometry, because the first entry is
                // read unguarded.
                Enum_Geometry_Type gtype = Enum_Geometry_Type.ESRI_GEOMETRY_ENVELOPE;

                // Check for Geometry type
                if (item.getGeometries().get(0) instanceof Type_Polygon) {
                    gtype = Enum_Geometry_Type.ESRI_GEOMETRY_POLYGON;
                } else if (item.getGeometries().get(0) instanceof Type_Polyline) {
                    gtype = Enum_Geometry_Type.ESRI_GEOMETRY_POLYLINE;
                } else if (item.getGeometries().get(0) instanceof Type_Multipoint) {
                    gtype = Enum_Geometry_Type.ESRI_GEOMETRY_MULTIPOINT;
                } else if (item.getGeometries().get(0) instanceof Type_Point) {
                    gtype = Enum_Geometry_Type.ESRI_GEOMETRY_POINT;
                }

                Type_Layer newlayer = new LayerBuilder(fragment.getTransparency(), gtype).build();
                // All geometries of the element share its single symbol.
                for (Type_Geometry geo : item.getGeometries()) {
                    // *** Add the feature
                    Feature ft = new Feature();
                    ft.setGeometry(geo);
                    ft.setSymbol(item.getSymbol());
                    newlayer.getFeatureSet().getFeatures().getFeatures().add(ft);
                }

                markups.getFeatureCollection().getLayers().add(newlayer);
            }
        }
        
        // Map units per pixel at low resolution and at the context's minimum scale; the
        // label-image layer uses this to turn pixel sizes into map offsets.
        double unitsPerDot = UnitUtil.getUnitsPerDot(Resolution.LOW, context.getMap().getMapUnits(), context.getMinScale());

        // Text Labels
        Type_Layer mixedlayer = buildTextLayer(fragment, context.getMinScale());
        if (!mixedlayer.getFeatureSet().getFeatures().getFeatures().isEmpty()) {
            markups.getFeatureCollection().getLayers().add(mixedlayer);
        }

        // Label Images
        Type_Layer lblLayer = buildLabelLayer(fragment, context.getMinScale(), unitsPerDot);
        if (!lblLayer.getFeatureSet().getFeatures().getFeatures().isEmpty()) {
            markups.getFeatureCollection().getLayers().add(lblLayer);
        }

        // Markers
        Type_Layer outlineLayer = buildOutlineLayer(fragment, context.getEnvelope().getSpatialReference(), unitsPerDot);
        if (!outlineLayer.getFeatureSet().getFeatures().getFeatures().isEmpty()) {
            markups.getFeatureCollection().getLayers().add(outlineLayer);
        }

        result.add(markups);
        
        return result;
    }
}
