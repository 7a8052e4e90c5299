package com.tormerel.functions.impl.print.elements;

import com.tormerel.comm.geometry.coordinate.ICoordinate;

import java.io.Serializable;
import java.util.Comparator;

import org.apache.commons.lang3.StringUtils;

/**
 * Orders print templates by the area of their map frame (width times height in pixels at the
 * template's resolution), the smallest first. Templates without a known map frame come last; equal
 * areas are ordered by template name.
 */
public class CoordinateAreaComparator implements Comparator<PrintTemplate>, Serializable {

    private static final long serialVersionUID = 5402739126604713187L;

    @Override
    public int compare(final PrintTemplate first, final PrintTemplate second) {
        final long firstArea = areaOf(first);
        final long secondArea = areaOf(second);
        if (firstArea != secondArea) {
            // -1 marks a template without a map frame. These branches run only when the areas
            // differ, so two templates without a frame fall through to the name comparison.
            if (firstArea < 0) {
                return 1;
            }
            if (secondArea < 0) {
                return -1;
            }
            return Long.compare(firstArea, secondArea);
        }
        // StringUtils.compare orders a null name before any other name.
        return StringUtils.compare(first.getName(), second.getName());
    }

    /**
     * The map frame area of the template, or -1 when the template has no map frame size.
     */
    private static long areaOf(final PrintTemplate template) {
        final ICoordinate<Integer> size = template.getCoordinate(template.getResolution());
        if (size == null || size.getX() == null || size.getY() == null) {
            return -1;
        }
        // The cast to long comes before the multiplication so that large frames cannot overflow
        // int; 50000 x 50000 is 2.5e9, above Integer.MAX_VALUE.
        return (long) size.getX() * size.getY();
    }
}
