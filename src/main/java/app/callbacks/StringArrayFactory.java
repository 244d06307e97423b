/*
 * Creates a String array of the asked length, for callers needing an IntFunction array generator.
 */
package app.callbacks;

import java.util.function.IntFunction;

/** @noinspection ALL*/
public final class StringArrayFactory implements IntFunction {
	
	public StringArrayFactory() {
	}
	
	@Override
	public final Object apply(final int length) {
		return new String[length];
	}
}
