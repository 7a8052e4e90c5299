/*
 * Describes the external application opened from the track view, based on an EXTERNALAPP_TRACKVIEW
 * configuration. It holds an image link and a video link, built from the configuration's image and
 * video keys; either link is null when its key is absent. The label and display settings come from
 * the configuration, and the remaining properties are fixed values. createRequest always throws an
 * UncheckedException.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Externalapp_Method;
import com.tormerel.core.config.project.EXTERNALAPP_TRACKVIEW_Config;
import com.tormerel.core.config.project.FILENAMEFIELD_Config;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.externalapp.DisplayMode;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.externalapp.HyperlinkOptions;
import com.tormerel.functions.lookup.RecordSetView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ExternalAppTrackView extends ExternalAppBase<EXTERNALAPP_TRACKVIEW_Config, FILENAMEFIELD_Config> {

  private final ExternalAppLink imageLink;
  private final ExternalAppLink videoLink;

  public ExternalAppTrackView(final EXTERNALAPP_TRACKVIEW_Config cfg) {
    super(cfg, DisplayTarget.TRACKVIEW);

    this.imageLink = ExternalAppLink.forImage(cfg.getKEY_IMAGE());
    this.videoLink = ExternalAppLink.forVideo(cfg.getKEY_VIDEO());
  }

  public ExternalAppLink getImageLink() {
    return this.imageLink;
  }

  public ExternalAppLink getVideoLink() {
    return this.videoLink;
  }

  @Override
  public final String getLabel() {
    return TextUtil2.normalize(getConfig().getExternappname());
  }

  @Override
  public final List<FILENAMEFIELD_Config> getParameters() {
    // Returns zero, one or two result fields, with the image link's first, so callers must not
    // expect a fixed size or index.
    final List<FILENAMEFIELD_Config> filenames = new ArrayList<>();

    if (this.imageLink != null) {
      filenames.add(this.imageLink.getResultField());
    }

    if (this.videoLink != null) {
      filenames.add(this.videoLink.getResultField());
    }

    return filenames;
  }

  @Override
  public final DisplayMode getDisplayMode() {
    // The display mode, URL and target are each resolved by the base class from the same pair of
    // iframe and popup settings.
    return resolveDisplayMode(getConfig().getDISPLAY_MODE_IFRAME(), getConfig().getDISPLAY_MODE_POPUP());
  }

  @Override
  public final String getUrl() {
    return resolveTarget(getConfig().getDISPLAY_MODE_IFRAME(), getConfig().getDISPLAY_MODE_POPUP());
  }

  @Override
  public final String getTarget() {
    return resolvePopupOptions(getConfig().getDISPLAY_MODE_IFRAME(), getConfig().getDISPLAY_MODE_POPUP());
  }

  /**
   * Popups, proxying, secure mode, iframes, standalone use and embedding are all reported off,
   * while mobile use is on and the call method is always GET.
   */
  @Override
  public final boolean isPopupEnabled() {
    return false;
  }

  @Override
  public final boolean isUseProxy() {
    return false;
  }

  @Override
  public final boolean isMobileEnabled() {
    return true;
  }

  @Override
  public final boolean isSecure() {
    return false;
  }

  @Override
  public final Enum_Gui5_Externalapp_Method getCallMethod() {
    return Enum_Gui5_Externalapp_Method.GET;
  }

  @Override
  public final Url createRequest(final ParameterColumn<?> resultRecord, final Set<? extends RecordSetView<?>> tableSelection) {
    // Always throws, whatever the arguments; no request is built here.
    throw UncheckedException.ni("panorama/video extapplink is handled in a proprietary way");
  }

  @Override
  public final HyperlinkOptions getHyperlinkOptions() {
    // Returns null rather than an options object.
    return null;
  }

  @Override
  public final boolean isIframeEnabled() {
    return false;
  }

  @Override
  public final int getDisplayOrder() {
    return 0;
  }

  @Override
  public final boolean isStandalone() {
    return false;
  }

  @Override
  public boolean isEmbeddable() {
    return false;
  }

}
