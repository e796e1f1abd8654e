/*
 * Runs a three-level game as one MIDlet whose fields hold all shared state, with nested screens
 * that read and write those fields directly. A Timer fires FieldMover every 60 ms, which calls
 * GameCanvas.scroll in state 10, SubmitPoints.scroll in 15, ShowScore.scroll in 16 and
 * Intro.scroll1 otherwise, so the state byte chooses which screen advances. Intro paints loading,
 * menus and text pages by state and turns FIRE into state changes. GameCanvas paints and runs the
 * levels and reaches state 11 through End. The six-entry high-score table comes from SaveGame at
 * start and is written back by Entername as one delimited string, while online scores go over
 * HTTP.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet object is the single store of game state. Every nested screen keeps a reference to it
 * and changes its fields directly, so a field's meaning is set by the screens that touch it.
 * Changing one field often means checking Intro, GameCanvas and the forms together.
 */
public class LakshyaSurvive_N60 extends MIDlet{
    Display display;
    Intro intro;
    GameCanvas gameCanvas;
    SubmitPoints subPts;
    ShowScore shwScr;
    /**
     * This is only a placeholder until startApp, which replaces both this task and the timer below
     * before scheduling. A TimerTask can be scheduled only once and a cancelled Timer takes no new
     * tasks, so each startApp needs fresh instances.
     */
    FieldMover mover = new FieldMover(this);
    Timer timer = new Timer();
    /**
     * Counts GameCanvas paints and stops at 2. scroll treats a hidden canvas as paused only once
     * this reaches 2, so the places that switch to the canvas, or leave it on purpose, reset it to
     * 0.
     */
    public int gamePaint;
    /**
     * When true, GameCanvas draws the pause banner instead of the game and its key handlers drop
     * movement and action keys. unsran also returns 0 without drawing a random number.
     */
    public boolean checkPause;
    /**
     * Set by the soft-key answer on the submit question (state 14). After saving, Entername reads
     * it to choose between opening SubmitPoints and returning to the main menu.
     */
    public boolean yes;
    String store;
    String temp1;
    String playerName;
    /**
     * Names of the local high-score table, parallel to scr by index. loadScores overwrites these
     * defaults when the saved string parses.
     */
    String str[]={"Allen","Weaver","Sachs","Rickman ","Enrico","Fern"};
    /**
     * Scores parallel to str. Slot 5 receives the latest score before Sorting, so after a sort the
     * lowest of the six entries sits there.
     */
    int scr[]={0,0,0,0,0,0};
    public int temp,xch;
    public Entername nameForm = new Entername(this);
    public TextField name;
    /**
     * One prefetched MIDI player per entry of sndnm, created by intsnd. A slot stays null if its
     * resource failed to load.
     */
    private static Player snd[] = new Player[6];
    public InputStream istream[] = new InputStream[6];
    /**
     * intsnd loads these paths in index order. playsnd(0) runs after loading, 1 on firing, 2 when
     * an enemy bullet hits, 3 and 4 on blasts, and 5 on the game-over screen.
     */
    String sndnm[] = {"/intro.mid", "/fire1.mid", "/fire2.mid", "/bomb1.mid", "bomb2.mid", "/over.mid"};

//For IntroScreen    
    public Image hash,loading,tri;
    /**
     * Holds the text-page layout that inittext fills (start, init, fs, lpp, endp, chr, x1, y1,
     * tdif). It also holds the tick counter gc, which Intro.scroll1 and GameCanvas.scroll wrap at
     * 1000 for blinking, and the canvas size w and h read in the GameCanvas constructor.
     */
    int selectx, selecty, selectno,up, down, right, left, fire,w,h,introcnt,x,y,start,endp, x1,y1, k, chr, lpp, inc, init,cntri,cntrj,im,tdif,gc;
    /**
     * sound is 0 for on and 1 for off. state picks the screen that Intro paints and FieldMover
     * ticks. no is the 1-based cursor into menu or Exmenu. game and gameend decide whether menu[0]
     * reads Continue2play, Play again or Start2play.
     */
    byte sound = 0,state, count, ready, game,no,xy,gameend,fs,gmov,prc,nkpr;
    int pw,ph,tod;
    boolean kpr,dpt,crpp;
    /**
     * Only movetext case 1 reads this, where each entry divided by chr counts the lines of a page.
     */
    int len[] = {1,1,1,1,1,1};
    int pg[] = {1,1,1,1};
    /**
     * Texts for the info pages. '#' marks a forced line break for frmarr; inittext computes the
     * breaks first and then turns every '#' into a space. That keeps each string's length, so the
     * stored offsets still line up. Indexes 2 and 3 are empty, 4 is drawn on Hall of Fame and 5 on
     * About.
     */
    public String texts[] = {
	 "Lt. Shergill (Hrithik Roshan) you have to lead your love, News Reporter, Romilla Dutta (Preity Zinta) to safety. You are behind enemy lines and the enemy can be anywhere. You have to help each other survive. Romilla has a TV Camera that helps her see a greater distance in the smog, and you have a gun and your training. Fight enemy infantry, artillery and cross a minefield. That’s an Order - Colonel Sunil Damle (Amitabh Bachchan)",
          "Level 1:# Get past the enemy Trenches.# UP: Walk ahead.# LEFT: Turn Left.# RIGHT: Turn Right.# FIRE: Shoot# NUM 0: To get both Hrithik and Preity to dive when a grenade is thrown.# NUM 7: For Camera Mode.# Press 9 for Score. #  "
	  +"Level 2:# Clear up the Minefield for Romilla.# First Shergill moves then Romilla follows the trail. The mines that can be cleaned up are in Red and green are ready to explode.# UP : Move ahead.# LEFT : Move Left.# RIGHT :Move Right.# FIRE: clear mine.# Click 0 to look at the marked trail 5 times.            "
	  +"Level 3:# Spot enemy trenches and beware of artillery shelling.# UP to walk ahead.# LEFT: Walk Left.# RIGHT: Walk Right.# FIRE: Shoot# Click 4 twice to dive left when you see a shell coming from the right (red blink)# Click 6 twice to dive right when you see a shell coming from the left (red blink).# Press 9 for Score.",
     "",
     "",
         //For highscore//
     "List of top 10 players and their score. Downloading data may take some time.This functionality is available  only with compatible handsets & operator networks.",
         //For About//
    "2004 Riverbank Pictures Ltd. All Rights Reserved. Game technology and Game development © Kitefield Ltd. For any enquiries, send an email to games@kitefield.example. Visit us at www.kitefield.example"
    };
    /**
     * Main-menu labels, in the order scroll1 maps cursor values 1 to 9 onto actions, so inserting
     * or moving an entry shifts every case there. scroll1 rewrites entries 0 and 4 on each tick.
     */
    public String menu[] = {"Start2play","Game2play","How2play","The Cast","Sound (on)","Top Score","Hall of Fame","About","Exit"};
    public String submenu[] = {"Practice Mode","Play Mode","Load Game","Main Menu"};
    /**
     * In-game menu shown in state 9. scroll1 maps 1 to resume, 2 to a new game and 3 to the main
     * menu.
     */
    public String Exmenu[] = {"Continue2play","New Game","Main Menu"};
    /**
     * Mission briefings indexed by level minus one. GameCanvas reformats the next one into
     * Leveltext when a level is finished.
     */
    public String lvltxt[] = {"Lt. Shergill, this is your first mission. You must destroy all the enemy trenches in your path and reach your first waypoint. Use Romilla’s help and her zoom camera to get a closer look at your enemies.",
    						"Well done Captain Shergill! You've completed that mission with ease. News has just reached that the enemy has a " +
							"strategically placed minefield blocking your path. Identify and deactivate the red landmines so that Romilla may follow " +
							"you safely.",
    						"Lt Shergill, jeet hamari mutthi mein hain, bas thoda aagey chalna padega! I have just heard that the enemy has started " +
							"shelling the terrain. It's their last line of defense. Destroy the enemy posts and protect Romilla."};
    /**
     * Each Vector holds, as Integers and in reading order, the cumulative end offsets that frmarr
     * computes for one text.
     */
    public Vector Game2play = new Vector();
    public Vector How2play = new Vector();
    public Vector about = new Vector();
    public Vector HallOfFame =new Vector();
    public Vector hpopups = new Vector();
    public Vector ppopups = new Vector();
    public Vector Leveltext = new Vector();
    static final String DBNAME = "OOO";
    /**
     * Lets Intro state 11 play the game-over tune only once. initpara and the GameCanvas
     * constructor set it back to true.
     */
    public boolean highscorecheck = true;
    public boolean highscoretext=false;
    public int score;
    public int level;
    public int health;
    public int life;
    /**
     * Keeps unsran's last result so the next call can avoid repeating it.
     */
    int diff,imno,rantem,cloind,iran;
    /**
     * post[k] is the current animation frame and cntr[k] the tick count for channel k, both
     * advanced by imgcnt. Channel 0 drives grenade and mine blasts, 1 the dive and 2 the shell
     * blast.
     */
    int post[] = new int[4];
    int cntr[] = new int[5];
    Image introi,menui,lvlim,jmpp,jmph,bullet1,bullet2,p1b,p1a,s1a,abscm,airtel,excel,gover,ppr,phr;
    /**
     * crtimg fills each image array from the path array below it, index for index, so the two must
     * stay in step. gmim[1], [3] and [4] also give the tile, viewport and trench sizes read after
     * loading.
     */
    Image gmim[] = new Image[10];
    String gmnm[]={"/bg1.gif","/bg2.gif","/bg3.gif","/blk.gif","/trench.gif","/enemy.gif","/pipebomb.gif","/landburn.gif","/trench2.gif","/en1.gif"};
    Image blast[] = new Image[6];
    String blnm[] = {"/b1.gif","/b2.gif","/b3.gif","/b4.gif","/b5.gif","/b6.gif"};
    Image hr[] = new Image[5];
    String hrn[] = {"/s1.gif","/s2.gif","/s3.gif","/s4.gif","/s5.gif"};
    Image pr[] = new Image[8];
    String prn[] = {"/p1.gif","/p2.gif","/p3.gif","/p4.gif","/p5.gif","/p6.gif","/p7.gif","/p8.gif"};						
    int lscr,bgx,bgy,bgw,bgh,blkw,blkh,hrx,hry,prx,pry,trnx1,trny1,trnw1,trnh1,tmpx,tmpy,blx,bly,bsp,enblx,enbly,
    enblsp,bmx,bmy,shx,shy,trnx,trny,trnw,trnh,TENC,ROW,COL,strtx,strty,trow,tcol,DR,DC,SR,SC;int MAXR=8,MAXC=7;
    byte dir,spd,hrc,fr,bmm,jmp,jmc,cmr,trnf,enkl,jpc,enalt,enfr,hit,lfc,shm,shc,enc;
    /**
     * Minefield cells: 1 is drawn red and must be cleared with FIRE before stepping off it, 0 is
     * drawn green and blows up when entered, and -1 marks a cleared cell, drawn black.
     */
    byte mnf[][] = new byte[MAXR + 1][MAXC + 1];
    boolean lch,gwin,shpp,shmn,hrf,chpl;
    byte act,shmc,vc,shcht;
    String pstr,hstr;

//Constructor 
    public LakshyaSurvive_N60(){
    intro=new Intro( this );
    // The GameCanvas constructor copies its width and height into w and h. So it has to exist
    // before initpara lays out level 1 at the end of the loading screen.
    gameCanvas=new GameCanvas(this);   
    display=Display.getDisplay(this);    
    }    

    /**
     * Runs at launch and again when the MIDlet resumes. It restarts at the loading screen in state
     * 0, reloads the saved table and creates a fresh timer, so a resumed game goes back through
     * loading.
     */
    public void startApp(){
        try {
            loading =Image.createImage("/loading.gif");
            tri = Image.createImage("/arrow.gif");
            excel=Image.createImage("/excellogo.gif");
        }
        catch(Exception e) {
            e.printStackTrace();
            System.out.println("Unable to create loading");
        }
        // Resets the counters the loading screen uses: count drives the progress bar, and sound 0
        // means audio on.
        state=0;
        count = 0;
        up = 0;
        down = 0;
        fire = 0;
        sound = 0;
        selectx = 0;
        selecty = 30;
        selectno = 1;
        no = 1;
        prc = 11;
        // SaveGame holds the high-score table in the format that loadScores parses.
        store =SaveGame.getGameData();
        loadScores(store);

        // Fresh task and timer, because pauseApp cancels the old timer. The 60 ms period is the
        // frame rate, so every tick-driven counter, such as the 1000-tick level 2 bonus, is
        // measured in these intervals.
        mover = new FieldMover(this);
        timer = new Timer();
        timer.schedule(mover, 0, 60);
        display.setCurrent(intro);
    }

    /**
     * Stops all ticking; after this, only outside repaints draw anything.
     */
    public void pauseApp(){
        timer.cancel();
    }

    public void destroyApp(boolean unconditional){
        timer.cancel();
    }

