/*
 * Drives the three practice panels without showing a window by calling each panel's click handler
 * directly, then checks the label and button text after each click.
 */
package com.bw.hakuna.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class GUITest {

	/** Start shows a task with no solution, Show reveals the solution. */
	private void clickThrough(JPanel panel, Runnable click) {
		// Relies on the panel's child order: index 1 is the task label, 2 the solution label and 3
		// the button. Any other layout makes these casts fail.
		JLabel task = (JLabel) panel.getComponent(1);
		JLabel solution = (JLabel) panel.getComponent(2);
		JButton button = (JButton) panel.getComponent(3);
		assertEquals("Start", button.getText());
		click.run();
		assertFalse(task.getText().isEmpty());
		// After the first click, only the task is filled in.
		assertEquals("", solution.getText());
		assertEquals("Show", button.getText());
		click.run();
		assertFalse(solution.getText().isEmpty());
		assertEquals("Next", button.getText());
	}

	@Test
	public void panels() {
		NegationGUI negation = new NegationGUI();
		clickThrough(negation, negation::click);
		NumbersGUI numbers = new NumbersGUI();
		clickThrough(numbers, numbers::click);
		TimeGUI time = new TimeGUI();
		clickThrough(time, time::click);
	}
}
