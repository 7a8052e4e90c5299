/*
 * Keeps the map context and the last view an image was rendered for, and tells subclasses whether
 * a new view differs from it in any of the display properties they pass. The usual order is to
 * call needsUpdate, render, then call setView, so that the next comparison uses the view just
 * rendered.
 */
package com.tormerel.functions.impl.imaging;

import com.tormerel.comm.beans.wocomm_cs.Simple_Image_Info;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.functions.mapping.view.MapExtent;

/**
 * Base class for {@link ImageProvider} implementations.
 *
 * @param <I> the image type to render in the image generation methods. Must extend {@link Simple_Image_Info}
 */
abstract class ImageProviderBase<I extends Simple_Image_Info> implements ImageProvider<I>
{
  private final MapContext context;
  /**
   * Volatile so that a view stored by one thread is seen by later readers. Holds the default
   * extent until the first setView.
   */
  private volatile MapExtent view;

  ImageProviderBase(MapContext context)
  {
    this.context = context;
    this.view = MapExtent.createDefault();
  }

  final MapContext getContext()
  {
    return context;
  }

  MapExtent getView()
  {
    return view;
  }

  void setView(MapExtent view)
  {
    this.view = view;
  }

  /**
   * Returns true as soon as one property reports a change. If no properties are passed, the loop
   * body never runs and the result is false.
   */
  public final boolean needsUpdate(MapExtent view, DisplayProperty... properties)
  {
    for(DisplayProperty property : properties)
    {
      if(!property.isUnchanged(this.view, view, getContext()))
      {
        return true;
      }
    }
    return false;
  }

  static final String getSessionName()
  {
    return SubsessionManager.getCurrentSubsession().getName();
  }
}