    public void PlayAgain(){
        
    }
    /**
     * Called by GameCanvas on a win or a loss. gameend=1 makes menu[0] read Play again, and state
     * 11 makes Intro draw the result chosen by gwin and tod.
     */
    public void End(){
        gameend=1;
        state=11;
        display.setCurrent(intro);
    }

//Converts a hex string into bytes
    public static byte[] hexToBytes(String hex){
        // Upper-casing lets lowercase hex digits use the same A-F formula. Each pair gives one
        // byte, and an odd trailing character is ignored because the count is length/2.
        hex = hex.toUpperCase();
        byte bytes[] = new byte[hex.length() / 2];
        int pos = 0;
        int idx = 0;
        // Example: for "A1", hi = 'A' - 65 + 10 = 10, so val = 160. Adding 1 for '1' gives 161,
        // stored as the byte -95.
        for(int n = hex.length() / 2; n > 0; n--){
            int hi;
            if(hex.charAt(idx) >= '0' && hex.charAt(idx) <= '9'){hi = hex.charAt(idx) - 48;}
            else{hi = hex.charAt(idx) - 65 + 10;}
            int val = hi * 16;
            if(hex.charAt(idx + 1) >= '0' && hex.charAt(idx + 1) <= '9'){val = val + (hex.charAt(idx + 1) - 48);}
            else{val = val + (hex.charAt(idx + 1) - 65 + 10);}
            bytes[pos] = (byte)val;
            idx += 2;
            pos++;
        }
        return bytes;
    }

//Loads a Nokia tone sound from a resource, using buffer for reading
    public static Sound loadSound(MIDlet midlet, String path, byte buffer[]){
        // Reads the resource with one read call into the caller's buffer, copies only the bytes
        // that call returned, and builds a Sound of type 1 from them. Any exception, including one
        // from a missing resource, prints a trace and returns null, so callers must check for
        // null.
        try{
            DataInputStream stream = new DataInputStream(midlet.getClass().getResourceAsStream(path));
            byte data[] = new byte[stream.read(buffer)];
            System.arraycopy(buffer, 0, data, 0, data.length);
            Sound sound = new Sound(data, 1);
            stream.close();
            return sound;
        }
        catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

//Draws the minefield grid
public void drawGrid(Graphics g, int row, int col, int x, int y, int size){
		// Draws row + 1 horizontal and col + 1 vertical lines, which makes row by col cells. Level
		// 2 passes 9 by 8 cells of 20 px from (8, 14), which puts the cell centres at x = 18 + 20
		// * column, matching strtx = 18.
		g.setColor(0x7f581c);
		for(int i = 0; i <= row; i++)
			g.drawLine(x, y + i * size, x + col * size, y + i * size);
		for(int i = 0; i <= col; i++)
			g.drawLine(x + i * size, y, x + i * size, y + row * size);
}  
//Computes the end offsets of the wrapped text lines
 public void frmarr(String str,Vector vect,int wth){
         String frm1;
         int st=0,en,mx=0;
	 boolean end=false,found=true;
	 vect.removeAllElements();
	 while(!end){
		en=wth;
		if(str.length()>en){
			frm1=str.substring(0,en+1);
			if(st!=0){
				mx=((Integer)vect.elementAt(st-1)).intValue();
			}
			// found starts true on each pass. If no '#' turns up before index 0, en goes back to
			// wth and found becomes false, which switches to the space search below.
			while(frm1.charAt(en)!='#'&&found==true){
				en--;
				if(en<=0){
					en=wth;
					found=false;
				}
			}
			// Runs only when no '#' was found. If no space is found either, en stays at wth and
			// the line is cut mid-word.
			while(frm1.charAt(en)!=' '&&found==false){
				--en;
				if(en<=0){
					en=wth;
					break;
				}
			}
			str=str.substring(en+1,str.length());
			// A '#' break adds 2 rather than 1, so the marker is counted with the line it ends.
			// Later lines add the previous offset mx to keep the values cumulative.
			if(st==0){
				if(found==true){
					vect.addElement(new Integer(en+2));
				}
				else{
					vect.addElement(new Integer(en+1));
				}
			}
			else{
				if(found==true){
					vect.addElement(new Integer(mx+en+2));
				}
				else{
					vect.addElement(new Integer(mx+en+1));
				}
			}
		}
		else{
			// Last piece: its end is the previous offset plus the remaining length minus one. The
			// loop then ends and the Vector is trimmed.
			mx=((Integer)vect.elementAt(st-1)).intValue();
			if(found==true){
				vect.addElement(new Integer(mx+str.length()-1));
			}
			else{
        		        vect.addElement(new Integer(mx+str.length()-1));
			}
			end=true;en = 0;
			vect.trimToSize();
		}
		// Trimming and adding one space makes each later pass start at a word, with a trailing
		// space for the break search.
		str=str.trim().concat(" ");        	
		st++;found=true;		
	}
}
//For Loading the Image
public void crtimg(int start,int end,Graphics g, Image img[],String str[])
{   
	// Loads img[start] through img[end], inclusive, from the paths at the same indexes. A failed
	// load prints the path and leaves that slot unchanged, so later code that draws it can meet
	// null.
	for ( int i = start; i <=end; i++ ) {
    	     try {
    		img[i]=Image.createImage(str[i]);}
        	catch(Exception e) {
        	e.printStackTrace();
        	System.out.println("Unable to create "+str[i]);
    	     }
	 }
    }
//Reads the saved high scores
void loadScores(String saved) {
        try{ 
            str[0] = saved.substring(0, saved.indexOf('@'));
            scr[0] = Integer.parseInt(saved.substring(saved.indexOf('@')+1, saved.indexOf('/')));
            str[1] = saved.substring(saved.indexOf('/')+1, saved.indexOf('*'));
            scr[1] = Integer.parseInt(saved.substring(saved.indexOf('*')+1, saved.indexOf('~')));
            str[2] = saved.substring(saved.indexOf('~')+1, saved.indexOf('^'));
            scr[2] = Integer.parseInt(saved.substring(saved.indexOf('^')+1, saved.indexOf('(')));
            str[3] = saved.substring(saved.indexOf('(')+1, saved.indexOf(')'));
            scr[3] = Integer.parseInt(saved.substring(saved.indexOf(')')+1, saved.indexOf('!')));
            str[4] = saved.substring(saved.indexOf('!')+1, saved.indexOf('#'));
            scr[4] = Integer.parseInt(saved.substring(saved.indexOf('#')+1, saved.indexOf('%')));
            str[5] = saved.substring(saved.indexOf('%')+1, saved.indexOf('&'));
            scr[5] = Integer.parseInt(saved.substring(saved.indexOf('&')+1, saved.length()));
        }
        catch(Exception e)
        {
            System.out.println("Here is an exception in reading Game settings"+e);
        }
        
    }
//For Sorting
	public void Sorting()
	{
	  // Bubble sort into descending score order, moving each name with its score. The strict
	  // comparison leaves equal scores in their current order.
	  for(int j=0;j<scr.length;j++)
	  {
	    xch=0;
	    for(int i=0;i<scr.length-j-1;i++)
	    {
	      // Example: with scores {0,0,0,0,0,40}, the 40 moves one slot left per pass, so five
	      // passes bring it to index 0.
	      if(scr[i]<scr[i+1])
	      {
	    	  temp=scr[i];temp1=str[i];
	    	  scr[i]=scr[i+1];str[i]=str[i+1];
	    	  scr[i+1]=temp;str[i+1]=temp1;    
	    	  xch++;
	      }
	    }
	    // A pass with no swaps means the arrays are already in order, so the outer loop stops
	    // early.
	    if(xch==0)
	      break;
	  }
		}
//For clearing the Images
	public void nullimg(int start,int end,Image img[])
	{  
    	// Dropping the references lets the images be garbage collected. Slots outside start..end
    	// keep theirs.
    	for (int i=start;i<=end;i++)  
        { if(img[i]!=null)
    	img[i]=null;}
    }
//For getting width & height of images
    public void getwh(Image picarr[],int sz[][])
	{
		for (int i=0;i<picarr.length ;i++)
	    {sz[0][i]=picarr[i].getWidth();
	     sz[1][i]=picarr[i].getHeight();
	    }
	}
    //movement path of Images with counter
    public void imgcnt(int cmx,int div,int num){
            if(cntr[num]==cmx*div){
                    cntr[num]=0;
            }
            post[num]=(cntr[num])/div;
            cntr[num]++;
    }
    /**
     * Resets everything for a new game: score, animation counters, a newly chosen minefield and
     * level 1. initLevel13 runs last and uses w, h, blkw and blkh, so the canvas size and the
     * viewport image must be ready first.
     */
    public void initpara(){
    	highscorecheck = true;
    	highscoretext=false;
    	score=0;
        mvinit();
        initmn();
        level=1;
        lch = false;gwin=false;
        shpp = false;crpp=false;
        Menu.inittext();
        bgx = 0;
        bgy = 0;
        tod=0;
        initLevel13();
    }
	  
    /**
     * Places the walker on the start cell SR, SC chosen by initmn. Rows count upward from strty,
     * so a cell's centre is (strtx + 20 * COL, strty - 20 * ROW). lscr starts at 1000 and drops by
     * one per frame, and whatever remains is added to score when the level ends.
     */
    public void initLevel2(){
        hrc = 0;
        dir=0;
        fr=0;
        bmm=0;
        // hrf true means the hr sprites cross first. Since hrf has just been set, shmn becomes
        // true, so the mine colours show during that first crossing.
        hrf=true;
        if(hrf){
            shmn = true;
        }
        else{
            shmn = false;
        }
        shpp=false;
        shmc=1;
        vc=0;

        shcht=0;
        lscr=1000;
        ROW = SR;
        COL = SC;
        shc=0;

        strtx = 18;
        strty = h-24;
        hry=strty-SR * 20;
        hrx=strtx+SC * 20;
        bly = strty-SR * 20;
        blx=strtx+SC * 20;
        act=0;
    }

    /**
     * Resets levels 1 and 3 around the screen centre. The walkers stand at w/2 - 10 and w/2 + 10,
     * and the viewport is the blkw by blkh area centred on the screen. The grenade and the enemy
     * bullet start at the viewport's top edge. TENC and enc start at 12 trenches to destroy, and
     * level 3 raises both afterwards.
     */
    public void initLevel13(){
        hrc = 0;
        dir=0;
        spd=2;
        fr=0;
        jmp = 0;
        jmc=0;
        cmr = 0;
        trnf = 0;
        enkl = 0;
        jpc=0;
        enalt = 0;
        enfr = 0;
        hit = 0;
        lfc=0;
        shm = 0;
        bmm = 0;
        TENC=12;
        enc = (byte)TENC;
        lscr=0;
        bmx=w/2;
        bmy=h/2 - blkh / 2;
        shx = w/2 +30;
        shy = h/2;
        shmc = 0;
        hrx = w/2 - 10;
        hry = h/2;
        prx=w/2 + 10;
        pry=h/2 + 5;
        trnx=0;
        trny=h/2;
        trnx1=0;
        trny1=h;
        tmpx = 0;
        tmpy= 0;
        blx=w/2;
        bly=h/2;
        bsp = 10;
        enblx=w/2 - blkw / 2;
        enbly = h/2 - blkh / 2;
        enblsp = 7;
        // With shpp and crpp true, the next paint reflows the mission popup and shows it.
        shpp = true;Menu.sts = true;
	crpp=true;
       }
//minefield
    public void initmn(){
	// Copies one of three fixed 9 by 8 layouts into mnf. All three end at destination (8, 6) and
	// start on row 0, at column 0, 3 or 7. Each test draws a new number, so the third layout is
	// used when the first draw is not 0 and the second is not 1.
	if(unsran(0,2)==0){
		mnf[0][0]=1;mnf[0][1]=1;mnf[0][2]=0;mnf[0][3]=1;mnf[0][4]=1;
		mnf[0][5]=0;mnf[0][6]=1;mnf[0][7]=1;mnf[1][0]=0;mnf[1][1]=1;
		mnf[1][2]=0;mnf[1][3]=1;mnf[1][4]=0;mnf[1][5]=1;mnf[1][6]=0;
		mnf[1][7]=0;mnf[2][0]=0;mnf[2][1]=1;mnf[2][2]=0;mnf[2][3]=0;
		mnf[2][4]=1;mnf[2][5]=0;mnf[2][6]=1;mnf[2][7]=1;mnf[3][0]=1;
		mnf[3][1]=0;mnf[3][2]=1;mnf[3][3]=1;mnf[3][4]=0;mnf[3][5]=1;
		mnf[3][6]=0;mnf[3][7]=1;mnf[4][0]=0;mnf[4][1]=0;mnf[4][2]=0;
		mnf[4][3]=0;mnf[4][4]=0;mnf[4][5]=0;mnf[4][6]=1;mnf[4][7]=0;
		mnf[5][0]=1;mnf[5][1]=1;mnf[5][2]=1;mnf[5][3]=0;mnf[5][4]=1;
		mnf[5][5]=1;mnf[5][6]=1;mnf[5][7]=0;mnf[6][0]=1;mnf[6][1]=0;
		mnf[6][2]=0;mnf[6][3]=1;mnf[6][4]=0;mnf[6][5]=0;mnf[6][6]=0;
		mnf[6][7]=0;mnf[7][0]=1;mnf[7][1]=0;mnf[7][2]=1;mnf[7][3]=0;
		mnf[7][4]=0;mnf[7][5]=1;mnf[7][6]=0;mnf[7][7]=1;mnf[8][0]=1;
		mnf[8][1]=1;mnf[8][2]=0;mnf[8][3]=1;mnf[8][4]=1;mnf[8][5]=0;
		mnf[8][6]=1;mnf[8][7]=1;DR=8;DC=6;SR=0;SC=0;			
	}
	else if(unsran(0,2)==1){
		mnf[0][0]=1;mnf[0][1]=0;mnf[0][2]=0;mnf[0][3]=1;mnf[0][4]=0;
		mnf[0][5]=0;mnf[0][6]=1;mnf[0][7]=0;mnf[1][0]=0;mnf[1][1]=1;
		mnf[1][2]=1;mnf[1][3]=0;mnf[1][4]=0;mnf[1][5]=1;mnf[1][6]=0;
		mnf[1][7]=0;mnf[2][0]=1;mnf[2][1]=0;mnf[2][2]=1;mnf[2][3]=1;
		mnf[2][4]=1;mnf[2][5]=0;mnf[2][6]=1;mnf[2][7]=0;mnf[3][0]=0;
		mnf[3][1]=0;mnf[3][2]=0;mnf[3][3]=0;mnf[3][4]=1;mnf[3][5]=0;
		mnf[3][6]=1;mnf[3][7]=1;mnf[4][0]=0;mnf[4][1]=1;mnf[4][2]=1;
		mnf[4][3]=0;mnf[4][4]=0;mnf[4][5]=0;mnf[4][6]=1;mnf[4][7]=0;
		mnf[5][0]=1;mnf[5][1]=0;mnf[5][2]=1;mnf[5][3]=1;mnf[5][4]=1;
		mnf[5][5]=1;mnf[5][6]=0;mnf[5][7]=0;mnf[6][0]=0;mnf[6][1]=1;
		mnf[6][2]=0;mnf[6][3]=0;mnf[6][4]=0;mnf[6][5]=0;mnf[6][6]=0;
		mnf[6][7]=1;mnf[7][0]=0;mnf[7][1]=0;mnf[7][2]=1;mnf[7][3]=1;
		mnf[7][4]=1;mnf[7][5]=1;mnf[7][6]=0;mnf[7][7]=0;mnf[8][0]=1;
		mnf[8][1]=0;mnf[8][2]=0;mnf[8][3]=0;mnf[8][4]=0;mnf[8][5]=0;
		mnf[8][6]=1;mnf[8][7]=0;DR=8;DC=6;SR=0;SC=3;			
	}
	else{
		mnf[0][0]=0;mnf[0][1]=0;mnf[0][2]=0;mnf[0][3]=1;mnf[0][4]=1;
		mnf[0][5]=0;mnf[0][6]=0;mnf[0][7]=1;mnf[1][0]=0;mnf[1][1]=0;
		mnf[1][2]=1;mnf[1][3]=0;mnf[1][4]=0;mnf[1][5]=0;mnf[1][6]=1;
		mnf[1][7]=0;mnf[2][0]=0;mnf[2][1]=1;mnf[2][2]=0;mnf[2][3]=1;
		mnf[2][4]=0;mnf[2][5]=1;mnf[2][6]=1;mnf[2][7]=0;mnf[3][0]=1;
		mnf[3][1]=0;mnf[3][2]=0;mnf[3][3]=0;mnf[3][4]=1;mnf[3][5]=0;
		mnf[3][6]=0;mnf[3][7]=1;mnf[4][0]=1;mnf[4][1]=0;mnf[4][2]=0;
		mnf[4][3]=0;mnf[4][4]=1;mnf[4][5]=0;mnf[4][6]=0;mnf[4][7]=1;
		mnf[5][0]=1;mnf[5][1]=1;mnf[5][2]=0;mnf[5][3]=0;mnf[5][4]=0;
		mnf[5][5]=0;mnf[5][6]=1;mnf[5][7]=0;mnf[6][0]=1;mnf[6][1]=0;
		mnf[6][2]=1;mnf[6][3]=0;mnf[6][4]=1;mnf[6][5]=0;mnf[6][6]=0;
		mnf[6][7]=1;mnf[7][0]=0;mnf[7][1]=1;mnf[7][2]=0;mnf[7][3]=0;
		mnf[7][4]=1;mnf[7][5]=0;mnf[7][6]=1;mnf[7][7]=0;mnf[8][0]=0;
		mnf[8][1]=0;mnf[8][2]=1;mnf[8][3]=1;mnf[8][4]=1;mnf[8][5]=0;
		mnf[8][6]=1;mnf[8][7]=0;DR=8;DC=6;SR=0;SC=7;			
	}
    }


//Resetting the values    
	public void mvinit(){
	// Zeroes the frame and tick counters of every animation channel, so a new game starts each
	// animation at frame 0.
	post[1]=0;post[2]=0;
	post[0]=0;post[3]=0;
	cntr[0]=0;cntr[1]=0;
	cntr[2]=0;cntr[3]=0;cntr[4]=0;
	}
	
	
	/**
	 * Sets the text-page layout and computes line breaks at chr = 29 characters. Example: with fs
	 * 14 and lpp 6, endp = 84 px for a page of six lines, and the first line sits at init = start
	 * + 22 = 27.
	 */
	public void inittext(){
		x=30;y=30;start=5;fs=14;init=start+22;tdif=0;
		nkpr=0;
		x1=10;y1=init;chr=29;
		lpp=6;inc=1;endp=(fs*lpp);score=0;
		pstr="ksdgsk sdhsdo sdf jshsd jsdgf shg sgk";
		hstr="jkgshfg gsg fgf gsfgsh gkfsdg n fdgdln";
		// The break offsets must be computed while the '#' markers are still there. The replace
		// below keeps each string's length, so the offsets stay valid, and a later call finds no
		// markers and breaks only at spaces.
		frmarr(texts[0],Game2play,chr);
		frmarr(texts[1],How2play,chr);
		frmarr(texts[4],HallOfFame,chr);
		frmarr(texts[5],about,chr);
		frmarr(lvltxt[0],Leveltext,chr);
		for(int i=0;i<texts.length;i++){texts[i]=texts[i].replace('#',' ');}
    	}

     /**
      * Returns a value in 0..max-1 when min is 0, and 0 while paused. It takes abs(nextInt % max);
      * if min > 0 and the value is at most min, it returns min plus a recursive draw below (max -
      * term) / 2. A result equal to the previous one is moved up by (max - term) / 2: with max 10
      * and a repeated 4, the shift is 3 and 7 is returned. A repeated max - 1 gets a shift of 0.
      */
     public int unsran(int min, int max){
	 int term;
	  Random v = new Random();
          if (checkPause==true)
          {
                return 0;
          }
          else
          {
			term= v.nextInt();
		    
			term = term % max;

			if (term < 0)
			    term = -term;
	  		int difmaxterm=(max - term)/2;
			if (min > 0 && term <= min)
	    			term = min + unsran(0, difmaxterm);
			if(term==rantem)
				if(term<max)
		 			term +=difmaxterm;
				else if(term>=max)
						term -=difmaxterm;
			
		rantem=term;
		return term;
	   }
	}
    /**
     * Builds one player per sound resource and prefetches it, so playsnd can start it without
     * loading. Exceptions are swallowed per slot, leaving that player null, which playsnd skips.
     */
    public void intsnd(){
          for(int i=0;i<istream.length;i++){
          try{
          	istream[i] = this.getClass().getResourceAsStream(sndnm[i]);
          	snd[i]=Manager.createPlayer(istream[i], "audio/midi");
          	snd[i].prefetch();
          }
          catch(Exception iiio){}
          }
}
    /**
     * Stops every player before starting n, so only one sound plays at a time. Nothing plays when
     * sound is 1 (off), and a slot that intsnd left null is skipped.
     */
    public void playsnd(int n){
          try{
              if(sound==0){
              		for(int i=0;i<istream.length;i++){
	          		if(snd[i]!=null) snd[i].stop();
	          	}
	          	if(snd[n]!=null) snd[n].start();
          }}
              catch( MediaException mme ){
      }
}
    /**
     * The key handlers use case 2, which moves the text window by inc lines and hands the new
     * offset to Menu. Callers pass plus or minus lpp, so one key press turns one page of six
     * lines. Case 1 scrolls y1 pixel by pixel unless kpr is set, and wraps back to h - 30 once the
     * text's bottom reaches the top line.
     */
    public void movetext(int n,int inc){
	switch(n){
	case 1:	
		if(!kpr){
			y1+=inc;
			if(state==6){
		if(y1+(len[2]/chr)*fs+10==start+fs+5)
						y1=h-30;
			}
			else{
		if(y1+(len[state-3]/chr)*fs+10==start+fs+5)
							y1=h-30;
			}
		}break;
	case 2:	tdif+=inc;Menu.lnno=tdif;Menu.txend=tdif;
		Menu.mv=true;
		break;
	default: break;
	}
    }                  	
//========================
public void ellipse(Graphics g, int x, int y, int d1, int d2, int startAngle, int arcAngle, int color) {
                g.setColor(color);
                // The bounding box is centred on (x, y). With the 0 to 360 arcs used here, this
                // fills a circle or ellipse d1 wide and d2 high.
                g.fillArc(x - d1/2, y - d2/2, d1, d2, startAngle, arcAngle);
}
//========================
public void mvbg(Graphics g,byte dir,byte spd,int imgno){
        		// Scrolls the background by spd in direction 2, 4, 6 or 8, wraps it by one screen,
        		// and draws a second copy one screen away so no gap shows. Example, direction 2
        		// with spd 2: bgy -2 becomes 0, wraps to -h, and the copies land at -h and 0.
        		// Image 0 is drawn as two full-screen copies; other images are tiled in six rows
        		// of bgh each. Anchor 20 is TOP | LEFT.
        		switch(dir){
				case 2:
					bgx=0;bgy+=spd;
					if(bgy>=0){bgy-=h;}
					if(imgno==0){
						g.drawImage(gmim[imgno],bgx , bgy, 20);
						g.drawImage(gmim[imgno],bgx , bgy+h, 20);

					}
					else{
						for(int i=0;i<=5;i++){
						
                                                    g.drawImage(gmim[imgno],bgx , bgy+i*bgh, 20);
						    g.drawImage(gmim[imgno],bgx , bgy+i*bgh+h, 20);
						}
					}
		                        break;
				case 4:
					bgy=0;bgx+=spd;
					if(bgx>=0){bgx-=w;}
					if(imgno==0){
						g.drawImage(gmim[imgno],bgx , bgy, 20);
						g.drawImage(gmim[imgno],bgx +w, bgy, 20);
					}
					else{
						for(int i=0;i<=5;i++){
							g.drawImage(gmim[imgno],bgx , i*bgh, 20);
						    	g.drawImage(gmim[imgno],bgx +w, i*bgh, 20);
						}
					}
                     			break; 
				case 6:
					bgy=0;bgx-=spd;
					if(bgx<=-w){bgx+=w;}
					if(imgno==0){
						g.drawImage(gmim[imgno],bgx , bgy, 20);
						g.drawImage(gmim[imgno],bgx +w, bgy, 20);
					}
					else{
						for(int i=0;i<=5;i++){
                            g.drawImage(gmim[imgno],bgx , i*bgh, 20);
					    g.drawImage(gmim[imgno],bgx +w, i*bgh, 20);}
					}
                    break; 
				case 8:
					bgx=0;bgy-=spd;
					if(bgy<=-h){bgy+=h;}
					if(imgno==0){
						g.drawImage(gmim[imgno],bgx , bgy, 20);
						g.drawImage(gmim[imgno],bgx , bgy+h, 20);
					}
					else{
						for(int i=0;i<=5;i++){
							g.drawImage(gmim[imgno],bgx , bgy+i*bgh, 20);
							g.drawImage(gmim[imgno],bgx , bgy+h+i*bgh, 20);
						}
					}
		                	break;
				default:
					if(imgno==0){
						g.drawImage(gmim[imgno],bgx,0, 20);
						g.drawImage(gmim[imgno],bgx +w,0, 20);
					}
					else{
						for(int i=0;i<=5;i++){
							g.drawImage(gmim[imgno],bgx , bgy+i*bgh, 20);
							g.drawImage(gmim[imgno],bgx , bgy+h+i*bgh, 20);				
						}
					}
		                        break;					
			}	
    	}
//Draws the arrow image in the given direction
    public void drtrng(DirectGraphics g, int x, int y, int w, int rot){
			// Draws the arrow image tri turned by rot degrees. 0 and 180 use DirectGraphics
			// rotations, 90 a horizontal flip, and 270 the image as stored; w only shifts the
			// position by w/2. Any other rot value draws nothing.
			switch(rot){
			case 0:
			g.drawImage(tri, x-w/2, y, 20, DirectGraphics.ROTATE_90);
		    break;
			case 90: g.drawImage(tri, x,y+w/2, 20, DirectGraphics.FLIP_HORIZONTAL);
			  break;
			case 180: g.drawImage(tri, x,y, 20, DirectGraphics.ROTATE_270);
		      break;
			case 270: g.drawImage(tri, x,y+w/2, 20, 0);
			  break;
			default:
			    break;
			}

		}
//Start of Class Intro extended by FullCanvas
public static class Intro extends FullCanvas{
    private final LakshyaSurvive_N60 midlet;
    public Intro(LakshyaSurvive_N60 midlet){
    this.midlet = midlet;
    }
/**
 * Paints the screen selected by state. State 0 also loads images and finishes set-up, and state 10
 * hands the display to GameCanvas, so painting moves the flow forward as well as showing it.
 */
public void paint(Graphics g){ 
	DirectGraphics graph=DirectUtils.getDirectGraphics(g);
	switch(midlet.state){
		case 0:
			g.setColor(255,0,0);
			g.fillRect(0,0,midlet.w,midlet.h);
			// count rises once per paint. scroll1 repaints on each timer tick, so the loading
			// steps below are spaced by ticks. The bar is count * 5 px wide, which is 100 px at
			// count 20.
			midlet.count++;
			midlet.fire=0;
				g.drawImage(midlet.loading, 0,0, 20);
				g.setColor(0,0,0);
				g.fillRect(38,196, midlet.count * 5 , 8);
				g.setColor(0xffff00);
				g.drawRect(37,195, (20 * 5)+2 , 10-1);
			// Images load in batches at counts 5, 10, 15, 17 and 19, so each batch happens on a
			// single frame and the bar keeps moving between them.
			if(midlet.count==5){
								
				try{
					midlet.introi=Image.createImage("/intro.gif");
					midlet.menui=Image.createImage("/menu.gif");
					midlet.jmpp=Image.createImage("/jumpp.gif");
					midlet.jmph=Image.createImage("/jumps.gif");
					midlet.s1a=Image.createImage("/s1a.gif");
					midlet.p1a=Image.createImage("/p1a.gif");
					midlet.p1b=Image.createImage("/p1b.gif");
					midlet.bullet1=Image.createImage("/bulet1.gif");
					midlet.bullet2=Image.createImage("/bulet2.gif");
					midlet.lvlim=Image.createImage("/levelscreen.png");
					midlet.gover=Image.createImage("/gameover.gif");
					midlet.abscm=Image.createImage("/tent.gif");
					midlet.ppr = Image.createImage("/ppr.png");
        				midlet.phr = Image.createImage("/phr.png");
				}
                    	     	catch(Exception e) {
    	              	  	   	e.printStackTrace();
    	        	  	   	System.out.println("Unable to create loading");
			 	 }
		    }
		    else if(midlet.count==10){
					midlet.crtimg(0,9,g,midlet.gmim,midlet.gmnm);
					// The tile, viewport and trench sizes are read right after loading. mvbg, the
					// viewport clip and trench placement depend on them.
					midlet.bgw=midlet.gmim[1].getWidth();
					midlet.bgh=midlet.gmim[1].getHeight();
					midlet.blkw=midlet.gmim[3].getWidth();
		            		midlet.blkh=midlet.gmim[3].getHeight();
					midlet.trnw=midlet.gmim[4].getWidth();
		            		midlet.trnh=midlet.gmim[4].getHeight();
				}
		    else if(midlet.count==15){
					midlet.crtimg(0,5,g,midlet.blast,midlet.blnm);
				}
		    else if(midlet.count==17){
					midlet.crtimg(0,4,g,midlet.hr,midlet.hrn);
				}
		    else if(midlet.count==19){
					midlet.crtimg(0,7,g,midlet.pr,midlet.prn);
				}
		    // After count 20 the logo replaces the bar. After 40, the game data, text breaks and
		    // sound players are set up, and the title state 1 begins with the intro tune. initpara
		    // must come after the canvas size and gmim are ready, which the earlier counts
		    // provide.
		    if(midlet.count>20){
			g.setColor(255,255,255);
			g.fillRect(0,0, midlet.w, midlet.h);
				g.drawImage(midlet.excel,midlet.w/2,midlet.h/2,3);
                    }
			
		    if(midlet.count>40){midlet.initpara();midlet.inittext();midlet.intsnd();
		    		   midlet.playsnd(0);
						   midlet.state=1;midlet.count=0;midlet.ready=0;

			}
		    break;
		case 1:		
		    	// ready becomes 5 only here, and scroll1 ignores FIRE until then, so presses
		    	// during loading have no effect.
		    	midlet.introcnt++;
                    		g.drawImage(midlet.introi,0,0, 20);
				g.setColor(255,255,255);
				// gc % 3 hides the prompt on every third tick, which makes it blink.
				if(midlet.gc%3 != 0)//For blinking String
                        	g.drawString("PRESS JOYSTICK",midlet.w/2,midlet.h-14,17);
		    	midlet.ready=5;
            		break;
				
		case 2:
			
			g.drawImage(midlet.introi,0,0, 20);
			if(midlet.gc%3 != 0){
				midlet.drtrng(graph,20,midlet.h-12,6,90);
				midlet.drtrng(graph,midlet.w-20,midlet.h-12,6,DirectGraphics.ROTATE_270);
			}
			Menu.drawHmenu(g,midlet.menu,(midlet.w/2),midlet.h-12, midlet.no);
	            break;
        case 3:
                    
		    g.setColor(0,0,0);
			g.fillRect(0,0, midlet.w,midlet.h);
			g.setColor(255,255,255);
			g.drawImage(midlet.lvlim,0,midlet.h,36);		   	
                    	g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
	  	 	// menu[state - 2] reuses the menu labels as page titles: state 3 shows menu[1] and
	  	 	// state 4 shows menu[2].
	  	 	g.drawString(midlet.menu[midlet.state-2],midlet.w/2,midlet.start,17);
	  	 	g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		 	// The value stored in nkpr controls the arrows and scrolling. 1 hides both arrows and
		 	// makes keyPressed block UP and DOWN, 2 hides the up arrow and blocks UP, and 8 hides
		 	// the down arrow and blocks DOWN.
		 	midlet.nkpr = Menu.drawchrtext(g,midlet.Game2play,midlet.texts[0],midlet.w,midlet.h, midlet.start,midlet.endp, midlet.fs, midlet.x1, midlet.y1,midlet.tdif,midlet.lpp);
	  	 	g.setClip(0,0, midlet.w,midlet.h);
			 if (midlet.nkpr != 1){
		    if (midlet.nkpr != 2) {
					midlet.drtrng(graph, (midlet.w / 2), (midlet.start + midlet.fs + 2), 6, 0);
					}
					if (midlet.nkpr != 8) {
					midlet.drtrng(graph, (midlet.w / 2), (midlet.init + midlet.endp + 3), 6, 180);
					} 
				}
	 	
       	    break;		
		
		case 4:
		    g.setColor(0,0,0);
			g.fillRect(0,0, midlet.w,midlet.h);
			g.setColor(255,255,255);
			g.drawImage(midlet.lvlim,0,midlet.h,36);		   	
                    	g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
	  	 	g.drawString(midlet.menu[midlet.state-2],midlet.w/2,midlet.start,17);
	  	 	g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		 	midlet.nkpr = Menu.drawtext(g,midlet.How2play,midlet.texts[1],midlet.w,midlet.h, midlet.start,midlet.endp, midlet.fs, midlet.x1, midlet.y1,midlet.tdif,midlet.lpp);
	  	 	g.setClip(0,0, midlet.w,midlet.h);
		 if (midlet.nkpr != 1) {
			    if (midlet.nkpr != 2) {
				midlet.drtrng(graph, (midlet.w / 2), (midlet.start + midlet.fs + 2), 6, 0);
		}
			    if (midlet.nkpr != 8) {		           
                         	midlet.drtrng(graph, (midlet.w / 2), (midlet.init + midlet.endp + 3), 6, 180);
	
			}
		} 
	    break;
		
		case 5:
			g.setColor(0,0,0);
			g.fillRect(0,0,midlet.w,midlet.h);
			g.setColor(255, 255, 255);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
			g.drawString("TOP SCORE", midlet.w/2, midlet.start, Graphics.HCENTER|Graphics.TOP);
			g.setColor(255,255, 255);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			g.drawString("Players", 10, 25, 20);
			g.drawString("Points",80, 25, 20);
			g.drawString("©Kitefield", (midlet.w / 2),midlet.h-12, (Graphics.HCENTER |  Graphics.TOP ));		
                	g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			// Stops one short of the six slots, so only slots 0 to 4 are listed.
			for(int i=0;i<midlet.scr.length-1;i++)
            		{ 
                		g.drawString((i+1)+" "+midlet.str[i], 12, (i * 14)+ 40, 20);
				g.drawString(" "+midlet.scr[i], 80, (i * 14) +   40, 20);
			}
			
		    break;
		case 6:
			g.setColor(0,0,0);
			g.fillRect(0,0, midlet.w,midlet.h);
			g.setColor(255,255, 255);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
			g.drawString("Hall of Fame", midlet.w/2, midlet.start,    Graphics.HCENTER |  Graphics.TOP);
               g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		midlet.nkpr = Menu.drawtext(g, midlet.HallOfFame, midlet.texts[4], midlet.w, midlet.h, midlet.start, midlet.endp, midlet.fs, midlet.x1, midlet.y1, midlet.tdif, midlet.lpp);
	  	 	g.setClip(0, 0, midlet.w, midlet.h);
		 if (midlet.nkpr != 1) {
			    if (midlet.nkpr != 2) {
				midlet.drtrng(graph, (midlet.w / 2), (midlet.start + midlet.fs + 2), 6, 0);
		}
	
			    if (midlet.nkpr != 8) {
				midlet.drtrng(graph, (midlet.w / 2), (midlet.init + midlet.endp + 3), 6, 180);
			}
		} 
	    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
	    // Labels for the soft keys handled in keyPressed: the left key opens the online ShowScore
	    // form and the right key returns to the main menu.
	    g.drawString("Back",getWidth() - 2,getHeight() - 12,Graphics.TOP|Graphics.RIGHT);
	    g.drawString("Continue",2,getHeight() - 12,Graphics.TOP|Graphics.LEFT);
			break;
		case 7:
			g.setColor(0,0, 0);
			g.fillRect(0,0,midlet.w,midlet.h);
			g.setColor(255, 255, 255);
			g.setColor(0xff0000);
			g.setClip(0,0,midlet.w,midlet.h);
	    		g.setColor(255,255,255);		
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
		    g.drawString("About",midlet.w/2,midlet.start, Graphics.HCENTER|Graphics.TOP);
                		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		    midlet.nkpr = Menu.drawtext(g,midlet.about, midlet.texts[5],midlet.w,midlet.h, midlet.start,midlet.endp, midlet.fs, midlet.x1,midlet.y1,midlet.tdif,midlet.lpp+2);
		    g.setClip(0,0, midlet.w,midlet.h);
		    if (midlet.nkpr != 1) {
			    if (midlet.nkpr != 2){
		       		midlet.drtrng(graph, (midlet.w / 2), (midlet.start + midlet.fs + 2), 6, 0);
			}
			    if (midlet.nkpr != 8) {
				midlet.drtrng(graph, (midlet.w / 2), (midlet.init + midlet.endp + 3), 6, 180);
			}
		} 
	        
                    break;
                case 8:
                        midlet.destroyApp(false);
                        midlet.notifyDestroyed();
                        break;

                case 9:
                    g.setClip(0,0, midlet.w,midlet.h);
                    g.drawImage(midlet.introi,0,0, 20);
                    if(midlet.gc%3 != 0){
			midlet.drtrng(graph,20,midlet.h-12,6,90);
			midlet.drtrng(graph,midlet.w-20,midlet.h-12,6,DirectGraphics.ROTATE_270);
		    }
				Menu.drawHmenu(g,midlet.Exmenu,(midlet.w/2),midlet.h-12, midlet.no);
	    break;
		// Switches to the game. gamePaint is reset so GameCanvas.scroll does not treat the canvas
		// as hidden before its first two paints.
		case 10: midlet.gamePaint=0;
		if (midlet.gameend == 1)
		{midlet.gameend = 0;}
			midlet.display.setCurrent(midlet.gameCanvas);
		    break;
		    
		case 11:
			// highscorecheck limits the game-over tune to the first paint of this state, and
			// initpara sets it again.
			if (midlet.highscorecheck) {		    
			    midlet.playsnd(5);
			    midlet.highscorecheck = false;
			}
		    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		    g.setColor(0,0,0);
		    g.fillRect(0,0, midlet.w,midlet.h);
		    g.setColor(255, 255, 255);
			// gwin picks the win picture. Otherwise tod picks the message: 2 after five bullet
			// hits, 3 for a grenade, 4 for a shell and 5 for a mine.
			if (midlet.gwin==true)
			{
				g.drawImage(midlet.gover, 0, 0, 20);
		        g.setColor(0x000000);
				g.fillRect(0,midlet.h-30, midlet.w, 30);
		        g.setColor(0xffffff);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
				g.drawString("You're a Hero!", midlet.w/2, midlet.h-29,17);
				g.drawString("You've met your Lakshya!", midlet.w/2, midlet.h-14,17);
			}
			else
	    		{
				   // Levels 1 and 3 redraw their centred viewport over black; level 2 fills the
				   // whole screen with the minefield tile.
				   if(midlet.level!=2){
				   g.setColor(0,0, 0);
				   g.fillRect(0,0,midlet.w,midlet.h);
				   g.setClip(midlet.w/2 - midlet.blkw/2, midlet.h/2 - midlet.blkh / 2, midlet.blkw, midlet.blkh);
				   for(int i=0;i<=5;i++){
			                g.drawImage(midlet.gmim[1],0 , 0 + i*midlet.bgh, 20);
				   }
				   g.setClip(0,0, midlet.w,midlet.h);
				   g.drawImage(midlet.gmim[3],midlet.w / 2, midlet.h / 2,3);}
			   	   else if(midlet.level==2){
				   g.setClip(0,0,midlet.w,midlet.h);
				   for(int i=0;i<=5;i++){
			                g.drawImage(midlet.gmim[1],0 , 0 + i*midlet.bgh, 20);
				   }
			   	   } 
				   g.setColor(0,0, 0);
				   g.fillRect(0,midlet.h-43, midlet.w, 43);
				   g.setColor(0xffffff);
				   g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
				   if(midlet.tod==2){
					g.drawString("Wounded by  ", midlet.w/2, midlet.h-44,17);	
					g.drawString("enemy bullets,", midlet.w/2, midlet.h-29,17);	
					g.drawString("you're captured!", midlet.w/2,midlet.h-14,17);
			           }
			           else if(midlet.tod==3){
					g.drawString("KABOOM!  ", midlet.w/2, midlet.h-44,17);	
					g.drawString("Shergill & Romilla are", midlet.w/2, midlet.h-29,17);	
					g.drawString("wounded & captured!", midlet.w/2,midlet.h-14,17);
        			   }
        			   else if(midlet.tod==4){
					g.drawString("Shell Shock slows You", midlet.w/2, midlet.h-29,17);	
					g.drawString("down. You're captured!", midlet.w/2,midlet.h-14,17);
        			   }
        			   else if(midlet.tod==5){
					g.drawString("Mine field Activated.", midlet.w/2, midlet.h-44,17);	
					g.drawString("U're wounded ", midlet.w/2, midlet.h-29,17);	
					g.drawString("& captured!", midlet.w/2,midlet.h-14,17);
        			   }
		     }
		    break;
		case 12:
		    g.setColor(0,0, 0);
		    g.fillRect(0,0,midlet.w,midlet.h);
		    g.setColor(255,255,255);		
		    // Briefing for the first mission. FIRE here goes on, through scroll1, to state 13.
		    g.drawString("MISSION SUMMARY ",midlet.w / 2,5,17);
			g.drawImage(midlet.lvlim,0,midlet.h,36);
			midlet.nkpr = Menu.drawchrtext(g,midlet.Leveltext,midlet.lvltxt[0],midlet.w,midlet.h, midlet.start,midlet.endp, midlet.fs, midlet.x1, midlet.y1,midlet.tdif,midlet.lpp);
	    g.setClip(0,0, midlet.w,midlet.h);
		 if (midlet.nkpr != 1) {
			    if (midlet.nkpr != 2) {
		       			midlet.drtrng(graph, (midlet.w / 2), (midlet.start + midlet.fs + 2), 6, 0);
			}
			    if (midlet.nkpr != 8){
				midlet.drtrng(graph, (midlet.w / 2), (midlet.init + midlet.endp + 3), 6, 180);
			}
		} 
		break;
		case 13:
			g.setColor(0,0, 0);
			g.fillRect(0,0,midlet.w,midlet.h);
			g.setColor(255,255,255);
			g.drawImage(midlet.introi,0,0, 20);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
            		midlet.fire=0;
            		// count rises on every third tick and the red bar grows 5 px per step. Past 19
            		// this sets fire, so on the next tick scroll1 sees count >= 20 and starts the
            		// game in state 10. Starting from 0, that takes about 60 ticks.
            		if (midlet.gc%3==0){midlet.count++;}
            		if(midlet.count>19){
				midlet.fire=1;
				midlet.shpp = true;Menu.sts = true;Menu.inittext();
				midlet.crpp=true;}
		    g.setColor(255,0,0);
		    g.fillRect(38,196, midlet.count * 5, 8);
		    g.setColor(0xffff00);
		    g.drawRect(37,195, (20 * 5)+2, 10-1);
		    break;
		case 14:
			g.setColor(0,0,0);
			g.fillRect(0,0, midlet.w,midlet.h);
			g.setColor(255,255,255);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));    
			g.drawString("Wanna compete with ", midlet.w/2, 40,17);
			g.drawString("other gamers? Submit ", midlet.w/2, 55,17);
			g.drawString("your score now...", midlet.w/2, 70,17);
			g.drawString("This functionality is", midlet.w/2, 95, 17);
			g.drawString("available  only with", midlet.w/2, 110, 17);
			g.drawString("compatible handsets &",midlet.w/2,125,17);
			g.drawString("operator networks.",midlet.w/2,140,17);
			g.setColor(0xffff00);
			g.drawString("Yes", 5, midlet.h-10, 20);
			g.drawString("No",midlet.w-15, midlet.h-10, 20);
			break;
		case 18:
			g.setColor(0,0,0);
			g.fillRect(0,0, midlet.w,midlet.h);
			g.setColor(255,255,255);
			g.drawString("The Cast",midlet.w/2,15,17);
			g.drawString("Directed by:",midlet.w/2,135,17);
			g.drawString("Produced by:",midlet.w/2,175,17);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));			
			g.drawString("Amitabh Bachchan",midlet.w/2,45,17);
			g.drawString("Hrithik Roshan",midlet.w/2,60,17);
			g.drawString("Preity Zinta",midlet.w/2,75,17);
			g.drawString("Om Puri",midlet.w/2,90,17);
			g.drawString("Sharad Kapoor",midlet.w/2,105,17);
			g.drawString("Farhan Akhtar",midlet.w/2,155,17);
			g.drawString("Ritesh Sidhwani",midlet.w/2,195,17);
			break;
		default: break;
		}
}
	/**
	 * Maps keys onto the menu and text-page fields. The soft keys switch displays at once; the
	 * other keys only change fields, which scroll1 acts on at the next tick.
	 */
	public void keyPressed(int keyCode) {
                switch(getGameAction(keyCode)) {
                    case Canvas.UP:
                        // UP and DOWN page the text screens in states 3 to 12, unless nkpr shows
                        // the view is already at that end.
                        if(midlet.state>2 &&midlet.state<13){
                            if (midlet.nkpr != 1 && midlet.nkpr != 2 )
                            {
                                midlet.movetext(2, (-midlet.lpp));
                            }
                        }

				
                      break;
			
	            case Canvas.LEFT:
                      Menu.prc=0;
		       // The cursor wraps. In state 2, LEFT from 1 gives 0 and then 9, the Exit entry; any
		       // other state wraps over the three Exmenu entries.
		       if(midlet.state==2){
		       midlet.no--;
		       if( midlet.no<=0){
                                      midlet.no=(byte)midlet.menu.length;
				      }
				}
                        else{
		       midlet.no--;
		       if( midlet.no<=0){
				      		midlet.no=(byte)midlet.Exmenu.length;}
			}
                      break;
                      case Canvas.RIGHT:  
                       Menu.prc=0;
	     // RIGHT wraps past the last entry back to 1, and only in states 2 and 9.
	     if(midlet.state==2){
		 midlet.no++;
		 if( midlet.no>midlet.menu.length){
					 midlet.no=1;
					 }
					}
				else if(midlet.state==9){
		 midlet.no++;
		 if( midlet.no>midlet.Exmenu.length){
			 midlet.no=1;}}
                    break;
        	    case Canvas.DOWN:
                     if(midlet.state>2 &&midlet.state<13){
                            if (midlet.nkpr != 1 && midlet.nkpr != 8)
                            {
                                midlet.movetext(2, (midlet.lpp));

                            }
                        }
                        break;
		    case Canvas.FIRE:
                	// Only records the press. scroll1 consumes fire on the next tick, and only
                	// when ready is 5.
                	if(midlet.fire==0){midlet.fire=1;}
                        break;
		   // -6 and -7 are the left and right soft keys. Keys 1 and 3 repeat their actions.
		   default:if (keyCode == -6) //key press
			        {
				    // Hall of Fame: opens the online score form with cnt 1 so its scroll starts
				    // the countdown. It also moves to state 16 so FieldMover ticks that form
				    // instead of Intro.
				    if(midlet.state==6){
					midlet.shwScr = new ShowScore(midlet);midlet.shwScr.cnt = 1;
					    midlet.display.setCurrent(midlet.shwScr);
					    midlet.state = 16;
                            }
				    // Yes to the submit question: yes is set, so after saving Entername passes the
				    // score to SubmitPoints.
				    if(midlet.state==14){
					    midlet.nameForm=new Entername(midlet);
					    midlet.display.setCurrent(midlet.nameForm);
					    midlet.yes = true;
                            }
			    else if(midlet.fire==0){midlet.fire=1;}}                           
                            else if (keyCode == -7)
			        {
                                if(midlet.state==6){midlet.state=2;midlet.fire=0;}
			           else if(midlet.state==14){
					// No to the submit question: the score goes into slot 5, and the name form
					// opens only if it beats one of the top five. Otherwise the score is dropped
					// and the main menu returns.
					midlet.yes = false;
					midlet.scr[5]=midlet.score;
					if (midlet.score > midlet.scr[0] || midlet.score > midlet.scr[1] ||
                                     midlet.score > midlet.scr[2] || midlet.score > midlet.scr[3] ||
                                     midlet.score > midlet.scr[4])
                                   {

                                      midlet.nameForm=new Entername(midlet);
                                      midlet.display.setCurrent(midlet.nameForm);
                                    }
					else
					{
                                            midlet.state = 2;
                                            midlet.display.setCurrent(midlet.intro);
                                        }
                               }
                         }   
			      
                             else if (keyCode == Canvas.KEY_NUM0)
			        {
                                    // NUM0 toggles kpr, which freezes the pixel scroll in movetext
                                    // case 1.
                                    if(!midlet.kpr)
				    {
                                        midlet.kpr = true;
                        	
                                    }	
				    else
				    {
                                        midlet.kpr = false;
                                    }
                                    
                                }
			 else if (keyCode == Canvas.KEY_NUM1)
			        {
				    if(midlet.state==6){
					midlet.shwScr = new ShowScore(midlet);midlet.shwScr.cnt = 1;
					midlet.display.setCurrent(midlet.shwScr);
					midlet.state = 16;
                            }
				    if(midlet.state==14){
					    midlet.nameForm=new Entername(midlet);
					    midlet.display.setCurrent(midlet.nameForm);
					    midlet.yes = true;
                            }
			    else if(midlet.fire==0){midlet.fire=1;}}                           
                            else if (keyCode == Canvas.KEY_NUM3)
			        {
                                if(midlet.state==6){midlet.state=2;midlet.fire=0;}
			           else if(midlet.state==14){
					midlet.yes = false;
					midlet.scr[5]=midlet.score;
					if (midlet.score > midlet.scr[0] || midlet.score > midlet.scr[1] ||
                                     midlet.score > midlet.scr[2] || midlet.score > midlet.scr[3] ||
                                     midlet.score > midlet.scr[4])
                                   {

                                      midlet.nameForm=new Entername(midlet);
                                      midlet.display.setCurrent(midlet.nameForm);
                                   }
					else
					{
						midlet.state = 2;
	                                        midlet.display.setCurrent(midlet.intro);
                                        }
                              }
			}
	          break;
	} 
	}
            public void keyReleased(int keyCode){
                switch (getGameAction(keyCode)){
                    case Canvas.FIRE:
                        if (!midlet.checkPause){
								
                        }
                        break;

                    case Canvas.LEFT:
                        if (!midlet.checkPause){
                        }
                        break;

                    case Canvas.RIGHT:
                        if (!midlet.checkPause){

                        }
                        break;
                    case Canvas.DOWN:
                        if (!midlet.checkPause){
                        }
                        break;
		    case Canvas.UP:
                        if (!midlet.checkPause){
                        }
                        break;

                }
            }

 /**
  * Intro's tick, called by FieldMover in every state except 10, 15 and 16. It wraps gc, turns a
  * pending FIRE into a state change, updates two menu labels and repaints.
  */
 public void scroll1(){
	  		
	    midlet.gc++;
	    if(midlet.gc>1000){midlet.gc=0;}
	  	// Both conditions are needed: fire is set by key presses and by state 13, and ready stays
	  	// 0 until the title screen has been painted.
	  	if(midlet.fire==1&&midlet.ready==5){
		switch(midlet.state){
			case 1:
				midlet.state=2;
				midlet.fire=0;
				break;

			case 2:
				midlet.kpr=false;
				midlet.tdif=0;
				midlet.nkpr=0;
				midlet.frmarr(midlet.lvltxt[0],midlet.Leveltext,midlet.chr);
				Menu.inittext();
				switch(midlet.no){
					case 1:
						    		// Start resumes a game that is running and not ended.
						    		// Otherwise initpara resets everything and the first briefing
						    		// shows in state 12.
						    		if((midlet.gameend != 1) && (midlet.game==1)){
                                    midlet.state=10;midlet.fire=0;midlet.no=1;}
                                		else{midlet.state=12;midlet.fire=0;midlet.no=1;midlet.initpara();}
		                		midlet.y1=midlet.init;midlet.inc = 1;midlet.cntri=1;midlet.cntrj=1;
						break;
					case 2:midlet.state=3;midlet.fire=0;midlet.y1=midlet.init;midlet.inc = 1;midlet.cntri=1;midlet.cntrj=1;
						break;
					case 3:midlet.state=4;midlet.fire=0;midlet.y1=midlet.init;midlet.inc = 1;midlet.cntri=1;midlet.cntrj=1;
						break;
					case 4:midlet.state=18;midlet.fire=0;midlet.y1=midlet.init;midlet.inc = 1;midlet.cntri=1;midlet.cntrj=1;
						break;
					// Sound toggles in place without leaving the menu; the label is updated below.
					case 5: if(midlet.sound==0){midlet.sound=1;midlet.fire=0;}
						else if(midlet.sound==1){midlet.sound=0;midlet.fire=0;}break;
					case 6:midlet.state=5;midlet.fire=0;midlet.y1=midlet.init;midlet.inc = 1;midlet.cntri=1;midlet.cntrj=1;
						break;
					case 7: midlet.state=6;midlet.fire=0;midlet.y1=midlet.init;midlet.inc = 1;midlet.cntri=1;midlet.cntrj=1;
                    break;
                    case 8:
                        midlet.state=7;midlet.fire=0;midlet.y1=midlet.init;midlet.inc = 1;midlet.cntri=1;midlet.cntrj=1;
                        break;
                    case 9: midlet.state=8;
                            midlet.destroyApp(false);
                            midlet.notifyDestroyed();
                        break;
                    
                        default:break;
                    
					}break;
				// In-game menu: 1 resumes, 2 resets through initpara and shows the first briefing,
				// and 3 goes to the main menu with the game still resumable.
				case 9:
					midlet.frmarr(midlet.lvltxt[0],midlet.Leveltext,midlet.chr);
					switch(midlet.no){
                        case 1:
							    		midlet.state=10;midlet.fire=0;midlet.no=1; midlet.game = 1;
                                         midlet.gameend = 0;
							break;
					case 2:
							    		midlet.state=12;midlet.fire=0; midlet.game=0; midlet.gameend = 1;midlet.initpara();
							break;
					case 3:
							    		midlet.state=2;midlet.fire=0;midlet.no=1;midlet.game=1; midlet.gameend = 0;
							break;
						
						default:break;
                    }break;

				// After the game-over screen, FIRE leads to the submit question.
				case 11:midlet.state=14;midlet.fire=0;midlet.y1=midlet.init;midlet.inc = 1;midlet.cntri=1;midlet.cntrj=1;break;
				case 12:midlet.state=13;midlet.fire=0;midlet.no=1;break;
				// Ignored until the bar in state 13 has filled to count 20; count is then reset
				// for later use.
				case 13:
					if(midlet.count>=20){
						midlet.state=10;midlet.fire=0;midlet.no=1;
						midlet.count=0;
					}
					break;
				// In every other state, including the text pages, the cast page and the submit
				// question, FIRE returns to the main menu.
				default:midlet.state=2;midlet.fire=0;midlet.y1=midlet.init;midlet.inc = 1;midlet.cntri=1;midlet.cntrj=1;break;
		}
	}
	// The sound entry and the first menu entry are relabelled from sound, game and gameend on
	// every tick.
	if(midlet.sound == 0){midlet.menu[4]="Sound (on)";} else{midlet.menu[4]="Sound (off)";}
        if(midlet.gameend == 1){midlet.menu[0] = "Play again";} else {if(midlet.game==1){midlet.menu[0] = "Continue2play";} else{midlet.menu[0] = "Start2play";} }
	  repaint();	
    }

    }  

