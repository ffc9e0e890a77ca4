/*
 * Stand-in for the host CAD program: the class a plug-in command extends. It holds one drawing of
 * axis-aligned boxes keyed by id, read from a file, and reads picks as lines of ids typed on
 * standard input. main is the host's part: it loads the drawing, runs the plug-in class named on
 * the command line and prints every box at the end.
 *
 * Drawing file lines: "ID x1 y1 z1 x2 y2 z2" a box, "selected ID ..." the objects already
 * selected, "view DEG" the view frame turned DEG degrees about Z, "#" a comment.
 */
import java.awt.Window;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public abstract class bCAD {
	// each box as its low and high corners: x1 y1 z1 x2 y2 z2
	static Map<Integer, double[]> boxes = new TreeMap<>();
	static int[] selected;
	static double view;
	// the plug-in's root window, while registered
	static int rootWindow;

	BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

	public abstract long getVersion();

	public abstract void bcadmain(long ctx);

	// the objects already selected in the drawing, or null
	public int[] getSelectedObjects(long ctx) {
		return selected;
	}

	/**
	 * Prints the prompt and reads one line of ids; an empty line or the end of input is no pick
	 * (null), and an id that names no box is said and the prompt repeats.
	 */
	public int[] pickObject(long ctx, String prompt, boolean target, int n, double[] point) {
		for (;;) {
			System.out.print(prompt + ": ");
			System.out.flush();
			String line;
			try {
				line = in.readLine();
			} catch (IOException e) {
				line = null;
			}
			if (line == null || line.trim().isEmpty()) return null;
			String[] words = line.trim().split("\\s+");
			int[] ids = new int[words.length];
			for (int i = 0; i < words.length && ids != null; i++) {
				if (words[i].matches("-?\\d{1,9}") && boxes.containsKey(Integer.valueOf(words[i]))) {
					ids[i] = Integer.parseInt(words[i]);
				} else {
					System.out.println("No object " + words[i]);
					ids = null;
				}
			}
			if (ids != null) return ids;
		}
	}

	// a new transform each call, from world to the view frame
	public static Tform getViewTform(long ctx) {
		Tform t = new Tform();
		double a = Math.toRadians(view);
		t.m[0][0] = t.m[1][1] = Math.cos(a);
		t.m[0][1] = Math.sin(a);
		t.m[1][0] = -Math.sin(a);
		return t;
	}

	/**
	 * The bounds of the union of the objects; with user true, of their corners mapped into the
	 * view frame.
	 */
	public static void getObjectBound(long ctx, int[] ids, double[] low, double[] high, boolean user) {
		double[] b = bounds(ids, user ? getViewTform(ctx) : new Tform());
		System.arraycopy(b, 0, low, 0, 3);
		System.arraycopy(b, 3, high, 0, 3);
	}

	// maps each box's corners through t and keeps their bounds; Align only moves (copy false)
	public static void transform(long ctx, int[] ids, boolean copy, Tform t) {
		for (int id : ids) boxes.put(id, bounds(new int[] { id }, t));
	}

	// the bounds, low then high corner, of the boxes' corners mapped through t
	static double[] bounds(int[] ids, Tform t) {
		double m = Double.MAX_VALUE;
		double[] b = { m, m, m, -m, -m, -m };
		for (int id : ids) {
			double[] box = boxes.get(id);
			for (int c = 0; c < 8; c++) {
				double[] p = { box[(c & 1) * 3], box[1 + (c >> 1 & 1) * 3], box[2 + (c >> 2) * 3] };
				t.tform_Point(p);
				for (int i = 0; i < 3; i++) {
					b[i] = Math.min(b[i], p[i]);
					b[i + 3] = Math.max(b[i + 3], p[i]);
				}
			}
		}
		return b;
	}

	public static void registerRootWindow(int handle) {
		rootWindow = handle;
	}

	public static void unregisterRootWindow(int handle) {
		if (rootWindow == handle) rootWindow = 0;
	}

	// java -jar align.jar DRAWING PLUGINCLASS
	public static void main(String[] args) throws Exception {
		boxes.clear();
		selected = null;
		view = 0;
		for (String line : Files.readAllLines(Paths.get(args[0]))) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) continue;
			double[] v = new double[w.length - 1];
			for (int i = 1; i < w.length; i++) v[i - 1] = Double.parseDouble(w[i]);
			if (w[0].equals("view")) {
				view = v[0];
			} else if (w[0].equals("selected")) {
				selected = new int[v.length];
				for (int i = 0; i < v.length; i++) selected[i] = (int)v[i];
			} else {
				boxes.put(Integer.valueOf(w[0]), v);
			}
		}
		bCAD plugin = (bCAD)Class.forName(args[1]).getDeclaredConstructor().newInstance();
		System.out.println("Version " + Long.toHexString(plugin.getVersion()));
		plugin.bcadmain(0);
		// the host closes what the command left open
		for (Window w : Window.getWindows()) w.dispose();
		for (Map.Entry<Integer, double[]> e : boxes.entrySet()) {
			StringBuilder s = new StringBuilder(e.getKey().toString());
			for (double x : e.getValue()) s.append(String.format(Locale.ROOT, " %.3f", x));
			System.out.println(s);
		}
	}
}
