/*
 * Holds one user's login state for a session: the login name as given, password, restriction
 * entries, flags and creation time. getUsername3 resolves the name: blank or anonymous names
 * become the anonymous name, and built-in admin names stay as configured. Other names may lose a
 * domain prefix, depending on the LDAP or NTLM domain option. login and logout toggle the
 * logged-in flag; when the authorization is not bound to the web session, they also renew the web
 * session and reset or record lockout failures. Restriction entries are merged: conditions and
 * values are unions across all entries. ReloadGuard uses the creation time to detect logins older
 * than a user management reload.
 */
package com.tormerel.core.authorization.session;

import at.co.synergis.usermgmt.itf.IExtendedProperty;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.AuthorizationLoginRestrictions;
import com.tormerel.core.authorization.AuthorizationRestrictions;
import com.tormerel.core.authorization.credentials.Credentials;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.authorization.users.AnonymousUser;
import com.tormerel.core.authorization.users.BatchAdminUser;
import com.tormerel.core.authorization.users.SynAdminUser;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.data.query.condition.b.ConditionKey;
import com.tormerel.core.lockout.LockoutTracker;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class SessionAuthorization implements Credentials, AuthorizationRestrictions, SessionValue
{
    private static final String GUEST_LOGIN_NAME = "guest";

    private static final String PATH_SEPARATOR_REGEX = "[\\\\/]";

    /**
     * Fixed at construction; isCreatedBefore compares it with ReloadGuard's last reload time.
     */
    private final long creationTime = System.currentTimeMillis();

    private String loginName;
    /**
     * Never null by default, so equals can call isEmpty on both passwords directly.
     */
    private Password authInfo = Password.empty();
    private String detail = "";
    /**
     * May hold duplicates; getConditions and getValues merge entries into ordered sets, which
     * drops repeats.
     */
    private ArrayList<AuthorizationLoginRestrictions> entries = new ArrayList<>();
    private boolean systemFlag;
    private boolean loggedIn;
    private boolean ssoSession;
    /**
     * Defaults to true, so login and logout skip web session renewal and lockout tracking unless
     * this is set to false.
     */
    private boolean webSessionBound = true;
    private Map<IExtendedProperty, String> properties = new HashMap<>();
    /**
     * Set only by login under its conditions; until then isCurrentSession returns false.
     */
    private String sessionId;
    private boolean passwordChangeRequired;

    // created by AuthorizationFactory
    protected SessionAuthorization()
    {
    }


    public boolean isCurrentSession()
    {
        if (sessionId!=null)
        {
            // Compares the identifier recorded at login with the current session's identifier,
            // using case-sensitive string equality.
            return Subsessions.getCurrentSession().getIdentifier().equals(sessionId);
        }
        else
            return false;
    }

    /** The login name as given at the login, see {@link #getUsername3()} for the resolved one. */
    public String getLoginName()
    {
        return loginName;
    }

    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    public void setProperties(Map<IExtendedProperty, String> properties)
    {
        this.properties = properties;
    }

    @Override
    public String getUsername3()
    {
        // blank or anonymous login names resolve to the anonymous login name
        if (StringUtils.isBlank(loginName) || loginName.equals(AnonymousUser.getLoginName()))
        {
            return AnonymousUser.getLoginName();
        }

        // SynAdmins is always the configured value
        if (SynAdminUser.getLoginName().equals(loginName))
        {
            return SynAdminUser.getLoginName();
        }

        // BatchAdmins is always the configured value
        if (BatchAdminUser.getLoginName().equals(loginName))
        {
            return BatchAdminUser.getLoginName();
        }

        return resolveLoginName(false);
    }

    /** The user name of the credentials: the resolved login name, see {@link #getUsername3()}. */
    @Override
    public String getUsername()
    {
        return getUsername3();
    }

    public String getDetail()
    {
        return detail;
    }

    public Map<IExtendedProperty, String> getProperties()
    {
        return properties;
    }

    private String resolveLoginName(boolean forceShort)
    {
        if (loginName == null)
        {
            return null;
        }

        if (forceShort || isUmUsingDomain())
        {
            String[] split = loginName.split(PATH_SEPARATOR_REGEX);
            return split[split.length - 1];
        }
        return loginName;
    }

    /**
     * Returns true, meaning strip the domain, only when the provider is JNDI_LDAP or NTLM and that
     * provider's Um_Use_Domain option is off; with no user manager the full name is kept.
     */
    private static boolean isUmUsingDomain()
    {
        UserManager userManager = UserManager.getInstance();
        if (userManager == null)
        {
            return false;
        }

        switch (userManager.getAuthorizationProvider())
        {
            case JNDI_LDAP:
                return !userManager.getConfig().getAUTHENTICATION_JNDI_LDAP().isUm_Use_Domain();

            case NTLM:
                return !userManager.getConfig().getAUTHENTICATION_NTLM().isUm_Use_Domain();

            default:
                return false;
        }
    }

    /**
     * Returns the user login name without any leading domain name.
     */
    public String getShortLoginName()
    {
        return resolveLoginName(true);
    }

    /**
     * Indicates that the actual is empty and holds no login data.
     */
    public boolean isEmpty()
    {
        // An authorization that has a name but no entries, or entries but no name, is not empty.
        return loginName == null && entries.isEmpty();
    }

    public void setAuthInfo(Password info)
    {
        // Stores a new Password built from the given one rather than the caller's instance.
        authInfo = new Password(info);
    }

    @Override
    public Password getPassword()
    {
        return authInfo;
    }

    /** Whether the user has to change the password before going on. */
    public boolean isPasswordChangeRequired()
    {
        return passwordChangeRequired;
    }

    public void setPasswordChangeRequired(boolean passwordChangeRequired)
    {
        this.passwordChangeRequired = passwordChangeRequired;
    }

    public boolean isPersistent()
    {
        return webSessionBound;
    }

    @Override
    public int hashCode()
    {
        // Only the resolved name is hashed, ignoring case as equals does.
        int hash = 3;
        String name = getUsername3();
        if (name != null)
        {
            for (int i = 0; i < name.length(); i++)
            {
                // Folding each character through upper and then lower case gives names that are
                // equal ignoring case the same hash, such as "Admin" and "ADMIN". Only the name is
                // hashed, so objects that equals accepts always hash alike.
                hash = 37 * hash + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
            }
        }
        return hash;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }

        SessionAuthorization that = (SessionAuthorization) obj;

        // Rejects the case where this password is empty and the other is not, before
        // Password.equals is consulted.
        if (authInfo.isEmpty() && !that.authInfo.isEmpty())
        {
            return false;
        }
        if (!authInfo.equals(that.authInfo))
        {
            return false;
        }

        // The resolved names are compared ignoring case, matching hashCode; both passwords must
        // also have passed the checks above.
        return (getUsername3().equalsIgnoreCase(that.getUsername3()));
    }

    /**
     * Matches when the entry names agree as sets, the merged condition keys agree, and for each
     * key the union of values across all entries agrees. For example, entries g1 {K:x} and g2
     * {K:y} match entries named g2 and g1 whose K values merge to {y,x}, since order is ignored.
     */
    public boolean matchesEntries(List<? extends AuthorizationLoginRestrictions> otherEntries)
    {
        if (!sameContents(toNames(entries), toNames(otherEntries)))
        {
            return false;
        }

        Set<ConditionKey<?>> conditions = collectConditions(entries);
        Set<ConditionKey<?>> otherConditions = collectConditions(otherEntries);
        if (conditions.size() != otherConditions.size())
        {
            return false;
        }
        for (ConditionKey<?> current : conditions)
        {
            if (otherConditions.contains(current))
            {
                Set<String> values = collectValues(current, entries);
                Set<String> otherValues = collectValues(current, otherEntries);
                if (!sameContents(values, otherValues))
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    private static boolean sameContents(Collection<String> one, Collection<String> other)
    {
        // Checks the sizes first, then that each element of one is contained in the other; order
        // is ignored.
        if (one.size() != other.size())
        {
            return false;
        }
        for (String nameCurrent : one)
        {
            if (!other.contains(nameCurrent))
            {
                return false;
            }
        }
        return true;
    }

    public void setEntries(List<? extends AuthorizationLoginRestrictions> restrictions)
    {
        // Replaces all entries, while addEntries appends to the existing ones.
        clearEntries();
        for (AuthorizationLoginRestrictions loginRestrictions : restrictions)
        {
            addEntry(loginRestrictions);
        }
    }

    public void clearEntries()
    {
        this.entries.clear();
    }

    public void addEntry(AuthorizationLoginRestrictions loginRestrictions)
    {
        this.entries.add(loginRestrictions);
    }

    public void addEntries(List<? extends AuthorizationLoginRestrictions> restrictions)
    {
        for (AuthorizationLoginRestrictions loginRestrictions : restrictions)
        {
            addEntry(loginRestrictions);
        }
    }

    @Override
    public Set<String> getValues(ConditionKey<?> key)
    {
        return collectValues(key, entries);

    }

    /**
     * Get Entry Rights
     */
    @Override
    public Set<ConditionKey<?>> getConditions()
    {
        return collectConditions(entries);
    }

    private static Set<ConditionKey<?>> collectConditions(List<? extends AuthorizationLoginRestrictions> entries)
    {
        Set<ConditionKey<?>> res = new LinkedHashSet<>();
        for (AuthorizationLoginRestrictions current : entries)
        {
            // Union in first-seen order; a key offered by several entries appears once.
            res.addAll(current.getConditions());
        }
        return res;
    }

    private static Set<String> collectValues(ConditionKey<?> key, List<? extends AuthorizationLoginRestrictions> entries)
    {
        Set<String> res = new LinkedHashSet<>();

        for (AuthorizationLoginRestrictions current : entries)
        {
            res.addAll(current.getValues(key));
        }

        return res;
    }

    /**
     * Get Entry Names
     */
    public final List<String> getEntryNames()
    {
        return toNames(entries);
    }

    private static List<String> toNames(List<? extends AuthorizationLoginRestrictions> allEntries)
    {
        return allEntries.stream()
                .map(AuthorizationLoginRestrictions::getLoginName)
                .collect(Collectors.toList());
    }

    public final String getEntryNamesJoined()
    {
        // Joins with commas, for example ["g1","g2"] gives "g1,g2"; an empty list or one that
        // joins to only whitespace gives "".
        String entries = StringUtils.join(getEntryNames(), ",");
        if (StringUtils.isBlank(entries))
        {
            return "";
        }
        return entries;
    }

    public final boolean isFlag()
    {
        return systemFlag;
    }

    /**
     * Logs in if not yet logged in and the login name matches the current user.
     *
     * @return true if a user is logged in.
     */
    public final boolean ensureLoggedIn()
    {
        // Logs in only once, and only when the resolved name equals the current user's identifier.
        if (!loggedIn && isUserMatching())
        {
            // A password sent by the client is only logged here; login goes ahead regardless of
            // it.
            if (!Objects.isVoid(authInfo))
            {
                // Doesn't matter what password is send from client.
                Logs.USER.debug("Ignore the client password and use the anonymous user '" + getUsername3() + "'");
            }
            login();
            // isUserMatching returned true only with a non-null user manager and current user.
            User currentUser = UserManager.getInstance().getCurrentUser();
            currentUser.addToCurrentWebSession();
        }

        return loggedIn;
    }

    public final boolean isSsoSession()
    {
        return ssoSession;
    }

    public final void setFlag(boolean flag)
    {
        this.systemFlag = flag;
    }

    public void login()
    {
        this.loggedIn = true;
        // When not bound to the web session, the web session is renewed and lockout failures for
        // the raw login name are reset.
        if (!webSessionBound)
        {
            Websessions.renewWebsession();
            LockoutTracker.resetFailures(Subsessions.getCurrentSession(), loginName);
        }
        Session session = Subsessions.getCurrentSession();
        // The session id is recorded only for a named user who is not the SynAdmin and is not on
        // the login page, so isCurrentSession stays false for the SynAdmin.
        if ((session!=null && !UserPredicates.isSynAdmin().test(this)) && loginName != null && !session.isOnPage(EJsp.LOGIN))
        {
            sessionId= session.getIdentifier();
        }
    }

    public void logout()
    {
        this.loggedIn = false;
        // The unbound counterpart of login: a logout records a lockout failure for the raw login
        // name.
        if (!webSessionBound)
        {
            LockoutTracker.recordFailure(Subsessions.getCurrentSession(), loginName);
        }
    }

    public void setSsoSession(boolean ssoSession)
    {
        this.ssoSession = ssoSession;
    }

    public void setWebSessionBound(boolean webSessionBound)
    {
        this.webSessionBound = webSessionBound;
    }

    public boolean isUserMatching()
    {
        UserManager userManager = UserManager.getInstance();
        User user = null;
        if (userManager != null)
        {
            user = userManager.getCurrentUser();
        }
        // Compares case-sensitively with the user's identifier, unlike equals, which ignores case.
        return user != null && getUsername3().equals(user.getIdentifier());
    }

    @Override
    public String toString()
    {
        String name = getUsername3();
        if (name == SynAdminUser.getLoginName())
        {
            name = SynAdminUser.getLoginName();
        }
        else if (name == BatchAdminUser.getLoginName())
        {
            name = BatchAdminUser.getLoginName();
        }
        else if (name == AnonymousUser.getLoginName())
        {
            // set a different login name for anonymous user
            name = GUEST_LOGIN_NAME;
            if (StringUtils.isNotBlank(detail))
            {
                name = name + " (" + detail + ")";
            }
        }
        return name;
    }

    public boolean matchesLoginName(String name)
    {
        if (this.loginName.equals(name))
        {
            return true;
        }
        if (this.loginName.equalsIgnoreCase(name))
        {
            return true;
        }
        String[] split = name.split(PATH_SEPARATOR_REGEX);
        if (split.length == 2)
        {
            return this.loginName.equals(split[1]);
        }
        return false;
    }

    public boolean containsEntry(String other)
    {
        return entries.stream()
                .anyMatch(entry -> matchesEntry(other, entry));
    }

    /**
     * Like matchesLoginName, but case-sensitive: it matches the full name or the second part of a
     * two-part domain name.
     */
    private static boolean matchesEntry(String other, AuthorizationLoginRestrictions entry)
    {
        if (entry.getLoginName().equals(other))
        {
            return true;
        }
        String[] split = other.split(PATH_SEPARATOR_REGEX);
        if (split.length == 2)
        {
            return entry.getLoginName().equals(split[1]);
        }
        return false;
    }

    boolean isCreatedBefore(long checkpoint)
    {
        // Package-private so that only ReloadGuard's staleness check uses it; the comparison is
        // strict, so equal times are not "before".
        return creationTime < checkpoint;
    }

    /**
     * Gives the security system a chance to check changes regarding the user account.
     */
    public void notifyAccess()
    {
        // Passes the resolved name from getUsername3, whereas login and logout pass the raw login
        // name to the lockout tracker.
        LockoutTracker.checkLockouts(Subsessions.getCurrentSession(), getUsername3());
    }

}
