/*
 * Checks the title screen, main-menu navigation and the screen each entry opens, by starting a
 * fresh MIDlet through Phone, pressing keys and reading the strings one paint of intro draws. Two
 * tests go around the screens. One calls pauseApp and startApp and counts timer ticks through gc.
 * The other calls Menu.drawtext and drawchrtext directly on Phone's recording Graphics. Each
 * screen is recognised by the state value its wait names, with 2 for the main menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The start, the main menu and the screens it opens (jobs 1 to 7 and 9 to 11). */
public class MenuTest {
    private LakshyaSurvive_N60 m;

    @Test
    public void startBlinksTheTitleAndTheJoystickOpensTheMenu() throws Exception {
        m = Phone.start();
        // Six ticks must include a paint with the prompt and one without, so the test passes at
        // any phase of the blink.
        boolean shown = false, hidden = false;
        for (int i = 0; i < 6; i++) {
            if (Phone.drawn(m.intro).contains("PRESS JOYSTICK")) shown = true; else hidden = true;
            Phone.ticks(1);
        }
        assertTrue(shown && hidden);
        Phone.press(Phone.FIRE);
        Phone.waitFor("the main menu", () -> m.state == 2);
    }

    @Test
    public void pausingTheMidletStopsItsTimerAndStartingItAgainRunsOneTimer() throws Exception {
        m = Phone.start();
        m.pauseApp();
        // The first sleep lets a tick already under way finish before gc is read.
        Thread.sleep(100);
        final int paused = m.gc;
        Thread.sleep(400);
        assertEquals(paused, m.gc);
        m.startApp();
        Phone.waitFor("the title screen", () -> m.state == 1 && m.ready == 5);
        final int start = m.gc;
        // 1200 ms at 60 ms per tick gives 20 ticks, plus one for a tick at the start. A second
        // timer would roughly double the count.
        Thread.sleep(1200);
        // One timer ticks at most once every 60 ms.
        assertTrue(m.gc - start <= 21);
    }

    @Test
    public void textWhoseVectorHasSpareCapacityDrawsAndRevealsOnlyItsLines() throws Exception {
        m = Phone.start();
        // A Vector has a default capacity of 10, but holds only three line ends: 4, 8 and 11.
        // These cut "one two six" into "one ", "two " and "six", so anything drawn past size would
        // show up as a fourth string.
        final Vector<Integer> ends = new Vector<Integer>();
        ends.addElement(4);
        ends.addElement(8);
        ends.addElement(11);
        final List<String> drawn = new ArrayList<String>();
        assertEquals(1, Menu.drawtext(Phone.graphics(drawn), ends, "one two six", 176, 208, 0, 84, (byte) 14, 10, 27, 0, 6));
        assertEquals(Arrays.asList("one ", "two ", "six"), drawn);
        // inittext resets the reveal. Twenty calls to drawchrtext reveal all three lines and
        // nothing beyond them.
        Menu.inittext();
        for (int call = 0; call < 20; call++) {
            drawn.clear();
            Menu.drawchrtext(Phone.graphics(drawn), ends, "one two six", 176, 208, 0, 84, (byte) 12, 10, 1, 0, 4);
        }
        assertEquals(Arrays.asList("one ", "two ", "six"), drawn);
    }

    @Test
    public void menuWrapsAtBothEnds() throws Exception {
        m = Phone.menu();
        // LEFT from entry 1 wraps to 9, the last entry. RIGHT from 9 wraps back to 1.
        Phone.press(Phone.LEFT);
        assertEquals(9, m.no);
        Phone.press(Phone.RIGHT);
        assertEquals(1, m.no);
        Phone.press(Phone.RIGHT);
        assertEquals(2, m.no);
    }

    @Test
    public void game2playTypesItsStoryAndPages() throws Exception {
        m = Phone.menu();
        Phone.open(2);
        Phone.waitFor("Game2play", () -> m.state == 3);
        // The story is typed a character at a time: chrno is above 0 while lnno is still under the
        // page's 6 lines.
        Phone.waitFor("the first characters", () -> Menu.chrno > 0);
        assertTrue(Menu.lnno < 6);
        // nkpr 2 marks a typed-out page. DOWN sets tdif to 6, and lnno reaches 12 when nkpr
        // returns to 0. UP sets tdif back to 0.
        Phone.waitFor("the first page", () -> m.nkpr == 2);
        assertEquals(6, Menu.lnno);
        Phone.press(Phone.DOWN);
        assertEquals(6, m.tdif);
        Phone.waitFor("the second page", () -> m.nkpr == 0);
        assertEquals(12, Menu.lnno);
        Phone.press(Phone.UP);
        assertEquals(0, m.tdif);
        Phone.press(Phone.FIRE);
        Phone.waitFor("the main menu", () -> m.state == 2);
    }

