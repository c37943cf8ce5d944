/*
 * Tests the "Teraz ?" screen, which reports the current lesson, break or day state from the
 * phone's clock, here set through Host.at. The now helper calls updateLesson directly, so one form
 * can be checked at many times without waiting for the clock timer.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;

import org.junit.Test;

public class NowTest {

	static String now(start app, int day, int hour, int minute) {
		Host.at(app, day, hour, minute);
		app.updateLesson();
		return Host.text(app.form);
	}

	@Test
	public void terazCountsDownTheLessonSwitchesTheLightAndSpatStopsIt() throws Exception {
		start app = Host.launch(true);
		Host.code(app, "108");
		Host.at(app, Calendar.MONDAY, 8, 30);
		// System.out is captured because the device light calls only print; it is restored in
		// finally so that a failure does not lose later output.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Host.choose(app, app.mainMenu, "Teraz ?");
			Form form = Host.titled(app, "Svetlo: Stále");
			// At Monday 8:30 the lesson has 14 or 15 minutes left, depending on the seconds that
			// pass, so the regex allows both.
			assertTrue(Host.text(form), Host.text(form).matches("Teraz je Informatika\\. Koniec hodiny  bude za 00:1[45]:\\d\\d"));
			assertTrue(form.get(form.size() - 1) instanceof ImageItem);
			assertEquals(0x020000, OtherTest.pixel(app));
			// Polls up to 40 times 100 ms for the printed light call.
			for (int i = 0; i < 40 && !printed.toString().contains("setLights(0, 100)"); i++) Thread.sleep(100);
			assertTrue(printed.toString().contains("setLights(0, 100)"));
		} finally {
			System.setOut(out);
		}
		app.commandAction(app.lightCmd, app.form);
		app.commandAction(app.backCmd, Host.titled(app, "Svetlo: Zhasne"));
		// backCmd clears clockTimer; the pause that follows checks that no late tick takes the
		// menu away.
		assertNull(app.clockTimer);
		Thread.sleep(700);
		assertSame(app.mainMenu, app.display.getCurrent());
	}

	@Test
	public void terazShowsBreaksTheDayEdgesAndWeekends() throws Exception {
		start app = Host.launch(true);
		assertEquals("Nieje nastavený počet hodín", now(app, Calendar.WEDNESDAY, 9, 0));
		Host.code(app, "108");
		assertTrue(now(app, Calendar.MONDAY, 8, 50).startsWith("Teraz je prestávka \nInformatika sa začína za 00:0"));
		assertTrue(now(app, Calendar.MONDAY, 14, 20).startsWith("Teraz je Nemčina. Koniec vyučovania bude za 00:3"));
		assertTrue(now(app, Calendar.MONDAY, 7, 0).startsWith("Prvá hodina (Informatika) sa začína za 0"));
		assertEquals("Vyučovanie sa skončilo", now(app, Calendar.MONDAY, 15, 0));
		// Weekend messages begin with a newline.
		assertEquals("\nTeraz je sobota", now(app, Calendar.SATURDAY, 10, 0));
		assertEquals("\nTeraz je nedeľa", now(app, Calendar.SUNDAY, 10, 0));
	}

	@Test
	public void terazOnADayWithoutTimesShowsChybaOnANewInstall() throws Exception {
		start app = Host.launch(true);
		// Applies Pondelok with its default hour count and blank fields, and that is enough for
		// Tuesday's Teraz screen to list error lines.
		app.commandAction(app.hoursOkCmd, EditTest.hoursOf(app, "Pondelok"));
		app.commandAction(app.applyHoursCmd, Host.await(app, app.form));
		Host.await(app, app.dayList);
		Host.at(app, Calendar.TUESDAY, 10, 0);
		Host.choose(app, app.mainMenu, "Teraz ?");
		assertTrue(Host.text(app.form).startsWith("Chyba -  0/1\nChyba -  1/1\n"));
		app.commandAction(app.backCmd, app.form);
	}
}
