/*
 * Answers a users request with a selection report of user names. The names come from the
 * UserManager when one exists and returns any. Otherwise they are collected from the tracking data
 * as the non-null users of GET_INIT requests. The name array, possibly empty, is passed with a
 * localized no-restriction caption to ReportXmlBuilder and set as the USERS part of the response.
 */
package com.tormerel.functions.controller.handlers;

import com.tormerel.comm.beans.wocomm_cs.GET_USERS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.USERS_Client;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompNull;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.report.ReportXmlBuilder;
import com.tormerel.functions.impl.tracking.TrackingColumn;
import com.tormerel.functions.impl.tracking.file.TrackingDirectory;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class UsersHandler extends AbstractAuthorizedController
{
  private static final long serialVersionUID = -1023603704248021736L;

  public void fillUsers( final GET_USERS_Client source, final RES_Client target )
  {
    USERS_Client user = new USERS_Client();

    String[] value = null;

    // A null manager leaves value null, which the empty check below treats like an empty array.
    if ( UserManager.getInstance() != null )
    {
      value = UserManager.getInstance().getUserNames();
    }

    if ( ArrayUtils.isEmpty( value ) )
    {
      // fall back to the users that have logged in according to the tracking data
      BooleanExpression userExpression = new BooleanExpression( BooleanConnective.AND, false );
      // The AND expression keeps only tracking rows that have a user set and a request equal to
      // GET_INIT.
      userExpression.add( CompNull.notNullOn( TrackingColumn.USER ) );
      userExpression.add( new CompOneParam( TrackingColumn.REQUEST,
          com.tormerel.core.data.query.condition.operator.ComparisonOperator.EQUAL, false, EServerAction.GET_INIT ) );

      ValueList values = TrackingDirectory.getInstance().getSource().getPossibleValues( TrackingColumn.USER, null,
          new ConditionFilter( userExpression ) );
      List<String> usersList = new ArrayList<String>();
      // reset moves to the first value, and the do-while reads it before next2 is tested; the
      // isEmpty2 check keeps the loop from running on an empty list.
      if ( !values.isEmpty2() )
      {
        values.reset();
        do
        {
          String loadedValue = (String) values.getCurrent().getValue( TrackingColumn.USER );
          usersList.add( loadedValue );
        }
        while ( values.next2() );
      }

      // If the tracking data has no matches, this is an empty array.
      value = usersList.toArray( new String[usersList.size()] );
    }

    user.setData( ReportXmlBuilder.buildSelectionReport( value,
        Messages.getInstance().getMessage( Language.getCurrent(), "STATISTICS.CAPTION.NOUSERRESTRICTION", false,
            new Object[0] ) ) );

    target.setUSERS( user );
  }

  @Override
  public void process( final Request request, final RES_Client response )
  {
    this.fillUsers( (GET_USERS_Client) request, response );
  }

}
