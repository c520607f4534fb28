/*
 * Parses the launcher's command line, then either opens a Swing window with one tab per practice
 * area, or hands the remaining arguments to one console trainer and exits with its return value.
 * Options before the area word pick the mode, and the first area word stops parsing, so every
 * later argument belongs to that area's console. The mode flag starts from the operating system
 * name and is overwritten by each --console or --gui in turn.
 */
package com.bw.hakuna;

import com.bw.hakuna.console.NegationConsole;
import com.bw.hakuna.console.NumbersConsole;
import com.bw.hakuna.console.TimeConsole;
import com.bw.hakuna.gui.NegationGUI;
import com.bw.hakuna.gui.NumbersGUI;
import com.bw.hakuna.gui.TimeGUI;

import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class Hakuna {

  /**
   * Area codes set by main; NONE stays when no area word is given, which prints help in console
   * mode.
   */
  private static final int NONE = 0;
  private static final int NEGATION = 1;
  private static final int NUMBERS = 2;
  private static final int TIME = 3;

  /**
   * Returns the arguments from index start on, or an empty array when start equals args.length;
   * e.g. {"--console","time","-s"} with start 2 gives {"-s"}.
   */
  private static String[] shift(String[] args, int start) {
    assert (start>=0) && (start <= args.length);
    String[] shifted;
    if (args.length > start) {
      shifted = new String[args.length - start];
      System.arraycopy(args, start, shifted, 0, args.length-start);
    } else shifted = new String[0];
    return shifted;
  }

  public static void help() {
    System.out.printf("Usage: %s [OPTION]... AREA [OPTION]...\n", Hakuna.class.getName());
    System.out.println("Practice Swahili grammar.");
    System.out.println();
    System.out.println("      --console         console mode (default on non Windows)");
    System.out.println("      --gui             GUI mode (default on Windows)");
    System.out.println();
    System.out.println("Areas:");
    System.out.println("  negation");
    System.out.println("  numbers");
    System.out.println("  time");
    System.out.println();
  }

  private static void createAndShowGUI() {
    JFrame frame = new JFrame("Hakuna");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    // Add content to the window.
    JTabbedPane pane = new JTabbedPane();
    // Tab titles are German only when the default locale's language is "de"; all three tabs are
    // added whatever area was given.
    pane.addTab(Locale.getDefault().getLanguage().contentEquals("de") ? "Verneinung" : "Negation", new NegationGUI());
    pane.addTab(Locale.getDefault().getLanguage().contentEquals("de") ? "Zahlen" : "Numbers", new NumbersGUI());
    pane.addTab(Locale.getDefault().getLanguage().contentEquals("de") ? "Uhrzeit" : "Time of Day", new TimeGUI());
    frame.getContentPane().add(pane);
    // Display the window.
    frame.pack();
    frame.setVisible(true);
  }

  private static boolean GUI = false;

  public static void main(String[] args) {
    GUI = System.getProperty("os.name").contains("Windows");
    int area = NONE;
    int index;
    for (index=0; index < args.length; ++index) {
      if (args[index].contentEquals("negation")) {
        area = NEGATION;
        break;
      } else if (args[index].contentEquals("numbers")) {
        area = NUMBERS;
        break;
      } else if (args[index].contentEquals("time")) {
        area = TIME;
        break;
      } else if (args[index].contentEquals("--console")) {
        GUI = false;
      } else if (args[index].contentEquals("--gui")) {
        GUI = true;
      } else if (args[index].contentEquals("--help")) {
        help();
        System.exit(0);
      } else if (args[index].contentEquals("--version")) {
        System.out.printf("%s 0.12/Java\n", Hakuna.class.getName());
        System.exit(0);
      } else if (args[index].startsWith("--")) {
        System.err.printf("%s: invalid option -- '%s'\n", Hakuna.class.getName(), args[index]);
        System.err.printf("Try `%s --help' for more information.\n", Hakuna.class.getName());
        System.exit(1);
      } else {
        // Reached for any argument without a leading "--" that is not an area word; replaceFirst
        // drops only the first dash, so "-x" is reported as 'x'.
        System.err.printf("%s: unrecongnized option '%s'\n", Hakuna.class.getName(), args[index].replaceFirst("-",""));
        System.err.printf("Try `%s --help' for more information.\n", Hakuna.class.getName());
        System.exit(1);
      }
    }
    // The GUI is built on the event dispatch thread as Swing requires, and arguments after the
    // area are not passed on in this mode.
    if (GUI) {
      // Schedule a job for the event dispatch thread: creating and showing this application's GUI.
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          createAndShowGUI();
        }
      });
    } else {
      ++index; // skip the area argument; the remaining arguments go to the area's console
      // Each case ends in System.exit, so none falls through. With no area, index is args.length +
      // 1, but NONE never calls shift, whose assert needs start <= args.length.
      switch (area) {
        case NONE:
          help();
          System.exit(0);
        case NEGATION:
          System.exit(new NegationConsole().main(shift(args, index)));
        case NUMBERS:
          System.exit(new NumbersConsole().main(shift(args, index)));
        case TIME:
          System.exit(new TimeConsole().main(shift(args, index)));
      }
    }
  }
}
