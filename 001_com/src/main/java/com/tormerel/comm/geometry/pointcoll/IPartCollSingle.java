package com.tormerel.comm.geometry.pointcoll;

/**
 * A geometry of a single part (one point, one path, one ring).
 */
public interface IPartCollSingle extends IPointColl
{
}
