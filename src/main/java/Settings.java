/*
 * Keeps the dialog's choices in a file of lines, each a name (which already ends in '=') and a
 * value, such as x=1.0. A missing file or name keeps the default value.
 */
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class Settings {
	String file;
	String[] names;
	double[] values;

	public Settings(String file, String[] names, double[] defaults) {
		this.file = file;
		this.names = names;
		values = defaults.clone();
	}

	public void LoadSettings() {
		List<String> lines;
		try {
			lines = Files.readAllLines(Paths.get(file));
		} catch (IOException e) {
			return;
		}
		for (String line : lines) {
			for (int i = 0; i < names.length; i++) {
				if (line.startsWith(names[i])) {
					values[i] = Double.parseDouble(line.substring(names[i].length()));
				}
			}
		}
	}

	public void SaveSettings() {
		try (PrintWriter out = new PrintWriter(file)) {
			for (int i = 0; i < names.length; i++) {
				out.println(names[i] + values[i]);
			}
		} catch (IOException e) {
			System.out.println("Cannot save " + file + ": " + e.getMessage());
		}
	}

	public int GetIntState(int i) {
		return (int)values[i];
	}

	public double GetDoubleState(int i) {
		return values[i];
	}

	public boolean GetBoolState(int i) {
		return values[i] != 0;
	}

	// value first, then the index
	public void ReInit(double value, int i) {
		values[i] = value;
	}
}
