package com.walletconnect;

/**
 * An immutable pair of ints whose equality depends only on both values.
 */
public class IntPair 
{

	public IntPair(final int first, final int second) {
		
		super();
		
		this.first = first;
		
		this.second = second;
		
	}public final int first;

	public final int second;

	public final int getSecond() {
		return second;
	}

	/**

	* Returns the contents of the first slot.

	*/

	public final int getFirst() {

		return first;

	}

	/**

	* Returns true if the other object is a pair equivalent to this pair.

	*/

	@Override
	public final boolean equals(Object other) {

		if (other instanceof IntPair) {

			return ((IntPair)other).first == first && ((IntPair)other).second == second;

		}

		return false;

	}

	/**

	* Returns a number dependent only on the contents of the pair.

	*/

	@Override
	public final int hashCode() {

		// XOR makes swapped pairs collide: (3,5) and (5,3) both hash to 6. Every pair with equal
		// values hashes to 0.
		return (first) ^ (second);

	}

	/**

	* Returns a string representation of the pair in the form first(second).

	*/

	@Override
	public final String toString() {

		// For example, the pair (3,5) prints as "3(5)".
		return first + "(" + second + ")";

	}

}