//Game screen
public static class GameCanvas extends FullCanvas
{
	private final LakshyaSurvive_N60 midlet;
    /**
     * Copies this canvas's size into w and h, which the layout of both canvases uses, and sets the
     * game-over tune to play.
     */
    public GameCanvas(LakshyaSurvive_N60 midlet){
    	this.midlet = midlet;
    	midlet.highscorecheck = true;
    	midlet.highscoretext=false;
            midlet.w = this.getWidth();
            midlet.h = this.getHeight();
     }
    /**
     * Draws one frame and advances the game in the same pass, with no separate update step. lch
     * shows the briefing between levels; otherwise level 2 draws the minefield and levels 1 and 3
     * the viewport, or the camera view when cmr is 1. The frame ends with trench respawn and the
     * HUD.
     */
    public void paint(Graphics g){ 
        if (!midlet.checkPause){
            midlet.game = 1;
	    	DirectGraphics graph=DirectUtils.getDirectGraphics(g);
            // The cap at 2 records that the canvas has been painted, which scroll needs before it
            // may pause.
            midlet.gamePaint++;
            if (midlet.gamePaint>=2) {midlet.gamePaint=2;}
            // jpc counts LEFT or RIGHT presses for the dive. It is reset on every fifth tick while
            // standing still, so the second press must follow quickly.
            if(midlet.gc%5==0&&midlet.dir==0){midlet.jpc=0;}
		// While lch is set, the briefing is painted and the level's start values are applied again
		// on every frame. FIRE clears lch and play begins.
		if(midlet.lch){
			switch(midlet.level){
                            case 1:g.setColor(0,0,0);
                                   g.fillRect(0,0, midlet.w,midlet.h);
				   g.drawImage(midlet.lvlim,0,0,20);
				   midlet.initLevel13();
				break;
			    case 2:g.setColor(0,0,0);
                                   g.fillRect(0,0, midlet.w,midlet.h);
				   g.setColor(255,255,255);
				   g.drawImage(midlet.lvlim,0,midlet.h,36);
				   g.drawString("MISSION SUMMARY ",midlet.w / 2,5,17);
                    midlet.nkpr = Menu.drawchrtext(g,midlet.Leveltext,midlet.lvltxt[1],midlet.w,midlet.h, midlet.start,midlet.endp, midlet.fs, midlet.x1, midlet.y1,midlet.tdif,midlet.lpp);
				   // initLevel2 runs on every frame of the briefing, so the walker and the bonus
				   // stay reset until FIRE ends it.
				   midlet.initLevel2();
				   g.setClip(0,0, midlet.w,midlet.h);
				   if (midlet.nkpr != 1) {
		   				if (midlet.nkpr != 2) {
					    		midlet.drtrng(graph, (midlet.w / 2), (midlet.start + midlet.fs + 2), 6, 0);
				    			}
				    		if (midlet.nkpr != 8){
							midlet.drtrng(graph, (midlet.w / 2), (midlet.init + midlet.endp + 3), 6, 180);
					     		}
						}
		   		break;
				case 3:g.setColor(0,0,0);
                                   g.fillRect(0,0, midlet.w,midlet.h);
				   g.drawImage(midlet.lvlim,0,midlet.h,36);
				   g.drawString("MISSION SUMMARY ",midlet.w / 2,5,17);
                    midlet.nkpr = Menu.drawchrtext(g,midlet.Leveltext,midlet.lvltxt[2],midlet.w,midlet.h, midlet.start,midlet.endp, midlet.fs, midlet.x1, midlet.y1,midlet.tdif,midlet.lpp);
				   g.setClip(0,0, midlet.w,midlet.h);
				   if (midlet.nkpr != 1) {
					    if (midlet.nkpr != 2) {
				    			midlet.drtrng(graph, (midlet.w / 2), (midlet.start + midlet.fs + 2), 6, 0);
							}	
				    		if (midlet.nkpr != 8){
							midlet.drtrng(graph, (midlet.w / 2), (midlet.init + midlet.endp + 3), 6, 180);
					     		}
						}
				   midlet.initLevel13();
				   // initLevel13 sets TENC and enc to 12, but level 3 needs 20 kills, so these lines
				   // must follow that call.
				   midlet.TENC = 20;
				   midlet.enc = 20;
		   		break;
			}	
		}
		else if(midlet.level==2){
			// The bonus lscr falls by one per frame and stops at 0. Example: finishing 300 frames
			// after it started at 1000 adds 700 to score.
			midlet.lscr--;
			if (midlet.lscr <= 0) {midlet.lscr=0;}
			// On the second crossing the mine colours stay hidden unless a view is active. Each
			// view lasts 30 ticks, then vc grows; NUM0 allows a view only while vc < 5, so there
			// are five views in total.
			if(!midlet.hrf){
				if(!midlet.shmn){midlet.mvbg(g,(byte)0,midlet.spd,1);}
				else{
					midlet.shmc++;if(midlet.shmc>=30){midlet.shmc=0;midlet.shmn=false;midlet.vc++;}
					midlet.mvbg(g,(byte)0,midlet.spd,2);
					// During the first view vc is still 0, so 4 VIEWS LEFT shows; during the fifth
					// it reads 0 VIEWS LEFT.
					if(midlet.vc<5){g.drawString((4 - midlet.vc)+" VIEWS LEFT",midlet.w / 2,2,17);}
					else{g.drawString("NO VIEWS LEFT",midlet.w / 2,2,17);}
				}
			}	
		else{midlet.mvbg(g,(byte)0,midlet.spd,1);}
		// There are eight facings, 0 to 7, turned by LEFT and RIGHT; this wraps them.
		if (midlet.hrc > 7) { midlet.hrc = 0; }
		else if (midlet.hrc < 0) { midlet.hrc = 7; }
		// bmm 2 is the final explosion, and the grid is not drawn during it.
		if(midlet.bmm!=2){midlet.drawGrid(g,midlet.MAXR+1,midlet.MAXC+1,8,14,20);
			if(midlet.shmn){
				for (int i = 0; i <= midlet.MAXR; i++) {
					for (int j = 0; j <= midlet.MAXC; j++) {
						if (midlet.mnf[i][j] == 1) {
                                                        
                                                    // Row 0 is the bottom row: cell (i, j) is centred at
                                                    // x = strtx + 20 * j and y = strty - 20 * i.
                                                    midlet.ellipse(g,midlet.strtx + j * 20,midlet.strty - i * 20, 10, 10, 0, 360,0xC80F01);
						} else if (midlet.mnf[i][j] == 0) {
							midlet.ellipse(g,midlet.strtx + j * 20,midlet.strty - i * 20, 10, 10, 0, 360,0x5BB800);
						} else if (midlet.mnf[i][j] == -1) {
							midlet.ellipse(g,midlet.strtx + j * 20,midlet.strty - i * 20, 10, 10, 0, 360,0x000000);
						}
					}
				}	
			}
		}
			g.setColor(0,0,0);
			g.drawString(" lscr "+midlet.lscr+" scr "+midlet.score,10,midlet.h-12,20);			
			// Destination marker at DR, DC, placed with the same cell formula.
			g.drawImage(midlet.abscm,midlet.strtx + midlet.DC * 20,midlet.strty-midlet.DR*20,3);
	 		if(midlet.shpp==true){
                                // crpp asks for one reflow of the popup text at width 22. After
                                // that Menu.shwpup draws it each frame, and its return value
                                // decides whether it stays.
                                if(midlet.crpp==true){
					if(midlet.hrf){midlet.hstr="I have to de-activate the red mines and form a safe path for Romilla.";
					midlet.frmarr(midlet.hstr,midlet.hpopups,22);
					midlet.crpp=false;}
					else{midlet.pstr="Now it’s my turn to cross the minefield.";midlet.frmarr(midlet.pstr,midlet.ppopups,22);midlet.crpp=false;}
				}
				else{if(midlet.hrf){
					    midlet.shpp = Menu.shwpup(g, 0, 0, midlet.w, midlet.phr.getHeight(), midlet.hstr, false,midlet.hpopups,midlet.phr);
					}
				    else{
				        midlet.shpp = Menu.shwpup(g, 0, 0, midlet.w, midlet.ppr.getHeight(), midlet.pstr, false,midlet.ppopups,midlet.ppr);
				    }
				}
			}
			// Facings 5 to 7 reuse sprites 3 to 1, mirrored: hrc 6 draws hr[2] flipped. The pr set
			// has eight frames and is indexed directly.
			if(midlet.dir==2){
				if (midlet.hrc == 0 || midlet.hrc == 4)
				{
					if(midlet.hrf){g.drawImage(midlet.hr[midlet.hrc], midlet.hrx, midlet.hry,33);}
					else{g.drawImage(midlet.pr[midlet.hrc], midlet.hrx,  midlet.hry,33);}}
				else
				{
                                    if(midlet.hrf){
					if (midlet.hrc <= 4)                                    
					g.drawImage(midlet.hr[midlet.hrc], midlet.hrx, midlet.hry,33);
					else
					graph.drawImage(midlet.hr[8 - midlet.hrc], midlet.hrx, midlet.hry,33, DirectGraphics.FLIP_HORIZONTAL);
                                        }
                                   else{g.drawImage(midlet.pr[midlet.hrc], midlet.hrx,  midlet.hry,33);}
				}}
                   else if(midlet.dir!=2){
                        if(midlet.hrf){
			        if (midlet.hrc <= 4)    
					g.drawImage(midlet.hr[midlet.hrc],midlet.hrx,midlet.hry,33);
				else
				graph.drawImage(midlet.hr[8 - midlet.hrc],midlet.hrx,midlet.hry,33,DirectGraphics.FLIP_HORIZONTAL);
					}
			else{g.drawImage(midlet.pr[midlet.hrc],midlet.hrx,midlet.hry,33);}
			midlet.post[3]=0;
			midlet.cntr[3]=0;
		}
		// Reaching the destination: the first arrival hands over to the second walker, who starts
		// again at SR, SC. The second arrival ends the level, adds the remaining bonus, loads the
		// next briefing and sets lch.
		if (midlet.ROW == midlet.DR && midlet.COL == midlet.DC) {
			if(!midlet.hrf){
				midlet.lch = true;
				midlet.score = midlet.score+midlet.lscr;
				midlet.level++;
				midlet.frmarr(midlet.lvltxt[midlet.level-1],midlet.Leveltext,midlet.chr);
				Menu.inittext();
			}	
			else if(midlet.hrf){midlet.hrf=false;}
			// Mine colours are turned off for the second crossing; only views from NUM0 show them.
			midlet.shmn = false;
			midlet.ROW = midlet.SR;midlet.COL = midlet.SC;
			midlet.strtx = 18;midlet.strty = midlet.h-24;
			midlet.hry=midlet.strty-midlet.SR * 20;
			midlet.hrx=midlet.strtx+midlet.SC * 20;
			midlet.act=0;midlet.shpp=true;midlet.crpp=true;
			Menu.inittext();
		}
		// act follows the cell under the walker: 2 on a red cell, 1 on a green one and 0 on a
		// cleared one.
		if((midlet.mnf[midlet.ROW][midlet.COL]==1)&&midlet.act!=2){midlet.act=2;}
		else if((midlet.mnf[midlet.ROW][midlet.COL]==0)&&midlet.act!=1){midlet.act=1;}
		else if((midlet.mnf[midlet.ROW][midlet.COL]==-1)&&midlet.act!=0){midlet.act=0;}
		// Standing on a green cell starts the mine blast at blx, bly. When its six frames finish,
		// bmm 2 fills the screen with blasts and then ends the game with tod 5.
		if((midlet.act==1)&&midlet.bmm==0){midlet.bmm=1;}
		if(midlet.bmm==1){
			midlet.imgcnt(6,1,0);
			g.drawImage(midlet.gmim[7], midlet.blx, midlet.bly, 3);
			g.drawImage(midlet.blast[midlet.post[0]], midlet.blx, midlet.bly, 3);
			if(midlet.post[0]==5){midlet.bmm=2;midlet.playsnd(4);midlet.post[0]=0;midlet.cntr[0]=0;}
		}
		if(midlet.bmm==2){
			midlet.shc++;
				midlet.imgcnt(6,1,0);
				g.drawImage(midlet.blast[midlet.post[0]], midlet.w/2, midlet.h/2, 3);
				g.drawImage(midlet.blast[midlet.post[0]], midlet.w/2, midlet.h/2 - 10, 3);
				g.drawImage(midlet.blast[midlet.post[0]], midlet.w/2-10, midlet.h/2 + 10, 3);
				g.drawImage(midlet.blast[midlet.post[0]], midlet.w/2+10, midlet.h/2 + 10, 3);
				g.drawImage(midlet.blast[midlet.post[0]], midlet.w-30, 30, 3);
				g.drawImage(midlet.blast[midlet.post[0]], midlet.w-30, 60, 3);
				g.drawImage(midlet.blast[midlet.post[0]], midlet.w-60, 30, 3);
				g.drawImage(midlet.blast[midlet.post[0]], 30, 30, 3);
				g.drawImage(midlet.blast[midlet.post[0]], 30, 60, 3);
				g.drawImage(midlet.blast[midlet.post[0]], 60, 30, 3);
				g.drawImage(midlet.blast[midlet.post[0]], midlet.w-30, midlet.h-30, 3);
				g.drawImage(midlet.blast[midlet.post[0]], midlet.w-30, midlet.h-60, 3);
				g.drawImage(midlet.blast[midlet.post[0]], midlet.w-60, midlet.h-30, 3);
				g.drawImage(midlet.blast[midlet.post[0]], 30, midlet.h-30, 3);
				g.drawImage(midlet.blast[midlet.post[0]], 30, midlet.h-60, 3);
				g.drawImage(midlet.blast[midlet.post[0]], 60, midlet.h-30, 3);
				g.drawImage(midlet.blast[midlet.post[0]], midlet.w/2, 50, 3);
				g.drawImage(midlet.blast[midlet.post[0]],  midlet.w/2 - 20, 70, 3);
				g.drawImage(midlet.blast[midlet.post[0]], midlet.w/2 + 20, 60, 3);
				g.drawImage(midlet.blast[midlet.post[0]],  midlet.w/2, midlet.h - 70, 3);
				g.drawImage(midlet.blast[midlet.post[0]],  midlet.w/2 - 20, midlet.h - 70, 3);
				g.drawImage(midlet.blast[midlet.post[0]], midlet.w/2 + 20, midlet.h - 70, 3);
				g.drawImage(midlet.blast[midlet.post[0]], 50, midlet.h/2, 3);
				g.drawImage(midlet.blast[midlet.post[0]], 50, midlet.h/2 - 20, 3);
				g.drawImage(midlet.blast[midlet.post[0]], 50, midlet.h/2 + 20, 3);
				g.drawImage(midlet.blast[midlet.post[0]], midlet.w - 50, midlet.h / 2, 3);
				g.drawImage(midlet.blast[midlet.post[0]], midlet.w - 50, midlet.h / 2 - 20, 3);
				g.drawImage(midlet.blast[midlet.post[0]], midlet.w - 50, midlet.h / 2 + 20, 3);
			if(midlet.post[0]==5){midlet.shc=0;midlet.bmm=0;midlet.post[0]=0;midlet.cntr[0]=0;
			midlet.tod=5;midlet.gwin=false;midlet.End();
			}
			}
			g.setColor(0,0,0);
                    }
                   else{   
				// Levels 1 and 3. When cmr is not 1, the player sees only the clipped viewport;
				// cmr 1 is the camera view further down.
				if(midlet.cmr!=1){
					// While the enemy is firing, the screen flashes red on every twelfth tick.
					if(midlet.enfr==1&&midlet.gc%12==0){g.setColor(255,0,0);}
                                        else{g.setColor(0,0,0);}		
					g.fillRect(0, 0, midlet.w,midlet.h);g.setClip(midlet.w/2 - midlet.blkw/2, midlet.h/2 - midlet.blkh / 2, midlet.blkw, midlet.blkh);
					// Moving forward (dir 2) scrolls the tile and carries the trench down with it
					// at the same speed.
					if (midlet.dir==2){
						if(midlet.trnf==1){midlet.trny1+=midlet.spd;}
						midlet.mvbg(g,midlet.dir,midlet.spd,1);
					}
		       			else{midlet.mvbg(g,(byte)0,midlet.spd,1);
				        }
					g.setClip(0,0, midlet.w,midlet.h);
					if(midlet.shpp==true){
						if(midlet.crpp==true){
							if(midlet.level==1){
								midlet.hstr="I have to destroy enemy trenches and protect Romilla from grenades.";
							}
							else if(midlet.level==3){
                                            			midlet.hstr="I have to destroy enemy posts and watch out for the shells being fired at us.";
							}
							// Level 1 and 3 popups are reflowed at width 20.
							midlet.frmarr(midlet.hstr, midlet.hpopups, 20);midlet.crpp=false;
						}
						else{
							midlet.shpp = Menu.shwpup(g, 0,0, midlet.w, midlet.phr.getHeight(), midlet.hstr, false,midlet.hpopups,midlet.phr);
						}
					}
					g.setClip(midlet.w/2 - midlet.blkw/2, midlet.h/2 - midlet.blkh / 2, midlet.blkw, midlet.blkh);
					// Grenades. On level 3 one needs several conditions, including a random draw
					// and at least 10 of 20 kills. On other levels one starts while the trench is
					// within 10 px of the top and enc is at most 10, that is after 2 of 12 kills.
					if(midlet.bmm==0&&midlet.unsran(0,10)%5==0&&midlet.shy>=midlet.h/2+10&&midlet.level==3&&midlet.shm!=1&&midlet.trny1<=midlet.h/2 - midlet.blkh / 2-10&&midlet.enc<=10){midlet.bmm=1;}
					else if(midlet.bmm==0&&midlet.trny1<=10&&midlet.level!=3&&midlet.enc<=10){midlet.bmm=1;}
					// The grenade falls 2 px per frame to the screen centre, flipping its image on
					// alternate ticks.
					if(midlet.bmm==1&&midlet.bmy<midlet.h/2){
						midlet.bmy+=2;
						if(midlet.gc%2==0){
							graph.drawImage(midlet.gmim[6], midlet.bmx, midlet.bmy, 3, 0);
						}
						else{
							graph.drawImage(midlet.gmim[6], midlet.bmx, midlet.bmy, 3, DirectGraphics.FLIP_HORIZONTAL);
						}	
					}
					// At the centre the blast plays through channel 0, with the sound on its first
					// frame. Frame 5 leaves a crater (bmm 2).
					if(midlet.bmy>=midlet.h/2&&midlet.bmm!=2){
						midlet.bmm=1;
						midlet.imgcnt(6,1,0);
						g.drawImage(midlet.gmim[7], midlet.bmx, midlet.bmy, 3);
						g.drawImage(midlet.blast[midlet.post[0]], midlet.bmx, midlet.bmy, 3);
		    				if(midlet.post[0]==0){midlet.playsnd(3);}if(midlet.post[0]==5){midlet.bmm=2;}
					}
					// The crater scrolls down with forward movement, and the grenade is ready
					// again once the crater passes 5 px below the viewport.
					if(midlet.bmm==2){
						if(midlet.dir==2){midlet.bmy+=2;}
						if(midlet.bmy>midlet.h/2+midlet.blkh/2+5){midlet.bmm=0;midlet.bmy=midlet.h/2 - midlet.blkh / 2;midlet.bmx=midlet.w/2;}
						g.drawImage(midlet.gmim[7], midlet.bmx,  midlet.bmy,3);
					}
					// A shell is set up on level 3 after the trench passes h/2 + 20 and at least 3
					// trenches are gone. A random draw places it on the right (w/2 + 30) or the
					// left (w/2 - 30).
					if(midlet.shm==0&&midlet.level==3&&midlet.trny1>=midlet.h/2+20&&midlet.bmm!=1&&midlet.enc<=17){
						midlet.shm=1;
						if(midlet.unsran(0,10)%3==0){
							  midlet.shx=midlet.w / 2+30;
							  midlet.shy = midlet.h / 2;}
						else{
							  midlet.shx=midlet.w / 2-30;
							  midlet.shy = midlet.h / 2;}
					}
					g.setClip(0,0, midlet.w,midlet.h);
					// For 15 ticks a red dot blinks in the top corner on the shell's side as a
					// warning.
					if(midlet.shm==1 && midlet.shc<15&&midlet.level==3){
						midlet.shc++;
						if(midlet.gc%3==0){
							if(midlet.shx==midlet.w / 2+30){
								  midlet.ellipse(g,midlet.w-10, 10,5, 5, 0, 360,0xff0000);}
							else if(midlet.shx==midlet.w / 2-30){
								  midlet.ellipse(g,10, 10,5, 5, 0, 360,0xff0000);}
						}
					}
					g.setClip(midlet.w/2 - midlet.blkw/2, midlet.h/2 - midlet.blkh / 2, midlet.blkw,midlet.blkh);
					// After the blast, the shell crater scrolls away like the grenade crater and
					// then clears shm.
					if(midlet.shm==2&&midlet.level==3){
						if(midlet.dir==2){midlet.shy+=2;}
						if(midlet.shy>midlet.h / 2+midlet.blkh / 2+5){midlet.shm=0;}
						g.drawImage(midlet.gmim[7], midlet.shx, midlet.shy,3);						
					}
					// The enemy figure is drawn beside the trench until it is killed (enkl 1).
					if(midlet.trnf==1){
						if(midlet.enkl==0){
						if(midlet.trnx1<midlet.w/2){g.drawImage(midlet.gmim[9], midlet.trnx1+10, midlet.trny1-(14), 3);}
						else if(midlet.trnx1>midlet.w/2){g.drawImage(midlet.gmim[9], midlet.trnx1-7, midlet.trny1-(14), 3);}
						}
						g.drawImage(midlet.gmim[8], midlet.trnx1, midlet.trny1,3);}
					// jmp 0 is normal walking; any other value is a dive, handled in the else
					// branch.
					if(midlet.jmp==0){
						if(midlet.dir==6 || midlet.dir==4){
							if (midlet.hrc > 7) { midlet.hrc = 0; }
							else if (midlet.hrc < 0) { midlet.hrc = 7; }
	                                                }
						if(midlet.dir!=2){
							if (midlet.hrc <= 4)    
								g.drawImage(midlet.hr[midlet.hrc],midlet.hrx,midlet.hry,3);
							else
								graph.drawImage(midlet.hr[8 - midlet.hrc],midlet.hrx,midlet.hry,3,DirectGraphics.FLIP_HORIZONTAL);
		                                	g.drawImage(midlet.pr[midlet.hrc],midlet.prx,midlet.pry,3);
						}
						// Walking forward cycles frames by gc % 5: 1 and 2 show one pose, 0 the
						// standing frame, and 3 and 4 the other pose.
						if(midlet.dir==2){
                                        				if((midlet.gc%5 < 3) && (midlet.gc%5 > 0))
                                             				{graph.drawImage(midlet.s1a, midlet.hrx, midlet.hry,3,DirectGraphics.FLIP_HORIZONTAL);}
                                        				else if(midlet.gc%5==0){g.drawImage(midlet.hr[midlet.hrc], midlet.hrx, midlet.hry,3);}  
					                                else{g.drawImage(midlet.s1a, midlet.hrx, midlet.hry,3);}
					                	if((midlet.gc%5 < 3) && (midlet.gc%5 > 0)){g.drawImage(midlet.p1a, midlet.prx, midlet.pry,3);}
	                	                                else if(midlet.gc%5==0){g.drawImage(midlet.pr[midlet.prc], midlet.prx, midlet.pry,3);}  
                                          			else{g.drawImage(midlet.p1b, midlet.prx, midlet.pry,3);}
						}
						// The bullet moves bsp (10 px) per frame in the facing direction: 0
						// straight up, 1 up-left, 7 up-right. On these levels UP sets facing 0 and
						// LEFT and RIGHT set only 1 or 7. While not firing, the bullet is parked
						// at the gun for that facing.
						switch(midlet.hrc){
							case 0:if(midlet.fr==1){midlet.bly-=(midlet.bsp);}
								else{midlet.bly=midlet.h/2-8;midlet.blx=midlet.w/2-10;}
								break;
							case 1:if(midlet.fr==1){midlet.bly-=(midlet.bsp);midlet.blx-=(midlet.bsp);}
								else{midlet.bly=midlet.h/2-5;midlet.blx=midlet.w/2-15;}
								break;
							case 7:if(midlet.fr==1){midlet.blx+=(midlet.bsp);midlet.bly-=(midlet.bsp);}
								else{midlet.bly=midlet.h/2-5;midlet.blx=midlet.w/2-5;}
								break;
							default: break;
						}
	        
                                     		if(midlet.fr==1){
							if(midlet.hrc==0){g.drawImage(midlet.bullet1, midlet.blx, midlet.bly, 3);}
							else if(midlet.hrc==7){g.drawImage(midlet.bullet2, midlet.blx, midlet.bly,3);}
							else if(midlet.hrc==1){graph.drawImage(midlet.bullet2, midlet.blx, midlet.bly,3,DirectGraphics.FLIP_HORIZONTAL);}
			   	 		// A shot is resolved when the bullet leaves the viewport. It kills only if
			   	 		// it went toward the trench's side, for 10 points: hrc 1 with the trench
			   	 		// at or left of centre, hrc 7 with it right of centre. A miss while a
			   	 		// trench is present alerts the enemy.
			   	 		if(midlet.blx>=midlet.w/2+midlet.blkw/2||midlet.blx<=midlet.w/2 - midlet.blkw / 2||midlet.bly>=midlet.h / 2+midlet.blkh / 2||midlet.bly<=midlet.h/2 - midlet.blkh / 2){		  
					  			if(midlet.trnx1<=midlet.w/2&&midlet.hrc==1&&midlet.enkl==0){midlet.enkl=1;midlet.enc--; midlet.score=midlet.score+10;midlet.enalt=0;}
					  			else if(midlet.trnx1>midlet.w/2&&midlet.hrc==7&&midlet.enkl==0){midlet.enkl=1; midlet.enc--; midlet.score=midlet.score+10;midlet.enalt=0;}
					  			else if(midlet.trnf==1&&midlet.enkl==0){midlet.enkl=0;midlet.enalt=1;}
                         	                          	// When enc reaches 0 the level ends: passing level 3
                         	                          	// wins, otherwise lch shows the next briefing. fr is
                         	                          	// cleared so a new shot can start.
                         	                          	if(midlet.enc<=0){
					                                    midlet.level++;
					                                    if(midlet.level>3){midlet.gwin=true;midlet.tod=1;midlet.End();}
					                                    else{midlet.lch = true;midlet.frmarr(midlet.lvltxt[1],midlet.Leveltext,midlet.chr);Menu.inittext();}
							}midlet.fr=0;
							}	
						}
						// A trench that has scrolled a third of the viewport height below centre
						// is dropped (trnf 0), so a new one spawns.
						if(midlet.trny1>=midlet.h /2+midlet.blkh/3){midlet.trnf=0;if(midlet.dir==2){midlet.trny1+=midlet.spd;}}
						// A live trench that comes within a third of the viewport above centre
						// alerts the enemy.
						if(midlet.trny1>=midlet.h/2-midlet.blkh/3&&midlet.enkl==0&&midlet.trnf==1)
						{midlet.enalt=1;}
						// A firing enemy hits unless the pair is diving with jmp 1. hit latches so
						// one bullet counts once, and the fifth hit ends the game with tod 2.
						if(midlet.enfr==1&&midlet.jmp!=1&&midlet.hit!=1){
						      midlet.hit=1;midlet.playsnd(2);
						      		  midlet.lfc++;
						      if(midlet.lfc>=5){
						      		  	midlet.gwin=false;midlet.tod=2; midlet.End();
						      } 
						}
						// The grenade kills at blast frame 4 unless the pair is diving with jmp 1.
						if(midlet.bmy>=midlet.h/2&&midlet.bmm==1&&midlet.jmp!=1&&midlet.post[0]==4){
							  midlet.lfc=5;
							  midlet.gwin=false;
							  midlet.tod=3;midlet.End();
						}
					}
					else{//jump
						// Dive: channel 1 steps through frames 0 to 3 and the walkers move 7 px
						// per frame. For jmp 1 they spread apart, for 6 both go right, and for 4
						// both go left. Example, jmp 1 at frame 2: prx = w/2 + 24 and hrx = w/2 -
						// 24.
						if(midlet.jmc==0){
							
                                           		midlet.imgcnt(4,1,1);
					 		if(midlet.jmp==1){
								midlet.prx=midlet.w/2 +10 + midlet.post[1] * 7 ;
								midlet.hrx=midlet.w/2 -10 - midlet.post[1] * 7 ;
				        		}
							else if(midlet.jmp==6){
								midlet.prx=midlet.w / 2 +10 + midlet.post[1] * 7 ;
								midlet.hrx=midlet.w/2 -10 + midlet.post[1] * 7 ;
							}
							else if(midlet.jmp==4){
								midlet.prx=midlet.w / 2 +10  - midlet.post[1] * 7 ;
								midlet.hrx=midlet.w/2 -10 - midlet.post[1] * 7 ;
							}if(midlet.post[1]<=2){midlet.pry=midlet.h/2 - midlet.post[1]*2;midlet.hry=midlet.h/2 - midlet.post[1]*2;}
							else{midlet.pry=midlet.h/2 ;midlet.hry=midlet.h/2+5;}
							if(midlet.post[1]!=0){
								if(midlet.jmp==1 ){
                                                    			g.drawImage(midlet.jmpp, midlet.prx, midlet.pry,3);
									g.drawImage(midlet.jmph, midlet.hrx, midlet.hry,3);
								}
		                                		else if(midlet.jmp==6 ){
	       				            			g.drawImage(midlet.jmpp, midlet.prx, midlet.pry,3);
									graph.drawImage(midlet.jmph, midlet.hrx, midlet.hry,3,DirectGraphics.FLIP_HORIZONTAL);
								}
							        else if(midlet.jmp==4 ){
					    				graph.drawImage(midlet.jmpp, midlet.prx, midlet.pry,3,DirectGraphics.FLIP_HORIZONTAL);
									g.drawImage(midlet.jmph, midlet.hrx, midlet.hry,3);
		                        				}
							
							}
							else{g.drawImage(midlet.pr[0], midlet.prx, midlet.pry,3);g.drawImage(midlet.hr[0], midlet.hrx, midlet.hry,3);}
					 	}
						else{
							g.drawImage(midlet.pr[0], midlet.prx, midlet.pry,3);
							g.drawImage(midlet.hr[0], midlet.hrx, midlet.hry,3);
						}
						// At frame 3 the dive holds and jmc counts the held frames. After more
						// than 10, with no grenade blast running, the walkers return to their
						// standing places.
						if(midlet.post[1]==3){
							midlet.jmc++;
							if(midlet.jmp==1){
                                                    		midlet.prx=midlet.w /2 + 10 + midlet.post[1] * 7 ;
								midlet.hrx=midlet.w/2 -10 - midlet.post[1] * 7 ;
				        		}
							else if(midlet.jmp==6){
	       				           		midlet.prx=midlet.w /2 + 10 + midlet.post[1] * 7 ;
								midlet.hrx=midlet.w/2 -10 + midlet.post[1] * 7 ;
							}
							else if(midlet.jmp ==4){
					    			midlet.prx=midlet.w /2 + 10 - midlet.post[1] * 7 ;
								midlet.hrx=midlet.w/2 -10 - midlet.post[1] * 7 ;
		                        			}
							midlet.pry=midlet.h /2;midlet.hry=midlet.h /2;
							if(midlet.jmc>10&&midlet.bmm!=1){
								midlet.jmp=0;
								midlet.jmc=0;midlet.hrc=0;midlet.post[1]=0;midlet.cntr[1]=0;midlet.pry=midlet.h /2+5;
								midlet.hry=midlet.h/2;midlet.prx=midlet.w / 2+10;
								midlet.hrx=midlet.w / 2-10;
							}
						}
					}
					// An alerted enemy whose trench has not been destroyed starts firing.
					if(midlet.enfr!=1&&midlet.enalt==1&&midlet.enkl==0){midlet.enfr=1;}
					// The enemy bullet moves 7 px per frame diagonally down toward the centre from
					// the trench's side. When it leaves the viewport it goes back to the top
					// corner for the next shot.
					if(midlet.enfr==1&&midlet.trnf==1){
						if(midlet.trnx1<=midlet.w/2){
							midlet.enblx+=midlet.enblsp;midlet.enbly+=midlet.enblsp;}
						else{
							midlet.enblx-=midlet.enblsp;midlet.enbly+=midlet.enblsp;}
						if(midlet.trnx1<=midlet.w/2){
							graph.drawImage(midlet.bullet2, midlet.enblx, midlet.enbly,3,DirectGraphics.FLIP_HORIZONTAL);}
						else{
							g.drawImage(midlet.bullet2, midlet.enblx, midlet.enbly,3);}
			   	 		if(midlet.enblx >= midlet.w/2+midlet.blkw/2 || midlet.enblx <= midlet.w/2-midlet.blkw/2 || midlet.enbly >= midlet.h/2+midlet.blkh/2){		  
			   				midlet.enfr = 0;midlet.hit = 0;
			   				if (midlet.trnx>=midlet.w/2){midlet.trnx1=midlet.w/2+40;midlet.enblx=midlet.w/2+(midlet.blkw/2);midlet.enbly=midlet.h/2-(midlet.blkh / 2);}
							else if(midlet.trnx<midlet.w / 2){midlet.trnx1=midlet.w/2-(40);midlet.enblx=midlet.w/2-(midlet.blkw/2);midlet.enbly=midlet.h/2-(midlet.blkh / 2);}
                         	                }
					}//end enfr==1
				        // The viewport frame gmim[3] is drawn last, so it covers the edges of
				        // everything clipped inside it.
				        g.drawImage(midlet.gmim[3],midlet.w/2, midlet.h/2,3);g.setClip(0,0, midlet.w,midlet.h);
					// After the 15-tick warning, the shell blast plays through channel 2. Frame 5
					// leaves a crater (shm 2) and sets tod 4.
					if(midlet.shc>=15&&midlet.shm==1&&midlet.level==3){
                    	 			midlet.imgcnt(6,1,2);
					    	g.drawImage(midlet.blast[midlet.post[2]], midlet.shx, midlet.shy-10, 3);
                		    	    	g.drawImage(midlet.blast[midlet.post[2]], midlet.shx+10, midlet.shy+10, 3);
						g.drawImage(midlet.blast[midlet.post[2]], midlet.shx-10, midlet.shy+10, 3);
						if(midlet.post[2]==0){midlet.playsnd(4);}
						if(midlet.post[2]==5){midlet.shm=2;midlet.shc=0;midlet.jpc=0;
								 midlet.gwin=false;
							 	if(midlet.shx==midlet.w / 2-30){midlet.shx=midlet.w / 2-30;}
							 	else if(midlet.shx==midlet.w / 2+30){midlet.shx=midlet.w / 2+30;}
								 midlet.tod=4;
						}
					}
					// At blast frame 4 the shell kills unless the pair dives away from it: jmp 4
					// for a shell on the right, jmp 6 for one on the left.
					if (midlet.shx == midlet.w / 2 + 30&&midlet.shm==1&&midlet.jmp!=4&&midlet.post[2]==4) {
					       midlet.lfc=5;midlet.gwin=false;
					       midlet.tod=4;midlet.End();
					}
					else if (midlet.shx == midlet.w / 2 - 30&&midlet.shm==1&&midlet.jmp!=6&&midlet.post[2]==4) {
					       midlet.lfc=5;midlet.gwin=false;
					       midlet.tod=4;midlet.End();
					}
					g.setColor(255,0,0);
				} //cmr
				else{
					// Camera view: LEFT and RIGHT pan the wide image 7 px per frame, up to one
					// screen each way, and move the trench image with it.
					if (midlet.dir==4 && midlet.bgx<midlet.w){midlet.bgy = 0;midlet.bgx+=7;midlet.trnx+=7;}
					else if (midlet.dir==6 && midlet.bgx>-midlet.w){midlet.bgy = 0;midlet.bgx-=7; midlet.trnx-=7;}
					g.drawImage(midlet.gmim[0],midlet.bgx, midlet.bgy,   20);
                                	g.drawImage(midlet.gmim[0],midlet.bgx+midlet.w, midlet.bgy,   20);
                                	g.drawImage(midlet.gmim[0],midlet.bgx-midlet.w, midlet.bgy,   20);
					// In camera view the trench shows only while its viewport copy is still above
					// centre, and the enemy figure appears only while it is alive.
					if(midlet.trnf==1&&midlet.trny1<=midlet.h/2-5){
						if(midlet.enkl==0&&midlet.trny1<=midlet.h/2-5+5){g.drawImage(midlet.gmim[5], midlet.trnx+midlet.trnw/2, midlet.trny-(10),20);}
						g.drawImage(midlet.gmim[4], midlet.trnx, midlet.trny,   20);
					}
					if(midlet.shpp==true){
					    	// The camera popup reports trenches left (enc) and destroyed (TENC -
					    	// enc). Example: TENC 12 and enc 9 give 3 destroyed.
					    	if(midlet.crpp==true){midlet.pstr="Captain Shergill, I see "+midlet.enc+" trenches. You have destroyed "+(midlet.TENC-midlet.enc)+" so far.";midlet.frmarr(midlet.pstr,midlet.ppopups,20);
							midlet.crpp=false;}
						else{
							 midlet.shpp = Menu.shwpup(g, 0,0, midlet.w, midlet.ppr.getHeight(), midlet.pstr, false,midlet.ppopups,midlet.ppr);
						}
					}
				}
				// A new trench spawns once the old one is gone and no grenade is active. A random
				// draw puts it half a screen off to the left or right in the camera image, and its
				// viewport copy 40 px left or right of centre at the top.
				if(midlet.trnf!=1&&midlet.bmm==0){
					midlet.trnf=1;midlet.enkl=0;
					if(midlet.unsran(0,10)%3==0){midlet.trnx=-midlet.w/2-midlet.trnw/2;}
					else{midlet.trnx=midlet.w+midlet.w/2-midlet.trnw/2;}
					midlet.tmpx=midlet.trnx;midlet.trny=midlet.h/2;midlet.trny1=0;
					if (midlet.trnx>=midlet.w/2){midlet.trnx1=midlet.w/2+40;midlet.enblx=midlet.w/2+(midlet.blkw/2);midlet.enbly=midlet.h/2-(midlet.blkh / 2);}
					else if(midlet.trnx<midlet.w / 2){midlet.trnx1=midlet.w/2-(40);midlet.enblx=midlet.w/2-(midlet.blkw/2);midlet.enbly=midlet.h/2-(midlet.blkh / 2);}
				}
				if(midlet.cmr!=1){
					g.setColor(255,255,255);
					g.setColor(255,0,0);
					// Health bar: 20 px per remaining life out of 5, so lfc 2 draws 60 px. The
					// score shown includes the bonus lscr.
					g.fillRect(38,190,(5 - midlet.lfc)*20,5);
					g.setColor(255,255,255);
                        		g.drawRect(37,189,(20 * 5)+2,5);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                                        g.setColor(0xffffff);
                                        g.drawString("SCORE "+(midlet.lscr+midlet.score),38,175,20);	
                              	}	
		}
            }
        else{
//Pause Screen
            g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
            // While paused, only the banner is drawn and no game values change.
            g.setColor(255,255,255);g.fillRect(0,midlet.h/2 - 10,midlet.w,20);
            g.setColor(0,0,0);g.drawString("PAUSED",midlet.w/2,midlet.h/2 -5,17);
        }
    }
    
