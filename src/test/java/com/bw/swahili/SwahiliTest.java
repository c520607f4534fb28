/*
 * Checks the random drill generators by reshuffling until a known task appears and then comparing
 * its expected Swahili solution. Calls to wrong record the current draw in per-category error
 * counts, which are checked at the end of each test.
 */
package com.bw.swahili;

import static org.junit.Assert.assertEquals;

import java.util.function.Supplier;

import org.junit.Test;

public class SwahiliTest {

	/** Shuffles until shown gives wanted, since the grammar classes draw at random. */
	private static void draw(Runnable shuffle, Supplier<String> shown, String wanted) {
		// The current draw is tested before the first shuffle, so it counts as well. After a
		// million misses the assert below fails and shows the last draw.
		for (int i = 0; i < 1000000 && !wanted.equals(shown.get()); ++i)
			shuffle.run();
		assertEquals(wanted, shown.get());
	}

	@Test
	public void negation() {
		Negation n = new Negation();
		Supplier<String> task = () -> n.getSubject() + "|" + n.getTempus() + "|" + n.getVerb();
		Supplier<String> negated = () -> n.getNegSubject() + "|" + n.getNegTempus() + "|" + n.getNegVerb();
		draw(n::shuffle, task, "ni|na|sema");
		// Example: subject ni becomes si, tense na is dropped and sema becomes semi.
		assertEquals("si||semi", negated.get());
		draw(n::shuffle, task, "||ni");
		assertEquals("||si", negated.get());
		draw(n::shuffle, task, "a||na");
		assertEquals("ha||na", negated.get());
		draw(n::shuffle, task, "tu|li|kula");
		assertEquals("hatu|ku|la", negated.get());
		// This records only the current draw, tu|li|kula, so each map holds one entry and the
		// count is 1.
		n.wrong();
		assertEquals(1, (int) n.getWrongSubjects().get("tu"));
		assertEquals(1, (int) n.getWrongTempi().get("li"));
		assertEquals(1, (int) n.getWrongCombo().get("tu,li"));
		assertEquals(1, n.getN());
	}

	@Test
	public void numbers() {
		Numbers n = new Numbers();
		draw(n::shuffle, n::getTask, "1025");
		assertEquals("elfu moja ishirini na tano", n.getSolution());
		n.wrong();
		draw(n::shuffle, n::getTask, "vitabu 3");
		assertEquals("vitabu vitatu", n.getSolution());
		n.wrong();
		draw(n::shuffle, n::getTask, "vitabu 8");
		assertEquals("vitabu vinane", n.getSolution());
		draw(n::shuffle, n::getTask, "vitabu 6");
		assertEquals("vitabu sita", n.getSolution());
		draw(n::shuffle, n::getTask, "vitabu 2");
		assertEquals("vitabu vibili", n.getSolution());
		draw(n::shuffle, n::getTask, "2");
		assertEquals("mbili", n.getSolution());
		n.wrong();
		draw(n::shuffle, n::getTask, "mayai 10");
		n.wrong();
		// Four wrong calls, for 1025, vitabu 3, 2 and mayai 10, counted in the order noun 0-9,
		// 0-9, 10-99, 100-999, 1000-; no draw falls in 100-999.
		assertEquals("[1, 1, 1, 0, 1]", java.util.Arrays.toString(n.getWrongNumbers()));
	}

	@Test
	public void time() {
		Time t = new Time();
		draw(t::shuffle, t::getTask, "8:45");
		assertEquals("saa tatu kasoro robo", t.getSolution());
		t.wrong();
		draw(t::shuffle, t::getTask, "0:00");
		assertEquals("saa sita asubuhi", t.getSolution());
		draw(t::shuffle, t::getTask, "20:55");
		assertEquals("saa tatu kasoro dakika tano usiku", t.getSolution());
		t.wrong();
		// 8:45 counts under 6 - 11 and 45, and 20:55 under 18 - 24 and 50, 55. 0:00 was never
		// marked wrong.
		assertEquals(1, (int) t.getWrongHours().get("6 - 11"));
		assertEquals(1, (int) t.getWrongHours().get("18 - 24"));
		assertEquals(1, (int) t.getWrongMins().get("45"));
		assertEquals(1, (int) t.getWrongMins().get("50, 55"));
	}
}
