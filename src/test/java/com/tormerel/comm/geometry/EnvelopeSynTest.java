package com.tormerel.comm.geometry;

import static org.junit.Assert.assertEquals;

import com.tormerel.comm.geometry.coordinate.Coordinate;

import org.junit.Test;

public class EnvelopeSynTest
{
    private static final double DELTA = 1e-9;

    @Test
    public void paddedEnvelopeHoldsThePrintRectangleTurnedByDegrees()
    {
        // a 400 x 100 sheet around (1000, 500), as the plot marker and the route print ask for it
        final EnvelopeSyn upright = EnvelopeSyn.getPaddedEnvelope(Coordinate.xy(1000d, 500d), null, 400d, 100d, 90d);
        // Turned by 90 degrees, the 400 x 100 sheet spans 100 x 400, so min X is 1000 - 50 = 950
        // and min Y is 500 - 200 = 300.
        assertEquals(100d, upright.getWidth(), DELTA);
        assertEquals(400d, upright.getHeight(), DELTA);
        assertEquals(950d, upright.getMinX(), DELTA);
        assertEquals(300d, upright.getMinY(), DELTA);

        final EnvelopeSyn turned = EnvelopeSyn.getPaddedEnvelope(Coordinate.xy(1000d, 500d), null, 400d, 100d, -30d);
        // At -30 degrees the width is about 346.4 + 50 = 396.4 and the height about 200 + 86.6 =
        // 286.6; the centre does not move.
        assertEquals(400d * Math.cos(Math.PI / 6) + 100d * 0.5d, turned.getWidth(), DELTA);
        assertEquals(400d * 0.5d + 100d * Math.cos(Math.PI / 6), turned.getHeight(), DELTA);
        assertEquals(1000d, turned.getCenter().getX().doubleValue(), DELTA);
        assertEquals(500d, turned.getCenter().getY().doubleValue(), DELTA);
    }
}