    public void keyPressed(int keyCode) {
	// Any key dismisses the popup.
	midlet.shpp=false;
        switch(getGameAction(keyCode)) {
	    case Canvas.UP:	
                
                if(!midlet.checkPause){
                    if(!midlet.lch){
                        if(midlet.fr!=1){
                            midlet.dir=2;
                            // On level 2, UP steps one cell in the facing direction. hrc 3 to 5
                            // lower ROW, 7, 0 and 1 raise it, 1 to 3 lower COL and 5 to 7 raise
                            // it, so odd facings move diagonally; hrc 1, for example, gives ROW +
                            // 1 and COL - 1. On levels 1 and 3, UP turns both walkers forward.
                            if(midlet.level==2){
                            	midlet.trow=midlet.ROW;midlet.tcol=midlet.COL;
                                	if (midlet.hrc == 3 || midlet.hrc == 4 || midlet.hrc == 5) {midlet.ROW--;}
					else if (midlet.hrc == 7 || midlet.hrc == 0 || midlet.hrc == 1) {midlet.ROW++;}
					if (midlet.hrc == 1 || midlet.hrc == 2 || midlet.hrc == 3) {midlet.COL--;}
					else if (midlet.hrc == 5 || midlet.hrc == 6 || midlet.hrc == 7) {midlet.COL++;}
					// The cell is clamped to the grid, so a step off the edge leaves that
					// coordinate where it was.
					if (midlet.ROW <= 0) 
                            {
						midlet.ROW = 0;
					}
					else if (midlet.ROW >= midlet.MAXR) 
                            {
						midlet.ROW = midlet.MAXR;
					}
					if (midlet.COL <= 0) 
                            {
						midlet.COL = 0;
					} 
                            else if (midlet.COL >= midlet.MAXC) {
						midlet.COL = midlet.MAXC;
					}
					// The walker and the blast position follow the new cell, while trow and tcol
					// keep the old one for the check below.
					midlet.hry=midlet.strty-midlet.ROW*20;
					midlet.hrx=midlet.strtx+midlet.COL*20;
					midlet.bly=midlet.strty-midlet.ROW*20;
					midlet.blx=midlet.strtx+midlet.COL*20;
					// Leaving a red cell without clearing it sets off a blast at the cell just
					// left.
					if(midlet.act==2&&midlet.bmm!=1){
						midlet.act=1;midlet.bmm=1;midlet.bly=midlet.strty-midlet.trow*20;
						midlet.blx=midlet.strtx+midlet.tcol*20;
					}
				}		
                            else{midlet.hrc=0;midlet.prc=0;}
                        }    
                    }		
                    else{
                        // During the briefing, UP pages the text back unless it is already at the
                        // top (nkpr 2).
                        if(midlet.nkpr!=2)
                        midlet.movetext(2, (-midlet.lpp));
                    }
                }
                break;
            case Canvas.LEFT:	
		if(!midlet.checkPause){
			// On level 2, LEFT turns one facing step; paint wraps hrc.
			if (midlet.level==2){
                		midlet.dir=4;
	    		midlet.hrc+=1;				
			}
                    	else{
		    		if(midlet.cmr!=1){
               	        		// On levels 1 and 3, a first press turns to facing 1 (hrc 0 or 7
               	        		// becomes 1). On level 3, a second press before paint resets jpc
               	        		// dives left (jmp 4).
               	        		midlet.jpc++;
			 		if(midlet.fr!=1&&midlet.jpc==1){
							midlet.hrc+=1;if(midlet.hrc>1){midlet.hrc=1;}
							midlet.dir=4;
					}
                            		else if(midlet.fr!=1&&midlet.jpc==2&&midlet.level==3){
							midlet.jmp=4;midlet.jpc=0;midlet.dir=4;}
					if(midlet.jpc>=2){midlet.jpc=0;}
			}
			else{
		    		// In camera view, LEFT only pans.
		    		midlet.dir=4;
			}
		}
	 } 
         break;
	  case Canvas.RIGHT:
	     if(!midlet.checkPause){	
    	            	if(midlet.level==2){
                	    	midlet.dir=6;
		    		midlet.hrc-=1;
			}
                       else{
                    		if(midlet.cmr!=1){
		    			midlet.jpc++;
			    		if(midlet.fr!=1&&midlet.jpc==1){
						// RIGHT mirrors LEFT: any turn ends at facing 7, since 0 - 1 and 1 - 1
						// both fall below 7. On level 3 a second press dives right (jmp 6).
						midlet.hrc-=1;if(midlet.hrc<7){midlet.hrc=7;}
						midlet.dir=6;
			    			}
		    			else if(midlet.fr!=1&&midlet.jpc==2&&midlet.level==3){
								midlet.jmp=6;midlet.jpc=0;midlet.dir=6;
		    					}
		    			
					if(midlet.jpc>=2){midlet.jpc=0;}
            			}
				else{
		    			midlet.dir=6;
				}
			}
              }
                      break;
		case Canvas.DOWN:  
		if(!midlet.checkPause){
		    // DOWN only pages the briefing text.
		    if(midlet.lch){
                        if(midlet.nkpr!=8){
                            midlet.movetext(2, midlet.lpp);
	            }
			}
                    }
                    break;           
		case Canvas.FIRE:
                 if(!midlet.checkPause){
		     if(!midlet.lch){
                    	// A shot starts only if none is in flight and the camera is off. On level
                    	// 2, FIRE also clears the cell under the walker, setting it to -1.
                    	if(midlet.fr!=1){
			     if(midlet.cmr!=1){midlet.fr=1;midlet.playsnd(1);}
                    	}
	        	if(midlet.level==2){
				midlet.mnf[midlet.ROW][midlet.COL]=-1;
				midlet.act=0;
			}
                    }
                      else if(midlet.lch==true){
                        // FIRE on a briefing ends it and starts play.
                        midlet.lch=!midlet.lch;
	              }
                  }
                  break;	
              default: 
		     // -6 and -7 are the left and right soft keys.
		     if(keyCode == -6 && !midlet.checkPause) 
                 {                      
			
                      // Leaving with the left soft key resets gamePaint, so scroll does not pause
                      // the game once the canvas is no longer shown.
                      midlet.gamePaint = 0;                      
                      
                      if (midlet.game == 1) {midlet.state = 9;}
                      else{midlet.state = 2;}
                      midlet.no=1;
			midlet.display.setCurrent(midlet.intro);
	    }
                else if (keyCode == -7) 
                        {
                            // The right soft key toggles pause, and repaint shows or removes the
                            // banner at once.
                            midlet.checkPause = !midlet.checkPause;repaint();
                        }
	     else if (keyCode == Canvas.KEY_NUM0)
                    {
                            if(!midlet.checkPause){
				// On levels 1 and 3, NUM0 makes both walkers dive apart (jmp 1).
				if(midlet.level != 2) {
					midlet.jpc++;
					if(midlet.bly<=midlet.h/2&&midlet.jmp!=1){midlet.jpc=0;midlet.jmp=1;}
				}
				else{
					// On level 2, NUM0 starts a 30-tick view of the mines, only on the second
					// crossing and only while views remain.
					if(midlet.vc<5&&!midlet.hrf){midlet.shmn=true;}	
				}
			    }
	     }
	        else if (keyCode == Canvas.KEY_NUM7) 
                   {
                    if (!midlet.checkPause) {
				// The camera toggles only when the enemy is not alerted and no grenade is falling.
				// The view is re-centred and the trench goes back to its spawn position tmpx.
				if(midlet.enalt==0&&midlet.bmm!=1&&midlet.level!=2){
		            if (midlet.cmr == 0) 
			    {
                                midlet.cmr = 1;
	                    } 
			    else if (midlet.cmr == 1) 
			    {
                                midlet.cmr = 0;
	                    }
                            midlet.bgx=0;
			    midlet.bgy=0;
		      	    midlet.trnx=midlet.tmpx;
			}
		     }
                   } 
		   else if (keyCode == Canvas.KEY_NUM9) 
                    {
                            if(!midlet.checkPause){
                               // NUM9 reopens the status popup in camera view or on level 2.
                               if(!midlet.shpp &&midlet.cmr==1&&midlet.level!=2){
				        midlet.shpp = true;Menu.sts = true;midlet.crpp=true;
                    		}
		    		else if(!midlet.shpp &&midlet.level==2){
				       midlet.shpp = true;Menu.sts = true;midlet.crpp=true;
                    		}
			    }
                     } 
	        else if (keyCode == Canvas.KEY_STAR) 
                    {
                           if(!midlet.checkPause){
	                   } 
                    }
           }
    }

