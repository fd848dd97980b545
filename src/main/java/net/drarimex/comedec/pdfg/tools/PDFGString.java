package net.drarimex.comedec.pdfg.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Permet d'ajouter des méthodes utiles pour les Strings
 * 
 */
public class PDFGString {

	/**
	 * Permet de savoir si une chaine est initialisé
	 * 
	 * @param string
	 *            la chaine a tester
	 * @return true si elle est null ou vide
	 */
	public static boolean isEmpty(String string) {
		// A string of only spaces counts as empty, like null and "".
		return (string == null) || getStringWithoutSpace(string).equals("");
	}

	/**
	 * Retire les espaces de début et de fin de la chaine
	 * 
	 * @param string
	 *            la chaine a traiter
	 * @return la chaine de caractère sans espaces de début et de fin
	 */
	public static String getStringWithoutSpace(String string) {
		if (string == null)
			return null;

		return string.trim();
	}

	/**
	 * Permet d'avoir un chaine de caractère en uppercase
	 * 
	 * @param string
	 *            la chaine a modifier
	 * @return la chaine en uppercase
	 */
	public static String getStringUpperCase(String string) {
		if (string == null)
			return null;

		return getStringWithoutSpace(string).toUpperCase();
	}

	/**
	 * permet d'avoir un chaine de caractère en lowercase
	 * 
	 * @param string
	 *            la chaine a modifier
	 * @return la chaine en lowercase
	 */
	public static String getStringLowerCase(String string) {
		if (string == null)
			return null;

		return getStringWithoutSpace(string).toLowerCase();
	}

	/**
	 * Permet de savoir si une chaine est un entier
	 * 
	 * @param string
	 *            la chaine a tester
	 * @return true si la chaine est un entier
	 */
	public static boolean isEntier(String string) {
		try {
			// Accepts exactly what Long.parseLong accepts. " 12", "1.0", null and values beyond
			// the long range return false.
			Long.parseLong(string);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	/**
	 * Permet de traiter une chaine csv
	 * 
	 * @param csv
	 *            la les données a parser
	 * @param separateur
	 *            le séparateur utilisé
	 * @return la liste des données en chaine
	 */
	public static List<String> parseCSV(String csv, String separateur) {
		// An empty or blank input gives an empty list, not a list with one empty element.
		List<String> list = new ArrayList<String>();

		if (!isEmpty(csv)) {
			boolean finBcl = false;
			int sepIndex = 0;
			String sousChaine = null;
			do {
				// The separator is a plain string, not a regex. "a;;b;" split on ";" gives [a, "",
				// b, ""].
				sepIndex = csv.indexOf(separateur);
				if (sepIndex < 0)
					finBcl = true;
				else {
					sousChaine = csv.substring(0, sepIndex);
					list.add(sousChaine);
					csv = csv.substring(sepIndex + separateur.length());
				}

			} while (!finBcl);
			// Ajout du dernier élément
			list.add(csv);
		}
		return list;
	}

	/**
	 * Effectue un remplacement de tous les mots trouvés par une autre chaine de
	 * caractère.
	 * 
	 * @param string
	 *            string la chaine de caractère originelle
	 * @param find
	 *            la recherche
	 * @param replace
	 *            la chaine de caractère de remplacement
	 * @return la chaine de caractère réémplacée
	 */
	public static String globalReplace(String string, String find, String replace) {
		if (string == null)
			return null;

		if ((find == null) || (replace == null))
			return string;

		// The input is trimmed before replacing. simpleGlobalReplace does not trim.
		return simpleGlobalReplace(getStringWithoutSpace(string), find, replace);
	}

	public static String simpleGlobalReplace(String string, String find, String replace) {
		if (string == null)
			return null;

		if ((find == null) || (replace == null))
			return string;

		// find is a regular expression, and "$" or "\" in replace have a special meaning for
		// replaceAll.
		return string.replaceAll(find, replace);

	}

	/**
	 * Effectue un remplacement global d'éléments. Le premier élément de la liste
	 * find sera remplacé par le premier élément de la liste replace. Attention à respecter
	 * le ordre des éléments.
	 *
	 * @param string
	 *            la chaine de caractère originelle
	 * @param find
	 *            la liste de tous les mots a rechercher
	 * @param replace
	 *            la liste de tous les mots de remplacement
	 * @return la chaine editée
	 */
	public static String globalReplace(String string, List<String> find, List<String> replace) {
		// Unlike the single-string version, a null find or replace returns null instead of the
		// input.
		if ((string == null) || (find == null) || (replace == null))
			return null;

		// If replace has more entries than find, the extra ones are ignored.
		if (find.size() > replace.size())
			return string;

		String chaine = string;
		int indexReplace = 0;
		for (String unFind : find) {
			// Replacements are applied in sequence, so later patterns also see earlier results.
			// For example, find [a,b] with replace [b,c] turns "a" into "c".
			chaine = chaine.replaceAll(unFind, replace.get(indexReplace));
			indexReplace++;
		}

		return chaine;
	}

	/**
	 * Permet d'avoir le premier caractère d'une chaine en Uppercase
	 * 
	 * @param string
	 *            la chaine a modifier
	 * @return la chaine modifiée
	 */
	public static String getStringWithFirstCharUpperCase(String string) {
		String stringTreat = string;
		// Blank input is returned as given, untrimmed. Otherwise the result is trimmed, so " ab"
		// gives "Ab".
		if (!isEmpty(stringTreat)) {

			stringTreat = getStringWithoutSpace(stringTreat);
			String firstChar = stringTreat.substring(0, 1);

			String stringWhithoutFirstChar = "";
			if (stringTreat.length() > 1) {
				stringWhithoutFirstChar = stringTreat.substring(1, stringTreat.length());
			}
			firstChar = getStringUpperCase(firstChar);
			stringTreat = firstChar + stringWhithoutFirstChar;
		}
		return stringTreat;
	}

	/**
	 * Découpe la chaine d'une chaine dn de manière à obtenir une valeur
	 * 
	 * @param dn
	 *            la chaine dn (ou4=ma chaine, ou3=mon sous groupe...)
	 * @param champ
	 *            la champ valeur attendue
	 * @return la valeur attendue ou null
	 */
	public static String getChampsFromDN(String dn, String champ) {
		// Each value must not contain "," or "=". Only the text up to the next "=" is returned.
		String[] tDN = dn.split(",");
		for (int i = 0; i < tDN.length; i++) {
			String couple = tDN[i];
			String[] tChamp = couple.split("=");
			if (tChamp.length > 1) {
				// The key is trimmed and compared ignoring case, but the value is returned
				// untrimmed. The first match wins: "ou4=x, ou3=y" with champ "OU3" gives "y".
				if (tChamp[0].trim().equalsIgnoreCase(champ))
					return tChamp[1];
			}

		}
		return null;
	}

}
