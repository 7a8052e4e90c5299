/*
 * Draws a scale bar for a plot print job onto a white canvas and stores it as a PNG image
 * resource. The plot scale selects a ScaleLevel, which gives the unit, the step value and the
 * minor divisions. Every size, the area included, is multiplied by the ratio of the job's DPI to
 * the DPI of Resolution.LOW. An area wider than tall gets a horizontal bar with captions at the
 * left and ticks aligned to the right edge; otherwise the bar is vertical, with rotated captions
 * at the bottom and values growing upward. The step count is how many whole steps fit beside the
 * wider caption and three margins.
 */
package com.tormerel.functions.impl.ruler;

import com.tormerel.comm.geometry.matrix.IMatrixTransform;
import com.tormerel.comm.geometry.matrix.MatrixTransform;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.impl.print.elements.PlotPrintJob;

import java.awt.Font;
import java.awt.font.FontRenderContext;

/**
 * This class implements the renderer for the ruler / scale bar.
 */
public final class RulerRenderer {

    /**
     * Sizes below are in low-resolution units; renderRuler multiplies each by dpiAdjustment before
     * use.
     */
    private static final String FONT_FAMILY = "Arial";
    private static final int FONT_STYLE = Font.PLAIN;

    /**
     * Example: at twice the LOW DPI the caption font is 22 and the label font is 16.
     */
    private static final int CAPTION_FONT_SIZE = 11;
    private static final int LABEL_FONT_SIZE = 8;

    /**
     * Reserved three times when counting how many steps fit.
     */
    private static final int MARGIN = 5;

    /**
     * Both kinds start at coordinate 0 of the cross axis, so major ticks reach twice as far as
     * minor ones.
     */
    private static final int MAJOR_TICK_LENGTH = 12;
    private static final int MINOR_TICK_LENGTH = 6;

    private RulerRenderer() {

    }

    /**
     * Renders the scale bar with the scale caption. Only the vertical layout looks at the flag,
     * and it draws the scale caption when the flag is true.
     */
    public static ImageResource render(int areaWidth, int areaHeight, PlotPrintJob plotPrintOptions) {
        return renderRuler(areaWidth, areaHeight, plotPrintOptions, true);
    }


    /**
     * Passes false, so the vertical layout omits the scale caption.
     * The horizontal layout always draws it.
     */
    public static ImageResource renderWithoutScaleCaption(int areaWidth, int areaHeight, PlotPrintJob plotPrintOptions) {
        return renderRuler(areaWidth, areaHeight, plotPrintOptions, false);
    }

