/*
 * Keeps a Monday-to-Friday lesson timetable on the phone and shows where the current moment falls
 * in it. Subject names and lesson start times sit in subjects and times, indexed [hour][day], and
 * each day's lesson count sits in hoursPerDay[0][day]. The constructor loads the saved record,
 * then builds images, commands and lists; startApp shows the main menu; commandAction and
 * handleMenuSelect route each choice to a screen builder, and most builders put their result in
 * the shared form field. The "Teraz ?" screen is rebuilt by a timer every half second until Back
 * or Upload cancels it. Changes reach storage through saveSchedule, which rewrites one whole
 * record.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

public class start extends MIDlet implements CommandListener
{
 /**
  * Screen built most recently by a handler; redisplay shows it again, and the timer task relies on
  * it holding the last screen that updateLesson built.
  */
 Form form;
 /**
  * Screens opened from the "Iné" list: the time shift form, device info and the colouring and text
  * toggles.
  */
 Form otherForm;
 Display display;


List mainMenu;

Command exitCmd;
Command backCmd;
Command selectMainCmd;
Command selectCmd;
Command hoursOkCmd;
Command backHoursCmd;
Command applyHoursCmd;
Command editTimesCmd;
Command saveTimesCmd;
Command backTimesCmd;
Command nearestCmd;
Command unlockCmd;
Command codeOkCmd;
Command shiftOkCmd;
Command backOtherCmd;
Command uploadCmd;
Command lightCmd;

TextBox codeBox;
/**
 * Whole hours added to the clock before updateLesson and the nearest-day view compare times; entry
 * clamps it to -9..9, and it is the first value in the saved record.
 */
int timeShift;
/**
 * Off-screen bitmap, screenWidth-8 wide and 20 high, that updateLesson redraws as the progress bar
 * on every tick before appending it.
 */
Image progressImage;
Image endImage;

Image firstHourImage;
Image aboutImage;
Image dayIcon;
Image endLessonImage;
Image breakImage;
Image listIcon;
/**
 * Five animation frames; imageIndex picks the one shown during a lesson that is not the day's
 * last.
 */
Image slideImages[];

/**
 * 1 makes the timer turn the backlight on; lightCmd flips it. It is not part of the saved record,
 * so a restart sets it back to 1.
 */
int lightOn;
/**
 * Result of formatCountdown, read straight after each call to build the countdown text.
 */
String timeText;
/**
 * Countdown to the next boundary in seconds, then split into hours, minutes and seconds for
 * formatCountdown.
 */
int totalRemaining;
int remainingHours;
int remainingMinutes;
int remainingSeconds;
/**
 * 0 shows headings as labelled StringItems, 1 as plain text lines; saved with the schedule.
 */
int textMode;
int stateTwo;
/**
 * 0 draws the bar as a red gradient of one-pixel columns, any other value as one solid block;
 * saved with the schedule.
 */
int colorizeMode;
/**
 * 0 adds the two edit entries to the top of the main menu, which moves "Teraz ?" from index 0 to
 * index 2; code 654 flips it.
 */
int editMode;


/**
 * 1 while the timer task may rebuild the "Teraz ?" screen; Back and Upload set it to 0.
 */
int clockRunning;
Timer clockTimer;
TimerTask clockTask;
/**
 * Animation frame index, stepped by the timer through 0..4; each return to 0 is also when the
 * backlight is set.
 */
int imageIndex;
/**
 * Lets startApp tell the first start from a resume.
 */
boolean started;

Calendar calendar = Calendar.getInstance();
/**
 * Width used to size and place the progress bar; set to 128 when the constructor's canvas or
 * bitmap creation throws.
 */
int screenWidth;

List dayList;
List timeList;
List otherList;
List marksList;
TextBox hoursInputBox;
/**
 * Subject editors made by the hours dialog, [hour][day]; applyHourInput reads the same cells back.
 */
TextField[][] subjectFields;
/**
 * One start-time field per lesson of the day being edited; the array is reused for every day.
 */
TextField[] timeFields;
TextField shiftField;
TextField notesField;
TextField otherNotesField;
/**
 * [hour][day] tables sized 10 by 6, although the record holds only hours 0..8 of days 0..4.
 */
String[][] subjects;
String[][] times;
/**
 * One row of counts per weekday; 0 means not set, and most readers then treat it as 6.
 */
