package com.tormerel.functions.impl.cache;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A symbol the user can place as meeting point (or markup image) on the map: an image reachable
 * by URL, with the pixel offset of the image's anchor. The symbols come from the meeting point
 * tool of the project (see {@code Project#getMeetingPoints(boolean)}) or are added by an external
 * call.
 */
public class MeetingPointSymbol implements Serializable {

    /**
     * Every field is a String, int or boolean, so an instance serializes as it is. Changing the
     * fields changes the serialized form under this same id.
     */
    private static final long serialVersionUID = 1L;

    private final String identifier;

    /**
     * The resolved URL of the image, as sent to the client.
     */
    private final String url;

    /**
     * The image as configured (or as given by the external call), before it was resolved.
     */
    private final String configUrl;

    /**
     * Pixel offsets of the image's anchor. No range is enforced, so negative values pass through.
     */
    private final int offsetX;

    private final int offsetY;

    /**
     * Whether the symbol is listed for the user to choose (shown as tab).
     */
    private final boolean visible;

    /**
     * Whether this is the symbol used when no symbol id is given.
     */
    private final boolean defaultSymbol;

    /**
     * Nothing is checked: nulls and any offsets are stored as given, and the instance never
     * changes afterwards.
     */
    public MeetingPointSymbol(final String identifier, final String url, final String configUrl, final int offsetX,
            final int offsetY, final boolean visible, final boolean defaultSymbol) {
        this.identifier = identifier;
        this.url = url;
        this.configUrl = configUrl;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.visible = visible;
        this.defaultSymbol = defaultSymbol;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Same as {@link #getIdentifier()}.
     */
    public String getId() {
        // The aliases expose the same values under several bean property names; removing one drops
        // that property for whatever reads it.
        return identifier;
    }

    /**
     * Same as {@link #getIdentifier()}; the id of the image in markup and state beans.
     */
    public String getImageId() {
        return identifier;
    }

    /**
     * Same as {@link #getIdentifier()}.
     */
    public String getName() {
        return identifier;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Same as {@link #getUrl()}.
     */
    public String getImageUrl() {
        return url;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    /**
     * The image as configured, i.e. the value of the meetingptsymimage of markup and state beans.
     */
    public String getImage() {
        return configUrl;
    }

    public int getXOffset() {
        return offsetX;
    }

    public int getYOffset() {
        return offsetY;
    }

    /**
     * Same as {@link #getXOffset()}.
     */
    public int getXOff() {
        return offsetX;
    }

    /**
     * Same as {@link #getYOffset()}.
     */
    public int getYOff() {
        return offsetY;
    }

    /**
     * Same as {@link #getXOffset()}.
     */
    public int getOffsetXPx() {
        return offsetX;
    }

    /**
     * Same as {@link #getYOffset()}.
     */
    public int getOffsetYPx() {
        return offsetY;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * The property is named "default", which Java does not allow as a field name, hence the field
     * defaultSymbol.
     */
    public boolean isDefault() {
        return defaultSymbol;
    }

    @Override
    public String toString() {
        // configUrl is left out of the text.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("identifier", identifier);
        builder.append("url", url);
        builder.append("offsetX", offsetX);
        builder.append("offsetY", offsetY);
        builder.append("visible", visible);
        builder.append("default", defaultSymbol);
        return builder.toString();
    }
}
