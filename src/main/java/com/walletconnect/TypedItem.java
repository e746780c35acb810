/*
 * A Scope whose getOwner returns an Owner and that also reports a Destination type.
 */
package com.walletconnect;

public interface TypedItem extends Scope {

	@Override
	Owner getOwner();

	public Destination getType();
}
