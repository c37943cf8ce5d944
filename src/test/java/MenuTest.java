/*
 * Checks the main menu and the screens reached from it: its entries and default selection, the
 * codes entered behind About, the Koniec exit paths, the week view with its nearest-day command
 * under a set clock, and the marks list. Code 108 fills the store with a sample timetable, which
 * later assertions read back either from a relaunch or from the screens.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

	@Test
	public void startShowsTheMenuOnTerazAndLoadsTheSavedTimetable() throws Exception {
		start app = Host.launch(true);
		List menu = app.mainMenu;
		assertEquals("Rozvrh hodín", menu.getTitle());
		assertArrayEquals(new String[] { "Uprav rozvrh", "Uprav časy", "Teraz ?", "Zobraz rozvrh", "Známky", "About", "Koniec" },
				Host.entries(menu));
		// Index 2 is "Teraz ?", so the menu opens with that entry preselected.
		assertEquals(2, menu.getSelectedIndex());
		Host.code(app, "108");
		app = Host.launch(false);
		assertEquals("Informatika", app.subjects[0][0]);
		assertEquals("12:45", app.times[6][3]);
		assertEquals(6, app.hoursPerDay[0][4]);
	}

	@Test
	public void defCodesLoadTheTimetableHideTheEditEntriesOrShowAboutAgain() throws Exception {
		start app = Host.launch(true);
		// An empty code returns to About, 108 shows a form titled "-3.B-", and 654 ends the
		// MIDlet; the relaunch then shows five entries, so that choice persists in the store.
		Host.code(app, "");
		assertEquals("About", Host.await(app, app.form).getTitle());
		Host.code(app, "108");
		assertEquals("-3.B-", Host.await(app, app.form).getTitle());
		Host.code(app, "654");
		// A null context means the MIDlet was destroyed.
		assertNull(MIDletBridge.getMIDletContext(app));
		app = Host.launch(false);
		assertEquals(5, app.mainMenu.size());
		assertEquals("Teraz ?", app.mainMenu.getString(app.mainMenu.getSelectedIndex()));
	}

	@Test
	public void koniecEndsTheMidletFromTheEntryAndTheCommand() throws Exception {
		start app = Host.launch(true);
		Host.choose(app, app.mainMenu, "Koniec");
		assertNull(MIDletBridge.getMIDletContext(app));
		app = Host.launch(false);
		app.commandAction(app.exitCmd, app.mainMenu);
		assertNull(MIDletBridge.getMIDletContext(app));
	}

	@Test
	public void zobrazRozvrhShowsTheWeekAndNajblizsieTheNearestSchoolDay() throws Exception {
		start app = Host.launch(true);
		Host.choose(app, app.mainMenu, "Zobraz rozvrh");
		assertEquals("Rozvrh - Štvrtok", nearest(app, (Form) Host.await(app, app.form), Calendar.THURSDAY, 10, 0));
		Host.code(app, "108");
		Host.choose(app, app.mainMenu, "Zobraz rozvrh");
		Form week = (Form) Host.await(app, app.form);
		String text = Host.text(week);
		assertTrue(text, text.startsWith("Pondelok\n 1. Informatika\n 2. Informatika\n"));
		assertTrue(text, text.endsWith("Piatok\n 1. Slovenčina\n 2. Občianska v.\n 3. Ekonomika\n 4. Elektronika\n 5. Elektronika\n 6. Strojníctvo"));
		// With the sample week, Monday switches to Utorok between 14:09 and 14:10, and Friday
		// afternoon and Saturday both point to the following Pondelok.
		assertEquals("Rozvrh - Pondelok", nearest(app, week, Calendar.MONDAY, 14, 9));
		assertEquals("Rozvrh - Utorok", nearest(app, week, Calendar.MONDAY, 14, 10));
		assertEquals("Rozvrh - Pondelok", nearest(app, week, Calendar.FRIDAY, 13, 0));
		assertEquals("Rozvrh - Pondelok", nearest(app, week, Calendar.SATURDAY, 9, 0));
	}

	/**
	 * Sets the clock first, because nearestCmd reads it, and returns the title of the form that
	 * command opens.
	 */
	static String nearest(start app, Form week, int day, int hour, int minute) throws Exception {
		Host.at(app, day, hour, minute);
		app.commandAction(app.nearestCmd, week);
		return Host.await(app, app.form).getTitle();
	}

	@Test
	public void znamkyListsEachSubjectOnceAndNahrajKeepsNumbersInTheMarks() throws Exception {
		start app = Host.launch(true);
		Host.code(app, "108");
		Host.choose(app, app.mainMenu, "Známky");
		List marks = (List) Host.await(app, app.marksList);
		assertEquals("Známky", marks.getTitle());
		// Informatika appears twice on Monday yet only once here, so repeated subjects are merged.
		assertArrayEquals(new String[] { "Informatika", "Strojníctvo cv.", "Matematika", "Angličtina", "Nemčina", "Telocvik",
				"Automatizačná t.", "Slovenčina", "Prax", "Pro desktop", "Mechatronika", "Ekonomika", "Elektronika",
				"Strojníctvo", "Občianska v." }, Host.entries(marks));
		Host.choose(app, marks, "Matematika");
		Form form = (Form) Host.await(app, app.form);
		assertTrue(Host.text(form).startsWith("Známky a poznámky pre 'Matematika'Známky"));
		app.notesField.setString("1, 2a.5");
		app.commandAction(app.uploadCmd, form);
		Host.await(app, app.mainMenu);
		// Traced: "1, 2a.5" loses the space and the letter, and keeps the digits, commas and the
		// dot.
		assertEquals("1,2.5", app.notesField.getString());
	}
}
