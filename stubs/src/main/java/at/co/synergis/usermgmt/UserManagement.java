/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt;

import at.co.synergis.usermgmt.cache.config.CachingBean;
import at.co.synergis.usermgmt.itf.EAggregationOfUserGroups;
import at.co.synergis.usermgmt.itf.EUserMgmtErrorCode;
import at.co.synergis.usermgmt.itf.IUserLogin;
import at.co.synergis.usermgmt.itf.UserMgmtException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A connection to the user management database: users, groups, the projects of the groups and
 * their rights on geo services, layers, tables, templates and views, kept over JDBC in the
 * plain schema <code>usermgmt-schema.sql</code> that ships beside this class (created in the
 * database when it is missing).
 */
public class UserManagement {

	/** The version of the schema that this library creates and reads. */
	private static final String BUILD = "10.511";

	private static final String SCHEMA_RESOURCE = "usermgmt-schema.sql";

	private static final String HASH_PREFIX = "{SHA-256}";

	private String driver;
	private String url;
	private String username;
	private String password;
	private String schema;
	private Connection connection;

	private boolean loginCaseSensitive;
	private EAggregationOfUserGroups aggregation = EAggregationOfUserGroups.USE_ALL_USER_GROUPS;

	/** Cached groups (rows of UM_GROUP with their print properties); null without caching */
	private Map<String, UmGroup> groupCache;

	/** @return the build (schema version) of this user management library */
	public static String getBuild() {
		return BUILD;
	}

	/**
	 * Connect to a database (PostgreSQL, MariaDB, H2, ...).
	 *
	 * @return true once connected and the schema is in place
	 */
	public boolean connectRDBMS(String driver, String url, String username, String password, CachingBean caching)
			throws UserMgmtException {
		return connect(driver, url, username, password, null, caching);
	}

	/**
	 * Connect to an Oracle database, to the tables of the given schema (the user's own if blank).
	 *
	 * @return true once connected and the schema is in place
	 */
	public boolean connectOracle(String driver, String url, String username, String password, String schema,
			CachingBean caching) throws UserMgmtException {
		return connect(driver, url, username, password, schema, caching);
	}

	private synchronized boolean connect(String driver, String url, String username, String password,
			String schema, CachingBean caching) {
		this.driver = driver;
		this.url = url;
		this.username = username;
		this.password = password;
		this.schema = schema == null || schema.trim().isEmpty() ? null : schema.trim();
		if (caching != null && caching.isEnabled()) {
			final int limit = Math.max(1, caching.getTypeLimit());
			this.groupCache = Collections.synchronizedMap(
					new LinkedHashMap<String, UmGroup>(Math.max(1, caching.getInitialTypeCapacity()), 0.75f, true) {
						private static final long serialVersionUID = 1L;

						@Override
						protected boolean removeEldestEntry(Map.Entry<String, UmGroup> eldest) {
							return size() > limit;
						}
					});
		} else {
			this.groupCache = null;
		}
		open();
		ensureSchema();
		return true;
	}

	private void open() {
		if (url == null) {
			throw new UserMgmtException(EUserMgmtErrorCode.NOT_CONNECTED, "User management is not connected");
		}
		try {
			if (driver != null && !driver.isEmpty()) {
				Class.forName(driver);
			}
		} catch (ClassNotFoundException ex) {
			throw new UserMgmtException(EUserMgmtErrorCode.NOT_CONNECTED, "JDBC driver " + driver + " not found", ex);
		}
		try {
			connection = DriverManager.getConnection(url, username, password);
			connection.setAutoCommit(true);
			if (schema != null) {
				connection.setSchema(schema);
			}
		} catch (SQLException ex) {
			connection = null;
			throw new UserMgmtException(EUserMgmtErrorCode.SQL_QUERY_FAILED, "Cannot connect to " + url, ex);
		}
	}

	/** Create the tables of usermgmt-schema.sql unless UM_VERSION is there. */
	private void ensureSchema() {
		try (Statement st = connection.createStatement()) {
			st.executeQuery("SELECT DB_VERSION FROM UM_VERSION").close();
			return;
		} catch (SQLException missing) {
			// no schema yet: create it below
		}
		try (Statement st = connection.createStatement()) {
			for (String sql : readSchemaScript()) {
				st.execute(sql);
			}
		} catch (SQLException ex) {
			throw new UserMgmtException(EUserMgmtErrorCode.SQL_QUERY_FAILED,
					"Failed to create the user management schema in " + url, ex);
		}
	}

