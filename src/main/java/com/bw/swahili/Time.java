/*
 * Generates random clock-reading exercises for Swahili and keeps a score of answers. shuffle()
 * draws a time on the 24-hour clock in five-minute steps and writes it as "H:MM". The solution
 * gives the Swahili hour count, a minute phrase and a part-of-day word. wrong() files each miss
 * under an hour range and a minute group; reset() must fill both maps first.
 */
package com.bw.swahili;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Time {
	/**
	 * The index is the Swahili hour, which runs six hours behind the clock, so clock 7 and 19 map
	 * to "moja".
	 */
	public static final String[] hours = {"kumi na mbili",
			  "moja",
			  "mbili",
			  "tatu",
			  "nne",
			  "tano",
			  "sita",
			  "saba",
			  "nane",
			  "tisa",
			  "kumi",
			  "kumi na moja"
	};
	
	/**
	 * Indexed by min/5; from 45 on the phrases count down to the next hour.
	 */
	public static final String[] minutes = { 
			"",
			" na dakika tano",
			" na dakika kumi",
			" na robo",
			" na dakika ishirini",
			" na dakika ishirini na tano",
			" na nusu",
			" na dakika thelatini na tano",
			" na dakika arobaini",
			" kasoro robo",
			" kasoro dakika kumi",
			" kasoro dakika tano"
	};
						
	private int K, Y, N;
	public int getK() { return K; }
	public int getY() { return Y; }
	public int getN() { return N; }
	
	public static final String[] hourcategories = {"0 - 5", "6 - 11", "12 - 17", "18 - 24"};
	public static final String[] mincategories = {"other", "15", "30", "45", "50, 55"};
	private Map<String, Integer> wronghours = new HashMap<String, Integer>();
	private Map<String, Integer> wrongmins = new HashMap<String, Integer>();
	public Map<String, Integer> getWrongHours() { return wronghours; }
	public Map<String, Integer> getWrongMins() { return wrongmins; }
	

	private Random rnd = new Random();
		
	private String task;
	public String getTask() { return task; }
	
	private String solution;
	public String getSolution() { return solution; }
	
	private int hour = 0;
	private int min = 0;
	public void shuffle() {
		hour = rnd.nextInt(24);
		// Minutes are 0 to 55 in steps of five.
		min = 5* rnd.nextInt(12);
		
		task = (hour)+":"+((min < 10)? "0" : "")+(min);
		solution = "saa ";
		// At 14:50 the hour index is ((15 % 12) + 6) % 12 = 9, so the answer is "saa tisa kasoro
		// dakika kumi".
		if (min >= 45) {
			// naechste Stunde
			solution += hours[( ((hour+1) % 12) + 6) % 12]
				+ minutes[min/5];
		} else {
			// derselben Stunde
			solution += hours[((hour % 12) + 6) % 12]
				+ minutes[min/5];
    	}
		// Evening runs from 18 on; morning ends once the phrase reaches "saa moja", so 6:45 takes
		// no suffix.
		if (hour >= 18) solution += " usiku";
		else if (hour < 6 || (hour == 6) && (min < 45)) solution += " asubuhi";
		
	} // end shuffle
	
	public void right() {
		K++; Y++;
	}

	public void wrong() {
		K++; N++;
		String category;
		// hour/6 gives 0 to 3, one per six-hour range.
		category = hourcategories[(hour == 24)? 3 : hour/6];
		wronghours.put(category, wronghours.get(category)+1);
		// Multiples of 15 map by min/15, so 0 falls under "other". 50 and 55 map to 4, and 5, 10,
		// 20, 25, 35 and 40 map to 0.
		category =  mincategories[(min % 15 == 0)? min/15 : min > 45? 4 : 0] ;
		wrongmins.put(category, wrongmins.get(category)+1);

	} 

	
	/**
	 * Every category key must exist before wrong() runs, because wrong() unboxes get(category) + 1.
	 */
	public void reset() {
		K = 0; Y = 0; N = 0;
		for(String s : hourcategories)
			wronghours.put(s, 0);
		for(String s : mincategories)
			wrongmins.put(s, 0);
	}
	
	public Time() {
		reset();
		shuffle();
	}
} // end time
