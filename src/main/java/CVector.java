/*
 * A vector of three doubles. AlignFrame keeps bounds, the target point and the shifts in it; the
 * host writes bounds straight into the array that GetSourse returns.
 */
public class CVector {
	double[] v = new double[3];

	public CVector() {
	}

	public CVector(CVector c) {
		v = c.v.clone();
	}

	// the backing array itself, never a copy
	public double[] GetSourse() {
		return v;
	}

	public double Value(int i) {
		return v[i];
	}

	public void ReInit(int i, double value) {
		v[i] = value;
	}

	public void SetZero() {
		v[0] = v[1] = v[2] = 0;
	}

	public void Add(CVector c) {
		for (int i = 0; i < 3; i++) v[i] += c.v[i];
	}

	public void Subtract(CVector c) {
		for (int i = 0; i < 3; i++) v[i] -= c.v[i];
	}

	public void Mult(double k) {
		for (int i = 0; i < 3; i++) v[i] *= k;
	}

	/**
	 * Scales the vector to length 1; a zero vector stays zero.
	 */
	public void Normalize() {
		double len = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
		if (len != 0) Mult(1 / len);
	}

	/**
	 * Turns each component into -1, 0 or 1 by its sign; within 1e-9 of zero counts as 0.
	 */
	public void Reper() {
		for (int i = 0; i < 3; i++) v[i] = Math.abs(v[i]) < 1e-9 ? 0 : Math.signum(v[i]);
	}
}
