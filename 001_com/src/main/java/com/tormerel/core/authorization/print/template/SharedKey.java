/*
 * A Printable with one shared instance, INSTANCE; the private constructor keeps other classes from
 * creating more.
 */
package com.tormerel.core.authorization.print.template;

import com.tormerel.functions.geoserver.tasks.Printable;

public class SharedKey implements Printable
{
    public static SharedKey INSTANCE = new SharedKey();

    private SharedKey()
    {
    }
}
