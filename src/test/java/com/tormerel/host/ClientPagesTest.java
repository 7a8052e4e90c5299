package com.tormerel.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.tormerel.core.authorization.credentials.AdminCredentials;
import com.tormerel.core.authorization.credentials.Password;

/**
 * The pages that the program forwards to (core/controller/jsp/EJsp, gui5/Gui5Page), read as a client reads them (host
 * behind the checks, {@link HostBehindChecks}): the client's page with its session, the project choice with the
 * program's error, the administration's login and page, the saved state's link, a stored query's form and value list.
 */
public class ClientPagesTest {

	/**
	 * This is the map request without a position. Each use appends its own centre and scale, or an
	 * all-zero extent.
	 */
	private static final String MAP = "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300";

	@Test
	public void theStartAsksForThePortalsNamedUserWhoseAbortLeadsToTheClientsPageWithItsSession() throws Exception {
		// the sample's analysis service is on the portal's hosting server: the start of a new web session asks for the portal's named user
		HostBehindChecks.newWebSession();
		final HttpResponse<String> login = HostBehindChecks.get("/synserver?project=SampleProject");
		assertTrue(login.body(), login.body().contains("<li>System/SpatialAnalysisTools (SampleAnalysis)</li>")
				&& login.body().contains("<input type=\"password\" name=\"password_agol\">"));
		// the user goes on without one: the page's abort
		final Matcher abort = Pattern.compile("<form method=\"post\" action=\"/WebOffice(/synserver\\?project=SampleProject)\">\\s*"
				+ "<input type=\"hidden\" name=\"synergis_session\" value=\"([-0-9a-f]+)\">\\s*<input type=\"hidden\" name=\"abort_agol\" value=\"true\">")
				.matcher(login.body());
		assertTrue(login.body(), abort.find());
		// group(1) is the form's action without /WebOffice, the path that form() posts to.
		// group(2) is the session id the form carries back with abort_agol=true.
		final HttpResponse<String> page = HostBehindChecks.form("POST", abort.group(1), "synergis_session=" + abort.group(2) + "&abort_agol=true");
		assertTrue(page.body(), page.body().contains("<span id=\"project\">SampleProject</span>"));
		// The session is read from the page that the abort leads to, not from the login page.
		final String init = HostBehindChecks.request(HostBehindChecks.sessionOnPage(page), "serveraction=GET_INIT");
		assertTrue(init, init.contains(" project_id=\"SampleProject\" ") && init.contains("<INITIAL_EXTENT "));
	}

	@Test
	public void anUnknownProjectLeadsToTheProjectChoiceWithTheProgramsError() throws Exception {
		final String page = HostBehindChecks.get("/synserver?project=NoSuch").body();
		assertTrue(page, page.contains("<p id=\"error\">NO_PROJECT_CONFIG: There is no configuration for the project NoSuch.</p>"));
	}

	@Test
	public void onlyTheAdministratorsPasswordOpensTheAdministrationWithTheSessionOfItsRequests() throws Exception {
		// The result is unused. The call brings the host up before the administrator's password is
		// changed.
		HostBehindChecks.baseUrl();
		AdminCredentials.getInstance().changePassword(new Password("pages-admin"));
		// a wrong password: the login page again (its web session kept for the next login)
		final String login = HostBehindChecks.get("/synadmin?password=wrong").body();
		// A wrong password shows the login form and no session span.
		assertTrue(login, login.contains("<input type=\"password\" name=\"password\">") && !login.contains("<span id=\"synergis_session\">"));
		final String admin = HostBehindChecks.adminSession("pages-admin");
		// The query is URL-encoded because it holds | and = characters.
		final String fts = HostBehindChecks.get("/synadmin?query=" + URLEncoder.encode("session_id=" + admin
				+ "|request_id=1|serveraction=GET_FTS_ADMIN", StandardCharsets.UTF_8)).body();
		// Throughout these tests, an answer containing <META> is taken as the program's error.
		assertTrue(fts, !fts.contains("<META>") && fts.contains(" queryName=\"Districts\" "));
	}

	@Test
	public void theSavedStatesLinkOpensASessionOnTheSavedState() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_INIT");
		HostBehindChecks.request(session, MAP + "|x=1001800|y=6001750|scale=5000");
		final String saved = HostBehindChecks.request(session, "serveraction=GET_SAVE_STATE|subaction=create_user_savestate|state_alias=School");
		// Only the path from /externalcall.jsp is kept, so get() prefixes the base URL.
		final Matcher link = Pattern.compile("url=\"[^\"]*(/externalcall\\.jsp\\?[^\"]*)\"").matcher(saved);
		assertTrue(saved, link.find());
		// The link's path is used with the &amp; of the XML undone. Opening it starts a new web
		// session, which again asks for the portal's named user.
		final String restored = HostBehindChecks.sessionOnPage(HostBehindChecks.logInNamedUser(HostBehindChecks.get(link.group(1).replace("&amp;", "&"))));
		HostBehindChecks.request(restored, "serveraction=GET_INIT");
		// the first map without an extent: the saved state's (a new session's: the project's initial extent, scale 50000)
		final String map = HostBehindChecks.request(restored, MAP + "|scale=0|xmin=0|ymin=0|xmax=0|ymax=0");
		// The first map shows the saved centre and scale, not the project's initial extent at
		// 1:50000.
		assertTrue(map, map.contains("<CENTERPOINT_SCALE scale=\"5000.0\" x=\"1001800.0\" y=\"6001750.0\"/>"));
	}

	@Test
	public void theStoredQuerysFormGivesItsFieldWhoseValueListAnswersTheValues() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String form = HostBehindChecks.get("/syngui?gui_m=storedquery&synergis_session=" + session + "&id_query=1").body();
		assertTrue(form, form.contains("\"id_field\":\"Districts_NAME\""));
		final String values = HostBehindChecks.request(session, "serveraction=GET_VALUES|storedquery=1|get_values=Districts_NAME");
		assertFalse(values, values.contains("<META>"));
		assertTrue(values, values.contains("<record jsxid=\"East end\" jsxtext=\"East end\"/>")
				&& values.contains("<record jsxid=\"Old town\" jsxtext=\"Old town\"/>"));
	}
}
