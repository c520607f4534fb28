/*
 * Tests the Hakuna program end to end by starting it as a separate JVM from target/classes and
 * checking its combined output and exit code. It also calls the console classes' main directly.
 * run starts a process, writes the given input, closes stdin, reads all output, waits for the
 * process and then stores its exit code in the exit field. Each test reads that field right after
 * the run call it belongs to. practise wraps the command in script so the program gets the
 * pseudo-terminal it needs.
 */
package com.bw.hakuna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bw.hakuna.console.NegationConsole;
import com.bw.hakuna.console.NumbersConsole;
import com.bw.hakuna.console.TimeConsole;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class HakunaTest {

  /**
   * Most callers split this on single spaces into an argument array, while practise hands it whole
   * to script as one command string.
   */
  private static final String JAVA = System.getProperty("java.home") + "/bin/java -cp target/classes " + Hakuna.class.getName();

  /**
   * Written by every run call and meaningful only until the next one.
   */
  private int exit;

  /** Runs a command, feeds it input and returns what it printed, stdout and stderr together. */
  private String run(String input, String... command) throws Exception {
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    // Closing stdin here sends end-of-input, so the program sees EOF right after the given text
    // and cannot wait for more.
    try (OutputStream in = process.getOutputStream()) {
      in.write(input.getBytes(StandardCharsets.UTF_8));
    }
    // readAllBytes blocks until the process closes its output, so the later waitFor normally
    // returns at once; the 60-second limit keeps a stuck child from hanging the test.
    String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertTrue(process.waitFor(60, TimeUnit.SECONDS));
    exit = process.exitValue();
    return out;
  }

  @Test
  public void commandLine() throws Exception {
    assertEquals("com.bw.hakuna.Hakuna 0.12/Java\n", run("", (JAVA + " --version").split(" ")));
    assertEquals(0, exit);
    assertTrue(run("", (JAVA + " --bogus").split(" ")).contains("invalid option -- '--bogus'"));
    assertEquals(1, exit);
  }

  /** Practises an area in a pseudo-terminal: one right, one wrong, then quits with its statistics. */
  private void practise(String area, String header) throws Exception {
    // script -q silences script's own messages, -e passes on the child's exit status, -c supplies
    // the command, and the typescript goes to /dev/null.
    String out = run("\ny\n\nnq\n", "script", "-qec", JAVA + " " + area + " -s -l", "/dev/null");
    assertTrue(out, out.contains("1 of 2 right (50.00%), 1 of 2 wrong (50.00%)."));
    assertTrue(out, out.contains(header));
    assertEquals(0, exit);
  }

  @Test
  public void negation() throws Exception {
    practise("negation", " ni|  u|  a| tu|  m| wa|");
    // Run without script there is no terminal, so the program prints the no-console message and
    // exits with 1.
    assertTrue(run("\n", (JAVA + " negation").split(" ")).contains("no console, start it in a terminal"));
    assertEquals(1, exit);
  }

  @Test
  public void numbers() throws Exception {
    practise("numbers", "| 0-9 with noun |   0-9   |  10-99  | 100-999 |  1000-  |");
  }

  @Test
  public void time() throws Exception {
    practise("time", "|  0 - 5  |  6 - 11 | 12 - 17 | 18 - 24 || other |  15 |  30 |  45 | 50, 55 |");
  }

  @Test
  public void consoleOptions() {
    assertEquals(1, new NegationConsole().main(new String[] {"-z"}));
    assertEquals(1, new NumbersConsole().main(new String[] {"--bogus"}));
    assertEquals(1, new TimeConsole().main(new String[] {"-x"}));
    // main returns the exit code instead of ending the JVM, so it can be checked in-process; here
    // --bar followed by --version must give 0.
    assertEquals(0, new NegationConsole().main(new String[] {"--bar", "--version"}));
  }
}
