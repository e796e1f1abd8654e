/*
 * Drives the game through Phone: each test starts a fresh MIDlet at its main menu and reaches a
 * level through the mission summary. It then mixes field writes made with Phone.set on the event
 * thread with key presses, timer ticks and waits on field conditions. The helpers play and level
 * put the game into level 1, 2 or 3, and shootTrench and gameOverByGrenade are shared moves that
 * later assertions rely on. Every helper that starts a MIDlet reassigns m, so a test that calls
 * level twice works on the second MIDlet after the second call.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.media.Player;

import org.junit.Test;

/**
 * The three levels, pause, the in-game menu, game over, Submit No and Play again (jobs 12 to 17,
 * 19 and 20). Where a test needs a position it sets fields first, then acts through keys and ticks.
 */
public class GameTest {
    /**
     * The MIDP key codes for the digit keys, equal to the character codes of '0', '4', '7' and
     * '9'.
     */
    private static final int KEY_0 = 48, KEY_4 = 52, KEY_7 = 55, KEY_9 = 57;
    /**
     * Replaced on every start through Phone, so the lambdas given to waitFor read the current
     * MIDlet.
     */
    private LakshyaSurvive_N60 m;

    /**
     * Phone.menu first destroys any earlier MIDlet's timer, and startGame opens entry 1 and passes
     * the summary. Waiting for trnf to be 1 makes sure level 1 has a trench to aim at before the
     * test acts.
     */
    private void play() throws Exception {
        m = Phone.menu();
        Phone.startGame();
        Phone.waitFor("a trench", () -> m.trnf == 1);
    }

    /** Opens level 2 or 3 as the end of the level before does, and closes its summary. */
    private void level(final int level) throws Exception {
        play();
        Phone.set(() -> {
            // lvltxt is indexed from 0, so level 2 takes lvltxt[1] as the text of the summary that
            // FIRE will close.
            m.frmarr(m.lvltxt[level - 1], m.Leveltext, m.chr);
            // lch and level are changed in one event-thread step, so no paint sees one without the
            // other.
            m.lch = true;
            m.level = level;
            m.vc = 5; // the views a partner used up in an earlier game
        });
        // Two ticks let the summary paint before FIRE closes it, and closing it clears lch, as the
        // assertion checks.
        Phone.ticks(2);
        Phone.press(Phone.FIRE);
        assertFalse(m.lch);
        // Two more ticks let the new level draw its first frames before the caller presses
        // anything.
        Phone.ticks(2);
    }

    /** Turns toward the trench's side and shoots until the bullet leaves the viewport. */
    private void shootTrench() {
        // The press is held back until these values hold, so that it falls where the wait's label
        // says a press turns.
        Phone.waitFor("a trench, and a press that turns", () -> m.trnf == 1 && m.enkl == 0 && m.jpc == 0);
        // A trnx1 at or left of w / 2 turns LEFT. With a width of 176, a trnx1 of 88 turns LEFT
        // and 89 turns RIGHT.
        Phone.press(m.trnx1 <= m.w / 2 ? Phone.LEFT : Phone.RIGHT);
        Phone.press(Phone.FIRE);
        // Once fr is back to 0 the shot is over, so any hit has already been counted before the
        // caller asserts.
        Phone.waitFor("the bullet to leave the viewport", () -> m.fr == 0);
    }

    private void gameOverByGrenade() throws Exception {
        m = Phone.menu();
        Phone.gameOverByGrenade();
    }

    @Test
    public void level1ShotAwayFromTheTrenchAlertsItAndAShotTowardItsSideKillsIt() throws Exception {
        play();
        // This is the opposite of the choice shootTrench makes, so the bullet goes away from the
        // trench.
        Phone.press(m.trnx1 <= m.w / 2 ? Phone.RIGHT : Phone.LEFT);
        Phone.press(Phone.FIRE);
        Phone.waitFor("the bullet to leave the viewport", () -> m.fr == 0);
        // The miss sets enalt to 1 and scores nothing.
        assertEquals(1, m.enalt);
        assertEquals(0, m.score);
        // The hit scores 10, lowers enc from level 1's 12 to 11 and sets enkl to 1.
        shootTrench();
        assertEquals(10, m.score);
        assertEquals(11, m.enc);
        assertEquals(1, m.enkl);
    }