    @Test
    public void how2playPagesThroughTheThreeLevels() throws Exception {
        m = Phone.menu();
        Phone.open(3);
        Phone.waitFor("How2play", () -> m.state == 4 && m.nkpr == 2);
        assertTrue(String.join("", Phone.drawn(m.intro)).contains("Level 1:"));
        // Up to ten DOWN presses, stopping at nkpr 8, the page that draws the score key line. UP
        // then leaves that page.
        for (int page = 0; page < 10 && m.nkpr != 8; page++) {
            Phone.press(Phone.DOWN);
            Phone.ticks(2);
        }
        assertTrue(Phone.drawn(m.intro).contains(" Press 9 for Score"));
        Phone.press(Phone.UP);
        Phone.ticks(2);
        assertNotEquals(8, m.nkpr);
    }

    @Test
    public void theCastShowsTheCredits() throws Exception {
        m = Phone.menu();
        Phone.open(4);
        Phone.waitFor("The Cast", () -> m.state == 18);
        assertTrue(Phone.drawn(m.intro).contains("The Cast"));
    }

    @Test
    public void soundEntryTogglesAndSilencesTheGame() throws Exception {
        m = Phone.menu();
        Phone.open(5);
        // The first open of entry 5 turns sound off, so playsnd(1) leaves snd[1] not started. The
        // next FIRE turns sound on.
        Phone.waitFor("the label", () -> m.menu[4].equals("Sound (off)"));
        Player fire = Phone.players()[1];
        m.playsnd(1);
        assertNotEquals(Player.STARTED, fire.getState());
        Phone.press(Phone.FIRE);
        Phone.waitFor("the label", () -> m.menu[4].equals("Sound (on)"));
        m.playsnd(1);
        assertEquals(Player.STARTED, fire.getState());
    }

    @Test
    public void topScoreShowsTheBuiltInTableThenTheOneLoadScoresRead() throws Exception {
        m = Phone.menu();
        Phone.open(6);
        Phone.waitFor("Top Score", () -> m.state == 5);
        // Before any save, the built-in table lists Allen first.
        assertTrue(Phone.drawn(m.intro).contains("1 Allen"));
        Phone.press(Phone.FIRE);
        Phone.waitFor("the main menu", () -> m.state == 2);
        // Six entries are loaded, but the screen ranks only five, so Fay in sixth place is not
        // drawn.
        m.loadScores("Ann@90/Bob*80~Cy^70(Dee)60!Eve#50%Fay&40");
        Phone.press(Phone.FIRE);
        Phone.waitFor("Top Score", () -> m.state == 5);
        List<String> drawn = Phone.drawn(m.intro);
        assertTrue(drawn.contains("1 Ann") && drawn.contains(" 90") && drawn.contains("5 Eve"));
        assertFalse(drawn.contains("6 Fay"));
    }

    @Test
    public void aboutPagesItsText() throws Exception {
        m = Phone.menu();
        Phone.open(8);
        // About pages with tdif the same way Game2play does.
        Phone.waitFor("About", () -> m.state == 7 && m.nkpr == 2);
        Phone.press(Phone.DOWN);
        assertEquals(6, m.tdif);
        Phone.ticks(2);
        Phone.press(Phone.UP);
        assertEquals(0, m.tdif);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        m = Phone.menu();
        Phone.open(9);
        // Exit is seen when the emulator's current MIDlet is no longer m.
        Phone.waitFor("the launcher", () -> MIDletBridge.getCurrentMIDlet() != m);
    }

    @Test
    public void start2playTypesTheSummaryThenLoadsLevel1() throws Exception {
        m = Phone.menu();
        Phone.open(1);
        Phone.waitFor("the mission summary", () -> m.state == 12 && Menu.chrno > 0);
        Phone.press(Phone.FIRE);
        // FIRE on the summary leads to state 13 with count above 0, then to level 1 with 12 in
        // enc.
        Phone.waitFor("the loading bar", () -> m.state == 13 && m.count > 0);
        Phone.waitFor("level 1", () -> m.state == 10 && m.display.getCurrent() == m.gameCanvas);
        assertEquals(1, m.level);
        assertEquals(12, m.enc);
    }
}
