/*
 * Draws a star image and moves it sideways, reversing direction once it strays more than five
 * pixels from its start.
 */
import java.awt.Graphics;
import java.awt.Image;

public class star {
Image star;
int x;
int y;
int orx;
int dx;
	public star(Image img, int a, int b) {
		star = img;
		x = a;
		orx = a;
		y = b;
		dx=1;
		}

	public void paint(Graphics gr) {
		gr.drawImage(star, x, y, null);
		}
	public void move() {
		x += dx;
		if (x<orx-5)
			dx = -dx;
		if (x>orx+5)
			dx=-dx;
		}
	}
