/*
 * Draws a highlighted item list, a title line, windowed or typewriter-style wrapped text and an
 * animated popup panel, and tests rectangles or scaled image boxes for overlap. Text methods take
 * a Vector of Integer end offsets into the string, one per wrapped line, and show a window of
 * txdraw lines starting at tstart. The static fields carry drawchrtext and shwpup progress from
 * one frame to the next, and inittext zeroes them.
 */
import com.nokia.mid.ui.DirectUtils;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Menu
{
/**
 * chrno is an absolute offset into str, lnno the line being revealed, txend how many lines are
 * fully revealed, and tstart the first visible line; prc counts drawHmenu placeholder frames and
 * is not reset by inittext.
 */
static int chrno=0,lnno=0,txend=0,tstart=0,prc=0;
/**
 * Status code left by drawchrtext and kept across calls; shwpup also stores it.
 */
static byte nkpr;
static boolean mv=true;
/**
 * tmh is the popup's current height and cnt the frames spent at full height.
 */
static int  tmh=0,cnt=0;
static boolean sts=true;
        /**
         * Items sit 12 pixels apart; i is 1-based, so i=2 draws nm[1] in green with the cursor
         * image c 10 pixels to its left, and i=0 highlights nothing.
         */
        public static void drawMenu(Graphics g,String[] nm,int x,int y,byte i,Image c)
	{         
		DirectUtils.getDirectGraphics(g);      
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		for(int k=0;k<nm.length;k++)
		{
				if(k==i-1)
				{
					g.setColor(1,126,32);
					g.drawString(nm[k],x,y+(k)*12,Graphics.TOP|Graphics.LEFT);
					g.drawImage(c,x-10,y+(k)*12,Graphics.TOP|Graphics.LEFT);		
				}
				else
				{  
				    g.setColor(255,0,0);
					g.drawString(nm[k],x,y+(k)*12,Graphics.TOP|Graphics.LEFT);		
				}
		}
	}
     public static void drawHmenu(Graphics g,String[] nm,int x,int y,byte i)
	{
			// The first four calls (prc 0 to 3) show a dashed placeholder; later calls draw
			// nm[i-1] centred on x.
			if(prc<=3)
			          {
					  prc++;
					   g.setColor(255,255,255);
				g.drawString("----------",x,y,Graphics.TOP|Graphics.HCENTER);
					  } 
					  else
					  {
		    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		    g.setColor(255,255,255);
		              g.drawString(nm[i-1],x,y,Graphics.TOP|Graphics.HCENTER);
	                   }    
	}

  public static void inittext()
  {
    chrno=0;
    lnno=0;
    txend=0;
    tstart=0;
    mv=true;
     tmh=0; cnt=0; sts=true; 
  }
/**
 * tx holds the end offset in str of each wrapped line, so line s1 spans from the end of line s1-1
 * to its own end. The return code is 1 when every line fits, 8 when the window reaches the last
 * line, 2 at the top, and 0 otherwise.
 */
public static byte drawtext(Graphics g,Vector tx,String str,int xr,int yr,int fontwidth,int height,byte t,int x,int y,int tstart,int txdraw)
    {
    int lnend=0;
	byte nkpr=0;
    DirectUtils.getDirectGraphics(g);

    String substr;
     // The local nkpr hides the static one, so this method leaves shared state alone.
     lnend=tstart+txdraw;
     int lnstart=tstart;
     if(tx.size()<=txdraw)
	 {
		 lnend=tx.size();
		 lnstart=0;
		 nkpr=1;
	 }
	 else if(lnend>=tx.size())
	 {
		 lnend=tx.size();
         nkpr=8;
	 }
     else if(lnstart<=0)
	 {
		lnstart=0;
		tstart=0;
		lnend=tstart+txdraw;
		nkpr=2;
	 }
	 
     g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));     
    int firstPos;
    for(int s1=lnstart;s1<lnend;s1++)
                       {
  
                         if(s1==0)
                            {
                              g.drawString( str.substring( 0,((Integer)tx.elementAt(s1)).intValue() ), x, y+((s1-tstart)*t), Graphics.LEFT | Graphics.TOP );
                            }
                        else
                            {
                               firstPos=((Integer)tx.elementAt(s1-1)).intValue();
                               substr = str.substring(firstPos,((Integer)tx.elementAt(s1)).intValue() );
                  g.drawString( substr, x, y+((s1-tstart)*t), Graphics.LEFT | Graphics.TOP );
                            }
                       }

