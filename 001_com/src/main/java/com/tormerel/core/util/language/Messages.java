package com.tormerel.core.util.language;

import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.SupportedLocale;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.UserMessage;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.xml.ElementCallback;
import com.tormerel.custom.SynCustomExtensions;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public final class Messages {
        private static final String userFileName = "language_weboffice_user.xml";
        private static final Logger logger = Logs.CONFIG;
        /** relative path of the workspace client's application directory */
        private static final String workspaceBasePath = "client_workspace/JSXAPPS/";
        private static final String webofficeJssPath = workspaceBasePath + "weboffice/jss/";
        private static final String mobileJssPath = "client_mobile/jss/";
        private static final String coreJssPath = "client_core/jss/";
        private static final String flexJssPath = "client_flexjs/jss/";
        /** name pattern for the per-language translation files */
        private static final String localeFilePattern = "language_weboffice_[a-zA-Z]{2}.xml";
        /** path to the translation file for the custom server messages */
        public static final String workspaceUserFile = webofficeJssPath + userFileName;  
        public static final String mobileUserFile = mobileJssPath + userFileName;  
        public static final String coreUserFile = coreJssPath + userFileName;
        public static final String flexUserFile = flexJssPath + userFileName;
        /** name pattern for extensions' resource bundles */
        public static final String extensionFilePattern = "language_extension_[a-zA-Z0-9_]+.xml";
        /** the translation file for the synadmin administration application */
        private static final String synadminFile = workspaceBasePath + "synadmin/jss/language_synadmin.xml";
        /** singleton instance of this class */
        private static Messages instance;
        /** message hash table in all supported languages after loading once all message files in one place */
        private Hashtable<Language, Hashtable<ErrorCode, String>> messages;
        /** string hash table in all supported languages after loading once all message files in one place */
        private Hashtable<Language, Hashtable<String, String>> workspaceStrings;
        /** String hash table for synadmin's language mappings */
        private Hashtable<Language, Hashtable<String, String>> synadminStrings;
        /** messages defined in the synadmin file after indexing them by their language tags */
        private Hashtable<Language, Hashtable<ErrorCode, String>> synadminMessages;
        /** Messages for the mobile client */
        private Hashtable<Language, Hashtable<String, String>> mobileMessages;        
        /** Messages for the core client */
        private Hashtable<Language, Hashtable<String, String>> coreMessages;        
        /** Messages for the FlexJS client */
        private Hashtable<Language, Hashtable<String, String>> flexMessages;        
        /** message files of the extensions */
        private Hashtable<Language, Hashtable<String, String>> extensionMessages;

        /**
         * Default private constructor loading all resource bundles from their file to their hash tables and indexing them.
         * Merging of extensions' string and code resource is prepared but not done here.
         * In order to merge the translations of all extensions call {@link #mergeExtensions}.
         */
        private Messages() {
            synadminStrings = new Hashtable<Language, Hashtable<String, String>>(); 
            // Only the synadmin file is loaded with alwaysThrow, so a failure there aborts
            // construction, while every other file failure is only logged.
            loadFile( synadminFile, new LanguageFileHandler(synadminStrings), true );
            synadminMessages = indexByCode( synadminStrings );
            workspaceStrings = new Hashtable<Language, Hashtable<String, String>>();
            LanguageFileHandler stringHandler = new LanguageFileHandler(workspaceStrings);
            loadLocaleFiles( webofficeJssPath, stringHandler ); 
            // The mobile, core and FlexJS tables start as copies of the workspace locale files
            // taken before the workspace user file is loaded, so workspace user overrides never
            // reach them; each client then layers its own files on top.
            mobileMessages = copyTranslations(workspaceStrings);
            coreMessages = copyTranslations(workspaceStrings);
            flexMessages = copyTranslations(workspaceStrings);
            // Loaded after the copies above and into the same handler, so its records overwrite
            // same-named records from the workspace locale files.
            loadFile( webofficeJssPath + userFileName, stringHandler, false );
            loadLocaleFiles(mobileJssPath, new LanguageFileHandler(mobileMessages) );
            LanguageFileHandler coreHandler = new LanguageFileHandler(coreMessages);
            loadLocaleFiles(coreJssPath, coreHandler );
            loadFile( coreJssPath + userFileName, coreHandler, false );
            LanguageFileHandler flexHandler = new LanguageFileHandler(flexMessages);
            loadLocaleFiles(flexJssPath, flexHandler );
            loadFile( flexJssPath + userFileName, flexHandler, false );
            // Indexing must follow the user file load so that user overrides end up in the
            // code-keyed table.
            messages = indexByCode( workspaceStrings );
            extensionMessages = new Hashtable<Language, Hashtable<String, String>>();
            // Extension translations are only collected here; they join the code-keyed table when
            // mergeExtensions is called.
            loadExtensionFiles( webofficeJssPath, new LanguageFileHandler(extensionMessages) ); 
            if( logger.isTraceEnabled() )
                logger.trace( "Loaded the localized server message: " + messages.toString() );
        }

        public static Messages getInstance() {
            // The null check runs outside the lock, so two threads arriving together may both
            // build an instance; the last assignment wins.
            if( instance == null )
                createInstance();
            return instance;
        }
        
        /**
         * Create a new instance of this class
         */
        synchronized 
        public static void createInstance() {
            // Replaces any existing instance, reloading every file from disk.
            instance = new Messages();
        }
        
        /**
         * Create only a copy of the language mappings
         * @param source
         * @return copy
         */
        private static Hashtable<Language, Hashtable<String, String>> copyTranslations(Hashtable<Language, Hashtable<String, String>> source) {
            // Each per-language table is cloned so that later loads into the copy do not change
            // the source; the strings themselves are shared.
            Hashtable<Language, Hashtable<String, String>> copy = new Hashtable<Language, Hashtable<String,String>>(source.size());
            for( Map.Entry<Language, Hashtable<String, String>> entry : source.entrySet() )
                copy.put(entry.getKey(), (Hashtable<String, String>) entry.getValue().clone());
            return copy;
        }

        /**
         * Merges all loaded translations of extensions after creating this class instance.
         * As loading messages should never fail it can't be checked if there are {@link UserMessage} constants for all codes,
         * because they may not yet be loaded if they belong to some extension.
         * After merging them all extensions have to be loaded before {@link UserMessage}'s constants are used,
         * thus after calling this method {@link #messages} is guaranteed to be precondition safe. 
         */
        public void mergeExtensions() {
            // Guards against a call when no indexed messages exist, so the merge loop below finds
            // an empty table instead of null.
            if( messages == null )// nothing to merge anything into
                messages = new Hashtable<Language, Hashtable<ErrorCode,String>>();
            Hashtable<Language, Hashtable<ErrorCode, String>> indexedExtensions = indexByCode( extensionMessages );
            if( !indexedExtensions.isEmpty() )
                for( Language language : messages.keySet() )
                    if( indexedExtensions.get(language) != null ) {
                        // putAll lets an extension entry replace a workspace message with the same
                        // code.
                        messages.get(language).putAll( indexedExtensions.get(language) );
                    }
        }
		
		public String getMobileMessage(Language aLanguage, String aResourceName){
			return lookup(aLanguage, aResourceName, mobileMessages);
		}
		
        public String getCoreMessage(Language aLanguage, String aResourceName){
            return lookup(aLanguage, aResourceName, coreMessages);
        }
        
        public String getFlexMessage(Language aLanguage, String aResourceName){
            return lookup(aLanguage, aResourceName, flexMessages);
        }
        
        public String getExtensionMessage(Language aLanguage, String aResourceName){
            return lookup(aLanguage, aResourceName, extensionMessages);
        }

        /**
         * Return the string defined in the resource bundle for the given language.
         * <br> Should only be called to get a message for an other language than that of the session, otherwise
         * <br> use {@link #getSessionMessage} instead.
         * @param strict true for a normal message, false for a synadmin message (special case when errors occur before some context is set up)  
         * @return message for the specified language, <code>null</code> in case of missing message
         */    
        public String getMessage(Language aLanguage, String aMessageName, boolean strict, Object... args){
        	Hashtable<Language, Hashtable<String, String>> messageTable = workspaceStrings;
        	// Non-strict lookups always use the synadmin strings, regardless of the client type.
        	if( ! strict)
        		messageTable = synadminStrings;
        	else if(ClientFacade.isMobile()) {
        		messageTable = mobileMessages;
        	}
        	else if (ClientFacade.isCore()){
                messageTable = coreMessages;
            }else if (ClientFacade.isFlexJs()){
                messageTable = flexMessages;
            }
            // Returns null when the key is missing even in the chosen language table.
            return lookup( aLanguage, aMessageName, messageTable, args );
        }

		/**
		 * Return the first string defined in the resource bundle for the specified
		 * languages.
		 * <br>
		 * Upper languages in the list will have higher priority.
		 * <br>
		 * If a message for the given key cannot be found for the language (not translated), then return 
		 * <br>
		 * the empty string.
		 * @param aLanguageList list of languages to try
		 * @param aMessageName message's key
		 * @return first message found, empty string otherwise.
		 */
        public String getFirstMessage(List<Language> aLanguageList, String aMessageName){
        	for (Language aLanguage : aLanguageList) {
        		// Each language goes through the strict, client-dependent table; a missing or
        		// whitespace-only message moves on to the next language.
        		String aMessage = getMessage(aLanguage, aMessageName, true);
        		if (!StringUtils.isBlank(aMessage)) {
        			return aMessage;
				}
			}
        	return "";
        }
        
        private String lookup( Language language, String messageName,
                               Hashtable<Language, Hashtable<String, String>> messageTable, Object... args ) {
            Hashtable<String, String> translationTable = messageTable.get(language);
            if( translationTable == null ){ // no translation defined
                // Only a missing workspace language is logged; other tables fall back silently.
                if (messageTable == workspaceStrings){ // test if it is from workspace
                    new UncheckedException( "Please translate the messages defined in " + workspaceUserFile + 
                                                " in the language " + language.toString(),
                    						null, LOG_ERROR_CODE.I18N_NO_TRANSLATION_FILE ).log();
                }
                // If the default language is also missing, translationTable is null and the next
                // line throws a NullPointerException.
                translationTable = messageTable.get( Language.defaultLanguage() );
            }
            String message = translationTable.get(messageName);
            if( message != null )
                if( args.length > 0 )
                    message = formatMessage(message, args);
            return message;
        }

        public String getSessionMessage( String aMessageName, Object... args ) {
            // Uses the synadmin strings because getMessage is called with strict set to false.
            return getMessage(Language.ofSession( Subsessions.getCurrentSession(), null ), aMessageName, false, args );
        }

        public String getMessageFor( Language aLanguage, String aMessageName, Object... args ) {
            // Non-strict as well, so the lookup goes to the synadmin strings.
            return getMessage( aLanguage, aMessageName, false, args );
        }


    public String getMessageByCode(SupportedLocale locale, ErrorCode errorCode, boolean strict, Object... args){
        if (strict){
            return lookupByCode(locale, errorCode, messages, strict, args);
        }
        // Non-strict looks in the synadmin codes first and falls back to the workspace codes, for
        // example for errors that occur before a client context is set up.
        String result = lookupByCode(locale, errorCode, synadminMessages, strict, args);
        if( result == null )
            result = lookupByCode( locale, errorCode, messages, strict, args );
        return result;
        }

    private static String lookupByCode( SupportedLocale locale, ErrorCode error,
                                        Hashtable<Language, Hashtable<ErrorCode, String>> table,
                                        boolean strict, Object... args ) {
        Hashtable<ErrorCode, String> translationTable = table.get(locale.getLanguage());
        if( translationTable == null ) {// no translation defined
            // Strict only controls the log entry; the fallback to the default language happens in
            // both cases.
            if (strict){
                new UncheckedException( "Please translate the messages defined in " + workspaceUserFile +
                                            " in the language " + locale.getLanguage().toString(),
                                        null, LOG_ERROR_CODE.I18N_NO_TRANSLATION_FILE ).log();
            }
            translationTable = table.get( Language.defaultLanguage() );
        }
            String message = translationTable.get(error);
            if( message != null )
                if( args.length > 0 )
                    message = formatMessage(message, args);
            return message;
        }

        /** Replaces the placeholders %1, %2, ... by the non-null arguments at those positions. */
        private static String formatMessage( String message, Object... args ) {
            String formattedMessage = message;
            // Placeholders are one-based: args {"a","b"} turn "%1 of %2" into "a of b". Because %1
            // is replaced before %10, "%10" becomes the first argument followed by "0".
            for( int index = 0; index < args.length; index++ ) { 
                // A null argument leaves its placeholder in the text.
                if (args[index] != null) {
                	  formattedMessage = formattedMessage.replace( "%" +(index+1), args[index].toString() );
                }
                }
            return formattedMessage;
        }

        public static boolean isTranslated( Language l, boolean strict ) {
            // A language counts as translated when the DEFAULT client code resolves; that lookup
            // can fall back to the default language, so this may be true for a language without
            // its own file.
            return getInstance().getMessageByCode( SupportedLocale.fromLanguage(l), CLIENT_ERROR_CODE.DEFAULT, strict ) != null;
        }
        
        private static void loadFile( String fileName, ElementCallback eleHandler, boolean alwaysThrow ) {
            try {
            	// Paths are resolved against the ROOT base directory.
            	File aFile = FileUtil.resolveFile(FileUtil.BaseDirectory.ROOT.getDirectory(), fileName, false);
                FileUtil.parseXmlFile(aFile, eleHandler);
            } catch( RuntimeException e ) {
                if( alwaysThrow )
                    throw e;
                // A missing or malformed optional file only leaves its entries out, so startup
                // continues with whatever loaded.
                new UncheckedException( "Failed to load the messages from " + fileName,
                                        e, LOG_ERROR_CODE.I18N_MALFORMED_TRANSLATION_FILE ).log();
            }
        }

        private static void loadLocaleFiles( String filePath, ElementCallback eleHandler ) {
            File[] files = FileUtil.listMatchingFiles( FileUtil.resolveFile(FileUtil.BaseDirectory.ROOT.getDirectory(), filePath, false),
                                                                 localeFilePattern );
            // The pattern matches two-letter names such as language_weboffice_de.xml; the user
            // file does not match it and is loaded separately.
            for( File f: files )
                loadFile(filePath + f.getName(), eleHandler, false);
        }

        private static void loadExtensionFiles( String filePath, ElementCallback eleHandler ) {
            File[] files = FileUtil.listMatchingFiles( FileUtil.resolveFile(FileUtil.BaseDirectory.ROOT.getDirectory(), filePath, false),
                                                                 extensionFilePattern );
            for( File f: files )
                loadFile(filePath + f.getName(), eleHandler, false);
        }

        private static Hashtable<Language,Hashtable<ErrorCode, String>> indexByCode( Hashtable<Language, Hashtable<String, String>> map ) {
            Hashtable<Language, Hashtable<ErrorCode, String>> indexedMap = new Hashtable<Language, Hashtable<ErrorCode,String>>(); 
            // Extension codes are tried first, so an extension can claim a name before UserMessage
            // does.
            boolean hasExtensions = ! SynCustomExtensions.getInstance().getExtensions().isEmpty();
            for( Language language : map.keySet() ) {
                Hashtable<String, String> hashtable = map.get(language);
                Hashtable<ErrorCode, String> indexedTable = new Hashtable<ErrorCode, String>();
                for( String name : hashtable.keySet() )
                    try {
                        ErrorCode code = null;
                        if( hasExtensions )
                            code = SynCustomExtensions.getInstance().parseUserMessageCode(name);
                        if( code == null )
                            code = UserMessage.parseCode(name);
						// A name that neither parser recognizes is left out of the code-keyed
						// table without any log entry.
						if (code != null) {
							indexedTable.put(code, hashtable.get(name));
						}
                    } catch( UncheckedException e ) {
						ThrowableUtil.create("Please check the key " + name + " in " + workspaceUserFile + " or in any extension's resource file (when having some extension configured)", e).log();
                    } catch( Throwable t ) {
                    	new UncheckedException( "Error message " + name + " not recognized. It may be caused by a typing error in " + workspaceUserFile + " or in any extension's resource file (when having some extension configured)", t, LOG_ERROR_CODE.I18N_UNKNOWN_CODE ).log();
                    }
                // Every language gets a table, even an empty one, so code lookups for a loaded
                // language never fall back to the default.
                indexedMap.put(language, indexedTable);
            }
            return indexedMap;
        }
        
        private static class LanguageFileHandler implements ElementCallback, Cloneable {
        	private static final String LOCALE_TAG = "locale";
        	private static final String RECORD_TAG = "record";
        	private static final String JSXID_ATTR = "jsxid";
        	private static final String JSXTEXT_ATTR = "jsxtext";
        	
            private Hashtable<Language, Hashtable<String, String>> languageMap;
            private Hashtable<String, String> currentMap;
            
            LanguageFileHandler( Hashtable<Language, Hashtable<String, String>> languageMap ) {
                this.languageMap = languageMap;
            }
            
            @Override
            public void onElementStart(String elementName, Parameter2[] attributes) {
                if( RECORD_TAG.equals(elementName) )
                    readRecord(attributes);
                else if( LOCALE_TAG.equals(elementName) )
                    selectLocale(attributes);
            }

            @Override
            public void onText(String text) {
                // ignore
            }

            /**
             * Records that come after a locale element go into that language's table; a repeated
             * locale tag reuses the existing table, so the files merge.
             */
            private void selectLocale( Parameter2[] attributes ) {
                String tag = "en";// default
                if( attributes.length > 0 )
                    tag = attributes[0].getValue();
                Language locale = Language.ofTag(tag);
                currentMap = languageMap.get( locale );
                if( currentMap == null )
                    currentMap = new Hashtable<String, String>();
                languageMap.put( locale, currentMap );
            }
            
            private void readRecord( Parameter2[] attributes ) {
                String id = null;
                String text = null;
                for( Parameter2 parameter: attributes )
                    if( JSXID_ATTR.equals(parameter.getName()) )
                        id = parameter.getValue();
                    else if( JSXTEXT_ATTR.equals(parameter.getName()) )
                        text = parameter.getValue();
                // A record missing jsxid or jsxtext is skipped with a warning. A record that comes
                // before any locale element makes currentMap null and throws.
                if( id == null )
                    warnMissingAttribute( JSXID_ATTR, attributes );
                else if( text == null )
                    warnMissingAttribute( JSXTEXT_ATTR, attributes );
                else
                    currentMap.put( id, text );
            }

            private static void warnMissingAttribute( String name, Parameter2[] attributes ) {
                ThrowableUtil.logWarning( Logs.CONFIG, "Attribute " + org.springframework.util.StringUtils.quote(name) +
                        " not found when parsing the file with language resources. " +
                        "Ignoring the line with the attributes: " + Arrays.toString(attributes), null );
            }
        }
    }
