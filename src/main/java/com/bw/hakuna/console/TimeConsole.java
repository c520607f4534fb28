/*
 * Runs a terminal drill for telling time: main parses the flags, then loops showing a task from
 * the shared Time object, waiting for Enter or a fixed delay, and printing the solution. With
 * statistics on, each solution is followed by a prompt whose answer is recorded on that same Time
 * object as right or wrong. quit() then prints the totals and the per-category miss table before
 * main returns the exit code. The flag fields set during parsing steer clear() and the loop, so
 * parsing must finish before the loop reads them.
 */
package com.bw.hakuna.console;

import com.bw.swahili.Time;

import java.io.Console;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class TimeConsole {

	/**
	 * Seconds to show the task before the solution appears; 0 means wait for Enter instead.
	 */
	private int DELAY = 0;
	private boolean LIST = false;
	private boolean STATISTICS = false;
	
	/**
	 * Whether clear() may send ANSI escapes; main turns it off on Windows.
	 */
	private boolean ANSI = true;

	
	/**
	 * Clears the screen and homes the cursor with ANSI escapes; in list mode it does nothing, so
	 * earlier tasks stay on screen.
	 */
	public void clear() {
		if (LIST) return;
		if (ANSI == true) {
			System.out.print("\033[2J" + "\033[;H");
			System.out.flush();
		}
	}
	
	private Time time = new Time();

	
	/**
	 * Percentages are computed only when there is at least one attempt, so an empty session prints
	 * 0.00% instead of dividing by zero; for example 3 right of 4 gives 75.00%.
	 */
	public void print_statistics() {
		double perY = 0.0, perN = 0.0;
		
		if (time.getK() > 0) {
			perY = 100.0 * time.getY() / time.getK();
			perN = 100.0 * time.getN() / time.getK();
		}

		System.out.println();
		System.out.printf("%d of %d right (%.2f%%), %d of %d wrong (%.2f%%).\n",
				time.getY(), time.getK(), perY,
				time.getN(), time.getK(), perN);
		System.out.println();

		// hi and mi step forward in argument order so each column reads the next category name.
		int hi = 0, mi = 0;
		System.out.printf("|  %5s  | %7s | %7s | %7s || %5s | %3s | %3s | %3s | %5s |",
				Time.hourcategories[hi++],
				Time.hourcategories[hi++],
				Time.hourcategories[hi++],
				Time.hourcategories[hi++],

				Time.mincategories[mi++],
				Time.mincategories[mi++],
				Time.mincategories[mi++],
				Time.mincategories[mi++],
				Time.mincategories[mi++]);
		System.out.println("\n+---------+---------+---------+---------++-------+-----+-----+-----+--------+");	
		// Restarting both indexes makes each count look up the same category as the header column
		// above it.
		hi  = 0; mi  = 0;
		System.out.printf("| %7d | %7s | %7s | %7s || %5d | %3d | %3d | %3d | %6d |",
				time.getWrongHours().get(Time.hourcategories[hi++]),
				time.getWrongHours().get(Time.hourcategories[hi++]),
				time.getWrongHours().get(Time.hourcategories[hi++]),
				time.getWrongHours().get(Time.hourcategories[hi++]),
				
				time.getWrongMins().get(Time.mincategories[mi++]),
				time.getWrongMins().get(Time.mincategories[mi++]),
				time.getWrongMins().get(Time.mincategories[mi++]),
				time.getWrongMins().get(Time.mincategories[mi++]),
				time.getWrongMins().get(Time.mincategories[mi++]));
		
		System.out.println();
		System.out.println();
	}

	  
	/**
	 * Prints statistics only when they were collected and always returns 0, which main passes on
	 * as its exit code.
	 */
	public int quit() {
		if (STATISTICS) {
			print_statistics();
		}
		
		return 0;
	}

	  
	/**
	 * Returns an exit code instead of exiting: 0 after --help, --version or quitting, and 1 for a
	 * bad option or a missing console.
	 */
	public int main(String[] args) {
	
		
		for (int i=0; i<args.length; i++) {
			if (args[i].contentEquals("-d") || args[i].contentEquals("--delay")) {
				// A "-d" given as the last argument has no value, so the delay is set to 0 instead
				// of reading past the array.
				if (i == args.length - 1) {
					DELAY = 0;
					continue;
				}
				
				try {
					// The pre-increment consumes the value so the loop does not treat it as an
					// option; a non-number such as "-d x" falls back to 0.
					DELAY = Integer.parseInt(args[++i]);
				} catch (java.lang.NumberFormatException e) {
					DELAY = 0;
				}
			} else if (args[i].startsWith("--delay=")) {
				try {
					// For example "--delay=5" leaves "5" and sets a 5-second delay.
					DELAY = Integer.parseInt(args[i].replaceFirst("--delay=", ""));
				} catch (java.lang.NumberFormatException e) {
					DELAY = 0;
				}
			} else if (args[i].contentEquals("-l") || args[i].contentEquals("--list")) {
				LIST = true;
				
			} else if (args[i].contentEquals("-s") || args[i].contentEquals("--statistics")) {
				STATISTICS = true;
			
			} else if (args[i].contentEquals("--help")) {
				System.out.printf("Usage: %s [OPTION]...\n", TimeConsole.class.getName());
				System.out.println("Practice swahili time.");
				System.out.println();
				System.out.println("  -d, --delay=N         delay (if not collecting statistics)");
				System.out.println("  -l, --list            don't clear screen per word");
				System.out.println("  -s, --statistics      collect statistics");
				System.out.println("      --help            display this help and exit");
				System.out.println("      --version         output version information and exit");
				System.out.println();
				
				return (0);
				
			} else if (args[i].contentEquals("--version")) {
				System.out.printf("%s 0.01/Java\n", TimeConsole.class.getName());
				
				return (0);
				
			} else if (args[i].startsWith("--")) {
				// Any other argument starting with "--" is rejected.
				System.err.printf("%s: invalid option -- '%s'\n", TimeConsole.class.getName(), args[i]);
				System.err.printf("Try `%s --help' for more information.\n", TimeConsole.class.getName());
				
				return (1);
				
			} else {
				// Anything else, such as a short flag "-x" or a bare word, is reported with its
				// first dash removed, e.g. "x".
				System.err.printf("%s: unrecongnized option '%s'\n", TimeConsole.class.getName(), args[i].replaceFirst("-", ""));
				System.err.printf("Try `%s --help' for more information.\n", TimeConsole.class.getName());
				
				return (1);
			}
		}
		
		// On Windows the escapes are turned off and list mode is forced, so clear() never writes
		// anything there.
		if (System.getProperty("os.name").contains("Windows")) {
			ANSI = false;
			LIST = true;	
		}


		// System.console() returns null when there is no interactive terminal, and the readLine
		// calls below need one, so the trainer stops here without it.
		Console console = System.console();	
		if (console == null) {
			System.err.printf("%s: no console, start it in a terminal\n", TimeConsole.class.getName());
			return 1;
		}
	    String input = "";
	
	   
	    while (true) {
	    	
	    	clear();
	        System.out.printf("%s", time.getTask());
	        // With no delay, the user presses Enter to reveal the solution; otherwise it appears
	        // after DELAY seconds.
	        if (DELAY == 0) {
	        	console.readLine();
	    	} else {
	    		System.out.println();
	    		
	    		try {
	    			TimeUnit.SECONDS.sleep(DELAY);
	    		} catch (java.lang.InterruptedException e) { }
	    	}
	
	        System.out.printf("%s\n", time.getSolution());
	        if (STATISTICS) {
	        	input = "";
	        	// The prompt repeats while input is empty: "s" and "?" clear it to ask again,
	        	// while any unmatched answer, a bare Enter included, counts as wrong and sets "n"
	        	// to leave the loop.
	        	while (input.isEmpty()) {
	       	        // A null from readLine, as at end of input, becomes "q" and ends the session;
	       	        // lower-casing lets "Y" or "YQ" match.
	       	        input = Objects.toString(console.readLine("(y/N/s/[yn]q/?): "), "q").toLowerCase();
	       	        if (input.contentEquals("y") || input.contentEquals("yes")) {
	       	        	time.right();
	       	        } else if (input.contentEquals("yq")) {
	       	        	time.right();
	       	        	return quit();
	       	        } else if (input.contentEquals("q") || input.contentEquals("quit")) {
	       	        	return quit();
	       	        } else if (input.contentEquals("s") || input.contentEquals("stat")) {
	       	        	print_statistics();
	       	        	input = "";
	       	        } else if (input.contentEquals("?")) {
	       	        	System.out.println("y|Y|yes|Yes|YES    -> yes (right answer)");
	       	        	System.out.println("q|Q|quit|Quit|QUIT -> quit training");
	       	        	System.out.println("yq|YQ              -> yes and quit");
	       	        	System.out.println("nq|NQ              -> no and quit");
	       	        	System.out.println("s|S|stat|Stat|STAT -> print current statistics");
	       	        	System.out.println("?                  -> help");
	       	        	System.out.println("<other>            -> no (wrong answer)");
	       	        	input = "";
	       	        } else if (input.contentEquals("nq")) {
	       	        	time.wrong();
	       	        	return quit();
	       	        } else {
	       	        	time.wrong();
	       	        	input = "n";
	       	        }
	        	}
	        	
	        } else {
	        	// Without statistics, Enter just moves on to the next task.
	        	console.readLine();
	       
	        }
	
	        // The next task is drawn only after the answer is handled, so right() and wrong()
	        // record the task that was shown.
	        time.shuffle();   
	    }

	}
}
