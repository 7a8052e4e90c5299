package com.tormerel.functions.filter;

import com.tormerel.core.util.ThrowableUtil;

/**
 * Replaces a certain color with another color. Pixels of any other color are
 * handled according to the {@link NoMatchMode}.
 */
public class RemoveColorTransform extends PixelMapFilter
{
    private final int fromColor;

    private final int toColor;

    /** this will be applied, if noMatchMode == REMOVE_COLOR_NO_MATCH.*/
    private final int fallbackColor;
    private final NoMatchMode noMatchMode;


    /**
     * @param paraFromRGB change the grid cell having THIS pattern of RGB values
     * @param paraToRGB into this RGB, ...
     * @param paraFallbackRGB ... or this RGB, if the cell does not match and REMOVE_COLOR_NO_MATCH is used.
     * @param paraNoMatchMode Specify, how different from some known RGB, use REMOVED or use ORIGINAL one
     */
    public RemoveColorTransform(int paraFromRGB, int paraToRGB, int paraFallbackRGB, NoMatchMode paraNoMatchMode)
    {
        super();
        fromColor = paraFromRGB;
        toColor = paraToRGB;
        fallbackColor = paraFallbackRGB;
        noMatchMode = paraNoMatchMode;
    }


    @Override
    int transformPixel(int paraColor)
    {
        // Only an exact match on the full int counts, alpha included, so a pixel with the same RGB
        // but a different alpha falls through to the no-match rule.
        if (paraColor == fromColor)
        {
            return toColor;
        } else
        {
            if (noMatchMode == NoMatchMode.REMOVE_COLOR_NO_MATCH)
            {
                return fallbackColor;
            } else if (noMatchMode == NoMatchMode.ORIGINAL_COLOR_NO_MATCH)
            {
                return paraColor;
            } else
            {
                // This can only be reached with a null mode, since both enum values are handled
                // above.
                throw ThrowableUtil.create("unhandled removeColorMode: " + noMatchMode, null);
            }
        }
    }


    @Override
    public void store(ImageCanvas paraCanvas)
    {
        // This transform cannot be stored.
        throw new UnsupportedOperationException();
    }
}
