/*
 * Collects all placements for one markup against one view state. getPlacements returns an empty
 * list for a null markup. Otherwise MarkupPreparer runs on the markup first, and then elements,
 * texts, images and labels are turned into placements in that fixed order and appended to one
 * list. The view state supplies the scale and rotation used for texts, images and labels, and each
 * markup kind is converted either by a MarkupFactory method or by the element helpers here. An
 * image that fails to build aborts the whole build with an error.
 */
package com.tormerel.functions.impl.placement.markup;

import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_ELEMENT_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_LABEL_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_TEXT_Client;
import com.tormerel.comm.util.DoubleUtil;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.client.gui.GuiConfig;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorReporter;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.OutputServiceRegistry;
import com.tormerel.functions.geoserver.agsrest.geometry.GeometryOptions;
import com.tormerel.functions.impl.render.content.dimension.PolygonDimensionBuilder;
import com.tormerel.functions.impl.render.content.dimension.PolylineDimensions;
import com.tormerel.functions.impl.placement.DimensionedPlacement;
import com.tormerel.functions.impl.placement.GeometryPlacement;
import com.tormerel.functions.impl.placement.Placement;
import com.tormerel.functions.impl.render.style.point.PointStyles;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.IPointCollPolygon;
import com.tormerel.geom.pointcoll.IPointCollPolyline;
import com.tormerel.geom.pointcoll.IPointCollSinglepoint;
import com.tormerel.geom.pointcoll.PointColl;
import com.tormerel.gui5.markup.util.MarkupPreparer;
import com.tormerel.unit.IAngle;
import com.tormerel.unit.angle.Angles;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

class MarkupPlacementBuilder {

    /**
     * Only stores the markup and view state; nothing is computed until getPlacements is called.
     */
    MarkupPlacementBuilder(MARKUP_Client markup, com.tormerel.core.util.view.ViewState context) {
        this.markup = markup;
        this.context = context;
    }

    public List<Placement<?>> getPlacements() {
        // A null markup skips preparation entirely and yields an empty, modifiable list.
        if (markup == null) {
            return new ArrayList<Placement<?>>();
        }
        return collectPlacements();
    }

    private List<Placement<?>> collectPlacements() {
        // Preparation runs on the markup bean before any of its lists are read, so the builders
        // below see its prepared state.
        MarkupPreparer.prepare(markup);
        return buildList();
    }

    private List<Placement<?>> buildList() {
        // Order in the result follows the calls below: all elements first, then all texts, images
        // and labels.
        final ArrayList<Placement<?>> placements = new ArrayList<Placement<?>>();
        addElements(placements);
        addTexts(placements);
        addImages(placements);
        addLabels(placements);
        return placements;
    }

    private void addElements(List<Placement<?>> placements) {
        // The raw double cast treats the bean list as markup elements; each element contributes
        // exactly one entry.
        for (final MARKUP_ELEMENT_Client element : (List<MARKUP_ELEMENT_Client>) (List) markup.getMARKUP_ELEMENTS()) {
            placements.add(createElement(element));
        }
    }

    private void addTexts(List<Placement<?>> placements) {
        for (final MARKUP_TEXT_Client text : (List<MARKUP_TEXT_Client>) (List) markup.getMARKUP_TEXTS()) {

            IAngle fontRotation;
            // A text with zero font rotation follows the view rotation, while a text with its own
            // rotation gets a zero world rotation. For example, with the view turned 30 degrees,
            // an unrotated text is passed 30 degrees and a text set to 45 is passed 0.
            if (DoubleUtil.isZero(text.getFont_Rotation())) {
                fontRotation = context.getRotation();
            } else {
                fontRotation = Angles.fromDegreeValue(0d);
            }

            // A text can yield one or two placements, so addAll is used.
            placements.addAll(MarkupFactory.createTextPlacements(text, context.getScale(), fontRotation));
        }
    }

    private void addImages(List<Placement<?>> placements) {
        for (final MARKUP_IMAGE_Client image : (List<MARKUP_IMAGE_Client>) (List) markup.getMARKUP_IMAGES()) {
            // Any exception from building an image, not only a missing file, is reported and then
            // turned into the missing-image error, which stops the loop and the whole build.
            try {
                placements.add(MarkupFactory.createImagePlacement(image, context.getRotation()));
            } catch (final Exception ex) {
                ErrorReporter.report(ex);
                throwMissingImage(image);
            }
        }
    }

    /**
     * The message names the image id and the configured meeting point symbol image, and the error
     * carries COORD_MARKER_IMAGE_NOT_FOUND together with that image name.
     */
    private static void throwMissingImage(final  MARKUP_IMAGE_Client image) {
        throw ThrowableUtil.create(
                String.format("The markup with the id '%s' could not be generated. Please check if the configured " + "image file for the meeting point ('%s') exists.", image.getId_Image(), image.getMeetingptsymimage()),
                null,
                CLIENT_ERROR_CODE.COORD_MARKER_IMAGE_NOT_FOUND,
                image.getMeetingptsymimage()
        );
    }

    private void addLabels(List<Placement<?>> placements) {
        for (final MARKUP_LABEL_Client label : (List<MARKUP_LABEL_Client>) (List) markup.getMARKUP_LABELS()) {
            addLabel(label, placements);
        }
    }