    @Test
    public void level1GrenadeEndsTheGameUnlessKey0Dives() throws Exception {
        gameOverByGrenade();
        // tod records how the game ended: 3 for this grenade, 2 for five hits, 5 for a mine and 4
        // for a shell, as these tests assert.
        assertEquals(3, m.tod);

        play();
        // This is the same enc value Phone.gameOverByGrenade sets to bring a grenade.
        Phone.set(() -> m.enc = 10);
        // Key 0 is pressed once bmm is 1 and bmy has reached h / 2 - 12 (92 if h were 208). This
        // sets jmp to 1.
        Phone.waitFor("the grenade near the ground", () -> m.bmm == 1 && m.bmy >= m.h / 2 - 12);
        Phone.press(KEY_0);
        assertEquals(1, m.jmp);
        // After the dive, bmm reaches 2 while state stays 10, so the game goes on.
        Phone.waitFor("the crater", () -> m.bmm == 2);
        assertEquals(10, m.state);
    }

    @Test
    public void level1FiveEnemyHitsEndTheGame() throws Exception {
        play();
        // Setting enalt directly alerts the enemy without any shot, so its hits run on until game
        // over.
        Phone.set(() -> m.enalt = 1);
        Phone.waitFor("the game over screen", () -> m.state == 11);
        assertEquals(2, m.tod);
        // lfc stands at 5 when the game over screen appears.
        assertEquals(5, m.lfc);
    }

    @Test
    public void level1CameraPansAndKey9TellsTheTrenchesLeft() throws Exception {
        play();
        // Key 7 sets cmr to 1. Holding LEFT for three ticks then moves bgx above 0.
        Phone.press(KEY_7);
        assertEquals(1, m.cmr);
        Phone.hold(Phone.LEFT);
        Phone.ticks(3);
        Phone.release(Phone.LEFT);
        assertTrue(m.bgx > 0);
        // Key 9 writes pstr. With no trench shot yet, it reports 12.
        Phone.press(KEY_9);
        Phone.ticks(2);
        assertTrue(m.pstr.contains("I see 12 trenches"));
    }

    @Test
    public void level1LastTrenchOpensTheLevel2Summary() throws Exception {
        play();
        // With enc at 1, the next kill is the last of level 1.
        Phone.set(() -> m.enc = 1);
        shootTrench();
        assertTrue(m.lch);
        assertEquals(2, m.level);
        assertTrue(Phone.drawn(m.gameCanvas).contains("MISSION SUMMARY "));
        Phone.press(Phone.FIRE);
        // lscr is read after FIRE closes the summary, and the wait needs it to fall below that
        // value.
        final int bonus = m.lscr;
        Phone.waitFor("the bonus to count down", () -> m.lscr < bonus);
    }

    @Test
    public void level2EachLayoutHasAChainOfRedMinesFromTheStartToTheTent() throws Exception {
        // Calls initmn directly on the menu's MIDlet, without playing level 2, until three
        // different start columns SC have been seen or 1000 draws are used.
        m = Phone.menu();
        Set<Integer> starts = new HashSet<Integer>();
        for (int draw = 0; draw < 1000 && starts.size() < 3; draw++) {
            m.initmn();
            // A repeated start column is skipped, so the three layouts checked each have their own
            // SC.
            if (!starts.add(m.SC)) continue;
            // This is a flood fill over mnf. It starts at SR,SC and adds any cell holding 1 that
            // touches a reached cell in one of the eight directions. It repeats whole passes until
            // one adds nothing.
            boolean[][] reached = new boolean[m.MAXR + 1][m.MAXC + 1];
            reached[m.SR][m.SC] = true;
            for (boolean grew = true; grew; ) {
                grew = false;
                for (int r = 0; r <= m.MAXR; r++)
                    for (int c = 0; c <= m.MAXC; c++)
                        for (int dr = -1; dr <= 1; dr++)
                            for (int dc = -1; dc <= 1; dc++)
                                if (!reached[r][c] && m.mnf[r][c] == 1 && r + dr >= 0 && r + dr <= m.MAXR
                                        && c + dc >= 0 && c + dc <= m.MAXC && reached[r + dr][c + dc]) {
                                    reached[r][c] = true;
                                    grew = true;
                                }
            }
            // A cell is only reached if its mnf is 1, so the tent cell DR,DC must also hold 1 and
            // join the chain.
            assertTrue("the layout starting at column " + m.SC, reached[m.DR][m.DC]);
        }
        // Fails if 1000 draws give fewer than three start columns.
        assertEquals(3, starts.size());
    }

    @Test
    public void level2FireClearsARedMineAndAGreenOneBlowsUp() throws Exception {
        level(2);
        // The start cell holds 1, and FIRE turns it into -1.
        assertEquals(1, m.mnf[m.ROW][m.COL]);
        Phone.press(Phone.FIRE);
        assertEquals(-1, m.mnf[m.ROW][m.COL]);
        // UP raises ROW by one, as the tent test shows by starting from DR - 1. A 0 in the next
        // cell ends the game with tod 5.
        Phone.set(() -> m.mnf[m.ROW + 1][m.COL] = 0);
        Phone.press(Phone.UP);
        Phone.waitFor("the game over screen", () -> m.state == 11);
        assertEquals(5, m.tod);
    }

