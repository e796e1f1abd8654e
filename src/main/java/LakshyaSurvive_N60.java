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

public class LakshyaSurvive_N60 extends MIDlet{
    Display display;
    Intro intro;
    GameCanvas obj;
    SubmitPoints subPts;
    ShowScore shwScr;
    FieldMover mover = new FieldMover(this);
    Timer timer = new Timer();
    public int gamePaint;
    public boolean checkPause;
    public boolean yes;
    String store;
    String temp1;
    String name1;
    String str[]={"Allen","Weaver","Sachs","Rickman ","Enrico","Fern"};
    int scr[]={0,0,0,0,0,0};
    public int temp,xch;
    public Entername n1 = new Entername(this);
    public TextField name;
    private static Player snd[] = new Player[6];
    public InputStream istream[] = new InputStream[6];
    String sndnm[] = {"/intro.mid", "/fire1.mid", "/fire2.mid", "/bomb1.mid", "bomb2.mid", "/over.mid"};

//For IntroScreen    
    public Image hash,loading,tri;
    int selectx, selecty, selectno,up, down, right, left, fire,w,h,introcnt,x,y,start,endp, x1,y1, k, chr, lpp, inc, init,cntri,cntrj,im,tdif,gc;
    byte sound = 0,state, count, ready, game,no,xy,gameend,fs,gmov,prc,nkpr;
    int pw,ph,tod;
    boolean kpr,dpt,crpp;
    int len[] = {1,1,1,1,1,1};
    int pg[] = {1,1,1,1};
    public String tmp[] = {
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
    public String menu[] = {"Start2play","Game2play","How2play","The Cast","Sound (on)","Top Score","Hall of Fame","About","Exit"};
    public String submenu[] = {"Practice Mode","Play Mode","Load Game","Main Menu"};
    public String Exmenu[] = {"Continue2play","New Game","Main Menu"};
    public String lvltxt[] = {"Lt. Shergill, this is your first mission. You must destroy all the enemy trenches in your path and reach your first waypoint. Use Romilla’s help and her zoom camera to get a closer look at your enemies.",
    						"Well done Captain Shergill! You've completed that mission with ease. News has just reached that the enemy has a " +
							"strategically placed minefield blocking your path. Identify and deactivate the red landmines so that Romilla may follow " +
							"you safely.",
    						"Lt Shergill, jeet hamari mutthi mein hain, bas thoda aagey chalna padega! I have just heard that the enemy has started " +
							"shelling the terrain. It's their last line of defense. Destroy the enemy posts and protect Romilla."};
    public Vector Game2play = new Vector();
    public Vector How2play = new Vector();
    public Vector about = new Vector();
    public Vector HallOfFame =new Vector();
    public Vector hpopups = new Vector();
    public Vector ppopups = new Vector();
    public Vector Leveltext = new Vector();
    static final String DBNAME = "OOO";
    public boolean highscorecheck = true;
    public boolean highscoretext=false;
    public int score;
    public int level;
    public int health;
    public int life;
    int diff,imno,rantem,cloind,iran;
    int post[] = new int[4];
    int cntr[] = new int[5];
    Image introi,menui,lvlim,jmpp,jmph,bullet1,bullet2,p1b,p1a,s1a,abscm,airtel,excel,gover,ppr,phr;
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
     * MAXR+1 by MAXC+1 = 9 rows by 8 columns, indexed [row][col]. Row 0 is the bottom row on
     * screen.
     */
    byte mnf[][] = new byte[MAXR + 1][MAXC + 1];
    boolean lch,gwin,shpp,shmn,hrf,chpl;
    byte act,shmc,vc,shcht;
    String pstr,hstr;

//Constructor 
    public LakshyaSurvive_N60(){
    intro=new Intro( this );
    obj=new GameCanvas(this);   
    display=Display.getDisplay(this);    
    }    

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
        // SaveGame holds the high-score table in the format that restartGame parses.
        store =SaveGame.getGameData();
        restartGame(store);

        mover = new FieldMover(this);
        timer = new Timer();
        timer.schedule(mover, 0, 60);
        display.setCurrent(intro);
    }

    public void pauseApp(){
        timer.cancel();
    }

    public void destroyApp(boolean unconditional){
        timer.cancel();
    }