    public void keyReleased(int keyCode) {
        // Releasing a direction sets dir 0, which stops scrolling and walking. Releasing FIRE ends
        // firing only on level 2; on the other levels fr is cleared when the bullet leaves the
        // viewport.
        switch (getGameAction(keyCode)) {

            case Canvas.FIRE:
                if (!midlet.checkPause && midlet.level==2) {
                    midlet.fr=0;
                } 
                break;
                
				
            case Canvas.LEFT:
                if (!midlet.checkPause) {
                    midlet.dir=0;
                }
                break;

            case Canvas.RIGHT:
                if (!midlet.checkPause) {
                    midlet.dir=0;
                }
            break;

            case Canvas.DOWN:
                if (!midlet.checkPause) {
                    midlet.dir=0;
                }
            break;
		case Canvas.UP:
                if (!midlet.checkPause) {
                    midlet.dir=0;
                }
            break;
                
        }
    }

	public void scroll(){
		// GameCanvas's tick. If the canvas has been painted and is now hidden behind another
		// display, the game pauses instead of advancing. Otherwise gc advances and a repaint is
		// requested, which also runs the game logic.
		if(!midlet.gameCanvas.isShown() && midlet.gamePaint == 2) {	
                  
                    midlet.checkPause=true;
                
                    
                }
	    else{	
	    	    midlet.gc++;
	    	    if(midlet.gc>1000){midlet.gc=0;}
                  repaint();
    	    }
	}	

}//end of class GameCanvas	
//getting name
static class Entername extends Form implements CommandListener{
	private Command cmOK,cmCancel;
		private final LakshyaSurvive_N60 midlet;
 /**
  * Each instance builds a new TextField, limited to 7 characters, and stores it in midlet.name,
  * where commandAction reads it.
  */
 Entername(LakshyaSurvive_N60 midlet) {
	super("Enter Your Name");
	this.midlet = midlet;
        cmOK = new Command("OK", Command.SCREEN, 1);
        cmCancel = new Command("Cancel", Command.CANCEL, 1);
	midlet.name= new TextField("Your name:","" , 7, TextField.ANY);
	addCommand(cmOK);
	addCommand(cmCancel);

	append(midlet.name);
	
	setCommandListener(this);
    }
    public void commandAction(Command c, Displayable d) {
        if (c == cmOK)
        {
        	// An empty name is ignored and the form stays open.
        	if(midlet.name.getString().length() != 0)
        	{
        	midlet.playerName = midlet.name.getString();
        	// The score overwrites slot 5 and Sorting moves it into place. The table keeps six
        	// entries, so the lowest ends up in slot 5 and is saved as well.
        	midlet.scr[5] = midlet.score;
        	midlet.str[5] = midlet.playerName;
        	midlet.Sorting();
        	// Must match the delimiter order parsed by loadScores. Changing one side alone breaks
        	// loading the table on the next start.
        	midlet.store = midlet.str[0]+"@"+midlet.scr[0]+"/"+midlet.str[1]+"*"+midlet.scr[1]+"~"+midlet.str[2]+"^"+midlet.scr[2]+"("+midlet.str[3]+")"+midlet.scr[3]+"!"+midlet.str[4]+"#"+midlet.scr[4]+"%"+midlet.str[5]+"&"+midlet.scr[5];
        	SaveGame.saveGame(midlet.store);
        	
System.out.println("store " + midlet.store);

                    midlet.gamePaint = 0;
                    midlet.fire = 0;
                    // gameend makes menu[0] read Play again.
                    midlet.gameend = 1;
        	    // yes comes from the submit question, and only then is the score sent online.
        	    if(midlet.yes){
				midlet.state = 15;
				midlet.subPts = new SubmitPoints(midlet);
				midlet.subPts.setData(midlet.score, midlet.playerName);
                       		midlet.display.setCurrent(midlet.subPts);
      		    }
		    else{
				midlet.state = 2;
				midlet.display.setCurrent(midlet.intro);
		    }
	        }
        }
        else if(c == cmCancel)
        {
        	// Cancel leaves the table and the saved data unchanged.
        	midlet.state = 2;
        	midlet.display.setCurrent(midlet.intro);
        }
              
    }
}
//For submitting the score
static class SubmitPoints extends Form implements CommandListener{