    private void addLabel(MARKUP_LABEL_Client label, List<Placement<?>> placements) {
        // The font rotation is changed on a copy of the label and its text, which the placement
        // keeps, so the markup bean is left as it is and a second build of the same markup starts
        // from the same rotation.
        final MARKUP_LABEL_Client rotated = copyLabel(label);
        rotateLabelText(rotated);
        placements.add(MarkupFactory.createLabelPlacement(rotated));
    }

    /**
     * Clones the label and, when present, its text, so that font rotation changes stay on the
     * copy; CloneNotSupportedException is rethrown wrapped in an IllegalStateException.
     */
    private static MARKUP_LABEL_Client copyLabel(MARKUP_LABEL_Client label) {
        try {
            final MARKUP_LABEL_Client copy = (MARKUP_LABEL_Client) label.clone();
            if (label.getMARKUP_TEXT() != null) {
                copy.setMARKUP_TEXT((MARKUP_TEXT_Client) label.getMARKUP_TEXT().clone());
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The view rotation is negated first. With a view of 30 degrees the rotation is -30, so a text
     * at 0 degrees becomes -30, or -60 if it is multifeature. A text at 10 degrees becomes -40 and
     * then -70, because its nonzero rotation adds the negated view rotation a second time.
     */
    private void rotateLabelText(MARKUP_LABEL_Client label) {
        final MARKUP_TEXT_Client text = label.getMARKUP_TEXT();
        if (text != null) {
            final double rotation = -context.getRotation().getDegreeValue();
            // adjust the font rotation of the label text by the view rotation
            double fontRotation = rotation - text.getFont_Rotation();
            // isMultifeature is passed through BooleanUtils, so a null value counts as false.
            if (BooleanUtils.toBoolean(text.isMultifeature()) || !DoubleUtil.isZero(text.getFont_Rotation())) {
                fontRotation += rotation;
            }
            text.setFont_Rotation(fontRotation);
        }
    }

    private static Placement<?> createElement(final MARKUP_ELEMENT_Client element) {
        // The geometry kind decides the placement: a single point, a polyline or a polygon each go
        // to their own helper, and any other kind yields null.
        final IPointColl geometry = PointColl.parseCommGeometry(element.getGEOMETRY(),
                OutputServiceRegistry.getInstance().getSpatialReference(), GeometryOptions.defaults());

        if (geometry instanceof IPointCollSinglepoint) {
            return createPointPlacement(element, geometry);
        } else if (geometry instanceof IPointCollPolyline) {
            return createPolylinePlacement(element, geometry);
        } else if (geometry instanceof IPointCollPolygon) {
            return createPolygonPlacement(element, geometry);
        } else {
            return null;
        }
    }

    private static Placement<?> createPolygonPlacement(final MARKUP_ELEMENT_Client element, final IPointColl geometry) {
        final com.tormerel.functions.impl.render.style.fill.FillStyle fillstyle = com.tormerel.functions.impl.render.style.fill.FillStyles.fromElement(element);

        // With dimensions shown, the fill style is combined into a DimensionedPlacement with
        // dimension content built from the polygon and the element; otherwise only the fill style
        // is used.
        if (element.isShow_Dimension()) {
            return new DimensionedPlacement(geometry, new com.tormerel.functions.impl.render.style.CompositeStyle(fillstyle,
                    new PolygonDimensionBuilder().polygon((IPointCollPolygon) geometry).element(element).build()));
        } else {
            return new GeometryPlacement(geometry, fillstyle);
        }
    }

    private static Placement<?> createPolylinePlacement(final MARKUP_ELEMENT_Client element, final IPointColl geometry) {
        final com.tormerel.functions.impl.render.style.stroke.StrokeStyle simplestroke = com.tormerel.functions.impl.render.style.stroke.StrokeStyle.fromElement(element);

        // Same split as for polygons, using the element's stroke style and polyline dimension
        // content.
        if (element.isShow_Dimension()) {
            return new DimensionedPlacement(geometry,
                    new com.tormerel.functions.impl.render.style.CompositeStyle(simplestroke, PolylineDimensions.create((IPointCollPolyline) geometry, element)));
        } else {
            return new GeometryPlacement(geometry, simplestroke);
        }
    }

    private static Placement<?> createPointPlacement(final MARKUP_ELEMENT_Client element, final IPointColl geometry) {
        // The point symbol also depends on the symbol settings read from GuiConfig through
        // ApplicationContext.current().
        final com.tormerel.functions.impl.render.style.point.PointStyle symbol = PointStyles
                .fromElement(element, ((GuiConfig) ApplicationContext.current().getInstance(GuiConfig.class)).getSymbolSettings());

        if (element.isShow_Dimension()) {
            return new DimensionedPlacement(geometry,
                    new com.tormerel.functions.impl.render.style.CompositeStyle(symbol, com.tormerel.functions.impl.render.content.point.PointDimensions.create(element)));
        } else {
            return new GeometryPlacement(geometry, symbol);
        }
    }

    private final MARKUP_Client markup;

    /**
     * Source of the scale and rotation; its rotation is read for texts, images and labels.
     */
    private final com.tormerel.core.util.view.ViewState context;
}