    public void PlayAgain(){
        
    }
    public void End(){
        // gameend 1 makes the menu offer "Play again" and start a fresh game. State 11 shows the
        // game-over screen on the intro canvas, which the timer then drives.
        gameend=1;
        state=11;
        display.setCurrent(intro);
    }

//Converts a hex string into bytes
    public static byte[] hexToBytes(String hex){
        hex = hex.toUpperCase();
        byte bytes[] = new byte[hex.length() / 2];
        int pos = 0;
        int idx = 0;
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
public void anim(Graphics g, int row, int col, int x, int y, int size){
		g.setColor(0x7f581c);
		for(int i = 0; i <= row; i++)
			g.drawLine(x, y + i * size, x + col * size, y + i * size);
		for(int i = 0; i <= col; i++)
			g.drawLine(x + i * size, y, x + i * size, y + row * size);
}  
//Computes the end offsets of the wrapped text lines
 public void frmarr(String str,Vector vect,int wth){
         String temp=" ";String frm1;
         int st=0,en,mx=0;
	 boolean end=false,found=true;
         int absfrm=0;
	 vect.removeAllElements();
	 while(!end){
		en=wth;
		if(str.length()>en){
			frm1=str.substring(0,en+1);
			if(st!=0){
				mx=((Integer)vect.elementAt(st-1)).intValue();
			}
			while(frm1.charAt(en)!='#'&&found==true){
				en--;
				if(en<=0){
					en=wth;
					found=false;
				}
			}
			while(frm1.charAt(en)!=' '&&found==false){
				--en;
				if(en<=0){
					en=wth;
					break;
				}
			}
			str=str.substring(en+1,str.length());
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
		str=str.trim().concat(" ");        	
		st++;found=true;		
	}
}
//For Loading the Image
public void crtimg(int start,int end,Graphics g, Image img[],String str[])
{   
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
void restartGame(String saved) {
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
	  for(int j=0;j<scr.length;j++)
	  {
	    xch=0;
	    for(int i=0;i<scr.length-j-1;i++)
	    {
	      if(scr[i]<scr[i+1])
	      {
	    	  temp=scr[i];temp1=str[i];
	    	  scr[i]=scr[i+1];str[i]=str[i+1];
	    	  scr[i+1]=temp;str[i+1]=temp1;    
	    	  xch++;
	      }
	    }
	    if(xch==0)
	      break;
	  }
		}
//For clearing the Images
	public void nullimg(int start,int end,Image img[])
	{  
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
     * Resets a whole game: score, animation counters, a new minefield layout, level 1 and its
     * opening popup.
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
     * Level 2 layout: cells are 20 px, column x = strtx + col*20 and row y = strty - row*20, so
     * row 0 sits 24 px above the bottom edge.
     */
    public void initLevel2(){
        hrc = 0;
        dir=0;
        fr=0;
        bmm=0;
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
     * Levels 1 and 3 place everything around the screen centre. TENC 12 is the trench count for
     * level 1.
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
        shpp = true;Menu.sts = true;
	crpp=true;
       }
//minefield
    public void initmn(){
	// Each test draws a fresh number, so the second test does not reuse the first draw. A cell
	// value of 1 is a red mine that FIRE clears to -1. A value of 0 is a green mine that explodes
	// when entered. In all three layouts the start cell (SR,SC) and the goal (DR,DC) = (8,6) both
	// hold 1.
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
	post[1]=0;post[2]=0;
	post[0]=0;post[3]=0;
	cntr[0]=0;cntr[1]=0;
	cntr[2]=0;cntr[3]=0;cntr[4]=0;
	}
	
	
	public void inittext(){
		// Text layout: fs is 14 px per line and lpp is 6 lines per page, so endp = 14*6 = 84 px of
		// text area. chr is 29 characters per line, and init = 5+22 = 27 is the y of the first
		// text line.
		x=30;y=30;start=5;fs=14;init=start+22;tdif=0;
		nkpr=0;
		x1=10;y1=init;chr=29;
		lpp=6;inc=1;endp=(fs*lpp);score=0;
		pstr="ksdgsk sdhsdo sdf jshsd jsdgf shg sgk";
		hstr="jkgshfg gsg fgf gsfgsh gkfsdg n fdgdln";
		frmarr(tmp[0],Game2play,chr);
		frmarr(tmp[1],How2play,chr);
		frmarr(tmp[4],HallOfFame,chr);
		frmarr(tmp[5],about,chr);
		frmarr(lvltxt[0],Leveltext,chr);
		// The '#' markers become spaces only after every frmarr call above. replace keeps the
		// length, so the offsets still index the same characters.
		for(int i=0;i<tmp.length;i++){tmp[i]=tmp[i].replace('#',' ');}
    	}

     /**
      * Returns the absolute remainder of nextInt by max. A result equal to the previous one is
      * raised by (max-term)/2: with max 10, a second 4 becomes 4+3=7. While paused it always
      * returns 0 and leaves rantem alone. With min>0, a result at or below min is replaced by min
      * plus a recursive draw.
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
     * One prefetched MIDI player per sound. A failure is swallowed and leaves that slot null.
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
     * Case 2 moves the text window by inc lines, negative for back.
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
                g.fillArc(x - d1/2, y - d2/2, d1, d2, startAngle, arcAngle);
}
//========================
public void mvbg(Graphics g,byte dir,byte spd,int imgno){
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
    private final LakshyaSurvive_N60 B;
    public Intro(LakshyaSurvive_N60 a){
    B = a;
    }
public void paint(Graphics g){ 
	DirectGraphics graph=DirectUtils.getDirectGraphics(g);
	switch(B.state){
		// Loading runs one step per paint. Images are created at counts 5, 10, 15, 17 and 19, so
		// each batch gets its own frame. The bar is count*5 px inside a 102 px frame, full at
		// count 20, and the logo shows from count 21 to 40.
		case 0:
			g.setColor(255,0,0);
			g.fillRect(0,0,B.w,B.h);
			B.count++;
			B.fire=0;
				g.drawImage(B.loading, 0,0, 20);
				g.setColor(0,0,0);
				g.fillRect(38,196, B.count * 5 , 8);
				g.setColor(0xffff00);
				g.drawRect(37,195, (20 * 5)+2 , 10-1);
			if(B.count==5){
								
				try{
					B.introi=Image.createImage("/intro.gif");
					B.menui=Image.createImage("/menu.gif");
					B.jmpp=Image.createImage("/jumpp.gif");
					B.jmph=Image.createImage("/jumps.gif");
					B.s1a=Image.createImage("/s1a.gif");
					B.p1a=Image.createImage("/p1a.gif");
					B.p1b=Image.createImage("/p1b.gif");
					B.bullet1=Image.createImage("/bulet1.gif");
					B.bullet2=Image.createImage("/bulet2.gif");
					B.lvlim=Image.createImage("/levelscreen.png");
					B.gover=Image.createImage("/gameover.gif");
					B.abscm=Image.createImage("/tent.gif");
					B.ppr = Image.createImage("/ppr.png");
        				B.phr = Image.createImage("/phr.png");
				}
                    	     	catch(Exception e) {
    	              	  	   	e.printStackTrace();
    	        	  	   	System.out.println("Unable to create loading");
			 	 }
		    }
		    else if(B.count==10){
					// The sizes of the background tile, viewport frame and trench are read here.
					// initLevel13 places sprites from blkw and blkh, so initpara must not run
					// before this step.
					B.crtimg(0,9,g,B.gmim,B.gmnm);
					B.bgw=B.gmim[1].getWidth();
					B.bgh=B.gmim[1].getHeight();
					B.blkw=B.gmim[3].getWidth();
		            		B.blkh=B.gmim[3].getHeight();
					B.trnw=B.gmim[4].getWidth();
		            		B.trnh=B.gmim[4].getHeight();
				}
		    else if(B.count==15){
					B.crtimg(0,5,g,B.blast,B.blnm);
				}
		    else if(B.count==17){
					B.crtimg(0,4,g,B.hr,B.hrn);
				}
		    else if(B.count==19){
					B.crtimg(0,7,g,B.pr,B.prn);
				}
		    if(B.count>20){
			g.setColor(255,255,255);
			g.fillRect(0,0, B.w, B.h);
				g.drawImage(B.excel,B.w/2,B.h/2,3);
                    }
			
		    // Game state, text wrapping and sounds are prepared once, after every image has
		    // loaded. ready stays 0 until the title paints, so FIRE is ignored during loading.
		    if(B.count>40){B.initpara();B.inittext();B.intsnd();
		    		   B.playsnd(0);
						   B.state=1;B.count=0;B.ready=0;

			}
		    break;
		case 1:		
		    	B.introcnt++;
                    		g.drawImage(B.introi,0,0, 20);
				g.setColor(255,255,255);
				// Shown on two of every three ticks.
				if(B.gc%3 != 0)//For blinking String
                        	g.drawString("PRESS JOYSTICK",B.w/2,B.h-14,17);
		    	B.ready=5;
            		break;
				
		case 2:
			
			g.drawImage(B.introi,0,0, 20);
			if(B.gc%3 != 0){
				B.drtrng(graph,20,B.h-12,6,90);
				// ROTATE_270 equals 270, so this takes the 270 branch of drtrng.
				B.drtrng(graph,B.w-20,B.h-12,6,DirectGraphics.ROTATE_270);
			}
			Menu.drawHmenu(g,B.menu,(B.w/2),B.h-12, B.no);
	            break;
        case 3:
                    
		    g.setColor(0,0,0);
			g.fillRect(0,0, B.w,B.h);
			g.setColor(255,255,255);
			g.drawImage(B.lvlim,0,B.h,36);		   	
                    	g.setFont(Font.getFont(0,1,0));
	  	 	// menu[state-2]: state 3 gives "Game2play" and state 4 gives "How2play".
	  	 	g.drawString(B.menu[B.state-2],B.w/2,B.start,17);
	  	 	g.setFont(Font.getFont(0,1,8));
		 	B.nkpr = Menu.drawchrtext(g,B.Game2play,B.tmp[0],B.w,B.h, B.start,B.endp, B.fs, B.x1, B.y1,B.tdif,B.lpp);
	  	 	g.setClip(0,0, B.w,B.h);
			 // nkpr from Menu decides the scroll arrows: 1 hides both, 2 hides the up arrow, 8
			 // hides the down arrow. The UP and DOWN keys are blocked on the same codes.
			 if (B.nkpr != 1){
		    if (B.nkpr != 2) {
					B.drtrng(graph, (B.w / 2), (B.start + B.fs + 2), 6, 0);
					}
					if (B.nkpr != 8) {
					B.drtrng(graph, (B.w / 2), (B.init + B.endp + 3), 6, 180);
					} 
				}
	 	
       	    break;		
		
		case 4:
		    g.setColor(0,0,0);
			g.fillRect(0,0, B.w,B.h);
			g.setColor(255,255,255);
			g.drawImage(B.lvlim,0,B.h,36);		   	
                    	g.setFont(Font.getFont(0,1,0));
	  	 	g.drawString(B.menu[B.state-2],B.w/2,B.start,17);
	  	 	g.setFont(Font.getFont(0,1,8));
		 	B.nkpr = Menu.drawtext(g,B.How2play,B.tmp[1],B.w,B.h, B.start,B.endp, B.fs, B.x1, B.y1,B.tdif,B.lpp);
	  	 	g.setClip(0,0, B.w,B.h);
		 if (B.nkpr != 1) {
			    if (B.nkpr != 2) {
				B.drtrng(graph, (B.w / 2), (B.start + B.fs + 2), 6, 0);
		}
			    if (B.nkpr != 8) {		           
                         	B.drtrng(graph, (B.w / 2), (B.init + B.endp + 3), 6, 180);
	
			}
		} 
	    break;
		
		case 5:
			g.setColor(0,0,0);
			g.fillRect(0,0,B.w,B.h);
			g.setColor(255, 255, 255);
			g.setFont(Font.getFont(0,1,0));
			g.drawString("TOP SCORE", B.w/2, B.start, Graphics.HCENTER|Graphics.TOP);
			g.setColor(255,255, 255);
			g.setFont(Font.getFont(0,1,8));
			g.drawString("Players", 10, 25, 20);
			g.drawString("Points",80, 25, 20);
			g.drawString("©Kitefield", (B.w / 2),B.h-12, (Graphics.HCENTER |  Graphics.TOP ));		
                	g.setFont(Font.getFont(0,1,8));
			// Shows only slots 0-4. Slot 5 holds the newest score before sorting and the lowest
			// one after.
			for(int i=0;i<B.scr.length-1;i++)
            		{ 
                		g.drawString((i+1)+" "+B.str[i], 12, (i * 14)+ 40, 20);
				g.drawString(" "+B.scr[i], 80, (i * 14) +   40, 20);
			}
			
		    break;
		case 6:
			g.setColor(0,0,0);
			g.fillRect(0,0, B.w,B.h);
			g.setColor(255,255, 255);
			g.setFont(Font.getFont(0,1,0));
			g.drawString("Hall of Fame", B.w/2, B.start,    Graphics.HCENTER |  Graphics.TOP);
               g.setFont(Font.getFont(0,1,8));
		B.nkpr = Menu.drawtext(g, B.HallOfFame, B.tmp[4], B.w, B.h, B.start, B.endp, B.fs, B.x1, B.y1, B.tdif, B.lpp);
	  	 	g.setClip(0, 0, B.w, B.h);
		 if (B.nkpr != 1) {
			    if (B.nkpr != 2) {
				B.drtrng(graph, (B.w / 2), (B.start + B.fs + 2), 6, 0);
		}
	
			    if (B.nkpr != 8) {
				B.drtrng(graph, (B.w / 2), (B.init + B.endp + 3), 6, 180);
			}
		} 
	    g.setFont(Font.getFont(0,1,8));
	    g.drawString("Back",((Canvas) this).getWidth() - 2,((Canvas) this).getHeight() - 12,Graphics.TOP|Graphics.RIGHT);
	    g.drawString("Continue",2,((Canvas) this).getHeight() - 12,Graphics.TOP|Graphics.LEFT);
			break;
		case 7:
			g.setColor(0,0, 0);
			g.fillRect(0,0,B.w,B.h);
			g.setColor(255, 255, 255);
			g.setColor(0xff0000);
			g.setClip(0,0,B.w,B.h);
	    		g.setColor(255,255,255);		
			g.setFont(Font.getFont(0,1, 0));
		    g.drawString("About",B.w/2,B.start, Graphics.HCENTER|Graphics.TOP);
                		g.setFont(Font.getFont(0,1,8));
		    B.nkpr = Menu.drawtext(g,B.about, B.tmp[5],B.w,B.h, B.start,B.endp, B.fs, B.x1,B.y1,B.tdif,B.lpp+2);
		    g.setClip(0,0, B.w,B.h);
		    if (B.nkpr != 1) {
			    if (B.nkpr != 2){
		       		B.drtrng(graph, (B.w / 2), (B.start + B.fs + 2), 6, 0);
			}
			    if (B.nkpr != 8) {
				B.drtrng(graph, (B.w / 2), (B.init + B.endp + 3), 6, 180);
			}
		} 
	        
                    break;
                case 8:
                        B.destroyApp(false);
                        B.notifyDestroyed();
                        break;

                case 9:
                    g.setClip(0,0, B.w,B.h);
                    g.drawImage(B.introi,0,0, 20);
                    if(B.gc%3 != 0){
			B.drtrng(graph,20,B.h-12,6,90);
			B.drtrng(graph,B.w-20,B.h-12,6,DirectGraphics.ROTATE_270);
		    }
				Menu.drawHmenu(g,B.Exmenu,(B.w/2),B.h-12, B.no);
	    break;
		// Resetting gamePaint here stops GameCanvas.scroll from treating the canvas as hidden
		// while the display switch is still pending.
		case 10: B.gamePaint=0;
		if (B.gameend == 1)
		{B.gameend = 0;}
			B.display.setCurrent(B.obj);
		    break;
		    
		// tod gives the cause of defeat: 2 bullets, 3 grenade, 4 shell, 5 minefield.
		case 11:
			// highscorecheck makes the game-over sound play once per game, and initpara sets it
			// again.
			if (B.highscorecheck) {		    
			    B.playsnd(5);
			    B.highscorecheck = false;
			}
		    g.setFont(Font.getFont(0,1,8));
		    g.setColor(0,0,0);
		    g.fillRect(0,0, B.w,B.h);
		    g.setColor(255, 255, 255);
			if (B.gwin==true)
			{
				g.drawImage(B.gover, 0, 0, 20);
		        g.setColor(0x000000);
				g.fillRect(0,B.h-30, B.w, 30);
		        g.setColor(0xffffff);
				g.setFont(Font.getFont(0,1,0));
				g.drawString("You're a Hero!", B.w/2, B.h-29,17);
				g.drawString("You've met your Lakshya!", B.w/2, B.h-14,17);
			}
			else
	    		{
				   if(B.level!=2){
				   g.setColor(0,0, 0);
				   g.fillRect(0,0,B.w,B.h);
				   g.setClip(B.w/2 - B.blkw/2, B.h/2 - B.blkh / 2, B.blkw, B.blkh);
				   for(int i=0;i<=5;i++){
			                g.drawImage(B.gmim[1],0 , 0 + i*B.bgh, 20);
				   }
				   g.setClip(0,0, B.w,B.h);
				   g.drawImage(B.gmim[3],B.w / 2, B.h / 2,3);}
			   	   else if(B.level==2){
				   g.setClip(0,0,B.w,B.h);
				   for(int i=0;i<=5;i++){
			                g.drawImage(B.gmim[1],0 , 0 + i*B.bgh, 20);
				   }
			   	   } 
				   g.setColor(0,0, 0);
				   g.fillRect(0,B.h-43, B.w, 43);
				   g.setColor(0xffffff);
				   g.setFont(Font.getFont(0,1,0));
				   if(B.tod==2){
					g.drawString("Wounded by  ", B.w/2, B.h-44,17);	
					g.drawString("enemy bullets,", B.w/2, B.h-29,17);	
					g.drawString("you're captured!", B.w/2,B.h-14,17);
			           }
			           else if(B.tod==3){
					g.drawString("KABOOM!  ", B.w/2, B.h-44,17);	
					g.drawString("Shergill & Romilla are", B.w/2, B.h-29,17);	
					g.drawString("wounded & captured!", B.w/2,B.h-14,17);
        			   }
        			   else if(B.tod==4){
					g.drawString("Shell Shock slows You", B.w/2, B.h-29,17);	
					g.drawString("down. You're captured!", B.w/2,B.h-14,17);
        			   }
        			   else if(B.tod==5){
					g.drawString("Mine field Activated.", B.w/2, B.h-44,17);	
					g.drawString("U're wounded ", B.w/2, B.h-29,17);	
					g.drawString("& captured!", B.w/2,B.h-14,17);
        			   }
		     }
		    break;
		case 12:
		    g.setColor(0,0, 0);
		    g.fillRect(0,0,B.w,B.h);
		    g.setColor(255,255,255);		
		    g.drawString("MISSION SUMMARY ",B.w / 2,5,17);
			g.drawImage(B.lvlim,0,B.h,36);
			B.nkpr = Menu.drawchrtext(g,B.Leveltext,B.lvltxt[0],B.w,B.h, B.start,B.endp, B.fs, B.x1, B.y1,B.tdif,B.lpp);
	    g.setClip(0,0, B.w,B.h);
		 if (B.nkpr != 1) {
			    if (B.nkpr != 2) {
		       			B.drtrng(graph, (B.w / 2), (B.start + B.fs + 2), 6, 0);
			}
			    if (B.nkpr != 8){
				B.drtrng(graph, (B.w / 2), (B.init + B.endp + 3), 6, 180);
			}
		} 
		break;
		case 13:
			g.setColor(0,0, 0);
			g.fillRect(0,0,B.w,B.h);
			g.setColor(255,255,255);
			g.drawImage(B.introi,0,0, 20);
			g.setFont(Font.getFont(0,0, 8));
            		B.fire=0;
            		// count rises on every third tick, and fire is set once it passes 19 so
            		// scroll1 moves on to the game.
            		if (B.gc%3==0){B.count++;}
            		if(B.count>19){
				B.fire=1;
				B.shpp = true;Menu.sts = true;Menu.inittext();
				B.crpp=true;}
		    g.setColor(255,0,0);
		    g.fillRect(38,196, B.count * 5, 8);
		    g.setColor(0xffff00);
		    g.drawRect(37,195, (20 * 5)+2, 10-1);
		    break;
		case 14:
			g.setColor(0,0,0);
			g.fillRect(0,0, B.w,B.h);
			g.setColor(255,255,255);
			g.setFont(Font.getFont(0,0, 8));    
			g.drawString("Wanna compete with ", B.w/2, 40,17);
			g.drawString("other gamers? Submit ", B.w/2, 55,17);
			g.drawString("your score now...", B.w/2, 70,17);
			g.drawString("This functionality is", B.w/2, 95, 17);
			g.drawString("available  only with", B.w/2, 110, 17);
			g.drawString("compatible handsets &",B.w/2,125,17);
			g.drawString("operator networks.",B.w/2,140,17);
			g.setColor(0xffff00);
			g.drawString("Yes", 5, B.h-10, 20);
			g.drawString("No",B.w-15, B.h-10, 20);
			break;
		case 18:
			g.setColor(0,0,0);
			g.fillRect(0,0, B.w,B.h);
			g.setColor(255,255,255);
			g.drawString("The Cast",B.w/2,15,17);
			g.drawString("Directed by:",B.w/2,135,17);
			g.drawString("Produced by:",B.w/2,175,17);
			g.setFont(Font.getFont(0,1, 8));			
			g.drawString("Amitabh Bachchan",B.w/2,45,17);
			g.drawString("Hrithik Roshan",B.w/2,60,17);
			g.drawString("Preity Zinta",B.w/2,75,17);
			g.drawString("Om Puri",B.w/2,90,17);
			g.drawString("Sharad Kapoor",B.w/2,105,17);
			g.drawString("Farhan Akhtar",B.w/2,155,17);
			g.drawString("Ritesh Sidhwani",B.w/2,195,17);
			break;
		default: break;
		}
}
	public void keyPressed(int keyCode) {
                switch(getGameAction(keyCode)) {
                    case Canvas.UP:
                        // States 3 to 12 are scrolling text screens. UP moves back one page of lpp
                        // lines.
                        if(B.state>2 &&B.state<13){
                            if (B.nkpr != 1 && B.nkpr != 2 )
                            {
                                B.movetext(2, (-B.lpp));
                            }
                        }

				
                      break;
			
	            case Canvas.LEFT:
                      Menu.prc=0;
		       if(B.state==2){
		       B.no--;
		       if( B.no<=0){
                                      B.no=(byte)B.menu.length;
				      }
				}
                        else{
		       B.no--;
		       if( B.no<=0){
				      		B.no=(byte)B.Exmenu.length;}
			}
                      break;
                      case Canvas.RIGHT:  
                       Menu.prc=0;
	     if(B.state==2){
		 B.no++;
		 if( B.no>(byte)B.menu.length){
					 B.no=1;
					 }
					}
				else if(B.state==9){
		 B.no++;
		 if( B.no>(byte)B.Exmenu.length){
			 B.no=1;}}
                    break;
        	    case Canvas.DOWN:
                     if(B.state>2 &&B.state<13){
                            if (B.nkpr != 1 && B.nkpr != 8)
                            {
                                B.movetext(2, (B.lpp));

                            }
                        }
                        break;
		    case Canvas.FIRE:
                	if(B.fire==0){B.fire=1;}
                        break;
		   // -6 and -7 are the left and right soft keys. Keys 1 (49) and 3 (51) repeat their
		   // actions.
		   default:if (keyCode == -6) //key press
			        {
				    // From Hall of Fame, the left soft key opens the online score list, which
				    // state 16 drives.
				    if(B.state==6){
					B.shwScr = new ShowScore(B);B.shwScr.cnt = 1;
					    B.display.setCurrent(B.shwScr);
					    B.state = 16;
                            }
				    // Accepting the prompt asks for a name and then submits it (yes true).
				    if(B.state==14){
					    B.n1=new Entername(B);
					    B.display.setCurrent(B.n1);
					    B.yes = true;
                            }
			    else if(B.fire==0){B.fire=1;}}                           
                            else if (keyCode == -7)
			        {
                                if(B.state==6){B.state=2;B.fire=0;}
			           else if(B.state==14){
					B.yes = false;
					// Slot 5 takes the score so the name form can sort it in. The name form opens
					// only when the score beats at least one of the top five.
					B.scr[5]=B.score;
					if (B.score > B.scr[0] || B.score > B.scr[1] ||
                                     B.score > B.scr[2] || B.score > B.scr[3] ||
                                     B.score > B.scr[4])
                                   {

                                      B.n1=new Entername(B);
                                      B.display.setCurrent(B.n1);
                                    }
					else
					{
                                            B.state = 2;
                                            B.display.setCurrent(B.intro);
                                        }
                               }
                         }   
			      
                             else if (keyCode == 48)
			        {
                                    // Key 0 toggles kpr, which stops the automatic text scroll in
                                    // movetext.
                                    if(!B.kpr)
				    {
                                        B.kpr = true;
                        	
                                    }	
				    else
				    {
                                        B.kpr = false;
                                    }
                                    
                                }
			 else if (keyCode == 49)
			        {
				    if(B.state==6){
					B.shwScr = new ShowScore(B);B.shwScr.cnt = 1;
					B.display.setCurrent(B.shwScr);
					B.state = 16;
                            }
				    if(B.state==14){
					    B.n1=new Entername(B);
					    B.display.setCurrent(B.n1);
					    B.yes = true;
                            }
			    else if(B.fire==0){B.fire=1;}}                           
                            else if (keyCode == 51)
			        {
                                if(B.state==6){B.state=2;B.fire=0;}
			           else if(B.state==14){
					B.yes = false;
					B.scr[5]=B.score;
					if (B.score > B.scr[0] || B.score > B.scr[1] ||
                                     B.score > B.scr[2] || B.score > B.scr[3] ||
                                     B.score > B.scr[4])
                                   {

                                      B.n1=new Entername(B);
                                      B.display.setCurrent(B.n1);
                                   }
					else
					{
						B.state = 2;
	                                        B.display.setCurrent(B.intro);
                                        }
                              }
			}
	          break;
	} 
	}
            public void keyReleased(int keyCode){
                switch (getGameAction(keyCode)){
                    case Canvas.FIRE:
                        if (!B.checkPause){
								
                        }
                        break;

                    case Canvas.LEFT:
                        if (!B.checkPause){
                        }
                        break;

                    case Canvas.RIGHT:
                        if (!B.checkPause){

                        }
                        break;
                    case Canvas.DOWN:
                        if (!B.checkPause){
                        }
                        break;
		    case Canvas.UP:
                        if (!B.checkPause){
                        }
                        break;

                }
            }

 public void scroll1(){
	  		
	    B.gc++;
	    // Wraps gc so the %3, %5 and %12 blink tests keep cycling.
	    if(B.gc>1000){B.gc=0;}
	  	// FIRE is acted on only after the title has painted (ready 5). Each branch consumes the
	  	// flag by setting fire back to 0.
	  	if(B.fire==1&&B.ready==5){
		switch(B.state){
			case 1:
				B.state=2;
				B.fire=0;
				break;

			case 2:
				B.kpr=false;
				B.tdif=0;
				B.nkpr=0;
				B.frmarr(B.lvltxt[0],B.Leveltext,B.chr);
				Menu.inittext();
				// no is the 1-based position in menu.
				switch(B.no){
					case 1:
						    		// Resumes a game in progress. Otherwise a fresh game starts
						    		// with the first mission summary.
						    		if((B.gameend != 1) && (B.game==1)){
                                    B.state=10;B.fire=0;B.no=1;}
                                		else{B.state=12;B.fire=0;B.no=1;B.initpara();}
		                		B.y1=B.init;B.inc = 1;B.cntri=1;B.cntrj=1;
						break;
					case 2:B.state=3;B.fire=0;B.y1=B.init;B.inc = 1;B.cntri=1;B.cntrj=1;
						break;
					case 3:B.state=4;B.fire=0;B.y1=B.init;B.inc = 1;B.cntri=1;B.cntrj=1;
						break;
					case 4:B.state=18;B.fire=0;B.y1=B.init;B.inc = 1;B.cntri=1;B.cntrj=1;
						break;
					// sound 0 means on, matching the label set below.
					case 5: if(B.sound==0){B.sound=1;B.fire=0;}
						else if(B.sound==1){B.sound=0;B.fire=0;}break;
					case 6:B.state=5;B.fire=0;B.y1=B.init;B.inc = 1;B.cntri=1;B.cntrj=1;
						break;
					case 7: B.state=6;B.fire=0;B.y1=B.init;B.inc = 1;B.cntri=1;B.cntrj=1;
                    break;
                    case 8:
                        B.state=7;B.fire=0;B.y1=B.init;B.inc = 1;B.cntri=1;B.cntrj=1;
                        break;
                    case 9: B.state=8;
                            B.destroyApp(false);
                            B.notifyDestroyed();
                        break;
                    
                        default:break;
                    
					}break;
				case 9:
					B.frmarr(B.lvltxt[0],B.Leveltext,B.chr);
					// In-game menu: 1 resumes, 2 starts over, 3 returns to the main menu with the
					// game kept resumable.
					switch(B.no){
                        case 1:
							    		B.state=10;B.fire=0;B.no=1; B.game = 1;
                                         B.gameend = 0;
							break;
					case 2:
							    		B.state=12;B.fire=0; B.game=0; B.gameend = 1;B.initpara();
							break;
					case 3:
							    		B.state=2;B.fire=0;B.no=1;B.game=1; B.gameend = 0;
							break;
						
						default:break;
                    }break;

				case 11:B.state=14;B.fire=0;B.y1=B.init;B.inc = 1;B.cntri=1;B.cntrj=1;break;
				case 12:B.state=13;B.fire=0;B.no=1;break;
				case 13:
					// The loading screen pushes count past 19 at one step per third tick, about
					// 20*3*60 ms = 3.6 s, before this passes.
					if(B.count>=20){
						B.state=10;B.fire=0;B.no=1;
						B.count=0;
					}
					break;
				default:B.state=2;B.fire=0;B.y1=B.init;B.inc = 1;B.cntri=1;B.cntrj=1;break;
		}
	}
	if(B.sound == 0){B.menu[4]="Sound (on)";} else{B.menu[4]="Sound (off)";}
        if(B.gameend == 1){B.menu[0] = "Play again";} else {if(B.game==1){B.menu[0] = "Continue2play";} else{B.menu[0] = "Start2play";} }
	  ((Canvas) this).repaint();	
    }

    }  

//Game screen
public static class GameCanvas extends FullCanvas
{
	private final LakshyaSurvive_N60 A;
    public GameCanvas(LakshyaSurvive_N60 b){
    	A = b;
    	A.highscorecheck = true;
    	A.highscoretext=false;
            // w and h come from this full-screen canvas. It is built in the MIDlet constructor,
            // before startApp and the loader use them.
            A.w = this.getWidth();
            A.h = this.getHeight();
     }
    public void paint(Graphics g){ 
        if (!A.checkPause){
            A.game = 1;
	    	DirectGraphics graph=DirectUtils.getDirectGraphics(g);
            A.gamePaint++;
            if (A.gamePaint>=2) {A.gamePaint=2;}
            // Double-press window: jpc is cleared on every fifth tick while no direction is held.
            // Two LEFT or RIGHT presses count as a dive only when they fall between two such
            // ticks.
            if(A.gc%5==0&&A.dir==0){A.jpc=0;}
		// While lch is set, the summary is repainted and the level reset every frame until FIRE
		// clears lch. Play therefore starts from fresh positions.
		if(A.lch){
			switch(A.level){
                            case 1:g.setColor(0,0,0);
                                   g.fillRect(0,0, A.w,A.h);
				   g.drawImage(A.lvlim,0,0,20);
				   A.initLevel13();
				break;
			    case 2:g.setColor(0,0,0);
                                   g.fillRect(0,0, A.w,A.h);
				   g.setColor(255,255,255);
				   g.drawImage(A.lvlim,0,A.h,36);
				   g.drawString("MISSION SUMMARY ",A.w / 2,5,17);
                    A.nkpr = Menu.drawchrtext(g,A.Leveltext,A.lvltxt[1],A.w,A.h, A.start,A.endp, A.fs, A.x1, A.y1,A.tdif,A.lpp);
				   A.initLevel2();
				   g.setClip(0,0, A.w,A.h);
				   if (A.nkpr != 1) {
		   				if (A.nkpr != 2) {
					    		A.drtrng(graph, (A.w / 2), (A.start + A.fs + 2), 6, 0);
				    			}
				    		if (A.nkpr != 8){
							A.drtrng(graph, (A.w / 2), (A.init + A.endp + 3), 6, 180);
					     		}
						}
		   		break;
				case 3:g.setColor(0,0,0);
                                   g.fillRect(0,0, A.w,A.h);
				   g.drawImage(A.lvlim,0,A.h,36);
				   g.drawString("MISSION SUMMARY ",A.w / 2,5,17);
                    A.nkpr = Menu.drawchrtext(g,A.Leveltext,A.lvltxt[2],A.w,A.h, A.start,A.endp, A.fs, A.x1, A.y1,A.tdif,A.lpp);
				   g.setClip(0,0, A.w,A.h);
				   if (A.nkpr != 1) {
					    if (A.nkpr != 2) {
				    			A.drtrng(graph, (A.w / 2), (A.start + A.fs + 2), 6, 0);
							}	
				    		if (A.nkpr != 8){
							A.drtrng(graph, (A.w / 2), (A.init + A.endp + 3), 6, 180);
					     		}
						}
				   A.initLevel13();
				   // initLevel13 sets TENC and enc to 12, but level 3 needs 20 kills, so these lines
				   // must follow that call.
				   A.TENC = 20;
				   A.enc = 20;
		   		break;
			}	
		}
		else if(A.level==2){
			// The bonus counts down one per frame from 1000 and stops at 0. At one frame per 60 ms
			// tick that is about 60 s.
			A.lscr--;
			if (A.lscr <= 00) {A.lscr=0;}
			if(!A.hrf){
				if(!A.shmn){A.mvbg(g,(byte)0,A.spd,1);}
				else{
					// Each view of the marked field lasts 30 frames, about 1.8 s, and vc then
					// counts one view as used.
					A.shmc++;if(A.shmc>=30){A.shmc=0;A.shmn=false;A.vc++;}
					A.mvbg(g,(byte)0,A.spd,2);
					if(A.vc<5){g.drawString((4 - A.vc)+" VIEWS LEFT",A.w / 2,2,17);}
					else{g.drawString("NO VIEWS LEFT",A.w / 2,2,17);}
				}
			}	
		else{A.mvbg(g,(byte)0,A.spd,1);}
		// Keeps hrc in 0..7 after LEFT or RIGHT steps it past either end.
		if (A.hrc > 7) { A.hrc = 0; }
		else if (A.hrc < 0) { A.hrc = 7; }
		if(A.bmm!=2){A.anim(g,A.MAXR+1,A.MAXC+1,8,14,20);
			if(A.shmn){
				for (int i = 0; i <= A.MAXR; i++) {
					for (int j = 0; j <= A.MAXC; j++) {
						if (A.mnf[i][j] == 1) {
                                                        
                                                    // Circles sit on cell centres: x = strtx + col*20, y
                                                    // = strty - row*20.
                                                    A.ellipse(g,A.strtx + j * 20,A.strty - i * 20, 10, 10, 0, 360,0xC80F01);
						} else if (A.mnf[i][j] == 0) {
							A.ellipse(g,A.strtx + j * 20,A.strty - i * 20, 10, 10, 0, 360,0x5BB800);
						} else if (A.mnf[i][j] == -1) {
							A.ellipse(g,A.strtx + j * 20,A.strty - i * 20, 10, 10, 0, 360,0x000000);
						}
					}
				}	
			}
		}
			g.setColor(0,0,0);
			g.drawString(" lscr "+A.lscr+" scr "+A.score,10,A.h-12,20);			
			g.drawImage(A.abscm,A.strtx + A.DC * 20,A.strty-A.DR*20,3);
	 		if(A.shpp==true){
                                if(A.crpp==true){
					if(A.hrf){A.hstr="I have to de-activate the red mines and form a safe path for Romilla.";
					A.frmarr(A.hstr,A.hpopups,22);
					A.crpp=false;}
					else{A.pstr="Now it’s my turn to cross the minefield.";A.frmarr(A.pstr,A.ppopups,22);A.crpp=false;}
				}
				else{if(A.hrf){
					    A.shpp = Menu.shwpup(g, 0, 0, A.w, A.phr.getHeight(), A.hstr, false,A.hpopups,A.phr);
					}
				    else{
				        A.shpp = Menu.shwpup(g, 0, 0, A.w, A.ppr.getHeight(), A.pstr, false,A.ppopups,A.ppr);
				    }
				}
			}
			if(A.dir==2){
				if (A.hrc == 0 || A.hrc == 4)
				{
					if(A.hrf){g.drawImage(A.hr[A.hrc], A.hrx, A.hry,33);}
					else{g.drawImage(A.pr[A.hrc], A.hrx,  A.hry,33);}}
				else
				{
                                    if(A.hrf){
					// hr holds only frames 0-4. Headings 5-7 reuse frames 3, 2 and 1 mirrored
					// (8-hrc), while pr has all eight frames.
					if (A.hrc <= 4)                                    
					g.drawImage(A.hr[A.hrc], A.hrx, A.hry,33);
					else
					graph.drawImage(A.hr[8 - A.hrc], A.hrx, A.hry,33, DirectGraphics.FLIP_HORIZONTAL);
                                        }
                                   else{g.drawImage(A.pr[A.hrc], A.hrx,  A.hry,33);}
				}}
                   else if(A.dir!=2){
                        if(A.hrf){
			        if (A.hrc <= 4)    
					g.drawImage(A.hr[A.hrc],A.hrx,A.hry,33);
				else
				graph.drawImage(A.hr[8 - A.hrc],A.hrx,A.hry,33,DirectGraphics.FLIP_HORIZONTAL);
					}
			else{g.drawImage(A.pr[A.hrc],A.hrx,A.hry,33);}
			A.post[3]=0;
			A.cntr[3]=0;
		}
		// The goal is reached twice. First the hero arrives and hands over to the partner at the
		// start cell, with the cleared cells kept. Then the partner arrives, which ends the level
		// and adds the remaining bonus lscr to the score.
		if (A.ROW == A.DR && A.COL == A.DC) {
			if(!A.hrf){
				A.lch = true;
				A.score = A.score+A.lscr;
				A.level++;
				A.frmarr(A.lvltxt[A.level-1],A.Leveltext,A.chr);
				Menu.inittext();
			}	
			else if(A.hrf){A.hrf=false;}
			A.shmn = false;
			A.ROW = A.SR;A.COL = A.SC;
			A.strtx = 18;A.strty = A.h-24;
			A.hry=A.strty-A.SR * 20;
			A.hrx=A.strtx+A.SC * 20;
			A.act=0;A.shpp=true;A.crpp=true;
			Menu.inittext();
		}
		// act mirrors the current cell: 2 on an uncleared red mine, 1 on a green one (this starts
		// the blast below), 0 on a cleared cell.
		if((A.mnf[A.ROW][A.COL]==1)&&A.act!=2){A.act=2;}
		else if((A.mnf[A.ROW][A.COL]==0)&&A.act!=1){A.act=1;}
		else if((A.mnf[A.ROW][A.COL]==-1)&&A.act!=0){A.act=0;}
		if((A.act==1)&&A.bmm==0){A.bmm=1;}
		// Mine blast: six frames play at the cell, then bmm 2 plays the screen-wide blast and ends
		// the game with tod 5.
		if(A.bmm==1){
			A.imgcnt(6,1,0);
			g.drawImage(A.gmim[7], A.blx, A.bly, 3);
			g.drawImage(A.blast[A.post[0]], A.blx, A.bly, 3);
			if(A.post[0]==5){A.bmm=2;A.playsnd(4);A.post[0]=0;A.cntr[0]=0;}
		}
		if(A.bmm==2){
			A.shc++;
				A.imgcnt(6,1,0);
				g.drawImage(A.blast[A.post[0]], A.w/2, A.h/2, 3);
				g.drawImage(A.blast[A.post[0]], A.w/2, A.h/2 - 10, 3);
				g.drawImage(A.blast[A.post[0]], A.w/2-10, A.h/2 + 10, 3);
				g.drawImage(A.blast[A.post[0]], A.w/2+10, A.h/2 + 10, 3);
				g.drawImage(A.blast[A.post[0]], A.w-30, 30, 3);
				g.drawImage(A.blast[A.post[0]], A.w-30, 60, 3);
				g.drawImage(A.blast[A.post[0]], A.w-60, 30, 3);
				g.drawImage(A.blast[A.post[0]], 30, 30, 3);
				g.drawImage(A.blast[A.post[0]], 30, 60, 3);
				g.drawImage(A.blast[A.post[0]], 60, 30, 3);
				g.drawImage(A.blast[A.post[0]], A.w-30, A.h-30, 3);
				g.drawImage(A.blast[A.post[0]], A.w-30, A.h-60, 3);
				g.drawImage(A.blast[A.post[0]], A.w-60, A.h-30, 3);
				g.drawImage(A.blast[A.post[0]], 30, A.h-30, 3);
				g.drawImage(A.blast[A.post[0]], 30, A.h-60, 3);
				g.drawImage(A.blast[A.post[0]], 60, A.h-30, 3);
				g.drawImage(A.blast[A.post[0]], A.w/2, 50, 3);
				g.drawImage(A.blast[A.post[0]],  A.w/2 - 20, 70, 3);
				g.drawImage(A.blast[A.post[0]], A.w/2 + 20, 60, 3);
				g.drawImage(A.blast[A.post[0]],  A.w/2, A.h - 70, 3);
				g.drawImage(A.blast[A.post[0]],  A.w/2 - 20, A.h - 70, 3);
				g.drawImage(A.blast[A.post[0]], A.w/2 + 20, A.h - 70, 3);
				g.drawImage(A.blast[A.post[0]], 50, A.h/2, 3);
				g.drawImage(A.blast[A.post[0]], 50, A.h/2 - 20, 3);
				g.drawImage(A.blast[A.post[0]], 50, A.h/2 + 20, 3);
				g.drawImage(A.blast[A.post[0]], A.w - 50, A.h / 2, 3);
				g.drawImage(A.blast[A.post[0]], A.w - 50, A.h / 2 - 20, 3);
				g.drawImage(A.blast[A.post[0]], A.w - 50, A.h / 2 + 20, 3);
			if(A.post[0]==5){A.shc=0;A.bmm=0;A.post[0]=0;A.cntr[0]=0;
			A.tod=5;A.gwin=false;A.End();
			}
			}
			g.setColor(0,0,0);
                    }
                   else{   
				if(A.cmr!=1){
					if(A.enfr==1&&A.gc%12==0){g.setColor(255,0,0);}
                                        else{g.setColor(0,0,0);}		
					// The viewport is a blkw by blkh clip centred on the screen, and gmim[3] is
					// drawn over it last as its frame. The background flashes red on every 12th
					// tick while an enemy shot is in flight.
					g.fillRect(0, 0, A.w,A.h);g.setClip(A.w/2 - A.blkw/2, A.h/2 - A.blkh / 2, A.blkw, A.blkh);
					if (A.dir==2){
						if(A.trnf==1){A.trny1+=A.spd;}
						A.mvbg(g,A.dir,A.spd,1);
					}
		       			else{A.mvbg(g,(byte)0,A.spd,1);
				        }
					g.setClip(0,0, A.w,A.h);
					if(A.shpp==true){
						if(A.crpp==true){
							if(A.level==1){
								A.hstr="I have to destroy enemy trenches and protect Romilla from grenades.";
							}
							else if(A.level==3){
                                            			A.hstr="I have to destroy enemy posts and watch out for the shells being fired at us.";
							}
							A.frmarr(A.hstr, A.hpopups, 20);A.crpp=false;
						}
						else{
							A.shpp = Menu.shwpup(g, 0,0, A.w, A.phr.getHeight(), A.hstr, false,A.hpopups,A.phr);
						}
					}
					g.setClip(A.w/2 - A.blkw/2, A.h/2 - A.blkh / 2, A.blkw, A.blkh);
					// Level 3 grenade: only draws of 0 and 5 pass the %5 test. It also needs no
					// shell warning in progress, the trench high enough, and at least two trenches
					// destroyed (enc<=10).
					if(A.bmm==0&&A.unsran(0,10)%5==0&&A.shy>=A.h/2+10&&A.level==3&&A.shm!=1&&A.trny1<=A.h/2 - A.blkh / 2-10&&A.enc<=10){A.bmm=1;}
					else if(A.bmm==0&&A.trny1<=10&&A.level!=3&&A.enc<=10){A.bmm=1;}
					if(A.bmm==1&&A.bmy<A.h/2){
						A.bmy+=2;
						if(A.gc%2==0){
							graph.drawImage(A.gmim[6], A.bmx, A.bmy, 3, 0);
						}
						else{
							graph.drawImage(A.gmim[6], A.bmx, A.bmy, 3, DirectGraphics.FLIP_HORIZONTAL);
						}	
					}
					if(A.bmy>=A.h/2&&A.bmm!=2){
						A.bmm=1;
						// Blast frames advance one per frame. The sound starts on frame 0, and
						// frame 5 leaves a crater (bmm 2) that scrolls with walking until it drops
						// below the viewport.
						A.imgcnt(6,1,0);
						g.drawImage(A.gmim[7], A.bmx, A.bmy, 3);
						g.drawImage(A.blast[A.post[0]], A.bmx, A.bmy, 3);
		    				if(A.post[0]==0){A.playsnd(3);}if(A.post[0]==5){A.bmm=2;}
					}
					if(A.bmm==2){
						if(A.dir==2){A.bmy+=2;}
						if(A.bmy>A.h/2+A.blkh/2+5){A.bmm=0;A.bmy=A.h/2 - A.blkh / 2;A.bmx=A.w/2;}
						g.drawImage(A.gmim[7], A.bmx,  A.bmy,3);
					}
					// Shell states are 0 none, 1 warning then blast, 2 crater. Draws of 0, 3, 6
					// and 9 bring the shell from the right, and the corner dot blinks on that side
					// for 15 frames.
					if(A.shm==0&&A.level==3&&A.trny1>=A.h/2+20&&A.bmm!=1&&A.enc<=17){
						A.shm=1;
						if(A.unsran(0,10)%3==0){
							  A.shx=A.w / 2+30;
							  A.shy = A.h / 2;}
						else{
							  A.shx=A.w / 2-30;
							  A.shy = A.h / 2;}
					}
					g.setClip(0,0, A.w,A.h);
					if(A.shm==1 && A.shc<15&&A.level==3){
						A.shc++;
						if(A.gc%3==0){
							if(A.shx==A.w / 2+30){
								  A.ellipse(g,A.w-10, 10,5, 5, 0, 360,0xff0000);}
							else if(A.shx==A.w / 2-30){
								  A.ellipse(g,10, 10,5, 5, 0, 360,0xff0000);}
						}
					}
					g.setClip(A.w/2 - A.blkw/2, A.h/2 - A.blkh / 2, A.blkw,A.blkh);
					if(A.shm==2&&A.level==3){
						if(A.dir==2){A.shy+=2;}
						if(A.shy>A.h / 2+A.blkh / 2+5){A.shm=0;}
						g.drawImage(A.gmim[7], A.shx, A.shy,3);						
					}
					if(A.trnf==1){
						if(A.enkl==0){
						if(A.trnx1<A.w/2){g.drawImage(A.gmim[9], A.trnx1+10, A.trny1-(14), 3);}
						else if(A.trnx1>A.w/2){g.drawImage(A.gmim[9], A.trnx1-7, A.trny1-(14), 3);}
						}
						g.drawImage(A.gmim[8], A.trnx1, A.trny1,3);}
					if(A.jmp==0){
						if(A.dir==6 || A.dir==4){
							if (A.hrc > 7) { A.hrc = 0; }
							else if (A.hrc < 0) { A.hrc = 7; }
	                                                }
						if(A.dir!=2){
							if (A.hrc <= 4)    
								g.drawImage(A.hr[A.hrc],A.hrx,A.hry,3);
							else
								graph.drawImage(A.hr[8 - A.hrc],A.hrx,A.hry,3,DirectGraphics.FLIP_HORIZONTAL);
		                                	g.drawImage(A.pr[A.hrc],A.prx,A.pry,3);
						}
						if(A.dir==2){
                                        				if((A.gc%5 < 3) && (A.gc%5 > 0))
                                             				{graph.drawImage(A.s1a, A.hrx, A.hry,3,DirectGraphics.FLIP_HORIZONTAL);}
                                        				else if(A.gc%5==0){g.drawImage(A.hr[A.hrc], A.hrx, A.hry,3);}  
					                                else{g.drawImage(A.s1a, A.hrx, A.hry,3);}
					                	if((A.gc%5 < 3) && (A.gc%5 > 0)){g.drawImage(A.p1a, A.prx, A.pry,3);}
	                	                                else if(A.gc%5==0){g.drawImage(A.pr[A.prc], A.prx, A.pry,3);}  
                                          			else{g.drawImage(A.p1b, A.prx, A.pry,3);}
						}
						switch(A.hrc){
							case 0:if(A.fr==1){A.bly-=(A.bsp);}
								else{A.bly=A.h/2-8;A.blx=A.w/2-10;}
								break;
							case 1:if(A.fr==1){A.bly-=(A.bsp);A.blx-=(A.bsp);}
								else{A.bly=A.h/2-5;A.blx=A.w/2-15;}
								break;
							case 7:if(A.fr==1){A.blx+=(A.bsp);A.bly-=(A.bsp);}
								else{A.bly=A.h/2-5;A.blx=A.w/2-5;}
								break;
							default: break;
						}
	        
                                     		if(A.fr==1){
							if(A.hrc==0){g.drawImage(A.bullet1, A.blx, A.bly, 3);}
							else if(A.hrc==7){g.drawImage(A.bullet2, A.blx, A.bly,3);}
							else if(A.hrc==1){graph.drawImage(A.bullet2, A.blx, A.bly,3,DirectGraphics.FLIP_HORIZONTAL);}
			   	 		// A bullet counts only once it leaves the viewport. It is a kill, worth 10
			   	 		// points, when aimed toward the trench side: hrc 1 for a left trench, hrc
			   	 		// 7 for a right one.
			   	 		if(A.blx>=A.w/2+A.blkw/2||A.blx<=A.w/2 - A.blkw / 2||A.bly>=A.h / 2+A.blkh / 2||A.bly<=A.h/2 - A.blkh / 2){		  
					  			if(A.trnx1<=A.w/2&&A.hrc==1&&A.enkl==0){A.enkl=1;A.enc--; A.score=A.score+10;A.enalt=0;}
					  			else if(A.trnx1>A.w/2&&A.hrc==7&&A.enkl==0){A.enkl=1; A.enc--; A.score=A.score+10;A.enalt=0;}
					  			else if(A.trnf==1&&A.enkl==0){A.enkl=0;A.enalt=1;}
                         	                          	// After the last trench the level rises, and past
                         	                          	// level 3 the game is won with tod 1.
                         	                          	if(A.enc<=0){
					                                    A.level++;
					                                    if(A.level>3){A.gwin=true;A.tod=1;A.End();}
					                                    else{A.lch = true;A.frmarr(A.lvltxt[1],A.Leveltext,A.chr);Menu.inittext();}
							}A.fr=0;
							}	
						}
						if(A.trny1>=A.h /2+A.blkh/3){A.trnf=0;if(A.dir==2){A.trny1+=A.spd;}}
						if(A.trny1>=A.h/2-A.blkh/3&&A.enkl==0&&A.trnf==1)
						{A.enalt=1;}
						// hit limits damage to one per enemy shot. The fifth hit (lfc 5) ends the
						// game with tod 2, and the bar below shrinks by 20 px per hit.
						if(A.enfr==1&&A.jmp!=1&&A.hit!=1){
						      A.hit=1;A.playsnd(2);
						      		  A.lfc++;
						      if(A.lfc>=5){
						      		  	A.gwin=false;A.tod=2; A.End();
						      } 
						}
						// Frame 4 of the grenade blast is the lethal one. Without a dive (jmp 1)
						// in progress, it ends the game with tod 3.
						if(A.bmy>=A.h/2&&A.bmm==1&&A.jmp!=1&&A.post[0]==4){
							  A.lfc=5;
							  A.gwin=false;
							  A.tod=3;A.End();
						}
					}
					else{//jump
						if(A.jmc==0){
							
                                           		A.imgcnt(4,1,1);
					 		if(A.jmp==1){
								// A dive moves the pair 7 px per frame over frames 0-3, apart or
								// to one side. For the first frames it also lifts them 2 px per
								// frame.
								A.prx=A.w/2 +10 + A.post[1] * 7 ;
								A.hrx=A.w/2 -10 - A.post[1] * 7 ;
				        		}
							else if(A.jmp==6){
								A.prx=A.w / 2 +10 + A.post[1] * 7 ;
								A.hrx=A.w/2 -10 + A.post[1] * 7 ;
							}
							else if(A.jmp==4){
								A.prx=A.w / 2 +10  - A.post[1] * 7 ;
								A.hrx=A.w/2 -10 - A.post[1] * 7 ;
							}if(A.post[1]<=2){A.pry=A.h/2 - A.post[1]*2;A.hry=A.h/2 - A.post[1]*2;}
							else{A.pry=A.h/2 ;A.hry=A.h/2+5;}
							if(A.post[1]!=0){
								if(A.jmp==1 ){
                                                    			g.drawImage(A.jmpp, A.prx, A.pry,3);
									g.drawImage(A.jmph, A.hrx, A.hry,3);
								}
		                                		else if(A.jmp==6 ){
	       				            			g.drawImage(A.jmpp, A.prx, A.pry,3);
									graph.drawImage(A.jmph, A.hrx, A.hry,3,DirectGraphics.FLIP_HORIZONTAL);
								}
							        else if(A.jmp==4 ){
					    				graph.drawImage(A.jmpp, A.prx, A.pry,3,DirectGraphics.FLIP_HORIZONTAL);
									g.drawImage(A.jmph, A.hrx, A.hry,3);
		                        				}
							
							}
							else{g.drawImage(A.pr[0], A.prx, A.pry,3);g.drawImage(A.hr[0], A.hrx, A.hry,3);}
					 	}
						else{
							g.drawImage(A.pr[0], A.prx, A.pry,3);
							g.drawImage(A.hr[0], A.hrx, A.hry,3);
						}
						if(A.post[1]==3){
							A.jmc++;
							if(A.jmp==1){
                                                    		A.prx=A.w /2 + 10 + A.post[1] * 7 ;
								A.hrx=A.w/2 -10 - A.post[1] * 7 ;
				        		}
							else if(A.jmp==6){
	       				           		A.prx=A.w /2 + 10 + A.post[1] * 7 ;
								A.hrx=A.w/2 -10 + A.post[1] * 7 ;
							}
							else if(A.jmp ==4){
					    			A.prx=A.w /2 + 10 - A.post[1] * 7 ;
								A.hrx=A.w/2 -10 - A.post[1] * 7 ;
		                        			}
							A.pry=A.h /2;A.hry=A.h /2;
							// The last dive pose is held for more than 10 frames, and never ended
							// while a grenade is exploding. Positions are then reset.
							if(A.jmc>10&&A.bmm!=1){
								A.jmp=0;
								A.jmc=0;A.hrc=0;A.post[1]=0;A.cntr[1]=0;A.pry=A.h /2+5;
								A.hry=A.h/2;A.prx=A.w / 2+10;
								A.hrx=A.w / 2-10;
							}
						}
					}
					// An alerted trench whose soldier is alive starts firing. Its bullet moves 7
					// px diagonally per frame toward the centre and resets to the trench side once
					// it leaves the viewport.
					if(A.enfr!=1&&A.enalt==1&&A.enkl==0){A.enfr=1;}
					if(A.enfr==1&&A.trnf==1){
						if(A.trnx1<=A.w/2){
							A.enblx+=A.enblsp;A.enbly+=A.enblsp;}
						else{
							A.enblx-=A.enblsp;A.enbly+=A.enblsp;}
						if(A.trnx1<=A.w/2){
							graph.drawImage(A.bullet2, A.enblx, A.enbly,3,DirectGraphics.FLIP_HORIZONTAL);}
						else{
							g.drawImage(A.bullet2, A.enblx, A.enbly,3);}
			   	 		if(A.enblx >= A.w/2+A.blkw/2 || A.enblx <= A.w/2-A.blkw/2 || A.enbly >= A.h/2+A.blkh/2){		  
			   				A.enfr = 0;A.hit = 0;
			   				if (A.trnx>=A.w/2){A.trnx1=A.w/2+40;A.enblx=A.w/2+(A.blkw/2);A.enbly=A.h/2-(A.blkh / 2);}
							else if(A.trnx<A.w / 2){A.trnx1=A.w/2-(40);A.enblx=A.w/2-(A.blkw/2);A.enbly=A.h/2-(A.blkh / 2);}
                         	                }
					}//end enfr==1
				        g.drawImage(A.gmim[3],A.w/2, A.h/2,3);g.setClip(0,0, A.w,A.h);
					if(A.shc>=15&&A.shm==1&&A.level==3){
                    	 			A.imgcnt(6,1,2);
					    	g.drawImage(A.blast[A.post[2]], A.shx, A.shy-10, 3);
                		    	    	g.drawImage(A.blast[A.post[2]], A.shx+10, A.shy+10, 3);
						g.drawImage(A.blast[A.post[2]], A.shx-10, A.shy+10, 3);
						if(A.post[2]==0){A.playsnd(4);}
						if(A.post[2]==5){A.shm=2;A.shc=0;A.jpc=0;
								 A.gwin=false;
							 	if(A.shx==A.w / 2-30){A.shx=A.w / 2-30;}
							 	else if(A.shx==A.w / 2+30){A.shx=A.w / 2+30;}
								 A.tod=4;
						}
					}
					// By blast frame 4, a shell from the right needs a dive left (jmp 4) and one
					// from the left a dive right (jmp 6). Otherwise tod 4 ends the game.
					if (A.shx == A.w / 2 + 30&&A.shm==1&&A.jmp!=4&&A.post[2]==4) {
					       A.lfc=5;A.gwin=false;
					       A.tod=4;A.End();
					}
					else if (A.shx == A.w / 2 - 30&&A.shm==1&&A.jmp!=6&&A.post[2]==4) {
					       A.lfc=5;A.gwin=false;
					       A.tod=4;A.End();
					}
					g.setColor(255,0,0);
				} //cmr
				else{
					// The camera pans 7 px per frame while a direction is held, up to one screen
					// each way, moving the trench with it.
					if (A.dir==4 && A.bgx<A.w){A.bgy = 0;A.bgx+=7;A.trnx+=7;}
					else if (A.dir==6 && A.bgx>-A.w){A.bgy = 0;A.bgx-=7; A.trnx-=7;}
					g.drawImage(A.gmim[0],A.bgx, A.bgy,   20);
                                	g.drawImage(A.gmim[0],A.bgx+A.w, A.bgy,   20);
                                	g.drawImage(A.gmim[0],A.bgx-A.w, A.bgy,   20);
					if(A.trnf==1&&A.trny1<=A.h/2-5){
						if(A.enkl==0&&A.trny1<=A.h/2-5+5){g.drawImage(A.gmim[5], A.trnx+A.trnw/2, A.trny-(10),20);}
						g.drawImage(A.gmim[4], A.trnx, A.trny,   20);
					}
					if(A.shpp==true){
					    	if(A.crpp==true){A.pstr="Captain Shergill, I see "+A.enc+" trenches. You have destroyed "+(A.TENC-A.enc)+" so far.";A.frmarr(A.pstr,A.ppopups,20);
							A.crpp=false;}
						else{
							 A.shpp = Menu.shwpup(g, 0,0, A.w, A.ppr.getHeight(), A.pstr, false,A.ppopups,A.ppr);
						}
					}
				}
				if(A.trnf!=1&&A.bmm==0){
					A.trnf=1;A.enkl=0;
					// Draws of 0, 3, 6 and 9 place the new trench half a screen past the left
					// edge, other draws past the right. tmpx keeps this x so camera mode can
					// restore it.
					if(A.unsran(0,10)%3==0){A.trnx=-A.w/2-A.trnw/2;}
					else{A.trnx=A.w+A.w/2-A.trnw/2;}
					A.tmpx=A.trnx;A.trny=A.h/2;A.trny1=0;
					if (A.trnx>=A.w/2){A.trnx1=A.w/2+40;A.enblx=A.w/2+(A.blkw/2);A.enbly=A.h/2-(A.blkh / 2);}
					else if(A.trnx<A.w / 2){A.trnx1=A.w/2-(40);A.enblx=A.w/2-(A.blkw/2);A.enbly=A.h/2-(A.blkh / 2);}
				}
				if(A.cmr!=1){
					g.setColor(255,255,255);
					g.setColor(255,0,0);
					g.fillRect(38,190,(5 - A.lfc)*20,5);
					g.setColor(255,255,255);
                        		g.drawRect(37,189,(20 * 5)+2,5);
					g.setFont(Font.getFont(0,1,8));
                                        g.setColor(0xffffff);
                                        g.drawString("SCORE "+(A.lscr+A.score),38,175,20);	
                              	}	
		}
            }
        else{
//Pause Screen
            g.setFont(Font.getFont(0,1,0));
            g.setColor(255,255,255);g.fillRect(0,A.h/2 - 10,A.w,20);
            g.setColor(0,0,0);g.drawString("PAUSED",A.w/2,A.h/2 -5,17);
        }
    }
    
    public void keyPressed(int keyCode) {
	// Any key dismisses the text popup.
	A.shpp=false;
        switch(getGameAction(keyCode)) {
	    case Canvas.UP:	
                
                if(!A.checkPause){
                    if(!A.lch){
                        if(A.fr!=1){
                            A.dir=2;
                            if(A.level==2){
                            	A.trow=A.ROW;A.tcol=A.COL;
                                	// hrc holds eight headings: 0 up, 2 left, 4 down, 6 right, odd
                                	// values diagonal. ROW grows upward, so hrc 1 moves one row up
                                	// and one column left.
                                	if (A.hrc == 3 || A.hrc == 4 || A.hrc == 5) {A.ROW--;}
					else if (A.hrc == 7 || A.hrc == 0 || A.hrc == 1) {A.ROW++;}
					if (A.hrc == 1 || A.hrc == 2 || A.hrc == 3) {A.COL--;}
					else if (A.hrc == 5 || A.hrc == 6 || A.hrc == 7) {A.COL++;}
					// The clamp keeps ROW in 0..MAXR and COL in 0..MAXC, so mnf is never indexed
					// outside its 9 by 8 cells.
					if (A.ROW <= 0) 
                            {
						A.ROW = 0;
					}
					else if (A.ROW >= A.MAXR) 
                            {
						A.ROW = A.MAXR;
					}
					if (A.COL <= 0) 
                            {
						A.COL = 0;
					} 
                            else if (A.COL >= A.MAXC) {
						A.COL = A.MAXC;
					}
					A.hry=A.strty-A.ROW*20;
					A.hrx=A.strtx+A.COL*20;
					A.bly=A.strty-A.ROW*20;
					A.blx=A.strtx+A.COL*20;
					// Leaving a red mine without clearing it sets it off. The blast is placed at
					// the cell just left (trow,tcol), not at the new one.
					if(A.act==2&&A.bmm!=1){
						A.act=1;A.bmm=1;A.bly=A.strty-A.trow*20;
						A.blx=A.strtx+A.tcol*20;
					}
				}		
                            else{A.hrc=0;A.prc=0;}
                        }    
                    }		
                    else{
                        if(A.nkpr!=2)
                        A.movetext(2, (-A.lpp));
                    }
                }
                break;
            case Canvas.LEFT:	
		if(!A.checkPause){
			if (A.level==2){
                		A.dir=4;
	    		A.hrc+=1;				
			}
                    	else{
		    		if(A.cmr!=1){
               	        		A.jpc++;
			 		if(A.fr!=1&&A.jpc==1){
							A.hrc+=1;if(A.hrc>1){A.hrc=1;}
							A.dir=4;
					}
                            		else if(A.fr!=1&&A.jpc==2&&A.level==3){
							A.jmp=4;A.jpc=0;A.dir=4;}
					if(A.jpc>=2){A.jpc=0;}
			}
			else{
		    		A.dir=4;
			}
		}
	 } 
         break;
	  case Canvas.RIGHT:
	     if(!A.checkPause){	
    	            	if(A.level==2){
                	    	A.dir=6;
		    		A.hrc-=1;
			}
                       else{
                    		if(A.cmr!=1){
		    			A.jpc++;
			    		if(A.fr!=1&&A.jpc==1){
						A.hrc-=1;if(A.hrc<7){A.hrc=7;}
						A.dir=6;
			    			}
		    			else if(A.fr!=1&&A.jpc==2&&A.level==3){
								A.jmp=6;A.jpc=0;A.dir=6;
		    					}
		    			
					if(A.jpc>=2){A.jpc=0;}
            			}
				else{
		    			A.dir=6;
				}
			}
              }
                      break;
		case Canvas.DOWN:  
		if(!A.checkPause){
		    if(A.lch){
                        if(A.nkpr!=8){
                            A.movetext(2, A.lpp);
	            }
			}
                    }
                    break;           
		case Canvas.FIRE:
                 if(!A.checkPause){
		     if(!A.lch){
                    	if(A.fr!=1){
			     // One bullet at a time: fr stays 1 until the bullet leaves the viewport. In
			     // camera mode FIRE does not shoot.
			     if(A.cmr!=1){A.fr=1;A.playsnd(1);}
                    	}
	        	if(A.level==2){
				// In level 2, FIRE marks the current cell as cleared whatever it held.
				A.mnf[A.ROW][A.COL]=-1;
				A.act=0;
			}
                    }
                      else if(A.lch==true){
                        A.lch=!A.lch;
	              }
                  }
                  break;	
              default: 
		     // -6 and -7 are the left and right soft keys. 48, 55, 57 and 42 are the keys 0, 7, 9
		     // and '*'.
		     if(keyCode == -6 && !A.checkPause) 
                 {                      
			
                      A.gamePaint = 0;                      
                      
                      // game 1 means a game is in progress, so the left soft key opens the in-game
                      // menu instead of the main one.
                      if (A.game == 1) {A.state = 9;}
                      else{A.state = 2;}
                      A.no=1;
			A.display.setCurrent(A.intro);
	    }
                else if (keyCode == -7) 
                        {
                            // The right soft key toggles pause. paint then shows only the pause
                            // banner and runs no logic.
                            A.checkPause = !A.checkPause;repaint();
                        }
	     else if (keyCode == 48)
                    {
                            if(!A.checkPause){
				if(A.level != 2) {
					A.jpc++;
					// Key 0 starts a dive in place (jmp 1) for both figures.
					if(A.bly<=A.h/2&&A.jmp!=1){A.jpc=0;A.jmp=1;}
				}
				else{
					// Only the partner may look at the marked field.
					if(A.vc<5&&!A.hrf){A.shmn=true;}	
				}
			    }
	     }
	        else if (keyCode == 55) 
                   {
                    if (!A.checkPause) {
				// The camera toggles only outside level 2, and only while no enemy is alerted and
				// no grenade is falling. Pan and trench x are reset on each toggle.
				if(A.enalt==0&&A.bmm!=1&&A.level!=2){
		            if (A.cmr == 0) 
			    {
                                A.cmr = 1;
	                    } 
			    else if (A.cmr == 1) 
			    {
                                A.cmr = 0;
	                    }
                            A.bgx=0;
			    A.bgy=0;
		      	    A.trnx=A.tmpx;
			}
		     }
                   } 
		   else if (keyCode == 57) 
                    {
                            if(!A.checkPause){
                               if(!A.shpp &&A.cmr==1&&A.level!=2){
				        A.shpp = true;Menu.sts = true;A.crpp=true;
                    		}
		    		else if(!A.shpp &&A.level==2){
				       A.shpp = true;Menu.sts = true;A.crpp=true;
                    		}
			    }
                     } 
	        else if (keyCode == 42) 
                    {
                           if(!A.checkPause){
	                   } 
                    }
           }
    }

    public void keyReleased(int keyCode) {
        switch (getGameAction(keyCode)) {

            case Canvas.FIRE:
                if (!A.checkPause && A.level==2) {
                    A.fr=0;
                } 
                break;
                
				
            case Canvas.LEFT:
                if (!A.checkPause) {
                    A.dir=0;
                }
                break;

            case Canvas.RIGHT:
                if (!A.checkPause) {
                    A.dir=0;
                }
            break;

            case Canvas.DOWN:
                if (!A.checkPause) {
                    A.dir=0;
                }
            break;
		case Canvas.UP:
                if (!A.checkPause) {
                    A.dir=0;
                }
            break;
                
        }
    }

	public void scroll(){
		// The canvas counts as hidden only after it has painted twice. gamePaint is reset to 0
		// each time the game is shown and stops at 2, so this check cannot pause the game before
		// its first frames appear. Once set, checkPause stops all game logic in paint until the
		// right soft key clears it.
		if(!(((Displayable) A.obj).isShown()) && A.gamePaint == 2) {	
                  
                    A.checkPause=true;
                
                    
                }
	    else{	
	    	    A.gc++;
	    	    if(A.gc>1000){A.gc=0;}
                  ((Canvas) this).repaint();
    	    }
	}	

}//end of class GameCanvas	
//getting name
static class Entername extends Form implements CommandListener{
	private Command cmOK,cmCancel;
		private final LakshyaSurvive_N60 D;
 Entername(LakshyaSurvive_N60 d) {
	super("Enter Your Name");
	D = d;
        cmOK = new Command("OK", Command.SCREEN, 1);
        cmCancel = new Command("Cancel", Command.CANCEL, 1);
	// Names are limited to 7 characters.
	D.name= new TextField("Your name:","" , 7, TextField.ANY);
	addCommand(cmOK);
	addCommand(cmCancel);

	append(D.name);
	
	setCommandListener(this);
    }
    public void commandAction(Command c, Displayable d) {
        if (c == cmOK)
        {
        	// An empty name leaves the form open.
        	if(D.name.getString().length() != 0)
        	{
        	D.name1 = D.name.getString();
        	D.scr[5] = D.score;
        	D.str[5] = D.name1;
        	D.Sorting();
        	// Must match the delimiter order parsed by restartGame. Changing one side alone breaks
        	// loading the table on the next start.
        	D.store = D.str[0]+"@"+D.scr[0]+"/"+D.str[1]+"*"+D.scr[1]+"~"+D.str[2]+"^"+D.scr[2]+"("+D.str[3]+")"+D.scr[3]+"!"+D.str[4]+"#"+D.scr[4]+"%"+D.str[5]+"&"+D.scr[5];
        	SaveGame.saveGame(D.store);
        	
System.out.println("store " + D.store);

                    D.gamePaint = 0;
                    D.fire = 0;
                    D.gameend = 1;
        	    // yes records the choice made on the submit prompt.
        	    if(D.yes){
				D.state = 15;
				D.subPts = new SubmitPoints(D);
				D.subPts.setData(D.score, D.name1);
                       		D.display.setCurrent(D.subPts);
      		    }
		    else{
				D.state = 2;
				D.display.setCurrent(D.intro);
		    }
	        }
        }
        else if(c == cmCancel)
        {
        	D.state = 2;
        	D.display.setCurrent(D.intro);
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
    private int checkSub;
    private final LakshyaSurvive_N60 E;

    public int cnt;

    SubmitPoints(LakshyaSurvive_N60 e) {
        super("Submit Points");
        E = e;
        cmOK = new Command("OK", Command.SCREEN, 1);
        cmTry = new Command("Try Again", Command.SCREEN, 1);
        cmCancel = new Command("Cancel", Command.CANCEL, 1);
        addCommand(cmCancel);
        this.setCommandListener(this);
    }

    /**
     * cnt starts at 1 when OK or Try Again is pressed. Only the tick where it equals 10 submits,
     * about 0.5 s later, and it keeps counting, so each press submits once.
     */
    public void scroll(){
        if(cnt > 0) {cnt++;}
        if(cnt == 10) {subPoints();}
    }

    //Percent-encodes the name for use in the query string
    private static String encode(String s) throws java.io.UnsupportedEncodingException {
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

    public void subPoints(){
        String url;
        HttpConnection httpConnection = null;
        int i;

        try        {
            url = E.getAppProperty("Score-Server") + "/wapsite/SubmitScore.asp?game=TableTopTumble&name=" + encode(strName.replace(' ', '_')) + "&score=" + points + "&series=" +  40;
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

            E.state = 2;
            E.display.setCurrent(E.intro);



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
            try { if (httpConnection != null) httpConnection.close(); } catch(Exception e) {}
        }
    }

    public void commandAction(Command com, Displayable dis){

        if(com == cmCancel){
					for (;this.size() > 0;) {
					this.delete(this.size() - 1);}
					this.removeCommand(cmOK);this.removeCommand(cmTry);
					E.state = 2;
					E.display.setCurrent(E.intro);
                                        checkSub = 0;
        }
        
        else if(com == cmOK){
            // checkSub lets only the first press start a submission.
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
	       // Keeps the first item, the name and score line.
	       for(;this.size() > 1;){
	       this.delete(this.size() - 1);
	}
	this.append("Submiting your score please wait...");
        }
        }
    }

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

    private String score[][];
    private String str;
    private Command cmBack;
    private Alert altErr;
    private final LakshyaSurvive_N60 F;
   
    int cnt;
    public static final int TOP = 10;
    public static final int ROW    = 10;
    public static final int COL    = 2;

ShowScore(LakshyaSurvive_N60 a){
    super("Hall of fame");
    F=a;
    cmBack = new Command("Back", Command.BACK, 1);
    altErr = new Alert("Connection Error");
altErr.setString("Couldn't retrieve data from the server.");
altErr.setType(AlertType.ERROR);
altErr.setTimeout(3000);
        this.setCommandListener(this);

}
/**
 * The caller sets cnt to 1. Tick 1 shows the wait message, tick 10 fetches, and formatScore sets
 * cnt back to 0.
 */
public void scroll(){
	        	if (cnt == 10)
			 getScore();
			if (cnt == 1)
				this.append("Please wait while retrieving online scores...");
			if(cnt>0) cnt++;
	}
 public void getScore(){
    String url;
    HttpConnection httpConnection = null;
    int i, n;
    InputStream io = null;
        try        {
            score = null;
    	    score = new String[11][2];
    	    str = "";
            url = F.getAppProperty("Score-Server") + "/wapsite/ShowScore.asp?game=TableTopTumble&series=40&top=10";
            httpConnection = (HttpConnection)Connector.open(url);

	    io = httpConnection.openInputStream();
            httpConnection.getType();
    	    n = (int)httpConnection.getLength();
    	    i = httpConnection.getResponseCode();
    	    // With a known length, exactly that many bytes are read; otherwise reading runs to the
    	    // end of the stream.
    	    if( n > 0) {
    	    	int count = 0;
    	    	while (count < n && (i = io.read()) != -1) {str += (char) i; count++;}
    	    } else {
    	    	while ((i = io.read()) != -1) {str += (char) i;}
    	    }
    	    formatScore();
        } catch(Exception ex) {
		F.state = 2;
		F.fire = 0;
		// The alert stays up for 3 s, then the main menu shows. State 2 also hands the timer back
		// to the intro.
		F.display.setCurrent(altErr,F.intro);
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
     * The reply is fields separated by "~~", name then score for each row. For example,
     * "A~~120~~B~~90" gives rows [A,120] and [B,90]. delete(0) removes the wait message.
     */
    private void formatScore() {
	int row = 0, col = 0;
	try        {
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
    		for(i = 0; i < (ROW); i++)
    		{
				// Rows the reply did not fill stay null and are skipped.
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
        this.addCommand(cmBack);cnt = 0;
        } 
		catch(Exception ex) {
        }
    }

    public void commandAction(Command com, Displayable dis){
        //Command back to main menu
        if(com == cmBack){
            F.state = 2;
            F.fire = 0;
            F.display.setCurrent(F.intro);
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
	    private final LakshyaSurvive_N60 C;
	    FieldMover(LakshyaSurvive_N60 c)
	    { 
	    	C = c; 
	    }
	    /**
	     * One timer task drives every screen at the 60 ms period set in startApp. state picks
	     * whose tick runs: 10 the game, 15 score submission, 16 online scores, anything else the
	     * intro canvas.
	     */
	    public void run()
	    {
	        // Check the state. If in Intro, then call the scroll on the intro.

	        if(C.state == 10) //For Game2play
	        {   
	        C.obj.scroll();
	        }
	        else if(C.state == 15)      //For submitting the score online
	        {   
                C.subPts.scroll();
	        }
                else if(C.state == 16)      //For viewing the online scores
	        {   
                C.shwScr.scroll();
	        }
	        else
	        C.intro.scroll1();
	    }
	}
} //Main Class ends
