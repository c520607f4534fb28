/*
 * Runs an endless terminal drill for Swahili negation: each round prints a positive form built
 * from subject, tense and verb pieces of a Negation object, waits for Enter or a fixed delay, then
 * prints the negated form. main first turns arguments into the option fields, adjusts them for
 * Windows, builds the separator, and then loops until a quit answer when statistics are on. Right
 * and wrong answers are recorded on the same Negation object that print_statistics reads, and
 * shuffle ends each round. main's return value becomes the process exit status in Hakuna.
 */
package com.bw.hakuna.console;

import com.bw.swahili.Negation;

import java.io.Console;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class NegationConsole {

  /**
   * BARS becomes "|" with -b; BARCOLON and BARCOLOFF wrap it in an ANSI blue and reset pair with
   * -c.
   */
  private String  BARS       = "";
  private String  BARCOLON   = "";
  private String  BARCOLOFF  = "";
  private boolean CHEATSHEET = false;
  /**
   * Seconds to sleep instead of waiting for Enter after the prompt; 0 means wait for Enter.
   */
  private int     DELAY      =  0;
  private boolean LIST       = false;
  private boolean STATISTICS = false;
  private boolean TRANSLATE  = false;
  /**
   * Cleared on Windows in main, which also drops the colour codes and forces LIST.
   */
  private boolean ANSI       = true;

  /**
   * Does nothing in list mode, so earlier rounds stay visible; otherwise the ANSI sequence erases
   * the screen and homes the cursor.
   */
  public void clear() {
    if (LIST)
      return;
    if (ANSI) {
      System.out.print("\033[2J\033[;H"); // clear console window and move cursor
      System.out.flush();
    }
  }

  /**
   * Draws a fixed table: eight tense rows from tempi and tempicheat beside four subject groups
   * taken two per row from subjectscheat. Groups A, B and C use indices 0-5, 6-11 and 12-17 over
   * three rows, and group D uses 18-25 over four rows, so those arrays need at least 8 and 26
   * entries.
   */
  public void cheatsheet() {
    int tempusIndex = 0;
    int subjectA = 0;
    int subjectB = 6;
    int subjectC = 12;
    int subjectD = 18;
    System.out.println("+------+--------+  +---+---+  +---+-----+  +------+------+  +------+--------+");
    // Arguments are evaluated left to right, so tempi and tempicheat read the same index before
    // tempusIndex is incremented; each subject pair likewise reads consecutive indices.
    System.out.printf ("|%-5s | %-7s|  |%2s | %2s|  |%2s | %4s|  |%5s | %5s|  |%5s | %7s|\n", Negation.tempi[tempusIndex], Negation.tempicheat[tempusIndex++],
                                                                                               Negation.subjectscheat[subjectA++],
                                                                                               Negation.subjectscheat[subjectA++],
                                                                                               Negation.subjectscheat[subjectB++],
                                                                                               Negation.subjectscheat[subjectB++],
                                                                                               Negation.subjectscheat[subjectC++],
                                                                                               Negation.subjectscheat[subjectC++],
                                                                                               Negation.subjectscheat[subjectD++],
                                                                                               Negation.subjectscheat[subjectD++]
    );
    System.out.printf ("|%-5s | %-7s|  |%2s | %2s|  |%2s | %4s|  |%5s | %5s|  |%5s | %7s|\n", Negation.tempi[tempusIndex], Negation.tempicheat[tempusIndex++],
        Negation.subjectscheat[subjectA++],
        Negation.subjectscheat[subjectA++],
        Negation.subjectscheat[subjectB++],
        Negation.subjectscheat[subjectB++],
        Negation.subjectscheat[subjectC++],
        Negation.subjectscheat[subjectC++],
        Negation.subjectscheat[subjectD++],
        Negation.subjectscheat[subjectD++]
    );
    System.out.printf ("|%-5s | %-7s|  |%2s | %2s|  |%2s | %4s|  |%5s | %5s|  |%5s | %7s|\n", Negation.tempi[tempusIndex], Negation.tempicheat[tempusIndex++],
        Negation.subjectscheat[subjectA++],
        Negation.subjectscheat[subjectA++],
        Negation.subjectscheat[subjectB++],
        Negation.subjectscheat[subjectB++],
        Negation.subjectscheat[subjectC++],
        Negation.subjectscheat[subjectC++],
        Negation.subjectscheat[subjectD++],
        Negation.subjectscheat[subjectD++]
    );
    // Only group D continues on the fourth row; the rule segments close the other three groups.
    System.out.printf ("|%-5s | %-7s|  +---+---+  +---+-----+  +------+------+  |%5s | %7s|\n", Negation.tempi[tempusIndex], Negation.tempicheat[tempusIndex++],
                                                                                                Negation.subjectscheat[subjectD++],
                                                                                                Negation.subjectscheat[subjectD++]
    );
    System.out.printf ("|%-5s | %-7s|                                           +------+--------+\n", Negation.tempi[tempusIndex], Negation.tempicheat[tempusIndex++]);
    System.out.printf ("|%-5s | %-7s|\n", Negation.tempi[tempusIndex], Negation.tempicheat[tempusIndex++]);
    System.out.printf ("|%-5s | %-7s|\n", Negation.tempi[tempusIndex], Negation.tempicheat[tempusIndex++]);
    System.out.printf ("|%-5s | %-7s|\n", Negation.tempi[tempusIndex], Negation.tempicheat[tempusIndex++]);
    System.out.println("+------+--------+");
    System.out.println();
  }

  private Negation negation = new Negation();

  public void print_statistics() {
    // Percentages stay 0.0 when the total from getK is zero, avoiding division by zero; e.g. 3 of
    // 4 right gives 75.00%.
    double percentRight = 0.0, percentWrong = 0.0;
    if (negation.getK() > 0) {
      percentRight = 100.0 * negation.getY() / negation.getK();
      percentWrong = 100.0 * negation.getN() / negation.getK();
    }
    System.out.println();
    System.out.printf("%d of %d right (%.2f%%), %d of %d wrong (%.2f%%).\n", negation.getY(), negation.getK(), percentRight, negation.getN(), negation.getK(), percentWrong);
    System.out.println();
    cheatsheet();
    // Header row of four-character cells, one per subject, followed by a row of their miss counts.
    for (String s : Negation.subjects)
      System.out.printf(" %2s|", s);
    System.out.printf("\n");
    for (String s : Negation.subjects)
      System.out.printf("%3d|", negation.getWrongSubjects().get(s));
    for (String s : Negation.tempi) {
      // Each tense line starts with a 12-character label ("%2s-(%6d)+" is 2+2+6+2), which spans
      // three 4-character cells, so only subjects.length - 3 dash segments follow to match the
      // header width.
      System.out.printf("\n%2s-(%6d)+", s, negation.getWrongTempi().get(s));
      for (int i=3; i < Negation.subjects.length; ++i)
        System.out.printf("---+");
      System.out.printf("\n");
      for (String subject : Negation.subjects) {
        // Miss counts per subject and tense pair are keyed "subject,tense"; zero counts print as
        // blank cells so the grid shows only misses.
        String combo = subject + "," + s;
        if (negation.getWrongCombo().get(combo) > 0)
          System.out.printf("%3d|", negation.getWrongCombo().get(combo));
        else
          System.out.printf("%3s|", "");
      }
    }
    System.out.println();
    System.out.println();
  }

  /**
   * Returns exit status 0, printing statistics first when they were collected.
   */
  public int quit() {
    if (STATISTICS)
      print_statistics();
    return 0;
  }

  public int main(String[] args) {
    // Options are read in order, so a later one overrides an earlier one; the first help, version
    // or unknown argument returns at once without training.
    for (int i=0; i<args.length; ++i)
      if (args[i].contentEquals("-b") || args[i].contentEquals("--bar") || args[i].contentEquals("--bars"))
        BARS = "|";
      else if (args[i].contentEquals("-c") || args[i].contentEquals("--color") || args[i].contentEquals("--colour")) {
        BARCOLON  = "\033[34m";
        BARCOLOFF = "\033[0m";
      } else if (args[i].contentEquals("-d") || args[i].contentEquals("--delay")) {
        // -d as the last argument leaves DELAY 0; otherwise the next argument is consumed as the
        // number even if it fails to parse, e.g. "-d x" gives 0 and skips x.
        if (i == args.length-1)
          DELAY = 0;
        else {
          try {
            ++i; DELAY = Integer.parseInt(args[i]);
          } catch (java.lang.NumberFormatException e) {
            DELAY = 0;
          }
        }
      } else if (args[i].startsWith("--delay="))
            try {
              // "--delay=5" sets 5 seconds; a non-numeric value falls back to 0, waiting for
              // Enter.
              DELAY = Integer.parseInt(args[i].replaceFirst("--delay=",""));
            } catch (java.lang.NumberFormatException e) {
              DELAY = 0;
            }
      else if (args[i].contentEquals("-l") || args[i].contentEquals("--list"))
        LIST = true;
      else if (args[i].contentEquals("-s") || args[i].contentEquals("--statistics"))
        STATISTICS = true;
      else if (args[i].contentEquals("-t") || args[i].contentEquals("--translate"))
        TRANSLATE = true;
      else if (args[i].contentEquals("-x") || args[i].contentEquals("--cheatsheet"))
        CHEATSHEET = true;
      else if (args[i].contentEquals("--help")) {
        System.out.printf("Usage: %s [OPTION]...\n", NegationConsole.class.getName());
        System.out.println("Practice swahili negation.");
        System.out.println();
        System.out.println("  -b, --bar             show syllable bars");
        System.out.println("  -c, --colour          colour syllable bars");
        System.out.println("  -d, --delay=N         delay (if not collecting statistics)");
        System.out.println("  -l, --list            don't clear screen per word");
        System.out.println("  -s, --statistics      collect statistics");
        System.out.println("  -t, --translate       show translation on top");
        System.out.println("  -x, --cheatsheet      show cheatsheet on top");
        System.out.println("      --help            display this help and exit");
        System.out.println("      --version         output version information and exit");
        System.out.println();
        return 0;
      } else if (args[i].contentEquals("--version")) {
        System.out.printf("%s 0.09/Java\n", NegationConsole.class.getName());
        return 0;
      } else if (args[i].startsWith("--")) {
        System.err.printf("%s: invalid option -- '%s'\n", NegationConsole.class.getName(), args[i]);
        System.err.printf("Try `%s --help' for more information.\n", NegationConsole.class.getName());
        return 1;
      } else {
        // Any argument without "--" that is not a known short option ends here; only its first
        // dash is removed in the message.
        System.err.printf("%s: unrecongnized option '%s'\n", NegationConsole.class.getName(), args[i].replaceFirst("-",""));
        System.err.printf("Try `%s --help' for more information.\n", NegationConsole.class.getName());
        return 1;
      }

    // Windows consoles get no escape codes and never have the screen cleared, whatever was
    // requested.
    if (System.getProperty("os.name").contains("Windows")) {
      ANSI = false;
      LIST = true;
    }

    if (!ANSI) {
      BARCOLON  = "";
      BARCOLOFF = "";
    }

    // Colour without -b gives no separator; with both, the pieces print as subject, blue bar,
    // tense, blue bar, verb.
    String separator = BARS.isEmpty() ? "" : BARCOLON + BARS + BARCOLOFF;

    Console console = System.console();
    // System.console() is null when the program is not attached to an interactive terminal, so the
    // drill refuses to run.
    if (console == null) {
      System.err.printf("%s: no console, start it in a terminal\n", NegationConsole.class.getName());
      return 1;
    }
    while (true) {

      clear();

      if (CHEATSHEET)
        cheatsheet();
      if (TRANSLATE)
        System.out.printf("( %s %s %s %s %s )\n", negation.getSubjectName(), separator, negation.getTempusName(), separator, negation.getVerbName());
      System.out.printf("%s%s%s%s%s", negation.getSubject(), separator, negation.getTempus(), separator, negation.getVerb());
      // DELAY 0 waits for Enter; otherwise a newline is printed and the thread sleeps that many
      // seconds, and TimeUnit.sleep does not wait at all for a negative value.
      if (DELAY == 0)
        console.readLine();
      else {
        System.out.println();
        try {
          TimeUnit.SECONDS.sleep(DELAY);
        } catch (InterruptedException e) {
        }
      }
      System.out.printf("%s%s%s%s%s\n", negation.getNegSubject(), separator, negation.getNegTempus(), separator, negation.getNegVerb());

      if (STATISTICS) {
        String answer = "";
        while (answer.isEmpty()) {
          // At end of input readLine returns null, which becomes "q" and quits; lowercasing lets
          // "Y", "YES" and "NQ" match.
          answer = Objects.toString(console.readLine("(y/N/s/[yn]q/?): "), "q").toLowerCase();
          if (answer.contentEquals("y") || answer.contentEquals("yes"))
            negation.right();
          else if (answer.contentEquals("yq")) {
            negation.right();
            return quit();
          } else if (answer.contentEquals("q") || answer.contentEquals("quit"))
            return quit();
          else if (answer.contentEquals("s") || answer.contentEquals("stat")) {
            print_statistics();
            // Emptying answer keeps the inner loop asking about the same round after statistics or
            // help.
            answer = "";
          } else if (answer.contentEquals("?")) {
            System.out.println("y|Y|yes|Yes|YES    -> yes (right answer)");
            System.out.println("q|Q|quit|Quit|QUIT -> quit training");
            System.out.println("yq|YQ              -> yes and quit");
            System.out.println("nq|NQ              -> no and quit");
            System.out.println("s|S|stat|Stat|STAT -> print current statistics");
            System.out.println("?                  -> help");
            System.out.println("<other>            -> no (wrong answer)");
            answer = "";
          } else if (answer.contentEquals("nq")) {
            negation.wrong();
            return quit();
          } else {
            // Any other input, including a bare Enter, counts as wrong; setting answer to "n" ends
            // the inner loop, which an empty answer would repeat.
            negation.wrong();
            answer = "n";
          }
        }
      } else {
        // Without statistics a second Enter is needed before the next round.
        console.readLine();
      }
      // Runs last in every round, after the item has been shown and any answer recorded.
      negation.shuffle();
    }

  }

}