    private Command cmCancel;
    private Command cmOK;
    private Command cmTry;
    private TextField txtName;
    private String strName;
    private int points;
    /**
     * Counts OK or Try Again presses since the last reset; only the first one starts a submission.
     */
    private int checkSub;
    private final LakshyaSurvive_N60 midlet;

    /**
     * Countdown driven by scroll: 0 is idle, setting it to 1 starts it, and subPoints runs when it
     * reaches 10.
     */
    public int cnt;

    /**
     * At first only Cancel is present; setData adds OK.
     */
    SubmitPoints(LakshyaSurvive_N60 midlet) {
        super("Submit Points");
        this.midlet = midlet;
        cmOK = new Command("OK", Command.SCREEN, 1);
        cmTry = new Command("Try Again", Command.SCREEN, 1);
        cmCancel = new Command("Cancel", Command.CANCEL, 1);
        addCommand(cmCancel);
        this.setCommandListener(this);
    }

    /**
     * Ticked by FieldMover in state 15. From 1 the count reaches 10 after nine ticks, about half a
     * second, so the wait message can appear before subPoints blocks the timer thread. The count
     * then keeps rising, so each countdown submits once.
     */
    public void scroll(){
        if(cnt > 0) {cnt++;}
        if(cnt == 10) {subPoints();}
    }

