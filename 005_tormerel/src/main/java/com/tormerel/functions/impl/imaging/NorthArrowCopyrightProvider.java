package com.tormerel.functions.impl.imaging;

import com.tormerel.comm.beans.wocomm_cs.IMAGE_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.Imagelayer_Type_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.files.InfoTemplate;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ExtendedLayerSet;
import com.tormerel.functions.geoserver.MapLayers;
import com.tormerel.functions.impl.CopyrightContext;
import com.tormerel.functions.impl.CopyrightSource;
import com.tormerel.functions.impl.imaging.request.CopyrightImageRequest;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.mapping.view.MapExtent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class NorthArrowCopyrightProvider extends ImageProviderBase<IMAGE_INFO_Client>
{

  /** recalculated if view rotation value changes */
  private double lastRotation;

  /** contains the generated image */
  private InfoTemplate imageResult;

  /** true if copyright visible */
  private boolean copyrightVisible;
  /** true if print visible */
  private boolean northArrowVisible;

  /**
   * The resolution of the cached image. Resolutions are compared only by DPI, so two with equal
   * DPI count as unchanged.
   */
  private Resolution resolution = Resolution.LOW;

  private CopyrightSource copyrightSource;
  private CopyrightContext copyrightContext;
  private Set<Service_Copyright_Config> copyrightConfigs;

  public NorthArrowCopyrightProvider(CopyrightContext copyrightContext, CopyrightSource copyrightSource)
  {
    this(MapContext.current());
    this.copyrightContext = copyrightContext;
    this.copyrightSource = copyrightSource;
    copyrightConfigs = new HashSet<>();
  }

  private NorthArrowCopyrightProvider(MapContext mapContext)
  {
    super(mapContext);
  }

  public CopyrightSource getCopyrightSource()
  {
    return copyrightSource;
  }

  public CopyrightContext getCopyrightContext()
  {
    return copyrightContext;
  }

  @Override
  public List<IMAGE_INFO_Client> createImages(UserToc2 toc, MapLayers mapLayers, ExtendedLayerSet layerSet, MapExtent view)
  {
    if(layerSet != null && view != null)
    {
      // The view's center carries the rotation that the north arrow is drawn with.
      InfoTemplate img = getCopyrightImage(layerSet, view.getCenter(), Resolution.LOW);

      if(img == null)
      {
        // A null image or a blank URL gives an empty list rather than an entry without a URL.
        return Collections.emptyList();
      }

      String url = img.getUrl();
      if(StringUtils.isBlank(url))
      {
        return Collections.emptyList();
      }

      IMAGE_INFO_Client info = new IMAGE_INFO_Client();
      info.setUrl(url);
      info.setLayer(Imagelayer_Type_List.NORTHARROW___COPYRIGHT);
      return Collections.singletonList(info);
    }
    return Collections.emptyList();
  }

  @Override
  public List<IMAGE_INFO_Client> getCachedImages(UserToc2 toc, MapLayers mapLayers, ExtendedLayerSet layerSet, MapExtent view)
  {
    return createImages(toc, mapLayers, layerSet, view);
  }

  /**
   * generates or returns the cached north arrow and copyright image
   *
   * @param layerSet {@link ExtendedLayerSet}
   * @param center {@link Center} current rotation relevant
   * @param resolution {@link Resolution}
   * @return The generated final image
   */
  public synchronized InfoTemplate getCopyrightImage(ExtendedLayerSet layerSet,
                                                     Center center,
                                                     Resolution resolution)
  {

    // Null input returns null, which createImages turns into an empty list.
    if(layerSet == null || center == null || resolution == null)
    {
      return null;
    }

    // quick exit if nothing is requested
    if(this.copyrightContext != null || copyrightSource != null ||
       layerSet.isReadOnly() || layerSet.isPrintable())
    {
      if(needsRegeneration(center, layerSet, resolution))
      {
        // The field is set before regenerate because regenerate passes this.resolution to the
        // request.
        this.resolution = resolution;
        regenerate(center, layerSet);
      }
      return imageResult;
    }
    return null;
  }

  private boolean needsRegeneration(Center center,
                                    MapLayers layerSet,
                                    Resolution resolution)
  {
    // Example: the image was cached at rotation 0 and the center now has rotation 90. Then
    // lastRotation != 90, so a new image is needed even though every other input matches.
    boolean needsRegeneration = imageResult == null || lastRotation != center.getRotation()
      || ((copyrightSource != null) && copyrightSource.hasChanged())
      || (layerSet.isReadOnly() != copyrightVisible) || (layerSet.isPrintable() != northArrowVisible)
      || copyrightChanged(layerSet.getCopyrights()) || (this.resolution.getDPI() != resolution.getDPI());

    // regenerate if the image file is missing
    if(imageResult != null)
    {
      // This is checked only when an image is cached. A file that has gone from disk is logged and
      // forces a render.
      if(!(imageResult.exists()))
      {
        needsRegeneration = true;
        ThrowableUtil
          .log(Logs.GEOSERVER,
               "The created image (from ClientInfoNortharrowCopyright.java) is not available at expected path: " +
               imageResult.getFile().toPath(), null);
      }
    }
    return needsRegeneration;
  }

  /**
   * Compares the sizes first, then the elements pair by pair in each set's iteration order. The
   * first unequal pair reports a change.
   */
  private boolean copyrightChanged(Set<Service_Copyright_Config> newCopyrightConfigs)
  {
    if(copyrightConfigs.size() != newCopyrightConfigs.size())
    {
      return true;
    }
    Iterator<Service_Copyright_Config> oldCopyrights = copyrightConfigs.iterator();
    Iterator<Service_Copyright_Config> newCopyrights = newCopyrightConfigs.iterator();
    // lists are the same length, check for changed entries
    while(oldCopyrights.hasNext() && newCopyrights.hasNext())
    {
      if(!(oldCopyrights.next().equals(newCopyrights.next())))
      {
        return true;
      }
    }
    // nothing to change
    return false;
  }

  private synchronized void regenerate(Center center, MapLayers layerSet)
  {
    CopyrightImageRequest worker = new CopyrightImageRequest(copyrightContext,
                                                             copyrightSource,
                                                             layerSet.getCopyrights(),
                                                             resolution,
                                                             center.getRotation(),
                                                             layerSet.isPrintable(),
                                                             layerSet.isReadOnly());
    // The remembered inputs are written only after render returns. The next needsRegeneration call
    // therefore compares against the inputs this image was built from.
    imageResult = worker.render();
    lastRotation = center.getRotation();
    copyrightVisible = layerSet.isReadOnly();
    northArrowVisible = layerSet.isPrintable();
    copyrightConfigs = layerSet.getCopyrights();
  }
}
