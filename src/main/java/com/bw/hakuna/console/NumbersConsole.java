/*
 * Runs an endless terminal drill for Swahili numbers: each round prints a task from a Numbers
 * object, waits for Enter or a delay, then prints its solution. Option parsing, the Windows
 * adjustments, the statistics prompt and the round loop follow the same order as the negation
 * drill, without syllable bars. Answers are recorded on the Numbers object that print_statistics
 * reads, and shuffle ends each round.
 */
package com.bw.hakuna.console;

import com.bw.swahili.Numbers;

import java.io.Console;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class NumbersConsole {

  private boolean CHEATSHEET = false;
  private int     DELAY      =  0;
  private boolean LIST       = false;
  private boolean STATISTICS = false;
  private boolean TRANSLATE  = false;
  /**
   * Set false on Windows in main, which also forces LIST so the screen is never cleared there.
   */
  private boolean ANSI       = true;

  public void clear() {
    if (LIST)
      return;
    if (ANSI) {
      System.out.print("\033[2J\033[;H"); // clear console window and move cursor
      System.out.flush();
    }
  }

  /**
   * Prints two rows of four groups, each a noun from nouncheat with two prefixes from
   * nounprefixes. Indices start at 1 and 2, so nouncheat 1-8 and nounprefixes 2-17 are shown and
   * the leading entries are left out.
   */
  public void cheatsheet() {
    int nounIndex = 1;
    int prefixIndex = 2;
    System.out.println("+-------+-------+  +-------+-------+  +-------+-------+  +-------+-------+");
    System.out.printf ("| %-5s | %2s/%-2s |  | %-5s | %2s/%-2s |  | %-5s | %2s/%-2s |  | %-5s | %2s/%-2s |\n", Numbers.nouncheat[nounIndex++],
        Numbers.nounprefixes[prefixIndex++], Numbers.nounprefixes[prefixIndex++],
        Numbers.nouncheat[nounIndex++],
        Numbers.nounprefixes[prefixIndex++], Numbers.nounprefixes[prefixIndex++],
        Numbers.nouncheat[nounIndex++],
        Numbers.nounprefixes[prefixIndex++], Numbers.nounprefixes[prefixIndex++],
        Numbers.nouncheat[nounIndex++],
        Numbers.nounprefixes[prefixIndex++], Numbers.nounprefixes[prefixIndex++]
    );
    System.out.printf ("| %-5s | %2s/%-2s |  | %-5s | %2s/%-2s |  | %-5s | %2s/%-2s |  | %-5s | %2s/%-2s |\n", Numbers.nouncheat[nounIndex++],
        Numbers.nounprefixes[prefixIndex++], Numbers.nounprefixes[prefixIndex++],
        Numbers.nouncheat[nounIndex++],
        Numbers.nounprefixes[prefixIndex++], Numbers.nounprefixes[prefixIndex++],
        Numbers.nouncheat[nounIndex++],
        Numbers.nounprefixes[prefixIndex++], Numbers.nounprefixes[prefixIndex++],
        Numbers.nouncheat[nounIndex++],
        Numbers.nounprefixes[prefixIndex++], Numbers.nounprefixes[prefixIndex++]
    );
    System.out.println("+-------+-------+  +-------+-------+  +-------+-------+  +-------+-------+");
    System.out.println();
  }

  private Numbers numbers = new Numbers();

  public void print_statistics() {
    double percentRight = 0.0, percentWrong = 0.0;
    // Percentages stay 0.0 until getK is above zero; e.g. 1 of 8 right gives 12.50%.
    if (numbers.getK() > 0) {
      percentRight = 100.0 * numbers.getY() / numbers.getK();
      percentWrong = 100.0 * numbers.getN() / numbers.getK();
    }
    System.out.println();
    System.out.printf("%d of %d right (%.2f%%), %d of %d wrong (%.2f%%).\n", numbers.getY(), numbers.getK(), percentRight, numbers.getN(), numbers.getK(), percentWrong);
    System.out.println();
    cheatsheet();
    System.out.println("| 0-9 with noun |   0-9   |  10-99  | 100-999 |  1000-  |");
    System.out.println("+---------------+---------+---------+---------+---------+");
    // Index 0 fills the wider "0-9 with noun" column; indices 1 to wrongnrsz - 1 fill the
    // 9-character columns, which lines up with the header when wrongnrsz is 5.
    System.out.printf  ("|     %5d     ", numbers.getWrongNumbers()[0]);
    for (int i=1; i < numbers.wrongnrsz; ++i)
      System.out.printf("|  %5d  ", numbers.getWrongNumbers()[i]);
    // println adds a second newline, leaving a blank line after the table.
    System.out.println("|\n");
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
    // Options apply in order; help, version or any unknown argument returns at once without
    // training.
    for (int i=0; i<args.length; ++i)
      if (args[i].contentEquals("-d") || args[i].contentEquals("--delay")) {
        // A trailing -d keeps DELAY 0; otherwise the next argument is taken as the number, e.g.
        // "-d 3" waits three seconds per task, and a bad value gives 0.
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
          // A non-numeric "--delay=" value falls back to 0, waiting for Enter.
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
        System.out.printf("Usage: %s [OPTION]...\n", NumbersConsole.class.getName());
        System.out.println("Practice swahili numbers.");
        System.out.println();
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
        System.out.printf("%s 0.01/Java\n", NumbersConsole.class.getName());
        return 0;
      } else if (args[i].startsWith("--")) {
        System.err.printf("%s: invalid option -- '%s'\n", NumbersConsole.class.getName(), args[i]);
        System.err.printf("Try `%s --help' for more information.\n", NumbersConsole.class.getName());
        return 1;
      } else {
        // -b and -c are not options of this drill and arrive here as unrecognized.
        System.err.printf("%s: unrecongnized option '%s'\n", NumbersConsole.class.getName(), args[i].replaceFirst("-",""));
        System.err.printf("Try `%s --help' for more information.\n", NumbersConsole.class.getName());
        return 1;
      }

    if (System.getProperty("os.name").contains("Windows")) {
      ANSI = false;
      LIST = true;
    }

    // System.console() is null without an interactive terminal, so the drill returns 1 instead of
    // starting.
    Console console = System.console();
    if (console == null) {
      System.err.printf("%s: no console, start it in a terminal\n", NumbersConsole.class.getName());
      return 1;
    }
    while (true) {

      clear();

      if (CHEATSHEET)
        cheatsheet();
      if (TRANSLATE)
    	  System.out.printf("( %s, %s )\n", numbers.getNounName(), numbers.getClassName());
      System.out.printf("%s", numbers.getTask());
      // A delay replaces the first Enter; TimeUnit.sleep does not wait for zero or negative
      // values.
      if (DELAY == 0)
        console.readLine();
      else {
        System.out.println();
        try {
          TimeUnit.SECONDS.sleep(DELAY);
        } catch (InterruptedException e) {
        }
      }
      System.out.printf("%s\n", numbers.getSolution());

      if (STATISTICS) {
        String answer = "";
        while (answer.isEmpty()) {
          // Null at end of input becomes "q" and quits; lowercasing makes the answer
          // case-insensitive.
          answer = Objects.toString(console.readLine("(y/N/s/[yn]q/?): "), "q").toLowerCase();
          if (answer.contentEquals("y") || answer.contentEquals("yes"))
            numbers.right();
          else if (answer.contentEquals("yq")) {
            numbers.right();
            return quit();
          } else if (answer.contentEquals("q") || answer.contentEquals("quit"))
            return quit();
          else if (answer.contentEquals("s") || answer.contentEquals("stat")) {
            print_statistics();
            // Emptying answer makes the inner loop ask again about the same task.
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
            numbers.wrong();
            return quit();
          } else {
            // Anything else, even a bare Enter, counts as wrong; "n" ends the inner loop.
            numbers.wrong();
            answer = "n";
          }
        }
      } else {
        // Without statistics a second Enter moves on to the next task.
        console.readLine();
      }
      // Runs last in every round, after the solution has been shown and any answer recorded.
      numbers.shuffle();
    }

  }

}