    /**
     * Reads the resolution and plot scale from the job, and the project and language from the
     * current session, so it needs an active project session.
     */
    private static ImageResource renderRuler(int areaWidth, int areaHeight, PlotPrintJob plotPrintOptions, boolean renderScaleCaption) {

        Resolution fromResolution = plotPrintOptions.getResolution();
        double scale = plotPrintOptions.getPlotScale();

        Project project = ProjectSession.getCurrent().getProject();

        // localize scale
        NumberParser numParser = NumberParser.getInstance();
        // By default only the decimal point is swapped: 2500.0 becomes "2500,0" when the separator
        // is a comma. With digit grouping enabled, the parser's format replaces that result
        // entirely.
        String localizedScale = String.valueOf(scale).replace(".", numParser.getDecimalSeparator());
        if (project.getConfig(DEFAULTS_COMMON_Config.class).isUse_Group_Numbers()) {
            localizedScale = numParser.format(String.valueOf(scale));
        }

        // get scale level from measurement montage
        ScaleLevel scaleLevel = findScaleLevel(scale);

        // apply DPI ratio
        float dpiAdjustment = (float) (fromResolution.getDPI() / Resolution.LOW.getDPI());

        // Math.round keeps sizes whole; a ratio of 1.5, for example, turns the caption size 11
        // into 16.5, which rounds to 17.
        int captionFontSize = Math.round(dpiAdjustment * CAPTION_FONT_SIZE);
        int labelFontSize = Math.round(dpiAdjustment * LABEL_FONT_SIZE);
        int margin = Math.round(dpiAdjustment * MARGIN);
        int majorTickLength = Math.round(dpiAdjustment * MAJOR_TICK_LENGTH);
        int minorTickLength = Math.round(dpiAdjustment * MINOR_TICK_LENGTH);

        // The canvas itself scales, so areaWidth and areaHeight are taken in low-resolution units.
        int width = Math.round(dpiAdjustment * areaWidth);
        int height = Math.round(dpiAdjustment * areaHeight);

        // prepare texts
        FontRenderContext frc = new FontRenderContext(null, false, false);
        Font captionFont = new Font(FONT_FAMILY, FONT_STYLE, captionFontSize);
        Font labelFont = new Font(FONT_FAMILY, FONT_STYLE, labelFontSize);
        Language language = Language.getCurrent();
        String captionText = Messages.getInstance().getMessage(language, "RULER.SCALE.CAPTION", true, localizedScale);
        String unitText = Messages.getInstance().getMessage(language, "RULER.UNIT.CAPTION", true, scaleLevel.getUnit().getUnitLabel());
        // The wider of the two captions, rounded up, is reserved in the step count for both
        // layouts, even when the vertical scale caption is not drawn.
        int captionWidth = (int) Math.ceil(Math.max((float) captionFont.getStringBounds(captionText, frc).getWidth(), (float) captionFont.getStringBounds(unitText, frc).getWidth()));


        ImageCanvas wrapper = new ImageCanvas(width, height, fromResolution, ArgbColor.WHITE);

        // dotsPerStep is the pixel length of one step: with 0.5 meters per dot and a step of 10
        // meters, a step spans 20 dots.
        double unitsPerDot = UnitUtil.getUnitsPerDot(fromResolution, scaleLevel.getUnit(), scale);
        double dotsPerStep = scaleLevel.getStepValue() / unitsPerDot;

        int steps;
        // A square area counts as vertical. Example: width 400, caption 100, margin 5 and 20 dots
        // per step give floor(285 / 20) = 14 steps. If the space is smaller than one step there is
        // a single unlabeled tick, and if it is negative there are no ticks at all.
        if (width > height) {
            // horizontal layout
            steps = (int) Math.floor((width - captionWidth - (margin * 3)) / dotsPerStep);
        } else {
            // vertical layout
            steps = (int) Math.floor((height - captionWidth - (margin * 3)) / dotsPerStep);
        }

        // The measurement line sits 18 low-resolution units from the tick edge, beyond the longest
        // tick.
        int measureLineOffset = Math.round(dpiAdjustment * 18);
        if (width > height) {

            // draw scale caption
            wrapper.drawText(captionText, captionFont, ArgbColor.BLACK, margin, 13 * dpiAdjustment, null);

            // draw scale unit caption
            wrapper.drawText(unitText, captionFont, ArgbColor.BLACK, margin, 32 * dpiAdjustment, null);

            // draw horizontal measurement line
            wrapper.drawLine(ArgbColor.BLACK, 0, measureLineOffset, width, measureLineOffset);

            // Right-aligns the ticks: with 14 steps of 20 dots and a width of 400, ticks fall at
            // 120, 140 and so on up to 400.
            int startOffset = width - (int) Math.ceil(steps * dotsPerStep);

            // draw measurement ticks
            for (int step = 0; step <= steps; step++) {
                // draw major tick
                int xOffset = startOffset + (int) Math.round(step * dotsPerStep);
                wrapper.drawLine(ArgbColor.BLACK, xOffset, 0, xOffset, majorTickLength);

                // draw step label
                if (step < steps) {
                    // The final tick only closes the bar, so it gets no label or minor ticks;
                    // labels count up from 0 at the first tick, in the level's unit.
                    float labelValue = step * scaleLevel.getStepValue();
                    String label;
                    // Whole values print as plain integers without the parser, so they get no
                    // grouping. Other values are rounded to two decimals and formatted by the
                    // parser; for example, 3 × 0.1 km gives 0.3.
                    if (labelValue % 1 == 0) {
                        // round integer
                        label = String.valueOf((int) labelValue);
                    } else {
                        // round to 2 decimal places
                        label = numParser.format(String.valueOf(Math.round(labelValue * 100) / 100f));
                    }
                    float labelWidth = (float) labelFont.getStringBounds(label, frc).getWidth();
                    // The shift uses the label's measured width, so longer labels move farther
                    // along the rotated text direction.
                    IMatrixTransform t = MatrixTransform.instance().translate(xOffset, 21 * dpiAdjustment).rotate(Math.PI / 2.0).translate(-labelWidth - 1 * dpiAdjustment, 3 * dpiAdjustment);
                    wrapper.drawText(label, labelFont, ArgbColor.BLACK, 0, 0, t);

                    // draw minor ticks
                    for (int minorTickIndex = 1; minorTickIndex < scaleLevel.getMinorDivisions(); minorTickIndex++) {
                        // Positions come from the unrounded step start plus a fraction of a step,
                        // so rounding never accumulates; 10 divisions give 9 minor ticks per step,
                        // and 2 give one at the midpoint.
                        xOffset = startOffset + (int) Math.round((step * dotsPerStep) + ((minorTickIndex * dotsPerStep) / scaleLevel.getMinorDivisions()));
                        wrapper.drawLine(ArgbColor.BLACK, xOffset, 0, xOffset, minorTickLength);
                    }
                }
            }

        } else {

            // draw scale caption (vertical), only when the flag is set
            IMatrixTransform matrix = MatrixTransform.instance().translate(13 * dpiAdjustment, height - margin).rotate(Math.PI / 2.0);
            // The caption is drawn only when the flag is true. The horizontal layout ignores the
            // flag.
            if (renderScaleCaption) {
                wrapper.drawText(captionText, captionFont, ArgbColor.BLACK, 0, 0, matrix);
            }

            // draw scale unit caption (vertical)
            matrix = MatrixTransform.instance().translate(32 * dpiAdjustment, height - margin).rotate(Math.PI / 2.0);
            // The unit caption is drawn in both layouts, whatever the flag.
            wrapper.drawText(unitText, captionFont, ArgbColor.BLACK, 0, 0, matrix);

            // draw vertical measurement line
            wrapper.drawLine(ArgbColor.BLACK, measureLineOffset, 0, measureLineOffset, height);

            // Step 0 sits at the bottom of the tick run and each step moves up by dotsPerStep, so
            // the last tick lands near y 0 and values grow upward.
            int startOffset = (int) Math.ceil(steps * dotsPerStep);

            // draw measurement ticks
            for (int step = 0; step <= steps; step++) {
                // draw major tick
                int yOffset = startOffset - (int) Math.round(step * dotsPerStep);
                wrapper.drawLine(ArgbColor.BLACK, 0, yOffset, majorTickLength, yOffset);

                // draw step label
                if (step < steps) {
                    float labelValue = step * scaleLevel.getStepValue();
                    String label;
                    if (labelValue % 1 == 0) {
                        // round integer
                        label = String.valueOf((int) labelValue);
                    } else {
                        // round to 2 decimal places
                        label = numParser.format(String.valueOf(Math.round(labelValue * 100) / 100f));
                    }
                    float labelWidth = (float) labelFont.getStringBounds(label, frc).getWidth();
                    // Vertical labels are drawn unrotated, beside the ticks and just below each
                    // tick line.
                    wrapper.drawText(label, labelFont, ArgbColor.BLACK, 21 * dpiAdjustment, yOffset + (3 * dpiAdjustment), null);

                    // draw minor ticks
                    for (int minorTickIndex = 1; minorTickIndex < scaleLevel.getMinorDivisions(); minorTickIndex++) {
                        // Mirrors the horizontal minor ticks, but subtracts from startOffset so
                        // they fall between this tick and the one above it.
                        yOffset = startOffset - (int) Math.round((step * dotsPerStep) + ((minorTickIndex * dotsPerStep) / scaleLevel.getMinorDivisions()));
                        wrapper.drawLine(ArgbColor.BLACK, 0, yOffset, minorTickLength, yOffset);
                    }
                }
            }
        }

        // create final output image
        return OutputManager.createImage(wrapper, EImageFormat.PNG24, 1.0f, OutputFolder.OUTPUT.getTimeoutMillis(), OutputFolder.OUTPUT);
    }