int[][] hoursPerDay;
Graphics progressGraphics;
BacklightCanvas  backlightCanvas;
 /**
  * Weekday 0..4 (Monday..Friday) that the nearest-day view lists.
  */
 int dayOfWeek;
  
  /**
   * Runs before any display exists, so nothing here may show a screen. loadSchedule must run
   * before the menu is filled, because editMode decides which entries appear and where "Teraz ?"
   * lands.
   */
  public start()
  {
  lightOn=1;
  started=false;
  subjectFields=new TextField[10][6];
  timeFields=new TextField[10];
  subjects=new String[10][6];
  times=new String[10][6];
  hoursPerDay=new int[1][6];
  slideImages=new Image[5];
  
  try
  {
   // The canvas object is not kept. If it or the bitmap throws, screenWidth falls back to 128 and
   // progressImage stays null.
   new FullScreenCanvas (this);
   progressImage=Image.createImage(screenWidth-8,20);
   progressGraphics=progressImage.getGraphics();
  }
  catch(Exception e){screenWidth=128;}
  try{backlightCanvas =new BacklightCanvas(this);}  catch (Exception e){}
  // Each resource image has its own try, so one missing file leaves only that field null and the
  // rest still load.
  try{endImage=Image.createImage("/a");}
  catch (Exception e){}
  try{firstHourImage=Image.createImage("/b");}
  catch (Exception e){}
  try{aboutImage=Image.createImage("/c");}
  catch (Exception e){}
  try{dayIcon=Image.createImage("/d");}
  catch (Exception e){}
  try{endLessonImage=Image.createImage("/e");}
  catch (Exception e){}
  try{breakImage=Image.createImage("/f");}
  catch (Exception e){}
  try{listIcon=Image.createImage("/g");}
  catch (Exception e){}
  // Frames "/h1" to "/h5" go into slots 0..4, the range that imageIndex walks.
  for(int i=0;i<=4;i++)
  {
  try
  {
  slideImages[i]=Image.createImage("/h"+(i+1));
  }
  catch (Exception e)
  {
  }
  }
  
  
  // Several commands share a label, but commandAction tells them apart with equals, so each screen
  // must add the exact object that its branch tests for.
  nearestCmd=new Command("Najbližšie",Command.SCREEN,1);
  backOtherCmd=new Command("Späť",Command.BACK,1);
  shiftOkCmd=new Command("OK",Command.OK,1);
  codeOkCmd=new Command("OK",Command.OK,1);
  unlockCmd=new Command("Def",Command.ITEM,1);
  saveTimesCmd=new Command("OK",Command.OK,1);	
  backTimesCmd=new Command("Späť",Command.BACK,1);
  editTimesCmd=new Command("OK",Command.SCREEN,1);
  applyHoursCmd=new Command("OK",Command.SCREEN,1);
  backHoursCmd=new Command("Späť",Command.BACK,1);
  exitCmd=new Command("Koniec",Command.BACK,1);
  selectMainCmd=new Command("Vyber",Command.SCREEN,1);
  backCmd=new Command("Späť",Command.BACK,1);
  selectCmd=new Command("Vyber",Command.SCREEN,1);
  hoursOkCmd=new Command("OK",Command.OK,1);
  lightCmd=new Command("Svetlo?",Command.ITEM,1);
  // Positions 0..4 are the weekdays and are used directly as the day column of subjects and times;
  // position 5, "Iné ?", opens otherList instead.
  dayList=new List("Vyber deň",List.IMPLICIT);
  uploadCmd=new Command("Nahraj",Command.OK,1);
  dayList.append("Pondelok",dayIcon);
  dayList.append("Utorok",dayIcon);
  dayList.append("Streda",dayIcon);
  dayList.append("Štvrtok",dayIcon);
  dayList.append("Piatok",dayIcon);
  // The "Iné ?" entry, the otherList items and the otherList commands all sit after icon loads in
  // one try, so an exception skips everything that follows it.
  try
  {
  Image otherIcon=Image.createImage("/m");
  dayList.append("Iné ?",otherIcon);

  otherList=new List("Iné",List.IMPLICIT);
  otherList.append("Posuň čas",Image.createImage("/i"));
  otherList.append("Vyfarbovanie",Image.createImage("/j"));
  otherList.append("Zobrazovanie textu",Image.createImage("/m"));
  otherList.append("Info",Image.createImage("/l"));
  otherList.append("Zmenši",Image.createImage("/k"));
  otherList.addCommand(backCmd);
  otherList.addCommand(selectCmd);
  }
  catch (Exception e){}
  dayList.addCommand(backCmd);
  dayList.addCommand(selectCmd);
  // Same weekdays as dayList, without "Iné ?", so any index taken from it is a real day.
  timeList=new List("Vyber deň",List.IMPLICIT);
  timeList.append("Pondelok",dayIcon);
  timeList.append("Utorok",dayIcon);
  timeList.append("Streda",dayIcon);
  timeList.append("Štvrtok",dayIcon);
  timeList.append("Piatok",dayIcon);
  timeList.addCommand(backCmd);
  timeList.addCommand(editTimesCmd);
  
  mainMenu=new List("Rozvrh hodín",List.IMPLICIT);
  
  loadSchedule();
  
  
  // Edit entries only when editMode is 0; handleMenuSelect matches entries by their text, so their
  // position does not matter to it.
  if (editMode==0)
  {

mainMenu.append("Uprav rozvrh",listIcon);
mainMenu.append("Uprav časy",listIcon);
  }

  mainMenu.append("Teraz ?",listIcon);
mainMenu.append("Zobraz rozvrh",listIcon);
mainMenu.append("Známky",listIcon);


mainMenu.append("About",listIcon);
  mainMenu.append("Koniec",listIcon);
 

  
  // Preselects "Teraz ?", which is index 2 with the edit entries and index 0 without them.
  if (editMode==0)
  {mainMenu.setSelectedIndex(2,true);}
  else
  {mainMenu.setSelectedIndex(0,true);}
  
  
  
  
  
  mainMenu.addCommand(exitCmd);
  mainMenu.addCommand(selectMainCmd);}
  
  /**
   * -1 plays the error sound and 1 the info sound, returning what playSound reports; any other
   * value plays nothing and returns false. display must already be set.
   */
  public final boolean playAlert(int what){
    
    if (what == -1){
      return AlertType.ERROR.playSound(display);
    } if (what == 1){
        
      return AlertType.INFO.playSound(display);
    } else {
    return false;   
    }

  }
  
