/*
 * Converts a tree of timing steps into nested record elements, one per step, each with the step
 * name, its own duration and its total duration. toXml walks the root's children, and toElement
 * recurses into each step's children, so the root itself produces no record. recordIndex numbers
 * the records in depth-first order and is never reset, so a second toXml call continues the
 * numbering.
 */
package com.tormerel.functions.impl.timing;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.functions.impl.admin.monitor.timing.TimingStep;
import com.tormerel.gui.data.DataClientFactory;

public class DurationXml
{

  private static final int    ROOT_LEVEL             = 1;
  private static final String STEP_KEY               = "step";
  private static final String STEP_DURATION_KEY      = "step_duration";
  private static final String TOTAL_DURATION_KEY     = "total_duration";
  private static final String LESS_THAN_ONE_TEXT     = "< 1";
  private static final String MASKED_TEXT            = "*****";

  private int                 recordIndex            = 0;
  private final TimingStep    node;

  public DurationXml(TimingStep node)
  {
    this.node = node;
  }


  public Data_Client toXml()
  {
    Data_Client data = DataClientFactory.create();
    for (final Object child : node )
    {
      data.getAnies().add( toElement( (TimingStep) child ) );
    }

    return data;
  }


  private AnyElement toElement( TimingStep node )
  {
    AnyElement child = new AnyElement("record");
    child.setAttribute( "jsxid", String.valueOf( recordIndex ) );
    recordIndex++;
    child.setAttribute( "jsximg", "" );
    // Steps at root level or above get jsxopen set to 1, so the top level shows expanded.
    if ( node.getLevel() <= ROOT_LEVEL )
    {
      child.setAttribute( "jsxopen", "1" );
    }
    child.setAttribute( STEP_KEY, node.getName() );
    child.setAttribute( STEP_DURATION_KEY, formatDuration( node, node.getStepDuration() ) );
    child.setAttribute( TOTAL_DURATION_KEY, formatDuration( node, node.getTotalDuration() ) );

    for ( Object grandChild : node )
    {
      child.appendChild( toElement( (TimingStep) grandChild ) );
    }

    return child;
  }

  private static String formatDuration(TimingStep node, long duration)
  {
    // Masked steps hide both durations; otherwise 0 or 1 shows as < 1, and 250 shows as 250.
    if (node.isMasked())
    {
      return MASKED_TEXT;
    }
    else if (duration <= 1)
    {
      return LESS_THAN_ONE_TEXT;
    }

    return String.valueOf( duration );
  }
}
