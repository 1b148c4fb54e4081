package cat.gencat.justicia.gef.util.integracio;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in del gestor documental (GDO): carpetes són directoris sota l'arrel; documents, fitxers amb id "carpeta/nom".
 */
public class GestorDocumental {

	private final Path arrel;

	public GestorDocumental(String arrel) {
		this.arrel = Paths.get(arrel);
	}

	/** Retorna id original a id nou; una carpeta origen absent és una IOException. */
	public Map<String, String> traspassar(String origen, String desti, boolean copiar) throws IOException {
		Map<String, String> ids = new HashMap<>();
		try (DirectoryStream<Path> docs = Files.newDirectoryStream(arrel.resolve(origen))) {
			Path carpetaDesti = Files.createDirectories(arrel.resolve(desti));
			for (Path doc : docs) {
				String nom = doc.getFileName().toString();
				Path nou = carpetaDesti.resolve(nom);
				if (copiar) {
					Files.copy(doc, nou);
				} else {
					Files.move(doc, nou);
				}
				ids.put(origen + "/" + nom, desti + "/" + nom);
			}
		}
		return ids;
	}
}
