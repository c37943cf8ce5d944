import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/** Runs the MIDlet in MicroEmulator, headless, as the phone would, and reads its screens. */
public class Host {

	/** Starts the MIDlet anew through the host; with a clean store when fresh is true. */
	static start launch(boolean fresh) throws Exception {
		MIDlet old = MIDletBridge.getCurrentMIDlet();
		if (old == null) {
			System.setProperty("java.awt.headless", "true");
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "start" });
		} else {
			if (old instanceof start && ((start) old).clockTimer != null) ((start) old).clockTimer.cancel();
			if (fresh) RecordStore.deleteRecordStore("mmRozvrh");
			// What the host's launcher calls on "Start": it ends the running MIDlet and starts a new one.
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		}
		start app = (start) MIDletBridge.getCurrentMIDlet();
		await(app, app.mainMenu);
		return app;
	}

	/** Waits until the phone shows d. */
	static Displayable await(start app, Displayable d) throws InterruptedException {
		for (int i = 0; i < 200 && app.display.getCurrent() != d; i++) Thread.sleep(20);
		assertSame(d, app.display.getCurrent());
		return d;
	}

	/** Waits until the phone shows a screen with this title. */
	static Form titled(start app, String title) throws InterruptedException {
		for (int i = 0; i < 200 && !title.equals(app.display.getCurrent().getTitle()); i++) Thread.sleep(20);
		assertEquals(title, app.display.getCurrent().getTitle());
		return (Form) app.display.getCurrent();
	}

	/** Enters a code behind "Def" on the About screen. */
	static void code(start app, String code) throws InterruptedException {
		choose(app, app.mainMenu, "About");
		app.commandAction(app.unlockCmd, await(app, app.form));
		app.codeBox.setString(code);
		app.commandAction(app.codeOkCmd, await(app, app.codeBox));
	}

	/** Chooses the entry of an implicit list, as a press of the select key does. */
	static void choose(start app, List list, String entry) {
		for (int i = 0; i < list.size(); i++)
			if (list.getString(i).equals(entry)) list.setSelectedIndex(i, true);
		assertEquals(entry, list.getString(list.getSelectedIndex()));
		app.commandAction(List.SELECT_COMMAND, list);
	}

	/** The entries of a list, in order. */
	static String[] entries(List list) {
		String[] entries = new String[list.size()];
		for (int i = 0; i < entries.length; i++) entries[i] = list.getString(i);
		return entries;
	}

	/** All the text of a form, labels and strings in order. */
	static String text(Displayable d) {
		Form f = (Form) d;
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < f.size(); i++) {
			Item item = f.get(i);
			if (item.getLabel() != null) b.append(item.getLabel());
			if (item instanceof StringItem) b.append(((StringItem) item).getText());
		}
		return b.toString();
	}

	/** Sets the phone's clock to the given day (Calendar.MONDAY...) and time of this week. */
	static void at(start app, int day, int hour, int minute) {
		long now = System.currentTimeMillis();
		Calendar want = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		want.setTimeInMillis(now);
		want.set(Calendar.DAY_OF_WEEK, day);
		want.set(Calendar.HOUR_OF_DAY, hour);
		want.set(Calendar.MINUTE, minute);
		want.set(Calendar.SECOND, 0);
		TimeZone zone = new SimpleTimeZone((int) (want.getTimeInMillis() - now), "Test");
		TimeZone.setDefault(zone);
		app.calendar.setTimeZone(zone);
	}
}