    @Test
    public void level2LeavingAnUnclearedRedMineBlowsUp() throws Exception {
        level(2);
        // Leaving a cell that still holds 1 ends the game with the same tod 5.
        Phone.press(Phone.UP);
        Phone.waitFor("the game over screen", () -> m.state == 11);
        assertEquals(5, m.tod);
    }

    @Test
    public void level2TentHandsOverToThePartnerWhoseArrivalAddsTheBonusAndOpensLevel3() throws Exception {
        level(2);
        // Puts the player on a cleared cell one row below the tent, with hrc 0. It is kept as a
        // Runnable so the same position can be set for each walker.
        final Runnable besideTheTent = () -> {
            m.mnf[m.DR - 1][m.DC] = -1;
            m.ROW = m.DR - 1;
            m.COL = m.DC;
            m.hrc = 0;
        };
        Phone.set(besideTheTent);
        Phone.ticks(2);
        Phone.press(Phone.UP);
        // hrf turns false when the partner takes over, and the partner starts back at SR,SC.
        Phone.waitFor("the partner", () -> !m.hrf);
        assertEquals(m.SR, m.ROW);
        assertEquals(m.SC, m.COL);

        // level set vc to 5. Key 0 then shows 4 VIEWS LEFT, and vc is 1 once shmn turns false.
        Phone.press(KEY_0);
        assertTrue(Phone.drawn(m.gameCanvas).contains("4 VIEWS LEFT"));
        Phone.waitFor("the view to end", () -> !m.shmn);
        assertEquals(1, m.vc);

        // A score of 100 makes the bonus measurable, since the arrival must add between 1 and
        // 1000.
        Phone.set(() -> m.score = 100);
        Phone.set(besideTheTent);
        Phone.ticks(2);
        Phone.press(Phone.UP);
        Phone.waitFor("level 3", () -> m.level == 3 && m.lch);
        assertTrue(m.score > 100 && m.score <= 1100);
    }

    @Test
    public void level3ShellFromTheRightEndsTheGameUnlessTwoLeftPressesDiveLeft() throws Exception {
        // A shell 30 pixels right of the middle at h / 2, with shc reset. It is a Runnable so both
        // games get the same shell.
        final Runnable shellFromTheRight = () -> {
            m.shm = 1;
            m.shc = 0;
            m.shx = m.w / 2 + 30;
            m.shy = m.h / 2;
        };
        level(3);
        Phone.set(shellFromTheRight);
        Phone.waitFor("the game over screen", () -> m.state == 11);
        assertEquals(4, m.tod);

        level(3);
        Phone.set(shellFromTheRight);
        // The dive waits until shc reaches 8.
        Phone.waitFor("the red blink", () -> m.shc >= 8);
        // LEFT is held while key 4 is pressed, which gives jmp 4. The game then survives the
        // crater (shm 2) in state 10.
        Phone.hold(Phone.LEFT);
        Phone.press(KEY_4);
        Phone.release(Phone.LEFT);
        assertEquals(4, m.jmp);
        Phone.waitFor("the shell's crater", () -> m.shm == 2);
        assertEquals(10, m.state);
    }

    @Test
    public void level3LastPostWinsAndTheGameOverScreenShowsTheVictory() throws Exception {
        level(3);
        // Level 3 starts with 20 in enc. Setting enc to 1 makes the next kill the last.
        assertEquals(20, m.enc);
        Phone.set(() -> m.enc = 1);
        shootTrench();
        Phone.waitFor("the game over screen", () -> m.state == 11);
        assertTrue(m.gwin);
        assertTrue(Phone.drawn(m.intro).contains("You're a Hero!"));
    }

    @Test
    public void rightSoftKeyPausesAndResumes() throws Exception {
        play();
        Phone.set(() -> m.enc = 10);
        // The grenade moves each tick, so a bmy that stays the same over five ticks shows the
        // pause held.
        Phone.waitFor("the grenade", () -> m.bmm == 1);
        Phone.press(Phone.SOFT2);
        final int y = m.bmy;
        Phone.ticks(5);
        assertEquals(y, m.bmy);
        assertTrue(Phone.drawn(m.gameCanvas).contains("PAUSED"));
        // The second SOFT2 resumes the game, and bmy grows again.
        Phone.press(Phone.SOFT2);
        Phone.waitFor("the grenade to fall", () -> m.bmy > y);
    }

