/*
 * Handles a map-assembly subrequest by choosing an assembler. It either opens an existing map
 * document, whose path may contain [PROPERTY] placeholders filled from SOE property values, or
 * creates a new document. It then passes every Map_Assemble entry to that assembler and returns
 * the file name with one dataframe reference per entry. Any failure is rethrown as an unchecked
 * exception built by the context.
 */
package com.tormerel.handler;

import com.tormerel.comm.beans.ssc.Type_Dataframe_Reference;
import com.tormerel.comm.beans.ssc.Type_Map_Assemble;
import com.tormerel.comm.beans.ssc.Type_Map_Reference;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Map_Assemble;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Map_Assemble;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.mxd.AbstractMxdAssembler;
import com.tormerel.mxd.ExistingMxdAssembler;
import com.tormerel.mxd.NewMxdAssembler;
import com.tormerel.log.ELogCode;
import com.tormerel.util.StringUtil;

import java.util.List;
import java.util.regex.Matcher;

public final class MapAssembleHandler extends BaseHandler 
{
	public MapAssembleHandler(Type_Subrequest_Map_Assemble subrequest, ISoeContext context) 
	{
		super(subrequest, context);
	}

	@Override
	protected final HandlerAction getType() 
	{
		return HandlerAction.MAP_ASSEMBLE;
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse() 
	{
		return new Type_Subresponse_Map_Assemble();
	}

	@Override
	protected final void handle(Type_Subrequest_Ssc subrequest, Type_Subresponse_Ssc subresponse) 
	{
		Type_Subrequest_Map_Assemble request = (Type_Subrequest_Map_Assemble) subrequest;
		Type_Subresponse_Map_Assemble response = (Type_Subresponse_Map_Assemble) subresponse;
		
		try
		{
			AbstractMxdAssembler assembler;
			if (request.getMxd() != null)
			{
				String mxdFilePath = request.getMxd();
				ISoeContext context = getContext();
				String temporaryMxd = mxdFilePath;
				// The brackets are escaped because replaceAll reads its first argument as a regex.
				// The format slot takes the enum constant's name, so a property named ROOT matches
				// the literal text [ROOT].
				String placeholder = "\\[%s\\]";
				// replace [PROPERTY_NAME] placeholders in the mxd path with the SOE property values
				for (ESoeProperty property: ESoeProperty.values()) 
				{
					String value = context.getSoePropertyValue(property);
					if (value != null) 
					{
						// quoteReplacement keeps backslashes and dollar signs in the value
						// literal, so [ROOT]/a.mxd with the value C:\maps becomes C:\maps/a.mxd. A
						// property whose value is null leaves its placeholder untouched.
						temporaryMxd = temporaryMxd.replaceAll(StringUtil.getMessage(placeholder, property.name()), Matcher.quoteReplacement(value));
					}
				}
				assembler = new ExistingMxdAssembler(getContext(), temporaryMxd);
			}
			else
			{
				assembler = new NewMxdAssembler(getContext());
			}
			// initialize must run before getFileName and assemble, and close only after every
			// entry is assembled. Dataframe references keep the order of the request's
			// Map_Assembles.
			assembler.initialize(getContext());
			Type_Map_Reference mapReference = new Type_Map_Reference ();
			mapReference.setMxd(assembler.getFileName());
			for (Type_Map_Assemble mapAssemble: request.getMap_Assembles())
			{
				final Type_Dataframe_Reference dfReference = assembler.assemble(mapAssemble, getContext());
				mapReference.getDataframe_References().add(dfReference);
			}
			assembler.close(getContext());
			response.setMap_Reference(mapReference);
		}
		catch (Exception e)
		{
			throw getContext().getUncheckedException(e, ELogCode.ERROR_HANDLER, "failed to handle map assembly");
		}
	}	
}