protected final void startApp() throws MIDletStateChangeException 
{
  if (started==false)
  {
  
    // display is fetched only on the first start, and every screen method needs it.
    display=Display.getDisplay(this);
    mainMenu.setCommandListener(this);
    display.setCurrent(mainMenu);
  
   started=true;}
  else
  {
   // On resume, this opens "Teraz ?", at index 2 when the edit entries are shown and at 0 otherwise.
   if (editMode==0) {mainMenu.setSelectedIndex(2,true);} else {mainMenu.setSelectedIndex(0,true);}
   // The preselected "Teraz ?" starts the timer and builds the countdown screen at once.
   handleMenuSelect();
   
  }
  
  }
  protected final void pauseApp(){}
  
  /**
   * Flips the 0/1 flags: 0 gives 1, and any other value gives 0.
   */
  public static int invert(int a)
  {
   if(a==0)
   {
    return 1;
    
   }
   else
   {
   return 0;
   }
  }
  
  protected final void destroyApp(boolean flag) throws MIDletStateChangeException{}
  
  /**
   * Ends the app without saving anything, so each setting must be written when it changes.
   */
  public final void exitApp()
  {
  try
  {
   this.notifyDestroyed();
    }catch(Exception e){}
  }
  
  /**
   * Asks how many lessons the day picked in dayList has. An unset count is replaced by 6 in memory
   * only; the one-character numeric box limits the answer to 0..9.
   */
  public final void showHoursEditor()
  {
    int currentDay=dayList.getSelectedIndex();
    
    
    int numberOfHours=hoursPerDay[0][currentDay];
    
    if( hoursPerDay[0][currentDay]==0){hoursPerDay[0][currentDay]=6;numberOfHours=6;}
    
    

   
    
    String dayName=(dayList.getString(currentDay)).toLowerCase();

  hoursInputBox=new TextBox("Zadaj počet hodín v "+dayName,""+numberOfHours,1,TextField.NUMERIC);
  hoursInputBox.addCommand(hoursOkCmd);
  hoursInputBox.addCommand(backHoursCmd);
  hoursInputBox.setCommandListener(this);
  display.setCurrent(hoursInputBox);
  }
  
  /**
   * Its "Vyber" command reaches the last branch of commandAction, which opens the count dialog
   * again.
   */
  public final void showInvalidHours()
  {
  form=new Form("");
  form.append(firstHourImage);
  form.append("Zlý počet hodín");
  form.addCommand(selectCmd);
  form.setCommandListener(this);
  display.setCurrent(form);
  }
  
  /**
   * Record layout, all written with writeUTF: the shift, then for days 0..4 nine subject/time
   * pairs for hours 0..8, then five counts, then textMode, stateTwo, colorizeMode and editMode,
   * 100 strings in all. loadSchedule reads them in the same order, so any change must be made in
   * both.
   */
  public final void saveSchedule()
  {
   String FULLNAME = "mmRozvrh";  
   System.out.println("Nahrávam...");
   ByteArrayOutputStream bout = new ByteArrayOutputStream();
   DataOutputStream out = new DataOutputStream(bout);
   RecordStore rs = null;
   try 
   {
    rs = RecordStore.openRecordStore(FULLNAME, true);
    out.writeUTF(""+timeShift);

for(int b=0;b<=4;b++)
{
for(int a=0;a<=8;a++)
{
 // Empty and unset entries are stored as a single space.
 if(subjects[a][b]==null||subjects[a][b]=="")subjects[a][b]=" ";
 if(times[a][b]==null||times[a][b]=="")times[a][b]=" ";
 out.writeUTF(""+subjects[a][b]);
  out.writeUTF(""+times[a][b]);
}
}

// Unset counts become 6 both in memory and in the record.
for(int a=0;a<=4;a++)
{
 if(hoursPerDay[0][a]==0)hoursPerDay[0][a]=6;
    out.writeUTF(""+hoursPerDay[0][a]);
}
  // The four mode flags are written last and in this order; loadSchedule reads them back
  // positionally.
  out.writeUTF(""+textMode);
   out.writeUTF(""+stateTwo);
   out.writeUTF(""+colorizeMode);
     out.writeUTF(""+editMode);
  
    byte buf[] = bout.toByteArray();
    
    // The store holds one record. The first save adds it and later saves overwrite record 1, the
    // ID that loadSchedule reads.
    if (rs.getNumRecords() == 0)
    {
     rs.addRecord(buf, 0, buf.length);
     }
    else
    {
    
     rs.setRecord(1, buf, 0, buf.length);
     }
   } catch (Exception exp)
   {
    exp.printStackTrace();
    
   } finally 
    {
     // Closing is attempted after a failed write as well as after a successful one.
     try
      {
    
     rs.closeRecordStore();
     out.close();
     }
      catch (Exception exp)
      {
      exp.printStackTrace();
      }
    }
    
 }
 
 
  /**
   * Reads record 1 back in the order saveSchedule writes it. On a first run the store is empty,
   * getRecord throws, and every field keeps its default of null or 0; a failure part-way leaves
   * the earlier values loaded and the rest unchanged.
   */
  public final void loadSchedule()
  {
    String FULLNAME = "mmRozvrh";  
    System.out.println("Otváram...");
    RecordStore rs = null;
    try 
     {
     rs = RecordStore.openRecordStore(FULLNAME, true);
	       byte[] dataStored = rs.getRecord(1);
	             DataInputStream in = new DataInputStream(new ByteArrayInputStream(dataStored));
try 
{
    // A bad shift value is skipped without losing place, because readUTF has already consumed that
    // string.
    timeShift=Integer.parseInt(in.readUTF());
}
	catch(Exception e)
	{
  
   }
	       for(int b=0;b<=4;b++)
	{
	for(int a=0;a<=8;a++)
	{
	subjects[a][b] = in.readUTF();

	times[a][b] = in.readUTF();
	}
	}
	
	for(int b=0;b<=4;b++)
	{
		hoursPerDay[0][b]=Integer.parseInt(in.readUTF());
	}
	
 
	textMode=Integer.parseInt(in.readUTF());
      stateTwo=Integer.parseInt(in.readUTF());
        colorizeMode=Integer.parseInt(in.readUTF());
 editMode=Integer.parseInt(in.readUTF());
	 } 
	 catch (Exception exp)
	 {
	    exp.printStackTrace();
    } 
	finally 
	{
		 try {
				          rs.closeRecordStore();
				      } catch (Exception exp) {
				          exp.printStackTrace();
				      }
				  }
	 
 }

public final void applyHourInput()
{
// Runs from the subject form; the count dialog still holds a number already checked to be 1 or
// more, and the subject fields for hours 0..count-1 were built from that same number.
int hours=Integer.parseInt(hoursInputBox.getString());
int currentDay=dayList.getSelectedIndex();

hoursPerDay[0][currentDay]=hours;

for(int a=0;a<=hours-1;a++)
{
 subjects[a][currentDay]=subjectFields[a][currentDay].getString();
}

 saveSchedule();   
 
}

/**
 * Copies the time fields into the day picked in timeList, treating an unset count as 6 as
 * showTimeForm does. It does not save; its caller calls saveSchedule next.
 */
public final void saveTimes()
{
 int currentDay=timeList.getSelectedIndex();
 int hours=hoursPerDay[0][currentDay];
 
 if(hoursPerDay[0][currentDay]==0)hours=6;
 for(int a=0;a<=hours-1;a++)
    {
     times[a][currentDay]=timeFields[a].getString();
    }
 
}

/**
 * One five-character field per lesson, prefilled from times; five characters fit "hh:mm", the
 * exact length updateLesson requires.
 */
public final void showTimeForm()
{
    form=new Form("Nastav časy");
             int currentDay=timeList.getSelectedIndex();
            
            
             int hours=hoursPerDay[0][currentDay];
            
             if(hoursPerDay[0][currentDay]==0)
               {
                hoursPerDay[0][currentDay]=6;
                   hours=6;
               }
            
          
             form.append("iba začiatky (hh:mm)");

    for(int a=0;a<=hours-1;a++)
    {
        timeFields[a]=new TextField((a+1)+". hodina",times[a][currentDay],5,TextField.ANY);                 
     form.append(timeFields[a]);
    }
    
     form.addCommand(backTimesCmd);
     
    
     form.addCommand(saveTimesCmd);
     
     
    
    form.setCommandListener(this);
    display.setCurrent(form);
}

/**
 * Acts on the text of the selected main-menu entry. Other handlers call it to go back, and it then
 * reopens whatever screen that entry leads to.
 */
