package com.tormerel.functions.impl.decoration.annotation;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.COPYRIGHT_Config;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.CopyrightText;
import com.tormerel.functions.impl.NorthArrowConfig;
import com.tormerel.functions.filter.ColorMatrixTransform;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.filter.ImageUtils;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.geoserver.RenderedImage;
import com.tormerel.functions.geoserver.bing.tiles.BingTiles;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Contain different copyrights from costumer, services over bing and osm.
 */
public final class CopyrightImage {

    /** padding between elements */
    private static int PADDING = 3;

    /** formated text line break */
    private static String LINE_BREAK = "\\\\n";

    // prevent creation
    private CopyrightImage() {
    }

    /**
     * Returns null when none of the three parts is present; otherwise returns a canvas that is
     * PADDING pixels larger than the measured extent in both directions.
     */
    private static ImageCanvas composeImage(CopyrightText copyText,
            NorthArrowConfig northArrowConfig,
            Set<Service_Copyright_Config> copyrights,
            Resolution resolution,
            double northArrowAngle,
            boolean showOsm,
            boolean showBing) {
        double finesse = resolution.getDPI() / Resolution.LOW.getDPI();

        BufferedImage bingLogo = null;
        int bingWidth = 0;

        //calculate image size and prepare canvas
        int imageWidth = 1;
        // Both sizes start at 1, and the empty check further down relies on them still being 1
        // when no part has added anything.
        int imageHeight = 1;
        // The Bing logo is skipped for mobile clients and when no logo image is available; its
        // width also becomes the left shift for the arrow and the text.
        if (showBing && !ClientFacade.isMobile()) {
            RenderedImage ri = BingTiles.getLogo(resolution);
            if (ri != null && ri.hasImage()) {
                bingLogo = ri.getImage();
                bingWidth = bingLogo.getWidth();
                imageWidth += bingWidth;
                imageHeight += bingLogo.getHeight();
            }
        }

        //render north arrow image (if activated)
        ImageCanvas arrowImg = null;
        int arrX = 0;
        int arrY = 0;
        if (northArrowConfig != null) {
            ImageCanvas arrowSrcImg = NorthArrow.drawNorthArrow(northArrowConfig, resolution, northArrowAngle);
            // The arrow is rendered in black and then recoloured with the configured colour; its
            // configured position is scaled by the factor, so (5, 3) at factor 2 becomes a 10, 6
            // pixel offset.
            arrowImg = new ColorMatrixTransform(northArrowConfig.getColor().getArgb()).apply(arrowSrcImg);
            arrX = (int) Math.round(finesse * northArrowConfig.getPosition().getX());
            arrY = (int) Math.round(finesse * northArrowConfig.getPosition().getY());
            imageWidth += arrowSrcImg.getWidth2() + arrX;
            imageHeight = Math.max(imageHeight, arrowImg.getHeight2() + arrY);
        }

        ImageCanvas copyImg = null;
        int copyX = 0;
        int copyY = 0;
        CopyrightText copyText2 = copyText;
        if (copyText2 != null || showOsm) {
            // With OSM shown but no custom text, a text object built from a fresh default
            // configuration is used so the OSM caption can still be drawn.
            if (copyText2 == null) {
                copyText2 = new CopyrightText(new COPYRIGHT_Config(), null, null);
            }
            copyX = (int) Math.round(finesse * copyText2.getCoordinate().getX());
            copyY = (int) Math.round(finesse * copyText2.getCoordinate().getY());
            // The text block's width plus its offset and the logo width competes by maximum with
            // the running width, so the arrow and the text share horizontal space rather than
            // adding up.
            copyImg = renderCaptionBlock(copyText2, copyrights, resolution, showOsm);

            //update image size
            imageWidth = Math.max(imageWidth, copyImg.getWidth2() + copyX + bingWidth);
            imageHeight = Math.max(imageHeight, copyImg.getHeight2() + copyY);
        }

        // optimization: no element to draw -> no image
        if (imageHeight == 1 && imageWidth == 1) {
            return null;
        }

        int canvasWidth = imageWidth + PADDING;
        int canvasHeight = imageHeight + PADDING;

        // final image
        ImageCanvas image = new ImageCanvas(canvasWidth, canvasHeight, resolution);

        if (bingLogo != null) {
            // -> draw bing logo bottom-left
            image.drawImage(bingLogo, 0, canvasHeight - bingLogo.getHeight());
        }

        // -> NorthArrow at the bottom, right of the bing logo
        if (arrowImg != null) {
            // Each part is bottom-aligned with its offset measured upward: a canvas height of 50,
            // an arrow height of 20 and an arrY of 4 give y = 26.
            image.drawImage(arrowImg, arrX + bingWidth, canvasHeight - arrowImg.getHeight2() - arrY);
        }

        // -> copyright at the bottom, right of the bing logo
        if (copyImg != null) {
            image.drawImage(copyImg, copyX - PADDING + bingWidth, canvasHeight - copyImg.getHeight2() - copyY);
        }

        return image;
    }

