/*
 * Exercises Submit Points and Hall of Fame against a ScoreServer started in the test JVM on a free
 * port, or against Phone.NO_SERVER where nothing listens. Each test starts its own MIDlet with
 * that address written into the JAD. stopServer shuts the server down after each test, whether it
 * passed or failed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Test;

/** Submit Points and Hall of Fame against the score server stand-in, and with no server (jobs 8 and 18). */
public class OnlineScoresTest {
    private ScoreServer server;
    private LakshyaSurvive_N60 m;

    @After
    public void stopServer() {
        // Only tests that called startServer have a server to stop.
        if (server != null) server.server.stop(0);
    }

    private String startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the address.
        server = new ScoreServer(0);
        return "http://127.0.0.1:" + server.server.getAddress().getPort();
    }

    private static List<String> lines(Form form) {
        List<String> lines = new ArrayList<String>();
        // Every item is cast to StringItem, so any other item type would throw ClassCastException.
        for (int i = 0; i < form.size(); i++) lines.add(((StringItem) form.get(i)).getText());
        return lines;
    }

    /** Ends a game by a grenade, with this score, and answers Yes on the submit prompt. */
    private void gameOverAndSubmitYes(int score) {
        Phone.gameOverByGrenade();
        // The score is written from the test thread after game over and before FIRE leads to the
        // prompt.
        m.score = score;
        Phone.press(Phone.FIRE);
        Phone.waitFor("the submit prompt", () -> m.state == 14);
        // SOFT1 answers Yes at this prompt, where SOFT2 answers No in GameTest.
        Phone.press(Phone.SOFT1);
        Phone.waitFor("the name form", () -> m.display.getCurrent() == m.nameForm);
    }

    @Test
    public void submitYesSendsNameAndScoreToTheServer() throws Exception {
        m = Phone.menu(startServer());
        gameOverAndSubmitYes(120);
        m.name.setString("Ann Lee");
        Phone.command("OK");
        Phone.waitFor("Submit Points", () -> m.state == 15 && m.display.getCurrent() == m.subPts);
        Phone.command("OK");
        Phone.waitFor("the main menu", () -> m.state == 2 && m.display.getCurrent() == m.intro);
        // The server holds the name with its space turned into an underscore, then two tildes and
        // the score.
        assertEquals("Ann_Lee~~120", server.top(10));
    }

    @Test
    public void hallOfFameListsTheServersRowsAndBackReturns() throws Exception {
        String url = startServer();
        // The rows are submitted lowest first, yet the list ranks Al above Bo.
        server.submit("Bo", 90);
        server.submit("Al", 120);
        m = Phone.menu(url);
        Phone.open(7);
        Phone.waitFor("Hall of Fame", () -> m.state == 6);
        assertTrue(Phone.drawn(m.intro).contains("Continue"));
        Phone.press(Phone.SOFT1);
        // The wait needs cnt at 0 and three items: a heading and the two rows.
        Phone.waitFor("the online list", () -> m.state == 16 && m.shwScr.cnt == 0 && m.shwScr.size() == 3);
        List<String> lines = lines(m.shwScr);
        assertEquals("1. Al - 120\n", lines.get(1));
        assertEquals("2. Bo - 90\n", lines.get(2));
        Phone.command("Back");
        Phone.waitFor("the main menu", () -> m.state == 2 && m.display.getCurrent() == m.intro);
    }

    @Test
    public void hallOfFameWithNoScoresOnTheServerListsNoRow() throws Exception {
        m = Phone.menu(startServer());
        Phone.open(7);
        Phone.waitFor("Hall of Fame", () -> m.state == 6);
        Phone.press(Phone.SOFT1);
        Phone.waitFor("the online list", () -> m.state == 16 && m.shwScr.cnt == 0 && m.shwScr.size() > 0);
        // With no rows, the form holds only its heading.
        assertEquals(Arrays.asList("Top 10 scores\n"), lines(m.shwScr));
    }

    @Test
    public void withNoServerSubmitOffersTryAgainAndHallOfFameAlertsThenShowsTheMenu() throws Exception {
        m = Phone.menu();
        gameOverAndSubmitYes(120);
        m.name.setString("Ann");
        Phone.command("OK");
        Phone.waitFor("Submit Points", () -> m.display.getCurrent() == m.subPts);
        Phone.command("OK");
        // A failed submission shows Connection Failed and offers Try Again. Choosing Try Again and
        // then Cancel returns to the menu.
        Phone.waitFor("the failure", () -> lines(m.subPts).contains("Connection Failed\n"));
        Phone.command("Try Again");
        Phone.command("Cancel");
        Phone.waitFor("the main menu", () -> m.state == 2 && m.display.getCurrent() == m.intro);

        Phone.open(7);
        Phone.waitFor("Hall of Fame", () -> m.state == 6);
        Phone.press(Phone.SOFT1);
        // Hall of Fame without a server shows an Alert while state is already 2, then the menu.
        // Five ticks later state has not moved.
        Phone.waitFor("the error alert", () -> m.display.getCurrent() instanceof Alert);
        assertEquals(2, m.state);
        Phone.waitFor("the main menu", () -> m.display.getCurrent() == m.intro);
        Phone.ticks(5);
        assertEquals(2, m.state);
    }
}
