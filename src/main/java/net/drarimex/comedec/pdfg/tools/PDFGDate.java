package net.drarimex.comedec.pdfg.tools;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Cette classe contient des methodes utilitaires autour des dates.
 *
 *
 *
 */
public class PDFGDate
{

	/**
	 * Constante définissant le timezone.
	 */
	public static final TimeZone TIMEZONE_DEFAULT = TimeZone.getDefault();

	/**
	 * Constante définissant la locale utilisé pour mettre en forme des
	 * string à partir de dates.
	 */
	private static final Locale LOCALE = Locale.getDefault();


	/**
	 * A partir d'une date, créer un timestamp.
	 * @param dateIn La date à transformer en timestamp.
	 * @return Un objet de type timestamp correspondant à la date passé en paramètre. Si
	 * la date est nulle à l'entrée, le processus retourne également null.
	 */
	public static Timestamp convertDateToTimestamp(final Date dateIn)
	{
		Timestamp result = null;
		if (dateIn != null)
		{
		  if( dateIn instanceof Timestamp )
		  {
		    result = (Timestamp)dateIn;
		  }
		  else
		  {
	      result = new Timestamp(dateIn.getTime());
		  }
		}
		return result;
	}

	/**
	 * Permet de formater une date dans le pattern passé en paramètre.
	 * @param date L'objet date
	 * @param pattern Le patterne utilisé pour la formatage de la date
	 * @return La date formaté dans le pattern passé en paramètre avec le timezone
	 * et la locale définis en constante dans la classe.
	 */
	public static String formatDate(final Date date, final PatternFormatDateEnum pattern)
	{
		return formatDate(date, pattern, TIMEZONE_DEFAULT);
	}

	/**
	 * Permet de formater une date dans le pattern passé en paramètre.
	 * @param date L'objet date
	 * @param pattern Le format de la date souhaité.
	 * @param timeZone Le timezone sur lequel on situe la date.
	 * @return La date formaté dans le pattern passé en paramètre.
	 */
	public static String formatDate(final Date date, final PatternFormatDateEnum pattern, final TimeZone timeZone)
	{
		if (date == null)
		{
			return null;
		}

		final DateFormat dateFormat = new SimpleDateFormat(pattern.getPattern(), LOCALE);
		dateFormat.setTimeZone(timeZone);
		return dateFormat.format(date);
	}

	/**
	 * Permet de parser une string sous un certain format (passé en paramètre)
	 * en une date.
	 * @param pattern Le type de format de la date passé en string.
	 * @param date Le string représentant une date.
	 * @return La date correspondant à la représentation.
	 * @throws ParseException si la date n'est pas du bon format passé en paramètre.
	 */
	public static Date parseDate(final PatternFormatDateEnum pattern, final String date) throws ParseException
	{
		return parseDate(pattern, date, TIMEZONE_DEFAULT);
	}

	/**
	 * Permet de parser une string sous un certain format vers une date
	 * avec un timezone spécifique.
	 * @param pattern Le type de format de la date passé en string.
	 * @param date Le string représentant une date.
	 * @param timeZone Le timezone avec lequel va être initialisé l'objet date.
	 * @return La date correspondant à la représentation.
	 * @throws ParseException si la date n'est pas du bon format passé en paramètre.
	 */
	public static Date parseDate(final PatternFormatDateEnum pattern, final String date, final TimeZone timeZone)
		throws ParseException
	{
		final DateFormat dateFormat = new SimpleDateFormat(pattern.getPattern(), LOCALE);
		dateFormat.setTimeZone(timeZone);
		return dateFormat.parse(date);
	}

	/**
	 * Ajoute un nombre de jours à une date.
	 * @param date La date à laquelle va être ajouté les jours.
	 * @param days Le nombre de jours à ajouter à la date.
	 * @param timezone Le timezone avec lequel va être traité la date.
	 * @return La date une fois les jours ajoutés.
	 */
	public static Date addDays(final Date date, final int days, final TimeZone timezone)
	{
		final Calendar cal = new GregorianCalendar(timezone);
		cal.setTime(date);
		cal.add(Calendar.DAY_OF_MONTH, days);
		return cal.getTime();
	}

