/*
 * Builds random Swahili negation exercises: shuffle() draws a subject prefix, a tense marker and a
 * verb from parallel arrays, then derives the affirmative task and its negated solution through a
 * fixed chain of rules. The constructor picks German or English name arrays by the default locale,
 * seeds the miss counters and draws a first exercise, so the getters hold values before any caller
 * shuffles. right() and wrong() tally answers against the exercise drawn last, keyed by the
 * subject and tense as they stand after shuffle().
 */
package com.bw.swahili;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class Negation {

	/**
	 * Indexed together with subjectnames_de and subjectnames_en; several prefixes repeat, such as
	 * "u", "i", "m", "zi" and "ku", so each of these shares one counter in the miss maps.
	 */
	public static final String[] subjects = {"ni",
		 "u",
		 "a",
		 "tu",
		 "m",
		 "wa",
		 "ki",
		 "vi",
		 "i",
		 "zi",
		 "li",
		 "ya",
		 "u",
		 "i",
		 "u",
		 "zi",
		 "ku",
		 "pa",
		 "m",
		 "ku"};
	private static final int subjectsz = subjects.length;

	/**
	 * Points at one of the language arrays chosen in the constructor, as do tempusnames and
	 * verbnames.
	 */
	private String[] subjectnames;
	private static final String[] subjectnames_de = {"ich", "du", "er/sie/es", "wir", "ihr", "sie", "ki/vi Sn.",
			"ki/vi Pl.", "N Sn.", "N Pl.", "-/ma Sn.", "-/ma Pl.", "m/mi Sn.", "m/mi Pl.", "U Sn.", "U Pl.", 
			"Pa allg.", "Pa best.", "Pa räuml.", "ku"};
	private static final String[] subjectnames_en = {"I", "you", "he/she/it", "we", "you",
			"they", "ki/vi sn.", "ki/vi pl.", "N sn.", "N pl.", "-/ma sn.", "-/ma pl.", "m/mi sn.",
			"m/mi pl.", "U sn.", "U pl.", "Pa gen.", "Pa spec.", "Pa ins.", "ku"};

	public static final String[] subjectscheat = {"ni", "si", "u", "hu",
			"a", "ha", "tu", "hatu", "m", "ham", "wa", "hawa", "ki/vi",
			"ki/vi", "N", "i/zi", "-/ma", "li/ya", "m/mi", "u/i", "U",
			"u/zi", "Pa", "ku/pa/m", "ku", "ku"};
	public static final int subjectscheatsz = subjectscheat.length;

	/**
	 * Indexed together with tempusnames_de and tempusnames_en; shuffle() matches these exact
	 * strings, so a new marker would fall through to the unsupported message.
	 */
	public static final String[] tempi = {"li",
		 "me",
		 "na",
		 "ta",
		 "e",
		 "ki",
		 "nge",
		 "ngali"};
	private static final int tempisz = tempi.length;
	
	private String[] tempusnames;
	private static final String[] tempusnames_de = {"Imperfekt", "Perfekt", "Präsens",
			"Zukunft", "Optativ", "Konditional", "Möglichkeit", "Möglichkeit Vergangenheit"};
	private static final String[] tempusnames_en = {"simple past", "past perfect", "present",
			"future", "subjunctive", "conditional", "conditional future", "conditional past"};

	public static final String[] tempicheat = {"ku", "ja", "- [a/i]",
			"ta", "si", "sipo", "singe", "singali"};
	public static final int tempicheatsz = tempicheat.length;

	/**
	 * A dash, as in "se-ma", blocks the "ku" infinitive prefix and is removed at the end of
	 * shuffle().
	 */
	private static final String[] verbs = {"la", "se-ma", "to-ka", "wa", "na"};
	private static final int verbsz = verbs.length;

	private String[] verbnames;
	private static final String[] verbnames_de = {"essen", "sprechen", "herkommen", "sein", "haben"};
	private static final String[] verbnames_en = {"eat", "speak", "come from", "be", "have"};


	private int K; // K: attempts
	private int Y; // Y: right solutions
	private int N; // N: wrong solutions
	
	public int getK() {
		return K;
	}
	public int getY() {
		return Y;
	}
	public int getN() {
		return N;
	}	

	/**
	 * Miss counts per subject, per tense and per "subject,tense" pair.
	 */
	private Map<String, Integer> wrongsubjects = new HashMap<String, Integer>();
	private Map<String, Integer> wrongtempi    = new HashMap<String, Integer>();
	private Map<String, Integer> wrongcombo    = new HashMap<String, Integer>();
	public Map<String, Integer> getWrongSubjects() {
		return wrongsubjects;
	}
	public Map<String, Integer> getWrongTempi() {
		return wrongtempi;
	}
	public Map<String, Integer> getWrongCombo() {
		return wrongcombo;
	}
	

	private Random rnd = new Random();
	
	private String subject;
	private String subjectname;
	private String tempus;
	private String tempusname;
	private String verb;
	private String verbname;
	private String negsubject;
	private String negtempus;
	private String negverb;

	public String getSubject() {
		return subject;
	}
	public String getSubjectName() {
		return subjectname;
	}	
	public String getTempus() {
		return tempus;
	}
	public String getTempusName() {
		return tempusname;
	}	
	public String getVerb() {
		return verb;
	}
	public String getVerbName() {
		return verbname;
	}
	public String getNegSubject() {
		return negsubject;
	}
	public String getNegTempus() {
		return negtempus;
	}
	public String getNegVerb() {
		return negverb;
	}
	
	/**
	 * The order of steps matters: the negation is derived from the raw tense and subject before
	 * the special cases and the "ku" prefix rewrite them. For example "tu" + "li" + "la" gives
	 * tu|li|kula and hatu|ku|la.
	 */
	public void shuffle() {
		int subjectIndex = rnd.nextInt(subjectsz);
		subject  = subjects[subjectIndex];
		subjectname = subjectnames[subjectIndex];

		int tempusIndex = rnd.nextInt(tempisz);
		tempus    = tempi[tempusIndex];
		tempusname = tempusnames[tempusIndex];

		int verbIndex = rnd.nextInt(verbsz);
		verb  = verbs[verbIndex];
		verbname = verbnames[verbIndex];
		
		
		// The subjunctive swaps the final "a" for "e", e.g. "la" becomes "le", before the negated
		// verb is copied from it.
		if (tempus.contentEquals("e")) {
			verb = verb.replaceAll("a$", "e");
		}
		
		negsubject = "";
		negtempus = "";
		negverb = verb;
		
		if (tempus.contentEquals("li")) {
			negtempus = "ku";
								
		} else if (tempus.contentEquals("me")) {
			negtempus = "ja";
			
		} else if (tempus.contentEquals("na")) {
			negtempus = "";
			// The present negation ends in "i", e.g. "se-ma" gives "se-mi", except for the verb
			// "na", which keeps its form.
			if (!verbs[verbIndex].contentEquals("na")) {
				negverb = verb.replaceAll("a$", "i");
			}
			
		} else if (tempus.contentEquals("ta")) {
			negtempus = "ta";
			
		} else if (tempus.contentEquals("e")) {
			negtempus = "si";
			
		} else if (tempus.contentEquals("ki")) {
			negtempus = "sipo";
			
		} else if (tempus.contentEquals("nge") || tempus.contentEquals("ngali")) {
			negtempus = "si" + tempus;

		} else {
			// Reached only if tempi holds a marker that none of the branches above cover.
			negtempus = "(tempus '" + tempus + "' not supported)";
		}
		
		
		// These tenses keep the subject prefix and negate through the tense marker, e.g. tu|ki|la
		// becomes tu|sipo|kula.
		if (tempus.contentEquals("e") || tempus.contentEquals("ki")
				|| tempus.contentEquals("nge") || tempus.contentEquals("ngali")) {
			negsubject = subject;
		} else if (subject.contentEquals("ni")) {
			negsubject = "si";
		} else if (subject.contentEquals("u")) {
			negsubject = "hu";
		} else if (subject.contentEquals("a")) {
			negsubject = "ha";
		} else {
			// For example "tu" becomes "hatu" and "wa" becomes "hawa".
			negsubject = "ha" + subject;
		}
		
		
// Subject shown in the task is overwritten by complex solutions.
		
		if (verbs[verbIndex].contentEquals("wa") && tempus.contentEquals("na")
				&& (subject.contentEquals("ni")
						|| subject.contentEquals("u")
						|| subject.contentEquals("a")
						|| subject.contentEquals("tu")
						|| subject.contentEquals("m")
						|| subject.contentEquals("wa")) ) {
			// With a personal subject, "to be" in the present becomes the bare copula: the task
			// reads ||ni and the solution ||si.
			subject = "";
			tempus  = "";
			verb    = "ni";

			negsubject = "";
			negtempus  = "";
			negverb    = "si";
			
		} else if (verbs[verbIndex].contentEquals("na")) {
			if (tempus.contentEquals("na")) {
				tempus = "";
				
			} else if (tempus.contentEquals("e")) {
				verb = "we";
				negverb = "we";
				
			} else {
				verb = "wa";
				negverb = "wa";
			}
		}
	
		
// prefix 'ku' infinitive
		
		if (!verb.contains("-") && !verb.contentEquals("ni")) {
			// The original arrays are checked because the fields may already be blanked; the
			// infinitive "ku" is skipped for the subjunctive, for "ki" and for the verb "na" in
			// the present.
			if (!tempus.contentEquals("e") && !tempus.contentEquals("ki")
					&& !(verbs[verbIndex].contentEquals("na") && tempi[tempusIndex].contentEquals("na"))) {
				verb = "ku" + verb;				
			}
			
			// Only these tenses also put "ku" on the negated verb, e.g. tu|ta|kula becomes
			// hatu|ta|kula.
			if (tempus.contentEquals("ta") || tempus.contentEquals("ki")
					|| tempus.contentEquals("nge") || tempus.contentEquals("ngali")) {
				negverb = "ku" + negverb;
			}
		}

		
// fine tuning ...
		
		if (verbs[verbIndex].contentEquals("na")) {	
			if (!tempi[tempusIndex].contentEquals("na")) {
				verb += " na";
				negverb += " na";
			}
			
		} else {
			verb = verb.replace("-", "");
			negverb = negverb.replace("-", "");
		}
		
			
		// The subjunctive shows no marker in the task, so ni+e+la reads ni||le with the solution
		// ni|si|le.
		if (tempus.contentEquals("e")) {
			tempus = "";		
		}
	}
	
	
	public void right() {
		K++; Y++;
	}
	
	public void wrong() {
		K++;
		N++;
		
		// subject and tempus may have been blanked by shuffle(), so keys can be missing
		wrongsubjects.put(subject, wrongsubjects.getOrDefault(subject, 0) + 1);
		wrongtempi.put(tempus, wrongtempi.getOrDefault(tempus, 0) + 1);
		String s = subject + "," + tempus;
		wrongcombo.put(s, wrongcombo.getOrDefault(s, 0) + 1);
	}
	
	
	/**
	 * Zeros all counters and seeds every subject, tense and pair with 0; keys that shuffle()
	 * blanks to "" are not seeded here.
	 */
	public void reset() {
		K = 0;
		Y = 0;
		N = 0;
		
		for (String s: subjects) {
			wrongsubjects.put(s, 0);
		}
		for (String s: tempi) {
			wrongtempi.put(s, 0);
		}
		for (String s: subjects) {
			for (String t: tempi) {
				wrongcombo.put(s+","+t, 0);
			}
		}	
	}
	
	
	public Negation() {
		// Only a German default locale selects the German names; every other language gets
		// English.
		if (Locale.getDefault().getLanguage().contentEquals("de")) {
			subjectnames = subjectnames_de;
			tempusnames = tempusnames_de;
			verbnames = verbnames_de;
		} else {
			subjectnames = subjectnames_en;
			tempusnames = tempusnames_en;
			verbnames = verbnames_en;
		}
		
		// Counters start at zero and an exercise exists before the first call from outside.
		reset();
		shuffle();
	}
}
