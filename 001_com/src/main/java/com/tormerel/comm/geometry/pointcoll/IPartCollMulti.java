package com.tormerel.comm.geometry.pointcoll;

import java.util.List;

/**
 * A geometry of several parts.
 */
public interface IPartCollMulti extends IPointColl
{
    /** @return the parts, each as geometry of one part */
    List<IPartCollSingle> getParts();
}
