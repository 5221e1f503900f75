/*
 * Runs a click-to-shoot applet: init loads images, registers mouse listeners, fills the star and
 * explosion arrays and starts a thread whose run loop animates state and requests a repaint every
 * timeStep milliseconds. paint double-buffers through paintComponent, which draws one of three
 * screens chosen by modeSelect, quit and currentDisplay. mouseClicked drives game progress: it
 * picks a mode, spends missiles, decides hits and misses, and advances the intro screens. The
 * thread and the event handler share the same fields, and both index Stars and explosions with
 * currentStar, so the two arrays stay paired slot by slot.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Random;

import javax.swing.JApplet;

public class display extends JApplet implements Runnable,  MouseListener, MouseMotionListener{
	/**
	 * Astronaut's vertical position and its per-tick step; run flips the step's sign outside
	 * 440..460, so the astronaut bobs around 450.
	 */
	int astroy, astrody;
	Image astronaut, galaxy, star, missile;
	Thread t;
	int timeStep=50;
	int MouseX, MouseY;
	private Image dbImage;
	private Graphics dbg;
	String astroMessage, displayMessage;
	/**
	 * Screen index: 0 and 1 are intro screens and 2 is the shooting screen; mouseClicked never
	 * lets it exceed 2.
	 */
	int currentDisplay;
	/**
	 * Index of the target star in Stars and of its effect in explosions; it advances only after an
	 * explosion finishes and stops at 9.
	 */
	int currentStar;
	star Stars[]=new star[10];
	int score;
	boolean gameOver;
	int missiles;
	boolean quit;
	boolean explosion;
	Explosion[] explosions=new Explosion[10];
	boolean explosionStart, explosionEnd;
	boolean dispPlayAgain;
	boolean miss;
	int playAgain;
	/**
	 * Count of frames the miss message has been painted, reset to 0 on each new miss.
	 */
	int missTime;
	/**
	 * Hit rule chosen on the grid screen, numbered 0 to 5 left to right, then top to bottom.
	 */
	int mode;
	/**
	 * In mode 5 this alternates hit and miss, starting with a miss because it begins false.
	 */
	boolean modeSelect, modeSwitch;
	//initializes our applet
	public void init(){
		resize(800,600);
		gameOver=false;
		astronaut=getImage(getDocumentBase(),"astronaut.jpg");
		star=getImage(getDocumentBase(),"star.jpg");
		galaxy=getImage(getDocumentBase(),"galaxy.jpg");
		missile=getImage(getDocumentBase(),"missile.jpg");
		currentDisplay=0;
		astroy=450;
		astrody=1;
		currentStar=0;
		missiles=9;
		astroMessage="Welcome space adventurer!";
		modeSelect=true;
		modeSwitch=false;
		playAgain=0;
		dispPlayAgain=false;
		miss=false;
		explosion=false;
		quit=false;
		missTime=0;
		t=new Thread(this);
		addMouseListener(this);
		addMouseMotionListener(this);
		setFocusable(true);
		// Must run before the thread starts, since run calls move on Stars[currentStar] at once
		// and the array slots are null until filled here.
		initValues();
		t.start();
	}
	public void run(){
		try{
			while (true){
				repaint();
				Thread.sleep(timeStep);
				astroy+=astrody;
				Stars[currentStar].move();
				// The flip happens after passing a bound: from 450 stepping by 1, astroy reaches
				// 461, turns, and travels back to 439 before turning again.
				if (astroy>460 || astroy<440) astrody=-astrody;
				if (currentDisplay==0)
					displayMessage="Start";
				if (currentDisplay==1)
					displayMessage="We are under attack!";
				if (currentDisplay==2){
					displayMessage="Blast the stars by clicking on them!";
					astroMessage="We must destroy 5 stars!";
				}
				// Growing by 5 per tick from 0, the radius first exceeds 70 on the 15th tick (75),
				// which ends the effect and moves to the next star unless this is the last one.
				if (explosionStart){
					explosions[currentStar].grow();
					if (explosions[currentStar].rad>70) {
						explosionStart=false;
						explosionEnd=true;
						if (currentStar<9)
							currentStar++;
					}
				}
			}
		}
		//catches the exception
		catch (InterruptedException e){}
		
	}
	//to prevent flickering, we implement double buffering
	public void paint(Graphics g) {
		//set the Image to the size of the applet
		dbImage=createImage(getWidth(),getHeight());
		// The buffer is recreated each frame, so its size always matches the current applet size.
		dbg=dbImage.getGraphics();
		//draw the image
		paintComponent(dbg);
		g.drawImage(dbImage, 0, 0, this);
	}
	public void paintComponent(Graphics g) {
		Graphics2D g2d=(Graphics2D)g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Status-bar readout of mode, play-again count and score.
		showStatus("m: "+mode+" p: "+playAgain+" s: "+score);
		
		//mode select
		if (modeSelect){
			// Six 266 by 300 cells whose bounds match the grid tests in mouseClicked.
			g.setColor(Color.green);
			g.fillRect(0,0,266,300);
			
			g.setColor(Color.blue);
			g.fillRect(266,0,266,300);
			
			g.setColor(Color.red);
			g.fillRect(532,0,266,300);
			
			g.setColor(Color.yellow);
			g.fillRect(0,300,266,300);
			
			g.setColor(Color.orange);
			g.fillRect(266,300,266,300);
			
			g.setColor(Color.cyan);
			g.fillRect(532,300,266,300);
			
			g.setColor(Color.black);
			g.setFont(new Font("Times",Font.PLAIN,48));
			g.drawString("1", 130, 150);
			g.drawString("2", 390, 150);
			g.drawString("3", 660, 150);
			g.drawString("4", 130, 450);
			g.drawString("5", 390, 450);
			g.drawString("6", 660, 450);
		}
		if (quit){
			g.fillRect(0,0,800,600);
			g.setFont(new Font("ComicSans",Font.PLAIN,48));
			g.setColor(Color.white);
			// The play-again count appears only after the quit link sets dispPlayAgain.
			if (dispPlayAgain) g.drawString(""+playAgain, 50, 50);
			g.drawString("Thanks for playing!", 50, 300);
		}
		if (!quit && !modeSelect){
			//draw background and astronaut
			g2d.drawImage(galaxy, 0, 0, this);
			g2d.drawImage(astronaut, 20, astroy, this);
	
			//astronaut speech bubble
			g.setColor(Color.gray);
			g2d.fillOval(80, astroy-40, 170, 70);
			
			//draw button
			g2d.fillRoundRect(300, 550, 200, 45, 25, 25);
			g.setColor(Color.black);
			//display what's written on the button
			if (currentDisplay<2)
				g.drawString("click to continue", 350, 590);
			// The star, crosshair and remaining missiles appear only while play continues; once
			// the game ends they give way to the result panel.
			if (currentDisplay==2 && !gameOver){
				Stars[currentStar].paint(g);
				g.drawString("Stars destroyed: "+score, 350, 590);
	
				g.setColor(Color.blue);
				g.drawOval(MouseX-20, MouseY-20, 40, 40);
				g.drawLine(MouseX, MouseY+30, MouseX, MouseY-30);
				g.drawLine(MouseX-30, MouseY, MouseX+30, MouseY);
				
				// One small missile image per remaining shot, 25 pixels apart starting at x 525.
				for (int i=0;i<missiles;i++)
					g.drawImage(missile,525+i*25,560,10,25,this);
				
				if (explosionStart){
					g.setColor(Color.red);
					g.setFont(new Font("ComicSans",Font.PLAIN,24));
					g.drawString("BOOM!", Stars[currentStar].x, Stars[currentStar].y);
					g.setFont(new Font("ComicSans",Font.PLAIN,12));
					BasicStroke bs2 = new BasicStroke(10);
					g2d.setStroke(bs2);
					g.setColor(Color.black);
					// A disc and a 10-pixel ring centered on the explosion point with radius rad,
					// so the blast spreads outward from the star's center.
					g.fillOval(explosions[currentStar].x-explosions[currentStar].rad, explosions[currentStar].y-explosions[currentStar].rad, explosions[currentStar].rad*2, explosions[currentStar].rad*2);
					g.setColor(Color.red);
					g.drawOval(explosions[currentStar].x-explosions[currentStar].rad, explosions[currentStar].y-explosions[currentStar].rad, explosions[currentStar].rad*2, explosions[currentStar].rad*2);
				
					g.setColor(Color.black);
					//bs is a stroke object
					BasicStroke bs = new BasicStroke(1);
					// Restores the thin stroke so later lines and ovals in this frame are not
					// drawn 10 pixels wide.
					g2d.setStroke(bs);
				}
				if (miss){
					g.setColor(Color.red);
					g.setFont(new Font("ComicSans",Font.PLAIN,24));
					g.drawString("You missed!", Stars[currentStar].x, Stars[currentStar].y);
					g.setFont(new Font("ComicSans",Font.PLAIN,12));
					// missTime counts painted frames rather than milliseconds, so the message
					// lasts about 61 frames.
					missTime++;
					if (missTime>60){
						miss=false;
					}
				}
			}
			if (gameOver){
				// Five hits is the winning threshold; the panel rows at y 330 to 365 and 365 to
				// 400 are the play-again and quit click areas.
				if (score>=5){
					displayMessage="You made it out alive!";
					astroMessage="         Hooray!";
					g.setColor(Color.gray);
					g.fillRect(300, 300, 200, 100);
					g.setColor(Color.black);
					g.drawString("Congratulations! You saved Earth!",305,320);
					g.drawLine(300, 330, 500, 330);
					g.drawString("Play again?? Click here", 330, 350);
					g.drawLine(300, 365, 500, 365);
					g.drawString("Quit? Click here", 330, 380);
					g.setColor(Color.green);
					g.setFont(new Font("ComicSans",Font.PLAIN,48));
					g.drawString("YOU WIN!", 290, 200);
					g.setFont(new Font("ComicSans",Font.PLAIN,12));
				}
				if (score<5){
					displayMessage="We got blown up!";
					astroMessage="        Oh no!";
					g.setColor(Color.gray);
					g.fillRect(300, 300, 200, 100);
					g.setColor(Color.black);
					g.drawString("Earth has been destroyed",330,320);
					g.drawLine(300, 330, 500, 330);
					g.drawString("Play again?? Click here", 330, 350);
					g.drawLine(300, 365, 500, 365);
					g.drawString("Quit? Click here", 330, 380);
					g.setColor(Color.red);
					g.setFont(new Font("ComicSans",Font.PLAIN,48));
					g.drawString("YOU LOSE!", 290, 200);
					g.setFont(new Font("ComicSans",Font.PLAIN,12));
				}
			}
			//display text on button
			g.setColor(Color.black);
			// Rough centering around x 400 at about 5 pixels per character: "Start" has length 5,
			// 5/2 is 2, so it starts at 390.
			g.drawString(displayMessage, 400-(displayMessage.length()/2)*5, 570);
			g.drawString(astroMessage, 85, astroy);
			explosion=false;
		}
	}
	public void mouseExited(MouseEvent e) {	}
	public void mouseEntered(MouseEvent e) { }
	public void mouseReleased(MouseEvent e) { }
	public void mousePressed(MouseEvent e) { }
	public void mouseMoved(MouseEvent e) { 
		MouseX=e.getX();
		MouseY=e.getY();
		repaint();
	}
	public void mouseDragged(MouseEvent e) { }
	/**
	 * One click is processed in a fixed order: mode pick, missile spending, game-over links, miss
	 * and hit tests, then the continue button, so a single click can trigger more than one of
	 * these.
	 */
	public void mouseClicked(MouseEvent e) {
		MouseX=e.getX();
		MouseY=e.getY();
		if (modeSelect){
			// Cells split at x 266 and 532 and at y 300; a click exactly on a split line matches
			// no cell and leaves mode unchanged.
			if (MouseX>0 && MouseX<266 && MouseY<300){
				mode=0;
			}
			if (MouseX>266 && MouseX<532 && MouseY<300){
				mode=1;
			}
			if (MouseX>532 && MouseY<300){
				mode=2;
			}
			if (MouseX<266 && MouseY>300){
				mode=3;
			}
			if (MouseX>266 && MouseX<532 && MouseY>300){
				mode=4;
			}
			if (MouseX>532 && MouseY>300){
				mode=5;
			}
			modeSelect=false;
		}
		//only a click on the game screen, before the game is over, is a shot at the star
		boolean shot=currentDisplay==2 && !gameOver;
		// shot was read before this update, so the click that spends the last missile still counts
		// as a shot even though gameOver turns true next; every click on screen 2 costs a missile,
		// including clicks on the button.
		if (currentDisplay==2){
			missiles--;
		}
		if (missiles==0) gameOver=true;
		if (gameOver){
			// Play again resets the round through initValues but keeps the chosen mode.
			if (MouseX>300 && MouseX<500 && MouseY>330 && MouseY<365){
				initValues();
				playAgain++;
			}
			if (MouseX>300 && MouseX<500 && MouseY>365 && MouseY<400){
				quit=true;
				dispPlayAgain=true;
			}
		}
		// A click outside the star's 100 by 100 box is a miss; the bounds are exclusive, so a
		// click exactly on the edge also counts as a miss.
		if (shot && (MouseX<=Stars[currentStar].x || MouseX>=Stars[currentStar].x+100 
		|| MouseY<=Stars[currentStar].y || MouseY>=Stars[currentStar].y+100)){
			miss=true;
			missTime=0;
		}
		// A hit inside the box is ignored while an explosion is still growing, so one star cannot
		// be scored twice.
		if (shot && !explosionStart && MouseX>Stars[currentStar].x && MouseX<Stars[currentStar].x+100 
			&& MouseY>Stars[currentStar].y && MouseY<Stars[currentStar].y+100){
			if (currentStar<9){
				Random r=new Random();
				int rand;
				// rand is 1..10, so mode 1 hits on 4 or less (40%), mode 2 on 5 or less (50%) and
				// mode 3 on 6 or less (60%); mode 0 never hits and mode 4 always does.
				rand=1+r.nextInt(10);
				if (mode==0){
					miss=true;
					missTime=0;
				}
				if (mode==1){
					if (rand<=4){
						explosionStart=true;
						score++;
						// The explosion centers on the star's box: a star at (200, 100) explodes
						// at (250, 150).
						explosions[currentStar].setCoordinates(Stars[currentStar].x+50, Stars[currentStar].y+50);
					}
					if (rand>4){
						miss=true;
						missTime=0;
					}
				}
				if (mode==2){
					if (rand<=5){
						explosionStart=true;
						score++;
						explosions[currentStar].setCoordinates(Stars[currentStar].x+50, Stars[currentStar].y+50);
					}
					if (rand>5){
						miss=true;
						missTime=0;
					}
				}
				if (mode==3){
					if (rand<=6){
						explosionStart=true;
						score++;
						explosions[currentStar].setCoordinates(Stars[currentStar].x+50, Stars[currentStar].y+50);
					}
					if (rand>6){
						miss=true;
						missTime=0;
					}
				}
				if (mode==4){
					explosionStart=true;
					score++;
					explosions[currentStar].setCoordinates(Stars[currentStar].x+50, Stars[currentStar].y+50);
				}
				if (mode==5){
					if (modeSwitch){
						explosionStart=true;
						score++;
						explosions[currentStar].setCoordinates(Stars[currentStar].x+50, Stars[currentStar].y+50);
						modeSwitch=!modeSwitch;
					}
					else if (!modeSwitch){
						miss=true;
						missTime=0;
						modeSwitch=!modeSwitch;
					}
				}
			}
			else if (currentStar==9){
			score++;
			explosionStart=true;
			explosions[currentStar].setCoordinates(Stars[currentStar].x+50, Stars[currentStar].y+50);
			gameOver=true;
			}
		}
		// The bottom button advances the intro screens; the cap keeps currentDisplay on the
		// shooting screen.
		if (MouseX>300 && MouseX<500 && MouseY>550 && MouseY<600)
			currentDisplay++;
		if (currentDisplay>2)
			currentDisplay=2;
		repaint();
	}
	public void initValues(){
		for (int i=0;i<explosions.length;i++)
			explosions[i]=new Explosion(0,0);
		
		int x,y;
		for (int i=0;i<Stars.length;i++){
			// x falls in 100..439 and y in 50..299, since the casts truncate values below 440 and
			// 300.
			x=(int)(Math.random()*340+100);
			y=(int)(Math.random()*250+50);
			Stars[i]=new star(star,x,y);
		}
		currentStar=0;
		currentDisplay=0;
		score=0;
		// Mode, playAgain and quit are not reset here, so a replay keeps the same mode.
		missiles=10;
		gameOver=false;
	}
}