	/**
	 * Enleve un nombre de jours à une date.
	 * @param date La date à laquelle va être enlevé les jours.
	 * @param days Le nombre de jours à enlever.
	 * @param timezone Le timezone avec lequel va être traité la date.
	 * @return La date une fois les jours enlevés.
	 */
	public static Date removeDays(final Date date, final int days, final TimeZone timezone)
	{
		final Calendar cal = new GregorianCalendar(timezone);
		cal.setTime(date);
		cal.add(Calendar.DAY_OF_MONTH, -days);
		return cal.getTime();
	}

	/**
	 * Vérifie qu'une date se trouve entre une date de début et une date de fin
	 * sans préciser la date à vérifier (prendra donc la date système).
	 * @param dateBeginning La date de début
	 * @param dateEnd La date de fin
	 * @return true si la date se trouve entre les deux dates, false dans tous les autres cas.
	 */
	public static boolean isDateBetweenBeginningDateAndEndDate(final Date dateBeginning, final Date dateEnd)
	{
		return isDateBetweenBeginningDateAndEndDate(new Date(), dateBeginning, dateEnd);
	}

	/**
	 * Vérifie qu'une date se trouve entre une date de début et une date de fin.
	 * @param date La date à vérifier
	 * @param dateBeginning La date de début
	 * @param dateEnd La date de fin
	 * @return true si la date se trouve entre les deux dates, false dans tous les autres cas.
	 */
	public static boolean isDateBetweenBeginningDateAndEndDate(final Date date, final Date dateBeginning, final Date dateEnd)
	{
		boolean result = false;
		if (date != null && dateBeginning != null && dateEnd!= null )
		{
			if (dateBeginning.getTime() <= date.getTime() && date.getTime() <= dateEnd.getTime())
			{
				result = true;
			}
		}
		return result;
	}



	/**
	 * Permet de controler une date au format texte de la forme JJ/MM/AAAA HH:MI:SS.
	 * Si il y a des erreurs de date, la valeur renvoyée est faux. En cas de succés, la valeur renvoyée
	 * est vrai.
	 * @param date Date à controler
	 * @return {@link boolean} Si la date est correspond au bon format
	 */
	public static boolean controlDateTimeWithSlash(final String date)
	{
	  boolean result = false;

	  if (!PDFGString.isEmpty(date) && (date.length() == 19 || date.length() == 16))
	  {
	    String jour = null;
	    String mois = null;
	    String annee = null;
	    String heures = null;
	    String minutes = null;
	    String secondes = null;

	    jour = date.substring(0, 2);
	    mois = date.substring(3, 5);
	    annee = date.substring(6, 10);
	    heures = date.substring(11, 13);
	    minutes = date.substring(14, 16);

	    try
	    {
	      secondes = date.substring(17, 19);
      }
      catch (IndexOutOfBoundsException indexOutOfBoundException)
      {
        // c'est normal, le format court n'a pas de secondes
      }

	    // Controle de la strucure
	    result = date.charAt(2) == '/' && date.charAt(5) == '/' && date.charAt(10) == ' ';

	    // Controle des elements
	    if (secondes != null)
	    {
	      result = result && date.charAt(13) == ':' && date.charAt(16) == ':';
	      result = result && controlDateTime(jour, mois, annee, heures, minutes, secondes);

	    }
	    else
	    {
        result = result && date.charAt(13) == ':';
        result = result && controlDateTime(jour, mois, annee, heures, minutes, secondes);
      }

	  }
	  else
	  {
	    result = false;
	  }

	  return result;

	}


	/**
	 * Permet de controler une date. Si il y a des erreurs de date, la valeur renvoyée est faux. En cas de succés, la valeur renvoyée
     * est vrai.
	 * @param jour Jour texte
	 * @param mois Mois texte
	 * @param annee Annee text
	 * @param heures Heures texte
	 * @param minutes Minutes texte
	 * @param secondes secondes + ( en text)
	 * @return {@link boolean} Si la date est correspond au bon format
	 */
	public static boolean controlDateTime(final String jour, final String mois, final String annee, final String heures, final String minutes, final String secondes)
	{

	  final GregorianCalendar gregorianCalendar = new GregorianCalendar();
	  gregorianCalendar.setLenient(false);
	  gregorianCalendar.clear();

      try
      {
	  if (secondes == null)
	  {
	    gregorianCalendar.set(Integer.parseInt(annee), Integer.parseInt(mois) - 1, Integer.parseInt(jour),Integer.parseInt(heures),Integer.parseInt(minutes));
	  }
	  else
	  {
        gregorianCalendar.set(Integer.parseInt(annee), Integer.parseInt(mois) - 1, Integer.parseInt(jour),Integer.parseInt(heures),Integer.parseInt(minutes), Integer.parseInt(secondes));
	  }
        gregorianCalendar.getTime();
        return true;
      }
      catch (IllegalArgumentException illegalArgumentException)
      {
        return false;
      }
	}