public final void handleMenuSelect()
{
    int selectedIndex=mainMenu.getSelectedIndex();
    String selectedItem=mainMenu.getString(selectedIndex);

             if(selectedItem=="Koniec"){exitApp();return;}

      if(selectedItem=="Zobraz rozvrh")
        {
        String[] dayNames={"Pondelok","Utorok","Streda","Štvrtok","Piatok"};
        form=new Form("Rozvrh");
          // In text mode 0 every line ends with a newline except each day's last lesson, because
          // the next day's StringItem starts its own line.
          for(int a=0;a<=4;a++)
            {
             
             if(textMode==0)
               {
                 form.append(new StringItem(dayNames[a],""));
                 form.append("\n");
               }
             else
             {	
             	form.append(dayNames[a]+"\n");
             }
             
             for(int b=0;b<=hoursPerDay[0][a]-1;b++)
             {
             
             if((b!=hoursPerDay[0][a]-1) | (textMode==1))
             {
             form.append(" "+(b+1)+". "+subjects[b][a]+"\n");
             }
             else
             {
            form.append(" "+(b+1)+". "+subjects[b][a]); 
             }
            }
            }  

             form.addCommand(backCmd);
             form.addCommand(nearestCmd);
             
             form.setCommandListener(this);
             display.setCurrent(form);
        }
    else if(selectedItem=="About")
         {
         // The info sound plays only when About is opened from the main menu, not when this method
         // is reached from another screen.
         if (display.getCurrent() == mainMenu) playAlert(1);
          form=new Form("About");
          form.append(aboutImage);
          form.append(" 'Rozvrh");
         
          if (textMode==1) 
            {
             form.append("\nRozvrh  v1.06\n");
             form.append("Autor   Peter Novák\n");
             form.append("Mail    autor@mail.example\n");
             form.append("Icq     000-000-000\n");
             form.append("Web     rozvrh.example");}
          else
            {form.append(new StringItem("Rozvrh"," v1.06"));
             form.append(new StringItem("Autor"," Peter Novák"));
             form.append(new StringItem("Mail"," autor@mail.example"));
             form.append(new StringItem("Icq"," 000-000-000"));
             form.append(new StringItem("Web"," rozvrh.example"));
            } 
             // "Def" opens the code box that commandAction checks for 108 and 654.
             form.addCommand(unlockCmd);
             form.addCommand(backCmd);
             form.setCommandListener(this);
             display.setCurrent(form);
       }
     else if(selectedItem=="Uprav rozvrh")
         {
          dayList.setCommandListener(this);
          display.setCurrent(dayList);
         }
     else if(selectedItem=="Uprav časy")
     {timeList.setCommandListener(this);
      display.setCurrent(timeList);}
    else if(selectedItem=="Známky")
     {
      // Lists each distinct subject once, going day by day in lesson order.
      imageIndex=0;
      marksList=new List("Známky",List.IMPLICIT);
      for(int b=0;b<=4;b++)
      for(int a=0;a<=hoursPerDay[0][b]-1;a++)
      {
       // Each subject is listed once; an hour never filled in, or saved blank, has no subject.
       boolean listed=subjects[a][b]==null||subjects[a][b].trim().length()==0;
       for(int i=0;i<marksList.size();i++) listed|=marksList.getString(i).equals(subjects[a][b]);
       if(!listed) marksList.append(subjects[a][b],listIcon);
      }
      marksList.addCommand(backCmd);
      marksList.setCommandListener(this);
      display.setCurrent(marksList);
     }
     else if(selectedItem== "Teraz ?")
      {
      // Set before the timer starts so that its first tick already updates; updateLesson then
      // draws the screen without waiting 500 ms.
      clockRunning=1;
      startClock();
      updateLesson();
       }
  
  }
  
  /**
   * Cancels any earlier timer before starting a new one, so repeated visits do not run several
   * tasks at once; the cancel throws and is ignored when none exists yet.
   */
  public final void startClock()
{
  try { clockTimer.cancel(); clockTask.cancel(); } catch (Exception e){}
  clockTimer=null;
  clockTask=null;
 
  try
  {
 clockTimer=new Timer();
 
 
 // refreshes the lesson screen, cycles the animation and keeps the backlight on
 clockTask=new TimerTask()

 {
  public final void run()
  {
  
   
   
    // Ticks that arrive after Back has set clockRunning to 0 do nothing.
    if(clockRunning==1)
    {
     // imageIndex runs 0,1,2,3,4,0,... so the backlight branch fires on one tick in five, every
     // 2.5 s.
     imageIndex++;
     if (imageIndex>4)
    {
     imageIndex=0;
    }
    // The earlier screen is shown again and its listener set, then updateLesson builds a fresh
    // screen and shows that.
    redisplay();
    updateLesson();	
    if ((imageIndex==0)&(lightOn==1))
              {
               try
               {
               BacklightCanvas.setBacklight(100);
               }
               catch(Exception e){}
              }
   }
  }
 }; 
  // First run after 500 ms, then every 500 ms.
  clockTimer.schedule(clockTask,500,500);}catch(Exception e){}
}

/**
 * Works out where the current time falls in today's lessons. Each lesson lasts 2700 s (45 min)
 * from its start. The screen shows the time left in a lesson, the time left in a break, the wait
 * for the first lesson or the end of the day, and during a lesson a progress bar. The timer calls
 * it every tick, so it rebuilds form every 500 ms.
 */
