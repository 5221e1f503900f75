/*
 * JUnit tests drive the game by calling its mouse handlers directly and then reading its fields.
 * game() hosts a display in an AppletViewer, calls init() and stops the started thread, so only
 * the test's own calls change state. playing() clicks a mode panel and then the button twice to
 * reach the game screen. blast() runs run() on a new thread with timeStep 1 until currentStar
 * advances. waitFor() polls for up to about five seconds and then asserts.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import javax.swing.ImageIcon;

import org.junit.Test;

public class displayTest {
	//a display hosted by the stand-in and started by init(), its run() thread stopped so that only clicks move it
	static display game() throws Exception {
		display d=new display();
		new AppletViewer(d);
		d.init();
		// join waits until that thread has ended, so no background step can change state while a
		// test asserts.
		d.t.interrupt();
		d.t.join();
		return d;
	}
	//a game in the given mode, on the game screen: its panel, then the button twice
	static display playing(int mode) throws Exception {
		display d=game();
		panel(d, mode);
		// Each click advances currentDisplay, 0 to 1 to 2.
		click(d, 400, 570);
		click(d, 400, 570);
		return d;
	}
	//the centre of panel mode+1
	static void panel(display d, int mode) {
		// Mode 4 gives x 130+1*266=396 and y 150+1*300=450; mode 2 gives 662 and 150.
		click(d, 130+mode%3*266, 150+mode/3*300);
	}
	static void click(display d, int x, int y) {
		// The handler is called on this thread rather than through the event queue, so its effects
		// are visible as soon as it returns.
		d.mouseClicked(new MouseEvent(d, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
	}
	//inside the star's box, above the buttons of the game over screen (a star's top is above y 300)
	static void onStar(display d) {
		click(d, d.Stars[d.currentStar].x+10, d.Stars[d.currentStar].y+10);
	}
	//no star's box reaches x 540 or y 400
	static void beside(display d) {
		click(d, 700, 100);
	}
	//runs run() until the star's ring has passed 70 and the next star has come
	static void blast(display d) throws Exception {
		// next is read before the thread starts, because run() changes currentStar.
		int next=d.currentStar+1;
		d.timeStep=1;
		Thread run=new Thread(d);
		run.start();
		waitFor(() -> d.currentStar==next);
		// Interrupting and joining stops run() before the caller asserts.
		run.interrupt();
		run.join();
	}
	static void paint(display d) {
		// The display paints onto an off-screen 800x600 image, so no window has to be shown.
		Graphics g=new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).getGraphics();
		d.paintComponent(g);
	}
	static void waitFor(BooleanSupplier done) throws Exception {
		// Up to 100 tries 50 ms apart; the final assert fails if the condition never held.
		for (int i=0;i<100 && !done.getAsBoolean();i++)
			Thread.sleep(50);
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void startsOnTheSixPanelsWithTenStarsAndMissiles() throws Exception {
		AppletViewer.main(new String[]{"display"});
		AppletViewer viewer=null;
		// main returns nothing, so the viewer is found among the visible frames.
		for (Frame f : Frame.getFrames())
			if (f instanceof AppletViewer && f.isVisible()) viewer=(AppletViewer)f;
		display d=(display)viewer.applet;
		assertEquals(800, d.getWidth());
		assertEquals(600, d.getHeight());
		assertTrue(d.modeSelect);
		assertEquals(10, d.missiles);
		for (star s : d.Stars)
			assertNotNull(s);
		assertEquals(100, new ImageIcon(d.star).getIconWidth());
		AppletViewer v=viewer;
		// The viewer's showStatus sets the frame title, so the title carries the game's status
		// line.
		waitFor(() -> "m: 0 p: 0 s: 0".equals(v.getTitle()));
		int astroy=d.astroy;
		// A change in astroy shows that the thread started by start() is animating.
		waitFor(() -> d.astroy!=astroy);
		d.t.interrupt();
		// dispose does not trigger the frame's exit-on-close operation, so the JVM keeps running.
		viewer.dispose();
	}
	@Test
	public void eachPanelChoosesItsMode() throws Exception {
		for (int mode=0;mode<6;mode++) {
			display d=game();
			panel(d, mode);
			assertEquals(mode, d.mode);
			assertFalse(d.modeSelect);
			assertEquals(0, d.currentDisplay);
		}
	}
	@Test
	public void theButtonLeadsThroughTheStoryToTheGame() throws Exception {
		display d=game();
		panel(d, 0);
		click(d, 400, 570);
		assertEquals(1, d.currentDisplay);
		click(d, 400, 570);
		assertEquals(2, d.currentDisplay);
		assertEquals(10, d.missiles);
		assertFalse(d.miss);
	}
	@Test
	public void aShotOnTheStarBlastsItAndTheNextStarComes() throws Exception {
		display d=playing(4);
		d.mouseMoved(new MouseEvent(d, MouseEvent.MOUSE_MOVED, 0, 0, 123, 321, 0, false));
		assertEquals(123, d.MouseX);
		assertEquals(321, d.MouseY);
		beside(d);
		assertTrue(d.miss);
		assertEquals(0, d.score);
		onStar(d);
		assertEquals(1, d.score);
		// One miss and one hit took two of the ten missiles.
		assertEquals(8, d.missiles);
		assertTrue(d.explosionStart);
		// 50 is half the star image's 100-pixel width.
		assertEquals(d.Stars[0].x+50, d.explosions[0].x);
		onStar(d);
		// A second hit while the explosion is still running does not score.
		assertEquals(1, d.score);
		blast(d);
		assertTrue(d.explosions[0].rad>70);
		assertFalse(d.explosionStart);
	}
	@Test
	public void fiveHitsWinAndFewerLoseWhenTheMissilesRunOut() throws Exception {
		display d=playing(4);
		for (int i=0;i<5;i++){
			onStar(d);
			blast(d);
		}
		for (int i=0;i<4;i++)
			beside(d);
		assertFalse(d.gameOver);
		beside(d);
		assertTrue(d.gameOver);
		paint(d);
		assertEquals("You made it out alive!", d.displayMessage);
		assertEquals("Hooray!", d.astroMessage.trim());

		d=playing(0);
		for (int i=0;i<10;i++)
			onStar(d);
		// In mode 0, ten shots on the star never score.
		assertEquals(0, d.score);
		assertTrue(d.gameOver);
		paint(d);
		assertEquals("We got blown up!", d.displayMessage);
		assertEquals("Oh no!", d.astroMessage.trim());
	}
	@Test
	public void playAgainStartsANewGameInTheSameMode() throws Exception {
		display d=playing(4);
		onStar(d);
		// With one missile left, the single miss ends the game.
		d.missiles=1;
		beside(d);
		star first=d.Stars[0];
		click(d, 400, 347);
		assertFalse(d.gameOver);
		assertEquals(0, d.score);
		assertEquals(10, d.missiles);
		assertEquals(0, d.currentDisplay);
		assertEquals(4, d.mode);
		assertEquals(1, d.playAgain);
		assertNotSame(first, d.Stars[0]);
	}
	@Test
	public void quitShowsTheThanksScreen() throws Exception {
		display d=playing(0);
		d.missiles=1;
		beside(d);
		click(d, 400, 380);
		assertTrue(d.quit);
		assertTrue(d.dispPlayAgain);
	}
	@Test
	public void modeSixHitsEverySecondShot() throws Exception {
		display d=playing(5);
		onStar(d);
		assertEquals(0, d.score);
		assertTrue(d.miss);
		// The second shot hits and the third misses again, so hits alternate.
		onStar(d);
		assertEquals(1, d.score);
		blast(d);
		onStar(d);
		assertEquals(1, d.score);
	}
	@Test
	public void hittingTheTenthStarEndsTheGame() throws Exception {
		display d=playing(4);
		d.currentStar=9;
		onStar(d);
		assertEquals(1, d.score);
		assertTrue(d.gameOver);
		// Only the one shot was spent.
		assertEquals(9, d.missiles);
	}
	@Test
	public void clicksOffTheGameScreenAreNoShots() throws Exception {
		display d=game();
		panel(d, 4);
		onStar(d);
		assertEquals(0, d.score);
		// Before the game screen, a click on the star is not a shot.
		assertFalse(d.miss);
		click(d, 400, 570);
		click(d, 400, 570);
		for (int i=0;i<4;i++){
			onStar(d);
			blast(d);
		}
		d.missiles=1;
		beside(d);
		assertTrue(d.gameOver);
		onStar(d);
		// After game over, clicks on the star leave the score at 4.
		assertEquals(4, d.score);
	}
}
