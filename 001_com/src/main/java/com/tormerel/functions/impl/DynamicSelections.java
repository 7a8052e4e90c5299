package com.tormerel.functions.impl;

import com.tormerel.core.config.project.DYNAMICSELECTION_Config;
import com.tormerel.core.config.project.Dynamic_Selections_List;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;

import java.math.BigInteger;
import java.util.EnumMap;

/**
 * Selection images for each type. Types that are missing or unusable fall back to the instance
 * built from a default config.
 */
public class DynamicSelections
{

	/**
	 * The possible types of selections, each configured separately.
	 */
	public enum SelectionType
	{
		TIBCO_SINGLE("HTML single selection"), TIBCO_MULTI("HTML multiple selection"), FLEX("Flex selection");


		private final String description;


		SelectionType(String description)
		{
			this.description = description;
		}


		public String getDescription()
		{
			return description;
		}


	}


	private final EnumMap<SelectionType, DynamicSelection> selections = new EnumMap<>(SelectionType.class);


	public DynamicSelections(DYNAMICSELECTION_Config sel)
	{
		if (sel != null)
		{
			register(SelectionType.TIBCO_SINGLE,
						sel.getSelimageurl_Single(),
						sel.getOffset_Single_X_Px(),
						sel.getOffset_Single_Y_Px(), sel.isPrint_Dynselection());

			// The multiple-selection image is registered only when the selection type allows both
			// single and multiple selection.
			if (sel.getDynseltype() == Dynamic_Selections_List.SINGLE_____MULTIPLE)
			{
				register(SelectionType.TIBCO_MULTI,
							sel.getSelimageurl_Multiple(),
							sel.getOffset_Multiple_X_Px(),
							sel.getOffset_Multiple_Y_Px(), sel.isPrint_Dynselection());
			}

			register(SelectionType.FLEX,
						sel.getSelimageurl_Flex(),
						sel.getOffset_Flex_X_Px(),
						sel.getOffset_Flex_Y_Px(), sel.isPrint_Dynselection());
		}
	}


	/**
	 * Parses the configuration for the given selection type.
	 *
	 * @param type the selection type
	 * @param relativePath the relative path given in the config file
	 * @param xOffset the x offset
	 * @param yOffset the y offset
	 * @param printDynamicSelection whether to print the dynamic selections
	 */
	private void register(SelectionType type, String relativePath, BigInteger xOffset, BigInteger yOffset, boolean printDynamicSelection)
	{
		// A selection that fails validation is only logged and is still stored, so getSelection()
		// can later retry it through isUsable().
		DynamicSelection selection = DynamicSelection.create(relativePath, xOffset, yOffset, printDynamicSelection);

		if (selection != null)
		{
			try
			{
				selection.validate();
			}
			catch (UncheckedException e)
			{
				ThrowableUtil
							.create("The configured image for " + type.getDescription() + " is not found. Use the default image instead.", e,
										LOG_ERROR_CODE.NO_DYNAMIC_SELECTION).log();
			}
		}

		// A null selection is stored too, which marks the type as configured but absent.
		this.selections.put(type, selection);
	}


	public DynamicSelection getSelection(SelectionType type)
	{
		DynamicSelection selection = this.selections.get(type);

		// fall back to the default selection when the requested one is missing or unusable
		if (!DEFAULT_SELECTIONS.equals(this))
		{
			if (selection == null)
			{
				// only a missing Flex selection falls back to the default
				if (type == SelectionType.FLEX)
				{
					return DEFAULT_SELECTIONS.getSelection(SelectionType.FLEX);
				}
			}
			else if (!selection.isUsable())
			{
				return DEFAULT_SELECTIONS.getSelection(type);
			}
		}

		return selection;
	}


	/**
	 * Built from an empty config. Its constructor's getSelection calls check DEFAULT_SELECTIONS
	 * only at call time, after this field is assigned.
	 */
	private static final DynamicSelections DEFAULT_SELECTIONS = new DynamicSelections(new DYNAMICSELECTION_Config());
}