return nkpr;
    }

    public static byte drawchrtext(Graphics g,Vector tx,String str,int xr,int yr,int fontwidth,int height,byte t,int x,int y,int tstart,int txdraw)
    {
	// The status here tests txend, the lines already revealed, instead of the window end.
	Menu.tstart=tstart;
         if(tx.size()<=txdraw)
	 {
		 Menu.tstart=0;
		 nkpr=1;
	 }
	 else if(txend>=tx.size())
	 {
		 txend=tx.size();
         nkpr=8;
	 }
     else if(Menu.tstart<=0)
	 {
		Menu.tstart=0;
		nkpr=2;
	 }
     else 
     {
         nkpr=0;
     }

    String substr;
         
     g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
    // Reveal the current line one more character per call
    if((mv)&&(lnno<tx.size()))
    {
        // While a reveal is running this overrides whatever status the branches above chose.
        nkpr=1;
        if(chrno<((Integer)(tx.elementAt(lnno))).intValue())
        {
                       chrno=chrno+1;
                       if(lnno==0)
                       g.drawString(str.substring(0,chrno),x,y+(lnno-tstart)*t,Graphics.LEFT|Graphics.TOP);
                       else g.drawString(str.substring(((Integer)(tx.elementAt(lnno-1))).intValue(),chrno),x,y+(lnno-tstart)*t,Graphics.LEFT|Graphics.TOP);                       
        }
        else 
        {
             lnno=lnno+1;
             txend=txend+1;
             chrno=((Integer)(tx.elementAt(lnno-1))).intValue();
             if(txend>=tx.size())
             {          
                 txend=tx.size();          
             }
             // Once the window or the text is full, later calls only redraw finished lines.
             if(lnno>=tstart+txdraw||lnno>=tx.size())
             {
                 mv=false;
                                  
             }
         }
           
     }
  
    int firstPos;
    for(int s1=Menu.tstart;s1<txend;s1++)
    {
                       
                         if(s1==0)
                            {
                              g.drawString( str.substring( 0,((Integer)tx.elementAt(s1)).intValue() ), x, y+((s1-tstart)*t), Graphics.LEFT | Graphics.TOP );
                            }
                        else
                            {
                               firstPos=((Integer)tx.elementAt(s1-1)).intValue();
                               substr = str.substring(firstPos,((Integer)tx.elementAt(s1)).intValue() );
                          g.drawString( substr, x, y+((s1-tstart)*t), Graphics.LEFT | Graphics.TOP );
		                       
                            } 
    }                      
	
return nkpr;
    }
    /*The chkrect function checks whether a corner or the centre of one rectangle
    lies inside another rectangle*/
     public static boolean chkrect(Graphics g,int x,int y,int xltpx,int yltpx,int bxlth, int bylth,int r, int mrlth)
{
    
	boolean mv=false;
    
	// Strict comparisons mean a point on an edge does not count. Example: box 0,0 sized 10 by 10
	// and a 4 by 4 rectangle at 8,8 hit on its top-left; moved to 10,8 nothing has x below 10, so
	// false.
	if(  (  xltpx>x )&&(  xltpx<(x+bxlth) )
        &&(  yltpx>y )&&(  yltpx<(y+bylth)  )  )
		{
		   mv=true;
		}
	else if(  (  xltpx+r>x )&&(  xltpx+r<(x+bxlth) )
        &&(  yltpx>y )&&(  yltpx<(y+bylth)  )  )
		{
		   mv=true;
		}
	else if( (  xltpx+r>x )&&(  xltpx+r<(x+bxlth) )
        &&(  yltpx+mrlth>y )&&(  yltpx+mrlth<(y+bylth)  ) )
		{
		   mv=true;
		}
	else if( (  xltpx>x )&&(  xltpx<(x+bxlth) )
        &&(  yltpx+mrlth>y )&&(  yltpx+mrlth<(y+bylth)  ) )
		{
		   mv=true;
		}
	else if(  (  xltpx+(r/2)>x )&&(  xltpx+(r/2)<(x+bxlth) )
        &&(  yltpx+(mrlth/2)>y )&&(  yltpx+(mrlth/2)<(y+bylth)  ) )
		{
		  mv=true;
		}
		
	return mv;
}


  /*The chkimg function checks whether a corner of the second image lies inside
  the first image, both sizes scaled by the given percentages*/
  public static boolean chkimg(Graphics g,Image bk, Image plk,int x,int y,int xltpx,int yltpx,int r, int mrlth,int tt,int tc)
{ int xc=0;
  // xc is plk's scaled height and yc its scaled width. Example: bk 40 by 20 with r 50 and mrlth
  // 100 gives a 20 by 20 box; plk 10 wide, 6 high with tt 100, tc 50 gives yc 10, xc 3.
  xc=((plk.getHeight())*tc)/100;
  int yc=0;
  yc=((plk.getWidth())*tt)/100;
    
  int bylth=0;
   bylth=(bk.getHeight()*mrlth)/100;
  int bxlth=0;
   bxlth=(bk.getWidth()*r)/100;
	boolean mv=false;
    
	// Lower-corner tests compare yltpx+xc with the top edge but yltpx+2 with the bottom edge.
	if(  (  xltpx>x )&&(  xltpx<(x+bxlth) )
        &&(  yltpx>y )&&(  yltpx<(y+bylth)  )  )
		{
		   mv=true;
		}
	else if(  (  xltpx+yc>x )&&(  xltpx+yc<(x+bxlth) )
        &&(  yltpx>y )&&(  yltpx<(y+bylth)  )  )
		{
		   mv=true;
		}
	else if(  (  xltpx+yc>x )&&(  xltpx+yc<(x+bxlth) )
        &&(  yltpx+xc>y )&&(  yltpx+2<(y+bylth)  )  )
		{
		   mv=true;
		}
	else if(  ( xltpx>x )&&(  xltpx<(x+bxlth))
        && (  yltpx+xc>y )
		&&(  yltpx+2<(y+bylth) ) )
		
		{
		   mv=true;
		}
		
	return mv;
}
 public static boolean shwpup(Graphics g,int x,int y,int ht,int ubsyc,String str,boolean mv,Vector lnvt,Image pkg)
  
 {
     // With mv true nothing is drawn: tmh climbs by 1 to ubsyc, cnt then counts frames, and once
     // past 100 tmh falls by 1 until negative, when sts goes false.
     if(mv)
     {
         if(tmh<ubsyc&&cnt==0)
         {
             tmh=tmh+1;
         }
         else 
         {
             cnt++;
         }
          if(cnt>100)
         {
           if(tmh>=0)
           {
                        tmh=tmh-1;
           } 
           else {
                  sts=false;
                  cnt=0;
                  tmh=0;
                 }
         }
        
     }  
     else{
         g.setColor(2111125);
               g.fillRect(x,y,ht,tmh);
               // pkg's bottom is anchored at tmh, so it rides the panel's lower edge.
               g.drawImage(pkg,0,tmh,Graphics.BOTTOM|Graphics.LEFT);
         if(tmh<ubsyc&&cnt==0)
         {
             // Growth may overshoot ubsyc: ubsyc 10 gives 0, 3, 6, 9, 12.
             tmh=tmh+3;
         }
         else 
         {
        		               
                g.setColor(255,255,255);
                 if(cnt<100){
                 // Text reveals only while cnt is below 100, four 12-pixel rows from y 1, starting
                 // at pkg's width in x.
                 nkpr=drawchrtext(g,lnvt,str,ht,ubsyc,10,pkg.getHeight(),(byte)12,pkg.getWidth(),1,0,4);
                 }
              cnt++;
         }
          if(cnt>100)
         {
           if(tmh>=0)
           {
             // From 12 this gives 7, 2, -3, and the next call resets.
             tmh=tmh-5;
           }
                else {
                     // inittext sets sts true, so clearing it afterwards makes later calls return
                     // false until inittext is called other than here.
                     inittext();
                          sts=false;
                          cnt=0;
                     }
         }
              
     }
     return sts;
  }
}
