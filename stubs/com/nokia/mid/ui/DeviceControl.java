// Stand-in for the phone's Nokia UI API: no registry serves it, and the phone it belongs to is
// not here. It only prints each call, so a run shows what the device would do.
package com.nokia.mid.ui;

public class DeviceControl {

	public static void setLights(int num, int level) {
		System.out.println("DeviceControl.setLights(" + num + ", " + level + ")");
	}

}
