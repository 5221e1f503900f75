// A stand-in for the JDK's old applet viewer, which JDK 17 no longer has: it does the host's part
// for the game and no more. It creates the applet named by args[0], gives it this frame as its stub
// and context (document base: the folder its class was loaded from), calls init(), shows it, calls start().
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JFrame;

public class AppletViewer extends JFrame implements AppletStub, AppletContext {
	Applet applet;
	URL base;
	public AppletViewer(Applet applet) {
		this.applet=applet;
		base=applet.getClass().getProtectionDomain().getCodeSource().getLocation();
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		applet.setStub(this);
		add(applet);
	}
	public static void main(String[] args) throws Exception {
		Applet applet=(Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
		AppletViewer viewer=new AppletViewer(applet);
		applet.init();
		viewer.pack();
		viewer.setVisible(true);
		applet.start();
	}
	//the stub
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	/**
	 * Every name gives null here, whereas the JDK's applet viewer returns the value set in the
	 * applet's tag.
	 */
	public String getParameter(String name) { return null; }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) {
		applet.setPreferredSize(new Dimension(width,height));
	}
	//the context
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	//the viewer's status line is the window's title
	public void showStatus(String status) { setTitle(status); }
	public AudioClip getAudioClip(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return null; }
	public void showDocument(URL url) { }
	public void showDocument(URL url, String target) { }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return null; }
}
