/*
 * Finds a coefficient vector x with a small squared norm while pushing every row of matrix·x up to
 * at least the matching entry of vector, by adding a quadratic penalty for rows that fall short.
 * solve raises the penalty weight tenfold over five rounds, and each round runs twenty damped
 * Newton steps. Each step builds the gradient and Hessian of the penalized objective, solves the
 * Newton system with Gauss-Seidel sweeps, and moves x by a tenth of that solution. x is changed in
 * place, so the caller's array holds the result.
 */
package cn.syrovik.ryzc.libs.japanese;

public class PenaltyOptimizer {
	float[][] matrix;
	float[] vector; // one entry per row of matrix

	public PenaltyOptimizer(float[][] myMatrix, float[] myRestValues) {
		matrix = myMatrix;
		vector = myRestValues;
		assert (vector.length == myMatrix.length);
	}

	public void solve(float[] x) {

		// With x all zeros and every entry of vector at most 0, no row is violated and the
		// objective is 0, so there is nothing to improve.
		if (penalizedObjective(1, x) == 0)
			return;
		float w = 1;
		// The weights run 1, 10, 100, 1000, 10000, and each round starts from the previous round's
		// x, so violations shrink as the weight grows.
		for (int c = 0; c < 5; c++) {
			iterate(x, w);
			w *= 10;
		}

	}

	private void iterate(float[] x, float w) {

		for (int t = 0; t < 20; t++) {
			gradientStep(x, w);
		}

	}

	private void gradientStep(float[] x, float weight) {
		float learningRate = 0.1f;
		float[] ngrad = new float[x.length];
		for (int i = 0; i < ngrad.length; i++)
			ngrad[i] = gradientAt(i, weight, x);
		float[][] hessian = new float[x.length][x.length];
		for (int i = 0; i < hessian.length; i++)
			for (int j = i; j < hessian[0].length; j++)
				hessian[i][j] = hessianAt(i, j, weight, x);
		for (int i = 0; i < hessian.length; i++)
			for (int j = 0; j < i; j++)
				hessian[i][j] = hessian[j][i]; // mirror the upper triangle
		float[] hInvDotT = solveLinear(hessian, ngrad);
		for (int i = 0; i < x.length; i++)
			x[i] -= learningRate * hInvDotT[i]; // the hessian is not checked
												// for invertibility
	}

	// Gauss-Seidel iterations for A * res = b
	private float[] solveLinear(float[][] A, float[] b) {
		float[] res = new float[b.length];
		// The Hessian diagonal is 2 plus w times a sum of squares, so it is at least 2 and the
		// division below never divides by zero. The matrix is also 2I plus a positive semidefinite
		// part, which is positive definite, so Gauss-Seidel converges from the all-ones start.
		for (int i = 0; i < res.length; i++)
			res[i] = 1;

		for (int m = 0; m < 20; m++) {
			for (int i = 0; i < res.length; i++) {
				float sum = 0;
				for (int j = 0; j < res.length; j++)
					if (i != j)
						sum += A[i][j] * res[j];
				res[i] = (b[i] - sum) / A[i][i];
			}
		}

		return res;

	}

	private float dot(float[] a, float[] b) {
		assert (a.length == b.length);
		float sum = 0;
		for (int i = 0; i < a.length; i++)
			sum += a[i] * b[i];
		return sum;
	}

	private float squaredNorm(float[] a) {
		return dot(a, a);
	}

	private float penalizedObjective(float weight, float[] coeffs) {
		float penalty = 0;
		for (int i = 0; i < matrix.length; i++) {
			// min(0, slack) keeps only violated rows: a slack of -0.5 adds 0.25, and a slack of 2
			// adds nothing.
			penalty += Math.pow(Math.min(0, dot(matrix[i], coeffs) - vector[i]),
					2);
		}

		return squaredNorm(coeffs) + (weight * penalty);
	}

	private float gradientAt(int index, float w, float[] coeffs) {
		float sum = 0; // sum over rows with negative slack
		for (int i = 0; i < matrix.length; i++) {
			float slack = (dot(matrix[i], coeffs) - vector[i]);
			if (slack < 0)
				sum += 2 * matrix[i][index] * slack;
		}
		// 2x comes from the norm term, and w times the sum is the derivative of the squared
		// violations, taken over the same rows that currently have negative slack.
		return 2 * coeffs[index] + w * sum;
	}

	private float hessianAt(int row, int col, float w, float[] coeffs) {
		// first portion is two on the diagonal, zero elsewhere
		float part1 = 0;
		float part2 = 0;
		for (int i = 0; i < matrix.length; i++) {
			float g = dot(matrix[i], coeffs) - vector[i];
			if (g < 0)
				part2 += (2 * matrix[i][row] * matrix[i][col]);
		}
		if (row == col)
			part1 = 2;
		// With one violated row (1, 2) and w = 10, entry (0,1) is 0 + 10·(2·1·2) = 40 and entry
		// (0,0) is 2 + 10·2 = 22.
		return part1 + part2 * w;
	}
	
}
