/*
 * Generates random number-reading exercises for Swahili and keeps a score of answers. shuffle()
 * draws a number from 0 to 2999, stores its digits as the task and its Swahili wording as the
 * solution. For numbers up to 10 it may pick a noun and make the number agree with it. The caller
 * reports each answer through right() or wrong(). These add to the totals K, Y and N, and wrong()
 * also counts misses by kind of number. The constructor picks German or English display tables
 * from the default locale, then runs reset() and shuffle().
 */
package com.bw.swahili;

import java.util.Locale;
import java.util.Random;

public class Numbers {
	/**
	 * Indexed by digit value; the same words give the ones and the multipliers after "elfu" and
	 * "mia".
	 */
	public static final String[] nrs1 = {"sufuri", //0
				 "moja", //1
				 "mbili", //2
				 "tatu", //3
				 "nne", //4
				 "tano", //5
				 "sita", //6
				 "saba", //7
				 "nane", //8
				 "tisa"}; //9
	/**
	 * Indexed by tens digit minus one, so 1 gives "kumi" and 9 gives "tisini".
	 */
	public static final String[] nrs10 = {"kumi",
				  "ishirini",
				  "thelathini",
				  "arobaini",
				  "hamsini",
				  "sitini",
				  "sabini",
				  "themanini",
				  "tisini"
				  };
	/**
	 * Singular and plural alternate, so even indexes are singular and the next odd index is the
	 * plural; entries 0 and 1 mean no noun. nounprefixes, nounnames_de/en and classnames_de/en use
	 * the same indexes.
	 */
	public static final String[] nouns =     {"" , "" ,       "mtoto" , "watoto" , "kitabu" , "vitabu" ,    "nyumba" ,   "nyumba" ,   "yai"      , "mayai"    ,"mkate"     , "mikate"  , "uma"  ,    "nyuma"   , "mahali"  , "pahali",     "kucheka"   , "kucheka" };
	private static final int nounsz = nouns.length;
	private String[] nounnames;
	private static final String[] nounnames_de = {"-", "-", "Kind",      "Kinder",  "Buch"   , "Bücher" , "Haus"      , "Häuser" , "Ei"    ,   "Eier"   ,   "Brot"   ,   "Brote"    ,"Gabel"  ,   "Gabeln"     ,"Ort"      , "Orte",       "Freude"    , "Freuden" };
	private static final String[] nounnames_en = {"-", "-", "child" ,    "children",  "book"    ,  "books"   ,  "house"   ,  "houses"  , "egg"  ,   "eggs"   ,   "bread"  ,     "breads"  ,"fork"   ,   "forks"      ,"place"    , "places",     "joy"    ,     "joys" };
	
	/**
	 * Agreement prefix placed before the number word for the noun at the same index.
	 */
	public static final String[] nounprefixes = {           "" ,  "" ,  "m" ,    "wa",    "ki",   "vi", "i",   "zi" ,      "li",      "ya",   "u",  "i",  "u",   "zi",     "ku",     "ku",     "ku",      "ku" };
	
	public static final String[] nouncheat = {"", "m/wa" , "ki/vi" , "N" , "-/ma" , "m/mi" ,"U" ,  "Pa" , "ku"};
	private String[] classnames;
	private static final String[] classnames_de = {"-", "-" , "m/wa Sn." , "m/wa Pl." , "ki/vi Sn."  , "ki/vi Pl."  , "N Sn." , "N Pl." , "-/ma Sn." , "-/ma Pl." , "m/mi Sn." , "m/mi Pl." , "U Sn." , "U Pl." , "Pa Sn." , "Pa Pl." , "ku Sn." , "ku Pl."};
	private static final String[] classnames_en = {"-", "-" , "m/wa sn." , "m/wa pl." , "ki/vi sn."  , "ki/vi pl."  , "N sn." , "N pl." , "-/ma sn." , "-/ma pl." , "m/mi sn." , "m/mi pl." , "U sn." , "U pl." , "Pa sn." , "Pa pl." , "ku sn." , "ku pl."};
	
