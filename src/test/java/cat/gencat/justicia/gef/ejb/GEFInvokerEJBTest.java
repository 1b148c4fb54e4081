/*
 * Tests that look up the invoker beans through JNDI and check what they change in an in-memory H2
 * database and in a temporary folder used as the document store. The system properties pass both
 * locations to the container before any lookup. The same URL is opened here to insert and check
 * rows.
 */
package cat.gencat.justicia.gef.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Timestamp;
import java.util.Arrays;

import javax.naming.InitialContext;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Els processos a través del contenidor embegut, sobre H2 en memòria i un GDO temporal.
 */
public class GEFInvokerEJBTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections, so the
	 * container and this class share the data.
	 */
	private static final String URL = "jdbc:h2:mem:gef;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:sql/schema.sql'";

	private static JdbcTemplate bd;
	private static Path gdo;
	private static InitialContext context;

	@BeforeClass
	public static void arrencar() throws Exception {
		gdo = Files.createTempDirectory("gdo");
		System.setProperty("gef.jdbc.url", URL);
		System.setProperty("gef.gdo.arrel", gdo.toString());
		JdbcDataSource dataSource = new JdbcDataSource();
		dataSource.setURL(URL);
		bd = new JdbcTemplate(dataSource);
		context = new InitialContext();
	}

	private static Timestamp dia(int dies) {
		// A moment offset from now in whole days, so -10 is ten days ago; the L suffix keeps the
		// product a long.
		return new Timestamp(System.currentTimeMillis() + dies * 86400000L);
	}

	private static GEFInvokerEJBRemote invoker() throws Exception {
		return ((GEFInvokerEJBRemoteHome) context.lookup("GEFInvokerEJBRemoteHome")).create();
	}

	@Test
	public void creacioLocal() throws Exception {
		GEFInvokerEJBLocal local = ((GEFInvokerEJBLocalHome) context.lookup("GEFInvokerEJBLocalHome")).create();
		local.ejbCreate();
		local.onEjbCreate();
	}

	@Test
	public void reintentIncoacio() throws Exception {
		String sql = "INSERT INTO GEFTBITINERACIO_RIR VALUES (?, ?, ?, '2')";
		// fora de termini: si s'enviés, el servei refusaria la 2, del mateix procediment
		bd.update(sql, 1, "P1", dia(-10));
		bd.update(sql, 2, "P1", dia(-1));
		bd.update(sql, 3, "", dia(-1));
		invoker().processarReintentIncoacio();
		// Per id: 1 is out of time and ends "4", 2 is taken and ends "1", and 3's empty procedure
		// number is refused, so it stays "2".
		assertEquals(Arrays.asList("4", "1", "2"),
				bd.queryForList("SELECT CODI_ESTAT FROM GEFTBITINERACIO_RIR ORDER BY ID_ITINERACIO", String.class));
	}

	@Test
	public void enllacPecesPerPartitJudicial() throws Exception {
		bd.update("INSERT INTO GEFTBTMP_CON_PECES_TEMIS VALUES (1, ?, '0'), (2, ?, '0')", dia(-1), dia(1));
		String sql = "INSERT INTO GEFTBTMP_PECES_TEMIS VALUES (?, 1, ?, 1, ?, ?, ?, '0', NULL)";
		bd.update(sql, 10, "PA", "CP", 1, "CP");
		bd.update(sql, 11, "PB", "CP", 2, "SC");
		bd.update(sql, 12, "PC", "CP", 1, "CP");
		bd.update(sql, 13, "PD", null, 1, "CP");
		Files.write(Files.createDirectories(gdo.resolve("PA")).resolve("a.pdf"), new byte[1]);
		Files.write(Files.createDirectories(gdo.resolve("PB")).resolve("b.pdf"), new byte[1]);

		assertEquals(0, (int) invoker().processarEnllacPecesPerPartitJudicial());
		// Piece 10 is linked and its folder moves to PA-10. Piece 11 is SC, so it takes organ 2
		// and its document is copied. Folder PC for piece 12 is absent, so it is linked with
		// GDO-001. Piece 13, with a null organ type, ends "E".
		assertEquals(Arrays.asList("1 1 CP", "1 2 SC", "1 1 CP GDO-001", "E 1"), bd.queryForList("SELECT CONCAT_WS(' ',"
				+ " CODI_ESTAT, ID_ORGAN, TIPUS_ORGAN, CASE WHEN CODI_ESTAT = '1' THEN CODI_ERROR END)"
				+ " FROM GEFTBTMP_PECES_TEMIS ORDER BY ID_PECA", String.class));
		assertEquals(2, (int) bd.queryForObject("SELECT COUNT(CODI_ERROR) FROM GEFTBTMP_PECES_TEMIS", Integer.class));
		assertTrue(Files.exists(gdo.resolve("PA-10/a.pdf")) && !Files.exists(gdo.resolve("PA/a.pdf")));
		assertTrue(Files.exists(gdo.resolve("PB-11/b.pdf")) && Files.exists(gdo.resolve("PB/b.pdf")));
		assertEquals(Arrays.asList("11 PB/b.pdf PB-11/b.pdf"),
				bd.queryForList("SELECT CONCAT_WS(' ', ID_PECA, ID_DOC, ID_DOC_FOTO) FROM GEFTBFOTO_PECA", String.class));
		// Consultation 1 is due and ends "2"; consultation 2 is dated tomorrow, so it stays "0".
		assertEquals(Arrays.asList("2", "0"),
				bd.queryForList("SELECT CODI_ESTAT FROM GEFTBTMP_CON_PECES_TEMIS ORDER BY ID_CONSULTA", String.class));
	}
}
