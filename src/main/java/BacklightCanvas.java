import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class BacklightCanvas extends Canvas {

	public BacklightCanvas(start app) {

		super();

	}

	protected final void paint(Graphics gs) {

	}

	/**
	 * Set the first backlight on Nokia devices.
	 * 
	 * @param onLevel
	 *            -- 0 for backlight off; 100 for backlight on.
	 */
	public static void setBacklight(int onLevel) {
		try {
			// Light 0 is the display backlight; levels between 0 and 100 may dim it where the
			// device supports that.
			DeviceControl.setLights(0, onLevel);
		} catch (Exception e) {
			// Not supported on this device; ignore.
		}
	}

}
