/*
 * A component that reports whether it is enabled and exposes its Settings.
 */
package com.walletconnect;

public interface Configurable extends Component {

	boolean isEnabled();

	Settings getSettings();
}