	/**
	 * Pattern de formatage de date
	 */
	public static enum PatternFormatDateEnum
	{
	  /**
	   * Format de date des logs.
	   */
	  LOG_DATE_PATTERN("yyyy-MM-dd HH:mm:ss"),

		/**
		 * Format date pour le XML.
		 */
		DATE_PATTERN_XML("yyyyMMdd.HHmmss"),

		/**
     * Format date pour la signature XML.
     */
    DATE_PATTERN_SIG_XML("yyyyMMddHHmmss"),


    /**
     * Format date pour les CSVs
     */
    CSV_DATE_PATTERN("yyyy-MM-dd HH:mm"),


		/**
		 * Format timestamp.
		 */
		TIMESTAMP_PATTERN("yyyy-MM-dd HH:mm:ss.SSS"),

		/**
		 * Format date.
		 */
		DATE_PATTERN("yyyy-MM-dd"),

		/**
		 * Format utilisé pour la date de l'ihm.
		 */
		DATE_IHM_PATTERN("dd/MM/yyyy"),

		/**
		 * Format utilisé pour la date de l'ihm.
		 */
		DATE_HEURE_MINUTE_IHM_PATTERN("dd/MM/yyyy HH:mm"),

		/**
		 * Format utilisé pour la date de l'ihm.
		 */
		DATE_HEURE_MINUTE_SECONDE_IHM_PATTERN("dd/MM/yyyy HH:mm:ss"),

		/**
		 * Format utilisé pour la date de l'ihm.
		 */
		HEURE_IHM_PATTERN("HH:mm"),

		/**
		 * Format utilisé pour la date de l'ihm.
		 */
		DATE_IHM_FICHIER_PATTERN("yyyyMMdd"),

		/**
		 * Format d'une date pour l'identifiant.
		 */
		DATEHEURESECONDE_IDENTIFIANT_PATTERN("ddMMyyyy.HHmmss"),

		/**
		 * Format date et heure XSD.
		 */
		DATE_TIME_XSD_PATTERN("yyyy-MM-dd'T'HH:mm:ss"),

		/**
		 * Format d'une heure sans separateur.
		 */
		HEURE_SANS_SEPARATEUR_PATTERN("HHmmss"),

		/**
		 * Format date complété comprennant le nom du jour.
		 */
		FULL("EEEEEE dd MMMMM yyyy HH:mm:ss");

		/**
		 * pattern
		 */
		private String pattern;


		/**
		 * @return the pattern
		 */
		public String getPattern()
		{
			return this.pattern;
		}

		/**
		 * Constructeur
		 * @param pattern Pattern associé à l'énumeration.
		 */
		PatternFormatDateEnum(final String pattern)
		{
			this.pattern = pattern;
		}
	}

	/**
	 * Jours de la semaine.
	 */
	public static enum DayEnum
	{
		/**
		 * Le lundi.
		 */
		LUNDI(Calendar.MONDAY),

		/**
		 * Le mardi.
		 */
		MARDI(Calendar.TUESDAY),

		/**
		 * Le mercredi.
		 */
		MERCREDI(Calendar.WEDNESDAY),

		/**
		 * Le jeudi.
		 */
		JEUDI(Calendar.THURSDAY),

		/**
		 * Le vendredi.
		 */
		VENDREDI(Calendar.FRIDAY),

		/**
		 * Le samedi.
		 */
		SAMEDI(Calendar.SATURDAY),

		/**
		 * Le dimanche.
		 */
		DIMANCHE(Calendar.SUNDAY);

		/**
		 * Id du jour du calendar.
		 */
		private int dayCalendarId;


		/**
		 * Constructeur.
		 * @param dayCalendarId id du jour du calendar.
		 */
		private DayEnum(int dayCalendarId)
		{
			this.dayCalendarId = dayCalendarId;
		}

		/**
		 * @return l'id du jour dans le calendar.
		 */
		public int getDayCalendarId()
		{
			return this.dayCalendarId;
		}
	}

}
