import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas with full screen enabled, used to read the full screen width.
 */
public final class FullScreenCanvas extends Canvas {

	public FullScreenCanvas(start app) {

		super();
		setFullScreenMode(true);

		// Read after enabling full-screen mode, so the width covers the whole display.
		app.screenWidth = getWidth();

	}

	protected final void paint(Graphics gs) {
	}

}
