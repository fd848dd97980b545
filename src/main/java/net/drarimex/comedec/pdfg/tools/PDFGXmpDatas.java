/*
 * Lists 51 field names as bare enum constants with no values or methods; the names mix underscore
 * and camelCase spelling, so any lookup by name() or valueOf must match each name exactly, case
 * included.
 */
package net.drarimex.comedec.pdfg.tools;

/**
 * liste du mapping des données xmp avec les données du ficher xml.
 *
 */
public enum PDFGXmpDatas {
	annee_acte,
	application,
	cle1,
	cle2,
	code_collectivite,
	/**
	 * Mention fields come in pairs suffixed 0 and 1, for code, date, libelle and texte.
	 */
	code_mention0,
	code_mention1,
	code_motif,
	code_retour,
	dateNaissance,
	date_generation,
	date_mention0,
	date_mention1,
	date_routage,
	date_systeme,
	dpt,
	entete_demande_date_systeme,
	entete_demande_identifiant_systeme,
	entete_reponse_identifiant_systeme,
	identifiant_demande,
	identifiant_pfecd,
	identifiant_reponse,
	identifiant_systeme,
	libelle_collectivite,
	libelle_mention0,
	libelle_mention1,
	libelle_retour,
	libelle_systeme,
	mere_dateNaissance,
	mere_dpt,
	mere_nom,
	mere_prenom,
	mere_ville,
	modele_pdf,
	nom,
	numero_acte,
	pere_dateNaissance,
	pere_dpt,
	pere_nom,
	pere_prenom,
	pere_ville,
	prenom,
	reference_demande,
	reference_systeme,
	sexe,
	tag,
	texte_mention0,
	texte_mention1,
	version_application,
	version_format,
	ville;
}