    private static ImageCanvas renderCaptionBlock(CopyrightText copyVariants,
            Set<Service_Copyright_Config> copyrights,
            Resolution resolution,
            boolean showOsm) {
        double finesse = resolution.getDPI() / Resolution.LOW.getDPI();
        int fontsize = (int) Math.round(copyVariants.getFontSize() * finesse);
        Font font = new Font(copyVariants.getFontName(),
                ImageUtils.styleIndex(copyVariants.getFontStyle()),
                fontsize);
        ArgbColor textColor = copyVariants.getColor();
        ArgbColor backgroundColor = copyVariants.getBackgroundColor();

        String[] lines = copyrightLines(copyVariants, copyrights, showOsm, false);

        FontRenderContext frc = new FontRenderContext(null, true, true);
        LineMetrics lm = null;
        int r = 0;

        Rectangle2D stringBound = new Rectangle2D.Double();

        for (int i = 0; i < lines.length; i++) {

            // Line metrics are taken from the first line only and are reused as the line height
            // for every line.
            if (lm == null) {
                lm = font.getLineMetrics(lines[i], frc);
            }

            r = 1 + i;

            Rectangle2D lineBound = font.getStringBounds(lines[i], frc);

            // Each line's bounds are moved down by the line height times its 1-based index,
            // matching the baselines used when drawing; the union starts from an empty rectangle
            // at the origin, so the result always covers (0, 0).
            Rectangle2D bounds = new Rectangle2D.Double(lineBound.getX(), lineBound.getY() + lm.getHeight() * r,
                    lineBound.getWidth(), lineBound.getHeight()
            );

            Rectangle2D.union(stringBound, bounds, stringBound);
        }

        // Padding is scaled too: at factor 2 it is 6 pixels on each side, so the canvas is the
        // text extent rounded up plus 12.
        int canvasX = (int) Math.round(PADDING * finesse);
        int canvasY = (int) Math.round(PADDING * finesse);
        int canvasWidth = (int) Math.ceil(stringBound.getWidth()) + 2 * canvasX;
        int canvasHeight = (int) Math.ceil(stringBound.getHeight()) + 2 * canvasY;

        ImageCanvas iR = new ImageCanvas(canvasWidth, canvasHeight, resolution);

        //render text lines
        for (int i = 0; i < lines.length; i++) {
            // Baselines sit at the top padding plus the line height times the 1-based index, the
            // same offsets used when measuring.
            iR.drawText(lines[i], font, textColor,
                    canvasX,
                    canvasY + lm.getHeight() * (1 + i), null);
        }

        return (new ColorMatrixTransform(backgroundColor.getArgb())).apply(iR);
    }

    public static ImageResource renderCopyright(CopyrightText copyVariants,
            NorthArrowConfig northArrowConfig,
            Set<Service_Copyright_Config> copyrights,
            Resolution resolution,
            double northArrowAngele,
            boolean showOsm,
            boolean showBing) {
        ImageCanvas image = composeImage(copyVariants, northArrowConfig, copyrights, resolution, northArrowAngele, showOsm, showBing);
        if (image == null) {
            return null;
        }

        // Default lifetime handed to OutputManager; a text with a timestamp sets it to 0 instead.
        long cacheTime = 300000000000L;
        if (copyVariants != null && copyVariants.hasTimestamp()) {
            // don't cache
            cacheTime = 0L;
        }
        return OutputManager.createImage(image, EImageFormat.PNG24, 1, cacheTime, OutputFolder.OUTPUT);
    }

    public static String[] copyrightLines(final CopyrightText copyVariants,
            final Set<Service_Copyright_Config> copyrights,
            boolean showOsm,
            boolean showBing) {
        if (copyVariants == null) {
            return ArrayUtils.EMPTY_STRING_ARRAY;
        }
        List<String> lineVar = new ArrayList<>();
        Language lang = Language.current();
        String separator = copyVariants.getSeparators().value();

        StringBuilder buffer = new StringBuilder();
        buffer.append(copyVariants.getText()).append("\\n");
        if (showOsm) {
            buffer.append(Messages.getInstance().getMessage(lang, "COPYRIGHT.OSM.CAPTION", true)).append("\\n");
        }
        if (showBing) {
            buffer.append(Messages.getInstance().getMessage(lang, "COPYRIGHT.BING.CAPTION", true)).append("\\n");
        }

        int i = 0;
        if (CollectionUtils.isNotEmpty(copyrights)) {
            for (Service_Copyright_Config copy : copyrights) {

                // The separator is written before every entry after the first, even when that
                // entry's text is blank; the entry order follows the set's iteration order.
                if (i > 0) {
                    buffer.append(separator);
                }
                String txCopy = TextUtil2.toText(copy);
                if (StringUtils.isNotBlank(txCopy)) {
                    buffer.append(txCopy);
                }
                i++;
            }
        }
        // split at escaped line breaks (the pattern is a regex)
        String[] lines = buffer.toString().split(LINE_BREAK);

        for (String line : lines) {
            lineVar.add(line);
        }

        return lineVar.toArray(new String[lineVar.size()]);
    }

}
