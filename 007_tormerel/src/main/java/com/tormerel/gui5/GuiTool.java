/*
 * Turns one tool identity into the matching entry of a per-variant tool table, so callers can get
 * a tool's spec, key or enabled flag without knowing which GUI variant is active. Each constant
 * overrides the three ToolSource methods. Each of those methods is a switch on the EGui argument
 * that forwards to getSpec(), getKey() or isEnabled() of a constant in CoreSynTools, CoreJsTools
 * or FlexJsTools. A variant that a constant does not list falls into the default branch and raises
 * AssertionError("gui5"), and a null EGui makes the enum switch throw NullPointerException before
 * any branch runs. The static fromName lookup turns a text name into a constant, and the enum
 * keeps no mutable state of its own.
 */
package com.tormerel.gui5;

import com.tormerel.core.client.gui.EGui;
import com.tormerel.gui5.spec.ToolSpec;

/**
 * Ordnet jedem Werkzeug je Gui-Variante seine Beschreibung, seinen Schlüssel
 * und seine Verfügbarkeit zu.
 */
public enum GuiTool implements ToolSource {

    /**
     * TOOLCUSTOM handles coresyn, corejs and flexjs, and its three methods switch over exactly
     * these variants. For any of them, the spec, key and enabled flag therefore all come from the
     * TOOLCUSTOM entry of a single table. Each constant body is an anonymous subclass of the enum,
     * which is why every method here is an override rather than a shared implementation.
     */
    TOOLCUSTOM {
        // Returns the spec held by the chosen variant's table entry. The wildcard return type
        // ToolSpec<?, ?> drops the concrete type arguments, which can differ from tool to tool, so
        // callers receive the spec without its generic parameters and cannot rely on them through
        // this method.
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    // The value comes straight from the CoreSynTools entry of the same name; this
                    // method does no copying, wrapping or caching, so callers get whatever object
                    // getSpec() returns.
                    return CoreSynTools.TOOLCUSTOM.getSpec();
                case corejs:
                    return CoreJsTools.TOOLCUSTOM.getSpec();
                case flexjs:
                    return FlexJsTools.TOOLCUSTOM.getSpec();
                default:
                    // Reached for any EGui value other than the listed cases. AssertionError is an
                    // Error, not an Exception, so a caller's catch (Exception e) block does not
                    // intercept it and it propagates further up.
                    throw new AssertionError("gui5");
            }
        }

	    // Looks up the key on the same table entry that toolSpec uses for the same variant, so a
	    // spec and a key fetched with one EGui value belong together. Each variant's table
	    // supplies its own key, and nothing in this enum makes the keys of different variants
	    // equal.
	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
			        return CoreSynTools.TOOLCUSTOM.getKey();
			    case corejs:
				    return CoreJsTools.TOOLCUSTOM.getKey();
			    case flexjs:
				    return FlexJsTools.TOOLCUSTOM.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    // Returns the table entry's isEnabled() result. It does not return false for a variant
	    // missing from the switch: such a call ends in the default branch and throws. Callers must
	    // therefore only ask about variants the constant lists.
	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLCUSTOM.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLCUSTOM.isEnabled();
			    case flexjs:
				    return FlexJsTools.TOOLCUSTOM.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * BEANREAD has the same three-variant shape as TOOLCUSTOM: coresyn, corejs and flexjs each map
     * to the BEANREAD entry of their own table, and any other variant fails with
     * AssertionError("gui5") in all three methods.
     */
    BEANREAD {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.BEANREAD.getSpec();
                case corejs:
                    return CoreJsTools.BEANREAD.getSpec();
                case flexjs:
                    return FlexJsTools.BEANREAD.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.BEANREAD.getKey();
			    case corejs:
				    return CoreJsTools.BEANREAD.getKey();
			    case flexjs:
				    return FlexJsTools.BEANREAD.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    // The enum keeps no copy of the flag, so the result is whatever the table entry reports at
	    // the moment of the call.
	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.BEANREAD.isEnabled();
			    case corejs:
				    return CoreJsTools.BEANREAD.isEnabled();
			    case flexjs:
				    return FlexJsTools.BEANREAD.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLCUSTOM_CLASSIC is distinct from TOOLCUSTOM. It forwards to the TOOLCUSTOM_CLASSIC
     * entries, not the TOOLCUSTOM ones, so the two constants can carry different specs, keys and
     * enabled flags in every variant even though their switches list the same three variants.
     */
    TOOLCUSTOM_CLASSIC {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLCUSTOM_CLASSIC.getSpec();
                case corejs:
                    return CoreJsTools.TOOLCUSTOM_CLASSIC.getSpec();
                case flexjs:
                    return FlexJsTools.TOOLCUSTOM_CLASSIC.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLCUSTOM_CLASSIC.getKey();
			    case corejs:
				    return CoreJsTools.TOOLCUSTOM_CLASSIC.getKey();
			    case flexjs:
				    return FlexJsTools.TOOLCUSTOM_CLASSIC.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLCUSTOM_CLASSIC.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLCUSTOM_CLASSIC.isEnabled();
			    case flexjs:
				    return FlexJsTools.TOOLCUSTOM_CLASSIC.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLSELECT_RECTANGLE handles only coresyn and corejs. A flexjs call, or a call with any
     * other variant, reaches default and throws AssertionError("gui5") from all three methods
     * alike. Callers must not use this constant with flexjs at all, because testing isAvailable
     * first does not help.
     */
    TOOLSELECT_RECTANGLE {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLSELECT_RECTANGLE.getSpec();
                case corejs:
                    return CoreJsTools.TOOLSELECT_RECTANGLE.getSpec();
                default:
                    // For example, TOOLSELECT_RECTANGLE.toolSpec(flexjs) matches neither case
                    // label and lands here. It is treated exactly like a variant this enum never
                    // names.
                    throw new AssertionError("gui5");
            }
        }

	    // Like toolSpec, this switch lists only coresyn and corejs. The two switches must keep the
	    // same case list, or a variant could yield a key but no spec.
	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLSELECT_RECTANGLE.getKey();
			    case corejs:
				    return CoreJsTools.TOOLSELECT_RECTANGLE.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLSELECT_RECTANGLE.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLSELECT_RECTANGLE.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLSELECT_LINE follows the same two-variant pattern as TOOLSELECT_RECTANGLE and points at
     * the TOOLSELECT_LINE entries of CoreSynTools and CoreJsTools. FlexJsTools is never consulted
     * for this constant.
     */
    TOOLSELECT_LINE {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLSELECT_LINE.getSpec();
                case corejs:
                    return CoreJsTools.TOOLSELECT_LINE.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLSELECT_LINE.getKey();
			    case corejs:
				    return CoreJsTools.TOOLSELECT_LINE.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    // A flexjs argument throws here instead of returning false, the same as in toolSpec and
	    // key of this constant.
	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLSELECT_LINE.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLSELECT_LINE.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLSELECT_AREA is wired for coresyn and corejs only, each forwarding to the TOOLSELECT_AREA
     * entry of its table. Every other variant ends in AssertionError("gui5").
     */
    TOOLSELECT_AREA {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLSELECT_AREA.getSpec();
                case corejs:
                    return CoreJsTools.TOOLSELECT_AREA.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLSELECT_AREA.getKey();
			    case corejs:
				    return CoreJsTools.TOOLSELECT_AREA.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLSELECT_AREA.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLSELECT_AREA.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLSELECT_CIRCLE is the last of the TOOLSELECT constants and has the same two cases,
     * coresyn and corejs, in all three methods. Adding flexjs would need a case in each of the
     * three switches and a matching FlexJsTools entry.
     */
    TOOLSELECT_CIRCLE {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLSELECT_CIRCLE.getSpec();
                case corejs:
                    return CoreJsTools.TOOLSELECT_CIRCLE.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLSELECT_CIRCLE.getKey();
			    case corejs:
				    return CoreJsTools.TOOLSELECT_CIRCLE.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLSELECT_CIRCLE.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLSELECT_CIRCLE.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLIDENTIFY is available to the switch in all three variants. Each method reads the
     * TOOLIDENTIFY entry of CoreSynTools, CoreJsTools or FlexJsTools, so the same tool can have a
     * different spec, key and enabled flag in each variant.
     */
    TOOLIDENTIFY {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLIDENTIFY.getSpec();
                case corejs:
                    return CoreJsTools.TOOLIDENTIFY.getSpec();
                case flexjs:
                    return FlexJsTools.TOOLIDENTIFY.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    // The key is taken from the same variant's table as the spec, so calling key(corejs) and
	    // toolSpec(corejs) always refers to one CoreJsTools entry.
	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLIDENTIFY.getKey();
			    case corejs:
				    return CoreJsTools.TOOLIDENTIFY.getKey();
			    case flexjs:
				    return FlexJsTools.TOOLIDENTIFY.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLIDENTIFY.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLIDENTIFY.isEnabled();
			    case flexjs:
				    return FlexJsTools.TOOLIDENTIFY.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLPRINT covers coresyn, corejs and flexjs. Like every constant here, it forwards to a
     * table entry of the same name without any transformation.
     */
    TOOLPRINT {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLPRINT.getSpec();
                case corejs:
                    return CoreJsTools.TOOLPRINT.getSpec();
                case flexjs:
                    return FlexJsTools.TOOLPRINT.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLPRINT.getKey();
			    case corejs:
				    return CoreJsTools.TOOLPRINT.getKey();
			    case flexjs:
				    return FlexJsTools.TOOLPRINT.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    // For flexjs, the answer comes from FlexJsTools.TOOLPRINT.isEnabled(); the other two
	    // variants use their own tables, so the three flags are independent of each other.
	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLPRINT.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLPRINT.isEnabled();
			    case flexjs:
				    return FlexJsTools.TOOLPRINT.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLESRIPRINT is a separate constant from TOOLPRINT, with its own TOOLESRIPRINT entry in
     * each of the three tables. Both printing constants support the same three variants.
     */
    TOOLESRIPRINT {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLESRIPRINT.getSpec();
                case corejs:
                    return CoreJsTools.TOOLESRIPRINT.getSpec();
                case flexjs:
                    return FlexJsTools.TOOLESRIPRINT.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLESRIPRINT.getKey();
			    case corejs:
				    return CoreJsTools.TOOLESRIPRINT.getKey();
			    case flexjs:
				    return FlexJsTools.TOOLESRIPRINT.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLESRIPRINT.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLESRIPRINT.isEnabled();
			    case flexjs:
				    return FlexJsTools.TOOLESRIPRINT.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLUPLOAD handles coresyn and corejs only; flexjs and any other variant throw
     * AssertionError("gui5") in toolSpec, key and isAvailable.
     */
    TOOLUPLOAD {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLUPLOAD.getSpec();
                case corejs:
                    return CoreJsTools.TOOLUPLOAD.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLUPLOAD.getKey();
			    case corejs:
				    return CoreJsTools.TOOLUPLOAD.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    // Because unsupported variants throw, a loop that asks every GuiTool whether it is
	    // available under flexjs stops at the first constant that lacks a flexjs case, such as
	    // this one.
	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLUPLOAD.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLUPLOAD.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLMEASURE supports all three variants. The three switches list the same case labels, which
     * keeps spec, key and availability consistent for each variant.
     */
    TOOLMEASURE {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLMEASURE.getSpec();
                case corejs:
                    return CoreJsTools.TOOLMEASURE.getSpec();
                case flexjs:
                    return FlexJsTools.TOOLMEASURE.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLMEASURE.getKey();
			    case corejs:
				    return CoreJsTools.TOOLMEASURE.getKey();
			    case flexjs:
				    return FlexJsTools.TOOLMEASURE.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLMEASURE.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLMEASURE.isEnabled();
			    case flexjs:
				    return FlexJsTools.TOOLMEASURE.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLMARKUP is wired for coresyn, corejs and flexjs, each mapping to the TOOLMARKUP entry of
     * its own table.
     */
    TOOLMARKUP {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLMARKUP.getSpec();
                case corejs:
                    return CoreJsTools.TOOLMARKUP.getSpec();
                case flexjs:
                    return FlexJsTools.TOOLMARKUP.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLMARKUP.getKey();
			    case corejs:
				    return CoreJsTools.TOOLMARKUP.getKey();
			    case flexjs:
				    return FlexJsTools.TOOLMARKUP.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    // Each branch returns immediately, so the switch needs no break statements; adding a case
	    // without a return would fall through into the next variant's branch.
	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLMARKUP.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLMARKUP.isEnabled();
			    case flexjs:
				    return FlexJsTools.TOOLMARKUP.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLMAPOVERLAY supports coresyn and corejs only. A flexjs argument is rejected with
     * AssertionError("gui5") by every method.
     */
    TOOLMAPOVERLAY {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLMAPOVERLAY.getSpec();
                case corejs:
                    return CoreJsTools.TOOLMAPOVERLAY.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLMAPOVERLAY.getKey();
			    case corejs:
				    return CoreJsTools.TOOLMAPOVERLAY.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLMAPOVERLAY.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLMAPOVERLAY.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * QUERYBUILDER is the first of three related constants that are wired only for coresyn and
     * corejs. Each of the three forwards to its own, identically named entry in the tables.
     */
    QUERYBUILDER {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.QUERYBUILDER.getSpec();
                case corejs:
                    return CoreJsTools.QUERYBUILDER.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.QUERYBUILDER.getKey();
			    case corejs:
				    return CoreJsTools.QUERYBUILDER.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    // Returns the CoreSynTools or CoreJsTools flag for QUERYBUILDER. The flags of
	    // QUERYBUILDER_UPLOAD and QUERYBUILDER_USER are read separately and are not combined with
	    // this one.
	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.QUERYBUILDER.isEnabled();
			    case corejs:
				    return CoreJsTools.QUERYBUILDER.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * QUERYBUILDER_UPLOAD forwards to the QUERYBUILDER_UPLOAD table entries for coresyn and
     * corejs, and to nothing for flexjs.
     */
    QUERYBUILDER_UPLOAD {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.QUERYBUILDER_UPLOAD.getSpec();
                case corejs:
                    return CoreJsTools.QUERYBUILDER_UPLOAD.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.QUERYBUILDER_UPLOAD.getKey();
			    case corejs:
				    return CoreJsTools.QUERYBUILDER_UPLOAD.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.QUERYBUILDER_UPLOAD.isEnabled();
			    case corejs:
				    return CoreJsTools.QUERYBUILDER_UPLOAD.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * QUERYBUILDER_USER has the same two-variant pattern, reading the QUERYBUILDER_USER entry of
     * CoreSynTools or CoreJsTools.
     */
    QUERYBUILDER_USER {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.QUERYBUILDER_USER.getSpec();
                case corejs:
                    return CoreJsTools.QUERYBUILDER_USER.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.QUERYBUILDER_USER.getKey();
			    case corejs:
				    return CoreJsTools.QUERYBUILDER_USER.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.QUERYBUILDER_USER.isEnabled();
			    case corejs:
				    return CoreJsTools.QUERYBUILDER_USER.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * RIBBON handles coresyn and corejs. Its table entries are named RIBBON, without a TOOL
     * prefix, matching this constant's name.
     */
    RIBBON {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.RIBBON.getSpec();
                case corejs:
                    return CoreJsTools.RIBBON.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.RIBBON.getKey();
			    case corejs:
				    return CoreJsTools.RIBBON.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    // A flexjs argument does not yield false here but ends in the default branch and throws
	    // AssertionError("gui5").
	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.RIBBON.isEnabled();
			    case corejs:
				    return CoreJsTools.RIBBON.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * STOREDQUERY supports coresyn, corejs and flexjs, unlike the QUERYBUILDER constants, which
     * have no flexjs case.
     */
    STOREDQUERY {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.STOREDQUERY.getSpec();
                case corejs:
                    return CoreJsTools.STOREDQUERY.getSpec();
                case flexjs:
                    return FlexJsTools.STOREDQUERY.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.STOREDQUERY.getKey();
			    case corejs:
				    return CoreJsTools.STOREDQUERY.getKey();
			    case flexjs:
				    return FlexJsTools.STOREDQUERY.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    // All three variants read STOREDQUERY.isEnabled() from their own table, so the same
	    // stored-query tool can be on in one variant and off in another.
	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
			        return CoreSynTools.STOREDQUERY.isEnabled();
			    case corejs:
				    return CoreJsTools.STOREDQUERY.isEnabled();
			    case flexjs:
				    return FlexJsTools.STOREDQUERY.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLADDAGSREST is wired for coresyn and corejs only, forwarding to the TOOLADDAGSREST
     * entries of those two tables.
     */
    TOOLADDAGSREST {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLADDAGSREST.getSpec();
                case corejs:
                    return CoreJsTools.TOOLADDAGSREST.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLADDAGSREST.getKey();
			    case corejs:
				    return CoreJsTools.TOOLADDAGSREST.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLADDAGSREST.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLADDAGSREST.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLBUFFER has the two-variant pattern: coresyn and corejs are answered from their tables,
     * and everything else throws AssertionError("gui5").
     */
    TOOLBUFFER {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLBUFFER.getSpec();
                case corejs:
                    return CoreJsTools.TOOLBUFFER.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLBUFFER.getKey();
			    case corejs:
				    return CoreJsTools.TOOLBUFFER.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    // The result passes through unchanged; this enum adds no conditions of its own to a tool's
	    // availability.
	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLBUFFER.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLBUFFER.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLADDWMS handles coresyn and corejs only, each mapping to the TOOLADDWMS table entry of
     * the same name.
     */
    TOOLADDWMS {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLADDWMS.getSpec();
                case corejs:
                    return CoreJsTools.TOOLADDWMS.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLADDWMS.getKey();
			    case corejs:
				    return CoreJsTools.TOOLADDWMS.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLADDWMS.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLADDWMS.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * JSONOUT supports all three variants and reads the JSONOUT entry of CoreSynTools, CoreJsTools
     * or FlexJsTools, depending on the argument.
     */
    JSONOUT {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.JSONOUT.getSpec();
                case corejs:
                    return CoreJsTools.JSONOUT.getSpec();
                case flexjs:
                    return FlexJsTools.JSONOUT.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    // The returned key is the table's own string, passed through as is; an empty or null key
	    // from a table would reach the caller unchanged.
	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.JSONOUT.getKey();
			    case corejs:
				    return CoreJsTools.JSONOUT.getKey();
			    case flexjs:
				    return FlexJsTools.JSONOUT.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.JSONOUT.isEnabled();
			    case corejs:
				    return CoreJsTools.JSONOUT.isEnabled();
			    case flexjs:
				    return FlexJsTools.JSONOUT.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLCOORDSEARCH is wired for coresyn, corejs and flexjs, with the same case list in each of
     * its three switches.
     */
    TOOLCOORDSEARCH {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLCOORDSEARCH.getSpec();
                case corejs:
                    return CoreJsTools.TOOLCOORDSEARCH.getSpec();
                case flexjs:
                    return FlexJsTools.TOOLCOORDSEARCH.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLCOORDSEARCH.getKey();
			    case corejs:
				    return CoreJsTools.TOOLCOORDSEARCH.getKey();
			    case flexjs:
				    return FlexJsTools.TOOLCOORDSEARCH.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLCOORDSEARCH.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLCOORDSEARCH.isEnabled();
			    case flexjs:
				    return FlexJsTools.TOOLCOORDSEARCH.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLRASTERINFO supports coresyn and corejs only; flexjs falls into the default branch of
     * each method.
     */
    TOOLRASTERINFO {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLRASTERINFO.getSpec();
                case corejs:
                    return CoreJsTools.TOOLRASTERINFO.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLRASTERINFO.getKey();
			    case corejs:
				    return CoreJsTools.TOOLRASTERINFO.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLRASTERINFO.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLRASTERINFO.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLMEETINGPOINT handles all three variants, each forwarding to the TOOLMEETINGPOINT entry
     * of its table.
     */
    TOOLMEETINGPOINT {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLMEETINGPOINT.getSpec();
                case corejs:
                    return CoreJsTools.TOOLMEETINGPOINT.getSpec();
                case flexjs:
                    return FlexJsTools.TOOLMEETINGPOINT.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLMEETINGPOINT.getKey();
			    case corejs:
				    return CoreJsTools.TOOLMEETINGPOINT.getKey();
			    case flexjs:
				    return FlexJsTools.TOOLMEETINGPOINT.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    // The flag for a variant comes from that variant's table only; for example,
	    // isAvailable(flexjs) reads FlexJsTools.TOOLMEETINGPOINT and ignores the other two tables.
	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLMEETINGPOINT.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLMEETINGPOINT.isEnabled();
			    case flexjs:
				    return FlexJsTools.TOOLMEETINGPOINT.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLEDIT supports coresyn, corejs and flexjs. The spec, key and enabled flag for each
     * variant all come from one TOOLEDIT table entry.
     */
    TOOLEDIT {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLEDIT.getSpec();
                case corejs:
                    return CoreJsTools.TOOLEDIT.getSpec();
                case flexjs:
                    return FlexJsTools.TOOLEDIT.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLEDIT.getKey();
			    case corejs:
				    return CoreJsTools.TOOLEDIT.getKey();
			    case flexjs:
				    return FlexJsTools.TOOLEDIT.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLEDIT.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLEDIT.isEnabled();
			    case flexjs:
				    return FlexJsTools.TOOLEDIT.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLLABEL is the first of three labelling constants wired for coresyn and corejs only. Each
     * one maps to a separate table entry.
     */
    TOOLLABEL {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLLABEL.getSpec();
                case corejs:
                    return CoreJsTools.TOOLLABEL.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLLABEL.getKey();
			    case corejs:
				    return CoreJsTools.TOOLLABEL.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLLABEL.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLLABEL.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLMULTIFEATURELABEL forwards to its own TOOLMULTIFEATURELABEL entries, so its spec and
     * flag are independent of TOOLLABEL's. Only coresyn and corejs are handled.
     */
    TOOLMULTIFEATURELABEL {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLMULTIFEATURELABEL.getSpec();
                case corejs:
                    return CoreJsTools.TOOLMULTIFEATURELABEL.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLMULTIFEATURELABEL.getKey();
			    case corejs:
				    return CoreJsTools.TOOLMULTIFEATURELABEL.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLMULTIFEATURELABEL.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLMULTIFEATURELABEL.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLK5LABEL is the third labelling constant and has the same two cases, coresyn and corejs,
     * forwarding to the TOOLK5LABEL entries.
     */
    TOOLK5LABEL {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLK5LABEL.getSpec();
                case corejs:
                    return CoreJsTools.TOOLK5LABEL.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLK5LABEL.getKey();
			    case corejs:
				    return CoreJsTools.TOOLK5LABEL.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLK5LABEL.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLK5LABEL.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLGEOPROCESSING handles coresyn and corejs and rejects every other variant with
     * AssertionError("gui5").
     */
    TOOLGEOPROCESSING {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLGEOPROCESSING.getSpec();
                case corejs:
                    return CoreJsTools.TOOLGEOPROCESSING.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLGEOPROCESSING.getKey();
			    case corejs:
				    return CoreJsTools.TOOLGEOPROCESSING.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLGEOPROCESSING.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLGEOPROCESSING.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLSPATIALANALYSIS follows the two-variant pattern, reading the TOOLSPATIALANALYSIS entry
     * of CoreSynTools or CoreJsTools.
     */
    TOOLSPATIALANALYSIS {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLSPATIALANALYSIS.getSpec();
                case corejs:
                    return CoreJsTools.TOOLSPATIALANALYSIS.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLSPATIALANALYSIS.getKey();
			    case corejs:
				    return CoreJsTools.TOOLSPATIALANALYSIS.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLSPATIALANALYSIS.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLSPATIALANALYSIS.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLEXTRACT is one of the constants that also serve flexjs. Its three switches each list
     * coresyn, corejs and flexjs.
     */
    TOOLEXTRACT {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLEXTRACT.getSpec();
                case corejs:
                    return CoreJsTools.TOOLEXTRACT.getSpec();
                case flexjs:
                    return FlexJsTools.TOOLEXTRACT.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLEXTRACT.getKey();
			    case corejs:
				    return CoreJsTools.TOOLEXTRACT.getKey();
			    case flexjs:
				    return FlexJsTools.TOOLEXTRACT.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    // For every variant in the switch, the answer comes from the TOOLEXTRACT entry of that
	    // variant's table; there is no fallback from one table to another.
	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLEXTRACT.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLEXTRACT.isEnabled();
			    case flexjs:
				    return FlexJsTools.TOOLEXTRACT.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLGEONIS_NETTRACE and TOOLNETTRACE are separate constants with separate table entries.
     * This one is wired for coresyn and corejs only.
     */
    TOOLGEONIS_NETTRACE {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLGEONIS_NETTRACE.getSpec();
                case corejs:
                    return CoreJsTools.TOOLGEONIS_NETTRACE.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLGEONIS_NETTRACE.getKey();
			    case corejs:
				    return CoreJsTools.TOOLGEONIS_NETTRACE.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLGEONIS_NETTRACE.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLGEONIS_NETTRACE.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLNETTRACE forwards to the TOOLNETTRACE entries of CoreSynTools and CoreJsTools; a flexjs
     * argument throws in all three methods.
     */
    TOOLNETTRACE {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLNETTRACE.getSpec();
                case corejs:
                    return CoreJsTools.TOOLNETTRACE.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLNETTRACE.getKey();
			    case corejs:
				    return CoreJsTools.TOOLNETTRACE.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLNETTRACE.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLNETTRACE.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLGEOTAGGEDIMAGES handles coresyn and corejs, mapping to the TOOLGEOTAGGEDIMAGES entry of
     * each table.
     */
    TOOLGEOTAGGEDIMAGES {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLGEOTAGGEDIMAGES.getSpec();
                case corejs:
                    return CoreJsTools.TOOLGEOTAGGEDIMAGES.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLGEOTAGGEDIMAGES.getKey();
			    case corejs:
				    return CoreJsTools.TOOLGEOTAGGEDIMAGES.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLGEOTAGGEDIMAGES.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLGEOTAGGEDIMAGES.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLROUTING has the two-variant pattern; callers working with flexjs must not call its
     * methods.
     */
    TOOLROUTING {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLROUTING.getSpec();
                case corejs:
                    return CoreJsTools.TOOLROUTING.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLROUTING.getKey();
			    case corejs:
				    return CoreJsTools.TOOLROUTING.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLROUTING.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLROUTING.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLMAPMAGNIFY supports coresyn and corejs only and forwards to the TOOLMAPMAGNIFY table
     * entries.
     */
    TOOLMAPMAGNIFY {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOLMAPMAGNIFY.getSpec();
                case corejs:
                    return CoreJsTools.TOOLMAPMAGNIFY.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLMAPMAGNIFY.getKey();
			    case corejs:
				    return CoreJsTools.TOOLMAPMAGNIFY.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOLMAPMAGNIFY.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOLMAPMAGNIFY.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * Here the enum name and the table name differ: TOOLBEV_GST reads the TOOL_GEOOFFICE_BEV_GST
     * entries. fromName matches only this enum's name, so "TOOL_GEOOFFICE_BEV_GST" is not found by
     * it. Renaming either side does not carry over to the other.
     */
    TOOLBEV_GST {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    // The coresyn and corejs cases both use TOOL_GEOOFFICE_BEV_GST. Spec, key and
                    // flag must keep naming the same entry in all three methods.
                    return CoreSynTools.TOOL_GEOOFFICE_BEV_GST.getSpec();
                case corejs:
                    return CoreJsTools.TOOL_GEOOFFICE_BEV_GST.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOL_GEOOFFICE_BEV_GST.getKey();
			    case corejs:
				    return CoreJsTools.TOOL_GEOOFFICE_BEV_GST.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOL_GEOOFFICE_BEV_GST.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOL_GEOOFFICE_BEV_GST.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },

    /**
     * TOOLBEV_POS maps to TOOL_GEOOFFICE_BEV_POS in CoreSynTools and CoreJsTools, with the same
     * name difference as TOOLBEV_GST. flexjs is not handled.
     */
    TOOLBEV_POS {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOL_GEOOFFICE_BEV_POS.getSpec();
                case corejs:
                    return CoreJsTools.TOOL_GEOOFFICE_BEV_POS.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOL_GEOOFFICE_BEV_POS.getKey();
			    case corejs:
				    return CoreJsTools.TOOL_GEOOFFICE_BEV_POS.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOL_GEOOFFICE_BEV_POS.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOL_GEOOFFICE_BEV_POS.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },

    /**
     * TOOLBMJ_EZ reads the TOOL_GEOOFFICE_BMJ_EZ entries for coresyn and corejs. The table name
     * carries an extra GEOOFFICE part that this constant's name lacks.
     */
    TOOLBMJ_EZ {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOL_GEOOFFICE_BMJ_EZ.getSpec();
                case corejs:
                    return CoreJsTools.TOOL_GEOOFFICE_BMJ_EZ.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOL_GEOOFFICE_BMJ_EZ.getKey();
			    case corejs:
				    return CoreJsTools.TOOL_GEOOFFICE_BMJ_EZ.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOL_GEOOFFICE_BMJ_EZ.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOL_GEOOFFICE_BMJ_EZ.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },

    /**
     * TOOLBMJ_GST forwards to TOOL_GEOOFFICE_BMJ_GST for coresyn and corejs. Every other variant
     * throws AssertionError("gui5").
     */
    TOOLBMJ_GST {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOL_GEOOFFICE_BMJ_GST.getSpec();
                case corejs:
                    return CoreJsTools.TOOL_GEOOFFICE_BMJ_GST.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOL_GEOOFFICE_BMJ_GST.getKey();
			    case corejs:
				    return CoreJsTools.TOOL_GEOOFFICE_BMJ_GST.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOL_GEOOFFICE_BMJ_GST.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOL_GEOOFFICE_BMJ_GST.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },

    /**
     * TOOLONLINE_DATA maps to the TOOL_GEOOFFICE_ONLINE_DATA entries of CoreSynTools and
     * CoreJsTools, the last of the constants whose table name differs in this way.
     */
    TOOLONLINE_DATA {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.TOOL_GEOOFFICE_ONLINE_DATA.getSpec();
                case corejs:
                    return CoreJsTools.TOOL_GEOOFFICE_ONLINE_DATA.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOL_GEOOFFICE_ONLINE_DATA.getKey();
			    case corejs:
				    return CoreJsTools.TOOL_GEOOFFICE_ONLINE_DATA.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.TOOL_GEOOFFICE_ONLINE_DATA.isEnabled();
			    case corejs:
				    return CoreJsTools.TOOL_GEOOFFICE_ONLINE_DATA.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },


    /**
     * TOOLGRAPHICSEXCHANGE is the only constant here without a coresyn case: it handles corejs and
     * flexjs, so coresyn calls throw AssertionError("gui5"). It also reads a differently spelled
     * table entry, TOOL_GRAPHICS_EXCHANGE.
     */
    TOOLGRAPHICSEXCHANGE {
	    @Override
	    public ToolSpec<?, ?> toolSpec(EGui gui) {
		    switch (gui) {
			    case corejs:
				    return CoreJsTools.TOOL_GRAPHICS_EXCHANGE.getSpec();
			    case flexjs:
				    return FlexJsTools.TOOL_GRAPHICS_EXCHANGE.getSpec();
			    default:
				    // Reached for coresyn as well as for any variant not listed. For example,
				    // TOOLGRAPHICSEXCHANGE.toolSpec(coresyn) ends here.
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case corejs:
				    return CoreJsTools.TOOL_GRAPHICS_EXCHANGE.getKey();
			    case flexjs:
				    return FlexJsTools.TOOL_GRAPHICS_EXCHANGE.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    // Like the other two methods of this constant, this method answers only corejs and flexjs,
	    // so asking about coresyn throws instead of returning false.
	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case corejs:
				    return CoreJsTools.TOOL_GRAPHICS_EXCHANGE.isEnabled();
			    case flexjs:
				    return FlexJsTools.TOOL_GRAPHICS_EXCHANGE.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    },

    /**
     * ERROR supports all three variants, each forwarding to an entry named ERROR in its table. It
     * is the last constant, so values() and fromName visit it last, and the semicolon after its
     * body ends the constant list before the static method.
     */
    ERROR {
        @Override
        public ToolSpec<?, ?> toolSpec(final EGui gui) {
            switch (gui) {
                case coresyn:
                    return CoreSynTools.ERROR.getSpec();
                case corejs:
                    return CoreJsTools.ERROR.getSpec();
                case flexjs:
                    return FlexJsTools.ERROR.getSpec();
                default:
                    throw new AssertionError("gui5");
            }
        }

	    @Override
	    public String key(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.ERROR.getKey();
			    case corejs:
				    return CoreJsTools.ERROR.getKey();
			    case flexjs:
				    return FlexJsTools.ERROR.getKey();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

	    @Override
	    public boolean isAvailable(EGui gui) {
		    switch (gui) {
			    case coresyn:
				    return CoreSynTools.ERROR.isEnabled();
			    case corejs:
				    return CoreJsTools.ERROR.isEnabled();
			    case flexjs:
				    return FlexJsTools.ERROR.isEnabled();
			    default:
				    throw new AssertionError("gui5");
		    }
	    }

    };

    /** Sucht das Werkzeug zum Namen ohne Rücksicht auf Groß-/Kleinschreibung. */
    public static GuiTool fromName(String name) {
        // values() returns a new array in declaration order, so the scan runs from TOOLCUSTOM to
        // ERROR. All constant names here are upper case and distinct, so at most one can match a
        // given name ignoring case, and the order does not change the result. Reordering constants
        // still changes their ordinal() values.
        for (final GuiTool tool : values()) {
            // With equalsIgnoreCase, "toolprint", "ToolPrint" and "TOOLPRINT" all return
            // TOOLPRINT, whereas valueOf would accept only the last. Spaces are not trimmed, so "
            // TOOLPRINT" fails. A null name equals no constant name, so it runs through the whole
            // loop.
            if (tool.name().equalsIgnoreCase(name)) {
                return tool;
            }
        }
        // Thrown for any name without a match, with the name as the message. For example,
        // "TOOLZOOM" gives an IllegalArgumentException whose message is TOOLZOOM, and null gives
        // one whose message is null.
        throw new IllegalArgumentException(name);
    }

}
