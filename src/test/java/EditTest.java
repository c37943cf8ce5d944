/*
 * Drives the MIDlet's edit screens through Host as a user would: it picks a day and an hour count,
 * fills subject or start-time fields, confirms, and then relaunches without clearing the record
 * store so the assertions read what was saved. Each test starts from a fresh store, so the values
 * it first sees, such as six hours for Utorok, are the new-install ones.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class EditTest {

	/**
	 * Must be called while the main menu is shown, and returns the hour-count box of the chosen
	 * day.
	 */
	static TextBox hoursOf(start app, String day) throws Exception {
		Host.choose(app, app.mainMenu, "Uprav rozvrh");
		Host.choose(app, (List) Host.await(app, app.dayList), day);
		return (TextBox) Host.await(app, app.hoursInputBox);
	}

	@Test
	public void upravRozvrhSavesTheSubjectsOfADay() throws Exception {
		start app = Host.launch(true);
		TextBox hours = hoursOf(app, "Utorok");
		assertEquals("6", hours.getString());
		hours.setString("2");
		app.commandAction(app.hoursOkCmd, hours);
		Form form = (Form) Host.await(app, app.form);
		// Entering 2 gives three items, one per hour plus one more; entering 3 later gives four.
		assertEquals(3, form.size());
		app.subjectFields[0][1].setString("Fyzika");
		app.subjectFields[1][1].setString("Chémia");
		app.commandAction(app.applyHoursCmd, form);
		Host.await(app, app.dayList);
		// subjects and hoursPerDay are indexed [hour][day], and Utorok is day 1.
		app = Host.launch(false);
		assertEquals(2, app.hoursPerDay[0][1]);
		assertEquals("Fyzika", app.subjects[0][1]);
		assertEquals("Chémia", app.subjects[1][1]);
	}

	@Test
	public void zeroHoursIsRejectedAndVyberAsksForTheSameDayAgain() throws Exception {
		start app = Host.launch(true);
		TextBox hours = hoursOf(app, "Streda");
		hours.setString("0");
		app.commandAction(app.hoursOkCmd, hours);
		Form bad = (Form) Host.await(app, app.form);
		assertEquals("Zlý počet hodín", Host.text(bad));
		// selectCmd on the error form reopens the box for the same day, as the lowercase day in
		// its title shows.
		app.commandAction(app.selectCmd, bad);
		hours = (TextBox) Host.await(app, app.hoursInputBox);
		assertEquals("Zadaj počet hodín v streda", hours.getTitle());
		hours.setString("");
		app.commandAction(app.hoursOkCmd, hours);
		assertEquals("Zlý počet hodín", Host.text(Host.await(app, app.form)));
		app.commandAction(app.selectCmd, app.form);
		hours = (TextBox) Host.await(app, app.hoursInputBox);
		hours.setString("3");
		app.commandAction(app.hoursOkCmd, hours);
		assertEquals(4, ((Form) Host.await(app, app.form)).size());
	}

	@Test
	public void upravCasySavesTheStartTimes() throws Exception {
		start app = Host.launch(true);
		Host.choose(app, app.mainMenu, "Uprav časy");
		app.commandAction(app.editTimesCmd, Host.await(app, app.timeList));
		Form form = (Form) Host.await(app, app.form);
		assertEquals(7, form.size());
		app.timeFields[0].setString("07:30");
		app.commandAction(app.saveTimesCmd, form);
		Host.await(app, app.timeList);
		assertEquals("07:30", Host.launch(false).times[0][0]);
	}
}
