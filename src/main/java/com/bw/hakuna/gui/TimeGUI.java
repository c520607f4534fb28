/*
 * Swing panel for the time drill whose button alternates between shuffling the Time object to show
 * a new task and revealing its solution. The translation label is laid out but never given text
 * here.
 */
package com.bw.hakuna.gui;

import com.bw.swahili.Time;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TimeGUI extends JPanel implements ActionListener {
	
	private boolean CHEATSHEET = false;
	private int DELAY = 0;
	private boolean LIST = false;
	private boolean STATISTICS = false;

	public void cheatsheet() {
		
	}
	
	private Time time = new Time();
	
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
	 * 0 means the next click draws a new task, 1 means it reveals the solution.
	 */
	int state = 0;
	
	public void click() {
		if (state == 0) {
			time.shuffle();
			task.setText(time.getTask());
			// Clearing the solution keeps the previous answer from showing next to the new task.
			solution.setText("");
			button.setText("Show");
			
			state = 1;
		} else {
			solution.setText(time.getSolution());
			button.setText("Next");
			state = 0;
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		click();
	}
	
	public TimeGUI() {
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