    @Test
    public void leftSoftKeyMenuContinuesStartsOverOrLeavesTheGameResumable() throws Exception {
        play();
        // A nonzero score shows whether each menu choice keeps the game or resets it.
        Phone.set(() -> m.score = 30);
        Phone.press(Phone.SOFT1);
        Phone.waitFor("the in-game menu", () -> m.state == 9 && m.display.getCurrent() == m.intro);
        // FIRE on the in-game menu's first entry returns to the game with the score kept.
        Phone.press(Phone.FIRE);
        Phone.waitFor("the game", () -> m.state == 10 && m.display.getCurrent() == m.gameCanvas);
        assertEquals(30, m.score);

        Phone.press(Phone.SOFT1);
        // Entry 3 goes to the main menu. Its first entry becomes Continue2play, which resumes with
        // the score kept.
        Phone.open(3);
        Phone.waitFor("the main menu", () -> m.state == 2 && m.menu[0].equals("Continue2play"));
        Phone.press(Phone.FIRE);
        Phone.waitFor("the game", () -> m.state == 10 && m.display.getCurrent() == m.gameCanvas);
        assertEquals(30, m.score);

        Phone.press(Phone.SOFT1);
        // Entry 2 starts over: the level 1 summary opens with score and level reset.
        Phone.open(2);
        Phone.waitFor("the mission summary", () -> m.state == 12);
        Phone.ticks(2);
        assertEquals(0, m.score);
        assertEquals(1, m.level);
    }

    @Test
    public void gameOverNamesTheCausePlaysItsSoundAndTheJoystickAsksToSubmit() throws Exception {
        m = Phone.menu();
        // players returns the MIDlet's own array, so clearing entry 0 makes game over run with a
        // null player, while entry 5 still starts.
        Phone.players()[0] = null; // a player that could not be created
        Phone.gameOverByGrenade();
        assertTrue(Phone.drawn(m.intro).contains("KABOOM!  "));
        assertEquals(Player.STARTED, Phone.players()[5].getState());
        Phone.press(Phone.FIRE);
        Phone.waitFor("the submit prompt", () -> m.state == 14);
        assertTrue(Phone.drawn(m.intro).contains("Wanna compete with "));
    }

    @Test
    public void submitNoWithATopFiveScoreAsksForANameAndStoresItSorted() throws Exception {
        gameOverByGrenade();
        // The score is raised after game over and before the prompt, so the table check sees 500.
        Phone.set(() -> m.score = 500);
        Phone.press(Phone.FIRE);
        Phone.waitFor("the submit prompt", () -> m.state == 14);
        Phone.press(Phone.SOFT2);
        Phone.waitFor("the name form", () -> m.display.getCurrent() == m.nameForm);
        // OK with the name field empty leaves the name form on screen.
        Phone.command("OK");
        assertTrue(m.display.getCurrent() == m.nameForm);
        m.name.setString("Ann");
        Phone.command("OK");
        Phone.waitFor("the main menu", () -> m.state == 2 && m.display.getCurrent() == m.intro);
        // The new entry takes first place in str and scr. The saved string puts Ann and 500 ahead
        // of Allen and 0.
        assertEquals("Ann", m.str[0]);
        assertEquals(500, m.scr[0]);
        assertTrue(SaveGame.getGameData().startsWith("Ann@500/Allen*0~"));
    }

    @Test
    public void lowScoreNoReturnsToTheMenuWherePlayAgainStartsLevel1Afresh() throws Exception {
        // The grenade game ends with score 0, so SOFT2 at the prompt goes straight to the main
        // menu.
        gameOverByGrenade();
        Phone.press(Phone.FIRE);
        Phone.waitFor("the submit prompt", () -> m.state == 14);
        Phone.press(Phone.SOFT2);
        assertEquals(2, m.state);
        assertTrue(m.display.getCurrent() == m.intro);
        // After a game, the first entry reads Play again, and FIRE on it opens a fresh summary.
        Phone.waitFor("Play again", () -> m.menu[0].equals("Play again"));
        Phone.press(Phone.FIRE);
        Phone.waitFor("the mission summary", () -> m.state == 12);
        Phone.ticks(2);
        // level back at 1 and lfc at 0 show the last game's state was reset, and level 1 holds 12
        // in enc again.
        assertEquals(1, m.level);
        assertEquals(0, m.lfc);
        Phone.press(Phone.FIRE);
        Phone.waitFor("level 1", () -> m.state == 10 && m.display.getCurrent() == m.gameCanvas);
        assertEquals(12, m.enc);
    }
}
