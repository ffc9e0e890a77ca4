/*
 * The plug-in's strings, by number, from the table Messenger.properties that ships with it.
 * Message prints one on the host's command line.
 */
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class Messenger {
	static Properties strings = new Properties();

	static {
		try (Reader in = new InputStreamReader(Messenger.class.getResourceAsStream("/Messenger.properties"),
				StandardCharsets.UTF_8)) {
			strings.load(in);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public static String GetString(int n) {
		return strings.getProperty(String.valueOf(n));
	}

	public static void Message(int n) {
		System.out.println(GetString(n));
	}
}