    //Percent-encodes the name for use in the query string
    private static String encode(String s) throws java.io.UnsupportedEncodingException {
        // Keeps letters, digits, '_', '-' and '.', and writes every other UTF-8 byte as %XY.
        // Example: '+' is 0x2B, so c >> 4 = 2 and c & 15 = 11 give %2B.
        String hex = "0123456789ABCDEF";
        StringBuffer out = new StringBuffer();
        byte bytes[] = s.getBytes("UTF-8");
        for (int i = 0; i < bytes.length; i++) {
            int c = bytes[i] & 0xff;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.') {
                out.append((char) c);
            } else {
                out.append('%').append(hex.charAt(c >> 4)).append(hex.charAt(c & 15));
            }
        }
        return out.toString();
    }

    /**
     * Sends the name and score as query parameters to the server named by the Score-Server
     * application property. Any status other than 200, or any exception, counts as failure.
     * Success clears the form and returns to the menu; failure swaps OK for Try Again, resets
     * checkSub and shows a message.
     */
    public void subPoints(){
        String url;
        HttpConnection httpConnection = null;
        int i;

        try        {
            // Spaces become '_' before encoding.
            url = midlet.getAppProperty("Score-Server") + "/wapsite/SubmitScore.asp?game=TableTopTumble&name=" + encode(strName.replace(' ', '_')) + "&score=" + points + "&series=" +  40;
            httpConnection = (HttpConnection)Connector.open(url);
            
            // Reading the response code makes the connection send the request, and any status
            // but 200 counts as a failed submission.
            i = httpConnection.getResponseCode();
            if (i != HttpConnection.HTTP_OK) throw new java.io.IOException("HTTP " + i);
           for (;this.size() > 0;) {
           this.delete(this.size() - 1);
	}
           this.removeCommand(cmOK);
           this.removeCommand(cmTry);

            midlet.state = 2;
            midlet.display.setCurrent(midlet.intro);



        }
        catch(Exception ex) {
        	ex.printStackTrace();
        	this.removeCommand(cmOK);this.addCommand(cmTry);
		for(;this.size()>=1;){
		this.delete(this.size() - 1);
	}
		checkSub = 0;
		this.append("Connection Failed\n");
        }
        finally {
            // The connection is closed on both paths, and any error from close is ignored.
            try { if (httpConnection != null) httpConnection.close(); } catch(Exception e) {}
        }
    }

    /**
     * Cancel returns to the menu without sending. OK and Try Again start a new countdown only on
     * the first press after a reset, so repeated presses do not queue requests.
     */
    public void commandAction(Command com, Displayable dis){

        if(com == cmCancel){
					for (;this.size() > 0;) {
					this.delete(this.size() - 1);}
					this.removeCommand(cmOK);this.removeCommand(cmTry);
					midlet.state = 2;
					midlet.display.setCurrent(midlet.intro);
                                        checkSub = 0;
        }
        
        else if(com == cmOK){
            checkSub++;
            if(checkSub == 1){
                cnt = 1;
                append("Submiting your score please wait...");
            }
        }
        else if(com == cmTry){
        checkSub++;
        if(checkSub == 1)
        {
	       cnt = 1;
	       // Try Again keeps the first item, the name and score line, and replaces the rest with
	       // the wait message.
	       for(;this.size() > 1;){
	       this.delete(this.size() - 1);
	}
	this.append("Submiting your score please wait...");
        }
        }
    }

    /**
     * Call this before the form is shown: it stores the score and name, writes the summary and
     * adds OK.
     */
    public void setData(int p, String strN){
        points = p;
        cnt = 0;
        checkSub = 0;
        strName = new String(strN);
        append("Name " + strN +  "\nScore " + p + "\n");
        addCommand(cmOK);
    }
    public int getData(){
        return points;
    }
}

