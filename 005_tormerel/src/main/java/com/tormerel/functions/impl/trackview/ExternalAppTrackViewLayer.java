/*
 * Describes the track-view external application as a layer with fixed flags: proprietary, no
 * selection, no geometry, single select, not editable, not auto-started and GET. It also holds
 * links for images and videos built from the config's image and video keys. It does not build URLs
 * itself: the generic buildUrl throws, and URLs come from getImageLink or getVideoLink through
 * ExternalAppLink.buildUrl. Display mode, width and height are each derived from the config's
 * iframe and popup settings by the shared static helpers.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Externalapp_Method;
import com.tormerel.core.config.project.EXTERNALAPP_TRACKVIEW_Config;
import com.tormerel.core.config.project.FILENAMEFIELD_Config;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.url.UrlWorker;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.extapp.AbstractExternalLayer;
import com.tormerel.functions.impl.extapp.DisplayMode;
import com.tormerel.functions.impl.extapp.ExternalAppOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ExternalAppTrackViewLayer extends AbstractExternalLayer<EXTERNALAPP_TRACKVIEW_Config,FILENAMEFIELD_Config> {

    private final ExternalAppLink imageLink;
    private final ExternalAppLink videoLink;

    public ExternalAppTrackViewLayer(EXTERNALAPP_TRACKVIEW_Config config) {
        super(config, QueryKind.TRACKVIEW);
        // Either link is null when its key config is absent; getRelevantFields checks for that,
        // and callers of the getters must too.
        this.imageLink = ExternalAppLink.fromImageConfig(config.getKEY_IMAGE());
        this.videoLink = ExternalAppLink.fromVideoConfig(config.getKEY_VIDEO());
    }

    public ExternalAppLink getImageLink() {
        return imageLink;
    }

    public ExternalAppLink getVideoLink() {
        return videoLink;
    }

    @Override
    public final String getCaption() {
        return CaptionTextUtil.resolveCaption(getConfig().getExternappname());
    }

    @Override
    public final boolean requiresSelection() {
        return false;
    }

    @Override
    public final boolean isProprietary() {
        return true;
    }

    @Override
    public final boolean requiresGeometry() {
        return false;
    }

    @Override
    public final List<FILENAMEFIELD_Config> getRelevantFields() {
        // Holds zero, one or two entries, for whichever links exist: the image link's result field
        // first, then the video link's.
        final List<FILENAMEFIELD_Config> relevantFields = new ArrayList<FILENAMEFIELD_Config>();
        if (imageLink != null) {
            relevantFields.add(imageLink.getResultField());
        }
        if (videoLink != null) {
            relevantFields.add(videoLink.getResultField());
        }
        return relevantFields;
    }

    @Override
    public final ExternalAppOutput getOutput() {
        // No output object is produced for this layer.
        return null;
    }

    @Override
    public final DisplayMode getDisplayMode() {
        return AbstractExternalLayer.resolveDisplayMode(getConfig().getDISPLAY_MODE_IFRAME(), getConfig().getDISPLAY_MODE_POPUP());
    }

    @Override
    public final String getDisplayWidth() {
        return AbstractExternalLayer.resolveDisplayWidth(getConfig().getDISPLAY_MODE_IFRAME(), getConfig().getDISPLAY_MODE_POPUP());
    }

    @Override
    public final String getDisplayHeight() {
        return AbstractExternalLayer.resolveDisplayHeight(getConfig().getDISPLAY_MODE_IFRAME(), getConfig().getDISPLAY_MODE_POPUP());
    }

    @Override
    public final boolean isMultiSelect() {
        return false;
    }

    /**
     * The only override here not marked final, so a subclass may change whether this layer is the
     * default.
     */
    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public final boolean isAutoStart() {
        return false;
    }

    @Override
    public final boolean isEditable() {
        return false;
    }

    @Override
    public final int getMaxFeatureCount() {
        return 0;
    }

    @Override
    public final Enum_Gui5_Externalapp_Method getMethod() {
        return Enum_Gui5_Externalapp_Method.GET;
    }

    @Override
    public final UrlWorker buildUrl(FeatureTable<?> featureTable, Set<? extends DataItem<?>> executedQueries) {
        throw UncheckedException.ni("panorama/video extapplink is handled in a proprietary way");
    }


}
