/*
 * Swing panel that drills negation one exercise at a time, each button click toggling between
 * drawing a new Negation exercise and revealing its negated form. The first click shows the
 * translated names and the affirmative parts joined by BAR. The second fills in the solution and
 * relabels the button for the next round.
 */
package com.bw.hakuna.gui;

import com.bw.swahili.Negation;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NegationGUI extends JPanel implements ActionListener {

	/**
	 * Separator placed between subject, tense and verb in both the task and the solution.
	 */
	private String BAR = "|";
	private boolean BARCOL = false;
	private boolean CHEATSHEET = false;
	private int DELAY = 0;
	private boolean LIST = false;
	private boolean STATISTICS = false;
	private boolean TRANSLATE = false;
	
	public void cheatsheet() {
	}
	
	private Negation negation = new Negation();

	public void print_statistics() {
	}
	
	public int quit() {
	return 0;
	}
	
	private JLabel translation = new JLabel("");
	private JLabel task = new JLabel("");
	private JLabel solution = new JLabel("");
	private JButton button = new JButton("Start");
	/**
	 * 0 means the next click draws a new exercise, 1 means it reveals the solution.
	 */
	int state = 0;

	
	public void click() {
		if (state == 0) {
			negation.shuffle();
			
			translation.setText("( " + negation.getSubjectName() + " " + BAR + " " 
			                   + negation.getTempusName() + " " + BAR + " " 
					           + negation.getVerbName() + " )");
			task.setText(negation.getSubject() + BAR + negation.getTempus() 
						+ BAR + negation.getVerb());
			solution.setText("");
			button.setText("Show");
			
			state = 1;			
		} else {
			solution.setText(negation.getNegSubject() + BAR + negation.getNegTempus() 
			               + BAR + negation.getNegVerb());
			button.setText("Next");
			state = 0;
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		click();
	}
	
	public NegationGUI() {
		// Five grid rows hold the four components added below, so the last row stays empty.
		super(new GridLayout(5, 1));
		
		Dimension fixedSize = new Dimension(400, 30);
		
		translation.setPreferredSize(fixedSize);
		task.setPreferredSize(fixedSize);
		solution.setPreferredSize(fixedSize);
		button.setPreferredSize(fixedSize);
		
		add(translation);
		add(task);
		add(solution);
		add(button);

		button.addActionListener(this);
	}
}
