import java.io.File;
import java.net.URL;
import java.util.List;

import net.drarimex.comedec.pdfg.tools.PDFGFile;
import net.drarimex.comedec.pdfg.tools.TypeFileEnum;

/**
 * Affiche le type et les empreintes d'un fichier, puis l'envoie vers une URL
 * (file:, http ou https).
 */
public class Envoi {

	public static void main(String[] args) throws Exception {
		File fichier = new File(args[0]);
		URL url = fichier.toURI().toURL();
		String nom = PDFGFile.getFileName(url);
		System.out.println("Type    : " + TypeFileEnum.findTypeFileEnumByExtension(nom.substring(nom.lastIndexOf('.') + 1)));
		System.out.println("SHA-256 : " + PDFGFile.getSha256(fichier));
		System.out.println("Adler32 : " + PDFGFile.getAdler32(fichier));
		PDFGFile.uploadFile(List.of(url), new URL(args[1]));
		System.out.println("Envoye vers " + args[1]);
	}
}