public final void updateLesson()
{
             calendar.setTime(new Date());
             
             //[0] is day of week, [1..3] hour, minute, second
             int currentTime[]=new int[4];
             
             currentTime[0]=calendar.get(Calendar.DAY_OF_WEEK);
             // maps Calendar's Monday..Sunday to 0..6
             
             if (currentTime[0]==Calendar.MONDAY) {currentTime[0]=0;} 
             else if (currentTime[0]==Calendar.TUESDAY){currentTime[0]=1;}
             else if (currentTime[0]==Calendar.WEDNESDAY) {currentTime[0]=2;}
             else if (currentTime[0]==Calendar.THURSDAY){currentTime[0]=3;}
             else if (currentTime[0]==Calendar.FRIDAY){currentTime[0]=4;}
             else if (currentTime[0]==Calendar.SATURDAY){currentTime[0]=5;}
             else if (currentTime[0]==Calendar.SUNDAY){currentTime[0]=6;}
             
             
             // Hour, minute and second of the local clock, before any shift.
             currentTime[1]=calendar.get(Calendar.HOUR_OF_DAY);
             currentTime[2]=calendar.get(Calendar.MINUTE);
             currentTime[3]=calendar.get(Calendar.SECOND);
             form=new Form("");
             boolean showCountdown=true;
             
             // Only Sunday (6) lands here. Saturday (5) goes to the next branch, because column 5
             // never gets a count and so reads 0.
             if (currentTime[0]>5)
              {
              showCountdown = false;
                form.append(dayIcon);
                  form.append("\nTeraz je nedeľa");
              }
              else if ((hoursPerDay[0][currentTime[0]]-1)<0)
               {
               showCountdown = false;
                 if(currentTime[0]>4)
                 {form.append(dayIcon); form.append("\nTeraz je sobota");}
              else
             {form.append("Nieje nastavený počet hodín");}
             }
             else 
             {
             for(int a=0;a<=hoursPerDay[0][currentTime[0]]-1;a++)
             {
             // Each time must be exactly five characters; an unset time becomes "null", four
             // characters, and is reported too. The error line shows the text, then the hour and
             // day indexes from 0, e.g. "Chyba - null0/2".
             if ((""+times[a][currentTime[0]]).length()!=5)
             {
              showCountdown=false;
              playAlert(-1) ;  
              form.append("Chyba - ");
               form.append(""+times[a][currentTime[0]]);
                form.append(a+"/"+currentTime[0]+"\n");
            }
            }
           }
       
             if (showCountdown)
            {
         //start caclulate the time    
         String hourText;
        String minuteText;
        
        // The title shows whether the backlight is kept on. This new form replaces the one above,
        // which got no content on this path.
        if (lightOn==0) form=new Form("Svetlo: Zhasne"); 
         else form=new Form("Svetlo: Stále"); 
         
         // Ten slots cover the largest count, 9, that the one-character count box allows.
         int[] startSeconds=new int[10];         
         
         for(int a=0;a<=hoursPerDay[0][currentTime[0]]-1;a++)
            { 
             // add just secons - because they are easier to compute  
             hourText=times[a][currentTime[0]].substring(0,2);
          // Only characters 0-1 and 3-4 are parsed, so the separator can be any character; "08:55"
          // gives 8*3600 + 55*60 = 32100.
          startSeconds[a]=Integer.parseInt(hourText)*3600; 
          
          
          
          minuteText= times[a][currentTime[0]].substring(3,5);
          
         startSeconds[a]=startSeconds[a]+Integer.parseInt(minuteText)*60;
             }
             
             // Seconds since midnight, e.g. 10:00:05 is 36005.
             int currentSeconds=currentTime[1]*3600+currentTime[2]*60+currentTime[3];
             
             if(timeShift !=0) 
                 currentSeconds+= (timeShift*3600);
             
            
              
             for(int a=0;a<=hoursPerDay[0][currentTime[0]]-1;a++)
             {
             
          // A lesson whose start and end match the current second exactly is in neither window.
          // Once a lesson is found, the break below is not checked for that hour.
          if (( currentSeconds > startSeconds[a] ) & ( currentSeconds < (startSeconds[a]+2700) ) )
                
             {
                  // Split of the remainder: 1830 s gives 0 h, 1830/60 = 30 min and 1830-1800 = 30
                  // s.
                  totalRemaining=(startSeconds[a]+2700)-currentSeconds;
                  remainingHours=totalRemaining/3600;
                  remainingMinutes=(totalRemaining-remainingHours*3600)/60;
                  remainingSeconds=totalRemaining-(remainingHours*3600+remainingMinutes*60);
             
                  formatCountdown(remainingHours,remainingMinutes,remainingSeconds);
                  
                  
                  
                  
                  // Lessons before the last get the animation and "end of lesson" wording; the
                  // last lesson gets the end-of-day wording.
                  if(a+1<=hoursPerDay[0][currentTime[0]]-1)
                  {
                 form.append(slideImages[imageIndex]); 
                  form.append("Teraz je "+subjects[a][currentTime[0]]+". ");
                 form.append("Koniec hodiny  bude za "+timeText);
                 }
                 else
                 {
                  form.append(endLessonImage);
                 form.append("Teraz je "+subjects[a][currentTime[0]]+". ");
                 form.append("Koniec vyučovania bude za "+timeText);
             
                 }
                  // A is the total side margin used when scaling pos, and 20 is the bar height.
                  int A=6;
        int barHeight=20;
                  
                //set progress bar
                        progressGraphics.setColor(0xffffff);
                        // The bitmap is reused, so it is cleared to white and re-outlined on every
                        // tick.
                        progressGraphics.fillRect(0,0,screenWidth-8,barHeight);
                        progressGraphics.setColor(0xff0000);
                        progressGraphics.drawRect(0,0,screenWidth-9,barHeight-1);
                        
                        // Span from the first lesson's start to the last lesson's end. For a day
                        // from 08:00 (28800) to a last lesson at 14:10 (51000 + 2700 = 53700), max
                        // is 24900. At 10:00 (36000), progress = 1000*7200/24900 = 289, shown as
                        // 28.9%.
                        int max=startSeconds[hoursPerDay[0][currentTime[0]]-1]+2700-startSeconds[0];
                        
                        // progress in tenths of a percent
                        int progress=(1000*(currentSeconds-startSeconds[0]))/max;
                        // pos is in tenths of a pixel, so h = (screenWidth-6)*progress/1000 pixels.
                        // With width 128 and progress 289: 122*289/100 = 352, so h = 35.
                        int pos=(screenWidth-A)*progress/100;
                        
                        // Pixel width of the filled part.
                        int h=pos/10;
                        
                        
                        // Drawing is skipped when progress is negative.
                        if (Math.abs(progress)==progress)
                        { 
                        
                                
                        if (colorizeMode==0)
                          {
                                // Columns start at x=2, and column a2 has red value 2*a2, so the
                                // bar brightens from left to right.
                                for(int a2=0;a2<=h;a2++) 
                        {
                        progressGraphics.setColor(65536*(a2*2));
                        progressGraphics.fillRect(2+a2,2,1,16);
                        }
                        }
                        else
                        {
                        // 204*65536 is 0xCC0000, a single red tone.
                        progressGraphics.setColor(204*65536);
                     progressGraphics.fillRect(2,2,h,16);   
                        
                         
                        }
                        
                        // White text past 50.0%, where the filled bar lies under the centred
                        // label, and black before that.
                        if(progress>500) progressGraphics.setColor(0xffffff); else  progressGraphics.setColor(0x000000);
                        
                        
                        // The last digit of the tenths value becomes the decimal: 289 becomes "28"
                        // and "9", shown as "28.9%".
                        String progressText=""+progress;
                        
                        
                        
                         String percentText=progressText.substring(0,progressText.length()-1);
                        String tenthText=progressText.substring(progressText.length()-1);
                        
                        
                        // The label sits near the centre; wider screens shift it further left by
                        // (width-128)/5, e.g. 176 gives 88-16-9 = 63.
                        if(screenWidth<=128)
                        {
                        progressGraphics.drawString(percentText+"."+tenthText+"%",(screenWidth)/2 -16 , 2,Graphics.TOP|Graphics.LEFT);
                        }
                        else
                         {
                         progressGraphics.drawString(percentText+"."+tenthText+"%", (screenWidth)/2 -16-((screenWidth-128)/5) , 2,Graphics.TOP|Graphics.LEFT);
                         
                         }
                         
        
                        
                        
                        form.append(progressImage); 
                  
                        }
                  
                 // Stops at the lesson in progress, so later hours add nothing more to this
                 // screen.
                 break;
             }
             
          // A break lies between the end of lesson a and the start of lesson a+1; a lesson in
          // progress has already stopped the loop, so only the gap after it reaches here.
          if(( currentSeconds > startSeconds[a] ) && (a+1<=hoursPerDay[0][currentTime[0]]-1) && ( currentSeconds < (startSeconds[a+1])))
             {
                  // E.g. 08:50 (31800) before a lesson at 08:55 (32100) gives 300 s, "00:05:00".
                  totalRemaining= (startSeconds[a+1]) - currentSeconds;
                  remainingHours=totalRemaining/3600;
                  remainingMinutes=(totalRemaining-remainingHours*3600)/60;
                  remainingSeconds=totalRemaining-(remainingHours*3600+remainingMinutes*60);
             
                  formatCountdown(remainingHours,remainingMinutes,remainingSeconds);
                  
                  
                  
                  
                  
                  
                 form.append(breakImage); 
                 
                 
                 form.append("Teraz je prestávka \n"+subjects[a+1][currentTime[0]]+" sa začína za "+timeText);
             
             }
             
            }
            
            //before lessons
            if(currentSeconds < startSeconds[0])
             {
              // E.g. 07:30 (27000) before a first start at 08:00 (28800) gives 1800 s, "00:30:00".
              totalRemaining=startSeconds[0]- currentSeconds;
        
                  remainingHours=totalRemaining/3600;
                  remainingMinutes=(totalRemaining-remainingHours*3600)/60;
                  remainingSeconds=totalRemaining-(remainingHours*3600+remainingMinutes*60);
             
                  formatCountdown(remainingHours,remainingMinutes,remainingSeconds);
                   
             
                 form.append(firstHourImage);
                  form.append("Prvá hodina ("+subjects[0][currentTime[0]]+") sa začína za "+timeText);
             
             }
             
             
             
             //after the last lesson
             
         if(startSeconds[hoursPerDay[0][currentTime[0]]-1]+2700 < currentSeconds)
            { 
              // Shown once the clock has passed the last start plus 2700 s.
              form.append(endImage);
              form.append("Vyučovanie sa skončilo");
             
              
            }
           //end calculations
             
            }
        
             
             // The light toggle is offered only on the countdown screen, where the timer reads the
             // flag.
             form.addCommand(backCmd);
             if (showCountdown) form.addCommand(lightCmd);
             
             form.setCommandListener(this);
             display.setCurrent(form);
            }
  
 
  /**
   * Pads each part to at least two digits and joins them with colons into timeText; (0,5,7) gives
   * "00:05:07".
   */
  public final void formatCountdown(int hour,int minutes,int seconds)
  {
    String output[]=new String[4];
    output[1]=""+hour;
    output[2]=""+minutes;
    output[3]=""+ seconds;
    
    for(int a=1;a<=3;a++)
            {
             if(output[a].length()<2)
               {
                output[a]="0"+output[a];
               }
            }
            
            timeText=output[1]+":"+output[2]+":"+output[3];
  }

  /**
   * Writes a built-in timetable over the first hours of each day, sets the counts, saves it at
   * once and shows a confirmation form. Cells past each count are left as they were.
   */
  public final void loadDefaults()
  {
  subjects[0][0]="Informatika";
  subjects[1][0]="Informatika";
  subjects[2][0]="Strojníctvo cv.";
  subjects[3][0]="Strojníctvo cv.";
  subjects[4][0]="Matematika";
  subjects[5][0]="Angličtina";
  subjects[6][0]="Nemčina";
hoursPerDay[0][0]=7;
  subjects[0][1]="Telocvik";
  subjects[1][1]="Nemčina";
  subjects[2][1]="Matematika";
  subjects[3][1]="Automatizačná t.";
  subjects[4][1]="Slovenčina";
  subjects[5][1]="Prax";
  subjects[6][1]="Prax";
  hoursPerDay[0][1]=7;
   
  subjects[0][2]="Pro desktop";
  subjects[1][2]="Pro desktop";
  subjects[2][2]="Mechatronika";
  subjects[3][2]="Mechatronika";
  subjects[4][2]="Ekonomika";
  subjects[5][2]="Angličtina";
  subjects[6][2]="Elektronika";
 hoursPerDay[0][2]=7;
  subjects[0][3]="Nemčina";
  subjects[1][3]="Ekonomika";
  subjects[2][3]="Telocvik";
  subjects[3][3]="Elektronika";
  subjects[4][3]="Strojníctvo";
  subjects[5][3]="Angličtina";
  subjects[6][3]="Matematika";
 hoursPerDay[0][3]=7;
  subjects[0][4]="Slovenčina";
  subjects[1][4]="Občianska v.";
  subjects[2][4]="Ekonomika";
  subjects[3][4]="Elektronika";
  subjects[4][4]="Elektronika";
  subjects[5][4]="Strojníctvo";
  hoursPerDay[0][4]=6;
  // Hours 0 to 4 start at the same times on every day except Thursday, which is overwritten below.
  for(int a=0;a<=4;a++)
  {
  times[0][a]="08:00";
  }
   for(int a=0;a<=4;a++)
  {  
   times[1][a]="08:55";
  }
  for(int a=0;a<=4;a++)
  {
  times[2][a]="10:00";
  }
   for(int a=0;a<=4;a++)
  {  
   times[3][a]="10:55";
  }
    for(int a=0;a<=4;a++)
  {
  times[4][a]="11:50";
  }
      times[5][0]="13:20";
  times[5][1]="13:20";
 times[5][2]="13:20";
times[5][4]="12:45";
  
  
  for(int a=0;a<=4;a++)
  {
  // Day 3 is skipped here because its own times are set below.
  if(a!=3)times[6][a]="14:10";
  }
  
  //štvrtok
  times[0][3]="07:10";
  times[1][3]="08:00";
    times[2][3]="08:55";
  times[3][3]="10:00";
    times[4][3]="10:55";
      times[5][3]="11:50";
    times[6][3]="12:45";
   // Saved straight away so the defaults survive a restart.
   saveSchedule();
   form=new Form("-3.B-");
   form.append(" 3B \n Mechatronika \n2005/2006");
  form.addCommand(backCmd);
   form.setCommandListener(this);
   display.setCurrent(form);
  }
  
  /**
   * Shows form again and sets its listener; the timer calls it before updateLesson replaces the
   * screen.
   */
  public final void redisplay()
  {

    
  form.setCommandListener(this);
   display.setCurrent(form);
   
  }
  /**
   * Checks run in a fixed order. Exit and the shift OK come first, then any command from the main
   * menu, then the other commands, and the list screens last. A list's Back is therefore handled
   * as Back, while a selection such as dayList's "Vyber" falls through to the list's own branch.
   */
  public final void commandAction(Command c, Displayable ds)
  {
    if (c.equals(exitCmd)) {exitApp();return;}
    // The two-character numeric field allows -9..99, so the value is clamped to -9..9. An empty
    // field or a lone minus fails to parse and keeps the old shift; it is saved either way.
    if (c.equals(shiftOkCmd))
    {
    try
    {
    timeShift=Integer.parseInt(shiftField.getString());
    if (timeShift > 9) timeShift = 9;
    if (timeShift < -9) timeShift = -9;
    System.out.println("Posun = " + timeShift);
    }
    catch(Exception e){}
    saveSchedule();
    mainMenu.setCommandListener(this);
    display.setCurrent(mainMenu);
    return;
    }
    // Any main-menu command other than Exit, including the list's own select, opens the selected
    // entry.
    if(ds.equals(mainMenu)){handleMenuSelect();return;}
    else if (c.equals(selectMainCmd)){handleMenuSelect();return;}
    else if(c.equals(backCmd) | c.equals(uploadCmd))
    {
     // Each cancel has its own try, so a missing timer does not stop the task from being
     // cancelled, and both references are cleared for the next startClock.
     try{clockTimer.cancel();}catch(Exception e){}
     try{clockTask.cancel();}catch(Exception e){}                          
     clockTask=null;
     clockTimer=null;
     clockRunning=0; 
     mainMenu.setCommandListener(this);
     display.setCurrent(mainMenu);
     if (c.equals(uploadCmd))
     {
     // Keeps only digits, dots and commas in the marks field.
     notesField.setString(filterNumeric(notesField.getString()));
    }
     }
     else if (c.equals(backHoursCmd)) {handleMenuSelect();return;}
      else if (c.equals(applyHoursCmd)) {applyHourInput(); handleMenuSelect();return;}
     else if (c.equals(hoursOkCmd))
     {
          int hours=0;
          try{hours=Integer.parseInt(hoursInputBox.getString());}catch(Exception e){}
          // Zero, a blank box or a lone minus is rejected here; the one-character box already
          // keeps the count at 9 or less.
          if (hours<1){showInvalidHours();}
          else
          { 
          
            // The subject form is for the day still selected in dayList.
            int currentDay=dayList.getSelectedIndex();
         form=new Form("Vyplň hodiny");
         form.append("Vyplň predmety");
 
             for(int a=0;a<=hours-1;a++)
            {
              // Each field starts with the saved name and holds up to 40 characters.
              subjectFields[a][currentDay]=new TextField(null,subjects[a][currentDay],40,TextField.ANY);
              form.append(subjectFields[a][currentDay]);
             }
                  // Back from here calls handleMenuSelect, which reopens the day list while "Uprav
                  // rozvrh" is still selected. Its OK branch runs applyHourInput and saves first,
                  // then does the same.
                  form.addCommand(backHoursCmd);
                   form.addCommand(applyHoursCmd);
                   form.setCommandListener(this);
                   display.setCurrent(form);              
            }
     }
     else if (c.equals(editTimesCmd)) {showTimeForm(); return;}
     else if (c.equals(backTimesCmd)) {handleMenuSelect(); return;}
     else if (c.equals(saveTimesCmd)) {saveTimes();saveSchedule(); handleMenuSelect(); return;}
     else if (c.equals(nearestCmd))
      {
             // read day and time from Date.toString(), e.g. "Mon Jan 02 10:15:30 ..."
             Date d = new Date(System.currentTimeMillis());
 	     // Characters 11-12, 14-15 and 17-18 of that text are hour, minute and second, and the
 	     // first three characters are the weekday.
 	     String d_string = d.toString();
 	     String curr_hour = d_string.substring(11,13);
             String curr_min = d_string.substring(14,16);
 	     String curr_sec = d_string.substring(17,19);
             
      
     if (d_string.substring(0,3).indexOf("Mon") != -1) {dayOfWeek = 0;}
     if (d_string.substring(0,3).indexOf("Tue") != -1) {dayOfWeek = 1;}
     if (d_string.substring(0,3).indexOf("Wed") != -1) {dayOfWeek = 2;}
     if (d_string.substring(0,3).indexOf("Thu") != -1) {dayOfWeek = 3;}
     if (d_string.substring(0,3).indexOf("Fri") != -1) {dayOfWeek = 4;}
     if (d_string.substring(0,3).indexOf("Sat") != -1) {dayOfWeek = 5;}
     if (d_string.substring(0,3).indexOf("Sun") != -1) {dayOfWeek = 6;}
     
     // Saturday and Sunday show Monday's lessons.
     if ((dayOfWeek == 5) | (dayOfWeek == 6)){dayOfWeek = 0;  } else {
         
         //Find out if this day is passed...
             //calculate last hour time...
             // A day without a count or a readable last start time counts as not passed.
             try {
             // A day counts as passed once the clock reaches the start of its last lesson, not its
             // end; with a last start of 14:10 (51000), 14:10:00 already moves on to the next day.
             String checkTimeText= times[hoursPerDay[0][dayOfWeek]-1][dayOfWeek].substring(0,2);
             int checkTimeSeconds = Integer.parseInt(checkTimeText) * 3600;
              checkTimeText = times[hoursPerDay[0][dayOfWeek]-1][dayOfWeek].substring(3,5);
              checkTimeSeconds = checkTimeSeconds + (Integer.parseInt(checkTimeText) * 60);
            //end of calculate
              
              int currentTimeSeconds= Integer.parseInt(curr_hour) * 3600 + 
                      Integer.parseInt(curr_min) * 60 +
                      Integer.parseInt(curr_sec);
              
              
              if (timeShift != 0)
              {
              //shift the time
                // change in to seconds and add it...
                currentTimeSeconds = currentTimeSeconds + timeShift * 3600;
              }
              
              
              
              // Friday moved to 5 by this step is turned back to Monday just below.
              if (checkTimeSeconds  <= currentTimeSeconds) dayOfWeek++;
             } catch(Exception e){}
             
             //check to be sure
             if ((dayOfWeek == 5) | (dayOfWeek == 6)) dayOfWeek = 0;
            }
         
         String[] dayNames = {"Pondelok","Utorok","Streda","Štvrtok","Piatok"};
         form=new Form("Rozvrh - "+dayNames[dayOfWeek]);
         
        
        // A missing count leaves this loop empty, and the form shows only its title.
        for(int a=0;a<=hoursPerDay[0][dayOfWeek]-1;a++)
        {
         try
         {
          form.append(""+(a+1)+". "+subjects[a][dayOfWeek]+"\n");
         }
         catch(Exception e)
         {
         
         }
        }
       
        form.addCommand(backCmd);
       
        form.setCommandListener(this);
        display.setCurrent(form);
        return;
    }
    
    else if (c.equals(unlockCmd))
     {
      // Up to 20 digits; the value is read when its OK command arrives.
      codeBox=new TextBox(null,"0",20,TextField.NUMERIC);
      codeBox.addCommand(codeOkCmd);
      codeBox.setCommandListener(this);
      display.setCurrent(codeBox);
     }
     
     else if (c.equals(codeOkCmd))
     {
      // 108 loads the built-in schedule, 654 toggles the edit mode
      int mode = 0;
      // Negative codes count as positive; a code that fails to parse becomes 0 and takes the
      // wrong-code path.
      try{mode = Math.abs(Integer.parseInt(codeBox.getString()));}catch(Exception e){}
      if (mode == 108)
      {
       loadDefaults();
       return;
      }
      if (mode == 654) 
      {
       editMode=invert(editMode);
       saveSchedule();
       // The app exits at once, and the next launch builds the menu from the saved flag, since the
       // constructor reads it.
       exitApp();
       return;   
      }
    // A wrong code plays the error sound; the menu still has About selected, so About opens again,
    // without the info sound because the current screen is the code box.
    playAlert(-1) ; 
    handleMenuSelect();
    return;
     }
     else if (ds.equals(marksList))
     {
// Opens empty marks and notes fields for the chosen subject each time; Upload then returns to the
// main menu.
int index = marksList.getSelectedIndex();
form = new Form(marksList.getString(index));  
form.append("Známky a poznámky pre '"+marksList.getString(index)+"'");    
notesField = new TextField("Známky",null,100,TextField.ANY);
otherNotesField = new TextField("Iné",null,550,TextField.ANY);
form.append(notesField);
form.append(otherNotesField);
form.addCommand(uploadCmd);
form.setCommandListener(this);
display.setCurrent(form);
return;
     }
     else if (c.equals(backOtherCmd))
     {
      // Back from the "Iné" screens lands on the day list, where "Iné ?" is.
      dayList.setCommandListener(this);
      display.setCurrent(dayList);
      return;
     }
     else if(ds.equals(timeList)){showTimeForm();return;}
 
  
     else if (c.equals(lightCmd))
     {
     
      //toggle keeping the backlight on
      lightOn = invert(lightOn);
      
       // The new value takes effect on the timer's next backlight tick; it is not saved.
       return;
       
     }
     
     else if(ds.equals(otherList))
     {

      // The shift form is prefilled with the current shift; its OK branch near the top of this
      // method clamps and saves it.
      if(otherList.getString(otherList.getSelectedIndex())=="Posuň čas"){otherForm=new Form("Posun čas");
      otherForm.append("Zadaj čas \n");
      shiftField= new TextField(null,""+timeShift,2,TextField.NUMERIC);
      
      otherForm.append(shiftField);
      otherForm.addCommand(shiftOkCmd);
      otherForm.addCommand(backOtherCmd);
      otherForm.setCommandListener(this);
      display.setCurrent(otherForm); return;
       }
       else if (otherList.getString(otherList.getSelectedIndex())=="Zmenši")
        { 
         // The next resume opens "Teraz ?", so it is preselected before the app goes to the
         // background.
         if (editMode==0)
          {mainMenu.setSelectedIndex(2,true);} else {mainMenu.setSelectedIndex(0,true);}
         // Passing null asks the device to move the app to the background. On return, startApp
         // opens "Teraz ?".
         display.setCurrent(null);
         
        }
       else if (otherList.getString(otherList.getSelectedIndex())=="Info")
        {
        // Asks for a collection before reading the free and total memory figures; an unknown
        // property key is shown as "null".
        Runtime.getRuntime().gc();
        otherForm=new Form("Mobil info");
        otherForm.append("Mobil: "+System.getProperty("microedition.platform")+"\n");
        otherForm.append("Pocet farieb: "+display.numColors()+"\n");
         otherForm.append("Alpha: "+display.numAlphaLevels()+"\n");
        otherForm.append("Voľná pamäť: "+Runtime.getRuntime().freeMemory()+"/"+Runtime.getRuntime().totalMemory()+"\n");
        otherForm.append("Aplikácia zaberá: "+ (Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory())+"B\n");
        otherForm.append("IMEI: "+ System.getProperty("com.sonyericsson.imei")+"\n");
        otherForm.addCommand(backCmd);
         otherForm.setCommandListener(this);
         display.setCurrent(otherForm);
         
         return;
        }
        else if     (otherList.getString(otherList.getSelectedIndex())=="Vyfarbovanie")
        {
        otherForm=new Form("Farba");
        // A value of 0 means colouring is on.
        colorizeMode=invert(colorizeMode);
        // Saved at once so the choice survives a restart.
        saveSchedule();
         if(colorizeMode==0)otherForm.append("Vyfarbovanie je zapnuté");
               else otherForm.append("Vyfarbovanie je vypnuté");
            otherForm.addCommand(backCmd);
         otherForm.setCommandListener(this);
         display.setCurrent(otherForm);
         return;
        }
        else if (otherList.getString(otherList.getSelectedIndex())=="Zobrazovanie textu")
        {
         otherForm=new Form("Text");
        // Flipped and saved at once; the schedule view and About read it the next time they are
        // built.
        textMode=invert(textMode);
        saveSchedule();
        
           try{otherForm.append(Image.createImage("/m"));}
           catch(Exception e){}         
             if(textMode==1)otherForm.append("Zobrazovanie 2 textu zapnuté");
             else otherForm.append("Zobrazovanie 2 textu vypnuté");
            otherForm.addCommand(backCmd);
         otherForm.setCommandListener(this);
         display.setCurrent(otherForm);
         return;
         
        }
     }
     else if(ds.equals(dayList))
            {
          // "Iné ?" opens the settings list, and any weekday opens the lesson count dialog.
          if(dayList.getString(dayList.getSelectedIndex())=="Iné ?")
            { 
             otherList.setCommandListener(this);
             display.setCurrent(otherList);
             return;
            }
             showHoursEditor(); 
         }
     // "Vyber" on "Zlý počet hodín" asks again for the same day's count.
     else if(c.equals(selectCmd)) showHoursEditor();
        

    }
     /**
      * Keeps dots, commas and the single characters that parse as digits, in their order; e.g.
      * "2,5 a 1-" gives "2,51", since a lone "-" does not parse. An empty input gives "".
      */
     public static String filterNumeric(String inputString)
    {
    String returnString="";
    

for(int i=0;i<=inputString.length()-1;i++)
{
 
if(inputString.substring(i,i+1).equals("."))
 {
  returnString=returnString+inputString.substring(i,i+1);
 }
 else    
 {
    if(inputString.substring(i,i+1).equals(","))
 {
  returnString=returnString+inputString.substring(i,i+1);
 }
   else   
 {

 
 try
 {
 Integer.parseInt(inputString.substring(i,i+1));
 returnString=returnString+inputString.substring(i,i+1);
 }catch(Exception e){}
 }
 }
 
}
 return returnString;
    }
  
}
