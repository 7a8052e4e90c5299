package com.tormerel.comm.measure;

/**
 * Angle units the client can show, with their client name and the number of units in a full circle.
 */
public enum EAngleUnitForClient
{
    /**
     * For example, a right angle is 90 degrees or 100 gon.
     */
    DEGREE("degree", 360),
    GON("gon", 400);

    private final String clientName;
    private final int numUnitsFullCircle;

    EAngleUnitForClient(final String clientName, final int numUnitsFullCircle)
    {
        this.clientName = clientName;
        this.numUnitsFullCircle = numUnitsFullCircle;
    }

    public String getClientName()
    {
        return clientName;
    }

    public int getNumUnitsFullCircle()
    {
        return numUnitsFullCircle;
    }
}
