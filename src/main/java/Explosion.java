/*
 * Holds an explosion's center and a radius that grows by 5 per call, and draws it as stacked blue
 * ovals.
 */
import java.awt.Color;
import java.awt.Graphics;

public class Explosion {
	int x;
	int y;
	int rad;
	public Explosion(int x, int y) {
		
		
		
		this.x=x;
		this.y=y;
		rad=0;
		
	}
	public void paint(Graphics g){
		g.setColor(Color.blue);
		for(int i=0;i<50;i++){
			g.fillOval(x, y, rad+i, rad+i);
		}
	}
	public void grow(){
		rad+=5;
	}
	public void setCoordinates(int a, int b){
		x=a;
		y=b;
	}
}