//For ViewingScore
static  class ShowScore extends Form implements CommandListener{

    /**
     * Rows of name and score parsed from the server reply, with one spare row beyond ROW.
     */
    private String score[][];
    private String str;
    private Command cmBack;
    private Alert altErr;
    private final LakshyaSurvive_N60 midlet;
   
    /**
     * The same countdown as SubmitPoints: 1 shows the wait message and 10 fetches the scores.
     */
    int cnt;
    public static final int TOP = 10;
    public static final int ROW    = 10;
    public static final int COL    = 2;

ShowScore(LakshyaSurvive_N60 midlet){
    super("Hall of fame");
    this.midlet = midlet;
    cmBack = new Command("Back", Command.BACK, 1);
    // Shown for 3 seconds over Intro if fetching fails.
    altErr = new Alert("Connection Error");
altErr.setString("Couldn't retrieve data from the server.");
altErr.setType(AlertType.ERROR);
altErr.setTimeout(3000);
        this.setCommandListener(this);

}
/**
 * Ticked by FieldMover in state 16. The checks come before the increment, so the message appears
 * on the first tick and the fetch happens on the tenth.
 */
public void scroll(){
	        	if (cnt == 10)
			 getScore();
			if (cnt == 1)
				this.append("Please wait while retrieving online scores...");
			if(cnt>0) cnt++;
	}
 /**
  * Reads the whole reply into str, using Content-Length when it is positive and otherwise reading
  * to the end of the stream, then formats it. Any failure returns to the main menu, shows the
  * alert over Intro and empties the form.
  */
 public void getScore(){
    String url;
    HttpConnection httpConnection = null;
    int i, n;
    InputStream io = null;
        try        {
            score = null;
    	    score = new String[ROW + 1][COL];
    	    str = "";
            url = midlet.getAppProperty("Score-Server") + "/wapsite/ShowScore.asp?game=TableTopTumble&series=40&top=" + TOP;
            httpConnection = (HttpConnection)Connector.open(url);

	    io = httpConnection.openInputStream();
            httpConnection.getType();
    	    n = (int)httpConnection.getLength();
    	    i = httpConnection.getResponseCode();
    	    if( n > 0) {
    	    	int count = 0;
    	    	while (count < n && (i = io.read()) != -1) {str += (char) i; count++;}
    	    } else {
    	    	while ((i = io.read()) != -1) {str += (char) i;}
    	    }
    	    formatScore();
        } catch(Exception ex) {
		midlet.state = 2;
		midlet.fire = 0;
		midlet.display.setCurrent(altErr,midlet.intro);
		for(;this.size()>0;) {this.delete(this.size() - 1);}
		ex.printStackTrace();
        }
        finally {
            try {
                if (io != null) io.close();
                if (httpConnection != null) httpConnection.close();
            } catch(Exception e) {}
        }
    }

    /**
     * Splits str on '~~': each marker moves from a name to its score, or on to the next row.
     * Example: "A~~50~~B~~40" gives rows (A, 50) and (B, 40). Up to ROW rows are listed, and a row
     * with no name, or an empty name and no score, is skipped.
     */
    private void formatScore() {
	int row = 0, col = 0;
	try        {
    		// Removes the wait message added by scroll.
    		this.delete(0);
	    	int i;

		score[row][col] = "";
		for(i = 0; i < str.length(); i++) {
	    		if((str.charAt(i) == '~') && (str.charAt(i + 1) == '~')) {
				if(col == 1) {row++; col = 0;}
				else {col++;}
				score[row][col] = "";
				i++;
            		} else {score[row][col] += str.charAt(i);}
		}
		try
		{
       		for(;this.size() > 0;){
                	this.delete(this.size() - 1);
		}
       		this.append("Top 10 scores\n");
    		for(i = 0; i < ROW; i++)
    		{
				if (score[i][0] == null)
					continue;
				if (score[i][0].length() == 0 && score[i][1] == null)
					continue;
    	    		this.append("" + (i+1) + ". " + score[i][0] + " - " + score[i][1] + "\n" );
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
        // Adds Back and sets cnt to 0, so scroll stops counting.
        this.addCommand(cmBack);cnt = 0;
        } 
		catch(Exception ex) {
        }
    }

    /**
     * Back empties the form, removes its command and returns to the main menu with fire cleared.
     */
    public void commandAction(Command com, Displayable dis){
        //Command back to main menu
        if(com == cmBack){
            midlet.state = 2;
            midlet.fire = 0;
            midlet.display.setCurrent(midlet.intro);
            for(;this.size() > 0;){
                this.delete(this.size() - 1);
            }
            this.removeCommand(cmBack);
        }
   }


}//class ShowScore ends


//class FieldMover
	static class FieldMover extends TimerTask
	{
	    private final LakshyaSurvive_N60 midlet;
	    FieldMover(LakshyaSurvive_N60 midlet)
	    { 
	    	this.midlet = midlet; 
	    }
	    /**
	     * Sends each 60 ms tick where state says: 10 to the game, 15 to score submission, 16 to
	     * score viewing, and every other state to Intro. It runs on the Timer's thread, so the
	     * HTTP calls made from these ticks hold up later ticks until they return.
	     */
	    public void run()
	    {
	        // Check the state. If in Intro, then call the scroll on the intro.

	        if(midlet.state == 10) //For Game2play
	        {   
	        midlet.gameCanvas.scroll();
	        }
	        else if(midlet.state == 15)      //For submitting the score online
	        {   
                midlet.subPts.scroll();
	        }
                else if(midlet.state == 16)      //For viewing the online scores
	        {   
                midlet.shwScr.scroll();
	        }
	        else
	        midlet.intro.scroll1();
	    }
	}
} //Main Class ends
