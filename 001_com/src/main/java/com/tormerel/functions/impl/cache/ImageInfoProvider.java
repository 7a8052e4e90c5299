package com.tormerel.functions.impl.cache;

import com.tormerel.comm.beans.wocomm_cs.Simple_Image_Info;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceCollectionFlags;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

import java.util.List;

/**
 * Supplies image infos for one kind of map content. DisplayManager merges the results of several
 * providers into one list, either freshly built or cached, and flags may be null.
 */
public interface ImageInfoProvider<I extends Simple_Image_Info> {

  /**
   * @param tocSession
   *          the current TOC session object.
   * @param serviceCollection
   *          the current service collection
   * @param flags
   *          the required service flags, may be <code>null</code>
   * @param extent
   *          the currently displayed extent.
   * @return a {@link List} of {@link Simple_Image_Info} objects, which belong to this {@link ImageInfoProvider}
   */
  public List<I> getImageInfos(UserTocSession tocSession, ServiceCollection serviceCollection, ServiceCollectionFlags flags, MapExtent extent);

  /**
   * @param tocSession
   *          the current TOC session object.
   * @param serviceCollection
   *          the current service collection
   * @param flags
   *          the required service flags, may be <code>null</code>
   * @param extent
   *          the currently displayed extent.
   * @return a {@link List} of {@link Simple_Image_Info} objects, which belong to this {@link ImageInfoProvider}
   */
  public List<I> getCachedImageInfos(UserTocSession tocSession, ServiceCollection serviceCollection, ServiceCollectionFlags flags,
      MapExtent extent);

}