	private int K, Y, N;
	public int getK() { return K; }
	public int getY() { return Y; }
	public int getN() { return N; }
	
	/**
	 * Miss counters: 0 for under 10 with a noun, 1 for under 10 without, 2 for two digits, 3 for
	 * three digits and 4 for thousands.
	 */
	private int[] wrongnrs = new int[5];
	public final int wrongnrsz = wrongnrs.length;
	public int[] getWrongNumbers() { return wrongnrs; }

	private Random rnd = new Random();
		
	private int nr;
	private String task;
	public String getTask() { return task; }
	
	private String solution;
	public String getSolution() { return solution; }
	
	private int nounN;
	private String nounname;
	public String getNounName() { return nounname; }
	
	private String classname;
	public String getClassName() { return classname; }

	/**
	 * Each higher digit is drawn less often, so small numbers are most common. For example
	 * thousands 1, hundreds 0, tens 2 and ones 3 give 1023 and "elfu moja ishirini na tatu".
	 */
	public void shuffle() {
		int ones = rnd.nextInt(10);
		int tens = (rnd.nextInt(2) == 0)? rnd.nextInt(10) : 0;
		int hundreds = (rnd.nextInt(3) == 0)? rnd.nextInt(10) : 0;
		int thousands = (rnd.nextInt(4) == 0)? rnd.nextInt(3) : 0;
		nr = 1000 *thousands + 100 * hundreds + 10 * tens + ones;
		task = ""+nr;
		solution = "";
		if (nr ==0)	solution = nrs1[0];
		else {
			if (thousands > 0) solution += "elfu "  + nrs1[thousands]  +" ";
			if (hundreds > 0) solution += "mia "   + nrs1[hundreds] +" ";
			if (tens > 0) solution += nrs10[tens-1]+" ";
			// "na" joins the ones to any larger part, as in 21 giving "ishirini na moja".
			if (nr > 9 && nr%10 > 0) solution += "na ";
			if (ones > 0)
			{ 	
				// For 2, the whole solution is replaced, so a noun prefix attaches directly, as in
				// "vi" + "bili"; with no noun drawn it goes back to "mbili" below.
				if (nr == 2) solution = "bili";
				else solution += nrs1[ones]; 
			}
		}
		
		
		nounN = 0;
		if (nr <= 10) {
			// nounsz/2 is 9, so nounN is an even index from 0 to 16; the increment moves to the
			// plural for any count above one.
			nounN = 2 * rnd.nextInt(nounsz/2);
			if (nr > 1) nounN++;
			if (nounN > 1) {
				task = nouns[nounN]+ " " + task;
				// Counts 6, 7, 9 and 10 take no prefix. For example 3 with nounN 5 gives "vitabu
				// vitatu".
				solution = nouns[nounN]+ " " + ((nr > 5 && nr != 8)? "" : nounprefixes[nounN]) + solution;
			} else if (nr == 2) solution = nrs1[2];
		} // end if
		
		nounname = nounnames[nounN];
		classname = classnames[nounN];
		
	} // end shuffle
	
	public void right() {
		K++; Y++;
	}

	public void wrong() {
		K++; N++;
		// Ten counts as two digits here, even when a noun was drawn.
		if (nr < 10) {
			if (nounN > 1)	wrongnrs[0]++;
			else 			wrongnrs[1]++;
		} else if (10 <= nr && nr < 100) {
			wrongnrs[2]++;
		} else if (100 <= nr && nr < 1000) {
			wrongnrs[3]++;
		} else {wrongnrs[4]++; }	
	}
	
	public void reset() {
		K = 0; Y = 0; N = 0;
		for(int i=0;i < wrongnrsz; i++) wrongnrs[i] = 0;
	}
	
	public Numbers() {
		// nounnames and classnames must be set before shuffle(), which reads them.
		if (Locale.getDefault().getLanguage().contentEquals("de")) {
			nounnames = nounnames_de; 
			classnames = classnames_de;
		} else {
			nounnames = nounnames_en; 
			classnames = classnames_en;
		}
		
		reset();
		shuffle();
	}
} // end Numbers