    /**
     * @param measurementMontage the map scale
     * @return the matching scale level
     */
    static ScaleLevel findScaleLevel(double measurementMontage) {

        // Keeps the last level in declaration order whose distance does not exceed the scale, so
        // levels must be declared in non-decreasing distance order. A scale of 2600 yields WE_2500
        // because WE_3000 stops the scan; a scale below 50 falls back to WE_50, and one above
        // 500000 gets WE_500000.
        ScaleLevel level = null;
        for (ScaleLevel _scaleLevel : ScaleLevel.values()) {
            if (_scaleLevel.getDistance() > measurementMontage) {
                if (level == null) {
                    // set the first scale level as fallback
                    level = _scaleLevel;
                    continue;
                } else {
                    break;
                }
            }
            level = _scaleLevel;
        }

        return level;
    }

    /**
     * Scale levels with the unit, step value and minor divisions used for the ticks.
     */
    private enum ScaleLevel {

        // @formatter:off
        WE_50 (50, LengthUnit.METER, 1f, 10) ,
        WE_100(100, LengthUnit.METER, 1f, 10) ,
        WE_200(200, LengthUnit.METER, 1f, 2) ,
        WE_250(250, LengthUnit.METER, 1f, 2) ,
        WE_300(300, LengthUnit.METER, 10f, 10) ,
        WE_400(400, LengthUnit.METER, 10f, 10) ,
        WE_500(500, LengthUnit.METER, 10f, 10) ,
        WE_750(750, LengthUnit.METER, 10f, 10) ,
        WE_1000(1000, LengthUnit.METER, 10f, 10) ,
        WE_1250(1250, LengthUnit.METER, 10f, 10) ,
        WE_1500(1500, LengthUnit.METER, 10f, 2) ,
        WE_1750(1750, LengthUnit.METER, 10f, 2) ,
        WE_2000(2000, LengthUnit.METER, 10f, 2) ,
        WE_2500(2500, LengthUnit.METER, 10f, 2) ,
        WE_3000(3000, LengthUnit.METER, 100f, 10) ,
        WE_4000(5000, LengthUnit.METER, 100f, 10) ,
        WE_5000(5000, LengthUnit.METER, 100f, 10) ,
        WE_7500(7500, LengthUnit.METER, 100f, 10) ,
        /**
         * From here on the unit is kilometers, so a step value of 0.1 means 100 meters per major
         * tick.
         */
        WE_10000(10000, LengthUnit.KILOMETER, 0.1f, 10) ,
        WE_25000(25000, LengthUnit.KILOMETER, 0.1f, 2) ,

        WE_50000(50000, LengthUnit.KILOMETER, 1.0f, 10) ,
        WE_75000(75000, LengthUnit.KILOMETER, 1.0f, 10) ,
        WE_100000(100000, LengthUnit.KILOMETER, 1.0f, 10) ,
        WE_250000(250000, LengthUnit.KILOMETER, 1f, 2) ,
        WE_500000(500000, LengthUnit.KILOMETER, 10f, 10) ;
        // @formatter:on

        private final float distance;
        /**
         * unit names the unit caption and feeds unitsPerDot, so stepValue is expressed in it;
         * minorDivisions splits each step into that many parts.
         */
        private final LengthUnit unit;
        private final float stepValue;
        private final int minorDivisions;

        ScaleLevel(float distance, LengthUnit unit, float stepValue, int minorDivisions) {
            this.distance = distance;
            this.unit = unit;
            this.stepValue = stepValue;
            this.minorDivisions = minorDivisions;
        }

        public float getStepValue() {
            return this.stepValue;
        }

        public int getMinorDivisions() {
            return this.minorDivisions;
        }

        public LengthUnit getUnit() {
            return this.unit;
        }

        public float getDistance() {
            return this.distance;
        }

    }
}
