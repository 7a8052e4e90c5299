/*
 * Holds a feature graphic and its tag graphic as a GeometryOverlay, returning both exactly as they
 * were given to the constructor, with no null checks.
 */
package com.tormerel.functions.impl.symbology;

import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RenderedGeometry implements GeometryOverlay {

    /**
     * Stored as a GenericFeature but returned through the interface as Feature2<?>.
     */
    private final GenericFeature featureGraphic;
    private Feature2<?> tagGraphic;

    public RenderedGeometry(GenericFeature featureGraphic, Feature2<?> tagGraphic) {
        this.featureGraphic = featureGraphic;
        this.tagGraphic = tagGraphic;
    }


    @Override
    public Feature2<?> getFeatureGraphic() {
        return featureGraphic;
    }


    @Override
    public Feature2<?> getTagGraphic() {
        return tagGraphic;
    }


    @Override
    public String toString() {
        // Produces multi-line output that starts with the default Object string and then lists
        // both graphics.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("featureGraphic", featureGraphic);
        builder.append("tagGraphic", tagGraphic);
        return builder.toString();
    }

}
