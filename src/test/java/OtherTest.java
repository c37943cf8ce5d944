/*
 * Tests the settings under "Iné ?", reached through the day list, and checks that each one is
 * saved by relaunching without clearing the store. The time shift, bar colouring and text layout
 * are verified by their effect on Teraz, on the nearest-day command and on About. Zmenši, and a
 * pause followed by a start, are checked to reopen Teraz.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class OtherTest {

	/** Opens an entry of "Iné", the last entry of the day list. */
	static void other(start app, String entry) throws Exception {
		// Expects the main menu to be showing, since it starts by choosing from it.
		Host.choose(app, app.mainMenu, "Uprav rozvrh");
		Host.choose(app, (List) Host.await(app, app.dayList), "Iné ?");
		Host.choose(app, (List) Host.await(app, app.otherList), entry);
	}

	@Test
	public void posunCasIsClampedSavedAndShiftsTerazAndNajblizsie() throws Exception {
		start app = Host.launch(true);
		Host.code(app, "108");
		other(app, "Posuň čas");
		// 99 is clamped to 9, and the relaunch shows that the clamped value was stored.
		app.shiftField.setString("99");
		app.commandAction(app.shiftOkCmd, Host.await(app, app.otherForm));
		Host.await(app, app.mainMenu);
		assertEquals(9, Host.launch(false).timeShift);
		app = Host.launch(false);
		other(app, "Posuň čas");
		// An empty field leaves the stored shift at 9.
		app.shiftField.setString("");
		app.commandAction(app.shiftOkCmd, Host.await(app, app.otherForm));
		assertEquals(9, app.timeShift);
		other(app, "Posuň čas");
		app.shiftField.setString("1");
		app.commandAction(app.shiftOkCmd, Host.await(app, app.otherForm));
		// With a shift of 1, Monday 7:30 falls inside the first lesson and 13:30 already gives
		// Utorok, whereas unshifted 7:00 was before the first lesson and Pondelok held until
		// 14:09.
		assertTrue(NowTest.now(app, Calendar.MONDAY, 7, 30).startsWith("Teraz je Informatika. Koniec hodiny"));
		Host.choose(app, app.mainMenu, "Zobraz rozvrh");
		assertEquals("Rozvrh - Utorok", MenuTest.nearest(app, (Form) Host.await(app, app.form), Calendar.MONDAY, 13, 30));
	}

	@Test
	public void vyfarbovanieSwitchesTheBarColouringAndIsSaved() throws Exception {
		start app = Host.launch(true);
		Host.code(app, "108");
		NowTest.now(app, Calendar.MONDAY, 10, 10);
		assertEquals(0x020000, pixel(app));
		other(app, "Vyfarbovanie");
		assertEquals("Vyfarbovanie je vypnuté", Host.text(Host.await(app, app.otherForm)));
		app = Host.launch(false);
		// Toggling sets colorizeMode to 1, and the same bar pixel then has a different colour.
		assertEquals(1, app.colorizeMode);
		NowTest.now(app, Calendar.MONDAY, 10, 10);
		assertEquals(0xCC0000, pixel(app));
	}

	/** A pixel near the start of the progress bar of "Teraz ?". */
	static int pixel(start app) {
		int[] rgb = new int[1];
		// Reads the single pixel at x 3, y 10 and masks off the alpha byte.
		app.progressImage.getRGB(rgb, 0, 1, 3, 10, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	@Test
	public void zobrazovanieTextuSwitchesTheLayoutOfAboutAndIsSaved() throws Exception {
		start app = Host.launch(true);
		other(app, "Zobrazovanie textu");
		assertEquals("Zobrazovanie 2 textu zapnuté", Host.text(Host.await(app, app.otherForm)));
		app = Host.launch(false);
		assertEquals(1, app.textMode);
		Host.choose(app, app.mainMenu, "About");
		assertTrue(Host.text(Host.await(app, app.form)).contains("\nAutor   Peter Novák\n"));
		other(app, "Zobrazovanie textu");
		assertEquals("Zobrazovanie 2 textu vypnuté", Host.text(Host.await(app, app.otherForm)));
		Host.choose(app, app.mainMenu, "About");
		assertTrue(Host.text(Host.await(app, app.form)).contains("Autor Peter Novák"));
	}

	@Test
	public void infoShowsThePhone() throws Exception {
		start app = Host.launch(true);
		other(app, "Info");
		String info = Host.text(Host.await(app, app.otherForm));
		assertTrue(info, info.startsWith("Mobil: MicroEmulator"));
		assertTrue(info, info.contains("\nPocet farieb: " + app.display.numColors() + "\n"));
	}

	@Test
	public void zmensiAndTheHostsRestartOpenTerazInBothMenuLayouts() throws Exception {
		start app = Host.launch(true);
		Host.code(app, "108");
		Host.at(app, Calendar.MONDAY, 8, 30);
		other(app, "Zmenši");
		// resume pauses and restarts the MIDlet through the host's access object, which here opens
		// Teraz.
		resume(app);
		app.commandAction(app.backCmd, Host.titled(app, "Svetlo: Stále"));
		// 654 switches to the reduced menu, so the relaunch checks the host restart in that layout
		// too.
		Host.code(app, "654");
		app = Host.launch(false);
		Host.at(app, Calendar.MONDAY, 8, 30);
		resume(app);
		Host.titled(app, "Svetlo: Stále");
		app.commandAction(app.backCmd, app.form);
	}

	static void resume(start app) throws Exception {
		MIDletAccess host = MIDletBridge.getMIDletAccess(app);
		host.pauseApp();
		host.startApp();
	}
}
