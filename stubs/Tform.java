/*
 * Stand-in for the host CAD program's transform type: a rigid map p -> R p + t, kept as three
 * rows of a 3x4 matrix.
 */
public class Tform {
	double[][] m = new double[3][4];

	public Tform() {
		identity();
	}

	public void identity() {
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 4; j++) m[i][j] = i == j ? 1 : 0;
	}

	// makes this the translation by (dx, dy, dz); it replaces what was there
	public void shift(double dx, double dy, double dz) {
		identity();
		m[0][3] = dx;
		m[1][3] = dy;
		m[2][3] = dz;
	}

	/**
	 * Maps a direction, without the translation, through this transform or, when inverse is true,
	 * through its inverse (the transpose, as the frames are rigid). src and dst may be one array.
	 */
	public void tform_Vector(double[] src, double[] dst, boolean inverse) {
		double[] s = src.clone();
		for (int i = 0; i < 3; i++) {
			dst[i] = 0;
			for (int j = 0; j < 3; j++) dst[i] += (inverse ? m[j][i] : m[i][j]) * s[j];
		}
	}

	// the host's own: maps a point
	void tform_Point(double[] p) {
		tform_Vector(p, p, false);
		for (int i = 0; i < 3; i++) p[i] += m[i][3];
	}
}