	private static List<String> readSchemaScript() {
		InputStream in = UserManagement.class.getResourceAsStream(SCHEMA_RESOURCE);
		if (in == null) {
			throw new UserMgmtException(EUserMgmtErrorCode.UNKNOWN_DB_VERSION,
					"The schema " + SCHEMA_RESOURCE + " is missing beside " + UserManagement.class.getName());
		}
		List<String> statements = new ArrayList<>();
		StringBuilder current = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String trimmed = line.trim();
				if (trimmed.isEmpty() || trimmed.startsWith("--")) {
					continue;
				}
				if (trimmed.endsWith(";")) {
					current.append(trimmed, 0, trimmed.length() - 1);
					statements.add(current.toString());
					current.setLength(0);
				} else {
					current.append(trimmed).append('\n');
				}
			}
		} catch (IOException ex) {
			throw new UserMgmtException(EUserMgmtErrorCode.UNKNOWN_DB_VERSION, "Cannot read " + SCHEMA_RESOURCE, ex);
		}
		return statements;
	}

	/** @return the version of the user management schema in the database */
	public String getDbVersion() throws UserMgmtException {
		List<Map<String, Object>> rows = query("SELECT DB_VERSION FROM UM_VERSION");
		if (rows.isEmpty()) {
			throw new UserMgmtException(EUserMgmtErrorCode.UNKNOWN_DB_VERSION, "UM_VERSION is empty in " + url);
		}
		return String.valueOf(rows.get(0).get("DB_VERSION")).trim();
	}

	/** Drop cached data and open the connection anew. */
	public synchronized void reset() throws UserMgmtException {
		if (groupCache != null) {
			groupCache.clear();
		}
		closeConnection();
		open();
	}

	/** Close the connection to the database. */
	public synchronized void disconnect() throws UserMgmtException {
		if (groupCache != null) {
			groupCache.clear();
		}
		closeConnection();
	}

	private void closeConnection() {
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException ex) {
				throw new UserMgmtException(EUserMgmtErrorCode.SQL_QUERY_FAILED, "Failed to close the connection", ex);
			} finally {
				connection = null;
			}
		}
	}

	public void setLoginCaseSensitive(boolean loginCaseSensitive) {
		this.loginCaseSensitive = loginCaseSensitive;
	}

	public void setAggregationOfUserGroups(EAggregationOfUserGroups aggregation) {
		this.aggregation = aggregation;
	}

	EAggregationOfUserGroups getAggregationOfUserGroups() {
		return aggregation;
	}

	/** @return the names of all groups, sorted */
	public String[] getGroupNames() throws UserMgmtException {
		return column(query("SELECT GROUP_NAME FROM UM_GROUP ORDER BY GROUP_NAME"), "GROUP_NAME").toArray(new String[0]);
	}

	/** @return the logins of all users, sorted */
	public String[] getUserNames() throws UserMgmtException {
		return column(query("SELECT LOGIN FROM UM_USER ORDER BY LOGIN"), "LOGIN").toArray(new String[0]);
	}

	/** @return the attributive filters (where clauses) that any group has on the layer of the service */
	public String[] getWhereClauses(String serviceName, String layerId) throws UserMgmtException {
		List<String> result = new ArrayList<>();
		for (String where : column(query("SELECT WHERE_QUERY FROM UM_LAYER_RIGHT WHERE SERVICE_NAME = ? AND LAYER_ID = ?"
				+ " AND WHERE_QUERY IS NOT NULL ORDER BY GROUP_NAME", serviceName, layerId), "WHERE_QUERY")) {
			if (!where.trim().isEmpty() && !result.contains(where.trim())) {
				result.add(where.trim());
			}
		}
		return result.toArray(new String[0]);
	}

	/** @return the user with the given login (no password check), <code>null</code> if unknown */
	public IUserLogin login(String login) throws UserMgmtException {
		Map<String, Object> row = findUser(login);
		return row == null ? null : new UmUserLogin(this, row, null);
	}

	/** @return the user with the given login and password, <code>null</code> if unknown or wrong */
	public IUserLogin login(String login, String password) throws UserMgmtException {
		Map<String, Object> row = findUser(login);
		if (row == null || !matches(password, (String) row.get("PASSWORD_HASH"))) {
			return null;
		}
		return new UmUserLogin(this, row, null);
	}

	/**
	 * A user authenticated elsewhere (directory, single sign-on): its rights are those of the
	 * named groups (roles) that exist here, together with those of its own groups if the login is
	 * known here.
	 *
	 * @return the login, <code>null</code> if it ends up with no group
	 */
	public IUserLogin login(List<String> groupNames, String login) throws UserMgmtException {
		Set<String> groups = new LinkedHashSet<>();
		if (groupNames != null && !groupNames.isEmpty()) {
			groups.addAll(column(query("SELECT GROUP_NAME FROM UM_GROUP WHERE GROUP_NAME IN (" + marks(groupNames.size())
					+ ") ORDER BY GROUP_NAME", groupNames.toArray()), "GROUP_NAME"));
		}
		Map<String, Object> row = findUser(login);
		if (row == null) {
			if (groups.isEmpty()) {
				return null;
			}
			row = new LinkedHashMap<>();
			row.put("LOGIN", login);
		} else {
			groups.addAll(groupsOf((String) row.get("LOGIN")));
		}
		if (groups.isEmpty()) {
			return null;
		}
		return new UmUserLogin(this, row, new ArrayList<>(groups));
	}

	private Map<String, Object> findUser(String login) {
		if (login == null) {
			return null;
		}
		List<Map<String, Object>> rows = loginCaseSensitive
				? query("SELECT * FROM UM_USER WHERE LOGIN = ?", login)
				: query("SELECT * FROM UM_USER WHERE UPPER(LOGIN) = ?", login.toUpperCase(Locale.ROOT));
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** @return the names of the groups the user is member of, sorted */
	List<String> groupsOf(String login) {
		return column(query("SELECT GROUP_NAME FROM UM_USER_GROUP WHERE LOGIN = ? ORDER BY GROUP_NAME", login),
				"GROUP_NAME");
	}

	/** @return the group (cached if caching is on), <code>null</code> if unknown */
	UmGroup group(String name) {
		if (groupCache != null) {
			UmGroup cached = groupCache.get(name);
			if (cached != null) {
				return cached;
			}
		}
		List<Map<String, Object>> rows = query("SELECT * FROM UM_GROUP WHERE GROUP_NAME = ?", name);
		if (rows.isEmpty()) {
			return null;
		}
		Map<String, String> properties = new LinkedHashMap<>();
		for (Map<String, Object> p : query("SELECT PROPERTY_NAME, PROPERTY_VALUE FROM UM_PRINT_PROPERTY"
				+ " WHERE GROUP_NAME = ? ORDER BY PROPERTY_NAME", name)) {
			properties.put(String.valueOf(p.get("PROPERTY_NAME")), (String) p.get("PROPERTY_VALUE"));
		}
		UmGroup group = new UmGroup(rows.get(0), properties);
		if (groupCache != null) {
			groupCache.put(name, group);
		}
		return group;
	}

	/** Set a new password (stored hashed) for the login. */
	boolean setPassword(String login, String newPassword) {
		return update("UPDATE UM_USER SET PASSWORD_HASH = ?, PASSWORD_CHANGED = ? WHERE LOGIN = ?", hash(newPassword),
				System.currentTimeMillis() / 1000L, login) == 1;
	}

	/** @return the current password hash of the login */
	String passwordHash(String login) {
		List<String> hashes = column(query("SELECT PASSWORD_HASH FROM UM_USER WHERE LOGIN = ?", login), "PASSWORD_HASH");
		return hashes.isEmpty() ? null : hashes.get(0);
	}

	static boolean matches(String password, String stored) {
		if (password == null || stored == null) {
			return false;
		}
		if (!stored.startsWith(HASH_PREFIX)) {
			return MessageDigest.isEqual(stored.getBytes(StandardCharsets.UTF_8), password.getBytes(StandardCharsets.UTF_8));
		}
		String saltAndHash = stored.substring(HASH_PREFIX.length());
		int sep = saltAndHash.indexOf('$');
		if (sep < 0) {
			return false;
		}
		String salt = saltAndHash.substring(0, sep);
		return MessageDigest.isEqual(saltAndHash.getBytes(StandardCharsets.UTF_8),
				(salt + "$" + sha256(salt + password)).getBytes(StandardCharsets.UTF_8));
	}

	private static String hash(String password) {
		byte[] saltBytes = new byte[8];
		new SecureRandom().nextBytes(saltBytes);
		String salt = hex(saltBytes);
		return HASH_PREFIX + salt + "$" + sha256(salt + password);
	}

	private static String sha256(String text) {
		try {
			return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException ex) {
			throw new IllegalStateException(ex);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	/** @return "?, ?, ?" for n values */
	static String marks(int n) {
		return String.join(", ", Collections.nCopies(n, "?"));
	}

	/** @return true for a flag column holding 1 */
	static boolean isSet(Object value) {
		if (value instanceof Number) {
			return ((Number) value).intValue() != 0;
		}
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		return value != null && "1".equals(value.toString().trim());
	}

	static List<String> column(Collection<Map<String, Object>> rows, String column) {
		List<String> values = new ArrayList<>();
		for (Map<String, Object> row : rows) {
			Object v = row.get(column);
			if (v != null) {
				values.add(v.toString());
			}
		}
		return values;
	}

	/** Run a query with the values as parameters; column names of the rows are upper case. */
	synchronized List<Map<String, Object>> query(String sql, Object... values) {
		if (connection == null) {
			throw new UserMgmtException(EUserMgmtErrorCode.NOT_CONNECTED, "User management is not connected");
		}
		try (PreparedStatement ps = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			List<Map<String, Object>> rows = new ArrayList<>();
			try (ResultSet rs = ps.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					Map<String, Object> row = new LinkedHashMap<>();
					for (int c = 1; c <= md.getColumnCount(); c++) {
						row.put(md.getColumnLabel(c).toUpperCase(Locale.ROOT), rs.getObject(c));
					}
					rows.add(row);
				}
			}
			return rows;
		} catch (SQLException ex) {
			throw new UserMgmtException(EUserMgmtErrorCode.SQL_QUERY_FAILED, "Query failed: " + sql, ex);
		}
	}

	private synchronized int update(String sql, Object... values) {
		if (connection == null) {
			throw new UserMgmtException(EUserMgmtErrorCode.NOT_CONNECTED, "User management is not connected");
		}
		try (PreparedStatement ps = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			return ps.executeUpdate();
		} catch (SQLException ex) {
			throw new UserMgmtException(EUserMgmtErrorCode.SQL_QUERY_FAILED, "Update failed: " + sql, ex);
		}
	}
}
