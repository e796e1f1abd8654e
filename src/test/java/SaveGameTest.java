/*
 * Starts the MIDlet twice on the file record store and saves two tables through SaveGame in
 * between. The second start must read the later table, because SaveGame overwrites record 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The saved high-score table outlives a restart of the MIDlet (job 21). */
public class SaveGameTest {
    @Test
    public void tableSavedThroughSaveGameIsReadBackOnTheNextStart() throws Exception {
        // A fresh store gives the built-in table, with Allen first.
        LakshyaSurvive_N60 m = Phone.start(Phone.NO_SERVER, "file");
        assertEquals("Allen", m.str[0]);
        SaveGame.saveGame("Ann@90/Bob*80~Cy^70(Dee)60!Eve#50%Fay&40");
        SaveGame.saveGame("Ann@95/Bob*80~Cy^70(Dee)60!Eve#50%Fay&40");

        m = Phone.start(Phone.NO_SERVER, "file");
        assertEquals("Ann", m.str[0]);
        assertEquals(95, m.scr[0]);
        // Index 5 holds the sixth loaded entry, even though Top Score draws only five.
        assertEquals("Fay", m.str[5]);
        Phone.press(Phone.FIRE);
        Phone.open(6);
        Phone.waitFor("Top Score", () -> Phone.m.state == 5);
        assertTrue(Phone.drawn(m.intro).contains(" 95"));
    }
}
